/*
 * Reads a JPEG stream's marker segments up to the first start-of-scan and turns them into a
 * JpegImage that has a matching scan decoder and the metadata it found. load passes the loader's
 * memory scope to loadImage. loadImage calls parseImage, which walks the markers, collects JFIF,
 * EXIF, XMP, ICC, Photoshop, Adobe and comment data, and, at the frame marker, calls one of three
 * frame helpers. Each helper picks a color type (from a TransformContext in the options, or else
 * from resolveColorType), then builds the decoder and its raw-data settings. Marker positions go
 * into a per-parse map, which loadImage then publishes as the static metadata cache under a lock.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.encoder.AdobeSegment;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BufferedByteSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.DecoderAdapter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccProfileParser;
import com.aspose.python.pdf.internal.imaging.internal.encoder.PhotoshopSegment;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Utf8Encoding;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.JpegMarkers;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.ScaledImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.textio.TextReader;
import com.aspose.python.barcode.internal.pq.XmpMetaPacket;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.collections.ByteArrayMap;
import com.aspose.python.pdf.internal.imaging.internal.colors.UnsupportedColorTypeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeOptions;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorType2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.segments.SegmentException;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.jpeg.FrameHeaderParams;
import com.aspose.python.pdf.internal.jpeg.JfifHeader;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.lang.ref.WeakReference;

/**
 * An image loader whose only instance state is the memory scope handed to the decoders it builds;
 * all parsing is static and works on the stream passed in.
 */
public class JpegLoader implements ImageLoadOptionsHolder, ImageLoader
{
    /**
     * Guards only the replacement of metadataCache in loadImage; the getter reads the field
     * without taking it.
     */
    private static final Object syncLock = new Object();

    /**
     * Maps each marker byte to a buffer holding the stream position of that marker's last
     * occurrence in the most recently loaded image; loadImage replaces the whole map on every
     * load, so it is shared by every loader instance and thread.
     */
    private static ByteArrayMap<ByteBuffer2> metadataCache = new ByteArrayMap<ByteBuffer2>();

    /**
     * Returns whatever map the last completed load published; a later load may replace it at any
     * time, so a caller holding the old map keeps the old positions.
     */
    public static ByteArrayMap<ByteBuffer2> getMetadataCache()
    {
        return metadataCache;
    }

    /**
     * Scans forward from the current position to the next marker and returns its second byte, or
     * -1 when the stream ends first or the byte is not a defined JpegMarkers value;
     * containsEndOfImage is its only caller.
     */
    private static byte readMarker(OffsetStream stream)
    {
        byte[] buffer = { 0 };

        // Find at least one X'FF
        boolean found = readByteInto(stream, buffer);
        byte b = buffer[0];
        if (!found)
        {
            return -1;
        }

        // Any bytes before the X'FF prefix, such as leftover entropy-coded data, are consumed and
        // ignored here.
        while ((b & 0xff) != 0xff)
        {
            found = readByteInto(stream, buffer);
            b = buffer[0];
            if (!found)
            {
                return -1;
            }
        }

        // Discard X'FF
        byte marker;
        // Repeated X'FF bytes are fill bytes, so the loop keeps reading until it gets a byte other
        // than X'FF; that byte is the marker code.
        do
        {
            found = readByteInto(stream, buffer);
            marker = buffer[0];
            if (!found) return -1;
        } while (marker == (byte)-1);

        // An undefined code is reported as -1, the same value as end of stream, so callers cannot
        // tell the two cases apart.
        if (!EnumBase.isDefined(JpegMarkers.class, marker))
            return -1;
        else
            return marker;
    }

    /**
     * Reads an APP1 segment's length and its whole payload into a memory stream, then hands the
     * payload to parseAppSegmentData, which may fill the EXIF or XMP slot of the one-element
     * arrays; the arrays let the caller see those results.
     */
    private static void readAppSegment(BufferedByteSource stream, TiffIfd[] tiffIfd, XmpDocument[] xmpData)
    {
        int[] value = { 0 };
        stream.readUInt16(value);
        int length = value[0];

        // App segment data length is the length value minus the two bytes used to store length data.
        length = length - 0x02;
        // A stored length below 2 cannot even cover its own length field, so the file is rejected
        // rather than reading a negative count.
        if (length < 0)
        {
            throw new ImageException("Cannot parse file.", new ErrorDetail("Invalid segment length."));
        }

        ImageStream dataStream = new ImageStream();

        // Read segment data to the buffer.
        int remainingBytes = length;
        while (remainingBytes > 0)
        {
            // The buffer is sized for the whole payload and each read asks for at most
            // remainingBytes, so a read never overruns it; for example, a length field of 102
            // gives 100 bytes to collect.
            byte[] buffer = new byte[length];
            if (!stream.hasBytes())
            {
                throw new ImageException("Cannot parse file.", new ErrorDetail("Not enough data in stream."));
            }

            // Short reads are allowed; the loop keeps going until the full payload is collected,
            // and it fails with an ImageException only when the source has no bytes left.
            int readCount = stream.read(buffer, 0, remainingBytes);
            dataStream.write(buffer, 0, readCount);
            remainingBytes -= readCount;
        }

        parseAppSegmentData(dataStream, tiffIfd, xmpData);
    }

