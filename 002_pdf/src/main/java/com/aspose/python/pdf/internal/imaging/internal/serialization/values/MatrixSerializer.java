/*
 * Writes a Paint2 to a binary stream as a presence flag followed by its scalar fields, its brush
 * and two float arrays in one fixed order, and rebuilds it by reading the same fields in the same
 * order. The float arrays go through the serializer registered for float[], and the brush goes
 * through ObjectTypes with Brush2 as the declared type. Deserialize passes the brush and the
 * horizontal scale to the Paint2 constructor and applies every other field with setters.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.brushes.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.brushes.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

public class MatrixSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        // The leading flag lets null round-trip: deserialize returns null after reading only this
        // boolean, so nothing else is written for it.
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        // Looked up on every call and shared by the values and positions arrays.
        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));
        Paint2 paint = (Paint2)obj;

        output.writeInt32(paint.getKind());
        output.write(paint.getScaleX());
        output.write(paint.getScaleY());
        output.writeInt32(paint.getFlags());
        output.writeInt32(paint.getCount());
        output.writeInt32(paint.getIndex());
        ObjectTypes.writeObject(paint.getBrush(), TypeChecks.<Brush2>typeOf(Brush2.class), output);
        output.write(paint.getOffsetX());
        output.write(paint.getOffsetY());
        output.writeInt32(paint.getMode());
        floats.serialize(paint.getValues(), output);
        floats.serialize(paint.getPositions(), output);
        output.writeInt32(paint.getWeight());
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));

        // Each read must match the write order exactly, because swapping two reads or writes
        // shifts every later field; reading flags before scaleY, for example, would take the
        // float's bytes as an int.
        int kind = input.readInt32();
        float scaleX = input.readFloat();
        float scaleY = input.readFloat();
        int flags = input.readInt32();
        int count = input.readInt32();
        int index = input.readInt32();
        Brush2 brush = (Brush2)ObjectTypes.readObject(TypeChecks.<Brush2>typeOf(Brush2.class), input);
        float offsetX = input.readFloat();
        float offsetY = input.readFloat();
        int mode = input.readInt32();
        float[] values = TypeChecks.<float[]>castArray(floats.deserialize(input), float[].class);
        float[] positions = TypeChecks.<float[]>castArray(floats.deserialize(input), float[].class);
        int weight = input.readInt32();

        // The order of these setters has no effect on the stream layout; only the read order above
        // has to mirror serialize.
        Paint2 result = new Paint2(brush, scaleX);
        result.setKind(kind);
        result.setScaleY(scaleY);
        result.setFlags(flags);
        result.setCount(count);
        result.setIndex(index);
        result.setOffsetX(offsetX);
        result.setOffsetY(offsetY);
        result.setValues(values);
        result.setMode(mode);
        result.setPositions(positions);
        result.setWeight(weight);

        return result;
    }
}
