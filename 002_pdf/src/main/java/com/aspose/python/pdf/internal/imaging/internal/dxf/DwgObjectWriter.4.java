package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.collections.MapEntry;
import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocNetworkEntity;
import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocNetworkItem;
import com.aspose.python.pdf.internal.imaging.internal.dynblocks.BlockAction;
import com.aspose.python.pdf.internal.imaging.internal.dynblocks.BlockBase;
import com.aspose.python.pdf.internal.imaging.internal.dynblocks.BlockElementBase;
import com.aspose.python.pdf.internal.imaging.internal.dynblocks.BlockGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynblocks.BlockRotationParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynblocks.DwgRenderSettings;
import com.aspose.python.pdf.internal.imaging.internal.dynblocks.DwgSortentsObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgSectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SunObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.subentities.AssocPersSubentManager;
import com.aspose.python.pdf.internal.imaging.internal.tables.TableCell;
import com.aspose.python.pdf.internal.imaging.internal.tables.TableStyle;
import com.aspose.python.pdf.internal.imaging.internal.util.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.values.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.system.Disposable;
import com.aspose.python.pdf.internal.system.EnumBase;

import java.util.Iterator;

/**
 * Writes object records as group-code/value pairs to an output stream.
 */
public class DwgObjectWriter implements DataWriter {
    private final ByteStream stream;
    private final DxfDocument document;

