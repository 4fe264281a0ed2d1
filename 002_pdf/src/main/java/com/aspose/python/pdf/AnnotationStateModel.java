package com.aspose.python.pdf;

/// <summary>
/// Specifies state model value.
/// </summary>
public enum AnnotationStateModel {
    /// <summary>
    /// No value.
    /// </summary>
    Undefined(0),
    Marked(1),
    Review(2);

    /**
     * Codes are explicit, so reordering the constants leaves getValue unchanged.
     */
    private final int value;

    private AnnotationStateModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
