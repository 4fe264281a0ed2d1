/*
 * Renders a close-path segment as its type letter alone, with no coordinates appended; options are
 * ignored.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGPathSegClosePathConverter extends TypeConverter<SVGPathSegClosePath> {
    @Override
    public String convert(SVGPathSegClosePath value, ConvertOptions options) {
        return value.getPathSegTypeAsLetter();
    }
}
