/*
 * Joins several LayoutItem parts into one layout whose item indexes run across the parts in list
 * order. The constructor records where each part starts and how many items it holds. findPart
 * turns a global index into a part number, and each per-item method forwards to that part with the
 * index minus the part's start. Range reads such as getKinds and getPositions stitch together
 * results from consecutive parts, while extent, bounds, paint rect and regions are unions over all
 * parts.
 */
package com.aspose.python.pdf.internal.layout15;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.rendering.RenderState;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.Iterator;
import java.util.List;

public class CompositeLayout implements LayoutItem
{
    // list of composite parts
    public LayoutItem[] parts;

    // parts lengths (+ 1 for last)
    public int[] partLengths;

    // parts start indexes
    public int[] partStarts;

    // total length of composite part
    public int length;

    /**
     * Fills the three arrays in list order, with partStarts as a running sum of item counts; for
     * parts holding 3 and 2 items this gives partStarts {0, 3}, partLengths {3, 3} after the
     * increment below, and length 5.
     */
    public CompositeLayout(List<LayoutItem> tempParts)
    {
        parts = new LayoutItem[tempParts.size()];
        partLengths =  new int[tempParts.size()];
        partStarts = new int[tempParts.size()];
        int k = 0;

        LayoutItem part;
        for (Iterator<LayoutItem> tempPartEnumerator = tempParts.iterator(); tempPartEnumerator.hasNext();)
        {

            partStarts[k] = length;

            part = tempPartEnumerator.next();

            parts[k] = part;
            partLengths[k] = part.getItemCount();
            length += partLengths[k];
            k++;
        }

        // With an empty list there is no last part to extend, so the arrays stay empty and length
        // stays 0.
        if (k <= 0)
            return;

        // The extra slot lets index == length resolve to the last part; in the example, index 5
        // maps to part 1 at local index 2, which equals that part's item count and so addresses
        // its end position.
        partLengths[k - 1]++;
    }


    public int getItemCount()
    {
        return length;
    }


    public int getKind(int index)
    {
        int k = findPart(index);
        if (k >= 0)
        {
            return parts[k].getKind(index - partStarts[k]);
        }
        else
        {
            return -1;
        }
    }


    public GraphicsPath getRegion(int index)
    {
        int k = findPart(index);

        if (k >= 0)
        {
            return parts[k].getRegion(index - partStarts[k]);
        }
        else
        {
            // Like the other per-item getters, an index that findPart cannot place gets a neutral
            // default, here a new empty path rather than null.
            return new GraphicsPath();
        }
    }


    public GraphicsPath getItemRegion(int index)
    {
        int k = findPart(index);
        if (k >= 0)
        {
            return parts[k].getItemRegion(index - partStarts[k]);
        }
        else
        {
            return new GraphicsPath();
        }
    }


    public RectangleF getRegionRect(int index)
    {
        // Relies on getRegion, so an unplaced index yields the bounds of an empty path.
        return  getRegion(index).getBoundingRect();
    }


    public PointF getPosition(int index)
    {
        int k = findPart(index);
        if (k >= 0)
        {
            return parts[k].getPosition(index - partStarts[k]);
        }
        else
        {
            return new PointF();
        }
    }


    public Matrix2 getOffset(int index)
    {
        int k = findPart(index);
        if (k >= 0)
        {
            return parts[k].getOffset(index - partStarts[k]);
        }
        else
        {
            return new Matrix2();
        }
    }


    public GraphicsPath getItemOutline(int index)
    {
        int k = findPart(index);
        if (k >= 0)
        {
            return parts[k].getItemOutline(index - partStarts[k]);
        }
        else
        {
            return new GraphicsPath();
        }
    }


    public void setOffset(int index, PointF offset)
    {
        int k = findPart(index);

        if (k >= 0)
        {
            // Converts the point with toMatrix and forwards it like the Matrix2 overload; an
            // unplaced index is ignored.
            parts[k].setOffset(index - partStarts[k], offset.toMatrix());
        }
    }


    public void setOffset(int index,Matrix2 offset)
    {
        int k = findPart(index);

        if (k >= 0)
        {
            parts[k].setOffset(index - partStarts[k], offset);
        }
    }


    public void setVisible(int index, boolean setting)
    {

        int k = findPart(index);

        if (k >= 0)
            parts[k].setVisible(index - partStarts[k], setting);
    }


    public boolean isVisible(int index)
    {

        int k = findPart(index);

        if (k >= 0)
            return parts[k].isVisible(index - partStarts[k]);

        return false;
    }


