/*
 * Scans a JPEG stream segment by segment up to its first start-of-scan marker, collecting header
 * data into a JpegLoadContext and building a decoder for the frame. readJpegData drives the loop:
 * it records where each marker was found, hands frame markers to one of three frame builders, and
 * keeps APP0, APP1, APP2, 0xEE and comment segments. Each frame builder settles a color type,
 * either from the FrameContext settings or through detectColorType, and wraps a configured decoder
 * in a RenderContext2. loadImage turns the context into a JpegImage and publishes the marker
 * offsets into a static map shared by every caller, with writes guarded by lock.
 */
package com.aspose.python.barcode.internal.jpeg7;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.codec3.PixelDecoder;
import com.aspose.python.barcode.internal.codec3.ScanDecoder;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.exif2.ExifMetadata;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.imaging.ColorFormat;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging2.JpegReader;
import com.aspose.python.barcode.internal.imaging2.RenderContext2;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg2.ColorModelException;
import com.aspose.python.barcode.internal.jpeg2.SegmentException;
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
import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.python.barcode.internal.contexts.FrameContext;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.UTF8Encoding;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Converter;
import com.aspose.python.barcode.internal.pipeline.ImageFactory;
import com.aspose.python.barcode.internal.pp.StreamHelper;
import com.aspose.python.barcode.internal.tiff7.TiffParser;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.pq.XmpMetaPacket;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

/**
 This class represents a JPEG data loader.
*/
public class JpegLoader implements ImageFactory
{
	/**
	 * Static, so one map is shared by all loader instances; loadImage replaces it after each load,
	 * so it holds the offsets of whichever load finished last, and getMarkerOffsets returns that
	 * shared map.
	 */
	private static HashDictionary<Byte, GenericList2<Integer>> markerOffsets = new HashDictionary<Byte, GenericList2<Integer>>();
	/** 
	 Mapping from marker byte to list of offset values positions 
	*/
	public final HashDictionary<Byte, GenericList2<Integer>> getMarkerOffsets()
	{
		return markerOffsets;
	}

	/**
	 * The static load path never sets this field; the loaded JFIF header reaches the image through
	 * JpegLoadContext instead.
	 */
	private JfifHeader frameHeader;
	protected final JfifHeader getFrameHeader()
	{
		return frameHeader;
	}
	protected final void setFrameHeader(JfifHeader value)
	{
		frameHeader = value;
	}

	/** 
	 Reads the marker byte. Skips all bytes up to the next 0xFF, then the 0xFF fill bytes.
	 
	 @param stream The stream.
	 @return Marker byte being read, or -1 at the end of the stream or for an unknown marker
	*/
	public static byte readMarker(StreamContainer stream)
	{
		// One-element array used as an out parameter so readByte can report both the byte and
		// whether the stream ended.
		byte[] buffer = { 0 };
		// skip non-marker bytes
		if (!readByte(stream, buffer))
			return -1;
		byte b = buffer[0];
		// Example: for bytes 00 12 FF FF DA, the 00 and 12 are skipped here and the first FF ends
		// this loop.
		while ((b & 0xFF) != 0xFF)
		{
			if (!readByte(stream, buffer))
				return -1;
			b = buffer[0];
		}

		// The do-while consumes fill bytes: in the example it reads the second FF, then DA, which
		// becomes the marker and is returned as the signed byte -38.
		do
		{
			if (!readByte(stream, buffer))
				return -1;
			b = buffer[0];
		} while ((b & 0xFF) == 0xFF);
		
		// Only markers defined in JpegMarker are returned; anything else maps to -1, the same
		// value as end of stream, so callers cannot tell the two apart.
		if (EnumBase.isDefined(NumberUtil.typeOf(JpegMarker.class), b))
			return b;
		
		return -1;
	}

