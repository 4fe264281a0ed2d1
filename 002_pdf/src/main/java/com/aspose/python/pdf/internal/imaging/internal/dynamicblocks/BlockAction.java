/*
 * Holds the five tag slots of an action that has a base point; each slot is a single EntityItem
 * reference with a getter and setter pair. The rotation and scale actions build on these slots and
 * add their own tag lists, beside the action tag list inherited from BlockBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A dynamic block action with a base point (subclass AcDbBlockActionWithBasePt): five tags and two
 * extended-data groups (indexes 2 and 3) written between them.
 */
public abstract class BlockAction extends BlockBase {
    /**
     * Stays null until setPoint1 is called, and a setter given null clears it again; the four
     * slots below behave the same way.
     */
    private EntityItem point1;

    public final EntityItem getPoint1() {
        return point1;
    }

    public final void setPoint1(EntityItem value) {
        point1 = value;
    }

    private EntityItem point2;

    public final EntityItem getPoint2() {
        return point2;
    }

    public final void setPoint2(EntityItem value) {
        point2 = value;
    }

    private EntityItem point3;

    public final EntityItem getPoint3() {
        return point3;
    }

    public final void setPoint3(EntityItem value) {
        point3 = value;
    }

    private EntityItem point4;

    public final EntityItem getPoint4() {
        return point4;
    }

    public final void setPoint4(EntityItem value) {
        point4 = value;
    }

    private EntityItem point5;

    public final EntityItem getPoint5() {
        return point5;
    }

    public final void setPoint5(EntityItem value) {
        point5 = value;
    }
}
