package com.aspose.python.pdf.internal.linebreak;

/**
 * A run of text operators whose joined text forms one search key, for example the operators of
 * one line. KeyOffset is the position in the key where the searched text starts.
 */
public class ContentOperatorGroup {
    private ContentOperator[] operators;
    private final GroupKey key;
    private int keyOffset;

    public ContentOperatorGroup(ContentOperator[] operators, String text) {
        this.operators = operators;
        this.key = new GroupKey(text);
    }

    public ContentOperator[] getOperators() {
        return operators;
    }

    public void setOperators(ContentOperator[] value) {
        operators = value;
    }

    /**
     * The same operators as getOperators; the font cleanup reads them under this name.
     */
    public ContentOperator[] getItems() {
        return operators;
    }

    public GroupKey getKey() {
        return key;
    }

    public int getKeyOffset() {
        return keyOffset;
    }

    public void setKeyOffset(int value) {
        keyOffset = value;
    }

    /**
     * The group's text. RawText keeps the text as it was built; Text may be rewritten, e.g. when
     * two operators are reordered and joined with a space.
     */
    public static class GroupKey {
        private final String rawText;
        private String text;

        GroupKey(String text) {
            this.rawText = text;
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String value) {
            text = value;
        }

        public String getRawText() {
            return rawText;
        }
    }
}