    /**
     * Consumes the first two bytes and reports whether they are the SOI marker X'FF X'D8; the
     * stream is left just after them, so callers must seek first if they need a fixed start.
     */
    static boolean isJpegStream(OffsetStream stream)
    {
        int b1 = stream.readByte();
        int b2 = stream.readByte();

        return b1 == 0xff && b2 == 0xd8;
    }

    /**
     * Parses the stream, creates the JpegImage from the parsed size, color-type code and decoder,
     * and wires the decoder back to the image through a weakly held ImageHolder.
     */
    private static JpegImage loadImage(OffsetStream stream, ImageLoadOptions options, MemoryScope loadOptions)
    {
        ImageLoadContext loadContext = parseImage(stream, options, loadOptions);
        // The third argument is the value the frame helper stored with setBitsPerPixel, which is
        // the final color-type code, not a bit count.
        JpegImage image = JpegImage.create(loadContext.getWidth(), loadContext.getHeight(), loadContext.getBitsPerPixel(),
                loadContext.getDecoder());
        loadContext.getDecoder().setDecodeOptions(new ImageHolder(image));

        // The marker-position map from this parse becomes the process-wide cache; the next load
        // replaces it.
        synchronized (syncLock)
        {
            metadataCache = loadContext.getFrames();
        }

        // In the context, the header slot holds the ColorMap built from the ICC data, the trailer
        // slot holds the default RGB profile, the color-model slot holds XMP, the palette slot
        // holds JFIF, the image slot holds EXIF, the source name holds the comment text, and the
        // data slot holds the Photoshop bytes.
        image.setSourceProfile(loadContext.getHeader());
        image.setEmbeddedProfile(loadContext.getTrailer());

        image.setXmpData(loadContext.getColorModel());

        image.setJfif(loadContext.getPalette());
        image.setExifData(loadContext.getImage());

        image.setComment(loadContext.getSourceName());

        image.setRawBytes(loadContext.getData());

        // Options are optional; user data is copied to the image tag only when both the options
        // and the data are present.
        if (options != null && options.getUserData() != null)
        {
            image.setTag(options.getUserData());
        }

        return image;
    }

