/*
 * Holds an associative network's data for the writer. It has four header items set through
 * setters, and six lists: the network items and five handle lists. The lists are created with the
 * entity and filled in place. Every list getter returns the entity's own list, so callers add to
 * it rather than replace it, and no list is ever reassigned.
 */
package com.aspose.python.pdf.internal.imaging.internal.assoc;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * An associative network as the writer's network overload writes it: four header items, the
 * network's items, then five handle lists (331, 360, 350, 340, 330). Each header item carries its
 * own group code.
 */
public class AssocNetworkEntity extends CadEntity2 {
    /**
     * Null until set; the group code travels inside the EntityItem, so nothing here fixes it.
     */
    private EntityItem name;
    private EntityItem description;
    private EntityItem owner;
    private EntityItem flags;
    /**
     * Final and created with the entity, so getItems never returns null and an empty list means a
     * network without items.
     */
    private final ObjectList<AssocNetworkItem> items = new ObjectList<AssocNetworkItem>();
    /**
     * Each handle list holds StringTag entries for one group code; like items, they start empty
     * and are never swapped out.
     */
    private final ObjectList<StringTag> tags = new ObjectList<StringTag>();
    private final ObjectList<StringTag> labels = new ObjectList<StringTag>();
    private final ObjectList<StringTag> ranges = new ObjectList<StringTag>();
    private final ObjectList<StringTag> filters = new ObjectList<StringTag>();
    private final ObjectList<StringTag> owners = new ObjectList<StringTag>();

    public final EntityItem getName() {
        return name;
    }

    public final void setName(EntityItem value) {
        name = value;
    }

    public final EntityItem getDescription() {
        return description;
    }

    public final void setDescription(EntityItem value) {
        description = value;
    }

    public final EntityItem getOwner() {
        return owner;
    }

    public final void setOwner(EntityItem value) {
        owner = value;
    }

    public final EntityItem getFlags() {
        return flags;
    }

    public final void setFlags(EntityItem value) {
        flags = value;
    }

    public final ObjectList<AssocNetworkItem> getItems() {
        return items;
    }

    /** The 331 handles. */
    public final ObjectList<StringTag> getTags() {
        return tags;
    }

    /** The 360 handles. */
    public final ObjectList<StringTag> getLabels() {
        return labels;
    }

    /** The 350 handles. */
    public final ObjectList<StringTag> getRanges() {
        return ranges;
    }

    /** The 340 handles. */
    public final ObjectList<StringTag> getFilters() {
        return filters;
    }

    /** The 330 handles. */
    public final ObjectList<StringTag> getOwners() {
        return owners;
    }
}
