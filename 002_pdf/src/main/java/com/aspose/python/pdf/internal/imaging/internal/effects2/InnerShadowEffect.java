package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

import java.util.Arrays;

/**
 * InnerShadow effect implementation.
 */
public class InnerShadowEffect implements ImageEffect {
    private final EffectGroupNode source;
    private boolean enabled = true;
    private long blendMode;
    private final Color2 color = new Color2();
    private final Color2 fillColor = new Color2();
    private byte opacity;
    private int angle;
    private boolean useGlobalLight;
    private int distance;
    private int choke;
    private int size;
    /**
     * The contour transfer curve.
     */
    private byte[] contour = new byte[256];
    private boolean antiAlias;
    private int noise;
    private boolean present;
    private boolean showInDialog;

    // Descriptor keys handled when writing values back to the layer
    private static final KeywordTable keyIndex = new KeywordTable("enab","lagl","Dstn",
            "Ckmt","blur","Nose",
            "AntA","uglg","layerConceals",
            "TrnS","Md  ","Clr ","Opct");


    /**
     * Constructor.
     */
    public InnerShadowEffect(DataItem item) {
        source = (EffectGroupNode) item;
        loadFromDescriptor(source);
    }

    /**
     * Gets flag indicating whether effect is enabled.
     * @return flag indicating whether effect is enabled.
     */
    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets flag indicating whether effect is enabled.
     * @param value flag indicating whether effect is enabled.
     */
    @Override
    public final void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Gets the effect blend mode.
     * @return the effect blend mode.
     */
    @Override
    public final long getBlendMode() {
        return blendMode;
    }

    /**
     * Sets the effect blend mode.
     * @param value the effect blend mode.
     */
    @Override
    public final void setBlendMode(long value) {
        blendMode = value;
    }

    /**
     * Gets the effect color.
     * @return the effect color.
     */
    public final Color2 getColor() {
        return color;
    }

    /**
     * Sets the effect color.
     * @param value the effect color.
     */
    public final void setColor(Color2 value) {
        value.CloneTo(color);
    }

    /**
     * Gets the effect fill color.
     * @return the effect fill color.
     */
    public final Color2 getFillColor() {
        return fillColor;
    }

    /**
     * Sets the effect fill color.
     * @param value the effect fill color.
     */
    public final void setFillColor(Color2 value) {
        value.CloneTo(fillColor);
    }

    /**
     * Gets the effect opacity.
     * @return the effect opacity.
     */
    @Override
    public final byte getOpacity() {
        return opacity;
    }

    /**
     * Sets the effect opacity.
     * @param value the effect opacity.
     */
    @Override
    public final void setOpacity(byte value) {
        opacity = value;
    }

    /**
     * Gets a value indicating whether this instance is present.
     * @return a value indicating whether this instance is present.
     */
    @Override
    public final boolean isPresent() {
        return present;
    }

    /**
     * Sets a value indicating whether this instance is present.
     * @param value a value indicating whether this instance is present.
     */
    @Override
    public final void setPresent(boolean value) {
        present = value;
    }

    /**
     * Gets a value indicating whether this instance shows in dialog.
     * @return a value indicating whether this instance shows in dialog.
     */
    @Override
    public final boolean isShowInDialog() {
        return showInDialog;
    }

    /**
     * Sets a value indicating whether this instance shows in dialog.
     * @param value a value indicating whether this instance shows in dialog.
     */
    @Override
    public final void setShowInDialog(boolean value) {
        showInDialog = value;
    }

    /**
     * Gets the lighting angle.
     * @return The lighting angle.
     */
    public final int getAngle() {
        return angle;
    }

    /**
     * Sets the lighting angle.
     * @param value The lighting angle.
     */
    public final void setAngle(int value) {
        // Valid values: -179..180
        if (value < -179 || value > 180) {
            throw new ArgumentRangeException("Angle must be specified in degrees from -179 to 180");
        }
        angle = value;
    }

    /**
     * Gets a value indicating whether using global light source.
     * @return A value indicating whether using global light source.
     */
    public final boolean getUseGlobalLight() {
        return useGlobalLight;
    }

