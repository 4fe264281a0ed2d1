package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The sun of a drawing (SUN, object code 84, subclass AcDbSun). The writer writes twelve values in
 * a fixed order; they are the AcDbSun groups in their order: version (90), status (290), color
 * (63), true color (421), intensity (40), shadows (291), Julian day (91), time in seconds past
 * midnight (92), daylight saving (292), shadow type (70), shadow map size (71) and shadow softness
 * (280). The getters keep the writer's slot names.
 */
public class SunObject extends CadEntity2 {
    private final EntityItem version;
    private final EntityItem status;
    private final EntityItem color;
    private final EntityItem trueColor;
    private final EntityItem intensity;
    private final EntityItem shadows;
    private final EntityItem julianDay;
    private final EntityItem time;
    private final EntityItem daylightSaving;
    private final EntityItem shadowType;
    private final EntityItem shadowMapSize;
    private final EntityItem shadowSoftness;

    public SunObject() {
        setEntityType(84);
        String subclass = "AcDbSun";
        version = TagFactory.create(90, this, subclass);
        status = TagFactory.create(290, this, subclass);
        color = TagFactory.create(63, this, subclass);
        trueColor = TagFactory.create(421, this, subclass);
        intensity = TagFactory.create(40, this, subclass);
        shadows = TagFactory.create(291, this, subclass);
        julianDay = TagFactory.create(91, this, subclass);
        time = TagFactory.create(92, this, subclass);
        daylightSaving = TagFactory.create(292, this, subclass);
        shadowType = TagFactory.create(70, this, subclass);
        shadowMapSize = TagFactory.create(71, this, subclass);
        shadowSoftness = TagFactory.create(280, this, subclass);
    }

    /** The version (90). */
    public final EntityItem getName() {
        return version;
    }

    /** The status (290). */
    public final EntityItem getParent() {
        return status;
    }

    /** The color (63). */
    public final EntityItem getStyle() {
        return color;
    }

    /** The true color (421). */
    public final EntityItem getLayer() {
        return trueColor;
    }

    /** The intensity (40). */
    public final EntityItem getLineType() {
        return intensity;
    }

    /** Whether the sun casts shadows (291). */
    public final EntityItem getColor() {
        return shadows;
    }

    /** The Julian day (91). */
    public final EntityItem getArrow() {
        return julianDay;
    }

    /** The time in seconds past midnight (92). */
    public final EntityItem getArrowSize() {
        return time;
    }

    /** Whether daylight saving applies (292). */
    public final EntityItem getText() {
        return daylightSaving;
    }

    /** The shadow type (70). */
    public final EntityItem getTextStyle() {
        return shadowType;
    }

    /** The shadow map size (71). */
    public final EntityItem getTextHeight() {
        return shadowMapSize;
    }

    /** The shadow softness (280). */
    public final EntityItem getScale() {
        return shadowSoftness;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
