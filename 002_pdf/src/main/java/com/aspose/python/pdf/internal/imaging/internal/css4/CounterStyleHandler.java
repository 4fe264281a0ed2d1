/*
 * Applies the descriptors of a counter-style rule to a TextStyle. Each property name is matched
 * case-insensitively against five known names, and its token value is checked by type and then
 * written to the style. Keyword values for type and fallback are looked up in a fixed six-entry
 * table, and their numeric value is stored. Values of the wrong token type and unknown keywords
 * throw, while unknown property names are only reported to the owner context's error handler.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.cssrules.TextStyle;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.imaging.internal.maps.StringMap;
import com.aspose.python.pdf.internal.imaging.internal.helpers.KeywordTable;

class CounterStyleHandler implements ICssRuleSink {
    private final TextStyle styleBuilder;
    /**
     * Maps keyword text to a constant; entries are cast to NumericValue when read, so each must be
     * one.
     */
    private static final StringMap<CssColor> counterStyleValues = new StringMap<CssColor>();

    static {
        counterStyleValues.put("repeating", CssConstants.Keywords.repeating);
        counterStyleValues.put("numeric", CssConstants.Keywords.numeric);
        counterStyleValues.put("alphabetic", CssConstants.Keywords.Alphabetic);
        counterStyleValues.put("symbolic", CssConstants.Keywords.symbolic);
        counterStyleValues.put("additive", CssConstants.Keywords.additive);
        counterStyleValues.put("non-repeating", CssConstants.Keywords.nonRepeating);
    }

    private static final KeywordTable propertyNames = new KeywordTable(
            "type",
            "suffix",
            "prefix",
            "glyphs",
            "fallback");

    public CounterStyleHandler(TextStyle styleBuilder) {
        this.styleBuilder = styleBuilder;
    }

    @Override
    public void setProperty(String name, CssToken token, boolean important) {
        // indexOf returns the position in propertyNames, so 0 is type and 4 is fallback; any other
        // result falls to default.
        switch (propertyNames.indexOf(StringHelper.toLower(name))) {
            case 0: {
                // type takes only a token of type 35, and its text must be a key of
                // counterStyleValues.
                if (token.getType() != 35)
                    throw ParseErrors.unsupportedUnitError(token.getType());
                CssColor v = counterStyleValues.get(token.getText());
                if (v == null)
                    throw ParseErrors.invalidIdentifierError(token.getText());
                styleBuilder.setType(((NumericValue) v).getValue());
                break;
            }
            case 1:
                if (token.getType() != 36) {
                    throw ParseErrors.unsupportedUnitError(token.getType());
                }
                styleBuilder.setSuffix(token.getText());
                break;
            case 2:
                if (token.getType() != 36) {
                    throw ParseErrors.unsupportedUnitError(token.getType());
                }
                styleBuilder.setPrefix(token.getText());
                break;
            case 3:
                // Walks the linked token list through getNext and adds each glyph in order; a
                // token of another type throws after the earlier glyphs were already added.
                do {
                    if (token.getType() != 36) {
                        throw ParseErrors.unsupportedUnitError(token.getType());
                    }
                    styleBuilder.getGlyphs().addItem(token.getText());
                } while ((token = token.getNext()) != null);
                break;
            case 4: {
                // fallback is checked as type 36 but is resolved through the same keyword table as
                // type.
                if (token.getType() != 36) {
                    throw ParseErrors.unsupportedUnitError(token.getType());
                }
                CssColor v = counterStyleValues.get(token.getText());
                if (v == null)
                    throw ParseErrors.invalidIdentifierError(token.getText());
                styleBuilder.setFallback(((NumericValue) v).getValue());
                break;
            }
            default:
                // Unknown names are reported instead of thrown, so parsing continues.
                styleBuilder.getOwner().getContext().getErrorHandler().report(
                        new CssException(StringHelper.format("Invalid property name '{0}'.", new Object[]{name})));
                break;
        }
    }
}
