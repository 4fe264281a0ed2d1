package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.CgmImportOptions;
import com.aspose.python.pdf.ImportFormat;
import com.aspose.python.pdf.ImportOptions;
import com.aspose.python.pdf.exceptions.PdfArgumentException;
import com.aspose.python.pdf.internal.apsconvert.DestinationReader;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides methods for converting various formats to Pdf document.
 */
public abstract class PdfProducer {
    /**
     * Used only to log IOExceptions from the copy into the caller's stream.
     */
    private final static Logger logger = LoggerFactory.getLogger(PdfProducer.class.getName());

    protected ImportOptions options;

    protected PdfProducer(ImportOptions options) {
        this.options = options;
    }

    /**
     * Fails early in getImportOptions for any format other than Cgm.
     */
    static void produceWithFormat(Stream inputStream, ImportFormat importFormat, Stream outputStream) {
        produceInternal(inputStream, getImportOptions(importFormat), outputStream);
    }

    /**
     * Writes PdfDocument into output stream, after converting it from input stream of the importFormat
     * @param inputStream - Stream with input file content
     * @param importFormat - Format of input file
     * @param outputStream - Stream which contains pdf file content after conversion
     */
    public static void produce(InputStream inputStream, ImportFormat importFormat, OutputStream outputStream) {
        // Conversion writes into this in-memory buffer first. Its bytes are then copied to the
        // caller's stream in one write.
        Stream output = new MemoryStream();
        Stream input = Stream.fromJava(inputStream);
        produceWithFormat(input, importFormat, output);
        try {
            // The buffer is at its end after conversion. Rewinding to offset 0 lets the copy read
            // the converted bytes.
            if (output.canSeek())
                output.seek(0L, 0);
            byte[] bytes = new byte[output.toInputStream().available()];
            output.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {
            // The IOException is logged at INFO and rethrown unchecked, so the caller sees the
            // failure. The caller's stream is written but not closed.
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e);
        } finally {
            // Only the internal buffer is closed. The caller keeps ownership of both java streams.
            if (output != null)
                output.close();
        }
    }

    static void produceFromFileWithFormat(String inputFileName, ImportFormat importFormat, Stream outputStream) {
        // The input path is resolved through DestinationReader before it is checked and opened.
        String sourceFileName = DestinationReader.resolvePath(inputFileName);
        produceFromFile(sourceFileName, getImportOptions(importFormat), outputStream);
    }

