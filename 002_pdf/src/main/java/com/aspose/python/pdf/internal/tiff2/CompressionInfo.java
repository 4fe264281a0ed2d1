package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.jpeg.FrameHeaderParams;
import com.aspose.python.pdf.internal.jpeg.JfifHeader;

/**
 * Options of a JPEG file to create or save: the colour type (0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK,
 * 4 RGB), the compression type (0 baseline, 1 progressive, 2 lossless, 3 JPEG-LS), the quality, the
 * bits per channel, the sampling factors, the JPEG-LS parameters, the colour profiles and the
 * metadata segments (JFIF, EXIF, XMP, comment). A new file is baseline YCbCr, 8 bits, quality 75.
 */
public class CompressionInfo extends ImageOptionsBase {
    private int colorType = 1;
    private int compressionType;
    private int quality = 75;
    private byte bitsPerChannel = 8;
    private int resolutionUnit = 1;
    private boolean preblendAlphaIfPresent;
    private byte[] horizontalSampling;
    private byte[] verticalSampling;
    private int jpegLsAllowedLossyError;
    private int jpegLsInterleaveMode;
    private FrameHeaderParams jpegLsPreset;
    private ColorMap rgbColorProfile;
    private ColorMap cmykColorProfile;
    private JfifHeader jfif;
    private TiffIfd exifData;
    private String comment;

    public CompressionInfo() {
    }

    public CompressionInfo(CompressionInfo options) {
        super(options);
        this.colorType = options.colorType;
        this.compressionType = options.compressionType;
        this.quality = options.quality;
        this.bitsPerChannel = options.bitsPerChannel;
        this.resolutionUnit = options.resolutionUnit;
        this.preblendAlphaIfPresent = options.preblendAlphaIfPresent;
        this.horizontalSampling = options.horizontalSampling;
        this.verticalSampling = options.verticalSampling;
        this.jpegLsAllowedLossyError = options.jpegLsAllowedLossyError;
        this.jpegLsInterleaveMode = options.jpegLsInterleaveMode;
        this.jpegLsPreset = options.jpegLsPreset;
        this.rgbColorProfile = options.rgbColorProfile;
        this.cmykColorProfile = options.cmykColorProfile;
        this.jfif = options.jfif;
        this.exifData = options.exifData;
        this.comment = options.comment;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public int getCompressionType() {
        return compressionType;
    }

    public void setCompressionType(int value) {
        compressionType = value;
    }

    /**
     * The quality, 1 (smallest file) to 100 (best image).
     */
    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        if (value < 1 || value > 100) {
            throw new ArgumentOutOfRangeException("value", "The quality must be between 1 and 100.");
        }

        quality = value;
    }

    /**
     * The quality as the percentage the base quantization tables are scaled by: 5000 / quality
     * below 50, otherwise 200 - 2 * quality (quality 75 scales by 50, quality 100 by 0).
     */
    public int getScaledQuality() {
        return quality < 50 ? 5000 / quality : 200 - quality * 2;
    }

    public byte getBitsPerChannel() {
        return bitsPerChannel;
    }

    public void setBitsPerChannel(byte value) {
        bitsPerChannel = value;
    }

    /**
     * The unit of the resolution written to the EXIF segment (0 none, 1 inch, 2 centimetre).
     */
    public int getResolutionUnit() {
        return resolutionUnit;
    }

    public void setResolutionUnit(int value) {
        resolutionUnit = value;
    }

    /**
     * Whether an image with alpha is blended over white before it is written, as JPEG keeps no alpha.
     */
    public boolean getPreblendAlphaIfPresent() {
        return preblendAlphaIfPresent;
    }

    public void setPreblendAlphaIfPresent(boolean value) {
        preblendAlphaIfPresent = value;
    }

    /**
     * The horizontal sampling factor of each component; null gives 1 for every component.
     */
    public byte[] getHorizontalSampling() {
        return horizontalSampling;
    }

    public void setHorizontalSampling(byte[] value) {
        horizontalSampling = value;
    }

    public byte[] getVerticalSampling() {
        return verticalSampling;
    }

    public void setVerticalSampling(byte[] value) {
        verticalSampling = value;
    }

    public int getJpegLsAllowedLossyError() {
        return jpegLsAllowedLossyError;
    }

    public void setJpegLsAllowedLossyError(int value) {
        jpegLsAllowedLossyError = value;
    }

    public int getJpegLsInterleaveMode() {
        return jpegLsInterleaveMode;
    }

    public void setJpegLsInterleaveMode(int value) {
        jpegLsInterleaveMode = value;
    }

    public FrameHeaderParams getJpegLsPreset() {
        return jpegLsPreset;
    }

    public void setJpegLsPreset(FrameHeaderParams value) {
        jpegLsPreset = value;
    }

    public ColorMap getRgbColorProfile() {
        return rgbColorProfile;
    }

    public void setRgbColorProfile(ColorMap value) {
        rgbColorProfile = value;
    }

    public ColorMap getCmykColorProfile() {
        return cmykColorProfile;
    }

    public void setCmykColorProfile(ColorMap value) {
        cmykColorProfile = value;
    }

    public JfifHeader getJfif() {
        return jfif;
    }

    public void setJfif(JfifHeader value) {
        jfif = value;
    }

    public TiffIfd getExifData() {
        return exifData;
    }

    public void setExifData(TiffIfd value) {
        exifData = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    @Override
    public XmpDocument getXmpData() {
        return xmpData;
    }

    @Override
    public void setXmpData(XmpDocument value) {
        xmpData = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new CompressionInfo(this);
    }
}
