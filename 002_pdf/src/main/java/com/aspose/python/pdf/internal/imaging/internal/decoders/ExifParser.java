package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Reads the EXIF data of a JPEG APP1 segment: a TIFF structure after the "Exif\0\0" header, with
 * IFD 0 and its EXIF and GPS sub-directories.
 */
final class ExifParser {
    private ExifParser() {
    }

    /**
     * A reader over the TIFF structure that starts headerLength bytes into data, in its byte order
     * ("II" little-endian, "MM" big-endian); offsets count from the TIFF header.
     */
    static BinaryReader createReader(byte[] data, int headerLength) {
        if (data.length >= headerLength + 8) {
            if (data[headerLength] == 0x49 && data[headerLength + 1] == 0x49) {
                return new BinaryReader(data, headerLength);
            }
            if (data[headerLength] == 0x4D && data[headerLength + 1] == 0x4D) {
                return new BigEndianBinaryReader(data, headerLength);
            }
        }
        throw new ImageException("The Exif segment holds no TIFF header.");
    }

    /**
     * IFD 0 (its offset is the header's second word) with the entries of the EXIF and GPS
     * directories it points to.
     */
    static TiffIfd parseIfd(BinaryReader reader) {
        long ifd0Offset = reader.readUInt32(4L);
        TiffDirectoryReader.ExifInfo info = TiffDirectoryReader.readExifInfo(
                TiffDirectoryReader.readDirectory(reader, null, ifd0Offset).entries, reader, ifd0Offset, null);
        return new TiffIfd(info.getIfd0Entries(), info.getIfd1Entries(), info.getIfd2Entries());
    }
}
