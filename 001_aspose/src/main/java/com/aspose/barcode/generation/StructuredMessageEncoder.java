/*
 * Collects message items in order through the add methods, then build walks them once and turns
 * each into escaped codetext. Text has its backslashes doubled, ECI segments become a backslash
 * plus a six-digit code, and function items become markers such as <FNC1>, <FNC2> or <FNC3>. When
 * the builder's after-escape check is true for an item, the item is prefixed with \000003.
 * Ordering rules are enforced at two points: reader init when it is added, structured append only
 * during build.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.common.IntUtils;
import com.aspose.python.barcode.internal.common.StringUtils;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.types.CharFormatter;

/**
* Builds escaped codetext from a sequence of message items.
* 
*/
public class StructuredMessageEncoder extends SegmentBuilderBase {
    public StructuredMessageEncoder() {
    }

    /**
     * Fnc1Item holds no data, so the result depends only on the flag: \000003<FNC1> when escaped,
     * <FNC1> otherwise.
     */
    String appendFnc1(MessageItem item, boolean escaped) {
        String builtString = "";
        if (escaped) {
            builtString = StringUtils.concat(builtString, "\\000003");
        }

        builtString = StringUtils.concat(builtString, "<FNC1>");
        return builtString;
    }

    /**
     * Writes the same <FNC3> text as appendSymbolSeparator; the two are told apart only by the
     * rule in addReaderInit on where a reader init may stand.
     */
    String appendReaderInit(MessageItem item, boolean escaped) {
        String builtString = "";
        if (escaped) {
            builtString = StringUtils.concat(builtString, "\\000003");
        }

        builtString = StringUtils.concat(builtString, "<FNC3>");
        return builtString;
    }

    String appendSymbolSeparator(MessageItem item, boolean escaped) {
        String builtString = "";
        if (escaped) {
            builtString = StringUtils.concat(builtString, "\\000003");
        }

        builtString = StringUtils.concat(builtString, "<FNC3>");
        return builtString;
    }

    /**
     * Writes the position and the total as one character each, then <FNC2>. For id 12 of 3 symbols
     * the unescaped result is C3<FNC2>. The setters keep both values in 1..35, so one character
     * from 1-9 or A-Z is always enough.
     */
    String appendStructuredAppend(MessageItem item, boolean escaped) {
        StructuredAppendItem structuredAppendItem = CharFormatter.safeCast(item, StructuredAppendItem.class);
        String builtString = "";
        if (escaped) {
            builtString = StringUtils.concat(builtString, "\\000003");
        }

        // Values 1-9 become digits, 10-35 become letters A-Z
        char id = (structuredAppendItem.getId() < 10) ? (char) (structuredAppendItem.getId() + '0') : (char) (structuredAppendItem.getId() - 10 + 'A');
        char barcodeCount = (structuredAppendItem.getCount() < 10) ? (char) (structuredAppendItem.getCount() + '0') : (char) (structuredAppendItem.getCount() - 10 + 'A');
        String fnc2 = "<FNC2>";
        builtString = StringUtils.concat(builtString, CharFormatter.box(id));
        builtString = StringUtils.concat(builtString, CharFormatter.box(barcodeCount));
        builtString = StringUtils.concat(builtString, fnc2);
        return builtString;
    }

    /**
     * Writes a backslash, the ECI code as six zero-padded digits, then the text with each
     * backslash doubled. For example, code 26 with text a\b gives \000026a\\b. Unlike the other
     * append methods, it never adds the \000003 prefix.
     */
    String encodeEciItem(MessageItem item) {
        EscapeSegment eciSegment = CharFormatter.safeCast(item, EscapeSegment.class);
        return StringUtils.concat(StringUtils.concat(new String[]{"\\", IntUtils.format(eciSegment.code, "D6")}), StringUtils.replace(eciSegment.text, "\\", "\\\\"));
    }