    /**
     * Sets a value indicating whether using global light source.
     * @param value A value indicating whether using global light source.
     */
    public final void setUseGlobalLight(boolean value) {
        useGlobalLight = value;
    }

    /**
     * Gets the distance measured in pixels.
     * @return The distance measured in pixels.
     */
    public final int getDistance() {
        return distance;
    }

    /**
     * Sets the distance measured in pixels.
     * @param value The distance measured in pixels.
     */
    public final void setDistance(int value) {
        distance = value;
    }

    /**
     * Gets the choke measured as percentage in range from 0 to 100.
     * @return The choke measured as percentage in range from 0 to 100.
     */
    public final int getChoke() {
        return choke;
    }

    /**
     * Sets the choke measured as percentage in range from 0 to 100.
     * @param value The choke measured as percentage in range from 0 to 100.
     */
    public final void setChoke(int value) {
        // Valid values: 0..100
        if (value < 0 || value > 100) {
            throw new ArgumentRangeException("Spread must be specified as percentage in range from 0 to 100");
        }
        choke = value;
    }

    /**
     * Gets the blur size in pixels.
     * @return The blur size in pixels.
     */
    public final int getSize() {
        return size;
    }

    /**
     * Sets the blur size in pixels.
     * @param value The blur size in pixels.
     */
    public final void setSize(int value) {
        size = value;
    }

    /**
     * Gets the contour transfer curve.
     * @return The contour array.
     */
    public final byte[] getContour() {
        return contour;
    }

    /**
     * Sets the contour transfer curve.
     * @param value The contour array.
     */
    public final void setContour(byte[] value) {
        contour = value;
    }

    /**
     * Gets a value indicating whether it is anti-aliased.
     * @return A value indicating whether it is anti-aliased.
     */
    public final boolean getAntiAlias() {
        return antiAlias;
    }

    /**
     * Sets a value indicating whether it is anti-aliased.
     * @param value A value indicating whether it is anti-aliased.
     */
    public final void setAntiAlias(boolean value) {
        antiAlias = value;
    }

    /**
     * Gets the noise measured as percentage in range from 0 to 100.
     * @return The noise measured as percentage in range from 0 to 100.
     */
    public final int getNoise() {
        return noise;
    }

    /**
     * Sets the noise measured as percentage in range from 0 to 100.
     * @param value The noise measured as percentage in range from 0 to 100.
     */
    public final void setNoise(int value) {
        // Valid values: 0..100
        if (value < 0 || value > 100) {
            throw new ArgumentRangeException("Noise must be specified as percentage in range from 0 to 100");
        }
        noise = value;
    }

    /**
     * Type ID of effect
     */
    @Override
    public final int getId() {
        return 1;
    }

