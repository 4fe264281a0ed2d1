/*
 * Writes an absolute smooth quadratic curve segment as its letter followed by its end point's x
 * and y. No control point is read, only the end point, and each coordinate is rendered by the
 * registry's Float serializer. The context argument is unused.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothAbs;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class QuadraticSmoothAbsSerializer extends Serializer<SVGPathSegCurvetoQuadraticSmoothAbs> {
    @Override
    public String serialize(SVGPathSegCurvetoQuadraticSmoothAbs SVGPathSegCurvetoQuadraticSmoothAbs, SerializationContext context) {
        // Argument 0 is the comma between the coordinates. So x "7" and y "8" with letter T give
        // "T7,8", with nothing between the letter and the first number.
        return StringHelper.format("{1}{2}{0}{3}", new Object[]{Character.valueOf(','), SVGPathSegCurvetoQuadraticSmoothAbs.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegCurvetoQuadraticSmoothAbs.getX())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegCurvetoQuadraticSmoothAbs.getY()))});
    }
}
