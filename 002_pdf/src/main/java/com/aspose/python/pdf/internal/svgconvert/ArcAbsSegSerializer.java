/*
 * Turns an absolute elliptical-arc path segment into its path-data text. The text holds the
 * segment's letter, both radii, the rotation angle, both flags and the end point. Each number is
 * rendered by whatever serializer the registry holds for Float, and each flag by the one it holds
 * for Boolean, so the output follows those registered serializers. The context argument is not
 * read.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class ArcAbsSegSerializer extends Serializer<SVGPathSegArcAbs> {
    @Override
    public String serialize(SVGPathSegArcAbs SVGPathSegArcAbs, SerializationContext context) {
        // Argument 0 is the comma and argument 1 the space. With value texts a to g and letter L
        // the result reads "La,b c d,e f,g": radii joined by a comma, a space, the angle, a space,
        // the flags joined by a comma, a space, then the end point joined by a comma.
        return StringHelper.format("{2}{3}{0}{4}{1}{5}{1}{6}{0}{7}{1}{8}{0}{9}", new Object[]{Character.valueOf(','), " ", SVGPathSegArcAbs.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegArcAbs.getR1())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegArcAbs.getR2())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegArcAbs.getAngle())), SerializerRegistry.get(TypeResolver.resolve(Boolean.class)).toText(Boolean.valueOf(SVGPathSegArcAbs.getLargeArcFlag())), SerializerRegistry.get(TypeResolver.resolve(Boolean.class)).toText(Boolean.valueOf(SVGPathSegArcAbs.getSweepFlag())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegArcAbs.getX())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegArcAbs.getY()))});
    }
}
