/*
 * Finds PDF object boundaries in an in-memory byte array. findNextObjectInMemory locates the next
 * "N G obj" header and its object key. findNextEndobjectInMemory then locates the matching
 * "endobj": it jumps over stream data by its /Length when the dictionary has a /Filter, and
 * otherwise scans for "endstream". An indirect /Length ("N G R") is resolved through the shared
 * xrefTable and read back out of content by tryReadValueAt. Keys and indexes come back through
 * one-element arrays.
 */
package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.groupprocessor.internal.PdfDocElementsInBytes;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

class PdfBytesParser {

    protected byte[] content;
    protected int length;
    /**
     * baseOffset is subtracted from xrefTable offsets to index into content. The public
     * constructor leaves it 0 and sets dataEnd to the array length, so there the offsets are used
     * directly and must fall inside the array.
     */
    protected long baseOffset;
    protected long dataEnd;
    protected long totalSize;

    /**
     * Maps object keys to their byte ranges; parseStreamDictionary consults it only to resolve an
     * indirect /Length.
     */
    protected final HashDictionary<ObjectKey, ObjectLocation> xrefTable;

    /**
     * Leaves content null, so whoever uses this constructor must set content, length, dataEnd and
     * baseOffset before any search runs.
     */
    protected PdfBytesParser(HashDictionary<ObjectKey, ObjectLocation> accessor) {
        this.xrefTable = accessor;
    }

    public PdfBytesParser(byte[] bytedoc, HashDictionary<ObjectKey, ObjectLocation> xrefTable) {
        this(xrefTable);
        content = bytedoc;
        length = bytedoc.length;
        totalSize = bytedoc.length;
        dataEnd = bytedoc.length;
    }

