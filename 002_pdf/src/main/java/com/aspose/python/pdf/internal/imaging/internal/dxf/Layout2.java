/*
 * Keeps the sections of a CAD drawing (header, layers, dimension styles, block records, entities
 * and objects) as a cached object, and checks replacement layer and dimension-style tables against
 * the current entities before accepting them. Block-record names are sorted into model space,
 * plain paper space, numbered paper space or other by getSpaceMarker and getLayoutKind.
 * getLayoutEntries joins the model and paper-space block records with the matching extendedData
 * records and DwgMaterial objects into an ordered RenderOptions list, and getLayoutMap and
 * sortObjects build on that list. loadBounds reads the extents from header values and falls back
 * to computeBounds, which asks EstimatorRegistry for a cursor. saveData passes the stream to
 * whatever writer DataWriterFactory returns.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NameCollector;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Annotation2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectContext;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ThumbnailPreview;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.CachedObject;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.imaging.internal.rendering.EstimatorRegistry;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Int16Helper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriterFactory;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.export2.ExportErrors;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/**
 * cacheData does nothing here and isCached always returns true, so the data held in these fields
 * is the cache.
 */
public class Layout2 extends CachedObject {
    
    
    /**
     * When this is 1, removeEntityAt and removeEntity also take the entity out of every block
     * record through detachEntity. Any other value changes only the top-level entity list.
     */
    private int drawMode;
    
    public final int getDrawMode() {
        return this.drawMode;
    }
    
    public final void setDrawMode(int value) {
        this.drawMode = value;
    }

    private int count;

