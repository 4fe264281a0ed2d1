package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.ApsConverterBase;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsconvert.PdfDocumentEngine;
import com.aspose.python.pdf.devices.DocumentDevice;
import com.aspose.python.pdf.facades.DocumentPrivilege;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.apsconvert.ProcessingOptions;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.pdfa.TransparencyFlattener;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;
import com.aspose.python.pdf.nameddestinations.NamedDestinationCollection;
import com.aspose.python.pdf.nameddestinations.NamedDestinationCollectionFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What Document forwards to: a PDF document opened from a file, a stream or bytes (with its
 * password when it is encrypted), or made new, with its pages and information, saved back as a
 * PDF file.
 */
public abstract class ADocument
{
    EngineDocument engineDocument;
    private DocumentHandle handle;
    private String fileName;
    private Stream managedStream;
    private InputStream managedInputStream;
    private PageCollection pages;
    /** Per page, the resource indexes text searches found fonts under (filled by the text absorbers). */
    com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Integer, com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Integer, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer>>> resourceIndex;
    /** The forms whose text was processed, by "objectNumber|ctm" (see InternalHelper.getFormProcessorCache). */
    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.linebreak.TextContentProcessor> formProcessorCache =
            new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.linebreak.TextContentProcessor>();
    /** How text edits replace a font that cannot show the new text (from the edit options of the last absorber). */
    private TextEditOptions.FontReplace fontReplaceBehavior;

    TextEditOptions.FontReplace getFontReplaceBehavior()
    {
        return fontReplaceBehavior;
    }

    void setFontReplaceBehavior(TextEditOptions.FontReplace value)
    {
        fontReplaceBehavior = value;
    }
    private DocumentInfo info;
    private PageInfo pageInfo = new PageInfo();
    /** The licence a facade handed over with the document (see InternalHelper.setLicense). */
    Object license;
    /** Annotations read from XFDF whose reply target (inreplyto) is linked once all are read. */
    private final java.util.List<MarkupAnnotation> pendingReplies = new java.util.ArrayList<MarkupAnnotation>();

    /** Keeps a reply to link through linkReplies, after the annotations it may answer are read. */
    void registerReplyLink(MarkupAnnotation reply)
    {
        pendingReplies.add(reply);
    }

    /** Links every registered reply to the annotation it answers (IRT), then forgets them. */
    void linkReplies()
    {
        for (MarkupAnnotation reply : pendingReplies)
        {
            reply.linkInReplyTo();
        }
        pendingReplies.clear();
    }

