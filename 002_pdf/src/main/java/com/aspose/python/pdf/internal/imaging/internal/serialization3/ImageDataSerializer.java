package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.constants.ImageDataType;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.drawing3.Box;
import com.aspose.python.pdf.internal.drawing3.ByteInfo;
import com.aspose.python.pdf.internal.drawing3.ColorInfo;
import com.aspose.python.pdf.internal.drawing3.Component;

/**
 * Reads and writes {@link ColorInfo} records: an object id, a data type
 * code and the content matching that code (none, a bitmap object or
 * another object).
 */
public final class ImageDataSerializer {
    /**
     * Reads a record from the reader.
     *
     * @param container existing container whose header was already read, or
     *                  {@code null} to read the header here as well
     * @param posX      first size value for the content reader; reduced by 8
     *                  when the header is read here
     * @param posY      second size value for the content reader when the
     *                  header is read here (reduced by 8)
     * @param reader    positioned at the header or the content
     * @param context   passed to the content reader
     * @return the decoded container
     */
    public static ColorInfo readImageData(ColorInfo container, int posX, int posY, BinaryReader reader, ReadContext context) {
        Component content = null;
        int windowWidth = posX;
        int windowHeight = posY;

        ColorInfo result;

        if (container == null) {
            result = new ColorInfo();
            result.setPair(ObjectIdCodec.readObjectId(reader));
            result.setSize(reader.readInt32());
            windowWidth = posX - 8;
            windowHeight = posY - 8;
        } else {
            result = container;
            content = container.getContent();
            windowHeight = posX;
        }

        switch (result.getSize()) {
            case 0:
                // no content: skip over the payload
                content = null;
                reader.getBaseStream().seek(windowWidth, 1);
                break;
            case 1:
                content = BitmapObjectCodec.readBitmapObject((Box) content, windowWidth, windowHeight, reader, context);
                break;
            case 2:
                content = ObjectRecordCodec.readObject((ByteInfo) content, windowWidth, windowHeight, reader, context);
                break;
            default:
                throw new InvalidDataException(StringHelper.concat(new String[]{"Unknown image data type: ",
                        EnumBase.getName(ImageDataType.class, result.getSize())}));
        }

        result.setContent(content);
        return result;
    }

    /**
     * Writes a record, dispatching on its data type code.
     *
     * @param container holds the object id, data type code and content
     * @param writer    receives the encoded record
     * @param context   passed to the content writer; its {@code state} is
     *                  set to 2 for a record without content
     */
    public static void writeImageData(ColorInfo container, BinaryWriter writer, WriteContext context) {
        ObjectIdCodec.writeObjectId(container.getPair(), writer);

        writer.writeInt32(container.getSize());
        switch (container.getSize()) {
            case 0:
                context.state = 2;
                break;
            case 1:
                BitmapObjectCodec.writeBitmapObject((Box) container.getContent(), writer, context);
                break;
            case 2:
                ObjectRecordCodec.writeObject((ByteInfo) container.getContent(), writer, context);
                break;
            default:
                throw new InvalidDataException(StringHelper.concat(new String[]{"Unknown image data type: ",
                        EnumBase.getName(ImageDataType.class, container.getSize())}));
        }
    }

    private ImageDataSerializer() {
    }
}
