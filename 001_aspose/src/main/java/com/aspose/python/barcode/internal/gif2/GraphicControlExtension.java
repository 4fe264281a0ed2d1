/*
 * Holds the graphic control extension placed before a GIF frame: a delay time, a transparent
 * palette index and a packed byte. In that byte, bit 0 is the transparency flag, bit 1 the
 * user-input flag and bits 2 to 4 the disposal method. Each setter changes state only when the
 * value actually differs, and then calls setEnabled(true). The write method serialises all fields
 * in one fixed order.
 */
package com.aspose.python.barcode.internal.gif2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.gif.GifBlock;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class GraphicControlExtension extends GifBlock {
    public static final int VERSION_TAG = 8;

    public static final byte GRAPHIC_CONTROL_LABEL = (byte) 0xF9;

    /**
     * Counts the bytes between this size byte and the terminator: packed fields, delay and
     * transparent index.
     */
    public static final byte BLOCK_SIZE = 4;

    private int delayTime;

    private byte packedFields;

    private byte transparentIndex;

    public GraphicControlExtension() {
    }

    /**
     * Takes the packed byte as given, without range checks.
     */
    public GraphicControlExtension(byte packedFields, int delayTime, byte transparentIndex) {
        this.packedFields = packedFields;
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }


    /**
     * Builds the packed byte through packFlags, so a disposal mode above 7 throws.
     */
    public GraphicControlExtension(int delayTime, boolean transparency, byte transpIndex, boolean userInput, int disposalMode) {
        this.packedFields = packFlags(transparency, userInput, disposalMode);
        this.delayTime = delayTime;
        this.transparentIndex = transpIndex;
    }

    public int getDelayTime() {
        return this.delayTime;
    }

    public void setDelayTime(int value) {
        // Compares as unsigned values and marks the block enabled only on a real change.
        if (NumberUtil.toUnsignedInt(Integer.valueOf(delayTime), 8) != NumberUtil.toUnsignedInt(Integer.valueOf(value), 8)) {
            delayTime = value;
            setEnabled(true);
        }
    }

    public byte getPackedFields() {
        return this.packedFields;
    }

    public void setPackedFields(byte value) {
        if (NumberUtil.toUnsigned(Byte.valueOf(packedFields), 6) != NumberUtil.toUnsigned(Byte.valueOf(value), 6)) {
            packedFields = value;
            setEnabled(true);
        }
    }


    public byte getTransparentIndex() {
        return this.transparentIndex;
    }

    public void setTransparentIndex(byte value) {
        if (NumberUtil.toUnsigned(Byte.valueOf(value), 6) != NumberUtil.toUnsigned(Byte.valueOf(transparentIndex), 6)) {
            transparentIndex = value;
            setEnabled(true);
        }
    }

    public int getDisposalMethod() {
        // Example: packed 0x09 gives (0x09 & 0x1C) >> 2 = 2.
        return (NumberUtil.toUnsigned(packedFields, 6) & 0x1C) >> 2;
    }

    public void setDisposalMethod(int value) {
        final byte disposalMode = (byte) value;
        if (NumberUtil.toUnsigned(disposalMode, 6) > 7)
            throw new ArgumentOutOfRangeException("value", "The value must be between 0 and 7");

        // Clears bits 2 to 4 with 0xE3, then ORs in the method shifted left by two. With packed
        // 0x01 and method 2, the result is 0x01 | 0x08 = 0x09. The value is cast to a byte before
        // the range check.
        final byte cleared = (byte) (NumberUtil.toUnsigned(packedFields, 6) & 0xE3);
        final byte flags = (byte) (NumberUtil.toUnsigned(cleared, 6) | NumberUtil.toUnsigned(NumberUtil.truncate(Integer.valueOf(NumberUtil.toUnsigned(Byte.valueOf(disposalMode), 6) << 2), 9), 6));
        if (NumberUtil.toUnsigned(Byte.valueOf(packedFields), 6) != NumberUtil.toUnsigned(Byte.valueOf(flags), 6)) {
            packedFields = flags;
            setEnabled(true);
        }
    }

    public boolean isUserInput() {
        return (NumberUtil.toUnsigned(packedFields, 6) & 2) > 0;
    }

    public void setUserInput(boolean value) {

        // The mask 0xFD clears only bit 1 and leaves transparency and the disposal bits intact.
        final byte flags = value ? (byte) (NumberUtil.toUnsigned(packedFields, 6) | 2) : (byte) (NumberUtil.toUnsigned(packedFields, 6) & 0xFD);
        if (NumberUtil.toUnsigned(Byte.valueOf(packedFields), 6) != NumberUtil.toUnsigned(Byte.valueOf(flags), 6)) {
            packedFields = flags;
            setEnabled(true);
        }
    }

    public boolean hasTransparency() {
        return (NumberUtil.toUnsigned(packedFields, 6) & 1) > 0;
    }

    public void setTransparency(boolean value) {

        // The mask 0xFE clears only bit 0.
        final byte flags = value ? (byte) (NumberUtil.toUnsigned(packedFields, 6) | 1) : (byte) (NumberUtil.toUnsigned(packedFields, 6) & 0xFE);
        if (NumberUtil.toUnsigned(Byte.valueOf(packedFields), 6) != NumberUtil.toUnsigned(Byte.valueOf(flags), 6)) {
            packedFields = flags;
            setEnabled(true);
        }
    }


    /**
     * Uses the same layout as the setters. For example, transparency on, user input off and method
     * 3 give 1 | (3 << 2) = 0x0D.
     */
    public static byte packFlags(boolean transparency, boolean userInput, int disposalMethod) {
        byte result = 0;
        if (transparency)
            result = 1;

        if (userInput)
            result = (byte) (NumberUtil.toUnsigned(result, 6) | 2);

        byte method = (byte) disposalMethod;
        if (NumberUtil.toUnsigned(method, 6) > 7)
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");

        result = (byte) (NumberUtil.toUnsigned(result, 6) | NumberUtil.toUnsigned(NumberUtil.truncate(Integer.valueOf(NumberUtil.toUnsigned(Byte.valueOf(method), 6) << 2), 9), 6));

        return result;

    }


    @Override
    public void write(ByteStream stream) {
        if (stream == null)
            throw new ArgumentNullException("stream");

        stream.writeByte(INTRODUCER);
        stream.writeByte(GRAPHIC_CONTROL_LABEL);
        stream.writeByte(BLOCK_SIZE);
        stream.writeByte(packedFields);     // flags
        // delay
        byte[] bytes = ByteConverter.intToUShortBytes(delayTime); // 16-bit delay
        stream.write(bytes, 0, bytes.length);
        stream.writeByte(transparentIndex); // transparent color index
        stream.writeByte((byte) 0);     // terminator
    }
}
