/*
 * Expands the border-image shorthand into its five longhands: source, slice, width, outset and
 * repeat. expandShorthand flattens the value into a unit list and sends each unit to one or more
 * per-longhand lists, chosen by the unit's lexical type and, for type 35 units, by which
 * longhand's keyword map knows it. It then writes every list to the declaration block through
 * addLonghand. The keyword maps come from the longhand properties registered in the resolver. A
 * unit of an unhandled type throws before any longhand is added.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.cssparser.DeclarationBlock;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.keywordmaps.KeywordMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericIterator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.propertytypes.CSSShorthandProperty;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

public class BorderImage extends CSSShorthandProperty {
    @Override
    public String getName() {
        return "border-image";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_IMAGE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void expandShorthand(StyleResolver resolver, DeclarationBlock block,
                                LexicalUnit value, boolean importantFlag) {
        // Each cast assumes the resolver has a property of that class registered under the key; a
        // different class there would fail with a ClassCastException before parsing starts.
        KeywordMap source = ((CSSKeywordProperty)
                resolver.getPropertyByKey(CSSPropertyCategory.BORDER_IMAGE_SOURCE)).getKeywords();
        KeywordMap slice = ((CSSPositionProperty)
                resolver.getPropertyByKey(CSSPropertyCategory.BORDER_IMAGE_SLICE)).getKeywords();
        KeywordMap width = ((CSSPositionProperty)
                resolver.getPropertyByKey(CSSPropertyCategory.BORDER_IMAGE_WIDTH)).getKeywords();
        KeywordMap repeat = ((CSSKeywordProperty)
                resolver.getPropertyByKey(CSSPropertyCategory.BORDER_IMAGE_REPEAT)).getKeywords();
        GenericList<LexicalUnit> sourceLst = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> sliceLst = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> widthLst = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> outsetLst = new GenericList<LexicalUnit>();
        GenericList<LexicalUnit> repeatLst = new GenericList<LexicalUnit>();
        GenericIterator iterator = CssValue.toList(value).iterator();
        // state is the 1-based position of the current unit and is incremented after every unit.
        // Numeric units use it to pick their longhand: position 2 goes to slice, 3 to width and 4
        // to outset. For example, a type 35 unit followed by three numeric units fills slice,
        // width and outset in that order.
        int state = 1;
        while (iterator.hasNext()) {
            LexicalUnit lx = (LexicalUnit) iterator.next();
            switch (lx.getType()) {
                // A type 4 unit consumes the next unit as well and requires it to have a type from
                // 13 to 23; that unit goes to the width list. A type 4 unit at the end, or one
                // followed by another type, throws. The pair advances state only once, so later
                // positional numbers land one position earlier than their place in the list.
                case 4: {
                    // the unit after a slash is the border image width
                    if (!iterator.hasNext()) {
                        throw invalidTypeError(lx.getType());
                    }
                    LexicalUnit next = (LexicalUnit) iterator.next();
                    switch (next.getType()) {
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
                            widthLst.addItem(next);
                            break;
                        default:
                            throw invalidTypeError(next.getType());
                    }
                    break;
                }

                // Types 12 and 51 are copied into all five lists, so such a unit sets every
                // longhand at once.
                case 12:
                case 51:
                    sourceLst.addItem(lx);
                    sliceLst.addItem(lx);
                    widthLst.addItem(lx);
                    outsetLst.addItem(lx);
                    repeatLst.addItem(lx);
                    break;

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
                    // A numeric unit at position 1 or after position 4 matches no branch and is
                    // dropped without an error.
                    if (state == 2) {
                        sliceLst.addItem(lx);
                    } else if (state == 3) {
                        widthLst.addItem(lx);
                    } else if (state == 4) {
                        outsetLst.addItem(lx);
                    }
                    break;

                case 24:
                    sourceLst.addItem(lx);
                    break;

                case 27:
                    sourceLst.addItem(lx);
                    break;

                case 35:
                    // The value is lowercased before lookup, and the maps are tried in the order
                    // source, slice, width, repeat. A keyword known to several maps therefore goes
                    // only to the first one that matches. Outset is never reached by keyword, and
                    // a keyword unknown to all four maps throws.
                    String val2 = StringHelper.toLower(lx.getStringValue());
                    if (source.get(val2) != null) {
                        sourceLst.addItem(lx);
                    } else if (slice.get(val2) != null) {
                        sliceLst.addItem(lx);
                    } else if (width.get(val2) != null) {
                        widthLst.addItem(lx);
                    } else if (repeat.get(val2) != null) {
                        repeatLst.addItem(lx);
                    } else {
                        throw invalidTypeError(lx.getType());
                    }
                    break;

                default:
                    throw invalidTypeError(lx.getType());
            }
            state++;
        }

        // All five longhands are added even when their list is empty.
        addLonghand(block, "border-image-source", sourceLst, importantFlag);
        addLonghand(block, "border-image-slice", sliceLst, importantFlag);
        addLonghand(block, "border-image-width", widthLst, importantFlag);
        addLonghand(block, "border-image-outset", outsetLst, importantFlag);
        addLonghand(block, "border-image-repeat", repeatLst, importantFlag);
    }
}
