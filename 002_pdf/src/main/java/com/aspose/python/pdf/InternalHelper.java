package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.clipping.ClipCommand;
import com.aspose.python.pdf.internal.clipping.EOClipCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.GrayCommand;
import com.aspose.python.pdf.internal.colorcommands.GrayStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetColorStrokeCommand;
import com.aspose.python.pdf.internal.compatibility.BXCommand;
import com.aspose.python.pdf.internal.compatibility.EXCommand;
import com.aspose.python.pdf.internal.crypto.LicenseInfo;
import com.aspose.python.pdf.internal.crypto.VentureLicense;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.fontrender.MoveToNextLineShowTextCommand;
import com.aspose.python.pdf.internal.fontrender.ShowTextArrayCommand;
import com.aspose.python.pdf.internal.fontrender.TextShowCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineCapCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineJoinCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineWidthCommand;
import com.aspose.python.pdf.internal.graphicscommands.MiterLimitCommand;
import com.aspose.python.pdf.internal.graphicsstate.ConcatenateMatrixCommand;
import com.aspose.python.pdf.internal.graphicsstate.DashCommand;
import com.aspose.python.pdf.internal.graphicsstate.FlatnessCommand;
import com.aspose.python.pdf.internal.graphicsstate.GSCommand;
import com.aspose.python.pdf.internal.graphicsstate.RenderingIntentCommand;
import com.aspose.python.pdf.internal.inlineimages.EICommand;
import com.aspose.python.pdf.internal.inlineimages.IdCommand;
import com.aspose.python.pdf.internal.inlineimages.InlineImageCommand;
import com.aspose.python.pdf.internal.markedcontent.BDCCommand;
import com.aspose.python.pdf.internal.markedcontent.BMCCommand;
import com.aspose.python.pdf.internal.markedcontent.DPCommand;
import com.aspose.python.pdf.internal.markedcontent.EMCCommand;
import com.aspose.python.pdf.internal.markedcontent.MarkedContentCommand;
import com.aspose.python.pdf.internal.painting.ClosePathEOFillStrokeCommand;
import com.aspose.python.pdf.internal.painting.ClosePathFillStrokeCommand;
import com.aspose.python.pdf.internal.pathcommands.LineToCommand;
import com.aspose.python.pdf.internal.pathcommands.MoveToCommand;
import com.aspose.python.pdf.internal.pathcommands.ReCommand;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo1Command;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo2Command;
import com.aspose.python.pdf.internal.pathconstruction.CurveToCommand;
import com.aspose.python.pdf.internal.pathpainting.ClosePathStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.EOFillCommand;
import com.aspose.python.pdf.internal.pathpainting.EOFillStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.EndPathCommand;
import com.aspose.python.pdf.internal.pathpainting.FillCommand;
import com.aspose.python.pdf.internal.pathpainting.FillStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.ObsoleteFillCommand;
import com.aspose.python.pdf.internal.pathpainting.ShFillCommand;
import com.aspose.python.pdf.internal.pathpainting.StrokeCommand;
import com.aspose.python.pdf.internal.paths.ClosePathCommand;
import com.aspose.python.pdf.internal.statecommands.RestoreStateCommand;
import com.aspose.python.pdf.internal.statecommands.SaveStateCommand;
import com.aspose.python.pdf.internal.textcommands.HorizontalScalingCommand;
import com.aspose.python.pdf.internal.textobjects.BTCommand;
import com.aspose.python.pdf.internal.textobjects.ETCommand;
import com.aspose.python.pdf.internal.textposition.TextMatrixCommand;
import com.aspose.python.pdf.internal.textpositioning.MoveTextPositionCommand;
import com.aspose.python.pdf.internal.textpositioning.MoveTextPositionSetLeadingCommand;
import com.aspose.python.pdf.internal.textpositioning.MoveToNextLineCommand;
import com.aspose.python.pdf.internal.textshowing.ShowTextCommand;
import com.aspose.python.pdf.internal.textstate.CharSpacingCommand;
import com.aspose.python.pdf.internal.textstate.CharWidthBoundingBoxCommand;
import com.aspose.python.pdf.internal.textstate.CharWidthCommand;
import com.aspose.python.pdf.internal.textstate.SelectFontCommand;
import com.aspose.python.pdf.internal.textstate.TextLeadingCommand;
import com.aspose.python.pdf.internal.textstate.TextRenderingModeCommand;
import com.aspose.python.pdf.internal.textstate.TextRiseCommand;
import com.aspose.python.pdf.internal.textstate.WordSpacingCommand;
import com.aspose.python.pdf.internal.xobject2.XObjectDoOperator;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BI;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.BX;
import com.aspose.python.pdf.operators.Clip;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.ClosePathEOFillStroke;
import com.aspose.python.pdf.operators.ClosePathFillStroke;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.DP;
import com.aspose.python.pdf.operators.EI;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.EOClip;
import com.aspose.python.pdf.operators.EOFill;
import com.aspose.python.pdf.operators.EOFillStroke;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.EX;
import com.aspose.python.pdf.operators.EndPath;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.ID;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MP;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTextPositionSetLeading;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.MoveToNextLine;
import com.aspose.python.pdf.operators.MoveToNextLineShowText;
import com.aspose.python.pdf.operators.ObsoleteFill;
import com.aspose.python.pdf.operators.OperatorAccessor;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetAdvancedColor;
import com.aspose.python.pdf.operators.SetAdvancedColorStroke;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetCharWidth;
import com.aspose.python.pdf.operators.SetCharWidthBoundingBox;
import com.aspose.python.pdf.operators.SetCharacterSpacing;
import com.aspose.python.pdf.operators.SetColor;
import com.aspose.python.pdf.operators.SetColorRenderingIntent;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetColorStroke;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetFlat;
import com.aspose.python.pdf.operators.SetGlyphsPositionShowText;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetGrayStroke;
import com.aspose.python.pdf.operators.SetHorizontalTextScaling;
import com.aspose.python.pdf.operators.SetLineCap;
import com.aspose.python.pdf.operators.SetLineJoin;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.SetSpacingMoveToNextLineShowText;
import com.aspose.python.pdf.operators.SetTextLeading;
import com.aspose.python.pdf.operators.SetTextMatrix;
import com.aspose.python.pdf.operators.SetTextRenderingMode;
import com.aspose.python.pdf.operators.SetTextRise;
import com.aspose.python.pdf.operators.SetWordSpacing;
import com.aspose.python.pdf.operators.ShFill;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;
import com.aspose.python.pdf.operators.TextOperator;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

import java.util.logging.Logger;

/**
 * What the API classes, the facades and the engine reach of each other through static calls: the
 * licence state, documents made for the facades, and the engine objects behind API objects.
 */
public final class InternalHelper
{
    private static final Logger logger = LoggerFactory.getLogger(InternalHelper.class.getName());

    /** Pages (and collection items) that evaluation mode lets through. */
    static final int EVALUATION_LIMIT = 4;

    private InternalHelper()
    {
    }

    /**
     * Whether a licence is in force. No licence is applied or verified anywhere in this library, so
     * it runs in evaluation mode, and the evaluation limits apply.
     */
    public static boolean isLicensed()
    {
        return hasLicense() || hasMeteredLicense();
    }

    /** Whether the document runs licensed; a licence handed to one document lifts no limit unverified. */
    public static boolean isLicensed(ADocument document)
    {
        return isLicensed();
    }

    /** Whether a licence file was applied and verified: never, as the library has no licence to apply. */
    public static boolean hasLicense()
    {
        return false;
    }

