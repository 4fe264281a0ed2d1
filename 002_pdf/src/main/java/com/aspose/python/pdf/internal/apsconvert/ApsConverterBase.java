package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.SaveFormat;
import com.aspose.python.pdf.UnifiedSaveOptions;

/**
 * Saves a document in a format other than PDF: the pages would be rendered into APS pages
 * (ApsPageConverter, which keeps the evaluation limit) and the format's writer would write them.
 * Each format is refused, naming the part of its route these sources lack or hide.
 */
public class ApsConverterBase {
    protected ApsConverterBase() {
    }

    /** Saves the document to the file in the format; no format but PDF is written yet (see refusal). */
    public static void save(IDocument document, String fileName, SaveFormat format) {
        throw new IllegalArgumentException(refusal(format));
    }

    /** Saves the document to the file in the options' format; no format but PDF is written yet. */
    public static void save(IDocument document, String fileName, UnifiedSaveOptions options) {
        throw new IllegalArgumentException(refusal(options.getSaveFormat()));
    }

    /** Why a format is not written: the part of its route these sources lack. */
    public static String refusal(SaveFormat format) {
        String missing;
        switch (format) {
            case Svg:
                missing = "the SVG exporter's markup for path data, text positions, element ids, links, masks and gradients"
                        + " (hidden in these sources as empty strings, so its files would not be well-formed)";
                break;
            case Doc:
            case DocX:
                missing = "the reflow driver, the word-processing model (docmodel) and the DOC/DOCX document writers";
                break;
            case Html:
                missing = "the HTML markup writer (markup.HtmlWriter) and the flow handler the HTML renderer builds on";
                break;
            case Epub:
                missing = "an EPUB writer";
                break;
            case MobiXml:
                missing = "an e-book XML writer";
                break;
            case Excel:
                missing = "the workbook builder and writer (flowdoc)";
                break;
            case Pptx:
                missing = "a PPTX writer";
                break;
            case TeX:
                missing = "an APS-to-LaTeX writer";
                break;
            case Ps:
            case Eps:
                missing = "the PostScript writer (ps, psdevice, psmetadata)";
                break;
            case Markdown:
                missing = "a Markdown writer";
                break;
            case Xps:
                missing = "the APS-to-XPS converter (conversion.ApsToXpsConverter), the page writer that would write each page's"
                        + " paths, glyphs and images (xps2.XpsPageWriter) with its resource manager and print-ticket writer,"
                        + " and the package's content-type, relationship and core-property writers";
                break;
            case Aps:
                missing = "an APS writer";
                break;
            case Xml:
            case PdfXml:
                return format + " output is not written through save: saveXml writes the document's objects as PDFXML.";
            default:
                missing = "a writer of the format";
                break;
        }
        return format + " output is not supported: " + missing + " is not in these sources.";
    }
}
