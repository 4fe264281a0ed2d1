package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyNotFoundException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleArrayRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging.internal.records.NestedGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.UnitType2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public abstract class GroupCode extends PsdBlock implements WarpSettings {
    public static final int defaultGridSize = 8;
    public static final int minGridSize = 4;

    static final int headerSize = 12;
    public static final int maxGridSize = 8;
    public static final int dimensionCount = 3;
    public static final int maxPointCount = 8;
    static final int stride = 16;
    static final String warpKey = "warp";
    static final String warpTypeKey = "warp";
    static final String nullTerminator = "\0";
    public static final int defaultPointCount = 16;
    public static final int zeroValue = 0;
    static final String warpStyleKey = "warpStyle";
    static final String warpValueKey = "warpValue";
    static final String warpPerspectiveKey = "warpPerspective";
    static final String warpPerspectiveOtherKey = "warpPerspectiveOther";
    static final String warpRotateKey = "warpRotate";
    static final String uOrderKey = "uOrder";
    static final String vOrderKey = "vOrder";
    static final String orientationKey = "Ornt";
    static final String horizontalKey = "Hrzn";
    static final String verticalKey = "Vrtc";
    static final String warpNoneKey = "warpNone";
    static final String warpCustomKey = "warpCustom";
    static final String customEnvelopeKey = "customEnvelopeWarp";
    static final char nullChar = '\u0000';
    static final String meshPointsKey = "meshPoints";
    static final String rationalPointKey = "rationalPoint";
    private static final String rectangleKey = "Rctn";
    private static final String boundsKey = "bounds";
    private static final String topKey = "Top ";
    private static final String leftKey = "Left";
    private static final String bottomKey = "Btom";
    private static final String rightKey = "Rght";
    private static final String unsupportedConversionMessage = "\u007b0\u007d property has `\u007b1\u007d` type. Conversion to the default `\u007b2\u007d` type is not supported.";
    private static final String missingKeysMessage = "Assigned \u007b0\u007d items miss the expected keys: \u007b1\u007d";
    private static final String unexpectedSubstructureMessage = "The substructure type with key `\u007b0\u007d` of the smart object resource structure with key `\u007b1\u007d` is unexpected.";
    private static final String ignoredSubstructureMessage = "The unexpected substructure with key `\u007b0\u007d` of the smart object resource structure with key `\u007b1\u007d` is ignored.";
    private final Guid context = new Guid();
    private DataItem[] items;
    private int type;
    private String name;
    private DescriptorKey key;
    private int rows;
    private int columns;
    private int styleId = 592476268;
    private int horizontalScale;
    private int verticalScale;
    private int resolution;
    private int offset;
    private DataItem top;
    private DataItem left;
    private DataItem bottom;
    private DataItem right;
    private double[] values;
    private boolean custom;
    private Dictionary<String, DataItem> entries;
    private BlendModeNode styleWarp;
    private BlendModeNode rotateOrientation;
    private ColorNode warpValue;
    private ColorNode warpPerspective;
    private ColorNode warpPerspectiveOther;
    private IntEntry uOrderValue;
    private IntEntry vOrderValue;
    private EffectGroupNode customEnvelope;
    private DoubleArrayRecord horizontalPoints;
    private DoubleArrayRecord verticalPoints;

    GroupCode(Guid id, boolean isCustom) {
        this();
        id.copyTo(this.context);
        custom = isCustom;
        verticalScale = 1;
        horizontalScale = 1;
        resolution = 16;
    }

    GroupCode() {
        rows = 16;
        type = 3;
        name = nullTerminator;
        key = new DescriptorKey(warpTypeKey);
        values = new double[maxPointCount];
        initEntries();
    }

    @Override
    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    @Override
    public Guid getContext() {
        return context;
    }

    @Override
    public void applyContext(Guid value) {
        value.copyTo(context);
    }

    @Override
    public final boolean isCustom() {
        return custom;
    }

    @Override
    public final void setCustom(boolean value) {
        custom = value;
        syncItems();
    }

    @Override
    public int getHorizontalScale() {
        return horizontalScale;
    }

    @Override
    public void setHorizontalScale(int value) {
        horizontalScale = value;
    }

    @Override
    public int getVerticalScale() {
        return verticalScale;
    }

    @Override
    public void setVerticalScale(int value) {
        verticalScale = value;
    }

    @Override
    public int getResolution() {
        return resolution;
    }

    @Override
    public void setResolution(int value) {
        resolution = value;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public void setOffset(int value) {
        this.offset = value;
    }

    @Override
    public final double getLeft() {
        return readNumeric(left, leftKey);
    }

    @Override
    public final void setLeft(double value) {
        writeNumeric(left, value);
    }

    @Override
    public final double getTop() {
        return readNumeric(top, "Top");
    }

    @Override
    public final void setTop(double value) {
        writeNumeric(top, value);
    }

    @Override
    public final double getRight() {
        return readNumeric(right, "Right");
    }

    @Override
    public final void setRight(double value) {
        writeNumeric(right, value);
    }

    @Override
    public final double getBottom() {
        return readNumeric(bottom, "Bottom");
    }

    @Override
    public final void setBottom(double value) {
        writeNumeric(bottom, value);
    }

    @Override
    public final Rectangle2 getBounds() {
        return Rectangle2.fromLeftTopRightBottom(TypeChecks.castToInt(MathUtils.round(getLeft())), TypeChecks.castToInt(MathUtils.round(getTop())),
                TypeChecks.castToInt(MathUtils.round(getRight())), TypeChecks.castToInt(MathUtils.round(getBottom())));
    }

    @Override
    public final void setBounds(Rectangle2 value) {
        setLeft(value.getLeft());
        setTop(value.getTop());
        setRight(value.getRight());
        setBottom(value.getBottom());
    }

    @Override
    public double[] getValues() {
        return values;
    }

    @Override
    public void setValues(double[] value) {
        values = value;
    }

    @Override
    public final double[] getHorizontalMeshPoints() {
        if (custom) {
            return horizontalPoints.getValues();
        } else {
            throw new PdfException2("HorizontalMeshPoints can not be got because resource style is not custom");
        }
    }

    @Override
    public final void setHorizontalMeshPoints(double[] value) {
        if (value == null) {
            throw new ArgumentNullException("value", "HorizontalMeshPoints can not be set to null");
        }
        if (custom) {
            horizontalPoints.setValues(value);
        } else {
            throw new PdfException2("HorizontalMeshPoints can not be set because resource style is not custom");
        }
    }

    @Override
    public final double[] getVerticalMeshPoints() {
        if (custom) {
            return verticalPoints.getValues();
        } else {
            throw new PdfException2("VerticalMeshPoints can not be got because resource style is not custom");
        }
    }

    @Override
    public final void setVerticalMeshPoints(double[] value) {
        if (value == null) {
            throw new ArgumentNullException("value", "VerticalMeshPointsItem can not be set to null");
        }
        if (custom) {
            verticalPoints.setValues(value);
        } else {
            throw new PdfException2("VerticalMeshPoints can not be set because resource style is not custom");
        }
    }

    @Override
    public final int getHorizontalPointCount() {
        return horizontalPoints.getCount();
    }

    @Override
    public final void setHorizontalPointCount(int value) {
        horizontalPoints.setCount(value);
    }

    @Override
    public final int getVerticalPointCount() {
        return verticalPoints.getCount();
    }

    @Override
    public final void setVerticalPointCount(int value) {
        verticalPoints.setCount(value);
    }

    @Override
    public int getSignature() {
        return 0x3842494D;
    }

    @Override
    public final double getWarpValue() {
        return warpValue.getValue();
    }

    @Override
    public final void setWarpValue(double value) {
        warpValue.setValue(value);
    }

    @Override
    public final double getWarpPerspective() {
        return warpPerspective.getValue();
    }

    @Override
    public final void setWarpPerspective(double value) {
        warpPerspective.setValue(value);
    }

    @Override
    public final double getWarpPerspectiveOther() {
        return warpPerspectiveOther.getValue();
    }

    @Override
    public final void setWarpPerspectiveOther(double value) {
        warpPerspectiveOther.setValue(value);
    }

    @Override
    public final int getUOrder() {
        return uOrderValue.getValue();
    }

    @Override
    public final void setUOrder(int value) {
        uOrderValue.setValue(value);
    }

    @Override
    public final int getVOrder() {
        return vOrderValue.getValue();
    }

    @Override
    public final void setVOrder(int value) {
        vOrderValue.setValue(value);
    }

    @Override
    public DataItem[] getItems() {
        return items;
    }

    @Override
    public void setItems(DataItem[] value) {
        this.items = value;
        initEntries();
        registerHandlers();
    }

    final boolean isHorizontalOrientation() {
        return horizontalKey.equals(rotateOrientation.getValue().getName());
    }

    final void setHorizontalOrientation(boolean value) {
        rotateOrientation
                .setValue(value ? new DescriptorKey(horizontalKey) : new DescriptorKey(verticalKey));
    }

    final String getName() {
        return name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    final DescriptorKey getKey() {
        return key;
    }

    public final void setKey(DescriptorKey value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        key = value;
    }

    public final int getColumns() {
        return columns;
    }

    public final void setColumns(int value) {
        columns = value;
    }

    public final int getRows() {
        return rows;
    }

    public final void setRows(int value) {
        rows = value;
    }

    final int getStyleId() {
        return styleId;
    }

    final void setStyleId(int value) {
        styleId = value;
    }

    DataItem[] getItemsInternal() {
        return items;
    }

    void setItemsInternal(DataItem[] value) {
        items = value;
    }

    final boolean isTopNumeric() {
        return TypeChecks.isInstance(top, IntDoubleRecord.class);
    }

    final DataItem getEntry(String key) {
        return entries.containsKey(key) ? entries.get_Item(key) : null;
    }

    public static void checkEqual(Object actual, Object expected, String errorMessage) {
        if (!ObjectHelper.equals(actual, expected)) {
            throw new PdfException2(errorMessage);
        }
    }

    abstract void updateLayout();

    final void initEntries() {
        entries = new Dictionary<String, DataItem>();
    }

    final DataItem[] createDefaultItems() {
        ObjectList<DataItem> result = new ObjectList<DataItem>(9);
        top = IntDoubleRecord.create(new DescriptorKey(topKey), styleId, 0.0);
        left = IntDoubleRecord.create(new DescriptorKey(leftKey), styleId, 0.0);
        bottom = IntDoubleRecord.create(new DescriptorKey(bottomKey), styleId, 0.0);
        right = IntDoubleRecord.create(new DescriptorKey(rightKey), styleId, 0.0);
        BlendModeNode record = new BlendModeNode(new DescriptorKey(warpStyleKey),
                new DescriptorKey(warpStyleKey), custom ? new DescriptorKey(warpCustomKey) : new DescriptorKey(warpNoneKey));
        styleWarp = record;
        result.add(record);
        BlendModeNode fetchDescriptor2 = new BlendModeNode(new DescriptorKey(warpRotateKey),
                new DescriptorKey(orientationKey), new DescriptorKey(horizontalKey));
        rotateOrientation = fetchDescriptor2;
        result.add(fetchDescriptor2);
        ColorNode fetchDescriptor3 = new ColorNode(new DescriptorKey(warpValueKey));
        fetchDescriptor3.setValue(0.0);
        warpValue = fetchDescriptor3;
        result.addItem(fetchDescriptor3);
        result.addItem(new EffectGroupNode(new DescriptorKey(boundsKey),
                new DescriptorKey(rectangleKey), nullTerminator, new DataItem[] { top, left, bottom, right }));
        ColorNode fetchDescriptor4 = new ColorNode(new DescriptorKey(warpPerspectiveKey));
        fetchDescriptor4.setValue(0.0);
        warpPerspective = fetchDescriptor4;
        result.addItem(fetchDescriptor4);
        ColorNode fetchDescriptor5 = new ColorNode(new DescriptorKey(warpPerspectiveOtherKey));
        fetchDescriptor5.setValue(0.0);
        warpPerspectiveOther = fetchDescriptor5;
        result.addItem(fetchDescriptor5);
        IntEntry fetchDescriptor6 = new IntEntry(new DescriptorKey(uOrderKey));
        fetchDescriptor6.setValue(4);
        uOrderValue = fetchDescriptor6;
        result.addItem(fetchDescriptor6);
        IntEntry fetchDescriptor7 = new IntEntry(new DescriptorKey(vOrderKey));
        fetchDescriptor7.setValue(4);
        vOrderValue = fetchDescriptor7;
        result.addItem(fetchDescriptor7);
        if (custom) {
            result.addItem(createMeshGroup());
        }
        return result.toArray(new DataItem[0]);
    }

    final void loadItems(String groupName, DataItem[] items, Dictionary<String, Action<DataItem>> actions) {
        loadItemsExcluding(groupName, items, actions, null);
    }

    final void loadItemsExcluding(String groupName, DataItem[] items, Dictionary<String, Action<DataItem>> actions,
                                  String[] skipped) {
        ObjectList<String> keys = new ObjectList<String>(actions.getKeys());
        for (DataItem item : items) {
            String name = item.getKey().getName();
            entries.set_Item(name, item);
            keys.removeItem(name);
            try {
                actions.get_Item(name).invoke(item);
            }
            catch (KeyNotFoundException2 ex) {
                // Items without a handler are only recorded in the entries.
                continue;
            }
            catch (ClassCastException e) {
                throw new PdfException2(
                        StringHelper.format(unexpectedSubstructureMessage, new Object[] { name, groupName }), e);
            }
        }
        if (skipped != null) {
            for (String key : skipped) {
                keys.removeItem(key);
            }
        }
        if (keys.size() > 0) {
            throw new PdfException2(StringHelper.format(missingKeysMessage, new Object[] { StringHelper.trim(groupName, new char[] { nullChar }), StringHelper.join(",", keys.toArray(new String[0])) }));
        }
    }

    final void registerHandlers() {
        Dictionary<String, Action<DataItem>> actions = new Dictionary<String, Action<DataItem>>();
        actions.addItem(boundsKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                loadBounds((EffectGroupNode) item);
            }
        });
        actions.addItem(warpStyleKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                styleWarp = (BlendModeNode) item;
            }
        });
        actions.addItem(warpRotateKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                rotateOrientation = (BlendModeNode) item;
            }
        });
        actions.addItem(warpValueKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                warpValue = (ColorNode) item;
            }
        });
        actions.addItem(warpPerspectiveKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                warpPerspective = (ColorNode) item;
            }
        });
        actions.addItem(warpPerspectiveOtherKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                warpPerspectiveOther = (ColorNode) item;
            }
        });
        actions.addItem(uOrderKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                uOrderValue = (IntEntry) item;
            }
        });
        actions.addItem(vOrderKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                vOrderValue = (IntEntry) item;
            }
        });
        actions.addItem(customEnvelopeKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                applyCustomEnvelope((EffectGroupNode) item);
            }
        });

        loadItemsExcluding(warpKey, items, actions, new String[] { customEnvelopeKey });
    }

    private double readNumeric(DataItem item, String key) {
        ColorNode color = TypeChecks.tryCast(item, ColorNode.class);
        if (color != null) {
            return color.getValue();
        }
        IntDoubleRecord numeric = (IntDoubleRecord) item;
        if (numeric.getIntValue() == styleId) {
            return numeric.getDoubleValue();
        }
        throw new NotSupportedException(StringHelper.format(unsupportedConversionMessage, new Object[] { key,
                EnumBase.getName(UnitType2.class, numeric.getIntValue()), EnumBase.getName(UnitType2.class, styleId) }));
    }

    private void writeNumeric(DataItem item, double value) {
        ColorNode color = TypeChecks.tryCast(item, ColorNode.class);
        if (color != null) {
            color.setValue(value);
        }
        else {
            IntDoubleRecord numeric = (IntDoubleRecord) item;
            numeric.setDoubleValue(value);
            numeric.setIntValue(styleId);
        }
    }

    private EffectGroupNode createMeshGroup() {
        horizontalPoints = new DoubleArrayRecord(new DescriptorKey(horizontalKey), styleId,
                new double[16]);
        verticalPoints = new DoubleArrayRecord(new DescriptorKey(verticalKey), styleId,
                new double[16]);

        DataItem[] meshPoints = {horizontalPoints, verticalPoints};
        NestedGroupNode customEnvelopeChildren = new NestedGroupNode(meshPointsKey,
                rationalPointKey, meshPoints);
        customEnvelope = new EffectGroupNode(new DescriptorKey(customEnvelopeKey),
                new DescriptorKey(customEnvelopeKey), nullTerminator, new DataItem[] { customEnvelopeChildren }
        );
        return customEnvelope;
    }

    // Adds or removes the custom envelope item so that the items match the current style.
    private void syncItems() {
        boolean customEnvelopePresent = customEnvelope != null;
        int count = items.length;
        boolean materializeEnvelope = custom && customEnvelopePresent == false;
        int updatedLength = materializeEnvelope ? count + 1 : custom || !customEnvelopePresent
                ? count
                : count - 1;
        if (materializeEnvelope) {
            styleWarp.setValue(new DescriptorKey(warpCustomKey));
            entries.addItem(customEnvelopeKey, createMeshGroup());
        }
        else if (custom || !customEnvelopePresent) {
            return;
        }
        else {
            styleWarp.setValue(new DescriptorKey(warpNoneKey));
            entries.removeItemByKey(customEnvelopeKey);
            customEnvelope = null;
        }
        DataItem[] updated = new DataItem[updatedLength];
        DataItem[] pool = items;
        for (int i = 0, j = 0; i < updatedLength; ++i) {
            if (customEnvelopePresent && customEnvelopeKey.equals(pool[j].getKey().getName())) {
                j++;
            }
            boolean newItem = i >= count;
            updated[i] = newItem ? customEnvelope : pool[j++];
        }

        this.items = updated;
    }

    private void applyCustomEnvelope(EffectGroupNode item) {
        customEnvelope = item;
        custom = warpCustomKey.equals(styleWarp.getValue().getName());
        if (custom) {
            NestedGroupNode group = (NestedGroupNode) item.getChildren()[0];
            for (DataItem valueRecord : group.getChildren()) {
                if (horizontalKey.equals(valueRecord.getKey().getName())) {
                    horizontalPoints = (DoubleArrayRecord) valueRecord;
                } else if (verticalKey.equals(valueRecord.getKey().getName())) {
                    verticalPoints = (DoubleArrayRecord) valueRecord;
                }
            }
        }
    }

    private void loadBounds(EffectGroupNode item) {
        Dictionary<String, Action<DataItem>> handlers = new Dictionary<>();
        handlers.addItem(topKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                top = item;
            }
        });
        handlers.addItem(leftKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                left = item;
            }
        });
        handlers.addItem(bottomKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                bottom = item;
            }
        });
        handlers.addItem(rightKey, new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                right = item;
            }
        });

        loadItems(boundsKey, item.getChildren(), handlers);
        IntDoubleRecord boundsTop = TypeChecks.tryCast(top, IntDoubleRecord.class);

        styleId = (boundsTop == null) ? 592476268 : boundsTop.getIntValue();
        validateBounds();
    }

    private void validateBounds() {
        IntDoubleRecord record = TypeChecks.tryCast(right, IntDoubleRecord.class);
        if (record != null) {
            if (record.getIntValue() != styleId) {
                throw new NotSupportedException(StringHelper.format(unsupportedConversionMessage, new Object[] { "Right",
                        EnumBase.getName(UnitType2.class, record.getIntValue()), EnumBase.getName(UnitType2.class, styleId) }));
            }
        }

        record = TypeChecks.tryCast(bottom, IntDoubleRecord.class);
        if (record != null) {
            if (record.getIntValue() != styleId) {
                throw new NotSupportedException(StringHelper.format(unsupportedConversionMessage, new Object[] { "Bottom",
                        EnumBase.getName(UnitType2.class, record.getIntValue()), EnumBase.getName(UnitType2.class, styleId) }));
            }
        }

        record = TypeChecks.tryCast(left, IntDoubleRecord.class);
        if (record != null) {
            if (record.getIntValue() != styleId) {
                throw new NotSupportedException(StringHelper.format(unsupportedConversionMessage, new Object[] { "Left",
                        EnumBase.getName(UnitType2.class, record.getIntValue()), EnumBase.getName(UnitType2.class, styleId) }));
            }
        }
    }
}
