/*
 * Shared base for records whose body is two 16-bit values followed by bitmap data held in a
 * BmpImage; subclasses supply only the record type. The values come either from a CacheKey or from
 * parsing, and play turns the image into a TexturePaintBrush stored in the graphics object table.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.CacheKey;
import com.aspose.python.barcode.internal.bitmap2.TexturePaintBrush;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.Record;

import java.io.IOException;

public abstract class PayloadRecord extends Record {
    short first;
    short second;
    BmpImage payload;

    PayloadRecord() {
    }

    PayloadRecord(CacheKey cacheKey) {
        first = cacheKey.getMajor();
        second = cacheKey.getMinor();
        payload = cacheKey.getPayload();
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int totalRecordSize) throws BarcodeRuntimeException, IOException {
        first = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
        second = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
        payload = new BmpImage();
        // startIndex has already moved past the two shorts, so the image length is totalRecordSize
        // minus that advanced index; a start of 0 and a total of 100 give 96 bytes.
        payload.setRawData(data, startIndex, totalRecordSize - startIndex, false);
    }

    @Override
    public int getFlags() {
        // 4 bytes for the two shorts plus the image bytes, matching what writeTo writes.
        return 4 + payload.getByteCount();
    }

    @Override
    public int writeTo(byte[] data, int startIndex) {
        ByteUtils.writeShort(data, startIndex, first);
        startIndex += 2;
        ByteUtils.writeShort(data, startIndex, second);
        startIndex += 2;
        // copyDataTo returns the index after the image bytes, and that index is this method's
        // result.
        startIndex = payload.copyDataTo(data, startIndex);
        return startIndex;
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        g.addSlot(new TexturePaintBrush(payload.getImage()));
        super.play(g, metafile, objectIndex);
    }

    public short getFirst() {
        return first;
    }

    public short getSecond() {
        return second;
    }

    public BmpImage getPayload() {
        return payload;
    }
}
