/*
 * Decodes PNG streams. createImage checks the eight-byte signature, then reads chunks in order,
 * keeping each recognized one and copying header, palette, transparency, background and resolution
 * details into a PngInfo. Unrecognized chunks are skipped by their length. At the end chunk, a
 * PngDecoder is built over pngInfo and all chunks read so far, and the PngImage is returned; a
 * stream that ends without one yields null.
 */
package com.aspose.python.barcode.internal.imagecodec;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.pngchunks.Chunk;
import com.aspose.python.barcode.internal.pngchunks.EndChunk;
import com.aspose.python.barcode.internal.pngchunks.HeaderChunk;
import com.aspose.python.barcode.internal.pngchunks.ImageDataChunk;
import com.aspose.python.barcode.internal.pngchunks.PaletteChunk;
import com.aspose.python.barcode.internal.pngchunks.PhysicalDimensionsChunk;
import com.aspose.python.barcode.internal.pngchunks.RgbBackgroundChunk;
import com.aspose.python.barcode.internal.pngchunks.TransparencyChunk;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.codecs.ImageFactoryAlt;
import com.aspose.python.barcode.internal.exceptions.data.StreamException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions2.ChecksumException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.python.barcode.internal.pixeldata.PngDecoder;
import com.aspose.python.barcode.internal.png.PngDataStream;
import com.aspose.python.barcode.internal.png.PngImage;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.pngchunk.ChunkReader;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PngReader implements ImageFactoryAlt {

    /**
     * Converts pixels per meter to pixels per inch: 2835 / 39.3701 is about 72.009, which the
     * ceiling in createImage turns into 73.
     */
    private static final double INCHES_PER_METER = 39.3701;
    private static final byte[] PNG_SIGNATURE = new byte[] { (byte) 137, (byte) 80, (byte) 78, (byte) 71, (byte) 13, (byte) 10, (byte) 26, (byte) 10 };

    /**
     * Returns the field itself, not a copy.
     */
    public static byte[] getPngSignature() {
        return PNG_SIGNATURE;
    }

    /**
     * Reads eight bytes from the current position and is true only if all of them match the
     * signature; createImage rewinds first, so they are the stream's first bytes.
     */
    public static boolean hasPngSignature(ImageStream dataStream) {
        boolean result = true;
        byte[] numArray = new byte[8];
        dataStream.read(numArray, 0, numArray.length);
        for (int i = 0; i < 8; i++)
            if (NumberUtil.toInt(numArray[i], 6) != NumberUtil.toInt(getPngSignature()[i], 6)) result = false;
        return result;
    }

    @Override
    public RasterImage createImage(ImageStream dataStream, PixelSettings options)
    {
        dataStream.rewind();
        if (!hasPngSignature(dataStream))
            throw new ChecksumException("Not a valid png image.");
        PngDataStream pngStream = new PngDataStream(dataStream.getBaseStream());
        GenericList2<Chunk> chunks = new GenericList2<Chunk>();
        GenericList2<ImageDataChunk> imageDataChunks = new GenericList2<ImageDataChunk>();
        PngInfo pngInfo = new PngInfo();
        while (dataStream.getPosition() < dataStream.getLength())
        {
            com.aspose.python.barcode.internal.pngchunk.Chunk chunk = ChunkReader.readChunk(pngStream);
            // ChunkReader gives null for chunk types it doesn't handle; those are skipped in the
            // else branch.
            if (chunk != null)
            {
                Chunk chunk1 = chunk.read(pngStream);
                chunks.add3(chunk1);
                if (NumberUtil.isInstance(chunk1, HeaderChunk.class)){
                    pngInfo.setColorType(((HeaderChunk) chunk1).getColorType());
                    pngInfo.setBitDepth(((HeaderChunk) chunk1).getBitDepth());
                    pngInfo.setHeight(((HeaderChunk) chunk1).getHeight());
                    pngInfo.setWidth(((HeaderChunk) chunk1).getWidth());
                    // The interlace method from the header is stored through setPixelFlags.
                    pngInfo.setPixelFlags(((HeaderChunk) chunk1).getInterlaceMethod());
                }
                if (NumberUtil.isInstance(chunk1, PaletteChunk.class)) pngInfo.setPalette(((PaletteChunk) chunk1).getPalette());
                // Transparency is applied only for grayscale (0) and truecolor (2) images, so the
                // header chunk must come first for it to take effect; for other types the chunk is
                // only kept in the list.
                if (NumberUtil.isInstance(chunk1, TransparencyChunk.class) && (pngInfo.getColorType() == 0 || pngInfo
                        .getColorType() == 2)){
                    TransparencyChunk transparencyChunk = (TransparencyChunk) chunk1;
                    pngInfo.setHasBackground(true);

                    switch (pngInfo.getColorType())
                    {
                        case 0:
                            byte[] data = transparencyChunk.getData();
                            if (data.length != 2)
                                throw new ConversionException(StringHelper.empty, new StreamException("Corrupt transparency chunk."));
                            // The two bytes form one big-endian 16-bit gray level, e.g. 00 FF
                            // gives 255, which is packed into all three channels.
                            short value = NumberUtil.toShort(((NumberUtil.toInt(data[0], 6) << 8) | NumberUtil.toInt(data[1], 6)), 9);
                            pngInfo.setRowStride(ImageHelper.packRgb(value, value, value));
                            break;
                        case 2:
                            data = transparencyChunk.getData();
                            if (data.length != 6)
                                throw new ConversionException(StringHelper.empty, new StreamException("Corrupt transparency chunk."));
                            // The six bytes form three big-endian 16-bit samples for red, green
                            // and blue.
                            pngInfo.setRowStride(ImageHelper.packRgb(NumberUtil.toShort(((NumberUtil.toInt(data[0], 6) << 8) | NumberUtil.toInt(data[1], 6)), 9),
                                    NumberUtil.toShort(((NumberUtil.toInt(data[2], 6) << 8) | NumberUtil.toInt(data[3], 6)), 9),
                                    NumberUtil.toShort(((NumberUtil.toInt(data[4], 6) << 8) | NumberUtil.toInt(data[5], 6)), 9)));
                            break;

                        default:
                            throw new ArgumentOutOfRangeException();
                    }
                }

                if (NumberUtil.isInstance(chunk1, RgbBackgroundChunk.class)){
                    RgbBackgroundChunk rgbBackgroundChunk = (RgbBackgroundChunk) chunk1;
                    // A background chunk is flagged through setInterlaced(true), and its color is
                    // stored with setFilterMode.
                    pngInfo.setInterlaced(true);
                    pngInfo.setFilterMode(rgbBackgroundChunk.getColor());
                }

                if (NumberUtil.isInstance(chunk1, PhysicalDimensionsChunk.class)){
                    PhysicalDimensionsChunk physicalDimensions = NumberUtil.asType(chunk1, PhysicalDimensionsChunk.class);
                    pngInfo.setHasResolution(true);
                    // Pixels per unit are divided by INCHES_PER_METER and rounded up.
                    pngInfo.setHorizontalResolution(MathHelper.ceiling(physicalDimensions.getPixelsPerUnitX() / INCHES_PER_METER));
                    pngInfo.setVerticalResolution(MathHelper.ceiling(physicalDimensions.getPixelsPerUnitY() / INCHES_PER_METER));
                }

                if (NumberUtil.isInstance(chunk1, ImageDataChunk.class)) imageDataChunks.add3((ImageDataChunk) chunk1);

                if (NumberUtil.isInstance(chunk1, EndChunk.class)){
                    // Returns at the end chunk, so anything after it is never read; the decoder
                    // gets every chunk read, image data included.
                    PngDecoder decoder = new PngDecoder(pngInfo, chunks.toArray(new Chunk[0]), options);
                    PngImage image = new PngImage(pngInfo, decoder);
                    image.setHeader(pngInfo);
                    return image;
                }
            }
            else
                pngStream.seek(pngStream.readInt() + 2 * 4, 1);
        }

        // Reached only when the stream ends without an end chunk.
        return null;
    }
}
