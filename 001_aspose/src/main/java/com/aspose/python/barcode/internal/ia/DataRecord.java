/*
 * Parses, serializes and plays back a font record: a slot key, a LabelRecord that describes the
 * font, and any trailing bytes, which are kept unread. On playback the LabelRecord becomes a
 * TextFont stored in the recorder slot named by key. Building from a FontRecord gives an empty
 * trailing part, so such a record writes only the key and the label.
 */
package com.aspose.python.barcode.internal.ia;

import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.LabelRecord;
import com.aspose.python.barcode.internal.drawing2.TextFont;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.io.IOException;

public final class DataRecord extends Chunk {
    int key;
    /**
     * Font description; LabelRecord.read reports how many bytes it consumed, which locates the
     * start of the trailing data.
     */
    LabelRecord encoding;
    /**
     * Bytes after the font description, copied back unchanged by writeTo.
     */
    byte[] data;

    public DataRecord() {
    }

    public DataRecord(FontRecord font, int key) {
        this.key = key;
        this.encoding = new LabelRecord(font);
        this.data = new byte[0];
    }

    @Override
    public void apply(int[] map) {
        this.key = valueAt(map, this.key);
    }

    @Override
    public void writeBytes(byte[] src, int offset, int end) throws BarcodeRuntimeException, IOException {
        this.key = ByteUtils.readInt(src, offset);
        offset += 4;
        this.encoding = new LabelRecord();
        // read returns the bytes it consumed, so adding offset gives an absolute position.
        int dataStart = offset + this.encoding.read(src, offset);
        // the remaining bytes up to the end are kept as they are
        this.data = new byte[end - dataStart];
        System.arraycopy(src, dataStart, this.data, 0, end - dataStart);
    }

    @Override
    public int getType() {
        return 82;
    }

    @Override
    public int getFlags() {
        // 4 bytes for the key plus the label size plus the trailing bytes.
        return this.encoding.size() + 4 + this.data.length;
    }

    @Override
    public void readFrom(EmfRecorder recorder, Metafile metafile, int flags) throws BarcodeRuntimeException {
        // TextFont is given the recorder as well as the font description.
        TextFont textFont = new TextFont(recorder, this.encoding);
        recorder.setSlot(this.key, textFont);
    }

    @Override
    public int writeTo(byte[] dest, int offset) {
        ByteUtils.writeInt(dest, offset, this.key);
        offset += 4;
        // write returns the offset just past the label, where the trailing data starts.
        offset = this.encoding.write(dest, offset);
        System.arraycopy(this.data, 0, dest, offset, this.data.length);
        offset += this.data.length;
        return offset;
    }
}
