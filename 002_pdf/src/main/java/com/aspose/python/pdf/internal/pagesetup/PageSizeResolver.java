/*
 * Turns the CSS @page rules of a document into page sizes and margins on a deep clone of the given
 * rendering options. resolve picks a strategy from the page setup's at-page priority. Priority 0
 * only feeds margins from the first, left and right page styles into a PageSetupBase and applies
 * them. Priority 1 first resolves the size property for the left, right and first pages, then
 * feeds the margins and restores them. Sizes come from parsePageSize, which accepts either size
 * names with orientation keywords or two explicit lengths. Whether an any-page entry exists
 * decides whether existing pages are resized in place or new Page objects are built around the
 * any-page margin.
 */
package com.aspose.python.pdf.internal.pagesetup;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.PropertyValue;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css.CSSPropertyCategory;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.html.drawing.Length;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.rendering.RenderingScope;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.LengthPair;

import java.util.Iterator;

/**
 * Resolve size, margin and css page properties of left/right/first.
 */
public class PageSizeResolver {

    /**
     * Maps page-size keywords to a (width, height) pair in portrait orientation. It is filled once
     * in the static block at the end and is only read by parsePageSize.
     */
    private static final HashDictionary<CSSValue, LengthPair<Length, Length>> pageSizes;
    /**
     * These are the keys of the page style dictionary, visited in this order. Each key is looked
     * up with get_Item, so getPageStyles must supply every side that is visited.
     */
    private static final String[] sides = new String[] { "first", // first page
            "left", // left page
            "right" // right page
    };
    /**
     * Only the four margin properties are forwarded to the page setup; the size property is
     * handled separately in resolveLeftRight.
     */
    private static final CSSPropertyCategory[] pageProperties = new CSSPropertyCategory[] { CSSPropertyCategory.MARGIN_TOP, CSSPropertyCategory.MARGIN_RIGHT, CSSPropertyCategory.MARGIN_BOTTOM, CSSPropertyCategory.MARGIN_LEFT };

    public static RenderingOptions resolve(RenderingOptions options, Document document) {
        // All work happens on a deep clone, so the caller's options are not modified by this
        // method.
        RenderingOptions ret = options.deepClone();

        // Priority 0 resolves margins only, and priority 1 resolves sizes and then margins. Any
        // other value returns the plain clone.
        switch (options.getPageSetup().getAtPagePriority()) {
            case 0: {
                ret = resolveAtPage(ret, document);
                break;
            }
            case 1: {
                ret = resolveLeftRight(ret, document);
                break;
            }
            default: {
                break;
            }
        }

        // When a left page exists, the current right page is passed as the left argument and the
        // left page as the right. The two are exchanged before the options are returned.
        if (ret.getPageSetup().getLeftPage() != null) {
            ret.getPageSetup().setLeftRightPage(ret.getPageSetup().getRightPage(), ret.getPageSetup().getLeftPage());
        }
        return ret;
    }

    private static RenderingOptions resolveAtPage(RenderingOptions options, Document document) {
        // LeftRightPageSetup is used when there is no any-page entry; otherwise AnyPageSetup
        // handles the margins.
        PageSetupBase setup;
        if (options.getPageSetup().getAnyPage() == null) {
            setup = new LeftRightPageSetup(options);
        } else {
            setup = new AnyPageSetup(options);
        }

        StyleResolver resolver = document.getBrowsingContext().getStyleResolver();
        HashDictionary<String, ComputedStyle> pageStyles = resolver.getPageStyles(document);

        for (String side : sides) {
            for (CSSPropertyCategory category : pageProperties) {
                int key = resolver.getPropertyIndexByKey(category);
                // A property is forwarded only when it is present and marked as specified. Missing
                // or unspecified margins never reach setPropertyValue.
                PropertyValue propertyValue = pageStyles.get_Item(side).getProperty(key);

                if (propertyValue != null && propertyValue.isSpecified()) {
                    setup.setPropertyValue(category, (CSSPrimitiveValue) propertyValue.getCssValue(), side);
                }
            }
        }
        return setup.applyMargins();
    }

