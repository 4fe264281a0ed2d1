package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.effects.ImageEffect;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2
{
    private Integer defaultSpacing = (int)3;
    private int defaultTabSize = 4;
    private int alignment;

    private TextRenderer.GraphicsState clipState;

    Rectangle bounds;

    /**
     * Segments are kept in placement order. Each entry in tabWidths covers one tab run, and its
     * last entry accumulates the widths of segments added after the latest tab.
     */
    class Line2 // line contains collection of formatted segments position and size
    {
        List<TextRenderer.TextSegment2> segments = new ArrayList<TextRenderer.TextSegment2>();
        List<Float> tabWidths = new ArrayList<Float>(); // tab sizes
        /**
         * This is the last tabbed segment in the line, used as the base for the next tab stop. It
         * stays null until a tab is placed.
         */
        TextRenderer.TextSegment2 lastSegment = null;
        float width = 0;

        @Override
        public String toString()
        {
            String ret = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); ++i)
            {
                ret += i + "-" + tabWidths.get(i) + " ";
            }
            return ret;
        }
    }

    class TextSegment2 // here we keep each segment position and size
    {
        float x = 0, y = 0, segmentWidth = 0, height = 0;
        String text = "";
        /**
         * Index into the source text where this segment starts, used to resume fitting after it.
         */
        int position = 0; // position in text
        boolean tabbed = false;
        boolean positioned = false;
        /**
         * Called only after rendering, so positioned marks segments that were actually laid out.
         */
        public void setPosition(float newX, float newY)
        {
            x = newX;
            y = newY;
            positioned = true;
        }

        @Override
        public String toString()
        {
            return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    @Override public void drawText(String text, Dimensions font, BasePaint brush, RectF layoutRectangle)
    {
        layoutString(text, font, brush, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), null);
    }

    @Override public void drawTextMetrics(String text, Dimensions font, BasePaint brush, PointF startPoint)
    {
        // Point-based overloads pass unbounded width and height to the layout.
        layoutString(text, font, brush, startPoint.getX(), startPoint.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override public void drawTextWithOptions(String text, Dimensions font, BasePaint brush, PointF startPoint, FormatOptions options)
    {
        layoutString(text, font, brush, startPoint.getX(), startPoint.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
    }

    @Override public void drawTextBoundsWithOptions(String text, Dimensions font, BasePaint brush, RectF layoutRectangle, FormatOptions options)
    {
        layoutString(text, font, brush, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), options);
    }

    @Override public void drawTextAt(String text, Dimensions font, BasePaint brush, float x, float y)
    {
        layoutString(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override public void drawTextAtWithOptions(String text, Dimensions font, BasePaint brush, float x, float y, FormatOptions options)
    {
        layoutString(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
    }

    //---- Text Layout

    private int fitText(String text, List<TextRenderer.Line2> lines, int ntab, Dimensions font, RectF textLayout, FormatOptions options)
    {
        RectF maxLayout = textLayout.copy();
        if (lines.isEmpty())
        {
            lines.add(new TextRenderer.Line2());
        }

        TextRenderer.Line2 line = lines.get(lines.size() - 1);
        // This seed segment has empty text at position 0, so the first call starts at index 0 and
        // adds no width.
        if (line.segments.isEmpty())
        {
            TextRenderer.TextSegment2 ts = new TextRenderer.TextSegment2();
            ts.x = maxLayout.getX();
            ts.y = maxLayout.getY();
            line.segments.add(ts);
        }
        TextRenderer.TextSegment2 lastTs = line.segments.get(line.segments.size() - 1);
        // The next segment resumes right after the last one in this line. For example, a segment
        // at position 5 with text "abc" gives startIndex 8. A segment that was moved down a line
        // therefore gets re-fitted on the next call.
        int startIndex = lastTs.position + lastTs.text.length();
        if (startIndex >= text.length())
        {
            // -1 means the whole text is consumed, and callers stop calling. The same value is
            // returned at the bottom when no vertical room is left.
            return -1;
        }
        // The clone keeps the cleared flag bit away from the caller's options. options must be
        // non-null here and below.
        FormatOptions opt = (FormatOptions) options.deepClone();
        opt.setFormatFlags(opt.getFormatFlags() & ~2);

        String subText = text.substring(startIndex);
        // The measured height of a space serves both as segment height and as the line step when
        // moving down a line.
        float spaceWidth = (measureWidth(" ", font, maxDimension, opt)).getHeight();
        TextRenderer.TextSegment2 textSegment = new TextRenderer.TextSegment2();
        textSegment.position = startIndex;
        textSegment.x = lastTs.x;
        textSegment.y = lastTs.y;
        textSegment.height = spaceWidth;

        if (subText.startsWith(" "))
        {
            textSegment.text = subText.substring(0, 1);
            textSegment.x += lastTs.segmentWidth;
        }
        else
        {
            if (subText.startsWith("\n"))
            {
                // Skips the '\n' itself. The new line starts at the layout's left edge, one
                // space-height lower, and returning 0 resets the caller's tab counter.
                textSegment.position++;
                textSegment.x = maxLayout.getX();
                textSegment.y += spaceWidth;
                TextRenderer.Line2 newLine = new TextRenderer.Line2();
                newLine.segments.add(textSegment);
                lines.add(newLine);
                return 0;
            }

            // find earliest break character
            int earliestBreak = subText.length(), nextBreak = 0;
            nextBreak = subText.indexOf(" ");
            // Only breaks after index 0 count here. A leading space or newline was already handled
            // above, and a break at 0 would make an empty segment.
            if (nextBreak > 0)
            {
                earliestBreak = nextBreak;
            }
            nextBreak = subText.indexOf("\n");
            if (nextBreak > 0 && nextBreak < earliestBreak)
            {
                earliestBreak = nextBreak;
            }
            // The tab search skips index 0, so a leading tab stays attached to the word after it.
            // The +1 maps back to subText, and a missing tab (-1) becomes 0, which fails the > 0
            // test. For "\tab\tcd", this gives tabIndex 3 and the segment "\tab".
            int tabIndex = subText.substring(1).indexOf("\t") + 1;
            if (tabIndex > 0 && tabIndex < earliestBreak)
            {
                earliestBreak = tabIndex;
            }
            textSegment.text = subText.substring(0, earliestBreak);
            textSegment.x += lastTs.segmentWidth;
        }
        int oldNtab = ntab, len = 0;
        // create float[] tabs and get offset from options
        float[] offset = new float[]{0};
        float[] tabs = options != null ? options.getTabStops(offset) : null;

        if (textSegment.text.startsWith("\t"))
        {
            if (tabs != null && tabs.length > 0)
            {
                textSegment.text = textSegment.text.substring(1);
                textSegment.position++;
                textSegment.segmentWidth = (measureString(textSegment.text, font, opt)).getWidth();

                // Tab stops cycle through the array and are measured from the previous tabbed
                // segment, or from the layout's X for the first one. For example, with stops {40,
                // 20}, ntab 3 uses 20.
                float tabPosition = tabs[ntab % tabs.length] + (line.lastSegment == null ? maxLayout.getX() : line.lastSegment.x);
                // The offset from getTabStops is added only at the first stop of each cycle.
                if ((ntab % tabs.length) == 0)
                {
                    tabPosition += offset[0];
                }
                // A tab moves forward only if its stop lies right of the current x. Otherwise, in
                // horizontal text, it records a zero-width tab and the segment stays where it is.
                if (tabPosition > textSegment.x)
                {
                    line.tabWidths.add(tabPosition - textSegment.x);
                    textSegment.x = tabPosition;
                }
                else
                {
                    if (options.isVertical())
                    {
                        tabPosition = tabs[ntab % tabs.length] + lastTs.x;
                        if ((ntab % tabs.length) == 0)
                        {
                            tabPosition += offset[0];
                        }
                        line.tabWidths.add(tabPosition - textSegment.x);
                        textSegment.x = tabPosition;
                    }
                    else
                    {
                        line.tabWidths.add((float)0.0);
                    }
                }
                line.lastSegment = textSegment;
                ntab++;
                textSegment.tabbed = true;
            }
            else
            { // no tab stops defined
                textSegment.segmentWidth = (measureString(textSegment.text, font, opt)).getWidth();
            }
        }
        else
        {
            textSegment.segmentWidth = (measureString(textSegment.text, font, opt)).getWidth();
        }

        // This guarantees at least one entry, because every width update below writes to the last
        // index.
        if (line.tabWidths.isEmpty())
        {
            line.tabWidths.add((float)0.0);
        }

        if (options.isWrapping())
        { // this is text wrapping option
            line.segments.add(textSegment);
            if (textSegment.text.length() != 0)
            { // if something extended over right bound
                if (textSegment.x + textSegment.segmentWidth > maxLayout.getWidth() + maxLayout.getX() && !options.isNoClip())
                {
                    // here we should break word at last allowed character and try to fit next chunk
                    float widthBorder = options.isTypographic() ? 0 : ((float)0.463 * font.getSize());
                    float w = (measureString(textSegment.text.substring(0, 1), font, opt)).getWidth();
                    // In vertical text, this keeps the longest prefix that still fits, with at
                    // least one character. wold ends as the width of exactly that prefix, because
                    // it is updated only after a prefix passes the test.
                    if (options.isVertical() && textSegment.x + w + widthBorder < maxLayout.getWidth() + maxLayout.getX())
                    {
                        len = 1;
                        float wold = w;
                        for (int i = len + 1; i < textSegment.text.length(); i++)
                        {
                            w = (measureString(textSegment.text.substring(0, i), font, opt)).getWidth();
                            if (textSegment.x + w + widthBorder < maxLayout.getWidth() + maxLayout.getX())
                            {
                                len = i;
                            }
                            else
                            {
                                break;
                            }
                            wold = w;
                        }
                        textSegment.segmentWidth = wold;
                        textSegment.text = textSegment.text.substring(0, len);
                        line.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                        line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) + textSegment.segmentWidth);
                        return ntab;
                    }

                    // Otherwise the overflowing segment stays in the line, but any tab it consumed
                    // is undone so the tab counter and tabWidths match the previous state.
                    if (ntab > oldNtab)
                    {
                        line.tabWidths.remove(line.tabWidths.size() - 1);
                    }
                    textSegment.tabbed = false;
                    ntab = oldNtab;
                }
                else
                { // line still under layout width
                    line.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                    line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) + textSegment.segmentWidth);
                }
            }
        }
        else
        {
            if (textSegment.x + textSegment.segmentWidth <= maxLayout.getWidth() + maxLayout.getX())
            {
                line.segments.add(textSegment);
                line.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) + textSegment.segmentWidth);
            }
            else
            {
                // A new line is opened only if one more space-height still fits above the layout
                // bottom.
                if (textSegment.y + textSegment.height + spaceWidth <= maxLayout.getHeight() + maxLayout.getY())
                {
                    TextRenderer.Line2 newLine = new TextRenderer.Line2();
                    // A tabbed segment that overflows takes the preceding plain segment down with
                    // it. The tabbed segment itself is not added, and it is fitted again on the
                    // next call after the moved one.
                    if (textSegment.tabbed && lastTs != null && !lastTs.tabbed &&
                            line.segments.size() > 1)
                    {
                        // move the previous segment to the new line
                        line.segments.remove(lastTs);
                        line.width -= lastTs.segmentWidth;
                        line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) - lastTs.segmentWidth);
                        ntab = 0;
                        lastTs.x = oldNtab < ntab ? maxLayout.getX() + tabs[0] : maxLayout.getX();
                        lastTs.y += spaceWidth;
                        newLine.segments.add(lastTs);
                        newLine.width = lastTs.x + lastTs.segmentWidth - line.segments.get(0).x;
                        newLine.tabWidths.add(lastTs.segmentWidth + (oldNtab < ntab ? tabs[0] : (float)0.0));
                    }
                    else
                    {
                        // Otherwise only the overflowing segment starts the new line, at the
                        // layout's left edge.
                        textSegment.x = maxLayout.getX();
                        textSegment.y += spaceWidth;
                        newLine.segments.add(textSegment);
                        newLine.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                        newLine.tabWidths.add(textSegment.segmentWidth + (float)0.0);
                    }
                    lines.add(newLine);
                }
                else
                {
                    // With no vertical room left, the segment is zeroed and not added to any line.
                    textSegment.text = "";
                    textSegment.x = 0;
                    textSegment.y = 0;
                    textSegment.segmentWidth = 0;
                    textSegment.height = 0;
                    return -1;
                }
            }
        }
        return ntab;
    }

    private RectF computeBounds(List<TextRenderer.Line2> lines, float width, float height)
    {
        // we will also check segments and do not include region outside given text layout (e.g. wrapped text)
        RectF layout = new RectF(0, 0, 0, 0);
        // Empty input yields a zero rectangle at the origin.
        if (lines.isEmpty() || lines.get(0).segments.isEmpty())
        {
            return layout;
        }
        float firstLineY = lines.get(0).segments.get(0).y, lineOffsetX = 0;

        for (TextRenderer.Line2 line : lines)
        {
            lineOffsetX = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            for (TextRenderer.TextSegment2 ts : line.segments)
            {
                if (layout == null)
                {
                    layout = new RectF(ts.x, ts.y, ts.segmentWidth, ts.height);
                }

                // Segments whose right edge passes width are left out of the bounds. width is
                // compared as an absolute coordinate, not relative to the layout's X.
                if (ts.x + ts.segmentWidth <= width)
                { // do not count segments outside the border
                    if (layout.getX() > ts.x)
                    {
                        layout.setX(ts.x);
                    }
                    if (layout.getY() > ts.y)
                    {
                        layout.setY(ts.y);
                    }
                    // Width is measured from the start of each line, so indented or tabbed line
                    // starts do not widen the bounds.
                    if (layout.getWidth() < ts.x + ts.segmentWidth - lineOffsetX)
                    { // substract line start offset
                        layout.setWidth(ts.x + ts.segmentWidth - lineOffsetX);
                    }
                    if (layout.getHeight() < ts.y + ts.height - firstLineY)
                    { // measured from the first line
                        layout.setHeight(ts.y + ts.height - firstLineY);
                    }
                }
            }
        }
        return layout;
    }

    private ClipRegion[] computeTabStops(List<TextRenderer.Line2> lines, RectF layoutRectangle, Dimensions font, FormatOptions options)
    {
        // At least two segments are needed in the first line, because the bottom slack below reads
        // the height of segment 1 (segment 0 is the empty seed).
        if (lines.isEmpty() || lines.get(0).segments.size() < 2)
        {
            return new ClipRegion[]{};
        }
        int n;
        // creating region of clip at tab stops
        TabStop[] tabs = options.getTabs();
        // Entries stay null. Only the segment positions are changed by this method.
        ClipRegion[] tabStops = new ClipRegion[tabs.length];
        float topBorder = (lines.get(0).segments.get(0)).y - layoutRectangle.getY();
        // This is the vertical slack under the text block: the layout bottom minus (first line y +
        // line count × segment height). For example, bottom 200, first y 10, and 3 lines of height
        // 20 give 130.
        float bottomBorder = layoutRectangle.getY() + layoutRectangle.getHeight() - ((lines.get(0).segments.get(0)).y + lines.size() * (lines.get(0).segments.get(1)).height);
        float leftBorder, rightBorder;
        for (TextRenderer.Line2 line : lines)
        {
            float tabOffset = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            leftBorder = tabOffset - layoutRectangle.getX();
            // Slack to the right of the line. Outside typographic mode, 0.463 × font size is also
            // reserved.
            rightBorder = layoutRectangle.getX() + layoutRectangle.getWidth() - (tabOffset + line.width + (options.isTypographic() ? (float)0 : ((float)0.463 * font.getSize())));
            n = 0;

            for (TextRenderer.TextSegment2 segment : line.segments)
            {
                n++;
                // first horizontal alignment
                if (options.getAlignment() == 2)
                {
                    if (n == 1 && segment.tabbed)
                    {
                        segment.x = layoutRectangle.getX() + layoutRectangle.getWidth() -
                                ((line.width - (segment.x - layoutRectangle.getX())) + (options.isTypographic() ? (float)0 : ((float)0.463 * font.getSize())));
                    }
                    else
                    {
                        segment.x += rightBorder - leftBorder;
                    }
                }
                else if (options.getAlignment() == 1)
                {
                    segment.x += (rightBorder - leftBorder) / 2;
                }

                // next vertical alignment
                if (options.getLineAlignment() == 2)
                {
                    segment.y += bottomBorder - topBorder;
                }
                else if (options.getLineAlignment() == 1)
                {
                    segment.y += (bottomBorder - topBorder) / 2;
                }

                // last limit in layoutRectangle.Width
                if (segment.x + segment.segmentWidth <= layoutRectangle.getWidth() + layoutRectangle.getX())
                { // border control
                    // reset options and set no aligment
                    FormatOptions opt = (FormatOptions) options.deepClone();
                    opt.setAlignment(0);
                    opt.setLineAlignment(0);

                    for (int i = 0; i < tabs.length; ++i)
                    {
                    }
                }
            }
        }
        return tabStops;
    }

    private void drawMarker(Color2 color, float x1, float y1)
    {
        drawRect(new Pen(color, 2f), new RectF(x1 - 1, y1 - 1, 2, 2));
    }

    private void alignLines(List<TextRenderer.Line2> lines, RectF layoutRectangle, Dimensions font, BasePaint brush, FormatOptions options, boolean render)
    {
        // Same guard as computeTabStops, since the slack below reads the height of segment 1.
        if (lines.isEmpty() || lines.get(0).segments.size() < 2)
        {
            return;
        }

        // adjusting horizontal and vertical aligments
        float overhang = ImageEffect.getOverhang(options, font.getSize(), 0);
        float h_overhang = ImageEffect.getHorizontalOverhang(options, getGraphics2D().getFontRenderContext(), font, 0);
        // When both no-clip and wrapping are set, segments past the right edge are still drawn and
        // are given unbounded layout width.
        boolean fewer = options.isNoClip() && options.isWrapping();

        float topBorder = (lines.get(0).segments.get(0)).y - layoutRectangle.getY();
        float bottomBorder = layoutRectangle.getY() + layoutRectangle.getHeight() - ((lines.get(0).segments.get(0)).y + lines.size() * (lines.get(0).segments.get(1)).height);
        float leftBorder, rightBorder;
        for (TextRenderer.Line2 line : lines)
        {
            if (!options.isTypographic() || !options.isNoClip())
            {
                if (options.isWrapping())
                {
                    // correction of last disallowed spaces and tabs in line
                    float tabOffset = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
                    for (int i = 1; i < line.segments.size(); ++i)
                    {
                        TextRenderer.TextSegment2 segment = line.segments.get(i);
                        // In wrapping mode, a space or tab just before the first segment that
                        // passes the line width is subtracted from the width, so alignment ignores
                        // trailing blanks.
                        if (segment.x + segment.segmentWidth - tabOffset > line.width - h_overhang)
                        {
                            TextRenderer.TextSegment2 tmssg = line.segments.get(i - 1);
                            if (tmssg.text.equalsIgnoreCase(" ") || tmssg.text.equalsIgnoreCase("\t"))
                            {
                                line.width -= tmssg.segmentWidth;
                            }
                            break;
                        }
                    }
                }
            }
            float lineStart = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            leftBorder = lineStart - layoutRectangle.getX();
            rightBorder = layoutRectangle.getX() + layoutRectangle.getWidth() - (lineStart + line.width + h_overhang);
            int n = 0, tab = 0;
            // In right-to-left text, previousTab accumulates tab widths as tabbed segments are
            // met. Each tab run is then mirrored from the right edge.
            float previousTab = line.tabWidths.isEmpty() ? (float)0 : line.tabWidths.get(0);
            float tabOffset = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            for (TextRenderer.TextSegment2 segment : line.segments)
            {
                n++;
                // first align segments in line
                if (!fewer && segment.x + segment.segmentWidth > layoutRectangle.getWidth() + layoutRectangle.getX())
                {
                    continue;
                }

                if (options.isRightToLeft() && !options.isVertical())
                { // reverse text run
                    if (segment.tabbed)
                    {
                        tabOffset = segment.x;
                        ++tab;
                        if (line.tabWidths.size() > tab)
                        {
                            previousTab += line.tabWidths.get(tab);
                        }
                    }

                    // Mirrors x within the current tab run: the right edge minus the accumulated
                    // tab width plus the offset inside the run, less the overhang.
                    segment.x = layoutRectangle.getX() + layoutRectangle.getWidth() - previousTab + segment.x - tabOffset - overhang;
                    if (!fewer && segment.x + segment.segmentWidth > layoutRectangle.getWidth() + layoutRectangle.getX())
                    {
                        continue;
                    }

                    if (options.getAlignment() == 2)
                    {
                        if (n == 1 && segment.tabbed)
                        {
                            segment.x = layoutRectangle.getX();
                        }
                        else
                        {
                            // In right-to-left text, the alignment shift is subtracted rather than
                            // added.
                            segment.x -= rightBorder - leftBorder;
                        }
                    }
                    else if (options.getAlignment() == 1)
                    {
                        segment.x -= (rightBorder - leftBorder) / 2;
                    }

                    if (options.getLineAlignment() == 2)
                    {
                        segment.y += bottomBorder - topBorder;
                    }
                    else if (options.getLineAlignment() == 1)
                    {
                        segment.y += (bottomBorder - topBorder) / 2;
                    }

                    if (segment.text.length() == 0)
                    {
                        continue;
                    }
                    // The first drawn segment becomes the mirror base for following segments in
                    // the run.
                    if ((n == 1))
                    {
                        tabOffset = segment.x;
                    }
                    if (!fewer && !(segment.x + segment.segmentWidth <= layoutRectangle.getWidth() + layoutRectangle.getX()))
                    {
                        continue; // margins control
                    }
                    FormatOptions opt = (FormatOptions) options.deepClone();
                    // reset alignment and clear flag 1
                    opt.setAlignment(0);
                    opt.setLineAlignment(0);
                    // Alignment and one format bit are cleared in the clone, because the segment
                    // is already positioned and must not be aligned again.
                    opt.setFormatFlags(opt.getFormatFlags() & ~1);
                    // Positions are recorded only when rendering, so a measuring pass leaves
                    // positioned false.
                    PointF pf = createLayout(segment.text, font, brush, segment.x, segment.y, maxDimension, segment.height, opt, render);
                    if (render)
                    {
                        segment.setPosition(pf.getX(), pf.getY());
                    }
                }
                else
                {
                    // first horizontal alignment
                    if (options.getAlignment() == 2)
                    {
                        if (n == 1 && segment.tabbed)
                        {
                            segment.x = layoutRectangle.getX() + layoutRectangle.getWidth() - (line.width - (segment.x - layoutRectangle.getX()) + h_overhang);
                        }
                        else
                        {
                            segment.x += rightBorder - leftBorder;
                        }
                    }
                    else if (options.getAlignment() == 1)
                    {
                        segment.x += (rightBorder - leftBorder) / 2;
                    }

                    // next vertical alignment
                    if (options.getLineAlignment() == 2)
                    {
                        segment.y += bottomBorder - topBorder;
                    }
                    else if (options.getLineAlignment() == 1)
                    {
                        segment.y += (bottomBorder - topBorder) / 2;
                    }

                    if (segment.tabbed)
                    {
                        ++tab;
                    }

                    if (segment.text.length() != 0)
                    { // do not draw empty segments
                        // Segments starting at or past the right edge are not drawn unless no-clip
                        // and wrapping are both set.
                        if ((fewer || segment.x < layoutRectangle.getWidth() + layoutRectangle.getX()))
                        {
                            FormatOptions opt = (FormatOptions) options.deepClone();
                            opt.setAlignment(0);
                            opt.setLineAlignment(0);
                            if (options.isVertical())
                            {
                                // In vertical text the axes are swapped: the horizontal offset of
                                // the segment is passed as the y coordinate.
                                float lineBorder = layoutRectangle.getHeight() + layoutRectangle.getX() - (segment.y - layoutRectangle.getY()) + segment.height * (2 * lines.indexOf(line) - lines.size());
                                PointF pf = createBreakingLayout(segment.text, font, brush, lineBorder, layoutRectangle.getY() + segment.x - layoutRectangle.getX(), segment.height, options.isNoClip() ? maxDimension : (layoutRectangle.getWidth() + layoutRectangle.getX() - segment.x), opt, render);

                                if (render)
                                {
                                    segment.setPosition(pf.getX(), pf.getY());
                                }
                            }
                            else
                            {
                                // A width limit is passed only when wrapping without no-clip.
                                // Otherwise maxDimension leaves the segment unbounded.
                                PointF pf = createBreakingLayout(segment.text, font, brush, segment.x, segment.y, fewer || !options.isWrapping() ? maxDimension : (layoutRectangle.getWidth() + layoutRectangle.getX() - segment.x), segment.height, opt, render);
                                if (render)
                                {
                                    segment.setPosition(pf.getX(), pf.getY());
                                }
                            }
                        }
                    }
                }
            } // for segment
        }
    }

    /**
     * Used as an effectively unbounded width for measuring and laying out text.
     */
    static int maxDimension = 999999;
}
