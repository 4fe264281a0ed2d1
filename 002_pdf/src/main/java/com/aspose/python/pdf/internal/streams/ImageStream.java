package com.aspose.python.pdf.internal.streams;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The data of a PDF stream (a content, image, font or metadata stream) as its readers take it:
 * the data decoded by the stream's filters, read through a stream, and the stream's dictionary.
 */
public class ImageStream {
    private final PdfStream stream;

    public ImageStream(PdfStream stream) {
        this.stream = stream;
    }

    /** The decoded data, in a stream positioned at its start. */
    public Stream getStream() {
        return new MemoryStream(stream.getData(), false);
    }

    /** The decoded data, in a stream positioned at its start. */
    public Stream openStream() {
        return getStream();
    }

    /** The length of the decoded data. */
    public long getLength() {
        return stream.getData().length;
    }

    /** The stream's dictionary (Filter, Length and the entries of its kind). */
    public PdfDictionary getDictionary() {
        return stream.getDictionary();
    }

    /** The data is held in memory, so closing leaves nothing to release. */
    public void dispose() {
    }
}