	/** 
	 Reads the APP1 segment.
	 
	 @param stream The stream.
	 @param metadata The Exif metadata (result).
	 @param xmpMetadata The XMP metadata (result).
	*/
	public static void readApp1Segment(final JpegInputStream stream, ExifIfd[] metadata, XmpDocument[] xmpMetadata)
	{
		// The 16-bit length counts its own two bytes, so a length of 16 means 14 payload bytes; a
		// length below 2 is rejected as truncated.
		int[] segmentLength = { 0 };
		stream.readUint16(segmentLength);
		int len = segmentLength[0] - 2;
		if (len < 0)
			throw new ImageException("Cannot parse file.", new TruncatedException("Invalid segment length."));
		ByteBuffer2 buffer = new ByteBuffer2();
		int read = 0;
		int count;
		byte[] tmp = new byte[len];
		// A read may return fewer bytes than asked, so the loop keeps reading until the whole
		// payload is buffered; an empty stream or a non-positive count aborts with a truncation
		// error instead of looping forever.
		for (int toRead = len; toRead > 0; toRead -= count)
		{
			if (!stream.hasData()) throw new ImageException("Cannot parse file.", new TruncatedException("Not enough data in stream."));
			count = stream.read(tmp, 0, toRead);
			if (count <= 0) throw new ImageException("Cannot parse file.", new TruncatedException("Not enough data in stream."));
			buffer.write(tmp, 0, count);
			read += count;
		}

		// Only one of the two out slots is written per segment, depending on whether the payload
		// begins with the Exif or the XMP signature.
		parseMetadata(buffer, metadata, xmpMetadata);
	}

	/**
	 * Consumes the first two bytes and checks for the start-of-image pair FF D8; the caller must
	 * seek to the start first, as readJpegData does.
	 */
	public static boolean isJpegHeader(StreamContainer stream)
	{
		int c1 = stream.readByte();
		int c2 = stream.readByte();
		return c1 == 0xFF && c2 == 0xD8;
	}

	/** 
	 Loads the image.
	 
	 @param stream The source stream.
	 @param settings The load settings; may be null.
	 @return Loaded image
	*/
	public static JpegImage loadImage(StreamContainer stream, ItemState settings)
	{
		// readJpegData stops at the first scan marker, so the context holds header data only;
		// pixel decoding is left to the decoder stored in the image data.
		JpegLoadContext loadContext = readJpegData(stream, settings);

		JpegImage image = JpegImage.create(loadContext.getWidth(), loadContext.getHeight(), loadContext.getColorType(), loadContext.getImageData());
		// Gives the render context a ColorManagedSettings view of the new image, so profile and
		// flag changes made through it land on the image itself.
		loadContext.getImageData().setCanvas(new ImageAdapter(image));
		synchronized (lock)
		{
			// Publishes this load's offsets to the shared static field; lock serialises concurrent
			// writers.
			markerOffsets = loadContext.getMarkerOffsets();
		}
		image.setFallbackStream(loadContext.getExifData());
		image.setWorkingStream(loadContext.getMetadataStream());
		image.setMetadata(loadContext.getXmpMetadata());
		image.setJfif(loadContext.getFrameHeader());
		image.setExifData(loadContext.getExifHeader());
		image.setComment(loadContext.getComment());
		// A non-null settings tag replaces the working stream taken from the context; it is cast
		// to NodeValue, so a tag of another type throws ClassCastException.
		if (settings != null && settings.getTag() != null)
		{
			image.setWorkingStream((NodeValue) settings.getTag());
		}
		return image;
	}

