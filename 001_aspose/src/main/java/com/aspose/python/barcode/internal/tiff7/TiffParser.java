package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.errors.DimensionException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.imaging.ByteConverter2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffio.TiffDataStreamFactory;
import com.aspose.python.barcode.internal.pp.StreamHelper;
import com.aspose.python.barcode.internal.pq.XmpMetaPacket;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.LongArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.UnsignedShortArrayTagValue;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

/**
 * Provides central tiff parser functionality for reading tiff data.
 */
public class TiffParser {
	/** TIFF compression codes. */
	protected static final GenericList2<Integer> compressionTypes = new GenericList2<Integer>();

	static {
		// Insertion order does not matter; the list is sorted ascending right after.
		compressionTypes.addItem(5);
		compressionTypes.addItem(3);
		compressionTypes.addItem(2);
		compressionTypes.addItem(4);
		compressionTypes.addItem(7);
		compressionTypes.addItem(1);
		compressionTypes.addItem(32946);
		compressionTypes.addItem(8);
		compressionTypes.addItem(6);
		compressionTypes.addItem(32773);

		compressionTypes.sortNatural();
	}

	/**
	 * Reads a TIFF structure embedded in EXIF data.
	 *
	 * @param data the raw data.
	 * @param start the offset of the TIFF header in {@code data}.
	 * @return the TIFF source, or null when fewer than four bytes are available.
	 */
	public static TiffDataStream readExifData(byte[] data, int start) {
		TiffDataStream info = null;
		int byteOrder = 0;
		// Four bytes are needed: the 2-byte byte-order marker and the 2-byte magic number; with
		// fewer, null is returned.
		if (data.length - start >= 4) {
			// The marker's two bytes are equal, so reading it in either byte order gives the same
			// value.
			short headerByteOrder = ByteConverter.readInt16(data, start);
			start += 2;
			int[] usedByteOrder = { byteOrder };
			// throwOnError is true, so an unknown marker throws and a null result only comes from
			// too few bytes.
			boolean isCorrectHeader = TiffParser.parseByteOrder(headerByteOrder, true, usedByteOrder);
			byteOrder = usedByteOrder[0];
			if (isCorrectHeader) {
				short magicNumberValue = 0;
				// The magic number is read in the byte order the marker names: ByteConverter2 for
				// "MM", ByteConverter otherwise.
				if (byteOrder == 19789) {
					magicNumberValue = ByteConverter2.readShort(data, start);
				} else {
					magicNumberValue = ByteConverter.readInt16(data, start);
				}

				// 42 is the TIFF magic number
				if (magicNumberValue != 42) {
					throw new TruncatedException("The EXIF header is unknown. Probably it is not a EXIF data format.");
				}

				// Steps back to the marker so the source starts at the TIFF header, which TIFF
				// offsets are measured from.
				start -= 2;
				info = TiffDataStreamFactory.create(new ByteBuffer2(data, start, data.length - start), byteOrder);
			}
		}
		return info;
	}
	/**
	 * Checks a TIFF byte order marker: 18761 ("II") or 19789 ("MM").
	 *
	 * @param value the value.
	 * @param throwOnError whether to throw on an unknown marker.
	 * @param result receives the byte order, or 0 when unknown.
	 * @return the boolean value.
	 */
	public static boolean parseByteOrder(short value, boolean throwOnError, int[] result) {
		boolean valid = true;
		if (value == 18761) {
			result[0] = 18761;
		} else if (value == 19789) {
			result[0] = 19789;

		} else {
			// result[0] is 0 whenever the marker is unknown, so callers can read it even when
			// nothing is thrown.
			result[0] = 0;
			valid = false;
			if (throwOnError) {
				throw new TruncatedException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
			}
		}
		return valid;
	}
	/**
	 * Provides read tiff directory operation.
	 *
	 * @param stream the stream itself.
	 * @param throwOnError whether to throw on an invalid header.
	 * @return the resulting value.
	 */
	public static TiffDataStream readTiffDirectory(StreamContainer stream, boolean throwOnError) {
		TiffDataStream result = null;
		byte[] bytes = new byte[4];
		// Seek and read happen under one lock on stream.getValue(), so other code locking the same
		// object cannot move the position between them.
		synchronized (stream.getValue()) {
			// The header is always read from offset 0, whatever the stream's current position.
			stream.seek(0, 0);
			stream.readInto(bytes, 0, 4);
		}

		short byteOrderValue = ByteConverter.readInt16(bytes, 0);
		int bodOffset = 0;
		int[] usedByteOrder = { bodOffset };
		boolean isCorrectHeader = TiffParser.parseByteOrder(byteOrderValue, throwOnError, usedByteOrder);
		bodOffset = usedByteOrder[0];
		if (isCorrectHeader) {
			short magicNumberValue = 0;
			if (bodOffset == 19789) {
				magicNumberValue = ByteConverter2.readShort(bytes, 2);
			} else {
				magicNumberValue = ByteConverter.readInt16(bytes, 2);

			}
			// With throwOnError false, a wrong magic number makes the method return null.
			isCorrectHeader = magicNumberValue == 42;

			if (!isCorrectHeader && throwOnError) {
				throw new TruncatedException("The tiff header is unknown. Probably it is not a tiff file format.");
			}

			if (isCorrectHeader) {
				synchronized (stream.getValue()) {
					stream.seek(0, 0);
					result = TiffDataStreamFactory.create(StreamContainer.unwrap(stream), bodOffset);
				}
			}
		}

		return result;
	}
	/**
	 * Provides read entries operation.
	 *
	 * @param info the tiff info.
	 * @param offset the offset.
	 * @return the resulting value.
	 */
	public static TiffEntry[] readEntries(TiffDataStream info, long offset) {
		// A null item state means any DimensionException while reading entries is rethrown.
		return readIfdBlock(info, null, offset).copy().entries;
	}
	/**
	 * Read EXIF metadata from the TIFF file.
	 *
	 * @param source the tiff source.
	 * @return the EXIF data, or null when the first IFD is missing or empty.
	 */
	public static ExifIfd readMetadata(TiffDataStream source) {
		final long tiffOffsetAddress = 4;
		ExifIfd result = null;
		// The first IFD offset sits at byte 4; 0 means there is no IFD and the result is null.
		long rootOffset = source.readUInt32(tiffOffsetAddress) & 0xffffffffL;
		RasterImage2 thumb = null;
		if (rootOffset > 0) {
			TiffEntry[] fields0 = readEntries(source, rootOffset);
			// Reads the pointer after the root entry table, e.g. root at 8 with 10 entries gives 8
			// + 2 + 120 = 130.
			int subIfdOffset = (int) source.readUInt32(rootOffset + ((fields0.length * 12) + 2));
			if (subIfdOffset != 0) {
				boolean hasThumbnail = false;
				long jpegOffset = 0;
				long jpegLength = 0;
				TiffEntry[] thumbFields = readEntries(source, subIfdOffset);
				for (int i2 = 0; i2 < thumbFields.length; i2++) {
					// compression tag 259 set to 6 (old-style JPEG)
					if ((thumbFields[i2].getRawTag() & 0xffff) == 259
							&& (((((UnsignedShortArrayTagValue) thumbFields[i2]).getUnsignedShorts()[0]) & 0xffff) == 6)) {
						hasThumbnail = true;
					}

					// Tag 513 holds the JPEG thumbnail offset and tag 514 its length.
					if ((thumbFields[i2].getRawTag() & 0xffff) == 513) {
						jpegOffset = ((LongArrayTagValue) thumbFields[i2]).getLongValues()[0] & 0xffffffffL;
					}

					if ((thumbFields[i2].getRawTag() & 0xffff) == 514) {
						jpegLength = ((LongArrayTagValue) thumbFields[i2]).getLongValues()[0] & 0xffffffffL;
					}
				}

				// The thumbnail is decoded only with compression 6 and a byte range that lies
				// inside the source.
				if (hasThumbnail && jpegOffset > 0 && jpegLength > 0 && jpegOffset + jpegLength <= source.length()) {
					byte[] buffer = source.readBytes(jpegOffset, jpegLength);
					thumb = (RasterImage2) RasterImage.loadImage(new ByteBuffer2(buffer));
				}
			}

			IfdSet ifdSet = readSubIfds(fields0, source, rootOffset, null);
			if (ifdSet.hasAnyIfd()) {
				GenericList2<TiffEntry> out = new GenericList2<TiffEntry>();
				out.addRange(SystemArray.wrap(fields0));

				// When a pointer refers back to the root, readSubIfds returns fields0 itself as
				// primary; the reference check keeps those entries from being added twice.
				if (ifdSet.getPrimary() != null && ifdSet.getPrimary() != fields0) {
					out.addRange(SystemArray.wrap(ifdSet.getPrimary()));
				}

				result = new ExifIfd();
				result.setFields0(out.toArray(new TiffEntry[0]));
				result.setFields1(ifdSet.getExif());
				result.setFields2(ifdSet.getGps());
				result.setThumbnail(thumb);

			} else if (fields0.length > 0) {
				result = new ExifIfd();
				result.setFields0(fields0);
				result.setThumbnail(thumb);
			}
		}

		return result;
	}
	/**
	 * Provides find sub ifd operation.
	 *
	 * @param fields the fields.
	 * @param source the tiff source.
	 * @param offsetToIgnore the offset to ignore.
	 * @param subIfdField the sub ifd field.
	 * @param itemValue the item value.
	 * @return the resulting value.
	 */
	private static TiffEntry[] findSubIfd(TiffEntry[] fields, TiffDataStream source, long offsetToIgnore, int subIfdField, ItemState itemValue) {
		TiffEntry[] result = null;

		// Scans from the last entry, so the last entry with this tag is the one used.
		for (int i = fields.length - 1; i >= 0; i--) {
			if ((fields[i].getRawTag() & 0xffff) == (subIfdField & 0xffff)) {
				TiffEntry entry = fields[i];
				if (((((entry.getCount()) & 0xffffffffL)) == 1) || TypeHelper.typeOf(entry) == NumberUtil.typeOfClass(LongArrayTagValue.class)) {
					long subIfdOffset = (NumberUtil.castTo(fields[i].getValue(), long[].class))[0] & 0xffffffffL;
					// A pointer past the end of the source is ignored and null is returned.
					if (subIfdOffset <= source.length()) {

						// A pointer back to the IFD being read returns the same array instead of
						// reading it again.
						if (subIfdOffset == offsetToIgnore) {
							result = fields;
						} else {
							result = readIfdBlock(source, itemValue, subIfdOffset).entries;
						}
					}
				}
				// Stops at the first matching tag even when its value could not be used.
				break;
			}
		}

		return result;
	}
	/**
	 * Provides read XMP operation.
	 *
	 * @param fields the fields.
	 * @return the resulting value.
	 */
	protected static XmpDocument readXmp(TiffEntry[] fields) {
		TiffEntry xmpEntry = null;
		// 0x2bc is 700, the TIFF tag that carries XMP data.
		int rawTag = 0x2bc;
		for (TiffEntry entry : fields) {

			// There is no break, so the last XMP entry wins.
			if (entry.getRawTag() == rawTag) {
				xmpEntry = entry;
			}
		}

		if (xmpEntry != null && xmpEntry.getValue() != null && NumberUtil.isInstanceOf(xmpEntry.getValue(), SystemArray.class)) {
			XmpDocument result = null;
			ByteBuffer2 stream = new ByteBuffer2(NumberUtil.castTo(xmpEntry.getValue(), byte[].class));
			try {
				StreamHelper sh = new StreamHelper(Encoding.getUTF8());
				// getRawValue is used as the number of bytes to read as UTF-8 text.
				String xmtMetaData = sh.readString(stream, (int) xmpEntry.getRawValue());
				XmpMetaPacket packet = new XmpMetaPacket(xmtMetaData);
				result = packet.getMetadata();
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
			return result;
		}
		return null;
	}
	/**
	 * Provides read sub ifds operation.
	 *
	 * @param fields the fields.
	 * @param source the tiff source.
	 * @param offset the offset.
	 * @param itemValue the item value.
	 * @return the resulting value.
	 */
	protected static IfdSet readSubIfds(TiffEntry[] fields, TiffDataStream source, long offset, ItemState itemValue) {
		IfdSet result = new IfdSet();
		// 34665 is the EXIF IFD pointer tag
		TiffEntry[] all = findSubIfd(fields, source, offset, 34665, itemValue);
		if (all != null) {
			if (all == fields) {
				result.setPrimary(all);
			} else {
				result.setExif(all);
			}
		}

		// 34853 is the GPS IFD pointer tag
		all = findSubIfd(fields, source, offset, 34853, itemValue);
		if (all != null) {
			if (all == fields) {
				result.setPrimary(all);
			} else {
				result.setGps(all);
			}
		}

		return result;
	}
	/**
	 * Provides read IFD block operation.
	 *
	 * @param stream the stream itself.
	 * @param itemValue the item value.
	 * @param position the position.
	 * @return the resulting value.
	 */
	protected static IfdBlock readIfdBlock(TiffDataStream stream, ItemState itemValue, long position) {
		IfdBlock resultRef;
		// An IFD is a 2-byte entry count followed by 12 bytes per entry.
		long entriesCount = stream.readUnsignedShorts(position, 1)[0] & 0xffff;
		position += 2;
		TiffEntry[] entries = new TiffEntry[(int)(entriesCount&0xffffffffL)];
		for (int i = 0; i < (entriesCount & 0xffffffffL); i++) {
			try {
				entries[i] = TiffEntry.readEntry(stream, position);
			} catch (DimensionException exception) {
				// With no item state or item index 0, a bad entry aborts the read; other items
				// keep the entries read before it.
				if (itemValue == null || itemValue.getIndex() == 0) {
					throw exception;
				}

				TiffEntry[] tmpArray = new TiffEntry[i];
				System.arraycopy(entries, 0, tmpArray, 0, i);
				entries = tmpArray;
				break;
			}

			position += 12;
		}

		resultRef = new IfdBlock();
		// nextOffset holds the entry count read above; readImages uses it to step past the entry
		// table.
		resultRef.nextOffset = entriesCount&0xffffffffL;
		resultRef.entries = entries;
		return resultRef;
	}
	/**
	 * Provide extract jpeg tables operation.
	 *
	 * @param fields the fields.
	 * @param jpegTables the jpeg tables.
	 */
	protected static void extractJpegTables(TiffEntry[] fields, byte[][] jpegTables) {
		for (TiffEntry tag : fields) {
			// Tag 347 is JPEGTables; when it is absent jpegTables[0] keeps its previous value.
			if (((tag.getRawTag()) & 0xffff) == 347) {
				jpegTables[0] = NumberUtil.castTo(tag.getValue(), byte[].class);
				break;
			}
		}
	}

	/**
	 * primary is set only when an EXIF or GPS pointer refers back to the IFD being read.
	 */
	protected static class IfdSet {
		private TiffEntry[] primary;
		private TiffEntry[] exif;
		private TiffEntry[] gps;

		public final TiffEntry[] getPrimary() {
			return this.primary;
		}

		public final void setPrimary(TiffEntry[] value) {
			this.primary = value;
		}

		public final TiffEntry[] getExif() {
			return this.exif;
		}

		public final void setExif(TiffEntry[] value) {
			this.exif = value;
		}

		public final TiffEntry[] getGps() {
			return this.gps;
		}

		public final void setGps(TiffEntry[] value) {
			this.gps = value;
		}

		public final boolean hasAnyIfd() {
			return this.getPrimary() != null || this.getExif() != null || this.getGps() != null;
		}



	}

	/**
	 * Copies share the entries array; copyTo and copy do not duplicate it.
	 */
	protected static class IfdBlock extends TypedBase {
		public TiffEntry[] entries;

		public long nextOffset;


		public IfdBlock (){
		}

		/**
		 * Provide copy operation.
		 *
		 * @param value the value to be copied.
		 */
		public void copyTo(IfdBlock value) {
			// A null target makes the copy go into a new block that is then dropped, so the call
			// has no visible effect.
			IfdBlock b2 = (value == null ? new IfdBlock() : value);
			b2.entries = this.entries;
			b2.nextOffset = this.nextOffset;
		}

		/**
		 * Provides copy operation.
		 *
		 * @return the resulting value.
		 */
		public IfdBlock copy() {
			IfdBlock b1 = new IfdBlock();
			this.copyTo(b1);
			return b1;
		}

		/**
		 * Creates a new object that is a copy of the current instance.
		 *
		 * @return A new object that is a copy of this instance.
		 */
		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean matches(IfdBlock b2) {

			return (TypeHelper.equalsOrSame(b2.entries, this.entries))
				&& (b2.nextOffset == this.nextOffset);
		}

		/**
		 * Provides object equals operation.
		 *
		 * @param target the target.
		 * @return the boolean value.
		 */
		@Override
		public boolean equals(Object target) {
			if (TypeHelper.isSameReference(null, target)) {
				return false;
			}

			if (TypeHelper.isSameReference(this, target)) {
				return true;
			}

			if (!(target instanceof IfdBlock)) {
				return false;
			}

			return matches((IfdBlock)target);
		}

		/**
		 * Provides same contents operation.
		 *
		 * @param b1 the b1 value.
		 * @param b2 the b2 value.
		 * @return the boolean value.
		 */
		public static boolean sameContents(IfdBlock b1, IfdBlock b2) {
			return b1.equals(b2);
		}

		/**
		 * Provide clone operation.
		 *
		 * @return the resulting value.
		 */
		@Override
		public Object Clone() {
			return this.copy();
		}

		/**
		 * Provide clone to operation.
		 *
		 * @param other the other.
		 */
		@Override
		public void CloneTo(Object other) {
			this.copyTo((IfdBlock) other);
		}

	}

}
