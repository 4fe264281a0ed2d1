package com.aspose.python.pdf.internal.imaging.internal.p213;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;

/**
 * Holds one group of section geometry values. Each property is a tag bound to a fixed group code,
 * and readEntity fills them from a run of entities.
 */
public class SectionGeometry {
    private com.aspose.python.pdf.internal.imaging.internal.p220.IntTag frontBoundary;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.IntTag getFrontBoundary() {
        return frontBoundary;
    }

    public final void setFrontBoundary(com.aspose.python.pdf.internal.imaging.internal.p220.IntTag value) {
        frontBoundary = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.IntTag backBoundary;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.IntTag getBackBoundary() {
        return backBoundary;
    }

    public final void setBackBoundary(com.aspose.python.pdf.internal.imaging.internal.p220.IntTag value) {
        backBoundary = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.IntTag topBoundary;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.IntTag getTopBoundary() {
        return topBoundary;
    }

    public final void setTopBoundary(com.aspose.python.pdf.internal.imaging.internal.p220.IntTag value) {
        topBoundary = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag flags;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag getFlags() {
        return flags;
    }

    public final void setFlags(com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag value) {
        flags = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.StringTag layer;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.StringTag getLayer() {
        return layer;
    }

    public final void setLayer(com.aspose.python.pdf.internal.imaging.internal.p220.StringTag value) {
        layer = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.StringTag linetype;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.StringTag getLinetype() {
        return linetype;
    }

    public final void setLinetype(com.aspose.python.pdf.internal.imaging.internal.p220.StringTag value) {
        linetype = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty scale;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty getScale() {
        return scale;
    }

    public final void setScale(com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty value) {
        scale = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.StringTag name;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.StringTag getName() {
        return name;
    }

    public final void setName(com.aspose.python.pdf.internal.imaging.internal.p220.StringTag value) {
        name = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag handleSeed;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag getHandleSeed() {
        return handleSeed;
    }

    public final void setHandleSeed(com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag value) {
        handleSeed = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag colorIndex;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag getColorIndex() {
        return colorIndex;
    }

    public final void setColorIndex(com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag value) {
        colorIndex = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag lineWeight;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag getLineWeight() {
        return lineWeight;
    }

    public final void setLineWeight(com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag value) {
        lineWeight = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag visibility;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag getVisibility() {
        return visibility;
    }

    public final void setVisibility(com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag value) {
        visibility = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.StringTag description;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.StringTag getDescription() {
        return description;
    }

    public final void setDescription(com.aspose.python.pdf.internal.imaging.internal.p220.StringTag value) {
        description = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty elevation;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty getElevation() {
        return elevation;
    }

    public final void setElevation(com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty value) {
        elevation = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty depth;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty getDepth() {
        return depth;
    }

    public final void setDepth(com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty value) {
        depth = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty height;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty getHeight() {
        return height;
    }

    public final void setHeight(com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty value) {
        height = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.p220.StringTag order;

    public final com.aspose.python.pdf.internal.imaging.internal.p220.StringTag getOrder() {
        return order;
    }

    public final void setOrder(com.aspose.python.pdf.internal.imaging.internal.p220.StringTag value) {
        order = value;
    }

    /**
     * The code given to each tag must equal the code tested for that property in readEntity. If
     * one is changed without the other, the property is never read. Codes 1, 2, 3, 90, 91 and 92
     * are also used by SectionSettingsData, so which object receives them depends only on the
     * reader's position in the run.
     */
    public SectionGeometry() {
        setFrontBoundary(new com.aspose.python.pdf.internal.imaging.internal.p220.IntTag(90));
        setBackBoundary(new com.aspose.python.pdf.internal.imaging.internal.p220.IntTag(91));
        setTopBoundary(new com.aspose.python.pdf.internal.imaging.internal.p220.IntTag(92));
        setFlags(new com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag(63));
        setLayer(new com.aspose.python.pdf.internal.imaging.internal.p220.StringTag(8));
        setLinetype(new com.aspose.python.pdf.internal.imaging.internal.p220.StringTag(6));
        setScale(new com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty(40));
        setName(new com.aspose.python.pdf.internal.imaging.internal.p220.StringTag(1));
        setHandleSeed(new com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag(370));
        setColorIndex(new com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag(70));
        setLineWeight(new com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag(71));
        setVisibility(new com.aspose.python.pdf.internal.imaging.internal.p220.ShortTag(72));
        setDescription(new com.aspose.python.pdf.internal.imaging.internal.p220.StringTag(2));
        setElevation(new com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty(41));
        setDepth(new com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty(42));
        setHeight(new com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty(43));
        setOrder(new com.aspose.python.pdf.internal.imaging.internal.p220.StringTag(3));
    }

    // Consumes the known group codes in fixed order and returns the first entity not consumed.
    public final DwgEntity readEntity(DwgEntity currentEntity, Layout entities) {
        // currentEntity must be non-null, because its type code is read before any check.
        DwgEntity entity;
        entity = currentEntity;

        // Each check runs at most once, so a code that repeats is not read twice. With 90, 90, 91,
        // only the first 90 is read. The second 90 fails every later check and is returned, and
        // the 91 behind it is left unread.
        if (entity.getTypeCode() == 90) {
            getFrontBoundary().readFrom(entity);
            // Only a matched code moves on to the next entity from entities.getHeader(). An
            // unmatched entity is never skipped; it falls through to the next check or is
            // returned.
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 91) {
            getBackBoundary().readFrom(entity);
            entity = entities.getHeader();
        }
        // Codes that arrive out of this order are not consumed. With 92 then 90, only 92 is read
        // and the 90 entity goes back to the caller.
        if (entity.getTypeCode() == 92) {
            getTopBoundary().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 63) {
            getFlags().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 8) {
            getLayer().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 6) {
            getLinetype().readFrom(entity);
            entity = entities.getHeader();
        }
        // Code 40 is read here, but 41 to 43 are read only after 2. So the doubles do not form one
        // contiguous block in the read order.
        if (entity.getTypeCode() == 40) {
            getScale().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 1) {
            getName().readFrom(entity);
            entity = entities.getHeader();
        }
        // 370 is tested between 1 and 70, not in numeric order. A 370 that arrives after 70 is
        // returned unread.
        if (entity.getTypeCode() == 370) {
            getHandleSeed().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 70) {
            getColorIndex().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 71) {
            getLineWeight().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 72) {
            getVisibility().readFrom(entity);
            entity = entities.getHeader();
        }
        // A 41 that arrives before any 2 is still read below. A 2 that comes after it is then past
        // its check and is returned unread.
        if (entity.getTypeCode() == 2) {
            getDescription().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 41) {
            getElevation().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 42) {
            getDepth().readFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 43) {
            getHeight().readFrom(entity);
            entity = entities.getHeader();
        }
        // This is the last check, so whatever follows is returned, including a second 3.
        // SectionSettingsData tests that returned entity for 3 again.
        if (entity.getTypeCode() == 3) {
            getOrder().readFrom(entity);
            entity = entities.getHeader();
        }

        return entity;
    }
}
