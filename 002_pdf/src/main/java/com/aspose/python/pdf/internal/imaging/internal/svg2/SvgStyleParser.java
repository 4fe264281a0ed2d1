/*
 * Turns an SVG element's inline style declarations and presentation attributes into the fill,
 * stroke and fill rule of a ContentGroup, and parses the colors, dash arrays and gradient or
 * pattern paints they name. renderElement is the entry point: it applies the element transform and
 * passes every style declaration, then every attribute, through applyProperty. applyProperty
 * records stroke and opacity values in one shared MarkerState, and sets the fill right away
 * through applyPaint. Once all properties are read, renderElement combines the recorded values
 * into the final fill alpha and a Paint2 stroke. Paint and mask references of the form url(#id)
 * are looked up only in the map returned by getElements, so an id that is not yet in that map is
 * ignored. Linear gradients become a LinearGradientBrush, radial gradients become a RadialShading
 * through createGradientPaint, and a pattern's children are drawn onto a separate Canvas by the
 * element renderer.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.format.ColorUtil;
import com.aspose.python.pdf.internal.imaging.internal.format.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Color;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RadialShading;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.text.TextOptions;
import com.aspose.python.pdf.internal.imaging.internal.painting.PaintFinisher;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgElement;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.lists.FloatList;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Resolves SVG element styling into shapes and related objects.
 */
class SvgStyleParser {
    /**
     * Used as the CSS percentage marker in color components and gradient offsets, and as the
     * suffix that makes a radial gradient's cx or cy relative to the bounds origin.
     */
    private static final String percentSign = "%";

    /**
     * Tag names that get a default black fill in renderElement when they have no fill attribute
     * and nothing else has set a fill.
     */
    private final List<String> basicShapes = Arrays.asList("path", "circle", "rect", "ellipse", "polygon");
    private final LengthParser lengthResolver;
    private final SvgStyleResolver transformParser;
    /**
     * Element id to element map, used by applyPaint and the mask lookup to resolve url(#id)
     * references; it starts empty and this class only reads it, so it is filled through
     * getElements.
     */
    private final Dictionary<String, SvgElement> elementsById = new Dictionary<String, SvgElement>();
    /**
     * Draws pattern children through its render context, and turns a mask's path child into a
     * ContentGroup.
     */
    private final SvgElementRenderer referenceResolver;
    private static final String transformKey = "transform";
    /**
     * Alias pairs that normalizeColorName applies as plain substring replacements before a color
     * name is looked up.
     */
    private final Dictionary<String, String> colorAliases = new Dictionary<String, String>();

    /**
     * Initializes a new instance of the {@link SvgStyleParser} class.
     *
     * @param referenceResolver The element renderer.
     * @param lengthResolver The length resolver.
     * @param transformParser The transform parser.
     */
    SvgStyleParser(SvgElementRenderer referenceResolver, LengthParser lengthResolver, SvgStyleResolver transformParser) {
        this.lengthResolver = lengthResolver;
        this.transformParser = transformParser;
        this.referenceResolver = referenceResolver;
        // Has to run during construction, because parseColor sends every named color through these
        // aliases.
        registerColorAliases();
    }

    /**
     * Returns the live map, not a copy, so entries added through it are what later url(#id)
     * lookups find.
     */
    public Dictionary<String, SvgElement> getElements() {
        return elementsById;
    }

