package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.core.BlockMask;
import com.aspose.python.pdf.internal.imaging.internal.core.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.loading.BlockSink;
import com.aspose.python.pdf.LoadOptions;

/**
 * Forwards emitted blocks to a block sink.
 */
 class SinkAdapter implements LoadOptions {
    
    private final BlockSink delegate;

    /**
     * @param delegate the Blocksink
     */
    public SinkAdapter(BlockSink delegate) {
        this.delegate = delegate;
    }

    /**
     * emits block.
     * @param rectangle the Rectangle2
     * @param block the data
     * @param point the main point
     * @param point2 the additional point
     */
    @Override
    public void emitBlock(Rectangle2 rectangle, byte[] block, Point2 point, Point2 point2) {
        // The block bytes are forwarded; the delegate receives the data with copies of the
        // rectangle and both points.
        delegate.writeBlock(rectangle.duplicate(), block, point.duplicate(), point2.duplicate());
    }

    /***
     * not implemented.
     */
    @Override
    public void emitBlockWithMask(Rectangle2 rectangle, byte[] block, Point2 point, Point2 point2, BlockMask mask) {
        // Masked blocks always throw, so only unmasked blocks may be emitted through this adapter.
        throw new NotImplementedException();
    }
}
