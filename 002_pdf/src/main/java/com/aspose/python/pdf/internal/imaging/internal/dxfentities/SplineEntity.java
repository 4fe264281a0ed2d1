/*
 * Holds a spline's degree, flags, counts, knots, control points, weights and two tangents as plain
 * fields and live lists exposed through ISplineEntity. Readers fill it via setters and by adding
 * to the returned lists; the DWG write path uses none of these fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;

/**
 * A SPLINE entity of a drawing. As an entity it writes its tags as held; as a hatch boundary edge
 * it keeps the spline data the edge writer reads (ISplineEntity).
 */
public class SplineEntity extends CadEntity implements ISplineEntity {
    private int degree;
    private boolean rational;
    private boolean periodic;
    /**
     * The two counts are stored apart from the lists; no setter checks them against the knot or
     * control point list sizes, so whoever fills the entity must keep them equal.
     */
    private int knotCount;
    private int controlPointCount;
    /**
     * Final and never replaced; getters hand out these very lists, so edits through them change
     * the entity.
     */
    private final DoubleList knots = new DoubleList();
    private final ObjectList<Point2D2> controlPoints = new ObjectList<Point2D2>();
    private final DoubleList weights = new DoubleList();
    /**
     * Tangents carry their own group codes: 12/22 for start, 13/23 for end.
     */
    private final Point2D2 startTangent = Point2D2.create(12, 22);
    private final Point2D2 endTangent = Point2D2.create(13, 23);

    @Override
    public final int getDegree() {
        return degree;
    }

    public final void setDegree(int value) {
        degree = value;
    }

    @Override
    public final boolean isRational() {
        return rational;
    }

    public final void setRational(boolean value) {
        rational = value;
    }

    @Override
    public final boolean isPeriodic() {
        return periodic;
    }

    public final void setPeriodic(boolean value) {
        periodic = value;
    }

    @Override
    public final int getKnotCount() {
        return knotCount;
    }

    public final void setKnotCount(int value) {
        knotCount = value;
    }

    @Override
    public final int getControlPointCount() {
        return controlPointCount;
    }

    public final void setControlPointCount(int value) {
        controlPointCount = value;
    }

    @Override
    public final DoubleList getKnots() {
        return knots;
    }

    @Override
    public final ObjectList<Point2D2> getControlPoints() {
        return controlPoints;
    }

    @Override
    public final DoubleList getWeights() {
        return weights;
    }

    @Override
    public final Point2D2 getStartTangent() {
        return startTangent;
    }

    @Override
    public final Point2D2 getEndTangent() {
        return endTangent;
    }

    /**
     * Dispatches to the spline overload of visit.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
