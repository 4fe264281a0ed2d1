/*
 * Draws the sixteen CSS page margin boxes around one page. renderMarginBoxes splits the page
 * margins into corner boxes plus three equal boxes along each edge. For each box a callback
 * resolves the box's pseudo-element style, builds its text with resolveContentText, derives font
 * metrics through buildMarginBoxStyle and a font-metrics Service stored on the context, takes the
 * colour from getColorValue and passes everything to TextRenderer.draw. Boxes whose content
 * resolves to empty text are skipped before any font work. Relative font sizes are resolved
 * recursively against a chain of fallback style getters.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.PseudoElementStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.cssvalues.CSSFunctionValue;
import com.aspose.python.pdf.internal.cssvalues.CSSTextValue;
import com.aspose.python.pdf.internal.curves.GraphicsTarget;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fontmetrics.Service;
import com.aspose.python.pdf.internal.fontmetricsimpl.DefaultService;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.functional.QuadCallback;
import com.aspose.python.pdf.internal.delegates.ValueFactory;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.html.ContentDocument;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.paging.PageBox;
import com.aspose.python.pdf.internal.css.properties.FontSizeProperty;
import com.aspose.python.pdf.internal.propertykeys.CSSPropertyCategory;
import com.aspose.python.pdf.internal.requests.StyleRequest;
import com.aspose.python.pdf.internal.utils.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GetterChain;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GetterChainView;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

/**
 * Renders CSS page margin boxes for a printed page.
 */
public class PageMarginBoxRenderer {
    /**
     * Lower-case function names recognised inside content. Index 0 is replaced by the current page
     * number and index 1 by the total page count in resolveContentText.
     */
    private static final NameTable PAGE_COUNTER_KEYS = new NameTable(
            "currentpagenumber",
            "totalpagesnumber");

