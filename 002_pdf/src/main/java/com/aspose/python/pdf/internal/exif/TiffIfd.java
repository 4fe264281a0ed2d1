package com.aspose.python.pdf.internal.exif;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffIfdWriter;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tifftags.RationalArrayTag;
import com.aspose.python.pdf.internal.tifftags.TiffLongValue;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;
import com.aspose.python.pdf.internal.tifftags.UndefinedDataTag;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.TiffTag;

/**
 * Image file directory built on ExifData tag entries, with an optional raster image written as a
 * thumbnail after the main directory.
 */
public final class TiffIfd extends ExifData
{
	/**
	 * Owned by this object once set, because setImageData disposes the image it replaces.
	 */
	private RasterImage imageData;

	/**
	 * The reader the directory was parsed with (JpegLoader sets it for a big-endian EXIF block).
	 */
	private BigEndianBinaryReader reader;

	/**
	 * Initializes a new instance of the {@link TiffIfd} class.
	 */
	public TiffIfd ( )
	{

	}

	/**
	 * Initializes a new instance of the {@link TiffIfd} class.
	 * 
	 * @param entries
	 *            entries
	 */
	public TiffIfd ( TiffTag[] entries )
	{
		super ( entries );
	}

	/**
	 * Initializes a new instance of the {@link TiffIfd} class.
	 * 
	 * @param ifd0Entries
	 *            ifd-0 entries
	 * @param ifd1Entries
	 *            ifd-1 entries
	 * @param ifd2Entries
	 *            ifd-2 entries
	 */
	public TiffIfd (

			TiffTag[] ifd0Entries,
			TiffTag[] ifd1Entries,
			TiffTag[] ifd2Entries )
	{
		super ( ifd0Entries, ifd1Entries, ifd2Entries );
	}

	public final void setReader ( BigEndianBinaryReader value )
	{
		reader = value;
	}

	/**
	 * Gets the artist (tag 315).
	 * 
	 * @return value
	 */
	public final String readEntries ( )
	{
		return getString ( 315 );
	}

	/**
	 * Sets the artist (tag 315).
	 * 
	 * @param value
	 *            value
	 */
	public final void setArtist ( final String value )
	{
		setString ( 315, value, -1 );
	}

	/**
	 * Gets the bits per sample (tag 258).
	 * 
	 * @return value
	 */
	public final int[] readMakerNoteEntries ( )
	{
		return getInts ( 258 );
	}

	/**
	 * Sets the bits per sample (tag 258).
	 * 
	 * @param value
	 *            value
	 */
	public final void setBitsPerSample ( int[] value )
	{
		setInts ( 258, value, -1 );
	}

	/**
	 * Gets the compression (tag 259).
	 * 
	 * @return value
	 */
	public final int parseMakerNote ( )
	{
		return getInt ( 259, 0 );
	}

	/**
	 * Sets the compression (tag 259).
	 * 
	 * @param value
	 *            value
	 */
	public final void setCompression ( final int value )
	{
		setInt ( 259, value, -1 );
	}

	/**
	 * Gets copyright.
	 * 
	 * @return value
	 */
	public final String getCopyright ( )
	{
		return getString ( 33432 );
	}

	/**
	 * Set copyright.
	 * 
	 * @param value
	 *            value
	 */
	public final void setCopyright ( final String value )
	{
		setString ( 33432, value, -1 );
	}

	/**
	 * Gets date time.
	 * 
	 * @return value
	 */
	public final String getDateTime ( )
	{
		return getString ( 306 );
	}

	/**
	 * Set date time.
	 * 
	 * @param value
	 *            value
	 */
	public final void setDateTime ( final String value )
	{
		setString ( 306, value, -1 );
	}

	/**
	 * Get image description.
	 * 
	 * @return value
	 */
	public final String getImageDescription ( )
	{
		return getString ( 270 );
	}

	/**
	 * Set image description.
	 * 
	 * @param value
	 *            value
	 */
	public final void setImageDescription ( final String value )
	{
		setString ( 270, value, -1 );
	}

	/**
	 * Get image length.
	 * 
	 * @return value
	 */
	public final long getImageLength ( )
	{
		return getLongTag ( 257 );
	}

	/**
	 * Set image length.
	 * 
	 * @param value
	 *            value
	 */
	public final void setImageLength ( final long value )
	{
		setLongTag ( 257, value, -1 );
	}

	/**
	 * Get image width.
	 * 
	 * @return value
	 */
	public final long getImageWidth ( )
	{
		return getLongTag ( 256 );
	}

	/**
	 * Set image width.
	 * 
	 * @param value
	 *            value
	 */
	public final void setImageWidth ( final long value )
	{
		setLongTag ( 256, value, -1 );
	}

