package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.CoordinateOrigin;
import com.aspose.python.pdf.TextState;

/**
 * A text segment of a page's content: the text one show operator paints, with the state the
 * advances are computed from and its origin on the page.
 * <p>
 * Advances follow the text-space rule of the PDF format: each glyph moves the pen by its width
 * plus the character spacing, plus the word spacing after a space, all scaled by the horizontal
 * scaling (in percent). In vertical mode every glyph moves the pen down by one em, the default
 * vertical metrics.
 */
public class ContentOperator {
    private final String text;
    private final double[] glyphWidths;
    private double[] offsets;
    private double x;
    private double y;
    private double fontSize;
    private double ascent;
    private double descent;
    private double characterSpacing;
    private double wordSpacing;
    private double horizontalScaling = 100;
    private double leading;
    private boolean vertical;
    private boolean dirty;
    private boolean anchored;
    private String actualText;
    private TextContentProcessor processor;
    private TextGraphicsState graphicsState;
    private FontSizeState fontSizeState;
    private TextState textState;

    /**
     * The position of the operator that ends the text object the segment is shown in (its ET).
     */
    public TextContentProcessor.OperatorPosition endPosition;

    /**
     * @param glyphWidths the width of each glyph of text in user space, at the font size and
     *                    without spacing or scaling
     * @param ascent      the font's ascent above the baseline, in user space
     * @param descent     the font's descent below the baseline, in user space (negative)
     */
    public ContentOperator(String text, double[] glyphWidths, double x, double y, double fontSize, double ascent, double descent) {
        this.text = text;
        this.glyphWidths = glyphWidths;
        this.x = x;
        this.y = y;
        this.fontSize = fontSize;
        this.ascent = ascent;
        this.descent = descent;
        this.fontSizeState = new FontSizeState((float) fontSize);
        updateMetrics();
    }

    public String getText() {
        return text;
    }

    /**
     * The processor that parsed the content this segment was shown in; edits go through it.
     */
    public TextContentProcessor getContentProcessor() {
        return processor;
    }

    /**
     * The copy of the graphics state the segment was shown under.
     */
    public TextGraphicsState getGraphicsState() {
        return graphicsState;
    }

    /**
     * The text state of the API bound to the segment (its fragment's state), or null before one is.
     */
    public TextState getTextState() {
        return textState;
    }

    public void setTextState(TextState value) {
        textState = value;
    }

    /**
     * The ActualText of the marked content the segment was shown in, or null.
     */
    public String getActualText() {
        return actualText;
    }

    public void setActualText(String value) {
        actualText = value;
    }

    /**
     * Recomputes the pen offsets of every character from the glyph widths and the spacing state.
     */
    public void updateMetrics() {
        int n = text.length();
        offsets = new double[n + 1];
        for (int i = 0; i < n; i++) {
            double advance;
            if (vertical)
                advance = fontSize;
            else
                advance = (glyphWidths[i] + characterSpacing + (text.charAt(i) == ' ' ? wordSpacing : 0)) * horizontalScaling / 100;
            offsets[i + 1] = offsets[i] + advance + extraAdvance(i);
        }
    }

    /**
     * Extra room after character index, beyond its advance; none for a plain segment.
     */
    protected double extraAdvance(int index) {
        return 0;
    }

    public FontSizeState getFontSizeState() {
        return fontSizeState;
    }

    /**
     * Shows the segment at the size the state holds: glyph widths and font extents scale with
     * the size, and the positions are measured again.
     */
    public void applyFontSize(FontSizeState state) {
        fontSizeState = state;
        double newSize = state.getSize();
        if (newSize == fontSize)
            return;
        if (fontSize != 0) {
            double ratio = newSize / fontSize;
            for (int i = 0; i < glyphWidths.length; i++)
                glyphWidths[i] *= ratio;
            ascent *= ratio;
            descent *= ratio;
        }
        fontSize = newSize;
        updateMetrics();
        dirty = true;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean value) {
        vertical = value;
    }

    public void setCharacterSpacing(float value) {
        characterSpacing = value;
        updateMetrics();
        dirty = true;
    }

    public void setWordSpacing(float value) {
        wordSpacing = value;
        updateMetrics();
        dirty = true;
    }

    public void setHorizontalScaling(float value) {
        horizontalScaling = value;
        updateMetrics();
        dirty = true;
    }

    /**
     * The x of character index's origin; index equal to the length gives the end of the segment.
     */
    public double getX(int index) {
        return vertical ? x : x + offsets[index];
    }

    public double getY(int index) {
        return vertical ? y - offsets[index] : y;
    }

    public double getY() {
        return y;
    }

    /**
     * The pen position after the last character.
     */
    public double getEndX() {
        return getX(text.length());
    }

    public double getEndY() {
        return getY(text.length());
    }

    /**
     * The pen offset of character index from the segment's origin.
     */
    public double getOffsetX(int index) {
        return offsets[index];
    }

    /**
     * The segment's extent along its writing direction, spacing included.
     */
    public double getWidth() {
        return offsets[offsets.length - 1];
    }

