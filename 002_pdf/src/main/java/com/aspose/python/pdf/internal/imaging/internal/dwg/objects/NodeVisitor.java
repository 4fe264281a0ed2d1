/*
 * Declares one empty, overridable handler per drawing node type, plus begin hooks for layouts and
 * block records and an end hook for layouts. Subclasses such as NameCollector override the
 * handlers they need and keep results in their own state, since no handler returns a value. The
 * base has no fields, so one instance can serve any number of visits in any order. appendHexData
 * is final and separate from the handlers: it turns an entity's binary or hexadecimal payload into
 * a byte array.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.imaging.internal.acis.AcisBody;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeDefinition;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableEntity;
import com.aspose.python.pdf.internal.imaging.internal.cameras.CameraEntity;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DataDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithDefault;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.dxf.BinaryDataEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ArcEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BodyEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ThumbnailPreview;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CircleEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DictionaryVariable;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgBreakData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgBreakPointRef;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityListObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGeoDataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgIdSetObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfHelix;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EllipseEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalGraph;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtendedDataList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtrudedSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.FaceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupTableEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.HatchEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.InsertEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LayoutObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LoftedSurfaceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LwPolylineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeaderContextData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MText;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MaterialObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MeshEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MlineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelerGeometry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.NurbSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.OleEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PlaneSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PlotSettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PointEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PolyfaceMeshEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PolylineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RayEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RegionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RevolvedSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Scale;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryNodeObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShapeEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Solid3dEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SolidEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SplineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SunObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SweptSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TableStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TextEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ToleranceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TraceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.UnderlayEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VbaProject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VertexEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewportEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VisualStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutVariables;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XLineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XRecordObject;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockBasepointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockGripExpr;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockPointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockStretchAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockXYGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.DwgProxyObject;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.DwgRenderSettings;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.DwgSortentsObject;
import com.aspose.python.pdf.internal.imaging.internal.fields.FieldObject;
import com.aspose.python.pdf.internal.imaging.internal.geodata.GeoPositionMarker;
import com.aspose.python.pdf.internal.imaging.internal.cadentities.RasterImageBase;
import com.aspose.python.pdf.internal.imaging.internal.layers.LayerFilter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.FilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelDocViewStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgSectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLeaderStyle2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockContent;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LightEntity;
import com.aspose.python.pdf.internal.imaging.internal.materials.MaterialMapper;
import com.aspose.python.pdf.internal.imaging.internal.meshes.SubDMeshEntity;
import com.aspose.python.pdf.internal.imaging.internal.proxy.ProxyEntity;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ExtendedState;
import com.aspose.python.pdf.internal.imaging.internal.lighting.IblBackground;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageBasedLightingSettings;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageState;
import com.aspose.python.pdf.internal.imaging.internal.lighting.TextState2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionManager;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LayerTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.UcsTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.underlays.UnderlayDefinition;
import com.aspose.python.pdf.internal.imaging.internal.xrefs.XrefEntity;

/**
 * Base visitor with an empty handler for every node type, so a subclass overrides only the types
 * it needs and ignores the rest. The overload is chosen from the static type at the call site. A
 * node held as CadEntity or CadObject therefore reaches those general handlers, not the
 * handler for its concrete type.
 */
public class NodeVisitor {
    /**
     * Every handler here is public, non-final and empty. An override gains nothing by calling the
     * base version and loses nothing by skipping it.
     */
    public void visit(DwgBreakData node) {
    }

    public void visit(DwgBreakPointRef node) {
    }

    /**
     * NameCollector leaves this overload empty, so its text handlers never see a node passed to
     * visit while typed as CadEntity, even when the object is an MText.
     */
    public void visit(CadEntity node) {
    }

    /**
     * ProxyEntity and DwgProxyObject are separate overloads, so overriding one leaves the other
     * empty.
     */
    public void visit(ProxyEntity node) {
    }

    public void visit(EntityGroup node) {
    }

    public void visit(EvalGraph node) {
    }

    public void visit(VisualStyleObject node) {
    }

    /**
     * TableStyleObject and TableEntity are separate overloads. NameCollector overrides only the
     * TableEntity one, so table styles add no names.
     */
    public void visit(TableStyleObject node) {
    }

    public void visit(SunObject node) {
    }

    /**
     * Each surface type (swept, revolved, extruded, lofted, plane, NURBS) has its own overload. A
     * subclass that handles all of them must override each one.
     */
    public void visit(SweptSurface node) {
    }

    public void visit(MlineEntity node) {
    }

    /**
     * An override here is not a fallback for the specific overloads. When the caller's static type
     * selects one of those, it still runs empty.
     */
    public void visit(CadObject node) {
    }

    public void visit(ModelerGeometry node) {
    }

    /**
     * NameCollector does not override geometry handlers such as this one or those for points,
     * circles and lines, so visiting them leaves its list unchanged.
     */
    public void visit(ArcEntity node) {
    }

    public void visit(PointEntity node) {
    }

    public void visit(PolyfaceMeshEntity node) {
    }

    public void visit(RevolvedSurface node) {
    }

