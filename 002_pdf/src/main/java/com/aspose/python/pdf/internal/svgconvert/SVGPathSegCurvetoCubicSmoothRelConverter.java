/*
 * Writes a relative smooth cubic path segment as its type letter followed by the second control
 * point and the end point, with no first control point in the output.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.types.TypeKeys;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class SVGPathSegCurvetoCubicSmoothRelConverter extends TypeConverter<SVGPathSegCurvetoCubicSmoothRel> {
    @Override
    public String convert(SVGPathSegCurvetoCubicSmoothRel value, ConvertOptions options) {
        // Only four coordinates are laid out here: letter L with x2=3, y2=4, x=5, y=6 yields "L3,4
        // 5,6" when the Float formatter prints those as integers.
        return StringHelper.format("{2}{3}{0}{4}{1}{5}{0}{6}", ',', " ",
                value.getPathSegTypeAsLetter(),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX2()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY2()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY()));
    }
}
