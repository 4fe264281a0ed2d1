/*
 * Builds adjustment layers of several kinds, and each follows the same three steps. First a
 * resource stack is assembled: two default blocks, then ValueFactory's eight default effects for
 * effectsType, then one block specific to the kind. Second, the stack is handed to the layer's
 * constructor or static create method together with the header. Third, initLayerProperties and
 * initChannelData run on the new layer. A few kinds also set values from the arguments between
 * creation and the shared init. Public builder methods expose the stacks so they can be used on
 * their own.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.AdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.BrightnessContrastLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ChannelMixerLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.CmykMixerLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ColorBalanceLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.CurvesLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ExposureAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.HueSaturationAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.InvertAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.LevelsAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.PhotoFilterLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.RgbMixerLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.SolidFillLayer;
import com.aspose.python.pdf.internal.imaging.internal.effects.HueSaturationResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.ColorBalanceResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.CurvesResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.InvertResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExposureResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.Lab16Color;
import com.aspose.python.pdf.internal.imaging.internal.resources.MixrResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.BrightnessContrastResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.SectionDividerBlock;
import com.aspose.python.pdf.internal.imaging.internal.resources.BrightnessContrastDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.effects.VersionedResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Every member is static, and the private constructor keeps the class from being instantiated.
 */
public final class LayerFactory {
    private LayerFactory() {
    }

