/*
 * Validates a block of 64-bit pixels against its rectangle and passes it unchanged to the next
 * wide layouter in a chain. The 32-bit layout entry point always throws NotSupportedException
 * naming this class. layoutWide checks that pixels is non-null, that start and end match the
 * rectangle's corners, and that the array holds at least width times height values. It then skips
 * any further LongPixelProcessor links and calls layoutWide on the first other link.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.WideLayouter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class LongPixelProcessor extends DisposableBase implements WideLayouter
{
    private final WideLayouter next;
    private final RasterImage2 context;

    public LongPixelProcessor(RasterImage2 context, WideLayouter next)
    {
        this.next = next;
        this.context = context;
        initialize();
    }

    @Override
    public final void layout(IntRect rect, int[] pixels, IntPoint start, IntPoint end)
    {
        // Throws for every call, whatever the arguments.
        throw new NotSupportedException(StringHelper.concatAll(new String[]{"The processor ", TypeHelper.typeOf(this).getName(), " doesn't work with 32-bit data."}));
    }

    @Override
    public final void layoutWide(IntRect rect, long[] pixels, IntPoint start, IntPoint end)
    {
        if (pixels == null)
            throw new ArgumentNullException("pixels");

        if (IntPoint.notEqualPoints(start, rect.getLocation()))
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");

        if (IntPoint.notEqualPoints(end, new IntPoint(rect.getRight(), rect.getBottom())))
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");

        // Example: a rectangle 5 wide and 2 high needs at least 10 long values.
        int count = rect.getWidth() * rect.getHeight();
        if (pixels.length < count)
            throw new ArgumentOutOfRangeException("pixels", StringHelper.concatAll(new String[]{"The pixels array cannot have less values than specified rectangle. Expected at least ", DigitFormat.format(count), " integer values."}));

        // skip over chained processors of the same kind
        WideLayouter layouter = this.next;
        // Chained processors of this type are passed over, so only this instance's checks run.
        while (NumberUtil.is(layouter, LongPixelProcessor.class))
            layouter = NumberUtil.as(layouter, LongPixelProcessor.class).next;

        // The long array is forwarded as is; rect, start and end go through copy().
        layouter.layoutWide(rect.copy(), pixels, start.copy(), end.copy());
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
