/*
 * Expands the font shorthand into its longhands. expandShorthand borrows keyword tables from the
 * style, variant, weight, stretch, size and line-height properties registered in the
 * StyleResolver. It sorts each lexical unit of the value into one bucket per longhand, then passes
 * each bucket to addLonghand in a fixed order. Identifiers are classified by their first match
 * against those tables. A system font name expands into a family and a size, and any unmatched
 * identifier falls into font-family.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.css2.CssDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.util.KeywordMap;
import com.aspose.python.pdf.internal.category.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.base.CSSShorthandProperty;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.drawing2.Dimensions;

public class FontProperty extends CSSShorthandProperty {

    @Override
    public String getName() {
        return "font";
    }

    @Override
    public CSSPropertyCategory getGroup() {
        return CSSPropertyCategory.FONT;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public void expandShorthand(StyleResolver styleResolver, CssDeclaration declaration, LexicalUnit value, boolean important) {
        // The tables are fetched from the resolver on every call. The casts require those
        // categories to be registered with keyword or position property classes; any other class
        // there fails with ClassCastException.
        KeywordMap<CSSValue> fontStyleProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_STYLE)).getKeywordTable();
        KeywordMap<CSSValue> fontVariantProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_VARIANT_ALTERNATES)).getKeywordTable();
        KeywordMap<CSSValue> fontVariantCapsProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_VARIANT_CAPS)).getKeywordTable();
        KeywordMap<CSSValue> fontVariantNumericProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_VARIANT_NUMERIC)).getKeywordTable();
        KeywordMap<CSSValue> fontVariantLigaturesProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_VARIANT_LIGATURES)).getKeywordTable();
        KeywordMap<CSSValue> fontVariantEastAsianProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_VARIANT_EAST_ASIAN)).getKeywordTable();
        KeywordMap<CSSValue> fontVariantPositionProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_VARIANT_POSITION)).getKeywordTable();
        KeywordMap<CSSValue> fontWeightPositionProperties = ((CSSPositionProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_WEIGHT)).getKeywordTable();
        KeywordMap<CSSValue> fontStretchPositionProperties = ((CSSKeywordProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_STRETCH)).getKeywordTable();
        KeywordMap<CSSValue> fontSizePositionProperties = ((CSSPositionProperty) styleResolver.getProperty(CSSPropertyCategory.FONT_SIZE)).getKeywordTable();
        KeywordMap<CSSValue> lineHeightPositionProperties = ((CSSPositionProperty) styleResolver.getProperty(CSSPropertyCategory.LINE_HEIGHT)).getKeywordTable();

        // There is one bucket per longhand, and a unit can land in several buckets. Every bucket
        // except line-height is passed to addLonghand even when empty.
        GenericList<LexicalUnit> fontStyleValues = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> fontVariantValues = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> fontWeightValues = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> fontStretchValues = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> fontSizeValues = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> fontFamilyValues = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> lineHeightValues = new GenericList<LexicalUnit>();

        for (Enumerator<LexicalUnit> en = CssValue.toList(value).iterator(); en.hasNext(); ) {
            LexicalUnit val = en.next();
            switch (val.getUnitType()) {
                // Type-36 and type-0 units always go to font-family, whatever came before them.
                case 36:
                case 0: // family name
                    fontFamilyValues.addItem(val);
                    break;
                // A type-4 unit must be followed by the line-height value itself, and a missing
                // follower throws. The follower is accepted if it is a type-51 or type-12 unit,
                // one of the numeric types, or a type-35 identifier found in line-height's keyword
                // table. The continue statements move on to the next unit; a follower of any other
                // type reaches the break and is dropped silently.
                case 4:
                    // line height
                    if (!en.hasNext()) {
                        throw invalidUnit(val.getUnitType());
                    }

                    val = en.next();
                    switch (val.getUnitType()) {
                        case 51:
                        case 12:
                            lineHeightValues.addItem(val);
                            continue;
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                            lineHeightValues.addItem(val);
                            continue;
                        case 35:
                            // The identifier is lowercased invariantly before lookup, so NORMAL
                            // and normal find the same entry.
                            String propertyName = StringHelper.toLowerInvariant(val.getStringValue());
                            if (lineHeightPositionProperties.get(propertyName) == null) {
                                throw invalidUnit(val.getUnitType());
                            }
                            lineHeightValues.addItem(val);
                            continue;
                    }
                    break;
                // A type-51 or type-12 unit is copied into the style, variant, weight, stretch and
                // size buckets at once, leaving each longhand to accept or reject it.
                case 51:
                case 12:
                    fontStyleValues.addItem(val);
                    fontVariantValues.addItem(val);
                    fontWeightValues.addItem(val);
                    fontStretchValues.addItem(val);
                    fontSizeValues.addItem(val);
                    break;
                // Only the nine multiples of 100 from 100 to 900 count as a weight. Any other
                // integer, such as 450, is dropped without an error.
                case 13:
                    int fontWeightPropertyName = val.getIntegerValue();
                    switch (fontWeightPropertyName) {
                        case 100:
                        case 200:
                        case 300:
                        case 400:
                        case 500:
                        case 600:
                        case 700:
                        case 800:
                        case 900:
                            fontWeightValues.addItem(val);
                            break;
                        default:
                            // ignore
                            break;
                    }
                    break;
                // These numeric types are all taken as the font size.
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    // font size
                    fontSizeValues.addItem(val);
                    break;
                // Identifiers are tried in a fixed order. Once any family unit has been collected,
                // every later identifier joins the family, so a first unmatched name such as Open
                // starts font-family and a following Sans joins it even if Sans would match a
                // table. Before that point the order is: style and variant, each only while its
                // bucket is empty; then weight, stretch and size keywords; then system font names;
                // and finally the family as a fallback.
                case 35:
                    String propertyName = StringHelper.toLowerInvariant(val.getStringValue());
                    if (fontFamilyValues.size() != 0) {
                        fontFamilyValues.addItem(val);
                        break;
                    }
                    if (fontStyleValues.size() == 0 && fontStyleProperties.get(propertyName) != null) {
                        fontStyleValues.addItem(val);
                        break;
                    }

                    if (fontVariantValues.size() == 0 && ((fontVariantProperties.get(propertyName) != null) || (fontVariantCapsProperties.get(propertyName) != null) ||
                            (fontVariantNumericProperties.get(propertyName) != null) || (fontVariantLigaturesProperties.get(propertyName) != null) || (fontVariantEastAsianProperties.get(propertyName) != null) ||
                            (fontVariantPositionProperties.get(propertyName) != null))) {
                        fontVariantValues.addItem(val);
                        break;
                    }

                    // Weight, stretch and size keywords have no empty-bucket guard, so a repeated
                    // keyword is collected twice and left for the longhand to handle.
                    if (fontWeightPositionProperties.get(propertyName) != null) {
                        fontWeightValues.addItem(val);
                        break;
                    }

                    if (fontStretchPositionProperties.get(propertyName) != null) {
                        fontStretchValues.addItem(val);
                        break;
                    }

                    if (fontSizePositionProperties.get(propertyName) != null) {
                        fontSizeValues.addItem(val);
                        break;
                    }

                    // A system font name contributes its family name as text and its font size as
                    // a float unit of type 21, which is one of the size types accepted above.
                    if (styleResolver.getSystemFonts().contains(propertyName)) {
                        Dimensions d = styleResolver.getSystemFonts().get(propertyName);
                        fontFamilyValues.addItem(CssValue.createText(null, d.getFontFamily().getName()));
                        fontSizeValues.addItem(CssValue.createFloat(null, (short) 21, d.getFontSize(), null));
                        break;
                    }

                    fontFamilyValues.addItem(val);
                    break;

                default:
                    throw invalidUnit(val.getUnitType());
            }

        }

        addLonghand(declaration, "font-style", fontStyleValues, important);
        addLonghand(declaration, "font-variant", fontVariantValues, important);

        // A weight of normal is supplied only when a size and a family were found but no weight,
        // so font-weight is not left empty in that case.
        if (fontSizeValues.size() != 0 && fontFamilyValues.size() != 0 && fontWeightValues.size() == 0) {
            fontWeightValues.addItem(CssValue.createIdent(null, "normal", null));
        }
        addLonghand(declaration, "font-weight", fontWeightValues, important);
        addLonghand(declaration, "font-stretch", fontStretchValues, important);
        addLonghand(declaration, "font-size", fontSizeValues, important);
        addLonghand(declaration, "font-family", fontFamilyValues, important);

        // line-height is the only longhand added just when the shorthand gave a value for it.
        if (lineHeightValues.size() != 0) {
            addLonghand(declaration, "line-height", lineHeightValues, important);
        }
    }
}
