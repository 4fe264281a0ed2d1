package com.aspose.python.pdf.internal.pdfa;


import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.ConvertTransparencyAction;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.HighlightAnnotation;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.ImageFilterType;
import com.aspose.python.pdf.ImagePlacement;
import com.aspose.python.pdf.ImagePlacementAbsorber;
import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XFormCollection;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.XImageCollection;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.facades.DocumentPrivilege;
import com.aspose.python.pdf.internal.annotations.AppearanceHelper;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.ProcessingOptions;
import com.aspose.python.pdf.internal.apsconvert.ResourceOwner;
import com.aspose.python.pdf.internal.cmap.RangeCollection;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.ContentOperatorGroup;
import com.aspose.python.pdf.internal.linebreak.ContentParser;
import com.aspose.python.pdf.internal.linebreak.TextContentProcessor;
import com.aspose.python.pdf.internal.textsource.TextBuilder2Source;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.colorspaces.ColorSpaceKind;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.filters.FlateDecodeFilter;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.contentfilter.FontCheck;
import com.aspose.python.pdf.internal.fontcheck.FontMapper;
import com.aspose.python.pdf.internal.fontcheck.FontSettings;
import com.aspose.python.pdf.internal.fontcheck.PendingFlags;
import com.aspose.python.pdf.internal.fontembedding.FontResourceMap;
import com.aspose.python.pdf.internal.fontcleanup.FontNames;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.colorspaces.RgbToCmykConverter;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imagecodec.ImageCodec;
import com.aspose.python.pdf.internal.errors.ImageCodecException;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.imageoptions.JpegOptions;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.dashing.PdfObject;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.pageobjects.PageObjectCollection;
import com.aspose.python.pdf.internal.itemindex.PageObjectList;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.CidSystemInfo;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.cidfont.PdfTrueTypeFont;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.streams.EncodedStreamData;
import com.aspose.python.pdf.internal.streams.StreamData;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.util.ConvertHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.operators.BI;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EI;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.ID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

/// <summary>
/// abstract class for converters pdf
/// </summary>
public abstract class PdfFormatConverter implements PdfConverter 
{
    /// <summary>
    /// The logger
    /// </summary>
    private static final Logger LOGGER = LoggerFactory.getLogger(PdfFormatConverter.class.getName());

    /** 
     Saves convertability of this PDF file.
    */
    protected boolean convertible = true;
    
    /** 
     Determines that the PDF file is opened in read mode.
    */
    protected boolean readOnly;

    /** 
     The problems collection.
    */
    protected ReportWriter report;

    /** 
     Defines a PdfDocument.
    */
    protected EngineDocument engineDocument;

    /** 
     The document.
    */
    protected IDocument document;

    /** 
     The error action.
    */
    protected ConvertErrorAction errorAction;

    /** 
     Gets format of conversion.
    */
    protected PdfFormat format;

    /** 
     The transparency Action.
    */
    protected ConvertTransparencyAction transparencyAction = ConvertTransparencyAction.Mask;

    /** 
     Gets or sets  Image resolution to rasterize during transparency convertion.
    */
    protected int transparencyResolution = -1;

    /** 
     The converters options.
    */
    protected PdfFormatConversionOptions options;
    
    /**
     * When true, convertFilter collects matching streams during the scan instead of converting
     * them in place.
     */
    private boolean processing;
    /// <summary>
    /// Gets a value indicating whether this instance is processing.
    /// </summary>
    /// <value>
    /// <c>true</c> if this instance is processing; otherwise, <c>false</c>.
    /// </value>
    public final boolean isProcessing()
    {
	    return processing;
    }
    /// <summary>
    /// Sets a value indicating whether this instance is processing.
    /// </summary>
    /// <param name="value">if set to <c>true</c> [value].</param>
    public final void setProcessing(boolean value)
    {
	    processing = value;
    }

    /** 
     The content streams.
    */
    protected HashDictionary<Integer, ContentStreamInfo> contentStreams;

    /** 
     The cache.
    */
    protected ConverterCache cache;

    /** 
     The helper.
    */
    protected ConverterContext helper;

    /** 
     The resource map.
    */
    protected FontResourceMap resourceMap;

    // base fields for fonts
    /** 
     The pending flags.
    */
    protected PendingFlags pendingFlags;

    /** 
     The font mapper.
    */
    protected FontMapper fontMapper;

    /** 
     The font settings.
    */
    protected FontSettings fontSettings;

    /** 
     The font index.
    */
    protected HashDictionary<String, FontEntry> fontIndex;

    /** 
     The device color space names.
    */
    private static final NameTable DEVICE_COLOR_SPACES = new NameTable("DeviceRGB",  "DeviceCMYK");

    /** 
    Initializes the converter.
    
    @param report The report writer.
    @param format The format.
    @param document The document
    @param readOnly Validate mode.
    @param errorAction The error action.
    @return Initialization result.
    */
    @Override
    public boolean convert(ReportWriter report, PdfFormat format, IDocument document, boolean readOnly, ConvertErrorAction errorAction)
    {
        // init all fields
        this.report = report;
        this.document = document;
        this.engineDocument = document.getEngineDoc();
        this.errorAction = errorAction;
        this.format = format;
        this.readOnly = readOnly;
    
        // init the options
        options = new PdfFormatConversionOptions(format, errorAction);
        InternalHelper.initOptions(options, report, document, readOnly);
        // configure runs last so subclasses see every field already set. This overload leaves
        // lowMemoryMode, pageByPageFonts and transparencyResolution at their defaults.
        configure(options);
    
        return true;
    }

    /// <summary>
    /// Initializes the converter from the options.
    /// </summary>
    /// <param name="options">The options.</param>
    /// <returns>Initialization result.</returns>
    @Override
    public boolean convert(PdfFormatConversionOptions options)
    {
        // The report, document and read-only flag are read back from the options. The transparency
        // resolution from the options replaces the default of -1.
        this.report = InternalHelper.getReport(options);
        this.document = InternalHelper.getDocument(options);
        this.engineDocument = document.getEngineDoc();
        this.errorAction = options.getErrorAction();
        this.format = options.getFormat();
        this.lowMemoryMode = options.isLowMemoryMode();
        this.readOnly = InternalHelper.isReadOnly(options);
    
        this.options = options;
    
        this.pageByPageFonts = options.isPageByPageFontProcess();
        this.transparencyResolution = options.getTransparencyResolution();
    
        configure(options);
    
        return true;
    }
    
    /** 
    Configurates the converter.
    
    @param options The convertation options.
    */
    protected void configure(PdfFormatConversionOptions options)
    {
    }
    
    protected boolean hasOutputIntent()
    {
        // check if output intent exists
        PdfArray outputIntents = TypeHelper.as(engineDocument.getPdfFile().getCatalog().get("OutputIntents"), PdfArray.class);
        // Only the first OutputIntents entry is examined, and it may be a reference or a direct
        // dictionary. The result is true only when its S name equals the subtype reported by
        // getOutputIntentSubtype.
        if (outputIntents != null && outputIntents.size() > 0)
        {
            PdfDictionary outIntent = TypeHelper.as(outputIntents.get(0), PdfReference.class) == null
                ? TypeHelper.as(outputIntents.get(0), PdfDictionary.class)
                : TypeHelper.as(outputIntents.get(0), PdfReference.class).toDictionary();
            if (outIntent != null && outIntent.containsKey("S"))
            {
                return StringHelper.areEqual(outIntent.get("S").toString(), getOutputIntentSubtype());
            }
        }
    
        return false;
    }
    
    /** 
    Gets subtype of <b>OutputIntent</b> dictionary.
    
    @return Subtype of <b>OutputIntent</b> dictionary.
    */
    protected String getOutputIntentSubtype()
    {
        return "";
    }
    
    /// <summary>
    /// Gets a value indicating whether this instance is modifying.
    /// </summary>
    /// <value>
    ///   <c>true</c> if this instance is modifying; otherwise, <c>false</c>.
    /// </value>
    protected boolean isModifying()
    {
	    return !readOnly;
    }

    /// <summary>
    /// Gets a value indicating whether invalid objects are deleted during the conversion.
    /// </summary>
    protected boolean isDeleting()
    {
        // Deletion needs both a writeable run and the Delete error action.
        return !readOnly && errorAction == ConvertErrorAction.Delete;
    }

