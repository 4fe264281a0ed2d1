/*
 * Reads a brush record into a Frame: two int32 values, a float rectangle, four more int32 values,
 * then an optional-parts block whose layout depends on the first int32.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Frame;

class BrushReader {
    public static Frame read(BinaryReader reader)
    {
        Frame emfPlusBrush = new Frame();
        emfPlusBrush.setLeft(reader.readInt32());

        emfPlusBrush.setHeight(reader.readInt32());

        emfPlusBrush.setCanvas(RectangleFReader.read(reader));
        emfPlusBrush.setWidth(IntReader.readInt(reader));
        emfPlusBrush.setTop(IntReader.readInt(reader));
        emfPlusBrush.setRight(reader.readInt32());
        emfPlusBrush.setBottom(reader.readInt32());
        // getLeft must already hold the first int32 here, because it is the flags word that tells
        // PenOptionsReader which parts follow.
        emfPlusBrush.setPartition(new PenOptionsReader(emfPlusBrush.getLeft()).read(reader));
        return emfPlusBrush;
    }
}
