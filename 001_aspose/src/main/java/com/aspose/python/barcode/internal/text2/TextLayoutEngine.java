/*
 * Lays out a string into lines eagerly in the constructor and then hands them out one at a time
 * through nextLine. buildLines reads font metrics from the fallback font when one is given and
 * prepares a TextMeasurer and a TextMetrics for the text. It then creates one shared LineState and
 * picks one of four line breakers, chosen by whether tabs are active and by the no-wrap flag. Each
 * advanceLine call checks the height limit, moves state.start to state.end, resets the breaker and
 * turns the queued ranges into a line. The height, spacing and alignment helpers read the line
 * count in that state, both during building and afterwards.
 */
package com.aspose.python.barcode.internal.text2;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.fonts2.FontUtils;
import com.aspose.python.barcode.internal.platform.RegionStats;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.metrics.StringMetrics;
import com.aspose.python.barcode.internal.metrics.TextMeasurerAdapter;
import com.aspose.python.barcode.internal.metrics.TextMetrics;
import com.aspose.python.barcode.internal.layout5.CompositeLayout;
import com.aspose.python.barcode.internal.layout5.GlyphLayout;
import com.aspose.python.barcode.internal.layout5.LayoutElement;
import com.aspose.python.barcode.internal.linebreak.CharLineBreaker;
import com.aspose.python.barcode.internal.linebreak.TabCharLineBreaker;
import com.aspose.python.barcode.internal.linebreak.TabWordLineBreaker;
import com.aspose.python.barcode.internal.linebreak.WordLineBreaker;


import java.awt.font.FontRenderContext;
import java.awt.font.TextMeasurer;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

public final class TextLayoutEngine {
    /**
     * Line-height multipliers used by getLineSpacing; standardLineFactor applies only when the
     * font has non-zero external leading.
     */
    private static final float standardLineFactor = 1.08f;
    private static final float lineFactor = 1.11f;
    private static final float italicLineFactor = 1.11f;
    /**
     * Size-scaled extra spacing: getSpacingFactor uses the narrow factor once more than one line
     * exists and the wide one otherwise, and both become zero under a generic typographic format.
     */
    private static final float wideSpacingFactor = 0.03f;
    private static final float narrowSpacingFactor = 0.003f;
    private static String defaultNewline;
    /**
     * Quarter turn applied to rotated formats.
     */
    private final static AffineTransform rotateTransform = AffineTransform.getRotateInstance(Math.PI / 2);

    static {
        String papa = EnvironmentHelper.newLine;
        // A separator that is null, empty or ends in '\n' becomes "\n", so "\r\n" collapses to
        // "\n"; any other value is kept.
        if (papa == null || papa.length() == 0 || papa.charAt(papa.length() - 1) == '\n')
           papa = "\n";
        defaultNewline = papa;
    }

    /**
     * When true no TextMeasurer is created, so runs are built with a null measurer.
     */
    private final boolean skipMeasure;
    private final float width;
    private final float height;
    /**
     * Records whether a format was passed; without one, tab stops come from an estimated font
     * width instead of the format.
     */
    private final boolean useDefaultFormat;
    private final StringFormat format;
    /**
     * @return the renderContext
     */
    private final FontRenderContext renderContext;

    /**
     * @return the text
     */
    private final String text;

    /**
     * @return the font
     */
    protected final TextFont font;

    /**
     * @return the fallback font
     */
    protected final TextFont fallbackFont;

    /**
     * @return the glyph set
     */
    protected final Graphics2 metricsSource;

    /**
     * @return the state
     */
    private LineState state;

    /**
     * @return the strategy
     */
    private Resettable layoutStrategy;

    /**
     * @return the textMeasurer
     */
    private TextMeasurer textMeasurer;

    /**
     * @return the glyphLayout
     */
    private TextMetrics glyphLayout;
    /**
     * @return the useFallback
     */
    private final boolean useFallback = false;

    /**
     * @return lines instances to traverse through
     */
    private List<TextLayoutMetrics> lines = new ArrayList<TextLayoutMetrics>();
    private int lineCursor = 0;
    /**
     * Taken from the fallback font when present, otherwise the primary font, and read once in
     * buildLines.
     */
    private float ascent;
    private float descent;
    private float leading;
    private float lineHeight;

    public TextLayoutEngine(Graphics2 metricsSource, String text, TextFont font,
            FontRenderContext renderContext, StringFormat format, float width, float height, boolean skipMeasure) {
        this(metricsSource, text, font, null, renderContext, format, width, height, skipMeasure);
    }