    /**
     * The kind of file the drawing was read from, as its reader reports it (dxf.Layout.getCount:
     * 0 text, 1 binary); a drawing made in memory keeps 0.
     */
    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }
    
    /**
     * Returns the records whose key name has layout kind 0, 1 or 2, meaning model space, plain
     * paper space or numbered paper space. Records of kind 3 are dropped. getLayoutEntries builds
     * one layout per returned record.
     */
    public final DxfEntityOwner[] getNonPaperBlocks() {
        ObjectList<DxfEntityOwner> res = new ObjectList<DxfEntityOwner>();
        Iterator keyIterator = this.blockRecords.getKeysTyped().iterator();
        try {
            while (keyIterator.hasNext()) {
                String s = (String) keyIterator.next();
                if (getLayoutKind(s) != 3) {
                    res.addItem(this.blockRecords.getRecord(s));
                }
            }
        }
        finally {
            // The iterator is disposed only when it implements Disposable. The same finally
            // pattern guards every iterator loop in this class.
            if (TypeChecks.isInstance(keyIterator, Disposable.class)) {
                ((Disposable)keyIterator).dispose();
            }
        }
        return res.toArray(new DxfEntityOwner[] {});
    }
    
    private float scale;
    
    public final float getScale() {
        return this.scale;
    }
    
    public final void setScale(float value) {
        this.scale = value;
    }
    
    private String name;
    
    public final String getName() {
        return this.name;
    }
    
    public final void setName(String value) {
        this.name = value;
    }
    
    private DataContainer container;
    
    public final DataContainer getContainer() {
        return this.container;
    }
    
    public final void setContainer(DataContainer value) {
        this.container = value;
    }
    
    private int cellX = 0;
    
    public final int getCellX() {
        return this.cellX;
    }
    
    public final void setCellX(int value) {
        this.cellX = value;
    }
    
    private int cellY = 0;
    
    public final int getCellY() {
        return this.cellY;
    }
    
    public final void setCellY(int value) {
        this.cellY = value;
    }
    
    private int cellZ = 0;
    
    public final int getCellZ() {
        return this.cellZ;
    }
    
    public final void setCellZ(int value) {
        this.cellZ = value;
    }
    
    public final NamedEntryTable getPlotStyleCopy() {
        // Returns the deepClone result, while getPlotStyle returns the stored table itself. The
        // other ...Copy getters follow the same split.
        return (NamedEntryTable)this.plotStyle.deepClone();
    }
    
    public final void setPlotStyle(NamedEntryTable plotStyle) {
        this.plotStyle = plotStyle;
    }
    
    public final NamedEntryTable getPlotStyle() {
        return this.plotStyle;
    }
    
    private NamedEntryTable plotStyle;
    
    public final BlockRecordTable getBlockRecordsCopy() {
        return (BlockRecordTable)this.blockRecords.deepClone();
    }
    
    public final void setBlockRecords(BlockRecordTable blockRecords) {
        this.blockRecords = blockRecords;
    }
    
    public final BlockRecordTable getBlockRecords() {
        return this.blockRecords;
    }
    
    private BlockRecordTable blockRecords;
    
    public final ClassTable getPlotSettingsCopy() {
        return (ClassTable)this.plotSettings.deepClone();
    }
    
    public final void setPlotSettings(ClassTable plotSettings) {
        this.plotSettings = plotSettings;
    }
    
    protected ClassTable plotSettings;
    
    public final ThumbnailPreview getEntityMap() {
        return this.entityMap;
    }
    
    public final void setEntityMap(ThumbnailPreview value) {
        this.entityMap = value;
    }
    
    private ThumbnailPreview entityMap;
    
    public final BlockRecordTable2 getExtendedData() {
        return this.extendedData;
    }
    
    public final void setExtendedData(BlockRecordTable2 value) {
        this.extendedData = value;
    }
    
    private BlockRecordTable2 extendedData;
    
    public final DimStyleTable getDimensionsCopy() {
        return (DimStyleTable)this.dimensions.deepClone();
    }
    
    /**
     * The table is stored only if every dimension entity's style name is found in it, as checked
     * by isDimensionsValid. A null table or a missing style throws ExportException, and the old
     * table is kept.
     */
    public final void setDimensions(DimStyleTable dimensions) {
        if (isDimensionsValid(dimensions)) {
            this.dimensions = dimensions;
        }
        else {
            throw new ExportException("Error in Dimensions");
        }
    }
    
    private DimStyleTable dimensions;
    
    public EntityList entities;
    
    /**
     * The array is built from a deepClone of the list. entities stays null until setEntities
     * creates it, because the constructor does not set it.
     */
    public final DxfEntity[] getEntities() {
        return ((EntityList)this.entities.deepClone()).toArray(new DxfEntity[] {});
    }
    
    /**
     * A null array throws ExportException. Otherwise the list is replaced in full with the array's
     * order.
     */
    public final void setEntities(DxfEntity[] value) {
        if (value != null) {
            if (this.entities == null) {
                this.entities = new EntityList();
            }
            //remove entities missing in the new collection
            if (this.entities.size() > 0) {
                for (int i = 0; i < this.entities.size(); i++) {
                    if (SystemArray.indexOfElement(value, this.entities.get_Item(i)) < 0) {
                        this.removeEntityAt(i);
                        // removeAt shifts the later elements down, so the index is stepped back to
                        // check the element that moved into slot i.
                        i--;
                    }
                }
            }
            // The entities that remain are also in the new array, so clearing and re-adding them
            // from value gives exactly the new contents in the caller's order.
            this.entities.clear();

            this.entities.addRange(SystemArray.asList(value));
        }
        else {
            throw new ExportException("Invalid value for Entities");
        }
    }
    
    public CadObjectList objects;
    
    public final CadEntity2[] getObjects() {
        return ((CadObjectList)this.objects.deepClone()).toArray(new CadEntity2[] {});
    }
    
    /**
     * A null array throws ExportException. objects must be assigned before the sort below, because
     * getLayoutMap reads this.objects to find the DwgMaterial mappers.
     */
    public final void setObjects(CadEntity2[] value) {
        if (value != null) {
            if (this.objects == null) {
                this.objects = new CadObjectList();
            }
            this.objects.clear();
            this.objects.addRange(SystemArray.asList(value));
            // DwgMaterial entries are reordered only when the layout map has more than one entry.
            // With one layout there is nothing to order.
            if (this.getLayoutMap().size() > 1) {
                sortObjects();
            }
        }
        else {
            throw new ExportException("Invalid value for Objects");
        }
    }
    
    private int width;
    
    @Override
    public int getWidth() {
        return this.width;
    }
    
    private int height;
    
    @Override
    public int getHeight() {
        return this.height;
    }
    
    @Override
    public final boolean isCached() {
        return true;
    }
    
    public final DxfSymbolTable getLayersCopy() {
        return (DxfSymbolTable)this.layers.deepClone();
    }
    
    /**
     * The table is accepted only if every non-null entity's layer name is found in it. A missing
     * layer throws ExportException, and an entity with no layer name makes isLayersValid throw its
     * own exception.
     */
    public final void setLayers(DxfSymbolTable value) {
        if (isLayersValid(value)) {
            this.layers = value;
        }
        else {
            throw new ExportException("Error in Layers");
        }
    }
        
    public DxfSymbolTable layers;
    
    public final DxfSymbolTable getLayers() {
        return this.layers;
    }
    
    private Point3D maxPoint;
    
    public final Point3D getMaxPoint() {
        return this.maxPoint;
    }
    
    private Point3D minPoint;
    
    public final Point3D getMinPoint() {
        return this.minPoint;
    }
    
    private DxfEntityCollection preview;

    public final DxfEntityCollection getPreviewCopy() {
        return (DxfEntityCollection)this.preview.deepClone();
    }

    public final void setPreview(DxfEntityCollection value) {
        this.preview = value;
    }
    
    public final DxfLayoutMap getLayoutMap() {
        // Each RenderOptions becomes one map entry keyed by its display name and holding its
        // DwgMaterial, which is null for unmapped layouts.
        RenderOptions[] layouts = getLayoutEntries();
        DxfLayoutMap res = new DxfLayoutMap();
        for (RenderOptions layout : layouts) {
            res.addLayout(layout.name, layout.transform);
        }
        return res;
    }
    
    private DxfObjectContext header;
    
    public final DxfObjectContext getDrawingHeader() {
        return this.header;
    }
    
    public final void setDrawingHeader(DxfObjectContext value) {
        this.header = value;
    }
    
    public Layout2() {
        // Starts with empty tables and scale 0.25. entities, layoutMode, tables, ruleSet,
        // configSet, entityMap, fileName and the bounds stay null until they are set or loaded.
        this.header = new DxfObjectContext();
        this.layers = new DxfSymbolTable();
        this.preview = new DxfEntityCollection();
        this.headerVars = new DxfSectionList();
        this.plotStyle = new NamedEntryTable();
        this.objects = new CadObjectList();
        this.dimensions = new DimStyleTable();
        this.extendedData = new BlockRecordTable2();
        this.blockRecords = new BlockRecordTable();
        this.plotSettings = new ClassTable();
        this.scale = 0.25f;
    }
    
    private DxfSectionList headerVars;
    
    public final DxfSectionList getHeaderVars() {
        return this.headerVars;
    }
    
    public final void setHeaderVars(DxfSectionList value) {
        this.headerVars = value;
    }
    
    private DxfObjectList layoutMode;
    
    public final DxfObjectList getLayoutMode() {
        return this.layoutMode;
    }
    
    public final void setLayoutMode(DxfObjectList value) {
        this.layoutMode = value;
    }
    
    
    private DxfEntityList tables;
    
    public final DxfEntityList getTables() {
        return this.tables;
    }
    
    public final void setTables(DxfEntityList value) {
        this.tables = value;
    }
    
    
    private CloneableItemList ruleSet;
    
    public final CloneableItemList getRuleSet() {
        return this.ruleSet;
    }
    
    public final void setRuleSet(CloneableItemList value) {
        this.ruleSet = value;
    }
    
    
    private AppIdTable configSet;
    
    public final AppIdTable getConfigSet() {
        return this.configSet;
    }
    
    public final void setConfigSet(AppIdTable value) {
        this.configSet = value;
    }
    
    /**
     * Reads the entity first, so detachEntity can see it before the list slot is removed.
     */
    public final void removeEntityAt(int index)
    {
        DxfEntity entity = this.entities.get_Item(index);
        if (this.drawMode == 1)
        {
            detachEntity(entity);
        }

        this.entities.removeAt(index);
    }
    
    public void removeEntity(DxfEntity entity)
    {
        if (this.drawMode == 1)
        {
            detachEntity(entity);
        }

        this.entities.removeItem(entity);
    }
    
    
    public String fileName;
    
    @Override
    public final void cacheData() {

    }
    
    /**
     * Starts from the base references. The collector writes into list, so whatever the entities
     * add through accept ends up in the result. Top-level entities and the entities of every
     * block record are both visited.
     */
    @Override
    public String[] getReferences() {
        ObjectList<String> list = new ObjectList<String>(SystemArray.asList(super.getReferences()));
        NameCollector collector = new NameCollector(list);
        for (DxfEntity entity : this.getEntities()) {
            CadObject entityIs = TypeChecks.asType(entity, CadObject.class);
            if (entityIs != null) {
                entityIs.accept(collector);
            }
        }
        // Block-record entities are visited in addition to the top-level ones, so names used
        // inside block definitions are also collected.
        Iterator recordIterator = this.getBlockRecordsCopy().getValues().iterator();
        try {
            while (recordIterator.hasNext()) {
                DxfEntityOwner record = (DxfEntityOwner) recordIterator.next();
                for (DxfEntity ent : record.getEntities()) {
                    CadObject entIs = TypeChecks.asType(ent, CadObject.class);
                    if (entIs != null) {
                        entIs.accept(collector);
                    }
                }
            }
        }
        finally {
            if (TypeChecks.isInstance(recordIterator, Disposable.class)) {
                ((Disposable)recordIterator).dispose();
            }
        }
        return list.toArray(new String[] {});
    }
    
    public CadEntityOwner[] tags;
    
    /**
     * Replaces the bounds with the estimator's start and end points, taken as 2D points. Width and
     * height are the toInt32 of their X and Y differences. When estimate returns null, all four
     * fields keep their previous values.
     */
    public final void computeBounds() {
        Cursor estimator = EstimatorRegistry.estimate(this, 0);

        if (estimator != null) {
            this.minPoint = new Point3D(estimator.getStart().getX(), estimator.getStart().getY());
            this.maxPoint = new Point3D(estimator.getEnd().getX(), estimator.getEnd().getY());
            
            this.width = TypeChecks.toInt32(this.maxPoint.getX() - this.minPoint.getX());
            this.height = TypeChecks.toInt32(this.maxPoint.getY() - this.minPoint.getY());
        }
    }
    
    @Override
    protected void saveData(ByteStream stream) {
        // A null stream fails at once, before a writer is created.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        
        // cellY and fileName are passed to the factory as they stand. When the factory returns no
        // writer, nothing is written and no error is raised.
        DataWriter dataWriter = DataWriterFactory.create(stream, this.getDataStreamContainer(), this, cellY, fileName);
        if (dataWriter != null) {
            dataWriter.write();
        }
    }
    
    private int paperUnits;

    /**
     * Sets paperUnits from the first short value stored under header key 222. A null header, an
     * empty object dictionary or a missing key gives 21.
     */
    public final void loadLayoutMode() {
        if (this.header == null || this.header.getObjects().getCount() == 0
                || !this.header.getObjects().containsKey(222)) {
            this.paperUnits = 21;
            return;
        }
        
        // Each header value from 1 to 20 maps to its own code, for example 4 to 3 and 20 to 13.
        // Any other value falls to the default of 21.
        switch (((ShortTag)((ObjectList)this.header.getObjects().get(222)).get_Item(0)).getValue().shortValue()) {
            case 1:
                this.paperUnits = 17;
                break;
            case 2:
                this.paperUnits = 16;
                break;
            case 3:
                this.paperUnits = 14;
                break;
            case 4:
                this.paperUnits = 3;
                break;
            case 5:
                this.paperUnits = 2;
                break;
            case 6:
                this.paperUnits = 1;
                break;
            case 7:
                this.paperUnits = 0;
                break;
            case 8:
                this.paperUnits = 19;
                break;
            case 9:
                this.paperUnits = 18;
                break;
            case 10:
                this.paperUnits = 15;
                break;
            case 11:
                this.paperUnits = 6;
                break;
            case 12:
                this.paperUnits = 5;
                break;
            case 13:
                this.paperUnits = 4;
                break;
            case 14:
                this.paperUnits = 7;
                break;
            case 15:
                this.paperUnits = 8;
                break;
            case 16:
                this.paperUnits = 9;
                break;
            case 17:
                this.paperUnits = 10;
                break;
            case 18:
                this.paperUnits = 11;
                break;
            case 19:
                this.paperUnits = 12;
                break;
            case 20:
                this.paperUnits = 13;
                break;
            default:
                this.paperUnits = 21;
                break;
        }
    }
    
    /**
     * Builds width, height, maxPoint and minPoint from header keys 22 and 21. Whenever a value is
     * missing, has the wrong type, is rejected by the estimator, is reversed or is not finite, the
     * whole result is replaced by computeBounds.
     */
    public final void loadBounds() {
        boolean illegalBounds = false;
        double sum = 0.0;
        Cursor estimator = EstimatorRegistry.estimate(this, 0);
        DictionaryObject objects = this.header.getObjects();
        
        try {
            // Key 22 holds the point that becomes maxPoint and key 21 the point that becomes
            // minPoint, as the Point3D built below shows. Item 1 is their second component, which
            // is used for the height.
            double maxx = ((DoubleProperty)((ObjectList)objects.get(22)).get_Item(1)).getValue().doubleValue();
            double minx = ((DoubleProperty)((ObjectList)objects.get(21)).get_Item(1)).getValue().doubleValue();
            // With no estimator the header values cannot be checked, so the bounds count as
            // illegal. seekTo returning true for either value does the same.
            if (estimator == null || estimator.seekTo(maxx) || estimator.seekTo(minx)) {
                illegalBounds = true;
            }
            sum = maxx - minx;
            // A negative span falls back to the difference of keys 24 and 23 on the same
            // component. For example, max 5 and min 8 give -3, so the height is taken from keys 24
            // and 23 instead.
            if (sum < 0.0) {
                sum = ((DoubleProperty)((ObjectList)objects.get(24)).get_Item(1)).getValue().doubleValue()
                        - ((DoubleProperty)((ObjectList)objects.get(23)).get_Item(1)).getValue().doubleValue();
            }
        }
        catch (RuntimeException ex) {
            illegalBounds = true;
        }
        
        // 0.5 is added to the height span before toInt32. The width below gets no such offset.
        sum += 0.5;
        // Spans above the int range are held at 2147483646, so the conversion does not overflow.
        // Negative spans are not clamped.
        if (sum > 2147483647.0) {
            this.height = 2147483646;
        }
        else {
            this.height = TypeChecks.toInt32(sum);
        }
        
        // The width repeats the height steps on item 0, the first component, with the same
        // fallback to keys 24 and 23.
        sum = 0.0;
        try {
            double maxx2 = ((DoubleProperty)((ObjectList)objects.get(22)).get_Item(0)).getValue().doubleValue();
            double minx2 = ((DoubleProperty)((ObjectList)objects.get(21)).get_Item(0)).getValue().doubleValue();
            if (estimator == null || estimator.seekTo(maxx2) || estimator.seekTo(minx2)) {
                illegalBounds = true;
            }
            sum = maxx2 - minx2;
            if (sum < 0.0) {
                sum = ((DoubleProperty)((ObjectList)objects.get(24)).get_Item(0)).getValue().doubleValue()
                        - ((DoubleProperty)((ObjectList)objects.get(23)).get_Item(0)).getValue().doubleValue();
            }
        }
        catch (RuntimeException ex) {
            illegalBounds = true;
        }
        if (sum > 2147483647.0) {
            this.width = 2147483646;
        }
        else {
            this.width = TypeChecks.toInt32(sum);
        }
        
        // Each point uses all three items of its key. If this fails, maxPoint and minPoint may
        // keep their earlier values or stay null.
        try {
            this.maxPoint = new Point3D(((DoubleProperty)((ObjectList)objects.get(22)).get_Item(0)).getValue().doubleValue(),
                    ((DoubleProperty)((ObjectList)objects.get(22)).get_Item(1)).getValue().doubleValue(),
                    ((DoubleProperty)((ObjectList)objects.get(22)).get_Item(2)).getValue().doubleValue());
            this.minPoint = new Point3D(((DoubleProperty)((ObjectList)objects.get(21)).get_Item(0)).getValue().doubleValue(),
                    ((DoubleProperty)((ObjectList)objects.get(21)).get_Item(1)).getValue().doubleValue(),
                    ((DoubleProperty)((ObjectList)objects.get(21)).get_Item(2)).getValue().doubleValue());
        }
        catch (RuntimeException ex) {
            illegalBounds = true;
        }
        
        try {
            
            // A null point from a failed read throws here, and the catch below treats that as
            // illegal bounds as well.
            if (minPoint.getX() > maxPoint.getX() || minPoint.getY() > maxPoint.getY()) {
                illegalBounds = true;
            }
            if (!Double.isFinite(minPoint.getX()) || !Double.isFinite(minPoint.getY())
                    || !Double.isFinite(maxPoint.getX())
                    || !Double.isFinite(maxPoint.getY())) {
                illegalBounds = true;
            }
        }
        catch (RuntimeException ex) {
            illegalBounds = true;
        }
        
        // Only the flag decides this step. If computeBounds finds no estimator, the header-derived
        // width and height and the points set above are kept.
        if (illegalBounds) {
            computeBounds();
        }
    }
    
    /**
     * Returns false for a null table, or when an Annotation2 entity names a dimension style the
     * table does not contain. Entities that are null or not Annotation2, and dimensions with no
     * style name, are skipped.
     */
    private boolean isDimensionsValid(DimStyleTable value)
    {
        if (value == null)
        {
            return false;
        }

        for (DxfEntity entity : this.entities)
        {
            if (entity == null || !TypeChecks.isInstance(entity, Annotation2.class))
            {
                continue;
            }

            Annotation2 dimensionEntity = (Annotation2)entity;
            if (dimensionEntity.getDimStyleName() != null && !value.containsStyle(dimensionEntity.getDimStyleName()))
            {
                return false;
            }
        }

        return true;
    }
    
    /**
     * Each non-null entity's layer must be found by name in the table. The first missing one
     * returns false.
     */
    private boolean isLayersValid(DxfSymbolTable value)
    {
        if (value == null)
        {
            return false;
        }
        for (DxfEntity e : this.entities) {
            if (e == null)
            {
                continue;
            }

            // A missing layer name is not treated as invalid input. It throws the
            // incompatible-data exception with code 3 from ExportErrors.
            if (e.getLayerName() == null)
            {
                ExportErrors errors = new ExportErrors();
                throw errors.createIncompatibleException(3);
            }

            if (value.findEntity(e.getLayerName()) == null) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Reorders only the DwgMaterial entries of objects. They are sorted ascending by their sort
     * key and written back into the same slots DwgMaterial objects held before, so every other
     * object stays where it was.
     */
    private void sortObjects()
    {
        ObjectList<KeyValuePair<String, DwgMaterial>> objectList = new ObjectList<KeyValuePair<String, DwgMaterial>>();
        // The layout map's values are the DwgMaterial mappers found by getLayoutEntries. Null
        // values belong to layouts without a mapper and are skipped.
        Iterator valueIterator = this.getLayoutMap().getValuesTyped().iterator();
        try {
            while (valueIterator.hasNext()) {
                DwgMaterial val = (DwgMaterial) valueIterator.next();
                if (val != null)
                {
                    objectList.addItem(new KeyValuePair<String, DwgMaterial>(val.getLayoutName(), val));
                }
            }
        }
        finally {
            if (TypeChecks.isInstance(valueIterator, Disposable.class)) {
                ((Disposable)valueIterator).dispose();
            }
        }
        objectList.sort(new Comparer<KeyValuePair<String, DwgMaterial>>() {
            @Override
            public int compare(KeyValuePair<String, DwgMaterial> x, KeyValuePair<String, DwgMaterial> y) {
                // For example, mappers with sort keys 3, 1 and 2 come out in the order 1, 2, 3.
                return Short.compare(x.getValue().getSortKey(), y.getValue().getSortKey());
            }
        });
        int i = 0;
        for (int j = 0; j < this.objects.size(); j++) {
            // Slots are filled in order while sorted mappers remain. If objects has more
            // DwgMaterial slots than there are mapped layouts, the extra slots are left untouched.
            if (TypeChecks.isInstance(this.objects.get_Item(j), DwgMaterial.class) && objectList.size() > i)
            {
                this.objects.set_Item(j, objectList.get_Item(i).getValue());
                i++;
            }
        }
    }
    
    /**
     * Asks every block record to remove the entity. The shown code does not require the entity to
     * be present in any of them.
     */
    private void detachEntity(DxfEntity entity) {
        Iterator blockIterator = this.blockRecords.getValues().iterator();
        try {
            while (blockIterator.hasNext()) {
                DxfEntityOwner block = (DxfEntityOwner) blockIterator.next();
                block.removeEntity(entity);
            }
        }
        finally {
            if (TypeChecks.isInstance(blockIterator, Disposable.class)) {
                ((Disposable)blockIterator).dispose();
            }
        }
    }
    
    /**
     * Does nothing unless objects holds an EntityGroup with at least one key. The first such group
     * orders the top-level entities, and then each non-empty group orders the block records that
     * contain one of its handles.
     */
    public final void sortEntitiesByLayer() {
        if (this.entities == null) {
            return;
        }
        CadEntity2 rawTags = this.objects.find(new Predicate<CadEntity2>() {
            @Override
            public boolean test(CadEntity2 cadEntity) {
                return TypeChecks.isInstance(cadEntity, EntityGroup.class) && ((EntityGroup)cadEntity).getKeys().size() > 0;
            }
        });

        if (rawTags == null) {
            return;
        }
        // Only the first non-empty group found by find decides the order of the top-level list.
        // Later groups affect block records only.
        EntityHandleComparer entityComparer = new EntityHandleComparer((EntityGroup)rawTags);
        this.entities.sort(entityComparer);
        for (CadEntity2 obj : this.objects) {
            EntityGroup entityGroup = TypeChecks.asType(obj, EntityGroup.class);
            if (entityGroup != null) {
                if (entityGroup.getKeys().size() == 0) {
                    continue;
                }
                // The dictionary is used as a set of the group's handle strings. Null values are
                // stored, and duplicate tags are added once.
                Dictionary<String, String> tagsHashSet = new Dictionary<String, String>();
                Iterator tagIterator = entityGroup.getKeys().iterator();
                try {
                    while (tagIterator.hasNext()) {
                        StringTag member = (StringTag) tagIterator.next();
                        if (!tagsHashSet.containsKey(member.getValue())) {
                            tagsHashSet.addItem(member.getValue(), null);
                        }
                    }
                }
                finally {
                    if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                        ((Disposable)tagIterator).dispose();
                    }
                }
                // A block record that holds handles from several groups is sorted once per group,
                // in the order the groups appear in objects, so the last matching group sets its
                // final order.
                Iterator blockIterator = this.blockRecords.getValues().iterator();
                try {
                    while (blockIterator.hasNext()) {
                        DxfEntityOwner blockRecord = TypeChecks.asType(blockIterator.next(), DxfEntityOwner.class);
                        if (blockRecord == null) {
                            continue;
                        }
                        for (DxfEntity entity : blockRecord.getEntities()) {
                            if (tagsHashSet.containsKey(entity.getHandle())) {
                                EntityHandleComparer entityMembersComparer = new EntityHandleComparer(entityGroup);
                                blockRecord.entities.sort(entityMembersComparer);
                                // One matching entity is enough to sort the whole block. The break
                                // stops the scan so the block is not sorted again for the same
                                // group.
                                break;
                            }
                        }
                    }
                }
                finally {
                    if (TypeChecks.isInstance(blockIterator, Disposable.class)) {
                        ((Disposable)blockIterator).dispose();
                    }
                }
            }
        }
    }
    
    @Override
    protected void clearData() {
        // The base data is cleared first. After this the tables and lists are null, so a caller
        // must set or reload them before calling methods that read them, such as getLayoutEntries.
        super.clearData();
        this.entities = null;
        this.objects = null;
        this.configSet = null;
        this.blockRecords = null;
        this.extendedData = null;
        this.dimensions = null;
        this.plotStyle = null;
        this.plotSettings = null;
        this.entityMap = null;
        this.header = null;
        this.ruleSet = null;
        this.layers = null;
        this.headerVars = null;
        this.layoutMode = null;
        this.tables = null;
    }
    
    public final String getSpaceMarker()
    {
        // Get space symbol
        if (header.readCount() < 3)
        {
            return "$";
        }
        else
        {
            return "*";
        }
    }
    
    /**
     * Returns 0 for model space, 1 for plain paper space, 2 for paper space with a suffix and 3
     * for anything else. The name is upper-cased only for the comparison, so "*Model_Space" also
     * matches when the marker is "*".
     */
    public final int getLayoutKind(String name)
    {
        String modelSpaceMarker = getSpaceMarker() + "MODEL_SPACE";
        if (StringHelper.equals(StringHelper.toUpper(name), modelSpaceMarker))
        {
            return 0;
        }

        String paperSpaceMarker = getSpaceMarker() + "PAPER_SPACE";
        // A prefix match is enough here. For example, "*Paper_Space0" starts with "*PAPER_SPACE"
        // and is 13 characters long against 12, so it gets kind 2.
        if (StringHelper.startsWith(StringHelper.toUpper(name), paperSpaceMarker))
        {
            if (name.length() == paperSpaceMarker.length())
            {
                return 1;
            }
            else
            {
                return 2;
            }
        }

        return 3;
    }
    
    /**
     * Maps kind 0 to "Model" and kind 1 to "Layout1". Kind 2 gives "Layout" plus its parsed index,
     * and anything that cannot be parsed, along with kind 3, gives "Layout_".
     */
    public final String getLayoutName(String name) {
        int layoutKind = getLayoutKind(name);
        if (layoutKind == 0) {
            return "Model";
        }

        if (layoutKind == 1) {
            return "Layout1";
        }

        if (layoutKind == 2) {
            int idx = 0;
            int[] out_idx = new int[1];
            boolean indexParsed = parseLayoutIndex(name, out_idx);
            idx = out_idx[0];
            if (indexParsed) {
                return "Layout" + IntFormatter.format(idx);
            } else {
                return "Layout_";
            }
        }

        return "Layout_";
    }

    /**
     * Reads the text after the first 12 characters, the length of the paper-space prefix, as an
     * int and adds 2. For example, "*Paper_Space0" parses "0" and yields 2, so getLayoutName
     * returns "Layout2", just after "Layout1" for the plain paper space.
     */
    private static boolean parseLayoutIndex(String name, int[] out_index) {
        // A name of 12 characters or fewer, or a suffix tryParse rejects, gives false with index
        // 0.
        if (name.length() > 12) {
            String substring = StringHelper.substring(name, 12);
            int parsedIndex = 0;
            int[] out_parsed = new int[1];
            boolean parsed = IntFormatter.tryParse(substring, out_parsed);
            parsedIndex = out_parsed[0];

            if (parsed) {
                out_index[0]= parsedIndex + 2;
                return true;
            }
        }

        out_index[0]= 0;
        return false;
    }

    
    /**
     * Returns one entry per model or paper-space block record, plus a synthetic "Model" or
     * "Layout1" entry when no such record exists. Model comes first, then entries with a
     * DwgMaterial in ascending sort-key order, then the unmapped ones, led by a plain paper-space
     * entry when there is one and ordered by their parsed index.
     */
    public final RenderOptions[] getLayoutEntries() {
        ObjectList<DxfEntityOwner> blocks = new ObjectList<DxfEntityOwner>(this.getNonPaperBlocks());
        ObjectList<RenderOptions> layouts = new ObjectList<RenderOptions>();
        boolean mappedModel = false;
        boolean mappedEntities = false;
        Iterator blockIterator = blocks.iterator();
        try {
            while (blockIterator.hasNext()) {
                DxfEntityOwner layout = (DxfEntityOwner) blockIterator.next();
                int layoutKind = getLayoutKind(layout.getName());
                // The first pass only records whether a model block and a plain paper-space block
                // exist, which decides whether a synthetic entry is needed.
                if (layoutKind == 0) {
                    mappedModel = true;
                }
                if (layoutKind == 1) {
                    mappedEntities = true;
                }
            }
        }
        finally {
            if (TypeChecks.isInstance(blockIterator, Disposable.class)) {
                ((Disposable)blockIterator).dispose();
            }
        }
        // The list is never empty from here on, because either a model block yields an entry below
        // or this synthetic Model entry is added. The get_Item(0) further down relies on that.
        if (!mappedModel)
        {
            RenderOptions layout = new RenderOptions();
            layout.name = "Model";
            layout.mode = 0;
            layouts.addItem(layout);
        }
        // A synthetic Layout1 entry is added only when some top-level entity has space mode 1. It
        // has no block record, so its palette, colorSpace and transform stay unset.
        if (!mappedEntities)
        {
            boolean hasEnt = false;
            for (DxfEntity e : this.entities) {
                if (e.getSpaceMode() == 1)
                {
                    hasEnt = true;
                    break;
                }
            }
            if (hasEnt)
            {
                RenderOptions layout = new RenderOptions();
                layout.name = "Layout1";
                layout.mode = 1;
                layouts.addItem(layout);
            }
        }
        // Every DwgMaterial in objects is a candidate mapper. With objects null, no entry gets a
        // mapper.
        ObjectList<DwgMaterial> mappers = new ObjectList<DwgMaterial>();
        if (this.objects != null)
        {
            for (CadEntity2 obj : this.objects) {
                if (TypeChecks.isInstance(obj, DwgMaterial.class))
                {
                    mappers.addItem((DwgMaterial)obj);
                }
            }
        }
        Iterator layoutBlockIterator = blocks.iterator();
        try {
            while (layoutBlockIterator.hasNext()) {
                DxfEntityOwner block = (DxfEntityOwner) layoutBlockIterator.next();
                BlockTableRecord blockTableRecord = null;
                DwgMaterial objectMapper = null;
                // The extendedData record is matched to the block by exact name. The first record
                // with that name ends the search, whether or not a mapper matches it.
                for (BlockTableRecord record : (Iterable<BlockTableRecord>) this.extendedData) {
                    if (StringHelper.equals(record.getName(), block.getName()))
                    {
                        blockTableRecord = record;
                        Iterator mapperIterator = mappers.iterator();
                        try {
                            while (mapperIterator.hasNext()) {
                                DwgMaterial mapper = (DwgMaterial) mapperIterator.next();
                                // A mapper belongs to the record when the record's layout value
                                // equals the mapper's handle, or when the mapper's tab name equals
                                // the record's handle. The first mapper that passes either test is
                                // used.
                                if (StringHelper.equals(record.getLayout().getValue(), mapper.getHandle()) ||
                                    StringHelper.equals(mapper.getTabName(), record.getHandle()))
                                {
                                    objectMapper = mapper;
                                    break;
                                }
                            }
                        }
                        finally {
                            if (TypeChecks.isInstance(mapperIterator, Disposable.class)) {
                                ((Disposable)mapperIterator).dispose();
                            }
                        }
                        break;
                    }
                }
                int layoutKind = getLayoutKind(block.getName());
                RenderOptions layout = new RenderOptions();
                // A mapper's own layout name takes priority over the name derived from the block,
                // such as "Layout2".
                if (objectMapper != null)
                {
                    layout.name = objectMapper.getLayoutName();
                }
                else
                {
                    layout.name = getLayoutName(block.getName());
                }

                layout.mode = layoutKind;
                layout.colorSpace = blockTableRecord;
                layout.transform = objectMapper;
                layout.palette = block;
                layouts.addItem(layout);
            }
        }
        finally {
            if (TypeChecks.isInstance(layoutBlockIterator, Disposable.class)) {
                ((Disposable)layoutBlockIterator).dispose();
            }
        }
        // Moves a mode-0 entry into slot 0. The loop does not stop at the first match, so if
        // several entries have mode 0, the last one found ends up first.
        if (layouts.get_Item(0).mode != 0)
        {
            for (int i = 0; i < layouts.size(); i++)
            {
                if (layouts.get_Item(i).mode == 0)
                {
                    RenderOptions first = layouts.get_Item(0);
                    layouts.set_Item(0, layouts.get_Item(i));
                    layouts.set_Item(i, first);
                }
            }
        }

        // Everything after slot 0 is sorted in a separate list and written back, so the model
        // entry never moves.
        ObjectList<RenderOptions> mapped = new ObjectList<RenderOptions>();
        for (int j = 1; j < layouts.size(); j++)
        {
            mapped.addItem(layouts.get_Item(j));
        }

        // Entries with a mapper come before those without, and mapped entries are ordered by
        // ascending sort key. For example, sort keys 5 and 2 with one unmapped entry give the
        // order 2, 5, unmapped.
        Comparer<RenderOptions> layoutMapComparer = new Comparer<RenderOptions>() {
            @Override
            public int compare(RenderOptions x, RenderOptions y) {
                if(x == y)
                    return 0;
                if(x.transform == null && y.transform == null)
                    return 0;
                if(x.transform != null && y.transform == null)
                    return -1;
                if(x.transform == null)
                    return 1;
                
                return Short.compare(x.transform.getSortKey(), y.transform.getSortKey());
            }
        };
        mapped.sort(layoutMapComparer);

        for (int k = 1; k < layouts.size(); k++)
        {
            layouts.set_Item(k, mapped.get_Item(k - 1));
        }

        // Collects every unmapped entry after slot 0 except the first plain paper-space one, which
        // is kept aside so it can lead the unmapped group.
        ObjectList<RenderOptions> unmapped = new ObjectList<RenderOptions>();
        int startUnmapped = -1;
        int startPaper = -1;
        for (int m = 1; m < layouts.size(); m++)
        {
            boolean added = false;
            if (layouts.get_Item(m).transform == null)
            {
                if (startUnmapped == -1)
                {
                    startUnmapped = m;
                }

                if (layouts.get_Item(m).mode == 1 && startPaper == -1)
                {
                    startPaper = m;
                    added = true;
                }

                if (!added)
                {
                    unmapped.addItem(layouts.get_Item(m));
                }
            }
        }

        if (startUnmapped != -1)
        {
            // Swaps the first plain paper-space entry into the first unmapped slot. The numbered
            // layouts written below then follow it.
            if (startPaper != -1)
            {
                RenderOptions first = layouts.get_Item(startUnmapped);
                layouts.set_Item(startUnmapped, layouts.get_Item(startPaper));
                layouts.set_Item(startPaper, first);
            }

            // Entries whose block name yields a parsed index come first, in ascending index.
            // Entries without one go to the end and compare equal to each other.
            Comparer<RenderOptions> comparer = new Comparer<RenderOptions>() {
                @Override
                public int compare(RenderOptions x, RenderOptions y) {
                    int indexX = 0;
                    int indexY = 0;
                    int[] indexXtmp = new int[1];
                    int[] indexYtmp = new int[1];
                    
                    boolean xOK = parseLayoutIndex(x.palette.getName(), indexXtmp );
                    indexX = indexXtmp[0];
                    
                    boolean yOK = parseLayoutIndex(y.palette.getName(), indexYtmp );
                    indexY = indexYtmp[0];
                    
                    if(x == y)
                        return 0;
                    if(!xOK && !yOK)
                        return 0;
                    if(!xOK)
                        return 1;
                    if(!yOK)
                        return -1;

                    return Integer.compare(indexX, indexY);
                }
            };
            unmapped.sort(comparer);

            // The sorted entries are written back only into unmapped slots whose mode is not 1, so
            // the paper-space entry placed by the swap above stays where it is.
            int idx = 0;
            for (int mm = 1; mm < layouts.size(); mm++)
            {
                if (layouts.get_Item(mm).transform == null && layouts.get_Item(mm).mode != 1)
                {
                    layouts.set_Item(mm, unmapped.get_Item(idx));
                    idx++;
                }
            }
        }

        return layouts.toArray(new RenderOptions[] {});
    }
}
