/*
 * Reads a 32-bit flags value, a rectangle of four 32-bit edges, a 16-bit status word packing six
 * small fields, and a trailing 32-bit value that is discarded. Writing emits the same sequence,
 * building the status word from the fields and writing a zero in place of the trailing value.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.Logger;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class FlagsRecord extends XmlElementBase {
    /**
     * Holds four signed 32-bit edges, read in left, top, right, bottom order. Each read also logs
     * the four values through the shared Logger.
     */
    public static class Rectangle2 extends XmlElementBase {
        private int left;

        public int getLeft() {
            return left;
        }

        public void setLeft(int value) {
            this.left = value;
        }

        private int top;

        public int getTop() {
            return top;
        }

        public void setTop(int value) {
            this.top = value;
        }

        private int right;

        public int getRight() {
            return right;
        }

        public void setRight(int value) {
            this.right = value;
        }

        private int bottom;

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int value) {
            this.bottom = value;
        }

        @Override
        protected void writeContent(com.aspose.python.pdf.internal.ms.System.IO.BinaryReader streamReader) {
            setLeft(streamReader.readInt32());
            setTop(streamReader.readInt32());
            setRight(streamReader.readInt32());
            setBottom(streamReader.readInt32());

            // This runs on every read, so each rectangle read produces one info line.
            Logger.getInstance().info(StringHelper.format("Left: {0}, Top: {1}, Right: {2}, Bottom: {3}", getLeft(), getTop(), getRight(), getBottom()));
        }

        @Override
        protected void writeContent(com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter streamWriter) {
            streamWriter.writeInt32(getLeft());
            streamWriter.writeInt32(getTop());
            streamWriter.writeInt32(getRight());
            streamWriter.writeInt32(getBottom());
        }
    }

    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    private Rectangle2 rectangle = new Rectangle2();

    public Rectangle2 getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle2 value) {
        this.rectangle = value;
    }

    private short shape;

    public short getShape() {
        return shape;
    }

    public void setShape(short value) {
        this.shape = value;
    }

    private short style;

    public short getStyle() {
        return style;
    }

    public void setStyle(short value) {
        this.style = value;
    }

    private short index;

    public short getIndex() {
        return index;
    }

    public void setIndex(short value) {
        this.index = value;
    }

    private short spacing;

    public short getSpacing() {
        return spacing;
    }

    public void setSpacing(short value) {
        this.spacing = value;
    }

    private boolean locked;

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    @Override
    protected void writeContent(com.aspose.python.pdf.internal.ms.System.IO.BinaryReader streamReader) {
        setFlags(streamReader.readInt32());
        getRectangle().write(streamReader);
        // Bit-packed shape, style, index, spacing, locked and visible values
        int status = BitConverter.readUInt16(streamReader);
        // Bits 0 and 13 are ignored. Shape takes bits 1-2, style bits 3-4, index bits 5-8, spacing
        // bits 9-12, locked bit 14 and visible bit 15. Example: 0xC00A gives shape 1, style 1,
        // index 0, spacing 0, locked true and visible true.
        setShape((short) (status >> 1 & 0b11));
        setStyle((short) (status >> 3 & 0b11));
        setIndex((short) (status >> 5 & 0b1111));
        setSpacing((short) (status >> 9 & 0b1111));
        setLocked((status >> 14 & 1) == 1);
        setVisible((status >> 15 & 1) == 1);

        // Trailing value is read and discarded
        streamReader.readInt32();
    }

    @Override
    protected void writeContent(com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter streamWriter) {
        streamWriter.writeInt32(getFlags());
        getRectangle().write(streamWriter);
        int status = 0;
        // Fields are shifted without masking, so shape and style must be in 0..3, and index and
        // spacing in 0..15, to keep the layout the reader expects. Bits 0 and 13 stay zero.
        status |= (getShape() << 1) | (getStyle() << 3) |
                (getIndex() << 5) | (getSpacing() << 9) | ((isLocked() ? 1 : 0) << 14) |
                ((isVisible() ? 1 : 0) << 15);
        BitConverter.write(streamWriter, status);
        // Zero takes the place of the trailing value the reader skips, so whatever was read there
        // is not kept.
        BitConverter.write(streamWriter, 0L);
    }
}
