package com.aspose.python.pdf;

import com.aspose.python.pdf.devices.DocumentDevice;
import com.aspose.python.pdf.facades.DocumentPrivilege;
import com.aspose.python.pdf.internal.fontcleanup.FontNames;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;

/** Represents an opened PDF file. */
public final class Document extends ADocument implements IDocument
{
    /** How deep the operations that build appearances and stamps nest on each thread. */
    private static final ThreadLocal<int[]> operationDepth = new ThreadLocal<int[]>()
    {
        @Override
        protected int[] initialValue()
        {
            return new int[1];
        }
    };

    /** Marks the start of an operation on this thread; each call is paired with endOperation. */
    public static void startOperation()
    {
        operationDepth.get()[0]++;
    }

    public static void endOperation()
    {
        operationDepth.get()[0]--;
    }

    /** Get the object holding information about the pages.
     
     @return The object holding information about the pages.*/
    @Override
    public PageInfo getPageInfo()
    {
        // Like every override in this class, this only forwards to ADocument, so behaviour for
        // null values and unloaded state is decided there, not here.
        return super.getPageInfo();
    }

    @Override
    public void setPageInfo(PageInfo value)
    {
        super.setPageInfo(value);
    }

    @Override
    public DestinationCollection getDestinations()
    {
        return super.getDestinations();
    }

    /** Gets pdf document's pdf format.
     *  @return PdfFormat value.*/
    @Override
    public PdfFormat getPdfFormat()
    {
        return super.getPdfFormat();
    }

    /**
     * Stays null until getFontUtilities is first called. Nothing else in this class assigns it.
     */
    private IDocumentFontUtilities fontUtilities;

    // created lazily on first access
    public IDocumentFontUtilities getFontUtilities()
    {
        // Built on the first call and then reused, so every caller shares one EngineFontUtilities
        // bound to this document.
        return fontUtilities == null ? (fontUtilities = new EngineFontUtilities(this)) : fontUtilities;
    }

    /** Removes the PDF/A compliance is set for the document. */
    @Override
    public void removePdfaCompliance()
    {
        super.removePdfaCompliance();
    }

    /** Gets document collection settings for document collection.
     *  @return Collection object value or null value.*/
    @Override
    public Collection getCollection()
    {
        return super.getCollection();
    }

    /** Sets document collection settings for document collection.
     *  @param value Document collection settings for document collection (Value can be equal to null).*/
    @Override
    public void setCollection(Collection value)
    {
        super.setCollection(value);
    }

    @Override
    public com.aspose.python.pdf.internal.apsconvert.EngineDocument getEngineDoc()
    {
        return super.getEngineDoc();
    }

    /** Gets the document's version.*/
    @Override
    public String getVersion()
    {
        return super.getVersion();
    }

    /** Gets the open action of the document.
     
     @return OpenAction object*/
    @Override
    public IAppointment getOpenAction()
    {
        return super.getOpenAction();
    }

    /** Sets the open action of the document.
     
     @param value OpenAction object*/
    @Override
    public void setOpenAction(IAppointment value)
    {
        super.setOpenAction(value);
    }

    /** Are the document's toolbars hidden.*/
    @Override
    public boolean isHideToolBar() {
        return super.isHideToolBar();
    }

    /** Set the document's toolbar to be hidden.*/
    @Override
    public void setHideToolBar(boolean value)
    {
        super.setHideToolBar(value);
    }

    /** Are the document's menubars hidden.*/
    @Override
    public boolean isHideMenubar() {
        return super.isHideMenubar();
    }

    /** Creates new instance of Document. */
    public Document()
    {
    }

    /**
     * Package-private, so only classes in com.aspose.python.pdf can pick the version used for a
     * new empty document.
     */
    Document(int version)
    {
        super(version);
    }

    /** Set the document's menubars to be hidden.*/
    @Override
    public void setHideMenubar(boolean value)
    {
        super.setHideMenubar(value);
    }

    /** Are the document windows ui hidden.*/
    @Override
    public boolean isHideWindowUI() {
        return super.isHideWindowUI();
    }

