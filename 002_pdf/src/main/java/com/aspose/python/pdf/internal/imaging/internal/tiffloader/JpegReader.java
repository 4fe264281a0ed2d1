/*
 * Walks the marker segments at the start of a JPEG stream and stops at the first start-of-scan.
 * Along the way it collects dimensions, the color space, the first APP0 frame record, APP14 data,
 * EXIF data, APP2 profile segments, a comment and any thumbnail data. readInfo drives a
 * JpegScanDecoder whose segment reader consumes every header byte. read, which parse delegates to,
 * copies the collected JpegInfo onto a CompressedStripWriter and points the decoder's output at
 * it. readMarker, skipSegment and seekStartOfImage are separate helpers that step through markers
 * on a raw stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffloader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Utf8Encoding;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageContainer;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.p722.BigEndianStream;
import com.aspose.python.pdf.internal.imaging.internal.p722.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.p727.JpegLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.p729.ImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.p729.Palette;
import com.aspose.python.pdf.internal.imaging.internal.p729.PaletteTransform;
import com.aspose.python.pdf.internal.imaging.internal.p731.ColorEntry;
import com.aspose.python.pdf.internal.imaging.internal.errors.EncodeException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifDirectory;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BitStream;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ColorProfileBinder;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DecodeBlockStorage;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BaseImageSink;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.CompressedStripWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.JpegFrameInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.JpegJfifInfo;
import com.aspose.python.pdf.internal.imaging.internal.p754.JpegMarker;
import com.aspose.python.pdf.internal.imaging.internal.jpeg3.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * The JPEG (JFIF (JPEG File Interchange Format)) file reader.
 */
public class JpegReader implements ImageLoader {
	/**
	 * Current frame header.
	 */
	private JpegFrameInfo frameHeader;

	/**
	 * Gets current frame header.
	 *
	 * @return jpeg frame info
	 */
	protected JpegFrameInfo getFrameHeader() {
		return this.frameHeader;
	}

	/**
	 * Sets current frame header.
	 *
	 * @param value jpeg frame info
	 */
	protected void setFrameHeader(JpegFrameInfo value) {
		this.frameHeader = value;
	}

	/**
	 * Reads the marker.
	 *
	 * @param reader The reader.
	 * @return The marker.
	 */
	public static byte readMarker(StreamSource reader) {
		// Returns -1 at end of stream or when the byte after the prefix is not a defined
		// JpegMarker value; since the fill loop consumes every 255, a successful read never
		// returns -1.
		byte[] value = new byte[]{0};
		if (!readByte(reader, value))
			return -1;
		byte val = value[0];
		// skip to the 0xFF marker prefix
		while (TypeChecks.toInt(Byte.valueOf(val), 6) != 255) {
			if (!readByte(reader, value))
				return -1;
			val = value[0];
		}
		// skip fill bytes
		do
		{
			if (!readByte(reader, value))
				return -1;
			val = value[0];
		} while (TypeChecks.toInt(Byte.valueOf(val), 6) == 255);
		if (EnumBase.isDefined(TypeChecks.toType(JpegMarker.class), val)) {
			return val;
		} else
			return -1;
	}

	/**
	 * Reads Exif data.
	 *
	 * @param reader The reader.
	 * @return The read EXIF data.
	 */
	public static ExifDirectory readExif(BitStream reader) {
		int[] dataStartPos = new int[]{0};
		reader.readInt(dataStartPos);
		int dataSize = dataStartPos[0];
		// The stored length counts its own two bytes, so a length of 100 leaves 98 payload bytes.
		dataSize = dataSize - 2;
		ImageStream memStream = new ImageStream();
		for (int i = dataSize; i > 0; ) {
			int readed = 0;
			byte[] tmp = new byte[dataSize];
			if (!reader.hasMore())
				throw new ImageException("Cannot parse file.", new EncodeException("Not enough data in stream."));
			// Reads repeatedly until the remaining count i reaches zero, failing with an
			// ImageException if the reader has no more data first.
			readed = reader.read(tmp, i);
			memStream.write(tmp, 0, readed);
			i -= readed;
		}
		memStream.seek(0L, 0);
		byte[] tmp = new byte[6];
		// Six bytes are consumed but only the first four are compared, which leaves memStream just
		// past the six-byte prefix for readExifHeader.
		memStream.read(tmp, 0, tmp.length);
		String exifHeader = CodePageEncoding.getDefaultEncoding().decode(tmp, 0, 4);
		ExifDirectory returnStream = null;
		if (StringHelper.equals(exifHeader, "Exif")) {
			try {
				ExifStream parcedExif = TiffLoader.readExifHeader(memStream);
				returnStream = TiffLoader.readImageData(parcedExif);
				if (returnStream != null) {
					returnStream.setBigEndian(TypeChecks.isInstance(parcedExif, BigEndianStream.class));
				}
			} catch (RuntimeException e) {
				// A runtime failure while parsing gives null instead of an exception, just as a
				// payload not starting with Exif does.
				returnStream = null;
			}

		}
		return returnStream;
	}

