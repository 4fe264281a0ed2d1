/*
 * Parses text-shadow as a single shadow of up to four units into a value list; the property is not
 * inherited and its initial value is NONE. parseValue walks the linked units with a position
 * counter. The first two units go through the base list parser. The third is parsed as a color
 * when it has type 35 and by the base parser otherwise. The fourth is always parsed by the
 * resolver's COLOR property, and a fifth unit throws.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cssparser.CSSParseErrors;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.propertytypes.CSSListProperty;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

public class TextShadow extends CSSListProperty {
    @Override
    public String getName() {
        return "text-shadow";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.TEXT_SHADOW;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getInitialValue() {
        return CSSConstants.NONE;
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver resolver) {
        CSSValueList retval = new CSSValueList();
        LexicalUnit temp = value;
        // i is the zero-based position of temp in the chain and picks the switch branch.
        int i = 0;
        while (temp != null) {
            switch (i) {
                case 0:
                    // At position 0 a type 35 unit is accepted only when its string equals none
                    // under the comparison mode passed. In that case a list holding only NONE is
                    // returned at once, so "none 2px" parses to [NONE] without looking at 2px. Any
                    // other type 35 string throws using the first unit's string value.
                    if (35 == temp.getType()) {
                        if (StringHelper.equals("none", temp.getStringValue(), (short) 5)) {
                            retval.add(CSSConstants.NONE);
                            return retval;
                        } else {
                            throw invalidValueError(value.getStringValue());
                        }
                    }
                    retval.add(super.parseValue(temp, resolver));
                    break;

                case 1:
                    retval.add(super.parseValue(temp, resolver));
                    break;

                case 2:
                    if (35 == temp.getType()) {
                        // Color parsing is delegated to whatever property the resolver registers
                        // under COLOR. Errors from that property propagate unchanged.
                        retval.add(resolver.getPropertyByKey(CSSPropertyCategory.COLOR)
                                .parseValue(temp, resolver));
                    } else {
                        retval.add(super.parseValue(temp, resolver));
                    }
                    break;

                case 3:
                    retval.add(resolver.getPropertyByKey(CSSPropertyCategory.COLOR)
                            .parseValue(temp, resolver));
                    break;

                default:
                    // The error carries the type of the first unit, value, not of the fifth unit
                    // that caused it.
                    throw CSSParseErrors.unexpectedType(value.getType());
            }
            temp = temp.getNext();
            i++;
        }
        return retval;
    }
}
