/*
 * Holds TIFF encoding options as a set of tag objects keyed by numeric tag id, and exposes typed
 * getters and setters over them. Each setter goes through a put helper that fetches or creates a
 * tag of the needed entry type through getOrCreateTag and then calls addTag, which keeps the id
 * map and the ordered tag list in step. Getters read the tag back and fall back to a default when
 * it is absent or stored with another entry type. Several values are linked: bits per sample also
 * sets samples per pixel, and the color map, palette and validity checks all depend on bits per
 * sample and photometric. checkValidity backs both isValid, which returns false on failure, and
 * validate, which throws InvalidOptionsException.
 */
package com.aspose.python.pdf.internal.tiff5;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

import com.aspose.python.pdf.internal.exceptions.InvalidOptionsException;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ArgbColorHelper;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.tagfactories.ByteArrayTagFactory;
import com.aspose.python.pdf.internal.tagfactories.IntArrayTagFactory;
import com.aspose.python.pdf.internal.tagfactories.LongArrayTagFactory;
import com.aspose.python.pdf.internal.tagfactories.RationalArrayTagFactory;
import com.aspose.python.pdf.internal.tagfactories.StringTagFactory;
import com.aspose.python.pdf.internal.tagfactories.TagFactory;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.ByteArrayEntry;
import com.aspose.python.pdf.internal.tiff4.UnsignedShortArrayEntry;
import com.aspose.python.pdf.internal.tiff4.UnsignedIntArrayEntry;
import com.aspose.python.pdf.internal.tiff4.PointerTag;
import com.aspose.python.pdf.internal.tiff4.RationalArrayValue;
import com.aspose.python.pdf.internal.tiff4.ByteArrayValue;
import com.aspose.python.pdf.internal.tiff4.AsciiEntry;
import com.aspose.python.pdf.internal.tiffenums.TiffCompressions;
import com.aspose.python.pdf.internal.tiffenums.TiffExtraSamples;
import com.aspose.python.pdf.internal.tiffenums.TiffFillOrders;
import com.aspose.python.pdf.internal.tiffenums.TiffNewSubFileTypes;
import com.aspose.python.pdf.internal.tiffenums.TiffOrientations;
import com.aspose.python.pdf.internal.tiffenums.TiffPhotometrics;
import com.aspose.python.pdf.internal.tiffenums.TiffPlanarConfigs;
import com.aspose.python.pdf.internal.tiffenums.TiffPredictors;
import com.aspose.python.pdf.internal.tiffenums.TiffResolutionUnits;
import com.aspose.python.pdf.internal.tiffenums.TiffT4Options;
import com.aspose.python.pdf.internal.tiffenums.TiffThresholds;

public class TiffOptions extends ImageOptionsBase 
{
    /**
     * Lookup from tag id to tag. Each id here maps to the same tag object that sits in tagList;
     * addTag, removeTag and setTags update both collections together.
     */
    private final HashDictionary<Integer, TiffDataType> tagsById = new HashDictionary<Integer, TiffDataType>();
    /**
     * Tags in first-insertion order, read by getTags and getTagCount; a tag replaced through
     * addTag keeps its slot, while one removed and added again moves to the end.
     */
    private final GenericList<TiffDataType> tagList = new GenericList<TiffDataType>();

    /**
     * Byte order value, kept apart from the tags; the format constructors store the value they are
     * given, and the single-argument one passes 0x4949.
     */
    private int byteOrder = 0x4949;
    /**
     * Compact flag of the palette last set through setPalette, handed to the ColorPalette2 built
     * by createPalette, since the color map tag itself cannot carry it.
     */
    private boolean compactPalette;
    
    public TiffOptions(int format)
        {
			this(format, 0x4949);
        }
    
    /**
     * Applies a preset of compression, photometric, bits per sample and extra samples chosen by
     * format code; a code with no case, such as 11, adds no tags, so the getters fall back to
     * their defaults. Each setBitsPerSample call also writes samples per pixel, so format 3 ends
     * with four samples per pixel plus an extra samples tag. The byte order is stored last; none
     * of the setters above read it.
     */
    public TiffOptions(int format,int byteOrder){
    	switch (format) {
          // Example: format 1 sets only compression 5; photometric then reads as 0 and bits per
          // sample as {1}, which passes checkValidity.
          case 1:
              setCompression(5);
              break;
          case 2:
              setCompression(5);
              setPhotometric(2);
              // Three 8-bit samples also store samples per pixel 3 through setBitsPerSample, which
              // the RGB photometric check in checkValidity needs.
              setBitsPerSample(new int[] {8, 8, 8});
              break;
          case 3:
              setCompression(5);
              setPhotometric(2);
              setBitsPerSample(new int[] {8, 8, 8, 8});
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
              setBitsPerSample(new int[] {8, 8, 8});
              break;
          case 8:
              setCompression(2);
              break;
          case 9:
              setCompression(7);
              setPhotometric(2);
              setBitsPerSample(new int[] {8, 8, 8});
              break;
          case 10:
              setCompression(7);
              // Photometric 6 (YCbCr) is paired with compression 7 (Jpeg), the compression
              // checkValidity needs for that photometric and also accepts in its compression
              // switch.
              setPhotometric(6);
              setBitsPerSample(new int[] {8, 8, 8});
              break;
          // Formats 12 and 13 leave compression unset, so getCompression reads the default 1.
          case 12:
              setPhotometric(2);
              setBitsPerSample(new int[] {8, 8, 8});
              break;
          case 13:
              setPhotometric(2);
              setBitsPerSample(new int[] {8, 8, 8, 8});
              setExtraSamples(2);
              break;
          default:
              break;
      }
        this.byteOrder = byteOrder;
	}
    
    /**
     * Builds the copy from each source tag's copy() through copyTags; byteOrder keeps its field
     * default and compactPalette stays false, and memberwiseClone sets both afterwards.
     */
    public TiffOptions(TiffOptions tiffOptions)
        {
            if (tiffOptions == null)
                throw new ArgumentNullException("options");
            if(tiffOptions.tagList != null)
            	this.copyTags(tiffOptions.tagList.toArray(new TiffDataType[0]));
        }
    
    /**
     * Starts from the given tags, each added as its copy; a later tag with an id already seen
     * replaces the earlier one in place. A null element fails when copy() is called on it.
     */
    public TiffOptions(TiffDataType[] tiffTags) {
    	if (tiffTags == null)
            throw new ArgumentNullException("tags");
		this.copyTags(tiffTags);
	}

	/**
     * Checks is tiff options valid.
     */
    public boolean isValid()
        {
            // Runs the same checks as validate but reports the first failure as false instead of
            // throwing.
            return checkValidity(true);
        }
    
    /**
     * Gets the artist.
     */
    public String getArtist()
        {
            return getString(315);
        }
    
    /**
     * Sets the artist.
     */
    public void setArtist(String value)
        {
            putString(315, value);
        }
    