    /**
     * Builds a BrightnessContrastLayer from buildBaseLayerStack, converting that method's list to
     * an array here. It then stores brightness and contrast, which this method passes on without
     * checking, before the shared property and channel init.
     */
    public static BrightnessContrastLayer createSizedLayer(PsdHeader header, int effectsType, int brightness,
                                                           int contrast) {
        // This stack adds a BrightnessContrastResource (brit) and a BrightnessContrastDescriptor
        // (CgEd) after the default effects. Every other builder adds a single block instead.
        BrightnessContrastLayer layer = BrightnessContrastLayer.create(header, buildBaseLayerStack(effectsType)
                .toArray(new PsdBlock[0]));
        layer.setBrightness(brightness);
        layer.setContrast(contrast);
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns an InvertAdjustmentLayer whose stack ends in an InvertResource. The layer comes from
     * its constructor rather than a static create.
     */
    public static InvertAdjustmentLayer createInvertAdjustmentLayer(PsdHeader header, int effectsType) {
        PsdBlock[] effects = buildInvertStack(effectsType);
        InvertAdjustmentLayer layer = new InvertAdjustmentLayer(header, effects);
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns a SolidFillLayer whose stack, from buildSolidFillStack, ends in a
     * SectionDividerBlock.
     */
    public static SolidFillLayer createSolidLayer(PsdHeader header, int effectsType) {
        PsdBlock[] effects = buildSolidFillStack(effectsType);
        SolidFillLayer layer = new SolidFillLayer(header, effects);
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns a CurvesLayer. The header goes to buildCurvesStack as well as to create, so the
     * closing curves block depends on the color mode. Modes rejected there throw before any layer
     * exists.
     */
    public static CurvesLayer createGradientLayer(PsdHeader header, int effectsType) {
        CurvesLayer layer = CurvesLayer.create(header, buildCurvesStack(effectsType, header));
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * The stack is built before the color mode is checked. An unsupported mode therefore throws
     * after the blocks are made, and the blocks are then dropped.
     */
    public static ChannelMixerLayer createChannelMixerLayer(PsdHeader header, int effectsType) {
        PsdBlock[] effects = buildChannelMixerStack(effectsType);
        ChannelMixerLayer layer;
        // Mode 3 selects RgbMixerLayer.createRgb and mode 4 selects CmykMixerLayer.create. Both
        // receive the same stack, which ends in a MixrResource.
        switch (header.getColorMode()) {
            case 3:
                layer = RgbMixerLayer.createRgb(header, effects);
                break;
            case 4:
                layer = CmykMixerLayer.create(header, effects);
                break;
            default:
                // For any other mode, for example 1, nothing is returned and neither init step
                // runs.
                throw new ArgumentRangeException(
                        "Channel mixer layer can be created only with Rgb and Cmyk Color Modes");
        }
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns an ExposureAdjustmentLayer whose stack ends in an ExposureResource. Exposure, offset
     * and gamma are set before the shared init steps.
     */
    public static ExposureAdjustmentLayer createHueSaturationLayer(PsdHeader header, int effectsType, float exposure,
                                                                   float offset, float gamma) {
        ExposureAdjustmentLayer layer = ExposureAdjustmentLayer.create(header, buildExposureStack(effectsType));
        layer.setExposure(exposure);
        layer.setOffset(offset);
        layer.setGamma(gamma);
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns a PhotoFilterLayer whose stack ends in a Lab16Color block.
     */
    public static PhotoFilterLayer createPhotoFilterLayer(PsdHeader header, int effectsType) {
        PhotoFilterLayer layer = PhotoFilterLayer.createPhoto(header, buildPhotoFilterStack(effectsType));
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns a HueSaturationAdjustmentLayer whose stack ends in a HueSaturationResource.
     */
    public static HueSaturationAdjustmentLayer createVibranceLayer(PsdHeader header, int effectsType) {
        HueSaturationAdjustmentLayer layer = HueSaturationAdjustmentLayer.create(header, buildHueSaturationStack(effectsType));
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns a ColorBalanceLayer, made with its constructor, whose stack ends in a
     * ColorBalanceResource.
     */
    public static ColorBalanceLayer createBrightnessLayer(PsdHeader header, int effectsType) {
        PsdBlock[] effects = buildColorBalanceStack(effectsType);
        ColorBalanceLayer layer = new ColorBalanceLayer(header, effects);
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Returns a LevelsAdjustmentLayer whose stack ends in a VersionedResourceBlock.
     */
    public static LevelsAdjustmentLayer createInvertLayer(PsdHeader header, int effectsType) {
        LevelsAdjustmentLayer layer = LevelsAdjustmentLayer.create(header, buildLevelsStack(effectsType));
        initLayerProperties(layer);
        initChannelData(layer);
        return layer;
    }

    /**
     * Unlike the other builders, this one returns the list itself rather than an array, so a
     * caller can still append to it. It holds 12 blocks: the 2 default blocks, 8 default effects,
     * then BrightnessContrastResource and BrightnessContrastDescriptor.
     */
    public static ObjectList<PsdBlock> buildBaseLayerStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new BrightnessContrastResource());
        resources.addItem(new BrightnessContrastDescriptor());
        return resources;
    }

    /**
     * Every builder from here down follows the same shape: 2 default blocks, 8 effects for
     * effectsType, and one closing block, 11 blocks in total. Only the last block differs between
     * them.
     */
    public static PsdBlock[] buildHueSaturationStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new HueSaturationResource());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The closing block here is a ColorBalanceResource, used by createBrightnessLayer.
     */
    public static PsdBlock[] buildColorBalanceStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new ColorBalanceResource());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The closing block here is a MixrResource. This method does not check the color mode;
     * createChannelMixerLayer checks it afterwards.
     */
    public static PsdBlock[] buildChannelMixerStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new MixrResource());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The closing block here is a new Lab16Color with its default constructor.
     */
    public static PsdBlock[] buildPhotoFilterStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new Lab16Color());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The closing block here is an ExposureResource. createHueSaturationLayer sets the exposure
     * values on the layer, not on this block.
     */
    public static PsdBlock[] buildExposureStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new ExposureResource());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The closing block here is a VersionedResourceBlock, used by createInvertLayer.
     */
    public static PsdBlock[] buildLevelsStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new VersionedResourceBlock());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The closing block here is an InvertResource, used by createInvertAdjustmentLayer.
     */
    public static PsdBlock[] buildInvertStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new InvertResource());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The closing block here is a SectionDividerBlock, used by createSolidLayer.
     */
    public static PsdBlock[] buildSolidFillStack(int effectsType) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        resources.addItem(new SectionDividerBlock());
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * The header is read only for its color mode. That mode picks the channelType passed to
     * CurvesResource, or rejects the request.
     */
    public static PsdBlock[] buildCurvesStack(int effectsType, PsdHeader header) {
        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addRange(buildDefaultLayers());
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));

        int channelType;
        // Modes 1, 4 and 8 map to channelType 5, mode 3 maps to 4, and mode 9 maps to 3. For
        // example, a header with color mode 3 ends the stack with CurvesResource(4).
        switch (header.getColorMode()) {
            case 0:
            case 2:
            case 7:
                // Modes 0, 2 and 7 throw ArgumentRangeException, and the partly filled list is
                // discarded.
                throw new ArgumentRangeException(
                        "Curves Adjustment layer not supported in the Bitmap, Indexed and Multichannel Color Modes");
            case 1:
            case 4:
            case 8:
                channelType = 5;
                break;
            case 3:
                channelType = 4;
                break;
            case 9:
                channelType = 3;
                break;
            // Any other mode, such as 5 or 6, throws ArgumentOutOfRangeException. This is a
            // different exception type from the one for modes 0, 2 and 7.
            default:
                throw new ArgumentOutOfRangeException("Unsupported Color Mode");
        }

        resources.addItem(new CurvesResource(channelType));
        return resources.toArray(new PsdBlock[0]);
    }

    /**
     * Returns a fresh list on each call: a TextNode holding "Layer1" and an IntBlock of 1. These
     * lead every stack in this class.
     */
    private static ObjectList<PsdBlock> buildDefaultLayers() {
        ObjectList<PsdBlock> layers = new ObjectList<>();
        layers.addItem(ValueFactory.createNamed("Layer1"));
        layers.addItem(ValueFactory.createIntValue(1));
        return layers;
    }

    /**
     * The name set here matches the "Layer1" TextNode in the stack. Visibility flags are 8, and
     * opacity -1 as a byte is 0xFF, which is 255 unsigned.
     */
    private static void initLayerProperties(AdjustmentLayer layer) {
        layer.setVisibilityFlags((byte) 8);
        layer.setName("Layer1");
        layer.setOpacity((byte) -1);
        layer.setVisible(true);
    }

    /**
     * Every adjustment layer here gets one-byte arrays for channel ids -1, 0, 1 and 2.
     * ImageLayerFactory instead sizes them as width times height.
     */
    private static void initChannelData(AdjustmentLayer layer) {
        int channelSize = 1;
        layer.setChannels(new ChannelBuffer[]{new ChannelBuffer((short) -1, new byte[channelSize], new byte[channelSize]),
                new ChannelBuffer((short) 0, new byte[channelSize], new byte[channelSize]),
                new ChannelBuffer((short) 1, new byte[channelSize], new byte[channelSize]),
                new ChannelBuffer((short) 2, new byte[channelSize], new byte[channelSize])});
    }
}