    /** Whether a metered licence was authenticated: never, as no billing service answers here. */
    public static boolean hasMeteredLicense()
    {
        return false;
    }

    /** Whether the document is exempt from the evaluation limits: only under a licence. */
    public static boolean isEvaluationExempt(IDocument document)
    {
        return isLicensed((ADocument) document);
    }

    /** Whether the page lies beyond what evaluation mode lets a facade read. */
    public static boolean isPageRestricted(LicenseInfo license, int pageNumber)
    {
        return pageNumber > EVALUATION_LIMIT && !isLicensed();
    }

    /** Whether the page lies beyond the evaluation limit for the document (no licence). */
    public static boolean isPageRestricted(ADocument document, int pageNumber)
    {
        return pageNumber > EVALUATION_LIMIT && !isLicensed(document);
    }

    /** Hands the extractor's licence to the document it opened. */
    public static void applyLicense(IDocument document, VentureLicense license)
    {
        ((ADocument) document).license = license;
    }

    /** Hands the facade's licence to the document it is bound to. */
    public static void setLicense(IDocument document, LicenseInfo license)
    {
        if (document != null)
        {
            ((ADocument) document).license = license;
        }
    }

    /** Whether the document carries a certification signature (a DocMDP entry in the catalog's Perms). */
    public static boolean isCertified(IDocument document)
    {
        return isCertified(document.getEngineDoc().getCatalog().getCatalog().find("Perms"));
    }

    /** Whether the permissions dictionary (the catalog's Perms) holds a DocMDP signature. */
    public static boolean isCertified(ContentItem permissions)
    {
        PdfDictionary perms = permissions == null ? null : permissions.toDictionary();
        return perms != null && perms.containsKey("DocMDP");
    }

    /** Sets the options' internal rendering flag (the bridge to its package-private setter). */
    public static void configureRendering(RenderingOptions options, boolean value)
    {
        options.setRenderingFlag(value);
    }

    /** A new document, to which pages are added. */
    public static IDocument createDocument()
    {
        return new Document();
    }

    /**
     * The document as one the web facades write into a servlet response: itself when it is a
     * DocumentWeb, else a DocumentWeb read from the document as it is saved now.
     */
    public static DocumentWeb toDocumentWeb(IDocument document)
    {
        if (document instanceof DocumentWeb)
        {
            return (DocumentWeb) document;
        }
        com.aspose.python.pdf.internal.ms.System.IO.MemoryStream saved = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        saveDocument(document, saved);
        saved.setPosition(0);
        return new DocumentWeb(saved);
    }

    /** Saves the document to the library stream (the facades write through a memory stream). */
    public static void saveDocument(IDocument document, com.aspose.python.pdf.internal.ms.System.IO.Stream stream)
    {
        ((ADocument) document).save(stream);
    }

    /** The engine document of the document that holds the outline item. */
    public static com.aspose.python.pdf.internal.apsconvert.EngineDocument getDocumentOf(OutlineItemCollection item)
    {
        return ((IDocument) item.getEngineObj().getRegistry().getDocument()).getEngineDoc();
    }

    /** Appends the items, in their order, as the last children of the outline item. */
    public static void setChildItems(OutlineItemCollection item,
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<OutlineItemCollection> children)
    {
        for (OutlineItemCollection child : children)
        {
            item.add(child);
        }
    }

    /** Fills the document's fields from the XFDF in the stream; the names found go to fields, the others to notPresented. */
    public static void readXfdfFields(com.aspose.python.pdf.internal.ms.System.IO.Stream stream, IDocument document,
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String> fields,
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String> notPresented)
    {
        XfdfWriter.readFields(stream, document, fields, notPresented);
    }

    /** Links the annotations that the entries of an FDF field or annotation list place on pages to the pages and the form's fields. */
    public static void importFields(com.aspose.python.pdf.internal.dashing.ContentArray entries, IDocument document, Iterable<WidgetAnnotation> fields)
    {
        FdfReader.linkPageAnnotations(entries, document, fields);
    }

    /** Shows the image of the stream in the signature field's appearances. */
    public static void setSignatureImage(SignatureField field, com.aspose.python.pdf.internal.ms.System.IO.MemoryStream image)
    {
        field.setImage(image);
    }

    /** Suspends (or resumes) the drawing of the widget's appearance while several of its properties change. */
    public static void setUpdateSuspended(WidgetAnnotation widget, boolean value)
    {
        widget.updating = value;
    }

    /**
     * Draws the image of the source on the page in the rectangle, keeping its aspect ratio, with the
     * parameters' blend mode.
     */
    public static void addImage(Page page, com.aspose.python.pdf.internal.apsconvert.RenderSettings source,
            Rectangle rect, CompositingParameters parameters)
    {
        // The pages an image goes on share its stream, so each reads it from the start.
        if (source.getStream() != null && source.getStream().canSeek())
        {
            source.getStream().setPosition(0L);
        }
        page.getContents().add(page.createImageOperators(source, rect, parameters, false));
    }

    /** A new document without pages. */
    public static IDocument createEmptyDocument()
    {
        return createDocument();
    }

    /** The resources dictionary behind the API resources. */
    public static PdfDictionary getResourcesDictionary(Resources resources)
    {
        return resources.getEngineDict();
    }

    public static PdfDictionary getResourceDictionary(Resources resources)
    {
        return resources.getEngineDict();
    }

    public static PdfDictionary getEngineDict(Resources resources)
    {
        return resources.getEngineDict();
    }

    /** The resources by category, as the engine reads and adds them. */
    public static com.aspose.python.pdf.internal.resources.Resources getEngineResources(Resources resources)
    {
        return resources.getEngineResources();
    }

    /** The image format of the image type. */
    public static com.aspose.python.pdf.internal.imaging4.ImageFormat2 toImageFormat(ImageType type)
    {
        return type.getImageFormat();
    }

    /** The Page or XForm whose contents the operators are; null for a bare form stream. */
    public static Object getOwner(OperatorCollection operators)
    {
        return operators.getOwner();
    }

    /** The page or form whose contents the operators are; null for a bare form stream. */
    public static com.aspose.python.pdf.internal.apsconvert.ResourceOwner getResourceOwner(OperatorCollection operators)
    {
        Object owner = operators.getOwner();
        return owner instanceof com.aspose.python.pdf.internal.apsconvert.ResourceOwner
                ? (com.aspose.python.pdf.internal.apsconvert.ResourceOwner) owner : null;
    }

    /** The document (object table) of the page or form whose contents the operators are; null for a bare stream. */
    public static PdfCatalog getContentHelper(OperatorCollection operators)
    {
        Object owner = operators.getOwner();
        if (owner instanceof Page)
            return ((Page) owner).getEngineDict().getCatalog();
        if (owner instanceof XForm)
            return ((XForm) owner).getResources().getOwnerDocument();
        return null;
    }

    /** Whether the operators' changes wait for resumeUpdate. */
    public static boolean isUpdateSuppressed(OperatorCollection operators)
    {
        return operators.isUpdateSuppressed();
    }

    /**
     * Reads the operators of the contents now, as their first use would. The content parser has
     * one way of reading, so the low-memory mode of a conversion reads them the same way.
     */
    public static void parseContents(OperatorCollection operators, boolean lowMemoryMode)
    {
        operators.size();
    }

    /**
     * Whether the image's pixels can be read, so that it can be drawn anew: its coding is one the
     * image engine decodes (the JPXDecode and JBIG2Decode codings are not).
     */
    public static boolean isSupported(XImage image)
    {
        String[] filters = getFilters(image);
        String coding = filters.length == 0 ? "" : filters[filters.length - 1];
        return !"JPXDecode".equals(coding) && !"JBIG2Decode".equals(coding);
    }