	/** 
	 Reads the jpeg data.
	 
	 @param stream The source stream.
	 @param settings The load settings; may be null.
	 @return Loaded image context
	*/
	public static JpegLoadContext readJpegData(StreamContainer stream, ItemState settings)
	{
		JpegLoadContext loadContext = new JpegLoadContext();
		HashDictionary<Byte, GenericList2<Integer>> markerOffsets = new HashDictionary<Byte, GenericList2<Integer>>();
		IccProfile iccProfile = new IccProfile();
		// Locking on the stream's underlying value keeps two loads of the same source from moving
		// its position at the same time.
		synchronized (stream.getValue())
		{
			// Rewinds so parsing always starts at the start-of-image bytes, wherever the caller
			// left the stream.
			stream.seek(0, 0);
			if (!isJpegHeader(stream))
				throw new ImageException("Cannot parse file.", new TruncatedException("Not a jpeg data."));

			JpegInputStream reader = new JpegInputStream(stream);
			DecoderState state = new DecoderState(reader);

			// Settings that are not a FrameContext give null here.
			state.setStreamBuffer(NumberUtil.as(settings, FrameContext.class));
			// The ICC profile's buffer is handed to the state here; the frame builders later test
			// the length of this stream and, when it is non-empty, expose it as the image's exif
			// data.
			state.setHuffmanTables(iccProfile.getBuffer());
			
			boolean isEnded = false;
			ImageHeader cmykHeader = null;
			JfifHeader jfifHeader = null;
			XmpDocument xmp = null;
			ExifIfd exif = null;
			byte[] comment = null;

			// The loop ends only at the first start-of-scan marker or by an exception, so no
			// segment after the first scan is ever read.
			while (!isEnded)
			{
				// The position is taken before reading the marker, so the recorded offset is where
				// the search for this marker began, which can precede fill bytes.
				int offset = reader.getPosition();
				byte marker = reader.readMarker();
				addMarkerOffset(markerOffsets, marker, offset);
				switch (marker)
				{
					case -64: // 0xC0
					case -63: // 0xC1
					{
						// SOF1 frames are read exactly like SOF0, with the same marker byte passed
						// to readSymbolHeader.
						state.setFrame(SymbolHeader.readSymbolHeader(reader, (byte) -64));
						// Frame builders run as soon as the frame marker is seen, so they only see
						// the 0xEE header, JFIF, Exif and XMP that came earlier in the stream;
						// metadata placed after the frame does not affect color detection.
						addHuffmanFrame(loadContext, settings, state, cmykHeader, jfifHeader, exif, xmp);
						break;
					}
					case -62: // 0xC2
					{
						state.setFrame(SymbolHeader.readSymbolHeader(reader, (byte) -62));
						addHuffmanFrame(loadContext, settings, state, cmykHeader, jfifHeader, exif, xmp);
						break;
					}
					case -61: // 0xC3
					{
						state.setFrame(SymbolHeader.readSymbolHeader(reader, (byte) -61));
						addLosslessFrame(loadContext, settings, state, cmykHeader, jfifHeader, exif, xmp);
						break;
					}
					// These marker bytes (0xC5 to 0xC7, 0xC9 to 0xCB, 0xCD to 0xCF) stop loading,
					// with the marker's name in the message.
					case -59:
					case -58:
					case -57:
					case -55:
					case -54:
					case -53:
					case -51:
					case -50:
					case -49:
					{
						throw new ImageException(StringHelper.format("Format {0} is not supported", new Object[] { EnumFormatter.formatName(JpegMarker.class, marker) }), new NotSupportedException());
					}
					case -39: // 0xD9, end of image before any scan
					{
						// Reaching end-of-image before any scan means the file has no image data;
						// the frame's component list is attached to the exception.
						SegmentException exc = new SegmentException("Not enough data in stream.", 1);
						exc.setSegments(state.getFrame().getSymbols());
						throw new ImageException("Cannot parse file.", exc);
					}
					case -38: // 0xDA, start of scan
					{
						// Only frames of format -9 have their scan header parsed here; for other
						// formats the reader is left just after the marker for the decoder.
						if (state.getFrame().getFormat() == -9)
						{
							state.setScanInfo(ScanHeader.readScanHeader(reader, state.getFrame()));
						}
						isEnded = true;
						break;
					}
					case -32: // 0xE0
					{
						// Only the first APP0 segment is parsed; later ones are skipped by their
						// length.
						if (jfifHeader == null)
						{
							jfifHeader = JpegReader.read(reader);
						}
						else 
						{
							skipSegment(reader);
						}
						break;
					}
					case -31: // 0xE1
					{
						try
						{
							// APP1 segments are parsed while either Exif or XMP is still missing.
							// Passing the current values in keeps what was already found when a
							// segment of the other kind arrives, but a second Exif segment seen
							// before any XMP replaces the first Exif result.
							if (exif == null || xmp == null)
							{
								ExifIfd[] exifMetadata = { exif };
								XmpDocument[] xmpMetadata = { xmp };
								readApp1Segment(reader, exifMetadata, xmpMetadata);
								exif = exifMetadata[0];
								xmp = xmpMetadata[0];
							}
							else 
							{
								skipSegment(reader);
							}
						}
						catch (RuntimeException e1)
						{
							// a malformed APP1 segment is ignored
						}
						break;
					}
					case -30: // 0xE2
					{
						// Every APP2 segment is passed to the same IccProfile object, so profile
						// data spread over several segments goes through one instance.
						iccProfile.readIccProfile(reader);

						break;
					}
					case -18: // 0xEE
					{
						// A later 0xEE segment replaces an earlier one; its flags drive
						// detectColorType.
						cmykHeader = ImageHeader.readHeader(reader);
						break;
					}
					case -17: // 0xEF
					{
						skipSegment(reader);
						break;
					}
					case -9: // 0xF7
					{
						state.setFrame(SymbolHeader.readSymbolHeader(reader, (byte) -9));
						addArithmeticFrame(loadContext, settings, state, cmykHeader, jfifHeader, exif, xmp);
						break;
					}
					case -8: // 0xF8
					{
						reader.skip(2); // skip the segment length

						int[] value = { 0 };
						reader.readUint8(value); // Read LSE type (expected X'01')
						int lseType = value[0];

						if (lseType == 0x01)
						{
							// LSE type is valid.
							LseParameters lseParams = readScanHeader(reader);
							// The parsed parameters become the state's color transform, which the
							// decoder receives through the state.
							state.setColorTransform(lseParams);
						}
						else
						{
							// Unknown LSE type...
							String errorMessage = StringHelper.concatAll(new String[] { "Unknown/unsupported LSE type ", DigitFormat.format(lseType), " encountered. Only X'01' is supported." });
							// Any LSE type other than 1 stops loading.
							throw new ImageException(errorMessage);
						}
						break;
					}
					case -2: // 0xFE, comment
					{
						// The comment length also counts its two length bytes; bytes are read one
						// at a time and decoded as UTF-8 after the loop, and a later comment
						// segment replaces an earlier one.
						int[] commentLength = { 0 };
						reader.readUint16(commentLength);
						int len = commentLength[0] - 2;
						if (len < 0)
							throw new ImageException("Cannot parse file.", new TruncatedException("Invalid segment length."));
						comment = new byte[len];
						for (int i = 0; i < len; i++)
						{
							int[] data = { 0 };
							reader.readUint8(data);
							comment[i] = (byte) data[0];
						}
						break;
					}
					case -1:
					{
						skipSegment(reader);
						break;
					}
					default:
					{
						// Unrecognised segments are skipped using their length field, so each such
						// segment must carry one.
						skipSegment(reader);
						break;
					}
				}
			}

			loadContext.setMarkerOffsets(markerOffsets);
			loadContext.setFrameHeader(jfifHeader);
			loadContext.setExifHeader(exif);
			loadContext.setXmpMetadata(xmp);
			if (comment != null)
			{
				// Decoding happens only when a comment segment was seen; otherwise the context's
				// comment stays null.
				loadContext.setComment(Encoding.getUTF8().getString(comment, 0, comment.length));
			}
		}
		return loadContext;
	}

