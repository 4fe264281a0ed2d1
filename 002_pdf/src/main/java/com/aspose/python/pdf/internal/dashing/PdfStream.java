package com.aspose.python.pdf.internal.dashing;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A PDF stream: its dictionary and its data as stored in the file (encoded by the filters the
 * dictionary names, already decrypted). getData decodes the data; setData stores new data, Flate
 * compressed when asked.
 */
public class PdfStream extends PdfObject {
    private PdfDictionary dictionary;
    private byte[] rawData;

    public PdfStream(PdfCatalog catalog) {
        this(catalog, new PdfDictionary(catalog), new byte[0]);
    }

    public PdfStream(PdfCatalog catalog, PdfDictionary dictionary, byte[] rawData) {
        super(catalog);
        this.dictionary = dictionary;
        setRawData(rawData);
    }

    /** A stream of the data, with its dictionary; Filter names the filter the data is encoded with. */
    public PdfStream(PdfCatalog catalog, com.aspose.python.pdf.internal.streams.ImageStream data) {
        this(catalog, data.getDictionary(), data.getRawData());
        if (data.getFilterName() != null) {
            dictionary.set("Filter", new PdfName2(data.getFilterName()));
        }
    }

    /** Makes the reference the indirect object that holds the stream. */
    public void setReference(PdfObjectRef reference) {
        setOwner(reference);
    }

    @Override
    public int getObjectType() {
        return 9; // ObjectType.STREAM
    }

    @Override
    public PdfStream toStream() {
        return this;
    }

    @Override
    public PdfDictionary toDictionary() {
        return dictionary;
    }

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    // The stream's dictionary entries, as the callers reach them on the stream.

    public ContentItem get(String key) {
        return dictionary.get(key);
    }

    public void set(String key, ContentItem value) {
        dictionary.set(key, value);
    }

    public void put(String key, ContentItem value) {
        dictionary.set(key, value);
    }

    public void add(String key, ContentItem value) {
        dictionary.set(key, value);
    }

    public void replace(String key, ContentItem value) {
        dictionary.set(key, value);
    }

    public void remove(String key) {
        dictionary.remove(key);
    }

    public boolean containsKey(String key) {
        return dictionary.containsKey(key);
    }

    public boolean hasKey(String key) {
        return dictionary.containsKey(key);
    }

    public java.util.List<String> getKeys() {
        return dictionary.getKeys();
    }

    public byte[] getRawData() {
        return rawData;
    }

    /** The stream's data as its readers take it (decoded, through a stream). */
    public com.aspose.python.pdf.internal.streams.ImageStream getImageStream() {
        return new com.aspose.python.pdf.internal.streams.ImageStream(this);
    }

    /** The data, to read as encoded or decoded and to replace with data encoded by a filter. */
    public com.aspose.python.pdf.internal.streams.StreamData getStreamData() {
        return new com.aspose.python.pdf.internal.streams.StreamData(this);
    }

