package com.aspose.python.pdf.internal.regex;

/**
 * The text one group of a pattern captured (the .NET Group); a group that took no part in the
 * match is unsuccessful and has empty text.
 */
public class RegexGroup {
    private final String value;
    private final int index;
    private final int length;
    private final boolean success;

    RegexGroup(String value, int index, int length, boolean success) {
        this.value = value == null ? "" : value;
        this.index = index;
        this.length = length;
        this.success = success;
    }

    public String getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return length;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return value;
    }
}
