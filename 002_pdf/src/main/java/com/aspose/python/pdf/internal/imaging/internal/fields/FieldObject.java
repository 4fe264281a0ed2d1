/*
 * Holds a FIELD object, entity type 47: a field's code and its evaluated value. The constructor
 * creates the AcDbField tags through TagFactory, passing this object and the class name, and keeps
 * most of the results in final fields. Header data, keys and the styling items start null and are
 * set by callers through setters. The three lists start empty and are filled in place. accept
 * hands the object to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.fields;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A FIELD object (code 47): the code of a field and its evaluated value. The AcDbField values the
 * writer reads back by code (2, 3, 97, 93, 301, 9, 98) are registered tags; the items without a
 * fixed code carry their own.
 */
public class FieldObject extends CadEntity2 {
    /**
     * The evaluator tag is built directly with its code rather than through TagFactory, so it is
     * not passed this object or the class name.
     */
    private final StringTag evaluator = new StringTag(1);
    private final StringTag fieldText;
    private final EntityItem fieldValue;
    private final EntityItem format;
    private final StringTag unit;
    private final StringTag type;
    private final IntTag precision;
    /**
     * The items from here down to frame have no initializer, so each getter returns null until its
     * setter has been called; callers must check for null.
     */
    private EntityItem headerData;
    private EntityItem keys;
    private EntityItem textStyle;
    private EntityItem border;
    private EntityItem fill;
    private EntityItem shadow;
    private EntityItem frame;
    /**
     * These lists are final and start empty; their getters return the lists themselves, so
     * anything a caller adds or removes changes this object.
     */
    private final ObjectList<StringTag> tags = new ObjectList<StringTag>();
    private final ObjectList<StringTag> objects = new ObjectList<StringTag>();
    private final ObjectList<LeaderLine> sections = new ObjectList<LeaderLine>();

    public FieldObject() {
        setEntityType(47);
        // The casts on codes 2, 301 and 9 (StringTag) and 98 (IntTag) assume TagFactory returns
        // that tag type for those codes; any other type throws ClassCastException while the object
        // is being built.
        fieldText = (StringTag) TagFactory.create(2, this, "AcDbField");
        TagFactory.create(3, this, "AcDbField");
        fieldValue = TagFactory.create(97, this, "AcDbField");
        format = TagFactory.create(93, this, "AcDbField");
        unit = (StringTag) TagFactory.create(301, this, "AcDbField");
        type = (StringTag) TagFactory.create(9, this, "AcDbField");
        precision = (IntTag) TagFactory.create(98, this, "AcDbField");
    }

    /** The evaluator id (1). */
    public final StringTag getEvaluator() {
        return evaluator;
    }

    /** The field code (2; 3 carries it on when set). */
    public final StringTag getFieldText() {
        return fieldText;
    }

    public final EntityItem getFieldValue() {
        return fieldValue;
    }

    public final EntityItem getFormat() {
        return format;
    }

    public final StringTag getUnit() {
        return unit;
    }

    public final StringTag getType() {
        return type;
    }

    public final IntTag getPrecision() {
        return precision;
    }

    public final EntityItem getHeaderData() {
        return headerData;
    }

    public final void setHeaderData(EntityItem value) {
        headerData = value;
    }

    public final EntityItem getKeys() {
        return keys;
    }

    public final void setKeys(EntityItem value) {
        keys = value;
    }

    public final EntityItem getTextStyle() {
        return textStyle;
    }

    public final void setTextStyle(EntityItem value) {
        textStyle = value;
    }

    public final EntityItem getBorder() {
        return border;
    }

    public final void setBorder(EntityItem value) {
        border = value;
    }

    public final EntityItem getFill() {
        return fill;
    }

    public final void setFill(EntityItem value) {
        fill = value;
    }

    public final EntityItem getShadow() {
        return shadow;
    }

    public final void setShadow(EntityItem value) {
        shadow = value;
    }

    public final EntityItem getFrame() {
        return frame;
    }

    public final void setFrame(EntityItem value) {
        frame = value;
    }

    /** The child fields (360). */
    public final ObjectList<StringTag> getTags() {
        return tags;
    }

    /** The objects the field refers to (331). */
    public final ObjectList<StringTag> getObjects() {
        return objects;
    }

    /** The field's values, each started by 6 (the last by 7). */
    public final ObjectList<LeaderLine> getSections() {
        return sections;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Because this is typed as FieldObject here, the compiler picks the visit overload that
        // best matches FieldObject, and the visitor can then handle field objects separately from
        // other entities.
        visitor.visit(this);
    }
}
