package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockEntityBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockRepresentationData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CellStyleMap;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgBreakData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgColor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGeoDataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGroupObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgIdSetObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLayout;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgPlotSettings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DynamicBlockPurgePreventer;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalGraph;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.IndexObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LayerFilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLeaderStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelDocViewStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.NavisworksModelDef;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterImageDefReactor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterVariables;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryNodeObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SortentsTable;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SpatialFilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SunObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VbaProject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VisualStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutVariables;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XRefDataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XrecordObject;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockArrayAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockBasePointParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockEntityGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockFlipAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockLookupAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockLookupGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockMoveAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockPointAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockPointParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockRotationAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockRotationGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockScaleAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockStretchAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockVisibilityGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockVisibilityParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockXYGrip;
import com.aspose.python.pdf.internal.imaging.internal.contextdata.ContextDataOne;
import com.aspose.python.pdf.internal.imaging.internal.contextdata.ContextDataTwo;
import com.aspose.python.pdf.internal.imaging.internal.contextdata.DwgContextData;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DataDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.NamedDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssoc;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfNamespaceCodes;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.fields.DwgField;
import com.aspose.python.pdf.internal.imaging.internal.items.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.mlines.MLineStyle;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ExtendedState;
import com.aspose.python.pdf.internal.imaging.internal.lighting.IblBackground;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageState;
import com.aspose.python.pdf.internal.imaging.internal.render.RenderSettings;
import com.aspose.python.pdf.internal.imaging.internal.lighting.TextState2;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionManager;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.subents.AssocPersSubentManager;
import com.aspose.python.pdf.internal.imaging.internal.subents.PersSubentManager;
import com.aspose.python.pdf.internal.imaging.internal.sun.SunStudy;
import com.aspose.python.pdf.internal.imaging.internal.tablegeometry.TableGeometry;
import com.aspose.python.pdf.internal.imaging.internal.tables.DataTable;
import com.aspose.python.pdf.internal.imaging.internal.tablestyles.TableStyle;
import com.aspose.python.pdf.internal.imaging.internal.typing.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.underlays.UnderlayDefinition;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.system.Disposable;
import com.aspose.python.pdf.internal.system.EnumNameHelper;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/**
 * Writes DWG objects as DXF-style group code/value pairs. Group 0 carries the object type name,
 * group 5 the handle and group 100 each subclass marker.
 */
public class DwgObjectWriter implements DataWriter {
    private final ByteStream output;
    private final Layout2 document;
    private final int codePage;
    private final ByteBuffer2 handleMap;
    private final Encoding encoder = Encoding.getDefault();
    private static final String keyFormat = "{0}_{1}";

