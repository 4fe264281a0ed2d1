package com.aspose.python.pdf.internal.gif2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;
import com.aspose.python.pdf.internal.imaging.internal.streams.ShortWriter;

/**
 * Contains plain text data to be rendered.
 */
public class PlainTextExtension extends GifExtension {
    //region Constants
    /**
     * Plain text extension label {@code 0x01}.
     */
    public static final byte PLAIN_TEXT_LABEL = 0x01;

    /**
     * 12 bytes, made up of the four grid values at 2 bytes each followed by four single bytes, in
     * the order writeTo writes them.
     */
    public static final byte BLOCK_SIZE = (byte) 0x0c;

    /**
     * Default color index.
     */
    public static final byte DEFAULT_COLOR_INDEX = (byte) 15;

    /**
     * X position of text grid in pixels
     */
    private int gridLeft;

    /** Y position of text grid in pixels  */
    private int gridTop;

    /** Width of the text grid in pixels  */
    private int gridWidth;

    /** Height of the text grid in pixels  */
    private int gridHeight;

    /**Width of a grid cell in pixels */
    private byte cellWidth;

    /** Height of a grid cell in pixels*/
    private byte cellHeight;

    /**Foreground color for text in the Graphic Rendering Area*/
    private byte foregroundColor;
    /** Background color for the Graphic Rendering Area*/
    private byte backgroundColor;

    /** Text data */
    private byte[] text;

    //endregion
    /**
     * Initializes a new instance of the <see cref="PlainTextExtension"/> class.
     */
    public PlainTextExtension() {
        // The default text is a single space, because setText rejects empty data.
        this.text = new byte[]{' '};
    }

    /**
     * Initializes a new instance of the <see cref="PlainTextExtension"/> class.
     * @param gridLeft Grid left position.
     * @param gridTop Grid top position.
     * @param gridWidth Grid width.
     * @param gridHeight Grid height.
     * @param cellWidth Cell width.
     * @param cellHeight The cell height.
     * @param foregroundColor The foreground color.
     * @param backgroundColor The background color.
     * @param data Plain text data.
     */
    public PlainTextExtension(int gridLeft, int gridTop, int gridWidth, int gridHeight, byte cellWidth, byte cellHeight, byte foregroundColor, byte backgroundColor, byte[] data) {
        this.gridLeft = gridLeft;
        this.gridTop = gridTop;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        // The constructor stores all values as given. It skips the null and empty checks of
        // setText and does not mark the block modified.
        this.text = data;
    }

    /**
     * Gets the index of foreground color inside the color table of the GIF
     * file (zero based).
     */
    public byte getForegroundColor() {
        return this.foregroundColor;
    }

    public void setForegroundColor(byte value) {
        // Bytes are compared unsigned, and the block is marked modified only when the value
        // actually changes. The same rule applies to the other byte setters.
        if ((this.foregroundColor & 0xFF) != (value & 0xFF)) {
            this.foregroundColor = value;
            this.setModified(true);
        }
    }

    /**
     * Gets the index of background color inside the color table of the GIF file
     * (zero based).
     */
    public byte getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(byte value) {
        if ((this.backgroundColor & 0xFF) != (value & 0xFF)) {
            this.backgroundColor = value;
            this.setModified(true);
        }
    }

    /**
     * Gets the width of a grid cell in pixels.
     */
    public byte getCellWidth() {
        return this.cellWidth;
    }

    public void setCellWidth(byte value) {
        if ((this.cellWidth & 0xFF) != (value & 0xFF)) {
            this.cellWidth = value;
            this.setModified(true);
        }
    }

    /**
     * Gets the height of a grid cell in pixels.
     */
    public byte getCellHeight() {
        return this.cellHeight;
    }

    public void setCellHeight(byte value) {
        if ((this.cellHeight & 0xFF) != (value & 0xFF)) {
            this.cellHeight = value;
            this.setModified(true);
        }
    }

    /**
     * Gets the horizontal position of text grid in pixels, relative to the Left
     * Logical Screen Descriptor position.
     */
    public int getGridLeft() {
        return this.gridLeft;
    }

    public void setGridLeft(int value) {
        // The block is marked modified only on a real change. The other grid setters follow the
        // same rule.
        if (this.gridLeft != value) {
            this.gridLeft = value;
            this.setModified(true);
        }
    }

    /**
     * Gets the vertical position of text grid in pixels, relative to the Top
     * Logical Screen Descriptor position.
     */
    public int getGridTop() {
        return this.gridTop;
    }

    public void setGridTop(int value) {
        if (this.gridTop != value) {
            this.gridTop = value;
            this.setModified(true);
        }
    }

    /**
     * Gets the width of text grid in pixels.
     */
    public int getGridWidth() {
        return this.gridWidth;
    }

    public void setGridWidth(int value) {
        if (this.gridWidth != value) {
            this.gridWidth = value;
            this.setModified(true);
        }
    }

    /**
     * Gets the height of text grid in pixels.
     */
    public int getGridHeight() {
        return this.gridHeight;
    }

    public void setGridHeight(int value) {
        if (this.gridHeight != value) {
            this.gridHeight = value;
            this.setModified(true);
        }
    }

    /**
     * Gets text data.
     */
    public byte[] getText() {
        return this.text;
    }

    public void setText(byte[] value) {
        // Null and zero-length text are both rejected, because at least one data byte must be
        // written.
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (value.length < 1) {
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
        }

        // This compares references only. The same array passed again is not marked modified even
        // if its contents changed.
        if (value != this.text) {
            this.text = value;
            this.setModified(true);
        }
    }

    /**
     * Saves this instance to stream.
     * @param stream The stream used to save the data to.
     */
    @Override
    public void writeTo(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // 0x21 is the GIF extension introducer, and the plain text label follows it.
        stream.writeByte((byte) 0x21);
        stream.writeByte(PLAIN_TEXT_LABEL);
        stream.writeByte(BLOCK_SIZE);
        ShortWriter writer = new ShortWriter(stream);
        // The order is left, top, width, height and must match the fixed 12-byte block declared
        // above.
        writer.writeShort(this.gridLeft);
        writer.writeShort(this.gridTop);
        writer.writeShort(this.gridWidth);
        writer.writeShort(this.gridHeight);
        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundColor);
        stream.writeByte(this.backgroundColor);
        // The text goes out as data sub-blocks through the default writer kind 0.
        GifBlockFactory.createBlock(0).writeBytes(this.text, stream);
    }
}
