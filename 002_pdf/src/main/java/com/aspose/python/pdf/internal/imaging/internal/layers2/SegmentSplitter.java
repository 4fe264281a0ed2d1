package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.SegmentStyle;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.TextSegment;
import com.aspose.python.pdf.internal.imaging.internal.text.TextOptions;

/**
 * Cuts text into new segments, one per line: each piece ends after a '\r', the last one where the
 * text ends. The segments have default options and style.
 */
public final class SegmentSplitter {
    private SegmentSplitter() {
    }

    public static ObjectList<TextSegment> split(String text) {
        ObjectList<TextSegment> result = new ObjectList<TextSegment>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\r') {
                result.addItem(new TextSegment(text.substring(start, i + 1), new TextOptions(), new SegmentStyle()));
                start = i + 1;
            }
        }

        if (start < text.length()) {
            result.addItem(new TextSegment(text.substring(start), new TextOptions(), new SegmentStyle()));
        }

        return result;
    }
}
