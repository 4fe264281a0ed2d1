/*
 * Carries a rectangle region in its WMF byte form. writeBytes parses it with RectRegion.readWmf,
 * and getFlags and writeTo size and write the same form. play adds the region object itself to the
 * graphics object table, where IndexLookupRecord can later fetch it by index for clipping.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.records2.Record;

import java.io.IOException;

/**
 * Record that adds a region to the object table when played.
 */
public final class ObjectRecord extends Record {
    RectRegion region;

    public ObjectRecord() {
    }

    public ObjectRecord(RectRegion region) {
        this.region = region;
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int totalRecordSize) throws BarcodeRuntimeException, IOException {
        // A new region is created on each read, so parsing into a reused record replaces its
        // earlier region.
        region = new RectRegion();
        int endIndex = startIndex + region.readWmf(data, startIndex);
    }

    @Override
    public int getType() {
        return 0x06FF;
    }

    @Override
    public int getFlags() {
        return region.getWmfSize();
    }

    @Override
    public int writeTo(byte[] data, int startIndex) {
        return region.writeWmf(data, startIndex);
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        g.addSlot((Object) region);
        super.play(g, metafile, objectIndex);
    }
}
