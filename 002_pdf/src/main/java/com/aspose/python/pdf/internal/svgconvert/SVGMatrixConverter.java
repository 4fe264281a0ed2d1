/*
 * Renders an SVGMatrix as its six components a through f, each formatted by the registered Float
 * formatter and separated by a comma and a space.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.types.TypeKeys;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@SuppressWarnings("unused")
public class SVGMatrixConverter extends TypeConverter<SVGMatrix> {
    @Override
    public String convert(SVGMatrix value, ConvertOptions options) {
        // The Float formatter is fetched once per component; the result has the shape "a, b, c, d,
        // e, f", so the identity matrix gives "1, 0, 0, 1, 0, 0" if the formatter writes whole
        // floats without a fraction.
        return StringHelper.format("{0}, {1}, {2}, {3}, {4}, {5}",
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getA()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getB()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getC()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getD()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getE()),
                ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getF())
        );
    }
}