    @Override
    public final Pair<int[], Rectangle2> apply(int[] inputPixels, LayerEffects halfEffect, Rectangle2 inputBounds, Point2 defaultEffectMin, Point2 defaultEffectMax, PsdLayer layer) {
        // Apply the InnerShadow
        if (!enabled) {
            return new Pair<int[], Rectangle2>(inputPixels, inputBounds.Clone());
        }

        InnerShadowEffect refEffect = TypeChecks.castTo(halfEffect.getLayerById(1), InnerShadowEffect.class);

        if (refEffect == null) {
            throw new PdfException2("InnerShadow effect resource is not implemented yet");
        }

        PixelBuffer sourcePixelWrapper = new PixelBuffer();
        PixelBuffer targetPixels = new PixelBuffer();
        PixelBuffer curPixels = new PixelBuffer();

        // compute shadow offset from angle and distance
        int dx;
        int dy;
        int angl = refEffect.useGlobalLight ? 90 : refEffect.angle;
        dx = -(int)Math.floor((double)refEffect.distance * MathUtils.cos(Math.PI*(angl/180.0)) + 0.5);
        dy =  (int)Math.floor((double)refEffect.distance * MathUtils.sin(Math.PI*(angl/180.0)) + 0.5);
        int px = refEffect.size;
        int pointX = px+dx;
        int pointY = px+dy;
        int targetWidth = layer.getWidth() + px + pointX;
        int targetHeight = layer.getHeight() + px + pointY;
        setupBounds(refEffect, halfEffect, targetWidth, targetHeight);

        // create solid color pixel array
        int[] targetRectPixels = new int[targetWidth * targetHeight];
        int alphaVal = refEffect.color.toArgb();
        if (alphaVal != 0)
            Arrays.fill(targetRectPixels, alphaVal);

        sourcePixelWrapper.setWidth(layer.getWidth());
        sourcePixelWrapper.setHeight(layer.getHeight());

        // get current layer pixels

        Rectangle2 intersection = Rectangle2.intersect(new Rectangle2(layer.getLeft(), layer.getTop(), layer.getWidth(), layer.getHeight()).Clone(), inputBounds.Clone()).Clone();
        if (intersection.isEmpty()) {
            return new Pair<int[], Rectangle2>(inputPixels, inputBounds.Clone());
        }

        int[] curRect = new int[layer.getWidth() * layer.getHeight()];
        PixelCopier.copy(curRect, intersection.Clone(), inputPixels, inputBounds.Clone());
        sourcePixelWrapper.setPixels(TypeChecks.cast(curRect, int[].class));

        // create shadow rectangle
        int[] pixelArr = new int[layer.getWidth() * layer.getHeight()];
        targetPixels.setWidth(layer.getWidth());
        targetPixels.setHeight(layer.getHeight());

        targetPixels.setPixels(TypeChecks.cast(pixelArr, int[].class));

        curPixels.setWidth(targetWidth);
        curPixels.setHeight(targetHeight);
        curPixels.setPixels(targetRectPixels);

        PixelBuffer[] targetPixelsBox = new PixelBuffer[] { targetPixels };
        EffectOps.fillWithColor(targetPixelsBox, refEffect.color);
        EffectOps.maskWith(targetPixelsBox, sourcePixelWrapper);
        targetPixels = targetPixelsBox[0];

        PixelBuffer[] boxedCur = new PixelBuffer[] { curPixels };
        EffectOps.drawAt(boxedCur, targetPixels, pointX, pointY, color);
        curPixels = boxedCur[0];

        int chokeSize = ((refEffect.choke * refEffect.size) + 50) / 100;
        int blurSize = refEffect.size - chokeSize;

        // Apply choke
        if (chokeSize != 0) {
            boxedCur = new PixelBuffer[]{ curPixels };
            EffectOps.blur(boxedCur, chokeSize);
            EffectOps.setSpread(boxedCur, true);
            curPixels = boxedCur[0];
        }

        // Apply Blur
        if (blurSize != 0) {
            boxedCur = new PixelBuffer[]{ curPixels };
            EffectOps.blur(boxedCur, blurSize);
            curPixels = boxedCur[0];
        }

        // apply transfer function
        boxedCur = new PixelBuffer[]{ curPixels };
        EffectOps.applyContour(boxedCur, refEffect.getContour(), refEffect.antiAlias, true);
        curPixels = boxedCur[0];

        // apply noise
        if (refEffect.noise > 0) {
            boxedCur = new PixelBuffer[]{curPixels};
            EffectOps.addNoise(boxedCur, refEffect.noise, halfEffect.getChannelBitDepths()[1] + layer.getLeft(), halfEffect.getChannelPitches()[1] + layer.getTop(), halfEffect);
            curPixels = boxedCur[0];
        }

        // get cropped shadow layer out
        EffectOps.composite(targetPixels, curPixels, px, px);

        // put layer into channel
        halfEffect.getChannelPalettes()[1] = pixelArr;

        // intersect layer with shadow
        for (int i = 0; i < curRect.length; i++) {
            // extract alpha
            int curPixA = (curRect[i] >> 24) & 0xff;
            int shaPixA = (pixelArr[i] >> 24) & 0xff;

            shaPixA = curPixA*shaPixA/255;
            pixelArr[i] = (pixelArr[i] & 0xffffff) | (shaPixA << 24);
        }

        PixelCopier.blend(inputPixels, inputBounds.Clone(), pixelArr, intersection.Clone(), blendMode, opacity);

        int[] pgArray = PixelCopier.crop(inputPixels, inputBounds.Clone(), intersection.Clone());

        return new Pair<int[], Rectangle2>(pgArray, intersection.Clone());
    }