    /**
     * Checks either tag identified by a tagId specified is supported by this instance.
     */
    public boolean HasTag(int tagId)
        {
            // Looks only at tags actually present; a property whose getter is returning a default
            // does not count.
            return tagsById.containsKey(tagId);
        }
    
    /**
     * Gets the byte order which could be little endian or big endian.
     */
    public int getByteOrder()
        {
            return byteOrder;
        }
    
    /**
     * Sets the byte order which could be little endian or big endian.
     */
    public void setByteOrder(int value)
        {
            // Stored as given, with no check against allowed values.
            byteOrder = value;
        }
    
    /**
     * Gets the bits per sample.
     */
    public int[] getBitsPerSample()
        {
        	// Reads tag 258 as 16-bit values; with no such tag, or a tag of another entry type, a
        	// single 1-bit sample is assumed.
        	int[] values = getIntArray(258);
            if (values == null)
            {
                values = new int[] { 1 };
            }
            else if (values.length < (getSamplesPerPixel() & 0xFFFF))
            {
                if (getPhotometric() == 2)
                {
                    // Example: stored bits {8,8,8}, samples per pixel 4 and one extra sample give
                    // buffer {8,8,8,0}, and the loop below sets the last slot, ending with
                    // {8,8,8,8}.
                    int[] buffer = new int[getSamplesPerPixel() & 0xFFFF];

                    SystemArray.copy(
                        SystemArray.wrap(values),
                        SystemArray.wrap(buffer),
                        values.length);
                    
                    // The extra samples tag tells how many trailing slots get a width; it counts
                    // only when stored as a 16-bit array, which setExtraSamples produces. Without
                    // it the padded slots stay 0.
                    TiffDataType tiffDataType = getTag(338);
                    
                    int extraSamplesLen = 0;
                    
                    if(TypeChecks.is(tiffDataType, UnsignedShortArrayEntry.class))
                    {
                    	UnsignedShortArrayEntry extraSamplesTag = TypeChecks.as(tiffDataType, UnsignedShortArrayEntry.class);
                    	if(extraSamplesTag.getValues() != null)
                    		extraSamplesLen = extraSamplesTag.getValues().length;
                    
                    }

                    // The trailing extra samples get 8 bits each.
                    for (int i = extraSamplesLen; i > 0; i--)
                    {
                        buffer[buffer.length - i] = 8;
                    }

                    values = buffer;
                }
            }

            return values;
        }
    
    /**
     * Sets the array of bits per sample values; the samples per pixel follow the array length.
     */
    public void setBitsPerSample(int[] value)
        {
            if (value == null)
                throw new ArgumentNullException("value");
            if (value.length == 0)
                throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
            
            // Writing tag 277 here keeps samples per pixel equal to the array length; putEnumValue
            // with a null enum type skips the defined-value check. Example: {8,8,8,8} stores
            // samples per pixel 4.
            putIntArray(258, value);
            putEnumValue(277, null, value.length & 0xFFFF);
        }
    
    /**
     * Gets the type of the compression.
     */
    public int getCompression()
        {
            // A missing tag reads as compression 1; the mask keeps the low 16 bits.
            return getIntValue(259, 1) & 0xFFFF;
        }
    
    /**
     * Sets the type of the compression.
     */
    public void setCompression(int value)
        {
            // Values not defined in TiffCompressions throw ArgumentOutOfRangeException before
            // anything is stored.
            putEnumValue(259, TypeHelper.typeOf(TiffCompressions.class),value);
        }
    
    /**
     * Gets the copyright.
     */
    public String getCopyright()
        {
            return getString(33432);
        }
    
    /**
     * Sets the copyright.
     */
    public void setCopyright(String value)
        {
            putString(33432, value);
        }
    
    /**
     * Gets the color map array (Tag 320). RGB color map array is stored
     * as R0,R1,...Rn,G0,G1,...Gn,B0,B1,...Bn.
     */
    public int[] getColorMap()
        {
            // Returns the stored 16-bit array, or null when tag 320 is absent or of another entry
            // type.
            return getIntArray(320);
        }
    
    /**
     * Sets the color map array (Tag 320). RGB color map array must be specified
     * as R0,R1,...Rn,G0,G1,...Gn,B0,B1,...Bn.
     * <p>Note: The color map may be defined for samples per pixel equal to 1 only.</p>
     */
    public void setColorMap(int[] colorMap)
        {
            if (colorMap == null)
                throw new ArgumentNullException("value");
            // Checked first, so the bits-per-pixel sum below equals the width of the single
            // sample.
            if ((getSamplesPerPixel() & 0xFFFF) != 1)
                throw new InvalidOperationException("TiffImageException: The color map may be defined for samples per pixel equal to 1 only.");
            
            int bitsPerSample = getBitsPerPixel();
            if (bitsPerSample == 0)
                throw new InvalidOperationException("TiffImageException: The bits per sample are not defined.");
            
            // Example: 4 bits per sample gives 3 * 2^4 = 48 entries; 8 bits gives 768.
            int size = (int) (3.0 * MathHelper.pow(2.0, bitsPerSample));
            if (colorMap.length != size)
                throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
            
            putIntArray(320, colorMap);
        }
    
    @Override
    public ColorPalette3 getPalette()
        {
            // Built anew from the color map on every call; null when no color map is stored.
            return createPalette();        }

    
    /**
     * Sets the color palette by filling the color map. The number of palette colors is limited
     * to 2^bits_per_pixel. A null or empty palette removes the color map.
     */
    @Override
    public void setPalette(ColorPalette3 value)
        {
            // A null palette or one with zero entries removes tag 320 instead of writing an empty
            // map.
            if (value != null && value.getEntriesCount() != 0)
            {
                int[] palette = value.getArgb32Entries();
                int colorsCount = value.getEntriesCount();
                // With no bits per sample tag, getBitsPerSample yields {1}, so bits is 1 and the
                // map holds 2 colors.
                int bits = getBitsPerPixel();
                
                if (bits == 0)
                    throw new InvalidOperationException("TiffImageException: The bits per sample are not defined. Please specify the BitsPerSample first.");

                // Palette entries beyond 2^bits are dropped, and map slots beyond the palette stay
                // 0. Example: bits 2 with 6 colors keeps the first 4; with 3 colors the fourth
                // slot of each channel stays 0.
                int size = (int) MathHelper.pow(2.0, bits);
                int[] colorMap = new int[3 * size];
                int mapSize = MathHelper.min(
                    colorsCount,
                    size);
                
                for (int i = 0; i < mapSize; i++)
                {
                    // Each ARGB entry is split into red, green and blue bytes and written into the
                    // three channel blocks; alpha is discarded. Example: 0xFF336699 at index i
                    // puts 0x33 at i, 0x66 at i + size and 0x99 at i + 2 * size.
                    int color = palette[i];
                    int r = (color >> 16) & 0xFF;
                    int g = (color >> 8) & 0xFF;
                    int b = color & 0xFF;
                    
                    colorMap[i] = (byte)r & 0xFF;
                    colorMap[i + size] = (byte)g & 0xFF;
                    colorMap[i + size * 2] = (byte)b & 0xFF;
                }

                // setColorMap checks samples per pixel and the length, so a palette set while
                // samples per pixel is not 1 throws InvalidOperationException here and
                // compactPalette keeps its earlier value.
                setColorMap(colorMap);
                compactPalette = value.isCompactPalette();
            }
            else
            {
                removeTag(320);
            }
        }
    
