package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * Pixels writer for raster.
 */
public abstract class RasterWriter extends DisposableBase implements ImageLoadOptionsHolder, ArgbPixelProcessor
{
	private final Size2 resampleMode = new Size2();
	private final int background;

	private OffsetStream stream;
	private BlockUtil raster;
	private MemoryScope resampleMode2;
	private boolean initialized;

	/**
	 * Creates an instance of the RasterWriter.
	 *
	 * @param size The size of an image.
	 */
	protected RasterWriter(Size2 size)
	{
		// Without an explicit background the raster starts transparent.
		this(size.Clone(), Color2.getTransparent().toArgb());
	}

	/**
	 * Creates an instance of the RasterWriter.
	 *
	 * @param size The size of an image.
	 * @param background The background color.
	 */
	protected RasterWriter(Size2 size, int background)
	{
		size.CloneTo(resampleMode);
		this.background = background;
	}
	
	/**
	 * Gets the raster.
	 */
	public final BlockUtil getRaster() 
	{
		// Storage is allocated on first access to getRaster or getStream. A scope set after that
		// has no effect.
		ensureInitialized();
		return raster;
	}

	/**
	 * Gets the stream.
	 */
	public final OffsetStream getStream() 
	{
		ensureInitialized();
		return stream;
	}

	/**
	 * Gets the size of an image.
	 */
	public final Size2 getSize() 
	{
		return resampleMode;
	}
	
	/**
	 * Defines resource scope.
	 */
	@Override
	public final MemoryScope getMemoryScope()
	{
		// Falls back to MemoryScope.root while no scope has been set.
		MemoryScope tmp = resampleMode2;
		return tmp != null ? tmp : MemoryScope.root;
	}

	@Override
	public final void setMemoryScope(MemoryScope value)
	{
		resampleMode2 = value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override 
	public abstract void process(Rectangle2 source, int[] argb,  Point2 srcOrigin, Point2 dstOrigin);

	/**
	 * Releases the raster and the stream.
	 */
	@Override 
	protected void releaseManagedResources()
	{
		// Only one of the two is normally allocated, and neither is until first access, so both
		// are checked for null.
		if (raster != null) raster.dispose();
		if (stream != null) stream.dispose();
		super.releaseManagedResources();
	}

	private static BlockUtil createRaster(Size2 size, int background, MemoryScope resScope)
	{
		BlockUtil result = null;
		try
		{
			// Catches OutOfMemoryError, so a block too large to allocate gives null instead of
			// failing.
			result = resScope.allocateIntCollection(new Rectangle2(Point2.getEmpty(), size), false, background);
		}
		catch (OutOfMemoryError error)
		{
			// Without a block the writer falls back to a stream.
		}
		
		return result;
	}

	private static OffsetStream createStream(int length, int background)
	{
		// 4 bytes per pixel, e.g. 100 by 50 pixels need 20000 bytes.
		OffsetStream stream = TempStreamManager.allocate(length * 4);
		stream.seekBegin();
		// Filling is skipped when the background is 0. Otherwise every 4-byte slot gets the
		// background, and the position is rewound.
		if (background != ((Integer)TypeChecks.defaultOf(int.class)).intValue())
		{
			byte[] bytes = ByteConverter.getBytes(background);

			while (stream.getPosition() < stream.getLength())
			{
				stream.write(bytes, 0, 4);
			}

			stream.seekBegin();
		}

		return stream;
	}

	private void ensureInitialized()
	{
		if (initialized) return;
		// Set before allocating, so a failed allocation is not retried on the next access.
		initialized = true;

		raster = createRaster(this.resampleMode, background, getMemoryScope());
		// The stream is created only when no block was obtained.
		if (raster == null)
		{
			stream = createStream(this.resampleMode.getWidth() * this.resampleMode.getHeight(), background);
		}
	}
}
