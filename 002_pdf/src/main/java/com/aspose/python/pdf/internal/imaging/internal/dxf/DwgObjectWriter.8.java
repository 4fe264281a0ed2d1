package com.aspose.python.pdf.internal.imaging.internal.dxf;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockEntityBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgBreakData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgColor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgIdSetObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DynamicBlockPurgePreventer;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalGraph;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LayerIndex;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ProxyObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgFilterData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterImageDef;
import com.aspose.python.pdf.internal.imaging.internal.blocks.BlockNode;
import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssocData;
import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssocEntry;
import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocSubentBase;
import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocPersSubentManager;
import com.aspose.python.pdf.internal.imaging.internal.tags.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.tags.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.tags.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.helpers.Operators;
import com.aspose.python.pdf.internal.imaging.internal.writers.ObjectWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.MapEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.system.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

public class DwgObjectWriter implements ObjectWriter {
    private final ByteStream output;
    private final Layout2 document;
    private final int codePage;
    private final ByteBuffer2 handleMap;
    private final Encoding encoder = Encoding.getDefault();

    private static final String keyFormat = "{0}_{1}";

    private void writeBlockEntityBase(BlockEntityBase entity, OffsetStream stream) {
        Iterator iterator = entity.getEntityItems().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem item = (EntityItem) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(item.getCode()), formatEntityItem(item));
            }
        } finally {
            // iterators that hold resources are released once the loop ends
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeBlockElement(BlockNode node, OffsetStream stream) {
        writeBlockEntityBase(node, stream);
        writeNamedString(stream, IntFormatter.formatCode(100), "AcDbBlockElement");
        // Each field reads its value from the "AcDbBlockElement" bucket, so that bucket must be
        // present in the dictionary before this runs.
        writeStringField(node.dictionary, stream, 300, formatEntityItem(node.dictionary.get_Item("AcDbBlockElement").getValue(300)), "AcDbBlockElement");
        writeStringField(node.dictionary, stream, 98, formatEntityItem(node.dictionary.get_Item("AcDbBlockElement").getValue(98)), "AcDbBlockElement");
        writeStringField(node.dictionary, stream, 99, formatEntityItem(node.dictionary.get_Item("AcDbBlockElement").getValue(99)), "AcDbBlockElement");
        // Only the first app entry is written here, and it must exist, since get_Item(0) is read
        // without a size check.
        Iterator iterator = ((AppEntry) node.getAppEntries().getItems().get_Item(0)).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                TypedValue value = (TypedValue) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(value.getCode()), value.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeColor(DwgColor color, OffsetStream stream) {
        // Colour fields 62, 420 and 430 all come from the "AcDbColor" bucket and are written in
        // that order, then any app entries.
        writeStringField(color.dictionary, stream, 62, formatEntityItem(color.dictionary.get_Item("AcDbColor").getValue(62)), "AcDbColor");
        writeStringField(color.dictionary, stream, 420, formatEntityItem(color.dictionary.get_Item("AcDbColor").getValue(420)), "AcDbColor");
        writeStringField(color.dictionary, stream, 430, formatEntityItem(color.dictionary.get_Item("AcDbColor").getValue(430)), "AcDbColor");
        writeAppEntries(stream, color.getAppEntries());
    }

    private void writeAssocNetwork(AssocAction action, OffsetStream stream) {
        Iterator iterator = action.getLinks().iterator();
        try {
            while (iterator.hasNext()) {
                EntityItem item = (EntityItem) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(item.getCode()), formatEntityItem(item));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Links are written before the AcDbAssocNetwork marker and actions after it. Swapping the
        // loops would move items to the other side of the marker.
        writeNamedString(stream, IntFormatter.formatCode(100), "AcDbAssocNetwork");
        Iterator iterator1 = action.getActions().iterator();
        try {
            while (iterator1.hasNext()) {
                EntityItem item = (EntityItem) iterator1.next();
                writeNamedString(stream, IntFormatter.formatCode(item.getCode()), formatEntityItem(item));
            }
        } finally {
            if (Operators.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }

        writeAppEntries(stream, action.getAppEntries());
    }

    private void writeBreakData(DwgBreakData data, OffsetStream stream) {
        // Header fields 70, 330 and 90 come before the break points. Each break point list is then
        // opened by its own AcDbBreakPointRef marker.
        writeStringField(data.dictionary, stream, 70, formatEntityItem(data.dictionary.get_Item("AcDbBreakData").getValue(70)), "AcDbBreakData");
        writeStringField(data.dictionary, stream, 330, formatEntityItem(data.dictionary.get_Item("AcDbBreakData").getValue(330)), "AcDbBreakData");
        writeStringField(data.dictionary, stream, 90, formatEntityItem(data.dictionary.get_Item("AcDbBreakData").getValue(90)), "AcDbBreakData");
        Iterator iterator = data.getBreakPoints().iterator();
        try {
            while (iterator.hasNext()) {
                ObjectList list = (ObjectList) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(100), "AcDbBreakPointRef");
                Iterator iterator1 = list.iterator();
                try {
                    while (iterator1.hasNext()) {
                        EntityItem item = (EntityItem) iterator1.next();
                        writeNamedString(stream, IntFormatter.formatCode(item.getCode()), formatEntityItem(item));
                    }
                } finally {
                    if (Operators.is(iterator1, Disposable.class)) {
                        ((Disposable) iterator1).dispose();
                    }
                }
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, data.getAppEntries());
    }

    private void writeDimAssoc(DimAssocData data, OffsetStream stream){
        // Owner and the three flag fields come first, then one block per association, then app
        // entries.
        writeStringField(data.dictionary, stream, 330, data.getOwner(), "AcDbDimAssoc");
        writeStringField(data.dictionary, stream, 90, formatInt(data.getFlags1()), "AcDbDimAssoc");
        writeStringField(data.dictionary, stream, 70, formatInt(data.getFlags2()), "AcDbDimAssoc");
        writeStringField(data.dictionary, stream, 71, formatInt(data.getFlags3()), "AcDbDimAssoc");
        Iterator iterator = data.getAssociations().iterator();
        try {
            while (iterator.hasNext()) {
                writeDimAssocEntry((DimAssocEntry) iterator.next(), stream);
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, data.getAppEntries());
    }

    /**
     * The group order is fixed: name, value, 331 tags, flags 4 to 7, the point as 10/20/30 for
     * X/Y/Z, 332 tags, then flags 8 to 11. Each tag list may be empty, in which case it writes no
     * lines.
     */
    private void writeDimAssocEntry(DimAssocEntry entry, OffsetStream stream){
        writeNamedString(stream, IntFormatter.formatCode(1), entry.getName());
        writeNamedValue(stream, entry.getValue());
        Iterator iterator = entry.getTags().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag tag = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(331), tag.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeNamedValue(stream, entry.getFlag4());
        writeNamedValue(stream, entry.getFlag5());
        writeNamedValue(stream, entry.getFlag6());
        writeNamedValue(stream, entry.getFlag7());
        writeNamedString(stream, IntFormatter.formatCode(10), formatDouble(entry.getPoint().getX()));
        writeNamedString(stream, IntFormatter.formatCode(20), formatDouble(entry.getPoint().getY()));
        writeNamedString(stream, IntFormatter.formatCode(30), formatDouble(entry.getPoint().getZ()));
        Iterator iterator1 = entry.getSecondaryTags().iterator();
        try {
            while (iterator1.hasNext()) {
                StringTag tag = (StringTag) iterator1.next();
                writeNamedString(stream, IntFormatter.formatCode(332), tag.getValue());
            }
        } finally {
            if (Operators.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }
        writeNamedValue(stream, entry.getFlag8());
        writeNamedValue(stream, entry.getFlag9());
        writeNamedValue(stream, entry.getFlag10());
        writeNamedValue(stream, entry.getFlag11());
    }

    private void writePurgePreventer(DynamicBlockPurgePreventer preventer, OffsetStream stream) {
        // Only the 70 flags field and app entries make up this object.
        writeStringField(preventer.dictionary, stream, 70, formatInt(preventer.getFlags()), "AcDbDynamicBlockPurgePreventer");
        writeAppEntries(stream, preventer.getAppEntries());
    }

    private void writeCodedRefs(EvalGraph graph, OffsetStream stream) {
        Iterator iterator = graph.getNodes().iterator();
        try {
            while (iterator.hasNext()) {
                TypedValue node = (TypedValue) iterator.next();
                // Nodes are written with their group code, not their code field.
                writeNamedString(stream, IntFormatter.formatCode(node.getGroupCode()), node.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, graph.getAppEntries());
    }

    /**
     * Entities and names are paired by index: each 331 handle is followed by its 5 name when one
     * exists at that index. If there are fewer names than entities, the later entities get no
     * name. Names beyond the entity count are never written.
     */
    private void writeHandleList(EntityGroup group, OffsetStream stream) {
        writeNamedString(stream, IntFormatter.formatCode(330), group.getOwner());
        for (int i = 0; i < group.getEntities().size(); i++) {
            writeNamedString(stream, IntFormatter.formatCode(331), ((StringTag) group.getEntities().get_Item(i)).getValue());
            if (group.getNames().size() > i) {
                writeNamedString(stream, IntFormatter.formatCode(5), ((StringTag) group.getNames().get_Item(i)).getValue());
            }
        }
        writeAppEntries(stream, group.getAppEntries());
    }

    private void writeIdSet(DwgIdSetObject set, OffsetStream stream) {
        // The 90 count is taken from the set itself, not counted from the entries written below.
        // The two can differ if they are not kept in step.
        writeStringField(set.dictionary, stream, 90, formatEntityItem(set.getCount()), "AcDbIdSet");
        Iterator iterator = set.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag tag = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(330), tag.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // AcDbFieldList follows the 330 handles and comes before the app entries.
        writeNamedString(stream, "100", "AcDbFieldList");
        writeAppEntries(stream, set.getAppEntries());
    }

    private void writeAssocBase(AssocSubentBase subent, OffsetStream stream) {
        Iterator iterator = subent.getHandles().iterator();
        try {
            while (iterator.hasNext()) {
                IntTag handle = (IntTag) iterator.next();
                // Each handle is written as a 90 integer using its int value.
                writeNamedString(stream, IntFormatter.formatCode(90), formatInt(handle.getValue().intValue()));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, subent.getAppEntries());
    }

    private void writeAssocPersSubentManager(AssocPersSubentManager manager, OffsetStream stream) {
        // The base handles come first, then the 290 flag for this subclass.
        writeAssocBase(manager, stream);
        writeStringField(manager.dictionary, stream, 290, formatBoolean(manager.getFlag()), "AcDbAssocPersSubentManager");
        writeAppEntries(stream, manager.getAppEntries());
    }

    private void writeRasterImageDef(CadEntity2 entity, OffsetStream stream) {
        // The entity must be a RasterImageDef, or the cast throws ClassCastException. The same
        // holds for the DxfEntityList, LayerIndex, ProxyObject and DwgFilterData casts in the
        // writers below.
        RasterImageDef def = (RasterImageDef)entity;
        writeStringField(def.dictionary, stream, 90, formatInt(def.getVersion()), "AcDbRasterImageDef");
        writeStringField(def.dictionary, stream, 1, def.getFileName(), "AcDbRasterImageDef");
        writeStringField(def.dictionary, stream, 10, formatDouble(def.getWidth()), "AcDbRasterImageDef");
        writeStringField(def.dictionary, stream, 20, formatDouble(def.getHeight()), "AcDbRasterImageDef");
        writeStringField(def.dictionary, stream, 11, formatDouble(def.getPixelWidth()), "AcDbRasterImageDef");
        writeStringField(def.dictionary, stream, 21, formatDouble(def.getPixelHeight()), "AcDbRasterImageDef");
        writeStringField(def.dictionary, stream, 280, formatBoolean(def.isLoaded()), "AcDbRasterImageDef");
        // The clip mode is formatted as a short, while the version above is formatted as an int.
        writeStringField(def.dictionary, stream, 281, formatShort(def.getClipMode()), "AcDbRasterImageDef");
        writeAppEntries(stream, entity.getAppEntries());
    }

    private void writeObjectRefs(CadEntity2 entity, OffsetStream stream) {
        Iterator iterator = ((DxfEntityList)entity).getItems().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag value = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(330), value.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, entity.getAppEntries());
    }

    private void writeLayerIndex(CadEntity2 entity, OffsetStream stream) {
        LayerIndex index = (LayerIndex)entity;
        // The 40 scale is written before the AcDbLayerIndex marker, not after it.
        writeNamedString(stream, IntFormatter.formatCode(40), formatDouble(index.getScale()));
        writeNamedString(stream, "100", "AcDbLayerIndex");
        // Layers drive the loop. Per layer, the 360 and 90 values at the same index are written
        // only if those lists reach that far. Extra colors or entries past the layer count are
        // dropped.
        for (int i = 0; i < index.getLayers().size(); i++) {
            writeNamedString(stream, IntFormatter.formatCode(8), ((StringTag) index.getLayers().get_Item(i)).getValue());
            if (index.getColors().size() > i) {
                writeNamedString(stream, IntFormatter.formatCode(360), ((StringTag) index.getColors().get_Item(i)).getValue());
            }
            if (index.getEntries().size() > i) {
                writeNamedString(stream, IntFormatter.formatCode(90), formatEntityItem((EntityItem) index.getEntries().get_Item(i)));
            }
        }

        writeAppEntries(stream, entity.getAppEntries());
    }

    private void writeProxyObject(CadEntity2 entity, OffsetStream stream) {
        ProxyObject proxy = (ProxyObject)entity;
        writeNamedString(stream, IntFormatter.formatCode(90), formatInt(proxy.getClassId()));
        writeNamedString(stream, IntFormatter.formatCode(91), formatInt(proxy.getObjectId()));
        writeNamedString(stream, IntFormatter.formatCode(95), formatInt(proxy.getDataSize()));
        writeNamedString(stream, IntFormatter.formatCode(70), formatInt(proxy.getFlags()));
        writeNamedValue(stream, proxy.getOwner());
        // Code 311 is written only when the raw data has bytes, so an empty payload leaves no 311
        // line. The 93 bit count is still written either way.
        if (proxy.getRawData().getBytes().length > 0) {
            writeBytesWithCode(proxy.getRawData().getBytes(), stream, 311);
        }
        writeStringField(entity.dictionary, stream, 93, formatInt(proxy.getBitCount()), "AcDbProxyObject");
        writeNamedValue(stream, proxy.getHandle());
        writeObjectData(proxy.getObjectData(), stream);
        Iterator iterator = proxy.getTags().iterator();
        try {
            while (iterator.hasNext()) {
                StringTag tag = (StringTag) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(tag.getCode()), tag.getValue());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeStringField(entity.dictionary, stream, 94, formatInt(proxy.getExtraCount()), "AcDbProxyObject");
        // The AcDbDictionary subclass is emitted only if at least one of its entries is a hard
        // owner. The scan stops at the first such entry, because one is enough.
        boolean found = false;
        Iterator iterator1 = proxy.dictionary.get_Item("AcDbDictionary").getEntries().iterator();
        try {
            while (iterator1.hasNext()) {
                if (((EntityItem) iterator1.next()).isHardOwner()) {
                    found = true;
                    break;
                }
            }
        } finally {
            if (Operators.is(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }
        // Writes values 281, 3 and 350 in this fixed order, then the AcmDataDictionary marker.
        // Reordering would change the group sequence readers see.
        if (found) {
            writeNamedString(stream, "100", "AcDbDictionary");
            writeNamedValue(stream, proxy.dictionary.get_Item("AcDbDictionary").getValue(281));
            writeNamedValue(stream, proxy.dictionary.get_Item("AcDbDictionary").getValue(3));
            writeNamedValue(stream, proxy.dictionary.get_Item("AcDbDictionary").getValue(350));
            writeNamedString(stream, "100", "AcmDataDictionary");
        }
        if (proxy.hasDataEntries()) {
            writeNamedString(stream, "100", "AcmDataEntry");
            writeNamedString(stream, "100", "AcmDataEntryBlock");
        }
        // The AcAmgFilterDat marker and its items appear only when there is filter data, so an
        // empty list adds no stray subclass marker.
        if (proxy.getFilterData().size() > 0) {
            writeNamedString(stream, "100", "AcAmgFilterDat");
            Iterator iterator2 = proxy.getFilterData().iterator();
            try {
                while (iterator2.hasNext()) {
                    EntityItem item = (EntityItem) iterator2.next();
                    writeNamedString(stream, IntFormatter.formatCode(item.getCode()), formatEntityItem(item));
                }
            } finally {
                if (Operators.is(iterator2, Disposable.class)) {
                    ((Disposable) iterator2).dispose();
                }
            }
        }
        writeAppEntries(stream, proxy.getAppEntries());
    }

    private void writeFilterData(CadEntity2 entity, OffsetStream stream) {
        // Pairs are written in the bucket's iteration order. Each key is used directly as the
        // group code, and each value is formatted as an entity item.
        Iterator iterator = ((DwgFilterData)entity).dictionary.get_Item("AcAmgFilterDat").iterator();
        try {
            while (iterator.hasNext()) {
                MapEntry pair = (MapEntry) iterator.next();
                writeNamedString(stream, IntFormatter.formatCode(((Integer) pair.getKey()).intValue()),
                        formatEntityItem((EntityItem) pair.getValue()));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writeAppEntries(stream, entity.getAppEntries());
    }

    /**
     * Uses code 310 with 254-character lines.
     */
    public final void writeBytes(byte[] bytes, OffsetStream stream) {
        writeBytesChunked(bytes, stream, 310, 254);
    }

    /**
     * Uses the same 254 chunk as writeBytes but with a caller-chosen group code.
     */
    public final void writeBytesWithCode(byte[] bytes, OffsetStream stream, int code) {
        writeBytesChunked(bytes, stream, code, 254);
    }

    /**
     * Bytes go out as a run of lines, all under the same group code. When the document count is 0
     * or 1, each byte becomes two characters of text. Otherwise each byte is appended as one char
     * of its unsigned value. Empty input writes nothing. When the length is an exact multiple of
     * the chunk, no short tail line follows.
     */
    public final void writeBytesChunked(byte[] bytes, OffsetStream stream, int code, int chunkSize) {
        String hexStr = StringHelper.EMPTY;
        int i = 0;
        // In text mode a line holds chunkSize / 2 bytes, so it stays chunkSize characters long.
        // With the default 254, 300 bytes become lines of 254, 254 and 92 characters (127 + 127 +
        // 46 bytes). chunkSize must be at least 2 here, or len is 0 and the modulo below throws.
        if (document.getCount() == 1 || document.getCount() == 0) {
            int len = chunkSize / 2;
            for (i = 0; i < bytes.length; i += 1) {
                // Codes 90 and 70 format each byte with "D2" rather than "X2". Every other code
                // gets two hex digits per byte.
                if (code == 90 || code == 70) {
                    hexStr = StringHelper.concat(hexStr, IntFormatter.toHex(bytes[i] & 0xFF, "D2"));
                }
                else {
                    hexStr = StringHelper.concat(hexStr, IntFormatter.toHex(bytes[i] & 0xFF, "X2"));
                }
                // Flush after every len bytes, counted from 1. The flushed line is exactly len
                // bytes' worth of text.
                if (((i+1) % len) == 0) {
                    writeNamedString(stream, IntFormatter.formatCode(code), hexStr);
                    hexStr = StringHelper.EMPTY;
                }
            }
        }
        else {
            // Raw mode packs chunkSize bytes per line, so 300 bytes at 254 give one line of 254
            // chars and one of 46.
            for (i = 0; i < bytes.length; i += 1) {
                hexStr = StringHelper.append(hexStr, (char)(bytes[i] & 0xFF));
                if (((i+1) % chunkSize) == 0) {
                    writeNamedString(stream, IntFormatter.formatCode(code), hexStr);
                    hexStr = StringHelper.EMPTY;
                }
            }
        }
        // Writes the leftover partial chunk. This check also keeps a zero-length array from
        // producing an empty line.
        if (!StringHelper.isEmpty(hexStr)) {
            writeNamedString(stream, IntFormatter.formatCode(code), hexStr);
        }
    }
}
