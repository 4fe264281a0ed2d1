/*
 * Registers with SerializerRegistry a writer and reader for each graphics-layer type: colors,
 * fonts, pens, brushes, matrices, integer and float points, sizes and rectangles. Paths, regions,
 * text formats, image attributes, images and the drawing effect classes get their own serializer
 * objects. The inline Point2, PointF, Size2, SizeF and Rectangle2 pairs write an isEmpty flag and
 * skip the coordinates when it is true. FontDetails and Matrix2 write a presence flag for null
 * instead, and ArgbColor and RectangleF write no flag at all. The brush classes share one
 * BrushSerializer and the effect classes share one ShapeSerializer, and every reader must consume
 * fields in the order its writer emits them.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization8;

import com.aspose.python.pdf.internal.imaging.internal.effects.DrawArcEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawLineEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawClosedCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPathEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawEllipseEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPolygonEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawRectangleEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawBezierEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillClosedCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPieEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPieEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillEllipseEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPolygonEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillRectangleEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawStringEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImagePointsEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageUnscaledAndClippedEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageUnscaledEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPathEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillRegionEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawStringOutlineEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.ClearEffect;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.serialization.BrushSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization.ShapeSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization.PenSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization.RegionSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization.StreamSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization.TextFormatSerializer;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.paints.SolidBrushImpl;
import com.aspose.python.pdf.internal.paints.GradientBrushImpl;
import com.aspose.python.pdf.internal.paints.TextureBrushImpl;
import com.aspose.python.pdf.internal.paints.HatchBrushImpl;
import com.aspose.python.pdf.internal.paints.ColorArrayBrush;
import com.aspose.python.pdf.internal.paints.StreamBrush;
import com.aspose.python.pdf.internal.paints.BrushBase;

/**
 * Serializer registration for graphics types.
 */
public final class GraphicsTypeSerializers {

    /**
     * The private constructor keeps this a static-only holder, so registration happens only
     * through registerGraphicsTypes.
     */
    private GraphicsTypeSerializers() {}

