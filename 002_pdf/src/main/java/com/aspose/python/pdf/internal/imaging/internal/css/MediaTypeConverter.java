/*
 * Converts media type values between the enum and their keyword text. format maps the enum's
 * integers 1..10 to keywords, while tryParse maps table positions 0..9 to constants, so the two
 * numberings are offset by one. A failed parse also writes a fallback constant into the result
 * slot.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.MediaType;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class MediaTypeConverter extends EnumConverter<MediaType>
{
    /**
     * Each keyword's table index is one less than the integer format uses for it; for example
     * "print" is found at index 4 and parses to PRINT, whereas format returns "print" for 5.
     */
    private static final KeywordTable keywords = new KeywordTable("all", "braille", "embossed", "handheld", "print", "projection", "screen", "speech", "tty", "tv");

    @Override
    public String format(MediaType value)
    {
        // Only integers 1..10 have a keyword; 0 or any other integer throws ArgumentException.
        switch (value.getValue())
        {
            case 1:
                return "all";
            case 2:
                return "braille";
            case 3:
                return "embossed";
            case 4:
                return "handheld";
            case 5:
                return "print";
            case 6:
                return "projection";
            case 7:
                return "screen";
            case 8:
                return "speech";
            case 9:
                return "tty";
            case 10:
                return "tv";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, MediaType[] result)
    {
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = MediaType.ALL;
                return true;
            case 1:
                result[0] = MediaType.BRAILLE;
                return true;
            case 2:
                result[0] = MediaType.EMBOSSED;
                return true;
            case 3:
                result[0] = MediaType.HANDHELD;
                return true;
            case 4:
                result[0] = MediaType.PRINT;
                return true;
            case 5:
                result[0] = MediaType.PROJECTION;
                return true;
            case 6:
                result[0] = MediaType.SCREEN;
                return true;
            case 7:
                result[0] = MediaType.SPEECH;
                return true;
            case 8:
                result[0] = MediaType.TTY;
                return true;
            case 9:
                result[0] = MediaType.TV;
                return true;
            // Unlike the other outcomes, a miss writes UNSPECIFIED into result[0] before returning
            // false, so the caller's slot is overwritten whether or not parsing succeeds.
            default:
                result[0] = MediaType.UNSPECIFIED;
                return false;
        }
    }
}
