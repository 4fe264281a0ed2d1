package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.palette.PaletteAdjuster;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.ArrayFiller;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.BufferHolder;
import com.aspose.python.barcode.internal.pipeline.CompositeHandler;
import com.aspose.python.barcode.internal.pixels4.PixelImage;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Pixel writes either go straight to an ArrayFiller render source or are rebuilt into a new
 * PixelImage, which becomes the render source.
 */
public abstract class BaseRenderer extends RasterImage2 
{
	private static int firstStaticValue;
	private static int secondStaticValue;

	protected BaseRenderer()
	{

	}

	/**
	 * Initializes a new instance of the {@link BaseRenderer} class.
	 * 
	 * @param streamBuffer
	 * 			The stream buffer.
	 */
	protected BaseRenderer(Buffer streamBuffer)
	{
		super(streamBuffer);
	}

	/**
	 * Gets a value indicating whether the image could be flushed.
	 */
	@Override
	public final boolean canFlush()
	{
		// True only when the render source is an ArrayFiller, the same case in which writePixels
		// fills it directly.
		return NumberUtil.isInstance(getRenderSource(), ArrayFiller.class);
	}

	/**
	 * As soon as this method is called, all the code that should be executed BEFORE the image is
	 * modified goes here.
	 */
	@Override
	public final void beforeWrite()
	{
		// exitOperation sits in finally so it pairs with enterOperation even if closing resources
		// throws.
		synchronized (lockObject)
		{
			try
			{
				enterOperation(true);
				closeResources();
			}
			finally
			{
				exitOperation(true);
			}
		}
	}

	/**
	 * Resizes the image to the specified size.
	 * 
	 * @param width
	 * 			The desired image width.
	 * @param height
	 * 			The desired image height.
	 */
	protected abstract void resizeTo(int width, int height);

	/**
	 * As soon as this method is called, all the code that should be executed AFTER the image is
	 * modified goes here.
	 */
	protected void initialize()
	{
	}

	/**
	 * Writes the specified pixels to the image.
	 * 
	 * @param bounds
	 * 			The bounds to write.
	 * @param buffer
	 * 			The pixel buffer.
	 */
	@Override
	public final void writePixels(IntRect bounds, int[] buffer)
	{
		if (!NumberUtil.isInstance(getRenderSource(), ArrayFiller.class))
		{
			if (IntRect.equalRects(bounds, getContext()))
			{

				// Only a full-bounds write on a modified tree re-quantizes the palette from the
				// new samples, capped at 8 colors.
				if (isModified())
				{
					int maxColors = 8;

						setPalette(PaletteAdjuster.quantizeSamples(buffer, bounds.copy(), maxColors));
				}
			}

			writeRegionValues(bounds.copy(), buffer);
		}
		else if (buffer != null)
		{
			ArrayFiller b = (ArrayFiller)  getRenderSource();
			b.fill(bounds.copy(), buffer);
		}
	}

	private void writeRegionValues(IntRect scaledRegion, int[] buffer)
	{
		CompositeHandler image = null;

		try
		{
			// The new image uses the current palette, so any palette set just above applies to
			// these pixels.
			image = new PixelImage(getPalette());
			image = ((PixelImage) image).setSource(this );
			if (IntRect.equalRects(scaledRegion, getContext()))
			{
				image.fill(scaledRegion.copy(), buffer);
			}
			else
			{
				putPixels(image, scaledRegion.copy(), buffer);
			}

			renderRegion(image, getWidth(), getHeight());
		}
		catch(RuntimeException ex)
		{
			if (NumberUtil.isInstance(image, CloseableIterator.class))
			{
				((CloseableIterator)  image).close();
			}

			throw ex;
		}
	}

	private void putPixels(ArrayFiller writer, IntRect region, int[] pixels)
	{
		writer.fill(region.copy(), pixels);
	}

	/**
	 * Called when the image palette is changed.
	 * 
	 * @param oldBuffer
	 * 			The old buffer.
	 * @param newBuffer
	 * 			The new buffer.
	 */
	@Override
	protected void onPaletteChanged(Buffer oldBuffer, Buffer newBuffer)
	{
		BufferHolder holder = NumberUtil.as(getRenderSource(), BufferHolder.class);
		// The render source receives the new buffer before the base class is notified of the
		// change.
		if (holder != null)
			holder.setBuffer(newBuffer);

		super.onPaletteChanged(oldBuffer, newBuffer);
	}

	private void closeResources()
	{
	}

	/**
	 * Assigns the render source and, when one is given, resizes the image to the given size.
	 * 
	 * @param renderSource
	 * 			The render source.
	 * @param currentWidth
	 * 			The image width.
	 * @param currentHeight
	 * 			The image height.
	 */
	private void renderRegion(Acceptor renderSource, int currentWidth, int currentHeight)
	{
		try
		{
			assignSource(renderSource);

			if (renderSource != null)
			{
				resizeTo(currentWidth, currentHeight);
			}

			initialize();
		}
		finally
		{
			// Runs on every exit, so the busy flag is set even when assigning, resizing or
			// initialize throws.
			setBusy( true);
		}
	}

	/**
	 * Swaps the horizontal and vertical resolutions when they differ.
	 */
	private void clearRenderSource()
	{
		double horizontal = getHorizontalResolution();
		double vertical = getVerticalResolution();

		if (horizontal != vertical)
		{
			setHorizontalResolution(vertical);
			setVerticalResolution(horizontal);
		}
	}
}