    // Writes the common object header, the subclass marker for the object's type and then its type-specific data.
    private void writeObject(DwgObject entity, OffsetStream stream) {
        writeNamedString(stream, "0", EnumNameHelper.getName(DxfNamespaceCodes.class, entity.getTypeCode()));
        writeNamedString(stream, IntFormatter.formatCode(5), entity.getHandle());
        writeOwner(entity.getOwner(), "", stream);
        // The extra data belongs to the common header, so it is written before any subclass
        // marker. XData, by contrast, is written last by each type writer.
        writeReferences(stream, entity.getExtraData());
        String type = StringHelper.empty;
        // This switch and the dispatch switch below must list the same type codes. A code added to
        // only one of them makes writeObject throw ExportException partway through the record.
        switch (entity.getTypeCode()) {
            case 1:
                type = "AcDbShHistory";
                break;
            case 2:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                // These codes all get the same AcDbEvalExpr marker. Their writers then add their
                // own markers and data after it, so AcDbEvalExpr always comes first in the record.
                type = "AcDbEvalExpr";
                break;
            case 3:
                type = "AcDbProxyObject";
                break;
            case 4:
                type = "AcDbNavisworksModelDef";
                break;
            case 5:
                type = "AcmDataEntry";
                break;
            case 6:
                type = "AcDbBlockRepresentationData";
                break;
            case 7:
            case 8:
            case 9:
                type = "AcDbObjectContextData";
                break;
            case 10:
                type = "AcDbDynamicBlockPurgePreventer";
                break;
            case 11:
                type = "AcDbEvalGraph";
                break;
            case 24:
                type = "AcAmgFilterDat";
                break;
            case 25:
                type = "AcDbAssocPersSubentManager";
                break;
            case 26:
                type = "AcDbPersSubentManager";
                break;
            case 27:
            case 43:
            case 44:
                type = "AcDbDictionary";
                break;
            case 28:
                type = "AcDbAssocAction";
                break;
            // Codes 29, 60 and 82 leave type empty, so the check below writes no subclass marker
            // for them. Output for these codes goes straight from the common header to their data.
            case 29:
            case 60:
            case 82:
                break;
            case 30:
                type = "AcDbBreakData";
                break;
            case 38:
                type = "AcDbDataTable";
                break;
            case 39:
                type = "AcDbColor";
                break;
            case 40:
            case 41:
            case 42:
            case 76:
                type = "AcDbUnderlayDefinition";
                break;
            case 45:
                type = "DictionaryVariables";
                break;
            case 46:
                type = "AcDbDimAssoc";
                break;
            case 47:
                type = "AcDbField";
                break;
            case 48:
                type = "AcDbIdSet";
                break;
            case 49:
                type = "AcDbGeoData";
                break;
            case 50:
                type = "AcDbGroup";
                break;
            case 51:
                type = "AcDbIdBuffer";
                break;
            case 52:
                type = "AcDbRasterImageDef";
                break;
            case 53:
                type = "AcDbRasterImageDefReactor";
                break;
            case 54:
                type = "AcDbIndex";
                break;
            case 55:
                type = "AcDbFilter";
                break;
            case 56:
                type = "AcDbPlotSettings";
                break;
            case 57:
                type = "AcDbLightList";
                break;
            case 58:
                type = "AcDbMaterial";
                break;
            case 59:
                type = "AcDbMlineStyle";
                break;
            // Code 61 shares the AcDbPlotSettings marker with code 56. Code 61 is then written
            // through writeLayout, not writePlotSettings.
            case 61:
                type = "AcDbPlotSettings";
                break;
            case 62:
                type = "AcDbRasterVariables";
                break;
            case 63:
                type = "AcDbRenderEnvironment";
                break;
            case 64:
                type = "AcDbRenderGlobal";
                break;
            case 65:
                type = "AcDbRenderSettings";
                break;
            case 66:
                type = "AcDbIBLBackground";
                break;
            case 67:
                // Code 67 shares the AcDbRenderSettings marker with code 65. It is written through
                // writeExtendedState, which adds its own AcDbRapidRTRenderSettings marker further
                // on.
                type = "AcDbRenderSettings";
                break;
            case 68:
                type = "AcDbSectionManager";
                break;
            case 69:
                type = "AcDbSectionSettings";
                break;
            case 71:
                type = "AcDbIndex";
                break;
            case 72:
                type = "AcDbFilter";
                break;
            case 73:
                type = "AcDbSortentsTable";
                break;
            case 74:
                // Code 74 takes this marker, but its data is written by writeEntityList. That
                // method adds no marker of its own, so this is the only marker the record gets.
                type = "AcDbSkyBackground";
                break;
            case 75:
                type = "AcDbTableStyle";
                break;
            case 77:
                type = "AcDbVisualStyle";
                break;
            case 78:
                type = "AcDbModelDocViewStyle";
                break;
            case 79:
                type = "AcDbVbaProject";
                break;
            case 80:
                type = "AcDbWipeoutVariables";
                break;
            case 81:
                type = "AcDbSunStudy";
                break;
            case 83:
                type = "AcDbTableGeometry";
                break;
            case 84:
                type = "AcDbSun";
                break;
            case 85:
                type = "AcDbXrecord";
                break;
            case 86:
                type = "AcDbCellStyleMap";
                break;
            case 93:
                type = "AcDbMLeaderStyle";
                break;
            case 94:
                type = "AcDbScale";
                break;
            case 95:
                type = "AcDbModelDocViewStyle";
                break;
            // By this point the type name, handle, owner and extra data are already in the stream.
            // An unknown code therefore throws after a partial record has been written.
            default:
                throw new ExportException(StringHelper.concat(new String[]{"Unknown object: ",
                        EnumNameHelper.getName(DxfNamespaceCodes.class, entity.getTypeCode())}));
        }
        // This check is what lets the empty-type codes (29, 60, 82) produce a record with no
        // leading subclass marker.
        if (!StringHelper.isNullOrEmpty(type)) {
            writeNamedString(stream, "100", type);
        }
        // Each case casts to the class its code implies. A code that does not match the object's
        // runtime class fails with ClassCastException, not ExportException.
        switch (entity.getTypeCode()) {
            case 1:
                writeShHistory((ShHistoryObject) entity, stream);
                break;
            case 2:
                writeShHistoryNode((ShHistoryNodeObject) entity, stream);
                break;
            case 3:
                writeProxyObject(entity, stream);
                break;
            case 4:
                writeNavisworksModelDef((NavisworksModelDef) entity, stream);
                break;
            case 5:
                // Code 5 has no data of its own. Its record is the header plus two markers:
                // AcmDataEntry from the first switch, then this one.
                writeNamedString(stream, "100", "AcmDataEntryBlock");
                break;
            case 6:
                writeBlockRepresentationData((BlockRepresentationData) entity, stream);
                break;
            case 7:
                writeContextDataOne((ContextDataOne) entity, stream);
                break;
            case 8:
                writeAnnotScaleObjectContext((DwgContextData) entity, stream);
                break;
            case 9:
                writeContextDataTwo((ContextDataTwo) entity, stream);
                break;
            case 10:
                writePurgePreventer((DynamicBlockPurgePreventer) entity, stream);
                break;
            case 11:
                writeEvalGraph((EvalGraph) entity, stream);
                break;
            case 12:
                writeBlockVisibilityGrip((BlockVisibilityGrip) entity, stream);
                break;
            case 13:
                writeBlockAlignmentGrip((BlockAlignmentGrip) entity, stream);
                break;
            case 14:
                writeBlockFlipAction((BlockFlipAction) entity, stream);
                break;
            case 15:
                writeBlockXYGrip((BlockXYGrip) entity, stream);
                break;
            case 16:
                writeBlockVisibilityParameter((BlockVisibilityParameter) entity, stream);
                break;
            case 17:
                writeBlockEntityGrip((BlockEntityGrip) entity, stream);
                break;
            case 18:
                writeBlockFlipGrip((BlockFlipGrip) entity, stream);
                break;
            case 19:
                writeBlockPointAction((BlockPointAction) entity, stream);
                break;
            case 20:
                writeBlockLinearGrip((BlockLinearGrip) entity, stream);
                break;
            case 21:
                writeBlockRotationAction((BlockRotationAction) entity, stream);
                break;
            case 22:
                writeBlockRotationGrip((BlockRotationGrip) entity, stream);
                break;
            case 23:
                writeBlockPointParameter((BlockPointParameter) entity, stream);
                break;
            case 24:
                writeFilterData(entity, stream);
                break;
            case 25:
                writeAssocPersSubentManager((AssocPersSubentManager) entity, stream);
                break;
            case 26:
                writePersSubentManager((PersSubentManager) entity, stream);
                break;
            case 27:
                writeDataDictionary((DataDictionary) entity, stream);
                break;
            case 28:
                writeAssocAction((AssocAction) entity, stream);
                break;
            // Code 29 writes nothing after the common header: it gets no marker, no data and no
            // XData.
            case 29:
                break;
            case 30:
                writeBreakData((DwgBreakData) entity, stream);
                break;
            case 31:
                writeBlockScaleAction((BlockScaleAction) entity, stream);
                break;
            case 32:
                writeBlockStretchAction((BlockStretchAction) entity, stream);
                break;
            case 33:
                writeBlockArrayAction((BlockArrayAction) entity, stream);
                break;
            case 34:
                writeBlockLookupAction((BlockLookupAction) entity, stream);
                break;
            case 35:
                writeBlockMoveAction((BlockMoveAction) entity, stream);
                break;
            case 36:
                writeBlockLookupGrip((BlockLookupGrip) entity, stream);
                break;
            case 37:
                writeBlockBasePointParameter((BlockBasePointParameter) entity, stream);
                break;
            case 38:
                writeDataTable((DataTable) entity, stream);
                break;
            case 39:
                writeDwgColor((DwgColor) entity, stream);
                break;
            case 40:
            case 41:
            case 42:
            case 76:
                writeUnderlayDefinition((UnderlayDefinition) entity, stream);
                break;
            case 43:
                writeNamedDictionary((NamedDictionary) entity, stream);
                break;
            case 44:
                writeDictionaryObject((DictionaryObject) entity, stream);
                break;
            case 45:
                writeDataObject((DataObject) entity, stream);
                break;
            case 46:
                writeDimAssoc((DimAssoc) entity, stream);
                break;
            case 47:
                writeField((DwgField) entity, stream);
                break;
            case 48:
                writeIdSet((DwgIdSetObject) entity, stream);
                break;
            case 49:
                writeGeoData((DwgGeoDataObject) entity, stream);
                break;
            case 50:
                writeGroup((DwgGroupObject) entity, stream);
                break;
            case 51:
                writeIdBuffer(entity, stream);
                break;
            case 52:
                writeRasterImageDef(entity, stream);
                break;
            case 53:
                writeRasterImageDefReactor((RasterImageDefReactor) entity, stream);
                break;
            case 54:
                writeLayerIndex(entity, stream);
                break;
            case 55:
                writeLayerFilter((LayerFilterObject) entity, stream);
                break;
            case 56:
                writePlotSettings((DwgPlotSettings) entity, stream);
                break;
            case 57:
                writeLightList((DwgLightList) entity, stream);
                break;
            case 58:
                writeDwgMaterial((DwgMaterial) entity, stream);
                break;
            case 59:
                writeMLineStyle((MLineStyle) entity, stream);
                break;
            case 60:
                // Code 60 has no marker and no type-specific fields. Only its XData follows the
                // header.
                writeReferences(stream, entity.getXData());
                break;
            case 61:
                writeLayout((DwgLayout) entity, stream);
                break;
            case 62:
                writeRasterVariables((RasterVariables) entity, stream);
                break;
            case 63:
                writeTextState((TextState2) entity, stream);
                break;
            case 64:
                writeImageState((ImageState) entity, stream);
                break;
            case 65:
                writeRenderSettings((RenderSettings) entity, stream);
                break;
            case 66:
                writeIblBackground((IblBackground) entity, stream);
                break;
            case 67:
                writeExtendedState((ExtendedState) entity, stream);
                break;
            case 68:
                writeSectionManager((SectionManager) entity, stream);
                break;
            case 69:
                writeSectionSettings((SectionSettings) entity, stream);
                break;
            case 71:
                writeSpatialIndex((IndexObject) entity, stream);
                break;
            case 72:
                writeSpatialFilter((SpatialFilterObject) entity, stream);
                break;
            case 73:
                writeSortentsTable((SortentsTable) entity, stream);
                break;
            case 74:
                writeEntityList((DwgEntityList) entity, stream);
                break;
            case 75:
                writeTableStyle((TableStyle) entity, stream);
                break;
            case 77:
                writeVisualStyle((VisualStyle) entity, stream);
                break;
            case 78:
                writeModelDocViewStyle((ModelDocViewStyle) entity, stream);
                break;
            case 79:
                writeVbaProject((VbaProject) entity, stream);
                break;
            case 80:
                writeWipeoutVariables((WipeoutVariables) entity, stream);
                break;
            case 81:
                writeSunStudy((SunStudy) entity, stream);
                break;
            case 82:
                // Code 82 writes its data directly after the header, with no subclass marker in
                // front of it.
                writeXRefData((XRefDataObject) entity, stream);
                break;
            case 83:
                writeTableGeometry((TableGeometry) entity, stream);
                break;
            case 84:
                writeSunObject((SunObject) entity, stream);
                break;
            case 85:
                writeXRecord((XrecordObject) entity, stream);
                break;
            case 86:
                // The last four writers receive the marker name chosen above. Changing a marker
                // string in the first switch therefore also changes what these writers get.
                writeCellStyleMap((CellStyleMap) entity, type, stream);
                break;
            case 93:
                writeMLeaderStyle((MLeaderStyle) entity, type, stream);
                break;
            case 94:
                writeScaleObject(entity, type, stream);
                break;
            case 95:
                writeViewStyleObject((ViewStyleObject) entity, type, stream);
                break;
            default:
                throw new ExportException(StringHelper.concat(new String[]{"Unknown object: ",
                        EnumNameHelper.getName(DxfNamespaceCodes.class, entity.getTypeCode())}));
        }
    }

