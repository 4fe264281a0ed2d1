/*
 * Parses a thumbnail resource made of a 28-byte header followed by either three raw color planes
 * or embedded JPEG data, and produces a record with ARGB int pixels. parse fills the header fields
 * and then branches on the encoding: 0 is validated and decoded as planes, and any other value
 * goes through JpegLoader. Subclasses pick the record type through createResource and the plane
 * order through decodePlanarPixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.records2.ThumbnailRecord;
import com.aspose.python.pdf.internal.imaging.internal.decoders.JpegLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class ThumbnailLoader implements ResourceLoader {
    /**
     * The header size. Pixel or JPEG data starts at this offset, so decodePlanarPixels indexes
     * from it.
     */
    public static final int MIN_LENGTH = 28;

    @Override
    public int getResourceId() {
        return 0x040C;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        // The record is created before any validation so that every ResourceDataException can
        // carry it in whatever state it has reached.
        ThumbnailRecord record = createResource();
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The thumbnail resource data is corrupted.", record);
        }

        record.setEncoding(ByteConverter.readInt(dataBytes, 0));
        record.setWidth(ByteConverter.readInt(dataBytes, 4));
        record.setHeight(ByteConverter.readInt(dataBytes, 8));

        int widthBytes = ByteConverter.readInt(dataBytes, 12);
        int totalSize = ByteConverter.readInt(dataBytes, 16);
        int sizeAfterCompression = ByteConverter.readInt(dataBytes, 20);

        record.setBitsPerPixel(ByteConverter.readShort(dataBytes, 24));
        record.setPlanes(ByteConverter.readShort(dataBytes, 26));
        // The declared compressed size must fit in the bytes after the 28-byte header. This check
        // applies to both encodings.
        if (sizeAfterCompression > dataBytes.length - 28) {
            throw new ResourceDataException("The size after compression overflows the resource data size.", record);
        }

        if (record.getEncoding() == 0) {
            // Both declared sizes must equal what the record reports through getRowStride and
            // getPixelDataSize. These checks run after width, height, bits per pixel and planes
            // have been set above.
            if (widthBytes != record.getRowStride()) {
                throw new ResourceDataException("The width bytes value is incorrect.", record);
            }

            if (totalSize != record.getPixelDataSize()) {
                throw new ResourceDataException("The total size value is incorrect.", record);
            }

            int total = record.getWidth() * record.getHeight();
            // Uncompressed data must be exactly three planes of width times height bytes. For
            // example, a 4 by 2 thumbnail needs 28 + 24 = 52 bytes in all.
            if (total * 3 != dataBytes.length - 28) {
                throw new ResourceDataException("The thumbnail color data is corrupted.", record);
            }

            record.setPixels(decodePlanarPixels(dataBytes, total));
        } else {
             // Compressed thumbnails carry JPEG data right after the 28-byte header.
             ImageStream stream = new ImageStream(dataBytes);
             // The stream is moved past the header, and that position is passed to
             // OffsetStream.create as the start of the JPEG data.
             stream.seek(28L, 0);
             try {
                 OffsetStream offsetStream = OffsetStream.create(stream, stream.getPosition(), true);
                 try {
                     JpegLoader loader = new JpegLoader();
                     ImageLoadOptions loadOptions = new ImageLoadOptions();
                     loadOptions.setFlag(true);
                     JpegImage jpegImage = (JpegImage)loader.load(offsetStream, loadOptions);
                     try {
                        record.setPixels(jpegImage.loadArgb32Pixels(jpegImage.getBounds()));
                        record.setColors(jpegImage.getJpegData());
                        jpegImage.attachStream(offsetStream);
                     } finally {
                         // The two finally blocks close the image first and then the offset
                         // stream, even when decoding fails.
                         jpegImage.close();
                     }
                 }
                 finally {
                     offsetStream.close();
                 }
             } catch (RuntimeException e) {
                 throw new ResourceDataException("The contained resource data is not in Jpeg format.", record, e);
             }
        }

        return record;
    }

    /**
     * Alpha is always 0xFF. The first plane goes to red, the second to green and the third to
     * blue, and each byte is masked so its sign does not spill into other channels. For total 4,
     * pixel 1's blue byte is at 28 + 1 + 8 = 37.
     */
    protected int[] decodePlanarPixels(byte[] dataBytes, int total) {
        int[] data = new int[total];
        for (int i = 0; i < total; i++) {
            data[i] = 0xFF << 24 | (dataBytes[MIN_LENGTH + i] & 0xFF) << 16 | (dataBytes[MIN_LENGTH + i + total] & 0xFF) << 8 | dataBytes[MIN_LENGTH + i + total * 2] & 0xFF;
        }

        return data;
    }

    /**
     * Factory hook called first in parse; subclasses return a more specific record.
     */
    protected ThumbnailRecord createResource() {
        return new ThumbnailRecord();
    }

}
