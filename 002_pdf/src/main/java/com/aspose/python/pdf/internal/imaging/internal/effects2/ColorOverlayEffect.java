package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

public class ColorOverlayEffect implements ImageEffect {
    public static final KeywordTable propertyNames =
            new KeywordTable("enab", "present", "showInDialog", "Md  ", "Clr ", "Opct");
    private final Color2 overlayColor;
    private final EffectGroupNode effectSettings;
    private boolean enabled;
    private long blendMode;
    private byte opacity;
    private boolean present;
    private boolean showInDialog;

    public ColorOverlayEffect(DataItem settings) {
        this.enabled = true;
        this.overlayColor = new Color2();
        this.effectSettings = (EffectGroupNode) settings;
        readFromSettings(settings, this);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public final long getBlendMode() {
        return this.blendMode;
    }

    @Override
    public final void setBlendMode(long value) {
        this.blendMode = value;
    }

    public final Color2 getOverlayColor() {
        return this.overlayColor;
    }

    public final void setOverlayColor(Color2 value) {
        value.CloneTo(this.overlayColor);
    }

    @Override
    public final byte getOpacity() {
        return this.opacity;
    }

    @Override
    public final void setOpacity(byte value) {
        this.opacity = value;
    }

    @Override
    public final int getId() {
        return 5;
    }

    @Override
    public final boolean isPresent() {
        return this.present;
    }

    @Override
    public final void setPresent(boolean value) {
        this.present = value;
    }

    @Override
    public final boolean isShowInDialog() {
        return this.showInDialog;
    }

    @Override
    public final void setShowInDialog(boolean value) {
        this.showInDialog = value;
    }

    @Override
    public final Pair<int[], Rectangle2> apply(int[] pixels, LayerEffects layerEffects, Rectangle2 bounds, Point2 origin,
                                               Point2 targetSize, PsdLayer layout) {
        final ImageEffect iEffect = layerEffects.getLayerById(5);
        if (iEffect == null) {
            throw new PdfException2("ColorOverlay effect resource is not already implemented");
        }
        ColorOverlayEffect effect = (ColorOverlayEffect) iEffect;
        int filledPixels = layout.getWidth() * layout.getHeight();
        updateBounds(effect, layerEffects, layout.getWidth(), layout.getHeight());
        int color = overlayColor.toArgb();
        int[] overlayPixels = new int[filledPixels];

        final Rectangle2 area = new Rectangle2(layout.getLeft(), layout.getTop(), layout.getWidth(), layout.getHeight());
        final Rectangle2 newArea = Rectangle2.intersect(bounds, area);

        if (newArea.isEmpty()) {
            return new Pair<int[], Rectangle2>(pixels, bounds);
        }

        final int right = newArea.getRight();
        final int bottom = newArea.getBottom();
        final int top = newArea.getTop();

        for (int i = newArea.getLeft(); i < right; i++) {
            for (int j = top; j < bottom; j++) {
                int index = i - bounds.getLeft() + (j - bounds.getTop()) * bounds.getWidth();
                int destIndex = i - newArea.getLeft() + (j - top) * newArea.getWidth();

                // set color overlay and old alpha
                overlayPixels[destIndex] = ((pixels[index] >> 24) & 0xFF) << 24
                        | ((color >> 16) & 0xFF) << 16
                        | ((color >> 8) & 0xFF) << 8
                        | (color & 0xFF);
            }
        }

        PixelCopier.blend(pixels, bounds, overlayPixels, newArea, getBlendMode(), opacity);

        pixels = PixelCopier.crop(pixels, bounds, newArea);
        return new Pair<int[], Rectangle2>(pixels, newArea);
    }

    @Override
    public final void refresh() {
        for (DataItem settingsItem : this.effectSettings.getItems()) {
            switch (propertyNames.indexOf(settingsItem.getKey().getName())) {
                case 0: {
                    ((BooleanRecord) settingsItem).setValue(this.enabled);
                    break;
                }
                case 1: {
                    ((BooleanRecord) settingsItem).setValue(this.present);
                    break;
                }
                case 2: {
                    ((BooleanRecord) settingsItem).setValue(this.showInDialog);
                    break;
                }
                case 3: {
                    ((BlendModeNode) settingsItem)
                            .setValue(new DescriptorKey(BlendModeFactory.toKey(this.blendMode)));
                    break;
                }
                case 4: {
                    EffectGroupNode clr = (EffectGroupNode) settingsItem;
                    ((ColorNode) clr.getItems()[0]).setValue(this.overlayColor.getR() & 255);
                    ((ColorNode) clr.getItems()[1]).setValue(this.overlayColor.getG() & 255);
                    ((ColorNode) clr.getItems()[2]).setValue(this.overlayColor.getB() & 255);
                    break;
                }
                case 5: {
                    ((IntDoubleRecord) settingsItem).setDoubleValue((this.opacity & 255) / 255.0 * 100.0);
                    break;
                }
            }
        }
    }

    public static EffectGroupNode createDefaultSettings() {
        BooleanRecord enabledItem = new BooleanRecord(new DescriptorKey("enab"));
        enabledItem.setValue(true);
        BooleanRecord presentItem = new BooleanRecord(new DescriptorKey("present"));
        presentItem.setValue(true);
        BooleanRecord showInDialogItem = new BooleanRecord(new DescriptorKey("showInDialog"));
        showInDialogItem.setValue(true);
        // 1852797549 is the four-character code 'norm'
        BlendModeNode blendModeItem =
                new BlendModeNode(new DescriptorKey("Md  "), new DescriptorKey("BlnM"),
                        new DescriptorKey(BlendModeFactory.toKey(1852797549L)));
        EffectGroupNode clrItem = BlendModeFactory.createColorDescriptor((byte) 0, (byte) 0, (byte) 0);
        IntDoubleRecord opctItem = new IntDoubleRecord(new DescriptorKey("Opct"));
        opctItem.setDoubleValue(100.0);
        DataItem[] records = new DataItem[6];
        records[0] = enabledItem;
        records[1] = presentItem;
        records[2] = showInDialogItem;
        records[3] = blendModeItem;
        records[4] = clrItem;
        records[5] = opctItem;
        return new EffectGroupNode(new DescriptorKey("SoFi"), new DescriptorKey("\u0000"), StringHelper.EMPTY,
                records);
    }

    private static void readFromSettings(DataItem settings, ColorOverlayEffect layer) {
        for (DataItem settingsItem : ((EffectGroupNode) settings).getItems()) {
            String key = settingsItem.getKey().getName();
            if (StringHelper.areEqual(key, "present")) {
                layer.present = ((BooleanRecord) settingsItem).getValue();
            }

            if (StringHelper.areEqual(key, "showInDialog")) {
                layer.showInDialog = ((BooleanRecord) settingsItem).getValue();
            }

            if (StringHelper.areEqual(key, "Md  ")) {
                layer.blendMode = BlendModeFactory.readBlendMode((BlendModeNode) settingsItem);
            } else if (StringHelper.areEqual(key, "Clr ")) {
                layer.setOverlayColor(BlendModeFactory.readColor((EffectGroupNode) settingsItem));
            } else if (StringHelper.areEqual(key, "Opct")) {
                layer.opacity =
                        TypeChecks.toByte(((IntDoubleRecord) settingsItem).getDoubleValue() * 2.55 +
                                0.5);
            } else if (StringHelper.areEqual(key, "enab")) {
                layer.enabled = ((BooleanRecord) settingsItem).getValue();
            }
        }
    }

    private static void updateBounds(ColorOverlayEffect effect, LayerEffects layerEffects, int width, int height) {
        layerEffects.getChannelBitDepths()[5] = width;
        layerEffects.getChannelPitches()[5] = height;
        layerEffects.getChannelRowSizes()[5] = width + layerEffects.getChannelBitDepths()[5];
        layerEffects.getChannelFlags()[5] = height + layerEffects.getChannelPitches()[5];
        layerEffects.getChannelOffsets()[5] = effect.blendMode;
        layerEffects.getChannelTypes()[5] = effect.opacity;
    }
}
