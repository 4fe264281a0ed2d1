/*
 * Parses a JPEG stream's marker segments up to the first scan header and builds a JpegImage from
 * them. parseJpeg walks the markers in order, keeping the first JFIF header, Exif and XMP data,
 * ICC chunks, an APP14 header, the last comment and each marker's offset. At a frame marker one of
 * three frame readers picks a color format and puts a matching codec into the TiffContext.
 * loadImage turns that context into an image, and createImage, under the static lock, copies the
 * recorded offsets into the instance so getMarkerOffsets can return them.
 */
package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codec3.PixelDecoder;
import com.aspose.python.barcode.internal.codec3.ScanDecoder;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.exif2.ExifMetadata;
import com.aspose.python.barcode.internal.imaging.ColorFormat;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg2.ColorModelException;
import com.aspose.python.barcode.internal.jpeg2.SegmentException;
import com.aspose.python.barcode.internal.jpeg3.CodecWriter;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.IccProfile;
import com.aspose.python.barcode.internal.jpeg3.ImageHeader;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.jpeg3.JpegInputStream;
import com.aspose.python.barcode.internal.jpeg3.LseParameters;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.jpeg3.SymbolHeader;
import com.aspose.python.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.UTF8Encoding;
import com.aspose.python.barcode.internal.contexts.FrameContext;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Converter;
import com.aspose.python.barcode.internal.pipeline.ImageFactory;
import com.aspose.python.barcode.internal.pp.StreamHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.pq.XmpMetaPacket;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

public class JpegDecoder implements ImageFactory {
	protected final JfifHeader getFrameHeader() {
		return this.frameHeader;
	}

	protected final void setFrameHeader(JfifHeader value) {
		this.frameHeader = value;
	}

	private JfifHeader frameHeader;

	/**
	 * Offsets from the latest loadImage call, shared by every instance and written under lock;
	 * createImage copies the reference into loadedMarkerOffsets.
	 */
	private static HashDictionary<Byte, GenericList2<Integer>> markerOffsets = new HashDictionary<Byte, GenericList2<Integer>>();
	private static final Object lock = new Object();

	/**
	 * Offsets captured at the end of this instance's last createImage; stays an empty dictionary
	 * until then.
	 */
	private HashDictionary<Byte, GenericList2<Integer>> loadedMarkerOffsets = new HashDictionary<Byte, GenericList2<Integer>>();

	public final HashDictionary<Byte, GenericList2<Integer>> getMarkerOffsets() {
		synchronized (lock) {
			return loadedMarkerOffsets;
		}
	}

	/**
	 * Example: bytes 00 FF FF D8 skip 00, stop on the first FF, pass the fill FF and return D8 if
	 * JpegMarker defines it.
	 */
	public static byte readMarker(StreamContainer stream) {
		boolean eof;
		byte[] byteRead = {0};
		eof = !readByte(stream, byteRead);
		if (eof)
			return (byte) (0xFF);
		// skip everything up to the marker prefix
		while ((byteRead[0] & 0xff) != 255) {
			eof = !readByte(stream, byteRead);
			if (eof)
				return (byte) (0xFF);
		}
		// skip fill bytes
		do {
			eof = !readByte(stream, byteRead);
			if (eof)
				return (byte) (0xFF);
		} while ((byteRead[0] & 0xff) == 255);
		// 0xFF always means end of stream or an undefined code, since the fill loop never stops on
		// a 0xFF byte.
		if (EnumBase.isDefined(NumberUtil.typeOf(JpegMarker.class), byteRead[0]))
			return byteRead[0];
		return (byte) (0xFF);
	}