    /**
     * Walks the marker segments from the start of the stream until SOS and fills an
     * ImageLoadContext. The frame marker must appear before SOS, because the SOS and EOI branches
     * read the frame header stored by the SOF branches. Metadata segments are kept according to
     * per-type rules (first, last or accumulated), and only the frame helpers create the decoder.
     */
    public static ImageLoadContext parseImage(OffsetStream stream, ImageLoadOptions options, MemoryScope loadOptions)
    {
        ImageLoadContext loadContext = new ImageLoadContext();

        ByteArrayMap<ByteBuffer2> frames = new ByteArrayMap<ByteBuffer2>();
        XmpDocument xmpData = null;
        TiffIfd exifData = null;
        JfifHeader jfifHeader = null;
        PhotoshopSegment photoshopSegment = null;
        AdobeSegment adobeSegment = null;
        IccProfileParser iccProfileParser = new IccProfileParser();
        byte[] comment = null;
        // The whole parse runs under the stream's sync root, so concurrent parses of one stream do
        // not interleave their seeks and reads; the seek to 0 makes the SOI check independent of
        // where the stream was left.
        synchronized (stream.getSyncRoot())
        {
            stream.seek(0, 0);
            if (!isJpegStream(stream))
            {
                throw new ImageException("Cannot parse file.", new ErrorDetail("Not a jpeg data."));
            }

            // Every later read goes through this buffered source, and the EncodingState wraps the
            // same source, so the decoder later continues from wherever parsing stops.
            BufferedByteSource bufferedStream = new BufferedByteSource(stream);
            EncodingState parserContext = new EncodingState(bufferedStream);
            parserContext.setTransformContext(TypeChecks.tryCast(options, TransformContext.class));
            parserContext.setColorModel(iccProfileParser.getProfile());

            boolean endOfFile = false;
            while (!endOfFile)
            {
                // The position is taken before the marker is read, so the cache records where each
                // marker begins, not where its payload begins.
                int currentPosition = bufferedStream.getStreamPosition();
                byte markCode = bufferedStream.readMarker();

                updateCacheEntry(frames, markCode, currentPosition);

                switch (markCode)
                {
                    // SOF0, SOF1
                    case -64:
                    case -63:
                    {
                        // Baseline.
                        parserContext.setHeader(FrameHeader.read(bufferedStream, (byte)-64));
                        // The helper receives the Adobe, JFIF, EXIF and XMP values as they stand
                        // at this marker, so a segment that appears after the frame header has no
                        // effect on the chosen color type.
                        addSequentialFrame(loadContext, options, parserContext, adobeSegment, jfifHeader, exifData, xmpData, loadOptions);
                        break;
                    }

                    // SOF2
                    case -62:
                    {
                        // Progressive DCT.
                        parserContext.setHeader(FrameHeader.read(bufferedStream, (byte)-62));
                        // SOF2 frames go to the same helper as SOF0 and SOF1 and are decoded by
                        // JpegScanDecoder.
                        addSequentialFrame(loadContext, options, parserContext, adobeSegment, jfifHeader, exifData, xmpData, loadOptions);
                        break;
                    }

                    // SOF3
                    case -61:
                    {
                        // Lossless precesion mode.
                        parserContext.setHeader(FrameHeader.read(bufferedStream, (byte)-61));
                        // SOF3 frames use the helper that builds a JpegDecoder.
                        addProgressiveFrame(loadContext, options, parserContext, adobeSegment, jfifHeader, exifData, xmpData, loadOptions);
                        break;
                    }

                    // SOF5 - SOF7, SOF9 - SOF11, SOF13 - SOF15
                    case -59:
                    case -58:
                    case -57:
                    case -55:
                    case -54:
                    case -53:
                    case -51:
                    case -50:
                    case -49:
                        // These SOF variants are refused outright, and the marker's enum name goes
                        // into the message so that the caller can see which variant was met.
                        throw new ImageException(StringHelper.format("Format {0} is not supported", new Object[] { EnumBase.getName(JpegMarkers.class, markCode) }), new NotSupportedException());

                    // EOI
                    case -39:
                    {
                        // Reaching EOI before any SOS means the stream has no scan data; the
                        // exception carries the frame header's components as its detail.
                        SegmentException segmentException = new SegmentException("Not enough data in stream.", 1);
                        segmentException.setComponents(parserContext.getHeader().getComponents());
                        throw new ImageException("Cannot parse file.", segmentException);
                    }

                    // SOS
                    case -38:
                    {
                        // Only a JPEG-LS frame reads its scan header here.
                        if (parserContext.getHeader().getMarker() == (byte)-9)
                        {
                            parserContext.setScan(ScanInfo.read(bufferedStream, parserContext.getHeader()));
                        }

                        // Parsing stops right after the SOS marker, or, for a JPEG-LS frame, after
                        // its scan header, which leaves the buffered source at the point where the
                        // decoder takes over.
                        endOfFile = true;
                        break;
                    }

                    // APP0
                    case -32:
                    {
                        // Only the first APP0 is parsed as JFIF; any later APP0 is skipped by its
                        // length.
                        if (jfifHeader == null)
                        {
                            jfifHeader = JfifHeader.read(bufferedStream);
                        }
                        else
                        {
                            skipSegment(bufferedStream);
                        }

                        break;
                    }

                    // APP1
                    case -31:
                    {
                        try
                        {
                            // APP1 is read while either EXIF or XMP is still missing; once both
                            // are set, later APP1 segments are skipped. A second Exif or XMP
                            // payload read before that point replaces the earlier value in its
                            // slot.
                            if (exifData == null || xmpData == null)
                            {

                                TiffIfd[] tiffIfds = {exifData};
                                XmpDocument[] xmpDatas = {xmpData};

                                readAppSegment(bufferedStream, tiffIfds, xmpDatas);

                                exifData = tiffIfds[0];
                                xmpData = xmpDatas[0];
                            }
                            else
                            {
                                skipSegment(bufferedStream);
                            }
                        }
                        catch (RuntimeException ex)
                        {
                            // Any runtime failure in an APP1 segment is logged and swallowed, so
                            // bad metadata does not stop the image from loading.
                            Preconditions.log("Error!");
                            Preconditions.log(ex);
                        }

                        break;
                    }

                    // APP2
                    case -30:
                    {
                        // Each APP2 segment is passed to the same ICC parser; the frame helpers
                        // later check the context's color model length to decide whether a profile
                        // exists.
                        iccProfileParser.read(bufferedStream);

                        break;
                    }

                    // APP13
                    case -19:
                    {
                        // Each APP13 replaces the previous one, so only the last Photoshop
                        // segment's data reaches the image.
                        photoshopSegment = PhotoshopSegment.read(bufferedStream);
                        break;
                    }

                    // Adobe (APP14)
                    case -18:
                    {
                        // Each APP14 replaces the previous one; the frame helpers see whichever
                        // Adobe segment precedes the frame marker.
                        adobeSegment = AdobeSegment.read(bufferedStream);
                        break;
                    }

                    // SOF55 (JPEG-LS)
                    case -9:
                    {
                        parserContext.setHeader(FrameHeader.read(bufferedStream, (byte)-9));
                        addLosslessFrame(loadContext, options, parserContext, adobeSegment, jfifHeader, exifData, xmpData, loadOptions);
                        break;
                    }

                    // LSE
                    case -8:
                    {
                        // Length of the preset params (LSE)
                        bufferedStream.skipBytes(0x02);

                        // LSE ID (LSE type)
                        int[] value = { 0 };
                        bufferedStream.readUByte(value);
                        int type = value[0];

                        // Only preset-parameter type X'01 is accepted; any other type aborts
                        // loading with the type number in the message.
                        if (type != 0x01)
                        {
                            throw new ImageException(StringHelper.concat(new String[] { "Unknown/unsupported LSE type ", IntFormatter.format(
                                    type), " encountered. Only X'01' is supported." }));
                        }

                        // The preset values go into the shared parser context, so an LSE segment
                        // must come before SOS to affect decoding.
                        parserContext.setFrameParams(readLseFields(bufferedStream));

                        break;
                    }

                    // COM
                    case -2:
                    {
                        int[] value = { 0 };
                        bufferedStream.readUInt16(value);
                        int length = value[0];

                        // data length is the length value minus the two bytes used to store length data.
                        length = length - 0x02;
                        // The same length rule as in the other segments: a value below 2 is
                        // rejected, and exactly 2 gives an empty comment.
                        if (length < 0)
                        {
                            throw new ImageException("Cannot parse file.", new ErrorDetail("Invalid segment length."));
                        }

                        // Each COM segment replaces the previous bytes, so only the last comment
                        // survives; a length of 7 yields 5 comment bytes, read one at a time.
                        comment = new byte[length];
                        for (int i = 0; i < length; i++)
                        {
                            int[] b = { 0 };
                            bufferedStream.readUByte(b);
                            comment[i] = (byte) b[0];
                        }
                        break;
                    }

                    // Any other marker, such as DQT, DHT or DRI, is skipped by its length field
                    // here; its position is still recorded in the frame map.
                    default:
                        skipSegment(bufferedStream);
                        break;
                }
            }
            // Metadata goes into the context only after SOS ends the loop; the frame helpers have
            // already filled the size, decoder and profile slots.
            loadContext.setFrames(frames);
            loadContext.setPalette(jfifHeader);
            loadContext.setImage(exifData);
            loadContext.setColorModel(xmpData);
            if (photoshopSegment != null)
            {
                loadContext.setData(photoshopSegment.getData());
            }

            if (comment != null)
            {
                // Comment bytes are decoded as UTF-8 when the image is loaded, not when the
                // segment is read.
                loadContext.setSourceName(Utf8Encoding.getInstance().getString(comment));
            }
        }

        return loadContext;
    }

