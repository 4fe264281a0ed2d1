/*
 * Fills a polygon on the recorder's surface. isLocked decides whether getRowCount is an ARGB color
 * for a SolidBrush or the slot of a stored object converted by BrushConverter, and PointConverter
 * builds the vertices from getColorSpace.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.SolidBrush;

public class ImageTileHandler
        implements com.aspose.python.barcode.internal.dispatch.OpcodeHandler {
    @Override
    public void process(
            com.aspose.python.barcode.internal.params.RecordBase record,
            com.aspose.python.barcode.internal.emf.EmfRecorder recorder,
            com.aspose.python.barcode.internal.metafile.Metafile metafile)
            throws com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException {
        com.aspose.python.barcode.internal.params.ColorTableRecord colorTableRecord = (com.aspose.python.barcode.internal.params.ColorTableRecord) record;
        com.aspose.python.barcode.internal.graphics.BaseBrush brush;
        if (colorTableRecord.isLocked()) {
            brush = new SolidBrush(com.aspose.python.barcode.internal.graphics.Color2.fromArgb(colorTableRecord.getRowCount()));
        } else {
            brush = com.aspose.python.barcode.internal.emfplus.BrushConverter.convertBrush((com.aspose.python.barcode.internal.rendering2.Payload) recorder
                    .getObject(colorTableRecord.getRowCount()));
        }
        // isVisible is forwarded as the second convertPointList argument while the third is fixed
        // at false, so the record controls only the second option.
        FloatPoint[] floatPointArr = com.aspose.python.barcode.internal.conversion.PointConverter
                .convertPointList(colorTableRecord.getColorSpace(),
                        colorTableRecord.isVisible(),
                        false);
        recorder.getSurface().fillPolygon(brush, floatPointArr);
    }
}