    /**
     * Registers serializers for graphics types.
     */
    public static void registerGraphicsTypes() {
        // Color serializer
        SerializerRegistry.register(ArgbColor.class, new SerializerRegistry.AsyncSerializer() {
            // ArgbColor is written as one Int32 with no null marker, so each color in the stream
            // takes exactly one int and the reader has no flag to check.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // TypeChecks.cast narrows the untyped argument to ArgbColor before its packed
                // value is taken.
                ArgbColor color = TypeChecks.cast(value, ArgbColor.class);
                writer.writeInt32(color.toArgb());
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            // This reader reads exactly one Int32, matching the writer, which emits no presence
            // flag.
            @Override
            public Object deserialize(BinaryReader reader) {
                int argb = reader.readInt32();
                // The color is rebuilt with fromArgb from the same packed int that toArgb
                // produced.
                return ArgbColor.fromArgb(argb);
            }
        });

        // FontDetails serializer
        SerializerRegistry.register(FontDetails.class, new SerializerRegistry.AsyncSerializer() {
            // Layout: a presence flag, then name, size, style, unit and character set for a
            // non-null font.
            @Override
            public void serialize(Object obj, BinaryWriter writer) {
                // A null font is written as a single false flag with no fields after it. The
                // reader turns that back into null.
                if (obj == null) {
                    writer.writeBoolean(false);
                } else {
                    writer.writeBoolean(true);
                    FontDetails fd = (FontDetails)obj;
                    // The field order here (name, size, style, unit, character set) must match the
                    // reader's order exactly, since nothing in the stream labels the fields.
                    writer.writeString(fd.getName());
                    // Size is read back with readFloat, so the value written here must stay a
                    // float for the following ints to line up.
                    writer.write(fd.getSize());
                    // Style, unit and character set each go out as a separate Int32.
                    writer.writeInt32(fd.getStyle());
                    writer.writeInt32(fd.getUnit());
                    writer.writeInt32(fd.getCharacterSet());
                }
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // A false flag means the writer emitted no font fields, so the reader returns null
                // without reading further.
                if (!reader.readBoolean()) return null;
                String name = reader.readString();
                float size = reader.readFloat();
                int style = reader.readInt32();
                int unit = reader.readInt32();
                int charSet = reader.readInt32();
                // The constructor takes the values in the order they were read: name, size, style,
                // unit, charSet.
                return new FontDetails(name, size, style, unit, charSet);
            }
        });

        // CustomLineCap serializer
        SerializerRegistry.register(CustomLineCap.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.CustomLineCapSerializer());

        // Pen serializer
        SerializerRegistry.register(Pen.class,
            new PenSerializer());

        // Brush serializers
        BrushSerializer brushSerializer = new BrushSerializer();
        // Register all brush types
        SerializerRegistry.register(Paint2.class, brushSerializer);
        // The BrushSerializer created above is registered for Paint2, BrushBase and the six
        // concrete brush classes, so each of these types reaches the same object.
        SerializerRegistry.register(HatchBrushImpl.class, brushSerializer);
        SerializerRegistry.register(GradientBrushImpl.class, brushSerializer);
        SerializerRegistry.register(ColorArrayBrush.class, brushSerializer);
        SerializerRegistry.register(SolidBrushImpl.class, brushSerializer);
        SerializerRegistry.register(TextureBrushImpl.class, brushSerializer);
        SerializerRegistry.register(BrushBase.class, brushSerializer);
        SerializerRegistry.register(StreamBrush.class, brushSerializer);

        // Matrix serializer
        SerializerRegistry.register(Matrix2.class, new SerializerRegistry.AsyncSerializer() {
            // Layout: a presence flag, then the six floats for any non-null matrix.
            @Override
            public void serialize(Object obj, BinaryWriter writer) {
                // This replaces the Matrix2 serializer of BasicTypeSerializers, which registers
                // first: there is no identity shortcut here. A present matrix always writes a true
                // flag followed by all six floats.
                if (obj == null) {
                    // A false flag alone marks a null matrix.
                    writer.writeBoolean(false);
                } else {
                    writer.writeBoolean(true);
                    Matrix2 m = (Matrix2)obj;
                    // The six elements go out in the order m11 through m32, and the reader assigns
                    // them by position.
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
            // Whenever the flag is true, this reader takes the next six floats. A
            // BasicTypeSerializers stream for an identity matrix holds true, true and no floats,
            // so this reader would take the second flag as the start of m11.
            @Override
            public Object deserialize(BinaryReader reader) {
                // A false flag gives null, and no floats are consumed.
                if (!reader.readBoolean()) return null;
                float m11 = reader.readFloat();
                float m12 = reader.readFloat();
                float m21 = reader.readFloat();
                float m22 = reader.readFloat();
                float m31 = reader.readFloat();
                float m32 = reader.readFloat();
                // The matrix is rebuilt in the same element order the writer used.
                return new Matrix2(m11, m12, m21, m22, m31, m32);
            }
        });

        // Point2 serializer
        SerializerRegistry.register(Point2.class, new SerializerRegistry.AsyncSerializer() {
            // The leading flag here is isEmpty, so true means empty and no coordinates follow.
            // Point (3, 4) is written as false, 3, 4, and an empty point as true alone.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // TypeChecks.cast narrows the untyped argument to Point2 before it is tested and
                // written.
                Point2 p = TypeChecks.cast(value, Point2.class);
                writer.writeBoolean(p.isEmpty());
                if (!p.isEmpty()) {
                    // X and y are written as Int32 values, matching readInt32 on the reader side.
                    writer.writeInt32(p.getX());
                    writer.writeInt32(p.getY());
                }
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // A true flag returns the shared Point2.getEmpty() without reading any ints. Other
                // points are built fresh from x and y.
                if (reader.readBoolean()) return Point2.getEmpty();
                int x = reader.readInt32();
                int y = reader.readInt32();
                return new Point2(x, y);
            }
        });

        // PointF serializer
        SerializerRegistry.register(PointF.class, new SerializerRegistry.AsyncSerializer() {
            // Same layout as Point2, but with floats: an isEmpty flag, then x and y only when the
            // point is not empty.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // TypeChecks.cast narrows the untyped argument to PointF.
                PointF p = TypeChecks.cast(value, PointF.class);
                writer.writeBoolean(p.isEmpty());
                if (!p.isEmpty()) {
                    // Coordinates are written as floats and read back with readFloat in the same
                    // x, y order.
                    writer.write(p.getX());
                    writer.write(p.getY());
                }
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // A true flag returns PointF.getEmpty() with no floats read.
                if (reader.readBoolean()) return PointF.getEmpty();
                float x = reader.readFloat();
                float y = reader.readFloat();
                return new PointF(x, y);
            }
        });

        // Size2 serializer
        SerializerRegistry.register(Size2.class, new SerializerRegistry.AsyncSerializer() {
            // Layout: an isEmpty flag, then width and height as Int32 values only when the size is
            // not empty.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // TypeChecks.cast narrows the untyped argument to Size2.
                Size2 s = TypeChecks.cast(value, Size2.class);
                writer.writeBoolean(s.isEmpty());
                if (!s.isEmpty()) {
                    // Width comes before height, and the reader depends on that order.
                    writer.writeInt32(s.getWidth());
                    writer.writeInt32(s.getHeight());
                }
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // A true flag returns Size2.getEmpty(). Otherwise the next two ints are taken as
                // width and height.
                if (reader.readBoolean()) return Size2.getEmpty();
                int width = reader.readInt32();
                int height = reader.readInt32();
                return new Size2(width, height);
            }
        });

