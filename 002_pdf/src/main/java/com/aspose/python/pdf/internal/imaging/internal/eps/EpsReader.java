/*
 * Reads and writes the ASCII interchange form of EPS. Loading scans the text line by line.
 * parseLine handles the BeginPreview line and the hex preview rows, and the inherited
 * parseDscComment handles the other DSC comments. Hex rows are decoded into a raw byte buffer
 * sized by BeginPreview, and at EndPreview that buffer is unpacked into a one-bit-per-pixel
 * buffer. The three preview fields carry state across lines, so reset must run between documents.
 * In the other direction, getLines rebuilds the comment header, preview and body text from an
 * Eps3Image, and toBitmap renders its pixel buffer as a black-and-white raster.
 */
package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StringReader2;
import com.aspose.python.pdf.internal.imaging.internal.collections.BitVector;
import com.aspose.python.pdf.internal.imaging.internal.dsc.DscParser;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.epsimages.EpsImage;
import com.aspose.python.pdf.internal.epsimages.Eps3Image;
import com.aspose.python.pdf.internal.tiff.TiffImage;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.LineReader;
import com.aspose.python.pdf.internal.ms.System.Action;

/**
 * Represents a reader for encapsulated postscript images. Supports Interchange format in ASCII form
 */
public class EpsReader extends EpsLoaderBase {
    /**
     * The file signature (%!)
     */
    public static final byte[] SIGNATURE = {37, 33};
    /**
     * The preview begin comment
     */
    public static final String PREVIEW_BEGIN = "%%BeginPreview:";
    /**
     * The preview end comment
     */
    public static final String PREVIEW_END = "%%EndPreview";
    /**
     * Number of hex preview rows decoded so far; also selects where the next row is written in the
     * raw buffer.
     */
    private int previewLineCount = 0;
    /**
     * previewStarted and previewEnded must both be false or both true when loading ends; a
     * mismatch is rejected.
     */
    private boolean previewStarted = false;
    private boolean previewEnded = false;

    /**
     * Gets the signature that identifies this image format specification.
     *
     * @return the format specification dependent signature
     */
    @Override
    public byte[] getSignature() {
        return SIGNATURE;
    }

    /**
     * Resets this instance to initial state.
     */
    @Override
    public void reset() {
        // Clears the preview state so a pooled reader can start the next document fresh.
        super.reset();
        previewLineCount = 0;
        previewStarted = false;
        previewEnded = false;
    }

    /**
     * Gets the EPS interchange lines joined into one text.
     *
     * @param epsInterchange The EPS interchange.
     * @return Resulting EPS text.
     */
    public String writePostScript(EpsImage epsInterchange) {
        // The type check also rejects null, so getLines is never reached with a null argument from
        // here.
        if (!(TypeChecks.isInstance(epsInterchange, Eps3Image.class))) {
            throw new ArgumentException("Can't get lines from null or wrong typed EPS Interchange object");
        }

        // Concatenates the lines in order, one appended line per entry.
        TextBuilder2 stringJoin = new TextBuilder2();
        String[] lines = getLines(epsInterchange);
        for (String line : lines) {
            stringJoin.appendLine(line);
        }

        return stringJoin.toString();
    }