    /**
     * Indexes content directly, so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public byte get_Item(int index) {
        return content[index];
    }

    /**
     * Naive forward search for the bytes PdfDocElementsInBytes gives for pdfElement. indexTo is
     * exclusive because the last start tried is indexTo - sequence.length. Returns the first match
     * at or after indexFrom, or -1.
     */
    public int indexOfInMemory(int indexFrom, int indexTo, byte pdfElement) {
        byte[] sequence = PdfDocElementsInBytes.toByteArray(pdfElement);

        int i = indexFrom;
        int j = 0;
        boolean breakOuter = false;
        for (i = indexFrom; i <= indexTo - sequence.length; i++) {
            if (get_Item(i) == sequence[0]) {
                breakOuter = false;
                // Comparison stops at the first mismatching byte; breakOuter then rejects this
                // start and the outer loop moves on by one byte.
                for (j = 1; j < sequence.length && breakOuter == false; j++) {
                    if (get_Item(i + j) != sequence[j]) {
                        breakOuter = true;
                    }
                }
                if (breakOuter == false) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Backward counterpart: tries starts from length - sequence.length down to 0 and returns the
     * highest start where the whole sequence matches, or -1.
     */
    public int lastIndexOfInMemory(byte pdfElement) {
        byte[] sequence = PdfDocElementsInBytes.toByteArray(pdfElement);

        int i = length - 1 - sequence.length;
        int j = 0;
        boolean breakOuter = false;
        for (i = length - sequence.length; i > -1; i--) {
            breakOuter = false;
            for (j = 0; j < sequence.length && breakOuter == false; j++) {
                if (get_Item(i + j) != sequence[j]) {
                    breakOuter = true;
                }
            }
            if (breakOuter == false) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Starts at indexFrom + 2 so the first candidate's 'o' sits at indexFrom. For "1 0 obj\n"
     * searched from 0, i reaches the 'j' at 6 and 4 is returned, provided ByteUtils treats the
     * space and the newline as delimiters.
     */
    public int indexOfObjInMemory(int indexFrom) {
        for (int i = indexFrom + "obj".length() - 1; i < length; i++) {
            if (get_Item(i) == 'j' && get_Item(i - 1) == 'b' && get_Item(i - 2) == 'o' &&
                    (i - 3 > -1) && (i + 1 < length) && ByteUtils.isDelimiter(content[i + 1]) && ByteUtils.isDelimiter(content[i - 3])) {
                return i - ("obj".length() - 1);
            }
        }
        return -1;
    }

    /**
     * Same test for the six letters of "endobj". i starts at indexFrom + 5 so the earliest match
     * begins exactly at indexFrom, and the index of its 'e' is returned.
     */
    public int indexOfEndobjInMemory(int indexFrom) {
        for (int i = indexFrom + "endobj".length() - 1; i < length; i++) {
            if (get_Item(i) == 'j' && get_Item(i - 1) == 'b' && get_Item(i - 3) == 'd' &&
                    get_Item(i - 4) == 'n' && get_Item(i - 2) == 'o' && get_Item(i - 5) == 'e' &&
                    (i - 6 > -1) && (i + 1 < length) && ByteUtils.isDelimiter(content[i + 1]) && ByteUtils.isDelimiter(content[i - 6])) {
                return i - ("endobj".length() - 1);
            }
        }
        return -1;
    }

    public boolean checkIfThisIsCommentsInMemory(int currentIndex) {
        return false;
    }

    /**
     * Strict left-side parse of "N G" ending at index. Only ' ' is skipped before G, exactly one '
     * ' must separate G from N, and digits are read right to left with a growing multiplier. For
     * "12 0 obj" with index at the space before obj, G = 0, then N = 2 + 1*10 = 12. On any other
     * layout it writes ObjectKey.EMPTY and returns false, so extractObjectKeyOnTheLeftSideInMemory
     * can retry more leniently.
     */
    public boolean tryToExtractObjectKeyOnTheLeftSideInMemory(int index, ObjectKey[] key) {
        int generationEndPos = 0;
        int idStartPos = 0;
        int multiplier = 0;
        int objectNumber = 0;
        int genNumber = 0;

        generationEndPos = index;
        while (get_Item(generationEndPos) == ' ') {
            generationEndPos--;
        }
        if (!ByteUtils.isDigit(content[generationEndPos])) {
            ObjectKey.EMPTY.copyTo(key[0]);
            return false;
        }
        multiplier = 1;
        while (ByteUtils.isDigit(content[generationEndPos])) {
            genNumber = genNumber + (get_Item(generationEndPos) - '0') * multiplier;
            multiplier *= 10;
            generationEndPos--;
        }
        if (get_Item(generationEndPos) != ' ') {
            ObjectKey.EMPTY.copyTo(key[0]);
            return false;
        }
        generationEndPos--;
        if (!ByteUtils.isDigit(content[generationEndPos])) {
            ObjectKey.EMPTY.copyTo(key[0]);
            return false;
        }

        idStartPos = generationEndPos;
        multiplier = 1;
        // The idStartPos > -1 test stops the object number at the start of the array when the
        // document begins with its digits.
        while (idStartPos > -1 && ByteUtils.isDigit(content[idStartPos])) {
            objectNumber = objectNumber + (get_Item(idStartPos) - '0') * multiplier;
            multiplier *= 10;
            idStartPos--;
        }

        (checkIfThisIsCommentsInMemory(idStartPos) ? ObjectKey.EMPTY : new ObjectKey(objectNumber, genNumber)).copyTo(key[0]);
        return true;
    }

    /**
     * Keeps the strict parse's key when it succeeds. Only on failure does it re-parse, allowing
     * any bytes ByteUtils.isWhitespace accepts before and between the numbers. For "5\n0 obj", the
     * strict parse reads G = 0 and then stops at '\n', while this path skips the '\n' and yields
     * key 5 0 (assuming '\n' counts as whitespace). A success here stores a new ObjectKey in
     * key[0]; failures copy EMPTY into the existing one.
     */
    public void extractObjectKeyOnTheLeftSideInMemory(int index, ObjectKey[] key) {
        int generationEndPos = 0;
        int idStartPos = 0;
        int multiplier = 0;
        int objectNumber = 0;
        int genNumber = 0;

        if (!tryToExtractObjectKeyOnTheLeftSideInMemory(index, key)) {
            generationEndPos = index;
            while (ByteUtils.isWhitespace(content[generationEndPos])) {
                generationEndPos--;
            }

            while (checkIfThisIsCommentsInMemory(generationEndPos)) {
                generationEndPos = findCommentStart(generationEndPos);
                com.aspose.python.pdf.internal.diagnostics.Debug.assertTrue(get_Item(generationEndPos) == '%');
                do {
                    generationEndPos--;
                }
                while (ByteUtils.isWhitespace(content[generationEndPos]));
            }

            if (!ByteUtils.isDigit(content[generationEndPos])) {
                ObjectKey.EMPTY.copyTo(key[0]);
                return;
            }
            multiplier = 1;
            while (ByteUtils.isDigit(content[generationEndPos])) {
                genNumber = genNumber + (get_Item(generationEndPos) - '0') * multiplier;
                multiplier *= 10;
                generationEndPos--;
            }

            while (ByteUtils.isWhitespace(content[generationEndPos])) {
                generationEndPos--;
            }

            while (checkIfThisIsCommentsInMemory(generationEndPos)) {
                generationEndPos = findCommentStart(generationEndPos);
                com.aspose.python.pdf.internal.diagnostics.Debug.assertTrue(get_Item(generationEndPos) == '%');
                do {
                    generationEndPos--;
                }
                while (ByteUtils.isWhitespace(content[generationEndPos]));
            }
            if (!ByteUtils.isDigit(content[generationEndPos])) {
                ObjectKey.EMPTY.copyTo(key[0]);
                return;
            }

            idStartPos = generationEndPos;
            multiplier = 1;
            while (idStartPos > -1 && ByteUtils.isDigit(content[idStartPos])) {
                objectNumber = objectNumber + (get_Item(idStartPos) - '0') * multiplier;
                multiplier *= 10;
                idStartPos--;
            }
            key[0] = new ObjectKey(objectNumber, genNumber);
        }
    }

    /**
     * Copies the half-open range [indexFrom, indexTo) and decodes it as ASCII; equal bounds give
     * an empty string.
     */
    public String subStringInMemory(int indexFrom, int indexTo) {
        byte[] subarr = new byte[indexTo - indexFrom];
        int j = 0;
        for (int i = indexFrom; i < indexTo; i++, j++) {
            subarr[j] = content[i];
        }
        return CodePageEncoding.getAscii().getString(subarr);
    }

    /**
     * Returns the next token. Leading whitespace is skipped, then the do-while always takes the
     * first remaining byte, even one that is itself a delimiter, and continues up to the next
     * delimiter. The result feeds both the /Filter name and a direct /Length number.
     */
    public String extractParameterInMemory(int startIndex) {
        while (ByteUtils.isWhitespace(content[startIndex])) {
            startIndex++;
        }
        int start = startIndex;
        do {
            startIndex++;
        }
        while (!ByteUtils.isDelimiter(content[startIndex]));
        return subStringInMemory(start, startIndex);
    }

    /**
     * Loops over "obj" tokens until one has a non-empty key on its left. A token not preceded by
     * whitespace is skipped, and a token without a parseable "N G" before it moves the search
     * ObjLength bytes on. Returns the index of the 'o' with key[0] set, or -1 with key[0] set to
     * EMPTY when no such token remains.
     */
    public int findNextObjectInMemory(int currentIndex, ObjectKey[] key) {
        int i = currentIndex;
        while (true) {
            if (i < content.length) {
                i = indexOfObjInMemory(i);
                if (i == -1) {
                    ObjectKey.EMPTY.copyTo(key[0]);
                    return -1;
                }
                if (!ByteUtils.isWhitespace(content[i - 1])) {
                    i += PdfDocElementsInBytes.ObjLength;
                    continue;
                }
            }
            extractObjectKeyOnTheLeftSideInMemory(i - 1, key);

            // A key counts as found when either of its fields differs from EMPTY's.
            if (key[0].objectNumber != ObjectKey.EMPTY.objectNumber || key[0].generation != ObjectKey.EMPTY.generation) {
                break;
            }
            if (i + PdfDocElementsInBytes.ObjLength >= content.length) {
                ObjectKey.EMPTY.copyTo(key[0]);
                return -1;
            }
            i += PdfDocElementsInBytes.ObjLength;
        }

        if (checkIfThisIsCommentsInMemory(i)) {
            while (get_Item(++i) != '\n') {
            }
            i = findNextObjectInMemory(i, key);
            if (i == -1) {
                ObjectKey.EMPTY.copyTo(key[0]);
                return -1;
            }
        }
        return i;
    }

    /**
     * Forward parse of an indirect reference "N G R". It skips any non-digits to reach N, reads N
     * and G left to right (value*10 + digit), and requires 'R' after optional whitespace.
     * changedIndex[0] gets the position where parsing stopped: the 'R' on success, otherwise the
     * byte that broke the pattern. For " 7 0 R" the key is 7 0. For " 120>>", N = 120 is read,
     * then '>' fails the digit test and false comes back, so the caller reads 120 as a direct
     * value.
     */
    public boolean tryToExtractObjectKeyOnTheRightSideInMemory(int index, ObjectKey[] key, int[] changedIndex) {
        com.aspose.python.pdf.internal.diagnostics.Debug.assertTrue(ByteUtils.isDigit(get_Item(index)) ||
                ByteUtils.isWhitespace(get_Item(index)));
        int i = 0;
        int objectNumber = 0;
        int genNumber = 0;

        i = index;
        while (!ByteUtils.isDigit(content[i])) {
            i++;
        }
        while (ByteUtils.isDigit(content[i])) {
            objectNumber = objectNumber * 10 + (get_Item(i) - '0');
            i++;
        }

        while (ByteUtils.isWhitespace(content[i])) {
            i++;
        }
        if (!ByteUtils.isDigit(content[i])) {
            ObjectKey.EMPTY.copyTo(key[0]);
            changedIndex[0] = i;
            return false;
        }
        while (ByteUtils.isDigit(content[i])) {
            genNumber = genNumber * 10 + (get_Item(i) - '0');
            i++;
        }

        while (ByteUtils.isWhitespace(content[i])) {
            i++;
        }
        if (get_Item(i) != 'R') {
            ObjectKey.EMPTY.copyTo(key[0]);
            changedIndex[0] = i;
            return false;
        }

        key[0] = new ObjectKey(objectNumber, genNumber);
        changedIndex[0] = i;
        return true;
    }

    /**
     * Finds the "endobj" that closes the object whose body follows currentIndex. When
     * parseStreamDictionary reports a /Filter, the search moves to the bytes PdfDocElementsInBytes
     * gives for element 7, skips /Length bytes, and looks for endobj after them. Otherwise it
     * scans for "endstream" after a "stream" keyword, or searches for endobj directly. Returns the
     * index of endobj's 'e', or -1.
     */
    public int findNextEndobjectInMemory(int currentIndex) {
        int i = currentIndex;

        String type = null;
        int streamLength = 0;
        int objLength = 0;

        int[] currentIndexRef = new int[]{i};
        String[] typeRef = new String[]{type};
        int[] streamLengthRef = new int[]{streamLength};
        boolean streamDictionaryExist = parseStreamDictionary(currentIndexRef, typeRef, streamLengthRef);
        i = currentIndexRef[0];
        type = typeRef[0];
        streamLength = streamLengthRef[0];
        if (streamDictionaryExist) {
            i = indexOfInMemory(i, content.length, (byte) 7);
            if (i < 0) {
                return -1;
            }
            // Rejects a negative length or one that runs past the buffer. With 1000 bytes and i =
            // 400, a /Length of 700 exceeds the 600 remaining bytes and yields -1.
            if (streamLength < 0 || streamLength > content.length - i) {
                return -1;
            }
            i += streamLength;
            return indexOfEndobjInMemory(i);
        } else {
            // Continues from wherever parseStreamDictionary left the index: just past the closing
            // ">>" normally, or inside the dictionary if it returned early.
            while (ByteUtils.isWhitespace(content[i])) {
                i++;
            }
            if (get_Item(i) == 's' && get_Item(i + 1) == 't' && get_Item(i + 2) == 'r' &&
                    get_Item(i + 3) == 'e' && get_Item(i + 4) == 'a' && get_Item(i + 5) == 'm') {
                i += PdfDocElementsInBytes.StreamLength;
                for (int j = i; j < content.length; j++) {
                    if (get_Item(j) == 'e' && get_Item(j + 1) == 'n' && get_Item(j + 2) == 'd' &&
                            get_Item(j + 3) == 's' && get_Item(j + 4) == 't' && get_Item(j + 5) == 'r' &&
                            get_Item(j + 6) == 'e' && get_Item(j + 7) == 'a' && get_Item(j + 8) == 'm') {
                        i = j + PdfDocElementsInBytes.EndStreamLength;
                        return indexOfEndobjInMemory(i);
                    } else if (get_Item(j) == '(' && get_Item(j - 1) != '\\') {
                        int openCounter = 1;
                        for (j++; j < length; j++) {
                            if (get_Item(j) == '(' && get_Item(j - 1) != '\\') {
                                openCounter++;
                            } else if (get_Item(j) == ')' && get_Item(j - 1) != '\\') {
                                openCounter--;
                                if (openCounter == 0) {
                                    break;
                                }
                            }
                        }

                    }
                }
            } else {
                i = indexOfEndobjInMemory(i);
                if (i == -1) {
                    return -1;
                }
                if (checkIfThisIsCommentsInMemory(i)) {
                    while (get_Item(++i) != '\n') {
                    }
                    i = indexOfEndobjInMemory(i);
                    if (i == -1) {
                        return -1;
                    }
                }
                return i;
            }
        }

        // Reached only when "stream" was found but no "endstream" followed it.
        return -1;
    }

    // Returns the position of the '%' that starts the comment on the line containing startPos
    private int findCommentStart(int startPos) {
        int i = startPos;
        // Needs a '\n' somewhere before startPos, because this backward walk has no lower bound;
        // the byte after that '\n' is the line start.
        do {
            i--;
        }
        while (get_Item(i) != '\n');
        while (get_Item(++i) != '%' && i < startPos) {
        }
        com.aspose.python.pdf.internal.diagnostics.Debug.assertTrue(i != startPos);
        return i;
    }

    // Scans a "<< ... >>" dictionary, collecting its /Filter and /Length values
    private boolean parseStreamDictionary(int[] currentIndex, String[] type, int[] streamLength) {
        type[0] = StringHelper.EMPTY;
        streamLength[0] = 0;

        // The byte at the incoming index is never examined: the index moves at least one byte
        // before whitespace is skipped.
        do {
            currentIndex[0]++;
        }
        while (ByteUtils.isWhitespace(content[currentIndex[0]]));

        if (get_Item(currentIndex[0]) == '<' && get_Item(currentIndex[0] + 1) == '<') {
            currentIndex[0] += 2;
            // level counts open "<<" markers. The increment at the loop's end plus the one in each
            // branch steps over both characters of a nested "<<" or ">>".
            int level = 1;
            while (currentIndex[0] < content.length) {
                if (get_Item(currentIndex[0]) == '<' && get_Item(currentIndex[0] + 1) == '<') {
                    level++;
                    currentIndex[0]++;
                } else if (get_Item(currentIndex[0]) == '>' && get_Item(currentIndex[0] + 1) == '>') {
                    level--;
                    if (level == 0) {
                        // On the outermost ">>" the index is left just past it, which is where
                        // findNextEndobjectInMemory looks for "stream".
                        currentIndex[0] += 2;
                        break;
                    } else {
                        currentIndex[0]++;
                    }
                } else if (get_Item(currentIndex[0]) == '/') {
                    if (get_Item(currentIndex[0] + 1) == 'F' && get_Item(currentIndex[0] + 2) == 'i' &&
                            get_Item(currentIndex[0] + 3) == 'l' && get_Item(currentIndex[0] + 4) == 't' &&
                            get_Item(currentIndex[0] + 5) == 'e' && get_Item(currentIndex[0] + 6) == 'r') {
                        currentIndex[0] += 7;
                        type[0] = extractParameterInMemory(currentIndex[0]);
                    } else if (get_Item(currentIndex[0] + 1) == 'L' && get_Item(currentIndex[0] + 2) == 'e' &&
                            get_Item(currentIndex[0] + 3) == 'n' && get_Item(currentIndex[0] + 4) == 'g' &&
                            get_Item(currentIndex[0] + 5) == 't' && get_Item(currentIndex[0] + 6) == 'h' &&
                            ByteUtils.isDelimiter(content[currentIndex[0] + 7])) {
                        currentIndex[0] += 7;

                        ObjectKey objectKey = new ObjectKey();
                        int endIndex = 0;
                        ObjectKey[] objectKeyRef = new ObjectKey[]{objectKey};
                        int[] endIndexRef = new int[]{0};
                        // An indirect "N G R" length is looked up in xrefTable and read from that
                        // object's bytes. An unknown key or an unreadable value ends the parse
                        // with false, leaving the index inside the dictionary.
                        boolean fu = tryToExtractObjectKeyOnTheRightSideInMemory(currentIndex[0], objectKeyRef, endIndexRef);
                        objectKeyRef[0].copyTo(objectKey);
                        endIndex = endIndexRef[0];
                        if (fu) {
                            if (!xrefTable.containsKey(objectKey.copy())) {
                                return false;
                            } else if (tryReadValueAt(xrefTable.get_Item(objectKey.copy()), streamLength)) {
                            } else {
                                return false;
                            }
                        } else {
                            // A direct length, such as "/Length 345", is taken as the next token
                            // and converted with ValueConverter.toInt32.
                            streamLength[0] = ValueConverter.toInt32(extractParameterInMemory(currentIndex[0]));
                        }
                    }
                }

                currentIndex[0]++;
            }
        }

        // True only when a non-empty /Filter token was seen. A stream with /Length but no /Filter
        // returns false and is handled by the endstream scan instead.
        return !StringHelper.isNullOrEmpty(type[0]);
    }

    // Reads the integer stored in the referenced byte range of the content
    protected boolean tryReadValueAt(ObjectLocation sourceRef, int[] value) {
        // Offsets in sourceRef are absolute; subtracting baseOffset maps them into content. A
        // range that starts outside [0, dataEnd), ends past dataEnd or the array, or ends before
        // it starts gives false with value 0.
        int relStart = (int)(sourceRef.startOffset - baseOffset);
        int relEnd = (int)(sourceRef.endOffset - baseOffset);
        if (relStart < 0 || relStart < baseOffset || relStart >= dataEnd || relEnd > dataEnd || relEnd < relStart
                || relEnd > content.length) {
            value[0] = 0;
            return false;
        }
        byte[] bytes = ByteUtils.subArray(content, relStart, relEnd);
        int i = 0;
        while (i < bytes.length && ByteUtils.isWhitespace(bytes[i])) i++;
        if (i < bytes.length && ByteUtils.isDigit(bytes[i])) {
            int startNum = i;
            do { i++; } while (i < bytes.length && ByteUtils.isDigit(bytes[i]));
            String Length = ByteUtils.getString(bytes, startNum, i);
            value[0] = ValueConverter.toInt32(Length);
            return true;
        }

        value[0] = 0;
        return false;
    }
}