	public static boolean hasJpegHeader(StreamSource reader)
	{
		// Consumes the first two bytes and compares them with the fixed start signature; readInfo
		// seeks to 0 first and then starts the decoder just past them.
		int marker1 = reader.readByte();
		int marker2 = reader.readByte();
		return marker1 == 255
			&& marker2 == TypeChecks.toInt(Byte.valueOf((byte) -40), 6);
	}

	/**
	 * Reads jpg file from stream.
	 *
	 * @param stream The stream.
	 * @param settings Load settings.
	 * @return Result of reading.
	 */
	public static CompressedStripWriter read(StreamSource stream, LoadOptions settings) {
		JpegInfo header = readInfo(stream, settings);
		// readInfo must have met a supported frame before the scan, because the scan decoder it
		// stores is used here; setOutput directs decoded scan data into this image.
		CompressedStripWriter image = new CompressedStripWriter(header.getWidth(), header.getHeight(), header.getColorSpace(), header.getScanDecoder());
		image.setThumbnailData(header.getThumbnailData());
		image.setColorProfile(header.getColorProfile());
		header.getScanDecoder().setOutput(image);
		image.setFrameHeader(header.getFrameHeader());
		image.setExifData(header.getExifData());
		image.setComment(header.getComment());
		return image;
	}

