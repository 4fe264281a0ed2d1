/*
 * Expands the border-left shorthand into border-left-color, border-left-style and
 * border-left-width. Each unit of the flattened value is sorted by lexical type. Type 35 units are
 * sorted by lookup in the keyword maps of the general border color, style and width properties
 * fetched from the resolver. Units of unlisted types are ignored rather than rejected. A longhand
 * left without a unit receives getDefaultUnit(), and all three longhands are then added with the
 * important flag.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.cssparser.DeclarationBlock;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.keywordmaps.KeywordMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.propertytypes.CSSShorthandProperty;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class BorderLeft extends CSSShorthandProperty {
    @Override
    public String getName() {
        return "border-left";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_LEFT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void expandShorthand(StyleResolver resolver, DeclarationBlock block,
                                LexicalUnit value, boolean importantFlag) {
        // The keyword maps come from the generic border-color, border-style and border-width
        // properties, not the left-side ones. Each cast requires the registered property to be of
        // that class.
        KeywordMap color = ((CSSKeywordProperty) resolver
                .getPropertyByKey(CSSPropertyCategory.BORDER_COLOR)).getKeywords();
        KeywordMap style = ((CSSKeywordProperty) resolver
                .getPropertyByKey(CSSPropertyCategory.BORDER_STYLE)).getKeywords();
        KeywordMap width = ((CSSPositionProperty) resolver
                .getPropertyByKey(CSSPropertyCategory.BORDER_WIDTH)).getKeywords();
        GenericList<LexicalUnit> colorLst = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> styleLst = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> widthLst = new GenericList<LexicalUnit>();
        Iterator iterator = CssValue.toList(value).iterator();
        try {
            while (iterator.hasNext()) {
                LexicalUnit lx = (LexicalUnit) iterator.next();
                switch (lx.getType()) {
                    // Types 12 and 51 are copied into all three lists.
                    case 12:
                    case 51:
                        colorLst.addItem(lx);
                        styleLst.addItem(lx);
                        widthLst.addItem(lx);
                        break;

                    // Numeric types go only to width. No position is tracked here, so several
                    // numbers all accumulate in the width list.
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
                        widthLst.addItem(lx);
                        break;

                    // Types 27 and 50 feed only the color list.
                    case 27:
                    case 50:
                        colorLst.addItem(lx);
                        break;

                    case 35:
                        // The three checks are independent ifs. A keyword known to several maps is
                        // added to each of those lists, and a keyword known to none is dropped
                        // without an error.
                        String val2 = StringHelper.toLower(lx.getStringValue());
                        if (color.get(val2) != null) {
                            colorLst.addItem(lx);
                        }
                        if (style.get(val2) != null) {
                            styleLst.addItem(lx);
                        }
                        if (width.get(val2) != null) {
                            widthLst.addItem(lx);
                        }
                        break;

                    // Any other type is skipped silently, unlike BorderImage, which throws.
                    default:
                        break;
                }
            }
        } finally {
            // Disposal is in the finally block, so it also happens when the loop throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Each empty list gets the default unit, so every longhand is always added. For example, a
        // value holding only a style keyword yields that style plus the default unit for both
        // color and width.
        if (colorLst.size() == 0) {
            colorLst.addItem(getDefaultUnit());
        }
        if (styleLst.size() == 0) {
            styleLst.addItem(getDefaultUnit());
        }
        if (widthLst.size() == 0) {
            widthLst.addItem(getDefaultUnit());
        }

        addLonghand(block, "border-left-color", colorLst, importantFlag);
        addLonghand(block, "border-left-style", styleLst, importantFlag);
        addLonghand(block, "border-left-width", widthLst, importantFlag);
    }
}
