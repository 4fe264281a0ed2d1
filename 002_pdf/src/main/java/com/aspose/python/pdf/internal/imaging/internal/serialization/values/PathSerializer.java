/*
 * Round-trips an AxialShading through a binary stream. After a presence flag it writes the
 * transform, wrap mode, color stops, offset and factor arrays, path content, background color,
 * stop colors and the start and end points, each through the serializer the registry holds for
 * that value's type. Deserialize looks up the same eight serializers, reads the values back in the
 * same order, builds the shading from its content group and start point, and then sets the
 * remaining properties. The two float arrays share one serializer, and so do the two points.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.drawing.AxialShading;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.WrapMode;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

public class PathSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        // Null is written as a single false flag and read back as null without touching the rest
        // of the stream.
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        // These lookups are repeated in deserialize, and both lists must resolve to the same
        // serializers for the bytes to line up.
        ObjectSerializer transform = SerializerRegistry.getSerializer(TypeChecks.<Matrix2>typeOf(Matrix2.class));
        ObjectSerializer wrap = SerializerRegistry.getSerializer(TypeChecks.<WrapMode>typeOf(WrapMode.class));
        ObjectSerializer stops = SerializerRegistry.getSerializer(TypeChecks.<ColorStop[]>typeOf(ColorStop[].class));
        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));
        ObjectSerializer group = SerializerRegistry.getSerializer(TypeChecks.<ContentGroup>typeOf(ContentGroup.class));
        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));
        ObjectSerializer colors = SerializerRegistry.getSerializer(TypeChecks.<Color2[]>typeOf(Color2[].class));
        ObjectSerializer point = SerializerRegistry.getSerializer(TypeChecks.<FloatPoint>typeOf(FloatPoint.class));

        AxialShading shading = (AxialShading)obj;
        // From here the sequence of writes is the wire format; deserialize reads in exactly this
        // order, so adding or moving a field means changing both methods together.
        transform.serialize(shading.getTransform(), output);
        // Boxed so it goes through the WrapMode serializer (the enum's underlying int). The read side unboxes with a cast,
        // which relies on the writer always passing a non-null Integer.
        wrap.serialize(Integer.valueOf(shading.getWrapMode()), output);
        stops.serialize(shading.getColorStops(), output);
        floats.serialize(shading.getOffsets(), output);
        floats.serialize(shading.getFactors(), output);
        group.serialize(shading.getPath(), output);
        color.serialize(shading.getBackground(), output);
        colors.serialize(shading.getStopColors(), output);
        // The points are written as copy() results rather than as the objects the shading returns.
        point.serialize(shading.getStartPoint().copy(), output);
        point.serialize(shading.getEndPoint().copy(), output);
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer transform = SerializerRegistry.getSerializer(TypeChecks.<Matrix2>typeOf(Matrix2.class));
        ObjectSerializer wrap = SerializerRegistry.getSerializer(TypeChecks.<WrapMode>typeOf(WrapMode.class));
        ObjectSerializer stops = SerializerRegistry.getSerializer(TypeChecks.<ColorStop[]>typeOf(ColorStop[].class));
        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));
        ObjectSerializer group = SerializerRegistry.getSerializer(TypeChecks.<ContentGroup>typeOf(ContentGroup.class));
        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));
        ObjectSerializer colors = SerializerRegistry.getSerializer(TypeChecks.<Color2[]>typeOf(Color2[].class));
        ObjectSerializer point = SerializerRegistry.getSerializer(TypeChecks.<FloatPoint>typeOf(FloatPoint.class));

        Matrix2 matrix = (Matrix2)transform.deserialize(input);
        int wrapMode = (Integer)wrap.deserialize(input);
        // castArray and cast turn the untyped results into arrays and points, while the matrix,
        // content group and colors use plain casts.
        ColorStop[] stopList = TypeChecks.<ColorStop[]>castArray(stops.deserialize(input), ColorStop[].class);
        float[] offsets = TypeChecks.<float[]>castArray(floats.deserialize(input), float[].class);
        float[] factors = TypeChecks.<float[]>castArray(floats.deserialize(input), float[].class);
        ContentGroup content = (ContentGroup)group.deserialize(input);
        Color2 background = (Color2)color.deserialize(input);
        Color2[] palette = TypeChecks.<Color2[]>castArray(colors.deserialize(input), Color2[].class);
        FloatPoint p1 = TypeChecks.<FloatPoint>cast(point.deserialize(input), FloatPoint.class);
        FloatPoint p2 = TypeChecks.<FloatPoint>cast(point.deserialize(input), FloatPoint.class);

        // Only the content and the start point go through the constructor; the end point and all
        // other values are applied with setters after it.
        AxialShading result = new AxialShading(content, p1);
        result.setBackground(background);
        result.setStopColors(palette);
        result.setEndPoint(p2);
        result.setColorStops(stopList);
        result.setOffsets(offsets);
        result.setFactors(factors);
        result.setTransform(matrix);
        // Applied last, after the transform, from the int unboxed above.
        result.setWrapMode(wrapMode);

        return result;
    }
}
