package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.text.TextRun;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays a string out in a layout box as a text drawing call does: paragraphs split at line breaks,
 * words wrapped at the box width (unless the format says no wrap), lines stacked by their height
 * and aligned in the box by the format's alignment (near, center, far; right to left swaps near
 * and far) and line alignment. A width or height of 0 or less, or of 999999 and more, is
 * unbounded: the text is then aligned about the box origin. With a hotkey prefix the '&' marks
 * are dropped ("&&" stands for '&'). The lines are read in order with nextLine or nextRun, their
 * glyph outlines with nextGlyph. Vertical text is laid out horizontally (getTransform is the
 * identity).
 */
public class ImageEffect {
    private static final float UNBOUNDED = 999999f;

    private final String text;
    private final Font font;
    private final FontRenderContext frc;
    private final List<TextRun> lines = new ArrayList<TextRun>();
    private final List<Integer> starts = new ArrayList<Integer>();
    private final float maxHeight;
    private float height;
    private int lineCount;
    private int nextLine;
    private int nextGlyph;
    private int position;

    public ImageEffect(Graphics2 graphics, String text, FontLoader font, FontRenderContext frc, TextFormat format,
            float width, float height) {
        this(graphics, text, font, frc, format, width, height, 1);
    }

    /**
     * mode 0 lays the text out without a height limit.
     */
    public ImageEffect(Graphics2 graphics, String text, FontLoader font, FontRenderContext frc, TextFormat format,
            float width, float height, int mode) {
        this.font = FontLoader.toAwtFont(font);
        this.frc = frc;
        TextFormat options = format != null ? format : new TextFormat();
        this.text = options.getHotkeyPrefix() != 0 ? dropHotkeyMarks(text) : text;
        boolean boundedWidth = width > 0 && width < UNBOUNDED;
        boolean boundedHeight = mode != 0 && height > 0 && height < UNBOUNDED;
        this.maxHeight = boundedHeight ? height : Float.MAX_VALUE;
        layout(options, boundedWidth ? width : 0, boundedHeight);
        align(options, boundedWidth ? width : 0, boundedHeight ? height : 0);
    }

    /**
     * The form the text drawing uses; unit and straightLines do not change the layout.
     */
    public ImageEffect(Graphics2 graphics, String text, FontLoader font, int unit, FontRenderContext frc,
            TextFormat format, float width, float height, boolean straightLines, int mode) {
        this(graphics, text, font, frc, format, width, height, mode);
    }

    private static String dropHotkeyMarks(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&') {
                if (i + 1 < s.length() && s.charAt(i + 1) == '&') {
                    sb.append('&');
                    i++;
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void layout(TextFormat format, float width, boolean boundedHeight) {
        boolean wrap = width > 0 && !format.isNoWrap();
        boolean wholeLines = format.isAutoFit();
        boolean measureTrailing = format.keepsTrailingSpaces();
        float emptyLineHeight = font.getLineMetrics("X", frc).getHeight();
        float top = 0;
        int start = 0;
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != '\n' && text.charAt(end) != '\r') {
                end++;
            }
            if (end == start) {
                // An empty paragraph takes one line of height and gives no run.
                top += emptyLineHeight;
                lineCount++;
            } else {
                AttributedString as = new AttributedString(text.substring(start, end));
                as.addAttribute(TextAttribute.FONT, font);
                LineBreakMeasurer measurer = new LineBreakMeasurer(as.getIterator(), frc);
                int paragraphEnd = end - start;
                while (measurer.getPosition() < paragraphEnd) {
                    int lineStart = measurer.getPosition();
                    TextLayout layout = wrap ? measurer.nextLayout(width) : measurer.nextLayout(Float.MAX_VALUE);
                    float lineHeight = layout.getAscent() + layout.getDescent() + layout.getLeading();
                    if (boundedHeight && (wholeLines ? top + lineHeight > maxHeight : top >= maxHeight)) {
                        height = top;
                        return;
                    }
                    String lineText = text.substring(start + lineStart, start + measurer.getPosition());
                    float advance = measureTrailing ? layout.getAdvance() : layout.getVisibleAdvance();
                    lines.add(new TextRun(lineText, layout, 0, top + layout.getAscent(), top, advance));
                    starts.add(start + lineStart);
                    top += lineHeight;
                    lineCount++;
                }
            }
            if (end >= text.length()) {
                break;
            }
            // "\r\n" is one break.
            start = end + (text.charAt(end) == '\r' && end + 1 < text.length() && text.charAt(end + 1) == '\n' ? 2 : 1);
            if (start == text.length()) {
                break;
            }
        }
        height = top;
    }