    /**
     * Output order is: block base data, AcDbShHistoryNode, the primary entries, AcDbShPrimitive
     * and AcDbShPyramid, the secondary entries, then XData. When the entry lists are empty, only
     * the markers and XData follow the base data.
     */
    private void writeShHistoryNode(ShHistoryNodeObject entity, OffsetStream stream) {
        writeBlockEntityBase((BlockEntityBase) entity, stream);
        writeNamedString(stream, "100", "AcDbShHistoryNode");
        {
            Iterator iterator = entity.getEntries().iterator();
            try {
                for (; iterator.hasNext(); ) {
                    EntityItem value = (EntityItem) iterator.next();
                    // Each entry supplies its own group code, so the entries come out in the
                    // collection's iteration order with no codes added here.
                    writeNamedString(stream, IntFormatter.formatCode(value.getCode()), formatEntityValue(value));
                }
            } finally {
                // Disposal happens in finally, so a Disposable iterator is released even when a
                // write throws part way through the entries.
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // These two markers must sit between the primary and secondary entries. Moving them
        // reassigns fields to a different subclass in the output.
        writeNamedString(stream, "100", "AcDbShPrimitive");
        writeNamedString(stream, "100", "AcDbShPyramid");
        {
            Iterator iterator1 = entity.getSecondaryEntries().iterator();
            try {
                for (; iterator1.hasNext(); ) {
                    EntityItem value = (EntityItem) iterator1.next();
                    writeNamedString(stream, IntFormatter.formatCode(value.getCode()), formatEntityValue(value));
                }
            } finally {
                if (TypeChecks.isInstance(iterator1, Disposable.class)) {
                    ((Disposable) iterator1).dispose();
                }
            }
        }
        // XData closes the record here, as it does in the other type writers, after all subclass
        // data.
        writeReferences(stream, entity.getXData());
    }

    /**
     * Adds no subclass marker. The record relies on the one writeObject wrote for its type code,
     * then lists the entries in iteration order and ends with XData.
     */
    private void writeEntityList(DwgEntityList entity, OffsetStream stream) {
        {
            Iterator iterator = entity.getEntries().iterator();
            try {
                for (; iterator.hasNext(); ) {
                    EntityItem value = (EntityItem) iterator.next();
                    writeNamedString(stream, IntFormatter.formatCode(value.getCode()), formatEntityValue(value));
                }
            } finally {
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        writeReferences(stream, entity.getXData());
    }

    /**
     * No group code is passed in these calls, so the call order alone sets the field order in the
     * output. Reordering the calls reorders the record.
     */
    private void writeExtendedState(ExtendedState entity, OffsetStream stream) {
        writeNamedValue(stream, entity.getFontName());
        writeNamedValue(stream, entity.getVisible());
        writeNamedValue(stream, entity.getMatrix());
        writeNamedValue(stream, entity.getWidths());
        writeNamedValue(stream, entity.getHeights());
        writeNamedValue(stream, entity.getOffsets());
        writeNamedValue(stream, entity.getEnabled());
        writeNamedValue(stream, entity.getLocked());
        writeNamedValue(stream, entity.getTitle());
        writeNamedValue(stream, entity.getRanges());
        // The fields before this marker fall under the AcDbRenderSettings marker from writeObject.
        // The fields after it fall under AcDbRapidRTRenderSettings.
        writeNamedString(stream, "100", "AcDbRapidRTRenderSettings");
        writeNamedValue(stream, entity.getLabel());
        writeNamedValue(stream, entity.getOpacity());
        writeNamedValue(stream, entity.getCaption());
        writeNamedValue(stream, entity.getTag());
        writeNamedValue(stream, entity.getData());
        writeNamedValue(stream, entity.getExtra());
        writeNamedValue(stream, entity.getHeader());
        writeNamedValue(stream, entity.getFooter());
        writeNamedValue(stream, entity.getMatrix());
        writeReferences(stream, entity.getXData());
    }

    /**
     * Writes a flat field list under the marker chosen for code 64, then XData. The call order is
     * the field order in the output.
     */
    private void writeImageState(ImageState entity, OffsetStream stream) {
        writeNamedValue(stream, entity.getTitle());
        writeNamedValue(stream, entity.getCaption());
        writeNamedValue(stream, entity.getLabel());
        writeNamedValue(stream, entity.getTable());
        writeNamedValue(stream, entity.getFlag());
        writeNamedValue(stream, entity.getTag());
        writeNamedValue(stream, entity.getAlias());
        writeNamedValue(stream, entity.getRanges());
        writeNamedValue(stream, entity.getMatrix());
        writeReferences(stream, entity.getXData());
    }

    /**
     * Writes a flat field list under the marker chosen for code 63, then XData. As with the other
     * state writers, the call order fixes the field order.
     */
    private void writeTextState(TextState2 entity, OffsetStream stream) {
        writeNamedValue(stream, entity.getFontName());
        writeNamedValue(stream, entity.getWidths());
        writeNamedValue(stream, entity.getHeights());
        writeNamedValue(stream, entity.getOpacity());
        writeNamedValue(stream, entity.getExtra());
        writeNamedValue(stream, entity.getData());
        writeNamedValue(stream, entity.getHeader());
        writeNamedValue(stream, entity.getFooter());
        writeNamedValue(stream, entity.getTail());
        writeNamedValue(stream, entity.getBody());
        writeNamedValue(stream, entity.getOffsets());
        writeNamedValue(stream, entity.getFlag());
        writeReferences(stream, entity.getXData());
    }

}
