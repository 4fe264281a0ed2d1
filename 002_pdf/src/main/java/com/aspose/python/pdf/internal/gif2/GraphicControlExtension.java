package com.aspose.python.pdf.internal.gif2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * The GIF89a graphic control extension: the disposal method, user input and transparency flags
 * (the packed byte), the delay before the next frame in hundredths of a second, and the
 * transparent color index. It applies to the frame that follows it.
 */
public class GraphicControlExtension implements GifBlock {
    private static final int TRANSPARENCY_FLAG = 0x01;
    private static final int USER_INPUT_FLAG = 0x02;
    private static final int DISPOSAL_SHIFT = 2;
    private static final int DISPOSAL_MASK = 0x07;

    private byte packed;
    private int delayTime;
    private byte transparentColorIndex;

    /** No disposal, no delay, no transparency. */
    public GraphicControlExtension() {
        this((byte) 0, 0, (byte) 0);
    }

    public GraphicControlExtension(byte packed, int delayTime, byte transparentColorIndex) {
        this.packed = packed;
        this.delayTime = delayTime & 0xFFFF;
        this.transparentColorIndex = transparentColorIndex;
    }

    /** A control block with the given transparency and user input flags and delay, no disposal. */
    public static GraphicControlExtension create(boolean hasTransparentColor, boolean userInput, int delayTime) {
        int flags = (hasTransparentColor ? TRANSPARENCY_FLAG : 0) | (userInput ? USER_INPUT_FLAG : 0);
        return new GraphicControlExtension((byte) flags, delayTime, (byte) 0);
    }

    /** Takes the flags, delay and transparent colour index of another control block. */
    public void setFrom(GraphicControlExtension other) {
        packed = other.packed;
        delayTime = other.delayTime;
        transparentColorIndex = other.transparentColorIndex;
    }

    /** The delay in hundredths of a second, an unsigned 16-bit value. */
    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int value) {
        delayTime = value & 0xFFFF;
    }

    /** The frame's display time as the block stores it: the delay, in hundredths of a second. */
    public int getFrameTime() {
        return getDelayTime();
    }

    public void setFrameTime(int value) {
        setDelayTime(value);
    }

    /** The disposal method: 0 none, 1 keep, 2 restore to background, 3 restore to previous. */
    public int getDisposal() {
        return (packed >> DISPOSAL_SHIFT) & DISPOSAL_MASK;
    }

    public void setDisposal(int value) {
        packed = (byte) ((packed & ~(DISPOSAL_MASK << DISPOSAL_SHIFT)) | ((value & DISPOSAL_MASK) << DISPOSAL_SHIFT));
    }

    public boolean hasTransparentColor() {
        return (packed & TRANSPARENCY_FLAG) != 0;
    }

    public void setHasTransparentColor(boolean value) {
        packed = (byte) (value ? packed | TRANSPARENCY_FLAG : packed & ~TRANSPARENCY_FLAG);
    }

    public boolean isUserInput() {
        return (packed & USER_INPUT_FLAG) != 0;
    }

    public byte getTransparentColorIndex() {
        return transparentColorIndex;
    }

    public void setTransparentColorIndex(byte value) {
        transparentColorIndex = value;
    }

    /** Introducer 0x21, label 0xF9, block size 4, packed byte, delay (little-endian), index, 0. */
    @Override
    public void writeTo(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        stream.write(new byte[] {0x21, (byte) 0xF9, 4, packed, (byte) delayTime, (byte) (delayTime >> 8),
                transparentColorIndex, 0}, 0, 8);
    }
}
