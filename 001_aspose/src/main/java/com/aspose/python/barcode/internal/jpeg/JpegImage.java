/*
 * Represents an in-memory JPEG raster image and writes it out as a JPEG byte stream. A JpegImage
 * holds its size and a JpegOptions object carrying the comment, metadata, JFIF header and color
 * profiles, and it takes its pixels from a data loader set by a constructor. The options'
 * subsampling value serves throughout as a color-type index, resolved by colorTypeFromIndex.
 * writeTo passes the image's own JFIF header, Exif data and options to writeJpegStream. That
 * method writes the start marker, the metadata segments and any color-profile or Adobe segments,
 * then pushes the pixels through an encoder before writing the end marker.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCache;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImageProxy;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RegionWriter;

public final class JpegImage extends ImageCache
{

    private int height;
    private com.aspose.python.barcode.internal.tiff3.JpegOptions info;
    private int width;
    private boolean dirty;

    private com.aspose.python.barcode.internal.options2.BitmapOptions sourceProfile;
    private com.aspose.python.barcode.internal.options2.BitmapOptions destinationProfile;


    public JpegImage(int width, int height)
    {
        this(new com.aspose.python.barcode.internal.tiff3.JpegOptions(), width, height);
    }

    /**
     * Keeps a reference to info, so setJfif, setColorMap, the comment setter and the profile
     * setters all change the caller's options object too.
     */
    public JpegImage(com.aspose.python.barcode.internal.tiff3.JpegOptions info, int width, int height)
    {
        this.info = info;
        this.width = width;
        this.height = height;
    }

    public com.aspose.python.barcode.internal.tiff3.JpegOptions getInfo()
    {
        return info;
    }

    /**
     * Wraps argbBuffer in a PixelBuffer sized to this image and sharing its data context, then
     * installs that buffer as the data loader.
     */
    public JpegImage(int width, int height, int[] argbBuffer)
    {
        this(width, height);

        com.aspose.python.barcode.internal.pixels.PixelBuffer buffer = new com.aspose.python.barcode.internal.pixels.PixelBuffer(
                getWidth(), getHeight(), argbBuffer);
        buffer.setDataContext(getDataContext());
        setDataLoader(buffer);
    }

    public JpegImage(int width, int height, int colorType, com.aspose.python.barcode.internal.codecs.FilterPipeline other)
    {
        // Must come before the switch, because it creates the fresh info that the switch writes
        // into.
        initWithSize(other, width, height);

        // colorType picks the subsampling index that colorTypeFromIndex later maps to a format: 0
        // gives gray (0), 1 gives YCCK (4), 5 gives CMYK (3), 3 gives RGB (1) and 4 gives palette
        // (2); any other value throws ArgumentOutOfRangeException.
        switch (colorType)
        {
            case 0:
                info.setSubsampling(0);
                break;
            case 1:
                info.setSubsampling(4);
                break;
            case 5:
                info.setSubsampling(3);
                break;
            case 3:
                info.setSubsampling(1);
                break;
            case 4:
                info.setSubsampling(2);
                break;
            default:
                throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("pixelFormat");
        }
    }

    @Override
    public int getBitDepth()
    {
        // Bits per pixel follow the color type chosen by info's subsampling index; for example, a
        // format of 4 bytes per pixel gives 32. An index outside 0 to 4 makes this throw.
        return 8 * getDefaultFormat().getBytesPerPixel();
    }


    public String getComment()
    {
        return info.getComment();
    }

    /**
     * Despite its name, stores value as the comment in info: the text getComment returns and
     * writeJpegStream emits as a comment segment when it is non-empty.
     */
    public void isSameFile(String value)
    {
        info.setComment(value);
    }

    public com.aspose.python.barcode.internal.metadata.ImageFileDirectory getExifData()
    {
        return info.getMetadata2();
    }

    /**
     * Despite its name, replaces the metadata directory held in info.
     */
    public void setColorMap(com.aspose.python.barcode.internal.metadata.ImageFileDirectory value)
    {
        info.setMetadata(value);
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    public JfifHeader getJfif()
    {
        return info.getColorModel();
    }

    public void setJfif(JfifHeader value)
    {
        info.setColorModel(value);
    }

    @Override
    public double getHorizontalResolution()
    {
        // Exif wins only when both its X and Y resolutions are present; otherwise the JFIF density
        // is used, and with neither the result is 0.
        if (getExifData() != null && getExifData().getXResolution() != null
                && getExifData().getYResolution() != null)
        {
            return getExifData().getXResolution().toDouble();
        }
        else if (getJfif() != null)
        {
            return getJfif().getXDensity();
        }
        return 0;
    }

    @Override
    public void setHorizontalResolution(double value)
    {
        // Resolution cannot be set on the image directly; it must go through the Jfif header or
        // the Exif data, which the getters read.
        throw new com.aspose.python.barcode.internal.exceptions.data.BufferException("Use Jfif or ExifData for storing resolution.");
    }

    @Override
    public ColorType getDefaultFormat()
    {
        // Throws ArgumentOutOfRangeException when the subsampling index is outside 0 to 4.
        return colorTypeFromIndex(info.getSubsampling());
    }

    @Override
    public double getVerticalResolution()
    {
        if (getExifData() != null && getExifData().getXResolution() != null
                && getExifData().getYResolution() != null)
        {
            return getExifData().getYResolution().toDouble();
        }
        else if (getJfif() != null)
        {
            return getJfif().getYDensity();
        }
        return 0;
    }

    @Override
    public void setVerticalResolution(double value)
    {
        throw new com.aspose.python.barcode.internal.exceptions2.ConversionException("Use Jfif or ExifData for storing resolution.");
    }

    @Override
    public int getWidth()
    {
        return width;
    }


    public com.aspose.python.barcode.internal.options2.BitmapOptions getSourceProfile()
    {
        return sourceProfile;
    }

    public void setSourceProfile(com.aspose.python.barcode.internal.options2.BitmapOptions value)
    {
        this.sourceProfile = value;
    }

    public com.aspose.python.barcode.internal.options2.BitmapOptions getDestinationProfile()
    {
        return destinationProfile;
    }

    public void setDestinationProfile(com.aspose.python.barcode.internal.options2.BitmapOptions value)
    {
        this.destinationProfile = value;
    }

    public com.aspose.python.barcode.internal.options2.BitmapOptions getInputProfile()
    {
        return info.getLumaTable();
    }

    public void setInputProfile(com.aspose.python.barcode.internal.options2.BitmapOptions value)
    {
        info.setLumaTable(value);
    }

    public com.aspose.python.barcode.internal.options2.BitmapOptions getOutputProfile()
    {
        return info.getChromaTable();
    }

    public void setOutputProfile(com.aspose.python.barcode.internal.options2.BitmapOptions value)
    {
        info.setChromaTable(value);
    }


    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty(boolean value)
    {
        dirty = value;
    }

    public void normalizeOrientation()
    {
        // Without Exif data nothing happens. Orientation 1 needs no transform, values 2 to 8 each
        // map to one rotateFlip code, and any other value throws before the tag is touched.
        if (getExifData() != null)
        {
            switch (getExifData().getOrientation())
            {
                case 2:
                    rotateFlip(4);
                    break;
                case 3:
                    rotateFlip(12);
                    break;
                case 4:
                    rotateFlip(8);
                    break;
                case 5:
                    rotateFlip(5);
                    break;
                case 6:
                    rotateFlip(1);
                    break;
                case 7:
                    rotateFlip(9);
                    break;
                case 8:
                    rotateFlip(13);
                    break;
                case 1:
                    break;
                default:
                    throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
            }
            // Resetting the tag to 1 after the transform keeps a second call from applying it
            // again.
            getExifData().setOrientation(1);
        }
    }

    /**
     * Builds an APP1 (FF E1) segment. The length field is the TIFF bytes + 8: 2 for the length
     * itself and 6 for the Exif identifier. Payloads over 0xFFF7 bytes throw.
     */
    static byte[] buildExifSegment(com.aspose.python.barcode.internal.metadata.ImageFileDirectory exif)
    {
        byte[] bytes = exif.toTiffBytes();
        // 0xFFF7 plus the 8 bytes added to the length field is 0xFFFF, the largest value the
        // 16-bit length can hold. For example, 100 TIFF bytes give a length field of 108 and a
        // 110-byte segment once the two marker bytes are counted.
        if (bytes.length > 0xFFF7)
        {
            throw new com.aspose.python.barcode.internal.exceptions.data.BufferException(
                    "Exif segment is excessively big to be stored in jpeg file."
                            + " Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }

        com.aspose.python.barcode.internal.binaryio.BinaryWriter writer = new com.aspose.python.barcode.internal.binaryio.BinaryWriter(
                new com.aspose.python.barcode.internal.payloadrecords.ByteBuffer2());

        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xE1);
        writer.writeInt16(com.aspose.python.barcode.internal.util3.NumberUtil.toShort(bytes.length + 8, 9));
        writer.writeBytes(new byte[]{0x45, 0x78, 0x69, 0x66, 0x0, 0x0});
        writer.writeBytes(bytes);

        return writer.toArray();
    }

    /**
     * Writes a complete JPEG stream in a fixed order: start marker, resolution applied to Exif or
     * JFIF, JFIF segment, Exif segment, comment, color-profile and Adobe segments, scan data, end
     * marker. It can change its arguments: a set resolution overwrites the Exif resolutions, or
     * the JFIF densities when exif is null, and CMYK output stores profiles into options.
     */
    static void writeJpegStream(RasterImage2 image,
            com.aspose.python.barcode.internal.io.ByteStream stream,
            JfifHeader jfif,
            com.aspose.python.barcode.internal.metadata.ImageFileDirectory exif,
            com.aspose.python.barcode.internal.tiff3.JpegOptions options)
    {
        JpegWriter writer = new JpegWriter(stream);
        writeStartOfImage(writer);

        // Resolution goes to Exif when exif is present; otherwise it goes into the JFIF header,
        // which is created if missing so the resolution is still written.
        if (options.getResolution() != null)
        {
            if (exif != null)
            {
                exif.setXResolution(new com.aspose.python.barcode.internal.tiff2.Rational(
                        com.aspose.python.barcode.internal.util3.NumberUtil.toLong(options.getResolution().getHorizontal(), 14), 1L));
                exif.setYResolution(new com.aspose.python.barcode.internal.tiff2.Rational(
                        com.aspose.python.barcode.internal.util3.NumberUtil.toLong(options.getResolution().getVertical(), 14), 1L));
                exif.setResolutionUnit(2);
            }
            else
            {
                if (jfif == null)
                {
                    jfif = new JfifHeader();
                }

                jfif.setXDensity(com.aspose.python.barcode.internal.util3.NumberUtil.toInt(
                        options.getResolution().getHorizontal(), 14));
                jfif.setYDensity(com.aspose.python.barcode.internal.util3.NumberUtil.toInt(
                        options.getResolution().getVertical(), 14));
            }
        }

        // A header created above is written here but is not stored back on the image.
        if (jfif != null)
        {
            JfifHeader.writeJfif(jfif, writer);
        }

        // writeExif does nothing when exif is null, so images without metadata get no APP1
        // segment.
        writeExif(writer, exif);

        if (options != null && !StringHelper.isNullOrEmpty(options.getComment()))
        {
            writeComment(writer, options.getComment());
        }

        com.aspose.python.barcode.internal.io.ByteStream cmykProfile;

        // CMYK output (index 3) embeds an ICC profile, taken from the chroma table when one is set
        // and from the default CMYK profile otherwise, followed by an Adobe marker. The profile
        // used is then stored in options as the chroma table, and a default RGB profile fills an
        // empty luma table. JpegPixelWriter.create therefore finds both tables set and rewinds
        // their streams instead of loading defaults.
        if (options.getSubsampling() == 3)
        {
            cmykProfile = options.getChromaTable() != null
                    ? options.getChromaTable().getStream()
                    : IccProfileHelper.getDefaultCmykProfile().getStream();
            IccProfile.writeProfile(cmykProfile, stream);

            AdobeMarker adobeMarker = new AdobeMarker();
            adobeMarker.setFlags1(100);
            adobeMarker.setVersion(0);
            adobeMarker.setFlags0(0);
            adobeMarker.setTransform((byte) 2);

            AdobeMarker.write(stream, adobeMarker);

            options.setChromaTable(new com.aspose.python.barcode.internal.options2.BitmapOptions(cmykProfile));

            if (options.getLumaTable() == null)
            {
                options.setLumaTable(IccProfileHelper.getDefaultRGBProfile());
            }
        }

        // YCCK output (index 4) gets only an Adobe marker, with a different transform value from
        // the CMYK case and no ICC profile.
        if (options.getSubsampling() == 4)
        {
            AdobeMarker adobeMarker = new AdobeMarker();
            adobeMarker.setFlags1(100);
            adobeMarker.setVersion(0);
            adobeMarker.setFlags0(0);
            adobeMarker.setTransform((byte) 0);
            AdobeMarker.write(stream, adobeMarker);
        }

        // The encoder and the ScanBlockWriter are built from the image bounds and the color type
        // for the chosen index, and both paths below end in the ScanBlockWriter.
        RawDataSettings decompressedPixels = new RawDataSettings();
        ColorType colorType = colorTypeFromIndex(options.getSubsampling());
        com.aspose.python.barcode.internal.events.JpegEncoder encoder = new com.aspose.python.barcode.internal.events.JpegEncoder(
                image.getBounds().copy(), options, writer, colorType);
        ScanBlockWriter scanBlockWriter = new ScanBlockWriter(writer, options, image, colorType, encoder);

        decompressedPixels.setFormat(colorType);

        JpegPixelWriter pixelWriter = JpegPixelWriter.create(scanBlockWriter, options);
        // Raw data goes straight to the block writer only when the image supports it and the
        // output is not CMYK. CMYK output always goes through the pixel writer, which is given the
        // two profile streams.
        if (image.isSupported() && options.getSubsampling() != 3)
        {
            decompressedPixels.setColorSpace((com.aspose.python.barcode.internal.codecs.PaletteAccess) null);
            decompressedPixels.setColorMap(image.getColorMap());
            decompressedPixels.setDataOffset(image.getBitDepth2());
            decompressedPixels.setPalette(image.getPalette());
            // Line size is the width times the bytes per pixel of the chosen format; for example,
            // 100 pixels in a 3-byte format give 300 bytes.
            decompressedPixels.setLineSize(image.getWidth() * decompressedPixels.getFormat().getBytesPerPixel());

            image.readRawData(image.getBounds().copy(), decompressedPixels, scanBlockWriter);
        }
        else
        {
            // Indexed images are read through a RegionWriter, built from the image's compression
            // and region bounds, with the pixel writer as its target; other images feed the pixel
            // writer directly.
            if (image.isIndexed())
            {
                RegionWriter indexedWriter = new RegionWriter(image.getCompression(), image.getRegionBounds(), pixelWriter);
                image.readPixels(image.getBounds().copy(), indexedWriter);
            }
            else
            {
                image.readPixels(image.getBounds().copy(), pixelWriter);
            }

        }

        writeEndOfImage(writer);
    }

    /**
     * Maps a subsampling index to a color type: 0 is gray, 1 RGB, 2 palette, 3 CMYK and 4 YCCK.
     * Any other index throws ArgumentOutOfRangeException, so every use of getSubsampling here
     * depends on the value staying between 0 and 4.
     */
    public static ColorType colorTypeFromIndex(int index)
    {
        switch (index)
        {
            case 1:
                return ColorType.getRgb();
            case 2:
                return ColorType.getPalette();
            case 0:
                return ColorType.getGray();
            case 4:
                return ColorType.getYcck();
            case 3:
                return ColorType.getCmyk();
        }

        throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("colorType");
    }

    @Override
    protected void writeTo(com.aspose.python.barcode.internal.io.ByteStream stream)
    {
        // Passes this image's own JFIF header, Exif data and options, so writeJpegStream may
        // update them in place.
        writeJpegStream(this, stream, getJfif(), getExifData(), info);
    }

    @Override
    protected void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public static void writeExif(ImageStream stream, com.aspose.python.barcode.internal.metadata.ImageFileDirectory exif)
    {
        if (exif == null)
        {
            return;
        }

        byte[] segment = buildExifSegment(exif);
        stream.write(segment, 0, segment.length);
    }

    public static void writeStartOfImage(ImageStream stream)
    {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xD8);
    }

    public static void writeEndOfImage(JpegWriter writer)
    {
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xD9);
    }

    private static void writeComment(ImageStream stream, String comment)
    {
        // Null or empty comments write nothing, so no empty comment segment is produced.
        if (StringHelper.isNullOrEmpty(comment))
        {
            return;
        }
        byte[] bytes = com.aspose.python.barcode.internal.ms.System.Text.Encoding.getUTF8().getBytes(comment);

        com.aspose.python.barcode.internal.binaryio.BinaryWriter writer = new com.aspose.python.barcode.internal.binaryio.BinaryWriter(
                new com.aspose.python.barcode.internal.payloadrecords.ByteBuffer2());

        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xFE);
        // The length field counts the two length bytes plus the UTF-8 text; for example, a 3-byte
        // comment gives 5, and a 7-byte segment once the marker is included.
        writer.writeInt16(com.aspose.python.barcode.internal.util3.NumberUtil.toShort(bytes.length + 2, 9));
        writer.writeBytes(bytes);

        byte[] segment = writer.toArray();
        stream.write(segment, 0, segment.length);
    }

    private void initFrom(RasterImageProxy other)
    {
        // Takes the size from the proxy's source image rather than from the proxy itself.
        initWithSize(other, other.getSource().getWidth(), other.getSource().getHeight());
    }

    private void initWithSize(com.aspose.python.barcode.internal.codecs.FilterPipeline other, int width, int height)
    {
        // The loader is set before info is replaced; any earlier options on this instance are
        // discarded by the new JpegOptions below.
        setDataLoader(other);

        this.width = width;
        this.height = height;
        info = new com.aspose.python.barcode.internal.tiff3.JpegOptions();

        // Only when other is a proxy whose source is a JpegImage are that image's Exif data,
        // comment and JFIF header carried over; other sources keep the fresh defaults.
        RasterImageProxy proxy = com.aspose.python.barcode.internal.util3.NumberUtil.tryCast(other, RasterImageProxy.class);
        if (proxy != null && proxy.getSource() != null)
        {
            JpegImage jpeg = com.aspose.python.barcode.internal.util3.NumberUtil.tryCast(proxy.getSource(), JpegImage.class);
            if (jpeg != null)
            {
                info.setMetadata(jpeg.getExifData());
                info.setComment(jpeg.getComment());
                info.setColorModel(jpeg.getJfif());
            }
        }
    }
}
