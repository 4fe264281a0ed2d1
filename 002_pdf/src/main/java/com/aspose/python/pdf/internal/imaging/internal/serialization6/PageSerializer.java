/*
 * Writes a Page as a presence flag, its color sink array, its style and eight scalar fields, then
 * reads the same sequence back into a new Page. The sink array and the style are handed to the
 * serializers registered for ColorValueSink[] and Style. The scalars are written directly, and
 * their widths must match the float, int and boolean read calls in deserialize.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castArray;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;

import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.elements.Style;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.settings.ColorValueSink;

public class PageSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) return;

        Page item = (Page) value;
        (SerializerRegistry.getSerializer(typeOf(ColorValueSink[].class)))
                .serialize(item.getSinks(), writer);
        (SerializerRegistry.getSerializer(typeOf(Style.class))).serialize(item.getStyle(), writer);
        // The read side expects opacity, rotation and width as floats, then a 32-bit id, then
        // depth and left as floats, then the enabled and locked flags, so these writes must use
        // matching widths.
        writer.write(item.getOpacity());
        writer.write(item.getRotation());
        writer.write(item.getWidth());
        writer.writeInt32(item.getId());
        writer.write(item.getDepth());
        writer.write(item.getLeft());
        writer.writeBoolean(item.isEnabled());
        writer.writeBoolean(item.isLocked());
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        ColorValueSink[] sinks = castArray((SerializerRegistry
                .getSerializer(typeOf(ColorValueSink[].class))).deserialize(reader), ColorValueSink[].class);
        // The style is cast directly rather than through castTo, so a result that is not a Style
        // raises ClassCastException.
        Style style = (Style) (SerializerRegistry.getSerializer(typeOf(Style.class))).deserialize(reader);
        float opacity = reader.readFloat();
        float rotation = reader.readFloat();
        float width = reader.readFloat();
        int id = reader.readInt32();
        float depth = reader.readFloat();
        float left = reader.readFloat();
        boolean enabled = reader.readBoolean();
        boolean locked = reader.readBoolean();
        Page item = new Page();
        item.setSinks(sinks);
        item.setStyle(style);
        item.setOpacity(opacity);
        item.setRotation(rotation);
        item.setWidth(width);
        item.setId(id);
        item.setDepth(depth);
        item.setLeft(left);
        item.setEnabled(enabled);
        item.setLocked(locked);
        return item;
    }
}