    /**
     * Doubling backslashes keeps literal backslashes in the text from being mistaken for the
     * escape sequences this class writes.
     */
    String appendDataItem(MessageItem item, boolean escaped) {
        TextSegment textItem = CharFormatter.safeCast(item, TextSegment.class);
        String builtString = "";
        if (escaped) {
            builtString = StringUtils.concat(builtString, "\\000003");
        }

        return StringUtils.concat(builtString, StringUtils.replace(textItem.text, "\\", "\\\\"));
    }


    public void addFnc1() {
        segments.add(new Fnc1Item());
    }

    public void addSymbolSeparator() {
        segments.add(new SymbolSeparatorItem());
    }
    /**
     * Allowed only while the list is empty or the last added item is a symbol separator; otherwise
     * it throws BarCodeException and leaves the list unchanged.
     */
    public void addReaderInit() {
        if ((segments.size() != 0)
            && !CharFormatter.isInstance(segments.get(segments.size() - 1), SymbolSeparatorItem.class)) {
            throw new BarCodeException("Reader initialization item must be first item in the message or must be after symbol separator item.");
        }

        segments.add(new ReaderInitItem());
    }

    /**
     * StructuredAppendItem's setters check both values, so anything outside 1..35 throws here
     * before it is added; placement is only checked later in build.
     */
    public void addStructuredAppend(int Id, int Count) {
        segments.add(new StructuredAppendItem(Id, Count));
    }

    @Override
    public String build() {
        MutableText strBuilder = new MutableText();

        for (int i = 0; i < segments.size(); ++i) {
            // The escaped flag is worked out per index before dispatch and passed to every append
            // method except encodeEciItem.
            boolean bEncoded = isTextAfterEscape(i);

            if (CharFormatter.isInstance(segments.get(i), TextSegment.class)) {
                strBuilder.append(appendDataItem(segments.get(i), bEncoded));
            }

            if (CharFormatter.isInstance(segments.get(i), EscapeSegment.class)) {
                strBuilder.append(encodeEciItem(segments.get(i)));
            }

            if (CharFormatter.isInstance(segments.get(i), Fnc1Item.class)) {
                strBuilder.append(appendFnc1(segments.get(i), bEncoded));
            }

            if (CharFormatter.isInstance(segments.get(i), ReaderInitItem.class)) {
                strBuilder.append(appendReaderInit(segments.get(i), bEncoded));
            }

            if (CharFormatter.isInstance(segments.get(i), SymbolSeparatorItem.class)) {
                strBuilder.append(appendSymbolSeparator(segments.get(i), bEncoded));
            }

            if (CharFormatter.isInstance(segments.get(i), StructuredAppendItem.class)) {
                // A structured append item must be the last item or come directly before a symbol
                // separator. Because this runs during build, the exception discards all text built
                // so far.
                if ((i != (segments.size() - 1))
                    && !CharFormatter.isInstance(segments.get(i + 1), SymbolSeparatorItem.class)) {
                    throw new BarCodeException("Stuctured append mode item must be before FNC3 Symbol separator or in the end of message.");
                }

                strBuilder.append(appendStructuredAppend(segments.get(i), bEncoded));
            }
        }

        return strBuilder.toString();
    }


    static class SymbolSeparatorItem extends MessageItem {
    }

    static class ReaderInitItem extends MessageItem {
    }

    static class Fnc1Item extends MessageItem {
    }

    static class StructuredAppendItem extends MessageItem {
        private int id = 0;
        private int count = 0;

        /**
         * Goes through the setters so the 1..35 range check also applies at construction.
         */
        public StructuredAppendItem(int id, int count) {
            setId(id);
            setCount(count);
        }

        public int getId() {
            return id;
        }
        public void setId(int value) {
            // 35 is the largest value that fits in one character from 1-9 plus A-Z; 0 is rejected
            // as well.
            if (value < 1 || value > 35) {
                throw new BarCodeException("ID must be value from 1 to 35.");
            }
            id = value;
        }

        public int getCount() {
            return count;
        }
        public void setCount(int value) {
            if (value < 1 || value > 35) {
                throw new BarCodeException("Count must be value from 1 to 35.");
            }
            count = value;
        }
    }
}
