/*
 * Converts alignment-baseline values between the enum and their keyword text in both directions.
 * format reads the enum's integer value and returns the matching keyword. tryParse normalizes the
 * text, finds its position in the keyword table and maps that position to a constant. The keyword
 * at each table position is the same one format returns for that integer, so both switches must
 * stay in step with the table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.AlignmentBaseline2;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class AlignmentBaselineConverter2 extends EnumConverter<AlignmentBaseline2>
{
    /**
     * tryParse switches on positions in this table, so reordering or inserting a keyword shifts
     * every mapping in it; for example "hanging" sits at index 6 and becomes HANGING.
     */
    private static final KeywordTable keywords = new KeywordTable("central", "middle", "after-edge", "text-after-edge", "ideographic", "alphabetic", "hanging", "mathematical");

    @Override
    public String format(AlignmentBaseline2 value)
    {
        // Any integer outside 0..7 throws ArgumentException, and a null value fails earlier on
        // getValue.
        switch (value.getValue())
        {
            case 0:
                return "central";
            case 1:
                return "middle";
            case 2:
                return "after-edge";
            case 3:
                return "text-after-edge";
            case 4:
                return "ideographic";
            case 5:
                return "alphabetic";
            case 6:
                return "hanging";
            case 7:
                return "mathematical";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, AlignmentBaseline2[] result)
    {
        // Only result[0] is written, so the caller must pass an array with at least one slot; when
        // the keyword is not found, the method returns false and leaves that slot as it was.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = AlignmentBaseline2.CENTRAL;
                return true;
            case 1:
                result[0] = AlignmentBaseline2.MIDDLE;
                return true;
            case 2:
                result[0] = AlignmentBaseline2.AFTER_EDGE;
                return true;
            case 3:
                result[0] = AlignmentBaseline2.TEXT_AFTER_EDGE;
                return true;
            case 4:
                result[0] = AlignmentBaseline2.IDEOGRAPHIC;
                return true;
            case 5:
                result[0] = AlignmentBaseline2.ALPHABETIC;
                return true;
            case 6:
                result[0] = AlignmentBaseline2.HANGING;
                return true;
            case 7:
                result[0] = AlignmentBaseline2.MATHEMATICAL;
                return true;
            default:
                return false;
        }
    }
}