    private void writeViewStyles(DwgSectionSettings style, OffsetStream output) {
        // The three leading values come from the "AcDbModelDocViewStyle" dictionary entry under
        // codes 70, 3 and 290. They must precede the "AcDbDetailViewStyle" subclass marker.
        writeNamedString(output, GroupCode.getCode(70), formatValue(style.dictionary.get_Item("AcDbModelDocViewStyle").getValue(70)));
        writeNamedString(output, GroupCode.getCode(3), formatValue(style.dictionary.get_Item("AcDbModelDocViewStyle").getValue(3)));
        writeNamedString(output, GroupCode.getCode(290), formatValue(style.dictionary.get_Item("AcDbModelDocViewStyle").getValue(290)));
        writeNamedString(output, "100", "AcDbDetailViewStyle");
        Iterator iterator = style.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                MapEntry entry = (MapEntry) iterator.next();
                // Entry keys are boxed Integer group codes and values are EntityItem. Any other
                // key or value type fails at the cast.
                writeNamedString(output, GroupCode.getCode(((Integer) entry.getKey()).intValue()), formatValue((EntityItem) entry.getValue()));
            }
        } finally {
            // Every loop in this class disposes its iterator in a finally block only when it
            // implements Disposable, so an exception during writing still releases it.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Extended data is always written last, after all of the object's own pairs. The other
        // writers here follow the same rule.
        writeExtendedData(output, style.getData());
    }

    private void writeXRecord(DimensionEntity record, OffsetStream output) {
        String subclass = "AcDbXrecord";
        // The flag goes out under code 280 for the "AcDbXrecord" subclass, before any data pairs.
        writeStringField(record.dictionary, output, 280, formatScalar(record.getFlag()), subclass);
        // Application data is written inline here only when a list exists without a handle and at
        // least one item is present. When the list has a handle, the same data goes out as
        // extended data at the end instead. When there is no list, neither branch writes anything.
        if (record.getData().getList() != null && record.getData().getList().getHandle() == null && record.getData().getItems().size() > 0) {
            Iterator appIterator = record.getData().getItems().iterator();
            try {
                while (appIterator.hasNext()) {
                    Iterator valueIterator = ((AppEntry) appIterator.next()).getValues().iterator();
                    try {
                        while (valueIterator.hasNext()) {
                            DwgEntity entry = (DwgEntity) valueIterator.next();
                            writeNamedString(output, GroupCode.getCode(entry.getGroupCode()), entry.getValue());
                        }
                    } finally {
                        if (TypeChecks.isInstance(valueIterator, Disposable.class)) {
                            ((Disposable) valueIterator).dispose();
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(appIterator, Disposable.class)) {
                    ((Disposable) appIterator).dispose();
                }
            }
        }
        // Tags use getCode and getText, while the loop below uses getCode and getValue. These are
        // two separate sources written in this order.
        Iterator tagIterator = record.getTagsList().iterator();
        try {
            while (tagIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) tagIterator.next();
                writeNamedString(output, GroupCode.getCode(entry.getCode()), entry.getText());
            }
        } finally {
            if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                ((Disposable) tagIterator).dispose();
            }
        }
        Iterator entryIterator = record.getValues().iterator();
        try {
            while (entryIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) entryIterator.next();
                // Entries with empty text are treated as binary. An entry with empty text and no
                // bytes (null or zero length) is dropped entirely rather than written as an empty
                // pair.
                if (StringHelper.isEmpty(entry.getValue())) {
                    // Entries without text carry binary data, written raw under their group code type
                    byte[] bytes = entry.getBytes();
                    if (bytes != null && bytes.length > 0) {
                        // The group code string is parsed as a GroupCodeKind name, and its numeric
                        // value selects how the raw bytes are written. Every binary entry's code
                        // must therefore map to a GroupCodeKind constant.
                        writeRawValue(bytes, output, (int) (EnumBase.parse(TypeChecks.typeOf(GroupCodeKind.class), GroupCode.getCode(entry.getCode()))));
                    }
                } else {
                    writeNamedString(output, GroupCode.getCode(entry.getCode()), entry.getValue());
                }
            }
        } finally {
            if (TypeChecks.isInstance(entryIterator, Disposable.class)) {
                ((Disposable) entryIterator).dispose();
            }
        }
        // A handle list under code 311 is written only when it holds items. An empty list produces
        // no pairs at all.
        if (record.getHandles().getItems().length > 0) {
            writeHandleList(record.getHandles().getItems(), output, 311);
        }
        // The entity list is likewise skipped when empty.
        if (record.getEntities().getItems().length > 0) {
            writeEntityList(record.getEntities().getItems(), output);
        }
        // Owner and name are written after all value pairs, and before any extended data.
        writeOwner(record.getOwner(), subclass, output);
        writeTextRecord(output, record.getName(), subclass);
        // This is the counterpart of the inline branch above: a list with a handle is emitted
        // after the owner and name, so the two paths never both write the same data.
        if (record.getData().getList() != null && record.getData().getList().getHandle() != null) {
            writeExtendedData(output, record.getData());
        }
    }

    private void writeBlockAction(BlockAction action, OffsetStream output) {
        writeNamedString(output, GroupCode.getCode(100), "AcDbBlockActionWithBasePt");
        writeNamedValue(output, action.getPoint1());
        writeNamedValue(output, action.getPoint2());
        writeNamedValue(output, action.getPoint3());
        writeNamedValue(output, action.getPoint4());
        // This relies on fixed positions in the data items: index 2 is written here and index 3
        // after the fifth point. The item list needs at least four entries, and each of those must
        // be an AppEntry.
        Iterator iterator = ((AppEntry) action.getData().getItems().get_Item(2)).getValues().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeNamedString(output, GroupCode.getCode(entry.getGroupCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // The fifth point sits between the two app-entry groups, so moving it changes the order of
        // the output pairs.
        writeNamedValue(output, action.getPoint5());
        Iterator nextIterator = ((AppEntry) action.getData().getItems().get_Item(3)).getValues().iterator();
        try {
            while (nextIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) nextIterator.next();
                writeNamedString(output, GroupCode.getCode(entry.getGroupCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(nextIterator, Disposable.class)) {
                ((Disposable) nextIterator).dispose();
            }
        }
    }

    private void writeBlockRotationAction(DwgSortentsObject action, OffsetStream output) {
        // Output order is base, then action with its own subclass marker, then the rotation-action
        // marker and entries. The markers appear in that order in the written record.
        writeBlockActionBase((BlockBase) action, output);
        writeBlockAction((BlockAction) action, output);
        writeNamedString(output, GroupCode.getCode(100), "AcDbBlockRotationAction");
        Iterator iterator = action.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                // Entries are written under their own code, after the rotation-action subclass
                // marker.
                EntityItem item = (EntityItem) iterator.next();
                writeNamedString(output, GroupCode.getCode(item.getCode()), formatValue(item));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeExtendedData(output, action.getData());
    }

    private void writeBlockRotationGrip(DwgRenderSettings grip, OffsetStream output) {
        // The grip base pairs come first, then the rotation-grip marker, then extended data.
        writeBlockGrip((BlockGrip) grip, output);
        writeNamedString(output, GroupCode.getCode(100), "AcDbBlockRotationGrip");
        writeExtendedData(output, grip.getData());
    }

    private void writeBlockRotationParameter(BlockRotationParameter parameter, OffsetStream output) {
        // The element base pairs come first, then the rotation-parameter subclass marker.
        writeBlockElement((BlockElementBase) parameter, output);
        writeNamedString(output, GroupCode.getCode(100), "AcDbBlockRotationParameter");
        writeNamedValue(output, parameter.getPoint());
        writeNamedValue(output, parameter.getValue());
        // Only the app entry at index 2 is written here, so the data items must hold at least
        // three entries. It goes after the point and value, and before the parameter's own
        // entries.
        Iterator iterator = ((AppEntry) parameter.getData().getItems().get_Item(2)).getValues().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeNamedString(output, GroupCode.getCode(entry.getGroupCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        Iterator itemIterator = parameter.getEntries().iterator();
        try {
            while (itemIterator.hasNext()) {
                EntityItem item = (EntityItem) itemIterator.next();
                writeNamedString(output, GroupCode.getCode(item.getCode()), formatValue(item));
            }
        } finally {
            if (TypeChecks.isInstance(itemIterator, Disposable.class)) {
                ((Disposable) itemIterator).dispose();
            }
        }
    }

    private void writeBlockEntityAttributes(ShHistoryObject history, OffsetStream output) {
        // Only the entries and extended data are written here, with no subclass marker.
        Iterator iterator = history.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem entityItem = (EntityItem) iterator.next();
                writeNamedString(output, GroupCode.getCode(entityItem.getCode()), formatValue(entityItem));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeExtendedData(output, history.getData());
    }

    private void writeAssocPersSubentManager(AssocPersSubentManager manager, OffsetStream output) {
        // As with the history writer, only entries and extended data are written, in that order.
        Iterator iterator = manager.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem item = (EntityItem) iterator.next();
                writeNamedString(output, GroupCode.getCode(item.getCode()), formatValue(item));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeExtendedData(output, manager.getData());
    }

    private void writeDimensionBlock(ViewStyleObject style, OffsetStream output) {
        // The four lists are written in a fixed order, first through fourth, with no separator
        // between them. Their order in the output is their only distinction.
        Iterator firstIterator = style.getFirstList().iterator();
        try {
            while (firstIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) firstIterator.next();
                writeNamedString(output, GroupCode.getCode(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(firstIterator, Disposable.class)) {
                ((Disposable) firstIterator).dispose();
            }
        }
        Iterator secondIterator = style.getSecondList().iterator();
        try {
            while (secondIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) secondIterator.next();
                writeNamedString(output, GroupCode.getCode(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(secondIterator, Disposable.class)) {
                ((Disposable) secondIterator).dispose();
            }
        }
        Iterator thirdIterator = style.getThirdList().iterator();
        try {
            while (thirdIterator.hasNext()) {
                DwgEntity dwgEntity = (DwgEntity) thirdIterator.next();
                writeNamedString(output, GroupCode.getCode(dwgEntity.getCode()), dwgEntity.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(thirdIterator, Disposable.class)) {
                ((Disposable) thirdIterator).dispose();
            }
        }
        Iterator fourthIterator = style.getFourthList().iterator();
        try {
            while (fourthIterator.hasNext()) {
                DwgEntity dwgEntity = (DwgEntity) fourthIterator.next();
                writeNamedString(output, GroupCode.getCode(dwgEntity.getCode()), dwgEntity.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(fourthIterator, Disposable.class)) {
                ((Disposable) fourthIterator).dispose();
            }
        }
        writeExtendedData(output, style.getData());
    }

    private void writeDimensionStyle(SunObject style, OffsetStream output) {
        // The twelve values go out in a fixed sequence from name to scale. Reordering these calls
        // reorders the record's pairs.
        writeNamedValue(output, style.getName());
        writeNamedValue(output, style.getParent());
        writeNamedValue(output, style.getStyle());
        writeNamedValue(output, style.getLayer());
        writeNamedValue(output, style.getLineType());
        writeNamedValue(output, style.getColor());
        writeNamedValue(output, style.getArrow());
        writeNamedValue(output, style.getArrowSize());
        writeNamedValue(output, style.getText());
        writeNamedValue(output, style.getTextStyle());
        writeNamedValue(output, style.getTextHeight());
        writeNamedValue(output, style.getScale());
        writeExtendedData(output, style.getData());
    }

    private void writeLayerFilter(AssocNetworkEntity network, OffsetStream output) {
        // Header values go out in this order: name, description, owner, flags.
        writeNamedValue(output, network.getName());
        writeNamedValue(output, network.getDescription());
        writeNamedValue(output, network.getOwner());
        writeNamedValue(output, network.getFlags());
        Iterator itemIterator = network.getItems().iterator();
        try {
            while (itemIterator.hasNext()) {
                AssocNetworkItem assocNetworkItem = (AssocNetworkItem) itemIterator.next();
                // Each item always writes eleven values in this fixed order. The flag and area
                // sub-values go mode first, then kind, and area size last.
                writeNamedValue(output, assocNetworkItem.getHandle());
                writeNamedValue(output, assocNetworkItem.getTarget());
                writeNamedValue(output, assocNetworkItem.getSource());
                writeNamedValue(output, assocNetworkItem.getFlag());
                writeNamedValue(output, assocNetworkItem.getLevel());
                writeNamedValue(output, assocNetworkItem.getRef());
                writeNamedValue(output, assocNetworkItem.getRefFlag().getMode());
                writeNamedValue(output, assocNetworkItem.getRefFlag().getKind());
                writeNamedValue(output, assocNetworkItem.getRefArea().getMode());
                writeNamedValue(output, assocNetworkItem.getRefArea().getKind());
                writeNamedValue(output, assocNetworkItem.getRefArea().getSize());
            }
        } finally {
            if (TypeChecks.isInstance(itemIterator, Disposable.class)) {
                ((Disposable) itemIterator).dispose();
            }
        }
        Iterator tagIterator = network.getTags().iterator();
        try {
            while (tagIterator.hasNext()) {
                StringTag stringTag = (StringTag) tagIterator.next();
                // Tags go under code 331.
                writeNamedString(output, GroupCode.getCode(331), stringTag.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                ((Disposable) tagIterator).dispose();
            }
        }
        Iterator labelIterator = network.getLabels().iterator();
        try {
            while (labelIterator.hasNext()) {
                StringTag stringTag2 = (StringTag) labelIterator.next();
                // Labels go under code 360.
                writeNamedString(output, GroupCode.getCode(360), stringTag2.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(labelIterator, Disposable.class)) {
                ((Disposable) labelIterator).dispose();
            }
        }
        Iterator rangeIterator = network.getRanges().iterator();
        try {
            while (rangeIterator.hasNext()) {
                StringTag stringTag3 = (StringTag) rangeIterator.next();
                // Ranges go under code 350.
                writeNamedString(output, GroupCode.getCode(350), stringTag3.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(rangeIterator, Disposable.class)) {
                ((Disposable) rangeIterator).dispose();
            }
        }
        Iterator filterIterator = network.getFilters().iterator();
        try {
            while (filterIterator.hasNext()) {
                StringTag stringTag4 = (StringTag) filterIterator.next();
                // Filters go under code 340.
                writeNamedString(output, GroupCode.getCode(340), stringTag4.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(filterIterator, Disposable.class)) {
                ((Disposable) filterIterator).dispose();
            }
        }
        Iterator ownerIterator = network.getOwners().iterator();
        try {
            while (ownerIterator.hasNext()) {
                StringTag stringTag5 = (StringTag) ownerIterator.next();
                // Owners go under code 330. The five string lists are written in this order: 331,
                // 360, 350, 340, 330.
                writeNamedString(output, GroupCode.getCode(330), stringTag5.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(ownerIterator, Disposable.class)) {
                ((Disposable) ownerIterator).dispose();
            }
        }
    }

    private void writeTableStyle(TableStyle style, OffsetStream output) {
        writeNamedValue(output, style.getName());
        // The style's scalar fields go through writeStringField with the "AcDbTableStyle" subclass
        // and codes 3, 70, 71, 40, 41, 280 and 281, in that order.
        writeStringField(style.dictionary, output, 3, formatValue(style.getDescription()), "AcDbTableStyle");
        writeStringField(style.dictionary, output, 70, formatScalar(style.getFlags()), "AcDbTableStyle");
        writeStringField(style.dictionary, output, 71, formatScalar(style.getAlignment()), "AcDbTableStyle");
        writeStringField(style.dictionary, output, 40, formatScalar(style.getHorizontalMargin()), "AcDbTableStyle");
        writeStringField(style.dictionary, output, 41, formatScalar(style.getVerticalMargin()), "AcDbTableStyle");
        writeStringField(style.dictionary, output, 280, formatScalar(style.getHidden()), "AcDbTableStyle");
        writeStringField(style.dictionary, output, 281, formatScalar(style.getCellStyles()), "AcDbTableStyle");
        Iterator iterator = style.getCells().iterator();
        try {
            while (iterator.hasNext()) {
                TableCell tableCell = (TableCell) iterator.next();
                // Each cell writes 27 values in a fixed order. First come text style, height,
                // alignment, text color, fill color, fill enabled, data type, unit type and
                // format.
                writeNamedValue(output, tableCell.getTextStyle());
                writeNamedValue(output, tableCell.getTextHeight());
                writeNamedValue(output, tableCell.getCellAlignment());
                writeNamedValue(output, tableCell.getTextColor());
                writeNamedValue(output, tableCell.getFillColor());
                writeNamedValue(output, tableCell.getFillEnabled());
                writeNamedValue(output, tableCell.getDataType());
                writeNamedValue(output, tableCell.getUnitType());
                writeNamedValue(output, tableCell.getFormat());
                // The six border line weights follow in this side order: top, horizontal inside,
                // bottom, left, vertical inside, right.
                writeNamedValue(output, tableCell.getTopBorderLineWeight());
                writeNamedValue(output, tableCell.getHorizontalInsideBorderLineWeight());
                writeNamedValue(output, tableCell.getBottomBorderLineWeight());
                writeNamedValue(output, tableCell.getLeftBorderLineWeight());
                writeNamedValue(output, tableCell.getVerticalInsideBorderLineWeight());
                writeNamedValue(output, tableCell.getRightBorderLineWeight());
                // The six visibilities use the same side order as the line weights.
                writeNamedValue(output, tableCell.getTopBorderVisibility());
                writeNamedValue(output, tableCell.getHorizontalInsideBorderVisibility());
                writeNamedValue(output, tableCell.getBottomBorderVisibility());
                writeNamedValue(output, tableCell.getLeftBorderVisibility());
                writeNamedValue(output, tableCell.getVerticalInsideBorderVisibility());
                writeNamedValue(output, tableCell.getRightBorderVisibility());
                // The six border colors close each cell in the same side order.
                writeNamedValue(output, tableCell.getTopBorderColor());
                writeNamedValue(output, tableCell.getHorizontalInsideBorderColor());
                writeNamedValue(output, tableCell.getBottomBorderColor());
                writeNamedValue(output, tableCell.getLeftBorderColor());
                writeNamedValue(output, tableCell.getVerticalInsideBorderColor());
                writeNamedValue(output, tableCell.getRightBorderColor());
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeExtendedData(output, style.getData());
    }
}
