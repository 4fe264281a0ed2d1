package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.CompressedDataRecord;
import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;

/**
 * Handler for CompressedDataRecord — reads three int32 values, a text of the given length
 * and a data block of the given length.
 */
public class CompressedDataHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        CompressedDataRecord block = new CompressedDataRecord(refBlock[0]);
        block.setDataLength(reader.readInt32());
        block.setTextLength(reader.readInt32());
        block.setOptions(reader.readInt32());

        byte[] data = reader.readBytes(block.getTextLength());
        block.setText(com.aspose.python.pdf.internal.encoding.CodePageEncoding.getTextEncoding().getString(data));
        block.setData(reader.readBytes(block.getDataLength()));

        refBlock[0] = block;
        return true;
    }
}