    /**
     * Gets the date time.
     */
    public String getDateTime()
        {
            return getString(306);
        }
    
    /**
     * Sets the date time.
     */
    public void setDateTime(String value)
        {
            putString(306, value);
        }
    
    /**
     * Gets the name of the document which was originally scanned/imaged.
     */
    public String getDocumentName()
        {
            return getString(269);
        }
    
    /**
     * Sets the name of the document which was originally scanned/imaged.
     */
    public void setDocumentName(String value)
        {
            putString(269, value);
        }
    
    /**
     * Gets the extra samples value (Tag 338).
     */
    public int getExtraSamples()
        {
            // Reads only the first value; a missing tag reads as 0.
            return getIntValue(338, 0) & 0xFFFF;
        }
    
    /**
     * Sets the extra samples value (Tag 338).
     */
    public void setExtraSamples(int value)
        {
            putEnumValue(338, TypeHelper.typeOf(TiffExtraSamples.class), value);
        }
    
    /**
     * Gets the logical order of bits within a byte.
     */
    public int getFillOrder()
        {

            // A missing tag reads as 1.
            return getIntValue(266, 1) & 0xFFFF;
        }
    
    /**
     * Sets the logical order of bits within a byte.
     */
    public void setFillOrder(int value)
        {
            putEnumValue(266, TypeHelper.typeOf(TiffFillOrders.class), value);
        }
    
    /**
     * Gets the halftone hints array (Tag 321).
     */
    public int[] getHalftoneHints()
        {
            return getIntArray(321);
        }
    
    /**
     * Sets the halftone hints array (Tag 321).
     */
    public void setHalftoneHints(int[] value)
        {
            if (value == null)
                throw new ArgumentNullException("value");
            // Exactly two values are required.
            if (value.length != 2)
                throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
            
            putIntArray(321, value);
        }
    
    /**
     * Gets the string that describes the subject of the image.
     */
    public String getImageDescription()
        {
            return getString(270);
        }
    
    /**
     * Sets the string that describes the subject of the image.
     */
    public void setImageDescription(String value)
        {
            putString(270, value);
        }
    
    /**
     * Gets the names of the inks used in the separation (Tag 333).
     */
    public String getInkNames()
        {
            return getString(333);
        }
    
    /**
     * Sets the names of the inks used in the separation (Tag 333).
     */
    public void setInkNames(String value)
        {
            putString(333, value);
        }
    
    /**
     * Gets the name of the scanner manufacturer.
     */
    public String getMake()
        {
            return getString(271);
        }
    
    /**
     * Sets the name of the scanner manufacturer.
     */
    public void setMake(String value)
        {
            putString(271, value);
        }
    
    /**
     * Gets the maximum sample value; by default 2^bits - 1 for each sample.
     */
    public int[] getMaxSampleValue()
        {
            // Without tag 281 the default is computed per sample as 2^bits - 1. Example: bits
            // {8,8,8} give {255,255,255}; the default single 1-bit sample gives {1}.
            int[] result = getIntArray(281);
            
            if (result == null)
            {
                int[] bitsPerSample = getBitsPerSample();
                
                result = new int[bitsPerSample.length];
                for (int i = 0; i < bitsPerSample.length; i++)
                {
                	result[i] = TypeChecks.castToUInt16(
                            Integer.valueOf(TypeChecks.castToInt32(
                            		Double.valueOf(MathHelper.pow(2.0, TypeChecks.castToDouble(Integer.valueOf(bitsPerSample[i]), 8)))
                                    ,14) - 1), 9);
                }
            }

            return result;
        }
    
    /**
     * Sets the maximum sample value.
     */
    public void setMaxSampleValue(int[] value)
        {
            if (value == null)
            	throw new ArgumentNullException("value");

            // The length must equal samples per pixel, which setBitsPerSample keeps in step with
            // the bits per sample array.
            if (value.length != TypeChecks.castToUInt16(
                    Integer.valueOf(getSamplesPerPixel()), 8))
            	throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
            
            putIntArray(281, value);
        }
    
    /**
     * Gets the minimum sample value.
     */
    public int[] getMinSampleValue()
        {
            int[] result = getIntArray(280);
            
            if (result == null)
            {
                // The default is one 0 per sample, sized by samples per pixel.
                result = new int[getSamplesPerPixel()];
            }
            
            return result;
        }
    
    /**
     * Sets the minimum sample value.
     */
    public void setMinSampleValue(int[] value)
        {
            if (value == null)
            	throw new ArgumentNullException("value");
            
            if (value.length != TypeChecks.castToUInt16(
                    Integer.valueOf(getSamplesPerPixel()), 8))
            	throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
            
            putIntArray(280, value);
        }
    
    /**
     * Gets the scanner model name or number.
     */
    public String getModel()
        {
            return getString(272);
        }
    
    /**
     * Sets the scanner model name or number.
     */
    public void setModel(String value)
        {
            putString(272, value);
        }
    
    /**
     * Gets the orientation of the image with respect to the rows and columns.
     */
    public int getOrientation()
        {
            // A missing tag reads as 1.
            return TypeChecks.castToUInt16(
                Integer.valueOf(getIntValue(274, 1)),8);
        }
    
    /**
     * Sets the orientation of the image with respect to the rows and columns.
     */
    public void setOrientation(int value)
        {
            putEnumValue(274, TypeHelper.typeOf(TiffOrientations.class), value);
        }
    
    /**
     * Gets the page name.
     */
    public String getPageName()
        {
            return getString(285);
        }
    
    /**
     * Sets the page name.
     */
    public void setPageName(String value)
        {
            putString(285, value);
        }
    
    /**
     * Gets the page number array.
     */
    public int[] getPageNumber()
        {
            return getIntArray(297);
        }
    
    /**
     * Sets the page number array.
     */
    public void setPageNumber(int[] value)
        {
            if (value == null)
            	throw new ArgumentNullException("value");
            // Exactly two values: the page number, then the page total, which getTotalPageCount
            // reads back.
            if (value.length != 2)
                throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
            
            putIntArray(297, value);
        }
    
    /**
     * Gets the photometric interpretation.
     */
    public int getPhotometric()
        {
            // A missing tag reads as 0, which checkValidity treats as a one-sample photometric.
            return TypeChecks.castToUInt16(
                Integer.valueOf(getIntValue(262, 0)), 8);
        }
    
