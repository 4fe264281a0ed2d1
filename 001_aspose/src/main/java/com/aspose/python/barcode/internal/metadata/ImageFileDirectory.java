package com.aspose.python.barcode.internal.metadata;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.tiff2.ExifDirectory;
import com.aspose.python.barcode.internal.tiff2.Rational;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.ByteArrayValue;
import com.aspose.python.barcode.internal.tiffvalue.LongTagValue;
import com.aspose.python.barcode.internal.tiffvalue.RationalTagValue;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents the metadata of a TIFF Image File Directory (IFD).
 */
public final class ImageFileDirectory extends ImageMetadata {
    /**
     * Maximum data length, in bytes.
     */
    public static final int MaxDataLength = 65528;

    public ImageFileDirectory() {
        super();
    }

    /**
     * Initializes a new instance the <see cref="T:ImageFileDirectory"/> class
     * by reading metadata from the specified sources.
     *
     * @param sources The sources.
     */
    public ImageFileDirectory(final TiffDataType[] sources) {
        super(sources);
    }

    /**
     * Initializes a new instance the <see cref="T:ImageFileDirectory"/> class.
     *
     * @param ifd0Tags    The tiff tags for the 0th IFD.
     * @param exifTags    The tiff tags for the EXIF/Sub IFD.
     * @param gpsInfoTags The tiff tags for the GPS Information IFD.
     */
    public ImageFileDirectory(final TiffDataType[] ifd0Tags, final TiffDataType[] exifTags, final TiffDataType[] gpsInfoTags) {
        super(ifd0Tags, exifTags, gpsInfoTags);
    }

    /**
     * Gets the artist who created the image.
     *
     * @return The artist.
     */
    public String getArtist() {
        return getString2(315);
    }

    /**
     * Sets the artist who created the image.
     *
     * @param value The artist.
     */
    public void setArtist(final String value) {
        setString(315, value, -1);
    }

    /**
     * Gets the number of bits per sample.
     *
     * @return The number of bits per sample.
     */
    public int[] getBitsPerSample() {
        return getInts(258);
    }

    /**
     * Sets the number of bits per sample.
     *
     * @param value The number of bits per sample.
     */
    public void setBitsPerSample(final int[] value) {
        setInts(258, value, -1);
    }

    /**
     * Gets a value indicating the compression scheme.
     *
     * @return The compression value.
     */
    public int getCompression() {
        return getInt(259, 0);
    }

    /**
     * Sets a value indicating the compression scheme.
     *
     * @param value The compression value.
     */
    public void setCompression(final int value) {
        setInt(259, value, -1);
    }

    /**
     * Gets copyright information.
     *
     * @return Copyright information.
     */
    public String getCopyright() {
        return getString2(33432);
    }

    /**
     * Sets copyright information.
     *
     * @param value Copyright information.
     */
    public void setCopyright(final String value) {
        setString(33432, value, -1);
    }

    /**
     * Gets the date and time when the image was created.
     *
     * @return The date and time.
     */
    public String getDateTime() {
        return getString2(306);
    }

    /**
     * Sets the date and time when the image was created.
     *
     * @param value The date and time.
     */
    public void setDateTime(final String value) {
        setString(306, value, -1);
    }

    /**
     * Gets a string with a user defined information about the image.
     *
     * @return The image description string.
     */
    public String getImageDescription() {
        return getString2(270);
    }

    /**
     * Sets a string with a user defined information about the image.
     *
     * @param value The image description string.
     */
    public void setImageDescription(final String value) {
        setString(270, value, -1);
    }

    /**
     * Gets the length (height) of the image.
     *
     * @return The image length.
     */
    public long getImageLength() {
        return readLongTag(257);
    }

    /**
     * Sets the length (height) of the image.
     *
     * @param value The image length.
     */
    public void setImageLength(final long value) {
        writeLongTag(257, value, -1);
    }

    /**
     * Gets the width of the image.
     *
     * @return The image width.
     */
    public long getImageWidth() {
        return readLongTag(256);
    }

    /**
     * Sets the width of the image.
     *
     * @param value The image width.
     */
    public void setImageWidth(final long value) {
        writeLongTag(256, value, -1);
    }

    /**
     * Gets the manufacturer of the recording equipment of the image.
     *
     * @return The manufacturer.
     */
    public String getMake() {
        return getString2(271);
    }

    /**
     * Sets the manufacturer of the recording equipment of the image.
     *
     * @param value The manufacturer.
     */
    public void setMake(final String value) {
        setString(271, value, -1);
    }

    /**
     * Gets the model name or model number of the equipment.
     *
     * @return The model name or model number.
     */
    public String getModel() {
        return getString2(272);
    }

