/*
 * Fills a path on the recorder's surface. The brush is either a solid color read directly from the
 * record's index or a stored object converted by BrushConverter, and the path is built from a
 * Block found at the slot named by the low byte. Nothing is drawn when that slot holds no Block.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.rendering2.Block;

public class BitmapPaintHandler
        implements com.aspose.python.barcode.internal.dispatch.OpcodeHandler {
    @Override
    public void process(
            com.aspose.python.barcode.internal.params.RecordBase record,
            com.aspose.python.barcode.internal.emf.EmfRecorder recorder,
            com.aspose.python.barcode.internal.metafile.Metafile metafile)
            throws com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException {
        com.aspose.python.barcode.internal.params.ByteFlags byteFlags = (com.aspose.python.barcode.internal.params.ByteFlags) record;
        Object object = null;
        Object brushSource = null;
        com.aspose.python.barcode.internal.graphics.BaseBrush brush;
        // When isBit15Set is true, getIndex is read as an ARGB value rather than as an object
        // slot.
        if (byteFlags.isBit15Set()) {
            brush = new SolidBrush(com.aspose.python.barcode.internal.graphics.Color2.fromArgb(byteFlags.getIndex()));
        } else {
            brush = com.aspose.python.barcode.internal.emfplus.BrushConverter.convertBrush((com.aspose.python.barcode.internal.rendering2.Payload) recorder
                    .getObject(byteFlags.getIndex()));
        }
        // Masking with 255 limits the slot to 0-255. The brush is built before this check, so a
        // stored brush is still converted when the block is missing.
        Block block = (Block) recorder.getObject(255 & byteFlags.getLowByteValue());
        if (block == null) {
            return;
        }
        com.aspose.python.barcode.internal.graphics2.GraphicsPath graphicsPath = com.aspose.python.barcode.internal.emfplus.ImageDataConverter
                .convertImageData(block);
        graphicsPath.setMode(1);
        recorder.getSurface().fillPath(brush, graphicsPath);
    }
}
