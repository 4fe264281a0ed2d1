/*
 * Sets the entity type when constructed and creates the style-level tags through TagFactory, each
 * registered with this entity under the AcDbTableStyle subclass. The cell styles of the row types
 * are held apart from these tags, in a list of TableCell objects that starts empty. Getters return
 * the live tags and the list itself, so callers fill and change them in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablestyles;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.tables.TableCell;

/**
 * A table style (TABLESTYLE, code 75): its registered AcDbTableStyle tags and the cell styles of
 * its row types, written in order.
 */
public class TableStyle extends CadEntity2 {
    private final StringTag name;
    private final StringTag description;
    private final ShortTag flags;
    private final ShortTag alignment;
    private final DoubleProperty horizontalMargin;
    private final DoubleProperty verticalMargin;
    private final ShortTag hidden;
    private final ShortTag cellStyles;
    /**
     * Starts empty; the list and the code 281 tag are kept separately, and nothing here keeps the
     * list's size in step with that tag.
     */
    private final ObjectList<TableCell> cells = new ObjectList<TableCell>();

    /**
     * The cell styles of the row types, in the order written.
     */
    public final ObjectList<TableCell> getCells() {
        return cells;
    }

    public TableStyle() {
        setEntityType(75);
        // Each tag gets this entity and the same subclass name; TableCell's tags, by contrast, get
        // only a group code.
        this.name = (StringTag) TagFactory.create(2, this, "AcDbTableStyle");
        this.description = (StringTag) TagFactory.create(3, this, "AcDbTableStyle");
        this.flags = (ShortTag) TagFactory.create(70, this, "AcDbTableStyle");
        this.alignment = (ShortTag) TagFactory.create(71, this, "AcDbTableStyle");
        // The two margins, codes 40 and 41, are the only floating-point tags of the style.
        this.horizontalMargin = (DoubleProperty) TagFactory.create(40, this, "AcDbTableStyle");
        this.verticalMargin = (DoubleProperty) TagFactory.create(41, this, "AcDbTableStyle");
        this.hidden = (ShortTag) TagFactory.create(280, this, "AcDbTableStyle");
        this.cellStyles = (ShortTag) TagFactory.create(281, this, "AcDbTableStyle");
    }

    /**
     * Each getter hands out the tag itself, so setting a value through it changes this style
     * directly.
     */
    public final StringTag getName() {
        return name;
    }

    public final StringTag getDescription() {
        return description;
    }

    public final ShortTag getFlags() {
        return flags;
    }

    public final ShortTag getAlignment() {
        return alignment;
    }

    public final DoubleProperty getHorizontalMargin() {
        return horizontalMargin;
    }

    public final DoubleProperty getVerticalMargin() {
        return verticalMargin;
    }

    public final ShortTag getHidden() {
        return hidden;
    }

    public final ShortTag getCellStyles() {
        return cellStyles;
    }
}