    @Override
    public final void refresh() {

        for (DataItem item : source.getChildren()) {
            switch (keyIndex.indexOf(item.getKey().getName())) {
                case 0:
                    ((BooleanRecord)item).setValue(enabled);
                    break;
                case 1:
                    ((IntDoubleRecord)item).setDoubleValue((double)angle);
                    break;
                case 2:
                    ((IntDoubleRecord)item).setDoubleValue((double)distance);
                    break;
                case 3:
                    ((IntDoubleRecord)item).setDoubleValue((double)choke);
                    break;
                case 4:
                    ((IntDoubleRecord)item).setDoubleValue((double)size);
                    break;
                case 5:
                    ((IntDoubleRecord)item).setDoubleValue((double)noise);
                    break;
                case 6:
                    ((BooleanRecord)item).setValue(antiAlias);
                    break;
                case 7:
                    ((BooleanRecord)item).setValue(useGlobalLight);
                    break;
                case 8:
                    throw new NotSupportedException();
                case 9:
                    // the transfer curve is not written back
                    break;
                case 10:
                    ((BlendModeNode)item).setValue(new DescriptorKey(BlendModeFactory.toKey(blendMode)));
                    break;
                case 11:
                    EffectGroupNode colorItem = (EffectGroupNode)item;
                    ((ColorNode)colorItem.getChildren()[0]).setValue(color.getR() & 255);
                    ((ColorNode)colorItem.getChildren()[1]).setValue(color.getG() & 255);
                    ((ColorNode)colorItem.getChildren()[2]).setValue(color.getB() & 255);
                    break;
                case 12:
                    ((IntDoubleRecord)item).setDoubleValue((opacity & 255) / 255.0 * 100.0);
                    break;
            }
        }
    }

    public static EffectGroupNode createDefault() {
        DataItem[] items = new DataItem[] {
            BooleanRecord.create(new DescriptorKey("enab"), true),
            BooleanRecord.create(new DescriptorKey("present"), true),
            BooleanRecord.create(new DescriptorKey("showInDialog"), true),
            new BlendModeNode(new DescriptorKey("Md  "), new DescriptorKey("BlnM"), new DescriptorKey(BlendModeFactory.toKey(1852797549L))),
            BlendModeFactory.createColorDescriptor((byte)0, (byte)0, (byte)0),
            IntDoubleRecord.create(new DescriptorKey("Opct"), 592474723, 100.0),
            BooleanRecord.create(new DescriptorKey("uglg"), true),
            IntDoubleRecord.create(new DescriptorKey("lagl"), 591490663, 90.0),
            IntDoubleRecord.create(new DescriptorKey("Dstn"), 592476268, 3.0),
            IntDoubleRecord.create(new DescriptorKey("Ckmt"), 592476268, 0.0),
            IntDoubleRecord.create(new DescriptorKey("blur"), 592476268, 7.0),
            IntDoubleRecord.create(new DescriptorKey("Nose"), 592474723, 0.0),
            BooleanRecord.create(new DescriptorKey("AntA"), false),
            EffectOps.createTransferItem("TrnS")
        };

        return new EffectGroupNode(new DescriptorKey("IrSh"), new DescriptorKey("\0"), StringHelper.EMPTY, items);
    }

    private static void setupBounds(InnerShadowEffect shadowItem, LayerEffects layerEffects, int width, int height) {
        layerEffects.getChannelBitDepths()[1] = 0;
        layerEffects.getChannelPitches()[1] = 0;
        layerEffects.getChannelRowSizes()[1] = layerEffects.getChannelBitDepths()[1] + width;
        layerEffects.getChannelFlags()[1] = layerEffects.getChannelPitches()[1] + height;
        layerEffects.getChannelKinds()[1] = width;
        layerEffects.getChannelCounts()[1] = height;
        layerEffects.getChannelOffsets()[1] = shadowItem.blendMode;
        layerEffects.getChannelTypes()[1] = shadowItem.opacity;
    }

