/*
 * Converts images between bitmap pixel buffers and PDF image XObject streams. It re-encodes an
 * XImage as Flate-compressed RGB or palette data, and it replaces a soft mask with a 1-bit stencil
 * mask while blending partly transparent pixels. It also loads bitmaps with a TIFF fallback and
 * fills or derives bilevel and greyscale bitmap regions. Most methods follow one order: lock a
 * bitmap region, copy its scan bytes into an array, process them, then write a stream or copy the
 * bytes back, and finally release the lock. The class has no fields, so calls share no state
 * beyond the image objects passed in.
 */
package com.aspose.python.pdf.internal.bitio;

import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.crypto.CryptoHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.tiff.TiffImage;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * Stateless helpers; every member except convertToIndexed is static, and pixel loops read each
 * pixel as four bytes in blue, green, red order.
 */
public class ImageEncoder {

    /**
     * Rewrites the image's engine stream as 8-bit palette indices with an Indexed DeviceRGB colour
     * space, but only when it has at most 255 distinct colours and the compressed indices are no
     * larger than the current raw data; otherwise the stream is left unchanged.
     */
    private void convertToIndexed(XImage image) {
        // Maps each 24-bit RGB value to its palette index, assigned in order of first appearance:
        // the first colour met gets 0, the next new one gets 1, and so on.
        HashDictionary<Long, Integer> colorIndices = new HashDictionary<Long, Integer>();

        MemoryStream indexData = new MemoryStream();

        MemoryStream bmpstream = new MemoryStream();
        // Round-tripping through BMP gives a bitmap whose locked scan bytes the loop below can
        // read directly.
        image.save(bmpstream.toOutputStream(), ImageType.getBmp());
        bmpstream.setPosition(0L);

        BitmapImage bmpImg = new BitmapImage(bmpstream);

        ImageData2 bmpData = bmpImg.getRegionLock(new Rectangle2(0, 0, bmpImg.getWidth(), bmpImg.getHeight()),
                                                  1, bmpImg.getPixelFormat());
        try {
            byte[] data = new byte[bmpData.getStride() * bmpImg.getHeight()];
            ByteCopier.copy(bmpData.getScan0(), data, 0, data.length);
            for (int i = 0; i < bmpImg.getHeight(); i++) {
                for (int j = 0; j < bmpImg.getWidth(); j++) {
                    int pos = bmpData.getStride() * i + j * 4;
                    // Packs red, green and blue into the low 24 bits. For example, bytes B=0x10,
                    // G=0x20, R=0x30 give 0x302010, and the mask keeps the value non-negative as a
                    // long.
                    long color = (long) (((data[pos + 2] & 0xff) << 16) | ((data[pos + 1] & 0xff) << 8) | (data[pos] & 0xff)) &
                                 0xffffffffL;
                    if (!(colorIndices.containsKey(color))) {
                        colorIndices.set_Item(color, colorIndices.size());
                    }

                    // One index byte is written per pixel, so the index data has exactly width
                    // times height bytes with no row padding.
                    indexData.writeByte((byte) colorIndices.get_Item(color).intValue());
                }
            }
            // A 256th colour would need index 255 plus a larger palette, and the casts above would
            // already have wrapped indices past 255. Returning here still releases the locked
            // region through the finally block.
            if (colorIndices.size() > 0xff) {
                return;
            }

            HashDictionary<Integer, Color2> colors = new HashDictionary<Integer, Color2>();
            for (KeyValuePair<Long, Integer> entry : colorIndices) {
                colors.set_Item(entry.getValue(),
                                Color2.fromArgb(255, entry.getKey().intValue() >> 16 & 0xff,
                                                entry.getKey().intValue() >> 8 & 0xff,
                                                entry.getKey().intValue() & 0xff));
            }

            // The palette holds three bytes per entry (R, G, B), so a 3-colour palette is 9 bytes.
            MemoryStream colorBuf = new MemoryStream();
            for (KeyValuePair<Integer, Color2> kv : colors) {
                colorBuf.writeByte(kv.getValue().getR());
                colorBuf.writeByte(kv.getValue().getG());
                colorBuf.writeByte(kv.getValue().getB());
            }

            PdfStream imageStream = image.getEngineImg();
            FilterType filter = FilterFactory.create(2);
            Deflater deflater = DeflaterFactory.create(2);

            PdfDictionary decodeParms = new PdfDictionary(TypeHelper.<PdfCatalog>cast(imageStream, PdfCatalog.class));

            // The decode parameters dictionary is passed to the encoder and then stored with the
            // stream data below, so the encoder and the stream share the same parameters.
            byte[] compdata = deflater.encode(indexData.toArray(), decodeParms);
            // The indexed data is used only if its compressed form is no larger than the current
            // paletteStream data.
            if (imageStream.getStreamData().getRawData().getLength() < compdata.length) {
                return;
            }
            // From here on the stream is modified in place; the width, height and 8 bits per
            // component describe one index byte per pixel.
            imageStream.getStreamData().setData(filter, decodeParms, new MemoryStream(compdata));
            imageStream.putItem("Filter", new PdfName2("FlateDecode"));
            imageStream.putItem("Width", new PdfNumber(bmpImg.getWidth()));
            imageStream.putItem("Height", new PdfNumber(bmpImg.getHeight()));
            imageStream.putItem("BitsPerComponent", new PdfNumber(8.0));
            imageStream.putItem("Type", new PdfName2("XObject"));
            imageStream.putItem("Subtype", new PdfName2("Image"));

            PdfStream paletteStream = new PdfStream(TypeHelper.<PdfCatalog>cast(imageStream, PdfCatalog.class));

            // The palette is registered as its own indirect object so that the colour space array
            // can refer to it by reference.
            PdfReference paletteRef = new PdfReference(TypeHelper.<PdfCatalog>cast(imageStream, PdfCatalog.class),
                                                    imageStream.getRegistry().getNextObjectNumber(), 0, paletteStream);
            imageStream.getRegistry().register(paletteRef);

            paletteStream.putItem("Filter", new PdfName2("FlateDecode"));
            PdfDictionary paletteDecodeParms = new PdfDictionary(TypeHelper.<PdfCatalog>cast(imageStream, PdfCatalog.class));

            paletteStream.getStreamData().setData(filter, paletteDecodeParms, new MemoryStream(deflater.encode(colorBuf.toArray())));

            // The colour space array lists Indexed, the base DeviceRGB space, the highest index and
            // a reference to the palette paletteStream.
            PdfArray colorSpace = new PdfArray(TypeHelper.<PdfCatalog>cast(imageStream, PdfCatalog.class));
            colorSpace.add((ContentItem) (new PdfName2("Indexed")));
            colorSpace.add((ContentItem) (new PdfName2("DeviceRGB")));
            // The highest valid index is the colour count minus one; with 3 colours the array
            // reads Indexed, DeviceRGB, 2, palette reference.
            colorSpace.add((ContentItem) (new PdfNumber(colors.size() - 1)));
            colorSpace.add((ContentItem) (paletteRef));

            PdfReference colorSpaceRef = new PdfReference(TypeHelper.<PdfCatalog>cast(imageStream, PdfCatalog.class),
                                                     imageStream.getRegistry().getNextObjectNumber(), 0, colorSpace);
            // The array itself is stored as the ColorSpace value, while the reference built above
            // is registered in the object registry.
            imageStream.putItem("ColorSpace", colorSpace);
            imageStream.getRegistry().register(colorSpaceRef);
        } finally {
            // Releasing in finally unlocks the bitmap on every path, including both early returns.
            bmpImg.releaseRegion(bmpData);
        }
    }

