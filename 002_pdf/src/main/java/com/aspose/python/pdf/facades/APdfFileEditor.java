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
import com.aspose.python.pdf.internal.casting.TypeHelper;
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
import com.aspose.python.pdf.internal.ms.System.NotSupportedException2;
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

abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor {

    /// <summary>
    /// The logger.
    /// </summary>
    private static final Logger LOGGER = LoggerFactory.getLogger(APdfFileEditor.class.getName());

    static final String PAGE_RANGES_UNSET_MESSAGE = "Page ranges array is not set";

    static final String PAGE_RANGE_SIZE_MESSAGE = "Page range array must have two elements";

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
        // Always true; exceptions during concatenation are never suppressed through this flag.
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
        // Always throws, so callers cannot turn the flag off.
        throw new NotSupportedException2("The property is deprecated.");
    }


    /**
     * Sets the format the target file is to be converted to.
     *
     * @param value the format to convert to
     */
    @Override
    public void setConvertTo(PdfFormat value) {
        // Choosing a target format also switches conversion on; the default format alone leaves it
        // off.
        appendMode = true;
        convertToFormat = value;
    }

    /**
     * Determines whether the streams used for concatenation should be closed in the end.
     * @return the flag of closing streams in the end
     */
    @Override
    public boolean getCloseConcatenatedStreams() {
        // Stored in cancelRequested; here that field holds only this flag.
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
            throw new PdfArgumentException("Invalid suffix template. Suffix template must be a string containing %NUM%.");
        } else {
            uniqueSuffix = value;
        }
    }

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
        // Backed by checkBounds, which is true by default, so clashing field names are renamed
        // unless this is turned off.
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
        // True only when both flags are set. Turning incremental updates off through
        // setIncrementalUpdates therefore also turns this off.
        return debugMode && incrementalUpdates;
    }

    /// <summary>
    /// Sets whether using disk buffer during concatenation with disk as output is enabled.
    /// </summary>
    public final void setUseDiskBuffer(boolean value) {
        // Sets both flags, so enabling the disk buffer also enables incremental updates.
        debugMode = value;
        incrementalUpdates = value;
    }

    public final int getConcatenationPacketSize() {
        return concatenationPacketSize;
    }

    public final void setConcatenationPacketSize(int value)
    {
        concatenationPacketSize = value;
    }


    protected String attachmentName;

    protected boolean optimizeSize;

    protected String conversionError;

    private boolean keepContents;

    private boolean mergeDuplicateOutlines;

    private boolean preserveUserRights;

    private boolean incrementalUpdates;

    private boolean autoMerge;

    private boolean copyLogicalStructure;

    private boolean removeSignatures;

    private boolean keepActions;

    protected static final String PAGE_NUMBER_PLACEHOLDER = "%NUM%";

    private boolean debugMode;

    private int concatenationPacketSize;

    private Stream diskBuffer;

    private String lastOutputFile;

    private GenericList<PdfFileEditor.CorruptedItem> corruptedItems;

    private String ownerPassword;
    private boolean cancelRequested;
    private boolean checkBounds;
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
    private ProgressReporter progressReporter;
    private boolean concatenationInProgress;


    boolean isHelperEnabled() {
        if (getHelper() != null) {
            // The helper value is unboxed as an Integer. Evaluation mode enables the helper
            // regardless of that value.
            int value = (Integer) getHelper().getValue();
            return InternalHelper.isEvaluationMode() || value == 2;
        }
        return InternalHelper.isEvaluationMode();
    }

    /**
     * Gets logs containing the list of conversion errors that occurred
     */
    @Override
    public String getConversionLog() {
        // Returns an empty string rather than null when no conversion error was recorded.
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
        // Backed by keepContents, which defaults to true.
        return keepContents;
    }

    @Override
    public void setMergeDuplicateLayers(boolean value) {
        keepContents = value;
    }

    public boolean getCopyOutlines() {
        // Backed by autoMerge, which defaults to true.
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
        // Returns an empty array rather than null when no corrupted items were recorded. Otherwise
        // a new array is filled, so resizing it does not touch the stored list.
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
        // Backed by corruptedCount; the constructor sets it to 0.
        return corruptedCount;
    }

    @Override
    public void setCorruptedFileAction(int value) {
        corruptedCount = value;
    }


    public APdfFileEditor() {
        corruptedCount = (0);
        tryMergeAdjacentSameBackgroundImages = false;
        corruptedItems = null;
        ownerPassword = null;
        cancelRequested = false;
        checkBounds = true;
        uniqueSuffix = PAGE_NUMBER_PLACEHOLDER;
        lastException = null;
        // A target format is preset, but appendMode stays false until setConvertTo is called.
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
        // Default packet size is 100.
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
        int[] srcCounts = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            srcCounts[i] = src[i].getPages().size();
        }
        // Only the string-path overload can use a disk buffer. The page counts above are still
        // read first, so an empty source page list fails before this check.
        if (isUseDiskBuffer()) {
            throw new ArgumentException2("UseDiskBuffer option is applicable only for saving into file. Please use Concatenate(string[], string) method.");
        }

        IDocument[] destinationDocument = new IDocument[]{dest};
        if (getCustomProgressConcatenationHandler() != null) {
            progressReporter = new ProgressReporter(src.length, srcCounts, getCustomProgressConcatenationHandler(), false);
        }
        concatenateDocuments(src, destinationDocument);
        // Failures surface as exceptions; this overload never returns false.
        return true;
    }


    /**
     * Checks only whether the catalog's Perms dictionary holds a UR3 key; the signature's content
     * is not examined.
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

        // Items from an earlier call are dropped so each concatenation reports only its own
        // corrupted inputs.
        corruptedItems = null;
        IDocument[] srcDocs = openDocuments(inputFiles);
        try {
            // The first input becomes the destination when incremental updates are on or when it
            // carries UR3 rights to be preserved. Its pages are then not copied again, and the
            // remaining inputs are appended.
            if (getIncrementalUpdates() || (getPreserveUserRights() && hasUr3Permission(srcDocs[0]))) {
                // reuse first document
                boolean tooLarge = isTooLarge(createStreams(inputFiles));

                // Holds the inputs after the first; its length is one less than the number of
                // opened documents.
                Document[] tmp = new Document[srcDocs.length - 1];
                System.arraycopy(srcDocs, 1, tmp, 0, SystemArray.wrap((Object) srcDocs).getLength() - 1);

                if (tooLarge) {
                    IDocument srcDoc = srcDocs[0];
                    // Object compression uses object streams, which need PDF 1.5 or later, so
                    // older files are converted first.
                    if (srcDoc.getEngineDoc().getVersion() < 1.5) {
                        srcDoc.convert(new PdfFormatConversionOptions(PdfFormat.v_1_5));
                    }
                    OptimizationOptions options = new OptimizationOptions();
                    options.setCompressObjects(true);
                    srcDoc.optimizeResources(options);
                    srcDoc.save(outputFile);
                } else {
                    FileHelper.copyFile(inputFiles[0], outputFile, true);
                }

                // The first document is closed here and dropped from srcDocs, so the finally block
                // closes only the remaining sources.
                if (srcDocs[0] != null) {
                    srcDocs[0].close();
                }
                srcDocs = tmp;

                lastOutputFile = outputFile;
                // This stream stays open as diskBuffer and as the destination's source until
                // saveInPlace has finished.
                destFileStream = new FileStream(outputFile, 3, 3);
                diskBuffer = destFileStream;

                destDoc = new Document(destFileStream);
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
            // concatenateDocuments may replace the destination, so it is read back from the holder
            // array.
            destDoc = destinationDocument[0];
            // check for fields with the same name
            SimpleDictionary allfieldNames = new SimpleDictionary<String, PdfObjectRef>();
            for (Page page : destDoc.getPages()) {
                Iterator annotationIterator = page.getAnnotations().iterator();
                while (annotationIterator.hasNext()) {
                    // Widgets of one field share a root node with the same object number, so a
                    // field shown on several pages keeps its name rather than being counted as a
                    // clash.
                    PdfObjectRef objR = findRootFieldNode(((Annotation) annotationIterator.next()).getEngineObj());
                    if (objR.toDictionary().containsKey("T")) {
                        String oldName = objR.toDictionary().get("T").toPdfString().getValue();
                        String name = oldName;
                        int addIndex = 0;
                        // A field is renamed while its name ends with "=" or another field object
                        // already holds that name. Suffixes count up from the original name, so
                        // two distinct fields named "Total" become "Total" and "Total_1", and a
                        // third becomes "Total_2". A name ending in "=" such as "a=" becomes
                        // "a=_1".
                        while (StringHelper.endsWith(name, "=") || (allfieldNames.containsKey(name) && TypeHelper.cast(allfieldNames.getItem(name), PdfObjectRef.class).getObjectNumber() != objR.getObjectNumber())) {
                            addIndex++;
                            name = StringHelper.concat(new String[]{oldName, "_", Int32.toString(addIndex)});
                        }
                        if (addIndex > 0) {
                            objR.toDictionary().put("T", new PdfString(TypeHelper.cast(objR, PdfCatalog.class), name));
                        }
                        allfieldNames.setItem(name, objR);
                    }
                }
            }

            // A reused destination is written back into the file it was opened from; otherwise a
            // new output file is written from the empty document.
            if (reuseFirstDocument) {
                saveInPlace(destDoc);
                destFileStream.close();
            } else {
                FileStream fileStream = new FileStream(outputFile, 2);
                saveToStream(destDoc, fileStream.toOutputStream());
                fileStream.close();
            }
        } finally {
            for (IDocument srcDoc : srcDocs) {
                if (srcDoc != null) {
                    srcDoc.close();
                }
            }
        }
        // Always returns true; errors propagate as exceptions after the sources are closed.
        return true;

    }

    /**
     * Climbs the Parent chain while the parent carries a T entry, so the result is the highest
     * named ancestor. It stops at a missing parent, at an unnamed parent, or at a node whose
     * parent is itself.
     */
    private PdfObjectRef findRootFieldNode(PdfObjectRef objR) {
        PdfObjectRef currentObjR = objR;
        while (currentObjR.toDictionary().containsKey("Parent")) {
            PdfObjectRef parentObjRef = currentObjR.toDictionary().get("Parent").toObjectRef();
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

        // The first stream is copied into a seekable stream so it can be parsed as the destination
        // and later read back. It goes to a temp file when swapping is enabled, otherwise into
        // memory.
        Stream firstDocumentCopyStream = null;
        String sourceFileName = null;
        boolean reuseFirstDocument = false;
        try {
            if (MemoryExtender.isSwapEnabled()) {
                sourceFileName = InternalHelper.allocateTempPath("");
                firstDocumentCopyStream = new FileStream(sourceFileName, 2, 3, 3);
            } else {
                firstDocumentCopyStream = new MemoryStream();
            }
            AnnotationValueHelper.copyStream(Stream.fromJava(inputStream[0]), firstDocumentCopyStream);
            firstDocumentCopyStream.setPosition(0);
            IDocument destDoc = new Document(firstDocumentCopyStream);
            // Rewound again because the Document constructor advances the position, and streams[0]
            // must read the copy from its start.
            firstDocumentCopyStream.setPosition(0);
            InputStream[] streams = new InputStream[inputStream.length];
            streams[0] = firstDocumentCopyStream.toInputStream();
            SystemArray.copyRange(SystemArray.wrap((Object) inputStream), 1, SystemArray.wrap((Object) streams), 1, streams.length - 1);
            lastException = null;

            try {
                IDocument[] srcDocs = loadDocuments(streams);

                // reuse first document
                if (getIncrementalUpdates() || (getPreserveUserRights() && hasUr3Permission(srcDocs[0]))) {
                    Document[] tmp = new Document[SystemArray.wrap((Object) srcDocs).getLength() - 1];
                    System.arraycopy(srcDocs, 1, tmp, 0, SystemArray.wrap((Object) srcDocs).getLength() - 1);
                    // The first document is cleared so it is not treated as a source; it stays
                    // open as the destination.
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

                if (reuseFirstDocument) {
                    saveInPlace(destDoc);
                } else {
                    saveToStream(destDoc, outputStream);
                }

                // The temp copy is deleted only after a successful save.
                if (sourceFileName != null) {
                    InternalHelper.deleteTempFile(sourceFileName);
                }
            } finally {
                if (firstDocumentCopyStream.canSeek()) {
                    firstDocumentCopyStream.seek(0, 0);
                }
                // In the reuse path the result is saved in place into the copy of the first
                // stream, not into outputStream. Its bytes reach the caller only through this
                // copy, read again from position 0.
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
            // The copy, the output and all input streams are closed on every path, including
            // failures.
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

        IDocument insertedDoc = new Document(blankPageFile);
        Document[] inputDocs = new Document[2];
        inputDocs[0] = (Document) openDocumentFromPath(firstInputFile);
        inputDocs[1] = (Document) openDocumentFromPath(secInputFile);
        int[] srcCounts = new int[inputDocs.length];
        for (int i = 0; i < inputDocs.length; i++) {
            srcCounts[i] = inputDocs[i].getPages().size();
        }

        if (getCustomProgressConcatenationHandler() != null) {
            // The last argument is true for the blank-page variants and false for plain
            // concatenation.
            progressReporter = new ProgressReporter(inputDocs.length, srcCounts, getCustomProgressConcatenationHandler(), true);
        }

        // The blank-page document is used only as inserted material and is closed after saving.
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
     * Splits off the last bracket index. "name[0]" returns "name" with "[0]" in suffix[0]. A name
     * without "[" is returned unchanged with an empty suffix.
     */
    private String splitBracketSuffix(String fieldName, String[] suffix) {
        int index = StringHelper.lastIndexOf(fieldName, "[");
        suffix[0] = StringHelper.EMPTY;
        if (index != -1) {
            // StringHelper.substring takes a start and a length, so this keeps everything from "["
            // to the end.
            suffix[0] = StringHelper.substring(fieldName, index, fieldName.length() - index);
            fieldName = StringHelper.substring(fieldName, 0, index);
        }

        return fieldName;
    }

    protected void appendPageRange(IDocument resultDocument, IDocument[] srcDocs, int firstPage, int lastPage) {

        InternalHelper.XfaMergeWrapper xfaMergeWrapper = new InternalHelper.XfaMergeWrapper(resultDocument);
        for (IDocument d : srcDocs) {
            SimpleDictionary renameMap = new SimpleDictionary<String, String>();
            Iterator fieldIterator = d.getForm().iterator();
            while (fieldIterator.hasNext()) {
                WidgetAnnotation fld = (WidgetAnnotation) fieldIterator.next();
                if (fld instanceof Field) {
                    Field rfield = (Field) fld;
                    Field field = resultDocument.getForm().get(rfield.getPartialName());
                    if ((field != null) && getKeepFieldsUnique()) {
                        String[] suffix = new String[]{null};
                        String partialName = splitBracketSuffix(rfield.getPartialName(), suffix);
                        String splitSuffix = suffix[0];
                        String newFullName;
                        int number = 0;
                        String newSuffix;
                        String template = getUniqueSuffix();
                        String fullName = rfield.getPartialName();

                        // Numbers are tried from 1 upward until the combined name is free in the
                        // result form. For example, "Total" with the template "_%NUM%" tries
                        // combineFieldName("Total", "_1"), then "_2", and so on.
                        do {
                            number++;
                            newSuffix = StringHelper.replace(getUniqueSuffix(), PAGE_NUMBER_PLACEHOLDER, Int32.toString(number));
                            newFullName = combineFieldName(rfield.getPartialName(), newSuffix);
                            field = resultDocument.getForm().get(newFullName);
                        } while (field != null);
                        // The rename map keys the old name to the base name without its bracket
                        // index plus the new suffix. The field itself takes the full combined
                        // name, and the XFA merge uses this map.
                        renameMap.setItem(rfield.getPartialName(), combineFieldName(partialName, newSuffix));
                        rfield.setPartialName(newFullName);
                    }
                }
            }

            List<Page> pageColl = new ArrayList<Page>();
            // The same 1-based range applies to every source document. Only the start page is
            // checked, and later pages beyond a document's page count are skipped silently.
            checkPageNumber(d, firstPage);
            // A single-page range (first equals last) is allowed; only a reversed range throws.
            if (firstPage > lastPage)
                throw new ArgumentException2("End page number must be greater then start page number");

            for (int i = firstPage; i <= lastPage; i++) {
                if ((i >= 1) && (i <= d.getPages().size())) {
                    pageColl.add(d.getPages().get_Item(i));
                }

            }
            resultDocument.getPages().add(pageColl);
            xfaMergeWrapper.append(d, renameMap);
        }
        // The AcroForm is resynchronized once, after all documents have been appended.
        xfaMergeWrapper.resynAcroForm();
    }

}
