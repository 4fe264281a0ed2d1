/*
 * Reads width, height, a length, a layout rectangle and a Unicode string whose length argument is
 * that length. It then takes the bytes left in the record as raw data. The stream position is
 * sampled before the first read so that remainder can be computed.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.codec.BinaryHelper;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.TextDataParams;

public class TextDataParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        TextDataParams entry = new TextDataParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        // This must be taken before any read, because moving it later would shrink the consumed
        // count and make the final read run past the record.
        long start = byteStream.getPosition();
        entry.setWidth(reader.readInt32());
        entry.setHeight(reader.readInt32());
        entry.setLength(reader.readInt32());
        entry.setLayout(RectangleFReader.read(reader).copy());
        // For example, if getDataLength returns 80 and 52 bytes were consumed since start, the
        // next statement reads 28 bytes.
        entry.setText(BinaryHelper.readUnicodeString(entry.getLength(), reader));
        // the rest of the record, minus the bytes consumed so far
        entry.setData(reader.readBytes(entry.getDataLength() - (int)(byteStream.getPosition() - start)));

        recordBase[0] = entry;
        return true;
    }
}