    /**
     * Requires an SMask entry on the image's engine stream. The mask is decoded as its own XImage
     * and converted to a BMP-backed bitmap, so its pixels can be read like the main image's.
     */
    private static BitmapImage loadSoftMask(XImage image) {
        XImage smask = new XImage(image.getEngineImg().getItem("SMask").resolve().toStream());
        MemoryStream smaskStream = new MemoryStream();
        smask.save(smaskStream.toOutputStream(), ImageType.getBmp());
        smaskStream.setPosition(0L);
        return new BitmapImage(smaskStream);
    }

    /**
     * Flate-encodes the given samples into the stream that obj resolves to and sets its image
     * dictionary entries. A null colorSpace writes no ColorSpace entry, and ImageMask is written
     * only when imageMask is true.
     */
    private static void writeImageStream(PdfObjectRef obj, byte[] data, int width, int height, int bpc, String colorSpace,
                                         boolean imageMask) {
        PdfStream cat = obj.resolve().toStream();
        FilterType filter = FilterFactory.create(2);
        Deflater deflater = DeflaterFactory.create(2);
        // A fresh decode parameters dictionary is filled by the encoder and stored with the new
        // data, so the data and its parameters stay paired.
        PdfDictionary dvalue = new PdfDictionary(TypeHelper.<PdfCatalog>cast(cat, PdfCatalog.class));
        byte[] compdata = deflater.encode(data, dvalue);
        cat.getStreamData().setData(filter, dvalue, new MemoryStream(compdata));
        cat.setItem("Filter", new PdfName2("FlateDecode"));
        cat.setItem("Width", new PdfNumber(width));
        cat.setItem("Height", new PdfNumber(height));
        cat.setItem("BitsPerComponent", new PdfNumber(bpc));
        cat.setItem("Type", new PdfName2("XObject"));
        cat.setItem("Subtype", new PdfName2("Image"));
        if (colorSpace != null) {
            cat.setItem("ColorSpace", new PdfName2(colorSpace));
        }
        if (imageMask) {
            cat.setItem("ImageMask", new PdfBoolean(true));
        }
    }

