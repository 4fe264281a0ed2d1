package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.SaveFormat;
import com.aspose.python.pdf.SvgSaveOptions;
import com.aspose.python.pdf.UnifiedSaveOptions;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.svg2.SvgExporter;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Saves a document in a format other than PDF: the pages are rendered into APS pages
 * (ApsPageConverter, which keeps the evaluation limit), and the format's writer writes them. SVG
 * is written (svg2.SvgExporter); the formats whose writer is not in these sources are refused,
 * naming what is missing.
 */
public class ApsConverterBase {
    /** SvgExporter's scale of points to pixels (96 / 72). */
    private static final float POINTS_TO_PIXELS = 1.3333F;

    protected ApsConverterBase() {
    }

    /** Saves the document to the file in the format, with the format's default options. */
    public static void save(IDocument document, String fileName, SaveFormat format) {
        if (format != SaveFormat.Svg) {
            throw new IllegalArgumentException(refusal(format));
        }
        save(document, fileName, new SvgSaveOptions());
    }

    /** Saves the document to the file in the options' format. */
    public static void save(IDocument document, String fileName, UnifiedSaveOptions options) {
        if (options.getSaveFormat() != SaveFormat.Svg) {
            throw new IllegalArgumentException(refusal(options.getSaveFormat()));
        }
        saveSvg(document, fileName, (SvgSaveOptions) options);
    }

    /**
     * Writes one SVG file a page: the first page to the file, page n after it to name-n.ext beside
     * it (the name SvgExporter links other pages by). Points become pixels unless the options turn
     * that off; the y axis is flipped to SVG's.
     */
    private static void saveSvg(IDocument document, String fileName, SvgSaveOptions options) {
        ApsPageConverter converter = new ApsPageConverter(document, options);
        try {
            GenericList<FontStretchValue> pages = converter.renderPages();
            File file = new File(fileName).getAbsoluteFile();
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String stem = dot < 0 ? name : name.substring(0, dot);
            String extension = dot < 0 ? "" : name.substring(dot);
            float scale = options.isScaleToPixels() ? POINTS_TO_PIXELS : 1.0F;
            for (int i = 0; i < pages.size(); i++) {
                FontStretchValue page = pages.get(i);
                RectangleF view = new RectangleF(0.0F, 0.0F, page.getWidth() * scale, page.getHeight() * scale);
                String svg = new SvgExporter(pages, fileName, true, view, options.isScaleToPixels()).renderPage(i);
                File target = i == 0 ? file : new File(file.getParentFile(), stem + "-" + (i + 1) + extension);
                Files.write(target.toPath(), svg.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            converter.dispose();
        }
    }

    /** Why a format is not written: the part of its route these sources lack. */
    public static String refusal(SaveFormat format) {
        String missing;
        switch (format) {
            case Svg:
                return "SVG output is written to files, one a page: save it under a file name.";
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
                missing = "the APS-to-XPS converter (conversion.ApsToXpsConverter) and the XPS writer's page, resource and relationship writers";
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
