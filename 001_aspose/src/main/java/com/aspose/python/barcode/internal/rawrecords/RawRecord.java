/*
 * Keeps a record body as an uninterpreted byte copy, tagged with the type given to the
 * constructor, so it can be read and written back byte for byte. writeBytes fills the buffer, and
 * getFlags and writeTo both depend on it.
 */
package com.aspose.python.barcode.internal.rawrecords;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;

import java.io.IOException;

public final class RawRecord extends Record {
    private short type;

    private byte[] data;

    public RawRecord(short typeId) {
        type = typeId;
        // data stays null until writeBytes runs, so getFlags, getSize and writeTo must come after
        // it.
        data = null;
    }

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        // Copies length bytes starting at offset; a length of 0 gives an empty array and a body
        // size of 0.
        data = new byte[length];

        for (int i = 0; i < length; ++i) {
            data[i] = pData[offset + i];
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getFlags() {
        return data.length;
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        for (int i = 0; i < data.length; i++) {
            targetArray[targetIndex + i] = data[i];
        }
        // Returns the index just past the copied bytes.
        return targetIndex + data.length;
    }

    @Override
    public void play(GraphicsBase gs, Metafile metaFile, int metaFilePos) throws BarcodeRuntimeException {
        // Nothing is drawn; only the base play runs.
        super.play(gs, metaFile, metaFilePos);
    }
}