    /**
     * Re-encodes the image as uncompressed 8-bit DeviceRGB samples under Flate. Its Mask and SMask
     * entries are kept, and the rewrite is skipped unless it would shrink the data.
     */
    static void embedRgbImage(XImage img) {
        BitmapImage bmpImg = new BitmapImage(img.getImage());

        ImageData2 bmpData = bmpImg.getRegionLock(
                new Rectangle2(0, 0, bmpImg.getWidth(), bmpImg.getHeight()),
                1, bmpImg.getPixelFormat());
        MemoryStream stream = new MemoryStream();

        byte[] pixdata = new byte[bmpData.getStride() * bmpImg.getHeight()];
        ByteCopier.copy(bmpData.getScan0(), pixdata, 0, pixdata.length);
        for (int i = 0; i < bmpImg.getHeight(); i++) {
            for (int j = 0; j < bmpImg.getWidth(); j++) {
                // Each 4-byte pixel is stored as B, G, R, so writing offsets 2, 1, 0 emits R, G,
                // B. The fourth byte is dropped and row padding in the stride is skipped.
                int pos = i * bmpData.getStride() + j * 4;
                stream.writeByte(pixdata[pos + 2]);
                stream.writeByte(pixdata[pos + 1]);
                stream.writeByte(pixdata[pos]);
            }
        }

        // Mask and SMask values are captured before writeImageStream rewrites the dictionary and
        // are set again afterwards, so the new stream keeps its masking.
        ContentItem mask = null;

        if (img.getEngineImg().hasItem("Mask")) {
            mask = img.getEngineImg().getItem("Mask");
        }

        ContentItem smask = null;
        if (img.getEngineImg().hasItem("SMask")) {
            smask = img.getEngineImg().getItem("SMask");
        }

        // This compares the raw RGB byte count, before compression, with the existing raw data.
        // For example, a 100 by 100 image gives 30000 bytes and is left alone if the current data
        // is 30000 bytes or less.
        if (stream.getLength() >= img.getEngineImg().getStreamData().getRawData().getLength()) {
            bmpImg.releaseRegion(bmpData);
            return;
        }

        writeImageStream(InternalHelper.getImageObject(img), stream.toArray(), bmpImg.getWidth(), bmpImg.getHeight(), 8,
                         "DeviceRGB", false);
        if (mask != null) {
            img.getEngineImg().setItem("Mask", mask);
        }
        if (smask != null) {
            img.getEngineImg().setItem("SMask", smask);
        }
        bmpImg.releaseRegion(bmpData);
    }

