/*
 * Turns CSS-like styled text into PDF content operators for an annotation's text box. CssStyle
 * parses declarations into a property dictionary. addText splits text at spaces into TextWord
 * objects, and each word resolves its fonts against the annotation's "N" appearance resources and
 * measures its width as it is built. layoutLines groups the words into TextLine rows, applying
 * 2-point padding, optional wrapping, alignment and baselines. buildOperators calls layoutLines
 * itself, which appends to the shared lines list, then emits one BT/ET text object followed by the
 * decoration strokes.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.SubstitutedFont;
import com.aspose.python.pdf.internal.cidfont.TrueTypeFont2;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.editors.FontEditor;
import com.aspose.python.pdf.internal.editors.FontNameEditor;
import com.aspose.python.pdf.internal.editors.GlobalFontEditor;
import com.aspose.python.pdf.internal.editors.ResourceFontEditor;
import com.aspose.python.pdf.internal.editors.SourceFontEditor;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.font.IFontDefinition;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.operands.StringOperand;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.strings.FontNameChecker;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lays out styled annotation text into lines and builds the content operators for it.
 */
class AnnotationTextLayout {

    /**
     * Records a SystemException raised while looking up a resource font by name, before
     * AnnotationValueHelper handles it; font resolution then simply goes on without that editor.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AnnotationTextLayout.class.getName());
    /**
     * A set of CSS-like style properties applied to annotation text.
     */
    static class CssStyle implements DeepCloneable {
        /**
         * Property keys used in the style dictionary; parseDeclarations stores keys trimmed but
         * otherwise as written, so lookups are exact and case-sensitive.
         */
        static final String FONT
                = "font";
        static final String FONT_FAMILY
                = "font-family";
        static final String FONT_SIZE
                = "font-size";
        /**
         * Not a CSS property: it holds the font resource name chosen during font resolution,
         * written back by TextWord.initialize so later lookups can reuse it.
         */
        static final String FONT_RESOURCE
                = "$font-resource";
        static final String FONT_STYLE
                = "font-style";
        static final String FONT_WEIGHT
                = "font-weight";

        static final String COLOR = "color";
        static final String TEXT_ALIGN = "text-align";

        /**
         * Integer alignment codes returned by getTextAlign and switched on in layoutLines; the
         * registered names only map these same four values.
         */
        static final class TextAlign extends EnumBase {
            private TextAlign() {
            }

            public static final int LEFT = 0;
            public static final int CENTER = 1;
            public static final int RIGHT = 2;
            public static final int JUSTIFY = 3;

            static {
                EnumBase.register(new EnumBase.ValueNameMapper(TextAlign.class, Integer.class) {
                    {
                        addConstant("Left", 0L);
                        addConstant("Center", 1L);
                        addConstant("Right", 2L);
                        addConstant("Justify", 3L);
                    }
                });
            }

        }

        /**
         * Decoration codes returned by getTextDecoration; buildOperators draws a line for any
         * value other than NONE (0).
         */
        static final class TextDecoration extends EnumBase {
            private TextDecoration() {
            }

            public static final int NONE = 0, UNDERLINE = 1, LINE_THROUGH = 2;

            static {
                EnumBase.register(new EnumBase.ValueNameMapper(TextDecoration.class, Integer.class) {
                    {
                        addConstant("None", 0L);
                        addConstant("Underline", 1L);
                        addConstant("LineThrough", 2L);
                    }
                });
            }

        }

        static final String LINE_HEIGHT = "line-height";
        static final String TEXT_DECORATION = "text-decoration";
        static final String VERTICAL_ALIGN = "vertical-align";

        /**
         * Holds every style property as a trimmed string; all getters parse from here on each
         * call, so nothing is cached.
         */
        SimpleDictionary<String, String> properties;

        /**
         * Read the style declaration from the given text
         *
         * @param css The text to read from
         */
        void parseDeclarations(String css) {
            // Each match is a "name: value" pair up to the next ':' or ';', so values cannot
            // contain either character. For example, "font-size: 12pt; color: #ff0000" stores
            // font-size=12pt and color=#ff0000, and a repeated key keeps its last value.
            Pattern p = Pattern.compile("([^:;]+)\\s*:\\s*([^:;]+)");
            Matcher m = p.matcher(css);
            while (m.find()) {
                String k = StringHelper.trim(m.group(1));
                String v = StringHelper.trim(m.group(2));
                properties.setItem(k, v);
            }
            // Must be called after all styles are loaded
            expandShorthand();
        }

        /**
         * Make a copy of the style and add the given CSS declarations
         *
         * @param css The text containing the CSS declarations
         * @return A new style with the given CSS declarations
         */
        CssStyle copyWith(String css) {
            CssStyle copy = (CssStyle) deepClone();
            copy.parseDeclarations(css);
            return copy;
        }

        /**
         * Returns dflt when the key is absent, when the pattern does not match the stored value,
         * or when group 1 fails to parse as a number with the invariant culture.
         */
        private double readLengthWithPattern(String key, double dflt, String pattern) {
            double r = dflt;
            if (properties.containsKey(key)) {
                RegexMatch m = RegexPattern.match(properties.getItem(key), pattern);
                if (m.isSuccess()) {
                    double[] _r = new double[]{0};
                    boolean b = Decimal.tryParse(m.getGroups().get_Item(1).getValue(), 167,
                            CultureInfo.getInvariantCulture(), _r);
                    if (b) {
                        r = _r[0];
                    }
                }
            }

            return r;
        }

        /**
         * Reads a point length; "12pt" or "12 pt" gives 12, while a value such as "12px" does not
         * match and yields dflt.
         */
        private double readPtLength(String key, double dflt) {
            return readLengthWithPattern(key, dflt, "([0-9\\.\\-]+)\\s*pt");
        }

        /**
         * Same as readPtLength but with no unit required, so "1.5" gives 1.5.
         */
        private double readUnitlessLength(String key, double dflt) {
            return readLengthWithPattern(key, dflt, "([0-9\\.\\-]+)");
        }

        /**
         * Return the font weight (default 400)
         * @return The font weight
         */
        double getFontWeight() {
            // "normal" gives 400, "bold" gives 700, a number such as "600" gives 600, and any
            // other text leaves the 400 default.
            double weight = 400;
            if (properties.containsKey(FONT_WEIGHT)) {
                String w = properties.getItem(FONT_WEIGHT);
                if ("normal".equals(w)) {
                    weight = 400;
                } else if ("bold".equals(w)) {
                    weight = 700;
                } else {
                    double[] __w = new double[]{0};
                    boolean isNumbers = Decimal.tryParse(w, 167, CultureInfo.getInvariantCulture(),
                            __w);
                    if (isNumbers) {
                        weight = __w[0];
                    }
                }
            }
            return weight;
        }

