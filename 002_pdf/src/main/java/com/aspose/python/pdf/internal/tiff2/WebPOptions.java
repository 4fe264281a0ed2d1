package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * Options of a WebP image (format 2048): the quality of lossy coding, and the values a loaded
 * file keeps for saving it again - the VP8X flags byte, the length and bytes of the metadata
 * chunk, and the animation parameters (32-bit duration value and 16-bit blend flags).
 */
public class WebPOptions extends ImageOptionsBase {
    private byte flags;
    private float quality;
    private int readSize;
    private byte[] chunkData;
    private long frameDuration;
    private short blendFlags;

    public WebPOptions() {
    }

    public WebPOptions(WebPOptions options) {
        super(options);
        this.flags = options.flags;
        this.quality = options.quality;
        this.readSize = options.readSize;
        this.chunkData = options.chunkData;
        this.frameDuration = options.frameDuration;
        this.blendFlags = options.blendFlags;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte value) {
        flags = value;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float value) {
        quality = value;
    }

    public int getReadSize() {
        return readSize;
    }

    public void setReadSize(int value) {
        readSize = value;
    }

    public byte[] getChunkData() {
        return chunkData;
    }

    public void setChunkData(byte[] value) {
        chunkData = value;
    }

    public long getFrameDuration() {
        return frameDuration;
    }

    public void setFrameDuration(long value) {
        frameDuration = value;
    }

    public short getBlendFlags() {
        return blendFlags;
    }

    /**
     * Keeps the low 16 bits.
     */
    public void setBlendFlags(int value) {
        blendFlags = (short) value;
    }

    @Override
    protected Object memberwiseClone() {
        return new WebPOptions(this);
    }
}
