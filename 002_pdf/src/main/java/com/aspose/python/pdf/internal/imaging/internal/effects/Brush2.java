package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.effects2.BlendModeConverter;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;
import com.aspose.python.pdf.internal.imaging.internal.effects2.GradientParser;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ShapeOffset;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientStop;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;

/**
 * The gradient of a gradient fill layer ('GdFl'): the gradient descriptor ('Grad': colour and
 * transparency stops, interpolation ratio, noise smoothness), its kind, angle, scale (percent),
 * offset, reverse, dither and align-with-layer flags. Items the reader does not know are kept and
 * written back after these. The gradient is written back as a custom one (form 'CstS') under its
 * name; a noise gradient's smoothness is kept as read but not written.
 */
public class Brush2 extends FillEffect {
    public static final int TYPE_ID = 0x4764466C; // 'GdFl'
    private static final int PERCENT_UNIT = 0x23507263; // '#Prc'
    private static final int ANGLE_UNIT = 0x23416E67; // '#Ang'

    private boolean reverse;
    private boolean dither;
    private boolean align = true;
    private ShapeOffset offset;
    private double angle = 90;
    private int type;
    private int scale = 100;
    private ColorSettings[] colors = new ColorSettings[0];
    private GradientStop[] stops = new GradientStop[0];
    private double ratio = 4096;
    private int smoothness;
    private String name = "";

    @Override
    public int getId() {
        return TYPE_ID;
    }

    public final boolean isReverse() {
        return reverse;
    }

    public final void setReverse(boolean value) {
        reverse = value;
    }

    public final void setDither(boolean value) {
        dither = value;
    }

    public final void setAlign(boolean value) {
        align = value;
    }

    /**
     * The offset of the gradient's centre ('Ofst', percent of the box); null when the block has none.
     */
    public final ShapeOffset getOffset() {
        return offset;
    }

    public final void setOffset(ShapeOffset value) {
        offset = value;
    }

    public final double getAngle() {
        return angle;
    }

    public final void setAngle(double value) {
        angle = value;
    }

    /**
     * The gradient's kind: 0 linear, 1 radial, 2 angle, 3 reflected, 4 diamond.
     */
    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    public final boolean isDither() {
        return dither;
    }

    public final boolean isAlign() {
        return align;
    }

    /**
     * The name of the gradient ('Grad' descriptor's 'Nm  ').
     */
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final double getRatio() {
        return ratio;
    }

    /**
     * A 'GdFl' block holds no mirroring: its gradient is never flipped left to right.
     */
    public final boolean isFlipHorizontal() {
        return false;
    }

    /**
     * A 'GdFl' block holds no mirroring: its gradient is never flipped top to bottom.
     */
    public final boolean isFlipVertical() {
        return false;
    }

    /**
     * A 'GdFl' block holds no colour beside its stops: none (transparent).
     */
    public final Color2 getColor() {
        return new Color2();
    }

    public final int getScale() {
        return scale;
    }

    public final void setScale(int value) {
        scale = value;
    }

    public final ColorSettings[] getColors() {
        return colors;
    }

    public final void setColors(ColorSettings[] value) {
        colors = value;
    }

    public final GradientStop[] getStops() {
        return stops;
    }

    public final void setStops(GradientStop[] value) {
        stops = value;
    }

    public final void setRatio(double value) {
        ratio = value;
    }

    public final void setSmoothness(int value) {
        smoothness = value;
    }

    /**
     * Takes a gradient fill's settings: the items they write, read into this block's values as
     * the 'GdFl' loader reads a file's items.
     */
    @Override
    public void applyFillSettings(GradientBase settings) {
        ObjectList<DataItem> items = new ObjectList<DataItem>();
        BlendModeFactory.readItems(settings, items);
        for (DataItem item : items) {
            String key = item.getKey().getName();
            if ("Grad".equals(key) && item instanceof EffectGroupNode) {
                GradientParser parser = GradientParser.parse((EffectGroupNode) item);
                name = parser.getName();
                colors = parser.getColors().toArray(new ColorSettings[0]);
                stops = parser.getStops().toArray(new GradientStop[0]);
                ratio = parser.getRatio();
                smoothness = parser.getSmoothness();
            } else if ("Angl".equals(key) && item instanceof IntDoubleRecord) {
                angle = ((IntDoubleRecord) item).getDoubleValue();
            } else if ("Type".equals(key) && item instanceof BlendModeNode) {
                type = BlendModeConverter.convert((BlendModeNode) item);
            } else if ("Rvrs".equals(key) && item instanceof BooleanRecord) {
                reverse = ((BooleanRecord) item).getValue();
            } else if ("Dthr".equals(key) && item instanceof BooleanRecord) {
                dither = ((BooleanRecord) item).getValue();
            } else if ("Algn".equals(key) && item instanceof BooleanRecord) {
                align = ((BooleanRecord) item).getValue();
            } else if ("Scl ".equals(key) && item instanceof IntDoubleRecord) {
                scale = ValueConverter.ToInt32(((IntDoubleRecord) item).getDoubleValue());
            } else if ("Ofst".equals(key) && item instanceof EffectGroupNode) {
                offset = ShapeOffset.fromShape((EffectGroupNode) item);
            }
        }
    }

    @Override
    protected ObjectList<DataItem> getWrittenItems() {
        ObjectList<DataItem> items = new ObjectList<DataItem>();
        items.addItem(GradientParser.create(name, ratio, colors, stops));
        items.addItem(IntDoubleRecord.create(new DescriptorKey("Angl"), ANGLE_UNIT, angle));
        items.addItem(BlendModeConverter.toNode(type));
        items.addItem(BooleanRecord.create(new DescriptorKey("Rvrs"), reverse));
        items.addItem(BooleanRecord.create(new DescriptorKey("Dthr"), dither));
        items.addItem(BooleanRecord.create(new DescriptorKey("Algn"), align));
        items.addItem(IntDoubleRecord.create(new DescriptorKey("Scl "), PERCENT_UNIT, scale));
        if (offset != null) {
            items.addItem(offset.toShape());
        }

        items.addRange(super.getWrittenItems());
        return items;
    }
}
