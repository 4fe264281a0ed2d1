/*
 * Implements the page-level editing operations of the file editor: concatenating, interleaving
 * with a blank page, appending, inserting, deleting, extracting, splitting, booklet and N-up
 * layout, content resizing and page breaks. Most public overloads open their sources from paths or
 * streams, hand them to one protected worker that edits page trees, and finish in saveToPath,
 * saveToStream or saveInPlace, which first apply the format conversion and resource optimisation
 * chosen through the setters. Concatenation runs through concatenateDocuments, which duplicates
 * each source's page tree, form, outlines, destinations, layers, labels and scripts into one
 * result through a shared Copier and name maps that live for the whole run. Operations write
 * shared fields such as corruptedItems, progressReporter, diskBuffer and lastOutputFile, so calls
 * on one instance are not independent of each other. Stream overloads close the caller's streams
 * only when the close-concatenated-streams flag is set.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.MemoryExtender;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.WidgetAnnotation;
import com.aspose.python.pdf.exceptions.PdfArgumentException;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.optimization.OptimizationOptions;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.ContentsAppender;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.engine.Trailerable;
import com.aspose.python.pdf.internal.units.StreamHelper;
import com.aspose.python.pdf.internal.ms.System.Int32Helper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.DestinationFactory;
import com.aspose.python.pdf.ExplicitDestination;
import com.aspose.python.pdf.FitBExplicitDestination;
import com.aspose.python.pdf.FitBHExplicitDestination;
import com.aspose.python.pdf.FitBVExplicitDestination;
import com.aspose.python.pdf.FitExplicitDestination;
import com.aspose.python.pdf.FitHExplicitDestination;
import com.aspose.python.pdf.FitRExplicitDestination;
import com.aspose.python.pdf.FitVExplicitDestination;
import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.NamedDestination;
import com.aspose.python.pdf.OutlineCollection;
import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.XYZExplicitDestination;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.FileSpecification;
import com.aspose.python.pdf.FormType;
import com.aspose.python.pdf.PageLabel;
import com.aspose.python.pdf.PageLabelCollection;
import com.aspose.python.pdf.internal.apsconvert.DestinationReader;
import com.aspose.python.pdf.internal.cidfont.FontProgramRegistry;
import java.util.HashSet;
import com.aspose.python.pdf.MarkupAnnotation;
import com.aspose.python.pdf.internal.itemindex.PageTree;
import com.aspose.python.pdf.internal.itemindex.RectangleArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.IO.FileParameter;
import com.aspose.python.pdf.internal.contents.PageBlock;
import com.aspose.python.pdf.internal.contents.PageElementCollector;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRenderer;
import com.aspose.python.pdf.internal.foundation.rendering.RenderEvent;
import com.aspose.python.pdf.internal.util.HandlerList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Abstract base that holds every editor option as a field and all operation code; subclasses
 * supply only what BaseFacade and IPdfFileEditor leave open. The getters and setters below are
 * read by the workers at call time, so changing an option between calls changes how the next
 * operation behaves.
 */
abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor {

    /// <summary>
    /// The logger.
    /// </summary>
    private static final Logger LOGGER = LoggerFactory.getLogger(APdfFileEditor.class.getName());

    static final String PAGE_RANGES_UNSET_MESSAGE = "Page ranges array is not set";

    static final String PAGE_RANGE_SIZE_MESSAGE = "Page range array must have two elements";

    /**
     * Message of the exception splitByPageRanges throws when a range is still empty after it has
     * been clamped to the document's pages.
     */
    static final String INVALID_PAGE_RANGE = "Invalid page range";

    /**
     * Gets the parameter that identifies owner password
     *
     * @return The password which gives full access rights (owner password).
     */
    @Override
    public String getOwnerPassword() {
        return ownerPassword;
    }

    /**
     * Sets the parameter that identifies owner password
     *
     * @param value The password which gives full access rights (owner password).
     */
    @Override
    public void setOwnerPassword(String value) {
        // Passed to every Document opened from a path, and to stream opens when it is not null; it
        // is also used to reopen the output file in the reuse path of concatenation.
        ownerPassword = value;
    }

    /**
     * Gets the parameter that allows exceptions occurred while concatenating.
     * The property is deprecated and always returns true.
     *
     * @return the flag allowing exceptions
     */
    @Override
    @Deprecated
    public boolean getAllowConcatenateExceptions() {
        return true;
    }

    /**
     * Set the parameter that allows exceptions during concatenating the documents.
     * The property is deprecated; setting it always throws.
     * @param value the flag of allowing exceptions
     */
    @Override
    @Deprecated
    public void setAllowConcatenateExceptions(boolean value) {
        throw new NotSupportedException3("The property is deprecated.");
    }


    /**
     * Sets the format the target file is to be converted to.
     *
     * @param value the format to convert to
     */
    @Override
    public void setConvertTo(PdfFormat value) {
        // In this class appendMode is set only here, and convertDocument converts before every
        // save once it is set; the constructor's 1.7 default has no effect until this setter is
        // called, and there is no setter that turns conversion off again.
        appendMode = true;
        convertToFormat = value;
    }

    /**
     * Determines whether the streams used for concatenation should be closed in the end.
     * @return the flag of closing streams in the end
     */
    @Override
    public boolean getCloseConcatenatedStreams() {
        // The setting is kept in the field cancelRequested; closeStream, closeStreams and
        // closeOutputStream read it through this getter, so with the default false every stream
        // overload leaves the caller's input and output streams open.
        return cancelRequested;
    }

    /**
     * Sets the parameter whether the streams used for concatenation should be closed in the end.
     * @param value the flag of closing streams in the end
     */
    @Override
    public void setCloseConcatenatedStreams(boolean value) {
        cancelRequested = value;
    }

    /// <summary>
    /// Gets and sets the template for adding unique suffix in the field name.
    /// Template must include the "%NUM%" tag pattern.
    /// </summary>
    @Override
    public String getUniqueSuffix() {
        return uniqueSuffix;
    }

    /**
     * Sets the template for adding unique suffix in the field name.
     * Template must include the "%NUM%" tag pattern.
     * @param value the template to set
     */
    @Override
    public void setUniqueSuffix(String value) {
        // check the template for correctness
        if ((value == null) || (StringHelper.indexOf(value, PAGE_NUMBER_PLACEHOLDER) == -1)) {
            // A template without %NUM% would give the same candidate on every pass of the rename
            // loops in appendPageRange and insertPagesWithForm, so such a template, and null, is
            // refused before it can be stored.
            throw new PdfArgumentException("Invalid suffix template. Suffix template must be a string containing %NUM%.");
        } else {
            uniqueSuffix = value;
        }
    }

    /**
     * When true (the default), concatenateDocuments copies each source's OpenAction and AA catalog
     * entries into the result through copyActions; when false no document-level actions are
     * copied.
     */
    public final boolean getKeepActions() {
        return keepActions;
    }
    public final void setKeepActions(boolean value)
    {
        keepActions = value;
    }

    /// <summary>
    /// Keep field names unique
    /// </summary>
    @Override
    public boolean getKeepFieldsUnique() {
        // Stored in checkBounds; when true (the default) the append, insert and form-copy paths
        // give clashing field names a numbered suffix, and when false copyFormFields lets
        // insertFieldIntoTree merge same-named fields under one parent.
        return checkBounds;
    }

    @Override
    public void setKeepFieldsUnique(boolean value) {
        checkBounds = value;
    }


    /**
     * Remove signatures
     */
    @Override
    public boolean getRemoveSignatures()
    {
        // When true, concatenateDocuments binds a PdfFileSignature to each source and removes
        // every signature it lists before that source's objects are duplicated into the result.
        return removeSignatures;
    }
    /// <summary>
    /// Remove signatures
    /// </summary>
    @Override
    public void setRemoveSignatures(boolean value) {
        removeSignatures = value;
    }

    /// <summary>
    /// Gets last occurred but ignored error.
    /// </summary>
    @Override
    public final RuntimeException getLastException() {
        return lastException;
    }

    /// <summary>
    /// Gets whether using disk buffer during concatenation with disk as output is enabled.
    /// </summary>
    public final boolean isUseDiskBuffer() {
        // Disk buffering needs both flags, and setUseDiskBuffer sets them together; so turning it
        // on also turns on incremental updates, and a later setIncrementalUpdates(false) turns
        // buffering off as well.
        return debugMode && incrementalUpdates;
    }

    /// <summary>
    /// Sets whether using disk buffer during concatenation with disk as output is enabled.
    /// </summary>
    public final void setUseDiskBuffer(boolean value) {
        debugMode = value;
        incrementalUpdates = value;
    }

    /**
     * Number of source documents merged between two flushes of the result to disk when disk
     * buffering is on; concatenateDocuments counts it down per document and restarts it after each
     * flush.
     */
    public final int getConcatenationPacketSize() {
        return concatenationPacketSize;
    }

    public final void setConcatenationPacketSize(int value)
    {
        concatenationPacketSize = value;
    }


    protected String attachmentName;

    /**
     * Read by the save helpers, which call optimizeResources when it is set, and by the copiers,
     * which reuse identical streams when it is set; several results also receive it through
     * setOptimizeSize.
     */
    protected boolean optimizeSize;

    /**
     * Holds the conversion log decoded by convertDocument after a failed conversion; null means no
     * failure has happened yet, and getConversionLog reports that as an empty string.
     */
    protected String conversionError;

    /**
     * Backs getMergeDuplicateLayers: when true (the default) a layer whose name was already copied
     * from an earlier source is not copied again, and remapPropertyReferences points all pages at
     * the first copy.
     */
    private boolean keepContents;

    /**
     * Backs getMergeDuplicateOutlines and is read only by copyOutlines, where it allows a source
     * outline item to be dropped when an equal one is already present.
     */
    private boolean mergeDuplicateOutlines;

    /**
     * When true and the first source's catalog holds a UR3 permission, concatenation keeps that
     * first file as the base document instead of copying everything into a new one.
     */
    private boolean preserveUserRights;

    /**
     * Also half of the disk-buffer switch; when true, concatenation reopens the first source as
     * the result and appends the others, and page labels of every source are offset rather than
     * copied whole.
     */
    private boolean incrementalUpdates;

    /**
     * Backs getCopyOutlines; when true (the default) concatenateDocuments copies named
     * destinations and outlines, renaming clashing destination names.
     */
    private boolean autoMerge;

    /**
     * Makes the split operations trim and save the whole source instead of copying pages, makes
     * copyPages copy page structure, and makes concatenation merge structure trees and MarkInfo.
     */
    private boolean copyLogicalStructure;

    private boolean removeSignatures;

    private boolean keepActions;

    protected static final String PAGE_NUMBER_PLACEHOLDER = "%NUM%";

    /**
     * Second half of the disk-buffer switch; it is written only by setUseDiskBuffer and read only
     * by isUseDiskBuffer.
     */
    private boolean debugMode;

    private int concatenationPacketSize;

    /**
     * File stream holding the result in the reuse path of the file concatenation;
     * concatenateDocuments saves into it, closes it and opens a new one on each disk-buffer flush.
     */
    private Stream diskBuffer;

    /**
     * Path of the output file; set only by concatenate(String[], String) and used by
     * concatenateDocuments as the flush and reopen target.
     */
    private String lastOutputFile;

    /**
     * Sources skipped by openDocuments and loadDocumentsSkippingCorrupted; null when none was
     * skipped, and reset at the start of each load so it describes only the latest call.
     */
    private GenericList<PdfFileEditor.CorruptedItem> corruptedItems;

    private String ownerPassword;
    /**
     * Holds the close-concatenated-streams setting read by the three stream-closing helpers; false
     * by default.
     */
    private boolean cancelRequested;
    /**
     * Holds the keep-fields-unique setting read through getKeepFieldsUnique; true by default.
     */
    private boolean checkBounds;
    /**
     * Rename template for clashing field names; its %NUM% is replaced by 1, 2, and so on until a
     * free name is found, so the default template turns a clashing Name into Name1.
     */
    private String uniqueSuffix;
    protected RuntimeException lastException;
    protected PdfFormat convertToFormat;
    /// <summary>
    /// Specifies whether the input PDF should be converted into the another format.
    /// </summary>
    protected boolean appendMode;
    protected ContentDisposition contentDisposition;
    protected SaveOptions saveOptions;

    private boolean tryMergeAdjacentSameBackgroundImages;

    /**
     * Holds the corrupted-file action: 0 stops with an error on the first source that fails to
     * load, 1 also test-saves each source and skips those that fail, and 2 makes every copier from
     * createCopier ignore corrupted objects; with 1 or 2 a failed load is recorded and skipped.
     */
    private int corruptedCount;

    public boolean isTryMergeAdjacentSameBackgroundImages() {
        return tryMergeAdjacentSameBackgroundImages;
    }

    public void setTryMergeAdjacentSameBackgroundImages(boolean tryMergeAdjacentSameBackgroundImages) {
        this.tryMergeAdjacentSameBackgroundImages = tryMergeAdjacentSameBackgroundImages;
    }

    public PdfFileEditor.ConcatenationProgressHandler getCustomProgressConcatenationHandler() {
        return customProgressConcatenationHandler;
    }

    public void setCustomProgressConcatenationHandler(PdfFileEditor.ConcatenationProgressHandler customProgressConcatenationHandler) {
        this.customProgressConcatenationHandler = customProgressConcatenationHandler;
    }

    private PdfFileEditor.ConcatenationProgressHandler customProgressConcatenationHandler;
    /**
     * Created per concatenation only when a custom progress handler is set; every call to it is
     * guarded by the same handler check, so it may be stale or null otherwise.
     */
    private ProgressReporter progressReporter;
    /**
     * True only while resizeContentsWithNormalization runs; it makes resizeContents refresh each
     * page's contents before wrapping them into a form.
     */
    private boolean concatenationInProgress;


    /**
     * Decides whether buildPageNumbers may return more than four page numbers; a licence type of 2
     * counts as enabled as well as a licensed state.
     */
    boolean isHelperEnabled() {
        if (getLicense() != null) {
            // The helper value is unboxed as an Integer. A licence enables the helper regardless
            // of that value.
            int value = (Integer) getLicense().getLicenseType();
            return InternalHelper.isLicensed() || value == 2;
        }
        return InternalHelper.isLicensed();
    }

    /**
     * Gets logs containing the list of conversion errors that occurred
     */
    @Override
    public String getConversionLog() {
        if (conversionError == null) {
            return StringHelper.EMPTY;
        }

        return conversionError;
    }

    /**
     * Determines whether to merge duplicate layers during concatenation
     */
    @Override
    public boolean getMergeDuplicateLayers() {
        return keepContents;
    }

    @Override
    public void setMergeDuplicateLayers(boolean value) {
        keepContents = value;
    }

    public boolean getCopyOutlines() {
        return autoMerge;
    }

    public void setCopyOutlines(boolean value) {
        autoMerge = value;
    }

    public boolean getCopyLogicalStructure() {
        return copyLogicalStructure;
    }

    public void setCopyLogicalStructure(boolean value) {
        copyLogicalStructure = value;
    }

    /**
     * Boolean option to identify whether to merge duplicate outlines or not.
     */
    @Override
    public boolean getMergeDuplicateOutlines() {
        return mergeDuplicateOutlines;
    }

    @Override
    public void setMergeDuplicateOutlines(boolean value) {
        mergeDuplicateOutlines = value;
    }

    /**
     * Determines whether the user rights of the source files are preserved.
     */
    @Override
    public boolean getPreserveUserRights() {
        return preserveUserRights;
    }

    @Override
    public void setPreserveUserRights(boolean value) {
        preserveUserRights = value;
    }

    /**
     * When appending files into existing output file, use the incremental
     * updates mechanism.
     */
    @Override
    public boolean getIncrementalUpdates() {
        return incrementalUpdates;
    }

    @Override
    public void setIncrementalUpdates(boolean value) {
        incrementalUpdates = value;
    }

    /**
     * Determines whether the size of the concatenated file is optimized.
     */
    public boolean getOptimizeSize() {
        return optimizeSize;
    }

    public void setOptimizeSize(boolean value) {
        optimizeSize = value;
    }


    public PdfFileEditor.CorruptedItem[] getCorruptedItems() {
        // Returns a new array on every call, empty rather than null when nothing was skipped; the
        // index inside each item is the zero-based position of the file or stream in the input
        // list.
        if (corruptedItems == null) {
            return new PdfFileEditor.CorruptedItem[0];
        }
        PdfFileEditor.CorruptedItem[] items = new PdfFileEditor.CorruptedItem[corruptedItems.size()];
        for (int i = 0; i < corruptedItems.size(); i++) {
            items[i] = TypeHelper.cast(corruptedItems.get_Item(i), PdfFileEditor.CorruptedItem.class);
        }
        return items;
    }


    /**
     * Gets or sets the value that determines how corrupted files should be
     * processed during concatenation
     */
    @Override
    public int getCorruptedFileAction() {
        return corruptedCount;
    }

    @Override
    public void setCorruptedFileAction(int value) {
        corruptedCount = value;
    }


    /**
     * The defaults rename a clashing field with a bare number (template %NUM%, so Name becomes
     * Name1), keep actions and outlines, merge duplicate layers, stop on the first corrupted file,
     * leave streams open, and flush every 100 documents once disk buffering is enabled.
     */
    public APdfFileEditor() {
        corruptedCount = (0);
        tryMergeAdjacentSameBackgroundImages = false;
        corruptedItems = null;
        ownerPassword = null;
        cancelRequested = false;
        checkBounds = true;
        uniqueSuffix = PAGE_NUMBER_PLACEHOLDER;
        lastException = null;
        convertToFormat = PdfFormat.v_1_7;
        appendMode = false;
        contentDisposition = ContentDisposition.Inline;
        saveOptions = new PdfSaveOptions();
        attachmentName = "result.pdf";
        optimizeSize = false;
        conversionError = null;
        keepContents = (true);
        mergeDuplicateOutlines = false;
        preserveUserRights = false;
        incrementalUpdates = false;
        autoMerge = true;
        copyLogicalStructure = false;
        removeSignatures = false;
        keepActions = (true);
        debugMode = false;
        concatenationPacketSize = (100);
        diskBuffer = null;
        lastOutputFile = null;
        customProgressConcatenationHandler = null;
        progressReporter = null;
        concatenationInProgress = false;


    }

    @Override
    public boolean concatenate(String firstInputFile, String secInputFile, String outputFile) {
        return concatenate(new String[]{firstInputFile, secInputFile}, outputFile);
    }

    @Override
    public boolean concatenate(InputStream firstInputStream, InputStream secInputStream, OutputStream outputStream) {

        return concatenate(new InputStream[]{firstInputStream, secInputStream}, outputStream);
    }

    /**
     * Concatenates documents into one
     *
     * @param src  The source documents.
     * @param dest The destination document target.
     * @return true if the concatenation succeeds; otherwise, false.
     */
    @Override
    public boolean concatenate(IDocument[] src, IDocument dest) {
        // Page counts are taken before anything is merged so the progress reporter can weight its
        // percentages by the size of each source.
        int[] srcCounts = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            srcCounts[i] = src[i].getPages().size();
        }
        // Disk buffering flushes to lastOutputFile, which only the file-path overload sets, so the
        // option is refused here before any work is done.
        if (isUseDiskBuffer()) {
            throw new ArgumentException2("UseDiskBuffer option is applicable only for saving into file. Please use Concatenate(string[], string) method.");
        }

        // The result is wrapped in a one-element array because concatenateDocuments may replace
        // the result document when it flushes to disk; the caller's dest reference is not updated
        // in that case.
        IDocument[] destinationDocument = new IDocument[]{dest};
        if (getCustomProgressConcatenationHandler() != null) {
            progressReporter = new ProgressReporter(src.length, srcCounts, getCustomProgressConcatenationHandler(), false);
        }
        // The caller keeps ownership of all documents here: nothing is saved, converted or closed,
        // and the sources are changed only where concatenateDocuments edits them, for example by
        // removing signatures.
        concatenateDocuments(src, destinationDocument);
        return true;
    }


    /**
     * True when the catalog has a Perms dictionary that contains a UR3 entry, the usage-rights
     * signature of the PDF standard; concatenation then keeps such a file as the base document.
     */
    private boolean hasUr3Permission(IDocument doc) {
        boolean result = false;
        PdfDictionary dict = doc.getEngineDoc().getCatalog().toDictionary();
        if (dict.containsKey("Perms")) {
            PdfDictionary permsDict = dict.get("Perms").toDictionary();
            if ((permsDict != null) && permsDict.containsKey("UR3")) {
                result = true;
            }
        }
        return result;
    }

    private String getLastOutputFile() {
        return lastOutputFile;
    }


    @Override
    public boolean concatenate(String[] inputFiles, String outputFile) {
        FileStream destFileStream = null;
        IDocument destDoc = null;
        boolean reuseFirstDocument = false;

        corruptedItems = null;
        // With corrupted-file action 1 or 2 a failing file is dropped here, so srcDocs can be
        // shorter than inputFiles and index 0 is then the first file that loaded rather than the
        // first path.
        IDocument[] srcDocs = openDocuments(inputFiles);
        try {
            // Reuse path: the first input becomes the output file itself and the other sources are
            // appended to it, which keeps that file's catalog, including any UR3 entry, instead of
            // rebuilding it in a new document.
            if (getIncrementalUpdates() || (getPreserveUserRights() && hasUr3Permission(srcDocs[0]))) {
                // reuse first document
                boolean tooLarge = isTooLarge(createStreams(inputFiles));

                // tmp receives every source except the first, which is replaced by the document
                // reopened from the output file below.
                Document[] tmp = new Document[srcDocs.length - 1];
                System.arraycopy(srcDocs, 1, tmp, 0, SystemArray.wrap((Object) srcDocs).getLength() - 1);

                if (tooLarge) {
                    IDocument srcDoc = srcDocs[0];
                    // Compressed object streams need PDF 1.5 or later, so an older first file is
                    // converted before CompressObjects is applied and the file is saved as the
                    // output.
                    if (srcDoc.getEngineDoc().getVersion() < 1.5) {
                        srcDoc.convert(new PdfFormatConversionOptions(PdfFormat.v_1_5));
                    }
                    OptimizationOptions options = new OptimizationOptions();
                    options.setCompressObjects(true);
                    srcDoc.optimizeResources(options);
                    srcDoc.save(outputFile);
                } else {
                    // Otherwise the first input is copied byte for byte to the output path,
                    // overwriting an existing file there.
                    FileHelper.copyFile(inputFiles[0], outputFile, true);
                }

                if (srcDocs[0] != null) {
                    srcDocs[0].close();
                }
                srcDocs = tmp;

                // lastOutputFile and diskBuffer let concatenateDocuments flush to this same file
                // and reopen it when disk buffering is on.
                lastOutputFile = outputFile;
                destFileStream = new FileStream(outputFile, 3, 3);
                diskBuffer = destFileStream;

                // The result is now the document held in the output file, opened with the owner
                // password over a read-write stream, and it is saved back in place at the end.
                destDoc = new Document(destFileStream, getOwnerPassword());
                reuseFirstDocument = true;
            } else {
                destDoc = InternalHelper.createEmptyDocument();
            }
            destDoc.setOptimizeSize(optimizeSize);
            IDocument[] destinationDocument = new IDocument[]{destDoc};
            int[] srcCounts = new int[srcDocs.length];
            for (int i = 0; i < srcDocs.length; i++) {
                srcCounts[i] = srcDocs[i].getPages().size();
            }
            if (getCustomProgressConcatenationHandler() != null) {
                progressReporter = new ProgressReporter(srcDocs.length, srcCounts, getCustomProgressConcatenationHandler(), false);
            }

            concatenateDocuments(srcDocs, destinationDocument);
            // destDoc is read back from the array because a disk-buffer flush inside
            // concatenateDocuments replaces the result document.
            destDoc = destinationDocument[0];
            // check for fields with the same name
            SimpleDictionary allfieldNames = new SimpleDictionary<String, PdfObjectRef>();
            // Each annotation is walked up to its topmost named ancestor, so all widgets of one
            // field meet at the same root object and are not renamed against each other.
            for (Page page : destDoc.getPages()) {
                Iterator annotationIterator = page.getAnnotations().iterator();
                while (annotationIterator.hasNext()) {
                    PdfObjectRef objR = findRootFieldNode(((Annotation) annotationIterator.next()).getEngineObj());
                    if (objR.toDictionary().containsKey("T")) {
                        String oldName = objR.toDictionary().get("T").toPdfString().getValue();
                        String name = oldName;
                        int addIndex = 0;
                        // A name ending in = or already held by a different object gets _1, _2 and
                        // so on appended to the original name until both tests pass; a second root
                        // field named Total becomes Total_1 and a third becomes Total_2.
                        while (StringHelper.endsWith(name, "=") || (allfieldNames.containsKey(name) && TypeHelper.cast(allfieldNames.getItem(name), PdfObjectRef.class).getObjectNumber() != objR.getObjectNumber())) {
                            addIndex++;
                            name = StringHelper.concat(new String[]{oldName, "_", Int32.toString(addIndex)});
                        }
                        if (addIndex > 0) {
                            // The T entry is rewritten only when a suffix was needed, but the map
                            // records the final name either way so later fields clash against it.
                            objR.toDictionary().put("T", new PdfString(TypeHelper.cast(objR, PdfCatalog.class), name));
                        }
                        allfieldNames.setItem(name, objR);
                    }
                }
            }

            // The reuse path saves back into the open output file stream; the other path writes
            // the merged document into a newly opened file at outputFile.
            if (reuseFirstDocument) {
                saveInPlace(destDoc);
                destFileStream.close();
            } else {
                FileStream fileStream = new FileStream(outputFile, 2);
                saveToStream(destDoc, fileStream.toOutputStream());
                fileStream.close();
            }
        } finally {
            // Sources are closed even when merging fails; in the reuse path the first source was
            // already closed and is no longer in srcDocs.
            for (IDocument srcDoc : srcDocs) {
                if (srcDoc != null) {
                    srcDoc.close();
                }
            }
        }
        return true;

    }

    /**
     * Climbs Parent links from a widget while the parent is a named field. Example: a widget
     * without T under field addr, under field form, under an unnamed node, returns form; a widget
     * whose parent has no T returns the widget itself.
     */
    private PdfObjectRef findRootFieldNode(PdfObjectRef objR) {
        PdfObjectRef currentObjR = objR;
        while (currentObjR.toDictionary().containsKey("Parent")) {
            PdfObjectRef parentObjRef = currentObjR.toDictionary().get("Parent").toObjectRef();
            // The climb stops at a parent that is missing, has no dictionary, has no T, or is the
            // node itself, so an unnamed parent or a one-step self loop ends it.
            if ((parentObjRef == null) ||
                    (parentObjRef.toDictionary() == null) ||
                    !parentObjRef.toDictionary().containsKey("T") ||
                    (parentObjRef.getObjectNumber() == currentObjR.getObjectNumber())) {
                break;
            }
            currentObjR = parentObjRef;
        }
        return currentObjR;
    }

    @Override
    public boolean concatenate(InputStream[] inputStream, OutputStream outputStream) {

        if (isUseDiskBuffer()) {
            throw new ArgumentException2("UseDiskBuffer option is applicable only for saving into file. Please use Concatenate(string[], string) method.");
        }

        Stream firstDocumentCopyStream = null;
        String sourceFileName = null;
        boolean reuseFirstDocument = false;
        try {
            // The first stream is copied so it can be parsed twice, once as the candidate result
            // and once as source 0, and so the in-place save of the reuse path has a writable
            // target; with memory swapping on, the copy goes to a temporary file.
            if (MemoryExtender.isSwapEnabled()) {
                sourceFileName = InternalHelper.allocateTempPath("");
                firstDocumentCopyStream = new FileStream(sourceFileName, 2, 3, 3);
            } else {
                firstDocumentCopyStream = new MemoryStream();
            }
            AnnotationValueHelper.copyStream(Stream.fromJava(inputStream[0]), firstDocumentCopyStream);
            firstDocumentCopyStream.setPosition(0);
            IDocument destDoc = new Document(firstDocumentCopyStream, getOwnerPassword());
            // Rewound after the candidate result was opened so the same copy can be read again
            // from its start as the first source.
            firstDocumentCopyStream.setPosition(0);
            InputStream[] streams = new InputStream[inputStream.length];
            streams[0] = firstDocumentCopyStream.toInputStream();
            // Streams at positions 1 and later are passed through as the caller gave them; only
            // position 0 is replaced by the copy.
            SystemArray.copyRange(SystemArray.wrap((Object) inputStream), 1, SystemArray.wrap((Object) streams), 1, streams.length - 1);
            lastException = null;

            try {
                Stream[] sourceStreams = new Stream[streams.length];
                for (int i = 0; i < streams.length; i++) {
                    sourceStreams[i] = Stream.fromJava(streams[i]);
                }
                // Sources are loaded under the corrupted-file action as in openDocuments; for
                // action 1 each stream is rewound and parsed again, so all input streams must be
                // seekable.
                IDocument[] srcDocs = loadDocumentsSkippingCorrupted(sourceStreams);

                // reuse first document
                if (getIncrementalUpdates() || (getPreserveUserRights() && hasUr3Permission(srcDocs[0]))) {
                    Document[] tmp = new Document[SystemArray.wrap((Object) srcDocs).getLength() - 1];
                    System.arraycopy(srcDocs, 1, tmp, 0, SystemArray.wrap((Object) srcDocs).getLength() - 1);
                    srcDocs[0] = null;
                    srcDocs = tmp;
                    reuseFirstDocument = true;
                } else {
                    destDoc = InternalHelper.createEmptyDocument();
                }
                destDoc.setOptimizeSize(optimizeSize);

                IDocument[] destinationDocument = new IDocument[]{destDoc};
                int[] srcCounts = new int[srcDocs.length];
                for (int i = 0; i < srcDocs.length; i++) {
                    srcCounts[i] = srcDocs[i].getPages().size();
                }
                if (getCustomProgressConcatenationHandler() != null) {
                    progressReporter = new ProgressReporter(srcDocs.length, srcCounts, getCustomProgressConcatenationHandler(), false);
                }
                concatenateDocuments(srcDocs, destinationDocument);
                destDoc = destinationDocument[0];

                // In the reuse path nothing is written to outputStream here; the finally block
                // below copies the bytes of the in-place save out of the copy stream.
                if (reuseFirstDocument) {
                    saveInPlace(destDoc);
                } else {
                    saveToStream(destDoc, outputStream);
                }

                if (sourceFileName != null) {
                    InternalHelper.deleteTempFile(sourceFileName);
                }
            } finally {
                // The copy is rewound so the following transfer starts at its first byte.
                if (firstDocumentCopyStream.canSeek()) {
                    firstDocumentCopyStream.seek(0, 0);
                }
                // Runs for incremental updates as well as for the UR3 reuse, copying the content
                // of the copy stream into outputStream; an IO error is logged and not rethrown.
                if ((incrementalUpdates || reuseFirstDocument)) {
                    try {
                        byte[] shiftedData = new byte[firstDocumentCopyStream.toInputStream().available()];
                        int readCount = firstDocumentCopyStream.toInputStream().read(shiftedData);
                        if (readCount > 0) {
                            outputStream.write(shiftedData);
                        }
                    } catch (IOException e) {
                        LOGGER.log(Level.INFO, "Exception occur", e);
                    }
                }
            }
        } finally {
            // The copy is always closed, while the caller's streams are closed only when the
            // close-concatenated-streams flag is set.
            if (firstDocumentCopyStream != null) {
                firstDocumentCopyStream.close();
            }
            if (outputStream != null) {
                closeOutputStream(outputStream);
            }
            closeStreams(inputStream);
        }

        return true;

    }

    @Override
    public boolean concatenate(String firstInputFile, String secInputFile, String blankPageFile, String outputFile) {
        IDocument destDoc = InternalHelper.createEmptyDocument();
        destDoc.setOptimizeSize(optimizeSize);

        // The blank page file is opened without the owner password, unlike the two inputs, and
        // only its first page is used.
        IDocument insertedDoc = new Document(blankPageFile);
        Document[] inputDocs = new Document[2];
        inputDocs[0] = (Document) openDocumentFromPath(firstInputFile);
        inputDocs[1] = (Document) openDocumentFromPath(secInputFile);
        int[] srcCounts = new int[inputDocs.length];
        for (int i = 0; i < inputDocs.length; i++) {
            srcCounts[i] = inputDocs[i].getPages().size();
        }

        if (getCustomProgressConcatenationHandler() != null) {
            progressReporter = new ProgressReporter(inputDocs.length, srcCounts, getCustomProgressConcatenationHandler(), true);
        }

        // The result starts empty and receives the two inputs' pages alternately, the shorter
        // input padded with the first page of the blank file; progress is reported once per page
        // added.
        interleaveDocuments(inputDocs, insertedDoc, destDoc);
        saveToPath(destDoc, outputFile);
        for (IDocument inputDoc : inputDocs) {
            if (inputDoc != null) {
                inputDoc.close();
            }
        }
        destDoc.close();
        insertedDoc.close();
        return true;
    }

    @Override
    public boolean concatenate(InputStream firstInputStream, InputStream secInputStream, InputStream blankPageStream, OutputStream outputStream) {
        try {
            IDocument destDoc = InternalHelper.createEmptyDocument();
            destDoc.setOptimizeSize(optimizeSize);
            IDocument insertedDoc = new Document(blankPageStream);
            Document[] inputDocs = new Document[2];
            inputDocs[0] = (Document) openDocumentFromStream(firstInputStream);
            inputDocs[1] = (Document) openDocumentFromStream(secInputStream);
            int[] srcCounts = new int[inputDocs.length];
            for (int i = 0; i < inputDocs.length; i++) {
                srcCounts[i] = inputDocs[i].getPages().size();
            }

            if (getCustomProgressConcatenationHandler() != null) {
                progressReporter = new ProgressReporter(inputDocs.length, srcCounts, getCustomProgressConcatenationHandler(), true);
            }

            interleaveDocuments(inputDocs, insertedDoc, destDoc);
            saveToStream(destDoc, outputStream);
            for (IDocument inputDoc : inputDocs) {
                if (inputDoc != null) {
                    inputDoc.close();
                }
            }
            destDoc.close();
            insertedDoc.close();
        } finally {
            // Each of the four streams, including blankPageStream, is closed only when the
            // close-concatenated-streams flag is set.
            if (firstInputStream != null) {
                closeStream(firstInputStream);
            }
            if (secInputStream != null) {
                closeStream(secInputStream);
            }
            if (blankPageStream != null) {
                closeStream(blankPageStream);
            }
            if (outputStream != null) {
                closeOutputStream(outputStream);
            }
        }
        return true;
    }


    /**
     * Splits at the last [: suffix[0] receives the part from the bracket to the end, so Addr[0]
     * gives Addr and [0]; without a bracket the suffix is empty and the name comes back unchanged.
     */
    private String splitBracketSuffix(String fieldName, String[] suffix) {
        int index = StringHelper.lastIndexOf(fieldName, "[");
        suffix[0] = StringHelper.EMPTY;
        if (index != -1) {
            suffix[0] = StringHelper.substring(fieldName, index, fieldName.length() - index);
            fieldName = StringHelper.substring(fieldName, 0, index);
        }

        return fieldName;
    }

    /**
     * Appends pages firstPage..lastPage of each source to resultDocument, renaming clashing form
     * fields in the source first and merging each source's XFA data with its rename map.
     */
    protected void appendPageRange(IDocument resultDocument, IDocument[] srcDocs, int firstPage, int lastPage) {

        // One wrapper collects the XFA data of all sources and resynchronises the result's
        // AcroForm once, after the last source.
        InternalHelper.XfaMergeWrapper xfaMergeWrapper = new InternalHelper.XfaMergeWrapper(resultDocument);
        for (IDocument d : srcDocs) {
            // renameMap maps each renamed partial name to its new name without the index part, for
            // example Addr[0] to Addr1, and is handed to the XFA merge of this source only.
            SimpleDictionary renameMap = new SimpleDictionary<String, String>();
            Iterator fieldIterator = d.getForm().iterator();
            while (fieldIterator.hasNext()) {
                WidgetAnnotation fld = (WidgetAnnotation) fieldIterator.next();
                if (fld instanceof Field) {
                    Field rfield = (Field) fld;
                    // A clash is detected by looking up the source field's partial name in the
                    // result's form.
                    WidgetAnnotation field = resultDocument.getForm().get(rfield.getPartialName());
                    if ((field != null) && getKeepFieldsUnique()) {
                        String[] suffix = new String[]{null};
                        String partialName = splitBracketSuffix(rfield.getPartialName(), suffix);
                        String splitSuffix = suffix[0];
                        String newFullName;
                        int number = 0;
                        String newSuffix;
                        String template = getUniqueSuffix();
                        String fullName = rfield.getPartialName();

                        // Suffixes 1, 2 and so on come from the template: with the default
                        // template a clashing Name becomes Name1, or Name2 if Name1 is taken too,
                        // and Addr[0] becomes Addr1[0].
                        do {
                            number++;
                            newSuffix = StringHelper.replace(getUniqueSuffix(), PAGE_NUMBER_PLACEHOLDER, Int32.toString(number));
                            newFullName = combineFieldName(rfield.getPartialName(), newSuffix);
                            field = resultDocument.getForm().get(newFullName);
                        } while (field != null);
                        renameMap.setItem(rfield.getPartialName(), combineFieldName(partialName, newSuffix));
                        // The rename is made on the source field before its pages are added to the
                        // result below.
                        rfield.setPartialName(newFullName);
                    }
                }
            }

            List<Page> pageColl = new ArrayList<Page>();
            // Only the first page number is validated; numbers past the source's page count are
            // skipped by the loop, so the range 2..99 on a five-page source takes pages 2 to 5.
            checkPageNumber(d, firstPage);
            if (firstPage > lastPage)
                throw new ArgumentException2("End page number must be greater then start page number");

            for (int i = firstPage; i <= lastPage; i++) {
                if ((i >= 1) && (i <= d.getPages().size())) {
                    pageColl.add(d.getPages().get_Item(i));
                }

            }
            // The chosen pages are added in one list at the end of the result.
            resultDocument.getPages().add(pageColl);
            xfaMergeWrapper.append(d, renameMap);
        }
        xfaMergeWrapper.resynAcroForm();
    }


    @Override
    public boolean append(InputStream inputPdf, InputStream[] portPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        try
        {
            // Pages of each port stream in startPage..endPage are appended to the document read
            // from inputPdf, which is then written to resultPdf.
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            // Port streams are loaded without skipping; a stream that fails raises an error naming
            // its 1-based position.
            IDocument[] targetPdf = loadDocuments(portPdf);
            appendPageRange(srcPdf, targetPdf, startPage, endPage);
            saveToStream(srcPdf, resultPdf);
            for (IDocument tmpDoc : targetPdf)
            {
                if (tmpDoc != null)
                {
                    tmpDoc.close();
                }
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (portPdf != null)
            {
                closeStreams(portPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean append(String inputFile, String[] portFile, int startPage, int endPage, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        // Port files go through openDocuments, so under corrupted-file action 1 or 2 a failing
        // port file is dropped and listed in getCorruptedItems.
        IDocument[] targetPdf = openDocuments(portFile);
        appendPageRange(srcPdf, targetPdf, startPage, endPage);
        saveToPath(srcPdf, resultFile);
        for (IDocument tmpDoc : targetPdf)
        {
            if (tmpDoc != null)
            {
                tmpDoc.close();
            }
        }
        if (srcPdf != null)
        {
            srcPdf.close();
        }
        return true;
    }

    @Override
    public boolean append(String inputFile, String portFile, int startPage, int endPage, String resultFile)
    {
        return append(inputFile, new String[] { portFile }, startPage, endPage, resultFile);
    }

    @Override
    public boolean append(InputStream inputPdf, InputStream portPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        return append(inputPdf, new InputStream[] { portPdf }, startPage, endPage, resultPdf);
    }

    @Override
    public boolean insert(String inputFile, int insertLocation, String portFile, int startPage, int endPage, String resultFile)
    {
        // buildPageNumbers expands the range into page numbers and limits it to four pages when
        // isHelperEnabled is false.
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return insert(inputFile, insertLocation, portFile, pageNumber, resultFile);
    }

    @Override
    public boolean insert(InputStream inputPdf, int insertLocation, InputStream portPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return insert(inputPdf, insertLocation, portPdf, pageNumber, resultPdf);
    }

    @Override
    public boolean insert(String inputFile, int insertLocation, String portFile, int[] pageNumber, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        IDocument targetPdf = openDocumentFromPath(portFile);
        try
        {
            // The pages and their form fields are inserted into srcPdf, which is then saved as the
            // result; both documents are closed even when this fails.
            insertPagesWithForm(srcPdf, insertLocation, targetPdf, pageNumber);
            saveToPath(srcPdf, resultFile);
        }
        finally
        {
            if (targetPdf != null)
            {
                targetPdf.close();
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        return true;
    }

    @Override
    public boolean insert(InputStream inputPdf, int insertLocation, InputStream portPdf, int[] pageNumber, OutputStream resultPdf)
    {
        IDocument srcPdf = openDocumentFromStream(inputPdf);
        IDocument targetPdf = openDocumentFromStream(portPdf);
        try
        {
            insertPagesWithForm(srcPdf, insertLocation, targetPdf, pageNumber);
            saveToStream(srcPdf, resultPdf);
        }
        finally
        {
            if (targetPdf != null)
            {
                targetPdf.close();
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (portPdf != null)
            {
                closeStream(portPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    /**
     * Inserts the listed pages of targetPdf into srcPdf after page insertLocation, first renaming
     * fields of targetPdf that clash with srcPdf's form, then merging XFA data with the rename
     * map.
     */
    protected void insertPagesWithForm(IDocument srcPdf, int insertLocation, IDocument targetPdf, int[] pageNumber)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        InternalHelper.XfaMergeWrapper wrapper = new InternalHelper.XfaMergeWrapper(srcPdf);
        // Every requested page is validated before srcPdf is changed, so an invalid number leaves
        // srcPdf as it was.
        for (int pageIndex : pageNumber)
        {
            int p = pageIndex;
            checkPageNumber(targetPdf, p);
            pageList.addItem(targetPdf.getPages().get_Item(p));
        }
        SimpleDictionary<String, String> noteDic = new SimpleDictionary<String, String>();
        // Every field of the inserted document is checked, not only those on the inserted pages;
        // noteDic maps the old partial name to the new name without its index part.
        Iterator iterator = targetPdf.getForm().iterator();
        while (iterator.hasNext())
        {
            WidgetAnnotation field = (WidgetAnnotation) iterator.next();
            if (field instanceof Field)
            {
                Field f = (Field)field;
                if (srcPdf.getForm().get(f.getPartialName()) != null && getKeepFieldsUnique())
                {
                    String oldSuffix = null;
					String[] tmpRef_oldSuffix = new String[1];
					String oriFdName = splitBracketSuffix(f.getPartialName(), tmpRef_oldSuffix);
					oldSuffix = tmpRef_oldSuffix[0];
                    String newSuffix = "";
                    String strNewName = "";
                    int n = 0;
                    getUniqueSuffix();
                    String oriName = f.getPartialName();
                    // Try numbered suffixes until the field name no longer clashes with the source form
                    do
                    {
                        n++;
                        newSuffix = StringHelper.replace(getUniqueSuffix(), "%NUM%", Int32.toString(n));
                        strNewName = combineFieldName(f.getPartialName(), newSuffix);
                    }
                    while (srcPdf.getForm().get(strNewName) != null);
                    noteDic.setItem(f.getPartialName(), combineFieldName(oriFdName, newSuffix));
                    f.setPartialName(strNewName);
                }
            }
        }
        // Page numbers in the collection start at 1, so the list goes in at position
        // insertLocation + 1, right after page insertLocation, and insertLocation 0 puts it before
        // the first page.
        srcPdf.getPages().insert(insertLocation + 1, pageList);
        wrapper.append(targetPdf, noteDic);
        wrapper.resynAcroForm();
    }

    @Override
    public boolean delete(String inputFile, int[] pageNumber, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        // deletePages edits srcPdf and returns it, so targetPdf refers to the same document as
        // srcPdf.
        IDocument targetPdf = deletePages(srcPdf, pageNumber);
        try
        {
            if (targetPdf != null)
            {
                saveToPath(targetPdf, resultFile);
                return true;
            }
            else
            {
                return false;
            }
        }
        finally
        {
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            srcPdf = null;
            if (targetPdf != null)
            {
                targetPdf.close();
            }
            targetPdf = null;
        }
    }

    @Override
    public boolean delete(InputStream inputPdf, int[] pageNumber, OutputStream resultPdf)
    {
        try
        {
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            IDocument targetPdf = deletePages(srcPdf, pageNumber);
            if (targetPdf != null)
            {
                saveToStream(targetPdf, resultPdf);
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            if (targetPdf != null)
            {
                targetPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean extract(String inputFile, int startPage, int endPage, String resultFile)
    {
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return extract(inputFile, pageNumber, resultFile);
    }

    /**
     * Pages are validated and collected first and added in one call before their layers are
     * copied; copyOptionalContent then pairs the i-th entry of pageNumber with page i + 1 of
     * destDoc, so destDoc is expected to start empty.
     */
    protected void copyPages(IDocument sourceDoc, IDocument destDoc, int[] pageNumber)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        for (int pageIndex : pageNumber)
        {
            int p = pageIndex;
            checkPageNumber(sourceDoc, p);
            pageList.addItem(sourceDoc.getPages().get_Item(p));
        }
        destDoc.getPages().add(pageList);
        // The copier writes into destDoc's catalog and ignores corrupted objects only under
        // corrupted-file action 2.
        copyOptionalContent(sourceDoc, destDoc, pageNumber, createCopier((PdfCatalog)destDoc.getEngineDoc().getCatalog()));
        if (getCopyLogicalStructure())
        {
            StructTreeMerger.copyPageStructure(sourceDoc, destDoc, pageNumber);
        }
    }

    private PdfDictionary getOrCreateDictionary(PdfDictionary dic, String name)
    {
        return findOrCreateDictionary(dic, name, true);
    }

    /**
     * Returns the sub-dictionary stored under name, or null when dic is null or the entry is
     * missing or not a dictionary and create is false; with create, a new direct dictionary is
     * stored under name and returned.
     */
    private PdfDictionary findOrCreateDictionary(PdfDictionary dic, String name, boolean create)
    {
        if (dic == null)
        {
            return null;
        }
        PdfDictionary subDic = null;
        if (dic.contains(name))
        {
            subDic = dic.get(name).getDictionary();
        }
        if (subDic == null && create)
        {
            subDic = PdfObjectFactory.createDictionaryValue((PdfCatalog) dic);
            dic.put(name, subDic);
        }
        return subDic;
    }

    private ContentArray getOrCreateArray(PdfDictionary dic, String name)
    {
        return findOrCreateArray(dic, name, true);
    }

    /**
     * Same rule as findOrCreateDictionary for arrays: null dic gives null, and with create a new
     * direct array replaces a missing or non-array entry.
     */
    private ContentArray findOrCreateArray(PdfDictionary dic, String name, boolean create)
    {
        if (dic == null)
        {
            return null;
        }
        ContentArray arr = null;
        if (dic.contains(name))
        {
            arr = dic.get(name).getArray();
        }
        if (arr == null && create)
        {
            arr = PdfObjectFactory.createArray((PdfCatalog) dic);
            dic.put(name, arr);
        }
        return arr;
    }

    @Override
    public boolean extract(String inputFile, int[] pageNumber, String resultFile)
    {
        IDocument srcPdf = null;
        IDocument targetPdf = null;
        try
        {
            srcPdf = openDocumentFromPath(inputFile);
            targetPdf = InternalHelper.createDocument();
            copyPages(srcPdf, targetPdf, pageNumber);
            saveToPath(targetPdf, resultFile);
        }
        finally
        {
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            if (targetPdf != null)
            {
                targetPdf.close();
            }
        }
        return true;
    }

    @Override
    public boolean extract(InputStream inputPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return extract(inputPdf, pageNumber, resultPdf);
    }

    @Override
    public boolean extract(InputStream inputPdf, int[] pageNumber, OutputStream resultPdf)
    {
        IDocument srcPdf = openDocumentFromStream(inputPdf);
        IDocument targetPdf = InternalHelper.createDocument();
        copyPages(srcPdf, targetPdf, pageNumber);
        saveToStream(targetPdf, resultPdf);
        if (srcPdf != null)
        {
            srcPdf.close();
        }
        if (targetPdf != null)
        {
            targetPdf.close();
        }
        return true;
    }

    protected void copyFirstPages(IDocument sourceDoc, IDocument destDoc, int endPage)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        checkPageNumber(sourceDoc, endPage);
        for (int i = 1; i <= endPage && i <= sourceDoc.getPages().size(); i++)
        {
            pageList.addItem(sourceDoc.getPages().get_Item(i));
        }
        destDoc.getPages().add(pageList);
    }

    @Override
    public boolean splitFromFirst(String inputFile, int location, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        checkPageNumber(srcPdf, location);
		// With logical structure on, the source itself is trimmed from the back so its structure
		// tree stays with the kept pages; deleting from the last page down keeps the lower page
		// numbers stable, so location 3 on five pages deletes 5 then 4.
		if (getCopyLogicalStructure())
        {
            for (int p = srcPdf.getPages().size(); p > location; p--)
            {
                srcPdf.getPages().delete(p);
            }
            if (getOptimizeSize() == true)
            {
                srcPdf.optimize();
            }
            saveToPath(srcPdf, resultFile);
        }
        else
        {
            IDocument targetPdf = InternalHelper.createDocument();
            MemoryStream ms = new MemoryStream();
            try
            {
                // A PDF/A source makes the new document be converted to the same format first; the
                // conversion log goes into ms and is discarded.
                if (srcPdf.isPdfaCompliant())
                {
                    targetPdf.convertInternal(ms, srcPdf.getPdfFormat(), ConvertErrorAction.None);
                }
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }

            targetPdf.setOptimizeSize(this.optimizeSize);
            copyFirstPages(srcPdf, targetPdf, location);
            saveToPath(targetPdf, resultFile);
            targetPdf.close();
        }
        srcPdf.close();
        return true;
    }

    @Override
    public boolean splitFromFirst(InputStream inputPdf, int location, OutputStream resultPdf)
    {
        try
        {
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            checkPageNumber(srcPdf, location);
			if (getCopyLogicalStructure())
            {
                for (int p = srcPdf.getPages().size(); p > location; p--)
                {
                    srcPdf.getPages().delete(p);
                }
                if (getOptimizeSize() == true)
                {
                    srcPdf.optimize();
                }
                saveToStream(srcPdf, resultPdf);
            }
            else
            {
                IDocument targetPdf = InternalHelper.createDocument();
                copyFirstPages(srcPdf, targetPdf, location);
                saveToStream(targetPdf, resultPdf);
                if (targetPdf != null)
                {
                    targetPdf.close();
                }
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    protected void copyPagesToEnd(IDocument sourceDoc, IDocument destDoc, int startPage)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        checkPageNumber(sourceDoc, startPage);
        for (int i = startPage; i <= sourceDoc.getPages().size() && i <= sourceDoc.getPages().size(); i++)
        {
            pageList.addItem(sourceDoc.getPages().get_Item(i));
        }
        destDoc.getPages().add(pageList);
    }

    @Override
    public boolean splitToEnd(String inputFile, int location, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        checkPageNumber(srcPdf, location);
		// Deletes pages location - 1 down to 1, so location 3 on five pages keeps pages 3 to 5
		// with their structure tree.
		if (getCopyLogicalStructure())
        {
            for (int p = location - 1; p >= 1; p--)
            {
                srcPdf.getPages().delete(p);
            }
            if (getOptimizeSize() == true)
            {
                srcPdf.optimize();
            }
            saveToPath(srcPdf, resultFile);
        }
        else
        {
            IDocument targetPdf = InternalHelper.createDocument();
            copyPagesToEnd(srcPdf, targetPdf, location);
            saveToPath(targetPdf, resultFile);
            if (targetPdf != null)
            {
                targetPdf.close();
            }
        }
        if (srcPdf != null)
        {
            srcPdf.close();
        }
        return true;
    }

    @Override
    public boolean splitToEnd(InputStream inputPdf, int location, OutputStream resultPdf)
    {
        try
        {
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            checkPageNumber(srcPdf, location);
			if (getCopyLogicalStructure())
            {
                for (int p = location - 1; p >= 1; p--)
                {
                    srcPdf.getPages().delete(p);
                }
                if (getOptimizeSize() == true)
                {
                    srcPdf.optimize();
                }
                saveToStream(srcPdf, resultPdf);
            }
            else
            {
                IDocument targetPdf = InternalHelper.createDocument();
                targetPdf.setOptimizeSize(this.optimizeSize);
                copyPagesToEnd(srcPdf, targetPdf, location);
                saveToStream(targetPdf, resultPdf);
                targetPdf.close();
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        resultDoc.setOptimizeSize(this.optimizeSize);
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        Page FristPage = srcDoc.getPages().get_Item(1);
        // [0] holds the left page numbers, [1] the right ones
        int[][] bookletPages = buildPageOrder(srcDoc.getPages().size());
        // The sheet size is the first page's size with width and height swapped: a 612 by 792 page
        // gives 792 by 612 sheets whose two halves are 396 by 612 each.
        arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
        saveToPath(resultDoc, resultPdf);
        srcDoc.close();
        resultDoc.close();
        return true;
    }

    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            resultDoc.setOptimizeSize(this.optimizeSize);
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            Page FristPage = srcDoc.getPages().get_Item(1);
            int[][] bookletPages = buildPageOrder(srcDoc.getPages().size());
            arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
            saveToStream(resultDoc, resultPdf);
            srcDoc.close();
            resultDoc.close();
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf, PageSize pageSize)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        int[][] bookletPages = buildPageOrder(srcDoc.getPages().size());
        // With a page size the sheet is exactly that size, width and height not swapped, and each
        // half is half its width.
        arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], pageSize.getWidth(), pageSize.getHeight());
        saveToPath(resultDoc, resultPdf);
        srcDoc.close();
        if (resultDoc != null)
        {
            resultDoc.close();
        }
        return true;
    }

    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, PageSize pageSize)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            int[][] bookletPages = buildPageOrder(srcDoc.getPages().size());
            arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], pageSize.getWidth(), pageSize.getHeight());
            saveToStream(resultDoc, resultPdf);
            srcDoc.close();
            if (resultDoc != null)
            {
                resultDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf, int[] leftPages, int[] rightPages)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        Page FristPage = srcDoc.getPages().get_Item(1);
        // Page numbers come from the caller; -1 or any number outside the source leaves that half
        // blank because placePage skips it without error.
        arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
        saveToPath(resultDoc, resultPdf);
        srcDoc.close();
        if (resultDoc != null)
        {
            resultDoc.close();
        }
        return true;
    }

    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, int[] leftPages, int[] rightPages)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            Page FristPage = srcDoc.getPages().get_Item(1);
            arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
            saveToStream(resultDoc, resultPdf);
            srcDoc.close();
            if (resultDoc != null)
            {
                resultDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf, PageSize pageSize, int[] leftPages, int[] rightPages)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, pageSize.getWidth(), pageSize.getHeight());
        saveToPath(resultDoc, resultPdf);
        if (srcDoc != null)
        {
            srcDoc.close();
        }
        if (resultDoc != null)
        {
            resultDoc.close();
        }
        return true;
    }

    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, PageSize pageSize, int[] leftPages, int[] rightPages)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, pageSize.getWidth(), pageSize.getHeight());
            saveToStream(resultDoc, resultPdf);
            if (srcDoc != null)
            {
                srcDoc.close();
            }
            if (resultDoc != null)
            {
                resultDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeNUp(String inputPdf, String resultPdf, int columns, int rows)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        resultDoc.setOptimizeSize(this.optimizeSize);
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        // -1 for both sizes makes arrangeGrid take the size of the first source page for each
        // output page.
        arrangeGrid(srcDoc, resultDoc, columns, rows, -1.0, -1.0);
        saveToPath(resultDoc, resultPdf);
        if (srcDoc != null)
        {
            srcDoc.close();
        }
        resultDoc.close();
        return true;
    }

    @Override
    public boolean makeNUp(InputStream inputPdf, OutputStream resultPdf, int columns, int rows)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            resultDoc.setOptimizeSize(false);
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            arrangeGrid(srcDoc, resultDoc, columns, rows, -1.0, -1.0);
            saveToStream(resultDoc, resultPdf);
            if (srcDoc != null)
            {
                srcDoc.close();
            }
            resultDoc.close();
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeNUp(InputStream inputPdf, OutputStream resultPdf, int columns, int rows, PageSize pageSize)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            arrangeGrid(srcDoc, resultDoc, columns, rows, pageSize.getWidth(), pageSize.getHeight());
            saveToStream(resultDoc, resultPdf);
            if (resultDoc != null)
            {
                resultDoc.close();
            }
            if (srcDoc != null)
            {
                srcDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeNUp(String firstInputFile, String secondInputFile, String outputFile)
    {
        return makeNUp(new String[] {firstInputFile, secondInputFile}, outputFile, false);
    }

    @Override
    public boolean makeNUp(InputStream firstInputStream, InputStream secondInputStream, OutputStream outputStream)
    {
        return makeNUp(new InputStream[] {firstInputStream, secondInputStream}, outputStream, false);
    }

    @Override
    public boolean makeNUp(String[] inputFiles, String outputFile, boolean isSidewise)
    {
        GenericList<IDocument> sourceDocs = new GenericList<IDocument>();
        try
        {
            for (String inputFile : inputFiles)
            {
                sourceDocs.addItem(openDocumentFromPath(inputFile));
            }

            IDocument outputDoc = InternalHelper.createDocument();
            outputDoc.setOptimizeSize(this.optimizeSize);
            try
            {
                // All sources are placed side by side or stacked on new pages, one output page per
                // page number; see arrangePages.
                arrangePages(sourceDocs, outputDoc, isSidewise);
                saveToPath(outputDoc, outputFile);
            }
            finally
            {
                outputDoc.close();
            }
        }
        finally
        {
            // Every source opened so far is closed, even when opening a later one or saving
            // failed.
            Iterator iterator = sourceDocs.iterator();
            while (iterator.hasNext())
            {
                IDocument doc = (IDocument) iterator.next();
                if (doc != null)
                {
                    doc.close();
                }
            }
        }

        return true;
    }

    // Write-only stream that discards data and only tracks the position
    private static class DiscardingStream extends Stream {
        private long position = 0;

        /**
         * The bytes are dropped without moving the position, so position and length change only
         * through setPosition and seek.
         */
        public void write(byte[] buffer, int offset, int count) {
        }

        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        public void setLength(long value) {
            throw new NotSupportedException();
        }

        public void flush() {
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long value) {
            position = value;
        }

        public long getLength() {
            return position;
        }

        public boolean canRead() {
            return false;
        }

        public boolean canSeek() {
            return false;
        }

        public boolean canWrite() {
            return true;
        }

        /**
         * Origin 0 sets the position and origin 1 moves it by offset; origin 2 is refused, and any
         * other value leaves the position unchanged.
         */
        public long seek(long offset, int origin) {
            switch (origin) {
                case 0:
                    position = offset;
                    break;
                case 1:
                    position += offset;
                    break;
                case 2:
                    throw new NotSupportedException();
                default:
                    break;
            }
            return position;
        }

    }

    public boolean makeNUp(InputStream[] inputStreams, OutputStream outputStream, boolean sidewise) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<IDocument> documentList = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<IDocument>();
        try {
            for (InputStream inputStream : inputStreams) {
                IDocument source = openDocumentFromStream(inputStream);
                documentList.addItem(source);
            }
            IDocument destination = InternalHelper.createEmptyDocument();
            try {
                this.arrangePages(documentList, destination, sidewise);
                saveToStream(destination, outputStream);
            } finally {
                if (destination != null) {
                    destination.close();
                }
            }
        } finally {
            for (IDocument document : documentList) {
                if (document != null) {
                    document.close();
                }
            }
        }
        return true;
    }

    public boolean makeNUp(String inputFile, String outputFile, int x, int y, PageSize pageSize) {
        IDocument destination = InternalHelper.createEmptyDocument();
        IDocument source = openDocumentFromPath(inputFile);
        arrangeGrid(source, destination, x, y, pageSize.getWidth(), pageSize.getHeight());
        saveToPath(destination, outputFile);

        if (destination != null) {
            destination.close();
        }

        if (source != null) {
            source.close();
        }

        return true;
    }

    // Pages missing in shorter documents are replaced by the first page of the filler document
    private boolean interleaveDocuments(IDocument[] documentList, IDocument fillerDocument, IDocument destination) {
        int maxPages = 0;
        for (IDocument document : documentList) {
            if (maxPages < document.getPages().size()) {
                maxPages = document.getPages().size();
            }
        }

        int documentNumber = 0;
        // Row i takes page i of each input in turn; for inputs A of three pages and B of one page
        // the result is A1 B1 A2 F A3 F, where F is the first page of the filler document.
        for (int i = 1; i <= maxPages; ++i) {
            documentNumber = 1;
            for (IDocument document : documentList) {
                documentNumber = documentNumber <= documentList.length + 1 ? documentNumber : 0;
                if (i <= document.getPages().size()) {
                    destination.getPages().add(document.getPages().get_Item(i));
                    if (this.getCustomProgressConcatenationHandler() != null) {
                        // Event 0 marks a page taken from an input and event 1 a filler page, each
                        // with the 1-based input number, the row and that input's page count.
                        progressReporter.reportProgress(0, documentNumber, i, document.getPages().size());
                    }
                } else {
                    destination.getPages().add(fillerDocument.getPages().get_Item(1));
                    if (this.getCustomProgressConcatenationHandler() != null) {
                        progressReporter.reportProgress(1, documentNumber, i, document.getPages().size());
                    }
                }
                documentNumber++;
            }
        }
        return true;
    }

    /**
     * Returns start..end as consecutive numbers, or start alone when they are equal; when
     * isHelperEnabled is false the array is capped at four entries, so (3, 10) gives 3, 4, 5, 6
     * instead of 3 to 10.
     */
    protected int[] buildPageNumbers(int start, int end) {
        if (start > end) {
            throw new ArgumentException("Invalid page numbers. Start page number must be lower then end page number");
        } else {
            int[] pageNumbers;
            if (isHelperEnabled()) {
                pageNumbers = new int[end - start + 1];
            } else {
                pageNumbers = new int[MathHelper.min(4, end - start + 1)];
            }

            for (int i = 0; i < pageNumbers.length; ++i) {
                pageNumbers[i] = start + i;
                if (!isHelperEnabled() && i == 3) {
                    break;
                }
            }

            return pageNumbers;
        }
    }

    /**
     * Saves each page into its own one-page document and returns the bytes in page order; the
     * source document is closed before returning, so the caller cannot use it afterwards.
     */
    private ByteArrayInputStream[] splitIntoPageStreams(IDocument document) {
        ByteArrayInputStream[] imageStreams = new ByteArrayInputStream[document.getPages().size()];

        for (int i = 0; i < document.getPages().size(); ++i) {
            ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
            IDocument destination = InternalHelper.createEmptyDocument();
            destination.getPages().add(document.getPages().get_Item(i + 1));
            saveToStream(destination, memoryStream);
            imageStreams[i] = new ByteArrayInputStream(memoryStream.toByteArray());
        }
        document.close();
        return imageStreams;
    }

    /**
     * %NUM% in the template becomes the 1-based page number, so out%NUM%.pdf yields out1.pdf,
     * out2.pdf and so on; the source document is closed at the end.
     */
    private void splitToFiles(IDocument document, String fileNameTemplate) {
        if (StringHelper.indexOf(fileNameTemplate, "%NUM%") == -1) {
            throw new ArgumentException("File name template must contain %NUM% for page number");
        }
        for (int i = 0; i < document.getPages().size(); ++i) {
            IDocument destination = InternalHelper.createEmptyDocument();
            destination.getPages().add(document.getPages().get_Item(i + 1));
            saveToPath(destination, StringHelper.replace(fileNameTemplate, "%NUM%", Int32Helper.toString(i + 1)));
            destination.close();
        }
        document.close();
    }

    // split documents /////////////////////////
    public ByteArrayInputStream[] splitToPages(String inputFile) {
        // With logical structure on, the file is read into memory and each page is produced by
        // reloading the whole file and deleting every other page, which keeps structure data but
        // parses the file once per page plus once more.
        if (getCopyLogicalStructure()) {
            MemoryStream stream = new MemoryStream(FileHelper.readAllBytes(inputFile));
            stream.setPosition(0L);
            return splitStreamToPages(stream);
        } else {
            return splitIntoPageStreams(openDocumentFromPath(inputFile));
        }
    }

    public void splitToPages(String inputFile, String fileNameTemplate) {
        if (this.getCopyLogicalStructure()) {
            MemoryStream stream = new MemoryStream(FileHelper.readAllBytes(inputFile));
            stream.setPosition(0L);
            this.splitStreamToFiles(stream, fileNameTemplate);
        } else {
            this.splitToFiles(this.openDocumentFromPath(inputFile), fileNameTemplate);
        }
    }

    public void splitToPages(InputStream inputStream, String fileNameTemplate) {
        if (this.getCopyLogicalStructure()) {
            MemoryStream stream = new MemoryStream();
            StreamHelper.copyStream(Stream.fromJava(inputStream), stream);
            stream.setPosition(0L);
            this.splitStreamToFiles(stream, fileNameTemplate);
        } else {
            this.splitToFiles(this.openDocumentFromStream(inputStream), fileNameTemplate);
        }
    }

    public ByteArrayInputStream[] splitToPages(InputStream inputStream) {
        if (getCopyLogicalStructure()) {
            MemoryStream stream = new MemoryStream();
            StreamHelper.copyStream(Stream.fromJava(inputStream), stream);
            stream.setPosition(0L);
            return splitStreamToPages(stream);
        } else {
            return splitIntoPageStreams(openDocumentFromStream(inputStream));
        }
    }

    /**
     * Reloads the document for each page number i and stops when i passes the page count, so a
     * three-page file is parsed four times; the result array is sized from the first load.
     */
    private ByteArrayInputStream[] splitStreamToPages(MemoryStream stream) {
        boolean morePages = true;
        int i = 1;
        ByteArrayInputStream[] imageStreams = null;
        while (morePages) {
            stream.setPosition(0L);
            Document document = new Document(stream);
            try {
                int length = document.getPages().size();
                if (length <= 0 || i > length) {
                    morePages = false;
                } else {
                    if (imageStreams == null) {
                        imageStreams = new ByteArrayInputStream[length];
                    }
                    MemoryStream memoryStream = new MemoryStream();
                    // Every page except i is deleted from this fresh copy, leaving page i alone in
                    // the saved document.
                    Integer[] kp = APdfFileEditor.createArrayWithExclusion(length, i);
                    document.getPages().delete(kp);
                    if (getOptimizeSize()) {
                        document.optimize();
                    }

                    saveToStream(document, memoryStream.toOutputStream());
                    memoryStream.setPosition(0L);
                    // i is advanced here, after its page bytes are stored at index i - 1.
                    imageStreams[i++ - 1] = new ByteArrayInputStream(memoryStream.toArray());
                }
            } finally {
                document.close();
            }
        }
        return imageStreams;
    }

    /**
     * Returns 1..n without y in ascending order, for example (4, 2) gives 1, 3, 4; a y outside
     * 1..n leaves all n numbers.
     */
    public static Integer[] createArrayWithExclusion(int n, int y) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 1; i <= n; i++) {
            if (i == y)
                continue;
            list.add(i);
        }
        Integer[] result = new Integer[list.size()];
        list.toArray(result);
        return result;
    }

    private void splitStreamToFiles(MemoryStream stream, String fileNameTemplate) {
        if (fileNameTemplate != null && StringHelper.indexOf(fileNameTemplate, "%NUM%") == -1) {
            throw new ArgumentException("File name template must contain %NUM% for page number");
        }
        boolean morePages = true;
        int i = 1;

        while (morePages) {
            stream.setPosition(0L);
            Document document = new Document(stream);
            try {
                int length = document.getPages().size();
                if (length <= 0 || i > length) {
                    morePages = false;
                } else {
                    Integer[] kp = APdfFileEditor.createArrayWithExclusion(length, i);
                    document.getPages().delete(kp);
                    if (getOptimizeSize()) {
                        document.optimize();
                    }
                    // The number in the file name is read before i is advanced, so file names
                    // start at 1 and follow page order.
                    saveToPath(document, StringHelper.replace(fileNameTemplate, "%NUM%", Int32Helper.toString(i++)));
                }
            } finally {
                document.close();
            }
        }
    }

    /**
     * Each range is a {first, last} array clamped to the document, so {0, 99} on ten pages gives
     * pages 1 to 10; a range that is still empty after clamping, such as {8, 3}, throws, and
     * elements past the second are ignored.
     */
    private ByteArrayInputStream[] splitByPageRanges(IDocument document, int[][] pageRanges) {
        if (pageRanges == null) {
            throw new ArgumentException("Page ranges array is not set");
        }
        ByteArrayInputStream[] imageStreams = new ByteArrayInputStream[pageRanges.length];

        for (int i = 0; i < imageStreams.length; i++) {
            ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
            IDocument destination = InternalHelper.createEmptyDocument();

            if (pageRanges[i] == null) {
                throw new ArgumentException("Page ranges array is not set");
            } else if (pageRanges[i].length < 2) {
                throw new ArgumentException("Page range array must have two elements");
            } else {
                int firstPage = pageRanges[i][0];
                int lastPage = pageRanges[i][1];
                if (firstPage < 1) {
                    firstPage = 1;
                }

                if (lastPage > document.getPages().size()) {
                    lastPage = document.getPages().size();
                }

                if (firstPage > lastPage) {
                    throw new ArgumentOutOfRangeException(INVALID_PAGE_RANGE);
                }

                // The range's pages go in together, so their links to each other lead to their copies.
                GenericList<Page> pageList = new GenericList<Page>();
                for (int j = firstPage; j <= lastPage; ++j) {
                    pageList.addItem(document.getPages().get_Item(j));
                }
                destination.getPages().add(pageList);
                this.saveToStream(destination, memoryStream);
                if (destination != null) {
                    destination.close();
                }
                imageStreams[i] = new ByteArrayInputStream(memoryStream.toByteArray());
            }
        }
        return imageStreams;
    }

    public ByteArrayInputStream[] splitToBulks(String inputFile, int[][] numberOfPage) {
        IDocument document = openDocumentFromPath(inputFile);
        ByteArrayInputStream[] imageStreams = splitByPageRanges(document, numberOfPage);
        if (document != null) {
            document.close();
        }
        return imageStreams;
    }

    public ByteArrayInputStream[] splitToBulks(InputStream inputStream, int[][] numberOfPage) {
        IDocument document = openDocumentFromStream(inputStream);
        return splitByPageRanges(document, numberOfPage);
    }

    // Deletes the listed pages from the document
    protected IDocument deletePages(IDocument document, int[] pages) {
        // Marks the pages to keep, validates every number before any page is deleted, then deletes
        // from the back so a removal does not shift numbers still to be removed; repeated numbers
        // are harmless and the same document is returned.
        boolean[] keep = new boolean[document.getPages().size()];
        for (int i = 0; i < document.getPages().size(); ++i) {
            keep[i] = true;
        }

        int num;
        for (num = 0; num < pages.length; ++num) {
            int pageNum = pages[num];
            if (pageNum <= 0 || pageNum > document.getPages().size()) {
                throw new ArgumentException(StringHelper.concat(new Object[]{"Invalid page number: ", Integer.valueOf(pageNum),
                        ". Valid page numbers are: 1..", Integer.valueOf(document.getPages().size())}));
            }

            keep[pageNum - 1] = false;
        }

        for (num = document.getPages().size(); num > 0; --num) {
            if (!keep[num - 1]) {
                document.getPages().delete(num);
            }
        }
        return document;
    }

    /**
     * Builds a form XObject from the page for the destination document, copying the objects it
     * needs through copier.
     */
    protected XForm createPageForm(Page page, IDocument destination, Copier copier) {
        return XForm.createNewForm(page, TypeHelper.castTo(destination.getEngineDoc().getTrailerable(), Trailerable.class), copier);
    }

    /**
     * Copies each annotation through the copier and moves it with the placement matrix: Rect is
     * transformed, each x,y pair of Vertices is transformed, and the normal appearance gets the
     * matrix as its Matrix entry. A missing Annots array is created on the destination page.
     */
    private void copyAnnotations(Page page, Page destPage, Copier copier, Matrix matrix) {
        PdfDictionary srcPageDict = TypeHelper.castTo(page.getEnginePage(), ContentItem.class).asDictionary();
        PdfDictionary destPageDict = TypeHelper.castTo(destPage.getEnginePage(), ContentItem.class).asDictionary();
        if (srcPageDict.hasKey("Annots")) {
            if (!destPageDict.hasKey("Annots")) {
                destPageDict.put("Annots", new PdfArray(TypeHelper.castTo(destPageDict, Trailerable.class)));
            }

            for (ContentItem fld : srcPageDict.get("Annots").asArray()) {
                ContentItem copiedAnnot = copier.duplicate(fld);
                destPageDict.get("Annots").asArray().add(copiedAnnot);

                ContentArray arrRect = fld.asDictionary().get("Rect").asArray();
                Rectangle rect = new Rectangle(arrRect.get(0).asNumber().toDouble(), arrRect.get(1).asNumber().toDouble(),
                        arrRect.get(2).asNumber().toDouble(), arrRect.get(3).asNumber().toDouble());
                rect = matrix.transform(rect);
                copiedAnnot.asDictionary().put("Rect", rect.toArray(TypeHelper.castTo(copiedAnnot, Trailerable.class)));

                if (copiedAnnot.asDictionary().hasKey("Vertices")) {
                    ContentArray vertices = copiedAnnot.asDictionary().get("Vertices").asArray();
                    // Steps through the vertices two numbers at a time; an odd trailing number is
                    // left unchanged.
                    for (int i = 0; i < vertices.getCount() - 1; i += 2) {
                        Point pt = new Point(vertices.get(i).asNumber().toDouble(), vertices.get(i + 1).asNumber().toDouble());

                        pt = matrix.transform(pt);

                        vertices.set(i, new PdfNumber(pt.getX()));
                        vertices.set(i + 1, new PdfNumber(pt.getY()));
                    }
                }

                if (copiedAnnot.asDictionary().hasKey("AP")) {
                    copiedAnnot.asDictionary().get("AP").asDictionary().get("N").asDictionary()
                            .put("Matrix", matrix.getMatrix(TypeHelper.castTo(copiedAnnot, Trailerable.class)));
                }
            }
        }
    }

    protected XForm placePageAsForm(Page sourcePage, IDocument destination, Page destinationPage, double offsetX,
                                          double offsetY, double targetScale, Copier copier) {
        XForm form = createPageForm(sourcePage, destination, copier);

        // The form is registered in the page's resources so the Do operator below can refer to it
        // by name.
        destinationPage.getResources().getForms().add(form);

        // The form keeps the page's coordinates, so the lower-left corner of the page's region (its
        // BBox), scaled, lands at the offset. The same matrix then moves both the form content and
        // the copied annotation rectangles.
        Rectangle rect = sourcePage.getRect();
        Matrix matrix = new Matrix(new double[] { targetScale, 0, 0, targetScale,
                offsetX - targetScale * rect.getLLX(), offsetY - targetScale * rect.getLLY() });
        this.copyAnnotations(sourcePage, destinationPage, copier, matrix);
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList operators = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<>();
        // The drawing is wrapped in save and restore so the matrix does not affect content
        // appended to the page later.
        operators.addItem(new GSave());
        operators.addItem(new ConcatenateMatrix(matrix));
        operators.addItem(new Do(form.getName()));
        operators.addItem(new GRestore());

        ContentsAppender contentsAppender = destinationPage.getContentsAppender();
        contentsAppender.appendToEnd(operators);
        // Commits the appended operators; arrangeGrid suppresses these updates while it places
        // pages and resumes them once at the end.
        contentsAppender.updateData();

        return form;
    }

    /**
     * Fits source page pageNumber into rect on destination page destinationIndex at one scale for
     * both axes, centred in the rect, then draws it as a form.
     */
    protected void placePage(IDocument source, IDocument destination, int pageNumber, int destinationIndex,
                           Rectangle rect, Copier copier) {
        // -1 and numbers outside the source leave the cell empty without error.
        if (pageNumber != -1) {
            if (pageNumber >= 1 && pageNumber <= source.getPages().size()) {
                Page sourcePage = source.getPages().get_Item(pageNumber);
                Page destinationPage = destination.getPages().get_Item(destinationIndex);
                // Example: a 612 by 792 page in a 396 by 612 cell gets scale min(0.647, 0.773) =
                // 0.647, size about 396 by 512.5, and offsets 0 and about 49.8, to which the
                // cell's lower-left corner is added.
                double scale = MathHelper.min(rect.getWidth() / sourcePage.getRect().getWidth(), rect.getHeight() / sourcePage.getRect().getHeight());
                double scaledWidth = sourcePage.getRect().getWidth() * scale;
                double scaledHeight = sourcePage.getRect().getHeight() * scale;
                double offsetX = (rect.getWidth() - scaledWidth) / 2;
                double offsetY = (rect.getHeight() - scaledHeight) / 2;
                offsetX += rect.getLLX();
                offsetY += rect.getLLY();
                this.placePageAsForm(sourcePage, destination, destinationPage, offsetX, offsetY, scale, copier);
            }
        }
    }

    /**
     * Adds one destination page per index up to the longer list; page k gets leftPages[k-1] in the
     * left half and rightPages[k-1] in the right half, and a single copier whose stream reuse
     * follows optimizeSize serves every placement.
     */
    protected void arrangeSideBySide(IDocument source, IDocument destination, int[] leftPages, int[] rightPages,
                                    double destinationWidth, double destinationHeight) {
        int maxPages = MathHelper.max(leftPages.length, rightPages.length);
        Copier copier = new Copier(TypeHelper.castTo(destination.getEngineDoc().getTrailerable(), Trailerable.class));
        copier.setReuseStreams(optimizeSize);
        for (int pageInd = 1; pageInd <= maxPages; pageInd++) {
            destination.getPages().add();
            // Pages are added one at a time, so destination must start with no pages for index
            // pageInd to name the page just added.
            destination.getPages().get_Item(pageInd).setMediaBox(new Rectangle(0, 0, destinationWidth, destinationHeight));
            if (pageInd <= leftPages.length) {
                this.placePage(source, destination, leftPages[pageInd - 1], pageInd,
                        new Rectangle(0, 0, destinationWidth / 2, destinationHeight), copier);
            }
            if (pageInd <= rightPages.length) {
                this.placePage(source, destination, rightPages[pageInd - 1], pageInd,
                        new Rectangle(destinationWidth / 2, 0, destinationWidth, destinationHeight), copier);
            }
        }
    }

    /**
     * Pads the page count to a multiple of four and lays sheets out from both ends; padding
     * numbers become -1. Example: six pages pad to eight and give left 8, 2, 6, 4 and right 1, 7,
     * 3, 5, with 7 and 8 replaced by -1.
     */
    protected int[][] buildPageOrder(int nPages) {
        int paddedCount = nPages;
        if (paddedCount % 4 != 0) {
            paddedCount += 4 - paddedCount % 4;
        }

        int[] leftPages = new int[paddedCount / 2];
        int[] rightPages = new int[paddedCount / 2];
        int front = 1;
        int start = paddedCount;

        for (int pageInd = 0; pageInd < paddedCount / 2; ++pageInd) {
            if (pageInd % 2 == 0) {
                leftPages[pageInd] = start > nPages ? -1 : start;
                rightPages[pageInd] = front;
            } else {
                leftPages[pageInd] = front;
                rightPages[pageInd] = start > nPages ? -1 : start;
            }
            ++front;
            --start;
        }
        return new int[][] { leftPages, rightPages };
    }

    protected void arrangeGrid(IDocument source, IDocument destination, int nColumns, int nRows,
                               double destinationWidth, double destinationHeight) {
        Copier copier = createCopier((Trailerable) destination.getEngineDoc().getTrailerable());
        copier.setReuseStreams(getOptimizeSize());
        destination.getPages().add();
        int pageIndex = 1;
        int col = 0;
        int row = 0;
        // A negative width or height is replaced by the first source page's width or height; an
        // empty source leaves the sizes as given and places nothing.
        if (source.getPages().size() > 0) {
            Page firstSourcePage = source.getPages().get_Item(1);
            if (destinationWidth < 0) {
                destinationWidth = firstSourcePage.getRect().getWidth();
            }
            if (destinationHeight < 0) {
                destinationHeight = firstSourcePage.getRect().getHeight();
            }
        }
        // Cell size is the page size divided by the grid: two columns by two rows on 600 by 800
        // gives 300 by 400 cells.
        double cellWidth = destinationWidth / nColumns;
        double cellHeight = destinationHeight / nRows;

        // Content updates are suppressed on every page while placing and resumed in the finally
        // block, so each page's content is committed once rather than per placed page.
        for (Page page : destination.getPages()) {
            page.getContentsAppender().suppressUpdate();
        }

        try {
            for (int sourcePageIndex = 1; sourcePageIndex <= source.getPages().size(); sourcePageIndex++) {
                destination.getPages().get_Item(pageIndex).setRect(new Rectangle(0, 0, destinationWidth, destinationHeight));
                // Cells run left to right, then top to bottom: in the 2 by 2 example, row 0 spans
                // y 800 down to 400 and column 1 spans x 300 to 600.
                this.placePage(source, destination, sourcePageIndex, pageIndex, new Rectangle(col * cellWidth,
                        (nRows - row) * cellHeight, (col + 1) * cellWidth, (nRows - row - 1) * cellHeight), copier);
                col++;
                // After nColumns by nRows placements a new page is started, but only while source
                // pages remain, so no empty trailing page is added.
                if (col >= nColumns) {
                    col = 0;
                    row++;
                    if (row >= nRows) {
                        row = 0;
                        pageIndex++;
                        if (sourcePageIndex < source.getPages().size()) {
                            destination.getPages().add().getContentsAppender().suppressUpdate();
                        }
                    }
                }
            }
        } catch (ArgumentOutOfRangeException e) {
            LOGGER.log(Level.INFO, "Exception occur", e);
        }
        finally {
            for (Page page : destination.getPages()) {
                page.getContentsAppender().resumeUpdate();
            }
        }
    }

    private boolean secondaryFlag = false;

    private boolean primaryFlag = true;

    private boolean defaultFlag = true;

    private boolean extraFlag = false;

    private int corruptedFileAction = 0;

    // Places the pages of all documents side by side (horizontal) or stacked (vertical) on new pages.
    private void arrangePages(GenericList<IDocument> list, IDocument resultDocument, boolean horizontal) {
        GenericList<Copier> copiers = new GenericList<>();
        // Page and cell sizes come from each document's first page only: horizontally the page is
        // the sum of first-page widths by the largest height, vertically the largest width by the
        // sum of heights; first pages of 600 by 800 and 400 by 500 side by side give 1000 by 800.
        double totalHeight = 0, maxWidth = 0, totalWidth = 0, maxHeight = 0;
        int maxPageCount = 0;
        for (int i = 0; i < list.size(); i++) {
            IDocument document = TypeHelper.castTo(list.get_Item(i), IDocument.class);
            // One copier per source document, all writing into the result's catalog.
            copiers.addItem(new Copier(TypeHelper.castTo(resultDocument.getEngineDoc().getCatalog(), PdfCatalog.class)));
            if (maxPageCount < document.getPages().size())
                maxPageCount = document.getPages().size();
            if (document.getPages().size() > 0) {
                Page p = document.getPages().get_Item(1);
                totalWidth += p.getRect().getWidth();
                totalHeight += p.getRect().getHeight();
                if (maxWidth < p.getRect().getWidth())
                    maxWidth = p.getRect().getWidth();
                if (maxHeight < p.getRect().getHeight())
                    maxHeight = p.getRect().getHeight();
            }
        }

        Rectangle rect = null;
        if (horizontal) {
            rect = new Rectangle(0, 0, totalWidth, maxHeight);
        } else {
            rect = new Rectangle(0, 0, maxWidth, totalHeight);
        }

        for (int pageNum = 1; pageNum <= maxPageCount; pageNum++) {
            resultDocument.getPages().add().setRect(rect);
            double left = 0, top = 0;
            // Stacking starts at the top: top is lowered by each document's height before its cell
            // is built, so the first document sits highest on the page.
            if (!horizontal)
                top = rect.getHeight();
            for (int i = 0; i < list.size(); i++) {
                IDocument document = TypeHelper.castTo(list.get_Item(i), IDocument.class);
                com.aspose.python.pdf.Rectangle pageRect = null;
                if (document.getPages().size() > 0) {
                    Page p = document.getPages().get_Item(1);
                    if (!horizontal) {
                        top -= p.getRect().getHeight();
                    }
                    pageRect = new com.aspose.python.pdf.Rectangle(left, top, left + p.getRect().getWidth(),
                            top + p.getRect().getHeight());
                    // A document with fewer pages than pageNum leaves its cell empty, since
                    // placePage skips out-of-range numbers, while the cell still reserves its
                    // space.
                    placePage(document, resultDocument, pageNum, pageNum, pageRect,
                            TypeHelper.castTo(copiers.get_Item(i), Copier.class));
                    if (horizontal) {
                        left += p.getRect().getWidth();
                    }
                }
            }
        }
    }

    protected IDocument openDocumentFromPath(String inputFile) {
        return new Document(inputFile, getOwnerPassword());
    }

    protected IDocument openDocumentFromStream(InputStream inputFile) {
        if (getOwnerPassword() == null)
            return new Document(inputFile);
        else
            return new Document(inputFile, getOwnerPassword());
    }

    /**
     * Runs only after setConvertTo; on failure the conversion log, decoded with the default code
     * page, becomes conversionError and the save is aborted with an exception.
     */
    protected void convertDocument(IDocument document) {
        if (appendMode) {
            MemoryStream restream = new MemoryStream();
            if (!document.convertInternal(restream, convertToFormat, ConvertErrorAction.None)) {
                conversionError = StringHelper.normalize(CodePageEncoding.getDefault().getString(restream.toArray()));
                throw new ArgumentException2("File could not be converted into specified format");
            }
        }
    }

    /**
     * Conversion first, then resource optimisation when optimizeSize is set, then the save;
     * saveToPath and saveInPlace apply the same two steps through prepareDocument.
     */
    protected void saveToStream(IDocument document, OutputStream stream) {
        convertDocument(document);
        if (optimizeSize) {
            document.optimizeResources();
        }
        document.save(stream);
    }

    private void prepareDocument(IDocument document) {
        convertDocument(document);
        if (optimizeSize)
            document.optimizeResources();
    }

    protected void saveToPath(IDocument document, String path) {
        prepareDocument(document);
        document.save(path);
    }

    /**
     * Saves into the document's own source, used when the result was opened on the output file or
     * on the copy stream of the first input.
     */
    private void saveInPlace(IDocument document) {
        prepareDocument(document);
        document.save();
    }

    /**
     * Closes nothing unless the close-concatenated-streams flag is set; an IO error is logged and
     * the remaining streams are still closed.
     */
    protected void closeStreams(InputStream[] streams) {
        if (getCloseConcatenatedStreams()) {
            for (InputStream stream : streams) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LOGGER.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    protected void closeStream(InputStream stream) {
        if (getCloseConcatenatedStreams()) {
            try {
                stream.close();
            } catch (IOException e) {
                LOGGER.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    protected void closeOutputStream(OutputStream stream) {
        if (getCloseConcatenatedStreams()) {
            try {
                stream.close();
            } catch (IOException e) {
                LOGGER.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    /**
     * Copies the catalog's OpenAction and AA entries: a later source's OpenAction replaces an
     * earlier one, and AA keys from the source overwrite keys of the same name while the others
     * stay, so result AA {K1, K2} plus source AA {K2, K3} keeps K1 and takes K2 and K3 from the
     * source.
     */
    private void copyActions(PdfDictionary source, PdfDictionary dest, Copier copier) {
        if (source.containsKey("OpenAction"))
            dest.put("OpenAction", copier.duplicate(source.get("OpenAction")));

        if (source.containsKey("AA")) {
            PdfDictionary sourceAA = source.get("AA").toDictionary();
            PdfDictionary destAA = null;
            if (dest.containsKey("AA"))
                destAA = dest.get("AA").toDictionary();
            if (destAA == null) {
                destAA = new PdfDictionary(TypeHelper.castTo(dest, PdfCatalog.class));
                dest.put("AA", destAA);
            }

            Iterator iterator = sourceAA.getKeys().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                destAA.put(key, copier.duplicate(sourceAA.get(key)));
            }
        }
    }

    /**
     * Adds keys missing from to as copies and recurses into keys that are dictionaries on both
     * sides; any other existing value in to is kept. Example: target fonts {F1} plus source fonts
     * {F1, F2} gain a copy of F2 and keep the target's F1.
     */
    private void mergeDictionaries(PdfDictionary src, PdfDictionary to, Copier c) {
        Iterator iterator = src.getKeys().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            ContentItem srcField = src.get(key);
            if (to.containsKey(key)) {
                ContentItem toField = to.get(key);
                if (srcField.isDictionary() && toField.isDictionary())
                    mergeDictionaries(srcField.toDictionary(), toField.toDictionary(), c);
            } else {
                to.add(key, c.duplicate(srcField));
            }
        }
    }

    /**
     * Returns T whether it is stored as a name or a string; null when T is missing or of another
     * type.
     */
    private String readFieldName(PdfDictionary field) {
        if (field.containsKey("T")) {
            PdfName name = field.get("T").toName();
            PdfString fn = field.get("T").toPdfString();

            if (name != null)
                return name.getValue();

            if (fn != null)
                return fn.getValue();

            return null;
        }
        return null;
    }

    private void moveEntry(PdfDictionary src, PdfDictionary dst, String key) {
        if (src.containsKey(key)) {
            dst.put(key, src.get(key));
            src.remove(key);
        }
    }

    // Replaces a terminal field by a new parent field that holds it as its only kid.
    private PdfObjectRef wrapFieldInKids(PdfObjectRef field) {
        if (!field.toDictionary().containsKey("Kids")) {
            PdfCatalog dc = TypeHelper.castTo(field.toDictionary(), PdfCatalog.class);

            PdfDictionary d = new PdfDictionary(dc);
            // The new parent is an indirect object with the next free object number, so Fields and
            // the kid's Parent can both refer to it.
            PdfObjectRef r = PdfObjectFactory.createIndirectObject(dc, dc.getRegistry().nextObjectNumber(), 0,
                    d);
            PdfArray kids = new PdfArray(TypeHelper.castTo(field, PdfCatalog.class));
            kids.add((ContentItem) field);
            d.put("Kids", kids);
            // The field-level entries Ff, FT, T and TU move to the new parent; reparentField then
            // strips the remaining type, name, alternate name and page entries from the old field.
            moveEntry(field.toDictionary(), d, "Ff");
            moveEntry(field.toDictionary(), d, "FT");
            moveEntry(field.toDictionary(), d, "T");
            moveEntry(field.toDictionary(), d, "TU");
            reparentField(field, r);
            field = r;
        }

        return field;
    }

    /**
     * Turns the field into a kid of newParent: it loses FT, T, TU and P and points Parent at the
     * new node; other entries such as its value stay on the kid.
     */
    private void reparentField(PdfObjectRef field, PdfObjectRef newParent) {
        PdfDictionary dict = field.toDictionary();
        dict.remove("FT");
        dict.remove("T");
        dict.remove("TU");
        dict.remove("P");
        dict.put("Parent", newParent);
    }

    // Adds a field to the form; a field with an already known name becomes a kid of the existing one.
    private void insertFieldIntoTree(PdfObjectRef field, ContentArray formFields,
            HashDictionary<String, Integer> fieldsTree) {
        String name = readFieldName(field.toDictionary());
        int index = -1;
        if (name == null)
            name = "";

        Integer[] tempIndex = new Integer[] { index };
        // fieldsTree maps a name to the index of its entry in formFields, so a repeated name finds
        // the earlier field directly.
        if (fieldsTree.tryGetValue(name, tempIndex)) {
            index = tempIndex[0];
            PdfObjectRef fref = formFields.get(index).toReference();
            // A terminal earlier field is first wrapped so it can hold kids, and the wrapper
            // replaces it at the same index in formFields.
            if (!fref.toDictionary().containsKey("Kids")) {
                fref = wrapFieldInKids(fref);
                formFields.removeAt(index);
                formFields.insert(index, fref);
            }
            if (fref.toDictionary().containsKey("Kids")) {
                // A new field with kids contributes its kids; a terminal one becomes a kid itself.
                // Because makeFieldNameUnique renames clashes beforehand, this merge is reached
                // when keep-unique is off or when the field has no name and is filed under the
                // empty name.
                if (field.toDictionary().containsKey("Kids")
                        && field.toDictionary().get("Kids").toArray() != null) {
                    for (ContentItem ci : field.toDictionary().get("Kids").toArray()) {
                        fref.toDictionary().get("Kids").toArray().add(ci);
                    }
                } else {
                    reparentField(field, fref);
                    fref.toDictionary().get("Kids").toArray().add(field);
                }
            }
        } else {
            formFields.add(field);
            fieldsTree.set_Item(name, formFields.getCount() - 1);
        }
    }

    // Inserts the suffix before a trailing index such as "[0]".
    private String combineFieldName(String fwdName, String suffix) {
        // Splits at the first [, so Addr[0] with suffix 1 gives Addr1[0], and Name with suffix 1
        // gives Name1.
        int flashIdx = StringHelper.indexOfChar(fwdName, '[');
        if (flashIdx != -1) {
            suffix = StringHelper.concat(new String[]{suffix,
                    StringHelper.substring(fwdName, flashIdx, fwdName.length() - flashIdx)});
            fwdName = StringHelper.substring(fwdName, 0, flashIdx);
        }
        return StringHelper.concat(new String[]{fwdName, suffix});
    }

    /**
     * Cuts at the first [, so Addr1[0] gives Addr1; a name without a bracket comes back unchanged.
     */
    private String stripFieldIndex(String name) {
        String tam = name;
        int probe = StringHelper.indexOf(name, "[");
        if (probe != -1)
            tam = StringHelper.substring(name, 0, probe);
        return tam;
    }

    /**
     * Merges a source catalog's AcroForm into the target catalog: an indirect AcroForm is created
     * in the target when missing, the calculation order is appended, fields go through
     * copyFormFields, default resources are merged and other missing keys are copied.
     * modifiedNames receives this source's renames; fieldsTree is shared across sources.
     */
    protected void copyAcroForm(PdfDictionary aem, PdfDictionary arm, Copier copier,
            SimpleDictionary<String, String> modifiedNames, HashDictionary<String, Integer> fieldsTree) {
        if (aem.containsKey("AcroForm")) {
            PdfDictionary acroForm = null;
            PdfCatalog facd = TypeHelper.castTo(arm, PdfCatalog.class);
            // An AcroForm entry that cannot be read is logged and the form of this source is
            // skipped instead of failing the whole operation.
            try {
                acroForm = aem.toDictionary().get("AcroForm").toDictionary();
            } catch (RuntimeException e) {
                LOGGER.log(Level.INFO, "Exception occur", e);
                return;
            }
            if (acroForm == null)
                return;
            if (!arm.containsKey("AcroForm")) {
                PdfDictionary d = new PdfDictionary(facd);
                arm.put("AcroForm", PdfObjectFactory.createIndirectObject(facd, facd.getRegistry().nextObjectNumber(), 0,
                        d));
            }

            ContentItem acro = arm.toDictionary().get("AcroForm");
            PdfDictionary acroMain = null;
            // The target entry may be a direct dictionary or a reference to one; anything else
            // ends the copy.
            if (acro.isDictionary())
                acroMain = acro.toDictionary();
            else if (acro.isReference())
                acroMain = acro.toReference().toDictionary();

            if (acroMain == null)
                return;

            if (acroForm.containsKey("CO")) {
                if (acroForm.get("CO").toArray() != null) {
                    ContentArray oco = acroForm.get("CO")
                            .toArray();

                    if (!acroMain.containsKey("CO") || acroMain.get("CO").toArray() == null) {
                        acroMain.put("CO",
                                new PdfArray(TypeHelper.castTo(acroMain, PdfCatalog.class)));
                    }
                    ContentArray dco = acroMain.get("CO").toArray();
                    // The source's calculation-order entries are appended after the target's own,
                    // as copies.
                    for (ContentItem ci : oco)
                        dco.add(copier.duplicate(ci));

                }
            }
            if (acroForm.toDictionary().containsKey("Fields")) {

                ContentArray formFields = acroForm.toDictionary().get("Fields")
                        .toArray();
                if (formFields != null) {
                    copyFormFields(copier, modifiedNames, fieldsTree, facd, acroForm, acroMain,
                            formFields);
                }
            }
        }
    }

    private void copyFormFields(Copier copier, SimpleDictionary<String, String> modifiedNames,
            HashDictionary<String, Integer> fieldsTree, PdfCatalog facd, PdfDictionary acroForm,
            PdfDictionary acroMain, ContentArray formFields) {
        if (!acroMain.toDictionary().containsKey("Fields")) {
            acroMain.put("Fields", new PdfArray(facd));
        }

        ContentArray arrFields = acroMain.get("Fields").toArray();

        // Only the top-level Fields entries are walked; each is duplicated as a whole and then
        // renamed and filed by its top-level name.
        for (ContentItem c : formFields) {

            if (c.toDictionary() == null)
                continue;

            // The name is read from the source field, while any rename is written into the
            // duplicate's dictionary.
            String name = readFieldName(c.toDictionary());

            ContentItem aFieldItem = copier.duplicate(c);
            PdfDictionary dict = aFieldItem.toDictionary();

            if (name != null && getKeepFieldsUnique()) {
                makeFieldNameUnique(modifiedNames, fieldsTree, facd, name, dict);
            }

            insertFieldIntoTree(aFieldItem.toReference(), arrFields, fieldsTree);
        }
        PdfDictionary dr = null;
        // Default resources are merged so the target keeps its own entries and gains the missing
        // ones.
        if (acroForm.containsKey("DR"))
            dr = acroForm.get("DR").toDictionary();

        if (dr != null) {
            PdfDictionary adr = null;
            if (!acroMain.containsKey("DR"))
                acroMain.put("DR", new PdfDictionary(facd));
            adr = acroMain.get("DR").toDictionary();
            mergeDictionaries(dr, adr, copier);
        }

        Iterator iterator = acroForm.getKeys().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Any other AcroForm key the target lacks is copied from the first source that has it,
            // except XFA.
            if (!"XFA".equals(key) && !acroMain.toDictionary().containsKey(key)) {
                acroMain.put(key, copier.duplicate(acroForm.get(key)));
            }
        }
    }

    // Renames the field with a numbered suffix until its name is not yet used in the form.
    private void makeFieldNameUnique(SimpleDictionary<String, String> modifiedNames,
            HashDictionary<String, Integer> fieldsTree, PdfCatalog facd, String name, PdfDictionary dict) {
        int idx = 0;
        String fwdName;
        String suffix;
        // With the default template and Name and Name1 already filed, the loop tries Name1, then
        // Name2, and writes Name2 into T; when the template lacks %NUM%, the plain index is used
        // as the suffix.
        for (fwdName = name; fieldsTree.containsKey(fwdName); fwdName = combineFieldName(name, suffix)) {
            String uniqueSuffix = getUniqueSuffix();
            idx++;
            if (uniqueSuffix == null || StringHelper.indexOfOrdinal(uniqueSuffix, PAGE_NUMBER_PLACEHOLDER) == -1) {
                uniqueSuffix = null;
            }
            if (uniqueSuffix == null) {
                suffix = Int32.toString(idx);
            } else {
                suffix = StringHelper.replace(uniqueSuffix, PAGE_NUMBER_PLACEHOLDER, Int32.toString(idx));
            }
        }
        if (fwdName != null && name != null && !StringHelper.areEqual(name, fwdName)) {
            dict.put("T", new PdfString(facd, fwdName));
            // modifiedNames records the new name without any [index] part, as the XFA merge
            // expects.
            modifiedNames.setItem(name, stripFieldIndex(fwdName));
        }
    }

    protected IDocument[] openDocuments(String[] fileNames) {
        corruptedItems = null;
        GenericList<IDocument> documents = new GenericList<>();
        for (int i = 0; i < fileNames.length; i++) {
            try {
                IDocument preliminary = new Document(fileNames[i], getOwnerPassword());
                // Action 1: the pages are added to a scratch document that does not ignore
                // corrupted objects and the source is saved into a discarding stream, so damage
                // surfaces as an exception here; the file is then reopened fresh for the merge.
                if (getCorruptedFileAction() == 1) {
                    // Copy the pages and save once to check the file, then reopen it.
                    DiscardingStream stream = new DiscardingStream();
                    IDocument newDoc = InternalHelper.createDocument();
                    newDoc.setIgnoreCorruptedObjects(false);
                    newDoc.getPages().add(preliminary.getPages());
                    InternalHelper.saveDocument(preliminary, stream);
                    preliminary = new Document(fileNames[i], getOwnerPassword());
                }
                documents.addItem(preliminary);
            } catch (RuntimeException e) {
                // Action 0 stops with an error naming the 1-based file number; any other action
                // records the zero-based index with the exception and skips the file.
                if (getCorruptedFileAction() == 0) {
                    throw new ArgumentException2(
                            StringHelper.concatValues(new Object[]{"Exception occured during the processing file: ",
                                    Integer.valueOf(i + 1)}),
                            e);
                } else {
                    if (corruptedItems == null)
                        corruptedItems = new GenericList<>();
                    corruptedItems.addItem(new PdfFileEditor.CorruptedItem(i, e));
                }
            }
        }
        return documents.toArray(new IDocument[documents.size()]);
    }

    /**
     * Pairs a layer object from a source (first) with its copy in the result (second); enabled
     * marks that the copy is already listed in the result's Order array.
     */
    private static class ItemPair {
        private PdfObjectRef first;
        private PdfObjectRef second;
        public boolean enabled = false;

        public final PdfObjectRef getFirst() {
            return first;
        }

        public final void setFirst(PdfObjectRef value) {
            first = value;
        }

        public final PdfObjectRef getSecond() {
            return second;
        }

        public final void setSecond(PdfObjectRef value) {
            second = value;
        }

        public ItemPair(PdfObjectRef first, PdfObjectRef second) {
            setFirst(first);
            setSecond(second);
        }
    }

	/**
	 * Loads every stream with the owner password; unlike loadDocumentsSkippingCorrupted, any
	 * failure throws with the 1-based stream number whatever the corrupted-file action.
	 */
	protected IDocument[] loadDocuments(InputStream[] streams) {
		Document[] documents = new Document[streams.length];
		int i = 0;
		for (InputStream stream : streams) {
			try {
				documents[i] = new Document(stream, getOwnerPassword());
				i++;
			}
			catch (RuntimeException ex)
			{
				throw new ArgumentException2("Exception occurred during the processing stream: " + (i + 1), ex);
			}
		}

		return documents;
	}

	/**
	 * Same policy as openDocuments for streams; under action 1 each stream is rewound and parsed
	 * again after the test save, so the streams must be seekable.
	 */
	protected IDocument[] loadDocumentsSkippingCorrupted(Stream[] streams)
	{
		corruptedItems = null;
		GenericList<Document> loaded = new GenericList<Document>();
		for (int i = 0; i < streams.length; i++)
		{
			Document doc;
			try
			{
				doc = new Document(streams[i], getOwnerPassword());
				// The save goes into a discarding stream, so only its failure matters. An
				// exception raised there falls into the same catch as a load failure.
				if (getCorruptedFileAction() == 1)
				{
					// save once so that a corrupted document reports its error, then load it again
					DiscardingStream stream = new DiscardingStream();
					Document dummy = new Document();
					dummy.setIgnoreCorruptedObjects(false); // else exception won't be raised
					dummy.getPages().add(doc.getPages());
					doc.save(stream);
					streams[i].setPosition(0);
					doc = new Document(streams[i], getOwnerPassword());
				}

			}
			catch (RuntimeException ex)
			{
				if (getCorruptedFileAction() == 0)
				{
					throw new ArgumentException2("Exception occured during the processing file: " + (i + 1), ex);
				}
				if (corruptedItems == null)
				{
					corruptedItems = new GenericList<PdfFileEditor.CorruptedItem>();
				}
				corruptedItems.add(new PdfFileEditor.CorruptedItem(i, ex));
				continue;
			}
			loaded.add(doc);
		}

		return loaded.toArray(new IDocument[loaded.size()]);
	}

	/**
	 * Adds a source's layers to the result's OCProperties and files them in transitionTable by
	 * layer name, a table shared by all sources of one concatenation. With merging on, a name
	 * already in the table is not copied again; otherwise every layer is copied and the table
	 * keeps the last copy per name. New layers are listed as ON, Order is extended, and layers OFF
	 * in the source move from ON to OFF.
	 */
	private void copyOptionalContentProperties(IDocument fromDoc, IDocument toDoc, Copier copier, SimpleDictionary<String, ItemPair> transitionTable)
	{
		/* Build new model */
		PdfDictionary fromOptionalContent = fromDoc.getEngineDoc().getCatalog().getDict().get("OCProperties").getDict();
		ContentArray fromOCGs =  fromOptionalContent.get("OCGs").asArray();
		if (fromOptionalContent.containsKey("OCGs") && fromOptionalContent.get("OCGs").asArray() != null)
		{
			// Makes sure the result has an OCGs array and a D dictionary with Order, ON and OFF
			// arrays before they are read below.
			ensureOptionalContentProperties(toDoc);
			// dictOC maps a source object number to its copy and is used to translate the source's
			// OFF list.
			SimpleDictionary<Integer, PdfObjectRef> dictOC = new SimpleDictionary();
			PdfDictionary toOptionalContent = toDoc.getEngineDoc().getCatalog().getDict().get("OCProperties").getDict();
			ContentArray toOCGs = toOptionalContent.get("OCGs").asArray();
			ContentArray D_toOptionalContent_Order = toOptionalContent.get("D").getDict().get("Order").asArray();
			ContentArray D_toOptionalContent_ON = toOptionalContent.get("D").getDict().get("ON").asArray();
			ContentArray D_toOptionalContent_OFF = toOptionalContent.get("D").getDict().get("OFF").asArray();
			
			//Copy layers from fromDoc to toDoc
			for (ContentItem ocRef : fromOCGs)
			{
				PdfObjectRef obj = ocRef.getRef();

				PdfDictionary pdfDictionary = ocRef.getDict();
				String layerName = null;
				if (pdfDictionary != null)
				{
					layerName = pdfDictionary.get("Name").asString().getValue();
					if (keepContents)
					{
						if (!transitionTable.containsKey(layerName))
						{
							PdfObjectRef cloneObj = copier.duplicate(obj).getRef();
							dictOC.setItem(obj.getObjectNumber(), cloneObj);
							toOCGs.addItem(cloneObj);

							PdfObjectRef onObj = copier.duplicate(obj).getRef();
							transitionTable.setItem(layerName, new ItemPair(obj, onObj));
							D_toOptionalContent_ON.addItem(onObj);
						}
					}
					else
					{
						PdfObjectRef cloneObj = copier.duplicate(obj).getRef();
						dictOC.setItem(obj.getObjectNumber(), cloneObj);
						PdfDictionary pdfDict = cloneObj.getDict();
						pdfDict.set("Name", new PdfString(TypeHelper.cast(pdfDict, PdfCatalog.class), layerName));
						toOCGs.addItem(cloneObj);
						transitionTable.setItem(layerName, new ItemPair(obj, cloneObj));
						D_toOptionalContent_ON.addItem(cloneObj);
					}
				}
			}

			//Save Order
			if (fromOptionalContent.containsKey("D") && fromOptionalContent.get("D").getDict() != null && fromOptionalContent.get("D").getDict().containsKey("Order") && fromOptionalContent.get("D").getDict().get("Order").asArray() != null)
			{
				// Order follows the source's own Order for named layers in the table; enabled
				// keeps each copy from being listed twice, also across sources.
				for (ContentItem orderItem : fromOptionalContent.get("D").getDict().get("Order").asArray())
				{
					if (orderItem.getDict() != null)
					{
						String wrapName = StringHelper.EMPTY;
						if (orderItem.getDict().containsKey("Name") && orderItem.getDict().get("Name").asString() != null)
						{
							String name = orderItem.getDict().get("Name").asString().getValue();
							if (transitionTable.containsKey(name) && !TypeHelper.cast(transitionTable.getItem(name), ItemPair.class).enabled)
							{
								D_toOptionalContent_Order.addItem(TypeHelper.cast(transitionTable.getItem(name), ItemPair.class).getSecond());
								TypeHelper.cast(transitionTable.getItem(name), ItemPair.class).enabled = true;
							}
						}
					}
				}
			}
			
			//Add leftovers
			Iterator entries = transitionTable.iterator();
			// Any table entry not yet ordered, such as a layer missing from the source's Order, is
			// added at the end of Order.
			while (entries.hasNext())
			{
				KeyValuePair item = (KeyValuePair) entries.next();
				if (!TypeHelper.cast(item.getValue(), ItemPair.class).enabled)
				{
					D_toOptionalContent_Order.addItem(TypeHelper.cast(item.getValue(), ItemPair.class).getSecond());
					TypeHelper.cast(item.getValue(), ItemPair.class).enabled = true;
				}
			}
			
			if (fromOptionalContent.containsKey("D") && fromOptionalContent.get("D").getDict() != null && fromOptionalContent.get("D").getDict().containsKey("OFF") && fromOptionalContent.get("D").getDict().get("OFF").asArray() != null) 
			{
				for (ContentItem orderItem : fromOptionalContent.get("D").getDict().get("OFF").asArray())
				{
					// OFF entries are translated through dictOC; a layer not copied from this
					// source, because its name was already present, has no entry and is left as it
					// is.
					PdfObjectRef referenced = TypeHelper.cast(dictOC.getItem(orderItem.getRef().getObjectNumber()), PdfObjectRef.class);
					if (referenced != null)
					{
						D_toOptionalContent_OFF.addItem(referenced);
						D_toOptionalContent_ON.remove((ContentItem)referenced);
					}
				}
			}
		}

		
	}

	/**
	 * After all sources are merged, points each page's Properties entries and each annotation's OC
	 * at the copy recorded for the layer's name, so pages from every source share one layer per
	 * name. Nothing happens unless merge-duplicate-layers is on.
	 */
	private void remapPropertyReferences(IDocument doc, SimpleDictionary<String, ItemPair> transitionTable)
	{
		if (!getMergeDuplicateLayers()) {
			return;
		}
		for (Page page : doc.getPages())
		{
			if (InternalHelper.getResourceDictionary(page.getResources()).containsKey("Properties"))
			{
				if (InternalHelper.getResourceDictionary(page.getResources()).get("Properties").getDict() != null)
				{
					PdfDictionary pdfDictionary = InternalHelper.getResourceDictionary(page.getResources()).get("Properties").getDict();
					// The names are collected first because the loop below replaces entries in the
					// same dictionary it would otherwise be iterating.
					GenericList<String> propertyNames = new GenericList<String>();
					Iterator keys = pdfDictionary.getKeys().iterator();
					while (keys.hasNext())
					{
						propertyNames.addItem((String) keys.next());
					}
					for (String name : propertyNames)
					{
						PdfDictionary propertyDictionary = pdfDictionary.get(name).getDict();
						if (propertyDictionary != null && propertyDictionary.containsKey("Name") && propertyDictionary.get("Name").asString() != null)
							{
								String layerName = propertyDictionary.get("Name").asString().getValue();
								if (transitionTable.containsKey(layerName))
								{
									pdfDictionary.set(name, TypeHelper.cast(transitionTable.getItem(layerName), ItemPair.class).getSecond());
								}
							}
					}
				}
			}

			Iterator annotations = page.getAnnotations().iterator();
			while (annotations.hasNext())
			{
				Annotation annot = (Annotation) annotations.next();
				if (!annot.getEngineDict().containsKey("OC")) {
					continue;
				}
				PdfDictionary pdfDictionary = annot.getEngineDict().get("OC").getDict();
				if (pdfDictionary == null)
					continue;
				String layerName = pdfDictionary.get("Name").asString().getValue();
				if (transitionTable.containsKey(layerName))
				{
					annot.getEngineDict().set("OC", TypeHelper.cast(transitionTable.getItem(layerName), ItemPair.class).getSecond());
				}
			}
		}
	}

	/**
	 * Copies the layers used by extracted pages: each page's Properties, annotation OC and XObject
	 * OC references get copies filed by source object number, and the result's OCGs, Order, ON and
	 * OFF lists gain the copies of source entries that were used, so unused layers are not copied.
	 * It returns early when the source has no OCProperties or no OCGs.
	 */
	private void copyOptionalContent(IDocument fromDoc, IDocument toDoc, int[] pageRange, Copier copier)
	{
		PdfDictionary engOCPropsFrom = findOrCreateDictionary(fromDoc.getEngineDoc().getCatalog().getDict(), "OCProperties", false);
		if (engOCPropsFrom == null) { // no OC properties in "from" document
			return;
		}

		PdfDictionary engDefaultConfigFrom = findOrCreateDictionary(engOCPropsFrom, "D", false);
		ContentArray engOCGsFrom = findOrCreateArray(engOCPropsFrom, "OCGs", false);

		if (engOCGsFrom == null || engOCGsFrom.size() == 0) { // no OCGs in "from" document
			return;
		}

		ContentArray enDDisplayOrderFrom = findOrCreateArray(engDefaultConfigFrom, "Order", false);

		ContentArray engDefaultConfigONFrom = findOrCreateArray(engDefaultConfigFrom, "ON", false);

		ContentArray engDefaultConfigOFFFrom = findOrCreateArray(engDefaultConfigFrom, "OFF", false);

		// Containers missing in the result are created as direct objects.
		PdfDictionary engOCPropsTo = getOrCreateDictionary(toDoc.getEngineDoc().getCatalog().getDict(), "OCProperties");

		PdfDictionary engDefaultConfigTo = getOrCreateDictionary(engOCPropsTo, "D");

		ContentArray enDOCGsTo = getOrCreateArray(engOCPropsTo, "OCGs");

		ContentArray enDisplayOrder = getOrCreateArray(engDefaultConfigTo, "Order");

		ContentArray engDefaultConfigONTo = getOrCreateArray(engDefaultConfigTo, "ON");

		ContentArray engDefaultConfigOFFTo = getOrCreateArray(engDefaultConfigTo, "OFF");

		SimpleDictionary<Integer, ItemPair> ocg_transition_table =
				new SimpleDictionary<Integer, ItemPair>();

		// copy page optional contents
		int offset = fromDoc.getPages().size() - fromDoc.getPages().size();
		for (int i = 0; i < pageRange.length; i++)
		{
			copyPageOptionalContent(fromDoc.getPages().get_Item(pageRange[i]), toDoc.getPages().get_Item(offset + i + 1), ocg_transition_table, copier);
		}

		// correct optional contents with new references

		appendOcgReferences(engOCGsFrom, enDOCGsTo, ocg_transition_table);

		appendOcgReferences(enDDisplayOrderFrom, enDisplayOrder, ocg_transition_table);

		appendOcgReferences(engDefaultConfigONFrom, engDefaultConfigONTo, ocg_transition_table);

		appendOcgReferences(engDefaultConfigOFFFrom, engDefaultConfigOFFTo, ocg_transition_table);
	}

	/**
	 * getOrDuplicateOcg gives one copy per source layer however many pages, annotations or
	 * XObjects refer to it.
	 */
	private static void copyPageOptionalContent(Page fromPage, Page toPage, SimpleDictionary<Integer, ItemPair> ocgTransitionTable, Copier copier)
	{
		if (InternalHelper.getResourcesDictionary(toPage.getResources()).containsKey("Properties"))
		{
			if (InternalHelper.getResourcesDictionary(toPage.getResources()).get("Properties").getDict() != null)
			{
				PdfDictionary propertiesFrom = InternalHelper.getResourcesDictionary(fromPage.getResources()).get("Properties").getDict();
				PdfDictionary propertiesTo = InternalHelper.getResourcesDictionary(toPage.getResources()).get("Properties").getDict();
				Iterator properties = propertiesFrom.getKeys().iterator();
				while (properties.hasNext())
				{
					String property = (String) properties.next();
					PdfObjectRef pdfObject = propertiesFrom.get(property).getRef();
					ItemPair newProperty = getOrDuplicateOcg(pdfObject, ocgTransitionTable, copier);
					propertiesTo.set(property, newProperty.getSecond());
				}
			}
		}

		// Annotations are matched by position, so the destination page must list them in the same
		// order as the source page.
		for (int counter = 1; counter <= fromPage.getAnnotations().size(); counter++)
		{
			Annotation annot = fromPage.getAnnotations().get_Item(counter);
			if (!annot.getEngineDict().containsKey("OC") || annot.getEngineDict().get("OC").getRef() == null)
			{
				continue;
			}
			Annotation annotation = toPage.getAnnotations().get_Item(counter);
			ItemPair newProperty = getOrDuplicateOcg(annot.getEngineDict().get("OC").getRef(), ocgTransitionTable, copier);
			annotation.getEngineDict().set("OC", newProperty.getSecond());
		}
		//for XObjects
		if (InternalHelper.getResourcesDictionary(fromPage.getResources()).containsKey("XObject"))
		{
			if (InternalHelper.getResourcesDictionary(fromPage.getResources()).get("XObject").getDict() != null)
			{
				PdfDictionary xobjectsFrom = InternalHelper.getResourcesDictionary(fromPage.getResources()).get("XObject").getDict();
				PdfDictionary xobjectsTo = InternalHelper.getResourcesDictionary(toPage.getResources()).get("XObject").getDict();
				Iterator xobjectNames = xobjectsFrom.getKeys().iterator();
				try
				{
					while (xobjectNames.hasNext())
					{
						String xobject = (String) xobjectNames.next();
						PdfDictionary xobj = xobjectsFrom.get(xobject).getDict();
						if (xobj != null && xobj.containsKey("OC"))
						{
							ItemPair newOCG = getOrDuplicateOcg(xobj.get("OC").getRef(), ocgTransitionTable, copier);
							PdfDictionary xobjectTo = xobjectsTo.get(xobject).getDict();
							xobjectTo.set("OC", newOCG.getSecond());
						}
					}
				}
				finally
				{
					if (TypeHelper.isInstance(xobjectNames, Disposable.class))
					{
						((Disposable) xobjectNames).dispose();
					}
				}
			}
		}
	}

	/**
	 * Appends, in from's order, the copies of referenced entries that are in the table; entries
	 * that are not references, such as nested Order arrays, and layers never used are skipped.
	 */
	private static void appendOcgReferences(ContentArray from, ContentArray to, SimpleDictionary<Integer, ItemPair> ocgTransitionTable)
	{
		if (from == null || to == null)
		{
			return;
		}

		for (ContentItem item : from)
		{
			PdfObjectRef ref = item.getRef();
			if (ref == null) {
				continue;
			}

			ItemPair[] newItem = new ItemPair[1];
			boolean exists = !ocgTransitionTable.tryGetValue(ref.getObjectNumber(), newItem);
			if (exists) {
				continue;
			}

			to.addItem(newItem[0].getSecond());
		}
	}

	/**
	 * Looks the layer up by object number and duplicates it only on first use, filing the pair for
	 * later lookups.
	 */
	private static ItemPair getOrDuplicateOcg(PdfObjectRef ocgRef, SimpleDictionary<Integer, ItemPair> ocgTransitionTable, Copier copier)
	{
		ItemPair[] value = new ItemPair[1];
		if (!ocgTransitionTable.tryGetValue(ocgRef.getObjectNumber(), value))
		{
			PdfObjectRef cloneRef = copier.duplicate(ocgRef).getRef();
			value[0] = new ItemPair(ocgRef, cloneRef);
			ocgTransitionTable.setItem(ocgRef.getObjectNumber(), value[0]);
		}
		return value[0];
	}

	/**
	 * Each missing or non-array entry is replaced by a new empty one; entries that already exist
	 * are left alone.
	 */
	private void ensureOptionalContentProperties(IDocument doc)
	{
		PdfDictionary pdfDictionary = doc.getEngineDoc().getCatalog().getDict();
		if (!pdfDictionary.containsKey("OCProperties"))
		{
			pdfDictionary.set("OCProperties", new PdfDictionary(TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		PdfDictionary ocProperties = pdfDictionary.get("OCProperties").getDict();
		if (!(ocProperties.containsKey("OCGs") && ocProperties.get("OCGs").asArray() != null))
		{
			ocProperties.set("OCGs", new PdfArray(TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		if (!(ocProperties.containsKey("D") && ocProperties.get("D").getDict() != null))
		{
			ocProperties.set("D", new PdfDictionary(TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		if (!(ocProperties.get("D").getDict().containsKey("Order") && ocProperties.get("D").getDict().get("Order").asArray() != null))
		{
			ocProperties.get("D").getDict().set("Order", new PdfArray(TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		if (!(ocProperties.get("D").getDict().containsKey("ON") && ocProperties.get("D").getDict().get("ON").asArray() != null))
		{
			ocProperties.get("D").getDict().set("ON", new PdfArray(TypeHelper.cast(ocProperties, PdfCatalog.class)));
		}
		if (!(ocProperties.get("D").getDict().containsKey("OFF") && ocProperties.get("D").getDict().get("OFF").asArray() != null))
		{
			ocProperties.get("D").getDict().set("OFF", new PdfArray(TypeHelper.cast(ocProperties, PdfCatalog.class)));
		}
	}

	/**
	 * Counts pages through the catalog's Pages node; see countPagesInNode.
	 */
	private int getPageCount(IDocument doc)
	{
		PdfObjectRef pagesRef = doc.getEngineDoc().getCatalog().getDict().get("Pages").getRef();
		return countPagesInNode(pagesRef);
	}

	/**
	 * A node of type Page counts as 1; any other node reports its Count entry, so a Pages node
	 * with Count 12 gives 12 without walking its kids.
	 */
	private int countPagesInNode(PdfObjectRef pageNode)
	{
		boolean isFile = false;
		PdfDictionary dict = pageNode.getDict();
		if (dict != null)
		{
			if (dict.containsKey("Type") && dict.get("Type").asName() != null)
			{
				if ("Page".equals(dict.get("Type").asName().toString()))
				{
					isFile = true;
				}
			}
		}
		if (isFile)
		{
			return 1;
		}
		else
		{
			return pageNode.getDict().get("Count").asNumber().getIntValue();
		}
	}

	/**
	 * Returns the entry's text when it is a string or a name, and null otherwise.
	 */
	private String getStringAt(ContentArray arr, int i)
	{
		String result = null;
		if (arr.get(i).asString() != null)
		{
			result = arr.get(i).asString().getValue();
		}
		else if (arr.get(i).asName() != null)
		{
			result = arr.get(i).asName().toString();
		}
		return result;
	}

    // Name arrays hold key/value pairs, so only every second entry is a key.
    private int findInsertIndex(ContentArray array, String key, int start) {
        // Scans keys from start and stops at the first one that sorts after key or is not text.
        // Callers pass the previous result as start, so one pass places keys in ascending order
        // only if they arrive ascending. Example: with keys A and C in the array, key B gets index
        // 2.
        int index = start;
        while (index < array.count()) {
            String s = getStringAt(array, index);
            if (s == null || StringHelper.compare(s, key) > 0) {
                break;
            }
            index += 2;
        }
        return index;
    }

    /**
     * Copies a flat dictionary of names into a sorted key/value array; a value that is not a
     * reference is wrapped in a new indirect object before it is stored.
     */
    private void copyNameTreeEntries(PdfDictionary dict, ContentArray array, Copier copier) {
        int index = 0;
        for (String key : dict.getKeys()) {
            ContentItem item = copier.duplicate(dict.get(key));
            if (item.toReference() == null) {
                item = new PdfReference(array, array.getRegistrar().nextObjectNumber(), 0, item);
            }
            index = findInsertIndex(array, key, index);
            // An index past the end appends the pair; otherwise the key and value are inserted in
            // front of the first larger key.
            if (index > array.count()) {
                array.add(new PdfString(array, key));
                array.add(item);
            } else {
                array.insert(index, new PdfString(array, key));
                array.insert(index + 1, item);
            }
        }
    }

    /**
     * Walks a Names array two entries at a time, renames keys through renames when present, and
     * inserts each copied pair into target in key order.
     */
    private void copyNameArray(ContentArray source, ContentArray target, Copier copier,
                               HashDictionary<String, String> renames) {
        int index = 0;
        for (int j = 0; j < source.count(); j += 2) {
            String key = getStringAt(source, j);
            String newKey = key;
            String[] newKeyRef = new String[1];
            if (renames != null && key != null && renames.tryGetValue(key, newKeyRef)) {
                newKey = newKeyRef[0];
            }
            ContentItem item = null;
            if (j + 1 < source.count()) {
                item = copier.duplicate(source.get(j + 1));
            }
            index = findInsertIndex(target, newKey, index);
            if (index > target.count()) {
                target.add(new PdfString(TypeHelper.castAs(target, PdfCatalog.class), newKey));
                target.add(item);
            } else {
                target.insert(index, new PdfString(TypeHelper.castAs(target, PdfCatalog.class), newKey));
                if (item != null)
                    target.insert(index + 1, item);
            }
        }
    }

    /**
     * Returns the existing entry, or with create a new dictionary or array wrapped in a new
     * indirect object; the new inner object is returned, not the reference. Without create a
     * missing key gives null.
     */
    private ContentItem getOrCreateValue(PdfCatalog catalog, PdfDictionary dict, String key, SystemType type,
                                         boolean create) {
        ContentItem item = null;
        if (!dict.containsKey(key)) {
            if (create) {
                if (type == TypeHelper.typeOf(PdfDictionary.class))
                    item = new PdfDictionary(catalog);
                if (type == TypeHelper.typeOf(ContentArray.class))
                    item = new PdfArray(catalog);
                dict.put(key, new PdfReference(catalog, catalog.getRegistrar().nextObjectNumber(), 0, item));
            }
        } else {
            item = dict.get(key);
        }
        return item;
    }

    /**
     * Walks all but the last name through dictionaries, creating them when asked, and resolves the
     * last name with type; a missing step without create, or a step that is not a dictionary,
     * gives null. {Names, Dests, Names} with create yields the flat array under
     * /Names/Dests/Names.
     */
    private ContentItem getOrCreatePath(PdfCatalog catalog, PdfDictionary dict, String[] path, SystemType type,
                                        boolean create) {
        for (int i = 0; i < SystemArray.wrap((Object)path).getLength() - 1; i++) {
            ContentItem item = getOrCreateValue(catalog, dict, path[i], TypeHelper.typeOf(PdfDictionary.class),
                    create);
            if (item == null)
                return null;
            dict = item.toDictionary();
            if (dict == null)
                return null;
        }
        return getOrCreateValue(catalog, dict, path[SystemArray.wrap((Object)path).getLength() - 1], type, create);
    }

    /**
     * Flattens a name tree into array: a leaf's Names array is copied, Kids are walked
     * recursively, and a node with both uses only Names.
     */
    private void copyNameTree(PdfDictionary dict, ContentArray array, Copier copier,
                              HashDictionary<String, String> renames) {
        if (dict.containsKey("Names")) {
            copyNameArray(dict.get("Names").toArray(), array, copier, renames);
        } else if (dict.containsKey("Kids")) {
            for (ContentItem item : dict.get("Kids").toArray()) {
                if (item.toDictionary() != null) {
                    copyNameTree(item.toDictionary(), array, copier, renames);
                }
            }
        }
    }

    /**
     * Named destinations go into the result's /Names/Dests/Names array, from the source name tree
     * when there is one and otherwise from the catalog's older Dests dictionary, whose entries are
     * not renamed.
     */
    private void copyDestinations(IDocument source, IDocument target, Copier copier,
                                  HashDictionary<String, String> renames) {
        PdfDictionary sourceDict = source.getEngineDoc().getCatalog().toDictionary();
        PdfDictionary targetDict = target.getEngineDoc().getCatalog().toDictionary();
        PdfCatalog targetCatalog = TypeHelper.castAs(targetDict, PdfCatalog.class);
        PdfDictionary dests = null;
        ContentItem item = getOrCreatePath(null, sourceDict, new String[]{"Names", "Dests"},
                TypeHelper.typeOf(PdfDictionary.class), false);
        if (item != null)
            dests = item.toDictionary();
        if (dests != null) {
            copyNameTree(dests, getOrCreatePath(targetCatalog, targetDict,
                            new String[]{"Names", "Dests", "Names"},
                            TypeHelper.typeOf(ContentArray.class), true).toArray(),
                    copier, renames);
        } else if (sourceDict.containsKey("Dests")) {
            item = sourceDict.get("Dests");
            if (item.toDictionary() != null) {
                ContentArray array = getOrCreatePath(targetCatalog, targetDict,
                        new String[]{"Names", "Dests", "Names"},
                        TypeHelper.typeOf(ContentArray.class), true).toArray();
                copyNameTreeEntries(item.toDictionary(), array, copier);
            }
        }
    }

    /**
     * Same flattening for the /Names/JavaScript tree; renames is null in the only caller, so
     * script names are copied as they are.
     */
    private void copyJavaScriptNames(IDocument source, IDocument target, Copier copier,
                                     HashDictionary<String, String> renames) {
        PdfDictionary sourceDict = source.getEngineDoc().getCatalog().toDictionary();
        PdfDictionary targetDict = target.getEngineDoc().getCatalog().toDictionary();
        PdfCatalog targetCatalog = TypeHelper.castAs(targetDict, PdfCatalog.class);
        PdfDictionary names = null;
        ContentItem item = getOrCreatePath(null, sourceDict, new String[]{"Names", "JavaScript"},
                TypeHelper.typeOf(PdfDictionary.class),
                false);
        if (item != null)
            names = item.toDictionary();
        if (names != null) {
            copyNameTree(names, getOrCreatePath(targetCatalog, targetDict,
                            new String[]{"Names", "JavaScript", "Names"},
                            TypeHelper.typeOf(ContentArray.class), true).toArray(),
                    copier, renames);
        }
    }

    private void copyJavaScript(IDocument source, IDocument target, Copier copier) {
        copyJavaScriptNames(source, target, copier, null);
    }

    /**
     * Searches only the top level of collection and returns the first item whose title matches.
     */
    private OutlineItemCollection findOutlineItem(OutlineCollection collection, String title) {
        for (OutlineItemCollection item : collection) {
            if (StringHelper.areEqual(item.getTitle(), title))
                return item;
        }
        return null;
    }

    /**
     * Compares two scalar entries: names and strings by text, numbers within 1e-05; any other
     * kind, including arrays, dictionaries and references, counts as different.
     */
    private boolean sameDestination(ContentItem item1, ContentItem item2) {
        if (item1.toName() != null && item2.toName() != null)
            return StringHelper.areEqual(item1.toName().getValue(), item2.toName().getValue());
        if (item1.toPdfString() != null && item2.toPdfString() != null)
            return StringHelper.areEqual(item1.toPdfString().toString(), item2.toPdfString().toString());
        if (item1.toNumber() != null && item2.toNumber() != null)
            return MathHelper.abs(item1.toNumber().toDouble() - item2.toNumber().toDouble()) < 1e-05;
        return false;
    }

    /**
     * Equal when both have the same number of keys and every key of dict1 has an equal scalar
     * value in dict2; an action whose D is an explicit destination array therefore never matches.
     */
    private boolean sameDictionary(PdfDictionary dict1, PdfDictionary dict2) {
        if (dict1 == null || dict2 == null)
            return false;
        if (dict1.getKeys().size() != dict2.getKeys().size())
            return false;
        for (String key : dict1.getKeys()) {
            ContentItem item1 = dict1.get(key);
            ContentItem item2 = dict2.get(key);
            if (item1 == null || item2 == null)
                return false;
            if (!sameDestination(item1, item2))
                return false;
        }
        return true;
    }

    /** An item without an action (one with a destination, /Dest) has no dictionary to compare, so it never matches. */
    private boolean sameAction(OutlineItemCollection first,
                               OutlineItemCollection second) {
        ContentItem action1 = first.getEngineDict().get("A");
        ContentItem action2 = second.getEngineDict().get("A");
        return action1 != null && action2 != null && sameDictionary(action1.toDictionary(), action2.toDictionary());
    }

    /**
     * Adjusts a copied outline item and its descendants for the result: named destinations in the
     * action's D or in Dest are renamed through renames, and explicit destinations given by page
     * number are shifted by offset, so offset 10 turns a Fit destination to page 3 into one to
     * page 13.
     */
    private void remapOutlineDestination(OutlineItemCollection collection, int offset, GenericList<Integer> visited,
                                         HashDictionary<String, String> renames) {
        if (collection.getEngineDict().containsKey("A") && collection.getEngineDict().get("A").toDictionary() != null) {
            PdfDictionary action = collection.getEngineDict().get("A").toDictionary();
            if (action.containsKey("D")) {
                NamedDestination dest = TypeHelper.castAs(DestinationFactory.create(action.get("D")),
                        NamedDestination.class);
                if (dest != null) {
                    String name =
                            dest.getName();
                    String[] newNameRef = new String[1];
                    if (renames != null && renames.tryGetValue(name, newNameRef))
                        name = newNameRef[0];
                    // The action's D is written back as a string even when it was a name.
                    action.put("D", new PdfString(TypeHelper.castAs(action, PdfCatalog.class),
                            name));
                }
            }
        }
        if (collection.getEngineDict().containsKey("Dest")) {
            IAppointment dest = DestinationFactory.create(collection.getEngineDict().getRaw("Dest"));
            if (dest instanceof ExplicitDestination) {
                ExplicitDestination explicitDest = (ExplicitDestination)dest;
                int pageNum = explicitDest.getPageNumber();
                // Only destinations given as a page number are shifted; one that holds a page
                // object is left unchanged.
                if (pageNum > 0 && explicitDest.getPage() == null) {
                    if (explicitDest instanceof XYZExplicitDestination) {
                        collection.setDestination(new XYZExplicitDestination(pageNum + offset,
                                ((XYZExplicitDestination)explicitDest).getLeft(),
                                ((XYZExplicitDestination)explicitDest).getTop(),
                                ((XYZExplicitDestination)explicitDest).getZoom()));
                    } else if (explicitDest instanceof FitExplicitDestination) {
                        collection.setDestination(new FitExplicitDestination(pageNum + offset));
                    } else if (explicitDest instanceof FitRExplicitDestination) {
                        collection.setDestination(new FitRExplicitDestination(pageNum + offset,
                                ((FitRExplicitDestination)explicitDest).getLeft(),
                                ((FitRExplicitDestination)explicitDest).getBottom(),
                                ((FitRExplicitDestination)explicitDest).getRight(),
                                ((FitRExplicitDestination)explicitDest).getTop()));
                    } else if (explicitDest instanceof FitBHExplicitDestination) {
                        collection.setDestination(new FitBHExplicitDestination(pageNum + offset,
                                ((FitBHExplicitDestination)explicitDest).getTop()));
                    } else if (explicitDest instanceof FitHExplicitDestination) {
                        collection.setDestination(new FitHExplicitDestination(pageNum + offset,
                                ((FitHExplicitDestination)explicitDest).getTop()));
                    } else if (explicitDest instanceof FitVExplicitDestination) {
                        collection.setDestination(new FitVExplicitDestination(pageNum + offset,
                                ((FitVExplicitDestination)explicitDest).getLeft()));
                    } else if (explicitDest instanceof FitBVExplicitDestination) {
                        collection.setDestination(new FitBVExplicitDestination(pageNum + offset,
                                ((FitBVExplicitDestination)explicitDest).getLeft()));
                    } else if (explicitDest instanceof FitBExplicitDestination) {
                        collection.setDestination(new FitBExplicitDestination(pageNum + offset));
                    }
                }
            } else if (TypeHelper.isInstance(dest, NamedDestination.class)) {
                NamedDestination dest2 =
                        (NamedDestination)dest;
                if (dest2 != null) {
                    String[] newKeyRef = new String[1];
                    if (renames.tryGetValue(dest2.getName(), newKeyRef)) {
                        ContentItem item = collection.getEngineDict().getRaw("Dest");
                        if (item instanceof PdfName)
                            collection.getEngineDict().put("Dest",
                                    PdfObjectFactory.createNameObject(newKeyRef[0]));
                        else if (item instanceof PdfString)
                            collection.getEngineDict().put("Dest",
                                    PdfObjectFactory.createStringValue(newKeyRef[0],
                                    collection.getEngineObj()));
                    }
                }
            }
        }
        // visited holds the object ids of items already expanded, so a cycle in the outline links
        // ends the recursion after the item itself has been adjusted.
        if (visited.containsItem(collection.getEngineObj().getObjectId()))
            return;
        visited.addItem(collection.getEngineObj().getObjectId());
        for (OutlineItemCollection item : collection) {
            remapOutlineDestination(item, offset, visited, renames);
        }
    }

    /**
     * Appends the source's top-level outline items, with their subtrees, to the result's outlines:
     * the first item is duplicated and the chain is followed through the copy's Next links.
     */
    private void copyOutlines(IDocument source, IDocument target, Copier copier,
                              HashDictionary<String, String> renames) {
        if (source.getEngineDoc().getCatalog().toDictionary().containsKey("Outlines") &&
                !InternalHelper.isEmpty(source.getOutlines())) {
            try {
                InternalHelper.beginUpdate(target.getOutlines());
                OutlineItemCollection collection = source.getOutlines().getFirst();
                PdfObjectRef current = copier.duplicate(collection.getEngineObj()).toReference();
                while (current != null) {
                    collection = new OutlineItemCollection(current);
                    String title = collection.getTitle();
                    boolean append = true;
                    PdfObjectRef next = null;
                    if (current.toDictionary().containsKey("Next"))
                        next = current.toDictionary().get("Next").toReference();
                    // With merge-duplicate-outlines, an item is dropped when a top-level result
                    // item has the same title and an equal action; items that use Dest instead of
                    // an action are never dropped.
                    if (getMergeDuplicateOutlines()) {
                        OutlineItemCollection sameOutline = findOutlineItem(target.getOutlines(), title);
                        if (sameOutline != null) {
                            append = !sameAction(collection, sameOutline);
                        }
                    }
                    if (append) {
                        OutlineItemCollection collection2 = new OutlineItemCollection(current);
                        // The offset is the result's page count at this point of the merge.
                        remapOutlineDestination(collection2, target.getPages().size(),
                                new GenericList<Integer>(), renames);
                        InternalHelper.add(target.getOutlines(), collection2, false);
                    }
                    current = next;
                }
                InternalHelper.endUpdate(target.getOutlines());
            } catch (RuntimeException e) {
                LOGGER.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    // Moves the "Nums" array of a flat number tree into a single kid node.
    private void fixNumberTree(PdfDictionary dict) {
        if (dict.containsKey("Kids"))
            return;
        ContentArray nums = dict.get("Nums").toArray();
        ContentArray kids = PdfObjectFactory.createArray((PdfCatalog)dict);
        PdfDictionary kid = PdfObjectFactory.createDictionary((PdfCatalog)dict);
        int min = 0;
        int max = 0;
        int[] minRef = new int[]{0};
        int[] maxRef = new int[]{0};
        // findNumberLimits fills its first array with the largest key and its second with the
        // smallest, so min and max swap roles here and Limits ends up as lowest then highest: keys
        // 0, 3, 7 give Limits [0 7].
        boolean limitsFound = findNumberLimits(nums, minRef, maxRef);
        min = minRef[0];
        max = maxRef[0];
        if (limitsFound) {
            ContentArray limits = PdfObjectFactory.createArray(kids);
            limits.add(new PdfNumber(max));
            limits.add(new PdfNumber(min));
            kid.add("Limits", limits);
        }
        kid.add("Nums", nums);
        kids.add(kid);
        dict.add("Kids", kids);
        dict.remove("Nums");
    }

    /**
     * Adds labels for sourcePageCount pages that follow targetPageCount existing pages. A source
     * without labels extends the target's last label over the new pages, in the top-level Nums or
     * in a new Kids node; a source with labels has its Nums keys shifted by targetPageCount, or
     * its Kids copied and shifted after the target is turned into a Kids tree.
     */
    private void copyPageLabels(IDocument source, IDocument target, int sourcePageCount, int targetPageCount, Copier copier) {
        boolean sourceHasLabels = source.getEngineDoc().getCatalog().asDictionary().containsKey("PageLabels");
        boolean targetHasLabels = target.getEngineDoc().getCatalog().asDictionary().containsKey("PageLabels");
        if (!sourceHasLabels && !targetHasLabels) {
            return;
        }

        PageLabelCollection targetLabels = target.getPageLabels();
        InternalHelper.prepare(targetLabels);
        if (!sourceHasLabels) {
            if (InternalHelper.getDictionary(targetLabels).containsKey("Nums")) {
                ContentArray nums = InternalHelper.getDictionary(targetLabels).get("Nums").asArray();
                
                // The last element of Nums is the last label dictionary, which seeds the
                // continuation for the new pages.
                copyPageLabelRange(sourcePageCount, targetPageCount, nums, nums.get(nums.size() - 1), copier);
            } else {
                int[] pagesWithLabels = targetLabels.getPages();
                if (pagesWithLabels.length > 0) {
                    PageLabel lastLabel = targetLabels.getLabel(pagesWithLabels[pagesWithLabels.length - 1]);
                    
                    ContentArray kids = InternalHelper.getDictionary(targetLabels).get("Kids").asArray();
                    PdfDictionary labelNode = new PdfDictionary(TypeHelper.cast(kids, PdfCatalog.class));
                    PdfArray nums = new PdfArray(TypeHelper.cast(kids, PdfCatalog.class));
                    
                    copyPageLabelRange(sourcePageCount, targetPageCount, nums, InternalHelper.getRange(lastLabel), copier);

                    int maxPage = 0;
                    int minPage = 0;
                    int[] maxOut = {0};
                    int[] minOut = {0};
                    boolean hasLimits = findNumberLimits(nums, maxOut, minOut);
                    maxPage = maxOut[0];
                    minPage = minOut[0];

                    if (hasLimits) {
                        ContentArray limitsItem = new PdfArray(TypeHelper.cast(kids, PdfCatalog.class));
                        limitsItem.add(new PdfNumber(minPage));
                        limitsItem.add(new PdfNumber(maxPage));
                        labelNode.set("Limits", limitsItem);
                    }
                    labelNode.set("Nums", nums);
                    kids.add(labelNode);
                }
            }
        } else {
            if (InternalHelper.getDictionary(source.getPageLabels()).containsKey("Nums")
                    && InternalHelper.getDictionary(targetLabels).containsKey("Nums")) // top-level "Nums":
            {
                // Copy appending the labels from the source.
                ContentArray result = InternalHelper.getDictionary(targetLabels).get("Nums").asArray();
                ContentArray srcNums = InternalHelper.getDictionary(source.getPageLabels()).get("Nums").asArray();
                // Example: a ten-page target and source Nums [0 L1 4 L2] add the entries 10, a
                // copy of L1, 14 and a copy of L2.
                copyNumsWithOffset(srcNums, result, copier, targetPageCount);
            } else if (InternalHelper.getDictionary(source.getPageLabels()).containsKey("Kids")) // "Kids":
            {
                if (!InternalHelper.getDictionary(targetLabels).containsKey("Kids")) {
                    fixNumberTree(InternalHelper.getDictionary(targetLabels));
                }
                copyPageLabelKids(InternalHelper.getDictionary(source.getPageLabels()).get("Kids"), 
                    InternalHelper.getDictionary(targetLabels).get("Kids"), copier, targetPageCount);
            }
        }
    }

    /**
     * Scans the keys at even positions; the first out-array gets the largest key and the second
     * the smallest. An empty array returns false and leaves the sentinels Integer.MIN_VALUE and
     * Integer.MAX_VALUE.
     */
    private static boolean findNumberLimits(ContentArray nums, int[] maxPage, int[] minPage) {
        minPage[0] = Integer.MAX_VALUE;
        maxPage[0] = Integer.MIN_VALUE;
        if (nums.size() == 0) {
            return false;
        }
        
        for (int i = 0; i < nums.size(); i += 2) {
            int current = nums.get(i).toNumber().toInt();
            if (current > maxPage[0]) {
                maxPage[0] = current;
            }
            
            if (current < minPage[0]) {
                minPage[0] = current;
            }
        }
        return true;
    }

    /**
     * The copied kids are wrapped in a temporary dictionary so offsetPageLabels can shift them as
     * a Kids node, then each is appended to the target's Kids array.
     */
    private void copyPageLabelKids(ContentItem kidsItem, ContentItem kidsCopyContainer, Copier copier, int pageOffset) {
        ContentArray sourceKids = copier.duplicate(kidsItem).asArray();

        PdfDictionary dict = PdfObjectFactory.createDictionary(sourceKids);
        dict.set("Kids", sourceKids);
        offsetPageLabels(dict, pageOffset);
        ContentArray kidsCopy = kidsCopyContainer.asArray();

        Iterator items = sourceKids.iterator();
        try {
            while (items.hasNext()) {
                kidsCopy.add((ContentItem) items.next());
            }
        } finally {
            if (TypeHelper.isInstance(items, Disposable.class)) {
                ((Disposable) items).dispose();
            }
        }
    }

    /**
     * Adds one Nums entry per new page, each a copy of the previous label: the key is
     * targetPageCount + i, and a P equal to the key, or else St, becomes key + 1. Example:
     * targetPageCount 5 and two pages give keys 5 and 6 with St 6 and 7.
     */
    private static void copyPageLabelRange(int sourcePageCount, int targetPageCount, ContentArray nums, ContentItem labels, Copier copier) {
        for (int i = 0; i < sourcePageCount; i++) {
            int index = targetPageCount + i;
            int curIndexValue = index + 1;

            nums.add(PdfObjectFactory.createInteger(index));
            PdfDictionary pgLabel = copier.duplicate(labels).asDictionary();
            if (pgLabel.containsKey("P") && StringHelper.isEqual(pgLabel.get("P").toString(), Int32.toString(index))) {
                pgLabel.put("P", PdfObjectFactory.createStringValue(Int32.toString(curIndexValue), nums));
            } else if (pgLabel.containsKey("St")) {
                pgLabel.get("St").toNumber().setValue(curIndexValue);
            }

            nums.add(pgLabel);
            labels = pgLabel;
        }
    }

    /**
     * Copies a Nums array, adding pageCount to every number and duplicating every other item, so
     * label dictionaries keep their own St values.
     */
    private static void copyNumsWithOffset(ContentArray src, ContentArray dst, Copier copier, int pageCount) {
        Iterator items = src.iterator();
        try {
            while (items.hasNext()) {
                ContentItem next = (ContentItem) items.next();
                PdfNumber num = next.toNumber();
                if (num != null) {
                    dst.add(PdfObjectFactory.createInteger(pageCount + num.toInt()));
                    continue;
                }
                dst.add(copier.duplicate(next));
            }
        } finally {
            if (TypeHelper.isInstance(items, Disposable.class)) {
                ((Disposable) items).dispose();
            }
        }
    }

    /**
     * Used for the first source when the result is new: its whole PageLabels tree is copied,
     * replacing any the result already had.
     */
    private void copyPageLabelsRoot(IDocument source, IDocument target, Copier copier) {
        PdfDictionary root = source.getEngineDoc().getCatalog().asDictionary();
        if (!root.containsKey("PageLabels")) {
            return;
        }
        
        ContentItem labels = copier.duplicate(root.get("PageLabels"));
        target.getEngineDoc().getCatalog().asDictionary().set("PageLabels", labels);
    }

    /**
     * Shifts a number tree by offset: leaf keys move by offset, a P equal to the old key + 1
     * becomes the new key + 1, St grows by offset, and an existing Limits is shifted; Kids are
     * handled recursively. Example: offset 10 turns key 0 with St 1 into key 10 with St 11.
     */
    private void offsetPageLabels(PdfDictionary labels, int offset) {
        if (!labels.containsKey("Kids")) {
            ContentArray items = labels.get("Nums").asArray();
            for (int i = 0; i < items.size(); i = i + 2) {
                int indexValue = items.get(i).toNumber().toInt();
                int newIndexValue = indexValue + offset;
                items.set(i, new PdfNumber(newIndexValue));

                PdfDictionary label = items.get(i + 1).asDictionary();
                if (label.containsKey("P") && StringHelper.isEqual(label.get("P").toString(), 
                        Int32.toString(indexValue + 1))) {
                    label.put("P", PdfObjectFactory.createStringValue(Int32.toString(newIndexValue + 1), items));
                }

                if (label.containsKey("St")) {
                    PdfNumber st = label.get("St").toNumber();
                    st.setValue(st.toInt() + offset);
                }
            }

            int maxPage = 0;
            int minPage = 0;

            if (labels.containsKey("Limits")) {
                ContentArray limits = labels.get("Limits").asArray();
                limits.set(0, new PdfNumber(limits.get(0).toNumber().toInt() + offset));
                limits.set(1, new PdfNumber(limits.get(1).toNumber().toInt() + offset));
            } else {
                int[] maxOut = {0};
                int[] minOut = {0};
                boolean hasLimits = findNumberLimits(items, maxOut, minOut);
                maxPage = maxOut[0];
                minPage = minOut[0];
                if (hasLimits) {
                    ContentArray limits = PdfObjectFactory.createArray(items);
                    limits.add(new PdfNumber(minPage));
                    limits.add(new PdfNumber(maxPage));
                }
            }
        } else {
            ContentArray kids = labels.get("Kids").asArray();

            for (int i = 0; i < kids.size(); i++) {
                if (labels.containsKey("Limits")) {
                    ContentArray limits = labels.get("Limits").asArray();
                    limits.set(0, new PdfNumber(limits.get(0).toNumber().toInt() + offset));
                    limits.set(1, new PdfNumber(limits.get(1).toNumber().toInt() + offset));
                }
                offsetPageLabels(kids.get(i).asDictionary(), offset);
            }
        }
    }

    /**
     * Appends every non-null source to result[0]: its page tree is duplicated as a new kid of the
     * result's root Pages node, then actions, form fields, embedded files, layers, destinations
     * and outlines, JavaScript, page labels and optional structure are copied, and Count is fixed.
     * fieldsMapping, copiedGroups and seenLocations are shared by all sources so later ones are
     * renamed or merged against earlier ones.
     */
    protected void concatenateDocuments(IDocument[] sourceList, IDocument[] result) {
        PdfCatalog catalog = TypeHelper.cast(result[0].getEngineDoc().getCatalog(), PdfCatalog.class);
        PdfObjectRef pagesRef = result[0].getEngineDoc().getCatalog().asDictionary().get("Pages").asReference();
        ContentArray kids = pagesRef.asDictionary().get("Kids").asArray();

        // pageCount starts from the result's existing pages, which is non-zero in the reuse path,
        // and serves as the offset for each source's page labels.
        int pageCount = getPageCount(result[0]);
        InternalHelper.XfaMergeWrapper xfa = new InternalHelper.XfaMergeWrapper(result[0]);

        // Maps form field names to their index in the result's Fields array across all sources.
        HashDictionary fieldsMapping = new HashDictionary<>();
        Copier copier = createCopier(catalog);
        StructTreeMerger2 structTreeMerger = null;
        if (copyLogicalStructure) {
            structTreeMerger = new StructTreeMerger2(result[0].getEngineDoc().getCatalog().asDictionary(), copier);
        }

        // copiedGroups maps layer names to ItemPairs, and seenLocations holds every destination
        // name used so far.
        SimpleDictionary copiedGroups = new SimpleDictionary<>();
        HashSet seenLocations = new HashSet<>();

        copier.setReuseStreams(optimizeSize);

        // The first source that reports a form type fixes the form type for the whole merge.
        FormType[] type = new FormType[1];

        int concatenationPacketSize = getConcatenationPacketSize();
        for (int i = 0; i < sourceList.length; i++) {
            IDocument document = sourceList[i];
            if (document != null)
            {
                // Counts down per document; with disk buffering a value below zero triggers a
                // flush, so with the default 100 documents 1 to 100 are merged and the result is
                // flushed before document 101.
                concatenationPacketSize--;

                if (isUseDiskBuffer() && (concatenationPacketSize < 0))
                {
                    concatenationPacketSize = getConcatenationPacketSize();

                    // Without a buffer stream the result is saved to lastOutputFile; with one it
                    // is saved in place and the stream is closed.
                    if (diskBuffer == null)
                    {
                        result[0].save(getLastOutputFile());
                    }
                    else
                    {
                        result[0].save();
                        diskBuffer.close();
                    }

                    // References to merged sources and to the old result are dropped, and the
                    // result is reopened from the file with its catalog, page tree, XFA wrapper,
                    // copier and structure merger rebuilt.
                    for (int j = 0; j < i; j++)
                    {
                        sourceList[j] = null;
                    }
                    result[0] = null;
                    diskBuffer = null;
                    diskBuffer = new FileStream(getLastOutputFile(), 3, 3);
                    result[0] = new Document(diskBuffer);
                    catalog = TypeHelper.cast(result[0].getEngineDoc().getCatalog(), PdfCatalog.class);
                    pagesRef = result[0].getEngineDoc().getCatalog().asDictionary().get("Pages").asReference();
                    kids = pagesRef.asDictionary().get("Kids").asArray();

                    pageCount = getPageCount(result[0]);
                    xfa = new InternalHelper.XfaMergeWrapper(result[0]);

                    copier = createCopier(catalog);
                    structTreeMerger = null;
                    if (copyLogicalStructure)
                    {
                        structTreeMerger = new StructTreeMerger2(result[0].getEngineDoc().getCatalog().asDictionary(), copier);
                    }

                    copier.setReuseStreams(optimizeSize);

                }

                if (document != null)
                {
                    // Signatures are removed from the source document itself before any of its
                    // objects are duplicated.
                    if (getRemoveSignatures())
                    {
                        PdfFileSignature signature = new PdfFileSignature();
                        signature.bindPdf(document);

                        for (String signName : signature.getSignNames())
                        {
                            signature.removeSignature(signName, false);
                        }
                    }

                    FontProgramRegistry.getInstance(document.getEngineDoc().getCatalog()).release();

                    // Setup form type for the cloned document:
                    if (type[0] == null)
                    {
                        type[0] = document.getForm().getType();
                    }

                    // A non-standard first form type keeps XFA merging on; otherwise each source's
                    // form is set to Standard before copying.
                    boolean hasSpecificFormEngine = type[0] != null && type[0] != FormType.Standard;
                    if (!hasSpecificFormEngine)
                    {
                        document.getForm().setType(FormType.Standard);
                    }

                    // Copy "MarkInfo"
                    if (copyLogicalStructure)
                    {
                        // MarkInfo comes from the first source that has one and is set only when
                        // the result has none.
                        if ((document.getEngineDoc().getCatalog().asDictionary().get("MarkInfo") != null) &&
                            (result[0].getEngineDoc().getCatalog().asDictionary().get("MarkInfo") == null))
                        {

                            result[0].getEngineDoc().getCatalog().asDictionary().set("MarkInfo",
                                    document.getEngineDoc().getCatalog().asDictionary().get("MarkInfo"));
                        }
                    }

                    // Update page tree:
                    PdfObjectRef pageRef = copier.duplicate(document.getEngineDoc().getCatalog().asDictionary().get("Pages").asReference()).asReference();
                    // The source's whole Pages root is duplicated and hung under the result's
                    // root, so each source becomes one subtree; Count is fixed after the other
                    // copies.
                    pageRef.asDictionary().put("Parent", pagesRef);
                    kids.add(pageRef);
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(8, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Copy other catalog entries:
                    if (getKeepActions())
                    {
                        copyActions(document.getEngineDoc().getCatalog().asDictionary(), result[0].getEngineDoc().getCatalog().asDictionary(), copier);
                    }

                    // Copy form:
                    SimpleDictionary namesMapping = new SimpleDictionary<>();
                    // namesMapping collects this source's field renames for its XFA merge below.
                    copyAcroForm(document.getEngineDoc().getCatalog().asDictionary(), result[0].getEngineDoc().getCatalog().asDictionary(), copier, namesMapping, fieldsMapping);
                    
                    // Copy embedded files:
                    Iterator specs = document.getEmbeddedFiles().iterator();
                    while (specs.hasNext())
                    {
                        // Each embedded file specification is duplicated into the result catalog
                        // and added to the result's embedded files.
                        PdfDictionary targetSpec = copier.duplicate(((FileSpecification) specs.next()).getEngineDict()).asDictionary();
                        FileSpecification specification = new FileSpecification(targetSpec);
                        result[0].getEmbeddedFiles().add(specification);
                    }
                    
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(3, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }


                    boolean hasStandardForm = (document.getEngineDoc().getCatalog().getAcroForm() != null) && document.getForm().getType() == FormType.Standard;
                    // When the merge is non-standard but this source has a Standard AcroForm, the
                    // whole result switches to Standard and its XFA entry is removed, so later
                    // sources are no longer XFA-merged.
                    if (hasSpecificFormEngine && hasStandardForm)
                    {
                        type[0] = FormType.Standard;
                        result[0].getForm().setType(FormType.Standard);

                        result[0].getEngineDoc().getCatalog().asDictionary().get("AcroForm").asDictionary().remove("XFA");
                    }

                    if (type[0] != null && type[0] != FormType.Standard)
                    {
                        // XFA data is appended only while the merge stays non-standard and the
                        // source has XFA.
                        if (document.getForm().hasXfa())
                        {
                            xfa.append(document, namesMapping);
                        }
                    }
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(4, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Copy optional content properties:
                    if (document.getEngineDoc().getCatalog().asDictionary().containsKey("OCProperties"))
                    {
                        copyOptionalContentProperties(document, result[0], copier, copiedGroups);
                    }

                    // Copy destinations:
                    if (getCopyOutlines())
                    {
                        HashDictionary mergedKeys = null;
                        // Destinations are filtered only when the source has a named destinations tree;
                        // otherwise mergedKeys stays null.
                        if (document.getEngineDoc().getCatalog().getNames() != null && document.getEngineDoc().getCatalog().getNames().getDests() != null)
                        {
                            // Destination names are made unique against those of earlier sources,
                            // so a second Chapter becomes Chapter:1, and only renames used by
                            // links in the copied pages or by the source's outlines are kept;
                            // those links are rewritten on the way.
                            mergedKeys = retainReferencedDestinations(document, pageRef,
                                    uniquifyNames(DestinationReader.read(document.getEngineDoc().getCatalog().getNames().getDests(),
                                    new SimpleDictionary()).getKeys(), seenLocations));
                        }

                        copyDestinations(document, result[0], copier, mergedKeys);
                        copyOutlines(document, result[0], copier, mergedKeys);
                    }
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(5, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Copy JavaScript:
                    copyJavaScript(document, result[0], copier);
                    int pageCountOfDoc = getPageCount(document);
                    // With incremental updates the result already holds the first file, so every
                    // source's labels are offset; otherwise the first source's labels are copied
                    // whole into the new result.
                    if (getIncrementalUpdates() || i != 0)
                    {
                        copyPageLabels(document, result[0], pageCountOfDoc, pageCount, copier);
                    }
                    else
                    {
                        copyPageLabelsRoot(document, result[0], copier);
                    }
                    pageCount = pageCount + pageCountOfDoc;
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(6, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Setup the correct page count:
                    pagesRef.asDictionary().put("Count", new PdfNumber(pageCount));

                    result[0].updatePages(); // Synchronize document's page tree with the page tree dictionary values

                    if (structTreeMerger != null)
                    {
                        // Structure parents of the new pages are merged before the source's
                        // structure tree is copied.
                        structTreeMerger.mergePageStructParents(result[0], pageCountOfDoc, document);
                        structTreeMerger.copyStructTree(document.getEngineDoc().getCatalog().asDictionary());
                    }

                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(7, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(9, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }
                }
            }
        }
        // Runs once after all sources; remapping layer references also waits until the end so
        // every page sees the final table.
        xfa.resynAcroForm();

        if (copiedGroups.size() > 0)
        {
            remapPropertyReferences(result[0], copiedGroups);
        }
        // The catalog was changed below the document's models (form, outlines, destinations...):
        // they are read again from it when next asked for.
        result[0].freeMemory();
    }

    /**
     * Filters renamedNames to the names used by link annotations under newPdfObjectRef, whose D
     * entries are rewritten to the new names while collecting, or by the source's outlines; an
     * empty map is returned as it is.
     */
    private HashDictionary<String, String> retainReferencedDestinations(IDocument doc, PdfObjectRef newPdfObjectRef, HashDictionary<String, String> renamedNames)
    {
        if (renamedNames.size() == 0)
            return renamedNames;

        HashSet<String> referencedNamesInLinks = this.collectLinkDestinations(newPdfObjectRef, renamedNames);

        HashSet<String> referencedNamesInOutlines = this.collectOutlineDestinations(doc.getOutlines(), renamedNames);

        HashDictionary<String, String> remappedNames = new HashDictionary<String, String>();

        Iterator itKey = renamedNames.getKeys().iterator();
        try {

            while (itKey.hasNext()) {
                String source = (java.lang.String) itKey.next();
                if (referencedNamesInLinks.contains(source) || referencedNamesInOutlines.contains(source))
                    remappedNames.set_Item(source, renamedNames.get_Item(source));
            }
        } finally {
            if (TypeHelper.isInstanceOf(itKey, Disposable.class))
                ((Disposable) itKey).dispose();
        }

        return remappedNames;
    }

    /**
     * original is the running set of names; HashSet.add returns false for a name already present,
     * so the loop tries name:1, name:2 and so on, and only renamed names enter the map. After two
     * sources with Chapter, a third gets Chapter:2.
     */
    private HashDictionary<String, String> uniquifyNames(GenericList2<String> collected, HashSet<String> original)
    {
        HashDictionary<String, String> renamedNames = new HashDictionary<String, String>();
        Iterator itSourceName = collected.iterator();
        try {

            while (itSourceName.hasNext()) {
                String sourceName = (java.lang.String) itSourceName.next();
                String name = sourceName;
                int nameIndex = 1;
                String uniqueName = null;
                while (!original.add(name))
                {
                    name = StringHelper.concat(new String[] { sourceName, ":", Int32.toString(nameIndex++) });
                    uniqueName = name;
                }

                if (uniqueName != null)
                    renamedNames.set_Item(sourceName, uniqueName);
            }
        } finally {
            if (TypeHelper.isInstanceOf(itSourceName, Disposable.class))
                ((Disposable) itSourceName).dispose();
        }

        return renamedNames;
    }

    /**
     * Walks the pages under the copied Pages node by number and stops at the first one the
     * PageTree cannot return.
     */
    private HashSet<String> collectLinkDestinations(PdfObjectRef pdfObjectRef, HashDictionary<String, String> renamedNames)
    {
        HashSet<String> linkDestinations = new HashSet<String>();
        PageTree array = new PageTree(pdfObjectRef);

        int count = countPagesInNode(pdfObjectRef);
        for (int i = 1; i <= count; i++)
        {
            ContentItem page = i <= array.getCount() ? array.getPage(i) : null;
            if (page == null)
            {
                break;
            }
            if (page.toDictionary() != null && page.toDictionary().get("Annots") != null)
            {
                remapLinkDestinations(renamedNames, linkDestinations, page);
            }
        }

        return linkDestinations;
    }

    /**
     * Only actions whose D is a named destination present in renamedNames are recorded and
     * rewritten, a name staying a name and a string staying a string.
     */
    private void remapLinkDestinations(HashDictionary<String, String> renamedNames, HashSet<String> linkDestinations, ContentItem page)
    {
        for (ContentItem annotItem : page.toDictionary().get("Annots").toArray())
        {
            PdfDictionary annotationDict = annotItem.asDictionary();
            if (!annotationDict.hasKey("A"))
            {
                continue;
            }
            PdfDictionary actionDict = annotationDict.get("A").asDictionary();
            if (actionDict == null)
                continue;

            NamedDestination namedDest;
            namedDest = TypeHelper.castTo(DestinationFactory.create(actionDict.get("D")), NamedDestination.class);
            if (namedDest == null)
                continue;

            String[] newDestStringBox = { null };
            if (!renamedNames.tryGetValue(namedDest.getName(), newDestStringBox))
            {
                continue;
            }

            linkDestinations.add(namedDest.getName());

            ContentItem destStringItem = actionDict.get("D");
            if (destStringItem instanceof PdfName)
            {
                actionDict.put("D", PdfObjectFactory.createNameObject(newDestStringBox[0]));
            }
            else if (destStringItem instanceof PdfString)
            {
                actionDict.put("D", PdfObjectFactory.createStringValue(newDestStringBox[0], (PdfCatalog) page));
            }
        }
    }

    private HashSet<String> collectOutlineDestinations(OutlineCollection outlineCollection, HashDictionary<String, String> renamedNames)
    {
        HashSet<String> outlineDestinations = new HashSet<String>();
        Iterator itOutline = outlineCollection.iterator();
        while (itOutline.hasNext()) {
            OutlineItemCollection item = (OutlineItemCollection) itOutline.next();

            collectOutlineItemDestinations(item, renamedNames, outlineDestinations);
        }

        return outlineDestinations;
    }

    /**
     * Records, without rewriting, the names used by an item's Dest or its action's D, then
     * recurses into its children; copyOutlines rewrites them later.
     */
    private void collectOutlineItemDestinations(OutlineItemCollection item, HashDictionary<String, String> renamedNames, HashSet<String> outlineDestinations)
    {
        if (item.getEngineDict().hasKey("Dest"))
        {
            NamedDestination namedDest;
            namedDest = TypeHelper.castTo(DestinationFactory.create(item.getEngineDict().get("Dest")), NamedDestination.class);
            if (namedDest != null && renamedNames.containsKey(namedDest.getName()))
                outlineDestinations.add(namedDest.getName());
        }

        if (item.getEngineDict().hasKey("A"))
        {
            if (item.getEngineDict().get("A").asDictionary() != null)
            {
                PdfDictionary aDict = item.getEngineDict().get("A").asDictionary();
                if (aDict.hasKey("D"))
                {
                    NamedDestination namedDest;
                    namedDest = TypeHelper.castTo(DestinationFactory.create(aDict.get("D")), NamedDestination.class);
                    if (namedDest != null && renamedNames.containsKey(namedDest.getName()))
                        outlineDestinations.add(namedDest.getName());
                }
            }
        }

        Iterator itItem = item.iterator();
        while (itItem.hasNext()) {
            OutlineItemCollection subItem = (OutlineItemCollection) itItem.next();

            collectOutlineItemDestinations(subItem, renamedNames, outlineDestinations);
        }
    }

    // true when the total size has more than ten decimal digits
    private boolean isTooLarge(FileParameter[] files)
    {
        long totalLegth = 0;
        for (FileParameter file : files)
        {
            totalLegth += file.getSize();
        }

        // Example: 9,999,999,999 bytes prints as ten digits and gives false, while 10,000,000,000
        // bytes gives true.
        String lengthStr = Int64.toString(totalLegth, "D");
        return lengthStr.length() > 10;
    }

    /**
     * Paths that FileParameter reports as invalid are left out, so their size is not counted.
     */
    private FileParameter[] createStreams(String[] filePaths)
    {
        GenericList<FileParameter> res = new GenericList<FileParameter>(filePaths.length);
        for (String fileName : filePaths)
        {
            FileParameter fp = new FileParameter(fileName);
            if (fp.isValid())
            {
                res.addItem(fp);
            }
        }
        return res.toArray(new FileParameter[0]);
    }

    /**
     * If the dictionary has a Matrix entry, it is replaced by a new array built from tx and ty;
     * otherwise every sub-dictionary is searched recursively.
     */
    private void scaleMatrix(PdfDictionary dict, double tx, double ty)
    {
        if (dict.hasKey("Matrix"))
        {
            PdfArray matrix = new PdfArray(TypeHelper.<PdfCatalog>castTo(dict, PdfCatalog.class));

            matrix.add(new PdfNumber(tx));
            matrix.add(new PdfNumber(0.0));

            matrix.add(new PdfNumber(0.0));
            matrix.add(new PdfNumber(ty));

            dict.put("Matrix", matrix);
        }
        else
        {
            Iterator it = dict.getKeys().iterator();
            while (it.hasNext()) {
                String key = (java.lang.String) it.next();

                if (dict.get(key).asDictionary() != null)
                {
                    scaleMatrix(dict.get(key).asDictionary(), tx, ty);
                }
            }
        }
    }

    /**
     * Reads and writes through Document directly, so the owner password, conversion and
     * optimisation settings are not applied; a null page list means all pages, subject to
     * buildPageNumbers' four-page cap.
     */
    public boolean resizeContents(InputStream inputStream, OutputStream outputStream, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        IDocument doc = new Document(inputStream);
        if (source_pages == null)
        {
            source_pages = buildPageNumbers(1, doc.getPages().size());
        }
        resizeContents(doc, source_pages, param);
        doc.save(outputStream);

        return true;
    }

    @Override
    public boolean resizeContents(InputStream inputStream, OutputStream outputStream, int[] source_pages, double newWidth, double newHeight)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSize(newWidth, newHeight));
    }

    @Override
    public boolean resizeContentsPct(InputStream inputStream, OutputStream outputStream, int[] source_pages, double scaleX, double scaleY)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSizePercent(scaleX, scaleY));
    }

    @Override
    public boolean addMargins(InputStream inputStream, OutputStream outputStream, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.margins(left, right, top, bottom));
    }

    @Override
    public boolean addMarginsPct(InputStream inputStream, OutputStream outputStream, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.marginsPercent(left, right, top, bottom));
    }

    @Override
    public boolean resizeContents(String inPdfFile, String outPdfFile, int[] source_pages, double newWidth, double newHeight)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSize(newWidth, newHeight));
    }

    @Override
    public boolean resizeContentsPct(String inPdfFile, String outPdfFile, int[] source_pages, double scaleX, double scaleY)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSizePercent(scaleX, scaleY));
    }

    @Override
    public boolean addMargins(String inPdfFile, String outPdfFile, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.margins(left, right, top, bottom));
    }

    @Override
    public boolean addMarginsPct(String inPdfFile, String outPdfFile, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.marginsPercent(left, right, top, bottom));
    }

    public boolean resizeContents(String inPdfFile, String outPdfFile, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        IDocument doc = new Document(inPdfFile);
        if (source_pages == null)
        {
            source_pages = buildPageNumbers(1, doc.getPages().size());
        }
        resizeContents(doc, source_pages, param);
        doc.save(outPdfFile);

        return true;
    }

    /**
     * The flag makes resizeContents refresh each page's content before wrapping it, and it is
     * cleared even when resizing fails.
     */
    public void resizeContentsWithNormalization(IDocument doc, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        try
        {
            this.concatenationInProgress = true;
            resizeContents(doc, source_pages, param);
        }
        finally
        {
            this.concatenationInProgress = false;
        }
    }

    /**
     * Each listed page's contents become one form drawn through a new matrix; the page box grows
     * to content plus margins, the crop box and form BBoxes are mapped onto it, and annotations
     * are moved. For x and y, param.calculate returns three lengths whose sum is the new size and
     * whose middle entry is the content size.
     */
    public void resizeContents(IDocument doc, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        // Every path, including a failure, ends in endOperation through the finally block.
        Document.startOperation();
        try {
        Copier copier = createCopier(TypeHelper.<PdfCatalog>castTo(doc.getEngineDoc().getCatalog(), PdfCatalog.class));

        copier.setReuseStreams(this.getOptimizeSize());
        if (source_pages == null)
        {
            source_pages = buildPageNumbers(1, doc.getPages().size());
        }
        for (int pageIndex : source_pages)
        {
            // Pages are checked one at a time, so an invalid number fails after the earlier pages
            // were already resized.
            if (pageIndex < 1 || pageIndex > doc.getPages().size())
            {
                throw new ArgumentException2(StringHelper.format("Invalid page index: {0}. Page index must be in the following range: 1 : {1}",
                        new Object[] { Integer.valueOf(pageIndex), Integer.valueOf(doc.getPages().size()) }));
            }

            Page pageToResize = doc.getPages().get_Item(pageIndex);

            if(this.concatenationInProgress)
                pageToResize.getContents().updateData();

            XForm form = createPageForm(pageToResize, doc, copier);

            pageToResize.getResources().getForms().add(form);

            Rectangle pageBox = pageToResize.getRect();
            double[][] resizeParam = param.calculate(pageBox.getWidth(), pageBox.getHeight());
            double newWidth = 0.0, newHeight = 0.0;
            for(int k = 0; k <= 2; k++)
            {
                newWidth += resizeParam[0][k];
                newHeight += resizeParam[1][k];
            }

            // Example: a 600-wide page at origin 0 with calculate giving 50, 500, 50 across gives
            // newWidth 600, scaleX 500/600 and tx 50, so the content shrinks and starts 50 units
            // from the left.
            double scaleX = resizeParam[0][1] / pageBox.getWidth();
            double scaleY = resizeParam[1][1] / pageBox.getHeight();
            // The region's lower-left corner, scaled, lands at the leading margins from that corner.
            double tx = resizeParam[0][0] + pageBox.getLLX() * (1 - scaleX);
            double ty = resizeParam[1][0] + pageBox.getLLY() * (1 - scaleY);
            Matrix m = new Matrix(new double[] { scaleX, 0.0, 0.0, scaleY, tx, ty });


            // The old operators are already in the form, so the page's contents are replaced by a
            // single drawing of that form.
            pageToResize.getContents().clear();

            pageToResize.getContents().add(new GSave());
            pageToResize.getContents().add(new ConcatenateMatrix(m));
            pageToResize.getContents().add(new Do(form.getName()));
            pageToResize.getContents().add(new GRestore());


            // The media box is scaled as the page grows (the margins and content over the page
            // size), not as the content is scaled, which m does.
            Rectangle mediaBox = pageToResize.getMediaBox();

            // Example: a crop box 600 wide inside a 650-wide media box with newWidth 660 gives
            // scale 1.1; the scaled media box is 715 wide, so the page becomes 715 wide.
            scaleX = newWidth/pageBox.getWidth();
            scaleY = newHeight/pageBox.getHeight();

            // the new media box is the old one scaled, and the crop box is mapped into it
            newWidth = MathHelper.max(newWidth, mediaBox.getWidth() * scaleX);
            newHeight = MathHelper.max(newHeight, mediaBox.getHeight() * scaleY);

            // anchor is always at the media box origin
            Rectangle newPageBox = new Rectangle(
                    mediaBox.getLLX(),
                    mediaBox.getLLY(),
                    mediaBox.getLLX() + newWidth,
                    mediaBox.getLLY() + newHeight);

            Rectangle oldRect = pageToResize.getRect();

            pageToResize.setRect(newPageBox);
            // The old crop box keeps its place relative to the media box, through mapRectangle.
            if (pageToResize.getCropBox() != null)
                pageToResize.setCropBox(mapRectangle(oldRect, mediaBox, newPageBox));


            // the BBox of every form of the page is mapped onto the new page region

            if (pageToResize.getResources().getForms()  != null)
            {
                // Every form in the page resources, including the one just added, has its BBox
                // mapped from the old page box to the new one.
                for (XForm pageForm : pageToResize.getResources().getForms())
                {
                    PdfDictionary formDict = pageForm.getEngineObj().asDictionary();
                    this.scaleBBox(formDict, pageBox, pageToResize.getRect());
                }
            }

            Iterator it = pageToResize.getAnnotations().iterator();
            while (it.hasNext()) {
                Annotation annot = (Annotation) it.next();

                // Annotations with flag value 8 set are not moved; the others follow the content
                // matrix.
                if((annot.getFlags() & 1 << 3) == 0)
                {
                    annot.changeAfterResize(m);
                }

                // Markup annotations get their appearance regenerated for the new geometry.
                if (annot instanceof MarkupAnnotation)
                    InternalHelper.refreshAppearance(annot);
            }
        }
        }finally
        {
            Document.endOperation();
        }
    }

    /**
     * Maps the form's BBox in place with mapRectangle; a form without a BBox is left alone.
     */
    private void scaleBBox(PdfDictionary formDict, Rectangle originalPageArea, Rectangle newPageArea)
    {
        if (formDict == null || !formDict.hasKey("BBox"))
            return;

        RectangleArray formRect = new RectangleArray(formDict.get("BBox").asArray());

        Rectangle res = mapRectangle(
                new Rectangle(formRect.getLeft(), formRect.getBottom(), formRect.getRight(), formRect.getTop()),
                originalPageArea,
                newPageArea);

        formRect.setLeft(res.getLLX());
        formRect.setBottom(res.getLLY());
        formRect.setRight(res.getURX());
        formRect.setTop(res.getURY());
    }

    /**
     * A source equal to srcReference within 0.001 becomes dstReference; otherwise its size is
     * scaled by the reference ratios and it is anchored at the lower-left or upper-right corner it
     * shares, or else centred by the ratio of the reference centres. 0,0,300,400 in 0,0,600,800
     * mapped to 0,0,1200,800 gives 0,0,600,400.
     */
    private Rectangle mapRectangle(Rectangle source, Rectangle srcReference, Rectangle dstReference)
    {
        if (source.nearEquals(srcReference, 0.001))
            return dstReference;

        double w = source.getWidth() * (dstReference.getWidth() / srcReference.getWidth());
        double h = source.getHeight() * (dstReference.getHeight() / srcReference.getHeight());
        if (AnnotationValueHelper.nearlyEqual(source.getLLX(), srcReference.getLLX())
                && AnnotationValueHelper.nearlyEqual(source.getLLY(), srcReference.getLLY()))
        {
            // snap to LL corner
            return new Rectangle(
                    dstReference.getLLX(),
                    dstReference.getLLY(),
                    dstReference.getLLX() + w,
                    dstReference.getLLY() + h);
        }
        else if (AnnotationValueHelper.nearlyEqual(source.getURX(), srcReference.getURX())
                && AnnotationValueHelper.nearlyEqual(source.getURY(), srcReference.getURY()))
        {
            // snap to UR corner
            return new Rectangle(
                    dstReference.getURX() - w,
                    dstReference.getURY() - h,
                    dstReference.getURX(),
                    dstReference.getURY());
        }
        else
        {
            // center
            Point srcSize = srcReference.center();
            Point dstSize = dstReference.center();
            Point center = source.center();
            center = new Point(center.getX() * dstSize.getX() / srcSize.getX(), center.getY() * dstSize.getY() / srcSize.getY());
            return new Rectangle(
                    center.getX() - w / 2,
                    center.getY() - h / 2,
                    center.getX() + w / 2,
                    center.getY() + h / 2);
        }
    }

    /**
     * Resizes every page, subject to buildPageNumbers' four-page cap when isHelperEnabled is
     * false.
     */
    public void resizeContents(Document doc, IPdfFileEditor.ContentsResizeParameters param)
    {
        this.resizeContents(doc, buildPageNumbers(1, doc.getPages().size()), param);
    }

    public void resizeContentsWithNormalization(Document doc, IPdfFileEditor.ContentsResizeParameters param)
    {
        try {
            this.concatenationInProgress = true;
            this.resizeContents(doc, buildPageNumbers(1, doc.getPages().size()), param);
        } finally {
            this.concatenationInProgress = false;
        }
    }

    /**
     * Turns concatenation steps into handler events and, for events 9, 0 and 1, also reports an
     * overall percentage as event 10 with document 0 and maximum 100.
     */
    static class ProgressReporter implements GlyphRenderer {
        private PdfFileEditor.ConcatenationProgressHandler handler;

        // The combined handler forwards each event to every registered handler.
        protected final HandlerList<PdfFileEditor.ConcatenationProgressHandler> handlers = new HandlerList<PdfFileEditor.ConcatenationProgressHandler>() {{
            // handler passes each event to every handler in the list; the constructor registers
            // the caller's handler there.
            ProgressReporter.this.handler = new PdfFileEditor.ConcatenationProgressHandler() {
                @Override
                public void invoke(PdfFileEditor.ProgressEventHandlerInfo eventInfo) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        PdfFileEditor.ConcatenationProgressHandler registered = (PdfFileEditor.ConcatenationProgressHandler) iterator.next();
                        registered.invoke(eventInfo);
                    }
                }
            };
        }};

        private int documentCount;
        private int[] pagesPerDocument;
        private boolean weightByMax;

        public ProgressReporter(int documentCount, int[] pagesPerDocument, PdfFileEditor.ConcatenationProgressHandler handler, boolean weightByMax) {
            this.documentCount = documentCount;
            this.pagesPerDocument = pagesPerDocument;
            this.weightByMax = weightByMax;
            this.handlers.add(handler);
        }

        public void reportProgress(int eventType, int docNum, int value, int maxValue) {
            PdfFileEditor.ProgressEventHandlerInfo info = new PdfFileEditor.ProgressEventHandlerInfo();
            info.setEventType(eventType);
            info.setDocumentNumber(docNum);
            info.setValue(value);
            info.setMaxValue(maxValue);
            this.handler.invoke(info);
            // Event 10 is not in this list, so reporting the percentage does not recurse.
            if (eventType == 9 || eventType == 0 || eventType == 1) {
                this.reportDocumentProgress(docNum, value, this.weightByMax);
            }
        }

        void reportDocumentProgress(int documentNumber, int currentPage, boolean weightByMax) {
            int totalPages = 0;
            int maxPage = 0;
            int pagePassed = 0;
            int percentage = 0;

            // Weighted by the longest input: pagePassed is documentCount times (currentPage - 1)
            // plus documentNumber. Example: two inputs, the longest five pages, row 3 of input 2
            // gives 6 of 10, so 60.
            if (weightByMax) {
                /*
                 * weight the progress by max number of pages among all documents
                 */
                for (int pages : pagesPerDocument) {
                    maxPage = pages > maxPage ? pages : maxPage;
                }
                for (int d = 1; d <= pagesPerDocument.length; d++) {
                    pagePassed += currentPage - 1;
                }
                for (int doc = 0; doc < documentNumber; doc++) {
                    pagePassed++;
                }
                percentage = maxPage != 0 && documentCount != 0 ? (int) (pagePassed * (100.0 / (maxPage * documentCount))) : 0;
            }

            // Otherwise the pages of earlier inputs plus the current page are taken over all
            // pages: inputs of 10 and 20 pages at input 2, page 5 give 15 of 30, so 50.
            if (!weightByMax) {
                /*
                 * weight the progress taking into account
                 * number of pages for each document
                 */
                for (int pages : pagesPerDocument) {
                    totalPages = totalPages + pages;
                }

                /* add progesss for previous documents */
                for (int doc = 0; doc < documentNumber - 1; doc++) {
                    pagePassed = pagePassed + this.pagesPerDocument[doc];
                }

                /* add progess for current document */
                percentage = totalPages == 0 ? 0 : ((int) ((pagePassed + currentPage) * (100.0 / (float) totalPages)));
            }

            reportProgress(10, 0, percentage, 100);
        }

        @Override
        public void onRenderEvent(RenderEvent event) {

        }
    }

    /**
     * Moves the contents of source pages onto new pages at the requested page breaks.
     */
    private static class PageBreakInserter {
        private final IDocument sourceDocument;
        private final IDocument targetDocument;
        /**
         * Sum of the heights of earlier source pages, so a position on any page is measured as a
         * distance from the top of page 1.
         */
        private double currentOffset;
        /**
         * Distance from the top of page 1 at which the current output page starts.
         */
        private double pageTop;
        private double breakY;
        private int pageNumber;
        /**
         * Sorted by PageBreakComparer; only the first entry is checked, and it is removed once
         * used.
         */
        private GenericList<PdfFileEditor.PageBreak> pendingBreaks;
        private Page currentPage;
        private Page outputPage;

        /**
         * Adds a target page that copies the current source page's boxes and rotation, and records
         * where in the flow it starts.
         */
        private void startNewPage(double pageTop) {
            this.outputPage = this.targetDocument.getPages().add();
            this.outputPage.setMediaBox(this.currentPage.getMediaBox());
            this.outputPage.setCropBox(this.currentPage.getCropBox());
            this.outputPage.setTrimBox(this.currentPage.getTrimBox());
            this.outputPage.setRotate(this.currentPage.getRotate());

            this.pageTop = pageTop;
        }

        /**
         * Applies the first pending break when it is on the current page: with a block, once the
         * break lies above the block's bottom the new page starts at the break, or at the block's
         * top when the break falls inside it; with no block the new page starts at the current
         * page's bottom.
         */
        private void applyBreak(PageBlock block) {
            if (this.pendingBreaks.size() == 0) {
                return;
            }

            PdfFileEditor.PageBreak pb = pendingBreaks.get_Item(0);
            if (pb.getPageNumber() == this.pageNumber) {
                if (block != null) {
                    if (pb.getPosition() > block.getBounds().getLLY()) {
                        double newPosition = pb.getPosition();
                        if (newPosition < block.getBounds().getURY()) {
                            newPosition = block.getBounds().getURY();
                        }

                        // The new page's top in flow distance is page height minus the break
                        // position plus the earlier pages' heights.
                        this.startNewPage(this.currentPage.getRect().getHeight() - newPosition + this.currentOffset);
                        pendingBreaks.removeAt(0);
                    }
                } else {
                    this.startNewPage(this.currentPage.getRect().getHeight() + this.currentOffset);
                    pendingBreaks.removeAt(0);
                }
            }
        }

        /**
         * Pages are copied as they are while no break is pending; otherwise each page is rebuilt
         * from its blocks onto output pages.
         */
        public void run() {
            this.pageNumber = 0;
            this.currentOffset = 0.0D;

            for (Page page : this.sourceDocument.getPages()) {
                ++this.pageNumber;
                if (this.currentPage != null) {
                    this.currentOffset += this.currentPage.getRect().getHeight();
                }

                this.currentPage = page;
                if (this.pendingBreaks.size() == 0) {
                    this.targetDocument.getPages().add(this.currentPage);
                    continue;
                }

                // Each source page starts its own output page at its flow top, so content of two
                // source pages never shares one output page.
                this.startNewPage(this.currentOffset);
                PageElementCollector collector = new PageElementCollector(page);
                GenericList sortedElements = new GenericList<>();
                Iterator elementIterator = collector.getElements().iterator();

                while (elementIterator.hasNext()) {
                    sortedElements.addItem((PageBlock) elementIterator.next());
                }

                sortedElements.sort();
                Iterator sortedIterator = sortedElements.iterator();

                while (sortedIterator.hasNext()) {
                    PageBlock block = (PageBlock) sortedIterator.next();
                    this.applyBreak(block);
                    // breakY is the block's bottom in flow distance; subtracting pageTop gives its
                    // distance from the output page top. Example: page 800 high, break at 300
                    // inside a block from 250 to 320: the break moves to 320, the new page starts
                    // at 480, and the block's bottom moves from 250 to 800 - (550 - 480) = 730.
                    this.breakY = this.currentOffset + (page.getRect().getHeight() - block.getBounds().getLLY());
                    double newPosition = this.outputPage.getRect().getHeight() - (this.breakY - this.pageTop);
                    block.setPage(this.outputPage);
                    block.setPosition(newPosition);
                }

                // A break still pending for this page after all blocks adds a page that no block
                // of this source page is placed on.
                this.applyBreak((PageBlock) null);
                Iterator renderIterator = collector.getElements().iterator();

                // Blocks are rendered only after all were assigned, so each draws on the output
                // page and at the position set above.
                while (renderIterator.hasNext()) {
                    ((PageBlock) renderIterator.next()).render();
                }
            }

            // Content changes of all target pages are committed once at the end.
            for (Page page : this.targetDocument.getPages()) {
                page.getContentsAppender().updateData();
            }
        }

        public PageBreakInserter(IDocument sourceDocument, IDocument targetDocument, PdfFileEditor.PageBreak[] pageBreaks) {
            this.sourceDocument = sourceDocument;
            this.targetDocument = targetDocument;
            this.sortBreaks(pageBreaks);
        }

        /**
         * The breaks are kept in a private sorted list, so the caller's array is not modified.
         */
        private void sortBreaks(PdfFileEditor.PageBreak[] pageBreaks) {
            GenericList sortedBreaks = new GenericList<>();
            PdfFileEditor.PageBreak[] breaks = pageBreaks;

            for (PdfFileEditor.PageBreak pb : breaks) {
                sortedBreaks.addItem(pb);
            }

            sortedBreaks.sort(new PdfFileEditor.PageBreakComparer());
            this.pendingBreaks = sortedBreaks;
        }
    }

    // Specifies the way of concatenation behavior.
    public static final class ConcatenateCorruptedFileAction extends EnumBase {
        // Bad files are treated as errors.
        public static final int StopWithError = 0;
        // Concatenate the document ignoring the corrupted ones.
        public static final int ConcatenateIgnoringCorrupted = 1;
        // Concatenate the document ignoring the corrupted objects.
        public static final int ConcatenateIgnoringCorruptedObjects = 2;

        static {
            // Registers names for the three values so they convert to and from text; the values
            // match the codes getCorruptedFileAction is tested against.
            EnumBase.register(new EnumBase.ValueNameMapper(ConcatenateCorruptedFileAction.class, Integer.class) {
                {
                    addValue("StopWithError", 0L);
                    addValue("ConcatenateIgnoringCorrupted", 1L);
                    addValue("ConcatenateIgnoringCorruptedObjects", 2L);
                }
            });
        }

        private ConcatenateCorruptedFileAction() {
        }
    }

    /**
     * The copier ignores corrupted objects only when the corrupted-file action is 2.
     */
    private Copier createCopier(PdfCatalog sourceCatalog) {
        Copier copier = new Copier(sourceCatalog);
        copier.setIgnoreCorruptedObjects(this.getCorruptedFileAction() == 2);
        return copier;
    }

    /**
     * Builds resized copies in destDoc instead of editing the source: each listed page becomes a
     * new page holding the old page as a form under a scale and offset matrix, its annotations are
     * copied with moved rectangles and scaled appearance matrices, and the source AcroForm is
     * copied at the end. Unlike resizeContents, the matrix has no lower-left correction.
     */
    void resizeContents2(IDocument sourceDoc, IDocument destDoc, int[] pageList, IPdfFileEditor.ContentsResizeParameters resizeParameters) {
        Copier copier = this.createCopier(TypeHelper.cast(destDoc.getEngineDoc().getCatalog(), PdfCatalog.class));
        copier.setReuseStreams(this.getOptimizeSize());
        HashDictionary itemIds = new HashDictionary<>();
        // A null list becomes buildPageNumbers(1, page count).
        if (pageList == null) {
            pageList = buildPageNumbers(1, sourceDoc.getPages().size());
        }

        for (int pageNumber : pageList) {
            if (pageNumber < 1 || pageNumber > sourceDoc.getPages().size()) {
                throw new ArgumentException2(StringHelper.format("Invalid page index: {0}. Page index must be in the following range: 1 : {1}",
                        new Object[]{Integer.valueOf(pageNumber),
                        Integer.valueOf(sourceDoc.getPages().size())}));
            }

            Page sourcePage = sourceDoc.getPages().get_Item(pageNumber);
            Page newPage = destDoc.getPages().add();
            // The new page first gets the source page's size at origin 0; it is resized to the
            // summed lengths after the drawing is added.
            newPage.setRect(new Rectangle(0.0D, 0.0D, sourcePage.getRect().getWidth(), sourcePage.getRect().getHeight()));
            XForm pageContent = this.createPageForm(sourcePage, destDoc, copier);
            newPage.getResources().getForms().add(pageContent);
            double[][] resizedParameters = resizeParameters.computeScaledSizes(sourcePage.getRect().getWidth(), sourcePage.getRect().getHeight());
            double width = 0.0D;
            double height = 0.0D;

            for (int ixScale = 0; ixScale <= 2; ++ixScale) {
                width += resizedParameters[0][ixScale];
                height += resizedParameters[1][ixScale];
            }

            // The middle entry is the scaled content size, the first one the offset.
            double xCoeff = resizedParameters[0][1] / sourcePage.getRect().getWidth();
            double yCoeff = resizedParameters[1][1] / sourcePage.getRect().getHeight();
            double xTranslate = resizedParameters[0][0];
            double yTranslate = resizedParameters[1][0];
            Matrix scale = new Matrix(new double[]{xCoeff, 0.0D, 0.0D, yCoeff, xTranslate, yTranslate});
            newPage.getContents().add(new GSave());
            newPage.getContents().add(new ConcatenateMatrix(scale));
            newPage.getContents().add(new Do(pageContent.getName()));
            newPage.getContents().add(new GRestore());
            newPage.setRect(new Rectangle(newPage.getMediaBox().getLLX(), newPage.getMediaBox().getLLY(), newPage.getMediaBox().getLLX() + width, newPage.getMediaBox().getLLY() + height));
            PdfDictionary sourcePageDict = TypeHelper.cast(sourcePage.getEnginePage(), ContentItem.class).getDictionary();
            PdfDictionary destPageDict = TypeHelper.cast(newPage.getEnginePage(), ContentItem.class).getDictionary();
            if (sourcePageDict.containsKey("Annots")) {
                ContentArray annotsList = sourcePageDict.get("Annots").getArray();
                ContentArray annots = null;
                if (destPageDict.containsKey("Annots")) {
                    annots = destPageDict.get("Annots").getArray();
                }

                if (annots == null) {
                    annots = new PdfArray(TypeHelper.cast(destPageDict, PdfCatalog.class));
                    // A missing Annots array is created as an indirect object on the new page.
                    destPageDict.put("Annots", PdfObjectFactory.createIndirectObject(TypeHelper.cast(destPageDict, PdfCatalog.class), destPageDict.getRegistrar().nextObjectNumber(), 0, annots));
                }

                // Copy the annotations and move their rectangles along with the scaled contents.
                for (ContentItem annot : annotsList) {
                    ContentItem copiedAnnot = copier.duplicate(annot);
                    annots.add(copiedAnnot);
                    ContentArray rectArray = copiedAnnot.getDictionary().get("Rect").getArray();
                    Rectangle rectRectangle = new Rectangle(rectArray.get(0).toNumber().getValue(), rectArray.get(1).toNumber().getValue(), rectArray.get(2).toNumber().getValue(), rectArray.get(3).toNumber().getValue());
                    Rectangle rectTransform = scale.transform(rectRectangle);
                    PdfArray resultArray = rectTransform.toArray(TypeHelper.cast(destPageDict, PdfCatalog.class));
                    copiedAnnot.getDictionary().put("Rect", resultArray);
                    if (copiedAnnot.getDictionary().containsKey("AP")) {
                        scaleMatrix(copiedAnnot.getDictionary().get("AP").getDictionary(), xCoeff, yCoeff);
                    }
                }
            }
        }

        SimpleDictionary copiedItems = new SimpleDictionary<>();
        // Both maps start empty, so field names are checked for clashes only among the fields
        // copied by this call.
        copyAcroForm(sourceDoc.getEngineDoc().getCatalog().getDictionary(), destDoc.getEngineDoc().getCatalog().getDictionary(), copier, copiedItems, itemIds);
    }

    /**
     * Valid numbers are 1 to the page count, and the message quotes that range.
     */
    private void checkPageNumber(IDocument doc, int pageNumber) {
        if (pageNumber >= 1 && pageNumber <= doc.getPages().size()) {
            return;
        }
        throw new ArgumentException2(StringHelper.concat(new Object[]{"Invalid page number: ", Integer.valueOf(pageNumber), ". Valid page numbers are 1..",
                Integer.valueOf(doc.getPages().size())}));
    }

    /**
     * <p>
     * Gets or sets PDF file save options.
     * </p>
     */
    @Override
    public SaveOptions getSaveOptions() {
        return this.saveOptions;
    }

    @Override
    public void setSaveOptions(SaveOptions value) {
        this.saveOptions = value;
    }

    /**
     * <p>Gets the attachment name.</p>
     */
    @Override
    public String getAttachmentName() {
        return this.attachmentName;
    }

    @Override
    public void setAttachmentName(String value) {
        this.attachmentName = value;
    }

    /**
     * Inserts page break(s).
     *
     * @param source        The source document.
     * @param dest          The destination document.
     * @param pageBreakList The page break list.
     */
    public void addPageBreak(IDocument source, IDocument dest, PdfFileEditor.PageBreak[] pageBreakList) {
        new APdfFileEditor.PageBreakInserter(source, dest, pageBreakList).run();
    }

    public void addPageBreak(String source, String dest, PdfFileEditor.PageBreak[] pageBreakList) {
        Document doc = new Document(source);
        IDocument base = InternalHelper.createDocument();
        addPageBreak(doc, base, pageBreakList);
        base.save(dest);
    }

    void insertPageBreaks(Stream source, Stream dest, PdfFileEditor.PageBreak[] pageBreaks) {
        Document doc = new Document(source);
        IDocument base = InternalHelper.createDocument();
        addPageBreak(doc, base, pageBreaks);
        InternalHelper.saveDocument(base, dest);
    }

    public final void addPageBreak(Document source, Document dest, PdfFileEditor.PageBreak[] pageBreakList) {
        new APdfFileEditor.PageBreakInserter(source, dest, pageBreakList).run();
    }

    /**
     * The result is built in memory, then its bytes are written to dest; an IO error is logged and
     * not rethrown, and dest is left open.
     */
    public final void addPageBreak(InputStream source, OutputStream dest, PdfFileEditor.PageBreak[] pageBreakList) {
        MemoryStream msInput = new MemoryStream();
        this.insertPageBreaks(Stream.fromJava(source), msInput, pageBreakList);

        try {
            if (msInput.canSeek()) {
                msInput.seek(0L, 0);
            }

            dest.write(msInput.toByteArray());
        } catch (IOException e) {
            LOGGER.log(Level.INFO, "Exception occur", e);
            return;
        } finally {
            if (msInput != null) {
                msInput.close();
            }
        }
    }

    @Override
    public ContentDisposition getContentDisposition() {
        return this.contentDisposition;
    }

    @Override
    public void setContentDisposition(ContentDisposition value) {
        this.contentDisposition = value;
    }
}
