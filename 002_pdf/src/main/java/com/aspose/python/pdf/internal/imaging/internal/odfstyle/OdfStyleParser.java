/*
 * Reads ODF drawing and text style attributes into a GraphicsState, covering fill, stroke, font,
 * spacing, margins and text alignment. parseGraphicStyle drives the whole process and relies on
 * the small parsers for colours, lengths and keyword codes. It writes the integer kind and style
 * codes that GraphicsConverter later switches on. Keyword matching goes through one shared table,
 * so each case number below is a position in that table.
 */
package com.aspose.python.pdf.internal.imaging.internal.odfstyle;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.odf.ImageHandler;
import com.aspose.python.pdf.internal.imaging.internal.odfdom.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.expression.FloatParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.util.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fills.GradientFill;
import com.aspose.python.pdf.internal.fills.HatchFill;
import com.aspose.python.pdf.internal.fills.ImageFill;
import com.aspose.python.pdf.internal.fills.SolidFill;
import com.aspose.python.pdf.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.drawables.ImageHolder;

public final class OdfStyleParser {

    /**
     * Case labels throughout this class are indices into this list, so new keywords must be
     * appended at the end or every switch shifts.
     */
    private static final KeywordTable KEYWORDS = new KeywordTable("solid", "hatch", "gradient", "image", "bitmap", "none", "axial", "ellipsoid", "linear", "radial", "rectangle", "square", "dash", "center", "justify", "end", "right", "start", "left", "middle", "top", "bottom");

    /**
     * Parameter a is a percentage clamped to 0..100 and scaled by 2.55 into the alpha byte, so 100
     * or more gives 255 and 0 or less gives 0. The text has '#' replaced by "0x" and is parsed in
     * base 16. Any runtime failure, such as null or non-hex text, returns def unchanged, with no
     * alpha applied.
     */
    static int parseColor(String text, int a, int def) {
        int alpha = TypeChecks.toByte(MathUtils.round(Math.min(Math.max(a, 0), 100) * 2.55));

        try {
            int b = ValueConverter.ToInt32(StringHelper.replace(text, "#", "0x"), 16);

            return (alpha << 24) | b;
        } catch (RuntimeException e) {
            // not a valid hexadecimal color, fall back to the default
        }

        return def;
    }

    /**
     * Removes every occurrence of unit, if one is given, before parsing the number, so "2cm" with
     * unit "cm" yields 2.0. Unparsable text returns defValue.
     */
    static float parseLength(String text, String unit, float defValue) {
        if (!StringHelper.isNullOrEmpty(unit)) {
            text = StringHelper.replace(text, unit, StringHelper.EMPTY);
        }
        float[] length = {0};
        boolean failed = !FloatParser.tryParse(text, length);
        float value = length[0];

        if (failed) {
            return defValue;
        }

        return value;
    }

    /**
     * "none" maps to the solid code 1; parseGraphicStyle then gives it colour 0, which has a zero
     * alpha byte. Unmatched text keeps def, except that an image default becomes 0, which matches
     * no fill branch in parseGraphicStyle and so leaves the paint alone.
     */
    public static int parseFillType(String text, int def) {
        switch (KEYWORDS.indexOf(text)) {
            case 0: // solid
            case 5: // none

                return 1;

            case 1: // hatch

                return 2;

            case 2: // gradient

                return 3;

            case 3: // image
            case 4: // bitmap
                return 4;

            default:
                return (def != 4) ? def : 0;
        }
    }

    /**
     * Returns def for unmatched text; parseGraphicStyle passes 6 so that an unknown style can be
     * detected and skipped.
     */
    static int parseGradientStyle(String text, int def) {
        switch (KEYWORDS.indexOf(text)) {
            case 6: // axial

                return 0;

            case 7: // ellipsoid

                return 1;

            case 8: // linear

                return 2;

            case 9: // radial

                return 3;

            case 10: // rectangle

                return 4;

            case 11: // square

                return 5;

            default:
                return def;
        }
    }

    /**
     * Text is lowercased before lookup. Keywords other than solid, none and dash keep defValue.
     */
    public static int parseStrokeStyle(String text, int defValue) {
        int style = defValue;

        switch (KEYWORDS.indexOf(StringHelper.toLowerCase(text))) {
            case 0: // solid
                style = 1;
                break;

            case 5: // none
                style = 0;
                break;

            case 12: // dash
                style = 2;
                break;
        }

        return style;
    }