    /** Stores data that is already encoded as the dictionary's filters say, and sets Length. */
    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
        dictionary.set("Length", new PdfNumber(rawData.length));
    }

    /** Stores decoded data: Flate compressed (Filter FlateDecode) when compress is set, else plain. */
    public void setData(byte[] data, boolean compress) {
        dictionary.remove("DecodeParms");
        if (compress) {
            dictionary.set("Filter", new PdfName2("FlateDecode"));
            Deflater deflater = new Deflater();
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            setRawData(out.toByteArray());
        } else {
            dictionary.remove("Filter");
            setRawData(data);
        }
    }

    /**
     * The data decoded by the dictionary's filters (FlateDecode with its PNG and TIFF predictors,
     * LZWDecode, ASCIIHexDecode, ASCII85Decode, RunLengthDecode). Decoding stops before an image filter such as
     * DCTDecode, which leaves the data in that filter's coding.
     */
    public byte[] getData() {
        ContentItem filter = dictionary.find("Filter");
        if (filter == null) {
            return rawData;
        }
        ContentItem parms = dictionary.find("DecodeParms");
        byte[] data = rawData;
        int count = filter.isArray() ? filter.toArray().size() : 1;
        for (int i = 0; i < count; i++) {
            ContentItem f = filter.isArray() ? filter.toArray().get(i) : filter;
            ContentItem p = parms != null && parms.isArray() ? parms.toArray().get(i) : parms;
            String name = f.toName() == null ? "" : f.toName().getName();
            byte[] decoded = decode(name, data, p == null ? null : p.toDictionary());
            if (decoded == null) {
                break;
            }
            data = decoded;
        }
        return data;
    }

    /**
     * The data decoded by the filter the name gives (its full or short name), with its parameters;
     * null for a filter whose coding is kept (an image filter such as DCTDecode) or not known.
     */
    public static byte[] decode(String name, byte[] data, PdfDictionary parms) {
        if (name.equals("FlateDecode") || name.equals("Fl")) {
            return predict(inflate(data), parms);
        } else if (name.equals("LZWDecode") || name.equals("LZW")) {
            return predict(decodeLzw(data, parms == null ? 1 : intParam(parms, "EarlyChange", 1)), parms);
        } else if (name.equals("ASCIIHexDecode") || name.equals("AHx")) {
            return decodeHex(data);
        } else if (name.equals("ASCII85Decode") || name.equals("A85")) {
            return decode85(data);
        } else if (name.equals("RunLengthDecode") || name.equals("RL")) {
            return decodeRunLength(data);
        }
        return null;
    }

    static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3 + 16);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    // A stream cut short keeps what was inflated up to there.
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            if (out.size() == 0) {
                throw new IllegalStateException("Bad FlateDecode data: " + e.getMessage(), e);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** LZW data decoded by PDFBox's LZW filter; earlyChange 1 widens the codes one code early. */
    static byte[] decodeLzw(byte[] data, int earlyChange) {
        org.apache.pdfbox.cos.COSDictionary decodeParms = new org.apache.pdfbox.cos.COSDictionary();
        decodeParms.setInt(org.apache.pdfbox.cos.COSName.EARLY_CHANGE, earlyChange);
        org.apache.pdfbox.cos.COSDictionary parameters = new org.apache.pdfbox.cos.COSDictionary();
        parameters.setItem(org.apache.pdfbox.cos.COSName.FILTER, org.apache.pdfbox.cos.COSName.LZW_DECODE);
        parameters.setItem(org.apache.pdfbox.cos.COSName.DECODE_PARMS, decodeParms);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3 + 16);
        try {
            org.apache.pdfbox.filter.FilterFactory.INSTANCE.getFilter(org.apache.pdfbox.cos.COSName.LZW_DECODE)
                    .decode(new java.io.ByteArrayInputStream(data), out, parameters, 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Bad LZWDecode data: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    private static int intParam(PdfDictionary parms, String key, int fallback) {
        ContentItem value = parms.find(key);
        return value != null && value.isNumber() ? value.toNumber().toInt() : fallback;
    }

    /** Undoes the predictor that DecodeParms names (2: TIFF, 10 to 15: PNG, per row tag). */
    static byte[] predict(byte[] data, PdfDictionary parms) {
        int predictor = parms == null ? 1 : intParam(parms, "Predictor", 1);
        if (predictor < 2) {
            return data;
        }
        return predict(data, predictor, intParam(parms, "Colors", 1), intParam(parms, "BitsPerComponent", 8),
                intParam(parms, "Columns", 1));
    }

    /** Undoes the predictor (2: TIFF, 10 to 15: PNG, per row tag) of rows of columns samples of colors components. */
    public static byte[] predict(byte[] data, int predictor, int colors, int bits, int columns) {
        if (predictor < 2) {
            return data;
        }
        int bpp = Math.max(1, (colors * bits + 7) / 8);
        int rowLength = (colors * bits * columns + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        if (predictor == 2) {
            if (bits != 8) {
                return data;
            }
            for (int start = 0; start < data.length; start += rowLength) {
                int end = Math.min(data.length, start + rowLength);
                byte[] row = java.util.Arrays.copyOfRange(data, start, end);
                for (int i = bpp; i < row.length; i++) {
                    row[i] = (byte) (row[i] + row[i - bpp]);
                }
                out.write(row, 0, row.length);
            }
            return out.toByteArray();
        }
        byte[] previous = new byte[rowLength];
        byte[] row = new byte[rowLength];
        int pos = 0;
        while (pos < data.length) {
            int tag = data[pos++] & 0xFF;
            int n = Math.min(rowLength, data.length - pos);
            java.util.Arrays.fill(row, (byte) 0);
            System.arraycopy(data, pos, row, 0, n);
            pos += n;
            for (int i = 0; i < rowLength; i++) {
                int left = i >= bpp ? row[i - bpp] & 0xFF : 0;
                int up = previous[i] & 0xFF;
                int upLeft = i >= bpp ? previous[i - bpp] & 0xFF : 0;
                int x = row[i] & 0xFF;
                switch (tag) {
                    case 1: x += left; break;
                    case 2: x += up; break;
                    case 3: x += (left + up) / 2; break;
                    case 4: {
                        int p = left + up - upLeft;
                        int pa = Math.abs(p - left);
                        int pb = Math.abs(p - up);
                        int pc = Math.abs(p - upLeft);
                        x += pa <= pb && pa <= pc ? left : pb <= pc ? up : upLeft;
                        break;
                    }
                    default: break;
                }
                row[i] = (byte) x;
            }
            out.write(row, 0, n);
            byte[] t = previous;
            previous = row;
            row = t;
        }
        return out.toByteArray();
    }

    private static int hexValue(int c) {
        return c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
    }

    static byte[] decodeHex(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 1);
        int high = -1;
        for (byte b : data) {
            if (b == '>') {
                break;
            }
            int v = hexValue(b);
            if (v < 0) {
                continue;
            }
            if (high < 0) {
                high = v;
            } else {
                out.write(high * 16 + v);
                high = -1;
            }
        }
        if (high >= 0) {
            out.write(high * 16);
        }
        return out.toByteArray();
    }

    static byte[] decode85(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        long tuple = 0;
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            int c = data[i] & 0xFF;
            if (c == '~') {
                break;
            }
            if (c == 'z' && count == 0) {
                out.write(0); out.write(0); out.write(0); out.write(0);
                continue;
            }
            if (c < '!' || c > 'u') {
                continue;
            }
            tuple = tuple * 85 + (c - '!');
            if (++count == 5) {
                for (int k = 3; k >= 0; k--) {
                    out.write((int) (tuple >> (8 * k)) & 0xFF);
                }
                tuple = 0;
                count = 0;
            }
        }
        if (count > 1) {
            for (int k = count; k < 5; k++) {
                tuple = tuple * 85 + 84;
            }
            for (int k = 3; k > 4 - count; k--) {
                out.write((int) (tuple >> (8 * k)) & 0xFF);
            }
        }
        return out.toByteArray();
    }

    static byte[] decodeRunLength(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        int i = 0;
        while (i < data.length) {
            int length = data[i++] & 0xFF;
            if (length == 128) {
                break;
            }
            if (length < 128) {
                int n = Math.min(length + 1, data.length - i);
                out.write(data, i, n);
                i += n;
            } else if (i < data.length) {
                for (int k = 0; k < 257 - length; k++) {
                    out.write(data[i]);
                }
                i++;
            }
        }
        return out.toByteArray();
    }

    /** The dictionary entries under the names the older parts of the library use. */
    public boolean hasItem(String key) {
        return containsKey(key);
    }

    public ContentItem getItem(String key) {
        return get(key);
    }

    public ContentItem getValue(String key) {
        return get(key);
    }

    public void setItem(String key, ContentItem value) {
        set(key, value);
    }

    public void putItem(String key, ContentItem value) {
        put(key, value);
    }

    public void removeItem(String key) {
        remove(key);
    }
}
