package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerRenderer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Frame adjustment settings.
 */
public class StrokeEffect implements ImageEffect {
    private final EffectGroupNode descriptor;
    private StrokePaint painter;
    private boolean enabled = true;
    private long blendMode;
    private byte opacity;
    private boolean present;
    private boolean showInDialog;
    private boolean overprint;
    private int size;
    private short style;

    public StrokeEffect(DataItem descriptor) {
        this.descriptor = (EffectGroupNode) descriptor;
        setFields(descriptor, this);
    }

    public static EffectGroupNode buildDescriptor(int paintType) {
        BooleanRecord enabledRecord = new BooleanRecord(new DescriptorKey("enab"));
        enabledRecord.setValue(true);
        BooleanRecord presentRecord = new BooleanRecord(new DescriptorKey("present"));
        presentRecord.setValue(true);
        BooleanRecord showInDialogRecord = new BooleanRecord(new DescriptorKey("showInDialog"));
        showInDialogRecord.setValue(true);

        BlendModeNode blendModeNode = new BlendModeNode(new DescriptorKey("Md  "),
                new DescriptorKey("BlnM"), new DescriptorKey(BlendModeFactory.toKey(1852797549L)));

        BlendModeNode paintTypeNode = new BlendModeNode(new DescriptorKey("PntT"),
                new DescriptorKey("FrFl"), paintTypeKey(paintType));

        IntDoubleRecord opacityRecord = new IntDoubleRecord(new DescriptorKey("Opct"));
        opacityRecord.setDoubleValue(100.0);

        IntDoubleRecord sizeRecord = new IntDoubleRecord(new DescriptorKey("Sz  "));
        sizeRecord.setDoubleValue(2.0);

        BlendModeNode styleNode = new BlendModeNode(new DescriptorKey("Styl"),
                new DescriptorKey("FStl"), new DescriptorKey("InsF"));

        BooleanRecord overPrintRecord = new BooleanRecord(new DescriptorKey("overprint"));
        overPrintRecord.setValue(false);

        DataItem[] nodes = new DataItem[9];
        nodes[0] = enabledRecord;
        nodes[1] = presentRecord;
        nodes[2] = showInDialogRecord;
        nodes[3] = blendModeNode;
        nodes[4] = paintTypeNode;
        nodes[5] = opacityRecord;
        nodes[6] = sizeRecord;
        nodes[7] = overPrintRecord;
        nodes[8] = styleNode;
        EffectGroupNode descriptor = new EffectGroupNode(new DescriptorKey("FrFX"), new DescriptorKey("\u0000"), StringHelper.EMPTY, nodes);
        StrokePaint paint = createPainterOfType(paintType);
        paint.readDescriptor(descriptor);
        return descriptor;
    }

    private static void setFields(DataItem descriptor, StrokeEffect frameAdjustment) {
        EffectGroupNode groupNode = (EffectGroupNode) descriptor;
        frameAdjustment.painter = createPainter(groupNode);
        frameAdjustment.painter.readValue(groupNode);
        for (DataItem node : groupNode.getChildren()) {
            String key = node.getKey().getName();
            if (StringHelper.isEqual(key, "present")) {
                frameAdjustment.present = ((BooleanRecord) node).getValue();
                continue;
            }

            if (StringHelper.isEqual(key, "showInDialog")) {
                frameAdjustment.showInDialog = ((BooleanRecord) node).getValue();
                continue;
            }

            if (StringHelper.isEqual(key, "Md  ")) {
                frameAdjustment.blendMode = BlendModeFactory.readBlendMode((BlendModeNode) node);
                continue;
            }

            if (StringHelper.isEqual(key, "Opct")) {
                frameAdjustment.opacity = TypeChecks.toByte((((IntDoubleRecord) node).getDoubleValue() * 2.55 + 0.5));
                continue;
            }

            if (StringHelper.isEqual(key, "enab")) {
                frameAdjustment.enabled = ((BooleanRecord) node).getValue();
                continue;
            }

            if (StringHelper.isEqual(key, "Sz  ")) {
                frameAdjustment.size = TypeChecks.toInt(((IntDoubleRecord) node).getDoubleValue());
                continue;
            }

            if (StringHelper.isEqual(key, "Styl")) {
                frameAdjustment.style = parseStyle(((BlendModeNode) node).getValue());
                continue;
            }

            if (StringHelper.isEqual(key, "overprint")) {
                frameAdjustment.overprint = ((BooleanRecord) node).getValue();
                continue;
            }
        }
    }

