/*
 * Turns SVG text content into canvas items: plain text runs drawn with system or downloaded fonts,
 * or per-character glyph paths taken from SVG fonts or bundled glyph tables. A text element's
 * style is resolved from its parent and itself. addText or addSpanText then picks a route: glyph
 * paths when the family names a registered SVG face or a rotate attribute meets a bundled family,
 * a bundled Arial glyph run for excluded families, and a TextElement otherwise. A shared pen
 * position in currentX and currentY carries across calls. resetPosition or the parent's x and y
 * set it, text-anchor shifts it, and each run advances it by its width, so calls must follow
 * document order. SVG faces registered by loadFontFaces and font bytes cached by resolveFontFamily
 * live as long as the instance and are reused by later runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.encoding3.FontRepository2;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;

import com.aspose.python.pdf.internal.imaging.internal.graphics.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.converters.AttributeUtil;
import com.aspose.python.pdf.internal.imaging.internal.format.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PathData;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.options.TextOptions;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.imaging.internal.svgfonts.FontTable;
import com.aspose.python.pdf.internal.font5.GlyphData;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgElement;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brushes;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontStyle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RectF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.cff.CachedFont;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontFactory;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontUtil;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.regex.RegexGroup;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.imaging.internal.context.FontRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.FontRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.context.FontSource2;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontObject;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontObjectType;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontStream;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontStreamKey;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Iterator;

/**
 Renders SVG text: character-to-glyph mapping for SVG fonts,
 text-decoration rendering, and textLength justification.
 */
class SvgTextRenderer {
    /**
     * Supplies the font provider that resolveFontFamily scans for declared font objects; when it
     * has none, remote font sources are never fetched.
     */
    private final FontRepository2 fontRepository;
    /**
     * Creates Font2 instances from a family, size and style bits, both for measuring and for plain
     * text runs.
     */
    private final EffectFactory fontProvider;
    private final SvgRenderer renderer;
    private final LengthParser lengthParser;
    private final TransformParser transformParser;
    /**
     * Splits a CSS font shorthand into style, variant, weight, size, line-height and family
     * groups; resolveStyle reads the style, weight, size and family groups.
     */
    private final RegexPattern fontShorthandPattern;
    /**
     * Raw font bytes keyed by the exact font-family attribute value. resolveFontFamily fills it
     * when it fetches a remote source, and buildTextRun reads it so the downloaded face is used
     * instead of the provider.
     */
    private final Dictionary<String, byte[]> fontData;
    /**
     * SVG font faces keyed by family name. loadFontFaces and the rotate branch of addText add to
     * it; addText, addSpanText, addPositionedGlyphs and addUseElement look glyphs up in it.
     * Entries are never removed, so a face built once serves every later run.
     */
    private final Dictionary<String, FontFace> fontFaces;
    /**
     * Maps ids referenced by use elements to glyph ids in a face's glyphsById; this class only
     * reads it, and getSymbolIds exposes it for filling.
     */
    private final Dictionary<String, String> symbolIds;
    /**
     * Families, compared case-insensitively, that addText draws with the bundled Arial glyph run
     * instead of a font.
     */
    private final String[] excludedFonts;
    private final FontFileLoader fontFileLoader;
    private static final float defaultFontSize = 10;
    private static final String defaultFontFamily = "Times-Roman";
    /**
     * Small-caps text is uppercased and its size divided by this value; for example, size 13
     * becomes 13 / 1.3 = 10.
     */
    private static final float smallCapsScale = 1.3F;
    /**
     * Fraction of the font size used for the measuring font in measureCharWidth and for the
     * overline offset above the baseline.
     */
    private static final float glyphSizeRatio = 0.8F;
    /**
     * Scale applied to bundled glyph outlines in addGlyphRun.
     */
    private static final float glyphScale = 0.01F;
    /**
     * Formats numbers written into attribute and transform strings with a fixed culture, so the
     * output does not depend on the default locale.
     */
    private static final Culture defaultCulture = new Culture("en-US");
    private static final String defaultFamily = "Arial";
    /**
     * Pen position shared by all text calls. resetPosition and addSpanText set it, applyTextAnchor
     * shifts it left, and each drawn run advances currentX by its width, so the next run starts
     * where the previous one ended.
     */
    private float currentX = 0;
    private float currentY = 0;
    private static final String STROKE = "stroke";
    private static final String TEXT_LENGTH = "textLength";
    /**
     * Horizontal advance accumulated across addUseElement calls; each drawn glyph adds 0.7 times
     * its size.
     */
    private float useOffset = 0;

    public float getUseOffset() {
        return useOffset;
    }

    /**
     * Replaces the accumulated use-element advance that the next addUseElement call adds to its x.
     */
    public void setUseOffset(float offset) {
        useOffset = offset;
    }

    /**
     * Returns the instance's own map, so entries added by callers are the ones addUseElement
     * resolves.
     */
    public Dictionary<String, String> getSymbolIds() {
        return symbolIds;
    }

    /**
     * A new instance starts with no SVG faces, no cached font bytes, the pen at 0, 0 and a use
     * offset of 0.
     */
    SvgTextRenderer(SvgRenderer renderer, LengthParser lengthParser, TransformParser transformParser,
            FontFileLoader fontFileLoader, FontRepository2 fontRepository, EffectFactory fontProvider) {
        // The second argument is passed through as regex options. Every group is optional, so the
        // pattern also matches an empty value, and family takes whatever remains. For example,
        // "italic bold 12px Arial, serif" gives style italic, weight bold, size 12px and family
        // "Arial, serif".
        this.fontShorthandPattern = new RegexPattern(
                "\\s*(?<style>normal|italic|oblique)?\\s*(?<variant>normal|small\\-caps)?\\s*(?<weight>normal|bold|100|200|300|400|500|600|700|800|900)?\\s*(?<size>\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(?<height>/+\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(?<family>.*\\s*)",
                74);
        this.fontData = new Dictionary<String, byte[]>();
        this.fontFaces = new Dictionary<String, FontFace>();
        this.symbolIds = new Dictionary<String, String>();
        // Only this one family name is routed away from normal font rendering.
        this.excludedFonts = new String[]{"ArialCustom"};

        this.lengthParser = lengthParser;
        this.transformParser = transformParser;
        this.renderer = renderer;
        this.fontFileLoader = fontFileLoader;

        this.fontRepository = fontRepository;
        this.fontProvider = fontProvider;
    }

    /**
     Creates a font for the given style through the font provider.
     */
    private static Font2 createFontForStyle(TextStyle ctx, int fontStyle,
            EffectFactory fontProvider) {
        // Style bits are passed straight through; measureTextWidth falls back to Arial when this
        // returns null.
        return fontProvider.createFont(ctx.family, ctx.size, fontStyle);
    }

