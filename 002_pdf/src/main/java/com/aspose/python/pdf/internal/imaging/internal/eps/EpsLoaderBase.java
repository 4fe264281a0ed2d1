/*
 * Base for EPS loaders. load checks the subclass signature against bytes or a stream, hands the
 * input to loadFromBytes or loadFromStream only on a match, and returns null otherwise.
 * parseDscComment takes PostScript lines one at a time and fills header, title, creator, creation
 * date, page count and bounding box. Between %BeginPhotoshop and %EndPhotoshop it collects hex
 * comment lines into a byte buffer that becomes Photoshop metadata. That buffer, the expected size
 * and two flags persist across calls, so one document's lines must reach one instance in order;
 * reset clears them before each load and before each exception thrown here.
 */
package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.imageresource.ImageResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.imageresource.ImageResourceSerializer;
import com.aspose.python.pdf.internal.imaging.internal.photoshop.PhotoshopMetadata;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.epsimages.EpsImage;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.text.DateFormat;
import java.text.ParseException;

public abstract class EpsLoaderBase {
    
    public static final int MAX_HEX_LINE_LENGTH = 255;
    public static final String DSC_PREFIX = "%%";
    public static final String PS_HEADER = "%!";
    public static final String DSC_TITLE = "%%Title:";
    public static final String DSC_CREATOR = "%%Creator:";
    public static final String DSC_CREATION_DATE = "%%CreationDate:";
    public static final String DSC_BOUNDING_BOX = "%%BoundingBox:";
    public static final String DSC_PAGES = "%%Pages:";
    public static final String DSC_PAGE = "%%Page:";
    public static final String HEX_LINE_PREFIX = "%";
    public static final String DSC_END_COMMENTS = "%%EndComments";
    public static final String DSC_BEGIN_PROLOG = "%%BeginProlog";
    public static final String DSC_END_PROLOG = "%%EndProlog";
    public static final String DSC_BEGIN_SETUP = "%%BeginSetup";
    public static final String DSC_END_SETUP = "%%EndSetup";
    public static final String DSC_EOF = "%%EOF";
    public static final String PHOTOSHOP_BEGIN = "%BeginPhotoshop:";
    public static final String PHOTOSHOP_END = "%EndPhotoshop";

    /**
     * Bytes decoded from hex lines between the begin and end markers, compared with expectedSize
     * when the end marker arrives.
     */
    private final ByteArrayBuffer resourceBuffer = new ByteArrayBuffer();
    /**
     * Set by the begin marker; a second begin marker, or an end marker without one, throws.
     */
    private boolean beginSeen = false;
    private boolean endSeen = false;
    /**
     * Byte count parsed from the %BeginPhotoshop line.
     */
    private int expectedSize = 0;
    
    public abstract byte[] getSignature();

    /**
     * Sets the state to uninitialized.
     */
    public void reset() {
        // Clears only the Photoshop parsing state; fields already set on an image are untouched.
        clearState();
    }

    /**
     * @param data The byte-array to verify.
     * @return True if the data starts with the signature bytes, otherwise False.
     */
    public boolean matchesSignature(byte[] data) {
        byte[] signature = getSignature();
        int length = signature.length;
        // Data shorter than the signature cannot match; each byte is then compared as an unsigned
        // value.
        if (data.length < length) {
            return false;
        }

        int i = 0;
        while (i < length) {
            if ((signature[i] & 255) != (data[i] & 255)) {
                return false;
            }
            i++;
        }
        return true;
    }

    public boolean matchesSignature(ByteStream stream) {
        long initialPosition = stream.getPosition();
        byte[] signature = getSignature();
        int length = signature.length;
        // Only the bytes from the current position onward are counted. The position is restored on
        // both the match and mismatch paths, so the caller reads again from where the check
        // started.
        if (stream.getPosition() + length > stream.getLength()) {
            return false;
        }

        int i = 0;
        while (i < length) {
            if ((signature[i] & 255) != stream.readByte()) {
                stream.setPosition(initialPosition);
                return false;
            }
            i++;
        }

        stream.setPosition(initialPosition);
        return true;
    }

    public EpsImage load(byte[] data) {
        // Starts from clean Photoshop state so flags from a previous document cannot cause
        // duplicate-marker errors.
        reset();
        EpsImage buildImageMetadata = null;
        if (matchesSignature(data)) {
            buildImageMetadata = loadFromBytes(data);
        }
        return buildImageMetadata;
    }

