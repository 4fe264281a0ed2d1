/*
 * Declares the page-level editing facade and the arithmetic behind its contents resizing. Unlike
 * the form facades, it does not extend IFacade: each operation names its own input and output, as
 * file names, streams or documents, and returns a boolean. getLastException and getConversionLog
 * are exposed as further results. ContentsResizeParameters splits each page axis into a leading
 * margin, a content size and a trailing margin. Its four factories fill some of the six slots, and
 * calculate derives the rest from the page size, turning percent values into points first.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.SaveOptions;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The operations of the file editor facade (concatenate, append, insert, delete, extract, split,
 * booklet, N-up and contents resizing), with the options they read.
 */
public interface IPdfFileEditor {
    String getOwnerPassword();
    void setOwnerPassword(String value);
    boolean getAllowConcatenateExceptions();
    void setAllowConcatenateExceptions(boolean value);
    void setConvertTo(PdfFormat value);
    boolean getCloseConcatenatedStreams();
    void setCloseConcatenatedStreams(boolean value);
    String getUniqueSuffix();
    void setUniqueSuffix(String value);
    boolean getKeepFieldsUnique();
    void setKeepFieldsUnique(boolean value);
    boolean getRemoveSignatures();
    void setRemoveSignatures(boolean value);
    RuntimeException getLastException();
    String getConversionLog();
    boolean getMergeDuplicateLayers();
    void setMergeDuplicateLayers(boolean value);
    boolean getMergeDuplicateOutlines();
    void setMergeDuplicateOutlines(boolean value);
    boolean getPreserveUserRights();
    void setPreserveUserRights(boolean value);
    boolean getIncrementalUpdates();
    void setIncrementalUpdates(boolean value);
    int getCorruptedFileAction();
    void setCorruptedFileAction(int value);
    /**
     * concatenate overloads take two inputs, an array of inputs, two inputs plus a blank-page
     * source, or an array of documents merged into a destination document.
     */
    boolean concatenate(String firstInputFile, String secInputFile, String outputFile);
    boolean concatenate(InputStream firstInputStream, InputStream secInputStream, OutputStream outputStream);
    boolean concatenate(IDocument[] src, IDocument dest);
    boolean concatenate(String[] inputFiles, String outputFile);
    boolean concatenate(InputStream[] inputStream, OutputStream outputStream);
    boolean concatenate(String firstInputFile, String secInputFile, String blankPageFile, String outputFile);
    boolean concatenate(InputStream firstInputStream, InputStream secInputStream, InputStream blankPageStream, OutputStream outputStream);
    /**
     * append, insert and extract take either a startPage to endPage range or an int array of page
     * numbers.
     */
    boolean append(InputStream inputPdf, InputStream[] portPdf, int startPage, int endPage, OutputStream resultPdf);
    boolean append(String inputFile, String[] portFile, int startPage, int endPage, String resultFile);
    boolean append(String inputFile, String portFile, int startPage, int endPage, String resultFile);
    boolean append(InputStream inputPdf, InputStream portPdf, int startPage, int endPage, OutputStream resultPdf);
    boolean insert(String inputFile, int insertLocation, String portFile, int startPage, int endPage, String resultFile);
    boolean insert(InputStream inputPdf, int insertLocation, InputStream portPdf, int startPage, int endPage, OutputStream resultPdf);
    boolean insert(String inputFile, int insertLocation, String portFile, int[] pageNumber, String resultFile);
    boolean insert(InputStream inputPdf, int insertLocation, InputStream portPdf, int[] pageNumber, OutputStream resultPdf);
    boolean delete(String inputFile, int[] pageNumber, String resultFile);
    boolean delete(InputStream inputPdf, int[] pageNumber, OutputStream resultPdf);
    boolean extract(String inputFile, int startPage, int endPage, String resultFile);
    boolean extract(String inputFile, int[] pageNumber, String resultFile);
    boolean extract(InputStream inputPdf, int startPage, int endPage, OutputStream resultPdf);
    boolean extract(InputStream inputPdf, int[] pageNumber, OutputStream resultPdf);
    boolean splitFromFirst(String inputFile, int location, String resultFile);
    boolean splitFromFirst(InputStream inputPdf, int location, OutputStream resultPdf);
    boolean splitToEnd(String inputFile, int location, String resultFile);
    boolean splitToEnd(InputStream inputPdf, int location, OutputStream resultPdf);
    boolean makeBooklet(String inputPdf, String resultPdf);
    boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf);
    boolean makeBooklet(String inputPdf, String resultPdf, PageSize pageSize);
    boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, PageSize pageSize);
    boolean makeBooklet(String inputPdf, String resultPdf, int[] leftPages, int[] rightPages);
    boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, int[] leftPages, int[] rightPages);
    boolean makeBooklet(String inputPdf, String resultPdf, PageSize pageSize, int[] leftPages, int[] rightPages);
    boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, PageSize pageSize, int[] leftPages, int[] rightPages);
    boolean makeNUp(String inputPdf, String resultPdf, int columns, int rows);
    boolean makeNUp(InputStream inputPdf, OutputStream resultPdf, int columns, int rows);
    boolean makeNUp(InputStream inputPdf, OutputStream resultPdf, int columns, int rows, PageSize pageSize);
    boolean makeNUp(String firstInputFile, String secondInputFile, String outputFile);
    boolean makeNUp(InputStream firstInputStream, InputStream secondInputStream, OutputStream outputStream);
    boolean makeNUp(String[] inputFiles, String outputFile, boolean isSidewise);
    /**
     * These four resizing operations take the same kinds of values as the four
     * ContentsResizeParameters factories: a content size in points or in percent, or margins in
     * points or in percent. Margins come in the same left, right, top, bottom order.
     */
    boolean resizeContents(InputStream inputStream, OutputStream outputStream, int[] source_pages, double newWidth, double newHeight);
    boolean resizeContentsPct(InputStream inputStream, OutputStream outputStream, int[] source_pages, double scaleX, double scaleY);
    boolean addMargins(InputStream inputStream, OutputStream outputStream, int[] source_pages, double left, double right, double top, double bottom);
    boolean addMarginsPct(InputStream inputStream, OutputStream outputStream, int[] source_pages, double left, double right, double top, double bottom);
    boolean resizeContents(String inPdfFile, String outPdfFile, int[] source_pages, double newWidth, double newHeight);
    boolean resizeContentsPct(String inPdfFile, String outPdfFile, int[] source_pages, double scaleX, double scaleY);
    boolean addMargins(String inPdfFile, String outPdfFile, int[] source_pages, double left, double right, double top, double bottom);
    boolean addMarginsPct(String inPdfFile, String outPdfFile, int[] source_pages, double left, double right, double top, double bottom);
    SaveOptions getSaveOptions();
    void setSaveOptions(SaveOptions value);
    String getAttachmentName();
    void setAttachmentName(String value);
    ContentDisposition getContentDisposition();
    void setContentDisposition(ContentDisposition value);

    /**
     * How page contents are resized: per axis a leading margin, the content size and a trailing
     * margin, each in points or in percent of the page size. An unset value is derived from the
     * page size and the others, so the page keeps its size unless all three are set.
     */
    final class ContentsResizeParameters {
        // Index 0..2: left, content width, right; 3..5: bottom, content height, top. null = derived.
        private final Double[] values;
        /**
         * When true, calculate multiplies each stored value by its axis size and divides by 100
         * before using it.
         */
        private final boolean percent;

        /**
         * The constructor is private, so the four factories are the only way to build an instance.
         * Each factory leaves one or two slots per axis null.
         */
        private ContentsResizeParameters(Double[] values, boolean percent) {
            this.values = values;
            this.percent = percent;
        }

        /** The content is scaled to the given size and centred on the page. */
        public static ContentsResizeParameters contentSize(double width, double height) {
            // Both margins are left null. For 400 by 600 on a 612 by 792 page, calculate yields
            // 106, 400, 106 across and 96, 600, 96 up.
            return new ContentsResizeParameters(new Double[] { null, width, null, null, height, null }, false);
        }

        /** The content is scaled to the given percent of the page size and centred on the page. */
        public static ContentsResizeParameters contentSizePercent(double width, double height) {
            // Uses the same slots as contentSize, but in percent. For 50 by 50 on a 612 by 792
            // page: 612 times 50 over 100 is 306, leaving 153 per margin across; up gives 198,
            // 396, 198.
            return new ContentsResizeParameters(new Double[] { null, width, null, null, height, null }, true);
        }

        /** Margins in points; the content shrinks to fit between them. */
        public static ContentsResizeParameters margins(double left, double right, double top, double bottom) {
            // The arguments come as left, right, top, bottom, but they are stored bottom before
            // top to match the slot order 3 to 5. On a 612 by 792 page, margins(36, 36, 72, 72)
            // gives 36, 540, 36 across and 72, 648, 72 up.
            return new ContentsResizeParameters(new Double[] { left, null, right, bottom, null, top }, false);
        }

        /** Margins in percent of the page size; the content shrinks to fit between them. */
        public static ContentsResizeParameters marginsPercent(double left, double right, double top, double bottom) {
            // Each margin is a percent of its own axis. marginsPercent(10, 10, 5, 5) on a 600 by
            // 800 page gives 60, 480, 60 across and 40, 720, 40 up.
            return new ContentsResizeParameters(new Double[] { left, null, right, bottom, null, top }, true);
        }

        /**
         * Row 0 holds left margin, content width and right margin; row 1 bottom margin, content
         * height and top margin, in points, for a page of the given size.
         */
        public double[][] calculate(double pageWidth, double pageHeight) {
            // Width is worked from slots 0 to 2 and height from slots 3 to 5, each against its own
            // page dimension. values is never written to, so one instance can be applied to pages
            // of any size, and each call returns fresh arrays.
            return new double[][] { axis(0, pageWidth), axis(3, pageHeight) };
        }

        /** Same as {@link #calculate(double, double)}. */
        public double[][] computeScaledSizes(double pageWidth, double pageHeight) {
            // Delegates, so both names return identical results for the same page size.
            return calculate(pageWidth, pageHeight);
        }

        /**
         * Returns the three values of one axis in points. Null slots are filled from what the
         * given values leave of size.
         */
        private double[] axis(int offset, double size) {
            Double[] v = new Double[3];
            int unset = 0;
            double given = 0;
            for (int i = 0; i < 3; i++) {
                Double value = values[offset + i];
                // Percent is turned into points before summing, so given and rest below are always
                // in points.
                if (value != null && percent) {
                    value = value * size / 100.0;
                }
                // Results go into the local v, so values keeps its original percent or null
                // entries for later calls.
                v[i] = value;
                if (value == null) {
                    unset++;
                } else {
                    given += value;
                }
            }
            // If the given values sum past size, rest goes negative, and the filled-in slots take
            // that negative share. For example, margins of 400 and 300 on a width of 612 give a
            // content width of -88.
            double rest = size - given;
            // With one slot open, that slot takes the whole remainder. For margins 36 and 36 on a
            // width of 612, the content width is 540.
            if (unset == 1) {
                for (int i = 0; i < 3; i++) {
                    if (v[i] == null) {
                        v[i] = rest;
                    }
                }
            } else if (unset == 2) {
                // Content size given: the rest is split evenly between the margins.
                for (int i = 0; i < 3; i++) {
                    if (v[i] == null) {
                        v[i] = rest / 2;
                    }
                }
            } else if (unset == 3) {
                // With nothing given, the content keeps the full size and both margins are zero.
                v = new Double[] { 0.0, size, 0.0 };
            }
            // Every slot is non-null here, since either none was open or each open one was filled
            // above, so unboxing never meets a null.
            return new double[] { v[0], v[1], v[2] };
        }
    }
}
