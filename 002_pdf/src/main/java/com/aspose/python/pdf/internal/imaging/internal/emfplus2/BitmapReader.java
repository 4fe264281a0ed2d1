/*
 * Reads a bitmap object. It either parses a five-int header from the stream or reuses a supplied
 * one, then picks RasterBitmapReader or TypedBitmapReader from the header type. The two
 * constructor ints are passed on as the byte count and row size for that nested reader, each
 * reduced by 20 when the header is read here. After the nested read, it checks that exactly that
 * byte count was consumed.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.constants.BitmapDataType;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapData;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapInfo;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ValueRecord;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

class BitmapReader {

    /**
     * Header supplied by the caller; when it is null, read() parses a new one from the stream
     * instead.
     */
    private final BitmapInfo _header;
    private final int _width;
    private final int _height;

    public BitmapReader (BitmapInfo header, int width, int height) {
        _header = header;
        _width = width;
        _height = height;
    }

    public final BitmapInfo read (BinaryReader reader) {
        BitmapInfo header = _header;
        ValueRecord dataHeader = null;
        // The constructor's width and height become the byte count and stride handed to the nested
        // reader; for example, a width of 120 with a freshly read header leaves a byte count of
        // 100.
        int rowCount = _width;
        int rowStride = _height;
        if (header == null) {
            header = new BitmapInfo();
            header.setType(reader.readInt32());
            header.setWidth(reader.readInt32());
            header.setFormat(reader.readInt32());
            header.setHeight(reader.readInt32());
            header.setStride(reader.readInt32());
            // the five header fields above take 20 bytes
            rowCount -= 20;
            rowStride -= 20;
        } else {
            // A supplied header carries its earlier data, which is passed down so the nested
            // reader reuses it instead of allocating a new one.
            dataHeader = header.getData();
        }

        // Position before the nested read; the check below compares it with the position
        // afterwards.
        long position = reader.getBaseStream().getPosition();
        switch (header.getType()) {
            case 0:
                dataHeader = new RasterBitmapReader(header, (BitmapData) dataHeader, rowCount, rowStride).read(reader);
                break;
            case 1:
                dataHeader = new TypedBitmapReader((BitmapRecord) dataHeader, rowCount, rowStride).read(reader);
                break;
            default:
                throw new ParseException2(StringHelper.concat(new String[] { "Unknown bitmap data type: ", EnumBase.getName(BitmapDataType.class, header.getType()) }));
        }

        // The nested reader must end exactly rowCount bytes past the saved position; ending short
        // of it or past it both throw.
        if (position + rowCount != reader.getBaseStream().getPosition())
            throw new ParseException2("Readed more bytes than the object size.");

        header.setData(dataHeader);
        return header;
    }
}
