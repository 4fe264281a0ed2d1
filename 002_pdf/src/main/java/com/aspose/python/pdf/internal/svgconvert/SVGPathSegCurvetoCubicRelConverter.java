/*
 * Writes a relative cubic Bézier path segment as text: the type letter, then the first control
 * point, second control point and end point as comma-joined pairs.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.types.TypeKeys;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class SVGPathSegCurvetoCubicRelConverter extends TypeConverter<SVGPathSegCurvetoCubicRel> {
    @Override
    public String convert(SVGPathSegCurvetoCubicRel value, ConvertOptions options) {
        // Placeholders 3–8 take x1, y1, x2, y2, x, y; a comma sits inside each pair and a space
        // between pairs, so values 1 through 6 with letter L give "L1,2 3,4 5,6".
        return StringHelper.format("{2}{3}{0}{4}{1}{5}{0}{6}{1}{7}{0}{8}", ',', " ",
                value.getPathSegTypeAsLetter(),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX1()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY1()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX2()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY2()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY()));
    }
}
