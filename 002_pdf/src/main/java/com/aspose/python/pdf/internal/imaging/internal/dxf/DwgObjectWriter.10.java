package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgPlotSettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.MapEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.imaging.internal.properties.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.properties.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.properties.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.DimStyleTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.TextStyleTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LayerTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.system.Disposable;

import java.util.Iterator;

/// Writes drawing tables and entities as DXF group code and value pairs.

public class DwgObjectWriter implements DataWriter {
    private final ByteStream output;
    private final Layout2 document;
    private final int codePage;
    private final ByteBuffer2 handleMap;

    private static final String keyFormat = "{0}_{1}";
    private static final String endMarker = "END";



    private void writeView(CadObject namedItem, OffsetStream documentStream) {
        ViewTableRecord vt = TypeChecks.cast(namedItem, ViewTableRecord.class);
        writeNamedString(documentStream, "0", "VIEW");
        // The shared header comes first so the view fields follow the handle, owner and subclass
        // markers in that order.
        writeTableRecordHeader(namedItem, documentStream, vt.getName(), "AcDbViewTableRecord", vt.getFlags(), false);
        // View fields go through writeStringField with the owner and subclass name, while the
        // style, layer and linetype fields below use plain pairs.
        writeStringField(vt.owner, documentStream, 40, formatDouble(vt.getViewHeight()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 10, formatDouble(vt.getCenter().getX()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 20, formatDouble(vt.getCenter().getY()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 41, formatDouble(vt.getViewWidth()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 11, formatDouble(vt.getViewDirection().getX()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 21, formatDouble(vt.getViewDirection().getY()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 31, formatDouble(vt.getViewDirection().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 12, formatDouble(vt.getViewTarget().getX()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 22, formatDouble(vt.getViewTarget().getY()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 32, formatDouble(vt.getViewTarget().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 42, formatDouble(vt.getLensLength()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 43, formatDouble(vt.getFrontClip()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 44, formatDouble(vt.getBackClip()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 50, formatDouble(vt.getTwistAngle()), "AcDbViewTableRecord");
        // String fields such as the sun, UCS, background and visual style names are passed as they
        // are, without formatting.
        writeStringField(vt.owner, documentStream, 361, vt.getSunName(), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 71, formatShort(vt.getViewMode()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 281, formatShort(vt.getRenderMode()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 72, formatShort(vt.getShadePlotMode()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 110, formatDouble(vt.getUcsOrigin().getX()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 120, formatDouble(vt.getUcsOrigin().getY()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 130, formatDouble(vt.getUcsOrigin().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 111, formatDouble(vt.getUcsXAxis().getX()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 121, formatDouble(vt.getUcsXAxis().getY()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 131, formatDouble(vt.getUcsXAxis().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 112, formatDouble(vt.getUcsYAxis().getX()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 122, formatDouble(vt.getUcsYAxis().getY()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 132, formatDouble(vt.getUcsYAxis().getZ()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 79, formatShort(vt.getUcsOrthoType()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 146, formatDouble(vt.getElevation()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 345, vt.getBaseUcsName(), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 346, vt.getOrthoUcsName(), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 73, formatShort(vt.getVisualStyle()), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 332, vt.getBackgroundName(), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 334, vt.getVisualStyleName(), "AcDbViewTableRecord");
        writeStringField(vt.owner, documentStream, 348, vt.getShadePlotName(), "AcDbViewTableRecord");
        writeTextLine(documentStream, vt.getExtensionData());

    }

    private void writeStyle(DwgPlotSettingsObject namedItem, OffsetStream documentStream) {
        TextStyleTableRecord sty = TypeChecks.cast(namedItem, TextStyleTableRecord.class);
        writeNamedString(documentStream, "0", "STYLE");
        writeTableRecordHeader(sty, documentStream, sty.getName(), "AcDbTextStyleTableRecord", sty.getFlags(), false);
        // Style fields are written as plain pairs in this fixed order after the header.
        writeNamedString(documentStream, IntFormatter.format(40), formatDouble(sty.getTextHeight()));
        writeNamedString(documentStream, IntFormatter.format(41), formatDouble(sty.getWidthFactor()));
        writeNamedString(documentStream, IntFormatter.format(50), formatDouble(sty.getObliqueAngle()));
        writeNamedString(documentStream, IntFormatter.format(71), formatShort(sty.getGenerationFlags()));
        writeNamedString(documentStream, IntFormatter.format(42), formatDouble(sty.getLastHeight()));
        writeNamedString(documentStream, IntFormatter.format(3), sty.getFontFileName());
        writeTextLine(documentStream, sty.getBigFontFile());
        writeTextLine(documentStream, sty.getExtensionData());

    }

    private void writeSymbolTable(SymbolTable stb, OffsetStream documentStream, int code) {
        // A table that is not dirty writes only its 70 pair carrying the given code, with no
        // handle, owner or subclass markers.
        if (stb.isDirty()) {
            writeNamedString(documentStream, IntFormatter.format(5), stb.getHandle());
            writeDictionary(stb.getExtensionDictionary(), "", documentStream);
            writeTextLine(documentStream, stb.getOwnerHandle());
            writeNamedString(documentStream, "100", "AcDbSymbolTable");
            // Flags that are set win over the passed code, which serves only as the fallback count
            // or flag value.
            if (stb.getFlags().isSet()) {
                writeNamedString(documentStream, IntFormatter.format(70), formatShortValue(stb.getFlags()));
            } else {
                writeNamedString(documentStream, IntFormatter.format(70), formatInt(code));
            }

            // The second subclass marker and the stored entries are written only when a name is
            // set. Each entry is written under its own group code, in list order.
            if (stb.getName().isSet()) {
                writeNamedString(documentStream, "100", stb.getName().getValue());
                Iterator iterator = stb.getEntries().iterator();
                try {
                    while (iterator.hasNext()) {
                        DwgEntity entity = (DwgEntity)iterator.next();
                        writeNamedString(documentStream, IntFormatter.format(entity.getGroupCode()), entity.getValue());
                    }
                }
                finally {
                    // Disposal runs in finally, so a disposable iterator is released even when a
                    // write throws partway.
                    if (TypeChecks.isInstance(iterator, Disposable.class))
                        ((Disposable)iterator).dispose();
                }
            }
        } else
            writeNamedString(documentStream, IntFormatter.format(70), formatInt(code));
    }

    public final void writeDictionary(DxfDictionary dic, String key, OffsetStream documentStream) {
        // An empty map or a missing key writes nothing. Callers pass "" to select the default
        // group.
        if (dic.getEntries().size() > 0 && dic.getEntries().containsKey(key)) {
            Iterator iterator = ((ObjectList)dic.getEntries().get_Item(key)).iterator();
            try {
                while (iterator.hasNext()) {
                    DxfDictionaryEntry item = (DxfDictionaryEntry)iterator.next();
                    // Each entry opens a 102 group with "{" followed by its name, and the closing
                    // 102 pair below ends it.
                    writeNamedString(documentStream, IntFormatter.format(102), StringHelper.join(new String[]{"{",item.getName()}));
                    Iterator itemIterator = item.getItems().iterator();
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

                    // These four names close with a bare "}". Every other name closes with its
                    // name followed by "}", e.g. "MYAPP}" for "{MYAPP".
                    writeNamedString(documentStream, IntFormatter.format(102), !"ACAD_REACTORS".equals(item.getName()) && !"ACAD_XDICTIONARY".equals(item.getName()) && !"BLKREFS".equals(item.getName()) && !"AcDbXrefObjectId".equals(item.getName()) ? StringHelper.join(new String[]{item.getName(),"}"}) : "}");
                }
            }
            finally {
                if (TypeChecks.isInstance(iterator, Disposable.class))
                    ((Disposable)iterator).dispose();
            }

        }
    }

    private void writeLayer(DwgPlotSettingsObject namedItem, OffsetStream documentStream) {
        LayerTableRecord l = TypeChecks.cast(namedItem, LayerTableRecord.class);
        writeNamedString(documentStream, "0", "LAYER");
        writeTableRecordHeader(l, documentStream, l.getName(), "AcDbLayerTableRecord", l.getFlags(), false);
        // The color index is always written as a pair, whereas the true color and the later
        // optional values go through writeProperty.
        writeNamedString(documentStream, IntFormatter.format(62), formatShort(l.getColorIndex()));
        writeProperty(documentStream, l.getTrueColor());
        writeNamedString(documentStream, IntFormatter.format(6), l.getLinetypeName());
        writeProperty(documentStream, l.getVisualStyle());
        writeProperty(documentStream, l.getLineweight());
        writeProperty(documentStream, l.getMaterialHandle());
        writeProperty(documentStream, l.getPlottable());
        writeProperty(documentStream, l.getPlotStyleHandle());
        writeTextLine(documentStream, l.getExtensionData());
    }

    private void writeLineType(MapEntry<?, ?> entry, OffsetStream documentStream) {
        LinetypeTableRecord lt = TypeChecks.cast(entry.getValue(), LinetypeTableRecord.class);
        writeNamedString(documentStream, "0", "LTYPE");
        writeTableRecordHeader(lt, documentStream, lt.getName(), "AcDbLinetypeTableRecord", lt.getFlags(), false);
        writeNamedString(documentStream, IntFormatter.format(3), lt.getDescription());
        writeNamedString(documentStream, IntFormatter.format(72), formatShort(lt.getAlignment()));
        writeNamedString(documentStream, IntFormatter.format(73), formatShort(lt.getDashCount()));
        writeNamedString(documentStream, IntFormatter.format(40), formatDouble(lt.getPatternLength()));
        // Each cursor walks its own list and moves on only when a value from that list is written.
        // The lists therefore hold entries only for the dashes that use them, in dash order, not
        // one entry per dash.
        int dIndex = 0;
        int sIndex = 0;
        int rIndex = 0;
        int tIndex = 0;
        int offIndex = 0;
        int scaleIndex = 0;
        int rotIndex = 0;
        // Each dash writes its length (49) first, then its optional type, shape and transform
        // pairs in a fixed order. Reordering them changes the pair sequence in the output.
        for (int i = 0; i < lt.getDashLengths().size(); i++) {
            DoubleProperty dash = (DoubleProperty)lt.getDashLengths().get_Item(i);
            writeNamedString(documentStream, IntFormatter.format(49), formatNumericValue(dash));
            // A dash without a type entry keeps type 0, so none of the shape fields gated on the
            // type are written for it.
            short dType = 0;
            if (i < lt.getDashTypes().size()) {
                ShortTag dashType = (ShortTag)lt.getDashTypes().get_Item(i);

                dType = dashType.getValue().shortValue();

                writeNamedString(documentStream, IntFormatter.format(74), formatShortValue(dashType));
            }

            // Shape codes go only to dashes with a positive type. Example: types [0, 2, 1] with
            // two shape codes give dash 0 none, dash 1 the first code and dash 2 the second.
            if (dType > 0 && dIndex < lt.getDashShapeCodes().size()) {
                ShortTag dashShapeCode = (ShortTag)lt.getDashShapeCodes().get_Item(dIndex);
                writeNamedString(documentStream, IntFormatter.format(75), formatShortValue(dashShapeCode));
                dIndex++;
            }

            // Every dash with a positive type gets a 340 pair. Once the text styles run out, "0"
            // is written so the pair is still present.
            if (dType > 0) {
                if (sIndex < lt.getDashTextStyles().size()) {
                    StringTag dashTextStyle = (StringTag)lt.getDashTextStyles().get_Item(sIndex);
                    writeNamedString(documentStream, IntFormatter.format(340), formatValue(dashTextStyle));
                    sIndex++;
                } else
                    writeNamedString(documentStream, IntFormatter.format(340), formatInt(0));

            }

            // && binds tighter than ||. This fires when the offset vector marks dash i at the
            // current cursor, or whenever unused shape offsets remain.
            if (lt.getOffsetVector().size() > offIndex && lt.getOffsetVector().getAt(offIndex) == i || lt.getDashShapeOffsets().size() > offIndex) {
                DoubleProperty dashShapeOffset = (DoubleProperty)lt.getDashShapeOffsets().get_Item(offIndex);
                writeNamedString(documentStream, IntFormatter.format(46), formatNumericValue(dashShapeOffset));
                offIndex++;
            }

            // Rotations are written only for types above 1, so type 1 dashes never use one.
            if (dType > 1 && rIndex < lt.getDashRotations().size()) {
                DoubleProperty dashRotation = (DoubleProperty)lt.getDashRotations().get_Item(rIndex);
                writeNamedString(documentStream, IntFormatter.format(50), formatNumericValue(dashRotation));
                rIndex++;
            }

            // As with the offsets, this fires when the vector marks dash i or while unused values
            // remain in the list that is read.
            if (lt.getScaleVector().size() > scaleIndex && lt.getScaleVector().getAt(scaleIndex) == i || lt.getDashOffsets().size() > 0 && lt.getDashOffsets().size() > scaleIndex) {
                DoubleProperty dashOffset = (DoubleProperty)lt.getDashOffsets().get_Item(scaleIndex);
                writeNamedString(documentStream, IntFormatter.format(44), formatNumericValue(dashOffset));
                scaleIndex++;
            }

            if (lt.getRotationVector().size() > rotIndex && lt.getRotationVector().getAt(rotIndex) == i || lt.getDashScales().size() > 0 && lt.getDashScales().size() > rotIndex) {
                DoubleProperty dashScale = (DoubleProperty)lt.getDashScales().get_Item(rotIndex);
                writeNamedString(documentStream, IntFormatter.format(45), formatNumericValue(dashScale));
                rotIndex++;
            }

            // Text handles belong only to type 2 dashes and are written last for that dash.
            if (dType == 2 && tIndex < lt.getDashTextHandles().size()) {
                StringTag dashTextHandle = (StringTag)lt.getDashTextHandles().get_Item(tIndex);
                writeNamedString(documentStream, IntFormatter.format(9), formatValue(dashTextHandle));
                tIndex++;
            }

        }

        writeTextLine(documentStream, lt.getExtensionData());
    }

    private void writeTableRecordHeader(CadObject namedItem, OffsetStream documentStream, String name, String dxClass, short flags, boolean isData) {
        // Handle, dictionary, owner and subclass markers are only written from level 3 on.
        if (document.getName().getLevel() >= 3) {
            // For data records the handle goes under 105 and is read from the DimStyleTableRecord
            // handle tag. namedItem must then be that type, or the cast throws.
            writeNamedString(documentStream, IntFormatter.format(isData ? 105 : 5), isData ? ((DimStyleTableRecord)namedItem).getHandle().getValue() : namedItem.getHandle());
            writeDictionary(namedItem.getExtensionDictionary(), "", documentStream);
            writeTextLine(documentStream, namedItem.getOwnerHandle());
            writeNamedString(documentStream, "100", "AcDbSymbolTableRecord");
            writeNamedString(documentStream, "100", dxClass);
        }

        // Name (2) and flags (70) are written at every level, even when the header block above is
        // skipped.
        writeNamedString(documentStream, IntFormatter.format(2), name);

        writeNamedString(documentStream, IntFormatter.format(70), formatShort(flags));

    }

    private void writeViewport(CadObject namedItem, OffsetStream documentStream) {
        ViewportTableRecord vpt = TypeChecks.cast(namedItem, ViewportTableRecord.class);
        writeNamedString(documentStream, "0", "VPORT");
        writeTableRecordHeader(namedItem, documentStream, vpt.getNameTag().getValue(), "AcDbViewportTableRecord", vpt.getFlagsTag().getValue().shortValue(), false);
        // Coordinates follow the DXF convention of X under a 1x code and Y under the matching 2x
        // code, with Z under 3x where present. Each pair must stay adjacent and in order.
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
        writeNamedString(documentStream, IntFormatter.format(40), formatDouble(vpt.getViewHeight()));

        writeProperty(documentStream, vpt.getFrontClipDistance());
        writeProperty(documentStream, vpt.getBackClipDistance());
        writeProperty(documentStream, vpt.getGridModeFlag());
        writeProperty(documentStream, vpt.getViewAspectRatio());
        // Lens length is written through writeStringField under code 45 with the viewport
        // subclass, unlike the neighbouring properties.
        writeStringField(namedItem.owner, documentStream, 45, formatDouble(vpt.getLensLength()), "AcDbViewportTableRecord");
        writeProperty(documentStream, vpt.getFrontClipPlane());
        writeProperty(documentStream, vpt.getBackClipPlane());
        writeProperty(documentStream, vpt.getSnapAngle());
        writeProperty(documentStream, vpt.getViewTwist());


        // Each visual style tag becomes its own 331 pair. An empty list writes none.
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



        // The alternate list follows under 441, after all 331 pairs.
        Iterator altIterator = vpt.getVisualStyleListAlt().iterator();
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
        writeStringField(namedItem.owner, documentStream, 1, formatValue(vpt.getSunObject()), "AcDbViewportTableRecord");
        writeProperty(documentStream, vpt.getUcsFlagObject());
        writeProperty(documentStream, vpt.getUcsPerViewportFlag());
        writeProperty(documentStream, vpt.getSnapIsometricFlag());
        writeProperty(documentStream, vpt.getGridBehaviorFlag());
        writeProperty(documentStream, vpt.getUcsOrigin());
        writeProperty(documentStream, vpt.getUcsXAxis());
        writeProperty(documentStream, vpt.getUcsYAxis());
        writeProperty(documentStream, vpt.getOrthoType());
        // UCS origin, axis and base coordinates are written one component at a time, X, Y then Z.
        writeProperty(documentStream, vpt.getUcsOriginCoord().getX());
        writeProperty(documentStream, vpt.getUcsOriginCoord().getY());
        writeProperty(documentStream, vpt.getUcsOriginCoord().getZ());
        writeProperty(documentStream, vpt.getUcsAxisCoord().getX());
        writeProperty(documentStream, vpt.getUcsAxisCoord().getY());
        writeProperty(documentStream, vpt.getUcsAxisCoord().getZ());
        writeProperty(documentStream, vpt.getBaseUcs().getX());
        writeProperty(documentStream, vpt.getBaseUcs().getY());
        writeProperty(documentStream, vpt.getBaseUcs().getZ());
        writeStringField(namedItem.owner, documentStream, 345, formatValue(vpt.getTopView()), "AcDbViewportTableRecord");
        writeStringField(namedItem.owner, documentStream, 346, formatValue(vpt.getBottomView()), "AcDbViewportTableRecord");
        writeProperty(documentStream, vpt.getFastZoomFlag());
        writeProperty(documentStream, vpt.getSnapModeFlag());
        writeStringField(namedItem.owner, documentStream, 170, formatShortValue(vpt.getShadeModeObject()), "AcDbViewportTableRecord");
        writeStringField(namedItem.owner, documentStream, 332, formatValue(vpt.getBackgroundObject()), "AcDbViewportTableRecord");
        writeStringField(namedItem.owner, documentStream, 333, formatValue(vpt.getSunProperties()), "AcDbViewportTableRecord");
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
        writeTextLine(documentStream, vpt.getExtensionData());
    }

    private void writeEntitiesSection(OffsetStream documentStream, Layout2 block) {
        writeNamedString(documentStream, "0", "SECTION");
        writeNamedString(documentStream, "2", "ENTITIES");
        // The block's own entities are written first, followed by the entities of each tag owner
        // in list order.
        for (DxfEntity entity : block.getEntities()) {
            entity.write(this, documentStream);
        }

        // A null tag list is skipped, so only the block's own entities are written.
        if (block.tags != null) {

            for (CadEntityOwner t : block.tags) {

                Iterator entityIterator = t.getEntities().iterator();
                try {
                    while (entityIterator.hasNext()) {
                        ((DxfEntity)entityIterator.next()).write(this, documentStream);
                    }
                }
                finally {
                    if (TypeChecks.isInstance(entityIterator, Disposable.class))
                        ((Disposable)entityIterator).dispose();
                }
            }
        }

        // ENDSEC is written after all entities, closing the section opened above even when it
        // holds no entities.
        writeNamedString(documentStream, "0", "ENDSEC");
    }
}
