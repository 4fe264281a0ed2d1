package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockAlignmentParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockBase;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockElementBase;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockLinearParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockNode;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockScaleAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockScaleBase;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockStretchAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.DwgProxyObject;
import com.aspose.python.pdf.internal.imaging.internal.blocks.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.common.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.context.ContextDataBase;
import com.aspose.python.pdf.internal.imaging.internal.context.DimensionContextData;
import com.aspose.python.pdf.internal.imaging.internal.fields.FieldContextData;
import com.aspose.python.pdf.internal.imaging.internal.fields.LeaderLine;
import com.aspose.python.pdf.internal.imaging.internal.io.DataWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AttributeEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupTableEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.IndexObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeCheck;
import com.aspose.python.pdf.internal.imaging.internal.tags.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.tags.StringTag;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.system.IDisposable;

import java.util.Iterator;

/**
 * Writes drawing objects as group-code/value pairs. Each writer emits a subclass marker under
 * group code 100 and then that subclass's fields, and derived objects write their base data first,
 * so the order of calls sets the order of the output.
 */
public class DwgObjectWriter implements DataWriter {

    private final int codePage;
    private final Layout2 document;
    private final ByteStream output;


    /**
     * Writes the subclass sections in a fixed order: the context base, then the annotation-scale,
     * dimension and aligned-dimension sections, then the extended data.
     */
    private void writeDimensionContext(DimensionContextData z, OffsetStream outStream) {
        writeContextBase((ContextDataBase) z, outStream);

        final String markerName2 = "AcDbAnnotScaleObjectContextData";
        writeStringValue(outStream, GroupCode.asString(100), markerName2);
        // Each value is read from the dictionary section named by the current marker and written
        // under that same marker, so a field must sit under the marker it is written with.
        writeStringField(z.dictionary, outStream, 340, formatValue(z.dictionary.get_Item(markerName2).getByCode(340)), markerName2);

        final String markerName3 = "AcDbDimensionObjectContextData";
        writeStringValue(outStream, GroupCode.asString(100), markerName3);
        writeStringField(z.dictionary, outStream, 2, formatValue(z.dictionary.get_Item(markerName3).getByCode(2)), markerName3);
        writeStringField(z.dictionary, outStream, 293, formatValue(z.dictionary.get_Item(markerName3).getByCode(293)), markerName3);
        writeStringField(z.dictionary, outStream, 10, formatValue(z.dictionary.get_Item(markerName3).getByCode(10)), markerName3);
        writeStringField(z.dictionary, outStream, 20, formatValue(z.dictionary.get_Item(markerName3).getByCode(20)), markerName3);
        writeStringField(z.dictionary, outStream, 294, formatValue(z.dictionary.get_Item(markerName3).getByCode(294)), markerName3);
        writeStringField(z.dictionary, outStream, 140, formatValue(z.dictionary.get_Item(markerName3).getByCode(140)), markerName3);
        writeStringField(z.dictionary, outStream, 298, formatValue(z.dictionary.get_Item(markerName3).getByCode(298)), markerName3);
        writeStringField(z.dictionary, outStream, 291, formatValue(z.dictionary.get_Item(markerName3).getByCode(291)), markerName3);
        writeStringField(z.dictionary, outStream, 70, formatValue(z.dictionary.get_Item(markerName3).getByCode(70)), markerName3);
        writeStringField(z.dictionary, outStream, 292, formatValue(z.dictionary.get_Item(markerName3).getByCode(292)), markerName3);
        writeStringField(z.dictionary, outStream, 71, formatValue(z.dictionary.get_Item(markerName3).getByCode(71)), markerName3);
        writeStringField(z.dictionary, outStream, 280, formatValue(z.dictionary.get_Item(markerName3).getByCode(280)), markerName3);
        writeStringField(z.dictionary, outStream, 295, formatValue(z.dictionary.get_Item(markerName3).getByCode(295)), markerName3);
        writeStringField(z.dictionary, outStream, 296, formatValue(z.dictionary.get_Item(markerName3).getByCode(296)), markerName3);
        writeStringField(z.dictionary, outStream, 297, formatValue(z.dictionary.get_Item(markerName3).getByCode(297)), markerName3);

        // Only the 11/21/31 point goes under the aligned-dimension marker; the 10/20 point above
        // belongs to the dimension section.
        final String markerName = "AcDbAlignedDimensionObjectContextData";
        writeStringValue(outStream, GroupCode.asString(100), markerName);
        writeStringField(z.dictionary, outStream, 11, formatValue(z.dictionary.get_Item(markerName).getByCode(11)), markerName);
        writeStringField(z.dictionary, outStream, 21, formatValue(z.dictionary.get_Item(markerName).getByCode(21)), markerName);
        writeStringField(z.dictionary, outStream, 31, formatValue(z.dictionary.get_Item(markerName).getByCode(31)), markerName);

        // Extended data comes last, after every subclass section.
        writeObject(outStream, z.getExtendedData());
    }

