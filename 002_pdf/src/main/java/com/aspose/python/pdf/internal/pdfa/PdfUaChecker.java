package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The PDF/UA identification of a format (the pdfuaid:part value of the document's XMP metadata).
 */
public final class PdfUaChecker
{
    private PdfUaChecker()
    {
    }

    /**
     * The part of ISO 14289 the format belongs to.
     */
    public static String getPartNumber(PdfFormat format)
    {
        if (format == PdfFormat.PDF_UA_1)
        {
            return "1";
        }
        throw new PdfException(StringHelper.format("{0} is no PDF/UA format", new Object[]{format}));
    }
}
