package com.aspose.python.pdf.groupprocessor;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The header of a PDF file, the byte classes the extractor tests, and the check that extracted text is plain text.
 */
final class PdfSyntax {
    private static final int headerWindow = 1024;

    private PdfSyntax() {
    }

    static boolean isDigit(byte b) {
        return ByteUtils.isDigit(b);
    }

    static boolean isWhitespace(byte b) {
        return ByteUtils.isWhitespace(b);
    }

    static boolean isDelimiter(byte b) {
        return ByteUtils.isDelimiter(b);
    }

    /**
     * Reads the version of "%PDF-x.y" from the start of the file and the file length; a linearized file
     * (its first object says /Linearized) keeps a trailer near its start, so it is searched from the start.
     */
    static void readHeader(String path, String[] version, long[] fileLength, boolean[] searchFromStart) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            fileLength[0] = file.length();
            byte[] head = new byte[(int) Math.min(headerWindow, fileLength[0])];
            file.readFully(head);
            String text = new String(head, java.nio.charset.StandardCharsets.ISO_8859_1);
            int header = text.indexOf("%PDF-");
            if (header == -1) {
                throw new IllegalArgumentException(path + " has no PDF header");
            }
            int end = header + 5;
            while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
                end++;
            }
            version[0] = text.substring(header + 5, end);
            searchFromStart[0] = text.contains("/Linearized");
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Text is valid when it holds no control characters but line breaks, tabs and form feeds, and no
     * replacement character: codes that no encoding mapped to a character make it invalid.
     */
    static boolean isValidText(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\uFFFD' || (c < 0x20 && c != '\n' && c != '\r' && c != '\t' && c != '\f')) {
                return false;
            }
        }
        return true;
    }
}
