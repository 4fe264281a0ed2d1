package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.util.Arrays;

/**
 * The bytes of a whole PDF file (or of one object) held in memory, searched by absolute offsets; the
 * object ranges found in it are where indirect values, such as a stream's Length, are read from.
 */
final class PdfArrayInBuffer extends PdfBytesParser {

    @SuppressWarnings({"unchecked", "rawtypes"})
    PdfArrayInBuffer(byte[] bytes, HashDictionary<ObjectKey, ByteRange> objectRanges) {
        super(bytes, (HashDictionary) objectRanges);
        dataEnd = bytes.length;
    }

    /** Reads the file from the stream, bufferSize bytes at a time, and closes the stream. */
    PdfArrayInBuffer(Stream stream, int bufferSize, HashDictionary<ObjectKey, ByteRange> objectRanges, long fileLength) {
        this(readAll(stream, Math.max(bufferSize, 1), fileLength), objectRanges);
    }

    private static byte[] readAll(Stream stream, int bufferSize, long fileLength) {
        try {
            byte[] bytes = new byte[(int) fileLength];
            int offset = 0;
            while (offset < bytes.length) {
                int read = stream.read(bytes, offset, Math.min(bufferSize, bytes.length - offset));
                if (read <= 0) {
                    return Arrays.copyOf(bytes, offset);
                }
                offset += read;
            }
            return bytes;
        } finally {
            stream.close();
        }
    }

    byte get_Item(long index) {
        return content[(int) index];
    }

    long indexOf(long from, byte pdfElement) {
        return indexOfInMemory((int) from, length, pdfElement);
    }

    long indexOf(long from, long to, byte pdfElement) {
        return indexOfInMemory((int) from, (int) Math.min(to, length), pdfElement);
    }

    long lastIndexOf(byte pdfElement) {
        return lastIndexOfInMemory(pdfElement);
    }

    /** The last occurrence of the element that starts before the offset, or -1. */
    long lastIndexOf(long before, byte pdfElement) {
        byte[] sequence = com.aspose.python.pdf.groupprocessor.internal.PdfDocElementsInBytes.toByteArray(pdfElement);
        for (int i = (int) Math.min(before - 1, length - sequence.length); i >= 0; i--) {
            int j = 0;
            while (j < sequence.length && content[i + j] == sequence[j]) {
                j++;
            }
            if (j == sequence.length) {
                return i;
            }
        }
        return -1;
    }

    long findNextObject(long from, ObjectKey[] key) {
        return from >= length ? -1 : findNextObjectInMemory((int) from, key);
    }

    long findNextEndobject(long from) {
        return from >= length ? -1 : findNextEndobjectInMemory((int) from);
    }

    /** Reads the reference "n g R" at or after the index into key[0]; returns the offset after it. */
    long extractObjectKeyOnTheRightSide(long index, ObjectKey[] key) {
        int[] end = new int[1];
        tryToExtractObjectKeyOnTheRightSideInMemory((int) index, key, end);
        return end[0] + 1;
    }

    boolean tryToExtractObjectKeyOnTheRightSideInMemory(long index, ObjectKey[] key, long[] changedIndex) {
        int[] end = new int[1];
        boolean extracted = tryToExtractObjectKeyOnTheRightSideInMemory((int) index, key, end);
        changedIndex[0] = end[0];
        return extracted;
    }

    byte[] subBytes(long from, long to) {
        return Arrays.copyOfRange(content, (int) from, (int) to);
    }

    String subString(long from, long to) {
        return subStringInMemory((int) from, (int) to);
    }

    /** Moves index[0] to the first delimiter at or after it: the end of a name or number. */
    void endParameterFinderInMemory(long[] index) {
        while (index[0] < length && !ByteUtils.isDelimiter(content[(int) index[0]])) {
            index[0]++;
        }
    }

    /** Moves index[0] over white-space. */
    void forwardSpaceEaterInMemory(long[] index) {
        while (index[0] < length && ByteUtils.isWhitespace(content[(int) index[0]])) {
            index[0]++;
        }
    }

    /** Lets the bytes go. */
    void dispose() {
        content = new byte[0];
        length = 0;
        dataEnd = 0;
    }
}