    /**
     * Sets the model name or model number of the equipment.
     *
     * @param value The model name or model number.
     */
    public void setModel(final String value) {
        setString(272, value, -1);
    }

    /**
     * Gets the image orientation expressed as a TIFF Orientation value, which defines the position
     * of the 0th row and 0th column of the image data.
     *
     * @return The image orientation.
     */
    public int getOrientation() {
        return NumberUtil.convertToInt(getInt(274, 1), 8);
    }

    /**
     * Sets the image orientation expressed as a TIFF Orientation value, which defines the position
     * of the 0th row and 0th column of the image data.
     *
     * @param value The image orientation.
     */
    public void setOrientation(final int value) {
        setInt(274, value, -1);
    }

    /**
     * Gets the color space of the image data.
     *
     * @return The color space of the image data.
     */
    public int getPhotometricInterpretation() {
        return getInt(262, 0);
    }

    /**
     * Sets the color space of the image data.
     *
     * @param value The color space of the image data.
     */
    public void setPhotometricInterpretation(final int value) {
        setInt(262, value, -1);
    }

    /**
     * Gets a value indicating how the image data is stored.
     *
     * @return A value indicating how the image data is stored.
     */
    public int getPlanarConfiguration() {
        return getInt(284, 0);
    }

    /**
     * Sets a value indicating how the image data is stored.
     *
     * @param value A value indicating how the image data is stored.
     */
    public void setPlanarConfiguration(final int value) {
        setInt(284, value, -1);
    }

    /**
     * Gets the chromaticities of primaries of the image.
     *
     * @return The chromaticities of primaries of the image.
     */
    public Rational[] getPrimaryChromaticities() {
        return getRationals(319);
    }

    /**
     * Sets the chromaticities of primaries of the image.
     *
     * @param value The chromaticities of primaries of the image.
     */
    public void setPrimaryChromaticities(final Rational[] value) {
        setRationals(319, value, -1);
    }

    /**
     * Gets the pair of headroom and footroom image data values that provides
     * reference black and white.
     *
     * @return The pair of headroom and footroom image data values that provides
     * reference black and white.
     */
    public Rational[] getReferenceBlackWhite() {
        return getRationals(532);
    }

    /**
     * Sets the pair of headroom and footroom image data values that provides
     * reference black and white.
     *
     * @param value The pair of headroom and footroom image data values that provides
     * reference black and white.
     */
    public void setReferenceBlackWhite(final Rational[] value) {
        setRationals(532, value, -1);
    }

    /**
     * Gets the unit of measurement for <see cref="ImageMetadata.getHorizontalResolution"/> and
     * <see cref="ImageMetadata.getVerticalResolution"/>.
     *
     * @return The unit of measurement for <see cref="ImageMetadata.getHorizontalResolution"/> and
     * <see cref="ImageMetadata.getVerticalResolution"/>.
     */
    public int getResolutionUnit() {
        return NumberUtil.convertToInt(getInt(296, 2), 8);
    }

    /**
     * Sets the unit of measurement for <see cref="ImageMetadata.getHorizontalResolution"/> and
     * <see cref="ImageMetadata.getVerticalResolution"/>.
     *
     * @param value The unit of measurement for <see cref="ImageMetadata.getHorizontalResolution"/> and
     * <see cref="ImageMetadata.getVerticalResolution"/>.
     */
    public void setResolutionUnit(final int value) {
        setInt(296, value, -1);
    }

    /**
     * Gets the number of components per pixel.
     *
     * @return The number of components per pixel.
     */
    public int getSamplesPerPixel() {
        return getInt(277, 0);
    }

    /**
     * Sets the number of components per pixel.
     *
     * @param value The number of components per pixel.
     */
    public void setSamplesPerPixel(final int value) {
        setInt(277, value, -1);
    }

    /**
     * Gets software or firmware used to generate the image.
     *
     * @return Software or firmware used to generate the image.
     */
    public String getSoftware() {
        return getString2(305);
    }

    /**
     * Sets software or firmware used to generate the image.
     *
     * @param value Software or firmware used to generate the image.
     */
    public void setSoftware(final String value) {
        setString(305, value, -1);
    }

    private RasterImage2 image;

    /**
     * Gets the thumbnail image.
     *
     * @return The thumbnail image.
     */
    public RasterImage2 getImage() {
        return image;
    }

    /**
     * Sets the thumbnail image.
     *
     * @param value The thumbnail image.
     * @note when value is null no thumbnail is written.
     */
    public void setImage(final RasterImage2 value) {
        image = value;
    }

    /**
     * Gets a transfer function for the image, described in tabular style.
     *
     * @return A transfer function for the image, described in tabular style.
     */
    public int[] getTransferFunction() {
        return getInts(301);
    }

