/*
 * Saves a clip path on the recorder using two rectangles, a length and a count read from the
 * record.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.PixelBuffers;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Saves a clip path from two converted rectangles.
 */
public class TwoValueConvertHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        PixelBuffers bt = (PixelBuffers) record;
        RectF first = bt.getFirstBuffer();
        RectF second = bt.getSecondBuffer();
        // The values are read in one order but passed to saveClipPath in another: count first,
        // then the two rectangles, then the length. Keep both sides aligned if either changes.
        int value = bt.readLength();
        int count = bt.getCount();
        recorder.saveClipPath(count, first, second, value);
    }
}
