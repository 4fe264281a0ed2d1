/*
 * Parses the inherited font-family list. parseValue walks a chain of lexical units and builds one
 * CSSValueList of family entries: a run of type-35 tokens becomes one space-joined identifier, and
 * each type-36 token becomes a string. The initial value is a fixed five-entry list, and no
 * keyword table is offered.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.util.KeywordMap;
import com.aspose.python.pdf.internal.values.ValueFactory;
import com.aspose.python.pdf.internal.category.CSSPropertyCategory;
import com.aspose.python.pdf.internal.base.CSSListProperty;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class FontFamilyProperty extends CSSListProperty {
    @Override
    public String getName() {
        return "font-family";
    }

    @Override
    public CSSPropertyCategory getGroup() {
        return CSSPropertyCategory.FONT_FAMILY;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CSSValue getInitialValue() {
        return (new CSSValueList(true, (new CSSValue[]{ValueFactory.createString("Times New Roman"), ValueFactory.createIdent("sans-serif"), ValueFactory.createString("Symbol"), ValueFactory.createString("ZapfDingbats"), ValueFactory.createString("SimSun")})));
    }

    @Override
    public KeywordMap<CSSValue> getKeywordTable() {
        return ((KeywordMap<CSSValue>) null);
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver styleResolver) {
        LexicalUnit iterator = value;
        GenericList<CSSValue> fonts = new GenericList<CSSValue>();

        do {
            switch (iterator.getUnitType()) {
                // Consecutive type-35 tokens are joined with single spaces, so an unquoted name
                // that arrives as the three tokens Times, New and Roman leaves as the one
                // identifier "Times New Roman". The run ends at the end of the chain or at a
                // type-0 unit; any other token type inside the run is rejected with invalidUnit.
                case 35:
                    TextBuilder2 sb = new TextBuilder2();
                    do {
                        if (sb.getLength() != 0)
                            sb.append(" ");

                        sb.append(iterator.getStringValue());

                        iterator = iterator.getNextLexicalUnit();
                        if (iterator == null || 0 == iterator.getUnitType())
                            break;

                        if (35 != iterator.getUnitType())
                            throw invalidUnit(iterator.getUnitType());
                    }
                    while (true);

                    fonts.addItem(ValueFactory.createIdent(sb.toString()));
                    break;
                // A type-36 token forms a family on its own. It must be followed by the end of the
                // chain or a type-0 unit; anything else throws invalidUnit.
                case 36:
                    fonts.addItem(ValueFactory.createString(iterator.getStringValue()));
                    iterator = iterator.getNextLexicalUnit();
                    if (iterator == null || 0 == iterator.getUnitType())
                        break;
                    else
                        throw invalidUnit(iterator.getUnitType());
                default:
                    throw invalidUnit(iterator.getUnitType());
            }

            // A null iterator means the chain is used up, so the collected list is returned.
            // Otherwise the iterator rests on a type-0 unit, which is stepped over to reach the
            // next family.
            if (iterator == null)
                return (new CSSValueList(true, fonts));
            iterator = iterator.getNextLexicalUnit();

        }
        while (true);
    }
}
