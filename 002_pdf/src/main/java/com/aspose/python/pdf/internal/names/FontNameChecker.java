package com.aspose.python.pdf.internal.names;

/**
 * The names of the PDF action types (the S entry of an action dictionary), indexed in the order
 * the PDF format lists them: 0 GoTo ... 8 Hide ... 17 GoTo3DView.
 */
public final class FontNameChecker {
    private static final String[] ACTION_TYPES = {
        "GoTo", "GoToR", "GoToE", "Launch", "Thread", "URI", "Sound", "Movie", "Hide", "Named",
        "SubmitForm", "ResetForm", "ImportData", "JavaScript", "SetOCGState", "Rendition", "Trans",
        "GoTo3DView"
    };

    private FontNameChecker() {
    }

    /** The action type name of the index. */
    public static String getName(int index) {
        return ACTION_TYPES[index];
    }
}
