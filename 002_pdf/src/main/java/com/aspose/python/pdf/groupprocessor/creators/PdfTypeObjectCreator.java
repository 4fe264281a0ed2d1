package com.aspose.python.pdf.groupprocessor.creators;

import com.aspose.python.pdf.groupprocessor.TextExtractor;
import com.aspose.python.pdf.groupprocessor.interfaces.IPdfTypeExtractor;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.InputStream;

/**
 * Factory for extractors.
 */
public class PdfTypeObjectCreator {
    /**
     * Creates an extractor for the PDF document by the specified path.
     * Falls back to the alternative initialization if the regular one fails.
     *
     * @param pdfDocumentPath uri of the PDF document
     * @return extractor, ready to use
     */
    public IPdfTypeExtractor createExtractor(String pdfDocumentPath, int bufferSize, boolean allowAsyncInitialization) {
        TextExtractor extractor = new TextExtractor();
        try {
            extractor.initialize(pdfDocumentPath, bufferSize, allowAsyncInitialization);
        } catch (RuntimeException tr) {
            extractor.initializeAlternative(pdfDocumentPath);
        }

        return extractor;
    }

    /**
     * Creates an extractor for the PDF document by the specified stream.
     *
     * @param pdfDocumentStream PDF document source stream.
     * @return extractor, ready to use
     */
    public IPdfTypeExtractor createExtractor(InputStream pdfDocumentStream, int bufferSize, boolean allowAsyncInitialization) {
        Stream netStream = Stream.fromJava(pdfDocumentStream);
        return openExtractor(netStream, bufferSize, allowAsyncInitialization);
    }

    IPdfTypeExtractor openExtractor(Stream pdfDocumentStream, int pageSamplingLimit, boolean fastExtractorAllowed) {
        TextExtractor extractor = new TextExtractor();
        try {
            extractor.initialize(pdfDocumentStream, pageSamplingLimit, fastExtractorAllowed);
        } catch (RuntimeException tr) {
            extractor.initializeAlternative(pdfDocumentStream);
        }
		return extractor;
    }

    /**
     * Creates an extractor for the PDF document by the specified path and password.
     *
     * @param pdfDocumentPath uri of the PDF document
     * @param password        - user password of the PDF document
     * @return extractor, ready to use
     */
    public IPdfTypeExtractor createExtractor(String pdfDocumentPath, String password, int bufferSize, boolean allowAsyncInitialization) {
        TextExtractor extractor = new TextExtractor();
        try {
            extractor.initialize(pdfDocumentPath, password, bufferSize, allowAsyncInitialization);
        } catch (RuntimeException tr) {
        	extractor.initializeAlternative(pdfDocumentPath, password);
        }

        return extractor;
    }

    /**
     * Creates an extractor for the PDF document by the specified stream and password.
     *
     * @param pdfDocumentStream PDF document source stream.
     * @param password          - user password of the PDF document
     * @return extractor, ready to use
     */
    public IPdfTypeExtractor createExtractor(InputStream pdfDocumentStream, String password, int bufferSize, boolean allowAsyncInitialization) {
        Stream netStream = Stream.fromJava(pdfDocumentStream);
        return openExtractor(netStream, password, bufferSize, allowAsyncInitialization);
    }

    IPdfTypeExtractor openExtractor(Stream pdfDocumentStream, String password, int pageSamplingLimit, boolean fastExtractorAllowed) {
        TextExtractor extractor = new TextExtractor();
        try {
            extractor.initialize(pdfDocumentStream, password, pageSamplingLimit, fastExtractorAllowed);
        } catch (RuntimeException tr) {
            extractor.initializeAlternative(pdfDocumentStream, password);
        }

        return extractor;
    }
}
