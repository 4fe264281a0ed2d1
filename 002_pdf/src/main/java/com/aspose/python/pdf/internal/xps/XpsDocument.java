package com.aspose.python.pdf.internal.xps;

import com.aspose.python.pdf.internal.segments.PolyLineSegment;

import com.aspose.python.pdf.LoadOptions;

import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;

import com.aspose.python.pdf.internal.icc.IccProfile;

import com.aspose.python.pdf.internal.aps.ApsReader;
import com.aspose.python.pdf.internal.conversion.ApsToXpsConverter;
import com.aspose.python.pdf.internal.conversion.ConversionSettings;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.html.saving.ImageSaveOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.opc.ContentTypesPackage;
import com.aspose.python.pdf.internal.opc.PackageMemoryStream;
import com.aspose.python.pdf.internal.output.DocumentBase;
import com.aspose.python.pdf.internal.output.DocumentWriter;
import com.aspose.python.pdf.internal.output.OutputMetrics;
import com.aspose.python.pdf.internal.output.WriteOptions;
import com.aspose.python.pdf.internal.streams.OutputStreamAdapter;
import com.aspose.python.pdf.internal.streams.StreamRunner;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.writers.ByteArrayDocumentWriter;
import com.aspose.python.pdf.internal.writers.ByteArraySaveOptions;
import com.aspose.python.pdf.internal.writers.DocumentSaveOptions;
import com.aspose.python.pdf.internal.writers.ImageDocumentWriter;
import com.aspose.python.pdf.internal.writers.StreamDocumentWriter;
import com.aspose.python.pdf.internal.writers.WriterUtils;
import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;
import com.aspose.python.pdf.internal.xps.metadata.DocumentMetadata;
import com.aspose.python.pdf.internal.xps.metadata.DocumentProperties;
import com.aspose.python.pdf.internal.xps.metadata.MetadataConverter;
import com.aspose.python.pdf.internal.xps.metadata.PageMetadata;
import com.aspose.python.pdf.internal.xps.metadata.RawMetadata;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 Represents an XPS document.
*/
public final class XpsDocument extends DocumentBase implements Closeable {
    private ContentTypesPackage xpsPackage;
    private PackageFile documentSequence;
    private XpsContext context;
    private XpsPageNavigator pageNavigator;
    private SourceFormat format = SourceFormat.XPS;
    private long streamLength;
    private final Map<XpsPage, XpsGlyphs> pageHeaders = new HashMap<XpsPage, XpsGlyphs>();
    private boolean disposed = false;

    /**
     Initializes a new instance of the XpsDocument class with the one blank page.
    */
    public XpsDocument() {
        // Static state shared by all instances, reset by every constructor, so making a new
        // document also resets it for documents that already exist.
        XpsState.counter = 0;
        xpsPackage = new ContentTypesPackage();
        context = new XpsContext(xpsPackage, this);
        pageNavigator = new XpsPageNavigator(this.context);
        initDocumentSequence();
        // The new sequence is expected to hold one document, which becomes current as number 1
        // before the first page is added to it.
        context.setCurrentDocument(new KeyValuePair<Integer, XpsFixedDocument>(1, documentSequence.getDocuments().get_Item(0)));
        // Add default size page.
        addPage2(793.7F, 1122.52F);
        // Marks the document as built from scratch, so saves take the length from the output
        // instead of from an input stream.
        format = SourceFormat.EMPTY;
    }

    /**
     Initializes a new instance of the XpsDocument class using the specified file.

     @param filePath Specifies the file that is represented by the XpsDocument object.
    */
    public XpsDocument(String filePath) throws FileNotFoundException {
        this(filePath, new XpsLoadOptions());
    }

