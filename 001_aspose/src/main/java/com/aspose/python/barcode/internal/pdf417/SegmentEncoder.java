/*
 * Writes macro-character, Code 128 emulation and GS1 data at the very start of a PDF417 codeword
 * list, and throws if the list already holds codewords. Each entry point writes a prefix codeword,
 * encodes a leading run in numeric or text mode, and in some paths hands leftovers to the AUTO
 * Pdf417Encoder. GS1 element lists are joined by Gs1Helper with FNC1_CHAR as separator, cut into
 * typed pieces by splitSegments, and written by appendSegments, which continues from the mode the
 * prefix set. appendSegments may rewrite the text inside the list it receives.
 */
package com.aspose.python.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.List;

public class SegmentEncoder {

    /**
     * Separator put between GS1 elements; splitSegments turns a bytes piece that starts with it
     * into an FNC1 flag on the next piece.
     */
    static final char FNC1_CHAR = (char) 0xCF;
    /**
     * Group separator; encodeCode128Emulation honours it only at index 1 or 2.
     */
    protected static final char GROUP_SEPARATOR_CHAR = (char) 0x001D;

    /**
     * Writes 916 or 917, encodes a leading digit run (916) or printable run (917), then
     * AUTO-encodes the rest. For "123AB" with MACRO_05 the output is 916, the numeric codewords
     * for "123", 900, then AUTO codewords for "AB". Any other macroChar writes no prefix and
     * AUTO-encodes the whole segment.
     */
    public static void encodeMacroCharacter(CodewordList cwList, String segment, MacroCharacter macroChar) {
        if (StringHelper.isNullOrEmpty(segment)) {
            return;
        }

        // The prefix must be the first codeword, so any earlier codeword is an error.
        if (0 < cwList.size()) {
            throw new BarCodeException("Macro Characters codewords must be in first codeword position. No flags allowed.");
        }

        int segmentIndex = 0;  // ... збереження позицій у сегменті, які обробляються
        SegmentEncoder2.EncodeDataType prevSegmentDataType = SegmentEncoder2.EncodeDataType.NONE;  // ... тип даних, який оброблявся минулим метод, це важливо для коректного перемикання зі своїх режимів назад в Numeric/Text

        int digitsCount = 0;
        int symbolsCount = 0;

        if (MacroCharacter.MACRO_05 == macroChar) {
            cwList.addItem(Pdf417Codes.MACRO_05_CODE);
            digitsCount = SegmentEncoder2.countDigitRun(segment, segmentIndex);

            // With no leading digits nothing is encoded here. prevSegmentDataType is still set to
            // NUMERIC, so a 900 follows 916 regardless.
            if (0 != digitsCount) {
                String digitsSegment = StringHelper.substringRange(segment, segmentIndex, digitsCount);  // ... текст який буде опрацьовано у числовому режимі
                segmentIndex += digitsCount;

                // The consumed run is cut off and the index reset to 0, so later steps see only
                // the text that the run did not take.
                segment = StringHelper.substringFromIndex(segment, segmentIndex);  // ... текст котрий окрім цифр

                segmentIndex = 0;
                cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(digitsSegment, false));
            }
            prevSegmentDataType = SegmentEncoder2.EncodeDataType.NUMERIC;
        } else if (MacroCharacter.MACRO_06 == macroChar) {
            cwList.addItem(Pdf417Codes.MACRO_06_CODE);
            symbolsCount = SegmentEncoder2.countPrintableRun(segment, segmentIndex);

            if (0 != symbolsCount) {

                String symbolsSegment = StringHelper.substringRange(segment, segmentIndex, symbolsCount);  // ... текст який буде опрацьовано у текстовому режимі
                segmentIndex += symbolsCount;

                segment = StringHelper.substringFromIndex(segment, segmentIndex); // ... текст котрий окрім літер
                segmentIndex = 0;

                cwList.addRange((Iterable<Integer>) Pdf417Encoder.TextEncoder.encode(symbolsSegment, false, 4));
            }

            prevSegmentDataType = SegmentEncoder2.EncodeDataType.TEXT;
        }

        // The numeric path ends in numeric mode, so 900 switches back to text before the AUTO
        // encoder runs. It is written even when nothing remains after it.
        if (SegmentEncoder2.EncodeDataType.NUMERIC == prevSegmentDataType) {
            cwList.addItem(Pdf417Codes.TEXT_LATCH);
        }

