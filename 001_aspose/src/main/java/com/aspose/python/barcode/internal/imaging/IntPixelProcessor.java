/*
 * Validates a block of 32-bit pixels against its rectangle and passes it unchanged down a chain of
 * layouters. layout checks that pixels is non-null, that start is the rectangle's location, that
 * end is its right-bottom corner, and that pixels holds at least width times height values. It
 * then skips over any further IntPixelProcessor links and calls layout on the first other
 * layouter. The context is stored and returned by getContext, but layout does not read it.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class IntPixelProcessor extends DisposableBase implements Layouter
{
    private final Layouter next;
    private final RasterImage2 context;

    public IntPixelProcessor(RasterImage2 context, Layouter next)
    {
        this.next = next;
        this.context = context;
        initialize();
    }

    public final Layouter getNext()
    {
        return next;
    }

    public final RasterImage2 getContext()
    {
        return context;
    }

    @Override
    public final void layout(IntRect rect, int[] pixels, IntPoint start, IntPoint end)
    {
        if (pixels == null)
            throw new ArgumentNullException("pixels");

        if (IntPoint.notEqualPoints(start, rect.getLocation()))
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");

        if (IntPoint.notEqualPoints(end, new IntPoint(rect.getRight(), rect.getBottom())))
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");

        // Example: a 4 by 3 rectangle needs at least 12 values; longer arrays pass.
        int count = rect.getWidth() * rect.getHeight();
        if (pixels.length < count)
            throw new ArgumentOutOfRangeException("pixels", StringHelper.concatAll(new String[]{"The pixels array cannot have less values than specified rectangle. Expected at least ", DigitFormat.format(count), " integer values."}));

        // skip over chained processors of the same kind
        Layouter layouter = this.next;
        // Follows next links past chained processors of this type, so their own checks are not run
        // a second time.
        while (NumberUtil.is(layouter, IntPixelProcessor.class))
        {
            layouter = NumberUtil.as(layouter, IntPixelProcessor.class).next;
        }

        // Only rect, start and end are passed as copy() results; the pixels array is the caller's.
        layouter.layout(rect.copy(), pixels, start.copy(), end.copy());
    }

    /**
     * Empty.
     */
    private void initialize()
    {
    }

    /**
     * Adds no release work of its own beyond the base class.
     */
    @Override
    protected void releaseManagedResources()
    {
        super.releaseManagedResources();
    }
}
