package com.aspose.python.pdf.internal.exif2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging5.PngOutputStream;
import com.aspose.python.pdf.internal.imaging5.RasterImage2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.tiff4.ByteArrayValue;
import com.aspose.python.pdf.internal.tiff4.RationalArrayValue;
import com.aspose.python.pdf.internal.tiff4.UnsignedIntArrayEntry;
import com.aspose.python.pdf.internal.tiff4.UnsignedShortArrayEntry;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class TiffDirectory extends ExifProperties {
    public static final int maxStripBytes = 65528;

    private RasterImage2 dataBlock;
    
    /**
     * Initializes a new instance of the TiffDirectory class.
     */
    public TiffDirectory() {
    }
    
     /**
     * Initializes a new instance of the TiffDirectory class.
     * 
     * @param tags The tag array to set.
     */ 
    public TiffDirectory(TiffDataType[] tags)
    {
        super(tags);
    }

    /**
     * Initializes a new instance of the TiffDirectory class.
     * 
     * @param ifdTags The TiffDataType entries to write to the IFD structure.
     * @param dataTags The TiffDataType entries to write to the data block or at the offsets.
     * @param extraTags The TiffDataType entries to write at the offset of the standard's IFD.
     */
    public TiffDirectory(TiffDataType[] ifdTags, TiffDataType[] dataTags, TiffDataType[] extraTags)
    {
        super(ifdTags, dataTags, extraTags);
    }
    
    /**
     * Specifies the name of the creator of the image.
     * @return the artist
     */
    public String getArtist() {
        return getString(315);
    }
    
    /**
     * Specifies the name of the creator of the image.
     * @param aValue the artist
     */
    public void setArtist(String aValue) {
        setString(315, aValue, -1);
    }
    
    /**
     * Specifies the number of bits per component.
     * @return the bit per samples
     */
    public int[] getBitsPerSample() {
        return getInts(258);
    }
    
    /**
     * Specifies the number of bits per component.
     * @param aValue the bit per samples
     */
    public void setBitsPerSample(int[] aValue) {
        setInts(258, aValue, -1);
    }
    
    /**
     * Specifies the compression scheme used for the image data.
     * @return the Tiff Compression
     */
    public int getCompression() {
        return getInt(259, 0);
    }
    
    /**
     * Specifies the compression scheme used for the image data.
     * @param aValue the Tiff Compression
     */
    public void setCompression(int aValue) {
        setInt(259, aValue, -1);
    }
    
    /**
     * Specifies copyright notice
     * @return the Copyright
     */
    public String getCopyright() {
        return getString(33432);
    }
    
    /**
     * Specifies copyright notice
     * @param aValue the Copyright
     */
    public void setCopyright(String aValue) {
        setString(33432, aValue, -1);
    }
    
    /**
     * Specifies date and time of image creation.
     * @return the Date Time
     */
    public String getDateTime() {
        return getString(0x132);
    }
    
     /**
     * Specifies date and time of image creation.
     * @param aValue the Date Time
     */
    public void setDateTime(String aValue) {
        setString(306, aValue, -1);
    }
    
    /**
     * Specifies the title of the image or any related short description.
     * @return the image description
     */
    public String getImageDescription() {
        return getString(270);
    }
    
     /**
     * Specifies the title of the image or any related short description.
     * @param aValue the image description
     */
    public void setImageDescription(String aValue) {
        setString(270, aValue, -1);
    }
    
    /**
     * Specifies the number of rows in the image.
     * @return the image length
     */
    public long getImageLength() {
        return readLong(257);
    }
    
     /**
     * Specifies the number of rows in the image.
     * @param aValue the image length
     */
    public void setImageLength(long aValue) {
        setLong(257, aValue, -1);
    }
    
     /**
     * Specifies the number of columns  in the image.
     * @return the image width
     */
    public long getImageWidth() {
        return readLong(256);
    }
    
    /**
     * Specifies the number of columns  in the image.
     * @param aValue the image width
     */
    public void setImageWidth(long aValue) {
        setLong(256, aValue, -1);
    }
    
    /**
     * Specifies the scanner or camera manufacturer.
     * @return the camera manufacturer
     */
    public String getMake() {
        return getString(271);
    }
    
    /*
     * Specifies the scanner or camera manufacturer.
     * @param aValue the camera manufacturer
     */
    public void setMake(String aValue) {
        setString(271, aValue, -1);
    }
    
     /**
     * Specifies the scanner model or camera name.
     * @return the camera model
     */
    public String getModel() {
        return getString(272);
    }
    
    /**
     * Specifies the scanner model or camera name.
     * @param aValue the camera model
     */
    public void setModel(String aValue) {
        setString(272, aValue, -1);
    }
    
    /**
     * Specifies the orientation of the image with respect to the rows and columns.
     * @return the orientation
     */
    public int getOrientation() {
        return TypeHelper.castToInt32(getInt(274, 1), 8);
    }
    
    /**
     * Specifies the orientation of the image with respect to the rows and columns.
     * @param aValue the orientation
     */
    public void setOrientation(int aValue) {
        setInt(274, aValue, -1);
    }
    
    /**
     * Specifies the color space of the image data.
     * @return the Tiff photometric interpretation
     */
    public int getPhotometricInterpretation() {
        return getInt(262, 0);
    }
    
    /**
     * Specifies the color space of the image data.
     * @param aValue the Tiff photometric interpretation
     */
    public void setPhotometricInterpretation(int aValue) {
        setInt(262, aValue, -1);
    }
    
    /**
     * Specifies how to organize the planar RGB image data into components.
     * @return the Tiff planar configuration
     */
    public int getPlanarConfiguration() {
        return getInt(284, 0);
    }
    
     /**
     * Specifies how to organize the planar RGB image data into components.
     * @param aValue the Tiff planar configuration
     */
    public void setPlanarConfiguration(int aValue) {
        setInt(284, aValue, -1);
    }
    
    /**
     * Specifies the color chrominance and luminance components for the primaries.
     * @return the Tiff primary chromaticities
     */
    public Rational[] getPrimaryChromaticities() {
        return getRationals(319);
    }
    
    /**
     * Specifies the color chrominance and luminance components for the primaries.
     * @param aValue the Tiff primary chromaticities
     */
    public void setPrimaryChromaticities(Rational[] aValue) {
        setRationals(319, aValue, -1);
    }
    
    /**
     * Specifies a pair of headroom and foot room image data values (codes) for each component.
     * @return the reference black and white
     */
    public Rational[] getReferenceBlackWhite() {
        return getRationals(532);
    }
    
    /**
     * Specifies a pair of headroom and foot room image data values (codes) for each component.
     * @param aValue the reference black and white
     */
    public void setReferenceBlackWhite(Rational[] aValue) {
        setRationals(532, aValue, -1);
    }
    
    /**
     * Specifies the resolution unit for the x-resolution and y-resolution.
     * @return the resolution units
     */
    public int getResolutionUnit() {
        return TypeHelper.castToInt32(getInt(296, 2), 8);
    }
    
    /**
     * Specifies the resolution unit for the x-resolution and y-resolution.
     * @param aValue the resolution units
     */
    public void setResolutionUnit(int aValue) {
        setInt(296, aValue, -1);
    }
    
    /**
     * The number of components per pixel.
     * @return the samples per pixel
     */
    public int getSamplesPerPixel() {
        return getInt(277, 0);
    }
    
    /**
     * The number of components per pixel.
     * @param aValue the samples per pixel
     */
    public void setSamplesPerPixel(int aValue) {
        setInt(277, aValue, -1);
    }
    
    /**
     * Name and version number of the software package(s) used to create the image.
     * @return the software used
     */
    public String getSoftware() {
        return getString(305);
    }
    
    /**
     * Name and version number of the software package(s) used to create the image.
     * @param aValue the software used
     */
    public void setSoftware(String aValue) {
        setString(305, aValue, -1);
    }
    
    /**
     * Gets the data block raster image.
     * @return the raster image
     */
    public RasterImage2 getDataBlock() {
        return dataBlock;
    }
    
    /**
     * Sets the data block raster image.
     * @param aValue the raster image
     */
    public void setDataBlock(RasterImage2 aValue) {
        dataBlock = aValue;
    }
    
    /**
     * Describes a transfer function for the image in tabular style.
     * @return the transfer function
     */
    public int[] getTransferFunction() {
        return getInts(301);
    }
    
    /**
     * Describes a transfer function for the image in tabular style.
     * @param aValue the transfer function
     */
    public void setTransferFunction(int[] aValue) {
        setInts(301, aValue, -1);
    }
    
    /**
     * The number of pixels per resolutionUnit in the imageWidth direction.
     * @return the x-resolution
     */
    public Rational getXResolution() {
        return getRational(282);
    }
    
    /**
     * The number of pixels per resolutionUnit in the imageWidth direction.
     * @param value the x-resolution
     */
    public void setXResolution(Rational value) {
        setRational(282, value, -1);
    }
    
    /**
     * The transformation from RGB to YCbCr image data.
     * @return YCbCr coefficients
     */
    public Rational[] getYCbCrCoefficients() {
        return getRationals(529);
    }
    
    /**
     * The transformation from RGB to YCbCr image data.
     * @param aValue YCbCr coefficients
     */
    public void setYCbCrCoefficients(Rational[] aValue) {
        setRationals(529, aValue, -1);
    }
    
    /**
     * Specifies the positioning of subsampled chrominance components relative to luminance samples.
     * @return YCbCr positioning
     */
    public int getYCbCrPositioning() {
        return TypeHelper.castToInt32(getInt(531, 1), 8);
    }
    
    /**
     * Specifies the positioning of subsampled chrominance components relative to luminance samples.
     * @param aValue YCbCr positioning
     */
    public void setYCbCrPositioning(int aValue) {
        setInt(531, aValue, -1);
    }
    
    /**
     * Specifies the sampling ratio of chrominance components in relation to the luminance component.
     * @return YCbCr subsampling
     */
    public int[] getYCbCrSubSampling() {
        return getInts(530);
    }
    
    /**
     * Specifies the sampling ratio of chrominance components in relation to the luminance component.
     * @param aValue YCbCr subsampling
     */
    public void setYCbCrSubSampling(int[] aValue) {
        setInts(530, aValue, -1);
    }
    
    /**
     * The number of pixels per resolutionUnit in the imageLength direction.
     * @return the y-resolution
     */
    public Rational getYResolution() {
        return getRational(283);
    }
    
    /**
     * The number of pixels per resolutionUnit in the imageLength direction.
     * @param aValue the y-resolution
     */
    public void setYResolution(Rational aValue) {
        setRational(283, aValue, -1);
    }
    
    /**
     * Converts the directory as an IFD structure to its byte array representation.
     * @return Byte array representation of the TiffDirectory
     */
    public byte[] toBytes() {
        TiffStreamWriter writer = new TiffStreamWriter(new MemoryStream());
        GenericList<TiffDataType> ifdTags = new GenericList<TiffDataType>(SystemArray.asGenericList(getIfdTags()));
        GenericList<TiffDataType> dataTags = new GenericList<TiffDataType>(SystemArray.asGenericList(getDataTags()));
        TiffDataType[] extraTags = getExtraTags();
        
        addDefaultTags(ifdTags, dataTags);
        
        TiffIfd ifd = new TiffIfd(ifdTags.toArray(new TiffDataType[0]), dataTags.toArray(new TiffDataType[0]), extraTags);
        
        TiffIfd.writeHeader(writer);
        long ifdSize = ifd.getSize();
        ifd.writeTo(writer,
                TypeHelper.unboxToInt64(Long.valueOf(TypeHelper.unboxToInt64(Long.valueOf(TypeHelper.unboxToInt64(Long.valueOf(writer.getPosition()),
                11)), 10) + TypeHelper.unboxToInt64(Long.valueOf(ifdSize), 10)), 10), dataBlock == null);
        
        if (dataBlock != null) {
            UnsignedShortArrayEntry t259 = new UnsignedShortArrayEntry(259);
            t259.setValues(new int[] { 6 });
            RationalArrayValue t282 = new RationalArrayValue(282);
            t282.setValues(new Rational[] { new Rational(72L, 1L) });
            RationalArrayValue t283 = new RationalArrayValue(283);
            t283.setValues(new Rational[] { new Rational(72L, 1L) });
            UnsignedShortArrayEntry t296 = new UnsignedShortArrayEntry(296);
            t296.setValues(new int[] { 2 });
            UnsignedIntArrayEntry t513 = new UnsignedIntArrayEntry(513);
            t513.setValues(new long[] { 0L });
            UnsignedIntArrayEntry t514 = new UnsignedIntArrayEntry(514);
            t514.setValues(new long[] { 0L });
            
            TiffDataType[] rasterTags = new TiffDataType[6];
            rasterTags[0] = t259;
            rasterTags[1] = t282;
            rasterTags[2] = t283;
            rasterTags[3] = t296;
            rasterTags[4] = t513;
            rasterTags[5] = t514;
            
            TiffIfd rasterIfd = new TiffIfd(rasterTags, null, null);
            long rasterIfdSize = rasterIfd.getSize();
            long rasterIfdPosition = TypeHelper.castToInt64(writer.getPosition(), 11);
            long dataOffset = TypeHelper.castToInt64(TypeHelper.castToInt64(rasterIfdPosition, 10)
                    + TypeHelper.castToInt64(rasterIfdSize, 10), 10);
            
            // the data block starts on a 4-byte boundary
            long padding = 4L - TypeHelper.castToInt64(TypeHelper.castToInt64(dataOffset, 10) % 4L, 10);
            
            if (TypeHelper.unboxToInt64(Long.valueOf(padding), 10) != 4L)
            {
                dataOffset = TypeHelper.castToInt64(TypeHelper.castToInt64(dataOffset, 10)
                        + TypeHelper.castToInt64(padding, 10), 10);
            }
            
            writer.writeLong(TypeHelper.unboxToUInt64(Long.valueOf(dataOffset), 10), 0);
            dataBlock.setData(PngOutputStream.toBytes(writer));
            
            long dataLength = TypeHelper.castToInt64(TypeHelper.castToInt64(TypeHelper.castToInt64(writer.getPosition(),
                    11), 10) - TypeHelper.castToInt64(dataOffset, 10), 10);
            t513.setValues(new long[] { dataOffset });
            t514.setValues(new long[] { dataLength });

            long rasterIfdOffset = TypeHelper.castToInt64(TypeHelper.castToInt64(dataOffset, 10)
                    + TypeHelper.castToInt64(dataLength, 10), 10);
            writer.writeLong(TypeHelper.unboxToUInt64(Long.valueOf(rasterIfdPosition), 10), 0);
            rasterIfd.writeTo(writer, rasterIfdOffset, true);
        }
        
        return writer.toByteArray();
    }
    
    /**
     * Adds the resolution, resolution unit and YCbCr positioning tags to the IFD tags
     * and the EXIF version, components configuration and color space tags to the data tags
     * when they are not set.
     * @param ifdTags  The ifd collection. tags for the ifd block.
     * @param dataTags The data collection. tags for data format of the image.
     */
    private void addDefaultTags(GenericList<TiffDataType> ifdTags, GenericList<TiffDataType> dataTags) {
        if (!containsTag(282)) {
            RationalArrayValue xResolution = new RationalArrayValue(282);
            xResolution.setValues(new Rational[] { new Rational(96L) });
            ifdTags.addItem(xResolution);
        }
        if (!containsTag(283)) {
            RationalArrayValue yResolution = new RationalArrayValue(283);
            yResolution.setValues(new Rational[] { new Rational(96L) });
            ifdTags.addItem(yResolution);
        }
        if (!containsTag(296)) {
            UnsignedShortArrayEntry resolutionUnit = new UnsignedShortArrayEntry(296);
            resolutionUnit.setValues(new int[] { 2 });
            ifdTags.addItem(resolutionUnit);
        }
        if (!containsTag(531)) {
            UnsignedShortArrayEntry positioning = new UnsignedShortArrayEntry(531);
            positioning.setValues(new int[] { 1 });
            ifdTags.addItem(positioning);
        }
        if (!containsTag(36864)) {
            ByteArrayValue exifVersion = new ByteArrayValue(36864);
            exifVersion.setValues(new byte[] {});
            dataTags.addItem(exifVersion);
        }
        if (!containsTag(37121)) {
            ByteArrayValue componentsConfiguration = new ByteArrayValue(37121);
            componentsConfiguration.setValues(new byte[] {});
            dataTags.addItem(componentsConfiguration);
        }
        if (!containsTag(40961)) {
            UnsignedShortArrayEntry colorSpace = new UnsignedShortArrayEntry(40961);
            colorSpace.setValues(new int[] { 1 });
            dataTags.addItem(colorSpace);
        }
    }
}