    public void visit(ExtrudedSurface node) {
    }

    public void visit(LoftedSurfaceEntity node) {
    }

    public void visit(PlaneSurface node) {
    }

    /**
     * Paired by name with endVisit(Layout2), and both are empty here. A subclass overriding
     * one of them does not get the other.
     */
    public void beginVisit(Layout2 node) {
    }

    /**
     * No state links this call to beginVisit(Layout2). A subclass that needs to know which layout
     * is open must record it in beginVisit and clear it here itself.
     */
    public void endVisit(Layout2 node) {
    }

    /**
     * The nested flag is part of the signature. A subclass method visit(InsertEntity) without the
     * boolean is a new overload, not an override, and two-argument calls still land here.
     */
    public void visit(InsertEntity node, boolean nested) {
    }

    /**
     * Distinct from beginVisit(BlockTableRecord) by name: a call to one never runs the other.
     */
    public void visit(BlockTableRecord node) {
    }

    public void visit(LinetypeTableRecord node) {
    }

    public void visit(ThumbnailPreview node) {
    }

    /**
     * An entity owner (block, layout) with the reader's order flag; the base class ignores both.
     */
    public void visit(DxfEntityOwner node, boolean preserveOrder) {
    }

    public void visit(EllipseEntity node) {
    }

    /**
     * DwgLightWriter, DwgLightList and LightEntity each have their own empty overload, and no
     * handler in this class forwards to another.
     */
    public void visit(DwgLightWriter node) {
    }

    public void visit(VbaProject node) {
    }

    public void visit(ImageEntity node) {
    }

    public void visit(AcisBody node) {
    }

    public void visit(NurbSurface node) {
    }

    public void visit(SubDMeshEntity node) {
    }

    public void visit(ToleranceEntity node) {
    }

    /**
     * SectionManager, SectionSettings and DwgSectionSettings are three distinct overloads, so
     * overriding one does not cover the others.
     */
    public void visit(SectionManager node) {
    }

    public void visit(SectionSettings node) {
    }

    /**
     * NameCollector overrides neither AttributeDefinition nor AttributeEntity, so visiting them
     * adds no names there.
     */
    public void visit(AttributeDefinition node) {
    }

    public void visit(BlockStretchAction node) {
    }

    public void visit(BlockRotationParameter node) {
    }

    public void visit(BlockFlipAction node) {
    }

    public void visit(DwgProxyObject node) {
    }

    public void visit(DwgSortentsObject node) {
    }

    public void visit(AttributeEntity node) {
    }

    public void visit(DwgIdSetObject node) {
    }

    public void visit(RasterImageBase node) {
    }

    public void visit(XLineEntity node) {
    }

    public void visit(ViewportEntity node) {
    }

    public void visit(PlotSettingsObject node) {
    }

    public void visit(ExtendedState node) {
    }

    public void visit(ImageState node) {
    }

    public void visit(TextState2 node) {
    }

    public void visit(ImageBasedLightingSettings node) {
    }

    public void visit(DimensionEntity node) {
    }

    public void visit(IblBackground node) {
    }

    public void visit(GeoPositionMarker node) {
    }

    public void visit(WipeoutVariables node) {
    }

    public void visit(GroupTableEntity node) {
    }

    public void visit(DwgLightList node) {
    }

    public void visit(RayEntity node) {
    }

    public void visit(LightEntity node) {
    }

    public void visit(LayerFilter node) {
    }

    public void visit(FilterObject node) {
    }

    public void visit(ModelDocViewStyle node) {
    }

    public void visit(DwgSectionSettings node) {
    }

    public void visit(ViewStyleObject node) {
    }

    public void visit(MLeaderStyle2 node) {
    }

    public void visit(LeaderStyle node) {
    }

    public void visit(BlockContent node) {
    }

    public void visit(DwgGeoDataObject node) {
    }

    /**
     * DictionaryWithEntries, DataDictionary and DictionaryWithDefault are separate overloads. A
     * subclass that must handle every dictionary kind has to override all three.
     */
    public void visit(DictionaryWithEntries node) {
    }

    public void visit(DataDictionary node) {
    }

    public void visit(SolidEntity node) {
    }

    public void visit(LwPolylineEntity node) {
    }

    public void visit(DxfHelix node) {
    }

    public void visit(LayerTableRecord node) {
    }

    public void visit(PolylineEntity node) {
    }

    /**
     * LeaderEntity is distinct from MultiLeader. NameCollector overrides only the MultiLeader
     * overload, so LeaderEntity nodes add no names.
     */
    public void visit(LeaderEntity node) {
    }

    /**
     * NameCollector overrides this to collect each leader line's text and then visit the leader's
     * context.
     */
    public void visit(MultiLeader node) {
    }

    /**
     * NameCollector also reaches this from its MultiLeader override. Its duplicate check keeps a
     * context visited twice from adding the same names twice.
     */
    public void visit(MultiLeaderContextData node) {
    }

    /**
     * NameCollector overrides this to split the text on LineSeparator.value. The base accepts null
     * without effect, so an override should keep its own null check.
     */
    public void visit(MText node) {
    }

