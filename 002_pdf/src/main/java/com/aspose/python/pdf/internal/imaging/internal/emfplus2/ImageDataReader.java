/*
 * Reads an image data record and then decodes its payload with a reader chosen by the record's
 * data type. The record is either read fresh from the stream or taken from the constructor. The
 * start and end offsets are passed on to the bitmap readers, and in the type 0 case the start
 * offset is also used as a skip distance.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.constants.ImageDataType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapInfo;
import com.aspose.python.pdf.internal.imaging.internal.records.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.records.ImageDataContent;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class ImageDataReader {
    private final ImageData dataRecord;
    private final int offsetStart;
    private final int offsetEnd;
    public ImageDataReader(ImageData dataRecord, int offsetStart, int offsetEnd)
    {
        this.dataRecord = dataRecord;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
    }

    /**
     * If no record was given, the header and size are read here and the offsets are adjusted.
     * Otherwise the given record's existing content is passed on as the starting object for the
     * bitmap reader.
     */
    public final ImageData read(BinaryReader reader)
    {
        ImageData imageData = (dataRecord == null) ? null : dataRecord;
        int startOffset = 0;
        int endOffset = 0;
        ImageDataContent data = null;

        if (dataRecord == null)
        {
            imageData = new ImageData();
            imageData.setHeader(EmfPlusIntegerReader.readInteger(reader));
            imageData.setSize(reader.readInt32());
            // On this path both offsets move back by 8; for example, offsets 100 and 200 become 92
            // and 192 before they reach the payload reader.
            startOffset = offsetStart - 8;
            endOffset = offsetEnd - 8;
        }
        else
        {
            data = dataRecord.getContent();
            startOffset = offsetStart;
            endOffset = offsetEnd;
        }

        // Type 1 casts the existing content to BitmapInfo and type 2 casts it to BitmapHeader.
        // Each of these replaces the content with what its reader returns.
        switch (imageData.getDataType())
        {
            case 1:
                data = new BitmapReader((BitmapInfo)data, startOffset, endOffset).read(reader);
                break;
            case 2:
                data = new EmfPlusBitmapReader((BitmapHeader)data, startOffset, endOffset).readBitmapData(reader);
                break;
            case 0:
                // For example, a start offset of 16 advances the stream 16 bytes, and the record
                // is left with null content.
                data = null;
                // skip the data relative to the current position
                reader.getBaseStream().seek(startOffset, 1);
                break;
            // Any other type stops parsing with a ParseException2 that names the type.
            default:
                throw new ParseException2(StringHelper.concat(new String[] { "Unknown image data type: ", EnumBase.getName(ImageDataType.class, imageData.getDataType()) }));
        }

        imageData.setContent(data);
        return imageData;
    }
}
