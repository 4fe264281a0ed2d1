package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The data of a placed (smart object) layer: its unique id (context), the placement values (page,
 * page count, anti-aliasing, layer type), the transform of its four corners, the descriptor
 * items with their key and name, and the warp descriptor (style, value, perspective, rotation,
 * bounds) whose items subclasses hold.
 */
public abstract class WarpResource extends PsdBlock {

    private static final int PIXELS_UNIT = 0x2350786C; // '#Pxl'

    private DescriptorKey key = new DescriptorKey("null");
    private String name = "\0";
    private int type;
    private int columns;
    private int rows = 16;
    private DataItem[] items = new DataItem[0];
    private DataItem[] warpItems = new DataItem[0];
    private Guid context = new Guid();
    private Guid placedBounds = new Guid();
    private int horizontalScale;
    private int verticalScale;
    private int resolution;
    private int offset;
    private double[] values = new double[8];
    private boolean allowImageCreation;
    private final Rectangle2 bounds = new Rectangle2();
    private IntDoubleRecord boundsTop;
    private IntDoubleRecord boundsLeft;
    private IntDoubleRecord boundsBottom;
    private IntDoubleRecord boundsRight;

    protected WarpResource() {
    }

    /**
     * A resource with the unique id's bytes.
     */
    protected WarpResource(byte[] id, boolean allowImageCreation) {
        this.context = new Guid(id);
        this.allowImageCreation = allowImageCreation;
    }

    /**
     * Compares a read value with the one the format requires.
     */
    public static void checkEqual(Object actual, Object expected, String message) {
        if (actual == null ? expected != null : !actual.equals(expected)) {
            throw new ArgumentRangeException(message);
        }
    }

    public boolean isImageCreationAllowed() {
        return this.allowImageCreation;
    }

    public DescriptorKey getKey() {
        return this.key;
    }

