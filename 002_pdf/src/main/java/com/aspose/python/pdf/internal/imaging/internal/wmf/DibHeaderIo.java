/*
 * Shared bitmap reading and writing for the record handlers. readDibData reads a header whose
 * leading size field picks the layout, works out the pixel byte count, treats the bytes between
 * header and pixels as a color table, and stores header, palette and bits in the given
 * DeviceIndependentBitmap. writeDibData writes those parts back, first rebuilding the header
 * through BmpEncoder when only a stream is present.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.records.BitmapCoreHeader;
import com.aspose.python.pdf.internal.records.BitmapInfoHeader;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.records.DibHeader;

/**
 * Reads/writes windows bitmap structure.
 */
final class DibHeaderIo {
    /**
     * xorDataPad sets how the color table is trimmed, and recordSize counts two-byte units; the
     * reader must sit on the header's size field when this is called.
     */
    static void readDibData(DeviceIndependentBitmap dibElement, BinaryStreamReader reader, int xorDataPad, long recordSize) {
        int size = reader.readInt32();
        long dataSize = 0;
        // A size of 12 selects the short core header with 16-bit width and height; every other
        // size is read as the longer info header.
        if (size != 12) {
            BitmapInfoHeader info = new BitmapInfoHeader();
            dibElement.setHeader(info);
            info.setSize(size);
            info.setWidth(reader.readInt32());
            info.setHeight(reader.readInt32());
            info.setPlanes(reader.readInt16());
            info.setBitCount((short) reader.readUInt16());
            info.setCompression(reader.readInt32());
            info.setSizeImage(reader.readInt32());
            info.setXPelsPerMeter(reader.readInt32());
            info.setYPelsPerMeter(reader.readInt32());
            info.setColorsUsed(reader.readInt32());
            info.setColorsImportant(reader.readInt32());

            BitmapInfoHeader header = TypeChecks.tryCast(dibElement.getHeader(), BitmapInfoHeader.class);
            switch (header.getCompression()) {
                case 0:case 3: case 11:
                    // Rows are rounded up to 32 bits. Example: width 10, one plane, 24 bits gives
                    // 240 + 31 = 271, masked to 256 bits, so 32 bytes per row, and a height of 5
                    // or -5 gives 160 bytes.
                    dataSize = ((((long) header.getWidth() * header.getPlanes() * header.getBitCount() + 31) & ~31L) >> 3) * Math.abs(header.getHeight());
                    break;
                default:
                    // For other compression codes, the stored image size is used as the pixel byte
                    // count.
                    dataSize = header.getSizeImage();
                    break;
            }

            // This runs after dataSize is known, and codes 3 and 0 take the same size branch, so
            // only the stored compression changes; writeDibData later writes that changed value.
            if (info.getBitCount() >= 24 && info.getCompression() == 3) {
                header.setCompression(0);
            }
        } else {
            BitmapCoreHeader info = new BitmapCoreHeader();
            dibElement.setHeader(info);
            info.setSize(size);
            info.setWidth(reader.readInt16());
            info.setHeight(reader.readInt16());
            info.setPlanes(reader.readInt16());
            info.setBitCount((short) reader.readUInt16());

            BitmapCoreHeader header = TypeChecks.tryCast(dibElement.getHeader(), BitmapCoreHeader.class);
            dataSize = ((((long) header.getWidth() * header.getPlanes() * header.getBitCount() + 31) & ~31L) >> 3) * Math.abs(header.getHeight());
        }

        // Bytes left in the record: recordSize is doubled to bytes and measured from the reader's
        // offset.
        long remaining = reader.getOffset() + recordSize * 2 - reader.getPosition();
        if (dataSize < 0 || dataSize > remaining) {
            throw new ArgumentException("wmfDeviceIndependentBitmap data size error!");
        }

        // whatever lies between the header and the pixel data is the color table
        int tableLength = (int) (remaining - dataSize);
        // Example: 30 bytes of table with padding mode 0 become 28, and with mode 1 stay 30; other
        // modes read an empty palette. Three or fewer spare bytes set no palette at all, and bytes
        // cut off here are not read before the pixels.
        if (tableLength > 3) {
            switch (xorDataPad) {
                case 0:
                    tableLength &= ~3;
                    break;
                case 1:
                    tableLength &= ~1;
                    break;
                default:
                    tableLength = 0;
                    break;
            }
            dibElement.setPalette(reader.readBytes(tableLength));
        }

        dibElement.setBits(reader.readBytes((int) dataSize));

    }

    static void writeDibData(DeviceIndependentBitmap element, WmfWriter writer) {
        DibHeader dib = element.getHeader();
        // The header is fetched again after BmpEncoder.readPixelData(element) runs, so the header
        // it produces is the one written.
        if (dib == null && element.getStream() != null) {
            BmpEncoder.readPixelData(element);
            dib = element.getHeader();
        }

        BitmapInfoHeader infoHeader = TypeChecks.tryCast(dib, BitmapInfoHeader.class);
        if (infoHeader != null) {
            BitmapInfoHeader header = infoHeader;
            writer.writeInt32(header.getSize());
            writer.writeInt32(header.getWidth());
            writer.writeInt32(header.getHeight());
            writer.writeShort(header.getPlanes());
            writer.writeWord((int) header.getBitCount());
            writer.writeInt32(header.getCompression());
            // The image size field is written from the actual pixel array length, not from the
            // stored header value.
            writer.writeInt32(element.getBits().length);
            writer.writeInt32(header.getXPelsPerMeter());
            writer.writeInt32(header.getYPelsPerMeter());
            writer.writeInt32(header.getColorsUsed());
            writer.writeInt32(header.getColorsImportant());
        } else {
            BitmapCoreHeader coreHeader = TypeChecks.tryCast(dib, BitmapCoreHeader.class);
            if (coreHeader == null) {
                throw new ArgumentException("wmfDeviceIndependentBitmap header error!");
            }
            writer.writeInt32(coreHeader.getSize());
            writer.writeShort(coreHeader.getWidth());
            writer.writeShort(coreHeader.getHeight());
            writer.writeShort(coreHeader.getPlanes());
            writer.writeWord((int) coreHeader.getBitCount());
        }

        // Palette and pixels are written only when present, with no padding added.
        if (element.getPalette() != null) {
            writer.writeBytes(element.getPalette());
        }

        if (element.getBits() != null) {
            writer.writeBytes(element.getBits());
        }
    }

    private DibHeaderIo() {
    }
}
