package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ClassEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectContext;
import com.aspose.python.pdf.internal.imaging.internal.tags.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.tags.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfGroupCode;
import com.aspose.python.pdf.internal.imaging.internal.cadobjects.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.rendering.CodePageLookup;
import com.aspose.python.pdf.internal.imaging.internal.rendering.EncodingOptions;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Predicate;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.collections.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.reflection.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.EncodingFallback;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.collections.MapEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.system.Disposable;
import com.aspose.python.pdf.internal.system.EnumNameHelper;

import java.util.Iterator;

/**
 * Writes a drawing as tagged text lines: header, classes, tables, blocks, entities, objects,
 * thumbnail, then a closing EOF marker.
 */
public class DwgObjectWriter implements DataWriter {
    private final ByteStream output;
    private final Layout2 document;
    private final int codePage;
    // Keys of header variables that are not written
    private final ByteBuffer2 handleMap;
    private final Encoding encoder = Encoding.getDefault();
    private static final String keyFormat = "{0}_{1}";
    private static final String beginMarker = "BEGIN";
    private static final String endMarker = "END";
    private Encoding altEncoder = Encoding.getDefault();
    private int maxLevel = 10;

    public DwgObjectWriter(ByteStream output, Layout2 document) {
        this(output, document, 0);
    }

    public DwgObjectWriter(ByteStream output, Layout2 document, int codePage) {
        this.output = output;
        this.document = document;
        this.codePage = codePage;
        if (document.getDrawingHeader() != null) {
            // A count of 2 or less from the drawing header is not used, and the level falls back
            // to 10.
            this.maxLevel = document.getDrawingHeader().readCount();
            if (this.maxLevel <= 2) {
                this.maxLevel = 10;
            }
        }

        // A code page of 0 keeps the default encoding; any other value picks the encoding from the
        // code page lookup.
        if (codePage != 0) {
            this.altEncoder = Encoding.getEncoding(CodePageLookup.lookup(codePage), new EncodingOptions(), new EncodingFallback());
        }

        ByteBuffer2 map = new ByteBuffer2(40);
        map.add(114);
        map.add(284);
        map.add(281);
        map.add(282);
        map.add(283);
        map.add(310);
        map.add(264);
        map.add(319);
        map.add(320);
        map.add(321);
        map.add(322);
        map.add(117);
        map.add(118);
        map.add(119);
        map.add(292);
        map.add(301);
        map.add(302);
        map.add(303);
        map.add(304);
        map.add(311);
        map.add(312);
        map.add(313);
        map.add(314);
        map.add(315);
        map.add(316);
        map.add(305);
        map.add(306);
        map.add(307);
        map.add(308);
        map.add(309);
        map.add(249);
        map.add(285);
        map.add(286);
        map.add(287);
        map.add(288);
        map.add(289);
        map.add(290);
        map.add(291);
        this.handleMap = map;
    }

    public final Layout2 getDocument() {
        return this.document;
    }

    @Override
    public final void write() {
        // The stream is disposed in the finally block, so it is released even when a section fails
        // part way.
        OffsetStream stream = new OffsetStream(this.output);
        try {
            this.writeHeader(stream, this.document);
            this.writeClasses(stream, this.document);
            this.writeTablesSection(stream, this.document);
            this.writeBlocksSection(stream, this.document);
            this.writeEntitiesSection(stream, this.document);
            this.writeObjects(stream, this.document);
            this.writeThumbnail(stream, this.document);
            this.writeEntities(stream, this.document);
            // The closing "0"/"EOF" pair is written only after every section.
            this.writeTextLine(stream, "  0");
            this.writeTextLine(stream, "EOF");
        } finally {
            stream.dispose();
        }
    }