    /**
     * Fills buffer from position 0 with count kinds starting at a global index, walking through
     * consecutive parts; a null buffer is replaced by a new one of length count.
     */
    public int[] getKinds(int index,int count,int[] buffer)
    {
        if (buffer == null)
            buffer = new int[count];

        int[] pk = null;

        int k = findPart(index);
        int pi = 0;

        if (k >= 0)
            pi = index - partStarts[k];

        int pos = 0;

        if (k >= 0)
        {
            while (count != 0)
            {
                int cnt = count;
                // Clips the chunk to what is left of part k: for index 2 and count 3 with
                // partLengths {3, 3}, the first chunk is 1 item from part 0 at local 2, then 2
                // items from part 1 at local 0.
                if ((pi + count) > partLengths[k])
                    cnt = partLengths[k] - pi;

                LayoutItem ttg = parts[k];

                // The first chunk goes straight into buffer from its start; later chunks are read
                // into the scratch array pk, grown only when too small, and copied to offset pos.
                if (pos == 0)
                {
                    ttg.getKinds(pi, cnt, buffer);
                }
                else
                {
                    if (pk == null || pk.length < cnt)
                        pk = new int[cnt];

                    ttg.getKinds(pi, cnt, pk);
                    SystemArray.copyRange(SystemArray.wrap(pk), 0, SystemArray.wrap(buffer), pos, cnt);
                }

                pi = 0;
                k++;
                count -= cnt;
                pos += cnt;
            }
        }

        // If the start index resolves to no part, buffer comes back unfilled.
        return buffer;
    }


    /**
     * Same walk as getKinds, but each item takes an x, y pair, so a new buffer has count * 2
     * entries and pos advances by cnt * 2.
     */
    public float[] getPositions(int index,int count,float[] buffer)
    {
        if (buffer == null)
            buffer = new float[count * 2];

        float[] pk = null;

        int k = findPart(index);
        int pi = 0;

        if (k >= 0)
            pi = index - partStarts[k];

        int pos = 0;

        if (k >= 0)
        {
            while (count != 0)
            {
                int cnt = count;
                if ((pi + count) > partLengths[k])
                    cnt = partLengths[k] - pi;

                LayoutItem ttg = parts[k];

                if (pos == 0)
                {
                    ttg.getPositions(pi, cnt, buffer);
                }
                else
                {
                    if (pk == null || pk.length < (cnt * 2))
                        pk = new float[cnt * 2];

                    ttg.getPositions(pi, cnt, pk);
                    SystemArray.copyRange(SystemArray.wrap(pk), 0, SystemArray.wrap(buffer), pos, cnt * 2);
                }

                pi = 0;
                k++;
                count -= cnt;
                pos += (cnt * 2);
            }
        }

        return buffer;
    }


    public RectangleF getExtent()
    {
        RectangleF grect = new RectangleF();

        for (int k = 0; k < parts.length; k++)
        {
            RectangleF rr = parts[k].getExtent().normalize();

            // The empty starting rectangle is replaced by the first non-empty part extent instead
            // of being passed to union.
            if (grect.isEmpty())
                grect = rr;
            else
                grect = RectangleF.union(grect, rr);
        }

        return grect;
    }


    public GraphicsPath getRegions()
    {
        GraphicsPath g = new GraphicsPath();

        for (int k = 0; k < parts.length; k++)
            g.appendPath(parts[k].getRegions(), false);

        return g;
    }


    public GraphicsPath offsetRegions(float dx,float dy)
    {
        GraphicsPath g = getRegions();

        Matrix2 m = new Matrix2();
        // The matrix carries only the translation (dx, dy), applied to the combined path from
        // getRegions.
        m.setLocation(dx, dy);

        g.transform(m);

        return g;
    }


    public RectangleF getPaintRect(RenderState state)
    {

        RectangleF rect = new RectangleF();
        // beginPass is called on the caller's state, while each part is measured with its own new
        // RenderState.
        state.beginPass();

        for (int k = 0, pindex = 0; pindex < parts.length; pindex++)
        {
            k += parts[pindex].getItemCount() + 1;

            RectangleF nr = parts[pindex].getPaintRect(new RenderState()).normalize();
            // The accumulated rect is replaced while it has neither positive width nor positive
            // height; after that, part rects are unioned in.
            if (rect.getHeight() <= 0 && rect.getWidth() <= 0)
                rect = nr;
            else
                rect = RectangleF.union(rect, nr);
        }

        return rect;
    }


    public RectangleF getBounds()
    {
        RectangleF grect = new RectangleF();

        for (int k = 0; k < parts.length; k++)
        {
            RectangleF rr = parts[k].getBounds().normalize();
            if (grect.isEmpty())
                grect = rr;
            else
                grect = RectangleF.union(grect, rr);
        }

        return grect;
    }


    public TextMeasurer getMeasurer()
    {
        return null;
    }

    /**
     * Maps a global index to a part number or -1: an index above length has no part, and index ==
     * length is the last part's end slot, which gives -1 when there are no parts.
     */
    public int findPart(int index)
    {
        if (index > length)
            return -1;

        if (index == length)
            return parts.length - 1;

        // Returns the first k where index - partStarts[k] is below partLengths[k]; since starts
        // only grow, parts with no items never match.
        for (int k = 0; k < partLengths.length; k++)
            if ((index - partStarts[k]) < partLengths[k])
                return k;

        return -1;
    }
}
