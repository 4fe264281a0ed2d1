/*
 * Models a GIF graphic control extension, held as a packed flags byte, a delay time and a
 * transparent color index. Each setter changes a field and calls setModified only when the value
 * actually differs. The transparency, user-input and disposal accessors all read and rewrite bits
 * of the single flags byte, and computeFlags builds that byte from those three parts. write emits
 * the eight-byte layout that GraphicsControlParser checks and reads back into this class.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifblocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.gifcore.GifBlock;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class ExtensionBlock extends GifBlock {
    private int delayTime;
    /**
     * Total bytes of the block as written: introducer, label, data size, flags, two delay bytes,
     * color index and terminator, 1+1+1+1+2+1+1 = 8.
     */
    public static final int BLOCK_SIZE = 8;
    public static final byte LABEL = (byte) 249;
    /**
     * Count of data bytes between the size byte and the terminator: flags, two delay bytes and the
     * color index.
     */
    public static final byte DATA_SIZE = 4;
    private byte flags;
    private byte transparentColorIndex;

    public ExtensionBlock() {
    }

    public ExtensionBlock(byte flags, int delayTime, byte transparentColorIndex) {
        this.flags = flags;
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public ExtensionBlock(int delayTime, boolean hasTransparentColor, byte transparentColorIndex, boolean isUserInputExpected, int disposalMethod) {
        this.flags = computeFlags(hasTransparentColor, isUserInputExpected, disposalMethod);
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int value) {
        // Only the low 16 bits are compared, matching the two bytes write emits; e.g. with delay
        // 5, setting 65541 leaves both the field and the modified state unchanged.
        if (Short.toUnsignedInt((short) this.delayTime) != Short.toUnsignedInt((short) value)) {
            this.delayTime = value;
            setModified(true);
        }
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte value) {
        if (this.flags != value) {
            this.flags = value;
            setModified(true);
        }
    }

    public byte getTransparentColorIndex() {
        return transparentColorIndex;
    }

    public void setTransparentColorIndex(byte value) {
        if (value != this.transparentColorIndex) {
            this.transparentColorIndex = value;
            setModified(true);
        }
    }

    public int getDisposalMethod() {

        // The disposal method sits in bits 2 to 4 (mask 28); e.g. flags 0x09 gives (9 & 28) >> 2 =
        // 2.
        return (Byte.toUnsignedInt(flags) & 0b1110_0) >> 2;
    }

    public void setDisposalMethod(int value) {
        byte dm = (byte) value;
        if (Byte.toUnsignedInt(dm) > 0b111) {
            throw new ArgumentOutOfRangeException("value", "The value must be between 0 and 7");
        }

        // Mask 0xE3 clears bits 2 to 4 and keeps the rest before the new method is shifted in;
        // e.g. flags 0x01 with method 2 becomes 0x01 | 8 = 0x09.
        byte newFlags = (byte) ((flags & (byte) 0b111_00011) | Byte.toUnsignedInt(dm) << 2);
        if (this.flags != newFlags) {
            this.flags = newFlags;
            setModified(true);
        }
    }

    public boolean isUserInputExpected() {
        return (flags & 2) > 0;
    }

    public void setUserInputExpected(boolean value) {
        // Bit 1 is set with OR or cleared with mask 0xFD, leaving the transparency and disposal
        // bits untouched.
        byte newValue = value ? ((byte) (flags | 2)) : ((byte) (flags & 0b11111101));
        if (this.flags != newValue) {
            this.flags = newValue;
            setModified(true);
        }
    }

    public boolean hasTransparentColor() {
        return (flags & 1) > 0;
    }

    public void setHasTransparentColor(boolean value) {
        // Bit 0 is handled the same way, cleared with mask 0xFE.
        byte newValue = value ? (byte) (flags | 1) : (byte) (flags & 0b11111110);
        if (this.flags != newValue) {
            this.flags = newValue;
            setModified(true);
        }
    }

    /**
     * Example: transparent true, no user input and method 3 give 1 | (3 << 2) = 13.
     */
    public static byte computeFlags(boolean hasTransparentColor, boolean isUserInputExpected, int disposalMethod) {
        byte result = 0;


        // 0-bit is has transparent color
        if (hasTransparentColor) {
            result |= 1;
        }

        // 1-bit is is user input expected
        if (isUserInputExpected) {
            result |= (0b10);
        }

        // 4,3,2-bit is disposal method the value can be 0,1,2,3,4,5,6,7
        byte dm = (byte) disposalMethod;
        if (Byte.toUnsignedInt(dm) > 0b111) {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        } else {
            result |= Byte.toUnsignedInt(dm) << 2;
        }

        return result;
    }

    @Override
    public void write(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 33);
        stream.writeByte(LABEL);
        stream.writeByte(DATA_SIZE);
        stream.writeByte(this.flags);
        // Only the first two bytes of the converted delay are written, the same two bytes
        // GraphicsControlParser reads back with toUInt16.
        byte[] buffer = ByteConverter.getBytes(this.delayTime);
        stream.write(buffer, 0, 2);
        stream.writeByte(this.transparentColorIndex);
        // Zero terminator; it sits at offset 7, which the parser checks.
        stream.writeByte((byte) 0);
    }
}
