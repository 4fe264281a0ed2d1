/*
 * Parses a DXF text stream, tag by tag, into header variables, symbol tables, blocks, classes,
 * entities, objects, plot settings and dictionary records held in this object's fields. read()
 * pulls tags from the Layout built by DxfReaderFactory and hands each SECTION to a section reader.
 * Every section reader consumes tags up to its ENDSEC, and each record reader returns the first
 * tag it did not consume, so the caller tests that tag instead of reading ahead. Legacy or current
 * record form is chosen per record by isLegacyDxf, which reports legacy until a header section
 * with a version of 1012 or more has been read, so sections placed before the header are read in
 * legacy form. Entities are grouped under their owners when the entity section ends, and block
 * references and image links are resolved once all sections are read.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf2;

import com.aspose.python.pdf.internal.imaging.internal.dxf.CodePages;
import com.aspose.python.pdf.internal.imaging.internal.dxf.LinetypeTable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxf.CloneableItemList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.AppIdTable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.BlockRecordTable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.BlockRecordTable2;
import com.aspose.python.pdf.internal.imaging.internal.dxf.CadObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.ClassTable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DimStyleTable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.EntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfEntityCollection;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfSectionList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfSymbolTable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfLayoutMap;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfEntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.NamedEntryTable;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.SectionType;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.AcdsRecordType;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfGroupCode;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfNamespaceCodes;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ClassEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Annotation2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectContext;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ThumbnailPreview;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageDefinitionLink;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.DimStyleRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LayerTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.RegAppRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.TextStyleTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.UcsTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.BlockEntityReader;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.ChunkReader;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.EntityDataReader;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.EntityReader;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.EntityTypes;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.extensions.ExtensionDictionaryOwner;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/**
 * Dxf modern and legacy reader.
 */
public class DxfReader {
    /** Lowest version number that is read as non-legacy DXF. */
    public static final int DXF_R13_VERSION = 1012;
    /**
     * The single tag source for this class: read() and nextTag pull successive tags from it
     * through getHeader, and every record reader is given this same instance.
     */
    private final Layout reader;
    private BlockRecordTable blocks;
    private ClassTable classes;
    /**
     * Holds only the last chunk of the plot settings section, because each chunk read replaces it.
     */
    private ThumbnailPreview plotSettings;
    private AppIdTable appIds;
    private BlockRecordTable2 blockRecords;
    private DimStyleTable dimStyles;
    /**
     * Null until the header section is read; isLegacyDxf treats null as legacy.
     */
    private DxfObjectContext header;
    private final CadObjectList objects;
    private final EntityList entities;
    private DxfSymbolTable layers;
    private DxfEntityCollection textStyles;
    private DxfSectionList vports;
    private DxfObjectList views;
    private DxfEntityList ucsTable;
    private NamedEntryTable lineTypes;
    /**
     * Records from the dictionary section, in stream order.
     */
    private final CloneableItemList dictionaries;
    /**
     * Receives the code page id found in the $DWGCODEPAGE header variable.
     */
    private final DataContainer handler;
    /**
     * The first DictionaryWithEntries met in the objects section; later ones don't replace it.
     */
    private DictionaryWithEntries rootDictionary;
    /**
     * Maps layout names to the DwgMaterial objects read in the objects section.
     */
    private final DxfLayoutMap handleMap;
    /**
     * readTables switches on a name's position in this list, so its cases 0 to 8 must keep this
     * order.
     */
    public static final NameTable TABLE_NAMES = new NameTable("APPID",
            "BLOCK_RECORD",
            "LAYER",
            "LTYPE",
            "STYLE",
            "DIMSTYLE",
            "VPORT",
            "VIEW",
            "UCS");

    /**
     * The tag reader is built from the stream, version and handler and flushed before read() pulls
     * its first tag; the table fields stay null until their sections are read.
     */
    public DxfReader(ByteStream stream, int version, DataContainer handler) {
        this.objects = new CadObjectList();
        this.entities = new EntityList();
        this.dictionaries = new CloneableItemList();
        this.handler = handler;
        this.reader = DxfReaderFactory.createReader(stream, version, handler);
        this.reader.flush();
        this.handleMap = new DxfLayoutMap();
    }

    public final BlockRecordTable2 getBlockRecords() {
        return blockRecords;
    }

    public final AppIdTable getAppIds() {
        return appIds;
    }

    public final DimStyleTable getDimStyles() {
        return dimStyles;
    }

    public final EntityList getEntities() {
        return entities;
    }

    public final CadObjectList getObjects() {
        return objects;
    }

    public final ThumbnailPreview getPlotSettings() {
        return plotSettings;
    }

    public final DxfSymbolTable getLayers() {
        return layers;
    }

    public final DxfEntityCollection getTextStyles() {
        return textStyles;
    }

    /**
     * Table readers create a table only when the field is null, so a collection set here before
     * read() receives the STYLE records directly, and the table's own header tags are skipped
     * rather than parsed into it.
     */
    public final void setTextStyles(DxfEntityCollection value) {
        textStyles = value;
    }

