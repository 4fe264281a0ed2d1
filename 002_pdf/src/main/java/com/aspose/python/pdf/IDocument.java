package com.aspose.python.pdf;

import com.aspose.python.pdf.devices.DocumentDevice;
import com.aspose.python.pdf.facades.DocumentPrivilege;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.nameddestinations.NamedDestinationCollection;
import com.aspose.python.pdf.optimization.OptimizationOptions;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements both Disposable and Closeable, so a document can go in try-with-resources.
 */
public interface IDocument extends Disposable, Closeable {
    boolean isPdfaCompliant();

    boolean isPdfUaCompliant();

    DestinationCollection getDestinations();

    PdfFormat getPdfFormat();

    /**
     * Disables font license checks for TrueType and OpenType font embedding. This disables checks for
     * FontLicenseEmbeddingFlags for TT fonts and FontType field (nible 3) for OT fonts (the required font program
     * format for embedding).
     */
    boolean isDisableFontLicenseVerifications();

    void setDisableFontLicenseVerifications(boolean disableFontLicenseVerifications);

    void removePdfaCompliance();

    /**
     * Gets collection
     */
    Collection getCollection();

    void setCollection(Collection collection);

    /**
     * Exposes the internal engine document behind this wrapper.
     */
    EngineDocument getEngineDoc();

    String getVersion();

    IAppointment getOpenAction();

    void setOpenAction(IAppointment openAction);

    boolean getOptimizeSize();

    void setOptimizeSize(boolean flag);

    boolean getIgnoreCorruptedObjects();

    void setIgnoreCorruptedObjects(boolean value);

    /**
     * Returns Object, so callers must cast to the type they expect for that key.
     */
    Object getCatalogValue(String key);

    boolean isHideToolBar();

    void setHideToolBar(boolean value);

    boolean isHideMenubar();

    void setHideMenubar(boolean value);

    boolean isHideWindowUI();

    void setHideWindowUI(boolean value);

    boolean isFitWindow();

    void setFitWindow(boolean value);

    boolean isCenterWindow();

    void setCenterWindow(boolean value);

    boolean isDisplayDocTitle();

    void setDisplayDocTitle(boolean value);

    PageCollection getPages();

    OutlineCollection getOutlines();

    DocumentActionCollection getActions();

    Form getForm();

    EmbeddedFileCollection getEmbeddedFiles();

    Direction getDirection();

    void setDirection(Direction direction);

    PageMode getPageMode();

    void setPageMode(PageMode mode);

    PageMode getNonFullScreenPageMode();

    void setNonFullScreenPageMode(PageMode value);

    PageLayout getPageLayout();

    void setPageLayout(PageLayout layout);

    /**
     * Duplex and print scaling are raw ints, so the type system does not restrict their values.
     */
    int getDuplex();

    void setDuplex(int duplex);

    int getPrintScaling();

    void setPrintScaling(int printScaling);

    boolean isPickTrayByPdfSize();

    void setPickTrayByPdfSize(boolean pickTrayByPdfSize);

    String getFileName();

    PageInfo getPageInfo();

    void setPageInfo(PageInfo value);

    boolean getEnableSignatureSanitization();

    void setEnableSignatureSanitization(boolean enableSignatureSanitization);

    DocumentInfo getInfo();

    Metadata getMetadata();

    RootElement getLogicalStructure();

    void processParagraphs();

    void save(OutputStream out);

    /**
     * Incremental save comes in three forms: java.io.OutputStream, the library's own Stream type,
     * and a file name.
     */
    void saveIncrementally(OutputStream outputStream);

    void saveIncrementally(Stream outputStream);

    void save(String fileName);

    void exportAnnotationsToXfdf(String filepath);

    void sendTo(DocumentDevice documentDevice, OutputStream stream);

    /**
     * The page range is given as a start page plus a count of pages.
     */
    void sendTo(DocumentDevice documentDevice, int pageNumber, int count, OutputStream stream);

    void sendTo(DocumentDevice documentDevice, String filepath);

    void sendTo(DocumentDevice documentDevice, int pageNumber, int count, String filepath);

    void removeMetadata();

    void importAnnotationsFromXfdf(String filepath);

    boolean validate(String logName, PdfFormat format);

    boolean validate(OutputStream zipStream, PdfFormat format);

    boolean convert(String logName, PdfFormat format, ConvertErrorAction errorAction,
                    ConvertTransparencyAction transparencyAction);

    boolean convert(String logName, PdfFormat format, ConvertErrorAction errorAction);

    boolean convert(PdfFormatConversionOptions options);

    /**
     * The hOCR overloads differ by callback type. Only the CallBackGetHocr and
     * CallBackGetHocrWithPage forms take keepInvisibleText.
     */
    boolean convert(Document.CallBackGetHocrBase callbackGetHocrBase);

    boolean convertWithSkippingErrors(Document.CallBackGetHocrBase callbackGetHocrBase);

    boolean convertWithFlatten(Document.CallBackGetHocrBase callbackGetHocrBase);

    boolean convert(Document.CallBackGetHocrBase callbackGetHocrBase, boolean keepImages, boolean fitPage);

    boolean convert(Document.CallBackGetHocrBase callbackGetHocrBase, boolean keepImages, boolean fitPage,
                    boolean flatten);

    boolean convert(Document.CallBackGetHocr callbackGetHocr, boolean keepImages, boolean fitPage, boolean flatten,
                    boolean keepInvisibleText);

