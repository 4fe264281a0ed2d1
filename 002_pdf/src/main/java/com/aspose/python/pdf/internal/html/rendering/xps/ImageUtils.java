/*
 * Decides whether an image byte array is already a JPEG, PNG or TIFF that the XPS output can embed
 * as is, and otherwise re-encodes it through RasterImage. normalizeImage is the entry point:
 * isSupported picks a structural check from the type ImageHelper reports, and only when that check
 * fails is the image decoded and passed to saveImage. The JPEG and PNG checks walk the bytes with
 * a big-endian reader over a MemoryStream that is disposed in a finally block, while the TIFF
 * check delegates to TiffChecker.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

import com.aspose.python.pdf.internal.bitmap.RasterImage;
import com.aspose.python.pdf.internal.imaging3.ImageHelper;
import com.aspose.python.pdf.internal.imaging3.TiffChecker;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.ByteArrayHelper;

public class ImageUtils {

    /**
     * Encodes the decoded image into a fresh MemoryStream and returns its bytes; the target is
     * chosen only from the image's pixel format.
     */
    public static byte[] saveImage(RasterImage rasterImage) {
        MemoryStream imageStream = new MemoryStream();
        // Formats 4, 5 and 8 are kept; format 7 is written as format 5.
        switch (rasterImage.getPixelFormat()) {
            case 4:
            case 5:
            case 8:
                rasterImage.saveAs(imageStream, rasterImage.getPixelFormat());
                break;
            case 7:
                rasterImage.saveAs(imageStream, 5);
                break;
            default:
                rasterImage.saveWithOptions(imageStream, 100);
                break;
        }

        return ByteArrayHelper.fromStream(imageStream);
    }

    /**
     * Returns the input array itself when it passes isSupported; otherwise it decodes and
     * re-encodes it, and any RuntimeException while decoding or saving yields
     * ByteArrayHelper.empty() instead of propagating.
     */
    public static byte[] normalizeImage(byte[] image) {
        if (isSupported(image)) {
            return image;
        }

        try {
            RasterImage rasterImage = new RasterImage(image);
            try {
                return saveImage(rasterImage);
            } finally {
                if (rasterImage != null) {
                    rasterImage.dispose();
                }
            }
        } catch (RuntimeException ignored) {
            return ByteArrayHelper.empty();
        }
    }

    /**
     * Type 4 is checked with isJpeg, 5 with isPng and 8 with isTiff; any other reported type
     * counts as unsupported and forces re-encoding.
     */
    private static boolean isSupported(byte[] image) {
        switch (ImageHelper.getImageType(image)) {
            case 4:
                return isJpeg(image);
            case 5:
                return isPng(image);
            case 8:
                return isTiff(image);
            default:
                return false;
        }
    }

    public static boolean isJpeg(byte[] image) {
        MemoryStream memoryStream = new MemoryStream(image);
        try {
            BigEndianReader reader = new BigEndianReader(memoryStream);
            // The first two bytes are read and discarded without being checked.
            reader.readUInt16();
            int marker = reader.readUInt16();
            // Walk the segments until an APPn segment or a frame header is met.
            while (true) {
                // Marker values 0xFFC0 to 0xFFCF, other than 0xFFC4 and 0xFFCC, are frame headers,
                // and reaching one before an APPn segment makes the image unsupported.
                if ((marker & 0xFFFF & 0xFFF0) == 0xFFC0
                        && (marker & 0xFFFF) != 0xFFC4 && (marker & 0xFFFF) != 0xFFCC) {
                    return false;
                }
                switch (marker) {
                    case 0xFFE0:
                    case 0xFFE1:
                    case 0xFFE2:
                    case 0xFFED:
                    case 0xFFEE:
                        return true;

                    default:
                        {
                            // Segment lengths include their own two bytes, so a length of 67 skips
                            // the 65 bytes after the length field, counted from the current
                            // position.
                            memoryStream.seek((reader.readUInt16() & 0xFFFF) - 2, 1);
                            marker = reader.readUInt16();
                            continue;
                        }
                }
            }
        } finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }

    public static boolean isPng(byte[] image) {
        MemoryStream imageStream = new MemoryStream(image);
        try {
            BigEndianReader reader = new BigEndianReader(imageStream);
            // Starts after the 8-byte signature; input shorter than 16 bytes never enters the
            // loop, leaves both chunk types empty and returns false.
            imageStream.setPosition(8L);
            String startChunkType = StringHelper.EMPTY;
            String endChunkType = StringHelper.EMPTY;
            boolean isStart = true;
            while (imageStream.getPosition() <= imageStream.getLength() - 8L) {
                // Each chunk starts with a 4-byte length and a 4-byte type; masking keeps the
                // length unsigned, so an IEND chunk of length 0 advances only past its 4 CRC
                // bytes.
                long chunkSize = reader.readUInt32();
                String chunkType = StringHelper.valueOf(reader.readChars(4));
                if (isStart) {
                    startChunkType = chunkType;
                    isStart = false;
                }
                endChunkType = chunkType;
                // Skip the chunk data and its CRC.
                imageStream.seek((chunkSize & 0xFFFFFFFFL) + 4L & 0xFFFFFFFFL, 1);
            }
            return "IHDR".equals(startChunkType) && "IEND".equals(endChunkType);
        } finally {
            if (imageStream != null) {
                imageStream.dispose();
            }
        }
    }

    public static boolean isTiff(byte[] image) {
        return new TiffChecker(image).isValid();
    }
}
