package com.aspose.python.pdf.internal.imaging.internal.dithering;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/** 
 Class, which incapsulate dithering functionality.
*/
public abstract class Ditherer extends DisposableBase implements ImageLoadOptionsHolder, ArgbPixelProcessor
{
	///#region Protected Fields
	
	protected boolean useTransparency = false;
	
	protected Rectangle2 bounds = new Rectangle2();
	
	protected int originalTransparentValue = 0;
	
	protected int transparentValue = 0;
	
	protected int originalReplacementValue = 0;
	
	protected int replacementValue = 0;
	
	///#endregion
	
	///#region Private Fields
	
	private final int width;
	
	private final int height;
	
	///#endregion
	
	/** 
	 Output pixel processor
	*/
	protected final ArgbPixelProcessor outputSink;
	
	/** 
	 * Colors palette
	*/
	protected ColorPalette3 palette;
	
	protected CachedPalette paletteIndexer;
	
	///#region Constructors
	
	/** 
	 Initializes a new instance of the <see cref="Ditherer"/> class.
	 
	 @param width Width of the output pixels.
	 @param height Height of the output pixels.
	 @param bits The output bits number.
	 @param bounds The bounds.
	 @param outputSink The output sink.
	 @param colorPalette Color palette to use.
	 @exception ArgumentOutOfRangeException Supports only 1, 4 and 8 bits modes.
	*/
	protected Ditherer(final int width, final int height, final int bits, final Rectangle2 bounds, final	ArgbPixelProcessor outputSink, final ColorPalette3 colorPalette)
	{
		this.outputSink = outputSink;
		this.width = width;
		this.height = height;
		// The field keeps its own Rectangle2 instance, so the caller's rectangle is not stored by
		// reference.
		bounds.CloneTo(this.bounds);
		
		// A null palette picks a default from bits. A palette that is supplied is used as given,
		// and bits is then not checked.
		if (colorPalette == null)
		{
			switch (bits)
			{
				case 1:
					this.palette = ColorPalette.createMonochrome();
					break;

				case 4:
					this.palette = ColorPalette.create4BitGrayscale(false);
					break;

				case 8:
					this.palette = ColorPalette.create8BitGrayscale(false);
					break;

				default:
					// Without a palette, only 1, 4 and 8 bits are accepted.
					throw new ArgumentOutOfRangeException("bits");
			}
		}
		else
		{
			this.palette = colorPalette;
		}
		
		// The indexer is built once over the chosen palette. Assigning a new palette later does
		// not rebuild it.
		this.paletteIndexer = new CachedPalette(this.palette);
	}
	
	/** 
	 Initializes a new instance of the <see cref="Ditherer"/> class.
	 
	 @param width Width of the output pixels.
	 @param height Height of the output pixels.
	 @param bits The output bits number.
	 @param bounds The bounds.
	 @param outputSink The output sink.
	 @param useTransparency
	 @param transparent
	 @param replacement
	*/
	protected Ditherer(final int width, final int height, final int bits, final Rectangle2 bounds,
			final	ArgbPixelProcessor outputSink, final boolean useTransparency
			, final int transparent, final int replacement, final ColorPalette3 colorPalette)
	{
		// The base constructor runs first, so the palette and indexer exist before the
		// transparency settings are stored. The other constructor leaves transparency off, with
		// both values at 0.
		this(width, height, bits, bounds, outputSink, colorPalette);
		
		this.useTransparency = useTransparency;
		
		// The original and working values start out equal.
		originalTransparentValue = transparent;
		transparentValue = transparent;
		originalReplacementValue = replacement;
		replacementValue = replacement;
	}
	
	///#endregion
	
	/** 
	 Gets the ditherer width
	*/
	public int getWidth()
	{
		return width;
	}
	
	/** 
	 Gets the ditherer height
	*/
	public int getHeight()
	{
		return height;
	}
	
	///#region ImageLoadOptionsHolder Implementation
	
	private MemoryScope state;
	
	/** 
	 Gets current memory allocation limit state state.
	*/
	@Override
	public final MemoryScope getMemoryScope()
	{
		// If no scope was set, MemoryScope.root is returned.
		return this.state != null ? this.state : MemoryScope.root;
	}
	
	/** 
	 Sets current memory allocation limit state state.
	*/
	@Override
	public final void setMemoryScope(MemoryScope value)
	{
		this.state = value;
	}
	
	///#endregion
	
	///#region (Static) Methods
	
	/** 
	 Creates the ditherer depending on dithering method given.
	 
	 @param ditheringMethod Type of dithering.
	 @param bits Number of bits per pixel to dither to.
	 @param palette Colors palette to use.
	 @param width Width of pixels to dither.
	 @param height Height of pixels to dither.
	 @param bounds The bounds of the pixels to dither.
	 @param outputSink Pixels queue where to put dithered ones.
	 @param useTransparency
	 @param transparentValue
	 @param replacementValue
	 @return
	*/
	public static Ditherer create(final int ditheringMethod, final int bits, final ColorPalette3 palette, final int width, final int height, final Rectangle2 bounds, final ArgbPixelProcessor outputSink, final boolean useTransparency, final int transparentValue, final int replacementValue)
	{
		Ditherer ditherer = null;
		
		// 0 selects nearest color, which ignores the palette argument and uses the default palette
		// for bits. 1 selects error diffusion. Any other value throws.
		switch (ditheringMethod)
		{
			case 0: // nearest color
				ditherer = new NearestColorDitherer(width, height, bounds, bits, outputSink, useTransparency, transparentValue, replacementValue);
				break;

			case 1: // error diffusion
				ditherer = new ErrorDiffusionDitherer(width, height, bounds, bits, palette, outputSink, useTransparency, transparentValue, replacementValue);
				break;

			default:
				throw new ArgumentOutOfRangeException("ditheringMethod");
		}
		
		return ditherer;
	}
	
	/** 
	 Creates the ditherer depending on dithering method given.
	 
	 @param ditheringMethod Type of dithering.
	 @param bits Number of bits per pixel to dither to.
	 @param palette Colors palette to use.
	 @param width Width of pixels to dither.
	 @param height Height of pixels to dither.
	 @param bounds The bounds of the pixels to dither.
	 @param outputSink Pixels queue where to put dithered ones.
	 @return
	*/
	public static Ditherer create(final int ditheringMethod, final int bits, final ColorPalette3 palette, final int width, final int height, final Rectangle2 bounds, final ArgbPixelProcessor outputSink)
	{
		// Transparency is off, so the 0 transparent and replacement values have no effect.
		return Ditherer.create(ditheringMethod, bits, palette, width, height, bounds, outputSink, false, 0, 0);
	}
	
	///#endregion
	
	///#region (Abstract) Methods
	
	@Override
	public abstract	void process(final Rectangle2 updatedRectangle, final int[] argb32PixelData, final Point2 from, final Point2 to);
	
	///#endregion
	
	///#region Protected Methods
	
	/** 
	 Replaces the transparent pixel by given replacement.
	 
	 @param color The color.
	 @return
	*/
	protected int replaceTransparent(final int color)
	{
		// Only an exact ARGB match, including alpha, is replaced.
		int result = color;
		if (this.useTransparency)
		{
			if (color == this.transparentValue)
			{
				result = this.replacementValue;
			}
		}
		return result;
	}
	
	///#endregion
}