    /**
     * Sets the photometric interpretation.
     */
    public void setPhotometric(int value)
        {
            putEnumValue(262, TypeHelper.typeOf(TiffPhotometrics.class), value);
        }
    
    /**
     * Gets how the components of each pixel are stored.
     */
    public int getPlanarConfiguration()
        {
            return TypeChecks.castToUInt16(Integer.valueOf(getIntValue(284, 1)),8);
        } 
    
    /**
     * Sets how the components of each pixel are stored.
     */
    public void setPlanarConfiguration(int value)
        {
            putEnumValue(284, TypeHelper.typeOf(TiffPlanarConfigs.class), value);
        }
    
    /**
     * Gets the unit of measurement for XResolution and YResolution.
     */
    public int getResolutionUnit()
        {
            // A missing tag reads as 2.
            return TypeChecks.castToUInt16(Integer.valueOf(getIntValue(296, 2)),8);
        }
    
    /**
     * Sets the unit of measurement for XResolution and YResolution.
     */
    public void setResolutionUnit(int value)
        {
            putEnumValue(296, TypeHelper.typeOf(TiffResolutionUnits.class), value);
        }
    
    /**
     * Gets the number of rows per strip.
     */
    public long getRowsPerStrip()
        {
            // A missing tag reads as 4294967295, the largest unsigned 32-bit value;
            // getFirstLongValue reads both 16-bit and 32-bit storage.
            return getFirstLongValue(278, 4294967295L);
        }
    
    /**
     * Sets the number of rows per strip.
     */
    public void setRowsPerStrip(long value )
        {
            // putLongValues picks a 16-bit entry for values up to 65535 and a 32-bit entry above;
            // byte storage is not allowed here. Example: 64 rows become a 16-bit entry, 100000 a
            // 32-bit one.
            putLongValues(278, new long[] {value}, false);
        }
    
    /**
     * Gets the format of the samples data; 1 for each sample by default.
     */
    public int[] getSampleFormat()
        {
            int[] values = getIntArray(339);
            
            int[]result;
            // Without tag 339 every sample defaults to format 1, one value per sample.
            if (values == null)
            {
                result = new int[getSamplesPerPixel()];
                for (int i = 0; i < result.length; i++)
                {
                    result[i] = 1;
                }
            }
            else
            {
                // A stored array is copied into a new array rather than returned as is.
                result = new int[values.length];
                for (int i = 0; i < values.length; i++)
                {
                    result[i] = TypeChecks.castToInt32(
                        values[i],8);
                }
            }

            return result;
        }
    
    /**
     * Sets the format of the samples data.
     */
    public void setSampleFormat(int[] value)
        {
            // The length must equal samples per pixel; the values are copied into a new array
            // before storing.
            checkArrayLength(
                SystemArray.wrap(value),
                TypeChecks.castToInt32(
                    Integer.valueOf(getSamplesPerPixel()),8),
                "samples per pixel.");
            
            int[] values = new int[value.length];
            for (int i = 0; i < value.length; i++)
            {
                values[i] = value[i];
            }

            putIntArray(339, values);
        }
    
    /**
     * Gets the number of components per pixel.
     */
    public int getSamplesPerPixel()
        {
            // A missing tag reads as 1; setBitsPerSample writes this tag, and there is no separate
            // setter for it.
            return getIntValue(277, 1);
        }
    
    /**
     * Gets the maximum value for each component of the pixel (Tag 341).
     */
    public long[] getSMaxSampleValue()
        {
            // Without tag 341 the result is one 4294967295 per sample.
            return getOrFillLongArray(
                341,
                4294967295L,
                TypeChecks.castToInt32(
                        Integer.valueOf(getSamplesPerPixel()),8));
        }
    
    /**
     * Sets the maximum value for each component of the pixel (Tag 341).
     */
    public void setSMaxSampleValue(long[] value)
        {
            checkArrayLength(
                SystemArray.wrap(value),
                TypeChecks.castToInt32(
                         Integer.valueOf(getSamplesPerPixel()),8),
                "samples per pixel.");
            
            // Passing true lets values up to 255 be stored as a byte entry. Example: {0,255,255}
            // becomes a byte entry, {0,1023} a 16-bit one.
            putLongValues(341, value, true);
        }
    
    /**
     * Gets the minimum value for each component of the pixel (Tag 340).
     */
    public long[] getSMinSampleValue()
        {
            // Without tag 340 the result is one 0 per sample.
            return getOrFillLongArray(
                340,
                0L,
                TypeChecks.castToInt32(Integer.valueOf(getSamplesPerPixel()), 8));
        }
    
    /**
     * Sets the minimum value for each component of the pixel (Tag 340).
     */
    public void setSMinSampleValue(long[] value)
        {
            checkArrayLength(
                SystemArray.wrap(value),
                TypeChecks.castToInt32(Integer.valueOf(getSamplesPerPixel()), 8),
                "samples per pixel.");
            
            putLongValues(340, value, true);        
        }
    
    /**
     * Gets the software used to create the image.
     */
    public String getSoftware()
        {
            return getString(305);
        }
    
    /**
     * Sets the software used to create the image.
     */
    public void setSoftware(String value)
        {
            putString(305, value);
        }
    
    /**
     * Gets the strip byte counts.
     */
    public long[] getStripByteCounts()
        {
            // Null when tag 279 is absent or its value is not an array.
            return getLongArray(279);
        }
    
    /**
     * Sets the strip byte counts.
     */
    public void setStripByteCounts(long[] value)
        {
            putLongValues(279, value,false);
        }
    
    /**
     * Gets the strip offsets.
     */
    public long[] getStripOffsets()
        {
            return getLongArray(273);
        }
    
    /**
     * Sets the strip offsets.
     */
    public void setStripOffsets(long[] value)
        {
        	putLongValues(273, value, false);
        }
    
    /**
     * Gets the T4 options.
     */
    public long getT4Options()
        {
            // Reads tag 292 only when it is stored as a 32-bit array, as setT4Options writes it; a
            // missing tag reads as 0.
            return TypeChecks.castToUInt32(
                getLongValue(292, 0L), 10);
        }
    
    /**
     * Sets the T4 options.
     */
    public void setT4Options(long value)
        {
            // The long overload of putEnumValue checks the value against TiffT4Options and stores
            // a 32-bit entry.
            putEnumValue(292, TypeHelper.typeOf(TiffT4Options.class), value);
        }
    
    /**
     * Gets the predictor to apply to the data before compression.
     */
    public int getPredictor()
        {
            return TypeChecks.castToUInt16(Integer.valueOf(getIntValue(317, 1)),8);
        }
    
    /**
     * Sets the predictor to apply to the data before compression.
     */
    public void setPredictor(int value)
        {
            putEnumValue(317, TypeHelper.typeOf(TiffPredictors.class), value);
        }
    
