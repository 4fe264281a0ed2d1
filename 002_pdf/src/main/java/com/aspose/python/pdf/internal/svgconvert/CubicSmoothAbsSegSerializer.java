/*
 * Writes an absolute smooth cubic curve segment as path-data text: its letter, the second control
 * point and the end point. Each coordinate is rendered by the Float serializer the registry
 * returns, and no other segment field is read.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class CubicSmoothAbsSegSerializer extends Serializer<SVGPathSegCurvetoCubicSmoothAbs> {
    @Override
    public String serialize(SVGPathSegCurvetoCubicSmoothAbs SVGPathSegCurvetoCubicSmoothAbs, SerializationContext context) {
        // Placeholders 0 and 1 are the comma and the space. So x2 "a", y2 "b", x "c" and y "d"
        // with letter L give "La,b c,d": the control point and the end point are each joined by a
        // comma and separated by one space.
        return StringHelper.format("{2}{3}{0}{4}{1}{5}{0}{6}", new Object[]{Character.valueOf(','), " ", SVGPathSegCurvetoCubicSmoothAbs.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegCurvetoCubicSmoothAbs.getX2())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegCurvetoCubicSmoothAbs.getY2())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegCurvetoCubicSmoothAbs.getX())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegCurvetoCubicSmoothAbs.getY()))});
    }
}
