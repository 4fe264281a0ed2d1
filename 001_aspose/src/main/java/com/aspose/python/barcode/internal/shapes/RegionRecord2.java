/*
 * Carries a rectangle, an object index and a region under type code 71. The body is the rectangle,
 * the region's byte size, the index and then the region's own bytes, so getFlags is 24 plus that
 * size. Drawing calls pushState, selects the indexed object, passes the region to
 * fillShapeIfNotPath, and then calls restoreLevel(-1), so the selection change is bracketed around
 * this one fill.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Rectangle;
import java.io.IOException;

public final class RegionRecord2 extends Chunk {
    Rectangle bounds;
    /**
     * Holds the object index given to selectObject at draw time; apply replaces it with what
     * valueAt returns for the passed values.
     */
    int offset;
    RectRegion region;

    @Override
    public void apply(final int[] values) {
        this.offset = this.valueAt(values, this.offset);
    }

    public RegionRecord2() {
    }

    public RegionRecord2(final RectRegion region, final int offset) {
        this.region = region;
        this.offset = offset;
        // The stored rectangle is taken from the region itself rather than passed in.
        this.bounds = region.getBounds();
    }

    @Override
    public void writeBytes(final byte[] data, int offset, final int limit) throws BarcodeRuntimeException, IOException {
        this.bounds = ByteUtils.readRect(data, offset);
        offset += 16;
        // The region size that writeTo writes is skipped here, because readEmf returns how many
        // bytes the region consumed.
        offset += 4;
        this.offset = ByteUtils.readInt(data, offset);
        offset += 4;
        this.region = new RectRegion();
        offset += this.region.readEmf(data, offset);
    }

    @Override
    public int getType() {
        return 71;
    }

    @Override
    public int getFlags() {
        return 24 + this.region.getEmfSize();
    }

    @Override
    public int writeTo(final byte[] data, int offset) {
        ByteUtils.writeRect(data, offset, this.bounds);
        offset += 16;
        ByteUtils.writeInt(data, offset, this.region.getEmfSize());
        offset += 4;
        ByteUtils.writeInt(data, offset, this.offset);
        offset += 4;
        return this.region.writeEmf(data, offset);
    }

    @Override
    protected void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        emf.pushState();
        emf.selectObject(this.offset);
        emf.fillShapeIfNotPath(this.region);
        emf.restoreLevel(-1);
    }
}
