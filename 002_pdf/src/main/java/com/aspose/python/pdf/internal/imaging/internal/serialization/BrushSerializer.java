/*
 * Writes a paint to a binary stream and rebuilds it. serialize writes a presence flag, then an
 * Int32 kind code chosen by instanceof tests, then that kind's own fields, then the transform,
 * wrap mode and centre that every paint has. deserialize reads the same values in the same order,
 * so any change to one side must be made to the other. Nested values such as colours, images,
 * paths, matrices and blends are written by whatever serializer SerializerRegistry holds for their
 * declared class. The gradient and path-blend kinds share writeBlend and readBlend for their
 * optional colour blend.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.gradient.ColorBlend;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.paints.BrushBase;
import com.aspose.python.pdf.internal.paints.ColorArrayBrush;
import com.aspose.python.pdf.internal.paints.GradientBrushImpl;
import com.aspose.python.pdf.internal.paints.HatchBrushImpl;
import com.aspose.python.pdf.internal.paints.SolidBrushImpl;
import com.aspose.python.pdf.internal.paints.StreamBrush;
import com.aspose.python.pdf.internal.paints.TextureBrushImpl;

/**
 * Stores a paint (the brushes the figure effects fill with) as its kind, its own state, then the
 * state every paint has (transform, wrap mode, centre); deserialize builds the same kind of paint
 * from them in that order.
 */
public class BrushSerializer implements ObjectSerializer {
    /**
     * These codes are the kind tags in the stream. serialize and deserialize must use the same
     * numbering, or a stored paint comes back as a different kind.
     */
    private static final int SOLID = 0, HATCH = 1, TEXTURE = 2, GRADIENT = 3, PATH_BLEND = 4, PATH_COLORS = 5;

