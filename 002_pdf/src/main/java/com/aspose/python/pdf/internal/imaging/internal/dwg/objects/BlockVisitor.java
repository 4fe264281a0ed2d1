/*
 * A visitor whose only working member is applyToEntry. It looks up a cached EntityItem in a
 * CadObject's blockEntries, by block name and then by record id, and applies the reader record to
 * that item. Every visit, visitEnd, onBlockEnd and onCopyEnd override has an empty body, as does
 * the final onBlockStart. Dispatching any node here therefore reads nothing and changes neither
 * the node nor the fields. The protected fields are assigned nowhere in the class.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeDefinition;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadentities.RasterImageBase;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableEntity;
import com.aspose.python.pdf.internal.imaging.internal.containers.EntityContainer;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.customobjects.CustomObject;
import com.aspose.python.pdf.internal.imaging.internal.dgnunderlays.DgnUnderlay;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DataDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithDefault;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ArcAlignedText;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocDependency;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocNetwork;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockContent;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgBreakData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityListObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGeoDataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGroupObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgIdSetObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLayoutObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgRasterVariables;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgScale;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgSectionManager;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgSectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgSpatialFilter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfHelix;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalGraph;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtendedDataList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtrudedSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.FilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupTableEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageDefinition;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageDefinitionLink;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageDefinitionReactor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LayerTable;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LineTypeObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LoftedSurfaceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLeaderStyle2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLineStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MText;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelDocViewStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelerGeometry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeaderContextData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.NavisworksModelDef;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ObjectContextData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Ole2FrameObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PlotSettings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PlotSettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PointCloudDef;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PolylineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RevolvedSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Scale;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryNodeObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.StateHolder;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VbaProject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewBorder;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewportEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutVariables;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAngularGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockBasepointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockGripExpr;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLookupParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockMoveAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockPointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockStretchAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockXYGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.DwgProxyObject;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.DwgRenderSettings;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.DwgSortentsObject;
import com.aspose.python.pdf.internal.imaging.internal.layerstates.LayerStateManager;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ExtendedState;
import com.aspose.python.pdf.internal.imaging.internal.lighting.IblBackground;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageBasedLightingSettings;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageState;
import com.aspose.python.pdf.internal.imaging.internal.lighting.TextState2;
import com.aspose.python.pdf.internal.imaging.internal.materials.MaterialDefinition;
import com.aspose.python.pdf.internal.imaging.internal.pdfunderlays.PdfUnderlay;
import com.aspose.python.pdf.internal.imaging.internal.sectionobjects.SectionObject;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionManager;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.spatialindex.SpatialIndexObject;
import com.aspose.python.pdf.internal.imaging.internal.tableentries.DxfTableEntry;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.UcsTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablestyles.TableStyleEntry;
import com.aspose.python.pdf.internal.imaging.internal.wipeouts.WipeoutObject;

/// <summary>
///     Visitor that applies the current reader value to cached block entries; visited nodes are ignored.
/// </summary>
public class BlockVisitor extends NodeVisitor {
    /**
     * Handed unchanged to EntityItem.apply when a cached entry is found. This class only reads it.
     */
    protected DwgEntity reader;

    /**
     * The outer key into context.blockEntries. It selects the per-block dictionary in which
     * applyToEntry then looks up the id.
     */
    protected String blockName;

    protected Layout source;

    /// <summary>
    ///     Apply the current reader value to the cached entry of the block.
    /// </summary>
    /// <param name="context">The active copy context.</param>
    /// <param name="id">The table record identifier.</param>
    protected final void applyToEntry(CadObject context, int id) {

        // One-element arrays serve as out parameters: tryGetValue is passed the array to receive
        // the found value in slot 0.
        Dictionary [] blockItems = new Dictionary[]{null};

        EntityItem [] entityItemValue = new EntityItem[]{null};

        // The && short-circuits, so the inner lookup runs only when the block exists. Without
        // that, blockItems[0] would still hold its initial null. For example, with blockName "A"
        // and id 7, both "A" and 7 must be present for anything to happen.
        boolean tryGetValueResult = context.blockEntries.tryGetValue(blockName, blockItems) && blockItems[0].tryGetValue(id, entityItemValue);

        // entry can be null or unset when either lookup fails, so it is used only under the guard
        // below.
        EntityItem entry = entityItemValue[0];

        // When either lookup misses, the method returns without effect; it never creates a missing
        // block or entry.
        if (tryGetValueResult) {
            entry.apply(reader);
        }
    }

    /// <summary>
    ///     Prepare the block context where visible objects are to be written.
    /// </summary>
    /// <param name="context">The <see cref="CadObject" /> instance.</param>
    protected final void onBlockStart(CadObject context) {}

    /**
     * This is the first of the no-op overrides that run to the end of the class. Each one accepts
     * its node and returns, so only applyToEntry ever acts on a CadObject.
     */
    @Override

    public void visit(WipeoutVariables node) {}

    @Override

    public void visit(PdfUnderlay node) {}

    @Override

    public void visit(Ole2FrameObject node) {}

    @Override

    public void visit(StateHolder node) {}

    @Override

    public void visit(RevolvedSurface node) {}

    @Override

    public void visit(DwgLayoutObject node) {}

    @Override

    public void visit(DwgScale node) {}

    @Override

    public void visit(MText node) {}

    @Override

    public void visit(ArcAlignedText node) {}

    @Override

    public void visit(DwgLightWriter node) {}

    @Override

    public void visit(DwgRasterVariables node) {}

    @Override

    public void visit(ModelDocViewStyle node) {}

    @Override

    public void visit(DwgSectionSettings node) {}

    @Override

    public void visit(ImageDefinitionLink node) {}

    @Override

    public void visit(PointCloudDef node) {}

    /**
     * Nothing is flushed or reset at block end or copy end, so entries updated by applyToEntry
     * keep the values applied to them.
     */
    @Override

    public void onBlockEnd(CadObject node) {}

    @Override

    public void onCopyEnd(CadObject node) {}

    /// <summary>
    ///     Provide behavior suitable for visiting an appended owner entity.
    /// </summary>
    /// <param name="node">The <see cref="DxfEntityOwner" /> instance.</param>
    /// <param name="asBlock">The flag indicating if the node was appended as a block.</param>
    @Override

    public void visit(DxfEntityOwner node, boolean asBlock) {}

    /**
     * This pairs with visitEnd for the same type further down. Both are empty, so neither the
     * start nor the end of a block table record triggers any lookup.
     */
    @Override

    public void visit(BlockTableRecord node) {}

    /**
     * Java picks the overload from the argument's compile-time type. A node held as CadObject
     * lands here even when a more specific overload exists.
     */
    @Override

    public void visit(CadObject node) {}

    @Override

    public void visit(VbaProject node) {}

    @Override

    public void visit(LineTypeObject node) {}

    @Override

    public void visit(DwgBreakData node) {}

    @Override

    public void visit(SectionObject node) {}

    /**
     * The polyline's vertices are not walked. Because the body is empty, no child node reaches
     * this visitor through a polyline.
     */
    @Override

    public void visit(PolylineEntity node) {}

    @Override

    public void visit(CustomObject node) {}

    @Override

    public void visit(LeaderStyle node) {}

    @Override

    public void visit(SectionManager node) {}

    @Override

    public void visit(SectionSettings node) {}

    /**
     * Attribute definitions and attribute entities are ignored here. Indexing definitions by tag
     * happens in BlockEntityReader, not in this visitor.
     */
    @Override

    public void visit(AttributeDefinition node) {}

    /**
     * The dynamic-block grip, parameter, action and expression overloads in this class all have
     * empty bodies, so none of those nodes reaches applyToEntry.
     */
    @Override

    public void visit(BlockXYGrip node) {}

    @Override

    public void visit(BlockVisibilityParameter node) {}

    @Override

    public void visit(BlockFlipAction node) {}

    @Override

    public void visit(BlockMoveAction node) {}

    @Override

    public void visit(BlockRotationGrip node) {}

    @Override

    public void visit(AttributeEntity node) {}

    @Override

    public void visit(DwgSpatialFilter node) {}

    @Override

    public void visit(RasterImageBase node) {}

    @Override

    public void visit(MultiLeader node) {}

    @Override

    public void visit(LoftedSurfaceEntity node) {}

    @Override

    public void visit(ViewBorder node) {}

    @Override

    public void visit(ImageState node) {}

    @Override

    public void visit(TextState2 node) {}

    @Override

    public void visit(ImageBasedLightingSettings node) {}

    @Override

    public void visit(ExtendedState node) {}

    @Override

    public void visit(ShHistoryObject node) {}

    @Override

    public void visit(IblBackground node) {}

    @Override

    public void visit(LayerStateManager node) {}

    @Override

    public void visit(PlotSettings node) {}

    @Override

    public void visit(ImageDefinition node) {}

    @Override

    public void visit(ExtrudedSurface node) {}

    @Override

    public void visit(DwgSectionManager node) {}

    @Override

    public void visit(TableStyleEntry node) {}

    @Override

    public void visit(MaterialDefinition node) {}

    /**
     * Entity lists are not iterated, so their members are visited only if a caller dispatches each
     * member itself.
     */
    @Override

    public void visit(DxfEntityList node) {}

    /**
     * Dictionary objects are skipped without reading or changing blockEntries; only applyToEntry
     * touches that cache.
     */
    @Override

    public void visit(DictionaryWithDefault node) {}

    @Override

    public void visit(DataDictionary node) {}

    @Override

    public void visit(FilterObject node) {}

    @Override

    public void visit(EvalGraph node) {}

    @Override

    public void visit(EntityGroup node) {}

    @Override

    public void visit(LinetypeTableRecord node) {}

    @Override

    public void visit(ImageDefinitionReactor node) {}

    @Override

    public void visit(GroupTableEntity node) {}

    @Override

    public void visit(LayerTable node) {}

    @Override

    public void visit(DwgEntityListObject node) {}

    @Override

    public void visit(DwgGeoDataObject node) {}

    @Override

    public void visit(DwgLightList node) {}

    /**
     * The container's items are not descended into, so entities that BlockEntityReader placed
     * inside a container are not visited through it.
     */
    @Override

    public void visit(EntityContainer node) {}

    @Override

    public void visit(ExtendedDataList node) {}

    @Override

    public void visit(ObjectContextData node) {}

    @Override

    public void visit(PlotSettingsObject node) {}

    /**
     * A call whose argument has compile-time type CadEntity selects this overload exactly, and the
     * call does nothing.
     */
    @Override

    public void visit(CadEntity node) {}

    @Override

    public void visit(TableEntity node) {}

    /**
     * Viewport, view and UCS table records are all ignored; none of them updates a cached block
     * entry.
     */
    @Override

    public void visit(ViewportTableRecord node) {}

    @Override

    public void visit(ViewTableRecord node) {}

    @Override

    public void visitEnd(BlockTableRecord node) {}

    @Override

    public void visit(UcsTableRecord node) {}

    @Override

    public void visit(MLineStyle node) {}

    @Override

    public void visit(DxfTableEntry node) {}

    @Override

    public void visit(AssocAction node) {}

    @Override

    public void visit(DictionaryWithEntries node) {}

    @Override

    public void visit(DwgEntityList node) {}

    @Override

    public void visit(DwgRenderSettings node) {}

    @Override

    public void visit(BlockBasepointParameter node) {}

    @Override

    public void visit(BlockAngularGrip node) {}

    @Override

    public void visit(BlockVisibilityGrip node) {}

    @Override

    public void visit(BlockAlignmentGrip node) {}

    @Override

    public void visit(BlockPointParameter node) {}

    @Override

    public void visit(DgnUnderlay node) {}

    @Override

    public void visit(BlockLookupParameter node) {}

    @Override

    public void visit(BlockFlipParameter node) {}

    @Override

    public void visit(DwgProxyObject node) {}

    @Override

    public void visit(BlockStretchAction node) {}

    @Override

    public void visit(BlockGripExpr node) {}

    @Override

    public void visit(DwgSortentsObject node) {}

    @Override

    public void visit(BlockLinearGrip node) {}

    @Override

    public void visit(ViewStyleObject node) {}

    @Override

    public void visit(NavisworksModelDef node) {}

    @Override

    public void visit(ViewportEntity node) {}

    @Override

    public void visit(BlockFlipGrip node) {}

    @Override

    public void visit(ShHistoryNodeObject node) {}

    @Override

    public void visit(DwgIdSetObject node) {}

    @Override

    public void visit(SpatialIndexObject node) {}

    @Override

    public void visit(Scale node) {}

    @Override

    public void visit(ModelerGeometry node) {}

    @Override

    public void visit(MultiLeaderContextData node) {}

    @Override

    public void visit(WipeoutObject node) {}

    @Override

    public void visit(MLeaderStyle2 node) {}

    @Override

    public void visit(AssocNetwork node) {}

    @Override

    public void visit(BlockContent node) {}

    @Override

    public void visit(LeaderEntity node) {}

    @Override

    public void visit(DimensionEntity node) {}

    @Override

    public void visit(DwgGroupObject node) {}

    @Override

    public void visit(AssocDependency node) {}

    /**
     * This is the last no-op overload. A node type without its own overload here goes to the most
     * specific overload applicable to its compile-time type, whether declared here or inherited
     * from NodeVisitor.
     */
    @Override

    public void visit(DxfHelix node) {}
}
