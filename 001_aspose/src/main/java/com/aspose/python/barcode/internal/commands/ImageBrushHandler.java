/*
 * Fills a set of rectangles on the recorder's surface with one brush. isLocked decides whether
 * getRowCount is an ARGB color for a SolidBrush or the slot of a stored object converted by
 * BrushConverter, and ShapeConverter turns getColorSpace into the rectangles.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.SolidBrush;

public class ImageBrushHandler
        implements com.aspose.python.barcode.internal.dispatch.OpcodeHandler {
    @Override
    public void process(
            com.aspose.python.barcode.internal.params.RecordBase record,
            com.aspose.python.barcode.internal.emf.EmfRecorder recorder,
            com.aspose.python.barcode.internal.metafile.Metafile metafile)
            throws com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException {
        com.aspose.python.barcode.internal.params.SliceRecord sliceRecord = (com.aspose.python.barcode.internal.params.SliceRecord) record;
        com.aspose.python.barcode.internal.graphics.BaseBrush brush;
        if (sliceRecord.isLocked()) {
            brush = new SolidBrush(com.aspose.python.barcode.internal.graphics.Color2.fromArgb(sliceRecord.getRowCount()));
        } else {
            brush = com.aspose.python.barcode.internal.emfplus.BrushConverter.convertBrush((com.aspose.python.barcode.internal.rendering2.Payload) recorder
                    .getObject(sliceRecord.getRowCount()));
        }
        // Every rectangle in the array is filled with the same brush in a single fillRectangles
        // call.
        RectF[] rectFArr = com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToRectFArray(sliceRecord.getColorSpace());
        recorder.getSurface().fillRectangles(brush, rectFArr);
    }
}