    private static Size getSize2(ComputedStyle style, int key) {
        CSSValue size = style.getValue(key);
        // A null result means the size property was not set for this page style. parsePageSize can
        // also return null, for example for auto.
        if (!style.getProperty(key).isSpecified()) {
            return null;
        }

        return parsePageSize(size);
    }

    private static RenderingOptions resolveLeftRight(RenderingOptions options, Document document) {

        // The rendering scope stays open for the whole resolution and is disposed in finally, even
        // if a style lookup throws.
        Disposable scope = new RenderingScope(document.getBrowsingContext(), options);
        try {
            StyleResolver resolver = document.getBrowsingContext().getStyleResolver();
            HashDictionary<String, ComputedStyle> pageStyles = resolver.getPageStyles(document);
            int pageSizeKey = resolver.getPropertyIndexByKey(CSSPropertyCategory.SIZE);
            ComputedStyle left = pageStyles.get_Item("left");
            ComputedStyle right = pageStyles.get_Item("right");

            Size leftSize = getSize2(left, pageSizeKey);
            Size rightSize = getSize2(right, pageSizeKey);
            // There are four cases. No sizes leaves the pages unchanged, and a single size updates
            // only its own side. Equal sizes are written in place, and different sizes go through
            // setLeftRightSizes.
            if (leftSize == null) {
                if (rightSize != null) {
                    setRightSize(options, rightSize);
                }
            } else if (rightSize == null) {
                setLeftSize(options, leftSize);
            } else if (Length.op_Equality((leftSize).getWidth(), (rightSize).getWidth()) && Length.op_Equality((leftSize).getHeight(), (rightSize).getHeight())) {
                if (options.getPageSetup().getAnyPage() == null) {
                    options.getPageSetup().getLeftPage().setSize(leftSize);
                    options.getPageSetup().getRightPage().setSize(rightSize);
                } else {
                    options.getPageSetup().getAnyPage().setSize(rightSize);
                }
            } else {
                setLeftRightSizes(options, leftSize, rightSize);
            }

            // Without an @page first rule, the first page is cleared below and its margins are
            // skipped in the loop further down.
            boolean firstExists = resolver.hasPageRule("first");
            if (firstExists) {
                ComputedStyle first = pageStyles.get_Item("first");
                Size firstSize = getSize2(first, pageSizeKey);
                if (firstSize != null) {
                    // apply if size distinct from left/right
                    if (options.getPageSetup().getFirstPage() == null) {
                        if (options.getPageSetup().getAnyPage() == null) {
                            if (Length.op_Inequality((firstSize).getWidth(), options.getPageSetup().getRightPage()
                                    .getSize().getWidth())
                                    || Length.op_Inequality((firstSize).getHeight(),
                                    options.getPageSetup().getRightPage().getSize().getHeight())) {
                                options.getPageSetup().setFirstPage(
                                        new Page(firstSize, options.getPageSetup().getRightPage().getMargin()));
                            }
                        } else {
                            if (Length.op_Inequality((firstSize).getWidth(),
                                    options.getPageSetup().getAnyPage().getSize().getWidth())
                                    || Length.op_Inequality((firstSize).getHeight(),
                                    options.getPageSetup().getAnyPage().getSize().getHeight())) {
                                options.getPageSetup().setFirstPage(
                                        new Page(firstSize, options.getPageSetup().getAnyPage().getMargin()));
                            }
                        }
                    } else {
                        options.getPageSetup().getFirstPage().setSize(firstSize);
                    }
                }
            } else {
                options.getPageSetup().setFirstPage(null);
            }

            PageSetupBase pageSetup;
            // The setup kind is chosen after the size steps, which may already have replaced pages
            // through setLeftRightPage.
            if (options.getPageSetup().getAnyPage() == null) {
                pageSetup = new LeftRightPageSetup(options);
            } else {
                pageSetup = new AnyPageSetup(options);
            }

            for (String side : sides) {
                // The first side is skipped when no first rule exists, matching the first page
                // that was cleared above.
                if ("first".equals(side) && !firstExists) {
                    continue;
                }

                for (CSSPropertyCategory category : pageProperties) {
                    int key = resolver.getPropertyIndexByKey(category);
                    PropertyValue propertyValue = pageStyles.get_Item(side).getProperty(key);

                    if (propertyValue != null && propertyValue.isSpecified()) {
                        pageSetup.setPropertyValue(category, (CSSPrimitiveValue) propertyValue.getCssValue(), side);
                    }
                }
            }

            // Unlike resolveAtPage, this path ends with restoreMargins. For LeftRightPageSetup,
            // that returns the setup's original options rather than the working ones.
            return pageSetup.restoreMargins();
        } finally {
            if (scope != null) {
                scope.dispose();
            }
        }
    }

