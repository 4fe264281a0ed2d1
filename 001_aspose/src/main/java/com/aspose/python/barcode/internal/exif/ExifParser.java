/*
 * Extracts Exif tags from a JPEG stream. readExifTags walks the segment markers to the first APP1
 * segment and checks its Exif and TIFF headers. It then has readIfd parse the first IFD and, when
 * the link after it lies inside the segment, the next one. Both calls share one buffer whose
 * position readIfd moves, and both append to one list. Multi-byte values come back little-endian,
 * and any failure yields an empty array.
 */
package com.aspose.python.barcode.internal.exif;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.stream.ImageInputStream;

public class ExifParser {

    /**
     * Component size in bytes for each TIFF format code; unlisted codes such as 8 or 11 count as 1
     * byte.
     */
    private static final Map<Integer, Integer> bytesPerFormat = new HashMap<>();

    static {
        bytesPerFormat.put(1, 1); // UBYTE
        bytesPerFormat.put(2, 1); // ASCII
        bytesPerFormat.put(3, 2); // USHORT
        bytesPerFormat.put(4, 4); // ULONG
        bytesPerFormat.put(5, 8); // RATIONAL (2x ULONG)
        bytesPerFormat.put(7, 1); // UNDEFINED
        bytesPerFormat.put(9, 4); // SLONG
        bytesPerFormat.put(10, 8); // SRATIONAL (2x SLONG)
    }

    public static ExifTag[] readExifTags(ImageInputStream stream) {
        try {
            if (stream.readUnsignedShort() != 0xFFD8) {
                return new ExifTag[0];
            }

            ByteBuffer exifBytes = null;

            // Segments are 0xFF, a marker byte and a big-endian length that includes its own two
            // bytes, so a length of 18 means 16 bytes of payload.
            while (true) {
                int marker1 = stream.readUnsignedByte();
                if (marker1 != 0xFF) break;

                int marker2 = stream.readUnsignedByte();
                int length = stream.readUnsignedShort();
                if (length < 2) {
                    return new ExifTag[0];
                }

                // Only the first APP1 segment is read, so a non-Exif APP1 leads to an empty
                // result.
                if (marker2 == 0xE1) {
                    byte[] buf = new byte[length - 2];
                    stream.readFully(buf);
                    exifBytes = ByteBuffer.wrap(buf).order(ByteOrder.BIG_ENDIAN);
                    break;
                } else {
                    stream.skipBytes(length - 2);
                }
            }

            if (exifBytes == null) {
                return new ExifTag[0];
            }

            byte[] header = new byte[6];
            exifBytes.get(header);
            if (!Arrays.equals(header, "Exif\0\0".getBytes(StandardCharsets.US_ASCII))) {
                return new ExifTag[0];
            }

            short byteOrder = exifBytes.getShort();
            if (byteOrder == 0x4949) {
                exifBytes.order(ByteOrder.LITTLE_ENDIAN);
            } else if (byteOrder == 0x4D4D) {
                exifBytes.order(ByteOrder.BIG_ENDIAN);
            } else {
                return new ExifTag[0];
            }

            // TIFF offsets count from the byte-order mark, which sits just after the 6-byte Exif
            // header, so an offset of 8 means buffer index 14.
            int tiffStart = 6;

            if (exifBytes.getShort() != 0x002A) {
                return new ExifTag[0];
            }

            int ifdOffset = exifBytes.getInt();
            List<ExifTag> tags = new ArrayList<>();

            readIfd(exifBytes, tiffStart, ifdOffset, tags);

            // readIfd leaves the position on the 4-byte link that follows the last entry.
            if (exifBytes.remaining() >= 4) {
                int nextIfdOffset = exifBytes.getInt();
                if (nextIfdOffset > 0 && nextIfdOffset < exifBytes.limit()) {
                    readIfd(exifBytes, tiffStart, nextIfdOffset, tags);
                }
            }

            return tags.toArray(new ExifTag[0]);

        } catch (IOException | BufferUnderflowException e) {
            return new ExifTag[0];
        }
    }