	/**
	 * Reads one APP1 payload into memory and hands it to readExifMetadata, which fills whichever
	 * holder matches its header; the other holder keeps the caller's value.
	 */
	public static void readAppSegment(JpegInputStream stream, ExifIfd[] exifMetadata, XmpDocument[] xmpDocument) {
		int[] length = {0};
		int read;
		byte[] buff;
		stream.readUint16(length);
		// The stored length counts its own two bytes, so 18 gives a 16-byte payload; a value below
		// 2 is rejected.
		length[0] -= 2;
		if (length[0] < 0) {
			throw new ImageException("Cannot parse file.", new TruncatedException("Invalid segment length."));
		}
		int offset = 0;
		ByteBuffer2 stm = new ByteBuffer2();
		buff = new byte[length[0]];
		// read may return fewer bytes than asked, so the loop repeats until the whole payload is
		// copied and fails once the stream has no data left.
		for (int toRead = length[0]; toRead > 0; toRead -= read) {
			if (!stream.hasData()) {
				throw new ImageException("Cannot parse file.",
						new TruncatedException("Not enough data in stream."));
			}
			read = stream.read(buff, 0, toRead);
			stm.write(buff, 0, read);
			offset += read;
		}

		readExifMetadata(stm, exifMetadata, xmpDocument);
	}

	/**
	 * Consumes two bytes from the current position, so callers must seek back before reading the
	 * stream from its start; true only for FF D8.
	 */
	public static boolean isJpegHeader(StreamContainer stream) {
		int startChar0 = stream.readByte();
		int startChar1 = stream.readByte();

		return ((startChar0 == 0xff) && (startChar1 == 0xd8));
	}

	/**
	 * Parses the headers, then attaches the results to a new JpegImage; pixel decoding is left to
	 * the codec stored in the context header.
	 */
	public static JpegImage loadImage(StreamContainer file, ItemState frame) {
		TiffContext context = parseJpeg(file, frame);
		JpegImage image = JpegImage.create(context.getPageIndex(), context.getRowCount(), context.getColumnCount(),
				context.getHeader());
		// The delegate lets the codec read and replace the image's profiles and modified flag
		// through ColorManagedSettings.
		context.getHeader().setBuffer(new ImageDelegate(image));

		// Publishes this parse's offsets to the shared field; createImage reads them back while
		// still holding the same lock.
		synchronized (lock) {
			markerOffsets = context.getTagMap();
		}

		image.setFallbackStream(context.getPrimaryIfd());
		image.setWorkingStream(context.getExifIfd());
		image.setMetadata(context.getXmpMetadata());
		image.setJfif(context.getMetadata());
		image.setExifData(context.getResult());
		image.setComment(context.getDescription());
		// A non-null frame tag replaces the working stream set above and must be a NodeValue, or
		// the cast throws.
		if ((frame != null) && (frame.getTag() != null))
			image.setWorkingStream((NodeValue) frame.getTag());

		return image;
	}

