/*
 * Pulls the visible text out of a PDF content stream. extractText first gets the content bytes:
 * they are either given already decoded, or cut out of the raw object and run through its filters
 * by decodeStream. It then scans for BT…ET text objects, passing string operands to
 * readLiteralString, readArray or readHexString and each Tf operator to readFontName. The font
 * name picked up from Tf is kept in a field, and applyEncoding uses it to map the collected
 * character codes through the matching FontEntry before they are appended to the shared output
 * builder. All readers move the one shared position cursor, and the caller adds one more step
 * after each return.
 */
package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.groupprocessor.filters.PdfFilter;
import com.aspose.python.pdf.groupprocessor.filters.StreamDecoder;
import com.aspose.python.pdf.groupprocessor.internal.EncodingManager;
import com.aspose.python.pdf.groupprocessor.internal.PdfDocElementsInBytes;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericQueue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Environment;

/**
 * Each instance holds one stream and its cursor state; extractText resets position and end but not
 * output, so a second call appends the text again.
 */
final class ContentStreamTextParser {
    /**
     * Whole undecoded object bytes, dictionary and stream markers included; null when the
     * constructor gets already-decoded content, since decodeStream is then not called.
     */
    private byte[] rawBytes;
    /**
     * Search view over the constructor's bytes, used by decodeStream to find markers and to slice
     * out the stream data.
     */
    private PdfArrayInBuffer pdfBuffer;
    /**
     * Content bytes that extractText and the readers actually scan.
     */
    private byte[] streamBytes;
    /**
     * Fonts keyed by resource name without the leading slash, which is how readFontName stores the
     * name; when null, applyEncoding leaves codes unchanged.
     */
    private HashDictionary<String, FontEntry> fontMap;
    /**
     * Shared cursor into streamBytes; each reader leaves it on the last byte it consumed or looked
     * at.
     */
    private int position;
    private int end;
    private final TextBuilder2 output;
    /**
     * Current font from the most recent Tf; it starts empty and carries over between text objects,
     * because only readFontName changes it.
     */
    private String fontName;
    private boolean preDecoded;
    /**
     * Order matters: indexOf results 0, 1 and 2 select the MacRoman, Standard and WinAnsi tables
     * in applyEncoding.
     */
    private static final NameTable encodingNames = new NameTable("MacRomanEncoding", "StandardEncoding", "WinAnsiEncoding");

    /**
     * When isDecoded is true, the bytes are used directly as content; otherwise extractText must
     * first decode them.
     */
    public ContentStreamTextParser(byte[] bytes, HashDictionary<String, FontEntry> fonts, boolean isDecoded) {
        rawBytes = bytes;
        fontMap = fonts;
        position = 0;
        end = bytes.length;
        output = new TextBuilder2(1000);
        fontName = StringHelper.EMPTY;
        // Built for both kinds of input, but only decodeStream reads from it.
        pdfBuffer = new PdfArrayInBuffer(bytes, null);
        if (isDecoded) {
            preDecoded = true;
            streamBytes = bytes;
            rawBytes = null;
        }
    }

