/*
 * Carries JPEG encoding settings on top of ImageOptions: quality and its derived quantization
 * scale, smoothing, subsampling, two BitmapOptions tables, a comment, an ImageFileDirectory and a
 * JfifHeader. Quality and quantScale stay in step because setQuality is the only method that
 * writes quantScale, and it first rejects values outside 1..100. The copy constructor assigns each
 * field directly, so the copy shares the source's table, metadata and header objects.
 */
package com.aspose.python.barcode.internal.tiff3;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.jpeg.JfifHeader;
import com.aspose.python.barcode.internal.metadata.ImageFileDirectory;
import com.aspose.python.barcode.internal.options2.BitmapOptions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptions;

public class JpegOptions extends ImageOptions {
    private int quantScale;
    private int quality;
    private int smoothing = 0;
    private BitmapOptions lumaTable;
    private BitmapOptions chromaTable;
    private int subsampling = 1;
    private String comment;
    private ImageFileDirectory metadata2;
    private JfifHeader colorModel;

    public JpegOptions() {
        // Goes through setQuality rather than the field so quantScale is derived as well; quality
        // 75 gives a scale of 200 - 150 = 50, while skipping the call would leave both at 0.
        setQuality(75);
    }

    public JpegOptions(JpegOptions options) {
        super(options);

        // Both values are copied as they are, without recomputing; they already match because the
        // source could only set them through setQuality.
        this.quality = options.quality;
        this.quantScale = options.quantScale;
        this.smoothing = options.smoothing;
        this.lumaTable = options.lumaTable;
        this.chromaTable = options.chromaTable;
        this.subsampling = options.subsampling;
        this.comment = options.comment;
        this.metadata2 = options.metadata2;
        this.colorModel = options.colorModel;
    }

    public JfifHeader getColorModel() {
        return colorModel;
    }

    public void setColorModel(JfifHeader value) {
        colorModel = value;
    }

    /**
     * Image comment.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    public ImageFileDirectory getMetadata() {
        return metadata2;
    }

    public void setMetadata(ImageFileDirectory value) {
        metadata2 = value;
    }

    /**
     * Gets the smoothing value. Default is 0.
     */
    public int getSmoothing() {
        return smoothing;
    }

    public void setSmoothing(int value) {
        smoothing = value;
    }

    public int getSubsampling() {
        return subsampling;
    }

    public void setSubsampling(int value) {
        subsampling = value;
    }

    /**
     * Gets the quality of the image 1..100.
     */
    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        if (value > 100 || value < 1)
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        quality = value;
        // Recomputed on every set: for example, quality 90 gives 200 - 180 = 20, and quality 10
        // gives 5000 / 10 = 500.
        quantScale = computeQuantScale(quality);
    }

    /**
     * Gets the quantization scale as computed to match quality parameter.
     */
    public int getQuantScale() {
        return quantScale;
    }

    public BitmapOptions getLumaTable() {
        return lumaTable;
    }

    public void setLumaTable(BitmapOptions value) {
        lumaTable = value;
    }

    public BitmapOptions getChromaTable() {
        return chromaTable;
    }

    public void setChromaTable(BitmapOptions value) {
        chromaTable = value;
    }

    // Maps the quality, clamped to 1..100, to a quantization scale.
    private static int computeQuantScale(int quality) {
        // When called from setQuality these clamps never take effect, since that setter has
        // already rejected anything outside 1..100.
        if (quality <= 0) {
            quality = 1;
        }
        if (quality > 100) {
            quality = 100;
        }
        // Below 50 the scale follows 5000 / q with integer division (q = 1 gives 5000, q = 49
        // gives 102); from 50 up it falls linearly, with q = 50 giving 100 and q = 100 giving 0.
        if (quality < 50)
            quality = 5000 / quality;
        else
            quality = 200 - (quality * 2);

        return quality;
    }
}
