package com.aspose.python.pdf.internal.runs;

import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * One run of a text line: the text segments (ContentOperator) that follow each other in one
 * style, in reading order.
 */
public class RunSequence extends GenericList<ContentOperator> {

    /** The segment at the index (textflow.TextFlowBuilder walks a run by it). */
    public ContentOperator getOperator(int index) {
        return get_Item(index);
    }
}
