/*
 * Reads JPEG streams. parseJpegInfo checks the start-of-image marker, walks the header segments up
 * to the start of scan, and gathers JFIF, Exif, ICC, Adobe, comment and frame data into a
 * JpegParseResult. readJpeg then turns that result into a JpegImage whose scan decoder is linked
 * back to it. The frame segment sets the color space, pixel format and line size on a shared
 * JpegDecoder state, which the JpegWriter2 scan decoder wraps. The static helpers find markers,
 * skip segments by their length word and seek to the start of scan directly on an ImageStream.
 */
package com.aspose.python.barcode.internal.imagecodec;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codecs.ImageFactoryAlt;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.events.JpegDecoder;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions2.ChecksumException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.jpeg.AdobeMarker;
import com.aspose.python.barcode.internal.jpeg.IccProfile;
import com.aspose.python.barcode.internal.jpeg.JfifHeader;
import com.aspose.python.barcode.internal.jpeg.JpegEncoderState;
import com.aspose.python.barcode.internal.jpeg.JpegFrameHeader;
import com.aspose.python.barcode.internal.jpeg.JpegImage;
import com.aspose.python.barcode.internal.jpeg.JpegWriter2;
import com.aspose.python.barcode.internal.jpeg.MarkerReader;
import com.aspose.python.barcode.internal.markers.JpegMarker;
import com.aspose.python.barcode.internal.metadata.ImageFileDirectory;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.UTF8Encoding;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.options2.BitmapOptions;
import com.aspose.python.barcode.internal.palette2.ColorSettings;
import com.aspose.python.barcode.internal.tiffio.BinaryWriter;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class JpegReader implements ImageFactoryAlt
{
    private JfifHeader appSegment;

    protected JfifHeader getAppSegment()
    {
        return appSegment;
    }

    protected void setAppSegment(JfifHeader value)
    {
        appSegment = value;
    }

    /**
     * Scans forward to the next marker: it skips bytes until 0xFF, skips any further 0xFF fill
     * bytes, and returns the byte after them if JpegMarker defines it. For bytes 12 FF FF C4, the
     * 12 and both FF are consumed and C4 is returned if defined. End of stream and an undefined
     * code both give 0xFF, so callers can't tell them apart.
     */
    public static byte nextMarker(ImageStream stream){
        byte[] b = new byte[1];
        boolean res = false;
        res = !tryReadByte(stream, b);
        byte bb = b[0];
        if (res) return (byte) 0xff;
        while (NumberUtil.toInt(bb, 6) != 0xff){
            b[0] = bb;
            res = !tryReadByte(stream, b);
            bb = b[0];
            if (res) return (byte) 0xff;
        }
        do{
            b[0] = bb;
            res = !tryReadByte(stream, b);
            bb = b[0];
            if (res) return (byte) 0xff;
        }
        while (NumberUtil.toInt(bb, 6) == 0xff);
        if (EnumBase.isDefined(NumberUtil.typeOf(JpegMarker.class), NumberUtil.box(bb)))
            return NumberUtil.toByte(bb, 6);
        return (byte) 0xff;

    }

    /**
     * Reads an APP1 segment and returns its Exif metadata, or null when the payload doesn't start
     * with "Exif" or parsing throws. The length word counts its own two bytes, so a word of 16
     * leaves 14 payload bytes, which are copied into a buffer before parsing.
     */
    public static ImageFileDirectory readExifMetadata(MarkerReader reader) {
        int[] i = new int[1];
        i[0] = 0;
        reader.readWord(i);
        int segmentLength = i[0];
        segmentLength -= 2;
        ImageFileDirectory meta = null;
        ByteBuffer2 buffer = new ByteBuffer2();
        // n falls by the bytes actually read in each pass, in the body rather than the loop
        // header, so the loop repeats until the whole payload is copied and throws if the reader
        // runs out of data first.
        for (int n = segmentLength; n > 0; n -= 0)
        {
            int temp = segmentLength;
            byte[] bytes = new byte[temp];
            int canRead;
            if (reader.hasData())
            {
                canRead = reader.readBytes(bytes, n);
                buffer.write(bytes, 0, canRead);
            }
            else
                throw new ConversionException("Cannot parse file.", new ChecksumException("Not enough data in stream."));

            n -= canRead;
        }
        // Rewound so that both the six-byte header check and the TIFF parsing start at the
        // payload's first byte.
        buffer.seek(0, 0);
        byte[] bytes = new byte[6];
        buffer.read(bytes, 0, bytes.length);
        String header = Encoding.getUTF8().getString(bytes, 0, bytes.length);
        if (StringHelper.startsWith(header, "Exif"))
        {
            try
            {
                // Any runtime failure while parsing the Exif data makes this method return null,
                // which lets parseJpegInfo try a later APP1 segment.
                TiffDataStream exif = TiffReader.readExif(buffer);
                meta = TiffReader.readMetadata(exif);
                if (meta != null){
                    meta.setFromBinaryWriter(NumberUtil.isInstance(exif, BinaryWriter.class));
                }
            }
            catch (RuntimeException ignored)
            {
                return null;
            }
        }

        return meta;
    }

    /**
     * Consumes two bytes and is true only for FF D8, the start-of-image marker; a short stream,
     * where readByte gives -1, fails the check.
     */
    public static boolean isJpegStart(ImageStream stream){
        int b1 = stream.readByte();
        int b2 = stream.readByte();
        if (b1 != 0xff || b2 != NumberUtil.toInt((byte)0xd8, 6)) return false;
        else return true;
    }

    public static JpegImage readJpeg(ImageStream dataStream, PixelSettings options)
    {
        JpegParseResult parseResult = parseJpegInfo(dataStream, options);
        JpegImage image = new JpegImage(parseResult.getWidth(), parseResult.getHeight(), parseResult.getColorType(), parseResult.getScanDecoder());
        // Both profiles stay null when the decoder state's buffer was empty after the frame
        // header.
        image.setDestinationProfile(parseResult.getDataStream());
        image.setSourceProfile(parseResult.getIccProfile());
        // The scan decoder is created during parsing, before the image exists, so its link back to
        // the image can only be set here.
        parseResult.getScanDecoder().setImage(image);
        image.setJfif(parseResult.getJfifHeader());
        image.setColorMap(parseResult.getExifMetadata());
        image.isSameFile(parseResult.getComment());

        return image;
    }

    /**
     * Throws ConversionException if the stream doesn't start with FF D8, if an unsupported SOF
     * type or an EOI appears before the start of scan, or if a comment length is below 2.
     */
    public static JpegParseResult parseJpegInfo(ImageStream dataStream, PixelSettings options){
        JpegParseResult result = new JpegParseResult();
        IccProfile profile = new IccProfile();
        // Parsing always starts from offset 0, so the caller's stream position doesn't matter.
        dataStream.seek(0, 0);
        if (!isJpegStart(dataStream))
            throw new ConversionException("Cannot parse file.", new ChecksumException("Not a jpeg data."));

        JpegDecoder state = new JpegDecoder();
        state.setState(new JpegEncoderState(dataStream));
        // ColorSettings options, when given, are stored on the state and later override the color
        // space that would be chosen from the markers.
        if (NumberUtil.isInstance(options, ColorSettings.class))
            state.getState().setColorSettings(NumberUtil.asType(options, ColorSettings.class));

        state.getState().setColorProfile(profile.getProfile());
        // Records the offset just after the two-byte start-of-image marker.
        state.setStreamOffset(dataStream.getPosition());
        AdobeMarker adobeMarker = null;
        JfifHeader jfifHeader = null;
        ImageFileDirectory exifMetadata = null;
        boolean exifDetected = false;
        boolean jfifDetected = false;
        boolean fileDetected = false;
        byte[] text = null;
        while (!fileDetected){
            int colorSpace = 0;
            byte marker = state.getState().getReader().readMarker();
            switch (marker){
                case (byte) 0xe0:
                {
                    // Only the first APP0 is parsed as JFIF, and later APP0 segments are skipped;
                    // its presence alone makes chooseColorSpace pick YCbCr for three components.
                    if (!jfifDetected)
                    {
                        jfifHeader = JfifHeader.readJfif(state.getState().getReader());
                        jfifDetected = true;
                    }
                    else
                        skipSegment(state.getState().getReader());

                    break;
                }
                case (byte) 0xe1:
                {
                    try
                    {
                        // exifDetected is set only when metadata was actually obtained, so a
                        // non-Exif or failing APP1 is ignored and the next APP1 is still parsed;
                        // once one succeeds, later ones are skipped.
                        if (exifDetected)
                            skipSegment(state.getState().getReader());
                        else
                            exifMetadata = readExifMetadata(state.getState().getReader());

                    }
                    catch (RuntimeException ignored) { }
                    finally
                    {
                        exifDetected = (exifMetadata != null);
                    }
                    break;
                }
                case (byte) 0xe2:
                {
                    // Every APP2 segment goes to the same IccProfile.
                    profile.readProfile(state.getState().getReader());
                    break;
                }
                case (byte) 0xee:
                {
                    // A later Adobe segment replaces an earlier one.
                    adobeMarker = AdobeMarker.read(state.getState().getReader());
                    break;
                }
                case (byte) 0xfe:
                {
                    int[] number = new int[1];
                    number[0] = 0;
                    state.getState().getReader().readWord(number);
                    int length = number[0];
                    // The length word includes its own two bytes: a word of 10 leaves 8 comment
                    // bytes, and a word below 2 is rejected.
                    length -= 2;
                    if (length < 0)
                        throw new ConversionException("Cannot parse file.", new ChecksumException("Invalid comment segment length."));
                    // A later COM segment replaces the text from an earlier one.
                    text = new byte[length];
                    for (int i = 0; i < length; i++)
                    {
                        number[0] = 0;
                        state.getState().getReader().readByte(number);
                        text[i] = (byte) number[0];
                    }

                    break;
                }
                case (byte) 0xda:
                {
                    // start of scan: the header segments are done
                    fileDetected = true;
                    break;
                }
                // Reserved and fill markers, and every marker not listed elsewhere, are skipped by
                // their length word.
                case (byte) 0xef:
                case (byte) 0xff:
                default:
                {
                    skipSegment(state.getState().getReader());
                    break;
                }
                case (byte) 0xc0:
                case (byte) 0xc1:
                case (byte) 0xc2:
                {
                    // SOF1 is read as SOF0 and SOF2 keeps its own code, so JpegFrameHeader.read
                    // only ever sees those two.
                    marker = (marker == (byte)0xc2 ? (byte)0xc2 : (byte)0xc0);
                    JpegFrameHeader frameHeader = JpegFrameHeader.read(state.getState().getReader(), marker);

                    if (NumberUtil.isInstance(options, ColorSettings.class))
                    {
                        // Maps the ColorSettings count to a color space code: 0 gives 0, 1 gives
                        // 3, 2 gives 4, 3 gives 5, 4 gives 2, and any other count gives 1.
                        switch (NumberUtil.asType(options, ColorSettings.class).getCount())
                        {
                            case 1:
                            {
                                colorSpace = 3;
                                break;
                            }
                            case 0:
                            {
                                colorSpace = 0;
                                break;
                            }
                            case 2:
                            {
                                colorSpace = 4;
                                break;
                            }
                            case 3:
                            {
                                colorSpace = 5;
                                break;
                            }
                            case 4:
                            {
                                colorSpace = 2;
                                break;
                            }
                            default:
                            {
                                colorSpace = 1;
                                break;
                            }

                        }
                    }
                    else
                        colorSpace = chooseColorSpace(frameHeader, adobeMarker, jfifHeader);

                    // Precision times component count times width; for 8-bit samples, 3 components
                    // and width 100 this is 2400.
                    int bytesPerLine = NumberUtil.toInt(Byte.valueOf(frameHeader.getPrecision()), 6) * frameHeader.getComponents().length * NumberUtil.toInt(Integer.valueOf(frameHeader.getXDensity()), 8);
                    PixelFormat format;
                    switch (colorSpace)
                    {
                        case 0:
                            format = PixelFormat.grayscale();
                            break;
                        case 1:
                        // Codes 1 and 2 both use the RGB format, and code 2 is stored as 1 from
                        // here on.
                        case 2:
                            format = PixelFormat.rgb();
                            colorSpace = 1;
                            break;
                        case 3:
                            format = PixelFormat.ycbcr();
                            break;
                        case 4:
                            format = PixelFormat.cmyk();
                            break;
                        case 5:
                            format = PixelFormat.ycck();
                            break;
                        default:
                            throw new ArgumentOutOfRangeException();
                    }

                    result.setColorType(colorSpace);
                    state.setColorSpace(colorSpace);
                    state.setPixelFormat(new RawDataSettings());
                    state.getPixelFormat().setColorSpace((PaletteAccess)null);
                    state.getPixelFormat().setBitDepth(0);
                    state.getPixelFormat().setPalette((Transformer)null);
                    state.getPixelFormat().setLineSize(bytesPerLine);
                    state.getPixelFormat().setFormat(format);
                    state.getState().setFrameHeader(frameHeader);
                    result.setWidth(NumberUtil.toInt(frameHeader.getXDensity(), 8));
                    result.setHeight(NumberUtil.toInt(frameHeader.getYDensity(), 8));
                    result.setScanDecoder(new JpegWriter2(state));
                    // A buffer written past its start means the state gathered profile data; it is
                    // rewound and wrapped, and the default RGB profile becomes the result's ICC
                    // profile.
                    if (state.getState().getBuffer().getPosition() > 0L){
                        state.getState().getBuffer().seek(0,0);
                        result.setDataStream(new BitmapOptions(state.getState().getBuffer()));
                        result.setIccProfile(IccProfileHelper.getDefaultRGBProfile());
                    }
                    break;
                }
                case (byte) 0xc3:
                case (byte) 0xc5:
                case (byte) 0xc6:
                case (byte) 0xc7:
                case (byte) 0xc9:
                case (byte) 0xca:
                case (byte) 0xcb:
                case (byte) 0xcd:
                case (byte) 0xce:
                case (byte) 0xcf:
                {
                    // Lossless, hierarchical and arithmetic-coded frame types are rejected, with
                    // the marker value in the message.
                    throw new ConversionException(StringHelper.format("Format {0} is not supported", new Object[]{NumberUtil.box(marker)}), new NotSupportedException());
                }
                case (byte) 0xd9:
                {
                    // An end-of-image marker before any start of scan means the stream has no
                    // image data.
                    throw new ConversionException("Cannot parse file.", new ChecksumException("Not enough data in stream."));
                }
            }
        }
        result.setJfifHeader(jfifHeader);
        result.setExifMetadata(exifMetadata);
        if (text != null)
        {
            result.setComment(UTF8Encoding.getUTF8().getString(text, 0, text.length));
        }
        return result;
    }

    /**
     * Skips a segment: the length word counts its own two bytes, so a word of 18 advances 16 bytes
     * past it.
     */
    public static void skipSegment(MarkerReader reader)
    {
        int[] number = new int[1];
        number[0] = 0;
        reader.readWord(number);
        int length = number[0];
        length -= 2;
        reader.advance(length);
    }

    /**
     * Walks segments directly on the stream until the start-of-scan marker and returns true with
     * the stream just past it; returns false if the stream ends first.
     */
    public static boolean seekStartOfScan(ImageStream dataStream)
    {
        boolean result = false;
        while (dataStream.getPosition() < dataStream.getLength())
        {
            if (nextMarker(dataStream) == (byte)0xda)
            {
                result = true;
                break;
            }

            // A marker at the very end leaves no length word, which is treated as a format error.
            if (dataStream.getPosition() < dataStream.getLength())
            {
                // Big-endian length minus its own two bytes, e.g. 00 10 gives 14, which is then
                // skipped from the current position.
                long segmentLength = (dataStream.readByte() << 8 | dataStream.readByte()) - 2;
                dataStream.seek(segmentLength, 1);
            }
            else
                throw new BaseException("Incorrect file format");
        }

        return result;
    }

    @Override
    public RasterImage readImage(ImageStream dataStream, PixelSettings options)
    {
        return JpegReader.readJpeg(dataStream, options);
    }

    /**
     * On end of stream, where readByte gives -1, stores 0 and returns false; otherwise stores the
     * byte and returns true.
     */
    private static boolean tryReadByte(ImageStream stream, byte[] b)
    {
        int data = stream.readByte();
        if (data == -1)
        {
            b[0] = 0;
            return false;
        }

        b[0] = (byte) data;

        return true;
    }
    /**
     * Picks a color space code from the frame and markers when no ColorSettings were given. One
     * component gives 0 (gray). Three give 3 (YCbCr) with JFIF, 1 (RGB) for an Adobe transform of
     * 0, 2 when the component ids are 'R', 'G', 'B', and 3 otherwise. Four give 4 (CMYK), unless
     * an Adobe transform other than 0 gives 5 (YCCK). Any other count throws.
     */
    private static int chooseColorSpace(JpegFrameHeader frameHeader, AdobeMarker adobeMarker, JfifHeader jfifMarker)
    {
        int color_space;
        switch (frameHeader.getComponents().length)
        {
            case 1:
            {
                color_space = 0;
                break;
            }
            case 3:
            {
                // JFIF is checked before Adobe, so a file with both markers gets YCbCr.
                if (jfifMarker != null)
                    color_space = 3;
                else if (adobeMarker != null)
                    color_space = (NumberUtil.toInt(adobeMarker.getTransform(), 6) == 0 ? 1 : 3);
                else if (NumberUtil.toInt(Byte.valueOf(frameHeader.getComponents()[0].getComponentId()), 6) == 'R' && NumberUtil.toInt(Byte.valueOf(frameHeader.getComponents()[1].getComponentId()), 6) == 'G' && NumberUtil.toInt(Byte.valueOf(frameHeader.getComponents()[2].getComponentId()), 6) == 'B')
                    color_space = 2;
                else
                    color_space = 3;

                break;
            }
            case 4:
            {
                if (adobeMarker != null)
                    switch (adobeMarker.getTransform())
                    {
                        case 0:
                            color_space = 4;
                            break;
                        case 2:
                        default:
                            color_space = 5;
                            break;
                    }
                else
                    color_space = 4;

                break;
            }
            default:
            {
                throw new ConversionException("Following jpeg colorspace is not supported yet.", new NotSupportedException());
            }

        }

        return color_space;
    }
}
