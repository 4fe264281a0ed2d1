/*
 * Copies already-encoded data into memory for the base class, along with the dictionary and the
 * filter's name.
 */
package com.aspose.python.pdf.internal.streams;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/** Data already encoded with a filter, for a new PDF stream with the dictionary. */
public class EncodedStreamData extends ImageStream {
    public EncodedStreamData(FilterType filter, PdfDictionary dictionary, Stream encoded) {
        super(dictionary, readAll(encoded), FilterType.getName(filter.getFilterId()));
    }

    private static byte[] readAll(Stream encoded) {
        MemoryStream bytes = new MemoryStream();
        // A seekable stream is rewound so the copy starts at byte 0; an unseekable one is copied
        // from its current position.
        if (encoded.canSeek()) {
            encoded.setPosition(0);
        }
        encoded.copyTo(bytes);
        return bytes.toArray();
    }
}
