package com.aspose.python.pdf.internal.style;

import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.runs.RunSequence;

/**
 * The style of a text line (textflow.TextLine): the run sequences the line is made of, in reading
 * order. A new style has none.
 */
public class TextStyle extends GenericList<RunSequence> {

    /** The run sequence at the index. */
    public RunSequence getSequence(int index) {
        return get_Item(index);
    }

    /** The first segment of the first run sequence; null while the style has no segment. */
    public ContentOperator getFirstOperator() {
        for (RunSequence sequence : this) {
            if (sequence.size() > 0) {
                return sequence.get_Item(0);
            }
        }
        return null;
    }

    /** The last segment of the last run sequence; null while the style has no segment. */
    public ContentOperator getLastOperator() {
        for (int i = size() - 1; i >= 0; i--) {
            RunSequence sequence = get_Item(i);
            if (sequence.size() > 0) {
                return sequence.get_Item(sequence.size() - 1);
            }
        }
        return null;
    }
}
