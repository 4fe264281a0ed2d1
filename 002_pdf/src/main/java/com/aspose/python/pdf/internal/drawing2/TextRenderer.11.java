package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.drawing2.Path2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException;
import com.aspose.python.pdf.internal.textlayout.ImageEffect;
import com.aspose.python.pdf.internal.textlayout.TextRun;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2 {
    private Integer mode = 3;
    private int level = 4;
    private int state;
    private TextRenderer.ClipState clipState;
    Rectangle bounds;

    @Override
	 
	public void setClip(ClipRegion region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        Area area = region.getArea();
        clipToArea(area);
    }

    @Override
	 
	public void clipRectF(RectF rectF) {
        Area area = new Area(rectF.getShape());
        clipToArea(area);
    }

    @Override
	 
	public void clipIntRect(IntRect intRect) {
        Area area = new Area(intRect.getShape());
        clipToArea(area);
    }

    @Override
	 
	public boolean containsPoint(Point2 point) {
        return containsPoint(point.getX(), point.getY());
    }

    @Override
	 
	public boolean intersectsRect(RectF rectF) {
        return intersectsRect(rectF.getX(), rectF.getY(), rectF.getWidth(), rectF.getHeight());
    }

    @Override
	 
	public boolean containsPoint(PointF pointF) {
        return containsPoint(pointF.getX(), pointF.getY());
    }

    @Override
	 
	public boolean intersectsRect(IntRect intRect) {
        return intersectsRect((float) intRect.getX(), (float) intRect.getY(), (float) intRect.getWidth(), (float) intRect.getHeight());
    }

    @Override
	 
	public boolean containsPoint(float x, float y) {
        double xx = x;
        double yy = y;
        AffineTransform dt = getDeviceTransform();
        if (!dt.isIdentity()) {
            double[] pts = {xx, yy};
            dt.transform(pts, 0, pts, 0, 1);
            xx = pts[0];
            yy = pts[1];
        }

        // The point is tested in device space against the clip-state area first and then against
        // the Graphics2D clip. A null Graphics2D clip means the point is not clipped there.
        Area sa = clipState.getTarget().getArea();
        if (!sa.contains(xx, yy))
            return false;

        java.awt.Shape clip = getGraphics2D().getClip();
        return clip == null || clip.contains(xx, yy);
    }

    @Override
	 
	public boolean containsPoint(int x, int y) {
        return containsPoint((float) x, (float) y);
    }

    @Override
	 
	public boolean intersectsRect(float x, float y, float width, float height) {
        AffineTransform dt = getDeviceTransform();
        Rectangle2D r = new Rectangle2D.Float(x, y, width, height);
        if (!dt.isIdentity()) {
            r = dt.createTransformedShape(r).getBounds2D();
        }
        // The transformed bounds are rounded to the nearest int for hitClip. The rectangle must
        // also meet the clip-state area.
        return getGraphics2D().hitClip((int) (r.getX() + 0.5), (int) (r.getY() + 0.5), (int) (r.getWidth() + 0.5), (int) (r.getHeight() + 0.5)) &&
                clipState.getTarget().getArea().intersects(r);
    }

    @Override
	 
	public boolean intersectsRect(int x, int y, int width, int height) {
        return intersectsRect((float) x, (float) y, (float) width, (float) height);
    }

     
    private ClipRegion buildRegion(List<Line2> paragraph, int startIndex, int endIndex, Dimensions dimensions, FormatOptions format, RectF area) {
        float MAGIC_ADJUST = 0.463f;
        boolean DEBUG_REGION = false;

        int position = 0;
        TextSegment2 startSegment = null;
        int startLineIndex = 0;
        TextSegment2 endSegment = null;
        int endLineIndex = 0;
        for (Line2 line : paragraph) {
            if (endSegment != null)
                break;

            for (TextSegment2 segment : line.segments) {
                position = segment.position;
                // startSegment is the first segment whose end (position + text length) lies past
                // startIndex. endSegment is the first segment from there on whose end reaches
                // endIndex. Once it is found, both loops stop.
                if (startSegment == null && position + segment.text.length() > startIndex) {
                    startSegment = segment;
                    startLineIndex = paragraph.indexOf(line);
                }

                if (startSegment != null && position + segment.text.length() >= endIndex) {
                    endSegment = segment;
                    endLineIndex = paragraph.indexOf(line);
                    break;
                }
            }
        }

        Path2 path = new Path2();

        float startX = startSegment.x;
        float startY = startSegment.y;
        float endX = endSegment.x;
        float endY = endSegment.y;
        float beginX = paragraph.get(startLineIndex).segments.get(0).x;
        // The second segment's y is used when the line has at least two segments. Otherwise the
        // first segment's y is used.
        float beginY = paragraph.get(startLineIndex).segments.size() < 2?paragraph.get(startLineIndex).segments.get(0).y:paragraph.get(startLineIndex).segments.get(1).y;
        float beginLength = paragraph.get(startLineIndex).width;
        float finishX = paragraph.get(endLineIndex).segments.get(0).x;
        float finishY = paragraph.get(endLineIndex).segments.size() < 2?paragraph.get(endLineIndex).segments.get(0).y:paragraph.get(endLineIndex).segments.get(1).y;
        float finishLength = paragraph.get(endLineIndex).width;
        SizeF startSize = measureString(startSegment.text.substring(0, startIndex - startSegment.position), dimensions, format);
        // position still holds endSegment's position here, because the inner loop breaks right
        // after endSegment is assigned.
        SizeF endSize = measureString(endSegment.text.substring(0, endIndex - position), dimensions, format);
        float s1 = startSize.getWidth();
        float e1 = endSize.getWidth();
        float s2 = startSize.getHeight();
        float e2 = endSize.getHeight();
        int h = (int) endSegment.height;

        // If neither end segment has been placed, an empty path is returned and no rectangles are
        // built.
        if (!startSegment.positioned && !endSegment.positioned) {
            return new ClipRegion(path);
        }

        List<RectF> rectangles = new ArrayList<RectF>();

        if (format.isVertical()) { //отрисовка в обратную сторону с вертикальным направлением строк
            // Vertical layout mirrors the horizontal one with the x and y roles swapped.
            int sideW = (int) (startY + s2);
            int val = Math.min(sideW, (int) endY);
            if (endLineIndex == startLineIndex) {
                int sideH = (int) Math.min(startX, endX);
                int sideW1 = (int) (endY + e2 - val);
                rectangles.add(new RectF(sideH, val, h, sideW1));
            } else {
                int sideW1 = (int) (beginY + beginLength - sideW);
                float sideH = beginX;
                if (startSegment.positioned)
                    rectangles.add(new RectF(sideW, sideH, h, sideW1));
                if (endLineIndex - startLineIndex > 1) {
                    float min = paragraph.get(startLineIndex + 1).segments.get(0).y;
                    float max = min;
                    for (int i = startLineIndex + 1; i < endLineIndex; i++) {
                        TextSegment2 firstSegment = paragraph.get(i).segments.get(0);
                        if (firstSegment.y < min)
                            min = firstSegment.y;
                        if (firstSegment.y + paragraph.get(i).width > max)
                            max = firstSegment.y + paragraph.get(i).width;
                    }
                    rectangles.add(new RectF(finishX + h, min, (endLineIndex - startLineIndex - 1) * h, max - min));
                }
                sideW1 = (int) ((paragraph.get(startLineIndex).segments.isEmpty()?0:beginY) + beginLength - val);
                if (endSegment.positioned)
                    rectangles.add(new RectF(endSegment.x, finishY, h, e2));
            }
        } else { //отрисовка вперёд с горизонтальным направлением строк
            // Horizontal layout. On one line, the rectangle runs from the earlier of the selection
            // start and endX to the end of the range text. Across lines, it uses a tail of the
            // first line, one box for the lines in between, and a head of the last line. Each line
            // is h high.
            int sideW = (int) (startX + s1);
            int val = Math.min(sideW, (int) endX);
            if (endLineIndex == startLineIndex) {
                int sideH = (int) Math.min(startY, endY);
                int sideW1 = (int) (endX + e1 - val);
                rectangles.add(new RectF(val, sideH, sideW1, h));
            } else {
                int sideW1 = (int) (beginX + beginLength - sideW);
                float sideH = beginY;
                if (startSegment.positioned)
                    rectangles.add(new RectF(sideW, sideH, sideW1, h));
                // The middle box spans from the smallest first-segment x to the largest x + width
                // over the inner lines.
                if (endLineIndex - startLineIndex > 1) {
                    float min = paragraph.get(startLineIndex + 1).segments.get(0).x;
                    float max = min;
                    for (int i = startLineIndex + 1; i < endLineIndex; i++) {
                        TextSegment2 firstSegment = paragraph.get(i).segments.get(0);
                        if (firstSegment.x < min)
                            min = firstSegment.x;
                        if (firstSegment.x + paragraph.get(i).width > max)
                            max = firstSegment.x + paragraph.get(i).width;
                    }
                    rectangles.add(new RectF(min, sideH + h, max - min, (endLineIndex - startLineIndex - 1) * h));
                }
                sideW1 = (int) ((paragraph.get(startLineIndex).segments.isEmpty()?0:beginX) + beginLength - val);
                if (endSegment.positioned)
                    rectangles.add(new RectF(finishX, sideH + (endLineIndex - startLineIndex) * h, e1, h));
            }
        }

        if (DEBUG_REGION) {
            for (RectF rect : rectangles) {
                if (!rect.isEmpty())
                    path.appendRect(rect);
            }
            strokePath(new Pen(Color2.fromArgb(0xff505050)), path);
            // The debug outline is drawn and then discarded, so it never becomes part of the
            // returned region.
            path = new Path2();
        }

        for (RectF rect : rectangles) {
            if (!rect.isEmpty()) {
                if (format.isVertical()) {
                    // Unless the format has no padding, rectangles are shifted by 0.463 × font
                    // size along the line direction. For size 10 that is 4.63.
                    rect.setY(rect.getY() + (format.hasNoPadding() ? 0 : MAGIC_ADJUST * dimensions.getSize()));
                    float y = area.getX() + rect.getY() - h;
                    if (format.getAlignment() == 0) //StringAlignment.NEAR
                        y = area.getX() + area.getWidth() - rect.getY() - h;
                } else {
                    rect.setX(rect.getX() + (format.hasNoPadding() ? 0 : MAGIC_ADJUST * dimensions.getSize()));
                }
                // Each rectangle is clipped to the layout area. Rectangles left empty are dropped
                // so they add nothing to the path.
                rect.intersect(area);
                if (!rect.isEmpty())
                    path.appendRect(rect);
            }
        }

        if (DEBUG_REGION) {
            fillRectangle(new Pen(Color2.startHighlightColor()), startSegment.x, startSegment.y, startSegment.segmentWidth, startSegment.height);
            fillRectangle(new Pen(Color2.endHighlightColor()), endSegment.x, endSegment.y, endSegment.segmentWidth, endSegment.height);
        }

        return new ClipRegion(path);
    }

    @Override
	 
	public ClipRegion[] getRegions(
            String text,
            Dimensions font,
            RectF layoutRect,
            FormatOptions stringFormat) {

        if (text == null || text.length() == 0) {
            return new ClipRegion[0];
        }
        if (font == null) {
            throw new ArgumentNullException("Value of 'font' cannot be null");
        }
        if (stringFormat == null) {
            throw new ArgumentException("Value of 'stringFormat' is invalid");
        }

        // A non-positive width together with a negative height yields one empty region copy per
        // tab stop. Otherwise, non-positive dimensions fall back to the bounds of
        // ClipRegion.EMPTY.
        if (layoutRect.getWidth() <= 0.0) {
            if (layoutRect.getHeight() < 0.0) {
                ClipRegion[] regions = new ClipRegion[stringFormat.getTabStops().length];
                for (int i = 0; i < stringFormat.getTabStops().length; i++) {
                    regions[i] = ClipRegion.EMPTY.copy();
                }
                return regions;
            }
            layoutRect.setWidth(ClipRegion.EMPTY.getBounds().width);
        }
        if (layoutRect.getHeight() <= 0.0) {
            layoutRect.setHeight(ClipRegion.EMPTY.getBounds().height);
        }

        TabStop[] tabStops = stringFormat.getTabStops();
        if (tabStops == null || tabStops.length == 0) {
            return new ClipRegion[0];
        }

        // Every range must lie within the text, or ArgumentException is thrown before any layout
        // work begins.
        for (TabStop tabStop : stringFormat.getTabStops()) {
            if (tabStop.getFirst() + tabStop.getLength() > text.length() || tabStop.getFirst() < 0)
                throw new ArgumentException("Value of 'stringFormat' is invalid");
        }

        List<Line2> lines = null;

        if (hasTabStops(text, stringFormat)) {
            lines = layoutLines(text, font, new ClippedFill(Color2.measureBrushColor()), layoutRect.getX(),
                    layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), stringFormat, true);
            // When layoutLines produces no lines, an empty array is returned instead of one region
            // per tab stop.
            if (lines == null) {
                return new ClipRegion[0];
            }

            ClipRegion[] regions = new ClipRegion[tabStops.length];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = ClipRegion.EMPTY;
                // Ranges of zero length keep the shared ClipRegion.EMPTY instance and are not
                // copied.
                if (tabStops[i].getFirst() >= 0 && tabStops[i].getFirst() < text.length() && tabStops[i].getLength() > 0 && tabStops[i].getFirst() + tabStops[i].getLength() <= text.length())
                    regions[i] = buildRegion(lines, tabStops[i].getFirst(), tabStops[i].getFirst() + tabStops[i].getLength(), font, stringFormat, layoutRect);
            }
            return regions;
        }

        Path2[] paths = new Path2[tabStops.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = new Path2();
        }

        ImageEffect imageEffect = new ImageEffect(this, text, font, getGraphics2D().getFontRenderContext(), stringFormat, layoutRect.getWidth(), layoutRect.getHeight());

        // collect, line by line, the part of each range that falls on the current line
        for (TextRun line = imageEffect.nextLine(); line != null; line = imageEffect.nextLine()) {
            for (int i = 0; i < tabStops.length; i++) {
                int idx = tabStops[i].getFirst();
                int len = tabStops[i].getLength();

                // When a hotkey prefix is active and the range contains '&', the range is
                // shortened by one character, on the assumption that the prefix character takes no
                // width on the line.
                if (text.substring(idx, idx + len).contains("&") && stringFormat.getHotkeyPrefix() != 0)
                    len--;

                idx -= imageEffect.getStartOffset();
                int idx2 = idx + len;
                // off is the text position where the current line starts: the position after the
                // line minus the line's length. The range overlaps this line only if it starts
                // before the line ends and ends after off.
                int off = imageEffect.getPosition() - line.getLength();
                if (idx < imageEffect.getPosition() && idx2 > off) {
                    // right is the width of the line's text before the range, and left is the
                    // width of the part of the range on this line. For a line covering 10..20 and
                    // a range 15..25, right = measureRange(10, 15), and left is the rest of the
                    // line width.
                    float left = 0, right;
                    if (idx > off)
                        right = imageEffect.measureRange(off, idx);
                    else {
                        right = 0;
                        idx = off;
                    }
                    if (idx2 < imageEffect.getPosition())
                        left = imageEffect.measureRange(idx, idx2);
                    else
                        left = line.getWidth() - right;

                    float width = line.getAscent() + line.getDescent();
                    float x = line.getX(), y = line.getY();
                    double temp;

                    if (stringFormat.isVertical()) {
                        y += right;
                        x -= line.getDescent();
                    } else {
                        x += right;
                        if (stringFormat.getAlignment() == 0) //StringAlignment.NEAR
                            y -= line.getAscent();
                    }
                    // Line thickness is ascent plus descent. A line running past the maximum
                    // height is cut back to the space that remains. For reversed vertical text,
                    // the rectangle is instead moved by that amount and shortened by it.
                    if (line.getOffset() + width > imageEffect.getMaxHeight()) {
                        temp = imageEffect.getMaxHeight() - line.getOffset();
                        if (stringFormat.isVertical() && stringFormat.isReversed()) {
                            x += temp;
                            width -= temp;
                        } else
                            width = (float) temp;
                    }
                    // Rectangle origins are truncated to whole units and sizes are rounded up with
                    // ceil. The vertical branch swaps the extent and thickness axes.
                    if (stringFormat.isVertical())
                        paths[i].addRectangle((int) (x + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(width), (float) Math.ceil(left));
                    else
                        paths[i].addRectangle((int) (x + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(left), (float) Math.ceil(width));
                }
            }
        }

        // The ImageEffect transform is applied once, after every line has added its rectangles, so
        // all rectangles are laid out in untransformed space.
        AffineTransform mat = imageEffect.getTransform();
        if (mat != null) {
            for (int i = 0; i < paths.length; i++) {
                paths[i].getPathData().transform(mat);
            }
        }

        ClipRegion[] regions = new ClipRegion[tabStops.length];
        for (int i = 0; i < regions.length; i++) {
            // A negative layout size returns the whole current region for every range, and the
            // collected paths are ignored.
            if (layoutRect.getWidth() < 0 || layoutRect.getHeight() < 0)
                regions[i] = this.getRegion();
            else
                regions[i] = new ClipRegion(paths[i]);
        }

        return regions;
    }

    @Override
	 
	public SizeF measure(String text, Dimensions font) {
        // Both dimensions are unbounded, so the text is measured without wrapping against a layout
        // size.
        return measureBounded(text, font, (FormatOptions)null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, (int[]) null);
    }

    @Override
	 
	public SizeF measureInSize(String text, Dimensions font, SizeF layoutSize) {
    	return measureWidthWithFormat(text, font, layoutSize.getWidthAsInt(), null);
    }

     
    @Override
	public SizeF measureWidth(String text, Dimensions font, int width) {
    	return measureWidthWithFormat(text, font, width, null);
    }

    @Override
	 
	public SizeF measureInSizeWithFormat(String text, Dimensions font, SizeF layoutSize, FormatOptions format) {
        return measureBounded(text, font, format, layoutSize.getWidth(), layoutSize.getHeight(), null);
    }

    @Override
	 
	public SizeF measureWidthWithFormat(String text, Dimensions font, int width, FormatOptions format) {
        // Only the width is bounded here. maxDimension stands in for an unbounded height.
        return measureBounded(text, font, format, width, maxDimension, null);
    }

    @Override
	 
	public SizeF measureAtPoint(String text, Dimensions font, PointF origin, FormatOptions format) {
        return measureBounded(text, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
	 
	public SizeF measureSingleLine(String text, Dimensions font, int width, FormatOptions format) {
        return measureText(text, font, format, width, maxDimension, null, false, true, true);
    }

    class Line2 {
        List<TextSegment2> segments = new ArrayList<TextSegment2>();
        List<Float> tabWidths = new ArrayList<Float>();
        TextSegment2 lastSegment = null;
        float width = 0;

        @Override
        public String toString() {
            String s = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++) {
                s += i + "-" + tabWidths.get(i) + " ";
            }
            return s;
        }
    }

    class TextSegment2 {
        float x = 0;
        float y = 0;
        float segmentWidth = 0;
        float height = 0;
        String text = "";
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;

        /**
         * setPosition is the only place that sets positioned, and buildRegion relies on that flag
         * to decide which rectangles to emit.
         */
        public void setPosition(float newX, float newY) {
            x = newX;
            y = newY;
            positioned = true;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    private void clipToArea(Area area) {
        AffineTransform dt = getDeviceTransform();
        if (!dt.isIdentity()) {
            // The area is cloned before the transform, so the caller's Area is not changed.
            area = (Area) area.clone();
            area.transform(dt);
        }
        // The clip-state area is narrowed in place, so successive clips accumulate as
        // intersections.
        clipState.getTarget().getArea().intersect(area);
        applyClipToGraphics();
        getGraphics2D().clip(clipState.getTarget());
    }

    private static String trimTrailing(String resultingLine)
    {
    	if (resultingLine == null || resultingLine.length() == 0)
    	{
    		return resultingLine;
    	}
    	int strLen = resultingLine.length();
    	int idx = strLen;
		// Walks back over trailing spaces, tabs, CR and LF. idx ends at the first trailing
		// whitespace character, so "ab \n" becomes "ab". Null and empty input are returned
		// unchanged.
		while ((strLen--) > 0 && (resultingLine.charAt(strLen) == ' ' || resultingLine.charAt(strLen) == '\t' || resultingLine.charAt(strLen) == '\r' || resultingLine.charAt(strLen) == '\n'))
		{
			idx = strLen;
		}		
		return resultingLine.substring(0,idx);
    }

    private SizeF measureBounded(String text, Dimensions font, FormatOptions format, float width, float height, int[] tabs) {
        return measureText(text, font, format, width, height, tabs, false, false, true);
    }

    static int maxDimension = 999999;
}
