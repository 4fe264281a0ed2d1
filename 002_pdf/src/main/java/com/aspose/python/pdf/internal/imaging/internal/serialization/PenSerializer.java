/*
 * Writes a Pen to a binary stream and reads it back, field by field in a fixed order. The order is
 * width, the four cap and join codes, both custom caps, miter limit, alignment, transform, brush
 * type, brush, dash style, dash offset, dash pattern and compound array. Nested values go through
 * the registry's serializers for CustomLineCap, Matrix2 and float[], and the brush goes through
 * ObjectTypes, so those serializers decide their formats. Deserialize collects every value first,
 * then builds the Pen from brush and width and applies the rest through setters. Both methods must
 * keep the same order, since the stream holds no field names.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

public class PenSerializer implements com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer {
    @Override
    public final void serialize(Object item, com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer) {
        // A null pen writes only this false flag, and deserialize returns null as soon as it reads
        // it.
        writer.writeBoolean((item != null));
        if (item == null) {
            return;
        }

        com.aspose.python.pdf.internal.imaging.internal.stroking.Pen pen = (com.aspose.python.pdf.internal.imaging.internal.stroking.Pen) item;
        // Width, miter limit and dash offset are read back with readFloat, so they must stay
        // written as floats.
        writer.write(pen.getWidth());
        writer.writeInt32(pen.getStartCap());
        writer.writeInt32(pen.getEndCap());
        writer.writeInt32(pen.getDashCap());
        writer.writeInt32(pen.getLineJoin());
        com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer capSerializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap>typeOf(com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap.class));
        // Custom caps use the CustomLineCap serializer, whose own null flag lets either cap be absent.
        capSerializer.serialize(pen.getCustomStartCap(), writer);
        capSerializer.serialize(pen.getCustomEndCap(), writer);
        writer.write(pen.getMiterLimit());
        writer.writeInt32(pen.getAlignment());
        // The reader treats a null transform from the Matrix2 serializer as a reason to keep the
        // Pen's own transform.
        com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2>typeOf(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2.class)).serialize(pen.getTransform(), writer);
        // The brush type code takes its slot in the layout; the reader reads past it without using
        // it.
        writer.writeInt32(pen.getBrushType());
        // The brush is written with Brush2 as the declared type, and readObject on the load side
        // must use the same declared type.
        com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes.writeObject(pen.getBrush(), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2>typeOf(com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2.class), writer);
        writer.writeInt32(pen.getDashStyle());
        writer.write(pen.getDashOffset());

        // One float[] serializer handles both arrays; the dash pattern comes before the compound
        // array, matching the read order.
        com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer serializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<float[]>typeOf(float[].class));
        serializer.serialize(pen.getDashPattern(), writer);
        serializer.serialize(pen.getCompoundArray(), writer);
    }

    @Override
    public final Object deserialize(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
        // A false flag means serialize was given null.
        if (!reader.readBoolean()) {
            return null;
        }

        float width = reader.readFloat();
        int startCap = reader.readInt32();
        int endCap = reader.readInt32();
        int dashCap = reader.readInt32();
        int lineJoin = reader.readInt32();

        com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer capSerializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap>typeOf(com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap.class));
        // Each custom cap is read with its own null flag, so either can come back null.
        com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap customStartCap = (com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap) capSerializer.deserialize(reader);
        com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap customEndCap = (com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap) capSerializer.deserialize(reader);
        float miterLimit = reader.readFloat();
        int alignment = reader.readInt32();

        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 transform = (com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2) com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2>typeOf(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2.class)).deserialize(reader);

        // pen type is read but not restored
        reader.readInt32();
        com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2 paint = (com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2) com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes.readObject(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2>typeOf(com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2.class), reader);
        int dashStyle = reader.readInt32();
        float dashOffset = reader.readFloat();

        com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer dashSerializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<float[]>typeOf(float[].class));
        float[] dashPattern = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<float[]>castTo(dashSerializer.deserialize(reader), float[].class);
        float[] compoundArray = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<float[]>castTo(dashSerializer.deserialize(reader), float[].class);

        // Only the brush and width go through the constructor; every other field is applied
        // afterwards by setters.
        com.aspose.python.pdf.internal.imaging.internal.stroking.Pen result = new com.aspose.python.pdf.internal.imaging.internal.stroking.Pen(paint, width);
        result.setStartCap(startCap);
        result.setEndCap(endCap);
        result.setDashCap(dashCap);
        result.setLineJoin(lineJoin);
        result.setCustomStartCap(customStartCap);
        result.setCustomEndCap(customEndCap);
        result.setMiterLimit(miterLimit);
        result.setAlignment(alignment);
        result.setDashStyle(dashStyle);
        result.setDashOffset(dashOffset);
        // The compound array is set even when it is null, unlike the transform and dash pattern
        // below.
        result.setCompoundArray(compoundArray);

        // Skipping setTransform for null leaves whatever transform the constructor gave the Pen.
        if (transform != null) {
            result.setTransform(transform);
        }

        // A null pattern likewise keeps the Pen's own; a stored pattern is applied after the dash
        // style and offset have been set.
        if (dashPattern != null) {
            result.setDashPattern(dashPattern);
        }

        return result;
    }
}