    /**
     * Sets a transfer function for the image, described in tabular style.
     *
     * @param value A transfer function for the image, described in tabular style.
     */
    public void setTransferFunction(final int[] value) {
        setInts(301, value, -1);
    }

    /**
     * Gets the number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getWidth"/> direction.
     *
     * @return The number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getWidth"/> direction.
     */
    public Rational getXResolution() {
        return getRational(282);
    }

    /**
     * Sets the number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getWidth"/> direction.
     *
     * @param value The number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getWidth"/> direction.
     */
    public void setXResolution(final Rational value) {
        setRational(282, value, -1);
    }

    /**
     * Gets the matrix coefficients for transformation from RGB to YCbCr image data.
     *
     * @return The matrix coefficients for transformation from RGB to YCbCr image data.
     */
    public Rational[] getYCbCrCoefficients() {
        return getRationals(529);
    }

    /**
     * Sets the matrix coefficients for transformation from RGB to YCbCr image data.
     *
     * @param value The matrix coefficients for transformation from RGB to YCbCr image data.
     */
    public void setYCbCrCoefficients(final Rational[] value) {
        setRationals(529, value, -1);
    }

    /**
     * Gets a value indicating the alignment of pixel data of chrominance components in relation to luminance.
     *
     * @return a value indicating the alignment of pixel data of chrominance components in relation to luminance.
     */
    public int getYCbCrPositioning() {
        return NumberUtil.convertToInt(getInt(531, 1), 8);
    }

    /**
     * Sets a value indicating the alignment of pixel data of chrominance components in relation to luminance.
     *
     * @param value a value indicating the alignment of pixel data of chrominance components in relation to luminance.
     */
    public void setYCbCrPositioning(final int value) {
        setInt(531, value, -1);
    }

    /**
     * Gets sampling ratio of chrominance components in relation to the luminance component.
     *
     * @return sampling ratio of chrominance components in relation to the luminance component.
     */
    public int[] getYCbCrSubSampling() {
        return getInts(530);
    }

    /**
     * Sets sampling ratio of chrominance components in relation to the luminance component.
     *
     * @param value sampling ratio of chrominance components in relation to the luminance component.
     */
    public void setYCbCrSubSampling(final int[] value) {
        setInts(530, value, -1);
    }

    /**
     * Gets the number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getHeight"/> direction.
     *
     * @return The number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getHeight"/> direction.
     */
    public Rational getYResolution() {
        return getRational(283);
    }

    /**
     * Sets the number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getHeight"/> direction.
     *
     * @param value The number of pixels per <see cref="ImageMetadata.getResolutionUnit"/>
     * in the <see cref="Image.getHeight"/> direction.
     */
    public void setYResolution(final Rational value) {
        setRational(283, value, -1);
    }

