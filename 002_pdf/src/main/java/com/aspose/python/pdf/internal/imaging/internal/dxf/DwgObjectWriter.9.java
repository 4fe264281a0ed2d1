package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntryTable;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgPlotSettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgRecordEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupReader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.collections.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.properties.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.export.DataWriter;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.DimStyleRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.RegAppRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.UcsTableRecord;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.MapEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.collections.Enumerable;
import com.aspose.python.pdf.internal.system.Disposable;

import java.util.Iterator;
import java.util.List;

/**
 * Writes a layout as group-code/value pairs. Sections and tables are framed by 0/SECTION and
 * 0/ENDSEC, and 0/TABLE and 0/ENDTAB.
 */
public class DwgObjectWriter implements DataWriter {

    private final ByteStream output;

    private final Layout2 document;

    private final int codePage;

    private final ByteBuffer2 handleMap;

    private static final String keyFormat = "{0}_{1}";

    private static final String beginMarker = "BEGIN";

    /**
     * Writes each record as code 2 with its name, then each entry under its own type code, then
     * the record's extended data under key. A record with no entries still gets its name and
     * extended data.
     */
    private void writeExtendedDataGroups(OffsetStream output, ObjectList<DwgRecordEntry> data, String key) {
        Iterator iterator = data.iterator();
        try {
            while (iterator.hasNext()) {
                DwgRecordEntry entry = (DwgRecordEntry) iterator.next();
                this.writeNamedString(output, GroupCode.intToString(2), entry.getName());

                Iterator itemIterator = entry.getEntries().iterator();
                try {
                    while (itemIterator.hasNext()) {
                        DwgEntity item = (DwgEntity) itemIterator.next();
                        this.writeNamedString(output, GroupCode.intToString(item.getTypeCode()), item.getValue());
                    }
                } finally {
                    // Enumerators that hold resources are disposed when the loop ends.
                    if (TypeChecks.is(itemIterator, Disposable.class)) {
                        ((Disposable) itemIterator).dispose();
                    }
                }

                writeExtendedData(entry.getXData(), key, output);
            }
        } finally {
            // Disposing in finally releases the enumerator even when a write throws partway
            // through the loop.
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Writes every stored value for key. Null or empty strings are left out.
     */
    protected final void writeEntities(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key) {
        writeEntityValues(output, entities, key, false, null, null, null);
    }

    /**
     * Same as writeEntities, except that writeEmpty decides whether null or empty strings are
     * written.
     */
    protected final void writeEntitiesFiltered(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty) {
        writeEntityValues(output, entities, key, writeEmpty, null, null, null);
    }

    /**
     * Writes only the codes in includeCodes that have a value.
     */
    protected final void writeEntitiesWithLimit(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty, Enumerable<Integer> includeCodes) {
        writeEntityValues(output, entities, key, writeEmpty, includeCodes, null, null);
    }

    /**
     * Like writeEntitiesWithLimit, and also leaves out every code listed in skipCodes.
     */
    protected final void writeEntitiesByCodes(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty, Enumerable<Integer> includeCodes, List<Integer> skipCodes) {
        writeEntityValues(output, entities, key, writeEmpty, includeCodes, ObjectList.fromJava(skipCodes), null);
    }

    /**
     * Writes one subclass's group values. When includeCodes is given, only those codes whose item
     * has a value are copied into a new dictionary; otherwise the subclass dictionary under key is
     * used as it is. Codes in skipCodes are then dropped. Each remaining value is formatted and
     * written as a code/value pair.
     */
    private void writeEntityValues(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty, Enumerable<Integer> includeCodes, ObjectList<Integer> skipCodes, CadEntity2 entity) {

            DictionaryObject<EntityItem> values;

            if (includeCodes != null) {
                values = new DictionaryObject<EntityItem>();
                Iterator iterator = includeCodes.iterator();
                try {
                    while (iterator.hasNext()) {
                        int code = TypeChecks.unboxTo(iterator.next(), int.class).intValue();
                        // The filtered dictionary holds only codes that have a value. A code in
                        // includeCodes without a value adds nothing, even with writeEmpty set.
                        if (entities.get_Item(key).get(code).hasValue())
                            values.put(code, entities.get_Item(key).get(code));
                    }
                } finally {
                    if (TypeChecks.is(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            } else
                values = entities.get_Item(key);

            Iterator iterator = values.iterator();
            try {
                while (iterator.hasNext()) {
                    MapEntry<Integer, EntityItem> value = (MapEntry<Integer, EntityItem>) iterator.next();
                    // The skip test runs before formatting, so a skipped code is never formatted.
                    if (skipCodes != null) {
                        if (skipCodes.containsItem(value.getKey()))
                            continue;
                    }

                    String valueStr = formatValue(value.getValue());
                    // writeEmpty only lets null or empty strings through. The zero rule below
                    // still drops a zero for the listed codes even when writeEmpty is true.
                    if ((StringHelper.isNullOrEmpty(valueStr)) && (!writeEmpty)) {
                        continue;
                    } else if (((value.getKey() == 280 || value.getKey() == 270 || value.getKey() == 281 || value.getKey() == 90)
                            && ("0".equals(StringHelper.trim(valueStr)))) || (value.getKey() == 271 && ("0".equals(StringHelper.trim(valueStr))) && TypeChecks.isOfType(entity, DimensionEntity.class))) {
                        // Zero values of these codes are not written.
                        continue;
                    } else if ((value.getKey() == 70) && TypeChecks.isOfType(entity, DimensionEntity.class)) {
                        // For a dimension entity, code 70 is written from the entity's flags, not
                        // from the stored item. Nothing is written for code 70 when the flags have
                        // no value.
                        if (entity.getFlags().hasValue())
                            this.writeNamedString(output, GroupCode.intToString(value.getKey()), GroupCode.intToString(((Integer) entity.getFlags().getValue()).intValue()));
                    } else {
                        this.writeNamedString(output, GroupCode.intToString(value.getKey()), valueStr);
                    }
                }
            } finally {
                if (TypeChecks.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
    }

    /**
     * Writes nothing when there are no groups. Otherwise every group starts with a 101 "Embedded
     * Object" marker, followed by its items in order.
     */
    public final void writeEmbeddedObjects(OffsetStream output, GroupReader embeddedObjects) {

            if (embeddedObjects.getGroups().size() > 0) {

                Iterator iterator = embeddedObjects.getGroups().iterator();
                try {
                    while (iterator.hasNext()) {
                        EntityGroup2 group = (EntityGroup2) iterator.next();
                        this.writeNamedString(output, GroupCode.intToString(101), "Embedded Object");

                        Iterator itemIterator = group.getItems().iterator();
                        try {
                            while (itemIterator.hasNext()) {
                                DwgEntity item = (DwgEntity) itemIterator.next();
                                this.writeNamedString(output, GroupCode.intToString(item.getCode()), item.getValue());
                            }
                        } finally {
                            if (TypeChecks.is(itemIterator, Disposable.class)) {
                                ((Disposable) itemIterator).dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.is(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
    }

    /**
     * Writes nothing when there are no entries. Each entry starts with a 1001 application name,
     * followed by its items.
     */
    public final void writeAppEntries(OffsetStream output, AppEntryTable applicationEntries) {

            if (applicationEntries.getEntries().size() > 0) {

                Iterator iterator = applicationEntries.getEntries().iterator();
                try {
                    while (iterator.hasNext()) {
                        AppEntry entry = (AppEntry) iterator.next();
                        // A null or empty application name is written as "ACAD", so every entry
                        // begins with a non-empty 1001 value.
                        if (!StringHelper.isNullOrEmpty(entry.getAppName()))
                            this.writeNamedString(output, GroupCode.intToString(1001), entry.getAppName());
                        else
                            this.writeNamedString(output, GroupCode.intToString(1001), "ACAD");

                        Iterator itemIterator = entry.getEntries().iterator();
                        try {
                            while (itemIterator.hasNext()) {
                                DwgEntity item = (DwgEntity) itemIterator.next();
                                switch (item.getCode()) {
                                    case 1021: {
                                        int mappedCode = 1020;
                                        break;
                                    }
                                    case 1022: {
                                        int mappedCode = 1021;
                                        break;
                                    }
                                    case 1032: {
                                        int mappedCode = 1030;
                                        break;
                                    }
                                    case 1033: {
                                        int mappedCode = 1031;
                                        break;
                                    }
                                    default: {
                                        item.getCode();
                                        break;
                                    }
                                }

                                // Each item is written under the code it carries, followed by its
                                // value.
                                this.writeNamedString(output, GroupCode.intToString(item.getCode()), item.getValue());
                            }
                        } finally {
                            if (TypeChecks.is(itemIterator, Disposable.class)) {
                                ((Disposable) itemIterator).dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.is(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
    }

    /**
     * The BLOCKS section is written only when block records exist and are not empty, so an empty
     * SECTION/ENDSEC pair never appears. Records are written between the 2/BLOCKS name and
     * 0/ENDSEC.
     */
    private void writeBlocksSection(OffsetStream output, Layout2 document) {
        if ((document.getBlockRecords() != null) && (document.getBlockRecords().size() > 0)) {
            this.writeNamedString(output, "0", "SECTION");
            this.writeNamedString(output, "2", "BLOCKS");

            Iterator iterator = document.getBlockRecords().iterator();
            while (iterator.hasNext()) {
                this.writeBlock((MapEntry) iterator.next(), output);
            }

            this.writeNamedString(output, "0", "ENDSEC");
        }
    }

    /**
     * The TABLES section is written when at least one table is present, and then it is written
     * only once. The tables always go in this order: VPORT, LTYPE, LAYER, STYLE, VIEW, UCS, APPID,
     * DIMSTYLE, BLOCK_RECORD. Each table is framed by 0/TABLE, 2/name, a header with the record
     * count, its records and 0/ENDTAB.
     */
    private void writeTablesSection(OffsetStream output, Layout2 document) {

        // Both copies are read once into locals, so the presence test and the table that is
        // written use the same object.
        DxfEntityCollection previewCopy = document.getPreviewCopy();
        DimStyleTable dimensionsCopy = document.getDimensionsCopy();

        if ((document.getHeaderVars() != null) || (document.getPlotStyle() != null) || (document.getLayers() != null) || (previewCopy != null) || (document.getLayoutMode() != null) || (document.getTables() != null) || (document.getConfigSet() != null) || (dimensionsCopy != null) || (document.getExtendedData() != null)) {
            this.writeNamedString(output, "0", "SECTION");
            this.writeNamedString(output, "2", "TABLES");

            if (document.getHeaderVars() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "VPORT");
                this.writeSymbolTable(document.getHeaderVars().getTableHeader(), output, document.getHeaderVars().size());

                Iterator iterator = document.getHeaderVars().iterator();
                while (iterator.hasNext()) {
                    this.writeViewport((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getPlotStyle() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "LTYPE");
                this.writeSymbolTable(document.getPlotStyle().getTableHeader(), output, document.getPlotStyle().size());

                Iterator iterator = document.getPlotStyle().iterator();
                while (iterator.hasNext()) {
                    this.writeLineType((MapEntry) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getLayers() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "LAYER");
                this.writeSymbolTable(document.getLayers().getTableHeader(), output, document.getLayers().size());

                Iterator iterator = document.getLayers().iterator();
                while (iterator.hasNext()) {
                    this.writeLayer((DwgPlotSettingsObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (previewCopy != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "STYLE");
                this.writeSymbolTable(previewCopy.getTableHeader(), output, previewCopy.size());

                Iterator iterator = previewCopy.iterator();
                while (iterator.hasNext()) {
                    this.writeStyle((DwgPlotSettingsObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getLayoutMode() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "VIEW");
                this.writeSymbolTable(document.getLayoutMode().getTableHeader(), output, document.getLayoutMode().size());

                Iterator iterator = document.getLayoutMode().iterator();
                while (iterator.hasNext()) {
                    this.writeView((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getTables() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "UCS");
                this.writeSymbolTable(document.getTables().getTableHeader(), output, document.getTables().size());

                Iterator iterator = document.getTables().iterator();
                while (iterator.hasNext()) {
                    this.writeUcsEntry((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getConfigSet() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "APPID");
                this.writeSymbolTable(document.getConfigSet().getTableHeader(), output, document.getConfigSet().size());

                Iterator iterator = document.getConfigSet().iterator();
                while (iterator.hasNext()) {
                    this.writeAppIdEntry((MapEntry) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (dimensionsCopy != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "DIMSTYLE");
                this.writeSymbolTable(dimensionsCopy.getTableHeader(), output, dimensionsCopy.size());

                Iterator iterator = dimensionsCopy.iterator();
                while (iterator.hasNext()) {
                    this.writeDimStyleEntry((MapEntry) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getExtendedData() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "BLOCK_RECORD");
                // The count given to the header is the full collection size. It includes records
                // that writeBlockBasepointParameter returns from early because they have no name.
                this.writeSymbolTable(document.getExtendedData().getTableHeader(), output, document.getExtendedData().size());

                Iterator iterator = document.getExtendedData().iterator();
                while (iterator.hasNext()) {
                    this.writeBlockBasepointParameter((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            this.writeNamedString(output, "0", "ENDSEC");
        }
    }

    /**
     * Writes one BLOCK_RECORD in this fixed order: 0/BLOCK_RECORD, 5/handle, xdata under the empty
     * key, owner, both 100 subclass markers, 2/name, layout, preview bytes, xdata under the
     * subclass key, codes 70, 280 and 281, then the trailing property.
     */
    private void writeBlockBasepointParameter(CadObject entity, OffsetStream output) {

            BlockTableRecord xRecord = TypeChecks.as(entity, BlockTableRecord.class);

            // Records without a name are not written.
            if (StringHelper.isNullOrEmpty(xRecord.getName())) {
                return;
            }

            Dictionary<String, DictionaryObject<EntityItem>> values = entity.subclassValues;
            final String curDxfClass = "BLOCK_RECORD";

            this.writeNamedString(output, "0", curDxfClass);

            this.writeNamedString(output, GroupCode.intToString(5), xRecord.getHandle());

            // Extended data is written twice. Here it goes under the empty key before the subclass
            // markers, and again under "AcDbBlockTableRecord" after the preview. Moving either
            // call changes where those groups appear in the record.
            this.writeExtendedData(xRecord.getXData(), "", output);

            this.writeProperty(output, xRecord.getOwnerProperty());

            this.writeNamedString(output, "100", "AcDbSymbolTableRecord");
            this.writeNamedString(output, "100", "AcDbBlockTableRecord");

            this.writeNamedString(output, GroupCode.intToString(2), xRecord.getName());

            this.writeProperty(output, xRecord.getLayout());

            // Preview bytes are written only when the array is non-empty, so an empty preview adds
            // no group.
            if (xRecord.getPreviewData().length > 0) {
                this.writeBytes(xRecord.getPreviewData(), output);
            }

            this.writeExtendedData(xRecord.getXData(), "AcDbBlockTableRecord", output);

            this.writeField(values, output, 70, this.formatShort(xRecord.getFlags()), "AcDbBlockTableRecord");
            this.writeField(values, output, 280, this.formatShort(xRecord.getExplodable()), "AcDbBlockTableRecord");
            this.writeField(values, output, 281, this.formatShort(xRecord.getScaleUniform()), "AcDbBlockTableRecord");
            this.writeProperty(output, xRecord.getTrailingProperty());
    }

    /**
     * Writes one DIMSTYLE record. After the header, values follow in a fixed order: codes 3 and 4,
     * the three style handles, then ascending codes from 40 to 372. Keep new codes in this
     * sequence.
     */
    private void writeDimStyleEntry(MapEntry<String, DimStyleRecord> entity, OffsetStream output) {

            final String curDxfClass = "DIMSTYLE";

            DimStyleRecord xRecord = TypeChecks.as(entity.getValue(), DimStyleRecord.class);

            this.writeNamedString(output, "0", curDxfClass);

            // The header uses the block name record as the name and the suppress flag as the
            // flags, with the last argument true, unlike the APPID and UCS headers.
            this.writeTableRecordHeader(xRecord, output, xRecord.getBlockNameRecord(), "AcDbDimStyleTableRecord", xRecord.getDimSuppressFlag(), true);

            this.writeDimStyleCode(xRecord, output, 3);
            this.writeDimStyleCode(xRecord, output, 4);
            this.writeProperty(output, xRecord.getDimStyleHandle1());
            this.writeProperty(output, xRecord.getDimStyleHandle2());
            this.writeProperty(output, xRecord.getDimStyleHandle3());
            this.writeDimStyleCode(xRecord, output, 40);
            this.writeDimStyleCode(xRecord, output, 41);
            this.writeDimStyleCode(xRecord, output, 42);
            this.writeDimStyleCode(xRecord, output, 43);
            this.writeDimStyleCode(xRecord, output, 44);
            this.writeDimStyleCode(xRecord, output, 45);
            this.writeDimStyleCode(xRecord, output, 46);
            this.writeDimStyleCode(xRecord, output, 47);
            this.writeDimStyleCode(xRecord, output, 48);
            this.writeDimStyleCode(xRecord, output, 49);
            this.writeDimStyleCode(xRecord, output, 50);
            this.writeDimStyleCode(xRecord, output, 71);
            this.writeDimStyleCode(xRecord, output, 72);
            this.writeDimStyleCode(xRecord, output, 73);
            this.writeDimStyleCode(xRecord, output, 74);
            this.writeDimStyleCode(xRecord, output, 75);
            this.writeDimStyleCode(xRecord, output, 76);
            this.writeDimStyleCode(xRecord, output, 77);
            this.writeDimStyleCode(xRecord, output, 78);
            this.writeDimStyleCode(xRecord, output, 79);
            this.writeDimStyleCode(xRecord, output, 90);
            this.writeDimStyleCode(xRecord, output, 140);
            this.writeDimStyleCode(xRecord, output, 141);
            this.writeDimStyleCode(xRecord, output, 142);
            this.writeDimStyleCode(xRecord, output, 143);
            this.writeDimStyleCode(xRecord, output, 144);
            this.writeDimStyleCode(xRecord, output, 145);
            this.writeDimStyleCode(xRecord, output, 146);
            this.writeDimStyleCode(xRecord, output, 147);
            this.writeDimStyleCode(xRecord, output, 148);
            this.writeDimStyleCode(xRecord, output, 170);
            this.writeDimStyleCode(xRecord, output, 171);
            this.writeDimStyleCode(xRecord, output, 172);
            this.writeDimStyleCode(xRecord, output, 173);
            this.writeDimStyleCode(xRecord, output, 174);
            this.writeDimStyleCode(xRecord, output, 175);
            this.writeDimStyleCode(xRecord, output, 176);
            this.writeDimStyleCode(xRecord, output, 177);
            this.writeDimStyleCode(xRecord, output, 178);
            this.writeDimStyleCode(xRecord, output, 179);
            this.writeDimStyleCode(xRecord, output, 270);
            this.writeDimStyleCode(xRecord, output, 271);
            this.writeDimStyleCode(xRecord, output, 272);
            this.writeDimStyleCode(xRecord, output, 273);
            this.writeDimStyleCode(xRecord, output, 274);
            this.writeDimStyleCode(xRecord, output, 275);
            this.writeDimStyleCode(xRecord, output, 276);
            this.writeDimStyleCode(xRecord, output, 277);
            this.writeDimStyleCode(xRecord, output, 278);
            this.writeDimStyleCode(xRecord, output, 279);
            this.writeDimStyleCode(xRecord, output, 280);
            this.writeDimStyleCode(xRecord, output, 281);
            this.writeDimStyleCode(xRecord, output, 282);
            this.writeDimStyleCode(xRecord, output, 283);
            this.writeDimStyleCode(xRecord, output, 284);
            this.writeDimStyleCode(xRecord, output, 285);
            this.writeDimStyleCode(xRecord, output, 286);
            this.writeDimStyleCode(xRecord, output, 287);
            this.writeDimStyleCode(xRecord, output, 288);
            this.writeDimStyleCode(xRecord, output, 289);
            this.writeDimStyleCode(xRecord, output, 290);
            // Code 340 takes the record's style handle name directly and not the stored subclass
            // value. It sits between 290 and 341 to keep the codes ascending.
            this.writeNamedString(output, GroupCode.intToString(340), xRecord.getStyleHandleName());
            this.writeDimStyleCode(xRecord, output, 341);
            this.writeDimStyleCode(xRecord, output, 342);
            this.writeDimStyleCode(xRecord, output, 343);
            this.writeDimStyleCode(xRecord, output, 344);
            this.writeDimStyleCode(xRecord, output, 345);
            this.writeDimStyleCode(xRecord, output, 346);
            this.writeDimStyleCode(xRecord, output, 347);
            this.writeDimStyleCode(xRecord, output, 371);
            this.writeDimStyleCode(xRecord, output, 372);
            this.writeProperty(output, xRecord.getTrailingProperty());
    }

    /**
     * Reads the value for code from the record's "AcDbDimStyleTableRecord" subclass values and
     * writes it as a property.
     */
    private void writeDimStyleCode(DimStyleRecord record, OffsetStream output, int code) {
        this.writeProperty(output, record.subclassValues.get_Item("AcDbDimStyleTableRecord").get(code));
    }

    /**
     * Writes one APPID record: the record type, then a header built from the name and flags with
     * the last argument false, then the trailing property.
     */
    private void writeAppIdEntry(MapEntry<?, ?> entity, OffsetStream output) {
        RegAppRecord record = TypeChecks.as(entity.getValue(), RegAppRecord.class);

        final String curDxfClass = "APPID";

        this.writeNamedString(output, "0", curDxfClass);

        this.writeTableRecordHeader(record, output, record.getName(), "AcDbRegAppTableRecord", record.getFlags(), false);

        this.writeProperty(output, record.getTrailingProperty());
    }

    /**
     * Writes one UCS record. Each point is written as three codes, with Y at X+10 and Z at X+20.
     * For example, the origin uses 10, 20 and 30, and the ortho origin uses 13, 23 and 33. After
     * the X and Y axes come codes 79, 146, 346 and 71, then the ortho origin.
     */
    private void writeUcsEntry(CadObject entity, OffsetStream output) {
        UcsTableRecord record = TypeChecks.as(entity, UcsTableRecord.class);

        final String curDxfClass = "UCS";

        this.writeNamedString(output, "0", curDxfClass);

        // The raw flags value is narrowed to a short for the table record header.
        this.writeTableRecordHeader(record, output, record.getName().getRawValue(), "AcDbUCSTableRecord", record.getFlags().getRawValue().shortValue(), false);

        this.writeField(record.subclassValues, output, 10, this.formatDouble(record.getOrigin().getX()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 20, this.formatDouble(record.getOrigin().getY()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 30, this.formatDouble(record.getOrigin().getZ()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 11, this.formatDouble(record.getXAxis().getX()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 21, this.formatDouble(record.getXAxis().getY()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 31, this.formatDouble(record.getXAxis().getZ()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 12, this.formatDouble(record.getYAxis().getX()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 22, this.formatDouble(record.getYAxis().getY()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 32, this.formatDouble(record.getYAxis().getZ()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 79, this.formatShort(record.getOrthoType()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 146, this.formatDouble(record.getElevationValue()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 346, this.formatValue(record.getOrthoRefName()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 71, this.formatShort(record.getOrthoView()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 13, this.formatDouble(record.getOrthoOrigin().getX()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 23, this.formatDouble(record.getOrthoOrigin().getY()), "AcDbUCSTableRecord");
        this.writeField(record.subclassValues, output, 33, this.formatDouble(record.getOrthoOrigin().getZ()), "AcDbUCSTableRecord");
    }

}