    /**
     * Gets the kind of image within a subfile.
     */
    public long getNewSubfileType()
        {
            // Stored and read as a 32-bit entry; a missing tag reads as 0.
            return TypeChecks.castToUInt32(
                getLongValue(254, 0L), 10);
        }
    
    /**
     * Sets the kind of image within a subfile.
     */
    public void setNewSubfileType(long value)
        {
            putEnumValue(254, TypeHelper.typeOf(TiffNewSubFileTypes.class), value);
        }
    
    /**
     * Gets the name of the intended printer for which the separations are intended.
     */
    public String getTargetPrinter()
        {
            return getString(337);
        }
    
    /**
     * Sets the name of the intended printer for which the separations are intended.
     */
    public void setTargetPrinter(String value)
        {
            putString(337, value);
        }
    
    /**
     * Gets the method used to convert a grayscale or colour image into a bi-level image
     */
    public int getThreshholding()
        {
            // A missing tag reads as 1.
            return TypeChecks.castToUInt16(Integer.valueOf(getIntValue(263, 1)),8);
        }
    
    /**
     * Sets the method used to convert a grayscale or colour image into a bi-level image
     */
    public void setThreshholding(int value)
        {
            putEnumValue(263, TypeHelper.typeOf(TiffThresholds.class), value);
        }
    
    /**
     * Returns page count value, taken from the second page number entry.
     */
    public int getTotalPageCount()
        {
        	// Returns 0 unless tag 297 is a 16-bit array with at least two entries; example:
        	// {2,10} gives 10.
        	int pagecount = 0;
        	
        	UnsignedShortArrayEntry pageNumberTag = TypeChecks.as(getTag(297), UnsignedShortArrayEntry.class);
        	if (pageNumberTag != null && pageNumberTag.getValues() != null && pageNumberTag.getValues().length > 1)
        	{
        		pagecount =  pageNumberTag.getValues()[1];
        	}
        	return pagecount;
        }
    
    /**
     * Gets X position of the image (Tag 286).
     */
    public Rational getXPosition()
        {
            return getRational(286);
        } 
    
    /**
     * Sets X position of the image (Tag 286).
     */
    public void setXPosition(Rational value)
        {
            // Stored as a one-element rational array without a range check.
            putEnumRational(286, null, value);
        }
    
    /**
     * Gets the resolution.
     */
    @Override
    public Resolution2 getResolutionSettings()
        {
            return super.getResolutionSettings();
        }
    
    /**
     * Sets the resolution. Also sets XResolution and YResolution, or removes their values when null.
     */
    @Override
    public void setResolutionSettings(Resolution2 value)
        {
            // The base class stores the settings; the X and Y resolution tags are then derived
            // from them.
            super.setResolutionSettings(value);
            

            if (value != null)
            {
                // Each resolution becomes a rational with denominator 1; example: 300.0 horizontal
                // becomes 300/1.
                setXResolution(new Rational(
                    TypeChecks.castToUInt32(
                        Double.valueOf(value.getHorizontalResolution()), 14), 1L));

                setYResolution(new Rational(
                    TypeChecks.castToUInt32(
                        Double.valueOf(value.getVerticalResolution()), 14), 1L));
            }
            else
            {
                // With null settings each resolution tag is given a one-element array holding
                // null, so getXResolution and getYResolution then return null while the tags stay
                // in the tag list.
                setXResolution((Rational) null);
                setYResolution((Rational) null);
            }
        }
    
    /**
     * Gets the X resolution, pixels per ResolutionUnit.
     */
    public Rational getXResolution()
        {
            return getRational(282);
        }
    
    /**
     * Sets the X resolution, pixels per ResolutionUnit.
     */
    public void setXResolution(Rational value)
        {
            putEnumRational(282, null, value);
        } 
    
    /**
     * Gets Y position of the image (Tag 287).
     */
    public Rational getYPosition()
        {
            return getRational(287);
        }
    
    /**
     * Sets Y position of the image (Tag 287).
     */
    public void setYPosition(Rational value)
        {
            putEnumRational(287, null, value);
        } 
   
    /**
     * Gets the Y resolution, pixels per ResolutionUnit.
     */
    public Rational getYResolution()
        {
            return getRational(283);
        }
    
    /**
     * Sets the Y resolution, pixels per ResolutionUnit.
     */
    public void setYResolution(Rational value)
        {
            putEnumRational(283, null, value);
        }
    
    /**
     * Gets the width of the image, in pixels.
     */
    public long getImageWidth()
        {
            // A missing tag reads as 0.
            return getFirstLongValue(256, 0L);
        }
    
    /**
     * Sets the width of the image, in pixels.
     */
    public void setImageWidth(long value)
        {
            // Like setRowsPerStrip, stored as 16-bit up to 65535 and as 32-bit above.
            putLongValues(256, new long[] {value}, false);
        }
    
    /**
     * Gets the length of the image, in pixels.
     */
    public long getImageLength()
        {
            return getFirstLongValue(257, 0L);
        }
    
    /**
     * Sets the length of the image, in pixels.
     */
    public void setImageLength(long value)
        {
            putLongValues(257, new long[] {value}, false);
        }

    /**
     * Gets the icc profile.
     */
    public byte[] getIccProfile()
     {
         TiffDataType tiffTag = getTag(34675);
         // Only a ByteArrayValue tag yields a profile; any other entry type under this id reads as
         // null.
         if (tiffTag != null && tiffTag instanceof ByteArrayValue)
         {
             return ((ByteArrayValue)tiffTag).getValues();
         }
         return null;
     }

    /**
     * Returns existing tags. 
     */
    public TiffDataType[] getTags()
        {
            // Array of the current tags in tagList order.
            return tagList.toArray(new TiffDataType[0]);
        }
    
    /**
     * Replaces every tag: both collections are cleared first, then each element goes through
     * addTag, so a later tag with a repeated id takes the earlier one's slot. A null array leaves
     * no tags; a null element makes addTag throw ArgumentNullException after the earlier elements
     * were added.
     */
    public void setTags(TiffDataType[] value)
        {
            tagList.clear();
            tagsById.clear();
            
            if (value != null)
                for (int i = 0; i < value.length; i++)
                {
                    addTag(value[i]);
                }
        }
    
    /**
     * Gets the number of tags that need an offset.
     */
    public int getTagCount()
        {
    		// Counts through the static countTags over the current list.
    		return countTags(tagList.toArray(new TiffDataType[0]));
        }
    
    /**
     * Gets the size of image pixel, in bits.
     */
    public int getBitsPerPixel()
        {
            // Sums the widths of all samples; example: {8,8,8} gives 24, and the default {1} gives
            // 1.
            int[] bitsPerSample = getBitsPerSample();
            
            int bitsPerPixel = 0;
            if (bitsPerSample != null)
            {
                for (int i = 0; i < bitsPerSample.length; i++)
                {
                    bitsPerPixel += TypeChecks.castToInt32(
                        bitsPerSample[i], 8);
                }
            }

            return bitsPerPixel;
        }
    
