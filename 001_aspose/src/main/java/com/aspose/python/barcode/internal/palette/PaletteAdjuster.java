/*
 * Reduces the colors of pixel data to a palette and rewrites the pixels to match. quantizeSamples
 * works on a whole array at once. quantizeImageWithOptions handles a paletted RasterImage2: it
 * first tries the whole image when no pixel cap is set. Otherwise, or after running out of memory,
 * it makes two passes over tiles that share one quantizer: PaletteCollector gathers colors, then
 * PaletteApplier remaps each tile. The reduced palette is installed only when its size is a power
 * of two from 2 to 256.
 */
package com.aspose.python.barcode.internal.palette;

import com.aspose.python.barcode.internal.alloc.AllocationType;
import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.alloc.Grid;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ImageBufferAllocator;
import com.aspose.python.barcode.internal.imaging.Palette;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RectangleTiler;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 Contains the logic of the palette adjustment.
*/
public class PaletteAdjuster
{
    /**
     * First-pass layouter. It only feeds colors into the quantizer's map, so colors from every
     * tile accumulate before any palette is chosen.
     */
    private static class PaletteCollector implements Layouter
    {
        public PaletteCollector(ColorQuantizer quantizer, int colorIndex)
        {
            this.quantizer = quantizer;
            this.colorIndex = colorIndex;
        }
        
        private ColorQuantizer quantizer;
        private int colorIndex;
        
        /**
         * Call only after all tiles have been visited. colorIndex is passed to findPalette as the
         * color count.
         */
        public final Buffer getPalette()
        {
            return quantizer.findPalette(colorIndex);
        }
        
        @Override
        public final void layout(IntRect bounds, int[] pixels, IntPoint shift, IntPoint boundsDivider)
        {
            // addColors registers with force, so colors from later tiles are added even after the
            // map is non-empty. A repeated color is stored only once.
            quantizer.addColors(pixels);
        }
    }
    
    /**
     * Second-pass layouter. It holds the single palette found after the first pass and writes each
     * tile's remapped pixels back into the image.
     */
    private static class PaletteApplier implements Layouter
    {
        public PaletteApplier(ColorQuantizer quantizer, RasterImage image, Buffer palette, int options)
        {
            this.quantizer = quantizer;
            this.palette = palette;
            this.image = image;
            this.options = options;
        }
        
        private ColorQuantizer quantizer;
        private Buffer palette;
        public final Buffer getPalette()
        {
            return palette;
        }
        
        private RasterImage image;
        private int options;
        
        @Override
        public final void layout(IntRect bounds, int[] pixels, IntPoint shift, IntPoint boundsDivider)
        {
            // Points every collected color entry at its nearest palette color. An entry already on
            // a palette color stays put, because a zero distance returns the color itself, so
            // repeating this for each tile gives the same result.
            quantizer.updateDistances(palette);
            // Pixels found in the color map take their mapped value, and colors missing from the
            // map pass through unchanged.
            pixels = quantizer.remapIndices(pixels, palette, options);
            // The image is a paletted RasterImage2 here: quantizeImageWithOptions returns early when
            // getPalette finds no palette.
            NumberUtil.asType(image, RasterImage2.class).fill(bounds.copy(), pixels);
        }
    }
    
    /**
     Quantizes samples.
     
     @param samples Samples to quantize.
     @param bounds Image bounds.
     @param bits Desired bits.
     @return Corresponding color palette buffer or null if palette is not required.
    */
    public static Buffer quantizeSamples(int[] samples, IntRect bounds, int bits)
    {
        // PaletteBits turns bits into a color count; for example, 4 bits gives 16 colors. Mode 1
        // selects PaletteBuilder, and resolve 0 selects the squared ARGB distance.
        int maxSamples = PaletteBits.sizeFor(bits);
        return quantizeWithPalette(samples, bounds.copy(), maxSamples, 1, 0);
    }
    
    static Buffer quantizeWithPalette(int[] samples, IntRect bounds, int maxSamples, int mode, int resolve)
    {
        Buffer palette = null;
        ColorQuantizer quantizer = ColorQuantizer.forMode(mode);
        try
        {
            // Only a palette of 2 to 256 colors whose size is a power of two triggers remapping.
            // Any other non-null result is returned exactly as reducePalette produced it.
            palette = quantizer.reducePalette(samples, maxSamples);
            if (palette != null)
            {
                int[] colors = palette.getValues();
                if (ColorQuantizer.hasPowerOfTwoSize(palette))
                {
                    // remapColors writes into the array it is given, so the caller's samples array
                    // is changed in place.
                    samples = quantizer.remapColors(samples, palette, resolve);
                    palette = new Palette(colors);
                }
                
            }
            
        }
        catch (OutOfMemoryError e)
        {
            // Running out of memory during quantizing surfaces as an ImageException, with the
            // original error kept as its cause.
            throw new ImageException("Not enough memory for color palette adjustment. ", e);
        }
        
        return palette;
    }
    