    /**
     * The engine document of the document: the state a conversion marks modified
     * (DocumentHandle.setModified).
     */
    public static com.aspose.python.pdf.internal.engine.DocumentHandle getDocumentState(IDocument document)
    {
        return document.getEngineDoc().getCatalog();
    }

    /** The document's font embedding registry: the font manager of its objects (its pending embedding jobs). */
    public static com.aspose.python.pdf.internal.fontembed.FontManager getEmbeddingRegistry(IDocument document)
    {
        return getDocumentState(document).getRegistry().getFontManager();
    }

    /**
     * Puts the image the stream holds in place of the image at the index (from 1), under the same
     * name. For the Jpeg filter an image not yet coded as JPEG (the optimizer hands a BMP) is
     * coded at the quality; a JPEG (the PDF/A converter codes its own, in the colour type it
     * names) and any image for another filter are stored as replace stores them. Every caller
     * passes false for the flag; what true would change is not told.
     */
    public static com.aspose.python.pdf.internal.dashing.PdfObjectRef replaceImage(XImageCollection images, int index, com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream,
            int quality, boolean flag, ImageFilterType filter, byte colorType, boolean convertToJpeg)
    {
        stream.setPosition(0L);
        if (filter == ImageFilterType.Jpeg && stream.readByte() != 0xFF)
        {
            stream.setPosition(0L);
            com.aspose.python.pdf.internal.imagecodec.ImageCodec codec = new com.aspose.python.pdf.internal.imagecodec.ImageCodec(stream, filter);
            codec.getEncoderOptions().setQuality(quality);
            stream = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
            codec.save(stream);
        }
        stream.setPosition(0L);
        images.replace(index, stream);
        return getImageObject(images.get_Item(index));
    }

    /** Drops the page's transparency group (its Group entry). */
    public static void removeGroup(Page page)
    {
        page.getEngineDict().remove("Group");
    }

    /** The reference to the image's stream object; null for an image that is no indirect object. */
    public static com.aspose.python.pdf.internal.dashing.PdfObjectRef getImageObject(XImage image)
    {
        return image.getImageObject();
    }

    /** The image's decoder over its stream (masks, soft mask, pixels). */
    public static com.aspose.python.pdf.internal.engine.ImageEngine getEngineImage(XImage image)
    {
        return image.getCachedImage();
    }

    /** The names of the image's filters in the order they apply; empty when it has none. */
    public static String[] getFilters(XImage image)
    {
        ContentItem filter = image.getEngineImg().getDictionary().find("Filter");
        if (filter == null)
        {
            return new String[0];
        }
        if (filter.isArray())
        {
            com.aspose.python.pdf.internal.dashing.ContentArray names = filter.getArray();
            String[] result = new String[names.size()];
            for (int i = 0; i < result.length; i++)
            {
                result[i] = names.get(i).toName().getValue();
            }
            return result;
        }
        return new String[] { filter.toName().getValue() };
    }

    /** The names in the image's ColorSpace: the name, or the names of the array (Indexed, its base...); empty when it has none. */
    public static String[] getColorSpaceNames(XImage image)
    {
        ContentItem space = image.getEngineImg().getDictionary().find("ColorSpace");
        java.util.List<String> names = new java.util.ArrayList<String>();
        if (space != null && space.isArray())
        {
            for (ContentItem item : space.toArray())
            {
                if (item.isName())
                {
                    names.add(item.toName().getName());
                }
            }
        }
        else if (space != null && space.isName())
        {
            names.add(space.toName().getName());
        }
        return names.toArray(new String[0]);
    }

    /** The image written in the type given and read back. */
    public static com.aspose.python.pdf.internal.drawing2.RasterImage convertImage(XImage image, ImageType type)
    {
        com.aspose.python.pdf.internal.ms.System.IO.MemoryStream data = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        saveImageAs(image, data, type);
        return com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(data);
    }

    /** What the new image objects of the resources are made in: their dictionary, with its document's objects. */
    public static com.aspose.python.pdf.internal.dashing.PdfCatalog getEngineDocument(Resources resources)
    {
        return resources.getEngineDict();
    }

