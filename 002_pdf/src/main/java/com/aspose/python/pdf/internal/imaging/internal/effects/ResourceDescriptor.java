/*
 * Builds and serializes a descriptor record made of keyed data items: identity and placed strings,
 * page counts, crop, frame-step and duration fractions, two transform lists, a warp group, a size
 * group, a result value and an optional comp block. updateLayout creates a default item list and
 * stores a direct reference to each item in a field, then hands the list to setItems. setItems is
 * also the path for item lists built elsewhere; it rebinds every field by sending each item, by
 * key, to a handler, and nested groups are walked the same way. The accessors read and write
 * through those cached item references, so a value set through a property ends up in the item that
 * writeData serializes. writeData writes a header, the signature, type, rows, name, key, item
 * count and items, then back-patches a length.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometry2.Quadrilateral;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public abstract class ResourceDescriptor extends GroupCode implements Streamable
{
    public static final int INT_SIZE = 4;
    /**
     * Written as a fixed four-character signature by writeData, right after the captured stream
     * position.
     */
    public static final String SIGNATURE2 = "soLD";
    public static final int SIGNATURE_LENGTH = 4;
    static final String BOUNDS_KEY = "bounds";
    static final String TOP_KEY = "Top ";
    static final String LEFT_KEY = "Left";
    static final String BOTTOM_KEY = "Btom";
    static final String RIGHT_KEY = "Rght";
    static final String COMP_INFO_KEY = "compInfo";
    static final String COMP_ID_KEY = "compID";
    static final String ORIGINAL_COMP_ID_KEY = "originalCompID";
    static final String NULL_KEY = "null";
    static final String IDENT_KEY = "Idnt";
    static final String PLACED_KEY = "placed";
    static final String PAGE_NAME_KEY = "PgNm";
    static final String TOTAL_PAGES_KEY = "totalPages";
    static final String CROP_KEY = "Crop";
    static final String FRAME_STEP_KEY = "frameStep";
    static final String DURATION_KEY = "duration";
    static final String FRAME_COUNT_KEY = "frameCount";
    static final String ANNOTATION_KEY = "Annt";
    static final String TYPE_KEY = "Type";
    static final String TRANSFORM_KEY = "Trnf";
    static final String NON_AFFINE_TRANSFORM_KEY = "nonAffineTransform";
    static final String SIZE_KEY = "Sz  ";
    static final String RESULT_KEY = "Rslt";
    static final String COMP_KEY = "comp";
    static final String NUMERATOR_KEY = "numerator";
    static final String DENOMINATOR_KEY = "denominator";
    static final String WIDTH_KEY = "Wdth";
    static final String HEIGHT_KEY = "Hght";
    /**
     * Sentinel returned by the comp getters when the matching item is absent, and the only value
     * their setters accept in that case.
     */
    static final int NO_COMP_ID = -1;
    static final String ITEMS_NULL_MESSAGE = "Items property cannot be null.";
    static final String COMP_UNAVAILABLE_MESSAGE = "You cannot set Comp property, because it is not available";
    static final String COMP_ID_UNAVAILABLE_MESSAGE = "You cannot set CompId property, because it is not available";
    static final String ORIGINAL_COMP_ID_UNAVAILABLE_MESSAGE = "You cannot set OriginalCompId property, because it is not available";
    static final String CROP_UNAVAILABLE_MESSAGE = "You cannot access Crop property, because it is not available";
    /**
     * Passed to loadItemsExcluding as its exclusion argument when the top-level items are rebound.
     */
    static final String[] COMP_ITEM_KEYS = new String[] { COMP_INFO_KEY, CROP_KEY, COMP_KEY };
    private static final String POINT_KEY = "Pnt ";
    /**
     * Chosen by the constructor and read by updateLayout to decide whether the comp and compInfo
     * items are emitted. After the item list is rebound it is true only if a comp or compInfo item
     * was found.
     */
    private boolean hasComp;
    /**
     * Kept in step with placedItem, whose string value is this Guid's text with a trailing NUL.
     */
    private Guid placedBounds = new Guid();
    private IntEntry pageNameItem;
    private IntEntry totalPagesItem;
    private IntEntry cropItem;
    private IntEntry frameCountItem;
    private IntEntry annotationItem;
    private IntEntry typeItem;
    private DoubleItemList transformItem;
    private DoubleItemList nonAffineTransformItem;
    private IntDoubleRecord resultItem;
    private IntEntry compItem;
    private ColorNode widthItem;
    private ColorNode heightItem;
    private IntEntry frameStepNumeratorItem;
    private IntEntry frameStepDenominatorItem;
    private IntEntry durationNumeratorItem;
    private IntEntry durationDenominatorItem;
    private UnicodeStringRecord identItem;
    private UnicodeStringRecord placedItem;
    /**
     * Mirrors nonAffineTransformItem. Its length sets how many entries
     * createNonAffineTransformItem creates, which is eight after construction.
     */
    private double[] transform;
    private IntEntry compIdItem;
    private IntEntry originalCompIdItem;
    /**
     * Current top-level item array. setItems rejects null, so after any setItems call it is
     * non-null.
     */
    private DataItem[] items2;
    /**
     * Warp group whose children are also pushed to the superclass through setItemsInternal.
     */
    private EffectGroupNode warpItem;

    /**
     * The item list is not built here. updateLayout, or setItems with an existing list, must run
     * before any accessor that dereferences a cached item field.
     */
    ResourceDescriptor(Guid context, boolean independent, boolean hasComp) {
        super(context, independent);
        this.setKey(new DescriptorKey(NULL_KEY));
        this.setType(4);
        this.hasComp = hasComp;
        this.transform = new double[8];
    }

    /**
     * Leaves context and independence to the superclass defaults and enables the comp block.
     */
    ResourceDescriptor() {
        this.setKey(new DescriptorKey(NULL_KEY));
        this.setType(4);
        this.hasComp = true;
        this.transform = new double[8];
    }

    /**
     * Returns the compID value, or NO_COMP_ID (-1) when no compInfo block has been bound.
     */
    public final int createMeshGroup() {
        return this.compIdItem == null ? NO_COMP_ID : this.compIdItem.getValue();
    }

    /**
     * With no compID item, -1 is accepted as a no-op and any other value throws. For example,
     * setCompId(5) on a descriptor built with hasComp false throws ArgumentRangeException.
     */
    public final void setCompId(int value) {
        if (this.compIdItem == null) {
            if (value == NO_COMP_ID) {
                return;
            } else {
                throw new ArgumentRangeException(COMP_ID_UNAVAILABLE_MESSAGE);
            }
        }

        this.compIdItem.setValue(value);
    }

    /**
     * Returns the originalCompID value, or NO_COMP_ID when no compInfo block has been bound.
     */
    public final int syncItems() {
        return this.originalCompIdItem == null ? NO_COMP_ID : this.originalCompIdItem.getValue();
    }

    /**
     * Same rule as setCompId: -1 is a no-op when the item is missing, and any other value throws.
     */
    final void setOriginalCompId(int value) {
        if (this.originalCompIdItem == null) {
            if (value == NO_COMP_ID) {
                return;
            } else {
                throw new ArgumentRangeException(ORIGINAL_COMP_ID_UNAVAILABLE_MESSAGE);
            }
        }

        this.originalCompIdItem.setValue(value);
    }

    @Override
    public Guid getContext() {
        return super.getContext();
    }

    @Override
    public void applyContext(Guid value) {
        super.applyContext(value);
        // Stores the context's string form with a trailing NUL. applyIdent trims NULs when it
        // reads the string back, so the Guid round-trips. identItem must already be bound.
        this.identItem.setValue(StringHelper.concat(value.toString(), "\0"));
    }

    public final Guid getPlacedBounds() {
        return this.placedBounds;
    }

    public final void setPlacedBounds(Guid value) {
        // The item gets the Guid text plus a NUL terminator, which applyPlaced strips again when
        // parsing.
        value.copyTo(this.placedBounds);
        this.placedItem.setValue(StringHelper.concat(value.toString(), "\0"));
    }

    @Override
    public int getHorizontalScale() {
        // Backed by the PgNm entry, which updateLayout seeds with 1.
        return this.pageNameItem.getValue();
    }

    @Override
    public void setHorizontalScale(int value) {
        this.pageNameItem.setValue(value);
    }

    @Override
    public int getVerticalScale() {
        // Backed by the totalPages entry, which updateLayout seeds with 1.
        return this.totalPagesItem.getValue();
    }

    @Override
    public void setVerticalScale(int value) {
        this.totalPagesItem.setValue(value);
    }

    @Override
    public int getResolution() {
        // Backed by the Annt entry, which updateLayout seeds with 16.
        return this.annotationItem.getValue();
    }

    @Override
    public void setResolution(int value) {
        this.annotationItem.setValue(value);
    }

    @Override
    public int getOffset() {
        // Backed by the Type entry, which updateLayout seeds with 0.
        return this.typeItem.getValue();
    }

    @Override
    public void setOffset(int value) {
        this.typeItem.setValue(value);
    }

    @Override
    public double[] getValues() {
        return super.getValues();
    }

    @Override
    public void setValues(double[] value) {
        // The item list is filled first. fillDoubleList throws on a length mismatch, so on bad
        // input the superclass values stay unchanged.
        fillDoubleList(this.transformItem, value);
        super.setValues(value);
    }

    /**
     * Returns the field's array reference itself. Writing into it does not update
     * nonAffineTransformItem, so setTransform is needed for the change to be serialized.
     */
    public final double[] validateBounds() {
        return this.transform;
    }

    public final void setTransform(double[] value) {
        // Validates and writes the list before keeping the caller's array, so a wrong-length array
        // leaves both the list and the field untouched.
        fillDoubleList(this.nonAffineTransformItem, value);
        this.transform = value;
    }

    @Override
    public int getSignature() {
        // Fixed signature constant for this record type.
        return 943868237;
    }

    @Override
    public int getDataLength() {
        // The three ints cover the signature, type and rows fields written by writeData, and the 4
        // covers the item count. With no items the length is 12 + encoded name + 4 + key size
        // before adjustLength. The header from write() lies before the patched position and is not
        // counted.
        int length = (4 * 3) + Encoding.getEncodedLength(this.getName()) + 4 + this.getKey().getSize();
        if (this.getItems() != null) {
            for (DataItem dataItem : this.getItems()) {
                if (dataItem != null) {
                    length += dataItem.getSize();
                }
            }
        }
        return ItemLengthHelper.adjustLength(length);
    }

    @Override
    public int getFlags() {
        // Fixed flags value for this record type.
        return 10;
    }

    @Override
    public DataItem[] getItems() {
        return this.items2;
    }

    @Override
    public void setItems(DataItem[] value) {
        // Null is rejected with ArgumentRangeException rather than a null-argument exception.
        if (value == null) {
            throw new ArgumentRangeException(ITEMS_NULL_MESSAGE);
        }

        this.items2 = value;
        // Must run after the array is assigned, because the handlers walk getItems() to rebind
        // every cached field.
        this.applyItemHandlers();
    }

    /**
     * Unlike the comp getters there is no sentinel: a missing crop item throws.
     */
    public final int getCrop() {
        if (this.cropItem == null) {
            throw new ArgumentRangeException(CROP_UNAVAILABLE_MESSAGE);
        }

        return this.cropItem.getValue();
    }

    /**
     * Throws instead of ignoring the value when no crop item is bound.
     */
    public final void setCrop(int value) {
        if (this.cropItem == null) {
            throw new ArgumentRangeException(CROP_UNAVAILABLE_MESSAGE);
        }

        this.cropItem.setValue(value);
    }

    /**
     * Backed by the frameCount entry, which updateLayout seeds with 1.
     */
    public final int getFrameCount() {
        return this.frameCountItem.getValue();
    }

    public final void setFrameCount(int value) {
        this.frameCountItem.setValue(value);
    }

    /**
     * The Rslt record carries a double and an int side by side. This reads the double, which
     * defaults to 72.
     */
    public final double getResultValue() {
        return this.resultItem.getDoubleValue();
    }

    public final void setResultValue(double value) {
        this.resultItem.setDoubleValue(value);
    }

    /**
     * Reads the int half of the Rslt record, which updateLayout seeds with a fixed code.
     */
    public final int getResultInt() {
        return this.resultItem.getIntValue();
    }

    public final void setResultInt(int value) {
        this.resultItem.setIntValue(value);
    }

    /**
     * Returns NO_COMP_ID when no comp item exists, for example when built with hasComp false.
     */
    public final int getComp() {
        return this.compItem == null ? NO_COMP_ID : this.compItem.getValue();
    }

    /**
     * A missing comp item accepts only -1, as a no-op. Any other value throws
     * ArgumentRangeException.
     */
    public final void setComp(int value) {
        if (this.compItem == null) {
            if (value == NO_COMP_ID) {
                return;
            } else {
                throw new ArgumentRangeException(COMP_UNAVAILABLE_MESSAGE);
            }
        }

        this.compItem.setValue(value);
    }

    /**
     * Reads the Wdth node inside the Sz group. applyBounds sets it from the rectangle width.
     */
    public final double getWidth() {
        return this.widthItem.getValue();
    }

    public final void setWidth(double value) {
        this.widthItem.setValue(value);
    }

    public final double getHeight() {
        return this.heightItem.getValue();
    }

    public final void setHeight(double value) {
        this.heightItem.setValue(value);
    }

    /**
     * Frame step is stored as a numerator and denominator pair of separate items, defaulting to
     * 0/600.
     */
    public final int getFrameStepNumerator() {
        return this.frameStepNumeratorItem.getValue();
    }

    public final void setFrameStepNumerator(int value) {
        this.frameStepNumeratorItem.setValue(value);
    }

    public final int getFrameStepDenominator() {
        return this.frameStepDenominatorItem.getValue();
    }

    public final void setFrameStepDenominator(int value) {
        this.frameStepDenominatorItem.setValue(value);
    }

    /**
     * Duration uses the same numerator and denominator layout as frame step, also defaulting to
     * 0/600.
     */
    public final int getDurationNumerator() {
        return this.durationNumeratorItem.getValue();
    }

    public final void setDurationNumerator(int value) {
        this.durationNumeratorItem.setValue(value);
    }

    public final int getDurationDenominator() {
        return this.durationDenominatorItem.getValue();
    }

    public final void setDurationDenominator(int value) {
        this.durationDenominatorItem.setValue(value);
    }

    @Override
    DataItem[] getItemsInternal() {
        return this.warpItem.getItems();
    }

    @Override
    void setItemsInternal(DataItem[] value) {
        this.warpItem.setItems(value);
        super.setItemsInternal(value);
    }

    @Override
    public void writeData(OffsetStream stream, int flags) {
        // The header is written before the position is captured, so it sits outside the length
        // that is back-patched later.
        this.write(stream);
        long baseStreamPosition = stream.getPosition();
        Encoding.writeSignature(stream, SIGNATURE2, SIGNATURE_LENGTH);
        stream.write(ByteConverter.toBytes(this.getType()));
        stream.write(ByteConverter.toBytes(this.getRows()));
        Encoding.writeName(stream, this.getName());
        this.getKey().write(stream);
        if (this.getItems() != null) {
            // Writes the item count, then each item in array order. This matches the 4 bytes plus
            // item sizes counted by getDataLength.
            stream.write(ByteConverter.toBytes(this.getItems().length));
            for (DataItem dataItem : this.getItems()) {
                dataItem.write(stream);
            }
        } else {
            // A null item array is written as a count of zero.
            stream.write(new byte[4]);
        }

        // Back-patches the length field written at baseStreamPosition
        ItemLengthHelper.writeLength(stream, baseStreamPosition);
    }

    /**
     * Each child is cast to ColorNode, so a list holding any other item type throws
     * ClassCastException. The result has one entry per child, in list order.
     */
    static double[] toDoubleArray(DoubleItemList list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }

        double[] result = new double[list.getCount()];
        for (int i = 0; i < list.getCount(); i++) {
            result[i] = ((ColorNode) list.getItems()[i]).getValue();
        }

        return result;
    }

    /**
     * Every check runs before any write. A list of 8 entries given 4 values throws and leaves all
     * 8 unchanged.
     */
    static void fillDoubleList(DoubleItemList list, double[] value) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }

        if (value == null) {
            throw new ArgumentNullException("values");
        }

        if (list.getCount() != value.length) {
            throw new ArgumentRangeException("The values array must contain the same number of double values as the list structure.");
        }

        // Writes value[i] into the i-th ColorNode, keeping the list's keys and order.
        for (int i = 0; i < list.getCount(); i++) {
            ((ColorNode) list.getItems()[i]).setValue(value[i]);
        }
    }

    @Override
    void updateLayout() {
        // The capacity matches the most items this method adds: 15 always, plus comp and compInfo
        // when hasComp is true, for 17.
        ObjectList items = new ObjectList<DataItem>(17);

        UnicodeStringRecord identRecord = new UnicodeStringRecord(new DescriptorKey(IDENT_KEY));
        // The ident record is seeded from the current superclass context.
        identRecord.setValue(this.getContext().toString());
        this.identItem = identRecord;
        items.addItem(identRecord);

        UnicodeStringRecord placedRecord = new UnicodeStringRecord(new DescriptorKey(PLACED_KEY));
        placedRecord.setValue(this.placedBounds.toString());
        this.placedItem = placedRecord;
        items.addItem(placedRecord);

        IntEntry pageNameEntry = new IntEntry(new DescriptorKey(PAGE_NAME_KEY));
        pageNameEntry.setValue(1);
        this.pageNameItem = pageNameEntry;
        items.addItem(pageNameEntry);

        IntEntry totalPagesEntry = new IntEntry(new DescriptorKey(TOTAL_PAGES_KEY));
        totalPagesEntry.setValue(1);
        this.totalPagesItem = totalPagesEntry;
        items.addItem(totalPagesEntry);

        IntEntry cropEntry = new IntEntry(new DescriptorKey(CROP_KEY));
        cropEntry.setValue(1);
        this.cropItem = cropEntry;
        items.addItem(cropEntry);

        // These creators also set the numerator and denominator fields as a side effect, before
        // setItems rebinds them.
        items.addItem(this.createFrameStepItem());
        items.addItem(this.createDurationItem());

        IntEntry frameCountEntry = new IntEntry(new DescriptorKey(FRAME_COUNT_KEY));
        frameCountEntry.setValue(1);
        this.frameCountItem = frameCountEntry;
        items.addItem(frameCountEntry);

        IntEntry annotationEntry = new IntEntry(new DescriptorKey(ANNOTATION_KEY));
        annotationEntry.setValue(16);
        this.annotationItem = annotationEntry;
        items.addItem(annotationEntry);

        IntEntry typeEntry = new IntEntry(new DescriptorKey(TYPE_KEY));
        typeEntry.setValue(0);
        this.typeItem = typeEntry;
        items.addItem(typeEntry);

        // The transform list is sized from getValues(); the non-affine list is sized from the
        // eight-entry transform field.
        items.addItem(this.createTransformItem());
        items.addItem(this.createNonAffineTransformItem());
        // createWarpItem also pushes its default children to the superclass through
        // setItemsInternal.
        items.addItem(this.createWarpItem());
        items.addItem(this.createSizeItem());

        IntDoubleRecord rsltRecord = new IntDoubleRecord(new DescriptorKey(RESULT_KEY));
        // The default resolution value is 72.
        rsltRecord.setDoubleValue(72);
        // Unit code "#Rsl"
        rsltRecord.setIntValue(0x2352736c);
        this.resultItem = rsltRecord;
        items.addItem(rsltRecord);

        // With hasComp false the comp fields are nulled, so getComp and the compId getters return
        // -1 and their setters accept only -1.
        if (this.hasComp) {
            IntEntry compEntry = new IntEntry(new DescriptorKey(COMP_KEY));
            compEntry.setValue(NO_COMP_ID);
            this.compItem = compEntry;
            items.addItem(compEntry);

            items.addItem(this.createCompInfoItem());
        } else {
            this.compItem = null;
            this.compIdItem = null;
            this.originalCompIdItem = null;
        }

        // setItems rebinds every field through applyItemHandlers. That resets hasComp and sets it
        // back to true only if the list holds comp or compInfo, so afterwards hasComp reflects the
        // list.
        this.setItems((DataItem[]) items.toArray(new DataItem[0]));
    }

    /**
     * Order matters: bounds first, then size, then the quadrilateral's doubles into the transform
     * list and superclass values, then the same array into the non-affine list. Both
     * fillDoubleList calls throw unless the array length equals the lists' entry counts.
     */
    public final void applyBounds(Rectangle2 value) {
        this.setBounds(value);
        this.setWidth(value.getWidth());
        this.setHeight(value.getHeight());
        this.setValues(new Quadrilateral(value).toDoubleArray());
        this.setTransform(this.getValues());
    }

    /**
     * Builds the duration group from two fresh entries, 0/600, under class key "null", and caches
     * both entries.
     */
    private EffectGroupNode createDurationItem() {
        this.durationNumeratorItem = new IntEntry(new DescriptorKey(NUMERATOR_KEY));
        this.durationNumeratorItem.setValue(0);
        this.durationDenominatorItem = new IntEntry(new DescriptorKey(DENOMINATOR_KEY));
        this.durationDenominatorItem.setValue(600);
        DataItem[] items = new DataItem[] { this.durationNumeratorItem, this.durationDenominatorItem };
        return new EffectGroupNode(new DescriptorKey(DURATION_KEY), new DescriptorKey(NULL_KEY), "\0", items);
    }

    /**
     * Builds the frameStep group from two fresh entries, 0/600, and caches both entries.
     */
    private EffectGroupNode createFrameStepItem() {
        this.frameStepNumeratorItem = new IntEntry(new DescriptorKey(NUMERATOR_KEY));
        this.frameStepNumeratorItem.setValue(0);
        this.frameStepDenominatorItem = new IntEntry(new DescriptorKey(DENOMINATOR_KEY));
        this.frameStepDenominatorItem.setValue(600);
        DataItem[] items = new DataItem[] { this.frameStepNumeratorItem, this.frameStepDenominatorItem };
        return new EffectGroupNode(new DescriptorKey(FRAME_STEP_KEY), new DescriptorKey(NULL_KEY), "\0", items);
    }

    /**
     * The size group uses class key "Pnt ". Width and height start at 0 until applyBounds or the
     * setters change them.
     */
    private EffectGroupNode createSizeItem() {
        this.widthItem = new ColorNode(new DescriptorKey(WIDTH_KEY));
        this.widthItem.setValue(0);
        this.heightItem = new ColorNode(new DescriptorKey(HEIGHT_KEY));
        this.heightItem.setValue(0);
        DataItem[] items = new DataItem[] { this.widthItem, this.heightItem };
        return new EffectGroupNode(new DescriptorKey(SIZE_KEY), new DescriptorKey(POINT_KEY), "\0", items);
    }

    /**
     * Both ids start at NO_COMP_ID, so the comp-id getters return -1 until a value is set.
     */
    private EffectGroupNode createCompInfoItem() {
        this.compIdItem = new IntEntry(new DescriptorKey(COMP_ID_KEY));
        this.compIdItem.setValue(NO_COMP_ID);
        this.originalCompIdItem = new IntEntry(new DescriptorKey(ORIGINAL_COMP_ID_KEY));
        this.originalCompIdItem.setValue(NO_COMP_ID);
        DataItem[] items = new DataItem[] { this.compIdItem, this.originalCompIdItem };
        return new EffectGroupNode(new DescriptorKey(COMP_INFO_KEY), new DescriptorKey(NULL_KEY), "\0", items);
    }

    /**
     * One ColorNode per current value, each keyed by its index formatted through IntFormatter,
     * with the list cached for setValues.
     */
    private DoubleItemList createTransformItem() {
        double[] values = this.getValues();
        DataItem[] items = new DataItem[values.length];
        for (int i = 0; i < items.length; i++) {
            ColorNode point = new ColorNode(new DescriptorKey(IntFormatter.format(i)));
            point.setValue(values[i]);
            items[i] = point;
        }

        this.transformItem = new DoubleItemList(new DescriptorKey(TRANSFORM_KEY));
        this.transformItem.setItems(items);
        return this.transformItem;
    }

    /**
     * Same layout as createTransformItem, but filled from the transform field and cached as
     * nonAffineTransformItem.
     */
    private DoubleItemList createNonAffineTransformItem() {
        DataItem[] items = new DataItem[this.transform.length];
        for (int i = 0; i < items.length; i++) {
            ColorNode point = new ColorNode(new DescriptorKey(IntFormatter.format(i)));
            point.setValue(this.transform[i]);
            items[i] = point;
        }

        this.nonAffineTransformItem = new DoubleItemList(new DescriptorKey(NON_AFFINE_TRANSFORM_KEY));
        this.nonAffineTransformItem.setItems(items);
        return this.nonAffineTransformItem;
    }

    /**
     * Default items come from createDefaultItems and are shared between the warp group and the
     * superclass.
     */
    private EffectGroupNode createWarpItem() {
        DataItem[] items = createDefaultItems();
        this.warpItem = new EffectGroupNode(new DescriptorKey("warp"), new DescriptorKey("warp"), "\0", items);
        super.setItemsInternal(items);
        return this.warpItem;
    }

    // Resets the cached item references and rebinds them from the current item list
    private void applyItemHandlers() {
        // The comp fields are cleared so that a list without comp items leaves them null instead
        // of holding references from a previous list.
        this.initEntries();
        this.hasComp = false;
        this.compItem = null;
        this.compIdItem = null;
        this.originalCompIdItem = null;
        // Each handler is keyed by an item's descriptor key. Group handlers run their own nested
        // lookup over the group's children.
        Dictionary<String, Action<DataItem>> handlers = new Dictionary();
        handlers.addItem(IDENT_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyIdent(item);
            }
        });
        handlers.addItem(PLACED_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyPlaced(item);
            }
        });
        handlers.addItem(PAGE_NAME_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.pageNameItem = (IntEntry) item;
            }
        });
        handlers.addItem(TOTAL_PAGES_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.totalPagesItem = (IntEntry) item;
            }
        });
        handlers.addItem(CROP_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.cropItem = (IntEntry) item;
            }
        });
        handlers.addItem(FRAME_STEP_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyFrameStep(item);
            }
        });
        handlers.addItem(DURATION_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyDuration(item);
            }
        });
        handlers.addItem(FRAME_COUNT_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.frameCountItem = (IntEntry) item;
            }
        });
        handlers.addItem(ANNOTATION_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.annotationItem = (IntEntry) item;
            }
        });
        handlers.addItem(TYPE_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.typeItem = (IntEntry) item;
            }
        });
        handlers.addItem(TRANSFORM_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyTransform(item);
            }
        });
        handlers.addItem(NON_AFFINE_TRANSFORM_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyNonAffineTransform(item);
            }
        });
        handlers.addItem("warp", new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyWarp(item);
            }
        });
        handlers.addItem(SIZE_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applySize(item);
            }
        });
        handlers.addItem(RESULT_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.resultItem = (IntDoubleRecord) item;
            }
        });
        handlers.addItem(COMP_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.compItem = (IntEntry) item;
                // Finding a comp item marks the descriptor as having the comp block.
                ResourceDescriptor.this.hasComp = true;
            }
        });
        handlers.addItem(COMP_INFO_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.applyCompInfo(item);
            }
        });
        // The item list is walked with COMP_ITEM_KEYS passed as the exclusion argument.
        loadItemsExcluding("\0", this.getItems(), handlers, COMP_ITEM_KEYS);
    }

    private void applyNonAffineTransform(DataItem item) {
        this.nonAffineTransformItem = (DoubleItemList) item;
        // The transform field is replaced by a fresh array read from the list, so its length
        // follows the loaded list rather than staying at eight.
        this.transform = toDoubleArray(this.nonAffineTransformItem);
    }

    private void applyTransform(DataItem item) {
        this.transformItem = (DoubleItemList) item;
        // The array comes from the same list, so fillDoubleList's length check inside setValues
        // always passes here, and the superclass values are updated too.
        setValues(toDoubleArray(this.transformItem));
    }

    private void applyCompInfo(DataItem item) {
        EffectGroupNode node = (EffectGroupNode) item;
        // hasComp becomes true as soon as a compInfo group is seen, even if it has no recognized
        // children.
        this.hasComp = true;
        Dictionary<String, Action<DataItem>> handlers = new Dictionary();
        handlers.addItem(COMP_ID_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.compIdItem = (IntEntry) item;
            }
        });
        handlers.addItem(ORIGINAL_COMP_ID_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.originalCompIdItem = (IntEntry) item;
            }
        });
        loadItems(COMP_INFO_KEY, node.getItems(), handlers);
    }

    private void applySize(DataItem item) {
        EffectGroupNode node = (EffectGroupNode) item;
        Dictionary<String, Action<DataItem>> handlers = new Dictionary();
        handlers.addItem(WIDTH_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.widthItem = (ColorNode) item;
            }
        });
        handlers.addItem(HEIGHT_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.heightItem = (ColorNode) item;
            }
        });
        loadItems(SIZE_KEY, node.getItems(), handlers);
    }

    private void applyWarp(DataItem item) {
        this.warpItem = (EffectGroupNode) item;
        // The warp children become the superclass items before registerHandlers runs.
        super.setItemsInternal(this.warpItem.getItems());
        this.registerHandlers();
    }

    private void applyDuration(DataItem item) {
        EffectGroupNode node = (EffectGroupNode) item;
        Dictionary<String, Action<DataItem>> handlers = new Dictionary();
        handlers.addItem(NUMERATOR_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.durationNumeratorItem = (IntEntry) item;
            }
        });
        handlers.addItem(DENOMINATOR_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.durationDenominatorItem = (IntEntry) item;
            }
        });
        loadItems(DURATION_KEY, node.getItems(), handlers);
    }

    private void applyFrameStep(DataItem item) {
        EffectGroupNode node = (EffectGroupNode) item;
        Dictionary<String, Action<DataItem>> handlers = new Dictionary();
        handlers.addItem(NUMERATOR_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.frameStepNumeratorItem = (IntEntry) item;
            }
        });
        handlers.addItem(DENOMINATOR_KEY, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                ResourceDescriptor.this.frameStepDenominatorItem = (IntEntry) item;
            }
        });
        loadItems(FRAME_STEP_KEY, node.getItems(), handlers);
    }

    private void applyPlaced(DataItem item) {
        this.placedItem = (UnicodeStringRecord) item;
        // NUL characters are trimmed from the string before it is parsed into a Guid.
        this.placedBounds = new Guid(StringHelper.trimChars(this.placedItem.getValue(), new char[] { '\0' }));
    }

    private void applyIdent(DataItem item) {
        this.identItem = (UnicodeStringRecord) item;
        // Calls the superclass applyContext directly, so identItem is not rewritten while it is
        // being read.
        super.applyContext(new Guid(StringHelper.trimChars(this.identItem.getValue(), new char[] { '\0' })));
    }
}
