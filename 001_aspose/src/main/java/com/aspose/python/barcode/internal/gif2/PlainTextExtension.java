/*
 * Holds the fields of a GIF plain text extension block and writes them back out in block form.
 * Each setter stores a new value and calls setEnabled(true) only when it differs from the current
 * one, so assigning an unchanged value leaves the enabled state alone. write emits the header
 * bytes, the twelve fixed bytes and then the text as sub-blocks, in the same layout that
 * PlainTextExtensionParser reads at fixed offsets.
 */
package com.aspose.python.barcode.internal.gif2;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.GifBlock;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// <para>a Plain Text Label extension block used to render text characters as graphics.</para>
/// </summary>
public class PlainTextExtension extends GifBlock {
    public final static byte LABEL = 0x01;
    /**
     * Fixed field bytes: four two-byte values plus four single bytes, 4 * 2 + 4 = 12.
     */
    public final static byte BLOCK_SIZE = 0x0C;

    // introducer, label and block size bytes plus the fixed block fields
    public final static byte TOTAL_SIZE = (byte) (NumberUtil.toInt(BLOCK_SIZE, 6) + 3);

    /**
     * write emits only the first two bytes that ByteConverter.intToUShortBytes returns for each of
     * these.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    private byte cellWidth;
    private byte cellHeight;
    private byte foregroundColor;
    private byte backgroundColor;

    /**
     * Starts with one byte, so a block built with the no-argument constructor already meets the
     * one-byte minimum that setText enforces; the full constructor stores its array as given.
     */
    private byte[] text = new byte[] {0x20};

    public PlainTextExtension() {
    }

    public PlainTextExtension(int left, int top, int width, int height, byte cellWidth, byte cellHeight, byte foregroundColor, byte backgroundColor, byte[] text) {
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
        if (NumberUtil.toInt(foregroundColor, 6) != NumberUtil.toInt(value, 6)) {
            foregroundColor = value;
            setEnabled(true);
        }
    }

    public byte getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(byte value) {
        if (NumberUtil.toInt(backgroundColor, 6) != NumberUtil.toInt(value, 6)) {
            backgroundColor = value;
            setEnabled(true);
        }
    }

    public byte getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(byte value) {
        if (NumberUtil.toInt(cellWidth, 6) != NumberUtil.toInt(value, 6)) {
            cellWidth = value;
            setEnabled(true);
        }
    }

    public byte getCellHeight() {
        return cellHeight;
    }

    public void setCellHeight(byte value) {
        if (NumberUtil.toInt(cellHeight, 6) != NumberUtil.toInt(value, 6)) {
            cellHeight = value;
            setEnabled(true);
        }
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        // Change is detected on the NumberUtil.toUShort results, so two ints that map to the same
        // value count as unchanged.
        if (NumberUtil.toUShort(left, 8) != NumberUtil.toUShort(value, 8)) {
            left = value;
            setEnabled(true);
        }
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        if (NumberUtil.toUShort(top, 8) != NumberUtil.toUShort(value, 8)) {
            top = value;
            setEnabled(true);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        if (NumberUtil.toUShort(width, 8) != NumberUtil.toUShort(value, 8)) {
            width = value;
            setEnabled(true);
        }
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        if (NumberUtil.toUShort(height, 8) != NumberUtil.toUShort(value, 8)) {
            height = value;
            setEnabled(true);
        }
    }

    public byte[] getText() {
        return text;
    }

    public void setText(byte[] value) {
        // Null and zero-length arrays are rejected before any state changes.
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length < 1) {
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
        }

        // This is a reference comparison, so passing the same array again does not call
        // setEnabled, even if its contents were edited.
        if (value != text) {
            text = value;
            setEnabled(true);
        }
    }

    @Override
    public void write(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // extension introducer
        stream.writeByte(INTRODUCER);
        stream.writeByte(LABEL);
        stream.writeByte(BLOCK_SIZE);

        // intBuf is never filled; only its length of 2 is used to limit each copy.
        byte[] intBuf = new byte[2];
        stream.write(ByteConverter.intToUShortBytes(left), 0, intBuf.length);
        stream.write(ByteConverter.intToUShortBytes(top), 0, intBuf.length);
        stream.write(ByteConverter.intToUShortBytes(width), 0, intBuf.length);
        stream.write(ByteConverter.intToUShortBytes(height), 0, intBuf.length);

        // Offsets 11 to 14 in the parser: cell width, cell height, foreground and background
        // color, in this order.
        stream.writeByte(cellWidth);
        stream.writeByte(cellHeight);
        stream.writeByte(foregroundColor);
        stream.writeByte(backgroundColor);

        BlockIo.writeBlocks(text, stream);
    }
}
