/*
 * Draws a sequence of Bézier curves. It takes a stored object from the recorder's index table,
 * turns it into a pen, converts the record's point list, and hands both to the surface's
 * drawBeziers.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emfplus.PenConverter;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.MarginParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.rendering2.Chunk;
import com.aspose.python.barcode.internal.conversion.PointConverter;

/**
 * Sets a margin from a looked-up pen and converted points.
 */
public class ArrayLookupHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        MarginParams p = (MarginParams) record;
        // Only the low eight bits are kept, giving an unsigned index in 0..255: 0x105 gives 5 and
        // a byte of -1 gives 255. The slot must already hold an object, such as one put there by
        // putObject, and it must be a Chunk or the cast throws ClassCastException.
        int index = p.getLowByteValue() & 0xFF;
        Chunk element = (Chunk) recorder.getObject(index);
        CacheEntry pen = PenConverter.convertPen(element);
        SystemArray label = p.getLabel();
        boolean flag = p.isShowText();
        // The record's isShowText flag is the second argument and the third is fixed at false,
        // whereas the closed-curve handler passes true.
        FloatPoint[] buffer = PointConverter.convertPointList(label, flag, false);
        recorder.getSurface().drawBeziers(pen, buffer);
    }
}