    public final BlockRecordTable getBlocks() {
        return blocks;
    }

    public final ClassTable getClasses() {
        return classes;
    }

    /**
     * As with setTextStyles, a table set before read() gets LTYPE records added to it and its
     * header tags are skipped.
     */
    public final void setLineTypes(NamedEntryTable value) {
        lineTypes = value;
    }

    public final NamedEntryTable getLineTypes() {
        return lineTypes;
    }

    public final DxfSectionList getVports() {
        return vports;
    }

    /**
     * A list set before read() gets VPORT records appended, and the table header tags are skipped.
     */
    public final void setVports(DxfSectionList value) {
        vports = value;
    }

    public final DxfObjectList getViews() {
        return views;
    }

    /**
     * A list set before read() gets VIEW records appended, and the table header tags are skipped.
     */
    public final void setViews(DxfObjectList value) {
        views = value;
    }

    public final DxfEntityList getUcsTable() {
        return ucsTable;
    }

    /**
     * A list set before read() gets UCS records appended, and the table header tags are skipped.
     */
    public final void setUcsTable(DxfEntityList value) {
        ucsTable = value;
    }

    public final CloneableItemList getDictionaries() {
        return dictionaries;
    }

    public final DictionaryWithEntries getRootDictionary() {
        return rootDictionary;
    }

    public final DxfLayoutMap getHandleMap() {
        return handleMap;
    }

    /**
     * Legacy means no header yet, no value list under key 1, or a first value in that list that
     * isVersionBelow1012 finds below 1012. It is evaluated on each call, so the answer changes
     * once the header section has been read.
     */
    private boolean isLegacyDxf() {
        if (header == null) {
            return true;
        } else {
            DictionaryObject properties = header.getObjects();
            return !properties.containsKey(1) || isVersionBelow1012(((StringTag) ((ObjectList) properties.get(1)).get_Item(0)).getValue());
        }
    }

    /**
     * Drops the first two characters and parses the rest as an integer. For example, "AC1009"
     * gives 1009, which is below 1012, so the result is true, while "AC1015" gives false. A
     * remainder that is not an integer, such as "AC10.5", throws ExportException instead of
     * returning.
     */
    private static boolean isVersionBelow1012(String version) {
        String strVersion = StringHelper.substring(version, 2);
        int[] parsed = {0};
        boolean error = !IntFormatter.tryParse(strVersion, parsed);
        int intVersion = parsed[0];
        if (error) {
            throw new ExportException("Wrong dxf version format.");
        } else {
            return intVersion < 1012;
        }
    }

    /**
     * Scans tags until one whose value is EOF, and skips tags that lie outside sections. A SECTION
     * tag is followed by the section name, which is parsed into a SectionType value that picks the
     * reader; a parsed value without a case throws ExportException. Each section reader stops on
     * its ENDSEC tag, and the loop step then moves past it.
     */
    public final void read() {
        DwgEntity current;
        for (current = this.reader.getHeader(); !"EOF".equals(current.getValue()); current = this.nextTag()) {
            if ("SECTION".equals(current.getValue())) {
                DwgEntity code = this.reader.getHeader();
                switch ((int) EnumBase.parse(TypeChecks.enumTypeOf(SectionType.class), code.getValue())) {
                    case 2:
                        this.readHeaderSection();
                        break;
                    case 4:
                        this.readTables();
                        break;
                    case 8:
                        this.readBlocksSection(code);
                        break;
                    case 16:
                        this.readDimensionSection();
                        // Grouping runs right after the entity section, so getEntitiesByType and
                        // resolveEntities see only top-level entities.
                        this.groupOwnedEntities();
                        break;
                    case 32:
                        this.readClassesSection(code);
                        break;
                    case 64:
                        this.readObjectsSection();
                        // Owned entries in the objects list are linked as soon as this section
                        // ends.
                        this.objects.linkOwnedEntries();
                        break;
                    case 128:
                        this.readPlotSettingsSection();
                        break;
                    case 129:
                        this.readDictionarySection(code);
                        break;
                    default:
                        throw new ExportException("Unknown Section");
                }
            }
        }

        // Resolution runs once all sections are read, so block references and image links resolve
        // whatever the order of the blocks, entity and objects sections.
        this.resolveEntities();
    }

    /**
     * Looks the block up by the entity's name in blocks, which only readBlocksSection sets. A null
     * or empty name leaves the block record unset.
     */
    private void resolveBlockReference(Annotation2 insert) {
        if (!StringHelper.isNullOrEmpty(insert.getName())) {
            insert.setBlockRecord(this.blocks.getEntry(insert.getName()));
        }

    }

