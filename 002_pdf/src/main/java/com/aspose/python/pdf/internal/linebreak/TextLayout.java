package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.internal.colorspace.ColorValue;

import java.util.ArrayList;
import java.util.List;

/**
 * What a text fragment draws beside its text (TextFragmentState's background, underline and
 * strike-out): the background to fill, as ContentOperator.fillBackground sets it and
 * drawBackground draws it, and the positions of the operators each drawing inserted, so that a
 * drawing can be taken out before it is drawn anew. With drawBorder the background's box is also
 * stroked; underlineFromSource tells that the fragment's underline may be a rectangle of the source
 * (TextState.applyUnderlineRect), as the fragment's edit options ask.
 */
public class TextLayout {
    private boolean drawBorder;
    private boolean underlineFromSource;
    ColorValue backgroundColor;
    ContentOperator[] backgroundSegments;
    double[] backgroundBox;
    final Drawing background = new Drawing();
    final Drawing underline = new Drawing();
    final Drawing strikeOut = new Drawing();

    public void setDrawBorder(boolean value) {
        drawBorder = value;
    }

    boolean isDrawBorder() {
        return drawBorder;
    }

    public void setUnderlineFromSource(boolean value) {
        underlineFromSource = value;
    }

    /** The operators one drawing inserted and the processor that keeps their positions. */
    static final class Drawing {
        TextContentProcessor processor;
        final List<TextContentProcessor.OperatorPosition> positions = new ArrayList<TextContentProcessor.OperatorPosition>();

        /** Takes the drawing's operators out of the content. */
        void remove() {
            if (processor != null) {
                for (int i = positions.size() - 1; i >= 0; i--)
                    processor.removeOperator(positions.get(i));
            }
            positions.clear();
            processor = null;
        }
    }
}