	/**
	 * Get model.
	 * 
	 * @return value
	 */
	public final String getModel ( )
	{
		return getString ( 272 );
	}

	/**
	 * Set model.
	 * 
	 * @param value
	 *            value
	 */
	public final void setModel ( final String value )
	{
		setString ( 272, value, -1 );
	}

	/**
	 * Get orientation.
	 * 
	 * @return value
	 */
	public final int getOrientation ( )
	{
		// Keeps only the low 16 bits, so the result is 0 to 65535, and a missing tag yields 1.
		// Example: a stored -1 comes back as 65535.
		return getInt ( 274, 1 ) & 0xFFFF & 0xFFFF;
	}

	/**
	 * Set orientation.
	 * 
	 * @param value
	 *            value
	 */
	public final void setOrientation ( final int value )
	{
		setInt ( 274, value, -1 );
	}

	/**
	 * Get photometric interpretation.
	 * 
	 * @return value
	 */
	public final int getPhotometricInterpretation ( )
	{
		return getInt ( 262, 0 );
	}

	/**
	 * Set photometric interpretation.
	 * 
	 * @param value
	 *            value
	 */
	public final void setPhotometricInterpretation ( final int value )
	{
		setInt ( 262, value, -1 );
	}

	/**
	 * Get planar configuration.
	 * 
	 * @return value
	 */
	public final int getPlanarConfiguration ( )
	{
		return getInt ( 284, 0 );
	}

	/**
	 * Set planar configuration.
	 * 
	 * @param value
	 *            value
	 */
	public final void setPlanarConfiguration ( final int value )
	{
		setInt ( 284, value, -1 );
	}

	/**
	 * Get primary chromaticities.
	 * 
	 * @return value
	 */
	public final Rational[] getPrimaryChromaticities ( )
	{
		return getSRationals ( 319 );
	}

	/**
	 * Set primary chromaticities.
	 * 
	 * @param value
	 *            value
	 */
	public final void setPrimaryChromaticities ( final Rational[] value )
	{
		setSRationals ( 319, value, -1 );
	}

	/**
	 * Get reference black &amp; white.
	 * 
	 * @return value
	 */
	public final Rational[] getReferenceBlackWhite ( )
	{
		return getSRationals ( 532 );
	}

	/**
	 * Set reference black &amp; white.
	 * 
	 * @param value
	 *            value
	 */
	public final void setReferenceBlackWhite ( final Rational[] value )
	{
		setSRationals ( 532, value, -1 );
	}

	/**
	 * Get resolution unit.
	 * 
	 * @return value
	 */
	public final int getResolutionUnit ( )
	{
		// Same 16-bit masking as getOrientation; a missing tag yields 2.
		return getInt ( 296, 2 ) & 0xFFFF & 0xFFFF;
	}

	/**
	 * Set resolution unit.
	 * 
	 * @param value
	 *            value
	 */
	public final void setResolutionUnit ( final int value )
	{
		setInt ( 296, value, -1 );
	}

	/**
	 * Get samples per pixel.
	 * 
	 * @return value
	 */
	public final int getSamplesPerPixel ( )
	{
		return getInt ( 277, 0 );
	}

	/**
	 * Set samples per pixel.
	 * 
	 * @param value
	 *            value
	 */
	public final void setSamplesPerPixel ( final int value )
	{
		setInt ( 277, value, -1 );
	}

	/**
	 * Get software.
	 * 
	 * @return value
	 */
	public final String getSoftware ( )
	{
		return getString ( 305 );
	}

	/**
	 * Set software value.
	 * 
	 * @param value
	 *            value
	 */
	public final void setSoftware ( final String value )
	{
		setString ( 305, value, -1 );
	}

	/**
	 * Gets image data.
	 * 
	 * @return value
	 */
	public final RasterImage getImageData ( )
	{
		return imageData;
	}

	/**
	 * Set image data; the previous image is disposed when it is disposable.
	 * 
	 * @param value
	 *            value
	 */
	public final void setImageData ( RasterImage value )
	{
		// Setting the current image again must return here, or the image being kept would be
		// disposed.
		if ( imageData == value )
		{
			return;
		}

		// The previous image is disposed before the field changes, so callers must not use a
		// replaced image afterwards.
		Disposable disposable = TypeChecks.<Disposable> asType ( imageData, Disposable.class );
		if ( disposable != null )
		{
			disposable.dispose ( );
		}

		imageData = value;
	}

	/**
	 * Get transfer function.
	 * 
	 * @return value
	 */
	public final int[] getTransferFunction ( )
	{
		return getInts ( 301 );
	}

