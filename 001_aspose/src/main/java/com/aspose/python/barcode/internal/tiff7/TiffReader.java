/*
 * Decodes a TIFF stream into a multi-page image. createImage first checks the byte-order marker
 * and magic number, then readImages follows the chain of image directories from the pointer at
 * byte 4. For each directory it reads the entries, builds TiffOptions, fills in missing strip byte
 * counts, and hands a copy of the options to an ImageDirectoryReader wrapped in a TiffFrame. It
 * also attaches EXIF sub-directories and XMP to each frame. JPEG tables found in one directory
 * stay in use for later directories that have no tag 347. Any runtime failure during the walk
 * surfaces as a TruncatedException.
 */
package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.exif2.ExifMetadata;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.ImageFactory;
import com.aspose.python.barcode.internal.tiff4.ImageDirectoryReader;
import com.aspose.python.barcode.internal.tiff4.TiffColorConverter;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;
import com.aspose.python.barcode.internal.tiff4.TiffImage;
import com.aspose.python.barcode.internal.tifftag.UnsignedShortArrayTagValue;
import com.aspose.python.barcode.internal.tiffio.TiffDataAssigner;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

/**
 * Top-level reader that turns a TIFF byte stream into a {@link RasterImage}.
 * It parses the TIFF file structure into {@link TiffFrame} instances by
 * walking the Image File Directory chain, filling in strip metadata,
 * applying JPEG tables, and attaching EXIF/XMP metadata when present.
 */
