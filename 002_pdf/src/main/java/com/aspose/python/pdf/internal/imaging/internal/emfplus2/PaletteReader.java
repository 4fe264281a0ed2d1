/*
 * Reads four blocks of 256 bytes in red, green, blue, alpha order, so one palette takes 1024 bytes
 * of stream and each channel array holds 256 entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.PaletteRecord;

public class PaletteReader {

    public static PaletteRecord read (BinaryReader reader) {
        PaletteRecord value = new PaletteRecord();
        value.setRed(reader.readBytes(256));
        value.setGreen(reader.readBytes(256));
        value.setBlue(reader.readBytes(256));
        value.setAlpha(reader.readBytes(256));
        return value;
    }
}
