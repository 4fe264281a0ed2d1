/*
 * Holds a FontRecord read in compact form and, when played, wraps it in a TextFont built for the
 * current graphics and adds that to the object table. Output uses rawData when it is set and
 * writes those bytes as they are; otherwise the FontRecord's compact form is sized and written, so
 * getFlags and writeTo must take the same branch.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.TextFont;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.records2.Record;

import java.io.IOException;

public final class PatternBrushRecord extends Record {
    FontRecord bitmap;
    /**
     * When non-null, this is used instead of bitmap for both sizing and writing.
     */
    byte[] rawData;

    public PatternBrushRecord() {
    }

    public PatternBrushRecord(FontRecord bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int totalRecordSize) throws BarcodeRuntimeException, IOException {
        bitmap = new FontRecord();
        bitmap.readCompact(data, startIndex);
    }

    @Override
    public int getType() {
        return 0x02fb;
    }

    @Override
    public int getFlags() {
        return (rawData != null) ? rawData.length : bitmap.compactSize();
    }

    @Override
    public int writeTo(byte[] data, int startIndex) {
        if (rawData != null) {
            System.arraycopy(rawData, 0, data, startIndex, rawData.length);
            return startIndex + rawData.length;
        } else {
            return bitmap.writeCompact(data, startIndex);
        }
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        g.addSlot(new TextFont(g, bitmap));
        super.play(g, metafile, objectIndex);
    }

    public String toText(GraphicsBase g) {
        // Returns null when no FontRecord has been set, as after the no-argument constructor with
        // no read.
        if (bitmap != null) {
            TextFont brush = new TextFont(g, bitmap);
            return brush.getFamilyName();
        }
        return null;
    }
}