    /**
     * Reads the entry count, then the 12-byte entries: tag, format, component count and a 4-byte
     * field that holds either the value itself or its offset.
     */
    private static void readIfd(ByteBuffer exifBytes, int tiffStart, int ifdOffset, List<ExifTag> tags) {
        int ifdPos = tiffStart + ifdOffset;
        if (ifdPos < 0 || ifdPos + 2 > exifBytes.limit()) return;

        exifBytes.position(ifdPos);
        int numEntries = exifBytes.getShort() & 0xFFFF;

        for (int i = 0; i < numEntries; i++) {
            int tag = exifBytes.getShort() & 0xFFFF;
            int formatCode = (short)(exifBytes.getShort() & 0xFFFF);
            int numComponents = exifBytes.getInt();
            int contentOffset = exifBytes.getInt();

            // For a single SHORT orientation, this rewinds to the value field, reads its first two
            // bytes in file order and stores them low byte first, so orientation 6 becomes {6, 0}.
            // The trailing skip keeps the entries 12 bytes apart.
            if (tag == 0x0112 && formatCode == 3 && numComponents == 1) {
                exifBytes.position(exifBytes.position() - 4);

                int value = exifBytes.getShort() & 0xFFFF;

                ExifTag oExifTag = new ExifTag();
                oExifTag.setId(tag);
                oExifTag.setType((short) formatCode);
                oExifTag.setCount(2);

                oExifTag.setData(new byte[]{
                        (byte) (value & 0xFF),
                        (byte) ((value >>> 8) & 0xFF)
                });

                tags.add(oExifTag);

                exifBytes.position(exifBytes.position() + 2);
            } else {

                int bytesPerComponent = bytesPerFormat.getOrDefault(formatCode, 1);
                // The count is read unsigned, and entries larger than the whole segment are
                // skipped.
                long size = (long) bytesPerComponent * (numComponents & 0xFFFFFFFFL);
                if (size > exifBytes.limit()) {
                    continue;
                }
                int totalSize = (int) size;

                byte[] value = new byte[totalSize];
                if (totalSize <= 4) {
                    // Values of up to 4 bytes sit in the offset field, and writing that field back
                    // in the buffer's order restores the file bytes.
                    byte[] inline = ByteBuffer.allocate(4).order(exifBytes.order()).putInt(contentOffset).array();
                    System.arraycopy(inline, 0, value, 0, totalSize);
                } else {
                    int realOffset = tiffStart + contentOffset;
                    // An out-of-range offset leaves the value zeroed, but the tag is still added.
                    if (realOffset >= 0 && realOffset + totalSize <= exifBytes.limit()) {
                        int oldPos = exifBytes.position();
                        exifBytes.position(realOffset);
                        exifBytes.get(value);
                        exifBytes.position(oldPos);
                    }
                }

                // Big-endian values become little-endian by reversing each component. Rationals
                // swap their two 4-byte halves separately, so SHORT bytes 00 06 become 06 00.
                if (bytesPerComponent > 1 && exifBytes.order() == ByteOrder.BIG_ENDIAN) {
                    int swapSize = (formatCode == 5 || formatCode == 10) ? 4 : bytesPerComponent;
                    for (int j = 0; j < value.length; j += swapSize) {
                        for (int k = 0; k < swapSize / 2; k++) {
                            int l = swapSize - 1 - k;
                            byte temp = value[j + k];
                            value[j + k] = value[j + l];
                            value[j + l] = temp;
                        }
                    }
                }

                ExifTag oExifTag = new ExifTag();
                oExifTag.setId(tag);
                oExifTag.setType((short) formatCode);
                // This count is in bytes, not components.
                oExifTag.setCount(totalSize);
                oExifTag.setData(value);
                tags.add(oExifTag);
            }
        }
    }
}