    public TextLayoutEngine(Graphics2 metricsSource, String text, TextFont font,
        TextFont fallbackFont, FontRenderContext renderContext, StringFormat format, float width, float height,
        boolean skipMeasure) {
        if (font == null) throw new ArgumentNullException("Value of 'font' cannot be null");
        this.skipMeasure = skipMeasure;
        this.metricsSource = metricsSource;
        // Null becomes empty, and every U+FFFF is replaced with U+FFFE before any measuring.
        this.text = text == null ?  "" : text.replaceAll("\uFFFF", "\uFFFE");
        this.font = font;
        this.fallbackFont = fallbackFont;
        this.renderContext = renderContext;
        this.useDefaultFormat = format == null;
        // A null format is replaced by a new default StringFormat, so later format calls need no
        // null checks.
        this.format = format == null ? new StringFormat() : format;
        this.width = width;
        this.height = height;
        // The whole layout runs here, so every getter afterwards sees the finished line state.
        buildLines();
    }

    private void buildLines() {
        final TextFont activeFont = getActiveFont();
        final int style = activeFont.getStyle();
        this.ascent = FontUtils.getAscent(activeFont, style);
        this.descent = FontUtils.getDescent(activeFont, style);
        this.leading = FontUtils.getExternalLeading(activeFont, style);
        this.lineHeight = FontUtils.getHeight(activeFont, style);
        
        // Empty text creates no measurer, leaving glyphLayout and textMeasurer null; advanceLine
        // then stops at once, because state.end 0 is not below length 0.
        if (text.length() > 0) {
        	initMeasurer();
        }

        this.state = createState();
        // create a strategy instances and start traversing  
        if (this.state.hasTabs) {
            layoutStrategy = format.isNoWrap() ?
                    new TabWordLineBreaker(this, this.state) :
                    new TabCharLineBreaker(this, this.state);
        }
        else {
            layoutStrategy = format.isNoWrap() ?
                    new WordLineBreaker(this, this.state) :
                    new CharLineBreaker(this, this.state);
        }
        // The loop stops at the first null from advanceLine: end of text, height limit reached, no
        // progress or no queued ranges.
        TextLayoutMetrics line;
        while ((line = advanceLine()) != null) {
            lines.add(line);
        }
    }