    /**
     * Renders the element path.
     *
     * @param contentGroup The base path.
     * @param svgElement The current element.
     * @param size The document size.
     * @param canvas The current graphics.
     * @param textOptions The text options.
     */
    void renderElement(ContentGroup contentGroup, SvgElement svgElement, SizeF size,
                       Canvas canvas, TextOptions textOptions) {
        try {
            // canvas2 is the graphics object handed to every applyProperty call, and it is the
            // only one that receives the element transform below.
            Canvas canvas2 = new Canvas();
            canvas.copyFrom(canvas2);
            // One MarkerState gathers the stroke and opacity values from all of this element's
            // declarations; the steps after both loops read it.
            MarkerState state = new MarkerState();
            ObjectHashtable attributes = svgElement.getAttributes();
            // The transform text is resolved against the document size and then converted into the
            // canvas matrix type.
            if (attributes.containsKey(transformKey)) {
                String transform = attributes.get(transformKey).toString();
                canvas2.setTransform(MatrixConverter.convert(transformParser.resolveTransform(transform, size)));
            }

            if (attributes.containsKey("style")) {
                // Inline style is split into declarations on semicolons, CR, LF and tab, and each
                // declaration is split at its colon into a name and a value. A declaration without
                // a colon makes data[1] out of range, which the catch at the end turns into a
                // silent early exit that skips every remaining step.
                String[] cssRules = StringHelper.split(attributes.get("style").toString(),
                        new String[] { ";", "\r", "\n", "\t" }, 1);
                for (String cssRule : cssRules) {
                    String[] data = StringHelper.split(cssRule, ':');
                    applyProperty(StringHelper.trim(data[0]), StringHelper.trim(data[1]), contentGroup, svgElement, size, state, canvas2, textOptions);
                }
            }

            // Attributes are applied after the style declarations, so for the same property the
            // attribute value replaces the style value in the state and in the fill. Keys such as
            // style or transform match no table entry; for them only the transform scale scan in
            // applyProperty runs.
            Iterator iterator = attributes.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair mapEntry = (KeyValuePair) iterator.next();
                    applyProperty(StringHelper.trim(mapEntry.getKey().toString()), StringHelper.trim(mapEntry.getValue().toString()), contentGroup, svgElement, size, state, canvas2, textOptions);
                }
            } finally {
                // The iterator is disposed only when it implements Disposable, and this happens
                // even if applyProperty throws.
                if (TypeChecks.castTo(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // The solid fill alpha is scaled by fill-opacity (state.opacity) and by opacity
            // (state.sizeX). For example, alpha 255 with 0.5 and 0.8 gives (int)102.0 = 102. If
            // either value is zero the fill is removed. Gradient fills are not scaled here.
            if (state.opacity != 0 && state.sizeX != 0) {
                if (contentGroup.getFill() != null && TypeChecks.isInstanceOf(contentGroup.getFill(), SolidBrush.class)) {
                    Color baseColor = ((SolidBrush)contentGroup.getFill()).getColor();
                    ((SolidBrush)contentGroup.getFill()).setColor(new Color((int)(baseColor.getAlpha() * state.opacity * state.sizeX), baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue()));
                }
            } else {
                contentGroup.setFill((Brush2)null);
            }

            // A stroke is built only when a stroke color was given and the stroke width in offsetX
            // is neither 0 nor -1; otherwise the group's stroke is left unchanged.
            if (state.visible && !FloatChecks.floatEquals(state.offsetX, 0) && !FloatChecks.floatEquals(state.offsetX, -1)) {
                Color strokeValue = Color.DEFAULT;
                // Stroke opacity in scaleX: a value between 0 and 1 scales the alpha (255 * 0.5 =
                // 127.5 before toInt). At 1 or above the color is used unchanged, and at 0 or
                // below the stroke color stays Color.DEFAULT.
                if (state.scaleX > 0) {
                    if (state.scaleX < 1) {
                        strokeValue = new Color(TypeChecks.toInt(state.color.getAlpha() * state.scaleX), state.color.getRed(), state.color.getGreen(), state.color.getBlue());
                    } else {
                        strokeValue = state.color;
                    }
                }

                // The width is multiplied by the square root of sizeY, the product of the smaller
                // scale factors found in the element transform. With width 2 and scale(4,4) the
                // pen is 2 * 2 = 4 wide.
                Paint2 strokePaint = new Paint2(strokeValue, state.offsetX * MathUtils.sqrt(state.sizeY));
                // Dash lengths are divided by the stroke width in place, which changes the array
                // held in state. For width 3, a dash array of 6,3 becomes [2, 1]. A dash array
                // with a single entry is not applied.
                if (state.matrix.length > 1) {
                    for (int i = 0; i < state.matrix.length; i++) {
                        state.matrix[i] = (float)(state.matrix[i] / state.offsetX);
                    }
                    strokePaint.setDashArray(state.matrix);
                }

                // A rotation of -1 skips the dash offset; any other value is the clamped
                // stroke-dashoffset length set by applyProperty.
                if (state.rotation != -1) {
                    strokePaint.setDashOffset(state.rotation);
                }

                // startIndex holds the result of lineCapOf: butt 0, round 1, square 2. The line
                // cap becomes 2 for square and 0 for both butt and round, while the start and end
                // caps receive the raw value.
                if (state.startIndex != -1) {
                    switch (state.startIndex) {
                        case 2:
                            strokePaint.setLineCap(2);
                            break;
                        case 3:
                            strokePaint.setLineCap(3);
                            break;
                        default:
                            strokePaint.setLineCap(0);
                            break;
                    }

                    strokePaint.setStartCap(state.startIndex);
                    strokePaint.setEndCap(state.startIndex);
                }

                // endIndex holds the result of lineJoinOf: miter or unknown 0, round 1, bevel 2.
                // This switch passes 0 through unchanged and swaps 1 and 2 when it sets the line
                // join.
                if (state.endIndex != -1) {
                    switch (state.endIndex) {
                        case 0:
                            strokePaint.setLineJoin(0);
                            break;
                        case 1:
                            strokePaint.setLineJoin(2);
                            break;
                        case 2:
                            strokePaint.setLineJoin(1);
                            break;
                        default:
                            break;
                    }
                }

                contentGroup.setStroke(strokePaint);
            }

            // Only the fill attribute is checked here. A fill set earlier from the style attribute
            // has already left a non-null fill, so that fill is kept.
            if (!attributes.containsKey("fill")) {
                if (basicShapes.contains(svgElement.tagName)) {
                    if (contentGroup.getFill() == null) {
                        contentGroup.setFill(new SolidBrush(Color.BLACK));
                    }
                }
            }

            // Runs last, after the fill and the stroke have their final values.
            PaintFinisher.finish(contentGroup, svgElement);
        } catch (RuntimeException argumentOutOfRangeException) {
        }
    }

    /**
     * Applies a specified styling property.
     *
     * @param key The property name.
     * @param val The property value.
     * @param contentGroup The content group.
     * @param svgElement The SVG element.
     * @param size The document size.
     * @param state The marker state.
     * @param graphics2D The current graphics object.
     * @param textOptions The text options.
     */
    void applyProperty(String key, String val, ContentGroup contentGroup,
                       SvgElement svgElement, SizeF size, MarkerState state, Canvas graphics2D, TextOptions textOptions) {
        try {
            // Every call resets the fill rule to 1 before it handles its own property. Only an
            // evenodd value for fill-rule, handled in this same call, sets it to 0.
            contentGroup.setFillRule(1);
            // Property names map to NameTable indices 0 to 10. Names not in the table leave the
            // state unchanged.
            switch (attributeKeywords.indexOf(key)) {
                // A fill of none skips applyPaint and leaves any existing fill in place. Any other
                // value is either a color or a url(#id) reference.
                case 0:
                    if (!"none".equals(val)) {
                        applyPaint(contentGroup, svgElement, val, size, graphics2D, textOptions);
                    }
                    break;
                case 1:
                    // fill-opacity is parsed with the invariant culture, so the decimal separator
                    // is always a dot.
                    state.opacity = ValueConverter.ToSingle(val, Culture.invariant());
                    break;
                case 2:
                    // Only winding and evenodd are recognized; any other value keeps the rule at
                    // 1.
                    if ("winding".equals(val)) {
                        contentGroup.setFillRule(1);
                    } else if ("evenodd".equals(val)) {
                        contentGroup.setFillRule(0);
                    }
                    break;
                case 3:
                    state.sizeX = ValueConverter.ToSingle(val, Culture.invariant());
                    break;
                case 4:
                    // An empty or none stroke hides the stroke. Any other value goes through
                    // parseColor, so an unparseable color gives the empty ArgbColor but still
                    // marks the stroke visible.
                    if (!"none".equals(val) && !"".equals(val)) {
                        state.visible = true;
                        state.color = ColorUtil.toColor(parseColor(val));
                    } else {
                        state.visible = false;
                    }
                    break;
                case 5:
                    state.matrix = parseDashArray(val);
                    break;
                case 6:
                    // stroke-dashoffset is parsed with no axis hint and then clamped by
                    // MathUtils.clamp.
                    state.rotation = (float)MathUtils.clamp(lengthResolver.parseLength(val, StringHelper.EMPTY, svgElement));
                    break;
                case 7:
                    state.startIndex = lineCapOf(val);
                    break;
                case 8:
                    state.endIndex = lineJoinOf(val);
                    break;
                case 9:
                    // stroke-opacity goes through the length parser with no axis hint, so it is
                    // parsed the same way as unitless lengths.
                    state.scaleX = lengthResolver.parseLength(val, StringHelper.EMPTY, svgElement);
                    break;
                case 10:
                    // stroke-width is measured with the "xy" axis hint, unlike the dash values.
                    state.offsetX = lengthResolver.parseLength(val, "xy", svgElement);
                    break;
            }

            ObjectHashtable attributes = svgElement.getAttributes();
            // Whatever the key, each call rescans the element transform and sets sizeY. It walks
            // the operations from last to first and multiplies together the smaller factor of each
            // scale operation. Example: for scale(2,3) rotate(30) scale(0.5,0.5), the running
            // value is 0.5 and then 0.5 * 2 = 1.
            if (attributes.containsKey(transformKey)) {
                if (StringHelper.contains(attributes.get(transformKey).toString(), "scale")) {
                    DictionaryObject operators = transformParser.resolveTransformOps(attributes.get(transformKey).toString(), size);
                    float smallestScale = 1f;
                    for (int i = operators.size() - 1; i >= 0; i--) {
                        NamedValues curOperator = (NamedValues)operators.get(i);
                        String name = curOperator.name;
                        float[] values = curOperator.values;
                        switch (attributeKeywords.indexOf(name)) {
                            case 11:
                                float val1 = values[0];
                                if (values[1] < val1) {
                                    val1 = values[1];
                                }
                                // A running value of exactly 1 counts as unset, so the next factor
                                // replaces it instead of multiplying into it.
                                if (smallestScale == 1) {
                                    smallestScale = val1;
                                } else {
                                    smallestScale *= val1;
                                }
                                break;
                        }
                    }

                    state.sizeY = smallestScale;
                }
            }
        } catch (RuntimeException e) {
            // A failing property is logged and skipped, and the caller still applies the
            // properties that follow.
            Preconditions.log(e);
        }
    }

    /**
     * Maps butt, round and square to 0, 1 and 2 using their NameTable positions; any other text
     * gives 0.
     */
    static int lineCapOf(String str) {
        switch (attributeKeywords.indexOf(str)) {
            case 12:
                return 0;
            case 13:
                return 1;
            case 14:
                return 2;
        }

        return 0;
    }

    /**
     * round gives 1, miter gives 0 and bevel gives 2; round shares table index 13 with the line
     * cap lookup, and any other text gives 0.
     */
    static int lineJoinOf(String str) {
        switch (attributeKeywords.indexOf(str)) {
            case 13:
                return 1;
            case 15:
                return 0;
            case 16:
                return 2;
        }

        return 0;
    }

    /**
     * A percentage is clamped to 0–255 and otherwise scaled by 255/100: "50%" gives
     * Math.round(127.5f) = 128. Values without a percent sign are parsed by ValueConverter.ToInt32
     * with no clamping.
     */
    private static int parseColorComponent(String val) {
        if (val.contains(percentSign)) {
            float num = Float.parseFloat(val.substring(0, val.indexOf(percentSign)));
            if (num <= 0) {
                return 0;
            }
            if (num >= 100) {
                return 255;
            }
            return Math.round(255 * num / 100);
        }
        return ValueConverter.ToInt32(val);
    }

    /**
     * Parses a color value.
     *
     * @param colorVal The color value.
     *
     * @return The color.
     */
    ArgbColor parseColor(String colorVal) {
        // The empty color is returned for none and for any input that fails to parse, because
        // color is only assigned after a branch completes.
        ArgbColor color = ArgbColor.empty();
            if ("none".equals(StringHelper.normalize(colorVal))) {
                return color;
            }
            try {
                // substring(4) drops the leading "rgb(", and every ")" is then removed. The first
                // three comma-separated parts become red, green and blue; fewer than three parts
                // throws an exception that is caught and logged.
                if (StringHelper.startsWith(StringHelper.normalize(colorVal), "rgb(")) {
                    String argsText = colorVal.substring(4);
                    if (StringHelper.endsWith(StringHelper.normalize(argsText), ")")) {
                        argsText = StringHelper.replace(argsText, ")", StringHelper.EMPTY);
                    }
                    String[] strs = StringHelper.split(argsText,new String[] {","}, 1);
                    int red = parseColorComponent(strs[0]);
                    int green = parseColorComponent(strs[1]);
                    int blue = parseColorComponent(strs[2]);
                    color = ArgbColor.fromArgb(255, red, green, blue);
                } else if (colorVal.toLowerCase().startsWith("rgba(")) {
                    String argsText = colorVal.substring(5);
                    if (argsText.toLowerCase().endsWith(")")) {
                        argsText = argsText.replace(")", StringHelper.EMPTY);
                    }
                    String[] strs = StringHelper.split(argsText,new String[] {","}, 1);
                    int red = parseColorComponent(strs[0]);
                    int green = parseColorComponent(strs[1]);
                    int blue = parseColorComponent(strs[2]);
                    float coeff = Float.parseFloat(strs[3]);
                    color = ArgbColor.fromArgb((int)(coeff * 255), red, green, blue);
                } else if (StringHelper.startsWith(colorVal, "#") && colorVal.length() == 7) {
                    int[] rgb = new int[3];
                    for (int i = 0; i < rgb.length; i++) {
                        rgb[i] = IntFormatter.parse(StringHelper.substring(colorVal, i * 2 + 1, 2), 512);
                    }

                    color = ArgbColor.fromArgb(255, rgb[0], rgb[1], rgb[2]);
                } else if (StringHelper.startsWith(colorVal, "#") && colorVal.length() == 4) {
                    int[] rgb = new int[3];
                    for (int i = 0; i < rgb.length; i++) {
                        rgb[i] = IntFormatter.parse(StringHelper.substring(colorVal, i + 1, 1), 512);
                    }

                    color = ArgbColor.fromArgb(255, rgb[0] * 17, rgb[1] * 17, rgb[2] * 17);
                } else {
                    // Everything else, including # values of other lengths, is lowercased and
                    // alias-normalized and then looked up by name.
                    color = ArgbColor.fromName(normalizeColorName(colorVal));
                }
            } catch (RuntimeException exception) {
                // The exception is logged and not rethrown, so callers always get a color object
                // back.
                Preconditions.log(exception);
            }

        return color;
    }

    /**
     * Positions in this table drive every switch in this class. Indices 0–10 are the property
     * names handled by applyProperty, 11 is the transform operation name, and 12–16 are the line
     * cap and line join keywords.
     */
    private static final NameTable attributeKeywords = new NameTable("fill", "fill-opacity", "fill-rule", "opacity", "stroke", "stroke-dasharray", "stroke-dashoffset", "stroke-linecap", "stroke-linejoin", "stroke-opacity", "stroke-width", "scale", "butt", "round", "square", "miter", "bevel");

    /**
     * Splits the value on spaces and commas, and turns a lone literal "null" into an empty array,
     * which renderElement does not apply because it needs more than one entry.
     */
    float[] parseDashArray(String valueString) {
        String[] values = StringHelper.split(valueString,new String[] {" ", ","}, 1);
            if (values.length == 1) {
                if ("null".equals(values[0])) {
                    return ByteArrayUtil.EMPTY;
                }
            }
            float[] floatValues = new float[values.length];
            Culture invariantCulture = Culture.invariant();
            for (int i = 0; i < values.length; i++) {
                // Each dash length is parsed with no axis hint and no element, then converted to a
                // float with the invariant culture.
                Float curVal = lengthResolver.parseLength(values[i], StringHelper.EMPTY, null);
                floatValues[i] = ValueConverter.ToSingle(curVal, invariantCulture);
            }

            return floatValues;
    }

    /**
     * Applies the element paint.
     *
     * @param contentGroup The base path.
     * @param svgElement The current element.
     * @param val The paint data.
     * @param size The document size.
     * @param canvas The current graphics.
     * @param textOptions The text options.
     */
    void applyPaint(ContentGroup contentGroup, SvgElement svgElement, String val, SizeF size, Canvas canvas,
                    TextOptions textOptions) {
        // Values that are not url(#id) references become a solid brush; references to ids that are
        // not in elementsById leave the fill unchanged.
        if (SvgElementRenderer.isUrlReference(val)) {
            String id = SvgElementRenderer.extractUrlId(val);
            if (elementsById.containsKey(id)) {
                SvgElement elem = elementsById.get_Item(id);
                Culture invariantCulture = Culture.invariant();
                ObjectHashtable attributes = elem.getAttributes();
                if ("linearGradient".equals(elem.tagName)) {
                    // The referenced gradient's children are written into this gradient's children
                    // by index. This overwrites entries at the same positions and changes elem
                    // itself for every later use.
                    if (attributes.containsKey("xlink:href")) {
                        String id2 = SvgElementRenderer.extractUrlId(attributes.get("xlink:href").toString());
                        if (elementsById.containsKey(id2)) {
                            SvgElement elem2 = elementsById.get_Item(id2);
                            for (int i = 0; i < elem2.children.size(); i++) {
                                elem.children.put(i, elem2.children.get(i));
                            }
                        }
                    }

                    ObjectList<ColorStop> colorStopList = new ObjectList();
                    // Every stop needs stop-color and offset attributes. stop-opacity multiplies
                    // the stop's alpha, and a percentage offset such as "40%" becomes 0.4.
                    for (int i = 0, size1 = elem.children.size(); i < size1; i++) {
                        SvgElement element = (SvgElement)elem.children.get(i);
                        if ("stop".equals(element.tagName)) {
                            ObjectHashtable stopAttributes = element.getAttributes();
                            Color color = Color.fromColor(parseColor(stopAttributes.get("stop-color").toString()));
                            if (stopAttributes.containsKey("stop-opacity")) {
                                color = new Color(TypeChecks.toAlpha(color.getAlpha() * ValueConverter.ToSingle(stopAttributes.get("stop-opacity").toString(), invariantCulture)), color.getRed(), color.getGreen(), color.getBlue());
                            }

                            float offset =  StringHelper.contains(stopAttributes.get("offset").toString(), percentSign) ? Float.parseFloat(StringHelper.replace(stopAttributes.get("offset").toString(), percentSign, StringHelper.EMPTY)) / 100 : Float.parseFloat(stopAttributes.get("offset").toString());
                            colorStopList.addItem(new ColorStop(color, offset));
                        }
                    }

                    // Without stops no brush is set. Otherwise the first offset is forced to 0
                    // and, when there are at least two stops, the last is forced to 1, so offsets
                    // 0.2, 0.5, 0.9 become 0, 0.5, 1.
                    if (colorStopList.size() > 0) {
                        if (colorStopList.get_Item(0).getOffset() != 0) {
                            colorStopList.get_Item(0).setOffset(0);
                        }

                        int lstCount = colorStopList.size();
                        if (lstCount > 1 && colorStopList.get_Item(lstCount - 1).getOffset() != 1) {
                            colorStopList.get_Item(lstCount - 1).setOffset(1);
                        }

                        // The bounds come from the geometry already in the group, so the path has
                        // to be built before its paint is applied.
                        RectangleF pathRect = SvgElementRenderer.getPathBounds(contentGroup).copy();
                        FloatPoint ptStart;
                        FloatPoint ptEnd;
                        // All four coordinates are needed. Otherwise the gradient runs
                        // horizontally from the bounds' left edge to its right edge at y 0.
                        if (attributes.containsKey("x1") && attributes.containsKey("x2") && attributes.containsKey("y1") && attributes.containsKey("y2")) {
                            float xCoord = lengthResolver.parseLength(attributes.get("x1").toString(), "x1", elem);
                            float yCoord = lengthResolver.parseLength(attributes.get("y1").toString(), "y1", elem);
                            float coord2 = lengthResolver.parseLength(attributes.get("x2").toString(), "x2", elem);
                            float y2Coord = lengthResolver.parseLength(attributes.get("y2").toString(), "y2", elem);
                            ptStart = new FloatPoint(xCoord, yCoord);
                            ptEnd = new FloatPoint(coord2, y2Coord);
                        } else {
                            ptStart = new FloatPoint(pathRect.getLeft(), 0);
                            ptEnd = new FloatPoint(pathRect.getRight(), 0);
                        }

                        RectangleF pathBounds = pathRect.copy();
                        // Bounds with zero height or zero width are widened by 0.01, so the brush
                        // bounds never collapse to a line or a point.
                        if (FloatChecks.floatEquals(pathBounds.getHeight(), 0)) {
                            pathBounds.setHeight(pathBounds.getHeight() + 0.01f);
                        }

                        if (FloatChecks.floatEquals(pathBounds.getWidth(), 0)) {
                            pathBounds.setWidth(pathBounds.getWidth() + 0.01f);
                        }

                        // The constructor takes the first and last stop colors, and the full stop
                        // list replaces them on the next steps.
                        LinearGradientBrush linearGradientBrush = new LinearGradientBrush(ptStart, ptEnd,
                                colorStopList.get_Item(0).getColor(), colorStopList.get_Item(colorStopList.size() - 1).getColor());
                        linearGradientBrush.setBounds(pathBounds);
                        linearGradientBrush.setColorStops(colorStopList.toArray(new ColorStop[0]));
                        linearGradientBrush.setWrapMode(1);
                        if (attributes.containsKey("gradientTransform")) {
                            linearGradientBrush.setTransform(MatrixConverter.convert(transformParser.resolveTransform(attributes.get("gradientTransform").toString(), size)));
                        }

                        contentGroup.setFill(linearGradientBrush);
                    }
                }

                // Checked separately from the linear branch; its else branch is where patterns are
                // handled.
                if ("radialGradient".equals(elem.tagName)) {
                    if (attributes.containsKey("xlink:href")) {
                        String id2 = SvgElementRenderer.extractUrlId(attributes.get("xlink:href").toString());
                        if (elementsById.containsKey(id2)) {
                            SvgElement elem2 = elementsById.get_Item(id2);
                            for (int i = 0, size1 = elem2.children.size(); i < size1; i++) {
                                elem.children.put(i, elem2.children.get(i));
                            }
                        }
                    }

                    RectangleF pathRect = SvgElementRenderer.getPathBounds(contentGroup);
                    // The default center is the bounds origin offset by LengthParser.parsePercent
                    // of 50 on each axis, and the default radius reuses the x offset.
                    float centerX = pathRect.getX() + LengthParser.parsePercent(pathRect, 50, false);
                    float centerY = pathRect.getY() + LengthParser.parsePercent(pathRect, 50, true);
                    float radiusX = LengthParser.parsePercent(pathRect, 50, false);
                    float focalX = 0;
                    float focalY = 0;
                    if (attributes.containsKey("cx")) {
                        String cxStr = attributes.get("cx").toString();
                        // cx is resolved against the bounds dimension. A percentage is shifted by
                        // the bounds origin and an absolute value is not, so if "50%" of a
                        // width-100 box resolves to 50 and the bounds start at x 10, the center is
                        // 60.
                        centerX = lengthResolver.parseLength(cxStr, "x", svgElement, pathRect.getDimension());
                        // percentages are taken relative to the bounds origin
                        if (cxStr.endsWith(percentSign)) {
                            centerX += pathRect.getX();
                        }
                    }

                    if (attributes.containsKey("cy")) {
                        String cyStr = attributes.get("cy").toString();
                        centerY = lengthResolver.parseLength(cyStr, "y", svgElement, pathRect.getDimension());
                        // percentages are taken relative to the bounds origin
                        if (cyStr.endsWith(percentSign)) {
                            centerY += pathRect.getY();
                        }
                    }

                    // The focal point defaults to (0, 0) and is never shifted by the bounds
                    // origin, even for percentages.
                    if (attributes.containsKey("fx")) {
                        focalX = lengthResolver.parseLength(attributes.get("fx").toString(), "x", svgElement, pathRect.getDimension());
                    }

                    if (attributes.containsKey("fy")) {
                        focalY = lengthResolver.parseLength(attributes.get("fy").toString(), "y", svgElement, pathRect.getDimension());
                    }

                    if (attributes.containsKey("r")) {
                        radiusX = lengthResolver.parseLength(attributes.get("r").toString(), "xy", svgElement, pathRect.getDimension());
                    }

                    // A style is added for every stop, but an offset only for stops that have an
                    // offset attribute. stop-color is copied into elemStyle.paint and stop-opacity
                    // is stored unchanged.
                    ObjectList<ElementStyle> stopStyles = new ObjectList<ElementStyle>();
                    FloatList numArray = new FloatList(10);
                    int count = elem.children.size();
                    for (int i = 0; i < count; i++) {
                        SvgElement element = (SvgElement)elem.children.get(i);
                        if ("stop".equals(element.tagName)) {
                            ElementStyle elemStyle = new ElementStyle();
                            ObjectHashtable stopAttributes = element.getAttributes();
                            if (stopAttributes.containsKey("offset")) {
                                String offsetText = stopAttributes.get("offset").toString();
                                if (StringHelper.contains(offsetText, percentSign)) {
                                    numArray.add(ValueConverter.ToSingle(StringHelper.replace(offsetText, percentSign, StringHelper.EMPTY), invariantCulture) / 100);
                                } else {
                                    numArray.add(ValueConverter.ToSingle(offsetText, invariantCulture));
                                }
                            }

                            if (stopAttributes.containsKey("stop-color")) {
                                parseColor(stopAttributes.get("stop-color").toString()).copyTo(elemStyle.paint);
                            }

                            if (stopAttributes.containsKey("stop-opacity")) {
                                elemStyle.opacity = ValueConverter.ToSingle(stopAttributes.get("stop-opacity").toString(), invariantCulture);
                            }

                            stopStyles.addItem(elemStyle);
                        }
                    }

                    // The style list is reversed while the offset list keeps document order;
                    // createGradientPaint pairs the two lists by index.
                    stopStyles.reverse();
                    ContentGroup mask = null;
                    // The mask attribute is read from the painted element, not from the gradient,
                    // and it resolves to that mask's first path child.
                    if (svgElement.getAttributes().containsKey("mask")) {
                        String maskID = SvgElementRenderer.extractUrlId(svgElement.getAttributes().get("mask").toString());
                        if (elementsById.containsKey(maskID)) {
                            mask = createClipGroup(elementsById.get_Item(maskID), size);
                        }
                    }

                    Matrix2 transform = null;
                    if (attributes.containsKey("gradientTransform")) {
                        // The first six entries of the resolved matrix become the Matrix2 passed
                        // on to the shading.
                        float[] matrix = transformParser.resolveTransform(attributes.get("gradientTransform").toString(), size).getElements();
                        transform = new Matrix2(matrix[0], matrix[1], matrix[2], matrix[3], matrix[4], matrix[5]);
                    }

                    // Without a mask, a closed rectangle is used. For rect elements it is twice
                    // the bounds size, centered on the center. For other elements it is a square
                    // of side 2r around the center: center (50,50) with r 20 gives (30, 30, 40,
                    // 40).
                    if (mask == null) {
                        Subpath subpath = new Subpath();
                        if (svgElement.tagName.equals("rect")) {
                            subpath.setGeometry(new PathGeometry(new RectangleF(centerX - pathRect.getWidth(), centerY - pathRect.getHeight(), pathRect.getWidth() * 2, pathRect.getHeight() * 2)));
                        } else {
                            subpath.setGeometry(new PathGeometry(new RectangleF(centerX - radiusX, centerY - radiusX, radiusX * 2, radiusX * 2)));
                        }
                        subpath.setClosed(true);
                        mask = new ContentGroup();
                        mask.addSubpath(subpath);
                    }

                    contentGroup.setFill(createGradientPaint(centerX, centerY, focalX, focalY, stopStyles.toArray(new ElementStyle[0]), numArray.toArray(), mask, transform));
                } else {
                    // A pattern does not change the group's fill. Its children are rendered onto a
                    // fresh Canvas, which is then passed to canvas.copyFrom.
                    if ("pattern".equals(elem.tagName)) {
                        if (elementsById.containsKey(id)) {
                            Canvas canvas2 = new Canvas();
                            Iterator iterator = elem.children.iterator();
                            try {
                                while (iterator.hasNext()) {
                                    KeyValuePair keyValuePair = (KeyValuePair) iterator.next();
                                    // Children are stored as key/value pairs, and each value is
                                    // rendered as an SvgElement.
                                    referenceResolver.getRenderContext().renderElement(((SvgElement)keyValuePair.getValue()), canvas2, size, false, true, textOptions);
                                }
                            } finally {
                                if (TypeChecks.castTo(iterator, Disposable.class)) {
                                    ((Disposable) iterator).dispose();
                                }
                            }

                            canvas.copyFrom(canvas2);
                        }
                    }
                }
            }
        } else {
            // val is a direct color value like "#000000" or "black"
            contentGroup.setFill(new SolidBrush(ColorUtil.toColor(parseColor(val))));
        }
    }

    /**
     * Requires at least one style and at least as many offsets as styles, because
     * offsets[styles.length - 1] is read directly. Each style is paired with the offset at the
     * same index.
     */
    static RadialShading createGradientPaint(float centerX, float centerY, float focalX, float focalY, ElementStyle[] styles, float[] offsets, ContentGroup mask, Matrix2 matrix) {
        int colorStopCount = styles.length;
        boolean noOffset0 = false;
        boolean noOffset1 = false;
        // Missing end stops are added by repeating the edge colors. Offsets [0.2, 0.8] with two
        // styles give four stops, at 0, 0.2, 0.8 and 1.
        if (offsets[0] > 0) {
            colorStopCount++;
            noOffset0 = true;
        }

        if (offsets[styles.length - 1] < 1) {
            colorStopCount++;
            noOffset1 = true;
        }

        FloatPoint center = new FloatPoint(centerX, centerY);
        RadialShading radialShading = new RadialShading(mask, center);
        radialShading.setFocalPoint(new FloatPoint(focalX, focalY));
        radialShading.setColorStops(new ColorStop[colorStopCount]);
        radialShading.setWrapMode(4);
        // matrix is null when the gradient has no gradientTransform.
        radialShading.setTransform(matrix);
        int stopIndex = 0;
        ColorStop[] stopList = radialShading.getColorStops();
        if (noOffset0) {
            ElementStyle elemStyle = styles[0];
            // Alpha is the opacity times 255, rounded, and each color channel is masked to its low
            // eight bits before Color.fromArgb.
            stopList[0] = new ColorStop(Color.fromArgb(TypeChecks.toInt(MathUtils.round(elemStyle.opacity * 255)), elemStyle.paint.red() & 0xff, elemStyle.paint.green() & 0xff, elemStyle.paint.blue() & 0xff), 0);
            stopIndex = 1;
        }

        for (int i = 0; i < styles.length; i++) {
            ElementStyle elemStyle = styles[i];
            stopList[stopIndex + i] = new ColorStop(Color.fromArgb(TypeChecks.toInt(MathUtils.round(elemStyle.opacity * 255)), elemStyle.paint.red() & 0xff, elemStyle.paint.green() & 0xff, elemStyle.paint.blue() & 0xff), offsets[i]);
        }

        if (noOffset1) {
            ElementStyle elemStyle2 = styles[styles.length - 1];
            // The padded end stop always takes the last slot, colorStopCount - 1, whether or not a
            // start stop was added.
            stopList[colorStopCount - 1] = new ColorStop(Color.fromArgb(TypeChecks.toInt(MathUtils.round(elemStyle2.opacity * 255)), elemStyle2.paint.red() & 0xff, elemStyle2.paint.green() & 0xff, elemStyle2.paint.blue() & 0xff), 1);
        }

        return radialShading;
    }

    /**
     * Returns the first path child parsed as a ContentGroup and ignores all other children. It
     * returns null when there is no path child, in which case applyPaint builds its own rectangle
     * clip.
     */
    private ContentGroup createClipGroup(SvgElement maskElement, SizeF size) {
        Iterator iterator = maskElement.children.iterator();
        try {
            while (iterator.hasNext()) {
                SvgElement childElement = TypeChecks.castTo(((KeyValuePair) iterator.next()).getValue(), SvgElement.class);
                if (childElement != null && "path".equals(childElement.tagName)) {
                    return referenceResolver.parsePathData(childElement, size, lengthResolver);
                }
            }

            return null;
        } finally {
            if (TypeChecks.castTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void registerColorAliases() {
        colorAliases.addItem("grey", "gray");
    }

    /**
     * Lowercases the name and then replaces each alias anywhere inside it, so "DarkGrey" becomes
     * "darkgray".
     */
    private String normalizeColorName(String colorName) {
        String result = colorName.toLowerCase();
        Iterator iterator = colorAliases.iterator();
        while (iterator.hasNext()) {
            KeyValuePair colorAlias = (KeyValuePair) iterator.next();
            result = result.replace((CharSequence) colorAlias.getKey(), (CharSequence) colorAlias.getValue());
        }
        return result;
    }

}