    /**
     * Replaces a soft mask with a 1-bit stencil mask in the Mask entry. Nearly opaque pixels keep
     * their colour, nearly transparent ones are masked out, and pixels in between are blended
     * toward white and kept visible. Images without an SMask are returned unchanged.
     */
    public static void applySoftMask(XImage image) {
        if (!image.getEngineImg().hasItem("SMask")) {
            return;
        }

        BitmapImage smask = loadSoftMask(image);
        BitmapImage mainImage = new BitmapImage(image.getImage());
        ImageData2 smaskData = smask.getRegionLock(new Rectangle2(0, 0, smask.getWidth(), smask.getHeight()),
                                                   1, smask.getPixelFormat());
        ImageData2 mainData = mainImage.getRegionLock(new Rectangle2(0, 0, mainImage.getWidth(), mainImage.getHeight()),
                                                      1, mainImage.getPixelFormat());

        MemoryStream rgb = new MemoryStream();
        MemoryStream mask = new MemoryStream();
        BitWriter bitmask = new BitWriter(mask);

        // Soft-mask values above alpha_high (224) count as opaque and values below alpha_low (30)
        // count as transparent. Anything from 30 to 224 falls into the blended band.
        int alpha_low = 0x1e;
        int alpha_high = 0xe0;

        try {
            byte[] smaskBytes = new byte[smaskData.getStride() * smaskData.getHeight()];
            byte[] mainBytes = new byte[mainData.getStride() * mainImage.getHeight()];

            ByteCopier.copy(smaskData.getScan0(), smaskBytes, 0, smaskBytes.length);
            ByteCopier.copy(mainData.getScan0(), mainBytes, 0, mainBytes.length);

            int typicount = 0;

            for (int y = 0; y < smask.getHeight(); y++) {
                for (int x = 0; x < smask.getWidth(); x++) {
                    // Both buffers are indexed with the soft mask's coordinates and four bytes per
                    // pixel, so the main image is expected to have at least the soft mask's width
                    // and height.
                    int smask_pos = y * smaskData.getStride() + x * 4;
                    int main_pos = y * mainData.getStride() + x * 4;

                    byte al = mainBytes[main_pos];

                    // The first byte of each soft-mask pixel serves as its alpha value.
                    byte al2 = smaskBytes[smask_pos];

                    // Opaque and transparent pixels both keep their original colour and differ
                    // only in the mask bit: 0 for opaque, 1 for transparent.
                    if ((al2 & 0xff) > (alpha_high & 0xff)) {
                        rgb.writeByte(mainBytes[main_pos + 2]);
                        rgb.writeByte(mainBytes[main_pos + 1]);
                        rgb.writeByte(mainBytes[main_pos]);
                        bitmask.writeBit((byte) 0);
                    } else if ((al2 & 0xff) < (alpha_low & 0xff)) {
                        rgb.writeByte(mainBytes[main_pos + 2]);
                        rgb.writeByte(mainBytes[main_pos + 1]);
                        rgb.writeByte(mainBytes[main_pos]);
                        bitmask.writeBit((byte) 1);
                    } else {
                        // Counts blended pixels; when none occur the RGB output equals the
                        // original colours, so the main image is not rewritten.
                        typicount++;

                        { // mix
                            // Each channel becomes 255*(1-blend) + channel*blend. For example,
                            // alpha 128 gives a blend near 0.502, so a black channel turns into
                            // about 127.
                            double blend = (double) (al2 & 0xff) / (double) 0xff;

                            rgb.writeByte(TypeHelper.toByte(
                                    255 * (1 - blend) + (double) (mainBytes[main_pos + 2] & 0xff) * blend, 14));
                            rgb.writeByte(TypeHelper.toByte(
                                    255 * (1 - blend) + (double) (mainBytes[main_pos + 1] & 0xff) * blend, 14));
                            rgb.writeByte(TypeHelper.toByte(
                                    255 * (1 - blend) + (double) (mainBytes[main_pos] & 0xff) * blend, 14));
                        }
                        bitmask.writeBit((byte) 0);
                    }
                }
                // Flushing after every row keeps each row's bits separate, since rows of a 1-bit
                // PDF image start on a byte boundary.
                bitmask.flush();
            }

            PdfStream stream = new PdfStream(TypeHelper.<PdfCatalog>cast(InternalHelper.getImageObject(image),
                                                                         PdfCatalog.class));

            PdfCatalog cat = TypeHelper.<PdfCatalog>cast(InternalHelper.getImageObject(image), PdfCatalog.class);

            XrefRegistry xref = cat.getRegistry();

            // The mask goes into a new stream object that takes the next object number from the
            // image's registry.
            PdfReference obj = new PdfReference(
                    cat,
                    xref.getNextObjectNumber(),
                    0,
                    stream);

            int width = mainImage.getWidth();
            int height = mainImage.getHeight();
            byte[] imageData = rgb.toArray();


            // When no pixel was blended, the image data stays as it was and only the mask is
            // attached.
            if (typicount > 0) {
                writeImageStream(InternalHelper.getImageObject(image), imageData, width, height, 8, "DeviceRGB",
                                 false);
            }

            // The stencil mask uses 1 bit per component and no colour space, and its size is taken
            // from the main image.
            writeImageStream(obj, mask.toArray(), mainImage.getWidth(), mainImage.getHeight(), 1,
                             null, true);

            // Setting Mask and then removing SMask leaves the image with a single form of masking.
            image.getEngineImg().setItem("Mask", obj);
            image.getEngineImg().removeItem("SMask");
        } finally {
            smask.releaseRegion(smaskData);
            mainImage.releaseRegion(mainData);
        }
    }

