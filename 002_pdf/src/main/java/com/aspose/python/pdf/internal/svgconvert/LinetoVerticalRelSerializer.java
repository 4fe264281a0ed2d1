/*
 * Writes a relative vertical line-to segment as its letter followed by its y offset, rendered by
 * the registry's Float serializer. The offset is written as stored, not converted to an absolute
 * position.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class LinetoVerticalRelSerializer extends Serializer<SVGPathSegLinetoVerticalRel> {
    @Override
    public String serialize(SVGPathSegLinetoVerticalRel SVGPathSegLinetoVerticalRel, SerializationContext context) {
        // The letter and the offset are joined with no separator, so letter v with y text "-2"
        // gives "v-2". The segment's x is never read.
        return StringHelper.format("{0}{1}", new Object[]{SVGPathSegLinetoVerticalRel.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegLinetoVerticalRel.getY()))});
    }
}
