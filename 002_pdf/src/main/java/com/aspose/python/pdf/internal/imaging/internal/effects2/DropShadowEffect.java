/*
 * Holds the settings of a drop shadow layer effect read from a descriptor tree, renders the shadow
 * for a layer, and writes edited settings back into that tree. The constructor keeps the given
 * EffectGroupNode and fills the fields through readSettings. refresh later copies the fields back
 * into the same child records, so setter edits reach the tree only after refresh is called. apply
 * takes its settings from the effect registered under id 0 in LayerEffects and builds a shadow
 * buffer padded by the blur size on every side and shifted by distance and angle. It then masks or
 * blurs that buffer with the layer, applies spread, contour and noise, composites it with the
 * background, and records bounds, blend mode, opacity and pixel data in slot 0 of the LayerEffects
 * arrays. The contour is a 256-entry table that TransferCurve builds from the curve points found
 * in the descriptor.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Arrays;

/**
 * Fields start with Java defaults, except enabled and layerConceals, which start as true, so a key
 * absent from the descriptor leaves these starting values in place.
 */
public class DropShadowEffect implements ImageEffect {

    //Matrix spline basis
    static final double[][] splineBasis = new double[][]
            {
                    new double[]{-0.5, 1.5, -1.5, 0.5},
                    new double[]{1, -2.5, 2, -0.5},
                    new double[]{-0.5, 0, 0.5, 0},
                    new double[]{0, 1, 0, 0}
            };

    /**
     * The position of each key in this table is the case number that refresh switches on; for
     * example, "Opct" sits at index 12 and selects the opacity branch.
     */
    public static final KeywordTable keyIndex = new KeywordTable("enab", "lagl", "Dstn", "Ckmt", "blur", "Nose", "AntA", "uglg", "layerConceals", "TrnS", "Md  ", "Clr ", "Opct");