    /** Set the document's windows ui to be hidden.*/
    @Override
    public void setHideWindowUI(boolean value)
    {
        super.setHideWindowUI(value);
    }

    /** Are the documents fit to window.*/
    @Override
    public boolean isFitWindow() {
        return super.isFitWindow();
    }

    /** Set the documents fit to window.*/
    @Override
    public void setFitWindow(boolean value)
    {
        super.setFitWindow(value);
    }

    /** Are the document windows centered.*/
    @Override
    public boolean isCenterWindow() {
        return super.isCenterWindow();
    }

    /** Set the document windows to be centered.*/
    @Override
    public void setCenterWindow(boolean value)
    {
        super.setCenterWindow(value);
    }

    /** Are the document window's to display document title.*/
    @Override
    public boolean isDisplayDocTitle() {
        return super.isDisplayDocTitle();
    }

    /** Set the document window to display the title of the document.*/
    @Override
    public void setDisplayDocTitle(boolean value)
    {
        super.setDisplayDocTitle(value);
    }

    @Override
    public PageCollection getPages()
    {
        return super.getPages();
    }

    @Override
    public OutlineCollection getOutlines()
    {
        return super.getOutlines();
    }

    @Override
    public DocumentActionCollection getActions()
    {
        return super.getActions();
    }

    @Override
    public Form getForm()
    {
        return super.getForm();
    }

    @Override
    public EmbeddedFileCollection getEmbeddedFiles()
    {
        return super.getEmbeddedFiles();
    }

    /** This attribute holds the direction of a text within a document.
     
     @return Direction object.
     */
    @Override
    public Direction getDirection()
    {
        return super.getDirection();
    }

    /** The setter of the attribute Direction
     
     @param value Direction object*/
    @Override
    public void setDirection(Direction value)
    {
        super.setDirection(value);
    }

    /**
     Page mode of the document.
     
     @return PageMode object*/
    @Override
    public PageMode getPageMode()
    {
        return super.getPageMode();
    }

    /** The setter of the attribute PageMode
     
     @param pageMode PageMode object*/
    @Override
    public void setPageMode(PageMode pageMode)
    {
        super.setPageMode(pageMode);
    }

    @Override
    public PageMode getNonFullScreenPageMode()
    {
        return super.getNonFullScreenPageMode();
    }

    @Override
    public void setNonFullScreenPageMode(PageMode value)
    {
        super.setNonFullScreenPageMode(value);
    }

    @Override
    public PageLayout getPageLayout()
    {
        return super.getPageLayout();
    }

    @Override
    public void setPageLayout(PageLayout value)
    {
        super.setPageLayout(value);
    }

    /** The getter of the attribute FileName.
     *  @return Name of the file.*/
    @Override
    public String getFileName()
    {
        return super.getFileName();
    }

    /** Covers PDF Document Information Dictionary.
     *  @return Document info object.*/
    @Override
    public DocumentInfo getInfo()
    {
        return super.getInfo();
    }

    @Override
    public Metadata getMetadata()
    {
        return super.getMetadata();
    }

    /** root element of hierarchy struct tree
     
     @return object is not null if document is tagged, null otherwise.*/
    @Override
    public RootElement getLogicalStructure()
    {
        return super.getLogicalStructure();
    }

    /**
     * Loads from an in-memory byte array instead of a file or stream.
     */
    public Document(byte[] input)
    {
        super(input);
    }

    /** Opens the PDF file from a stream. */
    public Document(InputStream input)
    {
        super(input);
    }

    public Document(InputStream input, String password)
    {
        super(input, password);
    }

    public Document(Stream input)
    {
        super(input);
    }

    /**
     * Package-private because it takes the internal Stream type. The public InputStream overload
     * below covers outside callers.
     */
    Document(Stream input, String password, boolean isManagedStream)
    {
        super(input, password, isManagedStream);
    }

    /**
     * isManagedStream is handed to ADocument unchanged. Whether the document closes the stream is
     * decided there.
     */
    public Document(InputStream input, String password, boolean isManagedStream)
    {
        super(input, password, isManagedStream);
    }

    /**
     * Package-private counterpart of the InputStream overload below, with no password.
     */
    Document(Stream input, boolean isManagedStream)
    {
        super(input, isManagedStream);
    }

