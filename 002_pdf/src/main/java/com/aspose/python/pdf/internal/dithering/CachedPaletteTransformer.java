/*
 * Maps every pixel of a block to a palette colour picked through the colour map, rewriting the
 * array in place, then passes the array to the wrapped callback. Results are remembered per input
 * value, so each distinct colour is looked up once for as long as the transformer lives.
 */
package com.aspose.python.pdf.internal.dithering;

import com.aspose.python.pdf.internal.color.PixelCallback;
import com.aspose.python.pdf.internal.imaging5.IntPair;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class CachedPaletteTransformer extends ColorTransformer {

	/**
	 * Keyed by the pixel value before mapping and never cleared, so entries carry over between
	 * calls to transform.
	 */
	private final HashDictionary<Integer, Integer> cache = new HashDictionary<Integer, Integer>();
	private final int[] lookup;
	private final PixelCallback callback;

	public CachedPaletteTransformer(int width, int height, Rectangle2 bounds, int bits, PixelCallback callback,
			boolean skipTransparent, int initialTransparent, int fillValue) {
		super(width, height, bits, bounds.copy(), callback, skipTransparent, initialTransparent, fillValue, null);
		this.callback = callback;
		this.lookup = this.palette.getEntries();
	}

	@Override
	public void transform(Rectangle2 rect, int[] pixels, IntPair source, IntPair destination) {
		int len = rect.getWidth() * rect.getHeight();
		for (int i = 0; i < len; i++) {
			int pixel = pixels[i];
			int c;
			// Transparent pixels keep their value and are not cached.
			if (this.skipTransparent && (pixel == transparentIndex)) {
				continue;
			}
			if (cache.containsKey(pixel)) {
				pixels[i] = cache.get_Item(pixel).intValue();
			} else {
				c = mapIndex(this.lookup[colorMap.map(pixels[i])]);
				pixels[i] = c;
				cache.set_Item(pixel, c);
			}
		}
		this.callback.transform(rect.copy(), pixels, source.copy(), destination.copy());
	}
}