    /**
     * A new image XObject of the image, JPEG coded (DCTDecode) at the quality it carries: 8-bit RGB
     * (gray for a gray image), with its transparency as a Flate coded soft mask.
     */
    public static com.aspose.python.pdf.internal.dashing.PdfStream createImageStream(com.aspose.python.pdf.internal.apsconvert.ResampledImage image,
            com.aspose.python.pdf.internal.dashing.PdfCatalog catalog)
    {
        java.awt.image.BufferedImage picture = toBitmap(image.getImage()).getBufferedImage();
        int width = picture.getWidth();
        int height = picture.getHeight();
        boolean gray = picture.getColorModel().getNumColorComponents() == 1;
        java.awt.image.BufferedImage colours = new java.awt.image.BufferedImage(width, height,
                gray ? java.awt.image.BufferedImage.TYPE_BYTE_GRAY : java.awt.image.BufferedImage.TYPE_INT_RGB);
        byte[] alpha = picture.getColorModel().hasAlpha() ? new byte[width * height] : null;
        boolean transparent = false;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int argb = picture.getRGB(x, y);
                colours.setRGB(x, y, argb | 0xFF000000);
                if (alpha != null)
                {
                    alpha[y * width + x] = (byte) (argb >>> 24);
                    transparent |= (argb >>> 24) != 0xFF;
                }
            }
        }
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageWriter writer = javax.imageio.ImageIO.getImageWritersByFormatName("jpeg").next();
        try (javax.imageio.stream.ImageOutputStream output = javax.imageio.ImageIO.createImageOutputStream(jpeg))
        {
            javax.imageio.ImageWriteParam parameters = writer.getDefaultWriteParam();
            parameters.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
            parameters.setCompressionQuality(image.getQuality() / 100f);
            writer.setOutput(output);
            writer.write(null, new javax.imageio.IIOImage(colours, null, null), parameters);
        }
        catch (java.io.IOException e)
        {
            throw new java.io.UncheckedIOException(e);
        }
        finally
        {
            writer.dispose();
        }
        com.aspose.python.pdf.internal.dashing.PdfStream stream = newImageStream(catalog, width, height, 8, gray ? "DeviceGray" : "DeviceRGB");
        stream.setRawData(jpeg.toByteArray());
        stream.set("Filter", new com.aspose.python.pdf.internal.dashing.PdfName2("DCTDecode"));
        // An image whose pixels are all opaque gets no soft mask.
        if (transparent)
        {
            com.aspose.python.pdf.internal.dashing.PdfStream mask = newImageStream(catalog, width, height, 8, "DeviceGray");
            mask.setData(alpha, true);
            stream.set("SMask", catalog.getRegistry().add(mask));
        }
        return stream;
    }

    /** A new 1-bit DeviceGray image XObject of the two-colour image (white where a pixel is light), Flate coded. */
    public static com.aspose.python.pdf.internal.dashing.PdfStream createMonochromeImageStream(com.aspose.python.pdf.internal.drawing2.BitmapImage image,
            com.aspose.python.pdf.internal.dashing.PdfCatalog catalog)
    {
        java.awt.image.BufferedImage picture = image.getBufferedImage();
        int rowLength = (picture.getWidth() + 7) / 8;
        byte[] samples = new byte[rowLength * picture.getHeight()];
        for (int y = 0; y < picture.getHeight(); y++)
        {
            for (int x = 0; x < picture.getWidth(); x++)
            {
                if ((picture.getRGB(x, y) & 0xFF) >= 128)
                {
                    samples[y * rowLength + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        com.aspose.python.pdf.internal.dashing.PdfStream stream = newImageStream(catalog, picture.getWidth(), picture.getHeight(), 1, "DeviceGray");
        stream.setData(samples, true);
        return stream;
    }

    private static com.aspose.python.pdf.internal.dashing.PdfStream newImageStream(com.aspose.python.pdf.internal.dashing.PdfCatalog catalog,
            int width, int height, int bits, String colorSpace)
    {
        com.aspose.python.pdf.internal.dashing.PdfStream stream = new com.aspose.python.pdf.internal.dashing.PdfStream(catalog);
        stream.set("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("XObject"));
        stream.set("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("Image"));
        stream.set("Width", new com.aspose.python.pdf.internal.dashing.PdfNumber(width));
        stream.set("Height", new com.aspose.python.pdf.internal.dashing.PdfNumber(height));
        stream.set("BitsPerComponent", new com.aspose.python.pdf.internal.dashing.PdfNumber(bits));
        stream.set("ColorSpace", new com.aspose.python.pdf.internal.dashing.PdfName2(colorSpace));
        return stream;
    }

    private static com.aspose.python.pdf.internal.drawing2.BitmapImage toBitmap(com.aspose.python.pdf.internal.drawing2.RasterImage image)
    {
        return image instanceof com.aspose.python.pdf.internal.drawing2.BitmapImage
                ? (com.aspose.python.pdf.internal.drawing2.BitmapImage) image : new com.aspose.python.pdf.internal.drawing2.BitmapImage(image);
    }

    /** The image drawn at the resolution and in the type given, read back as a bitmap. */
    public static com.aspose.python.pdf.internal.drawing2.RasterImage rasterize(XImage image, ImageType type, int resolution)
    {
        com.aspose.python.pdf.internal.ms.System.IO.MemoryStream data = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        image.saveInternal(data, type, resolution);
        data.setPosition(0L);
        return com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(data);
    }

    /** Writes the image in the type given into the stream and rewinds it for reading. */
    public static void saveImageAs(XImage image, com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream, ImageType type)
    {
        image.saveInternal(stream, type);
        stream.setPosition(0L);
    }

    /** Whether any pixel of the bitmap that is not transparent is darker than the gray level given in red, green or blue. */
    public static boolean containsColor(com.aspose.python.pdf.internal.drawing2.BitmapImage image, byte gray)
    {
        int level = gray & 0xFF;
        java.awt.image.BufferedImage pixels = image.getBufferedImage();
        for (int y = 0; y < pixels.getHeight(); y++)
        {
            for (int x = 0; x < pixels.getWidth(); x++)
            {
                int argb = pixels.getRGB(x, y);
                if ((argb >>> 24) != 0 && ((argb >> 16 & 0xFF) < level || (argb >> 8 & 0xFF) < level || (argb & 0xFF) < level))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** The resources' own dictionary (every Resources has one: an empty one is made for a page or form that has none). */
    public static PdfDictionary ensureFontDictionary(Resources resources)
    {
        return resources.getEngineDict();
    }

    /** Appends to the page's contents the operators that draw the (JPEG) image over the box, stretched to fill it. */
    public static void setPageImage(Page page, com.aspose.python.pdf.internal.ms.System.IO.MemoryStream image, Rectangle box)
    {
        com.aspose.python.pdf.internal.apsconvert.RenderSettings source = new com.aspose.python.pdf.internal.apsconvert.RenderSettings();
        source.setStream(image);
        OperatorCollection contents = page.getContents();
        contents.suppressUpdate();
        try
        {
            for (Operator operator : page.addImage(source, box, null, true, image, false, 0))
            {
                contents.add(operator);
            }
        }
        finally
        {
            contents.resumeUpdate();
        }
    }

    /** The images of the XObject dictionary, held for the resources' page and document. */
    public static XImageCollection createImageCollection(Resources resources, PdfDictionary xObjects)
    {
        return resources.getImages(xObjects);
    }

    /** Writes the image (JPEG) drawn at the resolution into the stream; the caller rewinds it. */
    public static void saveAtResolution(XImage image, com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream, int resolution)
    {
        image.saveInternal(stream, resolution);
    }

    /** The operator collection the operator was read into (its page's or form's contents); null for one made by a caller. */
    public static OperatorCollection getOperatorCollection(Operator operator)
    {
        return operator.collection;
    }

    /** The image over the image stream (one that no image collection holds, such as a pattern's). */
    public static XImage toXImage(com.aspose.python.pdf.internal.dashing.PdfStream image)
    {
        return new XImage(image, null);
    }

    /** Whether the placement is an inline image (drawn by BI/ID/EI rather than by a Do). */
    public static boolean isInlineImage(ImagePlacement placement)
    {
        return placement.getOperator() instanceof com.aspose.python.pdf.operators.ID;
    }

    /** The API view of the resources the font resource data keep their fonts in. */
    public static Resources createResources(IDocument document, com.aspose.python.pdf.internal.content2.FontResourceData fonts)
    {
        return Resources.create(fonts.getResources().getDictionary(), document);
    }

    /** The document (its object table) that owns the resources. */
    public static PdfCatalog getOwnerDocument(Resources resources)
    {
        return resources.getOwnerDocument();
    }

    public static int toInt(Number value)
    {
        return value.intValue();
    }

    /** An operator's offset as the int key of the position tables. */
    public static int toIntKey(long offset)
    {
        return (int) offset;
    }

    /** Logs a problem met on a page that did not stop the work. */
    public static void logWarning(Page page, String message)
    {
        logger.warning(page == null ? message : "Page " + page.getNumber() + ": " + message);
    }

    /**
     * Tells that a font's program was substituted (a composite font drawn with another font). The
     * API has no font substitution event, so the notice goes to the library's log.
     */
    public static void notifyFontSubstitution(Object document, com.aspose.python.pdf.internal.font.FontDefinition original, com.aspose.python.pdf.internal.font.FontDefinition substitute)
    {
        logger.warning("Font '" + fontName(original) + "' substituted by '" + fontName(substitute) + "'");
    }

    /**
     * Tells that a font's program was replaced by another one; to the library's log, as notifyFontSubstitution.
     * The font is named by its original program, else by the name the document gives it (fontName).
     */
    public static void notifyFontReplaced(Object document, String fontName, com.aspose.python.pdf.internal.font.FontDefinition original, com.aspose.python.pdf.internal.font.FontDefinition replacement)
    {
        logger.warning("Font '" + (original == null ? fontName : fontName(original)) + "' replaced by '" + fontName(replacement) + "'");
    }

    private static String fontName(com.aspose.python.pdf.internal.font.FontDefinition font)
    {
        return font == null ? "" : font.getFontName();
    }

    /** The drawer of an annotation's line endings (LE) at the two points (its constructor is package-private). */
    public static LineEndingsDrawer createLineEndingDrawer(com.aspose.python.pdf.internal.dashing.ContentArray lineEndings,
            com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF start, com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF end)
    {
        return new LineEndingsDrawer(lineEndings, start, end);
    }

    /** The operator of a command made in code; it has no position in contents. */
    public static Operator toOperator(Command command)
    {
        return toOperator(-1, command);
    }

    /**
     * The operator that stands for the command read at the index of its contents; a command whose
     * operator this library does not model (such as one inside BX/EX) stays as a plain TextOperator,
     * so that it is written back as it was read.
     */
    public static Operator toOperator(int index, Command command)
    {
        if (command instanceof SaveStateCommand)
        {
            return new GSave(index, (SaveStateCommand) command);
        }
        if (command instanceof RestoreStateCommand)
        {
            return new GRestore(index, (RestoreStateCommand) command);
        }
        if (command instanceof ConcatenateMatrixCommand)
        {
            return new ConcatenateMatrix(index, (ConcatenateMatrixCommand) command);
        }
        if (command instanceof LineWidthCommand)
        {
            return new SetLineWidth(index, (LineWidthCommand) command);
        }
        if (command instanceof LineCapCommand)
        {
            return new SetLineCap(index, (LineCapCommand) command);
        }
        if (command instanceof LineJoinCommand)
        {
            return new SetLineJoin(index, (LineJoinCommand) command);
        }
        if (command instanceof MiterLimitCommand)
        {
            return OperatorAccessor.createMiterLimit(index, (MiterLimitCommand) command);
        }
        if (command instanceof DashCommand)
        {
            return new SetDash(index, (DashCommand) command);
        }
        if (command instanceof RenderingIntentCommand)
        {
            return new SetColorRenderingIntent(index, (RenderingIntentCommand) command);
        }
        if (command instanceof FlatnessCommand)
        {
            return new SetFlat(index, (FlatnessCommand) command);
        }
        if (command instanceof GSCommand)
        {
            return new GS(index, (GSCommand) command);
        }
        if (command instanceof MoveToCommand)
        {
            return new MoveTo(index, (MoveToCommand) command);
        }
        if (command instanceof LineToCommand)
        {
            return new LineTo(index, (LineToCommand) command);
        }
        if (command instanceof ReCommand)
        {
            return new Re(index, (ReCommand) command);
        }
        if (command instanceof CurveToCommand)
        {
            return new CurveTo(index, (CurveToCommand) command);
        }
        if (command instanceof CurveTo1Command)
        {
            return new CurveTo1(index, (CurveTo1Command) command);
        }
        if (command instanceof CurveTo2Command)
        {
            return new CurveTo2(index, (CurveTo2Command) command);
        }
        if (command instanceof ClosePathCommand)
        {
            return new ClosePath(index, (ClosePathCommand) command);
        }
        if (command instanceof StrokeCommand)
        {
            return new Stroke(index, (StrokeCommand) command);
        }
        if (command instanceof ClosePathStrokeCommand)
        {
            return new ClosePathStroke(index, (ClosePathStrokeCommand) command);
        }
        if (command instanceof FillCommand)
        {
            return new Fill(index, (FillCommand) command);
        }
        if (command instanceof ObsoleteFillCommand)
        {
            return new ObsoleteFill(index, (ObsoleteFillCommand) command);
        }
        if (command instanceof EOFillCommand)
        {
            return new EOFill(index, (EOFillCommand) command);
        }
        if (command instanceof FillStrokeCommand)
        {
            return new FillStroke(index, (FillStrokeCommand) command);
        }
        if (command instanceof EOFillStrokeCommand)
        {
            return new EOFillStroke(index, (EOFillStrokeCommand) command);
        }
        if (command instanceof EndPathCommand)
        {
            return new EndPath(index, (EndPathCommand) command);
        }
        if (command instanceof ShFillCommand)
        {
            return new ShFill(index, (ShFillCommand) command);
        }
        if (command instanceof ClosePathFillStrokeCommand)
        {
            return new ClosePathFillStroke(index, (ClosePathFillStrokeCommand) command);
        }
        if (command instanceof ClosePathEOFillStrokeCommand)
        {
            return new ClosePathEOFillStroke(index, (ClosePathEOFillStrokeCommand) command);
        }
        if (command instanceof ClipCommand)
        {
            return new Clip(index, (ClipCommand) command);
        }
        if (command instanceof EOClipCommand)
        {
            return new EOClip(index, (EOClipCommand) command);
        }
        if (command instanceof BTCommand)
        {
            return new BT(index, (BTCommand) command);
        }
        if (command instanceof ETCommand)
        {
            return new ET(index, (ETCommand) command);
        }
        if (command instanceof CharSpacingCommand)
        {
            return new SetCharacterSpacing(index, (CharSpacingCommand) command);
        }
        if (command instanceof WordSpacingCommand)
        {
            return new SetWordSpacing(index, (WordSpacingCommand) command);
        }
        if (command instanceof HorizontalScalingCommand)
        {
            return new SetHorizontalTextScaling(index, (HorizontalScalingCommand) command);
        }
        if (command instanceof TextLeadingCommand)
        {
            return new SetTextLeading(index, (TextLeadingCommand) command);
        }
        if (command instanceof SelectFontCommand)
        {
            return new SelectFont(index, (SelectFontCommand) command);
        }
        if (command instanceof TextRenderingModeCommand)
        {
            return new SetTextRenderingMode(index, (TextRenderingModeCommand) command);
        }
        if (command instanceof TextRiseCommand)
        {
            return new SetTextRise(index, (TextRiseCommand) command);
        }
        if (command instanceof CharWidthCommand)
        {
            return new SetCharWidth(index, (CharWidthCommand) command);
        }
        if (command instanceof CharWidthBoundingBoxCommand)
        {
            return new SetCharWidthBoundingBox(index, (CharWidthBoundingBoxCommand) command);
        }
        if (command instanceof MoveTextPositionCommand)
        {
            return new MoveTextPosition(index, (MoveTextPositionCommand) command);
        }
        if (command instanceof MoveTextPositionSetLeadingCommand)
        {
            return new MoveTextPositionSetLeading(index, (MoveTextPositionSetLeadingCommand) command);
        }
        if (command instanceof MoveToNextLineCommand)
        {
            return new MoveToNextLine(index, (MoveToNextLineCommand) command);
        }
        if (command instanceof TextMatrixCommand)
        {
            return new SetTextMatrix(index, (TextMatrixCommand) command);
        }
        if (command instanceof TextShowCommand)
        {
            return new ShowText(index, (TextShowCommand) command);
        }
        if (command instanceof ShowTextArrayCommand)
        {
            return new SetGlyphsPositionShowText(index, (ShowTextArrayCommand) command);
        }
        if (command instanceof ShowTextCommand)
        {
            return new MoveToNextLineShowText(index, (ShowTextCommand) command);
        }
        if (command instanceof MoveToNextLineShowTextCommand)
        {
            return new SetSpacingMoveToNextLineShowText(index, (MoveToNextLineShowTextCommand) command);
        }
        if (command instanceof ColorSpaceStrokeCommand)
        {
            return new SetColorSpaceStroke(index, (ColorSpaceStrokeCommand) command);
        }
        if (command instanceof ColorSpaceCommand)
        {
            return new SetColorSpace(index, (ColorSpaceCommand) command);
        }
        if (command instanceof GrayCommand)
        {
            return new SetGray(index, (GrayCommand) command);
        }
        if (command instanceof GrayStrokeCommand)
        {
            return new SetGrayStroke(index, (GrayStrokeCommand) command);
        }
        if (command instanceof RgbCommand)
        {
            return new SetRGBColor(index, (RgbCommand) command);
        }
        if (command instanceof RgbStrokeCommand)
        {
            return new SetRGBColorStroke(index, (RgbStrokeCommand) command);
        }
        if (command instanceof SetCMYKColorCommand)
        {
            return new SetCMYKColor(index, (SetCMYKColorCommand) command);
        }
        if (command instanceof SetCMYKColorStrokeCommand)
        {
            return new SetCMYKColorStroke(index, (SetCMYKColorStrokeCommand) command);
        }
        if (command instanceof SetColorCommand)
        {
            return new SetColor(index, (SetColorCommand) command);
        }
        if (command instanceof SetColorStrokeCommand)
        {
            return new SetColorStroke(index, (SetColorStrokeCommand) command);
        }
        if (command instanceof SetAdvancedColorCommand)
        {
            return new SetAdvancedColor(index, (SetAdvancedColorCommand) command);
        }
        if (command instanceof SetAdvancedColorStrokeCommand)
        {
            return new SetAdvancedColorStroke(index, (SetAdvancedColorStrokeCommand) command);
        }
        if (command instanceof InlineImageCommand)
        {
            return new BI(index, (InlineImageCommand) command);
        }
        if (command instanceof IdCommand)
        {
            return new ID(index, (IdCommand) command);
        }
        if (command instanceof EICommand)
        {
            return new EI(index, (EICommand) command);
        }
        if (command instanceof MarkedContentCommand)
        {
            return new MP(index, (MarkedContentCommand) command);
        }
        if (command instanceof DPCommand)
        {
            return new DP(index, (DPCommand) command);
        }
        if (command instanceof BMCCommand)
        {
            return new BMC(index, (BMCCommand) command);
        }
        if (command instanceof BDCCommand)
        {
            return new BDC(index, (BDCCommand) command);
        }
        if (command instanceof EMCCommand)
        {
            return new EMC(index, (EMCCommand) command);
        }
        if (command instanceof BXCommand)
        {
            return new BX(index, (BXCommand) command);
        }
        if (command instanceof EXCommand)
        {
            return new EX(index, (EXCommand) command);
        }
        if (command instanceof XObjectDoOperator)
        {
            return ((XObjectDoOperator) command).createOperator(index);
        }
        return new TextOperator(index, command);
    }

    // ---- what the PDF format converters read from their options ----

    /** Hands the report and the document to the options a converter runs with. */
    public static void initOptions(PdfFormatConversionOptions options, ReportWriter report, IDocument document, boolean readOnly)
    {
        options.attachDocument(report, document, readOnly);
    }

    public static ReportWriter getReport(PdfFormatConversionOptions options)
    {
        return options.getLogWriter();
    }

    public static IDocument getDocument(PdfFormatConversionOptions options)
    {
        return options.getDocument();
    }

    /** Whether the converter only validates: the document is kept as it is. */
    public static boolean isReadOnly(PdfFormatConversionOptions options)
    {
        return options.isKeepDocument();
    }

    // ---- page labels and outlines of the editors that join documents ----

    /**
     * Adds the bitmap of the image info to the images as an image XObject under a new name (the
     * last of the collection's names), stored with its filter: JPEG (DCTDecode) for Jpeg, else
     * Flate; returns the name.
     */
    public static String addImage(XImageCollection images, com.aspose.python.pdf.internal.apsconvert.ImageInfo info)
    {
        com.aspose.python.pdf.internal.ms.System.IO.MemoryStream data = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        info.getImage().saveTo(data, info.getFilter() == ImageFilterType.Jpeg
                ? com.aspose.python.pdf.internal.imaging4.ImageFormat2.jpeg() : com.aspose.python.pdf.internal.imaging4.ImageFormat2.png());
        data.setPosition(0L);
        return images.add(data.toInputStream());
    }

    public static void prepare(PageLabelCollection labels)
    {
        labels.prepare();
    }

    public static PdfDictionary getDictionary(PageLabelCollection labels)
    {
        return labels.getDictionary();
    }

    /** The label's dictionary in the number tree. */
    public static PdfDictionary getRange(PageLabel label)
    {
        return label.getRange();
    }

    public static boolean isEmpty(OutlineCollection outlines)
    {
        return outlines.size() == 0;
    }

    public static void beginUpdate(OutlineCollection outlines)
    {
        outlines.beginUpdate();
    }

    public static void endUpdate(OutlineCollection outlines)
    {
        outlines.endUpdate();
    }

    /** Appends the item to the outlines; the counts are brought up to date when asked. */
    public static void add(OutlineCollection outlines, OutlineItemCollection item, boolean recount)
    {
        outlines.add(item, recount);
    }

    /** Whether the style has only the values a new GraphInfo has. */
    public static boolean isDefault(GraphInfo graphInfo)
    {
        return graphInfo.isDefault();
    }

    /** Writes the style's values that differ from the defaults as attributes of the current element. */
    public static void writeGraphInfo(GraphInfo graphInfo, ReportWriter writer)
    {
        graphInfo.writeContent(writer);
    }

    public static void readGraphInfo(GraphInfo graphInfo, com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader)
    {
        graphInfo.parseFrom(reader);
    }

    public static void writeBorder(BorderInfo border, ReportWriter writer)
    {
        border.writeContent(writer);
    }

    public static void readBorder(BorderInfo border, com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader)
    {
        border.parseFrom(reader);
    }

    /** Writes the text fragment as an element of its own within the writer's current element. */
    public static void writeTextFragment(TextFragment fragment, ReportWriter writer)
    {
        fragment.writeProperties(writer);
    }

    /** Reads the text fragment's properties from the reader's current element. */
    public static void readTextFragment(TextFragment fragment, com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader)
    {
        fragment.readProperties(reader);
    }

    /** Records the folder among the local font paths, without refreshing the font catalog. */
    public static void addLocalFontPath(String path)
    {
        FontRepository.addLocalFontDirectory(path);
    }

    /** The fonts the source holds. */
    public static com.aspose.python.pdf.internal.font.FontDefinition[] getFontDefinitions(FontSource source)
    {
        return source.getFontDefinitions();
    }

    /** The form of a tiling pattern: its contents and resources, read through XForm's pattern constructor. */
    public static XForm createPatternForm(com.aspose.python.pdf.internal.dashing.PdfObjectRef ref)
    {
        return new XForm(ref, true);
    }

    /** The marked-content id the table is drawn under; below 0 when it is drawn unmarked. */
    public static XFormCollection getFormCollection(XForm form)
    {
        return form.getForms2();
    }

    public static Resources getResources(XFormCollection forms)
    {
        return forms.getResources();
    }

    /** The page object the resources belong to; null when they are not a page's. */
    public static com.aspose.python.pdf.internal.dashing.PdfObjectRef getPageObject(Resources resources)
    {
        return resources.getPageObject();
    }

    /** A font of the document's resources: the font dictionary's PDF font (Font's constructor is package-private). */
    /** The API font over a font program (one not yet in any document's resources). */
    public static Font toFont(com.aspose.python.pdf.internal.font.FontDefinition2 font)
    {
        return new Font(font);
    }

    public static Font newFont(PdfDictionary fontDict, com.aspose.python.pdf.internal.cidfont.FontContract font)
    {
        return new Font(fontDict, font);
    }

    /** The document's processed forms, by "objectNumber|ctm", so a form shown twice the same way is read once. */
    public static com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.linebreak.TextContentProcessor> getFormProcessorCache(ADocument document)
    {
        return document.formProcessorCache;
    }

    public static void setIgnoreFontErrors(Resources resources, boolean value)
    {
        resources.ignoreFontErrors = value;
    }

    /** Gives the document the licence of the context's document (a copy opened for the same work). */
    public static void applyContext(Document document, com.aspose.python.pdf.internal.licensing.DocumentContext context)
    {
        document.license = ((ADocument) context.getDocument()).license;
    }

    /** Opens the document from the internal stream type (the package-private constructor). */
    public static Document openDocument(com.aspose.python.pdf.internal.ms.System.IO.Stream input, String password, boolean isManagedStream)
    {
        return new Document(input, password, isManagedStream);
    }

    /** The signature field of the widget annotation object (the package-private constructor). */
    public static SignatureField toSignatureField(com.aspose.python.pdf.internal.dashing.PdfObjectRef annotation, IDocument document)
    {
        return new SignatureField(annotation, document);
    }

    /** The licence context of a document (licensing: where the document's licence is looked up). */
    public static com.aspose.python.pdf.internal.licensing.DocumentContext getDocumentContext(Object document)
    {
        return new com.aspose.python.pdf.internal.licensing.DocumentContext(document);
    }

    public static int getMcId(Table table)
    {
        return table.getMcid();
    }

    public static void setMcId(Table table, int mcid)
    {
        table.setMcid(mcid);
    }

    /** The structure tag of the table's marked content. */
    /** The marked content id the segment's text is shown with (its layout index, as fragments give their segments). */
    public static void setMcId(TextSegment segment, int mcid)
    {
        segment.setLayoutIndex(mcid);
    }

    /** The marked content tag the segment's text is shown with (its part id, as fragments give their segments). */
    public static void setMcName(TextSegment segment, String tag)
    {
        segment.setPartId(tag);
    }

    /** The marked-content id the image is drawn with in tagged content. */
    public static void setTaggedInfo(Image image, int mcid)
    {
        image.setMcid(mcid);
    }

    /** Where the image was placed on its page by the last layout; null before it is laid out. */
    public static Rectangle getBBox(Image image)
    {
        return image.getBounds();
    }

    public static void setMcName(Table table, String tag)
    {
        table.setStructureTag(tag);
    }

    /** Writes the annotation's key in the structural parent tree. */
    public static void setStructParent(Annotation annotation, int key)
    {
        annotation.getEngineDict().set("StructParent", new com.aspose.python.pdf.internal.dashing.PdfNumber(key));
    }

    /** The annotation's key in the structural parent tree (StructParent); -1 when it has none. */
    public static int getStructParent(Annotation annotation)
    {
        ContentItem key = annotation.getEngineDict().find("StructParent");
        return key == null || key.toNumber() == null ? -1 : key.toNumber().intValue();
    }

    /** Reads an attribute every paragraph has (id, alignment, margin...) from the reader's current attribute. */
    public static void readParagraphAttribute(BaseParagraph paragraph, com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader)
    {
        paragraph.readProperties(reader);
    }

    /** Appends the operators of the border around the box from the top left to the bottom right corner. */
    public static void appendBorder(BorderInfo border, Point topLeft, Point bottomRight,
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> operators, BorderCornerStyle cornerStyle)
    {
        Table.drawBorder(border, topLeft, bottomRight, operators, cornerStyle);
    }

    /** Appends the text laid out within the rectangle, as a shape's text in its graph's coordinates. */
    public static void appendText(TextFragment text, Rectangle bounds, Page page,
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> operators)
    {
        LightweightOperatorCollection textOperators = new LightweightOperatorCollection();
        new TextBuilder(page, textOperators).appendParagraph(PageLayoutEngine.createParagraph(text, bounds, page, false,
                text.getHorizontalAlignment(), VerticalAlignment.Top, false));
        operators.addRange(textOperators.toList());
    }

    /** Records where the paragraph was placed on the page: its hyperlink (if any) covers that rectangle. */
    public static void setParagraphRect(BaseParagraph paragraph, Page page, Rectangle rect)
    {
        paragraph.addHyperlinkAnnotation(page, rect);
    }

    /**
     * Moves the layout cursor past the paragraph placed up to (right, bottom): beside it for an
     * inline paragraph, below it otherwise.
     */
    public static void updatePosition(BaseParagraph paragraph, double[] x, double[] y, double right, double bottom, boolean newPage)
    {
        if (paragraph.isInLineParagraph())
        {
            x[0] = right;
        }
        else
        {
            y[0] = bottom;
        }
    }

    /** A new shape of the kind an element of a graph's report names; null for an unknown name. */
    public static com.aspose.python.pdf.drawing.Shape createShape(String name)
    {
        switch (name)
        {
            case "Line":
                return new com.aspose.python.pdf.drawing.Line();
            case "Rectangle":
                return new com.aspose.python.pdf.drawing.Rectangle();
            case "Arc":
                return new com.aspose.python.pdf.drawing.Arc();
            case "Circle":
                return new com.aspose.python.pdf.drawing.Circle();
            case "Curve":
                return new com.aspose.python.pdf.drawing.Curve();
            case "Ellipse":
                return new com.aspose.python.pdf.drawing.Ellipse();
            default:
                return null;
        }
    }

    /** An XMP field (property) of the name and value, for the XMP model's nodes. */
    public static XmpField createXmpField(String prefix, String localName, String namespaceUri, XmpValue value)
    {
        return new XmpField(prefix, localName, namespaceUri, value);
    }

    public static XmpField createField(String prefix, String localName, String namespaceUri, XmpValue value)
    {
        return new XmpField(prefix, localName, namespaceUri, value);
    }

    public static XmpField createField(String prefix, String localName, String namespaceUri, String value)
    {
        return new XmpField(prefix, localName, namespaceUri, new XmpValue(value));
    }

    /** A structure field of the name, whose value is the fields. */
    public static XmpField createCompositeField(String prefix, String localName, String namespaceUri, XmpField[] fields)
    {
        return new XmpField(prefix, localName, namespaceUri, fields);
    }

    /** The field's name with another value. */
    public static XmpField copyWithValue(XmpField field, XmpValue value)
    {
        return new XmpField(field, value);
    }

    public static XmpField withValue(XmpField field, XmpValue value)
    {
        return copyWithValue(field, value);
    }

    /** The language qualifier (xml:lang) with the language. */
    public static XmpField createLangField(XmpField langField, String language)
    {
        return new XmpField(langField, new XmpValue(language));
    }

    public static XmpField toField(XmpValue value)
    {
        return value.toField();
    }

    /** The fields of a structure value; null for a value that is no structure. */
    public static XmpField[] toFields(XmpValue value)
    {
        return value.toStructure();
    }

    public static XmpField[] getStructureFields(XmpValue value)
    {
        return value.toStructure();
    }

    /** A value made of named values (a structure read as name/value pairs). */
    public static XmpValue createStructureValue(com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair<String, XmpValue>[] values)
    {
        return new XmpValue((Object) values);
    }

    /** The value of an XMP element kept as it is (raw), for a structure property read from it. */
    public static XmpValue getXmpValue(com.aspose.python.pdf.internal.xmlparsing.XmlNode node)
    {
        return new XmpValue(node);
    }

    /** The date of a date value. */
    public static com.aspose.python.pdf.internal.ms.System.DateTime toDateTime(XmpValue value)
    {
        return com.aspose.python.pdf.internal.ms.System.DateTime.fromJava(value.toDateTime());
    }

    /** A new path for a temporary file, which deleteTempFile (or the end of the program) removes. */
    public static String allocateTempPath(String suffix)
    {
        return MemoryExtender.createTempPath(suffix);
    }

    /** Deletes a temporary file that allocateTempPath handed out. */
    public static void deleteTempFile(String path)
    {
        MemoryExtender.deleteTempFile(path);
    }

    /**
     * A new read-write stream on a temporary file (named by allocateTempPath with the suffix), where
     * work goes to disk instead of memory when swapping is enabled.
     */
    public static com.aspose.python.pdf.internal.ms.System.IO.Stream createStream(String suffix)
    {
        return new com.aspose.python.pdf.internal.ms.System.IO.FileStream(allocateTempPath(suffix), 2, 3, 3);
    }

    /** The text matrix of the text state. */
    public static Matrix getTextMatrix(TextState state)
    {
        return state.getTextMatrix();
    }

    /** The segment as the page's contents show it (its show operator and graphics state). */
    public static com.aspose.python.pdf.internal.linebreak.ContentOperator getEngineSegment(TextSegment segment)
    {
        return segment.getPhysicalSegment();
    }

    /** Draws the annotation's appearance anew (after it was moved or resized). */
    public static void refreshAppearance(Annotation annotation)
    {
        annotation.updateAppearances();
    }

    /**
     * The value copied by the copier as an indirect object of the document it was copied into: the
     * reference it is already, or a new object of that document.
     */
    public static com.aspose.python.pdf.internal.dashing.PdfObjectRef toReference(Copier copier, ContentItem copy)
    {
        if (copy.isReference())
        {
            return copy.toReference();
        }
        return ((PdfCatalog) copy).getRegistry().add(copy);
    }

    /**
     * Merges the XFA forms of documents appended to the target into the target's XFA form: the
     * subforms of each source template are added under the target's root subform, the data under
     * each source data root under the target's, the fields renamed as the appending renamed them.
     * resynAcroForm writes the merged XFA back into the target's AcroForm. A target without an XFA
     * form takes none; a source without one adds nothing.
     */
    public static final class XfaMergeWrapper
    {
        private final IDocument target;
        private XFA xfa;
        private boolean merged;

        public XfaMergeWrapper(IDocument target)
        {
            this.target = target;
        }

        public void append(IDocument source, com.aspose.python.pdf.internal.cache.SimpleDictionary<String, String> renames)
        {
            XFA from = new XFA(source);
            if (from.getXDP() == null)
            {
                return;
            }
            if (xfa == null)
            {
                xfa = new XFA(target);
            }
            if (xfa.getXDP() == null)
            {
                return;
            }
            merged |= appendChildren(firstElement(from.getTemplate()), firstElement(xfa.getTemplate()), renames);
            merged |= appendChildren(firstElement(firstElement(from.getDatasets())),
                    firstElement(firstElement(xfa.getDatasets())), renames);
        }

        public void resynAcroForm()
        {
            if (merged)
            {
                target.getForm().assignXfa(xfa.getXDP());
                merged = false;
            }
        }

        private static com.aspose.python.pdf.internal.xmlparsing.XmlNode firstElement(com.aspose.python.pdf.internal.xmlparsing.XmlNode node)
        {
            if (node != null)
            {
                for (com.aspose.python.pdf.internal.xmlparsing.XmlNode child : node)
                {
                    if (child.getNodeType() == 1)
                    {
                        return child;
                    }
                }
            }
            return null;
        }

        /** Adds copies of the element children of from to to; false when there is nothing to merge. */
        private static boolean appendChildren(com.aspose.python.pdf.internal.xmlparsing.XmlNode from,
                com.aspose.python.pdf.internal.xmlparsing.XmlNode to, com.aspose.python.pdf.internal.cache.SimpleDictionary<String, String> renames)
        {
            if (from == null || to == null)
            {
                return false;
            }
            java.util.List<com.aspose.python.pdf.internal.xmlparsing.XmlNode> children = new java.util.ArrayList<com.aspose.python.pdf.internal.xmlparsing.XmlNode>();
            for (com.aspose.python.pdf.internal.xmlparsing.XmlNode child : from)
            {
                if (child.getNodeType() == 1)
                {
                    children.add(child);
                }
            }
            for (com.aspose.python.pdf.internal.xmlparsing.XmlNode child : children)
            {
                to.appendChild(rename(to.getOwnerDocument().importNode(child, true), renames));
            }
            return !children.isEmpty();
        }

        /**
         * Gives the renamed fields under the node their new names: a template field its name
         * attribute, a data element (named after its field) a new element of the new name.
         */
        private static com.aspose.python.pdf.internal.xmlparsing.XmlNode rename(com.aspose.python.pdf.internal.xmlparsing.XmlNode node,
                com.aspose.python.pdf.internal.cache.SimpleDictionary<String, String> renames)
        {
            if (node.getNodeType() != 1 || renames == null)
            {
                return node;
            }
            java.util.List<com.aspose.python.pdf.internal.xmlparsing.XmlNode> children = new java.util.ArrayList<com.aspose.python.pdf.internal.xmlparsing.XmlNode>();
            for (com.aspose.python.pdf.internal.xmlparsing.XmlNode child : node)
            {
                children.add(child);
            }
            for (int i = 0; i < children.size(); i++)
            {
                com.aspose.python.pdf.internal.xmlparsing.XmlNode child = children.get(i);
                com.aspose.python.pdf.internal.xmlparsing.XmlNode renamed = rename(child, renames);
                if (renamed != child)
                {
                    node.replaceChild(renamed, child);
                    children.set(i, renamed);
                }
            }
            com.aspose.python.pdf.internal.xmlparsing.XmlElement element = (com.aspose.python.pdf.internal.xmlparsing.XmlElement) node;
            String name = element.getAttribute("name");
            if (name != null && name.length() > 0 && renames.containsKey(name))
            {
                element.setAttribute("name", renames.getItem(name));
                return element;
            }
            if ((name == null || name.length() == 0) && renames.containsKey(element.getLocalName()))
            {
                com.aspose.python.pdf.internal.xmlparsing.XmlElement copy = element.getOwnerDocument().createElement(
                        renames.getItem(element.getLocalName()), element.getNamespaceURI());
                for (com.aspose.python.pdf.internal.xmlparsing.XmlNode child : children)
                {
                    copy.appendChild(child);
                }
                return copy;
            }
            return element;
        }
    }

    /** The length of the text each page visited by the absorber added to its text, in visiting order. */
    public static com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer> getPageLengths(TextAbsorber absorber)
    {
        return absorber.getPageLengths();
    }

    /** The rectangle as a float rectangle: its lower-left corner, width and height. */
    public static com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF toRectF(Rectangle rect)
    {
        return new com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF((float) rect.getLLX(), (float) rect.getLLY(),
                (float) rect.getWidth(), (float) rect.getHeight());
    }

    /**
     * The extractor a document's pages are read through when it is not opened as a whole: none
     * here, as every document is opened with its page tree.
     */
    public static com.aspose.python.pdf.groupprocessor.interfaces.IPdfTypeExtractor getPageProvider(IDocument document)
    {
        return null;
    }

    /** The document's pages. */
    public static PageCollection getPageCollection(IDocument document)
    {
        return document.getPages();
    }

    /** The operators of the contents, in order. */
    public static com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> getOperatorList(OperatorCollection operators)
    {
        return operators.toList();
    }

    /** The document's destinations, looked up by name. */
    public static DestinationCollection getNamedDestinations(IDocument document)
    {
        return document.getDestinations();
    }

    /**
     * Readies the page's annotations for a converter: the collection reads the page's Annots each
     * time it is walked, so they are ready as they stand.
     */
    public static void prepareAnnotations(Page page, boolean includeWidgets)
    {
    }

    /** Reports the number of pages a conversion has done to the options' progress relay. */
    public static void reportProgress(UnifiedSaveOptions.ConversionProgressEventHandler handler, int pagesDone)
    {
        java.util.logging.Logger.getLogger(InternalHelper.class.getName()).fine("converted pages: " + pagesDone);
    }
}