        /**
         * Return the line height, or -1 if it is not set
         * @return The line height
         */
        double getLineHeight() {
            // -1 means unset; TextLine.height only uses the line height when it is greater than
            // zero.
            if (!properties.containsKey(LINE_HEIGHT)) {
                return -1;
            }

            // Once the key is present, a value not in "Npt" form gives 16 rather than -1.
            return readPtLength(LINE_HEIGHT, 16);
        }

        /**
         * Set the line height
         * @param lineHeight The line height to set
         */
        void setLineHeight(double lineHeight) {
            // Stored as "<number>pt" with the invariant culture, for example 14.5 becomes
            // "14.5pt", which readPtLength reads back.
            properties.setItem(LINE_HEIGHT, StringHelper.format(CultureInfo.getInvariantCulture().getNumberFormat(), "{0,1:G}pt", TypeHelper.toObject(lineHeight)));
        }

        /**
         * Set the font weight
         * @param isBold The font weight
         */
        void setBold(boolean isBold) {
            properties.setItem(FONT_WEIGHT, isBold ? "bold" : "normal");
        }

        boolean isBold() {
            // Weights above 500 count as bold: 600 or "bold" is bold, while 500 or "normal" is
            // not.
            return getFontWeight() > 500;
        }

        int getTextAlign() {
            // Only the exact lowercase values "center", "right" and "justify" change the result;
            // anything else, including "Center" or "left", gives LEFT.
            int textAlign = TextAlign.LEFT;
            if (properties.containsKey(TEXT_ALIGN)) {
                String align = properties.getItem(TEXT_ALIGN);
                if ("center".equals(align)) {
                    textAlign = TextAlign.CENTER;
                } else if ("right".equals(align)) {
                    textAlign = TextAlign.RIGHT;
                } else if ("justify".equals(align)) {
                    textAlign = TextAlign.JUSTIFY;
                }
            }
            return textAlign;
        }

        boolean isItalic() {
            final String ITALIC = "italic",
                    fs = FONT_STYLE;
            boolean result = false;
            // Only the exact value "italic" counts; "oblique" or "Italic" give false.
            if (properties.containsKey(fs) && ITALIC.equals(properties.getItem(fs))) {
                result = true;
            }

            return result;
        }

        void setItalic(boolean isItalic) {
            properties.setItem(FONT_STYLE, isItalic ? "italic" : "normal");
        }

        String getFontFamily() {
            // Null when unset; TextWord.buildRuns then falls back to "Helvetica".
            String fontFamily = null;
            if (properties.containsKey(FONT_FAMILY)) {
                fontFamily = properties.getItem(FONT_FAMILY);
            }

            return fontFamily;
        }

        void setFontFamily(String fontFamily) {
            properties.setItem(FONT_FAMILY, fontFamily);
        }

        String getFontResource() {
            // Null until a word's font resolution writes the chosen resource name through
            // setFontResource.
            String fontRes = null;
            if (properties.containsKey(FONT_RESOURCE)) {
                fontRes = properties.getItem(FONT_RESOURCE);
            }
            return fontRes;
        }

        void setFontResource(String newFont) {
            properties.setItem(FONT_RESOURCE, newFont);
        }

        /**
         * Return the vertical align to apply for the text
         * @return The vertical align to apply for the text
         */
        double getVerticalAlign() {
            // Read as a point offset that TextWord adds to its y position to form the baseline, so
            // "3pt" raises the text by 3 points.
            return readPtLength(VERTICAL_ALIGN, 0);
        }

        /**
         * The font size, default 16pt
         * @return The font size
         */
        double getFontSize() {
            // Non-pt values such as "12px" also fall back to 16.
            return readPtLength(FONT_SIZE, 16);
        }

        /**
         * The font size to apply
         * @param fontSize The font size to apply
         */
        void setFontSize(double fontSize) {
            // Uses the same "<number>pt" format as setLineHeight, so getFontSize reads the value
            // back unchanged.
            properties.setItem(FONT_SIZE, StringHelper.format(CultureInfo.getInvariantCulture().getNumberFormat(),
                    "{0,1:G}pt", fontSize));
        }

        /**
         * Get the text decoration to apply
         * @return The text decoration to apply
         */
        int getTextDecoration() {
            // Exact lowercase matching: "underline" and "line-through" are recognised, anything
            // else is NONE.
            int decoration = TextDecoration.NONE;
            if (properties.containsKey(TEXT_DECORATION)) {
                String deco = properties.getItem(TEXT_DECORATION);
                if ("underline".equals(deco)) {
                    decoration = TextDecoration.UNDERLINE;
                } else if ("line-through".equals(deco)) {
                    decoration = TextDecoration.LINE_THROUGH;
                }
            }
            return decoration;
        }

        private int parseHex(String s) {
            // Each character shifts the total left by four bits and adds its digit value, so "ff"
            // gives 15*16+15 = 255 and "1a" gives 26; the caller's regex ensures only hex digits
            // arrive here.
            int result = 0;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                result <<= 4;
                if (c >= '0' && c <= '9') {
                    result += (byte) c - '0';
                } else if (c >= 'a' && c <= 'f') {
                    result += (byte) c - 'a' + 10;
                } else if (c >= 'A' && c <= 'F') {
                    result += (byte) c - 'A' + 10;
                }
            }
            return result;

        }

        private int parseDecimal(String s) {
            int result = 0;
            for (int i = 0, len = s.length(); i < len; i++) {
                // Accumulates base-10 digits, so "255" gives 255; the calling regex limits each
                // component to one to three digits.
                result = result * 10 + s.charAt(i) - '0';
            }
            return result;
        }

