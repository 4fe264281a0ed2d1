package com.aspose.python.pdf.internal.filters;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.jbig2.Jbig2Decoder;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The stream filters by code: 0 none, 1 ASCIIHexDecode, 2 FlateDecode, 3 ASCII85Decode, 4
 * LZWDecode, 5 RunLengthDecode, 6 CCITTFaxDecode, 7 JBIG2Decode, 8 DCTDecode, 9 JPXDecode.
 */
public final class FilterFactory {
    private FilterFactory() {
    }

    /** The filter of the code. */
    public static FilterType create(int code) {
        switch (code) {
            case 2:
                return new FlateDecodeFilter();
            case 7:
                return new Jbig2Decoder();
            default:
                if (code < 0 || code >= FilterNames.NAMES.length) {
                    throw new IllegalArgumentException("Unknown filter code " + code);
                }
                return new NamedFilter(code);
        }
    }

    /** The name a stream's Filter entry gives the filter of the code; null for code 0 (no filter). */
    public static String getName(int code) {
        return FilterType.getName(code);
    }

    /** The code of the filter the name (or its short form) gives; -1 for an unknown name. */
    public static int getCode(String name) {
        return FilterType.getCode(name);
    }

    /**
     * The filter a stream's Filter entry names (the first one of an array); no filter (code 0) for
     * none or a name not known.
     */
    public static FilterType createFromEntry(ContentItem entry) {
        if (entry != null && entry.isArray()) {
            entry = entry.toArray().size() > 0 ? entry.toArray().get(0) : null;
        }
        int code = entry != null && entry.isName() ? getCode(entry.toName().getName()) : -1;
        return create(Math.max(code, 0));
    }

    /**
     * The parameters of the filter at the index: the dictionary's DecodeParms (the entry at the
     * index when it is an array); a dictionary without DecodeParms is taken as the parameters.
     */
    public static PdfDictionary resolve(PdfDictionary dictionary, int filterIndex) {
        if (dictionary == null || !dictionary.containsKey("DecodeParms")) {
            return dictionary;
        }
        ContentItem parms = dictionary.find("DecodeParms");
        if (parms != null && parms.isArray()) {
            parms = filterIndex < parms.toArray().size() ? parms.toArray().get(filterIndex) : null;
            if (parms != null && parms.isReference()) {
                parms = parms.toReference().getValue();
            }
        }
        return parms == null ? new PdfDictionary(dictionary) : parms.toDictionary();
    }

    /** A filter decoded by the engine's decoders; the image codings are kept as they are. */
    private static final class NamedFilter implements FilterType {
        private final int code;

        NamedFilter(int code) {
            this.code = code;
        }

        @Override
        public int getFilterId() {
            return code;
        }

        @Override
        public void decode(Stream sourceStream, Stream destinationStream, int filterIndex, Object... params) {
            byte[] data = readAll(sourceStream);
            byte[] decoded = code == 0 ? data : PdfStream.decode(FilterNames.NAMES[code], data,
                    resolve(params.length > 0 && params[0] instanceof PdfDictionary ? (PdfDictionary) params[0] : null, filterIndex));
            if (decoded == null) {
                decoded = data;
            }
            destinationStream.write(decoded, 0, decoded.length);
        }

        @Override
        public Stream encode(Stream sourceStream, int filterIndex, Object... params) {
            return new MemoryStream(readAll(sourceStream), false);
        }

        @Override
        public boolean canEncode() {
            return code == 0;
        }
    }

    static byte[] readAll(Stream stream) {
        stream.seek(0L, 0);
        byte[] data = new byte[(int) stream.getLength()];
        int read = 0;
        while (read < data.length) {
            int n = stream.read(data, read, data.length - read);
            if (n <= 0) {
                break;
            }
            read += n;
        }
        return data;
    }
}
