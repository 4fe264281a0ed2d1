/*
 * Models the linear grip: it registers three double tags, 140 to 142, under AcDbBlockLinearGrip as
 * field initializers, and reads them back through getters that fall back to 0.0.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The linear grip of a dynamic block (code 20): its distance and offsets (140 to 142).
 */
public class BlockLinearGrip extends BlockGrip {
    public BlockLinearGrip() {
        setEntityType(20);
    }

    /**
     * Field initializers run after the BlockGrip constructor but before the body that sets type
     * code 20, so codes 91, 92, 280 and 93 are registered first, then 140, 141 and 142.
     */
    private final DoubleProperty distance = (DoubleProperty) TagFactory.create(140, this, "AcDbBlockLinearGrip");
    private final DoubleProperty offsetX = (DoubleProperty) TagFactory.create(141, this, "AcDbBlockLinearGrip");
    private final DoubleProperty offsetY = (DoubleProperty) TagFactory.create(142, this, "AcDbBlockLinearGrip");

    /**
     * An unset tag yields 0.0, so a grip with no 140 tag reports zero distance rather than
     * failing; this getter cannot tell an unset value from an explicit 0.0.
     */
    public final double getDistance() {
        return distance.hasValue() ? distance.getValue() : 0.0;
    }

    public final double getOffsetX() {
        return offsetX.hasValue() ? offsetX.getValue() : 0.0;
    }

    public final double getOffsetY() {
        return offsetY.hasValue() ? offsetY.getValue() : 0.0;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
