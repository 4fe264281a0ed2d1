/*
 * Writes an absolute move-to segment as its letter followed by its target x and y. Both
 * coordinates are rendered by the registry's Float serializer, and the context argument is unused.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class MovetoAbsSerializer extends Serializer<SVGPathSegMovetoAbs> {
    @Override
    public String serialize(SVGPathSegMovetoAbs SVGPathSegMovetoAbs, SerializationContext context) {
        // Argument 0 is the comma between the coordinates. So x "0" and y "12" with letter M give
        // "M0,12", with no space anywhere in the result.
        return StringHelper.format("{1}{2}{0}{3}", new Object[]{Character.valueOf(','), SVGPathSegMovetoAbs.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegMovetoAbs.getX())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegMovetoAbs.getY()))});
    }
}