    /**
     * Sets the size, resolves the color type, and builds a JpegScanDecoder with raw-data settings
     * for the frame types routed here (SOF0, SOF1, SOF2). It also attaches the ICC-derived
     * ColorMap when one was read.
     */
    private static void addSequentialFrame(ImageLoadContext decoder, ImageLoadOptions options,
                                           EncodingState parserContext, AdobeSegment adobeSegment,
                                           JfifHeader jfifHeader, TiffIfd exifData, XmpDocument xmpData,
                                           MemoryScope loadOptions)
    {
        // Width and height are masked to 16 bits, so a stored value like 65535 stays positive
        // instead of becoming -1.
        decoder.setWidth(parserContext.getHeader().getWidth() & 0xffff);
        decoder.setHeight(parserContext.getHeader().getHeight() & 0xffff);

        int colorType;
        TransformContext transformctx
                = TypeChecks.tryCast(options, TransformContext.class);
        // A TransformContext in the options overrides detection: its color transform is mapped
        // straight to a color-type code, and no segment data is consulted.
        if (transformctx != null)
        {
            int colorTransform = transformctx.getColorTransform();
            colorType = mapColorTransform(colorTransform);
        }
        else
        {
            colorType
                    = resolveColorType(parserContext.getHeader(), adobeSegment, jfifHeader, exifData, xmpData);
        }
        int samplePrecision = parserContext.getHeader().getPrecision();
        PixelFormat pixelFormat;
        switch (colorType)
        {
            default:
                throw new ArgumentOutOfRangeException();

            case 0:
                pixelFormat = PixelFormat.getGrayscale(samplePrecision & 0xff);
                break;

            // Code 2 is turned into 1 after choosing an RGB format, so the decoder and the image
            // both see RGB as code 1.
            case 2:
                colorType = 1;
                pixelFormat = PixelFormat.getRgb(samplePrecision & 0xff);
                break;

            case 1:
                pixelFormat = PixelFormat.getRgb(samplePrecision & 0xff);
                break;

            case 3:
                pixelFormat = PixelFormat.getYCbCr(samplePrecision & 0xff);
                break;

            case 4:
                pixelFormat = PixelFormat.getCmyk(samplePrecision & 0xff);
                break;

            case 5:
                pixelFormat = PixelFormat.getYcck(samplePrecision & 0xff);
                break;
        }

        JpegScanDecoder jpegDecoder = new JpegScanDecoder();
        jpegDecoder.initFrame(parserContext);

        jpegDecoder.setColorType(colorType);

        jpegDecoder.setRawDataSettings(new RawDataSettings());
        jpegDecoder.getRawDataSettings().setColorPalette(null);
        jpegDecoder.getRawDataSettings().setDitheringMethod(0);
        jpegDecoder.getRawDataSettings().setIndexedColorConverter(null);
        // The line size is rounded up to whole bytes; for example, 8-bit precision, 3 components
        // and width 100 give (2400 + 7) / 8 = 300, and 12-bit, 1 component, width 3 gives (36 + 7)
        // / 8 = 5.
        jpegDecoder.getRawDataSettings().setLineSize(
                ((samplePrecision & 0xff) * parserContext.getHeader().getComponents().length *
                        (parserContext.getHeader().getWidth() & 0xffff) + 7) / 8);

        jpegDecoder.getRawDataSettings().setPixelDataFormat(pixelFormat);

        // The decoder is wrapped in a DecoderAdapter together with the transform context (possibly
        // null), and the same memory scope is set on the adapter.
        decoder.setDecoder(new DecoderAdapter(jpegDecoder, transformctx));
        decoder.getDecoder().setMemoryScope(loadOptions);
        decoder.setBitsPerPixel(colorType);

        // When ICC bytes were read, the profile stream is rewound before the ColorMap reads it;
        // the default RGB profile goes into the trailer slot, which loadImage assigns as the
        // embedded profile.
        if (parserContext.getColorModel().getLength() > 0)
        {
            parserContext.getColorModel().seek(0, 0);
            decoder.setHeader(new ColorMap(parserContext.getColorModel()));
            decoder.setTrailer(ColorProfiles.getDefaultRgb());
        }
    }