    /**
     * Renders all present margin boxes into the graphics target.
     */
    public static void renderMarginBoxes(ContentDocument document, GraphicsTarget target_, PageBox pageBox, int pageNumber,
                                         int totalPages) {
        // A null document draws nothing; pageBox is only read after this check.
        if (document == null) {
            return;
        }

        // Each of the three middle boxes on the top and bottom edges gets a third of the width
        // between the left and right margins. For example, width 600 with left 60 and right 60
        // gives (600-60-60)/3 = 160, so top-center starts at x = 220 and the right corner at x =
        // 540.
        float centralWidth = ((float) pageBox.width - (float) pageBox.left - (float) pageBox.right) / 3f;
        // Same split vertically for the left and right edges: the height between the top and
        // bottom margins is divided into three equal rows.
        float centralHeight = ((float) pageBox.height - (float) pageBox.top - (float) pageBox.bottom) / 3f;
        // Per-box callback. The id selects the margin-box pseudo-element, defaultHA and defaultVA
        // apply when the style leaves an alignment unset, and box is the area in page coordinates.
        QuadCallback<String, String, String, RectangleF> renderm = new QuadCallback<String, String, String, RectangleF>() {
            @Override
            public void render(String id, String defaultHA, String defaultVA, RectangleF box) {
                // One-element arrays let the anonymous getter below read these values from inside
                // its own method body.
                StyleResolver[] resolvers = new StyleResolver[]{document.getBrowsingContext().getStyleResolver()};
                ComputedStyle[] styles = new ComputedStyle[]{new PseudoElementStyle(document, id)};
                PropertyGetter<CSSPropertyCategory, CSSValue> getter = new PropertyGetter<CSSPropertyCategory, CSSValue>() {
                    @Override
                    public CSSValue get(CSSPropertyCategory group) {
                        // Property lookup against the pseudo-element style of this margin box; it
                        // supplies content, border, padding and colour.
                        return resolvers[0].getValueByKey(styles[0], group);
                    }
                };
                String text = resolveContentText(getter, pageNumber, totalPages);
                // No text means nothing is drawn, so style and font work only happens for boxes
                // that show text.
                if (StringHelper.isNullOrEmpty(text)) {
                    return;
                }

                // Fallback getters for relative font sizes. The first computes values with no
                // element, and the second reads from a fresh ComputedStyle of the same resolver.
                // buildMarginBoxStyle reads this chain through its view.
                GetterChain<PropertyGetter<CSSPropertyCategory, CSSValue>> chain = new GetterChain<PropertyGetter<CSSPropertyCategory, CSSValue>>();
                chain.add(new PropertyGetter<CSSPropertyCategory, CSSValue>() {
                    @Override
                    public CSSValue get(CSSPropertyCategory group) {
                        return document.getBrowsingContext().getStyleResolver().computeValueOfElement((Element) null, group);
                    }
                });
                chain.append(new PropertyGetter<CSSPropertyCategory, CSSValue>() {
                    @Override
                    public CSSValue get(CSSPropertyCategory group) {
                        return document.getBrowsingContext().getStyleResolver()
                                .getValueByKey(new ComputedStyle(document.getBrowsingContext().getStyleResolver()), group);
                    }
                });
                FontMetrics2 fontMetrics2 = buildMarginBoxStyle(document, getter, chain.asView());
                Color2 color2 = getColorValue(getter).toNative();
                // An alignment comes from the style only when its flag shows the property was set.
                // Otherwise the box default applies, e.g. right and middle for top-left-corner.
                String horizontalAlignment = styles[0].get(CSSPropertyCategory.HORIZONTAL_ALIGN).getCSSText();
                if (!styles[0].getFlags(CSSPropertyCategory.HORIZONTAL_ALIGN).isSet()) {
                    horizontalAlignment = defaultHA;
                }

                String verticalAlignment = styles[0].get(CSSPropertyCategory.VERTICAL_ALIGN).getCSSText();
                if (!styles[0].getFlags(CSSPropertyCategory.VERTICAL_ALIGN).isSet()) {
                    verticalAlignment = defaultVA;
                }

                // Draws the text into the box rectangle with the resolved metrics, colour and
                // alignments.
                TextRenderer.draw(target_, text, box.toRectangle(), fontMetrics2, color2.toNative(),
                        horizontalAlignment, verticalAlignment);
            }
        };
        // Corner boxes use the full margin sizes; the top row spans y 0 to pageBox.top.
        renderm.render("top-left-corner", "right", "middle",
                new RectangleF(0f, 0f, (float) pageBox.left, (float) pageBox.top));
        renderm.render("top-left", "left", "middle",
                new RectangleF((float) pageBox.left, 0f, centralWidth, (float) pageBox.top));
        renderm.render("top-center", "center", "middle",
                new RectangleF((float) pageBox.left + centralWidth, 0f, centralWidth, (float) pageBox.top));
        renderm.render("top-right", "right", "middle",
                new RectangleF((float) pageBox.left + (2f * centralWidth), 0f, centralWidth, (float) pageBox.top));
        renderm.render("top-right-corner", "left", "middle",
                new RectangleF((float) pageBox.left + (3f * centralWidth), 0f, (float) pageBox.right, (float) pageBox.top));
        // Left column spans x 0 to pageBox.left; its rows start below the top margin and step down
        // by centralHeight.
        renderm.render("left-top", "center", "top",
                new RectangleF(0f, (float) pageBox.top, (float) pageBox.left, centralHeight));
        renderm.render("left-middle", "center", "middle",
                new RectangleF(0f, (float) pageBox.top + centralHeight, (float) pageBox.left, centralHeight));
        renderm.render("left-bottom", "center", "bottom",
                new RectangleF(0f, (float) pageBox.top + (2f * centralHeight), (float) pageBox.left, centralHeight));
        // Right column starts at left + 3 * centralWidth, which is where the right margin begins.
        renderm.render("right-top", "center", "top",
                new RectangleF((float) pageBox.left + (3f * centralWidth), (float) pageBox.top, (float) pageBox.right,
                        centralHeight));
        renderm.render("right-middle", "center", "middle",
                new RectangleF((float) pageBox.left + (3f * centralWidth), (float) pageBox.top + centralHeight,
                        (float) pageBox.right, centralHeight));
        renderm.render("right-bottom", "center", "bottom",
                new RectangleF((float) pageBox.left + (3f * centralWidth), (float) pageBox.top + (2f * centralHeight),
                        (float) pageBox.right, centralHeight));
        // Bottom row starts at top + 3 * centralHeight, where the bottom margin begins, and is
        // pageBox.bottom tall.
        renderm.render("bottom-left-corner", "right", "middle",
                new RectangleF(0f, (float) pageBox.top + (3f * centralHeight), (float) pageBox.left,
                        (float) pageBox.bottom));
        renderm.render("bottom-left", "left", "middle",
                new RectangleF((float) pageBox.left, (float) pageBox.top + (3f * centralHeight), centralWidth,
                        (float) pageBox.bottom));
        renderm.render("bottom-center", "center", "middle",
                new RectangleF((float) pageBox.left + centralWidth, (float) pageBox.top + (3f * centralHeight),
                        centralWidth, (float) pageBox.bottom));
        renderm.render("bottom-right", "right", "middle",
                new RectangleF((float) pageBox.left + (2f * centralWidth), (float) pageBox.top + (3f * centralHeight),
                        centralWidth, (float) pageBox.bottom));
        renderm.render("bottom-right-corner", "left", "middle",
                new RectangleF((float) pageBox.left + (3f * centralWidth), (float) pageBox.top + (3f * centralHeight),
                        (float) pageBox.right, (float) pageBox.bottom));
    }