	/**
	 * Builds the decoder for frames from the 0xC0, 0xC1 and 0xC2 markers. Width and height come
	 * from the frame's getTileHeight and getPitch values, masked to their low 16 bits.
	 */
	private static void addHuffmanFrame(JpegLoadContext loadContext, ItemState settings, DecoderState state, ImageHeader header, JfifHeader jfifHeader, ExifMetadata exifMetadata, XmpDocument metaData)
	{
		loadContext.setWidth(state.getFrame().getTileHeight() & 0xFFFF);
		loadContext.setHeight(state.getFrame().getPitch() & 0xFFFF);
		FrameContext frameContext = NumberUtil.as(settings, FrameContext.class);
		int colorType;
		// A FrameContext in the settings overrides detection: toColorFormat maps its count, e.g.
		// count 4 gives 2, which the switch below turns into RGB and stores as 1.
		if (frameContext != null)
			colorType = toColorFormat(frameContext.getCount());
		else
			colorType = detectColorType(state.getFrame(), header, jfifHeader, state.getHuffmanTables(), exifMetadata, metaData);
		byte bits = state.getFrame().getBitDepth();
		ColorModel2 model;
		switch (colorType)
		{
			// Color types 1 and 2 both select the RGB model and collapse to 1, so the context
			// never reports 2; any value outside 0 to 5 throws.
			case 0:
				model = ColorModel2.forGrayscale(bits & 0xFF);
				break;
			case 1:
			case 2:
				colorType = 1;
				model = ColorModel2.forRgb(bits & 0xFF);
				break;
			case 3:
				model = ColorModel2.forYCbCr(bits & 0xFF);
				break;
			case 4:
				model = ColorModel2.forCmyk(bits & 0xFF);
				break;
			case 5:
				model = ColorModel2.forYcck(bits & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
		JpegDecoder decoder = new JpegDecoder();
		decoder.setImageInfo(state);
		decoder.setScanPos(colorType);
		decoder.setFrame(new RawDataSettings());
		decoder.getFrame().setPalette((Buffer) null);
		decoder.getFrame().setDepth(0);
		decoder.getFrame().setFormat((Converter) null);
		// Bytes per row rounded up: 8 bits times 3 components times width 100 is 2400 bits, and
		// (2400 + 7) / 8 gives 300; 1 bit, 1 component and width 10 give 2.
		decoder.getFrame().setLineSize(((bits & 0xFF) * state.getFrame().getSymbols().length * (state.getFrame().getTileHeight() & 0xFFFF) + 7) / 8);
		decoder.getFrame().setSettings(model);
		loadContext.setImageData(new RenderContext2(decoder, frameContext));
		loadContext.setColorType(colorType);
		// Exif data and an sRGB metadata stream are set only when the ICC buffer has content; the
		// rewind lets readers start at byte 0.
		if (state.getHuffmanTables().getLength() > 0)
		{
			state.getHuffmanTables().seek(0, 0);
			loadContext.setExifData(new NodeValue(state.getHuffmanTables()));
			loadContext.setMetadataStream(IccProfiles.createSrgbProfile());
		}
	}

	/**
	 * Same color-type selection as addHuffmanFrame for 0xC3 frames, but it wraps a ScanDecoder,
	 * and an unsupported color type throws with the ColorFormat name in the message.
	 */
	private static void addLosslessFrame(JpegLoadContext loadContext, ItemState settings, DecoderState state, ImageHeader header, JfifHeader jfifHeader, ExifMetadata exifMetadata, XmpDocument metaData)
	{
		loadContext.setWidth(state.getFrame().getTileHeight() & 0xFFFF);
		loadContext.setHeight(state.getFrame().getPitch() & 0xFFFF);
		FrameContext frameContext = NumberUtil.as(settings, FrameContext.class);
		int colorType;
		if (frameContext != null)
			colorType = toColorFormat(frameContext.getCount());
		else
			colorType = detectColorType(state.getFrame(), header, jfifHeader, state.getHuffmanTables(), exifMetadata, metaData);
		byte bits = state.getFrame().getBitDepth();
		ColorModel2 model;
		switch (colorType)
		{
			case 0:
				model = ColorModel2.forGrayscale(bits & 0xFF);
				break;
			case 1:
			case 2:
				colorType = 1;
				model = ColorModel2.forRgb(bits & 0xFF);
				break;
			case 3:
				model = ColorModel2.forYCbCr(bits & 0xFF);
				break;
			case 4:
				model = ColorModel2.forCmyk(bits & 0xFF);
				break;
			case 5:
				model = ColorModel2.forYcck(bits & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException(StringHelper.concatAll(new String[] { EnumFormatter.formatName(ColorFormat.class, colorType), " color format is not supported yet." }));
		}
		ScanDecoder scanDecoder = new ScanDecoder();
		scanDecoder.setImageInfo(state);
		scanDecoder.setScanPos(colorType);
		scanDecoder.setFrame(new RawDataSettings());
		scanDecoder.getFrame().setPalette((Buffer) null);
		scanDecoder.getFrame().setDepth(0);
		scanDecoder.getFrame().setFormat((Converter) null);
		// Line size here is the plain product of bits, components and width, e.g. 8 times 3 times
		// 100 gives 2400, with no rounding step.
		scanDecoder.getFrame().setLineSize((state.getFrame().getBitDepth() & 0xFF) * state.getFrame().getSymbols().length * (state.getFrame().getTileHeight() & 0xFFFF));
		scanDecoder.getFrame().setSettings(model);
		loadContext.setImageData(new RenderContext2(scanDecoder, frameContext));
		loadContext.setColorType(colorType);
		if (state.getHuffmanTables().getLength() > 0)
		{
			state.getHuffmanTables().seek(0, 0);
			loadContext.setExifData(new NodeValue(state.getHuffmanTables()));
			loadContext.setMetadataStream(IccProfiles.createSrgbProfile());
		}
	}

	/**
	 * Same steps as addHuffmanFrame for frames from the 0xF7 marker, ending in a PixelDecoder.
	 */
	private static void addArithmeticFrame(JpegLoadContext loadContext, ItemState settings, DecoderState state, ImageHeader header, JfifHeader jfifHeader, ExifMetadata exifMetadata, XmpDocument metaData)
	{
		loadContext.setWidth(state.getFrame().getTileHeight() & 0xFFFF);
		loadContext.setHeight(state.getFrame().getPitch() & 0xFFFF);
		FrameContext frameContext = NumberUtil.as(settings, FrameContext.class);
		int colorType;
		if (frameContext != null)
			colorType = toColorFormat(frameContext.getCount());
		else
			colorType = detectColorType(state.getFrame(), header, jfifHeader, state.getHuffmanTables(), exifMetadata, metaData);
		byte bits = state.getFrame().getBitDepth();
		ColorModel2 model;
		switch (colorType)
		{
			case 0:
				model = ColorModel2.forGrayscale(bits & 0xFF);
				break;
			case 1:
			case 2:
				colorType = 1;
				model = ColorModel2.forRgb(bits & 0xFF);
				break;
			case 3:
				model = ColorModel2.forYCbCr(bits & 0xFF);
				break;
			case 4:
				model = ColorModel2.forCmyk(bits & 0xFF);
				break;
			case 5:
				model = ColorModel2.forYcck(bits & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
		PixelDecoder pixelDecoder = new PixelDecoder();
		pixelDecoder.setImageInfo(state);
		pixelDecoder.setScanPos(colorType);
		pixelDecoder.setFrame(new RawDataSettings());
		pixelDecoder.getFrame().setPalette((Buffer) null);
		pixelDecoder.getFrame().setDepth(0);
		pixelDecoder.getFrame().setFormat((Converter) null);
		// Also the plain product of bits, components and width.
		pixelDecoder.getFrame().setLineSize((state.getFrame().getBitDepth() & 0xFF) * state.getFrame().getSymbols().length * (state.getFrame().getTileHeight() & 0xFFFF));
		pixelDecoder.getFrame().setSettings(model);
		loadContext.setImageData(new RenderContext2(pixelDecoder, frameContext));
		loadContext.setColorType(colorType);
		if (state.getHuffmanTables().getLength() > 0)
		{
			state.getHuffmanTables().seek(0, 0);
			loadContext.setExifData(new NodeValue(state.getHuffmanTables()));
			loadContext.setMetadataStream(IccProfiles.createSrgbProfile());
		}
	}

	/**
	 * Expects the reader to sit just after the LSE type byte; reads five 16-bit fields in order:
	 * maximum sample value, three thresholds and the reset value.
	 */
	private static LseParameters readScanHeader(JpegInputStream reader)
	{
		LseParameters result = new LseParameters();
		int[] value = { 0 };
		// Read maximum sample value
		reader.readUint16(value);
		int image_sample_range = value[0];
		result.setMaxValue(image_sample_range);
		// Read threshold values
		reader.readUint16(value);
		int thresholdA = value[0];
		result.setThreshold1(thresholdA);
		reader.readUint16(value);
		int thresholdB = value[0];
		result.setThreshold2(thresholdB);
		reader.readUint16(value);
		int thresholdC = value[0];
		result.setThreshold3(thresholdC);
		// Read RESET value
		reader.readUint16(value);
		int resetRestart = value[0];
		result.setResetInterval(resetRestart);

		return result;
	}

	/**
	 * Maps a FrameContext component count to a color type: 0 to 0, 1 to 3, 2 to 4, 3 to 5, 4 to 2,
	 * and any other value, negatives included, to 1.
	 */
	private static int toColorFormat(int colors)
	{
		switch (colors)
		{
			case 0:
				return 0;
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 5;
			case 4:
				return 2;
			default:
				return 1;
		}
	}

	/**
	 * The signature read depends on payload size: a payload longer than the XMP namespace string
	 * plus its terminator, 29 bytes, gets 29 bytes read, otherwise 6, which is "Exif" plus two
	 * bytes. Exif is tested with startsWith, so both lengths recognise Exif payloads.
	 */
	private static void parseMetadata(ByteBuffer2 exifStream, ExifIfd[] metadata, XmpDocument[] xmpMetadata)
	{
		exifStream.seek(0, 0);

		String exifstr = "Exif";
		int headerSize = "Exif".length() + 2;

		String xmpHeader = "http://ns.adobe.com/xap/1.0/";
		int xmpHeaderLength = "http://ns.adobe.com/xap/1.0/".length() + 1; // includes \0 which must be stripped out
		byte[] signature = new byte[(int) exifStream.getLength() > xmpHeaderLength ? xmpHeaderLength : headerSize];
		exifStream.read(signature, 0, signature.length);

		String header = UTF8Encoding.getUTF8().getString(signature, 0, signature.length);

		if (StringHelper.startsWith(header, exifstr))
		{
			try
			{
				// TIFF data starts after the 6-byte header. Failures are written to Diagnostics
				// and swallowed, so a broken Exif block does not stop loading; metadata[0] then
				// keeps whatever it held before the call that failed.
				TiffDataStream data = TiffParser.readExifData(exifStream.toArray(), headerSize);
				metadata[0] = TiffParser.readMetadata(data);
				if (metadata[0] != null)
				{
					RasterImage2 exifThumbnail = NumberUtil.cast(data, RasterImage2.class);
					metadata[0].setThumbnail(exifThumbnail);
				}
			}
			catch (RuntimeException e1)
			{
				Diagnostics.writeLine(StringHelper.concatAll(new String[] { "Exception on JpegLoader.GetMetadata: ", e1.toString() }));
			}
		}
		else if (StringHelper.startsWith(header, xmpHeader))
		{
			StreamHelper reader = new StreamHelper(UTF8Encoding.getUTF8());
			// The XMP text starts after the terminator byte and the rest of the payload is read as
			// UTF-8; a RuntimeException from parsing reaches the catch in readJpegData, which
			// drops the segment.
			exifStream.seek(xmpHeaderLength, 0);
			String xmp = reader.readString(exifStream, (int) exifStream.getLength() - xmpHeaderLength);
			xmpMetadata[0] = new XmpMetaPacket(xmp).getMetadata();
		}
	}

	/**
	 * The length field includes itself, so a length of 16 skips 14 more bytes.
	 */
	private static void skipSegment(JpegInputStream reader)
	{
		int[] len = { 0 };
		reader.readUint16(len);
		int skip = len[0] - 2;
		reader.skip(skip);
	}

	/** 
	 Checks this image contains JPEG scan.
	 
	 @param stream The source stream.
	 @return true if this image contains JPEG scan.
	*/
	public static boolean containsScan(StreamContainer stream)
	{
		// Starts at the stream's current position, not the beginning; after each non-scan marker
		// it reads a two-byte length, high byte first, and seeks forward by length minus 2.
		// Example: marker E0 with length bytes 00 10 skips 14 bytes. It throws when fewer than two
		// bytes follow a marker, including when readMarker hits the end and returns -1.
		boolean containsScan = false;
		// find scan marker
		while (stream.getPosition() < stream.getLength())
		{
			int mark = readMarker(stream);
			if (mark == -38)
			{
				containsScan = true;
				break;
			}
			//skip to the next marker
			if (stream.getPosition() + 1 < stream.getLength())
			{
				int lengthMarker = (stream.readByte() << 8) | stream.readByte();
				stream.seek(lengthMarker - 2, 1);
			}
			else
				throw new BaseException("Incorrect file format");
		}

		// False only when a seek lands on or past the end of the stream before any scan marker is
		// found.
		return containsScan;
	}

	/**
	 * Guards writes of the static markerOffsets in loadImage.
	 */
	private static final Object lock = new Object();

	/** 
	 Creates an image instance.
	 
	 @param stream The source stream.
	 @param settings The load settings; may be null.
	 @return Loaded image
	*/
	@Override
	public final RasterImage createImage(StreamContainer stream, ItemState settings)
	{
		return loadImage(stream, settings);
	}

	/** 
	 Gets the marker offset list.
	 
	 @param marker The marker.
	 @param markerOffsets The marker offsets map.
	 @return The offsets of the marker, or null if the marker is not in the map.
	*/
	public static GenericList2<Integer> getMarkerOffsetList(byte marker, HashDictionary<Byte, GenericList2<Integer>> markerOffsets)
	{
		// The one-element array receives the list; it stays null when the marker has no entry.
		GenericList2[] list = { null };
		markerOffsets.tryGetValue(marker, list);
		return list[0];
	}

	private static boolean readByte(StreamContainer stream, byte[] b)
	{
		// A -1 from the stream marks its end; the slot is zeroed so callers never see a stale
		// byte.
		int read = stream.readByte();
		if (read == -1)
		{
			b[0] = 0;
			return false;
		}

		b[0] = (byte) read;
		return true;
	}

	/**
	 * Tests run in priority order: a JFIF header decides 1 or 3 components; then the 0xEE header's
	 * flags decide; then component ids; finally counts 3 and 4 give 3 and 4. Example: no JFIF,
	 * flags 2 and 4 components give 5, the YCCK model.
	 */
	public static int detectColorType(SymbolHeader frame, ImageHeader adobe, JfifHeader jfif, ByteStream blockMap, ExifMetadata exifMetadata, XmpDocument metaData)
	{
		ComponentInfo[] components = frame.getSymbols();
		int count = frame.getSymbols().length;
		// With a JFIF header and any other count, e.g. 4, detection continues with the checks
		// below.
		if (jfif != null)
		{
			if (count == 1)
				return 0;
			if (count == 3)
				return 3;
		}
		// Once the 0xEE header is present its flags must settle the type; combinations such as
		// flags 1 with 4 components throw ColorModelException.
		if (adobe != null)
		{
			if ((adobe.getFlags() & 0xFF) == 2 && count == 4)
				return 5;
			if ((adobe.getFlags() & 0xFF) == 1 && count == 3)
				return 3;
			if ((adobe.getFlags() & 0xFF) == 0)
			{
				if (count == 1)
					return 0;
				if (count == 3)
					return 2;
				if (count == 4)
					return 4;
			}
			throw new ColorModelException(frame, blockMap, adobe, jfif, exifMetadata, metaData);
		}
		if (count == 1)
			return 0;
		if (count == 3)
		{
			// Component ids 1, 2, 3 select 3, the YCbCr model; ids 'R', 'G', 'B' select 2, which
			// the frame builders turn into RGB.
			if ((components[0].getComponentId() & 0xFF) == 1 && (components[1].getComponentId() & 0xFF) == 2 && (components[2].getComponentId() & 0xFF) == 3)
				return 3;
			if ((components[0].getComponentId() & 0xFF) == 'R' && (components[1].getComponentId() & 0xFF) == 'G' && (components[2].getComponentId() & 0xFF) == 'B')
			{
				return 2;
			}

		}
		boolean hasError = false;
		for (int i = 0; i < count; i++)
		{
			if ((components[i].getDcTableId() & 0xFF) > 1 || (components[i].getAcTableId() & 0xFF) > 1)
			{
				hasError = true;
				break;
			}
		}

		if (hasError)
		{
			if (count == 3)
				return 3;
			if (count == 4)
				return 4;
		}
		else
		{
			if (count == 3)
				return 3;
			if (count == 4)
				return 4;
		}

		// Any count other than 1, 3 or 4, such as 2, reaches here and throws with all gathered
		// headers attached.
		throw new ColorModelException(frame, blockMap, adobe, jfif, exifMetadata, metaData);
	}

	/** 
	 Adds the marker offset.
	 
	 @param markerOffsets The marker offsets map.
	 @param marker The marker.
	 @param offset The offset.
	*/
	private static void addMarkerOffset(HashDictionary<Byte, GenericList2<Integer>> markerOffsets, byte marker, int offset)
	{
		// The first time a marker appears its list is created; offsets are appended in stream
		// order, so index i is the i-th occurrence.
		GenericList2[] list = { null };
		boolean exists = markerOffsets.tryGetValue(marker, list);
		if (!exists)
		{
			list[0] = new GenericList2<Integer>();
			markerOffsets.add(marker, list[0]);
		}
		list[0].add3(offset);
	}

	/** 
	 Exposes a JpegImage through ColorManagedSettings.
	*/
	private static class ImageAdapter implements ColorManagedSettings
	{
		/**
		 * Holds the live image; the setters write straight through to it, so changes are visible
		 * to anyone else holding the JpegImage.
		 */
		private JpegImage image;
		public ImageAdapter(JpegImage image)
		{
			this.image = image;
		}

		@Override
		public final NodeValue getTargetProfile()
		{
			// The target profile is backed by the image's fallback stream, which loadImage set
			// from the context's exif data.
			return image.getFallbackStream();
		}

		@Override
		public final void setTargetProfile(NodeValue value)
		{
			image.setFallbackStream(value);
		}

		@Override
		public final boolean isEnabled()
		{
			// The enabled state is backed by the image's modified2 flag.
			return image.isModified2();
		}

		@Override
		public final void setEnabled(boolean value)
		{
			image.setModified2(value);
		}

		@Override
		public final RasterImage2 getContext()
		{
			return image;
		}

		@Override
		public final void setContext(RasterImage2 value)
		{
			// Replaces the image that every other member reads and writes.
			image = NumberUtil.as(value, JpegImage.class);
		}

		@Override
		public final NodeValue getSourceProfile()
		{
			// The source profile is backed by the working stream, initially the metadata stream or
			// the settings tag.
			return image.getWorkingStream();
		}

		@Override
		public final void setSourceProfile(NodeValue value)
		{
			image.setWorkingStream(value);
		}
	}
}
