package com.aspose.python.pdf.internal.dashing;

import java.nio.charset.StandardCharsets;

/**
 * A PDF string. It keeps its bytes as they are in the file (after decryption); getText reads them
 * as text: UTF-16BE when they start with the byte order mark, PDFDocEncoding otherwise.
 */
public class PdfString extends PdfObject {
    /** PDFDocEncoding's characters for the bytes 0x80 to 0x9F, where it differs from Latin-1; 0x9F, which it leaves undefined, stands for itself, so that every string reads back to its bytes. */
    private static final String DOC_ENCODING_80 =
            "\u2022\u2020\u2021\u2026\u2014\u2013\u0192\u2044\u2039\u203A\u2212\u2030\u201E\u201C\u201D\u2018"
            + "\u2019\u201A\u2122\uFB01\uFB02\u0141\u0152\u0160\u0178\u017D\u0131\u0142\u0153\u0161\u017E\u009F";
    /** PDFDocEncoding's character for each byte: Latin-1 but for the accents at 0x18 to 0x1F, 0x80 to 0x9F and the euro at 0xA0. */
    private static final String DOC_ENCODING;
    static {
        StringBuilder table = new StringBuilder();
        for (int c = 0; c < 256; c++) {
            table.append((char) c);
        }
        table.replace(0x18, 0x20, "\u02D8\u02C7\u02C6\u02D9\u02DD\u02DB\u02DA\u02DC");
        DOC_ENCODING = table.replace(0x80, 0xA1, DOC_ENCODING_80 + "\u20AC").toString();
    }

    private byte[] bytes;
    private final boolean hex;
    private com.aspose.python.pdf.internal.encoding.FontEncoding encoding;

    public PdfString(PdfCatalog catalog, String text) {
        super(catalog);
        this.bytes = encode(text);
        this.hex = false;
    }

    /** The empty string. */
    public PdfString(PdfCatalog catalog) {
        this(catalog, new byte[0], false);
    }

    /**
     * The text, written as a hex string when hex is set; a hex string's characters are its bytes
     * (each character 0 to 255).
     */
    public PdfString(PdfCatalog catalog, String text, boolean hex) {
        this(catalog, hex ? toBytes(text) : encode(text), hex);
    }

    /** The text in the encoding of the code page (a Windows code page number, 65001 for UTF-8). */
    public PdfString(PdfCatalog catalog, String text, int codePage) {
        this(catalog, text, false, codePage, false);
    }

    /** The text in the encoding of the code page; hex or forceHex makes it a hex string. */
    public PdfString(PdfCatalog catalog, String text, boolean hex, int codePage, boolean forceHex) {
        this(catalog, text.getBytes(charsetOf(codePage)), hex || forceHex);
    }

    private static java.nio.charset.Charset charsetOf(int codePage) {
        switch (codePage) {
            case 65001:
                return StandardCharsets.UTF_8;
            case 1200:
                return StandardCharsets.UTF_16LE;
            case 1201:
                return StandardCharsets.UTF_16BE;
            case 20127:
                return StandardCharsets.US_ASCII;
            case 28591:
                return StandardCharsets.ISO_8859_1;
            default:
                return java.nio.charset.Charset.forName("Cp" + codePage);
        }
    }

    private static byte[] toBytes(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }

    public PdfString(PdfCatalog catalog, byte[] bytes, boolean hex) {
        super(catalog);
        this.bytes = bytes;
        this.hex = hex;
    }

    @Override
    public int getObjectType() {
        return 2; // ObjectType.STRING
    }

    @Override
    public PdfString toPdfString() {
        return this;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isHexString() {
        return hex;
    }

    public String getText() {
        if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
        }
        StringBuilder text = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            text.append(DOC_ENCODING.charAt(b & 0xFF));
        }
        return text.toString();
    }

    public String getValue() {
        return getText();
    }

    /** Makes the text the string's value, encoded as encode gives it. */
    public void setValue(String value) {
        setBytes(encode(value));
    }

    @Override
    public String toString() {
        return getText();
    }

    /** The encoding of the font that shows the string (set by the font that measures or decodes it); null when none is set. */
    public com.aspose.python.pdf.internal.encoding.FontEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(com.aspose.python.pdf.internal.encoding.FontEncoding value) {
        encoding = value;
    }

    /** The string's bytes as characters, one per byte (0 to 255): its codes as they stand. */
    public String getRawValue() {
        StringBuilder text = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            text.append((char) (b & 0xFF));
        }
        return text.toString();
    }

    /** The string's bytes as hex digits, two per byte, as a hex string writes them. */
    public String getRawText() {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    /**
     * The number of codes the string holds: through a CMap encoding, the codes its CMap reads
     * (one or more bytes each); otherwise one code per byte.
     */
    public int length() {
        if (!(encoding instanceof com.aspose.python.pdf.internal.encoding.CMapEncoding)) {
            return bytes.length;
        }
        final int[] count = {0};
        ((com.aspose.python.pdf.internal.encoding.CMapEncoding) encoding).enumerateRange(getRawValue(), 0, Integer.MAX_VALUE,
                new com.aspose.python.pdf.internal.encoding.CMapEncoding.ProcessCharCodeDelegate() {
                    @Override
                    public void invoke(long charCode, long index) {
                        count[0]++;
                    }
                });
        return count[0];
    }

    /**
     * The text the string's codes stand for, through the encoding's decode (the codes as a CMap
     * encoding reads them, else one per byte); a code the encoding has no text for adds none.
     * Without an encoding, the codes as they stand (getRawValue).
     */
    public String getEncodedValue() {
        if (encoding == null) {
            return getRawValue();
        }
        final StringBuilder text = new StringBuilder();
        if (encoding instanceof com.aspose.python.pdf.internal.encoding.CMapEncoding) {
            ((com.aspose.python.pdf.internal.encoding.CMapEncoding) encoding).enumerateRange(getRawValue(), 0, Integer.MAX_VALUE,
                    new com.aspose.python.pdf.internal.encoding.CMapEncoding.ProcessCharCodeDelegate() {
                        @Override
                        public void invoke(long charCode, long index) {
                            appendDecoded(text, (int) charCode);
                        }
                    });
        } else {
            for (byte b : bytes) {
                appendDecoded(text, b & 0xFF);
            }
        }
        return text.toString();
    }

    private void appendDecoded(StringBuilder text, int code) {
        String decoded = encoding.decode(code);
        if (decoded != null) {
            text.append(decoded);
        }
    }

    /** PDFDocEncoding when every character has a byte there, UTF-16BE with byte order mark otherwise. */
    public static byte[] encode(String text) {
        byte[] doc = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index = DOC_ENCODING.indexOf(c);
            if (index >= 0) {
                doc[i] = (byte) index;
            } else {
                byte[] utf16 = text.getBytes(StandardCharsets.UTF_16BE);
                byte[] marked = new byte[utf16.length + 2];
                marked[0] = (byte) 0xFE;
                marked[1] = (byte) 0xFF;
                System.arraycopy(utf16, 0, marked, 2, utf16.length);
                return marked;
            }
        }
        return doc;
    }
}
