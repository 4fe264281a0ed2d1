package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.collections.ItemMap;
import com.aspose.python.pdf.internal.contents.PageBlock;
import com.aspose.python.pdf.internal.contents.PageElementCollector;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRenderer;
import com.aspose.python.pdf.internal.foundation.rendering.RenderEvent;
import com.aspose.python.pdf.internal.util.HandlerList;
import com.aspose.python.pdf.internal.util.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.ReadOnlyList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor {
    private final static Logger LOGGER = LoggerFactory.getLogger(APdfFileEditor.class.getName());
    // Error.
    static final String INVALID_PAGE_RANGE = "Invalid page range";
    @SuppressWarnings("java:S3008")
    private boolean cancelRequested = false;
    // Placeholder for page number
    protected static final String PAGE_NUMBER_PLACEHOLDER = "%NUM%";
    @SuppressWarnings("PMD.ProperLogger")
    protected boolean appendMode = false;
    @SuppressWarnings("PMD.ProperLogger")
    protected ContentDisposition contentDisposition = ContentDisposition.Inline;
    @SuppressWarnings("PMD.ProperLogger")
    protected SaveOptions saveOptions = new PdfSaveOptions();
    @SuppressWarnings("PMD.ProperLogger")
    protected String attachmentName = "result.pdf";
    private boolean autoMerge = true;
    private int corruptedCount = 0;

    static class ProgressReporter implements GlyphRenderer {
        private PdfFileEditor.ConcatenationProgressHandler handler;

        // The combined handler forwards each event to every registered handler.
        protected final HandlerList<PdfFileEditor.ConcatenationProgressHandler> handlers = new HandlerList<PdfFileEditor.ConcatenationProgressHandler>() {{
            // This initializer runs while the handlers field is initialised, so handler is set
            // before the constructor adds the first handler. Each invoke walks the current
            // invocation list.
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
            // The follow-up event has type 10, which is not in this set, so reporting it does not
            // recurse.
            if (eventType == 9 || eventType == 0 || eventType == 1) {
                this.reportDocumentProgress(docNum, value, this.weightByMax);
            }
        }

        /**
         * documentNumber is 1-based and must not exceed pagesPerDocument.length. The result goes
         * out as a 0..100 value.
         */
        void reportDocumentProgress(int documentNumber, int currentPage, boolean weightByMax) {
            int totalPages = 0;
            int maxPage = 0;
            int pagePassed = 0;
            int percentage = 0;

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
                // pagePassed * 100 / (maxPage * documentCount), truncated. A zero maxPage or
                // documentCount gives 0 instead of dividing by zero.
                percentage = maxPage != 0 && documentCount != 0 ? (int) (pagePassed * (100.0 / (maxPage * documentCount))) : 0;
            }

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

        /**
         * Render events are ignored; progress arrives only through reportProgress.
         */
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
         * currentOffset is the summed height of the source pages before the current one. pageTop
         * is the top of the current output page in that same running coordinate.
         */
        private double currentOffset;
        private double pageTop;
        private double breakY;
        private int pageNumber;
        private ReadOnlyList<PdfFileEditor.PageBreak> pendingBreaks;
        private Page currentPage;
        private Page outputPage;

        /**
         * The output page copies the boxes and rotation of the source page it is filled from.
         */
        private void startNewPage(double pageTop) {
            this.outputPage = this.targetDocument.getPages().add();
            this.outputPage.setMediaBox(this.currentPage.getMediaBox());
            this.outputPage.setCropBox(this.currentPage.getCropBox());
            this.outputPage.setTrimBox(this.currentPage.getTrimBox());
            this.outputPage.setRotate(this.currentPage.getRotate());

            this.pageTop = pageTop;
        }

        private void applyBreak(PageBlock block) {
            if (this.pendingBreaks.size() == 0) {
                return;
            }

            PdfFileEditor.PageBreak pb = pendingBreaks.first();
            if (pb.getPageNumber() == this.pageNumber) {
                if (block != null) {
                    // Only the head of the sorted list is examined, so each call applies at most
                    // one break. A break applies only once a block's bottom lies below it.
                    if (pb.getPosition() > block.getBounds().getLLY()) {
                        double newPosition = pb.getPosition();
                        // A break that falls inside the block is raised to the block's top, so the
                        // block moves whole to the new page instead of being split.
                        if (newPosition < block.getBounds().getURY()) {
                            newPosition = block.getBounds().getURY();
                        }

                        // The y-up break position becomes a top-down running offset. For example,
                        // height 800, break at 300 and offset 0 give a pageTop of 500.
                        this.startNewPage(this.currentPage.getRect().getHeight() - newPosition + this.currentOffset);
                        pendingBreaks.removeFirst();
                    }
                } else {
                    // A break still pending after the last block starts a page whose top is this
                    // source page's bottom.
                    this.startNewPage(this.currentPage.getRect().getHeight() + this.currentOffset);
                    pendingBreaks.removeFirst();
                }
            }
        }

        public void run() {
            // Page numbers are 1-based, matching PageBreak.getPageNumber.
            this.pageNumber = 0;
            this.currentOffset = 0.0D;

            for (Page page : this.sourceDocument.getPages()) {
                ++this.pageNumber;
                if (this.currentPage != null) {
                    this.currentOffset += this.currentPage.getRect().getHeight();
                }

                this.currentPage = page;
                // Once no breaks remain, later pages are added whole and are not split into
                // blocks.
                if (this.pendingBreaks.size() == 0) {
                    this.targetDocument.getPages().add_Rename_Namesake(this.currentPage);
                    continue;
                }

                // While breaks remain, every page is rebuilt block by block on fresh output pages,
                // even pages that have no break of their own.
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
                    // The break is applied before the block is placed, so a block that reaches a
                    // break goes onto the new page.
                    this.applyBreak(block);
                    // breakY is the block's bottom measured downward from the top of the first
                    // source page, across all source pages stacked in order.
                    this.breakY = this.currentOffset + (page.getRect().getHeight() - block.getBounds().getLLY());
                    // Converts back to the output page's bottom-up y. For example, an 800-high
                    // source page at offset 0 with a block whose LLY is 200 gives breakY 600;
                    // after a break that set pageTop to 500, the block lands at 800 - (600 - 500)
                    // = 700.
                    double newPosition = this.outputPage.getRect().getHeight() - (this.breakY - this.pageTop);
                    block.setPage(this.outputPage);
                    block.setPosition(newPosition);
                }

                this.applyBreak((PageBlock) null);
                // Blocks are rendered only after all of them have been moved, so placing one block
                // cannot affect another.
                Iterator renderIterator = collector.getElements().iterator();

                while (renderIterator.hasNext()) {
                    ((PageBlock) renderIterator.next()).render();
                }
            }

            // Runs after all source pages, so pages added whole are updated too.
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
         * The breaks are copied into a new list before sorting. A null array throws; an empty one
         * leaves every page unsplit.
         */
        private void sortBreaks(PdfFileEditor.PageBreak[] pageBreaks) {
            GenericList sortedBreaks = new GenericList<>();
            PdfFileEditor.PageBreak[] breaks = pageBreaks;

            for (PdfFileEditor.PageBreak pb : breaks) {
                sortedBreaks.addItem(pb);
            }

            sortedBreaks.sort(new PdfFileEditor.PageBreakComparer());
            this.pendingBreaks = new ReadOnlyList<>(sortedBreaks);
        }
    }

    private static class ItemPair {
        private PdfObjectRef first;
        private PdfObjectRef second;
        @SuppressWarnings("java:S3008")
        public boolean enabled = false;

        public final PdfObjectRef getFirst() {
            return first;
        }

        public final void setFirst(PdfObjectRef first) {
            this.first = first;
        }

        public final PdfObjectRef getSecond() {
            return second;
        }

        public final void setSecond(PdfObjectRef second) {
            this.second = second;
        }

        public ItemPair(PdfObjectRef first, PdfObjectRef second) {
            this.setFirst(first);
            this.setSecond(second);
        }
    }

    /**
     * Written bytes are dropped. write does not move the position, so the length changes only
     * through setPosition or seek.
     */
    private static class DiscardingStream extends Stream {
        private long position = 0L;

        @Override
        public void write(byte[] buffer, int offset, int count) {
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException3();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException3();
        }

        @Override
        public void flush() {
        }

        @Override
        public long getPosition() {
            return this.position;
        }

        @Override
        public void setPosition(long value) {
            this.position = value;
        }

        @Override
        public long getLength() {
            return this.position;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long seek(long offset, int origin) {
            // Origin 0 sets the position, 1 moves it by offset, and 2 throws. Any other origin
            // leaves the position unchanged.
            switch (origin) {
                case 0:
                    this.position = offset;
                    break;
                case 1:
                    this.position += offset;
                    break;
                case 2:
                    throw new NotSupportedException3();
                default:
                    break;
            }

            return this.position;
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
            // The registered long values must match the int constants, or the name lookup will not
            // agree with them.
            EnumBase.register(new EnumBase.ValueNameMapper(ConcatenateCorruptedFileAction.class, Integer.class) {
                {
                    addValue("StopWithError", 0L);
                    addValue("ConcatenateIgnoringCorrupted", 1L);
                    addValue("ConcatenateIgnoringCorruptedObjects", 2L);
                }
            });
        }

        /**
         * Holds constants only and is never instantiated.
         */
        private ConcatenateCorruptedFileAction() {
        }
    }

    private Copier createCopier(PdfCatalog sourceCatalog) {
        Copier copier = new Copier(sourceCatalog);
        // Objects are skipped as corrupted only for ConcatenateIgnoringCorruptedObjects; every
        // other action leaves the copier's default.
        copier.setIgnoreCorruptedObjects(this.getCorruptedFileAction() == 2);
        return copier;
    }

    void resizeContents2(IDocument sourceDoc, IDocument destDoc, int[] pageList, IPdfFileEditor.ContentsResizeParameters resizeParameters) {
        // The copier belongs to the destination catalog, so duplicated objects are created there.
        Copier copier = this.createCopier((PdfCatalog) TypeHelper.cast(destDoc.getEngineDoc().getCatalog(), PdfCatalog.class));
        copier.setReuseStreams(this.getOptimizeSize());
        HashDictionary itemIds = new HashDictionary<>();
        // A null list becomes buildPageOrder(1, page count).
        if (pageList == null) {
            pageList = buildPageOrder(1, sourceDoc.getPages().size());
        }

        // Pages are validated one at a time, so an invalid number throws after earlier pages have
        // already been added to destDoc.
        for (int pageNumber : pageList) {
            if (pageNumber < 1 || pageNumber > sourceDoc.getPages().size()) {
                throw new ArgumentException2(StringHelper.format("Invalid page index: {0}. Page index must be in the following range: 1 : {1}",
                        new Object[]{TypeHelper.toString(Integer.valueOf(pageNumber)),
                        TypeHelper.toString(Integer.valueOf(sourceDoc.getPages().size()))}));
            }

            Page sourcePage = sourceDoc.getPages().get_Item(pageNumber);
            Page newPage = destDoc.getPages().add();
            newPage.setRect(new Rectangle(0.0D, 0.0D, sourcePage.getRect().getWidth(), sourcePage.getRect().getHeight()));
            XForm pageContent = this.createPageForm(sourcePage, destDoc, copier);
            newPage.getResources().getForms().add(pageContent);
            // Row 0 holds horizontal sizes and row 1 vertical ones. The three entries in a row sum
            // to the new page size.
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
            // GSave/GRestore keep the scaling matrix from applying to content added after the
            // form.
            newPage.getContents().add(new GSave());
            newPage.getContents().add(new ConcatenateMatrix(scale));
            newPage.getContents().add(new Do(pageContent.getName()));
            newPage.getContents().add(new GRestore());
            // The page is resized only after the sizes are summed; the earlier rect only gave it
            // the source dimensions.
            newPage.setRect(new Rectangle(newPage.getMediaBox().getLLX(), newPage.getMediaBox().getLLY(), newPage.getMediaBox().getLLX() + width, newPage.getMediaBox().getLLY() + height));
            PdfDictionary sourcePageDict = TypeHelper.cast(sourcePage.getEnginePage(), ContentItem.class).getDictionary();
            PdfDictionary destPageDict = TypeHelper.cast(newPage.getEnginePage(), ContentItem.class).getDictionary();
            if (sourcePageDict.containsKey("Annots")) {
                ContentArray annotsList = sourcePageDict.get("Annots").getArray();
                ContentArray annots = null;
                if (destPageDict.containsKey("Annots")) {
                    annots = destPageDict.get("Annots").getArray();
                }

                // If the destination page has no Annots, a new array is stored under the next xref
                // id as an indirect object.
                if (annots == null) {
                    annots = new PdfArray((PdfCatalog) TypeHelper.cast(destPageDict, PdfCatalog.class));
                    destPageDict.put("Annots", PdfObjectFactory.createIndirectObject(TypeHelper.cast(destPageDict, PdfCatalog.class), destPageDict.getXref().nextId(), 0, annots));
                }

                // Copy the annotations and move their rectangles along with the scaled contents.
                for (ContentItem annot : annotsList) {
                    // Each annotation rectangle goes through the same matrix as the contents, so
                    // it stays over the scaled content.
                    ContentItem copiedAnnot = copier.duplicate(annot);
                    annots.add(copiedAnnot);
                    ContentArray rectArray = copiedAnnot.getDictionary().get("Rect").getArray();
                    Rectangle rectRectangle = new Rectangle(rectArray.get(0).getNumber().getValue(), rectArray.get(1).getNumber().getValue(), rectArray.get(2).getNumber().getValue(), rectArray.get(3).getNumber().getValue());
                    Rectangle rectTransform = scale.transform(rectRectangle);
                    PdfArray resultArray = rectTransform.toArray(TypeHelper.cast(destPageDict, PdfCatalog.class));
                    copiedAnnot.getDictionary().put("Rect", resultArray);
                    // The appearance is scaled with the coefficients only; the translation is not
                    // passed.
                    if (copiedAnnot.getDictionary().containsKey("AP")) {
                        scaleMatrix(copiedAnnot.getDictionary().get("AP").getDictionary(), xCoeff, yCoeff);
                    }
                }
            }
        }

        // The AcroForm is copied once, after all pages, with fresh maps.
        ItemMap copiedItems = new ItemMap<>();
        copyAcroForm(sourceDoc.getEngineDoc().getCatalog().getDictionary(), destDoc.getEngineDoc().getCatalog().getDictionary(), copier, copiedItems, itemIds);
    }

    private void checkPageNumber(IDocument doc, int pageNumber) {
        // Valid numbers are 1-based and inclusive of the page count.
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

    /**
     * The result is built in a new document and saved to the dest path; the source file is only
     * read.
     */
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
        InternalHelper.saveToStream(base, dest);
    }

    public final void addPageBreak(Document source, Document dest, PdfFileEditor.PageBreak[] pageBreakList) {
        new APdfFileEditor.PageBreakInserter(source, dest, pageBreakList).run();
    }

    /**
     * The whole result is buffered in memory before it is written. A write failure is logged and
     * not rethrown.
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
