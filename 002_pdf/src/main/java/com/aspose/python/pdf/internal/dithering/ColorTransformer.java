/*
 * Base for pixel callbacks that reduce incoming pixel blocks to a palette before passing them to
 * another callback. The constructors pick the palette, build the ColorMap over it and set up
 * transparency handling, and create chooses the subclass from a method number. Subclasses do the
 * per-pixel work in transform and use mapIndex to swap the transparent value for the fill value.
 */
package com.aspose.python.pdf.internal.dithering;

import com.aspose.python.pdf.internal.color.Palette;
import com.aspose.python.pdf.internal.color.PixelCallback;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;
import com.aspose.python.pdf.internal.imaging5.IntPair;
import com.aspose.python.pdf.internal.imaging5.PaletteFactory;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

public abstract class ColorTransformer implements PixelCallback {
	protected final ColorMap colorMap;
	protected final PixelCallback callback;
	protected final Palette palette;
	protected boolean skipTransparent = false;
	protected final Rectangle2 bounds = new Rectangle2();

	protected int initialTransparent = 0;
	protected int transparentIndex = 0;
	protected int fillValue;
	protected int replacementValue = 0;
	private final int width;
	private final int height;

	/**
	 * With a null palette a default one is built from bits (8, 4 or 1; any other value throws),
	 * and the ColorMap is built over whichever palette ends up in use.
	 */
	protected ColorTransformer(int width, int height, int bits, Rectangle2 bounds, PixelCallback callback,
			Palette palette) {
		this.callback = callback;
		this.width = width;
		this.height = height;
		bounds.copyTo(this.bounds);
		if (palette == null) {
			switch (bits) {
			case 8: {
				this.palette = PaletteFactory.create8Bit(false);
				break;
			}
			case 4: {
				this.palette = PaletteFactory.create4Bit(false);
				break;
			}
			case 1: {
				this.palette = PaletteFactory.create1Bit();
				break;
			}
			default: {
				throw new ArgumentOutOfRangeException3("bits");
			}
			}
		} else {
			this.palette = palette;
		}
		this.colorMap = new ColorMap(this.palette);
	}

	protected ColorTransformer(int width, int height, int bits, Rectangle2 bounds, PixelCallback callback,
			boolean skipTransparent, int initialTransparent, int fillValue, Palette palette) {
		this(width, height, bits, bounds.copy(), callback, palette);
		this.skipTransparent = skipTransparent;
		this.initialTransparent = initialTransparent;
		// transparentIndex and replacementValue start as copies of the arguments, which are also
		// kept in initialTransparent and fillValue.
		this.transparentIndex = initialTransparent;
		this.fillValue = fillValue;
		this.replacementValue = fillValue;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public static ColorTransformer create(int ditheringMethod, int bits, Palette palette, int width, int height,
			Rectangle2 bounds, PixelCallback callback, boolean skipTransparent, int initialTransparent,
			int fillValue) {
		ColorTransformer result;
		// Method 0 gives the cached transformer, which is not handed the palette argument, so its
		// palette comes from bits alone; method 1 gives error diffusion; any other value throws.
		switch (ditheringMethod) {
		case 0:
			result = new CachedPaletteTransformer(width, height, bounds.copy(), bits, callback, skipTransparent,
					initialTransparent, fillValue);
			break;
		case 1:
			result = new ErrorDiffusionTransformer(width, height, bounds.copy(), bits, palette, callback,
					skipTransparent, initialTransparent, fillValue);
			break;
		default:
			throw new ArgumentOutOfRangeException3("ditheringMethod");
		}
		return result;
	}

	public static ColorTransformer create(int ditheringMethod, int bits, Palette palette, int width, int height,
			Rectangle2 bounds, PixelCallback callback) {
		// Transparency skipping is off, with transparent and fill values of 0.
		return create(ditheringMethod, bits, palette, width, height, bounds.copy(), callback, false, 0, 0);
	}

	@Override
	public abstract void transform(Rectangle2 input, int[] samples, IntPair source, IntPair destination);

	protected int mapIndex(int pixel) {
		int color = pixel;
		// With skipTransparent true, transparentIndex 0 and replacementValue 7, mapIndex(0)
		// returns 7 and mapIndex(3) returns 3; with skipping off every value passes through
		// unchanged.
		if (skipTransparent && pixel == transparentIndex) {
			color = replacementValue;
		}
		return color;
	}

}