public class TiffReader implements ImageFactory {
	/**
	 * Decodes the TIFF data in {@code stream} and returns the resulting raster image.
	 *
	 * @param stream the stream itself.
	 * @param item the optional per-item state to honor.
	 * @return the decoded image.
	 */
	@Override
	public final RasterImage createImage(StreamContainer stream, ItemState item) {
		// Passing true makes a wrong byte-order marker or magic number throw TruncatedException
		// here, so readImages only runs on a recognized header.
		TiffDataStream source = TiffParser.readTiffDirectory(stream, true);
		TiffFrame[] pages = readImages(stream, source, item);
		return new TiffImage(pages);
	}
	/**
	 * Fills in missing strip byte counts from the strip offsets and the next IFD offset.
	 *
	 * @param info the tiff info.
	 * @param source the tiff source.
	 * @param startOffset the start offset.
	 * @param stripsCountOffset the offset holding the next IFD offset.
	 */
	private static void computeStripCounts(TiffOptions info, TiffDataStream source, long startOffset, long stripsCountOffset) {
		TiffEntry[] tags = info.getTags();
		long numTags = tags.length & 0xffffffffL;
		long[] stripLengths = info.getLongTagValues(279);
		long[] stripOffsets = info.getLongTagValues(273);
		// Strip counts are derived only when tag 273 has a nonzero first offset and tag 279 is
		// either absent or has a zero first length; otherwise the stored counts are kept
		// untouched.
		if ((stripOffsets == null || stripOffsets.length <= 0 || (stripOffsets[0] & 0xffffffffL) == 0) || (stripLengths != null && (stripLengths.length <= 0 || (stripLengths[0] & 0xffffffffL) != 0))) {
			return;
		}

		if (stripLengths == null) {
			stripLengths = new long[stripOffsets.length];
		}

		// stripsCountOffset points just past the directory entries, so this reads the
		// next-directory pointer; a zero or out-of-range pointer means the strip data runs to the
		// end of the stream.
		long nextIfdOffset = source.readUInt32(stripsCountOffset);
		if ((nextIfdOffset & 0xffffffffL) == 0 || (nextIfdOffset & 0xffffffffL) > source.length()) {
			nextIfdOffset = source.length() & 0xffffffffL;
		}

		int compression = info.getCompression();
		if (compression != 1) {
			// Compressed data is assumed to start after the directory: its 2-byte count, 12 bytes
			// per entry, the 4-byte next pointer, plus each tag's getValueLong. Example: start 8
			// with 10 tags gives 8+2+120+4 = 134; if the values add 66, that is 200, and a next
			// pointer of 1200 leaves 1000 bytes per strip.
			long headerLength = ((((startOffset & 0xffffffffL) + 2L & 0xffffffffL) + ((numTags & 0xffffffffL) * 12L & 0xffffffffL) & 0xffffffffL) + 4L) & 0xffffffffL;
			for (TiffEntry tag : tags) {
				headerLength = (headerLength & 0xffffffffL) + (tag.getValueLong() & 0xffffffffL) & 0xffffffffL;
			}

			long stripsSize = (nextIfdOffset & 0xffffffffL) - (headerLength & 0xffffffffL) & 0xffffffffL;
			// With separate planes the span is shared among samples, so 1000 bytes over 3 samples
			// gives 333 per strip.
			if (info.getPlanarConfiguration() == 2) {
				stripsSize = (stripsSize & 0xffffffffL) / (((info.getSamplesPerPixel()) & 0xffff)) & 0xffffffffL;
			}

			for (int i = 0; i < stripLengths.length; i++) {
				stripLengths[i] = stripsSize;
			}

			// Only the last strip is shortened, so it ends exactly at the next-directory pointer
			// instead of running past it.
			int lastStripIndex = stripLengths.length - 1;
			if (((((stripOffsets[lastStripIndex] & 0xffffffffL) + (stripLengths[lastStripIndex] & 0xffffffffL)) & 0xffffffffL)) > (nextIfdOffset & 0xffffffffL)) {
				stripLengths[lastStripIndex] = ((nextIfdOffset & 0xffffffffL) - (stripOffsets[lastStripIndex] & 0xffffffffL)) & 0xffffffffL;
			}
		} else {
			// Uncompressed strips are sized exactly. Example: a 300-byte scan line times 16 rows
			// per strip gives 4800 for every strip, with the result kept to 32 bits.
			long scanLineSize = estimateScanLineSize(info);
			long rowsPerStrip = (TiffColorConverter.computeRowsPerStrip(info)) & 0xffffffffL;
			for (int i = 0; i < stripLengths.length; i++) {
				stripLengths[i] = (scanLineSize & 0xffffffffL) * (rowsPerStrip & 0xffffffffL) & 0xffffffffL;
			}
		}

		info.setStripByteCounts(stripLengths);
	}
	/**
	 * Estimates the size in bytes of one scan line.
	 *
	 * @param info the tiff info.
	 * @return the scan line size.
	 */
	private static long estimateScanLineSize(TiffOptions info) {
		int[] bits = info.getBitsPerSample();
		if (bits == null || bits.length == 0) {
			throw new CodedDecodeException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
		}

		long scanLineSize;
		if (info.getPlanarConfiguration() == 1) {
			if (info.getPhotometric() == 6) {
				// When tag 530 is absent, a horizontal subsampling of 2 is assumed, so a YCbCr
				// image without the tag can still be sized.
				TiffEntry subsamplingTag = info.getTag(530);
				if (subsamplingTag == null) {
					subsamplingTag = new UnsignedShortArrayTagValue(530);
					subsamplingTag.setValue(new int[] { 2 });
				}

				if (!NumberUtil.isInstanceOf(subsamplingTag.getValue(), int[].class)) {
					throw new CodedDecodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
				}

				int[] subsampling = NumberUtil.castTo(subsamplingTag.getValue(), int[].class);
				if (subsampling.length == 0) {
					throw new CodedDecodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
				}

				int horizontalSubsampling = subsampling[0];
				if (((horizontalSubsampling) & 0xffff) == 0) {
					throw new CodedDecodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
				}

				// Rounds the width up to whole subsampling blocks. A block count above the int
				// range is replaced by 0, which collapses the estimate to 0.
				long blocksCount = ((info.getImageWidth() & 0xffffffffL) + (((horizontalSubsampling) & 0xffff) - 1)) / (((horizontalSubsampling) & 0xffff));
				if (blocksCount > 0x7FFFFFFF) {
					blocksCount = 0;
				}

				long scanLineSizeInBits1 = (((((blocksCount & 0xffffffffL) * (((horizontalSubsampling) & 0xffff)) & 0xffffffffL)) & 0xffffffffL) * (((bits[0]) & 0xffff))) & 0xffffffffL;
				long scanline1Size = (((scanLineSizeInBits1) + 7) & 0xffffffffL) / 8;

				// Adds two chroma parts, each the luma byte count divided by the subsampling.
				// Example: width 101, subsampling 2 and 8 bits gives 51 blocks, 816 bits and 102
				// bytes, plus 2*51, for 204.
				scanLineSize = (scanline1Size & 0xffffffffL) + (2L * (((((scanline1Size & 0xffffffffL) / (((horizontalSubsampling) & 0xffff)))))) & 0xffffffffL) & 0xffffffffL;
				return scanLineSize;
			}

			scanLineSize = (((info.getImageWidth() & 0xffffffffL)) * ((info.getSamplesPerPixel()) & 0xffff)) & 0xffffffffL;
		} else {
			// With separate planes a scan line holds a single sample per pixel, so only the width
			// counts.
			scanLineSize = info.getImageWidth();
		}

		// Bits are rounded up to whole bytes: width 10 with one 1-bit sample gives 10 bits and
		// (10+7)/8 = 2 bytes.
		long scanLineSizeInBits = (((((scanLineSize) & 0xffffffffL) * (((bits[0]) & 0xffff))) & 0xffffffffL));
		return ((((((scanLineSizeInBits) + 7) & 0xffffffffL)) / 8));
	}
	/**
	 * Walks the IFD chain and builds one frame per directory.
	 *
	 * @param stream the stream itself.
	 * @param info the tiff info.
	 * @param item the item value.
	 * @return the resulting value.
	 */
	private static TiffFrame[] readImages(StreamContainer stream, TiffDataStream info, ItemState item) {

		GenericList2<TiffFrame> images = new GenericList2<TiffFrame>();
		byte[] jpegTables = null;
		try {

			byte[] header = new byte[2];
			info.read(header, 0, 0L, header.length);
			int byteOrder;
			// "II" marks little-endian data, "MM" big-endian data
			if (((header[0]) & 0xff) == 73 && ((header[1]) & 0xff) == 73) {
				byteOrder = 18761;
			} else {
				if (((header[0]) & 0xff) != 77 || ((header[1]) & 0xff) != 77) {
					throw new CodedDecodeException("Tiff file header is corrupted.");
				}
				byteOrder = 19789;
			}

			// Offset 4 holds the pointer to the first directory; each pass replaces head with the
			// pointer it finds, and a zero pointer ends the do-while.
			long head = 4;
			java.util.Set<Long> visitedOffsets = new java.util.HashSet<Long>();
			do {
				head = info.readUInt32(head) & 0xffffffffL;
				if (head >= info.length()) {
					break;
				}

				if (head > 0) {
					// A directory offset seen before means the chain loops, so the walk stops
					// instead of repeating frames forever.
					if (!visitedOffsets.add(head)) {
						break;
					}

					// Lazy loading is off only while the entries are read, and the finally block
					// turns it back on even when reading throws.
					info.setLazyLoad(false);
					TiffParser.IfdBlock ifdBlock = new TiffParser.IfdBlock();
					try {
						TiffParser.readIfdBlock(info, item, head).copyTo(ifdBlock);
					} finally {
						info.setLazyLoad(true);
					}

					TiffOptions options = new TiffOptions(ifdBlock.entries);
					options.setByteOrder(byteOrder);
					TiffParser.IfdSet subIfdSet = TiffParser.readSubIfds(ifdBlock.entries, info, head, item);
					XmpDocument xmpDocument = TiffParser.readXmp(ifdBlock.entries);
					long startOffset = head;
					// readIfdBlock stores the entry count in nextOffset, so this moves head past
					// the 2-byte count and 12 bytes per entry onto the next-directory pointer.
					// That position is what computeStripCounts reads and what the next pass
					// dereferences.
					head += 12L * ifdBlock.nextOffset + 2L;
					computeStripCounts(options, info, startOffset, head);
					// An empty directory ends the walk before any frame is built for it, even
					// though later directories might follow.
					if (ifdBlock.entries.length <= 0) {
						break;
					}

					int height = (int) options.getImageLength();
					int width = (int) options.getImageWidth();
					// The holder starts with the tables from earlier directories, so
					// extractJpegTables only replaces them when this directory has tag 347.
					byte[][] jpegTablesRef = { jpegTables };
					TiffParser.extractJpegTables(ifdBlock.entries, jpegTablesRef);
					jpegTables = jpegTablesRef[0];
					TiffOptions options2 = new TiffOptions(options);
					ImageDirectoryReader decoder2 = new ImageDirectoryReader(options2, width, height, stream.getBaseStream(), item);

					TiffDataAssigner.assign(decoder2.getReader(), null, jpegTables, ifdBlock.entries);
					TiffFrame frame = TiffFrame.createFrame(options, width, height, decoder2);
					decoder2.setPredictor(frame);
					if (subIfdSet.hasAnyIfd()) {
						ExifMetadata exifMetadata = new ExifMetadata();
						exifMetadata.setFields0(subIfdSet.getPrimary());
						exifMetadata.setFields1(subIfdSet.getExif());
						exifMetadata.setFields2(subIfdSet.getGps());
						// The metadata is marked dirty when the directory was read from a stream.
						exifMetadata.setDirty(NumberUtil.isInstanceOf(info, TiffDataStream.class));
						frame.setExifData(exifMetadata);
					}

					frame.setMetadata(xmpDocument);

					images.addItem(frame);
				}
			} while (head > 0);

			TiffFrame[] result = new TiffFrame[images.size()];
			images.copyTo(result, 0);
			return result;
		} catch (RuntimeException e) {
			// Every runtime failure in the walk, including CodedDecodeException, is rethrown as a
			// TruncatedException carrying the original message.
			throw new TruncatedException(StringHelper.concatAll(new String[] { "Unable to read file. Exception: ", e.getMessage() }));
		}

	}
}