        private Color2 parseColor(String colorStr) {
            // Starts from a copy of the empty color, which is returned unchanged when neither
            // "#rrggbb" nor "rgb(r, g, b)" matches.
            Color2 c = Color2.getEmpty().cloneColor();
            RegexMatch match = RegexPattern.match(colorStr, "#([0-9a-fA-F]{2})([0-9a-fA-F]{2})([0-9a-fA-F]{2})");
            if (match.isSuccess()) {
                Color2.fromRgb(
                        parseHex(match.getGroups().get_Item(1).getValue()),
                        parseHex(match.getGroups().get_Item(2).getValue()),
                        parseHex(match.getGroups().get_Item(3).getValue())).copyTo(c);
            } else {
                // Fallback form, for example "rgb(255, 0, 10)" gives red 255, green 0, blue 10;
                // whitespace around the numbers and commas is allowed.
                match = RegexPattern.match(colorStr, "rgb\\s*\\(\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*\\)");
                if (match.isSuccess()) {
                    Color2.fromRgb(
                            parseDecimal(match.getGroups().get_Item(1).getValue()),
                            parseDecimal(match.getGroups().get_Item(2).getValue()),
                            parseDecimal(match.getGroups().get_Item(3).getValue())).copyTo(c);
                }
            }

            return c;
        }

        /**
         * Gets the color set in this style
         *
         * @return The color set in this style
         */
        Color getColor() {
            // Black when no color is set; a set but unparseable value goes through the empty-color
            // path of parseColor instead.
            Color result = Color.BLACK;
            if (properties.containsKey(COLOR)) {
                result = parseColor(properties.getItem(COLOR)).toColor();
            }

            return result;
        }

        /**
         * Sets the color in this style.
         *
         * @param color The color to set
         */
        void setColor(Color color) {
            // Writes "#RRGGBB" in uppercase hex, a form parseColor accepts, so a color round-trips
            // through the dictionary; the alpha channel is not kept.
            properties.setItem(COLOR, StringHelper.format("#{0:X2}{1:X2}{2:X2}",
                    color.getRed(), color.getGreen(), color.getBlue()));
        }

        /**
         * Expands the font shorthand declaration into font-family, font-size,
         * font-style and font-weight properties.
         *
         * @param fontDecl The value of the font shorthand
         */
        private void parseFontShorthand(String fontDecl) {
            // Tokens are split on single spaces and classified one by one. For example, "italic
            // bold 12pt Arial" sets font-style italic, font-weight bold, font-size 12pt and
            // font-family Arial.
            String[] parts = StringHelper.split(fontDecl, ' ');
            HashDictionary<String, String> newParts = new HashDictionary<String, String>();
            // Weight and style are always reset to normal by the shorthand, and because expansion
            // runs after all declarations are read, they override any separate font-weight or
            // font-style in the same text.
            newParts.set_Item(FONT_WEIGHT, "normal");
            newParts.set_Item(FONT_STYLE, "normal");

            for (String part : parts) {
                if (StringHelper.areEqual(StringHelper.trim(part), StringHelper.EMPTY)) {
                    continue;
                }
                if ("italic".equals(part)) {
                    newParts.set_Item(FONT_STYLE, part);
                } else if ("bold".equals(part)) {
                    newParts.set_Item(FONT_WEIGHT, part);
                } else if (RegexPattern.match(part, "\\d+(\\.\\d*){0,1}pt").isSuccess()) {
                    newParts.set_Item(FONT_SIZE, part);
                } else if (RegexPattern.match(part, "\\d00").isSuccess()) {
                    newParts.set_Item(FONT_WEIGHT, part);
                } else {
                    // Any token not recognised as style, weight or size becomes the family, with a
                    // later such token replacing an earlier one.
                    newParts.set_Item(FONT_FAMILY, part);
                }
            }

            // Now put these into the style dictionary
            for (String transPart : newParts.getKeys()) {
                ((SimpleDictionary<String, String>) properties).setItem(transPart, newParts.get_Item(transPart));
            }
        }

        /**
         * Some properties like font are composites (like font shorthand) that
         * need to be expanded into their constituent parts
         */
        private void expandShorthand() {
            // handle font shorthand
            if (properties.containsKey(FONT)) {
                this.parseFontShorthand(properties.getItem(FONT));
                // Removing the shorthand key keeps a later copyWith from expanding it again and
                // overwriting the newer declarations with its values.
                properties.removeItemByKey(FONT);
            }
        }

        public CssStyle() {
            // Starts with an empty property set, so every getter returns its default.
            this.properties = new SimpleDictionary<>();
        }

        /**
         * @param css The text containing styles to parse
         */
        public CssStyle(String css) {
            this();
            this.parseDeclarations(css);
        }

        public CssStyle(CssStyle other) {
            // The copy gets its own dictionary instance built from the other style's, so setItem
            // calls on the copy go to that new instance.
            this.properties = new SimpleDictionary<>(other.properties);
        }