    private static StrokePaint createPainter(EffectGroupNode node) {
        StrokePaint resultPaint = null;
        for (DataItem child : node.getChildren()) {
            if (StringHelper.isEqual(child.getKey().getName(), "PntT")) {
                resultPaint = createPainterOfType(parsePaintType(((BlendModeNode) child).getValue()));
                break;
            }

        }

        return resultPaint;
    }

    private static StrokePaint createPainterOfType(int paintType) {
        StrokePaint paint;
        switch (paintType) {
            case 1:
                paint = new GradientFillEffect();
                break;
            case 2:
                paint = new PatternFillHandler();
                break;
            default:
                paint = new ColorFillHandler();
                break;
        }

        return paint;
    }

    private static short parseStyle(DescriptorKey style) {
        switch (KEYS.indexOf(style.getName())) {
            case 5:
                return 0;
            case 6:
                return 1;
            case 7:
                return 2;
        }

        return 0;
    }

    private static int parsePaintType(DescriptorKey paintType) {
        switch (KEYS.indexOf(paintType.getName())) {
            case 8:
                return 0;
            case 9:
                return 1;
            case 10:
                return 2;
        }

        return 0;
    }

    private static DescriptorKey paintTypeKey(int paintType) {
        switch (paintType) {
            case 0:
                return new DescriptorKey("SClr");
            case 1:
                return new DescriptorKey("GrFl");
            case 2:
                return new DescriptorKey("Ptrn");
        }

        return new DescriptorKey("SClr");
    }

    public final GradientBase getBitmap() {
        return painter.getBitmap();
    }