	public static JpegInfo readInfo(StreamSource source, LoadOptions settings) {
		int marker;
		JpegFrameInfo frame = null;
		JpegJfifInfo jfif = null;
		ExifDirectory exif = null;
		JpegInfo info = new JpegInfo();
		ColorProfileBinder profile = new ColorProfileBinder();
		source.seek(0L, 0);
		if (!hasJpegHeader(source))
			throw new ImageException("Cannot parse file.", new EncodeException("Not a jpeg data."));
		JpegScanDecoder decoder = new JpegScanDecoder();
		// The decoder state owns the segment reader used for every header byte below, and it
		// shares the binder that APP2 segments fill through profile.
		decoder.setDecoderState(new DecodeBlockStorage(source));
		if (TypeChecks.isInstance(settings, JpegLoadOptions.class))
			decoder.getDecoderState().setLoadOptions(TypeChecks.castTo(settings, JpegLoadOptions.class));
		decoder.getDecoderState().setBinder(profile.getBinder());
		decoder.setPosition(source.getPosition());
		int colorSpace = 0;
		boolean hasExif = false, canGetFrameHeader = false, canGetImageInfo = false;
		byte[] comment = null;
		byte lastByte = 0;
		loopLabel1:
		while (!canGetImageInfo) {
			lastByte = decoder.getDecoderState().getSegmentReader().readByte();
			switch (lastByte) {
				// SOF0, SOF1, SOF2
				case -64:
				case -63:
				case -62: {
					// The marker passed on keeps -62 and folds -63 into -64.
					marker = lastByte == -62 ? -62 : -64;
					ImageInfo imageInfo = ImageInfo.read(decoder.getDecoderState().getSegmentReader(), (byte) marker);
					if (TypeChecks.isInstance(settings, JpegLoadOptions.class)) {
						// An explicit transform overrides detection: 0 gives 0, 1 gives 3, 2 gives
						// 4, 3 gives 5, 4 gives 2 and any other value gives 1.
						switch (TypeChecks.castTo(settings, JpegLoadOptions.class).getColorTransform()) {
							case 0:
								colorSpace = 0;
								break;
							case 1:
								colorSpace = 3;
								break;
							case 2:
								colorSpace = 4;
								break;
							case 3:
								colorSpace = 5;
								break;
							case 4:
								colorSpace = 2;
								break;
							default:
								colorSpace = 1;
								break;
						}
					} else {
						colorSpace = detectColorSpace(imageInfo, jfif, frame);
					}

					PixelFormat pixelFormat = null;

					// Codes map to pixel formats as 0 grayscale, 1 and 2 RGB, 3 YCbCr, 4 CMYK and
					// 5 YCCK; code 2 is rewritten to 1, so the stored code is never 2.
					switch (colorSpace) {
						case 0:
							pixelFormat = PixelFormat.createGrayscale();
							break;
						case 1:
						case 2:
							colorSpace = 1;
							pixelFormat = PixelFormat.createRgb24Bpp();
							break;
						case 3:
							pixelFormat = PixelFormat.createYCbCr();
							break;
						case 4:
							pixelFormat = PixelFormat.createCmyk();
							break;
						case 5:
							pixelFormat = PixelFormat.createYCCK();
							break;
						default:
							throw new ArgumentOutOfRangeException();
					}

					// The same code is stored on the info and used as the decoder's scan index.
					info.setColorSpace(colorSpace);
					decoder.setScanIndex(colorSpace);
					decoder.setFrameData(new PixelDataFormat());
					decoder.getFrameData().setPalette((Palette) null);
					decoder.getFrameData().setBitsPerPixel(0);
					decoder.getFrameData().setTransform((PaletteTransform) null);
					// The length is precision times component count times the ImageInfo height, so
					// 8, 3 components and 100 give 2400.
					decoder.getFrameData()
							.setDataLength(
									TypeChecks.toInt(Byte.valueOf(imageInfo.getPrecision()), 6) * imageInfo.getComponents().length
											* TypeChecks.toInt(Integer.valueOf(imageInfo.getHeight()), 8));
					decoder.getFrameData().setPixelFormat(pixelFormat);
					decoder.getDecoderState().setImageInfo(imageInfo);
					info.setWidth(TypeChecks.toInt(Integer.valueOf(imageInfo.getHeight()), 8));
					info.setHeight(TypeChecks.toInt(Integer.valueOf(imageInfo.getWidth()), 8));
					info.setScanDecoder(new BaseImageSink(decoder));
					// Data already gathered in the decoder's data stream is rewound and becomes
					// the thumbnail, and the color profile is then set to the empty profile.
					if (decoder.getDecoderState().getDataStream().getLength() > 0L) {
						decoder.getDecoderState().getDataStream().seek(0L, 0);
						info.setThumbnailData(new ColorEntry(decoder.getDecoderState().getDataStream()));
						info.setColorProfile(ColorProfiles.empty());
					}
					break;
				}
				// SOF3, SOF5-SOF7, SOF9-SOF11, SOF13-SOF15
				case -61:
				case -59:
				case -58:
				case -57:
				case -55:
				case -54:
				case -53:
				case -51:
				case -50:
				case -49:
					throw new ImageException(StringHelper.format("Format {0} is not supported",
							new Object[] { Byte.valueOf(lastByte) }), new NotSupportedException());
				// EOI before any scan
				case -39:
					throw new ImageException("Cannot parse file.", new EncodeException("Not enough data in stream."));
				// SOS: header parsing is done
				case -38:
					canGetImageInfo = true;
					continue;
				// APP0
				case -32:
					// Only the first APP0 is parsed; when it comes before the frame, a
					// three-component image gets code 3 in detectColorSpace, and later APP0
					// segments are skipped by length.
					if (!canGetFrameHeader) {
						frame = JpegFrameInfo.read(decoder.getDecoderState().getSegmentReader());
						canGetFrameHeader = true;
						continue;
					} else {
						skipSegment(decoder.getDecoderState().getSegmentReader());
						continue;
					}
				// APP1 (EXIF); only the first valid one is kept
				case -31:
					// Once a parsed EXIF directory exists, later APP1 segments are skipped; a
					// failed or non-EXIF attempt leaves hasExif false so the next APP1 is tried,
					// and the finally block refreshes the flag after every attempt.
					try {
						if (hasExif) {
							skipSegment(decoder.getDecoderState().getSegmentReader());
						} else {
							exif = readExif(decoder.getDecoderState().getSegmentReader());
						}
						continue;
					} catch (RuntimeException exc) {
						hasExif = exif != null;
					} finally {
						hasExif = exif != null;
					}
					continue;
				// APP2
				case -30:
					profile.readSegment(decoder.getDecoderState().getSegmentReader());
					continue;
				// APP14
				case -18:
					// Kept for detectColorSpace, where its units value chooses between codes; a
					// later APP14 replaces an earlier one.
					jfif = JpegJfifInfo.read(decoder.getDecoderState().getSegmentReader());
					continue;
				case -17:
					skipSegment(decoder.getDecoderState().getSegmentReader());
					continue;
				// COM
				case -2:
					int[] dataStartPos = new int[]{0};
					decoder.getDecoderState().getSegmentReader().readInt(dataStartPos);
					int dataSize = dataStartPos[0];
					dataSize -= 2;
					// A stored length below 2 is rejected, exactly 2 gives an empty comment, and a
					// later COM segment replaces an earlier one.
					if (dataSize < 0)
						throw new ImageException("Cannot parse file.", new EncodeException("Not enough data in stream."));
					comment = new byte[dataSize];
					int i = 0;
					while (true) {
						// After dataSize bytes have been read, control returns to the outer marker
						// loop.
						if (i < dataSize) {
						}
						else
							continue loopLabel1;
						int[] currentByte = new int[]{0};
						decoder.getDecoderState().getSegmentReader().readByteInto(currentByte);
						comment[i] = (byte) currentByte[0];
						i++;
					}
				case -1:
					skipSegment(decoder.getDecoderState().getSegmentReader());
					continue;
				default:
					skipSegment(decoder.getDecoderState().getSegmentReader());
					continue;
			}
		}

		info.setFrameHeader(frame);
		info.setExifData(exif);
		// The bytes are decoded as UTF-8 only when a COM segment was seen; otherwise the comment
		// stays null.
		if (comment != null)
			info.setComment(Utf8Encoding.getDefaultEncoding().decode(comment, 0, comment.length));
		return info;
	}