    public EpsImage load(ByteStream stream) {
        reset();
        // Rewinds so the signature is matched at the start of the stream regardless of earlier
        // reads.
        stream.setPosition(0L);
        EpsImage buildImageMetadata = null;
        if (matchesSignature(stream)) {
            buildImageMetadata = loadFromStream(stream);
        }
        return buildImageMetadata;
    }

    /**
     * Parses a DSC comment line into the metadata.
     *
     * @return Always true.
     */
    public boolean parseDscComment(String line, EpsImage imageMetadata) {
        // Photoshop begin, end and hex lines are consumed by parseLine and skip the DSC matching
        // below.
        if (parseLine(line, imageMetadata)) {
            return true;
        }
        // Each field is filled only while it is still empty, so the first occurrence wins. A value
        // of "(atend)" is skipped, leaving the field empty for a later line to fill.
        if (StringHelper.isNullOrEmpty(imageMetadata.getHeader())
                && StringHelper.startsWith(line, PS_HEADER)) {
            String versionString = StringHelper.trim(StringHelper
                    .substringAfter(line, PS_HEADER, StringHelper.EMPTY));
            if (!isAtEnd(versionString)) {
                imageMetadata.setHeader(versionString);
            }
        } else if (StringHelper.isNullOrEmpty(imageMetadata.getCreationDateText())
                && StringHelper.startsWith(line, DSC_CREATION_DATE)) {
            String creationDateString = StringHelper.trim(StringHelper.substringAfter(line,
                    DSC_CREATION_DATE, StringHelper.EMPTY));
            if (!isAtEnd(creationDateString)) {
                imageMetadata.setCreationDateText(creationDateString);
                // The date part is the text between the first "(" and the next ")"; for example,
                // "(abc) x" gives "abc". Without a ")" the part is empty, and parsing it fails.
                String dateString = StringHelper.substringAfter(
                        creationDateString, "(", StringHelper.EMPTY);
                int closeIndex = dateString.indexOf(')');
                dateString = closeIndex >= 0 ? dateString.substring(0, closeIndex) : StringHelper.EMPTY;
                DateTime parsedDate = DateTime.EMPTY;
                try {
                    // Parsed with the default-locale date format. On failure the date becomes
                    // DateTime.EMPTY and the raw text is kept.
                    imageMetadata.setCreationDate(DateTime.fromDate(DateFormat.getDateInstance().parse(dateString)));
                } catch (FormatException ex) {
                    imageMetadata.setCreationDate(parsedDate);
                    imageMetadata.setCreationDateText(creationDateString);
                } catch (ParseException ex1) {
                    imageMetadata.setCreationDate(parsedDate);
                    imageMetadata.setCreationDateText(creationDateString);
                }
            }
        } else if (StringHelper.isNullOrEmpty(imageMetadata.getTitle())
                && StringHelper.startsWith(line, DSC_TITLE)) {
            String titleString = StringHelper.trim(StringHelper.substringAfter(line, DSC_TITLE,
                    StringHelper.EMPTY));
            if (!isAtEnd(titleString)) {
                imageMetadata.setTitle(titleString);
            }
        } else if (StringHelper.isNullOrEmpty(imageMetadata.getCreator())
                && StringHelper.startsWith(line, DSC_CREATOR)) {
            String creatorString = StringHelper.trim(StringHelper.substringAfter(line, DSC_CREATOR,
                    StringHelper.EMPTY));
            if (!isAtEnd(creatorString)) {
                imageMetadata.setCreator(creatorString);
            }
        } else if (null == imageMetadata.getPageCount()
                && StringHelper.startsWith(line, DSC_PAGES)) {
            String pageCountString = StringHelper.trim(StringHelper.substringAfter(line, DSC_PAGES,
                    StringHelper.EMPTY));
            if (!isAtEnd(pageCountString)) {
                // For example, "%%Pages: 1" sets the count to 1.
                imageMetadata.setPageCount(Integer.valueOf(IntFormatter.parse(pageCountString)));
            }
        } else if (imageMetadata.getBoundingBoxMin().isEmpty()
                && imageMetadata.getBoundingBoxMax().isEmpty()
                && StringHelper.startsWith(line, DSC_BOUNDING_BOX)) {
            parseBoundingBox(line, imageMetadata);
        }

        return true;
    }

    
    /**
     * Loads image metadata from an array of bytes.
     */
    protected abstract EpsImage loadFromBytes(byte[] data);

