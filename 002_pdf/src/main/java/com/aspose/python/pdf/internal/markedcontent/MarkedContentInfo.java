package com.aspose.python.pdf.internal.markedcontent;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * An open marked-content sequence while a content stream is read: the BDC or BMC operator that
 * began it and the text segments shown inside it.
 */
public class MarkedContentInfo {
    private final Operator operator;
    private final GenericList<ContentOperator> segments = new GenericList<ContentOperator>();

    public MarkedContentInfo(Operator operator) {
        this.operator = operator;
    }

    /** The operator that began the sequence. */
    public Operator getOperator() {
        return operator;
    }

    public void addSegment(ContentOperator segment) {
        segments.addItem(segment);
    }

    /** The text segments shown inside the sequence, in content order. */
    public GenericList<ContentOperator> getSegments() {
        return segments;
    }
}
