/*
 * Builds a table entity as a set of group-coded tag objects and writes them out as subclass data.
 * The constructor creates each tag through TagFactory with its group code and owning subclass name
 * (AcDbBlockReference or AcDbTable), so every field is non-null from the start. writeSubclassData
 * emits the base entity data, the block-reference section, the table section, the three cell lists
 * and one record per cell style, using writeCellStyle to copy tags out of each TableRecordReader.
 * Those readers are filled by TableRecordReader.readTableRecords. Getters hand out the live tag
 * objects and lists, so callers change the entity by mutating them.
 */
package com.aspose.python.pdf.internal.imaging.internal.cadtable;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class TableEntity extends CadEntity {
    /**
     * Group codes set in the constructor: blockReference 2, numericA to numericG 90 to 96,
     * rowHeight 40, columnWidth 41, extraHandleA and extraHandleB 342 and 343, tableVersion 280.
     * writeSubclassData writes them in its own fixed order, not in declaration order.
     */
    private StringTag blockReference;
    private IntTag numericA;
    private IntTag numericB;
    private IntTag numericC;
    private IntTag numericD;
    private IntTag numericE;
    private IntTag numericF;
    private IntTag numericG;
    private DoubleProperty rowHeight;
    private DoubleProperty columnWidth;
    /**
     * cellsA can be replaced through setCellsA, while cellsB and cellsC are final and change only
     * through the lists their getters return. writeSubclassData writes the three lists back to
     * back with no count or separator between them.
     */
    private ObjectList<DoubleProperty> cellsA;
    private final ObjectList<DoubleProperty> cellsB;
    private final ObjectList<DoubleProperty> cellsC;
    private StringTag extraHandleA;
    private StringTag extraHandleB;
    /**
     * initialPosition uses group codes 11, 21 and 31 under AcDbTable and is final; position uses
     * 10, 20 and 30 under AcDbBlockReference and can be swapped with setPosition.
     */
    private final Point3D initialPosition;
    private Point3D position;
    private ShortTag tableVersion;

    public final ObjectList<TableRecordReader> getCellStyles() {
        return cellStyles;
    }

    /**
     * The list must not be null, because writeSubclassData calls iterator() on it directly;
     * entries are written in list order, one cell-style record each.
     */
    public final void setCellStyles(ObjectList<TableRecordReader> value) {
        cellStyles = value;
    }

    private ObjectList<TableRecordReader> cellStyles;

    public final ObjectList<DoubleProperty> getCellsA() {
        return cellsA;
    }

    /**
     * Must not be null, as writeSubclassData iterates it directly; its values go out right after
     * columnWidth (41) and before cellsB.
     */
    public final void setCellsA(ObjectList<DoubleProperty> value) {
        cellsA = value;
    }

    public final DoubleProperty getRowHeight() {
        return rowHeight;
    }

    public final void setRowHeight(DoubleProperty value) {
        rowHeight = value;
    }

    public final DoubleProperty getColumnWidth() {
        return columnWidth;
    }

    public final void setColumnWidth(DoubleProperty value) {
        columnWidth = value;
    }

    public final StringTag getBlockReference() {
        return blockReference;
    }

    public final void setBlockReference(StringTag value) {
        blockReference = value;
    }

    public final IntTag getNumericA() {
        return numericA;
    }

    public final void setNumericA(IntTag value) {
        numericA = value;
    }

    public final IntTag getNumericD() {
        return numericD;
    }

    public final void setNumericD(IntTag value) {
        numericD = value;
    }

    public final IntTag getNumericE() {
        return numericE;
    }

    public final void setNumericE(IntTag value) {
        numericE = value;
    }

    public final IntTag getNumericF() {
        return numericF;
    }

    public final void setNumericF(IntTag value) {
        numericF = value;
    }

    public final IntTag getNumericG() {
        return numericG;
    }

    public final void setNumericG(IntTag value) {
        numericG = value;
    }

    public final Point3D getPosition() {
        return position;
    }

    /**
     * Only assigns the field; the register call the constructor made for the original point is not
     * repeated for the new one.
     */
    public final void setPosition(Point3D value) {
        position = value;
    }

    public final IntTag getNumericC() {
        return numericC;
    }

    public final void setNumericC(IntTag value) {
        numericC = value;
    }

    public final IntTag getNumericB() {
        return numericB;
    }

    public final void setNumericB(IntTag value) {
        numericB = value;
    }

    public final StringTag getExtraHandleB() {
        return extraHandleB;
    }

    public final void setExtraHandleB(StringTag value) {
        extraHandleB = value;
    }

    public final StringTag getExtraHandleA() {
        return extraHandleA;
    }

    public final void setExtraHandleA(StringTag value) {
        extraHandleA = value;
    }

    public final ShortTag getTableVersion() {
        return tableVersion;
    }

    public final void setTableVersion(ShortTag value) {
        tableVersion = value;
    }

    public final ObjectList<StringTag> getHandleList() {
        return handleList;
    }

    public final void setHandleList(ObjectList<StringTag> value) {
        handleList = value;
    }

    private ObjectList<StringTag> handleList;

    /**
     * Group code 100, written as the last tag of writeSubclassData. Unlike the other tags it is
     * built with new, without a reference to this entity or a subclass name, and it has no setter,
     * so it changes only through the object getSubclassMarker returns.
     */
    private final StringTag subclassMarker = new StringTag(100);

    /**
     * A subclass marker (100) written after the cell styles; while it is unset nothing is written.
     */
    public final StringTag getSubclassMarker() {
        return subclassMarker;
    }

    /**
     * Entity type 40 is set first, then each tag is made with its group code and owning subclass
     * name, and both points are registered under their subclass name after creation. Since every
     * field ends up non-null and every list empty, writeSubclassData can run right after
     * construction and then writes only the fixed tags plus the closing marker.
     */
    public TableEntity() {
        setEntityType(40);
        this.cellStyles = new ObjectList<TableRecordReader>();
        this.tableVersion = (ShortTag) TagFactory.create(280, this, "AcDbTable");
        this.blockReference = (StringTag) TagFactory.create(2, this, "AcDbBlockReference");
        this.position = Point3D.create(10, 20, 30);
        this.position.register("AcDbBlockReference", this);
        this.extraHandleA = (StringTag) TagFactory.create(342, this, "AcDbTable");
        this.extraHandleB = (StringTag) TagFactory.create(343, this, "AcDbTable");
        this.initialPosition = Point3D.create(11, 21, 31);
        this.initialPosition.register("AcDbTable", this);

        this.numericA = (IntTag) TagFactory.create(90, this, "AcDbTable");
        this.numericB = (IntTag) TagFactory.create(91, this, "AcDbTable");
        this.numericC = (IntTag) TagFactory.create(92, this, "AcDbTable");
        this.numericD = (IntTag) TagFactory.create(93, this, "AcDbTable");
        this.numericE = (IntTag) TagFactory.create(94, this, "AcDbTable");
        this.numericF = (IntTag) TagFactory.create(95, this, "AcDbTable");
        this.numericG = (IntTag) TagFactory.create(96, this, "AcDbTable");

        this.rowHeight = (DoubleProperty) TagFactory.create(40, this, "AcDbTable");
        this.columnWidth = (DoubleProperty) TagFactory.create(41, this, "AcDbTable");
        this.cellsA = new ObjectList<DoubleProperty>();
        this.cellsB = new ObjectList<DoubleProperty>();
        this.cellsC = new ObjectList<DoubleProperty>();
        this.handleList = new ObjectList<StringTag>();
    }

    /**
     * Returns the same object as getNumericB, so a change made through either getter is seen by
     * the other; getNumericCView likewise mirrors getNumericC.
     */
    public final IntTag getNumericBView() {
        return this.numericB;
    }

    public final IntTag getNumericCView() {
        return this.numericC;
    }

    public final ObjectList<DoubleProperty> getCellsB() {
        return cellsB;
    }

    public final ObjectList<DoubleProperty> getCellsC() {
        return cellsC;
    }

    public final Point3D getInitialPosition() {
        return initialPosition;
    }

    /**
     * Double dispatch: passing this selects the visitor overload for TableEntity.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * The write order is the layout of the output: base entity data, marker AcDbBlockReference
     * with codes 2, 10, 20, 30, marker AcDbTable with 280, 342, 343, 11, 21, 31, 90 to 96, 40, 41,
     * then cellsA, cellsB, cellsC, the cell-style records and the closing 100 tag. Example: with
     * two cellsA values, empty cellsB and cellsC and one cell style, the two cellsA values follow
     * the 41 tag, then that style's tags from 171 to 304, then the final 100.
     */
    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream memStream) {
        // The base entity data goes first so the subclass sections follow it in the stream.
        writeEntity(writer, memStream);

        // The tags written after a marker, up to the next marker, form that subclass's section;
        // moving a write across a marker moves the tag into the other section.
        writer.writeNamedString(memStream, IntFormatter.format(100), "AcDbBlockReference");
        writer.writeProperty(memStream, blockReference);
        writer.writeProperty(memStream, this.position.getXTag());
        writer.writeProperty(memStream, this.position.getYTag());
        writer.writeProperty(memStream, this.position.getZTag());

        writer.writeNamedString(memStream, IntFormatter.format(100), "AcDbTable");

        writer.writeProperty(memStream, tableVersion);
        writer.writeProperty(memStream, extraHandleA);
        writer.writeProperty(memStream, extraHandleB);
        writer.writeProperty(memStream, this.initialPosition.getXTag());
        writer.writeProperty(memStream, this.initialPosition.getYTag());
        writer.writeProperty(memStream, this.initialPosition.getZTag());
        writer.writeProperty(memStream, numericA);
        writer.writeProperty(memStream, numericB);
        writer.writeProperty(memStream, numericC);
        writer.writeProperty(memStream, numericD);
        writer.writeProperty(memStream, numericE);
        writer.writeProperty(memStream, numericF);
        writer.writeProperty(memStream, numericG);
        writer.writeProperty(memStream, rowHeight);
        writer.writeProperty(memStream, columnWidth);

        // The finally block disposes the iterator only if it implements Disposable, and does so
        // even when writeProperty throws; the same pattern repeats for cellsB, cellsC and
        // cellStyles.
        Iterator<DoubleProperty> cellsAIterator = cellsA.iterator();
        try {
            while (cellsAIterator.hasNext()) {
                writer.writeProperty(memStream, cellsAIterator.next());
            }
        } finally {
            if (TypeChecks.isInstanceOf(cellsAIterator, Disposable.class)) {
                ((Disposable) cellsAIterator).dispose();
            }
        }

        Iterator<DoubleProperty> cellsBIterator = cellsB.iterator();
        try {
            while (cellsBIterator.hasNext()) {
                writer.writeProperty(memStream, cellsBIterator.next());
            }
        } finally {
            if (TypeChecks.isInstanceOf(cellsBIterator, Disposable.class)) {
                ((Disposable) cellsBIterator).dispose();
            }
        }

        Iterator<DoubleProperty> cellsCIterator = cellsC.iterator();
        try {
            while (cellsCIterator.hasNext()) {
                writer.writeProperty(memStream, cellsCIterator.next());
            }
        } finally {
            if (TypeChecks.isInstanceOf(cellsCIterator, Disposable.class)) {
                ((Disposable) cellsCIterator).dispose();
            }
        }

        // Each TableRecordReader becomes one record through writeCellStyle; an empty list writes
        // no records and goes straight to the closing marker.
        Iterator<TableRecordReader> stylesIterator = cellStyles.iterator();
        try {
            while (stylesIterator.hasNext()) {
                writeCellStyle(stylesIterator.next(), writer, memStream);
            }
        } finally {
            if (TypeChecks.isInstanceOf(stylesIterator, Disposable.class)) {
                ((Disposable) stylesIterator).dispose();
            }
        }

        writer.writeProperty(memStream, getSubclassMarker());
    }

    // Writes the tags of one cell style.
    private static void writeCellStyle(TableRecordReader cellStyle, DwgObjectWriter writer, OffsetStream memStream) {
        // The 171 header marker goes first and handleD (304) last, matching readTableRecords,
        // which takes 171 only as the first tag of a record and stops at 304; anything written
        // after 304 would not be read back into this record. The order in between does not follow
        // group-code order. The reader's nameValue (2), styleNameValue (7), bitHeightValue (144),
        // mergeFlags (179), ownerHandle (331) and sharedStyleHandle (340) are not written here.
        writer.writeProperty(memStream, cellStyle.getHeaderMarker());
        writer.writeProperty(memStream, cellStyle.getTableFlagsA());
        writer.writeProperty(memStream, cellStyle.getTableFlagsB());
        writer.writeProperty(memStream, cellStyle.getTableFlagsC());
        writer.writeProperty(memStream, cellStyle.getTableFlagsD());
        writer.writeProperty(memStream, cellStyle.getTableFlagsE());
        writer.writeProperty(memStream, cellStyle.getCellCount());
        writer.writeProperty(memStream, cellStyle.getCellStyleFlags());
        writer.writeProperty(memStream, cellStyle.getRowHeightScale());
        writer.writeProperty(memStream, cellStyle.getStyleHandleA());
        writer.writeProperty(memStream, cellStyle.getCellLayoutType());
        writer.writeProperty(memStream, cellStyle.getTextHeight());
        writer.writeProperty(memStream, cellStyle.getCellFlagA());
        writer.writeProperty(memStream, cellStyle.getCellFlagB());
        writer.writeProperty(memStream, cellStyle.getCellFlagC());
        writer.writeProperty(memStream, cellStyle.getCellFlagD());
        writer.writeProperty(memStream, cellStyle.getCellFlagE());
        writer.writeProperty(memStream, cellStyle.getCellFlagF());
        writer.writeProperty(memStream, cellStyle.getCellFlagG());
        writer.writeProperty(memStream, cellStyle.getCellFlagH());
        writer.writeProperty(memStream, cellStyle.getCellFlagI());
        writer.writeProperty(memStream, cellStyle.getCellFlagJ());
        writer.writeProperty(memStream, cellStyle.getCellFlagK());
        writer.writeProperty(memStream, cellStyle.getCellFlagL());
        writer.writeProperty(memStream, cellStyle.getCellFlagM());
        writer.writeProperty(memStream, cellStyle.getCellFlagN());
        writer.writeProperty(memStream, cellStyle.getCellFlagO());
        writer.writeProperty(memStream, cellStyle.getCellFlagP());
        writer.writeProperty(memStream, cellStyle.getHandleB());
        writer.writeProperty(memStream, cellStyle.getCellFlagQ());
        writer.writeProperty(memStream, cellStyle.getCellFlagR());
        writer.writeProperty(memStream, cellStyle.getTextValue());
        writer.writeProperty(memStream, cellStyle.getCellFlagS());
        writer.writeProperty(memStream, cellStyle.getColorHandle());
        writer.writeProperty(memStream, cellStyle.getHandleC());
        writer.writeProperty(memStream, cellStyle.getHandleD());
    }
}