    /**
     * Builds a StyleRequest from the margin box's border and padding values and returns the font
     * metrics that the context's font-metrics Service computes for it. The converter inside
     * re-enters this method with chain.getElement() to resolve relative units against the next
     * chain level.
     */
    private static FontMetrics2 buildMarginBoxStyle(ContentDocument context, PropertyGetter<CSSPropertyCategory, CSSValue> getter, GetterChainView<PropertyGetter<CSSPropertyCategory, CSSValue>> chainView) {
        FontSizeProperty[] fontSize = new FontSizeProperty[]{new FontSizeProperty()};
        // Held in an array so the anonymous converter can call itself recursively through
        // converters[0].
        BinaryCallback[] converters = new BinaryCallback[1];
        converters[0] = new BinaryCallback<CSSValue, GetterChainView<PropertyGetter<CSSPropertyCategory, CSSValue>>, Numeric>() {
            @Override
            public Numeric apply(CSSValue value,
                                 GetterChainView<PropertyGetter<CSSPropertyCategory, CSSValue>> chain) {
                // Only values of CSS value type 1 are cast to CSSPrimitiveValue and converted; any
                // other type returns null.
                if (value.getCSSValueType() == 1) {
                    CSSPrimitiveValue[] values = new CSSPrimitiveValue[]{(CSSPrimitiveValue) value};
                    // Multiplies the value's stored number by the factor that resolve supplies and
                    // returns points, e.g. 1.5 with a factor of 12 gives 18 pt. With no chain, it
                    // converts the font-size initial value instead.
                    PropertyGetter multiply = new PropertyGetter<ValueFactory<Float>, Numeric>() {
                        @Override
                        public Numeric get(ValueFactory<Float> resolve) {
                            if (chain == null) {
                                return (Numeric) converters[0].apply(fontSize[0].getInitialValue(), chain);
                            }

                            return Unit.fromPoints(values[0].getFloatValue(values[0].getPrimitiveType()) * resolve.invoke());
                        }
                    };
                    // Relative types take their factor from another chain level; every other
                    // primitive type is converted directly by UnitConverter.
                    switch (values[0].getPrimitiveType()) {
                        case 2:
                            return (Numeric) multiply.get(new ValueFactory() {
                                public Float value() {
                                    // Factor is one hundredth of the font size computed one chain
                                    // level up, so 50 with a 12 pt result there gives 6 pt.
                                    return buildMarginBoxStyle(context, getter, chain.getElement()).getFontSize() * 0.01f;
                                }

                                @Override
                                public Object invoke() {
                                    return value();
                                }
                            });
                        case 3:
                        case 19:
                            return (Numeric) multiply.get(new ValueFactory() {
                                public Float value() {
                                    // Factor is the chain's font-size value, converted recursively
                                    // against the next level and read in points.
                                    return (float) ((Numeric) converters[0].apply(
                                            chain.getChain().get(fontSize[0].getGroup()), chain.getElement()))
                                            .getValue(UnitType.PT);
                                }

                                @Override
                                public Object invoke() {
                                    return value();
                                }
                            });
                        case 4:
                            return (Numeric) multiply.get(new ValueFactory() {
                                public Float value() {
                                    // Factor is the x-height of the metrics computed one chain
                                    // level up.
                                    return (float) buildMarginBoxStyle(context, getter, chain.getElement())
                                            .getFontMetrics().getXHeight();
                                }

                                @Override
                                public Object invoke() {
                                    return value();
                                }
                            });
                        case 20:
                            return (Numeric) multiply.get(new ValueFactory() {
                                public Float value() {
                                    // Factor is the measured width of the character '0' in the
                                    // metrics computed one chain level up.
                                    return buildMarginBoxStyle(context, getter, chain.getElement()).measureWidth('0');
                                }

                                @Override
                                public Object invoke() {
                                    return value();
                                }
                            });
                        default:
                            return UnitConverter.cssValueToNumeric(value, null, StringHelper.EMPTY);
                    }
                }

                return null;
            }
        };
        // Border width is converted to points, multiplied by 1000 and passed through
        // TypeHelper.roundTo with 14, so 0.75 pt gives 750.
        StyleRequest request = new StyleRequest(
                (CSSValueList) getter.get(CSSPropertyCategory.BORDER_WIDTH_LIST),
                getter.get(CSSPropertyCategory.BORDER_STYLE),
                getter.get(CSSPropertyCategory.BORDER_COLOR),
                getter.get(CSSPropertyCategory.BORDER_RADIUS),
                TypeHelper.roundTo(((Numeric) converters[0].apply(getter.get(CSSPropertyCategory.BORDER_WIDTH), chainView))
                        .getValue(UnitType.PT) * 1000.0, 14),
                (CSSValueList) getter.get(CSSPropertyCategory.PADDING_LIST),
                getter.get(CSSPropertyCategory.PADDING));
        // The Service is created, attached and registered on the context the first time it is
        // missing, so later boxes and recursive calls find it there.
        Service service = context.getContext().getService(Service.class);
        if (service == null) {
            service = new DefaultService((HtmlContext) context.getContext());
            service.attach(context);
            context.getContext().addService(service, Service.class);
        }

        return service.compute(request).getFontMetrics();
    }

