/*
 * Writes a drawing model held in Layout2 as DXF tagged text, in which every value is a group-code
 * line followed by a value line. write() emits the sections in a fixed order: HEADER, CLASSES,
 * TABLES, BLOCKS, ENTITIES, OBJECTS, THUMBNAILIMAGE, a further section built from the layout's
 * rule set, and then the closing 0/EOF pair. Nearly every line goes through the six-argument
 * writeNamedString, which drops pairs whose level is above maxLevel, left-pads the code and the
 * value, and encodes the values of string-typed codes with altEncoder. writeHeader can switch
 * altEncoder while it reads the ACADVER and DWGCODEPAGE variables, so every later section depends
 * on the header being written first. Objects are dispatched on their type number to writers that
 * emit a shared header, subclass markers and their own fields, while entities write themselves by
 * calling the public helpers here.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ClassEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectContext;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfGroupCode;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.GroupCodeType;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.rendering.CodePageLookup;
import com.aspose.python.pdf.internal.encoding.EncoderFallback;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.DecoderFallback;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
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
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgPlotSettings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DynamicBlockPurgePreventer;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalGraph;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.IndexObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MLeaderStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelDocViewStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.NavisworksModelDef;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterImageDefReactor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterVariables;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryNodeObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ShHistoryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SunObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VbaProject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VisualStyleObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutVariables;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockArrayAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockEntityGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLookupAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLookupGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockMoveAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockPointAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockPointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockScaleAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockStretchAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockXYGrip;
import com.aspose.python.pdf.internal.imaging.internal.contextdata.ContextDataOne;
import com.aspose.python.pdf.internal.imaging.internal.contextdata.ContextDataTwo;
import com.aspose.python.pdf.internal.imaging.internal.contextdata.DwgContextData;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DataDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfNamespaceCodes;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.fields.FieldObject;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ExtendedState;
import com.aspose.python.pdf.internal.imaging.internal.lighting.IblBackground;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageState;
import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageBasedLightingSettings;
import com.aspose.python.pdf.internal.imaging.internal.lighting.TextState2;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionManager;
import com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.subents.AssocPersSubentManager;
import com.aspose.python.pdf.internal.imaging.internal.subents.PersSubentManager;
import com.aspose.python.pdf.internal.imaging.internal.p214.SunStudy;
import com.aspose.python.pdf.internal.imaging.internal.tablegeometry.TableGeometryObject;
import com.aspose.python.pdf.internal.imaging.internal.tables.DataTable;
import com.aspose.python.pdf.internal.imaging.internal.tablestyles.TableStyle;
import com.aspose.python.pdf.internal.imaging.internal.underlays.UnderlayDefinition;
import com.aspose.python.pdf.internal.imaging.internal.objects.CellStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityListObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MaterialObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.StateHolder;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocNetworkEntity;
import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocNetworkItem;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAction;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockBase;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockElementBase;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockGrip;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationParameter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XRecordData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgSectionSettings;
import com.aspose.python.pdf.internal.imaging.internal.tables.TableCell;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.FilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockNode;
import com.aspose.python.pdf.internal.imaging.internal.blocks.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.context.DimensionContextData;
import com.aspose.python.pdf.internal.imaging.internal.fields.LeaderLine;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupTableEntity;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockParameterBase;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockBasepointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipParameter;
import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockGripExpr;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryBase;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithDefault;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LayerIndex;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ProxyObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgFilterData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterImageDef;
import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssocData;
import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssocEntry;
import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocSubentBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntryTable;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgRecordEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupReader;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.DimStyleRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.RegAppRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.UcsTableRecord;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import java.util.List;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.TextStyleTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LayerTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ArcEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CircleEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EllipseEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ILinearEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ISplineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SplineEntity;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.hatch.BoundaryPath;
import com.aspose.python.pdf.internal.imaging.internal.hatch.EdgeBoundary;
import com.aspose.python.pdf.internal.imaging.internal.hatch.HatchBoundary;
import com.aspose.python.pdf.internal.imaging.internal.hatch.PatternLineData;
import com.aspose.python.pdf.internal.imaging.internal.hatch.PolylineBoundary;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Int16Helper;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XRecordObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VertexEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.AcdsRecordType;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.LongValue;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/**
 * The writer keeps state across a pass: altEncoder is changed inside writeHeader and is not
 * restored afterwards, so a second write() on the same instance starts with whatever encoder the
 * first pass ended with.
 */
public class DwgObjectWriter implements DataWriter {
    /**
     * Raw destination stream. write() wraps it in an OffsetStream for the duration of one pass and
     * disposes that wrapper in a finally block, whether or not a section throws.
     */
    private final ByteStream output;
    /**
     * The model being written. Every section writer reads from it, and writeBytesChunked and
     * writeTableRecordHeader consult it again while lines are being produced, so it must not
     * change during a pass.
     */
    private final Layout2 document;
    /**
     * Zero means no explicit code page was given. A non-zero value fixes altEncoder in the
     * constructor and also stops the header's DWGCODEPAGE variable from replacing it, although an
     * ACADVER of 1021 or later still switches the writer to Unicode.
     */
    private final int codePage;
    // Keys of header variables that are not written
    private final ByteBuffer2 handleMap;
    /**
     * Encoder for every line that is not the value of a string-typed group code: the code lines
     * themselves, numeric values, and raw lines from writeTextLine such as the closing EOF.
     */
    private final CodePageEncoding encoder = CodePageEncoding.getDefault();
    private static final String keyFormat = "{0}_{1}";
    private static final String beginMarker = "BEGIN";
    private static final String endMarker = "END";
    /**
     * Encoder for the values of string-typed group codes. It starts as the default, is replaced by
     * an explicit code page in the constructor, and can be replaced again in writeHeader by
     * Unicode (from ACADVER) or by the container's code page (from DWGCODEPAGE).
     */
    private CodePageEncoding altEncoder = CodePageEncoding.getDefault();
    /**
     * Upper bound compared with the level argument of writeNamedString: a pair whose level is
     * higher than this value is not written at all, neither its code line nor its value line.
     */
    private int maxLevel = 10;

    /**
     * Delegates with code page 0, so string values keep the default encoder unless the header's
     * ACADVER or DWGCODEPAGE variables select another one during writeHeader.
     */
    public DwgObjectWriter(ByteStream output, Layout2 document) {
        this(output, document, 0);
    }

