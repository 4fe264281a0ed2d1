/*
 * Reduces ARGB pixels to palette colors by error diffusion: each pixel's difference from its
 * nearest palette color is spread to the right neighbour and the three pixels below, with weights
 * 7, 3, 5 and 1 sixteenths. process copies incoming rows into two padded row buffers and holds the
 * first complete row back. After each later complete row it diffuses error from the current row
 * into the next, emits the current row and swaps the buffers. Emitted rows land in an output
 * buffer that initBuffer creates once; emitRow, flushBuffer and sendRegion pass them to the output
 * sink. rowCount, rowsWritten and bufferBounds persist across process calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.dithering;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.ObjectArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.MemoryLimits;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/** 
 Class, that implements Floyd-Steinberg dithering.
*/
class ErrorDiffusionDitherer extends Ditherer
{
	///#region Private Fields
	
	private final int[] paletteArgb;
	
	///#endregion
	
	///#region Fileds
	
	private int[] currentRowBuffer, nextRowBuffer;
	
	/**
	 * Created on the first process call by initBuffer and released in releaseManagedResources when
	 * it is Disposable.
	 */
	private ISequence outputBuffer;
	
	/**
	 * The image region that outputBuffer currently stands for; it moves down as rows are sent.
	 */
	private Rectangle2 bufferBounds = new Rectangle2();
	
	/**
	 * Complete rows received so far; once it passes 1, each further row triggers diffusion and
	 * emission.
	 */
	private int rowCount;
	
	/**
	 * Rows stored in a full-width outputBuffer since its last flush; it sets the write offset in
	 * emitRow.
	 */
	private int rowsWritten;
	
	/**
	 * Set by initBuffer: the plain palette when the memory scope is limited, the cached indexer
	 * otherwise.
	 */
	private ColorPalette3 activePalette;
	
	///#endregion
	
	///#region Constructors
	
	/** 
	 Initializes new instance of the <see cref= "ErrorDiffusionDitherer"/> class.
	 
	 @param width Width of the output pixels.
	 @param height Height of the output pixels.
	 @param bounds The bounds.
	 @param bits The output bits number.
	 @param outputSink The output sink.
	 @exception ArgumentOutOfRangeException Supports only 1, 4 and 8 bits modes.
	*/
	ErrorDiffusionDitherer(final int width, final int height, final Rectangle2 bounds, final int bits, final ColorPalette3 paletteParam, final ArgbPixelProcessor outputSink, final boolean useTransparency, final int transparent, final int replacement)
	{
		// A null palette makes the base constructor pick a grayscale palette from bits.
		super(width, height, bits, bounds, outputSink, useTransparency, transparent, replacement, paletteParam);
		
		// Row buffers carry one padding cell on each side
		this.currentRowBuffer = new int[width + 2];
		// Pixel x sits at index x + 1, so diffuseError can read i - 1 and i + 1 at both edges;
		// width 4 gives indices 0..5, with pixels at 1..4.
		this.nextRowBuffer = new int[width + 2];
		
		// Padding cells start as replacementValue and never receive input pixels.
		this.currentRowBuffer[0] = replacementValue;
		this.currentRowBuffer[width + 1] = replacementValue;
		
		this.nextRowBuffer[0] = replacementValue;
		this.nextRowBuffer[width + 1] = replacementValue;
		
		// Exactly getEntriesCount entries are copied; diffuseError maps a nearest-color index to
		// its ARGB value through this array.
		this.paletteArgb = new int[this.palette.getEntriesCount()];
		System.arraycopy(this.palette.getArgb32Entries(), 0, paletteArgb, 0, this.palette.getEntriesCount());
		
	}
	
	///#endregion
	
	///#region Dithering Methods
	
