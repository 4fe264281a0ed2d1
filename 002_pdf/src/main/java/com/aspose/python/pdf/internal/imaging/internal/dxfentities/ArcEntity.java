/*
 * Adds the start and end angles to the circle as tags created through TagFactory under AcDbArc, so
 * they are stored and written with the object's other subclass tags. The direction flag is a plain
 * field that no tag holds.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * An ARC entity of a drawing: a circle with start and end angles (50/51, AcDbArc). As a hatch
 * boundary edge it also carries its direction (the edge's 73 flag; an arc entity always runs
 * counterclockwise).
 */
public class ArcEntity extends CircleEntity {
    private final DoubleProperty startAngle;
    private final DoubleProperty endAngle;
    /**
     * Starts true, so an arc whose direction was never set runs counterclockwise.
     */
    private boolean counterClockwise = true;

    public ArcEntity() {
        this.startAngle = (DoubleProperty) TagFactory.create(50, this, "AcDbArc");
        this.endAngle = (DoubleProperty) TagFactory.create(51, this, "AcDbArc");
    }

    public final double getStartAngle() {
        // An angle never read or set gives 0.0.
        return startAngle.hasValue() ? startAngle.getValue().doubleValue() : 0.0;
    }

    public final void setStartAngle(double value) {
        startAngle.setValue(value);
    }

    public final double getEndAngle() {
        return endAngle.hasValue() ? endAngle.getValue().doubleValue() : 0.0;
    }

    public final void setEndAngle(double value) {
        endAngle.setValue(value);
    }

    public final boolean isCounterClockwise() {
        return counterClockwise;
    }

    public final void setCounterClockwise(boolean value) {
        counterClockwise = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Overridden so the compiler picks the visit overload for ArcEntity rather than the
        // CircleEntity one.
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        // Writes the held subclasses, which include AcDbCircle from the CircleEntity constructor
        // and AcDbArc from this one.
        writeHeldSubclasses(writer, stream);
    }
}