    private static Color2 getColorValue(PropertyGetter<CSSPropertyCategory, CSSValue> getter) {
        // Casts the colour to a primitive value and converts its RGB value to the native colour
        // type.
        return ((CSSPrimitiveValue) getter.get(CSSPropertyCategory.COLOR)).getRGBColorValue().toNative();
    }

    private static String resolveContentText(PropertyGetter<CSSPropertyCategory, CSSValue> getter, int pageNumber,
                                             int totalPages) {
        // Only a value list is read. Any other content value gives the empty string, which makes
        // the caller skip the box.
        CSSValueList contentList = TypeHelper.tryCast(getter.get(CSSPropertyCategory.CONTENT), CSSValueList.class);
        if (contentList != null) {
            TextBuilder2 sb = new TextBuilder2();
            Iterator iterator = contentList.iterator();
            try {
                while (iterator.hasNext()) {
                    CSSValue value = (CSSValue) iterator.next();
                    switch (value.getCSSValueType()) {
                        case 1:
                            break;
                    }

                    // Text values are appended as their CSS text. Function values are matched
                    // case-insensitively against PAGE_COUNTER_KEYS, and unknown functions and
                    // other value kinds add nothing.
                    CSSTextValue parsedValue = TypeHelper.tryCast(value, CSSTextValue.class);
                    if (parsedValue != null) {
                        sb.append(parsedValue.getCSSText());
                    } else {
                        // Page counters are replaced with the current or the total page number.
                        CSSFunctionValue funcValue = TypeHelper.tryCast(value, CSSFunctionValue.class);
                        if (funcValue != null) {
                            // For example, currentPageNumber on page 3 of 10 appends 3, and
                            // totalPagesNumber appends 10.
                            switch (PAGE_COUNTER_KEYS.indexOf(StringHelper.toLowerCase(funcValue.getName()))) {
                                case 0:
                                    sb.appendInt(pageNumber);
                                    break;
                                case 1:
                                    sb.appendInt(totalPages);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            } finally {
                // The iterator is disposed even when a cast or append throws.
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            return sb.toString();
        }

        return "";
    }
}
