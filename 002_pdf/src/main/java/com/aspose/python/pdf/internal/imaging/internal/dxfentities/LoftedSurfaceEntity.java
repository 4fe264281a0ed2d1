/*
 * Holds the data of a lofted surface as a set of tags and writes it as an AcDbLoftedSurface
 * subclass block. The constructor creates one tag per scalar field through TagFactory, passing
 * this entity and the subclass name: flags under 70, start and end draft values under 41 to 44,
 * and eight boolean flags under 290 to 297. Knot parameters live in a separate list that the
 * constructor does not fill, and writeSubclassData emits them one by one under code 40. Getters
 * and setters hand over the tag objects themselves, so callers edit values through the returned
 * tag or replace it entirely.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class LoftedSurfaceEntity extends CadEntity {
    /**
     * Knot values are not created through TagFactory, so they are emitted only by the explicit
     * loop in writeSubclassData, in list order.
     */
    private ObjectList<DoubleProperty> m_knotParameters;

    public final ObjectList<DoubleProperty> getKnotParameters() {
        return m_knotParameters;
    }

    /**
     * Replacing the list means writeSubclassData iterates the new list; if the list is null, the
     * iterator() call there throws.
     */
    public final void setKnotParameters(ObjectList<DoubleProperty> value) {
        m_knotParameters = value;
    }

    private ShortTag m_flags;

    public final ShortTag getFlags() {
        return m_flags;
    }

    public final void setFlags(ShortTag value) {
        m_flags = value;
    }

    private DoubleProperty m_startDraftMagnitude;

    public final DoubleProperty getStartDraftMagnitude() {
        return m_startDraftMagnitude;
    }

    public final void setStartDraftMagnitude(DoubleProperty value) {
        m_startDraftMagnitude = value;
    }

    private DoubleProperty m_startDraftAngle;

    public final DoubleProperty getStartDraftAngle() {
        return m_startDraftAngle;
    }

    public final void setStartDraftAngle(DoubleProperty value) {
        m_startDraftAngle = value;
    }

    private DoubleProperty m_endDraftMagnitude;

    public final DoubleProperty getEndDraftMagnitude() {
        return m_endDraftMagnitude;
    }

    public final void setEndDraftMagnitude(DoubleProperty value) {
        m_endDraftMagnitude = value;
    }

    private DoubleProperty m_endDraftAngle;

    public final DoubleProperty getEndDraftAngle() {
        return m_endDraftAngle;
    }

    public final void setEndDraftAngle(DoubleProperty value) {
        m_endDraftAngle = value;
    }

    private BoolTag m_isClosed;

    public final BoolTag getClosed() {
        return m_isClosed;
    }

    /**
     * Like the other tag setters, this replaces the field's tag object; writeSubclassData writes
     * whichever tag the field holds when it runs.
     */
    public final void setClosed(BoolTag value) {
        m_isClosed = value;
    }

    private BoolTag m_isPeriodic;

    public final BoolTag getPeriodic() {
        return m_isPeriodic;
    }

    public final void setPeriodic(BoolTag value) {
        m_isPeriodic = value;
    }

    private BoolTag m_isRuled;

    public final BoolTag getRuled() {
        return m_isRuled;
    }

    public final void setRuled(BoolTag value) {
        m_isRuled = value;
    }

    private BoolTag m_isPlanar;

    public final BoolTag getPlanar() {
        return m_isPlanar;
    }

    public final void setPlanar(BoolTag value) {
        m_isPlanar = value;
    }

    private BoolTag m_isSolid;

    public final BoolTag getSolid() {
        return m_isSolid;
    }

    public final void setSolid(BoolTag value) {
        m_isSolid = value;
    }

    private BoolTag m_isClosedInV;

    public final BoolTag getClosedInV() {
        return m_isClosedInV;
    }

    public final void setClosedInV(BoolTag value) {
        m_isClosedInV = value;
    }

    private BoolTag m_isSmooth;

    public final BoolTag getSmooth() {
        return m_isSmooth;
    }

    public final void setSmooth(BoolTag value) {
        m_isSmooth = value;
    }

    private BoolTag m_isTrimmed;

    public final BoolTag getTrimmed() {
        return m_isTrimmed;
    }

    public final void setTrimmed(BoolTag value) {
        m_isTrimmed = value;
    }

    public LoftedSurfaceEntity()
  {
        // Entity type 58 is separate from the value 536 that getDxfType returns.
        setEntityType(58);
        m_knotParameters = new ObjectList<DoubleProperty>(16);
        m_flags = (ShortTag) TagFactory.create(70, this, "AcDbLoftedSurface");
        m_startDraftMagnitude = (DoubleProperty) TagFactory.create(41, this, "AcDbLoftedSurface");
        m_startDraftAngle = (DoubleProperty) TagFactory.create(42, this, "AcDbLoftedSurface");
        m_endDraftMagnitude = (DoubleProperty) TagFactory.create(43, this, "AcDbLoftedSurface");
        m_endDraftAngle = (DoubleProperty) TagFactory.create(44, this, "AcDbLoftedSurface");
        // Codes 290 to 297 follow the order closed, periodic, ruled, planar, solid, closed in V,
        // smooth, trimmed, which is also the order writeSubclassData writes them in.
        m_isClosed = (BoolTag) TagFactory.create(290, this, "AcDbLoftedSurface");
        m_isPeriodic = (BoolTag) TagFactory.create(291, this, "AcDbLoftedSurface");
        m_isRuled = (BoolTag) TagFactory.create(292, this, "AcDbLoftedSurface");
        m_isPlanar = (BoolTag) TagFactory.create(293, this, "AcDbLoftedSurface");
        m_isSolid = (BoolTag) TagFactory.create(294, this, "AcDbLoftedSurface");
        m_isClosedInV = (BoolTag) TagFactory.create(295, this, "AcDbLoftedSurface");
        m_isSmooth = (BoolTag) TagFactory.create(296, this, "AcDbLoftedSurface");
        m_isTrimmed = (BoolTag) TagFactory.create(297, this, "AcDbLoftedSurface");
    }

    public int getDxfType() {
        return 536;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // The compile-time type of this selects the most specific visit overload that NodeVisitor
        // declares for this entity.
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        // The common fields carry the reactors (the 102 groups) before the subclass marker.
        writeEntity(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbLoftedSurface");
        // Each knot is written under the code string from IntFormatter.format(40), once per list
        // entry. An empty list writes no 40 groups, and a duplicate value is written as many times
        // as it appears.
        Iterator iterator = m_knotParameters.iterator();
        try {
            while (iterator.hasNext()) {
                DoubleProperty knotParameter = (DoubleProperty) iterator.next();
                writer.writeNamedValue(stream, IntFormatter.format(40), knotParameter);
            }
        } finally {
            // The iterator is disposed in finally, and only when it implements Disposable, so it
            // is released even when a write throws partway through.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Flags, draft values and the eight booleans follow the knots in a fixed order; reordering
        // these calls changes the output layout.
        writer.writeProperty(stream, m_flags);
        writer.writeProperty(stream, m_startDraftMagnitude);
        writer.writeProperty(stream, m_startDraftAngle);
        writer.writeProperty(stream, m_endDraftMagnitude);
        writer.writeProperty(stream, m_endDraftAngle);
        writer.writeProperty(stream, m_isClosed);
        writer.writeProperty(stream, m_isPeriodic);
        writer.writeProperty(stream, m_isRuled);
        writer.writeProperty(stream, m_isPlanar);
        writer.writeProperty(stream, m_isSolid);
        writer.writeProperty(stream, m_isClosedInV);
        writer.writeProperty(stream, m_isSmooth);
        writer.writeProperty(stream, m_isTrimmed);
        // Application extension data comes last, after every subclass field.
        writer.writeAppEntries(stream, getExtensionData());
    }
}
