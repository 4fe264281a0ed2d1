package com.aspose.python.pdf;

/**
 * Maps the names of state models (StateModel: Marked, Review) to AnnotationStateModel.
 */
public final class AnnotationStateModelConverter {

    private AnnotationStateModelConverter() {
    }

    /** The model of the name; Undefined for any other name. */
    public static AnnotationStateModel toEnum(String value) {
        if ("Marked".equals(value)) {
            return AnnotationStateModel.Marked;
        }
        return "Review".equals(value) ? AnnotationStateModel.Review : AnnotationStateModel.Undefined;
    }
}