    @Override
    public final void serialize(Object obj, BinaryWriter output) {
        // A null paint takes only this one boolean. deserialize returns null as soon as it reads
        // false.
        output.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }
        // A value that is not a BrushBase fails here with ClassCastException before anything past
        // the flag is written.
        BrushBase paint = (BrushBase) obj;
        if (paint instanceof SolidBrushImpl) {
            output.writeInt32(SOLID);
            write(Color2.class, ((SolidBrushImpl) paint).getColor(), output);
        } else if (paint instanceof HatchBrushImpl) {
            HatchBrushImpl hatch = (HatchBrushImpl) paint;
            output.writeInt32(HATCH);
            output.writeInt32(hatch.getHatchStyle());
            write(Color2.class, hatch.getForeColor(), output);
            write(Color2.class, hatch.getBackColor(), output);
        } else if (paint instanceof TextureBrushImpl) {
            TextureBrushImpl texture = (TextureBrushImpl) paint;
            output.writeInt32(TEXTURE);
            write(Image2.class, texture.getImage(), output);
            write(RectangleF.class, texture.getBounds(), output);
            write(ImageAttributes.class, texture.getAttributes(), output);
        } else if (paint instanceof GradientBrushImpl) {
            GradientBrushImpl gradient = (GradientBrushImpl) paint;
            output.writeInt32(GRADIENT);
            // a gradient is given either by two points or by a rectangle and an angle
            output.writeBoolean(gradient.getRect() == null);
            // The boolean just written is true for the two-point form. deserialize reads it to
            // choose between the two constructors.
            if (gradient.getRect() == null) {
                write(FloatPoint.class, gradient.getStart(), output);
                write(FloatPoint.class, gradient.getEnd(), output);
            } else {
                write(RectangleF.class, gradient.getRect(), output);
                output.write(gradient.getAngle());
                output.writeBoolean(gradient.isScaled());
            }
            writeBlend(gradient.getColorBlend(), output);
        } else if (paint instanceof StreamBrush) {
            StreamBrush stream = (StreamBrush) paint;
            output.writeInt32(PATH_BLEND);
            write(GraphicsPath.class, stream.getPath(), output);
            writeBlend(stream.getColorBlend(), output);
        } else {
            // Any paint that none of the tests above matched is cast to ColorArrayBrush. Another
            // BrushBase subclass would throw ClassCastException here, after its flag and kind code
            // were already written.
            ColorArrayBrush colors = (ColorArrayBrush) paint;
            output.writeInt32(PATH_COLORS);
            write(GraphicsPath.class, colors.getPath(), output);
            write(Color2.class, colors.getBackgroundColor(), output);
            write(Color2[].class, colors.getColors(), output);
        }
        // The shared state comes after the kind-specific fields for every kind. deserialize
        // applies it to the paint it has just built.
        write(Matrix2.class, paint.getTransform(), output);
        output.writeInt32(paint.getWrapMode());
        write(PointF.class, paint.getCenter(), output);
    }

    @Override
    public final Object deserialize(BinaryReader input) {
        if (!input.readBoolean()) {
            return null;
        }
        BrushBase paint;
        // The default branch takes every code other than 0 to 4, not only PATH_COLORS. An unknown
        // code is therefore read as a colour-array paint.
        switch (input.readInt32()) {
            case SOLID:
                paint = new SolidBrushImpl(read(Color2.class, input));
                break;
            case HATCH: {
                HatchBrushImpl hatch = new HatchBrushImpl();
                hatch.setHatchStyle(input.readInt32());
                hatch.setForeColor(read(Color2.class, input));
                hatch.setBackColor(read(Color2.class, input));
                paint = hatch;
                break;
            }
            case TEXTURE:
                // Java evaluates arguments left to right, so image, bounds and attributes are read
                // in the order serialize wrote them.
                paint = new TextureBrushImpl(read(Image2.class, input), read(RectangleF.class, input), read(ImageAttributes.class, input));
                break;
            case GRADIENT: {
                // The nested reads also run left to right. For true they read start then end; for
                // false they read rect, then angle, then the scaled flag. That is the order the
                // two write branches used.
                GradientBrushImpl gradient = input.readBoolean()
                        ? new GradientBrushImpl(read(FloatPoint.class, input), read(FloatPoint.class, input))
                        : new GradientBrushImpl(read(RectangleF.class, input), input.readFloat(), input.readBoolean());
                gradient.setColorBlend(readBlend(input));
                paint = gradient;
                break;
            }
            case PATH_BLEND: {
                StreamBrush stream = new StreamBrush(read(GraphicsPath.class, input));
                stream.setColorBlend(readBlend(input));
                paint = stream;
                break;
            }
            default: {
                ColorArrayBrush colors = new ColorArrayBrush(read(GraphicsPath.class, input));
                colors.setBackgroundColor(read(Color2.class, input));
                colors.setColors(read(Color2[].class, input));
                paint = colors;
                break;
            }
        }
        // The setters run after the kind's own fields are consumed, so the stream position is at
        // the shared tail here.
        paint.setTransform(read(Matrix2.class, input));
        paint.setWrapMode(input.readInt32());
        paint.setCenter(read(PointF.class, input));
        return paint;
    }

    /**
     * The blend is optional behind a flag. When present, colours are written before positions, and
     * readBlend expects them in that order.
     */
    private static void writeBlend(ColorBlend blend, BinaryWriter output) {
        output.writeBoolean(blend != null);
        if (blend != null) {
            write(Color2[].class, blend.getColors(), output);
            write(float[].class, blend.getPositions(), output);
        }
    }

    private static ColorBlend readBlend(BinaryReader input) {
        if (!input.readBoolean()) {
            return null;
        }
        ColorBlend blend = new ColorBlend();
        blend.setColors(read(Color2[].class, input));
        blend.setPositions(read(float[].class, input));
        return blend;
    }

    private static <T> void write(Class<T> type, Object value, BinaryWriter output) {
        // The serializer is looked up by the declared class, not by the value's runtime class, so
        // write and read pick the same serializer for each slot. A null value is passed on to that
        // serializer as it is.
        SerializerRegistry.getSerializer(TypeChecks.<T>typeOf(type)).serialize(value, output);
    }

    private static <T> T read(Class<T> type, BinaryReader input) {
        // Class.cast lets a null result through. It throws ClassCastException if the registered
        // serializer returns an object of another type.
        return type.cast(SerializerRegistry.getSerializer(TypeChecks.<T>typeOf(type)).deserialize(input));
    }
}
