package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.effects.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects2.BlendModeConverter;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;
import com.aspose.python.pdf.internal.imaging.internal.effects2.EffectSettings;
import com.aspose.python.pdf.internal.imaging.internal.effects2.GradientParser;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ShapeOffset;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.interop.Event;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * The gradient fill of an effect (paint type 'GrFl'): the gradient ('Grad', class 'Grdn': name,
 * interpolation ratio 'Intr' of 4096, colour stops 'Clrs' and transparency stops 'Trns', locations 0..4096),
 * its kind ('Type': linear, radial, angle, reflected, diamond), angle in degrees, scale in percent,
 * reverse, dither, align with layer and the offset of its centre in percent of the box.
 */
public class GradientFillSettings extends GradientBase implements GradientSettings {
    private static final int PERCENT_UNIT = 0x23507263; // '#Prc'
    private static final int ANGLE_UNIT = 0x23416E67; // '#Ang'

    /**
     * The change event of these settings (GradientBase's event, under the name its listeners use).
     */
    public final Event<EventHandler> changeHandler = handlers;

    private String name = "Custom";
    private double ratio = 4096;
    private ColorSettings[] stops = {
        new EffectSettings(Color2.getBlack(), 0, 50, 2), new EffectSettings(Color2.getWhite(), 4096, 50, 2)
    };
    private GradientStop[] alphaStops = {new GradientStop(100, 0, 50), new GradientStop(100, 4096, 50)};
    private int type;
    private double angle = 90;
    private double scale = 100;
    private boolean reverse;
    private boolean dither;
    private boolean align = true;
    private double offsetX;
    private double offsetY;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private Color2 color = new Color2();

    @Override
    public int getKind() {
        return 1;
    }

    /**
     * Whether the gradient spans the painted area's own bounds (not aligned with the layer) rather
     * than the layer's.
     */
    @Override
    public final boolean usesMaskBounds() {
        return !align;
    }

    @Override
    public final ColorSettings[] getColorStops() {
        return stops;
    }

    @Override
    public final GradientStop[] getStops() {
        return alphaStops;
    }

    /**
     * 0 linear, 1 radial, 2 angle, 3 reflected, 4 diamond.
     */
    @Override
    public final int getGradientType() {
        return type;
    }

    @Override
    public final double getAngle() {
        return angle;
    }

    @Override
    public final double getScalePercent() {
        return scale;
    }

    @Override
    public final boolean isReversed() {
        return reverse;
    }

    @Override
    public final double getOffsetX() {
        return offsetX;
    }

    @Override
    public final double getOffsetY() {
        return offsetY;
    }

    /**
     * Settings taken from a gradient fill layer's block ('GdFl'): its gradient, kind, angle, scale,
     * offset and flags.
     */
    public static GradientFillSettings fromBrush(Brush2 data) {
        GradientFillSettings settings = new GradientFillSettings();
        settings.name = data.getName();
        settings.ratio = data.getRatio();
        settings.stops = data.getColors();
        settings.alphaStops = data.getStops();
        settings.type = data.getType();
        settings.angle = data.getAngle();
        settings.scale = data.getScale();
        settings.reverse = data.isReverse();
        settings.dither = data.isDither();
        settings.align = data.isAlign();
        settings.setOffset(data.getOffset());
        return settings;
    }

    public final void setAngle(double value) {
        angle = value;
    }

    /**
     * The scale in percent.
     */
    public final void setScale(int value) {
        scale = value;
    }

    /**
     * The offset of the centre (percent of the box); null keeps the current one.
     */
    public final void setOffset(ShapeOffset value) {
        if (value != null) {
            offsetX = value.getOffsetX();
            offsetY = value.getOffsetY();
        }
    }

    /**
     * The horizontal offset of the centre, as setOffset sets it.
     */
    public final void setCenterX(double value) {
        offsetX = value;
    }

    public final void setCenterY(double value) {
        offsetY = value;
    }

    /**
     * The colour stops.
     */
    public final void setStops(ColorSettings[] value) {
        stops = value;
    }

    /**
     * Whether the gradient runs reversed.
     */
    public final void setInverted(boolean value) {
        reverse = value;
    }

    public final void setName(String value) {
        name = value;
    }

    /**
     * Whether the painted gradient is mirrored left to right within its box.
     */
    public final boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public final void setFlipHorizontal(boolean value) {
        flipHorizontal = value;
    }

    /**
     * Whether the painted gradient is mirrored top to bottom within its box.
     */
    public final boolean isFlipVertical() {
        return flipVertical;
    }

    public final void setFlipVertical(boolean value) {
        flipVertical = value;
    }

    /**
     * The fill's own colour beside its stops (none, transparent, unless one is set).
     */
    public final Color2 getColor() {
        return color;
    }

    public final void setColor(Color2 value) {
        color = value;
    }

    final DataItem[] toItems() {
        return new DataItem[] {
            GradientParser.create(name, ratio, stops, alphaStops),
            IntDoubleRecord.create(new DescriptorKey("Angl"), ANGLE_UNIT, angle),
            BlendModeConverter.toNode(type),
            BooleanRecord.create(new DescriptorKey("Rvrs"), reverse),
            BooleanRecord.create(new DescriptorKey("Dthr"), dither),
            BooleanRecord.create(new DescriptorKey("Algn"), align),
            IntDoubleRecord.create(new DescriptorKey("Scl "), PERCENT_UNIT, scale),
            ShapeOffset.create("Ofst", offsetX, offsetY)
        };
    }

    final void read(DataItem[] items) {
        for (DataItem item : items) {
            String key = item.getKey().getName();
            if ("Grad".equals(key) && item instanceof EffectGroupNode) {
                readGradient((EffectGroupNode) item);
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
                scale = ((IntDoubleRecord) item).getDoubleValue();
            } else if ("Ofst".equals(key) && item instanceof EffectGroupNode) {
                ShapeOffset offset = ShapeOffset.fromShape((EffectGroupNode) item);
                offsetX = offset.getOffsetX();
                offsetY = offset.getOffsetY();
            }
        }
    }

    private void readGradient(EffectGroupNode gradient) {
        GradientParser parser = GradientParser.parse(gradient);
        name = parser.getName();
        ratio = parser.getRatio();
        stops = parser.getColors().toArray(new ColorSettings[0]);
        alphaStops = parser.getStops().toArray(new GradientStop[0]);
    }
}