        if (!StringHelper.isNullOrEmpty(segment)) {
            Pdf417Encoder encoder = new Pdf417Encoder(segment, EncodingMode.AUTO);
            CodewordList cpText = encoder.encode();
            cwList.addRange((Iterable<Integer>) cpText);
        }
    }

    /**
     * Picks 909 or 911 when the data opens with at least 13 digits or is all digits, and 908 or
     * 910 otherwise; the first of each pair marks GS1 form. For "12345678901234AB" without GS1 the
     * output is 911, numeric codewords for the 14 digits, 900, then AUTO codewords for "AB".
     */
    public static void encodeCode128Emulation(CodewordList cwList, String segment) {
        if (StringHelper.isNullOrEmpty(segment)) {
            return;
        }

        if (0 < cwList.size()) {
            throw new BarCodeException("Code 128 emulation codewords must be in first codeword position. No flags allowed.");
        }

        // A separator counts only at index 1 or 2, after a one- or two-character prefix. Anywhere
        // else, or when absent, the segment is left as given.
        final int GROUP_SEPARATOR_INDEX = 3;

        String externalSegment = segment;
        String internalSegment = StringHelper.empty;
        boolean isGS1Encoding = false;
        int segmentIndex = 0;
        int tFNC1Index = 0;
        int digitsCount = 0;
        SegmentEncoder2.EncodeDataType currentBestEncoding = SegmentEncoder2.EncodeDataType.NONE; // ... тип даних, який оброблявся минулим методом, це важливо для коректного перемикання зі своїх режимів назад в Numeric/Text

        // ... шукаємо GS символ
        tFNC1Index = StringHelper.indexOfChar(segment, GROUP_SEPARATOR_CHAR);

        if (0 < tFNC1Index && tFNC1Index < GROUP_SEPARATOR_INDEX) {
            internalSegment = StringHelper.substringRange(segment, segmentIndex, tFNC1Index);

            // A single character passing isAlpha, or two passing isAlphanumeric, marks GS1 form.
            // The separator is then removed, so "A<GS>123" becomes "A123". Otherwise the original
            // text, separator included, is encoded.
            if (1 == internalSegment.length() && BarcodeValidator.isAlpha(internalSegment.charAt(0))) {
                isGS1Encoding = true;
            }

            if (2 == internalSegment.length() && BarcodeValidator.isAlphanumeric(internalSegment.charAt(0)) && BarcodeValidator.isAlphanumeric(internalSegment.charAt(1))) {
                isGS1Encoding = true;
            }

            if (isGS1Encoding) {
                externalSegment = StringHelper.empty;
                externalSegment = StringHelper.concatAll(externalSegment, internalSegment);
                externalSegment = StringHelper.concatAll(externalSegment, StringHelper.substringFromIndex(segment, tFNC1Index + 1));
            }
        }

        digitsCount = SegmentEncoder2.countDigitRun(externalSegment, segmentIndex);
        int symbolCount = SegmentEncoder2.countPrintableRun(externalSegment, segmentIndex);

        // A short all-digit text such as "42" also goes numeric, because its digit run equals its
        // length.
        if ((13 <= digitsCount) || (externalSegment.length() == digitsCount)) {
            currentBestEncoding = SegmentEncoder2.EncodeDataType.NUMERIC;

            String digitsSegment = StringHelper.substringRange(externalSegment, segmentIndex, digitsCount);  // ... текст який буде опрацьовано у числовому режимі
            segmentIndex += digitsCount;

            externalSegment = StringHelper.substringFromIndex(externalSegment, segmentIndex); // ... текст котрий окрім цифр
            segmentIndex = 0;

            if (isGS1Encoding) {
                cwList.addItem(Pdf417Codes.NUMERIC_CODE128_909);
            } else {
                cwList.addItem(Pdf417Codes.CODE128_911);
            }
            cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(digitsSegment, false));
        } else {
            currentBestEncoding = SegmentEncoder2.EncodeDataType.TEXT;
            if (isGS1Encoding) {
                cwList.addItem(Pdf417Codes.TEXT_CODE128_908);
            } else {
                cwList.addItem(Pdf417Codes.CODE128_910);
            }

            // If the text does not open with a printable run, only the prefix is written here and
            // the AUTO encoder takes the whole text.
            if (0 != symbolCount) {
                String symbolsSegment = StringHelper.substringRange(externalSegment, segmentIndex, symbolCount);  // ... текст який буде опрацьовано у текстовому режимі
                segmentIndex += symbolCount;

                externalSegment = StringHelper.substringFromIndex(externalSegment, segmentIndex);  // ... текст який окрім букв
                segmentIndex = 0;
                cwList.addRange((Iterable<Integer>) Pdf417Encoder.TextEncoder.encode(symbolsSegment, false, 4));
            }
        }

        if (SegmentEncoder2.EncodeDataType.NUMERIC == currentBestEncoding) {
            cwList.addItem(Pdf417Codes.TEXT_LATCH);
        }

        if (!StringHelper.isNullOrEmpty(externalSegment)) {
            CodewordList codewords = new Pdf417Encoder(externalSegment, EncodingMode.AUTO).encode();
            cwList.addRange((Iterable<Integer>) codewords);
        }
    }

    /**
     * Dispatches on the first element's AI only: 11, 13, 15 or 17 go to encodeLinked912, 10 or 21
     * to encodeLinked914915, and any other to encodeUccPlain.
     */
    public static void encodeUcc128(CodewordList cwList, List<KeyValue> elements) {
        if (elements.size() <= 0) {
            return;
        }

        if (0 < cwList.size()) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        if ("11".equals(elements.get(0).getKey()) || "13".equals(elements.get(0).getKey()) || "15".equals(elements.get(0).getKey()) || "17".equals(elements.get(0).getKey())) {
            encodeLinked912(cwList, elements);
            return;
        }

        if ("10".equals(elements.get(0).getKey()) || "21".equals(elements.get(0).getKey())) {
            encodeLinked914915(cwList, elements);
            return;
        }

        encodeUccPlain(cwList, elements);
    }

    /**
     * Joins all elements, splits the result into typed pieces, and writes 907 when the first piece
     * is numeric or 906 for any other type, bytes included. appendSegments then continues in that
     * mode.
     */
    protected static void encodeUccPlain(CodewordList cwList, List<KeyValue> elements) {
        if (elements.size() <= 0) {
            return;
        }

        if (0 < cwList.size()) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        MutableText codetext = new MutableText();
        List<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>> segments;
        SegmentEncoder2.EncodeDataType currentBestEncoding = SegmentEncoder2.EncodeDataType.NONE; // ... тип даних, який оброблявся минулим метод, це важливо для коректного переключення зі своїх режимів назад в Numeric/Text

        codetext.append(Gs1Helper.concatElementsFrom(elements, 0, FNC1_CHAR, false));

        segments = splitSegments(codetext.toString());

        // If splitting yields no pieces, no prefix is written and the list stays empty.
        if (segments.size() <= 0) {
            return;
        }

        if (SegmentEncoder2.EncodeDataType.NUMERIC == segments.get(0).first) {
            cwList.addItem(Pdf417Codes.NUMERIC_PREFIX_907);
            currentBestEncoding = SegmentEncoder2.EncodeDataType.NUMERIC;
        } else {
            cwList.addItem(Pdf417Codes.TEXT_PREFIX_906);
            currentBestEncoding = SegmentEncoder2.EncodeDataType.TEXT;
        }

        appendSegments(cwList, currentBestEncoding, segments);
    }

    /**
     * Writes the pieces in order, starting from the mode in currentBestEncoding. The first piece
     * is handled separately only when a mode is set and the piece is not FNC1-flagged. The loop
     * writes every remaining piece, putting 905, 904 or 903 before FNC1-flagged ones. A piece of
     * any type other than NUMERIC or TEXT adds no codewords.
     */
    protected static void appendSegments(CodewordList cwList, SegmentEncoder2.EncodeDataType currentBestEncoding, List<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>> segments) {
        if (segments.size() < 1) {
            return;
        }

        int segmentIndex = 0;

        // the first segment continues the mode already latched, unless it follows an FNC1
        if (SegmentEncoder2.EncodeDataType.NONE != currentBestEncoding && !segments.get(segmentIndex).third) {
            if (SegmentEncoder2.EncodeDataType.TEXT == currentBestEncoding) {
                if (SegmentEncoder2.EncodeDataType.TEXT == segments.get(segmentIndex).first) {
                    cwList.addRange((Iterable<Integer>) Pdf417Encoder.TextEncoder.encode(segments.get(segmentIndex).second, false, 4));
                    segmentIndex++;
                } else if (SegmentEncoder2.EncodeDataType.NUMERIC == segments.get(segmentIndex).first) {
                    cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(segments.get(segmentIndex).second, true));
                    segmentIndex++;
                }
            } else if (SegmentEncoder2.EncodeDataType.NUMERIC == currentBestEncoding) {
                // In numeric mode the leading digits of a text piece are numeric-encoded. An
                // all-digit piece is consumed; otherwise the Triple in the caller's list is
                // shortened in place to the text after the digits, and the loop encodes that. For
                // (TEXT, "12AB") this writes "12" and leaves (TEXT, "AB").
                if (SegmentEncoder2.EncodeDataType.TEXT == segments.get(segmentIndex).first) {
                    int digitCnt = SegmentEncoder2.countDigitRun(segments.get(segmentIndex).second, 0);
                    if (0 != digitCnt) {
                        if (segments.get(segmentIndex).second.length() == digitCnt) {
                            cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(segments.get(segmentIndex).second, false));
                            segmentIndex++;
                        } else {
                            String segPrefix = StringHelper.substringRange(segments.get(segmentIndex).second, 0, digitCnt);
                            segments.get(segmentIndex).second = StringHelper.substringFromIndex(segments.get(segmentIndex).second, digitCnt);
                            cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(segPrefix, false));
                        }
                    }
                } else if (SegmentEncoder2.EncodeDataType.NUMERIC == segments.get(segmentIndex).first) {
                    cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(segments.get(segmentIndex).second, false));
                    segmentIndex++;
                }
            }
        }

        // Starts at the first piece not consumed above, so with a mode of NONE or an unmatched
        // first piece, the loop begins at index 0.
        for (int i = segmentIndex; i < segments.size(); i++) {
            // After an FNC1 a numeric piece gets 905. A text piece gets 904 and TextEncoder's
            // third argument 4 if it starts with a digit, otherwise 903 and 1. The empty flagged
            // piece that splitSegments makes for a trailing FNC1 still writes 905.
            if (segments.get(i).third) {
                if (SegmentEncoder2.EncodeDataType.NUMERIC == segments.get(i).first) {
                    cwList.addItem(Pdf417Codes.BYTE_ALT_905);
                    cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(segments.get(i).second, false));
                }
                if (SegmentEncoder2.EncodeDataType.TEXT == segments.get(i).first) {
                    if (0 < segments.get(i).second.length() && SegmentEncoder2.isDigit(segments.get(i).second.charAt(0))) {
                        cwList.addItem(Pdf417Codes.NUMERIC_ALT_904);
                        cwList.addRange((Iterable<Integer>) Pdf417Encoder.TextEncoder.encode(segments.get(i).second, false, 4));
                    } else {
                        cwList.addItem(Pdf417Codes.TEXT_ALT_903);
                        cwList.addRange((Iterable<Integer>) Pdf417Encoder.TextEncoder.encode(segments.get(i).second, false, 1));
                    }
                }
            } else {
                if (SegmentEncoder2.EncodeDataType.NUMERIC == segments.get(i).first) {
                    cwList.addRange((Iterable<Integer>) Pdf417Encoder.NumericEncoder.encode(segments.get(i).second, true));
                } else if (SegmentEncoder2.EncodeDataType.TEXT == segments.get(i).first) {
                    cwList.addRange((Iterable<Integer>) Pdf417Encoder.TextEncoder.encode(segments.get(i).second, true));
                }
            }
        }
    }

    /**
     * When the first AI is 01, writes 905 and only the first 13 characters of its value, filled
     * with '0' by padRight, then continues in numeric mode. Otherwise the first piece picks 903
     * for text or 904 for numeric.
     */
    public static void encodeGs1Ai01(CodewordList cwList, List<KeyValue> elements) {
        if (elements.size() <= 0) {
            return;
        }

        if (0 < cwList.size()) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int startIndex = 0;
        MutableText codetext = new MutableText();

        SegmentEncoder2.EncodeDataType currentBestEncoding = SegmentEncoder2.EncodeDataType.NONE; // ... тип даних, який оброблявся минулим метод, це важливо для коректного переключення зі своїх режимів назад в Numeric/Text
        List<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>> segments;

        if (cwList.size() <= 0 && "01".equals(elements.get(startIndex).getKey())) {
            cwList.addItem(Pdf417Codes.BYTE_ALT_905);
            codetext.append(StringHelper.padRight(StringHelper.substringRange(elements.get(startIndex).getValue(), 0, 13), 13, '0'));
            startIndex++;
            currentBestEncoding = SegmentEncoder2.EncodeDataType.NUMERIC;
        }

        codetext.append(Gs1Helper.concatElementsFrom(elements, startIndex, FNC1_CHAR, false));

        segments = splitSegments(codetext.toString());
        // This runs only when no 01 prefix was written. If the first piece is neither text nor
        // numeric, no prefix is written and appendSegments gets NONE, so it skips its first-piece
        // step.
        if (cwList.size() <= 0 && SegmentEncoder2.EncodeDataType.NONE == currentBestEncoding) {
            if (SegmentEncoder2.EncodeDataType.TEXT == segments.get(0).first) {
                cwList.addItem(Pdf417Codes.TEXT_ALT_903);
                currentBestEncoding = SegmentEncoder2.EncodeDataType.TEXT;
            } else if (SegmentEncoder2.EncodeDataType.NUMERIC == segments.get(0).first) {
                cwList.addItem(Pdf417Codes.NUMERIC_ALT_904);
                currentBestEncoding = SegmentEncoder2.EncodeDataType.NUMERIC;
            }
        }

        appendSegments(cwList, currentBestEncoding, segments);
    }

    /**
     * Writes 914 for AI 10 or 915 for AI 21, then the first value and the remaining elements, all
     * appended as if numeric mode were already active.
     */
    protected static void encodeLinked914915(CodewordList cwList, List<KeyValue> elements) {
        if (elements.size() <= 0) {
            return;
        }

        if (0 < cwList.size()) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int startIndex = 0;
        String ai;
        MutableText codetext = new MutableText();
        List<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>> segments;

        if (!"10".equals(elements.get(startIndex).getKey()) && !"21".equals(elements.get(startIndex).getKey())) {
            throw new BarCodeException("Wrong AI in Encode_Linked_914_915");
        }

        ai = elements.get(startIndex).getKey();
        if ("10".equals(ai)) {
            cwList.addItem(Pdf417Codes.LINKED_914);
        }
        if ("21".equals(ai)) {
            cwList.addItem(Pdf417Codes.LINKED_915);
        }


        codetext.append(elements.get(startIndex).getValue());

        startIndex++;

        // The separator goes only between elements, so a single element yields just its value.
        if (startIndex < elements.size()) {
            codetext.append(FNC1_CHAR);
        }

        codetext.append(Gs1Helper.concatElementsFrom(elements, startIndex, FNC1_CHAR, false));

        segments = splitSegments(codetext.toString());
        appendSegments(cwList, SegmentEncoder2.EncodeDataType.NUMERIC, segments);

    }

    /**
     * Packs a date element (AI 11, 13, 15 or 17), plus an optional following AI 10 or 21, into six
     * digits after 912, then appends the rest in numeric mode. The first two characters are
     * copied. Characters 2–3 are raised by 13 times an AI index (17→0, 15→1, 13→2, 11→3), and
     * characters 4–5 by 32 times a second index (none→0, 10→1, 21→2).
     */
    protected static void encodeLinked912(CodewordList cwList, List<KeyValue> elements) {
        if (elements.size() <= 0) {
            return;
        }

        if (0 < cwList.size()) {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int startIndex = 0;
        String ai;
        String date;
        String aiNext = "";
        String dateNext = "";
        int dateNumber = 0;
        int dateNext2 = 0;
        String dateNumberS;
        String dateNext2S;
        MutableText codetext = new MutableText();
        List<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>> segments;

        if (!"11".equals(elements.get(startIndex).getKey()) && !"13".equals(elements.get(startIndex).getKey()) && !"15".equals(elements.get(startIndex).getKey()) && !"17".equals(elements.get(startIndex).getKey())) {
            throw new BarCodeException("Wrong AI in Encode_Linked_912");
        }

        ai = elements.get(startIndex).getKey();
        date = elements.get(startIndex).getValue();

        startIndex++;

        // Only the element right after the date is checked. If its AI is 10 or 21, its value is
        // pulled into the packed form; otherwise it stays with the trailing elements.
        if (2 <= elements.size()) {
            if ("10".equals(elements.get(startIndex).getKey()) || "21".equals(elements.get(startIndex).getKey())) {
                aiNext = elements.get(startIndex).getKey();
                dateNext = elements.get(startIndex).getValue();
                startIndex++;
            }
        }

        dateNumberS = StringHelper.concatAll("", StringHelper.substringRange(date, 0, 2));
        dateNumber = DigitFormat.parseDigits(StringHelper.substringRange(date, 2, 2));

        int AINumb = 0;
        if ("17".equals(ai)) {
            AINumb = 0;
        }
        if ("15".equals(ai)) {
            AINumb = 1;
        }
        if ("13".equals(ai)) {
            AINumb = 2;
        }
        if ("11".equals(ai)) {
            AINumb = 3;
        }

        // For AI 15 with value "240315", 1*13+3 = 16, so the string so far is "2416".
        dateNumberS = StringHelper.concatAll(dateNumberS, StringHelper.padRight(ObjectConverter.formatIntRadix((AINumb * 13) + dateNumber, 10), 2, '0'));

        dateNext2 = DigitFormat.parseDigits(StringHelper.substringRange(date, 4, 2));
        // AINumb is reset and reused for the second index, so a nonzero value below means a 10 or
        // 21 element was captured.
        AINumb = 0;
        if (!StringHelper.isNullOrEmpty(aiNext)) {
            if ("10".equals(aiNext)) {
                AINumb = 1;
            }
            if ("21".equals(aiNext)) {
                AINumb = 2;
            }
        }

        // Continuing the example with no AI 10 or 21, 0*32+15 = 15 gives "241615". With AI 10,
        // 1*32+15 = 47 gives "241647".
        dateNext2S = StringHelper.padRight(ObjectConverter.formatIntRadix((AINumb * 32) + dateNext2, 10), 2, '0');
        dateNumberS = StringHelper.concatAll(dateNumberS, dateNext2S);

        cwList.addItem(Pdf417Codes.LINKED_912);

        codetext.append(dateNumberS);

        // The captured value follows the six digits directly, with an FNC1_CHAR only if more
        // elements remain.
        if (0 != AINumb) {
            codetext.append(dateNext);
            if (startIndex < elements.size()) {
                codetext.append(FNC1_CHAR);
            }
        }

        codetext.append(Gs1Helper.concatElementsFrom(elements, startIndex, FNC1_CHAR, false));

        segments = splitSegments(codetext.toString());
        appendSegments(cwList, SegmentEncoder2.EncodeDataType.NUMERIC, segments);

    }

    /**
     * Wraps each piece from SegmentEncoder2.splitSegments as a triple whose third value marks a
     * piece that came right after an FNC1. If the pieces are NUMERIC "12", a BYTES piece starting
     * with FNC1_CHAR, and TEXT "AB", the result is (NUMERIC, "12", false) and (TEXT, "AB", true).
     */
    protected static List<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>> splitSegments(String codetext) {
        List<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>> ret = new ArrayList<Triple<SegmentEncoder2.EncodeDataType, String, Boolean>>();

        List<Pair<SegmentEncoder2.EncodeDataType, String>> segmentsL0 = SegmentEncoder2.splitSegments(codetext);

        // a bytes segment starting with FNC1 is dropped and the segment after it is marked as FNC1-prefixed
        for (int cnt = 0; cnt < segmentsL0.size(); cnt++) {
            if (SegmentEncoder2.EncodeDataType.BYTES == segmentsL0.get(cnt).first) {


                // Every character of a bytes piece must pass isPrintable or be FNC1_CHAR. Any
                // other character throws, even in a piece that is then dropped.
                for (int symbolsCnt = 0; symbolsCnt < segmentsL0.get(cnt).second.length(); symbolsCnt++) {
                    if (!SegmentEncoder2.isPrintable(segmentsL0.get(cnt).second.charAt(symbolsCnt)) && FNC1_CHAR != segmentsL0.get(cnt).second.charAt(symbolsCnt)) {
                        throw new BarCodeException(StringHelper.concatObjects("SplitCodetextToNumericTextFNC1 unsupported char: ", segmentsL0.get(cnt).second.charAt(symbolsCnt)));
                    }
                }
                if (0 < segmentsL0.get(cnt).second.length() && FNC1_CHAR == segmentsL0.get(cnt).second.charAt(0)) {
                    // An FNC1 at the very end becomes an empty numeric piece flagged true, so the
                    // separator is still written. Otherwise the next piece takes the flag, and the
                    // extra cnt++ keeps it from being added twice.
                    if (segmentsL0.size() - 1 == cnt) {
                        ret.add(new Triple<SegmentEncoder2.EncodeDataType, String, Boolean>(SegmentEncoder2.EncodeDataType.NUMERIC, "", true));
                    } else {
                        ret.add(new Triple<SegmentEncoder2.EncodeDataType, String, Boolean>(segmentsL0.get(cnt + 1).first, segmentsL0.get(cnt + 1).second, true));
                    }
                    cnt++;
                    continue;
                }
            }
            // Bytes pieces that do not start with FNC1_CHAR, and all other pieces, are kept
            // unflagged.
            ret.add(new Triple(segmentsL0.get(cnt).first, segmentsL0.get(cnt).second, false));
        }

        return ret;
    }

}
