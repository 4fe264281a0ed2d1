/*
 * Holds one point reference as plain fields that the reader sets and the writer reads back.
 * Nothing is checked or converted on the way in or out. The two handle lists start empty and the
 * point starts at a new Point3D, so these three are never null until replaced. The name, the value
 * and the eight flag items stay null until a caller sets them.
 */
package com.aspose.python.pdf.internal.imaging.internal.dimassoc;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * One point reference of a dimension's associativity (the group opened by its class name, code
 * 1): its value tag, the handles of the objects it refers to (331), its flag tags, the point
 * (10/20/30) and the handles of the intersection objects (332). Each tag carries its own code.
 */
public class DimAssocEntry {
    /**
     * The class name that opens the group (code 1).
     */
    private String name;
    private EntityItem value;
    /**
     * Handles with code 331, in the order added.
     */
    private final ObjectList<StringTag> tags = new ObjectList<StringTag>();
    /**
     * Handles with code 332, in the order added.
     */
    private final ObjectList<StringTag> secondaryTags = new ObjectList<StringTag>();
    private Point3D point = new Point3D();

    public final String getName() {
        return name;
    }

    public final void setName(String text) {
        name = text;
    }

    public final EntityItem getValue() {
        return value;
    }

    public final void setValue(EntityItem item) {
        value = item;
    }

    public final ObjectList<StringTag> getTags() {
        return tags;
    }

    public final ObjectList<StringTag> getSecondaryTags() {
        return secondaryTags;
    }

    public final Point3D getPoint() {
        return point;
    }

    /**
     * Replaces the point object itself, so a caller still holding the old Point3D no longer
     * changes this entry.
     */
    public final void setPoint(Point3D item) {
        point = item;
    }

    /**
     * Like flag5 to flag11, this item is null until set, and the getter then returns null.
     */
    private EntityItem flag4;

    public final EntityItem getFlag4() {
        return flag4;
    }

    public final void setFlag4(EntityItem value) {
        flag4 = value;
    }

    private EntityItem flag5;

    public final EntityItem getFlag5() {
        return flag5;
    }

    public final void setFlag5(EntityItem value) {
        flag5 = value;
    }

    private EntityItem flag6;

    public final EntityItem getFlag6() {
        return flag6;
    }

    public final void setFlag6(EntityItem value) {
        flag6 = value;
    }

    private EntityItem flag7;

    public final EntityItem getFlag7() {
        return flag7;
    }

    public final void setFlag7(EntityItem value) {
        flag7 = value;
    }

    private EntityItem flag8;

    public final EntityItem getFlag8() {
        return flag8;
    }

    public final void setFlag8(EntityItem value) {
        flag8 = value;
    }

    private EntityItem flag9;

    public final EntityItem getFlag9() {
        return flag9;
    }

    public final void setFlag9(EntityItem value) {
        flag9 = value;
    }

    private EntityItem flag10;

    public final EntityItem getFlag10() {
        return flag10;
    }

    public final void setFlag10(EntityItem value) {
        flag10 = value;
    }

    private EntityItem flag11;

    public final EntityItem getFlag11() {
        return flag11;
    }

    public final void setFlag11(EntityItem value) {
        flag11 = value;
    }
}
