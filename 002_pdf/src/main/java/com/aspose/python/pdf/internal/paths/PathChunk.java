package com.aspose.python.pdf.internal.paths;

import com.aspose.python.pdf.internal.linebreak.TextContentProcessor.OperatorPosition;
import com.aspose.python.pdf.internal.linebreak.TextGraphicsState;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * One path of a content stream as the text processor collects it (to find the lines and boxes
 * drawn around text): the positions of its operators, from the m or re that opens it to the
 * operator that paints or ends it, and the graphics state it was drawn under.
 * <p>
 * Flags: CLOSED once h closes a subpath, CLIP once W or W* makes the path a clip (a clip lasts
 * until the Q that restores the state, whose index the chunk then keeps), LAST on the last chunk
 * the processor keeps.
 */
public class PathChunk implements com.aspose.python.pdf.internal.content.ClippingPathHandler {
    public static final int CLOSED = 1;
    public static final int LAST = 2;
    public static final int CLIP = 4;

    private final OperatorPosition startPosition;
    private final TextGraphicsState state;
    private final GenericList<SubPath> subPaths = new GenericList<SubPath>();
    private final GenericList<OperatorPosition> segments = new GenericList<OperatorPosition>();
    private OperatorPosition formPosition;
    private String formKey;
    private OperatorPosition endPosition;
    private OperatorPosition closePosition;
    private OperatorPosition clipPosition;
    private int clipRule;
    private int paintType;
    private int restoreIndex = -1;
    private int flags;

    public PathChunk(OperatorPosition startPosition, TextGraphicsState state) {
        this.startPosition = startPosition;
        this.state = state;
    }

    /** The m or re operator that opens the path. */
    public OperatorPosition getStartPosition() {
        return startPosition;
    }

    public TextGraphicsState getState() {
        return state;
    }

    /** The position of the form XObject the path was drawn in (null on the page itself). */
    public OperatorPosition getFormPosition() {
        return formPosition;
    }

    public void setFormPosition(OperatorPosition value) {
        formPosition = value;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String value) {
        formKey = value;
    }

    /** Adds a subpath opened by a further m or re. */
    public void addSubPath(SubPath subPath) {
        subPaths.addItem(subPath);
    }

    public GenericList<SubPath> getSubPaths() {
        return subPaths;
    }

    /** Adds a segment operator (l, c, v or y). */
    public void addSegment(OperatorPosition position) {
        segments.addItem(position);
    }

    public GenericList<OperatorPosition> getSegments() {
        return segments;
    }

    /** Records the h that closes the current subpath. */
    public void close(OperatorPosition position) {
        closePosition = position;
        flags |= CLOSED;
    }

    public OperatorPosition getClosePosition() {
        return closePosition;
    }

    /** Makes the path a clip: rule 1 nonzero winding (W), 2 even-odd (W*). */
    public void setClip(OperatorPosition position, int rule) {
        clipPosition = position;
        clipRule = rule;
        flags |= CLIP;
    }

    public OperatorPosition getClipPosition() {
        return clipPosition;
    }

    public int getClipRule() {
        return clipRule;
    }

    /** How the path is painted: 1 nonzero winding, 2 even-odd, 0 not set. */
    public int getPaintType() {
        return paintType;
    }

    public void setPaintType(int value) {
        paintType = value;
    }

    /** The operator that paints or ends the path. */
    public OperatorPosition getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(OperatorPosition value) {
        endPosition = value;
    }

    /** The index of the Q that ends a clip path's effect; -1 while none has. */
    public int getRestoreIndex() {
        return restoreIndex;
    }

    public void setRestoreIndex(int value) {
        restoreIndex = value;
    }

    public void markLast() {
        flags |= LAST;
    }

    public int getFlags() {
        return flags;
    }

    /** The clip this path makes for the segment's text (ClippingPath.of); null when it makes none. */
    @Override
    public com.aspose.python.pdf.internal.content.ClippingPath getClippingPath(com.aspose.python.pdf.internal.linebreak.ContentOperator segment) {
        return com.aspose.python.pdf.internal.content.ClippingPath.of(this, segment);
    }
}
