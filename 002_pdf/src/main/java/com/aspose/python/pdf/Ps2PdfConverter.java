/*
 * Converts between PostScript and PDF documents. convertPsToPdf parses a PostScript stream, stamps
 * metadata and annotation text onto it, and renders it as PDF into a rewound in-memory stream.
 * savePs goes the other way: it turns the document's pages into a page list through pdfToAps,
 * applies render options, then passes the list to writePsPagesWithFlag. writePsPagesWithFlag
 * builds PostScript or EPS output with fixed page settings and renders the pages into the target
 * stream.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.ApsConverterBase;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.PageNode;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Collection;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.imaging.internal.metadata2.ArgbColor;
import com.aspose.python.pdf.internal.ps.PageSettings;
import com.aspose.python.pdf.internal.ps.PsDocument;
import com.aspose.python.pdf.internal.ps.PsRenderer;
import com.aspose.python.pdf.internal.psdevice.PdfDevice;
import com.aspose.python.pdf.internal.psdevice.PresentationOptions;
import com.aspose.python.pdf.internal.psdevice.Ps2PdfOptions;
import com.aspose.python.pdf.internal.psdevice.PsFormat;
import com.aspose.python.pdf.internal.psmetadata.PsMetadataWriter;
import com.aspose.python.pdf.internal.resources.ResourceCleaner;

import java.util.logging.Level;
import java.util.logging.Logger;

class Ps2PdfConverter extends ApsConverterBase {
    private static final Logger logger = LoggerFactory.getLogger(Ps2PdfConverter.class.getName());

    static Stream convertPsToPdf(ADocument document, Stream psStream, PsLoadOptions loadOptions) {
        MemoryStream noMatterRenderedPages = null;
        try {
            // The whole input is read through psStream's InputStream view, and psStream itself is
            // closed in the finally block whether the conversion succeeds or fails.
            PsDocument psSourceStream = new PsDocument(psStream.toInputStream());

            noMatterRenderedPages = new MemoryStream();

            boolean putDataIntoXMP = true;
            // The true flag is passed as putDataIntoXMP, and font folders from the load options
            // are added so the renderer can resolve fonts beyond its defaults.
            Ps2PdfOptions ps2PdfOptions = new Ps2PdfOptions(putDataIntoXMP);
            ps2PdfOptions.setDebug(false);
            ps2PdfOptions.setAdditionalFontsFolders(loadOptions.getFontsFolders());
            PdfDevice ps2PdfConverter = new PdfDevice(noMatterRenderedPages.toOutputStream());
            // Breaks the annotation into one sentence per line by replacing each ". " with "."
            // plus the platform line separator, e.g. "A. B" becomes "A.", newline, "B".
            String annotation = AnnotationValueHelper.getValue(document)
                    .replace(". ", "." + System.getProperty("line.separator"));
            // Metadata is written into the PostScript document before saveAsPdf, so the PDF output
            // carries the default metadata and the annotation.
            PsMetadataWriter.write(psSourceStream, ADocument.getDefaultMetadata(), annotation);
            psSourceStream.saveAsPdf(noMatterRenderedPages.toOutputStream(), ps2PdfOptions);
            // Rewinds the buffer just filled so the caller reads the PDF from its first byte.
            noMatterRenderedPages.setPosition(0);
        } catch (ExceptionInInitializerError e) {
            // On each failure path the partly filled buffer is closed before the error leaves,
            // because the caller never receives it.
            logger.log(Level.INFO, "Exception occur, something is wrong.", e);
            if (noMatterRenderedPages != null) {
                noMatterRenderedPages.close();
            }
            throw e;
        } catch (NoClassDefFoundError e) {
            logger.log(Level.INFO, "Exception occur, there only on try to set data.", e);
            if (noMatterRenderedPages != null) {
                noMatterRenderedPages.close();
            }
            throw e;
        } catch (RuntimeException e) {
            if (noMatterRenderedPages != null) {
                noMatterRenderedPages.close();
            }
            throw e;
        } catch (Exception e) {
            if (noMatterRenderedPages != null) {
                noMatterRenderedPages.close();
            }
            // Checked exceptions are wrapped in PdfException, while runtime exceptions and the two
            // linkage errors above are rethrown unchanged.
            throw new PdfException("Problem with Ps2Pdf occurs", e);
        } finally {
            psStream.close();
        }

        noMatterRenderedPages.setPosition(0);
        return noMatterRenderedPages;
    }

    static void savePs(ADocument document, Stream stream, PsSaveOptions saveOptions) {
        PageContext pageContext = null;
        try {
            int[] resultFlagContainer = new int[1];
            PageContext[] pageContextContainer = new PageContext[1];

            // pdfToAps returns its page context and result flag through these one-element arrays,
            // which serve as out-parameters.
            ApsConverterBase.ApsPageList renderTarget = pdfToAps(
                    document, pageContextContainer, saveOptions, resultFlagContainer);
            pageContext = pageContextContainer[0];
            int resultFlag = resultFlagContainer[0];

            boolean renderTo = true;
            applyRenderOptions(
                    renderTarget, saveOptions, renderTo, document.renderingSettings);

            // The annotation-preparation step in writePsPagesWithFlag runs only when the
            // document's source format is PDF.
            boolean noNeedToRedrawAnnotations = isSourceFormatPdf(document);
            writePsPagesWithFlag(
                    document, saveOptions, renderTarget, stream, noNeedToRedrawAnnotations);
        } finally {
            // Font substitutions are applied in the finally block only when a page context was
            // produced and reports transparency.
            if (pageContext != null && pageContext.getTransparent()) {
                pageContext.applyFontSubstitutions();
            }
            // Runs on success and failure alike, so shared rendering resources are released even
            // when conversion throws.
            ResourceCleaner.cleanUp();
        }
    }

    static void writePsPages(
            ADocument document,
            PsSaveOptions saveOptions,
            Collection<PageNode> renderTarget,
            Stream stream)
    {
        // Always passes true, so the supplied pages always go through preparePages before
        // rendering.
        boolean noNeedToRedrawAnnotations = true;
        writePsPagesWithFlag(
                document,
                saveOptions,
                renderTarget, stream,
                noNeedToRedrawAnnotations);
    }


    static void writePsPagesWithFlag(
            ADocument document,
            PsSaveOptions saveOptions,
            Collection<PageNode> renderTarget,
            Stream stream,
            boolean isOriginFormatPdf)
    {
        // When the flag is true, the pages are passed through preparePages before any output is
        // set up.
        if (isOriginFormatPdf)
            preparePages(renderTarget);

        PresentationOptions presentationOptions = new PresentationOptions();

        // Only the Eps save format switches the output to EPS; every other format keeps the
        // PresentationOptions default.
        if (saveOptions.getSaveFormat() == SaveFormat.Eps) {
            presentationOptions.setFormat(PsFormat.EPS);
        }

        // Page size is fixed to A4 portrait with zero margins, whatever the document's own page
        // sizes.
        presentationOptions.setPageSize(PageSettings.getPageSize("A4", "Portrait"));
        presentationOptions.setMargins(PageSettings.getMargins("Zero"));

        boolean ruleFor1468 = true;
        presentationOptions.setRuleFor1468(ruleFor1468);
        presentationOptions.setEmbedFontsAs("TrueType");

        ArgbColor background = new ArgbColor();
        int alpha = 0xFF;
        // Only the alpha channel is set, to 0xFF, so the background is fully opaque and its colour
        // channels keep their ArgbColor defaults.
        background.setAlpha(alpha);

        Object ps2PdfConverter = null;

        try {
            // The renderer is told the page count up front, taken from renderTarget.size(), and
            // writes straight into the caller's stream.
            ps2PdfConverter = new PsDocument(
                    stream.toOutputStream(),
                    presentationOptions,
                    renderTarget.size());
            // Sentences of the annotation text are put on separate lines
            String annotation = StringHelper.replace(
                    AnnotationValueHelper.getValue(document),
                    ". ",
                    StringHelper.concat(new String[]{".", Environment.getNewLine()}));
            PsMetadataWriter.write(
                    (PsDocument) ps2PdfConverter,
                    document.getMetadata(),
                    annotation);
            PsRenderer.render(
                    (PsDocument) ps2PdfConverter,
                    new GroupNode(renderTarget.toArray(new PageNode[0])),
                    background);

        } catch (Exception e) {
            // Any exception, including a runtime one, is wrapped in a new RuntimeException, so
            // callers see the real cause only through getCause().
            throw new RuntimeException(e);
        }
    }
}
