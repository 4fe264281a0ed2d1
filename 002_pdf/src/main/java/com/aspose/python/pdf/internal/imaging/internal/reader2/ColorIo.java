/*
 * Converts colors between packed 32-bit ARGB ints and four-byte red, green, blue, reserved
 * records; readColor and writeColor mirror each other.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

public final class ColorIo
{
    private ColorIo()
    {
    }

    public static int readColor(BinaryReader reader)
    {
        // Reads red, green and blue in that order, then skips the fourth byte, and always returns
        // an opaque color.
        int r = reader.readByte() & 255;
        int g = reader.readByte() & 255;
        int b = reader.readByte() & 255;
        reader.readByte();
        return -16777216 | r << 16 | g << 8 | b;
    }

    public static void writeColor(BinaryWriter writer, int value)
    {
        int rgb = value;
        // Alpha is dropped, and a zero byte fills the fourth slot.
        writer.writeByte((byte)(rgb >> 16 & 255));
        writer.writeByte((byte)(rgb >> 8 & 255));
        writer.writeByte((byte)(rgb & 255));
        writer.writeByte((byte)0);
    }
}
