/*
 * Wraps single block constructors in small static helpers, several of them fixing an argument such
 * as false or 0. buildDefaultEffects strings these helpers into the eight-block sequence that the
 * fill, image and adjustment factories append to their stacks. Only the first block of that
 * sequence depends on the caller's type id. Each helper creates new block instances, so stacks
 * built from separate calls share no blocks.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers;

import com.aspose.python.pdf.internal.imaging.internal.effects.BinaryResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.EmptyRecordBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.FlagBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.IntBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.ListResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.PointBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.TextNode;
import com.aspose.python.pdf.internal.imaging.internal.effects.ToggleBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.ZipResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class ValueFactory {
    // ASCII "8BIM" read as a big-endian int
    static final int seed = 943868237;

    private ValueFactory() {
    }

    /**
     * Encodes the text as Latin-1 and reads an int from the resulting bytes at offset 0 with
     * ByteConverter.readInt.
     */
    public static int hashLatin1(String text) {
        return ByteConverter.readInt(CodePageEncoding.getEncodingByName("Latin1").getBytes(text), 0);
    }

    public static TextNode createNamed(String name) {
        TextNode block = new TextNode();
        block.setText(name);
        return block;
    }

    public static IntBlock createIntValue(int value) {
        return new IntBlock(value);
    }

    public static BinaryResourceBlock createTypedInt(int typeId) {
        return new BinaryResourceBlock(typeId);
    }

    public static FlagBlock createEnabledFlag() {
        return createFlag(true);
    }

    public static FlagBlock createFlag(boolean value) {
        return new FlagBlock(value);
    }

    /**
     * Returns a ToggleBlock, not a FlagBlock, holding false.
     */
    public static ToggleBlock createDisabledFlag() {
        return createToggle(false);
    }

    public static ToggleBlock createToggle(boolean value) {
        return new ToggleBlock(value);
    }

    /**
     * Returns a DataResourceBlock holding false, built through createMarker.
     */
    public static DataResourceBlock createUnsetFlag() {
        return createMarker(false);
    }

    public static DataResourceBlock createMarker(boolean value) {
        return new DataResourceBlock(value);
    }

    /**
     * Returns a new list in fixed order. It holds a BinaryResourceBlock of typeId,
     * FlagBlock(true), ToggleBlock(false) and DataResourceBlock(false). Then come a ZipResource
     * with three false values, ListResourceBlock(0), an EmptyRecordBlock and PointBlock(0, 0).
     * With typeId 0 the first block is BinaryResourceBlock(0), and the remaining seven blocks are
     * the same for every typeId.
     */
    public static ObjectList<PsdBlock> buildDefaultEffects(int typeId) {
        ObjectList<PsdBlock> effects = new ObjectList<>();
        effects.addItem(createTypedInt(typeId));
        effects.addItem(createEnabledFlag());
        effects.addItem(createDisabledFlag());
        effects.addItem(createUnsetFlag());
        effects.addItem(createEmptyFlags());
        effects.addItem(createZeroShort());
        effects.addItem(createEmptyRecord());
        effects.addItem(createZeroPoint());
        return effects;
    }

    /**
     * Passes false for all three of createFlags3's arguments.
     */
    public static ZipResource createEmptyFlags() {
        return createFlags3(false, false, false);
    }

    public static ZipResource createFlags3(boolean primary, boolean secondary, boolean tertiary) {
        return new ZipResource(primary, secondary, tertiary);
    }

    public static ListResourceBlock createZeroShort() {
        return createShortValue((short) 0);
    }

    public static ListResourceBlock createShortValue(short value) {
        return new ListResourceBlock(value);
    }

    public static EmptyRecordBlock createEmptyRecord() {
        return new EmptyRecordBlock();
    }

    /**
     * Both coordinates are 0.0, and the point is built through createPoint.
     */
    public static PointBlock createZeroPoint() {
        return createPoint(0.0d, 0.0d);
    }

    public static PointBlock createPoint(double x, double y) {
        return new PointBlock(x, y);
    }
}