    /**
     * Removes tag identified by tagId specified. Returns true if the tag was present.
     */
    public boolean removeTag(int tagId)
        {
            boolean result = false;
            // Looks the tag up by id, then removes that same object from tagList so both
            // collections stay in step; an unknown id returns false and changes nothing.
            if (tagsById.containsKey(tagId))
            {
                TiffDataType tag = tagsById.get_Item(tagId);
                tagsById.removeItemByKey(tagId);
                tagList.removeItem(tag);
                result = true;
            }

            return result;
        }
 
    /**
    * Validates current tiff options, throws an exception in case of incorrect or conflicting attributes.
    */
    public void validate()
    {
        // Throws InvalidOptionsException at the first failed check.
        checkValidity(false);
    }
    
    /**
     * Adds list of tags in addition to already added tags.
     */
    public void addTags(TiffDataType[] tagsToAdd)
        {
            if (tagsToAdd == null)
            	throw new ArgumentNullException("tagsToAdd");

            // Elements are added one at a time through addTag, so a null element throws after the
            // earlier ones were added.
            for (int i = 0; i < tagsToAdd.length; i++)
            {
                TiffDataType tag = tagsToAdd[i];
                addTag(tag);
            }
        }
    
    /**
     * Adds a tag to list of tags. If tag already exists - it will be replaced.
     */
    public void addTag(TiffDataType tagToAdd)
        {
            if (tagToAdd == null)
             throw new ArgumentNullException("tagToAdd");

            // A new id is appended to tagList, so the list keeps first-insertion order. For an id
            // already present, the new tag takes the old tag's place in the list.
            if (!tagsById.containsKey(tagToAdd.getTagId()))
            {
                tagList.addItem(tagToAdd);
            }
            else
            {
                TiffDataType old = tagsById.get_Item(tagToAdd.getTagId());
                // When the same object is added again, as after getOrCreateTag reused it, the list
                // already holds it and is left untouched.
                if (old != tagToAdd)
                {
                    TiffDataType[] items = tagList.toArray(new TiffDataType[0]);
                    tagList.clear();
                    for (TiffDataType item : items)
                    {
                        tagList.addItem(item == old ? tagToAdd : item);
                    }
                }
            }
            
            // The map is updated in every case, so getTag returns the newest tag for this id.
            tagsById.set_Item(
            		tagToAdd.getTagId(), tagToAdd);
        }
    
    /**
     * Gets tag by ID. Returns null if item is not found.
     */
    public TiffDataType getTag(int tagId)
        {
            TiffDataType result = null;
            // Null for an unknown id; a stored tag is never null because addTag, the only writer
            // of the map, rejects null.
            if (tagsById.containsKey(tagId))
            {
                result = tagsById.get_Item(tagId);
            }

            return result;
        }
    
    /**
     * Counts tags that are not null, not pointer tags and need an offset.
     */
    public static int countTags(TiffDataType[] tags)
        {
            int count = 0;
            if (tags != null)
                for (int i = 0; i < tags.length; i++)
                {
                    TiffDataType tag = tags[i];
                    // Null elements and pointer tags are skipped, the latter even when they need
                    // an offset; a null array counts 0.
                    if (tag != null && !TypeChecks.is(tag, PointerTag.class) && tag.needsOffset())
                    {
                        count++;
                    }
                }
            
            return count;
        }
    
    private ColorPalette3 createPalette() 
    {
        ColorPalette2 result = null;
        
        // Reads the stored 16-bit color map; with none, createPalette returns null.
        int[] colors = this.getColorMap();
        if (colors != null)
        {
            // Determine whether bit depth of palette color map is 16bits or not.
            boolean is16bits = false;
            // A single entry above 255 makes the whole map count as 16-bit; a map whose entries
            // all fit in 8 bits is used as is.
            for (int i = 0; i < colors.length; i++)
            {
                if (TypeChecks.castToUInt16(Integer.valueOf(colors[i]), 8) 
                		> 0xFF)
                {
                    is16bits = true;
                    break;
                }
            }

            int[] convertedColorMap;
            if (is16bits)
            {
                // Example: 0xFFFF becomes 0xFF, 0x8000 becomes 0x80 and 0x00FF becomes 0.
                convertedColorMap = new int[colors.length];
                for (int i = 0; i < convertedColorMap.length; i++)
                {
                    // Conversion from 16bits to 8bits is performed via right shift.
                	convertedColorMap[i] = TypeChecks.castToUInt16(
                        Integer.valueOf((TypeChecks.castToUInt16(Integer.valueOf(colors[i]), 8) 
                        		>> 8) & 0xFF), 9);
                }
            }
            else
            {
                convertedColorMap = colors;
            }

            // Entries split into three equal channel blocks; example: length 48 gives 16 colors
            // with red at i, green at i + 16 and blue at i + 32. A map shorter than 3 entries
            // yields no palette.
            int size = convertedColorMap.length / 3;
            if (size > 0)
            {
                int[] palette = new int[size];
                for (int i = 0; i < palette.length; i++)
                {
                    palette[i] = ArgbColorHelper.fromRgb(
                    		TypeChecks.castToInt32(Integer.valueOf(convertedColorMap[i]), 8),
                    		TypeChecks.castToInt32(Integer.valueOf(convertedColorMap[i + size]), 8),
                    		TypeChecks.castToInt32(Integer.valueOf(convertedColorMap[i + size * 2]), 8));
                }

                // The compact flag remembered by setPalette is attached here.
                result = new ColorPalette2(palette, compactPalette);
            }
        }

        return result;
        
    }
    
    /**
     * Throws ArgumentNullException for a null array and ArgumentOutOfRangeException when the
     * length differs, with message appended to the text.
     */
    private void checkArrayLength(SystemArray values, int expectedLength, String message)
        {
            if (values == null)
            	throw new ArgumentNullException("array");

            if (values.getLength() != expectedLength)
            {
                throw new ArgumentOutOfRangeException("array", StringHelper.concat(new String[] {
                    "The array length is not valid. Expected length equal to ", message }));
            }
        }
    
    private long[] getLongArray(int id)
        {
            long[] result = null;
            TiffDataType tag = getTag(id);
            // Accepts any tag whose getValue returns a SystemArray, whatever its entry type; each
            // element is converted with ValueConverter.toUInt32.
            if (tag != null && TypeChecks.is(tag.getValue(), SystemArray.class))
            {
            	SystemArray values = TypeChecks.as(tag.getValue(), SystemArray.class);
                result = new long[values.getLength()];
                for (int i = 0; i < values.getLength(); i++)
                {
                    result[i] = ValueConverter.toUInt32(values.getAt(i));
                }
            }

            return result;
        }
    
