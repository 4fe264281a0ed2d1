package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.GridFlow;

/**
 * Converts keywords to and from {@link GridFlow} values; text output switches on the value's index.
 */
class GridFlowConverter extends EnumConverter<GridFlow> {

    /**
     * Position in this table is the case label in tryParse; "none" at 0 also matches value number
     * 0 in format.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "none",
        "rows",
        "columns"
    );

    @Override
    public String format(GridFlow value)
    {
        switch (value.getValue())
        {
            case 0:
                return "none";

            case 1:
                return "rows";

            case 2:
                return "columns";
        }

        // Only value numbers 0 to 2 produce text.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, GridFlow[] result)
    {
        // Lowercased before lookup; an unmatched keyword returns false and result[0] is left
        // unchanged.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = GridFlow.NONE;
                return true;

            case 1:
                result[0] =  GridFlow.ROWS;
                return true;

            case 2:
                result[0] =  GridFlow.COLUMNS;
                return true;

            default:
                return false;
        }
    }
}
