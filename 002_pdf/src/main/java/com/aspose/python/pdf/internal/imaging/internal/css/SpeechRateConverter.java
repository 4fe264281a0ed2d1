/*
 * Converts speech rate values between the enum and the keywords "slow", "normal" and "fast".
 * format maps integers 0..2 to them, and tryParse maps table positions 0..2 back to constants in
 * the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.SpeechRate;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class SpeechRateConverter extends EnumConverter<SpeechRate>
{
    /**
     * tryParse switches on these positions; for example "fast" at index 2 becomes FAST.
     */
    private static final KeywordTable keywords = new KeywordTable("slow", "normal", "fast");

    @Override
    public String format(SpeechRate value)
    {
        // Integers outside 0..2 throw ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "slow";
            case 1:
                return "normal";
            case 2:
                return "fast";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, SpeechRate[] result)
    {
        // A miss returns false and leaves result[0] untouched; the array needs at least one slot.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = SpeechRate.SLOW;
                return true;
            case 1:
                result[0] = SpeechRate.NORMAL;
                return true;
            case 2:
                result[0] = SpeechRate.FAST;
                return true;
            default:
                return false;
        }
    }
}
