package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Helpers of line layout.
 */
public final class LineUtils {

    private LineUtils() {
    }

    /**
     * A new list of the same boxes.
     */
    public static ObjectList<TextBox> copyOf(ObjectList<TextBox> boxes) {
        ObjectList<TextBox> result = new ObjectList<TextBox>(boxes.size());
        result.addRange(boxes);
        return result;
    }

    /**
     * Whether the box is white space, which may stay at the end of a line past its width.
     */
    public static boolean isInline(TextBox box) {
        String text = box.getText();
        return text != null && text.trim().isEmpty();
    }
}