    /**
     * The extent; without trailing spacing the spacing after the last character is left out.
     */
    public double getWidth(boolean withTrailingSpacing) {
        return withTrailingSpacing ? getWidth() : getWidth() - getTrailingSpacing();
    }

    /**
     * The extent of the characters from start to end (exclusive).
     */
    public double getWidth(int start, int end, boolean withTrailingSpacing) {
        double width = offsets[end] - offsets[start];
        if (!withTrailingSpacing && end > start && !vertical)
            width -= spacingAfter(end - 1);
        return width;
    }

    /**
     * Scales a text-space width, e.g. an estimated space of 150/1000 em times the font size, by
     * the segment's horizontal scaling.
     */
    public double getWidth(double textSpaceWidth) {
        return textSpaceWidth * horizontalScaling / 100;
    }

    /**
     * The extent of the characters from start to end, both included.
     */
    public double widthAt(int start, int end, boolean withTrailingSpacing) {
        return getWidth(start, end + 1, withTrailingSpacing);
    }

    public double getAdvance(boolean withTrailingSpacing) {
        return getWidth(withTrailingSpacing);
    }

    /**
     * The spacing that follows the last character.
     */
    public double getTrailingSpacing() {
        if (vertical || text.length() == 0)
            return 0;
        return spacingAfter(text.length() - 1);
    }

    private double spacingAfter(int index) {
        return (characterSpacing + (text.charAt(index) == ' ' ? wordSpacing : 0)) * horizontalScaling / 100;
    }

    public double getFontHeight() {
        return fontSize;
    }

    /**
     * The height of the font's box, from descent to ascent.
     */
    public double getHeight() {
        return ascent - descent;
    }

    /**
     * The line height: the leading where one is set, else the font's ascent to descent.
     */
    public double getLineHeight() {
        return leading > 0 ? leading : ascent - descent;
    }

    public void setLeading(double value) {
        leading = value;
    }

    /**
     * The y of character index's origin, on the baseline or moved down to the descender.
     */
    public double getCoordinate(int index, CoordinateOrigin origin) {
        double baseline = getY(index);
        return origin == CoordinateOrigin.Descender ? baseline + descent : baseline;
    }

    /**
     * Moves the segment so that its origin lies at x and, taken on the given origin line, y.
     */
    public void setCoordinate(double x, double y, CoordinateOrigin origin) {
        this.x = x;
        this.y = origin == CoordinateOrigin.Descender ? y - descent : y;
        dirty = true;
    }

    public void setCoordinate(float x, float y, CoordinateOrigin origin) {
        setCoordinate((double) x, (double) y, origin);
    }

    /**
     * Places the segment like setCoordinate and anchors it, so that later layout keeps it there.
     */
    public void setPosition(float x, float y, CoordinateOrigin origin) {
        setCoordinate(x, y, origin);
        anchored = true;
    }

    public boolean isAnchored() {
        return anchored;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    /**
     * A segment without text holds a place in its line only.
     */
    public boolean isPlaceholder() {
        return text.length() == 0;
    }

    /**
     * The box {llx, lly, urx, ury} of the characters from start to end (exclusive) of this
     * segment.
     */
    public double[] getBounds(int start, int end, boolean withTrailingSpacing) {
        if (vertical)
            return new double[]{x - fontSize / 2, getY(end), x + fontSize / 2, getY(start)};
        double llx = getX(start);
        return new double[]{llx, y + descent, llx + getWidth(start, end, withTrailingSpacing), y + ascent};
    }

    /**
     * The union box {llx, lly, urx, ury} of selected segments: the first from character start,
     * the last up to character end (exclusive), the ones between whole.
     */
    public static double[] computeBounds(ContentOperator[] operators, int start, int end, boolean withTrailingSpacing) {
        double[] result = null;
        for (int i = 0; i < operators.length; i++) {
            ContentOperator op = operators[i];
            int from = i == 0 ? start : 0;
            int to = i == operators.length - 1 ? end : op.text.length();
            double[] box = op.getBounds(from, to, withTrailingSpacing);
            if (result == null) {
                result = box;
            } else {
                result[0] = Math.min(result[0], box[0]);
                result[1] = Math.min(result[1], box[1]);
                result[2] = Math.max(result[2], box[2]);
                result[3] = Math.max(result[3], box[3]);
            }
        }
        return result == null ? new double[4] : result;
    }

    /**
     * Like computeBounds; with lineHeight the box spans each segment's line height from its
     * descender instead of the font's ascent.
     */
    public static double[] computeBounds(ContentOperator[] operators, int start, int end, boolean withTrailingSpacing, boolean lineHeight) {
        double[] bounds = computeBounds(operators, start, end, withTrailingSpacing);
        if (lineHeight) {
            for (ContentOperator op : operators)
                bounds[3] = Math.max(bounds[3], op.y + op.descent + op.getLineHeight());
        }
        return bounds;
    }

    /**
     * The selected range as {x, y, width, height}.
     */
    public static double[] measureRange(ContentOperator[] operators, int start, int end, boolean withTrailingSpacing, boolean lineHeight) {
        double[] b = computeBounds(operators, start, end, withTrailingSpacing, lineHeight);
        return new double[]{b[0], b[1], b[2] - b[0], b[3] - b[1]};
    }
}
