/*
 * Writes a relative elliptical-arc path segment as path text: its type letter, then two radii, the
 * rotation angle, both arc flags and the end point.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcRel;
import com.aspose.python.pdf.internal.types.TypeKeys;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class SVGPathSegArcRelConverter extends TypeConverter<SVGPathSegArcRel> {
    @Override
    public String convert(SVGPathSegArcRel value, ConvertOptions options) {
        // Argument 0 is the comma and argument 1 the space, so with letter L, radii 5 and 5, angle
        // 0, flags rendered F1 and F2 and end point 10,20 the output is "L5,5 0 F1,F2 10,20";
        // floats use the Float formatter, flags the Boolean one.
        return StringHelper.format("{2}{3}{0}{4}{1}{5}{1}{6}{0}{7}{1}{8}{0}{9}", ',', " ",
                value.getPathSegTypeAsLetter(),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getR1()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getR2()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getAngle()),
                ConverterRegistry.<Boolean>getFormatter(TypeKeys.keyOf(Boolean.class)).format(value.getLargeArcFlag()),
                ConverterRegistry.<Boolean>getFormatter(TypeKeys.keyOf(Boolean.class)).format(value.getSweepFlag()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getX()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getY()));
    }
}