    /**
     * Field context data is written in a fixed sequence: evaluator, text, header, handles, value,
     * objects, style data, sections, then unit, type and precision.
     */
    private void writeFieldContext(FieldContextData z, OffsetStream outStream) {
        writeStringValue(outStream, GroupCode.asString(1), z.getEvaluator().getValue());
        // Codes 2 and 3 both carry the same field text value.
        writeStringField(z.dictionary, outStream, 2, z.getFieldText().getValue(), "AcDbField");
        writeStringField(z.dictionary, outStream, 3, z.getFieldText().getValue(), "AcDbField");

        writeObject(outStream, z.getHeaderData());

        // Each tag becomes one 360 pair in list order, and an empty list writes none. Each element
        // must be a StringTag or the cast throws.
        Iterator tagIterator = z.getTags().iterator();
        try {
            while (tagIterator.hasNext()) {
                StringTag tag = (StringTag) tagIterator.next();
                writeStringValue(outStream, GroupCode.asString(360), tag.getValue());
            }
        } finally {
            // enumerators that hold resources are released once the loop ends
            if (TypeCheck.isInstance(tagIterator, IDisposable.class)) {
                ((IDisposable) tagIterator).dispose();
            }
        }

        // The field value goes between the 360 handles and the 331 handles, so moving it changes
        // the record layout.
        writeStringField(z.dictionary, outStream, 97, formatValue(z.getFieldValue()), "AcDbField");

        // Each object becomes one 331 pair in list order.
        Iterator objectIterator = z.getObjects().iterator();
        try {
            while (objectIterator.hasNext()) {
                StringTag object = (StringTag) objectIterator.next();
                writeStringValue(outStream, GroupCode.asString(331), object.getValue());
            }
        } finally {
            if (TypeCheck.isInstance(objectIterator, IDisposable.class)) {
                ((IDisposable) objectIterator).dispose();
            }
        }

        writeObject(outStream, z.getKeys());
        writeObject(outStream, z.getTextStyle());
        writeObject(outStream, z.getBorder());
        writeObject(outStream, z.getFill());
        writeObject(outStream, z.getShadow());
        writeObject(outStream, z.getFrame());

        writeStringField(z.dictionary, outStream, 93, formatValue(z.getFormat()), "AcDbField");

        // The leader lines go after the frame and before the unit, type and precision fields.
        writeLeaderLines(z.getSections(), outStream);

        writeStringField(z.dictionary, outStream, 301, z.getUnit().getValue(), "AcDbField");
        writeStringField(z.dictionary, outStream, 9, z.getType().getValue(), "AcDbField");
        writeStringField(z.dictionary, outStream, 98, formatInt(z.getPrecision().getValue().intValue()), "AcDbField");

        writeObject(outStream, z.getExtendedData());
    }

    // the last line is written with group code 7, all others with 6
    private void writeLeaderLines(ObjectList<LeaderLine> lines, OffsetStream outStream) {
        // An empty list writes nothing. With three lines, lines 0 and 1 get their label under code
        // 6 and line 2 gets its end value under code 7.
        for (int i = 0; i < lines.size(); i++) {
            // The value source switches with the code: getEnd for the last line, getLabel for the
            // rest.
            if (i == lines.size() - 1)
                writeStringValue(outStream, GroupCode.asString(7), lines.get_Item(i).getEnd().getValue());
            else writeStringValue(outStream, GroupCode.asString(6), lines.get_Item(i).getLabel().getValue());

            writeStringValue(outStream, GroupCode.asString(93), formatInt(lines.get_Item(i).getCount().getValue().intValue()));
            writeStringValue(outStream, GroupCode.asString(90), formatInt(lines.get_Item(i).getIndex().getValue().intValue()));
            writeObject(outStream, lines.get_Item(i).getPoints());
            writeObject(outStream, lines.get_Item(i).getNormal());
            writeObject(outStream, lines.get_Item(i).getVector());
            writeObject(outStream, lines.get_Item(i).getRadius());
            writeObject(outStream, lines.get_Item(i).getStart());

            // The dimension's boundary points go between the start value and the arrow.
            writeBoundaryPoints(lines.get_Item(i).getDimension().getPoints(), outStream);

            writeObject(outStream, lines.get_Item(i).getArrow());
            writeObject(outStream, lines.get_Item(i).getAnnotation());
            writeObject(outStream, lines.get_Item(i).getOffsetPoint());
            writeObject(outStream, lines.get_Item(i).getAxis());
        }
    }

