/*
 * Declares two integer category codes, TheSameNamedEmbeddedFonts as 0 and AllEmbeddedFonts as 1,
 * and registers them by name with EnumBase; SystemFontsSubstitution stores such a code.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SubstitutionFontCategories extends EnumBase {

    static {
        // Each registered value must equal the constant of the same name below.
        EnumBase.register(new EnumBase.ValueNameMapper(
                SubstitutionFontCategories.class, Integer.class) {
            {
                addValue("TheSameNamedEmbeddedFonts", 0L);
                addValue("AllEmbeddedFonts", 1L);
            }
        });
    }

    private SubstitutionFontCategories() {
    }

    public static final int TheSameNamedEmbeddedFonts = 0;
    //any embedded fonts
    public static final int AllEmbeddedFonts = 1;

}
