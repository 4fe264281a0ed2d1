package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.collections.ObjectList;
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
 * written back after these. The gradient is written back as a custom one (form 'CstS'); a noise
 * gradient's smoothness is kept as read but not written.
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

    public final void setType(int value) {
        type = value;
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

    @Override
    protected ObjectList<DataItem> getWrittenItems() {
        ObjectList<DataItem> items = new ObjectList<DataItem>();
        items.addItem(GradientParser.create("", ratio, colors, stops));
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
