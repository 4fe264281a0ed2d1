/*
 * Describes the substitution of one named font by another, with a flag for whether a save option
 * forced it and an optional table of character pairs that getSubstitutedUnicode applies.
 */
package com.aspose.python.pdf.text;

public final class SimpleFontSubstitution extends FontSubstitution {
    private String originalFontName;
    private String substitutionFontName;
    private boolean forcedBySaveOption;
    /**
     * Starts empty, so getSubstitutedUnicode returns its input when no pairs are given.
     */
    private CharPair[] unicodeSubstitutions = new CharPair[0];

    public String getOriginalFontName() {
        return originalFontName;
    }

    public String getSubstitutionFontName() {
        return substitutionFontName;
    }

    CharPair[] getUnicodeSubstitutions() {
        return unicodeSubstitutions;
    }

    boolean isForcedBySaveOption() {
        return forcedBySaveOption;
    }

    public SimpleFontSubstitution(String originalFontName, String substitutionFontName) {
        this(originalFontName, substitutionFontName, false);
    }

    public SimpleFontSubstitution(String originalFontName, String substitutionFontName, boolean isForcedBySaveOption) {
        this.originalFontName = originalFontName;
        this.substitutionFontName = substitutionFontName;
        this.forcedBySaveOption = isForcedBySaveOption;
    }

    /**
     * Keeps the given array itself; a null array would make getSubstitutedUnicode throw.
     */
    SimpleFontSubstitution(String originalFontName, String substitutionFontName, CharPair[] pairs) {
        this(originalFontName, substitutionFontName);
        this.unicodeSubstitutions = pairs;
    }

    /**
     * Scans the pairs in order and returns the target of the first match: with pairs (a,b) and
     * (a,c), 'a' maps to 'b', and a character without a pair comes back unchanged.
     */
    @Override
    public char getSubstitutedUnicode(char unicode) {
        for (CharPair pair : getUnicodeSubstitutions()) {
            if (pair.getFrom() == unicode) {
                return pair.getTo();
            }
        }

        return unicode;
    }

}
