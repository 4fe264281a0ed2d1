/*
 * Base for the handlers of ImageBlock records. create builds a new block from the reader's next
 * two readInt32 values, type then size, the same order SizeSerializer uses. encode, unless a
 * subclass overrides it, writes nothing to the writer and only sets the write context's state to
 * 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;

public abstract class SizedHandler extends TypedHandler<ImageBlock> {
    public static ImageBlock create(BinaryReader binaryReader) {
        ImageBlock obj = new ImageBlock();
        obj.setType(binaryReader.readInt32());
        obj.setSize(binaryReader.readInt32());
        return obj;
    }

    @Override
    public void encode(ImageBlock obj, BinaryWriter binaryWriter, WriteContext context) {
        context.state = 2;
    }
}