	/** 
	 Processes the pixels.
	 
	 @param updatedRectangle The updated rectangle.
	 @param argb32PixelData The ARGB-32 pixels.
	 @param from The starting position.
	 @param to The ending position.
	*/
	@Override
	public	void process(final Rectangle2 updatedRectangle, final int[] argb32PixelData, final Point2 from, final Point2 to)
	{
		// Runs only once, because outputBuffer is non-null afterwards.
		this.initBuffer();
		int w = updatedRectangle.getWidth(), h = updatedRectangle.getHeight(), a = w * h;
		
		// A non-positive limit disables the check; with a limit of 1,000,000, a 2000 x 600
		// rectangle (1,200,000 pixels) throws.
		if (MemoryLimits.getMaxPixels() > 0 && (a > MemoryLimits.getMaxPixels()))
		{
			throw new OutOfMemoryError();
		}
		// i advances by this amount per row, so input rows wider than the ditherer are cut to its
		// width.
		final int rowLength = MathUtils.min(getWidth(), w);
		final int top = updatedRectangle.getTop();
		final int left = updatedRectangle.getLeft();
		// Only a rectangle that reaches the right edge completes rows; otherwise chunks are copied
		// but never counted, diffused or emitted.
		final boolean isEndOfRow = updatedRectangle.getRight() == getWidth();
		int i = 0;
		boolean flush = false;
		// The extra pass with flush set supplies a blank row below the last image row.
		while (i < a || flush)
		{
			int[] buffer = this.nextRowBuffer;
			// Until the first row is complete, data fills the current buffer; after that it fills
			// the next buffer.
			if (this.rowCount == 0)
			{
				buffer = this.currentRowBuffer;
			}
			// The flush pass fills the row below with replacementValue so the last row can still
			// be diffused and emitted.
			if (flush)
			{
				for (int j = 1, n = getWidth() + 1; j < n; j++)
				{
					buffer[j] = this.replacementValue;
				}
			}
			else
			{
				System.arraycopy(argb32PixelData, i, buffer, left + 1, rowLength);
			}
			i += rowLength;
			if (!isEndOfRow)
			{
				continue;
			}
			// Error diffusion needs the next row, so the first row is only buffered
			this.rowCount++;
			if (this.rowCount <= 1)
			{
				continue;
			}
			this.diffuseError(this.currentRowBuffer, this.nextRowBuffer);
			// The emitted row is the one before the row just read. With one row per call, top 5
			// and w 10: i = 10, so r = 1 - 2 + 5 = 4.
			final int r = i / w - 2 + top;
			this.emitRow(r);
			// Stops once the last row of the bounds or of the image has been emitted; no swap is
			// needed after that.
			if (r == this.bounds.getBottom() - 1 || r == this.getHeight() - 1)
			{
				break;
			}
			// The old current buffer becomes the next buffer and is overwritten by the following
			// copy or flush pass.
			final int[] temp = this.currentRowBuffer;
			this.currentRowBuffer = this.nextRowBuffer;
			this.nextRowBuffer = temp;
			// Once the second-to-last image row has been emitted, the last row is already current
			// and needs only the flush pass.
			flush = r == this.getHeight() - 2;
		}
		// Sends the accumulated rows only when the output buffer is full.
		this.flushBuffer();
	}
	
	///#endregion
	
	///#region Disposing
	
	/** 
	 Releases managed resources and performs other cleanup operations defined by the derived class.
	*/
	@Override
	protected void releaseManagedResources()
	{
		// The buffer is cleared only after it has been disposed.
		if (this.outputBuffer instanceof Disposable)
		{
			((Disposable)this.outputBuffer).dispose();
			this.outputBuffer = null;
		}
		super.releaseManagedResources();
	}
	
	///#endregion
	
	///#region Internal Methods
	
	private void initBuffer()
	{
		if (this.outputBuffer != null)
		{
			return;
		}
		// A limited scope gets a collection covering the whole bounds, so bufferBounds equals
		// bounds.
		if (this.getMemoryScope().isLimited())
		{
			this.outputBuffer = this.getMemoryScope().allocateIntCollection(this.bounds);
			this.bounds.CloneTo(this.bufferBounds);
			this.activePalette = this.palette;
		}
		else
		{
			// The allocator's returned size, not the requested one, sets bufferBounds; emitRow
			// chooses its path by whether that width equals the bounds width.
			ArrayBuffer dimensions = ArrayAllocator.getInstance(0).allocate(int.class, this.bounds.getWidth(), this.bounds.getHeight());
			if (dimensions.getHeight() < 1 || dimensions.getWidth() < 1)
			{
				throw new ImageException("Cannot allocate buffer. Fatal exception.");
			}
			this.outputBuffer = new ObjectArrayBuffer((int[]) dimensions.getArray());
			this.bufferBounds = new Rectangle2(this.bounds.getX(), this.bounds.getY(), dimensions.getWidth(), dimensions.getHeight());
			
			
			this.activePalette = this.paletteIndexer;
		}
	}
	