    /**
     * Without an any page, the existing left and right pages are resized in place. With one, two
     * new pages sharing the any page's margin replace the left/right pair.
     */
    private static void setLeftRightSizes(RenderingOptions options, Size leftSize, Size rightSize) {
        if (options.getPageSetup().getAnyPage() == null) {
            options.getPageSetup().getLeftPage().setSize(leftSize);
            options.getPageSetup().getRightPage().setSize(rightSize);
        } else {
            Page newLeft = new Page(leftSize, options.getPageSetup().getAnyPage().getMargin());
            Page newRight = new Page(rightSize, options.getPageSetup().getAnyPage().getMargin());
            options.getPageSetup().setLeftRightPage(newLeft, newRight);
        }
    }

    /**
     * With an any page, only the left side gets a new page of the given size, and the any page
     * object itself becomes the right page.
     */
    private static void setLeftSize(RenderingOptions options, Size leftSize) {
        if (options.getPageSetup().getAnyPage() == null) {
            options.getPageSetup().getLeftPage().setSize(leftSize);
        } else {
            Page newPage = new Page(leftSize, options.getPageSetup().getAnyPage().getMargin());
            options.getPageSetup().setLeftRightPage(newPage, options.getPageSetup().getAnyPage());
        }
    }

    /**
     * This mirrors setLeftSize: with an any page, that page becomes the left page and the newly
     * sized page becomes the right one.
     */
    private static void setRightSize(RenderingOptions options, Size rightSize) {
        if (options.getPageSetup().getAnyPage() == null) {
            options.getPageSetup().getRightPage().setSize(rightSize);
        } else {
            Page newPage = new Page(rightSize, options.getPageSetup().getAnyPage().getMargin());
            options.getPageSetup().setLeftRightPage(options.getPageSetup().getAnyPage(), newPage);
        }
    }