    /**
     Quantizes image in-plane.
     
     @param image The image.
     @param bits Number of bits to contain the color palette.
     @return Corresponding color palette buffer or null if palette is not required.
    */
    static Buffer quantizeImage(RasterImage2 image, int bits)
    {
        return quantizeImageWithOptions(image, bits, 1, 0);
    }
    
    static Buffer quantizeImageWithOptions(RasterImage2 image, int bits, int quantizationMode, int resolveMode)
    {
        try
        {
            IntRect bounds = new IntRect(0, 0, image.getWidth(), image.getHeight());
            // This value is only checked for null; the reduced palette replaces it below.
            Buffer palette = getPalette(image);
            if (palette == null)
            {
                return null;
            } 
            
            ColorQuantizer quantizer = ColorQuantizer.forMode(quantizationMode);
            // The whole-image attempt runs only when ImageBufferAllocator sets no pixel cap. An
            // OutOfMemoryError there is swallowed, and the tiled path below then runs with the
            // same quantizer.
            if (ImageBufferAllocator.getMaxPixelCount() == 0)
            {
                // Try to process the whole image at once; fall back to tiles when memory runs out
                try
                {
                    int[] pixels = image.readPixelValues(bounds.copy());
                    palette = quantizer.reducePalette(pixels, PaletteBits.sizeFor(bits));
                    if (palette != null)
                    {
                        int[] colors = palette.getValues();
                        if (ColorQuantizer.hasPowerOfTwoSize(palette))
                        {
                            pixels = quantizer.remapColors(pixels, palette, resolveMode);
                            setPalette(image, new Palette(colors));
                        }
                        
                    }
                    
                    // The full image is written back even when remapping was skipped.
                    image.fill(new IntRect(IntPoint.ORIGIN.copy(), bounds.getSize().copy()), pixels);
                    // Returns the result of reducePalette, not the Palette wrapper installed on
                    // the image.
                    return palette;
                }
                catch (OutOfMemoryError outOfMemory)
                {
                }
            }
            
            // The tile size is the grid that the shared STANDARD allocator, a RetryingAllocator,
            // manages to allocate for the context's size. Tiles therefore shrink by dividing the
            // height, then the width, until an Integer array of that many items fits. The grid
            // itself is then discarded.
            IntRect tileSize = toPaletteRegion(image.getContext().copy()).copy();
            // The tile list is built once and walked twice, so both passes visit the same
            // rectangles.
            GenericList<IntRect> tiles = RectangleTiler.tile(image.getContext().copy(), tileSize.copy());
            // findPalette takes a color count, so bits is converted as in the whole-image path.
            PaletteCollector paletteCollector = new PaletteCollector(quantizer, PaletteBits.sizeFor(bits));
            Iterator tileEnum = tiles.iterator();
            try
            {
                while (tileEnum.hasNext())
                {
                    image.readPixels(((IntRect)tileEnum.next()).copy(), paletteCollector);
                }
            }
            finally
            {
                if (NumberUtil.isInstance(tileEnum, CloseableIterator.class))
                {
                    ((CloseableIterator)tileEnum).close();
                }
                
            }
            
            // findPalette runs exactly once, after every tile has been collected. The applier then
            // uses that one palette for all tiles.
            PaletteApplier applier = new PaletteApplier(quantizer, image, paletteCollector.getPalette(), resolveMode);
            tileEnum = tiles.iterator();
            try
            {
                while (tileEnum.hasNext())
                {
                    image.readPixels(((IntRect)tileEnum.next()).copy(), applier);
                }
            }
            finally
            {
                if (NumberUtil.isInstance(tileEnum, CloseableIterator.class))
                {
                    ((CloseableIterator)tileEnum).close();
                }
                
            }
            
            // The palette is installed only when it is non-null and its size is a power of two
            // from 2 to 256, but it is returned either way.
            if (applier.getPalette() != null)
            {
                int[] colors = applier.getPalette().getValues();
                if (ColorQuantizer.hasPowerOfTwoSize(applier.getPalette()))
                {
                    setPalette(image, new Palette(colors));
                }
                
            }
            
            return applier.getPalette();
        }
        catch (RuntimeException ex)
        {
            // Runtime failures from either path are wrapped in ImageException. OutOfMemoryError is
            // not a RuntimeException, so it is not wrapped here.
            throw new ImageException("Can't perform color palette adjustment.", ex);
        }
    }
    
    /**
     * Returns null for images without a palette.
     */
    static Buffer getPalette(RasterImage2 image)
    {
        return image.getPalette();
    }
    
    /**
     * Installs the reduced palette on the image.
     */
    static void setPalette(RasterImage2 image, Buffer palette)
    {
        image.setPalette(palette);
    }
    
    /**
     * Keeps the left and top of bounds and takes the allocated grid's width and height as the tile
     * size.
     */
    private static IntRect toPaletteRegion(IntRect bounds)
    {
        Grid<Integer> grid = AllocatorFactory.shared(AllocationType.STANDARD).<Integer>allocateGrid(Integer.class, bounds.getWidth(), bounds.getHeight());
        return new IntRect(bounds.getLeft(), bounds.getTop(), grid.getWidth(), grid.getHeight());
    }
}
