/*
 * Holds the values of a multiline style entity as tag objects. The constructor creates the tags
 * once through TagFactory, and each getter returns the same final object every time, so callers
 * read and change the held tags, not copies. The element list is separate and is filled by
 * callers.
 */
package com.aspose.python.pdf.internal.imaging.internal.p155;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A multiline style (MLINESTYLE, code 59): its name (2), flags (70), description (3), fill color
 * (62), start and end angles (51, 52), element count (71) and its elements.
 */
public class MlineStyle extends CadEntity2 {
    private final StringTag name;
    private final ShortTag flags;
    private final StringTag description;
    private final ShortTag color;
    private final DoubleProperty startAngle;
    private final DoubleProperty endAngle;
    private final ShortTag elementCount;
    /**
     * Starts empty and is independent of elementCount (71); nothing in this class keeps the list
     * size and that tag in step.
     */
    private final ObjectList<MlineStyleElement> elements = new ObjectList<MlineStyleElement>();

    public MlineStyle() {
        // Sets entity type 59, then requests each tag by group code with this entity and the
        // subclass marker "AcDbMlineStyle". Each result is cast to the field's concrete type, so a
        // factory returning another tag type for a code fails here with ClassCastException.
        setEntityType(59);
        this.name = (StringTag) TagFactory.create(2, this, "AcDbMlineStyle");
        this.flags = (ShortTag) TagFactory.create(70, this, "AcDbMlineStyle");
        this.description = (StringTag) TagFactory.create(3, this, "AcDbMlineStyle");
        this.color = (ShortTag) TagFactory.create(62, this, "AcDbMlineStyle");
        this.startAngle = (DoubleProperty) TagFactory.create(51, this, "AcDbMlineStyle");
        this.endAngle = (DoubleProperty) TagFactory.create(52, this, "AcDbMlineStyle");
        this.elementCount = (ShortTag) TagFactory.create(71, this, "AcDbMlineStyle");
    }

    public final StringTag getName() {
        return name;
    }

    public final ShortTag getFlags() {
        return flags;
    }

    public final StringTag getDescription() {
        return description;
    }

    public final ShortTag getColor() {
        return color;
    }

    public final DoubleProperty getStartAngle() {
        return startAngle;
    }

    public final DoubleProperty getEndAngle() {
        return endAngle;
    }

    public final ShortTag getElementCount() {
        return elementCount;
    }

    public final ObjectList<MlineStyleElement> getElements() {
        return elements;
    }
}