    public int getRenderMode() {
        return this.metricsSource == null ? 0 : this.metricsSource.getTextRenderingHint();
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /**
     * @return the format
     */
    public StringFormat getFormat() {
        return format;
    }
    /**
     * @return the state.end
     */
    public int getCharactersFitted() {
        // Index just past the last character placed in a line, so it shows how much of the text
        // fitted.
        return this.state.end;
    }

    /**
     * Returns a number of lines added to the layout.
     * @return the number of lines is usually used
     * as a factor for multiline height
     */
    public int getLinesFilled() {
        // buildLine increments lineIndex once for every line it returns, so after construction
        // this equals the number of lines built.
        return this.state.lineIndex;
    }

    /**
     * @return the maximum width for any line
     */
    public float getMaxLineWidth() {
        float width = 0f;
        for (final TextLayoutMetrics line : this.lines) {
            final float lineWidth = line.getWidth();
            if (lineWidth > width) {
                width = lineWidth;
            }
        }
        return width + getBlockHeight(width);
    }

    /**
     * Returns a height of the text block
     */
    public float getTotalHeight() {
        return format.isGenericTypographic() ? getSingleLineHeight()
                                             : getMultiLineHeight();
    }

    private boolean hasFallbackFont() {
        // A fallback with the same name as the primary font is treated as no fallback.
        return this.fallbackFont != null && !this.font.getName().equals(this.fallbackFont.getName());
    }

    private float getSingleLineHeight() {
        // A single line drops the external leading unless the format is rotated or right-to-left,
        // a distinct fallback exists, or the state font has one fixed family name; otherwise the
        // height is the count times lineHeight, for example 3 × 14 = 42.
        if (this.state.lineIndex == 1) {
            if (format.isRotated() || format.isRightToLeft() ||
                    hasFallbackFont() || this.state.font.getName().equals("Gulim")) return this.lineHeight;
            return this.lineHeight - this.leading;
        }
        return this.state.lineIndex * this.lineHeight;
    }

    private float getMultiLineHeight() {
        // The first line contributes getLineSpacing(lineHeight), and each further line adds one
        // lineHeight, plus one leading once there are at least two lines; for example, lineHeight
        // 10, leading 1 and 3 upright lines give 10.8 + 20 + 1 = 31.8.
        float spacing = getLineSpacing(this.lineHeight);
        if (this.state.lineIndex > 1) {
            spacing += (this.state.lineIndex - 1) * this.lineHeight + this.leading;
        }
        return spacing;
    }
    /**
     * Returns a advance value of substring of this layout
     * 
     * @param start Index of start of substring
     * @param end Index of end of substring
     * @return the advance
     */
    public float getAdvance(int start, int end) {
        // Valid only for non-empty text, where initMeasurer has set glyphLayout.
        return this.glyphLayout.advance(start, end);
    }
    /**
     * Returns a index of breaking character where 
     * substring's length is less than given width
     * 
     * @param start index of start letter of substring
     * @param maxWidth the maximum width of substring
     * @return the index
     */
    public int getCharAt(int start, float maxWidth) {
        return this.glyphLayout.breakIndex(start, maxWidth);
    }

    public TextLayoutMetrics nextLine() {
        // Each call consumes one line; after the last one it keeps returning null.
        if (this.lineCursor < lines.size()) {
            return lines.get(this.lineCursor++);
        }
        return null;
    }

    /**
     * Returns next line's layout or null if there is none.
     * 
     * @return LayoutElement instance or null
     */
    private TextLayoutMetrics advanceLine() {
        // Stops when there is no state, at the end of the text, or with a negative width limit.
        if (this.state == null || this.state.end >= state.text.length() ||
            this.state.width < 0) {
            return null;
        }
        // Height is checked before the breaker runs, so no line is started once the lines already
        // built reach the limit.
        if (!fitsCurrentLine()) return null;

        // calculating a text length matched by line's width
        this.state.start = this.state.end;
        this.layoutStrategy.reset();
        // If reset left state.end at or before state.start, the line would be empty and layout
        // ends.
        if (this.state.end <= this.state.start) {
            return null;
        }
        // The line text is cut from the whole text using the updated [start, end) bounds.
        this.state.lineText = this.state.text.substring(this.state.start, this.state.end);
        return buildLine(this.state);
    }

    /**
     * Creates a line element according to state parameters.
     * 
     * @param state current line state
     */
    private TextLayoutMetrics buildLine(LineState state) {
        // Vertical offset of this line: index times lineHeight, for example the third line (index
        // 2) at 2 × 14 = 28.
        final float y = this.lineHeight * state.lineIndex;
        // With no queued ranges nothing is built and lineIndex is not incremented.
        if (state.pendingRanges.isEmpty()) return null;

        LayoutElement line;
        // A single range becomes a plain glyph run and is removed by poll; several ranges are
        // combined into one composite line, and each run keeps its own width.
        if (state.pendingRanges.size() == 1) {
            line = buildRun(state.pendingRanges.poll(), y); 
        }
        else {
            final CompositeLayout textLine = new CompositeLayout(this, state.start, state.end, this.state.lineText);
            for (final LineState.Range range : state.pendingRanges) {
                final GlyphLayout segment = buildRun(range, y);
                textLine.addSegment(segment, range.width);
            }
            // Iterating left the queue intact, so it is cleared here before the next line.
            state.clearRanges();
            line = textLine;
        }
        state.lineIndex++;
        return line;
    }

    private GlyphLayout buildRun(LineState.Range range, float y) {
        // Range bounds index the whole text, not the line text.
        final String substr = this.text.substring(range.start, range.end);
        return new GlyphLayout(this, new com.aspose.python.barcode.internal.textlayout.GlyphLayout(
                this.glyphLayout, this.textMeasurer, range.start, range.end), this.glyphLayout, 
                range.width, y, range.start, range.end, substr);
    }

    private boolean fitsCurrentLine() {
    	return fitsLine(false);
    }
    
    public boolean fitsLine(boolean accountForBrokenWord) {
        // The value compared is getLayoutHeight, the extent that lines stack along: the height
        // normally, the width when rotated.
        final float width = getLayoutHeight();
        boolean result;
        // A zero, negative or very large limit means unbounded, so every line fits.
        if (width <= 0 || width >= Integer.MAX_VALUE) {
            result = true;
        }
        else {
            // With line-limit, no-clip and fit-black-box all set, one extra line is counted and
            // equality is allowed; accountForBrokenWord counts one more line.
            final boolean excludeLastLine = this.state.format.isLineLimit() &&
                this.state.format.isNoClip() && this.state.format.isFitBlackBox();
            int lineAdvance = 0;
            if (excludeLastLine) lineAdvance++;
            if (accountForBrokenWord) lineAdvance++;
            // lineIndex is raised only for the trial height and restored in finally, so even a
            // throwing getTotalHeight leaves the state unchanged.
            try {
                this.state.lineIndex += lineAdvance;
                final float height = this.state.lineIndex == 0 ? 
                    0 : getTotalHeight();
                if (excludeLastLine) {
                    result = height <= width;
                }
                else {
                    result = height < width;
                }
            } finally {
                this.state.lineIndex -= lineAdvance;
            }
        }
        return result;
    }

    public float getAscent() {
        return this.ascent;
    }

    public float getDescent() {
        return this.descent;
    }

    public float getLeading() {
        return this.leading;
    }

    public float getLineHeight() {
        return this.lineHeight;
    }

    private TextFont getActiveFont() {
        // The fallback font, when given, wins for metrics and italic detection even if it has the
        // primary font's name.
        if (this.fallbackFont != null) return this.fallbackFont;
        return this.font;
    }

    private LineState createState() {
        final LineState state = new LineState();
        state.text = this.text;
        state.font = this.font;
        state.format = this.format;
        // Rotated text swaps the two limits, so state.width is always the extent along a line.
        if (this.format.isRotated()) {
            state.height = this.width;
            state.width = this.height;
        }
        else {
            state.width = this.width;
            state.height = this.height;
        }
        if (this.useDefaultFormat) {
            state.firstLineIndent = 0f;
            // Without a format, tab stops come from an estimated width for the font and the first
            // indent is 0.
            state.tabStops = com.aspose.python.barcode.internal.rendering.FontUtils.estimateWidth(this.metricsSource, this.font);
        }
        else {
            // A one-element array receives the first tab offset from getTabStops.
            final float[] firstTabOffset = { 0f };
            state.tabStops = this.format.getTabStops(firstTabOffset);
            state.firstLineIndent = firstTabOffset[0];
        }
        // Tabs are active only if the text contains a tab and the stops are not empty or a lone
        // zero; for example, stops {0} disable tab handling and {0, 40} enable it.
        state.hasTabs = this.text.contains("\t") && (state.tabStops.length > 1 || 
            state.tabStops.length == 1 && state.tabStops[0] != 0.0f);
        state.newline = TextLayoutEngine.defaultNewline;
        state.start = 0;
        state.end = 0;
        return state;
    }

    private void initMeasurer() {
        TextFont secondaryFont = null;
        // The fallback is passed on only when its name differs from the primary font's name.
        if (hasFallbackFont()) {
            secondaryFont = this.fallbackFont;
        }
        final AttributedTextMeasurer attributedMeasurer = 
            new AttributedTextMeasurer(this.text, this.font, secondaryFont, this.renderContext);
        // skipMeasure suppresses only this measurer; glyphLayout below is built either way.
        if (!skipMeasure) this.textMeasurer = attributedMeasurer.createMeasurer();
        // The tracked TextMeasurer serves as metrics when glyph data is missing or the text is not
        // printable in the primary font; otherwise StringMetrics is used.
        if (needsFontFallback(this.font, this.text)) {
            this.glyphLayout = new TextMeasurerAdapter(attributedMeasurer.createTrackedMeasurer());
        }
        else {
            this.glyphLayout = new StringMetrics(this.text, this.font, secondaryFont);
        }
    }

    private boolean needsFontFallback(TextFont font, String text) {
        // Missing glyph info for either font forces the tracked measurer; an unprintable single
        // character forces it only when one of the RegionStats flags is set, while longer
        // unprintable text always does.
        if (this.fallbackFont != null
                && this.fallbackFont.getFamily().getGlyphInfo(this.fallbackFont.getStyle()) == null) {
            return true;
        }
        if (font.getFamily().getGlyphInfo(font.getStyle()) == null) return true;
        if (!FontUtils.isPrintable(font, text)) {
            if (text.length() > 1) {
                return true;
            }
            else
            if (RegionStats.useLayoutMeasurer || RegionStats.useTrackedMeasurer) return true;
        }
        return false;
    }

    public float getLayoutHeight() {
        float layoutWidth = this.format.isRotated() ? 
            this.getWidth() : this.getHeight();
        if (!this.format.isGenericTypographic()) {
        }
        return layoutWidth;
    }

    /**
     * Returns a computed leading value.
     * @return float leading
     */
    public static float getLeadingFor(Graphics2 metricsSource, StringFormat format, TextFont font, float fontSize) {
        return computeLeading(metricsSource, format, font);
    }

    public float leadingFor(float fontSize) {
        return computeLeading(this.metricsSource, this.format, this.font);
    }

    public float getLineAdvance(float fontSize) {
        return computeLeading(this.metricsSource, this.format, this.font) + getSpacing(fontSize);
    }

    public float getBlockHeight(float fontSize) {
        final float spacing = getSpacing(fontSize);
        // Two leadings plus size-scaled spacing; for example, device size 12 (leading 2) and size
        // 100 with more than one line gives 4 + 0.3 = 4.3.
        return 2 * computeLeading(this.metricsSource, this.format, this.font) + spacing;
    }
    
    /**
     * @param fontSize the font size as depicted in other renderers
     * @return the device font size
     */
    public float computeFontSize(float fontSize) {
        // Inverts size + getBlockHeight(size) using the narrow factor, (s − 2·leading) / (1 +
        // factor); for example, 104.3 with leading 2 gives 100.3 / 1.003 = 100.
        final float fSpacingFactor = getSpacingFactor(true);
        return (fontSize - 2f * computeLeading(this.metricsSource,
                this.format, this.font)) / (1 + fSpacingFactor);
    }

    /**
     * Narrow factor once more than one line is counted, wide factor for zero or one line.
     */
    private float getSpacing(float fontSize) {
        return getSpacingFactor(this.state.lineIndex > 1) * fontSize;
    }

    private float getSpacingFactor(boolean isLine) {
        if (format.isGenericTypographic()) return 0f;
        return isLine ? narrowSpacingFactor : wideSpacingFactor;
    }

    /**
     * @param metricsSource
     * @param format
     * @return a leading according to settings
     */
    private static float computeLeading(Graphics2 metricsSource, StringFormat format, TextFont font) {
        // Typographic formats have no leading; otherwise it is one sixth of the font's device
        // size, for example 12 gives 2.
        if (format.isGenericTypographic()) return 0f;
        return FontUtils.toDeviceSize(font.getSize(),
                font.getUnit(), metricsSource) * 0.16666667f;
    }

    /**
     * @param fontSize
     * @return the line spacing
     */
    public float getLineSpacing(float fontSize) {
        // Rules in order: typographic gives the plain size; no lines yet, or one rotated or
        // right-to-left line, gives 1.11×; italic gives 1.11 × (size − leading); otherwise 1.11×
        // without external leading and 1.08× with it, for example size 10 with leading 1 gives
        // 10.8.
        if (this.getFormat().isGenericTypographic()) return fontSize;
        if (this.state.lineIndex == 0) return lineFactor * fontSize;
        if (this.state.lineIndex == 1 && 
            (this.getFormat().isRotated() || this.getFormat().isRightToLeft()))
            return lineFactor * fontSize;
        if (isItalicFont()) return italicLineFactor * (fontSize - this.leading);
        return this.leading == 0f ? lineFactor * fontSize : standardLineFactor * fontSize;
    }

    /**
     * @return true if font is italic
     */
    private boolean isItalicFont() {
        // deriveFont(0) drops the italic style first, so only a slant in the plain face itself
        // counts.
        return this.getActiveFont().getFont().deriveFont(0).getItalicAngle() != 0f;
    }

    public AffineTransform getRotation() {
        return this.getFormat().isRotated() ? 
            TextLayoutEngine.rotateTransform : Matrix.identity.getTransform();
    }
    
    /**
     * The transform the lines are drawn through: the rotation of vertical text, then the line
     * alignment shift.
     */
    public AffineTransform getTextTransform() {
        // Cloned so that preConcatenate does not modify the shared rotation or identity transform.
        AffineTransform result = (AffineTransform) getRotation().clone();
        AffineTransform translation = getRegionTransform();
        if (translation != null) {
            // preConcatenate applies the alignment shift after the rotation.
            result.preConcatenate(translation);
        }
        return result;
    }

    public AffineTransform getRegionTransform() {
        // Line alignment 0 needs no shift, 1 centres by half the free space, and other values
        // shift by all of it except for rotated right-to-left text.
        if (this.getFormat().getLineAlignment() == 0) return null;
        float layoutWidth = this.getLayoutHeight();
        // An unbounded limit counts as 0, so diff becomes minus the block height and is still
        // applied, halved when centred.
        if (SingleUtil.isPositiveInfinity(layoutWidth)) layoutWidth = 0f;
        float diff = (layoutWidth - this.getMultiLineHeight());
        // With a positive limit no shift is made once the text fills or overflows it; for example,
        // limit 100, block 40 and centred alignment give 60 / 2 = 30.
        if (layoutWidth > 0f && diff <= 0f) return null;

        if (this.getFormat().getLineAlignment() == 1) {
            diff /= 2;
        }
        else
        if (this.getFormat().isRotated() && this.getFormat().isRightToLeft()) {
            return null;
        }
        // Rotated text is shifted along x, other text along y.
        return this.getFormat().isRotated() ?
            AffineTransform.getTranslateInstance(diff, 0) :
            AffineTransform.getTranslateInstance(0, diff);
    }
}