    /** 
    Adds <b>OutputIntent</b> dictionary to the opened document
    
    @param format The subtype of OutputIntent dictionary.
    @param fileName The color profile file name.
    @param alternate The number of components of document color profile.
    */
    protected void addOutputIntent(String format, String fileName, double alternate)
    {
        // Any existing OutputIntents array is replaced by a new one holding a single intent.
        PdfArray outputIntents = new PdfArray(getEngineDocument().getTrailer());
        engineDocument.getPdfFile().getCatalog().set("OutputIntents", outputIntents);
        PdfStream outputProfile = new PdfStream(engineDocument.getPdfFile());
        // alternate is written as N, the number of color components of the profile.
        outputProfile.set("N", new PdfNumber(alternate));
    
        FilterType fp = FilterFactory.create(2);
        Deflater encoder = DeflaterFactory.create(2);
    
        Stream source = null;
    
        try
        {
            // A profile file named in the options takes precedence over the bundled profile named
            // by fileName.
            if (options != null && !StringHelper.isNullOrEmpty(options.getIccProfileFileName()))
            {
                source = new FileStream(options.getIccProfileFileName(), 3);
            }
            else if ("sRGB".equals(fileName))
            {
                // The bundled sRGB profile is the JDK's own.
                source = new MemoryStream(java.awt.color.ICC_Profile.getInstance(java.awt.color.ColorSpace.CS_sRGB).getData());
            }
            else if (fileName == null)
            {
                // The bundled CMYK profile, of the CGATS TR001 condition the intent names, is PDFBox's.
                source = Stream.fromJava(org.apache.pdfbox.pdmodel.PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/icc/CGATS001Compat-v2-micro.icc"));
            }
            else
            {
                source = AnnotationValueHelper.openResourceStream("/com/aspose/python/pdf/internal/engine/io/convertstrategies/", fileName + ".icc");
            }
            // The whole profile is read into memory, and its length is cast to int.
            byte[] data = new byte[(int)source.getLength()];
    
            source.read(data, 0, SystemArray.wrap(data).getLength());
    
            // write output intent to the document
            byte[] bytes = encoder.encode(data);
            outputProfile.getStreamData().update(fp, outputProfile.getStreamData().getDictionary(), new MemoryStream(bytes));
    
            PdfDictionary outputIntent = new PdfDictionary(engineDocument.getPdfFile());
            outputIntent.set("DestOutputProfile", outputProfile);
            outputIntent.set("Type", new PdfName2("OutputIntent"));
            outputIntent.set("S", new PdfName2(format));
            // The identifier names the condition of the bundled profile: sRGB's own, else CGATS TR001.
            outputIntent.set("OutputConditionIdentifier", new PdfString(outputIntent, "sRGB".equals(fileName) ? "sRGB IEC61966-2.1" : "CGATS TR001"));
            // The intent dictionary becomes a new indirect object with the next free object number
            // before it is added to the array.
            outputIntents.add((PdfObject)new PdfReference(engineDocument.getPdfFile(), engineDocument.getDocument().getRegistry().getNextObjectNumber(), 0, outputIntent));
        }
        finally
        {
            // The profile source is disposed in every case, including when reading or encoding
            // fails.
            if (source != null)
            {
                source.dispose();
            }
        }
    }
    
    protected void checkTransparency()
    {
        HashSet<Integer> streams = new HashSet<Integer>();
        for (Page page : document.getPages())
        {
            // Flatten highlight annotations
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Annotation> highlightAnnotations = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Annotation>();
            // Highlight annotations are collected first and flattened after the loop, so the
            // annotation collection is not changed while it is being iterated.
            for (Annotation annotation : page.getAnnotations())
            {
                HighlightAnnotation hAnnot = TypeHelper.is(annotation, HighlightAnnotation.class) ? (HighlightAnnotation)annotation : null;
                if (hAnnot != null)
                {
                    highlightAnnotations.addItem(annotation);
                }
            }
    
            for (Annotation ha: highlightAnnotations)
                ha.flatten();
    
            TransparencyFlattener flatter = new TransparencyFlattener(page, new ProcessingOptions(!isModifying()));
            // The same set is passed for every page, so a stream shared by several pages is
            // processed once. The numbers it collects are replaced by null objects after all pages
            // are done.
            flatter.setSkippedIndices(streams);
            flatter.flatten();
            page.freeMemory();
            if (flatter.isFlattened())
            {
                // Transparency left on a page is reported as convertable, with the page's object
                // number and page number.
                reportError("Error", "6.4", Int32.toString(TypeHelper.as(page.getEnginePage(), PdfReference.class).getObjectNumber()),
                    Int32.toString(page.getNumber()), StringHelper.format("The transparency is prohibited ('{0}' key)", new Object[]{"Group"}), true);
            }
        }
    
        // replace the collected objects with null objects
        DocumentHandle pdfDocument = TypeHelper.as(document.getEngineDoc().getFileObject(), DocumentHandle.class);
        for (int objectNum : streams)
        {
            new PdfReference(pdfDocument, objectNum, 0, new PdfEmptyObject());
        }
    }
    
    /// <summary>
    /// The process operators method.
    /// </summary>
    /// <param name="operators">The operators.</param>
    /// <param name="currentResources">The current Resources.</param>
    /// <returns>True if stream was changed.</returns>
    protected abstract boolean processOperators(OperatorCollection operators, Resources currentResources);
    
    /** 
    Checks the permissions of the encrypted document.
    
    @return Check result.
    */
    protected boolean checkPermissions()
    {
        // The Security element is opened and closed here whatever the outcome, so it sits inside
        // the File element opened by writeComplianceLog.
        report.writeStartElement("Security");
    
        boolean converted = true;
        if (document.isEncrypted())
        {
            // check permissions - they should allow modify contents
            DocumentPrivilege privileges = new DocumentPrivilege(document.getPermissions());
            // Only an encrypted document without permission to modify contents fails, and only
            // when converting; validation alone passes this check. The failure is reported as not
            // convertable, which clears convertible.
            if (!privileges.isAllowModifyContents() && isModifying())
            {
                reportError("Error", "6.7.3", document.getId().getOriginal(), null,
                        StringHelper.format("{0} is not allowed by permission restrictions", new Object[]{"Conversion"}), false);
                converted = false;
            }
        }
    
        report.writeEndElement();
    
        return converted;
    }

    /**
    Processes the contents of all pages and their FormXObjects.
    */
    protected void processPageContents()
    {
        // Read-only validation never rewrites content streams.
        if (!isModifying())
        {
            return;
        }

        HashSet<Integer> processedForms = new HashSet<Integer>();
        try
        {
            // startOperation is paired with endOperation in the finally block, so the pair stays
            // balanced even when processing throws.
            Document.startOperation();
            int count = document.getPages().size();
            for (int i = 1; i <= count; i++)
            {
                Page page = document.getPages().get_Item(i);
                Resources resources = page.getResources();
                HashSet<Resources> resourcesInProgress = new HashSet<Resources>();
                resourcesInProgress.add(resources);
                // All forms of the page are handled before the page's own operators.
                // processedForms spans every page, so a form shared by several pages is processed
                // only on the first of them.
                for (XForm form : page.getResources().getForms())
                {
                    processForm(processedForms, form, resources, resourcesInProgress);
                }

                // This uses the same batching as for forms. The data is rebuilt only when
                // processOperators changed something and no outer suppression is still active.
                page.getContents().suppressUpdate();
                boolean isModified = processOperators(page.getContents(), resources);
                page.getContents().resumeUpdate();
                if (isModified && !InternalHelper.isUpdateSuppressed(page.getContents()))
                {
                    page.getContents().updateData();
                }

                page.freeMemory();
            }
        }
        finally
        {
            Document.endOperation();
        }
    }
    
    /**
    Processes FormXObject of the PDF file.
    
    @param processedForms Collection of processed forms.
    @param form FormXObject to process.
    @param currentResources Resources of the FormXObject owner.
    @param resourcesInProgress Resources already being processed.
    */
    private void processForm(HashSet<Integer> processedForms,XForm form,Resources currentResources,
        HashSet<Resources> resourcesInProgress)
    {
        // HashSet.add returns false for an object number it has already seen. Each form is
        // therefore processed at most once per run, across all pages and nesting levels, and a
        // form that reaches itself again stops here.
        if (!processedForms.add(form.getEngineObj().getObjectNumber()))
        {
            return;
        }
    
        // Updates stay suppressed while the operators are rewritten. The data is rebuilt once
        // afterwards, and only if processOperators reports a change.
        form.getContents().suppressUpdate();
    
        final boolean useFormResources = form.getEngineObj().toDictionary().containsKey("Resources");
        Resources ownResources;
        if (useFormResources)
        {
            ownResources = form.getResources();
        }
        else
        {
            ownResources = currentResources;
        }
    
        // Nested forms are walked only when this form has its own Resources entry, and only the
        // first time those resources are met. A form without one shares its owner's resources, and
        // the caller already walks those forms. Nested forms are finished before this form's own
        // operators are processed.
        if (useFormResources && resourcesInProgress.add(ownResources))
        {
            XFormCollection forms = ownResources.getForms();
            for (XForm frm : forms)
            {
                processForm(processedForms, frm, ownResources, resourcesInProgress);
            }
        }
    
        boolean isModified = processOperators(form.getContents(), ownResources);
    
        form.getContents().resumeUpdate();
        if (isModified)
            form.getContents().updateData();
    
        form.freeMemory();
    }
    
    protected boolean requiresExtraValidation()
    {
        return false;
    }
    
    protected boolean lowMemoryMode;

    /** 
    Processes all the annotations of the page.
    
    @param page The page.
    @param pageIndex Index of the page.
    @param pageStep The conversion step.
    */
    protected final void processAnnotations(Page page, int pageIndex, ConversionStep pageStep)
    {
        // Pages without annotations return at once.
        if (page.getAnnotsArray() == null || page.getAnnotsArray().size() == 0)
        {
            return;
        }
    
        for (ContentItem item : page.getAnnotsArray())
        {
            // A RuntimeException skips only the current annotation; the rest are still processed.
            try
            {
                PdfDictionary annotDict = item.toDictionary();
                if (annotDict.containsKey("AP"))
                {
                    // Determine annotation appearance stream
                    PdfReference ap = AppearanceHelper.getAppearance(annotDict);
                    // Only an appearance that is a stream, or a dictionary whose first entry is a
                    // stream, is processed. It also needs a Resources entry from which a font
                    // resource can be built.
                    if (ap != null && (ap.isStream() || ap.isDictionary() && ap.toReference().getFirst().isStream()))
                    {
                        PdfStream appearance = ap.toStream();
                        final ContentItem resources = appearance.getValue("Resources");
                        FontResourceData fontResource = null;
                        if (resources != null)
                        {
                            PdfDictionary resourcesDict = resources.toDictionary();
                            fontResource = PdfObjectFactory.createFontResource(resourcesDict);
                        }
                        if (fontResource != null)
                        {
                            OperatorCollection contents = new OperatorCollection(appearance);
                            Resources fontResources = InternalHelper.createResources(page.getDocument(), fontResource);
                            processAnnotationOperators(page, contents, fontResources, pageIndex, pageStep);
                        }
                    }
                }
            }
            catch (java.lang.RuntimeException e)
            {
                // annotations that cannot be processed are skipped
            }
        }
    }
    
    protected void processAnnotationOperators(Page page, OperatorCollection contents, Resources fontResources, int pageIndex, ConversionStep step)
    {
    }
    
    /**
    Embeds the CMap of the font when it is not embedded.
    
    @param font The font.
    @param pageIndex Page index.
    @param iteration Processing iteration.
    @param step The conversion step.
    @param page The clause to report.
    */
    protected final void embedCMap(FontBase font, int pageIndex, int iteration, ConversionStep step, String page)
    {
        // Only a named encoding other than Identity-H and Identity-V is treated as a CMap to
        // embed. A missing or non-name Encoding is left as it is.
        if (font != null && font.getFontDictionary().containsKey("Encoding") && font.getFontDictionary().getValue("Encoding").isName() &&
                !"Identity-H".equals(font.getFontDictionary().getValue("Encoding").toString()) &&
                !"Identity-V".equals(font.getFontDictionary().getValue("Encoding").toString()))
        {
            String cmapName = font.getFontDictionary().getValue("Encoding").toString();
            Stream cmapFile = RangeCollection.getInstance().getCMapStream(cmapName);
    
            try
            {
                // The problem is always reported, and it counts as convertable only when a CMap
                // resource of that name exists.
                step.report("Error", page, pageIndex, iteration, StringHelper.format("CMap is not embedded for font '{0}'",
                        new Object[]{FontNames.getInstance().getName(font)}), cmapFile != null);
    
                // The CMap is embedded only when converting and only when the resource exists. The
                // Encoding name is then replaced by a reference to the new stream.
                if (isModifying() && cmapFile != null)
                {
                    byte[] buf = new byte[(int)cmapFile.getLength()];
    
                    cmapFile.read(buf, 0, (int)cmapFile.getLength());
    
                    PdfStream cmap = PdfObjectFactory.createStream(font, 0, buf);
                    // CIDSystemInfo comes from the font treated as a CidFont.
                    CidSystemInfo info = TypeHelper.as(font, CidFont.class);
    
                    // add CMap parameters
                    cmap.getStreamData().getDictionary().set("Type", PdfObjectFactory.createName("CMap"));
                    cmap.getStreamData().getDictionary().set("CMapName", PdfObjectFactory.createName(cmapName));
                    cmap.getStreamData().getDictionary().set("CIDSystemInfo", info.getCIDSystemInfo().getDictionary());
    
                    // save the CMap and replace a link in the font dictionary
                    PdfObjectRef cmapIndirect = PdfObjectFactory.createReference(font, font.getRegistry().getNextObjectNumber(), 0, cmap);
                    font.getFontDictionary().replace("Encoding", cmapIndirect);
                }
            }
            finally
            {
                // The CMap resource stream is disposed in every case.
                if (cmapFile != null)
                {
                    cmapFile.dispose();
                }
            }
        }
    }
    
    protected final void processFont(ContentStreamInfo cnt, int pageIndex, ConversionStep step, String page)
    {
        FontBase fnt = cnt.getFont();
        CidFont cffFont = TypeHelper.as(fnt, CidFont.class);
        if (cffFont == null && TypeHelper.is(fnt, Type0Font.class))
            cffFont = ((Type0Font)fnt).getDescendantFont();
    
        // A key already recorded as used by the parent font needs no new substitution.
        if ((cffFont.getFontEngine().getUsedKeys() != null) && cffFont.getFontEngine().getUsedKeys().contains(cnt.getKey()))
            return;
    
        // The substitution is only queued here. Setting the pending flag makes checkFontSet apply
        // it later, and marking the stream changed makes it commit then.
        if (isModifying())
        {
            // substitute font and convert operators
            fontMapper.addSubstitution(cffFont.getFontEngine().getObjectNumber(), cffFont.getObjectNumber(),
                    cffFont.getObjectNumber());
    
            pendingFlags.setSubstitutionPending(true);
            cnt.getFlags().setChanged(true);
        }
    }
    
    protected boolean pageByPageFonts = false;
    /** 
    Processes all fonts of the document.
    
    @param pageStep The conversion step.
    */
    protected final void processFonts(ConversionStep pageStep)
    {
        if (!isModifying())
        {
            return;
        }
    
        // get indexes of all fonts
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer> fontIDs = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer>();
        // Only content streams that carry a substituted font take part. With none of them, no page
        // is visited.
        for (int key:contentStreams.getKeys()) 
            if (contentStreams.get_Item(key).getSubstitutedFont() != null)
                 fontIDs.addItem(key);
    
        if (fontIDs.size() == 0)
            return;
    
        processFontIds(fontIDs, pageStep);
    }

    /// <summary>
    /// Processes the fonts.
    /// </summary>
    /// <param name="fontIDs">The font ids.</param>
    /// <param name="step">The conversion step.</param>
    protected final void processFontIds(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer> fontIDs, ConversionStep step)
    {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer> pageNums = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer>();
        // Page numbers are collected without duplicates and sorted ascending, so each page is
        // visited once even when several fonts appear on it.
        for (int key : fontIDs) 
        {
            Integer[] pages = contentStreams.get_Item(key).getPageNumbers();
            for (int pageNum: pages)
		    {
		        if (!pageNums.containsItem(pageNum))
		        {
		            pageNums.addItem(pageNum);
		        }
		    }
	    }
    
        pageNums.sort();
        for (int pageNum : pageNums)
        {
            Page pg = document.getPages().getUnrestricted(pageNum);
            processPageFonts(pg, fontIDs, step);
            // free page
            pg.freeMemory();
            // Page and document memory are freed after each page, so memory use does not grow with
            // the page count.
            if (pg.getDocument() != null)
                pg.getDocument().freeMemory();
        }
    }

    /// <summary>
    /// Processes the fonts on the page.
    /// </summary>
    /// <param name="page">The page.</param>
    /// <param name="fontIDs">The font ids.</param>
    /// <param name="step">The conversion step.</param>
    protected void processPageFonts(Page page, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer> fontIDs, ConversionStep step)
    {
        if (page.getContents() == null || page.getContents().size() == 0)
        {
            return;
        }
    
        ContentParser parser = new ContentParser(page, (com.aspose.python.pdf.TextSearchOptions) null);
        ContentOperatorGroup[] groups = parser.findGroups(StringHelper.Empty, false);
    
        // keep track of the current text processor in order to detect changes
        TextContentProcessor textProcessor = parser.getTextProcessor();
        textProcessor.beginBatch();
        try
        {
            for (ContentOperatorGroup grp : groups)
            {
                // collect information about the fonts used on the current page
                for (int i = 0; i < grp.getOperators().length; i++)
                {
                    ContentOperator op = grp.getOperators()[i];
                    // indexOf gives a position in fontIDs; the content stream key is the value
                    // stored at that position.
                    int idx = fontIDs.indexOf(Integer.valueOf(op.getTextState().getFont().getIPdfFont().getObjectNumber()));
                    if (idx != -1)
                    {
                        CidFont currFont = contentStreams.get_Item(fontIDs.get_Item(idx)).getSubstitutedFont();
                        // retrieve the text being associated with the operator
                        String txt = op.getText();
    
                        // Operators may belong to different text processors. The current processor
                        // is ended before the next one begins, so only one is open at a time, and
                        // the finally block ends the last one.
                        if (!ObjectHelper.referenceEquals(op.getContentProcessor(), textProcessor))
                        {
                            textProcessor.endBatch();
                            textProcessor = op.getContentProcessor();
                            textProcessor.beginBatch();
                        }
                        // The text is shown in the substitute: a Tf of its composite font before the
                        // operator, then the text encoded anew in it.
                        op.createFontContract(currFont.getFontEngine(), txt);
                        op.setTextValue(new TextBuilder2Source(txt, null), null);
                    }
                }
            }
        }
        finally
        {
            textProcessor.endBatch();
        }
    }

    /** 
    Applies the pending font changes.
    */
    protected final void checkFontSet()
    {
        // Nothing is done unless a change is pending. Embedding runs first, then substitution,
        // then subsetting. Only after that are the content streams updated from the final mapping
        // and committed.
        if (pendingFlags.isEmbeddingPending() || pendingFlags.isSubstitutionPending() || pendingFlags.isSubsettingPending())
        {
            if (pendingFlags.isEmbeddingPending())
            {
                fontMapper.embedPendingFonts();
            }
    
            if (pendingFlags.isSubstitutionPending())
            {
                fontMapper.substitutePendingFonts();
            }
    
            if (pendingFlags.isSubsettingPending())
            {
                fontMapper.subsetPendingFonts();
            }
    
            for (int key : contentStreams.getKeys())
            {
                ContentStreamInfo cnt = contentStreams.get_Item(key);
                cnt.updateResources(resourceMap, fontMapper.mapping);
                cnt.replaceFonts();
                cnt.commit();
            }
        }
    }
    
    /**
    Gets a value indicating is font should be replaced.
    
    @param fnt Font to process.
    @return
    <c>True</c> if font replacement required.
    </returns>
    */
    protected final boolean checkFont(FontBase fnt)
    {
        FontCheck res = FontCheck.ofFont(fnt);
        return res.isReplacementRequired();
    }

    /// <summary>
    /// Gets a value indicating is font should be replaced.
    /// </summary>
    /// <param name="fd">Font definition of the font to process.</param>
    /// <returns><c>True</c> if font replacement required.</returns>
    protected final boolean checkFontDefinition(FontDefinition2 fd)
    {
        FontCheck res = FontCheck.ofDefinition(fd);
        return res.isReplacementRequired();
    }

    /// <summary>
    /// Substitutes font if required.
    /// </summary>
    /// <param name="fnt">Font to process.</param>
    /// <param name="cntnt">Node containing current font.</param>
    ///<param name="key">Stream key.</param>
    /// <returns>
    /// Instance of resulting font.
    /// </returns>
    protected final FontBase substituteFont(FontBase fnt,
                                                               HashDictionary<Integer, ContentStreamInfo> cntnt,
                                                               int[] key)
    {
        FontBase srcFnt = TypeHelper.as(fnt, FontBase.class);
        // Only a SubstitutedFont that is currently substituted by a TrueType or OpenType
        // definition is replaced. Every other font comes back unchanged.
        if (TypeHelper.is(srcFnt, Type1Font.class) && srcFnt.hasSubstitution())
        {
            // get font data for substitution
            if (srcFnt.getSubstitution().getSubstitutionFontDefinition().getFormat() == FontFormat.TTF
                    || srcFnt.getSubstitution().getSubstitutionFontDefinition().getFormat() == FontFormat.OTF)
            {
                // embed the font
                PdfTrueTypeFont newFnt = new PdfTrueTypeFont(srcFnt);
                newFnt.initialize();
                // The new font is re-typed as TrueType and rebuilt before embedding, so embed
                // works on the rebuilt dictionary.
                newFnt.getFontDictionary().replace("Subtype", PdfObjectFactory.createName("TrueType"));
                newFnt.reloadFont();
                if (!newFnt.isEmbedded())
                {
                    newFnt.embedFont();
                }

                FontBase[] fontRef = { fnt };
                // The font cache key combines both numbers as object * 10000 + generation; object
                // 12 with generation 0 gives 120000. The cached entry for the old font is removed
                // so later lookups do not return the font that newFnt has just replaced.
                Integer objectID = fnt.getGeneration() + fnt.getObjectNumber() * 10000;
                boolean isValueFound = PdfObjectFactory.tryGetCachedFont(fnt, objectID, fontRef);
                FontBase cachedFont = fontRef[0];

                if (isValueFound)
                {
                    PdfObjectFactory.removeCachedFont(cachedFont, objectID);
                }

                registerFont(cntnt, newFnt);
                fnt = newFnt;
            }
        }
        // Every path ends here. The index of the font that is returned, whether the replacement or
        // the original, is written back through the one-element array.
        key[0] = fnt.getFontIndex();

        return fnt;
    }

    /// <summary>
    /// Gets the font code.
    /// </summary>
    /// <param name="fnt">Font to process.</param>
    /// <returns>Font index.</returns>
    protected final int getFontCode(FontBase fnt)
    {
        return fnt.getFontIndex();
    }

    /// <summary>
    /// Resolves the font.
    /// </summary>
    /// <param name="fnt">Font to process.</param>
    /// <param name="cntnt">Node containing current font.</param>
    /// <returns>Resolved font.</returns>
    protected final FontBase resolveFont(FontBase fnt, HashDictionary<Integer, ContentStreamInfo> cntnt)
    {
        // A font without a key is embedded but never recorded in fontIndex, so no other font can
        // share it.
        String key = fnt.getUniqueKey();
        int[] resolvedIdx = { 0 };
        if (key == null)
        {
            this.embedFont(fnt, cntnt, resolvedIdx);
            return fnt;
        }

        String fntKey = key;

        // if resolving is success - set index of the embedded font
        // otherwise embed new font
        if (!fontIndex.containsKey(fntKey))
        {
            fnt = this.embedFont(fnt, cntnt, resolvedIdx);
            fontIndex.addItem(fntKey, new FontEntry(resolvedIdx[0], fnt.getObjectNumber()));
        }
        else
        {
            FontEntry existingFont = fontIndex.get_Item(fntKey);
            // objectId must still be a key of cntnt, because get_Item is not guarded here.
            FontBase existingFnt = cntnt.get_Item(Integer.valueOf(existingFont.objectId)).getFont();
            if (isSameFontType(existingFnt, fnt))
            {
                // FontEntry.width holds the index returned by embedFont and is read here as an
                // object number with generation 0. The font's resource entry is pointed at that
                // object instead of embedding a second copy.
                PdfReference newKey = new PdfReference(getObjectTable(), existingFont.width, 0);
                resourceMap.replaceFont(fnt, newKey);
                if (!fnt.isEmbedded())
                {
                    fnt.embedFont();
                }
            }
            else
            {
                this.embedFont(fnt, cntnt, resolvedIdx);
            }
        }

        return fnt;
    }

    /// <summary>
    /// Embeds the font.
    /// </summary>
    /// <param name="fnt">Font to process.</param>
    /// <param name="cntnt">Node containing current font.</param>
    ///<param name="key">Stream key.</param>
    /// <returns>
    /// Instance of resulting font.
    /// </returns>
    protected final FontBase embedFont(FontBase fnt,
                                                          HashDictionary<Integer, ContentStreamInfo> cntnt,
                                                          int[] key)
    {
        FontBase tmp = this.substituteFont(fnt, cntnt, key);

        // substituteFont leaves key[0] at 0 or -1 when the font has no index yet. Only then is the
        // font added to the resource map, embedded, and given the last index the map assigned.
        if (key[0] == 0 || key[0] == -1)
        {
            resourceMap.addFont(tmp);
            tmp.embedFont();
            key[0] = resourceMap.getLastIndex();
        }

        return tmp;
    }

    /// <summary>
    /// Determines whether the two fonts are from the same Type.
    /// </summary>
    /// <param name="existingFnt">First font.</param>
    /// <param name="newFont">Second font.</param>
    /// <returns><c>true</c> if this the two fonts are from the same Type; otherwise, <c>false</c>.</returns>
    protected final boolean isSameFontType(FontBase existingFnt, FontBase newFont)
    {
        // A CID font matches another CID font with the same subtype, or a PdfTrueTypeFont
        // when its own subtype is CIDFontType2. A missing descriptor never matches. Two
        // PdfTrueTypeFont objects, or two Type1 fonts that are not TrueType, always match
        // (PdfTrueTypeFont extends Type1Font, yet a Type1 font cannot share a TrueType program).
        if (TypeHelper.is(existingFnt, CidFont.class))
        {
            if (existingFnt.getFontDescriptor() == null)
            {
                return false;
            }

            if (TypeHelper.is(newFont, CidFont.class))
            {
                if (newFont.getFontDescriptor() == null)
                {
                    return false;
                }

                return StringHelper.areEqual(existingFnt.getSubtype().getName(), newFont.getSubtype().getName());
            } 
            else if (TypeHelper.is(newFont, PdfTrueTypeFont.class))
            {
                return StringHelper.areEqual(existingFnt.getSubtype().getName(), "CIDFontType2");
            }

            return false;
        }
        else if (TypeHelper.is(newFont, CidFont.class))
        {
            if (TypeHelper.is(existingFnt, PdfTrueTypeFont.class))
            {
                return newFont.getFontDescriptor() != null && StringHelper.areEqual(newFont.getSubtype().getName(), "CIDFontType2");
            }

            return false;
        }
        else if (TypeHelper.is(existingFnt, PdfTrueTypeFont.class) && TypeHelper.is(newFont, PdfTrueTypeFont.class))
        {
            return true;
        }
        else if (TypeHelper.is(existingFnt, Type1Font.class) && !TypeHelper.is(existingFnt, PdfTrueTypeFont.class)
                && TypeHelper.is(newFont, Type1Font.class) && !TypeHelper.is(newFont, PdfTrueTypeFont.class))
        {
            return true;
        }

        return false;
    }

    /// <summary>
    /// Registers the font in the specified collection.
    /// </summary>
    /// <param name="cntnt">The collection.</param>
    /// <param name="fontObject">The font object.</param>
    protected final void registerFont(HashDictionary<Integer, ContentStreamInfo> cntnt, FontBase fontObject)
    {
        // Only existing entries are updated; a font whose object number is not a key is ignored.
        if (!cntnt.containsKey(fontObject.getObjectNumber()))
            return;
        cntnt.get_Item(fontObject.getObjectNumber()).setFont(fontObject);
    }
    private boolean containsName(PdfArray array, String name)
    {
        for (int i = 0; i < array.size(); i++)
        {
            if (StringHelper.areEqual(array.get(i).toString(), name))
            {
                return true;
            }
        }
    
        return false;
    }
    
    /**
    Converts the image stream of the object.
    
    @param item The object to convert.
    */
    private void convertStreamItem(PdfObject item)
    {
        PdfObjectRef obj = item.toReference();
        convertJpeg2000Image(TypeHelper.as(obj.getValue(), PdfStream.class).getStreamData(), obj.toDictionary());
    }
    
    /// <summary>
    /// Converts the JPEG2000 image.
    /// </summary>
    /// <param name="strm">The input stream.</param>
    /// <param name="dict">The dictionary.</param>
    protected void convertJpeg2000Image(StreamData strm, PdfDictionary dict)
    {
        // The raw, still-encoded bytes are read before decoding so they can be stored again
        // through Flate if the image codec fails. DecodeParms is removed on both paths. The stream
        // length is cast to int, so it must fit in an int.
        byte[] data = new byte[(int)strm.getRawStream().getLength()];
    
        boolean err = false;
        dict.remove("DecodeParms");
    
        strm.getRawStream().read(data, 0, ConvertHelper.toInt32(Long.valueOf(strm.getRawStream().getLength())));
        try
        {
            ImageCodec codec = new ImageCodec(strm.getDecodedStream(), ImageFilterType.Jpeg2000);
    
            try
            {
                MemoryStream outStrm = new MemoryStream();
                FilterType dctFilter = FilterFactory.create(8);

                codec.getImage().save(outStrm.toOutputStream(), new JpegOptions());
    
                // The re-encoded JPEG always has 8 bits per component.
                dict.set("BitsPerComponent", new PdfNumber(8.0));
                dict.replace("Filter", new PdfName2("DCTDecode"));
                // An image with a Mask entry gets a calibrated CalRGB space, with gamma 2.2 on
                // each channel and a zero black point. Any other image gets plain DeviceRGB.
                if (dict.containsKey("Mask"))
                {
                    // save as JPEG in case of stencil mask
                    PdfArray arr = new PdfArray(engineDocument.getPdfFile());
                    arr.add(new PdfName2("CalRGB"));
                    PdfDictionary colorSpace = new PdfDictionary(engineDocument.getPdfFile());
                    PdfArray blackPointDict = new PdfArray(engineDocument.getPdfFile());
                    blackPointDict.add(new PdfNumber(0.0));
                    blackPointDict.add(new PdfNumber(0.0));
                    blackPointDict.add(new PdfNumber(0.0));
                    colorSpace.set("BlackPoint", blackPointDict);
                    PdfArray gammaDict = new PdfArray(engineDocument.getPdfFile());
                    gammaDict.add(new PdfNumber(2.2));
                    gammaDict.add(new PdfNumber(2.2));
                    gammaDict.add(new PdfNumber(2.2));
                    colorSpace.set("Gamma", gammaDict);
                    PdfArray matrixDict = new PdfArray(engineDocument.getPdfFile());
                    matrixDict.add(new PdfNumber(0.4361));
                    matrixDict.add(new PdfNumber(0.2225));
                    matrixDict.add(new PdfNumber(0.0139));
                    matrixDict.add(new PdfNumber(0.3851));
                    matrixDict.add(new PdfNumber(0.7169));
                    matrixDict.add(new PdfNumber(0.0971));
                    matrixDict.add(new PdfNumber(0.1431));
                    matrixDict.add(new PdfNumber(0.0606));
                    matrixDict.add(new PdfNumber(0.7141));
                    colorSpace.set("Matrix", matrixDict);
                    PdfArray whitePointDict = new PdfArray(engineDocument.getPdfFile());
                    whitePointDict.add(new PdfNumber(0.9505));
                    whitePointDict.add(new PdfNumber(1.0));
                    whitePointDict.add(new PdfNumber(1.0891));
                    colorSpace.set("WhitePoint", whitePointDict);
    
                    arr.add(colorSpace);
                    dict.set("ColorSpace", arr);
                }
                else
                {
                    dict.set("ColorSpace", new PdfName2("DeviceRGB"));
                }
                strm.update(dctFilter, dict, outStrm);
            }
            finally
            {
                if (codec != null)
                {
                    codec.dispose();
                }
            }
        }
        catch (ImageFormatException | ImageCodecException ce)
        {
            err = true;
        }
    
        // Only ImageFormatException and ImageCodecException lead to this fallback; any other
        // exception propagates. The raw bytes read at the start are Flate-encoded and written back
        // with the same dictionary.
        if (err)
        {
            FlateDecodeFilter filter = new FlateDecodeFilter();
            MemoryStream ms = new MemoryStream(filter.encode(data, null));
            strm.update(filter, dict, ms);
        }
    }
    
    /** 
    Checks the cross-reference table for compressed objects and xref streams.
    */
    protected void checkCrossReferences()
    {
        for (XrefEntry entry : getObjectTable().getEntryList())
        {
            if (entry == null || entry.getType() == 1)
            {
                continue;
            }
    
            if (isModifying())
            {
                getObjectTable().uncompress(entry);
            }
            reportError("Error", "Annex", Int32.toString(entry.getObjectNumber()), null, "Object is compressed", true);
        }
    
        if (getEngineDocument().getTrailer().containsKey("Type") && "XRef".equals(getEngineDocument().getTrailer().get("Type").toString()))
        {
            if (isModifying())
            {
                getEngineDocument().getTrailer().remove("Type");
                engineDocument.setXrefStreamEnabled(false);
            }
            reportError("Error", "Annex", null, null, "The xref stream is prohibited", true);
        }
    
        if (getEngineDocument().getTrailer().containsKey("XRefStm"))
        {
            if (isModifying())
            {
                getEngineDocument().getTrailer().remove("XRefStm");
            }
            reportError("Error", "Annex", null, null, "The xref stream is prohibited", true);
        }
    }

    /// <summary>
    /// Gets the engine document.
    /// </summary>
    /// <returns>Engine document.</returns>
    protected EngineDocument getEngineDocument()
    {
        return engineDocument;
    }

    /// <summary>
    /// Gets the object table of the engine document.
    /// </summary>
    /// <returns>Object table.</returns>
    protected XrefRegistry getObjectTable()
    {
        return engineDocument.getDocument().getRegistry();
    }

    /// <summary>
    /// Converts the filter.
    /// </summary>
    /// <param name="table">The table.</param>
    /// <param name="filterName">Name of the filter.</param>
    protected void convertFilter(XrefRegistry table, String filterName)
    {
        // loop through objects
        table.setBatchMode(true);
        try
        {
            final List[] utilities = { new ArrayList<>() };
            for (XrefEntry entry : table.getEntries())
            {
                // Get object from the source XRef table
                PdfReference obj = null;
                // An object that cannot be loaded is logged and skipped, so one broken entry does
                // not stop the scan.
                try
                {
                    obj = table.getObject(entry.getObjectNumber(), entry.getGeneration()) == null ? null : new PdfReference(table, entry.getObjectNumber(), entry.getGeneration());
                }
                catch (RuntimeException e)
                {
                    LOGGER.log(Level.INFO, "Exception occur", e);
                    continue;
                }
    
                if (obj == null)
                {
                    continue;
                }
    
                PdfDictionary dict = obj.toDictionary();
                if (dict != null && dict.get("Filter") != null)
                {
                    // Filter may be a single name or an array of names. The stream matches when
                    // either form contains filterName.
                    if (StringHelper.areEqual(dict.get("Filter").toString(), filterName)
                            || TypeHelper.is(dict.get("Filter"), PdfArray.class) && containsName(TypeHelper.as(dict.get("Filter"), PdfArray.class), filterName))
                    {
                        if (TypeHelper.as(obj.getValue(), PdfObject.class).isStream())
                        {
                            // The problem is reported as convertable even in read-only mode.
                            // reportProblem then clears convertible, because nothing is changed in
                            // that mode.
                            reportError("Error", null, Int32.toString(obj.getObjectNumber()), StringHelper.Empty,
                                StringHelper.format("Filter {0} converted to FlateDecode", new Object[]{filterName}), true);
    
                            if (isModifying())
                            {
                                // While isProcessing() is true, matching streams are collected
                                // during the scan instead of being converted in place.
                                if (isProcessing())
                                {
                                    utilities[0].add(obj);
                                }
                                else
                                {
                                    convertJpeg2000Image(TypeHelper.as(obj.getValue(), PdfStream.class).getStreamData(), dict);
                                }
                            }
                        }
                    }
                }
            }
    
            if (isProcessing())
            {
                for (final Object conversion : utilities[0])
                {
                    convertStreamItem((PdfObject)conversion);
                }
            }
        }
        finally
        {
            // Batch mode is switched off in finally, so the table leaves batch mode even when the
            // scan throws.
            table.setBatchMode(false);
        }
    }
    
    /// <summary>
    /// Finishes the report.
    /// </summary>
    protected void finishReport()
    {
        // Closes the File and Compliance elements opened by writeComplianceLog.
        report.writeEndElement();
        report.writeEndElement();
    
        closeReport();
    }
    
    /// <summary>
    /// Closes the report.
    /// </summary>
    private void closeReport()
    {
        // Only a report written to a FileStream is closed. Any other stream is flushed and left
        // open for its owner.
        if (TypeHelper.is(report.getBaseStream(), FileStream.class))
        {
            report.flush();
            report.close();
        }
        else
        {
            report.flush();
        }
    }
    
    /**
    Validates PDF/A compliance.
    
    @return
    <b>true</b> if compliant.
    
    <b>false</b> if not compliant.
    </returns>
    */
    protected boolean validate()
    {
        writeComplianceLog();
    
        // Check permissions
        if (!checkPermissions())
        {
            // These two end elements close File and Compliance. On this path the document is not
            // marked modified.
            report.writeEndElement();
            report.writeEndElement();
    
            closeReport();
    
            return convertible;
        }
    
        if (!readOnly)
        {
            // In a writeable run the document is marked modified before any later step runs.
            InternalHelper.getDocumentState(document).setModified(true);
        }
    
        // Without extra validation, the before and after hooks are skipped.
        if (!requiresExtraValidation())
        {
            finishReport();
            return convertible;
        }

        beforeValidation();

        afterValidation();

        finishReport();

        return convertible;
    }

    /// <summary>
    /// Executes on validation.
    /// </summary>
    protected void beforeValidation()
    {
    }

    protected void afterValidation()
    {
    }

    /// <summary>
    /// Gets the name of the target.
    /// </summary>
    /// <param name="format">The format.</param>
    /// <returns>Target string.</returns>
    protected String getTargetName(PdfFormat format)
    {
        return StringHelper.Empty;
    }

    /// <summary>
    /// Writes the compliance log.
    /// </summary>
    protected void writeComplianceLog()
    {
        // write root log element
        report.writeStartElement("Compliance");
        // The Compliance and File elements opened here stay open; finishReport or the early return
        // in validate closes them.
        report.writeAttribute("Name", "Log");
        report.writeAttribute("Operation", "Validation");
        report.writeAttribute("Target", getTargetName(format));
        report.writeElementString("Version", "1.0");
        report.writeElementString("Copyright", "Copyright (c) 2001-2024 Sample Vendor Inc. All Rights Reserved.");
        report.writeElementString("Date", DateTime.now().toString());
    
        // write file element
        report.writeStartElement("File");
        report.writeAttribute("Version", com.aspose.python.pdf.internal.ms.System.Double.toString(engineDocument.getVersion()));
    
        String name = getDocumentFileName();
        report.writeAttribute("Name", name);
        report.writeAttribute("Pages", Int32.toString(engineDocument.getPages().getCount()));
    }
    
    /// <summary>
    /// Gets name of the validated document.
    /// </summary>
    /// <returns>Name of the document.</returns>
    protected String getDocumentFileName()
    {
        String name = StringHelper.Empty;
        // Only the last path component is reported. A document without a file name gives an empty
        // name.
        if (!StringHelper.isNullOrEmpty(document.getFileName()))
        {
            String fName = document.getFileName();
            name = Path2.getFileName(fName);
        }

        return name;
    }

    static class ConverterContext implements ConverterSource 
    {
        private PdfFormatConverter converter;
        
	    /**
	     * Each getter reads the converter's field on every call, so values assigned after
	     * construction, such as the font mapper, are seen.
	     */
	    public ConverterContext(PdfFormatConverter converter)
	    {
	        this.converter = converter;
	    }

	    @Override
	    public PdfFormat getFormat() {
	        return converter.format;
	    }

	    @Override
	    public IDocument getDocument() {
	        return converter.document;
	    }
	
	    /// <summary>
	    /// Gets a value indicating whether this instance is modifying.
	    /// </summary>
	    /// <value>
	    ///   <c>true</c> if this instance is modifying; otherwise, <c>false</c>.
	    /// </value>
	    @Override
	    public boolean isModifying() {
	        return converter.isModifying();
	    }

	    @Override
	    public boolean isReadOnly() {
	        return converter.readOnly;
	    }
	
	    @Override
	    public XrefRegistry getObjectTable() {
	        return converter.getObjectTable();
	    }
	
	    @Override
	    public PdfFormatConversionOptions getOptions() {
	        return converter.options;
	    }
	
	    @Override
	    public PdfFormatConverter getConverter() {
	        return converter;
	    }

	    /// <summary>
	    /// Gets the resource map.
	    /// </summary>
	    /// <value>
	    /// The resource map.
	    /// </value>
	    @Override
	    public FontResourceMap getResourceMap() {
	        return converter.resourceMap;
	    }
	
	    /// <summary>
	    /// Gets the pending flags.
	    /// </summary>
	    /// <value>
	    /// The pending flags.
	    /// </value>
	    @Override
	    public final PendingFlags getPendingFlags()
	    {
	        return converter.pendingFlags;
	    }
	
	    /// <summary>
	    /// Gets the font mapper.
	    /// </summary>
	    /// <value>
	    /// The font mapper.
	    /// </value>
	    @Override
	    public final FontMapper getFontMapper()
	    {
	        return converter.fontMapper;
	    }

	    /// <summary>
	    /// Gets the font settings.
	    /// </summary>
	    /// <value>
	    /// The font settings.
	    /// </value>
	    @Override
	    public final FontSettings getFontSettings()
	    {
	        return converter.fontSettings;
	    }
    }

    public void reportError(String type, String section, String object, String pageNumber, String msg, boolean convertable)
    {
        reportProblem(type, section, object, pageNumber, msg, convertable, null);
    }
    
    void reportProblem(String severity, String clause, String objectID, String pageNumber, String message, boolean convertable, String code)
    {
        // Only "Error" problems affect convertibility. A problem marked not convertable, or any
        // error met in read-only mode, clears convertible, and nothing sets it back to true.
        if ("Error".equals(severity))
        {
            if (!convertable || readOnly)
            {
                convertible = false;
            }
        }
    
        report.writeStartElement("Problem");
    
        report.writeAttribute("Severity", severity);
        if (clause != null)
        {
            report.writeAttribute("Clause", clause);
        }
        if (objectID != null)
        {
            report.writeAttribute("ObjectID", objectID);
        }
        
        if (pageNumber!=null)
    	report.writeAttribute("Page", pageNumber);
        
        report.writeAttribute("Convertable", BooleanParser.toString(convertable));
        if (code != null)
        {
            report.writeAttribute("Code", code);
        }
    
        report.writeString(message);
        report.writeEndElement();
        
    }
    
    /// <summary>
    /// Gets conformance part.
    /// </summary>
    /// <returns>Conformance part.</returns>
    public static String getConformancePart(PdfFormat format)
    {
        // Any format not listed here, such as PDF_UA_1, throws SystemException2.
        switch (format)
        {
            case PDF_A_1A:
            case PDF_A_1B: return "1";
            case PDF_A_2A:
            case PDF_A_2B:
            case PDF_A_2U: return "2";
            case PDF_A_3A:
            case PDF_A_3B:
            case ZUGFeRD:
            case PDF_A_3U: return "3";
            case PDF_X_1A:
            case PDF_X_1A_2001 : return "1";
            case PDF_X_3: return "3";
            case PDF_A_4:
            case PDF_A_4E:
            case PDF_A_4F: return "4";
            default:
                throw new SystemException2(StringHelper.format("Unknown pdf format {0}", new Object[]{format}));
        }
    }
    
    /// <summary>
    /// Gets standard Family.
    /// </summary>
    /// <param name="format">The format.</param>
    /// <returns>Standard Family.</returns>
    public static int getStandardFamily(PdfFormat format)
    {
        return PdfAFormatHelper.getStandardFamily(format);
    }
    
    /// <summary>
    /// Gets conformance year.
    /// </summary>
    /// <param name="format">The format.</param>
    /// <returns>Conformance year.</returns>
    static String getConformanceYear(PdfFormat format)
    {
        // Only PDF/X formats have a year. Every other format gives an empty string instead of
        // throwing.
        switch (format)
        {
            case PDF_X_1A: return "2003";
            case PDF_X_1A_2001: return "2001";
            case PDF_X_3: return "2003";
            default:
                return "";
        }
    }
    
    /// <summary>
    /// Gets conformance letter.
    /// </summary>
    /// <param name="format">The format.</param>
    /// <returns>Conformance letter.</returns>
    public static String getConformanceLetter(PdfFormat format)
    {
        // PDF/X letters are lowercase and PDF/A letters uppercase. PDF_X_3 and PDF_A_4 have no
        // letter, and ZUGFeRD is treated as B.
        switch (format)
        {
            case PDF_X_1A: return "a";
            case PDF_X_1A_2001: return "a";
            case PDF_X_3: return "";
            case PDF_A_1A: return "A";
            case PDF_A_1B: return "B";
            case PDF_A_2A: return "A";
            case PDF_A_2B: return "B";
            case PDF_A_3A: return "A";
            case PDF_A_4: return "";
            case PDF_A_3B: return "B";
            case ZUGFeRD: return "B";
            case PDF_A_2U: return "U";
            case PDF_A_3U: return "U";
            case PDF_A_4E: return "E";
            case PDF_A_4F: return "F";
            default:
                throw new SystemException2(StringHelper.format("Unknown pdf format {0}", new Object[]{format}));
        }
    }
    
    /// <summary>
    /// Finds the index in collection of list view indexed items.
    /// </summary>
    /// <param name="listViewIndex">Index of the item in the list view.</param>
    /// <param name="objects">The objects.</param>
    /// <returns>Index of the item in the collection.</returns>
    protected int findItemIndex(int listViewIndex, PageObjectList objects)
    {
        int indexCounter = 0;
        PageObjectCollection collection = (PageObjectCollection)objects;
        // This is a linear scan for the first item whose object number is at least listViewIndex,
        // and items are expected in ascending order of object number. With numbers 3, 7, 9 and
        // listViewIndex 8 the result is 2. A value above all numbers gives the item count.
        while (SystemArray.wrap((Object)collection.getItems()).getLength() > indexCounter && listViewIndex > collection.getItems()[indexCounter].getObjectNumber())
        {
            indexCounter++;
        }

        return indexCounter;
    }

    /// <summary>
    /// Creates an ICCBased color space array for the profile.
    /// </summary>
    /// <param name="colorSpace">The alternate device color space.</param>
    /// <param name="file">The document.</param>
    /// <param name="profile">The color profile stream.</param>
    /// <returns>The color space array.</returns>
    protected static PdfArray createIccBasedColorSpace(String colorSpace, DocumentHandle file, Stream profile)
    {
        // The profile is rewound so the whole stream is copied, whatever position the caller left
        // it at.
        profile.seek(0L, 0);
        PdfNumber components;
        // Index 0 is the first name in DEVICE_COLOR_SPACES, DeviceRGB, which gets 3 components.
        // DeviceCMYK, and any name not in the table, gets 4.
        switch (DEVICE_COLOR_SPACES.getIndex(colorSpace))
        {
            case 0:
                components = new PdfNumber(3.0);
                break;
            default:
                components = new PdfNumber(4.0);
                break;
        }

        byte[] data = new byte[(int)profile.getLength()];
        profile.read(data, 0, data.length);

        FilterType filter = FilterFactory.create(2);
        Deflater encoder = DeflaterFactory.create(2);
        PdfDictionary parameters = new PdfDictionary(file);
        EncodedStreamData streamData = new EncodedStreamData(filter, parameters, new MemoryStream(encoder.encode(data)));
        PdfStream iccStream = new PdfStream(file, streamData);
        iccStream.set("N", components);
        iccStream.set("Alternate", new PdfName2(colorSpace));
        PdfReference iccReference = new PdfReference(file, file.getRegistry().getNextObjectNumber(), 0, iccStream);

        PdfArray result = new PdfArray(file);
        // The result is a two-element array: the family name (ICCBased), then the profile stream as a new
        // indirect object with the next free object number.
        result.add(new PdfName2(EnumBase.getName(ColorSpaceKind.class, 128)));
        result.add(iccReference);
        return result;
    }

    /// <summary>
    /// Converts the image.
    /// </summary>
    /// <param name="standard">The standard.</param>
    /// <param name="image">The image.</param>
    /// <param name="page">The page.</param>
    private static void convertImage(String standard, XImage image, Page page)
    {
        MemoryStream ss = new MemoryStream();
        ImageCodec cd = null;
        try
        {
            image.save(ss.toOutputStream());
            ss.setPosition(0L);
            cd = new ImageCodec(ss, ImageFilterType.Jpeg);

            // DeviceRGB and DeviceCMYK select different color settings. A standard not in the
            // table gets the DeviceRGB setting.
            switch (DEVICE_COLOR_SPACES.getIndex(standard))
            {
                case 0:
                    cd.getEncoderOptions().getColorSettings().setColorType(1);
                    break;
                case 1:
                    cd.getEncoderOptions().getColorSettings().setColorType(2);
                    break;
                default:
                    cd.getEncoderOptions().getColorSettings().setColorType(1);
                    break;
            }
    
            MemoryStream imageStream = new MemoryStream();
            try
            {
                cd.save(imageStream);
                imageStream.setPosition(0L);
                replaceImage(page, image, imageStream, (byte)1, false);
            }
            finally
            {
                if (imageStream != null)
                {
                    imageStream.dispose();
                }
            }
        }
        finally
        {
            if (cd != null)
            {
                cd.dispose();
            }
            if (ss != null)
            {
                ss.dispose();
            }
        }
    }

    private double clamp(double val, double min, double max)
    {
        if (val < min) { val = min; }
        if (val > max) { val = max; }
        return val;
    }
    
    private double minOfThree(double a, double b, double c) { return MathHelper.min(a, MathHelper.min(b, c)); }
    private double maxOfThree(double a, double b, double c) { return MathHelper.max(a, MathHelper.max(b, c)); }
    private MemoryStream convertToRgbStream(RasterImage pImg)
    {
        // The output holds four bytes per pixel, width * height * 4; a 10 x 5 image gives 200
        // bytes. Source rows are read with the bitmap stride at three bytes per pixel.
        byte[] bytes = new byte[pImg.getWidth() * pImg.getHeight() * 4]; // creating approximate buffer length
        ImageData2 pData = ((BitmapImage) pImg).getRegionLock(new Rectangle2(0, 0, pImg.getWidth(), pImg.getHeight()), 1, pImg.getPixelFormat());
        DeviceContext pSrc = pData.getScan0();
        int srcStride = pData.getStride();
        byte[] imageBuffer = new byte[MathHelper.abs(srcStride) * pImg.getHeight()];
        ByteCopier.copy(pSrc, imageBuffer, 0, imageBuffer.length);
    
        RgbToCmykConverter converter = new RgbToCmykConverter();
        double[] colorRgb = new double[3];
        double[] outColor = new double[4];
        int src;
        int dst;
    
        for (int i = 0; i < pImg.getHeight(); i++)
        {
            for (int j = 0; j < pImg.getWidth(); j++)
            {
                // For example, with stride 32 and width 10, pixel (row 1, column 2) is read from
                // byte 32 + 6 = 38 and written to byte (10 + 2) * 4 = 48.
                src = i * srcStride + j * 3;
                dst = (i * pImg.getWidth() + j) * 4;
    
                // Source pixels are stored blue, green, red, so the bytes are reversed into RGB
                // order. Masking with 0xFF turns a signed byte such as -1 into 255 before it is
                // scaled to the range 0..1.
                colorRgb[0] = (imageBuffer[src + 2] & 0x0FF) / 255.0;
                colorRgb[1] = (imageBuffer[src + 1] & 0x0FF) / 255.0;
                colorRgb[2] = (imageBuffer[src + 0] & 0x0FF) / 255.0;
                converter.convert(colorRgb, outColor);
    
                // write the four output channels
                bytes[dst + 0] = TypeHelper.castToByte(java.lang.Double.valueOf(255.0 * outColor[0]), 14);
                bytes[dst + 1] = TypeHelper.castToByte(java.lang.Double.valueOf(255.0 * outColor[1]), 14);
                bytes[dst + 2] = TypeHelper.castToByte(java.lang.Double.valueOf(255.0 * outColor[2]), 14);
                bytes[dst + 3] = TypeHelper.castToByte(java.lang.Double.valueOf(255.0 * outColor[3]), 14);
            }
        }
    
        // The pixel data was copied into imageBuffer right after locking, so the loop reads only
        // that copy.
        ((BitmapImage) pImg).releaseRegion(pData);
        return new MemoryStream(bytes);
    }
    
    private void updateImage(Page page, XImage image, MemoryStream imageStream)
    {
        // The entries set below describe four 8-bit components per pixel, which is the layout
        // convertToRgbStream produces.
        PdfStream xi = image.getEngineImg();
    
        FilterType fp = FilterFactory.create(2);
        Deflater encoder = DeflaterFactory.create(2);
        PdfDictionary decodedParams = new PdfDictionary(TypeHelper.as(xi, DocumentHandle.class));
        int width = image.getWidth();
        int height = image.getHeight();
    
        // encode stream data 
        byte[] data = imageStream.toArray();
        data = encoder.encode(data, decodedParams);
    
        // update dictionary and data stream
        xi.getStreamData().update(fp, decodedParams, new MemoryStream(data));
    
        // object dictionary part
        xi.set("Filter", new PdfName2("FlateDecode")); // set the filter
        xi.set("Width", new PdfNumber(width)); // set the width in the image dictionary
        xi.set("Height", new PdfNumber(height)); // set the height in the image dictionary
        xi.set("ColorSpace", new PdfName2("DeviceCMYK")); // set the name of the colorspace we use
        xi.set("BitsPerComponent", new PdfNumber(8.0)); // set the bits per component
        xi.set("Type", new PdfName2("XObject")); // set the type
        xi.set("Subtype", new PdfName2("Image")); // set the subtype
        
    }
    
    protected void processImages(String format, String standard)
    {
        for (int i = 1; i <= document.getPages().size(); i++)
        {
            // go through pages
            Page page = document.getPages().get_Item(i);
            ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
            InternalHelper.parseContents(page.getContents(), lowMemoryMode);
    
            try
            {
                page.accept(absorber);
                for (ImagePlacement imp : absorber.getImagePlacements())
                {
                    processImagePlacement(format, standard, imp, page);
                }
            }
            catch (SystemException ex)
            {
                // A SystemException while collecting placements drops every placement of this
                // page, so none of its images are converted; other exceptions propagate. Page
                // memory is freed in every case.
                absorber.getImagePlacements().clear();
            }
            finally
            {
                page.freeMemory();
            }
        }
    }
    
    protected final void processImagePlacement(String format, String standard, ImagePlacement placement, Page page)
    {
        XImage xImage = placement.getImage();
        // Placements without an underlying image object are skipped.
        if (InternalHelper.getImageObject(xImage) == null)
        {
            return;
        }
    
        // Only images whose filter chain contains the name passed as format are converted; all
        // others are left unchanged.
        boolean containsAllowedFilter = false;
        String[] filters = InternalHelper.getFilters(xImage);
        for (String filter : filters)
        {
            if (StringHelper.areEqual(filter, format))
            {
                containsAllowedFilter = true;
                break;
            }
        }
    
        if (!containsAllowedFilter)
        {
            return;
        }
    
        // Inline images are moved into an image XObject. For a DeviceCMYK target the image is
        // rasterized; for any other target it is re-encoded as JPEG.
        if (InternalHelper.isInlineImage(placement))
        {
            replaceInlineImage(placement, page.getResources());
        }
        else if ("DeviceCMYK".equals(standard))
        {
            convertImageToBmp(page, placement.getImage());
        }
        else
        {
            convertImage(standard, placement.getImage(), page);
        }
    }
    
    private void convertImageToBmp(Page page, XImage xImage)
    {
        // The image is rasterized, turned into four-channel data and written back as a
        // Flate-compressed DeviceCMYK image. The temporary stream is disposed even if the update
        // fails.
        MemoryStream ms = convertToRgbStream(InternalHelper.rasterize(xImage, ImageType.getBmp(), 150));
    
        try
        {
            updateImage(page, xImage, ms);
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    /// <summary>
    /// Replaces the image.
    /// </summary>
    /// <param name="page">The page.</param>
    /// <param name="image">The image.</param>
    /// <param name="imageStream">The image stream.</param>
    /// <param name="newColorType">New type of the color.</param>
    /// <param name="convertToJpeg">If set to <c>true</c> [convert to Jpeg].</param>
    protected static void replaceImage(Page page, XImage image, MemoryStream imageStream, byte newColorType, boolean convertToJpeg)
    {
        // First, look for the image in the Pattern resources
        boolean replaced = false;
        // Pattern resources are searched first. Only if the image is not found there are the page
        // images searched, and then the page's forms. Images are matched by object number.
        if (InternalHelper.getResourceDictionary(page.getResources()).containsKey("Pattern"))
        {
            replaced = replaceImageInXObjects(page, imageStream, image, newColorType, convertToJpeg);
        }
    
        // Try to find image in Resources and replace it
        if (!replaced)
        {
            // Image collections are 1-based.
            for (int i = 1; i <= page.getResources().getImages().size(); i++)
            {
                XImage wrapperImage = page.getResources().getImages().get_Item(i);
                if (InternalHelper.getImageObject(image).getObjectNumber() ==
                        InternalHelper.getImageObject(wrapperImage).getObjectNumber())
                {
                    replaced = true;
                    InternalHelper.replaceImage(page.getResources().getImages(), i, imageStream, 100, false,
                            ImageFilterType.Jpeg, newColorType, convertToJpeg);
                    // The replacement keeps the Mask and SMask of the original image.
                    copyImageMasks(page.getResources().getImages().get_Item(i), image);
                    break;
                }
            }
    
            // Search in Form XObjects if image was still not found in Resources
            if (!replaced && page.getResources().getForms().size() > 0)
            {
                replaced = replaceImageInForms(imageStream, image,
                        page.getResources().getForms(), newColorType, convertToJpeg,
                        new HashDictionary<Integer, Integer>());
            }
        }
    }

    /// <summary>
    /// Copies the image masks.
    /// </summary>
    /// <param name="targetImage">The target image.</param>
    /// <param name="sourceImage">The source image.</param>
    private static void copyImageMasks(XImage targetImage, XImage sourceImage)
    {
        // Each mask is copied only when the source has one. A target mask is otherwise left as it
        // is.
        PdfObject mask = InternalHelper.getEngineImage(sourceImage).getMask();
        if (mask != null)
        {
            targetImage.getEngineImg().replace("Mask", mask);
        }
    
        PdfStream smask = InternalHelper.getEngineImage(sourceImage).getSoftMask();
        if (smask != null)
        {
            // the entry as the source holds it: a reference stays one, so the mask keeps its object number
            targetImage.getEngineImg().replace("SMask", sourceImage.getEngineImg().get("SMask"));
        }
    }

    /// <summary>
    /// Replaces the in line image.
    /// </summary>
    /// <param name="placement">The placement.</param>
    /// <param name="commonResources">The common resources.</param>
    private static void replaceInlineImage(ImagePlacement placement, Resources commonResources)
    {
        XImage image = placement.getImage();
        OperatorCollection contents = InternalHelper.getOperatorCollection(placement.getOperator());
        // The placement's operator may no longer be in its collection, and then nothing is
        // replaced.
        if (!contents.contains(placement.getOperator()))
        {
            return;
        }
        ResourceOwner ro = InternalHelper.getResourceOwner(contents);
    
        MemoryStream ms = new MemoryStream();
        try
        {
            image.save(ms.toOutputStream());
            ms.setPosition(0L);
            ImageCodec cd = new ImageCodec(ms, ImageFilterType.Jpeg);
            try
            {
                cd.getEncoderOptions().getColorSettings().setColorType(1);
    
                MemoryStream imageStream = new MemoryStream();
                try
                {
                    cd.save(imageStream);
                    // The new image goes into the resources of the operator's owner when it has
                    // any, and otherwise into the page resources.
                    Resources targetForm = ro.getResources() != null ? ro.getResources() : commonResources;
                    imageStream.setPosition(0L);
                    String name = targetForm.getImages().add(imageStream.toInputStream());
    
                    // Updates are suppressed so the additions and the deletion apply as one
                    // change. resumeUpdate runs even if a cast below fails.
                    contents.suppressUpdate();
                    try
                    {
                        // The draw is wrapped in GSave and GRestore so the placement matrix
                        // applies only to the Do. The operators are appended at the end, so the
                        // index of the ID operator read below does not change.
                        contents.add(new GSave());
                        contents.add(new ConcatenateMatrix(placement.getMatrix()));
                        contents.add(new Do(name));
                        contents.add(new GRestore());
    
                        ID id = (ID)placement.getOperator();
                        // The inline image is expected as BI, ID and EI in consecutive positions.
                        // If either neighbour is another operator, the cast throws
                        // ClassCastException.
                        BI bi = (BI)contents.get_Item(id.getIndex() - 1);
                        EI ei = (EI)contents.get_Item(id.getIndex() + 1);
    
                        contents.delete(java.util.Arrays.asList(new Operator[] { bi, id, ei }));
                    }
                    finally
                    {
                        contents.resumeUpdate();
                    }
                }
                finally
                {
                    if (imageStream != null)
                    {
                        imageStream.dispose();
                    }
                }
            }
            finally
            {
                if (cd != null)
                {
                    cd.dispose();
                }
            }
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    /// <summary>
    /// Replaces the image in forms.
    /// </summary>
    /// <param name="imageStream">The image stream.</param>
    /// <param name="image">The image.</param>
    /// <param name="forms">The forms.</param>
    /// <param name="newColorType">New type of the color.</param>
    /// <param name="convertToJpeg">If set to <c>true</c> [convert to jpeg].</param>
    /// <param name="processedForms">The processed forms.</param>
    /// <returns>result of the replacement image in the forms</returns>
    private static boolean replaceImageInForms(MemoryStream imageStream, XImage image, XFormCollection forms, byte newColorType, boolean convertToJpeg, HashDictionary<Integer, Integer> processedForms)
    {
        // go through all form objects
        for (XForm f : forms)
        {
            // Only forms that contain nested forms are recorded in processedForms, which stops a
            // cycle of forms from recursing forever. The first replacement anywhere ends the whole
            // search.
            if (f.getResources().getForms().size() > 0 && !processedForms.containsKey(f.getEngineObj().getObjectNumber()))
            {
                processedForms.set_Item(f.getEngineObj().getObjectNumber(), 1);
                if (replaceImageInForms(imageStream, image, f.getResources().getForms(), newColorType, convertToJpeg, processedForms))
                {
                    return true;
                }
            }
    
            // go through all image resources in the current XForm object
            int i = 1;
            // i advances with every name, so it stays the 1-based position of that name in the
            // image collection.
            for (String name : f.getResources().getImages().getNames())
            {
                // if image objects are the same, we should replace it
                if (InternalHelper.getImageObject(f.getResources().getImages().get_Item(name)).getObjectNumber() ==
                        InternalHelper.getImageObject(image).getObjectNumber())
                {
                    Resources local = f.getResources();
                    InternalHelper.replaceImage(local.getImages(), i, imageStream, 100, false, ImageFilterType.Jpeg,
                            newColorType, convertToJpeg);
                    copyImageMasks(local.getImages().get_Item(i), image);
                    return true;
                }
                i++;
            }
        }
    
        return false;
    }
    
    /// <summary>
    /// Replaces the image in XObjects.
    /// </summary>
    /// <param name="page">The page.</param>
    /// <param name="imageStream">The image stream.</param>
    /// <param name="image">The image.</param>
    /// <param name="newColorType">New type of the color.</param>
    /// <param name="convertToJpeg">If set to <c>true</c> [convert to Jpeg].</param>
    /// <returns>True if image was replaced in Pattern object's resources</returns>
    private static boolean replaceImageInXObjects(Page page, MemoryStream imageStream, XImage image, byte newColorType, boolean convertToJpeg)
    {
        for (String key : InternalHelper.getEngineResources(page.getResources()).getPatterns().getKeys())
        {
            PdfReference objIndirect = TypeHelper.as(
                    InternalHelper.getEngineResources(page.getResources()).getPatterns().getValue(key), PdfReference.class);
    
            // only referenced entries are examined
            if (objIndirect != null)
            {
                // If the dictionary object contains resource entry
                PdfDictionary dict = TypeHelper.as(objIndirect.getValue(), PdfDictionary.class);
                if (dict != null && dict.containsKey("Resources"))
                {
                    // look for images among the XObject resources
                    PdfDictionary resourceDict = TypeHelper.as(dict.getValue("Resources"), PdfDictionary.class);
                    if (resourceDict != null && resourceDict.containsKey("XObject"))
                    {
                        PdfDictionary xObjDict = TypeHelper.as(resourceDict.getValue("XObject"), PdfDictionary.class);
                        if (xObjDict != null)
                        {
                            XImageCollection tempResources = InternalHelper.createImageCollection(page.getResources(), xObjDict);
                            int i = 1;
    
                            for (XImage wrapperImage : tempResources)
                            {
                                if (InternalHelper.getImageObject(wrapperImage).getObjectNumber() == InternalHelper.getImageObject(image).getObjectNumber())
                                {
                                    InternalHelper.replaceImage(tempResources, i, imageStream, 100, false,
                                            ImageFilterType.Jpeg, newColorType, true);
                                    copyImageMasks(tempResources.get_Item(i), image);
                                    return true;
                                }
                                i++;
                            }
                        }
                    }
                }
            }
        }
    
        return false;
    }

    /// <summary>
    /// Stores information about font
    /// </summary>
    protected static class FontEntry
    {
        /// <summary>
        /// The object number of the embedded font stream.
        /// </summary>
        int width;

        /// <summary>
        /// The embedded font object ID.
        /// </summary>
        int objectId;

        /// <summary>
        /// Initializes a new instance of the <see cref="FontEntry"/> class.
        /// </summary>
        /// <param name="width">The stream object number.</param>
        /// <param name="objectId">The object id.</param>
        public FontEntry(int width, int objectId)
        {
            this.width = width;
            this.objectId = objectId;
        }
	    /**
	     * Equality and hashing both use width and objectId, so the two stay consistent with each
	     * other.
	     */
	    @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null || getClass() != obj.getClass())
            {
                return false;
            }
            FontEntry that = (FontEntry)obj;
            return width == that.width &&
                    objectId == that.objectId;
        }
	    @Override
        public int hashCode()
        {
            return Objects.hash(width, objectId);
        }
    }
}
