/*
 * Builds packed raw bytes for one fixed target rectangle from the pieces passed to render, using
 * lineSize bytes per row from the raw data settings. A piece whose bounds equal the target becomes
 * the result array as is. Any other piece is clipped to the target and copied into a zero-filled
 * buffer made on first use, so rows no piece covers stay zero. Full-width pieces are copied as one
 * block; narrower ones are copied row by row in whole bytes, with masks that keep neighbouring
 * bits in the shared edge bytes.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Renderer;

public class ByteRenderer implements Renderer
{
	/**
	 * Null until the first render call; after that it holds either the caller's array or a buffer
	 * of lineSize times target height bytes.
	 */
	private byte[] data;
	
	IntRect targetBounds = new IntRect();
	private final RawDataSettings rawDataSettings;
	
	public ByteRenderer(IntRect bounds, RawDataSettings rawDataSettings)
	{
		if (rawDataSettings == null)
		{
			throw new ArgumentNullException("rawDataSettings");
		}
		
		bounds.copyTo(targetBounds);
		this.rawDataSettings = rawDataSettings;
	}
	
	public final byte[] getData()
	{
		return data;
	}
	
	@Override
	public final void render(IntRect bounds, byte[] pixels, IntPoint position, IntPoint contentMargins)
	{
		// An exact match is adopted without copying, so the caller's array itself is what getData
		// returns.
		if (bounds.equals(targetBounds.copy()))
		{
			data = pixels;
		}
		else
		{
			IntRect common = IntRect.intersect(targetBounds.copy(), bounds.copy()).copy();
			if (common.getWidth() <= 0 || common.getHeight() <= 0)
			{
				return;
			}
			
			if (data == null)
			{
				// multiplyExact throws ArithmeticException when lineSize times height leaves int
				// range; each failure here becomes the same ImageException.
				try
				{
					// Put zeros off the load area.
					data = new byte[Math.multiplyExact(rawDataSettings.getLineSize(), targetBounds.getHeight())];
				}
				catch (java.lang.OutOfMemoryError e)
				{
					throw new ImageException("Cannot allocate so many bytes. Use LoadPartialRawData instead.");
				}
				catch (OverflowException ex)
				{
					throw new ImageException("Cannot allocate so many bytes. Use LoadPartialRawData instead.");
				}
				catch (ArithmeticException ex)
				{
					throw new ImageException("Cannot allocate so many bytes. Use LoadPartialRawData instead.");
				}
				
			}
			
			if (bounds.getLeft() == targetBounds.getLeft() && bounds.getRight() == targetBounds.getRight())
			{
				// The easiest case - adjacent lines.
				
				// We'll fill the areas abowe and below with zeros, if necessary.
				
				int sourceOffset = 0;
				// Comparing with target image.
				int targetOffset = (bounds.getTop() - targetBounds.getTop()) * rawDataSettings.getLineSize();
				// Example: target top 10, piece top 6 and lineSize 100 give -400, so the first 400
				// source bytes (four rows) are skipped and copying starts at the target's first
				// row.
				if (targetOffset < 0)
				{
					sourceOffset = targetOffset * -1;
					targetOffset = 0;
				}
				
				// ByteRenderer copies nothing outside the specified bounds.
				// No need to clear.
				System.arraycopy(pixels, sourceOffset, data, targetOffset, rawDataSettings.getLineSize() * common.getHeight());
			}
			else
			{
				// The hardest case. We need to know the bit depth now.
				int bitDepth = rawDataSettings.getSettings().getTotalBits();
				
				// Masks for the first and last byte of a line that hold
				// 1 to 7 bits outside the bounds.
				int firstByteMask = 0b11111111;
				int lastByteMask = 0b11111111;
				
				// With r = (left * bitDepth) % 8, the high r bits of the first byte belong to
				// pixels left of the piece; for left 3 and bitDepth 1, r = 3 and the mask is
				// 0b00011111.
				if ((bounds.getLeft() * bitDepth) % 8 != 0)
				{
					firstByteMask = 0b11111111 >> ((bounds.getLeft() * bitDepth) % 8);
				}
				
				// For right 13 and bitDepth 1, r = 5 and the mask is 0b11111000, keeping the high
				// 5 bits. When the piece reaches the target's right edge, the mask stays full.
				if ((bounds.getRight() * bitDepth) % 8 != 0 && bounds.getRight() < targetBounds.getRight())
				{
					lastByteMask = (0b11111111 << (8 - ((bounds.getRight() * bitDepth) % 8))) & 0b11111111;
				}
				
				// Bounds should be rounded to bytes.
				int sourceFromByteIndex = (bounds.getLeft() * bitDepth) / 8;
				// Covers bits [left * bitDepth, right * bitDepth): for left 3, right 13 and
				// bitDepth 1, the first byte is 0 and the last is (13 - 1) / 8 = 1, so each source
				// row has two bytes.
				int sourceBytesInLine = ((bounds.getRight() * bitDepth) - 1) / 8 - sourceFromByteIndex + 1;
				int targetFromByteIndex = (targetBounds.getLeft() * bitDepth) / 8;
				int targetBytesInLine = ((common.getRight() * bitDepth) - 1) / 8 - (common.getLeft() * bitDepth) / 8 + 1;
				
				int sourceOffset = 0;
				int targetOffsetY = bounds.getTop() - targetBounds.getTop();
				
				if (targetOffsetY < 0)
				{
					sourceOffset = (targetBounds.getTop() - bounds.getTop()) * sourceBytesInLine;
					targetOffsetY = 0;
				}
				
				// Byte shift between the piece's first byte and the target row start. A negative
				// shift means the piece starts left of the target, so that many leading source
				// bytes are skipped.
				int targetOffsetX = sourceFromByteIndex - targetFromByteIndex;
				if (targetOffsetX < 0)
				{
					sourceOffset += (targetOffsetX * -1);
					targetOffsetX = 0;
				}
				
				for (int i = 0; i < common.getHeight(); i++)
				{
					int srcIndex = sourceOffset + i * sourceBytesInLine;
					int dstIndex = targetOffsetY++ * rawDataSettings.getLineSize() + targetOffsetX;
					int lastIndex = dstIndex + targetBytesInLine - 1;
					// The edge bytes are saved before the copy overwrites them. The first byte is
					// merged back only when the piece starts inside the target. The last byte is
					// always merged, and with a full mask that simply keeps the copied byte.
					int firstOld = data[dstIndex];
					int lastOld = data[lastIndex];
					System.arraycopy(pixels, srcIndex, data, dstIndex, targetBytesInLine);
					if (bounds.getLeft() > targetBounds.getLeft())
					{
						data[dstIndex] = (byte) ((firstOld & ~firstByteMask) | (data[dstIndex] & firstByteMask));
					}
					data[lastIndex] = (byte) ((lastOld & ~lastByteMask) | (data[lastIndex] & lastByteMask));
				}
			}
		}
	}
	
	@Override
	public final void renderWithStyle(IntRect bounds, byte[] pixels, IntPoint position, IntPoint contentMargins, ItemState style)
	{
		render(bounds.copy(), pixels, position.copy(), contentMargins.copy());
	}
}
