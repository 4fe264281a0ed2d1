/*
 * Fills a pie shape on the recorder's surface. isBit15Set decides whether getIndex is an ARGB
 * color for a SolidBrush or the slot of a stored object converted by BrushConverter, and
 * ShapeConverter builds the bounding rectangle from getBuffer.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.SolidBrush;

public class ImageLayoutHandler
        implements com.aspose.python.barcode.internal.dispatch.OpcodeHandler {
    @Override
    public void process(
            com.aspose.python.barcode.internal.params.RecordBase record,
            com.aspose.python.barcode.internal.emf.EmfRecorder recorder,
            com.aspose.python.barcode.internal.metafile.Metafile metafile)
            throws com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException {
        com.aspose.python.barcode.internal.params.OffsetFlags offsetFlags = (com.aspose.python.barcode.internal.params.OffsetFlags) record;
        com.aspose.python.barcode.internal.graphics.BaseBrush brush;
        if (offsetFlags.isBit15Set()) {
            brush = new SolidBrush(com.aspose.python.barcode.internal.graphics.Color2.fromArgb(offsetFlags.getIndex()));
        } else {
            brush = com.aspose.python.barcode.internal.emfplus.BrushConverter.convertBrush((com.aspose.python.barcode.internal.rendering2.Payload) recorder
                    .getObject(offsetFlags.getIndex()));
        }
        RectF destRect = com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToRectF(offsetFlags.getBuffer());
        // The rectangle is split into separate x, y, width and height values, and getOffsetX and
        // getOffsetY are passed unchanged as the two trailing fillPie arguments.
        recorder.getSurface().fillPie(brush, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight(), offsetFlags.getOffsetX(), offsetFlags.getOffsetY());
    }
}