    /**
     * NameCollector overrides this and stores the value whole. A TextEntity passed while typed as
     * CadEntity reaches the CadEntity overload instead.
     */
    public void visit(TextEntity node) {
    }

    public void visit(OleEntity node) {
    }

    public void visit(XrefEntity node) {
    }

    public void visit(ShapeEntity node) {
    }

    public void visit(XRecordObject node) {
    }

    public void visit(MaterialObject node) {
    }

    public void visit(DwgEntityListObject node) {
    }

    /**
     * NameCollector overrides this and reads only cell-style records whose header marker is 1.
     */
    public void visit(TableEntity node) {
    }

    public void visit(ViewportTableRecord node) {
    }

    public void visit(ViewTableRecord node) {
    }

    /**
     * No endVisit overload exists for block records, so a subclass cannot learn from this class
     * when a block's contents end.
     */
    public void beginVisit(BlockTableRecord node) {
    }

    public void visit(UcsTableRecord node) {
    }

    /**
     * UnderlayEntity and UnderlayDefinition are separate overloads, and neither forwards to the
     * other.
     */
    public void visit(UnderlayEntity node) {
    }

    public void visit(FieldObject node) {
    }

    public void visit(DictionaryWithDefault node) {
    }

    public void visit(LayoutObject node) {
    }

    /**
     * Each dynamic block parameter, grip and action type has its own overload with no shared base
     * handler. A subclass covering them all must override every one.
     */
    public void visit(BlockVisibilityParameter node) {
    }

    public void visit(BlockBasepointParameter node) {
    }

    public void visit(BlockAlignmentParameter node) {
    }

    public void visit(BlockAlignmentGrip node) {
    }

    public void visit(BlockRotationGrip node) {
    }

    public void visit(BlockPointParameter node) {
    }

    public void visit(MaterialMapper node) {
    }

    public void visit(BlockLinearParameter node) {
    }

    public void visit(BlockFlipParameter node) {
    }

    public void visit(BlockVisibilityGrip node) {
    }

    public void visit(DwgRenderSettings node) {
    }

    public void visit(BlockGripExpr node) {
    }

    public void visit(BlockXYGrip node) {
    }

    public void visit(BlockLinearGrip node) {
    }

    /**
     * ShHistoryObject and ShHistoryNodeObject are distinct overloads, so overriding one leaves the
     * other empty.
     */
    public void visit(ShHistoryObject node) {
    }

    /**
     * DwgEntityList and DwgEntityListObject are distinct too. The base does not pass list contents
     * to per-entity handlers, so any walk over the entries happens outside this class.
     */
    public void visit(DwgEntityList node) {
    }

    public void visit(ShHistoryNodeObject node) {
    }

    public void visit(BlockFlipGrip node) {
    }

    public void visit(ExtendedDataList node) {
    }

    public void visit(MeshEntity node) {
    }

    public void visit(CameraEntity node) {
    }

    public void visit(Solid3dEntity node) {
    }

    public void visit(VertexEntity node) {
    }

    public void visit(Scale node) {
    }

    public void visit(UnderlayDefinition node) {
    }

    public void visit(TraceEntity node) {
    }

    public void visit(CircleEntity node) {
    }

    public void visit(DictionaryVariable node) {
    }

    public void visit(SplineEntity node) {
    }

    public void visit(HatchEntity node) {
    }

    public void visit(LineEntity node) {
    }

    public void visit(BodyEntity node) {
    }

    public void visit(RegionEntity node) {
    }

    public void visit(FaceEntity node) {
    }

    // Returns the entity's own data, or the given bytes followed by the bytes of its hex string.
    public final byte[] appendHexData(byte[] data, DwgEntity entity) {
        // Binary entities are detected first. When TypeChecks.as yields null, the entity is
        // handled through its hex string instead.
        BinaryDataEntity binaryEntity = TypeChecks.as(entity, BinaryDataEntity.class);

        if (binaryEntity != null) {
            // A binary entity's data is returned as is. The given bytes are neither prepended nor
            // read on this path.
            return binaryEntity.getData();
        } else if (StringHelper.isNullOrEmpty(entity.getHexData())) {
            // Null or empty hex text returns null rather than the given bytes, so callers must
            // handle a null result.
            return null;
        } else {
            // Two hex characters make one byte, so the result grows by half the string length,
            // rounded down. With 3 given bytes and a 5-character string, the result has 3 + 2 = 5
            // bytes and the fifth character is never read.
            byte[] result = new byte[data.length + entity.getHexData().length() / 2];
            // The given bytes form the unchanged prefix, so data must be non-null on this path.
            System.arraycopy(data, 0, result, 0, data.length);
            // index walks only the new bytes, and offset moves two characters per byte, so offset
            // equals 2 * (index - data.length). In the example above, indexes 3 and 4 read offsets
            // 0 and 2.
            int index = data.length;

            // 515 parses each two-character chunk as a hexadecimal number.
            for (int offset = 0; index < result.length; ++index) {
                result[index] = ByteFormatter.parse(StringHelper.substring(entity.getHexData(), offset, 2), 515);
                offset += 2;
            }

            // The array is allocated in this method, so changing it does not touch the caller's
            // data array.
            return result;
        }
    }
}
