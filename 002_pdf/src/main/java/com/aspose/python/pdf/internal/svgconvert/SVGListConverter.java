/*
 * Converts any SVG list type: walks the list, formats each item with the formatter registered for
 * that item's runtime class, and joins the pieces with a separator.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.types.TypeKeys;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import lombok.val;

public class SVGListConverter<T extends SVGListBase<TValue>, TValue> extends TypeConverter<T> {
    @Override
    public String convert(T value, ConvertOptions options) {

        val array = new GenericList<String>();
        for (val item : value) {
            // The key comes from the item's actual class rather than TValue, so each entry uses
            // the formatter for its own type.
            array.addItem(ConverterRegistry.<TValue>getFormatter(TypeKeys.keyOf((Class<TValue>) item.getClass())).format(item));
        }
        // A null separator falls back to one space: items a, b, c give "a b c", or "a,b,c" with
        // separator ",".
        val separator = options.getSeparator() == null ? " " : options.getSeparator();

        return StringHelper.join(separator, array.toArray(new String[0]));
    }
}