    /**
     * Same steps as addSequentialFrame, except that it builds a JpegDecoder given the memory scope
     * and parser state directly, its default branch names the unsupported color type, and its line
     * size is not divided by 8.
     */
    private static void addProgressiveFrame(ImageLoadContext decoder, ImageLoadOptions options,
                                            EncodingState parserContext, AdobeSegment adobeSegment,
                                            JfifHeader jfifHeader, TiffIfd exifData, XmpDocument xmpData,
                                            MemoryScope loadOptions)
    {
        decoder.setWidth(parserContext.getHeader().getWidth() & 0xffff);
        decoder.setHeight(parserContext.getHeader().getHeight() & 0xffff);

        int colorType;
        TransformContext transformctx
                = TypeChecks.tryCast(options, TransformContext.class);
        if (transformctx != null)
        {
            int colorTransform = transformctx.getColorTransform();
            colorType = mapColorTransform(colorTransform);
        }
        else
        {
            colorType
                    = resolveColorType(parserContext.getHeader(), adobeSegment, jfifHeader, exifData, xmpData);
        }
        int samplePrecision = parserContext.getHeader().getPrecision();
        PixelFormat pixelFormat;
        switch (colorType)
        {
            default:
                throw new ArgumentOutOfRangeException(
                        StringHelper.concat(new String[] { EnumBase.getName(ColorType2.class, colorType), " color format is not supported yet." }));

            case 0:
                pixelFormat = PixelFormat.getGrayscale(samplePrecision & 0xff);
                break;

            case 2:
                colorType = 1;
                pixelFormat = PixelFormat.getRgb(samplePrecision & 0xff);
                break;

            case 1:
                pixelFormat = PixelFormat.getRgb(samplePrecision & 0xff);
                break;

            case 3:
                pixelFormat = PixelFormat.getYCbCr(samplePrecision & 0xff);
                break;

            case 4:
                pixelFormat = PixelFormat.getCmyk(samplePrecision & 0xff);
                break;

            case 5:
                pixelFormat = PixelFormat.getYcck(samplePrecision & 0xff);
                break;
        }

        JpegDecoder jpegDecoder = new JpegDecoder();
        jpegDecoder.setMemoryScope(loadOptions);
        jpegDecoder.setDecoderState(parserContext);

        jpegDecoder.setColorType(colorType);

        jpegDecoder.setRawDataSettings(new RawDataSettings());
        jpegDecoder.getRawDataSettings().setColorPalette(null);
        jpegDecoder.getRawDataSettings().setDitheringMethod(0);
        jpegDecoder.getRawDataSettings().setIndexedColorConverter(null);
        // Here the line size is the product itself with no division; 8-bit, 3 components and width
        // 100 give 2400.
        jpegDecoder.getRawDataSettings().setLineSize(
                (samplePrecision & 0xff) * parserContext.getHeader().getComponents().length *
                        (parserContext.getHeader().getWidth() & 0xffff));
        jpegDecoder.getRawDataSettings().setPixelDataFormat(pixelFormat);

        decoder.setDecoder(new DecoderAdapter(jpegDecoder, transformctx));
        decoder.getDecoder().setMemoryScope(loadOptions);
        decoder.setBitsPerPixel(colorType);

        if (parserContext.getColorModel().getLength() > 0)
        {
            parserContext.getColorModel().seek(0, 0);
            decoder.setHeader(new ColorMap(parserContext.getColorModel()));
            decoder.setTrailer(ColorProfiles.getDefaultRgb());
        }
    }

