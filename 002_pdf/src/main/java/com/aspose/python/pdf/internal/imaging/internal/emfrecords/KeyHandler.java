package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metafile.ImageBlock;
import com.aspose.python.pdf.internal.metafile.KeyBlock;

public class KeyHandler extends SizedHandler {

    @Override
    public boolean read(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        KeyBlock keyBlock = new KeyBlock(blocks[0]);
        keyBlock.setValue(binaryReader.readInt32());
        blocks[0] = keyBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        binaryWriter.writeInt32(TypeChecks.cast(imageBlock, KeyBlock.class).getValue());
    }
}