	/**
	 * Parsing stops at the first scan marker, so any segment after it is neither read nor
	 * recorded.
	 */
	public static TiffContext parseJpeg(StreamContainer file, ItemState frame) {
		TiffContext context = new TiffContext();
		HashDictionary<Byte, GenericList2<Integer>> markerList = new HashDictionary<Byte, GenericList2<Integer>>();
		IccProfile profile = new IccProfile();
		boolean isEoi = false;
		// Locks the stream's underlying value so two parses of the same source do not move its
		// position at once.
		synchronized (file.getValue()) {
			file.seek(0, 0);

			if (!isJpegHeader(file)) {
				throw new ImageException("Cannot parse file.", new TruncatedException("Not a jpeg data."));
			}

			JpegInputStream stream = new JpegInputStream(file);
			DecoderState state = new DecoderState(stream);
			state.setStreamBuffer(NumberUtil.asType(frame, FrameContext.class));
			// The profile's buffer is handed to the state before any segment is read; the frame
			// readers later test its length to decide whether to attach an ICC stream.
			state.setHuffmanTables(profile.getBuffer());

			XmpDocument xmp = null;
			ExifIfd metadata = null;
			JfifHeader jfif = null;
			ImageHeader header = null;
			byte[] cbuf = null;
			while (!isEoi) {
				// Offset is taken before the marker bytes, so it points at the marker itself;
				// repeated markers each add another entry.
				int offset = stream.getPosition();
				byte code = stream.readMarker();
				addMarker(markerList, code, offset);
				switch (code) {
					case (byte) 0xC0:
					case (byte) 0xC1:
						// Both codes are read as 0xC0 and decoded by the same reader.
						state.setFrame(SymbolHeader.readSymbolHeader(stream, (byte) 0xC0));
						// Color detection sees only the JFIF, APP14, Exif and XMP segments met
						// before this frame marker.
						readFrame(context, frame, state, header, jfif, metadata, xmp);
						break;
					case (byte) 0xC2:
						state.setFrame(SymbolHeader.readSymbolHeader(stream, (byte) 0xC2));
						readFrame(context, frame, state, header, jfif, metadata, xmp);
						break;
					case (byte) 0xC3:
						state.setFrame(SymbolHeader.readSymbolHeader(stream, (byte) 0xC3));
						readArithmeticFrame(context, frame, state, header, jfif, metadata, xmp);
						break;
					case (byte) 0xC5:
					case (byte) 0xC6:
					case (byte) 0xC7:
					case (byte) 0xC9:
					case (byte) 0xCA:
					case (byte) 0xCB:
					case (byte) 0xCD:
					case (byte) 0xCE:
					case (byte) 0xCF:
						throw new ImageException(StringHelper.format("Format {0} is not supported",
								new java.lang.Object[] { EnumFormatter.formatName(JpegMarker.class, code) }),
								new NotSupportedException());
					// Reaching end of image before any scan means there is no image data; the
					// exception carries the frame's components.
					case (byte) 0xD9: {
						SegmentException ex = new SegmentException("Not enough data in stream.", 1);
						ex.setSegments(state.getFrame().getSymbols());
						throw new ImageException("Cannot parse file.", ex);
					}
					case (byte) 0xDA:
						// Only JPEG-LS frames get their scan header read here; for other frames it
						// is left in the stream.
						if (state.getFrame().getFormat() == (byte) 0xF7)
							state.setScanInfo(ScanHeader.readScanHeader(stream, state.getFrame()));
						// Stops the loop at the scan header even though no end-of-image marker was
						// seen.
						isEoi = true;
						break;
					case (byte) 0xE0:
						// Only the first APP0 is parsed; later ones are skipped by their length.
						if (jfif == null) {
							jfif = JfifHeader.readJfif(stream);
						} else
							skipSegment(stream);
						break;
					case (byte) 0xE1:
						try {
							// APP1 segments are read until both Exif and XMP are found; once both
							// are set, further ones are skipped.
							if ((metadata == null) || (xmp == null)) {
								ExifIfd[] exifHolder = { metadata };
								XmpDocument[] xmpHolder = { xmp };
								readAppSegment(stream, exifHolder, xmpHolder);
								metadata = exifHolder[0];
								xmp = xmpHolder[0];
							} else
								skipSegment(stream);
						} catch (RuntimeException ex) {
							// a damaged APP1 segment is ignored
						}
						break;
					case (byte) 0xE2:
						// Every APP2 segment is passed on, so ICC data split across several
						// segments is read chunk by chunk.
						profile.readIccProfile(stream);
						break;
					case (byte) 0xEE:
						// A later APP14 header replaces an earlier one.
						header = ImageHeader.readHeader(stream);
						break;
					case (byte) 0xEF:
						skipSegment(stream);
						break;
					case (byte) 0xF7:
						state.setFrame(SymbolHeader.readSymbolHeader(stream, (byte) 0xF7));
						readLosslessFrame(context, frame, state, header, jfif, metadata, xmp);
						break;
					case (byte) 0xF8: {
						// Skips the two length bytes, then reads the one-byte LSE ID; only ID 1,
						// the transform parameters, is accepted.
						stream.skip(2);
						int[] tt = {0};
						stream.readUint8(tt);
						int tf = tt[0];
						if (tf != 0x01) {
							throw new ImageException(StringHelper.concatAll(
									new String[] { "Unknown/unsupported LSE type ", DigitFormat.formatInt(tf),
											" encountered. Only X'01' is supported." }));
						}
						state.setColorTransform(readTransformInfo(stream));
						break;
					}
					// Each comment segment replaces the previous bytes, so only the last comment
					// reaches the description.
					case (byte) 0xFE: {
						int[] length = {0};
						stream.readUint16(length);
						length[0] -= 2;
						if (length[0] < 0) {
							throw new ImageException("Cannot parse file.",
									new TruncatedException("Invalid segment length."));
						}
						cbuf = new byte[length[0]];
						for (int i = 0; i < cbuf.length; i++) {
							int[] tt = {0};
							stream.readUint8(tt);
							cbuf[i] = (byte) tt[0];
						}
						break;
					}
					// An end-of-stream or unknown code from the marker reader is treated as a
					// segment and skipped by its length.
					case (byte) 0xFF:
						skipSegment(stream);
						break;
					default:
						skipSegment(stream);
						break;
				}
			}
			// The metadata is stored even when a frame reader already ran, because later segments
			// may have filled more of it.
			context.setTagMap(markerList);
			context.setMetadata(jfif);
			context.setResult(metadata);
			context.setXmpMetadata(xmp);

			if (cbuf != null)
				context.setDescription(UTF8Encoding.getUTF8().getString(cbuf, 0, cbuf.length));
		}

		return context;
	}

