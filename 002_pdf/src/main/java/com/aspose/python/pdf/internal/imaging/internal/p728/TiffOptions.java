/*
 * Holds the settings of one TIFF image as directory entries keyed by tag id, with typed getters
 * and setters over them. Each setter picks an entry type through a value factory and hands the
 * entry to addTag, which keeps the id map and the ordered list matched. An entry of the same type
 * is reused; one of another type is replaced. Getters read back the first value or the whole
 * array, and fall back to fixed defaults when a tag is absent or stored under another entry type.
 * Constructors seed the tags from a preset index, another instance or an entry array, and isValid
 * and validate check photometric, bits per sample and compression against each other.
 */
package com.aspose.python.pdf.internal.imaging.internal.p728;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorModelBase;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.dicom.CompressionType2;
import com.aspose.python.pdf.internal.imaging.internal.p721.ExtraSamples;
import com.aspose.python.pdf.internal.imaging.internal.p721.FillOrder;
import com.aspose.python.pdf.internal.page.Orientation;
import com.aspose.python.pdf.internal.imaging.internal.p721.PhotometricInterpretation;
import com.aspose.python.pdf.internal.imaging.internal.p721.PlanarConfiguration;
import com.aspose.python.pdf.internal.imaging.internal.p721.Predictor;
import com.aspose.python.pdf.internal.imaging.internal.p721.ResolutionUnit;
import com.aspose.python.pdf.internal.imaging.internal.p721.SubfileType;
import com.aspose.python.pdf.internal.imaging.internal.p721.T4Options;
import com.aspose.python.pdf.internal.imaging.internal.p721.Threshholding;
import com.aspose.python.pdf.internal.imaging.internal.p723.ValueFactory;
import com.aspose.python.pdf.internal.imaging.internal.p724.AsciiValueFactory;
import com.aspose.python.pdf.internal.imaging.internal.p724.ByteValueFactory;
import com.aspose.python.pdf.internal.imaging.internal.p724.LongValueFactory;
import com.aspose.python.pdf.internal.imaging.internal.p724.RationalValueFactory;
import com.aspose.python.pdf.internal.imaging.internal.p724.ShortValueFactory;
import com.aspose.python.pdf.internal.tifftags.AsciiTag;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.ExifShortEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffByteValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffLongValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffRationalValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffUndefinedValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffUnknownValue;
import com.aspose.python.pdf.internal.imaging.internal.p729.Palette;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.FormatCodeException;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Stores the options as TIFF directory entries; byteOrder and hasAlpha are the only fields kept
 * outside those entries.
 */
public class TiffOptions extends ColorModelBase
{
	/**
	 * Maps each tag id to its entry for lookup. Every change goes through addTag, removeTag or
	 * setTags, so this map and tagList always hold the same entries.
	 */
	private final Dictionary<Integer, DirectoryEntry> tagsById = new Dictionary<Integer, DirectoryEntry>();
	/**
	 * Holds the same entries as tagsById in insertion order, which getTags returns. An entry that
	 * replaces another keeps the position of the one it replaces.
	 */
	private final ObjectList<DirectoryEntry> tagList = new ObjectList<DirectoryEntry>();
	/**
	 * Byte order given to the two-argument constructor or setByteOrder; it is kept apart from the
	 * tags and only read back through getByteOrder.
	 */
	private int byteOrder = 18761;
	/**
	 * Alpha flag taken from the last non-empty palette given to setPalette and passed to the
	 * ColorPalette that buildPalette makes; it is not stored as a tag.
	 */
	private boolean hasAlpha;

	/**
	 * Builds a preset from typeIndex. Photometric 0 is set first, then each case sets compression
	 * and, for the three- or four-sample presets, photometric 2 or 6 with 8 bits per sample.
	 * setBitsPerSample also writes the samples-per-pixel tag. Index 11 and any unmatched index
	 * keep only photometric 0 with no compression tag, so getCompression falls back to 1. The byte
	 * order is assigned last.
	 */
	public TiffOptions(int typeIndex, int byteOrder)
	{
		// Set first so presets that leave photometric alone still hold the tag; cases that need 2
		// or 6 update the same short entry in place through getOrCreateTag.
		setPhotometric(0);
		switch (typeIndex)
		{
			case 1:
				setCompression(5);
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
				// Declares the fourth sample as extra in tag 338; getBitsPerSample uses the number
				// of values in that tag when it pads a short bits array.
				setExtraSamples(2);
				break;
			case 4:
				setCompression(3);
				break;
			case 5:
				setCompression(4);
				break;
			case 6:
				setCompression(8);
				break;
			case 7:
				setCompression(8);
				setPhotometric(2);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			case 8:
				setCompression(2);
				break;
			case 9:
				setCompression(7);
				setPhotometric(2);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			case 10:
				setCompression(7);
				// Meets the photometric 6 rule in checkConsistency: exactly three samples with
				// compression 7.
				setPhotometric(6);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			case 12:
				setPhotometric(2);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			case 13:
				setPhotometric(2);
				setBitsPerSample(new int[]{8, 8, 8, 8});
				setExtraSamples(2);
				break;
			default:
				break;
		}
		this.byteOrder = byteOrder;
	}

	public TiffOptions(int typeIndex)
	{
		// Passes the same byte order value the field starts with.
		this(typeIndex, 18761);
	}

