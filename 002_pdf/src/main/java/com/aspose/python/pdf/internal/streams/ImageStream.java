package com.aspose.python.pdf.internal.streams;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The data of a PDF stream (a content, image, font or metadata stream) as its readers take it:
 * the data decoded by the stream's filters, read through a stream, and the stream's dictionary.
 */
public class ImageStream {
    private final PdfStream stream;
    private final PdfDictionary dictionary;
    private final byte[] encoded;
    private final String filterName;

    public ImageStream(PdfStream stream) {
        this.stream = stream;
        this.dictionary = null;
        this.encoded = null;
        this.filterName = null;
    }

    /**
     * Data not yet in a PDF stream, for a stream with the dictionary: encoded with the filter of the
     * name (null for none).
     */
    protected ImageStream(PdfDictionary dictionary, byte[] encoded, String filterName) {
        this.stream = null;
        this.dictionary = dictionary;
        this.encoded = encoded;
        this.filterName = filterName;
    }

    /** The name of the filter the data of a new stream is encoded with; null for a stream's own data (its dictionary names its filters). */
    public String getFilterName() {
        return filterName;
    }

    /** The data as encoded by its filter. */
    public byte[] getRawData() {
        return stream != null ? stream.getRawData() : encoded;
    }

    /** The decoded data, in a stream positioned at its start. */
    public Stream getStream() {
        return new MemoryStream(getData(), false);
    }

    private byte[] getData() {
        if (stream != null) {
            return stream.getData();
        }
        byte[] decoded = filterName == null ? null : PdfStream.decode(filterName, encoded, dictionary);
        return decoded == null ? encoded : decoded;
    }

    /** The decoded data, in a stream positioned at its start. */
    public Stream openStream() {
        return getStream();
    }

    /** The length of the decoded data. */
    public long getLength() {
        return getData().length;
    }

    /** The stream's dictionary (Filter, Length and the entries of its kind). */
    public PdfDictionary getDictionary() {
        return stream != null ? stream.getDictionary() : dictionary;
    }

    /**
     * Replaces the stream's data with data already encoded by the filter: the stream's Filter names
     * it and DecodeParms holds its parameters (removed when there are none).
     */
    public void write(FilterType filter, PdfDictionary decodeParms, Stream encoded) {
        MemoryStream data = new MemoryStream();
        encoded.seek(0L, 0);
        encoded.copyTo(data);
        stream.setRawData(data.toArray());
        stream.set("Filter", new PdfName2(FilterType.getName(filter.getFilterId())));
        if (decodeParms != null && decodeParms.size() > 0) {
            stream.set("DecodeParms", decodeParms);
        } else {
            stream.getDictionary().remove("DecodeParms");
        }
    }

    /** The data is held in memory, so closing leaves nothing to release. */
    public void dispose() {
    }
}
