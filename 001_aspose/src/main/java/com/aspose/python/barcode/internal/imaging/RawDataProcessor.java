/*
 * Checks a block of packed raw bytes against its rectangle and the bit layout in RawDataSettings.
 * It then forwards the data unchanged to the first renderer in the chain that is not a
 * RawDataProcessor. Bits per pixel come from the colour model's getTotalBits, and each row takes
 * lineSize bytes. renderWithStyle ignores its item state and goes through the same checks.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class RawDataProcessor extends DisposableBase implements Renderer
{
    private final Renderer next;
    private final RasterImage2 context;
    private final RawDataSettings rawSettings;

    public RawDataProcessor(RasterImage2 context, RawDataSettings rawSettings, Renderer next)
    {
        // Checked first, so a processor never exists without settings.
        if (rawSettings == null)
            throw new ArgumentNullException("rawDataSettings");

        this.next = next;
        this.context = context;
        this.rawSettings = rawSettings;
        initialize();
    }

    @Override
    public final void render(IntRect rect, byte[] data, IntPoint start, IntPoint end)
    {
        if (data == null)
            throw new ArgumentNullException("data");

        if (IntPoint.notEqualPoints(start, rect.getLocation()))
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");

        if (IntPoint.notEqualPoints(end, new IntPoint(rect.getRight(), rect.getBottom())))
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");

        // Byte holding the first bit of the rectangle's leftmost pixel, rounded down.
        int start_byte = rect.getLeft() * this.rawSettings.getSettings().getTotalBits() / 8;
        // Bytes a row spans, from start_byte to the byte holding the last bit of pixel right - 1.
        // Example: left 3, right 10 and 4 bits per pixel give start_byte 1. The last bit is 39, in
        // byte 4, so line_bytes is 4.
        int line_bytes = ((rect.getRight() * this.rawSettings.getSettings().getTotalBits()) - 1) / 8 - start_byte + 1;

        // The stride in the settings must cover at least one row's span.
        if (this.rawSettings.getLineSize() < line_bytes)
            throw new ArgumentOutOfRangeException("rawDataSettings", StringHelper.concatAll(new String[]{"The line size for raw data settings is incorrect. Expected ", DigitFormat.format(line_bytes), " bytes at least."}));

        // Several rows need a full stride each; getOffset is not used here.
        int num = this.rawSettings.getLineSize() * rect.getHeight();

        // A single row needs only its own span. With lineSize 8 and line_bytes 4, one row needs 4
        // bytes instead of 8.
        if (rect.getHeight() == 1)
            num = line_bytes;

        if (data.length < num)
            throw new ArgumentOutOfRangeException("data", StringHelper.concatAll(new String[]{"The raw data array cannot have less values than specified rectangle. Expected at least ", DigitFormat.format(num), " raw data values."}));

        // skip over chained processors of the same kind
        Renderer renderer = this.next;
        // Skips chained processors of this type so their checks are not repeated.
        while (NumberUtil.is(renderer, RawDataProcessor.class))
            renderer = NumberUtil.as(renderer, RawDataProcessor.class).next;

        renderer.render(rect.copy(), data, start.copy(), end.copy());
    }

    @Override
    public final void renderWithStyle(IntRect rect, byte[] data, IntPoint start, IntPoint end, ItemState itemState)
    {
        // itemState is dropped; the call is handled as a plain render.
        render(rect.copy(), data, start.copy(), end.copy());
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
