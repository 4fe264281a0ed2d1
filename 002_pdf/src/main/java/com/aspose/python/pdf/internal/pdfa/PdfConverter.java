package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

/**
 * Checks a document against a PDF format (PDF/A, PDF/UA, PDF/X, a PDF version) and, unless it only
 * validates, converts it to the format; the problems found are written to the report.
 */
public interface PdfConverter {
    /** @param readOnly whether the document is only validated, not changed */
    boolean convert(ReportWriter report, PdfFormat format, IDocument document, boolean readOnly, ConvertErrorAction errorAction);

    /** Runs as the options say: their format, error action, report and document. */
    boolean convert(PdfFormatConversionOptions options);
}