	/**
	 * Sets the size fields, chooses a color format and model, then stores a baseline decoder
	 * wrapped in a CodecWriter as the context header.
	 */
	private static void readFrame(TiffContext context, ItemState frame, DecoderState state, ImageHeader adobeHeader,
			JfifHeader jfif, ExifMetadata exif, XmpDocument xmp) {
		context.setPageIndex(state.getFrame().getTileHeight() & 0xffff);
		context.setRowCount(state.getFrame().getPitch() & 0xffff);

		int colorFormat;

		FrameContext fr = NumberUtil.asType(frame, FrameContext.class);
		if (fr != null) {
			// A FrameContext frame dictates the color space; otherwise it is detected from the
			// headers.
			colorFormat = mapColorSpace(fr.getCount());
		} else {
			colorFormat = detectColorFormat(state.getFrame(), adobeHeader, jfif, state.getHuffmanTables(), exif, xmp);
		}

		byte depth = state.getFrame().getBitDepth();
		ColorModel2 cm;
		switch (colorFormat) {
			case 0: {
				cm = ColorModel2.forGrayscale(depth & 0xff);
				break;
			}
			case 1:
			case 2: {
				// RGB detected as 2 is folded into 1, so the codec and the column count only ever
				// see 1 for RGB.
				colorFormat = 1;
				cm = ColorModel2.forRgb(depth & 0xff);
				break;
			}
			case 3: {
				cm = ColorModel2.forYCbCr(depth & 0xff);
				break;
			}
			case 4: {
				cm = ColorModel2.forCmyk(depth & 0xff);
				break;
			}
			case 5: {
				cm = ColorModel2.forYcck(depth & 0xff);
				break;
			}
			default: {
				throw new ArgumentOutOfRangeException();
			}
		}

		// Fully qualified because this class has the same simple name.
		com.aspose.python.barcode.internal.codec3.JpegDecoder decoder = new com.aspose.python.barcode.internal.codec3.JpegDecoder();
		decoder.setImageInfo(state);
		decoder.setScanPos(colorFormat);
		decoder.setFrame(new RawDataSettings());
		decoder.getFrame().setPalette((Buffer) null);
		decoder.getFrame().setDepth(0);
		decoder.getFrame().setFormat((Converter) null);

		// Bits per line rounded up to whole bytes: depth 8, 3 components, tile height 100 give
		// (2400 + 7) / 8 = 300.
		decoder.getFrame().setLineSize(
				(((depth & 0xff) * state.getFrame().getSymbols().length * (state.getFrame().getTileHeight() & 0xffff))
						+ 7) / 8);
		decoder.getFrame().setSettings(cm);

		context.setHeader(new CodecWriter(decoder, fr));
		context.setColumnCount(colorFormat);

		// When ICC data was collected, it is rewound and kept as a profile stream, and an sRGB
		// profile is set as the other profile.
		if (state.getHuffmanTables().getLength() > 0) {
			state.getHuffmanTables().seek(0, 0);
			context.setPrimaryIfd(new NodeValue(state.getHuffmanTables()));
			context.setExifIfd(IccProfiles.createSrgbProfile());
		}
	}