    /**
     * Loads image metadata from a stream.
     */
    protected abstract EpsImage loadFromStream(ByteStream stream);

    /**
     * Encodes the Photoshop resource lines to an array of bytes.
     *
     * @param EpsImage Eps image instance
     * @return Returns the array of bytes
     */
    protected byte[] encodePostScript(EpsImage EpsImage) {
        // Each line ends with "\n", and the text is encoded with the default code page, the same
        // one EpsBinaryLoader uses to decode the PostScript section.
        TextBuilder2 sb = new TextBuilder2();
        String[] lines = buildPostScriptLines(EpsImage);
        for (String line : lines) {
            sb.append(line);
            sb.append("\n");
        }

        return CodePageEncoding.getDefault().getBytes(sb.toString());
    }

    /**
     * Builds post script lines.
     *
     * @param EpsImage The EPS image.
     * @return The post script lines.
     */
    protected String[] buildPostScriptLines(EpsImage EpsImage) {
        // Returns an empty array when the image has no Photoshop metadata.
        ObjectList<String> lines = new ObjectList();
        if (EpsImage.getPhotoshop() != null) {
            PhotoshopMetadata photoshopResource = new PhotoshopMetadata(EpsImage.getPhotoshop());
            // Block id 1036 is one of the two ids finishPhotoshop accepts, so the output can be
            // read back.
            byte[] data = ImageResourceSerializer.serializeBlock(new ImageResourceBlock((short) 1036,
                    photoshopResource.toBytes()));
            int dataLength = data.length;
            lines.addItem(StringHelper.concat(new String[] { PHOTOSHOP_BEGIN, " ",
                    IntFormatter.format(dataLength) }));
            // currentLine is the index of the hex line being filled. The begin line sits at index
            // 0, so each increment points at the line added right after it.
            int currentLine = 0;
            int i = 0;
            while (i < dataLength) {
                String element = IntFormatter.format(data[i] & 255, "X2");
                // Every 32 bytes start a new "% " line with two uppercase hex digits per byte, so
                // each line holds at most 64 digits, within parseHexLine's 255 limit. For example,
                // 70 bytes give hex lines of 32, 32 and 6 bytes between the begin and end lines.
                if (i % 32 == 0) {
                    currentLine++;
                    lines.addItem(StringHelper.concat(new String[] { "% ", element }));

                } else {
                    lines.set_Item(currentLine, lines.get_Item(currentLine) + element);
                }
                i++;
            }

            lines.addItem(PHOTOSHOP_END);
        }

        return lines.toArray(new String[0]);
    }

    private void parseBoundingBox(String line, EpsImage imageMetadata) {
        String boundingBoxParametersString = StringHelper.trim(StringHelper.substringAfter(line,
                DSC_BOUNDING_BOX, StringHelper.EMPTY));
        // Here "(atend)" is rejected rather than deferred to a later line.
        if (isAtEnd(boundingBoxParametersString)) {
            reset();
            throw new ArgumentException(StringHelper.concat(new String[] {
                    "BoundingBox arguments are not valid. BoundingBox line: ", line }));
        }

        imageMetadata.setBoundingBoxText(boundingBoxParametersString);
        // Splits on single spaces and skips the empty tokens left by repeated spaces. For example,
        // "0  0 612 792" gives min (0,0) and max (612,792); fewer than four numbers throws.
        String[] split = StringHelper.split(boundingBoxParametersString, ' ');
        int len = 4;
        String[] bbs = new String[4];
        int count = 0;

        for (String num : split) {
            if (!StringHelper.isNullOrEmpty(num)) {
                bbs[count++] = num;
            }
        }
        if (count < len) {
            reset();
            throw new ArgumentException(StringHelper.concat(new String[] {
                    "BoundingBox arguments are not valid. BoundingBox line: ", line }));
        }

        imageMetadata.setBoundingBoxMin(new Point2(IntFormatter.parse(bbs[0]), IntFormatter.parse(bbs[1])));
        imageMetadata.setBoundingBoxMax(new Point2(IntFormatter.parse(bbs[2]), IntFormatter.parse(bbs[3])));
    }

    private boolean isAtEnd(String str) {
        return "(atend)".equals(str);
    }

