/*
 * Stores a region and an index, which are passed together to the recorder's combineClip on replay,
 * under record type 75. The payload is the region's EMF size, the index, then the region's own EMF
 * bytes. writeBytes skips the size and reads a region only while bytes remain; otherwise data is
 * null.
 */
package com.aspose.python.barcode.internal.records6;

import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.io.IOException;

public final class PenRecord extends Chunk {
    int index;
    RectRegion data;

    public PenRecord() {
    }

    public PenRecord(RectRegion data) {
        this.data = data;
        // Records built from a region always carry 5 as the index passed to combineClip.
        index = 5;
    }

    @Override
    public void writeBytes(byte[] source, int offset, int length) throws BarcodeRuntimeException, IOException {
        // The leading size int is skipped; the region's length comes from readEmf's return value
        // instead.
        offset += 4;
        index = ByteUtils.readInt(source, offset);
        offset += 4;
        if (offset < length) {
            data = new RectRegion();
            int size = data.readEmf(source, offset);
            offset += size;
        } else {
            data = null;
        }
    }

    @Override
    public int getType() {
        return 75;
    }

    @Override
    public int getFlags() {
        // Size int and index int, plus the region's EMF bytes when a region is present.
        return 8 + (data != null ? data.getEmfSize() : 0);
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteUtils.writeInt(buffer, offset, data != null ? data.getEmfSize() : 0);
        offset += 4;
        ByteUtils.writeInt(buffer, offset, index);
        offset += 4;
        if (data != null) {
            offset = data.writeEmf(buffer, offset);
        }
        return offset;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int level) throws BarcodeRuntimeException {
        // data may be null here when the payload held no region bytes.
        recorder.combineClip(data, index);
    }
}
