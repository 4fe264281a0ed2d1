/*
 * Writes a relative move-to segment as its letter followed by its x and y offsets. Both are
 * rendered by the registry's Float serializer and written unchanged as offsets.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class MovetoRelSerializer extends Serializer<SVGPathSegMovetoRel> {
    @Override
    public String serialize(SVGPathSegMovetoRel SVGPathSegMovetoRel, SerializationContext context) {
        // Argument 0 is the comma between the two offsets. So x "1" and y "2" with letter m give
        // "m1,2".
        return StringHelper.format("{1}{2}{0}{3}", new Object[]{Character.valueOf(','), SVGPathSegMovetoRel.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegMovetoRel.getX())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegMovetoRel.getY()))});
    }
}