	/**
	 * Same steps as readFrame, with a PixelDecoder and an error message naming the color format.
	 */
	private static void readArithmeticFrame(TiffContext context, ItemState frame, DecoderState state,
			ImageHeader adobeHeader, JfifHeader jfif, ExifMetadata exif, XmpDocument xmp) {
		context.setPageIndex(state.getFrame().getTileHeight() & 0xffff);
		context.setRowCount(state.getFrame().getPitch() & 0xffff);

		int colorFormat;

		FrameContext fr = NumberUtil.asType(frame, FrameContext.class);
		if (fr != null) {
			colorFormat = mapColorSpace(fr.getCount());
		} else {
			colorFormat = detectColorFormat(state.getFrame(), adobeHeader, jfif, state.getHuffmanTables(), exif, xmp);
		}

		byte depth = state.getFrame().getBitDepth();
		ColorModel2 cm;
		switch (colorFormat) {
			case 0: {
				cm = ColorModel2.forGrayscale(depth & 0xff);
				break;
			}
			case 1:
			case 2: {
				colorFormat = 1;
				cm = ColorModel2.forRgb(depth & 0xff);
				break;
			}
			case 3: {
				cm = ColorModel2.forYCbCr(depth & 0xff);
				break;
			}
			case 4: {
				cm = ColorModel2.forCmyk(depth & 0xff);
				break;
			}
			case 5: {
				cm = ColorModel2.forYcck(depth & 0xff);
				break;
			}
			default: {
				throw new ArgumentOutOfRangeException(StringHelper
						.concatAll(new String[] { EnumFormatter.formatName(ColorFormat.class, colorFormat),
								" color format is not supported yet." }));
			}
		}

		PixelDecoder decoder = new PixelDecoder();
		decoder.setImageInfo(state);
		decoder.setScanPos(colorFormat);
		decoder.setFrame(new RawDataSettings());
		decoder.getFrame().setPalette((Buffer) null);
		decoder.getFrame().setDepth(0);
		decoder.getFrame().setFormat((Converter) null);

		// No division by 8 here: depth 8, 3 components, tile height 100 give 2400.
		decoder.getFrame().setLineSize(
				(state.getFrame().getBitDepth() & 0xff) * state.getFrame().getSymbols().length
						* (state.getFrame().getTileHeight() & 0xffff));
		decoder.getFrame().setSettings(cm);

		context.setHeader(new CodecWriter(decoder, fr));
		context.setColumnCount(colorFormat);

		if (state.getHuffmanTables().getLength() > 0) {
			state.getHuffmanTables().seek(0, 0);
			context.setPrimaryIfd(new NodeValue(state.getHuffmanTables()));
			context.setExifIfd(IccProfiles.createSrgbProfile());
		}
	}

