package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.gradient.PathData;
import com.aspose.python.pdf.internal.textlayout.ImageEffect;
import com.aspose.python.pdf.internal.textlayout.TextRun;
import com.aspose.python.pdf.internal.geometry.GeometryUtil;
import com.aspose.python.pdf.internal.util.Ref;
import com.aspose.python.pdf.internal.shapes.PathConverter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2 {
	private Integer defaultSpacing = 3;
    private int defaultTabSize = 4;

    private int alignment;

    private GraphicsState clipState;

    Rectangle bounds;

    private PathData clipCallback = null;

    /**
     * Sizes at or above this value count as unbounded
     */
    static int maxDimension = 999999;

    class Line2
    {
        List<TextSegment2> segments = new ArrayList();
        List<Float> tabWidths = new ArrayList();
        TextSegment2 lastSegment = null;
        float width = 0;

        @Override
        public String toString()
        {
            String s = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++)
                s = s + i + "-" + tabWidths.get(i) + " ";
            return s;
        }
    }

    class TextSegment2
    {
        float x = 0;
        float y = 0;
        float segmentWidth = 0;
        float height = 0;
        String text = "";
        int position = 0;
        boolean positioned = false;
        boolean tabbed = false;

        public void setPosition(float newX, float newY)
        {
            this.x = newX;
            this.y = newY;
            this.positioned = true;
        }

        @Override
        public String toString()
        {
            return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    private SizeF measureText(
            String text, Dimensions font,
            FormatOptions format,
            float width, float height,
            int[] linfo, boolean annotation, boolean unbound, boolean nachartInvoked) {
        // The composite rule is captured here and restored in the finally block, so every return
        // path and every exception leaves it unchanged.
        int savedMode = getCompositeRule();
        try {
            if (savedMode == 0) {
                resetTextHints();
            }
            ImageEffect imageEffect;
            TextRun run;
            // Counts are zeroed before any early return, so callers see 0 lines and 0 characters
            // for empty text.
            if (linfo != null) {
                linfo[0] = 0;
                linfo[1] = 0;
            }
            if (text == null || text.isEmpty())
                return SizeF.EMPTY.copy();

            if (font != null && !unbound) {
                font = substituteFont(FontFallback.substitute(font, text));
                text = collapseDiacritics(stripNulls(text));
                text = maskText(font.getFamilyName(), text);
                text = adjustCalibriItalic(font.getFamilyName(), text);

                Ref<SizeF> result = new Ref<>(null);
                if (nachartInvoked && substituteIndicGlyph(text, font, format, width, height, linfo, annotation, unbound, nachartInvoked, result))
                    return result.value;
            }

            if (!annotation && format != null && format.isKerned() && (font.getStyle() == 2)) {
                Dimensions fontD = new Dimensions(font, 0);
                if (!format.keepsTrailingSpaces()) {
                    text = trimTrailing(text);
                }
                // Both nested measurements pass annotation=true, so neither re-enters this
                // kerned-style-2 branch. The first uses the font as given; the second uses the
                // same font rebuilt with style 0.
                SizeF normalSize = measureText(text, font, format, width, height, linfo, true, unbound, true);
                SizeF normalSizeBF = measureText(text, fontD, format, width, height, linfo, true, unbound, true);
                if (!format.isVertical()) {
                    // If the style-0 width exceeds the first width by more than 1, the first width
                    // is returned less a quarter of the font size (size 12 gives 3). Otherwise the
                    // style-0 size is returned as it is.
                    if (normalSizeBF.getWidth() > normalSize.getWidth() + 1) {
                        float shift = font.getSize()/4;
                        normalSize.setWidth(normalSize.getWidth() - shift);
                        return normalSize;
                    }
                    else
                        return normalSizeBF;
                } else {
                    if (normalSizeBF.getHeight() > normalSize.getHeight() + 1) {
                        float shift = font.getFont().getSize() / 4.0F;
                        normalSize.setHeight(normalSize.getHeight() - shift);
                        return normalSize;
                    } else
                        return normalSizeBF;
                }
            }

            // Checked again because the substitutions above can leave the text empty.
            if (text == null || text.isEmpty())
                return SizeF.EMPTY.copy();
            if (hasTabStops(text, format)) {
                ArrayList segments = new ArrayList<>();
                RectF rect = new RectF(0, 0, width, height);
                int pos = 0;
                // fitText returns the next start position and a negative value when the text is
                // used up. Vertical layouts swap the measured width and height.
                while (pos >= 0)
                    pos = fitText(text, segments, pos, font, rect, format);
                rect = computeBounds(segments, width, height);
                if (format.isVertical())
                    return new SizeF(rect.getHeight(), rect.getWidth());
                return new SizeF(rect.getWidth(), rect.getHeight());
            }

            // A non-positive width means no width limit. With Integer.MAX_VALUE, the final clamp
            // and the no-run fallback never cut the width.
            if (width <= 0)
                width = Integer.MAX_VALUE;

            // When bold and italic are both set, bit 2 of the style is cleared before layout.
            if (font != null && font.isBold() && font.isItalic())
                font = new Dimensions(font, font.getStyle() & ~2);

            SizeF scale = new SizeF(1f, 1f);
            // Sizes at or above maxDimension keep a factor of 1, so unbounded dimensions are not
            // rescaled by DPI.
            if (!unbound && font != null && font.getFontType() != getLineJoin()) {
                scale = new SizeF(
                        (width >= maxDimension) ? 1f : (1f / GeometryUtil.scaleToDpi(1f, GeometryUtil.getDpiX(), getLineWidth())),
                        (height >= maxDimension) ? 1f : (1f / GeometryUtil.scaleToDpi(1f, GeometryUtil.getDpiY(), getMiterLimit()))
                );
            }

            imageEffect = new ImageEffect(this, text, font, getGraphics2D().getFontRenderContext(), format, width * scale.getWidth(), height * scale.getHeight(), unbound ? 0 : 1);

            run = imageEffect.nextRun();
            float w = 0f;
            int linesCount = 0;
            char ls = 0;
            // Counts runs and keeps the widest run's width and its last character. That character
            // feeds the per-character offset below.
            while (run != null) {
                linesCount++;
                float runWidth = run.getWidth();
                if (runWidth > w) {
                    ls = run.getText().charAt(run.getText().length() - 1);
                    w = runWidth;
                }

                run = imageEffect.nextRun();
            }

            float offset = 0f;
            if (format != null && format.isKerned()) {
                offset = w - ImageEffect.getOffset(format, getGraphics2D().getFontRenderContext(), font, w);
                if (getCompositeRule() == 3)
                    offset += ImageEffect.getCharOffset(format, ls, getGraphics2D().getFontRenderContext(), font, offset);
                else {
                    if ( !unbound && width >= maxDimension && !font.isBold() && font.getStyle() != 2 && !annotation) {         // Enlarging back width if it's too small
                        float avgCharWidth = (float) Dimensions.toFont(font).getMaxCharBounds(getGraphics2D().getFontRenderContext()).getWidth();
                        // Adds less than 0.45 in all cases. Average width 10 at size 12 adds
                        // 10*0.45/(10+30) = 0.1125.
                        if (text.length() > 1 && offset > avgCharWidth * 0.77f )           // Multicharacter handling
                            offset = (float) (offset + avgCharWidth * 0.45 / (avgCharWidth + 2.5 * font.getSize()));
                    }
                }
            } else {
                if (getCompositeRule() != 0) {
                    FormatOptions options = format != null ? format : new FormatOptions();
                    float trimmed = w - ImageEffect.getOffset(options, getGraphics2D().getFontRenderContext(), font, w);
                    offset = trimmed + ImageEffect.getCharOffset(format != null ? format : new FormatOptions(), ls, getGraphics2D().getFontRenderContext(), font, trimmed);
                } else {
                    // Precedence means only the getOffset result is divided by 3, not the
                    // difference.
                    offset = w - ImageEffect.getOffset(format != null ? format : new FormatOptions(), getGraphics2D().getFontRenderContext(), font, w) / 3;

                    if (getCompositeRule() == 0 && !isMonospaced(this, font)) {
                        float a = 1.5f;
                        float b = -0.83f;
                        float spWidth = averageCharWidth(font, "13 ".toCharArray());
                        float sz = font.getSize();

                        // Example: space-set width 8 at size 12 gives 12 - 9.96 = 2.04 to
                        // subtract. A non-positive relation leaves the offset as is, so this step
                        // only ever narrows.
                        float spRelation = (spWidth * a + sz * b);

                        if (spRelation > 0)
                            offset -= spWidth * a + sz * b;
                    }
                }
            }
            float compWidth = w;
            Font flat = font.getFont().deriveFont(Font.PLAIN);
            float angle = flat.getItalicAngle();
            // The slant is read from a plain-style copy of the font, so the angle comes from the
            // face itself. The shift is size * tan(angle).
            if (angle != 0) {
                double shift = font.getFont().getSize2D() * Math.tan(font.getFont().getItalicAngle());
                offset = (float) (offset - shift);
                if (font.isItalic()) {
                    compWidth = w;
                    double str_w = flat.getStringBounds(text, getGraphics2D().getFontRenderContext()).getWidth();
                    if (format != null && format.isKerned()) {
                        offset = (float) (str_w + shift * text.length() / 9);
                    } else {
                        offset = compWidth - (float) (shift * 5 / 3 + shift * text.length() / 5);
                    }
                }
            }

            // When layout yields no run, the height comes from line metrics and the width from
            // fixed ratios of height and size.
            if (linesCount == 0) {
                // Material has text, from which nothing may be build
                SizeF size = new SizeF(0f, 0f);

                LineMetrics lm = font.getFont().getLineMetrics(text, getGraphics2D().getFontRenderContext());
                size.setHeight(font.getSize() + lm.getDescent() + lm.getLeading());

                final float letterRelation = 0.463f;
                final float marginlessRelation = 1.028f;

                // Synthetic width from the fallback height: size 10, descent 2, leading 0 gives
                // height 12 and width 12*0.463*1.028 + 0.463*10, about 10.34.
                size.setWidth(size.getHeight() * letterRelation * marginlessRelation + letterRelation * font.getSize());
                if (format != null && format.isVertical()) {
                    float wdt = size.getWidth();
                    size.setWidth(size.getHeight());
                    size.setHeight(wdt);
                }
                // A bounded request returns the requested width itself.
                if (width < Integer.MAX_VALUE)
                    return new SizeF(width, size.getHeight());
                else
                    return size;
            }

            float h = imageEffect.getHeight();

            // Vertical text swaps the measured extents.
            if (format != null && format.isVertical()) {
                float wdt = h;
                h = offset;
                offset = wdt;
            }

            if (format != null && font != null && format.isKerned() && font.getFamilyName().equalsIgnoreCase("Calibri")) {
                h *= 1.22f;
            } else if (format != null && font != null && format.isKerned() && !unbound) {
            }
            // Slot 0 gets the number of runs counted here; slot 1 gets the layout's own line
            // count.
            if (linfo != null) {
                linfo[0] = linesCount;
                linfo[1] = imageEffect.getLineCount();
            }
            if (!unbound) {
                SizeF adjusted = GeometryUtil.scaleSize(
                        new SizeF(scaleByFontType(offset, font), scaleByFontType(h, font)),
                        GeometryUtil.getDpiX(),
                        GeometryUtil.getDpiY(),
                        getLineWidth(),
                        getMiterLimit());
                offset = adjusted.getWidth();
                h = adjusted.getHeight();
            }
            // Results are clamped to the requested box unless the format is unbounded.
            if (format == null || !format.isUnbounded()) {
                if (offset > width)
                    offset = width;
                if (h > height)
                    h = height;
            }
            return new SizeF(offset, h);
        } finally {
            setCompositeRule(savedMode);
        }
    }

    private float charWidth2(Dimensions font, char letter) {
        return Graphics2.getGraphics2D(this).getFontMetrics(Dimensions.toFont(font)).charWidth(letter);
    }

    /**
     * An empty array gives 0f/0, which is NaN.
     */
    private float averageCharWidth(Dimensions font, char[] characters) {
        FontMetrics fm = Graphics2.getGraphics2D(this).getFontMetrics(Dimensions.toFont(font));
        float total = 0;
        int count = characters.length;
        for (char ch : characters) {
            total += fm.charWidth(ch);
        }
        return total / count;
    }

    /**
     * Values pass through unchanged when either unit code says no conversion applies. Otherwise
     * they are converted from unit 2 to the graphics unit.
     */
    private float scaleByFontType(float value, Dimensions font) {
        int gw = getLineJoin();
        int fw = font.getFontType();
        if (gw == 2 || gw == 1 || fw == 2 || fw == 0)
            return value;
        else
            return GeometryUtil.convertUnits(2, gw, value);
    }

    /**
     * Both out arrays need at least one slot. They are zeroed first, so they read 0 if measuring
     * throws.
     */
    @Override
    public SizeF measureLayout(String text, Dimensions font, SizeF proposedSize, FormatOptions format, int[] linesFilled, int[] charactersFitted) {
        charactersFitted[0] = 0;
        linesFilled[0] = 0;
        int[] linfo = new int[2];

        SizeF sf = measureSize(text, font, format, proposedSize.getWidth(), proposedSize.getHeight(), linfo).copy();
        charactersFitted[0] = linfo[0];
        linesFilled[0] = linfo[1];

        return sf;
    }

    @Override
    public void setTransform3(Matrix2 matrix) {
        this.setTransform3(matrix, 0);
    }

    @Override
    public void setTransform3(Matrix2 matrix, int transformMode) {
        if (matrix == null)
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");
        if (!matrix.isValid())
            throw new ArgumentException2("Value of 'matrix' is invalid");
        applyTransform(matrix.toAffineTransform(), transformMode);
    }

    /**
     * Simplifies the target clip, mirrors it into the source, then resets the device clip to the
     * bounds and intersects it with the target.
     */
    @Override
    public void save() {
        clipState.getTarget().simplify();
        setClipRegion(clipState.getTarget().copy());
        applyClipToGraphics();
        getGraphics2D().clip(clipState.getTarget());
    }

    @Override
    public void restore() {
        getMatrix().release();
    }

    @Override
    public void rotate(float angle) {
        this.rotate(angle, 0);
    }

    @Override
    public void rotate(float angle, int transformMode) {
        applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), transformMode);
    }

    @Override
    public void scale(float x, float y) {
        this.scale(x, y, 0);
    }

    @Override
    public void scale(float sx, float sy, int transformMode) {
        // A zero factor would collapse the transform to a non-invertible one.
        if (sx == 0f || sy == 0f)
            throw new ArgumentException2("Value of 'sx' or 'sy' is invalid");
        AffineTransform scaleAt = AffineTransform.getScaleInstance(sx, sy);
        applyTransform(scaleAt, transformMode);
    }

    @Override
    public void setTransform(RectF rect) {
        applyTransform(rect.toTransform(), 0);
    }

    @Override
    public void clipToPath(GraphicsPath path) {
        this.clipToPath(path, 0);
    }

    @Override
    public void setTransform(IntRect rect) {
        applyTransform(rect.toTransform(), 0);
    }

    @Override
    public void restoreFrom(Graphics2 source) {
        this.restoreFrom(source, 0);
    }

    @Override
    public void clipRegion(ClipRegion region) {
        clipRegion(region, 0);
    }

    @Override
    public void restoreFrom(Graphics2 source, int clipMode) {
        if (source == null)
            throw new NullPointerException();
        // The source must be a TextRenderer, or the cast throws ClassCastException.
        applyClip(((TextRenderer)source).clipState.getTarget().getArea(), clipMode, true);
    }

    @Override
    public void clipRect(IntRect rect, int clipMode) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), clipMode);
    }

    @Override
    public void clipRect(RectF rect, int clipMode) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), clipMode);
    }

    @Override
    public void clipRegion(ClipRegion region, int clipMode) {
        if (region == null)
            throw new ArgumentNullException2("region");
        // The area is cloned so later clip operations never change the caller's region.
        applyClip((Area)region.getArea().clone(), clipMode, true);
    }

    @Override
    public void clipToPath(GraphicsPath path, int clipMode) {
        if (path == null)
            throw new ArgumentNullException2("path");
        applyClip(new Area(PathConverter.toArea(path.getPath())), clipMode, true);
    }

    @Override
    public ClipRegion getClipRegion() {
        return clipState.getTarget().copy();
    }

    @Override
    public void replaceClip(ClipRegion region) {
        clipState.getTarget().getArea().reset();
        clipState.getTarget().getArea().add(region.getArea());
        setClipRegion(clipState.getTarget().copy());
    }

    void clipRect(float x, float y, float width, float height, int clipMode) {
        applyClip(new Area(new Rectangle2D.Float(x, y, width, height)), clipMode, true);
    }

    private AffineTransform normalizeTransform(AffineTransform at) {
        AffineTransform scaledAT = at;
        if (1 != getLineJoin()) {
            GeometryUtil.adjustForMode(1, getLineJoin(), getLineWidth(), 1f);
            GeometryUtil.adjustForMode(1, getLineJoin(), getMiterLimit(), 1f);
        }
        return scaledAT;
    }

    private void applyClip(Area area, int clipMode, boolean saveState) {
        applyClipArea(area, getDeviceTransform(), clipMode, saveState);
    }

    /**
     * With saveState, the untransformed area and the current state are recorded in the source
     * before the area is transformed in place.
     */
    private void applyClipArea(Area area, AffineTransform at, int clipMode, boolean saveState) {
        if (saveState) {
            setClipArea(area);
            clipState.setState(getFont(), getLineJoin(), getFlatness());
        }
        if (!at.isIdentity())
            area.transform(normalizeTransform(at));
        // Modes: 0 replaces, 1 intersects, 2 unites, 3 XORs, 4 subtracts. 5 keeps the new area
        // minus the current clip. Any other non-zero mode throws.
        if (clipMode == 0) {
            clipState.getTarget().getArea().reset();
            clipState.getTarget().getArea().add(area);
        } else {
            Area current = clipState.getTarget().getArea();
            switch (clipMode) {
                case 1:
                    if (area.isRectangular()) {
                        ClipRegion ci = new ClipRegion(IntRect.fromRectangle(area.getBounds()));
                        current.intersect(ci.getArea());
                    } else {
                        // For areas whose bounds end below 1 on either axis, a rectangle is built
                        // from the bounds with its last two arguments raised to at least 1. That
                        // rectangle is intersected instead of the area.
                        if (area.getBounds2D().getMaxX() < 1 || area.getBounds2D().getMaxY() < 1) {
                            ClipRegion ci = new ClipRegion(new RectF((float) area.getBounds2D().getX()
                                    , (float) area.getBounds2D().getY()
                                    , (float) Math.max(1, area.getBounds2D().getX() + area.getBounds2D().getWidth())
                                    , (float) Math.max(1, area.getBounds2D().getX() + area.getBounds2D().getWidth()))
                            );
                            current.intersect(ci.getArea());
                        } else {
                            current.intersect(area);
                        }
                    }
                    break;
                case 4:
                    current.subtract(area);
                    break;
                case 3:
                    current.exclusiveOr(area);
                    break;
                case 2:
                    current.add(area);
                    break;
                case 5: // complement
                    // The current clip is copied first because it is reset before the subtraction.
                    Area ref = new Area();
                    ref.add(current);
                    current.reset();
                    current.add(area);
                    current.subtract(ref);
                    break;
                default:
                    throw new ArgumentException2();
            }
        }
        applyClipToGraphics();
        ClipRegion.RegionType rt = clipState.getTarget().getRegionType();
        if (rt == ClipRegion.RegionType.RegionTypeRect || rt == ClipRegion.RegionType.RegionTypeRectF) {
            Rectangle2D r = clipState.getTarget().getBounds2D();
            // Rectangular clips are applied with a rounded origin and the size rounded up, so a
            // width of 3.2 clips at 4 and no partial pixel is cut.
            Rectangle a = new Rectangle((int) Math.round(MathHelper.roundTo(r.getX(), 1)), (int) Math.round(MathHelper.roundTo(r.getY(), 1))
                    , (int) Math.ceil(r.getWidth()), (int) Math.ceil(r.getHeight()));
            getGraphics2D().clip(a);
        } else {
            getGraphics2D().clip(clipState.getTarget());
        }
    }

    @Override
    public void clip2Shape(Shape shape) {
        getGraphics2D().clip(shape);
    }


    /**
     * Resets the device clip to the bounds, or hands control to the callback. Callers then
     * intersect, so the reset must come first.
     */
    private void applyClipToGraphics() {
        if (this.clipCallback == null) {
            getGraphics2D().setClip(this.bounds);
        } else {
            this.clipCallback.apply(this);
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, PointF[] pointsF) {
        AffineTransform at = getFont().toAffineTransform();
        float[] point = new float[2];
        for (int i = 0; i < pointsF.length; i++) {
            point[0] = pointsF[i].getX();
            point[1] = pointsF[i].getY();
            at.transform(point, 0, point, 0, 1);
            pointsF[i].setX(point[0]);
            pointsF[i].setY(point[1]);
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, Point2[] points) {
        AffineTransform at = getFont().toAffineTransform();
        float[] point = new float[2];
        for (int i = 0; i < points.length; i++) {
            point[0] = points[i].getX();
            point[1] = points[i].getY();
            at.transform(point, 0, point, 0, 1);
            points[i].setX((int) point[0]);
            points[i].setY((int) point[1]);
        }
    }

    @Override
    public void translate(int x, int y) {
        this.scale4(x, y);
    }

    @Override
    public void scale4(float x, float y) {
        double sx = x, sy = y;
        // Only the linear part of the device transform is applied, so the offset is rotated and
        // scaled but not moved.
        AffineTransform cum = getDeviceTransform();
        if (!cum.isIdentity()) {
            double newcoords[] = new double[] { sx, sy };
            cum.deltaTransform(newcoords, 0, newcoords, 0, 1);
            sx = newcoords[0];
            sy = newcoords[1];
        }
        // Adding 0.96875 before floor rounds up any fraction of at least 1/32 and drops smaller
        // ones: 2.5 gives 3, 2.02 gives 2, 0.03125 gives 1.
        AffineTransform translator = AffineTransform.getTranslateInstance(Math.floor(sx + 0.96875), Math.floor(sy + 0.96875));
        clipState.getTarget().getArea().transform(translator);
        applyClipToGraphics();
        getGraphics2D().clip(clipState.getTarget());
    }

    @Override
    public void translate(float x, float y) {
        this.rotate(x, y, 0);
    }

    @Override
    public void rotate(float x, float y, int transformMode) {
        AffineTransform translateAT = AffineTransform.getTranslateInstance(x, y);
        applyTransform(translateAT, transformMode);
    }

    /**
     * A clone is stored so the source clip does not share an Area with the region.
     */
    private void setClipRegion(ClipRegion reg)
    {
        setClipArea((Area) reg.getArea().clone());
    }

    private void setClipArea(Area area) {
        clipState.getSource().getArea().reset();
        clipState.getSource().getArea().add(area);
    }

    private void applyRegionNoSave(ClipRegion reg) {
        applyClip((Area)reg.getArea().clone(), 0, false);
    }

    private void clipPath(GraphicsPath path) {
        applyClip(new Area(PathConverter.toArea(path.getPath())), 0, false);
    }

    private void clipRectangle(RectF rect) {
        applyClip(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())),
                0, false);
    }

    public void clipRegion2(ClipRegion region) {
        clipRegion(region, 0);
    }

    /**
     * Returns a copy of the target clip in device space. It is rescaled by DPI over pen size when
     * the stored depth differs from the current unit mode; the direction depends on whether that
     * mode is a pixel mode.
     */
    private ClipRegion getTransformedClip() {
        ClipRegion clip = clipState.getTarget().copy();
        AffineTransform at = getDeviceTransform();
        if (!at.isIdentity()) {
            Matrix2 qt = Matrix2.fromAffine(at);
            qt.normalize();

            if (clipState.getDepth() != getLineJoin() && !GeometryUtil.isPixelMode(getLineJoin())) {
                qt.scale(GeometryUtil.getDpiX() / getLineWidth(), GeometryUtil.getDpiY() / getMiterLimit());
            } else if (clipState.getDepth() != getLineJoin() && GeometryUtil.isPixelMode(getLineJoin())) {
                qt.scale(getLineWidth() / GeometryUtil.getDpiX(), getMiterLimit() / GeometryUtil.getDpiY());
            }

            clip.getArea().transform(qt.toAffineTransform());
        }
        return clip;
    }

}