	private void emitRow(final int rowIndex)
	{
		// Rows outside bounds are dropped.
		Rectangle2 row = new Rectangle2(0, rowIndex, getWidth(), 1);
		Rectangle2 visibleRect = Rectangle2.intersect(this.bounds, row);
		if (visibleRect.getWidth() <= 0 || visibleRect.getHeight() <= 0)
		{
			return;
		}
		// A full-width buffer stacks rows. With width 100 and rowsWritten 3, the row is written at
		// offset 300. The copy starts at l + 1 to skip the padding cell.
		if (this.bufferBounds.getWidth() == this.bounds.getWidth())
		{
			this.flushBuffer();
			final int p = this.rowsWritten * this.bufferBounds.getWidth();
			final int l = this.bounds.getLeft();
			final int w = this.bufferBounds.getWidth();
			BlockUtil.copy(this.currentRowBuffer, l + 1, this.outputBuffer, p, w);
			this.rowsWritten++;
		}
		else
		{
			// A narrower buffer takes the row in chunks, each sent at once. With bounds 0..250 and
			// a buffer width of 100, the chunks are 100, 100 and 50.
			int x = this.bounds.getLeft();
			int right = this.bounds.getRight();
			int buffLen = this.bufferBounds.getWidth();
			int buffCapacity = MathUtils.min(right - x, buffLen);
			while (buffCapacity > 0)
			{
				BlockUtil.copyWithLongOffsets(this.currentRowBuffer, x + 1L, this.outputBuffer, 0L, buffCapacity);
				this.sendRegion(new Rectangle2(x, this.bufferBounds.getTop(), buffCapacity, 1));
				x += buffCapacity;
				buffCapacity = MathUtils.min(right - x, buffLen);
			}
			// One emitted row moves the single-row window down by one.
			this.bufferBounds.offset(0, 1);
		}
	}
	
	private void flushBuffer()
	{
		// Sends nothing until rowsWritten reaches the buffer height; with a height of 16, rows 1
		// to 15 return here.
		if (this.rowsWritten <= this.bufferBounds.getHeight() - 1)
		{
			return;
		}
		this.sendRegion(new Rectangle2(this.bounds.getLeft(), this.bufferBounds.getTop(), this.bufferBounds.getWidth(), this.bufferBounds.getHeight()));
		// The window moves past the sent rows, and its bottom is clipped so the last block stays
		// inside bounds.
		this.bufferBounds.offset(0, this.rowsWritten);
		if (this.bufferBounds.getBottom() > this.bounds.getBottom())
		{
			Rectangle2.fromLeftTopRightBottom(this.bufferBounds.getLeft(), this.bufferBounds.getTop(), this.bufferBounds.getRight(), this.bounds.getBottom()).CloneTo(this.bufferBounds);
		}
		this.rowsWritten = 0;
	}
	
