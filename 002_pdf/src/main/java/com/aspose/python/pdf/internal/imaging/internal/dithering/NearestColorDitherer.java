package com.aspose.python.pdf.internal.imaging.internal.dithering;

import com.aspose.python.pdf.internal.imaging.internal.palette3.MemoryLimits;
import com.aspose.python.pdf.internal.imaging.internal.collections.IntegerMap;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/** 
 * Class, that implements nearest color dithering method.
*/
public class NearestColorDitherer extends Ditherer
{
	///#region Private Fields
	
	private final int[] paletteArgb;
	
	/**
	 * Maps an input ARGB value to its final output after replacement. Entries are added for each
	 * distinct color and are not removed in this class.
	 */
	private final IntegerMap colorCache = new IntegerMap();
	///#endregion
	
	///#region Constructors
	
	/** 
	 * Initializes a new instance of the <see cref="NearestColorDitherer"/> class.
	 * 
	 * @param width Width of the output pixels.
	 * @param height Height of the output pixels.
	 * @param bounds The bounds.
	 * @param bits The output bits number.
	 * @param outputSink The output sink.
	 * @param useTransparency
	 * @param transparent
	 * @param replacement
	 * @exception ArgumentOutOfRangeException Supports only 1, 4 and 8 bits modes.
	*/
	public NearestColorDitherer(final int width, final int height, final Rectangle2 bounds, final int bits, final ArgbPixelProcessor outputSink, final boolean useTransparency, final int transparent, final int replacement)
	{
		// A null palette always gives the default palette, so bits must be 1, 4 or 8.
		super(width, height, bits, bounds, outputSink, useTransparency, transparent, replacement, null);
		
		
		this.paletteArgb = this.palette.getArgb32Entries();
	}
	
	///#endregion
	
	///#region Dithering Methods
	
	/** 
	 * Processes the pixels.
	 * 
	 * @param updatedRectangle The updated rectangle.
	 * @param argb32PixelData The ARGB-32 pixels.
	 * @param from The starting position.
	 * @param to The ending position.
	*/
	@Override
	public void process(final Rectangle2 updatedRectangle, final int[] argb32PixelData, final Point2 from, final Point2 to)
	{
		// The first w*h entries are processed from index 0. from and to are only passed on.
		int a = updatedRectangle.getWidth() * updatedRectangle.getHeight();
		
		if (MemoryLimits.getMaxPixels() > 0 && (a > MemoryLimits.getMaxPixels()))
		{
			throw new OutOfMemoryError();
		}
		
		// The cached indexer and color cache are used only when memory is not limited
		boolean useIndexer = !this.getMemoryScope().isLimited();
		for (int j = 0; j < a; j++)
		{
			final int color = argb32PixelData[j];
			// Pixels equal to the transparent value are left unchanged.
			if (!this.useTransparency || color != this.transparentValue)
			{
				if (useIndexer)
				{
					if (this.colorCache.containsKey(color))
					{
						argb32PixelData[j] = this.colorCache.get(color);
					}
					else
					{
						int clr = this.paletteArgb[this.paletteIndexer.getNearestColorIndex(color)];
						int c = this.replaceTransparent(clr);
						argb32PixelData[j] = c;
						this.colorCache.put(color, c);
					}
				}
				else
				{
					// With limited memory, the palette is searched for every pixel, with no
					// caching.
					argb32PixelData[j] = this.replaceTransparent(this.paletteArgb[this.palette.getNearestColorIndex(color)]);
				}
			}
		}
		// The input array has been modified in place and is forwarded to the sink.
		this.outputSink.process(updatedRectangle, argb32PixelData, from, to);
	}
	
	///#endregion
}
