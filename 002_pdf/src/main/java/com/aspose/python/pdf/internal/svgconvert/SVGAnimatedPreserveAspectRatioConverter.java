/*
 * Serializes an animated preserveAspectRatio value by choosing its animated or base
 * SVGPreserveAspectRatio and formatting that with the formatter keyed by the value's generic key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPreserveAspectRatio;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGAnimatedPreserveAspectRatioConverter extends TypeConverter<SVGAnimatedPreserveAspectRatio> {
    @Override
    public String convert(SVGAnimatedPreserveAspectRatio value, ConvertOptions options) {
        // With isAnimated false the base value is written; with it true the animated value is
        // written, and nothing else in the options is used.
        return ConverterRegistry
                .<SVGPreserveAspectRatio>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
