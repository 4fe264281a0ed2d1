/*
 * Holds a line of text runs and derives per-run geometry from them: kinds, positions, offsets,
 * outlines and hit regions. Runs are addressed by index, and the index one past the last run
 * stands for an end position after the final run. Region rectangles are built lazily by
 * layoutRegions from each run's line box and offset, then widened to close small gaps between
 * neighbours. The outline union, extent and paint rect are cached in fields, and setVisible and
 * setOffset clear them together with the touched run's region so the next read recomputes them.
 */
package com.aspose.python.pdf.internal.layout15;

import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;

import com.aspose.python.pdf.internal.drawing3.Spacing;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.rendering.RenderState;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class TextLayout2 implements LayoutItem {
    private PointF endPosition = new PointF();
    private TextMeasurer measurer;
    private LayoutContext context;
    private TextRun[] items;
    /**
     * Per-run flag; hidden runs get no region and are left out of the outline union.
     */
    private boolean[] visible;
    private RectangleF extent = new RectangleF();
    private RectangleF paintRect = new RectangleF();
    private PaintInfo paintInfo;
    /**
     * Per-run regions filled by layoutRegions; a null entry means not yet computed or hidden.
     */
    private GraphicsPath[] regions;

    /**
     * Union of visible runs' outlines, built on the first getRegions call and cleared when
     * visibility or an offset changes.
     */
    private GraphicsPath regionCache;

    public TextLayout2(TextMeasurer measurer, TextRun[] items, LayoutContext context) {
        this.measurer = measurer;
        this.items = items;
        this.context = context;
        this.regionCache = null;
        this.paintRect = new RectangleF();
        this.extent = new RectangleF();

        regions = new GraphicsPath[items.length];
        visible = new boolean[items.length];
        for (int k = 0; k < items.length; k++)
            visible[k] = true;

        if (items.length > 0)
        {
            // The end position is the last run's position moved right by its size's x: a last run
            // at (100, 20) with size x 8 gives (108, 20); with no runs it stays at the default
            // point.
            items[items.length - 1].getPosition().copyTo(endPosition);
            endPosition = new PointF (endPosition.getX() + items[items.length - 1].getSize().getX(),
                    endPosition.getY());
        }
    }

    public int getKind(int index) {
        if (index >= 0 && index <= (items.length - 1)) {
            return items[index].getKind();
        } else {
            return -1;
        }
    }

    public int[] getKinds(int index,
                          int count,
                          int[] kinds)
    {
        // Any request reaching past the runs returns an empty array and leaves kinds untouched;
        // unlike getPositions, the end slot is not accepted here.
        if (count < 0)
            return new int[0];
        if (index < 0)
            return new int[0];
        if ((index + count) > items.length)
            return new int[0];

        if (kinds == null)
            kinds = new int[count];

        for (int k = index; k < index + count; k++)
            kinds[k - index] = items[k].getKind();

        return kinds;
    }

    public GraphicsPath getRegion(int index) {
        // A missing region for a visible run triggers a full layoutRegions pass that rebuilds
        // every run's region, and hidden runs get a new empty path; the index is not
        // range-checked, so one outside the arrays throws.
        if (regions[index] == null && visible[index])
            layoutRegions();
        if (regions[index] != null)
            return regions[index];
        else
            return new GraphicsPath();
    }

    public Matrix2 getOffset(int index) {
        if (index >= 0 && index <= (items.length - 1))
            return items[index].offset;
        else
            return new Matrix2();
    }

    public GraphicsPath getItemOutline(int index) {
        if (index >= 0 && index <= (items.length - 1))
            return items[index].outline;
        else
            return new GraphicsPath();
    }

    public RectangleF getPaintRect(RenderState state) {
        state.reset();
        // Reuses paintRect while the PAINT_INFO attribute matches the info recorded by the
        // previous call; otherwise a copy of the new info is recorded before returning.
        PaintInfo info = (PaintInfo)state.getAttribute("PAINT_INFO");
        if (paintRect != null && PaintInfo.isSame(info, paintInfo)) {
            // return cached value
            return paintRect;
        }
        if (info.changed) {
            RectangleF rect;

            for (int k = 0; k < getItemCount(); k++) {
                if (!visible[k])
                    continue;
                rect = (RectangleF)items[k].bounds.clone();
                if(rect.isEmpty()) {

                }
            }
        }

        if (paintRect.isEmpty())
            paintRect = new RectangleF();

        paintInfo = new PaintInfo(info);
        return paintRect;
    }

    /**
     * Builds one rectangle per visible run from the shared ascent and descent and the run's line
     * box width, moves it by the run's offset, widens the rectangles towards their neighbours and
     * stores them in regions.
     */
    private void layoutRegions() {
        float layoutAscent = 0.0f;
        float layoutDescent = 0.0f;

        // With a measurer, ascent and descent come from a Spacing, with descent made positive; if
        // ascent is still 0, both are taken from the line boxes below.
        if (measurer != null) {
            Spacing spacing = new Spacing();
            layoutAscent = spacing.getAscent();
            layoutDescent = spacing.getDescent();

            if (layoutDescent < 0)
                layoutDescent = -layoutDescent;
        }

        if (layoutAscent == 0) {
            float maxAscent = 0.0f;
            float maxDescent = 0.0f;

            for (int k = 0; k < getItemCount(); k++) {
                float ascent;
                float descent;
                if (!visible[k])
                    continue;
                LineBox box = getLineBox(k);
                if (box != null) {
                    RectangleF r = (RectangleF)box.getBounds().clone();
                    // Ascent is the distance above y = 0: bounds with y -8 and height 10 give
                    // ascent 8 and descent 2, and the largest values over visible runs are kept.
                    ascent = (-r.getY());
                    descent = (r.getHeight() - ascent);
                    if (ascent > maxAscent)
                        maxAscent = ascent;
                    if (descent > maxDescent)
                        maxDescent = descent;
                }
            }
            layoutAscent = maxAscent;
            layoutDescent = maxDescent;
        }

        GraphicsPath[] regions2 = new GraphicsPath[getItemCount()];
        boolean[] skip = new boolean[getItemCount()];

        float maxWidth = -1.0f;
        float maxHeight = -1.0f;

        for (int k = 0; k < getItemCount(); k++) {
            if (!visible[k]) {
                regions2[k] = null;
                continue;
            }

            Matrix2 offset = getOffset(k);
            LineBox box = getLineBox(k);
            // Every region starts as the same band from -ascent to +descent, so regions differ
            // only in width and offset.
            RectangleF rBox = new RectangleF (0.0f, -layoutAscent, box.getWidth(),layoutAscent + layoutDescent);
            GraphicsPath path = new GraphicsPath();
            path.appendRect(rBox);
            if (offset != null)
                path.transform(offset);
            regions2[k] = path;
            RectangleF pathBounds = path.getBoundingRect();
            maxWidth = Math.max(maxWidth, pathBounds.getWidth());
            maxHeight = Math.max(maxHeight, pathBounds.getHeight());
            // When the box's x and y are not positive, skip[k] copies the previous run's flag,
            // with run 0 set to true; flagged runs are not widened below.
            if (rBox.getY() <= 0.0f && rBox.getX() <= 0.0f) {
                if (k > 0)
                    skip[k] = skip[k - 1];
                else
                    skip[k] = true;
            }
        }

        // extend regions
        GraphicsPath ggp = new GraphicsPath();
        for (int i = 0; i < getItemCount(); i++) {
            if (regions2[i] == null) {
                continue;
            }
            RectangleF b = (RectangleF)regions2[i].getBounds().clone();
            ggp.appendRect(b);
        }
        // rggp bounds all regions, and comparing it with the largest single region picks the
        // direction: a total height under 1.5 times the tallest region means the runs lie side by
        // side on one line.
        RectangleF rggp = (RectangleF)ggp.getBoundingRect().clone();
        if (rggp.getHeight() < (maxHeight * 1.5)) {
            // widen horizontally towards the next region
            for (int k = 0; k < getItemCount(); k++) {
                if (skip[k])
                    continue;
                if (regions2[k] == null)
                    continue;
                RectangleF prect = (RectangleF)regions2[k].getBounds().clone();
                float left = prect.getX();
                float width = prect.getWidth();

                if ((k < getItemCount() - 1) && (regions2[k + 1] != null)) {
                    RectangleF next = (RectangleF)regions2[k + 1].getBounds().clone();

                    // A next region starting between 85% and 115% of this width away splits the
                    // gap: with width 10 and the next region at +11, delta is 0.5, so this region
                    // grows to 10.5 and a rect starting 0.5 earlier and 0.5 wider is added to the
                    // next region.
                    if (next.getX() > left) {
                        float advance = next.getX() - left;
                        if (advance < (width * 1.15) &&
                                advance > (width * 0.85)) {
                            float delta = (advance - width) * 0.5f;
                            width += delta;
                            next.setX(next.getX() - delta);
                            next.setY(next.getY());
                            next.setWidth(next.getWidth() + delta);
                            next.setHeight(next.getHeight());
                            regions2[k + 1].appendRect(next);
                        }
                    }
                }
                // Adds a rect covering the full line height over this run's widened horizontal
                // span.
                regions2[k].appendRect(new RectangleF(left, rggp.getY(), width, rggp.getHeight()));
            }
        } else {
            // Otherwise a total width under 1.5 times the widest region means a vertical column,
            // handled the same way along y; with neither, the regions stay as built.
            if (rggp.getWidth() < (maxWidth * 1.5)) {
                // widen vertically towards the next region
                for (int k = 0; k < getItemCount(); k++) {
                    if (skip[k])
                        continue;
                    if (regions2[k] == null)
                        continue;
                    RectangleF prect = (RectangleF)regions2[k].getBounds().clone();
                    float top = prect.getY();
                    float height = prect.getHeight();

                    if ((k < getItemCount() - 1) &&
                            (regions2[k + 1] != null)) {
                        RectangleF next = (RectangleF)regions2[k + 1].getBounds().clone();
                        if (next.getY() > top) {
                            float advance = next.getY() - top;
                            if (advance < (height * 1.15) &&
                                    advance > (height * 0.85)) {
                                float delta = (advance - height) * 0.5f;
                                height += delta;
                                next.setX(next.getX());
                                next.setY(next.getY() - delta);
                                next.setWidth(next.getWidth());
                                next.setHeight(next.getHeight() + delta);
                                regions2[k + 1].appendRect(next);
                            }
                        }
                    }

                    regions2[k].appendRect(new RectangleF(rggp.getX(), top, rggp.getWidth(), height));
                }
            }
        }
        // Writes all computed regions, including null for hidden runs, into the regions field at
        // once.
        SystemArray.copyRange(SystemArray.wrap((Object) regions2), 0, SystemArray.wrap((Object) regions), 0, getItemCount());
    }

    public TextMeasurer getMeasurer() {
        return measurer;
    }

    public LayoutContext getContext() {
        return context;
    }

    public LineBox getLineBox(int index) {
        if (index >= 0 && index <= (items.length - 1)) {
            // A run followed by another, with a measurer, gets a box built from the advance and
            // spacing for its kind and the next kind; the last run, or any run when there is no
            // measurer, uses its stored box.
            if (index < (items.length - 1) &&
                    measurer != null) {
                float flen = measurer.getAdvance(items[index].getKind(),
                        items[index + 1].getKind());
                float fspac = measurer.getSpacing(items[index].getKind(),
                        items[index + 1].getKind());

                return items[index].createBox(flen, fspac);
            } else {
                return items[index].box;
            }
        } else {
            return new LineBox();
        }
    }

    public GraphicsPath getItemRegion(int index) {
        if (index >= 0 && index <= (items.length - 1))
            return items[index].outline;
        else
            return new GraphicsPath();
    }

    public RectangleF getRegionRect(int index) {
        return getRegion(index).getBoundingRect();
    }

    public PointF getPosition(int index) {
        // items.length is the end slot and returns the endPosition field itself.
        if (index == items.length)
            return endPosition;
        else if (index >= 0 && index <= (items.length - 1))
            return items[index].getPosition();
        else
            return new PointF();
    }

    public float[] getPositions(int index,
                                int count,
                                float[] positions) {
        int k;

        if (count < 0 || index < 0 ||
                (index + count) > (items.length + 1))
            return new float[0];

        if (positions == null)
            positions = new float[(count * 2)];

        // When the range includes the end slot, the last x, y pair comes from endPosition and
        // count drops by one so the loop reads runs only: with 3 runs, index 1 and count 3, slots
        // 4 and 5 get the end point and runs 1 and 2 fill slots 0 to 3.
        if ((index + count) == items.length + 1) {
            --count;
            positions[(count * 2)] = endPosition.getX();
            positions[(count * 2) + 1] = endPosition.getY();
        }

        for (k = index; k < (index + count); k++) {
            PointF pos = new PointF();
            items[k].getPosition().copyTo(pos);

            positions[(k - index) * 2] = pos.getX();
            positions[(k - index) * 2 + 1] = pos.getY();
        }

        return positions;
    }

    public RectangleF getExtent() {
        // An empty extent means not computed or invalidated; it is rebuilt from every run's
        // region, which may run layoutRegions.
        if (extent.isEmpty()) {
            GraphicsPath gp = new GraphicsPath();
            for (int k = 0; k < getItemCount(); k++) {
                gp.appendPath(getRegion(k), false);
            }

            extent = (RectangleF)gp.getBoundingRect().clone();
        }

        return extent;
    }

    public int getItemCount() {
        if (items != null)
            return items.length;
        else
            return 0;
    }

    /**
     * Built from run outlines, not the layout regions, skipping hidden runs and runs without an
     * outline.
     */
    public GraphicsPath getRegions() {
        if (regionCache == null) {
            regionCache = new GraphicsPath();
            GraphicsPath region;

            for (int k = 0; k < items.length; k++) {
                if (!visible[k])
                    continue;

                region = items[k].outline;
                if (region != null)
                    regionCache.appendPath(region, false);
            }
        }

        return regionCache;
    }

    public GraphicsPath offsetRegions(float dx, float dy) {
        Matrix2 m = new Matrix2();
        m.setLocation(dx, dy);

        GraphicsPath g = getRegions();

        g.transform(m);

        return g;
    }

    public void setVisible(int index, boolean setting) {
        // An unchanged setting returns early so the caches survive; otherwise the union, paint
        // rect and extent caches and this run's region are cleared, while other runs keep their
        // regions.
        if (setting == visible[index])
            return;

        regionCache = null;
        paintRect = new RectangleF();
        extent = new RectangleF();

        visible[index] = setting;
        regions[index] = null;
    }

    public boolean isVisible(int index) {
        return visible[index];
    }

    /**
     * Counts characters in runs index through last inclusive, after clamping both ends: a run of
     * kind -1 counts as one character and any other as its text length, so runs "ab", kind -1 and
     * "cde" give 6.
     */
    public int countChars(int index, int last) {
        int cnt = 0;

        if (index < 0)
            index = 0;

        if (last > items.length - 1)
            last = items.length - 1;

        TextRun run;

        for (int k = index; k <= last; k++) {
            run = items[k];
            if (run.getKind() == -1)
                cnt++;
            else
                cnt += run.getText().length();
        }

        return cnt;
    }

    public RectangleF getBounds() {
        // Covers the visible runs' outlines rather than their layout regions.
        return getRegions().getBoundingRect();
    }

    public void setOffset(int index, PointF offset) {
        // The end slot copies the point into endPosition and clears no cache; a run index converts
        // the point with toMatrix and clears the caches and that run's region.
        if (index == items.length) {
            offset.copyTo(endPosition);
        } else if (index >= 0 && index <= (items.length - 1)) {
            regionCache = null;
            paintRect = new RectangleF();

            items[index].setOffset(offset.toMatrix());
            regions[index] = null;
            extent = new RectangleF();
        }
    }

    /**
     * Stores the given matrix reference in the run and clears the caches; unlike the PointF
     * overload, the end slot index is ignored.
     */
    public void setOffset(int index,
                          Matrix2 offset) {
        if (index >= 0 && index <= (items.length - 1)) {
            regionCache = null;
            paintRect = new RectangleF();
            extent = new RectangleF();

            items[index].offset = offset;
            regions[index] = null;
        }
    }
}