    /**
     Measures the width of a text string using the current font state.
     */
    private static float measureTextWidth(String text, TextStyle ctx, EffectFactory fontProvider) {
        try {
            // Measures with style bits 0, so bold or italic do not change the width reported here;
            // a null font falls back to Arial at the same size.
            Font2 font = createFontForStyle(ctx, 0, fontProvider);
            if (font == null) {
                font = fontProvider.createFont(defaultFamily, ctx.size, 0);
            }

            SizeF stringSize = font.measureString(text);
            return stringSize.getWidth();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     Removes spaces, carriage returns, newlines and tabs from the text.
     */
    static String stripWhitespace(String text) {
        // Each call removes every occurrence of one character, so " a\tb\n" becomes "ab"; other
        // whitespace, such as non-breaking spaces, is kept.
        text = StringHelper.replace(text, " ", StringHelper.EMPTY);
        text = StringHelper.replace(text, "\r", StringHelper.EMPTY);
        text = StringHelper.replace(text, "\n", StringHelper.EMPTY);
        text = StringHelper.replace(text, "\t", StringHelper.EMPTY);
        return text;
    }

    /**
     Renders the text of an element, using glyph paths when an SVG font matches its family.
     */
    void addText(SvgElement element, Canvas canvas, SizeF viewportSize, TextOptions options) {
        // Any runtime failure is logged and the element is skipped; the pen keeps whatever changes
        // were made before the failure.
        try {
            // resolveStyle modifies and returns the parent style object it is given, so
            // parentStyle and style are the same object when resolution succeeds.
            TextStyle parentStyle = resolveStyle(element.getParent(), null, viewportSize);
            TextStyle style = resolveStyle(element, parentStyle, viewportSize);
            // Anchoring shifts currentX before x is captured below, so with middle or end the run
            // starts left of the original position.
            applyTextAnchor(element, style);

            // A rotate attribute combined with a family from the bundled table forces per-glyph
            // rendering, because addGlyphPath adds the rotation to each glyph's own transform.
            if (element.getAttributes().containsKey("rotate") &&
                    FontTable.getAllowedFamilies().contains(style.family)) {
                // The face is built once per family and cached in fontFaces, where later runs
                // naming that family also find it.
                if (!fontFaces.containsKey(style.family)) {
                    FontFace face = new FontFace();
                    FontTable ft = new FontTable();
                    ObjectHashtable availableGlyphs;
                    // Only Arial, Times and Courier have bundled tables; any other allowed family
                    // returns here without drawing anything.
                    if ((defaultFamily.equals(style.family))) {
                        availableGlyphs = ft.arialGlyphs();
                    } else if ((("Times".equals(style.family)))) {
                        availableGlyphs = ft.timesGlyphs();
                    } else if ((("Courier".equals(style.family)))) {
                        availableGlyphs = ft.courierGlyphs();
                    } else {
                        return;
                    }

                    face.setFamily(style.family);
                    // Units per em are stored as a string, the form loadFontFaces reads from SVG,
                    // so addPositionedGlyphs treats both sources alike.
                    face.setUnitsPerEm(FloatChecks.format(ft.getDefaultUnitsPerEm(), defaultCulture));

                    // The first path seen for a character wins; later duplicates from the table
                    // are ignored.
                    Iterator glyphIterator = availableGlyphs.iterator();
                    try {
                        while (glyphIterator.hasNext()) {
                            KeyValuePair entry = (KeyValuePair) glyphIterator.next();
                            if (!face.glyphsByUnicode.containsKey(entry.getKey().toString())) {
                                face.glyphsByUnicode.put(entry.getKey().toString(),
                                        ((GlyphData) entry.getValue()).getPath());
                            }
                        }
                    } finally {
                        // The iterator is disposed when it supports disposal, whether or not the
                        // copy completed.
                        if (TypeChecks.isInstance(glyphIterator, Disposable.class)) {
                            ((Disposable) glyphIterator).dispose();
                        }
                    }

                    fontFaces.addItem(style.family, face);
                }

                // Glyphs start at the pen position, and addPositionedGlyphs advances currentX
                // itself.
                addPositionedGlyphs(element, canvas, viewportSize, style.family, style, currentX, currentY, options);
                return;
            }

            // Each registered SVG face is tested against the element's font-family list; the first
            // face found in the list draws the text as glyph paths and ends the call.
            Iterator faceIterator = fontFaces.iterator();
            try {
                while (faceIterator.hasNext()) {
                    KeyValuePair fontFace = (KeyValuePair) faceIterator.next();
                    if (element.getAttributes().containsKey("font-family")) {
                        // List entries are compared exactly as split on commas, without trimming
                        // or unquoting, so an entry must equal the face key character for
                        // character.
                        ObjectList<String> fontFamilies = new ObjectList<String>(
                                StringHelper.splitParts(element.getAttributes().get("font-family").toString(),
                                        new String[]{","},
                                        1));

                        if (fontFamilies.containsItem((String) fontFace.getKey())) {
                            addPositionedGlyphs(element, canvas, viewportSize, (String) fontFace.getKey(), style,
                                    currentX, currentY, options);
                            return;
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(faceIterator, Disposable.class)) {
                    ((Disposable) faceIterator).dispose();
                }
            }

            // From here on the element is drawn with a regular font; x and y capture the pen after
            // anchoring.
            String textValue = getTransformedText(element);
            float x = currentX;
            float y = currentY;

            ObjectHashtable parentAttrs = element.getParent().getAttributes();

            // The parent's fill is applied first and the element's own fill afterwards, so the
            // element's colour wins when both are present.
            if (parentAttrs.containsKey("fill")) {
                renderer.getStyleApplier().resolveColor(parentAttrs.get("fill").toString()).setPaint(style.fillBrush);
            }

            if (element.getAttributes().containsKey("fill")) {
                renderer.getStyleApplier()
                        .resolveColor(element.getAttributes().get("fill").toString()).setPaint(style.fillBrush);
            }

            // Small caps come only from the parent's font-variant, never from the element itself.
            if (parentAttrs.containsKey("font-variant") &&
                    StringHelper.equalsIgnoreCase(parentAttrs.get("font-variant").toString(), "small-caps")) {
                textValue = StringHelper.toUpper(textValue);
                style.size = MathUtils.roundFloat(style.size / smallCapsScale);
            }

            // The gap per character boundary is stored in textLength; for example, a target of
            // 120, a natural width of 100 and 5 characters give (120 - 100) / 4 = 5. Nothing is
            // stored when the text already fills the target.
            if (parentAttrs.containsKey(TEXT_LENGTH)) {
                float targetLength = lengthParser.parseLength(
                        parentAttrs.get(TEXT_LENGTH).toString(), TEXT_LENGTH, element);
                float naturalWidth = measureTextWidth(textValue, style, fontProvider);

                if (targetLength > naturalWidth) {
                    style.textLength = (targetLength - naturalWidth) / (textValue.length() - 1);
                }
            }

            // Excluded families return here after drawing bundled Arial glyphs, and currentX is
            // not advanced on this path.
            for (String excludedFont : excludedFonts) {
                if (StringHelper.equalsIgnoreCase(style.family, excludedFont)) {
                    addGlyphRun(element, canvas, textValue, x, y, style, viewportSize, options);
                    return;
                }
            }

            // The identity transform is set first, so the text has a defined matrix when the
            // element has no transform attribute.
            TextElement textElement = buildTextRun(style, textValue, x, y);
            textElement.setTransform(new Matrix2(1, 0, 0, 1, 0, 0));

            if (element.getAttributes().containsKey("transform")) {
                transformParser.applyTransform(element, textElement, viewportSize);
            }

            canvas.add(textElement);
            // Advancing by the measured width lets the next span continue right after this run.
            currentX += measureTextWidth(textValue, style, fontProvider);
        } catch (RuntimeException ex) {
            Preconditions.log("Error in addText : " + ex.getMessage());
            Preconditions.log(ex);
        }
    }

    /**
     Renders each character as a glyph path from the SVG font registered for the family,
     then draws any text decoration.
     */
    void addPositionedGlyphs(SvgElement element, Canvas canvas, SizeF viewportSize, String family, TextStyle style,
            float x, float y, TextOptions options) {
        // averageWidth holds only the current character's width, and offset advances by it, so
        // offset and currentX move in step.
        String textValue = getTransformedText(element);
        float offset = x;
        float originalX = offset;

        float averageWidth = 0;
        // Callers pass a family key they already found in fontFaces.
        FontFace familyGlyphs = fontFaces.get_Item(family);

        int length = textValue.length();
        // n_s converts glyph units to user units and stays 1 when the face has no units-per-em;
        // for example, size 20 with 1000 units per em gives 0.02.
        float n_s = 1;
        float charWidth = 0;
        char current;
        Culture invariant = Culture.getInvariant();
        for (int i = 0; i < length; i++) {
            current = textValue.charAt(i);

            // A space gets half the font size, 10 for size 20, instead of a bitmap measurement.
            if (!(current == ' ')) {
                charWidth = measureCharWidth(current, style);
            } else {
                charWidth = style.size / 2;
            }

            averageWidth = charWidth;
            if (!StringHelper.isNullOrEmpty(familyGlyphs.getUnitsPerEm())) {
                n_s = style.size / ValueConverter.toSingle(familyGlyphs.getUnitsPerEm(), invariant);
            }

            // Characters without their own glyph use the path stored under the "missing-glyph" key
            // by loadFontFaces.
            if (familyGlyphs.glyphsByUnicode.containsKey(CharHelper.toString(current))) {
                addGlyphPath(element,
                        familyGlyphs.glyphsByUnicode.get(CharHelper.toString(current)).toString(), n_s, offset, y, canvas,
                        viewportSize, true, options);
            } else {
                addGlyphPath(element, familyGlyphs.glyphsByUnicode.get("missing-glyph").toString(), n_s, offset, y,
                        canvas, viewportSize, true, options);
            }

            // offset is the drawing position of the next glyph, while currentX keeps the shared
            // pen position for later runs.
            offset += averageWidth;
            currentX += (float) charWidth;
        }

        // One rectangle is drawn when any decoration is set. Its vertical placement prefers
        // underline, then overline, then line-through, so only one of them appears when several
        // are set.
        if (style.underline || style.overline || style.lineThrough) {
            // A synthetic rect element carries the decoration, so it goes through the same
            // rendering, fill and transform handling as other shapes.
            SvgElement elementClone = new SvgElement("rect", new ObjectHashtable(), null);
            elementClone.getAttributes().put(STROKE, "none");
            if (element.getAttributes().containsKey("fill")) {
                elementClone.getAttributes().put("fill", element.getAttributes().get("fill").toString());
            } else {
                elementClone.getAttributes().put("fill", "none");
            }
            elementClone.getAttributes().put("x", FloatChecks.format(originalX, defaultCulture));

            // Offsets from the baseline for size 20 are y + 2 for underline, y - 16 for overline
            // and about y - 6.67 for line-through; the bar is 20 / 14, about 1.43, thick.
            if (style.underline) {
                elementClone.getAttributes().put("y", FloatChecks.format(y + style.size / 10, defaultCulture));
            } else if (style.overline) {
                elementClone.getAttributes().put("y", FloatChecks.format(y - style.size * glyphSizeRatio, defaultCulture));
            } else if (style.lineThrough) {
                elementClone.getAttributes().put("y", FloatChecks.format(y - style.size / 3, defaultCulture));
            }

            // The width is the distance the pen moved over this run, which equals the summed
            // character widths when x was the pen position on entry.
            elementClone.getAttributes().put("width", FloatChecks.format(currentX - x, defaultCulture));
            elementClone.getAttributes().put("height", FloatChecks.format(style.size / 14, defaultCulture));
            if (element.getAttributes().containsKey("transform")) {
                elementClone.getAttributes().put("transform", element.getAttributes().get("transform").toString());
            }

            // The rect carries the element's transform, so the decoration follows the same mapping
            // as the glyphs.
            renderer.renderClipped(elementClone, canvas, viewportSize, true, options);
        }
    }

    /**
     Builds a TextElement with the specified style and position.
     */
    private TextElement buildTextRun(TextStyle style, String text, float x, float y) {
        TextElement textElement = null;
        Font2 font = null;
        int styleWrite = 0;

        // Style bits are combined with OR; line-through and underline set the same bit, so both
        // together give the same value as either one.
        if (style.italic) {
            styleWrite = styleWrite | 2;
        }

        if (style.bold) {
            styleWrite = styleWrite | 1;
        }

        if (style.lineThrough) {
            styleWrite = styleWrite | 8;
        }

        if (style.underline) {
            styleWrite = styleWrite | 8;
        }

        // A family with bytes cached by resolveFontFamily is built from those bytes; any other
        // family comes from the font provider.
        if (fontData.containsKey(style.family)) {
            CachedFont cachedFont = new CachedFont(fontData.get_Item(style.family));
            FontFactory fontFactory = new FontFactory();
            font = new Font2(style.size, styleWrite, fontFactory.createFace(cachedFont, style.family));
        } else {
            font = createFontForStyle(style, styleWrite, fontProvider);
        }

        SizeF size = font.measureString(text);

        // The fill brush is passed for both brush arguments, and toByteCode converts the render
        // mode.
        textElement = new TextElement(font, AttributeUtil.toBrush(style.fillBrush),
                AttributeUtil.toBrush(style.fillBrush), style.strokeWidth, new FloatPoint(x, y),
                text, size, 0, toByteCode(style.renderMode));
        float textSize = 0;

        // An explicit textLength takes precedence over letter-spacing; single-character text skips
        // both because there is no gap to adjust.
        if (!FloatChecks.isEqual(style.textLength, 0) && text.length() > 1) {
            textSize = font.measureString(text).getWidth();
            if (!FloatChecks.isEqual(style.textLength, textSize)) {
                // spacing is subtracted from every character's advance. For example, a width of
                // 100, a textLength of 80 and 5 characters give (100 - 80) / 4 = 5, so each
                // advance shrinks by 5; a textLength above the width gives a negative spacing that
                // widens the advances.
                float spacing = (textSize - style.textLength) / (text.length() - 1);
                PathData.PathBuilder builder = new PathData.PathBuilder();
                char arrChar;
                for (int index = 0; index < text.length(); index++) {
                    arrChar = text.charAt(index);
                    float advanceWidth = font.getMetrics().measureChar(arrChar, font.getSize());
                    // Each point carries only the adjusted horizontal advance of one character,
                    // with zero for the remaining values.
                    builder.addPoint(null, (float) advanceWidth - spacing, 0, 0);
                }
                textElement.setPathData(builder.build());
            }
        } else if (!FloatChecks.isEqual(style.letterSpacing, 0) && text.length() > 1) {
            PathData.PathBuilder builder = new PathData.PathBuilder();
            char arrChar;
            for (int index = 0; index < text.length(); index++) {
                arrChar = text.charAt(index);
                float advanceWidth = font.getMetrics().measureChar(arrChar, font.getSize());
                // Letter spacing is added to every advance, the last character's included.
                builder.addPoint(null, (float) advanceWidth + style.letterSpacing, 0, 0);
            }
            textElement.setPathData(builder.build());
        }

        return textElement;
    }

    /**
     Renders the text of an element positioned by its parent's x, y, dx and dy attributes.
     Errors are ignored.
     */
    void addSpanText(SvgElement element, Canvas canvas, SizeF viewportSize, TextOptions options) {
        try {
            // Position attributes are read from the parent, not the element; x and y replace the
            // pen position and dx and dy then add to it, with lengths parsed without the viewport
            // size.
            SvgElement parent = element.getParent();
            // Parent and element styles are resolved in one chain, so the element's attributes
            // override the inherited values.
            TextStyle style = resolveStyle(element, resolveStyle(parent, null, viewportSize), viewportSize);
            String textValue = getTransformedText(element);

            if (parent.getAttributes().containsKey("x")) {
                this.currentX = lengthParser.parseLength(parent.getAttributes().get("x").toString(), "x", element);
            }

            if (parent.getAttributes().containsKey("dx")) {
                this.currentX += lengthParser.parseLength(parent.getAttributes().get("dx").toString(), "dx", element);
            }

            if (parent.getAttributes().containsKey("y")) {
                this.currentY = lengthParser.parseLength(parent.getAttributes().get("y").toString(), "y", element);
            }

            if (parent.getAttributes().containsKey("dy")) {
                this.currentY += lengthParser.parseLength(parent.getAttributes().get("dy").toString(), "dy", element);
            }

            // The anchor shift is applied after positioning, so middle and end move the run
            // relative to the new x.
            applyTextAnchor(element, style);
            float x = this.currentX;
            float y = this.currentY;

            // As in addText, the first registered face named in the element's font-family list
            // draws the text as glyph paths.
            Iterator faceIterator = fontFaces.iterator();
            try {
                while (faceIterator.hasNext()) {
                    KeyValuePair fontFace = (KeyValuePair) faceIterator.next();
                    if (element.getAttributes().containsKey("font-family")) {
                        ObjectList<String> fontFamilies = new ObjectList<String>(
                                StringHelper.splitParts(element.getAttributes().get("font-family").toString(),
                                        new String[]{","},
                                        1));

                        if (fontFamilies.containsItem((String) fontFace.getKey())) {
                            addPositionedGlyphs(element, canvas, viewportSize, (String) fontFace.getKey(), style,
                                    this.currentX, this.currentY, options);
                            return;
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(faceIterator, Disposable.class)) {
                    ((Disposable) faceIterator).dispose();
                }
            }

            ObjectHashtable parentAttrs = element.getParent().getAttributes();

            if (parentAttrs.containsKey("font-variant") &&
                    StringHelper.equalsIgnoreCase(parentAttrs.get("font-variant").toString(), "small-caps")) {
                textValue = StringHelper.toUpper(textValue);
                style.size = MathUtils.roundFloat(style.size / smallCapsScale);
            }

            // Unlike addText, the parsed textLength is stored as the target width itself, which
            // buildTextRun compares with the measured width.
            if (parentAttrs.containsKey(TEXT_LENGTH)) {
                style.textLength = lengthParser.parseLength(parentAttrs.get(TEXT_LENGTH).toString(), TEXT_LENGTH,
                        element);
            }

            TextElement textElement = buildTextRun(style, textValue, x, y);

            // A transform wraps the run in its own group canvas, so the matrix applies only to
            // this text.
            if (element.getAttributes().containsKey("transform")) {
                Canvas group = new Canvas();
                group.add(textElement);
                group.setTransform(MatrixConverter.toMatrix(transformParser.parseTransform(
                        element.getAttributes().get("transform").toString(), viewportSize)));
                canvas.add(group);
            } else {
                canvas.add(textElement);
            }

            // The pen advances by the run's width. Any runtime failure above skips the rest
            // silently, without logging.
            this.currentX += measureTextWidth(textValue, style, fontProvider);
        } catch (RuntimeException e) {
        }
    }

    /**
     Shifts the current x position according to the parent's text-anchor.
     */
    private void applyTextAnchor(SvgElement element, TextStyle style) {
        // Only middle and end move the pen; start and any other value leave it. For middle with a
        // width of 60, the pen moves 30 to the left.
        if (element.getParent().getAttributes().containsKey("text-anchor")) {
            String anchor = element.getParent().getAttributes().get("text-anchor").toString();
            if ("middle".equals(anchor)) {
                // The width is measured on the transformed text with the already resolved style.
                float width = measureTextWidth(getTransformedText(element), style, fontProvider);
                currentX -= width / 2;
            } else if ("end".equals(anchor)) {
                float width = measureTextWidth(getTransformedText(element), style, fontProvider);
                currentX -= width;
            }
        }
    }

    /**
     Returns the element's text with the parent's text-transform applied.
     */
    private static String getTransformedText(SvgElement element) {
        // text-transform is read from the parent and compared in lower case; values other than
        // uppercase and lowercase leave the text unchanged.
        String text = StringHelper.normalize(element.text);
        if (!element.getParent().getAttributes().containsKey("text-transform")) {
            return text;
        }

        String transform = element.getParent().getAttributes().get("text-transform").toString().toLowerCase();
        if ("uppercase".equals(transform)) {
            text = StringHelper.toUpper(text);
        } else if ("lowercase".equals(transform)) {
            text = StringHelper.toLower(text);
        }

        return text;
    }

    /**
     Sets the current position from the element's x, y, dx and dy attributes.
     */
    void resetPosition(SvgElement element, SizeF viewportSize) {
        // A missing x or y restarts the pen at 0 instead of keeping the previous run's position,
        // and dx and dy are relative to the value just set, so x=10 with dx=5 gives 15. Lengths
        // are resolved against the viewport size.
        if (element.getAttributes().containsKey("x")) {
            currentX = lengthParser.parseViewportLength(element.getAttributes().get("x").toString(), "x", element,
                    viewportSize);
        } else {
            currentX = 0;
        }

        if (element.getAttributes().containsKey("dx")) {
            currentX += lengthParser.parseViewportLength(element.getAttributes().get("dx").toString(), "dx", element,
                    viewportSize);
        }

        if (element.getAttributes().containsKey("y")) {
            currentY = lengthParser.parseViewportLength(element.getAttributes().get("y").toString(), "y", element,
                    viewportSize);
        } else {
            currentY = 0;
        }

        if (element.getAttributes().containsKey("dy")) {
            currentY += lengthParser.parseViewportLength(element.getAttributes().get("dy").toString(), "dy", element,
                    viewportSize);
        }
    }

    /**
     Measures a character by drawing it on a white bitmap and finding the rightmost non-white column.
     */
    private static float measureCharWidth(char c, TextStyle style) {
        try {
            // A space returns the full font size at once, because it leaves no pixels to scan.
            if (c == ' ') {
                return style.size;
            }

            // The canvas is a square twice the font size on each side, while the glyph is drawn at
            // 0.8 of the size from the top-left corner.
            float size = style.size * 2;
            RectF bounds = new RectF(0, 0, size, size);
            Bitmap bitmap = new Bitmap(TypeChecks.toInt32(MathUtils.ceiling(size)),
                    TypeChecks.toInt32(MathUtils.ceiling(size)), 137224);
            try {
                GraphicsContext graphics = GraphicsContext.fromImage(bitmap);
                try {
                    // A white background makes any non-white pixel count as ink.
                    graphics.fillRectangle(Brushes.getWhite(), bounds);
                    graphics.drawString(CharHelper.toString(c), new FontLoader(style.family, style.size * glyphSizeRatio),
                            Brushes.getBlack(), new FloatPoint(0, 0));
                } finally {
                    graphics.dispose();
                }

                // Columns are scanned from the right edge, so the first inked column found gives
                // the width. For size 10 the scan starts at column 19, and a glyph whose rightmost
                // ink is in column 6 returns 7.
                for (int column = TypeChecks.toInt32(MathUtils.ceiling(size - 1)); column >= 0; column--) {
                    for (int row = TypeChecks.toInt32(MathUtils.ceiling(size - 1)); row >= 0; row--) {
                        ArgbColor pixel = bitmap.getPixel(column, row);
                        if ((pixel.getR() & 0xff) < 255 || (pixel.getG() & 0xff) < 255
                                || (pixel.getB() & 0xff) < 255) {
                            return column + 1;
                        }
                    }
                }
            } finally {
                bitmap.dispose();
            }

            // A character that leaves no ink returns the full canvas width, twice the font size;
            // any failure returns 0.
            return size;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     Wraps glyph path data in a path element with the glyph's transform and renders it.
     */
    private void addGlyphPath(SvgElement element, String pathData, float fontSize, float x, float y, Canvas canvas,
            SizeF viewportSize, boolean addSpace, TextOptions options) {
        // Builds the attributes of a synthetic path element that holds the glyph outline and a
        // transform placing it at x, y.
        Dictionary<String, String> attributes = new Dictionary<String, String>();
        attributes.addItem("d", pathData);

        // The element's own transform comes first in the list, so it is applied outermost, after
        // the translation, rotation and scaling that follow.
        String transformValue = StringHelper.EMPTY;
        if (element.getAttributes().containsKey("transform")) {
            transformValue = StringHelper.concat(transformValue, element.getAttributes().get("transform"));
        }

        // Numbers are written with the invariant culture, so the transform list always uses period
        // decimals.
        transformValue = StringHelper.concat(transformValue, StringHelper.concat(
                " translate(",
                ValueConverter.toString(x, Culture.getInvariant()),
                ",",
                ValueConverter.toString(y, Culture.getInvariant()),
                ")"));

        // The element's rotate value sits between translation and scaling, so each glyph turns
        // about its own origin at x, y.
        if (element.getAttributes().containsKey("rotate")) {
            String rotateValue = element.getAttributes().get("rotate").toString();
            transformValue = StringHelper.concat(transformValue, StringHelper.concat(" rotate(", rotateValue, ")"));
        }

        // With addSpace true the y factor is negated, as in scale(0.02,-0.02), which flips the
        // glyph vertically; SVG font outlines use an upward y axis while user space points down.
        transformValue = StringHelper.concat(transformValue, StringHelper.concat(
                " scale(",
                ValueConverter.toString(fontSize, Culture.getInvariant()),
                ","));

        if (addSpace) {
            transformValue = StringHelper.concat(transformValue, "-");
        }

        transformValue = StringHelper.concat(transformValue, StringHelper.concat(
                ValueConverter.toString(fontSize, Culture.getInvariant()),
                ")"));

        // A glyph-orientation-horizontal on the parent adds a last rotation by the negated angle,
        // which acts on the outline before the scaling.
        SvgElement parent = element.getParent();
        if (parent.getAttributes().containsKey("glyph-orientation-horizontal")) {
            String glyphOrientation = parent.getAttributes().get("glyph-orientation-horizontal").toString();
            float angle = lengthParser.parseLength(glyphOrientation, StringHelper.EMPTY, element);
            transformValue = StringHelper.concat(transformValue, StringHelper.concat(
                    " rotate(",
                    FloatChecks.format(angle * -1, defaultCulture),
                    ")"));
        }

        attributes.addItem("transform", transformValue);

        // The element's other attributes are copied so fill, stroke and similar properties reach
        // the path. The d and transform set above are kept, and rotate is dropped because it is
        // already part of the transform.
        Iterator attributeIterator = element.getAttributes().iterator();
        try {
            while (attributeIterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) attributeIterator.next();
                if (!attributes.containsKey(entry.getKey().toString()) &&
                        !("rotate".equals((entry.getKey().toString())))) {
                    attributes.addItem(StringHelper.normalize(entry.getKey().toString()),
                            StringHelper.normalize(entry.getValue().toString()));
                }
            }
        } finally {
            if (TypeChecks.isInstance(attributeIterator, Disposable.class)) {
                ((Disposable) attributeIterator).dispose();
            }
        }

        // Converted to the hashtable type that the SvgElement constructor takes.
        ObjectHashtable attrs = new ObjectHashtable();
        for (KeyValuePair entry : attributes) {
            attrs.put(entry.getKey(), entry.getValue());
        }

        SvgElement elementClone = new SvgElement("path", attrs, null);
        // The path is drawn through the renderer like any other shape, so styles and effects apply
        // to it.
        renderer.renderWithEffects(elementClone, canvas, viewportSize, options);
    }

    /**
     Renders an element that references a glyph of a registered SVG font by id,
     then advances the use offset.
     */
    void addUseElement(SvgElement element, Canvas canvas, SizeF viewportSize, TextOptions options) {
        // Any runtime failure is ignored, and drawing stops at that point.
        try {
            // Only elements whose font-family exactly names a registered SVG face are drawn; all
            // others do nothing.
            String family = StringHelper.EMPTY;
            float x = 0;
            float y = 0;
            float size = 0;
            if (element.getAttributes().containsKey("font-family")) {
                family = element.getAttributes().get("font-family").toString();
            }

            if (fontFaces.containsKey(family)) {
                FontFace familyGlyphs = fontFaces.get_Item(family);
                String id = element.getAttributes().get("xlink:href").toString();

                if (StringHelper.startsWith(id, "#")) {
                    id = StringHelper.substring(id, 0, 1);
                }

                // Unknown ids draw nothing and leave useOffset unchanged.
                if (symbolIds.containsKey(id)) {
                    // Size defaults to 10 unless the parent supplies a font-size; the position
                    // comes from the parent's x and y and defaults to 0.
                    size = defaultFontSize;

                    if (element.getParent().getAttributes().containsKey("x")) {
                        x = lengthParser.parseLength(element.getParent().getAttributes().get("x").toString(), "x",
                                element);
                    }

                    if (element.getParent().getAttributes().containsKey("y")) {
                        y = lengthParser.parseLength(element.getParent().getAttributes().get("y").toString(), "y",
                                element);
                    }

                    if (element.getParent().getAttributes().containsKey("font-size")) {
                        size = lengthParser.parseLength(element.getParent().getAttributes().get("font-size").toString(),
                                "font-size", element);
                    }

                    // ratio maps glyph units to user units; for example, size 10 with 1000 units
                    // per em gives 0.01.
                    float ratio = size / ValueConverter.toSingle(familyGlyphs.getUnitsPerEm(),
                            Culture.getInvariant());
                    addGlyphPath(element,
                            familyGlyphs.glyphsById.get(symbolIds.get_Item(id)).toString(),
                            ratio,
                            x + useOffset,
                            y,
                            canvas,
                            viewportSize,
                            true, options);

                    // Each glyph moves the next use by 0.7 of its size, which is 7 for the default
                    // size 10, whatever the glyph's real width.
                    useOffset += size * 0.7F;
                }
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     Renders text characters as individual glyph paths from a bundled font table.
     */
    void addGlyphRun(SvgElement element, Canvas canvas, String text, float x, float y, TextStyle style,
            SizeF viewportSize, TextOptions options) {
        // Always uses the bundled Arial table, whatever style.family is; the glyphs are read after
        // arialGlyphs has been called.
        FontTable table = new FontTable();
        table.arialGlyphs();
        // offset is relative to x and grows by each character's bitmap-measured width.
        float offset = 0;
        int length = text.length();
        char current = 0;
        ObjectHashtable glyphs = table.getGlyphs();
        float averageWidth = 0;

        for (int i = 0; i < length; i++) {
            current = text.charAt(i);
            // Each glyph path is created with the text element as its parent; a character missing
            // from the table yields a path without d.
            SvgElement glyphElement = new SvgElement("path", new ObjectHashtable(), element);

            if (glyphs.containsKey(CharHelper.toString(current))) {
                String path = ((GlyphData) glyphs.get(CharHelper.toString(current))).getPath();
                glyphElement.getAttributes().put("d", path);
            }

            // The transform string lists a scale by glyphScale with a flipped y, then rotate(180),
            // then a translate to x + offset, y; as in SVG, the rightmost step acts on the outline
            // first.
            String transformValue = StringHelper.concat(StringHelper.concat(StringHelper.concat(
                    new Object[]{"scale(", FloatChecks.format(glyphScale, defaultCulture), defaultCulture, ", -1)"}),
                    " rotate(180)"),
                    StringHelper.concat(" translate(",
                            FloatChecks.format(x + offset, defaultCulture),
                            ",",
                            FloatChecks.format(y, defaultCulture),
                            ")"));

            glyphElement.getAttributes().put("transform", transformValue);

            renderer.renderWithEffects(glyphElement, canvas, viewportSize, options);

            // The advance comes from rendering the character in the element's own family, even
            // though the outline drawn is Arial.
            averageWidth = measureCharWidth(current, style);
            offset += averageWidth;
        }
    }

    /**
     Resolves the text style by inheriting from parent and applying element-specific attributes.
     */
    TextStyle resolveStyle(SvgElement textElement, TextStyle parent, SizeF canvasSize) {
        try {
            // When a parent style is given, it is modified in place and returned rather than
            // copied.
            TextStyle style = parent != null ? parent : new TextStyle();
            // fontStyle is never changed, so the family is always reset: from font-family when
            // present, otherwise to Times-Roman, even when the parent had another family.
            int fontStyle = 0;
            ObjectHashtable attrs = textElement.getAttributes();

            // Only the exact keywords sub and super, in any case, set a flag; other values, such
            // as lengths, are ignored.
            if (attrs.containsKey("baseline-shift")) {
                if (StringHelper.equalsIgnoreCase(attrs.get("baseline-shift").toString(), "sub")) {
                    style.subscript = true;
                }

                if (StringHelper.equalsIgnoreCase(attrs.get("baseline-shift").toString(), "super")) {
                    style.superscript = true;
                }
            }

            if (attrs.containsKey("font-family") && fontStyle == 0) {
                style.family = resolveFontFamily(attrs.get("font-family").toString());
            } else if (fontStyle == 0) {
                style.family = defaultFontFamily;
            }

            // A missing font-size keeps the inherited or default size.
            if (attrs.containsKey("font-size")) {
                String sizeValue = attrs.get("font-size").toString();
                style.size = lengthParser.parseLength(sizeValue, "font-size", textElement);
            }

            if (attrs.containsKey("font-style") &&
                    StringHelper.equalsIgnoreCase(attrs.get("font-style").toString(), "italic")) {
                style.italic = true;
            }

            // Bold covers bold, bolder and the weights 500 to 900; lighter values never clear an
            // inherited bold flag.
            if (attrs.containsKey("font-weight") &&
                    (StringHelper.equalsIgnoreCase(attrs.get("font-weight").toString(), "bold") ||
                            (StringHelper.equalsIgnoreCase(attrs.get("font-weight").toString(), "bolder")) ||
                            (StringHelper.equalsIgnoreCase(attrs.get("font-weight").toString(), "500")) ||
                            (StringHelper.equalsIgnoreCase(attrs.get("font-weight").toString(), "600")) ||
                            (StringHelper.equalsIgnoreCase(attrs.get("font-weight").toString(), "700")) ||
                            (StringHelper.equalsIgnoreCase(attrs.get("font-weight").toString(), "800")) ||
                            (StringHelper.equalsIgnoreCase(attrs.get("font-weight").toString(), "900")))) {
                style.bold = true;
            }

            if (attrs.containsKey("letter-spacing")) {
                String spacingValue = attrs.get("letter-spacing").toString();
                style.letterSpacing = lengthParser.parseLength(spacingValue, StringHelper.EMPTY, textElement);
            }

            // hasFill and hasStroke choose renderMode below; when both stay false, the inherited
            // or default mode is kept.
            boolean hasFill = false;
            boolean hasStroke = false;

            // A stroke or fill of none leaves its flag false and the inherited brush untouched;
            // any other value is resolved to a colour and written into the style's brush.
            if (attrs.containsKey(STROKE) && !("none".equals(attrs.get("stroke").toString()))) {
                hasStroke = true;
                renderer.getStyleApplier().resolveColor(attrs.get("stroke").toString()).setPaint(style.strokeBrush);
            }

            if (attrs.containsKey("fill") && !("none".equals(attrs.get("fill").toString()))) {
                hasFill = true;
                renderer.getStyleApplier().resolveColor(attrs.get("fill").toString()).setPaint(style.fillBrush);
            }

            if (attrs.containsKey("stroke-width")) {
                String strokeWidthValue = attrs.get("stroke-width").toString();
                style.strokeWidth = lengthParser.parseLength(StringHelper.normalize(strokeWidthValue), "xy",
                        textElement);
            }

            // Render mode: 0 fill and stroke, 1 fill only, 2 stroke only
            if (hasFill && hasStroke) {
                style.renderMode = 0;
            } else if (hasFill && !hasStroke) {
                style.renderMode = 1;
            } else if (!hasFill && hasStroke) {
                style.renderMode = 2;
            }

            // Only a single exact, case-sensitive keyword matches, so a list such as "underline
            // overline" sets nothing.
            if (attrs.containsKey("text-decoration")) {
                if (("underline").equals(attrs.get("text-decoration").toString())) {
                    style.underline = true;
                }

                if (("overline").equals(attrs.get("text-decoration").toString())) {
                    style.overline = true;
                }

                if (("line-through").equals(attrs.get("text-decoration").toString())) {
                    style.lineThrough = true;
                }
            }

            if (attrs.containsKey("word-spacing")) {
                String wordSpacingValue = attrs.get("word-spacing").toString();
                style.wordSpacing = lengthParser.parseLength(wordSpacingValue, StringHelper.EMPTY, textElement);
            }

            // The font shorthand is applied last, so its style, weight, size and family override
            // the individual attributes read above.
            if (attrs.containsKey("font")) {
                RegexMatch matcher = fontShorthandPattern.match((String) attrs.get("font"));
                if (matcher.isSuccess()) {
                    RegexGroup match = matcher.getGroups().getGroup("style");

                    // Only italic sets the flag; oblique and normal leave it unchanged.
                    if (match.isSuccess() && ("italic".equals(match.getValue()))) {
                        style.italic = true;
                    }

                    match = matcher.getGroups().getGroup("weight");

                    // The same weights as font-weight count as bold, apart from bolder, which the
                    // pattern does not accept; normal and 100 to 400 leave bold unchanged.
                    if (match.isSuccess() && !match.getValue().isEmpty()) {
                        String value = match.getValue();
                        if (StringHelper.equalsIgnoreCase(value, "bold") ||
                                (StringHelper.equalsIgnoreCase(value, "500")) ||
                                (StringHelper.equalsIgnoreCase(value, "600")) ||
                                (StringHelper.equalsIgnoreCase(value, "700")) ||
                                (StringHelper.equalsIgnoreCase(value, "800")) ||
                                (StringHelper.equalsIgnoreCase(value, "900"))) {
                            style.bold = true;
                        }
                    }

                    match = matcher.getGroups().getGroup("size");

                    if (match.isSuccess() && !match.getValue().isEmpty()) {
                        style.size = lengthParser.parseLength(match.getValue(), StringHelper.EMPTY, textElement);
                    }

                    match = matcher.getGroups().getGroup("family");

                    if (match.isSuccess() && !match.getValue().isEmpty()) {
                        // Commas become semicolons before the value is split, and the first
                        // non-empty part is taken untrimmed, so "Arial, serif" gives "Arial".
                        String[] parts = StringHelper.replaceChars(match.getValue(), ',', ';').split("[,;]");
                        for (String part : parts) {
                            if (!part.isEmpty()) {
                                style.family = part;
                                break;
                            }
                        }
                    }
                }
            }

            return style;
        } catch (RuntimeException e) {
            return new TextStyle();
        }
    }

    /**
     Resolves the best matching font family name from the SVG font-family attribute.
     */
    String resolveFontFamily(String familyAttr) {
        // Arial is the result until a better candidate is found, and it is also returned when
        // parsing fails early.
        String tempFont = defaultFamily;
        String fallbackFont = StringHelper.EMPTY;
        String proximalFont = StringHelper.EMPTY;

        try {
            // Each comma-separated entry is trimmed and unquoted in place before it is matched
            // against the installed families.
            String[] fallbacks = StringHelper.splitOn(familyAttr, ',');
            trimQuotes(fallbacks);
            for (String fallbackFamily : fallbacks) {
                for (FontFamily family : FontFamily.getInstalledFamilies()) {
                    String name = family.getFamilyName();
                    // While fallbackFont is still empty, each installed family that
                    // matchesIgnoreCase accepts is recorded: families for which isUnflagged is
                    // true go to proximalFont, the rest to fallbackFont.
                    if (com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.matchesIgnoreCase(name,
                            fallbackFamily, true)) {
                        if (StringHelper.equalsIgnoreCase(fallbackFont, StringHelper.EMPTY)) {
                            if (isUnflagged(family)) {
                                proximalFont = name;
                            } else {
                                fallbackFont = name;
                            }
                        }

                        // An exact case-insensitive name match with a family for which isUnflagged
                        // is false is returned at once and ends the search.
                        if (StringHelper.equalsIgnoreCase(StringHelper.toLower(StringHelper.normalize(name)),
                                StringHelper.toLower(fallbackFamily))
                                && !isUnflagged(family)) {
                            tempFont = name;
                            return tempFont;
                        }
                    }
                }
            }

            // Without an exact match, fallbackFont is tried first, then proximalFont, and after
            // that the first listed entry becomes the provisional result.
            if (!StringHelper.equalsIgnoreCase(fallbackFont, StringHelper.EMPTY)) {
                return fallbackFont;
            }

            if (!StringHelper.equalsIgnoreCase(proximalFont, StringHelper.EMPTY)) {
                return proximalFont;
            }

            if (fallbacks.length > 0) {
                tempFont = fallbacks[0];
            }

            // A system font created from the whole attribute is accepted when its name contains
            // that attribute.
            FontLoader font = new FontLoader(familyAttr, defaultFontSize);

            if (StringHelper.indexOf(font.getName(), familyAttr, (short) 1) > -1) {
                return font.getName();
            }

            // Bytes already downloaded for this exact attribute value are reused without another
            // fetch.
            if (fontData.containsKey(familyAttr)) {
                return familyAttr;
            }

            if (fontRepository.getFontProvider() == null) {
                return tempFont;
            }

            // Only font objects of type 5 are read as font records; a record whose family equals
            // the attribute exactly has its sources tried in order.
            for (FontObject fontObject : fontRepository.getFontProvider().getFontObjects()) {
                if (fontObject.getType() != 5) {
                    continue;
                }

                FontRecord styleRecord = FontRecordReader.read(
                        TypeChecks.cast(fontObject, FontObjectType.class));
                if (styleRecord.getFamilyName().equals(familyAttr)) {
                    for (FontSource2 src : styleRecord.getSources()) {
                        // A failure on one source is ignored, and the next source is tried.
                        try {
                            // A local source is opened by its location and accepted only when the
                            // resulting font name contains the attribute; otherwise the next
                            // source is tried.
                            if (src.isLocal()) {
                                FontLoader fontLoader = new FontLoader(src.getLocation(), defaultFontSize);
                                if (StringHelper.indexOf(fontLoader.getName(), familyAttr, (short) 1) > -1) {
                                    return fontLoader.getName();
                                }
                            } else {
                                // Remote sources are loaded through the font file loader. WOFF
                                // data is decompressed first; it is recognised by a format ending
                                // in woff, a .woff extension or a location containing x-font-woff.
                                FontStream fontStream = fontFileLoader.load(this, new FontStreamKey(src.getLocation()));
                                byte[] bytes;
                                if ((!(StringHelper.isNullOrEmpty(src.getFormat()))) &&
                                        StringHelper.endsWith(src.getFormat(), "woff", (short) 5) ||
                                        !(StringHelper.isNullOrEmpty(src.getLocation())) &&
                                                StringHelper.endsWith(
                                                        Path2.getExtension(src.getLocation()), ".woff",
                                                        (short) 5)
                                        ||
                                        !(StringHelper.isNullOrEmpty(src.getLocation())) &&
                                                src.getLocation().contains("x-font-woff")) {
                                    ImageStream decompressedStream = new ImageStream();
                                    ImageStream compressedStream = new ImageStream(fontStream.getData());
                                    FontUtil.decompressWoff(compressedStream, decompressedStream);
                                    bytes = decompressedStream.getBuffer();
                                } else {
                                    bytes = fontStream.getData();
                                }

                                // The bytes are cached under the attribute, so buildTextRun builds
                                // the face from them, and the attribute itself becomes the family
                                // name.
                                fontData.addItem(familyAttr, bytes);
                                return familyAttr;
                            }
                        } catch (RuntimeException e2) {
                        }
                    }
                }
            }
            // With no match, the provisional result is returned: the first listed entry, or Arial
            // when there were no entries.
            return tempFont;
        } catch (RuntimeException e1) {
            return tempFont;
        }
    }

    /**
     * Returns true only when supportsCharacter is false for every value of FontStyle2, each
     * value's number being passed as the character; resolveFontFamily uses the result to sort
     * candidates into proximal and fallback families.
     */
    private static boolean isUnflagged(FontFamily family) {
        for (Long bit : FontStyle2.getValues(FontStyle2.class)) {
            if (family.supportsCharacter(bit.intValue())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Trims each entry and drops its first and last characters when it starts with a double or
     * single quote, so 'Open Sans' becomes Open Sans. A lone quote character makes substring
     * throw, which resolveFontFamily turns into the Arial result.
     */
    private static void trimQuotes(String[] fallbacks) {
        for (int i = 0; i < fallbacks.length; i++) {
            String trimmed = fallbacks[i].trim();
            if (trimmed.startsWith("\"")) {
                trimmed = trimmed.substring(1, trimmed.length() - 1);
            } else if (trimmed.startsWith("'")) {
                trimmed = trimmed.substring(1, trimmed.length() - 1);
            }
            fallbacks[i] = trimmed;
        }
    }

    /**
     Loads the font-face, glyph and missing-glyph children of an SVG font element
     into a FontFace registered under its family.
     */
    void loadFontFaces(SvgElement fontFaceElement) {
        // Children are read in iteration order; a font-face child sets the family and units per
        // em, and glyph children fill the two lookup maps.
        FontFace face = new FontFace();
        Iterator childIterator = fontFaceElement.children.iterator();
        try {
            while (childIterator.hasNext()) {
                // Children are stored as key-value pairs, and only the values are used.
                SvgElement child = (SvgElement) ((KeyValuePair) childIterator.next()).getValue();

                if (("font-face").equals(child.name)) {
                    if (child.getAttributes().containsKey("font-family")) {
                        face.setFamily(child.getAttributes().get("font-family").toString());
                    }

                    if (child.getAttributes().containsKey("units-per-em")) {
                        face.setUnitsPerEm(child.getAttributes().get("units-per-em").toString());
                    }
                }

                if (("glyph").equals(child.name) || ("missing-glyph").equals(child.name)) {
                    String unicode = StringHelper.EMPTY;
                    String d = StringHelper.EMPTY;

                    if (child.getAttributes().containsKey("unicode")) {
                        unicode = child.getAttributes().get("unicode").toString();
                    }

                    if (child.getAttributes().containsKey("d")) {
                        d = child.getAttributes().get("d").toString();
                    }

                    // Glyphs with an id are indexed for addUseElement, and the first glyph with a
                    // given id wins.
                    if (child.getAttributes().containsKey("id")) {
                        String id = child.getAttributes().get("id").toString();
                        if (!StringHelper.isNullOrEmpty(id) && !face.glyphsById.containsKey(id)) {
                            face.glyphsById.put(id, d);
                        }
                    }

                    // The missing-glyph child is stored under this fixed key, which
                    // addPositionedGlyphs uses for characters that lack their own glyph.
                    if (("missing-glyph").equals(child.name)) {
                        unicode = "missing-glyph";
                    }

                    // Glyphs without a unicode value are not indexed by character. The first glyph
                    // for a unicode value wins, and a glyph without d stores an empty path.
                    if (!StringHelper.isNullOrEmpty(unicode) && !face.glyphsByUnicode.containsKey(unicode)) {
                        face.glyphsByUnicode.put(unicode, d);
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(childIterator, Disposable.class)) {
                ((Disposable) childIterator).dispose();
            }
        }

        // A font element without a font-face family is parsed but never registered, so its glyphs
        // are never used.
        if (!StringHelper.isNullOrEmpty(face.getFamily())) {
            fontFaces.addItem(face.getFamily(), face);
        }
    }

    /**
     * Maps resolveStyle's render mode to the TextElement code: 0 (fill and stroke) gives 3, 1
     * gives 1, 2 gives 2, and any other value gives 1.
     */
    static byte toByteCode(int code) {
        byte result = 1;
        switch (code) {
            case 0:
                result = 3;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            default:
                break;
        }
        return result;
    }
}