	/**
	 * Skips the segment.
	 *
	 * @param reader The reader.
	 */
	public static void skipSegment(BitStream reader) {
		int[] dataSize = new int[]{0};
		reader.readInt(dataSize);
		// The length includes its own two bytes, so a value of 16 skips the next 14.
		reader.skip(dataSize[0] - 2);
	}

	/**
	 * Seeks to the start of the scan data.
	 *
	 * @param stream The stream.
	 * @return {@code true} if read data; otherwise, {@code false}.
	 */
	public static boolean seekStartOfImage(StreamSource stream) {
		boolean wasRead = false;
		while (stream.getPosition() < stream.getLength()) {
			// Find next marker
			byte marketType = readMarker(stream);
			if (marketType == -38) {
				// Jpeg SOS marker detected
				wasRead = true;
				break;
			} else if (stream.getPosition() + 1 < stream.getLength()) {
				// Lengths are big-endian, so the bytes 0x00 0x10 give 16 and the relative seek
				// skips the remaining 14.
				int nextMarkerSize = (stream.readByte() << 8) | stream.readByte();
				// Seek to the end of marker
				stream.seek(nextMarkerSize - 2, 1);
			} else
				throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Incorrect file format");
		}
		// False when the stream ends without a scan marker; on true the stream sits just after
		// that marker byte.
		return wasRead;
	}

	/**
	 * Loads image from the source.
	 *
	 * @param source          The source.
	 * @param options loadOptions
	 */
	@Override
	public ImageContainer parse(StreamSource source, LoadOptions options) {
		return read(source, options);
	}

	private static boolean readByte(StreamSource reader, byte[] value) {
		int result = reader.readByte();
		// End of stream is signalled by the return value, and value[0] is zeroed so it keeps no
		// byte from an earlier read.
		if (result == -1) {
			value[0] = 0;
			return false;
		}

		value[0] = (byte) result;
		return true;
	}

	private static int detectColorSpace(ImageInfo scanInfo, JpegJfifInfo jfifInfo, JpegFrameInfo frameInfo) {
		int colorspace = 0;

		// One component gives 0; four give 4 without APP14 data, and with it units 0 gives 4 and
		// any other value gives 5; other counts throw.
		switch (scanInfo.getComponents().length) {
			case 1:
				colorspace = 0;
				break;
			case 3:
				// For three components, an APP0 frame record gives 3. Failing that, APP14 units 0
				// gives 1 and other units give 3. Failing that, component ids 82, 71, 66 give 2,
				// which the caller turns into 1. Anything else gives 3.
				if (frameInfo != null) {
					colorspace = 3;
				} else if (jfifInfo != null) {
					colorspace = TypeChecks.toInt(Byte.valueOf(jfifInfo.getUnits()), 6) == 0 ? 1 : 3;
				} else if (TypeChecks.toInt(Byte.valueOf(scanInfo.getComponents()[0].getId()), 6) == 82
						&& TypeChecks.toInt(Byte.valueOf(scanInfo.getComponents()[1].getId()), 6) == 71
						&& TypeChecks.toInt(Byte.valueOf(scanInfo.getComponents()[2].getId()), 6) == 66) {
					colorspace = 2;
				} else {
					colorspace = 3;
				}
				break;
			case 4:
				if (jfifInfo != null) {
					switch (jfifInfo.getUnits()) {
						case 0:
							colorspace = 4;
							break;
						case 2:
							colorspace = 5;
						default:
							colorspace = 5;
							break;
					}
				} else {
					colorspace = 4;
				}
				break;

			default:
				throw new ImageException("Following jpeg colorspace is not supported yet.", new NotSupportedException());
		}
		return colorspace;
	}
}
