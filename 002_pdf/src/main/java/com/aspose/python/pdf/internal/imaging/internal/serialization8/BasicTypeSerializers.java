/*
 * Registers with SerializerRegistry a binary writer and reader for each basic drawing value type.
 * Matrix2 and Color2 get inline anonymous pairs. Brushes, pens, fonts, page elements and the other
 * types get serializer objects from the serialization and serialization.values packages. Each
 * inline pair writes a leading presence flag, so a null value comes back as null, and its reader
 * must consume fields in exactly the order its writer emits them. Nothing is registered until
 * registerBasicTypes is called, and the class holds no state of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization8;

import com.aspose.python.pdf.internal.imaging.internal.drawing.AxialShading;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.CircleShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.IndexedText;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.LabelBlock;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NamedPoint;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.elements.PolyLine;
import com.aspose.python.pdf.internal.imaging.internal.elements.RoundRect;
import com.aspose.python.pdf.internal.imaging.internal.elements.ShapeGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextBlock;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.elements.TransformGroup;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.serialization.values.ElementSerializer;

/**
 * Serializer registration for basic value types.
 */
public final class BasicTypeSerializers {

    /**
     * The private constructor keeps this a static-only holder, so registration happens only
     * through registerBasicTypes.
     */
    private BasicTypeSerializers() {}

    /**
     * Registers serializers for the basic value types.
     */
    public static void registerBasicTypes() {
        // Matrix2 serializer
        SerializerRegistry.register(Matrix2.class, new SerializerRegistry.AsyncSerializer() {
            // Layout: a presence flag, then an identity flag, then the six elements only when the
            // matrix is not identity. An identity matrix is written as true, true and nothing
            // more. Any other matrix is written as true, false, m11, m12, m21, m22, m31, m32.
            // Matrix2.class is also registered by registerGraphicsTypes with a layout that has no
            // identity flag, so a stream written by one pair cannot be read by the other.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // Writing the presence flag before the null check keeps exactly one flag in the
                // stream for every value, null or not, which is what the reader's first
                // readBoolean expects.
                writer.writeBoolean(value != null);
                if (value == null) return;
                Matrix2 m = (Matrix2)value;
                // The identity test is taken once, so the flag written and the branch below always
                // agree.
                boolean isIdentity = m.isIdentity();
                writer.writeBoolean(isIdentity);
                // The six elements go out in a fixed order, m11 through m32, and the reader
                // assigns them purely by position.
                if (!isIdentity) {
                    writer.write(m.getM11());
                    writer.write(m.getM12());
                    writer.write(m.getM21());
                    writer.write(m.getM22());
                    writer.write(m.getM31());
                    writer.write(m.getM32());
                }
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            // Mirrors the writer: a false presence flag gives null, and a true identity flag gives
            // a default matrix. Otherwise the reader takes the next six floats.
            @Override
            public Object deserialize(BinaryReader reader) {
                if (!reader.readBoolean()) return null;
                // When the identity flag is set, no floats follow in the stream. Reading six here
                // would consume the next value's data and shift every later read.
                if (reader.readBoolean()) {
                    return new Matrix2();
                }
                // Each element is read with readFloat, so each value the writer emits must be a
                // float for the two sides to stay aligned.
                float m11 = reader.readFloat();
                float m12 = reader.readFloat();
                float m21 = reader.readFloat();
                float m22 = reader.readFloat();
                float m31 = reader.readFloat();
                float m32 = reader.readFloat();
                return new Matrix2(m11, m12, m21, m22, m31, m32);
            }
        });

        // Color2 serializer
        SerializerRegistry.register(Color2.class, new SerializerRegistry.AsyncSerializer() {
            // Layout: a presence flag, then, only for a non-null color, one Int32 taken from
            // toArgb.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                writer.writeBoolean(value != null);
                if (value == null) return;
                Color2 c = (Color2)value;
                // The whole color is carried in the single int returned by toArgb, so no separate
                // channels are written.
                writer.writeInt32(c.toArgb());
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // A false flag marks a null color, and no Int32 follows it.
                if (!reader.readBoolean()) return null;
                int argb = reader.readInt32();
                // The color is rebuilt from the same packed int the writer took from toArgb.
                return new Color2(argb);
            }
        });

        // ColorStop serializer
        SerializerRegistry.register(ColorStop.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.WeightedItemSerializer());

        // Pen (the scene pen)
        SerializerRegistry.register(Pen.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.PenSerializer());

        // SolidBrush
        SerializerRegistry.register(SolidBrush.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.WrapperSerializer());

        // HatchBrush
        SerializerRegistry.register(HatchBrush.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.HatchBrushSerializer());

        // LinearGradientBrush
        SerializerRegistry.register(LinearGradientBrush.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.ShapeSerializer());

        // AxialShading
        SerializerRegistry.register(AxialShading.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.PathSerializer());

        // ImageBrush
        SerializerRegistry.register(ImageBrush.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.ImageBrushSerializer());

        // Font2
        SerializerRegistry.register(Font2.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.FontSerializer());

        // Page elements share one serializer
        ElementSerializer elementSerializer = new ElementSerializer();
        // One ElementSerializer instance is registered for all sixteen classes from PageElement to
        // RoundRect, so a value of any of them reaches that same object. Adding another element
        // type takes one more register line with this instance.
        SerializerRegistry.register(PageElement.class, elementSerializer);
        SerializerRegistry.register(Canvas.class, elementSerializer);
        SerializerRegistry.register(ShapeGroup.class, elementSerializer);
        SerializerRegistry.register(ContentGroup.class, elementSerializer);
        SerializerRegistry.register(Subpath.class, elementSerializer);
        SerializerRegistry.register(BezierSegment2.class, elementSerializer);
        SerializerRegistry.register(NamedPoint.class, elementSerializer);
        SerializerRegistry.register(TextElement.class, elementSerializer);
        SerializerRegistry.register(BufferSink.class, elementSerializer);
        SerializerRegistry.register(IndexedText.class, elementSerializer);
        SerializerRegistry.register(NumberArray.class, elementSerializer);
        SerializerRegistry.register(TextBlock.class, elementSerializer);
        SerializerRegistry.register(CircleShape.class, elementSerializer);
        SerializerRegistry.register(LabelBlock.class, elementSerializer);
        SerializerRegistry.register(PolyLine.class, elementSerializer);
        SerializerRegistry.register(RoundRect.class, elementSerializer);

        // TransformGroup
        SerializerRegistry.register(TransformGroup.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.TransformGroupSerializer());

        // ActionReader
        SerializerRegistry.register(ActionReader.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.values.TaggedValueSerializer());
    }
}