    private void align(TextFormat format, float width, float boxHeight) {
        int alignment = format.getAlignment();
        if (format.isRightToLeft() && alignment != 1) {
            alignment = 2 - alignment;
        }
        float dy;
        switch (format.getLineAlignment()) {
            case 1:
                dy = (boxHeight - height) / 2;
                break;
            case 2:
                dy = boxHeight - height;
                break;
            default:
                dy = 0;
                break;
        }
        for (int i = 0; i < lines.size(); i++) {
            TextRun line = lines.get(i);
            float dx;
            switch (alignment) {
                case 1:
                    dx = (width - line.getWidth()) / 2;
                    break;
                case 2:
                    dx = width - line.getWidth();
                    break;
                default:
                    dx = 0;
                    break;
            }
            lines.set(i, new TextRun(line.getText(), line.getLayout(), dx, line.getY() + dy, line.getOffset() + dy,
                    line.getWidth()));
        }
    }

    /**
     * The next line, or null after the last; getPosition then is the text index after it.
     */
    public TextRun nextLine() {
        if (nextLine >= lines.size()) {
            return null;
        }
        TextRun line = lines.get(nextLine);
        position = starts.get(nextLine) + line.getLength();
        nextLine++;
        return line;
    }

    /**
     * The next line to draw: the lines are the runs, read with the same cursor as nextLine.
     */
    public TextRun nextRun() {
        return nextLine();
    }

    /**
     * The glyph outlines of the next line, or null after the last (a cursor of its own).
     */
    public GlyphRun nextGlyph() {
        if (nextGlyph >= lines.size()) {
            return null;
        }
        return new GlyphRun(lines.get(nextGlyph++));
    }

    /**
     * The text index after the line nextLine returned last.
     */
    public int getPosition() {
        return position;
    }

    /**
     * The index in the caller's text where the laid-out text starts.
     */
    public int getStartOffset() {
        return 0;
    }

    /**
     * The advance of the laid-out text from index start up to end, on one line.
     */
    public float measureRange(int start, int end) {
        if (end <= start) {
            return 0;
        }
        return new TextLayout(text.substring(start, end), font, frc).getAdvance();
    }

    /**
     * The height of all lines, empty ones included.
     */
    public float getHeight() {
        return height;
    }

    /**
     * The number of laid-out lines, empty ones included.
     */
    public int getLineCount() {
        return lineCount;
    }

    /**
     * The height limit of the layout box; Float.MAX_VALUE when unbounded.
     */
    public float getMaxHeight() {
        return maxHeight;
    }

    /**
     * The padding a GDI-style layout adds at one end of a string: 1/6 of the em size, none for a
     * typographic format. The position a caller passes does not change it.
     */
    public static float getOverhang(TextFormat format, float emSize, float position) {
        return format.isTypographic() ? 0 : emSize / 6;
    }

    /** The padding at the right end of a line of the font (its size is the em size). */
    public static float getHorizontalOverhang(TextFormat format, FontRenderContext frc, FontLoader font, float position) {
        return getOverhang(format, font.getSize(), position);
    }

    /** The padding at both ends of a string of the given width, which a measured width holds. */
    public static float getOffset(TextFormat format, FontRenderContext frc, FontLoader font, float width) {
        return 2 * getOverhang(format, font.getSize(), width);
    }

    /** The padding after the last character c of a line that ends at offset. */
    public static float getCharOffset(TextFormat format, char c, FontRenderContext frc, FontLoader font, float offset) {
        return getOverhang(format, font.getSize(), offset);
    }

    public AffineTransform getTransform() {
        return new AffineTransform();
    }
}
