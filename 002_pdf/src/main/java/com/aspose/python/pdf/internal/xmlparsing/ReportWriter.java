package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * An AnnotationWriter on a stream or a new file, in the given encoding (UTF-8 when null), without
 * indentation and without an XML declaration unless writeStartDocument is called.
 */
public class ReportWriter extends AnnotationWriter {
    public ReportWriter(Stream stream, CodePageEncoding encoding) {
        super(stream, settingsFor(encoding));
    }

    /**
     * Creates (or replaces) the file.
     */
    public ReportWriter(String fileName, CodePageEncoding encoding) {
        // file mode 2 (create), file access 2 (write)
        super(new FileStream(fileName, 2, 2), settingsFor(encoding));
    }

    ReportWriter(Stream stream, FlagAccumulator settings) {
        super(stream, settings);
    }

    private static FlagAccumulator settingsFor(CodePageEncoding encoding) {
        FlagAccumulator settings = new FlagAccumulator();
        settings.setEncoding(encoding);
        settings.setOmitXmlDeclaration(true);
        return settings;
    }
}
