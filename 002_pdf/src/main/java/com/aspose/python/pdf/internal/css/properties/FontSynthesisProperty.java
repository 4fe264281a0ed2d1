/*
 * Parses the inherited font-synthesis property, whose keywords are none, weight and style and
 * whose initial value is the list weight style. parseValue walks the lexical units, resolves each
 * one through the base keyword parser, and collects the results into a CSSValueList. none is
 * allowed only as the sole token.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.HexDigits;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.util.KeywordMap;
import com.aspose.python.pdf.internal.category.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;

public class FontSynthesisProperty extends CSSKeywordProperty {
    @Override
    public String getName() {
        return "font-synthesis";
    }

    @Override
    public CSSPropertyCategory getGroup() {
        return CSSPropertyCategory.FONT_SYNTHESIS;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    private static final KeywordMap<CSSValue> keywordValues = new KeywordMap<CSSValue>(CSSValue.class);

    static {
        keywordValues.add("none", CSSKeywords.NONE);
        keywordValues.add("weight", CSSKeywords.WEIGHT);
        keywordValues.add("style", CSSKeywords.STYLE);
    }

    @Override
    public CSSValue getInitialValue() {
        return new CSSValueList(new CSSValue[]{CSSKeywords.WEIGHT, CSSKeywords.STYLE});
    }

    @Override
    public KeywordMap<CSSValue> getKeywordTable() {
        return keywordValues;
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver styleResolver) {
        
        CSSValueList innerList;

        innerList = (new CSSValueList());

        // lastValue and count enforce the allowed shape: a keyword equal to the one just before it
        // is rejected, and a third keyword fails, so at most two are kept.
        CSSValue lastValue = null;
        int count = 0;

        LexicalUnit iterator = value;

        while (iterator != null) {
            switch (iterator.getUnitType()) {
                case 35:
                    CSSValue processedValue = super.parseValue(iterator, styleResolver);
                    if (CSSValue.op_Equality(processedValue, CSSKeywords.NONE)) {
                        // none is returned directly when it has no neighbours. Next to any other
                        // token, as in "weight none", it is invalid.
                        if (iterator.getPreviousLexicalUnit() == null && iterator.getNextLexicalUnit() == null) {
                            return processedValue;
                        }
                        throw HexDigits.invalidValue(iterator.getStringValue());
                    }
                    
                    // Only adjacent duplicates are caught. Because at most two keywords are
                    // allowed, this is enough to reject "weight weight".
                    if (CSSValue.op_Equality(lastValue, processedValue)) {
                        throw HexDigits.invalidValue(iterator.getStringValue());
                    }
                    lastValue = processedValue;
                    if (++count > 2) {
                        throw HexDigits.invalidValue(iterator.getStringValue());
                    }
                    innerList.add(processedValue);
                    iterator = iterator.getNextLexicalUnit();
                    break;
                // Any unit other than type 35 stops parsing with an unexpected-token error.
                default:
                    throw HexDigits.unexpectedToken(iterator.getUnitType());
            }
        }

        // A null value skips the loop and yields an empty list.
        return innerList;
    }
}
