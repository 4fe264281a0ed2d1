/*
 * Holds the tag set that describes a TIFF image page and exposes it as typed properties. Each tag
 * lives in two collections: a dictionary keyed by tag code for lookup, and a list that keeps
 * insertion order for getTags. Setters fetch or create a tag of the right value type with
 * getOrAddTag, fill it, and store it with addTag. Getters read the first value or all values and
 * fall back to defaults when a tag is missing or has another type. Bits per sample drives samples
 * per pixel, the color map length and the validation rules, so it should be set before the
 * properties that depend on it.
 */
package com.aspose.python.barcode.internal.tiff3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ResolutionSetting;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptions;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.tagfactories.AsciiTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.ByteTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.LongTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.RationalTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.ShortTagValueFactory;
import com.aspose.python.barcode.internal.tiffvalue.AsciiTagValue;
import com.aspose.python.barcode.internal.tiffvalue.ByteArrayValue;
import com.aspose.python.barcode.internal.tiffvalue.ByteTagValue;
import com.aspose.python.barcode.internal.tiffvalue.LongTagValue;
import com.aspose.python.barcode.internal.tiffvalue.RationalTagValue;
import com.aspose.python.barcode.internal.tiffvalue.UnreadableValue;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;
import com.aspose.python.barcode.internal.tiff2.Rational;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffenums.TiffFillOrders;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.tiffenums.TiffExtraSamples;
import com.aspose.python.barcode.internal.tiffenums.TiffOrientations;
import com.aspose.python.barcode.internal.tiffenums.TiffPhotometrics;
import com.aspose.python.barcode.internal.tiffenums.TiffPlanarConfigs;
import com.aspose.python.barcode.internal.tiffenums.TiffPredictors;
import com.aspose.python.barcode.internal.tiffenums.TiffResolutionUnits;
import com.aspose.python.barcode.internal.tiffenums.TiffNewSubFileTypes;
import com.aspose.python.barcode.internal.tiffenums.TiffT4Options;
import com.aspose.python.barcode.internal.tiffenums.TiffThresholds;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Overrides the color space and compression options of ImageOptions so that they read and write
 * the color map and resolution tags.
 */
public class TiffOptions extends ImageOptions
{
	/**
	 * Lookup from tag code to the stored tag; addTag overwrites the entry for a code, so this map
	 * finds at most one tag per code.
	 */
	private final HashDictionary<Integer, TiffDataType> tagsById = new HashDictionary<Integer, TiffDataType>();
	/**
	 * Keeps tags in the order they were first added; getTags, getTagCount and the copy constructor
	 * read from this list, and addTag replaces an entry in place when its code is already present.
	 */
	private final GenericList2<TiffDataType> tagList = new GenericList2<TiffDataType>();
	/**
	 * Only stored and returned by this class; no tag logic reads it.
	 */
	private int byteOrder = 0x4949;

	/**
	 * Alpha flag for the palette built by toPixelImage; it is not a tag, it is set from the
	 * palette in setColorSpace, and it is carried over by the copy constructor.
	 */
	private boolean hasExtraSamples = false;

