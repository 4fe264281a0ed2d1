/*
 * Maps each pixel of a region to its nearest palette color without spreading any error. The result
 * is cached per source color, so a repeated color skips the nearest-color search. Pixels are
 * rewritten in place in the caller's array, and then the region is handed to the output filter.
 * The cache lives as long as the object, so it carries over between accept calls.
 */
package com.aspose.python.barcode.internal.dither;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public class CachedPaletteDitherer
    extends Ditherer
{
    private final ScanlineFilter outputProcessor3;

    private final int[] colorLookup;

    /**
     * Keyed by the source ARGB value. Each entry holds the final output color after transparency
     * mapping, one entry per distinct color seen.
     */
    private final HashDictionary<Integer, Integer> colorCache = new HashDictionary<Integer, Integer>();

    public CachedPaletteDitherer(int width, int height, PixelContext bounds, int bits, ScanlineFilter outputProcessor, boolean transparent, int transparentIndex, int transparentColor)
    {
		// No palette is passed, so the base class picks the default palette for bits (1, 4 or 8)
		// and throws for any other depth.
		super(width, height, bits, bounds.copy(), outputProcessor, transparent, transparentIndex, transparentColor, null);
        this.outputProcessor3 = outputProcessor;
        this.colorLookup = this.paletteBuffer.getValues();
    }

    @Override
    public void accept(PixelContext bounds, int[] sourceArgb32Pixels, PixelSink first, PixelSink last)
    {
        int len = bounds.getWidth() * bounds.getHeight();
        for (int i = 0; i < len; i++)
        {
            int rgb = sourceArgb32Pixels[i];

            // With transparency on, pixels equal to transparentIndex are skipped and reach the
            // output unchanged.
            if (!transparentEnabled || rgb != transparentIndex)
            {
                if (this.colorCache.containsKey(rgb))
                {
                    sourceArgb32Pixels[i] = this.colorCache.get(rgb);
                }
                else
                {
                    int mapped = this.colorLookup[this.paletteMapper.nearestIndex(rgb)];
                    // The value is cached after mapTransparentIndex, so a cache hit returns
                    // exactly what a miss would have written.
                    mapped = this.mapTransparentIndex(mapped);

                    sourceArgb32Pixels[i] = mapped;
                    this.colorCache.set(rgb, mapped);
                }
            }
        }

        this.outputProcessor3
            .accept(bounds.copy(), sourceArgb32Pixels, first.copy(), last.copy());
    }
}
