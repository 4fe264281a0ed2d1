package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;

/**
 * Options of a PSD file to create or save: colour mode, bits per channel, number of channels, the
 * version, the compression of the image data and the image resources. A new file is RGB with 8 bits
 * in 4 channels, version 1 (PSD; 2 is PSB), RLE-compressed.
 */
public class PsdSaveOptions extends ImageOptionsBase {
    private short colorMode = 3;
    private short bitsPerChannel = 8;
    private short channels = 4;
    private int version = 1;
    private short compressionType = 1;
    private LayoutRecord[] imageResources;
    private boolean removeThumbnail;
    private boolean includeLayers;

    public PsdSaveOptions() {
    }

    public PsdSaveOptions(PsdSaveOptions options) {
        super(options);
        this.colorMode = options.colorMode;
        this.bitsPerChannel = options.bitsPerChannel;
        this.channels = options.channels;
        this.version = options.version;
        this.compressionType = options.compressionType;
        this.imageResources = options.imageResources;
        this.removeThumbnail = options.removeThumbnail;
        this.includeLayers = options.includeLayers;
    }

    /**
     * The colour mode (0 bitmap, 1 grayscale, 2 indexed, 3 RGB, 4 CMYK, 7 multichannel, 8 duotone,
     * 9 Lab).
     */
    public short getColorMode() {
        return colorMode;
    }

    public void setColorMode(short value) {
        colorMode = value;
    }

    public short getBitsPerChannel() {
        return bitsPerChannel;
    }

    public void setBitsPerChannel(short value) {
        bitsPerChannel = value;
    }

    public short getChannels() {
        return channels;
    }

    public void setChannels(short value) {
        channels = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    /**
     * The compression of the image data: 0 raw, 1 RLE.
     */
    public short getCompressionType() {
        return compressionType;
    }

    public void setCompressionType(short value) {
        compressionType = value;
    }

    public LayoutRecord[] getImageResources() {
        return imageResources;
    }

    public void setImageResources(LayoutRecord[] value) {
        imageResources = value;
    }

    /**
     * Whether saving drops the thumbnail resource from the source PSD image.
     */
    public boolean shouldRemoveThumbnail() {
        return removeThumbnail;
    }

    public void setRemoveThumbnail(boolean value) {
        removeThumbnail = value;
    }

    /**
     * Whether the layers of a PSD source are rendered into the merged image data (otherwise its
     * flattened pixels are written).
     */
    public boolean shouldIncludeLayers() {
        return includeLayers;
    }

    public void setIncludeLayers(boolean value) {
        includeLayers = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new PsdSaveOptions(this);
    }
}