    private void writeHeader(OffsetStream stream, Layout2 document) {
        DxfObjectContext header = document.getDrawingHeader();
        // Without a drawing header, no HEADER section is written at all.
        if (header == null) {
            return;
        }
        this.writeNamedString(stream, "0", "SECTION");
        this.writeNamedString(stream, "2", "HEADER");
        boolean flag = false;

        Iterator iterator = header.getObjects().iterator();
        try {
            while (iterator.hasNext()) {
                DictionaryObject.DictionaryEntry entry = (DictionaryObject.DictionaryEntry) iterator.next();
                if (this.handleMap.contains(entry.getKey())) {
                    continue;
                }
                String name = EnumNameHelper.getName(DxfGroupCode.class, entry.getKey());
                // Records that the header has its own HANDSEED, so the default one is not added
                // after the loop.
                if ("HANDSEED".equals(name)) {
                    flag = true;
                } else if ("ACADVER".equals(name)) {
                    String value = ((StringTag) ((ObjectList) entry.getValue()).get_Item(0)).getValue();
                    double version = 0;
                    double[] versionRef = new double[]{0.0};
                    // Strips "AC" and "MC" before parsing, so "AC1021" gives 1021 and switches to
                    // Unicode, while "AC1018" gives 1018 and keeps the current encoding.
                    boolean flag2 = DoubleHelper.tryParse(StringHelper.replace(StringHelper.replace(value, "AC", ""), "MC", ""), versionRef);
                    double ver = versionRef[0];
                    // Version 1021 and later is written as Unicode
                    if (flag2 && ver + 0.01 >= 1021) {
                        this.altEncoder = Encoding.getUnicode();
                    }
                } else if ("DWGCODEPAGE".equals(name) && this.altEncoder != Encoding.getUnicode() && this.codePage == 0) {
                    this.altEncoder = Encoding.getEncoding(CodePageLookup.lookup(document.getContainer().getCodePage()), new EncodingOptions(), new EncodingFallback());
                }

                // The WFPREC3DD key is written under the variable name $3DDWFPREC; every other key
                // keeps its enum name.
                this.writeNamedString(stream, "9", StringHelper.join(new String[]{"$", "WFPREC3DD".equals(name) ? "3DDWFPREC" : name}));

                Iterator itemIterator = ((ObjectList) entry.getValue()).iterator();
                try {
                    while (itemIterator.hasNext()) {
                        EntityItem item = (EntityItem) itemIterator.next();
                        // A variable with several items writes one code/value pair per item, in
                        // list order.
                        this.writeNamedString(stream, formatNumericValue(item), formatValue(item));
                    }
                } finally {
                    if (TypeChecks.isInstance(itemIterator, Disposable.class)) {
                        ((Disposable) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // A header that lacks HANDSEED still gets one, with the fixed value 2800000.
        if (!flag) {
            this.writeNamedString(stream, "9", "$HANDSEED");
            this.writeNamedString(stream, "5", "2800000");
        }

        Iterator customIterator = header.getCustomProperties().iterator();
        try {
            while (customIterator.hasNext()) {
                MapEntry customEntry = (MapEntry) customIterator.next();
                // Each custom property becomes two variables, a tag and its value, both written
                // under code "  1".
                this.writeNamedString(stream, "9", StringHelper.join(new String[]{"$", "CUSTOMPROPERTYTAG"}));
                this.writeNamedString(stream, "  1", (String) customEntry.getKey());
                this.writeNamedString(stream, "9", StringHelper.join(new String[]{"$", "CUSTOMPROPERTY"}));
                this.writeNamedString(stream, "  1", (String) customEntry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(customIterator, Disposable.class)) {
                ((Disposable) customIterator).dispose();
            }
        }

        this.writeNamedString(stream, "0", "ENDSEC");
    }

    private void writeThumbnail(OffsetStream stream, Layout2 document) {
        // Without an entity map, no THUMBNAILIMAGE section is written. An empty payload still
        // writes the section and its header line, but no bytes.
        if (document.getEntityMap() != null) {
            this.writeNamedString(stream, "0", "SECTION");
            this.writeNamedString(stream, "2", "THUMBNAILIMAGE");
            this.writeTextLine(stream, document.getEntityMap().getHeader());
            if (document.getEntityMap().getPayload().getBytes().length > 0) {
                this.writeBytes(document.getEntityMap().getPayload().getBytes(), stream);
            }

            this.writeNamedString(stream, "0", "ENDSEC");
        }
    }

    private void writeClasses(OffsetStream stream, Layout2 document) {
        ClassTable classTable = document.getPlotSettingsCopy();
        // An empty class table writes no CLASSES section.
        if (classTable.size() > 0) {
            this.writeNamedString(stream, "0", "SECTION");
            this.writeNamedString(stream, "2", "CLASSES");

            Iterator iterator = classTable.iterator();
            while (iterator.hasNext()) {
                this.writeClass((ClassEntry) iterator.next(), stream);
            }

            this.writeNamedString(stream, "0", "ENDSEC");
        }
    }

    private void writeClass(ClassEntry classEntry, OffsetStream stream) {
        this.writeNamedString(stream, "0", "CLASS");
        this.writeNamedString(stream, IntFormatter.format(1), classEntry.getName());
        this.writeNamedString(stream, IntFormatter.format(2), classEntry.getAppName());
        this.writeNamedString(stream, IntFormatter.format(3), classEntry.getCppClassName());
        this.writeNamedString(stream, IntFormatter.format(90), IntFormatter.format(classEntry.getVersion()));
        // The DXF name is written as a bare line with no group code before it.
        this.writeTextLine(stream, classEntry.getDxfName());
        this.writeNamedString(stream, IntFormatter.format(280), classEntry.isWasProxy() ? "1" : "0");
        this.writeNamedString(stream, IntFormatter.format(281), classEntry.isEntity() ? "1" : "0");
    }

    private void writeObjects(OffsetStream stream, Layout2 document) {
        CadEntity2[] cadEntities = document.getObjects();
        if (cadEntities.length > 0) {
            this.writeNamedString(stream, "0", "SECTION");
            this.writeNamedString(stream, "2", "OBJECTS");
            // Objects of type DictionaryWithEntries go first. They are sorted by handle, and only
            // the first object with each handle is kept.
            CadEntity2[] arr = new ObjectList<CadEntity2>(SystemArray.asList(cadEntities)).findAll(new Predicate<CadEntity2>() {
                @Override
                public boolean test(CadEntity2 obj) {
                    return TypeChecks.isOfType(obj, DictionaryWithEntries.class);
                }
            }).toArray(new CadEntity2[0]);
            if (arr.length > 0) {
                // Only called when arr is not empty, so high is never below low.
                sortByHandle(arr, 0L, arr.length - 1);
                final ObjectList<CadEntity2> objectsWithoutDuplicates = new ObjectList<CadEntity2>();

                for (final CadEntity2 item : arr) {
                    // The duplicate check is a linear search per item, so this step grows with the
                    // square of the dictionary count.
                    CadEntity2 anotherItem = objectsWithoutDuplicates.find(new Predicate<CadEntity2>() {
                        @Override
                        public boolean test(CadEntity2 obj) {
                            return StringHelper.areEqual(obj.getHandle(), item.getHandle());
                        }
                    });
                    if (anotherItem == null) objectsWithoutDuplicates.addItem(item);
                }

                for (int i = 0; i < objectsWithoutDuplicates.size(); i++) {
                    this.writeObject(objectsWithoutDuplicates.get_Item(i), stream);
                }
            }

            // All other objects follow in their original order. Duplicate handles are not filtered
            // here.
            for (CadEntity2 cadEntity : cadEntities) {
                if (!TypeChecks.isOfType(cadEntity, DictionaryWithEntries.class)) {
                    this.writeObject(cadEntity, stream);
                }
            }

            this.writeNamedString(stream, "0", "ENDSEC");
        }
    }

    // Quicksort by the hexadecimal value of each handle
    private static void sortByHandle(CadEntity2[] entities, long low, long high) {
        long pivot = ValueConverter.toInt64(entities[(int) ((high - low) / 2L + low)].getHandle(), 16);
        long left = low;
        long right = high;
        // Hoare-style partition: the loop stops once left passes right, and each side is then
        // sorted on its own.
        while (left <= right) {
            for (; ValueConverter.toInt64(entities[(int) left].getHandle(), 16) < pivot && left <= high; left += 1L) {}
            for (; ValueConverter.toInt64(entities[(int) right].getHandle(), 16) > pivot && right >= low; right -= 1L) {}
            if (left <= right) {
                CadEntity2 swap = entities[(int) left];
                entities[(int) left] = entities[(int) right];
                entities[(int) right] = swap;
                left += 1L;
                right -= 1L;
            }
        }
        // Recursion happens only on ranges with more than one element, so one-element ranges end
        // the calls.
        if (right > low) {
            sortByHandle(entities, low, right);
        }
        if (left < high) {
            sortByHandle(entities, left, high);
        }
    }
}
