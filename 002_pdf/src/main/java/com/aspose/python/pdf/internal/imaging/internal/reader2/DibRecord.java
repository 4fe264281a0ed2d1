/*
 * Reads and writes device-independent bitmaps embedded in a record. The record's position, size
 * and the header and data locations inside it are kept in the instance, and readBitmap uses them.
 * readBitmap checks how much of the record is left at the reader's current position, and if a
 * header exists it hands off to readBitmapData. readBitmapData copies header and pixel bytes into
 * one buffer behind a freshly written bitmap file header. The static computeLayout returns its
 * results through one-element arrays, and it works out the offsets and sizes that the static
 * writeBitmap then uses to place padding.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.bitmap.BitmapFileHeader;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.records.BitmapCoreHeader;
import com.aspose.python.pdf.internal.records.BitmapInfoHeader;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class DibRecord
{
    /**
     * Absolute stream position of the record start; the other offsets are added to it when
     * seeking.
     */
    private final long recordPosition;
    /**
     * Byte length of the whole record, used both to find the bytes left to consume and to bound
     * the header and data ranges.
     */
    private final int recordSize;
    private final int headerOffset;
    private final int headerSize;
    private final int dataOffset;
    private final int dataSize;

    public DibRecord(long recordPos, int recordSize, int headerOffset, int headerSize, int dataOffset, int dataSize)
    {
        this.recordPosition = recordPos;
        this.recordSize = recordSize;
        this.headerOffset = headerOffset;
        this.headerSize = headerSize;
        this.dataOffset = dataOffset;
        this.dataSize = dataSize;
    }

    public DeviceIndependentBitmap readBitmap(BinaryReader binaryReader)
    {
        // Bytes of the record not yet consumed: record end minus current position. For example,
        // with the record at 100, size 60 and the reader at 130, dataLeft is 30.
        int dataLeft = (int)(this.recordPosition + (long)this.recordSize - binaryReader.getBaseStream().getPosition());
        if(dataLeft > 0)
        {
            // A record with remaining bytes but no header carries no bitmap, so it is skipped and
            // null is returned.
            if(this.headerSize > 0)
            {
                return this.readBitmapData(binaryReader);
            }

            // no header: skip the rest of the record
            binaryReader.getBaseStream().seek(dataLeft, 1);
        }
        else if(dataLeft < 0)
        {
            // A negative remainder means earlier reads went past the record end.
            throw new InvalidFormatException("Read more bytes than the object size.");
        }

        // Reached when the record is fully consumed or holds no header.
        return null;
    }

    /**
     * Results go into slot 0 of each array. Null data yields all zeros; data with no image is
     * rejected.
     */
    public static void computeLayout(int headerOffset, DeviceIndependentBitmap data, int[] headerOffset2, int[] palleteSize, int[] dataOffset, int[] dataSize)
    {
        if(data == null)
        {
            headerOffset2[0] = 0;
            palleteSize[0] = 0;
            dataOffset[0] = 0;
            dataSize[0] = 0;
        }
        else
        {
            if(data.getImage() == null)
            {
                throw new NotImplementedException();
            }

            // Called before the header, palette and bits are measured.
            BmpEncoder.readPixelData(data);

            // The header offset is moved forward by the padding alignmentPadding returns for a
            // 4-byte boundary.
            headerOffset2[0] = headerOffset + StreamArrayUtils.alignmentPadding(headerOffset, 4);
            // The header size and the palette byte length are added. For example, a 40-byte header
            // with a 1024-byte palette gives 1064.
            palleteSize[0] = data.getHeader().getSize();
            if(data.getPalette() != null)
            {
                palleteSize[0] += data.getPalette().length;
            }

            int paletteOffset = headerOffset2[0] + palleteSize[0];
            // Pixel data starts after header and palette, padded again to a 4-byte boundary.
            dataOffset[0] = paletteOffset + StreamArrayUtils.alignmentPadding(paletteOffset, 4);
            dataSize[0] = data.getBits().length;
        }
    }

    public static void writeBitmap(BinaryWriter binaryWriter, DeviceIndependentBitmap data, int dataOffset, int dataSize)
    {
        if(data != null)
        {
            // Padding length is dataOffset minus the writer position plus 8, so offsets are
            // measured 8 bytes behind the stream position.
            int len = dataOffset - (8 + (int)binaryWriter.getBaseStream().getPosition());
            StreamArrayUtils.writePadding(binaryWriter, len);
            BitmapInfoHeader infoHeader = TypeChecks.tryCast(data.getHeader(), BitmapInfoHeader.class);
            BitmapCoreHeader coreHeader;
            if(infoHeader != null)
            {
                // Info-style header: the image-size field is written from the bits array length,
                // not from the header.
                binaryWriter.writeInt32(infoHeader.getSize());
                binaryWriter.writeInt32(infoHeader.getWidth());
                binaryWriter.writeInt32(infoHeader.getHeight());
                binaryWriter.writeInt16(infoHeader.getPlanes());
                binaryWriter.writeInt16(infoHeader.getBitCount());
                binaryWriter.writeInt32(infoHeader.getCompression());
                binaryWriter.writeInt32(data.getBits().length);
                binaryWriter.writeInt32(infoHeader.getXPelsPerMeter());
                binaryWriter.writeInt32(infoHeader.getYPelsPerMeter());
                binaryWriter.writeInt32(infoHeader.getColorsUsed());
                binaryWriter.writeInt32(infoHeader.getColorsImportant());
            }
            else
            {
                // Core-style header stores width and height as 16-bit values. Any other header
                // type is rejected.
                if((coreHeader = TypeChecks.tryCast(data.getHeader(), BitmapCoreHeader.class)) == null)
                {
                    throw new ArgumentException("wmfDeviceIndependentBitmap header error!");
                }

                binaryWriter.writeInt32(coreHeader.getSize());
                binaryWriter.writeInt16(coreHeader.getWidth());
                binaryWriter.writeInt16(coreHeader.getHeight());
                binaryWriter.writeInt16(coreHeader.getPlanes());
                binaryWriter.writeInt16(coreHeader.getBitCount());
            }

            if(data.getPalette() != null)
            {
                // Palette bytes are copied as stored, with no conversion.
                binaryWriter.writeBytes(data.getPalette(), 0, data.getPalette().length);
            }

            int len1 = dataSize - (8 + (int)binaryWriter.getBaseStream().getPosition());
            StreamArrayUtils.writePadding(binaryWriter, len1);
            if(data.getBits() != null)
            {
                binaryWriter.writeBytes(data.getBits(), 0, data.getBits().length);
            }

        }
    }

    private DeviceIndependentBitmap readBitmapData(BinaryReader binaryReader)
    {
        // All four offsets and sizes must be non-negative and lie inside the record. The 14-byte
        // prefix plus both sizes must also fit in an int, because they size one array.
        if(this.headerOffset < 0 || this.headerSize < 0 || this.dataOffset < 0 || this.dataSize < 0
                || (long)this.headerOffset + this.headerSize > this.recordSize
                || (long)this.dataOffset + this.dataSize > this.recordSize
                || 14L + this.headerSize + this.dataSize > Integer.MAX_VALUE)
        {
            throw new InvalidFormatException("Bitmap data lies outside the record.");
        }

        ByteStream baseStream = binaryReader.getBaseStream();
        baseStream.seek(this.recordPosition + (long)this.headerOffset, 0);
        // Buffer layout is a 14-byte file header, then headerSize header bytes, then dataSize
        // pixel bytes. For example, a 40-byte header with 1000 data bytes gives a 1054-byte buffer
        // with a data offset of 54.
        byte[] data = new byte[14 + this.headerSize + this.dataSize];
        BitmapFileHeader dibHeader = new BitmapFileHeader();
        dibHeader.setFileSize(data.length);
        dibHeader.setDataOffset(14 + this.headerSize);
        BinaryWriter binaryWriter = new BinaryWriter(new ImageStream(data));

        try
        {
            dibHeader.writeTo(binaryWriter);
        }
        finally
        {
            // The writer is disposed even if writing the file header fails.
            binaryWriter.dispose();
        }

        // Header and data are read from two separate places in the record, but they land next to
        // each other in the buffer.
        baseStream.read(data, 14, this.headerSize);
        baseStream.seek(this.recordPosition + (long)this.dataOffset, 0);
        baseStream.read(data, 14 + this.headerSize, this.dataSize);
        DeviceIndependentBitmap result = new DeviceIndependentBitmap();
        result.setStream(new ImageStream(data, 0, data.length, false, true));
        return result;
    }
}
