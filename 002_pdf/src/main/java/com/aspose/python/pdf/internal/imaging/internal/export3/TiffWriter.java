/*
 * Writes a RasterImage to a writable, seekable ByteStream as consecutive byte blocks: the header,
 * the pixel data, then, only when a metadata block exists, the colour-profile directory, the
 * tag-set area and the metadata block. Each block comes from its own object (toBytes,
 * ByteConverter.getBytes, RleCodec) and follows the previous one directly. The call order in write
 * therefore fixes the output layout, and nothing is sought back or patched later.
 */
package com.aspose.python.pdf.internal.imaging.internal.export3;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.codec4.RleCodec;
import com.aspose.python.pdf.internal.imaging.internal.developer.DeveloperArea;
import com.aspose.python.pdf.internal.imaging.internal.developer.DeveloperEntry;
import com.aspose.python.pdf.internal.imaging.internal.extension.ExtensionArea;
import com.aspose.python.pdf.internal.imaging.internal.extension.PostageStampImage;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageMetadataEntry;
import com.aspose.python.pdf.internal.imaging.internal.tga.TgaImageType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.raster.RasterImage;

public final class TiffWriter
{
    /**
     * The stream is checked before the image is touched. A null stream throws
     * ArgumentNullException, and one that cannot both write and seek throws NotSupportedException;
     * in either case nothing is written. initDefaults runs before the header bytes are taken.
     */
    public static void write(RasterImage image, ByteStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        if (!stream.canWrite() || !stream.canSeek())
        {
            throw new NotSupportedException("Stream writing or seeking is not available.");
        }

        image.initDefaults();
        byte[] header = image.getHeaderData().toBytes();
        stream.write(header, 0, header.length);
        writePixelData(image, stream);

        // Without a metadata block, the directory and tag-set area are skipped even when the image
        // has them.
        if (image.getMetadataBlock() != null)
        {
            writeDirectory(image, stream);
            writeStripInfo(image, stream);
            byte[] metadata = image.getMetadataBlock().toBytes();
            stream.write(metadata, 0, metadata.length);
        }
    }

    /**
     * Writes up to three pieces of the pixel entry: its name bytes when a name is set, its first
     * array only for a compressed image, and its second array unless the colour type is
     * NoImageData.
     */
    private static void writePixelData(RasterImage image, ByteStream stream)
    {
        ImageMetadataEntry dataBlock = image.getPixelData();
        if (dataBlock.getName() != null)
        {
            byte[] data = dataBlock.getNameBytes();
            stream.write(data, 0, data.length);
        }

        if (image.isCompressed())
        {
            byte[] data = dataBlock.getDataFirst();
            stream.write(data, 0, data.length);
        }

        byte type = image.getColorType();
        if (type != TgaImageType.NoImageData)
        {
            // RLE image types are encoded before writing
            boolean flag = type >= TgaImageType.RleColorMapped && type <= TgaImageType.RleBlackWhite;

            if (flag)

            {
                // Values 9 to 11 are contiguous in TgaImageType, so the range test picks exactly
                // the three run-length types. The encoder gets the image width and height along
                // with the raw bytes.
                byte[] encodedData = RleCodec.encodeRle(dataBlock.getDataSecond(), image.getWidth(), image.getHeight());
                stream.write(encodedData, 0, encodedData.length);
            }
            else

            {
                byte[] data = dataBlock.getDataSecond();
                stream.write(data, 0, data.length);
            }
        }
    }

    /**
     * Writes every entry's data block back to back, then the entry count, then one tag, data
     * offset and data size record per entry, in the same index order. Nothing is written when
     * there is no colour profile.
     */
    private static void writeDirectory(RasterImage image, ByteStream stream)
    {
        DeveloperArea profile = image.getColorProfile();
        if (profile != null)

        {
            int directorySize = profile.getEntryCount();
            for (int i = 0; i < directorySize; i++)

            {
                 byte[] entryName = profile.getEntry(i).getData();
                stream.write(entryName, 0, entryName.length);
            }

             // Only the low 16 bits of the count are kept before conversion.
             byte[] data = ByteConverter.getBytes(directorySize & 0xffff);
            stream.write(data, 0, data.length);

            for (int i = 0; i < directorySize; i++)

            {
                DeveloperEntry entry = profile.getEntry(i);

                data = ByteConverter.getBytes(entry.getTag());
                stream.write(data, 0, data.length);

                data = ByteConverter.getBytes(entry.getDataOffset());
                stream.write(data, 0, data.length);

                // The data size is narrowed to int before conversion.
                data = ByteConverter.getBytes((int) entry.getDataSize());
                stream.write(data, 0, data.length);
            }
        }
    }

    /**
     * Writes the tag-set area, then its optional parts in a fixed order: the scan-line table as
     * one converted long each, the postage stamp, and the colour-correction table as one converted
     * int each. A null part is skipped with no placeholder, and a null tag set writes nothing.
     */
    private static void writeStripInfo(RasterImage image, ByteStream stream)
    {

         ExtensionArea sv = image.getTagSet();
        if (sv != null)

        {

             byte[] data = sv.toBytes();
            stream.write(data, 0, data.length);

            long[] offsets = sv.getScanLineTable();
            if (offsets != null)

            {
                for (long pss : offsets)

                {

                     byte[] dat = ByteConverter.getBytes(pss);
                    stream.write(dat, 0, dat.length);
                }
            }

            PostageStampImage thumbnail = sv.getPostageStamp();
            if (thumbnail != null)

            {

                 byte[] dat = thumbnail.toBytes();
                stream.write(dat, 0, dat.length);
            }

            int[] correctionTable = sv.getColorCorrectionTable();
            if (correctionTable != null)

            {
                for (int psb : correctionTable)

                {

                     byte[] dat = ByteConverter.getBytes(psb);
                    stream.write(dat, 0, dat.length);
                }
            }
        }
    }

    private TiffWriter()
    {
    }
}