    public void setKey(DescriptorKey value) {
        this.key = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * The version of the data (3 for 'plcL', 4 for 'soLD').
     */
    public int getType() {
        return this.type;
    }

    public void setType(int value) {
        this.type = value;
    }

    /**
     * The warp version (0).
     */
    public int getColumns() {
        return this.columns;
    }

    public void setColumns(int value) {
        this.columns = value;
    }

    /**
     * The version of the descriptor that follows (16).
     */
    public int getRows() {
        return this.rows;
    }

    public void setRows(int value) {
        this.rows = value;
    }

    public DataItem[] getItems() {
        return this.items;
    }

    public void setItems(DataItem[] value) {
        this.items = value;
    }

    /**
     * The items of the warp descriptor.
     */
    public DataItem[] getItems2() {
        return this.warpItems;
    }

    void setItemsInternal(DataItem[] value) {
        this.warpItems = value;
    }

    DataItem[] getWarpChildren() {
        return this.warpItems;
    }

    public Guid getContext() {
        return this.context;
    }

    public void applyContext(Guid value) {
        this.context = value;
    }

    public Guid getPlacedBounds() {
        return this.placedBounds;
    }

    public void setPlacedBounds(Guid value) {
        this.placedBounds = value;
    }

    /**
     * The page of the placed document.
     */
    public int getHorizontalScale() {
        return this.horizontalScale;
    }

    public void setHorizontalScale(int value) {
        this.horizontalScale = value;
    }

    /**
     * The page count of the placed document.
     */
    public int getVerticalScale() {
        return this.verticalScale;
    }

    public void setVerticalScale(int value) {
        this.verticalScale = value;
    }

    /**
     * The anti-aliasing policy.
     */
    public int getResolution() {
        return this.resolution;
    }

    public void setResolution(int value) {
        this.resolution = value;
    }

    /**
     * The placed layer type (0 unknown, 1 vector, 2 raster, 3 image stack).
     */
    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    /**
     * The transform: x and y of the four corners, top left first, clockwise.
     */
    public double[] getValues() {
        return this.values;
    }

    public void setValues(double[] value) {
        this.values = value;
    }

    /**
     * The warp bounds.
     */
    public Rectangle2 getBounds() {
        return this.bounds.Clone();
    }

    public void setBounds(Rectangle2 value) {
        value.CloneTo(this.bounds);
        if (this.boundsTop != null) {
            this.boundsTop.setDoubleValue(value.getTop());
            this.boundsLeft.setDoubleValue(value.getLeft());
            this.boundsBottom.setDoubleValue(value.getBottom());
            this.boundsRight.setDoubleValue(value.getRight());
        }
    }

    /**
     * Rebuilds the layout's items from the resource's values.
     */
    abstract void updateLayout();

    /**
     * Writes the resource's block.
     */
    public abstract void write(OffsetStream stream, int resourcesVersion);

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream, psdVersion);
    }

    /**
     * Writes the block's signature, key and length.
     */
    protected void writeHeader(OffsetStream stream) {
        write(stream);
    }

    /**
     * Forgets the warp items bound by registerHandlers.
     */
    protected void initEntries() {
        this.boundsTop = null;
        this.boundsLeft = null;
        this.boundsBottom = null;
        this.boundsRight = null;
    }

    /**
     * Binds the warp bounds to the warp items and reads them.
     */
    protected void registerHandlers() {
        Dictionary<String, Action<DataItem>> handlers = new Dictionary<String, Action<DataItem>>();
        handlers.addItem("bounds", new Action<DataItem>() {
            @Override
            public void invoke(DataItem item) {
                Dictionary<String, Action<DataItem>> edges = new Dictionary<String, Action<DataItem>>();
                edges.addItem("Top ", new Action<DataItem>() {
                    @Override
                    public void invoke(DataItem edge) {
                        WarpResource.this.boundsTop = (IntDoubleRecord) edge;
                    }
                });
                edges.addItem("Left", new Action<DataItem>() {
                    @Override
                    public void invoke(DataItem edge) {
                        WarpResource.this.boundsLeft = (IntDoubleRecord) edge;
                    }
                });
                edges.addItem("Btom", new Action<DataItem>() {
                    @Override
                    public void invoke(DataItem edge) {
                        WarpResource.this.boundsBottom = (IntDoubleRecord) edge;
                    }
                });
                edges.addItem("Rght", new Action<DataItem>() {
                    @Override
                    public void invoke(DataItem edge) {
                        WarpResource.this.boundsRight = (IntDoubleRecord) edge;
                    }
                });
                loadItems("bounds", ((EffectGroupNode) item).getItems(), edges);
            }
        });
        loadItemsExcluding("warp", getWarpChildren(), handlers, new String[] { "bounds" });
        if (this.boundsTop != null && this.boundsLeft != null && this.boundsBottom != null && this.boundsRight != null) {
            int left = (int) Math.round(this.boundsLeft.getDoubleValue());
            int top = (int) Math.round(this.boundsTop.getDoubleValue());
            new Rectangle2(left, top, (int) Math.round(this.boundsRight.getDoubleValue()) - left,
                    (int) Math.round(this.boundsBottom.getDoubleValue()) - top).CloneTo(this.bounds);
        }
    }

    /**
     * Hands each item to the handler of its key; every handler's key must be among the items.
     */
    protected static void loadItems(String name, DataItem[] items, Dictionary<String, Action<DataItem>> handlers) {
        loadItemsExcluding(name, items, handlers, new String[0]);
    }

    /**
     * As loadItems, but the keys in optional may be missing.
     */
    protected static void loadItemsExcluding(String name, DataItem[] items, Dictionary<String, Action<DataItem>> handlers,
                                             String[] optional) {
        Dictionary<String, Boolean> found = new Dictionary<String, Boolean>();
        if (items != null) {
            for (DataItem item : items) {
                if (item == null) {
                    continue;
                }

                Object[] handler = new Object[1];
                String itemKey = item.getKey().getName();
                if (handlers.tryGetValue(itemKey, handler)) {
                    ((Action<DataItem>) handler[0]).invoke(item);
                    found.set_Item(itemKey, Boolean.TRUE);
                }
            }
        }

        for (String handlerKey : handlers.getKeys()) {
            if (found.containsKey(handlerKey)) {
                continue;
            }

            boolean isOptional = false;
            for (String key : optional) {
                isOptional |= key.equals(handlerKey);
            }

            if (!isOptional) {
                throw new ArgumentRangeException("The " + name.trim() + " descriptor has no " + handlerKey.trim() + " item.");
            }
        }
    }

    /**
     * The items of a warp descriptor that leaves the layer as it is: no warp style, zero value and
     * perspective, horizontal, empty bounds, 4 x 4 grid.
     */
    protected DataItem[] createDefaultItems() {
        DataItem[] edges = new DataItem[] {
            IntDoubleRecord.create(new DescriptorKey("Top "), PIXELS_UNIT, 0),
            IntDoubleRecord.create(new DescriptorKey("Left"), PIXELS_UNIT, 0),
            IntDoubleRecord.create(new DescriptorKey("Btom"), PIXELS_UNIT, 0),
            IntDoubleRecord.create(new DescriptorKey("Rght"), PIXELS_UNIT, 0)
        };
        return new DataItem[] {
            new BlendModeNode(new DescriptorKey("warpStyle"), new DescriptorKey("warpStyle"), new DescriptorKey("warpNone")),
            ColorNode.create(new DescriptorKey("warpValue"), 0),
            ColorNode.create(new DescriptorKey("warpPerspective"), 0),
            ColorNode.create(new DescriptorKey("warpPerspectiveOther"), 0),
            new BlendModeNode(new DescriptorKey("warpRotate"), new DescriptorKey("Ornt"), new DescriptorKey("Hrzn")),
            new EffectGroupNode(new DescriptorKey("bounds"), new DescriptorKey("Rctn"), "\0", edges),
            IntEntry.create(new DescriptorKey("uOrder"), 4),
            IntEntry.create(new DescriptorKey("vOrder"), 4)
        };
    }
}