    /**
     * Used for SOF55 (JPEG-LS) frames; it follows the addProgressiveFrame steps but builds a
     * ScaledImageEncoder as the decoder.
     */
    private static void addLosslessFrame(ImageLoadContext decoder, ImageLoadOptions options,
                                         EncodingState parserContext, AdobeSegment adobeSegment,
                                         JfifHeader jfifHeader, TiffIfd exifData, XmpDocument xmpData,
                                         MemoryScope loadOptions)
    {
        decoder.setWidth(parserContext.getHeader().getWidth() & 0xffff);
        decoder.setHeight(parserContext.getHeader().getHeight() & 0xffff);

        int colorType;
        TransformContext transformctx
                = TypeChecks.tryCast(options, TransformContext.class);
        if (transformctx != null)
        {
            int colorTransform = transformctx.getColorTransform();
            colorType = mapColorTransform(colorTransform);
        }
        else
        {
            colorType
                    = resolveColorType(parserContext.getHeader(), adobeSegment, jfifHeader, exifData, xmpData);
        }
        int samplePrecision = parserContext.getHeader().getPrecision();
        PixelFormat pixelFormat;
        switch (colorType)
        {
            default:
                throw new ArgumentOutOfRangeException();

            case 0:
                pixelFormat = PixelFormat.getGrayscale(samplePrecision & 0xff);
                break;

            case 2:
                colorType = 1;
                pixelFormat = PixelFormat.getRgb(samplePrecision & 0xff);
                break;

            case 1:
                pixelFormat = PixelFormat.getRgb(samplePrecision & 0xff);
                break;

            case 3:
                pixelFormat = PixelFormat.getYCbCr(samplePrecision & 0xff);
                break;

            case 4:
                pixelFormat = PixelFormat.getCmyk(samplePrecision & 0xff);
                break;

            case 5:
                pixelFormat = PixelFormat.getYcck(samplePrecision & 0xff);
                break;
        }

        // Preset thresholds from an earlier LSE segment reach this decoder through the parser
        // context that it receives here.
        ScaledImageEncoder jpegDecoder = new ScaledImageEncoder();
        jpegDecoder.setMemoryScope(loadOptions);
        jpegDecoder.setDecoderState(parserContext);

        jpegDecoder.setColorType(colorType);

        jpegDecoder.setRawDataSettings(new RawDataSettings());
        jpegDecoder.getRawDataSettings().setColorPalette(null);
        jpegDecoder.getRawDataSettings().setDitheringMethod(0);
        jpegDecoder.getRawDataSettings().setIndexedColorConverter(null);
        jpegDecoder.getRawDataSettings().setLineSize(
                (samplePrecision & 0xff) * parserContext.getHeader().getComponents().length *
                        (parserContext.getHeader().getWidth() & 0xffff));
        jpegDecoder.getRawDataSettings().setPixelDataFormat(pixelFormat);

        decoder.setDecoder(new DecoderAdapter(jpegDecoder, transformctx));
        decoder.getDecoder().setMemoryScope(loadOptions);
        decoder.setBitsPerPixel(colorType);

        if (parserContext.getColorModel().getLength() > 0)
        {
            parserContext.getColorModel().seek(0, 0);
            decoder.setHeader(new ColorMap(parserContext.getColorModel()));
            decoder.setTrailer(ColorProfiles.getDefaultRgb());
        }
    }

    /**
     * Reads five unsigned 16-bit values in a fixed order (maximum value, three thresholds, then
     * one more value stored as mode) and expects the stream to sit just after the LSE type byte.
     */
    private static FrameHeaderParams readLseFields(BufferedByteSource stream)
    {
        FrameHeaderParams frameParams = new FrameHeaderParams();
        int[] param = { 0 };
        stream.readUInt16(param);
        frameParams.setMaxValue(param[0]);

        stream.readUInt16(param);
        frameParams.setThreshold1(param[0]);

        stream.readUInt16(param);
        frameParams.setThreshold2(param[0]);

        stream.readUInt16(param);
        frameParams.setThreshold3(param[0]);

        stream.readUInt16(param);
        frameParams.setMode(param[0]);

        return frameParams;
    }

    /**
     * Turns a transform code from the options into the color-type codes used by the frame helpers:
     * 0 to 0, 1 to 3, 2 to 4, 3 to 5 and 4 to 2; any other value gives 1. Transform 4 therefore
     * yields 2, which the helpers then turn into RGB code 1.
     */
    private static int mapColorTransform(int colorTransform)
    {
        switch (colorTransform)
        {
            case 0:

                return 0;

            case 2:

                return 4;

            case 4:

                return 2;

            case 1:

                return 3;

            case 3:

                return 5;

            default:

                return 1;
        }
    }

    /**
     * Looks at the start of an APP1 payload to tell Exif from XMP and stores the parsed result in
     * the matching one-element array; a payload that matches neither prefix is ignored.
     */
    private static void parseAppSegmentData(ImageStream ms, TiffIfd[] tiffIfd, XmpDocument[] xmpData)
    {
        ms.seek(0, 0);
        int bufferSize;

        // The default header size is 6 bytes, "Exif" plus two bytes. A payload longer than the XMP
        // prefix plus its terminator (28 + 1 = 29 bytes) reads 29 bytes instead, so both prefixes
        // can be tested on one string.
        bufferSize = "Exif".length() + 0x02;

        int xmpHeaderLength = "http://ns.adobe.com/xap/1.0/".length() + 1;
        if (((int)ms.getLength()) > xmpHeaderLength)
        {
            bufferSize = xmpHeaderLength;
        }

        byte[] header = new byte[bufferSize];
        ms.read(header, 0, header.length);
        // The header is decoded with the code page encoding only to compare prefixes.
        String headerStr = CodePageEncoding.getInstance().getString(header, 0, header.length);

        if (StringHelper.startsWith(headerStr, "Exif"))
        {
            try
            {
                // The EXIF reader starts 6 bytes into the payload, past the Exif identifier and
                // its two following bytes, where the TIFF data begins.
                BinaryReader reader = ExifParser.createReader(ms.toArray(), "Exif".length() + 0x02);

                tiffIfd[0] = ExifParser.parseIfd(reader);
                if (tiffIfd[0] != null)
                {
                    // The reader is kept on the IFD, cast to the big-endian type, so its entries
                    // can be read later from the same buffer.
                    tiffIfd[0].setReader(TypeChecks.castTo(reader, BigEndianBinaryReader.class));

                }

            }
            catch (RuntimeException ex)
            {
                // EXIF parse failures are logged and swallowed, which leaves the EXIF slot as it
                // was before this segment.
                Preconditions.log(StringHelper.concat(new String[] { "Exception on JpegLoader.GetMetadata: ", ex.toString() }));
            }

        }
        else if (StringHelper.startsWith(headerStr, "http://ns.adobe.com/xap/1.0/"))
        {
            TextReader reader = new TextReader(CodePageEncoding.getInstance());
            // XMP text starts right after the 29-byte prefix, and everything after it is read as
            // one string and parsed into an XMP document.
            ms.seek(xmpHeaderLength, 0);
            String xmlStr = reader.readChars(ms, ((int)ms.getLength()) - xmpHeaderLength);

            xmpData[0] = (new XmpMetaPacket(xmlStr).getMetadata());}

    }

