/*
 * Fills a region on the recorder's surface. The brush comes from getValue, used as an ARGB color
 * when isEnabled is true and otherwise as the slot of a stored object converted by BrushConverter;
 * RegionConverter rebuilds the region from the Container2 stored at the slot named by the low
 * byte.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.rendering2.Container2;

public class ImageFilterHandler
        implements com.aspose.python.barcode.internal.dispatch.OpcodeHandler {
    @Override
    public void process(
            com.aspose.python.barcode.internal.params.RecordBase record,
            com.aspose.python.barcode.internal.emf.EmfRecorder recorder,
            com.aspose.python.barcode.internal.metafile.Metafile metafile)
            throws com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException {
        com.aspose.python.barcode.internal.params.ShortRecord shortRecord = (com.aspose.python.barcode.internal.params.ShortRecord) record;
        com.aspose.python.barcode.internal.graphics.BaseBrush brush;
        if (shortRecord.isEnabled()) {
            brush = new SolidBrush(com.aspose.python.barcode.internal.graphics.Color2.fromArgb(shortRecord.getValue()));
        } else {
            brush = com.aspose.python.barcode.internal.emfplus.BrushConverter.convertBrush((com.aspose.python.barcode.internal.rendering2.Payload) recorder
                    .getObject(shortRecord.getValue()));
        }
        // The low byte masked with 255 picks a slot from 0 to 255, which is separate from the
        // brush slot read from getValue.
        Container2 container2 = (Container2) recorder.getObject(255 & shortRecord.getLowByteValue());
        com.aspose.python.barcode.internal.graphics.Region regionData = com.aspose.python.barcode.internal.emfplus.RegionConverter
                .convertOperations(container2);
        recorder.getSurface().fillRegion(brush, regionData);
    }
}
