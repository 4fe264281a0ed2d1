package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AttributeEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockRepresentationData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGroupObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterImageDefReactor;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockParameterBase;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockBasepointParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockFlipAction;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockFlipParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockGripExpr;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockPointParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockVisibilityGrip;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockVisibilityParameter;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockXYGrip;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DataDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryBase;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithDefault;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.tags.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.tags.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Operators;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.system.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.dwgbase.DataWriter;

import java.util.Iterator;

/**
 * Writes CAD objects as sequences of group code and value pairs. Each typed method writes the
 * shared base data first and then its own 100 subclass marker and fields, so the markers appear in
 * hierarchy order.
 */
public class DwgObjectWriter implements DataWriter {
    private final ByteStream output;
    private final Layout2 document;


    /**
     * Pairs go out in this fixed order, not sorted by group code. Code 7 follows 74, and 147 sits
     * between 75 and 76. Numeric values pass through formatDouble or formatInt before writing.
     */
    private void writePlotSettings(AttributeEntity plotSettings, OffsetStream output) {
        writeStringField(plotSettings.dictionary, output, 1, plotSettings.getPlotName(), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 2, plotSettings.getPaperName(), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 4, plotSettings.getPaperWidthText(), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 6, plotSettings.getPaperHeightText(), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 40, formatDouble(plotSettings.getLeftMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 41, formatDouble(plotSettings.getRightMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 42, formatDouble(plotSettings.getTopMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 43, formatDouble(plotSettings.getBottomMargin()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 44, formatDouble(plotSettings.getPaperSize().getWidth()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 45, formatDouble(plotSettings.getPaperSize().getHeight()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 46, formatDouble(plotSettings.getPlotOrigin().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 47, formatDouble(plotSettings.getPlotOrigin().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 48, formatDouble(plotSettings.getWindowMin().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 49, formatDouble(plotSettings.getWindowMin().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 140, formatDouble(plotSettings.getWindowMax().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 141, formatDouble(plotSettings.getWindowMax().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 142, formatDouble(plotSettings.getScale()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 143, formatDouble(plotSettings.getScaleFactor()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 70, formatInt(plotSettings.getFlags()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 72, formatInt(plotSettings.getUnits()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 73, formatInt(plotSettings.getRotation()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 74, formatInt(plotSettings.getPlotType()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 7, plotSettings.getStyleSheet(), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 75, formatInt(plotSettings.getScaleType()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 147, formatDouble(plotSettings.getScaleNumerator()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 76, formatInt(plotSettings.getShadePlot()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 77, formatInt(plotSettings.getShadePlotResolution()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 78, formatInt(plotSettings.getShadePlotDpi()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 148, formatDouble(plotSettings.getCustomScale().getX()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 149, formatDouble(plotSettings.getCustomScale().getY()), "AcDbPlotSettings");
        writeStringField(plotSettings.dictionary, output, 333, plotSettings.getPlotViewName(), "AcDbPlotSettings");
    }

    /**
     * Writes the AcDbLayerFilter marker itself, then one group 8 pair per layer name. An empty
     * name list still produces the marker and the properties.
     */
    private void writeLayerFilter(DwgLightList filter, OffsetStream output) {
        writeNamedString(output, "100", "AcDbLayerFilter");
        Iterator iterator = filter.getLayerNames().iterator();
        // The finally block releases the iterator even when a write throws partway through the
        // list.
        try {
            while (iterator.hasNext()) {
                StringTag layer = (StringTag) iterator.next();
                writeStringValue(output, GroupCode.of(8), layer.getValue());
            }
        } finally {
            // release the iterator when it holds resources
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeProperty(output, filter.getProperties());
    }

    private void writeRasterImageDefReactor(RasterImageDefReactor reactor, OffsetStream output) {
        writeStringField(reactor.dictionary, output, 90, formatInt(reactor.getVersion()), "AcDbRasterImageDefReactor");
        writeStringField(reactor.dictionary, output, 330, reactor.getHandle(), "AcDbRasterImageDefReactor");
        writeProperty(output, reactor.getProperties());
    }

    private void writeGroup(DwgGroupObject group, OffsetStream output) {
        writeStringField(group.dictionary, output, 300, group.getName(), "AcDbGroup");
        writeStringField(group.dictionary, output, 70, formatInt(group.getSelectable()), "AcDbGroup");
        writeStringField(group.dictionary, output, 71, formatInt(group.getGroupFlags()), "AcDbGroup");
        // Each member becomes a group 340 pair, in list order. An empty group writes only its
        // name, flags and properties.
        Iterator iterator = group.getMembers().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag member = (StringTag) iterator.next();
                writeStringValue(output, GroupCode.of(340), member.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeProperty(output, group.getProperties());
    }

    /**
     * No subclass marker is written here. The count goes out as group 280 before the text as group
     * 1.
     */
    private void writeDataObject(DataObject data, OffsetStream output) {
        writeStringValue(output, GroupCode.of(280), formatInt(data.getCount()));
        writeStringValue(output, GroupCode.of(1), data.getText());
        writeProperty(output, data.getProperties());
    }

    /**
     * Properties are written before the entries, so the dictionary's own data comes before its
     * nested objects.
     */
    private void writeDictionaryWithEntries(DictionaryWithEntries dictionary, OffsetStream output) {
        writeDictionaryBase(dictionary, output);
        writeProperty(output, dictionary.getProperties());
        Iterator iterator = dictionary.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                // Each entry is written as a full object, and every element must be a CadEntity2.
                writeEntity((CadEntity2) iterator.next(), output);
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * The AcmDataDictionary marker follows the base dictionary pairs and comes before the
     * properties.
     */
    private void writeDataDictionary(DataDictionary dictionary, OffsetStream output) {
        writeDictionaryBase(dictionary, output);
        writeNamedString(output, "100", "AcmDataDictionary");
        writeProperty(output, dictionary.getProperties());
    }

    /**
     * The default value is written as group 340, after the subclass marker and before the
     * properties.
     */
    private void writeDictionaryWithDefault(DictionaryWithDefault dictionary, OffsetStream output) {
        writeDictionaryBase(dictionary, output);
        writeNamedString(output, "100", "AcDbDictionaryWithDefault");
        writeStringField(dictionary.dictionary, output, 340, dictionary.getDefaultValue(), "AcDbDictionaryWithDefault");
        writeProperty(output, dictionary.getProperties());
    }

    private void writeDictionaryBase(DictionaryBase dictionary, OffsetStream output) {
        // Hard owner and cloned flags are written as codes 280 and 281 before any key and value
        // pairs.
        writeStringField(dictionary.dictionary, output, 280, formatInt(dictionary.getHardOwner()), "AcDbDictionary");
        writeStringField(dictionary.dictionary, output, 281, formatInt(dictionary.getCloned()), "AcDbDictionary");
        // Keys and values are paired by index, so the key at i goes with the value at i. Skipping
        // a key also skips its value, and the two lists must stay in the same order.
        for (int i = 0; i < dictionary.getKeys().size(); i++) {
            // decomposition data entries are not written
            if (!"AcDsDecomposeData".equals(dictionary.getKeys().get_Item(i))) {
                writeStringValue(output, GroupCode.of(3), (String) dictionary.getKeys().get_Item(i));
                // The values list may be shorter than the keys list. A key with no value at its
                // index is written as a lone group 3 pair, and values past the key count are never
                // written.
                if (dictionary.getValues().size() > i) {
                    // The value supplies its own group code, so each element must be both a
                    // StringTag and an EntityItem, or a cast throws ClassCastException.
                    writeStringValue(output, GroupCode.of(((StringTag) dictionary.getValues().get_Item(i)).getCode()),
                            formatValue((EntityItem) dictionary.getValues().get_Item(i)));
                }
            }
        }
    }

    private void writeBlockRepresentationData(BlockRepresentationData data, OffsetStream output) {
        // Expects an AcDbBlockRepresentationData entry in the object's dictionary with values for
        // codes 70 and 340. Both are read from there and not from typed getters.
        writeStringField(data.dictionary, output, 70, formatValue(data.dictionary.get_Item("AcDbBlockRepresentationData").getValue(70)), "AcDbBlockRepresentationData");
        writeStringField(data.dictionary, output, 340, formatValue(data.dictionary.get_Item("AcDbBlockRepresentationData").getValue(340)), "AcDbBlockRepresentationData");
        writeProperty(output, data.getProperties());
    }

    /**
     * Starts with the writeBlockRotationParameter output. The AcDbBlockGripExpr marker and its
     * fields follow it.
     */
    private void writeBlockGripExpr(BlockGripExpr grip, OffsetStream output) {
        writeBlockRotationParameter(grip, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockGripExpr");
        // Codes 91 and 300 are read from the AcDbBlockGripExpr dictionary entry, which must exist.
        writeStringField(grip.dictionary, output, 91, formatValue(grip.dictionary.get_Item("AcDbBlockGripExpr").getValue(91)), "AcDbBlockGripExpr");
        writeStringField(grip.dictionary, output, 300, formatValue(grip.dictionary.get_Item("AcDbBlockGripExpr").getValue(300)), "AcDbBlockGripExpr");
        writeProperty(output, grip.getProperties());
    }

    private void writeBlockBasepointParameter(BlockBasepointParameter parameter, OffsetStream output) {
        writeBlockParameter(parameter, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockBasepointParameter");
        // This reads position 2 of the properties list, while writeBlockGrip and
        // writeBlockParameter read position 1. The list must hold an AppEntry at that index, or
        // the cast or lookup fails.
        Iterator iterator = ((AppEntry) parameter.getProperties().getList().get_Item(2)).getList().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeStringValue(output, GroupCode.of(entry.getCode()), entry.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Points follow the base grip data and the marker, each written with its own group code. An
     * empty list writes only the marker and the properties.
     */
    private void writeBlockAlignmentGrip(BlockAlignmentGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockAlignmentGrip");
        Iterator iterator = grip.getPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeStringValue(output, GroupCode.of(point.getCode()), formatValue(point));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeProperty(output, grip.getProperties());
    }

    /**
     * Starts from writeBlockBase, not writeBlockGrip. The flip points keep their own group codes.
     */
    private void writeBlockFlipAction(BlockFlipAction action, OffsetStream output) {
        writeBlockBase(action, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockFlipAction");
        Iterator iterator = action.getFlipPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeStringValue(output, GroupCode.of(point.getCode()), formatValue(point));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeProperty(output, action.getProperties());
    }

    private void writeBlockFlipGrip(BlockFlipGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockFlipGrip");
        Iterator iterator = grip.getPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeStringValue(output, GroupCode.of(point.getCode()), formatValue(point));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeProperty(output, grip.getProperties());
    }

    private void writeBlockVisibilityGrip(BlockVisibilityGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockVisibilityGrip");
    }

    private void writeBlockXYGrip(BlockXYGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockXYGrip");
        writeProperty(output, grip.getProperties());
    }

    /**
     * Order matters: element base data, marker, the four flip properties, the AppEntry pairs, then
     * offset, label and properties.
     */
    private void writeBlockFlipParameter(BlockFlipParameter parameter, OffsetStream output) {
        writeBlockElementBase(parameter, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockFlipParameter");
        writeProperty(output, parameter.getFlipState());
        writeProperty(output, parameter.getFlipName());
        writeProperty(output, parameter.getFlipDescription());
        writeProperty(output, parameter.getFlipValue());
        // The AppEntry at index 2 goes out between the flip value and the flip offset, so its
        // place among the writeProperty calls is fixed.
        Iterator iterator = ((AppEntry) parameter.getProperties().getList().get_Item(2)).getList().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeStringValue(output, GroupCode.of(entry.getCode()), entry.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeProperty(output, parameter.getFlipOffset());
        writeProperty(output, parameter.getFlipLabel());
        writeProperty(output, parameter.getProperties());
    }

    /**
     * Distance and the X and Y offsets follow the base grip data as codes 140 to 142.
     */
    private void writeBlockLinearGrip(BlockLinearGrip grip, OffsetStream output) {
        writeBlockGrip(grip, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockLinearGrip");
        writeStringField(grip.dictionary, output, 140, formatDouble(grip.getDistance()), "AcDbBlockLinearGrip");
        writeStringField(grip.dictionary, output, 141, formatDouble(grip.getOffsetX()), "AcDbBlockLinearGrip");
        writeStringField(grip.dictionary, output, 142, formatDouble(grip.getOffsetY()), "AcDbBlockLinearGrip");
    }

    private void writeBlockGrip(BlockGrip grip, OffsetStream output) {
        writeBlockElement(grip, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockGrip");
        // Codes 91, 92, 280 and 93 all come from the AcDbBlockGrip dictionary entry, which must be
        // present. The AppEntry pairs are written between 92 and 280.
        writeStringField(grip.dictionary, output, 91, formatValue(grip.dictionary.get_Item("AcDbBlockGrip").getValue(91)), "AcDbBlockGrip");
        writeStringField(grip.dictionary, output, 92, formatValue(grip.dictionary.get_Item("AcDbBlockGrip").getValue(92)), "AcDbBlockGrip");
        // Index 1 of the properties list must hold an AppEntry. Its entries keep their own group
        // codes and raw values, and they are written between code 92 and code 280.
        Iterator iterator = ((AppEntry) grip.getProperties().getList().get_Item(1)).getList().iterator();
        try {
            while (iterator.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator.next();
                writeStringValue(output, GroupCode.of(entry.getCode()), entry.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeStringField(grip.dictionary, output, 280, formatValue(grip.dictionary.get_Item("AcDbBlockGrip").getValue(280)), "AcDbBlockGrip");
        writeStringField(grip.dictionary, output, 93, formatValue(grip.dictionary.get_Item("AcDbBlockGrip").getValue(93)), "AcDbBlockGrip");
    }

    /**
     * Writes two subclass sections in turn. First the AcDbBlockParameter marker with the points,
     * then the AcDbBlock1PtParameter marker with the AppEntry at index 1, then the handles.
     * Subtypes call this first and add their own marker after it.
     */
    private void writeBlockParameter(BlockParameterBase parameter, OffsetStream output) {
        writeBlockElement(parameter, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockParameter");
        Iterator iterator = parameter.getPoints().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeStringValue(output, GroupCode.of(point.getCode()), formatValue(point));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeStringValue(output, GroupCode.of(100), "AcDbBlock1PtParameter");
        // Unlike the points and handles, these entries are written with their raw value and not
        // through formatValue.
        Iterator iterator1 = ((AppEntry) parameter.getProperties().getList().get_Item(1)).getList().iterator();
        try {
            while (iterator1.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator1.next();
                writeStringValue(output, GroupCode.of(entry.getCode()), entry.getValue());
            }
        } finally {
            if (Operators.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }

        Iterator iterator2 = parameter.getHandles().iterator();
        try {
            while (iterator2.hasNext()) {
                EntityItem handle = (EntityItem) iterator2.next();
                writeStringValue(output, GroupCode.of(handle.getCode()), formatValue(handle));
            }
        } finally {
            if (Operators.is(iterator2, Disposable.class)) {
                ((Disposable) iterator2).dispose();
            }
        }
    }

    /**
     * The items and then the AppEntry at properties index 2 follow the full base parameter output.
     */
    private void writeBlockPointParameter(BlockPointParameter parameter, OffsetStream output) {
        writeBlockParameter(parameter, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockPointParameter");
        Iterator iterator = parameter.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeStringValue(output, GroupCode.of(point.getCode()), formatValue(point));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        Iterator iterator1 = ((AppEntry) parameter.getProperties().getList().get_Item(2)).getList().iterator();
        try {
            while (iterator1.hasNext()) {
                DwgEntity entry = (DwgEntity) iterator1.next();
                writeStringValue(output, GroupCode.of(entry.getCode()), entry.getValue());
            }
        } finally {
            if (Operators.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }

    }

    /**
     * The visibility items follow the full base parameter output and the
     * AcDbBlockVisibilityParameter marker.
     */
    private void writeBlockVisibilityParameter(BlockVisibilityParameter parameter, OffsetStream output) {
        writeBlockParameter(parameter, output);
        writeStringValue(output, GroupCode.of(100), "AcDbBlockVisibilityParameter");
        Iterator iterator = parameter.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem point = (EntityItem) iterator.next();
                writeStringValue(output, GroupCode.of(point.getCode()), formatValue(point));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

    }

}