        @Override
        public Object deepClone() {
            // Used by copyWith and by addText, which gives each word its own style because
            // TextWord.initialize writes the resolved font resource into it.
            return new CssStyle(this);
        }
    }

    /**
     * A word in the text. Words have a single style associated and line breaks are only made between
     * them
     */
    static class TextWord {
        /**
         * One stretch of a word's text drawn with a single resolved font; a word has one run, or
         * one run per character when fallback resolution is needed.
         */
        class FontRun {
            private String text;
            private FontContract pdfFont;

            FontRun(FontContract pdfFont, String text, PdfName font) {
                this.pdfFont = pdfFont;
                this.text = text;
                this.font = font;
            }

            private PdfName font;

            /**
             * Returns the resource name from font resolution, which buildOperators passes to
             * SelectFont.
             */
            String getText() {
                return text;
            }

            /**
             * Returns the name produced by font resolution, which buildOperators shows with
             * ShowText and initialize measures for the word width.
             */
            PdfName getFont() {
                return font;
            }

            FontContract getPdfFont() {
                return pdfFont;
            }
        }

        /**
         * Source of the "N" appearance resources and the engine dictionary used when resolving
         * fonts.
         */
        private Annotation annotation;

        String getText() {
            return text;
        }

        CssStyle getStyle() {
            return style;
        }

        // Style to be applied to this word
        private CssStyle style;
        // Width when output to the PDF
        private double width;

        @Override
        public String toString() {
            return text;
        }

        private String text;
        private double x, y, fontSize, verticalAlign;

        // How the text is decorated
        private int decoration, alignment;

        int getDecoration() {
            return decoration;
        }

        int getAlignment() {
            return alignment;
        }

        /**
         * Fully transparent black until initialize replaces it with the style's color.
         */
        private Color color = new Color(0, true);

        Color getColor() {
            return color;
        }

        double getX() {
            return x;
        }

        void setX(double x) {
            this.x = x;
        }

        void setY(double y) {
            this.y = y;
        }

        /**
         * The drawing baseline is the line position set by TextLine.setBaseline plus the style's
         * vertical-align offset.
         */
        double getBaseline() {
            return y + verticalAlign;
        }

        String getFontName() {
            return fontName;
        }

        PdfName getFont() {
            return font;
        }

        // Font name for the style
        private String fontName;
        // Internal PDF for the font
        private PdfName font;

        /**
         * Filled by initialize through buildRuns; buildOperators emits one SelectFont and ShowText
         * pair per run.
         */
        FontRun[] runs;

        double getWidth() {
            return width;
        }

        double getFontSize() {
            return fontSize;
        }

        // Creates a word with the given text and style
        TextWord(Annotation annot, String text, AnnotationTextLayout.CssStyle style) {
            this.annotation = annot;
            this.text = text;
            this.style = style;

            // Font resolution and measuring happen here, so every constructed word already has
            // runs, width, color, decoration and alignment; fitWord relies on this to measure
            // candidate prefixes.
            this.initialize();
        }

        /**
         * Translate a font family name plus italic and bold flags into the standard14 font index.
         *
         * @param fontName A valid font family name
         * @param isItalic Whether the italic variant is wanted
         * @param isBold   Whether the bold variant is wanted
         * @return The standard14 font index
         */
        private int standardFontIndex(String fontName, boolean isItalic, boolean isBold) {
            // Encodes the style as italic*2 + bold: 0 regular, 1 bold, 2 italic, 3 bold italic.
            int variant = (isItalic ? 2 : 0) + (isBold ? 1 : 0);
            // Courier names map to 2, 6, 10 and 13 for regular, bold, italic and bold italic; for
            // example "Courier New" italic gives variant 2 and index 10.
            if (StringHelper.startsWith(fontName, "Courier")) {
                switch (variant) {
                    case 1:
                        return 6;
                    case 2:
                        return 10;
                    case 3:
                        return 13;
                }

                return 2;
            } else if (StringHelper.startsWith(fontName, "Times")) {
                switch (variant) {
                    case 1:
                        return 4;
                    case 2:
                        return 8;
                    case 3:
                        return 11;
                }

                return 0;
            }

            // Any name that does not start with "Courier" or "Times" uses this set: 1, 5, 9 and
            // 12.
            switch (variant) {
                case 1:
                    return 5;
                case 2:
                    return 9;
                case 3:
                    return 12;
            }

            return 1;
        }

        /**
         * Remove spaces from the given string.
         *
         * @param s String to remove spaces from
         * @return String with spaces removed
         */
        private String stripSpaces(String s) {
            // Used so "Times New Roman" and "TimesNewRoman" compare equal, for example in
            // matchesFont.
            String outStr = StringHelper.EMPTY;
            for (char c : s.toCharArray()) {
                if (c != ' ') {
                    outStr += c;
                }
            }
            return outStr;
        }

        /**
         * Test if a font matches the given name and modifications.
         *
         * @param pF       The font to test
         * @param fontName The name of the font
         * @param italic   Whether the font must be italic
         * @param bold     Whether the font glyphs are bold
         */
        private boolean matchesFont(FontContract pF, String fontName, boolean italic, boolean bold) {
            // The font name only has to start with the requested name once spaces are removed, so
            // "Arial" matches "ArialMT"; the comparison is case-sensitive.
            if (pF == null)
                return false;
            if (!stripSpaces(pF.getName()).startsWith(stripSpaces(fontName)))
                return false;
            // The required styles are Regular alone, or Italic and/or Bold in place of Regular, so
            // a request for bold italic needs both Bold and Italic.
            EnumSet<FontStyle> desired = EnumSet.noneOf(FontStyle.class);
            desired.add(FontStyle.Regular);
            if (italic) {
                desired.remove(FontStyle.Regular);
                desired.add(FontStyle.Italic);
            }
            if (bold) {
                if (desired.contains(FontStyle.Regular))
                    desired.remove(FontStyle.Regular);
                desired.add(FontStyle.Bold);
            }
            // Every required style must be present, but extra styles are allowed; an italic
            // request accepts a bold italic font.
            EnumSet<FontStyle> fontStyle = pF.getUnderlyingFont().getStyles();
            for (FontStyle style : desired) {
                if (!fontStyle.contains(style)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Remove quotes from the given font family name
         *
         * @param s Name to remove quotes from
         * @return The name with quotes removed.
         */
        private String stripQuotes(String s) {
            // Drops both double and single quotes anywhere in the name, so "'Times New Roman'"
            // becomes Times New Roman.
            StringBuilder res = new StringBuilder();
            for (char c : s.toCharArray()) {
                if ((c != '"') && (c != '\'')) {
                    res.append(c);
                }
            }
            return res.toString();
        }

        private FontRun[] buildRuns(String fontFamily, Ref<String> fontResource, boolean italic,
                                    boolean bold, String text) {
            // Chooses the fonts for the text and returns its runs; the resolved resource name also
            // goes back to the caller through fontResource.
            List<FontRun> result = new ArrayList<>();
            FontContract font = null;
            PdfName fontName = null;
            String newName = null;
            // Font resource data over the normal appearance's resources is passed to every
            // resolver call below.
            FontResourceData rd = PdfObjectFactory.createFontResourceData(
                    annotation.getAppearance().get_Item("N").getResources().getEngineResources());
            // A missing family becomes Helvetica, so the "nothing specified" branch below is
            // reached only for an empty family and no resource name.
            if (fontFamily == null) {
                fontFamily = "Helvetica";
            }
            // Only the first comma-separated family is used, with its quotes removed.
            String fontNameFromEditor = stripQuotes(fontFamily.split(",")[0]);
            // When neither a family nor a resource name is given, the resolver picks a resource
            // font and the text becomes a single run.
            if (FontNameChecker.isNullOrEmpty(fontNameFromEditor)
                    && FontNameChecker.isNullOrEmpty(fontResource.value)) {
                // Nothing specified, so just pick any available font
                String[] __newName = new String[]{newName};
                PdfName[] _fontName = new PdfName[]{fontName};
                FontContract[] _font = new FontContract[]{font};
                FontResolver.editWithResourceFont(text, rd, _fontName, _font, __newName);
                fontName = _fontName[0];
                font = _font[0];
                newName = __newName[0];
                result.add(new FontRun(font, newName, fontName));
            } else {
                // Editor list
                List<Object> baseEditors = new ArrayList<>();
                // A named resource font is offered first, so a font already chosen for an earlier
                // word is tried before anything else.
                if (!FontNameChecker.isNullOrEmpty(fontResource.value)) {
                    try {
                        // Editor for font from resource
                        Font resourceFont = annotation.getAppearance().get_Item("N").getResources()
                                .getFonts().get_Item(
                                        fontResource.value);
                        if (resourceFont != null) {
                            baseEditors.add(new ResourceFontEditor(resourceFont.getIPdfFont(),
                                    fontResource.value));
                        }
                    } catch (SystemException ex5) {
                        // A failed resource lookup is logged and passed to the helper; no editor
                        // is added for it.
                        LOGGER.log(Level.INFO, "Exception occur", ex5);
                        AnnotationValueHelper.handleException(ex5);
                    }
                }

                if (!FontNameChecker.isNullOrEmpty(fontNameFromEditor)) {
                    // fontNameFromEditor was taken from before the first comma, so this array
                    // holds just that one family.
                    String[] families = fontNameFromEditor.split(",");

                    for (String family : families) {
                        // Editor for loaded core fonts
                        Iterator names = annotation.getAppearance().get_Item("N").getResources()
                                .getFonts().getFontDictionary().getKeys().iterator();
                        // Every font in the appearance resources whose name and style match the
                        // family is offered, both as a resource font and by its name.
                        while (names.hasNext()) {
                            String name = (String) names.next();
                            FontContract font2Match = annotation.getAppearance().get_Item("N")
                                    .getResources().getFonts().get_Item(
                                            name).getIPdfFont();
                            if (matchesFont(font2Match, family, italic, bold)) {
                                baseEditors.add(new ResourceFontEditor(font2Match, name));
                                baseEditors.add(new FontNameEditor(name));
                            }
                        }

                        // Source editor for embedded font
                        IFontDefinition matchFont = null;
                        try {
                            // The style flags use the same italic*2 + bold encoding as
                            // standardFontIndex; if the lookup throws, no editor is added for it.
                            matchFont = FontRepository.findFont(fontNameFromEditor, (italic ? 2 : 0) | (bold ? 1 : 0)).getIFont();
                        } catch (Exception ex1) {
                            // The font is not available
                        }
                        if (matchFont != null) {
                            IFontDefinition fd = matchFont;
                            baseEditors.add(new SourceFontEditor(fd.getFontSource()));
                        }

                        // Source editor for the standard 14 PDF fonts
                        FontContract sourceFont =
                                PdfObjectFactory.createType1Font((PdfCatalog) TypeHelper.castTo(annotation.getEngineDict(),
                                        PdfCatalog.class), standardFontIndex(family, italic, bold));
                        // A standard Type 1 font chosen by family and style is always offered
                        // after the resource and repository candidates.
                        baseEditors.add(new SourceFontEditor(sourceFont));
                    }
                }

                // The family name itself is offered as a name editor and as a source editor after
                // the per-family candidates; the global editor comes last.
                baseEditors.add(new FontNameEditor(fontNameFromEditor));
                baseEditors.add(new SourceFontEditor(fontNameFromEditor));

                // Global editor
                baseEditors.add(new GlobalFontEditor());

                // runEditors takes a FontEditor array, so the list is converted element by
                // element.
                FontEditor[] arr = new FontEditor[baseEditors.size()];
                for (int i = 0; i < baseEditors.size(); i++) {
                    arr[i] = TypeHelper.castTo(baseEditors.get(i), FontEditor.class);
                }

                // Now do a one-shot replace to see if we have an editor that can handle everything. If not, do one
                // shot for each character
                String[] __newName = new String[]{newName};
                // Single-element arrays act as output parameters that runEditors fills with the
                // chosen name, font and resource name.
                PdfName[] _fontName = new PdfName[]{fontName};
                FontContract[] _font = new FontContract[]{font};
                // First tries to cover the whole text with one font, using the standard font for
                // characters no editor can handle.
                FontResolver.runEditors(arr, text, rd, TextEditOptions.NoCharacterAction.UseStandardFont, true, Annotation.isUseFontSubset(), _fontName, _font, __newName);
                fontName = _fontName[0];
                font = _font[0];
                newName = __newName[0];

                // The caller stores this name in the style, so split pieces of the same word that
                // share a style start from the same resource.
                fontResource.value = newName;

                // If the chosen font really is the requested family and style, the whole text is
                // one run.
                if (matchesFont(font, fontNameFromEditor, italic, bold)) {
                    result.add(new FontRun(font, newName, fontName));
                } else {
                    // Otherwise each character is resolved separately and becomes its own run, so
                    // "Hi" gives two runs that may use different fonts.
                    for (char c : text.toCharArray()) {
                        String s = new String(new char[]{c});
                        // Each character's lookup is seeded with the previous result so runEditors
                        // can start from it.
                        _fontName[0] = fontName;
                        _font[0] = font;
                        __newName[0] = newName;
                        FontResolver.runEditors(arr, s, rd, TextEditOptions.NoCharacterAction.UseStandardFont, true, Annotation.isUseFontSubset(), _fontName, _font, __newName);
                        fontName = _fontName[0];
                        font = _font[0];
                        newName = __newName[0];
                        result.add(new FontRun(font, newName, fontName));
                    }
                }
            }

            // Copies the run list into the array type kept in the runs field.
            FontRun[] res = new FontRun[result.size()];
            for (int i = 0; i < result.size(); i++) {
                res[i] = TypeHelper.castTo(result.get(i), FontRun.class);
            }

            return res;

        }

        /**
         * Attempt to resolve the font in the font family specified, using the resource font
         * specified and the standard 14 PDF fonts.
         *
         * @param fontFamily Name of the font
         * @param fontName   Name of the resource font
         * @param text       The text that will be written
         * @return The resource name of the matched font
         */
        private String resolveFontNames(String fontFamily, String fontName, boolean bold,
                                        boolean italic, String text, PdfName[] font,
                                        FontContract[] newName) {
            // Resolves a font for the text with a shorter editor list than buildRuns; results come
            // back through the font and newName arrays and the returned resource name.
            String newFontName = null;
            FontResourceData rd = PdfObjectFactory.createFontResourceData(
                    annotation.getAppearance().get_Item("N").getResources().getEngineResources());
            if (fontFamily == null) {
                fontFamily = "Helvetica";
            }
            // With no family and no resource name, the resolver picks an available resource font.
            if (FontNameChecker.isNullOrEmpty(fontFamily) && FontNameChecker.isNullOrEmpty(fontName)) {
                // Nothing specified, so just pick any available font
                String[] _newName = new String[]{newFontName};
                FontResolver.editWithResourceFont(text, rd, font, newName, _newName);
                newFontName = _newName[0];
            } else {
                // Editor list
                List<Object> baseEditors = new ArrayList<Object>();
                if (!FontNameChecker.isNullOrEmpty(fontName)) {
                    try {
                        // Editor for font from resource
                        Font resourceFont = annotation.getAppearance().get_Item("N").getResources()
                                .getFonts()
                                .get_Item(fontName);
                        if (resourceFont != null) {
                            baseEditors.add(new ResourceFontEditor(resourceFont.getIPdfFont(), fontName));
                        }
                    } catch (SystemException ex5) {
                        LOGGER.log(Level.INFO, "Exception occur", ex5);
                        AnnotationValueHelper.handleException(ex5);
                    }
                }

                // Adds one standard-font source editor for each comma-separated entry in the
                // family list.
                if (!FontNameChecker.isNullOrEmpty(fontFamily)) {
                    String[] split = fontFamily.split(",");

                    for (String family : split) {
                        // Source editor for the standard 14 PDF fonts
                        FontContract sourceFont = PdfObjectFactory.createType1Font(
                                (PdfCatalog) TypeHelper.castTo(annotation.getEngineDict(), PdfCatalog.class),
                                standardFontIndex(fontFamily, bold, italic));
                        baseEditors.add(new SourceFontEditor(sourceFont));
                    }
                }

                // Global editor
                baseEditors.add(new GlobalFontEditor());

                FontEditor[] arr = new FontEditor[baseEditors.size()];
                for (int i = 0; i < baseEditors.size(); i++) {
                    arr[i] = TypeHelper.castTo(baseEditors.get(i), FontEditor.class);
                }

                String[] _newName = new String[]{newFontName};
                // Only a single attempt over the whole text is made here, with no per-character
                // fallback.
                FontResolver.runEditors(arr, text, rd, TextEditOptions.NoCharacterAction.UseStandardFont, true, Annotation.isUseFontSubset(), font, newName, _newName);
                newFontName = _newName[0];
            }

            return newFontName;
        }

        // Evaluates the font runs and metrics for the current style
        private void initialize() {
            // The font size is read first because measuring the runs below depends on it.
            this.fontSize = this.style.getFontSize();

            // Initialize and resolve the font name used
            Ref<String> _fontResource = new Ref<>(this.style.getFontResource());
            // Font runs are built from the style's family, resource name and bold/italic flags;
            // the Ref carries the resolved resource name back.
            this.runs = buildRuns(this.style.getFontFamily(),
                    _fontResource, this.style.isItalic(),
                    this.style.isBold(),
                    this.text);
            // Saving the resolved resource in the style lets later words that share this style
            // reuse it.
            this.style.setFontResource((String) _fontResource.value);

            width = 0;
            // The word width is the sum of each run's measured width at the word's font size.
            for (FontRun run : this.runs) {
                width += run.getPdfFont().measureWidth(run.getFont(), this.fontSize);
            }

            // The remaining style values are cached on the word so layout and operator building do
            // not parse the style again.
            this.verticalAlign = this.style.getVerticalAlign();
            this.color = this.style.getColor();
            this.decoration = this.style.getTextDecoration();
            this.alignment = this.style.getTextAlign();
        }
    }

    /**
     * One row of words; layoutLines sets its words' x positions and baseline, and buildOperators
     * reads them back in order.
     */
    static class TextLine implements Iterable<TextWord> {
        GenericList<TextWord> words;

        TextLine(Annotation annotation) {
            this.words = new GenericList<TextWord>();
        }

        void addWord(TextWord word) {
            words.add(word);
        }

        /**
         * Both accessors return the same iterator over the words in insertion order.
         */
        public Enumerator<TextWord> wordIterator() {
            return words.iterator();
        }

        public ResettableIterator wordEnumerator() {
            return words.iterator();
        }

        // Set the baseline for all the words on this line
        void setBaseline(double y) {
            // Every word on the line gets the same y, and each word then adds its own
            // vertical-align offset in getBaseline.
            for (TextWord word : this.words) {
                word.setY(y);
            }
        }

        void positionWords(double x) {
            // Places words edge to edge starting at x; spaces are part of the word text, so no
            // extra gap is added.
            spaceWords(x, 0.0D);
        }

        // Set all the words on this line to be spaceWidth distance apart
        void spaceWords(double x, double spaceWidth) {
            // Each word starts where the previous word ended plus spaceWidth. For example, x=2,
            // widths 30 and 40 and spaceWidth 5 give x positions 2 and 37.
            double startX = x;
            for (TextWord word : this.words) {
                word.setX(startX);
                startX = startX + word.getWidth() + spaceWidth;
            }
        }

        private double measureFontWidth(FontContract font, double fontSize) {
            double result = 0.0f;

            // Height from the bbox of a substituted font
            if (TypeHelper.isInstance(font, SubstitutedFont.class) && (TypeHelper.castTo(font, SubstitutedFont.class).getSubstitute() != null)) {
                int[] bbox = TypeHelper.castTo(font, SubstitutedFont.class).getSubstitute().getBBox();
                result = (fontSize * (bbox[3] - bbox[1])) / 1000.0;
            } else {
                if ((font.getFontDescriptor() == null || font.getFontDescriptor().getFontBox() == null
                        || font.getFontDescriptor().getFontFile() == null)
                        && TypeHelper.isInstance(font, TrueTypeFont2.class)) {
                    TrueTypeFont trueTypeFont = (TrueTypeFont) font.getUnderlyingFont();
                    double ascent = trueTypeFont.getSfnt().getMetricsTable().getAscent();
                    double descent = trueTypeFont.getSfnt().getMetricsTable().getDescent();
                    if (!AnnotationValueHelper.nearlyEquals(ascent, 0.0, 1.0E-01) && !AnnotationValueHelper.nearlyEquals(descent, 0.0, 1.0E-01)) {
                        return ((ascent - descent) /
                                (trueTypeFont.getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) *
                                fontSize);
                    }
                }
                result = font.getAscent(fontSize) - font.getDescent(fontSize);
            }

            return result;
        }

        private double maxRunExtent(TextWord word) {
            double maxExtent = 0.0f;

            for (TextWord.FontRun run : word.runs) {
                double wExtent = measureFontWidth(run.getPdfFont(), word.getFontSize()) +
                        StandardFontMetrics.getLineGap(run.getPdfFont().getName()) * word.getFontSize();

                if (maxExtent < wExtent) {
                    maxExtent = wExtent;
                }
            }

            return maxExtent;
        }

        // Return the height of the line, from the font sizes or line heights of its words
        double height() {
            // The line spans from its lowest baseline to its highest baseline plus line height;
            // because all words share one y, only vertical-align offsets and line heights change
            // the result, even before baselines are set.
            double minLine = 0.0D, maxLine = 0.0D;
            for (int i = 0; i < words.size(); i++) {
                TextWord word = TypeHelper.castTo(words.get_Item(i), TextWord.class);

                double wLineHeight = word.getFontSize();

                // A positive line-height from the style replaces the font size as this word's
                // height.
                if (word.getStyle().getLineHeight() > 0) {
                    wLineHeight = word.getStyle().getLineHeight();
                }

                if (i == 0) {
                    minLine = word.getBaseline();
                    maxLine = word.getBaseline() + wLineHeight;
                    continue;
                }
                if (minLine > word.getBaseline()) {
                    minLine = word.getBaseline();
                }

                if (maxLine < word.getBaseline() + wLineHeight) {
                    maxLine = word.getBaseline() + wLineHeight;
                }
            }
            // For example, a 16pt word at offset 0 and a 16pt word raised 3pt give a span from 0
            // to 19, so a height of 19; an empty line gives 0.
            return maxLine - minLine;
        }

        // Return the width of the line, the sum of the width of its words
        double width() {
            // Plain sum of word widths; trailing spaces inside words count, while justify gaps do
            // not.
            double widthSum = 0;
            for (TextWord word : words) {
                widthSum += word.getWidth();
            }
            return widthSum;
        }

        @Override
        public Iterator<TextWord> iterator() {
            return wordIterator();
        }
    }

    /**
     * Its rectangle bounds all layout: words wrap at its width and lines are placed within its
     * height.
     */
    private Annotation annotation;
    // Whether to wrap lines based on width
    private boolean wrap;
    // Words parsed from the text
    private List<TextWord> words;
    // Lines formed from the words
    private List<TextLine> lines;

    /**
     * Creates an empty layout; words come from addText and lines from layoutLines.
     */
    AnnotationTextLayout(Annotation annotation, boolean doWrap) {
        this.annotation = annotation;
        wrap = doWrap;
        words = new ArrayList<TextWord>();
        lines = new ArrayList<TextLine>();
    }

    // Try to fit as many characters of the word as possible depending on annotation's text box
    // size.
    // Binary search over characters of the word to find largest part that fits.
    private TextWord fitWord(String wordTextFull, CssStyle curStyle) {
        // Two points of padding are kept on each side, matching the x=2 start used in layoutLines.
        double allowedWidth = annotation.getRect().getWidth() - 4; // 4 for padding
        TextWord fittedWord = new TextWord(annotation, wordTextFull, curStyle);

        // The search runs only when the whole word is wider than the full box width; otherwise the
        // whole word is returned.
        if (fittedWord.getWidth() > annotation.getRect().getWidth()) {
            int l = 1;
            int r = wordTextFull.length();

            // Binary search over the prefix length. For example, with 10 characters 8 points wide
            // each and an allowed width of 46, mid 5 (40) sets l=5, mid 7 (56) sets r=7, and mid 6
            // (48) sets r=6, so the search stops with the 6-character candidate.
            while (r > l + 1) {
                int mid = (l + r) / 2;
                fittedWord = new TextWord(
                        annotation,
                        StringHelper.substring(wordTextFull, 0, mid),
                        curStyle);
                if (fittedWord.getWidth() > allowedWidth) {
                    r = mid;
                } else {
                    l = mid;
                }
            }

            // The last candidate tried may still be too wide, as in the 6-character case above, so
            // one character is dropped; a single character is always kept, so splitWord always
            // makes progress.
            if (fittedWord.getWidth() > allowedWidth && fittedWord.getText().length() > 1) {
                // Still too wide: drop the last character, keeping at least one
                fittedWord = new TextWord(
                        annotation,
                        StringHelper.substring(wordTextFull, 0, fittedWord.getText().length() - 1), curStyle);
            }
        }
        return fittedWord;
    }

    // Splitting long word on more words by width
    private List<TextWord> splitWord(TextWord w) {
        // Cuts the word into successive pieces that each fit the box, all sharing the original
        // word's style object.
        List<TextWord> result = new ArrayList<TextWord>();
        String restText = w.toString();
        CssStyle curStyle = w.getStyle();
        while (restText.length() > 0) {
            TextWord newWord = fitWord(restText, curStyle);
            result.add(newWord);
            int fittedLen = newWord.toString().length();
            // StringHelper.substring takes a start index and a length, so this keeps everything
            // after the fitted prefix.
            restText = StringHelper.substring(restText, fittedLen, restText.length() - fittedLen);
        }

        return result;
    }

    // Add the given text to the current set of words, Using the given style
    void addText(String javaText, CssStyle style) {
        // Splitting on single spaces: "Hello big world" gives "Hello ", "big " and "world", and a
        // double space yields a separate one-space word.
        String[] pieces = StringHelper.split(javaText, ' ');
        for (var piece = 0; piece < pieces.length; ++piece) {
            String p = pieces[piece];
            // The space is kept on the word so widths include it and words can be laid out with no
            // extra gap.
            if (piece < pieces.length - 1) {
                // Keep the space that separated this piece from the next one
                p = StringHelper.concat(p, " ");
            }

            // Empty pieces, such as after a trailing space, make no word.
            if (!StringHelper.areEqual(p, StringHelper.EMPTY)) {
                // Each word gets its own style clone because building the word writes the resolved
                // font resource into the style.
                TextWord word = new TextWord(annotation, p, TypeHelper.castTo(style.deepClone(), CssStyle.class));
                // Words wider than the box are split only when wrapping; otherwise they stay whole
                // and may run past the edge.
                if (word.getWidth() > annotation.getRect().getWidth() && this.wrap) {
                    for (TextWord w : splitWord(word)) {
                        words.add(w);
                    }
                } else {
                    words.add(word);
                }
            }
        }
    }

    // Break the words into lines
    void layoutLines() {
        // The next X position for a word
        double nextX = 2;
        // Null until the first word arrives, which always opens the first line.
        TextLine curLine = null;

        // Break the words into lines
        for (TextWord word : this.words) {
            // A new line starts for the first word, for a word that would pass the right edge when
            // wrapping, or for a word that is exactly "\n", which addText yields when "\n" is the
            // last piece of its call.
            if (curLine == null || (nextX + word.getWidth() > this.annotation.getRect().getWidth() && this.wrap) || "\n".equals(word.getText())) {
                // We started a new line, so reset x, and start a new (empty) line
                nextX = 2;
                curLine = new TextLine(this.annotation);
                this.lines.add(curLine);
            }

            // The "\n" word only forces the break and is not placed, so consecutive breaks can
            // leave empty lines of height 0.
            if (!"\n".equals(word.getText())) {
                word.setX(nextX);
                nextX += word.getWidth();
                curLine.addWord(word);
            }
        }

        // Total height of the lines that fit in the box
        double totalHeight = 0;
        for (TextLine line : this.lines) {
            if (totalHeight + line.height() < this.annotation.getRect().getHeight() - 2f) {
                totalHeight = totalHeight + line.height();
            }
        }


        // With no words there are no lines and nothing is positioned.
        if (this.lines.size() > 0) {
            double startY;
            // When wrapping, the first line sits against the top padding, for example box height
            // 100 and line height 16 give 82. Without wrapping, the first line is centred
            // vertically: 2 + (100 - 16) / 2 = 44.
            if (this.wrap) {
                startY = annotation.getRect().getHeight() -
                        TypeHelper.castTo(this.lines.get(0), TextLine.class).height() - 2f;
            } else {
                // Vertically align to middle.
                startY = 2f + (this.annotation.getRect().getHeight() - TypeHelper.castTo(this
                                .lines.get(0), TextLine.class).height()) /
                        2f;
            }

            // Set the baseline for the text in each line
            for (TextLine line : this.lines) {

                // A line takes its alignment from its first word; an empty line counts as
                // left-aligned.
                int lineAlignment = CssStyle.TextAlign.LEFT;
                if (line.words.size() > 0) {
                    lineAlignment = TypeHelper.castTo(line.words.get_Item(0), TextWord.class).getAlignment();
                }

                switch (lineAlignment) {
                    // With a box width of 200 and a line width of 100, the line starts at (200 -
                    // 100 - 4) / 2 = 48.
                    case CssStyle.TextAlign.CENTER:
                        line.positionWords((this.annotation.getRect().getWidth() - line.width() - 2f - 2f) / 2f);
                        break;
                    // With a box width of 200 and a line width of 100, the line starts at 96 and
                    // ends at 196.
                    case CssStyle.TextAlign.RIGHT:
                        line.positionWords(this.annotation.getRect().getWidth() - line.width() - 2f - 2f);
                        break;
                    // The free width is shared between the gaps, for example box 200 with three
                    // words totalling 140 gives gaps of 56 / 2 = 28, starting at 2; a single word
                    // stays at the left.
                    case CssStyle.TextAlign.JUSTIFY:
                        if (line.words.size() > 1) {
                            line.spaceWords(2f, (this.annotation.getRect().getWidth() - line.width() - 2f -
                                    2f) / (line.words.size() -
                                    1));
                        } else {
                            line.positionWords(2f);
                        }
                    default:
                        break;
                }
                // Each following line is placed one line height lower, since PDF y grows upward.
                line.setBaseline(startY);
                startY -= line.height();
            }
        }
    }

    // Build the text operators, followed by the decoration strokes
    List<Operator> buildOperators() {
        // Layout runs here, and it appends to the lines list each time it is called.
        this.layoutLines();

        // Tracks the last position emitted, because each text move is relative to the previous
        // one.
        double curX = 0;
        double curY = 0;

        List<Operator> words_ops = new ArrayList<Operator>();
        List<Operator> deco_ops = new ArrayList<Operator>();
        List<Operator> result = new ArrayList<Operator>();

        for (TextLine line : this.lines) {
            for (Iterator it = line.wordIterator(); it.hasNext(); ) {
                TextWord word = (TextWord) it.next();
                // The offset is the difference from the previous word, for example words at (2,
                // 82) then (40, 82) give moves of (2, 82) and (38, 0).
                words_ops.add(new MoveTextPosition(word.getX() - curX, word.getBaseline() - curY));

                // The next MoveTextPosition is relative to this word's position
                curX = word.getX();
                curY = word.getBaseline();

                // Fill color draws the glyphs, and the stroke color is set to match as well.
                words_ops.add(new SetRGBColor(word.getColor()));
                words_ops.add(new SetRGBColorStroke(word.getColor()));

                // Each run selects its resource font at the word's size and then shows its text,
                // so a per-character fallback word emits one pair per character.
                for (final TextWord.FontRun font : word.runs) {
                    words_ops.add(new SelectFont(font.getText(), word.getFontSize()));
                    words_ops.add(new ShowText(-1,
                            new StringOperand(font.getFont())));
                }
                // Decoration lines are collected separately because path operators such as MoveTo,
                // LineTo and Stroke are not allowed inside a PDF text object.
                if (word.getDecoration() != 0) {
                    //draw decor.
                    deco_ops.add(new SetRGBColor(word.getColor()));
                    deco_ops.add(new SetRGBColorStroke(word.getColor()));
                    deco_ops.add(new SetLineWidth(0.5d));
                    double startDecorY = word.getBaseline();
                    // A line-through sits half the font size above the baseline, for example 88
                    // for a 12pt word on baseline 82, and an underline sits 2 points below the
                    // baseline.
                    if (word.getDecoration() == CssStyle.TextDecoration.LINE_THROUGH) {
                        startDecorY += word.getFontSize() / 2;
                    } else {
                        startDecorY -= 2;
                    }
                    deco_ops.add(new MoveTo(word.getX(), startDecorY));
                    deco_ops.add(new LineTo(word.getX() + word.getWidth(), startDecorY));
                    deco_ops.add(new Stroke());
                }
            }
        }
        // All text goes inside one BT/ET pair, and the decoration strokes follow after ET.
        result.add(new BT());
        result.addAll(words_ops);
        result.add(new ET());
        result.addAll(deco_ops);
        return result;
    }
}
