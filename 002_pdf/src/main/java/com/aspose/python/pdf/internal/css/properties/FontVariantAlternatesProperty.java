/*
 * Defines the inherited font-variant-alternates property. It has a keyword table covering normal
 * and the alternate feature names, and parseValue also accepts the stylistic(...) and
 * styleset(...) function forms. A function unit with either name becomes a CSSFunctionValue
 * holding its first parameter as an identifier; everything else is parsed by the base keyword
 * property.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.util.KeywordMap;
import com.aspose.python.pdf.internal.values.CSSFunctionValue;
import com.aspose.python.pdf.internal.values.ValueFactory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.lang.NameTable;
import com.aspose.python.pdf.internal.category.CSSPropertyCategory;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class FontVariantAlternatesProperty extends CSSKeywordProperty {
    /**
     * The position of each name in this table selects a case of the switch in parseValue: 0 for
     * stylistic and 1 for styleset.
     */
    private static final NameTable featureKeys = new NameTable("stylistic","styleset");

    @Override
    public String getName() {
        return "font-variant-alternates";
    }

    @Override
    public CSSPropertyCategory getGroup() {
        return CSSPropertyCategory.FONT_VARIANT_ALTERNATES;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    private static KeywordMap<CSSValue> keywordValues = new KeywordMap<CSSValue>(CSSValue.class);

static {
	keywordValues.add("normal", CSSKeywords.NORMAL);
				keywordValues.add("stylistic", CSSKeywords.STYLISTIC);
				keywordValues.add("historical-forms", CSSKeywords.HISTORICAL_FORMS);
				keywordValues.add("styleset", CSSKeywords.STYLESET);
				keywordValues.add("character-variant", CSSKeywords.CHARACTER_VARIANT);
				keywordValues.add("swash", CSSKeywords.SWASH);
				keywordValues.add("ornaments", CSSKeywords.ORNAMENTS);
				keywordValues.add("annotation", CSSKeywords.ANNOTATION); }

    @Override
    public CSSValue getInitialValue() {
        return CSSKeywords.NORMAL;
    }

    @Override
    public KeywordMap<CSSValue> getKeywordTable() {
        return keywordValues;
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver styleResolver) {
        
        if (value.getUnitType() == 41) {
            // The function name is lowercased invariantly, so Stylistic(...) and STYLISTIC(...)
            // both match. A name not in featureKeys falls out of the switch to the base parser.
            String functionName = StringHelper.toLowerInvariant(value.getFunctionName());
            switch (featureKeys.indexOf(functionName)) {
                
                case 0:
                    LexicalUnit param = (value.getParameters());
                    // A function with no parameters throws missingParameter. Only the first
                    // parameter's string value is kept, so stylistic(alt1) becomes a function
                    // value named stylistic wrapping the identifier alt1.
                    if (param == null) {
                        throw missingParameter(functionName);
                    }
                    return new CSSFunctionValue(functionName, ValueFactory.createIdent(param.getStringValue()));
                // styleset is handled the same way as stylistic and also keeps only its first
                // parameter.
                case 1:
                    LexicalUnit paramString = (value.getParameters());
                    if (paramString == null) {
                        throw missingParameter(functionName);
                    }
                    return new CSSFunctionValue(functionName, ValueFactory.createIdent(paramString.getStringValue()));
            }
        }
        // This line is reached for non-function units and for functions whose name is not in
        // featureKeys.
        return super.parseValue(value, styleResolver);
    }
}
