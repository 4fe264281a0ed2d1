/*
 * Serializes a ColorValues as a presence flag, four float channels in red, green, blue, alpha
 * order, and then a signed 32-bit color space. On reading, these are rebuilt into a new
 * ColorValues.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import com.aspose.python.pdf.internal.drawing3.ColorValues;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;

public class RectSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) return;

        ColorValues item = (ColorValues) value;
        // This channel order fixes the stream layout. deserialize reads four floats in exactly
        // this sequence, so reordering either side would swap channels without any error.
        writer.write(item.getRed());
        writer.write(item.getGreen());
        writer.write(item.getBlue());
        writer.write(item.getAlpha());
        writer.writeInt32(item.getColorSpace());
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        float red = reader.readFloat();
        float green = reader.readFloat();
        float blue = reader.readFloat();
        float alpha = reader.readFloat();
        int colorSpace = reader.readInt32();
        ColorValues item = new ColorValues();
        item.setRed(red);
        item.setGreen(green);
        item.setBlue(blue);
        item.setAlpha(alpha);
        item.setColorSpace(colorSpace);
        return item;
    }
}