    public final void setBitmap(GradientBase value) {
        painter.setBitmap(value);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public final long getBlendMode() {
        return blendMode;
    }

    @Override
    public final void setBlendMode(long value) {
        blendMode = value;
    }

    @Override
    public final byte getOpacity() {
        return opacity;
    }

    @Override
    public final void setOpacity(byte value) {
        opacity = value;
    }

    public final boolean isOverprint() {
        return overprint;
    }

    public final void setOverprint(boolean value) {
        overprint = value;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }

    @Override
    public final int getId() {
        return 8;
    }

    @Override
    public final boolean isPresent() {
        return present;
    }

    @Override
    public final void setPresent(boolean value) {
        present = value;
    }

    public final short getStyle() {
        return style;
    }

    public final void setStyle(short value) {
        style = value;
    }

    public final int getPaintType() {
        return painter.getPaintType();
    }

    @Override
    public final boolean isShowInDialog() {
        return showInDialog;
    }

    @Override
    public final void setShowInDialog(boolean value) {
        showInDialog = value;
    }

    public final StrokePaint getPainter() {
        return painter;
    }

    @Override
    public final Pair<int[], Rectangle2> apply(int[] layerPixels, LayerEffects
            layerEffects, Rectangle2 layerRect, Point2 canvasSize, Point2 offset, PsdLayer layer) {
        switch (style) {
            case 0:
                return applyInsideStroke(layerPixels, layerRect, canvasSize, offset);
            case 1:
                return applyOutsideStroke(layerPixels, layerRect, canvasSize, offset);
            case 2:
                return applyMaskedStroke(layerPixels, layerRect, canvasSize, offset, layer);
            default:
                return new Pair<int[], Rectangle2>(layerPixels, layerRect);
        }
    }

    private Pair<int[], Rectangle2> applyInsideStroke(int[] pixels, Rectangle2 layerRect,
                                                      Point2 imageSize, Point2 offset) {
        double insideSize = size;
        StrokeRenderer insideProcessor = new StrokeRenderer(getBitmap(), (short) 0,
                                                            insideSize);

        insideProcessor.process(layerRect, pixels, imageSize, offset);
        return new Pair<int[], Rectangle2>(pixels, layerRect);
    }

    private Pair<int[], Rectangle2> applyOutsideStroke(int[] pixels, Rectangle2 layerRect,
                                                       Point2 imageSize, Point2 offset) {
        double insideSize = size / 2.0;
        double outsideSize = size / 2.0;
        StrokeRenderer insideProcessor = new StrokeRenderer(getBitmap(), (short) 0,
                                                            insideSize);
        insideProcessor.process(layerRect, pixels, imageSize, offset);
        CachedRasterImage2 internalLayer = new CachedRasterImage2(null, layerRect.getWidth(), layerRect.getHeight());
        internalLayer.saveArgb32Pixels(layerRect, pixels);
        final StrokeRenderer strokeEffect = new StrokeRenderer(getBitmap(), (short) 2,
                                                               outsideSize);
        strokeEffect.process(layerRect, pixels, imageSize, offset);

        final LayerRenderer renderer = new LayerRenderer((ArgbPartialLoader) internalLayer, internalLayer.getBounds(),
                                                         blendMode, opacity);
        renderer.process(layerRect, pixels, imageSize, offset);
        return new Pair<int[], Rectangle2>(pixels, layerRect);
    }

    private Pair<int[], Rectangle2> applyMaskedStroke(int[] pixels, Rectangle2 layerRect,
                                                      Point2 imageSize, Point2 offset, PsdLayer layer) {
        final StrokeRenderer insideProcessor = new StrokeRenderer(getBitmap(), (short) 2,
                                                                  size);
        insideProcessor.process(layerRect, pixels, imageSize, offset);
        LayerRenderer renderer = new LayerRenderer(layer, layer.getRectangle(), blendMode,
                                                   opacity);
        renderer.process(layerRect, pixels, imageSize, offset);
        return new Pair<int[], Rectangle2>(pixels, (layerRect.Clone()));
    }

    @Override
    public final void refresh() {
        for (DataItem item : descriptor.getChildren()) {
            switch (KEYS.indexOf(item.getKey().getName())) {
                case 0:
                    ((BooleanRecord) item).setValue(enabled);
                    break;
                case 1:
                    ((BooleanRecord) item).setValue(present);
                    break;
                case 2:
                    ((BooleanRecord) item).setValue(showInDialog);
                    break;
                case 3:
                    ((BlendModeNode) item).setValue(new DescriptorKey(BlendModeFactory
                                                                             .toKey(blendMode)));
                    break;
                case 4:
                    ((IntDoubleRecord) item).setDoubleValue(((((int) opacity)) & 0xff) / 255.0 * 100.0);
                    break;
                default:
                    String name = item.getKey().getName();
                    if (StringHelper.isEqual(name, "Sz  ")) {
                        ((IntDoubleRecord) item).setDoubleValue(size);
                    } else if (StringHelper.isEqual(name, "Styl")) {
                        ((BlendModeNode) item).setValue(new DescriptorKey(style == 1 ? "CtrF" : style == 2 ? "OutF" : "InsF"));
                    } else if (StringHelper.isEqual(name, "overprint")) {
                        ((BooleanRecord) item).setValue(overprint);
                    }
                    break;
            }
        }

        painter.reset();
    }

    public static final KeywordTable KEYS = new KeywordTable("enab", "present", "showInDialog",
                                                             "Md  ", "Opct", "InsF", "CtrF", "OutF", "SClr", "GrFl", "Ptrn");
}