	public TiffOptions(int preset, int byteOrder)
	{
		// Written before the preset switch so every preset starts with photometric 0; presets that
		// need another value overwrite it below.
		setPhotometric(0);
		switch (preset)
		{
			// Presets without a case, such as 0 and 11, keep only the photometric tag, so
			// compression and bits per sample fall back to the getter defaults 1 and {1}.
			default:
				break;
			case 1:
			{
				setCompression(5);
				break;
			}
			case 2:
			{
				setCompression(5);
				setPhotometric(2);
				// setBitsPerSample also writes samples per pixel, here 3.
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 3:
			{
				setCompression(5);
				setPhotometric(2);
				// Four 8-bit samples give samples per pixel 4, and the extra samples tag set next
				// marks the added sample.
				setBitsPerSample(new int[] { 8, 8, 8, 8 });
				setExtraSamples(2);
				break;
			}
			case 4:
			{
				setCompression(3);
				break;
			}
			case 5:
			{
				setCompression(4);
				break;
			}
			case 6:
			{
				setCompression(8);
				break;
			}
			case 7:
			{
				setCompression(8);
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 8:
			{
				setCompression(2);
				break;
			}
			case 9:
			{
				setCompression(7);
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 10:
			{
				setCompression(7);
				setPhotometric(6);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 12:
			{
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 13:
			{
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8, 8 });
				setExtraSamples(2);
				break;
			}
		}

		// Assigned after the switch; the presets only touch tags, so this order does not change
		// the result.
		this.byteOrder = byteOrder;
	}

	public TiffOptions(int preset)
	{
		// Uses the same byte order as the field initializer.
		this(preset, 0x4949);
	}

	/** 
	 Initializes a new instance of the <see cref="TiffOptions"/> class using the data from another TiffOptions instance.
	 
	 @param options The source TiffOptions instance.
	*/
	public TiffOptions(TiffOptions options)
	{
		if (options == null)
			throw new ArgumentNullException("options");
		// Scalar state is copied first; each source tag is then passed through copy() in
		// addAllTags before it is added.
		this.byteOrder = options.byteOrder;
		this.hasExtraSamples = options.hasExtraSamples;
		if (options.tagList != null)
			addAllTags(options.tagList.toArray(new TiffDataType[0]));
	}

	/** 
	 Initializes a new instance of the <see cref="TiffOptions"/> class with given tags.
	 
	 @param tags The TIFF tags.
	*/
	public TiffOptions(TiffDataType[] tags)
	{
		if (tags == null)
			throw new ArgumentNullException("tags");
		// Unlike the preset constructor, no photometric tag is written here, so getPhotometric
		// returns 0 unless the array holds one; a null element throws NullPointerException when
		// copy is called on it.
		addAllTags(tags);
	}
	/** 
	 Gets value indicating whether the current <see cref="TiffOptions"/> instance is valid.
	 
	 <value><c>true</c> if the current <see cref="TiffOptions"/> instance is valid; otherwise, <c>false</c>.</value>
	*/
	public boolean isValid()
	{
		// Runs the same rules as validate, but reports the first failure as false instead of
		// throwing.
		return validateLayout(true);
	}

	/** 
	 Gets or sets string value of Artist tiff tag 
	*/
	public String getArtist()
	{
		return getStringTag(315);
	}

	public void setArtist(String value)
	{
		// If a tag with this code is stored with another value type, getOrAddTag replaces it with
		// a new ASCII tag.
		setStringTag(315, value);
	}

	public boolean hasTag(int code)
	{
		// Checks the dictionary only, so a tag that holds no values still counts as present.
		return tagsById.containsKey(code);
	}

	public int getByteOrder()
	{
		return byteOrder;
	}

	public void setByteOrder(int value)
	{
		byteOrder = value;
	}

	public int[] getBitsPerSample()
	{
		// A missing tag defaults to a single 1-bit sample.
		int[] _BitsPerSample = getIntArrayTag(258);
		if (_BitsPerSample == null)
		{
			_BitsPerSample = new int[] { 1 }; //default value
		}
		else if (_BitsPerSample.length < (getSamplesPerPixel() & 0xFFFF) && this.getPhotometric() == 2) //can be defaulted
		{
			// Padding applies only to photometric 2 when the tag lists fewer entries than samples
			// per pixel. The array is widened to that count, and the last entries, one for each
			// value in the extra samples tag, are set to 8; other added slots stay 0. Example: a
			// tag of {8,8,8} with samples per pixel 4 and an extra samples array of length 1 gives
			// {8,8,8,8}.
			int[] bitsPerSample = new int[getSamplesPerPixel() & 0xFFFF];
			System.arraycopy(_BitsPerSample, 0, bitsPerSample, 0, _BitsPerSample.length);
			TiffDataType extraSamplesTag = getTag(338);
			int extraSamplesLength = 0;
			if (NumberUtil.is(extraSamplesTag, UnsignedShortArrayValue.class))
			{
				UnsignedShortArrayValue tagArr = NumberUtil.as(extraSamplesTag, UnsignedShortArrayValue.class);
				if (tagArr.getValue7() != null)
					extraSamplesLength = tagArr.getValue7().length;
			}
			for (int i = extraSamplesLength; i > 0; i--)
				bitsPerSample[bitsPerSample.length - i] = 8;
			_BitsPerSample = bitsPerSample;
		}
		return _BitsPerSample;
	}

	public void setBitsPerSample(int[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		if (value.length == 0)
			throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
		setIntTag(258, value);
		// Samples per pixel is derived from the array length with no enum check, so this call also
		// changes the count used by the color map, min/max and sample format checks.
		setCheckedInt(277, null, value.length & 0xFFFF);
	}

	public int getCompression2()
	{
		// Defaults to 1 when the tag is absent; the mask keeps the result in the unsigned 16-bit
		// range.
		return getIntTag(259, 1) & 0xFFFF;
	}

	public void setCompression(int value)
	{
		// Values that TiffCompressions does not define throw ArgumentOutOfRangeException before
		// anything is stored.
		setCheckedInt(259, NumberUtil.typeOf(TiffCompressions.class), value);
	}

	/** 
	 Gets or sets string value of Copyright tiff tag 
	*/
	public String getCopyright()
	{
		return getStringTag(33432);
	}

	public void setCopyright(String value)
	{
		setStringTag(33432, value);
	}

	public int[] getColorMap()
	{
		return getIntArrayTag(320);
	}

	public void setColorMap(int[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		// A color map needs exactly one sample per pixel, so setBitsPerSample must be called with
		// a one-entry array first.
		if ((getSamplesPerPixel() & 0xFFFF) != 1)
			throw new InvalidOperationException("TiffImageException: The color map may be defined for samples per pixel equal to 1 only.");
		int bpp = getTotalBitsPerPixel();
		if (bpp == 0)
			throw new InvalidOperationException("TiffImageException: The bits per sample are not defined.");
		// The map holds three planes of 2^bits entries each; 8 bits per sample needs 3 * 256 = 768
		// values, and 4 bits needs 48.
		int expectedLength = (int)(3.0 * MathHelper.pow(2.0, bpp));
		if (value.length != expectedLength)
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
		setIntTag(320, value);
	}

	@Override
	public PaletteAccess getColorSpace()
	{
		// Builds a new Palette from the color map on every call, or returns null when no map is
		// stored.
		return this.toPixelImage();
	}

	@Override
	public void setColorSpace(PaletteAccess value)
	{
		// A null or empty palette removes the color map tag instead of writing an empty one.
		if (value == null || value.getLength() == 0)
		{
			this.removeTag(320);
			return;
		}

		int[] pixels = value.getValues();
		int numOfColors = value.getLength();

		int bpp = this.getTotalBitsPerPixel();
		if (bpp == 0)
		{
			throw new InvalidOperationException("TiffImageException: The bits per sample are not defined. Please specify the BitsPerSample first.");
		}

		// capacity is the number of entries the bit depth can address, 2^bpp; 8 bits gives 256.
		int capacity = (int)MathHelper.pow(2.0, bpp);

		//r,g,b colors containerSize
		int[] colorMap = new int[3 * capacity];
		// Colors beyond capacity are dropped, and entries past the palette length stay 0 in all
		// three planes.
		int count = MathHelper.min(numOfColors, capacity);
		for (int i = 0; i < count; i++)
		{
			int argb = pixels[i];
			// Splits a packed color into channels; 0xFF336699 gives r 0x33, g 0x66 and b 0x99, and
			// the top byte is ignored here.
			int r = (argb >> 16) & 0xFF;
			int g = (argb >> 8) & 0xFF;
			int b = argb & 0xFF;

			// Planes are laid out red, then green, then blue, each capacity long, so green entry i
			// sits at i + capacity.
			colorMap[i] = (byte)r & 0xFF;
			colorMap[i + capacity] = (byte)g & 0xFF;
			colorMap[i + capacity * 2] = (byte)b & 0xFF;
		}

		// setColorMap checks samples per pixel and the length again and throws if samples per
		// pixel is not 1; the alpha flag is assigned only after this call succeeds.
		this.setColorMap(colorMap);

		//set properties
		this.hasExtraSamples = value.hasAlpha();
	}

	/** 
	 Gets or sets string value of DateTime tiff tag 
	*/
	public String getDateTime()
	{
		return getStringTag(306);
	}

	public void setDateTime(String value)
	{
		setStringTag(306, value);
	}

	/** 
	 Gets or sets string value of DocumentName tiff tag 
	*/
	public String getDocumentName()
	{
		return getStringTag(269);
	}

	public void setDocumentName(String value)
	{
		setStringTag(269, value);
	}

	public int getExtraSamples()
	{
		// Reads only the first value; getBitsPerSample uses the length of the whole extra samples
		// array instead.
		return getIntTag(338, 0) & 0xFFFF;
	}

	public void setExtraSamples(int value)
	{
		// The value must be defined by TiffExtraSamples, or ArgumentOutOfRangeException is thrown.
		setCheckedInt(338, NumberUtil.typeOf(TiffExtraSamples.class), value);
	}

	public int getFillOrder()
	{
		// Defaults to 1 when the tag is absent.
		return getIntTag(266, 1) & 0xFFFF;
	}

	public void setFillOrder(int value)
	{
		setCheckedInt(266, NumberUtil.typeOf(TiffFillOrders.class), value);
	}

	/** 
	 Gets or sets the values of HalftoneHints tiff tag 
	*/
	public int[] getHalftoneHints()
	{
		return getIntArrayTag(321);
	}

	public void setHalftoneHints(int[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		// Exactly two values are accepted.
		if (value.length != 2)
			throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
		setIntTag(321, value);
	}

	/** 
	 Gets or sets string value of ImageDescription tiff tag 
	*/
	public String getImageDescription()
	{
		return getStringTag(270);
	}

	public void setImageDescription(String value)
	{
		setStringTag(270, value);
	}

	/** 
	 Gets or sets string value of InkNames tiff tag 
	*/
	public String getInkNames()
	{
		return getStringTag(333);
	}

	public void setInkNames(String value)
	{
		setStringTag(333, value);
	}

	/** 
	 Gets or sets string value of Make tiff tag 
	*/
	public String getMake()
	{
		return getStringTag(271);
	}

	public void setMake(String value)
	{
		setStringTag(271, value);
	}

	/** 
	 Gets or sets maximum component value used.
	*/
	public int[] getMaxSampleValue()
	{
		int[] value = getIntArrayTag(281);
		if (value == null)
		{
			// When the tag is missing, each sample gets its largest value, 2^bits - 1: 8 bits
			// gives 255 and 1 bit gives 1. The array length follows getBitsPerSample, including
			// its padding.
			int[] bitsPerSample = getBitsPerSample();
			value = new int[bitsPerSample.length];
			for (int i = 0; i < bitsPerSample.length; i++)
				value[i] = NumberUtil.toUInt16(NumberUtil.toInt32(MathHelper.pow(2.0, NumberUtil.toDouble(bitsPerSample[i], 8)), 14) - 1, 9);
		}
		return value;
	}

	public void setMaxSampleValue(int[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		// The length must match samples per pixel, which setBitsPerSample derives, so bits per
		// sample has to be set first.
		if (value.length != NumberUtil.toUInt16(getSamplesPerPixel(), 8))
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		setIntTag(281, value);
	}

	/** 
	 Gets or sets minimum component value used.
	*/
	public int[] getMinSampleValue()
	{
		int[] value = getIntArrayTag(280);
		// A missing tag yields one zero per sample.
		if (value == null)
			value = new int[getSamplesPerPixel()];
		return value;
	}

	public void setMinSampleValue(int[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		if (value.length != NumberUtil.toUInt16(getSamplesPerPixel(), 8))
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		setIntTag(280, value);
	}

	/** 
	 Gets or sets string value of Model tiff tag 
	*/
	public String getModel()
	{
		return getStringTag(272);
	}

	public void setModel(String value)
	{
		setStringTag(272, value);
	}

	/** 
	 Gets or sets the value of Orientation tiff tag 
	*/
	public int getOrientation()
	{
		// Defaults to 1 when the tag is absent.
		return NumberUtil.toUInt16(getIntTag(274, 1), 8);
	}

	public void setOrientation(int value)
	{
		setCheckedInt(274, NumberUtil.typeOf(TiffOrientations.class), value);
	}

	/** 
	 Gets or sets string value of PageName tiff tag 
	*/
	public String getPageName()
	{
		return getStringTag(285);
	}

	public void setPageName(String value)
	{
		setStringTag(285, value);
	}

	public int[] getPageNumber()
	{
		// Holds two values, the page number and the total; getTotalPages reads the second one.
		return getIntArrayTag(297);
	}

	public void setPageNumber(int[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		if (value.length != 2)
			throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
		setIntTag(297, value);
	}

	public int getPhotometric()
	{
		// Defaults to 0 when the tag is absent; unlike most of the other getters, no unsigned
		// conversion is applied.
		return getIntTag(262, 0);
	}

	public void setPhotometric(int value)
	{
		setCheckedInt(262, NumberUtil.typeOf(TiffPhotometrics.class), value);
	}

	public int getPlanarConfiguration()
	{
		return NumberUtil.toUInt16(getIntTag(284, 1), 8);
	}

	public void setPlanarConfiguration(int value)
	{
		setCheckedInt(284, NumberUtil.typeOf(TiffPlanarConfigs.class), value);
	}

	public int getResolutionUnit()
	{
		// Defaults to 2 when the tag is absent.
		return NumberUtil.toUInt16(getIntTag(296, 2), 8);
	}

	public void setResolutionUnit(int value)
	{
		setCheckedInt(296, NumberUtil.typeOf(TiffResolutionUnits.class), value);
	}

	public long getRowsPerStrip()
	{
		// Defaults to 4294967295, the largest unsigned 32-bit value. getLongValue reads the first
		// value whatever integer tag type setLongs chose.
		return getLongValue(278, 4294967295L);
	}

	public void setRowsPerStrip(long value)
	{
		// With signed false, values up to 65535 are stored as a short tag and larger ones as a
		// long tag, so 16 rows is stored as a short tag.
		setLongs(278, new long[] { value }, false);
	}

	public int[] getSampleFormat()
	{
		int[] samplesFormat = getIntArrayTag(339);
		int[] result;
		if (samplesFormat == null)
		{
			// Without the tag, every sample gets format 1.
			result = new int[getSamplesPerPixel()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = 1;
			}
		}
		else
		{
			result = new int[samplesFormat.length];
			for (int i = 0; i < samplesFormat.length; i++)
			{
				result[i] = NumberUtil.toInt32(samplesFormat[i], 8);
			}
		}
		return result;
	}

	public void setSampleFormat(int[] value)
	{
		// Throws unless the array has exactly samples per pixel entries.
		this.checkArrayLength(SystemArray.wrap(value), NumberUtil.toInt32(getSamplesPerPixel(), 8), "samples per pixel.");
		int[] array = new int[value.length];
		for (int i = 0; i < value.length; i++)
		{
			array[i] = value[i];
		}
		setIntTag(339, array);
	}

	/** 
	 Gets the value of SamplesPerPixel tiff tag 
	*/
	public int getSamplesPerPixel()
	{
		// Defaults to 1; it is written only by setBitsPerSample, and there is no public setter.
		return getIntTag(277, 1);
	}

	public long[] getSMinSampleValue()
	{
		// A missing tag yields one value per sample, each 4294967295.
		return getLongsOrDefault(341, 4294967295L, NumberUtil.toInt32(getSamplesPerPixel(), 8));
	}

	public void setSMinSampleValue(long[] value)
	{
		checkArrayLength(SystemArray.wrap(value), NumberUtil.toInt32(getSamplesPerPixel(), 8), "samples per pixel.");
		// signed true lets setLongs store small values as a byte tag: {0, 200} becomes a byte tag,
		// while {0, 300} becomes a short tag.
		setLongs(341, value, true);
	}

	public long[] getSMaxSampleValue()
	{
		// A missing tag yields one zero per sample.
		return getLongsOrDefault(340, 0L, NumberUtil.toInt32(getSamplesPerPixel(), 8));
	}

	public void setSMaxSampleValue(long[] value)
	{
		checkArrayLength(SystemArray.wrap(value), NumberUtil.toInt32(getSamplesPerPixel(), 8), "samples per pixel.");
		setLongs(340, value, true);
	}

	/** 
	 Gets or sets string value of Software tiff tag 
	*/
	public String getSoftware()
	{
		return getStringTag(305);
	}

	public void setSoftware(String value)
	{
		setStringTag(305, value);
	}

	/** 
	 Gets or sets the values of StripByteCounts tiff tag 
	*/
	public long[] getStripByteCounts()
	{
		// Returns null when the tag is absent.
		return getLongArrayTag(279);
	}

	public void setStripByteCounts(long[] value)
	{
		// A null array throws NullPointerException in setLongs when its length is read.
		setLongs(279, value, false);
	}

	/** 
	 Gets or sets the values of StripOffsets tiff tag 
	*/
	public long[] getStripOffsets()
	{
		return getLongArrayTag(273);
	}

	public void setStripOffsets(long[] value)
	{
		setLongs(273, value, false);
	}

	/** 
	 Gets or sets the value of SubfileType tiff tag 
	*/
	public long getSubfileType()
	{
		// Defaults to 0; getLongTag reads only LongTagValue tags, which is the type setCheckedLong
		// writes.
		return NumberUtil.toUInt32(getLongTag(254, 0), 10);
	}

	public void setSubfileType(long value)
	{
		// The value must be defined by TiffNewSubFileTypes.
		setCheckedLong(254, NumberUtil.typeOf(TiffNewSubFileTypes.class), value);
	}

	/** 
	 Gets or sets string value of TargetPrinter tiff tag 
	*/
	public String getTargetPrinter()
	{
		return getStringTag(337);
	}

	public void setTargetPrinter(String value)
	{
		setStringTag(337, value);
	}

	/** 
	 Gets or sets the value of Threshholding tiff tag 
	*/
	public int getThreshholding()
	{
		return NumberUtil.toUInt16(getIntTag(263, 1), 8);
	}

	public void setThreshholding(int value)
	{
		setCheckedInt(263, NumberUtil.typeOf(TiffThresholds.class), value);
	}

	/** 
	 Gets the total pages in the document.
	 <b>This is a read-only property.</b>
	*/
	public int getTotalPages()
	{
		int result = 0;
		// Returns the second page number value, or 0 when the tag is missing or holds fewer than
		// two values.
		UnsignedShortArrayValue pageNumberTag = NumberUtil.as(this.getTag(297), UnsignedShortArrayValue.class);
		if (pageNumberTag != null && pageNumberTag.getValue7() != null && pageNumberTag.getValue7().length > 1)
			result = pageNumberTag.getValue7()[1];
		return result;
	}

	/** 
	 Gets or sets the value of XPosition tiff tag 
	*/
	public Rational getXPosition()
	{
		return getRationalTag(286);
	}

	public void setXPosition(Rational value)
	{
		// No enum check applies; the value is stored as a one-element rational tag.
		setCheckedRational(286, null, value);
	}

	@Override
	public ResolutionSetting getCompressionOptions()
	{
		return super.getCompressionOptions();
	}

	@Override
	public void setCompressionOptions(ResolutionSetting value)
	{
		super.setCompressionOptions(value);
		// Mirrors the horizontal and vertical resolution into the X and Y resolution tags as
		// rationals with denominator 1, so 300 becomes 300/1.
		if (value != null)
		{
			this.setXResolution(new Rational(NumberUtil.toUInt32(value.getHorizontalResolution(), 14), 1L));
			this.setYResolution(new Rational(NumberUtil.toUInt32(value.getVerticalResolution(), 14), 1L));
		}
		else
		{
			// A null setting is passed on as a null rational to both setters; the tags are not
			// removed.
			this.setXResolution((Rational)null);
			this.setYResolution((Rational)null);
		}
	}
	/** 
	 Gets or sets the value of XResolution tiff tag 
	*/
	public Rational getXResolution()
	{
		return getRationalTag(282);
	}

	public void setXResolution(Rational value)
	{
		setCheckedRational(282, null, value);
	}

	/** 
	 Gets or sets the value of YPosition tiff tag 
	*/
	public Rational getYPosition()
	{
		return getRationalTag(287);
	}

	public void setYPosition(Rational value)
	{
		setCheckedRational(287, null, value);
	}

	/** 
	 Gets or sets vertical resolution (as <see cref="Rational"/> value).
	 Check <see cref="TiffOptions.ResolutionUnit"/> too.
	*/
	public Rational getYResolution()
	{
		return getRationalTag(283);
	}

	public void setYResolution(Rational value)
	{
		setCheckedRational(283, null, value);
	}

	/** 
	 Gets or sets the value of T4Options tiff tag 
	*/
	public long getT4Options()
	{
		return NumberUtil.toUInt32(getLongTag(292, 0), 10);
	}

	public void setT4Options(long value)
	{
		setCheckedLong(292, NumberUtil.typeOf(TiffT4Options.class), value);
	}

	public int getPredictor()
	{
		return NumberUtil.toUInt16(getIntTag(317, 1), 8);
	}

	public void setPredictor(int value)
	{
		setCheckedInt(317, NumberUtil.typeOf(TiffPredictors.class), value);
	}

	/** 
	 Gets or sets the image length in pixels.
	*/
	public long getImageLength()
	{
		// Defaults to 0 when the tag is absent.
		return getLongValue(257, 0x0000000000000000);
	}

	public void setImageLength(long value)
	{
		setLongs(257, new long[] { value }, false);
	}

	/** 
	 Gets or sets the image width in pixels
	*/
	public long getImageWidth()
	{
		return getLongValue(256, 0x0000000000000000);
	}

	public void setImageWidth(long value)
	{
		// A width such as 70000 exceeds 65535, so setLongs stores it as a long tag; 640 is stored
		// as a short tag.
		setLongs(256, new long[] { value }, false);
	}

	public byte[] getIccProfile()
	{
		TiffDataType value = getTag(34675);
		// Returns bytes only when the tag holds a ByteArrayValue; any other type yields null.
		if (value != null && value instanceof ByteArrayValue)
			return ((ByteArrayValue)value).getValue8();
		return null;
	}

	public TiffDataType[] getTags()
	{
		return tagList.toArray(new TiffDataType[0]);
	}

	public void setTags(TiffDataType[] value)
	{
		// Both collections are cleared first, so a null array leaves no tags. A null element
		// throws from addTag after the earlier elements have been added.
		tagList.clear();
		tagsById.clear();
		if (value != null)
		{
			for (int i = 0; i < value.length; i++)
			{
				addTag(value[i]);
			}
		}
	}

	public int getTagCount()
	{
		// Counts only non-null tags that are not UnreadableValue and that report values, so the
		// result can be smaller than getTags().length.
		return countTags(tagList.toArray(new TiffDataType[0]));
	}


	/** 
	 Gets the total bits per pixel.
	 The value could be invalid if the <see cref="TiffOptions.BitsPerSample"/> are not valid.
	*/
	public int getTotalBitsPerPixel()
	{
		// Sums the per-sample widths, including any padding added by getBitsPerSample; {8,8,8}
		// gives 24.
		int[] bitsPerSampleArr = getBitsPerSample();
		int value = 0;
		if (bitsPerSampleArr != null)
			for (int i = 0; i < bitsPerSampleArr.length; i++)
				value += NumberUtil.toInt32(bitsPerSampleArr[i], 8);
		return value;
	}

	/** 
	 Removes the tag by identifier. Returns <c>true</c> if tag is removed successfully.
	 
	 @param tagId The tag identifier.
	*/
	public boolean removeTag(int tagId)
	{
		// Returns false when no tag with the code is stored.
		boolean result = false;
		if (tagsById.containsKey(tagId))
		{
			TiffDataType tag = tagsById.get(tagId);
			tagsById.removeKey(tagId);
			tagList.contains2(tag);
			result = true;
		}
		return result;
	}

	/** 
	 Validate current instance. Throws an exception with message describing a problem if is needed.
	*/
	public void validate()
	{
		// Throws ErrorCodeException describing the first failed rule; the boolean result is not
		// used.
		validateLayout(false);
	}

	/** 
	 Can be used to add a real or fake tiff tag.
	 @param tagsToAdd The tags to be added to a tiff result.
	*/
	public void addTags(TiffDataType[] tagsToAdd)
	{
		if (tagsToAdd == null)
			throw new ArgumentNullException("tagsToAdd");
		// Tags are added one at a time, so a null element throws after the earlier ones are
		// already stored.
		for (int i = 0; i < tagsToAdd.length; i++)
			addTag(tagsToAdd[i]);
	}

	/** 
	 Can be used to add a real or fake tiff tag.
	 @param tagToAdd The tags to be added to a tiff result.
	*/
	public void addTag(TiffDataType tagToAdd)
	{
		if (tagToAdd == null)
			throw new ArgumentNullException("tagToAdd");
		// For a code that is already present, the list entry keeps its position and both the list
		// and the dictionary get the new object.
		TiffDataType existing = getTag(tagToAdd.getTagCode());
		// A new code is appended to the end of the list.
		if (existing == null)
			tagList.add3(tagToAdd);
		else if (existing != tagToAdd)
		{
			TiffDataType[] ordered = tagList.toArray(new TiffDataType[0]);
			tagList.clear();
			for (TiffDataType tag : ordered)
				tagList.add3(tag == existing ? tagToAdd : tag);
		}
		// The dictionary entry is written in every case, including when the same object is added
		// again. The setter helpers rely on this when they store a tag obtained from getOrAddTag.
		tagsById.set(tagToAdd.getTagCode(), tagToAdd);
	}

	public TiffDataType getTag(int tagId)
	{
		TiffDataType result = null;
		// Returns null when no tag with the code is stored.
		if (tagsById.containsKey(tagId))
			result = tagsById.get(tagId);
		return result;
	}

	public static int countTags(TiffDataType[] tiffTags)
	{
		// Static helper, so it can count any tag array, not only this instance's list.
		int count = 0;
		if (tiffTags != null)
			for (TiffDataType tag : tiffTags)
				if (tag != null && !NumberUtil.is(tag, UnreadableValue.class) && tag.hasValues())
					++count;
		return count;
	}

	private PaletteAccess toPixelImage()
	{
		Palette convertedPalette = null;
		int[] colorMap = this.getColorMap();
		if (colorMap != null)
		{
			// A value above 0xFF means the map holds 16-bit entries. In that case every entry is
			// reduced to its high byte, so 0xFFFF becomes 0xFF and 0x8000 becomes 0x80.
			boolean convert = false;
			for (int i = 0; i < colorMap.length; i++)
				if (NumberUtil.toUInt16(colorMap[i], 8) > 0xFF)
				{
					convert = true;
					break;
				}
			if (convert)
			{
				int[] result = new int[colorMap.length];
				for (int i = 0; i < result.length; i++)
					result[i] = NumberUtil.toUInt16((NumberUtil.toUInt16(colorMap[i], 8) >> 8) & 0xFF, 9);
				colorMap = result;
			}
			//r,g,b colors containerSize
			int containerSize = colorMap.length / 3;
			// containerSize is the entry count per plane, one third of the array. Entry i packs
			// red at i, green at i + containerSize and blue at i + 2 * containerSize.
			if (containerSize > 0)
			{
				int[] pixels = new int[containerSize];
				for (int i = 0; i < pixels.length; i++)
					pixels[i] = ImageHelper.packRgb(NumberUtil.toInt32(colorMap[i], 8), NumberUtil.toInt32(colorMap[i + containerSize], 8), NumberUtil.toInt32(colorMap[i + containerSize * 2], 8));

				// The alpha flag comes from hasExtraSamples, which setColorSpace sets.
				convertedPalette = new Palette(pixels, this.hasExtraSamples);
			}
		}
		return convertedPalette;
	}

	private void checkArrayLength(SystemArray array, int expectedLength, String arrayName)
	{
		// Shared length check for the sample-format and S-min/S-max setters; the message ends with
		// the supplied name.
		if (array == null)
			throw new ArgumentNullException("array");
		if (array.length() != expectedLength)
			throw new ArgumentOutOfRangeException("array", StringHelper.concatAll(new String[] { "The array length is not valid. Expected length equal to ", arrayName }));
	}

	private long[] getLongArrayTag(int tagId)
	{
		long[] result = null;
		TiffDataType tag = getTag(tagId);
		// Any tag whose value is a SystemArray qualifies whatever its stored type, so byte, short
		// and long forms written by setLongs can all be read back.
		if (tag != null && NumberUtil.is(tag.getValue(), SystemArray.class))
		{
			SystemArray tagVal = NumberUtil.as(tag.getValue(), SystemArray.class);
			result = new long[tagVal.length()];
			for (int i = 0; i < tagVal.length(); i++)
				result[i] = ObjectConverter.toInt64(tagVal.getValue(i));
		}
		return result;
	}


	private long[] getLongsOrDefault(int tagId, long defaultValue, int length)
	{
		long[] defaultSamples = getLongArrayTag(tagId);
		if (defaultSamples == null)
		{
			// A missing tag yields length copies of defaultValue.
			defaultSamples = new long[length];
			for (int i = 0; i < defaultSamples.length; i++)
				defaultSamples[i] = defaultValue;
		}

		return defaultSamples;
	}


	private void setLongs(int tagId, long[] value, boolean signed)
	{
		//determine type to create
		long maxValue = 0;
		// Finds the largest element, compared as unsigned 32-bit, to choose the narrowest tag
		// type.
		for (int i = 0; i < value.length; i++)
		{
			if (NumberUtil.toUInt32(value[i], 10) > NumberUtil.toUInt32(maxValue, 10))
				maxValue = value[i];
		}

		// The byte form is used only when signed is true and the maximum fits in 255. Otherwise a
		// maximum up to 65535 gives a short tag and anything larger gives a long tag.
		if (signed && NumberUtil.toUInt32(maxValue, 10) <= 255L)
		{
			byte[] byteValue = new byte[value.length];
			for (int i = 0; i < value.length; i++)
			{
				byteValue[i] = NumberUtil.toByte(value[i], 10);
			}

			// A stored tag with a different type code is removed first, so the new type replaces
			// it.
			TiffDataType tiffDataType = getTag(tagId);
			if (tiffDataType != null && tiffDataType.getType() != 1)
				removeTag(tagId);

			setByteTag(tagId, byteValue);

		}
		else if (NumberUtil.toUInt32(maxValue, 10) <= NumberUtil.toUInt16(65535, 8))
		{
			int[] intValue = new int[value.length];
			for (int i = 0; i < value.length; i++)
			{
				intValue[i] = NumberUtil.toUInt16(value[i], 10);
			}

			TiffDataType tiffDataType = getTag(tagId);
			if (tiffDataType != null && tiffDataType.getType() != 3)
				removeTag(tagId);

			setIntTag(tagId, intValue);
		}
		else
		{
			TiffDataType tiffDataType = getTag(tagId);
			if (tiffDataType != null && tiffDataType.getType() != 4)
				removeTag(tagId);

			setLongTag(tagId, value);
		}
	}

	/** 
	 Adds all tags from source to current object.
	 
	 @param tags The source tags.
	*/
	private void addAllTags(TiffDataType[] tags)
	{
		// Each tag is copied before it is added; a null entry throws NullPointerException.
		for (TiffDataType tiffDataType : tags)
		{
			addTag(tiffDataType.copy());
		}
	}

	private void setByteTag(int tagId, byte[] value)
	{
		// getOrAddTag returns the stored tag when its type matches, so the object is updated in
		// place and addTag keeps its list position; otherwise a new tag is appended.
		ByteTagValue byteTagValue = (ByteTagValue)getOrAddTag(tagId, new ByteTagValueFactory());
		byteTagValue.setData(value);
		addTag(byteTagValue);
	}

	private void setIntTag(int tagId, int[] value)
	{
		// Same fetch, fill and store sequence as setByteTag, with a short-array tag.
		UnsignedShortArrayValue arrayTag = (UnsignedShortArrayValue)getOrAddTag(tagId, new ShortTagValueFactory());
		arrayTag.setValue(value);
		addTag(arrayTag);

	}

	private void setLongTag(int tagId, long[] value)
	{
		LongTagValue arrayTag = (LongTagValue)getOrAddTag(tagId, new LongTagValueFactory());
		arrayTag.setValues(value);
		addTag(arrayTag);
	}


	private void setRationalTag(int tagId, Rational[] value)
	{

		RationalTagValue arrayTag = (RationalTagValue)getOrAddTag(tagId, new RationalTagValueFactory());
		arrayTag.setValues(value);
		addTag(arrayTag);
	}

	private void setCheckedInt(int tagId, RuntimeType enumType, int value)
	{
		// A null enumType skips the check, as it does for samples per pixel; otherwise a value
		// that the enum does not define throws.
		if (enumType != null && !(EnumBase.isDefined(enumType, NumberUtil.boxInt(value))))
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		setIntTag(tagId, new int[] { value });
	}

	private void setCheckedLong(int tagId, RuntimeType enumType, long value)
	{
		if (enumType != null && !(EnumBase.isDefined(enumType, NumberUtil.boxLong(value))))
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		setLongTag(tagId, new long[] { value });
	}

	private void setCheckedRational(int tagId, RuntimeType enumType, Rational value)
	{
		if (enumType != null && !(EnumBase.isDefined(enumType, value)))
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		setRationalTag(tagId, new Rational[] { value });
	}

	private int[] getIntArrayTag(int tagId)
	{
		int[] value = null;
		// Reads only UnsignedShortArrayValue tags, so a tag stored as bytes or longs yields null
		// here.
		UnsignedShortArrayValue arr = NumberUtil.as(getTag(tagId), UnsignedShortArrayValue.class);
		if (arr != null)
			value = arr.getValue7();
		return value;
	}

	private int getIntTag(int tagId, int defaultTagValue)
	{
		int value = defaultTagValue;
		UnsignedShortArrayValue arr = NumberUtil.as(getTag(tagId), UnsignedShortArrayValue.class);
		// Returns the first value or the default; a missing compression tag gives 1.
		if (arr != null && arr.getValue7() != null && arr.getValue7().length > 0)
			value = arr.getValue7()[0];

		return value;
	}

	private long getLongTag(int tagId, long defaultTagValue)
	{
		long value = defaultTagValue;
		LongTagValue arr = NumberUtil.as(getTag(tagId), LongTagValue.class);
		if (arr != null && arr.getValues() != null && arr.getValues().length > 0)
			value = arr.getValues()[0];

		return value;
	}

	private long getLongValue(int tagId, long defaultTagValue)
	{
		long value = defaultTagValue;
		TiffDataType tag = getTag(tagId);
		// Accepts any array-valued tag with at least one element and returns its first element
		// widened to long.
		if (tag != null && tag.getValue() != null && NumberUtil.is(tag.getValue(), SystemArray.class)
				&& NumberUtil.as(tag.getValue(), SystemArray.class).length() > 0)
		{
			value = ObjectConverter.toInt64(NumberUtil.as(tag.getValue(), SystemArray.class).getValue(0));
		}

		return value;
	}

	private void setStringTag(int tagId, String value)
	{
		AsciiTagValue asciiTag = (AsciiTagValue)getOrAddTag(tagId, new AsciiTagValueFactory());
		asciiTag.setText(value);
		addTag(asciiTag);
	}


	private Rational getRationalTag(int tagId)
	{
		Rational value = null;
		RationalTagValue arr = NumberUtil.as(getTag(tagId), RationalTagValue.class);
		if (arr != null && arr.getValues() != null && arr.getValues().length > 0)
			value = arr.getValues()[0];
		return value;
	}

	private String getStringTag(int tagId)
	{
		String value = null;
		AsciiTagValue arr = NumberUtil.as(getTag(tagId), AsciiTagValue.class);
		if (arr != null)
			value = arr.getText();
		return value;
	}

	/** 
	 Gets the tag value by the tag identifier.
	 Creates new tag if there is no tag with the identifier equal to <paramref name="tagId"/>.
	 Removes from <see cref="TiffOptions"/> and creates new tag if types are different.
	 
	 @param tagId The tag identifier.
	 @param factory The factory that creates the new tag.
	 @return The stored tag or new tag.
	*/
	private TiffDataType getOrAddTag(int tagId, TagValueFactory factory)
	{
		// The factory runs on every call, even when a stored tag is returned, because the new
		// tag's type is the reference for the comparison.
		TiffDataType newTag = factory.create(tagId);
		TiffDataType tagVal = null;

		if (tagsById.containsKey(tagId))
		{
			tagVal = tagsById.get(tagId);
			// On a type mismatch the stored tag is removed, so the caller's addTag finds no
			// existing entry and appends the new tag.
			if (tagVal.getType() != newTag.getType())
			{
				removeTag(tagId);
				tagVal = null;
			}
		}

		if (tagVal == null)
			tagVal = newTag;

		return tagVal;
	}

	private boolean validateLayout(boolean returnBool)
	{
		boolean result = true;
		// The sample count is taken from the length of getBitsPerSample, not from the samples per
		// pixel tag.
		int[] bitesPerSampleArr = getBitsPerSample();
		int photometricVal = getPhotometric();
		// Each photometric value has its own sample rule; any value without a case fails.
		switch (photometricVal)
		{
			case 0:
			case 1:
			{
				if (bitesPerSampleArr.length != 1)
				{
					if (returnBool)
					{
						result = false;
					}
					else
						throw new ErrorCodeException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch");
				}
				break;
			}
			case 2:
			{
				if (bitesPerSampleArr.length < 3)
				{
					if (returnBool)
					{
						result = false;
					}
					else
						throw new ErrorCodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch");
				}
				break;
			}
			case 3:
			{
				if (bitesPerSampleArr.length != 1)
				{
					if (returnBool)
					{
						result = false;
						// Leaving here skips the color map check.
						break;
					}
					else
						throw new ErrorCodeException("The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch");
				}

				int[] colormap = getColorMap();
				if (colormap == null)
				{
					if (returnBool)
					{
						result = false;
					}
					else
						throw new ErrorCodeException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap");
				}
				else
				{
					// The expected length is 3 * 2^bits of the first sample, so 8 bits needs 768
					// entries.
					int colorsNumber = NumberUtil.toInt32(3.0 * MathHelper.pow(2.0, NumberUtil.toDouble(bitesPerSampleArr[0], 8)), 14);
					if (colormap.length != colorsNumber)
					{
						if (returnBool)
						{
							result = false;
						}
						else
							throw new ErrorCodeException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid");
					}
				}
				break;
			}
			case 6:
			{
				// Exactly three samples are required, and then compression must be 7 or 6.
				if (bitesPerSampleArr.length != 3)
				{
					if (returnBool)
					{
						result = false;
					}
					else
						throw new ErrorCodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch");
				}
				else if (this.getCompression2() != 7 && this.getCompression2() != 6)
				{
					if (returnBool)
					{
						result = false;
					}
					else
						throw new ErrorCodeException(StringHelper.concatAll(new String[] { "For  photometric ", EnumBase.getName(TiffPhotometrics.class, photometricVal), " compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch" }));
				}
				break;
			}
			default:
			{
				if (returnBool)
				{
					result = false;
				}
				else
					throw new ErrorCodeException(StringHelper.format("The Photometric={0} format is not supported at the moment.", new Object[] { EnumBase.getName(TiffPhotometrics.class, photometricVal) }));

				break;
			}
		}

		// Compression is checked only when the photometric rules passed.
		if (result)
		{
			int compression = getCompression2();
			switch (compression)
			{
				// These codes are accepted with no further rule; the preset 3 layout with
				// compression 5, photometric 2 and four 8-bit samples passes here.
				case 1:
				case 5:
				case 8:
				case 32773:
				case 32946:
					break;
				case 2:
				case 3:
				case 4:
				case 32771:
					// Codes 2, 3, 4 and 32771 need one sample, photometric 0 or 1, and one bit per
					// sample, with each failed check leaving early. Preset 4, which is compression
					// 3 with photometric 0 and the default bits {1}, passes.
					if (bitesPerSampleArr.length != 1)
					{
						if (returnBool)
						{
							result = false;
						}
						else
							throw new ErrorCodeException(StringHelper.concatAll(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch" }));
						break;
					}
					if (photometricVal != 1 && photometricVal != 0)
					{
						if (returnBool)
						{
							result = false;
						}
						else
							throw new ErrorCodeException(StringHelper.concatAll(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch" }));
						break;
					}
					if (NumberUtil.toUInt16(bitesPerSampleArr[0], 8) != 1)
					{
						if (returnBool)
						{
							result = false;
						}
						else
							throw new ErrorCodeException(StringHelper.concatAll(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch" }));
					}
					break;
				case 7:
					// Preset 9, which is compression 7 with photometric 2, passes this check.
					if (photometricVal != 1 && photometricVal != 2 && photometricVal != 6)
					{
						if (returnBool)
						{
							result = false;
						}
						else
							throw new ErrorCodeException(StringHelper.concatAll(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch" }));

					}
					break;
				default:
					// Any other code fails; a photometric 6 layout with compression 6 passes the
					// first switch but fails here.
					if (returnBool)
					{
						result = false;
					}
					else
						throw new ErrorCodeException(StringHelper.format("The compression {0} is not supported at the moment.", new Object[] { NumberUtil.boxInt(compression) }));

					break;
			}
		}
		return result;
	}
}