    /**
     * Writes the annotations of the pages to the file as XFDF: one element a markup, link or other
     * annotation (fields' widgets belong to the form; a popup is written inside its annotation).
     */
    public void exportAnnotationsToXfdf(String fileName)
    {
        com.aspose.python.pdf.internal.ms.System.IO.FileStream stream = new com.aspose.python.pdf.internal.ms.System.IO.FileStream(fileName, 2, 2);
        try
        {
            com.aspose.python.pdf.internal.xmlparsing.FlagAccumulator settings = new com.aspose.python.pdf.internal.xmlparsing.FlagAccumulator();
            settings.setIndent(true);
            com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter writer = com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter.create(stream, settings);
            writer.writeStartElement("xfdf");
            writer.writeAttribute("xmlns", "http://ns.adobe.com/xfdf/");
            writer.writeAttribute("xml:space", "preserve");
            writer.writeStartElement("annots");
            for (int i = 1; i <= getPages().size(); i++)
            {
                for (Annotation annotation : getPages().get_Item(i).getAnnotations())
                {
                    if (annotation instanceof WidgetAnnotation || annotation instanceof PopupAnnotation)
                    {
                        continue;
                    }
                    annotation.writeTo(writer);
                }
            }
            writer.writeEndElement();
            writer.writeEndElement();
            writer.flush();
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Adds the annotations of the XFDF file to the pages they name (page, 0-based): each kind that is
     * placed by its rectangle alone, with the attributes and contents the file gives it; replies are
     * linked to the annotations they answer at the end.
     */
    public void importAnnotationsFromXfdf(String fileName)
    {
        com.aspose.python.pdf.internal.ms.System.IO.FileStream stream = new com.aspose.python.pdf.internal.ms.System.IO.FileStream(fileName, 3, 1);
        try
        {
            com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader = new com.aspose.python.pdf.internal.xmlparsing.AnnotationReader(stream);
            int annotsDepth = -1;
            while (reader.read())
            {
                if (reader.getNodeType() != 1)
                {
                    continue;
                }
                if ("annots".equals(reader.getLocalName()))
                {
                    annotsDepth = reader.getDepth();
                    continue;
                }
                if (annotsDepth < 0 || reader.getDepth() != annotsDepth + 1 || !reader.hasAttribute("page"))
                {
                    continue;
                }
                int number = Integer.parseInt(reader.getAttribute("page").trim()) + 1;
                Page page = getPages().get_Item(number);
                Annotation annotation = createXfdfAnnotation(reader.getLocalName(), page);
                if (annotation != null)
                {
                    page.getAnnotations().add(annotation);
                    annotation.readFrom(reader);
                }
            }
            linkReplies();
        }
        finally
        {
            stream.close();
        }
    }

    /** A new annotation on the page of the kind an XFDF element names; null for a kind not placed by its rectangle alone. */
    private static Annotation createXfdfAnnotation(String name, Page page)
    {
        Rectangle rect = Rectangle.getTrivial();
        switch (name)
        {
            case "text":
                return new TextAnnotation(page, rect);
            case "square":
                return new SquareAnnotation(page, rect);
            case "circle":
                return new CircleAnnotation(page, rect);
            case "highlight":
                return new HighlightAnnotation(page, rect);
            case "underline":
                return new UnderlineAnnotation(page, rect);
            case "strikeout":
                return new StrikeOutAnnotation(page, rect);
            case "squiggly":
                return new SquigglyAnnotation(page, rect);
            case "stamp":
                return new StampAnnotation(page, rect);
            case "caret":
                return new CaretAnnotation(page, rect);
            case "freetext":
                return new FreeTextAnnotation(page, rect, null);
            case "redact":
                return new RedactionAnnotation(page, rect);
            default:
                return null;
        }
    }

    /** Makes an empty document, to which pages are added. */
    protected ADocument()
    {
        this(DocumentHandle.create());
    }

    private ADocument(DocumentHandle document)
    {
        engineDocument = new PdfDocumentEngine(document);
        handle = document;
        // The document's objects lead back to it (PdfCatalog.getDocument()).
        handle.getRegistry().setDocument(this);
    }

    /** Makes an empty document; the version only matters to the format, so it is the default one. */
    ADocument(int version)
    {
        this();
    }

    protected ADocument(String filename)
    {
        this(filename, (String) null);
    }

    protected ADocument(String filename, boolean isManagedStream)
    {
        this(filename, (String) null);
    }

    protected ADocument(String filename, String password)
    {
        this(DocumentHandle.open(filename, password));
        fileName = filename;
    }

    protected ADocument(String filename, String password, boolean isManagedStream)
    {
        this(filename, password);
    }

    protected ADocument(byte[] input)
    {
        this(DocumentHandle.open(input, null));
    }

    protected ADocument(InputStream input)
    {
        this(input, (String) null, false);
    }

    protected ADocument(InputStream input, String password)
    {
        this(input, password, false);
    }

    protected ADocument(InputStream input, boolean isManagedStream)
    {
        this(input, (String) null, isManagedStream);
    }

    /** @param isManagedStream whether the document closes the stream when it is closed */
    protected ADocument(InputStream input, String password, boolean isManagedStream)
    {
        this(DocumentHandle.open(Stream.fromJava(input), password));
        if (isManagedStream)
        {
            managedInputStream = input;
        }
    }

    protected ADocument(Stream input)
    {
        this(input, (String) null, false);
    }

    protected ADocument(Stream input, String password)
    {
        this(input, password, false);
    }

    ADocument(Stream input, boolean isManagedStream)
    {
        this(input, (String) null, isManagedStream);
    }

    ADocument(Stream input, String password, boolean isManagedStream)
    {
        this(DocumentHandle.open(input, password));
        if (isManagedStream)
        {
            managedStream = input;
        }
    }

    /**
     * Opens a document of another format, which the load options name. The PDFXML form (the objects
     * saveXml writes) is read here; the converters of the other formats (HTML, EPUB, SVG, XPS, PS,
     * TeX ...) are not in the sources, so they are refused.
     */
    protected ADocument(Stream input, LoadOptions options)
    {
        this(openAs(input, options));
    }

    protected ADocument(String filename, LoadOptions options)
    {
        this(openAs(filename, options));
    }

    private static DocumentHandle openAs(String filename, LoadOptions options)
    {
        com.aspose.python.pdf.internal.ms.System.IO.FileStream input = new com.aspose.python.pdf.internal.ms.System.IO.FileStream(filename, com.aspose.python.pdf.internal.fileio.FileMode.OPEN, com.aspose.python.pdf.internal.fileio.FileAccess.READ);
        try
        {
            return openAs(input, options);
        }
        finally
        {
            input.close();
        }
    }

    private static DocumentHandle openAs(Stream input, LoadOptions options)
    {
        if (options.getLoadFormat() == LoadFormat.PDFXML)
        {
            return PdfXmlFormat.read(input);
        }
        throw new PdfException("Documents of the format " + options.getLoadFormat() + " cannot be opened: only PDF and PDFXML are read.");
    }

    /** Whether the document runs without the evaluation limits, that is, under a licence. */
    boolean isUnrestricted()
    {
        return InternalHelper.isLicensed(this);
    }

    /**
     * Refuses to go past the evaluation limit: without a licence, only the first four items of a
     * collection are handed out.
     */
    static void checkLimit(DocumentHandle document, int count)
    {
        if (count > InternalHelper.EVALUATION_LIMIT && !InternalHelper.isLicensed())
        {
            throw new IndexOutOfRangeException("Evaluation mode: collections are limited to " + InternalHelper.EVALUATION_LIMIT + " elements.");
        }
    }

    /** The engine behind the document: opening, saving, security and the document model. */
    public EngineDocument getEngineDoc()
    {
        return engineDocument;
    }

    /** The engine's document: the objects, trailer and page tree. */
    public DocumentHandle getDocumentHandle()
    {
        return handle;
    }

    public PageCollection getPages()
    {
        if (pages == null)
        {
            pages = new PageCollection(this, engineDocument.getPages(), pageInfo);
        }
        return pages;
    }

    public DocumentInfo getInfo()
    {
        if (info == null)
        {
            info = new DocumentInfo(handle);
        }
        return info;
    }

    /** The size that pages added to the document get. */
    public PageInfo getPageInfo()
    {
        return pageInfo;
    }

    public void setPageInfo(PageInfo value)
    {
        pageInfo = value;
        pages = null;
    }

    /** The name of the file the document was opened from; null for a stream or a new document. */
    public String getFileName()
    {
        return fileName;
    }

    /** The PDF version, such as "1.7". */
    public String getVersion()
    {
        return handle.getVersion();
    }

    public boolean isEncrypted()
    {
        return handle.isEncrypted();
    }

    /** The permission flags (P) of an encrypted document; every bit set (all allowed) for one that is not encrypted. */
    public int getPermissions()
    {
        return handle.isEncrypted() ? handle.getSecurityHandler().getPermissions() : -1;
    }

    /** Removes the encryption: the document is saved without passwords. */
    public void decrypt()
    {
        handle.decrypt();
    }

    /** Saves the document back to the file or stream it was opened from. */
    public void save()
    {
        if (fileName == null)
        {
            // A document read from a stream is written back to that stream.
            processParagraphs();
            saveMetadata();
            handle.save();
            return;
        }
        save(fileName);
    }

    public void save(String outputFileName)
    {
        processParagraphs();
        saveMetadata();
        engineDocument.save(outputFileName);
    }

    public void save(OutputStream output)
    {
        processParagraphs();
        saveMetadata();
        handle.save(output);
    }

    public void save(Stream output)
    {
        processParagraphs();
        saveMetadata();
        engineDocument.save(output);
    }

    /**
     * Saves in the options' format: PDF; the other formats are refused, naming what their route
     * lacks.
     */
    public void save(String outputFileName, SaveOptions options)
    {
        if (options instanceof UnifiedSaveOptions)
        {
            ApsConverterBase.save((IDocument) this, outputFileName, (UnifiedSaveOptions) options);
            return;
        }
        checkPdf(options);
        save(outputFileName);
    }

    public void save(OutputStream outputStream, SaveOptions options)
    {
        checkPdf(options);
        save(outputStream);
    }

    void saveStreamWithOptions(Stream stream, SaveOptions options)
    {
        checkPdf(options);
        save(stream);
    }

    private static void checkPdf(SaveOptions options)
    {
        if (options != null && !(options instanceof PdfSaveOptions))
        {
            throw new IllegalArgumentException(options instanceof UnifiedSaveOptions
                    ? ApsConverterBase.refusal(options.getSaveFormat())
                    : "Only PDF output is written: " + options.getClass().getSimpleName() + " is not supported.");
        }
    }

    /** Releases the document; a stream it manages is closed. */
    public void close()
    {
        try
        {
            if (managedInputStream != null)
            {
                managedInputStream.close();
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        if (managedStream != null)
        {
            managedStream.close();
        }
        managedInputStream = null;
        managedStream = null;
        pages = null;
        info = null;
        metadata = null;
        attachedMetadata.clear();
    }

    @Deprecated
    public void dispose()
    {
        close();
    }

    // ---- the catalog's view settings ----

    private PdfDictionary getCatalog()
    {
        return handle.getCatalog();
    }

    /** The document-level scripts (the catalog's JavaScript name tree). */
    public JavaScriptCollection getJavaScript()
    {
        return new JavaScriptCollection(getCatalog());
    }

    /** The catalog's ViewerPreferences dictionary; made and put in the catalog when asked to create it. */
    private PdfDictionary getViewerPreferences(boolean create)
    {
        ContentItem value = getCatalog().find("ViewerPreferences");
        if (value == null && create)
        {
            PdfDictionary preferences = new PdfDictionary(handle);
            getCatalog().set("ViewerPreferences", preferences);
            return preferences;
        }
        return value == null ? null : value.toDictionary();
    }

    private boolean getPreference(String key)
    {
        PdfDictionary preferences = getViewerPreferences(false);
        ContentItem value = preferences == null ? null : preferences.find(key);
        return value != null && value.isBoolean() && value.toBoolean().getValue();
    }

    private void setPreference(String key, ContentItem value)
    {
        getViewerPreferences(true).set(key, value);
    }

    private String getPreferenceName(PdfDictionary dictionary, String key)
    {
        ContentItem value = dictionary == null ? null : dictionary.find(key);
        return value != null && value.isName() ? value.toName().getName() : null;
    }

    public boolean isHideToolBar()
    {
        return getPreference("HideToolbar");
    }

    public void setHideToolBar(boolean value)
    {
        setPreference("HideToolbar", new PdfBoolean(value));
    }

    public boolean isHideMenubar()
    {
        return getPreference("HideMenubar");
    }

    public void setHideMenubar(boolean value)
    {
        setPreference("HideMenubar", new PdfBoolean(value));
    }

    public boolean isHideWindowUI()
    {
        return getPreference("HideWindowUI");
    }

    public void setHideWindowUI(boolean value)
    {
        setPreference("HideWindowUI", new PdfBoolean(value));
    }

    public boolean isFitWindow()
    {
        return getPreference("FitWindow");
    }

    public void setFitWindow(boolean value)
    {
        setPreference("FitWindow", new PdfBoolean(value));
    }

    public boolean isCenterWindow()
    {
        return getPreference("CenterWindow");
    }

    public void setCenterWindow(boolean value)
    {
        setPreference("CenterWindow", new PdfBoolean(value));
    }

    public boolean isDisplayDocTitle()
    {
        return getPreference("DisplayDocTitle");
    }

    public void setDisplayDocTitle(boolean value)
    {
        setPreference("DisplayDocTitle", new PdfBoolean(value));
    }

    public boolean isPickTrayByPdfSize()
    {
        return getPreference("PickTrayByPDFSize");
    }

    public void setPickTrayByPdfSize(boolean value)
    {
        setPreference("PickTrayByPDFSize", new PdfBoolean(value));
    }

    /** The reading order (ViewerPreferences Direction): L2R unless R2L is set. */
    public Direction getDirection()
    {
        return "R2L".equals(getPreferenceName(getViewerPreferences(false), "Direction")) ? Direction.R2L : Direction.L2R;
    }

    public void setDirection(Direction value)
    {
        setPreference("Direction", new PdfName2(value.name()));
    }

    private static final String[] DUPLEX_NAMES = { "Simplex", "DuplexFlipShortEdge", "DuplexFlipLongEdge" };

    /** The paper handling for printing, a PrintDuplex value (0 Simplex, 1 DuplexFlipShortEdge, 2 DuplexFlipLongEdge); -1 when none is set. */
    public int getDuplex()
    {
        String name = getPreferenceName(getViewerPreferences(false), "Duplex");
        for (int i = 0; i < DUPLEX_NAMES.length; i++)
        {
            if (DUPLEX_NAMES[i].equals(name))
            {
                return i;
            }
        }
        return -1;
    }

    public void setDuplex(int value)
    {
        if (value >= 0 && value < DUPLEX_NAMES.length)
        {
            setPreference("Duplex", new PdfName2(DUPLEX_NAMES[value]));
        }
        else if (getViewerPreferences(false) != null)
        {
            getViewerPreferences(false).remove("Duplex");
        }
    }

    /** The page scaling of the print dialog: 0 = AppDefault, 1 = None. */
    public int getPrintScaling()
    {
        return "None".equals(getPreferenceName(getViewerPreferences(false), "PrintScaling")) ? 1 : 0;
    }

    public void setPrintScaling(int value)
    {
        setPreference("PrintScaling", new PdfName2(value == 1 ? "None" : "AppDefault"));
    }

    /** How the document is shown when opened (the catalog's PageMode); UseNone when not set. */
    public PageMode getPageMode()
    {
        return toPageMode(getPreferenceName(getCatalog(), "PageMode"));
    }

    public void setPageMode(PageMode value)
    {
        getCatalog().set("PageMode", new PdfName2(value.name()));
    }

    /** The page mode on leaving full-screen mode (ViewerPreferences NonFullScreenPageMode). */
    public PageMode getNonFullScreenPageMode()
    {
        return toPageMode(getPreferenceName(getViewerPreferences(false), "NonFullScreenPageMode"));
    }

    public void setNonFullScreenPageMode(PageMode value)
    {
        setPreference("NonFullScreenPageMode", new PdfName2(value.name()));
    }

    private static PageMode toPageMode(String name)
    {
        for (PageMode mode : PageMode.values())
        {
            if (mode.name().equals(name))
            {
                return mode;
            }
        }
        return PageMode.UseNone;
    }

    /** The page layout when the document is opened (the catalog's PageLayout); SinglePage when not set. */
    public PageLayout getPageLayout()
    {
        String name = getPreferenceName(getCatalog(), "PageLayout");
        for (PageLayout layout : PageLayout.values())
        {
            if (layout.name().equals(name))
            {
                return layout;
            }
        }
        return PageLayout.SinglePage;
    }

    public void setPageLayout(PageLayout value)
    {
        getCatalog().set("PageLayout", new PdfName2(value.name()));
    }

    /** The catalog's entry under the key, as the engine object; null when there is none. */
    public Object getCatalogValue(String key)
    {
        return getCatalog().find(key);
    }

    /** What happens when the document is opened: a destination (an array) or an action (a dictionary). */
    public IAppointment getOpenAction()
    {
        ContentItem value = getCatalog().find("OpenAction");
        if (value == null)
        {
            return null;
        }
        if (value.isArray())
        {
            return ExplicitDestination.createDestination(value.toArray());
        }
        return PdfAction.fromDictionary(value.toDictionary());
    }

    public void setOpenAction(IAppointment value)
    {
        if (value == null)
        {
            getCatalog().remove("OpenAction");
        }
        else if (value instanceof ExplicitDestination)
        {
            getCatalog().set("OpenAction", ((ExplicitDestination) value).getEngineDestination());
        }
        else
        {
            getCatalog().set("OpenAction", ((PdfAction) value).getEngineDict());
        }
    }

    /** Sets the document's title in its information dictionary. */
    public void setTitle(String title)
    {
        getInfo().setTitle(title);
    }

    // ---- the parts of the document ----

    private OutlineCollection outlines;
    private DocumentActionCollection actions;
    private Form form;
    private EmbeddedFileCollection embeddedFiles;
    private DestinationCollection destinations;
    private NamedDestinationCollection namedDestinations;

    public OutlineCollection getOutlines()
    {
        if (outlines == null)
        {
            outlines = new OutlineCollection((IDocument) this);
        }
        return outlines;
    }

    private com.aspose.python.pdf.tagged.ITaggedContent taggedContent;

    /** The document's logical structure (its tags); made on first use and kept. */
    public com.aspose.python.pdf.tagged.ITaggedContent getTaggedContent()
    {
        if (taggedContent == null)
        {
            taggedContent = new com.aspose.python.pdf.tagged.TaggedContent((IDocument) this);
        }
        return taggedContent;
    }

    public DocumentActionCollection getActions()
    {
        if (actions == null)
        {
            actions = new DocumentActionCollection((IDocument) this);
        }
        return actions;
    }

    public Form getForm()
    {
        if (form == null)
        {
            form = new Form((IDocument) this);
        }
        return form;
    }

    public EmbeddedFileCollection getEmbeddedFiles()
    {
        if (embeddedFiles == null)
        {
            embeddedFiles = new EmbeddedFileCollection((IDocument) this);
        }
        return embeddedFiles;
    }

    public DestinationCollection getDestinations()
    {
        if (destinations == null)
        {
            destinations = new DestinationCollection((IDocument) this);
        }
        return destinations;
    }

    public NamedDestinationCollection getNamedDestinations()
    {
        if (namedDestinations == null)
        {
            namedDestinations = NamedDestinationCollectionFactory.create((IDocument) this);
        }
        return namedDestinations;
    }

    /** A copier of objects into this document's object table. */
    public Copier getDefaultCopier()
    {
        return new Copier(handle);
    }

    /** Removes the form fields, leaving their appearances drawn on the pages. */
    public void flatten()
    {
        getForm().flatten();
    }

    // ---- rendering through a device ----

    public void sendTo(DocumentDevice device, OutputStream output)
    {
        device.process((IDocument) this, output);
    }

    public void sendTo(DocumentDevice device, int fromPage, int toPage, OutputStream output)
    {
        device.process((IDocument) this, fromPage, toPage, output);
    }

    public void sendTo(DocumentDevice device, String outputFileName)
    {
        device.process((IDocument) this, outputFileName);
    }

    public void sendTo(DocumentDevice device, int fromPage, int toPage, String outputFileName)
    {
        device.process((IDocument) this, fromPage, toPage, outputFileName);
    }

    void sendToStream(DocumentDevice device, Stream stream)
    {
        device.processInternal((IDocument) this, stream);
    }

    void sendRangeToStream(DocumentDevice device, int fromPage, int toPage, Stream stream)
    {
        device.processInternal((IDocument) this, fromPage, toPage, stream);
    }

    // ---- metadata ----

    /** Writes the document's XMP metadata (the catalog's Metadata stream) to the stream. */
    public void getXmpMetadata(OutputStream output)
    {
        ContentItem metadata = getCatalog().find("Metadata");
        if (metadata == null || !metadata.isStream())
        {
            return;
        }
        try
        {
            output.write(metadata.toStream().getData());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Replaces the document's XMP metadata with the packet read from the stream. */
    public void setXmpMetadata(InputStream input)
    {
        byte[] packet;
        try
        {
            packet = input.readAllBytes();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        PdfDictionary dictionary = new PdfDictionary(handle);
        dictionary.set("Type", new PdfName2("Metadata"));
        dictionary.set("Subtype", new PdfName2("XML"));
        PdfStream stream = new PdfStream(handle, dictionary, packet);
        getCatalog().set("Metadata", handle.getRegistry().add(stream));
        // The packet read before would be written over the new one on save.
        attachedMetadata.remove(metadata);
        metadata = null;
    }

    /** Removes the document's XMP metadata. */
    public void removeMetadata()
    {
        getCatalog().remove("Metadata");
        attachedMetadata.remove(metadata);
        metadata = null;
    }

    /** The XMP packet of the document (the catalog's Metadata stream) as text; null when it has none. */
    private String getXmpPacket()
    {
        ContentItem metadata = getCatalog().find("Metadata");
        return metadata == null || !metadata.isStream() ? null : new String(metadata.toStream().getData(), StandardCharsets.UTF_8);
    }

    /** A property of the XMP packet, written as an attribute (prefix:name="value") or an element. */
    private static String getXmpProperty(String packet, String name)
    {
        if (packet == null)
        {
            return null;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(name) + "\\s*=\\s*[\"']([^\"']*)[\"']|<" + Pattern.quote(name) + ">\\s*([^<]*?)\\s*</").matcher(packet);
        return matcher.find() ? (matcher.group(1) != null ? matcher.group(1) : matcher.group(2)).trim() : null;
    }

    /** Drops the properties of the namespace prefix from the XMP packet. */
    private void removeXmpProperties(String prefix)
    {
        String packet = getXmpPacket();
        if (packet == null || !packet.contains(prefix + ":"))
        {
            return;
        }
        String name = Pattern.quote(prefix) + ":[A-Za-z]+";
        packet = packet.replaceAll("\\s" + name + "\\s*=\\s*(\"[^\"]*\"|'[^']*')", "")
                .replaceAll("\\s*<(" + name + ")>[^<]*</\\1>", "");
        ContentItem metadata = getCatalog().find("Metadata");
        metadata.toStream().setData(packet.getBytes(StandardCharsets.UTF_8), false);
    }

    /**
     * The standard the document declares (PDF/A in its XMP metadata, PDF/UA, or PDF/X in its
     * information), else its PDF version.
     */
    public PdfFormat getPdfFormat()
    {
        String packet = getXmpPacket();
        String part = getXmpProperty(packet, "pdfaid:part");
        if (part != null)
        {
            String conformance = getXmpProperty(packet, "pdfaid:conformance");
            String name = "PDF_A_" + part + (conformance == null || conformance.isEmpty() ? "" : conformance.toUpperCase());
            for (PdfFormat format : PdfFormat.values())
            {
                if (format.name().equals(name))
                {
                    return format;
                }
            }
        }
        if ("1".equals(getXmpProperty(packet, "pdfuaid:part")))
        {
            return PdfFormat.PDF_UA_1;
        }
        String pdfx = handle.getInfo() == null || handle.getInfo().find("GTS_PDFXVersion") == null ? null
                : handle.getInfo().find("GTS_PDFXVersion").toPdfString().getText();
        if (pdfx != null && pdfx.startsWith("PDF/X-1"))
        {
            return pdfx.endsWith("2001") ? PdfFormat.PDF_X_1A_2001 : PdfFormat.PDF_X_1A;
        }
        if (pdfx != null && pdfx.startsWith("PDF/X-3"))
        {
            return PdfFormat.PDF_X_3;
        }
        String version = "v_" + getVersion().replace('.', '_');
        for (PdfFormat format : PdfFormat.values())
        {
            if (format.name().equals(version))
            {
                return format;
            }
        }
        return PdfFormat.v_1_7;
    }

    /** Whether the document declares PDF/A conformance in its XMP metadata. */
    public boolean isPdfaCompliant()
    {
        return getXmpProperty(getXmpPacket(), "pdfaid:part") != null;
    }

    /** Whether the document declares PDF/UA conformance in its XMP metadata. */
    public boolean isPdfUaCompliant()
    {
        return getXmpProperty(getXmpPacket(), "pdfuaid:part") != null;
    }

    /** Drops the PDF/A identification from the document's XMP metadata. */
    public void removePdfaCompliance()
    {
        removeXmpProperties("pdfaid");
    }

    /** Drops the PDF/UA identification from the document's XMP metadata. */
    public void removePdfUaCompliance()
    {
        removeXmpProperties("pdfuaid");
    }

    /** The file identifier (the trailer's ID). */
    public Id getId()
    {
        return new Id(handle.getIdArray());
    }

    /** Rebuilds the page tree with at most 10 kids a node. */
    public void pageNodesToBalancedTree()
    {
        pageNodesToBalancedTree((byte) 10);
    }

    /** Rebuilds the page tree so that each node holds at most the given number of kids. */
    public void pageNodesToBalancedTree(byte nodesNumInSubtrees)
    {
        engineDocument.getPages().balance(nodesNumInSubtrees);
        pages = null;
    }

    /** Drops the pages and parts read so far; they are read again when asked for. */
    public void freeMemory()
    {
        pages = null;
        outlines = null;
        actions = null;
        form = null;
        embeddedFiles = null;
        destinations = null;
        namedDestinations = null;
    }

    /** Reads the pages again from the page tree. */
    public void updatePages()
    {
        engineDocument.getPages().reload();
        pages = null;
    }

    /**
     * Encrypts the document when it is saved: the user password opens it with the permissions
     * (the bits of P, such as 4 = print), the owner password with all rights.
     */
    public void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm cryptoAlgorithm)
    {
        encrypt(userPassword, ownerPassword, permissions, cryptoAlgorithm, false);
    }

    /** @param usePdf20 whether the document is written as PDF 2.0, which refuses the RC4 algorithms */
    public void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm cryptoAlgorithm, boolean usePdf20)
    {
        engineDocument.encrypt(userPassword, ownerPassword, permissions, cryptoAlgorithm, usePdf20);
    }

    public void encrypt(String userPassword, String ownerPassword, DocumentPrivilege privileges, CryptoAlgorithm cryptoAlgorithm, boolean usePdf20)
    {
        encrypt(userPassword, ownerPassword, privileges.getValue(), cryptoAlgorithm, usePdf20);
    }

    /**
     * Saves the file the document was opened from, unchanged, followed by an update that holds the
     * document's changes, so that its original bytes (and signatures over them) stay.
     */
    public void saveIncrementally(OutputStream output)
    {
        processParagraphs();
        saveMetadata();
        handle.saveIncrementally(output);
    }

    public void saveIncrementally(Stream output)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        processParagraphs();
        saveMetadata();
        handle.saveIncrementally(bytes);
        output.write(bytes.toByteArray(), 0, bytes.size());
    }

    public void saveIncrementally(String outputFileName)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        processParagraphs();
        saveMetadata();
        handle.saveIncrementally(bytes);
        try
        {
            Files.write(Paths.get(outputFileName), bytes.toByteArray());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Changes the passwords of an encrypted document; the old password must be the owner's. */
    public void changePasswords(String ownerPassword, String newUserPassword, String newOwnerPassword)
    {
        engineDocument.changePasswords(ownerPassword, newUserPassword, newOwnerPassword);
    }

    // ---- collection, metadata, logical structure, page labels ----

    private Metadata metadata;
    private final java.util.List<Metadata> attachedMetadata = new java.util.ArrayList<Metadata>();
    private PageLabelCollection pageLabels;

    /** The document collection (portfolio) settings; null when the document is no collection. */
    public Collection getCollection()
    {
        ContentItem value = getCatalog().find("Collection");
        return value == null || !value.isDictionary() ? null : new Collection(value.toDictionary());
    }

    public void setCollection(Collection value)
    {
        getCatalog().set("Collection", value == null ? null : value.getEngineDict());
    }

    /** The document's XMP metadata, read from the catalog's Metadata stream (empty when there is none). */
    public Metadata getMetadata()
    {
        if (metadata == null)
        {
            ContentItem stream = getCatalog().find("Metadata");
            XmpMetadata xmp = stream != null && stream.isStream()
                    ? new XmpMetadata(new MemoryStream(stream.toStream().getData(), false)) : new XmpMetadata();
            metadata = new Metadata(xmp, getCatalog());
            attachMetadata(metadata);
        }
        return metadata;
    }

    /** Optimizes the resources as OptimizationOptions.all() says. */
    public void optimizeResources()
    {
        optimizeResources(com.aspose.python.pdf.optimization.OptimizationOptions.all());
    }

    /**
     * Removes the resources that no content names (RemoveUnusedStreams), makes streams that are the
     * same one object (LinkDuplcateStreams, which also shares the same page contents), and removes
     * the PieceInfo of the catalog and pages (RemovePrivateInfo). Objects nothing refers to are
     * never written, so RemoveUnusedObjects needs nothing more. CompressImages stores the images
     * anew as JPEG at the ImageQuality (ImageOptimizer; ResizeImages brings them down to
     * MaxResolution), UnembedFonts drops the embedded font programs and SubsetFonts keeps of the
     * embedded fonts only the glyphs the text uses. CompressObjects is not applied here.
     */
    public void optimizeResources(com.aspose.python.pdf.optimization.OptimizationOptions options)
    {
        if (options.getRemovePrivateInfo())
        {
            getCatalog().remove("PieceInfo");
            for (int i = 1; i <= handle.getPageTree().getCount(); i++)
            {
                handle.getPageTree().getPage(i).toDictionary().remove("PieceInfo");
            }
        }
        if (options.getRemoveUnusedStreams())
        {
            com.aspose.python.pdf.internal.engine.ResourceOptimizer.removeUnusedResources(handle);
        }
        if (options.getLinkDuplcateStreams() || options.getAllowReusePageContent())
        {
            com.aspose.python.pdf.internal.engine.ResourceOptimizer.linkDuplicateStreams(handle);
        }
        com.aspose.python.pdf.optimization.ImageCompressionOptions images = options.getImageCompressionOptions();
        if (images.isCompressImages())
        {
            com.aspose.python.pdf.internal.imageoptimization.ImageOptimizer optimizer = new com.aspose.python.pdf.internal.imageoptimization.ImageOptimizer();
            optimizer.setJpegQuality(images.getImageQuality());
            optimizer.setDownsampleEnabled(images.getResizeImages());
            optimizer.setResolution(images.getMaxResolution());
            optimizer.setEncodingType(options.getImageEncoding() != 0 ? options.getImageEncoding() : images.getEncoding());
            optimizer.optimizeDocument((IDocument) this);
        }
        if (options.getUnembedFonts())
        {
            for (Font font : com.aspose.python.pdf.internal.fontcleanup.FontNames.getFontCollector((IDocument) this).collectFonts())
            {
                font.getIPdfFont().setLoaded(false);
            }
        }
        else if (options.getSubsetFonts())
        {
            com.aspose.python.pdf.internal.fontcleanup.FontNames.getSubsetter((IDocument) this).subset(FontSubsetStrategy.SubsetEmbeddedFontsOnly);
        }
    }

    /**
     * Sets the packet's properties in the document's XMP metadata, which keeps the others it has;
     * it is written to the Metadata stream on save.
     */
    public void setXmpMetadata(XmpMetadata xmp)
    {
        XmpMetadata own = getMetadata().getXmp();
        for (com.aspose.python.pdf.internal.xmp2.IXmpNode node : xmp.getCurrent().getNodes())
        {
            own.getCurrent().addNamespace(node.getField().getPrefix(), node.getField().getNamespaceUri());
            own.setXmpValue(node.getField().getName(), node.getField().getValue());
        }
    }

    /**
     * Where an image the document loads for its own use would be handed the document's licence.
     * The imaging code reads one licence state for every image (palette3.LicenseBase
     * .getLicenseState), so nothing is handed over and every evaluation limit stays in force.
     */
    void attachImage(com.aspose.python.pdf.internal.graphics.Image2 image)
    {
    }

    /** Has the metadata written back to its owner's Metadata stream when the document is saved. */
    void attachMetadata(Metadata value)
    {
        if (!attachedMetadata.contains(value))
        {
            attachedMetadata.add(value);
        }
    }

    /**
     * Lays out the paragraphs added to the pages (Page.getParagraphs) into their contents, within each
     * page's region and margins. What does not fit on a page goes onto a new page inserted after it, of
     * the same size and margins, header, footer and table of contents, and so on. Laid-out paragraphs
     * leave the pages' collections, so a paragraph is laid out once; a save lays out what was added
     * since. Pages that hold a table of contents are laid out after the others, whose headings add
     * their entries to it; then each page's header and footer (with its notes) are laid out into its
     * top and bottom margins, the document's background behind each page's content, and last the
     * text that waited for the page count. The tagged content's
     * text is laid out with them, as marked content, and its structure tree is then written.
     */
    public void processParagraphs()
    {
        com.aspose.python.pdf.tagged.TaggedContent tagged = taggedContent instanceof com.aspose.python.pdf.tagged.TaggedContent
                ? (com.aspose.python.pdf.tagged.TaggedContent) taggedContent : null;
        if (tagged != null)
        {
            tagged.preSave();
        }
        PageCollection pages = getPages();
        for (int pass = 0; pass < 2; pass++)
        {
            for (int i = 1; i <= pages.size(); i++)
            {
                Page page = pages.getUnrestricted(i);
                TocInfo toc = page.getTocInfo();
                if ((toc != null) != (pass == 1))
                {
                    continue;
                }
                if (toc != null && toc.getTocPageCount() == 0)
                {
                    toc.setTocEndPage(i);
                    toc.setTocPageCount(countTocPages(page));
                }
                layoutParagraphs(pages, i);
            }
        }
        for (int i = 1; i <= pages.size(); i++)
        {
            pages.getUnrestricted(i).layoutHeaderFooter();
            applyBackground(pages.getUnrestricted(i));
        }
        PageLayoutEngine.layoutDeferred(this);
        // a link to a page by its number goes to the top of that page, now that the pages stand,
        // and then leaves the shared list
        for (Integer number : PageLayoutEngine.pendingLinksByPage.getKeys())
        {
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<LinkAnnotation> links =
                    PageLayoutEngine.pendingLinksByPage.get_Item(number);
            for (LinkAnnotation link : links.toArray(new LinkAnnotation[0]))
            {
                if (link.getPage().getDocument() != this)
                {
                    continue;
                }
                if (link.getAction() == null && number >= 1 && number <= pages.size())
                {
                    Page target = pages.getUnrestricted(number);
                    link.setAction(new GoToAction(new XYZExplicitDestination(target, 0.0, target.getRect().getHeight(), 1.0)));
                }
                if (link.getAction() != null)
                {
                    links.removeItem(link);
                }
            }
        }
        if (tagged != null)
        {
            tagged.save();
        }
    }

    /** Draws the document's background colour behind the page's content, where the page has no background artifact. */
    private void applyBackground(Page page)
    {
        if (background == null)
        {
            return;
        }
        for (Artifact artifact : page.getArtifacts())
        {
            if (artifact.getSubtype() == ArtifactSubtype.Background)
            {
                return;
            }
        }
        BackgroundArtifact artifact = new BackgroundArtifact();
        artifact.setBackgroundColor(background);
        page.getArtifacts().add(artifact);
    }

    /**
     * How many pages the table of contents on page takes, so that its first page's entries count
     * the pages it runs onto: copies of its paragraphs laid out on a copy of the page in a
     * document of their own.
     */
    private static int countTocPages(Page page)
    {
        ADocument scratch = new Document();
        Page copy = scratch.getPages().add();
        copy.setMediaBox(page.getMediaBox());
        copy.setPageInfo(page.getPageInfo());
        copy.setTocInfo(page.getTocInfo());
        for (BaseParagraph paragraph : page.getParagraphs())
        {
            copy.getParagraphs().add((BaseParagraph) paragraph.deepClone());
        }
        PageCollection pages = scratch.getPages();
        for (int i = 1; i <= pages.size(); i++)
        {
            scratch.layoutParagraphs(pages, i);
        }
        return pages.size();
    }

    /** Lays out the paragraphs of page i, putting those that do not fit on a new page after it. */
    private void layoutParagraphs(PageCollection pages, int i)
    {
        Page page = pages.getUnrestricted(i);
        page.applyPageInfo();
        Paragraphs paragraphs = page.getParagraphs();
        if (paragraphs.getCount() == 0)
        {
            return;
        }
        if (page.getFooter() != null)
        {
            // the notes of the page's text go into a footer of its own, as pages may share one
            page.setFooter(page.getFooter().copy());
        }
        int count = paragraphs.getCount();
        Rectangle rect = page.getPageRect(true);
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> operators =
                new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();
        PageLayoutEngine engine = new PageLayoutEngine(page, paragraphs, operators, rect.getWidth(), rect.getHeight(),
                page.getPageInfo().getMargin(), rect.getLLX(), rect.getURY(), true, false, false, true,
                HorizontalAlignment.Left, false, VerticalAlignment.Top, rect.getLLY(), null);
        boolean finished = engine.layout();
        page.addLaidOut(operators);
        if (finished || paragraphs.getCount() == 0)
        {
            paragraphs.clear();
            return;
        }
        if (paragraphs.getCount() >= count && operators.size() == 0)
        {
            throw new PdfException("A paragraph does not fit on an empty page " + i + ".");
        }
        Page next = pages.insert(i + 1);
        next.setMediaBox(page.getMediaBox());
        next.setRotate(page.getRotate());
        next.getPageInfo().setMargin(page.getPageInfo().getMargin());
        next.setHeader(page.getHeader() == null ? null : page.getHeader().copy());
        next.setFooter(page.getFooter() == null ? null : page.getFooter().copy());
        next.setTocInfo(page.getTocInfo());
        next.setParagraphs(paragraphs);
        page.setParagraphs(new Paragraphs());
    }

    /** Writes the metadata read through the document back to the objects they belong to. */
    private void saveMetadata()
    {
        for (Metadata attached : attachedMetadata)
        {
            attached.save();
        }
    }

    /** The catalog's Metadata stream; null when the document has none. */
    public ImageStream getMetadataStream()
    {
        ContentItem stream = getCatalog().find("Metadata");
        return stream == null || !stream.isStream() ? null : new ImageStream(stream.toStream());
    }

    /** The root of the logical structure of a tagged document; null when the document is not tagged. */
    public RootElement getLogicalStructure()
    {
        ContentItem root = getCatalog().find("StructTreeRoot");
        return root == null || !root.isDictionary() ? null : new RootElement(root.toDictionary());
    }

    /** The labels of the document's pages (the catalog's PageLabels). */
    public PageLabelCollection getPageLabels()
    {
        if (pageLabels == null)
        {
            pageLabels = new PageLabelCollection(handle);
        }
        return pageLabels;
    }

    // ---- validation against, and conversion to, a PDF format ----

    /** Checks the document against the format and writes the problems found to the log file. */
    public boolean validate(String outputLogFileName, PdfFormat format)
    {
        return runConverter(new PdfFormatConversionOptions(outputLogFileName, format), true);
    }

    /** Checks the document against the format and writes the problems found to the stream. */
    public boolean validate(OutputStream outputLogStream, PdfFormat format)
    {
        PdfFormatConversionOptions options = new PdfFormatConversionOptions(format);
        options.setLogStream(outputLogStream);
        return runConverter(options, true);
    }

    /** Converts the document to the format; the log file gets the problems found and what was done. */
    public boolean convert(Fixup fixup, OutputStream outputLog)
    {
        return convert(fixup, outputLog, false, null);
    }

    public boolean convert(Fixup fixup, String outputLog)
    {
        return convert(fixup, outputLog, false, null);
    }

    public boolean convert(Fixup fixup, String outputLog, boolean onlyValidation, Object[] parameters)
    {
        try (OutputStream log = Files.newOutputStream(Paths.get(outputLog)))
        {
            return convert(fixup, log, onlyValidation, parameters);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Turns by 90 degrees each page that the fixup is about (portrait pages for RotatePagesToLandscape,
     * landscape ones for RotatePagesToPortrait; square pages are left) and writes a line for each into
     * the log. With onlyValidation the pages are only reported. Returns false when validation found
     * such a page, true otherwise. The fixups take no parameters.
     */
    public boolean convert(Fixup fixup, OutputStream outputLog, boolean onlyValidation, Object[] parameters)
    {
        boolean toLandscape = fixup == Fixup.RotatePagesToLandscape;
        boolean conforms = true;
        StringBuilder log = new StringBuilder();
        PageCollection pages = getPages();
        for (int i = 1; i <= pages.size(); i++)
        {
            Page page = pages.getUnrestricted(i);
            Rectangle rect = page.getPageRect(true);
            if (rect.getWidth() == rect.getHeight() || (rect.getWidth() > rect.getHeight()) == toLandscape)
            {
                continue;
            }
            conforms = false;
            String orientation = toLandscape ? "portrait" : "landscape";
            if (onlyValidation)
            {
                log.append("Page ").append(i).append(" is ").append(orientation).append(".\n");
            }
            else
            {
                page.setRotate(Rotation.values()[(page.getRotate().getValue() + 1) % 4]);
                log.append("Page ").append(i).append(" was ").append(orientation).append(", rotated by 90 degrees.\n");
            }
        }
        if (outputLog != null)
        {
            try
            {
                outputLog.write(log.toString().getBytes(StandardCharsets.UTF_8));
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return conforms || !onlyValidation;
    }

    public boolean convert(String outputLogFileName, PdfFormat format, ConvertErrorAction action)
    {
        return convert(new PdfFormatConversionOptions(outputLogFileName, format, action));
    }

    public boolean convert(String outputLogFileName, PdfFormat format, ConvertErrorAction action, ConvertTransparencyAction transparencyAction)
    {
        return convert(new PdfFormatConversionOptions(outputLogFileName, format, action, transparencyAction));
    }

    public boolean convert(OutputStream outputLogStream, PdfFormat format, ConvertErrorAction action)
    {
        return convert(new PdfFormatConversionOptions(outputLogStream, format, action));
    }

    public boolean convert(PdfFormatConversionOptions options)
    {
        return runConverter(options, false);
    }

    /** Converts the document, writing the log to the stream. */
    public boolean convertInternal(Stream outputLogStream, PdfFormat format, ConvertErrorAction action)
    {
        return convertEngine(new ReportWriter(outputLogStream, null), format, false, action);
    }

    /** Converts the document, deleting what the format does not allow; the log goes to the stream. */
    boolean convertStream(Stream stream, PdfFormat format)
    {
        return convertInternal(stream, format, ConvertErrorAction.Delete);
    }

    /** Converts the document (its form fields flattened first when asked), reporting to the writer. */
    boolean convertEngine(ReportWriter reportWriter, PdfFormat format, boolean flatten, ConvertErrorAction action)
    {
        if (flatten)
        {
            flatten();
        }
        return PdfObjectFactory.createPdfConverter(format).convert(reportWriter, format, (IDocument) this, false, action);
    }

    /** Runs the converter of the options' format over the document, then hands on a log kept in memory. */
    private boolean runConverter(PdfFormatConversionOptions options, boolean validateOnly)
    {
        options.attachDocument(options.createLogWriter(), (IDocument) this, validateOnly);
        boolean result = PdfObjectFactory.createPdfConverter(options.getFormat()).convert(options);
        if (options.getLogStream() != null && options.getLogStreamAdapter() instanceof MemoryStream)
        {
            try
            {
                options.getLogStream().write(((MemoryStream) options.getLogStreamAdapter()).toArray());
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return result;
    }

    // ---- XML ----

    /** Saves the document's objects as PDFXML, which a Document opened with PdfXmlLoadOptions reads back. */
    public void saveXml(String fileName)
    {
        processParagraphs();
        saveMetadata();
        try (OutputStream output = Files.newOutputStream(Paths.get(fileName)))
        {
            PdfXmlFormat.write(handle, output);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Binds the XML to the document, then saves the document as the PDF file. */
    public void bindXml(String xmlString, String fileName)
    {
        bindXml(xmlString);
        save(fileName);
    }

    public void bindXml(String xmlString)
    {
        bindXml(new java.io.ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Adds a page for each Page element of the XML, with the paragraphs its elements hold, read as the
     * paragraphs write themselves (TextFragment, Heading, Table, Image, Graph ...). They are laid out
     * when the document is saved; getObjectById finds them by their ID.
     */
    public void bindXml(InputStream xml)
    {
        com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader =
                new com.aspose.python.pdf.internal.xmlparsing.AnnotationReader(Stream.fromJava(xml));
        try
        {
            Page page = null;
            // set when a paragraph's reader already stands on the next node
            boolean nodePending = false;
            while (nodePending || reader.read())
            {
                nodePending = false;
                if (reader.getNodeType() != 1)
                {
                    continue;
                }
                if ("Page".equals(reader.getLocalName()))
                {
                    page = getPages().add();
                    continue;
                }
                BaseParagraph paragraph = page == null ? null : PageLayoutEngine.createBlock(reader.getLocalName());
                if (paragraph != null)
                {
                    paragraph.readProperties(reader);
                    nodePending = reader.getNodeType() == 1;
                    page.getParagraphs().add(paragraph);
                }
            }
        }
        finally
        {
            reader.close();
        }
    }

    /** The paragraph or text segment of the pages (tables' cells included) whose ID is the one given; null when none has it. */
    public Object getObjectById(String id)
    {
        for (Page page : getPages())
        {
            for (BaseParagraph paragraph : page.getParagraphs())
            {
                if (id.equals(paragraph.getId()))
                {
                    return paragraph;
                }
                Object found = null;
                if (paragraph instanceof Table)
                {
                    found = ((Table) paragraph).findById(id);
                }
                else if (paragraph instanceof TextFragment)
                {
                    for (TextSegment segment : ((TextFragment) paragraph).getSegments())
                    {
                        if (id.equals(segment.getSegmentId()))
                        {
                            found = segment;
                        }
                    }
                }
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Brings the page tree of objects imported as they were (such as PDFXML) into order: counts, parents and kids. */
    public void afterImport()
    {
        handle.getPageTree().check(true);
        pages = null;
    }

    // ---- recognized text (hOCR) ----

    /** Adds the text the callback recognizes in each page's image as an invisible layer over the page. */
    public boolean convert(Document.CallBackGetHocrBase callback)
    {
        return convert(callback, true, false, false);
    }

    /** As convert(callback), but a page whose recognition fails is left as it is and the rest go on. */
    public boolean convertWithSkippingErrors(Document.CallBackGetHocrBase callback)
    {
        return convertHocr(callback, true, false, false, true, true);
    }

    /** As convert(callback), the form fields flattened into the pages first. */
    public boolean convertWithFlatten(Document.CallBackGetHocrBase callback)
    {
        return convert(callback, true, false, true);
    }

    public boolean convert(Document.CallBackGetHocrBase callback, boolean keepImages, boolean fitPage)
    {
        return convert(callback, keepImages, fitPage, false);
    }

    public boolean convert(Document.CallBackGetHocrBase callback, boolean keepImages, boolean fitPage, boolean flatten)
    {
        return convertHocr(callback, keepImages, fitPage, flatten, true, false);
    }

    public boolean convert(Document.CallBackGetHocr callback, boolean keepImages, boolean fitPage, boolean flatten, boolean keepInvisibleText)
    {
        return convertHocr(callback, keepImages, fitPage, flatten, keepInvisibleText, false);
    }

    public boolean convert(Document.CallBackGetHocrWithPage callback, boolean keepImages, boolean fitPage, boolean flatten, boolean keepInvisibleText)
    {
        return convertHocr(callback, keepImages, fitPage, flatten, keepInvisibleText, false);
    }

    /**
     * Renders each page (150 dpi), hands the image to the callback and places every word of the hOCR it
     * returns (ocrx_word, with its bbox in image pixels) over the page at the same place: invisible unless
     * keepInvisibleText is false, stretched to the word's box when fitPage is set. Without keepImages the
     * page's images are taken out of it. Returns whether every page was recognized.
     */
    private boolean convertHocr(Document.CallBackGetHocrBase callback, boolean keepImages, boolean fitPage, boolean flatten,
            boolean keepInvisibleText, boolean skipErrors)
    {
        if (flatten)
        {
            flatten();
        }
        boolean all = true;
        com.aspose.python.pdf.devices.PngDevice device = new com.aspose.python.pdf.devices.PngDevice(new com.aspose.python.pdf.devices.Resolution(150));
        for (Page page : getPages())
        {
            try
            {
                java.awt.image.BufferedImage image = device.processToBufferedImage(page);
                String hocr = callback instanceof Document.CallBackGetHocrWithPage
                        ? ((Document.CallBackGetHocrWithPage) callback).invoke(image, page)
                        : ((Document.CallBackGetHocr) callback).invoke(image);
                if (!keepImages)
                {
                    removeImages(page);
                }
                Rectangle rect = page.getRect();
                double scaleX = rect.getWidth() / image.getWidth();
                double scaleY = rect.getHeight() / image.getHeight();
                for (String[] word : readHocrWords(hocr == null ? "" : hocr))
                {
                    double x0 = Double.parseDouble(word[1]), y0 = Double.parseDouble(word[2]);
                    double x1 = Double.parseDouble(word[3]), y1 = Double.parseDouble(word[4]);
                    TextFragment fragment = new TextFragment(word[0]);
                    float fontSize = (float) Math.max(1, (y1 - y0) * scaleY);
                    fragment.getTextState().setFontSize(fontSize);
                    fragment.getTextState().setRenderingMode(keepInvisibleText ? TextRenderingMode.Invisible : TextRenderingMode.FillText);
                    if (fitPage)
                    {
                        double natural = fragment.getTextState().getFont().measureString(word[0], fontSize);
                        if (natural > 0)
                        {
                            fragment.getTextState().setHorizontalScaling((float) (100 * (x1 - x0) * scaleX / natural));
                        }
                    }
                    fragment.setPosition(new Position(rect.getLLX() + x0 * scaleX, rect.getURY() - y1 * scaleY));
                    page.getParagraphs().add(fragment);
                }
            }
            catch (RuntimeException e)
            {
                if (!skipErrors)
                {
                    throw e;
                }
                all = false;
            }
        }
        processParagraphs();
        return all;
    }

    /** Takes the images out of the page: the Do operators that paint them and their resources. */
    private static void removeImages(Page page)
    {
        XImageCollection images = page.getResources().getImages();
        java.util.List<Operator> paints = new java.util.ArrayList<Operator>();
        for (Operator operator : page.getContents())
        {
            if (operator instanceof com.aspose.python.pdf.operators.Do && images.hasImage(((com.aspose.python.pdf.operators.Do) operator).getName()))
            {
                paints.add(operator);
            }
        }
        for (Operator paint : paints)
        {
            page.getContents().remove(paint);
        }
        images.delete();
    }

    private static final Pattern HOCR_ELEMENT = Pattern.compile("<(\\w+)([^>]*)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern HOCR_BBOX = Pattern.compile("bbox\\s+(-?\\d+)\\s+(-?\\d+)\\s+(-?\\d+)\\s+(-?\\d+)");

    /** The words of an hOCR page: text and the bbox (x0, y0, x1, y1), from the elements of class ocrx_word. */
    static java.util.List<String[]> readHocrWords(String hocr)
    {
        java.util.List<String[]> words = new java.util.ArrayList<String[]>();
        Matcher element = HOCR_ELEMENT.matcher(hocr);
        int from = 0;
        while (element.find(from))
        {
            String attributes = element.group(2);
            Matcher bbox = HOCR_BBOX.matcher(attributes);
            if (attributes.matches("(?s).*class\\s*=\\s*[\"']ocrx_word[\"'].*") && bbox.find())
            {
                String text = element.group(3).replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&quot;", "\"").replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&").trim();
                if (text.length() > 0)
                {
                    words.add(new String[] { text, bbox.group(1), bbox.group(2), bbox.group(3), bbox.group(4) });
                }
                from = element.end();
            }
            else
            {
                // An element that is no word (a page, line or paragraph) is looked into for its words.
                from = element.start() + 1;
            }
        }
        return words;
    }

    // ---- flattening ----

    /** Flattens the form: the fields of a dynamic (XFA) form as the settings say, then all fields. */
    public void flatten(Form.FlattenSettings settings)
    {
        getForm().flattenXfa(settings);
        getForm().flatten();
    }

    /** Replaces the transparent content of every page with opaque content that looks the same. */
    public void flattenTransparency()
    {
        for (Page page : getPages())
        {
            new TransparencyFlattener(page, new ProcessingOptions(false)).flatten();
        }
    }

    // ---- checking and repairing the structure ----

    /**
     * Checks the page tree of the document (counts, parents, page types and sizes) and, when asked,
     * puts right what is wrong. Damaged cross-reference data is already repaired when the document
     * is read, by scanning the file for its objects.
     *
     * @return whether the document was right
     */
    public boolean check(boolean doRepair)
    {
        boolean right = engineDocument.getPages().check(doRepair);
        if (doRepair)
        {
            pages = null;
        }
        return right;
    }

    /** Puts right what check finds wrong. */
    public void repair()
    {
        check(true);
    }

    // ---- flags read when saving or processing ----

    private boolean linearized;
    private boolean optimizeSize;
    private boolean ignoreCorruptedObjects = true;
    private boolean absentFontTryToSubstitute;
    private boolean manualDisposeEnabled;
    private boolean disableFontLicenseVerifications;
    private boolean enableSignatureSanitization = true;
    private boolean embedStandardFonts;
    private boolean xrefGapsAllowed = true;
    private boolean convertMetadataAndCatalogOnly;
    private boolean updateSuppressed;
    private java.awt.Color background;

    /** Whether the document is saved linearized (for fast web view). */
    public boolean isLinearized()
    {
        return linearized;
    }

    public void setLinearized(boolean value)
    {
        linearized = value;
        handle.setLinearized(value);
    }

    /** Optimizes the document for the web: it is saved linearized. */
    public void optimize()
    {
        setLinearized(true);
    }

    public boolean getOptimizeSize()
    {
        return optimizeSize;
    }

    public void setOptimizeSize(boolean value)
    {
        optimizeSize = value;
    }

    public boolean getIgnoreCorruptedObjects()
    {
        return ignoreCorruptedObjects;
    }

    public void setIgnoreCorruptedObjects(boolean value)
    {
        ignoreCorruptedObjects = value;
    }

    public boolean isAbsentFontTryToSubstitute()
    {
        return absentFontTryToSubstitute;
    }

    public void setAbsentFontTryToSubstitute(boolean value)
    {
        absentFontTryToSubstitute = value;
    }

    public boolean isManualDisposeEnabled()
    {
        return manualDisposeEnabled;
    }

    public void setManualDisposeEnabled(boolean value)
    {
        manualDisposeEnabled = value;
    }

    public boolean isDisableFontLicenseVerifications()
    {
        return disableFontLicenseVerifications;
    }

    public void setDisableFontLicenseVerifications(boolean value)
    {
        disableFontLicenseVerifications = value;
    }

    /** Whether the document is certified: its catalog's Perms holds a DocMDP signature. */
    boolean isCertified()
    {
        return InternalHelper.isCertified(getEngineDoc().getCatalog().getCatalog().find("Perms"));
    }

    public boolean getEnableSignatureSanitization()
    {
        return enableSignatureSanitization;
    }

    public void setEnableSignatureSanitization(boolean value)
    {
        enableSignatureSanitization = value;
    }

    public boolean getEmbedStandardFonts()
    {
        return embedStandardFonts;
    }

    public void setEmbedStandardFonts(boolean value)
    {
        embedStandardFonts = value;
    }

    public boolean isXrefGapsAllowed()
    {
        return xrefGapsAllowed;
    }

    public void setXrefGapsAllowed(boolean value)
    {
        xrefGapsAllowed = value;
    }

    public void setConvertMetadataAndCatalogOnly(boolean value)
    {
        convertMetadataAndCatalogOnly = value;
    }

    /** Stops the save methods from updating the document until resumeUpdate is called. */
    public void suppressUpdate()
    {
        updateSuppressed = true;
    }

    public void resumeUpdate()
    {
        updateSuppressed = false;
    }

    public java.awt.Color getBackground()
    {
        return background;
    }

    public void setBackground(java.awt.Color value)
    {
        background = value;
    }

    /** The encryption algorithm of an encrypted document; null for one that is not encrypted. */
    public CryptoAlgorithm getCryptoAlgorithm()
    {
        return handle.isEncrypted() ? handle.getSecurityHandler().getAlgorithm() : null;
    }

    /** Saves the document to the file in the format: PDF; the others are refused (see ApsConverterBase). */
    public void save(String outputFileName, SaveFormat format)
    {
        if (format != SaveFormat.Pdf)
        {
            ApsConverterBase.save((IDocument) this, outputFileName, format);
            return;
        }
        save(outputFileName);
    }

    public void save(OutputStream output, SaveFormat format)
    {
        checkPdf(format);
        save(output);
    }

    void saveStream(Stream stream, SaveFormat format)
    {
        checkPdf(format);
        save(stream);
    }

    private static void checkPdf(SaveFormat format)
    {
        if (format != SaveFormat.Pdf)
        {
            throw new IllegalArgumentException(ApsConverterBase.refusal(format));
        }
    }
}
