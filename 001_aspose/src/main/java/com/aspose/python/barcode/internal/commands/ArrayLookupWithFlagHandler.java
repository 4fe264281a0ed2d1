/*
 * Draws a closed curve with a pen resolved from the recorder's object table. The record's low byte
 * selects the stored object and PenConverter turns it into a pen. The record's points are
 * converted with its show flag and a third argument of true, then drawn with the record's scale
 * and a constant 0.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emfplus.PenConverter;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ScaleParams;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.rendering2.Chunk;
import com.aspose.python.barcode.internal.conversion.PointConverter;

/**
 * Draws scaled points with a looked-up pen.
 */
public class ArrayLookupWithFlagHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ScaleParams param = (ScaleParams) record;
        // Despite the variable name, this value is an index, not a pen: its low eight bits
        // (0..255) pick the stored object, which must be a Chunk for the cast to succeed.
        int pen = param.getLowByteValue() & 0xFF;
        Chunk element = (Chunk) recorder.getObject(pen);
        CacheEntry lookup = PenConverter.convertPen(element);
        SystemArray text = param.getLabel();
        boolean show = param.isShowText();
        FloatPoint[] buffer = PointConverter.convertPointList(text, show, true);
        float scale = param.getScale();
        // The last argument is 0 on every call, whatever the record holds.
        recorder.getSurface().drawClosedCurve(lookup, buffer, scale, 0);
    }
}