    public String extractText() {
        byte b;
        if (!preDecoded) {
            streamBytes = decodeStream();
        }
        position = 0;
        // end is the last index, so every streamBytes[position + 1] lookahead inside the loops
        // stays within the array.
        end = streamBytes.length - 1;
        // Outside text objects, only BT and comments are recognised; every other byte is stepped
        // over.
        while (position < end) {
            // "BT" opens a text object
            if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 66 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 84) {
                position += 2;
                while (position < end) {
                    b = streamBytes[position];
                    // A '(' opens a literal string unless a backslash precedes it; a true return
                    // means ET was met inside the operand, so the text object ends here.
                    if (TypeHelper.toInt(Byte.valueOf(b), 6) == 40 && TypeHelper.toInt(Byte.valueOf(streamBytes[position - 1]), 6) != 92) {
                        if (readLiteralString()) {
                            break;
                        }
                    } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 91) {
                        // A '[' opens a TJ array whose string pieces are joined.
                        if (readArray()) {
                            break;
                        }
                    } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 60 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 60) {
                        // dictionary start, nothing to read
                    } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 60 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) != 60 && TypeHelper.toInt(Byte.valueOf(streamBytes[position - 1]), 6) != 60) {
                        // A single '<' is a hex string; the check on the previous byte keeps the
                        // second '<' of a '<<' from being taken as one.
                        if (readHexString()) {
                            break;
                        }
                    } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 84 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 102) {
                        // Tf selects the font that applyEncoding will use for the strings that
                        // follow.
                        readFontName();
                    } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 84 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 109) {
                        // text matrix is ignored
                    } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 69 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 84) {
                        // ET ends the text object; the outer loop then resumes looking for the
                        // next BT.
                        break;
                    } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 37) {
                        // skip comment up to the end of the line
                        int i = position + 1;
                        while (i < end && TypeHelper.toInt(Byte.valueOf(streamBytes[i]), 6) != 10) {
                            i++;
                        }
                        // Stopping on the line feed lets the shared position++ below step past it.
                        position = i;
                    }
                    // Every branch relies on this step, so readers leave position one byte short
                    // of where scanning should resume.
                    position++;
                }
            } else if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 37) {
                // skip comment up to the end of the line
                int i = position + 1;
                while (i < end && TypeHelper.toInt(Byte.valueOf(streamBytes[i]), 6) != 10) {
                    i++;
                }
                position = i;
            }
            position++;
        }
        // Concatenation of all shown strings, in stream order, after font encoding.
        return output.toString();
    }

    /**
     * Reads a literal string that starts at '(' and, when Tj, ' or " follows it, appends its
     * decoded text; returns true only when ET is seen while reading.
     */
    private boolean readLiteralString() {
        boolean isE;
        AssertHelper.assertTrue(TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 40);
        int i = 0;
        TextBuilder2 textBuilder2 = new TextBuilder2(128);
        // Counts unescaped parentheses, so that in "(a(b)c)" the inner pair stays in the text and
        // only the last ')' brings level to 0.
        int level = 1;
        position++;
        while (position < end) {
            byte b = streamBytes[position];
            if (TypeHelper.toInt(Byte.valueOf(b), 6) == 41) {
                level--;
                if (level == 0) {
                    position++;
                    // Skips the whitespace between the string and its operator.
                    while (ByteUtils.isWhitespace(streamBytes[position])) {
                        position++;
                    }
                    byte nextB = streamBytes[position];
                    // only strings shown by Tj, ' or " produce text
                    if ((TypeHelper.toInt(Byte.valueOf(nextB), 6) != 84 || TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) != 106) && TypeHelper.toInt(Byte.valueOf(nextB), 6) != 39 && TypeHelper.toInt(Byte.valueOf(nextB), 6) != 34) {
                        // Stepping back one byte makes the caller's position++ land on the next
                        // token, so it is still examined, for example a following Tf.
                        position--;
                        return false;
                    }
                    if (TypeHelper.toInt(Byte.valueOf(nextB), 6) == 39) {
                        // The ' operator moves to the next line, so the platform newline is put in
                        // front of the string's text.
                        TextBuilder2 tmpResult = new TextBuilder2(StringHelper.trimStart(textBuilder2.toString(), new char[i]));
                        tmpResult.insert(i, Environment.getNewLine());
                        textBuilder2 = tmpResult;
                    }
                    // A one-element array lets applyEncoding replace the builder as well as edit
                    // it.
                    TextBuilder2[] textBuilderArr = {textBuilder2};
                    applyEncoding(textBuilderArr);
                    TextBuilder2 chars = textBuilderArr[i];
                    output.append(chars.toString());
                    // For Tj, this step and the caller's increment together move past both
                    // operator bytes.
                    position++;
                    return false;
                }
                textBuilder2.append(')');
            } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 40) {
                level++;
                textBuilder2.append('(');
            } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 92) {
                // Known escapes map to a single char and consume the escaped byte; for any other
                // byte the backslash is dropped and that byte is read as plain text on the next
                // pass.
                byte nextb = streamBytes[position + 1];
                if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 92) {
                    textBuilder2.append('\\');
                    position++;
                } else if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 110) {
                    textBuilder2.append('\n');
                    position++;
                } else if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 114) {
                    textBuilder2.append('\r');
                    position++;
                } else if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 116) {
                    textBuilder2.append('\t');
                    position++;
                } else if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 98) {
                    textBuilder2.append('\b');
                    position++;
                } else if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 102) {
                    textBuilder2.append('\f');
                    position++;
                } else if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 40) {
                    textBuilder2.append('(');
                    position++;
                } else if (TypeHelper.toInt(Byte.valueOf(nextb), 6) == 41) {
                    textBuilder2.append(')');
                    position++;
                } else if (ByteUtils.isOctalDigit(nextb)) {
                    // octal escape of up to three digits
                    position++;
                    int octalstart = position;
                    for (int i2 = 0; i2 < 3 && ByteUtils.isOctalDigit(streamBytes[position]); i2++) {
                        position++;
                    }
                    // Example: \101 gives the digits "101", which parse in base 8 to 65, the char
                    // 'A'.
                    textBuilder2.append((char) ValueConverter.parseInt(ByteUtils.bytesToString(streamBytes, octalstart, position), 8));
                    // Backs off one byte so that the shared increment lands just after the last
                    // digit.
                    position--;
                }
            } else {
                // Any other byte becomes one char, as given by TypeHelper.toChar.
                if (TypeHelper.toInt(Byte.valueOf(b), 6) == 69) {
                    isE = true;
                } else {
                    isE = false;
                }
                if ((isE & (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 84)) && level == 0) {
                    return true;
                }
                textBuilder2.append(TypeHelper.toChar(Byte.valueOf(b), 6));
            }
            position++;
        }
        return false;
    }

    /**
     * Reads a TJ array from '[' to ']', joining the text of its literal and hex strings and
     * dropping everything else between them, such as kerning numbers; the text is appended only
     * when TJ follows.
     */
    private boolean readArray() {
        boolean isE;
        AssertHelper.assertTrue(TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 91);
        TextBuilder2 textBuilder2 = new TextBuilder2(256);
        int cVal = 0;
        while (position < end) {
            byte b = streamBytes[position];
            // A literal piece inside the array; its closing ')' is consumed by the shared
            // increment at the bottom of the outer loop.
            if (TypeHelper.toInt(Byte.valueOf(b), 6) == 40 && TypeHelper.toInt(Byte.valueOf(streamBytes[position - 1]), 6) != 92) {
                position++;
                int level = 1;
                while (position < end) {
                    byte b2 = streamBytes[position];
                    if (TypeHelper.toInt(Byte.valueOf(b2), 6) == 41) {
                        level--;
                        if (level == 0) {
                            break;
                        }
                        textBuilder2.append(')');
                    } else if (TypeHelper.toInt(Byte.valueOf(b2), 6) == 40) {
                        level++;
                        textBuilder2.append('(');
                    } else if (TypeHelper.toInt(Byte.valueOf(b2), 6) == 92) {
                        // Only \\, \( and \) are translated here; after any other backslash the
                        // escaped byte is read as plain text.
                        if (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 92) {
                            textBuilder2.append('\\');
                            position++;
                        } else if (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 40 || TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 41) {
                            // an escaped parenthesis is text and does not nest
                            textBuilder2.append(TypeHelper.toChar(Byte.valueOf(streamBytes[position + 1]), 6));
                            position++;
                        }
                    } else {
                        if (TypeHelper.toInt(Byte.valueOf(b2), 6) == 69) {
                            isE = true;
                        } else {
                            isE = false;
                        }
                        // An ET found inside a piece ends the whole text object, and nothing
                        // collected so far is output.
                        if ((isE & (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 84))) {
                            return true;
                        }
                        textBuilder2.append(TypeHelper.toChar(Byte.valueOf(b2), 6));
                    }
                    position++;
                }
            } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 60 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) != 60 && TypeHelper.toInt(Byte.valueOf(streamBytes[position - 1]), 6) != 60) {
                // cNums is 1 before the first digit, so it is odd on a high nibble and even on a
                // low one: "<0041>" yields the chars 0x00 and 0x41.
                cVal = 0;
                int cNums = 1;
                position++;
                while (position < end) {
                    // CR and LF are not digits; cNums-- cancels the increment below so that the
                    // digit pairing is kept.
                    if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) != 10 && TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) != 13) {
                        if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 62) {
                            break;
                        } else if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 69 && (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 84)) {
                            return true;
                        } else {
                            cVal = (cVal * 16) + ValueConverter.parseInt(CharHelper.toString(TypeHelper.toChar(Byte.valueOf(streamBytes[position]), 6)), 16);
                            if (cNums % 2 == 0) {
                                textBuilder2.append((char) cVal);
                                cVal = 0;
                            }
                        }
                    } else {
                        // line breaks do not count as hex digits
                        cNums--;
                    }
                    position++;
                    cNums++;
                }
                // An odd digit count leaves a high nibble pending; it is completed with zero, so
                // "<414>" yields 'A' then 0x40.
                if (cNums % 2 == 0) {
                    textBuilder2.append((char) (cVal * 16));
                }
            } else if (TypeHelper.toInt(Byte.valueOf(b), 6) == 69 && (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 84)) {
                return true;
            } else {
                // At ']' the array ends; whitespace is skipped to reach the operator.
                if (TypeHelper.toInt(Byte.valueOf(b), 6) == 93) {
                    position++;
                    while (ByteUtils.isWhitespace(streamBytes[position])) {
                        position++;
                    }
                    // Only TJ shows the collected text; any other operator drops it.
                    if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 84 && (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 74)) {
                        TextBuilder2[] textBuilderArr = {textBuilder2};
                        applyEncoding(textBuilderArr);
                        TextBuilder2 chars = textBuilderArr[0];
                        output.append(chars.toString());
                    }
                    // Returns false whether or not TJ followed, leaving position on the operator's
                    // first byte for the caller's increment.
                    return false;
                }
            }
            position++;
        }
        return false;
    }

    /**
     * Reads a hex string from '<' to '>', two digits per char code, and appends it when Tj or '
     * follows; returns true only when ET is met before '>'.
     */
    private boolean readHexString() {
        AssertHelper.assertTrue(TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 60);
        TextBuilder2 textBuilder2 = new TextBuilder2(12);
        int cVal = 0;
        int cNums = 1;
        position++;
        while (position < end) {
            if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) != 10) {
                if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 62) {
                    break;
                }
                if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 69 && (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 84)) {
                    return true;
                }
                // Adds the digit as the next nibble; every second digit completes one char, as in
                // readArray.
                cVal = (cVal * 16) + ValueConverter.parseInt(CharHelper.toString(TypeHelper.toChar(Byte.valueOf(streamBytes[position]), 6)), 16);
                if (cNums % 2 == 0) {
                    textBuilder2.append((char) cVal);
                    cVal = 0;
                }
            }
            position++;
            cNums++;
        }
        // Same odd-digit rule as in readArray: a lone last digit becomes the high nibble of a
        // final char.
        if (cNums % 2 == 0) {
            textBuilder2.append((char) (cVal * 16));
        }
        // Steps past '>' and then over whitespace to reach the operator.
        position++;
        while (ByteUtils.isWhitespace(streamBytes[position])) {
            position++;
        }
        if ((TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 84 && TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 106) || TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 39) {
            if (TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 39) {
                // As with literal strings, ' puts the text on a new line.
                textBuilder2.insert(0, Environment.getNewLine());
            }
            TextBuilder2[] textBuilderArr = {textBuilder2};
            applyEncoding(textBuilderArr);
            TextBuilder2 chars = textBuilderArr[0];
            output.append(chars.toString());
            position++;
        }
        return false;
    }

    /**
     * Cuts the stream data out of rawBytes and runs it through the filters listed in the object's
     * dictionary; it returns the slice unchanged when no filter entry is found before the data.
     */
    private byte[] decodeStream() {
        long ln;
        // The start marker is the first match in the buffer and the end marker the last.
        long streamIndex = pdfBuffer.indexOfInMemory(0, rawBytes.length, (byte) 7);
        long endStreamIndex = pdfBuffer.lastIndexOfInMemory((byte) 8);
        // The data begins right after the start marker.
        long i = streamIndex + PdfDocElementsInBytes.StreamLength;
        // skip line breaks after the stream keyword
        while (true) {
            if ((TypeHelper.toInt(Byte.valueOf(pdfBuffer.get_Item(i)), 6) == 10) || TypeHelper.toInt(Byte.valueOf(pdfBuffer.get_Item(i)), 6) == 13) {
                i++;
            } else {
                break;
            }
        }
        // skip line breaks before the endstream keyword
        ln = endStreamIndex - 1;
        while (true) {
            if ((TypeHelper.toInt(Byte.valueOf(pdfBuffer.get_Item(ln)), 6) == 10) || TypeHelper.toInt(Byte.valueOf(pdfBuffer.get_Item(ln)), 6) == 13) {
                ln--;
            } else {
                // Slice from the first data byte to the last non-line-break byte.
                byte[] subBytes = pdfBuffer.subBytes(i, ln + 1);
                byte[] result = subBytes;
                // The filter entry is searched only in bytes before the data, that is, in the
                // object's dictionary.
                int filterIndex = pdfBuffer.indexOfInMemory(0, (int) i, (byte) 10);
                if (filterIndex != -1) {
                    // Filter names are parsed from the bytes that follow the entry.
                    byte[] bytesToParse = ByteUtils.copyFrom(rawBytes, filterIndex + PdfDocElementsInBytes.FilterLength);
                    HashDictionary[] params = null;
                    int paramsIndex = pdfBuffer.indexOfInMemory(0, (int) i, (byte) 11);
                    if (paramsIndex != -1) {
                        byte[] bytesToParse2 = ByteUtils.copyFrom(rawBytes, paramsIndex);
                        // Parameters are optional; when present, the dictionary at index i2 below
                        // goes with filter name i2.
                        params = PdfNode.parseParams(bytesToParse2);
                    }
                    String[] filterNames = PdfNode.parseNames(bytesToParse);
                    // The queue keeps the order of the names, and StreamDecoder applies the
                    // filters in that order.
                    GenericQueue<PdfFilter> filters = new GenericQueue<PdfFilter>();
                    if (params == null) {
                        for (String str : filterNames) {
                            PdfFilter tmpDict = new PdfFilter();
                            tmpDict.setFilter(str);
                            tmpDict.setParams(null);
                            filters.add(tmpDict);
                        }
                    } else {
                        for (int i2 = 0; i2 < filterNames.length; i2++) {
                            PdfFilter tmpDict2 = new PdfFilter();
                            tmpDict2.setFilter(filterNames[i2]);
                            tmpDict2.setParams(params[i2]);
                            filters.add(tmpDict2);
                        }
                    }
                    result = StreamDecoder.decode(subBytes, filters);
                }
                return result;
            }
        }
    }

    /**
     * Walks back from the Tf operator at position to find its font name. Example: for "/F1 12 Tf"
     * with T at index 7, the size ends at index 6, the name runs from index 1 to 3, and fontName
     * becomes "F1".
     */
    private void readFontName() {
        boolean v3;
        AssertHelper.assertTrue(TypeHelper.toInt(Byte.valueOf(streamBytes[position]), 6) == 84 && (TypeHelper.toInt(Byte.valueOf(streamBytes[position + 1]), 6) == 102));
        // walk back over "/Name size Tf"
        int i = position - 1;
        // i starts on the separator before Tf; the pre-decrement means the loop tests bytes from
        // the one before that, stopping on the last byte of the size.
        while (ByteUtils.isWhitespace(streamBytes[--i])) {
        }
        int sizeEnd = i + 1;
        // Walks back over the size token to the whitespace before it.
        while (!ByteUtils.isWhitespace(streamBytes[--i])) {
        }
        ValueConverter.toDouble(ByteUtils.bytesToString(streamBytes, i + 1, sizeEnd));
        // Skips the whitespace between the name and the size.
        while (ByteUtils.isWhitespace(streamBytes[--i])) {
        }
        int fontNameEnd = i + 1;
        // Walks back to the '/' that starts the name.
        do {
            i--;
            if ((streamBytes[i] & 0xff) == 47) {
                v3 = true;
            } else {
                v3 = false;
            }
        } while (!v3);
        // The name is stored without its slash, matching the fontMap keys.
        fontName = ByteUtils.bytesToString(streamBytes, i + 1, fontNameEnd);
    }

    /**
     * Maps the char codes in chars[0] to Unicode for the current font, in this order: the font's
     * ToUnicode map, the encoding registry for subtype 1, or else the font's charMap backed by a
     * base encoding table.
     */
    private void applyEncoding(TextBuilder2[] chars) {
        // With no font map, or a font missing from it, the codes pass through unchanged.
        if (fontMap == null || !fontMap.containsKey(fontName)) {
            return;
        }
        FontEntry fontEntry = fontMap.get_Item(fontName);
        if (fontEntry.toUnicode != null) {
            fontEntry.toUnicode.transformFromCIDToUnicode(chars);
            return;
        } else if (fontEntry.subtype == 1) {
            EncodingRegistry.forName(StringHelper.trimEnd(fontEntry.baseEncoding, new char[0])).transformFromCIDToUnicode(chars);
            return;
        } else {
            // A missing baseEncoding defaults to StandardEncoding, and names not in encodingNames
            // fall back to the Standard table through the default case.
            String encoding = StringHelper.trimEnd(fontEntry.baseEncoding == null ? "/StandardEncoding" : fontEntry.baseEncoding, new char[0]);
            HashDictionary encodingDict = null;
            switch (encodingNames.indexOf(encoding)) {
                case 0:
                    encodingDict = EncodingManager.getMacRoman();
                    break;
                case 1:
                    encodingDict = EncodingManager.getStandard();
                    break;
                case 2:
                    encodingDict = EncodingManager.getWinAnsi();
                    break;
                default:
                    encodingDict = EncodingManager.getStandard();
                    break;
            }
            // font's own character map first, then the base encoding
            Character newC = (char) 0;
            // Each code is looked up in the font's charMap first and then in the base table; a
            // code found in neither stays as it is.
            for (int i = 0; i < chars[0].getLength(); i++) {
                Character newCNull = Character.valueOf(newC.charValue());
                // One-element arrays act as out-parameters for tryGetValue.
                Character[] chArr = {newCNull};
                boolean z = fontEntry.charMap.tryGetValue(chars[0].charAt(i), chArr);
                newCNull = chArr[0];
                newC = Character.valueOf(newCNull.charValue());
                if (z) {
                    chars[0].setCharAt(i, newC.charValue());
                } else {
                    Character[] chArr2 = {newC};
                    boolean z2 = encodingDict.tryGetValue(chars[0].charAt(i), chArr2);
                    newCNull = chArr2[0];
                    newC = Character.valueOf(newCNull.charValue());
                    if (z2) {
                        chars[0].setCharAt(i, newC.charValue());
                    }
                }
            }
            return;
        }
    }
}
