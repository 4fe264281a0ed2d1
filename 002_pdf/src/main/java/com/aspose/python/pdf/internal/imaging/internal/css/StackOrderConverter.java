/*
 * Converts the four stacking keywords above, behind, front and back to StackOrder constants and
 * back. Parsing goes through a lowercased lookup in the static table, and formatting goes through
 * a switch on the value's number; both use the table's order, positions 0 to 3.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.StackOrder;

/**
 * Converts keywords to and from {@link StackOrder} values; text output switches on the value's index.
 */
class StackOrderConverter extends EnumConverter<StackOrder> {

    private static final KeywordTable keywords = new KeywordTable(
        "above",
        "behind",
        "front",
        "back"
    );

    @Override
    public String format(StackOrder value)
    {
        switch (value.getValue())
        {
            case 0:
                return "above";

            case 1:
                return "behind";

            case 2:
                return "front";

            case 3:
                return "back";
        }

        // Value numbers outside 0 to 3 fall through every case and throw here.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, StackOrder[] result)
    {
        // Lowercasing means "Behind" matches position 1 and yields StackOrder.BEHIND.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = StackOrder.ABOVE;
                return true;

            case 1:
                result[0] =  StackOrder.BEHIND;
                return true;

            case 2:
                result[0] =  StackOrder.FRONT;
                return true;

            case 3:
                result[0] =  StackOrder.BACK;
                return true;
            // Unknown keywords return false and leave the caller's result[0] unchanged.
            default:
                return false;
        }
    }
}
