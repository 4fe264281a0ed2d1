/*
 * Exposes TIFF/EXIF image metadata as typed getters and setters keyed by numeric tag IDs, all
 * delegating to the get/set helpers inherited from ExifMetadata, and serializes the tags into a
 * TIFF-structured byte array. toBytes takes the three tag groups from getFields0, getFields1 and
 * getFields2, lets addDefaultTags append entries that are absent, then writes a TIFF header and
 * the main directory into an in-memory stream. When a thumbnail is set, a second small directory
 * follows along with the thumbnail's saved bytes. That directory is written only after the image
 * bytes, so its offset and length entries can be filled in. The thumbnail field is owned by this
 * object: replacing it closes the previous one when that is a CloseableIterator.
 */
package com.aspose.python.barcode.internal.exif2;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.tiff4.TiffDirectory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.ByteArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.UnsignedShortArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.LongArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.RationalArrayTagValue;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class ExifIfd extends
        ExifMetadata
{
    public static final int offsetMask = 0xfff8;

    public ExifIfd()
    {
    }

    public ExifIfd(TiffEntry[] tags)
    {
        super(tags);
    }

    /**
     * Hands the main, EXIF and GPS tag arrays unchanged to the ExifMetadata constructor.
     */
    public ExifIfd(TiffEntry[] tags, TiffEntry[] exif, TiffEntry[] gps)
    {
        super(tags, exif, gps);
    }

    public final String getArtist()
    {
        return getString3(315);
    }

    public final void setArtist(String value)
    {
        setString(315, value, -1);
    }

    public final int[] getBitsPerSample()
    {
        return getIntArray(258);
    }

    public final void setBitsPerSample(int[] value)
    {
        setIntArray(258, value, -1);
    }

    public final int getCompression()
    {
        return getInt(259, 0);
    }

    public final void setCompression(int value)
    {
        setInt(259, value, -1);
    }

    public final String getCopyright()
    {
        return getString3(33432);
    }

    public final void setCopyright(String value)
    {
        setString(33432, value, -1);
    }

    public final String getDateTime()
    {
        return getString3(306);
    }

    public final void setDateTime(String value)
    {
        setString(306, value, -1);
    }

    public final String getImageDescription()
    {
        return getString3(270);
    }

    public final void setImageDescription(String value)
    {
        setString(270, value, -1);
    }

    public final long getImageLength()
    {
        return getLong(257, 0);
    }

    public final void setImageLength(long value)
    {
        setLong(257, value, -1);
    }

    public final long getImageWidth()
    {
        return getLong(256, 0);
    }

    public final void setImageWidth(long value)
    {
        setLong(256, value, -1);
    }

    public final String getMake()
    {
        return getString3(271);
    }

    public final void setMake(String value)
    {
        setString(271, value, -1);
    }

    public final String getModel()
    {
        return getString3(272);
    }

    public final void setModel(String value)
    {
        setString(272, value, -1);
    }

    public final int getOrientation()
    {
        // Keeps only the low 16 bits of what getInt returns, so a stored -1 comes back as 65535
        // rather than a negative number.
        return 0xffff & getInt(274, 1);
    }

    public final void setOrientation(int value)
    {
        // Only the low 16 bits are stored, so 65537 is written as 1.
        setInt(274, value & 0xffff, -1);
    }

    public final int getPhotometricInterpretation()
    {
        return getInt(262, 0);
    }

    public final void setPhotometricInterpretation(int value)
    {
        setInt(262, value, -1);
    }

    public final int getPlanarConfiguration()
    {
        return getInt(284, 0);
    }

    public final void setPlanarConfiguration(int value)
    {
        setInt(284, value, -1);
    }

    public final LongRational[] getPrimaryChromaticities()
    {
        return getRationalArray(319);
    }

    public final void setPrimaryChromaticities(LongRational[] value)
    {
        setRationalArray(319, value, -1);
    }

    public final LongRational[] getReferenceBlackWhite()
    {
        return getRationalArray(532);
    }

    public final void setReferenceBlackWhite(LongRational[] value)
    {
        setRationalArray(532, value, -1);
    }

    public final int getResolutionUnit()
    {
        // Same 16-bit masking as orientation, with 2 passed to getInt as its second argument.
        return 0xffff & getInt(296, 2);
    }

    public final void setResolutionUnit(int value)
    {
        setInt(296, value & 0xffff, -1);
    }

    public final int getSamplesPerPixel()
    {
        return getInt(277, 0);
    }

    public final void setSamplesPerPixel(int value)
    {
        setInt(277, value, -1);
    }

    public final String getSoftware()
    {
        return getString3(305);
    }

    public final void setSoftware(String value)
    {
        setString(305, value, -1);
    }

    private RasterImage2 thumbnail;

    public final RasterImage2 getThumbnail()
    {
        return this.thumbnail;
    }

    public final void setThumbnail(RasterImage2 value)
    {
        // The previous image is closed only when the cast result is non-null; once replaced, a
        // closeable thumbnail should not be used again by whoever still holds it.
        CloseableIterator previous = NumberUtil.castTo(this.thumbnail, CloseableIterator.class);
        if (previous != null)
        {
            previous.close();
        }
        this.thumbnail = value;
    }

    public final int[] getTransferFunction()
    {
        return getIntArray(301);
    }

    public final void setTransferFunction(int[] value)
    {
        setIntArray(301, value, -1);
    }

    public final LongRational getXResolution()
    {
        return getSRational(282);
    }

    public final void setXResolution(LongRational value)
    {
        setSRational(282, value, -1);
    }

    public final LongRational[] getYCbCrCoefficients()
    {
        return getRationalArray(529);
    }

    public final void setYCbCrCoefficients(LongRational[] value)
    {
        setRationalArray(529, value, -1);
    }

    public final int getYCbCrPositioning()
    {
        // Same 16-bit masking as orientation, with 1 passed to getInt as its second argument.
        return 0xffff & getInt(531, 1);
    }

    public final void setYCbCrPositioning(int value)
    {
        setInt(531, value & 0xffff, -1);
    }

    public final int[] getYCbCrSubSampling()
    {
        return getIntArray(530);
    }

    public final void setYCbCrSubSampling(int[] value)
    {
        setIntArray(530, value, -1);
    }

    public final LongRational getYResolution()
    {
        return getSRational(283);
    }

    public final void setYResolution(LongRational value)
    {
        setSRational(283, value, -1);
    }

    public final byte[] toBytes()
    {
        // The container owns an in-memory ByteBuffer2 and is closed in the finally block;
        // toByteArray in the return statement runs before that close.
        StreamContainer result = new StreamContainer(
                new ByteBuffer2(), true);
        try
        {
            TiffDataStream directory = new TiffDataStream(result.getBaseStream());
            // The main and EXIF tags are wrapped in growable lists so addDefaultTags can append to
            // them; the third group is used as returned.
            GenericList2<TiffEntry> first = new GenericList2<TiffEntry>(
                    SystemArray.wrap(getFields0()));
            GenericList2<TiffEntry> middle = new GenericList2<TiffEntry>(
                    SystemArray.wrap(getFields1()));
            TiffEntry[] last = getFields2();
            // Defaults must be added before the directory is built, so that its computed size and
            // written entries include them.
            addDefaultTags(first, middle);
            com.aspose.python.barcode.internal.tiff4.TiffDirectory tiffDirectory =
                    new com.aspose.python.barcode.internal.tiff4.TiffDirectory(
                            first.toArray(new TiffEntry[0]), middle.toArray(
                                    new TiffEntry[0]), last, null);
            TiffDirectory.writeHeader(directory);
            // The data area for the main directory is placed directly after the directory itself,
            // at the current position plus its size.
            long dirSize = tiffDirectory.getDirectorySize();
            // The third argument is true only when there is no thumbnail, that is, when no second
            // directory follows.
            tiffDirectory.write(directory,
                    directory.getPosition() + dirSize,
                    this.thumbnail == null);
            if (this.thumbnail != null)
            {
                // The thumbnail directory uses fixed compression, resolution and unit values, plus
                // offset and length entries holding 0 as placeholders that are patched once the
                // image has been written.
                UnsignedShortArrayTagValue compression = new UnsignedShortArrayTagValue(259);
                compression.setValue((new int[] { 6 }));
                RationalArrayTagValue xResolution = new RationalArrayTagValue(
                        282);
                xResolution.setValue(
                        new LongRational[] { new LongRational(72L, 1L) });
                RationalArrayTagValue yResolution = new RationalArrayTagValue(
                        283);
                yResolution.setValue(
                        new LongRational[] { new LongRational(72L, 1L) });
                UnsignedShortArrayTagValue resolutionUnit = new UnsignedShortArrayTagValue(296);
                resolutionUnit.setValue((new int[] { 2 }));
                LongArrayTagValue dataOffset = new LongArrayTagValue(513);
                dataOffset.setValue((new long[] { 0 }));
                LongArrayTagValue dataLength =
                        new LongArrayTagValue(514);
                dataLength.setValue((new long[] { 0 }));
                tiffDirectory = new com.aspose.python.barcode.internal.tiff4.TiffDirectory(
                        new TiffEntry[] { compression,
                                xResolution, yResolution, resolutionUnit,
                                dataOffset, dataLength
                        }, null, null, null);
                // The size is measured with the placeholders in place; they have the same entry
                // count as the final values, so the size stays valid after patching.
                long thumbSize = tiffDirectory.getDirectorySize();
                long offset = directory.getPosition();
                long thumbOffset = offset + thumbSize;
                // thumbnail data starts on a 4-byte boundary
                long alignment = 4 - thumbOffset % 4;
                // For example, thumbOffset 1234 gives 1234 % 4 = 2 and an alignment of 2, moving
                // the offset to 1236; an already aligned offset gives an alignment of 4, which is
                // skipped.
                if (4 != alignment)
                {
                    thumbOffset += alignment;
                }
                // The thumbnail is saved at the aligned offset, and its length is taken from how
                // far the position advanced during the save.
                result.setPosition(thumbOffset);
                this.thumbnail.saveTo(result.getBaseStream());
                long imageSize = result.getPosition() - thumbOffset;
                // Masking keeps the low 32 bits of the offset and length before they go into the
                // long-array entries.
                dataOffset.setValue(
                        (new long[] { 0xffffffffL & thumbOffset }));
                dataLength.setValue(
                        (new long[] { 0xffffffffL & imageSize }));
                long endOffset = thumbOffset + imageSize;
                // Rewinding to the saved offset writes the thumbnail directory into the space
                // reserved ahead of the image, now with real values. endOffset is passed as the
                // data position because the image already occupies the bytes before it.
                directory.setPosition(offset);
                tiffDirectory.write(directory, endOffset, true);
            }
            return result.toByteArray();
        }
        finally
        {
            if (result != null)
                {
                result.close();
            }
        }
    }

    /**
     * Appends a default only for a tag that hasTag reports absent on this object. Resolution,
     * resolution unit and positioning go to the main list, while the three higher-numbered tags go
     * to the EXIF list.
     */
    private void addDefaultTags(GenericList2<TiffEntry> tags,
            GenericList2<TiffEntry> exif)
    {
        if (!hasTag(282))
        {
            RationalArrayTagValue xr = new RationalArrayTagValue(282);
            // The X and Y resolution defaults use 96, whereas the thumbnail directory in toBytes
            // uses 72/1.
            xr.setValue(new LongRational[] { new LongRational(96L) });
            tags.add3(xr);
        }
        if (!hasTag(283))
        {
            RationalArrayTagValue yr = new RationalArrayTagValue(283);
            yr.setValue(new LongRational[] { new LongRational(96L) });
            tags.add3(yr);
        }
        if (!hasTag(296))
        {
            UnsignedShortArrayTagValue ru = new UnsignedShortArrayTagValue(296);
            ru.setValue((new int[] { 2 }));
            tags.add3(ru);
        }
        if (!hasTag(531))
        {
            UnsignedShortArrayTagValue pos = new UnsignedShortArrayTagValue(531);
            pos.setValue((new int[] { 1 }));
            tags.add3(pos);
        }
        if (!hasTag(36864))
        {
            ByteArrayTagValue ver = new ByteArrayTagValue(36864);
            // Both byte-typed defaults are written with empty arrays, so their entries carry no
            // data bytes.
            ver.setValue((new byte[] {}));
            exif.add3(ver);
        }
        if (!hasTag(37121))
        {
            ByteArrayTagValue cc = new ByteArrayTagValue(37121);
            cc.setValue((new byte[] {}));
            exif.add3(cc);
        }
        if (!hasTag(40961))
        {
            UnsignedShortArrayTagValue cs = new UnsignedShortArrayTagValue(40961);
            cs.setValue((new int[] { 1 }));
            exif.add3(cs);
        }
    }
}
