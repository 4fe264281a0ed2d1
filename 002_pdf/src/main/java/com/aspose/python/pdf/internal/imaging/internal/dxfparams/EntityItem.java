package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * Base of one tagged value. The tag is a public field, so it can also change without going through
 * setTag.
 */
public abstract class EntityItem {
    public int tag;
    private String name;

    public abstract int getStatus();

    public abstract void setStatus(int value);

    public abstract boolean hasValue();
    public abstract boolean isUnset();
    public abstract boolean isOverridden();
    public abstract void setOverridden(boolean value);

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final int getTag() {
        return tag;
    }

    /**
     * Whether this is a hard-owner handle (group code 360), as a dictionary entry that owns its
     * object is written; a soft-owner entry has code 350.
     */
    public final boolean isHardOwner() {
        return tag == 360;
    }

    /**
     * The tag is stored before loading and replaces the one set by the constructor, so the item
     * reports the code it was read under.
     */
    public final void assignFrom(int tag, DwgEntity stream) {
        this.tag = tag;
        loadFrom(stream);
    }

    /**
     * Same order as the stream overload: the tag first, then the subclass-specific assignment.
     */
    public final void assignFrom(int tag, Object value) {
        this.tag = tag;
        assignValue(value);
    }

    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public abstract void loadFrom(DwgEntity stream);

    /**
     * Assigns a value.
     *
     * @param value the value to assign
     */
    public abstract void assignValue(Object value);
    public final void setTag(int value) {
        tag = value;
    }

    public EntityItem(int tag, int status) {
        this.setTag(tag);
        this.setStatus(status);
    }

    public EntityItem(int tag, Object defaultValue) {
        this.setTag(tag);
    }

    public EntityItem(int tag) {
        this.tag = tag;
        this.setStatus(0);
    }

    public EntityItem() {
        this.setStatus(0);
    }

    public abstract Object getValueObject();
}