	/**
	 * Same steps as readFrame, but for JPEG-LS frames, with a ScanDecoder.
	 */
	private static void readLosslessFrame(TiffContext context, ItemState frame, DecoderState state,
			ImageHeader adobeHeader, JfifHeader jfif, ExifMetadata exif, XmpDocument xmp) {
		context.setPageIndex(state.getFrame().getTileHeight() & 0xffff);
		context.setRowCount(state.getFrame().getPitch() & 0xffff);

		int colorFormat;

		FrameContext fr = NumberUtil.asType(frame, FrameContext.class);
		if (fr != null) {
			colorFormat = mapColorSpace(fr.getCount());
		} else {
			colorFormat = detectColorFormat(state.getFrame(), adobeHeader, jfif, state.getHuffmanTables(), exif, xmp);
		}

		byte depth = state.getFrame().getBitDepth();
		ColorModel2 cm;
		switch (colorFormat) {
			case 0: {
				cm = ColorModel2.forGrayscale(depth & 0xff);
				break;
			}
			case 1:
			case 2: {
				colorFormat = 1;
				cm = ColorModel2.forRgb(depth & 0xff);
				break;
			}
			case 3: {
				cm = ColorModel2.forYCbCr(depth & 0xff);
				break;
			}
			case 4: {
				cm = ColorModel2.forCmyk(depth & 0xff);
				break;
			}
			case 5: {
				cm = ColorModel2.forYcck(depth & 0xff);
				break;
			}
			default: {
				throw new ArgumentOutOfRangeException();
			}
		}

		ScanDecoder decoder = new ScanDecoder();
		decoder.setImageInfo(state);
		decoder.setScanPos(colorFormat);
		decoder.setFrame(new RawDataSettings());
		decoder.getFrame().setPalette((Buffer) null);
		decoder.getFrame().setDepth(0);
		decoder.getFrame().setFormat((Converter) null);

		decoder.getFrame().setLineSize((state.getFrame().getBitDepth() & 0xff) * state.getFrame().getSymbols().length
				* (state.getFrame().getTileHeight() & 0xffff));
		decoder.getFrame().setSettings(cm);

		context.setHeader(new CodecWriter(decoder, fr));
		context.setColumnCount(colorFormat);

		if (state.getHuffmanTables().getLength() > 0) {
			state.getHuffmanTables().seek(0, 0);
			context.setPrimaryIfd(new NodeValue(state.getHuffmanTables()));
			context.setExifIfd(IccProfiles.createSrgbProfile());
		}
	}

	/**
	 * Expects the stream just past the LSE ID byte and reads five 16-bit values in this order.
	 */
	private static LseParameters readTransformInfo(JpegInputStream stream) {
		LseParameters parameters = new LseParameters();

		int[] param = {0};
		stream.readUint16(param);
		parameters.setMaxValue(param[0]);
		stream.readUint16(param);
		parameters.setThreshold1(param[0]);
		stream.readUint16(param);
		parameters.setThreshold2(param[0]);
		stream.readUint16(param);
		parameters.setThreshold3(param[0]);
		stream.readUint16(param);
		parameters.setResetInterval(param[0]);

		return parameters;
	}

	/**
	 * Maps a FrameContext count to the color format codes used by the frame readers: 0 to 0, 1 to
	 * 3, 2 to 4, 3 to 5, 4 to 2 and any other value to 1, which means RGB.
	 */
	private static int mapColorSpace(int format) {
		switch (format) {
			case 0: {
				return 0;
			}
			case 1: {
				return 3;
			}
			case 2: {
				return 4;
			}
			case 3: {
				return 5;
			}
			case 4: {
				return 2;
			}
			default: {
				return 1;
			}
		}
	}

	/**
	 * Tells Exif from XMP by the payload's leading bytes and fills the matching holder.
	 */
	private static void readExifMetadata(ByteBuffer2 buff, ExifIfd[] exif, XmpDocument[] xmp) {
		buff.seek(0, 0);

		String ExifHeader = "Exif";
		// "Exif" plus two separator bytes, so TIFF data starts at offset 6.
		int exifHeaderSize = ExifHeader.length() + 2;
		// The XMP namespace prefix plus one terminating byte.
		int xmpHeaderSize = "http://ns.adobe.com/xap/1.0/".length() + 1;

		int readSize = 0;
		// A payload no longer than the XMP prefix is checked only against the shorter Exif header.
		if ((int) buff.getLength() > xmpHeaderSize)
			readSize = xmpHeaderSize;
		else
			readSize = exifHeaderSize;

		byte[] tiffData = new byte[readSize];
		buff.read(tiffData, 0, tiffData.length);
		String header = Encoding.getUTF8().getString(tiffData, 0, tiffData.length);
		if (StringHelper.startsWith(header, ExifHeader)) {
			try {
				// Parsing starts past the 6-byte Exif header in a copy of the whole buffer.
				TiffDataStream ed = TiffParser.readExifData(buff.toArray(), exifHeaderSize);
				exif[0] = TiffParser.readMetadata(ed);
				if (exif[0] != null) {
					exif[0].setThumbnail(NumberUtil.cast(ed, RasterImage2.class));
				}
			} catch (RuntimeException ex) {
				Diagnostics.writeLine(StringHelper
						.concatAll(new String[] { "Exception on JpegLoader.GetMetadata: ", ex.toString() }));
			}
		} else if (StringHelper.startsWith(header, "http://ns.adobe.com/xap/1.0/")) {
			StreamHelper helper = new StreamHelper(Encoding.getUTF8());
			// The rest of the payload after the prefix is read as UTF-8 XMP text.
			buff.seek(xmpHeaderSize, 0);
			String metadata = helper.readString(buff, (int) buff.getLength() - xmpHeaderSize);
			xmp[0] = new XmpMetaPacket(metadata).getMetadata();
		}
	}

