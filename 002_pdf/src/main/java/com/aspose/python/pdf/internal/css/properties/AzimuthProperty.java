/*
 * Turns the inherited azimuth property's position keywords into numeric values. parseValue
 * collects every lexical unit of a declaration into a CSSValueList. resolveValue scans that list:
 * it keeps an already explicit computed value, and passes numeric and leftwards or rightwards
 * items through unchanged. Otherwise it converts the position keyword into a number that depends
 * on whether behind was present.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.Keyword;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.PropertyValue;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.csscollections.KeywordMap;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.cssvalues.NumericValue;
import com.aspose.python.pdf.internal.cssmeta.CSSPropertyCategory;
import com.aspose.python.pdf.internal.propertytypes.CSSKeywordOrValueProperty;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class AzimuthProperty extends CSSKeywordOrValueProperty {
    private static KeywordMap<CSSValue> keywords = new KeywordMap<>(CSSValue.class);

    @Override
    public String getName() {
        return "azimuth";
    }

    @Override
    public CSSPropertyCategory getCategory() {
        return CSSPropertyCategory.AZIMUTH;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CSSValue getDefaultValue() {
        // Wrapped in a list rather than returned as the bare keyword, because resolveValue casts
        // its input to CSSValueList; the default then resolves through the center branch to 0.
        CSSValueList list = new CSSValueList();
        list.add(Keyword.CENTER);
        return list;
    }

    @Override
    public KeywordMap<CSSValue> getKeywords() {
        return keywords;
    }

    @Override
    public CSSValue parseValue(LexicalUnit lexicalUnit, StyleResolver styleResolver) {
        CSSValueList list = new CSSValueList();
        // The do-while parses the first unit before testing, so the chain must start non-null.
        // Each following unit goes through the same keyword-or-value parse, so "far-right behind"
        // yields a two-item list.
        do {
            list.add(super.parseValue(lexicalUnit, styleResolver));
            lexicalUnit = lexicalUnit.getNext();
        } while (lexicalUnit != null);
        return list;
    }

    @Override
    public CSSValue resolveValue(Element element, StyleResolver styleResolver, String propertyName, ComputedStyle computedStyle, CSSValue value, int propertyIndex) {
        // A property value already marked explicit is returned unchanged, skipping the keyword
        // mapping below.
        PropertyValue propertyValue = computedStyle.getPropertyValue(propertyIndex);
        if (propertyValue != null && propertyValue.isExplicit()) {
            return value;
        }
        boolean behind = false;
        CSSValue keyword = null;
        Iterator iterator = ((CSSValueList) value).iterator();

        try {
            // behind may come before or after the position keyword, since the flag is only read
            // after the whole list has been scanned.
            while (iterator.hasNext()) {
                CSSValue item = (CSSValue) iterator.next();
                if (CSSValue.op_Equality(Keyword.BEHIND, item)) {
                    behind = true;
                } else {
                    // Any item whose primitive type differs from 23, such as a number, ends
                    // resolution at once and is returned as is. Every item other than behind must
                    // be a CSSPrimitiveValue, or this cast fails.
                    if (((CSSPrimitiveValue) item).getPrimitiveType() != 23) {
                        return item;
                    }

                    if (CSSValue.op_Equality(Keyword.LEFTWARDS, item) || CSSValue.op_Equality(Keyword.RIGHTWARDS, item)) {
                        return item;
                    }
                    // With several position keywords the last one wins.
                    keyword = item;
                }
            }
        } finally {
            // Runs on the early returns too, so a disposable iterator is released however the loop
            // ends.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Map the position keyword to an angle, mirrored when "behind" was given
        if (keyword != null) {
            // left-side and right-side give 270 and 90 whether or not behind was seen.
            if (CSSValue.op_Equality(Keyword.LEFT_SIDE, keyword)) {
                return new NumericValue(270.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.FAR_LEFT, keyword)) {
                // Each behind value mirrors the front one across the left-right axis: far-left 300
                // becomes 240, center 0 becomes 180, and far-right 60 becomes 120.
                return !behind ? new NumericValue(300.0F, 11) : new NumericValue(240.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.LEFT, keyword)) {
                return !behind ? new NumericValue(320.0F, 11) : new NumericValue(220.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.CENTER_LEFT, keyword)) {
                return !behind ? new NumericValue(340.0F, 11) : new NumericValue(200.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.CENTER, keyword)) {
                return !behind ? new NumericValue(0.0F, 11) : new NumericValue(180.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.CENTER_RIGHT, keyword)) {
                return !behind ? new NumericValue(20.0F, 11) : new NumericValue(160.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.RIGHT, keyword)) {
                return !behind ? new NumericValue(40.0F, 11) : new NumericValue(140.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.FAR_RIGHT, keyword)) {
                return !behind ? new NumericValue(60.0F, 11) : new NumericValue(120.0F, 11);
            }

            if (CSSValue.op_Equality(Keyword.RIGHT_SIDE, keyword)) {
                return new NumericValue(90.0F, 11);
            }
        }

        // Reached when only behind was given or the keyword matched none of the nine positions;
        // the original list is returned.
        return value;
    }

    static {
        keywords.put("left-side", Keyword.LEFT_SIDE);
        keywords.put("far-left", Keyword.FAR_LEFT);
        keywords.put("left", Keyword.LEFT);
        keywords.put("center-left", Keyword.CENTER_LEFT);
        keywords.put("center", Keyword.CENTER);
        keywords.put("center-right", Keyword.CENTER_RIGHT);
        keywords.put("right", Keyword.RIGHT);
        keywords.put("far-right", Keyword.FAR_RIGHT);
        keywords.put("right-side", Keyword.RIGHT_SIDE);
        keywords.put("behind", Keyword.BEHIND);
        keywords.put("leftwards", Keyword.LEFTWARDS);
        keywords.put("rightwards", Keyword.RIGHTWARDS);
    }
}