    /**
     * Alignment parameter: parameter base, then its marker, then its items, then extended data.
     */
    private void writeBlockAlignmentParameter(BlockAlignmentParameter z, OffsetStream outStream) {
        writeBlockElementBase((BlockElementBase) z, outStream);
        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlockAlignmentParameter");

        // Each item is written under its own group code, in list order.
        Iterator actionIterator = z.getAlignmentItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeStringValue(outStream, GroupCode.asString(action.getCode()), formatValue(action));
            }
        } finally {
            if (TypeCheck.isInstance(actionIterator, IDisposable.class)) {
                ((IDisposable) actionIterator).dispose();
            }
        }

        writeObject(outStream, z.getExtendedData());
    }

    /**
     * Move action: action base, then its marker and items, then extended data.
     */
    private void writeBlockMoveAction(DwgProxyObject z, OffsetStream outStream) {
        // The action base writes the AcDbBlockAction section, which must come before the move
        // section.
        writeBlockBase((BlockBase) z, outStream);

        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlockMoveAction");

        Iterator actionIterator = z.getMoveItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeStringValue(outStream, GroupCode.asString(action.getCode()), formatValue(action));
            }
        } finally {
            if (TypeCheck.isInstance(actionIterator, IDisposable.class)) {
                ((IDisposable) actionIterator).dispose();
            }
        }

        writeObject(outStream, z.getExtendedData());
    }

    /**
     * Writes the node data, the AcDbBlockAction section and the entries of extended-data group 1.
     * It does not write the extended data itself, so callers do that at the end.
     */
    private void writeBlockBase(BlockBase z, OffsetStream outStream) {
        writeBlockNode((BlockNode) z, outStream);

        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlockAction");
        Iterator actionIterator = z.getActions().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeStringValue(outStream, GroupCode.asString(action.getCode()), formatValue(action));
            }
        } finally {
            if (TypeCheck.isInstance(actionIterator, IDisposable.class)) {
                ((IDisposable) actionIterator).dispose();
            }
        }

        // Needs at least two extended-data groups, and the group at index 1 must be an AppEntry
        // whose entries are DwgEntity values.
        Iterator tagIterator = ((AppEntry) z.getExtendedData().getGroups().get_Item(1)).getEntries().iterator();
        try {
            while (tagIterator.hasNext()) {
                DwgEntity tag = (DwgEntity) tagIterator.next();
                writeStringValue(outStream, GroupCode.asString(tag.getCode()), tag.getValue());
            }
        } finally {
            if (TypeCheck.isInstance(tagIterator, IDisposable.class)) {
                ((IDisposable) tagIterator).dispose();
            }
        }
    }

    /**
     * The action base comes before the scale base, and both come before the scale-action marker.
     */
    private void writeBlockScaleAction(BlockScaleAction z, OffsetStream outStream) {
        writeBlockBase((BlockBase) z, outStream);
        writeBlockScaleBase((BlockScaleBase) z, outStream);

        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlockScaleAction");
        Iterator actionIterator = z.getScaleItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeStringValue(outStream, GroupCode.asString(action.getCode()), formatValue(action));
            }
        } finally {
            if (TypeCheck.isInstance(actionIterator, IDisposable.class)) {
                ((IDisposable) actionIterator).dispose();
            }
        }

        writeObject(outStream, z.getExtendedData());
    }

    /**
     * Stretch action fields go in this order: counts and names, flag, group-2 entries, count3,
     * point groups, scales, flag2.
     */
    private void writeBlockStretchAction(BlockStretchAction z, OffsetStream outStream) {
        writeBlockBase((BlockBase) z, outStream);

        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlockStretchAction");

        // The 92/301 and 93/302 pairs alternate count and name, so the order must stay as it is.
        writeStringField(z.dictionary, outStream, 92, formatInt(z.getCount().getValue().intValue()),"AcDbBlockStretchAction");
        writeStringField(z.dictionary, outStream, 301, z.getName().getValue(),"AcDbBlockStretchAction");
        writeStringField(z.dictionary, outStream, 93, formatInt(z.getCount2().getValue().intValue()),"AcDbBlockStretchAction");
        writeStringField(z.dictionary, outStream, 302, z.getName2().getValue(),"AcDbBlockStretchAction");

        // shortValue narrows the value, so an Integer value of 40000 is written as -25536.
        writeStringField(z.dictionary, outStream, 72, formatShort(z.getFlag().getValue().shortValue()),"AcDbBlockStretchAction");

        // Reads extended-data group 2, so there must be at least three groups, and that group must
        // be an AppEntry.
        Iterator entityIterator = ((AppEntry) z.getExtendedData().getGroups().get_Item(2)).getEntries().iterator();
        try {
            while (entityIterator.hasNext()) {
                DwgEntity entity = (DwgEntity) entityIterator.next();
                writeStringValue(outStream, GroupCode.asString(entity.getCode()), entity.getValue());
            }
        } finally {
            if (TypeCheck.isInstance(entityIterator, IDisposable.class)) {
                ((IDisposable) entityIterator).dispose();
            }
        }

        // Count3 is written before the point groups it precedes.
        writeStringField(z.dictionary, outStream,73, formatShort(z.getCount3().getValue().shortValue()),"AcDbBlockStretchAction");

        // Point groups are flattened in order: every item of the first group, then the next group,
        // with no separator between groups.
        Iterator pointIterator = z.getPoints().iterator();
        try {
            while (pointIterator.hasNext()) {
                // The inner iterator is disposed before the next group is fetched.
                Iterator itemIterator = ((ItemGroup) pointIterator.next()).getItems().iterator();
                try {
                    while (itemIterator.hasNext()) {
                        EntityItem item = (EntityItem) itemIterator.next();
                        writeStringValue(outStream, GroupCode.asString(item.getCode()), formatValue(item));
                    }
                } finally {
                    if (TypeCheck.isInstance(itemIterator, IDisposable.class)) {
                        ((IDisposable) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeCheck.isInstance(pointIterator, IDisposable.class)) {
                ((IDisposable) pointIterator).dispose();
            }
        }

        // The scales and flag2 follow the point groups.
        writeStringField(z.dictionary, outStream,140, formatDouble(z.getScaleX().getValue().doubleValue()),"AcDbBlockStretchAction");
        writeStringField(z.dictionary, outStream,141, formatDouble(z.getScaleY().getValue().doubleValue()),"AcDbBlockStretchAction");
        writeStringField(z.dictionary, outStream,280, formatShort(z.getFlag2().getValue().shortValue()),"AcDbBlockStretchAction");
    }

    /**
     * Linear parameter: parameter base, then its marker, then its items.
     */
    private void writeBlockLinearParameter(BlockLinearParameter z, OffsetStream outStream) {
        writeBlockElementBase((BlockElementBase) z, outStream);

        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlockLinearParameter");

        // Each item is written under its own code, in list order.
        Iterator actionIterator = z.getLinearItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeStringValue(outStream, GroupCode.asString(action.getCode()), formatValue(action));
            }
        } finally {
            if (TypeCheck.isInstance(actionIterator, IDisposable.class)) {
                ((IDisposable) actionIterator).dispose();
            }
        }
    }

    /**
     * Writes the node data, then two subclass sections: the parameter flags under
     * AcDbBlockParameter, then group-1 entries and parameter items under AcDbBlock2PtParameter.
     */
    private void writeBlockElementBase(BlockElementBase z, OffsetStream outStream) {
        writeBlockNode((BlockNode) z, outStream);

        // The flags 280 and 281 belong to this marker, so they must be written before the 2-point
        // marker.
        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlockParameter");
        writeStringField(z.dictionary, outStream, 280, formatShort(z.getFlag().getValue().shortValue()), "AcDbBlockParameter");
        writeStringField(z.dictionary, outStream, 281, formatShort(z.getFlag2().getValue().shortValue()), "AcDbBlockParameter");

        writeStringValue(outStream, GroupCode.asString(100), "AcDbBlock2PtParameter");

        // Needs at least two extended-data groups, and the group at index 1 must be an AppEntry of
        // DwgEntity values.
        Iterator entityIterator = ((AppEntry) z.getExtendedData().getGroups().get_Item(1)).getEntries().iterator();
        try {
            while (entityIterator.hasNext()) {
                DwgEntity entity = (DwgEntity) entityIterator.next();
                writeStringValue(outStream, GroupCode.asString(entity.getCode()), entity.getValue());
            }
        } finally {
            if (TypeCheck.isInstance(entityIterator, IDisposable.class)) {
                ((IDisposable) entityIterator).dispose();
            }
        }

        Iterator actionIterator = z.getParameterItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeStringValue(outStream, GroupCode.asString(action.getCode()), formatValue(action));
            }
        } finally {
            if (TypeCheck.isInstance(actionIterator, IDisposable.class)) {
                ((IDisposable) actionIterator).dispose();
            }
        }

    }

    /**
     * The scale is written under AcDbIndex before the spatial-index marker, then the extended data
     * follows.
     */
    private void writeSpatialIndex(IndexObject z, OffsetStream outStream) {
        writeStringField(z.dictionary, outStream, 40, formatDouble(z.getScale()),"AcDbIndex");

        writeStringValue(outStream, "100", "AcDbSpatialIndex");

        writeObject(outStream, z.getExtendedData());
    }

    /**
     * Writes both counts, then one pair of handles (code 5, then code 1) per index, then extended
     * data.
     */
    private void writeLightList(GroupTableEntity z, OffsetStream outStream) {
        // Code 90 appears twice: first the primary count, then the secondary count.
        writeStringField(z.dictionary, outStream, 90, formatValue(z.getPrimaryCount()), "AcDbLightList");
        writeStringField(z.dictionary, outStream, 90, formatValue(z.getSecondaryCount()), "AcDbLightList");

        // The secondary count sets how many pairs are written, so both handle lists need at least
        // that many entries. A count of 0 writes no pairs.
        for (int i = 0; i < z.getSecondaryCount().getValue().intValue(); i++) {
            writeStringValue(outStream, GroupCode.asString(5), ((StringTag) z.getPrimaryHandles().get_Item(i)).getValue());
            writeStringValue(outStream, GroupCode.asString(1), ((StringTag) z.getSecondaryHandles().get_Item(i)).getValue());
        }

        writeObject(outStream, z.getExtendedData());


    }

    /**
     * Layout: object base, then the layout marker, then its fields in the fixed code order below,
     * then extended data.
     */
    private void writeLayout(DwgMaterial z, OffsetStream outStream) {
        writeCadObject(z, outStream);

        writeStringValue(outStream, "100", "AcDbLayout");
        writeStringField(z.dictionary, outStream, 1, z.getPageSetupName(), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 70, formatInt(z.getFlags()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 71, formatInt(z.getMode()), "AcDbLayout");

        // The origin is written as X and Y only.
        writeStringField(z.dictionary, outStream, 10, formatDouble(z.getOrigin().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 20, formatDouble(z.getOrigin().getY()), "AcDbLayout");

        // The extents minimum is written with X and Y only, while the maximum below also carries
        // Z.
        writeStringField(z.dictionary, outStream, 11, formatDouble(z.getExtentsMin().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 21, formatDouble(z.getExtentsMin().getY()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 12, formatDouble(z.getExtentsMax().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 22, formatDouble(z.getExtentsMax().getY()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 32, formatDouble(z.getExtentsMax().getZ()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 14, formatDouble(z.getLimitsMin().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 24, formatDouble(z.getLimitsMin().getY()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 34, formatDouble(z.getLimitsMin().getZ()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 15, formatDouble(z.getLimitsMax().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 25, formatDouble(z.getLimitsMax().getY()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 35, formatDouble(z.getLimitsMax().getZ()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 146, formatDouble(z.getElevation()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 13, formatDouble(z.getUcsOrigin().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 23, formatDouble(z.getUcsOrigin().getY()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 33, formatDouble(z.getUcsOrigin().getZ()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 16, formatDouble(z.getUcsXAxis().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 26, formatDouble(z.getUcsXAxis().getY()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 36, formatDouble(z.getUcsXAxis().getZ()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 17, formatDouble(z.getUcsYAxis().getX()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 27, formatDouble(z.getUcsYAxis().getY()), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 37, formatDouble(z.getUcsYAxis().getZ()), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 76, formatInt(z.getOrthoType()), "AcDbLayout");

        // Handles follow the ortho type in the order 330, 331, 345, 346, 333.
        writeStringField(z.dictionary, outStream, 330, z.getPlotViewHandle(), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 331, z.getPaperHandle(), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 345, z.getBlockRecordHandle(), "AcDbLayout");
        writeStringField(z.dictionary, outStream, 346, z.getDrawingHandle(), "AcDbLayout");

        writeStringField(z.dictionary, outStream, 333, z.getViewportHandle(), "AcDbLayout");
        writeObject(outStream, z.getExtendedData());
    }

    /**
     * The entity base comes first, then only the extended data.
     */
    private void writeAttributeEntity(AttributeEntity z, OffsetStream outStream) {
        writeCadEntity(z, outStream);
        writeObject(outStream, z.getExtendedData());
    }

}