    private long[] getOrFillLongArray(int id, long fillValue, int length)
        {
            long[] result = getLongArray(id);

            // If there is no such tag, create an array of the given length filled with fillValue.
            if (result == null)
            {
                // Example: id 340 missing, length 3 and fill 0 give {0,0,0}.
                result = new long[length];

                for (int i = 0; i < result.length; ++i)
                {
                    result[i] = fillValue;
                }
            }
            return result;
        }
    
    private void putLongValues(int tagId, long[] value, boolean wrapAsArray)
        {
            // Finds the largest value compared as unsigned 32-bit; an empty array leaves 0, which
            // picks the byte branch when allowed and otherwise the 16-bit branch.
            long actualMax = 0L;
            for (int i = 0; i < value.length; i++)
            {
                if (TypeChecks.castToUInt32(value[i], 10) > TypeChecks.castToUInt32(
                    actualMax, 10))
                    actualMax = value[i];
            }
            
            // The smallest tag type that holds all values is used; bytes only when allowed.
            if (wrapAsArray && TypeChecks.castToUInt32(
                actualMax, 10) <= 255L)
            {
                byte[] buffer = new byte[value.length];
                for (int i = 0; i < value.length; i++)
                {
                    buffer[i] = TypeChecks.castToByte(
                        Long.valueOf(value[i]),10);
                }

                // An existing tag whose type code is not 1 is removed first, so the byte entry
                // created next is appended at the end of tagList instead of reusing the old entry.
                TiffDataType tag = getTag(tagId);
                if (tag != null && tag.getType() != 1)
                {
                    removeTag(tagId);
                }

                putByteArray(tagId, buffer);
            }
            else if (TypeChecks.castToUInt32(
                actualMax, 10) <= TypeChecks.castToUInt16(
                    Integer.valueOf(65535), 8))
            {
                int[] buffer = new int[value.length];
                for (int i = 0; i < value.length; i++)
                {
                    buffer[i] = TypeChecks.castToUInt16(
                        Long.valueOf(value[i]), 10);
                }

                // As in the byte branch, a tag of another type code is removed first and the new
                // 16-bit entry goes to the end of the list.
                TiffDataType tag = getTag(tagId);
                if (tag != null && tag.getType() != 3)
                {
                    removeTag(tagId);
                }

                putIntArray(tagId, buffer);
            }
            else
            {
                // Values above 65535 need the 32-bit entry; example: 70000.
                TiffDataType tag = getTag(tagId);
                if (tag != null && tag.getType() != 4)
                {
                    removeTag(tagId);
                }

                putLongArray(tagId, value);
            }
        }
    
    private void copyTags(TiffDataType[] tags)
        {
            for (TiffDataType tag : tags)
            {
                addTag(tag.copy());
            }
        }
    
    private void putByteArray(int tagId, byte[] value)
        {
            // getOrCreateTag reuses an existing entry of matching type or hands back a new one;
            // the values are set and addTag stores or re-stores it.
            ByteArrayEntry tag = (ByteArrayEntry)getOrCreateTag(tagId, new ByteArrayTagFactory());
            tag.setValues(value);
            addTag(tag);
        }
    
    private void putIntArray(int tagId, int[] value)
        {
            // Same pattern with a 16-bit entry; getIntArray and getIntValue read only this entry
            // type.
            UnsignedShortArrayEntry tag = (UnsignedShortArrayEntry)getOrCreateTag(tagId, new IntArrayTagFactory());
            tag.setValues(value);
            addTag(tag);
        }
    
    private void putLongArray(int tagId, long[] value)
        {
            // Same pattern with a 32-bit entry, the only type getLongValue reads.
            UnsignedIntArrayEntry tag = (UnsignedIntArrayEntry)getOrCreateTag(tagId, new LongArrayTagFactory());
            tag.setValues(value);
            addTag(tag);
        }
    
    private void putRationalArray(int tagId, Rational[] value)
        {
        	// Same pattern for rationals, read back by getRational.
        	RationalArrayValue tag = (RationalArrayValue)getOrCreateTag(tagId, new RationalArrayTagFactory());
            tag.setValues(value);
            addTag(tag);
        }
    
    private void putEnumValue(int tagId, SystemType enumType, int value)
        {
            // A null enumType skips the check; otherwise an undefined value throws before any tag
            // changes. The value is stored as a one-element 16-bit array.
            if (enumType != null && !EnumBase.isDefined(
                enumType,
                TypeChecks.boxing(Integer.valueOf(value))))
            	throw new ArgumentOutOfRangeException("value", "The value is not defined.");

            putIntArray(tagId, new int[] {value});
        }
    
    private void putEnumValue(int tagId, SystemType enumType, long value)
        {
            // Long overload: same check, stored as a one-element 32-bit array.
            if (enumType != null && !EnumBase.isDefined(
                enumType,
                TypeChecks.boxing(Long.valueOf(value))))
            	throw new ArgumentOutOfRangeException("value", "The value is not defined.");

            putLongArray(tagId, new long[] {value});
        }
    
    private void putEnumRational(int tagId, SystemType enumType, Rational value)
        {
            // Every caller in this class passes a null enum type, so the value is stored without a
            // check.
            if (enumType != null && !EnumBase.isDefined(enumType,value))
            	throw new ArgumentOutOfRangeException("value", "The value is not defined.");

            putRationalArray(tagId, new Rational[] {value});
        }
    
    private int[] getIntArray(int tagId)
        {
            int[] result = null;
            // A tag stored under this id with another entry type reads as null; it is not
            // converted.
            UnsignedShortArrayEntry tiffTag = TypeChecks.as(getTag(tagId), UnsignedShortArrayEntry.class);
            if (tiffTag != null)
            {
                result = tiffTag.getValues();
            }

            return result;
        }
    
    private int getIntValue(int tagId, int defaultValue)
        {
            int result = defaultValue;
            UnsignedShortArrayEntry tiffTag = TypeChecks.as(getTag(tagId), UnsignedShortArrayEntry.class);
            // Uses the first value only; a missing, empty or differently typed tag gives
            // defaultValue.
            if (tiffTag != null && tiffTag.getValues() != null && tiffTag.getValues().length > 0)
            {
                result = tiffTag.getValues()[0];
            }

            return result;
        }
    
    private long getLongValue(int tagId, long defaultValue)
        {
            long result = defaultValue;
            // Only a 32-bit entry is read; a 16-bit entry under the same id gives defaultValue.
            UnsignedIntArrayEntry basicTag = TypeChecks.as(getTag(tagId), UnsignedIntArrayEntry.class);
            if (basicTag != null && basicTag.getValues() != null && basicTag.getValues().length > 0)
            {
                result = basicTag.getValues()[0];
            }

            return result;
        }
    
