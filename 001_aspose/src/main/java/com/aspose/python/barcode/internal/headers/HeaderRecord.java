/*
 * Parses and rebuilds the EMF header record. writeBytes reads the 80-byte fixed part and an
 * optional UTF-16LE description located by a count and an offset. It keeps any bytes before and
 * after the description so that writeTo can lay the record out again in the same order. getFlags
 * reports the payload size writeTo will emit. readFrom seeds the recorder with a clip covering the
 * device size, a copy of the bounds, and device-units-per-millimetre scales.
 */
package com.aspose.python.barcode.internal.headers;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class HeaderRecord extends Chunk {
    public Rectangle bounds;
    public Rectangle frame;
    public int version;
    public int bytes;
    public int recordCount;
    public short handleCount;
    public String description;
    public int paletteEntries;
    public Dimension deviceSize;
    public Dimension millimeterSize;

    byte[] extraBefore = null;
    byte[] extraAfter = null;
    String[] strings = new String[3];

    @Override
    public void writeBytes(byte[] source, int offset, int length) throws BarcodeRuntimeException, IOException {
        // Record start: the payload begins after an 8-byte record header, and the stored
        // description offset is counted from this point.
        int pos = offset - 8;
        // The 80 payload bytes are the fixed fields read below: two 16-byte rectangles, eight
        // 4-byte fields and two 8-byte dimensions.
        if (length < 80) {
            throw new BarcodeRuntimeException("This is not EMF file");
        }
        int end = offset + length;
        // Upper limit of extraBefore, moved down to the description start when a usable
        // description is found.
        int len1 = end;

        bounds = ByteUtils.readRect(source, offset);
        offset += 16;
        frame = ByteUtils.readRect(source, offset);
        offset += 16;

        // " EMF" signature
        int num = ByteUtils.readInt(source, offset);
        offset += 4;
        if (num != 1179469088) {
            throw new BarcodeRuntimeException("This is not EMF file");
        }

        version = ByteUtils.readInt(source, offset);
        offset += 4;
        bytes = ByteUtils.readInt(source, offset);
        offset += 4;
        recordCount = ByteUtils.readInt(source, offset);
        offset += 4;
        handleCount = ByteUtils.readShort(source, offset);
        // handleCount is a 2-byte field followed by 2 reserved bytes, which are skipped here and
        // written back as zero.
        offset += 4;

        // Description length in UTF-16 code units, so it spans twice as many bytes.
        int len = ByteUtils.readInt(source, offset);
        offset += 4;
        int descriptionOffset = ByteUtils.readInt(source, offset);
        offset += 4;

        // When no usable description is found, off2 stays at end, so every byte after the fixed
        // part goes into extraBefore and extraAfter stays null.
        int off2 = end;
        // Decodes only a non-empty description that starts at or after byte 88 of the record and
        // ends inside the payload. E.g. offset 88 with 5 units reads 10 bytes at pos + 88, which
        // leaves nothing before the description and everything after those 10 bytes in extraAfter.
        if (len > 0 && descriptionOffset >= 88 && descriptionOffset + pos + len * 2 <= end) {
            description = new String(source, descriptionOffset + pos, len * 2, "UTF-16LE");
            len1 = descriptionOffset + pos;
            off2 = descriptionOffset + pos + len * 2;
        }

        paletteEntries = ByteUtils.readInt(source, offset);
        offset += 4;
        deviceSize = ByteUtils.readDimension(source, offset);
        offset += 8;
        millimeterSize = ByteUtils.readDimension(source, offset);
        offset += 8;

        if (offset < len1) {
            extraBefore = new byte[len1 - offset];
            System.arraycopy(source, offset, extraBefore, 0, extraBefore.length);
        }

        if (off2 < end) {
            extraAfter = new byte[end - off2];
            System.arraycopy(source, off2, extraAfter, 0, extraAfter.length);
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getFlags() {
        // Fixed 80 bytes, plus the preserved extra bytes, plus two bytes per description code
        // unit.
        return 80 + (extraBefore != null ? extraBefore.length : 0) +
                (description != null ? description.length() * 2 : 0) + (extraAfter != null ? extraAfter.length : 0);
    }

    @Override
    public int writeTo(byte[] source, int offset) {
        ByteUtils.writeRect(source, offset, bounds);
        offset += 16;
        ByteUtils.writeRect(source, offset, frame);
        offset += 16;
        ByteUtils.writeInt(source, offset, 1179469088);
        offset += 4;
        ByteUtils.writeInt(source, offset, version);
        offset += 4;
        ByteUtils.writeInt(source, offset, bytes);
        offset += 4;
        ByteUtils.writeInt(source, offset, recordCount);
        offset += 4;
        ByteUtils.writeShort(source, offset, handleCount);
        offset += 2;
        ByteUtils.writeShort(source, offset, (short) 0);
        offset += 2;

        // This local array shadows the bytes field, whose value was already written above.
        byte[] bytes = null;
        int len2 = 0;
        if (description != null) {
            try {
                bytes = description.getBytes("UTF-16LE");

                // the description follows the fixed header and any extra leading bytes
                len2 = 88 + (extraBefore != null ? extraBefore.length : 0);
            } catch (UnsupportedEncodingException e) {
            }
        }

        ByteUtils.writeInt(source, offset, bytes != null ? description.length() : 0);
        offset += 4;
        ByteUtils.writeInt(source, offset, bytes != null ? len2 : 0);
        offset += 4;

        ByteUtils.writeInt(source, offset, paletteEntries);
        offset += 4;
        ByteUtils.writeDimension(source, offset, deviceSize);
        offset += 8;
        ByteUtils.writeDimension(source, offset, millimeterSize);
        offset += 8;

        if (extraBefore != null) {
            System.arraycopy(extraBefore, 0, source, offset, extraBefore.length);
            offset += extraBefore.length;
        }

        if (description != null) {
            System.arraycopy(bytes, 0, source, offset, bytes.length);
            offset += bytes.length;
        }

        if (extraAfter != null) {
            System.arraycopy(extraAfter, 0, source, offset, extraAfter.length);
            offset += extraAfter.length;
        }

        return offset;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int level) throws BarcodeRuntimeException {
        // Clipping starts as the whole device area; the bounds are cloned so the recorder gets its
        // own rectangle.
        recorder.getState().setClipBounds(new Rectangle(0, 0, deviceSize.width, deviceSize.height));
        recorder.getState().setBoundingBox((Rectangle) bounds.clone());

        // Device units per millimetre; e.g. 1920 over 508 gives about 3.78. getWidth returns a
        // double, so a zero millimetre size yields infinity or NaN instead of throwing.
        recorder.setUnitWidth(deviceSize.getWidth() / millimeterSize.getWidth());
        recorder.setUnitHeight(deviceSize.getHeight() / millimeterSize.getHeight());
        recorder.setPageSize(deviceSize);
        recorder.setDeviceSize(millimeterSize);
    }
}
