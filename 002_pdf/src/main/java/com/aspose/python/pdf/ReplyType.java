package com.aspose.python.pdf;

/**
 * How an annotation relates to the one it answers (its RT entry).
 */
public enum ReplyType {
    /**
     * A reply (R).
     */
    Reply(0),

    /**
     * Grouped with it (Group).
     */
    Group(1);

    private final int value;

    ReplyType(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
