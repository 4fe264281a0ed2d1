/*
 * Writes an animated transform list by formatting its animated or base SVGTransformList with the
 * formatter registered under the value's generic key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransformList;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGAnimatedTransformListConverter extends TypeConverter<SVGAnimatedTransformList> {
    @Override
    public String convert(SVGAnimatedTransformList value, ConvertOptions options) {
        // The choice follows isAnimated alone; the options, separator included, are not handed to
        // the formatter.
        return ConverterRegistry
                .<SVGTransformList>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
