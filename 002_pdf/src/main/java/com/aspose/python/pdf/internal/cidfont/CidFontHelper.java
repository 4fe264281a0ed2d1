package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.font.CffTable;
import com.aspose.python.pdf.internal.font.FontByteSource;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.imaging.internal.font.CffFont;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/** What a font program's kind asks of the text that shows it. */
public final class CidFontHelper {
    private CidFontHelper() {
    }

    /**
     * Whether text in this font is shown with an array command (TJ): the program's outlines are a
     * CID-keyed CFF font (its top dictionary holds ROS), whose codes are two bytes wide. A program
     * without CFF outlines, or none at all, uses the plain show command.
     */
    public static boolean requiresArrayCommand(TrueTypeFont font) {
        if (font == null || font.getSfnt() == null) {
            return false;
        }
        CffTable cff = font.getSfnt().getCff();
        FontByteSource data = cff == null ? null : cff.getData();
        if (data == null) {
            return false;
        }
        return new CffFont(new FontDataReader(ByteStream.fromJava(data.openStream()))).isCidFont();
    }
}
