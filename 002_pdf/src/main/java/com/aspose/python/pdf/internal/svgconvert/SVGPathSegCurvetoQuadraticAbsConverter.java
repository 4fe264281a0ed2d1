/*
 * Writes an absolute quadratic Bézier path segment as its type letter, one control point and the
 * end point, each as a comma-joined x,y pair.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.types.TypeKeys;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class SVGPathSegCurvetoQuadraticAbsConverter extends TypeConverter<SVGPathSegCurvetoQuadraticAbs> {
    @Override
    public String convert(SVGPathSegCurvetoQuadraticAbs value, ConvertOptions options) {
        // Placeholder order is letter, x1, comma, y1, space, x, comma, y, so control point 1,2 and
        // end point 3,4 with letter L give "L1,2 3,4".
        return StringHelper.format("{2}{3}{0}{4}{1}{5}{0}{6}", ',', " ",
                value.getPathSegTypeAsLetter(),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX1()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY1()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY()));
    }
}
