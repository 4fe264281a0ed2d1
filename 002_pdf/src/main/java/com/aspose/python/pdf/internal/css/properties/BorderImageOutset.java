/*
 * Defines border-image-outset as a non-inherited list property whose initial value is a one-item
 * list holding ZERO. parseValue follows the getNext chain and parses each unit on its own through
 * the base list parser, appending the results in order.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.propertytypes.CSSListProperty;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

public class BorderImageOutset extends CSSListProperty {
    @Override
    public String getName() {
        return "border-image-outset";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_IMAGE_OUTSET;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getInitialValue() {
        return new CSSValueList(new CSSValue[]{CSSConstants.ZERO});
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver resolver) {
        CSSValueList result = new CSSValueList();
        LexicalUnit l = value;
        // A null start returns an empty list. Any error from the base parser on one unit aborts
        // the whole parse.
        for (; l != null; l = l.getNext()) {
            result.add(super.parseValue(l, resolver));
        }
        return result;
    }
}