    public Document(InputStream input, boolean isManagedStream)
    {
        super(input, isManagedStream);
    }

    /** Opens the PDF file from a stream with the given load options. */
    public Document(InputStream input, LoadOptions options)
    {
        // The java InputStream is wrapped as an internal FileStream before being passed on,
        // because ADocument takes the internal Stream type alongside LoadOptions.
        super(com.aspose.python.pdf.internal.ms.System.IO.FileStream.fromJava(input), options);
    }

    /** Opens the PDF file from a stream. */
    public Document(Stream input, LoadOptions options)
    {
        super(input, options);
    }

    /** Opens the PDF file with the given load options. */
    public Document(String filename, LoadOptions options)
    {
        super(filename, options);
    }

    public Document(Stream input, String password)
    {
        super(input, password);
    }

    /** Creates new instance of document from the given file.
     *  @param filename The input file.*/
    public Document(String filename)
    {
        super(filename);
    }

    public Document(String filename, boolean isManagedStream)
    {
        super(filename, isManagedStream);
    }

    /** Creates new instance of Document from the given file for user password.
     *  @param filename The input file.
     *  @param password User password.*/
    public Document(String filename, String password)
    {
        super(filename, password);
    }

    @Override
    public void processParagraphs()
    {
        super.processParagraphs();
    }

    /** Saves the updated PDF document to the specified stream.
     
     @param output The stream that the document will be written to.*/
    @Override
    public void save(Stream output)
    {
        super.save(output);
    }

    /** Saves the document into the specified stream.
     *  @param output Destination stream.*/
    @Override
    public void save(OutputStream output)
    {
        super.save(output);
    }

    /** Saves the current document to the specified file.
     
     @param outputFileName The file to save the document to.*/
    @Override
    public void save(String outputFileName)
    {
        super.save(outputFileName);
    }

    @Override
    public void exportAnnotationsToXfdf(String fileName)
    {
        super.exportAnnotationsToXfdf(fileName);
    }

    /**
     * Package-private internal-Stream form of sendTo. Only code in com.aspose.python.pdf can reach
     * it.
     */
    @Override
    void sendToStream(DocumentDevice device, Stream stream)
    {
        super.sendToStream(device, stream);
    }

    /** Renders the document to the specified stream using the defined document device.
     *  @param device Document device type.
     *  @param output Output stream.*/
    @Override
    public void sendTo(DocumentDevice device, OutputStream output)
    {
        super.sendTo(device, output);
    }

    /**
     * fromPage and toPage are passed through unchecked. Range checks, if any, happen in ADocument.
     */
    @Override
    void sendRangeToStream(DocumentDevice device, int fromPage, int toPage, Stream stream)
    {
        super.sendRangeToStream(device, fromPage, toPage, stream);
    }

    /** Renders the document to the specified stream using the defined document device.
     *  @param device Document device type.
     *  @param fromPage Start page.
     *  @param toPage End page.
     *  @param output Output stream.*/
    @Override
    public void sendTo(DocumentDevice device, int fromPage, int toPage, OutputStream output)
    {
        super.sendTo(device, fromPage, toPage, output);
    }

    /** Renders the document to the specified file using the defined document device.
     *  @param device Document device type.
     *  @param outputFileName Output file.*/
    @Override
    public void sendTo(DocumentDevice device, String outputFileName)
    {
        super.sendTo(device, outputFileName);
    }

    /** Renders the document to the specified file using the defined document device.
     *  @param device Document device type.
     *  @param fromPage Start page.
     *  @param toPage End page.
     *  @param outputFileName Output file.*/
    @Override
    public void sendTo(DocumentDevice device, int fromPage, int toPage, String outputFileName)
    {
        super.sendTo(device, fromPage, toPage, outputFileName);
    }

    @Override
    public void removeMetadata()
    {
        super.removeMetadata();
    }

    @Override
    public void importAnnotationsFromXfdf(String fileName)
    {
        super.importAnnotationsFromXfdf(fileName);
    }

