/*
 * Draws an open curve. It resolves a pen from the recorder's object table by the record's low byte
 * and converts the record's point list with both flags false. It then passes the points, two
 * integer widths and a float ratio from the record to the surface's drawCurve.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emfplus.PenConverter;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.BarParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.rendering2.Chunk;
import com.aspose.python.barcode.internal.conversion.PointConverter;

/**
 * Draws bars with narrow, wide widths, and ratio from pen lookup.
 */
public class ArrayLookupSimpleHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        BarParams param = (BarParams) record;
        // Masking keeps an unsigned index in 0..255, so 0x1FF becomes 0xFF. The slot must already
        // hold a Chunk, or the cast fails with ClassCastException.
        int index = param.getLowByteValue() & 0xFF;
        Chunk element = (Chunk) recorder.getObject(index);
        CacheEntry pen = PenConverter.convertPen(element);
        SystemArray text = param.getLabel();
        // Both conversion flags are fixed at false, so unlike the Bézier and closed-curve
        // handlers, no record flag affects how the points are converted.
        FloatPoint[] buffer = PointConverter.convertPointList(text, false, false);
        int narrowWidth = param.getNarrowWidth();
        int wideWidth = param.getWideWidth();
        float ratio = param.getRatio();
        // The widths and ratio are forwarded unchanged with no range check here, so zero or
        // negative widths reach drawCurve as given.
        recorder.getSurface().drawCurve(pen, buffer, narrowWidth, wideWidth, ratio);
    }
}
