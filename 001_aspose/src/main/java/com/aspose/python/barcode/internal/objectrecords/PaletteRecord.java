/*
 * Keeps palette data as opaque bytes. writeBytes copies exactly size bytes from startIndex,
 * getFlags and writeTo report and write them unchanged, and play stores the raw array in the
 * graphics object table without reading it.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.records2.Record;

import java.io.IOException;

public final class PaletteRecord extends Record {
    byte[] paletteData;

    @Override
    public int getType() {
        return 0x00F7;
    }

    @Override
    public int getFlags() {
        return paletteData.length;
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int size) throws BarcodeRuntimeException, IOException {
        // Here size is the number of bytes to copy from startIndex; a size of 0 gives an empty
        // palette whose body size is 0.
        paletteData = new byte[size];
        for (int i = 0; i < size; ++i) {
            paletteData[i] = data[startIndex + i];
        }
    }

    @Override
    public int writeTo(byte[] data, int startIndex) {
        for (int i = 0; i < paletteData.length; ++i) {
            data[startIndex + i] = paletteData[i];
        }
        // Returns the index just past the copied bytes; for example, startIndex 10 with 16 bytes
        // gives 26.
        return startIndex + paletteData.length;
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        g.addSlot(paletteData);
        super.play(g, metafile, objectIndex);
    }
}
