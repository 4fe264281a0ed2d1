/*
 * Raster image that reports a fixed size and 32 bits per pixel and forwards pixel writes and
 * palette changes to a PixelImage wrapping the source image. The size comes from the constructor,
 * not from the source.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.CompositeHandler;
import com.aspose.python.barcode.internal.pixels4.PixelImage;
import com.aspose.python.barcode.internal.util3.NumberUtil;

final class PaddedBarcodeCanvas extends RasterImage2
{
	private final int width;
	private final int height;
	
	/**
	 * Built in initialize and installed as the render source; writePixels and onPaletteChanged
	 * both act on it.
	 */
	private CompositeHandler delegate;
	
	PaddedBarcodeCanvas(RasterImage2 source, int originalWidth, int originalHeight)
	{
		width = originalWidth;
		height = originalHeight;
		initialize(source);
	}
	
	private void initialize(RasterImage2 source)
	{
		CompositeHandler result = null;
		try
		{
			// The PixelImage starts with this canvas's current palette.
			result = new PixelImage(getPalette());
			// setSource returns the handler to use from here on, which replaces the one just
			// built.
			result = ((PixelImage)result).setSource(source);
			delegate = result;
			setRenderSource(delegate);
			if (source != null)
			{
				acceptSource((RasterImage)source);
			}
		}
		catch (final RuntimeException ex)
		{
			// release the partially created handler before rethrowing
			if (NumberUtil.isInstanceOf(result, CloseableIterator.class))
			{
				((CloseableIterator)result).close();
			}
			throw ex;
		}
	}
	
	@Override
	public int getWidth()
	{
		return width;
	}
	
	@Override
	public int getHeight()
	{
		return height;
	}
	
	@Override
	public int getBitsPerPixel()
	{
		return 32;
	}
	
	@Override
	public boolean canFlush()
	{
		throw new NotImplementedException();
	}
	
	@Override
	public void beforeWrite()
	{
		throw new NotImplementedException();
	}
	
	@Override
	protected void saveData(ByteStream s)
	{
		throw new NotImplementedException();
	}
	
	@Override
	protected void writePixels(IntRect rect, int[] values)
	{
		delegate.fill(rect.copy(), values);
	}
	
	@Override
	protected void onPaletteChanged(Buffer oldBuffer, Buffer newBuffer)
	{
		// The delegate gets the new buffer before the base class handles the change.
		delegate.setBuffer(newBuffer);
		super.onPaletteChanged(oldBuffer, newBuffer);
	}
	
	private void acceptSource(RasterImage source)
	{
	}
}
