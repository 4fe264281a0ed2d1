package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The PDF/A and PDF/UA identification of a format (the pdfaid:part and pdfaid:conformance, and
 * pdfuaid:part values of the document's XMP metadata).
 */
public final class PdfAFormatHelper
{
    private PdfAFormatHelper()
    {
    }

    /**
     * The part of ISO 19005 the format belongs to: "1", "2", "3" (ZUGFeRD is a PDF/A-3 format)
     * or "4".
     */
    public static String getPart(PdfFormat format)
    {
        switch (format)
        {
            case PDF_A_1A:
            case PDF_A_1B:
                return "1";
            case PDF_A_2A:
            case PDF_A_2B:
            case PDF_A_2U:
                return "2";
            case PDF_A_3A:
            case PDF_A_3B:
            case PDF_A_3U:
            case ZUGFeRD:
                return "3";
            case PDF_A_4:
            case PDF_A_4E:
            case PDF_A_4F:
                return "4";
            default:
                throw new PdfException(StringHelper.format("{0} is no PDF/A format", new Object[]{format}));
        }
    }

    /**
     * The conformance level of the format: "A", "B" or "U" ("E" or "F" for the PDF/A-4 profiles,
     * none for plain PDF/A-4); ZUGFeRD documents are PDF/A-3B.
     */
    public static String getConformance(PdfFormat format)
    {
        switch (format)
        {
            case PDF_A_1A:
            case PDF_A_2A:
            case PDF_A_3A:
                return "A";
            case PDF_A_1B:
            case PDF_A_2B:
            case PDF_A_3B:
            case ZUGFeRD:
                return "B";
            case PDF_A_2U:
            case PDF_A_3U:
                return "U";
            case PDF_A_4E:
                return "E";
            case PDF_A_4F:
                return "F";
            case PDF_A_4:
                return "";
            default:
                throw new PdfException(StringHelper.format("{0} is no PDF/A format", new Object[]{format}));
        }
    }

    /**
     * The part of ISO 14289 (PDF/UA) the format belongs to: the pdfuaid:part value.
     */
    public static String getUaPart(PdfFormat format)
    {
        if (format == PdfFormat.PDF_UA_1)
        {
            return "1";
        }
        throw new PdfException(StringHelper.format("{0} is no PDF/UA format", new Object[]{format}));
    }

    /**
     * The family of standards the format belongs to: 0 for PDF/A, 1 for PDF/UA, 2 for PDF/X.
     */
    public static int getStandardFamily(PdfFormat format)
    {
        // PDF/A formats map to 0, PDF_UA_1 to 1, and PDF_X_1A and PDF_X_3 to 2. Any other format,
        // including the PDF_A_4 variants and PDF_X_1A_2001, throws PdfException.
        switch (format)
        {
            case PDF_A_1A:
            case PDF_A_1B:
            case PDF_A_2A:
            case PDF_A_2B:
            case PDF_A_3A:
            case PDF_A_3B:
            case ZUGFeRD:
            case PDF_A_2U:
            case PDF_A_3U:
                return 0;
            case PDF_UA_1:
                return 1;
            case PDF_X_1A:
            case PDF_X_3:
                return 2;
            default:
                throw new PdfException(StringHelper.format("Unknown pdf format {0}", new Object[]{format}));
        }
    }
}