	/**
	 * Only tags are carried over, each through deepClone(). The byte order keeps the field default and
	 * the alpha flag starts false.
	 */
	public TiffOptions(TiffOptions options)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		if (options.tagList != null)
		{
			addAllTags(options.tagList.toArray(new DirectoryEntry[0]));
		}
	}

	/**
	 * Entries are added in array order, each through deepClone; a later entry with a repeated id
	 * replaces the earlier one in its list slot.
	 */
	public TiffOptions(DirectoryEntry[] tags)
	{
		if (tags == null)
		{
			throw new ArgumentNullException("tags");
		}
		addAllTags(tags);
	}


	/**
	 * Runs the same rules as validate in soft mode, returning false where validate would throw.
	 */
	public boolean isValid()
	{
		return checkConsistency(true);
	}


	public String getArtist()
	{
		return getStringTag(315);
	}

	public void setArtist(String value)
	{
		setStringTag(315, value);
	}

	/**
	 * True for any stored entry with this id, including entries that getTagCount does not count.
	 */
	public boolean hasTag(int id)
	{
		return tagsById.containsKey(id);
	}

	public int getByteOrder()
	{
		return byteOrder;
	}

	public void setByteOrder(int value)
	{
		byteOrder = value;
	}

	/**
	 * With no tag 258 the result is {1}. If the stored array is shorter than samples per pixel and
	 * photometric is 2, a padded copy of samples-per-pixel length is returned. The stored values
	 * come first, the last n slots become 8 (n being the number of values in tag 338), and any
	 * slots between stay 0. For example, stored {8,8,8}, samples per pixel 4 and one extra-sample
	 * value give {8,8,8,8}. Other photometrics return the short array as stored.
	 */
	public int[] getBitsPerSample()
	{
		int[] bitsPerSample = getIntArray(258);
		if (bitsPerSample == null)
		{
			bitsPerSample = new int[]{1};
		}
		else if (bitsPerSample.length < (getSamplesPerPixel() & 0xFFFF))
		{
			if (getPhotometric() == 2)
			{
				int[] tmp = new int[getSamplesPerPixel() & 0xFFFF];
				System.arraycopy(bitsPerSample, 0, tmp, 0, bitsPerSample.length);
				int unusedIdx = 0;
				// extra samples take 8 bits each
				DirectoryEntry extraSamplesTag = getTag(338);
				if (TypeChecks.isOfType(extraSamplesTag, ExifShortEntry.class) && TypeChecks.cast(extraSamplesTag, ExifShortEntry.class).getValues() != null)
				{
					unusedIdx = TypeChecks.cast(extraSamplesTag, ExifShortEntry.class).getValues().length;
				}
				// Counts down so exactly the last unusedIdx slots of tmp receive 8.
				for (; unusedIdx > 0; unusedIdx--)
				{
					tmp[tmp.length - unusedIdx] = 8;
				}
				bitsPerSample = tmp;
			}
		}
		return bitsPerSample;
	}

	/**
	 * Writes the array to tag 258 and its length to tag 277, so the two stay consistent. The
	 * length goes through setEnumTag with a null enum type, so no value check is made.
	 */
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
		setIntArrayTag(258, value);
		setEnumTag(277, null, value.length & 0xFFFF);
	}

	/**
	 * First value of the compression entry, masked to 16 bits; 1 when the tag is missing or not a
	 * short entry.
	 */
	public int getCompression()
	{
		return getIntTagOrDefault(259, 1) & 0xFFFF;
	}

	public void setCompression(int value)
	{
		setEnumTag(259, TypeChecks.typeOf(CompressionType2.class), value);
	}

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
		return getIntArray(320);
	}

	/**
	 * Allowed only with one sample per pixel. The length must be three times 2 to the
	 * bits-per-pixel, one block each for red, green and blue; for example, 8 bits requires 3 * 256
	 * = 768 values.
	 */
	public void setColorMap(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if ((getSamplesPerPixel() & 0xFFFF) != 1)
		{
			throw new InvalidOperationException("TiffImageException: The color map may be defined for samples per pixel equal to 1 only.");
		}
		int bitsPerSample = getBitsPerPixel();
		// Guards the length formula. getBitsPerSample returns {1} when the tag is absent, so zero
		// arises only from stored zero values.
		if (bitsPerSample == 0)
		{
			throw new InvalidOperationException("TiffImageException: The bits per sample are not defined.");
		}
		int expectedLength = (int) (3.0 * MathUtils.pow(2.0, bitsPerSample));
		if (value.length != expectedLength)
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
		}
		setIntArrayTag(320, value);
	}

	@Override
	public Palette getPalette()
	{
		return buildPalette();
	}

	@Override
	public void setPalette(Palette value)
	{
		// A null or empty palette removes tag 320 and leaves hasAlpha as it was.
		if ((value == null) || (value.getCount() == 0))
		{
			removeTag(320);
		}
		else
		{
			int[] pal = value.getEntries();
			int palLen = value.getCount();
			int bitsPerSamples = getBitsPerPixel();
			if (bitsPerSamples == 0)
			{
				throw new InvalidOperationException("TiffImageException: The bits per sample are not defined. Please specify the BitsPerSample first.");
			}
			else
			{
				// The map always holds 2^bits entries per channel. Palette colors past that are
				// dropped and missing ones stay 0; for example, 4 bits gives 16 per channel, and a
				// 20-color palette keeps its first 16.
				int colorMapLen = (int) MathUtils.pow(2.0, bitsPerSamples);
				int[] colorMap = new int[3 * colorMapLen];
				int palRealLen = MathUtils.min(palLen, colorMapLen);

				for (int i = 0; i < palRealLen; i++)
				{
					int color = pal[i];
					// Splits a packed color: 0x00FF8040 gives r 0xFF, g 0x80 and b 0x40, stored at
					// i, i + colorMapLen and i + 2 * colorMapLen as 8-bit values.
					int r = (color >> 16) & 0xFF;
					int g = (color >> 8) & 0xFF;
					int b = color & 0xFF;

					colorMap[i] = (byte) r & 0xFF;
					colorMap[i + colorMapLen] = (byte) g & 0xFF;
					colorMap[i + colorMapLen * 2] = (byte) b & 0xFF;
				}
				// setColorMap repeats its own checks, so this throws unless samples per pixel is
				// 1; hasAlpha changes only after that succeeds.
				setColorMap(colorMap);
				hasAlpha = value.hasAlpha();
			}
		}
	}


	public String getDateTime()
	{
		return getStringTag(306);
	}

	public void setDateTime(String value)
	{
		setStringTag(306, value);
	}

	public String getDocumentName()
	{
		return getStringTag(269);
	}

	public void setDocumentName(String value)
	{
		setStringTag(269, value);
	}

	/**
	 * First value of tag 338 masked to 16 bits, or 0 when absent.
	 */
	public int getExtraSamples()
	{
		return getIntTagOrDefault(338, 0) & 0xFFFF;
	}

	public void setExtraSamples(int value)
	{
		setEnumTag(338, TypeChecks.typeOf(ExtraSamples.class), value);
	}

	public int getFillOrder()
	{
		return getIntTagOrDefault(266, 1) & 0xFFFF;
	}

	public void setFillOrder(int value)
	{
		setEnumTag(266, TypeChecks.typeOf(FillOrder.class), value);
	}

	public int[] getHalftoneHints()
	{
		return getIntArray(321);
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
		setIntArrayTag(321, value);
	}

	public String getImageDescription()
	{
		return getStringTag(270);
	}

	public void setImageDescription(String value)
	{
		setStringTag(270, value);
	}

	public String getInkNames()
	{
		return getStringTag(333);
	}

	public void setInkNames(String value)
	{
		setStringTag(333, value);
	}

	public String getMake()
	{
		return getStringTag(271);
	}

	public void setMake(String value)
	{
		setStringTag(271, value);
	}

	/**
	 * With no tag 281 each maximum is 2^bits - 1 taken from getBitsPerSample: {8,8,8} gives
	 * {255,255,255}, and the default {1} gives {1}.
	 */
	public int[] getMaxSampleValue()
	{
		int[] maxSampleValue = getIntArray(281);
		if (maxSampleValue == null)
		{
			int[] bitsPerSample = getBitsPerSample();
			maxSampleValue = new int[bitsPerSample.length];
			for (int i = 0; i < bitsPerSample.length; i++)
			{
				maxSampleValue[i] = TypeChecks.convertToUShort(TypeChecks.convertToInt(MathUtils.pow(2.0, bitsPerSample[i] & 0xFFFF), 14) - 1, 9);
			}
		}
		return maxSampleValue;
	}

	/**
	 * The length must equal samples per pixel; a stored array is not derived from bits per sample
	 * here.
	 */
	public void setMaxSampleValue(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length != TypeChecks.convertToUShort(getSamplesPerPixel(), 8))
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		}
		setIntArrayTag(281, value);
	}

	/**
	 * Default is an all-zero array of samples-per-pixel length.
	 */
	public int[] getMinSampleValue()
	{
		int[] minSampleValue = getIntArray(280);
		if (minSampleValue == null)
		{
			minSampleValue = new int[getSamplesPerPixel()];
		}
		return minSampleValue;
	}

	public void setMinSampleValue(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length != TypeChecks.convertToUShort(getSamplesPerPixel(), 8))
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		}
		setIntArrayTag(280, value);
	}

	public String getModel()
	{
		return getStringTag(272);
	}

	public void setModel(String value)
	{
		setStringTag(272, value);
	}

	public int getOrientation()
	{
		return TypeChecks.convertToUShort(getIntTagOrDefault(274, 1), 8);
	}

	public void setOrientation(int value)
	{
		setEnumTag(274, TypeChecks.typeOf(Orientation.class), value);
	}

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
		return getIntArray(297);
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
		setIntArrayTag(297, value);
	}

	/**
	 * Returns the first value unmasked, unlike the other short getters; 0 when absent.
	 */
	public int getPhotometric()
	{
		return getIntTagOrDefault(262, 0);
	}

	public void setPhotometric(int value)
	{
		setEnumTag(262, TypeChecks.typeOf(PhotometricInterpretation.class), value);
	}

	public int getPlanarConfiguration()
	{
		return TypeChecks.convertToUShort(getIntTagOrDefault(284, 1), 8);
	}

	public void setPlanarConfiguration(int value)
	{
		setEnumTag(284, TypeChecks.typeOf(PlanarConfiguration.class), value);
	}

	public int getResolutionUnit()
	{
		return TypeChecks.convertToUShort(getIntTagOrDefault(296, 2), 8);
	}

	public void setResolutionUnit(int value)
	{
		setEnumTag(296, TypeChecks.typeOf(ResolutionUnit.class), value);
	}

	/**
	 * Read through getFirstLongOrDefault, so the value comes back whichever entry type
	 * setLongArrayTag chose; 0xFFFFFFFF when absent.
	 */
	public long getRowsPerStrip()
	{
		return getFirstLongOrDefault(278, 0xFFFFFFFFL);
	}

	/**
	 * With assumeAsBytes false, a value up to 0xFFFF becomes a short entry and a larger one a long
	 * entry.
	 */
	public void setRowsPerStrip(long value)
	{
		setLongArrayTag(278, new long[]{value}, false);
	}

	/**
	 * With no tag every sample gets format 1 and the array length is samples per pixel; otherwise
	 * the stored values are converted one by one.
	 */
	public int[] getSampleFormat()
	{
		int[] sampleFormat = getIntArray(339);
		int[] ret;
		if (sampleFormat == null)
		{
			ret = new int[getSamplesPerPixel()];
			for (int i = 0; i < ret.length; i++)
			{
				ret[i] = 1;
			}
		}
		else
		{
			ret = new int[sampleFormat.length];
			for (int i = 0; i < sampleFormat.length; i++)
			{
				ret[i] = TypeChecks.convertToInt(sampleFormat[i], 8);
			}
		}
		return ret;
	}

	/**
	 * Throws for null or for a length other than samples per pixel, then stores an
	 * element-by-element copy.
	 */
	public void setSampleFormat(int[] value)
	{
		checkArrayLength(SystemArray.asArray(value), TypeChecks.convertToInt(getSamplesPerPixel(), 8), "samples per pixel.");
		int[] clone = new int[value.length];
		for (int i = 0; i < value.length; i++)
		{
			clone[i] = value[i];
		}
		setIntArrayTag(339, clone);
	}

	public int getSamplesPerPixel()
	{
		return getIntTagOrDefault(277, 1);
	}

	/**
	 * Read through getLongArrayTag, so byte, short or long storage all come back as longs; with no
	 * tag each sample gets 0xFFFFFFFF.
	 */
	public long[] getSMaxSampleValue()
	{
		return getLongArrayOrDefault(341, 0xFFFFFFFFL, TypeChecks.convertToInt(getSamplesPerPixel(), 8));
	}

	/**
	 * Stored with assumeAsBytes true: {200, 255} becomes a byte entry, while {200, 300} becomes a
	 * short entry.
	 */
	public void setSMaxSampleValue(long[] value)
	{
		checkArrayLength(SystemArray.asArray(value), TypeChecks.convertToInt(getSamplesPerPixel(), 8), "samples per pixel.");
		setLongArrayTag(341, value, true);
	}

	public long[] getSMinSampleValue()
	{
		return getLongArrayOrDefault(340, 0, TypeChecks.convertToInt(getSamplesPerPixel(), 8));
	}

	public void setSMinSampleValue(long[] value)
	{
		checkArrayLength(SystemArray.asArray(value), TypeChecks.convertToInt(getSamplesPerPixel(), 8), "samples per pixel.");
		setLongArrayTag(340, value, true);
	}

	public String getSoftware()
	{
		return getStringTag(305);
	}

	public void setSoftware(String value)
	{
		setStringTag(305, value);
	}

	/**
	 * Null when the tag is absent or its value is not an array.
	 */
	public long[] getStripByteCounts()
	{
		return getLongArrayTag(279);
	}

	public void setStripByteCounts(long[] value)
	{
		setLongArrayTag(279, value, false);
	}

	public long[] getStripOffsets()
	{
		return getLongArrayTag(273);
	}

	public void setStripOffsets(long[] value)
	{
		setLongArrayTag(273, value, false);
	}

	/**
	 * Read only from a long entry, the type setEnumLongTag writes; a tag 254 stored under another
	 * type yields 0.
	 */
	public long getSubfileType()
	{
		return TypeChecks.convertToLong(getLongTagOrDefault(254, 0), 10);
	}

	public void setSubfileType(long value)
	{
		setEnumLongTag(254, TypeChecks.typeOf(SubfileType.class), value);
	}

	public String getTargetPrinter()
	{
		return getStringTag(337);
	}

	public void setTargetPrinter(String value)
	{
		setStringTag(337, value);
	}

	public int getThreshholding()
	{
		return TypeChecks.convertToUShort(getIntTagOrDefault(263, 1), 8);
	}

	public void setThreshholding(int value)
	{
		setEnumTag(263, TypeChecks.typeOf(Threshholding.class), value);
	}

	/**
	 * Second value of the page number entry, or 0 when the tag is missing, is not a short entry,
	 * or holds fewer than two values.
	 */
	public int getTotalPages()
	{
		int totalPages = 0;
		ExifShortEntry pageNumber = TypeChecks.cast(getTag(297), ExifShortEntry.class);
		if (pageNumber != null)
		{
			if ((pageNumber.getValues() != null) && (pageNumber.getValues().length > 1))
			{
				totalPages = pageNumber.getValues()[1];
			}
		}
		return totalPages;
	}

	public Rational getXPosition()
	{
		return getRationalTag(286);
	}

	public void setXPosition(Rational value)
	{
		// A null enum type means no value check; the rational is stored as a one-element array,
		// even when it is null.
		setEnumRationalTag(286, null, value);
	}

	@Override
	public PointD getTransform()
	{
		return super.getTransform();
	}

	@Override
	public void setTransform(PointD value)
	{
		super.setTransform(value);
		if (value != null)
		{
			setXResolution(new Rational(TypeChecks.convertToLong(value.getX(), 14), 1));
			setYResolution(new Rational(TypeChecks.convertToLong(value.getY(), 14), 1));
		}
		else
		{
			setXResolution((Rational) null);
			setYResolution((Rational) null);
		}
	}

	public Rational getXResolution()
	{
		return getRationalTag(282);
	}

	public void setXResolution(Rational value)
	{
		setEnumRationalTag(282, null, value);
	}

	public Rational getYPosition()
	{
		return getRationalTag(287);
	}

	public void setYPosition(Rational value)
	{
		setEnumRationalTag(287, null, value);
	}

	public Rational getYResolution()
	{
		return getRationalTag(283);
	}

	public void setYResolution(Rational value)
	{
		setEnumRationalTag(283, null, value);
	}

	public long getT4Options()
	{
		return TypeChecks.convertToLong(getLongTagOrDefault(292, 0), 10);
	}

	public void setT4Options(long value)
	{
		setEnumLongTag(292, TypeChecks.typeOf(T4Options.class), value);
	}

	public int getPredictor()
	{
		return TypeChecks.convertToUShort(getIntTagOrDefault(317, 1), 8);
	}

	public void setPredictor(int value)
	{
		setEnumTag(317, TypeChecks.typeOf(Predictor.class), value);
	}

	public long getImageLength()
	{
		return getFirstLongOrDefault(257, 0);
	}

	public void setImageLength(long value)
	{
		setLongArrayTag(257, new long[]{value}, false);
	}

	public long getImageWidth()
	{
		return getFirstLongOrDefault(256, 0);
	}

	public void setImageWidth(long value)
	{
		setLongArrayTag(256, new long[]{value}, false);
	}

	/**
	 * Returns data only when tag 34675 is held by a TiffUndefinedValue; any other entry type under
	 * that id gives null.
	 */
	public byte[] getIccProfile()
	{
		byte[] iccProfile = null;
		DirectoryEntry tag = getTag(34675);
		if ((tag != null) && (tag instanceof TiffUndefinedValue))
		{
			iccProfile = ((TiffUndefinedValue) tag).getData();
		}
		return iccProfile;
	}

	/**
	 * Entries come back in insertion order, including ones getTagCount skips.
	 */
	public DirectoryEntry[] getTags()
	{
		return tagList.toArray(new DirectoryEntry[0]);
	}

	/**
	 * Clears both collections before adding, so null leaves no tags. Entries are added as given,
	 * without the deepClone the constructors apply, and a later entry with a repeated id replaces
	 * the earlier one in its slot.
	 */
	public void setTags(DirectoryEntry[] value)
	{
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

	/**
	 * Counts only entries that countValidTags accepts, so the result can be less than
	 * getTags().length.
	 */
	public int getTagCount()
	{
		return countValidTags(tagList.toArray(new DirectoryEntry[0]));
	}

	/**
	 * Sums the per-sample bits; for example, {8,8,8,8} gives 32 and the default {1} gives 1.
	 */
	public int getBitsPerPixel()
	{
		int[] bitsPerSample = getBitsPerSample();
		int bitsPerPixel = 0;
		if (bitsPerSample != null)
		{
			for (int i = 0; i < bitsPerSample.length; i++)
			{
				bitsPerPixel += TypeChecks.convertToInt(bitsPerSample[i], 8);
			}
		}
		return bitsPerPixel;
	}

	/**
	 * Removes the entry from both the map and the list, and returns whether the id was present.
	 */
	public boolean removeTag(int tagId)
	{
		boolean retVal = false;
		if (tagsById.containsKey(tagId))
		{
			DirectoryEntry tag = tagsById.get_Item(tagId);
			tagsById.removeItemByKey(tagId);
			tagList.removeItem(tag);
			retVal = true;
		}
		return retVal;
	}

	/**
	 * Throws FormatCodeException for the first broken rule that checkConsistency reaches.
	 */
	public void validate()
	{
		checkConsistency(false);
	}

	public void addTags(DirectoryEntry[] tags)
	{
		if (tags == null)
		{
			throw new ArgumentNullException("tagsToAdd");
		}
		for (int i = 0; i < tags.length; i++)
		{
			addTag(tags[i]);
		}
	}

	/**
	 * Three cases keep tagsById and tagList matched. A new id is appended. A different entry for a
	 * known id takes the old one's list position. The very entry already registered leaves the
	 * list unchanged. The map is then pointed at tag in every case, which is what the setters rely
	 * on when getOrCreateTag hands back the stored entry.
	 */
	public void addTag(DirectoryEntry tag)
	{
		if (tag == null)
		{
			throw new ArgumentNullException("tagToAdd");
		}
		if (!tagsById.containsKey(tag.getTagId()))
		{
			tagList.addItem(tag);
		}
		else if (tagsById.get_Item(tag.getTagId()) != tag)
		{
			DirectoryEntry old = tagsById.get_Item(tag.getTagId());
			// Rebuilds the list from a snapshot so order is kept; the identity comparison swaps
			// only the registered old object.
			DirectoryEntry[] entries = tagList.toArray(new DirectoryEntry[0]);
			tagList.clear();
			for (DirectoryEntry entry : entries)
			{
				tagList.addItem(entry == old ? tag : entry);
			}
		}
		tagsById.set_Item(tag.getTagId(), tag);
	}

	public DirectoryEntry getTag(int id)
	{
		DirectoryEntry retVal = null;
		if (tagsById.containsKey(id))
		{
			retVal = tagsById.get_Item(id);
		}
		return retVal;
	}

	/**
	 * Skips null entries, TiffUnknownValue entries and entries whose isValid is false; a null
	 * array counts 0.
	 */
	public static int countValidTags(DirectoryEntry[] tags)
	{
		int retVal = 0;
		if (tags != null)
		{
			for (DirectoryEntry item : tags)
			{
				if (item != null)
				{
					if (!TypeChecks.isOfType(item, TiffUnknownValue.class))
					{
						if (item.isValid())
						{
							retVal++;
						}
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Returns null when no color map is set or it has fewer than three values. If any value
	 * exceeds 0xFF, every value keeps only its high byte, for example 0xFF00 to 0xFF and 0x8040 to
	 * 0x80. Channels come from three equal blocks: red at i, green at i + n and blue at i + 2n,
	 * where n is length / 3.
	 */
	private Palette buildPalette()
	{
		ColorPalette palette = null;
		int[] colorMap = getColorMap();
		if (colorMap != null)
		{
			// 16-bit color map entries are scaled down to 8 bits
			boolean greaterThan255 = false;
			for (int i = 0; i < colorMap.length; i++)
			{
				if (TypeChecks.convertToUShort(colorMap[i], 8) > 0xFF)
				{
					greaterThan255 = true;
					break;
				}
			}
			if (greaterThan255)
			{
				int[] newColorMap = new int[colorMap.length];
				for (int i = 0; i < newColorMap.length; i++)
				{
					newColorMap[i] = TypeChecks.convertToUShort((TypeChecks.convertToUShort(colorMap[i], 8) >> 8) & 0xFF, 9);
				}
				colorMap = newColorMap;
			}

			int colorCount = colorMap.length / 3;
			if (colorCount > 0)
			{
				int[] rgb = new int[colorCount];
				for (int i = 0; i < rgb.length; i++)
				{
					rgb[i] = ColorHelper.toRgb(
						TypeChecks.convertToInt(colorMap[i], 8),
						TypeChecks.convertToInt(colorMap[i + colorCount], 8),
						TypeChecks.convertToInt(colorMap[i + colorCount * 2], 8));
				}
				palette = new ColorPalette(rgb, hasAlpha);
			}
		}
		return palette;
	}

	/**
	 * Throws ArgumentNullException for null, and ArgumentOutOfRangeException with errMsg appended
	 * when the length differs.
	 */
	private void checkArrayLength(SystemArray array, int expectedLength, String errMsg)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		if (array.getLength() != expectedLength)
		{
			throw new ArgumentOutOfRangeException("array", StringHelper.concat(new String[]{"The array length is not valid. Expected length equal to ", errMsg}));
		}
	}

	/**
	 * Accepts any entry whose value is an array and converts each element through
	 * ValueConverter.ToUInt32, so it reads back byte, short or long storage alike.
	 */
	private long[] getLongArrayTag(int tagId)
	{
		long[] val = null;
		DirectoryEntry tag = getTag(tagId);
		if ((tag != null) && (TypeChecks.isOfType(tag.getValue(), SystemArray.class)))
		{
			SystemArray arr = TypeChecks.cast(tag.getValue(), SystemArray.class);
			int arrLen = arr.getLength();
			val = new long[arrLen];
			for (int i = 0; i < arrLen; i++)
			{
				val[i] = ValueConverter.ToUInt32(arr.getElement(i));
			}
		}
		return val;
	}

	/**
	 * The default array is built only when the tag is absent or not array-valued, and every slot
	 * gets defaultValue.
	 */
	private long[] getLongArrayOrDefault(int tagId, long defaultValue, int length)
	{
		long[] value = getLongArrayTag(tagId);
		if (value == null)
		{
			value = new long[length];
			for (int i = 0; i < value.length; i++)
			{
				value[i] = defaultValue;
			}
		}
		return value;
	}

	/**
	 * Picks the narrowest entry type that holds the largest value. Bytes are used when
	 * assumeAsBytes is set and the max is at most 0xFF, shorts when the max is at most 0xFFFF, and
	 * longs otherwise; for example, {300, 70000} gives longs. An empty array leaves max 0. An
	 * existing entry of another type is removed first, so the new one is appended at the end of
	 * tagList.
	 */
	private void setLongArrayTag(int tagId, long[] value, boolean assumeAsBytes)
	{
		// try looking for BYTE
		long max = 0;
		for (int i = 0; i < value.length; i++)
		{
			if (TypeChecks.convertToLong(value[i], 10) > TypeChecks.convertToLong(max, 10))
			{
				max = value[i];
			}
		}
		if (assumeAsBytes && (TypeChecks.convertToLong(max, 10) <= 0xFF))
		{
			byte[] tmp = new byte[value.length];
			for (int i = 0; i < value.length; i++)
			{
				tmp[i] = TypeChecks.convertToByte(value[i], 10);
			}

			DirectoryEntry tag = getTag(tagId);
			if ((tag != null) && (tag.getType() != 1))
			{
				removeTag(tagId);
			}
			setByteArrayTag(tagId, tmp);
		}
		else if (TypeChecks.convertToLong(max, 10) <= TypeChecks.convertToUShort(0xFFFF, 8))
		{
			// try looking for IFD_SHORT
			int[] tmp = new int[value.length];
			for (int i = 0; i < value.length; i++)
			{
				tmp[i] = TypeChecks.convertToUShort(value[i], 10);
			}

			DirectoryEntry tag = getTag(tagId);
			if ((tag != null) && (tag.getType() != 3))
			{
				removeTag(tagId);
			}
			setIntArrayTag(tagId, tmp);
		}
		else
		{
			DirectoryEntry tag = getTag(tagId);
			if ((tag != null) && (tag.getType() != 4))
			{
				removeTag(tagId);
			}
			// IFD_LONG
			setLongTag(tagId, value);
		}
	}

	/**
	 * Adds a deepClone of each entry in array order; a null element throws as soon as deepClone is
	 * called on it.
	 */
	private void addAllTags(DirectoryEntry[] entries)
	{
		for (DirectoryEntry entry : entries)
		{
			addTag(entry.deepClone());
		}
	}

	/**
	 * Reuses the stored entry when it already has the byte type, otherwise starts from a fresh
	 * factory entry; it then sets the data and registers the entry.
	 */
	private void setByteArrayTag(int tagId, byte[] value)
	{
		ValueFactory tmpinstance = new ByteValueFactory();
		TiffByteValue tiffByteArrayTag = (TiffByteValue) getOrCreateTag(tagId, tmpinstance);
		tiffByteArrayTag.setData(value);
		addTag(tiffByteArrayTag);
	}

	/**
	 * Every short-valued setter ends here, and the short getters read the ExifShortEntry it stores
	 * back through getIntArray and getIntTagOrDefault.
	 */
	private void setIntArrayTag(int tagId, int[] value)
	{
		ValueFactory tmpinstance = new ShortValueFactory();
		ExifShortEntry tiffIntArrayTag = (ExifShortEntry) getOrCreateTag(tagId, tmpinstance);
		tiffIntArrayTag.setValues(value);
		addTag(tiffIntArrayTag);
	}

	private void setLongTag(int tagId, long[] value)
	{
		ValueFactory tmpinstance = new LongValueFactory();
		TiffLongValue tiffLongArrayTag = (TiffLongValue) getOrCreateTag(tagId, tmpinstance);
		tiffLongArrayTag.setLongs(value);
		addTag(tiffLongArrayTag);

	}

	private void setRationalTag(int tagId, Rational[] value)
	{
		ValueFactory tmpinstance = new RationalValueFactory();
		TiffRationalValue tiffRationalTag = (TiffRationalValue) getOrCreateTag(tagId, tmpinstance);
		tiffRationalTag.setRationals(value);
		addTag(tiffRationalTag);
	}

	/**
	 * Checks the value against the enum type when one is given, then stores it as a one-element
	 * short array; a null enum type skips the check.
	 */
	private void setEnumTag(int tagId, ReflectedType enumType, int value)
	{
		if ((enumType != null) && (!EnumBase.isDefined(enumType, value)))
		{
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		}
		setIntArrayTag(tagId, new int[]{value});
	}

	/**
	 * Long counterpart of setEnumTag, storing a one-element long entry.
	 */
	private void setEnumLongTag(int tagId, ReflectedType enumType, long value)
	{
		if ((enumType != null) && (!EnumBase.isDefined(enumType, value)))
		{
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		}
		setLongTag(tagId, new long[]{value});
	}

	private void setEnumRationalTag(int tagId, ReflectedType enumType, Rational value)
	{
		if ((enumType != null) && (!EnumBase.isDefined(enumType, value)))
		{
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		}
		setRationalTag(tagId, new Rational[]{value});
	}

	/**
	 * Returns values only from a short entry; an entry of another type under the same id reads as
	 * null.
	 */
	private int[] getIntArray(int tagId)
	{
		int[] retVal = null;
		ExifShortEntry tag = TypeChecks.cast(getTag(tagId), ExifShortEntry.class);
		if (tag != null)
		{
			retVal = tag.getValues();
		}
		return retVal;
	}

	/**
	 * Returns the first short value, or defaultValue when the tag is missing, is not a short
	 * entry, or holds no values.
	 */
	private int getIntTagOrDefault(int tagId, int defaultValue)
	{
		int retVal = defaultValue;
		ExifShortEntry tag = TypeChecks.cast(getTag(tagId), ExifShortEntry.class);
		if (tag != null)
		{
			if ((tag.getValues() != null) && (tag.getValues().length > 0))
			{
				retVal = tag.getValues()[0];
			}
		}
		return retVal;
	}

	/**
	 * Returns the first long value, or defaultValue when the tag is missing, is not a long entry,
	 * or holds no values.
	 */
	private long getLongTagOrDefault(int tagId, long defaultValue)
	{
		long retVal = defaultValue;
		TiffLongValue tag = TypeChecks.cast(getTag(tagId), TiffLongValue.class);
		if (tag != null)
		{
			if ((tag.getLongs() != null) && (tag.getLongs().length > 0))
			{
				retVal = tag.getLongs()[0];
			}
		}
		return retVal;
	}

	/**
	 * Reads element 0 of any array-valued entry as an unsigned 32-bit value, so size tags read
	 * correctly whatever entry type they were written as.
	 */
	private long getFirstLongOrDefault(int tagId, long defaultValue)
	{
		long val = defaultValue;
		DirectoryEntry tag = getTag(tagId);
		if (tag != null)
		{
			if (tag.getValue() != null)
			{
				if (TypeChecks.isOfType(tag.getValue(), SystemArray.class))
				{
					if (TypeChecks.cast(tag.getValue(), SystemArray.class).getLength() > 0)
					{
						val = ValueConverter.ToUInt32(TypeChecks.cast(tag.getValue(), SystemArray.class).getElement(0));
					}
				}
			}
		}
		return val;
	}

	/**
	 * Same reuse-or-replace step as the other setters, with the ASCII entry type.
	 */
	private void setStringTag(int tagId, String value)
	{
		ValueFactory tmpinstance = new AsciiValueFactory();
		AsciiTag tiffStringTag = (AsciiTag) getOrCreateTag(tagId, tmpinstance);
		tiffStringTag.setString(value);
		addTag(tiffStringTag);
	}


	/**
	 * First rational of the entry, or null when the tag is missing, is not a rational entry, or
	 * holds none.
	 */
	private Rational getRationalTag(int tagId)
	{
		Rational retVal = null;
		TiffRationalValue tag = TypeChecks.cast(getTag(tagId), TiffRationalValue.class);
		if (tag != null)
		{
			if ((tag.getRationals() != null) && (tag.getRationals().length > 0))
			{
				retVal = tag.getRationals()[0];
			}
		}
		return retVal;
	}

	/**
	 * Null when the tag is missing or is not an AsciiTag.
	 */
	private String getStringTag(int tagId)
	{
		String retVal = null;
		AsciiTag tag = TypeChecks.cast(getTag(tagId), AsciiTag.class);
		if (tag != null)
		{
			retVal = tag.getString();
		}
		return retVal;
	}

	/**
	 * Always builds an empty entry through the factory to learn its type code. A stored entry of
	 * the same type is returned, so setters update it in place and keep its list position. One of
	 * another type is removed, and the fresh entry is returned unregistered until the caller's
	 * addTag.
	 */
	private DirectoryEntry getOrCreateTag(int tagId, ValueFactory factory)
	{
		DirectoryEntry emptyTag = factory.create(tagId);
		DirectoryEntry tag = null;
		if (tagsById.containsKey(tagId))
		{
			tag = tagsById.get_Item(tagId);
			if (tag.getType() != emptyTag.getType())
			{
				removeTag(tagId);
				tag = null;
			}
		}
		if (tag == null)
		{
			tag = emptyTag;
		}
		return tag;
	}


	/**
	 * With fsoft true each broken rule sets the result to false; with fsoft false it throws
	 * FormatCodeException. Photometric is checked against the bits array first: 0 and 1 need one
	 * sample, 2 needs at least three, 3 needs one sample plus a color map of 3 * 2^bits values,
	 * and 6 needs exactly three samples with compression 7 or 6. Any other photometric fails.
	 */
	private boolean checkConsistency(boolean fsoft)
	{
		boolean retval = true;
		// Uses the padded array from getBitsPerSample, so its length stands for the sample count;
		// no tag gives {1}, which passes photometric 0 and 1.
		int[] bps = getBitsPerSample();
		int photometric = getPhotometric();
		switch (photometric)
		{
			case 0:
			case 1:
				if (bps.length != 1)
				{
					if (!fsoft)
					{
						throw new FormatCodeException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch");
					}
					else
					{
						retval = false;
					}
				}
				break;
			case 2:
				if (bps.length < 3)
				{
					if (!fsoft)
					{
						throw new FormatCodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch");
					}
					else
					{
						retval = false;
					}
				}
				break;
			case 3:
				if (bps.length != 1)
				{
					if (fsoft)
					{
						retval = false;
					}
					else
					{
						throw new FormatCodeException("The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch");
					}
				}
				else
				{
					int[] colorMap = getColorMap();
					if (colorMap == null)
					{
						if (fsoft)
						{
							retval = false;
						}
						else
						{
							throw new FormatCodeException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap");
						}
					}
					else
					{
						// For example, 8 bits per sample requires 3 * 256 = 768 values.
						int colorMapLen = TypeChecks.convertToInt(3.0 * MathUtils.pow(2.0, bps[0] & 0xFFFF), 14);
						if (colorMap.length != colorMapLen)
						{
							if (fsoft)
							{
								retval = false;
							}
							else
							{
								throw new FormatCodeException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid");
							}
						}
					}
				}
				break;
			case 6:
				if (bps.length != 3)
				{
					if (!fsoft)
					{
						throw new FormatCodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch");
					}
					else
					{
						retval = false;
					}
				}
				else
				{
					if (getCompression() != 7 && getCompression() != 6)
					{
						if (fsoft)
						{
							retval = false;
						}
						else
						{
							throw new FormatCodeException(StringHelper.concat(new String[]{"For  photometric ", EnumBase.getName(PhotometricInterpretation.class, photometric), " compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch"}));
						}
					}
				}
				break;
			default:
				if (!fsoft)
				{
					throw new FormatCodeException(StringHelper.format("The Photometric={0} format is not supported at the moment.", new Object[]{EnumBase.getName(PhotometricInterpretation.class, photometric)}));
				}
				else
				{
					retval = false;
				}
				break;
		}

		// Compression is checked only when the photometric rules passed, so in soft mode a
		// photometric failure alone decides the result.
		if (retval)
		{
			int compression = getCompression();
			switch (compression)
			{
				// These compression values carry no extra rule.
				case 1:
				case 5:
				case 8:
				case 32773:
				case 32946:
					break;
				// These need one sample, photometric 0 or 1, and one bit per sample, checked in
				// that order; the first broken rule sets the message.
				case 2:
				case 3:
				case 4:
				case 32771:
					if (bps.length != 1)
					{
						if (fsoft)
						{
							retval = false;
						}
						else
						{
							throw new FormatCodeException(StringHelper.concat(new String[]{"For compression ", EnumBase.getName(CompressionType2.class, compression), " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch"}));
						}
					}
					else if (photometric != 1 && photometric != 0)
					{
						if (fsoft)
						{
							retval = false;
						}
						else
						{
							throw new FormatCodeException(StringHelper.concat(new String[]{"For compression ", EnumBase.getName(CompressionType2.class, compression), " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch"}));
						}
					}
					else if (TypeChecks.convertToUShort(bps[0], 8) != 1)
					{
						if (fsoft)
						{
							retval = false;
						}
						else
						{
							throw new FormatCodeException(StringHelper.concat(new String[]{"For compression ", EnumBase.getName(CompressionType2.class, compression), " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch"}));
						}
					}
					break;
				// Photometric must be 1, 2 or 6, so photometric 0 or 3 fails with this
				// compression.
				case 7:
					if (photometric != 1 && photometric != 2 && photometric != 6)
					{
						if (fsoft)
						{
							retval = false;
						}
						else
						{
							throw new FormatCodeException(StringHelper.concat(new String[]{"For compression ", EnumBase.getName(CompressionType2.class, compression), " the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch"}));
						}
					}
					break;
				// Any compression not listed above fails.
				default:
					if (fsoft)
					{
						retval = false;
					}
					else
					{
						throw new FormatCodeException(StringHelper.format("The compression {0} is not supported at the moment.", new Object[]{compression}));
					}
					break;
			}
		}

		return retval;
	}
}