	/**
	 * Example: a length of 16 skips 14 bytes; a length of 2 skips nothing, and a length below 2
	 * throws.
	 */
	private static void skipSegment(JpegInputStream stream) {
		int[] length = {0};
		stream.readUint16(length);
		if (length[0] < 2) {
			throw new ImageException("Cannot parse file.", new TruncatedException("Invalid segment length."));
		}
		stream.skip(length[0] - 2);
	}

	/**
	 * Walks markers from the current position and returns true at the first scan marker, false if
	 * the end of the stream comes first.
	 */
	public static boolean containsScan(StreamContainer stream) {
		boolean result = false;

		while (stream.getPosition() < stream.getLength()) {
			byte code = readMarker(stream);
			if (code == (byte) 0xDA) {
				result = true;
				break;
			}

			if (stream.getPosition() + 1 < stream.getLength()) {
				// The length is big-endian, so bytes 00 10 give 16 and a forward seek of 14.
				int markerSize = ((stream.readByte() << 8) | stream.readByte());
				// seek relative to the current position
				stream.seek(markerSize - 2, 1);
			} else {
				// A marker with fewer than two bytes after it cannot carry a length.
				throw new BaseException("Incorrect file format");
			}
		}

		return result;
	}

	@Override
	public final RasterImage createImage(StreamContainer stream, ItemState frame) {
		synchronized (lock) {
			RasterImage image = loadImage(stream, frame);
			loadedMarkerOffsets = markerOffsets;
			return image;
		}
	}

	/**
	 * Returns the offsets recorded for the marker, or whatever tryGetValue leaves in a holder that
	 * starts as null.
	 */
	public static GenericList2<Integer> getMarkers(byte marker,
			HashDictionary<Byte, GenericList2<Integer>> markerOffsets) {
		GenericList2<Integer> markers;
		GenericList2<Integer>[] __dummyOutVar1 = new GenericList2[] { null };
		markerOffsets.tryGetValue(Byte.valueOf(marker), __dummyOutVar1);
		markers = __dummyOutVar1[0];
		return markers;
	}

	/**
	 * End of stream is signalled by -1; the buffer is then zeroed and false returned.
	 */
	private static boolean readByte(StreamContainer stream, byte[] buffer) {
		int value = stream.readByte();
		if (value == -1) {
			buffer[0] = 0;
			return false;
		}

		buffer[0] = (byte) value;
		return true;
	}