    /**
     * Stores the targets, derives maxLevel from the drawing header and prepares altEncoder and
     * handleMap; nothing is written to the stream until write() is called.
     */
    public DwgObjectWriter(ByteStream output, Layout2 document, int codePage) {
        this.output = output;
        this.document = document;
        this.codePage = codePage;
        // Without a header maxLevel stays 10. With one, readCount() becomes the limit, except that
        // 2 or less falls back to 10: readCount 5 gives maxLevel 5, readCount 1 gives 10. Either
        // way the limit ends at 3 or more, so every call that passes level 0, as all the short
        // overloads in this class do, is written.
        if (document.getDrawingHeader() != null) {
            this.maxLevel = document.getDrawingHeader().readCount();
            if (this.maxLevel <= 2) {
                this.maxLevel = 10;
            }
        }

        // A non-zero code page is mapped through CodePageLookup to a Windows code page. The
        // replacement fallbacks substitute characters that cannot be encoded or decoded instead of
        // failing the whole write.
        if (codePage != 0) {
            this.altEncoder = CodePageEncoding.getEncoding(CodePageLookup.getWindowsCodePage(codePage), EncoderFallback.replacement(), DecoderFallback.replacement());
        }

        // Capacity 40 leaves room for the 38 keys added below. writeHeader only tests membership,
        // so the order in which keys are added has no effect on the output.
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

    /**
     * Exposes the document that was passed to the constructor and that every section of this
     * writer reads from.
     */
    public final Layout2 getDocument() {
        return this.document;
    }

    /**
     * Runs one full pass over the document. The header must come first because it can change
     * altEncoder for every later string value; the closing 0/EOF pair is written last through
     * writeTextLine, so it bypasses padding, encoder selection and the level filter.
     */
    @Override
    public final void write() {
        // Every helper in the class writes to this wrapper rather than to the raw output; the
        // finally block disposes it even when a section throws part-way through.
        OffsetStream stream = new OffsetStream(this.output);
        try {
            this.writeHeader(stream, this.document);
            this.writeClasses(stream, this.document);
            this.writeTablesSection(stream, this.document);
            this.writeBlocksSection(stream, this.document);
            this.writeEntitiesSection(stream, this.document);
            this.writeObjects(stream, this.document);
            this.writeThumbnail(stream, this.document);
            // This is the overload that takes a Layout2 and writes the section built from the
            // layout's rule set; the protected writeEntities overload that takes a property
            // dictionary is a different method.
            this.writeEntities(stream, this.document);
            // The literal code is already three characters wide, which is exactly what
            // writeNamedString would produce for "0" with its default name padding of 3, so the
            // EOF pair lines up with the other pairs.
            this.writeTextLine(stream, "  0");
            this.writeTextLine(stream, "EOF");
        } finally {
            stream.dispose();
        }
    }

    /**
     * Writes the HEADER section: each header entry becomes a 9 line carrying the $-prefixed
     * variable name, followed by its value lines, then a default HANDSEED if none was seen, then
     * the custom property pairs. While iterating it also reacts to ACADVER and DWGCODEPAGE by
     * switching altEncoder, which affects values written after that point and in every later
     * section.
     */
    private void writeHeader(OffsetStream stream, Layout2 document) {
        DxfObjectContext header = document.getDrawingHeader();
        // A missing header means no HEADER section at all, not even the SECTION and ENDSEC lines,
        // and altEncoder keeps whatever the constructor set.
        if (header == null) {
            return;
        }
        this.writeNamedString(stream, "0", "SECTION");
        this.writeNamedString(stream, "2", "HEADER");
        // Set when the loop meets a HANDSEED variable, so the fallback after the loop does not
        // write a second one.
        boolean hasHandseed = false;

        // The iterator is disposed in the finally block when it implements Disposable; the same
        // try/finally pattern guards every loop over a library collection in this class.
        Iterator iterator = header.getObjects().iterator();
        try {
            while (iterator.hasNext()) {
                DictionaryObject.Entry entry = (DictionaryObject.Entry) iterator.next();
                // Keys listed in handleMap are skipped before their name is looked up, so neither
                // the 9 name line nor any of the variable's values are written.
                if (this.handleMap.contains(entry.getKey())) {
                    continue;
                }
                // The variable name is the DxfGroupCode constant name for the entry's key; the
                // special cases below compare against that name.
                String name = com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfGroupCode.class, entry.getKey());
                if ("HANDSEED".equals(name)) {
                    hasHandseed = true;
                } else if ("ACADVER".equals(name)) {
                    // The version is read from the first value item of ACADVER, which must be a
                    // StringTag for this cast to succeed.
                    String value = ((StringTag) ((ObjectList) entry.getValue()).get_Item(0)).getValue();
                    double version = 0;
                    double[] versionRef = new double[]{0.0};
                    // The version text loses its AC and MC parts before parsing: "AC1021" parses
                    // to 1021 and "AC1018" to 1018. The 0.01 margin lets values within 0.01 below
                    // 1021 still select Unicode. When parsing fails, altEncoder is left as it was.
                    boolean versionParsed = com.aspose.python.pdf.internal.ms.System.Double.tryParse(StringHelper.replace(StringHelper.replace(value, "AC", ""), "MC", ""), versionRef);
                    double ver = versionRef[0];
                    // Version 1021 and later is written as Unicode
                    if (versionParsed && ver + 0.01 >= 1021) {
                        this.altEncoder = CodePageEncoding.getUnicode();
                    }
                } else if ("DWGCODEPAGE".equals(name) && this.altEncoder != CodePageEncoding.getUnicode() && this.codePage == 0) {
                    this.altEncoder = CodePageEncoding.getEncoding(CodePageLookup.getWindowsCodePage(document.getContainer().getCodePage()), EncoderFallback.replacement(), DecoderFallback.replacement());
                }

                // Java identifiers cannot start with a digit, so the variable held as WFPREC3DD is
                // written under the name 3DDWFPREC; every other name is written unchanged after
                // the $ sign.
                this.writeNamedString(stream, "9", StringHelper.join(new String[]{"$", "WFPREC3DD".equals(name) ? "3DDWFPREC" : name}));

                // Each value item is written with its group code taken from its tag through
                // formatNumericValue, already padded to three characters, and its value text from
                // formatValue, so a variable with several items writes several pairs.
                Iterator itemIterator = ((ObjectList) entry.getValue()).iterator();
                try {
                    while (itemIterator.hasNext()) {
                        EntityItem item = (EntityItem) itemIterator.next();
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

        // A header that had no HANDSEED variable gets one appended after all other variables, with
        // group code 5 and a fixed value.
        if (!hasHandseed) {
            this.writeNamedString(stream, "9", "$HANDSEED");
            this.writeNamedString(stream, "5", "2800000");
        }

        // Custom properties come from the header's string property map and go out as pairs of
        // variables: $CUSTOMPROPERTYTAG carrying the key under code 1, then $CUSTOMPROPERTY
        // carrying the value under code 1, once per map entry.
        Iterator customIterator = header.getStringProperties().iterator();
        try {
            while (customIterator.hasNext()) {
                KeyValuePair customEntry = (KeyValuePair) customIterator.next();
                this.writeNamedString(stream, "9", StringHelper.join(new String[]{"$", "CUSTOMPROPERTYTAG"}));
                // The code is passed already padded to three characters, which padLeft leaves
                // unchanged.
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

    /**
     * Writes the THUMBNAILIMAGE section only when the document has an entity map: its size item
     * through writeProperty, then the preview bytes as 310 lines through writeBytes. Empty preview
     * data still writes the section, holding just the size item between SECTION and ENDSEC.
     */
    private void writeThumbnail(OffsetStream stream, Layout2 document) {
        if (document.getEntityMap() != null) {
            this.writeNamedString(stream, "0", "SECTION");
            this.writeNamedString(stream, "2", "THUMBNAILIMAGE");
            this.writeProperty(stream, document.getEntityMap().getSizeCode());
            if (document.getEntityMap().getPreviewData().getBytes().length > 0) {
                this.writeBytes(document.getEntityMap().getPreviewData().getBytes(), stream);
            }

            this.writeNamedString(stream, "0", "ENDSEC");
        }
    }

    /**
     * Writes the CLASSES section from the document's class table; an empty table writes no section
     * at all.
     */
    private void writeClasses(OffsetStream stream, Layout2 document) {
        ClassTable classTable = document.getPlotSettingsCopy();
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

    /**
     * Writes one CLASS record: the names under codes 1, 2 and 3, the version under 90, the DXF
     * name line, and the proxy and entity flags under 280 and 281 as 1 or 0.
     */
    private void writeClass(ClassEntry classEntry, OffsetStream stream) {
        this.writeNamedString(stream, "0", "CLASS");
        this.writeNamedString(stream, IntFormatter.format(1), classEntry.getName());
        this.writeNamedString(stream, IntFormatter.format(2), classEntry.getAppName());
        this.writeNamedString(stream, IntFormatter.format(3), classEntry.getCppClassName());
        // The version is formatted with IntFormatter directly, so it does not get the 9-wide
        // padding that formatInt applies elsewhere.
        this.writeNamedString(stream, IntFormatter.format(90), IntFormatter.format(classEntry.getVersion()));
        this.writeTextLine(stream, classEntry.getDxfName());
        // These two flags use plain "1"/"0" strings; with the default value padding of 1 they are
        // written unpadded, unlike formatBoolean's 6-wide form.
        this.writeNamedString(stream, IntFormatter.format(280), classEntry.isWasProxy() ? "1" : "0");
        this.writeNamedString(stream, IntFormatter.format(281), classEntry.isEntity() ? "1" : "0");
    }

    /**
     * Writes the OBJECTS section in two passes: first the objects that TypeChecks.isOfType reports
     * as DictionaryWithEntries, sorted by numeric handle with repeated handles dropped, then every
     * remaining object in document order. A document with no objects writes no section.
     */
    private void writeObjects(OffsetStream stream, Layout2 document) {
        CadEntity2[] cadEntities = document.getObjects();
        if (cadEntities.length > 0) {
            this.writeNamedString(stream, "0", "SECTION");
            this.writeNamedString(stream, "2", "OBJECTS");
            // Collects the dictionaries into their own array so they can be sorted and
            // de-duplicated apart from the other objects.
            CadEntity2[] arr = new ObjectList<CadEntity2>(SystemArray.asList(cadEntities)).findAll(new Predicate<CadEntity2>() {
                @Override
                public boolean test(CadEntity2 obj) {
                    return TypeChecks.isOfType(obj, DictionaryWithEntries.class);
                }
            }).toArray(new CadEntity2[0]);
            if (arr.length > 0) {
                // The length check above matters: sortByHandle reads the middle element before it
                // compares any bounds, so calling it on an empty array would index position 0.
                sortByHandle(arr, 0L, arr.length - 1);
                // Keeps the first object seen for each handle string. For handles 1A, 1A, 2B the
                // kept list is 1A, 2B. The comparison is on the strings, so handles that differ
                // only by leading zeros, such as 1A and 01A, are both kept although they sort as
                // equal numbers.
                final ObjectList<CadEntity2> objectsWithoutDuplicates = new ObjectList<CadEntity2>();

                for (final CadEntity2 item : arr) {
                    CadEntity2 anotherItem = objectsWithoutDuplicates.find(new Predicate<CadEntity2>() {
                        @Override
                        public boolean test(CadEntity2 obj) {
                            return StringHelper.areEqual(obj.getHandle(), item.getHandle());
                        }
                    });
                    if (anotherItem == null) objectsWithoutDuplicates.addItem(item);
                }

                // Writes the kept dictionaries in ascending handle order, each through the full
                // object writer.
                for (int i = 0; i < objectsWithoutDuplicates.size(); i++) {
                    this.writeObject(objectsWithoutDuplicates.get_Item(i), stream);
                }
            }

            // The second pass uses the same type test, so each object of the document array is
            // written in exactly one of the two passes, or dropped as a repeated dictionary
            // handle.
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
        // Quicksort with the middle element as pivot and a two-index Hoare-style partition.
        // Handles are compared as base-16 numbers, not as strings: for handles A, 2, 10 (values
        // 10, 2, 16) the result is 2, A, 10, whereas string order would give 10, 2, A.
        long pivot = ValueConverter.ToInt64(entities[(int) ((high - low) / 2L + low)].getHandle(), 16);
        long left = low;
        long right = high;
        // When the partition ends, positions low..right hold values no larger than the pivot and
        // left..high hold values no smaller, and those two ranges are then sorted recursively.
        while (left <= right) {
            for (; ValueConverter.ToInt64(entities[(int) left].getHandle(), 16) < pivot && left <= high; left += 1L) {}
            for (; ValueConverter.ToInt64(entities[(int) right].getHandle(), 16) > pivot && right >= low; right -= 1L) {}
            // Swapping and then stepping both indexes past the swapped pair guarantees progress
            // even when both elements equal the pivot.
            if (left <= right) {
                CadEntity2 swap = entities[(int) left];
                entities[(int) left] = entities[(int) right];
                entities[(int) right] = swap;
                left += 1L;
                right -= 1L;
            }
        }
        // Each recursive call only happens when its range holds at least two elements, which ends
        // the recursion.
        if (right > low) {
            sortByHandle(entities, low, right);
        }
        if (left < high) {
            sortByHandle(entities, left, high);
        }
    }

    // Writes the common object header, the subclass marker for the object's type and then its type-specific data.
    private void writeObject(CadEntity2 entity, OffsetStream stream) {
        // Common object header: the type name from DxfNamespaceCodes under code 0, then the
        // object's handle under code 5.
        writeNamedString(stream, "0", com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, entity.getEntityType()));
        writeNamedString(stream, IntFormatter.format(5), entity.getHandle());
        // Extension groups stored under the empty key are those not tied to a subclass, so they go
        // directly after the handle and before the owner.
        writeDictionary(entity.getExtensionDictionary(), "", stream);
        // The owner reference belongs to the common header, so it is written before any subclass
        // marker. XData, by contrast, is written last by each type writer.
        writeOwnerHandle(stream, entity.getOwnerHandle());
        // An empty type means no subclass marker is written; types 29, 60 and 82 leave it empty.
        String type = StringHelper.empty;
        // This first switch only picks the subclass marker. Several types share one marker, for
        // example types 2, 12 to 23 and 31 to 37 all write AcDbEvalExpr even though the second
        // switch sends them to different writers. Any type missing here throws ExportException
        // after only the common header has been written.
        switch (entity.getEntityType()) {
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
            default:
                throw new ExportException(StringHelper.concat(new String[]{"Unknown object: ",
                        com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, entity.getEntityType())}));
        }
        // The marker is written with code 100 between the common header and the type-specific
        // body.
        if (!StringHelper.isNullOrEmpty(type)) {
            writeNamedString(stream, "100", type);
        }
        // This second switch writes the type-specific body. Its case list must match the first
        // switch: a type listed only in the first would throw here after its marker was already
        // written, and a type listed only here never gets past the first switch.
        switch (entity.getEntityType()) {
            case 1:
                writeBlockEntityAttributes((ShHistoryObject) entity, stream);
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
                // Type 5 writes a second marker and nothing else, not even its extended data.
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
                writeCodedRefs((EvalGraph) entity, stream);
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
                // Grip and action types share the AcDbEvalExpr marker from the first switch; each
                // writer then adds its own chain of markers.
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
                writeDictionaryWithDefault((DictionaryWithDefault) entity, stream);
                break;
            case 28:
                writeAssocNetwork((AssocAction) entity, stream);
                break;
            case 29:
                // Type 29 writes nothing beyond the common header.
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
                writeBlockBasepointParameter((BlockBasepointParameter) entity, stream);
                break;
            case 38:
                writeDataTable((DataTable) entity, stream);
                break;
            case 39:
                writeColor((DwgColor) entity, stream);
                break;
            case 40:
            case 41:
            case 42:
            case 76:
                writeUnderlayDefinition((UnderlayDefinition) entity, stream);
                break;
            case 43:
                writeDictionaryWithEntries((DictionaryWithEntries) entity, stream);
                break;
            case 44:
                writeDataDictionary((DataDictionary) entity, stream);
                break;
            case 45:
                writeDataObject((DataObject) entity, stream);
                break;
            case 46:
                writeDimAssoc((DimAssocData) entity, stream);
                break;
            case 47:
                writeFieldContext((FieldObject) entity, stream);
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
                writeObjectRefs(entity, stream);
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
                // The cast selects the writeLayerFilter overload that takes DwgLightList, which
                // writes layer names under code 8.
                writeLayerFilter((DwgLightList) entity, stream);
                break;
            case 56:
                writePlotSettings((DwgPlotSettings) entity, stream);
                break;
            case 57:
                writeLightList((GroupTableEntity) entity, stream);
                break;
            case 58:
                writeStateHolder((StateHolder) entity, stream);
                break;
            case 59:
                writeMlineStyle((com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyle) entity, stream);
                break;
            case 60:
                // Type 60 writes only its extended data groups after the common header.
                writeAppEntries(stream, entity.getExtensionData());
                break;
            case 61:
                // The cast selects writeLayout, which writes a plot settings part followed by an
                // AcDbLayout part.
                writeLayout((DwgMaterial) entity, stream);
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
                writeImageBasedLighting((ImageBasedLightingSettings) entity, stream);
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
                writeSpatialFilter((FilterObject) entity, stream);
                break;
            case 73:
                writeHandleList((EntityGroup) entity, stream);
                break;
            case 74:
                writeEntityList((DwgEntityList) entity, stream);
                break;
            case 75:
                writeTableStyle((TableStyle) entity, stream);
                break;
            case 77:
                writeVisualStyle((VisualStyleObject) entity, stream);
                break;
            case 78:
                writeViewStyles((DwgSectionSettings) entity, stream);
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
                writeDimensionBlock((ViewStyleObject) entity, stream);
                break;
            case 83:
                writeTableGeometry((TableGeometryObject) entity, stream);
                break;
            case 84:
                writeDimensionStyle((SunObject) entity, stream);
                break;
            case 85:
                writeXRecord((DimensionEntity) entity, stream);
                break;
            case 86:
                writeScaleStyles((CellStyleMap) entity, type, stream);
                break;
            case 93:
                // MLeaderStyle is an entity (EntityType.MLEADERSTYLE) and writes its own subclass data.
                break;
            case 94:
                // For type 94 the subclass name AcDbScale is also the key under which
                // writeEntryList looks up the properties to write.
                writeEntryList(entity, type, stream);
                break;
            case 95:
                // Type 95 likewise passes its marker AcDbModelDocViewStyle as the key of the
                // properties written before the AcDbSectionViewStyle marker.
                writeViewStyleEntries((ModelDocViewStyle) entity, type, stream);
                break;
            default:
                throw new ExportException(StringHelper.concat(new String[]{"Unknown object: ",
                        com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, entity.getEntityType())}));
        }
    }

    /**
     * Writes the shared block entity items, then three markers with two item lists between them:
     * the node entries after AcDbShHistoryNode, then AcDbShPrimitive and AcDbShPyramid followed by
     * the secondary entries, then extended data. Items are written under their own tags without a
     * presence check.
     */
    private void writeShHistoryNode(ShHistoryNodeObject entity, OffsetStream stream) {
        writeBlockEntityBase((BlockEntityBase) entity, stream);
        writeNamedString(stream, "100", "AcDbShHistoryNode");
        {
            Iterator iterator = entity.getEntries().iterator();
            try {
                for (; iterator.hasNext(); ) {
                    EntityItem value = (EntityItem) iterator.next();
                    writeNamedString(stream, IntFormatter.format(value.getTag()), formatValue(value));
                }
            } finally {
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        writeNamedString(stream, "100", "AcDbShPrimitive");
        writeNamedString(stream, "100", "AcDbShPyramid");
        {
            Iterator iterator1 = entity.getSecondaryEntries().iterator();
            try {
                for (; iterator1.hasNext(); ) {
                    EntityItem value = (EntityItem) iterator1.next();
                    writeNamedString(stream, IntFormatter.format(value.getTag()), formatValue(value));
                }
            } finally {
                if (TypeChecks.isInstance(iterator1, Disposable.class)) {
                    ((Disposable) iterator1).dispose();
                }
            }
        }
        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Type 74 body: entries under their own tags, then extended data. This overload writes every
     * item as formatted, while the EntityItem-array overload used by writeXRecord goes through
     * writeProperty and so skips unset items.
     */
    private void writeEntityList(DwgEntityList entity, OffsetStream stream) {
        {
            Iterator iterator = entity.getEntries().iterator();
            try {
                for (; iterator.hasNext(); ) {
                    EntityItem value = (EntityItem) iterator.next();
                    writeNamedString(stream, IntFormatter.format(value.getTag()), formatValue(value));
                }
            } finally {
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Two property runs separated by the AcDbRapidRTRenderSettings marker. writeProperty drops
     * items that are neither overridden nor set, so the order here is fixed but absent items leave
     * no line at all.
     */
    private void writeExtendedState(ExtendedState entity, OffsetStream stream) {
        writeProperty(stream, entity.getFontName());
        writeProperty(stream, entity.getVisible());
        writeProperty(stream, entity.getMatrix());
        writeProperty(stream, entity.getWidths());
        writeProperty(stream, entity.getHeights());
        writeProperty(stream, entity.getOffsets());
        writeProperty(stream, entity.getEnabled());
        writeProperty(stream, entity.getLocked());
        writeProperty(stream, entity.getTitle());
        writeProperty(stream, entity.getRanges());
        writeNamedString(stream, "100", "AcDbRapidRTRenderSettings");
        writeProperty(stream, entity.getLabel());
        writeProperty(stream, entity.getOpacity());
        writeProperty(stream, entity.getCaption());
        writeProperty(stream, entity.getTag());
        writeProperty(stream, entity.getData());
        writeProperty(stream, entity.getExtra());
        writeProperty(stream, entity.getHeader());
        writeProperty(stream, entity.getFooter());
        writeProperty(stream, entity.getMatrix());
        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Fixed-order property list for type 64 followed by extended data; unset items are skipped by
     * writeProperty without disturbing the order of the rest.
     */
    private void writeImageState(ImageState entity, OffsetStream stream) {
        writeProperty(stream, entity.getTitle());
        writeProperty(stream, entity.getCaption());
        writeProperty(stream, entity.getLabel());
        writeProperty(stream, entity.getTable());
        writeProperty(stream, entity.getFlag());
        writeProperty(stream, entity.getTag());
        writeProperty(stream, entity.getAlias());
        writeProperty(stream, entity.getRanges());
        writeProperty(stream, entity.getMatrix());
        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Fixed-order property list for type 63; the order of these calls is the order of the pairs in
     * the output.
     */
    private void writeTextState(TextState2 entity, OffsetStream stream) {
        writeProperty(stream, entity.getFontName());
        writeProperty(stream, entity.getWidths());
        writeProperty(stream, entity.getHeights());
        writeProperty(stream, entity.getOpacity());
        writeProperty(stream, entity.getExtra());
        writeProperty(stream, entity.getData());
        writeProperty(stream, entity.getHeader());
        writeProperty(stream, entity.getFooter());
        writeProperty(stream, entity.getTail());
        writeProperty(stream, entity.getBody());
        writeProperty(stream, entity.getOffsets());
        writeProperty(stream, entity.getFlag());
        writeAppEntries(stream, entity.getExtensionData());
    }

	/**
	 * Output order follows the getter calls, which is not the numeric order of their names: 8
	 * comes before 7, 11 before 10, 6 after 10, and later 25 before 24. Reordering these calls
	 * moves the pairs in the file.
	 */
	private void writeImageBasedLighting(ImageBasedLightingSettings value, OffsetStream stream) {
		writeProperty(stream, value.getInt32Value3());
		writeProperty(stream, value.getStringValue4());
		writeProperty(stream, value.getBoolValue5());

		writeProperty(stream, value.getBoolValue8());
		writeProperty(stream, value.getBoolValue7());
		writeProperty(stream, value.getStringValue9());
		writeProperty(stream, value.getInt32Value11());
		writeProperty(stream, value.getStringValue10());
		writeProperty(stream, value.getBoolValue6());

		// The AcDbMentalRayRenderSettings marker separates the first nine values from the rest, so
		// each value must stay on its side of it.
		writeNamedString(stream, "100", "AcDbMentalRayRenderSettings");

		writeProperty(stream, value.getInt32Value12());
		writeProperty(stream, value.getInt32Value13());
		writeProperty(stream, value.getInt32Value14());
		writeProperty(stream, value.getInt16Value15());
		writeProperty(stream, value.getDoubleValue16());
		writeProperty(stream, value.getDoubleValue17());
		writeProperty(stream, value.getDoubleValue18());
		writeProperty(stream, value.getDoubleValue19());
		writeProperty(stream, value.getDoubleValue20());
		writeProperty(stream, value.getDoubleValue21());
		writeProperty(stream, value.getInt16Value22());
		writeProperty(stream, value.getBoolValue23());
		writeProperty(stream, value.getInt32Value25());
		writeProperty(stream, value.getBoolValue24());
		writeProperty(stream, value.getInt32Value26());
		writeProperty(stream, value.getInt32Value27());
		writeProperty(stream, value.getBoolValue28());
		writeProperty(stream, value.getInt32Value29());
		writeProperty(stream, value.getBoolValue30());
		writeProperty(stream, value.getDoubleValue31());
		writeProperty(stream, value.getInt32Value32());
		writeProperty(stream, value.getInt32Value33());
		writeProperty(stream, value.getInt32Value34());
		writeProperty(stream, value.getInt32Value35());
		writeProperty(stream, value.getBoolValue36());
		writeProperty(stream, value.getInt32Value37());
		writeProperty(stream, value.getBoolValue38());
		writeProperty(stream, value.getBoolValue39());
		writeProperty(stream, value.getBoolValue40());
		writeProperty(stream, value.getDoubleValue41());
		writeProperty(stream, value.getDoubleValue42());
		writeProperty(stream, value.getDoubleValue43());
		writeProperty(stream, value.getInt16Value44());
		writeProperty(stream, value.getInt16Value45());
		writeProperty(stream, value.getDoubleValue46());
		writeProperty(stream, value.getInt16Value47());
		writeProperty(stream, value.getInt16Value48());
		writeProperty(stream, value.getInt16Value49());
		writeProperty(stream, value.getStringValue50());
		writeProperty(stream, value.getInt32Value51());
		writeProperty(stream, value.getInt16Value52());
		writeProperty(stream, value.getInt16Value53());
		writeProperty(stream, value.getBoolValue54());
		writeProperty(stream, value.getDoubleValue55());
		writeAppEntries(stream, value.getExtensionData());
	}

	/**
	 * Six background properties in fixed order through writeProperty, then extended data.
	 */
	private void writeIblBackground(IblBackground value, OffsetStream stream) {
		writeProperty(stream, value.getInt32Value3());
		writeProperty(stream, value.getBoolValue4());
		writeProperty(stream, value.getStringValue5());
		writeProperty(stream, value.getDoubleValue6());
		writeProperty(stream, value.getBoolValue7());
		writeProperty(stream, value.getBoolValue8());
		writeAppEntries(stream, value.getExtensionData());
	}

	/**
	 * Two leading settings, two corner points written one component at a time (X, Y, then Z),
	 * setting 13, then extended data.
	 */
	private void writeNavisworksModelDef(NavisworksModelDef value, OffsetStream stream) {
		writeProperty(stream, value.getSetting11());
		writeProperty(stream, value.getSetting12());
		writeProperty(stream, value.getFirstCorner().xProperty());
		writeProperty(stream, value.getFirstCorner().yProperty());
		writeProperty(stream, value.getFirstCorner().zProperty());
		writeProperty(stream, value.getSecondCorner().xProperty());
		writeProperty(stream, value.getSecondCorner().yProperty());
		writeProperty(stream, value.getSecondCorner().zProperty());
		writeProperty(stream, value.getSetting13());
		writeAppEntries(stream, value.getExtensionData());
	}

	/**
	 * Writes the cell style map body: the 90 count, then for each cell style a 300 name, an
	 * optional nested format block and the style's own block. Nested blocks open with a code 1
	 * line of the form name_BEGIN and close with a 309 line name_END, the names coming from
	 * DxfNamespaceCodes. Fields inside blocks are picked by writeEntitiesWithLimit with writeEmpty
	 * true, so the code lists passed in decide which codes can appear.
	 */
	private void writeScaleStyles(CellStyleMap value, String listName, OffsetStream stream) {

		// The 90 value is written without a presence check, straight from the AcDbCellStyleMap
		// properties.
		writeNamedString(stream, IntFormatter.format(90), formatValue(value.propertiesBySubclass.get_Item("AcDbCellStyleMap").get(90)));
		// With no cell styles only the 90 line is written.
		if (value.getCellStyles().size() > 0) {
			Iterator iterator = value.getCellStyles().iterator();
			try {
				while (iterator.hasNext()) {
					CellStyle item = (CellStyle) iterator.next();
					// Each cell style opens with a 300 line naming the cell style block.
					writeNamedString(stream, IntFormatter.format(300), com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 92L));
					// A style without format data skips straight to its own BEGIN/END block.
					if (item.getFormat() != null) {
						// The format block's BEGIN line uses the name for code 87 and is matched
						// by the END line written after all nested parts.
						writeNamedString(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 87L), "BEGIN" }));
						// writeNonEmptyString writes 90 only when its formatted value is not
						// empty, padding the value to 6 characters; an IntTag value is already 9
						// wide, so the padding changes nothing for it.
						writeNonEmptyString(stream, 90, formatValue(item.getFormat().propertiesBySubclass.get_Item("").get(90)), 0, 3, 6);
						// writeEntityValues also drops zero values for codes 280, 270, 281 and 90,
						// but none of the codes listed here fall in that set, so their zero values
						// are written.
						writeEntitiesWithLimit(stream, item.getFormat().propertiesBySubclass, "", true, SystemArray.asList(new Integer[] { 170, 91, 92, 62, 93 }));
						// The leader style block is nested inside the format block and is written
						// only when the format has a leader style.
						if (item.getFormat().getLeaderStyle() != null) {
							writeNamedString(stream, IntFormatter.format(300), com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 88L));
							writeNamedString(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 88L), "BEGIN" }));
							writeNonEmptyString(stream, 90, formatValue(item.getFormat().getLeaderStyle().propertiesBySubclass.get_Item("").get(90)), 0, 3, 6);
							writeEntitiesWithLimit(stream, item.getFormat().getLeaderStyle().propertiesBySubclass, "", true, SystemArray.asList(new Integer[] { 90, 91, 92, 93, 300, 40, 140, 94, 62, 340, 144 }));
							writeNamedString(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 88L), "END" }));
						}
						// writeEntitiesWithLimit is called once per slice of codes so that code 171
						// comes after the inner format block and before the value group. Merging
						// the slices into one call would change where these codes appear in the
						// output.
						writeEntitiesWithLimit(stream, item.getFormat().propertiesBySubclass, "", true, SystemArray.asList(new Integer[] { 171 }));
						// Block content values are written raw under their own codes between the
						// 301 marker and the matching END line.
						if (item.getFormat().getBlockContent() != null) {
							writeNamedString(stream, IntFormatter.format(301), com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 89L));
							writeNamedString(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 91L), "BEGIN" }));
							Iterator iterator1 = item.getFormat().getBlockContent().getValues().iterator();
							try {
								while (iterator1.hasNext()) {
									DwgEntity xData = (DwgEntity) iterator1.next();
									writeNamedString(stream, IntFormatter.format(xData.getCode()), xData.getValue());
								}
							} finally {
								if (TypeChecks.is(iterator1, Disposable.class)) {
									((Disposable) iterator1).dispose();
								}
							}

							writeNamedString(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 91L), "END" }));
						}
						// Code 94 comes after the block content and before the context items.
						writeEntitiesWithLimit(stream, item.getFormat().propertiesBySubclass, "", true, SystemArray.asList(new Integer[] { 94 }));
						// Counter for the 95 line before each context item: it starts at 1 and
						// doubles per item, so three items are preceded by 95 values 1, 2 and 4,
						// each formatted as a 9-wide IntTag.
						IntTag linetype = new IntTag();
						linetype.setValue(1);
						// Each context item is cast to DwgEntityListObject and written as its own
						// BEGIN/END block introduced by a 302 name.
						ObjectList linetypes = item.getFormat().getContextItems();
						for (int k = 0; k < linetypes.size(); k++) {
							writeNamedString(stream, IntFormatter.format(95), formatValue(linetype));
							DwgEntityListObject ltpatternLine = (DwgEntityListObject) linetypes.get_Item(k);
							writeNamedString(stream, IntFormatter.format(302), com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 90L));
							writeNamedString(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 90L), "BEGIN" }));
							// The same 90-then-limited-codes pattern as the format block, with the
							// code list for these context blocks.
							writeNonEmptyString(stream, 90, formatValue(ltpatternLine.propertiesBySubclass.get_Item("").get(90)), 0, 3, 6);
							writeEntitiesWithLimit(stream, ltpatternLine.propertiesBySubclass, "", true, SystemArray.asList(new Integer[] { 91, 62, 92, 340, 93, 40 }));
							writeNamedString(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 90L), "END" }));
							// each following line gets the next bit flag
							linetype.setValue(linetype.getValue() * 2);
						}
						// Closes the format block opened with the code-87 name, after every nested
						// part.
						writeNamedString(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 87L), "END" }));
					}
					// Every cell style ends with its own block, whether or not it had format data;
					// 90 here is written without a presence check, while 91 and 300 go through
					// writeEntitiesWithLimit.
					writeNamedString(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 92L), "BEGIN" }));
					writeNamedString(stream, IntFormatter.format(90), formatValue(item.propertiesBySubclass.get_Item("").get(90)));
					writeEntitiesWithLimit(stream, item.propertiesBySubclass, "", true, SystemArray.asList(new Integer[] { 91, 300 }));
					writeNamedString(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { com.aspose.python.pdf.internal.ms.System.EnumBase.getName(DxfNamespaceCodes.class, 92L), "END" }));
				}
			} finally {
				if (TypeChecks.is(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	private void writeMaterialBase(MaterialObject item, String listName, OffsetStream stream) {
		Iterator iterator = item.propertiesBySubclass.get_Item(listName).iterator();
		try {
			while (iterator.hasNext()) {
				writeProperty(stream, (EntityItem) ((DictionaryObject.Entry) iterator.next()).getValue());
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		writeAppEntries(stream, item.getExtensionData());
	}

	/**
	 * Writes the properties under the subclass key passed in (AcDbModelDocViewStyle for type 95)
	 * through writeProperty, then the AcDbSectionViewStyle marker, then the getProperties map with
	 * each key as the group code, then extended data.
	 */
	private void writeViewStyleEntries(ModelDocViewStyle value, String listName, OffsetStream stream) {
		Iterator iterator = value.propertiesBySubclass.get_Item(listName).iterator();
		try {
			while (iterator.hasNext()) {
				writeProperty(stream, (EntityItem) ((DictionaryObject.Entry) iterator.next()).getValue());
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		writeNamedString(stream, "100", "AcDbSectionViewStyle");
		Iterator iterator1 = value.getProperties().iterator();
		try {
			while (iterator1.hasNext()) {
				KeyValuePair entry = (KeyValuePair) iterator1.next();
				// These map values are written without a presence check, unlike the writeProperty
				// run before the marker.
				writeNamedString(stream, IntFormatter.format((Integer) entry.getKey()), formatValue((EntityItem) entry.getValue()));
			}
		} finally {
			if (TypeChecks.is(iterator1, Disposable.class)) {
				((Disposable) iterator1).dispose();
			}
		}
		writeAppEntries(stream, value.getExtensionData());
	}

	/**
	 * All four values are written unconditionally: the class version padded to 9 and the three
	 * short values padded to 6.
	 */
	private void writeRasterVariables(RasterVariables value, OffsetStream stream) {
		writeNamedString(stream, IntFormatter.format(90), formatInt(value.getClassVersion()));

		writeNamedString(stream, IntFormatter.format(70), formatShort(value.getImageShowFlags()));
		writeNamedString(stream, IntFormatter.format(71), formatShort(value.getImageQuality()));
		writeNamedString(stream, IntFormatter.format(72), formatShort(value.getUnits()));

		writeAppEntries(stream, value.getExtensionData());
	}

	/**
	 * Writes every item under the listName key through writeProperty, so unset items are skipped,
	 * then extended data; type 94 passes AcDbScale as the key.
	 */
	private void writeEntryList(CadEntity2 listItem, String listName, OffsetStream stream) {
		Iterator iterator = listItem.propertiesBySubclass.get_Item(listName).iterator();
		try {
			while (iterator.hasNext()) {
				writeProperty(stream, (EntityItem) ((DictionaryObject.Entry) iterator.next()).getValue());
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		writeAppEntries(stream, listItem.getExtensionData());
	}

	/**
	 * Long fixed sequence of slots, handles, tokens, keys and markers, broken by six lists of
	 * doubles. Single items go through writeProperty and may be skipped; the list values are
	 * written unconditionally under their own tags through formatDouble, so a zero value still
	 * produces a 0.0 line.
	 */
	private void writeStateHolder(StateHolder entity, OffsetStream stream) {
		writeProperty(stream, entity.getSlot1());
		writeProperty(stream, entity.getSlot2());
		writeProperty(stream, entity.getHandle1());
		writeProperty(stream, entity.getToken1());
		writeProperty(stream, entity.getMarker1());
		writeProperty(stream, entity.getHandle2());
		writeProperty(stream, entity.getToken2());
		writeProperty(stream, entity.getMarker2());
		writeProperty(stream, entity.getToken3());
		writeProperty(stream, entity.getHandle3());
		writeProperty(stream, entity.getSlot3());
		writeProperty(stream, entity.getHandle4());
		writeProperty(stream, entity.getHandle5());
		writeProperty(stream, entity.getHandle6());
		// The first double list sits between Handle6 and Token4; the five later lists follow the
		// same pattern at their own fixed positions.
		Iterator iterator = entity.getList1().iterator();
		try {
			while (iterator.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator.next();
				writeNamedString(stream, IntFormatter.format(doubleProperty.getTag()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		writeProperty(stream, entity.getToken4());
		writeProperty(stream, entity.getHandle7());
		writeProperty(stream, entity.getToken5());
		writeProperty(stream, entity.getMarker3());
		writeProperty(stream, entity.getToken6());
		writeProperty(stream, entity.getHandle8());
		writeProperty(stream, entity.getSlot4());
		writeProperty(stream, entity.getHandle9());
		writeProperty(stream, entity.getHandle10());
		writeProperty(stream, entity.getHandle11());
		Iterator iterator1 = entity.getList2().iterator();
		try {
			while (iterator1.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator1.next();
				writeNamedString(stream, IntFormatter.format(doubleProperty.getTag()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (TypeChecks.is(iterator1, Disposable.class)) {
				((Disposable) iterator1).dispose();
			}
		}
		writeProperty(stream, entity.getToken7());
		writeProperty(stream, entity.getHandle12());
		writeProperty(stream, entity.getSlot5());
		writeProperty(stream, entity.getHandle13());
		writeProperty(stream, entity.getHandle14());
		writeProperty(stream, entity.getHandle15());
		writeProperty(stream, entity.getHandle15());
		Iterator iterator2 = entity.getList3().iterator();
		try {
			while (iterator2.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator2.next();
				writeNamedString(stream, IntFormatter.format(doubleProperty.getTag()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (TypeChecks.is(iterator2, Disposable.class)) {
				((Disposable) iterator2).dispose();
			}
		}
		writeProperty(stream, entity.getToken8());
		writeProperty(stream, entity.getToken9());
		writeProperty(stream, entity.getHandle16());
		writeProperty(stream, entity.getSlot6());
		writeProperty(stream, entity.getHandle17());
		writeProperty(stream, entity.getHandle18());
		writeProperty(stream, entity.getHandle19());
		Iterator iterator3 = entity.getList4().iterator();
		try {
			while (iterator3.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator3.next();
				writeNamedString(stream, IntFormatter.format(doubleProperty.getTag()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (TypeChecks.is(iterator3, Disposable.class)) {
				((Disposable) iterator3).dispose();
			}
		}
		writeProperty(stream, entity.getToken10());
		writeProperty(stream, entity.getHandle20());
		writeProperty(stream, entity.getSlot7());
		writeProperty(stream, entity.getHandle21());
		writeProperty(stream, entity.getHandle22());
		writeProperty(stream, entity.getHandle23());
		Iterator iterator4 = entity.getList5().iterator();
		try {
			while (iterator4.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator4.next();
				writeNamedString(stream, IntFormatter.format(doubleProperty.getTag()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (TypeChecks.is(iterator4, Disposable.class)) {
				((Disposable) iterator4).dispose();
			}
		}
		writeProperty(stream, entity.getToken11());
		writeProperty(stream, entity.getToken12());
		writeProperty(stream, entity.getHandle24());
		writeProperty(stream, entity.getSlot8());
		writeProperty(stream, entity.getHandle25());
		writeProperty(stream, entity.getHandle26());
		Iterator iterator5 = entity.getList6().iterator();
		try {
			while (iterator5.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator5.next();
				writeNamedString(stream, IntFormatter.format(doubleProperty.getTag()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (TypeChecks.is(iterator5, Disposable.class)) {
				((Disposable) iterator5).dispose();
			}
		}
		writeProperty(stream, entity.getToken13());
		writeProperty(stream, entity.getToken14());
		writeProperty(stream, entity.getToken15());
		writeProperty(stream, entity.getToken16());
		writeProperty(stream, entity.getKey1());
		writeProperty(stream, entity.getToken17());
		writeProperty(stream, entity.getToken18());
		writeProperty(stream, entity.getHandle28());
		writeProperty(stream, entity.getSlot9());
		writeProperty(stream, entity.getHandle29());
		writeProperty(stream, entity.getHandle30());
		writeProperty(stream, entity.getHandle31());
		// getList62 is a single item written through writeProperty, unlike the six double lists
		// that are iterated.
		writeProperty(stream, entity.getList62());
		writeProperty(stream, entity.getToken19());
		writeProperty(stream, entity.getToken20());
		writeProperty(stream, entity.getToken21());
		writeProperty(stream, entity.getToken22());
		writeProperty(stream, entity.getKey2());
		writeProperty(stream, entity.getKey2());
		writeProperty(stream, entity.getToken23());
		writeProperty(stream, entity.getHandle32());
		writeProperty(stream, entity.getHandle33());
		writeProperty(stream, entity.getToken24());
		writeProperty(stream, entity.getToken25());
		writeProperty(stream, entity.getHandle34());
		writeProperty(stream, entity.getSlot10());
		writeProperty(stream, entity.getHandle35());
		writeProperty(stream, entity.getHandle36());
		writeProperty(stream, entity.getHandle37());
		writeProperty(stream, entity.getToken26());
		writeProperty(stream, entity.getKey3());
		writeProperty(stream, entity.getHandle38());
		writeProperty(stream, entity.getHandle39());
		writeProperty(stream, entity.getSlot11());
		writeProperty(stream, entity.getKey4());
		writeProperty(stream, entity.getMarker4());
		// Extended data closes the state holder body.
		writeAppEntries(stream, entity.getExtensionData());
	}

    /**
     * Type 78 body: three fields read directly from the AcDbModelDocViewStyle properties and
     * written without a presence check, the AcDbDetailViewStyle marker, the entry map with each
     * key as its group code, then extended data.
     */
    private void writeViewStyles(DwgSectionSettings style, OffsetStream output) {
        writeNamedString(output, IntFormatter.format(70), formatValue(style.propertiesBySubclass.get_Item("AcDbModelDocViewStyle").get(70)));
        writeNamedString(output, IntFormatter.format(3), formatValue(style.propertiesBySubclass.get_Item("AcDbModelDocViewStyle").get(3)));
        writeNamedString(output, IntFormatter.format(290), formatValue(style.propertiesBySubclass.get_Item("AcDbModelDocViewStyle").get(290)));
        writeNamedString(output, "100", "AcDbDetailViewStyle");
        Iterator iterator = style.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                writeNamedString(output, IntFormatter.format(((Integer) entry.getKey()).intValue()), formatValue((EntityItem) entry.getValue()));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(output, style.getExtensionData());
    }

    /**
     * Each handle's value under the given code, in order.
     */
    private void writeHandleList(EntityItem[] items, OffsetStream output, int code) {
        // Called by writeXRecord with code 311; an empty array writes nothing, and items are
        // formatted by formatValue without a presence check.
        for (int i = 0; i < items.length; i++) {
            writeNamedString(output, IntFormatter.format(code), formatValue(items[i]));
        }
    }

    /**
     * Each item under its own code, in order.
     */
    private void writeEntityList(EntityItem[] items, OffsetStream output) {
        // Each item goes through writeProperty, so items that are neither overridden nor set are
        // skipped.
        for (int i = 0; i < items.length; i++) {
            writeProperty(output, items[i]);
        }
    }

    /**
     * The owner item of a record's subclass, under its own code; nothing when the record has none.
     */
    private void writeOwner(EntityItem owner, String subclass, OffsetStream output) {
        if (owner != null) {
            writeProperty(output, owner);
        }
    }

    /**
     * The name item of a record's subclass, under its own code; nothing when the record has none.
     */
    private void writeTextRecord(OffsetStream output, EntityItem name, String subclass) {
        if (name != null) {
            writeProperty(output, name);
        }
    }

    /**
     * Application data as extended data: each application's 1001 name, then its pairs.
     */
    private void writeExtendedData(OffsetStream output, XRecordData data) {
        writeAppEntries(output, data);
    }

    /**
     * Writes an xrecord body in this order: the 280 flag, inline application items, tags, values,
     * 311 handles, entity items, owner, name, and lastly extended data. Whether the application
     * data appears inline near the top or as 1001 groups at the end depends on whether its data
     * list carries a handle.
     */
    private void writeXRecord(DimensionEntity record, OffsetStream output) {
        String subclass = "AcDbXrecord";
        // The flag is written only when the AcDbXrecord properties hold an item for 280 that is
        // overridden or set.
        writeStringField(record.propertiesBySubclass, output, 280, formatValue(record.getFlag()), subclass);
        // Inline case: the data list exists, has no handle and holds items. The values are written
        // under getGroupCode without their 1001 application names. The test at the end requires a
        // non-null handle, so the two paths never both run for one record.
        if (record.getData().getList() != null && record.getData().getList().getHandle() == null && record.getData().getItems().size() > 0) {
            Iterator appIterator = record.getData().getItems().iterator();
            try {
                while (appIterator.hasNext()) {
                    Iterator valueIterator = ((AppEntry) appIterator.next()).getItems().iterator();
                    try {
                        while (valueIterator.hasNext()) {
                            DwgEntity entry = (DwgEntity) valueIterator.next();
                            writeNamedString(output, IntFormatter.format(entry.getGroupCode()), entry.getValue());
                        }
                    } finally {
                        if (TypeChecks.isInstance(valueIterator, Disposable.class)) {
                            ((Disposable) valueIterator).dispose();
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(appIterator, Disposable.class)) {
                    ((Disposable) appIterator).dispose();
                }
            }
        }
        // Tags are written from getCode and getText, while the loops around them use getValue.
        Iterator tagIterator = record.getTagsList().iterator();
        try {
            while (tagIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) tagIterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getText());
            }
        } finally {
            if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                ((Disposable) tagIterator).dispose();
            }
        }
        // Values with text are written as they are; values with empty text carry bytes that
        // writeRawValue formats according to their group code.
        Iterator entryIterator = record.getValues().iterator();
        try {
            while (entryIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) entryIterator.next();
                if (StringHelper.isEmpty(entry.getValue())) {
                    // Entries without text carry binary data, written raw under their group code type
                    byte[] bytes = entry.readBytes();
                    // Null or empty byte arrays write nothing at all, not even the group code
                    // line.
                    if (bytes != null && bytes.length > 0) {
                        // The group code string is parsed as a GroupCodeType value (a number parses
                        // to itself), which selects how the raw bytes are written.
                        writeRawValue(bytes, output, (int) (EnumBase.parse(GroupCodeType.class, IntFormatter.format(entry.getCode()))));
                    }
                } else {
                    writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
                }
            }
        } finally {
            if (TypeChecks.isInstance(entryIterator, Disposable.class)) {
                ((Disposable) entryIterator).dispose();
            }
        }
        // Empty handle and entity arrays write nothing; these checks only avoid the calls.
        if (record.getHandles().getItems().length > 0) {
            writeHandleList(record.getHandles().getItems(), output, 311);
        }
        if (record.getEntities().getItems().length > 0) {
            writeEntityList(record.getEntities().getItems(), output);
        }
        // Owner and name are written after the lists, each only when present and set.
        writeOwner(record.getOwner(), subclass, output);
        writeTextRecord(output, record.getName(), subclass);
        // Extended data case: the data list has a handle, so the application groups go out with
        // their 1001 names through writeAppEntries, after everything else.
        if (record.getData().getList() != null && record.getData().getList().getHandle() != null) {
            writeExtendedData(output, record.getData());
        }
    }

    /**
     * Writes the AcDbBlockActionWithBasePt part: four points, the raw items of extension group 2,
     * a fifth point, then the raw items of extension group 3. Groups are picked by position in the
     * extension data, so the table must hold at least four groups.
     */
    private void writeBlockAction(BlockAction action, OffsetStream output) {
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockActionWithBasePt");
        writeProperty(output, action.getPoint1());
        writeProperty(output, action.getPoint2());
        writeProperty(output, action.getPoint3());
        writeProperty(output, action.getPoint4());
        Iterator iterator = action.getExtensionData().getEntries().get_Item(2).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeProperty(output, action.getPoint5());
        Iterator nextIterator = action.getExtensionData().getEntries().get_Item(3).getItems().iterator();
        try {
            while (nextIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) nextIterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(nextIterator, Disposable.class)) {
                ((Disposable) nextIterator).dispose();
            }
        }
    }

    /**
     * Marker chain for a rotation action: AcDbBlockElement and AcDbBlockAction from
     * writeBlockBase, AcDbBlockActionWithBasePt from writeBlockAction, then
     * AcDbBlockRotationAction with its own entries and extended data. The two base calls must stay
     * in this order to keep the markers nested correctly.
     */
    private void writeBlockRotationAction(BlockRotationAction action, OffsetStream output) {
        writeBlockBase((BlockBase) action, output);
        writeBlockAction((BlockAction) action, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockRotationAction");
        Iterator iterator = action.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem item = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(item.getTag()), formatValue(item));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(output, action.getExtensionData());
    }

    /**
     * A rotation grip is the common grip part from writeBlockGrip plus its marker and extended
     * data; it has no fields of its own.
     */
    private void writeBlockRotationGrip(BlockRotationGrip grip, OffsetStream output) {
        writeBlockGrip((BlockGrip) grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockRotationGrip");
        writeAppEntries(output, grip.getExtensionData());
    }

    private void writeBlockRotationParameter(BlockRotationParameter parameter, OffsetStream output) {
        writeBlockElement((BlockElementBase) parameter, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockRotationParameter");
        writeProperty(output, parameter.getPoint());
        writeProperty(output, parameter.getValue());
        Iterator iterator = parameter.getExtensionData().getEntries().get_Item(2).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        Iterator itemIterator = parameter.getEntries().iterator();
        try {
            while (itemIterator.hasNext()) {
                EntityItem item = (EntityItem) itemIterator.next();
                writeNamedString(output, IntFormatter.format(item.getTag()), formatValue(item));
            }
        } finally {
            if (TypeChecks.isInstance(itemIterator, Disposable.class)) {
                ((Disposable) itemIterator).dispose();
            }
        }
    }

    /**
     * Type 1 body: the history entries under their own tags without a presence check, then
     * extended data.
     */
    private void writeBlockEntityAttributes(ShHistoryObject history, OffsetStream output) {
        Iterator iterator = history.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem entityItem = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(entityItem.getTag()), formatValue(entityItem));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(output, history.getExtensionData());
    }

    /**
     * The output of writeAssocBase comes first; the 290 flag follows and appears only when the
     * AcDbAssocPersSubentManager properties hold a 290 item that is set or overridden.
     */
    private void writeAssocPersSubentManager(AssocPersSubentManager manager, OffsetStream stream) {
        writeAssocBase(manager, stream);
        writeStringField(manager.propertiesBySubclass, stream, 290, formatBoolean(manager.getFlag()), "AcDbAssocPersSubentManager");
        writeAppEntries(stream, manager.getExtensionData());
    }

    /**
     * Type 82 has no subclass marker; its body is four raw lists, each item under its own code,
     * then extended data.
     */
    private void writeDimensionBlock(ViewStyleObject style, OffsetStream output) {
        Iterator firstIterator = style.getFirstList().iterator();
        try {
            while (firstIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) firstIterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(firstIterator, Disposable.class)) {
                ((Disposable) firstIterator).dispose();
            }
        }
        Iterator secondIterator = style.getSecondList().iterator();
        try {
            while (secondIterator.hasNext()) {
                DwgEntity entry = (DwgEntity) secondIterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(secondIterator, Disposable.class)) {
                ((Disposable) secondIterator).dispose();
            }
        }
        Iterator thirdIterator = style.getThirdList().iterator();
        try {
            while (thirdIterator.hasNext()) {
                DwgEntity dwgEntity = (DwgEntity) thirdIterator.next();
                writeNamedString(output, IntFormatter.format(dwgEntity.getCode()), dwgEntity.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(thirdIterator, Disposable.class)) {
                ((Disposable) thirdIterator).dispose();
            }
        }
        Iterator fourthIterator = style.getFourthList().iterator();
        try {
            while (fourthIterator.hasNext()) {
                DwgEntity dwgEntity = (DwgEntity) fourthIterator.next();
                writeNamedString(output, IntFormatter.format(dwgEntity.getCode()), dwgEntity.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(fourthIterator, Disposable.class)) {
                ((Disposable) fourthIterator).dispose();
            }
        }
        writeAppEntries(output, style.getExtensionData());
    }

    /**
     * Type 84 (marker AcDbSun) writes twelve properties through writeProperty in fixed order, then
     * extended data.
     */
    private void writeDimensionStyle(SunObject style, OffsetStream output) {
        writeProperty(output, style.getName());
        writeProperty(output, style.getParent());
        writeProperty(output, style.getStyle());
        writeProperty(output, style.getLayer());
        writeProperty(output, style.getLineType());
        writeProperty(output, style.getColor());
        writeProperty(output, style.getArrow());
        writeProperty(output, style.getArrowSize());
        writeProperty(output, style.getText());
        writeProperty(output, style.getTextStyle());
        writeProperty(output, style.getTextHeight());
        writeProperty(output, style.getScale());
        writeAppEntries(output, style.getExtensionData());
    }

    private void writeLayerFilter(AssocNetworkEntity network, OffsetStream output) {
        writeProperty(output, network.getName());
        writeProperty(output, network.getDescription());
        writeProperty(output, network.getOwner());
        writeProperty(output, network.getFlags());
        Iterator itemIterator = network.getItems().iterator();
        try {
            while (itemIterator.hasNext()) {
                AssocNetworkItem assocNetworkItem = (AssocNetworkItem) itemIterator.next();
                writeProperty(output, assocNetworkItem.getHandle());
                writeProperty(output, assocNetworkItem.getTarget());
                writeProperty(output, assocNetworkItem.getSource());
                writeProperty(output, assocNetworkItem.getFlag());
                writeProperty(output, assocNetworkItem.getLevel());
                writeProperty(output, assocNetworkItem.getRef());
                writeProperty(output, assocNetworkItem.getRefFlag().getMode());
                writeProperty(output, assocNetworkItem.getRefFlag().getKind());
                writeProperty(output, assocNetworkItem.getRefArea().getMode());
                writeProperty(output, assocNetworkItem.getRefArea().getKind());
                writeProperty(output, assocNetworkItem.getRefArea().getSize());
            }
        } finally {
            if (TypeChecks.isInstance(itemIterator, Disposable.class)) {
                ((Disposable) itemIterator).dispose();
            }
        }
        Iterator tagIterator = network.getTags().iterator();
        try {
            while (tagIterator.hasNext()) {
                StringTag stringTag = (StringTag) tagIterator.next();
                writeNamedString(output, IntFormatter.format(331), stringTag.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                ((Disposable) tagIterator).dispose();
            }
        }
        Iterator labelIterator = network.getLabels().iterator();
        try {
            while (labelIterator.hasNext()) {
                StringTag stringTag2 = (StringTag) labelIterator.next();
                writeNamedString(output, IntFormatter.format(360), stringTag2.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(labelIterator, Disposable.class)) {
                ((Disposable) labelIterator).dispose();
            }
        }
        Iterator rangeIterator = network.getRanges().iterator();
        try {
            while (rangeIterator.hasNext()) {
                StringTag stringTag3 = (StringTag) rangeIterator.next();
                writeNamedString(output, IntFormatter.format(350), stringTag3.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(rangeIterator, Disposable.class)) {
                ((Disposable) rangeIterator).dispose();
            }
        }
        Iterator filterIterator = network.getFilters().iterator();
        try {
            while (filterIterator.hasNext()) {
                StringTag stringTag4 = (StringTag) filterIterator.next();
                writeNamedString(output, IntFormatter.format(340), stringTag4.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(filterIterator, Disposable.class)) {
                ((Disposable) filterIterator).dispose();
            }
        }
        Iterator ownerIterator = network.getOwners().iterator();
        try {
            while (ownerIterator.hasNext()) {
                StringTag stringTag5 = (StringTag) ownerIterator.next();
                writeNamedString(output, IntFormatter.format(330), stringTag5.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(ownerIterator, Disposable.class)) {
                ((Disposable) ownerIterator).dispose();
            }
        }
    }

    /**
     * Table style body: the name item through writeProperty, seven fields gated by the
     * AcDbTableStyle properties, then 27 properties for each cell, then extended data.
     */
    private void writeTableStyle(TableStyle style, OffsetStream output) {
        writeProperty(output, style.getName());
        // writeStringField writes the value formatted here, but only when the property item
        // registered under the same code is overridden or set; the registered item's own value is
        // not what gets written.
        writeStringField(style.propertiesBySubclass, output, 3, formatValue(style.getDescription()), "AcDbTableStyle");
        writeStringField(style.propertiesBySubclass, output, 70, formatValue(style.getFlags()), "AcDbTableStyle");
        writeStringField(style.propertiesBySubclass, output, 71, formatValue(style.getAlignment()), "AcDbTableStyle");
        writeStringField(style.propertiesBySubclass, output, 40, formatValue(style.getHorizontalMargin()), "AcDbTableStyle");
        writeStringField(style.propertiesBySubclass, output, 41, formatValue(style.getVerticalMargin()), "AcDbTableStyle");
        writeStringField(style.propertiesBySubclass, output, 280, formatValue(style.getHidden()), "AcDbTableStyle");
        writeStringField(style.propertiesBySubclass, output, 281, formatValue(style.getCellStyles()), "AcDbTableStyle");
        // Cell properties go out in a fixed order per cell, so two cells with the same settings
        // produce identical runs one after the other.
        Iterator iterator = style.getCells().iterator();
        try {
            while (iterator.hasNext()) {
                TableCell tableCell = (TableCell) iterator.next();
                writeProperty(output, tableCell.getTextStyle());
                writeProperty(output, tableCell.getTextHeight());
                writeProperty(output, tableCell.getCellAlignment());
                writeProperty(output, tableCell.getTextColor());
                writeProperty(output, tableCell.getFillColor());
                writeProperty(output, tableCell.getFillEnabled());
                writeProperty(output, tableCell.getDataType());
                writeProperty(output, tableCell.getUnitType());
                writeProperty(output, tableCell.getFormat());
                writeProperty(output, tableCell.getTopBorderLineWeight());
                writeProperty(output, tableCell.getHorizontalInsideBorderLineWeight());
                writeProperty(output, tableCell.getBottomBorderLineWeight());
                writeProperty(output, tableCell.getLeftBorderLineWeight());
                writeProperty(output, tableCell.getVerticalInsideBorderLineWeight());
                writeProperty(output, tableCell.getRightBorderLineWeight());
                writeProperty(output, tableCell.getTopBorderVisibility());
                writeProperty(output, tableCell.getHorizontalInsideBorderVisibility());
                writeProperty(output, tableCell.getBottomBorderVisibility());
                writeProperty(output, tableCell.getLeftBorderVisibility());
                writeProperty(output, tableCell.getVerticalInsideBorderVisibility());
                writeProperty(output, tableCell.getRightBorderVisibility());
                writeProperty(output, tableCell.getTopBorderColor());
                writeProperty(output, tableCell.getHorizontalInsideBorderColor());
                writeProperty(output, tableCell.getBottomBorderColor());
                writeProperty(output, tableCell.getLeftBorderColor());
                writeProperty(output, tableCell.getVerticalInsideBorderColor());
                writeProperty(output, tableCell.getRightBorderColor());
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(output, style.getExtensionData());
    }

	/**
	 * Sun study body. Scalar fields are gated by the AcDbSunStudy properties; the entry pairs and
	 * daylight flags between them are written unconditionally.
	 */
	private void writeSunStudy(com.aspose.python.pdf.internal.imaging.internal.p214.SunStudy study, OffsetStream stream)
	{
		writeStringField(study.propertiesBySubclass, stream, 90, formatValue(study.getVersion()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 1, formatValue(study.getName()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 2, formatValue(study.getDescription()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 70, formatValue(study.getFlags()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 3, formatValue(study.getSheetSet()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 290, formatValue(study.getDate()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 4, formatValue(study.getViewName()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 291, formatValue(study.getTimeZone()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 91, formatValue(study.getCount()), "AcDbSunStudy");

		// Each entry writes two lines, its first and then its second part, each under its own
		// code.
		Iterator<com.aspose.python.pdf.internal.imaging.internal.p214.SunStudyEntry> localEnumerator = study.getEntries().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p214.SunStudyEntry entry = localEnumerator.next();
				writeNamedString(stream, IntFormatter.format(entry.getFirst().getCode()), entry.getFirst().getValue());
				writeNamedString(stream, IntFormatter.format(entry.getSecond().getCode()), entry.getSecond().getValue());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, Disposable.class))
			{
				((Disposable) localEnumerator).dispose();
			}
		}

		writeStringField(study.propertiesBySubclass, stream, 292, formatValue(study.getShadowType()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 93, formatValue(study.getStartTime()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 94, formatValue(study.getEndTime()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 95, formatValue(study.getInterval()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 73, formatValue(study.getShowDetails()), "AcDbSunStudy");

		// Daylight flags are written as 1 or 0 padded to 6, under each flag's own tag.
		Iterator<BoolTag> localEnumerator2 = study.getDaylightFlags().iterator();
		try
		{
			while (localEnumerator2.hasNext())
			{
				BoolTag flag = localEnumerator2.next();
				writeNamedString(stream, IntFormatter.format(flag.getTag()), formatBoolean(flag.getValue().booleanValue()));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator2, Disposable.class))
			{
				((Disposable) localEnumerator2).dispose();
			}
		}

		// Three object handles go under 340, 341 and 342, each gated by its registered item.
		writeStringField(study.propertiesBySubclass, stream, 340, formatValue(study.getFirstObjectHandle()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 341, formatValue(study.getSecondObjectHandle()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 342, formatValue(study.getThirdObjectHandle()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 74, formatValue(study.getFlag74()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 75, formatValue(study.getFlag75()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 76, formatValue(study.getFlag76()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 77, formatValue(study.getFlag77()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 40, formatValue(study.getLatitude()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 293, formatValue(study.getDayOfYear()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 294, formatValue(study.getHourOfDay()), "AcDbSunStudy");
		writeStringField(study.propertiesBySubclass, stream, 343, formatValue(study.getTextStyle()), "AcDbSunStudy");
		writeAppEntries(stream, study.getExtensionData());
	}

	/**
	 * Section manager body: the gated 70 and 90 fields, then one 330 line per entry, then extended
	 * data.
	 */
	private void writeSectionManager(com.aspose.python.pdf.internal.imaging.internal.p213.SectionManager manager, OffsetStream stream)
	{
		writeStringField(manager.propertiesBySubclass, stream, 70, formatValue(manager.getTypeCode2()), "AcDbSectionManager");
		writeStringField(manager.propertiesBySubclass, stream, 90, formatValue(manager.getCountValue()), "AcDbSectionManager");

		Iterator<StringTag> localEnumerator = manager.getEntries().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				StringTag entry = localEnumerator.next();
				writeNamedString(stream, IntFormatter.format(330), entry.getValue());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, Disposable.class))
			{
				((Disposable) localEnumerator).dispose();
			}
		}

		writeAppEntries(stream, manager.getExtensionData());
	}

	/**
	 * Multiline style body: seven gated fields, then for each element its offset (49), color (62)
	 * and linetype (6) written unconditionally, then extended data.
	 */
	private void writeMlineStyle(com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyle style, OffsetStream stream)
	{
		writeStringField(style.propertiesBySubclass, stream, 2, formatValue(style.getName()), "AcDbMlineStyle");
		writeStringField(style.propertiesBySubclass, stream, 70, formatValue(style.getFlags()), "AcDbMlineStyle");
		writeStringField(style.propertiesBySubclass, stream, 3, formatValue(style.getDescription()), "AcDbMlineStyle");
		writeStringField(style.propertiesBySubclass, stream, 62, formatValue(style.getColor()), "AcDbMlineStyle");
		writeStringField(style.propertiesBySubclass, stream, 51, formatValue(style.getStartAngle()), "AcDbMlineStyle");
		writeStringField(style.propertiesBySubclass, stream, 52, formatValue(style.getEndAngle()), "AcDbMlineStyle");
		writeStringField(style.propertiesBySubclass, stream, 71, formatValue(style.getElementCount()), "AcDbMlineStyle");

		Iterator<com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyleElement> localEnumerator = style.getElements().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyleElement entry = localEnumerator.next();
				writeNamedString(stream, IntFormatter.format(49), formatValue(entry.getOffset()));
				writeNamedString(stream, IntFormatter.format(62), formatValue(entry.getColor()));
				writeNamedString(stream, IntFormatter.format(6), formatValue(entry.getLinetype()));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, Disposable.class))
			{
				((Disposable) localEnumerator).dispose();
			}
		}

		writeAppEntries(stream, style.getExtensionData());
	}

	/**
	 * writeBytes splits the project data into 310 lines; empty data writes no 310 line.
	 */
	private void writeVbaProject(VbaProject project, OffsetStream stream)
	{
		writeStringField(project.propertiesBySubclass, stream, 90, formatValue(project.getVersion()), "AcDbVbaProject");
		writeBytes(project.getData(), stream);
		writeAppEntries(stream, project.getExtensionData());
	}

	private void writeWipeoutVariables(WipeoutVariables variables, OffsetStream stream)
	{
		writeStringField(variables.propertiesBySubclass, stream, 90, formatValue(variables.getVersion()), "AcDbWipeoutVariables");
		writeStringField(variables.propertiesBySubclass, stream, 70, formatValue(variables.getFlags()), "AcDbWipeoutVariables");
		writeAppEntries(stream, variables.getExtensionData());
	}

	/**
	 * Settings body: two gated counts, the nested settings data, which carries the geometry block,
	 * then extended data.
	 */
	private void writeSectionSettings(com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettings settings, OffsetStream stream)
	{
		writeStringField(settings.propertiesBySubclass, stream, 90, formatValue(settings.getPrimary()), "AcDbSectionSettings");
		writeStringField(settings.propertiesBySubclass, stream, 91, formatValue(settings.getSecondary()), "AcDbSectionSettings");
		writeSectionSettingsData(settings.getData(), stream);
		writeAppEntries(stream, settings.getExtensionData());
	}

	/**
	 * Four leading properties, the 330 handles, four more properties, the geometry block and the
	 * handle reference, in exactly this order.
	 */
	private void writeSectionSettingsData(com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettingsData data, OffsetStream stream)
	{
		writeProperty(stream, data.getTitle());
		writeProperty(stream, data.getPrimaryCode());
		writeProperty(stream, data.getSecondaryCode());
		writeProperty(stream, data.getTertiaryCode());

		Iterator<StringTag> localEnumerator = data.getExtendedEntries().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				StringTag handle = localEnumerator.next();
				writeNamedString(stream, IntFormatter.format(330), formatValue(handle));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, Disposable.class))
			{
				((Disposable) localEnumerator).dispose();
			}
		}

		writeProperty(stream, data.getName());
		writeProperty(stream, data.getText());
		writeProperty(stream, data.getCount());
		writeProperty(stream, data.getOrder());
		// The geometry block sits inside the settings data, between the order value and the
		// 331 handle.
		writeSectionGeometry(data.getGeometry(), stream);
		writeProperty(stream, data.getHandleRef());
	}

	/**
	 * Seventeen geometry properties in fixed order through writeProperty, so unset ones are
	 * skipped.
	 */
	private void writeSectionGeometry(com.aspose.python.pdf.internal.imaging.internal.p213.SectionGeometry geometry, OffsetStream stream)
	{
		writeProperty(stream, geometry.getFrontBoundary());
		writeProperty(stream, geometry.getBackBoundary());
		writeProperty(stream, geometry.getTopBoundary());
		writeProperty(stream, geometry.getFlags());
		writeProperty(stream, geometry.getLayer());
		writeProperty(stream, geometry.getLinetype());
		writeProperty(stream, geometry.getScale());
		writeProperty(stream, geometry.getName());
		writeProperty(stream, geometry.getHandleSeed());
		writeProperty(stream, geometry.getColorIndex());
		writeProperty(stream, geometry.getLineWeight());
		writeProperty(stream, geometry.getVisibility());
		writeProperty(stream, geometry.getDescription());
		writeProperty(stream, geometry.getElevation());
		writeProperty(stream, geometry.getDepth());
		writeProperty(stream, geometry.getHeight());
		writeProperty(stream, geometry.getOrder());
	}

	/**
	 * Geo data body: gated scalar fields, then point pairs and value triples whose counts come
	 * from the point-count and block-count fields, then extended data.
	 */
	private void writeGeoData(DwgGeoDataObject geo, OffsetStream stream)
	{
		writeStringField(geo.propertiesBySubclass, stream, 90, formatValue(geo.getVersion()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 70, formatValue(geo.getCoordinateType()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 330, formatValue(geo.getReferencePoint()), "AcDbGeoData");
		// Points are written per component through formatDouble, each component gated by its own
		// code.
		writeStringField(geo.propertiesBySubclass, stream, 10, formatDouble(geo.getDesignPoint().getX()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 20, formatDouble(geo.getDesignPoint().getY()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 30, formatDouble(geo.getDesignPoint().getZ()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 11, formatDouble(geo.getUpVector().getX()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 21, formatDouble(geo.getUpVector().getY()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 31, formatDouble(geo.getUpVector().getZ()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 12, formatDouble(geo.getHorizontalDirection().getX()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 22, formatDouble(geo.getHorizontalDirection().getY()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 40, formatValue(geo.getHorizontalScale()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 41, formatValue(geo.getVerticalScale()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 91, formatValue(geo.getUnitType()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 92, formatValue(geo.getUnitScale()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 210, formatDouble(geo.getUpDirection().getX()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 220, formatDouble(geo.getUpDirection().getY()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 230, formatDouble(geo.getUpDirection().getZ()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 95, formatValue(geo.getFlags()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 294, formatValue(geo.getGridType()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 141, formatValue(geo.getLatitude()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 142, formatValue(geo.getLongitude()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 143, formatValue(geo.getAltitude()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 301, formatValue(geo.getSourcePoint()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 302, formatValue(geo.getTargetPoint()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 305, formatValue(geo.getMinPoint()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 306, formatValue(geo.getMaxPoint()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 307, formatValue(geo.getExtentPoint()), "AcDbGeoData");
		writeStringField(geo.propertiesBySubclass, stream, 93, formatValue(geo.getPointCount()), "AcDbGeoData");

		// The loop count is the point count's value, not a list size, so the source and target
		// point lists must hold at least that many entries. For a count of 2, eight lines are
		// written: 13, 23, 14 and 24 for each index.
		for (int i = 0; i < geo.getPointCount().getValue().intValue(); i++)
		{
			writeNamedString(stream, IntFormatter.format(13), formatDouble(geo.getSourcePoints().get_Item(i).getX()));
			writeNamedString(stream, IntFormatter.format(23), formatDouble(geo.getSourcePoints().get_Item(i).getY()));
			writeNamedString(stream, IntFormatter.format(14), formatDouble(geo.getTargetPoints().get_Item(i).getX()));
			writeNamedString(stream, IntFormatter.format(24), formatDouble(geo.getTargetPoints().get_Item(i).getY()));
		}

		writeStringField(geo.propertiesBySubclass, stream, 96, formatValue(geo.getBlockCount()), "AcDbGeoData");

		for (int i = 0; i < geo.getBlockCount().getValue().intValue(); i++)
		{
			writeNamedString(stream, IntFormatter.format(97), formatValue((EntityItem) geo.getSourceValues().get_Item(i)));
			writeNamedString(stream, IntFormatter.format(98), formatValue((EntityItem) geo.getTargetValues().get_Item(i)));
			writeNamedString(stream, IntFormatter.format(99), formatValue((EntityItem) geo.getExtentValues().get_Item(i)));
		}

		writeAppEntries(stream, geo.getExtensionData());
	}

	/**
	 * Underlay definition: the file name (1) and layer name (2), each gated by its registered
	 * item, then extended data.
	 */
	private void writeUnderlayDefinition(UnderlayDefinition underlay, OffsetStream stream)
	{
		writeStringField(underlay.propertiesBySubclass, stream, 1, underlay.getFileName().getValue(), "AcDbUnderlayDefinition");
		writeStringField(underlay.propertiesBySubclass, stream, 2, underlay.getLayerName().getValue(), "AcDbUnderlayDefinition");
		writeAppEntries(stream, underlay.getExtensionData());
	}

	/**
	 * Spatial filter body; for type 72 its own AcDbSpatialFilter marker follows the AcDbFilter
	 * marker already written by writeObject.
	 */
	private void writeSpatialFilter(FilterObject filter, OffsetStream stream)
	{
		writeNamedString(stream, IntFormatter.format(100), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 70, formatValue(filter.getFlags()), "AcDbSpatialFilter");

		// Boundary points are written as 10/20 pairs without a presence check.
		Iterator<Point2D2> localEnumerator = filter.getPoints().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				Point2D2 point = localEnumerator.next();
				writeNamedString(stream, IntFormatter.format(10), formatDouble(point.getX()));
				writeNamedString(stream, IntFormatter.format(20), formatDouble(point.getY()));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, Disposable.class))
			{
				((Disposable) localEnumerator).dispose();
			}
		}

		writeStringField(filter.propertiesBySubclass, stream, 210, formatValue(filter.getNormal().xProperty()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 220, formatValue(filter.getNormal().yProperty()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 230, formatValue(filter.getNormal().zProperty()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 11, formatValue(filter.getOrigin().xProperty()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 21, formatValue(filter.getOrigin().yProperty()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 31, formatValue(filter.getOrigin().zProperty()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 71, formatValue(filter.getBoundaryType()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 72, formatValue(filter.getBoundaryCount()), "AcDbSpatialFilter");
		// The clip boundary is an item written through writeProperty between the boundary count
		// and the clip mode.
		writeProperty(stream, filter.getClipBoundary());
		writeStringField(filter.propertiesBySubclass, stream, 73, formatValue(filter.getClipMode()), "AcDbSpatialFilter");
		writeStringField(filter.propertiesBySubclass, stream, 41, formatValue(filter.getFrontClip()), "AcDbSpatialFilter");

		// Each back clip value is written under code 40, after the gated front clip 41.
		Iterator<DoubleProperty> localEnumerator2 = filter.getBackClips().iterator();
		try
		{
			while (localEnumerator2.hasNext())
			{
				DoubleProperty property = localEnumerator2.next();
				writeNamedString(stream, IntFormatter.format(40), formatValue(property));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator2, Disposable.class))
			{
				((Disposable) localEnumerator2).dispose();
			}
		}

		writeAppEntries(stream, filter.getExtensionData());
	}

	private void writeAnnotScaleContext(com.aspose.python.pdf.internal.imaging.internal.p156.AnnotScaleContext context, OffsetStream stream)
	{
		writeObjectContext((com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData) context, stream);
		writeNamedString(stream, IntFormatter.format(100), "AcDbAnnotScaleObjectContextData");

		Iterator<EntityItem> localEnumerator = context.getScales().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				EntityItem scale = localEnumerator.next();
				writeNamedString(stream, IntFormatter.format(scale.getTag()), formatValue(scale));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, Disposable.class))
			{
				((Disposable) localEnumerator).dispose();
			}
		}

		writeAppEntries(stream, context.getExtensionData());
	}

	/**
	 * Common context part shared by the context writers: 70 and 290, read from the
	 * AcDbObjectContextData properties and gated by those same items.
	 */
	private void writeObjectContext(com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData context, OffsetStream stream)
	{
		writeStringField(context.propertiesBySubclass, stream, 70, formatValue(context.propertiesBySubclass.get_Item("AcDbObjectContextData").get(70)), "AcDbObjectContextData");
		writeStringField(context.propertiesBySubclass, stream, 290, formatValue(context.propertiesBySubclass.get_Item("AcDbObjectContextData").get(290)), "AcDbObjectContextData");
	}

	/**
	 * Codes 7 and 9 hold the common context part only: its fields, then the extended data.
	 */
	private void writeContextDataOne(ContextDataOne context, OffsetStream stream)
	{
		writeObjectContext(context, stream);
		writeAppEntries(stream, context.getExtensionData());
	}

	/**
	 * Same output shape as writeContextDataOne, for the other context type.
	 */
	private void writeContextDataTwo(ContextDataTwo context, OffsetStream stream)
	{
		writeObjectContext(context, stream);
		writeAppEntries(stream, context.getExtensionData());
	}

	private void writePersSubentManager(PersSubentManager manager, OffsetStream stream)
	{
		// The managed ids, then the extended data (writeAssocBase writes both).
		writeAssocBase(manager, stream);
	}

	/**
	 * Type 8 body: the common context part, the AcDbAnnotScaleObjectContextData marker, thirteen
	 * fields read from and gated by that subclass's properties, then extended data.
	 */
	private void writeAnnotScaleObjectContext(DwgContextData context, OffsetStream stream)
	{
		writeObjectContext((com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData) context, stream);

		String s = "AcDbAnnotScaleObjectContextData";
		writeNamedString(stream, IntFormatter.format(100), s);
		writeStringField(context.propertiesBySubclass, stream, 340, formatValue(context.propertiesBySubclass.get_Item(s).get(340)), s);
		writeStringField(context.propertiesBySubclass, stream, 70, formatValue(context.propertiesBySubclass.get_Item(s).get(70)), s);
		writeStringField(context.propertiesBySubclass, stream, 10, formatValue(context.propertiesBySubclass.get_Item(s).get(10)), s);
		writeStringField(context.propertiesBySubclass, stream, 20, formatValue(context.propertiesBySubclass.get_Item(s).get(20)), s);
		writeStringField(context.propertiesBySubclass, stream, 30, formatValue(context.propertiesBySubclass.get_Item(s).get(30)), s);
		writeStringField(context.propertiesBySubclass, stream, 11, formatValue(context.propertiesBySubclass.get_Item(s).get(11)), s);
		writeStringField(context.propertiesBySubclass, stream, 21, formatValue(context.propertiesBySubclass.get_Item(s).get(21)), s);
		writeStringField(context.propertiesBySubclass, stream, 31, formatValue(context.propertiesBySubclass.get_Item(s).get(31)), s);
		writeStringField(context.propertiesBySubclass, stream, 40, formatValue(context.propertiesBySubclass.get_Item(s).get(40)), s);
		writeStringField(context.propertiesBySubclass, stream, 41, formatValue(context.propertiesBySubclass.get_Item(s).get(41)), s);
		writeStringField(context.propertiesBySubclass, stream, 42, formatValue(context.propertiesBySubclass.get_Item(s).get(42)), s);
		writeStringField(context.propertiesBySubclass, stream, 43, formatValue(context.propertiesBySubclass.get_Item(s).get(43)), s);
		writeStringField(context.propertiesBySubclass, stream, 71, formatValue(context.propertiesBySubclass.get_Item(s).get(71)), s);
		writeAppEntries(stream, context.getExtensionData());
	}

    private void writeDimensionContext(DimensionContextData context, OffsetStream outStream) {
        writeObjectContext((com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData) context, outStream);

        final String markerName2 = "AcDbAnnotScaleObjectContextData";
        writeNamedString(outStream, IntFormatter.format(100), markerName2);
        writeStringField(context.propertiesBySubclass, outStream, 340, formatValue(context.propertiesBySubclass.get_Item(markerName2).get(340)), markerName2);

        final String markerName3 = "AcDbDimensionObjectContextData";
        writeNamedString(outStream, IntFormatter.format(100), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 2, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(2)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 293, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(293)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 10, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(10)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 20, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(20)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 294, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(294)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 140, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(140)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 298, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(298)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 291, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(291)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 70, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(70)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 292, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(292)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 71, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(71)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 280, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(280)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 295, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(295)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 296, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(296)), markerName3);
        writeStringField(context.propertiesBySubclass, outStream, 297, formatValue(context.propertiesBySubclass.get_Item(markerName3).get(297)), markerName3);

        final String markerName = "AcDbAlignedDimensionObjectContextData";
        writeNamedString(outStream, IntFormatter.format(100), markerName);
        writeStringField(context.propertiesBySubclass, outStream, 11, formatValue(context.propertiesBySubclass.get_Item(markerName).get(11)), markerName);
        writeStringField(context.propertiesBySubclass, outStream, 21, formatValue(context.propertiesBySubclass.get_Item(markerName).get(21)), markerName);
        writeStringField(context.propertiesBySubclass, outStream, 31, formatValue(context.propertiesBySubclass.get_Item(markerName).get(31)), markerName);

        writeAppEntries(outStream, context.getExtensionData());
    }

    /**
     * Field body in this order: evaluator (1), field text under 2 and 3, header data, 360 tags,
     * value (97), 331 objects, six optional items, format (93), leader lines, then unit (301),
     * type (9), precision (98) and extended data.
     */
    private void writeFieldContext(FieldObject field, OffsetStream outStream) {
        // The evaluator line is written unconditionally; most lines after it are gated by the
        // AcDbField properties or skipped when their item is absent.
        writeNamedString(outStream, IntFormatter.format(1), field.getEvaluator().getValue());
        writeStringField(field.propertiesBySubclass, outStream, 2, field.getFieldText().getValue(), "AcDbField");
        writeStringField(field.propertiesBySubclass, outStream, 3, field.getFieldText().getValue(), "AcDbField");

        // Null items are skipped by this writeObject overload, which is told apart from the object
        // writer by its argument order.
        writeObject(outStream, field.getHeaderData());

        Iterator tagIterator = field.getTags().iterator();
        try {
            while (tagIterator.hasNext()) {
                StringTag tag = (StringTag) tagIterator.next();
                writeNamedString(outStream, IntFormatter.format(360), tag.getValue());
            }
        } finally {
            // enumerators that hold resources are released once the loop ends
            if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                ((Disposable) tagIterator).dispose();
            }
        }

        writeStringField(field.propertiesBySubclass, outStream, 97, formatValue(field.getFieldValue()), "AcDbField");

        Iterator objectIterator = field.getObjects().iterator();
        try {
            while (objectIterator.hasNext()) {
                StringTag object = (StringTag) objectIterator.next();
                writeNamedString(outStream, IntFormatter.format(331), object.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(objectIterator, Disposable.class)) {
                ((Disposable) objectIterator).dispose();
            }
        }

        writeObject(outStream, field.getKeys());
        writeObject(outStream, field.getTextStyle());
        writeObject(outStream, field.getBorder());
        writeObject(outStream, field.getFill());
        writeObject(outStream, field.getShadow());
        writeObject(outStream, field.getFrame());

        writeStringField(field.propertiesBySubclass, outStream, 93, formatValue(field.getFormat()), "AcDbField");

        // Leader lines sit between the 93 format and the 301 unit.
        writeLeaderLines(field.getSections(), outStream);

        writeStringField(field.propertiesBySubclass, outStream, 301, field.getUnit().getValue(), "AcDbField");
        writeStringField(field.propertiesBySubclass, outStream, 9, field.getType().getValue(), "AcDbField");
        writeStringField(field.propertiesBySubclass, outStream, 98, formatInt(field.getPrecision().getValue().intValue()), "AcDbField");

        writeAppEntries(outStream, field.getExtensionData());
    }

    // the last line is written with group code 7, all others with 6
    /**
     * A field item: written as writeProperty writes it; an item the field does not have writes
     * nothing.
     */
    private void writeObject(OffsetStream outStream, EntityItem item) {
        if (item != null) {
            writeProperty(outStream, item);
        }
    }

    /**
     * Points go through writeProperty, so unset points are skipped.
     */
    private void writeBoundaryPoints(ObjectList<EntityItem> points, OffsetStream outStream) {
        for (int i = 0; i < points.size(); i++) {
            writeProperty(outStream, points.get_Item(i));
        }
    }

    /**
     * For each line: a 6 or 7 name line, the 93 count and 90 index padded to 9, five optional
     * items, the dimension points, then four more optional items.
     */
    private void writeLeaderLines(ObjectList<LeaderLine> lines, OffsetStream outStream) {
        for (int i = 0; i < lines.size(); i++) {
            // With a single line, index 0 is also the last, so only the code 7 line is written for
            // it.
            if (i == lines.size() - 1)
                writeNamedString(outStream, IntFormatter.format(7), lines.get_Item(i).getEnd().getValue());
            else writeNamedString(outStream, IntFormatter.format(6), lines.get_Item(i).getLabel().getValue());

            writeNamedString(outStream, IntFormatter.format(93), formatInt(lines.get_Item(i).getCount().getValue().intValue()));
            writeNamedString(outStream, IntFormatter.format(90), formatInt(lines.get_Item(i).getIndex().getValue().intValue()));
            writeObject(outStream, lines.get_Item(i).getPoints());
            writeObject(outStream, lines.get_Item(i).getNormal());
            writeObject(outStream, lines.get_Item(i).getVector());
            writeObject(outStream, lines.get_Item(i).getRadius());
            writeObject(outStream, lines.get_Item(i).getStart());

            writeBoundaryPoints(lines.get_Item(i).getDimension().getPoints(), outStream);

            writeObject(outStream, lines.get_Item(i).getArrow());
            writeObject(outStream, lines.get_Item(i).getAnnotation());
            writeObject(outStream, lines.get_Item(i).getOffsetPoint());
            writeObject(outStream, lines.get_Item(i).getAxis());
        }
    }

    private void writeBlockAlignmentParameter(BlockAlignmentParameter parameter, OffsetStream outStream) {
        writeBlockElementBase((BlockElementBase) parameter, outStream);
        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlockAlignmentParameter");

        Iterator actionIterator = parameter.getAlignmentItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeNamedString(outStream, IntFormatter.format(action.getTag()), formatValue(action));
            }
        } finally {
            if (TypeChecks.isInstance(actionIterator, Disposable.class)) {
                ((Disposable) actionIterator).dispose();
            }
        }

        writeAppEntries(outStream, parameter.getExtensionData());
    }

    /**
     * Move action: the writeBlockBase markers, then AcDbBlockMoveAction and its items, then
     * extended data. Unlike the rotation and scale actions it has no base-point part from
     * writeBlockAction.
     */
    private void writeBlockMoveAction(BlockMoveAction moveAction, OffsetStream outStream) {
        writeBlockBase((BlockBase) moveAction, outStream);

        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlockMoveAction");

        Iterator actionIterator = moveAction.getMoveItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeNamedString(outStream, IntFormatter.format(action.getTag()), formatValue(action));
            }
        } finally {
            if (TypeChecks.isInstance(actionIterator, Disposable.class)) {
                ((Disposable) actionIterator).dispose();
            }
        }

        writeAppEntries(outStream, moveAction.getExtensionData());
    }

    /**
     * Shared action base: the element part from writeBlockElement, the AcDbBlockAction marker, the
     * action items, then the raw items of extension group 1.
     */
    private void writeBlockBase(BlockBase block, OffsetStream outStream) {
        writeBlockElement((BlockNode) block, outStream);

        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlockAction");
        Iterator actionIterator = block.getActions().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeNamedString(outStream, IntFormatter.format(action.getTag()), formatValue(action));
            }
        } finally {
            if (TypeChecks.isInstance(actionIterator, Disposable.class)) {
                ((Disposable) actionIterator).dispose();
            }
        }

        // Extension groups are taken by position: writeBlockElement consumes group 0, this method
        // group 1, and the subclass writers groups 2 and 3. Moving data between these positions
        // changes which marker it appears under.
        Iterator tagIterator = block.getExtensionData().getEntries().get_Item(1).getItems().iterator();
        try {
            while (tagIterator.hasNext()) {
                DwgEntity tag = (DwgEntity) tagIterator.next();
                writeNamedString(outStream, IntFormatter.format(tag.getCode()), tag.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(tagIterator, Disposable.class)) {
                ((Disposable) tagIterator).dispose();
            }
        }
    }

    /**
     * Scale action: base markers, the base-point part, AcDbBlockScaleAction with its items, then
     * extended data.
     */
    private void writeBlockScaleAction(BlockScaleAction scaleAction, OffsetStream outStream) {
        writeBlockBase((BlockBase) scaleAction, outStream);
        writeBlockAction((BlockAction) scaleAction, outStream);

        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlockScaleAction");
        Iterator actionIterator = scaleAction.getScaleItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeNamedString(outStream, IntFormatter.format(action.getTag()), formatValue(action));
            }
        } finally {
            if (TypeChecks.isInstance(actionIterator, Disposable.class)) {
                ((Disposable) actionIterator).dispose();
            }
        }

        writeAppEntries(outStream, scaleAction.getExtensionData());
    }

    /**
     * Stretch action: base markers, AcDbBlockStretchAction, counts and names 92/301/93/302, flag
     * 72, extension group 2, count 73, the point groups, then scales 140/141 and flag 280, with
     * the single fields gated by the AcDbBlockStretchAction properties.
     */
    private void writeBlockStretchAction(BlockStretchAction action, OffsetStream outStream) {
        writeBlockBase((BlockBase) action, outStream);

        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlockStretchAction");

        // Counts are formatted padded to 9 and flags to 6 before the registry check decides
        // whether they appear.
        writeStringField(action.propertiesBySubclass, outStream, 92, formatInt(action.getCount().getValue().intValue()),"AcDbBlockStretchAction");
        writeStringField(action.propertiesBySubclass, outStream, 301, action.getName().getValue(),"AcDbBlockStretchAction");
        writeStringField(action.propertiesBySubclass, outStream, 93, formatInt(action.getCount2().getValue().intValue()),"AcDbBlockStretchAction");
        writeStringField(action.propertiesBySubclass, outStream, 302, action.getName2().getValue(),"AcDbBlockStretchAction");

        writeStringField(action.propertiesBySubclass, outStream, 72, formatShort(action.getFlag().getValue().shortValue()),"AcDbBlockStretchAction");

        Iterator entityIterator = action.getExtensionData().getEntries().get_Item(2).getItems().iterator();
        try {
            while (entityIterator.hasNext()) {
                DwgEntity entity = (DwgEntity) entityIterator.next();
                writeNamedString(outStream, IntFormatter.format(entity.getCode()), entity.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(entityIterator, Disposable.class)) {
                ((Disposable) entityIterator).dispose();
            }
        }

        writeStringField(action.propertiesBySubclass, outStream,73, formatShort(action.getCount3().getValue().shortValue()),"AcDbBlockStretchAction");

        // Each point group writes its items under their own tags, one group after another, with no
        // separator line between groups.
        Iterator pointIterator = action.getPoints().iterator();
        try {
            while (pointIterator.hasNext()) {
                Iterator itemIterator = ((ItemGroup) pointIterator.next()).getItems().iterator();
                try {
                    while (itemIterator.hasNext()) {
                        EntityItem item = (EntityItem) itemIterator.next();
                        writeNamedString(outStream, IntFormatter.format(item.getTag()), formatValue(item));
                    }
                } finally {
                    if (TypeChecks.isInstance(itemIterator, Disposable.class)) {
                        ((Disposable) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(pointIterator, Disposable.class)) {
                ((Disposable) pointIterator).dispose();
            }
        }

        writeStringField(action.propertiesBySubclass, outStream,140, formatDouble(action.getScaleX().getValue().doubleValue()),"AcDbBlockStretchAction");
        writeStringField(action.propertiesBySubclass, outStream,141, formatDouble(action.getScaleY().getValue().doubleValue()),"AcDbBlockStretchAction");
        writeStringField(action.propertiesBySubclass, outStream,280, formatShort(action.getFlag2().getValue().shortValue()),"AcDbBlockStretchAction");
    }

    private void writeBlockLinearParameter(BlockLinearParameter parameter, OffsetStream outStream) {
        writeBlockElementBase((BlockElementBase) parameter, outStream);

        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlockLinearParameter");

        Iterator actionIterator = parameter.getLinearItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeNamedString(outStream, IntFormatter.format(action.getTag()), formatValue(action));
            }
        } finally {
            if (TypeChecks.isInstance(actionIterator, Disposable.class)) {
                ((Disposable) actionIterator).dispose();
            }
        }
    }

    private void writeBlockElementBase(BlockElementBase element, OffsetStream outStream) {
        writeBlockElement((BlockNode) element, outStream);

        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlockParameter");
        writeStringField(element.propertiesBySubclass, outStream, 280, formatShort(element.getFlag().getValue().shortValue()), "AcDbBlockParameter");
        writeStringField(element.propertiesBySubclass, outStream, 281, formatShort(element.getFlag2().getValue().shortValue()), "AcDbBlockParameter");

        writeNamedString(outStream, IntFormatter.format(100), "AcDbBlock2PtParameter");

        Iterator entityIterator = element.getExtensionData().getEntries().get_Item(1).getItems().iterator();
        try {
            while (entityIterator.hasNext()) {
                DwgEntity entity = (DwgEntity) entityIterator.next();
                writeNamedString(outStream, IntFormatter.format(entity.getCode()), entity.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(entityIterator, Disposable.class)) {
                ((Disposable) entityIterator).dispose();
            }
        }

        Iterator actionIterator = element.getParameterItems().iterator();
        try {
            while (actionIterator.hasNext()) {
                EntityItem action = (EntityItem) actionIterator.next();
                writeNamedString(outStream, IntFormatter.format(action.getTag()), formatValue(action));
            }
        } finally {
            if (TypeChecks.isInstance(actionIterator, Disposable.class)) {
                ((Disposable) actionIterator).dispose();
            }
        }

    }

    /**
     * Type 71 body: the 40 scale gated under AcDbIndex, then the AcDbSpatialIndex marker and
     * extended data.
     */
    private void writeSpatialIndex(IndexObject index, OffsetStream outStream) {
        writeStringField(index.propertiesBySubclass, outStream, 40, formatDouble(index.getScale()),"AcDbIndex");

        writeNamedString(outStream, "100", "AcDbSpatialIndex");

        writeAppEntries(outStream, index.getExtensionData());
    }

    /**
     * Light list: two counts both under code 90, then the handle pairs, then extended data.
     */
    private void writeLightList(GroupTableEntity lightList, OffsetStream outStream) {
        // Both counts are checked against the same registered 90 item, so they appear together or
        // not at all.
        writeStringField(lightList.propertiesBySubclass, outStream, 90, formatValue(lightList.getPrimaryCount()), "AcDbLightList");
        writeStringField(lightList.propertiesBySubclass, outStream, 90, formatValue(lightList.getSecondaryCount()), "AcDbLightList");

        // The loop runs to the secondary count's value and reads both handle lists by index, so
        // each list must hold that many entries; each pair writes a 5 line then a 1 line.
        for (int i = 0; i < lightList.getSecondaryCount().getValue().intValue(); i++) {
            writeNamedString(outStream, IntFormatter.format(5), lightList.getPrimaryHandles().get_Item(i).getValue());
            writeNamedString(outStream, IntFormatter.format(1), lightList.getSecondaryHandles().get_Item(i).getValue());
        }

        writeAppEntries(outStream, lightList.getExtensionData());


    }

    /**
     * Type 61 body: the plot settings part first, then the AcDbLayout marker and the layout fields
     * gated by the AcDbLayout properties, then extended data. With writeObject's AcDbPlotSettings
     * marker this gives two subclass sections.
     */
    private void writeLayout(DwgMaterial layout, OffsetStream outStream) {
        writePlotSettings(layout, outStream);

        writeNamedString(outStream, "100", "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 1, layout.getLayoutName(), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 70, formatInt(layout.getLayoutFlags()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 71, formatInt(layout.getSortKey()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 10, formatDouble(layout.getOrigin().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 20, formatDouble(layout.getOrigin().getY()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 11, formatDouble(layout.getExtentsMin().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 21, formatDouble(layout.getExtentsMin().getY()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 12, formatDouble(layout.getExtentsMax().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 22, formatDouble(layout.getExtentsMax().getY()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 32, formatDouble(layout.getExtentsMax().getZ()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 14, formatDouble(layout.getLimitsMin().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 24, formatDouble(layout.getLimitsMin().getY()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 34, formatDouble(layout.getLimitsMin().getZ()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 15, formatDouble(layout.getLimitsMax().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 25, formatDouble(layout.getLimitsMax().getY()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 35, formatDouble(layout.getLimitsMax().getZ()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 146, formatDouble(layout.getElevation()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 13, formatDouble(layout.getUcsOrigin().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 23, formatDouble(layout.getUcsOrigin().getY()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 33, formatDouble(layout.getUcsOrigin().getZ()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 16, formatDouble(layout.getUcsXAxis().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 26, formatDouble(layout.getUcsXAxis().getY()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 36, formatDouble(layout.getUcsXAxis().getZ()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 17, formatDouble(layout.getUcsYAxis().getX()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 27, formatDouble(layout.getUcsYAxis().getY()), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 37, formatDouble(layout.getUcsYAxis().getZ()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 76, formatInt(layout.getOrthoType()), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 330, layout.getTabName(), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 331, layout.getPaperHandle(), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 345, layout.getBlockRecordHandle(), "AcDbLayout");
        writeStringField(layout.propertiesBySubclass, outStream, 346, layout.getDrawingHandle(), "AcDbLayout");

        writeStringField(layout.propertiesBySubclass, outStream, 333, layout.getViewportHandle(), "AcDbLayout");
        writeAppEntries(outStream, layout.getExtensionData());
    }

    private void writeAttributeEntity(AttributeEntity entity, OffsetStream outStream) {
        entity.writeEntityBody(this, outStream, "", false);
        writeAppEntries(outStream, entity.getExtensionData());
    }

    /**
     * Plot settings fields in fixed order, each gated by its registered item under
     * AcDbPlotSettings; strings are written as they are, doubles through formatDouble and ints
     * padded to 9.
     */
    private void writePlotSettings(DwgPlotSettings plotSettings, OffsetStream output) {
        writeStringField(plotSettings.propertiesBySubclass, output, 1, plotSettings.getPlotName(), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 2, plotSettings.getPaperName(), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 4, plotSettings.getPaperWidthText(), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 6, plotSettings.getPaperHeightText(), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 40, formatDouble(plotSettings.getLeftMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 41, formatDouble(plotSettings.getRightMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 42, formatDouble(plotSettings.getTopMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 43, formatDouble(plotSettings.getBottomMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 44, formatDouble(plotSettings.getPaperWidth()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 45, formatDouble(plotSettings.getPaperHeight()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 46, formatDouble(plotSettings.getPlotOrigin().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 47, formatDouble(plotSettings.getPlotOrigin().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 48, formatDouble(plotSettings.getWindowMin().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 49, formatDouble(plotSettings.getWindowMin().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 140, formatDouble(plotSettings.getWindowMax().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 141, formatDouble(plotSettings.getWindowMax().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 142, formatDouble(plotSettings.getScale()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 143, formatDouble(plotSettings.getScaleFactor()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 70, formatInt(plotSettings.getFlags()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 72, formatInt(plotSettings.getUnits()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 73, formatInt(plotSettings.getRotation()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 74, formatInt(plotSettings.getPlotType()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 7, plotSettings.getStyleSheet(), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 75, formatInt(plotSettings.getScaleType()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 147, formatDouble(plotSettings.getScaleNumerator()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 76, formatInt(plotSettings.getShadePlot()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 77, formatInt(plotSettings.getShadePlotResolution()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 78, formatInt(plotSettings.getShadePlotDpi()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 148, formatDouble(plotSettings.getCustomScale().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 149, formatDouble(plotSettings.getCustomScale().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.propertiesBySubclass, output, 333, plotSettings.getPlotViewName(), "AcDbPlotSettings");
    }

    /**
     * Type 55: the AcDbLayerFilter marker after writeObject's AcDbFilter marker, one 8 line per
     * layer name, then extended data.
     */
    private void writeLayerFilter(DwgLightList filter, OffsetStream output) {
        writeNamedString(output, "100", "AcDbLayerFilter");
        Iterator iterator = filter.getLayerNames().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag layer = (StringTag) iterator.next();
                writeNamedString(output, IntFormatter.format(8), layer.getValue());
            }
        } finally {
            // release the iterator when it holds resources
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeAppEntries(output, filter.getExtensionData());
    }

    /**
     * Reactor body: the version padded to 9 and the 330 handle, each gated, then extended data.
     */
    private void writeRasterImageDefReactor(RasterImageDefReactor reactor, OffsetStream output) {
        writeStringField(reactor.propertiesBySubclass, output, 90, formatInt(reactor.getVersion()), "AcDbRasterImageDefReactor");
        writeStringField(reactor.propertiesBySubclass, output, 330, reactor.getHandle(), "AcDbRasterImageDefReactor");
        writeAppEntries(output, reactor.getExtensionData());
    }

    /**
     * Group: name 300, selectable 70 and flags 71, each gated, then one 340 line per member, then
     * extended data.
     */
    private void writeGroup(DwgGroupObject group, OffsetStream output) {
        writeStringField(group.propertiesBySubclass, output, 300, group.getName(), "AcDbGroup");
        writeStringField(group.propertiesBySubclass, output, 70, formatInt(group.getSelectable()), "AcDbGroup");
        writeStringField(group.propertiesBySubclass, output, 71, formatInt(group.getGroupFlags()), "AcDbGroup");
        Iterator iterator = group.getMembers().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag member = (StringTag) iterator.next();
                writeNamedString(output, IntFormatter.format(340), member.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeAppEntries(output, group.getExtensionData());
    }

    /**
     * Data object: the 280 count and 1 text written unconditionally, then extended data.
     */
    private void writeDataObject(DataObject data, OffsetStream output) {
        writeNamedString(output, IntFormatter.format(280), formatInt(data.getCount()));
        writeNamedString(output, IntFormatter.format(1), data.getText());
        writeAppEntries(output, data.getExtensionData());
    }

    /**
     * Type 43 writes the dictionary part and its extended data, then each entry as a complete
     * object through writeObject, so nested objects follow their dictionary directly and nested
     * dictionaries recurse the same way.
     */
    private void writeDictionaryWithEntries(DictionaryWithEntries dictionary, OffsetStream output) {
        writeDictionaryBase(dictionary, output);
        writeAppEntries(output, dictionary.getExtensionData());
        Iterator iterator = dictionary.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                writeObject((CadEntity2) iterator.next(), output);
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Type 44: dictionary part, then the AcmDataDictionary marker after writeObject's
     * AcDbDictionary marker, then extended data.
     */
    private void writeDataDictionary(DataDictionary dictionary, OffsetStream output) {
        writeDictionaryBase(dictionary, output);
        writeNamedString(output, "100", "AcmDataDictionary");
        writeAppEntries(output, dictionary.getExtensionData());
    }

    /**
     * Dictionary part, the AcDbDictionaryWithDefault marker, the gated 340 default, then extended
     * data.
     */
    private void writeDictionaryWithDefault(DictionaryWithDefault dictionary, OffsetStream output) {
        writeDictionaryBase(dictionary, output);
        writeNamedString(output, "100", "AcDbDictionaryWithDefault");
        writeStringField(dictionary.propertiesBySubclass, output, 340, dictionary.getDefaultValue(), "AcDbDictionaryWithDefault");
        writeAppEntries(output, dictionary.getExtensionData());
    }

    /**
     * Writes the gated 280 and 281 flags, then one 3 key line per key followed by the value at the
     * same index under the value's own tag.
     */
    private void writeDictionaryBase(DictionaryBase dictionary, OffsetStream output) {
        writeStringField(dictionary.propertiesBySubclass, output, 280, formatInt(dictionary.getHardOwner()), "AcDbDictionary");
        writeStringField(dictionary.propertiesBySubclass, output, 281, formatInt(dictionary.getCloned()), "AcDbDictionary");
        // Keys and values are paired by index, so a skipped key also skips its value without
        // shifting later pairs: keys A, AcDsDecomposeData, B with values v0, v1, v2 give A/v0 then
        // B/v2. A key with no value at its index is written alone.
        for (int i = 0; i < dictionary.getKeys().size(); i++) {
            // decomposition data entries are not written
            if (!"AcDsDecomposeData".equals(dictionary.getKeys().get_Item(i))) {
                writeNamedString(output, IntFormatter.format(3), dictionary.getKeys().get_Item(i));
                if (dictionary.getValues().size() > i) {
                    writeNamedString(output, IntFormatter.format(dictionary.getValues().get_Item(i).getTag()),
                            formatValue((EntityItem) dictionary.getValues().get_Item(i)));
                }
            }
        }
    }

    /**
     * Two gated fields, 70 and 340, read from the AcDbBlockRepresentationData properties, then
     * extended data.
     */
    private void writeBlockRepresentationData(BlockRepresentationData data, OffsetStream output) {
        writeStringField(data.propertiesBySubclass, output, 70, formatValue(data.propertiesBySubclass.get_Item("AcDbBlockRepresentationData").get(70)), "AcDbBlockRepresentationData");
        writeStringField(data.propertiesBySubclass, output, 340, formatValue(data.propertiesBySubclass.get_Item("AcDbBlockRepresentationData").get(340)), "AcDbBlockRepresentationData");
        writeAppEntries(output, data.getExtensionData());
    }

    private void writeBlockGripExpr(BlockGripExpr grip, OffsetStream output) {
        writeBlockRotationParameter(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockGripExpr");
        writeStringField(grip.propertiesBySubclass, output, 91, formatValue(grip.propertiesBySubclass.get_Item("AcDbBlockGripExpr").get(91)), "AcDbBlockGripExpr");
        writeStringField(grip.propertiesBySubclass, output, 300, formatValue(grip.propertiesBySubclass.get_Item("AcDbBlockGripExpr").get(300)), "AcDbBlockGripExpr");
        writeAppEntries(output, grip.getExtensionData());
    }

    /**
     * Basepoint parameter: the one-point parameter part from writeBlockParameter, its marker, then
     * the raw items of extension group 2.
     */
    private void writeBlockBasepointParameter(BlockBasepointParameter parameter, OffsetStream output) {
        writeBlockParameter(parameter, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockBasepointParameter");
        Iterator iterator = parameter.getExtensionData().getEntries().get_Item(2).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Common grip part, marker, the point items under their own tags, then extended data.
     */
    private void writeBlockAlignmentGrip(BlockAlignmentGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockAlignmentGrip");
        Iterator iterator = grip.getPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(point.getTag()), formatValue(point));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeAppEntries(output, grip.getExtensionData());
    }

    /**
     * Flip action: base markers, AcDbBlockFlipAction, the flip points, then extended data.
     */
    private void writeBlockFlipAction(BlockFlipAction action, OffsetStream output) {
        writeBlockBase(action, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockFlipAction");
        Iterator iterator = action.getFlipPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(point.getTag()), formatValue(point));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeAppEntries(output, action.getExtensionData());
    }

    /**
     * Flip grip: common grip part, marker, point items, then extended data.
     */
    private void writeBlockFlipGrip(BlockFlipGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockFlipGrip");
        Iterator iterator = grip.getPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(point.getTag()), formatValue(point));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeAppEntries(output, grip.getExtensionData());
    }

    /**
     * Visibility grip: the common grip part and its marker only.
     */
    private void writeBlockVisibilityGrip(BlockVisibilityGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockVisibilityGrip");
    }

    /**
     * Each tag key is the group code and its value is formatted by formatValue, in list order,
     * followed by extended data.
     */
    private void writeVisualStyle(VisualStyleObject style, OffsetStream output) {
        for (int i = 0; i < style.getTags().size(); i++) {
            KeyValuePair<Integer, EntityItem> tag = style.getTags().get_Item(i);
            writeNamedString(output, IntFormatter.format(tag.getKey().intValue()), formatValue(tag.getValue()));
        }
        writeAppEntries(output, style.getExtensionData());
    }
    /**
     * Table geometry and data table bodies are just their tag lists followed by extended data.
     */
    private void writeTableGeometry(TableGeometryObject geometry, OffsetStream output) {
        writeTags(geometry.getTags(), output);
        writeAppEntries(output, geometry.getExtensionData());
    }
    private void writeDataTable(DataTable table, OffsetStream output) {
        writeTags(table.getTags(), output);
        writeAppEntries(output, table.getExtensionData());
    }
    /**
     * Each tag under its own group code, in order.
     */
    private void writeTags(ObjectList<EntityItem> items, OffsetStream output) {
        for (int i = 0; i < items.size(); i++) {
            writeNamedString(output, IntFormatter.format(items.get_Item(i).getTag()), formatValue(items.get_Item(i)));
        }
    }
    /**
     * Entity grip: common grip part, marker, extended data.
     */
    private void writeBlockEntityGrip(BlockEntityGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockEntityGrip");
        writeAppEntries(output, grip.getExtensionData());
    }
    /**
     * Lookup grip: common grip part, marker, extended data.
     */
    private void writeBlockLookupGrip(BlockLookupGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockLookupGrip");
        writeAppEntries(output, grip.getExtensionData());
    }
    /**
     * Point, array and lookup actions share writeBlockActionItems and differ only in the marker
     * and item list they pass.
     */
    private void writeBlockPointAction(BlockPointAction action, OffsetStream output) {
        writeBlockActionItems(action, "AcDbBlockPointAction", action.getItems(), output);
    }
    private void writeBlockArrayAction(BlockArrayAction action, OffsetStream output) {
        writeBlockActionItems(action, "AcDbBlockArrayAction", action.getItems(), output);
    }
    private void writeBlockLookupAction(BlockLookupAction action, OffsetStream output) {
        writeBlockActionItems(action, "AcDbBlockLookupAction", action.getItems(), output);
    }
    /**
     * An action as the move and flip actions are written: the action base, its marker, its own tags
     * in order, then the extended data.
     */
    private void writeBlockActionItems(BlockBase action, String marker, ObjectList<EntityItem> items, OffsetStream output) {
        writeBlockBase(action, output);
        writeNamedString(output, IntFormatter.format(100), marker);
        writeTags(items, output);
        writeAppEntries(output, action.getExtensionData());
    }
    /**
     * XY grip: common grip part, marker, extended data.
     */
    private void writeBlockXYGrip(BlockXYGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockXYGrip");
        writeAppEntries(output, grip.getExtensionData());
    }

    private void writeBlockFlipParameter(BlockFlipParameter parameter, OffsetStream output) {
        writeBlockElementBase(parameter, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockFlipParameter");
        writeProperty(output, parameter.getFlipState());
        writeProperty(output, parameter.getFlipName());
        writeProperty(output, parameter.getFlipDescription());
        writeProperty(output, parameter.getFlipValue());
        Iterator iterator = parameter.getExtensionData().getEntries().get_Item(2).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeProperty(output, parameter.getFlipOffset());
        writeProperty(output, parameter.getFlipLabel());
        writeAppEntries(output, parameter.getExtensionData());
    }

    /**
     * Linear grip: common grip part, marker, then distance 140 and offsets 141/142 gated by the
     * AcDbBlockLinearGrip properties.
     */
    private void writeBlockLinearGrip(BlockLinearGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockLinearGrip");
        writeStringField(grip.propertiesBySubclass, output, 140, formatDouble(grip.getDistance()), "AcDbBlockLinearGrip");
        writeStringField(grip.propertiesBySubclass, output, 141, formatDouble(grip.getOffsetX()), "AcDbBlockLinearGrip");
        writeStringField(grip.propertiesBySubclass, output, 142, formatDouble(grip.getOffsetY()), "AcDbBlockLinearGrip");
    }

    /**
     * Common grip part: element part, AcDbBlockGrip marker, gated 91 and 92, raw items of
     * extension group 1, then gated 280 and 93.
     */
    private void writeBlockGrip(BlockGrip grip, OffsetStream output) {
        writeBlockElement(grip, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockGrip");
        writeStringField(grip.propertiesBySubclass, output, 91, formatValue(grip.propertiesBySubclass.get_Item("AcDbBlockGrip").get(91)), "AcDbBlockGrip");
        writeStringField(grip.propertiesBySubclass, output, 92, formatValue(grip.propertiesBySubclass.get_Item("AcDbBlockGrip").get(92)), "AcDbBlockGrip");
        Iterator iterator = grip.getExtensionData().getEntries().get_Item(1).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeStringField(grip.propertiesBySubclass, output, 280, formatValue(grip.propertiesBySubclass.get_Item("AcDbBlockGrip").get(280)), "AcDbBlockGrip");
        writeStringField(grip.propertiesBySubclass, output, 93, formatValue(grip.propertiesBySubclass.get_Item("AcDbBlockGrip").get(93)), "AcDbBlockGrip");
    }

    /**
     * One-point parameter part: element part, AcDbBlockParameter marker, point items, the
     * AcDbBlock1PtParameter marker, extension group 1 items, then handle items.
     */
    private void writeBlockParameter(BlockParameterBase parameter, OffsetStream output) {
        writeBlockElement(parameter, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockParameter");
        Iterator iterator = parameter.getPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(point.getTag()), formatValue(point));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeNamedString(output, IntFormatter.format(100), "AcDbBlock1PtParameter");
        Iterator iterator1 = parameter.getExtensionData().getEntries().get_Item(1).getItems().iterator();
        try {
            while (iterator1.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator1.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }

        Iterator iterator2 = parameter.getHandles().iterator();
        try {
            while (iterator2.hasNext()) {
                EntityItem handle = (EntityItem) iterator2.next();
                writeNamedString(output, IntFormatter.format(handle.getTag()), formatValue(handle));
            }
        } finally {
            if (TypeChecks.is(iterator2, Disposable.class)) {
                ((Disposable) iterator2).dispose();
            }
        }
    }

    /**
     * Point parameter: one-point part, marker, its items, then the raw items of extension group 2.
     */
    private void writeBlockPointParameter(BlockPointParameter parameter, OffsetStream output) {
        writeBlockParameter(parameter, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockPointParameter");
        Iterator iterator = parameter.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(point.getTag()), formatValue(point));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        Iterator iterator1 = parameter.getExtensionData().getEntries().get_Item(2).getItems().iterator();
        try {
            while (iterator1.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator1.next();
                writeNamedString(output, IntFormatter.format(entry.getCode()), entry.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }

    }

    /**
     * Visibility parameter: one-point part, marker and its items.
     */
    private void writeBlockVisibilityParameter(BlockVisibilityParameter parameter, OffsetStream output) {
        writeBlockParameter(parameter, output);
        writeNamedString(output, IntFormatter.format(100), "AcDbBlockVisibilityParameter");
        Iterator iterator = parameter.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeNamedString(output, IntFormatter.format(point.getTag()), formatValue(point));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

    }

    /**
     * Writes the block entity items under their own tags without a presence check; it is the first
     * step of every block element chain.
     */
    private void writeBlockEntityBase(BlockEntityBase entity, OffsetStream stream) {
        Iterator iterator = entity.getEntityItems().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem item = (EntityItem) iterator.next();
                writeNamedString(stream, IntFormatter.format(item.getTag()), formatValue(item));
            }
        } finally {
            // iterators that hold resources are released once the loop ends
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Element part: entity items, the AcDbBlockElement marker, gated 300, 98 and 99, then the raw
     * items of extension group 0.
     */
    private void writeBlockElement(BlockNode node, OffsetStream stream) {
        writeBlockEntityBase(node, stream);
        writeNamedString(stream, IntFormatter.format(100), "AcDbBlockElement");
        writeStringField(node.propertiesBySubclass, stream, 300, formatValue(node.propertiesBySubclass.get_Item("AcDbBlockElement").get(300)), "AcDbBlockElement");
        writeStringField(node.propertiesBySubclass, stream, 98, formatValue(node.propertiesBySubclass.get_Item("AcDbBlockElement").get(98)), "AcDbBlockElement");
        writeStringField(node.propertiesBySubclass, stream, 99, formatValue(node.propertiesBySubclass.get_Item("AcDbBlockElement").get(99)), "AcDbBlockElement");
        Iterator iterator = node.getExtensionData().getEntries().get_Item(0).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity value = (DwgEntity) iterator.next();
                writeNamedString(stream, IntFormatter.format(value.getCode()), value.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Color object: 62, 420 and 430 read from and gated by the AcDbColor properties, then extended
     * data.
     */
    private void writeColor(DwgColor color, OffsetStream stream) {
        writeStringField(color.propertiesBySubclass, stream, 62, formatValue(color.propertiesBySubclass.get_Item("AcDbColor").get(62)), "AcDbColor");
        writeStringField(color.propertiesBySubclass, stream, 420, formatValue(color.propertiesBySubclass.get_Item("AcDbColor").get(420)), "AcDbColor");
        writeStringField(color.propertiesBySubclass, stream, 430, formatValue(color.propertiesBySubclass.get_Item("AcDbColor").get(430)), "AcDbColor");
        writeAppEntries(stream, color.getExtensionData());
    }

    /**
     * Type 28: link items after writeObject's AcDbAssocAction marker, then AcDbAssocNetwork and
     * the action items, then extended data.
     */
    private void writeAssocNetwork(AssocAction action, OffsetStream stream) {
        Iterator iterator = action.getLinks().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem item = (EntityItem) iterator.next();
                writeNamedString(stream, IntFormatter.format(item.getTag()), formatValue(item));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeNamedString(stream, IntFormatter.format(100), "AcDbAssocNetwork");
        Iterator iterator1 = action.getActions().iterator();
        try {
            while (iterator1.hasNext()) {
                EntityItem item = (EntityItem) iterator1.next();
                writeNamedString(stream, IntFormatter.format(item.getTag()), formatValue(item));
            }
        } finally {
            if (TypeChecks.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }

        writeAppEntries(stream, action.getExtensionData());
    }

    /**
     * Break data: gated 70, 330 and 90, then each break point list under its own AcDbBreakPointRef
     * marker, then extended data.
     */
    private void writeBreakData(DwgBreakData data, OffsetStream stream) {
        writeStringField(data.propertiesBySubclass, stream, 70, formatValue(data.propertiesBySubclass.get_Item("AcDbBreakData").get(70)), "AcDbBreakData");
        writeStringField(data.propertiesBySubclass, stream, 330, formatValue(data.propertiesBySubclass.get_Item("AcDbBreakData").get(330)), "AcDbBreakData");
        writeStringField(data.propertiesBySubclass, stream, 90, formatValue(data.propertiesBySubclass.get_Item("AcDbBreakData").get(90)), "AcDbBreakData");
        Iterator iterator = data.getBreakPoints().iterator();
        try {
            while (iterator.hasNext()) {
                ObjectList list = (ObjectList) iterator.next();
                writeNamedString(stream, IntFormatter.format(100), "AcDbBreakPointRef");
                Iterator iterator1 = list.iterator();
                try {
                    while (iterator1.hasNext()) {
                        EntityItem item = (EntityItem) iterator1.next();
                        writeNamedString(stream, IntFormatter.format(item.getTag()), formatValue(item));
                    }
                } finally {
                    if (TypeChecks.is(iterator1, Disposable.class)) {
                        ((Disposable) iterator1).dispose();
                    }
                }
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, data.getExtensionData());
    }

    /**
     * Dim association: gated owner 330 and three flags padded to 9, then each association entry,
     * then extended data.
     */
    private void writeDimAssoc(DimAssocData data, OffsetStream stream){
        writeStringField(data.propertiesBySubclass, stream, 330, data.getOwner(), "AcDbDimAssoc");
        writeStringField(data.propertiesBySubclass, stream, 90, formatInt(data.getFlags1()), "AcDbDimAssoc");
        writeStringField(data.propertiesBySubclass, stream, 70, formatInt(data.getFlags2()), "AcDbDimAssoc");
        writeStringField(data.propertiesBySubclass, stream, 71, formatInt(data.getFlags3()), "AcDbDimAssoc");
        Iterator iterator = data.getAssociations().iterator();
        try {
            while (iterator.hasNext()) {
                writeDimAssocEntry((DimAssocEntry) iterator.next(), stream);
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, data.getExtensionData());
    }

    /**
     * One association entry: name 1, value item, 331 tags, four flags, the point as 10/20/30, 332
     * tags, four more flags. The name and point lines are unconditional; the items go through
     * writeProperty.
     */
    private void writeDimAssocEntry(DimAssocEntry entry, OffsetStream stream){
        writeNamedString(stream, IntFormatter.format(1), entry.getName());
        writeProperty(stream, entry.getValue());
        Iterator iterator = entry.getTags().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag tag = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.format(331), tag.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeProperty(stream, entry.getFlag4());
        writeProperty(stream, entry.getFlag5());
        writeProperty(stream, entry.getFlag6());
        writeProperty(stream, entry.getFlag7());
        writeNamedString(stream, IntFormatter.format(10), formatDouble(entry.getPoint().getX()));
        writeNamedString(stream, IntFormatter.format(20), formatDouble(entry.getPoint().getY()));
        writeNamedString(stream, IntFormatter.format(30), formatDouble(entry.getPoint().getZ()));
        Iterator iterator1 = entry.getSecondaryTags().iterator();
        try {
            while (iterator1.hasNext()) {
                StringTag tag = (StringTag) iterator1.next();
                writeNamedString(stream, IntFormatter.format(332), tag.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }
        writeProperty(stream, entry.getFlag8());
        writeProperty(stream, entry.getFlag9());
        writeProperty(stream, entry.getFlag10());
        writeProperty(stream, entry.getFlag11());
    }

    /**
     * Purge preventer: gated 70 flags, then extended data.
     */
    private void writePurgePreventer(DynamicBlockPurgePreventer preventer, OffsetStream stream) {
        writeStringField(preventer.propertiesBySubclass, stream, 70, formatInt(preventer.getFlags()), "AcDbDynamicBlockPurgePreventer");
        writeAppEntries(stream, preventer.getExtensionData());
    }

    /**
     * Type 11: graph nodes under getGroupCode, then extended data.
     */
    private void writeCodedRefs(EvalGraph graph, OffsetStream stream) {
        Iterator iterator = graph.getNodes().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity node = (DwgEntity) iterator.next();
                writeNamedString(stream, IntFormatter.format(node.getGroupCode()), node.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, graph.getExtensionData());
    }

    /**
     * Type 73: an unconditional 330 owner line, then 331 key lines each followed by the 5 value at
     * the same index when one exists, then extended data.
     */
    private void writeHandleList(EntityGroup group, OffsetStream stream) {
        writeNamedString(stream, IntFormatter.format(330), group.getOwner());
        for (int i = 0; i < group.getKeys().size(); i++) {
            writeNamedString(stream, IntFormatter.format(331), group.getKeys().get_Item(i).getValue());
            if (group.getValues().size() > i) {
                writeNamedString(stream, IntFormatter.format(5), group.getValues().get_Item(i).getValue());
            }
        }
        writeAppEntries(stream, group.getExtensionData());
    }

    /**
     * Id set: gated 90, the 330 handles, then the AcDbFieldList marker after the list, then
     * extended data.
     */
    private void writeIdSet(DwgIdSetObject set, OffsetStream stream) {
        writeStringField(set.propertiesBySubclass, stream, 90, formatValue(set.getIdSet()), "AcDbIdSet");
        Iterator iterator = set.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag tag = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.format(330), tag.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeNamedString(stream, "100", "AcDbFieldList");
        writeAppEntries(stream, set.getExtensionData());
    }

    /**
     * Writes each handle value as a 90 line padded to 9, then the extended data.
     */
    private void writeAssocBase(AssocSubentBase subent, OffsetStream stream) {
        Iterator iterator = subent.getHandles().iterator();
        try {
            while (iterator.hasNext()) {
                IntTag handle = (IntTag) iterator.next();
                writeNamedString(stream, IntFormatter.format(90), formatInt(handle.getValue().intValue()));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, subent.getExtensionData());
    }

    /**
     * Raster image definition: eight fields gated by the AcDbRasterImageDef properties, then
     * extended data.
     */
    private void writeRasterImageDef(CadEntity2 entity, OffsetStream stream) {
        RasterImageDef def = (RasterImageDef)entity;
        writeStringField(def.propertiesBySubclass, stream, 90, formatInt(def.getVersion()), "AcDbRasterImageDef");
        writeStringField(def.propertiesBySubclass, stream, 1, def.getFileName(), "AcDbRasterImageDef");
        writeStringField(def.propertiesBySubclass, stream, 10, formatDouble(def.getWidth()), "AcDbRasterImageDef");
        writeStringField(def.propertiesBySubclass, stream, 20, formatDouble(def.getHeight()), "AcDbRasterImageDef");
        writeStringField(def.propertiesBySubclass, stream, 11, formatDouble(def.getPixelWidth()), "AcDbRasterImageDef");
        writeStringField(def.propertiesBySubclass, stream, 21, formatDouble(def.getPixelHeight()), "AcDbRasterImageDef");
        writeStringField(def.propertiesBySubclass, stream, 280, formatBoolean(def.isLoaded()), "AcDbRasterImageDef");
        writeStringField(def.propertiesBySubclass, stream, 281, formatShort(def.getClipMode()), "AcDbRasterImageDef");
        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Type 51: one 330 line per item, then extended data.
     */
    private void writeObjectRefs(CadEntity2 entity, OffsetStream stream) {
        Iterator iterator = ((DxfEntityList)entity).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag value = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.format(330), value.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Layer index: unconditional 40 scale, the AcDbLayerIndex marker, then per layer an 8 name
     * line followed by the 360 and 90 lines at the same index where those lists reach it.
     */
    private void writeLayerIndex(CadEntity2 entity, OffsetStream stream) {
        LayerIndex index = (LayerIndex)entity;
        writeNamedString(stream, IntFormatter.format(40), formatDouble(index.getScale()));
        writeNamedString(stream, "100", "AcDbLayerIndex");
        for (int i = 0; i < index.getLayers().size(); i++) {
            writeNamedString(stream, IntFormatter.format(8), index.getLayers().get_Item(i).getValue());
            if (index.getColors().size() > i) {
                writeNamedString(stream, IntFormatter.format(360), index.getColors().get_Item(i).getValue());
            }
            if (index.getEntries().size() > i) {
                writeNamedString(stream, IntFormatter.format(90), formatValue(index.getEntries().get_Item(i)));
            }
        }

        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Proxy object body: ids, size and flags, owner, raw data as 311 lines, bit count, handle
     * item, object data as 310 lines, tags, extra count, then optional dictionary, data entry and
     * filter sections, and extended data.
     */
    private void writeProxyObject(CadEntity2 entity, OffsetStream stream) {
        ProxyObject proxy = (ProxyObject)entity;
        writeNamedString(stream, IntFormatter.format(90), formatInt(proxy.getClassId()));
        writeNamedString(stream, IntFormatter.format(91), formatInt(proxy.getObjectId()));
        writeNamedString(stream, IntFormatter.format(95), formatInt(proxy.getDataSize()));
        writeNamedString(stream, IntFormatter.format(70), formatInt(proxy.getFlags()));
        writeProperty(stream, proxy.getOwner());
        // Raw data goes out in 311 lines; empty data writes none.
        if (proxy.getRawData().getBytes().length > 0) {
            writeBytesWithCode(proxy.getRawData().getBytes(), stream, 311);
        }
        writeStringField(entity.propertiesBySubclass, stream, 93, formatInt(proxy.getBitCount()), "AcDbProxyObject");
        // CadObject.getHandle() is the object's own handle (a string, already in the header): the
        // proxy's handle item is getHandleItem().
        writeProperty(stream, proxy.getHandleItem());
        writeObjectData(proxy.getObjectData(), stream);
        Iterator iterator = proxy.getTags().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag tag = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.format(tag.getTag()), tag.getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeStringField(entity.propertiesBySubclass, stream, 94, formatInt(proxy.getExtraCount()), "AcDbProxyObject");
        // The dictionary section is written only if some item in the proxy's AcDbDictionary
        // properties reports isHardOwner; the search stops at the first match.
        boolean found = false;
        Iterator iterator1 = proxy.propertiesBySubclass.get_Item("AcDbDictionary").toValueList().iterator();
        try {
            while (iterator1.hasNext()) {
                if (((EntityItem) iterator1.next()).isHardOwner()) {
                    found = true;
                    break;
                }
            }
        } finally {
            if (TypeChecks.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }
        // The section writes 281, 3 and 350 through writeProperty between the AcDbDictionary and
        // AcmDataDictionary markers.
        if (found) {
            writeNamedString(stream, "100", "AcDbDictionary");
            writeProperty(stream, proxy.propertiesBySubclass.get_Item("AcDbDictionary").get(281));
            writeProperty(stream, proxy.propertiesBySubclass.get_Item("AcDbDictionary").get(3));
            writeProperty(stream, proxy.propertiesBySubclass.get_Item("AcDbDictionary").get(350));
            writeNamedString(stream, "100", "AcmDataDictionary");
        }
        // Data entries add only two markers, no values.
        if (proxy.hasDataEntries()) {
            writeNamedString(stream, "100", "AcmDataEntry");
            writeNamedString(stream, "100", "AcmDataEntryBlock");
        }
        // Filter data gets its own marker and items only when the list is not empty.
        if (proxy.getFilterData().size() > 0) {
            writeNamedString(stream, "100", "AcAmgFilterDat");
            Iterator iterator2 = proxy.getFilterData().iterator();
            try {
                while (iterator2.hasNext()) {
                    EntityItem item = (EntityItem) iterator2.next();
                    writeNamedString(stream, IntFormatter.format(item.getTag()), formatValue(item));
                }
            } finally {
                if (TypeChecks.is(iterator2, Disposable.class)) {
                    ((Disposable) iterator2).dispose();
                }
            }
        }
        writeAppEntries(stream, proxy.getExtensionData());
    }

    /**
     * The proxy's object data: its bytes as 310 chunks, nothing when it has none.
     */
    private void writeObjectData(BinaryChunk data, OffsetStream stream) {
        if (data.getBytes() != null && data.getBytes().length > 0) {
            writeBytesWithCode(data.getBytes(), stream, 310);
        }
    }
    /**
     * Type 24: every item under AcAmgFilterDat, keyed by group code and formatted by formatValue
     * without a presence check, then extended data.
     */
    private void writeFilterData(CadEntity2 entity, OffsetStream stream) {
        Iterator iterator = ((DwgFilterData)entity).propertiesBySubclass.get_Item("AcAmgFilterDat").iterator();
        try {
            while (iterator.hasNext()) {
                DictionaryObject.Entry pair = (DictionaryObject.Entry) iterator.next();
                writeNamedString(stream, IntFormatter.format(pair.getKey()),
                        formatValue((EntityItem) pair.getValue()));
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, entity.getExtensionData());
    }

    /**
     * Binary data as 310 lines, using a chunk size of 254.
     */
    public final void writeBytes(byte[] bytes, OffsetStream stream) {
        writeBytesChunked(bytes, stream, 310, 254);
    }

    /**
     * Binary data under a caller-chosen code, using a chunk size of 254.
     */
    public final void writeBytesWithCode(byte[] bytes, OffsetStream stream, int code) {
        writeBytesChunked(bytes, stream, code, 254);
    }

    /**
     * Splits bytes into lines under one group code. When the document's getCount() is 0 or 1 each
     * byte is formatted with X2 (D2 for codes 90 and 70) and a line is flushed every chunkSize/2
     * bytes; otherwise each byte becomes one character and a line is flushed every chunkSize
     * bytes. Any remainder goes out last; empty input writes nothing.
     */
    public final void writeBytesChunked(byte[] bytes, OffsetStream stream, int code, int chunkSize) {
        String hexStr = StringHelper.EMPTY;
        int i = 0;
        if (document.getCount() == 1 || document.getCount() == 0) {
            // With the default 254 this is 127 bytes per line, which X2 turns into 254 characters.
            // For 300 bytes under 310 the lines hold 127, 127 and 46 bytes.
            int len = chunkSize / 2;
            for (i = 0; i < bytes.length; i += 1) {
                if (code == 90 || code == 70) {
                    hexStr = StringHelper.concat(hexStr, IntFormatter.format(bytes[i] & 0xFF, "D2"));
                }
                else {
                    hexStr = StringHelper.concat(hexStr, IntFormatter.format(bytes[i] & 0xFF, "X2"));
                }
                if (((i+1) % len) == 0) {
                    writeNamedString(stream, IntFormatter.format(code), hexStr);
                    hexStr = StringHelper.EMPTY;
                }
            }
        }
        else {
            for (i = 0; i < bytes.length; i += 1) {
                hexStr = StringHelper.append(hexStr, (char)(bytes[i] & 0xFF));
                // In this branch the string holds one char per byte value 0 to 255, so 300 bytes
                // give lines of 254 and 46 characters.
                if (((i+1) % chunkSize) == 0) {
                    writeNamedString(stream, IntFormatter.format(code), hexStr);
                    hexStr = StringHelper.EMPTY;
                }
            }
        }
        if (!StringHelper.isEmpty(hexStr)) {
            writeNamedString(stream, IntFormatter.format(code), hexStr);
        }
    }

    private void writeExtendedDataGroups(OffsetStream output, ObjectList<DwgRecordEntry> data, String key) {
        Iterator iterator = data.iterator();
        try {
            while (iterator.hasNext()) {
                DwgRecordEntry entry = (DwgRecordEntry) iterator.next();
                this.writeNamedString(output, IntFormatter.format(2), entry.getName());

                Iterator itemIterator = entry.getItems().iterator();
                try {
                    while (itemIterator.hasNext()) {
                        DwgEntity item = (DwgEntity) itemIterator.next();
                        this.writeNamedString(output, IntFormatter.format(item.getTypeCode()), item.getValue());
                    }
                } finally {
                    // Enumerators that hold resources are disposed when the loop ends.
                    if (TypeChecks.is(itemIterator, Disposable.class)) {
                        ((Disposable) itemIterator).dispose();
                    }
                }

                writeDictionary(entry.getExtensionDictionary(), key, output);
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Writes every code under the key, skipping empty values.
     */
    protected final void writeEntities(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key) {
        writeEntityValues(output, entities, key, false, null, null, null);
    }

    /**
     * writeEmpty decides whether empty values are still written.
     */
    protected final void writeEntitiesFiltered(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty) {
        writeEntityValues(output, entities, key, writeEmpty, null, null, null);
    }

    /**
     * Restricts the output to the listed codes whose registered item has a value.
     */
    protected final void writeEntitiesWithLimit(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty, IEnumerable<Integer> includeCodes) {
        writeEntityValues(output, entities, key, writeEmpty, includeCodes, null, null);
    }

    /**
     * Adds a skip list on top of the include list; the skip codes are copied into an ObjectList
     * before filtering.
     */
    protected final void writeEntitiesByCodes(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty, IEnumerable<Integer> includeCodes, List<Integer> skipCodes) {
        writeEntityValues(output, entities, key, writeEmpty, includeCodes, new ObjectList<Integer>(skipCodes.toArray(new Integer[0])), null);
    }

    /**
     * Shared filter behind the writeEntities family: builds the value set (every item under the
     * key, or just the included codes), then writes each one unless a rule skips it. The entity
     * argument only matters for the DimensionEntity rules; each wrapper here passes null.
     */
    private void writeEntityValues(OffsetStream output, Dictionary<String, DictionaryObject<EntityItem>> entities, String key, boolean writeEmpty, IEnumerable<Integer> includeCodes, ObjectList<Integer> skipCodes, CadEntity2 entity) {

            DictionaryObject<EntityItem> values;

            // A listed code is copied only if entities[key].get(code).hasValue(), so unset codes
            // disappear here before any other rule applies.
            if (includeCodes != null) {
                values = new DictionaryObject<EntityItem>();
                Iterator iterator = includeCodes.iterator();
                try {
                    while (iterator.hasNext()) {
                        int code = TypeChecks.unboxTo(iterator.next(), int.class).intValue();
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
                    DictionaryObject.Entry<EntityItem> value = (DictionaryObject.Entry<EntityItem>) iterator.next();
                    // A code in skipCodes is dropped before its value is formatted.
                    if (skipCodes != null) {
                        if (skipCodes.containsItem(value.getKey()))
                            continue;
                    }

                    // The text is trimmed before the zero test, so a padded IntTag zero (eight
                    // spaces then 0) counts as zero for codes 280, 270, 281 and 90, while a
                    // DoubleProperty zero formats as 0.0 and is kept.
                    String valueStr = formatValue(value.getValue());
                    // Empty text is dropped unless writeEmpty is true; with writeEmpty true an
                    // empty value is written as an empty value line.
                    if ((StringHelper.isNullOrEmpty(valueStr)) && (!writeEmpty)) {
                        continue;
                    } else if (((value.getKey() == 280 || value.getKey() == 270 || value.getKey() == 281 || value.getKey() == 90)
                            && ("0".equals(StringHelper.trim(valueStr)))) || (value.getKey() == 271 && ("0".equals(StringHelper.trim(valueStr))) && TypeChecks.isOfType(entity, DimensionEntity.class))) {
                        // Zero values of these codes are not written.
                        continue;
                    } else if ((value.getKey() == 70) && TypeChecks.isOfType(entity, DimensionEntity.class)) {
                        // For a DimensionEntity, code 70 is replaced by the entity's own flags,
                        // written unpadded through IntFormatter, and is left out when the flags
                        // have no value.
                        if (((DimensionEntity) entity).getFlags().hasValue())
                            this.writeNamedString(output, IntFormatter.format(value.getKey()), IntFormatter.format(((DimensionEntity) entity).getFlags().getValue().intValue()));
                    } else {
                        // Every other value is written as formatted, under its key as the group
                        // code.
                        this.writeNamedString(output, IntFormatter.format(value.getKey()), valueStr);
                    }
                }
            } finally {
                if (TypeChecks.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
    }

    /**
     * Each group opens with a 101 Embedded Object line followed by its items under their own
     * codes; nothing is written when there are no groups.
     */
    public final void writeEmbeddedObjects(OffsetStream output, GroupReader embeddedObjects) {

            if (embeddedObjects.getGroups().size() > 0) {

                Iterator iterator = embeddedObjects.getGroups().iterator();
                try {
                    while (iterator.hasNext()) {
                        EntityGroup2 group = (EntityGroup2) iterator.next();
                        this.writeNamedString(output, IntFormatter.format(101), "Embedded Object");

                        Iterator itemIterator = group.getItems().iterator();
                        try {
                            while (itemIterator.hasNext()) {
                                DwgEntity item = (DwgEntity) itemIterator.next();
                                this.writeNamedString(output, IntFormatter.format(item.getCode()), item.getValue());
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
     * Writes extended data: for each application a 1001 name line, ACAD when the name is null or
     * empty, followed by its items under their own codes. An empty table writes nothing.
     */
    public final void writeAppEntries(OffsetStream output, AppEntryTable applicationEntries) {

            if (applicationEntries.getEntries().size() > 0) {

                Iterator iterator = applicationEntries.getEntries().iterator();
                try {
                    while (iterator.hasNext()) {
                        AppEntry entry = (AppEntry) iterator.next();
                        if (!StringHelper.isNullOrEmpty(entry.getAppName()))
                            this.writeNamedString(output, IntFormatter.format(1001), entry.getAppName());
                        else
                            this.writeNamedString(output, IntFormatter.format(1001), "ACAD");

                        Iterator itemIterator = entry.getItems().iterator();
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

                                // The item is written under getCode() and its stored text, without
                                // formatting.
                                this.writeNamedString(output, IntFormatter.format(item.getCode()), item.getValue());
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
     * Writes the BLOCKS section from the block records; null or empty records mean no section.
     */
    private void writeBlocksSection(OffsetStream output, Layout2 document) {
        if ((document.getBlockRecords() != null) && (document.getBlockRecords().size() > 0)) {
            this.writeNamedString(output, "0", "SECTION");
            this.writeNamedString(output, "2", "BLOCKS");

            Iterator iterator = document.getBlockRecords().iterator();
            while (iterator.hasNext()) {
                this.writeBlock((KeyValuePair) iterator.next(), output);
            }

            this.writeNamedString(output, "0", "ENDSEC");
        }
    }

    /**
     * Writes the TABLES section when at least one of nine table sources is present. Each present
     * source becomes a TABLE with its name, the table header from writeSymbolTable with the record
     * count, its records and ENDTAB, in the fixed order VPORT, LTYPE, LAYER, STYLE, VIEW, UCS,
     * APPID, DIMSTYLE, BLOCK_RECORD.
     */
    private void writeTablesSection(OffsetStream output, Layout2 document) {

        // The preview and dimension copies are fetched once and reused for both the presence test
        // and the table writing.
        DxfEntityCollection previewCopy = document.getPreviewCopy();
        DimStyleTable dimensionsCopy = document.getDimensionsCopy();

        if ((document.getHeaderVars() != null) || (document.getPlotStyle() != null) || (document.getLayers() != null) || (previewCopy != null) || (document.getLayoutMode() != null) || (document.getTables() != null) || (document.getConfigSet() != null) || (dimensionsCopy != null) || (document.getExtendedData() != null)) {
            this.writeNamedString(output, "0", "SECTION");
            this.writeNamedString(output, "2", "TABLES");

            if (document.getHeaderVars() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "VPORT");
                // The record count is passed as the code argument; writeSymbolTable writes it as
                // the 70 value unless the table's own flags are overridden.
                this.writeSymbolTable(document.getHeaderVars().getXData(), output, document.getHeaderVars().size());

                Iterator iterator = document.getHeaderVars().iterator();
                while (iterator.hasNext()) {
                    this.writeViewport((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getPlotStyle() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "LTYPE");
                this.writeSymbolTable(document.getPlotStyle().getDefaultStyle(), output, document.getPlotStyle().size());

                Iterator iterator = document.getPlotStyle().iterator();
                while (iterator.hasNext()) {
                    this.writeLineType((KeyValuePair) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getLayers() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "LAYER");
                this.writeSymbolTable(document.getLayers().getHeader(), output, document.getLayers().size());

                Iterator iterator = document.getLayers().iterator();
                while (iterator.hasNext()) {
                    this.writeLayer((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (previewCopy != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "STYLE");
                this.writeSymbolTable(previewCopy.getHeader(), output, previewCopy.size());

                Iterator iterator = previewCopy.iterator();
                while (iterator.hasNext()) {
                    this.writeStyle((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getLayoutMode() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "VIEW");
                this.writeSymbolTable(document.getLayoutMode().getXData(), output, document.getLayoutMode().size());

                Iterator iterator = document.getLayoutMode().iterator();
                while (iterator.hasNext()) {
                    this.writeView((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getTables() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "UCS");
                this.writeSymbolTable(document.getTables().getXData(), output, document.getTables().size());

                Iterator iterator = document.getTables().iterator();
                while (iterator.hasNext()) {
                    this.writeUcsEntry((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getConfigSet() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "APPID");
                this.writeSymbolTable(document.getConfigSet().getTable(), output, document.getConfigSet().size());

                Iterator iterator = document.getConfigSet().iterator();
                while (iterator.hasNext()) {
                    this.writeAppIdEntry((KeyValuePair) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (dimensionsCopy != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "DIMSTYLE");
                this.writeSymbolTable(dimensionsCopy.getTable(), output, dimensionsCopy.size());

                Iterator iterator = dimensionsCopy.iterator();
                while (iterator.hasNext()) {
                    this.writeDimStyleEntry((KeyValuePair) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            if (document.getExtendedData() != null) {
                this.writeNamedString(output, "0", "TABLE");
                this.writeNamedString(output, "2", "BLOCK_RECORD");
                this.writeSymbolTable(document.getExtendedData().getTable(), output, document.getExtendedData().size());

                Iterator iterator = document.getExtendedData().iterator();
                while (iterator.hasNext()) {
                    // Each block record is written through the CadObject overload of
                    // writeBlockBasepointParameter, which writes BLOCK_RECORD entries; the other
                    // overload of that name writes a dynamic block parameter.
                    this.writeBlockBasepointParameter((CadObject) iterator.next(), output);
                }

                this.writeNamedString(output, "0", "ENDTAB");
            }

            this.writeNamedString(output, "0", "ENDSEC");
        }
    }

    /**
     * BLOCK_RECORD entry: record type, handle, unkeyed extension groups, owner, both subclass
     * markers, name, layout item, preview bytes, the AcDbBlockTableRecord extension groups, three
     * gated flags and extended data.
     */
    private void writeBlockBasepointParameter(CadObject entity, OffsetStream output) {

            BlockTableRecord xRecord = TypeChecks.as(entity, BlockTableRecord.class);

            // Records without a name are not written.
            if (StringHelper.isNullOrEmpty(xRecord.getName())) {
                return;
            }

            Dictionary<String, DictionaryObject<EntityItem>> values = entity.propertiesBySubclass;
            final String curDxfClass = "BLOCK_RECORD";

            this.writeNamedString(output, "0", curDxfClass);

            // The handle and owner are written directly, not through writeTableRecordHeader, so
            // this entry ignores the header level check used by other tables.
            this.writeNamedString(output, IntFormatter.format(5), xRecord.getHandle());

            this.writeDictionary(xRecord.getExtensionDictionary(), "", output);

            this.writeOwnerHandle(output, xRecord.getOwnerHandle());

            this.writeNamedString(output, "100", "AcDbSymbolTableRecord");
            this.writeNamedString(output, "100", "AcDbBlockTableRecord");

            this.writeNamedString(output, IntFormatter.format(2), xRecord.getName());

            this.writeProperty(output, xRecord.getLayout());

            // Preview bytes go out as 310 lines only when there are any.
            if (xRecord.getPreviewData().length > 0) {
                this.writeBytes(xRecord.getPreviewData(), output);
            }

            // Extension groups are written by key at two places: those under the empty key in the
            // common header, those under AcDbBlockTableRecord after the subclass fields.
            this.writeDictionary(xRecord.getExtensionDictionary(), "AcDbBlockTableRecord", output);

            // The three flags are padded to 6 and gated by the AcDbBlockTableRecord properties.
            this.writeStringField(values, output, 70, this.formatShort(xRecord.getFlags()), "AcDbBlockTableRecord");
            this.writeStringField(values, output, 280, this.formatShort(xRecord.getExplodable()), "AcDbBlockTableRecord");
            this.writeStringField(values, output, 281, this.formatShort(xRecord.getScaleUniform()), "AcDbBlockTableRecord");
            this.writeAppEntries(output, xRecord.getExtensionData());
    }

    /**
     * DIMSTYLE entry: the record header with the handle under 105, then the dimension variables
     * largely in ascending code order, with 340 written directly from the style handle name, then
     * extended data.
     */
    private void writeDimStyleEntry(KeyValuePair<String, DimStyleRecord> entity, OffsetStream output) {

            final String curDxfClass = "DIMSTYLE";

            DimStyleRecord xRecord = TypeChecks.as(entity.getValue(), DimStyleRecord.class);

            this.writeNamedString(output, "0", curDxfClass);

            // isData true makes writeTableRecordHeader use code 105 and the handle from
            // getHandleObj; the flags come from getDimSuppressFlag.
            this.writeTableRecordHeader(xRecord, output, xRecord.getBlockNameRecord(), "AcDbDimStyleTableRecord", xRecord.getDimSuppressFlag(), true);

            // Each code is looked up in the AcDbDimStyleTableRecord properties and written through
            // writeProperty, so unset codes produce no line.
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
            // Unlike its neighbours, 340 is written unconditionally from the style handle name.
            this.writeNamedString(output, IntFormatter.format(340), xRecord.getStyleHandleName());
            this.writeDimStyleCode(xRecord, output, 341);
            this.writeDimStyleCode(xRecord, output, 342);
            this.writeDimStyleCode(xRecord, output, 343);
            this.writeDimStyleCode(xRecord, output, 344);
            this.writeDimStyleCode(xRecord, output, 345);
            this.writeDimStyleCode(xRecord, output, 346);
            this.writeDimStyleCode(xRecord, output, 347);
            this.writeDimStyleCode(xRecord, output, 371);
            this.writeDimStyleCode(xRecord, output, 372);
            this.writeAppEntries(output, xRecord.getExtensionData());
    }

    /**
     * Looks the code up under AcDbDimStyleTableRecord and writes the item if it is overridden or
     * set.
     */
    private void writeDimStyleCode(DimStyleRecord record, OffsetStream output, int code) {
        this.writeProperty(output, record.propertiesBySubclass.get_Item("AcDbDimStyleTableRecord").get(code));
    }

    /**
     * APPID entry: type line, record header with name and flags, then extended data.
     */
    private void writeAppIdEntry(KeyValuePair<?, ?> entity, OffsetStream output) {
        RegAppRecord record = TypeChecks.as(entity.getValue(), RegAppRecord.class);

        final String curDxfClass = "APPID";

        this.writeNamedString(output, "0", curDxfClass);

        this.writeTableRecordHeader(record, output, record.getName(), "AcDbRegAppTableRecord", record.getFlags(), false);

        this.writeAppEntries(output, record.getExtensionData());
    }

    /**
     * UCS entry: record header, then origin, axes, ortho type, elevation, ortho reference, ortho
     * view and ortho origin, each gated by the AcDbUCSTableRecord properties.
     */
    private void writeUcsEntry(CadObject entity, OffsetStream output) {
        UcsTableRecord record = TypeChecks.as(entity, UcsTableRecord.class);

        final String curDxfClass = "UCS";

        this.writeNamedString(output, "0", curDxfClass);

        this.writeTableRecordHeader(record, output, record.getName().getRawValue(), "AcDbUCSTableRecord", record.getFlags().getRawValue().shortValue(), false);

        this.writeStringField(record.propertiesBySubclass, output, 10, this.formatDouble(record.getOrigin().getX()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 20, this.formatDouble(record.getOrigin().getY()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 30, this.formatDouble(record.getOrigin().getZ()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 11, this.formatDouble(record.getXAxis().getX()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 21, this.formatDouble(record.getXAxis().getY()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 31, this.formatDouble(record.getXAxis().getZ()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 12, this.formatDouble(record.getYAxis().getX()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 22, this.formatDouble(record.getYAxis().getY()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 32, this.formatDouble(record.getYAxis().getZ()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 79, this.formatShortValue(record.getOrthoType()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 146, this.formatDoubleValue(record.getElevationValue()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 346, this.formatValue(record.getOrthoRefName()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 71, this.formatShortValue(record.getOrthoView()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 13, this.formatDouble(record.getOrthoOrigin().getX()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 23, this.formatDouble(record.getOrthoOrigin().getY()), "AcDbUCSTableRecord");
        this.writeStringField(record.propertiesBySubclass, output, 33, this.formatDouble(record.getOrthoOrigin().getZ()), "AcDbUCSTableRecord");
    }

    /**
     * VIEW entry: record header, then the view fields gated by the AcDbViewTableRecord properties,
     * then extended data.
     */
    private void writeView(CadObject namedItem, OffsetStream documentStream) {
        ViewTableRecord vt = TypeChecks.cast(namedItem, ViewTableRecord.class);
        writeNamedString(documentStream, "0", "VIEW");
        writeTableRecordHeader(namedItem, documentStream, vt.getName(), "AcDbViewTableRecord", vt.getFlags(), false);
        writeStringField(vt.propertiesBySubclass, documentStream, 40, formatDouble(vt.getViewHeight()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 10, formatDouble(vt.getCenter().getX()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 20, formatDouble(vt.getCenter().getY()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 41, formatDouble(vt.getViewWidth()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 11, formatDouble(vt.getViewDirection().getX()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 21, formatDouble(vt.getViewDirection().getY()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 31, formatDouble(vt.getViewDirection().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 12, formatDouble(vt.getViewTarget().getX()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 22, formatDouble(vt.getViewTarget().getY()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 32, formatDouble(vt.getViewTarget().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 42, formatDouble(vt.getLensLength()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 43, formatDouble(vt.getFrontClip()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 44, formatDouble(vt.getBackClip()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 50, formatDouble(vt.getTwistAngle()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 361, vt.getSunName(), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 71, formatShort(vt.getViewMode()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 281, formatShortValue(vt.getRenderMode()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 72, formatShortValue(vt.getShadePlotMode()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 110, formatDouble(vt.getUcsOrigin().getX()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 120, formatDouble(vt.getUcsOrigin().getY()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 130, formatDouble(vt.getUcsOrigin().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 111, formatDouble(vt.getUcsXAxis().getX()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 121, formatDouble(vt.getUcsXAxis().getY()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 131, formatDouble(vt.getUcsXAxis().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 112, formatDouble(vt.getUcsYAxis().getX()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 122, formatDouble(vt.getUcsYAxis().getY()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 132, formatDouble(vt.getUcsYAxis().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 79, formatShort(vt.getUcsOrthoType()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 146, formatDouble(vt.getElevation()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 345, vt.getBaseUcsName(), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 346, vt.getOrthoUcsName(), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 73, formatShortValue(vt.getVisualStyle()), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 332, vt.getBackgroundName(), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 334, vt.getVisualStyleName(), "AcDbViewTableRecord");
        writeStringField(vt.propertiesBySubclass, documentStream, 348, vt.getShadePlotName(), "AcDbViewTableRecord");
        writeAppEntries(documentStream, vt.getExtensionData());

    }

    /**
     * STYLE entry: record header, height, width factor, oblique angle, generation flags, last
     * height and font file written unconditionally, the big font item if set, then extended data.
     */
    private void writeStyle(CadObject namedItem, OffsetStream documentStream) {
        TextStyleTableRecord sty = TypeChecks.cast(namedItem, TextStyleTableRecord.class);
        writeNamedString(documentStream, "0", "STYLE");
        writeTableRecordHeader(sty, documentStream, sty.getName(), "AcDbTextStyleTableRecord", sty.getFlags(), false);
        writeNamedString(documentStream, IntFormatter.format(40), formatDouble(sty.getTextHeight()));
        writeNamedString(documentStream, IntFormatter.format(41), formatDouble(sty.getWidthFactor()));
        writeNamedString(documentStream, IntFormatter.format(50), formatDouble(sty.getObliqueAngle()));
        writeNamedString(documentStream, IntFormatter.format(71), formatShort(sty.getGenerationFlags()));
        writeNamedString(documentStream, IntFormatter.format(42), formatDouble(sty.getLastHeight()));
        writeNamedString(documentStream, IntFormatter.format(3), sty.getFontFileName());
        writeProperty(documentStream, sty.getBigFontFile());
        writeAppEntries(documentStream, sty.getExtensionData());

    }

    /**
     * Writes the table header before its records. A dirty table gets handle, unkeyed extension
     * groups, owner, the AcDbSymbolTable marker, the 70 value and, when the name is overridden, an
     * extra marker with that name followed by the table entries. A clean table gets only the 70
     * value.
     */
    private void writeSymbolTable(SymbolTable stb, OffsetStream documentStream, int code) {
        if (stb.isDirty()) {
            writeNamedString(documentStream, IntFormatter.format(5), stb.getHandle());
            writeDictionary(stb.getExtensionDictionary(), "", documentStream);
            writeOwnerHandle(documentStream, stb.getOwnerHandle());
            writeNamedString(documentStream, "100", "AcDbSymbolTable");
            // An overridden flags item wins over the count; otherwise the count passed in is
            // written, e.g. 5 records give a 70 value of eight spaces followed by 5.
            if (stb.getFlags().isOverridden()) {
                writeNamedString(documentStream, IntFormatter.format(70), formatShortValue(stb.getFlags()));
            } else {
                writeNamedString(documentStream, IntFormatter.format(70), formatInt(code));
            }

            if (stb.getName().isOverridden()) {
                writeNamedString(documentStream, "100", stb.getName().getValue());
                Iterator iterator = stb.getEntries().iterator();
                try {
                    while (iterator.hasNext()) {
                        DwgEntity entity = (DwgEntity)iterator.next();
                        writeNamedString(documentStream, IntFormatter.format(entity.getGroupCode()), entity.getValue());
                    }
                }
                finally {
                    if (TypeChecks.isInstance(iterator, Disposable.class))
                        ((Disposable)iterator).dispose();
                }
            }
        } else
            writeNamedString(documentStream, IntFormatter.format(70), formatInt(code));
    }

    /**
     * Writes the extension groups stored under one key: each group opens with 102 and {name, lists
     * its values, and closes with 102. Nothing is written when the dictionary is empty or lacks
     * the key.
     */
    public final void writeDictionary(DxfDictionary dic, String key, OffsetStream documentStream) {
        if (dic.getEntries().size() > 0 && dic.getEntries().containsKey(key)) {
            Iterator iterator = ((ObjectList)dic.getEntries().get_Item(key)).iterator();
            try {
                while (iterator.hasNext()) {
                    DxfDictionaryEntry item = (DxfDictionaryEntry)iterator.next();
                    writeNamedString(documentStream, IntFormatter.format(102), StringHelper.join(new String[]{"{",item.getName()}));
                    Iterator itemIterator = item.getEntries().iterator();
                    try {
                        while (itemIterator.hasNext()) {
                            DwgEntity entity = (DwgEntity)itemIterator.next();
                            writeNamedString(documentStream, IntFormatter.format(entity.getCode()), entity.getValue());
                        }
                    }
                    finally {
                        if (TypeChecks.isInstance(itemIterator, Disposable.class))
                            ((Disposable)itemIterator).dispose();
                    }

                    // Four group names close with a bare }, the rest repeat their name:
                    // {ACAD_REACTORS ... } versus {XYZ ... XYZ}.
                    writeNamedString(documentStream, IntFormatter.format(102), !"ACAD_REACTORS".equals(item.getName()) && !"ACAD_XDICTIONARY".equals(item.getName()) && !"BLKREFS".equals(item.getName()) && !"AcDbXrefObjectId".equals(item.getName()) ? StringHelper.join(new String[]{item.getName(),"}"}) : "}");
                }
            }
            finally {
                if (TypeChecks.isInstance(iterator, Disposable.class))
                    ((Disposable)iterator).dispose();
            }

        }
    }

    /**
     * LAYER entry: record header, color index (62) and linetype name (6) unconditionally, the
     * remaining items only when set, then extended data.
     */
    private void writeLayer(CadObject namedItem, OffsetStream documentStream) {
        LayerTableRecord l = TypeChecks.cast(namedItem, LayerTableRecord.class);
        writeNamedString(documentStream, "0", "LAYER");
        writeTableRecordHeader(l, documentStream, l.getName(), "AcDbLayerTableRecord", l.getFlags(), false);
        writeNamedString(documentStream, IntFormatter.format(62), formatShort(l.getColorIndex()));
        writeProperty(documentStream, l.getTrueColor());
        writeNamedString(documentStream, IntFormatter.format(6), l.getLinetypeName());
        writeProperty(documentStream, l.getVisualStyle());
        writeProperty(documentStream, l.getLineweight());
        writeProperty(documentStream, l.getMaterialHandle());
        writeProperty(documentStream, l.getPlottable());
        writeProperty(documentStream, l.getPlotStyleHandle());
        writeAppEntries(documentStream, l.getExtensionData());
    }

    /**
     * LTYPE entry: header, description, alignment, dash count and pattern length, then per dash a
     * 49 line and up to eight optional lines. Each optional list has its own cursor, so its k-th
     * element goes with the k-th dash that qualifies for it, not with dash k.
     */
    private void writeLineType(KeyValuePair<?, ?> entry, OffsetStream documentStream) {
        LinetypeTableRecord lt = TypeChecks.cast(entry.getValue(), LinetypeTableRecord.class);
        writeNamedString(documentStream, "0", "LTYPE");
        writeTableRecordHeader(lt, documentStream, lt.getName(), "AcDbLinetypeTableRecord", lt.getFlags(), false);
        writeNamedString(documentStream, IntFormatter.format(3), lt.getDescription());
        writeNamedString(documentStream, IntFormatter.format(72), formatShort(lt.getAlignment()));
        writeNamedString(documentStream, IntFormatter.format(73), formatShort(lt.getDashCount()));
        writeNamedString(documentStream, IntFormatter.format(40), formatDouble(lt.getPatternLength()));
        // Separate cursors for shape codes, text styles, rotations, texts, shape offsets, offsets
        // and scales; each one only advances when its list is consumed.
        int dIndex = 0;
        int sIndex = 0;
        int rIndex = 0;
        int tIndex = 0;
        int offIndex = 0;
        int scaleIndex = 0;
        int rotIndex = 0;
        for (int i = 0; i < lt.getDashLengths().size(); i++) {
            DoubleProperty dash = lt.getDashLengths().get_Item(i);
            writeNamedString(documentStream, IntFormatter.format(49), formatNumericValue(dash));
            // The dash type defaults to 0 when the types list is shorter than the dash list, which
            // disables the 75, 340, 50 and 9 lines for that dash.
            short dType = 0;
            if (i < lt.getDashTypes().size()) {
                ShortTag dashType = lt.getDashTypes().get_Item(i);

                dType = dashType.getValue().shortValue();

                writeNamedString(documentStream, IntFormatter.format(74), formatShortValue(dashType));
            }

            // Shape code 75 and style 340 need a dash type above 0; rotation 50 needs a type above
            // 1 and the 9 text exactly 2. Example: types 0, 0, 2 write those lines only for the
            // third dash, taking the first element of each list.
            if (dType > 0 && dIndex < lt.getDashShapeCodes().size()) {
                ShortTag dashShapeCode = lt.getDashShapeCodes().get_Item(dIndex);
                writeNamedString(documentStream, IntFormatter.format(75), formatShortValue(dashShapeCode));
                dIndex++;
            }

            // When the text style list runs out, a 0 padded to 9 is written instead, so every dash
            // with a type above 0 gets a 340 line.
            if (dType > 0) {
                if (sIndex < lt.getDashTextStyles().size()) {
                    StringTag dashTextStyle = lt.getDashTextStyles().get_Item(sIndex);
                    writeNamedString(documentStream, IntFormatter.format(340), formatValue(dashTextStyle));
                    sIndex++;
                } else
                    writeNamedString(documentStream, IntFormatter.format(340), formatInt(0));

            }

            // Java evaluates && before ||, so a 46 line is written whenever a shape offset remains
            // at the cursor, or when the offset vector names this dash.
            if (lt.getOffsetVector().size() > offIndex && lt.getOffsetVector().get(offIndex) == i || lt.getDashShapeOffsets().size() > offIndex) {
                DoubleProperty dashShapeOffset = lt.getDashShapeOffsets().get_Item(offIndex);
                writeNamedString(documentStream, IntFormatter.format(46), formatNumericValue(dashShapeOffset));
                offIndex++;
            }

            if (dType > 1 && rIndex < lt.getDashRotations().size()) {
                DoubleProperty dashRotation = lt.getDashRotations().get_Item(rIndex);
                writeNamedString(documentStream, IntFormatter.format(50), formatNumericValue(dashRotation));
                rIndex++;
            }

            // Same precedence: a 44 line whenever a dash offset remains at its cursor, or when the
            // scale vector names this dash.
            if (lt.getScaleVector().size() > scaleIndex && lt.getScaleVector().get(scaleIndex) == i || lt.getDashOffsets().size() > 0 && lt.getDashOffsets().size() > scaleIndex) {
                DoubleProperty dashOffset = lt.getDashOffsets().get_Item(scaleIndex);
                writeNamedString(documentStream, IntFormatter.format(44), formatNumericValue(dashOffset));
                scaleIndex++;
            }

            // And a 45 line whenever a dash scale remains at its cursor, or when the rotation
            // vector names this dash.
            if (lt.getRotationVector().size() > rotIndex && lt.getRotationVector().get(rotIndex) == i || lt.getDashScales().size() > 0 && lt.getDashScales().size() > rotIndex) {
                DoubleProperty dashScale = lt.getDashScales().get_Item(rotIndex);
                writeNamedString(documentStream, IntFormatter.format(45), formatNumericValue(dashScale));
                rotIndex++;
            }

            if (dType == 2 && tIndex < lt.getDashTextHandles().size()) {
                StringTag dashTextHandle = lt.getDashTextHandles().get_Item(tIndex);
                writeNamedString(documentStream, IntFormatter.format(9), formatValue(dashTextHandle));
                tIndex++;
            }

        }

        writeAppEntries(documentStream, lt.getExtensionData());
    }

    /**
     * Common header of a table record. The name (2) and the flags padded to 6 (70) are written in
     * every case; isData may only be true for a DimStyleRecord, because it casts the record to
     * read the 105 handle.
     */
    private void writeTableRecordHeader(CadObject namedItem, OffsetStream documentStream, String name, String dxClass, short flags, boolean isData) {
        // Handle, dictionary, owner and subclass markers are only written from level 3 on: the
        // drawing's DwgVersion (ACADVER) from Ac1012 (R13), the first version that has them.
        if (document.getDrawingHeader() == null || document.getDrawingHeader().readCount() >= 3) {
            writeNamedString(documentStream, IntFormatter.format(isData ? 105 : 5), isData ? ((DimStyleRecord)namedItem).getHandleObj().getValue() : namedItem.getHandle());
            writeDictionary(namedItem.getExtensionDictionary(), "", documentStream);
            writeOwnerHandle(documentStream, namedItem.getOwnerHandle());
            writeNamedString(documentStream, "100", "AcDbSymbolTableRecord");
            writeNamedString(documentStream, "100", dxClass);
        }

        writeNamedString(documentStream, IntFormatter.format(2), name);

        writeNamedString(documentStream, IntFormatter.format(70), formatShort(flags));

    }

    /**
     * VPORT entry: header whose name comes from getBlockRecord and flags from getOwnerObject, the
     * corner, center, snap, grid, direction and target points unconditionally, then a long mixed
     * run of items, lists and gated fields, then extended data.
     */
    private void writeViewport(CadObject namedItem, OffsetStream documentStream) {
        ViewportTableRecord vpt = TypeChecks.cast(namedItem, ViewportTableRecord.class);
        writeNamedString(documentStream, "0", "VPORT");
        writeTableRecordHeader(namedItem, documentStream, vpt.getBlockRecord().getValue(), "AcDbViewportTableRecord", vpt.getOwnerObject().getValue().shortValue(), false);
        writeNamedString(documentStream, IntFormatter.format(10), formatDouble(vpt.getLowerLeftCorner().getX()));
        writeNamedString(documentStream, IntFormatter.format(20), formatDouble(vpt.getLowerLeftCorner().getY()));
        writeNamedString(documentStream, IntFormatter.format(11), formatDouble(vpt.getUpperRightCorner().getX()));
        writeNamedString(documentStream, IntFormatter.format(21), formatDouble(vpt.getUpperRightCorner().getY()));
        writeNamedString(documentStream, IntFormatter.format(12), formatDouble(vpt.getViewCenter().getX()));
        writeNamedString(documentStream, IntFormatter.format(22), formatDouble(vpt.getViewCenter().getY()));
        writeNamedString(documentStream, IntFormatter.format(13), formatDouble(vpt.getSnapBasePoint().getX()));
        writeNamedString(documentStream, IntFormatter.format(23), formatDouble(vpt.getSnapBasePoint().getY()));
        writeNamedString(documentStream, IntFormatter.format(14), formatDouble(vpt.getSnapSpacing().getX()));
        writeNamedString(documentStream, IntFormatter.format(24), formatDouble(vpt.getSnapSpacing().getY()));
        writeNamedString(documentStream, IntFormatter.format(15), formatDouble(vpt.getGridSpacing().getX()));
        writeNamedString(documentStream, IntFormatter.format(25), formatDouble(vpt.getGridSpacing().getY()));
        writeNamedString(documentStream, IntFormatter.format(16), formatDouble(vpt.getViewDirection().getX()));
        writeNamedString(documentStream, IntFormatter.format(26), formatDouble(vpt.getViewDirection().getY()));
        writeNamedString(documentStream, IntFormatter.format(36), formatDouble(vpt.getViewDirection().getZ()));
        writeNamedString(documentStream, IntFormatter.format(17), formatDouble(vpt.getViewTarget().getX()));
        writeNamedString(documentStream, IntFormatter.format(27), formatDouble(vpt.getViewTarget().getY()));
        writeNamedString(documentStream, IntFormatter.format(37), formatDouble(vpt.getViewTarget().getZ()));
        // The view height goes out unconditionally through formatDoubleValue; the clip distances
        // after it only when set.
        writeNamedString(documentStream, IntFormatter.format(40), formatDoubleValue(vpt.getViewHeight()));

        writeProperty(documentStream, vpt.getFrontClipDistance());
        writeProperty(documentStream, vpt.getBackClipDistance());
        // The grid flag is a plain boolean, not a tag: it goes out as the VPORT grid on/off pair (76).
        writeNamedString(documentStream, IntFormatter.format(76), formatBoolean(vpt.getGridModeFlag()));
        writeProperty(documentStream, vpt.getViewAspectRatio());
        // Lens length 45 is gated by the AcDbViewportTableRecord properties.
        writeStringField(namedItem.propertiesBySubclass, documentStream, 45, formatDoubleValue(vpt.getLensLength()), "AcDbViewportTableRecord");
        writeProperty(documentStream, vpt.getFrontClipPlane());
        writeProperty(documentStream, vpt.getBackClipPlane());
        writeProperty(documentStream, vpt.getSnapAngle());
        writeProperty(documentStream, vpt.getViewTwist());


        // One 331 line per visual style entry, then one 441 line per light entry, both
        // unconditional.
        Iterator iterator = vpt.getVisualStyleList().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag it = (StringTag)iterator.next();
                writeNamedString(documentStream, IntFormatter.format(331), formatValue(it));
            }
        }
        finally {
            if (TypeChecks.isInstance(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }



        Iterator altIterator = vpt.getLightList().iterator();
        try {
            while (altIterator.hasNext()) {
                StringTag it = (StringTag)altIterator.next();
                writeNamedString(documentStream, IntFormatter.format(441), formatValue(it));
            }
        }
        finally {
            if (TypeChecks.isInstance(altIterator, Disposable.class))
                ((Disposable)altIterator).dispose();
        }
        writeStringField(namedItem.propertiesBySubclass, documentStream, 1, formatValue(vpt.getSunObject()), "AcDbViewportTableRecord");
        writeProperty(documentStream, vpt.getUcsFlagObject());
        writeProperty(documentStream, vpt.getUcsPerViewportFlag());
        writeProperty(documentStream, vpt.getSnapIsometricFlag());
        writeProperty(documentStream, vpt.getGridBehaviorFlag());
        writeProperty(documentStream, vpt.getUcsOrigin());
        writeProperty(documentStream, vpt.getUcsAxisCoord());
        writeProperty(documentStream, vpt.getUcsOriginCoord());
        writeProperty(documentStream, vpt.getPreviousView());
        // The three UCS points (110, 111 and 112 groups) are written one component at a time, X, Y then Z.
        writeProperty(documentStream, vpt.getUcsXAxis().xProperty());
        writeProperty(documentStream, vpt.getUcsXAxis().yProperty());
        writeProperty(documentStream, vpt.getUcsXAxis().zProperty());
        writeProperty(documentStream, vpt.getUcsYAxis().xProperty());
        writeProperty(documentStream, vpt.getUcsYAxis().yProperty());
        writeProperty(documentStream, vpt.getUcsYAxis().zProperty());
        writeProperty(documentStream, vpt.getTopView().xProperty());
        writeProperty(documentStream, vpt.getTopView().yProperty());
        writeProperty(documentStream, vpt.getTopView().zProperty());
        writeStringField(namedItem.propertiesBySubclass, documentStream, 345, formatValue(vpt.getBottomView()), "AcDbViewportTableRecord");
        writeStringField(namedItem.propertiesBySubclass, documentStream, 346, formatValue(vpt.getFrontView()), "AcDbViewportTableRecord");
        writeProperty(documentStream, vpt.getFastZoomFlag());
        writeProperty(documentStream, vpt.getSnapModeFlag());
        writeStringField(namedItem.propertiesBySubclass, documentStream, 170, formatShortValue(vpt.getShadeModeObject()), "AcDbViewportTableRecord");
        writeStringField(namedItem.propertiesBySubclass, documentStream, 332, formatValue(vpt.getBackgroundObject()), "AcDbViewportTableRecord");
        writeStringField(namedItem.propertiesBySubclass, documentStream, 333, formatValue(vpt.getSunProperties()), "AcDbViewportTableRecord");
        writeProperty(documentStream, vpt.getDefaultLighting());
        writeProperty(documentStream, vpt.getBlockRecord());
        writeProperty(documentStream, vpt.getViewportZoom());
        writeProperty(documentStream, vpt.getCircleSides());
        writeProperty(documentStream, vpt.getVisualStyle());
        writeProperty(documentStream, vpt.getRenderModeObject());
        writeProperty(documentStream, vpt.getActiveUcs());
        writeProperty(documentStream, vpt.getNamedUcs());
        writeProperty(documentStream, vpt.getUcsRegistry());
        writeProperty(documentStream, vpt.getOwnerObject());
        writeProperty(documentStream, vpt.getAmbientColor());
        // Extended data closes the VPORT record.
        writeAppEntries(documentStream, vpt.getExtensionData());
    }

    /**
     * Writes the ENTITIES section even when there is nothing in it: document entities first, then
     * the entities of each owner in block.tags. Each entity writes itself through writeDxf,
     * calling back into this writer.
     */
    private void writeEntitiesSection(OffsetStream documentStream, Layout2 block) {
        writeNamedString(documentStream, "0", "SECTION");
        writeNamedString(documentStream, "2", "ENTITIES");
        for (DxfEntity entity : block.getEntities()) {
            entity.writeDxf(this, documentStream);
        }

        // tags may be null; then only the document entities are written.
        if (block.tags != null) {

            for (CadEntityOwner t : block.tags) {

                Iterator entityIterator = t.getEntities().iterator();
                try {
                    while (entityIterator.hasNext()) {
                        ((DxfEntity)entityIterator.next()).writeDxf(this, documentStream);
                    }
                }
                finally {
                    if (TypeChecks.isInstance(entityIterator, Disposable.class))
                        ((Disposable)entityIterator).dispose();
                }
            }
        }

        writeNamedString(documentStream, "0", "ENDSEC");
    }

	/// <summary>
	/// Writes hatch pattern lines.
	/// </summary>
	/// <param name="patternLines">The pattern lines.</param>
	/// <param name="stream">The stream.</param>
	public final void writePatternLines(ObjectList<PatternLineData> patternLines, OffsetStream stream) {
		// For each pattern line: angle 53, base point 43/44, offset 45/46, dash count 79, then one
		// 49 per dash. The loop runs to getDashCount, so the dash list must hold at least that
		// many values.
		Iterator iterator = patternLines.iterator();
		try {
			while (iterator.hasNext()) {
				PatternLineData pattern = (PatternLineData) iterator.next();
				this.writeNamedString(stream, IntFormatter.format(53, Culture.getCurrent()),
						this.formatDouble(pattern.getAngle()));
				this.writeNamedString(stream, IntFormatter.format(43, Culture.getCurrent()),
						this.formatDouble(pattern.getBasePoint().getX()));
				this.writeNamedString(stream, IntFormatter.format(44, Culture.getCurrent()),
						this.formatDouble(pattern.getBasePoint().getY()));
				this.writeNamedString(stream, IntFormatter.format(45, Culture.getCurrent()),
						this.formatDouble(pattern.getOffset().getX()));
				this.writeNamedString(stream, IntFormatter.format(46, Culture.getCurrent()),
						this.formatDouble(pattern.getOffset().getY()));
				this.writeNamedString(stream, IntFormatter.format(79, Culture.getCurrent()),
						this.formatInt(pattern.getDashCount()));
				for (int i = 0; i < pattern.getDashCount(); i++) {
					this.writeNamedString(stream, IntFormatter.format(49, Culture.getCurrent()),
							this.formatDouble(pattern.getDashList().get_Item(i)));
				}
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/// <summary>
	/// Writes hatch boundary paths.
	/// </summary>
	/// <param name="boundaries">The boundaries.</param>
	/// <param name="stream">The stream.</param>
	public final void writeBoundaryPaths(ObjectList<HatchBoundary> boundaries, OffsetStream stream) {
		// For each boundary: the 92 type flags, its paths in polyline or edge form, then the 97
		// count and 330 handles.
		Iterator iterator = boundaries.iterator();
		try {
			while (iterator.hasNext()) {
				HatchBoundary boundary = (HatchBoundary) iterator.next();
				// The flags decide the form for every path of this boundary: flags 7 has the 2 bit
				// set and uses polyline paths, flags 5 does not and uses edges.
				int pathType = boundary.getBoundaryTypeFlags();
				this.writeNamedString(stream, IntFormatter.format(92, Culture.getCurrent()),
						this.formatInt(boundary.getBoundaryTypeFlags()));
				// Bit 2 marks a polyline boundary; otherwise the paths are made of edges.
				if ((pathType & 2) == 2) {
					Iterator pathIterator = boundary.getBoundaryPaths().iterator();
					try {
						while (pathIterator.hasNext()) {
							// Every path must then be a PolylineBoundary, or the cast throws.
							PolylineBoundary path = (PolylineBoundary) (BoundaryPath) pathIterator.next();
							this.writeNamedString(stream, IntFormatter.format(72, Culture.getCurrent()),
									this.formatBoolean(path.getHasBulge()));
							this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
									this.formatBoolean(path.isClosed()));
							// The bulge and closed flags are written as 1 or 0 padded to 6, then
							// the point count padded to 9.
							this.writeNamedString(stream, IntFormatter.format(93, Culture.getCurrent()),
									this.formatInt(path.getPointCount()));
							Iterator vertexIterator = path.getEdges().iterator();
							try {
								while (vertexIterator.hasNext()) {
									DxfEntity entity = (DxfEntity) vertexIterator.next();
									// Only VertexEntity entries produce output. Any other vertex
									// type is skipped silently, while the 93 count written above
									// comes from getPointCount regardless.
									if (TypeChecks.isInstance(entity, VertexEntity.class)) {
										VertexEntity vertex = (VertexEntity) entity;
										this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
												this.formatDouble(vertex.getPoint().getX()));
										this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
												this.formatDouble(vertex.getPoint().getY()));
										this.writeProperty(stream, vertex.getBulge());
									}
								}
							} finally {
								if (TypeChecks.is(vertexIterator, Disposable.class)) {
									((Disposable) vertexIterator).dispose();
								}
							}
						}
					} finally {
						if (TypeChecks.is(pathIterator, Disposable.class)) {
							((Disposable) pathIterator).dispose();
						}
					}
				} else {
					// Edge form: each path writes its 93 edge count, then per edge a 72 type and
					// the edge data.
					Iterator pathIterator = boundary.getBoundaryPaths().iterator();
					try {
						while (pathIterator.hasNext()) {
							EdgeBoundary path = (EdgeBoundary) (BoundaryPath) pathIterator.next();
							this.writeNamedString(stream, IntFormatter.format(93, Culture.getCurrent()),
									this.formatInt(path.getEdgeCount()));
							for (int i = 0; i < path.getEdges().size(); i++) {
								// The size check runs inside the loop, so a path with no edges
								// never checks it, and a mismatch throws after the 93 line was
								// written. With 2 edges and 1 type the exception comes at the
								// first edge.
								if (path.getEdges().size() != path.getTypes().size()) {
									throw new Exception("Objects count doesn't equal types count.");
								}
								this.writeNamedString(stream, IntFormatter.format(72, Culture.getCurrent()),
										this.formatShortValue(path.getTypes().get_Item(i)));

								// Edge classes are tested in this order; an edge of another class
								// writes only its 72 type.
								if (TypeChecks.isInstance(path.getEdges().get_Item(i), SplineEntity.class)) {
									this.writeSpline((ISplineEntity) (SplineEntity) path.getEdges().get_Item(i), stream);
								} else if (TypeChecks.isInstance(path.getEdges().get_Item(i), LineEntity.class)) {
									this.writeLine((ILinearEntity) (LineEntity) path.getEdges().get_Item(i), stream);
								} else if (TypeChecks.isInstance(path.getEdges().get_Item(i), ArcEntity.class)) {
									this.writeCircle((ArcEntity) path.getEdges().get_Item(i), stream);
								} else if (TypeChecks.isInstance(path.getEdges().get_Item(i), EllipseEntity.class)) {
									this.writeEllipse((EllipseEntity) path.getEdges().get_Item(i), stream);
								}
							}
						}
					} finally {
						if (TypeChecks.is(pathIterator, Disposable.class)) {
							((Disposable) pathIterator).dispose();
						}
					}
				}

				// The 97 source count is written from getPathCount, followed by one 330 pair for
				// each associated handle.
				this.writeNamedString(stream, IntFormatter.format(97, Culture.getCurrent()),
						this.formatInt(boundary.getPathCount()));
				// Handles are Strings and are written as they are under 330.
				Iterator handleIterator = boundary.getHandles().iterator();
				try {
					while (handleIterator.hasNext()) {
						String handle = (String) handleIterator.next();
						this.writeNamedString(stream, IntFormatter.format(330, Culture.getCurrent()), handle);
					}
				} finally {
					if (TypeChecks.is(handleIterator, Disposable.class)) {
						((Disposable) handleIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/// <summary>
	/// Writes ellipse edge data.
	/// </summary>
	/// <param name="ellipse">The ellipse.</param>
	/// <param name="stream">The stream.</param>
	private void writeEllipse(EllipseEntity ellipse, OffsetStream stream) {
		// Writes center, major axis end and ratio, the two angles, and a 73 line.
		this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
				this.formatDouble(ellipse.getCenter().getX()));
		this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
				this.formatDouble(ellipse.getCenter().getY()));
		this.writeNamedString(stream, IntFormatter.format(11, Culture.getCurrent()),
				this.formatDouble(ellipse.getMajorAxisEnd().getX()));
		this.writeNamedString(stream, IntFormatter.format(21, Culture.getCurrent()),
				this.formatDouble(ellipse.getMajorAxisEnd().getY()));
		this.writeNamedString(stream, IntFormatter.format(40, Culture.getCurrent()),
				this.formatDouble(ellipse.getAxisRatio()));

		// Example: start 30 and end 90 with the counter-clockwise item overridden to 1 give 330
		// and 270; if the item is not overridden, the angles are written as stored even when its
		// value is 1.
		double startAngle = ellipse.getStartAngle();
		double endAngle = ellipse.getEndAngle();

		// Angles are mirrored when the counter-clockwise flag is set to 1.
		if (ellipse.getCounterClockwise().isOverridden() && ellipse.getCounterClockwise().getValue().shortValue() == 1) {
			startAngle = 360.0 - ellipse.getStartAngle();
			endAngle = 360.0 - ellipse.getEndAngle();
		}

		this.writeNamedString(stream, IntFormatter.format(50, Culture.getCurrent()),
				this.formatDouble(startAngle));
		this.writeNamedString(stream, IntFormatter.format(51, Culture.getCurrent()),
				this.formatDouble(endAngle));
		this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
				this.formatNumericValue(ellipse.getCounterClockwise()));
	}

	/// <summary>
	/// Writes circular arc edge data.
	/// </summary>
	/// <param name="circle">The circle.</param>
	/// <param name="stream">The stream.</param>
	private void writeCircle(ArcEntity circle, OffsetStream stream) {
		// Arc edge: center, radius, start and end angles as stored, and the direction as 1 or 0
		// padded to 6.
		this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
				this.formatDouble(circle.getCenter().getX()));
		this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
				this.formatDouble(circle.getCenter().getY()));
		this.writeNamedString(stream, IntFormatter.format(40, Culture.getCurrent()),
				this.formatDouble(circle.getRadius()));
		this.writeNamedString(stream, IntFormatter.format(50, Culture.getCurrent()),
				this.formatDouble(circle.getStartAngle()));
		this.writeNamedString(stream, IntFormatter.format(51, Culture.getCurrent()),
				this.formatDouble(circle.getEndAngle()));
		this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
				this.formatBoolean(circle.isCounterClockwise()));
	}

	/// <summary>
	/// Writes line edge data.
	/// </summary>
	/// <param name="line">The line.</param>
	/// <param name="stream">The stream.</param>
	private void writeLine(ILinearEntity line, OffsetStream stream) {
		// Line edge: start and end points in 2D; no Z values are written.
		this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
				this.formatDouble(line.getStartPoint().getX()));
		this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
				this.formatDouble(line.getStartPoint().getY()));
		this.writeNamedString(stream, IntFormatter.format(11, Culture.getCurrent()),
				this.formatDouble(line.getEndPoint().getX()));
		this.writeNamedString(stream, IntFormatter.format(21, Culture.getCurrent()),
				this.formatDouble(line.getEndPoint().getY()));
	}

	/// <summary>
	/// Writes spline edge data.
	/// </summary>
	/// <param name="spline">The spline.</param>
	/// <param name="stream">The stream.</param>
	private void writeSpline(ISplineEntity spline, OffsetStream stream) {
		// Degree, rational and periodic flags, knot and control point counts, each knot as 40,
		// each control point as 10/20 with a 42 weight while weights remain, then the tangent
		// components if set.
		this.writeNamedString(stream, IntFormatter.format(94, Culture.getCurrent()),
				this.formatInt(spline.getDegree()));
		this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
				this.formatBoolean(spline.isRational()));
		this.writeNamedString(stream, IntFormatter.format(74, Culture.getCurrent()),
				this.formatBoolean(spline.isPeriodic()));
		this.writeNamedString(stream, IntFormatter.format(95, Culture.getCurrent()),
				this.formatInt(spline.getKnotCount()));
		this.writeNamedString(stream, IntFormatter.format(96, Culture.getCurrent()),
				this.formatInt(spline.getControlPointCount()));

		Iterator<Double> knots = spline.getKnots().iterator();
		try {
			while (knots.hasNext()) {
				double knot = knots.next().doubleValue();
				this.writeNamedString(stream, IntFormatter.format(40, Culture.getCurrent()),
						this.formatDouble(knot));
			}
		} finally {
			if (TypeChecks.isInstance(knots, Disposable.class)) {
				((Disposable) knots).dispose();
			}
		}

		for (int i = 0; i < spline.getControlPoints().size(); i++) {
			this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
					this.formatDouble(spline.getControlPoints().get_Item(i).getX()));
			this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
					this.formatDouble(spline.getControlPoints().get_Item(i).getY()));

			// Weights pair with control points by index; control points beyond the weight count
			// get no 42 line.
			if (i < spline.getWeights().getCount()) {
				this.writeNamedString(stream, IntFormatter.format(42, Culture.getCurrent()),
						this.formatDouble(spline.getWeights().get_Item(i)));
			}
		}

		// Tangent components go through writeProperty, so unset ones are skipped.
		this.writeProperty(stream, spline.getStartTangent().xProperty());
		this.writeProperty(stream, spline.getStartTangent().yProperty());
		this.writeProperty(stream, spline.getEndTangent().xProperty());
		this.writeProperty(stream, spline.getEndTangent().yProperty());
	}

	/// <summary>
	/// Writes xrecord body.
	/// </summary>
	/// <param name="record">The record.</param>
	/// <param name="stream">The stream.</param>
	private void writeXRecordBody(XRecordObject record, OffsetStream stream) {
		if (record.getCloningFlag().isOverridden()) {
			this.writeNamedString(stream, "100", "AcDbXrecord");
		}
		this.writeProperty(stream, record.getCloningFlag());

		this.writeProperty(stream, record.getPrimaryFlags());
		this.writeProperty(stream, record.getSecondaryFlags());
		this.writeProperty(stream, record.getTertiaryFlags());

		Iterator iterator = record.getHandles().iterator();
		try {
			while (iterator.hasNext()) {
				StringTag handle = (StringTag) iterator.next();
				this.writeNamedString(stream, IntFormatter.format(340), handle.getValue());
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		this.writeProperty(stream, record.getPosition().getXTag());
		this.writeProperty(stream, record.getPosition().getYTag());
		this.writeProperty(stream, record.getPosition().getZTag());

		this.writeProperty(stream, record.getScale());
		this.writeProperty(stream, record.getName());
	}

	/// <summary>
	/// Writes a block with its entities, skipping blocks without a name.
	/// </summary>
	/// <param name="entry">The block entry.</param>
	/// <param name="stream">The stream.</param>
	private void writeBlock(KeyValuePair<?, ?> entry, OffsetStream stream) {
		// BLOCK record, its entities, then the ENDBLK record. A block without a name writes
		// nothing at all.
		DxfEntityOwner block = TypeChecks.as(entry.getValue(), DxfEntityOwner.class);
		if (StringHelper.isNullOrEmpty(block.getName())) {
			return;
		}

		this.writeNamedString(stream, "0", "BLOCK");
		this.writeNamedString(stream, IntFormatter.format(5), block.getHandle());
		// The owner reference item is written before the AcDbEntity marker in both the BLOCK and
		// ENDBLK records.
		this.writeProperty(stream, block.getOwnerRef());
		this.writeNamedString(stream, "100", "AcDbEntity");
		// Paper space adds 67 with the value 1 padded to 6, before the layer line.
		if (block.isPaperSpace()) {
			this.writeNonEmptyString(stream, 67, "1", 0, 3, 6);
		}
		this.writeNamedString(stream, IntFormatter.format(8), block.getLayerName());
		this.writeProperty(stream, block.getLinetypeName());
		this.writeProperty(stream, block.getColorIndex());
		this.writeProperty(stream, block.getLineWeightCode());
		this.writeProperty(stream, block.getTrueColor());
		this.writeProperty(stream, block.getLinetypeScale());
		this.writeNamedString(stream, "100", "AcDbBlockBegin");
		this.writeNamedString(stream, IntFormatter.format(2), block.getName());
		// Flags are formatted with the invariant culture and padded to 6, the same as formatShort.
		this.writeNamedString(stream, IntFormatter.format(70),
				this.padLeft(Int16Helper.format(block.getFlags(), Culture.getInvariant()), 6));
		this.writeProperty(stream, block.getExtraFlags());
		this.writeNamedString(stream, IntFormatter.format(10),
				this.formatDouble(block.getLocation().getX()));
		this.writeNamedString(stream, IntFormatter.format(20),
				this.formatDouble(block.getLocation().getY()));
		this.writeNamedString(stream, IntFormatter.format(30),
				this.formatDouble(block.getLocation().getZ()));
		// The block name appears twice, under 2 and under 3.
		this.writeNamedString(stream, "3", block.getName());
		this.writeProperty(stream, block.getPrimaryText());
		this.writeProperty(stream, block.getSecondaryText());
		// Each entity of the block writes itself through writeDxf between BLOCK and ENDBLK.
		Iterator iterator = block.entities.iterator();
		try {
			while (iterator.hasNext()) {
				((DxfEntity) iterator.next()).writeDxf(this, stream);
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		this.writeNamedString(stream, "0", "ENDBLK");
		// ENDBLK takes its handle from getOwnerHandle rather than from the block's own handle.
		this.writeNamedString(stream, IntFormatter.format(5), block.getOwnerHandle());
		this.writeProperty(stream, block.getOwnerRef());
		this.writeNamedString(stream, "100", "AcDbEntity");
		// The ENDBLK 67 line is governed by isVisibleFlag, not by isPaperSpace.
		if (block.isVisibleFlag()) {
			this.writeNonEmptyString(stream, 67, "1", 0, 3, 6);
		}

		// The end record takes its layer from the end layer tag (getLayerRef), not from the begin layer name.
		this.writeNamedString(stream, IntFormatter.format(8), block.getLayerRef().getValue());
		this.writeProperty(stream, block.getPlotStyleName());
		this.writeProperty(stream, block.getTrueColorIndex());
		this.writeProperty(stream, block.getLineWeightCodeAlt());
		this.writeProperty(stream, block.getTrueColorAlt());
		this.writeProperty(stream, block.getLineWeight());
		this.writeNamedString(stream, "100", "AcDbBlockEnd");
	}

	/// <summary>
	/// Writes the property.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="entity">The entity.</param>
	public final void writeProperty(OffsetStream stream, EntityItem entity) {
		// Writes the item under its own tag only if it is overridden, or set and holding a value
		// (&& binds tighter than ||). An item never assigned and not overridden writes nothing; an
		// overridden item is written even if unset.
		int code = entity.getTag();
		if (entity.isOverridden() || !entity.isUnset() && entity.hasValue()) {
			this.writeNamedString(stream, IntFormatter.format(code), this.formatValue(entity));
		}
	}

	/// <summary>
	/// Writes int field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeIntField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, int value, String entityName) {
		// The field wrappers format the value first, then defer to writeStringField, which decides
		// from the registered item whether the line appears.
		this.writeStringField(keys, stream, code, this.formatInt(value), entityName);
	}

	/// <summary>
	/// Writes double field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeDoubleField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, double value, String entityName) {
		this.writeStringField(keys, stream, code, this.formatDouble(value), entityName);
	}

	/// <summary>
	/// Writes short field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeShortField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, short value, String entityName) {
		this.writeStringField(keys, stream, code, this.formatShort(value), entityName);
	}

	/// <summary>
	/// Writes boolean field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeBoolField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, boolean value, String entityName) {
		this.writeStringField(keys, stream, code, this.formatBoolean(value), entityName);
	}

	/// <summary>
	/// Writes entity item field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeItemField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, EntityItem value, String entityName) {

		this.writeStringField(keys, stream, code,
				this.formatValue(value), entityName);
	}

	/// <summary>
	/// Writes string field when the entity item registered for the code is to be written.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeStringField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream, int code,
			String value, String entityName) {

		// Looks up the item registered under entityName for this code; the test uses that item,
		// while the line carries the value string passed in.
		EntityItem entity = keys.get_Item(entityName).get(code);

		// Same presence rule as writeProperty.
		if (entity.isOverridden() || !entity.isUnset() && entity.hasValue()) {
			this.writeNamedString(stream, IntFormatter.format(code), value);
		}

	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value) {
		// Defaults: level 0, name padded to 3, value padded to 1, which changes nothing.
		this.writeOptionalInt(stream, code, value, 0, 3, 1);
	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="padChar">Passed on to writeInt.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value, int padChar) {
		this.writeOptionalInt(stream, code, value, padChar, 3, 1);
	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="padChar">Passed on to writeInt.</param>
	/// <param name="maxValue">Passed on to writeInt.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value, int padChar,
			int maxValue) {
		// The trailing ints reach writeInt as level, nameLeftPad and valueLeftPad.
		this.writeOptionalInt(stream, code, value, padChar, maxValue, 1);
	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="padChar">Passed on to writeInt.</param>
	/// <param name="maxValue">Passed on to writeInt.</param>
	/// <param name="maxWidth">Passed on to writeInt.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value, int padChar,
			int maxValue, int maxWidth) {
		// An absent value writes nothing.
		if (value.hasValue()) {
			this.writeInt(stream, code, value.getValue().intValue(), padChar, maxValue, maxWidth);
		}
	}

	/// <summary>
	/// Writes an int.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	protected final void writeInt(OffsetStream stream, int code, int value) {
		this.writeInt(stream, code, value, 0, 3, 1);
	}

    /**
     * Writes a signed 32-bit integer value.
     */
    protected final void writeInt(OffsetStream stream, int code, int value, int level)
    {
        writeInt(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a signed 32-bit integer value.
     */
    protected final void writeInt(OffsetStream stream, int code, int value, int level, int nameLeftPad)
    {
        writeInt(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a signed 32-bit integer value.
     */
    public final void writeInt(OffsetStream stream, int code, int value, int level, int nameLeftPad, int valueLeftPad)
    {
        // The code is formatted with the invariant culture and the value padded to 9 by formatInt,
        // then both are passed on with the padding arguments.
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()) , formatInt(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, Nullable<Short>  value)
    {
        writeOptionalShort(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, Nullable<Short>  value, int level)
    {
        writeOptionalShort(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, Nullable<Short>  value, int level,
            int nameLeftPad)
    {
        writeOptionalShort(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, Nullable<Short>  value, int level,
            int nameLeftPad, int valueLeftPad)
    {
        // An absent value writes nothing; otherwise writeShort formats it padded to 6.
        if (value.hasValue())
        {
            writeShort(stream, code, value.getValue().shortValue(), level, nameLeftPad, valueLeftPad);
        }
    }

    /**
     * Writes a signed short value.
     */
    protected final void writeShort(OffsetStream stream, int code, short value)
    {
        writeShort(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a signed short value.
     */
    protected final void writeShort(OffsetStream stream, int code, short value, int level)
    {
        writeShort(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a signed short value.
     */
    protected final void writeShort(OffsetStream stream, int code, short value, int level, int nameLeftPad)
    {
        writeShort(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a signed short value.
     */
    public final void writeShort(OffsetStream stream, int code, short value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Shorts are padded to 6 before valueLeftPad applies; padLeft never shortens, so a smaller
        // valueLeftPad has no effect.
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()), formatShort(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, Nullable<Double>  value)
    {
        writeOptionalDouble(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, Nullable<Double>  value, int level)
    {
        writeOptionalDouble(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, Nullable<Double>  value, int level,
            int nameLeftPad)
    {
        writeOptionalDouble(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, Nullable<Double>  value, int level,
            int nameLeftPad, int valueLeftPad)
    {
        // An absent value writes nothing; otherwise the double goes through writeDouble.
        if (value.hasValue())
        {
            writeDouble(stream, code, value.getValue().doubleValue(), level, nameLeftPad, valueLeftPad);
        }
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value)
    {
        writeDouble(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value, int level)
    {
        writeDouble(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value, int level, int nameLeftPad)
    {
        writeDouble(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Doubles come from formatDouble: zero as 0.0, others through toDxfDouble, padded to 3.
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()), formatDouble(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value)
    {
        writeNonEmptyString(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value, int level)
    {
        writeNonEmptyString(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value, int level, int nameLeftPad)
    {
        writeNonEmptyString(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Null and empty strings are skipped; whitespace-only strings are written.
        if (!StringHelper.isNullOrEmpty(value))
        {
            writeCodedString(stream, code, value, level, nameLeftPad, valueLeftPad);
        }
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value)
    {
        writeCodedString(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value, int level)
    {
        writeCodedString(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value, int level, int nameLeftPad)
    {
        writeCodedString(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Formats the code with the invariant culture and writes the string as it is.
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()), value, level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value)
    {
        writeBoolean(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value, int level)
    {
        writeBoolean(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value, int level, int nameLeftPad)
    {
        writeBoolean(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Booleans as 1 or 0 padded to 6; the name is used as given.
        writeNamedString(stream, name, formatBoolean(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a short value.
     */
    public final void writeNamedShort(OffsetStream stream, String name, short value)
    {
        writeNamedShort(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a short value.
     */
    protected final void writeNamedShort(OffsetStream stream, String name, short value, int level)
    {
        writeNamedShort(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a short value.
     */
    protected final void writeNamedShort(OffsetStream stream, String name, short value, int level, int nameLeftPad)
    {
        writeNamedShort(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a short value.
     */
    public final void writeNamedShort(OffsetStream stream, String name, short value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // The short is padded to 6 by formatShort before the value padding applies.
        writeNamedString(stream, name, formatShort(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value)
    {
        writeNamedDouble(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value, int level)
    {
        writeNamedDouble(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value, int level, int nameLeftPad)
    {
        writeNamedDouble(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // The double goes through formatDouble before the value padding applies.
        writeNamedString(stream, name, formatDouble(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes an integer value.
     */
    public final void writeNamedInt(OffsetStream stream, String name, int value)
    {
        writeNamedInt(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes an integer value.
     */
    protected final void writeNamedInt(OffsetStream stream, String name, int value, int level)
    {
        writeNamedInt(stream, name, value, level, 3, 1);
    }

    /**
     * Writes an integer value.
     */
    protected final void writeNamedInt(OffsetStream stream, String name, int value, int level, int nameLeftPad)
    {
        writeNamedInt(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes an integer value.
     */
    public final void writeNamedInt(OffsetStream stream, String name, int value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // The int is padded to 9 by formatInt before the value padding applies.
        writeNamedString(stream, name, formatInt(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes generic tag values.
     */
    public final void writeNamedValue(OffsetStream stream, String name, EntityItem value)
    {
        writeNamedValue(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes generic tag values.
     */
    protected final void writeNamedValue(OffsetStream stream, String name, EntityItem value, int level)
    {
        writeNamedValue(stream, name, value, level, 3, 1);
    }

    /**
     * Writes generic tag values.
     */
    protected final void writeNamedValue(OffsetStream stream, String name, EntityItem value, int level,
            int nameLeftPad)
    {
        writeNamedValue(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes generic tag values.
     */
    public final void writeNamedValue(OffsetStream stream, String name, EntityItem value, int level,
            int nameLeftPad, int valueLeftPad)
    {
        // Formats the item with formatValue; an item of a type it does not handle gives an empty
        // value line.
        writeNamedString(stream, name, formatValue(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value)
    {
        // Default overload: level 0, code padded to 3, value padded to 1.
        writeNamedString(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value, int level)
    {
        writeNamedString(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value, int level, int nameLeftPad)
    {
        writeNamedString(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Central line writer. It skips the pair when level exceeds maxLevel, picks the encoder
        // from the group code's tag type, writes the code padded to nameLeftPad with the default
        // encoder, then the value padded to valueLeftPad with the chosen encoder.
        if (maxLevel >= level)
        {
            boolean useAlt = false;
            // The name is parsed as a number; only names that are defined DxfGroupCode values can
            // select altEncoder.
            int key = IntFormatter.parse(name, 7);
            if (EnumBase.isDefined(DxfGroupCode.class, key))
            {
                int type = TagFactory.getTypeForTag(key);
                // Three tag types from TagFactory select altEncoder for the value; the code line
                // always uses the default encoder.
                if (type == 6 || type == 2 || type == 1)
                {
                    useAlt = true;
                }
            }

            // Example: name 8 with the default pad of 3 becomes two spaces and 8; a four-digit
            // code such as 1001 is written unchanged.
            String paddedName = padLeft(name, nameLeftPad);
            writeTextLine(stream, paddedName);
            String paddedValue = padLeft(value, valueLeftPad);
            writeTextRecord(stream, paddedValue, useAlt);
        }
    }

    /**
     * Writes a line to the stream (raw text).
     */
    /**
     * The owner reference of a record's common header: group 330 with the owner's handle (a bare
     * line would shift every later pair); nothing for a record without an owner.
     */
    public final void writeOwnerHandle(OffsetStream stream, String handle)
    {
        // Null or empty handles write nothing.
        if (!StringHelper.isNullOrEmpty(handle)) {
            writeNamedString(stream, IntFormatter.format(330), handle);
        }
    }

    /**
     * Raw line with the default encoder: no padding and no level check.
     */
    public final void writeTextLine(OffsetStream stream, String text)
    {
        writeTextRecord(stream, text, false);
    }

    /**
     * Writes a text record followed by the default line separator.
     */
    private void writeTextRecord(OffsetStream stream, String text, boolean useAlt)
    {
        // Appends LineSeparator.value to the text and encodes the whole line with one encoder,
        // then writes the bytes directly to the stream.
        if(!useAlt)
        {
            byte[] payload = encoder.getBytes(StringHelper.concat(new String[]{text, LineSeparator.value}));
            stream.write(payload);
        }
        else
        {
            byte[] payload = altEncoder.getBytes(StringHelper.concat(new String[]{text, LineSeparator.value}));
            stream.write(payload);
        }
    }

    /**
     * Returns the padded group code of the item's tag, not its value. Example: a tag whose
     * GroupCodeType name holds 10 gives one space and 10. Only the first run of digits in the name
     * is used.
     */
    private static String formatNumericValue(EntityItem item)
    {
        String keyName = com.aspose.python.pdf.internal.ms.System.EnumBase.getName(GroupCodeType.class, item.getTag());
        // the group code is the number embedded in the enum name (GroupCodeType names such as Cad10,
        // or the bare number for a code without a constant)
        String digits = RegexPattern.match(keyName, "\\d+").getValue();
        return padLeft(IntFormatter.format(ValueConverter.ToInt32(digits), Culture.getInvariant()), 3);
    }

    /**
     * Prepends spaces until the text reaches totalWidth. Null or empty text is returned as it is,
     * and longer text is not cut: padLeft("8", 3) gives two spaces and 8, padLeft("1234", 3) gives
     * 1234.
     */
    private static String padLeft(String text, int totalWidth)
    {
        if (!StringHelper.isNullOrEmpty(text) && text.length() < totalWidth)
        {
            String padding = StringHelper.repeat(' ', totalWidth - text.length());
            TextBuilder2 builder = new TextBuilder2(totalWidth);
            builder.append(padding);
            builder.append(text);
            return builder.toString();
        }
        return text;
    }

    /**
     * Formats by runtime type, checked in this order: strings as they are, longs in hex, ints
     * padded to 9, doubles padded to 3, booleans and shorts padded to 6. Any other type gives an
     * empty string.
     */
    private static String formatValue(EntityItem item)
    {
        if(TypeChecks.isInstance(item, StringTag.class))
        {
            return ((StringTag)item).getValue();
        }
        if(TypeChecks.isInstance(item, LongValue.class))
        {
            return HexFormat.toHexString(((LongValue)item).getValue().longValue());
        }
        if(TypeChecks.isInstance(item, IntTag.class))
        {
            // Example: 42 gives seven spaces then 42; -5 gives seven spaces then -5.
            return padLeft(IntFormatter.format(((IntTag)item).getValue().intValue(), Culture.getInvariant()), 9);
        }
        if(TypeChecks.isInstance(item, DoubleProperty.class))
        {
            return formatDoubleValue((DoubleProperty)item);
        }
        if(TypeChecks.isInstance(item, BoolTag.class))
        {
            return formatBooleanValue((BoolTag)item);
        }
        if(TypeChecks.isInstance(item, ShortTag.class))
        {
            return formatShortValue((ShortTag)item);
        }
        return StringHelper.EMPTY;
    }

    private static String formatDoubleValue(DoubleProperty value)
    {
        // Zero, including -0.0 which compares equal, is written as 0.0; 0.5 stays 0.5, and 2
        // becomes two spaces then 2.
        String text = value.getValue().doubleValue() == 0.0d ? "0.0" : toDxfDouble(value.getValue().doubleValue());
        return padLeft(text, 3);
    }

    private static String formatDouble(double value)
    {
        String text = value == 0.0d ? "0.0" : toDxfDouble(value);
        return padLeft(text, 3);
    }

    /**
     * G17 keeps full double precision, and commas from the culture become dots. A negative
     * exponent is replaced by a fixed-point form with up to 18 decimals, so 0.00001 is written
     * without an E-05 exponent. Positive exponents such as E+20 are kept.
     */
    private static String toDxfDouble(double value)
    {
        String text = StringHelper.replace(StringHelper.formatNumber(value, "G17"), ',', '.');
        if (StringHelper.contains(text, "E-"))
        {
            text = StringHelper.replace(StringHelper.formatNumber(value, StringHelper.concat(new String[]{"0.", StringHelper.repeat('#', 18)})), ',', '.');
        }

        return text;
    }

    /**
     * Booleans become 1 or 0 padded to 6.
     */
    private static String formatBooleanValue(BoolTag value)
    {
        String text = value.getValue().booleanValue() ? "1" : "0";
        return padLeft(text, 6);
    }

    /**
     * Shorts are formatted with the invariant culture and padded to 6.
     */
    private static String formatShortValue(ShortTag value)
    {
        String text = Int16Helper.format(value.getValue().shortValue(), Culture.getInvariant());
        return padLeft(text, 6);
    }

    /**
     * Same 6-wide form for a plain short value.
     */
    private static String formatShort(short value)
    {
        return padLeft(Int16Helper.format(value, Culture.getInvariant()), 6);
    }

    private static String formatBoolean(boolean value)
    {
        String text = value ? "1" : "0";
        return padLeft(text, 6);
    }

    /**
     * Ints are formatted with the invariant culture and padded to 9.
     */
    private static String formatInt(int value)
    {
        return padLeft(IntFormatter.format(value, Culture.getInvariant()), 9);
    }

    private IEnumerable<DxfEntity> selectNonSpaceRecords(DxfEntityOwner section)
    {
        if (!StringHelper.contains(StringHelper.toLowerCase(section.getName()), "*paper_space")
                && !StringHelper.contains(StringHelper.toLowerCase(section.getName()), "*model_space"))
        {
            return new ObjectList<DxfEntity>(section.getEntities());
        }

        ObjectList<DxfEntity> entities = new ObjectList<DxfEntity>();
        for (DxfEntity dxfEntity : section.getEntities())
        {
            boolean found = false;
            for (DxfEntity dxfEntity2 : document.getEntities())
            {
                if (StringHelper.equals(dxfEntity.getHandle() , dxfEntity2.getHandle()))
                {
                    found = true;
                    break;
                }
            }

            if (!found)
            {
                entities.addItem(dxfEntity);
            }
        }

        return entities;
    }

    /**
     * Formats raw bytes by code range, tested in this order: shorts prefixed with five spaces,
     * 32-bit ints, 64-bit values in hex, doubles, otherwise a string conversion. Code 1070 matches
     * the short range before the ints from 1071 up. Any RuntimeException from the conversion
     * writes a placeholder value instead.
     */
    private void writeRawValue(byte[] raw, OffsetStream stream, int code)
    {
        try
        {
            if (code >= 60 && code <= 79 || code >= 170 && code <= 179 ||
                    (code >= 270 && code <= 289 || code >= 370 && code <= 389) ||
                    (code >= 400 && code <= 409 || code >= 1060 && code <= 1070))
            {
                writeNamedString(stream, IntFormatter.format(code), StringHelper.concat(new String[]{"     ", Int16Helper.format(ByteConverter.toInt16(raw, 0), Culture.getInvariant())}));
            }
            else if (code >= 90 && code <= 99 || code >= 420 && code <= 429 || code >= 440 && code <= 449 || code >= 1071)
            {
                writeNamedString(stream, IntFormatter.format(code), IntFormatter.format(ByteConverter.toInt32(raw, 0)));
            }
            else if (code >= 160 && code <= 169)
            {
                writeNamedString(stream, IntFormatter.format(code), HexFormat.toHexString(ByteConverter.toInt64(raw, 0)));
            }
            else if (code >= 10 && code <= 59 || code >= 110 && code <= 149 || code >= 210 && code <= 239 ||
                    code >= 460 && code <= 469 || code >= 1010 && code <= 1059)
            {
                writeNamedString(stream, IntFormatter.format(code), formatDouble(ByteConverter.toDouble(raw, 0)));
            }
            else
            {
                writeNamedString(stream, IntFormatter.format(code), ByteConverter.toString(raw, 0));
            }
        }
        catch(RuntimeException ex)
        {
            writeNamedString(stream, IntFormatter.format(code), "    0");
        }

    }

    /**
     * Writes a section built from the layout's rule set; nothing is written when the set is null
     * or empty. The first record's name is the section name under 2, later records open with their
     * name under 0, and each record's values follow under their own codes, with 310 values split
     * into lines.
     */
    public final void writeEntities(OffsetStream stream, Layout2 layout)
    {
        if (layout.getRuleSet() == null || layout.getRuleSet().size() <= 0) {
            return;
        }

        writeNamedString(stream, "0", "SECTION");

        boolean firstRecord = true;

        for (DictionaryEntry record : (Iterable<DictionaryEntry>) (Iterable<?>) layout.getRuleSet()) {
            if (firstRecord) {
                firstRecord = false;
                writeNamedString(stream, "2", com.aspose.python.pdf.internal.ms.System.EnumBase.getName(AcdsRecordType.class, record.getName()));
            } else {
                writeNamedString(stream, "0", com.aspose.python.pdf.internal.ms.System.EnumBase.getName(AcdsRecordType.class, record.getName()));
            }

            if (record.getEntries().size() > 0) {
                Iterator entryIterator = record.getEntries().iterator();
                try {
                    while (entryIterator.hasNext()) {
                        Iterator valueIterator = ((AppEntry) entryIterator.next()).getItems().iterator();
                        try {
                            while (valueIterator.hasNext()) {
                                DwgEntity dxfValue = (DwgEntity) valueIterator.next();
                                if (dxfValue.getCode() == 310) {
                                    // binary chunk data is split into lines of at most 254 characters
                                    int stringBlockSize = 254;
                                    int postion = 0;

                                    String text = dxfValue.getValue();
                                    for (int index = 0; index < text.length(); index++) {
                                        // A 600-character value gives lines of 254, 254 and 92
                                        // characters; the loop stops when the next slice is empty.
                                        String dataBlock = StringHelper.substring(text, postion, stringBlockSize > text.length() - postion ? text.length() - postion : stringBlockSize);
                                        if (dataBlock.length() == 0) {
                                            break;
                                        }

                                        postion += dataBlock.length();
                                        writeNamedString(stream, IntFormatter.format(dxfValue.getCode()), dataBlock);
                                    }
                                } else {
                                    writeNamedString(stream, IntFormatter.format(dxfValue.getCode()), dxfValue.getValue());
                                }
                            }
                        } finally {
                            if (TypeChecks.canCast(valueIterator, Disposable.class)) {
                                ((Disposable) valueIterator).dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.canCast(entryIterator, Disposable.class)) {
                        ((Disposable) entryIterator).dispose();
                    }
                }
            }
        }

        writeNamedString(stream, "0", "ENDSEC");
    }
}
