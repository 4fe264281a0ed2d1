/*
 * Holds seventeen tag fields for one geometry block and fills them from a run of entities. The
 * constructor gives each field a tag built with its own code. readEntity tests the current entity
 * against those same codes, in the same order, loads any match into the field's tag, and then
 * takes the next entity from entities.getHeader(). SectionSettingsData.readEntity calls it right
 * after reading its code-2 text and carries on with whatever entity it returns. Each getter hands
 * back the live tag, so a tag swapped in through a setter is the one readEntity later loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.p213;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;

public class SectionGeometry {
    /**
     * Like every field here, this is set in the constructor and is only replaced through its
     * setter. It is therefore non-null unless a caller passes null, and a null tag would throw in
     * readEntity as soon as its code appeared.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag frontBoundary;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getFrontBoundary() {
        return frontBoundary;
    }

    public final void setFrontBoundary(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        frontBoundary = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag backBoundary;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getBackBoundary() {
        return backBoundary;
    }

    public final void setBackBoundary(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        backBoundary = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag topBoundary;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getTopBoundary() {
        return topBoundary;
    }

    public final void setTopBoundary(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        topBoundary = value;
    }

    /**
     * Created as a ShortTag with code 63. readEntity loads it only when that code comes after
     * whichever of 90, 91 and 92 were present and before any later code in the read order.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag flags;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag getFlags() {
        return flags;
    }

    public final void setFlags(com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag value) {
        flags = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag layer;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getLayer() {
        return layer;
    }

    public final void setLayer(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        layer = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag linetype;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getLinetype() {
        return linetype;
    }

    public final void setLinetype(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        linetype = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty scale;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty getScale() {
        return scale;
    }

    public final void setScale(com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty value) {
        scale = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag name;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getName() {
        return name;
    }

    public final void setName(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        name = value;
    }

    /**
     * Code 370 sits between codes 1 and 70 in the read order. Its tag is filled only when a 370
     * entity arrives after those earlier codes and before any 70.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag handleSeed;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag getHandleSeed() {
        return handleSeed;
    }

    public final void setHandleSeed(com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag value) {
        handleSeed = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag colorIndex;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag getColorIndex() {
        return colorIndex;
    }

    public final void setColorIndex(com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag value) {
        colorIndex = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag lineWeight;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag getLineWeight() {
        return lineWeight;
    }

    public final void setLineWeight(com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag value) {
        lineWeight = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag visibility;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag getVisibility() {
        return visibility;
    }

    public final void setVisibility(com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag value) {
        visibility = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag description;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getDescription() {
        return description;
    }

    public final void setDescription(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        description = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty elevation;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty getElevation() {
        return elevation;
    }

    public final void setElevation(com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty value) {
        elevation = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty depth;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty getDepth() {
        return depth;
    }

    public final void setDepth(com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty value) {
        depth = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty height;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty getHeight() {
        return height;
    }

    public final void setHeight(com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty value) {
        height = value;
    }

    /**
     * Code 3 is the last one readEntity tests. When SectionSettingsData calls in, a code-3 entity
     * right after this block's codes lands here, not in that class's own order tag.
     */
    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag order;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getOrder() {
        return order;
    }

    public final void setOrder(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        order = value;
    }

    /**
     * readEntity tests literal codes rather than reading them from these tags, so a code changed
     * here must also be changed there, or the tag is never filled from its entity.
     */
    public SectionGeometry() {
        setFrontBoundary(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag(90));
        setBackBoundary(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag(91));
        setTopBoundary(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag(92));
        setFlags(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag(63));
        setLayer(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(8));
        setLinetype(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(6));
        setScale(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty(40));
        setName(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(1));
        setHandleSeed(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag(370));
        setColorIndex(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag(70));
        setLineWeight(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag(71));
        setVisibility(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag(72));
        setDescription(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(2));
        setElevation(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty(41));
        setDepth(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty(42));
        setHeight(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty(43));
        setOrder(new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(3));
    }

    // Consumes the known group codes in fixed order and returns the first entity not consumed.
    public final DwgEntity readEntity(DwgEntity currentEntity, Layout entities) {
        // currentEntity must be non-null. So must every entity getHeader returns while tests
        // remain, since each test calls getTypeCode on it.
        DwgEntity entity;
        entity = currentEntity;

        // Each code is tested once, in constructor order, so input out of that order ends the read
        // early. Given 91 then 90, the 91 loads backBoundary, and the 90 then fails every later
        // test and is returned unconsumed. Likewise, a second 90 after the first is returned
        // rather than loaded.
        if (entity.getTypeCode() == 90) {
            getFrontBoundary().loadFrom(entity);
            // The stream advances only after a match, so an absent code costs nothing and its tag
            // keeps whatever it held before the call.
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 91) {
            getBackBoundary().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 92) {
            getTopBoundary().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 63) {
            getFlags().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 8) {
            getLayer().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 6) {
            getLinetype().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 40) {
            getScale().loadFrom(entity);
            entity = entities.getHeader();
        }
        // Code 1 is tested only at this step, after 40. A code-1 entity arriving after 370 or any
        // later code is not consumed and goes back to the caller.
        if (entity.getTypeCode() == 1) {
            getName().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 370) {
            getHandleSeed().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 70) {
            getColorIndex().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 71) {
            getLineWeight().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 72) {
            getVisibility().loadFrom(entity);
            entity = entities.getHeader();
        }
        // The caller, SectionSettingsData, has already consumed its own code-2 entity before
        // calling in. A further 2 met here fills description.
        if (entity.getTypeCode() == 2) {
            getDescription().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 41) {
            getElevation().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 42) {
            getDepth().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 43) {
            getHeight().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 3) {
            getOrder().loadFrom(entity);
            entity = entities.getHeader();
        }

        // The returned entity is either the first one whose code failed its test or the one after
        // the code-3 match. The caller goes on from it, as SectionSettingsData does with its
        // code-3 check.
        return entity;
    }
}
