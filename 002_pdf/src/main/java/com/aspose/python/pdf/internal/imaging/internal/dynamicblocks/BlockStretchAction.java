/*
 * Models the stretch action with typed tag fields instead of one list. At construction it
 * registers nine tags under AcDbBlockStretchAction in field order: codes 92, 301, 93, 302, 72, 73,
 * 140, 141 and 280, each kept as a field exposed by a getter. The stretched points are not tags
 * but a list of ItemGroup objects that callers fill. All fields are final, so the getters return
 * the same objects, which are changed in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.blocks.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The stretch action of a dynamic block (code 32): its counts, names and flags as registered
 * tags, and the stretched points as groups of tags.
 */
public class BlockStretchAction extends BlockBase {
    /**
     * Superclass constructors and then all field initializers run before this body, so every tag
     * is registered before the type code is set.
     */
    public BlockStretchAction() {
        setEntityType(32);
    }

    /**
     * Each cast assumes TagFactory returns the matching type for its code; a mismatch throws
     * ClassCastException while the object is being built.
     */
    private final IntTag count = (IntTag) TagFactory.create(92, this, "AcDbBlockStretchAction");
    private final StringTag name = (StringTag) TagFactory.create(301, this, "AcDbBlockStretchAction");
    private final IntTag count2 = (IntTag) TagFactory.create(93, this, "AcDbBlockStretchAction");
    private final StringTag name2 = (StringTag) TagFactory.create(302, this, "AcDbBlockStretchAction");
    private final ShortTag flag = (ShortTag) TagFactory.create(72, this, "AcDbBlockStretchAction");
    private final ShortTag count3 = (ShortTag) TagFactory.create(73, this, "AcDbBlockStretchAction");
    /**
     * Sits between the 73 and 140 tags in field order but is not created through TagFactory; it
     * starts empty and holds groups, not single tags.
     */
    private final ObjectList<ItemGroup> points = new ObjectList<ItemGroup>();
    private final DoubleProperty scaleX = (DoubleProperty) TagFactory.create(140, this, "AcDbBlockStretchAction");
    private final DoubleProperty scaleY = (DoubleProperty) TagFactory.create(141, this, "AcDbBlockStretchAction");
    private final ShortTag flag2 = (ShortTag) TagFactory.create(280, this, "AcDbBlockStretchAction");

    public final IntTag getCount() {
        return count;
    }

    public final StringTag getName() {
        return name;
    }

    public final IntTag getCount2() {
        return count2;
    }

    public final StringTag getName2() {
        return name2;
    }

    public final ShortTag getFlag() {
        return flag;
    }

    public final ShortTag getCount3() {
        return count3;
    }

    public final ObjectList<ItemGroup> getPoints() {
        return points;
    }

    public final DoubleProperty getScaleX() {
        return scaleX;
    }

    public final DoubleProperty getScaleY() {
        return scaleY;
    }

    public final ShortTag getFlag2() {
        return flag2;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