	private void sendRegion(final Rectangle2 region)
	{
		// Segmented buffers are sent piece by piece: each segment is cut to the region, empty
		// overlaps are skipped, and the iterator is disposed even if the sink throws.
		if (TypeChecks.isOfType(this.outputBuffer, PixelBuffer2.class))
		{
			Iterator iterator = ((BlockUtil)this.outputBuffer).getPixels(true).iterator();
			try
			{
				while (iterator.hasNext())
				{
					ArraySegment a = (ArraySegment) iterator.next();
					Rectangle2 r = Rectangle2.intersect(a.state, region);
					if (!r.isEmpty())
					{
						this.outputSink.process(r, a.getInts(), r.getLocation(), new Point2(r.getRight(), r.getBottom()));
					}
				}
			}
			finally
			{
				if (TypeChecks.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}
		}
		else if (TypeChecks.isOfType(this.outputBuffer, ObjectArrayBuffer.class))
		{
			// A plain array buffer goes to the sink whole, together with the region it covers.
			this.outputSink.process(region, (int[]) this.outputBuffer.getArray(), region.getLocation(), new Point2(region.getRight(), region.getBottom()));
		}
	}
	
	private void diffuseError(final int[] rowBuffer, final int[] nextRowBuffer)
	{
		for (int i = 1, n = this.getWidth() + 1; i < n; i++)
		{
			int currentColor = rowBuffer[i];
			int rightPixelColor = rowBuffer[i + 1];
			int bottomLeftPixelColor = nextRowBuffer[i - 1];
			int bottomPixelColor = nextRowBuffer[i];
			int bottomRightPixelColor = nextRowBuffer[i + 1];
			// With transparency on, a pixel keeps its value and spreads no error if it or any of
			// its four neighbours equals transparentValue.
			if (!this.useTransparency || (this.useTransparency && currentColor != this.transparentValue && rightPixelColor != this.transparentValue && bottomLeftPixelColor != this.transparentValue && bottomPixelColor != this.transparentValue && bottomRightPixelColor != this.transparentValue))
			{
				// Error is measured per channel in sixteenths. Red 200 mapped to 255 gives dr =
				// -3.4375, so a right neighbour with red 100 becomes (int)75.9375 = 75.
				int colorRGB = this.replaceTransparent(this.paletteArgb[this.activePalette.getNearestColorIndex(currentColor)]);
				int r1 = (colorRGB >> 16) & 255;
				int g1 = (colorRGB >> 8) & 255;
				int b1 = colorRGB & 255;
				int r2 = (currentColor >> 16) & 255;
				int g2 = (currentColor >> 8) & 255;
				int b2 = currentColor & 255;
				double dr = (r2 - r1) / 16.0;
				double dg = (g2 - g1) / 16.0;
				double db = (b2 - b1) / 16.0;
				rowBuffer[i] = colorRGB;
				r2 = (rightPixelColor >> 16) & 255;
				g2 = (rightPixelColor >> 8) & 255;
				b2 = rightPixelColor & 255;
				r1 = clampChannel((int)(r2 + (7.0 * dr)));
				g1 = clampChannel((int)(g2 + (7.0 * dg)));
				b1 = clampChannel((int)(b2 + (7.0 * db)));
				// Alpha is forced to opaque in every diffused neighbour.
				rowBuffer[i + 1] = this.replaceTransparent(0xFF000000 | (r1 << 16) | (g1 << 8) | b1);
				r2 = (bottomLeftPixelColor >> 16) & 255;
				g2 = (bottomLeftPixelColor >> 8) & 255;
				b2 = bottomLeftPixelColor & 255;
				r1 = clampChannel((int)(r2 + (3.0 * dr)));
				g1 = clampChannel((int)(g2 + (3.0 * dg)));
				b1 = clampChannel((int)(b2 + (3.0 * db)));
				nextRowBuffer[i - 1] = this.replaceTransparent(0xFF000000 | (r1 << 16) | (g1 << 8) | b1);
				r2 = (bottomPixelColor >> 16) & 255;
				g2 = (bottomPixelColor >> 8) & 255;
				b2 = bottomPixelColor & 255;
				r1 = clampChannel((int)(r2 + (5.0 * dr)));
				g1 = clampChannel((int)(g2 + (5.0 * dg)));
				b1 = clampChannel((int)(b2 + (5.0 * db)));
				nextRowBuffer[i] = this.replaceTransparent(0xFF000000 | (r1 << 16) | (g1 << 8) | b1);
				r2 = (bottomRightPixelColor >> 16) & 255;
				g2 = (bottomRightPixelColor >> 8) & 255;
				b2 = bottomRightPixelColor & 255;
				r1 = clampChannel((int)(r2 + dr));
				g1 = clampChannel((int)(g2 + dg));
				b1 = clampChannel((int)(b2 + db));
				nextRowBuffer[i + 1] = this.replaceTransparent(0xFF000000 | (r1 << 16) | (g1 << 8) | b1);
			}
		}
	}
	
	/**
	 * Keeps a channel within 0..255: 300 becomes 255 and -12 becomes 0.
	 */
	private static int clampChannel(final int channelValue)
	{
		if (channelValue > 0xff)
		{
			return 0xff;
		}
		return Math.max(channelValue, 0);
	}
	
	///#endregion
}
