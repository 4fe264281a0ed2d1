/*
 * Converts playback direction values between the enum and the keywords "reverse" and "forward".
 * format maps integers 0 and 1 to them, and tryParse maps table positions 0 and 1 back to
 * constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.PlaybackDirection;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class PlaybackDirectionConverter extends EnumConverter<PlaybackDirection>
{
    private static final KeywordTable keywords = new KeywordTable("reverse", "forward");

    @Override
    public String format(PlaybackDirection value)
    {
        // "reverse" comes first at 0, matching the table order; other integers throw
        // ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "reverse";
            case 1:
                return "forward";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, PlaybackDirection[] result)
    {
        // Only result[0] is written, and an unknown keyword returns false and leaves it unchanged.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = PlaybackDirection.REVERSE;
                return true;
            case 1:
                result[0] = PlaybackDirection.FORWARD;
                return true;
            default:
                return false;
        }
    }
}
