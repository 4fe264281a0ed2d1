/*
 * Copies DXF group-code tags into the DWG objects that visit it. Each visit overload looks at the
 * current tag in the inherited reader field and stores its value in a field or list of the visited
 * object, usually only while the inherited blockName holds the matching subclass name. Many
 * overloads read ahead by calling source.getHeader() repeatedly and leave the first tag they did
 * not consume in pendingTag, which the caller fetches through getPendingTag to process next. The
 * reader field is reassigned during such reads, so reader, blockName and pendingTag are state
 * shared by every overload and by the private helpers. useFlag picks readFromAlternate over
 * readFrom for nested vertices, attributes, MText and SEQEND entities, and the filter-data
 * overloads descend into nested containers, each reading until group code 309.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.appid.ApplIdTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.attributes.Att;
import com.aspose.python.pdf.internal.imaging.internal.attributes.AttDef;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.DxfEntityBase;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.Block1PtParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.Block2PtParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAttribVisibilityAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipGrip;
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
import com.aspose.python.pdf.internal.imaging.internal.blocks.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.blocks.PointRotationAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.RotationAction;
import com.aspose.python.pdf.internal.imaging.internal.cadentities.RasterImageBase;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.contexts.AnnotScaleObjectContext;
import com.aspose.python.pdf.internal.imaging.internal.datatables.DataTableObject;
import com.aspose.python.pdf.internal.imaging.internal.datatables.DataTableRow;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.BookColorObject;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DbDictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DbDictionaryWithDefault;
import com.aspose.python.pdf.internal.imaging.internal.collections.DictionaryBase;
import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssoc;
import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssocRecord;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.StringResources;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AcAmgFilterDataCondition;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AcAmgFilterDataFilter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AcAmgFilterDataGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AcAmgFilterDataPredicate;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AcAmgFilterDataPredicateGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocActionParamsBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocNetwork;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BodyEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BookColorObjectBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BoundaryObjectBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BreakPointRef;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadLeader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DetailViewStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DgnUnderlayObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGroupObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLayerFilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightListObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.FilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgSpline;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgViewport;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalExpr;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalGraphObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtrudedSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GeodataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.IdSetObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImAssocObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageDefinitionObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderHandleEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderLine;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LoftedSurfaceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLineVertex;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MText;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MaterialObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeaderContextData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.NavisworksObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Ole2FrameEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.OleFrameEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PolyFaceObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.PolyLineObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterSettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RegionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RenderMentalRayObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RevolvedSurface;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SectionObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SectionViewStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SeqEndEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryNodeObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SkyBackground;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Solid3DEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SplineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SurfaceEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TextLineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VbaProjectObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VertexListEntity;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VisualStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XRecord;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.factories.EntityFactory;
import com.aspose.python.pdf.internal.imaging.internal.fields.FieldObject;
import com.aspose.python.pdf.internal.imaging.internal.fields.FieldValueObject;
import com.aspose.python.pdf.internal.imaging.internal.hatch.GradientColor;
import com.aspose.python.pdf.internal.imaging.internal.hatch.HatchBoundaryPath;
import com.aspose.python.pdf.internal.imaging.internal.hatch.MLeaderObjectContextData;
import com.aspose.python.pdf.internal.imaging.internal.hatch.PatternLine;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.mlinestyles.MLineStyleElement;
import com.aspose.python.pdf.internal.imaging.internal.mlinestyles.MLineStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.polylines.DwgPolyline2dObject;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DwgLight;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderEnvironmentObject;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderGlobalObject;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderSettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderSettingsObjectBase;
import com.aspose.python.pdf.internal.imaging.internal.sections.SectionManagerObject;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.sections.SectionTypeSettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.sunstudy.SunStudyObject;
import com.aspose.python.pdf.internal.imaging.internal.sunstudy.SunStudySpan;
import com.aspose.python.pdf.internal.imaging.internal.tablegeometry.TableGeometryObject;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TableStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.tablestyles.TableStyleRow;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.vertices.ExtendedVertex;
import com.aspose.python.pdf.internal.imaging.internal.vertices.Vertex;
import com.aspose.python.pdf.internal.resources.EnumNameHelper;

/// <summary>
/// Reads group code data into the visited objects.
/// </summary>
public class DxfObjectReader extends BlockVisitor
{
    /**
     * Upper bound on the group-40 tags that visit(NavisworksObject) adds to getDoubleTags in one
     * run. With 16, a run of 20 such tags fills the list with the first 16 and loads the 17th into
     * the overflow tag.
     */
    public static final int MAX_NAVISWORKS_ITEMS = 16;

    /**
     * Look-ahead tag: the first tag a visit read but did not consume, so the caller can process it
     * next. Overloads that never assign it leave the value from an earlier visit in place. Several
     * overloads clear it to null before doing anything else, and visit(LinetypeTableRecord) clears
     * it at the end.
     */
    private DwgEntity pendingTag;

    /**
     * Fixed by the constructor. When true, nested vertices, attributes, MText and SEQEND entities
     * are read with readFromAlternate instead of readFrom.
     */
    private final boolean useFlag;

    /**
     * Shared by all instances. Several overloads switch on knownObjectNames.indexOf(blockName)
     * with literal case numbers, and those numbers line up with the argument positions counted
     * from zero. Positions 0 to 3 are the four table-data names, 4 is AcDbBlockScaleAction, 5 to 7
     * are the proxy, data-entry and filter names, 8 to 16 are the block parameters and the
     * alignment grip, and 17 and 18 are the history node and pyramid. Inserting or reordering a
     * name here shifts every one of those cases.
     */
    public static final KeywordTable knownObjectNames = new KeywordTable("AcDbLinkedData", "AcDbLinkedTableData",
            "AcDbFormattedTableData", "AcDbTableContent", "AcDbBlockScaleAction", "AcDbProxyObject", "AcmDataEntry",
            "AcAmgFilterDat", "AcDbBlockParameter", "AcDbBlock1PtParameter", "AcDbBlockPointParameter",
            "AcDbBlockAlignmentGrip", "AcDbBlock2PtParameter", "AcDbBlockAlignmentParameter",
            "AcDbBlockRotationParameter", "AcDbBlockVisibilityParameter", "AcDbBlockLinearParameter",
            "AcDbShHistoryNode", "AcDbShPyramid");

    /// <summary>
    /// Initializes a new instance of the class.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <param name="reader">The current tag.</param>
    /// <param name="useFlag">Selects the alternate entity reading.</param>
    public DxfObjectReader(Layout source, DwgEntity reader, boolean useFlag)
    {
        // Delegates with 0 as the trailing argument, so both constructors leave the object in the
        // same state.
        this(source, reader, useFlag, 0);
    }

    /// <summary>
    /// Initializes a new instance of the class.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <param name="reader">The current tag.</param>
    /// <param name="useFlag">Selects the alternate entity reading.</param>
    /// <param name="savePos">Not used.</param>
    public DxfObjectReader(Layout source, DwgEntity reader, boolean useFlag, int savePos)
    {
        // Only source, reader and useFlag are set here, and pendingTag starts as null. blockName
        // is not touched: setClassName assigns it, and the overloads that compare it with a
        // subclass name skip their tags until it holds the matching one.
        this.source = source;
        this.reader = reader;
        this.useFlag = useFlag;
    }

    /// <summary>
    /// Gets the pending tag.
    /// </summary>
    /// <value>The pending tag.</value>
    public final DwgEntity getPendingTag()
    {
        // Returns the read-ahead tag or null. The value persists across visits until an overload
        // assigns it again.
        return pendingTag;
    }

    /// <summary>
    /// Gets class name of the current object
    /// </summary>
    public final String getClassName()
    {
        // blockName is the subclass name that the overloads compare against to decide which list
        // or field a tag belongs to.
        return blockName;
    }

    public final void setClassName(String value)
    {
        // Changing the name between tags redirects later tags. For example, tags of one block
        // action go to the expression list under AcDbEvalExpr and to the base action list under
        // AcDbBlockAction. visit(AcAmgFilterDataGroup) also resets this name to an empty string.
        blockName = value;
    }

    /// <summary>
    /// Visits the specified block table record.
    /// </summary>
    /// <param name="blockTableRecord">The block table record.</param>
    @Override
    public void visit(BlockTableRecord blockTableRecord)
    {
        // Group 1070 loads the first short tag. Once that tag reports itself overridden, every
        // later 1070 goes to the second tag, so with three 1070 tags the third overwrites the
        // value of the second.
        if (reader.getTypeCode() == 1070)
        {
            if (!blockTableRecord.getFirstShortTag().isOverridden())
            {
                blockTableRecord.getFirstShortTag().setValue(Short.valueOf(reader.getShortValue()));
            }
            else
            {
                blockTableRecord.getSecondShortTag().setValue(Short.valueOf(reader.getShortValue()));
            }
        }

        // A 310 tag with a non-null string is passed to appendBinary together with the record's
        // current bytes, and the result replaces the record's binary data. Consecutive 310 tags
        // are therefore handled in arrival order.
        if (reader.getTypeCode() == 310 && reader.getStringValue() != null)
        {
            blockTableRecord.setBinaryData(appendBinary(blockTableRecord.getBinaryData(), reader));
        }
    }

    /// <summary>
    /// Visits the specified appl id table record.
    /// </summary>
    /// <param name="appIdTableRecord">The appl id table record.</param>
    @Override
    public void visit(ApplIdTableRecord appIdTableRecord)
    {
        // No subclass check is made: each group-90 tag becomes a new IntTag with code 90 at the
        // end of the record's list.
        if (reader.getGroupCode() == 90)
        {
            appIdTableRecord.getIntTags().addItem(createIntTag(90, reader.getIntValue()));
        }
    }

    /// <summary>
    /// Visits the specified view table record.
    /// </summary>
    /// <param name="viewTableRecord">The view table record.</param>
    @Override
    public void visit(ViewTableRecord viewTableRecord)
    {
        // Handles are collected only inside the AcDbSortentsTable subclass. The 5 and 331 lists
        // are filled independently, so an entity handle and its sort handle pair up only by their
        // position in the two lists.
        if ("AcDbSortentsTable".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 5:
                    viewTableRecord.getHandles().addItem(createStringTag(5, reader.getStringValue()));
                    break;
                case 331:
                    viewTableRecord.getSortHandles().addItem(createStringTag(331, reader.getStringValue()));
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified CAD object.
    /// </summary>
    /// <param name="cadObject">The CAD object.</param>
    @Override
    public void visit(CadObject cadObject)
    {
        // Only tags inside the AcDbProxyEntity subclass are handled. The size codes start a binary
        // run that readBinaryData consumes, and the four handle codes are copied into one list per
        // code.
        if ("AcDbProxyEntity".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                // readBinaryData loads the size tag, feeds every following 310 into the chunk and
                // returns the first tag of another code, which becomes pending. Codes 92 and 160
                // both feed the graphics data, and 93 and 161 both feed the entity data.
                case 92:
                    pendingTag = readBinaryData(cadObject.getTag92(), cadObject.getGraphicsData());
                    break;
                case 93:
                    pendingTag = readBinaryData(cadObject.getTag93(), cadObject.getEntityData());
                    break;
                case 160:
                    pendingTag = readBinaryData(cadObject.getTag160(), cadObject.getGraphicsData());
                    break;
                case 161:
                    pendingTag = readBinaryData(cadObject.getTag161(), cadObject.getEntityData());
                    break;
                // Code 162 is followed by 311 lines rather than 310, so the code is passed
                // explicitly and those lines go to the object data.
                case 162:
                    pendingTag = readBinaryData(cadObject.getTag162(), cadObject.getObjectData(), 311);
                    break;
                // Each handle is rebuilt as a StringTag that keeps the group code it arrived with.
                case 330:
                    cadObject.getHandles330().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                    break;
                case 340:
                    cadObject.getHandles340().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                    break;
                case 350:
                    cadObject.getHandles350().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                    break;
                case 360:
                    cadObject.getHandles360().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(VbaProjectObject entry)
    {
        // The VBA project bytes are built from each non-null 310 tag of the AcDbVbaProject
        // subclass through appendBinary, in the same way as the block record data.
        if ("AcDbVbaProject".equals(blockName) && reader.getGroupCode() == 310 && reader.getStringValue() != null)
        {
            entry.setData(appendBinary(entry.getData(), reader));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(NavisworksObject entry)
    {
        // Entered on the first group-40 tag. That tag is stored first, because the loop loads
        // reader before it advances.
        if ("AcDbNavisworksModel".equals(blockName) && reader.getGroupCode() == 40)
        {
            // Stops at the cap or at the first tag that is not a 40. For example, 40,40,70 stores
            // two values and leaves reader on the 70.
            for (int i = 0; i < MAX_NAVISWORKS_ITEMS && reader.getGroupCode() == 40; i++)
            {
                // The cast expects TagFactory.create(40) to produce a DoubleProperty; any other
                // type throws ClassCastException.
                DoubleProperty tag = (DoubleProperty) TagFactory.create(reader.getGroupCode());
                tag.loadFrom(reader);
                entry.getDoubleTags().addItem(tag);
                // Every call to source.getHeader() in this class fetches the next tag, so
                // reassigning reader moves the read position forward by one tag.
                reader = source.getHeader();
            }

            // Only one value beyond the cap is kept; the tag after it is left pending.
            if (reader.getGroupCode() == 40)
            {
                entry.getOverflowTag().loadFrom(reader);
                reader = source.getHeader();
            }

            // Whichever tag first stops the run becomes pending: it may follow the capped run,
            // follow the overflow value, or be the first tag of another code.
            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DgnUnderlayObject entry)
    {
        // A boundary point arrives as an 11 followed directly by its Y value. The second tag is
        // read without checking its code.
        if ("AcDbUnderlayReference".equals(blockName) && reader.getGroupCode() == 11)
        {
            // The point is created with codes 11 and 21, and its X comes from the current tag.
            Point2D2 tag = Point2D2.create(11, 21);
            tag.setX(reader.getDoubleValue());
            reader = source.getHeader();
            // After this, reader stays on the Y tag while pendingTag is the tag after it, so the
            // caller resumes two tags past the 11.
            tag.setY(reader.getDoubleValue());
            pendingTag = source.getHeader();
            entry.getBoundaryPoints().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(ImAssocObject entry)
    {
        // Each of the four table-data subclasses gets its own list. The tag object itself is
        // stored rather than a new tag built from it.
        switch (knownObjectNames.indexOf(blockName))
        {
            // Position 0 is AcDbLinkedData, 1 AcDbLinkedTableData, 2 AcDbFormattedTableData and 3
            // AcDbTableContent. Tags under any other subclass are not stored.
            case 0:
                entry.getLinkedDataTags().addItem(reader);
                break;
            case 1:
                entry.getLinkedTableDataTags().addItem(reader);
                break;
            case 2:
                entry.getFormattedTableDataTags().addItem(reader);
                break;
            case 3:
                entry.getTableContentTags().addItem(reader);
                break;
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(TableGeometryObject entry)
    {
        // Every tag of the AcDbTableGeometry subclass except the 100 subclass marker is copied
        // into a new tag from TagFactory and kept in arrival order.
        if ("AcDbTableGeometry".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SunStudyObject entry)
    {
        // Two codes introduce multi-tag groups inside AcDbSunStudy; other codes are left unhandled
        // here.
        if ("AcDbSunStudy".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                // The 73 tag itself is not stored: reader advances first, each consecutive 290
                // then becomes a BoolTag, and the first tag of another code becomes pending. With
                // 73,290,290,40, two bools are stored and the 40 is pending.
                case 73:
                    reader = source.getHeader();
                    while (reader.getGroupCode() == 290)
                    {
                        BoolTag tag = (BoolTag) TagFactory.create(reader.getGroupCode());
                        tag.loadFrom(reader);
                        entry.getBoolTags().addItem(tag);
                        reader = source.getHeader();
                    }

                    pendingTag = reader;
                    break;
                // A 91 is followed by exactly two tags, which fill the span's first and second
                // tags without a code check. The 91 value itself is not stored, and the tag after
                // the pair is pending.
                case 91:
                {
                    SunStudySpan span = new SunStudySpan();
                    reader = source.getHeader();
                    span.getFirstTag().loadFrom(reader);
                    reader = source.getHeader();
                    span.getSecondTag().loadFrom(reader);
                    pendingTag = source.getHeader();
                    entry.getSpans().addItem(span);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SectionManagerObject entry)
    {
        // Only group-330 handles of AcDbSectionManager are kept. The cast relies on TagFactory
        // producing a StringTag for code 330.
        if ("AcDbSectionManager".equals(blockName) && reader.getGroupCode() == 330)
        {
            StringTag tag = (StringTag) TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getSectionHandles().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SectionTypeSettingsObject entry)
    {
        // A 91 starts a settings block that SectionSettings.read consumes; the tag it returns
        // becomes pending. A second 91 replaces the entry's settings with a new object.
        if ("AcDbSectionSettings".equals(blockName) && reader.getGroupCode() == 91)
        {
            SectionSettings ent = new SectionSettings();
            pendingTag = ent.read(reader, source);
            entry.setSettings(ent);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockAttribVisibilityAction entry)
    {
        // The expression and base action helpers run first. Each tests blockName, and blockName
        // holds a single name, so at most one of the three branches stores the tag.
        readEvalExpr(entry);
        readBlockAction(entry);

        // Non-marker tags of the AcDbBlockMoveAction subclass go to the move-action list.
        if ("AcDbBlockMoveAction".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getMoveActionTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RotationAction entry)
    {
        // Same layering as the other actions: expression tags first, then base action tags, then
        // the rotation-specific ones.
        readEvalExpr(entry);
        readBlockAction(entry);

        // Non-marker tags of AcDbBlockRotationAction go to the rotation action list.
        if ("AcDbBlockRotationAction".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getRotationActionTags().addItem(tag);
        }
    }

    /**
     * Shared by every block action overload. It copies non-marker tags of the AcDbBlockAction
     * subclass into the entry's base action list and leaves reader and pendingTag unchanged.
     */
    private void readBlockAction(BlockAction entry)
    {
        if ("AcDbBlockAction".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getBlockActionTags().addItem(tag);
        }
    }

    /**
     * Shared by the dynamic-block overloads and the history node. It copies non-marker tags of the
     * AcDbEvalExpr subclass into the expression list and does not touch reader or pendingTag.
     */
    private void readEvalExpr(EvalExpr entry)
    {
        if ("AcDbEvalExpr".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getEvalExprTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(PointRotationAction entry)
    {
        // Expression and base action tags are handled first, then the scale-action tags.
        readEvalExpr(entry);
        readBlockAction(entry);

        // A tag is built and loaded for every non-marker code but kept only when blockName sits at
        // position 4 of knownObjectNames, AcDbBlockScaleAction.
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            if (knownObjectNames.indexOf(blockName) == 4)
            {
                entry.getScaleActionTags().addItem(tag);
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockFlipAction entry)
    {
        // Same three-layer pattern; only AcDbBlockFlipAction tags reach the flip list.
        readEvalExpr(entry);
        readBlockAction(entry);

        if ("AcDbBlockFlipAction".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getFlipActionTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockStretchAction entry)
    {
        // Base layers first. The stretch action itself reacts only to 331, which starts an item
        // group.
        readEvalExpr(entry);
        readBlockAction(entry);

        // ItemGroup.read consumes the group that starts at this 331 and returns the next tag,
        // which becomes pending. Each 331 seen here adds one more group.
        if ("AcDbBlockStretchAction".equals(blockName) && reader.getGroupCode() == 331)
        {
            ItemGroup tag = new ItemGroup();
            pendingTag = tag.read(reader, source);
            entry.getItemGroups().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AttDef entry)
    {
        // Code 280 is loaded only while the marker tag is not overridden. Once the marker is set,
        // later 280 tags in this subclass are ignored.
        if ("AcDbAttributeDefinition".equals(blockName) && reader.getGroupCode() == 280 && !entry.getMarkerTag().isOverridden())
        {
            entry.getTag280().loadFrom(reader);
        }

        // A string value equal, ignoring case, to the EntityType name for 26 triggers readMText.
        // That reads the embedded MText through its own EntityReader and sets pendingTag to the
        // tag after it; a later match replaces the MText.
        if (StringHelper.equalsNoCase(reader.getStringValue(), EnumNameHelper.getName(EntityType.class, 26L)))
        {
            entry.setMText(readMText());
        }

        // Inside AcDbXrecord, the 70 and 340 codes are routed to readDxfEntityBase.
        if ("AcDbXrecord".equals(blockName))
        {
            readDxfEntityBase(entry);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(Att entry)
    {
        // Same 280 rule as the attribute definition, applied under the AcDbAttribute subclass.
        if ("AcDbAttribute".equals(blockName) && reader.getGroupCode() == 280 && !entry.getMarkerTag().isOverridden())
        {
            entry.getTag280().loadFrom(reader);
        }

        // The embedded MText check matches the one in the attribute definition overload and
        // replaces any MText set before.
        if (StringHelper.equalsNoCase(reader.getStringValue(), EnumNameHelper.getName(EntityType.class, 26L)))
        {
            entry.setMText(readMText());
        }

        // Xrecord tags of an attribute go to the shared entity-base reader.
        if ("AcDbXrecord".equals(blockName))
        {
            readDxfEntityBase(entry);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(IdSetObject entry)
    {
        // Each 330 in AcDbIdSet becomes a StringTag with code 330 in the handle list.
        if ("AcDbIdSet".equals(blockName) && reader.getGroupCode() == 330)
        {
            entry.getHandles().addItem(createStringTag(330, reader.getStringValue()));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SectionObject entry)
    {
        // Points in AcDbSection arrive coordinate by coordinate. 11 and 12 each start a new point
        // in their own list, and 21 and 31, or 22 and 32, fill Y and Z on the last point of that
        // list.
        if ("AcDbSection".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 11:
                {
                    // Only X is set now; Y and Z keep the Point3D defaults until their tags
                    // arrive.
                    Point3D pt = new Point3D();
                    pt.setX(reader.getDoubleValue());
                    entry.getFirstPoints().addItem(pt);
                    break;
                }
                case 12:
                {
                    Point3D pt = new Point3D();
                    pt.setX(reader.getDoubleValue());
                    entry.getSecondPoints().addItem(pt);
                    break;
                }
                // Requires an earlier 11 in the subclass, since on an empty list the index size()
                // - 1 is -1. The same holds for 31 and, with 12, for 22 and 32.
                case 21:
                    ((Point3D) entry.getFirstPoints().get_Item(entry.getFirstPoints().size() - 1)).setY(reader.getDoubleValue());
                    break;
                case 22:
                    ((Point3D) entry.getSecondPoints().get_Item(entry.getSecondPoints().size() - 1)).setY(reader.getDoubleValue());
                    break;
                case 31:
                    ((Point3D) entry.getFirstPoints().get_Item(entry.getFirstPoints().size() - 1)).setZ(reader.getDoubleValue());
                    break;
                case 32:
                    ((Point3D) entry.getSecondPoints().get_Item(entry.getSecondPoints().size() - 1)).setZ(reader.getDoubleValue());
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DwgViewport entry)
    {
        // Inside AcDbViewport, a 90 only records that the tag was present, not its value. Each 331
        // is loaded into a new StringTag in the handle list.
        if ("AcDbViewport".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 90:
                    entry.setHasTag90(true);
                    break;
                case 331:
                {
                    StringTag tag = new StringTag();
                    tag.loadFrom(reader);
                    entry.getHandles331().addItem(tag);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RasterSettingsObject entry)
    {
        // No subclass check is made. The first 290 loads Tag290; once that tag is overridden,
        // every later 290 loads the second tag, so a third 290 overwrites the second value.
        if (reader.getGroupCode() == 290)
        {
            if (entry.getTag290().isOverridden())
            {
                entry.getSecondTag290().loadFrom(reader);
            }
            else
            {
                entry.getTag290().loadFrom(reader);
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DwgLight entry)
    {
        // Same two-slot rule for 290 as the raster settings object.
        if (reader.getGroupCode() == 290)
        {
            if (entry.getTag290().isOverridden())
            {
                entry.getSecondTag290().loadFrom(reader);
            }
            else
            {
                entry.getTag290().loadFrom(reader);
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RenderSettingsObject entry)
    {
        // The render settings arrive as a fixed sequence of optional tags. Each if loads the slot
        // for its code and advances, so a missing tag is skipped and the next check looks at the
        // same tag. The chain starts on the first non-marker tag and reads ahead as far as the
        // order allows.
        if ("AcDbRenderSettings".equals(blockName) && reader.getGroupCode() != 100)
        {
            // Example: 90,1,290,290,1,70 loads tag90, tag1, the first two 290 slots and
            // secondTag1. The third and fourth 290 checks see the 1 and pass over it, and the 70
            // is left pending.
            if (reader.getGroupCode() == 90)
            {
                entry.getTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 1)
            {
                entry.getTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            // Four 290 slots are filled in order. A fifth consecutive 290 passes the 1 and 90
            // checks below and lands in fifthTag290.
            if (reader.getGroupCode() == 290)
            {
                entry.getTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getSecondTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getThirdTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getFourthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            // Two 1 slots follow the 290 group. Two consecutive 1 tags at the start fill tag1,
            // then pass all four 290 checks and fill secondTag1.
            if (reader.getGroupCode() == 1)
            {
                entry.getSecondTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 1)
            {
                entry.getThirdTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getSecondTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getFifthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            // The tag that ends the chain is pending. If the first tag matched no check, that is
            // the very tag this call received.
            pendingTag = reader;
        }

        // AcDbRapidRTRenderSettings has its own order of 90, 70, 40 and 290 slots. It keeps the
        // one-tag-per-slot rule and sets pendingTag the same way.
        if ("AcDbRapidRTRenderSettings".equals(blockName) && reader.getGroupCode() != 100)
        {
            if (reader.getGroupCode() == 90)
            {
                entry.getThirdTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            // With 90,90,40, the first 90 loads thirdTag90, this 70 check fails, the second 90
            // loads fourthTag90, and the 40 lands in tag40 after the fifth 90 and both 70 checks
            // fail.
            if (reader.getGroupCode() == 70)
            {
                entry.getTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getFourthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getFifthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getSecondTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getThirdTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getSecondTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RenderGlobalObject entry)
    {
        // AcDbRenderGlobal uses the same optional-sequence scheme: three 90s, a 290, a 1, two more
        // 90s and two more 290s.
        if ("AcDbRenderGlobal".equals(blockName) && reader.getGroupCode() != 100)
        {
            if (reader.getGroupCode() == 90)
            {
                entry.getTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getSecondTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getThirdTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            // If only two 90s precede the 290, the third 90 slot stays unset and the 290 still
            // loads tag290.
            if (reader.getGroupCode() == 290)
            {
                entry.getTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 1)
            {
                entry.getTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            // A fourth consecutive 90 also lands here, because the 290 and 1 checks in between let
            // it pass.
            if (reader.getGroupCode() == 90)
            {
                entry.getFourthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getFifthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getSecondTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getThirdTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            // The first tag past the chain is pending, or the received tag if nothing matched.
            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RenderEnvironmentObject entry)
    {
        // AcDbRenderEnvironment: one 90, two 290, three 280, four 40, a further 290 and a 1, each
        // optional and taken only in that order.
        if ("AcDbRenderEnvironment".equals(blockName) && reader.getGroupCode() != 100)
        {
            if (reader.getGroupCode() == 90)
            {
                entry.getTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getSecondTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 280)
            {
                entry.getTag280().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 280)
            {
                entry.getSecondTag280().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 280)
            {
                entry.getThirdTag280().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getSecondTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getThirdTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getFourthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            // Three consecutive 290 tags at the start fill the first two slots and then, after
            // every 280 and 40 check fails, this third slot.
            if (reader.getGroupCode() == 290)
            {
                entry.getThirdTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 1)
            {
                entry.getTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            // Pending as in the other chains: the first tag no check took.
            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RenderMentalRayObject entry)
    {
        // Dispatches on the position in knownObjectNames: 5 is AcDbProxyObject, 6 AcmDataEntry and
        // 7 AcAmgFilterDat.
        switch (knownObjectNames.indexOf(blockName))
        {
            case 5:
                switch (reader.getGroupCode())
                {
                    // These returns are required. A break would leave only the inner switch, and
                    // execution would fall through into case 6 and mark the entry. Each non-null
                    // 310 extends the main data through appendBinary.
                    case 310:
                        if (reader.getStringValue() != null)
                        {
                            entry.setData(appendBinary(entry.getData(), reader));
                        }
                        return;
                    // 311 lines go to the secondary chunk's bytes under the same non-null rule.
                    case 311:
                        if (reader.getStringValue() != null)
                        {
                            entry.getSecondaryChunk().setBytes(appendBinary(entry.getSecondaryChunk().getBytes(), reader));
                        }
                        return;
                    // All four handle codes share one list, and each StringTag keeps its own code.
                    case 330:
                    case 340:
                    case 350:
                    case 360:
                        entry.getHandles().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                        return;
                    default:
                        return;
                }
            case 6:
                // Every tag seen under AcmDataEntry sets the marked flag, whatever its code; no
                // value is stored.
                entry.setMarked(true);
                break;
            case 7:
                // AcAmgFilterDat tags other than the 100 marker are copied into the filter list.
                if (reader.getGroupCode() != 100)
                {
                    EntityItem tag = TagFactory.create(reader.getGroupCode());
                    tag.loadFrom(reader);
                    entry.getFilterTags().addItem(tag);
                }
                break;
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RenderSettingsObjectBase entry)
    {
        // Same chain as the first block of visit(RenderSettingsObject), except that it ends after
        // secondTag90. A trailing 290 is therefore not read here and stays pending.
        if ("AcDbRenderSettings".equals(blockName) && reader.getGroupCode() != 100)
        {
            if (reader.getGroupCode() == 90)
            {
                entry.getTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 1)
            {
                entry.getTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getSecondTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getThirdTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getFourthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 1)
            {
                entry.getSecondTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 1)
            {
                entry.getThirdTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getSecondTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            pendingTag = reader;
        }

        // The AcDbMentalRayRenderSettings chain is long and positional. Every slot takes at most
        // one tag, and a code arriving out of place passes over the slots in between. An extra or
        // missing tag therefore moves later values into other slots or leaves them pending.
        if ("AcDbMentalRayRenderSettings".equals(blockName) && reader.getGroupCode() != 100)
        {
            // Example: 90,90,70 fills thirdTag90 and fourthTag90, fails the fifth 90 check, then
            // loads tag70.
            if (reader.getGroupCode() == 90)
            {
                entry.getThirdTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getFourthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getFifthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            // Up to six consecutive 40 tags fill tag40 through sixthTag40. A seventh passes the
            // following 70, 290 and 90 checks and lands in seventhTag40.
            if (reader.getGroupCode() == 40)
            {
                entry.getTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getSecondTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getThirdTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getFourthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getFifthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getSixthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getSecondTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getFifthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getSixthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            // Up to three consecutive 90 tags at this point fill the sixth to eighth 90 slots.
            if (reader.getGroupCode() == 90)
            {
                entry.getSixthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getSeventhTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getEighthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getSeventhTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getNinthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getEighthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getSeventhTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            // Four 90 slots follow one another, so up to four consecutive 90 tags are absorbed
            // here.
            if (reader.getGroupCode() == 90)
            {
                entry.getTenthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getEleventhTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getTwelfthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getThirteenthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getNinthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getFourteenthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getTenthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getEleventhTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getTwelfthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            // Three 40 slots, then two 70 slots, each taking one tag in turn.
            if (reader.getGroupCode() == 40)
            {
                entry.getEighthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getNinthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getTenthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getThirdTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getFourthTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getEleventhTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getFifthTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getSixthTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getThirteenthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            // The last group mixes single 1, 90, 70, 290 and 40 slots. Anything after twelfthTag40
            // is left for the caller.
            if (reader.getGroupCode() == 1)
            {
                entry.getFourthTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getFifteenthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getSeventhTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getSixteenthTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getFourteenthTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getTwelfthTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            // The first tag the chain did not take is pending.
            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DataTableObject entry)
    {
        // AcDbDataTable: a 92 starts a row that DataTableRow.read consumes and returns the next
        // tag as pending. Each handle code has its own list.
        if ("AcDbDataTable".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 92:
                {
                    DataTableRow row = new DataTableRow();
                    pendingTag = row.read(reader, source);
                    entry.getRows().addItem(row);
                    break;
                }
                // Handles are rebuilt as StringTags with the literal code and string value rather
                // than kept as the read tag.
                case 330:
                    entry.getHandles330().addItem(createStringTag(330, reader.getStringValue()));
                    break;
                case 331:
                    entry.getHandles331().addItem(createStringTag(331, reader.getStringValue()));
                    break;
                case 340:
                    entry.getHandles340().addItem(createStringTag(340, reader.getStringValue()));
                    break;
                case 350:
                    entry.getHandles350().addItem(createStringTag(350, reader.getStringValue()));
                    break;
                case 360:
                    entry.getHandles360().addItem(createStringTag(360, reader.getStringValue()));
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(FilterObject entry)
    {
        // AcDbSpatialFilter: 10 starts a two-tag point, 40 adds a back clip value, and 72 with
        // value 1 introduces a clip boundary tag.
        if ("AcDbSpatialFilter".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 10:
                {
                    // X comes from the 10 and Y from the next tag, without a code check. reader
                    // stays on that Y tag, and the tag after it is pending.
                    Point2D2 tag = Point2D2.create(10, 20);
                    tag.setX(reader.getDoubleValue());
                    reader = source.getHeader();
                    tag.setY(reader.getDoubleValue());
                    pendingTag = source.getHeader();
                    entry.getPoints().addItem(tag);
                    break;
                }
                case 40:
                {
                    // Each 40 becomes a new DoubleProperty with code 40, so repeated 40s are all
                    // kept.
                    DoubleProperty dp = new DoubleProperty(40);
                    dp.setValue(Double.valueOf(reader.getDoubleValue()));
                    entry.getBackClips().addItem(dp);
                    break;
                }
                // Only a value of 1 reads the boundary: the next tag is loaded into it and the tag
                // after that becomes pending. Any other value consumes nothing and leaves
                // pendingTag as it was.
                case 72:
                    if (reader.getShortValue() == 1)
                    {
                        reader = source.getHeader();
                        entry.getClipBoundary().loadFrom(reader);
                        pendingTag = source.getHeader();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DwgLightListObject entry)
    {
        // AcDbLightList: names and handles go to separate lists, and 90 starts a pair of counts.
        if ("AcDbLightList".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 1:
                    // Names arriving with code 1 are stored under code 340, and handles arriving
                    // with code 5 under code 330, so the stored codes differ from the codes read.
                    entry.getLightNames().addItem(createStringTag(340, reader.getStringValue()));
                    break;
                case 5:
                    entry.getLightHandles().addItem(createStringTag(330, reader.getStringValue()));
                    break;
                // A 90 loads tag90, and a second 90 right after it loads secondTag90. The tag
                // after them is pending.
                case 90:
                    entry.getTag90().loadFrom(reader);
                    reader = source.getHeader();
                    if (reader.getGroupCode() == 90)
                    {
                        entry.getSecondTag90().loadFrom(reader);
                        reader = source.getHeader();
                    }

                    pendingTag = reader;
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DwgLayerFilterObject entry)
    {
        // Each group-8 name in AcDbLayerFilter becomes one entry of the layer-name list.
        if ("AcDbLayerFilter".equals(blockName) && reader.getGroupCode() == 8)
        {
            entry.getLayerNames().addItem(createStringTag(8, reader.getStringValue()));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(ImageDefinitionObject entry)
    {
        if ("AcDbRasterImage".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                // Values whose magnitude is not above Double.MIN_VALUE, zero included, are not
                // stored. A 14 always starts a clip point, setting only X, and a 24 sets Y on the
                // last point in the list.
                case 14:
                {
                    Point2D2 tag = new Point2D2();
                    if (MathUtils.abs(reader.getDoubleValue()) > Double.MIN_VALUE)
                    {
                        tag.setX(reader.getDoubleValue());
                    }

                    // The point is added even when X stays unset, so the number of clip points
                    // equals the number of 14 tags.
                    entry.getClipPoints().addItem(tag);
                    break;
                }
                // A 24 requires a point already in the list, since on an empty list the index
                // would be -1.
                case 24:
                    if (MathUtils.abs(reader.getDoubleValue()) > Double.MIN_VALUE)
                    {
                        ((Point2D2) entry.getClipPoints().get_Item(entry.getClipPoints().size() - 1)).setY(reader.getDoubleValue());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(EvalGraphObject entry)
    {
        // Every non-marker tag of AcDbEvalGraph is stored as the tag object itself, without
        // conversion.
        if ("AcDbEvalGraph".equals(blockName) && reader.getGroupCode() != 100)
        {
            entry.getTags().addItem(reader);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(MLeaderObjectContextData entry)
    {
        // No subclass check is made. 78, 91, 98 and 463 each start a multi-tag group that is read
        // in full.
        switch (reader.getGroupCode())
        {
            // The path count comes from getBoundaryPathCount(), not from the 78 tag's value. For
            // each path, reader advances once and HatchBoundaryPath.read receives that tag. Its
            // return value is not used, so reader and pendingTag end on the first tag of the last
            // path. With a count of 0, nothing is read and pendingTag is unchanged.
            case 78:
                for (int i = 0; i < entry.getBoundaryPathCount(); i++)
                {
                    HatchBoundaryPath path = new HatchBoundaryPath();
                    reader = source.getHeader();
                    path.read(reader, source);
                    entry.getBoundaryPaths().addItem(path);
                    pendingTag = reader;
                }
                break;
            case 91:
            {
                // The 91 value is the pattern-line count. Each PatternLine.read takes the current
                // tag and returns the next unread one, so reader ends past the last line. With a
                // count of 0, the tag right after the 91 is pending.
                int patLineCnt = reader.getIntValue();
                reader = source.getHeader();
                for (int i = 0; i < patLineCnt; i++)
                {
                    PatternLine line = new PatternLine();
                    reader = line.read(source, reader);
                    entry.getPatternLines().addItem(line);
                }

                pendingTag = reader;
                break;
            }
            // The 98 value sets both the stored count and the loop bound. Each point reads two
            // tags, taking X only from a 10 and Y only from a 20, so a missing code leaves that
            // coordinate unset but still uses up the tag. pendingTag is not set, and reader ends
            // on the last tag read.
            case 98:
                entry.setSeedPointCount(reader.getIntValue());
                for (int i = 0; i < entry.getSeedPointCount(); i++)
                {
                    Point2D2 pt = new Point2D2();
                    reader = source.getHeader();
                    if (reader.getGroupCode() == 10)
                    {
                        pt.setX(reader.getDoubleValue());
                    }

                    reader = source.getHeader();
                    if (reader.getGroupCode() == 20)
                    {
                        pt.setY(reader.getDoubleValue());
                    }

                    entry.getSeedPoints().addItem(pt);
                }
                break;
            // GradientColor.read consumes the color group that starts at 463 and returns the next
            // tag as pending. Each 463 adds another gradient color.
            case 463:
            {
                GradientColor gcl = new GradientColor();
                pendingTag = gcl.read(reader, source);
                entry.getGradientColors().addItem(gcl);
                break;
            }
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(FieldObject entry)
    {
        // AcDbField: each scalar code loads a single tag, a repeat overwriting the earlier value.
        // 6 or 7 start a field value, and 331 and 360 add handles.
        if ("AcDbField".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 96:
                    entry.getTag96().loadFrom(reader);
                    break;
                case 95:
                    entry.getTag95().loadFrom(reader);
                    break;
                case 94:
                    entry.getTag94().loadFrom(reader);
                    break;
                case 92:
                    entry.getTag92().loadFrom(reader);
                    break;
                case 91:
                    entry.getTag91().loadFrom(reader);
                    break;
                case 90:
                    entry.getTag90().loadFrom(reader);
                    break;
                case 1:
                    entry.getTag1().loadFrom(reader);
                    break;
                // Both codes open a FieldValueObject, whose read consumes the value's tags and
                // returns the next one as pending.
                case 7:
                case 6:
                {
                    FieldValueObject fValue = new FieldValueObject();
                    pendingTag = fValue.read(reader, source);
                    entry.getValues().addItem(fValue);
                    break;
                }
                case 331:
                    entry.getHandles331().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                    break;
                case 300:
                    entry.getTag300().loadFrom(reader);
                    break;
                case 360:
                    entry.getHandles360().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(GeodataObject entry)
    {
        // AcDbGeoData: 13 and 14 start two-tag points in separate lists, while 97, 98 and 99 each
        // add an IntTag to their own list.
        if ("AcDbGeoData".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 13:
                {
                    // The Y tag is the next tag, whatever its code. The tag after it becomes
                    // pending, and reader is left on it as well.
                    Point2D2 tag = Point2D2.create(13, 23);
                    tag.getXTag().loadFrom(reader);
                    reader = source.getHeader();
                    tag.getYTag().loadFrom(reader);
                    reader = source.getHeader();
                    entry.getPoints13().addItem(tag);
                    pendingTag = reader;
                    break;
                }
                case 14:
                {
                    Point2D2 tag = Point2D2.create(14, 24);
                    tag.getXTag().loadFrom(reader);
                    reader = source.getHeader();
                    tag.getYTag().loadFrom(reader);
                    reader = source.getHeader();
                    entry.getPoints14().addItem(tag);
                    pendingTag = reader;
                    break;
                }
                case 97:
                    entry.getTags97().addItem(createIntTag(97, reader.getIntValue()));
                    break;
                case 98:
                    entry.getTags98().addItem(createIntTag(98, reader.getIntValue()));
                    break;
                case 99:
                    entry.getTags99().addItem(createIntTag(99, reader.getIntValue()));
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BookColorObject entry)
    {
        // Delegates to readDictionaryEntries, the same name and handle collection used for plain
        // dictionary objects.
        readDictionaryEntries(entry);
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DbDictionaryWithDefault entry)
    {
        // Same logic as readDictionaryEntries, written out for the dictionary-with-default type:
        // names from 3, and handles from 350 or 360.
        if ("AcDbDictionary".equals(blockName) && reader.getGroupCode() != 100)
        {
            if (reader.getGroupCode() == 3)
            {
                // Names and handles go to separate lists, so a name pairs with its handle only by
                // position; a name without a handle shifts every later pair.
                entry.getNames().addItem(reader.getText());
            }

            if (reader.getGroupCode() == 350 || reader.getGroupCode() == 360)
            {
                StringTag tag = (StringTag) TagFactory.create(reader.getGroupCode());
                tag.loadFrom(reader);
                entry.getHandles().addItem(tag);
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DbDictionaryObject entry)
    {
        // Plain dictionaries use the shared helper.
        readDictionaryEntries(entry);
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BookColorObjectBase entry)
    {
        // No subclass check is made. 90 adds an IntTag, 8 a StringTag and 360 a handle, and each
        // list keeps every occurrence.
        switch (reader.getGroupCode())
        {
            case 90:
                entry.getTags90().addItem(createIntTag(90, reader.getIntValue()));
                break;
            case 8:
                entry.getTags8().addItem(createStringTag(8, reader.getStringValue()));
                break;
            case 360:
                entry.getHandles360().addItem(createStringTag(360, reader.getStringValue()));
                break;
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BoundaryObjectBase entry)
    {
        // A handle is kept only for a 330 inside AcDbIdBuffer.
        if (reader.getGroupCode() == 330 && "AcDbIdBuffer".equals(blockName))
        {
            entry.getHandles().addItem(createStringTag(330, reader.getStringValue()));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(XRecord entry)
    {
        // Codes 2, 310 and 311 are handled whatever the subclass; other codes are kept only inside
        // AcDbXrecord.
        switch (reader.getGroupCode())
        {
            // A 2 starts an entry that DxfEntryObject.read consumes, given the current subclass
            // name. The tag it returns becomes both reader and pendingTag.
            case 2:
            {
                DxfEntryObject o = new DxfEntryObject();
                reader = o.read(source, reader, blockName);
                entry.getEntries().addItem(o);
                pendingTag = reader;
                break;
            }
            // 310 and 311 are passed to appendBinary for their two chunks with no check on the
            // string value.
            case 310:
                entry.getBinaryChunk().setBytes(appendBinary(entry.getBinaryChunk().getBytes(), reader));
                break;
            case 311:
                entry.getSecondBinaryChunk().setData(appendBinary(entry.getSecondBinaryChunk().getData(), reader));
                break;
            default:
                // Every other tag of AcDbXrecord except 280 and the 100 marker is stored as the
                // tag object itself.
                if ("AcDbXrecord".equals(blockName) && reader.getGroupCode() != 280 && reader.getGroupCode() != 100)
                {
                    entry.getTags().addItem(reader);
                }
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DimAssoc entry)
    {
        // Each 1 in AcDbDimAssoc opens a DimAssocRecord, whose read returns the next tag as
        // pending.
        if ("AcDbDimAssoc".equals(blockName) && reader.getGroupCode() == 1)
        {
            DimAssocRecord s = new DimAssocRecord();
            pendingTag = s.read(reader, source);
            entry.getRecords().addItem(s);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BreakPointRef entry)
    {
        // The tag that triggers this is not stored: reader advances first, then every tag up to a
        // 0 or 100 goes into one new group, and that stopping tag is pending. If the trigger is
        // followed by 40, 41 and 0, the group holds the 40 and 41.
        if ("AcDbBreakPointRef".equals(blockName))
        {
            reader = source.getHeader();
            ObjectList group = new ObjectList<>();
            while (reader.getGroupCode() != 0 && reader.getGroupCode() != 100)
            {
                EntityItem tag = TagFactory.create(reader.getGroupCode());
                tag.loadFrom(reader);
                group.addItem(tag);
                reader = source.getHeader();
            }

            entry.getGroups().addItem(group);
            pendingTag = reader;
        }
    }

    /**
     * Builds a tag for the given code through TagFactory and sets its string value. The cast
     * throws ClassCastException if the factory maps that code to another tag type.
     */
    private static StringTag createStringTag(int groupCode, String value)
    {
        StringTag tag = (StringTag) TagFactory.create(groupCode);
        tag.setValue(value);
        return tag;
    }

    /**
     * Integer counterpart of createStringTag; the factory product for the code must be an IntTag.
     */
    private static IntTag createIntTag(int groupCode, int value)
    {
        IntTag tag = (IntTag) TagFactory.create(groupCode);
        tag.setValue(Integer.valueOf(value));
        return tag;
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AssocActionParamsBase entry)
    {
        // A 1 starts a run of text lines that readTextLines collects; the tag after the run is
        // pending.
        if (reader.getGroupCode() == 1)
        {
            pendingTag = readTextLines(entry, reader);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AssocNetwork entry)
    {
        // Several independent checks run in one call. A branch that reads ahead leaves reader on a
        // new tag, which the later checks then test. For example, 93,90,90,94,90,70 loads tag93
        // with two values, then tag94 with one, and leaves the 70 pending.
        if (reader.getGroupCode() == 92)
        {
            // The first 92 only loads tag92, without reading ahead. Once that tag reports itself
            // overridden, a later 92 loads the second tag and gathers every following 90 as
            // IntTags.
            if (entry.getTag92().isOverridden())
            {
                entry.getSecondTag92().loadFrom(reader);
                reader = source.getHeader();
                while (reader.getGroupCode() == 90)
                {
                    entry.getTags90().addItem(createIntTag(90, reader.getIntValue()));
                    reader = source.getHeader();
                }

                pendingTag = reader;
            }
            else
            {
                entry.getTag92().loadFrom(reader);
            }
        }

        // A 10 starts a new point with Y and Z at 0. 20 and 30 then update the last point, so they
        // require a preceding 10.
        if (reader.getGroupCode() == 10)
        {
            double x = reader.getDoubleValue();
            entry.getPoints().addItem(new Point3D(x, 0.0, 0.0));
        }

        if (reader.getGroupCode() == 20)
        {
            ((Point3D) entry.getPoints().get_Item(entry.getPoints().size() - 1)).setY(reader.getDoubleValue());
        }

        if (reader.getGroupCode() == 30)
        {
            ((Point3D) entry.getPoints().get_Item(entry.getPoints().size() - 1)).setZ(reader.getDoubleValue());
        }

        // 93 and 94 each load their own tag and collect the following 90 values as plain ints.
        if (reader.getGroupCode() == 93)
        {
            entry.getTag93().loadFrom(reader);
            reader = source.getHeader();
            while (reader.getGroupCode() == 90)
            {
                entry.getValues93().addValue(reader.getIntValue());
                reader = source.getHeader();
            }

            pendingTag = reader;
        }

        if (reader.getGroupCode() == 94)
        {
            entry.getTag94().loadFrom(reader);
            reader = source.getHeader();
            while (reader.getGroupCode() == 90)
            {
                entry.getValues94().addValue(reader.getIntValue());
                reader = source.getHeader();
            }

            pendingTag = reader;
        }

        // 95 is followed by 140 doubles, kept as DoubleProperty tags.
        if (reader.getGroupCode() == 95)
        {
            entry.getTag95().loadFrom(reader);
            reader = source.getHeader();
            while (reader.getGroupCode() == 140)
            {
                DoubleProperty dp = new DoubleProperty(140);
                dp.loadFrom(reader);
                entry.getTags140().addItem(dp);
                reader = source.getHeader();
            }

            pendingTag = reader;
        }

        // A 90 reaching this check loads tag90 and gathers the following 91 tags. 90 tags already
        // consumed by the 92, 93 or 94 branches never reach it.
        if (reader.getGroupCode() == 90)
        {
            entry.getTag90().loadFrom(reader);
            reader = source.getHeader();
            while (reader.getGroupCode() == 91)
            {
                IntTag v = new IntTag(91);
                v.loadFrom(reader);
                entry.getTags91().addItem(v);
                reader = source.getHeader();
            }

            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DwgSpline entry)
    {
        // Entered only on a subclass marker whose value is AcDbSpline. An EntityReader built over
        // source with that name and code 100 is handed to the spline, and the tag its read()
        // returns afterwards becomes pending.
        if (reader.getTypeCode() == 100 && "AcDbSpline".equals(reader.getStringValue()))
        {
            EntityReader entityReader = new EntityReader(source, reader.getStringValue(), 100);
            entry.getSpline().readFrom(entityReader);
            pendingTag = entityReader.read();
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(ViewportTableRecord entry)
    {
        // AcDbViewportTableRecord keeps 331 and 441 handles in separate lists.
        if ("AcDbViewportTableRecord".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 331:
                    entry.getHandles331().addItem(createStringTag(331, reader.getStringValue()));
                    break;
                case 441:
                    entry.getHandles441().addItem(createStringTag(441, reader.getStringValue()));
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(LinetypeTableRecord entry)
    {
        // No subclass check is made. Each 74 opens a new element, and every 44, 45 or 46 records
        // the index of the latest 74, or -1 if none has come yet, so each value is tied to the
        // element it followed. Example: 49,74,44,49,74,45,46 gives indices44 [0], indices45 [1]
        // and indices46 [1].
        switch (reader.getGroupCode())
        {
            case 49:
            {
                DoubleProperty dp = new DoubleProperty(49);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getTags49().addItem(dp);
                break;
            }
            case 74:
            {
                ShortTag st = new ShortTag(74);
                st.setValue(Short.valueOf(reader.getShortValue()));
                entry.getTags74().addItem(st);
                break;
            }
            case 44:
            {
                DoubleProperty dp = new DoubleProperty(44);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getIndices44().addValue(entry.getTags74().size() - 1);
                entry.getTags44().addItem(dp);
                break;
            }
            case 45:
            {
                DoubleProperty dp = new DoubleProperty(45);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getIndices45().addValue(entry.getTags74().size() - 1);
                entry.getTags45().addItem(dp);
                break;
            }
            case 9:
            {
                StringTag tag = new StringTag(9);
                tag.setValue(reader.getStringValue());
                entry.getTags9().addItem(tag);
                break;
            }
            case 75:
            {
                ShortTag st = new ShortTag(75);
                st.setValue(Short.valueOf(reader.getShortValue()));
                entry.getTags75().addItem(st);
                break;
            }
            case 46:
            {
                DoubleProperty dp = new DoubleProperty(46);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getIndices46().addValue(entry.getTags74().size() - 1);
                entry.getTags46().addItem(dp);
                break;
            }
            case 50:
            {
                DoubleProperty dp = new DoubleProperty(50);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getTags50().addItem(dp);
                break;
            }
            case 340:
            {
                StringTag tag = new StringTag(340);
                tag.setValue(reader.getStringValue());
                entry.getTags340().addItem(tag);
                break;
            }
            default:
                break;
        }

        // Always cleared, so the caller never sees a look-ahead tag after this overload, not even
        // one left by an earlier visit.
        pendingTag = null;
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(PolyLineObject entry)
    {
        // Polyline code 66 switch
        pendingTag = null;
        // Outside a vertex sequence, 10 appends a vertex with Y at 0 together with a placeholder
        // bulge, which keeps the bulge list index-aligned with the vertices. 20 then sets Y on the
        // last vertex.
        switch (reader.getTypeCode())
        {
            case 10:
                entry.getVertices().addItem(new Point2D2(reader.getDoubleValue(), 0.0));
                entry.getBulges().addItem(new DoubleProperty(42));
                break;
            case 20:
                ((Point2D2) entry.getVertices().get_Item(entry.getVertices().size() - 1)).setY(reader.getDoubleValue());
                break;
            // 42 replaces the bulge of the last vertex. Example: 10,20,42,10,20 leaves two
            // vertices with bulges [the 42 value, placeholder].
            case 42:
            {
                DoubleProperty dp = new DoubleProperty(42);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getBulges().set_Item(entry.getVertices().size() - 1, dp);
                break;
            }
            // Start and end widths go to their own lists and are not tied to a vertex index.
            case 40:
            {
                DoubleProperty dp = new DoubleProperty(40);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getStartWidths().addItem(dp);
                break;
            }
            case 41:
            {
                DoubleProperty dp = new DoubleProperty(41);
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getEndWidths().addItem(dp);
                break;
            }
            case 38:
                entry.setElevation(reader.getDoubleValue());
                break;
            case 43:
                entry.setConstantWidth(reader.getDoubleValue());
                break;
            // A 66 enters a loop that reads ahead until a tag whose string is SEQEND, a group code
            // 0, or a 66 whose value is not 1. Outside a vertex, tags are fed back through this
            // overload's switch by the recursive call; inside a vertex, only 10 and 20 are used.
            case 66:
            {
                boolean isVertex = false;
                while (!"SEQEND".equals(reader.getStringValue()) && reader.getGroupCode() != 0)
                {
                    if (reader.getTypeCode() == 0 && isVertex)
                    {
                        isVertex = false;
                    }

                    // The 66 that started the loop passes this check when its value is 1, and the
                    // recursive-call guard below then skips it. With any other value, the loop
                    // ends at once and that 66 is pending.
                    if (reader.getTypeCode() == 66 && reader.getShortValue() != 1)
                    {
                        break;
                    }

                    // A string equal, ignoring case, to the EntityType name for 46 marks the start
                    // of a vertex.
                    if (StringHelper.equalsNoCase(reader.getStringValue(), EnumNameHelper.getName(EntityType.class, 46L)))
                    {
                        isVertex = true;
                    }

                    // The recursive call resets pendingTag to null and applies the 10, 20, 42, 40,
                    // 41, 38 and 43 rules above to this tag.
                    if (!isVertex && reader.getTypeCode() != 66)
                    {
                        visit(entry);
                    }

                    int groupCode = reader.getTypeCode();

                    if (groupCode == 70 && !isVertex)
                    {
                        entry.setFlags(reader.getShortValue());
                    }

                    // Vertex points go into the same vertex list and raise the vertex count.
                    // Unlike the 10 case outside vertices, no placeholder bulge is added.
                    if (groupCode == 10 && isVertex)
                    {
                        double x = reader.getDoubleValue();
                        entry.setVertexCount(entry.getVertexCount() + 1);
                        entry.getVertices().addItem(new Point2D2(x, 0.0));
                    }

                    if (groupCode == 20 && isVertex)
                    {
                        ((Point2D2) entry.getVertices().get_Item(entry.getVertices().size() - 1)).setY(reader.getDoubleValue());
                    }

                    reader = source.getHeader();
                }

                // The tag that ended the loop is pending, and reader stays on it too.
                pendingTag = reader;
                break;
            }
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DwgPolyline2dObject entry)
    {
        // Polyline code 66 switch
        pendingTag = null;
        // Scalars from 30 to 75 are stored directly. 66 starts the vertex sequence, which ends
        // with a SEQEND entity read separately.
        switch (reader.getTypeCode())
        {
            case 30:
                entry.setValue30(reader.getDoubleValue());
                break;
            case 39:
                entry.setValue39(reader.getDoubleValue());
                break;
            case 40:
                entry.setValue40(reader.getDoubleValue());
                break;
            case 41:
                entry.setValue41(reader.getDoubleValue());
                break;
            case 70:
                entry.setValue70(reader.getShortValue());
                break;
            case 71:
                entry.setValue71(reader.getShortValue());
                break;
            case 72:
                entry.setValue72(reader.getShortValue());
                break;
            case 73:
                entry.setValue73(reader.getShortValue());
                break;
            case 74:
                entry.setValue74(reader.getShortValue());
                break;
            case 75:
                entry.setValue75(reader.getShortValue());
                break;
            case 66:
            {
                // tag66 keeps the 66 value. The loop then runs until a tag whose string is SEQEND,
                // or a 66 whose value is not 1.
                entry.getTag66().loadFrom(reader);
                while (!"SEQEND".equals(reader.getStringValue()))
                {
                    // A 66 of value 1 is stepped over. The 66 that started this case is consumed
                    // this way on the first pass.
                    if (reader.getTypeCode() == 66)
                    {
                        if (reader.getShortValue() != 1)
                        {
                            break;
                        }

                        reader = source.getHeader();
                    }

                    // A string equal, ignoring case, to the EntityType name for 46 starts a
                    // vertex. It is read as a Vertex or ExtendedVertex, depending on useFlag,
                    // through a new EntityReader over source.
                    if (StringHelper.equalsNoCase(reader.getStringValue(), EnumNameHelper.getName(EntityType.class, 46L)))
                    {
                        EntityReader vertexReader = new EntityReader(source, StringHelper.EMPTY, 0);
                        Vertex vertex;
                        if (useFlag)
                        {
                            vertex = new ExtendedVertex();
                            vertex.readFromAlternate(vertexReader);
                        }
                        else
                        {
                            vertex = new Vertex();
                            vertex.readFrom(vertexReader);
                        }

                        // The tag after the vertex comes from the vertex reader's read(), and its
                        // text is passed to EntityFactory.
                        reader = vertexReader.read();
                        // A following entity of a known type takes over the vertex data
                        CadEntity entity = EntityFactory.createEntity(reader.getText());
                        if (entity != null)
                        {
                            entity.copyFrom(vertex);
                            // The second EntityReader is named from the same text, and the tag
                            // returned after that entity is read becomes reader.
                            EntityReader entityReader = new EntityReader(source, reader.getText(), 0);
                            entity.readFrom(entityReader);
                            reader = entityReader.read();
                        }
                        else
                        {
                            // With no factory match, the plain vertex is stored. reader already
                            // holds the next tag, so the loop continues without advancing.
                            entity = vertex;
                        }

                        entry.getVertices().addItem(entity);
                        continue;
                    }

                    // Extended data codes 1000 to 1071 are handed to the entry's extended data,
                    // whose read returns the next tag to continue from.
                    if (reader.getGroupCode() >= 1000 && reader.getGroupCode() <= 1071)
                    {
                        reader = entry.getExtendedData().read(source, reader);
                        continue;
                    }

                    // Any other tag is applied through this overload's scalar switch, and the
                    // recursive call also resets pendingTag.
                    visit(entry);
                    reader = source.getHeader();
                }

                // The SEQEND entity is read after the loop in every case, including when a 66 with
                // a value other than 1 ended it, and it is appended as the last item of the vertex
                // list.
                EntityReader seqEndReader = new EntityReader(source, StringHelper.EMPTY, 0);
                SeqEndEntity seqEnd = new SeqEndEntity();
                if (useFlag)
                {
                    seqEnd.readFromAlternate(seqEndReader);
                }
                else
                {
                    seqEnd.readFrom(seqEndReader);
                }

                reader = seqEndReader.read();
                entry.getVertices().addItem(seqEnd);
                // pendingTag is the tag returned after the SEQEND entity.
                pendingTag = reader;
                break;
            }
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(PolyFaceObject entry)
    {
        // Polyline code 66 switch
        pendingTag = null;
        // Scalars, location, extrusion and name are stored directly. 66 starts a list of
        // attributes ended by a SEQEND entity.
        switch (reader.getTypeCode())
        {
            case 70:
                entry.setValue70(reader.getShortValue());
                break;
            case 71:
                entry.setValue71(reader.getShortValue());
                break;
            case 10:
                entry.getLocation().setX(reader.getDoubleValue());
                break;
            case 20:
                entry.getLocation().setY(reader.getDoubleValue());
                break;
            case 30:
                entry.getLocation().setZ(reader.getDoubleValue());
                break;
            case 210:
                entry.getExtrusion().setX(reader.getDoubleValue());
                break;
            case 220:
                entry.getExtrusion().setY(reader.getDoubleValue());
                break;
            case 230:
                entry.getExtrusion().setZ(reader.getDoubleValue());
                break;
            case 44:
                entry.setValue44(reader.getDoubleValue());
                break;
            case 41:
                entry.setValue41(reader.getDoubleValue());
                break;
            case 42:
                entry.setValue42(reader.getDoubleValue());
                break;
            case 43:
                entry.setValue43(reader.getDoubleValue());
                break;
            case 45:
                entry.setValue45(reader.getDoubleValue());
                break;
            case 50:
                entry.setValue50(reader.getDoubleValue());
                break;
            case 2:
                entry.setName(reader.getStringValue());
                break;
            case 66:
            {
                // Do customized read for 66 code list
                short followFlag = 0;
                // followFlag records the value of the last 66 seen. The loop ends on a SEQEND
                // string or on a 66 whose value is not 1.
                while (!"SEQEND".equals(reader.getStringValue()))
                {
                    if (reader.getTypeCode() == 66)
                    {
                        followFlag = reader.getShortValue();
                        if (followFlag != 1)
                        {
                            break;
                        }

                        reader = source.getHeader();
                    }

                    // A string matching, ignoring case, the EntityType name for 6 starts an
                    // attribute. It is read as an Att with readFrom or readFromAlternate, and the
                    // attribute reader's read() supplies the tag to continue from.
                    if (StringHelper.equalsNoCase(reader.getStringValue(), EnumNameHelper.getName(EntityType.class, 6L)))
                    {
                        EntityReader attributeReader = new EntityReader(source, StringHelper.EMPTY, 0);
                        Att attribute = new Att();
                        if (useFlag)
                        {
                            attribute.readFromAlternate(attributeReader);
                        }
                        else
                        {
                            attribute.readFrom(attributeReader);
                        }

                        reader = attributeReader.read();
                        entry.getAttributes().addItem(attribute);
                        continue;
                    }

                    // Extended data in the 1000 to 1071 range is read by the entry, and the loop
                    // continues from the tag it returns.
                    if (reader.getGroupCode() >= 1000 && reader.getGroupCode() <= 1071)
                    {
                        reader = entry.getExtendedData().read(source, reader);
                        continue;
                    }

                    // Other tags are applied through this overload's scalar switch, which also
                    // resets pendingTag to null.
                    visit(entry);
                    reader = source.getHeader();
                }

                // A 66 with value 0 ends the case here: no SEQEND entity is read and pendingTag
                // stays null. Any other value, including one that broke the loop, still leads to
                // reading the SEQEND.
                if (followFlag == 0)
                {
                    break;
                }

                EntityReader seqEndReader = new EntityReader(source, StringHelper.EMPTY, 0);
                SeqEndEntity seqEnd = new SeqEndEntity();
                if (useFlag)
                {
                    seqEnd.readFromAlternate(seqEndReader);
                }
                else
                {
                    seqEnd.readFrom(seqEndReader);
                }

                reader = seqEndReader.read();
                // The SEQEND entity is stored in the attribute list after the attributes, and the
                // tag after it becomes pending.
                entry.getAttributes().addItem(seqEnd);
                pendingTag = reader;
                break;
            }
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(MText entry)
    {
        // AcDbMText only: each 50 adds a DoubleProperty created without a code, and a run of 3
        // tags builds the text.
        if ("AcDbMText".equals(blockName))
        {
            if (reader.getGroupCode() == 50)
            {
                DoubleProperty dp = new DoubleProperty();
                dp.setValue(Double.valueOf(reader.getDoubleValue()));
                entry.getTags50().addItem(dp);
            }

            // Every consecutive 3 is appended to the current text with StringHelper.concat and
            // also kept as a chunk tag; the first tag that is not a 3 is pending. Example: with
            // text x, chunks ab and cd give xabcd.
            if (reader.getGroupCode() == 3)
            {
                while (reader.getGroupCode() == 3)
                {
                    entry.setText(StringHelper.concat(new String[]{entry.getText(), reader.getText()}));
                    entry.getTextChunks().addItem(createStringTag(reader.getGroupCode(), reader.getStringValue()));
                    reader = source.getHeader();
                }

                pendingTag = reader;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(MLineEntity entry)
    {
        // No subclass check is made. 10, 20 and 30 fill the start point, and 11 opens a new
        // vertex. Every other vertex code (12, 13, 21 to 23, 31 to 33, 41, 42, 74, 75) updates the
        // last vertex, so those codes need an 11 before them.
        switch (reader.getGroupCode())
        {
            case 2:
                entry.setStyleName(reader.getText());
                break;
            case 10:
                entry.getStartPoint().setX(reader.getDoubleValue());
                break;
            case 11:
                // The vertex is added first and its position is then set through the list, with Y
                // and Z at 0 until 21 and 31 arrive.
                entry.getVertices().addItem(new MLineVertex());
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).setPosition(new Point3D(reader.getDoubleValue(), 0.0, 0.0));
                break;
            // 12 and 13 replace the direction and miter direction with new points holding only X,
            // so they must come before their 22 and 32, or 23 and 33, tags.
            case 12:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).setDirection(new Point3D(reader.getDoubleValue(), 0.0, 0.0));
                break;
            case 13:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).setMiterDirection(new Point3D(reader.getDoubleValue(), 0.0, 0.0));
                break;
            case 20:
                entry.getStartPoint().setY(reader.getDoubleValue());
                break;
            case 21:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getPosition().setY(reader.getDoubleValue());
                break;
            case 22:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getDirection().setY(reader.getDoubleValue());
                break;
            case 23:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getMiterDirection().setY(reader.getDoubleValue());
                break;
            case 30:
                entry.getStartPoint().setZ(reader.getDoubleValue());
                break;
            case 31:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getPosition().setZ(reader.getDoubleValue());
                break;
            case 32:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getDirection().setZ(reader.getDoubleValue());
                break;
            case 33:
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getMiterDirection().setZ(reader.getDoubleValue());
                break;
            case 40:
                entry.setScale(reader.getDoubleValue());
                break;
            // 41 and 42 values are appended to the last vertex's parameter and fill-parameter
            // lists. The 74 and 75 counts are stored alongside them without being checked here.
            case 41:
            {
                DoubleProperty dp = new DoubleProperty(41);
                dp.putValue(Double.valueOf(reader.getDoubleValue()));
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getParameters().addItem(dp);
                break;
            }
            case 42:
            {
                DoubleProperty dp = new DoubleProperty(42);
                dp.putValue(Double.valueOf(reader.getDoubleValue()));
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getFillParameters().addItem(dp);
                break;
            }
            case 70:
                entry.setJustification(reader.getShortValue());
                break;
            case 71:
                entry.setFlags(reader.getShortValue());
                break;
            // The value passes through a ShortTag before being stored as the vertex count. The
            // count does not limit how many vertices are read.
            case 72:
            {
                ShortTag st = new ShortTag();
                st.setValue(Short.valueOf(reader.getShortValue()));
                entry.setVertexCount(st.getValue().shortValue());
                break;
            }
            case 74:
            {
                ShortTag st = new ShortTag(74);
                st.putValue(Short.valueOf(reader.getShortValue()));
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getParameterCounts().addItem(st);
                break;
            }
            case 75:
            {
                ShortTag st = new ShortTag(75);
                st.putValue(Short.valueOf(reader.getShortValue()));
                ((MLineVertex) entry.getVertices().get_Item(entry.getVertices().size() - 1)).getFillParameterCounts().addItem(st);
                break;
            }
            case 340:
                entry.setStyleHandle(reader.getText());
                break;
            default:
                pendingTag = null;
                break;
        }

        // pendingTag is always null after this overload, including after the default case.
        pendingTag = null;
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(Solid3DEntity entry)
    {
        // A 1 starts a run of 1 and 3 lines that readTextLines collects; the tag after the run is
        // pending.
        if (reader.getGroupCode() == 1)
        {
            pendingTag = readTextLines(entry, reader);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RegionEntity entry)
    {
        // Same text-line handling as the solid.
        if (reader.getGroupCode() == 1)
        {
            pendingTag = readTextLines(entry, reader);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BodyEntity entry)
    {
        // Same text-line handling as the solid and region.
        if (reader.getGroupCode() == 1)
        {
            pendingTag = readTextLines(entry, reader);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(Ole2FrameEntity entry)
    {
        // Non-null 310 tags of AcDbOle2Frame extend the frame data through appendBinary.
        if (reader.getTypeCode() == 310 && "AcDbOle2Frame".equals(blockName) && reader.getStringValue() != null)
        {
            entry.setData(appendBinary(entry.getData(), reader));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(OleFrameEntity entry)
    {
        // Same rule for AcDbOleFrame.
        if (reader.getTypeCode() == 310 && "AcDbOleFrame".equals(blockName) && reader.getStringValue() != null)
        {
            entry.setData(appendBinary(entry.getData(), reader));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RevolvedSurface entry)
    {
        // AcDbRevolvedSurface: 42 values accumulate, 90 fills two slots in turn, and 310 extends
        // the binary chunk.
        if ("AcDbRevolvedSurface".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 42:
                    entry.getValues42().addValue(reader.getDoubleValue());
                    break;
                // The first 90 loads tag90 and leaves the switch. Once tag90 reports itself
                // overridden, later 90s go to the second slot, and a third overwrites the second.
                case 90:
                    if (!entry.getTag90().isOverridden())
                    {
                        entry.getTag90().loadFrom(reader);
                        break;
                    }

                    entry.getSecondTag90().loadFrom(reader);
                    break;
                case 310:
                    entry.getBinaryChunk().setBytes(appendBinary(entry.getBinaryChunk().getBytes(), reader));
                    break;
                default:
                    break;
            }
        }

        // Text lines of the same object's AcDbModelerGeometry subclass are read here as well.
        if ("AcDbModelerGeometry".equals(blockName) && reader.getGroupCode() == 1)
        {
            pendingTag = readTextLines(entry, reader);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SurfaceEntity entry)
    {
        // No subclass check is made: a 1 starts a text-line run, and each 40 is kept as its own
        // DoubleProperty.
        switch (reader.getGroupCode())
        {
            case 1:
                pendingTag = readTextLines(entry, reader);
                break;
            case 40:
            {
                DoubleProperty dp = new DoubleProperty(40);
                dp.loadFrom(reader);
                entry.getTags40().addItem(dp);
                break;
            }
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(ExtrudedSurface entry)
    {
        // AcDbExtrudedSurface: 40, 46 and 47 values accumulate in separate lists, and 90 and 310
        // follow the same rules as the revolved surface.
        if ("AcDbExtrudedSurface".equals(blockName))
        {
            switch (reader.getGroupCode())
            {
                case 40:
                    entry.getValues40().addValue(reader.getDoubleValue());
                    break;
                case 46:
                    entry.getValues46().addValue(reader.getDoubleValue());
                    break;
                case 47:
                    entry.getValues47().addValue(reader.getDoubleValue());
                    break;
                case 90:
                    if (!entry.getTag90().isOverridden())
                    {
                        entry.getTag90().loadFrom(reader);
                        break;
                    }

                    entry.getSecondTag90().loadFrom(reader);
                    break;
                case 310:
                    entry.getBinaryChunk().setBytes(appendBinary(entry.getBinaryChunk().getBytes(), reader));
                    break;
                default:
                    break;
            }
        }

        // Modeler geometry text lines, as for the revolved surface.
        if ("AcDbModelerGeometry".equals(blockName) && reader.getGroupCode() == 1)
        {
            pendingTag = readTextLines(entry, reader);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(LoftedSurfaceEntity entry)
    {
        // Cleared first, so only the 1, 90 and 91 branches leave a look-ahead tag.
        pendingTag = null;
        switch (reader.getTypeCode())
        {
            case 1:
                pendingTag = readTextLines(entry, reader);
                break;
            case 40:
                entry.getValues40().addValue(reader.getDoubleValue());
                break;
            case 41:
                entry.getValues41().addValue(reader.getDoubleValue());
                break;
            case 46:
                entry.getValues46().addValue(reader.getDoubleValue());
                break;
            case 47:
                entry.getValues47().addValue(reader.getDoubleValue());
                break;
            // A 90 is followed by a size tag and then a single data tag, both read without a code
            // check. Only that one data tag goes to the chunk, and the tag after it is pending.
            // Example: 90, size, data, 70 loads tag90 and the size, passes the data tag to
            // appendBinary, and leaves the 70 pending.
            case 90:
                entry.getTag90().loadFrom(reader);
                reader = source.getHeader();
                entry.getDataSizeTag().loadFrom(reader);
                reader = source.getHeader();
                entry.getDataChunk().setData(appendBinary(entry.getDataChunk().getData(), reader));
                pendingTag = source.getHeader();
                break;
            // 91 reads the second size and data chunk in the same three-tag pattern.
            case 91:
                entry.getTag91().loadFrom(reader);
                reader = source.getHeader();
                entry.getSecondDataSizeTag().loadFrom(reader);
                reader = source.getHeader();
                entry.getSecondDataChunk().setData(appendBinary(entry.getSecondDataChunk().getData(), reader));
                pendingTag = source.getHeader();
                break;
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DwgGroupObject entry)
    {
        // Each 340 in AcDbGroup adds a StringTag to the 340 handle list.
        if ("AcDbGroup".equals(blockName) && reader.getGroupCode() == 340)
        {
            entry.getHandles340().addItem(createStringTag(340, reader.getStringValue()));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SplineEntity entry)
    {
        // Tracks the tag after the last one consumed. It becomes pending only if it differs from
        // the tag being visited.
        DwgEntity current = null;
        switch (this.reader.getTypeCode())
        {
            // Each point needs a 10 directly followed by a 20, or ExportException is thrown. After
            // the 20, the next tag decides: 0 ends the entity and is pending, 10 starts another
            // point, 30 sets Z, and anything else throws. Example: 10,20,30,10,20,0 adds two
            // points, the second without Z, and leaves the 0 pending.
            case 10:
                // Control points come as 10/20 pairs with optional 30 and 41 weight
                current = this.reader;
                while (current.getTypeCode() == 10)
                {
                    double x = current.getDoubleValue();
                    DwgEntity yTag = source.getHeader();
                    if (yTag.getTypeCode() != 20)
                    {
                        throw new ExportException("Unable to parse control points");
                    }

                    double y = yTag.getDoubleValue();
                    current = source.getHeader();
                    // The point is created with codes 10, 20 and 30, and X and Y come from the two
                    // tags read above.
                    Point3D point = Point3D.create(10, 20, 30);
                    point.setX(x);
                    point.setY(y);
                    entry.getControlPoints().addItem(point);
                    switch (current.getTypeCode())
                    {
                        case 0:
                            pendingTag = current;
                            return;
                        case 10:
                            continue;
                        // After a 30, the next tag is read. A 41 adds a weight, and because it is
                        // not a 10 the loop then ends with the 41 as current, so it becomes
                        // pending. Any other tag stays current, and the while test decides whether
                        // another point follows.
                        case 30:
                            point.setZ(current.getDoubleValue());
                            current = source.getHeader();
                            if (current.getGroupCode() == 41)
                            {
                                double weight = current.getDoubleValue();
                                entry.getWeights().addValue(weight);
                            }
                            continue;
                        default:
                            throw new ExportException("Unable to parse control points");
                    }
                }
                break;
            // A fit point is a strict 11, 21, 31 triple, and a wrong code at either step throws
            // ExportException. current is set to null, so this case leaves pendingTag as it was.
            case 11:
            {
                double x = this.reader.getDoubleValue();
                DwgEntity yTag = source.getHeader();
                if (yTag.getTypeCode() != 21)
                {
                    throw new ExportException("Unable to parse fit points");
                }

                double y = yTag.getDoubleValue();
                DwgEntity zTag = source.getHeader();
                if (zTag.getTypeCode() != 31)
                {
                    throw new ExportException("Unable to parse fit points");
                }

                double z = zTag.getDoubleValue();
                Point3D point = Point3D.create(11, 21, 31);
                point.setX(x);
                point.setY(y);
                point.setZ(z);
                entry.getFitPoints().addItem(point);
                current = null;
                break;
            }
            // The knot list is replaced by a new DoubleList constructed with getKnotCount(). This
            // 40 and every following 40 are then added, and the first tag of another code becomes
            // current and pending. Example: 40,40,40,70 gives three knots with the 70 pending.
            case 40:
            {
                entry.setKnots(new DoubleList(entry.getKnotCount()));
                DwgEntity knotTag = this.reader;
                entry.getKnots().addValue(knotTag.getDoubleValue());
                do
                {
                    current = source.getHeader();
                    if (current.getTypeCode() == 40)
                    {
                        entry.getKnots().addValue(current.getDoubleValue());
                    }
                }
                while (current.getGroupCode() == 40);
                break;
            }
            default:
                break;
        }

        // Case 11 and the default leave current null, so pendingTag keeps its earlier value. The
        // equality test also keeps it when current never moved off the visited tag.
        if (current != null && !current.equals(this.reader))
        {
            pendingTag = current;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(TableEntity entry)
    {
        // Cleared first; only the 7 and 171 branches leave a look-ahead tag.
        pendingTag = null;
        int typeCode = reader.getTypeCode();
        if ("AcDbTable".equals(blockName))
        {
            switch (typeCode)
            {
                // Only the first run of 7 tags is collected. While the list is empty, pendingTag
                // serves as the cursor and each consecutive 7 becomes a tag in the list, leaving
                // the first tag of another code pending; reader itself is not moved. A later run
                // of 7 tags, with the list already filled, is skipped.
                case 7:
                    if (entry.getTags7().size() == 0)
                    {
                        pendingTag = reader;
                        while (pendingTag.getTypeCode() == 7)
                        {
                            // createFrom builds the tag from the code and the current tag; the
                            // cast expects a StringTag for code 7.
                            EntityItem tag = TagFactory.createFrom(pendingTag.getTypeCode(), pendingTag);
                            entry.getTags7().addItem((StringTag) tag);
                            pendingTag = source.getHeader();
                        }
                    }
                    break;
                // Codes 140, 141 and 142 each add a DoubleProperty to their own list.
                case 140:
                {
                    DoubleProperty dp = new DoubleProperty(140);
                    dp.loadFrom(reader);
                    entry.getTags140().addItem(dp);
                    break;
                }
                case 141:
                {
                    DoubleProperty dp = new DoubleProperty(141);
                    dp.loadFrom(reader);
                    entry.getTags141().addItem(dp);
                    break;
                }
                case 142:
                {
                    DoubleProperty dp = new DoubleProperty(142);
                    dp.loadFrom(reader);
                    entry.getTags142().addItem(dp);
                    break;
                }
                // Each TableRecordReader reads one cell that starts at a 171 and returns the next
                // tag. The loop continues while that tag is another 171, and the first tag after
                // the cells is pending.
                case 171:
                    while (reader.getGroupCode() == 171)
                    {
                        TableRecordReader record = new TableRecordReader();
                        reader = record.read(reader, source);
                        entry.getCells().addItem(record);
                    }

                    pendingTag = reader;
                    break;
                default:
                    pendingTag = null;
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(RasterImageBase entry)
    {
        // Cleared first; this overload never reads ahead.
        pendingTag = null;
        switch (reader.getTypeCode())
        {
            // A 14 replaces the current clip point with a new one holding only X. The point is not
            // in the list yet.
            case 14:
                entry.setCurrentClipPoint(Point2D2.create(14, 24));
                entry.getCurrentClipPoint().getXTag().putValue(Double.valueOf(reader.getDoubleValue()));
                break;
            // A 24 completes the current point and only then appends it. With no 14 seen yet,
            // nothing happens. A second 24 after one 14 updates Y on the same object and appends
            // it again.
            case 24:
                if (entry.getCurrentClipPoint() != null)
                {
                    entry.getCurrentClipPoint().getYTag().putValue(Double.valueOf(reader.getDoubleValue()));
                    entry.getClipPoints().addItem(entry.getCurrentClipPoint());
                }
                break;
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(VertexListEntity entry)
    {
        // Cleared first. 10 opens a point, and 20 and 30 fill the last one, so they need a
        // preceding 10. 40 and 41 set single values.
        pendingTag = null;
        switch (reader.getTypeCode())
        {
            case 10:
            {
                Point3D pt = new Point3D();
                pt.setX(reader.getDoubleValue());
                entry.getPoints().addItem(pt);
                break;
            }
            case 20:
                ((Point3D) entry.getPoints().get_Item(entry.getPoints().size() - 1)).setY(reader.getDoubleValue());
                break;
            case 30:
                ((Point3D) entry.getPoints().get_Item(entry.getPoints().size() - 1)).setZ(reader.getDoubleValue());
                break;
            case 40:
                entry.setValue40(reader.getDoubleValue());
                break;
            case 41:
                entry.setValue41(reader.getDoubleValue());
                break;
            default:
                break;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(MultiLeaderContextData entry)
    {
        // Cleared first. A 302 opens one leader: tags are read until type code 304, and the
        // coordinates and flags found go into a new CadLeader.
        pendingTag = null;
        if (reader.getTypeCode() == 302)
        {
            CadLeader leader = new CadLeader();
            // The 302 itself is not inspected. Each pass reads the next tag first, so the loop
            // stops right after fetching the 304, which is not stored.
            while (reader.getTypeCode() != 304)
            {
                reader = source.getHeader();
                switch (reader.getTypeCode())
                {
                    // Codes 10 to 13 set X, 20 to 23 set Y, and 30 to 33 set Z of four separate
                    // points. Unknown codes are read and dropped.
                    case 10:
                        leader.getPoint10().setX(reader.getDoubleValue());
                        continue;
                    case 11:
                        leader.getPoint11().setX(reader.getDoubleValue());
                        continue;
                    case 12:
                        leader.getPoint12().setX(reader.getDoubleValue());
                        continue;
                    case 13:
                        leader.getPoint13().setX(reader.getDoubleValue());
                        continue;
                    case 20:
                        leader.getPoint10().setY(reader.getDoubleValue());
                        continue;
                    case 21:
                        leader.getPoint11().setY(reader.getDoubleValue());
                        continue;
                    case 22:
                        leader.getPoint12().setY(reader.getDoubleValue());
                        continue;
                    case 23:
                        leader.getPoint13().setY(reader.getDoubleValue());
                        continue;
                    case 30:
                        leader.getPoint10().setZ(reader.getDoubleValue());
                        continue;
                    case 31:
                        leader.getPoint11().setZ(reader.getDoubleValue());
                        continue;
                    case 32:
                        leader.getPoint12().setZ(reader.getDoubleValue());
                        continue;
                    case 33:
                        leader.getPoint13().setZ(reader.getDoubleValue());
                        continue;
                    case 40:
                        leader.setValue40(reader.getDoubleValue());
                        continue;
                    case 90:
                        leader.setValue90(reader.getIntValue());
                        continue;
                    case 290:
                        leader.setValue290(reader.getBoolValue());
                        continue;
                    case 291:
                        leader.setValue291(reader.getBoolValue());
                        continue;
                    default:
                        continue;
                }
            }

            // The leader is attached after the loop. The 304 that ended it is pending and also
            // remains in reader.
            entry.setLeader(leader);
            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(MultiLeader entry)
    {
        // Type code that ends the leader-line read below.
        int endCode = 305;
        pendingTag = null;
        // A 300 opens the context data. Tags are read, next tag first, until a 302 or 301, and
        // each known code fills a field or tag of a new MultiLeaderContextData; unknown codes are
        // read and dropped.
        if (reader.getTypeCode() == 300)
        {
            MultiLeaderContextData context = new MultiLeaderContextData();
            while (reader.getTypeCode() != 302 && reader.getTypeCode() != 301)
            {
                reader = source.getHeader();
                switch (reader.getTypeCode())
                {
                    // Point codes follow the pattern 1n for X, 2n for Y and 3n for Z of point n,
                    // for n from 0 to 6. Vectors use 110 to 112, 120 to 122 and 130 to 132 the
                    // same way.
                    case 10:
                        context.getPoint10().setX(reader.getDoubleValue());
                        continue;
                    case 11:
                        context.getPoint11().setX(reader.getDoubleValue());
                        continue;
                    case 12:
                        context.getPoint12().setX(reader.getDoubleValue());
                        continue;
                    case 13:
                        context.getPoint13().setX(reader.getDoubleValue());
                        continue;
                    case 14:
                        context.getPoint14().setX(reader.getDoubleValue());
                        continue;
                    case 15:
                        context.getPoint15().setX(reader.getDoubleValue());
                        continue;
                    case 16:
                        context.getPoint16().setX(reader.getDoubleValue());
                        continue;
                    case 20:
                        context.getPoint10().setY(reader.getDoubleValue());
                        continue;
                    case 21:
                        context.getPoint11().setY(reader.getDoubleValue());
                        continue;
                    case 22:
                        context.getPoint12().setY(reader.getDoubleValue());
                        continue;
                    case 23:
                        context.getPoint13().setY(reader.getDoubleValue());
                        continue;
                    case 24:
                        context.getPoint14().setY(reader.getDoubleValue());
                        continue;
                    case 25:
                        context.getPoint15().setY(reader.getDoubleValue());
                        continue;
                    case 26:
                        context.getPoint16().setY(reader.getDoubleValue());
                        continue;
                    case 30:
                        context.getPoint10().setZ(reader.getDoubleValue());
                        continue;
                    case 31:
                        context.getPoint11().setZ(reader.getDoubleValue());
                        continue;
                    case 32:
                        context.getPoint12().setZ(reader.getDoubleValue());
                        continue;
                    case 33:
                        context.getPoint13().setZ(reader.getDoubleValue());
                        continue;
                    case 34:
                        context.getPoint14().setZ(reader.getDoubleValue());
                        continue;
                    case 35:
                        context.getPoint15().setZ(reader.getDoubleValue());
                        continue;
                    case 36:
                        context.getPoint16().setZ(reader.getDoubleValue());
                        continue;
                    case 40:
                        context.setValue40(reader.getDoubleValue());
                        continue;
                    case 41:
                        context.setValue41(reader.getDoubleValue());
                        continue;
                    case 42:
                        context.getTag42().setValue(Double.valueOf(reader.getDoubleValue()));
                        continue;
                    case 43:
                        context.getTag43().setValue(Double.valueOf(reader.getDoubleValue()));
                        continue;
                    case 44:
                        context.getTag44().setValue(Double.valueOf(reader.getDoubleValue()));
                        continue;
                    case 45:
                        context.getTag45().setValue(Double.valueOf(reader.getDoubleValue()));
                        continue;
                    case 46:
                        context.getTag46().loadFrom(reader);
                        continue;
                    // 47 is the only repeating code here; every occurrence adds a DoubleProperty
                    // from TagFactory.
                    case 47:
                    {
                        DoubleProperty dp = (DoubleProperty) TagFactory.create(47);
                        dp.loadFrom(reader);
                        context.getTags47().addItem(dp);
                        continue;
                    }
                    case 90:
                        context.getTag90().setValue(Integer.valueOf(reader.getIntValue()));
                        continue;
                    case 91:
                        context.getTag91().setValue(Integer.valueOf(reader.getIntValue()));
                        continue;
                    case 92:
                        context.getTag92().setValue(Integer.valueOf(reader.getIntValue()));
                        continue;
                    case 93:
                        context.getTag93().loadFrom(reader);
                        continue;
                    case 110:
                        context.getVector110().setX(reader.getDoubleValue());
                        continue;
                    case 111:
                        context.getVector111().setX(reader.getDoubleValue());
                        continue;
                    case 112:
                        context.getVector112().setX(reader.getDoubleValue());
                        continue;
                    case 120:
                        context.getVector110().setY(reader.getDoubleValue());
                        continue;
                    case 121:
                        context.getVector111().setY(reader.getDoubleValue());
                        continue;
                    case 122:
                        context.getVector112().setY(reader.getDoubleValue());
                        continue;
                    case 130:
                        context.getVector110().setZ(reader.getDoubleValue());
                        continue;
                    case 131:
                        context.getVector111().setZ(reader.getDoubleValue());
                        continue;
                    case 132:
                        context.getVector112().setZ(reader.getDoubleValue());
                        continue;
                    case 140:
                        context.setValue140(reader.getDoubleValue());
                        continue;
                    case 141:
                        context.getTag141().setValue(Double.valueOf(reader.getDoubleValue()));
                        continue;
                    case 142:
                        context.getTag142().setValue(Double.valueOf(reader.getDoubleValue()));
                        continue;
                    case 143:
                        context.getTag143().setValue(Double.valueOf(reader.getDoubleValue()));
                        continue;
                    case 144:
                        context.getTag144().loadFrom(reader);
                        continue;
                    case 145:
                        context.setValue145(reader.getDoubleValue());
                        continue;
                    case 170:
                        context.getTag170().setValue(Short.valueOf(reader.getShortValue()));
                        continue;
                    case 171:
                        context.getTag171().setValue(Short.valueOf(reader.getShortValue()));
                        continue;
                    case 172:
                        context.getTag172().setValue(Short.valueOf(reader.getShortValue()));
                        continue;
                    case 173:
                        context.getTag173().setValue(Short.valueOf(reader.getShortValue()));
                        continue;
                    case 174:
                        context.setValue174(reader.getShortValue());
                        continue;
                    case 175:
                        context.setValue175(reader.getShortValue());
                        continue;
                    case 176:
                        context.setValue176(reader.getShortValue());
                        continue;
                    case 177:
                        context.setValue177(reader.getShortValue());
                        continue;
                    case 290:
                        context.setValue290(reader.getBoolValue());
                        continue;
                    case 291:
                        context.getTag291().setValue(Boolean.valueOf(reader.getBoolValue()));
                        continue;
                    case 292:
                        context.getTag292().setValue(Boolean.valueOf(reader.getBoolValue()));
                        continue;
                    case 293:
                        context.getTag293().setValue(Boolean.valueOf(reader.getBoolValue()));
                        continue;
                    case 294:
                        context.getTag294().setValue(Boolean.valueOf(reader.getBoolValue()));
                        continue;
                    case 295:
                        context.getTag295().setValue(Boolean.valueOf(reader.getBoolValue()));
                        continue;
                    case 296:
                        context.getTag296().loadFrom(reader);
                        continue;
                    case 297:
                        context.setValue297(reader.getBoolValue());
                        continue;
                    // A 304 inside the context is stored as a string. It does not end this loop;
                    // only 302 or 301 does.
                    case 304:
                        context.getTag304().setValue(reader.getStringValue());
                        continue;
                    case 340:
                        context.getTag340().setValue(reader.getStringValue());
                        continue;
                    case 341:
                        context.getTag341().loadFrom(reader);
                        continue;
                    default:
                        continue;
                }
            }

            // The context is attached even when the loop stopped at 301 and no leader follows.
            entry.setContextData(context);
            // On 302, the MultiLeaderContextData overload reads the leader up to a 304 and sets
            // pendingTag to it. That 304 then opens a leader line.
            if (reader.getTypeCode() == 302)
            {
                visit(context);
                if (reader.getTypeCode() == 304)
                {
                    LeaderLine line = new LeaderLine();
                    // The leader line is read until type code 305. 10 adds a vertex, and 20 and 30
                    // fill the last vertex. 11 and 12 replace their points before 21 and 31, or 22
                    // and 32, set Y and Z. 90 and 91 become sized IntTags.
                    while (reader.getTypeCode() != endCode)
                    {
                        reader = source.getHeader();
                        switch (reader.getTypeCode())
                        {
                            case 10:
                            {
                                Point3D pt = new Point3D();
                                pt.setX(reader.getDoubleValue());
                                line.getVertices().addItem(pt);
                                continue;
                            }
                            case 11:
                                line.setPoint11(new Point3D());
                                line.getPoint11().setX(reader.getDoubleValue());
                                continue;
                            case 12:
                                line.setPoint12(new Point3D());
                                line.getPoint12().setX(reader.getDoubleValue());
                                continue;
                            case 20:
                                ((Point3D) line.getVertices().get_Item(line.getVertices().size() - 1)).setY(reader.getDoubleValue());
                                continue;
                            case 21:
                                line.getPoint11().setY(reader.getDoubleValue());
                                continue;
                            case 22:
                                line.getPoint12().setY(reader.getDoubleValue());
                                continue;
                            case 30:
                                ((Point3D) line.getVertices().get_Item(line.getVertices().size() - 1)).setZ(reader.getDoubleValue());
                                continue;
                            case 31:
                                line.getPoint11().setZ(reader.getDoubleValue());
                                continue;
                            case 32:
                                line.getPoint12().setZ(reader.getDoubleValue());
                                continue;
                            case 90:
                            {
                                IntTag tag = (IntTag) TagFactory.createSized(90, 1);
                                tag.loadFrom(reader);
                                line.setTag90(tag);
                                continue;
                            }
                            case 91:
                            {
                                IntTag tag = (IntTag) TagFactory.createSized(91, 1);
                                tag.loadFrom(reader);
                                line.setTag91(tag);
                                continue;
                            }
                            // Codes without a case go to the line's other tags, except the 305 end
                            // tag, which this check skips so the while test can end the loop.
                            default:
                            {
                                if (reader.getTypeCode() == endCode)
                                {
                                    continue;
                                }

                                EntityItem tag = TagFactory.create(reader.getGroupCode());
                                tag.loadFrom(reader);
                                line.getOtherTags().addItem(tag);
                                continue;
                            }
                        }
                    }

                    // After the 305, the next tag is read. An optional 271 goes to the leader, and
                    // an optional 303 opens a block read up to a 301 that stores only 272 and 273
                    // in the context.
                    reader = source.getHeader();
                    if (reader.getGroupCode() == 271)
                    {
                        entry.getContextData().getLeader().getTag271().loadFrom(reader);
                        reader = source.getHeader();
                    }

                    if (reader.getGroupCode() == 303)
                    {
                        // This loop reads past the 303 first, so a 301 ends it and stays in
                        // reader.
                        while (reader.getGroupCode() != 301)
                        {
                            reader = source.getHeader();
                            switch (reader.getGroupCode())
                            {
                                case 272:
                                    entry.getContextData().getTag272().loadFrom(reader);
                                    continue;
                                case 273:
                                    entry.getContextData().getTag273().loadFrom(reader);
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }

                    // Only one leader line is added per call. pendingTag still holds the value
                    // visit(context) gave it rather than the tag now in reader.
                    entry.getContextData().getLeader().addLeaderLine(line);
                }
            }
        }

        // Independent of the block above: a 330 under AcDbMLeader opens a handle entry, whose read
        // returns the next tag as pending. The check uses whatever tag reader holds now, which may
        // be one reached by the context read.
        if ("AcDbMLeader".equals(blockName) && reader.getGroupCode() == 330)
        {
            LeaderHandleEntry handleEntry = new LeaderHandleEntry();
            pendingTag = handleEntry.read(reader, source);
            entry.getHandleEntries().addItem(handleEntry);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(DetailViewStyle entry)
    {
        // Each non-marker tag of AcDbDetailViewStyle is stored with its group code as the key,
        // keeping order and duplicates.
        if ("AcDbDetailViewStyle".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTags().addItem(new KeyValuePair<>(Integer.valueOf(reader.getGroupCode()), tag));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockPointParameter entry)
    {
        // After the expression layer, a non-marker tag is built and loaded whatever the subclass.
        // It is stored only for positions 8, 9 and 10 of knownObjectNames: the parameter,
        // one-point and point-parameter lists.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            switch (knownObjectNames.indexOf(blockName))
            {
                case 8:
                    entry.getParameterTags().addItem(tag);
                    break;
                case 9:
                    entry.getOnePointParameterTags().addItem(tag);
                    break;
                case 10:
                    entry.getPointParameterTags().addItem(tag);
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockAlignmentGrip entry)
    {
        // Only position 11, AcDbBlockAlignmentGrip, keeps the tag.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            switch (knownObjectNames.indexOf(blockName))
            {
                case 11:
                    entry.getAlignmentGripTags().addItem(tag);
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockAlignmentParameter entry)
    {
        // Position 12 stores two-point tags, and 13 alignment parameter tags.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            switch (knownObjectNames.indexOf(blockName))
            {
                case 12:
                    entry.getTwoPointParameterTags().addItem(tag);
                    break;
                case 13:
                    entry.getAlignmentParameterTags().addItem(tag);
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockRotationParameter entry)
    {
        // Position 12 stores two-point tags. Under position 14, every code except 305 and 306 is
        // kept in the rotation list; those two are read but not kept.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            switch (knownObjectNames.indexOf(blockName))
            {
                case 12:
                    entry.getTwoPointParameterTags().addItem(tag);
                    break;
                case 14:
                    if (tag.getCode() != 305 && tag.getCode() != 306)
                    {
                        entry.getRotationParameterTags().addItem(tag);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(Block1PtParameter entry)
    {
        // Positions 8 and 9 keep parameter and one-point tags; the point-parameter position is not
        // handled here.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            switch (knownObjectNames.indexOf(blockName))
            {
                case 8:
                    entry.getParameterTags().addItem(tag);
                    break;
                case 9:
                    entry.getOnePointParameterTags().addItem(tag);
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockVisibilityParameter entry)
    {
        // Positions 8, 9 and 15 keep parameter, one-point and visibility tags.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            switch (knownObjectNames.indexOf(blockName))
            {
                case 8:
                    entry.getParameterTags().addItem(tag);
                    break;
                case 9:
                    entry.getOnePointParameterTags().addItem(tag);
                    break;
                case 15:
                    entry.getVisibilityParameterTags().addItem(tag);
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AnnotScaleObjectContext entry)
    {
        // Non-marker tags of AcDbAnnotScaleObjectContextData are copied into the list.
        if (reader.getGroupCode() != 100 && "AcDbAnnotScaleObjectContextData".equals(blockName))
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockLinearParameter entry)
    {
        // Position 12 stores two-point tags, and 16 linear parameter tags.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            switch (knownObjectNames.indexOf(blockName))
            {
                case 12:
                    entry.getTwoPointParameterTags().addItem(tag);
                    break;
                case 16:
                    entry.getLinearParameterTags().addItem(tag);
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockXYGrip entry)
    {
        // The XY grip keeps only AcDbEvalExpr tags; its other tags are not stored by this
        // overload.
        readEvalExpr(entry);
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockRotationGrip entry)
    {
        // The rotation grip keeps only expression tags.
        readEvalExpr(entry);
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockLinearGrip entry)
    {
        // The linear grip keeps only expression tags.
        readEvalExpr(entry);
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockVisibilityGrip entry)
    {
        // The visibility grip keeps only expression tags.
        readEvalExpr(entry);
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockGripExpr entry)
    {
        // The grip expression keeps only the AcDbEvalExpr tags.
        readEvalExpr(entry);
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(ShHistoryObject entry)
    {
        // Non-marker tags of AcDbShHistory are copied in order.
        if ("AcDbShHistory".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SkyBackground entry)
    {
        // Non-marker tags of AcDbSkyBackground are copied in order.
        if ("AcDbSkyBackground".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(ShHistoryNodeObject entry)
    {
        // Positions 17 and 18 of knownObjectNames, AcDbShHistoryNode and AcDbShPyramid, fill
        // separate lists. A tag is built only when one of them matches.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100)
        {
            switch (knownObjectNames.indexOf(blockName))
            {
                case 17:
                {
                    EntityItem tag = TagFactory.create(reader.getGroupCode());
                    tag.loadFrom(reader);
                    entry.getHistoryNodeTags().addItem(tag);
                    break;
                }
                case 18:
                {
                    EntityItem tag = TagFactory.create(reader.getGroupCode());
                    tag.loadFrom(reader);
                    entry.getPyramidTags().addItem(tag);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(Block2PtParameter entry)
    {
        // Besides the expression layer, only AcDbBlock2PtParameter tags are kept.
        readEvalExpr(entry);
        if (reader.getGroupCode() != 100 && "AcDbBlock2PtParameter".equals(blockName))
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTwoPointParameterTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(BlockFlipGrip entry)
    {
        // AcDbBlockFlipGrip tags go to the flip grip list, after the expression layer.
        readEvalExpr(entry);
        if ("AcDbBlockFlipGrip".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getFlipGripTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AssocAction entry)
    {
        // The action and network subclasses of one object fill separate lists.
        if ("AcDbAssocAction".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getActionTags().addItem(tag);
        }
        else if ("AcDbAssocNetwork".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getNetworkTags().addItem(tag);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(MaterialObject entry)
    {
        // The material is a long fixed sequence of optional tags. Each single check loads one slot
        // and advances, and codes 43, 47, 49, 142, 144 and 147 are read as runs into lists. A tag
        // out of order is passed over by the checks and, if none takes it, left pending.
        if ("AcDbMaterial".equals(blockName) && reader.getGroupCode() != 100)
        {
            if (reader.getGroupCode() == 1)
            {
                entry.getTag1().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 2)
            {
                entry.getTag2().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 70)
            {
                entry.getTag70().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getTag40().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 71)
            {
                entry.getTag71().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 41)
            {
                entry.getTag41().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 91)
            {
                entry.getTag91().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 42)
            {
                entry.getTag42().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 72)
            {
                entry.getTag72().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 3)
            {
                entry.getTag3().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 73)
            {
                entry.getTag73().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 74)
            {
                entry.getTag74().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 75)
            {
                entry.getTag75().loadFrom(reader);
                reader = source.getHeader();
            }

            // All consecutive 43s are collected here, so the later single tag43 check matches only
            // a 43 that arrives after the second 75 slot.
            while (reader.getGroupCode() == 43)
            {
                DoubleProperty dp = (DoubleProperty) TagFactory.create(reader.getGroupCode());
                dp.loadFrom(reader);
                entry.getTags43().addItem(dp);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 44)
            {
                entry.getTag44().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 76)
            {
                entry.getTag76().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 45)
            {
                entry.getTag45().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 92)
            {
                entry.getTag92().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 46)
            {
                entry.getTag46().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 77)
            {
                entry.getTag77().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 4)
            {
                entry.getTag4().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 78)
            {
                entry.getTag78().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 79)
            {
                entry.getTag79().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 170)
            {
                entry.getTag170().loadFrom(reader);
                reader = source.getHeader();
            }

            while (reader.getGroupCode() == 47)
            {
                DoubleProperty dp = (DoubleProperty) TagFactory.create(reader.getGroupCode());
                dp.loadFrom(reader);
                entry.getTags47().addItem(dp);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 48)
            {
                entry.getTag48().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 171)
            {
                entry.getTag171().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 6)
            {
                entry.getTag6().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 172)
            {
                entry.getTag172().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 173)
            {
                entry.getTag173().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 174)
            {
                entry.getTag174().loadFrom(reader);
                reader = source.getHeader();
            }

            while (reader.getGroupCode() == 49)
            {
                DoubleProperty dp = (DoubleProperty) TagFactory.create(reader.getGroupCode());
                dp.loadFrom(reader);
                entry.getTags49().addItem(dp);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 140)
            {
                entry.getTag140().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 141)
            {
                entry.getTag141().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 175)
            {
                entry.getTag175().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 7)
            {
                entry.getTag7().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 176)
            {
                entry.getTag176().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 177)
            {
                entry.getTag177().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 178)
            {
                entry.getTag178().loadFrom(reader);
                reader = source.getHeader();
            }

            while (reader.getGroupCode() == 142)
            {
                DoubleProperty dp = (DoubleProperty) TagFactory.create(reader.getGroupCode());
                dp.loadFrom(reader);
                entry.getTags142().addItem(dp);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 143)
            {
                entry.getTag143().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 179)
            {
                entry.getTag179().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 8)
            {
                entry.getTag8().loadFrom(reader);
                reader = source.getHeader();
            }

            // Codes 270 and 271 appear at three points in the sequence, and 272 and 273 at two, so
            // which slot a value lands in depends only on how far the chain has got. Example:
            // 270,271,272 here load tag270, tag271 and tag272, while a lone 271 arriving right
            // after tag464 loads secondTag271.
            if (reader.getGroupCode() == 270)
            {
                entry.getTag270().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 271)
            {
                entry.getTag271().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 272)
            {
                entry.getTag272().loadFrom(reader);
                reader = source.getHeader();
            }

            while (reader.getGroupCode() == 144)
            {
                DoubleProperty dp = (DoubleProperty) TagFactory.create(reader.getGroupCode());
                dp.loadFrom(reader);
                entry.getTags144().addItem(dp);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 145)
            {
                entry.getTag145().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 146)
            {
                entry.getTag146().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 273)
            {
                entry.getTag273().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 9)
            {
                entry.getTag9().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 274)
            {
                entry.getTag274().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 275)
            {
                entry.getTag275().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 276)
            {
                entry.getTag276().loadFrom(reader);
                reader = source.getHeader();
            }

            while (reader.getGroupCode() == 147)
            {
                DoubleProperty dp = (DoubleProperty) TagFactory.create(reader.getGroupCode());
                dp.loadFrom(reader);
                entry.getTags147().addItem(dp);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 460)
            {
                entry.getTag460().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 461)
            {
                entry.getTag461().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 462)
            {
                entry.getTag462().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 463)
            {
                entry.getTag463().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 290)
            {
                entry.getTag290().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 464)
            {
                entry.getTag464().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 270)
            {
                entry.getSecondTag270().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 271)
            {
                entry.getSecondTag271().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 465)
            {
                entry.getTag465().loadFrom(reader);
                reader = source.getHeader();
            }

            // 42, 72, 3, 73, 74 and 75 repeat their earlier order, now filling the second slots.
            if (reader.getGroupCode() == 42)
            {
                entry.getSecondTag42().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 72)
            {
                entry.getSecondTag72().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 3)
            {
                entry.getSecondTag3().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 73)
            {
                entry.getSecondTag73().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 74)
            {
                entry.getSecondTag74().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 75)
            {
                entry.getSecondTag75().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 43)
            {
                entry.getTag43().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 293)
            {
                entry.getTag293().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 272)
            {
                entry.getSecondTag272().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 273)
            {
                entry.getSecondTag273().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 300)
            {
                entry.getTag300().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 291)
            {
                entry.getTag291().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 271)
            {
                entry.getThirdTag271().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 469)
            {
                entry.getTag469().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 301)
            {
                entry.getTag301().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 292)
            {
                entry.getTag292().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 62)
            {
                entry.getTag62().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 420)
            {
                entry.getTag420().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 430)
            {
                entry.getTag430().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 270)
            {
                entry.getThirdTag270().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 148)
            {
                entry.getTag148().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 90)
            {
                entry.getSecondTag90().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 468)
            {
                entry.getTag468().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 93)
            {
                entry.getTag93().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 94)
            {
                entry.getTag94().loadFrom(reader);
                reader = source.getHeader();
            }

            if (reader.getGroupCode() == 282)
            {
                entry.getTag282().loadFrom(reader);
                reader = source.getHeader();
            }

            // The first tag the chain did not take is pending.
            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(MLineStyleObject entry)
    {
        // Entered on a 71, whose value is not stored. Each following 49 starts an element, with an
        // optional 62 and 6 after it. The loop stops at the first tag that is not a 49 where an
        // element would start, and that tag is pending. Example: 71,49,62,6,49,62,70 gives two
        // elements, the second without a linetype, with the 70 pending.
        if ("AcDbMlineStyle".equals(blockName) && reader.getGroupCode() != 100 && reader.getGroupCode() == 71)
        {
            reader = source.getHeader();
            while (reader.getGroupCode() == 49)
            {
                MLineStyleElement element = new MLineStyleElement();
                element.getOffsetTag().loadFrom(reader);
                reader = source.getHeader();
                if (reader.getGroupCode() == 62)
                {
                    element.getColorTag().loadFrom(reader);
                    reader = source.getHeader();
                }

                if (reader.getGroupCode() == 6)
                {
                    element.getLinetypeTag().loadFrom(reader);
                    reader = source.getHeader();
                }

                entry.getElements().addItem(element);
            }

            pendingTag = reader;
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(SectionViewStyleObject entry)
    {
        // Tags of AcDbSectionViewStyle are stored as code and tag pairs, duplicates included.
        if ("AcDbSectionViewStyle".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTags().addItem(new KeyValuePair<>(Integer.valueOf(reader.getGroupCode()), tag));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(TableStyleObject entry)
    {
        // AcDbTableStyle: a run of 7 starts row styles, each read by TableStyleRow.read, which
        // returns the next tag. The first tag after the rows that is not a 7 is pending.
        if ("AcDbTableStyle".equals(blockName) && reader.getGroupCode() != 100)
        {
            switch (reader.getGroupCode())
            {
                case 7:
                    while (reader.getGroupCode() == 7)
                    {
                        TableStyleRow tsr = new TableStyleRow();
                        reader = tsr.read(reader, source);
                        entry.getRows().addItem(tsr);
                    }

                    pendingTag = reader;
                    break;
                // 280 is taken only while the marker tag is not overridden.
                case 280:
                    if (!entry.getMarkerTag().isOverridden())
                    {
                        entry.getTag280().loadFrom(reader);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(VisualStyleObject entry)
    {
        // Tags of AcDbVisualStyle are stored as code and tag pairs.
        if ("AcDbVisualStyle".equals(blockName) && reader.getGroupCode() != 100)
        {
            EntityItem tag = TagFactory.create(reader.getGroupCode());
            tag.loadFrom(reader);
            entry.getTags().addItem(new KeyValuePair<>(Integer.valueOf(reader.getGroupCode()), tag));
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(XData entry)
    {
        // A 300 whose value equals, ignoring case, the StringResources name for 92 opens a
        // filter-data predicate. reader moves past that tag before the container accepts this
        // reader.
        if (reader.getGroupCode() == 300
                && StringHelper.equalsNoCase(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 92L)))
        {
            AcAmgFilterDataPredicate container = new AcAmgFilterDataPredicate();
            reader = source.getHeader();
            container.accept(this);
            // The predicate overload below stops with reader on its 309; pendingTag is not set
            // here.
            entry.getContainers().addItem(container);
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AcAmgFilterDataPredicate entry)
    {
        // Reads until a 309. A 1 equal, case-sensitively, to the StringResources name for 87 opens
        // a nested group, and other tags go to applyToEntry. The advance at the end of each pass
        // steps past the 309 at which a nested group's loop stops.
        while (reader.getGroupCode() != 309)
        {
            if (reader.getGroupCode() == 1
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 87L)))
            {
                entry.setGroup(new AcAmgFilterDataGroup());
                reader = source.getHeader();
                entry.getGroup().accept(this);
            }
            else
            {
                applyToEntry(entry, reader.getGroupCode());
            }

            reader = source.getHeader();
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AcAmgFilterDataGroup entry)
    {
        // Clears the shared subclass name, which stays empty for later visits until setClassName
        // assigns a new one; overloads that compare blockName with a subclass name skip their tags
        // meanwhile.
        blockName = StringHelper.EMPTY;
        while (reader.getGroupCode() != 309)
        {
            // Its own opening marker, a 1 matching the name for 87, is skipped without further
            // handling.
            if (reader.getGroupCode() == 1
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 87L)))
            {
                reader = source.getHeader();
                continue;
            }

            // Codes 300, 301 and 302 with the names for 88, 89 and 90 open a filter, a condition
            // and a predicate group. Each child reads up to its own 309, and the advance at the
            // end of this loop steps past it. A repeated filter or condition replaces the earlier
            // one, while predicate groups accumulate.
            if (reader.getGroupCode() == 300
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 88L)))
            {
                entry.setFilter(new AcAmgFilterDataFilter());
                reader = source.getHeader();
                entry.getFilter().accept(this);
            }
            else if (reader.getGroupCode() == 301
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 89L)))
            {
                entry.setCondition(new AcAmgFilterDataCondition());
                reader = source.getHeader();
                entry.getCondition().accept(this);
            }
            else if (reader.getGroupCode() == 302
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 90L)))
            {
                AcAmgFilterDataPredicateGroup predicate = new AcAmgFilterDataPredicateGroup();
                reader = source.getHeader();
                predicate.accept(this);
                entry.getPredicateGroups().addItem(predicate);
            }
            else
            {
                applyToEntry(entry, reader.getGroupCode());
            }

            reader = source.getHeader();
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AcAmgFilterDataFilter entry)
    {
        // Skips its own marker, a 1 matching the name for 88, and passes every other tag to
        // applyToEntry until a 309.
        while (reader.getGroupCode() != 309)
        {
            if (reader.getGroupCode() == 1
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 88L)))
            {
                reader = source.getHeader();
                continue;
            }

            applyToEntry(entry, reader.getGroupCode());
            reader = source.getHeader();
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AcAmgFilterDataCondition entry)
    {
        // Skips the marker matching the name for 91. Only 40 tags are kept, as the tag objects
        // themselves, and other codes are dropped.
        while (reader.getGroupCode() != 309)
        {
            if (reader.getGroupCode() == 1
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 91L)))
            {
                reader = source.getHeader();
                continue;
            }

            if (reader.getGroupCode() == 40)
            {
                entry.getValues().addItem(reader);
            }

            reader = source.getHeader();
        }
    }

    /// <summary>
    /// Visits the specified entry.
    /// </summary>
    /// <param name="entry">The entry.</param>
    @Override
    public void visit(AcAmgFilterDataPredicateGroup entry)
    {
        // Skips the marker matching the name for 90 and hands other tags to applyToEntry until a
        // 309.
        while (reader.getGroupCode() != 309)
        {
            if (reader.getGroupCode() == 1
                    && StringHelper.equalsExact(reader.getStringValue(), EnumNameHelper.getName(StringResources.class, 90L)))
            {
                reader = source.getHeader();
                continue;
            }

            applyToEntry(entry, reader.getGroupCode());
            reader = source.getHeader();
        }
    }

    /**
     * Adds each consecutive 1 or 3 tag as a StringTag with its own code and returns the first tag
     * of another code. reader is not moved, so callers store the result in pendingTag. Example:
     * 1,3,3,70 adds three lines and returns the 70; a first tag of another code adds nothing and
     * is returned as is.
     */
    private DwgEntity readTextLines(TextLineEntity entry, DwgEntity tag)
    {
        for (; tag.getGroupCode() == 1 || tag.getGroupCode() == 3; tag = source.getHeader())
        {
            entry.addTextLine(createStringTag(tag.getGroupCode(), tag.getStringValue()));
        }

        return tag;
    }

    /**
     * Used inside AcDbXrecord for attributes: up to three consecutive 70 tags fill the three 70
     * slots, and the next tag is pending. Each 340 adds a handle.
     */
    private void readDxfEntityBase(DxfEntityBase entry)
    {
        switch (reader.getGroupCode())
        {
            case 70:
                entry.getTag70().loadFrom(reader);
                reader = source.getHeader();
                if (70 == reader.getGroupCode())
                {
                    entry.getSecondTag70().loadFrom(reader);
                    reader = source.getHeader();
                }

                if (70 == reader.getGroupCode())
                {
                    entry.getThirdTag70().loadFrom(reader);
                    reader = source.getHeader();
                }

                pendingTag = reader;
                break;
            case 340:
                entry.getHandles340().addItem(createStringTag(340, reader.getStringValue()));
                break;
            default:
                break;
        }
    }

    /**
     * Reads an embedded MText through a new EntityReader over source, using readFromAlternate when
     * useFlag is set. The tag returned afterwards becomes pending, while reader stays where it
     * was.
     */
    private MText readMText()
    {
        MText mtext = new MText();
        EntityReader entityReader = new EntityReader(source, StringHelper.EMPTY, 0);
        if (useFlag)
        {
            mtext.readFromAlternate(entityReader);
        }
        else
        {
            mtext.readFrom(entityReader);
        }

        pendingTag = entityReader.read();
        return mtext;
    }

    /**
     * Shared by dictionaries. In AcDbDictionary, a 3 adds a name and a 350 or 360 adds a handle
     * StringTag; the two lists pair only by position, and the cast relies on the factory making
     * StringTags for those codes.
     */
    private void readDictionaryEntries(DictionaryBase entry)
    {
        if ("AcDbDictionary".equals(blockName) && reader.getGroupCode() != 100)
        {
            if (reader.getGroupCode() == 3)
            {
                entry.getNames().addItem(reader.getText());
            }

            if (reader.getGroupCode() == 350 || reader.getGroupCode() == 360)
            {
                StringTag tag = (StringTag) TagFactory.create(reader.getGroupCode());
                tag.loadFrom(reader);
                entry.getHandles().addItem(tag);
            }
        }
    }

    /**
     * Binary runs use code 310 unless the caller names another.
     */
    protected final DwgEntity readBinaryData(EntityItem entry, BinaryChunk chunk)
    {
        return readBinaryData(entry, chunk, 310);
    }

    /// <summary>
    /// Reads a tag followed by the data tags with the given code.
    /// </summary>
    /// <param name="entry">The tag that receives the current value.</param>
    /// <param name="chunk">The chunk that collects the data.</param>
    /// <param name="code">The code of the data tags.</param>
    /// <returns>The first tag after the data.</returns>
    public DwgEntity readBinaryData(EntityItem entry, BinaryChunk chunk, int code)
    {
        // The current tag fills entry. Every consecutive tag with the given code then goes to
        // appendBinary with the chunk's data, and reader ends on the first tag of another code,
        // which is returned. Example: 92,310,310,330 loads the 92, passes both 310 tags to
        // appendBinary and returns the 330.
        entry.loadFrom(reader);
        reader = source.getHeader();
        while (reader.getGroupCode() == code)
        {
            chunk.setData(appendBinary(chunk.getData(), reader));
            reader = source.getHeader();
        }

        return reader;
    }
}
