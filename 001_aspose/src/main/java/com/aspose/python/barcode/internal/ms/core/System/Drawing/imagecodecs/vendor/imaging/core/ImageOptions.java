package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;


import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.tiff3.BoxStyle;

/**
 * The base class for image creation options.
 */
public abstract class ImageOptions {

    /**
     * The alpha channel flag.
     */
    private boolean alpha;

    /**
     * The color space.
     */
    private PaletteAccess colorSpace;

    /**
     * Compression starts at 0; the compression options (the resolution) and metadata stay null until set.
     */
    private int compression;
    private ResolutionSetting compressionOptions;
    private BoxStyle metadata;

    /**
     * Initializes a new instance of the <see cref="ImageOptions"/> class.
     */
    protected ImageOptions() {
    }

    /**
     * Initializes a new instance of the <see cref="ImageOptions"/> class by copying the alpha flag and color space
     * of existing options.
     *
     * @param imageOptions The image options object to copy initial parameters from.
     */
    protected ImageOptions(ImageOptions imageOptions) {
        // The copy constructor takes only the alpha flag and the color space. The color space is
        // shared by reference, and compression, compression options and metadata start null.
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }

        this.alpha = imageOptions.alpha;
        this.colorSpace = imageOptions.colorSpace;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    public PaletteAccess getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(PaletteAccess colorSpace) {
        this.colorSpace = colorSpace;
    }

    public ResolutionSetting getCompressionOptions() {
        return compressionOptions;
    }

    public void setCompressionOptions(ResolutionSetting compressionOptions) {
        this.compressionOptions = compressionOptions;
    }

    public BoxStyle getMetadata() {
        return metadata;
    }

    public void setMetadata(BoxStyle metadata) {
        this.metadata = metadata;
    }
}