    /**
     * The file stream is disposed after loading, whether loadImage succeeds or throws.
     */
    static BitmapImage loadFromFile(String filename) {
        FileStream fs = FileHelper.open(filename, 3, 1, 1);
        try {
            return loadImage(fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Tries a direct bitmap decode first. If that throws a PdfException, the image is decoded
     * through the general image loader, its encryption is removed, and it is re-encoded as TIFF so
     * that BitmapImage can read it.
     */
    public static BitmapImage loadImage(Stream s) {
        try {
            return new BitmapImage(s);
        } catch (PdfException exc) {
            try {
                Image2 tmp = Image2.load(s.toInputStream());
                BitmapImage result;
                try {
                    CryptoHelper.removeEncryption(tmp);
                    MemoryStream st2 = new MemoryStream();
                    try {
                        // The intermediate TIFF buffer and the loaded image are disposed in
                        // finally blocks once the BitmapImage has been built from the TIFF bytes.
                        TiffOptions tsopt = new TiffOptions(0);
                        tmp.save(st2.toOutputStream(), tsopt);
                        result = new BitmapImage(st2);
                    } finally {
                        if (st2 != null) {
                            st2.dispose();
                        }
                    }
                } finally {
                    if (tmp != null) {
                        ((Disposable) tmp).dispose();
                    }
                }
                return result;
            } catch (RuntimeException exc2) {
                // Runtime failures in the fallback path are rethrown as PdfException, carrying
                // only the message.
                throw new PdfException(exc2.getMessage());
            }
        }
    }

    /**
     * Computes (2R + 3G + B) / 1530, where 1530 is 6 times 255, so the result is in 0 to 1. White
     * gives 1.0 and pure red gives 510/1530, about 0.333.
     */
    public static float getLuminance(byte r, byte g, byte b) {
        return (float) ((r & 0xff) + (r & 0xff) + (b & 0xff) + (g & 0xff) + (g & 0xff) + (g & 0xff)) /
               (float) 1530;
    }

    static float getColorLuminance(Color2 c) {
        return getLuminance(c.getR(), c.getG(), c.getB());
    }

    /**
     * Fills a region of a 1-bit bitmap with black or white; bitmaps of any other pixel format are
     * returned unchanged.
     */
    public static void fillBilevelRegion(BitmapImage img, Rectangle2 region, Color2 color) {
        if (img.getPixelFormat() != 196865) {
            return;
        }
        int cval;
        // A light colour (luminance above 0.5) clears the bits, and any other colour sets every
        // bit through ~0.
        if (getColorLuminance(color) > 0.5) {
            cval = 0;
        } else {
            cval = ~0;
        }

        // The region is locked with the same format checked above, so the buffer holds packed
        // 1-bit rows.
        ImageData2 lock = img.getRegionLock(region, 2 + 1, 196865);

        DeviceContext ptr = lock.getScan0();
        int stride = MathHelper.abs(lock.getStride());
        int len = stride * region.getHeight();

        byte[] buf = new byte[len];

        // The row size in bytes rounded up to whole 32-bit words. For example, a width of 40 gives
        // (40+31)/32 = 2 words, or 8 bytes.
        int intStride = ((region.getWidth() + 31) / 32) * 4;

        ByteCopier.copy(ptr, buf, 0, len);

        // When the stride equals that word-aligned row size, every byte, padding included, is
        // overwritten at once.
        if (intStride == MathHelper.abs(lock.getStride())) {
            // can apply intdata to buf
            for (int i = 0; i < buf.length; i++) {
                buf[i] = (byte) (cval);
            }
        } else {
            // The width rounded down to a whole byte. With a width of 13, x from 0 to 7 fills byte
            // 0 whole, and x from 8 to 12 sets or clears bits 128>>0 through 128>>4 of byte 1,
            // which leaves the remaining three bits as they were.
            int fullByteCount = (region.getWidth() / 8) * 8;
            for (int y = 0; y < region.getHeight(); y++) {
                int x = 0;
                while (x < region.getWidth()) {
                    int yPos = y * stride + (x >> 3);
                    if (x < fullByteCount) {
                        buf[yPos] = (byte) (cval);
                        x += 8;
                        continue;
                    }

                    // Bits are ordered from the most significant first, so pixel x maps to bit 128
                    // >> (x & 7) of byte x >> 3.
                    if ((cval & 0xff) == 0) {
                        buf[yPos] = (byte) ((buf[yPos] & 0xff) & ~(128 >> (x & 7)) & 0xff);
                    } else {
                        buf[yPos] = (byte) ((buf[yPos] & 0xff) | (128 >> (x & 7)) & 0xff);
                    }
                    x++;
                }
            }
        }

        ByteCopier.copy(buf, 0, ptr, len);
        img.releaseRegion(lock);
    }

    /**
     * Fills a region of an 8-bit greyscale bitmap with the luminance of the given colour; bitmaps
     * of any other pixel format are returned unchanged.
     */
    public static void fillGrayRegion(BitmapImage img, Rectangle2 region, Color2 color) {
        if (img.getPixelFormat() != 198659) {
            return;
        }

        // Scales luminance to a byte. For example, grey 128,128,128 gives 768/1530 times 255,
        // which is 128.
        byte cval = (TypeHelper.toByte(getColorLuminance(color) * 255, 13));
        ImageData2 lock = img.getRegionLock(region, 2, 198659);

        DeviceContext ptr = lock.getScan0();
        int len = lock.getStride() * region.getHeight();

        byte[] buf = new byte[len];

        ByteCopier.copy(ptr, buf, 0, len);

        // When rows carry padding, only the first width bytes of each row are written and the
        // stride minus width padding bytes are skipped.
        if (lock.getStride() > region.getWidth()) {
            int pos = 0;
            int skip = lock.getStride() - region.getWidth();
            for (int i = 0; i < region.getHeight(); i++) {
                for (int j = 0; j < region.getWidth(); j++) {
                    buf[pos++] = cval;
                }
                pos += skip;
            }
        } else {
            for (int i = 0; i < buf.length; i++) {
                buf[i] = cval;
            }
        }

        ByteCopier.copy(buf, 0, ptr, len);
        img.releaseRegion(lock);
    }

    /**
     * Builds a 1-bit bitmap of the same size in which a bit is set wherever the source pixel's
     * first byte is above 128. The new buffer starts zeroed, so every other bit stays clear.
     */
    public static BitmapImage createBilevelMask(BitmapImage source) {
        BitmapImage mask = new BitmapImage(source.getWidth(), source.getHeight(),
                                           196865);

        ImageData2 maindata = source.getRegionLock(
                new Rectangle2(0, 0, source.getWidth(), source.getHeight()),
                1, source.getPixelFormat());
        ImageData2 maskdata = mask.getRegionLock(new Rectangle2(0, 0, mask.getWidth(), mask.getHeight()),
                                                 2 + 1,
                                                 mask.getPixelFormat());

        // The copy length assumes four bytes per pixel with no row padding, which matches the
        // stride-based indexing below only when the stride is width times 4.
        byte[] mainbuf = new byte[source.getWidth() * source.getHeight() * 4];
        ByteCopier.copy(maindata.getScan0(), mainbuf, 0, mainbuf.length);

        byte[] maskbuf = new byte[maskdata.getHeight() * maskdata.getStride()];

        for (int y = 0; y < source.getHeight(); y++) {
            int mainpos = y * maindata.getStride();
            int maskpos = y * maskdata.getStride();

            for (int x = 0; x < source.getWidth(); x++) {

                // Pixel x sets bit 128 >> (x & 7) in byte x >> 3 of its row; x = 10 sets bit value
                // 32 in byte 1.
                if ((mainbuf[mainpos] & 0xff) > 128) {
                    maskbuf[maskpos + (x >> 3)] = (byte) ((maskbuf[maskpos + (x >> 3)] & 0xff) |
                                                          (byte) (128 >> (x & 7)) & 0xff);
                }

                mainpos += 4;
            }
        }

        ByteCopier.copy(maskbuf, 0, maskdata.getScan0(), maskbuf.length);
        mask.releaseRegion(maskdata);
        source.releaseRegion(maindata);

        return mask;
    }

    /**
     * Returns the raw bytes of the active frame's first strip only, read from its offset with its
     * byte count; any further strips are not read.
     */
    public static byte[] readStreamData(TiffImage image) {
        byte[] data = new byte[(int) (image.getActiveFrame().getOptions().getStripByteCounts()[0])];
        image.getDataStreamContainer().seek(
                image.getActiveFrame().getOptions().getStripOffsets()[0], 0);
        image.getDataStreamContainer().read(data, 0, data.length);
        return data;
    }
}