    /**
     * Searches every object that owns an extension dictionary, comparing each tag value of each
     * DxfDictionaryEntry in the dictionary's value lists with the link's handle. On a match, the
     * owning object's definition and reactor handle values are copied into the link. The search
     * does not stop there, so a later match overwrites an earlier one, and with no match the link
     * is left unchanged. The work grows with objects times entries times tags for each link.
     */
    private void linkImageDefinitions(ImageDefinitionLink imageDefLink) {
        Iterator objectIterator = this.objects.iterator();

        while (objectIterator.hasNext()) {
            CadEntity2 cadObject = (CadEntity2) objectIterator.next();
            ExtensionDictionaryOwner extensionDictionary = TypeChecks.castOrNull(cadObject, ExtensionDictionaryOwner.class);
            if (extensionDictionary != null) {
                Iterator valuesIterator = extensionDictionary.getDictionary().getEntries().getValues().iterator();
                try {
                    while (valuesIterator.hasNext()) {
                        ObjectList<DxfDictionaryEntry> collection = (ObjectList) valuesIterator.next();
                        Iterator entryIterator = collection.iterator();
                        try {
                            while (entryIterator.hasNext()) {
                                DxfDictionaryEntry entry = (DxfDictionaryEntry) entryIterator.next();
                                Iterator tagIterator = entry.getEntries().iterator();
                                try {
                                    while (tagIterator.hasNext()) {
                                        DwgEntity tag = (DwgEntity) tagIterator.next();
                                        if (StringHelper.equals(imageDefLink.getHandle(), tag.getValue())) {
                                            imageDefLink.setImageDefinition(((ExtensionDictionaryOwner) cadObject).getDefinitionHandle().getValue());
                                            imageDefLink.setImageDefinitionReactor(((ExtensionDictionaryOwner) cadObject).getReactorHandle().getValue());
                                        }
                                    }
                                } finally {
                                    // Iterators that are Disposable are disposed in finally blocks
                                    // at every level, so each one is released even when a
                                    // comparison throws.
                                    if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                                        ((Disposable) tagIterator).dispose();
                                    }
                                }
                            }
                        } finally {
                            if (TypeChecks.isInstance(entryIterator, Disposable.class)) {
                                ((Disposable) entryIterator).dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.isInstance(valuesIterator, Disposable.class)) {
                        ((Disposable) valuesIterator).dispose();
                    }
                }
            }
        }
    }


    /**
     * Only entities still in the top-level list are visited; those moved into an owner's list by
     * groupOwnedEntities are not resolved here.
     */
    private void resolveEntities() {
        Iterator entityIterator = this.entities.iterator();

        while (entityIterator.hasNext()) {
            DxfEntity entity = (DxfEntity) entityIterator.next();
            if (TypeChecks.instanceOf(entity, Annotation2.class)) {
                this.resolveBlockReference((Annotation2) entity);
            } else if (TypeChecks.instanceOf(entity, ImageDefinitionLink.class)) {
                this.linkImageDefinitions((ImageDefinitionLink) entity);
            }
        }

    }

    /**
     * Builds a new list on each call by a linear scan, keeping reading order; no match gives an
     * empty list. Owned entities are not searched, because they were moved out of the list.
     */
    public final ObjectList<DxfEntity> getEntitiesByType(int dxfType) {
        ObjectList<DxfEntity> outEntities = new ObjectList<DxfEntity>();
        Iterator entityIterator = this.entities.iterator();
        while (entityIterator.hasNext()) {
            DxfEntity entity = (DxfEntity) entityIterator.next();
            if (entity.getTypeCode() == dxfType) {
                outEntities.addItem(entity);
            }
        }

        return outEntities;
    }

    /**
     * Uses the same linear filter over objects; an object re-read as a subclass is matched by the
     * type code of the final, most specific object stored.
     */
    public final ObjectList<CadEntity2> getObjectsByType(int dxfType) {
        ObjectList<CadEntity2> entitiesOut = new ObjectList<CadEntity2>();
        Iterator objectIterator = this.objects.iterator();
        while (objectIterator.hasNext()) {
            CadEntity2 entity = (CadEntity2) objectIterator.next();
            if (entity.getTypeCode() == dxfType) {
                entitiesOut.addItem(entity);
            }
        }
        return entitiesOut;
    }

    public final DxfObjectContext getHeader() {
        return header;
    }

    /**
     * Replaces any earlier header, reads variables until ENDSEC and returns that ENDSEC tag. Each
     * variable starts with a group code 9 name tag; tags at this level with other group codes are
     * skipped. The $DWGCODEPAGE and $ACADVER flags act on the first value tag after their name and
     * are then cleared.
     */
    public final DwgEntity readHeaderSection() {
        boolean readCodePage = false;
        boolean isCurrentDxfVersion = false;
        header = new DxfObjectContext();

        DwgEntity groupTag;
        for (groupTag = this.nextTag(); !"ENDSEC".equals(groupTag.getValue()); ) {
            if (groupTag.getGroupCode() == 9) {
                // The name is rewritten so that the part after '$' parsed below no longer begins
                // with a digit.
                if (StringHelper.concat(new String[]{"$", "3DDWFPREC"}).equals(groupTag.getValue())) {
                    groupTag.setValue(StringHelper.concat(new String[]{"$", "WFPREC3DD"}));
                }

                if (StringHelper.equalsIgnoreCase(groupTag.getValue(), "$DWGCODEPAGE")) {
                    readCodePage = true;
                }

                if (StringHelper.equalsIgnoreCase(groupTag.getValue(), "$ACADVER")) {
                    isCurrentDxfVersion = true;
                }

                try {
                    // The variable's key comes from parsing its name after the '$' as a
                    // DxfGroupCode. Any exception in this branch skips only the current tag. The
                    // value tags that follow are then skipped one by one as non-9 tags.
                    int code = (int) EnumBase.parse(TypeChecks.enumTypeOf(DxfGroupCode.class), StringHelper.substring(groupTag.getValue(), 1));
                    // Key 17 marks a variable stored by readHeaderVariable as a name and value
                    // string pair; the next tag is fetched here so the loop has a fresh tag to
                    // test.
                    if (code == 17) {
                        this.readHeaderVariable();
                        groupTag = this.nextTag();
                    } else {
                        ObjectList lst = new ObjectList();
                        this.header.getObjects().put(code, lst);
                        boolean finished = false;
                        // Value tags are collected until the next variable name (group code 9) or
                        // a group code 0 tag such as ENDSEC.
                        while (!finished) {
                            groupTag = this.nextTag();
                            if (groupTag.getGroupCode() == 9 || groupTag.getGroupCode() == 0) {
                                finished = true;
                                break;
                            }

                            lst.addItem(TagFactory.create(groupTag.getGroupCode(), groupTag, StringHelper.EMPTY));
                            // The version value is trimmed, stripped of any AC or MC text and
                            // parsed as a double. For example, "AC1021" gives 1021.0, and 1021.0 +
                            // 0.01 >= 1021 sets the reader count to 45, while "AC1018" gives
                            // 1018.01, below 1021, so the count is left alone. A failed parse or a
                            // runtime error leaves the count unchanged.
                            if (isCurrentDxfVersion) {
                                try {
                                    String value = StringHelper.trim(groupTag.getValue());
                                    value = StringHelper.replace(value, "AC", StringHelper.EMPTY);
                                    value = StringHelper.replace(value, "MC", StringHelper.EMPTY);
                                    double[] doubleOut = new double[]{0.0};
                                    boolean convert = DoubleHelper.tryParse(value, doubleOut);
                                    double dlbVersion = doubleOut[0];
                                    if (convert && dlbVersion + 0.01 >= 1021.0) {
                                        this.reader.setCount(45);
                                    }
                                } catch (RuntimeException ignored) {
                                }

                                isCurrentDxfVersion = false;
                            }

                            // The id goes to both the tag reader and the handler. Because this
                            // branch and the version branch both call setCount, whichever of the
                            // two variables comes later in the header sets the reader's final
                            // count.
                            if (readCodePage) {
                                int enc = CodePages.getCodePageId(groupTag.getValue());
                                this.reader.setCount(enc);
                                this.handler.setCodePage(enc);
                                readCodePage = false;
                            }
                        }

                        // A key 21 or 22 variable that arrived with exactly two value tags gets a
                        // third one, group code 30 with value "0.0", so its list holds three
                        // values; lists of other sizes are kept as read.
                        if (lst.size() == 2 && (code == 22 || code == 21)) {
                            DwgEntity zCoordinate = new DwgEntity(30, "0.0");
                            lst.addItem(TagFactory.create(zCoordinate.getGroupCode(), zCoordinate, StringHelper.EMPTY));
                        }
                        // The tag that ended the value list is handled by the next iteration.
                    }
                } catch (RuntimeException ex) {
                    groupTag = this.nextTag();
                }
            } else {
                groupTag = this.nextTag();
            }
        }

        return groupTag;
    }

    /**
     * Reads three tags in order: the name, a tag whose value after its first character must parse
     * to key 18, and the value. Any other key throws ExportException naming that tag's value.
     */
    private void readHeaderVariable() {
        String name = this.nextTag().getValue();
        DwgEntity tag = this.nextTag();
        if ((int) EnumBase.parse(TypeChecks.enumTypeOf(DxfGroupCode.class), StringHelper.substring(tag.getValue(), 1)) != 18) {
            throw new ExportException(StringHelper.concat(new String[]{"Unknown header attribute: ", tag.getValue()}));
        } else {
            String value = nextTag().getValue();
            header.getStringProperties().addItem(name, value);
        }
    }

    /**
     * All section and table readers advance through this one source, so a tag fetched here is
     * consumed for every caller.
     */
    private DwgEntity nextTag() {
        return this.reader.getHeader();
    }

    /**
     * groupTag is the tag naming the table. On the first call the table is created and its header
     * read up to the first group code 0 tag. Records are then read until ENDTAB: an APPID record
     * replaces any earlier record with the same name, and a record without an app name is dropped.
     * readObjectEntry already returns the next record's first tag, so readNext stays false to
     * avoid skipping it.
     */
    private void readAppIdTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.appIds == null) {
            this.appIds = new AppIdTable();
            tt = this.readSymbolTableEntry(this.appIds.getTable(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("APPID".equals(tt.getValue())) {
                RegAppRecord record = new RegAppRecord();
                tt = readObjectEntry(record, this.reader);
                if (record.hasAppName()) {
                    if (this.appIds.containsEntry(record.getName())) {
                        this.appIds.setEntry(record.getName(), record);
                    } else {
                        this.appIds.addEntry(record.getName(), record);
                    }
                }
                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Follows the readAppIdTable pattern, but every BLOCK_RECORD is appended with no name check,
     * so duplicates are kept.
     */
    private void readBlockRecordTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.blockRecords == null) {
            this.blockRecords = new BlockRecordTable2();
            tt = this.readSymbolTableEntry(this.blockRecords.getTable(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("BLOCK_RECORD".equals(tt.getValue())) {
                BlockTableRecord record = new BlockTableRecord();
                tt = this.readObjectEntry(record, this.reader);
                this.blockRecords.addItem(record);
                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Starts from the section name tag and skips tags until BLOCK, and a new table replaces blocks
     * from any earlier blocks section. Each block is read from the tag after BLOCK by a
     * BlockEntityReader, whose current tag is the next one tested. The first block with a given
     * name is kept; later ones are read but dropped.
     */
    private void readBlocksSection(DwgEntity tag) {
        DwgEntity tt = tag;
        this.blocks = new BlockRecordTable();

        while (!"ENDSEC".equals(tt.getValue())) {
            if ("BLOCK".equals(tt.getValue())) {
                DxfEntityOwner block = new DxfEntityOwner();
                DwgEntity current = this.nextTag();
                BlockEntityReader blockReader = new BlockEntityReader(this.reader, current);
                block.acceptTree(blockReader, this.isLegacyDxf());
                tt = blockReader.getCurrent();
                if (!this.blocks.containsEntry(block.getName())) {
                    this.blocks.addEntry(block.getName(), block);
                }
            } else {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Each chunk up to ENDSEC is read into a new ThumbnailPreview that replaces the previous one,
     * so only the last chunk remains. A section that opens directly with ENDSEC leaves
     * plotSettings as it was.
     */
    private void readPlotSettingsSection() {
        ChunkReader chunkReader;
        for (DwgEntity current = this.nextTag(); !"ENDSEC".equals(current.getValue()); current = chunkReader.getLast()) {
            plotSettings = new ThumbnailPreview();
            chunkReader = new ChunkReader(this.reader, current);
            plotSettings.acceptTree(chunkReader, this.isLegacyDxf());
        }

    }

    /**
     * Replaces any earlier class table and starts at the tag after the section name. Each CLASS
     * tag itself is handed to an EntityDataReader, which consumes the class record and yields
     * through getLast the tag that follows it.
     */
    private void readClassesSection(DwgEntity tag) {
        classes = new ClassTable();
        DwgEntity tt = nextTag();
        while (!"ENDSEC".equals(tt.getValue())) {
            if ("CLASS".equals(tt.getValue())) {
                ClassEntry entity = new ClassEntry();
                EntityDataReader classReader = new EntityDataReader(reader, tt);
                entity.read(classReader, isLegacyDxf());
                tt = classReader.getLast();
                classes.addItem(entity);
            } else {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Records are keyed by their block name record: a record with an empty one is dropped, and the
     * first record for a key wins. The continue passes over the readNext step because
     * readObjectEntry has already moved tt to the next record.
     */
    private void readDimStyleTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.dimStyles == null) {
            this.dimStyles = new DimStyleTable();
            tt = this.readSymbolTableEntry(this.dimStyles.getTable(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("DIMSTYLE".equals(tt.getValue())) {
                DimStyleRecord record = new DimStyleRecord();
                tt = this.readObjectEntry(record, this.reader);
                if (StringHelper.isNullOrEmpty(record.getBlockNameRecord())) {
                    continue;
                }

                if (!this.dimStyles.containsEntry(record.getBlockNameRecord())) {
                    this.dimStyles.addEntry(record.getBlockNameRecord(), record);
                }

                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * On the first call the table-name tag is skipped and the layer table header is read here, up
     * to the first group code 0 tag, instead of going straight to readSymbolTableEntry.
     */
    private void readLayerTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.layers == null) {
            this.layers = new LinetypeTable();
            tt = this.nextTag();

            String appName = StringHelper.EMPTY;
            while (tt.getCode() != 0) {
                if (tt.getCode() == 100) {
                    appName = tt.getValue();
                }

                // A 102 tag met at this level goes to the table's XData reader, labelled with the
                // last 100 value seen. Any other tag hands the rest of the header to
                // readSymbolTableEntry, which runs to the next group code 0 tag and so ends this
                // loop.
                if (tt.getCode() == 102) {
                    tt = this.layers.getXData().readXData(this.reader, tt, appName);
                } else {
                    tt = this.readSymbolTableEntry(this.layers.getHeader(), tt);
                }
            }
        }

        // A LAYER record with an empty name is read and dropped; the others are added in order,
        // duplicates included.
        while (!"ENDTAB".equals(tt.getValue())) {
            if ("LAYER".equals(tt.getValue())) {
                LayerTableRecord record = new LayerTableRecord();
                tt = this.readObjectEntry(record, this.reader);
                if (!StringHelper.isNullOrEmpty(record.getName())) {
                    this.layers.addItem(record);
                }
            } else {
                tt = this.nextTag();
            }
        }
    }

    /**
     * Names are upper-cased for the key, so "Dashed" and "DASHED" share one entry and the first
     * one read wins. Records with empty names are read and dropped.
     */
    private void readLineTypeTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.lineTypes == null) {
            this.lineTypes = new NamedEntryTable();
            tt = this.readSymbolTableEntry(this.lineTypes.getDefaultStyle(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("LTYPE".equals(tt.getValue())) {
                LinetypeTableRecord record = new LinetypeTableRecord();
                tt = this.readObjectEntry(record, this.reader);
                if (StringHelper.isNullOrEmpty(record.getName())) {
                    continue;
                }

                if (!this.lineTypes.containsEntry(StringHelper.toUpperCase(record.getName()))) {
                    this.lineTypes.addEntry(StringHelper.toUpperCase(record.getName()), record);
                }

                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Every STYLE record is appended with no name check.
     */
    private void readTextStyleTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.textStyles == null) {
            this.textStyles = new DxfEntityCollection();
            tt = this.readSymbolTableEntry(this.textStyles.getTable(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("STYLE".equals(tt.getValue())) {
                TextStyleTableRecord record = new TextStyleTableRecord();
                tt = this.readObjectEntry(record, this.reader);
                this.textStyles.addItem(record);
                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * A VPORT record whose block record name is empty is read but not added; the continue relies
     * on tt having already moved to the next record.
     */
    private void readVportTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.vports == null) {
            this.vports = new DxfSectionList();
            tt = this.readSymbolTableEntry(this.vports.getTable(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("VPORT".equals(tt.getValue())) {
                ViewportTableRecord record = new ViewportTableRecord();
                tt = this.readObjectEntry(record, this.reader);
                if (StringHelper.isNullOrEmpty(record.getBlockRecord().getName())) {
                    continue;
                }

                this.vports.addItem(record);
                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Every VIEW record is appended in reading order.
     */
    private void readViewTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.views == null) {
            this.views = new DxfObjectList();
            tt = this.readSymbolTableEntry(this.views.getTable(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("VIEW".equals(tt.getValue())) {
                ViewTableRecord record = new ViewTableRecord();
                tt = this.readObjectEntry(record, this.reader);
                this.views.addItem(record);
                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Every UCS record is appended in reading order.
     */
    private void readUcsTable(DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        if (this.ucsTable == null) {
            this.ucsTable = new DxfEntityList();
            tt = this.readSymbolTableEntry(this.ucsTable.getTable(), groupTag);
        }

        while (!"ENDTAB".equals(tt.getValue())) {
            boolean readNext = true;
            if ("UCS".equals(tt.getValue())) {
                UcsTableRecord record = new UcsTableRecord();
                tt = this.readObjectEntry(record, this.reader);
                this.ucsTable.addItem(record);
                readNext = false;
            }

            if (readNext) {
                tt = this.nextTag();
            }
        }

    }

    /**
     * Begins with the section name tag itself, so that tag is also tried as a record type. Each
     * value is parsed as an AcdsRecordType, with 0 used when parsing fails, and the registry gives
     * a record for that code. A record is read and appended to dictionaries; a tag with no record
     * has its following tags skipped up to the next group code 0 tag. The loop ends on ENDSEC or a
     * null tag.
     */
    private void readDictionarySection(DwgEntity tag) {
        boolean readTags = true;
        DwgEntity groupTag = tag;

        while (readTags) {
            if (groupTag == null) {
                groupTag = this.nextTag();
            }

            if (groupTag != null && !"ENDSEC".equals(groupTag.getValue())) {
                int recordType;
                try {
                    recordType = (int) EnumBase.parse(TypeChecks.enumTypeOf(AcdsRecordType.class), groupTag.getValue());
                } catch (RuntimeException ex) {
                    recordType = 0;
                }

                DictionaryEntry record = CadObjectRegistry.getHeaderByCode(recordType);
                if (record != null) {
                    groupTag = this.readObjectEntry(record, this.reader);
                    this.dictionaries.addItem(record);
                    continue;
                }

                // Skips the tags of an unknown record.
                for (groupTag = this.nextTag(); groupTag.getCode() != 0; groupTag = this.nextTag()) {
                }
                continue;
            }

            readTags = false;
        }
    }

    /**
     * Reads entity records into entities until ENDSEC or a null tag. resolveCodec picks an entity
     * object from the tag's value and the legacy flag; when it gives none, the record's tags are
     * skipped up to the next group code 0 tag.
     */
    private void readDimensionSection() {
        boolean readTags = true;
        DwgEntity groupTag = null;

        while (readTags) {
            if (groupTag == null) {
                groupTag = this.nextTag();
            }

            if (groupTag != null && !"ENDSEC".equals(groupTag.getValue())) {
                int[] codeOut = {0};
                CadEntity record = DxfReaderFactory.resolveCodec(groupTag.getValue(), this.isLegacyDxf(), codeOut);
                if (record != null) {
                    groupTag = this.readObjectEntry(record, this.reader);
                    // A group code 100 tag after the generic read names a subclass. The registry
                    // gives the object for that class name, which copies what was read so far,
                    // reads on under that class name and then replaces the record.
                    if (groupTag.getGroupCode() == 100) {
                        CadEntity tmpEntity;
                        // Aligned dimensions are first read as rotated ones. If the tag reached is
                        // the rotated subclass marker again, the rotated object is kept and read
                        // once more; otherwise its data is copied into a new aligned-dimension
                        // object, which becomes the record.
                        if ("AcDbAlignedDimension".equals(groupTag.getValue())) {
                            tmpEntity = CadObjectRegistry.getEntityByClassName("AcDbRotatedDimension");
                            if (tmpEntity != null) {
                                tmpEntity.copyFrom(record);
                                groupTag = this.readObjectEntryWithOwner(tmpEntity, this.reader, "AcDbRotatedDimension", 0);
                                if ("AcDbRotatedDimension".equals(groupTag.getValue())) {
                                    record = tmpEntity;
                                    groupTag = this.readObjectEntryWithOwner(record, this.reader, "AcDbRotatedDimension", 0);
                                } else {
                                    CadEntity tmpEntity2 = CadObjectRegistry.getEntityByClassName("AcDbAlignedDimension");
                                    tmpEntity2.copyFrom(tmpEntity);
                                    record = tmpEntity2;
                                }
                            }
                        } else {
                            tmpEntity = CadObjectRegistry.getEntityByClassName(groupTag.getValue());
                            if (tmpEntity != null) {
                                tmpEntity.copyFrom(record);
                                groupTag = this.readObjectEntryWithOwner(tmpEntity, this.reader, groupTag.getValue(), 0);
                                record = tmpEntity;
                            }
                        }
                    }

                    // In legacy mode the final record is passed through EntityTypes.resolveEntity,
                    // and its result is what gets stored.
                    if (this.isLegacyDxf()) {
                        record = EntityTypes.resolveEntity(record);
                    }

                    this.entities.addItem(record);
                    continue;
                }

                // Skips the tags of an unknown entity.
                for (groupTag = this.nextTag(); groupTag.getCode() != 0; groupTag = this.nextTag()) {
                }
                continue;
            }

            readTags = false;
        }

    }

    /**
     * Reads tags until ENDSEC and sends each tag whose value is a table name to that table's
     * reader, picked by the name's position in TABLE_NAMES; other values fall through. Each table
     * reader consumes tags up to its ENDTAB, so the next pass here starts with the tag after it.
     */
    private void readTables() {
        DwgEntity current;
        do {
            current = this.nextTag();
            switch (TABLE_NAMES.indexOf(current.getValue())) {
                case 0:
                    this.readAppIdTable(current);
                    break;
                case 1:
                    this.readBlockRecordTable(current);
                    break;
                case 2:
                    this.readLayerTable(current);
                    break;
                case 3:
                    this.readLineTypeTable(current);
                    break;
                case 4:
                    this.readTextStyleTable(current);
                    break;
                case 5:
                    this.readDimStyleTable(current);
                    break;
                case 6:
                    this.readVportTable(current);
                    break;
                case 7:
                    this.readViewTable(current);
                    break;
                case 8:
                    this.readUcsTable(current);
                    break;
            }
        } while (!"ENDSEC".equals(current.getValue()));

    }

    /**
     * Applies table header tags to tableObject until a group code 0 tag, which it returns
     * unconsumed. A handle tag (5) also marks the table dirty, flags (70) are read as a short, and
     * 330 and 360 set the owner and hard owner handles. 102 groups go to the table's group reader,
     * which returns the tag after the group, and other codes are skipped.
     */
    private DwgEntity readSymbolTableEntry(SymbolTable tableObject, DwgEntity groupTag) {
        DwgEntity tt = groupTag;
        while (tt.getCode() != 0) {
            switch (tt.getCode()) {
                case 5:
                    tableObject.markDirty();
                    tableObject.setHandle(tt.getStringValue());
                    tt = this.nextTag();
                    break;
                case 70:
                    tableObject.getFlags().setValue(tt.getShortValue());
                    tt = this.nextTag();
                    break;
                case 100:
                    // Any subclass marker other than AcDbSymbolTable becomes the table's name, and
                    // every tag after it up to group code 0 is kept raw in the table's entries.
                    String className = tt.getStringValue();
                    if (!"AcDbSymbolTable".equals(className)) {
                        tableObject.getName().setValue(className);

                        for (tt = this.nextTag(); tt.getCode() != 0; tt = this.nextTag()) {
                            tableObject.getEntries().addItem(tt);
                        }
                    } else {
                        tt = this.nextTag();
                    }
                    break;
                case 102:
                    tt = tableObject.getGroupReader().readGroup(this.reader, tt, StringHelper.EMPTY);
                    break;
                case 330:
                    tableObject.setOwnerHandle(tt.getStringValue());
                    tt = this.nextTag();
                    break;
                case 360:
                    tableObject.setHardOwnerHandle(tt.getStringValue());
                    tt = this.nextTag();
                    break;
                default:
                    tt = this.nextTag();
            }
        }
        return tt;
    }

    /**
     * Reads object records until ENDSEC or a null tag. Each value is parsed as a DxfNamespaceCodes
     * name, with 0 used on failure, and the registry gives the object for that code. When it gives
     * none, the record's tags are skipped up to the next group code 0 tag.
     */
    private void readObjectsSection() {
        boolean readTags = true;
        for (DwgEntity groupTag = null; readTags; ) {
            if (groupTag == null) {
                groupTag = this.nextTag();
            }
            if (groupTag == null || "ENDSEC".equals(groupTag.getValue())) {
                readTags = false;
                continue;
            }

            int codeValue;
            try {
                codeValue = (int) EnumBase.parse(TypeChecks.enumTypeOf(DxfNamespaceCodes.class), groupTag.getValue());
            } catch (RuntimeException ex) {
                codeValue = 0;
            }

            CadEntity2 tmpObject = CadObjectRegistry.getObjectByCode(codeValue);
            if (tmpObject == null) {
                groupTag = nextTag();
                while (groupTag.getCode() != 0) {
                    groupTag = nextTag();
                }
            } else {
                groupTag = readObjectEntry(tmpObject, reader);
                // Each group code 100 tag naming a registered class makes the object more
                // specific: the new object copies the old one, reads on under that class name and
                // takes its place. The chain can repeat and stops at the first unregistered class
                // name or at a tag that is not group code 100.
                while (groupTag.getGroupCode() == 100) {
                    CadEntity2 tmpObject2 = CadObjectRegistry.getObjectByClassName(groupTag.getValue());
                    if (tmpObject2 == null) {
                        break;
                    }
                    tmpObject2.copyFrom(tmpObject);
                    groupTag = readObjectEntryWithOwner(tmpObject2, reader, groupTag.getValue(), 0);
                    tmpObject = tmpObject2;
                }
                // Only the first dictionary read becomes the root; the check runs on the final,
                // most specific object.
                if (this.rootDictionary == null && TypeChecks.instanceOf(tmpObject, DictionaryWithEntries.class)) {
                    this.rootDictionary = (DictionaryWithEntries) tmpObject;
                }

                // Materials are indexed by layout name in handleMap as well as added to objects.
                if (TypeChecks.instanceOf(tmpObject, DwgMaterial.class)) {
                    DwgMaterial material = (DwgMaterial) tmpObject;
                    this.handleMap.addLayout(material.getLayoutName(), material);
                }

                this.objects.addItem(tmpObject);
            }
        }
    }

    /**
     * Moves an entity into its owner's entity list when that owner appears earlier in the list and
     * has a non-empty owner handle of its own. Only such entities are registered, under
     * upper-cased handles, so matching ignores case. Example: A (handle 1A, owner 0) then B
     * (handle 1b, owner 1a): A is registered as 1A, B's owner 1A is found, and B goes into A's
     * list and is removed. An owner listed after its child, or one with no owner handle, is never
     * found, and the child stays top-level.
     */
    private void groupOwnedEntities() {
        Dictionary<String, DxfEntity> handles = new Dictionary<String, DxfEntity>();
        int i = 0;

        while (i < entities.size()) {
            DxfEntity ent = entities.get_Item(i);
            if (StringHelper.isNullOrEmpty(ent.getOwnerHandle())) {
                ++i;
            } else {
                if (!handles.containsKey(ent.getHandle()))
                    handles.addItem(StringHelper.toUpperCase(ent.getHandle()), ent);

                if (handles.containsKey(StringHelper.toUpperCase(ent.getOwnerHandle()))) {
                    DxfEntity owner = handles.get_Item(StringHelper.toUpperCase(ent.getOwnerHandle()));
                    owner.getEntities().addItem(ent);
                    // Removing at i shifts the next entity into slot i; the --i cancels the ++i
                    // below so that entity is not skipped.
                    entities.removeAt(i);
                    --i;
                }
                ++i;
            }
        }

        handles.clear();
    }

    /**
     * Reads with no owner class name, starting at index 0.
     */
    private DwgEntity readObjectEntry(CadObject cadObject, Layout reader) {
        return readObjectEntryWithOwner(cadObject, reader, StringHelper.EMPTY, 0);
    }

    /**
     * Wraps the shared tag reader in an EntityReader and lets the object read itself, in legacy or
     * current form as isLegacyDxf decides at this moment. It returns the EntityReader's current
     * tag, the first one the object did not take, which callers test next instead of fetching a
     * new tag.
     */
    private DwgEntity readObjectEntryWithOwner(CadObject cadObject, Layout reader, String userClassOwner, int startIndx) {
        EntityReader record = new EntityReader(reader, userClassOwner, startIndx);
        if (isLegacyDxf()) {
            cadObject.readLegacy(record);
        } else {
            cadObject.read(record);
        }

        return record.getCurrent();
    }
}
