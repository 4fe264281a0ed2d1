/*
 * Collects pixel pieces for a rectangular area and hands them to a subclass once the area's last
 * piece arrives. Each layout call appends a RenderState, in arrival order, holding the piece's
 * rectangle and pixels. When a piece's right and bottom edges match the bounds, emit receives the
 * target image and every piece stored so far. flush instead writes each stored piece straight to
 * the target. flushOnce calls flush only while the flushed flag is false, and that flag changes
 * only through setFlushed.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

abstract class BufferedRowWriter implements Layouter
{
    private final IntRect bounds = new IntRect();
    /**
     * Nothing in this class removes entries, so a second emit or flush sees all earlier pieces
     * too.
     */
    private final GenericList2<RenderState> rows = new GenericList2<RenderState>();

    private final RasterImage2 target;

    public BufferedRowWriter(RasterImage2 target, IntRect rect)
    {
        rect.copyTo(bounds);
        this.target = target;
    }
    private boolean flushed;

    public final boolean getFlushed()
    {
        return flushed;
    }
    public final void setFlushed(boolean value)
    {
        flushed = value;
    }

    protected abstract void emit(RasterImage2 target, com.aspose.python.barcode.internal.collections2.GenericList2<RenderState> rows);

    @Override
    public final void layout(IntRect rect, int[] pixels, IntPoint start, IntPoint end)
    {
        RenderState state = new RenderState();
        state.setTransform(rect.copy());
        state.setPixels(pixels);
        rows.add3(state.duplicate());

        // emit once the last piece of the bounds has arrived
        if (rect.getRight() != bounds.getRight() || rect.getBottom() != bounds.getBottom())
            return;

        emit(target, rows);
    }

    protected final IntRect getBounds()
    {
        return bounds;
    }

    public final void flush()
    {
        {
            Iterator<RenderState> enumerator = rows.getEnumerator();
            try
            {
                while (enumerator.hasNext())
                {
                    RenderState row = enumerator.next();
                    // Each piece goes to writePixels with its own rectangle, in the order it was
                    // added.
                    target.writePixels(row.getTransform().copy(), row.getPixels());
                }
            }
            finally
            {
                // Runs in finally, so a closeable iterator is disposed even when writePixels
                // throws.
                if (NumberUtil.isInstance(enumerator, CloseableIterator.class))
                {
                    ((CloseableIterator) enumerator).dispose();
                }
            }
        }
    }

    protected final void flushOnce()
    {
        if (!getFlushed())
            flush();
    }
}
