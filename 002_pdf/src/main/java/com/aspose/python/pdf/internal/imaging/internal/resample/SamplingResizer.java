/*
 * Resizes by point sampling: each target pixel in the rectangle covered by a source block takes
 * the value of one source pixel, found through the inverse scale. Output is built in a tile buffer
 * and handed to the downstream processor one tile at a time.
 */
package com.aspose.python.pdf.internal.imaging.internal.resample;

import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.core.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class SamplingResizer extends AbstractResizer
{
	public SamplingResizer(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight,
			ArgbPixelProcessor processor, MemoryScope context)
	{
		super(sourceWidth, sourceHeight, targetWidth, targetHeight, processor, context);
	}

	/**
	 * Resize into the rectangle.
	 * 
	 * @param rect
	 *            The rect.
	 * @param pixels
	 *            The pixels.
	 */
	@Override
	public void process(Rectangle2 rect, final int[] pixels, Point2 min, Point2 max)
	{
		Rectangle2 inputRect = computeSourceRect(rect);
		if (inputRect.getWidth() <= 0 || inputRect.getHeight() <= 0) {
			return;
		}

		final double rw = getInvScaleX();
		final double rh = getInvScaleY();

		final int sx = inputRect.getLeft();
		final int sy = inputRect.getTop();

		// allocate2D sets the tile size; the loop below clips each tile to the rectangle's right
		// and bottom edges.
		final ArrayBuffer buffer = ArrayAllocator.ofSize(0)
				.allocate2D(int.class, inputRect.getWidth(), inputRect.getHeight());

		final int tileSize = inputRect.getWidth() * inputRect.getHeight();
		final int srcw = rect.getWidth();
		int tileWidth = buffer.getTileWidth();
		int tileHeight = buffer.getTileHeight();
		int tileOffsetX = 0;
		int tileOffsetY = 0;
		int index = 0;
		ArgbPixelProcessor processor = getProcessor();
		int dstw = getTargetWidth();
		// index counts the target pixels already sent, so the loop ends once width times height
		// pixels have gone out.
		while (index < tileSize) {
			if (sx + tileOffsetX + tileWidth > inputRect.getRight()) {
				tileWidth -= sx + tileOffsetX + tileWidth - inputRect.getRight();
			}

			if (sy + tileOffsetY + tileHeight > inputRect.getBottom()) {
				tileHeight -= sy + tileOffsetY + tileHeight - inputRect.getBottom();
			}

			// Convert each pixel in the rectangle.
			int[] data = (int[]) buffer.getArray();
			for (int y = 0; y < tileHeight; y++) {
				for (int x = 0; x < tileWidth; x++) {
					// Example: with rw 2, target column 5 maps to source round(2 * 5.5) = 11,
					// which is column 1 of a block whose left is 10; rows use rh, the block top
					// and srcw the same way.
					int offset = x + sx + tileOffsetX + 0;
					int offsetY = y + sy + tileOffsetY + 0;
					data[x + y * tileWidth] = pixels[TypeChecks
							.roundToInt(rw * (offset + 0.5)) - rect.getLeft()
							+ (TypeChecks
									.roundToInt(rh * (offsetY + 0.5)) - rect.getTop()) * srcw];
				}
			}

			final Rectangle2 conversionRect = new Rectangle2(sx + tileOffsetX, sy + tileOffsetY,
					tileWidth, tileHeight);
			processor.process(conversionRect, data, conversionRect.getLocation(),
					new Point2(conversionRect.getRight(), conversionRect.getBottom()));

			index += tileWidth * tileHeight;
			// A tile taller than one row moves the next tile down by its height; a single-row tile
			// steps across and, past the right edge, wraps to the next row and restores the full
			// tile width.
			if (tileHeight > 1) {
				tileOffsetY += tileHeight;
			} else {
				tileOffsetX += tileWidth;
				if (tileOffsetX >= inputRect.getWidth()) {
					tileOffsetX = 0;
					tileOffsetY++;
					tileWidth = buffer.getTileWidth();
				}
			}
		}

		getContext().trimOnLowMemory();
	}
}
