/*
 * Holds the pieces of one FIELD value for a writer. Four tag objects with fixed group codes and a
 * Dimension are created with the object and never replaced. Nine EntityItem slots start null and
 * are filled only through their setters. The tag and Dimension getters hand out the same instances
 * every time, so a caller fills them in place, while the item getters return whatever was last
 * set.
 */
package com.aspose.python.pdf.internal.imaging.internal.fields;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * One value of a FIELD object as the writer puts it out: its key (6, or 7 for the last value), 93,
 * 90, then its items, each under its own code, in a fixed order.
 */
public class LeaderLine {
    /**
     * Both key tags exist side by side; which of the two a value uses is not decided in this
     * class.
     */
    private final StringTag label = new StringTag(6);
    private final StringTag end = new StringTag(7);
    private final IntTag count = new IntTag(93);
    private final IntTag index = new IntTag(90);
    /**
     * Final like the tags above; its point list is filled through getDimension().getPoints()
     * rather than replaced.
     */
    private final Dimension dimension = new Dimension();
    /**
     * Only the setters assign the item fields, so each getter returns null until its setter has
     * been called, and passing null to a setter clears the slot again.
     */
    private EntityItem points;
    private EntityItem normal;
    private EntityItem vector;
    private EntityItem radius;
    private EntityItem start;
    private EntityItem arrow;
    private EntityItem annotation;
    private EntityItem offsetPoint;
    private EntityItem axis;

    /**
     * Returns the live tag, so setting its value changes this object; there is no setter because
     * the field is final.
     */
    public final StringTag getLabel() {
        return label;
    }

    public final StringTag getEnd() {
        return end;
    }

    public final IntTag getCount() {
        return count;
    }

    public final IntTag getIndex() {
        return index;
    }

    public final Dimension getDimension() {
        return dimension;
    }

    public final EntityItem getPoints() {
        return points;
    }

    public final void setPoints(EntityItem value) {
        points = value;
    }

    public final EntityItem getNormal() {
        return normal;
    }

    public final void setNormal(EntityItem value) {
        normal = value;
    }

    public final EntityItem getVector() {
        return vector;
    }

    public final void setVector(EntityItem value) {
        vector = value;
    }

    public final EntityItem getRadius() {
        return radius;
    }

    public final void setRadius(EntityItem value) {
        radius = value;
    }

    public final EntityItem getStart() {
        return start;
    }

    public final void setStart(EntityItem value) {
        start = value;
    }

    public final EntityItem getArrow() {
        return arrow;
    }

    public final void setArrow(EntityItem value) {
        arrow = value;
    }

    public final EntityItem getAnnotation() {
        return annotation;
    }

    public final void setAnnotation(EntityItem value) {
        annotation = value;
    }

    public final EntityItem getOffsetPoint() {
        return offsetPoint;
    }

    public final void setOffsetPoint(EntityItem value) {
        offsetPoint = value;
    }

    public final EntityItem getAxis() {
        return axis;
    }

    public final void setAxis(EntityItem value) {
        axis = value;
    }

    /**
     * The value's point items, written between its start and its arrow.
     */
    public static class Dimension {
        private final ObjectList<EntityItem> points = new ObjectList<EntityItem>();

        public final ObjectList<EntityItem> getPoints() {
            return points;
        }
    }
}