        // SizeF serializer
        SerializerRegistry.register(SizeF.class, new SerializerRegistry.AsyncSerializer() {
            // Float variant of the Size2 layout: an isEmpty flag, then width and height only when
            // the size is not empty.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // TypeChecks.cast narrows the untyped argument to SizeF.
                SizeF s = TypeChecks.cast(value, SizeF.class);
                writer.writeBoolean(s.isEmpty());
                if (!s.isEmpty()) {
                    // Width and height go out as floats in that order, to match readFloat on the
                    // reader side.
                    writer.write(s.getWidth());
                    writer.write(s.getHeight());
                }
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // A true flag returns SizeF.getEmpty(). Otherwise two floats are read as width and
                // height.
                if (reader.readBoolean()) return SizeF.getEmpty();
                float width = reader.readFloat();
                float height = reader.readFloat();
                return new SizeF(width, height);
            }
        });

        // Rectangle2 serializer
        SerializerRegistry.register(Rectangle2.class, new SerializerRegistry.AsyncSerializer() {
            // Layout: an isEmpty flag, then x, y, width and height as four Int32 values only when
            // the rectangle is not empty. A rectangle at (1, 2) of size 30 by 40 is written as
            // false, 1, 2, 30, 40.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // TypeChecks.cast narrows the untyped argument to Rectangle2.
                Rectangle2 r = TypeChecks.cast(value, Rectangle2.class);
                writer.writeBoolean(r.isEmpty());
                if (!r.isEmpty()) {
                    // The four ints are written in x, y, width, height order, which the
                    // constructor on the reader side expects.
                    writer.writeInt32(r.getX());
                    writer.writeInt32(r.getY());
                    writer.writeInt32(r.getWidth());
                    writer.writeInt32(r.getHeight());
                }
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // A true flag returns Rectangle2.getEmpty() without reading the four ints.
                if (reader.readBoolean()) return Rectangle2.getEmpty();
                int x = reader.readInt32();
                int y = reader.readInt32();
                int width = reader.readInt32();
                int height = reader.readInt32();
                // The constructor arguments follow the read order: x, y, width, height.
                return new Rectangle2(x, y, width, height);
            }
        });

        // RectangleF serializer
        SerializerRegistry.register(RectangleF.class, new SerializerRegistry.AsyncSerializer() {
            // RectangleF has no empty or null flag, so every value takes exactly four floats,
            // including an empty one, and the reader always reads four.
            @Override
            public void serialize(Object value, BinaryWriter writer) {
                // TypeChecks.cast narrows the untyped argument to RectangleF.
                RectangleF r = TypeChecks.cast(value, RectangleF.class);
                // The floats go out as x, y, width, height, and the reader assigns them in that
                // order.
                writer.write(r.getX());
                writer.write(r.getY());
                writer.write(r.getWidth());
                writer.write(r.getHeight());
            }
        },
        new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // Four floats are read unconditionally, because the writer never emits a leading
                // flag for this type.
                float x = reader.readFloat();
                float y = reader.readFloat();
                float width = reader.readFloat();
                float height = reader.readFloat();
                return new RectangleF(x, y, width, height);
            }
        });

        // GraphicsPath serializer
        SerializerRegistry.register(GraphicsPath.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.StringFormatSerializer());

        // Region serializer
        SerializerRegistry.register(Region.class,
            new RegionSerializer());

        // TextFormat serializer
        SerializerRegistry.register(TextFormat.class,
            new TextFormatSerializer());

        // ImageAttributes serializer
        SerializerRegistry.register(ImageAttributes.class,
            new com.aspose.python.pdf.internal.imaging.internal.serialization.CachedObjectSerializer());

        // Image2 serializer
        SerializerRegistry.register(Image2.class,
            new StreamSerializer());

        // The drawing effects ImageGraphics records share one serializer
        ShapeSerializer objectSerializer = new ShapeSerializer();
        // Every effect class below maps to the one ShapeSerializer instance, which writes each
        // effect's own layout by its exact type.
        SerializerRegistry.register(DrawArcEffect.class, objectSerializer);
        // The register calls from DrawArcEffect to ClearEffect name twenty-four effect classes one
        // by one, each mapped to objectSerializer.
        SerializerRegistry.register(DrawLineEffect.class, objectSerializer);
        SerializerRegistry.register(DrawCurveEffect.class, objectSerializer);
        SerializerRegistry.register(DrawClosedCurveEffect.class, objectSerializer);
        SerializerRegistry.register(DrawPathEffect.class, objectSerializer);
        SerializerRegistry.register(DrawEllipseEffect.class, objectSerializer);
        SerializerRegistry.register(DrawPolygonEffect.class, objectSerializer);
        SerializerRegistry.register(DrawRectangleEffect.class, objectSerializer);
        SerializerRegistry.register(DrawBezierEffect.class, objectSerializer);
        SerializerRegistry.register(FillClosedCurveEffect.class, objectSerializer);
        SerializerRegistry.register(DrawPieEffect.class, objectSerializer);
        SerializerRegistry.register(FillPieEffect.class, objectSerializer);
        SerializerRegistry.register(FillEllipseEffect.class, objectSerializer);
        SerializerRegistry.register(FillPolygonEffect.class, objectSerializer);
        SerializerRegistry.register(FillRectangleEffect.class, objectSerializer);
        SerializerRegistry.register(DrawStringEffect.class, objectSerializer);
        SerializerRegistry.register(DrawImageEffect.class, objectSerializer);
        SerializerRegistry.register(DrawImagePointsEffect.class, objectSerializer);
        SerializerRegistry.register(DrawImageUnscaledAndClippedEffect.class, objectSerializer);
        SerializerRegistry.register(DrawImageUnscaledEffect.class, objectSerializer);
        SerializerRegistry.register(FillPathEffect.class, objectSerializer);
        SerializerRegistry.register(FillRegionEffect.class, objectSerializer);
        SerializerRegistry.register(DrawStringOutlineEffect.class, objectSerializer);
        // ClearEffect goes to the same objectSerializer instance as the drawing and filling
        // effects above it.
        SerializerRegistry.register(ClearEffect.class, objectSerializer);
    }
}