    /**
     * Works on style.copy(), or on a new GraphicsState when style is null, and returns that
     * object. A null attribs returns it without changes. Attributes that are absent leave the
     * corresponding settings as inherited.
     */
    public static GraphicsState parseGraphicStyle(CopyableCollection<?> attribs, GraphicsState style, ResourceResolver resolver) {
        if (style == null) {
            style = new GraphicsState();
        } else {
            style = style.copy();
        }

        if (attribs == null) {
            return style;
        }

        String fillColor = SvgParser.getAttributeValue(attribs, "draw:fill-color");
        String fillType = SvgParser.getAttributeValue(attribs, "draw:fill");
        String strokeStyle = SvgParser.getAttributeValue(attribs, "draw:stroke");
        String strokeColor = SvgParser.getAttributeValue(attribs, "svg:stroke-color");
        String fontSize = SvgParser.getAttributeValue(attribs, "fo:font-size");
        String bold = SvgParser.getAttributeValue(attribs, "fo:font-weight");
        String fontName = SvgParser.getAttributeValue(attribs, "style:font-name");
        String fontFamily = SvgParser.getAttributeValue(attribs, "fo:font-family");
        String italic = SvgParser.getAttributeValue(attribs, "fo:font-style");
        String color = SvgParser.getAttributeValue(attribs, "fo:color");
        String strikeout = SvgParser.getAttributeValue(attribs, "style:text-line-through-type");
        String justify = SvgParser.getAttributeValue(attribs, "fo:text-align");
        String leading = SvgParser.getAttributeValue(attribs, "fo:line-height");
        String valign = SvgParser.getAttributeValue(attribs, "draw:textarea-vertical-align");
        String alignment = SvgParser.getAttributeValue(attribs, "draw:textarea-horizontal-align");
        String indent = SvgParser.getAttributeValue(attribs, "text:space-before");
        String charSpacing = SvgParser.getAttributeValue(attribs, "draw:marker-start-width");
        String wordSpacing = SvgParser.getAttributeValue(attribs, "draw:marker-end-width");
        String riseH = SvgParser.getAttributeValue(attribs, "fo:padding-top");
        String rise = SvgParser.getAttributeValue(attribs, "fo:padding-right");
        String spaceBefore = SvgParser.getAttributeValue(attribs, "fo:padding-bottom");
        String rightIndent = SvgParser.getAttributeValue(attribs, "fo:padding-left");
        String spaceAfter = SvgParser.getAttributeValue(attribs, "fo:margin-bottom");
        String leadingLine = SvgParser.getAttributeValue(attribs, "fo:margin-top");
        String leftTab = SvgParser.getAttributeValue(attribs, "draw:start-guide");
        String rightTab = SvgParser.getAttributeValue(attribs, "draw:end-guide");
        String topGuide = SvgParser.getAttributeValue(attribs, "draw:line-distance");
        String position = SvgParser.getAttributeValue(attribs, "style:position");

        // Each length attribute below is read in centimetres and multiplied by 39.4 before being
        // stored, so "2cm" stores 78.8. The target setters are paired with attributes exactly as
        // written, for example draw:start-guide goes to the left margin and fo:padding-top to the
        // horizontal scale.
        if (!StringHelper.isNullOrEmpty(StringHelper.trim(leftTab))) {
            style.setLeftMargin(39.4f * (parseLength(leftTab, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(rightTab))) {
            style.setRightMargin(39.4f * (parseLength(rightTab, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(topGuide))) {
            style.setTopMargin(39.4f * (parseLength(topGuide, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(riseH))) {
            style.setHorizontalScale(39.4f * (parseLength(riseH, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(rightIndent))) {
            style.setRise(39.4f * (parseLength(rightIndent, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(rise))) {
            style.setIndent(39.4f * (parseLength(rise, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(spaceBefore))) {
            style.setSpaceBefore(39.4f * (parseLength(spaceBefore, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(spaceAfter))) {
            style.setSpaceAfter(39.4f * (parseLength(spaceAfter, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(leadingLine))) {
            style.setLineHeight(39.4f * (parseLength(leadingLine, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(charSpacing))) {
            style.setCharacterSpacing(39.4f * (parseLength(charSpacing, "cm", 0.0f)));
        }

        if (!StringHelper.isNullOrEmpty(StringHelper.trim(wordSpacing))) {
            style.setWordSpacing(39.4f * (parseLength(wordSpacing, "cm", 0.0f)));
        }

        // An empty or blank fo:text-align falls back to the textarea horizontal alignment.
        if (StringHelper.isNullOrEmpty(StringHelper.trim(justify))) {
            justify = alignment;
        }

        String alpha = SvgParser.getAttributeValue(attribs, "draw:opacity");
        // The suffix length decides how many trailing characters are cut before parsing: one for
        // "150%", two for a unit such as "12pt".
        int esize = StringHelper.endsWith(fontSize, "%") ? 1 : 2; // 1 - percentage, 2 - length with a unit

        if (!StringHelper.isNullOrEmpty(fontSize) && (fontSize.length() > esize)) {
            float nSize = parseLength(StringHelper.substring(fontSize, 0, (fontSize.length() - esize)), StringHelper.EMPTY, 0.0f);

            // A percentage scales the current size, so 12 with "150%" becomes 18. An absolute
            // value is multiplied by 1.333, so "12pt" becomes round(15.996) = 16. Parsed values of
            // -1 or below are ignored, while a failed parse yields 0.
            if (nSize > -1.0F) {
                if (esize == 1) {
                    style.getFont().setSize(TypeChecks.toByte(MathUtils.round((style.getFont().getSize() / 100.0f) *
                            nSize)));
                } else {
                    style.getFont().setSize(TypeChecks.toByte(MathUtils.round(nSize * 1.333f)));
                }
            }
        }

        int opacity = 255;
        // Justification is reset to 255 on every call and replaced only when draw:opacity parses
        // as an integer once any '%' is removed, so "50%" stores 50.
        style.setJustification(255);

        if (alpha.length() > 1) {
            String alphaText = StringHelper.replace(alpha, "%", StringHelper.EMPTY);
            int[] values = {255};
            boolean parsed = IntFormatter.tryParse(alphaText, values);
            opacity = values[0];

            if (parsed) {
                style.setJustification(opacity);
            }
        }

        if (!StringHelper.isNullOrEmpty(fontName)) {
            style.getFont().setName(fontName);
        }

        // fo:font-family is applied after style:font-name, so it wins when both are present.
        // Single quotes are stripped, turning "'Arial'" into Arial.
        if (!StringHelper.isNullOrEmpty(fontFamily)) {
            style.getFont().setName(StringHelper.replace(fontFamily, "'", StringHelper.EMPTY));
        }

        // The current paint's kind is the fallback, so a style without draw:fill keeps its
        // inherited fill type, except for image, which parseFillType turns into 0.
        int fillStyle = parseFillType(fillType, (style.getPaint() != null ? style.getPaint().getKind() : 0));

        if (fillStyle == 4) { // image
            String fillImage = SvgParser.getAttributeValue(attribs, "draw:fill-image-name");
            // The image is looked up in the resolver by its draw:name. The paint changes only when
            // the node exists and the import produces a non-null image.
            OdfStyleNode node = resolver.resolve("draw:name", fillImage);

            if (node != null) {
                ImageHandler image = new ImageHandler();
                ImageHolder img = new ImageHolder(null);

                image.importImage(resolver, img, node);

                if (img.getImage() != null) {
                    ImageFill fill = new ImageFill();

                    fill.setImage(img.getImage());
                    style.setPaint(fill);
                }
            }
        }

        if (fillStyle == 3) { // gradient
            String gru = SvgParser.getAttributeValue(attribs, "draw:fill-gradient-name");
            OdfStyleNode node = resolver.resolve("draw:name", gru);
            if (node != null) {
                GradientFill grad = new GradientFill();
                grad.setStyle(parseGradientStyle(SvgParser.getAttributeValue(node.getAttributes(), "draw:style"), 6));
                // A missing or unrecognised draw:style leaves the paint untouched. Both colours
                // get full alpha because 0xFF clamps to 100 percent, and they fall back to 0 when
                // unparsable.
                if (grad.getStyle() != 6) {
                    grad.setStartColor(parseColor(SvgParser.getAttributeValue(node.getAttributes(), "draw:start-color"), 0xFF, 0));
                    grad.setEndColor(parseColor(SvgParser.getAttributeValue(node.getAttributes(), "draw:end-color"), 0xFF, 0));
                    // The stored angle is 90 plus draw:angle divided by 10, so 450 gives 135.
                    grad.setAngle(90.0f + SvgParser.getFloatAttribute(node.getAttributes(), "draw:angle", StringHelper.EMPTY) / 10.0f);
                    style.setPaint(grad);
                }
            }
        }

        if (fillStyle == 1) { // solid
            // Opacity feeds the fill alpha, and the default 255 clamps to full alpha. The literal
            // "none" forces colour 0 regardless of draw:fill-color.
            int newFillColor = "none".equals(StringHelper.toLowerCase(fillType)) ? 0 : parseColor(fillColor, opacity, 0);
            SolidFill fill = new SolidFill();
            fill.setColor(newFillColor);
            style.setPaint(fill);
        }

        if (fillStyle == 2) { // hatch
            int newFillColor = "none".equals(StringHelper.toLowerCase(fillType)) ? 0 : parseColor(fillColor, opacity, 0);
            HatchFill fill = new HatchFill();
            fill.setColor(newFillColor);
            style.setPaint(fill);
        }

        // The pen's brush is always replaced by a new solid fill. When the dash style ends up as 0
        // its colour is 0, which toBorderStyle renders with cap and join 0.
        style.getPen().setDashStyle(parseStrokeStyle(strokeStyle, style.getPen().getDashStyle()));

        int newStrokeColor = style.getPen().getDashStyle() != 0 ? parseColor(strokeColor, 255, 0) : 0;
        SolidFill stroke = new SolidFill();
        stroke.setColor(newStrokeColor);
        style.getPen().setBrush(stroke);

        // When one of these attributes is present, any other value clears the setting; for
        // example, line-through "double" turns strikeout off.
        if (!StringHelper.isNullOrEmpty(strikeout)) {
            style.getFont().setStrikeout("single".equals(strikeout));
        }

        if (!StringHelper.isNullOrEmpty(bold)) {
            style.getFont().setBold("bold".equals(bold));
        }

        if (!StringHelper.isNullOrEmpty(italic)) {
            style.getFont().setItalic("italic".equals(italic));
        }

        if (!StringHelper.isNullOrEmpty(color)) {
            // An unparsable fo:color keeps the existing colour, and a parsed one gets full alpha.
            style.setColor(parseColor(color, 255, style.getColor()));
        }

        if (!StringHelper.isNullOrEmpty(justify)) {
            switch (KEYWORDS.indexOf(justify)) {
                case 13: // center
                case 14: // justify

                    // Center and justify share flag bits 6 and end and right share bit 2; both
                    // reset the bottom margin. Start and left add no bits, but take
                    // text:space-before in centimetres ×39.4 as leading and style:position as the
                    // bottom margin.
                    style.addFlags(style.getFlags() | 6);
                    style.setBottomMargin(0.0f);

                    break;

                case 15: // end
                case 16: // right

                    style.addFlags(style.getFlags() | 2);
                    style.setBottomMargin(0.0f);

                    break;

                case 17: // start
                case 18: // left

                    style.addFlags(style.getFlags() | 0);

                    if (!StringHelper.isNullOrEmpty(StringHelper.trim(indent))) {
                        String indentPad = StringHelper.replace(indent, "cm", StringHelper.EMPTY);
                        float indentHeight = 0;
                        float[] ihf = {0};
                        boolean indentSet = FloatParser.tryParse(indentPad, ihf);
                        indentHeight = ihf[0];

                        if (indentSet) {
                            style.setLeading(indentHeight * 39.4f);
                        }
                    }

                    if (!StringHelper.isNullOrEmpty(StringHelper.trim(position))) {
                        style.setBottomMargin(39.4f * (parseLength(position, "cm", 0.0f)));
                    }

                    break;
            }
        }

        if (!StringHelper.isNullOrEmpty(valign)) {
            switch (KEYWORDS.indexOf(valign)) {
                case 19: // middle

                    // Middle adds 0x18, bottom adds 8 and top adds nothing; unmatched values
                    // change nothing.
                    style.addFlags(style.getFlags() | 0x18);

                    break;

                case 20: // top

                    style.addFlags(style.getFlags() | 0);

                    break;

                case 21: // bottom
                    style.addFlags(style.getFlags() | 8);
                    break;
            }
        }

        // fo:line-height such as "120%" has its '%' removed and is stored as scale 120 after
        // TypeChecks.toByte. Unparsable text uses 100.
        if (!StringHelper.isNullOrEmpty(leading) && leading.length() > 1) {
            style.setScale((TypeChecks
                    .toByte(parseLength(leading, "%", 100.0f))));
        }

        return style;
    }

    private OdfStyleParser() {
    }
}
