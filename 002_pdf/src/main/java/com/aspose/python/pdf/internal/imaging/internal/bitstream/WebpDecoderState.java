package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.imaging.internal.collections.BitVector;

/**
 * Decoder state container.
 */
public class WebpDecoderState {
    private boolean hasIcc;
    private boolean hasXmp;
    private boolean hasExif;
    private boolean hasAlpha;
    private boolean hasAnimation;
    private boolean hasFragment;
    private int width;
    private int height;
    private int loopCount;
    private int compressionMethod;
    int filterMethod;
    private int preprocessing;
    private long chunkOffset;
    private int chunkLength;
    private int frameLeft;
    private int frameTop;
    private int frameDuration;
    private short blendFlags;
    private int skipBefore;
    private int skipAfter;
    private int skipAmount;
    private int readSize;
    /**
     * The chunk data.
     */
    private byte[] chunkData;
    private float quality;


    /**
     * Gets a value indicating whether the image data is stored in a VP8L chunk.
     *
     * @return a value indicating whether the image data is stored in a VP8L chunk
     */
    public boolean getHasIcc() {
        return hasIcc;
    }


    /**
     * Sets a value indicating whether the image data is stored in a VP8L chunk.
     *
     * @param value a value indicating whether the image data is stored in a VP8L chunk
     */
    public void setHasIcc(boolean value) {
        hasIcc = value;
    }


    /**
     * Gets a value indicating whether the chunk data is written after the extended header.
     *
     * @return <c>true</c> if the chunk data is written; otherwise, <c>false</c>.
     */
    public boolean getHasXmp() {
        return hasXmp;
    }


    /**
     * Sets a value indicating whether the chunk data is written after the extended header.
     *
     * @param value <c>true</c> if the chunk data is written; otherwise, <c>false</c>.
     */
    public void setHasXmp(boolean value) {
        hasXmp = value;
    }


    /**
     * Gets a value indicating whether an alpha chunk has been read.
     */
    public boolean getHasExif() {
        return hasExif;
    }


    /**
     * Sets a value indicating whether an alpha chunk has been read.
     */
    void setHasExif(boolean value) {
        hasExif = value;
    }


    /**
     * Gets the flag stored in bit 3 of the extended header flags.
     */
    boolean getHasAlpha() {
        return hasAlpha;
    }


    /**
     * Sets the flag stored in bit 3 of the extended header flags.
     */
    void setHasAlpha(boolean value) {
        hasAlpha = value;
    }


    /**
     * Gets the flag stored in bit 2 of the extended header flags.
     */
    boolean getHasAnimation() {
        return hasAnimation;
    }


    /**
     * Sets the flag stored in bit 2 of the extended header flags.
     */
    void setHasAnimation(boolean value) {
        hasAnimation = value;
    }


    /**
     * Gets a value indicating whether this instance has fragmented animation data
     */
    public boolean getHasFragment() {
        return hasFragment;
    }


    /**
     * Sets a value indicating whether this instance has fragmented animation data
     */
    public void setHasFragment(boolean value) {
        hasFragment = value;
    }


    /**
     * Gets the width.
     *
     * @return the width
     */
    public int getWidth() {
        return width;
    }


    /**
     * Sets the width.
     *
     * @param value the width
     */
    public void setWidth(int value) {
        width = value;
    }


    /**
     * Gets the height.
     *
     * @return the height
     */
    public int getHeight() {
        return height;
    }


    /**
     * Sets the height.
     */
    public void setHeight(int value) {
        height = value;
    }


    /**
     * Gets the current chunk type.
     *
     * @return the chunk type
     */
    int getLoopCount() {
        return loopCount;
    }


    /**
     * Sets the current chunk type.
     *
     * @param value the chunk type
     */
    public void setLoopCount(int value) {
        loopCount = value;
    }


    /**
     * Gets the compression method.
     *
     * @return the compression method
     */
    int getCompressionMethod() {
        return compressionMethod;
    }


    /**
     * Gets the filter method.
     *
     * @return the filter method
     */
    public int getFilterMethod() {
        return filterMethod;
    }


    /**
     * Gets the preprocessing.
     *
     * @return the preprocessing
     */
    public int getPreprocessing() {
        return preprocessing;
    }


    /**
     * Gets the size value read from the RIFF header.
     *
     * @return the size value read from the RIFF header
     */
    long getChunkOffset() {
        return chunkOffset;
    }


    /**
     * Sets the size value read from the RIFF header.
     *
     * @param value the size value read from the RIFF header
     */
    void setChunkOffset(long value) {
        this.chunkOffset = value;
    }


    /**
     * Gets the length of the chunk.
     *
     * @return the length of the chunk
     */
    int getChunkLength() {
        return chunkLength;
    }


    /**
     * Sets the length of the chunk.
     *
     * @param value the length of the chunk
     */
    void setChunkLength(int value) {
        this.chunkLength = value;
    }


    /**
     * Gets the padded length of the alpha chunk.
     */
    int getFrameLeft() {
        return frameLeft;
    }


