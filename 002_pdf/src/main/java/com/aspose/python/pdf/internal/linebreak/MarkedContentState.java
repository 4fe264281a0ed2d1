package com.aspose.python.pdf.internal.linebreak;

/**
 * The marked-content sequence that text written through a processor last opened: its tag, its
 * MCID (Integer.MIN_VALUE for none) and the EMC that closes it for now. A segment written with the
 * same tag and MCID continues the sequence: the EMC moves after it (ContentOperator.updateSegmentRange).
 */
public final class MarkedContentState {
    private String mcName;
    private int mcId = Integer.MIN_VALUE;
    private TextContentProcessor.OperatorPosition lastEmcOp;

    public String getMcName() {
        return mcName;
    }

    public void setMcName(String value) {
        mcName = value;
    }

    public int getMcId() {
        return mcId;
    }

    public void setMcId(int value) {
        mcId = value;
    }

    /** The EMC that closes the sequence, null while it is not written by this processor. */
    public TextContentProcessor.OperatorPosition getLastEmcOp() {
        return lastEmcOp;
    }

    void setLastEmcOp(TextContentProcessor.OperatorPosition value) {
        lastEmcOp = value;
    }
}