    private long getFirstLongValue(int tagId, long defaultValue)
        {
            long result = defaultValue;
            TiffDataType tag = getTag(tagId);
            // Unlike getIntValue and getLongValue, reads any array-valued tag, so values stored by
            // putLongValues in either 16 or 32 bits come back.
            if (tag != null && tag.getValue() != null && TypeChecks.is(tag.getValue(), SystemArray.class) && TypeChecks.as(tag.getValue(), SystemArray.class).getLength() > 0)
            {
                result = ValueConverter.toUInt32(TypeChecks.as(tag.getValue(), SystemArray.class).getAt(0));
            }

            return result;
        }
    
    private void putString(int id, String value)
        {
            // A string tag is reused or created, its value replaced, then stored through addTag.
            AsciiEntry tag = (AsciiEntry)getOrCreateTag(id, new StringTagFactory());
            tag.setValue(value);
            addTag(tag);
        }
    
    private Rational getRational(int id)
        {
            Rational result = null;
            RationalArrayValue tag = TypeChecks.as(getTag(id), RationalArrayValue.class);
            // First rational only; null when the tag is absent, empty or of another entry type.
            if (tag != null && tag.getValues() != null && tag.getValues().length > 0)
            {
                result = tag.getValues()[0];
            }
            

            return result;
        }
    
    private String getString(int id)
        {
            String result = null;
            AsciiEntry tag = TypeChecks.as(getTag(id), AsciiEntry.class);
            if (tag != null)
            {
                // Text comes from getValue4 of the ASCII entry; null when no ASCII tag exists
                // under the id.
                result = tag.getValue4();
            }

            return result;
        }
    
    /**
     * Returns the existing tag if it has the factory's tag type; otherwise removes it and returns a new tag.
     */
    private TiffDataType getOrCreateTag(int id, TagFactory factory)
        {
            // The factory's tag is created on every call to learn the expected type code, even
            // when the existing tag is kept. A stored tag of the same type is returned for
            // in-place update; one of another type is removed here, so the new tag is later
            // appended at the end of tagList rather than keeping the old slot.
            TiffDataType created = factory.createTag(id);
            TiffDataType result = null;
            
            if (tagsById.containsKey(id))
            {
                result = tagsById.get_Item(id);
                if (result.getType() != created.getType())
                {
                    removeTag(id);
                    result = null;
                }
            }

            if (result == null)
            {
                result = created;
            }

            return result;
        }
    
    private boolean checkValidity(boolean silent)
    {
        boolean result = true;
        
        // Both are read with their defaults, so options with no tags check as one 1-bit sample,
        // photometric 0 and compression 1, which passes.
        int[] bitsPerSample = getBitsPerSample();
        int photometric = getPhotometric();
        // The photometric switch runs first; in silent mode a failure breaks out with false and
        // the compression switch is skipped.
        switch (photometric)
        {
        	case 0:
            case 1:
            {
                // MinIsWhite or MinIsBlack
                if (bitsPerSample.length != 1)
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch");
                }
                
                break;
            }
            case 2:
            {
                // RGB
                if (bitsPerSample.length < 3)
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch");
                }
                
                break;
            }
            case 3:
            {
                // Palette
                if (bitsPerSample.length != 1)
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException("The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch");
                }

                int[] colorMap = getColorMap();       
                if (colorMap == null)
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException("The palette tiff images require ColorMap to be defined. Use ColorMap or ColorPalette3 property to specify the ColorMap. TiffOptionsError.NoColorMap");
                }

                // Example: 8 bits per sample require 3 * 256 = 768 entries.
                int size = TypeChecks.castToInt32(3.0 * MathHelper.pow(2.0, TypeChecks.castToDouble(Integer.valueOf(bitsPerSample[0]), 8)), 14);

                if (colorMap.length != size)
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid");
                }
                
                break;
            }
            case 6:
            {
                // YCbCr
                if (bitsPerSample.length != 3)
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException("The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch");
                }

                // For this photometric the compression must be 7 or 6.
                if (getCompression() != 7 && getCompression() != 6)
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException(StringHelper.concat(new String[] { "For  photometric ", EnumBase.getName(TiffPhotometrics.class, photometric), " compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch" }));
                }

                break;
            }
            // Any photometric other than 0, 1, 2, 3 and 6 is rejected.
            default:
            {
                if (silent)
                {
                    result = false;
                    break;
                }
                throw new InvalidOptionsException(StringHelper.format("The Photometric={0} format is not supported at the moment.", new Object[] { EnumBase.getName(TiffPhotometrics.class, photometric) }));
            }
        }

        // Compression is checked only after the photometric checks passed.
        if (result)
        {
            int compression = getCompression();
            switch (compression)
            {
                // These compressions carry no further requirement.
                case 1:
                case 5:
                case 8:
                case 32773:
                case 32946:
                {
                    break;
                }
                // These compressions require one sample of exactly 1 bit with photometric 0 or 1;
                // example: bits {8} with photometric 0 and compression 4 passes the first two
                // checks and fails the bit check.
                case 2:
                case 3:
                case 4:
                case 32771:
                {
                    if (bitsPerSample.length != 1)
                    {
                        if (silent)
                        {
                            result = false;
                            break;
                        }
                        throw new InvalidOptionsException(StringHelper.concat(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch" }));
                    }
                    
                    if (photometric != 1 && photometric != 0)
                    {
                        if (silent)
                        {
                            result = false;
                            break;
                        }
                        throw new InvalidOptionsException(StringHelper.concat(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch" }));
                    }

                    if (TypeChecks.castToUInt16(Integer.valueOf(bitsPerSample[0]), 8) != 1)
                    {
                        if (silent)
                        {
                            result = false;
                            break;
                        }
                        throw new InvalidOptionsException(StringHelper.concat(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch" }));
                    }
                    
                    break;
                }
                // Compression 7 accepts photometric 1, 2 or 6.
                case 7:
                {
                    // Jpeg
                	if (photometric != 1 && 
                			photometric != 2 &&
                    		photometric != 6)
                    {
                        if (silent)
                        {
                            result = false;
                            break;
                        }
                        throw new InvalidOptionsException(StringHelper.concat(new String[] { "For compression ", EnumBase.getName(TiffCompressions.class, compression), " the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch" }));
                    }

                    break;
                }
                // Any compression not listed above is rejected.
                default:
                {
                    if (silent)
                    {
                        result = false;
                        break;
                    }
                    throw new InvalidOptionsException(StringHelper.format("The compression {0} is not supported at the moment.", new Object[] { TypeChecks.boxing(Integer.valueOf(compression)) }));
                }
            }
        }

        return result;
    }


    @Override
    protected Object memberwiseClone()
    {
        // The copy constructor copies the tags only, so the two non-tag fields are set here.
        TiffOptions result = new TiffOptions(this);
        result.byteOrder = this.byteOrder;
        result.compactPalette = this.compactPalette;
        return result;
    }
}