    /**
     * Sets the padded length of the alpha chunk.
     *
     * @param value the padded length of the alpha chunk
     */
    void setFrameLeft(int value) {
        this.frameLeft = value;
    }


    /**
     * Gets the length of the animation parameters chunk.
     */
    int getFrameTop() {
        return frameTop;
    }


    /**
     * Sets the length of the animation parameters chunk.
     *
     * @param value the length of the animation parameters chunk
     */
    void setFrameTop(int value) {
        this.frameTop = value;
    }


    /**
     * Gets the 32-bit value read from the animation parameters chunk.
     */
    public int getFrameDuration() {
        return frameDuration;
    }


    /**
     * Sets the 32-bit value read from the animation parameters chunk.
     *
     * @param value the value
     */
    public void setFrameDuration(int value) {
        this.frameDuration = value;
    }


    /**
     * Gets the 16-bit value read from the animation parameters chunk.
     *
     * @return the value
     */
    public short getBlendFlags() {
        return blendFlags;
    }


    /**
     * Sets the 16-bit value read from the animation parameters chunk.
     *
     * @param value the value
     */
    public void setBlendFlags(short value) {
        this.blendFlags = value;
    }


    /**
     * Gets the length of the frame header chunk.
     */
    int getSkipBefore() {
        return skipBefore;
    }


    /**
     * Sets the length of the frame header chunk.
     *
     * @param value the length of the frame header chunk
     */
    void setSkipBefore(int value) {
        this.skipBefore = value;
    }


    /**
     * Gets the length of the last skipped chunk body.
     */
    int getSkipAfter() {
        return skipAfter;
    }


    /**
     * Sets the length of the last skipped chunk body.
     *
     * @param value the length of the skipped chunk body
     */
    void setSkipAfter(int value) {
        this.skipAfter = value;
    }


    /**
     * Gets the length of the last skipped chunk payload.
     */
    public final int getSkipAmount() {
        return this.skipAmount;
    }


    /**
     * Sets the length of the last skipped chunk payload.
     *
     * @param value the length of the skipped chunk payload
     */
    public final void setSkipAmount(int value) {
        this.skipAmount = value;
    }


    /**
     * Gets the size of the chunk data.
     *
     * @return the size of the chunk data
     */
    public final int getReadSize() {
        return this.readSize;
    }


    /**
     * Sets the size of the chunk data.
     */
    public final void setReadSize(int value) {
        this.readSize = value;
    }


    /**
     * Gets the chunk data.
     *
     * @return the chunk data
     */
    public final byte[] getChunkData() {
        return this.chunkData;
    }


    /**
     * Sets the chunk data.
     */
    public final void setChunkData(byte[] value) {
        this.chunkData = value;
    }


    /**
     * Packs the vp8x flags.
     *
     * @return packed flags.
     */
    public byte packVp8xFlags() {
        boolean[] res = new boolean[8];
        res[0] = false;
        res[1] = hasFragment;
        res[2] = hasAnimation;
        res[3] = hasAlpha;
        res[4] = hasExif;
        res[5] = hasXmp;
        res[6] = false;
        res[7] = false;
        return ByteConverter.packBitsToByte(res)[0];
    }


    /**
     * Unpacks the flags from vp8x.
     *
     * @param aFlags the flags.
     */
    public void unpackVp8xFlags(byte aFlags) {
        BitVector bf = new BitVector(new byte[]{aFlags});
        hasXmp = bf.get(5);
        hasAlpha = bf.get(3);
        hasAnimation = bf.get(2);
        hasFragment = bf.get(1);
    }


    /**
     * Packs the bitfields.
     *
     * @return packed bits.
     */
    byte packBitfields() {
        boolean[] blockData = new boolean[8];
        BitVector bf = new BitVector(new int[]{this.compressionMethod});
        blockData[5] = bf.get(0);
        blockData[4] = bf.get(1);

        bf = new BitVector(new int[]{this.filterMethod});
        blockData[3] = bf.get(0);
        blockData[2] = bf.get(1);

        bf = new BitVector(new int[]{preprocessing});
        blockData[1] = bf.get(0);
        blockData[0] = bf.get(1);

        return ByteConverter.packBitsToByte(blockData)[0];
    }


    /**
     * Unpacks the bitfields.
     *
     * @param aFlags flags.
     */
    void unpackBitfields(byte aFlags) {
        filterMethod = (aFlags & 0xff) >> 2 & 0x3;
        preprocessing = aFlags & 0xff & 0x3;
    }


    /**
     * Gets the quality.
     *
     * @return the quality
     */
    public float getQuality() {
        return quality;
    }


    /**
     * Sets the quality.
     *
     * @param value the quality
     */
    public void setQuality(float value) {
        quality = value;
    }


    /**
     * Gets the clamped quality.
     *
     * @param isLossless if set to <c>true</c> [is lossless].
     * @return clamped quality.
     */
    public final float getClampedQuality(boolean isLossless) {
        if (isLossless) {
            return this.quality > 0 && this.quality <= 100 ? this.quality : 80;
        }

        return this.quality > 0 && this.quality <= 80 ? this.quality : 80;
    }
}
