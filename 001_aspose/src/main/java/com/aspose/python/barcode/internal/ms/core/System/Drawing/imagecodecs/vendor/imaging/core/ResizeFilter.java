/*
 * Crops a source image to a region of the new size, anchored by the resize type, while the source
 * arrives band by band through process. Incoming pixels are copied into a buffer for the current
 * chunk of the region. When the incoming data has covered a chunk, the chunk is passed to the next
 * filter in output coordinates. The cursor then advances to the next chunk, and a buffer is
 * allocated for what remains. The region, chunk, cursor and buffer persist between calls, so bands
 * must be fed in order from the top.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.codecs.ScanlineFilterBuilder;

class ResizeFilter extends ImageFilter {

    /**
     * Part of the source, in source coordinates, that becomes the output; it has the new size and
     * is placed by the resize type. When the new size is larger than the source, it extends past
     * the source, for example with a negative left.
     */
    private PixelContext region = new PixelContext();

    /**
     * Collects the current chunk's pixels. It becomes null once the whole region has been emitted,
     * and every later call then returns at once.
     */
    private PixelBuffer buffer;

    /**
     * Part of the region being filled, in source coordinates; an empty value means the next chunk
     * must be chosen.
     */
    private PixelContext chunk = new PixelContext();

    /**
     * The same chunk relative to the region's top-left, which gives its output position; its width
     * is also the buffer's row stride.
     */
    private PixelContext chunkOffset = new PixelContext();

    /**
     * Source position where the next chunk starts; it moves across the region and then down.
     */
    private int cursorX;

    private int cursorY;

    public ResizeFilter(int resizeType, int originalWidth, int originalHeight, int newWidth, int newHeight,
                        ScanlineFilterBuilder filterBuilder) {
        super(originalWidth, originalHeight, newWidth, newHeight, filterBuilder);

        buffer = ImageHelper.createBuffer(new PixelContext(0, 0, getNewWidth(), getNewHeight()));

        switch (resizeType) {
            case ResizeType.LEFT_TOP_TO_LEFT_TOP:

                region = new PixelContext(0, 0, getNewWidth(), getNewHeight());
                break;

            case ResizeType.RIGHT_TOP_TO_RIGHT_TOP:

                region = new PixelContext(getOriginalWidth() - getNewWidth(), 0, getNewWidth(), getNewHeight());
                break;

            case ResizeType.RIGHT_BOTTOM_TO_RIGHT_BOTTOM:

                region = new PixelContext(getOriginalWidth() - getNewWidth(), getOriginalHeight() - getNewHeight(),
                        getNewWidth(), getNewHeight());
                break;

            case ResizeType.LEFT_BOTTOM_TO_LEFT_BOTTOM:

                region = new PixelContext(0, getOriginalHeight() - getNewHeight(), getNewWidth(), getNewHeight());
                break;

            case ResizeType.CENTER_TO_CENTER:

                // Example: a 100x80 source cropped to 60x40 gives a region at (20, 20), so the
                // region's right edge is 80 and its bottom edge is 60.
                region = new PixelContext((getOriginalWidth() - getNewWidth()) / 2,
                        (getOriginalHeight() - getNewHeight()) / 2, getNewWidth(), getNewHeight());
                break;

            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }

        cursorX = region.getLeft();
        cursorY = region.getTop();
    }

    @Override
    public void process(PixelContext context, int[] pixels, PixelSink point, PixelSink offset) {
        if (buffer == null) {
            return;
        }

        boolean repeatIteration;
        do {
            repeatIteration = false;

            if (chunk.isEmpty()) {
                // When the cursor is at a row start and the buffer spans the full width, the chunk
                // is a block of whole rows clipped to the region's bottom. Otherwise it is the
                // rest of one row.
                int originalX = cursorX + buffer.getHeader().getWidth();
                if (cursorX == region.getLeft() && originalX == region.getRight()) {
                    int originalY = cursorY + buffer.getHeader().getHeight();
                    if (originalY > region.getBottom()) {
                        originalY = region.getBottom();
                    }
                    chunk = new PixelContext(cursorX, cursorY, buffer.getHeader().getWidth(), originalY - cursorY);
                } else {
                    if (originalX > region.getRight()) {
                        originalX = region.getRight();
                    }
                    chunk = new PixelContext(cursorX, cursorY, originalX - cursorX, 1);
                }

                chunkOffset = new PixelContext(chunk.getLeft() - region.getLeft(), chunk.getTop() - region.getTop(),
                        chunk.getWidth(), chunk.getHeight());
            }

            // Copy the incoming pixels that fall into the current chunk.
            PixelContext bounds = PixelContext.intersect(context.copy(), chunk.copy()).copy();
            if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                PixelSink originalOffset = bounds.getLocation().copy();
                // Offset of the overlap inside the incoming band, used to find the first source
                // pixel of each copied row.
                int originalOffsetX = originalOffset.getX() - context.getLeft();
                int originalOffsetY = originalOffset.getY() - context.getTop();

                bounds.offset(-chunk.getLeft(), -chunk.getTop());

                int[] bufferPixels = buffer.getPixels();

                for (int i = bounds.getTop(); i < bounds.getBottom(); i++) {
                    // Source row index steps by the band width, and buffer rows step by the chunk
                    // width; i and j are in chunk-local coordinates after the offset above.
                    int index = originalOffsetX + (originalOffsetY + i - bounds.getTop()) * context.getWidth();

                    for (int j = bounds.getLeft(); j < bounds.getRight(); j++) {
                        int argb = pixels[index++];
                        bufferPixels[j + i * chunkOffset.getWidth()] = argb;
                    }
                }
            }

            // Clip the chunk to the source; any part outside the source never receives source
            // pixels.
            PixelContext rangeRect =
                    PixelContext.intersect(new PixelContext(0, 0, getOriginalWidth(), getOriginalHeight()), chunk.copy());
            rangeRect.copyTo(bounds);

            // Pass the chunk on once the incoming data has covered it.
            if (bounds.getWidth() == 0 || bounds.getHeight() == 0
                    || bounds.getRight() <= context.getRight() && bounds.getBottom() <= context.getBottom()) {
                // Reached when the chunk lies wholly outside the source, or when this band reaches
                // the bottom-right of the chunk's part inside the source. With bands fed top to
                // bottom, this means every available pixel of the chunk has been copied.
                getNextFilter().process(chunkOffset.copy(), buffer.getPixels(), chunkOffset.getLocation().copy(),
                        new PixelSink(chunkOffset.getRight(), chunkOffset.getBottom()));

                cursorX += chunk.getWidth();
                // Finishing a row span moves the cursor down by the chunk height and back to the
                // left edge. In the 60x40 example, one full-width chunk takes cursorY from 20 to
                // 60.
                if (cursorX == region.getRight()) {
                    cursorY += chunk.getHeight();
                    cursorX = region.getLeft();
                }

                PixelContext.getEmpty().copyTo(chunk);

                PixelContext rect = new PixelContext();
                if (cursorX == region.getLeft()) {
                    // At a row start the next buffer covers the full width of all remaining rows.
                    // In the example the height is 60 - 60 = 0, so the buffer becomes null and
                    // processing ends.
                    rect = new PixelContext(0, 0, region.getWidth(), region.getBottom() - cursorY);

                } else {
                    rect = new PixelContext(0, 0, region.getRight() - cursorX, 1);
                }

                if (rect.getWidth() > 0 && rect.getHeight() > 0) {
                    buffer = ImageHelper.createBuffer(rect.copy());

                    // Keep going within this call while the cursor still lies inside the band, or
                    // while the band reaches the source's bottom-right corner. In the last case no
                    // further band will come, so the remaining chunks must be emitted now.
                    repeatIteration = (cursorY < context.getBottom() && cursorX < context.getRight())
                            || (context.getBottom() == getOriginalHeight() && context.getRight() == getOriginalWidth());
                } else {
                    buffer = null;
                }
            }
        }
        while (repeatIteration);
    }
}