	/**
	 * Decision order: JFIF first, then the APP14 transform flag, then component IDs, then table
	 * IDs; returns 0 gray, 2 RGB, 3 YCbCr, 4 CMYK or 5 YCCK.
	 */
	private static int detectColorFormat(SymbolHeader state, ImageHeader adobeHeader, JfifHeader jfif, ByteStream htm,
			ExifMetadata exif, XmpDocument xmp) {
		ComponentInfo[] comps = state.getSymbols();
		int numComponents = state.getSymbols().length;

		// With JFIF, 1 or 3 components decide at once; other counts fall through.
		if (jfif != null) {
			if (numComponents == 1)
				return 0;
			else if (numComponents == 3)
				return 3;
		}

		// When an APP14 header is present, only its rules apply: a flag and component count that
		// fit none of them throw instead of falling through.
		if (adobeHeader != null) {
			if ((((adobeHeader.getFlags()) & 0xff) == 2) && (numComponents == 4)) {
				return 5;
			} else if ((((adobeHeader.getFlags()) & 0xff) == 1) && (numComponents == 3)) {
				return 3;
			} else if (((adobeHeader.getFlags()) & 0xff) == 0) {
				if (numComponents == 1)
					return 0;
				else if (numComponents == 3)
					return 2;
				else if (numComponents == 4)
					return 4;
			}
			throw new ColorModelException(state, htm, adobeHeader, jfif, exif, xmp);
		}

		if (numComponents == 1)
			return 0;
		else if (numComponents == 3) {
			// Component IDs 1, 2, 3 mean YCbCr; IDs 82, 71, 66 mean RGB.
			if (((((comps[0].getComponentId()) & 0xff) == 1) && (comps[1].getComponentId() & 0xff) == 2)
					&& (comps[2].getComponentId() & 0xff) == 3)
				return 3;
			else if ((((comps[0].getComponentId()) & 0xff) == 82) && (comps[1].getComponentId() & 0xff) == 71
					&& (comps[2].getComponentId() & 0xff) == 66)
				return 2;
		}

		// A DC or AC table ID above 1 counts as the arithmetic case and gives YCbCr or YCCK;
		// example: 4 components all using tables 0 and 1 give 4, CMYK.
		boolean arithmeticEncoded = false;
		for (int i = 0; i < numComponents; i++) {
			if (((((comps[i].getDcTableId()) & 0xff) > 1) || ((comps[i].getAcTableId() & 0xff) > 1))) {
				arithmeticEncoded = true;
				break;
			}
		}

		if (arithmeticEncoded) {
			if (numComponents == 3)
				return 3;
			else if (numComponents == 4)
				return 5;
		} else {
			if (numComponents == 3)
				return 2;
			else if (numComponents == 4)
				return 4;
		}
		// Reached for component counts other than 1, 3 or 4 and for 3 components whose IDs and
		// tables match no rule.
		throw new ColorModelException(state, htm, adobeHeader, jfif, exif, xmp);
	}

	/**
	 * Appends the offset to the list for this code, creating and registering the list the first
	 * time the code appears.
	 */
	private static void addMarker(HashDictionary<Byte, GenericList2<Integer>> markerList, byte code, int offset) {
		boolean found = false;
		GenericList2<Integer> list;
		GenericList2<Integer>[] __dummyOutVar0 = new GenericList2[] { null };
		found = markerList.tryGetValue(Byte.valueOf(code), __dummyOutVar0);
		list = __dummyOutVar0[0];

		if (!found) {
			list = new GenericList2<Integer>();
			markerList.add(Byte.valueOf(code), list);
		}
		list.addItem(Integer.valueOf(offset));
	}

	/**
	 * Exposes a JpegImage through ColorManagedSettings: the target profile maps to the fallback
	 * stream, the source profile to the working stream, and enabled to the modified flag.
	 */
	private static class ImageDelegate implements ColorManagedSettings {
		private JpegImage image;

		public ImageDelegate(JpegImage image) {
			this.image = image;
		}

		@Override
		public final NodeValue getTargetProfile() {
			return image.getFallbackStream();
		}

		@Override
		public final void setTargetProfile(NodeValue value) {
			image.setFallbackStream(value);
		}

		@Override
		public final boolean isEnabled() {
			return image.isModified2();
		}

		@Override
		public final void setEnabled(boolean value) {
			image.setModified2(value);
		}

		@Override
		public final RasterImage2 getContext() {
			return image;
		}

		@Override
		public final void setContext(RasterImage2 value) {
			// Only a JpegImage can be stored here; any other value goes through asType.
			image = NumberUtil.asType(value, JpegImage.class);
		}

		@Override
		public final NodeValue getSourceProfile() {
			return image.getWorkingStream();
		}

		@Override
		public final void setSourceProfile(NodeValue value) {
			image.setWorkingStream(value);
		}
	}
}
