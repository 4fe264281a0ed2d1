/*
 * Maps NumberingStyle2 values to keyword text and back through two independent switches. format
 * keys on the numeric value (0 numeric, 1 digits, 2 alpha, 3 latin, 4 alphanumeric). tryParse keys
 * on the keyword's position in the alphabetically ordered table, so the two switches number the
 * same constant differently.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.NumberingStyle2;

class NumberingStyleConverter extends EnumConverter<NumberingStyle2> {

    /**
     * Listed alphabetically. The trailing numbers are the values format uses, not the positions
     * tryParse switches on, so "alpha" is position 0 but value 2.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "alpha",            // 2
        "alphanumeric",     // 4
        "digits",           // 1
        "latin",            // 3
        "numeric"           // 0
    );

    @Override
    public String format(NumberingStyle2 value) {
        switch (value.getValue()) {
            case 0:
                return "numeric";
            case 1:
                return "digits";
            case 2:
                return "alpha";
            case 3:
                return "latin";
            case 4:
                return "alphanumeric";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, NumberingStyle2[] result) {
        // Example: "Digits" lowercases to "digits", position 2, giving DIGITS. Reordering the
        // table without renumbering these cases would map words to the wrong constants.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = NumberingStyle2.ALPHA;
                return true;
            case 1:
                result[0] = NumberingStyle2.ALPHANUMERIC;
                return true;
            case 2:
                result[0] = NumberingStyle2.DIGITS;
                return true;
            case 3:
                result[0] = NumberingStyle2.LATIN;
                return true;
            case 4:
                result[0] = NumberingStyle2.NUMERIC;
                return true;
            default:
                return false;
        }
    }
}
