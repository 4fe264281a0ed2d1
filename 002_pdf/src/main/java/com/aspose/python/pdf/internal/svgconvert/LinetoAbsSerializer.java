/*
 * Writes an absolute line-to segment as its letter followed by its end point's x and y. Each
 * coordinate is rendered by the registry's Float serializer, and the context argument is unused.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class LinetoAbsSerializer extends Serializer<SVGPathSegLinetoAbs> {
    @Override
    public String serialize(SVGPathSegLinetoAbs SVGPathSegLinetoAbs, SerializationContext context) {
        // Argument 0 is the comma placed between the two coordinates. So x "10" and y "20" with
        // letter L give "L10,20", with no space before or after the comma.
        return StringHelper.format("{1}{2}{0}{3}", new Object[]{Character.valueOf(','), SVGPathSegLinetoAbs.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegLinetoAbs.getX())), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegLinetoAbs.getY()))});
    }
}