	/**
	 * Set transfer function.
	 * 
	 * @param value
	 *            value
	 */
	public final void setTransferFunction ( int[] value )
	{
		setInts ( 301, value, -1 );
	}

	/**
	 * Get x resolution.
	 * 
	 * @return value
	 */
	public final Rational getXResolution ( )
	{
		return getSRational ( 282 );
	}

	/**
	 * Set x resolution.
	 * 
	 * @param value
	 *            value
	 */
	public final void setXResolution ( final Rational value )
	{
		setSRational ( 282, value, -1 );
	}

	/**
	 * Get YCbCr coefficients.
	 * 
	 * @return value
	 */
	public final Rational[] getYCbCrCoefficients ( )
	{
		return getSRationals ( 529 );
	}

	/**
	 * Set YCbCr coefficients.
	 * 
	 * @param value
	 *            value
	 */
	public final void setYCbCrCoefficients ( final Rational[] value )
	{
		setSRationals ( 529, value, -1 );
	}

	/**
	 * Gets YCbCr positioning.
	 * 
	 * @return value
	 */
	public final int getYCbCrPositioning ( )
	{
		// Same 16-bit masking as getOrientation; a missing tag yields 1.
		return getInt ( 531, 1 ) & 0xFFFF & 0xFFFF;
	}

	/**
	 * Set YCbCr positioning.
	 * 
	 * @param value
	 *            value
	 */
	public final void setYCbCrPositioning ( final int value )
	{
		setInt ( 531, value, -1 );
	}

	/**
	 * Get YCbCr sub sampling.
	 * 
	 * @return value
	 */
	public final int[] getYCbCrSubSampling ( )
	{
		return getInts ( 530 );
	}

	/**
	 * Set YCbCr sub sampling.
	 * 
	 * @param value
	 *            value
	 */
	public final void setYCbCrSubSampling ( final int[] value )
	{
		setInts ( 530, value, -1 );
	}

	/**
	 * Get YResolution.
	 * 
	 * @return value
	 */
	public final Rational getYResolution ( )
	{
		return getSRational ( 283 );
	}

	/**
	 * Set YResolution.
	 * 
	 * @param value
	 *            value
	 */
	public final void setYResolution ( final Rational value )
	{
		setSRational ( 283, value, -1 );
	}

	public static final int MAX_ENTRY_SIZE = 65528;

