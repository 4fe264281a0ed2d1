/*
 * Base for filters that reduce ARGB pixels to a palette and pass them on to an output
 * ScanlineFilter. The constructors fix the palette, either given or defaulted from the bit depth.
 * They build a PaletteMapper over its colors for nearest-color search, copy the bounds and record
 * the transparency settings; subclasses then do the work in accept. createDitherer picks the
 * subclass from a method number, and mapTransparentIndex lets subclasses swap a matched color for
 * the transparent color.
 */
package com.aspose.python.barcode.internal.dither;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteFactory;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteMapper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public abstract class Ditherer implements ScanlineFilter {

    /**
     * The output scanline filter.
     */
    protected final ScanlineFilter outputProcessor;
    /**
     * Either the caller's palette or a default chosen by bit depth; subclasses read its values to
     * turn a nearest index into a color.
     */
    protected final PaletteAccess paletteBuffer;
    /**
     * Built once over paletteBuffer's values, so it matches the palette for the object's lifetime.
     */
    protected final PaletteMapper paletteMapper;
    /**
     * Stays false unless the transparency constructor sets it; while it is false,
     * mapTransparentIndex returns its input.
     */
    protected boolean transparentEnabled = false;

    /**
     * Gets the expected width of the image that can be processed with this
     * ditherer.
     */
    private final int width;

    /**
     * Gets the expected height of the image that can be processed with this
     * ditherer.
     */
    private final int height;

    /**
     * Filled by copyTo rather than assigned, so the field keeps its own PixelContext instance.
     */
    protected final PixelContext bounds = new PixelContext();
    protected int initialTransparentIndex = 0;
    protected int transparentIndex = 0;
    protected int initialTransparentColor = 0;
    protected int transparentColor = 0;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    protected Ditherer(int width, int height, int bits, PixelContext bounds, ScanlineFilter outputProcessor, PaletteAccess palette) {
        this.outputProcessor = outputProcessor;
        this.width = width;
        this.height = height;
        bounds.copyTo(this.bounds);
        // With a caller palette the bit depth is not checked; bits only chooses the default when
        // palette is null.
        if (palette == null) {
            // default palette for the bit depth
            switch (bits) {
                case 1:
                    this.paletteBuffer = PaletteFactory.blackWhitePalette();
                    break;
                case 4:
                    this.paletteBuffer = PaletteFactory.defaultPalette16();
                    break;
                case 8:
                    this.paletteBuffer = PaletteFactory.defaultPalette256();
                    break;
                default:
                    // Only 1, 4 and 8 have defaults; for example, bits 2 with no palette throws
                    // here.
                    throw new ArgumentOutOfRangeException("bits");
            }
        } else {
            this.paletteBuffer = palette;
        }

        this.paletteMapper = new PaletteMapper(this.paletteBuffer.getValues());
    }

    protected Ditherer(int width, int height, int bits, PixelContext bounds, ScanlineFilter outputProcessor, boolean transparent, int transparentIndex, int transparentColor, PaletteAccess palette) {
        this(width, height, bits, bounds.copy(), outputProcessor, palette);
        // Transparency starts disabled in the delegated constructor and is switched on here only
        // when transparent is true.
        this.transparentEnabled = transparent;
        this.initialTransparentIndex = transparentIndex;
        this.transparentIndex = transparentIndex;
        this.initialTransparentColor = transparentColor;
        this.transparentColor = transparentColor;
    }

    /**
     * Creates a ditherer for the given dithering method.
     */
    public static Ditherer createDitherer(int ditheringMethod, int bitsPerPixel, PaletteAccess palette, int width, int height,
                                   PixelContext bounds, ScanlineFilter outputProcessor, boolean transparent,
                                   int transparentIndex, int transparentColor) {
        Ditherer ditherer;

        switch (ditheringMethod) {
            case 0:
                // Method 0 is not given the palette argument, so it always dithers against the
                // default palette for bitsPerPixel.
                ditherer = new CachedPaletteDitherer(width, height, bounds.copy(), bitsPerPixel, outputProcessor,
                        transparent, transparentIndex, transparentColor);
                break;
            case 1:
                // Method 1 receives the palette; a null palette falls back to the default for
                // bitsPerPixel.
                ditherer = new FloydSteinbergDitherer(width, height, bounds.copy(), bitsPerPixel, palette, outputProcessor,
                        transparent, transparentIndex, transparentColor);
                break;
            default:
                // Any other method number, for example 2, throws.
                throw new ArgumentOutOfRangeException("ditheringMethod");
        }

        return ditherer;
    }

    /**
     * Creates a ditherer without transparency handling.
     */
    public static Ditherer createDitherer(int ditheringMethod, int bitsPerPixel, PaletteAccess palette, int width,
            int height, PixelContext bounds, ScanlineFilter outputProcessor) {
        // Transparency is off, with index and color 0, so mapTransparentIndex never changes a
        // value.
        return Ditherer.createDitherer(ditheringMethod, bitsPerPixel, palette, width, height, bounds.copy(), outputProcessor,
                false, 0, 0);
    }

    /**
     * Dithers the specified 32bits per pixel argb rectangle region.
     *
     * @param region Region that should be processed.
     * @param argb32Plane Array of pixel colors of the region.
     * @param first Left top point of the region.
     * @param last Right bottom point of the region.
     */
    @Override
    public abstract void accept(PixelContext region, int[] argb32Plane, PixelSink first, PixelSink last);

    protected int mapTransparentIndex(int value)
    {
        int result = value;
        // Example: with transparency on, transparentIndex 0xFF000000 and transparentColor 0, a
        // mapped opaque black returns 0. Any other value, or transparency off, comes back
        // unchanged.
        if (this.transparentEnabled && value == this.transparentIndex)
        {
            result = this.transparentColor;
        }

        return result;
    }
}