    /**
     * Gets a byte array which can be written to Tiff file format metadata.
     *
     * @return the bytes in (IFD) format.
     */
    public byte[] toTiffBytes() {
        TiffDataStream ds = new TiffDataStream(new ByteBuffer2());
        GenericList2<TiffDataType> ifd0Values = new GenericList2<TiffDataType>(SystemArray.wrap(getEntriesGroup0()));
        GenericList2<TiffDataType> exifValues = new GenericList2<TiffDataType>(SystemArray.wrap(getEntriesGroup1()));
        TiffDataType[] gpsValues = getEntriesGroup2();

        addRequiredTags(ifd0Values, exifValues);

        ExifDirectory main = new ExifDirectory(
                ifd0Values.toArray(new TiffDataType[0]),
                exifValues.toArray(new TiffDataType[0]),
                gpsValues
        );

        ExifDirectory.writeHeader(ds);

        // Determine the offsets for all the directories.
        long mainSize = main.computeIfdSize();
        long mainOffset = NumberUtil.convertBoxedToLong(Long.valueOf(NumberUtil.convertBoxedToLong(Long.valueOf(
                NumberUtil.convertBoxedToLong(Long.valueOf(ds.getPosition()), 11)), 10) +
                NumberUtil.convertBoxedToLong(Long.valueOf(mainSize), 10)), 10);

        main.write(ds, mainOffset, (image == null));

        if (image != null) {
            TiffDataType[] thumbnailTags = new TiffDataType[6];

            UnsignedShortArrayValue compression = new UnsignedShortArrayValue(TiffTags.CompressionTag);
            compression.setValue(new int[] { 6 });

            RationalTagValue xRes = new RationalTagValue(TiffTags.XResolutionTag);
            xRes.setValues(new Rational[] { new Rational(72L, 1L) });

            RationalTagValue yRes = new RationalTagValue(TiffTags.YResolutionTag);
            yRes.setValues(new Rational[] { new Rational(72L, 1L) });

            UnsignedShortArrayValue resolutionUnit = new UnsignedShortArrayValue(TiffTags.ResolutionUnitTag);
            resolutionUnit.setValue(new int[] { 2 });

            LongTagValue offset = new LongTagValue(TiffTags.JpegInterchangeFormatTag);
            offset.setValues(new long[] { 0 });
            LongTagValue length = new LongTagValue(TiffTags.JpegInterchangeFormatLengthTag);
            length.setValues(new long[] { 0 });

            thumbnailTags[0] = compression;
            thumbnailTags[1] = xRes;
            thumbnailTags[2] = yRes;
            thumbnailTags[3] = resolutionUnit;
            thumbnailTags[4] = offset;
            thumbnailTags[5] = length;

            ExifDirectory thumb = new ExifDirectory(thumbnailTags, null, null);

            long thumbSize = thumb.computeIfdSize();
            // The thumbnail IFD is written here, the thumbnail data right after it.
            long thumbIfdPosition = NumberUtil.convertToLong(ds.getPosition(), 11);
            long thumbOffset = NumberUtil.convertToLong(NumberUtil.convertToLong(thumbIfdPosition, 10) +
                    NumberUtil.convertToLong(thumbSize, 10), 10);

            long byteAlignment = 4 - NumberUtil.convertToLong(NumberUtil.convertToLong(thumbOffset, 10) % 4L, 10);
            if (NumberUtil.convertBoxedToLong(Long.valueOf(byteAlignment), 10) != 4) {
                thumbOffset = NumberUtil.convertToLong(NumberUtil.convertToLong(thumbOffset, 10) + NumberUtil.convertToLong(byteAlignment, 10), 10);
            }

            ds.seek(NumberUtil.convertBoxedToOffset(Long.valueOf(thumbOffset), 10), 0);

            image.write(ds.getStream());

            long thumbLength = NumberUtil.convertToLong(NumberUtil.convertToLong(NumberUtil.convertToLong(ds.getPosition(), 11), 10) - NumberUtil.convertToLong(thumbOffset, 10), 10);

            offset.setValues(new long[] { thumbOffset });
            length.setValues(new long[] { thumbLength });

            long nextOffset = NumberUtil.convertToLong(NumberUtil.convertToLong(thumbOffset, 10) + NumberUtil.convertToLong(thumbLength, 10), 10);
            ds.seek(NumberUtil.convertBoxedToOffset(Long.valueOf(thumbIfdPosition), 10), 0);

            thumb.write(ds, nextOffset, true);
        }

        return ds.toByteArray();
    }

    private void addRequiredTags(GenericList2<TiffDataType> ifd0Values, GenericList2<TiffDataType> exifValues) {

        // If these required entries are missing we add them.
        if (!contains(282)) {
            RationalTagValue xResolution = new RationalTagValue(TiffTags.XResolutionTag);
            xResolution.setValues(new Rational[] { new Rational(96L) });
            ifd0Values.add3(xResolution);
        }

        if (!contains(283)) {
            RationalTagValue yResolution = new RationalTagValue(TiffTags.YResolutionTag);
            yResolution.setValues(new Rational[] { new Rational(96L) });
            ifd0Values.add3(yResolution);
        }

        if (!contains(296)) {
            UnsignedShortArrayValue resolutionUnit = new UnsignedShortArrayValue(TiffTags.ResolutionUnitTag);
            resolutionUnit.setValue(new int[] { 2 });
            ifd0Values.add3(resolutionUnit);
        }

        if (!contains(531)) {
            UnsignedShortArrayValue yCbCrPositioning = new UnsignedShortArrayValue(TiffTags.YCbCrPositioningTag);
            yCbCrPositioning.setValue(new int[] { 1 });
            ifd0Values.add3(yCbCrPositioning);
        }

        if (!contains(0x9000)) {
            ByteArrayValue exifVersion = new ByteArrayValue(TiffTags.ExifVersionTag);
            exifVersion.setValue(new byte[] { '0', '2', '3', '0' });
            exifValues.add3(exifVersion);
        }

        if (!contains(0x9101)) {
            ByteArrayValue componentsConfiguration = new ByteArrayValue(TiffTags.ComponentsConfigurationTag);
            componentsConfiguration.setValue(new byte[] { 1, 2, 3, 0 });
            exifValues.add3(componentsConfiguration);
        }

        if (!contains(0xa001)) {
            UnsignedShortArrayValue colorSpace = new UnsignedShortArrayValue(TiffTags.ColorSpaceTag);
            colorSpace.setValue(new int[] { 1 });
            exifValues.add3(colorSpace);
        }
    }
}
