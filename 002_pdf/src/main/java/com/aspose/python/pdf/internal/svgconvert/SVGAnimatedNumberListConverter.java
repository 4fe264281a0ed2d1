/*
 * Serializes an animated number list: the SVGNumberList formatter keyed by the value's generic key
 * receives either the animated or the base list.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumberList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumberList;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGAnimatedNumberListConverter extends TypeConverter<SVGAnimatedNumberList> {
    @Override
    public String convert(SVGAnimatedNumberList value, ConvertOptions options) {
        // Toggling isAnimated changes which list is written; the options themselves are not passed
        // on to the formatter.
        return ConverterRegistry
                .<SVGNumberList>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