    /**
     * Parse size from @page/size property value.
     *
     * @param sizeValue size css value
     * @return size
     */
    private static Size parsePageSize(CSSValue sizeValue) {
        // A value of auto yields null, which callers treat as no size given.
        if (CSSValue.op_Equality(sizeValue, CSSKeywords.AUTO)) {

            return null;
        }

        // Any value other than auto is expected to be a list. Its first item decides between the
        // keyword form and explicit lengths.
        CSSValueList list = (CSSValueList) sizeValue;
        CSSValue value = list.get_Item(0);

        // keyword form: named page size and/or orientation
        if (((CSSPrimitiveValue) value).getPrimitiveType() == 23) {
            // Portrait is the default. Keywords are processed in order, so a later orientation or
            // size keyword overrides an earlier one.
            boolean portarit = true;
            LengthPair<Length, Length> size = null;

            Iterator iterator = list.iterator();
            try {
                while (iterator.hasNext()) {
                    CSSValue constant = (CSSValue) iterator.next();

                    if (CSSValue.op_Equality(constant, CSSKeywords.LANDSCAPE)) {
                        portarit = false;
                    } else if (CSSValue.op_Equality(constant, CSSKeywords.PORTRAIT)) {
                        portarit = true;
                    } else {
                        // Any keyword other than the two orientations is taken as a size name in
                        // pageSizes.
                        size = pageSizes.get_Item(constant);
                    }
                }
            } finally {
                // The iterator is disposed only if it implements Disposable.
                if (TypeHelper.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // An orientation keyword on its own leaves size as null, so no page size is produced.
            if (size == null) {
                return null;
            }

            // Table entries are stored in portrait, so landscape swaps them. For example, "A4
            // landscape" reads (210mm, 297mm) and returns a width of 297mm and a height of 210mm.
            if (portarit) {
                return new Size(size.getFirst(), size.getSecond());
            } else {
                return new Size(size.getSecond(), size.getFirst());
            }
        } else {
            // The explicit form needs at least two items, read as width then height. If either one
            // fails parseLength, the whole size is rejected.
            Length length1 = parseLength((CSSPrimitiveValue) list.get_Item(0));
            if (length1 == null) {

                return null;
            }

            Length length2 = parseLength((CSSPrimitiveValue) list.get_Item(1));
            if (length2 == null) {

                return null;
            }

            return new Size(length1, length2);
        }
    }

    private static Length parseLength(CSSPrimitiveValue value) {
        // A value of primitive type 2 gives no length; every other type goes through toLength.
        if (value.getPrimitiveType() == 2) {
            return null;
        }

        return toLength(value);
    }

    private static Length toLength(CSSPrimitiveValue primitiveValue) {
        // The number is read in its own unit, and then the type code picks the Unit factory: 5
        // pixels, 6 centimeters, 7 millimeters, 8 inches, 9 points.
        float value = primitiveValue.getFloatValue(primitiveValue.getPrimitiveType());

        switch (primitiveValue.getPrimitiveType()) {
            case 5:
                return Unit.fromPixels(value);
            case 6:
                return Unit.fromCentimeters(value);
            case 7:
                return Unit.fromMillimeters(value);
            case 8:
                return Unit.fromInches(value);
            case 9:
                return Unit.fromPoints(value);
            // Any other type code is treated as pixels, with the number passed through unchanged.
            default:
                return Unit.fromPixels(value);
        }
    }


    static {
        // Each entry is stored as the shorter side, then the longer side. A and B sizes are in
        // millimeters and Letter, Legal and Ledger in inches; for example, LETTER is 8.5 by 11
        // inches.
        pageSizes = new HashDictionary<CSSValue, LengthPair<Length, Length>>();
        pageSizes.addItem(CSSKeywords.A5, new LengthPair<Length, Length>(
                Unit.fromMillimeters(148), Unit.fromMillimeters(210)));
        pageSizes.addItem(CSSKeywords.A4, new LengthPair<Length, Length>(
                Unit.fromMillimeters(210), Unit.fromMillimeters(297)));
        pageSizes.addItem(CSSKeywords.A3, new LengthPair<Length, Length>(
                Unit.fromMillimeters(297), Unit.fromMillimeters(420)));
        pageSizes.addItem(CSSKeywords.B5, new LengthPair<Length, Length>(
                Unit.fromMillimeters(176), Unit.fromMillimeters(250)));
        pageSizes.addItem(CSSKeywords.B4, new LengthPair<Length, Length>(
                Unit.fromMillimeters(250), Unit.fromMillimeters(353)));
        pageSizes.addItem(CSSKeywords.LETTER, new LengthPair<Length, Length>(
                Unit.fromInches(8.5), Unit.fromInches(11)));
        pageSizes.addItem(CSSKeywords.LEGAL, new LengthPair<Length, Length>(
                Unit.fromInches(8.5), Unit.fromInches(14)));
        pageSizes.addItem(CSSKeywords.LEDGER, new LengthPair<Length, Length>(
                Unit.fromInches(11), Unit.fromInches(17)));
    }
}
