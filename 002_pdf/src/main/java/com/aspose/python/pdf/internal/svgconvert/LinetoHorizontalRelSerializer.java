/*
 * Writes a relative horizontal line-to segment as its letter followed by its x value, rendered by
 * the registry's Float serializer. The x is written as stored, as an offset, with no conversion to
 * an absolute position.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalRel;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class LinetoHorizontalRelSerializer extends Serializer<SVGPathSegLinetoHorizontalRel> {
    @Override
    public String serialize(SVGPathSegLinetoHorizontalRel SVGPathSegLinetoHorizontalRel, SerializationContext context) {
        // The letter and the value are joined with no separator, so letter h with x text "-5"
        // gives "h-5". Only x is read from the segment.
        return StringHelper.format("{0}{1}", new Object[]{SVGPathSegLinetoHorizontalRel.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegLinetoHorizontalRel.getX()))});
    }
}