    /**
     * Gets the lines of the EPS Interchange object.
     *
     * @param epsInterchange The EPS interchange.
     * @return Resulting lines of EPS Interchange.
     */
    public String[] getLines(EpsImage epsInterchange) {
        Eps3Image dsc = TypeChecks.tryCast(epsInterchange, Eps3Image.class);
        if (dsc == null) {
            throw new ArgumentException("Can't get EPS Interchange lines from null or wrong typed value");
        }

        ObjectList<String> lines = new ObjectList<String>();

        // Each header comment is emitted only when its field is non-empty, so absent metadata
        // produces no line at all.
        if (!StringHelper.isNullOrEmpty(dsc.getHeader())) {
            lines.addItem(StringHelper.concat(new String[]{"%!", dsc.getHeader()}));
        }

        if (!StringHelper.isNullOrEmpty(dsc.getTitle())) {
            lines.addItem(StringHelper.concat(new String[]{"%%Title:", " ", dsc.getTitle()}));
        }

        if (!StringHelper.isNullOrEmpty(dsc.getCreator())) {
            lines.addItem(StringHelper.concat(new String[]{"%%Creator:", " ", dsc.getCreator()}));
        }

        if (!StringHelper.isNullOrEmpty(dsc.getCreationDateText())) {
            lines.addItem(StringHelper.concat(new String[]{"%%CreationDate:", " ", dsc.getCreationDateText()}));
        }

        if (dsc.getBoundingBoxMax() != null && dsc.getBoundingBoxMin() != null) {
            // The bounding box text is recomputed from the min and max points and stored back on
            // the document, overwriting any earlier text. For example, min (0,0) and max (100,50)
            // give "0 0 100 50".
            dsc.setBoundingBoxText(StringHelper.format("{0} {1} {2} {3}", new Object[]{dsc.getBoundingBoxMin().getX(), dsc.getBoundingBoxMin().getY(), dsc.getBoundingBoxMax().getX(), dsc.getBoundingBoxMax().getY()}));
            lines.addItem(StringHelper.concat(new String[]{"%%BoundingBox:", " ", dsc.getBoundingBoxText()}));
        }

        // The page count is nullable and is concatenated as an object, hence the Object array.
        if (dsc.getPageCount() != null) {
            lines.addItem(StringHelper.concat(new Object[]{"%%Pages:", " ", dsc.getPageCount()}));
        }

        // Always written, even when no header comment was produced.
        lines.addItem("%%EndComments");

        if (dsc.getPreviewData() != null && dsc.getPreviewData().length > 0) {
            // The BeginPreview arguments here are width, height, the literal 1, then the line
            // count, followed by the hex rows that toHexLines builds from the preview bytes.
            lines.addItem(StringHelper.format(StringHelper.concat(new String[]{EpsReader.PREVIEW_BEGIN, " {0} {1} {2} {3}"}), new Object[]{dsc.getWidth(), dsc.getHeight(), 1, dsc.getLineCount()}));
            lines.addRange(SystemArray.<String>asList(EpsReader.toHexLines(dsc)));

            lines.addItem(EpsReader.PREVIEW_END);
        }

        // Empty prolog and setup sections are always emitted, whatever the DSC info holds.
        lines.addItem("%%BeginProlog");
        lines.addItem("%%EndProlog");
        lines.addItem("%%BeginSetup");
        lines.addItem("%%EndSetup");

        if (dsc.getPageName() != null) {
            lines.addItem(StringHelper.concat(new Object[]{"%%Page:", " ", dsc.getPageName()}));
        }

        // The body text comes from the parsed DSC sections, not from the fields written above.
        lines.addRange(this.getBodyLines(dsc));

        return lines.<String>toArray(new String[0]);
    }

    /**
     * The PostScript lines after the header comments: the prolog, setup, page, trailer and EOF
     * sections of the document's DSC info, in file order; none when it has no DSC info.
     */
    private String[] getBodyLines(Eps3Image dsc) {
        final ObjectList<String> lines = new ObjectList<String>();
        if (dsc.getDscInfo() != null) {
            dsc.getDscInfo().forEachSection(new Action<String>() {
                public void invoke(String section) {
                    // The CRLF alternative comes first so that a Windows line break counts as one
                    // break and yields no empty line.
                    lines.addRange(section.split("\\r\\n|\\r|\\n"));
                }
            });
        }

        return lines.<String>toArray(new String[0]);
    }

