package com.aspose.python.pdf;

/**
 * Maps review states to the names a text annotation stores (State) and XFDF writes, and back.
 */
public final class AnnotationStateConverter {

    private AnnotationStateConverter() {
    }

    /** The state's name: the enum name, as the PDF State values are spelled. */
    public static String toString(AnnotationState value) {
        return value.name();
    }

    /** The state of the name; Undefined for a name no state has. */
    public static AnnotationState toEnum(String value) {
        for (AnnotationState state : AnnotationState.values()) {
            if (state.name().equals(value)) {
                return state;
            }
        }
        return AnnotationState.Undefined;
    }
}
