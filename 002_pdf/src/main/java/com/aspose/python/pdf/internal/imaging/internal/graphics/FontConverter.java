/*
 * Builds a LogFont from font details, copying the name, size and character set and turning style
 * bits into a weight and flag bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metaobjects.LogFont;

public final class FontConverter {
    private FontConverter() {
    }

    public static LogFont convertFont(FontDetails font) {
        // Only unit code 3 is accepted, which the message names as points; any other unit throws
        // before a LogFont is created.
        if (font.getUnit() != 3)
            throw new ArgumentOutOfRangeException("font", "Support only Point unit.");

        LogFont wmf = new LogFont();

        wmf.setFaceName(font.getName());
        wmf.setHeight(TypeChecks.toInt32(font.getSize()));
        // Bit 1 picks weight 700 over 400, and bits 2, 4 and 8 set italic, underline and
        // strike-out; style 5 gives weight 700 with underline 1.
        wmf.setWeight((font.getStyle() & 1) == 1 ? 700 : 400);
        wmf.setItalic((byte) ((font.getStyle() & 2) == 2 ? 1 : 0));
        wmf.setUnderline((byte) ((font.getStyle() & 4) == 4 ? 1 : 0));
        wmf.setStrikeOut((byte) ((font.getStyle() & 8) == 8 ? 1 : 0));
        wmf.setCharSet((byte) font.getCharacterSet());

        return wmf;
    }
}
