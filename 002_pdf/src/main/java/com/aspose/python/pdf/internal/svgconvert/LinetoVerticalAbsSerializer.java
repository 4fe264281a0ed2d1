/*
 * Writes an absolute vertical line-to segment as its letter followed by its single y coordinate.
 * The coordinate is rendered by the Float serializer the registry returns, and the context
 * argument is unused.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class LinetoVerticalAbsSerializer extends Serializer<SVGPathSegLinetoVerticalAbs> {
    @Override
    public String serialize(SVGPathSegLinetoVerticalAbs SVGPathSegLinetoVerticalAbs, SerializationContext context) {
        // Only the y coordinate is read, and it follows the letter directly: letter V with y text
        // "30" gives "V30".
        return StringHelper.format("{0}{1}", new Object[]{SVGPathSegLinetoVerticalAbs.getPathSegTypeAsLetter(), SerializerRegistry.get(TypeResolver.resolve(Float.class)).toText(Float.valueOf(SVGPathSegLinetoVerticalAbs.getY()))});
    }
}
