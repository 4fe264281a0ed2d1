/*
 * Writes an animated point list by handing one of its two SVGPointList values to the formatter
 * found under the value's generic key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPointList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPointList;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

@SuppressWarnings("unused")
public class SVGAnimatedPointListConverter extends TypeConverter<SVGAnimatedPointList> {
    @Override
    public String convert(SVGAnimatedPointList value, ConvertOptions options) {
        // isAnimated decides between the animated and the base list; the options are not
        // forwarded, so a separator set there does not reach the formatter.
        return ConverterRegistry
                .<SVGPointList>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
