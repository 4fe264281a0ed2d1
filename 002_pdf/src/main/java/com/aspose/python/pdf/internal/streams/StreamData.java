package com.aspose.python.pdf.internal.streams;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The data of a PDF stream (PdfStream.getStreamData): read as encoded or decoded, and replaced by
 * data encoded with a filter, whose name and parameters go into the stream's dictionary.
 */
public class StreamData {
    private final PdfStream stream;

    public StreamData(PdfStream stream) {
        this.stream = stream;
    }

    /** The stream's dictionary. */
    public PdfDictionary getDictionary() {
        return stream.getDictionary();
    }

    public PdfDictionary getHeader() {
        return stream.getDictionary();
    }

    /** The data as its filters encode it. */
    public Stream getRawData() {
        return new MemoryStream(stream.getRawData(), false);
    }

    public Stream getRawStream() {
        return getRawData();
    }

    /** The data decoded by the stream's filters (up to an image filter, whose coding is kept). */
    public Stream getDecodedData() {
        return new MemoryStream(stream.getData(), false);
    }

    public Stream getDecodedStream() {
        return getDecodedData();
    }

    public Stream getStream() {
        return getDecodedData();
    }

    /** A copy of the decoded data, which the caller may change. */
    public Stream getStreamCopy() {
        return new MemoryStream(stream.getData().clone());
    }

    /**
     * Replaces the data with the stream's remaining bytes, encoded by the filter (code 0: none) with
     * the parameters; the dictionary's Filter and DecodeParms say so (no DecodeParms for empty ones).
     */
    public void setData(FilterType filter, PdfDictionary parameters, Stream encoded) {
        String name = FilterType.getName(filter.getFilterId());
        if (name == null) {
            stream.getDictionary().remove("Filter");
        } else {
            stream.getDictionary().set("Filter", new com.aspose.python.pdf.internal.dashing.PdfName2(name));
        }
        if (parameters == null || parameters.getCount() == 0) {
            stream.getDictionary().remove("DecodeParms");
        } else {
            stream.getDictionary().set("DecodeParms", parameters);
        }
        MemoryStream bytes = new MemoryStream();
        encoded.copyTo(bytes);
        stream.setRawData(bytes.toArray());
    }

    /**
     * Replaces the data with the whole encoded stream, from its start. Given the stream's own
     * dictionary, that dictionary takes the Filter entry and no DecodeParms (it would hold itself).
     */
    public void update(FilterType filter, PdfDictionary parameters, Stream encoded) {
        encoded.setPosition(0);
        setData(filter, parameters == stream.getDictionary() ? null : parameters, encoded);
    }

    /** Writes the data from its start, as setData does. */
    public void writeEntry(FilterType filter, PdfDictionary parameters, Stream encoded) {
        encoded.setPosition(0);
        setData(filter, parameters, encoded);
    }

    /** The data is held in memory, so there is nothing to release. */
    public void dispose() {
    }
}