    /**
     * Reads the 16-bit length, which counts its own two bytes, and skips the rest; a length of 2
     * skips nothing, and any value below 2 is rejected.
     */
    private static void skipSegment(BufferedByteSource stream)
    {
        int[] length = { 0 };
        // Every JPEG segments stores the length of data
        stream.readUInt16(length);
        if (length[0] < 0x02)
        {
            throw new ImageException("Cannot parse file.", new ErrorDetail("Invalid segment length."));
        }
        stream.skipBytes(length[0] - 0x02);
    }

    /**
     * Steps from marker to marker without decoding segments and returns true once an SOS marker is
     * reached. It returns false at end of stream or when a length field is impossible, and it
     * leaves the stream positioned after the last marker or segment it read.
     */
    static boolean containsEndOfImage(OffsetStream stream)
    {
        boolean hasEoi = false;

        while (stream.getPosition() < stream.getLength())
        {
            // SOS
            if (readMarker(stream) == -38)
            {
                hasEoi = true;
                break;
            }
            else
            {
                if (stream.getPosition() >= stream.getLength())
                {
                    break;
                }
                else
                {
                    // The length is read big-endian from two raw bytes, and its own two bytes are
                    // removed; bytes X'00 X'10 give 14 bytes to seek past.
                    int length = (stream.readByte() << 8 | stream.readByte()) - 2;
                    if (length < 0)
                    {
                        break;
                    }

                    long offset = length;
                    stream.seek(offset, 1);
                }
            }
        }

        return hasEoi;
    }

    /**
     * Records where a marker was last seen: the entry is created on first sight, and a later
     * occurrence replaces the stored position. For example, DQT at 20 and again at 90 leaves the
     * entry holding only 90.
     */
    private static void updateCacheEntry(ByteArrayMap<ByteBuffer2> frames, byte markCode, int currentPosition)
    {
        ByteBuffer2[] frameHeaderData = new ByteBuffer2[]{null};

        if ((!frames.tryGet(markCode, frameHeaderData)))
        {
            frameHeaderData[0] = new ByteBuffer2();
            frames.put(markCode, frameHeaderData[0]);
        }

        // The entry keeps one position: the one of the marker's last occurrence.
        if (frameHeaderData[0].getLength() != 0)
        {
            frameHeaderData[0].remove(frameHeaderData[0].get(0));
        }
        frameHeaderData[0].add(currentPosition);
    }

    /**
     * Loads using this loader's memory scope, or the root scope when none was set.
     */
    @Override
    public final Image2 load(OffsetStream stream, ImageLoadOptions options)
    {
        return loadImage(stream, options, getMemoryScope());
    }
    /**
     * Stays null until setMemoryScope is called; getMemoryScope substitutes MemoryScope.root for
     * null.
     */
    private MemoryScope _loadOptions;

    @Override
    public final MemoryScope getMemoryScope()
    {
        return _loadOptions != null ? _loadOptions : MemoryScope.root;
    }

    @Override
    public final void setMemoryScope(MemoryScope value)
    {
        _loadOptions = value;
    }

    /**
     * Returns the position buffer for a marker, or null when that marker was not recorded, because
     * the lookup slot starts as null.
     */
    public static ByteBuffer2 lookupCacheEntry(byte marker, ByteArrayMap<ByteBuffer2> frames)
    {
        ByteBuffer2[] frameHeaderData = new ByteBuffer2[]{null};
        frames.tryGet(marker, frameHeaderData);
        return frameHeaderData[0];
    }

    /**
     * Adapts the int-returning readByte to a found flag plus a byte; at end of stream it stores 0
     * and returns false.
     */
    private static boolean readByteInto(OffsetStream stream, byte[] b)
    {
        int i = stream.readByte();
        if (i == -1)
        {
            b[0] = 0;
            return false;
        }
        b[0] = (byte)i;
        return true;
    }

