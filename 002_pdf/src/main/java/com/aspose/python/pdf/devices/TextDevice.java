package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.TextAbsorber;
import com.aspose.python.pdf.TextEncodingInternal;
import com.aspose.python.pdf.TextExtractionOptions;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extracts the text of pdf pages.
 */
public final class TextDevice extends PageDevice {
    private static final Logger logger = LoggerFactory.getLogger(TextDevice.class.getName());

    /**
     * Set by every constructor through initialize.
     */
    private TextExtractionOptions extractionOptions;
    private CodePageEncoding encoding;

    private void initialize(TextExtractionOptions options, CodePageEncoding enc) {
        extractionOptions = options;
        encoding = enc;
    }

    public TextExtractionOptions getExtractionOptions() {
        return extractionOptions;
    }

    public void setExtractionOptions(TextExtractionOptions value) {
        extractionOptions = value;
    }

    /**
     * Gets the encoding of target text.
     *
     * @return TextEncodingInternal, or null for an unknown encoding.
     */
    public TextEncodingInternal getEncodingInternal() {
        // Maps the stored encoding back to a TextEncodingInternal, checking each entry in order.
        // Any encoding not listed returns null.
        TextEncodingInternal result = null;

        if (CodePageEncoding.getAscii().equals(encoding)) {
            result = TextEncodingInternal.getASCII();
        } else if (CodePageEncoding.getBigEndianUnicode().equals(encoding)) {
            result = TextEncodingInternal.getBigEndianUnicode();
        } else if (CodePageEncoding.getDefault().equals(encoding)) {
            result = TextEncodingInternal.getDefault();
        } else if (CodePageEncoding.getLittleEndianUnicode().equals(encoding)) {
            // Little-endian UTF-16 maps to getUnicode. It is also the default for constructors
            // without an encoding.
            result = TextEncodingInternal.getUnicode();
        } else if (CodePageEncoding.getUtf32LittleEndian().equals(encoding)) {
            result = TextEncodingInternal.getUTF32();
        } else if (CodePageEncoding.getUtf32BigEndian().equals(encoding)) {
            result = TextEncodingInternal.getUTF32BE();
        } else if (CodePageEncoding.getUtf7().equals(encoding)) {
            result = TextEncodingInternal.getUTF7();
        } else if (CodePageEncoding.getUtf8().equals(encoding)) {
            result = TextEncodingInternal.getUTF8();
        } else if (CodePageEncoding.getUtf8Unmarked().equals(encoding)) {
            // UTF-8 without a byte-order mark stays distinct from marked UTF-8.
            result = TextEncodingInternal.getUTF8Unmarked();
        }

        return result;
    }

    /**
     * @return Charset of target text.
     */
    public Charset getEncoding() {
        return CodePageEncoding.toJavaCharset(encoding);
    }

    /**
     * Sets the encoding of target text.
     *
     * @param encoding - Encoding.
     */
    public void setEncodingInternal(TextEncodingInternal encoding) {
        this.encoding = encoding.getInternalFormat();
    }

    /**
     * The charset is resolved by its display name, just as the Charset constructors do.
     */
    public void setEncoding(Charset value) {
        setEncodingInternal(TextEncodingInternal.getEncoding(value.displayName()));
    }

    @Override
    public void processInternal(Page page, Stream outputStream) {

        // A null page is rejected before any extraction starts.
        if (page == null) {
            throw new ArgumentNullException("Page is null");
        }

        // A new TextAbsorber is made per call, so no text carries over between pages.
        TextAbsorber textAbsorber = new TextAbsorber(extractionOptions);
        textAbsorber.visit(page);
        // The whole page text is encoded in one call and written in a single write.
        byte[] bytes = encoding.getBytes(textAbsorber.getText());
        outputStream.write(bytes, 0, bytes.length);
    }

    /**
     * Extracts the text of the page and writes it to the stream passed as parameter.
     *
     * @param page         The pdf page to process.
     * @param outputStream The stream for the text.
     */
    @Override
    public void process(Page page, OutputStream outputStream) {

        // The encoded text is buffered in memory, then copied out. An IOException is logged and
        // rethrown unchecked.
        Stream stream = new MemoryStream();
        processInternal(page, stream);

        try {
            if (stream.canSeek()) {
                stream.seek(0, 0);
            }
            byte[] bytes = new byte[stream.toInputStream().available()];
            stream.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {

            logger.log(Level.INFO, ("Exception occur"), e);
            throw new RuntimeException(e);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Creates an instance of TextDevice class with extraction options.
     *
     * @param extractionOptions The extraction options.
     */
    public TextDevice(TextExtractionOptions extractionOptions) {
        // Encoding defaults to little-endian UTF-16.
        initialize(extractionOptions, CodePageEncoding.getLittleEndianUnicode());
    }

    /**
     * Initializes a new instance of the TextDevice class.
     */
    public TextDevice() {
        // Uses the same little-endian UTF-16 default as the options constructor.
        initialize(new TextExtractionOptions(0), CodePageEncoding.getLittleEndianUnicode());
    }

    /**
     * Initializes a new instance of the TextDevice class.
     *
     * @param encoding The encoding of target text.
     */
    public TextDevice(TextEncodingInternal encoding) {
        initialize(new TextExtractionOptions(0), encoding.getInternalFormat());
    }

    /**
     * Initializes a new instance of the TextDevice class.
     *
     * @param encoding The encoding of target text.
     */
    public TextDevice(Charset encoding) {
        this(TextEncodingInternal.getEncoding(encoding.displayName()));
    }

    /**
     * Initializes a new instance of the TextDevice class.
     *
     * @param extractionOptions The text extraction options.
     * @param encoding          The encoding of target text.
     */
    public TextDevice(TextExtractionOptions extractionOptions, TextEncodingInternal encoding) {
        initialize(extractionOptions, encoding.getInternalFormat());
    }

    /**
     * Initializes a new instance of the TextDevice class.
     *
     * @param extractionOptions The text extraction options.
     * @param encoding          The encoding of target text.
     */
    public TextDevice(TextExtractionOptions extractionOptions, Charset encoding) {
        this(extractionOptions, TextEncodingInternal.getEncoding(encoding.displayName()));
    }
}