    /**
     * Converts the data from EPS doc to bitmap.
     *
     * @param doc Input EPS doc.
     * @return Resulting bitmap image.
     */
    public static RasterImage toBitmap(Eps3Image doc) {
        int width = doc.getWidth();
        int height = doc.getHeight();

        BitVector bits = doc.getPixelBuffer();

        // Pixels are stored row-major: column i and row j map to index i + j * width, for both the
        // bit buffer and the ARGB array.
        int[] data = new int[width * height];
        int black = Color2.getBlack().toArgb();
        int white = Color2.getWhite().toArgb();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // A set bit becomes black and a clear bit becomes white.
                if (bits.get(i + j * width)) {
                    data[i + j * width] = black;
                }
                else {
                    data[i + j * width] = white;
                }
            }
        }

        ColorMap cm = new ColorMap();
        TiffOptions tiffOptions = new TiffOptions(0);
        tiffOptions.setSource(cm);
        // The raster is created as a TIFF image of the preview size, and every ARGB pixel is
        // written over its full bounds.
        RasterImage bitmap = (TiffImage) Image2.create(tiffOptions, width, height);
        bitmap.saveArgb32Pixels(bitmap.getBounds(), data);
        tiffOptions.dispose();
        return bitmap;
    }

    /**
     * Loads the image from the defined array.
     *
     * @param buffer Input buffer.
     * @return The loaded EPS interchange document.
     */
    @Override
    protected EpsImage loadFromBytes(byte[] buffer) {
        // Bytes are decoded as ASCII.
        String text = CodePageEncoding.getAscii().getString(buffer, 0, buffer.length);
        StringReader2 sr = new StringReader2(text);
        try {
            String line;
            // Stays true on the early return of null or on an exception, so the finally block
            // closes the half-built document.
            boolean boolRefParam_shouldContinue = true;
            Eps3Image dsc = Eps3Image.create(false);
            try {
                while ((line = sr.readLine()) != null) {
                    // Lines that neither parser accepts end the scan.
                    if (this.parseLine(line, dsc) || this.parseDscComment(line, dsc)) {
                        continue;
                    }

                    // An unrecognised line seen before any preview means the text is not
                    // interchange data, so null is returned and the caller may try elsewhere.
                    if (!this.previewStarted && !this.previewEnded) {
                        return null;
                    }

                    break;
                }
                boolRefParam_shouldContinue = false;
            }
            finally {
                if (boolRefParam_shouldContinue) {
                    dsc.close();
                }
            }

            // A document with no "%!" header is not accepted.
            if (StringHelper.isNullOrEmpty(dsc.getHeader())) {
                dsc.close();
                return null;
            }

            // A BeginPreview without a matching EndPreview is reported as an error rather than
            // returned.
            if (this.previewStarted != this.previewEnded) {
                this.reset();
                dsc.close();
                throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
            }

            return dsc;
        }
        finally {
            sr.dispose();
        }
    }

    /**
     * Loads the image from the defined stream.
     *
     * @param stream The input stream.
     * @return The loaded EPS interchange document.
     */
    @Override
    protected EpsImage loadFromStream(ByteStream stream) {
        // Cleared only after every check passes; otherwise the finally block closes the document.
        boolean boolRefParam_shouldContinue = true;
        Eps3Image dsc = Eps3Image.create(false);
        try {
            LineReader lr = new LineReader(stream);
            final String content = lr.readToEnd();

            // Unlike the byte-array path, the whole text is first parsed into DSC sections, which
            // getBodyLines later replays.
            dsc.setDscInfo(DscParser.parse(content));

            String line;
            StringReader2 sr = new StringReader2(content);
            try {
                while ((line = sr.readLine()) != null) {
                    if (this.parseLine(line, dsc) || this.parseDscComment(line, dsc)) {
                        continue;
                    }

                    if (!this.previewStarted && !this.previewEnded) {
                        return null;
                    }

                    break;
                }
            }
            finally {
                sr.dispose();
            }

            if (StringHelper.isNullOrEmpty(dsc.getHeader())) {
                return null;
            }

            if (this.previewStarted != this.previewEnded) {
                this.reset();
                throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
            }
            boolRefParam_shouldContinue = false;
            // Preview state is cleared on success too, before the document is returned.
            this.reset();

            return dsc;
        }
        finally {
            if (boolRefParam_shouldContinue) {
                dsc.close();
            }
        }
    }

    private static String[] toHexLines(Eps3Image dsc) {
        byte[] rawData = dsc.getPreviewData();
        int lineCount = dsc.getLineCount();
        int bufferLenght = rawData.length;
        // rowSize is the number of bytes per hex row. When it is odd, it is reduced by one and the
        // row count is recomputed from it. A leftover remainder then adds one more row. For
        // example, 9 bytes over 3 lines gives rowSize 3, which becomes 2, giving 4 lines plus 1
        // for the remainder, so 5 rows.
        int rowSize = bufferLenght / lineCount;

        if (rowSize % 2 > 0) {
            rowSize--;
            lineCount = bufferLenght / rowSize;
        }

        if (bufferLenght % rowSize > 0) {
            lineCount++;
        }

        ObjectList<String> result = new ObjectList<String>();
        TextBuilder2 sb = new TextBuilder2();
        for (int i = 0; i < lineCount; i++) {
            int start = i * rowSize;
            // The last row runs to the end of the buffer and absorbs any bytes beyond the even
            // split.
            int end = (i == lineCount - 1) ? bufferLenght : (i + 1) * rowSize;
            sb.remove(0, sb.getLength());
            sb.append("%");

            for (int j = start; j < end; j++) {
                // Each byte is written as two uppercase hex digits after a single leading "%".
                sb.append(IntFormatter.format(rawData[j] & 255, "X2"));
            }

            result.addItem(sb.toString());
        }

        return result.<String>toArray(new String[0]);
    }

    private boolean parseLine(String line, Eps3Image dsc) {
        // BeginPreview is accepted only once; a second BeginPreview line is not handled here.
        if (!this.previewStarted && StringHelper.startsWith(line, EpsReader.PREVIEW_BEGIN)) {
            return this.parseBeginPreview(line, dsc);
        }

        // Inside an open preview, only single-"%" comment lines count as hex rows; "%!" and "%%"
        // lines are left to the DSC parser.
        if (this.previewStarted && !this.previewEnded && !StringHelper.startsWith(line, "%!") && !StringHelper.startsWith(line, "%%") && StringHelper.startsWith(line, "%")) {
            return this.parsePreviewHexLine(line, dsc);
        }

        if (StringHelper.startsWith(line, EpsReader.PREVIEW_END)) {
            // The number of decoded rows must equal the line count that BeginPreview declared.
            if (this.previewLineCount != dsc.getLineCount()) {
                this.reset();
                throw new ArgumentException("Lines count provided for BeginPreview and actual lines count are not equal");
            }

            if (!this.previewStarted) {
                this.reset();
                throw new ArgumentException("BeginPreview and EndPreview sections should correspond and contain valid info");
            }

            this.previewEnded = true;
            // After unpacking, execution falls through to return false, so parseDscComment also
            // sees the EndPreview line.
            unpackPreview(dsc);
        }
        else if (this.previewStarted && !this.previewEnded && (!StringHelper.startsWith(line, "%") || StringHelper.startsWith(line, "%%"))) {
            return false;
        }

        return false;
    }

    private static void unpackPreview(Eps3Image dsc) {
        // At depth 1 the raw bytes already hold one bit per pixel and are used directly.
        if (dsc.getDepth() == 1) {
            dsc.setPreviewData(dsc.getRawBytes());
            dsc.setPixelBuffer(new BitVector(dsc.getPreviewData()));
        }
        else {
            int depth = dsc.getDepth();
            // From each group of depth bits, only the bit at index depth - 1 is kept as the pixel
            // value.
            int bitIndex = depth - 1;

            BitVector b = new BitVector(dsc.getRawBytes());

            // Trailing bits that do not fill a whole sample are dropped.
            int len = b.size() / depth;

            boolean[] res = new boolean[len];
            for (int i = 0; i < len; i++) {
                res[i] = b.get(i * depth + bitIndex);
            }

            dsc.setPixelBuffer(new BitVector(res));
            // The kept bits are packed back into bytes, rounding up. For example, 20 pixels need 3
            // bytes.
            int byteLen = res.length / 8;
            if (res.length % 8 > 0) {
                byteLen++;
            }

            byte[] rawBuffer = new byte[byteLen];
            dsc.setPreviewData(rawBuffer);
            dsc.getPixelBuffer().copyTo(rawBuffer, 0);
        }
    }

    private boolean parseBeginPreview(String line, Eps3Image dsc) {
        String data = StringHelper.trim(StringHelper.replace(line, EpsReader.PREVIEW_BEGIN, ""));
        // Arguments are read positionally as depth, line count, width and height; any extra
        // arguments are ignored.
        String[] arguments = StringHelper.split(data, ' ');
        int argumentsCount = arguments.length;

        if (argumentsCount < 4) {
            this.reset();
            throw new ArgumentException(StringHelper.concat(new String[]{"BeginPreview arguments are not valid. BeginPreview line: ", line}));
        }

        for (int i = 0; i < argumentsCount; i++) {
            switch (i) {
                case 0:
                    dsc.setDepth(IntFormatter.parse(StringHelper.trim(arguments[i])));
                    break;
                case 1:
                    dsc.setLineCount(IntFormatter.parse(StringHelper.trim(arguments[i])));
                    break;
                case 2:
                    dsc.setWidth(IntFormatter.parse(StringHelper.trim(arguments[i])));
                    break;
                case 3:
                    dsc.setHeight(IntFormatter.parse(StringHelper.trim(arguments[i])));
                    break;
                default:
                    break;
            }
        }

        // The product is computed in long so that large dimensions are caught before an int
        // overflow. Depth must be at least 1, and width and height must not be negative.
        long totalBits = (long) dsc.getDepth() * dsc.getHeight() * dsc.getWidth();
        if (dsc.getDepth() < 1 || dsc.getHeight() < 0 || dsc.getWidth() < 0 || totalBits > Integer.MAX_VALUE) {
            this.reset();
            throw new ArgumentException(StringHelper.concat(new String[]{"BeginPreview arguments are not valid. BeginPreview line: ", line}));
        }

        int len = (int) totalBits;
        // The raw buffer is sized in whole bytes, rounded up. For example, depth 1 with a 10 by 3
        // preview gives 30 bits, so 4 bytes.
        int byteArrayLength = len / 8;
        if (len % 8 > 0) {
            byteArrayLength += 1;
        }

        dsc.setRawBytes(new byte[byteArrayLength]);

        this.previewStarted = true;
        return true;
    }

    private boolean parsePreviewHexLine(String line, Eps3Image dsc) {
        // Every "%" is stripped and the rest is trimmed, leaving only the hex digits.
        final String text = StringHelper.trim(StringHelper.replace(line, "%", StringHelper.EMPTY));
        final int length = text.length();
        // The row offset assumes every earlier row had this row's length. For example, the second
        // 8-digit row starts at byte 4.
        int startIndex = this.previewLineCount * length / 2;

        if (length > 255) {
            this.reset();
            throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"Hex string length max value is 255, actual is ", IntFormatter.format(length)}));
        }

        byte[] buffer = dsc.getRawBytes();

        // The bounds check uses long arithmetic and rounds an odd digit count up, so a row that
        // would write past the declared buffer is rejected.
        if (buffer == null || (long) this.previewLineCount * length / 2 + (length + 1) / 2 > buffer.length) {
            this.reset();
            throw new ArgumentOutOfRangeException("Preview data exceeds the size declared by BeginPreview");
        }

        for (int i = 0; i < length; i += 2) {
            // Each pair of hex digits becomes one byte at the row's offset.
            final byte b = ValueConverter.ToByte(StringHelper.substring(text, i, 2), 16);
            buffer[startIndex + i / 2] = b;
        }

        this.previewLineCount++;
        return true;
    }
}
