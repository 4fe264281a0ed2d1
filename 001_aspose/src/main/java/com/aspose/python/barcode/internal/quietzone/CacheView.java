/*
 * Exposes the pixel storage of a cached raster through a second handler that shares the same int
 * array, byte array or stream and color transform, instead of allocating its own. accept walks the
 * requested area with a reading PartialRasterIO whose pixels go to the layouter. fill writes
 * pixels back into the shared storage. Both build their PartialRasterIO with errors set to throw
 * at once, so any read or write problem surfaces as an exception.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.PersistableImage;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.ResetAcceptor;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.CompositeHandler;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;

final class CacheView extends PersistableImage implements CompositeHandler {
    private final int width;
    private final int height;
    /**
     * Held by reference, not copied, so writes through this view are seen by every holder of the
     * same array.
     */
    private final byte[] pixelBytes;
    private final int[] pixelInts;

    CacheView(int width, int height, byte[] pixelBytes, int[] pixelInts, StreamContainer streamContainer, Buffer buffer) {
        this.width = width;
        this.height = height;
        this.pixelBytes = pixelBytes;
        this.pixelInts = pixelInts;
        // Storage backed by arrays carries no stream, so setStream is only called when one exists.
        if (streamContainer != null) {
            setStream(streamContainer);
        }
        setBuffer(buffer);
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Pixels are stored as 4-byte ints, 32 bits each.
     */
    public final int getBitDepth() {
        return 32;
    }

    private Buffer exchangeTransform;

    @Override
    public final Buffer getBuffer() {
        return this.exchangeTransform;
    }

    @Override
    public final void setBuffer(Buffer buffer) {
        this.exchangeTransform = buffer;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final RawDataSettings getResult() {
        throw new NotImplementedException();
    }

    @Override
    public boolean canFlush() {
        throw new NotImplementedException();
    }

    @Override
    public final void process(IntRect rect, RawDataSettings rawDataSettings, Renderer renderer) {
        throw new NotImplementedException();
    }

    @Override
    public final void accept(IntRect rect, Layouter layouter) {
        PartialRasterIO reader = new PartialRasterIO(true, this.width, this.height, this.pixelBytes, this.pixelInts,
                getStream(), getBuffer());
        // ResetAcceptor pairs the region reader with the layouter, and AreaProcessor.processWhole
        // drives it over a copy of the whole rectangle.
        AreaProcessor.processWhole(rect.copy(), new ResetAcceptor(reader.createWriter(), layouter));
    }

    @Override
    public final void fill(IntRect rect, int[] pixels) {
        PartialRasterIO writer = new PartialRasterIO(true, this.width, this.height, this.pixelBytes, this.pixelInts,
                getStream(), getBuffer());
        writer.writeRegion(rect.copy(), pixels);
    }

    @Override
    public void beforeWrite() {
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(ByteStream byteStream) {
        throw new NotImplementedException();
    }
}