    /**
     * Chooses a color-type code from the frame components and the metadata. Checks run in priority
     * order: JFIF first, then the Adobe transform, then component IDs, and last chroma
     * subsampling. It throws when nothing matches.
     */
    private static int resolveColorType(FrameHeader frameHeader, AdobeSegment adobeSegment,
                                        JfifHeader jfifHeader, TiffIfd exifData, XmpDocument xmpData)
    {
        ComponentInfo[] componentInfos = frameHeader.getComponents();
        int componentCount = componentInfos.length;

        // With JFIF present, 1 component means grayscale and 3 means YCbCr; any other count falls
        // through to the later checks.
        if (jfifHeader != null)
        {
            if (componentCount == 1)
            {
                return 0;
            }
            if (componentCount == 3)
            {
                return 3;
            }
        }

        // Once an Adobe segment exists, its transform must match the component count: transform 2
        // with 4 components gives YCCK, transform 1 with 3 gives YCbCr, and transform 0 gives
        // gray, RGB or CMYK for 1, 3 or 4. Any other combination throws instead of falling back to
        // the generic rules.
        if (adobeSegment != null)
        {
            if ((adobeSegment.getTransform() & 0xff) == 0x02 && componentCount == 4)
            {
                return 5;
            }
            else if ((adobeSegment.getTransform() & 0xff) == 0x01 && componentCount == 3)
            {
                return 3;
            }
            else if ((adobeSegment.getTransform() & 0xff) == 0x00)
            {
                if (componentCount == 1)
                {
                    return 0;
                }
                else if (componentCount == 3)
                {
                    return 2;
                }
                else if (componentCount == 4)
                {
                    return 4;
                }
            }
            throw new UnsupportedColorTypeException(adobeSegment, jfifHeader, exifData, xmpData);
        }

        if (componentCount == 1)
        {
            return 0;
        }
        if (componentCount == 3)
        {
            // Component IDs 1, 2, 3 mean YCbCr, and IDs 'R', 'G', 'B' mean RGB; three components
            // with other IDs go on to the sampling test.
            if ((componentInfos[0].getComponentId() & 0xff) == 0x01 && (componentInfos[1].getComponentId() & 0xff) == 0x02 &&
                (componentInfos[2].getComponentId() & 0xff) == 0x03)
            {
                return 3;
            }
            else if (((componentInfos[0].getComponentId() & 0xff) == 'R') && ((componentInfos[1].getComponentId() & 0xff) == 'G') &&
                     ((componentInfos[2].getComponentId() & 0xff) == 'B'))
            {
                return 2;
            }
        }

        // Any component with a horizontal or vertical sampling factor above 1 counts as
        // subsampled.
        boolean hasCompSampling = false;
        for (ComponentInfo component : componentInfos)
        {
            if ((component.getHorizontalSampling() & 0xff) > 1 || (component.getVerticalSampling() & 0xff) > 1)
            {
                hasCompSampling = true;
                break;
            }
        }

        // With subsampling, 3 components give YCbCr and 4 give YCCK; without it, 3 give RGB and 4
        // give CMYK. For example, 4 components where one has 2x2 sampling resolve to YCCK.
        if (hasCompSampling)
        {
            if (componentCount == 3)
            {
                return 3;
            }
            else if (componentCount == 4)
            {
                return 5;
            }
        }
        else
        {
            if (componentCount == 3)
            {
                return 2;
            }
            else if (componentCount == 4)
            {
                return 4;
            }
        }
        throw new UnsupportedColorTypeException(adobeSegment, jfifHeader, exifData, xmpData);
    }

    /**
     * Decode options that forward every profile and flag call to the JpegImage, held through a
     * WeakReference so that the holder does not keep the image reachable.
     */
    private static class ImageHolder implements DecodeOptions
    {
        private WeakReference<JpegImage> imageRef;

        ImageHolder(JpegImage target)
        {
            imageRef = new WeakReference<JpegImage>(target);
        }

        /**
         * The target profile maps to the embedded profile (the default profile the loader pairs
         * with the file's own), the source profile to the source profile, and the ignore flag to
         * the metadata lock.
         */
        @Override
        public final ColorMap getTargetProfile()
        {
            return imageRef.get().getEmbeddedProfile();
        }

        @Override
        public final void setSourceProfile(ColorMap value)
        {
            imageRef.get().setSourceProfile(value);
        }

        @Override
        public final ColorMap getSourceProfile()
        {
            return imageRef.get().getSourceProfile();
        }

        @Override
        public final void setTargetProfile(ColorMap value)
        {
            imageRef.get().setEmbeddedProfile(value);
        }

        @Override
        public final boolean isIgnoreEmbeddedProfile()
        {
            return imageRef.get().isLockMetadata();
        }

        @Override
        public final void setIgnoreEmbeddedProfile(boolean value)
        {
            imageRef.get().setLockMetadata(value);
        }

        @Override
        public final RasterImage getImageTarget()
        {
            return imageRef.get();
        }

        @Override
        public final void setImageTarget(RasterImage value)
        {
            // The new target is narrowed to JpegImage through TypeChecks.tryCast before it is
            // stored, so later calls reach it through the same weak reference.
            imageRef = new WeakReference<JpegImage>(TypeChecks.tryCast(value, JpegImage.class));
        }

    }
}
