package com.aspose.python.pdf.internal.streams;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The data of a new PDF stream (an ICC profile, an image, a content stream), taken from a stream
 * that holds it already encoded with the filter, with the dictionary the PDF stream gets.
 */
public class IccProfileWriter extends ImageStream {
    public IccProfileWriter(FilterType filter, PdfDictionary dictionary, Stream data) {
        super(dictionary, readAll(data), FilterFactory.getName(filter.getFilterId()));
    }

    private static byte[] readAll(Stream data) {
        data.seek(0L, 0);
        byte[] bytes = new byte[(int) data.getLength()];
        int read = 0;
        while (read < bytes.length) {
            int n = data.read(bytes, read, bytes.length - read);
            if (n <= 0) {
                break;
            }
            read += n;
        }
        return bytes;
    }
}