    @Override
    public boolean validate(String outputLogFileName, PdfFormat format)
    {
        return super.validate(outputLogFileName, format);
    }

    @Override
    public boolean convert(String outputLogFileName, PdfFormat format, ConvertErrorAction action)
    {
        return super.convert(outputLogFileName, format, action);
    }

    @Override
    public boolean validate(OutputStream outputLogStream, PdfFormat format)
    {
        return super.validate(outputLogStream, format);
    }

    /**
     * Package-private and built on the internal Stream type. Public callers go through the convert
     * overloads.
     */
    @Override
    boolean convertStream(Stream stream, PdfFormat format)
    {
        return super.convertStream(stream, format);
    }

    @Override
    public boolean convert(String outputLogFileName, PdfFormat format, ConvertErrorAction action, ConvertTransparencyAction transparencyAction)
    {
        return super.convert(outputLogFileName, format, action, transparencyAction);
    }

    @Override
    public boolean convert(CallBackGetHocrBase callback)
    {
        return super.convert(callback);
    }

    @Override
    public boolean convertWithSkippingErrors(CallBackGetHocrBase callback)
    {
        return super.convertWithSkippingErrors(callback);
    }

    @Override
    public boolean convertWithFlatten(CallBackGetHocrBase callback)
    {
        return super.convertWithFlatten(callback);
    }

    /**
     * Public but takes the internal Stream type. The OutputStream overload of convert is the usual
     * entry point.
     */
    @Override
    public boolean convertInternal(Stream outputLogStream, PdfFormat format, ConvertErrorAction action)
    {
        return super.convertInternal(outputLogStream, format, action);
    }

    /** Converts the document into the given PdfFormat.
     *  @param outputLogStream The stream for logging errors.
     *  @param format The value of the PdfFormat.
     *  @param action The action to take on conversion errors.
     *  @return The result of the conversion.*/
    @Override
    public boolean convert(OutputStream outputLogStream, PdfFormat format, ConvertErrorAction action)
    {
        return super.convert(outputLogStream, format, action);
    }

    /** This method is used for validation or conversion document to Pdf Format.
     *  @param options Options define must to validate or convert document.
     *  @return A boolean value that indicates the operation status: <b>true</b> if the operation is completed successfully; otherwise, <b>false</b>*/
    @Override
    public boolean convert(PdfFormatConversionOptions options)
    {
        return super.convert(options);
    }

    /**
     * Package-private engine entry that writes its report through a ReportWriter. The flatten flag
     * is passed on unchanged.
     */
    @Override
    boolean convertEngine(ReportWriter reportWriter, PdfFormat format, boolean flatten, ConvertErrorAction action)
    {
        return super.convertEngine(reportWriter, format, flatten, action);
    }

    @Override
    public boolean convert(Fixup fixup, OutputStream outputLog)
    {
        return super.convert(fixup, outputLog);
    }

    /**
     * onlyValidation and parameters are forwarded without inspection, so an empty or null array
     * reaches ADocument as given.
     */
    @Override
    public boolean convert(Fixup fixup, OutputStream outputLog, boolean onlyValidation, Object[] parameters)
    {
        return super.convert(fixup, outputLog, onlyValidation, parameters);
    }

    @Override
    public boolean convert(Fixup fixup, String outputLog)
    {
        return super.convert(fixup, outputLog);
    }

    @Override
    public boolean convert(Fixup fixup, String outputLog, boolean onlyValidation, Object[] parameters)
    {
        return super.convert(fixup, outputLog, onlyValidation, parameters);
    }

    @Override
    public void flatten()
    {
        super.flatten();
    }

    @Override
    public void flattenTransparency()
    {
        super.flattenTransparency();
    }

    /** Gets the algorithm to use for encryption.
     *  @return The crypto algorithm.*/
    @Override
    public CryptoAlgorithm getCryptoAlgorithm()
    {
        return super.getCryptoAlgorithm();
    }

