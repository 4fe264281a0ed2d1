/*
 * Defines a substitution hook that receives the original font's name and two flags and can hand
 * back a replacement font through a one-element output array.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.Font;

public class CustomFontSubstitutionBase extends FontSubstitution {
    /**
     * The default finds no replacement: it clears slot 0 and returns false, so the array needs at
     * least one element; an override can fill slot 0 and return true.
     */
    public boolean trySubstitute(final OriginalFontSpecification originalFontSpecification, final Font[] substitutionFont) {
        substitutionFont[0] = null;
        return false;
    }

    /**
     * Input to trySubstitute, with all three values fixed by the constructor.
     */
    public static final class OriginalFontSpecification {
        private String originalFontName;
        private boolean embedded;
        private boolean substitutionUnavoidable;

        public OriginalFontSpecification(final String originalFontName, final boolean isEmbedded, final boolean isUnavoidable) {
            this.originalFontName = originalFontName;
            this.embedded = isEmbedded;
            this.substitutionUnavoidable = isUnavoidable;
        }

        public String getOriginalFontName() {
            return this.originalFontName;
        }

        public boolean isEmbedded() {
            return this.embedded;
        }

        public boolean isSubstitutionUnavoidable() {
            return this.substitutionUnavoidable;
        }
    }
}
