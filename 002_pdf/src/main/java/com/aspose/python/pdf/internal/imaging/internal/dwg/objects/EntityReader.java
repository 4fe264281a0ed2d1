/*
 * Fills a CadObject from a stream of group-code tags pulled one at a time from the Layout through
 * getHeader, and stops when a tag's code equals stopCode. The current tag sits in the inherited
 * reader field, which every loop and helper reads and replaces. Most visit overloads go to
 * readObjects; the proxy and opaque overloads go to readAllEntities instead. Each loop handles a
 * few tags itself: subclass markers, 102 groups, extended data, binary chunks and embedded
 * objects. It hands the rest to a DxfObjectReader that the context accepts, and that reader's
 * pending tag becomes the next current tag. getCurrent then exposes the tag where reading stopped,
 * so the caller can continue from it.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableEntity;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxf2.CadObjectRegistry;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AngularDimension;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ArcDimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ArcEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockContent;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BodyEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CircleEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DgnUnderlayEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DiametricDimension;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwfUnderlayEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgBreakData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgScale;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EllipseEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Face3DEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.HatchEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.HelixEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.InsertEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LightEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LinearDimension;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LwPolylineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MText;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MaterialObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MeshEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.NurbSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.OpaqueEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.OrdinateDimension;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PdfUnderlayEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PlaneSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PointEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PolyfaceMeshEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PolylineEntity;
import com.aspose.python.pdf.internal.imaging.internal.proxy.ProxyEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ProxyObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RadialDimension;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RayEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RegionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SectionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SeqendEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShapeEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Solid3DEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SolidEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SplineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SunEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SurfaceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TextEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ToleranceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TraceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VertexEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewportEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VisualStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XLineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XRecordObject;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockBasepointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockGripExpr;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLookupGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockMoveAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockPointGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockScaleAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockStretchAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockXYGrip;
import com.aspose.python.pdf.internal.imaging.internal.enums.EnumNameHelper;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightWriter;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.UcsTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EntityReader extends BlockVisitor {
    /**
     * The tag code that ends every loop here; it is also passed to the DxfObjectReader in
     * readObjects and readEntities, so nested reading stops at the same code.
     */
    private final int stopCode;
    
    /**
     * Only stores the tag source, the starting subclass name and the stop code in fields; no tag
     * is read until a visit or read method runs.
     */
    public EntityReader(Layout source, String blockName, int stopCode) {
        this.source = source;
        this.blockName = blockName;
        this.stopCode = stopCode;
    }

    /**
     * After a loop this is the tag whose code equals stopCode, or, when readObjects breaks early,
     * the code-100 tag that caused the break; the caller resumes from it without pulling another
     * tag.
     */
    public final DwgEntity getCurrent() {
        return reader;
    }
    
    /**
     * Plain entities, groups, lights, traces and solids all take the general readObjects path.
     */
    @Override
    public void visit(CadEntity node) {
        readObjects(node);
    }
    
    @Override
    public void visit(EntityGroup node) {
        readObjects(node);
    }
    
    @Override
    public void visit(DwgLightWriter node) {
        readObjects(node);
    }
    
    @Override
    public void visit(TraceEntity node) {
        readObjects(node);
    }
    
    @Override
    public void visit(SolidEntity node) {
        readObjects(node);
    }
    
    /**
     * Proxy and opaque content is not interpreted field by field: readAllEntities keeps every tag
     * as an extended-data entry as well as passing it on.
     */
    @Override
    public void visit(ProxyEntity node) {
        readAllEntities(node);
    }
    
    @Override
    public void visit(ProxyObject node) {
        readAllEntities(node);
    }
    
    @Override
    public void visit(OpaqueEntity node) {
        readAllEntities(node);
    }
    
    /**
     * The context's group reader consumes the 102 group that starts at the current tag and returns
     * the tag after it. If that tag again has code 102, it is stored in the group tags and a new
     * tag is pulled. That tag is also stored, with one more pull, unless its code is 0, so a
     * code-0 tag stays current for the calling loop to test.
     */
    private void readSubEntity(CadObject context) {
        reader = context.getGroupReader().readGroup(source, reader, blockName);
        if (reader.getCode() == 102) {
            context.getGroupTags().addItem(reader);
            reader = source.getHeader();
            if (reader.getCode() != 0) {
                context.getGroupTags().addItem(reader);
                reader = source.getHeader();
            }
        }
    }
    
    /**
     * Works like readObjects, with three differences: blockName starts as the marker name for the
     * object's type, each tag is first given to the context's attribute maps, and the
     * DxfObjectReader is built with the flag true. There is also no early break on registered
     * class names, so only stopCode ends this loop. Example: for a "LINE" object blockName starts
     * as "AcDbLine" until a code-100 tag replaces it.
     */
    @Override
    public void readEntities(CadObject context) {
        // The first tag must be pulled before the loop test, because the loop checks the current
        // tag's code.
        reader = source.getHeader();
        // For a type name missing from EntityTypes.ENTITY_NAMES this is the empty string, so the
        // class name stays empty until a code-100 tag arrives.
        blockName = EntityTypes.entityTypeName(context);
        while (reader.getCode() != stopCode) {
            int code = reader.getGroupCode();

            // A snapshot of the map keys taken per tag, so the index i below can be turned into a
            // key for get_Item.
            ObjectList keys = new ObjectList<>(context.attributeMaps.getKeys());

            // Hand the tag to every attribute map that knows its group code.
            for (int i = 0; i < context.attributeMaps.size(); i++) {

                // Every map that contains the code receives the same tag object, so one tag can
                // set an item in several maps; maps without the code are skipped.
                if (((DictionaryObject) ((Dictionary) context.attributeMaps).get_Item(keys.get_Item(i))).containsKey(code)) {

                    ((EntityItem) ((DictionaryObject) ((Dictionary) context.attributeMaps).get_Item(keys.get_Item(i))).getItem(code)).setValue(reader);
                }
            }

            // Code 100 names the subclass section that follows; the new name becomes the object
            // reader's class name, and the tag itself still goes on to the object reader.
            if (reader.getCode() == 100) {
                blockName = reader.getStringValue();
            } else if (reader.getGroupCode() == 102) {
                // readSubEntity has already advanced reader past the group, so continue skips the
                // object reader and tests the new tag.
                readSubEntity(context);
                continue;
            } else if ((reader.getGroupCode() >= 1000) && (reader.getGroupCode() <= 1071)) {
                reader = context.getExtendedData().readData(source, reader);
                continue;
            }
            // The object reader gets the current tag; after accept, getPendingTag yields the tag
            // it stopped on, or null.
            DxfObjectReader objectReader = new DxfObjectReader(source, reader, true, stopCode);
            objectReader.setClassName(blockName);
            context.accept(objectReader);
            DwgEntity pending = objectReader.getPendingTag();
            // A pending tag that is the very same object as the current tag means nothing was
            // consumed; without this throw the loop would repeat that tag forever.
            if (reader == pending) {
                throw new ErrorDetail("Can not read an image. The structure of the file is unexpected.");
            }
            reader = pending;
            // A null pending tag means the object reader used up the tag, so the next one is
            // pulled from the source.
            if (reader == null) {
                reader = source.getHeader();
            }
        }
    }
    
    /**
     * The main reading loop. Tags handled here either move reader themselves and continue, or fall
     * through to applyToEntry and then to a DxfObjectReader built with the flag false. The loop
     * ends on stopCode, or breaks early on a code-100 tag naming a registered type, so that type
     * can be read by another pass from getCurrent.
     */
    @Override
    public void readObjects(CadObject context) {
        reader = source.getHeader();
        while (reader.getCode() != stopCode) {
            // The code is taken before any branch, and it is the value given to applyToEntry
            // below.
            int code = reader.getGroupCode();
            if (reader.getCode() == 100) {
                blockName = reader.getStringValue();
                // Breaks when the new subclass name is a type known to CadObjectRegistry and the
                // object's type is not the EntityType whose value is 14. The break leaves reader
                // on this code-100 tag and skips applyToEntry and the object reader for it;
                // blockName keeps the new name.
                if (CadObjectRegistry.hasNamedType(blockName) && !StringHelper.areEqual(context.objectType.getName(), EnumNameHelper.getName(EntityType.class, 14L))) {
                    break;
                }
            } else if (reader.getGroupCode() == 102) {
                readSubEntity(context);
                continue;
            } else if ((reader.getGroupCode() >= 1000) && (reader.getGroupCode() <= 1071)) {
                reader = context.getExtendedData().readData(source, reader);
                continue;
            } else if (reader.getGroupCode() == 310 && reader.getBinaryData() != null) {
                CadEntity proxy = TypeChecks.tryCast(context, CadEntity.class);
                if (proxy != null && "AcDbEntity".equals(blockName)) {
                    proxy.setProxyData(appendBinaryChunk(proxy.getProxyData(), reader));
                }
            } else if (reader.getGroupCode() == 0x65) {
                reader = context.getEmbeddedObjectReader().readObject(source, reader);
                continue;
            }
            // applyToEntry runs for every tag that did not continue or break, before the object
            // reader sees it.
            applyToEntry(context, code);

            DxfObjectReader objectReader = new DxfObjectReader(source, reader, false, stopCode);
            objectReader.setClassName(blockName);
            context.accept(objectReader);
            DwgEntity pending = objectReader.getPendingTag();
            // The object reader made no progress on this tag.
            if (reader == pending) {
                throw new ErrorDetail("Can not read an image. The structure of the file is unexpected.");
            }
            // Same rule as in readEntities: a null pending tag means the tag was consumed, so a
            // fresh one is pulled.
            reader = pending != null ? pending : source.getHeader();
        }
    }
    
    /**
     * Each tag up to the stop code is wrapped in a new AppEntry and appended to the context's
     * extended-data entries, one entry per tag in read order. It is then still passed to a
     * DxfObjectReader. That reader is built without the stop code, and blockName is never updated
     * in this loop.
     */
    public final void readAllEntities(CadObject context) {
        reader = source.getHeader();
        while (reader.getCode() != stopCode) {
            AppEntry entry = new AppEntry();
            entry.getItems().addItem(reader);
            context.getExtendedData().getEntries().addItem(entry);

            // The pending tag from this reader becomes current; null again means a new tag is
            // pulled.
            DxfObjectReader objectReader = new DxfObjectReader(source, reader, false);
            objectReader.setClassName(blockName);
            context.accept(objectReader);
            reader = objectReader.getPendingTag();
            if (reader == null) {
                reader = source.getHeader();
            }
        }
    }
    
    /**
     * The cast selects the readObjects(CadObject) overload in this class, so block table records
     * visited this way get the full handling above.
     */
    @Override
    public void visit(BlockTableRecord node) {
        readObjects ((CadObject) node);
    }
    
    /**
     * Each visit overload from here on delegates to this class's readObjects, so whatever concrete
     * type accept dispatches to, reading follows the same loop.
     */
    @Override
    public void visit(ArcEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(SplineEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(HatchEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(AttributeEntity node) {
        readObjects (node);
    }
    
    /**
     * Fully qualified parameter types here and below name classes that are not imported at the top
     * of the file.
     */
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.leaders.MLeaderStyleObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(RayEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.tables.TableStyleObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(EllipseEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dimensions.DimAssocObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dimensions.DimStyleObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryVariableObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockXYGrip node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockVisibilityParameter node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipParameter node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockMoveAction node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockPointParameter node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithDefaultObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(Face3DEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.placeholders.PlaceholderObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(PointEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(ImageEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(LineEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(XLineEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.assoc.AssocGeomDependencyObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.assoc.AssocActionParamObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.assoc.AssocActionObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.assoc.AssocNetworkObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(ShapeEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.assoc.AssocDependencyObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtrudedSurface node) {
        readObjects (node);
    }
    
    @Override
    public void visit(RegionEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(LwPolylineEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(LeaderEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(CircleEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.rendering.RenderEnvironmentObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.geodata.GeoDataObject node) {
        readObjects (node);
    }
    
    /**
     * An insert goes through readObjects, so when its object type is not the one with value 14, a
     * code-100 tag naming a registered type ends its read early.
     */
    @Override
    public void visit(InsertEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.underlays.PdfDefinition node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.underlays.UnderlayDefinition node) {
        readObjects (node);
    }
    
    @Override
    public void visit(MLineEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(MeshEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(MultiLeader node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.tablerecords.LayerTableRecord node) {
        readObjects (node);
    }
    
    @Override
    public void visit(PolylineEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(MText node) {
        readObjects (node);
    }
    
    @Override
    public void visit(PolyfaceMeshEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(DimensionEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BodyEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(ToleranceEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(ArcDimensionEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(DiametricDimension node) {
        readObjects (node);
    }
    
    @Override
    public void visit(AngularDimension node) {
        readObjects (node);
    }
    
    @Override
    public void visit(TextEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(OrdinateDimension node) {
        readObjects (node);
    }
    
    @Override
    public void visit(RadialDimension node) {
        readObjects (node);
    }
    
    @Override
    public void visit(SunEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(LinearDimension node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelerGeometry node) {
        readObjects (node);
    }
    
    @Override
    public void visit(WipeoutEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(LightEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(SectionEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(TableEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(PdfUnderlayEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(HelixEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(ViewportTableRecord node) {
        readObjects (node);
    }
    
    @Override
    public void visit(ViewTableRecord node) {
        readObjects (node);
    }
    
    /**
     * Calls the superclass readObjects, not the override in this class, so this path skips the tag
     * handling defined here.
     */
    @Override
    public void readBlockTableRecord(BlockTableRecord node) {
        super.readObjects((CadObject)node);
    }
    
    @Override
    public void visit(UcsTableRecord node) {
        readObjects (node);
    }
    
    @Override
    public void visit(Solid3DEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.sections.SectionSettingsObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(DwgBreakData node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.underlays.DgnDefinition node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dxfentities.AttributeDefinitionEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockScaleAction node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockBasepointParameter node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipAction node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockVisibilityGrip node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockAlignmentGrip node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockPointGrip node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.fields.FieldObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockLookupGrip node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockGripExpr node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockRotationGrip node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockRotationParameter node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockLinearParameter node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockStretchAction node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockLinearGrip node) {
        readObjects (node);
    }
    
    /**
     * Vertices, viewports and sequence ends below are read one object per call; the caller decides
     * from getCurrent where the next object begins.
     */
    @Override
    public void visit(VertexEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(ViewportEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(SeqendEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockFlipGrip node) {
        readObjects (node);
    }
    
    @Override
    public void visit(DwfUnderlayEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(DgnUnderlayEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.sortents.SortEntsTable node) {
        readObjects (node);
    }
    
    @Override
    public void visit(SurfaceEntity node) {
        readObjects (node);
    }
    
    @Override
    public void visit(PlaneSurface node) {
        readObjects (node);
    }
    
    @Override
    public void visit(NurbSurface node) {
        readObjects (node);
    }
    
    @Override
    public void visit(com.aspose.python.pdf.internal.imaging.internal.dxfentities.FilterObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(MaterialObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(DwgScale node) {
        readObjects (node);
    }
    
    @Override
    public void visit(GroupObject node) {
        readObjects (node);
    }
    
    @Override
    public void visit(BlockContent node) {
        readObjects (node);
    }
    
    @Override
    public void visit(LeaderStyle node) {
        readObjects (node);
    }
    
    @Override
    public void visit(VisualStyleObject node) {
        readObjects (node);
    }
    
    /**
     * Like every other overload, this one leaves reader on the stop tag or on the code-100 tag
     * that caused a break.
     */
    @Override
    public void visit(XRecordObject node) {
        readObjects (node);
    }
}
