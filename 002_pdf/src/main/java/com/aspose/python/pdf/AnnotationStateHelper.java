package com.aspose.python.pdf;

/**
 * The text a review note shows for a state ("Accepted set by ...").
 */
final class AnnotationStateHelper {

    private AnnotationStateHelper() {
    }

    static String toDisplayString(AnnotationState state) {
        return state.name();
    }
}