    /** Encrypts the document with the specified user and owner passwords, document privilege settings and crypto algorithm.
     *  @param userPassword The password to be provided by user to open document.
     *  @param ownerPassword The password to be provided by owner to open document.
     *  @param privileges The document's privileges.
     *  @param cryptoAlgorithm The algorithm to use for encryption.
     *  @param usePdf20 Use PDF 2.0.*/
    @Override
    public void encrypt(String userPassword, String ownerPassword, DocumentPrivilege privileges, CryptoAlgorithm cryptoAlgorithm, boolean usePdf20)
    {
        super.encrypt(userPassword, ownerPassword, privileges, cryptoAlgorithm, usePdf20);
    }

    /** Encrypts the document with the specified user and owner passwords, permissions and crypto algorithm.
     *  @param userPassword The password to be provided by user to open document.
     *  @param ownerPassword The password to be provided by owner to open document.
     *  @param permissions The document's privileges.
     *  @param cryptoAlgorithm The algorithm to use for encryption.*/
    @Override
    public void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm cryptoAlgorithm)
    {
        super.encrypt(userPassword, ownerPassword, permissions, cryptoAlgorithm);
    }

    /** Encrypts the document with the specified user and owner passwords, permissions and crypto algorithm.
     *  @param userPassword The password to be provided by user to open document.
     *  @param ownerPassword The password to be provided by owner to open document.
     *  @param permissions The document's privileges.
     *  @param cryptoAlgorithm The algorithm to use for encryption.
     *  @param usePdf20 Use PDF 2.0.*/
    @Override
    public void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm cryptoAlgorithm, boolean usePdf20)
    {
        super.encrypt(userPassword, ownerPassword, permissions, cryptoAlgorithm, usePdf20);
    }

    /** Changes passwords of the document.
     *  @param ownerPassword The valid password of the document.
     *  @param newUserPassword New password to be provided by user to open document.
     *  @param newOwnerPassword New password to be provided by owner to open document.*/
    @Override
    public void changePasswords(String ownerPassword, String newUserPassword, String newOwnerPassword)
    {
        super.changePasswords(ownerPassword, newUserPassword, newOwnerPassword);
    }

    /**   Creates new instance of Document from the given file for user password.
     @param filename The input file.
     @param password  User password.
     @param isManagedStream Defines whether the stream should be managed by document.*/
    public Document(String filename, String password, boolean isManagedStream)
    {
        super(filename, password, isManagedStream);
    }

    /**  Indicate if document should be saved in linearized format.*/
    @Override
    public boolean isLinearized()
    {
        return super.isLinearized();
    }

    /**  Indicate if document should be saved in linearized format.*/
    @Override
    public void setLinearized(boolean value)
    {
        super.setLinearized(value);
    }

    /** Decrypts the document. */
    @Override
    public void decrypt()
    {
        super.decrypt();
    }

    /** User access permissions to document in case it is encrypted.*/
    @Override
    public int getPermissions()
    {
        return super.getPermissions();
    }

    /** Gets a value indicating whether the document is encrypted.*/
    @Override
    public boolean isEncrypted()
    {
        return super.isEncrypted();
    }

    @Override
    public void optimize()
    {
        super.optimize();
    }

    /** Saves the updated PDF to the original file.*/
    @Override
    public void save()
    {
        super.save();
    }

    /** Save the updated PDF to a file in specific format.
     *  @param outputFileName file name to save
     *  @param format format to save into*/
    @Override
    public void save(String outputFileName, SaveFormat format)
    {
        super.save(outputFileName, format);
    }

    /** Saves the updated PDF incrementally to the specified stream.*/
    @Override
    public void saveIncrementally(OutputStream output)
    {
        super.saveIncrementally(output);
    }

    /** Saves the updated PDF incrementally to the specified stream.*/
    @Override
    public void saveIncrementally(Stream output)
    {
        super.saveIncrementally(output);
    }

    @Override
    public void saveIncrementally(String outputFileName)
    {
        super.saveIncrementally(outputFileName);
    }

    /**
     * Package-private internal-Stream form of save with a SaveFormat.
     */
    @Override
    void saveStream(Stream stream, SaveFormat format)
    {
        super.saveStream(stream, format);
    }

    /** Save the updated PDF to a stream in specific format.
     *  @param outputStream stream to save
     *  @param format format to save into*/
    @Override
    public void save(OutputStream outputStream, SaveFormat format)
    {
        super.save(outputStream, format);
    }

    /** Save the updated PDF to a file with specific options.
     *  @param outputFileName file name to save
     *  @param options options to save with*/
    @Override
    public void save(String outputFileName, SaveOptions options)
    {
        super.save(outputFileName, options);
    }

    /**
     * Package-private. DocumentWeb calls its own inherited copy of this method to render into a
     * MemoryStream before writing the HTTP response.
     */
    @Override
    void saveStreamWithOptions(Stream stream, SaveOptions options)
    {
        super.saveStreamWithOptions(stream, options);
    }

    @Override
    public void save(OutputStream outputStream, SaveOptions options)
    {
        super.save(outputStream, options);
    }

    @Override
    public Id getId()
    {
        return super.getId();
    }

    @Override
    public com.aspose.python.pdf.internal.streams.ImageStream getMetadataStream()
    {
        return super.getMetadataStream();
    }

    /** Suppress update of document on call of save methods.*/
    @Override
    public void suppressUpdate()
    {
        // Meant to be paired with resumeUpdate. Saves made in between run with updates suppressed.
        super.suppressUpdate();
    }

    /** Resume update of document on call of save methods.*/
    @Override
    public void resumeUpdate()
    {
        super.resumeUpdate();
    }

    /**
     * Deprecated, but still forwarded. close is a separate override that also forwards to
     * ADocument.
     */
    @Override
    @Deprecated
    public void dispose()
    {
        super.dispose();
    }

    @Override
    public void close()
    {
        super.close();
    }

    /** Represent backGroundColor of Document.
     *  @return BackGroundColor.*/
    @Override
    public java.awt.Color getBackground()
    {
        return super.getBackground();
    }

    /** Sets background color of Document.
     *  @param value BackGroundColor.*/
    @Override
    public void setBackground(java.awt.Color value)
    {
        super.setBackground(value);
    }

    @Override
    public Copier getDefaultCopier()
    {
        return super.getDefaultCopier();
    }

    @Override
    public void optimizeResources()
    {
        super.optimizeResources();
    }

    @Override
    public void optimizeResources(com.aspose.python.pdf.optimization.OptimizationOptions strategy)
    {
        super.optimizeResources(strategy);
    }

    @Override
    public boolean getOptimizeSize()
    {
        return super.getOptimizeSize();
    }

    @Override
    public void setOptimizeSize(boolean value)
    {
        super.setOptimizeSize(value);
    }

    @Override
    public boolean getIgnoreCorruptedObjects()
    {
        return super.getIgnoreCorruptedObjects();
    }

    @Override
    public void setIgnoreCorruptedObjects(boolean value)
    {
        super.setIgnoreCorruptedObjects(value);
    }

    @Override
    public Object getCatalogValue(String key)
    {
        return super.getCatalogValue(key);
    }

    @Override
    public PageLabelCollection getPageLabels()
    {
        return super.getPageLabels();
    }

    @Override
    public void repair()
    {
        super.repair();
    }

    /**
     * Holds a single flag, which defaults to false until it is set.
     */
    public static class RepairOptions
    {
        /**
         * Package-private field, so code in the same package can read it without the getter.
         */
        boolean restoreIndirectObjectGenerations;

        public boolean isRestoreIndirectObjectGenerations() {
            return restoreIndirectObjectGenerations;
        }

        public void setRestoreIndirectObjectGenerations(boolean restoreIndirectObjectGenerations) {
            this.restoreIndirectObjectGenerations = restoreIndirectObjectGenerations;
        }
    }

    /** Frees memory for all document pages.*/
    @Override
    public void freeMemory()
    {
        super.freeMemory();
    }

    @Override
    public boolean isAbsentFontTryToSubstitute()
    {
        return super.isAbsentFontTryToSubstitute();
    }

    @Override
    public void setAbsentFontTryToSubstitute(boolean setAbsentFontTryToSubstitute)
    {
        super.setAbsentFontTryToSubstitute(setAbsentFontTryToSubstitute);
    }

    @Override
    public boolean check(boolean doRepair)
    {
        return super.check(doRepair);
    }

    @Override
    public boolean isManualDisposeEnabled()
    {
        return super.isManualDisposeEnabled();
    }

    @Override
    public void setManualDisposeEnabled(boolean manualDisposeEnabled)
    {
        super.setManualDisposeEnabled(manualDisposeEnabled);
    }

    @Override
    public void pageNodesToBalancedTree()
    {
        super.pageNodesToBalancedTree();
    }

    /**
     * A byte caps the value at 127, and negative values can still be passed. No range check
     * happens here.
     */
    @Override
    public void pageNodesToBalancedTree(byte nodesNumInSubtrees)
    {
        super.pageNodesToBalancedTree(nodesNumInSubtrees);
    }

    /**
     * Each call fetches a fresh subsetter or collector from FontNames for the wrapped document. No
     * results are cached in this class.
     */
    private static class EngineFontUtilities implements IDocumentFontUtilities
    {
        private Document document;

        public EngineFontUtilities(Document document)
        {
            this.document = document;
        }

        @Override
        public void subsetFonts(byte subsetStrategy)
        {
            // Subsets fonts in the document this utility was built with, using the strategy byte
            // unchanged.
            FontNames.getSubsetter(document).subset(subsetStrategy);
        }

        @Override
        public Font[] getAllFonts()
        {
            // Collects fonts across the whole document on every call.
            return FontNames.getFontCollector(document).collectFonts();
        }
    }
    /**
     * Returned by Document.getFontUtilities. The shown implementation forwards each method to
     * FontNames.
     */
    public interface IDocumentFontUtilities
    {
        void subsetFonts(byte subsetStrategy);
        Font[] getAllFonts();
    }
    /**
     * Deprecated subclass of the optimization package's options. It adds only the resolution and
     * maximum image dimension settings.
     */
    @Deprecated
    public static class OptimizationOptions extends com.aspose.python.pdf.optimization.OptimizationOptions
    {
        /**
         * Starts at 0 and changes only through setResolution. No range check is done.
         */
        private int resolution = 0;

        /** Creates options that link duplicate streams and remove unused objects and streams.
         
         @return the created {@link OptimizationOptions}*/
        public static OptimizationOptions all()
        {
            // Only the three flags below are turned on. Every other option keeps its default,
            // including resolution and maximumImageDimension at 0.
            OptimizationOptions options = new OptimizationOptions();
            options.setLinkDuplcateStreams(true);
            options.setRemoveUnusedObjects(true);
            options.setRemoveUnusedStreams(true);
            return options;
        }

        public int getResolution()
        {
            return resolution;
        }

        public void setResolution(int dpi)
        {
            resolution = dpi;
        }

        /**
         * Starts at 0 and changes only through setMaximumImageDimension. Any int, including a
         * negative one, is stored.
         */
        private int maximumImageDimension = 0;

        public int getMaximumImageDimension()
        {
            return maximumImageDimension;
        }

        public void setMaximumImageDimension(int dimension)
        {
            maximumImageDimension = dimension;
        }
    }
    /**
     * The step a save takes first, for the pages about to be written: the paragraphs still waiting
     * on them are laid out (ADocument.processParagraphs). Signing runs it before the signature is
     * made; none of the step depends on the save options.
     */
    static void preSave(PageCollection pages, SaveOptions options)
    {
        pages.getDocument().processParagraphs();
    }

    /** Gives the appearance forms read from a document that document, as the forms it makes get it. */
    static void registerForms(IDocument document, Iterable<XForm> forms)
    {
        for (XForm form : forms)
        {
            form.document = document;
        }
    }

    /**
     * Marker type with no methods. The convert overloads accept it so that either callback variant
     * below can be passed.
     */
    public interface CallBackGetHocrBase
    {
    }public interface CallBackGetHocrWithPage extends CallBackGetHocrBase
    {
        /**
         * Also receives the Page, so the returned hOCR string can depend on which page the image
         * came from.
         */
        String invoke(BufferedImage image, Page page);
    }public interface CallBackGetHocr extends CallBackGetHocrBase
    {
        /**
         * Receives only the image, with no page.
         */
        String invoke(BufferedImage image);
    }
}
