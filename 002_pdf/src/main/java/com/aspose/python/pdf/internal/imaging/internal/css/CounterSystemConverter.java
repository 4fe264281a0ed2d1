/*
 * Converts between CounterStyle.CounterSystem values and their lowercase CSS keywords in both
 * directions. format picks a keyword from the value's numeric code. tryParse lowercases the input,
 * looks it up in the shared keyword table and writes the matching constant into the caller's
 * one-slot array. The two methods use separate numberings, so they agree only by keyword name.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.context.CounterStyle;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

/**
 Represents counter system converter.
 */
class CounterSystemConverter extends EnumConverter<CounterStyle.CounterSystem> {

    /**
     * This table is sorted alphabetically, so its indices differ from the numeric values in
     * format. For example, "repeating" is index 5 here but value 0 there. tryParse maps each
     * index to its constant by name.
     */
    private static final KeywordTable keywords = new KeywordTable("additive", "alphabetic",
            "non-repeating", "numeric", "override", "repeating", "symbolic");

    @Override
    public String format(CounterStyle.CounterSystem value) {
        // Switches on the numeric code, not the table index; for example, code 4 gives "additive",
        // which is index 0 in the table. Codes outside 0 to 6 throw ArgumentException, and a null
        // value throws NullPointerException here.
        switch (value.getValue()) {
            case 0:
                return "repeating";
            case 1:
                return "numeric";
            case 2:
                return "alphabetic";
            case 3:
                return "symbolic";
            case 4:
                return "additive";
            case 5:
                return "non-repeating";
            case 6:
                return "override";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, CounterStyle.CounterSystem[] result) {
        // Lowercasing first lets "Symbolic" or "SYMBOLIC" match index 6, because every table entry
        // is lowercase. On a match the constant is written to result[0], so the array must have at
        // least one slot.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = CounterStyle.CounterSystem.ADDITIVE;
                return true;
            case 1:
                result[0] = CounterStyle.CounterSystem.ALPHABETIC;
                return true;
            case 2:
                result[0] = CounterStyle.CounterSystem.NON_REPEATING;
                return true;
            case 3:
                result[0] = CounterStyle.CounterSystem.NUMERIC;
                return true;
            case 4:
                result[0] = CounterStyle.CounterSystem.OVERRIDE;
                return true;
            case 5:
                result[0] = CounterStyle.CounterSystem.REPEATING;
                return true;
            case 6:
                result[0] = CounterStyle.CounterSystem.SYMBOLIC;
                return true;
        }

        // Any index with no case leaves result[0] unchanged.
        return false;
    }
}