    /**
     * Writes PdfDocument into output stream, after converting it from input file of the importFormat
     * @param inputFileName - Path to the input file
     * @param importFormat - Format of input file
     * @param outputStream - Stream which contains pdf file after convert
     */
    public static void produce(String inputFileName, ImportFormat importFormat, OutputStream outputStream) {
        Stream output = new MemoryStream();
        // This overload passes the path as given, without DestinationReader resolution.
        produceFromFile(inputFileName, getImportOptions(importFormat), output);
        try {
            if (output.canSeek())
                output.seek(0L, 0);
            byte[] bytes = new byte[output.toInputStream().available()];
            output.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e);
        } finally {
            if (output != null)
                output.close();
        }
    }

    /**
     * Writes converted into pdf InputStream into file of the PdfDocument
     * @param inputStream - Stream with input file content
     * @param importFormat - Format of input file
     * @param outputFileName - Path to the file contains converted pdf document
     */
    public static void produce(InputStream inputStream, ImportFormat importFormat, String outputFileName) {
        Stream input = Stream.fromJava(inputStream);
        produceToFile(input, getImportOptions(importFormat), outputFileName);
    }

    static void produceToFileWithFormat(Stream inputStream, ImportFormat importFormat, String outputFileName) {
        String targetFileName = DestinationReader.resolvePath(outputFileName);
        produceToFile(inputStream, getImportOptions(importFormat), targetFileName);
    }

    /**
     * Writes converted into pdf InputFile into file of the PdfDocument
     * @param inputFileName - Path to the input file
     * @param importFormat - Format of input file
     * @param outputFileName - Path to the file contains converted pdf document
     */
    public static void produce(String inputFileName, ImportFormat importFormat, String outputFileName) {
        // Both paths are resolved first, then this delegates to the ImportOptions overload.
        inputFileName = DestinationReader.resolvePath(inputFileName);
        outputFileName = DestinationReader.resolvePath(outputFileName);
        produce(inputFileName, getImportOptions(importFormat), outputFileName);
    }

    static void produceFromFile(String inputFileName, ImportOptions importOptions, final Stream outputStream) {
        // Throws ArgumentException on a null name.
        checkFileExists(inputFileName, "inputFileName");
        // The stream is opened before the try, so a failed open leaves nothing to dispose.
        FileStream input = new FileStream(inputFileName, 3, 1);
        try {
            produceInternal(input, importOptions, outputStream);
        } finally {
            // The input file is disposed even when conversion throws. The output stream belongs to
            // the caller and is left open.
            if (input != null)
                input.dispose();
        }
    }

    /**
     * Writes PdfDocument into output stream, after converting it from input file
     * @param inputFileName - Path to the input file
     * @param importOptions - the options that should be used during conversion
     * @param outputStream - Stream which contains pdf file content after convert
     */
    public static void produce(String inputFileName, ImportOptions importOptions, OutputStream outputStream) {
        Stream output = new MemoryStream();
        produceFromFile(inputFileName, importOptions, output);
        try {
            if (output.canSeek())
                output.seek(0L, 0);
            byte[] bytes = new byte[output.toInputStream().available()];
            output.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e);
        } finally {
            if (output != null)
                output.close();
        }
    }

    static void produceToFile(Stream inputStream, ImportOptions importOptions, String outputFileName) {
        // Throws ArgumentNullException on a null name before any file is created.
        checkNotNull(outputFileName, "outputFileName");
        FileStream output = new FileStream(outputFileName, 2, 3);
        try {
            // The file stays open during conversion and is disposed afterwards, even when
            // conversion throws.
            produceInternal(inputStream, importOptions, output);
        } finally {
            if (output != null)
                output.dispose();
        }

    }

    /**
     * Writes converted into pdf InputStream into file of the PdfDocument
     * @param inputStream - Stream with input file content
     * @param importOptions - the options that should be used during conversion
     * @param outputFileName - Path to the file contains converted pdf document
     */
    public static void produce(InputStream inputStream, ImportOptions importOptions, String outputFileName) {
        Stream input = Stream.fromJava(inputStream);
        produceToFile(input, importOptions, outputFileName);
    }

    /**
     * Writes converted into pdf input file into file of the PdfDocument
     * @param inputFileName - Path to the input file
     * @param importOptions - the options that should be used during conversion
     * @param outputFileName - Path to the file contains converted pdf document
     */
    public static void produce(String inputFileName, ImportOptions importOptions, String outputFileName) {
        // These checks only reject a null name and throw ArgumentException.
        checkFileExists(inputFileName, "inputFileName");
        checkFileExists(outputFileName, "outputFileName");
        FileStream input = new FileStream(inputFileName, 3, 1);
        // Null until opened, so a failure while opening the output still disposes the input in
        // finally.
        FileStream output = null;
        try {
            output = new FileStream(outputFileName, 2, 3);
            produceInternal(input, importOptions, output);
        } finally {
            // Output is released before input. Each is disposed only if it was opened.
            if (output != null)
                output.dispose();
            if (input != null)
                input.dispose();
        }
    }

    /**
     * Writes PdfDocument into output stream, after converting it from input stream
     * @param inputStream - Stream with input content
     * @param importOptions - the options that should be used during conversion
     * @param outputStream - Stream which contains pdf file content after conversion
     */
    public static void produce(InputStream inputStream, ImportOptions importOptions, OutputStream outputStream) {
        Stream output = new MemoryStream();
        Stream input = Stream.fromJava(inputStream);
        // Conversion runs before the try, so a conversion failure propagates. Copy errors are
        // logged and rethrown unchecked.
        produceInternal(input, importOptions, output);
        try {
            if (output.canSeek())
                output.seek(0L, 0);
            byte[] bytes = new byte[output.toInputStream().available()];
            output.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (java.io.IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e);
        } finally {
            if (output != null)
                output.close();
        }
    }

    abstract void convert(Stream inputStream, Stream outputStream);

    /**
     * Cgm is the only supported format; any other format throws ArgumentException. A null
     * importOptions fails when getImportFormat is called.
     */
    public static PdfProducer getProducer(ImportOptions importOptions) {
        PdfProducer result = null;
        if (ImportFormat.Cgm == importOptions.getImportFormat()) {
            result = new CgmPdfProducer(importOptions);
        } else {
            throw new ArgumentException("Invalid import format.");
        }
        return result;
    }

    public static PdfProducer getProducer(ImportFormat importFormat) {
        return getProducer(getImportOptions(importFormat));
    }

    /**
     * Mirrors getProducer but throws PdfArgumentException for formats other than Cgm.
     */
    public static ImportOptions getImportOptions(ImportFormat importFormat) {
        ImportOptions result = null;
        if (ImportFormat.Cgm == importFormat) {
            result = new CgmImportOptions();
        } else {
            throw new PdfArgumentException("Invalid import format.");
        }
        return result;
    }

    /**
     * Both streams are checked before a producer is chosen, so a null stream is reported ahead of
     * an unsupported format.
     */
    public static void produceInternal(Stream inputStream, ImportOptions importOptions, Stream outputStream) {
        checkNotNull(inputStream, "inputStream");
        checkNotNull(outputStream, "outputStream");

        PdfProducer producer = getProducer(importOptions);
        producer.convert(inputStream, outputStream);
    }

    /**
     * Throws ArgumentNullException carrying the parameter name.
     */
    private static void checkNotNull(Object reference, String parameterName) {
        if (ObjectHelper.areEqual(reference, null))
            throw new ArgumentNullException(parameterName);
    }

    private static void checkFileExists(String fileName, String parameterName) {
        if (fileName == null || StringHelper.areEqual(parameterName, StringHelper.EMPTY))
            throw new ArgumentException(parameterName);
    }


}
