package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.TextContentProcessor.OperatorPosition;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.paths.PathChunk;
import com.aspose.python.pdf.internal.paths.SubPath;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;

/**
 * A clipping path (W or W*) of the contents that holds a text segment, as TextLineAdjuster moves
 * the segment: the path's box on the page (its points through the CTM it was drawn under) and the
 * positions of its operators, from the m or re that opens it to the operator that ends it.
 */
public class ClippingPath {
    private final PathChunk chunk;
    private final GenericList<OperatorPosition> positions;

    ClippingPath(PathChunk chunk) {
        this.chunk = chunk;
        this.positions = positionsOf(chunk);
    }

    /**
     * The clip the chunk makes for the segment: the chunk is a clip drawn in the segment's own
     * contents (not in a form) before the segment and not yet ended by the Q that restores it
     * before the segment's text. Null otherwise.
     */
    public static ClippingPath of(PathChunk chunk, ContentOperator segment) {
        if (chunk.getClipPosition() == null || chunk.getFormPosition() != null || segment.getLocator() == null) {
            return null;
        }
        int index = segment.getLocator().getIndex();
        if (chunk.getClipPosition().getIndex() > index
                || (chunk.getRestoreIndex() >= 0 && chunk.getRestoreIndex() < index)) {
            return null;
        }
        return boundsOf(chunk) == null ? null : new ClippingPath(chunk);
    }

    /**
     * The box {llx, lly, urx, ury} on the page of the chunk's points (a curve's control points
     * included); null for a chunk with none.
     */
    public static double[] boundsOf(PathChunk chunk) {
        double[] box = null;
        Matrix ctm = chunk.getState() == null ? null : chunk.getState().getCtm();
        for (OperatorPosition position : positionsOf(chunk)) {
            for (Point p : pointsOf(position.getOperator())) {
                Point q = ctm == null ? p : ctm.transform(p);
                if (box == null) {
                    box = new double[] { q.getX(), q.getY(), q.getX(), q.getY() };
                } else {
                    box[0] = Math.min(box[0], q.getX());
                    box[1] = Math.min(box[1], q.getY());
                    box[2] = Math.max(box[2], q.getX());
                    box[3] = Math.max(box[3], q.getY());
                }
            }
        }
        return box;
    }

    /** The positions of the chunk's operators in content order. */
    public static GenericList<OperatorPosition> positionsOf(PathChunk chunk) {
        java.util.ArrayList<OperatorPosition> list = new java.util.ArrayList<OperatorPosition>();
        list.add(chunk.getStartPosition());
        for (SubPath sub : chunk.getSubPaths()) {
            list.add(sub.getStartPosition());
        }
        for (OperatorPosition segment : chunk.getSegments()) {
            list.add(segment);
        }
        for (OperatorPosition p : new OperatorPosition[] { chunk.getClosePosition(), chunk.getClipPosition(), chunk.getEndPosition() }) {
            if (p != null && !list.contains(p)) {
                list.add(p);
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<OperatorPosition>() {
            @Override
            public int compare(OperatorPosition a, OperatorPosition b) {
                return Integer.compare(a.getIndex(), b.getIndex());
            }
        });
        GenericList<OperatorPosition> result = new GenericList<OperatorPosition>();
        for (OperatorPosition p : list) {
            result.addItem(p);
        }
        return result;
    }

    /** The points the operator puts in a path (a re's four corners, a curve's control points), in its own space. */
    public static Point[] pointsOf(Operator op) {
        if (op instanceof Re) {
            Re re = (Re) op;
            return new Point[] { new Point(re.getX(), re.getY()), new Point(re.getX() + re.getWidth(), re.getY() + re.getHeight()),
                    new Point(re.getX() + re.getWidth(), re.getY()), new Point(re.getX(), re.getY() + re.getHeight()) };
        }
        if (op instanceof MoveTo) {
            return new Point[] { new Point(((MoveTo) op).getX(), ((MoveTo) op).getY()) };
        }
        if (op instanceof LineTo) {
            return new Point[] { new Point(((LineTo) op).getX(), ((LineTo) op).getY()) };
        }
        if (op instanceof CurveTo) {
            return ((CurveTo) op).getPoints();
        }
        if (op instanceof CurveTo1) {
            return ((CurveTo1) op).getPoints();
        }
        if (op instanceof CurveTo2) {
            return ((CurveTo2) op).getPoints();
        }
        return new Point[0];
    }

    /** The path the clip is made of. */
    public PathChunk getChunk() {
        return chunk;
    }

    /**
     * The box that clips no part of the rectangle (page space): the clip's box widened to take it
     * in, as {x, y, width, height} in the space the path is drawn in (through the inverse of its
     * CTM), so that a re of it can stand in place of the path. Null when the rectangle already
     * lies within the clip's box.
     */
    public double[] intersect(Rectangle rect) {
        double[] box = boundsOf(chunk);
        if (box[0] <= rect.getLLX() && box[1] <= rect.getLLY() && box[2] >= rect.getURX() && box[3] >= rect.getURY()) {
            return null;
        }
        Rectangle wide = new Rectangle(Math.min(box[0], rect.getLLX()), Math.min(box[1], rect.getLLY()),
                Math.max(box[2], rect.getURX()), Math.max(box[3], rect.getURY()));
        Matrix ctm = chunk.getState() == null ? null : chunk.getState().getCtm();
        if (ctm != null && !ctm.isIdentity()) {
            wide = ctm.reverse().transform(wide);
        }
        return new double[] { wide.getLLX(), wide.getLLY(), wide.getWidth(), wide.getHeight() };
    }

    /** The positions of the path's operators in content order; the first opens the path. */
    public GenericList<OperatorPosition> getOperatorPositions() {
        return positions;
    }

    /** The path now opens with the operator at the position (it took the first one's place). */
    public void applyTo(OperatorPosition position) {
        positions.set_Item(0, position);
    }
}
