/*
 * Writes an absolute horizontal line-to segment as its letter followed by its single x coordinate.
 * The coordinate is rendered by the Float serializer the registry holds, and the context argument
 * is unused.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class LinetoHorizontalAbsSerializer extends Serializer<SVGPathSegLinetoHorizontalAbs> {
    @Override
    public String serialize(SVGPathSegLinetoHorizontalAbs SVGPathSegLinetoHorizontalAbs, SerializationContext context) {
        // No separator is written between the letter and the number, so letter H with x text "15"
        // gives "H15". The segment's y is never read.
        return StringHelper.format("{0}{1}", new Object[]{SVGPathSegLinetoHorizontalAbs.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegLinetoHorizontalAbs.getX()))});
    }
}
