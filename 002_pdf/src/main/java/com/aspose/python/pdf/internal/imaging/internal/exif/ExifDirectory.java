package com.aspose.python.pdf.internal.imaging.internal.exif;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.exifio.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.ExifShortEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffLongValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffRationalValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffUndefinedValue;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ExifIfdWriter;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * This class contains the EXIF data structure. 
 *
 */
public final class ExifDirectory extends ExifData {

    public static final int ALIGNMENT_MASK = 0x0000FFF8;

    private RasterImageBase2 sink;

    /**
     * Initializes a new instance of the ExifDirectory class. This is the default constructor.
     */
    public ExifDirectory()
    {

    }

    /**
     * Initializes a new instance of the ExifDirectory class from the given directory entries.
     * @param entries The directory entries.
     */
    public ExifDirectory(DirectoryEntry[] entries)
    {
        super(entries);
    }

    /**
     * Initializes a new instance of the ExifDirectory class from the entries of the separate directories.
     * @param ifd0 The IFD0 entries.
     * @param ifd1 The IFD1 entries.
     * @param exifIfd The EXIF IFD entries.
     */
    public ExifDirectory(DirectoryEntry[] ifd0, DirectoryEntry[] ifd1, DirectoryEntry[] exifIfd)
    {
        super(ifd0, ifd1, exifIfd);
    }