	/**
	 * Writes the ifd, followed by a thumbnail ifd when image data is set.
	 * 
	 * @return the written bytes
	 */
	public final byte[] toBytes ( )
	{
		// The stream is disposed in the finally block even when writing throws. The byte array is
		// still returned, because the return value is taken before finally runs.
		final OffsetStream ms = new OffsetStream ( new ImageStream ( ), true );
		try
		{
			final BinaryWriter writer = new BinaryWriter ( ms );

			final ObjectList<TiffTag> ifd0Entries = new ObjectList<TiffTag> ( getIfd0Entries ( ) );
			final ObjectList<TiffTag> ifd1Entries = new ObjectList<TiffTag> ( getIfd1Entries ( ) );
			final TiffTag[] ifd2Entries = getIfd2Entries ( );
			// Defaults are added only for tags hasEntry reports missing, so values already set are
			// kept.
			addRequiredEntries ( ifd0Entries, ifd1Entries );

			// write basic ifd
			final TiffIfdWriter tiffIfdWriter = new TiffIfdWriter ( ifd0Entries.toArray ( new TiffTag [ ] { } ), ifd1Entries.toArray ( new TiffTag [ ] { } ), ifd2Entries, null );
			TiffIfdWriter.writeHeader ( writer );
			// The offset passed to writeIfd is the position just past this data.
			long dataSize = tiffIfdWriter.getDataSize2 ( );

			// The last argument is true only when no thumbnail follows.
			tiffIfdWriter.writeIfd ( writer, writer.getPosition ( ) + dataSize, imageData == null );

			if ( imageData != null )
			{
				// Offset (513) and length (514) start as 0 placeholders. The same entries, one
				// value each, get the real numbers once the image is saved, so the size measured
				// below still holds.
				final TiffTag[] thIfd1Entries = new TiffTag [ ] { new TiffShortValue ( 259 ), new RationalArrayTag ( 282 ), new RationalArrayTag ( 283 ), new TiffShortValue ( 296 ), new TiffLongValue ( 513 ), new TiffLongValue ( 514 ) };
				( ( TiffShortValue ) ( thIfd1Entries [ 0 ] ) ).setValues ( new int [ ] { 6 } );
				( ( RationalArrayTag ) ( thIfd1Entries [ 1 ] ) ).setValues ( new Rational [ ] { new Rational ( 72, 1 ) } );
				( ( RationalArrayTag ) ( thIfd1Entries [ 2 ] ) ).setValues ( new Rational [ ] { new Rational ( 72, 1 ) } );
				( ( TiffShortValue ) ( thIfd1Entries [ 3 ] ) ).setValues ( new int [ ] { 2 } );
				( ( TiffLongValue ) ( thIfd1Entries [ 4 ] ) ).setValues ( new long [ ] { 0 } );
				( ( TiffLongValue ) ( thIfd1Entries [ 5 ] ) ).setValues ( new long [ ] { 0 } );

				TiffIfdWriter thumbIfdWriter = new TiffIfdWriter ( thIfd1Entries, null, null, null );

				// The thumbnail directory is measured now but written last, at headerStart, once
				// the real offset and length are known.
				long headerSize = thumbIfdWriter.getDataSize2 ( );
				long headerStart = writer.getPosition ( );
				long thumbDataStart = headerStart + headerSize;
				// thumbnail data starts on a 4-byte boundary
				long alignment = 4 - thumbDataStart % 4;
				// Example: a start of 1001 gives alignment 3 and moves to 1004; a start of 1000
				// gives 4 and stays put.
				if ( alignment != 4 )
				{
					thumbDataStart += alignment;
				}
				// The image is saved past the space reserved for the thumbnail directory.
				ms.setPosition ( thumbDataStart );
				imageData.saveToStream ( ms.getBaseStream ( ) );
				// The length is how far the position moved while saving.
				long thumbDataSize = ms.getPosition ( ) - thumbDataStart;

				( ( TiffLongValue ) ( thIfd1Entries [ 4 ] ) ).setValues ( new long [ ] { TypeChecks.toLong ( Long.valueOf ( thumbDataStart ), 11 ) } );
				( ( TiffLongValue ) ( thIfd1Entries [ 5 ] ) ).setValues ( new long [ ] { TypeChecks.toLong ( Long.valueOf ( thumbDataSize ), 11 ) } );

				// The thumbnail directory's next offset points just past the image bytes.
				long nextOffset = thumbDataStart + thumbDataSize;
				// Goes back to fill the space reserved in front of the image data.
				writer.setPosition ( headerStart );
				thumbIfdWriter.writeIfd ( writer, nextOffset, true );
			}

			return ms.toBytes ( );
		}
		finally
		{
			ms.dispose ( );
		}
	}

	/**
	 * Adds defaults for missing tags: resolution 96 for 282 and 283, unit 2 and positioning 1 go
	 * in the first list, and tags 36864, 37121 and 40961 go in the second. Entries are added to
	 * the lists passed in, not through the setters.
	 */
	private void addRequiredEntries ( ObjectList<TiffTag> ifd0Entries, ObjectList<TiffTag> ifd1Entries )
	{
		if ( !hasEntry ( 282 ) )
		{
			RationalArrayTag r = new RationalArrayTag ( 282 );
			r.setValues ( new Rational [ ] { new Rational ( 96 ) } );
			ifd0Entries.addItem ( r );
		}

		if ( !hasEntry ( 283 ) )
		{
			RationalArrayTag r = new RationalArrayTag ( 283 );
			r.setValues ( new Rational [ ] { new Rational ( 96 ) } );
			ifd0Entries.addItem ( r );
		}

		if ( !hasEntry ( 296 ) )
		{
			TiffShortValue v = new TiffShortValue ( 296 );
			v.setValues ( new int [ ] { 2 } );
			ifd0Entries.addItem ( v );
		}

		if ( !hasEntry ( 531 ) )
		{
			TiffShortValue v = new TiffShortValue ( 531 );
			v.setValues ( new int [ ] { 1 } );
			ifd0Entries.addItem ( v );
		}

		if ( !hasEntry ( 36864 ) )
		{
			UndefinedDataTag exifVersion = new UndefinedDataTag ( 36864 );
			exifVersion.setData ( new byte [ ] { '0', '2', '3', '0' } );
			ifd1Entries.addItem ( exifVersion );
		}

		if ( !hasEntry ( 37121 ) )
		{
			UndefinedDataTag componentsConfiguration = new UndefinedDataTag ( 37121 );
			componentsConfiguration.setData ( new byte [ ] { 0x01, 0x02, 0x03, 0x00 } );
			ifd1Entries.addItem ( componentsConfiguration );
		}

		if ( !hasEntry ( 40961 ) )
		{
			TiffShortValue colorSpace = new TiffShortValue ( 40961 );
			colorSpace.setValues ( new int [ ] { 1 } );
			ifd1Entries.addItem ( colorSpace );
		}
	}

}
