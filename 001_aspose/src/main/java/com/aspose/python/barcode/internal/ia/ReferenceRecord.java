/*
 * Parses, serializes and plays back a brush record made of a slot key and a ColorStyle in its
 * legacy encoding. On playback the ColorStyle creates a brush that is stored in the recorder slot
 * named by key. The size reported by getFlags is the 4-byte key plus the legacy size of the color
 * style. A record can also be built directly from a ColorStyle and a key.
 */
package com.aspose.python.barcode.internal.ia;

import com.aspose.python.barcode.internal.drawing2.ColorStyle;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.io.IOException;

public final class ReferenceRecord extends Chunk {
    int key;
    ColorStyle payload;

    public ReferenceRecord() {
    }

    public ReferenceRecord(ColorStyle payload, int key) {
        this.key = key;
        this.payload = payload;
    }

    @Override
    public void writeBytes(byte[] src, int offset, int end) throws BarcodeRuntimeException, IOException {
        this.key = ByteUtils.readInt(src, offset);
        offset += 4;
        // The color style parses its own legacy form starting right after the key.
        this.payload = new ColorStyle();
        int payloadEnd = offset + this.payload.readLegacy(src, offset);
    }

    @Override
    public void apply(int[] map) {
        this.key = valueAt(map, this.key);
    }

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public int getFlags() {
        // payload must be non-null, so this holds only after parsing or after the two-argument
        // constructor.
        return 4 + this.payload.legacySize();
    }

    @Override
    public int writeTo(byte[] dest, int offset) {
        ByteUtils.writeInt(dest, offset, this.key);
        offset += 4;
        // writeLegacy returns the offset just past the color style, which becomes the record's
        // end.
        return this.payload.writeLegacy(dest, offset);
    }

    @Override
    public void readFrom(EmfRecorder recorder, Metafile metafile, int flags) throws BarcodeRuntimeException {
        recorder.setSlot(this.key, this.payload.createBrush());
    }
}