    /**
     * Returns true when the line was consumed as Photoshop data. The end-marker test must come
     * before the hex test, because "%EndPhotoshop" starts with "%" and would otherwise be read as
     * hex data while beginSeen is set.
     */
    private boolean parseLine(String line, EpsImage imageMetadata) {
        if (StringHelper.startsWith(line, PHOTOSHOP_BEGIN)) {
            return beginPhotoshop(line);
        } else if (StringHelper.startsWith(line, PHOTOSHOP_END)) {
            if (!beginSeen) {
                reset();
                throw new ArgumentException(
                        "EndPhotoshop DSC comment appeared, but BeginPhotoshop hadn't");
            }
            if (endSeen) {
                reset();
                throw new ArgumentException("EndPhotoshop DSC comment appears more than once");
            }

            endSeen = true;
            if (resourceBuffer.size() == 0) {
                reset();
                throw new ArgumentException(
                        "Begin(End)Photoshop DSC comments appeared, but Image resource block is invalid");
            }

            finishPhotoshop(imageMetadata);
            return true;
        }

        // Hex lines are accepted only between the markers and must start with "%" but not "%!" or
        // "%%". Any other line returns false and is matched as DSC.
        return (beginSeen && !endSeen && StringHelper.startsWith(line, HEX_LINE_PREFIX)
                && !StringHelper.startsWith(line, PS_HEADER) && !StringHelper.startsWith(line,
                    DSC_PREFIX)) ? parseHexLine(line, imageMetadata) : false;
    }

    private void clearState() {
        expectedSize = 0;
        beginSeen = false;
        endSeen = false;
        resourceBuffer.clear();
    }

    private boolean beginPhotoshop(String line) {
        if (beginSeen) {
            reset();
            throw new ArgumentException("BeginPhotoshop DSC comment appears more than once");
        }

        // The declared size is the integer after the marker; clearing the buffer keeps only this
        // block's bytes.
        expectedSize = IntFormatter.parse(StringHelper.trim(StringHelper.substringAfter(line,
                PHOTOSHOP_BEGIN, StringHelper.EMPTY)));
        resourceBuffer.clear();
        beginSeen = true;
        return true;
    }

    private boolean parseHexLine(String line, EpsImage imageMetadata) {
        // Removes the first "%" and trims the rest, so "% 0A1B" yields "0A1B", which is added as
        // bytes 0x0A and 0x1B.
        String hexString = StringHelper.trim(StringHelper.substringAfter(line, HEX_LINE_PREFIX,
                StringHelper.EMPTY));
        int lineLength = hexString.length();
        // The 255-character limit applies after the prefix is removed and the text is trimmed.
        if (lineLength > 255) {
            reset();
            throw new ArgumentOutOfRangeException(StringHelper.concat(new String[] {
                    "Hex string length max value is 255, actual is ",
                    IntFormatter.format(lineLength) }));
        }

        for (int i = 0; i < lineLength; i += 2) {
            resourceBuffer.add(ValueConverter.ToByte(StringHelper.substring(hexString, i, 2), 16));
        }

        return true;
    }

    private void finishPhotoshop(EpsImage imageMetadata) {
        // The decoded count must equal the declared size exactly; for example, a declared 70 with
        // 69 decoded bytes throws.
        if (resourceBuffer.size() != expectedSize) {
            reset();
            throw new ArgumentException(
                    StringHelper.format(
                            "BeginPhotoshop metadata size argument was {0}, but actual size is {1}",
                            new Object[] { Integer.valueOf(expectedSize),
                                    Integer.valueOf(resourceBuffer.size()) }));
        }

        // Only the first block with id 1033 or 1036 is used. If none exists, no Photoshop data is
        // set and no error is raised.
        ObjectList<ImageResourceBlock> blocks = ImageResourceSerializer
                .parseBlocks(resourceBuffer.toByteArray());

        int count = blocks.size();
        int i = 0;
        while (i < count) {
            ImageResourceBlock block = blocks.get_Item(i);
            if (block.getId() == 1033 || block.getId() == 1036) {
                PhotoshopMetadata photoshop = PhotoshopMetadata.parse(block.getData());
                imageMetadata.setPhotoshop(photoshop);
                // The thumbnail bytes from the metadata are loaded as an image and cast to
                // JpegImage.
                imageMetadata.setEmbeddedThumbnail(TypeChecks.cast(Image2
                        .loadFromStart(new ImageStream(photoshop.getThumbnailData())),
                        JpegImage.class));
                // Preview bytes are re-encoded from the parsed metadata by buildPostScriptLines,
                // which writes block 1036 even when the source block was 1033.
                imageMetadata.setPreviewBytes(encodePostScript(imageMetadata));
                break;
            }
            i++;
        }
    }
}
