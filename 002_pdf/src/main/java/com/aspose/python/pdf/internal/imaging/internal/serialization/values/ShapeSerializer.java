/*
 * Round-trips a LinearGradientBrush through a binary stream. After a presence flag it writes the
 * transform, wrap mode, gradient stops, blend positions and factors, bounding rectangle, start and
 * end colors, the scaled flag, the angle and the start and end points. Values with their own type
 * go through serializers fetched from the registry, while the flag and the angle are written
 * directly. Deserialize reads the same sequence, constructs the brush from both points and both
 * colors, and then sets the rest. One float[] serializer serves both blend arrays, and one Color2
 * serializer serves both colors.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.WrapMode;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public class ShapeSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        // A false flag alone encodes null, and deserialize stops after reading it.
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        // Deserialize repeats these seven lookups, and both must resolve to the same serializers
        // so each value is read in the format it was written in.
        ObjectSerializer transform = SerializerRegistry.getSerializer(TypeChecks.<Matrix2>typeOf(Matrix2.class));
        ObjectSerializer wrap = SerializerRegistry.getSerializer(TypeChecks.<WrapMode>typeOf(WrapMode.class));
        ObjectSerializer colors = SerializerRegistry.getSerializer(TypeChecks.<ColorStop[]>typeOf(ColorStop[].class));
        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));
        ObjectSerializer bounds = SerializerRegistry.getSerializer(TypeChecks.<RectangleF>typeOf(RectangleF.class));
        ObjectSerializer point = SerializerRegistry.getSerializer(TypeChecks.<FloatPoint>typeOf(FloatPoint.class));
        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));

        LinearGradientBrush brush = (LinearGradientBrush)obj;
        transform.serialize(brush.getTransform(), output);
        // Boxed so it goes through the WrapMode serializer (the enum's underlying int). The read side unboxes with a cast,
        // which relies on the writer always passing a non-null Integer.
        wrap.serialize(Integer.valueOf(brush.getWrapMode()), output);
        colors.serialize(brush.getGradientStops(), output);
        floats.serialize(brush.getBlendPositions(), output);
        floats.serialize(brush.getBlendFactors(), output);
        // The rectangle taken from getRect is later restored through setBounds.
        bounds.serialize(brush.getRect(), output);
        color.serialize(brush.getStartColor(), output);
        color.serialize(brush.getEndColor(), output);
        // Written straight to the stream with no presence flag. The angle is read back with
        // readDouble, so it has to stay written as an 8-byte double.
        output.writeBoolean(brush.isScaled());
        output.write(brush.getAngle());
        point.serialize(brush.getStartPoint().copy(), output);
        point.serialize(brush.getEndPoint().copy(), output);
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer transform = SerializerRegistry.getSerializer(TypeChecks.<Matrix2>typeOf(Matrix2.class));
        ObjectSerializer wrap = SerializerRegistry.getSerializer(TypeChecks.<WrapMode>typeOf(WrapMode.class));
        ObjectSerializer colors = SerializerRegistry.getSerializer(TypeChecks.<ColorStop[]>typeOf(ColorStop[].class));
        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));
        ObjectSerializer bounds = SerializerRegistry.getSerializer(TypeChecks.<RectangleF>typeOf(RectangleF.class));
        ObjectSerializer point = SerializerRegistry.getSerializer(TypeChecks.<FloatPoint>typeOf(FloatPoint.class));
        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));

        Matrix2 matrix = (Matrix2)transform.deserialize(input);
        // The reads mirror serialize one for one. Moving any read or write shifts all later
        // values, so the two methods must change together.
        int wrapMode = (Integer)wrap.deserialize(input);
        ColorStop[] stops = TypeChecks.<ColorStop[]>castArray(colors.deserialize(input), ColorStop[].class);
        float[] offsets = TypeChecks.<float[]>castArray(floats.deserialize(input), float[].class);
        float[] factors = TypeChecks.<float[]>castArray(floats.deserialize(input), float[].class);
        RectangleF rect = TypeChecks.<RectangleF>cast(bounds.deserialize(input), RectangleF.class);
        Color2 startColor = (Color2)color.deserialize(input);
        Color2 endColor = (Color2)color.deserialize(input);
        // These two values are read raw, between the end color and the start point, matching where
        // serialize wrote them.
        boolean scaled = input.readBoolean();
        double angle = input.readDouble();
        FloatPoint p1 = TypeChecks.<FloatPoint>cast(point.deserialize(input), FloatPoint.class);
        FloatPoint p2 = TypeChecks.<FloatPoint>cast(point.deserialize(input), FloatPoint.class);

        // The points and colors go into the constructor; the angle, scaled flag, bounds, stops,
        // blend arrays, transform and wrap mode are applied afterwards.
        LinearGradientBrush result = new LinearGradientBrush(p1, p2, startColor, endColor);
        result.setAngle(angle);
        result.setScaled(scaled);
        result.setBounds(rect);
        result.setGradientStops(stops);
        result.setBlendPositions(offsets);
        result.setBlendFactors(factors);
        result.setTransform(matrix);
        result.setWrapMode(wrapMode);

        return result;
    }
}
