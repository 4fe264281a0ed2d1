/*
 * Holds the fields of a GIF plain text extension (label 1): text grid position and size, character
 * cell size, foreground and background color indices, and the text bytes. PlainTextParser builds
 * it from a 15-byte header plus sub-blocks, and write emits that same layout. Each setter marks
 * the block modified only when the new value differs from the stored one.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifblocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.gifcore.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class TrailerBlock extends GifBlock {
    public static final byte BLOCK_LABEL = ((byte) 0x01);
    /**
     * Data bytes after the size byte: four 2-byte values and four single bytes, 8 + 4 = 12.
     */
    public static final byte BLOCK_SIZE = 12;
    /**
     * Header length read by PlainTextParser: introducer, label, size byte and the 12 data bytes, 3
     * + 12 = 15.
     */
    public static final byte DATA_SIZE = 15;
    private int left;
    private int top;
    private int width;
    private int height;
    private byte cellWidth;
    private byte cellHeight;
    private byte foregroundColor;
    private byte backgroundColor;
    /**
     * Defaults to one space byte, so a block built with the no-argument constructor still meets
     * setText's at-least-one-byte rule.
     */
    private byte[] text = {' '};

    public TrailerBlock() {
    }

    /**
     * Unlike setText, this constructor stores text without null or length checks.
     */
    public TrailerBlock(int left, int top, int width, int height, byte cellWidth, byte cellHeight, byte foregroundColor, byte backgroundColor, byte[] text) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.text = text;
    }

    public byte getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(byte value) {
        if (this.foregroundColor != value) {
            this.foregroundColor = value;
            setModified(true);
        }
    }

    public byte getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(byte value) {
        if (this.backgroundColor != value) {
            this.backgroundColor = value;
            setModified(true);
        }
    }

    public byte getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(byte value) {
        if (this.cellWidth != value) {
            this.cellWidth = value;
            setModified(true);
        }
    }

    public byte getCellHeight() {
        return cellHeight;
    }

    public void setCellHeight(byte value) {
        if (this.cellHeight != value) {
            this.cellHeight = value;
            setModified(true);
        }
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        // Old and new values are compared after TypeChecks.toUnsigned conversion, not directly;
        // setTop, setWidth and setHeight use the same comparison.
        if (TypeChecks.toUnsigned(this.left, 8) != TypeChecks.toUnsigned(value, 8)) {
            this.left = value;
            setModified(true);
        }
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        if (TypeChecks.toUnsigned(this.top, 8) != TypeChecks.toUnsigned(value, 8)) {
            this.top = value;
            setModified(true);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        if (TypeChecks.toUnsigned(this.width, 8) != TypeChecks.toUnsigned(value, 8)) {
            this.width = value;
            setModified(true);
        }
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        if (TypeChecks.toUnsigned(this.height, 8) != TypeChecks.toUnsigned(value, 8)) {
            this.height = value;
            setModified(true);
        }
    }

    public byte[] getText() {
        return text;
    }

    public void setText(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length < 1) {
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
        }

        // Reference comparison: the same array edited in place is not reported as modified.
        if (value != this.text) {
            this.text = value;
            setModified(true);
        }
    }

    @Override
    public void write(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 33);
        stream.writeByte(BLOCK_LABEL);
        stream.writeByte(BLOCK_SIZE);
        byte[] buffer = new byte[2];
        // Each of the four coordinates contributes only the first two bytes of its converted
        // value, the two-byte fields the parser reads with toUInt16.
        stream.write(ByteConverter.getBytes(this.left), 0, 2);
        stream.write(ByteConverter.getBytes(this.top), 0, 2);
        stream.write(ByteConverter.getBytes(this.width), 0, 2);
        stream.write(ByteConverter.getBytes(this.height), 0, 2);
        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundColor);
        stream.writeByte(this.backgroundColor);
        // The text follows the fixed 15-byte header as data sub-blocks.
        StreamUtils.writeDataBlocks(this.text, stream);
    }
}