    boolean convert(Document.CallBackGetHocrWithPage callbackGetHocrWithPage, boolean keepImages, boolean fitPage,
                    boolean flatten, boolean keepInvisibleText);

    boolean convert(OutputStream zipStream, PdfFormat format, ConvertErrorAction errorAction);

    void flatten();

    void flatten(Form.FlattenSettings settings);

    void flattenTransparency();

    /**
     * Gets the algorithm that is used to encrypt the document.
     */
    CryptoAlgorithm getCryptoAlgorithm();

    /**
     * Encrypt the document with the permissions and passwords.
     */
    void encrypt(String userPassword, String ownerPassword, DocumentPrivilege permissions, CryptoAlgorithm algorithm,
                 boolean keyLength128);

    /**
     * Encrypt the document with the permissions and passwords.
     */
    void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm algorithm);

    /**
     * Encrypt the document with the permissions and passwords.
     */
    void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm algorithm,
                 boolean keyLength128);

    /**
     * Change passwords of the encrypted document.
     */
    void changePasswords(String oldUserPassword, String newUserPassword, String newOwnerPassword);

    /**
     * Linearization is a property that can be read and set, not a one-off action.
     */
    boolean isLinearized();

    void setLinearized(boolean val);

    /**
     * Remove encryption from the document.
     */
    void decrypt();

    /**
     * Returns the permissions to access the document.
     */
    int getPermissions();

    /**
     * Indicates that the document is encrypted
     */
    boolean isEncrypted();

    void optimize();

    /**
     * Saves document.
     */
    void save();
    /**
     * Saves incremental updates.
     *
     * @param fileName the file name.
     */
    void saveIncrementally(String fileName);
    /**
     * Saves document to a stream in the specified format.
     *
     * @param out         the document output stream.
     * @param saveFormat  the document format.
     */
    void save(OutputStream out, SaveFormat saveFormat);
    /**
     * Saves document with save options.
     *
     * @param fileName the file name.
     * @param options  the save options.
     */
    void save(String fileName, SaveOptions options);
    /**
     * Saves document with save options.
     *
     * @param zipStream the output stream.
     * @param options   the save options.
     */
    void save(OutputStream zipStream, SaveOptions options);

    Id getId();

    ImageStream getMetadataStream();

    void updatePages();

    /**
     * Update suppression is switched by two separate calls, suppressUpdate and resumeUpdate.
     */
    void suppressUpdate();

    void resumeUpdate();
    /**
     * Frees all allocated memory for the document attached to the current instance of Document object.
     */
    @Override
    @Deprecated
    void dispose();

    /**
     * Unlike Closeable.close, this declares no IOException, so callers need no catch for it.
     */
    @Override
    void close();

    java.awt.Color getBackground();

    void setBackground(java.awt.Color color);

    Copier getDefaultCopier();

    /**
     * Optimize document resource usage.
     */
    void optimizeResources();

    /**
     * Optimize document resource usage by custom algorithm.
     *
     * @param customOptimizationOptions Custom optimization options <see cref="OptimizationOptions"/>.
     */
    void optimizeResources(OptimizationOptions customOptimizationOptions);

    /**
     * Gets or sets pageLabels.
     */
    PageLabelCollection getPageLabels();

    void freeMemory();

    /**
     * Normalize document or implement actions after importing from not normalized PDF document (dictionary).
     */
    void afterImport();

    /**
     * Saves the xml.
     *
     * @param fileName Name of the file.
     */
    void saveXml(String fileName);

    /**
     * Binds the xml.
     *
     * @param xmlString  String containing DataProvider structure in xml format
     * @param fileName   Path to pdf to bind new structure to
     */
    void bindXml(String xmlString, String fileName);

    Object getObjectById(String id);

    void bindXml(InputStream xmlString);

    /**
     * Binds the xml.
     *
     * @param xmlString the XML string.
     */
    void bindXml(String xmlString);

    void repair();

    /**
     * Gets the embed standard fonts option (embedd fonts for non-standard PostScript fonts only). Embed14Fonts
     * EmbedStandardFonts.
     */
    boolean getEmbedStandardFonts();

    /**
     * Sets the embed standard fonts option (embedd fonts for non-standard PostScript fonts only). Embed14Fonts
     * EmbedStandardFonts.
     */
    void setEmbedStandardFonts(boolean embedStandardFonts);

    /**
     * Internal conversion entry point that writes to the library's Stream type instead of a log
     * file.
     */
    boolean convertInternal(Stream imageStream, PdfFormat libraryVersion, ConvertErrorAction convertErrorAction);

    void getXmpMetadata(OutputStream outputStream);

    void setXmpMetadata(InputStream xmpMetadataStream);

    boolean isAbsentFontTryToSubstitute();

    void setAbsentFontTryToSubstitute(boolean absentFontTryToSubstitute);

    boolean isXrefGapsAllowed();

    void setXrefGapsAllowed(boolean xrefGapsAllowed);

    NamedDestinationCollection getNamedDestinations();

    boolean check(boolean errorCheckOnly);

    void removePdfUaCompliance();

    void setConvertMetadataAndCatalogOnly(boolean value);

    void setTitle(String title);

    boolean isManualDisposeEnabled();

    void setManualDisposeEnabled(boolean value);

    void pageNodesToBalancedTree();

    /**
     * The overload without arguments leaves the mode choice to the implementation.
     */
    void pageNodesToBalancedTree(byte mode);
}
