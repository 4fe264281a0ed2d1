package com.aspose.python.pdf.facades;
import com.aspose.python.pdf.ContentsAppender;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.casting.CastHelper;
import com.aspose.python.pdf.internal.engine.IPdfArray;
import com.aspose.python.pdf.internal.engine.IPdfDictionary;
import com.aspose.python.pdf.internal.engine.IPdfObject;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.engine.Trailerable;
import com.aspose.python.pdf.internal.util.LogHelper;
import com.aspose.python.pdf.internal.util.StreamHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.List;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.File;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringExtensions;
import com.aspose.python.pdf.internal.ms.System.MathExtensions;
import com.aspose.python.pdf.internal.ms.System.Int32Extensions;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract class APdfFileEditor extends com.aspose.python.pdf.facades.FacadeBase implements com.aspose.python.pdf.facades.IPdfFileEditor {
    private static final Logger LOGGER = LogHelper.getLogger(APdfFileEditor.class.getName());

    // Write-only stream that discards data and only tracks the position
    private static class DiscardingStream extends Stream {
        private long position = 0;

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
         * Origin 0 sets the position and origin 1 moves it relative to the current position.
         * Seeking from the end is refused because no data is kept. Any other origin leaves the
         * position unchanged.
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

    static final String INVALID_PAGE_RANGE = "Invalid page range";
    private boolean cancelRequested = false;
    protected SaveOptions saveOptions = new PdfSaveOptions();
    protected boolean optimizeSize = false;
    private boolean autoMerge = true;
    private List<PdfFileEditor.CorruptedItem> corruptedItems = null;
    private int corruptedCount = 0;
    private ProgressReporter progressReporter = null;

    /**
     * Every source stays open until the destination, which draws pages from them, has been saved.
     * The finally blocks close the destination first and then the sources.
     */
    public boolean makeNUp(InputStream[] inputStreams, OutputStream outputStream, boolean sidewise) {
        List<IDocument> documentList = new List<IDocument>();
        try {
            for (InputStream inputStream : inputStreams) {
                IDocument source = openDocumentFromStream(inputStream);
                documentList.addItem(source);
            }
            IDocument destination = InternalHelper.createEmptyDocument();
            try {
                this.arrangeNUp(documentList, destination, sidewise);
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

        int num = 0;
        for (int i = 1; i <= maxPages; ++i) {
            num = 1;
            for (IDocument document : documentList) {
                num = num <= documentList.length + 1 ? num : 0;
                if (i <= document.getPages().size()) {
                    destination.getPages().add_Rename_Namesake(document.getPages().get_Item(i));
                    if (this.getCustomProgressConcatenationHandler() != null) {
                        progressReporter.reportProgress(0, num, i, document.getPages().size());
                    }
                } else {
                    destination.getPages().add_Rename_Namesake(fillerDocument.getPages().get_Item(1));
                    if (this.getCustomProgressConcatenationHandler() != null) {
                        progressReporter.reportProgress(1, num, i, document.getPages().size());
                    }
                }
                num++;
            }
        }
        return true;
    }

    /**
     * Returns the consecutive numbers start..end. When the helper is not enabled, at most the
     * first 4 are returned. For example, start = 3 and end = 10 give [3, 4, 5, 6]. start == end
     * gives one element.
     */
    protected int[] buildPageNumbers(int start, int end) {
        if (start > end) {
            throw new ArgumentException("Invalid page numbers. Start page number must be lower then end page number");
        } else {
            int[] pageNumbers;
            if (isHelperEnabled()) {
                pageNumbers = new int[end - start + 1];
            } else {
                pageNumbers = new int[MathExtensions.min(4, end - start + 1)];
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
     * Each page is saved as its own one-page PDF held in memory. The input document is closed
     * before returning.
     */
    private ByteArrayInputStream[] splitIntoPageStreams(IDocument document) {
        ByteArrayInputStream[] imageStreams = new ByteArrayInputStream[document.getPages().size()];

        for (int i = 0; i < document.getPages().size(); ++i) {
            ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
            IDocument destination = InternalHelper.createEmptyDocument();
            destination.getPages().add_Rename_Namesake(document.getPages().get_Item(i + 1));
            saveToStream(destination, memoryStream);
            imageStreams[i] = new ByteArrayInputStream(memoryStream.toByteArray());
        }
        document.close();
        return imageStreams;
    }

    /**
     * The template must contain %NUM%, which is replaced by the 1-based page number. For example,
     * "out_%NUM%.pdf" produces out_1.pdf, out_2.pdf and so on. The input document is closed
     * afterwards.
     */
    private void splitToFiles(IDocument document, String fileNameTemplate) {
        if (StringExtensions.indexOf(fileNameTemplate, "%NUM%") == -1) {
            throw new ArgumentException("File name template must contain %NUM% for page number");
        }
        for (int i = 0; i < document.getPages().size(); ++i) {
            IDocument destination = InternalHelper.createEmptyDocument();
            destination.getPages().add_Rename_Namesake(document.getPages().get_Item(i + 1));
            saveToPath(destination, StringExtensions.replace(fileNameTemplate, "%NUM%", Int32Extensions.toString(i + 1)));
            destination.close();
        }
        document.close();
    }

    // split documents /////////////////////////
    public ByteArrayInputStream[] splitToPages(String inputFile) {
        if (getCopyLogicalStructure()) {
            MemoryStream stream = new MemoryStream(File.readAllBytes(inputFile));
            stream.setPosition(0L);
            return splitStreamToPages(stream);
        } else {
            return splitIntoPageStreams(openDocumentFromPath(inputFile));
        }
    }

    public void splitToPages(String inputFile, String fileNameTemplate) {
        if (this.getCopyLogicalStructure()) {
            MemoryStream stream = new MemoryStream(File.readAllBytes(inputFile));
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
     * Each pass reloads the whole document from the buffered stream and deletes every page except
     * page i, because deletion changes the loaded document. The loop ends once i exceeds the page
     * count. A document with no pages gives null rather than an empty array.
     */
    private ByteArrayInputStream[] splitStreamToPages(MemoryStream stream) {
        boolean flag = true;
        int i = 1;
        ByteArrayInputStream[] imageStreams = null;
        while (flag) {
            Document document = new Document(stream);
            try {
                int length = document.getPages().size();
                if (length <= 0 || i > length) {
                    flag = false;
                } else {
                    if (imageStreams == null) {
                        imageStreams = new ByteArrayInputStream[length];
                    }
                    MemoryStream memoryStream = new MemoryStream();
                    Integer[] kp = APdfFileEditor.createArrayWithExclusion(length, i);
                    document.getPages().delete(kp);
                    if (getOptimizeSize()) {
                        document.optimize();
                    }

                    saveToStream(document, memoryStream.toOutputStream());
                    memoryStream.setPosition(0L);
                    imageStreams[i++ - 1] = new ByteArrayInputStream(memoryStream.toArray());
                }
            } finally {
                document.close();
            }
        }
        return imageStreams;
    }

    /**
     * Returns 1..n without y. For example, n = 4 and y = 2 give [1, 3, 4]. If y is outside 1..n,
     * all numbers are returned.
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
        if (fileNameTemplate != null && StringExtensions.indexOf(fileNameTemplate, "%NUM%") == -1) {
            throw new ArgumentException("File name template must contain %NUM% for page number");
        }
        boolean flag = true;
        int i = 1;

        while (flag) {
            Document document = new Document(stream);
            try {
                int length = document.getPages().size();
                if (length <= 0 || i > length) {
                    flag = false;
                } else {
                    Integer[] kp = APdfFileEditor.createArrayWithExclusion(length, i);
                    document.getPages().delete(kp);
                    if (getOptimizeSize()) {
                        document.optimize();
                    }
                    saveToPath(document, StringExtensions.replace(fileNameTemplate, "%NUM%", Int32Extensions.toString(i++)));
                }
            } finally {
                document.close();
            }
        }
    }

    /**
     * Each range is clamped to 1..page count, and elements after the second are ignored. For
     * example, [0, 99] on a 10-page document yields pages 1..10. A range that is still reversed
     * after clamping throws.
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

                for (int j = firstPage; j <= lastPage; ++j) {
                    destination.getPages().add_Rename_Namesake(document.getPages().get_Item(j));
                }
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
        Object o = null;
        return imageStreams;
    }

    public ByteArrayInputStream[] splitToBulks(InputStream inputStream, int[][] numberOfPage) {
        IDocument document = openDocumentFromStream(inputStream);
        // The document opened here stays open after the split, unlike in the path overload.
        return splitByPageRanges(document, numberOfPage);
    }

    // Deletes the listed pages from the document
    protected IDocument deletePages(IDocument document, int[] pages) {
        boolean[] keep = new boolean[document.getPages().size()];
        for (int i = 0; i < document.getPages().size(); ++i) {
            keep[i] = true;
        }

        int num;
        for (num = 0; num < pages.length; ++num) {
            int pageNum = pages[num];
            if (pageNum <= 0 || pageNum > document.getPages().size()) {
                throw new ArgumentException(StringExtensions.concat(new Object[]{"Invalid page number: ", Integer.valueOf(pageNum),
                        ". Valid page numbers are: 1..", Integer.valueOf(document.getPages().size())}));
            }

            keep[pageNum - 1] = false;
        }

        // Deletes from the highest number down, so each deletion does not shift the numbers of
        // pages still to be deleted.
        for (num = document.getPages().size(); num > 0; --num) {
            if (!keep[num - 1]) {
                document.getPages().delete(num);
            }
        }
        return document;
    }

    protected XForm createPageForm(Page page, IDocument destination, Copier copier) {
        return XForm.createNewForm(page, CastHelper.castTo(destination.getEngineDoc().getTrailerable(), Trailerable.class), copier);
    }

    /**
     * Annotations are not part of the form XObject, so each one is duplicated onto the destination
     * page and moved with the same matrix used for the page content. Every source annotation is
     * expected to have a Rect array of four numbers.
     */
    private void copyAnnotations(Page page, Page destPage, Copier copier, Matrix matrix) {
        IPdfDictionary srcPageDict = CastHelper.castTo(page.getEnginePage(), IPdfObject.class).asDictionary();
        IPdfDictionary destPageDict = CastHelper.castTo(destPage.getEnginePage(), IPdfObject.class).asDictionary();
        if (srcPageDict.hasKey("Annots")) {
            // Creates an empty Annots array on the destination page when it has none, so later
            // copies can append to it.
            if (!destPageDict.hasKey("Annots")) {
                destPageDict.put("Annots", new PdfArray((Trailerable) CastHelper.castTo(destPageDict, Trailerable.class)));
            }

            for (IPdfObject fld : srcPageDict.get("Annots").asArray()) {
                IPdfObject copiedAnnot = copier.duplicate(fld);
                destPageDict.get("Annots").asArray().add(copiedAnnot);

                IPdfArray arrRect = fld.asDictionary().get("Rect").asArray();
                Rectangle rect = new Rectangle(arrRect.get(0).asNumber().toDouble(), arrRect.get(1).asNumber().toDouble(),
                        arrRect.get(2).asNumber().toDouble(), arrRect.get(3).asNumber().toDouble());
                rect = matrix.transform(rect);
                copiedAnnot.asDictionary().put("Rect", rect.toArray(CastHelper.castTo(copiedAnnot, Trailerable.class)));

                if (copiedAnnot.asDictionary().hasKey("Vertices")) {
                    IPdfArray vertices = copiedAnnot.asDictionary().get("Vertices").asArray();
                    // Vertices holds flat x, y pairs, so each pair is transformed as one point.
                    // The bound count - 1 leaves an unpaired trailing value untouched.
                    for (int i = 0; i < vertices.getCount() - 1; i += 2) {
                        Point pt = new Point(vertices.get(i).asNumber().toDouble(), vertices.get(i + 1).asNumber().toDouble());

                        pt = matrix.transform(pt);

                        vertices.set(i, new PdfNumber(pt.getX()));
                        vertices.set(i + 1, new PdfNumber(pt.getY()));
                    }
                }

                // The normal appearance stream gets the matrix too, so the appearance lines up
                // with the moved Rect.
                if (copiedAnnot.asDictionary().hasKey("AP")) {
                    copiedAnnot.asDictionary().get("AP").asDictionary().get("N").asDictionary()
                            .put("Matrix", matrix.getMatrix(CastHelper.castTo(copiedAnnot, Trailerable.class)));
                }
            }
        }
    }

    protected XForm placePageAsForm(Page sourcePage, IDocument destination, Page destinationPage, double offsetX,
                                          double offsetY, double targetScale, Copier copier) {
        XForm form = createPageForm(sourcePage, destination, copier);

        destinationPage.getResources().getForms().add(form);

        Rectangle mediabox = sourcePage.getMediaBox();
        Rectangle cropbox = sourcePage.getCropBox();
        // The translation adds the gap between the media box and crop box lower-left corners. The
        // same matrix then moves both the form content and the copied annotation rectangles.
        Matrix matrix = new Matrix(new double[] { targetScale, 0, 0, targetScale,
                offsetX + mediabox.getLLX() - cropbox.getLLX(), offsetY + mediabox.getLLY() - cropbox.getLLY() });
        this.copyAnnotations(sourcePage, destinationPage, copier, matrix);
        // GSave and GRestore wrap the cm operator so the scale and offset apply only to this Do
        // and not to content appended later.
        List operators = new List<>();
        operators.addItem(new GSave());
        operators.addItem(new ConcatenateMatrix(matrix));
        operators.addItem(new Do(form.getName()));
        operators.addItem(new GRestore());

        ContentsAppender contentsAppender = destinationPage.getContentsAppender();
        contentsAppender.appendToEnd(operators);
        contentsAppender.updateData();

        return form;
    }

    /**
     * Fits the source page inside rect at the largest uniform scale that keeps its aspect ratio,
     * then centres it. For example, a 600x600 page in a 300x400 rect gets scale min(0.5, 0.667) =
     * 0.5, so it is 300x300 with offsetY = 50. A page number of -1, or any number outside 1..page
     * count, places nothing.
     */
    protected void placePage(IDocument source, IDocument destination, int pageNumber, int destinationIndex,
                           Rectangle rect, Copier copier) {
        if (pageNumber != -1) {
            if (pageNumber >= 1 && pageNumber <= source.getPages().size()) {
                Page sourcePage = source.getPages().get_Item(pageNumber);
                Page destinationPage = destination.getPages().get_Item(destinationIndex);
                double scale = MathExtensions.min(rect.getWidth() / sourcePage.getRect_Rename_Namesake().getWidth(), rect.getHeight() / sourcePage.getRect_Rename_Namesake().getHeight());
                double scaledWidth = sourcePage.getRect_Rename_Namesake().getWidth() * scale;
                double scaledHeight = sourcePage.getRect_Rename_Namesake().getHeight() * scale;
                double offsetX = (rect.getWidth() - scaledWidth) / 2;
                double offsetY = (rect.getHeight() - scaledHeight) / 2;
                offsetX += rect.getLLX();
                offsetY += rect.getLLY();
                this.placePageAsForm(sourcePage, destination, destinationPage, offsetX, offsetY, scale, copier);
            }
        }
    }

    /**
     * The destination is expected to start empty, since page pageInd is addressed right after each
     * add. The result has as many pages as the longer of the two arrays. Left pages fill x 0..w/2
     * and right pages fill w/2..w.
     */
    protected void arrangeSideBySide(IDocument source, IDocument destination, int[] leftPages, int[] rightPages,
                                    double destinationWidth, double destinationHeight) {
        int maxPages = MathExtensions.max(leftPages.length, rightPages.length);
        Copier copier = new Copier(CastHelper.castTo(destination.getEngineDoc().getTrailerable(), Trailerable.class));
        // All placements share one copier, so resources copied once can be reused across pages.
        // Stream reuse is turned on only when optimizing size.
        copier.setReuseStreams(optimizeSize);
        for (int pageInd = 1; pageInd <= maxPages; pageInd++) {
            destination.getPages().add();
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
     * Builds the page order for booklet printing: each sheet side shows a high page number next to
     * a low one, alternating which side the high number sits on. The page count is first rounded
     * up to a multiple of 4, and slots past nPages get -1, which placePage leaves blank. For
     * example, nPages = 5 rounds up to 8 and gives left = [-1, 2, -1, 4] and right = [1, -1, 3,
     * 5].
     */
    protected int[][] buildPageOrder(int nPages) {
        int num = nPages;
        if (num % 4 != 0) {
            num += 4 - num % 4;
        }

        int[] leftPages = new int[num / 2];
        int[] rightPages = new int[num / 2];
        int front = 1;
        int start = num;

        for (int pageInd = 0; pageInd < num / 2; ++pageInd) {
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

    /**
     * Lays out source pages in an nColumns x nRows grid, row by row from the top. A negative width
     * or height means the first source page's size is used. For example, 2x2 on 600x800 gives
     * 300x400 cells, and source page 3 lands in column 0 of the lower row, between y = 400 and 0.
     */
    protected void arrangeGrid(IDocument source, IDocument destination, int nColumns, int nRows,
                               double destinationWidth, double destinationHeight) {
        Copier copier = createCopier((Trailerable) destination.getEngineDoc().getTrailerable());
        copier.setReuseStreams(getOptimizeSize());
        // One destination page always exists, even when the source has no pages.
        destination.getPages().add();
        int pageIndex = 1;
        int col = 0;
        int row = 0;
        if (source.getPages().size() > 0) {
            Page firstSourcePage = source.getPages().get_Item(1);
            if (destinationWidth < 0) {
                destinationWidth = firstSourcePage.getRect_Rename_Namesake().getWidth();
            }
            if (destinationHeight < 0) {
                destinationHeight = firstSourcePage.getRect_Rename_Namesake().getHeight();
            }
        }
        double cellWidth = destinationWidth / nColumns;
        double cellHeight = destinationHeight / nRows;

        // Content updates are suppressed while many forms are appended. They are resumed in the
        // finally block so no page is left suppressed.
        for (Page page : destination.getPages()) {
            page.getContentsAppender().suppressUpdate();
        }

        try {
            for (int sourcePageIndex = 1; sourcePageIndex <= source.getPages().size(); sourcePageIndex++) {
                destination.getPages().get_Item(pageIndex).setRect(new Rectangle(0, 0, destinationWidth, destinationHeight));
                this.placePage(source, destination, sourcePageIndex, pageIndex, new Rectangle(col * cellWidth,
                        (nRows - row) * cellHeight, (col + 1) * cellWidth, (nRows - row - 1) * cellHeight), copier);
                col++;
                if (col >= nColumns) {
                    col = 0;
                    row++;
                    if (row >= nRows) {
                        row = 0;
                        pageIndex++;
                        // A new page is added only if more source pages remain, so a full last
                        // sheet is not followed by an empty page.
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

}