    private void loadFromDescriptor(EffectGroupNode node) {
        for (DataItem item : node.getChildren()) {
            String key = item.getKey().getName();

            if (StringHelper.same(key, "Md  ")) {
                this.blendMode = BlendModeFactory.readBlendMode((BlendModeNode)item);
            } else if (StringHelper.same(key, "present")) {
                this.present = ((BooleanRecord)item).getValue();
            }
            if (StringHelper.same(key, "showInDialog")) {
                this.showInDialog = ((BooleanRecord)item).getValue();
            } else if (StringHelper.same(key, "Clr ")) {
                setColor(BlendModeFactory.readColor((EffectGroupNode)item).Clone());
            } else if (StringHelper.same(key, "Opct")) {
                this.opacity = TypeChecks.toByte(((IntDoubleRecord)item).getDoubleValue() * 2.55 + 0.5);
            } else if (StringHelper.same(key, "lagl")) {
                setAngle(TypeChecks.roundToInt(((IntDoubleRecord)item).getDoubleValue()));
            } else if (StringHelper.same(key, "Dstn")) {
                this.distance = TypeChecks.roundToInt(((IntDoubleRecord)item).getDoubleValue());
            } else if (StringHelper.same(key, "Ckmt")) {
                setChoke(TypeChecks.roundToInt(((IntDoubleRecord)item).getDoubleValue()));
            } else if (StringHelper.same(key, "blur")) {
                this.size = TypeChecks.roundToInt(((IntDoubleRecord)item).getDoubleValue());
            } else if (StringHelper.same(key, "Nose")) {
                setNoise(TypeChecks.roundToInt(((IntDoubleRecord)item).getDoubleValue()));
            } else if (StringHelper.same(key, "AntA")) {
                this.antiAlias = ((BooleanRecord)item).getValue();
            } else if (StringHelper.same(key, "uglg")) {
                this.useGlobalLight = ((BooleanRecord)item).getValue();
            } else if (StringHelper.same(key, "enab")) {
                this.enabled = ((BooleanRecord)item).getValue();
            } else if (StringHelper.same(key, "layerConceals")) {
                throw new NotSupportedException();
            } else if (StringHelper.same(key, "TrnS")) {
                DataItem[] curves =((EffectGroupNode)item).getChildren();
                int curveLength = curves.length;

                byte[] X = new byte[256];
                byte[] Y = new byte[256];
                byte[] DN = new byte[256];
                int pointCount = 0;

                for (int i=0; i<curveLength; i++) {
                    if (StringHelper.same(curves[i].getKey().getName(), "Crv ")) {
                        DoubleItemList crv = (DoubleItemList)curves[i];

                        int curveCount = Math.min(crv.getItems().length, X.length);

                        for (int j=0; j<curveCount; j++) {
                            X[j] = Y[j] = DN[j] = 0;

                            if (TypeChecks.isInstance(crv.getItems()[j], EffectGroupNode.class)) {
                                EffectGroupNode group = (EffectGroupNode)crv.getItems()[j];

                                if (StringHelper.same(group.getClassId().getName(), "CrPt")) {
                                    pointCount++;
                                    for (DataItem subItem : group.getChildren()) {
                                        String nextKey = subItem.getKey().getName();

                                        if (StringHelper.same(nextKey, "Hrzn")) {
                                            X[j] = TypeChecks.toByte(((ColorNode)subItem).getValue());
                                        } else if (StringHelper.same(nextKey, "Vrtc")) {
                                            Y[j] = TypeChecks.toByte(((ColorNode)subItem).getValue());
                                        } else if (StringHelper.same(nextKey, "Cnty")) {
                                            DN[j] = (byte)(1-(((BooleanRecord)subItem).getValue() ? 1 : 0));
                                        }
                                    }
                                }
                            }
                        }

                        byte[][] boxedContour = new byte[][] { getContour() };
                        TransferCurve.buildTransferCurve(boxedContour, pointCount, X, Y, DN);
                        this.contour = boxedContour[0];
                    }
                }
            }
        }
    }
}
