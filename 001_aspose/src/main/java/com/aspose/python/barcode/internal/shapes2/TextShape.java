package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.bitmap2.BarcodeResult;
import com.aspose.python.barcode.internal.bitmap2.PositionedString;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.Record;
import java.awt.Point;
import java.io.IOException;

/** Record type 1313. Holds text bytes and a position, drawn as text on playback. */
public final class TextShape extends Record {
    /** The text bytes to draw and their position. */
    BarcodeResult text;

    public TextShape() {
    }

    /**
     * Creates a TextShape with the given text.
     *
     * @param text the text bytes and position to draw
     */
    public TextShape(BarcodeResult text) {
        this.text = text;
    }

    /**
     * Reads the text data length, raw character bytes, and text position from the record data.
     *
     * @param data   the buffer containing the serialized record data
     * @param offset the starting offset in the buffer
     * @param size   the record size in bytes
     * @throws BarcodeRuntimeException if the data cannot be read
     * @throws IOException             if an I/O error occurs
     */
    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // The length is read unsigned, so it is 0 to 65535. The bound covers the text padded to an
        // even length plus 4 bytes of position.
        int textLen = ByteUtils.readUnsignedShort(data, offset);
        offset += 2;
        if (textLen < 0 || (long) offset + (textLen + 1) / 2 * 2 + 4 > data.length) {
            throw new BarcodeRuntimeException("MetafileImage broken.");
        }
        this.text = new PositionedString();
        // Exactly textLen bytes are taken; a pad byte after odd-length text is skipped, not kept.
        this.text.setData(BarcodeResult.copyRange(data, offset, textLen));
        // The text bytes are padded to an even length before the position.
        int textOffset = offset + (textLen + 1) / 2 * 2;
        // The position is stored y first, then x 2 bytes later.
        this.text.setOrigin(new Point(ByteUtils.readShort(data, textOffset + 2), ByteUtils.readShort(data, textOffset)));
    }

    /** Returns the record type identifier 0x521. */
    @Override
    public int getType() {
        return 0x521;
    }

    /**
     * Returns the byte size of the text length field, padded text data block, and text position.
     *
     * @return the record data size in bytes
     */
    @Override
    public int getFlags() {
        // A 2-byte length, the padded text and a 4-byte position: 5 text bytes take 2 + 6 + 4 =
        // 12.
        return 6 + (this.text.getData().length + 1) / 2 * 2;
    }

    /**
     * Serialises the text length field, padded character bytes, and text position.
     *
     * @param data   the destination byte array
     * @param offset the starting offset in the array
     * @return the offset immediately after the last byte written
     */
    @Override
    public int writeTo(byte[] data, int offset) {
        // The length is written as a short, so text over 65535 bytes does not read back whole.
        ByteUtils.writeShort(data, offset, (short) this.text.getData().length);
        offset += 2;
        System.arraycopy(this.text.getData(), 0, data, offset, this.text.getData().length);
        int textOffset = offset + this.text.getData().length;
        // An odd end offset is moved up by one so the position starts on an even offset.
        if ((textOffset & 1) != 0) {
            ++textOffset;
        }
        // Written y first to mirror the order writeBytes reads.
        ByteUtils.writePointShortReversed(data, textOffset, this.text.getOrigin());
        return textOffset + 4;
    }

    /**
     * Draws the stored text.
     *
     * @param graph    the graphics context to draw on
     * @param metafile the metafile being played back
     * @param count    the record index
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        graph.drawText(metafile, this.text, 2, 0.0F, 0.0F);
        super.play(graph, metafile, count);
    }
}