    XpsDocument(String filePath, LoadOptions loadOptions) throws FileNotFoundException {
        XpsState.counter = 0;
        // The file stream is closed in finally, and any error from closing it is ignored.
        InputStream InputStream = new FileInputStream(filePath);
        try {
            load(InputStream, loadOptions);
        } finally {
            try {
                if (InputStream != null) {
                    InputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     Initializes a new instance of the XpsDocument class using the specified stream.

     @param inputStream Specifies the input stream that is represented by the XpsDocument object.
     @param loadOptions Specifies the format of the XPS document that is stored in the stream.
    */
    public XpsDocument(InputStream inputStream, LoadOptions loadOptions) {
        XpsState.counter = 0;
        load(inputStream, loadOptions);
    }

    private void load(InputStream inputStream, LoadOptions loadOptions) {
        switch (loadOptions.getFormat()) {
            case Xps: {
                // Reads the whole input into memory before the package parses it. A read error is
                // rethrown as IllegalArgumentException without the original exception attached.
                Stream memoryStream = new PackageMemoryStream(50000000);
                byte[] buffer = new byte[10000000];
                try {
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
                        memoryStream.write(buffer, 0, bytesRead);
                    }
                } catch (IOException lien) {
                    throw new IllegalArgumentException("Cannot read the input stream.");
                }
                // Rewinds after copying; without this the package would start reading at the end
                // of the data.
                memoryStream.seek(0L, 0);
                // The size of the full copied input, recorded as this document's length.
                streamLength = ((PackageMemoryStream) memoryStream).getLength();
                xpsPackage = new ContentTypesPackage(memoryStream);
                break;
            }
            case Aps: {
                format = SourceFormat.APS;

                // The APS reader's result must be a GroupNode; anything else, including null, is
                // rejected.
                GroupNode document = TypeChecks.castAs(new ApsReader()
                        .read(Stream.fromJava(inputStream)), GroupNode.class);
                if (document == null) {
                    throw new IllegalArgumentException("Invalid input APS stream.");
                }

                ApsToXpsConverter converter = new ApsToXpsConverter(new XmlElementInfo(), new ConversionSettings());
                for (int i = 0; i < document.getChildCount(); ++i) {
                    // Every top-level child must be a FontStretchValue. The message counts from 1,
                    // so a bad third child reports "Page 3."
                    FontStretchValue node = TypeChecks.castAs(document.getChild(i), FontStretchValue.class);
                    if (node == null) {
                        throw new IllegalArgumentException(StringHelper.format("Invalid input APS stream. Page {0}.",
                                new Object[]{TypeChecks.box(Integer.valueOf(i + 1))}));
                    }

                    converter.addPage(node);
                }
                // Called after all pages are added and before the result is read.
                converter.finish();

                Stream memoryStream = new MemoryStream();
                try {
                    converter.getResult().save(memoryStream);
                    // The length is taken from the converted XPS data, not from the APS input.
                    streamLength = memoryStream.getLength();
                    memoryStream.seek(0L, 0);
                    xpsPackage = new ContentTypesPackage(memoryStream);
                } finally {
                    if (memoryStream != null) {
                        // Disposed on both the success and the failure path.
                        memoryStream.dispose();
                    }
                }

                break;
            }
            default:
                throw new IllegalArgumentException("Unknown document format.");
        }

        context = new XpsContext(xpsPackage, this);
        pageNavigator = new XpsPageNavigator(this.context);
        loadDocumentSequence();
        // Always starts on document 1, page 1, so a package with no documents or a first document
        // with no pages fails here.
        context.setCurrentDocument(new KeyValuePair<Integer, XpsFixedDocument>(1, this.documentSequence.getDocuments().get_Item(0)));
        context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(1, context.getCurrentDocument().getValue().getPages().get_Item(0)));
        // Refreshes the starting page; the returned document is not used.
        this.selectCurrentDocument();
    }

    PackageFile getDocumentSequence() {
        return this.documentSequence;
    }

    private void initDocumentSequence() {
        this.documentSequence = new PackageFile(context);
    }

    private void loadDocumentSequence() {
        this.documentSequence = new PackageFile(this.xpsPackage, this.context);
    }

    /**
     Gives access to pages in the XpsDocument object.

     @return Object that provides access to pages in the fixed document sequence.
    */
    public XpsPageNavigator getPageNavigator() {
        return this.pageNavigator;
    }

    /**
     * Refreshes the current page as a side step, then returns the current document.
     */
    private XpsFixedDocument selectCurrentDocument() {
        syncCurrentPage();
        return context.getCurrentDocument().getValue();
    }

    private XpsPage syncCurrentPage() {
        // The page's resources are refreshed before the page is handed out.
        context.getCurrentPage().getValue().refresh();
        return context.getCurrentPage().getValue().getPage();
    }

    public void setCurrentDocument(int documentNumber) {
        checkNotDisposed();
        if (documentNumber < 1 || documentNumber > this.documentSequence.getDocuments().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(documentNumber))}));
        }

        // Called before the shortcut below, so it runs even when nothing changes.
        context.prepareIndex(documentNumber);
        // Returns early only if the document is already current and on page 1. Otherwise
        // switching, even to the same document, resets the current page to 1.
        if (context.getCurrentDocument().getKey() == documentNumber && context.getCurrentPage().getKey() == 1) {
            return;
        }

        context.setCurrentDocument(new KeyValuePair<Integer, XpsFixedDocument>(documentNumber, this.documentSequence.getDocuments().get_Item(documentNumber - 1)));
        context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(1, context.getCurrentDocument().getValue().getPages().get_Item(0)));
        syncCurrentPage();
    }

    /**
     Retrieves the node that represents the requested page of the document.

     @param pageNumber An integer with a value between 1 and the page count of the document.
     @return The XpsPage value that represents the page of the document.
    */
    public XpsPage getPage(int pageNumber) {
        checkNotDisposed();
        // Page numbers are 1-based and checked against the current document only, not the whole
        // sequence.
        if (pageNumber < 1 || pageNumber > context.getCurrentDocument().getValue().getPages().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(pageNumber))}));
        }

        context.prepareIndex(pageNumber);
        // A page that is already current is returned without a refresh. Switching to another page
        // refreshes it through syncCurrentPage.
        if (context.getCurrentPage().getKey() == pageNumber) {
            return context.getCurrentPage().getValue().getPage();
        }

        context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(pageNumber, context.getCurrentDocument().getValue().getPages().get_Item(pageNumber - 1)));
        return syncCurrentPage();
    }

    XpsFixedDocument getCurrentDocument() {
        return context.getCurrentDocument().getValue();
    }

    public int getCurrentDocumentNumber() {
        checkNotDisposed();
        return context.getCurrentDocument().getKey();
    }

    public int getCurrentPageNumber() {
        checkNotDisposed();
        return context.getCurrentPage().getKey();
    }

    public XpsPage getCurrentPage() {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage();
    }

    private boolean tryReplaceFile(String oldFile, String newFile) {
        try {
            if (FileHelper.exists(oldFile)) {
                if (FileHelper.exists(newFile)) {
                    FileHelper.delete(newFile);
                }

                FileHelper.move(oldFile, newFile);
                return true;
            }

            return false;
        } catch (Exception lien) {
            // Any failure, including a failed delete or move, counts as no backup, and the save
            // then continues without one.
            return false;
        }
    }

    private void moveFile(String fileName, String newLocation) {
        // The move is preceded by a delete, so whatever is at the destination is replaced.
        if (FileHelper.exists(newLocation)) {
            FileHelper.delete(newLocation);
        }

        FileHelper.move(fileName, newLocation);
    }

    /**
     Saves the content of the XpsDocument object in the file that is specified in a string.
     If the target file exists, the tool recreates its content with new data.

     @param fileName String that specifies the name of the file to be written.
    */
    public void save(String fileName) throws FileNotFoundException {
        checkNotDisposed();
        // The backup sits beside the target, with "_bck" added before the extension, and the parts
        // are joined with a backslash. Example: directory "C:\docs" and file "a.xps" give
        // "C:\docs\a_bck.xps".
        String backupFile = StringHelper.concat(new String[]{com.aspose.python.pdf.internal.ms.System.IO.Path2.getDirectoryName(fileName), "\\",
                com.aspose.python.pdf.internal.ms.System.IO.Path2.getFileNameWithoutExtension(fileName), "_bck",
                com.aspose.python.pdf.internal.ms.System.IO.Path2.getExtension(fileName)});
        // An existing target is moved to the backup name before it is overwritten; true only if
        // that move worked.
        boolean backupExists = tryReplaceFile(fileName, backupFile);

        try {
            OutputStream OutputStream = new FileOutputStream(fileName);
            try {
                save(OutputStream);
            } finally {
                try {
                    if (OutputStream != null) {
                        OutputStream.close();
                    }
                } catch (IOException e2) {
                }
            }
        } catch (RuntimeException lien) {
            // On a runtime failure the backup, if any, is moved back over the partly written file.
            // The error is printed and rethrown unchanged.
            if (backupExists) {
                moveFile(backupFile, fileName);
            }
            System.err.println(lien.getMessage());
            for (StackTraceElement se : lien.getStackTrace()) {
                System.err.println(se.toString());
            }
            throw lien;
        }
        // Reached only when writing finished without a runtime exception; the backup is then
        // deleted.
        FileHelper.delete(backupFile);
    }

    /**
     Saves the content of the XpsDocument object in the specified stream.

     @param OutputStream Specifies the stream to write the document.
    */
    public void save(OutputStream OutputStream) {
        checkNotDisposed();
        StreamRunner.run(new XpsDocumentWriter(OutputStream));
    }

    private void saveToStream(Stream stream) {
        XpsSaveOptions d = new XpsSaveOptions();
        // Stamping depends on the default save options, and the writer below is given a fresh
        // instance as well, so no caller options reach this path.
        if (!context.checkOptions(d)) {
            stampDocument();
        }

        XpsWriter writer = new XpsWriter(this, new XpsSaveOptions());
        writer.write();
        writer.getPackage().save(stream);
        // A document built from scratch has no input length, so the written length is used. A
        // loaded document keeps the length of the stream it was read from.
        if (format == SourceFormat.EMPTY) {
            streamLength = stream.getLength();
        }

        OutputMetrics.recordLength(streamLength);
    }

    /**
     Writes content file of a XPS document to a file.

     @param fileName The file to save.
     @param writeOptions an object of {@link DocumentSaveOptions}
    */
    public void save(String fileName, DocumentSaveOptions writeOptions) {
        OutputStream OutputStream = null;
        try {
            OutputStream = new FileOutputStream(fileName);
            try {
                save(OutputStream, writeOptions);
            } finally {
                try {
                    if (OutputStream != null) {
                        OutputStream.close();
                    }
                } catch (IOException e2) {
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     Writes content file of a XPS document to a stream.

     @param OutputStream The stream to save.
     @param writeOptions an object of {@link DocumentSaveOptions}
    */
    public void save(OutputStream OutputStream, DocumentSaveOptions writeOptions) {
        checkNotDisposed();
        writeDocumentTo(new StreamDocumentWriter(OutputStream), writeOptions);
    }

    /**
     Writes content file of a XPS document to byte array.

     @param writeOptions an object of {@link ByteArraySaveOptions}

     @return byte[][][] - byte array of document.
    */
    public byte[][][] saveToBytes(ByteArraySaveOptions writeOptions) {
        checkNotDisposed();
        ByteArrayDocumentWriter jpegBytesFileWriter = new ByteArrayDocumentWriter(writeOptions.getRenderSettings());
        writeDocumentTo(jpegBytesFileWriter, writeOptions);
        return jpegBytesFileWriter.getResult();
    }

    /**
     Writes content file of a XPS document to a file.

     @param fileName the file to save.
     @param writeOptions an object of {@link ImageSaveOptions}
    */
    public void save(String fileName, ImageSaveOptions writeOptions) {
        OutputStream OutputStream = null;
        try {
            OutputStream = new FileOutputStream(fileName);
            try {
                save(OutputStream, writeOptions);
            } finally {
                try {
                    if (OutputStream != null) {
                        OutputStream.close();
                    }
                } catch (IOException e2) {
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     Writes content file of a XPS document to a stream.

     @param OutputStream The stream to save.
     @param writeOptions an object of {@link ImageSaveOptions}
    */
    public void save(OutputStream OutputStream, ImageSaveOptions writeOptions) {
        checkNotDisposed();
        writeDocumentTo(new ImageDocumentWriter(OutputStream), writeOptions);
    }

    private void writeDocumentTo(DocumentWriter docWriter, WriteOptions writeOptions) {
        prepareWrite(docWriter, writeOptions);
        new DocumentRenderer(this, docWriter, writeOptions).render();
        // Same length rule as saveToStream: only a document built from scratch takes its length
        // from the writer.
        if (this.format == SourceFormat.EMPTY) {
            streamLength = WriterUtils.getLength(docWriter);
        }

        OutputMetrics.recordLength(streamLength);
    }

    /**
     Writes content file of a XPS document to a stream.

     @param docWriter The abstract object for save a document.
     @param writeOptions an object of {@link WriteOptions}
    */
    @Override
    public void writeDocument(DocumentWriter docWriter, WriteOptions writeOptions) {
        checkNotDisposed();
        prepareWrite(docWriter, writeOptions);
        new DocumentRenderer(this, docWriter, writeOptions).render();
        if (this.format == SourceFormat.EMPTY) {
            streamLength = WriterUtils.getLength(docWriter);
        }

        OutputMetrics.recordLength(streamLength);
    }

    /**
     Join two or more XPS files.

     @param filesToJoin array of files.
     @param joinedFile output file.
     @param writeOptions an object of {@link WriteOptions}
    */
    public void mergeAndSave(String[] filesToJoin, String joinedFile, WriteOptions writeOptions) throws Exception {
        OutputStream OutputStream = null;
        try {
            OutputStream = new FileOutputStream(joinedFile);
            try {
                mergeDocuments(filesToJoin, OutputStream, writeOptions);
            } finally {
                try {
                    if (OutputStream != null) {
                        OutputStream.close();
                    }
                } catch (IOException e2) {
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     Join two or more XPS files.

     @param filesToJoin array of files.
     @param OutputStream output stream.
     @param writeOptions an object of {@link WriteOptions}
    */
    public void mergeDocuments(String[] filesToJoin, OutputStream OutputStream, WriteOptions writeOptions)
            throws Exception {
        checkNotDisposed();
        StreamDocumentWriter docWriter = new StreamDocumentWriter(OutputStream);

        // Stamping is decided here from null options, not from writeOptions; writeOptions only
        // reaches the renderer below.
        prepareWrite(docWriter, null);
        int docCount = 1;
        // Each source file is opened as its own document, and its length is added to this
        // document's length for the merge metrics. The source is closed in the finally block even
        // if copying fails.
        for (int i = 0; i < filesToJoin.length; ++i) {
            XpsDocument xpsDoc = new XpsDocument(filesToJoin[i]);
            try {
                streamLength += xpsDoc.streamLength;

                for (int j = 1; j <= xpsDoc.getDocumentCount(); j++) {
                    // Each source document becomes a new document at the end of this sequence,
                    // made current so that appendPage below fills it. The placeholder page this
                    // adds is removed after the copy.
                    addPage(true);
                    xpsDoc.setCurrentDocument(j);
                    for (int k = 1; k <= xpsDoc.getPageCount(); k++) {
                        // Makes page k current in the source, so the next getCurrentPage call
                        // returns that page.
                        xpsDoc.getPage(k);
                        // The page belongs to another context, so it is cloned into this document
                        // rather than shared. Passing false keeps the placeholder as the current
                        // page while copying.
                        appendPage(xpsDoc.getCurrentPage(), false);
                    }

                    // Drops the placeholder page that addPage put first. If the source document
                    // gave no pages, this throws, because the placeholder would be the last
                    // remaining page.
                    removePageAt(1);
                    // Starts at 1 and counts up once per merged source document; the total goes to
                    // the merge metrics.
                    ++docCount;
                }
            } finally {
                if (xpsDoc != null) {
                    xpsDoc.close();
                }
            }
        }

        // Renders the whole sequence, this document's own documents first and then the merged
        // ones, through the stream writer to the output.
        new DocumentRenderer(this, docWriter, writeOptions).render();
        OutputMetrics.recordMerge(streamLength, docCount);
    }

    /**
     Join two or more XPS files.

     @param filesToJoin array of files.
     @param outputFile output XPS file.
    */
    public void mergeAndSave(String[] filesToJoin, String outputFile) throws Exception {
        OutputStream OutputStream = null;
        try {
            OutputStream = new FileOutputStream(outputFile);
            try {
                mergeDocuments(filesToJoin, OutputStream);
            } finally {
                try {
                    if (OutputStream != null) {
                        OutputStream.close();
                    }
                } catch (IOException e2) {
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     Join two or more XPS files.

     @param filesToJoin array of files.
     @param OutputStream output stream.
    */
    public void mergeDocuments(String[] filesToJoin, OutputStream OutputStream) throws Exception {
        checkNotDisposed();
        // Same copy steps as the overload above: a placeholder document per source document, pages
        // cloned in, placeholder removed. The result is written as XPS through save and not
        // through a renderer.
        for (int i = 0; i < filesToJoin.length; ++i) {
            XpsDocument xpsDoc = new XpsDocument(filesToJoin[i]);
            try {
                streamLength += xpsDoc.streamLength;

                for (int j = 1; j <= xpsDoc.getDocumentCount(); j++) {
                    addPage(true);
                    xpsDoc.setCurrentDocument(j);
                    for (int k = 1; k <= xpsDoc.getPageCount(); k++) {
                        xpsDoc.getPage(k);
                        appendPage(xpsDoc.getCurrentPage(), false);
                    }

                    removePageAt(1);
                }
            } finally {
                if (xpsDoc != null) {
                    xpsDoc.close();
                }
            }
        }

        // Writes through saveToStream, so stamping and length metrics follow the XPS save path.
        save(OutputStream);
    }

    void prepareWrite(DocumentWriter docWriter, WriteOptions writeOptions) {
        OutputMetrics.attachWriter(docWriter, context.getSettings());
        // Stamps the pages when the context rejects the options. The writer is attached to the
        // metrics first, so it is known even when stamping throws.
        if (!context.checkOptions(writeOptions)) {
            stampDocument();
        }
    }

    void initPackage(ContentTypesPackage package_) {
        package_.getRelationships().addRelationship(
                "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation", "/FixedDocumentSequence.fdseq", false);
        this.documentSequence.writeTo(this.context, package_);
    }

    private void applyHeaderStyle() {
        XpsPage currentPage = getCurrentPage();
        // The map records which pages already carry the header text, so saving the same document
        // again does not add a second copy to a page.
        if (pageHeaders.containsKey(currentPage)) {
            return;
        }

        // The glyphs are only created here; they join the page when addResource runs below. The
        // page is stored in the map afterwards, so a failure before that leaves the page unmarked.
        XpsGlyphs textPr = addText("Times New Roman", 16f, XpsFontStyle.Bold, 10f, 20f,
                StampText.create(this));
        textPr.setFill(createSolidColorBrush(new Color(255, 0, 102)));
        currentPage.addResource(textPr);
        pageHeaders.put(currentPage, textPr);
    }

    // Stamps at most the first four pages of the sequence.
    private void stampPages() {
        int i = 1;
        // Walks documents and pages through setCurrentDocument and getPage, so after stamping the
        // current document and page are the last ones visited, not the ones current before.
        for (int j = 0; j < this.documentSequence.getDocuments().size(); j++) {
            setCurrentDocument(j + 1);
            for (int k = 0; k < context.getCurrentDocument().getValue().getPages().size(); k++) {
                getPage(k + 1);
                applyHeaderStyle();
                i++;
                if (i > 4) {
                    break;
                }
            }
        }
    }

    private void stampDocument() {
        // The update is always ended in finally, even if stamping throws partway through.
        context.beginUpdate();
        try {
            stampPages();
        } finally {
            context.endUpdate();
        }
    }

    XpsContext getContext() {
        return this.context;
    }

    /**
     Gets the number of documents that the file consists.
     Documents exist if the XPS document contains a fixed document sequence.

     @return Integer value that specifies the number of documents that the file consists.
    */
    public int getDocumentCount() {
        checkNotDisposed();
        return this.documentSequence.getDocuments().size();
    }

    /**
     Gets the total number of pages that are contained in the document sequence.

     @return Integer value that specifies the total number of pages.
    */
    public int getTotalPageCount() {
        checkNotDisposed();
        return this.documentSequence.getPageCount();
    }

    /**
     Gets the number of pages in the current document.

     @return Integer value that specifies the number of pages in the current document.
    */
    public int getPageCount() {
        checkNotDisposed();
        return context.getCurrentDocument().getValue().getPages().size();
    }

    /**
     Gets the metadata of the document.

     @return The DocumentMetadata object.
    */
    public DocumentMetadata getDocumentMetadata() {
        // getRawMetadata checks disposal, so this method throws once the document is closed.
        RawMetadata raw = getRawMetadata();
        if (raw == null) {
            return null;
        } else if (raw instanceof DocumentMetadata) {
            return (DocumentMetadata) raw;
        }

        // Untyped metadata is converted once and written back, so later calls find a
        // DocumentMetadata and return it directly.
        RawMetadata documentMetadata = MetadataConverter.toDocumentMetadata(raw);
        this.setDocumentMetadata((DocumentMetadata) documentMetadata);
        return (DocumentMetadata) documentMetadata;
    }

    /**
     Sets metadata of the entire document.

     @param metadata the metadata to set.
    */
    public void setDocumentMetadata(DocumentMetadata metadata) {
        checkNotDisposed();
        // Stored both in the context and on the sequence, so the two copies stay the same.
        context.setMetadata(documentSequence, metadata);
        this.documentSequence.setMetadata(metadata);
    }

    RawMetadata getRawMetadata() {
        checkNotDisposed();
        return context.getMetadata(this.documentSequence);
    }

    /**
     Gets metadata of a document

     @param documentNumber number of the document.
     @return The DocumentProperties object.
    */
    public DocumentProperties getDocumentProperties(int documentNumber) {
        // Same convert-once rule as document metadata. The number is 1-based, and a bad number
        // fails inside the list lookup, not in a range check here.
        RawMetadata raw = getRawDocumentProperties(documentNumber);
        if (raw == null) {
            return null;
        } else if (raw instanceof DocumentProperties) {
            return (DocumentProperties) raw;
        }

        RawMetadata result = MetadataConverter.toDocumentProperties(raw);
        setDocumentProperties(documentNumber, (DocumentProperties) result);
        return (DocumentProperties) result;
    }

    /**
     Sets metadata of a document

     @param documentNumber Number of the document.
     @param documentProperties The DocumentProperties object.
    */
    public void setDocumentProperties(int documentNumber, DocumentProperties documentProperties) {
        checkNotDisposed();
        // Updates both the context and the document, as setDocumentMetadata does.
        context.setMetadata((XpsPart) this.documentSequence.getDocuments().get_Item(documentNumber - 1),
                documentProperties);
        this.documentSequence.getDocuments().get_Item(documentNumber - 1).setMetadata(documentProperties);
    }

    RawMetadata getRawDocumentProperties(int documentNumber) {
        checkNotDisposed();
        return context.getMetadata((XpsPart) this.documentSequence.getDocuments().get_Item(documentNumber - 1));
    }

    /**
     Gets metadata of a page.

     @param documentNumber Number of the document.
     @param pageNumber Number of the page.
     @return The PageMetadata object.
    */
    public PageMetadata getPageMetadata(int documentNumber, int pageNumber) {
        // Same convert-once rule; both numbers are 1-based and are not range-checked here.
        RawMetadata raw = getRawPageMetadata(documentNumber, pageNumber);
        if (raw == null) {
            return null;
        } else if (raw instanceof PageMetadata) {
            return (PageMetadata) raw;
        }

        RawMetadata result = MetadataConverter.toPageMetadata(raw);
        setPageMetadata(documentNumber, pageNumber, (PageMetadata) result);
        return (PageMetadata) result;
    }

    /**
     Sets metadata of a document page.

     @param documentNumber Number of the document.
     @param pageNumber Number of the page.
     @param pageMetadata The PageMetadata object.
    */
    public void setPageMetadata(int documentNumber, int pageNumber, PageMetadata pageMetadata) {
        checkNotDisposed();
        context.setMetadata(
                (XpsPart) this.documentSequence.getDocuments().get_Item(documentNumber - 1).getPages().get_Item(pageNumber - 1),
                pageMetadata);
        this.documentSequence.getDocuments().get_Item(documentNumber - 1).getPages().get_Item(pageNumber - 1)
                .setMetadata(pageMetadata);
    }

    RawMetadata getRawPageMetadata(int documentNumber, int pageNumber) {
        checkNotDisposed();
        return context.getMetadata(
                (XpsPart) this.documentSequence.getDocuments().get_Item(documentNumber - 1).getPages().get_Item(pageNumber - 1));
    }

    /**
     Adds a resource to the list of resources of the current page.

     @param <T>
     @param resource the resource to add.
     @return The object of added resource.
    */
    public <T extends XpsContentElement> T addResource(T resource) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().addResource(resource);
    }

    /**
     Adds a resource to the list of resources of the current page with the specified relationship ID.

     @param <T>
     @param relationshipID Specifies the relationship ID to be added to the resource.
     @param resource Specifies the resource to add.
     @return The object of added resource.
    */
    public <T extends XpsContentElement> T addResource(int relationshipID, T resource) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().addResource(relationshipID, resource);
    }

    /**
     Registers a resource through the current page.

     @param <T>
     @param resource the resource to register.
     @return The registered resource.
    */
    public <T extends XpsContentElement> T registerResource(T resource) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().registerResource(resource);
    }

    /**
     Gets a resource by the relationship ID that was assigned to it.

     @param relationshipID Specifies the relationship ID to search for and return the object that has this ID.

     @return The object that contains the found resource.
    */
    public XpsContentElement getResource(int relationshipID) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().getResource(relationshipID);
    }

    private XpsFixedDocument appendDocument(XpsFixedDocument newDocument, boolean stamp) {
        checkNotDisposed();
        // Prepared for the new size before the item is added.
        this.context.prepareIndex(this.documentSequence.getDocuments().size() + 1);
        this.documentSequence.getDocuments().addItem(newDocument);
        // With stamp false the document is appended but the current document and page stay as they
        // were.
        if (stamp) {
            context.setCurrentDocument(new KeyValuePair<Integer, XpsFixedDocument>(
                    this.documentSequence.getDocuments().size(), newDocument));
        }

        return newDocument;
    }

    /**
     Appends a new document with one page to the end of the document sequence
     and makes it current.
    */
    public void addPage() {
        addPage(true);
    }

    /**
     Appends a new document with one page to the end of the document sequence.

     @param stamp indicates if the new document becomes the current one.
    */
    public void addPage(boolean stamp) {
        // Unlike addPage2, this appends a whole new document holding one page, not a page to the
        // current document.
        addPage(816.0f, 1056.0f, stamp);
    }

    /**
     Appends a new document with one page of the specified width and height
     to the end of the document sequence and makes it current.

     @param width The width of the page.
     @param height The height of the page.
    */
    public void addPage(float width, float height) {
        addPage(width, height, true);
    }

    /**
     Appends a new document with one page of the specified width and height
     to the end of the document sequence.

     @param width The width of the page.
     @param height The height of the page.
     @param stamp indicates if the new document becomes the current one.
    */
    public void addPage(float width, float height, boolean stamp) {
        // The new document is appended first; the page is sized before it is added.
        XpsFixedDocument document = appendDocument(new XpsFixedDocument(), stamp);
        XpsResources newPage = new XpsResources(context);
        newPage.getPage().setWidth(width);
        newPage.getPage().setHeight(height);
        document.getPages().addItem(newPage);
        if (stamp) {
            // The page becomes current only together with its new document, as page 1.
            context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(1, newPage));
        }
    }

    private XpsFixedDocument insertDocumentAt(int documentNumber, XpsFixedDocument newDocument, boolean stamp) {
        checkNotDisposed();
        if (documentNumber < 1 || documentNumber > this.documentSequence.getDocuments().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(documentNumber))}));
        }

        context.prepareIndex(this.documentSequence.getDocuments().size() + 1);
        int oldCurrentDocNumber = context.getCurrentDocument().getKey();
        // The current document shifts right when the insertion is at or before it. Example: with
        // document 2 current, inserting at 2 makes it 3, and inserting at 3 leaves it at 2. The
        // document object stays the same; only its number changes.
        int newCurrentDocNumber = context.getCurrentDocument().getKey() >= documentNumber
                ? oldCurrentDocNumber + 1
                : oldCurrentDocNumber;

        this.documentSequence.getDocuments().insertItem(documentNumber - 1, newDocument);
        if (stamp) {
            context.setCurrentDocument(
                    new KeyValuePair<Integer, XpsFixedDocument>(documentNumber, newDocument));
        } else if (newCurrentDocNumber != oldCurrentDocNumber) {
            // Only the number changed, so the pair is rebuilt around the same document, now found
            // one slot later. The current page is left untouched.
            context.setCurrentDocument(new KeyValuePair<Integer, XpsFixedDocument>(newCurrentDocNumber,
                    this.documentSequence.getDocuments().get_Item(newCurrentDocNumber - 1)));
        }

        return newDocument;
    }

    /**
     Adds a new document before the specified document in the document sequence.

     @param documentNumber Specifies where to add the new document. A value of 1 inserts the document before the first document.
    */
    public void addPageToDocument(int documentNumber) {
        addPageToDocument(documentNumber, true);
    }

    /**
     Adds a new document before the specified document in the document sequence.

     @param documentNumber Specifies where to add the new document. A value of 1 inserts the document before the first document.
     @param stamp indicates if the new document becomes the current one.
    */
    public void addPageToDocument(int documentNumber, boolean stamp) {
        addPageToDocument(documentNumber, 816.0f, 1056.0f, stamp);
    }

    /**
     Adds a new document with a page of the specified height and width into the sequence of documents at the specified position.

     @param documentNumber Specifies where to add the new document. A value of 1 inserts the document before the first document.
     @param width The width of the page.
     @param height The height of the page.
    */
    public void addPageToDocument(int documentNumber, float width, float height) {
        addPageToDocument(documentNumber, width, height, true);
    }

    /**
     Adds a new document with a page of the specified height and width into the sequence of documents at the specified position.

     @param documentNumber Specifies where to add the new document. A value of 1 inserts the document before the first document.
     @param width The width of the page.
     @param height The height of the page.
     @param stamp indicates if the new document becomes the current one.
    */
    public void addPageToDocument(int documentNumber, float width, float height, boolean stamp) {
        // Valid positions are 1 to the current document count, so a new document is always placed
        // before an existing one. Appending at the end is done by addPage instead.
        if (documentNumber < 1 || documentNumber > this.documentSequence.getDocuments().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(documentNumber))}));
        }

        // With stamp false the new document is inserted but not made current, and its page is not
        // made current either.
        XpsFixedDocument document = insertDocumentAt(documentNumber, new XpsFixedDocument(), stamp);
        XpsResources newPage = new XpsResources(context);
        newPage.getPage().setWidth(width);
        newPage.getPage().setHeight(height);
        document.getPages().addItem(newPage);
        if (stamp) {
            context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(1, newPage));
        }
    }

    private XpsFixedDocument removeDocument(int documentNumber, XpsFixedDocument document) {
        checkNotDisposed();
        context.prepareIndex(documentNumber);
        int oldCurrentDocNumber = context.getCurrentDocument().getKey();
        // Worked example with three documents: removing document 3 while it is current moves the
        // current number to 2, removing document 1 while document 2 is current moves it to 1, and
        // removing document 2 while document 1 is current keeps it at 1. The number drops only
        // when a document before the current one goes, or when the current one is also the last
        // one.
        int newCurrentDocNumber = oldCurrentDocNumber > documentNumber
                ||
                (oldCurrentDocNumber == documentNumber
                        && documentNumber == this.documentSequence.getDocuments().size())
                ? oldCurrentDocNumber - 1
                : oldCurrentDocNumber;

        this.documentSequence.getDocuments().removeItem(document);
        // Also taken when the current document itself was removed but the number stays the same.
        // Example: with three documents, removing current document 2 keeps the number 2, but it
        // now names the former document 3, so the pair and its page must be rebuilt. In every
        // taken case the page resets to 1 and is refreshed.
        if (newCurrentDocNumber != oldCurrentDocNumber || documentNumber == oldCurrentDocNumber) {
            context.setCurrentDocument(
                    new KeyValuePair<Integer, XpsFixedDocument>(newCurrentDocNumber,
                            this.documentSequence.getDocuments().get_Item(newCurrentDocNumber - 1)));
            context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(1, context.getCurrentDocument().getValue().getPages().get_Item(0)));
            syncCurrentPage();
        }

        return document;
    }

    /**
     Removes a document.

     @param documentNumber the number of the document to remove.
    */
    public void removeDocument(int documentNumber) {
        // Checked before the range, so on a one-document sequence any number, even one out of
        // range, fails with this message.
        if (this.documentSequence.getDocuments().size() == 1) {
            throw new IllegalArgumentException("Unable to remove the last document.");
        }
        if (documentNumber < 1 || documentNumber > this.documentSequence.getDocuments().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(documentNumber))}));
        }

        removeDocument(documentNumber, this.documentSequence.getDocuments().get_Item(documentNumber - 1));
    }

    private XpsResources appendPage(XpsResources newPage, boolean stamp) {
        checkNotDisposed();
        this.context.prepareIndex(context.getCurrentDocument().getValue().getPages().size() + 1);
        context.getCurrentDocument().getValue().getPages().addItem(newPage);
        if (stamp) {
            context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(
                    context.getCurrentDocument().getValue().getPages().size(), newPage));
        }

        return newPage;
    }

    /**
     Appends a page to the end of the current document.

     @return New page.
    */
    public XpsPage addPage2() {
        return addPage2(true);
    }

    /**
     Appends a page to the end of the current document.

     @param stamp A boolean value that indicates if the current page number will be changed to the newly added page.

     @return New page.
    */
    public XpsPage addPage2(boolean stamp) {
        return addPage2(816.0f, 1056.0f, stamp);
    }

    /**
     Appends a page with the specified width and height to the end of the current document.

     @param width The width of the page.
     @param height The height of the page.

     @return New page.
    */
    public XpsPage addPage2(float width, float height) {
        return addPage2(width, height, true);
    }

    /**
     Appends a page with the specified width and height to the end of the current document.

     @param width The width of the page.
     @param height The height of the page.
     @param stamp A boolean value that indicates if the current page number will be changed to the newly added page.

     @return New page.
    */
    public XpsPage addPage2(float width, float height, boolean stamp) {
        // Appended to the current document. The size is set after the append, so the returned page
        // is already in the list.
        XpsPage newPage = appendPage(new XpsResources(context), stamp).getPage();

        newPage.setWidth(width);
        newPage.setHeight(height);
        return newPage;
    }

    /**
     Appends a page to the end of the current document.

     @param newPage A page to append.

     @return Appended page.
    */
    public XpsPage appendPage(XpsPage newPage) {
        return appendPage(newPage, true);
    }

    /**
     Appends a page to the end of the current document.

     @param newPage A page to append.
     @param stamp A boolean value that indicates if the current page number will be changed to the newly added page.

     @return Appended page.
    */
    public XpsPage appendPage(XpsPage newPage, boolean stamp) {
        // A page from this document is wrapped in new resources for this context. A page from
        // another document is cloned through its owner, so the source keeps its own copy.
        return appendPage(
                newPage.context == context ? new XpsResources(context, newPage) : newPage.getOwner()
                        .cloneFor(context), stamp).getPage();
    }

    /**
     Removes a page from the current document.

     @param pageToRemove The page to remove.

     @return Removed page.
    */
    public XpsPage removePage(XpsPage pageToRemove) {
        checkNotDisposed();
        if (context.getCurrentDocument().getValue().getPages().size() == 1) {
            throw new IllegalArgumentException("Unable to remove the last page in a document.");
        }

        // Deactivated before the lookup. The page number is its position in the current document
        // plus one.
        pageToRemove.setActive(false);
        return removePageAt(context.getCurrentDocument().getValue().getPages().indexOfItem(pageToRemove.getOwner()) + 1,
                pageToRemove.getOwner()).getPage();
    }

    private XpsResources insertPageAt(int pageNumber, XpsResources newPage, boolean stamp) {
        checkNotDisposed();
        // Valid positions are 1 to the current page count, so a page is always inserted before an
        // existing one; addPage2 appends at the end.
        if (pageNumber < 1 || pageNumber > context.getCurrentDocument().getValue().getPages().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(pageNumber))}));
        }

        context.prepareIndex(context.getCurrentDocument().getValue().getPages().size() + 1);
        int oldCurrentPageNumber = context.getCurrentPage().getKey();
        // Example with page 3 current: inserting at 1, 2 or 3 moves it to 4, and inserting at 4
        // leaves it at 3. The page object does not change, only its number.
        int newCurrentPageNumber = oldCurrentPageNumber >= pageNumber
                ? oldCurrentPageNumber + 1
                : oldCurrentPageNumber;

        context.getCurrentDocument().getValue().getPages().insertItem(pageNumber - 1, newPage);

        if (stamp) {
            context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(pageNumber, newPage));
        } else if (newCurrentPageNumber != oldCurrentPageNumber) {
            // Keeps the stored key in step with the page's new position. Without this, the current
            // page number would name the page that now sits in its old slot.
            context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(
                    newCurrentPageNumber,
                    context.getCurrentDocument().getValue().getPages().get_Item(newCurrentPageNumber - 1)));
        }

        return newPage;
    }

    /**
     Inserts a page into the current document at a specified position.
     The first page has the index value: 1.

     @param pageNumber Specifies the index of the page to insert.

     @return Inserted page.
    */
    public XpsPage insertPageAt(int pageNumber) {
        return insertPageAt(pageNumber, true);
    }

    /**
     Inserts a page into the current document at a specified position.
     The first page has the index value: 1.

     @param pageNumber Specifies the index of the page to insert.
     @param stamp A boolean value that indicates if the current page number will be changed to the newly added page.

     @return Inserted page.
    */
    public XpsPage insertPageAt(int pageNumber, boolean stamp) {
        return insertPageAt(pageNumber, 816.0f, 1056.0f, stamp);
    }

    /**
     Inserts a page into the current document at a specified position.
     The first page has the index value: 1.

     @param pageNumber Specifies the index of the page to insert.
     @param width The width of the page.
     @param height The height of the page.

     @return Inserted page.
    */
    public XpsPage insertPageAt(int pageNumber, float width, float height) {
        return insertPageAt(pageNumber, width, height, true);
    }

    /**
     Inserts a page into the current document at a specified position.
     The first page has the index value: 1.

     @param pageNumber Specifies the index of the page to insert.
     @param width The width of the page.
     @param height The height of the page.
     @param stamp A boolean value that indicates if the current page number will be changed to the newly added page.

     @return Inserted page.
    */
    public XpsPage insertPageAt(int pageNumber, float width, float height, boolean stamp) {
        if (pageNumber < 1 || pageNumber > context.getCurrentDocument().getValue().getPages().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(pageNumber))}));
        }

        XpsPage newPage = insertPageAt(pageNumber, new XpsResources(context), stamp)
                .getPage();

        newPage.setWidth(width);
        newPage.setHeight(height);
        return newPage;
    }

    /**
     Inserts a page into the current document at a specified position.
     The first page has the index value: 1.

     @param pageNumber Specifies the index of the page to insert.
     @param newPage Specifies the page to insert.

     @return Inserted page.
    */
    public XpsPage insertPageAt(int pageNumber, XpsPage newPage) {
        return insertPageAt(pageNumber, newPage, true);
    }

    /**
     Inserts a page into the current document at a specified position.
     The first page has the index value: 1.

     @param pageNumber Specifies the index of the page to insert.
     @param newPage Specifies the page to insert.
     @param stamp A boolean value that indicates if the current page number will be changed to the newly added page.

     @return Inserted page.
    */
    public XpsPage insertPageAt(int pageNumber, XpsPage newPage, boolean stamp) {
        // Same copy rule as appendPage: a page from another document is cloned into this context.
        return insertPageAt(
                pageNumber,
                newPage.context == context ? new XpsResources(context, newPage) : newPage.getOwner()
                        .cloneFor(context), stamp).getPage();
    }

    private XpsResources removePageAt(int pageNumber, XpsResources pageToRemove) {
        checkNotDisposed();
        context.prepareIndex(pageNumber);
        int oldCurrentPageNumber = context.getCurrentPage().getKey();
        // Same rule as for documents, one level down. Example with four pages: removing current
        // page 4 moves the current page to 3, removing page 1 while page 3 is current moves it to
        // 2, and removing page 2 while page 1 is current keeps it at 1.
        int newCurrentPageNumber = oldCurrentPageNumber > pageNumber
                ||
                (oldCurrentPageNumber == pageNumber
                        && pageNumber == context.getCurrentDocument().getValue().getPages().size())
                ? oldCurrentPageNumber - 1
                : oldCurrentPageNumber;

        context.getCurrentDocument().getValue().getPages().removeItem(pageToRemove);
        // Also taken when the removed page was current and its number stays. Example: removing
        // current page 2 of four keeps the number 2, which now names the former page 3, so the
        // pair must point at the page that moved into that slot.
        if (newCurrentPageNumber != oldCurrentPageNumber || pageNumber == oldCurrentPageNumber) {
            context.setCurrentPage(new KeyValuePair<Integer, XpsResources>(
                    newCurrentPageNumber,
                    context.getCurrentDocument().getValue().getPages().get_Item(newCurrentPageNumber - 1)));
            syncCurrentPage();
        }

        return pageToRemove;
    }

    /**
     Removes the page at a specified position.

     @param pageNumber Specifies the index of the page to remove.

     @return Removed page.
    */
    public XpsPage removePageAt(int pageNumber) {
        // A document must always keep at least one page. This is checked before the page number,
        // so on a one-page document an out-of-range number reports this error instead.
        if (context.getCurrentDocument().getValue().getPages().size() == 1) {
            throw new IllegalArgumentException("Unable to remove the last remaining page in a document.");
        }
        if (pageNumber < 1 || pageNumber > context.getCurrentDocument().getValue().getPages().size()) {
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}",
                    new Object[]{TypeChecks.box(Integer.valueOf(pageNumber))}));
        }

        return removePageAt(pageNumber, context.getCurrentDocument().getValue().getPages()
                .get_Item(pageNumber - 1)).getPage();
    }

    /**
     Creates a drawing context for the current page.

     @return The XpsCanvas object associated with the current page.
    */
    public XpsCanvas getDrawingContext() {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createCanvas(this.context);
    }

    /**
     Creates a drawing context and adds it to the resources of the current page.

     @return The added XpsCanvas object.
    */
    public XpsCanvas getDrawingContextCopy() {
        return addResource(getDrawingContext());
    }

    /**
     Creates a drawing context and adds it to the resources of the current page
     with the specified relationship ID.

     @param pageNumber Specifies the relationship ID of the added resource.

     @return The added XpsCanvas object.
    */
    public XpsCanvas getDrawingContext(int pageNumber) {
        // The argument is used as the relationship ID of the added canvas.
        return addResource(pageNumber, getDrawingContext());
    }

    public XpsPath createBrush(PathGeometry brush) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createPath(this.context, brush);
    }

    public XpsPath createBrushFromBrush(PathGeometry brush) {
        return addResource(createBrush(brush));
    }

    public XpsPath createBrush(int relationshipID, PathGeometry brush) {
        return addResource(relationshipID, createBrush(brush));
    }

    /**
     Adds a text to the current page with the specified font.

     @param fontFamily string with the font name, such as "Arial".
     @param fontSize the font size.
     @param fontStyle one of supported font styles.
     @param text string to add.

     @return {@link XpsGlyphs} object.
    */
    public XpsGlyphs addText(String fontFamily, float fontSize, XpsFontStyle fontStyle,
                               float fontStretch, float fontWeight, String text) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createGlyphs(this.context, fontFamily, fontSize, fontStyle, fontStretch, fontWeight, text);
    }

    /**
     Adds a text to the current page with the specified typeface.

     @param typeface the typeface of the text.
     @param text string to add.

     @return {@link XpsGlyphs} object.
    */
    public XpsGlyphs addText(XpsTypeface typeface, float fontSize, float fontStretch,
                               float fontWeight, float originY, String text) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createGlyphs(this.context, typeface, fontSize, fontStretch, fontWeight, originY, text);
    }

    public XpsGlyphs addText2(String fontFamily, float fontSize, XpsFontStyle fontStyle,
                                float fontStretch, float fontWeight, String text) {
        return addResource(addText(fontFamily, fontSize, fontStyle, fontStretch, fontWeight, text));
    }

    public XpsGlyphs addText(int relationshipID, String fontFamily, float fontSize,
                                       XpsFontStyle fontStyle, float fontStretch, float fontWeight, String text) {
        return addResource(relationshipID, addText(fontFamily, fontSize, fontStyle, fontStretch, fontWeight, text));
    }

    public XpsGlyphs addText2(XpsTypeface typeface, float fontSize, float fontStretch,
                                float fontWeight, float originY, String text) {
        return addResource(addText(typeface, fontSize, fontStretch, fontWeight, originY, text));
    }

    public XpsGlyphs addText(int relationshipID, XpsTypeface typeface,
                                       float fontSize, float fontStretch, float fontWeight, float originY, String text) {
        return addResource(relationshipID, addText(typeface, fontSize, fontStretch, fontWeight, originY, text));
    }

    public XpsTransform createTransform(float translateX, float translateY, float scaleX,
                               float scaleY, float rotateAngle, float skewAngle) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createTransform(this.context, translateX, translateY, scaleX, scaleY, rotateAngle, skewAngle);
    }

    /**
     Creates an empty path geometry.

     @return PathGeometry object.
    */
    public PathGeometry createBrush() {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createPathGeometry(this.context);
    }

    /**
     Creates a path geometry from the specified figures.

     @param colorStops figures of the geometry.

     @return PathGeometry object.
    */
    public PathGeometry createGradientBrush(List<PathFigure> colorStops) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createPathGeometry(context, colorStops);
    }

    /**
     Creates a path geometry from the specified string.

     @param imageUrl the geometry data.

     @return PathGeometry object.
    */
    public PathGeometry createImageBrush(String imageUrl) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createPathGeometry(this.context, imageUrl);
    }

    /**
     Creates a new path figure of the specified starting point.

     @param startPoint The start point of a path.

     @return PathFigure object.
    */
    public PathFigure createPathFigure(Point2D startPoint) {
        return createPathFigure(startPoint, false);
    }

    /**
     Creates a new path figure of the specified position and filled flag.

     @param startPoint The start point of a path.
     @param isFilled Is the path filled?

     @return PathFigure object.
    */
    public PathFigure createPathFigure(Point2D startPoint, boolean isFilled) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createPathFigure(this.context, startPoint, isFilled);
    }

    /**
     Creates a new path figure of the specified position and segments.

     @param startPoint The start point of a path.
     @param segments The segments of the path.

     @return PathFigure object.
    */
    public PathFigure createPathFigure(Point2D startPoint, List<PathSegment> segments) {
        return createPathFigure(startPoint, segments, false);
    }

    /**
     Creates a new path figure of the specified position and segments,
     and a value to determine a filled path.

     @param startPoint The start point of a path.
     @param segments The segments of this path.
     @param isFilled Is the path filled?

     @return PathFigure object.
    */
    public PathFigure createPathFigure(Point2D startPoint, List<PathSegment> segments,
                                        boolean isFilled) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createPathFigure(this.context, startPoint, segments, isFilled);
    }

    public ArcSegment createArc(Point2D endPoint, Dimension2D size, float rotationAngle,
                                 boolean isLargeArc, XpsSweepDirection sweepDirection) {
        return createArc(endPoint, size, rotationAngle, isLargeArc, sweepDirection, true);
    }

    public ArcSegment createArc(Point2D endPoint, Dimension2D size, float rotationAngle,
                                 boolean isLargeArc, XpsSweepDirection sweepDirection, boolean isStroked) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createArcSegment(this.context, endPoint, size, rotationAngle, isLargeArc, sweepDirection, isStroked);
    }

    /**
     Creates a new polyline with specified points.

     @param points an array of points which shapes the polyline.

     @return PolyLineSegment object.
    */
    public PolyLineSegment createPolyLine(Point2D[] points) {
        return createPolyLine(points, true);
    }

    /**
     Creates a new polyline of the specified points and stroked flag.

     @param points an array of points which shapes the polyline.
     @param isStroked Is the path stroked?

     @return PolyLineSegment object.
    */
    public PolyLineSegment createPolyLine(Point2D[] points, boolean isStroked) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createPolyLineSegment(this.context, points, isStroked);
    }

    /**
     Creates a new PolyBezier with specified points.

     @param points an array of points which describes the segments.

     @return PolyBezierSegment object.
    */
    public PolyBezierSegment createPolyBezier(Point2D[] points) {
        return createPolyBezier(points, true);
    }

    /**
     Creates a new PolyBezier of the specified points and stroked flag.

     @param points an array of points which describes the segments.
     @param isStroked Is the path stroked?

     @return PolyBezierSegment object.
    */
    public PolyBezierSegment createPolyBezier(Point2D[] points, boolean isStroked) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createPolyBezierSegment(this.context, points, isStroked);
    }

    /**
     Creates a new PolyQuadraticBezier with specified points.

     @param points an array of points which describes the segments.

     @return PolyQuadraticBezierSegment object.
    */
    public PolyQuadraticBezierSegment createPolyQuadraticBezier(
            Point2D[] points) {
        return createPolyQuadraticBezier(points, true);
    }

    /**
     Creates a new PolyQuadraticBezier with given points and stroked flag.

     @param points an array of points which describes the segments.
     @param isStroked Is the path stroked?

     @return PolyQuadraticBezierSegment object.
    */
    public PolyQuadraticBezierSegment createPolyQuadraticBezier(
            Point2D[] points, boolean isStroked) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createPolyQuadraticBezierSegment(this.context, points, isStroked);
    }

    /**
     Creates a new solid color brush with the specified color.

     @param color The color of this brush.

     @return SolidColorBrush object.
    */
    public SolidColorBrush createSolidColorBrush(XpsColor color) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createSolidColorBrush(this.context, color);
    }

    /**
     Creates a new solid color brush with the specified color.

     @param color The color of this brush.

     @return SolidColorBrush object.
    */
    public SolidColorBrush createSolidColorBrush(Color color) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createSolidColorBrush(this.context, color);
    }

    /**
     Creates a new color stop of the specified color and offset

     @param color {@link XpsColor} object.
     @param offset position of the stop in the gradient

     @return GradientStop object.
    */
    public GradientStop createColorStop(XpsColor color, float offset) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createGradientStop(this.context, color, offset);
    }

    /**
     Creates a new color stop of the specified color and offset

     @param color {@link Color} object.
     @param offset position of the stop in the gradient

     @return GradientStop object.
    */
    public GradientStop createColorStop(Color color, float offset) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createGradientStop(color, offset);
    }

    /**
     Creates a brush with specified start- and end- points.

     @param gradientStops Linear gradient-stops of the brush.
     @param startPoint Starting point of the gradient.
     @param endPoint Ending point of the gradient.

     @return LinearGradientBrush object.
    */
    public LinearGradientBrush createLinearGradientBrush(
            List<GradientStop> gradientStops, Point2D startPoint, Point2D endPoint) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createLinearGradientBrush(this.context, gradientStops, startPoint, endPoint);
    }

    /**
     Creates a brush with specified start- and end- points.

     @param startPoint Starting point of the gradient.
     @param endPoint Ending point of the gradient.

     @return LinearGradientBrush object.
    */
    public LinearGradientBrush createLinearGradientBrush(Point2D startPoint,
                                                                   Point2D endPoint) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createLinearGradientBrush(this.context, startPoint, endPoint);
    }

    /**
     Creates a brush with center, focus, horizontal radius, and vertical radius.

     @param gradientStops gradient-stops of the brush.
     @param center defines a center for the brush.
     @param glowCenter defines a gradient focus for the brush.
     @param radiusX a radius size in the X axis of a radius.
     @param radiusY a radius size in the Y axis of a radius.

     @return RadialGradientBrush object.
    */
    public RadialGradientBrush createRadialGradientBrush(
            List<GradientStop> gradientStops, Point2D center, Point2D glowCenter,
            float radiusX, float radiusY) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createRadialGradientBrush(this.context, gradientStops, center, glowCenter, radiusX, radiusY);
    }

    /**
     Creates a brush with center, focus, horizontal radius, and vertical radius.

     @param center defines a center for the brush.
     @param glowCenter defines a gradient focus for the brush.
     @param radiusX a radius size in the X axis of a radius.
     @param radiusY a radius size in the Y axis of a radius.

     @return RadialGradientBrush object.
    */
    public RadialGradientBrush createRadialGradientBrush(Point2D center, Point2D glowCenter,
                                                                   float radiusX, float radiusY) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createRadialGradientBrush(this.context, center, glowCenter, radiusX, radiusY);
    }

    /**
     Visual brush of the element.

     @param resource The element to paint with.
     @param viewport region of the brush.
     @param viewbox region of the element.

     @return VisualBrush object.
    */
    public VisualBrush createVisualBrush(XpsContentElement resource, Rectangle2D viewport,
                                                           Rectangle2D viewbox) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createVisualBrush(this.context, resource, viewport, viewbox);
    }

    /**
     Image brush of the resource.

     @param imageUrl image
     @param viewport region of image
     @param viewbox region of image

     @return The {@link ImageBrush} object.
    */
    public ImageBrush createImageBrush(XpsImage imageUrl, Rectangle2D viewport,
                                                          Rectangle2D viewbox) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createImageBrush(this.context, imageUrl, viewport, viewbox);
    }

    /**
     Image brush of the resource.

     @param imageUrl image file
     @param viewport region of image
     @param viewbox region of image

     @return The {@link ImageBrush} object.
    */
    public ImageBrush createImageBrush(String imageUrl, Rectangle2D viewport,
                                                          Rectangle2D viewbox) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage()
                .createImageBrush(this.context, imageUrl, viewport, viewbox);
    }

    /**
     Creates a new color of the specified object.

     @param source The color to copy.

     @return The XpsColor object.
    */
    public XpsColor createColor(Color source) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createColor(source);
    }

    public XpsColor createColor(int a, int r, int g, int b) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createColor(a, r, g, b);
    }

    /**
     Creates a new color of the specified values.

     @param r The red value.
     @param g The green value.
     @param b The blue value.

     @return The XpsColor object.
    */
    public XpsColor createColor(int r, int g, int b) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createColor(r, g, b);
    }

    /**
     Creates a new color of the specified values.

     @param a The alpha value.
     @param r The red value.
     @param g The green value.
     @param b The blue value.

     @return The XpsColor object.
    */
    public XpsColor createColor(float a, float r, float g, float b) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createColor(a, r, g, b);
    }

    /**
     Creates a new color of the specified values.

     @param r The red value.
     @param g The green value.
     @param b The blue value.

     @return The XpsColor object.
    */
    public XpsColor createColor(float r, float g, float b) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createColor(r, g, b);
    }

    /**
     Creates a new color of the specified icc-profile and parameters.

     @param iccColorProfileUri icc-profile URI.
     @param colorValues The ICC profile color values.

     @return The XpsColor object.
    */
    public XpsColor createColor(String iccColorProfileUri, float... colorValues) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createColor(this.context, iccColorProfileUri, colorValues);
    }

    /**
     Creates a new color from the specified Icc-Profile and parameters.

     @param iccColorProfile The Icc-Profile.
     @param colorValues The color values to be set to the new color.

     @return The XpsColor object.
    */
    public XpsColor createColor(IccProfile iccColorProfile, float... colorValues) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createColor(this.context, iccColorProfile, colorValues);
    }

    /**
     Creates a new image object from the specified file.

     @param imageUrl The url of the image.

     @return The object of XpsImage.
    */
    public XpsImage loadImage(String imageUrl) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createImage(this.context, imageUrl);
    }

    /**
     Creates a new image object from the specified input stream.

     @param stream The source of image.

     @return The object of XpsImage.
    */
    public XpsImage loadImage(InputStream stream) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createImage(this.context, stream);
    }

    /**
     Loads the resource stored in the specified file.

     @param filePath The path of the file.

     @return The object of IccProfile.
    */
    public IccProfile loadFont(String filePath) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().loadIccProfile(this.context, filePath);
    }

    /**
     Loads the resource stored in the specified stream.

     @param stream The stream with the data.

     @return The object of IccProfile.
    */
    public IccProfile loadFont(InputStream stream) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().loadIccProfile(this.context, stream);
    }

    /**
     Creates a new XpsTypeface object with String and Style.

     @param faceName font family
     @param style flag with font style

     @return The object of XpsTypeface.
    */
    public XpsTypeface createTypeface(String faceName, XpsFontStyle style) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createTypeface(this.context, faceName, style);
    }

    /**
     Creates a new XpsTypeface object from the specified InputStream.

     @param source The stream with the font data.

     @return The object of XpsTypeface.
    */
    public XpsTypeface createTypeface(InputStream source) {
        checkNotDisposed();
        return context.getCurrentPage().getValue().getPage().createTypeface(this.context, source);
    }

    /**
     Adds an annotation to the current document.

     @param relationshipID The relationship ID of the annotation.
     @param targetType The annotated object type.
     @param target The annotated object.
    */
    public void addAnnotation(String relationshipID, int targetType,
                              AnnotationTarget target) {
        checkNotDisposed();
        Annotation annotation = new Annotation(relationshipID, targetType, target);
        // The annotation list for the current document is created the first time it is needed and
        // stored in the context.
        List annotations = (List) context.getAnnotations().get(context.getCurrentDocument().getValue());
        if (annotations == null) {
            annotations = new ArrayList<>();
            context.getAnnotations().put(context.getCurrentDocument().getValue(), annotations);
        }
        annotations.add(annotation);
        // Only hyperlink targets also register relations on the current page, one for the
        // annotation and one for its target.
        if (target instanceof HyperlinkTarget) {
            ((XpsResources) context.getCurrentPage().getValue())
                    .addLink(new PageRelation(2, annotation));
            ((XpsResources) context.getCurrentPage().getValue())
                    .addLink(new PageRelation(4,
                            ((HyperlinkTarget) target).getTarget()));
        }
    }

    private void checkNotDisposed() {
        // Every public operation that calls this throws IllegalStateException once close has run.
        if (!this.disposed) {
            return;
        }

        throw new IllegalStateException("The Document object is disposed! No operation allowed on it.");
    }

    @Override
    public void close() {
        // Closing twice is not allowed: the second call throws here.
        checkNotDisposed();
        try {
            context.clearResources();
            pageHeaders.clear();
            documentSequence.release();
            context.releaseParts();
            xpsPackage.dispose();
        } finally {
            // The context is detached and the document marked closed even if a release step above
            // throws.
            context.detach();
            context = null;
            disposed = true;
        }
    }

    /**
     * Lets StreamRunner supply a Stream over the caller's OutputStream; the actual writing happens
     * in saveToStream.
     */
    private class XpsDocumentWriter extends OutputStreamAdapter {
        XpsDocumentWriter(OutputStream OutputStream) {
            super(OutputStream);
        }

        @Override
        public void writeTo(Stream outputStream) {
            XpsDocument.this.saveToStream(outputStream);
        }
    }
}
