package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a dictionary as the fast extraction reads it from the bytes: the key ("/Font"), the value's
 * bytes, the bytes of the object a reference points to, and the entries of a dictionary value.
 */
final class PdfNode {
    byte[] key;
    byte[] value;
    byte[] resolvedValue;
    final List<PdfNode> children = new ArrayList<PdfNode>();

    void addChild(PdfNode node) {
        children.add(node);
    }

    /**
     * The fonts of a Resources node: each entry of its Font dictionary, by name without the slash. A font
     * is read from the bytes of the font object its reference points to, or from its own entries when it
     * is written in place. Only the node's bytes are at hand: a Font dictionary behind a reference gives no
     * fonts, and a font's ToUnicode stream is not read.
     */
    PdfEntryMap toEntryMap(HashDictionary<ObjectKey, ByteRange> objectRanges) {
        PdfEntryMap result = new PdfEntryMap();
        PdfNode fonts = find(this, "/Font");
        if (fonts == null) {
            return result;
        }
        for (PdfNode font : fonts.children) {
            String name = ByteUtils.getString(font.key, 1, font.key.length);
            FontEntry entry = new FontEntry();
            if (font.resolvedValue != null) {
                entry.subtype = subtypeOf(nameAfter(font.resolvedValue, "/Subtype"));
                entry.baseEncoding = nameAfter(font.resolvedValue, "/Encoding");
            } else if (!font.children.isEmpty()) {
                PdfNode subtype = find(font, "/Subtype");
                PdfNode encoding = find(font, "/Encoding");
                entry.subtype = subtypeOf(subtype == null ? null : text(subtype.value));
                entry.baseEncoding = encoding == null || encoding.value == null || encoding.value[0] != '/'
                        ? null : text(encoding.value);
            } else {
                continue;
            }
            result.addItem(name, entry);
        }
        return result;
    }

    private static PdfNode find(PdfNode parent, String key) {
        for (PdfNode child : parent.children) {
            if (child.key != null && key.equals(text(child.key))) {
                return child;
            }
        }
        return null;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : ByteUtils.getString(bytes, 0, bytes.length).trim();
    }

    // the name ("/WinAnsiEncoding") that follows the key in the bytes, or null
    private static String nameAfter(byte[] bytes, String key) {
        String text = ByteUtils.getString(bytes, 0, bytes.length);
        int at = text.indexOf(key);
        if (at == -1) {
            return null;
        }
        int i = at + key.length();
        while (i < bytes.length && ByteUtils.isWhitespace(bytes[i])) {
            i++;
        }
        if (i >= bytes.length || bytes[i] != '/') {
            return null;
        }
        int start = i++;
        while (i < bytes.length && !ByteUtils.isDelimiter(bytes[i])) {
            i++;
        }
        return text.substring(start, i);
    }

    // 1 Type0, 2 Type1 or MMType1, 3 Type3, 4 TrueType; a simple font (2) when not known
    private static int subtypeOf(String subtype) {
        if ("/Type0".equals(subtype)) {
            return 1;
        }
        if ("/Type3".equals(subtype)) {
            return 3;
        }
        if ("/TrueType".equals(subtype)) {
            return 4;
        }
        return 2;
    }

    /**
     * The names of a Filter value at the start of the bytes: "/FlateDecode" or "[/ASCII85Decode /FlateDecode]".
     */
    static String[] parseNames(byte[] bytes) {
        List<String> names = new ArrayList<String>();
        int i = 0;
        while (i < bytes.length && ByteUtils.isWhitespace(bytes[i])) {
            i++;
        }
        boolean isArray = i < bytes.length && bytes[i] == '[';
        while (i < bytes.length) {
            if (bytes[i] == '/') {
                int start = i++;
                while (i < bytes.length && !ByteUtils.isDelimiter(bytes[i])) {
                    i++;
                }
                names.add(ByteUtils.getString(bytes, start, i));
                if (!isArray) {
                    break;
                }
            } else if (bytes[i] == ']' || (!isArray && !ByteUtils.isWhitespace(bytes[i]))) {
                break;
            } else {
                i++;
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * The DecodeParms value at the start of the bytes (after the key): one dictionary, or an array of
     * dictionaries and nulls, one a filter; each dictionary maps its keys to the text of their values.
     */
    static HashDictionary[] parseParams(byte[] bytes) {
        List<HashDictionary> result = new ArrayList<HashDictionary>();
        int i = 0;
        while (i < bytes.length && !(bytes[i] == '<' && bytes[i + 1] == '<') && bytes[i] != '[') {
            i++;
        }
        boolean isArray = i < bytes.length && bytes[i] == '[';
        while (i < bytes.length) {
            if (bytes[i] == '<' && i + 1 < bytes.length && bytes[i + 1] == '<') {
                HashDictionary<String, String> params = new HashDictionary<String, String>();
                i += 2;
                while (i < bytes.length && !(bytes[i] == '>' && bytes[i + 1] == '>')) {
                    if (bytes[i] == '/') {
                        int start = i++;
                        while (i < bytes.length && !ByteUtils.isDelimiter(bytes[i])) {
                            i++;
                        }
                        String key = ByteUtils.getString(bytes, start, i);
                        while (i < bytes.length && ByteUtils.isWhitespace(bytes[i])) {
                            i++;
                        }
                        int valueStart = i;
                        i = bytes[i] == '/' ? i + 1 : i;
                        while (i < bytes.length && !ByteUtils.isDelimiter(bytes[i])) {
                            i++;
                        }
                        params.set_Item(key, ByteUtils.getString(bytes, valueStart, i));
                    } else {
                        i++;
                    }
                }
                result.add(params);
                i += 2;
                if (!isArray) {
                    break;
                }
            } else if (bytes[i] == 'n' && i + 3 < bytes.length && bytes[i + 1] == 'u' && bytes[i + 2] == 'l' && bytes[i + 3] == 'l') {
                result.add(null);
                i += 4;
            } else if (bytes[i] == ']') {
                break;
            } else {
                i++;
            }
        }
        return result.toArray(new HashDictionary[0]);
    }
}
