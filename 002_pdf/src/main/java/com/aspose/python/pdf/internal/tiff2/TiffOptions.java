package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.icc.IccProfile;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.encoders.DefaultEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.JpegGrayEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.JpegRgbEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.JpegYCbCrEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.RawEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.TiffEncoder;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory1;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory2;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory5;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory6;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory7;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory12;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.lists.OffsetList;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.factories.TiffTagFactory;
import com.aspose.python.pdf.internal.tiff.ExifIfdPointer;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiffenums.TiffCompressions;
import com.aspose.python.pdf.internal.tiffenums.TiffExtraSamples;
import com.aspose.python.pdf.internal.tiffenums.TiffFillOrders;
import com.aspose.python.pdf.internal.tiffenums.TiffOrientations;
import com.aspose.python.pdf.internal.tiffenums.TiffPhotometrics;
import com.aspose.python.pdf.internal.tiffenums.TiffPlanarConfigs;
import com.aspose.python.pdf.internal.tiffenums.TiffPredictors;
import com.aspose.python.pdf.internal.tiffenums.TiffResolutionUnits;
import com.aspose.python.pdf.internal.tiffenums.TiffNewSubFileTypes;
import com.aspose.python.pdf.internal.tiffenums.TiffThresholds;
import com.aspose.python.pdf.internal.tifftags.AsciiTag;
import com.aspose.python.pdf.internal.tifftags.ByteArrayTag;
import com.aspose.python.pdf.internal.tifftags.LongArrayTag;
import com.aspose.python.pdf.internal.tifftags.RationalArrayTag;
import com.aspose.python.pdf.internal.tifftags.TiffLongValue;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;
import com.aspose.python.pdf.internal.tifftags.UnreadableTag;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class TiffOptions extends ImageOptionsBase
{
    private final DictionaryObject<TiffTag> tagsById = new DictionaryObject<>();
    private final ObjectList<TiffTag> tagList = new ObjectList<>();
    private final DictionaryObject<long[]> longArrayCache = new DictionaryObject<>();
    private int byteOrder = 18761;
    private boolean compactPalette;
    private boolean tiled = false;
    private final Color2 backgroundColor = Color2.getWhite();
    private int maxBufferSize = 100 * 1024 * 1024;
    private int compressionMode = 1;
    private boolean longCacheValid = false;
    private int quality;
    private boolean lossless = false;

    public TiffOptions(int imageType, int bOrder)
    {
        setPhotometric(0);
        switch (imageType)
        {
            case 1:
                setCompression(5);
                break;
            case 10:
                setCompression(2);
                break;
            case 5:
                setCompression(3);
                break;
            case 6:
                setCompression(4);
                break;
            case 11:
                setCompression(7);
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 12:
                setCompression(7);
                setPhotometric(6);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 7:
                setCompression(8);
                break;
            case 8:
                setCompression(8);
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 2:
                setCompression(5);
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 3:
                setCompression(5);
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8, 8});
                setExtraSampleType(2);
                break;
            case 4:
                setCompression(5);
                setPhotometric(5);
                setBitsPerSample(new int[]{8, 8, 8, 8});
                break;
            case 14:
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            case 9:
                setCompression(8);
                // falls through: the deflate preset takes the RGBA samples of preset 15.
            case 15:
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8, 8});
                setExtraSampleType(2);
                break;
        }
        byteOrder = bOrder;
        setQuality(75);
    }

    public TiffOptions(int imageType)
    {
        this(imageType, 18761);
    }

    public TiffOptions(TiffOptions source)
    {
        super(source);
        if (source.tagList != null)
        {
            addDeepClones(source.tagList.toArray(new TiffTag[0]));
        }

        byteOrder = source.byteOrder;
        compactPalette = source.compactPalette;
        tiled = source.tiled;
        source.backgroundColor.CloneTo(backgroundColor);
        maxBufferSize = source.maxBufferSize;
        compressionMode = source.compressionMode;
        longCacheValid = source.longCacheValid;
        if (source.getSource() != null)
        {
            setSource(source.getSource());
        }

        if (source.getResolutionSettings() != null)
        {
            setResolutionSettings(source.getResolutionSettings());
        }

        if (source.getVectorRasterizationOptions() != null)
        {
            setVectorRasterizationOptions(source.getVectorRasterizationOptions());
        }

        if (source.getMultiPageOptions() != null)
        {
            setMultiPageOptions(source.getMultiPageOptions());
        }

        xmpData = source.xmpData;
        setQuality(source.quality);
        lossless = source.lossless;
    }

    public TiffOptions(TiffTag[] tags)
    {
        if (tags == null)
        {
            throw new ArgumentNullException("tags");
        }

        addDeepClones(tags);
        setQuality(75);
    }

    public static int countValidTags(TiffTag[] tags)
    {
        int validCount = 0;
        if (tags != null)
        {
            for (TiffTag tag : tags)
            {
                if (tag != null && !TypeChecks.isOfType(tag, UnreadableTag.class) && tag.isValid())
                {
                    validCount++;
                }
            }
        }

        return validCount;
    }

    static TiffEncoder createEncoder(TiffOptions options)
    {
        if (options.compressionMode == 0)
        {
            return new RawEncoder(options);
        }

        if (options.getCompression() == 7)
        {
            switch (options.getPhotometric())
            {
                case 1:
                    return new JpegGrayEncoder(options);
                case 2:
                    return new JpegRgbEncoder(options);
                case 6:
                    return new JpegYCbCrEncoder(options);
            }
        }

        return new DefaultEncoder(options);
    }

    public int getCompressionMode()
    {
        return compressionMode;
    }

    public void setCompressionMode(int value)
    {
        compressionMode = value;
    }

    @Deprecated
    public int getMaxBufferSize()
    {
        return maxBufferSize;
    }

    @Deprecated
    public void setMaxBufferSize(int value)
    {
        maxBufferSize = value > 0 ? value : maxBufferSize;
    }

    public boolean isTiled()
    {
        return tiled;
    }

    public void setTiled(boolean value)
    {
        tiled = value;
    }

    public Color2 getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(Color2 value)
    {
        value.CloneTo(backgroundColor);
    }

    @Override
    public XmpDocument getXmpData()
    {
        return xmpData;
    }

    @Override
    public void setXmpData(XmpDocument value)
    {
        xmpData = value;
    }
	
	
	public boolean isValid() {
		return validateTags(true);
	}

	
    public int[] getYCbCrSubsampling()
    {
        int[] array = readIntArray(530);
        if (array == null)
        {
            array = new int[]{2, 2};
        }

        int[] result = array;
        if (result.length != 2)
        {
            throw new ImageException("Invalid field length. YCbCrSubsampling field must consist of two values.");
        }

        if ((result[0] & 65535) != 1 && (result[0] & 65535) != 2 && (result[0] & 65535) != 4 || (result[1] & 65535) != 1 && (result[1] & 65535) != 2 && (result[1] & 65535) != 4)
        {
            throw new ImageException(StringHelper.format("Invalid YCbCrSubsampling value [{0},{1}]", new Object[]{result[0], result[1]}));
        }

        if ((result[1] & 65535) > (result[0] & 65535))
        {
            throw new ImageException(StringHelper.format("YCbCrSubsampleVert={0} shall always be less than or equal to YCbCrSubsampleHoriz={1}", new Object[]{result[1], result[0]}));
        }

        return result;
    }

    public void setYCbCrSubsampling(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        storeInts(530, value);
    }

    public Rational[] getLumaCoefficients()
    {
        if (getPhotometric() == 6)
        {
            Rational[] coefs = readRationalArray(529);
            if (coefs != null)
            {
                if (coefs.length != 3)
                {
                    throw new ImageException("Invalid count of rational coefficient values. Must be equal to 3.");
                }

                return coefs;
            }

            return new Rational[]{new Rational(299L, 1000L), new Rational(587L, 1000L), new Rational(114L, 1000L)};
        }

        return null;
    }

    public void setLumaCoefficients(Rational[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != 3)
        {
            throw new ImageException("Invalid count of rational coefficient values. Must be equal to 3.");
        }

        storeRationals(529, value);
    }

    public boolean hasTileDimensions()
    {
        if (hasTag(324) && hasTag(325) && hasTag(322) && hasTag(323))
        {
            int[] width = TypeChecks.castTo(getTag(322).getValue(), int[].class);
            if (width == null || width.length == 0)
            {
                return false;
            }

            int[] length = TypeChecks.castTo(getTag(323).getValue(), int[].class);
            return length != null && length.length != 0;
        }

        return false;
    }

    public String getArtist()
    {
        return readString(315);
    }

    public void setArtist(String value)
    {
        storeString(315, value);
    }

    public boolean hasTag(int id)
    {
        synchronized (tagsById)
        {
            return tagsById.containsKey(id);
        }
    }

    public int getByteOrder()
    {
        return byteOrder;
    }

    public void setByteOrder(int value)
    {
        byteOrder = value;
    }

    public byte[] getIccProfile()
    {
        return readByteArray(34675);
    }

    public IccProfile getIccProfileObject()
    {
        IccProfile result = null;
        byte[] profile = readByteArray(34675);
        if (profile != null)
        {
            result = new IccProfile();
            result.load(new MemoryStream(profile));
        }

        return result;
    }

    public void setIccProfile(byte[] value)
    {
        storeBytes(34675, value);
    }

    public final boolean isLossless()
    {
        return lossless;
    }

    public final void setLossless(boolean value)
    {
        lossless = value;
    }

    public int[] getBitsPerSample()
    {
        int[] array = readIntArray(258);
        if (array == null)
        {
            array = new int[]{1};
        }
        else if (array.length < (getSamplesPerPixel() & 65535) && (getPhotometric() == 2 || getPhotometric() == 6))
        {

            int[] temp = new int[getSamplesPerPixel() & 65535];
            System.arraycopy(array, 0, temp, 0, array.length);
            TiffTag tag = getTag(338);
            int extraCount = 0;
            if (TypeChecks.isOfType(tag, TiffShortValue.class))
            {
                TiffShortValue value = TypeChecks.castTo(tag, TiffShortValue.class);
                if (value.getValues() != null)
                {
                    extraCount = value.getValues().length;
                }
            }

            for (int i = extraCount; i > 0; i--)
            {
                temp[temp.length - i] = 8;
            }

            array = temp;
        }

        return array;
    }

    public void setBitsPerSample(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length == 0)
        {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }

        storeInts(258, value);
        setCheckedTagInt(277, null, value.length & 65535);
    }

    public final int[] getExtraSamples()
    {
        int[] values = readIntArray(338);
        if (values != null)
        {
            int[] parray = readIntArray(258);
            int count = values.length;
            if (parray == null || parray.length < count || count > (getSamplesPerPixel() & 65535))
            {
                throw new ImageException(StringHelper.format("Invalid length of extra components. ExtraSamples.Length = {0}", new Object[]{count}));
            }
        }

        return values;
    }

    public void setExtraSamples(int[] value)
    {
        if (value == null)
        {
            removeTag(338);
        }
        else
        {
            if (value.length == 0)
            {
                throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
            }

            storeInts(338, value);
        }
    }

    public final long getExtraSamplesCount()
    {
        return getTagValueCount(338);
    }

    public int getCompression()
    {
        return getIntTagValue(259, 1) & 65535;
    }

    public void setCompression(int value)
    {
        setCheckedTagInt(259, TypeChecks.typeOf(TiffCompressions.class), value);
    }

    public final int getQuality()
    {
        return quality;
    }

    public final void setQuality(int value)
    {
        if (value <= 100 && value >= 1)
        {
            quality = value;
        }
        else
        {
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        }
    }

    public String getCopyright()
    {
        return readString(33432);
    }

    public void setCopyright(String value)
    {
        storeString(33432, value);
    }

    public int[] getColorMap()
    {
        return readIntArray(320);
    }

    public void setColorMap(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if ((getSamplesPerPixel() & 65535) != 1)
        {
            throw new ImageException("The color map may be defined for samples per pixel equal to 1 only.");
        }

        int bitsPerPixel = getBitsPerPixel();
        if (bitsPerPixel == 0)
        {
            throw new ImageException("The bits per sample are not defined.");
        }

        int actualLength = TypeChecks.toInt(3.0 * MathUtils.pow(2.0, bitsPerPixel));
        if (value.length != actualLength)
        {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }

        storeInts(320, value);
    }

    @Override
    public ColorPalette3 getPalette()
    {
        return buildPalette();
    }

    @Override
    public void setPalette(ColorPalette3 value)
    {
        if (value == null || value.getEntriesCount() == 0)
        {
            removeTag(320);
        }
        else
        {
            int[] argbValues = value.getArgb32Entries();
            int entryCount = value.getEntriesCount();
            int bitsPerPixel = getBitsPerPixel();
            if (bitsPerPixel == 0)
            {
                throw new ImageException("The bits per sample are not defined. Please specify the BitsPerSample first.");
            }

            int componentLength = TypeChecks.toInt(MathUtils.pow(2.0, bitsPerPixel));
            int[] red = new int[3 * componentLength];
            int maxEntries = MathUtils.min(entryCount, componentLength);
            for (int i = 0; i < maxEntries; ++i)
            {
                int color = argbValues[i];
                int r = ((color >> 16) & 255);
                int g = ((color >> 8) & 255);
                int b = (color & 255);
                red[i] = ((byte) r) & 255;
                red[i + componentLength] = ((byte) g) & 255;
                red[i + componentLength * 2] = ((byte) b) & 255;
            }

            setColorMap(red);
            compactPalette = value.isCompactPalette();
        }
    }

    public String getDateTime()
    {
        return readString(306);
    }

    public void setDateTime(String value)
    {
        storeString(306, value);
    }

    public String getDocumentName()
    {
        return readString(269);
    }

    public void setDocumentName(String value)
    {
        storeString(269, value);
    }

    public int getExtraSampleType()
    {
        return getIntTagValue(338, 0) & 65535;
    }

    public void setExtraSampleType(int value)
    {
        setCheckedTagInt(338, TypeChecks.typeOf(TiffExtraSamples.class), value);
    }

    public boolean hasExtraSampleType()
    {
        return 65535 != (getIntTagValue(338, 65535) & 65535);
    }

    public int getFillOrder()
    {
        return getIntTagValue(266, 1) & 65535;
    }

    public void setFillOrder(int value)
    {
        setCheckedTagInt(266, TypeChecks.typeOf(TiffFillOrders.class), value);
    }

    public int[] getHalftoneHints()
    {
        return readIntArray(321);
    }

    public void setHalftoneHints(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2)
        {
            throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
        }

        storeInts(321, value);
    }

    public String getImageDescription()
    {
        return readString(270);
    }

    public void setImageDescription(String value)
    {
        storeString(270, value);
    }

    public String getInkNames()
    {
        return readString(333);
    }

    public void setInkNames(String value)
    {
        storeString(333, value);
    }

    public String getMake()
    {
        return readString(271);
    }

    public void setMake(String value)
    {
        storeString(271, value);
    }

    public int[] getMaxSampleValue()
    {
        int[] values = readIntArray(281);
        if (values == null)
        {
            int[] bitsPerSample = getBitsPerSample();
            values = new int[bitsPerSample.length];
            for (int i = 0; i < bitsPerSample.length; i++)
            {
                values[i] = (TypeChecks.toInt(MathUtils.pow(2.0, bitsPerSample[i] & 65535L)) - 1) & 65535;
            }
        }

        return values;
    }

    public void setMaxSampleValue(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != (getSamplesPerPixel() & 65535))
        {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        storeInts(281, value);
    }

    public int[] getMinSampleValue()
    {
        int[] values = readIntArray(280);
        if (values == null)
        {
            values = new int[getSamplesPerPixel()];
        }

        return values;
    }

    public void setMinSampleValue(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != (getSamplesPerPixel() & 65535))
        {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        storeInts(280, value);
    }

    public String getModel()
    {
        return readString(272);
    }

    public void setModel(String value)
    {
        storeString(272, value);
    }

    public int getOrientation()
    {
        return getIntTagValue(274, 1) & 65535;
    }

    public void setOrientation(int value)
    {
        setCheckedTagInt(274, TypeChecks.typeOf(TiffOrientations.class), value);
    }

    public String getPageName()
    {
        return readString(285);
    }

    public void setPageName(String value)
    {
        storeString(285, value);
    }

    public int[] getPageNumber()
    {
        return readIntArray(297);
    }

    public void setPageNumber(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2)
        {
            throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
        }

        storeInts(297, value);
    }

    public int getPhotometric()
    {
        int result = getIntTagValue(262, 65535) & 65535;
        return result != 65535 ? result : getDefaultPhotometric();
    }

    public void setPhotometric(int value)
    {
        setCheckedTagInt(262, TypeChecks.typeOf(TiffPhotometrics.class), value);
    }

    public int getPlanarConfiguration()
    {
        return getIntTagValue(284, 1) & 65535;
    }

    public void setPlanarConfiguration(int value)
    {
        setCheckedTagInt(284, TypeChecks.typeOf(TiffPlanarConfigs.class), value);
    }

    public int getResolutionUnit()
    {
        return getIntTagValue(296, 2) & 65535;
    }

    public void setResolutionUnit(int value)
    {
        setCheckedTagInt(296, TypeChecks.typeOf(TiffResolutionUnits.class), value);
    }

    public long getRowsPerStrip()
    {
        return getUnsignedLongValue(278, 4294967295L);
    }

    public void setRowsPerStrip(long value)
    {
        storeLongArray(278, new long[]{value}, false);
    }

    public long getTileWidth()
    {
        return getUnsignedLongValue(322, 4294967295L);
    }

    public void setTileWidth(long value)
    {
        storeLongArray(322, new long[]{value}, false);
    }

    public long getTileLength()
    {
        return getUnsignedLongValue(323, 4294967295L);
    }

    public void setTileLength(long value)
    {
        storeLongArray(323, new long[]{value}, false);
    }

    public int[] getSampleFormat()
    {
        int[] result = null;
        int[] array = readIntArray(339);
        if (array == null)
        {
            result = new int[getSamplesPerPixel()];
            Arrays.fill(result, 1);
        }
        else
        {
            result = new int[array.length];
            for (int i = 0; i < array.length; i++)
            {
                result[i] = array[i] & 65535;
            }
        }

        return result;
    }

    public void setSampleFormat(int[] value)
    {
        checkArrayLength(value, getSamplesPerPixel() & 65535);
        int[] copy = new int[value.length];
        System.arraycopy(value, 0, copy, 0, value.length);
        storeInts(339, copy);
    }

    public int getSamplesPerPixel()
    {
        return getIntTagValue(277, 1);
    }

    public long[] getSMaxSampleValue()
    {
        return getLongArrayOrDefault(341, 4294967295L, getSamplesPerPixel() & 65535);
    }

    public void setSMaxSampleValue(long[] value)
    {
        checkArrayLength(value, getSamplesPerPixel() & 65535);
        storeLongArray(341, value, true);
    }

    public long[] getSMinSampleValue()
    {
        return getLongArrayOrDefault(340, 0L, getSamplesPerPixel() & 65535);
    }

    public void setSMinSampleValue(long[] value)
    {
        checkArrayLength(value, getSamplesPerPixel() & 65535);
        storeLongArray(340, value, true);
    }

    public String getSoftware()
    {
        return readString(305);
    }

    public void setSoftware(String value)
    {
        storeString(305, value);
    }

    public long[] getStripByteCounts()
    {
        return readLongArray(279);
    }

    public void setStripByteCounts(long[] value)
    {
        storeLongArray(279, value, false);
    }

    public long[] getStripOffsets()
    {
        return readLongArray(273);
    }

    public void setStripOffsets(long[] value)
    {
        storeLongArray(273, value, false);
    }

    public long[] getTileByteCounts()
    {
        return readLongArray(325);
    }

    public void setTileByteCounts(long[] value)
    {
        storeLongArray(325, value, false);
    }

    public long[] getTileOffsets()
    {
        return readLongArray(324);
    }

    public void setTileOffsets(long[] value)
    {
        storeLongArray(324, value, false);
    }

    public long getSubfileType()
    {
        return getLongTagValue(254, 0L) & 4294967295L;
    }

    public void setSubfileType(long value)
    {
        setCheckedTagLong(254, TypeChecks.typeOf(TiffNewSubFileTypes.class), value);
    }

    public String getTargetPrinter()
    {
        return readString(337);
    }

    public void setTargetPrinter(String value)
    {
        storeString(337, value);
    }

    public int getThreshholding()
    {
        return getIntTagValue(263, 1) & 65535;
    }

    public void setThreshholding(int value)
    {
        setCheckedTagInt(263, TypeChecks.typeOf(TiffThresholds.class), value);
    }

    public int getTotalPages()
    {
        int result = 0;
        TiffShortValue value = TypeChecks.castTo(getTag(297), TiffShortValue.class);
        if (value != null && value.getValues() != null && value.getValues().length > 1)
        {
            result = value.getValues()[1];
        }

        return result;
    }

    public Rational getXPosition()
    {
        return readRational(286);
    }

    public void setXPosition(Rational value)
    {
        storeRational(286, value);
    }

    @Override
    public Resolution2 getResolutionSettings()
    {
        return super.getResolutionSettings();
    }

    @Override
    public void setResolutionSettings(Resolution2 value)
    {
        super.setResolutionSettings(value);
        if (value != null)
        {
            setXResolution(Rational.fromDouble(value.getHorizontalResolution()));
            setYResolution(Rational.fromDouble(value.getVerticalResolution()));
        }
        else
        {
            setXResolution((Rational) null);
            setYResolution((Rational) null);
        }
    }

    public Rational getXResolution()
    {
        return readRational(282);
    }

    public void setXResolution(Rational value)
    {
        storeRational(282, value);
        setResolution(value, getYResolution());
    }

    public Rational getYPosition()
    {
        return readRational(287);
    }

    public void setYPosition(Rational value)
    {
        storeRational(287, value);
    }

    public Rational getYResolution()
    {
        return readRational(283);
    }

    public void setYResolution(Rational value)
    {
        storeRational(283, value);
        setResolution(getXResolution(), value);
    }

    public long getT4Options()
    {
        return getLongTagValue(292, 0L) & 4294967295L;
    }

    public void setT4Options(long value)
    {
        storeLongs(292, new long[]{value & 4294967295L});
    }

    public int getPredictor()
    {
        return getIntTagValue(317, 1) & 65535;
    }

    public void setPredictor(int value)
    {
        setCheckedTagInt(317, TypeChecks.typeOf(TiffPredictors.class), value);
    }

    public long getImageLength()
    {
        return getUnsignedLongValue(257, 0L);
    }

    public void setImageLength(long value)
    {
        storeLongArray(257, new long[]{value}, false);
    }

    public long getImageWidth()
    {
        return getUnsignedLongValue(256, 0L);
    }

    public void setImageWidth(long value)
    {
        storeLongArray(256, new long[]{value}, false);
    }

    public ExifIfdPointer getExifIfd()
    {
        long exifIfdOffset = getUnsignedLongValue(34665, 4294967295L);

        if (4294967295L != (exifIfdOffset & 4294967295L))
            return new ExifIfdPointer(exifIfdOffset);
        else
            return new ExifIfdPointer(); // no pointer
    }

    final void setExifIfd(ExifIfdPointer value)
    {
        // Skip null or empty pointers.
        if ((value == null) || (!value.hasPointer()))
            return;

        // Add the pointer tag.
        storeExifEntry(34665, value);
    }

    public TiffTag[] getTags()
    {
        synchronized (tagList)
        {
            return tagList.toArray(new TiffTag[0]);
        }
    }

    public void setTags(TiffTag[] value)
    {
        synchronized (tagList)
        {
            synchronized (tagsById)
            {
                tagList.clear();
                tagsById.clear();

                if (value != null)
                {
                    for (TiffTag tag : value)
                    {
                        addTag(tag);
                    }
                }

            }
        }
    }

    public int getTagCount()
    {
        TiffTag[] array;
        synchronized (tagList)
        {
            array = tagList.toArray(new TiffTag[0]);
        }

        return countValidTags(array);
    }

    public int getBitsPerPixel()
    {
        int[] bitsPerSample = getBitsPerSample();
        int summArray = 0;
        if (bitsPerSample != null)
        {
            if (getPhotometric() == 3)
                return bitsPerSample[0];
            else
                for (int value : bitsPerSample)
                    summArray += value & 65535;
        }

        return summArray;
    }

    public final String getXpTitle()
    {
        return readEncodedString(40091);
    }

    public final void setXpTitle(String value)
    {
        storeEncodedString(40091, value);
    }

    public final String getXpComment()
    {
        return readEncodedString(40092);
    }

    public final void setXpComment(String value)
    {
        storeEncodedString(40092, value);
    }

    public final String getXpAuthor()
    {
        return readEncodedString(40093);
    }

    public final void setXpAuthor(String value)
    {
        storeEncodedString(40093, value);
    }

    public final String getXpKeywords()
    {
        return readEncodedString(40094);
    }

    public final void setXpKeywords(String value)
    {
        storeEncodedString(40094, value);
    }

    public final String getXpSubject()
    {
        return readEncodedString(40095);
    }

    public final void setXpSubject(String value)
    {
        storeEncodedString(40095, value);
    }

    public boolean removeTag(int id)
    {
        boolean removed = false;
        synchronized (tagList)
        {
            synchronized (tagsById)
            {
                if (tagsById.containsKey(id))
                {
                    TiffTag tag = tagsById.get(id);
                    tagsById.remove(id);
                    tagList.removeItem(tag);
                    removed = true;
                }
            }
        }

        if (removed)
        {
            invalidateLongArrayCache();
        }

        return removed;
    }

    public void verify()
    {
        validateTags(false);
    }

    public void addTags(TiffTag[] tags)
    {
        if (tags == null)
        {
            throw new ArgumentNullException("tagsToAdd");
        }

        for (TiffTag tag : tags)
        {
            addTag(tag);
        }
    }

    public void addTag(TiffTag tag)
    {
        invalidateLongArrayCache();
        if (tag == null)
        {
            throw new ArgumentNullException("tagToAdd");
        }

        synchronized (tagList)
        {
            synchronized (tagsById)
            {
                TiffTag old = tagsById.get(tag.getTagId());
                if (old == null)
                {
                    tagList.addItem(tag);
                }
                else if (old != tag)
                {
                    tagList.set_Item(tagList.indexOfItem(old), tag);
                }
                tagsById.put(tag.getTagId(), tag);
            }
        }
    }

    public TiffTag getTag(int id)
    {
        TiffTag result = null;
        synchronized (tagsById)
        {
            if (tagsById.containsKey(id))
            {
                result = tagsById.get(id);
            }
        }

        return result;
    }

    public long[] getLongArrayTag(int tagId)
    {
        long[] result;
        synchronized (longArrayCache)
        {
            if (longCacheValid && longArrayCache.containsKey(tagId))
            {
                result = longArrayCache.get(tagId);
            }
            else
            {
                result = readLongArray(tagId);
                longCacheValid = true;
                longArrayCache.put(tagId, result);
            }
        }

        return result;
    }

    private void invalidateLongArrayCache()
    {
        synchronized (longArrayCache)
        {
            longCacheValid = false;
            longArrayCache.clear();
        }
    }

    private ColorPalette3 buildPalette()
    {
        ColorPalette3 retManaged = null;
        int[] managed = getColorMap();
        if (managed != null)
        {
            boolean shift = false;
            for (int value : managed)
            {
                if ((value & 65535) > 255)
                {
                    shift = true;
                    break;
                }
            }

            int[] argbManaged;
            if (shift)
            {
                argbManaged = new int[managed.length];
                for (int i = 0; i < argbManaged.length; i++)
                {
                    argbManaged[i] = ((managed[i] & 65535) >> 8 & 255) & 65535;
                }
            }
            else
            {
                argbManaged = managed;
            }

            int entryCount = argbManaged.length / 3;
            if (entryCount > 0)
            {
                int[] paletteEntries = new int[entryCount];
                for (int i2 = 0; i2 < paletteEntries.length; i2++)
                {
                    paletteEntries[i2] = 255 << 24 | (argbManaged[i2] & 255) << 16 | (argbManaged[i2 + entryCount] & 255) << 8 | (argbManaged[i2 + entryCount * 2] & 255);
                }

                retManaged = new ColorPalette2(paletteEntries, compactPalette);
            }

        }

        return retManaged;
    }

    private static void checkArrayLength(Object obj, int length)
    {
        if (obj == null)
        {
            throw new ArgumentNullException("array");
        }

        if (Array.getLength(obj) != length)
        {
            throw new ArgumentOutOfRangeException("array", "The array length is not valid. Expected length equal to samples per pixel.");
        }

    }

    /** The tag's value; a Java array (the values of a read SHORT or LONG tag) as a SystemArray. */
    private static Object valueOf(TiffTag tag)
    {
        Object value = tag.getValue();
        return value != null && value.getClass().isArray() ? SystemArray.asArray(value) : value;
    }

    private long[] readLongArray(int id)
    {
        long[] result = null;
        TiffTag tag = getTag(id);
        if (tag != null && TypeChecks.isOfType(valueOf(tag), SystemArray.class))
        {
            SystemArray array = TypeChecks.castTo(valueOf(tag), SystemArray.class);
            result = new long[array.getLength()];
            for (int i = 0; i < array.getLength(); i++)
            {
                result[i] = ValueConverter.ToUInt32(array.getElement(i));
            }
        }

        return result;
    }

    private byte[] readByteArray(int id)
    {
        byte[] result = null;
        TiffTag tag = getTag(id);
        if (tag != null && TypeChecks.isOfType(valueOf(tag), SystemArray.class))
        {
            SystemArray array = TypeChecks.castTo(valueOf(tag), SystemArray.class);
            result = new byte[array.getLength()];
            for (int i = 0; i < array.getLength(); i++)
            {
                result[i] = ValueConverter.ToSByte(array.getElement(i));
            }
        }

        return result;
    }

    private long[] getLongArrayOrDefault(int id, long defaultValue, int size)
    {
        long[] result = readLongArray(id);
        if (result == null)
        {
            result = new long[size];
            Arrays.fill(result, defaultValue);
        }

        return result;
    }

    private long getTagValueCount(int id)
    {
        TiffTag tag = getTag(id);
        return tag == null ? 0 : tag.getCount();
    }

    private void storeLongArray(int id, long[] value, boolean useLossless)
    {
        long maxValue = 0;
        for (long current : value)
        {
            if ((current & 4294967295L) > (maxValue & 4294967295L))
            {
                maxValue = current;
            }
        }

        if (useLossless && (maxValue & 4294967295L) <= 255)
        {
            byte[] bytesValue = new byte[value.length];
            for (int i1 = 0; i1 < value.length; i1++)
            {
                bytesValue[i1] = (byte) value[i1];
            }

            TiffTag removingTag = getTag(id);
            if (removingTag != null && removingTag.getTagType() != 1)
            {
                removeTag(id);
            }

            storeBytes(id, bytesValue);
        }
        else if ((maxValue & 4294967295L) <= 65535)
        {
            int[] intValue = new int[value.length];
            for (int i2 = 0; i2 < value.length; i2++)
            {
                intValue[i2] = (int) (value[i2] & 4294967295L);
            }

            TiffTag removingTag = getTag(id);
            if (removingTag != null && removingTag.getTagType() != 3)
            {
                removeTag(id);
            }

            storeInts(id, intValue);
        }
        else
        {
            TiffTag removingTag = getTag(id);
            if (removingTag != null && removingTag.getTagType() != 4)
            {
                removeTag(id);
            }

            storeLongs(id, value);
        }

    }

    private void addDeepClones(TiffTag[] tags)
    {
        for (TiffTag tag : tags)
        {
            addTag(tag.deepClone());
        }
    }

    private void storeBytes(int id, byte[] value)
    {
        ByteArrayTag tag = (ByteArrayTag) getOrCreateTag(id, new InstanceFactory2());
        tag.setValues(value);
        addTag(tag);
    }

    private void storeInts(int id, int[] value)
    {
        TiffShortValue tag = (TiffShortValue) getOrCreateTag(id, new InstanceFactory12());
        tag.setValues(value);
        addTag(tag);
    }

    private void storeLongs(int id, long[] value)
    {
        TiffLongValue tag = (TiffLongValue) getOrCreateTag(id, new InstanceFactory6());
        tag.setValues(value);
        addTag(tag);
    }

    private void storeExifEntries(int tagId, ExifIfdPointer[] value)
    {
        OffsetList temp = new OffsetList();
        if (value == null)
        {
            return;
        }

        // Add the pointers to the list.
        for (ExifIfdPointer ptr : value)
        {
            if (ptr.hasPointer())
                temp.add(ptr.getPointer());
        }

        // Store the pointer tags only if there are pointers to EXIF IFD.
        if (temp.size() > 0)
        {
            long[] pointers = new long[temp.size()];
            int n = 0;
            for (ExifIfdPointer ptr : value)
            {
                if (ptr.hasPointer())
                    pointers[n++] = ptr.getPointer();
            }

            LongArrayTag tag = (LongArrayTag) getOrCreateTag(tagId, new InstanceFactory5());
            tag.setValues(pointers);
            addTag(tag);
        }
    }

    private void storeRationals(int id, Rational[] value)
    {
        RationalArrayTag tag = (RationalArrayTag) getOrCreateTag(id, new InstanceFactory7());
        tag.setValues(value);
        addTag(tag);
    }

    private void setCheckedTagInt(int id, ReflectedType type, int value)
    {
        if (type != null && !EnumBase.isDefined(type.getClassObject(), value))
        {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        storeInts(id, new int[]{value});
    }

    private void setCheckedTagLong(int id, ReflectedType type, long value)
    {
        if (type != null && !EnumBase.isDefined(type.getClassObject(), value))
        {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        storeLongs(id, new long[]{value});
    }

    private void storeExifEntry(int tagId, ExifIfdPointer value)
    {
        storeExifEntries(tagId, new ExifIfdPointer[]{value});
    }

    private void storeRational(int id, Rational value)
    {
        storeRationals(id, new Rational[]{value});
    }

    private int[] readIntArray(int id)
    {
        int[] result = null;
        TiffShortValue value = TypeChecks.castTo(getTag(id), TiffShortValue.class);
        if (value != null)
        {
            result = value.getValues();
        }

        return result;
    }

    private int getIntTagValue(int id, int defaultValue)
    {
        int result = defaultValue;
        TiffShortValue value = TypeChecks.castTo(getTag(id), TiffShortValue.class);
        if (value != null && value.getValues() != null && value.getValues().length > 0)
        {
            result = value.getValues()[0];
        }

        return result;
    }

    private long getLongTagValue(int id, long defaultValue)
    {
        long result = defaultValue;
        TiffLongValue value = TypeChecks.castTo(getTag(id), TiffLongValue.class);
        if (value != null && value.getValues() != null && value.getValues().length > 0)
        {
            result = value.getValues()[0];
        }

        return result;
    }

    private long getUnsignedLongValue(int id, long defaultValue)
    {
        long result = defaultValue;
        TiffTag tag = getTag(id);
        if (tag != null && tag.getValue() != null)
        {
            if (TypeChecks.isOfType(valueOf(tag), SystemArray.class))
            {
                if (TypeChecks.castTo(valueOf(tag), SystemArray.class).getLength() > 0)
                {
                    result = ValueConverter.ToUInt32(TypeChecks.castTo(valueOf(tag), SystemArray.class).getElement(0));
                }
            }
        }

        return result;
    }

    private void storeString(int id, String value)
    {
        if (value == null)
        {
            removeTag(id);
            return;
        }

        AsciiTag tag = (AsciiTag) getOrCreateTag(id, new InstanceFactory1());
        tag.setText(value);
        addTag(tag);
    }

    private void storeEncodedString(int id, String value)
    {
        if (value == null)
        {
            removeTag(id);
            return;
        }

        ByteArrayTag tag = (ByteArrayTag) getOrCreateTag(id, new InstanceFactory2());
        tag.setValues(StringHelper.concat(new String[]{value, "\u0000"}).getBytes(StandardCharsets.UTF_16LE));
        addTag(tag);
    }

    private Rational readRational(int id)
    {
        Rational result = null;
        RationalArrayTag tag = TypeChecks.castTo(getTag(id), RationalArrayTag.class);
        if (tag != null && tag.getValues() != null && tag.getValues().length > 0)
        {
            result = tag.getValues()[0];
        }

        return result;
    }

    private Rational[] readRationalArray(int id)
    {
        Rational[] result = null;
        RationalArrayTag tag = TypeChecks.castTo(getTag(id), RationalArrayTag.class);
        if (tag != null)
        {
            Rational[] tagValue = tag.getValues();
            if (tagValue != null && tagValue.length > 0)
            {
                result = new Rational[tagValue.length];
                System.arraycopy(tagValue, 0, result, 0, tagValue.length);
            }
        }

        return result;
    }

    private String readString(int id)
    {
        String result = null;
        AsciiTag tag = TypeChecks.castTo(getTag(id), AsciiTag.class);
        if (tag != null)
        {
            result = tag.getText();
        }

        return result;
    }

    private String readEncodedString(int id)
    {
        String result = null;
        ByteArrayTag tag = TypeChecks.castTo(getTag(id), ByteArrayTag.class);
        if (tag != null)
        {
            result = StringHelper.trimChars(new String(tag.getValues(), StandardCharsets.UTF_16LE), new char[]{'\u0000'});
        }

        return result;
    }

    private TiffTag getOrCreateTag(int id, TiffTagFactory factory)
    {
        TiffTag tag = factory.createInstance(id);
        TiffTag existing = null;
        boolean replace = false;
        synchronized (tagsById)
        {
            if (tagsById.containsKey(id))
            {
                existing = tagsById.get(id);
                if (existing.getTagType() != tag.getTagType())
                {
                    replace = true;
                    existing = null;
                }
            }
        }

        if (replace)
        {
            removeTag(id);
        }

        if (existing == null)
        {
            existing = tag;
        }

        return existing;
    }

    private boolean validateTags(boolean stopOnFirstError)
    {
        return createEncoder(this).validate(stopOnFirstError);
    }

	@Override
    protected Object memberwiseClone()
    {
        return new TiffOptions(this);
    }

    private int getDefaultPhotometric()
    {
        return getBitsPerSample().length > 1 ? 2 : 0;
    }

    private void setResolution(Rational xResolution, Rational yResolution)
    {
        if (xResolution != null && yResolution != null)
        {
            Resolution2 xy = getResolutionSettings();
            if (xy == null)
                super.setResolutionSettings(new Resolution2(xResolution.toDouble(), yResolution.toDouble()));
            else
            {
                xy.setHorizontalResolution(xResolution.toDouble());
                xy.setVerticalResolution(yResolution.toDouble());
            }
        }

    }
}
