/*
 * Parses a group record whose header gives an end offset, an entry count, and offsets to a table
 * of entry offsets and a block of opcodes, then visits each opcode at its own offset to update the
 * GlyphInfo, read a region, or create nested elements through the object factory and the handler
 * registry. Values gathered in the loop are written afterwards, a clip ID goes to the last created
 * element, and the element is linked into the document's group map keyed by the reader's unit X.
 * On the full path the stream ends at the record start plus the end offset.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.registry.HandlerMap;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.ContainerNode;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.GlyphInfo;
import com.aspose.python.pdf.internal.elements.ObjectBase;
import com.aspose.python.pdf.internal.elements.ShapeElement;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.SortedMap;

/**
 * Handles PICT picture opcode implementation.
 */
public class PictPictureHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        GlyphInfo group = TypeChecks.tryCast(element, GlyphInfo.class);
        if (group == null) {
            return;
        }

        ByteStream strm = stream.getStream();
        long startPos = strm.getPosition();
        long maxPos = strm.getLength();
        if (startPos >= maxPos) {
            return;
        }

        // Clamps size to the bytes left in the stream; e.g. length 1000, start 900 and size 200
        // give size 100.
        if (size > maxPos || maxPos - size < startPos) {
            size = (int) (maxPos - startPos);
        }

        // Offset to the end of the record
        int endOfData = stream.readSizedValue(reader.getBitsPerPixel());
        // Number of opcode entries
        int opNum = stream.readSizedValue(reader.getBitsPerPixel());
        // Offset to key-value table
        int keyValTblOffset = stream.readSizedValue(reader.getBitsPerPixel());
        // Both offsets are relative to startPos and must fall inside the clamped size, otherwise
        // nothing further is read.
        if (keyValTblOffset >= size)
            return;
        // Offset to opcodes
        int keyBlockOffset = stream.readSizedValue(reader.getBitsPerPixel());
        if (keyBlockOffset >= size)
            return;
        // Each entry needs at least four bytes
        if (opNum > (size - keyValTblOffset) / 4)
            opNum = (size - keyValTblOffset) / 4;
        // After the cap, e.g. size 100 with table offset 20 allows at most 20 entries; a negative
        // count becomes zero so the arrays can be allocated and the loops run no times.
        if (opNum < 0)
            opNum = 0;
        // Blend type
        int blendType = stream.readSizedValue(reader.getBitsPerPixel());

        /* Check blend type */
        if (blendType == 0x0026)
            group.setBlended(true);

        int[] offsets = new int[opNum];
        int[] opcodes = new int[opNum];
        int index = 0;

        // Read offsets
        strm.seek(startPos + (long) keyValTblOffset, 0);
        for (; index < opNum; index++)
            offsets[index] = stream.readSizedValue(reader.getBitsPerPixel());

        // Read opCodes in reverse order
        strm.seek(startPos + (long) keyBlockOffset, 0);
        // Filling from the end pairs the first opcode in the block with the last offset; e.g.
        // opcodes A, B, C in file order become [C, B, A], so offsets[0] is used for C.
        while (index > 0)
            opcodes[--index] = stream.readSizedValue(reader.getBitsPerPixel());

        int clipWidth = 0;
        short clipId = 0;
        int xCellNum = 0;
        int yCellNum = 0;
        short actionId = 0;
        ContainerNode parent = group;
        Element2 generated = parent;

        for (index = 0; index < opcodes.length; index++) {
            // Each opcode's data is reached by seeking from the record start, so how many bytes
            // the previous case read does not matter.
            strm.seek(startPos + offsets[index], 0);
            // A nested element that is a container becomes the parent for later nested dispatches;
            // otherwise, including null, new elements go into the group.
            parent = generated instanceof ContainerNode ? (ContainerNode) generated : group;

            switch (opcodes[index]) {
                case 0x000a:
                    // Below version 400 only a log entry is made and no bytes are read for the
                    // cell count.
                    if (reader.getVersion() < 400) {
                        Preconditions.log("WaldoFill");
                    } else {
                        xCellNum = stream.readInt32();
                    }
                    break;
                case 0x0014:
                    if (reader.getVersion() < 400) {
                        Preconditions.log("WaldoFill");
                    } else {
                        yCellNum = stream.readInt32();
                    }
                    break;
                case 0x001e:
                    generated = dispatchNested(stream, reader, parent, endOfData, blendType);
                    break;
                case 0x0064:
                    if (reader.getVersion() < 400)
                        readRegion(stream, reader, group);
                    break;
                case 0x00c8:
                    clipWidth = stream.readSizedValue(reader.getBitsPerPixel());
                    break;
                // 0x0064 * 35 is 3500; its 16-bit value becomes the reader's unit X, which the
                // linking step after the loop uses as a group key.
                case 0x0064 * 35:
                    reader.setUnitX(stream.readInt16());
                    break;
                case 0x1f40:
                    // Before version 0x0514 the scale sits 10 bytes in; e.g. a stored 1500 gives
                    // scale 1.5. Later versions read an integer first and, when it exceeds 0x006a,
                    // skip 97 more bytes to read the action ID.
                    if (reader.getVersion() < 0x0514) {
                        strm.seek(10, 1);
                        group.setScale((double) stream.readInt16() / 1000);
                    } else {
                        strm.seek(4, 1);
                        int angPers = stream.readInt32();
                        strm.seek(6, 1);
                        group.setScale((double) stream.readInt16() / 1000);

                        if (angPers > 0x006a) {
                            strm.seek(97, 1);
                            actionId = stream.readInt16();
                        }
                    }
                    break;
                case 0x1f45:
                    if (!reader.isIgnoreUnsupported()) {
                        // The clip ID is the stored value plus one, narrowed to short, so a stored
                        // 0 gives 1 and passes the nonzero test after the loop.
                        clipId = (short) (stream.readInt32() + 1);
                        ObjectList clipIds = reader.getDocument().getClipIds();
                        clipIds.addItem(clipId);
                        // Once the document holds at least as many clip IDs as groups, unit X is
                        // cleared, so linking is skipped unless a later 3500 opcode sets it again.
                        if (clipIds.size() >= reader.getDocument().getGroups().size())
                            reader.setUnitX((short) 0);
                    }
                    break;
                case 0x2134:
                case 0x4b01:
                case 0x9c72:
                    if (!reader.isIgnoreUnsupported())
                        reader.setUnitX((short) 0);
                    break;
                case 0x2af8:
                    generated = dispatchNested(stream, reader, parent, endOfData, 0x2af8);
                    break;
                case 0x4aba:
                    group.setPositionX(stream.readMeasure(reader.getBitsPerPixel()));
                    group.setPositionY(stream.readMeasure(reader.getBitsPerPixel()));
                    break;
            }
        }

        setParams(yCellNum, actionId, xCellNum, clipWidth, (GlyphInfo) element);

        if (!reader.isIgnoreUnsupported()) {
            // Process ClipId
            if (clipId != 0)
                if (generated instanceof ObjectBase)
                    ((ObjectBase) generated).setClipId(clipId);

            // Unit X comes from the reader, so it is the last value set by this record's opcodes
            // or, if none ran, whatever the reader held before.
            short objId = reader.getUnitX();

            if (objId != 0) {

                SortedMap objects = reader.getDocument().getGroups();

                // An existing group gets this element at the front of its linked elements; an
                // unseen key gets a new GlyphInfo holding only this element.
                if (objects.containsKey(objId)) {
                    GlyphInfo obj = (GlyphInfo) objects.get(objId);
                    obj.getLinkedElements().insertItem(0, element);

                } else {

                    GlyphInfo obj = new GlyphInfo();
                    obj.getLinkedElements().addItem(element);
                    objects.put(objId, obj);
                }
                group.setLinked(true);
            }
        }
        // Seeking to the declared end lets the caller continue after the record no matter how many
        // bytes the opcodes read.
        strm.seek(startPos + endOfData, 0);
    }

    /**
     * Reads a region transform for versions below 400 into a new ShapeElement on the group. From
     * version 300 a relative offset 10 bytes in points to the values; earlier versions read two
     * measures that are added to the third and sixth values.
     */
    private static void readRegion(ReadStream stream, CdrReader reader, GlyphInfo group) {
        if (reader.getVersion() >= 400)
            return;

        ShapeElement region = new ShapeElement();

        double x11, y11, x12, y12, x21, y21;
        if (reader.getVersion() >= 300) {
            long startPos = stream.getStream().getPosition();
            stream.getStream().seek(10, 1);
            int rgnPos = stream.readSizedValue(reader.getBitsPerPixel());
            stream.getStream().seek(startPos + rgnPos, 0);

            x11 = stream.readFixed();
            y11 = stream.readFixed();
            x12 = (double) stream.readInt32() / 1000;
            x21 = stream.readFixed();
            y21 = stream.readFixed();
            y12 = (double) stream.readInt32() / 1000;
        } else {
            double offsetX = stream.readMeasure(reader.getBitsPerPixel());
            double offsetY = stream.readMeasure(reader.getBitsPerPixel());
            x11 = stream.readFixed();
            y11 = stream.readFixed();
            x12 = offsetX + stream.readFixed() / 1000;
            x21 = stream.readFixed();
            y21 = stream.readFixed();
            y12 = offsetY + stream.readFixed() / 1000;
        }

        region.setMatrices(new ObjectList<Matrix2>());
        region.getMatrices().addItem(
                new Matrix2(
                        (float) x11,
                        (float) y11,
                        (float) x21,
                        (float) y21,
                        (float) x12,
                        (float) y12));
        group.setRegion(region);
    }

    /**
     * Writes all four values only when a cell count or the clip width is nonzero; an action ID
     * alone, e.g. 5 with the rest 0, is not stored.
     */
    private static void setParams(int yCellNum, int rotValue, int xCellNum, int clipWidth, GlyphInfo group) {
        if (yCellNum != 0 || xCellNum != 0 || clipWidth != 0) {
            group.setYCellNum(yCellNum);
            group.setRotValue(rotValue);
            group.setXCellNum(xCellNum);
            group.setClipWidth(clipWidth);
        }
    }

    /**
     * Creates an element for the opcode through the reader's factory, runs its registered handler
     * with the record's end offset as the length limit, and adds it to parent only when a handler
     * exists. The element is returned even without a handler, and null is returned when the
     * factory gives none.
     */
    private static Element2 dispatchNested(
            ReadStream stream,
            CdrReader reader,
            ContainerNode parent,
            int size,
            int opcode) {
        Element2 obj = reader.getObjectFactory().create(opcode);

        if (obj != null) {
            obj.setDocument(parent.getDocument());

            PictOpcodeHandler handler = HandlerMap.find(obj);
            if (handler != null) {
                handler.process(stream, reader, obj, size);
                parent.add(obj);
            }
        }

        return obj;
    }
}