    /**
     * EXIF tag 'Artist' - This tag records the name of the camera owner, photographer, or image creator.
     * @return The EXIF 'Artist' tag value.
     */
    public String getArtist() {
        return getStringTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.ARTIST);
    }

    /**
     * EXIF tag 'Artist' - This tag records the name of the camera owner, photographer, or image creator.
     * @param value The EXIF 'Artist' tag value.
     */
    public void setArtist(String value) {
        writeStringTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.ARTIST, value, -1);
    }

    /**
     * EXIF tag 'BitsPerSample' - The number of bits per image component.
     * @return The EXIF 'BitsPerSample' tag value.
     */
    public int[] getBitsPerSample() {
        return getIntArrayTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.BITS_PER_SAMPLE);
    }

    /**
     * EXIF tag 'BitsPerSample' - The number of bits per image component.
     * @param value The EXIF 'BitsPerSample' tag value.
     */
    public void setBitsPerSample(int[] value) {
        writeIntArrayTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.BITS_PER_SAMPLE, value, -1);
    }

    /**
     * EXIF tag 'Compression' - This tag indicates the compression scheme used for the image data. When thumbnails use JPEG compression, this tag value is set to 6.
     * @return The EXIF 'Compression' tag value, or 0 when absent.
     */
    public int getCompression() {
        return getIntTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COMPRESSION, 0);
    }

    /**
     * EXIF tag 'Compression' - This tag indicates the compression scheme used for the image data. When thumbnails use JPEG compression, this tag value is set to 6.
     * @param value The EXIF 'Compression' tag value.
     */
    public void setCompression(int value) {
        writeIntTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COMPRESSION, value, -1);
    }

    /**
     * EXIF tag 'Copyright' - This tag records copyright information.
     * @return The EXIF 'Copyright' tag value.
     */
    public String getCopyright() {
        return getStringTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COPYRIGHT);
    }

    /**
     * EXIF tag 'Copyright' - This tag records copyright information.
     * @param value The EXIF 'Copyright' tag value.
     */
    public void setCopyright(String value) {
        writeStringTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COPYRIGHT, value, -1);
    }

    /**
     * EXIF tag 'DateTime' - This tag records the date and time when the image was created. The format used is "YYYY:MM:DD HH:MM:SS" in 24-hour format.
     * @return The EXIF 'DateTime' tag value.
     */
    public String getDateTime() {
        return getStringTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.DATE_TIME);
    }

    /**
     * EXIF tag 'DateTime' - This tag records the date and time when the image was created. The format used is "YYYY:MM:DD HH:MM:SS" in 24-hour format.
     * @param value The EXIF 'DateTime' tag value.
     */
    public void setDateTime(String value) {
        writeStringTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.DATE_TIME, value, -1);
    }

    /**
     * EXIF tag 'ImageDescription' - This tag records information about the image, such as its title.
     * @return The EXIF 'ImageDescription' tag value.
     */
    public String getImageDescription() {
        return getStringTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.IMAGE_DESCRIPTION);
    }

    /**
     * EXIF tag 'ImageDescription' - This tag records information about the image, such as its title.
     * @param value The EXIF 'ImageDescription' tag value.
     */
    public void setImageDescription(String value) {
        writeStringTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.IMAGE_DESCRIPTION, value, -1);
    }

    /**
     * EXIF tag 'ImageLength' - This tag is the length (rows) of the main image, as opposed to a thumbnail.
     * @return The EXIF 'ImageLength' tag value.
     */
    public long getImageLength() {
        return getLongTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.IMAGE_LENGTH);
    }

    /**
     * EXIF tag 'ImageLength' - This tag is the length (rows) of the main image, as opposed to a thumbnail.
     * @param value The EXIF 'ImageLength' tag value.
     */
    public void setImageLength(long value) {
        writeNumericTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.IMAGE_LENGTH, value, -1);
    }

    /**
     * EXIF tag 'ImageWidth' - This tag is the width (columns) of the main image, as opposed to a thumbnail.
     * @return The EXIF 'ImageWidth' tag value.
     */
    public long getImageWidth() {
        return getLongTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.IMAGE_WIDTH);
    }

    /**
     * EXIF tag 'ImageWidth' - This tag is the width (columns) of the main image, as opposed to a thumbnail.
     * @param value The EXIF 'ImageWidth' tag value.
     */
    public void setImageWidth(long value) {
        writeNumericTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.IMAGE_WIDTH, value, -1);
    }

    /**
     * EXIF tag 'Make' - This tag records the manufacturer of the equipment used to record the image.
     * @return The EXIF 'Make' tag value.
     */
    public String getMake() {
        return getStringTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.MAKE);
    }

    /**
     * EXIF tag 'Make' - This tag records the manufacturer of the equipment used to record the image.
     * @param value The EXIF 'Make' tag value.
     */
    public void setMake(String value) {
        writeStringTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.MAKE, value, -1);
    }

    /**
     * EXIF tag 'Model' - This tag records the model name or model number of the equipment used to record the image.
     * @return The EXIF 'Model' tag value.
     */
    public String getModel() {
        return getStringTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.MODEL);
    }

    /**
     * EXIF tag 'Model' - This tag records the model name or model number of the equipment used to record the image.
     * @param value The EXIF 'Model' tag value.
     */
    public void setModel(String value) {
        writeStringTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.MODEL, value, -1);
    }

    /**
     * EXIF tag 'Orientation' - This tag records the orientation of the camera relative to the scene, when the image was captured.
     * @return The EXIF 'Orientation' tag value, or 1 when absent.
     */
    public int getOrientation() {
        return getIntTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.ORIENTATION, 1) & 0xFFFF;
    }

    /**
     * EXIF tag 'Orientation' - This tag records the orientation of the camera relative to the scene, when the image was captured.
     * @param value The EXIF 'Orientation' tag value.
     */
    public void setOrientation(int value) {
        writeIntTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.ORIENTATION, value, -1);
    }

    /**
     * EXIF tag 'PhotometricInterpretation' - The color space of the image data.
     * @return The EXIF 'PhotometricInterpretation' tag value, or 0 when absent.
     */
    public int getPhotometricInterpretation() {
        return getIntTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.PHOTOMETRIC_INTERPRETATION, 0);
    }

    /**
     * EXIF tag 'PhotometricInterpretation' - The color space of the image data.
     * @param value The EXIF 'PhotometricInterpretation' tag value.
     */
    public void setPhotometricInterpretation(int value) {
        writeIntTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.PHOTOMETRIC_INTERPRETATION, value, -1);
    }

    /**
     * EXIF tag 'PlanarConfiguration' - Indicates whether pixel components are recorded in a chunky or planar format.
     * @return The EXIF 'PlanarConfiguration' tag value, or 0 when absent.
     */
    public int getPlanarConfiguration() {
        return getIntTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.PLANAR_CONFIGURATION, 0);
    }

    /**
     * EXIF tag 'PlanarConfiguration' - Indicates whether pixel components are recorded in a chunky or planar format.
     * @param value The EXIF 'PlanarConfiguration' tag value.
     */
    public void setPlanarConfiguration(int value) {
        writeIntTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.PLANAR_CONFIGURATION, value, -1);
    }

    /**
     * EXIF tag 'PrimaryChromaticities' - The chromaticity of the three primary colors of the image. Normally this tag is not necessary, since colour space is specified in colour space tag. 
     * @return The EXIF 'PrimaryChromaticities' tag value.
     */
    public Rational[] getPrimaryChromaticities() {
        return getRationalArrayTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.PRIMARY_CHROMATICITIES);
    }

    /**
     * EXIF tag 'PrimaryChromaticities' - The chromaticity of the three primary colors of the image. Normally this tag is not necessary, since colour space is specified in colour space tag. 
     * @param value The EXIF 'PrimaryChromaticities' tag value.
     */
    public void setPrimaryChromaticities(Rational[] value) {
        writeRationalArrayTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.PRIMARY_CHROMATICITIES, value, -1);
    }

    /**
     * EXIF tag 'ReferenceBlackWhite' - Specifies a pair of headroom and footroom image data values (codes) for each pixel component. The footroom value being a reference black level and the headroom value being a reference white level.
     * @return The EXIF 'ReferenceBlackWhite' tag value.
     */
    public Rational[] getReferenceBlackWhite() {
        return getRationalArrayTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.REFERENCE_BLACK_WHITE);
    }

    /**
     * EXIF tag 'ReferenceBlackWhite' - Specifies a pair of headroom and footroom image data values (codes) for each pixel component. The footroom value being a reference black level and the headroom value being a reference white level.
     * @param value The EXIF 'ReferenceBlackWhite' tag value.
     */
    public void setReferenceBlackWhite(Rational[] value) {
        writeRationalArrayTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.REFERENCE_BLACK_WHITE, value, -1);
    }

    /**
     * EXIF tag 'ResolutionUnit' - The unit for measuring XResolution and YResolution. The same unit is used for both XResolution and YResolution.
     * @return The EXIF 'ResolutionUnit' tag value, or 2 (inches) when absent.
     */
    public int getResolutionUnit() {
        return getIntTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.RESOLUTION_UNIT, 2) & 0xFFFF;
    }

    /**
     * EXIF tag 'ResolutionUnit' - The unit for measuring XResolution and YResolution. The same unit is used for both XResolution and YResolution.
     * @param value The EXIF 'ResolutionUnit' tag value.
     */
    public void setResolutionUnit(int value) {
        writeIntTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.RESOLUTION_UNIT, value, -1);
    }

    /**
     * EXIF tag 'SamplesPerPixel' - The number of components per pixel.
     * @return The EXIF 'SamplesPerPixel' tag value, or 0 when absent.
     */
    public int getSamplesPerPixel() {
        return getIntTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.SAMPLES_PER_PIXEL, 0);
    }

    /**
     * EXIF tag 'SamplesPerPixel' - The number of components per pixel.
     * @param value The EXIF 'SamplesPerPixel' tag value.
     */
    public void setSamplesPerPixel(int value) {
        writeIntTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.SAMPLES_PER_PIXEL, value, -1);
    }

    /**
     * EXIF tag 'Software' - This tag records the name and version of the software or firmware of the camera or image input device used to generate the image.
     * @return The EXIF 'Software' tag value.
     */
    public String getSoftware() {
        return getStringTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.SOFTWARE);
    }

    /**
     * EXIF tag 'Software' - This tag records the name and version of the software or firmware of the camera or image input device used to generate the image.
     * @param value The EXIF 'Software' tag value.
     */
    public void setSoftware(String value) {
        writeStringTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.SOFTWARE, value, -1);
    }

    /** 
     * Thumbnail image written into the EXIF data by {@link #toBytes()}; when null, no thumbnail is written.
     */
    public RasterImageBase2 getSink() {
        return this.sink;
    }
    public void setSink(RasterImageBase2 value) {
        sink = value;
    }

    /**
     * EXIF tag 'TransferFunction' - A transfer function for the image, described in tabular style. Normally this tag is not necessary, since colour space is specified in colour space tag.
     * @return The EXIF 'TransferFunction' tag value.
     */
    public int[] getTransferFunction() {
        return getIntArrayTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.TRANSFER_FUNCTION);
    }

    /**
     * EXIF tag 'TransferFunction' - A transfer function for the image, described in tabular style. Normally this tag is not necessary, since colour space is specified in colour space tag.
     * @param value The EXIF 'TransferFunction' tag value.
     */
    public void setTransferFunction(int[] value) {
        writeIntArrayTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.TRANSFER_FUNCTION, value, -1);
    }

    /**
     * EXIF tag 'XResolution' - The number of pixels per XResolution unit in the image width (x) direction.
     * @return The EXIF 'XResolution' tag value.
     */
    public Rational getXResolution() {
        return getRationalTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.X_RESOLUTION);
    }

    /**
     * EXIF tag 'XResolution' - The number of pixels per XResolution unit in the image width (x) direction.
     * @param value The EXIF 'XResolution' tag value.
     */
    public void setXResolution(Rational value) {
        writeRationalTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.X_RESOLUTION, value, -1);
    }

    /**
     * EXIF tag 'YCbCrCoefficients' - The matrix coefficients for RGB to YCbCr transform.
     * @return The EXIF 'YCbCrCoefficients' tag value.
     */
    public Rational[] getYCbCrCoefficients() {
        return getRationalArrayTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_COEFFICIENTS);
    }

    /**
     * EXIF tag 'YCbCrCoefficients' - The matrix coefficients for RGB to YCbCr transform.
     * @param value The EXIF 'YCbCrCoefficients' tag value.
     */
    public void setYCbCrCoefficients(Rational[] value) {
        writeRationalArrayTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_COEFFICIENTS, value, -1);
    }

    /**
     * EXIF tag 'YCbCrPositioning' - The position of chroma components in relation to the luminance component. 1 - Centered The Y and Cb/Cr samples are located at the same point. 2 - Cosited The Cb/Cr samples are located to the right of the Y samples.
     * @return The EXIF 'YCbCrPositioning' tag value, or 1 when absent.
     */
    public int getYCbCrPositioning() {
        return getIntTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_POSITIONING, 1) & 0xFFFF;
    }

    /**
     * EXIF tag 'YCbCrPositioning' - The position of chroma components in relation to the luminance component. 1 - Centered The Y and Cb/Cr samples are located at the same point. 2 - Cosited The Cb/Cr samples are located to the right of the Y samples.
     * @param value The EXIF 'YCbCrPositioning' tag value.
     */
    public void setYCbCrPositioning(int value) {
        writeIntTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_POSITIONING, value, -1);
    }

    /**
     * EXIF tag 'YCbCrSubSampling' - The sampling ratio of chrominance components in relation to the luminance component.
     * @return The EXIF 'YCbCrSubSampling' tag value.
     */
    public int[] getYCbCrSubSampling() {
        return getIntArrayTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_SUB_SAMPLING);
    }

    /**
     * EXIF tag 'YCbCrSubSampling' - The sampling ratio of chrominance components in relation to the luminance component.
     * @param value The EXIF 'YCbCrSubSampling' tag value.
     */
    public void setYCbCrSubSampling(int[] value) {
        writeIntArrayTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_SUB_SAMPLING, value, -1);
    }

    /**
     * EXIF tag 'YResolution' - The number of pixels per YResolution unit in the image height (y) direction.
     * @return The EXIF 'YResolution' tag value.
     */
    public Rational getYResolution() {
        return getRationalTagValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.Y_RESOLUTION);
    }

    /**
     * EXIF tag 'YResolution' - The number of pixels per YResolution unit in the image height (y) direction.
     * @param value The EXIF 'YResolution' tag value.
     */
    public void setYResolution(Rational value) {
        writeRationalTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.Y_RESOLUTION, value, -1);
    }

    /**
     * Serializes the EXIF data, with the thumbnail if a sink is set, to a byte array.
     * @return The serialized EXIF data.
     */
    public byte[] toBytes() {
        ExifStream exifStream = new ExifStream(new ImageStream());
        ObjectList<DirectoryEntry> ifd0 = new ObjectList<DirectoryEntry>(SystemArray.asList(getIfd0Entries()));
        ObjectList<DirectoryEntry> ifd1 = new ObjectList<DirectoryEntry>(SystemArray.asList(getIfd1Entries()));
        DirectoryEntry[] exifIfd = getIfd2Entries();

        addMissingEntries(ifd0, ifd1);

        ExifIfdWriter writer = new ExifIfdWriter(ifd0.toArray(new DirectoryEntry[] {}), ifd1.toArray(new DirectoryEntry[] {}), exifIfd);
        ExifIfdWriter.writeHeader(exifStream);

        long rectangle = writer.getLength();
        writer.writeTo(exifStream, com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(exifStream.getPosition(), 11), 10) + com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(rectangle, 10), 10), this.sink == null);

        if ( this.sink != null )
        {
            DirectoryEntry[] thumbDir = new DirectoryEntry[6];
            ExifShortEntry en = new ExifShortEntry(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COMPRESSION);
            en.setValue(new int[] { 6 });
            TiffRationalValue te = new TiffRationalValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.X_RESOLUTION);
            te.setRationals(new Rational[] { new Rational(72L, 1L) });
            TiffRationalValue te2 = new TiffRationalValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.Y_RESOLUTION);
            te2.setRationals(new Rational[] { new Rational(72L, 1L) });
            ExifShortEntry t = new ExifShortEntry(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.RESOLUTION_UNIT);
            t.setValue(new int[] { 2 });
            TiffLongValue offs = new TiffLongValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.JPEG_INTERCHANGE_FORMAT);
            offs.setLongs(new long[] { 0 });
            TiffLongValue offs2 = new TiffLongValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.JPEG_INTERCHANGE_FORMAT_LENGTH);
            offs2.setLongs(new long[] { 0 });

            thumbDir[0] = en;
            thumbDir[1] = te;
            thumbDir[2] = te2;
            thumbDir[3] = t;
            thumbDir[4] = offs;
            thumbDir[5] = offs2;
            ExifIfdWriter thumbDirWriter = new ExifIfdWriter(thumbDir, null, null);
            long rect = thumbDirWriter.getLength();
            long thumbStart = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(exifStream.getPosition(), 11);

            long thumbOffs = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(thumbStart, 10) + com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(rect, 10), 10);
            // pad the thumbnail offset up to a 4-byte boundary
            long padding = 4L - com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(thumbOffs, 10) % 4L, 10);
            if ( com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(padding, 10) != 4L )
                thumbOffs = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(thumbOffs, 10) + com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(padding, 10), 10);

            // origin 0 seeks from the beginning of the stream
            exifStream.seek(thumbOffs & 0xffffffffL, 0);
            this.sink.setStreamSource(StreamSource.create(exifStream));

            long thumbLength = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(exifStream.getPosition(), 11), 10) - com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(thumbOffs, 10), 10);
            offs.setLongs(new long[] { thumbOffs });
            offs2.setLongs(new long[] { thumbLength });
            long thumbEnd = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(thumbOffs, 10) + com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<Long>checkLong(thumbLength, 10), 10);
            exifStream.seek(thumbStart & 0xffffffffL, 0);
            thumbDirWriter.writeTo(exifStream, thumbEnd, true);

        }
        return exifStream.toByteArray();
    }

    private void addMissingEntries(ObjectList<DirectoryEntry> ifd0, ObjectList<DirectoryEntry> ifd1)
    {
        if ( !this.hasTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.X_RESOLUTION) )
        {
            TiffRationalValue te = new TiffRationalValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.X_RESOLUTION);
            te.setRationals(new Rational[] { new Rational(96L) });
            ifd0.addItem(te);
        }
        if ( !this.hasTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.Y_RESOLUTION) )
        {
            TiffRationalValue te = new TiffRationalValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.Y_RESOLUTION);
            te.setRationals(new Rational[] { new Rational(96L) });
            ifd0.addItem(te);
        }
        if ( !this.hasTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.RESOLUTION_UNIT) )
        {
            ExifShortEntry te = new ExifShortEntry(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.RESOLUTION_UNIT);
            te.setValue(new int[] { });
            ifd0.addItem(te);
        }
        if ( !this.hasTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_POSITIONING) )
        {
            ExifShortEntry te = new ExifShortEntry(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.YCBCR_POSITIONING);
            te.setValue(new int[] { });
            ifd0.addItem(te);
        }

        if ( !this.hasTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.EXIF_VERSION) )
        {
            TiffUndefinedValue te = new TiffUndefinedValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.EXIF_VERSION);
            te.setData(new byte[] { });
            ifd1.addItem(te);
        }
        if ( !this.hasTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COMPONENTS_CONFIGURATION) )
        {
            TiffUndefinedValue te = new TiffUndefinedValue(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COMPONENTS_CONFIGURATION);
            te.setData(new byte[] { });
            ifd1.addItem(te);
        }
        if ( !this.hasTag(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COLOR_SPACE) )
        {
            ExifShortEntry te = new ExifShortEntry(com.aspose.python.pdf.internal.imaging.internal.exif.ExifTags.COLOR_SPACE);
            te.setValue(new int[] { });
            ifd1.addItem(te);
        }

    }
}
