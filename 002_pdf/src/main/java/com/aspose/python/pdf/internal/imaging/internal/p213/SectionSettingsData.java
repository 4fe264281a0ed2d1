/*
 * Holds the tags of a section-settings record, plus a nested SectionGeometry, and fills them from
 * a run of entities. readEntity walks codes 1, 90, 91, 92, any number of 330, then 331, 1, 93, 2
 * and 3. It loads each match and moves on through entities.getHeader(). After a code-2 text it
 * hands the stream to the geometry's own readEntity and resumes with the entity that comes back.
 * Codes absent from the input leave their tags as they were.
 */
package com.aspose.python.pdf.internal.imaging.internal.p213;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class SectionSettingsData {
    /**
     * Title and name are both built with code 1. readEntity fills title from a code-1 entity
     * before 90 and fills name from one after the 330 and 331 entries.
     */
    private StringTag title;

    public final StringTag getTitle() {
        return title;
    }

    public final void setTitle(StringTag value) {
        title = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag primaryCode;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getPrimaryCode() {
        return primaryCode;
    }

    public final void setPrimaryCode(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        primaryCode = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag secondaryCode;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getSecondaryCode() {
        return secondaryCode;
    }

    public final void setSecondaryCode(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        secondaryCode = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag tertiaryCode;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getTertiaryCode() {
        return tertiaryCode;
    }

    public final void setTertiaryCode(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        tertiaryCode = value;
    }

    /**
     * Gets one new StringTag per code-330 entity. readEntity only appends, so calling it twice on
     * one object keeps the first call's entries as well.
     */
    private ObjectList<StringTag> extendedEntries;

    public final ObjectList<StringTag> getExtendedEntries() {
        return extendedEntries;
    }

    public final void setExtendedEntries(ObjectList<StringTag> value) {
        extendedEntries = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag handleRef;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getHandleRef() {
        return handleRef;
    }

    public final void setHandleRef(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        handleRef = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag name;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getName() {
        return name;
    }

    public final void setName(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        name = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag count;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getCount() {
        return count;
    }

    public final void setCount(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        count = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag text;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getText() {
        return text;
    }

    public final void setText(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        text = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag order;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag getOrder() {
        return order;
    }

    public final void setOrder(com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag value) {
        order = value;
    }

    /**
     * Read only inside the code-2 branch of readEntity, so input without a code-2 text leaves
     * every geometry tag untouched.
     */
    private SectionGeometry geometry;

    public final SectionGeometry getGeometry() {
        return geometry;
    }

    public final void setGeometry(SectionGeometry value) {
        geometry = value;
    }

    /**
     * The codes given here must agree with the literal codes readEntity tests; changing one
     * without the other leaves the tag unfilled from its entity.
     */
    public SectionSettingsData() {
        title = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(1);
        primaryCode = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag(90);
        secondaryCode = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag(91);
        tertiaryCode = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag(92);
        extendedEntries = new ObjectList<>();
        handleRef = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(331);
        name = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(1);
        count = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag(93);
        text = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(2);
        order = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(3);
        geometry = new SectionGeometry();
    }

    /**
     * Returns the first entity that no step consumed. currentEntity must be non-null, and each
     * step below runs at most once, except the 330 loop.
     */
    public final DwgEntity readEntity(DwgEntity currentEntity, Layout entities) {
        DwgEntity entity;
        entity = currentEntity;

        // For the codes 331 then 1, this first code-1 test sees 331 and fails, so the 1 goes to
        // name and title keeps its old value. For 1 then 1, the first goes to title and the second
        // to name.
        if (entity.getTypeCode() == 1) {
            getTitle().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 90) {
            getPrimaryCode().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 91) {
            getSecondaryCode().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 92) {
            getTertiaryCode().loadFrom(entity);
            entity = entities.getHeader();
        }

        // Any number of 330 entries may follow.
        while (entity.getTypeCode() == 330) {
            // A fresh tag per entry keeps the items separate. Reusing one tag object would make
            // every list slot refer to that same object, holding only the last value loaded.
            com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag ret = new com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag(330);
            ret.loadFrom(entity);
            getExtendedEntries().addItem(ret);
            entity = entities.getHeader();
        }

        if (entity.getTypeCode() == 331) {
            getHandleRef().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 1) {
            getName().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 93) {
            getCount().loadFrom(entity);
            entity = entities.getHeader();
        }
        if (entity.getTypeCode() == 2) {
            getText().loadFrom(entity);
            entity = entities.getHeader();
            // The geometry starts from the entity after the text and may itself consume codes 1, 2
            // and 3. For text followed by 3 and 3, the first 3 fills the geometry's order, and
            // only the second reaches this class's order.
            entity = getGeometry().readEntity(entity, entities);
        }
        // Without a code-2 text the geometry is skipped, so a 3 that follows 93 comes straight
        // here.
        if (entity.getTypeCode() == 3) {
            getOrder().loadFrom(entity);
            entity = entities.getHeader();
        }

        // The entity that comes back was not consumed and is left for the caller to handle.
        return entity;
    }
}
