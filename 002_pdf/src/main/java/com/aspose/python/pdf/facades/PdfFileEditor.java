package com.aspose.python.pdf.facades;

import java.util.Comparator;

/**
 * Edits PDF files: concatenates, appends, inserts, deletes, extracts and splits pages, makes
 * booklets and N-up documents, resizes page contents and inserts page breaks. The operations
 * themselves stand in {@link APdfFileEditor}; this is the file and stream editor that callers create.
 */
public final class PdfFileEditor extends APdfFileEditor {

    /**
     * A file that could not be concatenated and was left out (see
     * {@link APdfFileEditor.ConcatenateCorruptedFileAction}).
     */
    public static final class CorruptedItem {
        private final int index;
        private final Exception exception;

        public CorruptedItem(int index, Exception exception) {
            this.index = index;
            this.exception = exception;
        }

        /** The zero-based position of the file among the concatenated ones. */
        public int getIndex() {
            return index;
        }

        /** Why the file was left out. */
        public Exception getException() {
            return exception;
        }
    }

    /** Receives the progress of a concatenation. */
    public interface ConcatenationProgressHandler {
        void invoke(ProgressEventHandlerInfo eventInfo);
    }

    /** One progress event of a concatenation. */
    public static final class ProgressEventHandlerInfo {
        private int eventType;
        private int documentNumber;
        private int value;
        private int maxValue;

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public int getDocumentNumber() {
            return documentNumber;
        }

        public void setDocumentNumber(int documentNumber) {
            this.documentNumber = documentNumber;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }
    }

    /** A break that starts a new page at a vertical position (bottom-up) of a 1-based page. */
    public static final class PageBreak {
        private final int pageNumber;
        private final double position;

        public PageBreak(int pageNumber, double position) {
            this.pageNumber = pageNumber;
            this.position = position;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public double getPosition() {
            return position;
        }
    }

    /** Orders page breaks by page number, then from the top of the page down. */
    static final class PageBreakComparer implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            PageBreak a = (PageBreak) o1;
            PageBreak b = (PageBreak) o2;
            if (a.getPageNumber() != b.getPageNumber()) {
                return Integer.compare(a.getPageNumber(), b.getPageNumber());
            }
            return Double.compare(b.getPosition(), a.getPosition());
        }
    }
}