    private boolean enabled = true;

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        enabled = value;
    }

    private long blendMode;

    @Override
    public final long getBlendMode() {
        return blendMode;
    }

    @Override
    public final void setBlendMode(long value) {
        blendMode = value;
    }

    /**
     * The color instance is final and owned by this effect; setColor copies into it through
     * CloneTo, so getColor returns the live object that apply and refresh read.
     */
    private final Color2 color = new Color2();

    public final Color2 getColor() {
        return color;
    }

    public final void setColor(Color2 value) {
        value.CloneTo(color);
    }


    private final Color2 shadowColor = new Color2();

    public final Color2 getShadowColor() {
        return shadowColor;
    }

    public final void setShadowColor(Color2 value) {
        value.CloneTo(shadowColor);
    }

    /**
     * Kept as an unsigned 0..255 level in a signed byte: readSettings converts the descriptor's
     * percent into this range and refresh converts it back, masking with 0xFF.
     */
    private byte opacity;

    @Override
    public final byte getOpacity() {
        return opacity;
    }

    @Override
    public final void setOpacity(byte value) {
        opacity = value;
    }

    private boolean present;

    @Override
    public final boolean isPresent() {
        return present;
    }

    @Override
    public final void setPresent(boolean value) {
        present = value;
    }

    private boolean showInDialog;

    @Override
    public final boolean isShowInDialog() {
        return showInDialog;
    }

    @Override
    public final void setShowInDialog(boolean value) {
        showInDialog = value;
    }

    /**
     * Degrees; apply ignores this value and uses 90 whenever useGlobalLight is set.
     */
    private int angle;

    public final int getAngle() {
        return angle;
    }

    public final void setAngle(int value) {
        angle = value;
    }

    private boolean useGlobalLight;

    public final boolean isUseGlobalLight() {
        return useGlobalLight;
    }

    public final void setUseGlobalLight(boolean value) {
        useGlobalLight = value;
    }

    private int distance;

    public final int getDistance() {
        return distance;
    }

    public final void setDistance(int value) {
        distance = value;
    }

    private int spread;

    public final int getSpread() {
        return spread;
    }

    public final void setSpread(int value) {
        spread = value;
    }

    /**
     * Pixels of padding added on each side of the shadow buffer, and also the total radius that
     * apply splits between the spread blur and the soft blur.
     */
    private int blurSize;

    public final int getBlurSize() {
        return blurSize;
    }

    public final void setBlurSize(int value) {
        blurSize = value;
    }

    /**
     * A 256-entry contour lookup indexed by an unsigned level; readSettings rebuilds it from the
     * descriptor curve and apply hands it to applyContour; the setter stores the given array
     * itself.
     */
    private byte[] transferCurve = new byte[256];

    public final byte[] getTransferCurve() {
        return transferCurve;
    }

    public final void setTransferCurve(byte[] value) {
        transferCurve = value;
    }

    private boolean antiAliased;

    public final boolean isAntiAliased() {
        return antiAliased;
    }

    public final void setAntiAliased(boolean value) {
        antiAliased = value;
    }

    private int noise;

    public final int getNoise() {
        return noise;
    }

    public final void setNoise(int value) {
        noise = value;
    }

    private boolean layerConceals = true;

    public final boolean isLayerConceals() {
        return layerConceals;
    }

    public final void setLayerConceals(boolean value) {
        layerConceals = value;
    }


    /**
     * Returns 0, the same id that apply looks up in LayerEffects to find the settings it renders
     * with.
     */
    @Override
    public final int getId() {
        return 0;
    }

    private final EffectGroupNode source;

    /**
     * The data must be an EffectGroupNode; it is kept as the target that refresh writes to, and
     * readSettings fills the fields from its children.
     */
    public DropShadowEffect(DataItem data) {
        source = (EffectGroupNode) data;
        readSettings(source);
    }

    /**
     * Builds a descriptor with enab true, opacity 100, global light on, angle 90, distance 3,
     * spread 0, blur 7, noise 0, anti-aliasing off and a color from 0,0,0. Through apply, these
     * values give a shadow offset of (0, 3) with a 7-pixel blur.
     */
    public static EffectGroupNode createDefault() {
        return new EffectGroupNode(new DescriptorKey("DrSh"), new DescriptorKey("\0"), StringHelper.EMPTY,
                new DataItem[]{
                        BooleanRecord.create(new DescriptorKey("enab"), true),
                        BooleanRecord.create(new DescriptorKey("present"), true),
                        BooleanRecord.create(new DescriptorKey("showInDialog"), true),
                        new BlendModeNode(new DescriptorKey("Md  "), new DescriptorKey("BlnM"),
                                new DescriptorKey(BlendModeFactory.toKey(1852797549L))),
                        BlendModeFactory.createColorDescriptor((byte) 0, (byte) 0, (byte) 0),
                        IntDoubleRecord.create(new DescriptorKey("Opct"), 592474723, 100.0),
                        BooleanRecord.create(new DescriptorKey("uglg"), true),
                        IntDoubleRecord.create(new DescriptorKey("lagl"), 591490663, 90.0),
                        IntDoubleRecord.create(new DescriptorKey("Dstn"), 592476268, 3.0),
                        IntDoubleRecord.create(new DescriptorKey("Ckmt"), 592476268, 0.0),
                        IntDoubleRecord.create(new DescriptorKey("blur"), 592476268, 7.0),
                        IntDoubleRecord.create(new DescriptorKey("Nose"), 592474723, 0.0),
                        BooleanRecord.create(new DescriptorKey("AntA"), false),
                        EffectOps.createTransferItem("TrnS"),
                        BooleanRecord.create(new DescriptorKey("layerConceals"), true)});
    }

    /**
     * Returns the input pair unchanged when disabled. Otherwise it returns the shadow pixels after
     * compositeRegion has combined them with the background cropped from their overlap, together
     * with the shadow rectangle in the same coordinates as rect.
     */
    @Override
    public final Pair<int[], Rectangle2> apply(int[] pixels, LayerEffects effectParameters, Rectangle2 rect, Point2 first, Point2 second, PsdLayer psdLayer) {
        if (!enabled) return new Pair<>(pixels, rect);

        // Settings come from the effect registered as id 0, which need not be this instance; a
        // missing entry throws rather than skipping the effect.
        ImageEffect e = effectParameters.getLayerById(0);
        if (e == null) {
            throw new PdfException2("DropShadow effect resource is not already implemented");
        }

        // The cast fails if the id 0 entry is some other effect type.
        DropShadowEffect g = (DropShadowEffect) e;

        PixelBuffer layer = new PixelBuffer();
        PixelBuffer buf = new PixelBuffer();

        //--------------- init bounds ---------------------------------
        int angle = g.useGlobalLight ? 90 : g.angle;

        // floor(v + 0.5) rounds to the nearest pixel, and X is negated while Y is not. Example:
        // distance 3 at angle 0 gives offsetX -3 and offsetY 0; at angle 90, cos is about 0,
        // giving offsetX 0 and offsetY 3.
        int offsetX = -TypeChecks.toInt(Math.floor(g.distance * MathUtils.cos(Math.PI * (angle / 180.0)) + 0.5));
        int offsetY = TypeChecks.toInt(Math.floor(g.distance * MathUtils.sin(Math.PI * (angle / 180.0)) + 0.5));

        // With blurSize of padding on both sides, a 100x50 layer with blur 7 gives a 114x64
        // buffer.
        int width = psdLayer.getWidth() + g.blurSize * 2;
        int height = psdLayer.getHeight() + g.blurSize * 2;

        initBounds(g, effectParameters, width, height, offsetX, offsetY);

        int[] shadowPixels = new int[width * height];

        // Slot 0 of these two arrays receives the buffer width and height.
        effectParameters.getChannelKinds()[0] = width;
        effectParameters.getChannelCounts()[0] = height;

        // Every pixel starts as the shadow color's ARGB before masking or blurring shapes it.
        Arrays.fill(shadowPixels, g.color.toArgb());


        // copy the layer pixels that intersect the source rectangle
        layer.setWidth(psdLayer.getWidth());
        layer.setHeight(psdLayer.getHeight());

        // Only the part of the layer that lies inside rect can be read from pixels. layerPixels
        // covers the whole layer, so any slot PixelCopier does not write stays 0.
        Rectangle2 inter = Rectangle2.intersect(
                new Rectangle2(psdLayer.getLeft(),
                        psdLayer.getTop(),
                        psdLayer.getWidth(),
                        psdLayer.getHeight()), rect);

        int offset = psdLayer.getWidth() * psdLayer.getHeight();
        int[] layerPixels = new int[offset];
        PixelCopier.copy(layerPixels, inter, pixels, rect);
        layer.setPixels(layerPixels);

        buf.setWidth(width);
        buf.setHeight(height);
        buf.setPixels(shadowPixels);

        PixelBuffer[] bufArray = new PixelBuffer[1];
        bufArray[0] = buf;

        // With no blur, the layer acts as a plain mask over the color; otherwise blurWith produces
        // the blurred layer shape and colorize recolors it.
        if (g.blurSize == 0) {
            EffectOps.fillWithColor(bufArray, g.color);
            EffectOps.maskWith(bufArray, layer);
        } else {
            EffectOps.blurWith(bufArray, layer, g.blurSize, g.blurSize);
            EffectOps.colorize(bufArray, g.color);
        }

        // Spread is a rounded percentage of the blur radius. With blur 7: spread 0 gives radius1 0
        // and radius2 7; spread 50 gives (350+50)/100 = 4 and 3; spread 100 gives 7 and 0.
        int radius1 = (g.spread * g.blurSize + 50) / 100;
        int radius2 = g.blurSize - radius1;
        // setSpread runs only after a nonzero spread blur, and the remaining radius then softens
        // the result.
        if (radius1 != 0) {
            EffectOps.blur(bufArray, radius1);
            EffectOps.setSpread(bufArray, true);
        }

        if (radius2 != 0) {
            EffectOps.blur(bufArray, radius2);
        }

        // The contour lookup is applied to the final blurred shape, before noise.
        EffectOps.applyContour(bufArray, g.getTransferCurve(), g.antiAliased, true);

        if (g.noise > 0) {
            // The position passed is the shadow's absolute top-left corner: the left edge stored
            // by initBounds plus the layer left, and likewise for the top.
            EffectOps.addNoise(bufArray, g.noise, effectParameters.getChannelBitDepths()[0] + psdLayer.getLeft(), effectParameters.getChannelPitches()[0] + psdLayer.getTop(), effectParameters);
        }

        // Palette slot 0 receives the buffer's own array, while the returned pixels come from
        // ByteArrayCopier.copy of the same data.
        effectParameters.getChannelPalettes()[0] = bufArray[0].getPixels();
        int[] data = bufArray[0].getPixels();

        Pair<int[], Rectangle2> shadow = new Pair<>(ByteArrayCopier.copy(data),
                new Rectangle2(-g.blurSize + offsetX + psdLayer.getLeft(), -g.blurSize + offsetY + psdLayer.getTop(), width, height));
        // ir is the overlap of the shadow rectangle with rect. Cropping the background to ir gives
        // compositeRegion a matching area, which it combines using the layer's revision and color
        // mode.
        Rectangle2 ir = Rectangle2.intersect(new Rectangle2(-g.blurSize + offsetX + psdLayer.getLeft(), -g.blurSize + offsetY + psdLayer.getTop(), width, height), rect);
        int[] backgroundPixels = PixelCopier.crop(pixels, rect, ir);

        PixelCopier.compositeRegion(shadow.getFirst(), shadow.getSecond(), backgroundPixels, ir, psdLayer.getRevision(), psdLayer.getColorMode());

        return new Pair<>(shadow.getFirst(), shadow.getSecond());
    }

    /**
     * Writes the current field values back into the children of the kept descriptor, matching each
     * child's key name through keyIndex. Children whose index has no case keep their stored
     * values, and a matched child must have the record type that its case casts to.
     */
    @Override
    public final void refresh() {
        for (DataItem e : source.getChildren()) {
            switch (keyIndex.indexOf(e.getKey().getName())) {
                case 0: {
                    ((BooleanRecord) e).setValue(enabled);
                    break;
                }
                case 1: {
                    ((IntDoubleRecord) e).setDoubleValue((double) angle);
                    break;
                }
                case 2: {
                    ((IntDoubleRecord) e).setDoubleValue((double) distance);
                    break;
                }
                case 3: {
                    ((IntDoubleRecord) e).setDoubleValue((double) spread);
                    break;
                }
                case 4: {
                    ((IntDoubleRecord) e).setDoubleValue((double) blurSize);
                    break;
                }
                case 5: {
                    ((IntDoubleRecord) e).setDoubleValue((double) noise);
                    break;
                }
                case 6: {
                    ((BooleanRecord) e).setValue(antiAliased);
                    break;
                }
                case 7: {
                    ((BooleanRecord) e).setValue(useGlobalLight);
                    break;
                }
                case 8: {
                    ((BooleanRecord) e).setValue(layerConceals);
                    break;
                }
                case 10: {
                    ((BlendModeNode) e).setValue(new DescriptorKey(BlendModeFactory.toKey(blendMode)));
                    break;
                }
                case 11: {
                    // The color group's first three children are taken as R, G and B in that
                    // order, each masked to 0..255.
                    EffectGroupNode eff = (EffectGroupNode) e;
                    ((ColorNode) eff.getChildren()[0]).setValue(color.getR() & 0xFF);
                    ((ColorNode) eff.getChildren()[1]).setValue(color.getG() & 0xFF);
                    ((ColorNode) eff.getChildren()[2]).setValue(color.getB() & 0xFF);
                    break;
                }
                case 12: {
                    ((IntDoubleRecord) e).setDoubleValue((opacity & 0xFF) / 255.0 * 100.0);
                    break;
                }
            }
        }
    }

    /**
     * Stores the shadow rectangle relative to the layer origin in slot 0. Left and top are the
     * offsets minus the blur padding; right and bottom add the buffer size. Example: blur 7,
     * offset (0, 3) and size 114x64 give left -7, top -4, right 107 and bottom 60.
     */
    private static void initBounds(DropShadowEffect g, LayerEffects effectParameters, int width, int height, int offsetX, int offsetY) {
        int index = 0;
        effectParameters.getChannelBitDepths()[index] = -g.blurSize + offsetX;
        effectParameters.getChannelPitches()[index] = -g.blurSize + offsetY;
        effectParameters.getChannelRowSizes()[index] = effectParameters.getChannelBitDepths()[index] + width;
        effectParameters.getChannelFlags()[index] = effectParameters.getChannelPitches()[index] + height;
        effectParameters.getChannelOffsets()[index] = g.blendMode;
        effectParameters.getChannelTypes()[index] = g.opacity;
    }

    /**
     * Matches each child by its exact key name and casts it to the record type that key carries.
     * Names with no branch are ignored, and numeric doubles are converted with TypeChecks.toInt.
     */
    private void readSettings(EffectGroupNode set) {
        for (DataItem record : set.getChildren()) {
            String name = record.getKey().getName();

            if (StringHelper.equal(name, "Md  ")) {
                blendMode = BlendModeFactory.readBlendMode((BlendModeNode) record);
            } else if (StringHelper.equal(name, "Clr ")) {
                setColor(BlendModeFactory.readColor((EffectGroupNode) record));
            } else if (StringHelper.equal(name, "Opct")) {
                // Percent to a 0..255 level with rounding: 50 gives 127.5 + 0.5 = 128.0.
                opacity = TypeChecks.toByte(((IntDoubleRecord) record).getDoubleValue() * 2.55 + 0.5);
            } else if (StringHelper.equal(name, "lagl")) {
                angle = TypeChecks.toInt(((IntDoubleRecord) record).getDoubleValue());
            } else if (StringHelper.equal(name, "Dstn")) {
                distance = TypeChecks.toInt(((IntDoubleRecord) record).getDoubleValue());
            } else if (StringHelper.equal(name, "Ckmt")) {
                spread = TypeChecks.toInt(((IntDoubleRecord) record).getDoubleValue());
            } else if (StringHelper.equal(name, "blur")) {
                blurSize = TypeChecks.toInt(((IntDoubleRecord) record).getDoubleValue());
            } else if (StringHelper.equal(name, "Nose")) {
                noise = TypeChecks.toInt(((IntDoubleRecord) record).getDoubleValue());
            } else if (StringHelper.equal(name, "AntA")) {
                antiAliased = ((BooleanRecord) record).getValue();
            } else if (StringHelper.equal(name, "uglg")) {
                useGlobalLight = ((BooleanRecord) record).getValue();
            } else if (StringHelper.equal(name, "enab")) {
                enabled = ((BooleanRecord) record).getValue();
            } else if (StringHelper.equal(name, "layerConceals")) {
                layerConceals = ((BooleanRecord) record).getValue();
            } else if (StringHelper.equal(name, "TrnS")) {
                // Each child keyed "Crv " lists curve points; at most 256 items are read, because
                // the point tables have 256 slots.
                DataItem[] curve = ((EffectGroupNode) record).getChildren();
                byte[] x = new byte[256];
                byte[] y = new byte[256];
                byte[] smooth = new byte[256];
                int count = 0;
                for (int p = 0; p < curve.length; p++) {
                    if (StringHelper.equal((curve[p]).getKey().getName(), "Crv ")) {
                        DataItem[] data = ((DoubleItemList) curve[p]).getItems();
                        int pointCount = Math.min(data.length, x.length);
                        for (int s = 0; s < pointCount; s++) {
                            // Each slot is cleared first, so an item that is not a CrPt group
                            // leaves a zero point at its index.
                            x[s] = 0;
                            y[s] = 0;
                            smooth[s] = 0;
                            if (TypeChecks.isInstance(data[s], EffectGroupNode.class)) {
                                EffectGroupNode points = (EffectGroupNode) data[s];
                                if (StringHelper.equal(points.getClassId().getName(), "CrPt")) {
                                    // count adds up the CrPt items across all "Crv " children and
                                    // becomes the point count passed to buildTransferCurve.
                                    ++count;
                                    DataItem[] subs = points.getChildren();
                                    for (DataItem subItem : subs) {
                                        String ext = subItem.getKey().getName();
                                        if (StringHelper.equal(ext, "Hrzn")) {
                                            x[s] = TypeChecks.toByte(((ColorNode) subItem).getValue());
                                        } else if (StringHelper.equal(ext, "Vrtc")) {
                                            y[s] = TypeChecks.toByte(((ColorNode) subItem).getValue());
                                        } else if (StringHelper.equal(ext, "Cnty")) {
                                            // smooth becomes 1 when Cnty is false, and
                                            // fillCurveSegment treats 1 as a corner that cuts the
                                            // spline off from the neighbouring point.
                                            smooth[s] = (byte) (1 - (((BooleanRecord) subItem).getValue() ? 1 : 0));
                                        }
                                    }
                                }
                            }
                        }

                        // With no points, the table keeps its previous contents. Otherwise
                        // buildTransferCurve writes into the current table through the wrapper
                        // array, and the result is stored back.
                        if (count > 0) {
                            byte[] list = getTransferCurve();
                            byte[][] optParam = new byte[][]{list};
                            TransferCurve.buildTransferCurve(optParam, Math.min(count, x.length), x, y, smooth);

                            transferCurve = optParam[0];
                        }
                    }
                }
            }
        }
    }
}
