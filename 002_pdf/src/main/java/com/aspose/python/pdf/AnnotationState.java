package com.aspose.python.pdf;

/**
 * The state of an annotation in its state model (Marked or Review).
 */
public enum AnnotationState {
    /**
     * The state is not known.
     */
    Undefined(0),

    /**
     * No review state.
     */
    None(1),

    /**
     * Marked.
     */
    Marked(2),

    /**
     * Not marked.
     */
    Unmarked(3),

    /**
     * Accepted.
     */
    Accepted(4),

    /**
     * Rejected.
     */
    Rejected(5),

    /**
     * Cancelled.
     */
    Cancelled(6),

    /**
     * Completed.
     */
    Completed(7);

    private final int value;

    AnnotationState(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
