/*
 * Builds, sizes and serializes a layer-effects resource block made of keyed descriptor items, and
 * also composites raster layers onto an ARGB pixel buffer. createDefault chains the private and
 * package-level factory methods (shadow, glow, gradient fill, frame, bevel, chrome) into one
 * master item list stored in effects. getDataLength sums the same fixed fields and item sizes that
 * writeData emits, in the same order, and writeData back-patches the length once the items are
 * written. attachCanvas must run before blend, because blend reads the canvas container's width
 * and writes into the pixels buffer that attachCanvas allocates. addEffect, removeEffect and
 * getEffect edit or search the item list by key name.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.effects2.ImageEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects2.EffectOps;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DefaultValues;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.RasterLayer;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Represents the layer effects block in a Photoshop file (8BIM lfx2).
 */
public final class LayerEffects extends PsdBlock {
    
    public static final int TAG = 0x6C667832; // 'lfx2'
    
    /**
     * Sizes every per-channel array below; the arrays are final and allocated once, and their
     * getters hand out the live arrays, so callers fill or read slots in place.
     */
    private static final int SLOT_COUNT = 10;
    /**
     * A single NUL character used as the name of most descriptors here; getDataLength counts it
     * with Encoding.getByteCount and writeData writes it with Encoding.writeString, so the two
     * must stay paired.
     */
    private static final String EMPTY_NAME = "\0";
    /**
     * Class key written right after the name in writeData; its getSize is part of the fixed header
     * counted in getDataLength.
     */
    private final DescriptorKey nullName = new DescriptorKey("null");
    private byte[] payload;
    private long offset;
    /**
     * Final instance; setMatrix copies into it instead of replacing it, so a reference obtained
     * from getMatrix keeps seeing later values.
     */
    private final Color2 matrix = new Color2();
    private double opacity;
    /**
     * Each entry is refreshed by both writeData and refreshLayers; getLayerById searches this
     * list.
     */
    private ObjectList<ImageEffect> layers = new ObjectList<ImageEffect>();
    private final long[] channelOffsets = new long[SLOT_COUNT];
    private final byte[] channelTypes = new byte[SLOT_COUNT];
    private final int[] channelBitDepths = new int[SLOT_COUNT];
    private final int[] channelRowSizes = new int[SLOT_COUNT];
    private final int[] channelPitches = new int[SLOT_COUNT];
    private final int[] channelFlags = new int[SLOT_COUNT];
    private final int[] channelKinds = new int[SLOT_COUNT];
    private final int[] channelCounts = new int[SLOT_COUNT];
    private final int[][] channelPalettes = new int[SLOT_COUNT][];
    /**
     * One byte per canvas pixel, created lazily by attachCanvas and filled with the DefaultValues
     * value.
     */
    private byte[] alphaMask;
    private PsdLayer canvas;
    /**
     * Canvas pixels as 32-bit ARGB ints in row-major order, with the canvas image width as the row
     * stride; allocated by attachCanvas and written by blend.
     */
    private int[] pixels;
    /**
     * Top-level descriptor items in the order writeData writes them; createDefault replaces this
     * list as a whole.
     */
    private ObjectList<DataItem> effects = new ObjectList<DataItem>();
    private boolean enabled;
    /**
     * The switches in createShadowDescriptor and createGlowDescriptor rely on this order: index 0
     * is DrSh and 1 is IrSh for shadows, 2 is IrGl and 3 is OrGl for glows; a glow key passed to
     * the shadow builder, or the reverse, falls into the throwing default branch.
     */
    private static final KeywordTable SHADOW_KINDS = 
        new KeywordTable("DrSh", "IrSh", "IrGl", "OrGl");

    /**
     * Starts with an empty item list, so getDataLength returns just the adjusted fixed header
     * until items are added.
     */
    public LayerEffects() {
    }

    @Override
    public int getSignature() {
        return 0x3842494D; // 8BIM
    }

    @Override
    public int getId() {
        return TAG;
    }

    /**
     * Written as the second of the two leading ints in writeData, right after a zero.
     */
    private static int getHeaderSize() {
        return 16;
    }

    /**
     * Gets the length of the data for this block, in bytes.
     * 
     * It also includes the sizes of the nested items.
     */
    @Override
    public int getDataLength() {

        // two version fields, name, class id and item count
        int result = 4 + 4 + Encoding.getByteCount(EMPTY_NAME) + nullName.getSize() + 4;

        // The fixed part is 4 + 4 bytes for the two leading ints, the encoded NUL name, the class
        // key size and a 4-byte item count; a null list contributes nothing beyond that.
        if (effects != null) {

            for (DataItem effect : effects) {

                // Null entries add nothing to the length.
                if (effect != null) {

                    result += effect.getSize();
                }
            }
        }

        // The raw sum goes through ItemLengthHelper.adjustLength, the same helper class writeData
        // uses to patch the length, so both sides apply one rule.
        return ItemLengthHelper.adjustLength(result);
    }

    /**
     * Gets the flags of this block.
     */
    @Override
    public int getFlags() {

        // Fixed value; it does not depend on the block's contents.
        return 6;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setPayload(byte[] value) {
        this.payload = value;
    }

    public long getOffset() {
        return this.offset;
    }

    public void setOffset(long value) {
        this.offset = value;
    }

    public Color2 getMatrix() {
        return this.matrix;
    }

    public void setMatrix(Color2 value) {
        // Copies the fields of value into the existing matrix via CloneTo; value must not be null.
        value.CloneTo(this.matrix);
    }

    public double getOpacity() {
        return this.opacity;
    }

    public void setOpacity(double value) {
        this.opacity = value;
    }

    public ObjectList<ImageEffect> getLayers() {
        return this.layers;
    }

    /**
     * Replaces the list reference itself; a null list would make the loops in writeData and
     * refreshLayers fail.
     */
    public final void setLayers(ObjectList<ImageEffect> value) {
        this.layers = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Returns the internal array rather than a copy; writes through it change this block directly.
     */
    public long[] getChannelOffsets() {
        return this.channelOffsets;
    }

    public byte[] getChannelTypes() {
        return this.channelTypes;
    }

    public int[] getChannelBitDepths() {
        return this.channelBitDepths;
    }

    public int[] getChannelRowSizes() {
        return this.channelRowSizes;
    }

    public int[] getChannelPitches() {
        return this.channelPitches;
    }

    public int[] getChannelFlags() {
        return this.channelFlags;
    }

    public int[] getChannelKinds() {
        return this.channelKinds;
    }

    public int[] getChannelCounts() {
        return this.channelCounts;
    }

    public PsdLayer getCanvas() {
        return this.canvas;
    }

    public byte[] getAlphaMask() {
        return this.alphaMask;
    }

    public int[][] getChannelPalettes() {
        return this.channelPalettes;
    }

    @Override
    public void writeData(OffsetStream stream, int position) {

        // Layers are refreshed first so that their data is current before anything reaches the
        // stream.
        for (ImageEffect layer : layers) {

            layer.refresh();
        }

        // The inherited write emits the block header before the body.
        write(stream);

        // Position before the body; after every item is written it is handed to
        // ItemLengthHelper.writeLength to fill in the length.
        long lengthOffset = stream.getPosition();

        // Field order here matches the sum in getDataLength: zero, header size 16, NUL name, class
        // key, then the item count.
        stream.write(ByteConverter.toBytes(0));
        stream.write(ByteConverter.toBytes(getHeaderSize()));
        Encoding.writeString(stream, EMPTY_NAME);
        nullName.write(stream);
        // Item count precedes the items, and each record then writes its own key and value in list
        // order.
        stream.write(ByteConverter.toBytes(effects.size()));

        for (DataItem record : effects) {

            record.write(stream);
        }

        ItemLengthHelper.writeLength(stream, lengthOffset);
    }

    /**
     * Creates a descriptor for a color stop using the specified location and mode.
     * @param location The location of the stop.
     * @param mode The value stored under the "Mdpn" key.
     * @return EffectGroupNode representing the color.
     */
    private static EffectGroupNode createColorDescriptor(int location, int mode) {

        // Each stop is black, typed as a user stop (Clry/UsrS), with its location under Lctn and
        // mode under Mdpn; the callers here use locations on a 0–4096 scale, e.g. 0, 2048 and 4096
        // for start, middle and end.
        DataItem[] children = new DataItem[] {

            BlendModeFactory.createColorDescriptor((byte)0, (byte)0, (byte)0),
            new BlendModeNode(new DescriptorKey("Type"), new DescriptorKey("Clry"), new DescriptorKey("UsrS")),
            IntEntry.create(new DescriptorKey("Lctn"), location),
            IntEntry.create(new DescriptorKey("Mdpn"), mode)
        };

        return new EffectGroupNode(new DescriptorKey("VlLs"), new DescriptorKey("Clrt"), EMPTY_NAME, children);
    }

    /**
     * Creates a descriptor for a transparency using the specified location and mode.
     * @param location The location of the stop.
     * @param mode The value stored under the "Mdpn" key.
     * @return EffectGroupNode representing the transparency.
     */
    private static EffectGroupNode createTransparencyDescriptor(int location, int mode) {

        // Opacity 100 with the same unit code that other Opct records in this class use, followed
        // by the stop location and mode.
        DataItem[] children = new DataItem[] {

            IntDoubleRecord.create(new DescriptorKey("Opct"), 592474723, 100),
            IntEntry.create(new DescriptorKey("Lctn"), location),
            IntEntry.create(new DescriptorKey("Mdpn"), mode)
        };

        return new EffectGroupNode(new DescriptorKey("VlLs"), new DescriptorKey("TrnS"), EMPTY_NAME, children);
    }

    /**
     * Creates the gradient descriptor for the gradient multi-fill effect.
     */
    private static DataItem createGradientDescriptor() {

        // Assembles the gradient: a NUL-terminated name, the GrdF/CstS form, Intr 4096, three
        // black color stops at 0, 2048 and 4096, and two full-opacity transparency stops at 0 and
        // 4096, every stop with mode 50.
        DataItem[] children = new DataItem[] {

            UnicodeStringRecord.create(
                new DescriptorKey("Nm  "),
                "$$$/DefaultGradient/BlueRedYellow=Blue, Red, Yellow" + EMPTY_NAME),

            new BlendModeNode(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey("CstS")),
            ColorNode.create(new DescriptorKey("Intr"), 4096),

            DoubleItemList.create(
                new DescriptorKey("Clrs"),
                new DataItem[] {
                    createColorDescriptor(0, 50),
                    createColorDescriptor(2048, 50),
                    createColorDescriptor(4096, 50),
                }),

            DoubleItemList.create(
                new DescriptorKey("Trns"),
                new DataItem[] {

                    createTransparencyDescriptor(0, 50),
                    createTransparencyDescriptor(4096, 50),
                })
        };

        // Unlike most descriptors here, this group carries the name "Gradient" plus a trailing NUL
        // rather than EMPTY_NAME.
        return new EffectGroupNode(new DescriptorKey("Grad"), new DescriptorKey("Grdn"), "Gradient\0", children);
    }

    /**
     * Creates the gradient fill descriptor for the gradient multi-fill effect.
     */
    private static DataItem createGradientFillDescriptor() {

        // Starts from the five shared base items; the gradient-specific items that follow are
        // appended after them and are written in list order.
        ObjectList<DataItem> descriptor = createBaseEffects();
        descriptor.addItem(createGradientDescriptor());
        descriptor.add(IntDoubleRecord.create(new DescriptorKey("Angl"), 591490663, 41));
        descriptor.add(new BlendModeNode(new DescriptorKey("Type"), new DescriptorKey("GrdT"), new DescriptorKey("Lnr ")));
        descriptor.add(BooleanRecord.create(new DescriptorKey("Rvrs"), false));
        descriptor.add(BooleanRecord.create(new DescriptorKey("Dthr"), false));
        descriptor.add(BooleanRecord.create(new DescriptorKey("Algn"), true));
        descriptor.add(IntDoubleRecord.create(new DescriptorKey("Scl "), 592474723, 100));

        // Offset point of the fill, stored as horizontal 129 and vertical 156 with the same unit
        // code as Opct.
        descriptor.add(new EffectGroupNode(
            new DescriptorKey("Ofst"),
            new DescriptorKey("Pnt "), EMPTY_NAME,
            new DataItem[] {
                IntDoubleRecord.create(new DescriptorKey("Hrzn"), 592474723, 129),
                IntDoubleRecord.create(new DescriptorKey("Vrtc"), 592474723, 156),
            }));

        // toArray takes a snapshot of the list into the group's children.
        return new EffectGroupNode(new DescriptorKey("VlLs"), new DescriptorKey("GrFl"), EMPTY_NAME, descriptor.toArray(new DataItem[0]));
    }

    /**
     * Returns a new list on each call (enab false, present false, showInDialog true, normal blend
     * mode, opacity 100), so each caller can append its own items without affecting others.
     */
    static ObjectList<DataItem> createBaseEffects() {

        ObjectList<DataItem> descriptor = new ObjectList<DataItem>();
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("enab"), false));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("present"), false));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("showInDialog"), true));
        descriptor.addItem(new BlendModeNode(
            new DescriptorKey("Md  "),
            new DescriptorKey("BlnM"), new DescriptorKey("Nrml")));

        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Opct"), 592474723, 100));
        return descriptor;
    }

    /**
     * Gets the shadow descriptor for the shadow-related layer effects.
     * @param shadowLike The shadow-like keyword.
     */
    static EffectGroupNode createShadowDescriptor(String shadowLike) {

        // Fourteen shared items: flags, normal blend mode, black color, opacity 100, global-angle
        // flag, angle 90, distance 3, choke 0, blur 7, noise 0, anti-alias off and a TrnS transfer
        // item.
        ObjectList<DataItem> descriptor = new ObjectList<DataItem>();

        descriptor.addItem(BooleanRecord.create(new DescriptorKey("enab"), false));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("present"), false));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("showInDialog"), true));
        descriptor.addItem(new BlendModeNode(new DescriptorKey("Md  "), new DescriptorKey("BlnM"), new DescriptorKey("Nrml")));
        descriptor.addItem(BlendModeFactory.createColorDescriptor((byte)0, (byte)0, (byte)0));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Opct"), 592474723, 100));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("uglg"), true));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("lagl"), 591490663, 90));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Dstn"), 592476268, 3));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Ckmt"), 592476268, 0));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("blur"), 592476268, 7));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Nose"), 592474723, 0));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("AntA"), false));
        descriptor.addItem(EffectOps.createTransferItem("TrnS"));

        // DrSh adds a layerConceals flag, giving 15 items; IrSh keeps the 14; any other key,
        // including the two glow keys, throws.
        switch (SHADOW_KINDS.indexOf(shadowLike))
        {
            case 0:
                descriptor.addItem(BooleanRecord.create(new DescriptorKey("layerConceals"), true));
                break;
            case 1:
                break;

            default:
                throw new PdfException2(StringHelper.concat(new String[] { "Unknown shadow-like descriptor ", shadowLike }));
        }

        // The key and the class both use the shadow keyword, so getEffect finds the group under
        // that name.
        return new EffectGroupNode(
            new DescriptorKey(shadowLike), new DescriptorKey(shadowLike), EMPTY_NAME, descriptor.toArray(new DataItem[0]));
    }

    /**
     * Gets the glow descriptor for the outer and inner glow layer effects.
     * @param glowLike The glow-like keyword.
     */
    static EffectGroupNode createGlowDescriptor(String glowLike) {

        // Fourteen shared items, ending with Inpr 50 after the transfer item; glow type BETE/SfBL
        // replaces the shadow angle and distance fields.
        ObjectList<DataItem> descriptor = new ObjectList<DataItem>();

        descriptor.addItem(BooleanRecord.create(new DescriptorKey("enab"), false));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("present"), false));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("showInDialog"), true));
        descriptor.addItem(new BlendModeNode(new DescriptorKey("Md  "), new DescriptorKey("BlnM"), new DescriptorKey("Nrml")));
        descriptor.addItem(BlendModeFactory.createColorDescriptor((byte)0, (byte)0, (byte)0));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Opct"), 592474723, 100));
        descriptor.addItem(new BlendModeNode(new DescriptorKey("GlwT"), new DescriptorKey("BETE"), new DescriptorKey("SfBL")));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Ckmt"), 592476268, 0));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("blur"), 592476268, 7));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Nose"), 592474723, 0));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("ShdN"), 592474723, 0));
        descriptor.addItem(BooleanRecord.create(new DescriptorKey("AntA"), false));
        descriptor.addItem(EffectOps.createTransferItem("TrnS"));
        descriptor.addItem(IntDoubleRecord.create(new DescriptorKey("Inpr"), 592474723, 50));

        // IrGl adds the glwS source item (IGSr/SrcE) for 15 items; OrGl keeps 14; shadow keys and
        // unknown keys throw.
        switch (SHADOW_KINDS.indexOf(glowLike))
        {
            case 2:
                descriptor.addItem(new BlendModeNode(new DescriptorKey("glwS"), new DescriptorKey("IGSr"), new DescriptorKey("SrcE")));
                break;
            case 3:
                break;

            default:
                throw new PdfException2(StringHelper.concat(new String[] { "Unknown glow-like descriptor ", glowLike }));
        }

        return new EffectGroupNode(
            new DescriptorKey(glowLike), new DescriptorKey(glowLike), EMPTY_NAME, descriptor.toArray(new DataItem[0]));
    }

    /**
     * Creates the drop shadow record.
     */
    static DoubleItemList createDropShadowMulti() {

        // Wraps a single DrSh descriptor in a list keyed dropShadowMulti.
        DoubleItemList dropShadowMulti = new DoubleItemList(new DescriptorKey("dropShadowMulti"));

        DataItem[] children = new DataItem[] {

            createShadowDescriptor("DrSh")
        };

        dropShadowMulti.setItems(children);
        return dropShadowMulti;
    }

    /**
     * Creates the outer glow record.
     */
    static DataItem createOuterGlow() {
        // Returned directly as a group keyed OrGl, not wrapped in a list like the shadow records.
        return createGlowDescriptor("OrGl");
    }

    /**
     * Creates the inner shadow record.
     */
    static DoubleItemList createInnerShadowMulti() {

        // Wraps a single IrSh descriptor in a list keyed innerShadowMulti.
        DoubleItemList innerShadowMulti = new DoubleItemList(new DescriptorKey("innerShadowMulti"));

        DataItem[] children = new DataItem[] {

            createShadowDescriptor("IrSh")
        };

        innerShadowMulti.setItems(children);
        return innerShadowMulti;
    }

    /**
     * Creates the gradient fill multi record.
     */
    static DoubleItemList createGradientFillMulti() {

        // Wraps the single GrFl descriptor in a list keyed gradientFillMulti.
        DoubleItemList gradientFillMulti = new DoubleItemList(new DescriptorKey("gradientFillMulti"));

        DataItem[] children = new DataItem[] {

            createGradientFillDescriptor()
        };

        gradientFillMulti.setItems(children);
        return gradientFillMulti;
    }

    /**
     * Gets a layer effects block with default values.
     */
    public static LayerEffects createDefault() {

        // Master list: Scl 100, masterFXSwitch true, then eight effect records in this order; each
        // effect descriptor carries enab false.
        LayerEffects effects = new LayerEffects();

        IntDoubleRecord scale = IntDoubleRecord.create(new DescriptorKey("Scl "), 592474723, 100);
        BooleanRecord masterFXSwitch = BooleanRecord.create(new DescriptorKey("masterFXSwitch"), true);

        ObjectList<DataItem> masterDescriptor = new ObjectList<DataItem>();
        masterDescriptor.addItem(scale);
        masterDescriptor.addItem(masterFXSwitch);

        masterDescriptor.addItem(createDropShadowMulti());
        masterDescriptor.addItem(createInnerShadowMulti());
        masterDescriptor.addItem(createOuterGlow());
        masterDescriptor.addItem(createGradientFillMulti());
        masterDescriptor.addItem(createFrameEffectMulti());
        masterDescriptor.addItem(createInnerGlow());
        masterDescriptor.addItem(createBevelEmboss());
        masterDescriptor.addItem(createChromeEffect());

        // Direct field assignment replaces the empty list created by the field initializer.
        effects.effects = masterDescriptor;
        return effects;
    }

    /**
     * The five base items followed by a black color, anti-alias on, inverted, angle 90, distance
     * 50, blur 80 and an MpgS transfer item, grouped under ChFX for both key and class.
     */
    private static DataItem createChromeEffect() {

        ObjectList<DataItem> chromeDescriptor = createBaseEffects();

        // addRange appends after the base items, so the base fields are written first.
        chromeDescriptor.addRange(SystemArray.asList(
            new DataItem[] {

                BlendModeFactory.createColorDescriptor((byte)0, (byte)0, (byte)0),
                BooleanRecord.create(new DescriptorKey("AntA"), true),
                BooleanRecord.create(new DescriptorKey("Invr"), true),
                IntDoubleRecord.create(new DescriptorKey("lagl"), 591490663, 90),
                IntDoubleRecord.create(new DescriptorKey("Dstn"), 592476268, 50),
                IntDoubleRecord.create(new DescriptorKey("blur"), 592476268, 80),
                EffectOps.createTransferItem("MpgS")
            }));

        return new EffectGroupNode(
            new DescriptorKey("ChFX"),
            new DescriptorKey("ChFX"),
            EMPTY_NAME,
            chromeDescriptor.toArray(new DataItem[0]));
    }

    /**
     * Built by hand instead of from createBaseEffects because it has no Md or Opct item; it pairs
     * a white highlight in Scrn mode at 50 with a black shadow in Mltp mode at 50.
     */
    private static EffectGroupNode createBevelEmboss() {

        return new EffectGroupNode(
            new DescriptorKey("ebbl"),
            new DescriptorKey("ebbl"),
            EMPTY_NAME,
            new DataItem[] {

                BooleanRecord.create(new DescriptorKey("enab"), false),
                BooleanRecord.create(new DescriptorKey("present"), false),
                BooleanRecord.create(new DescriptorKey("showInDialog"), true),
                new BlendModeNode(new DescriptorKey("hglM"), new DescriptorKey("BlnM"), new DescriptorKey("Scrn")),

                new EffectGroupNode(
                    new DescriptorKey("hglC"),
                    new DescriptorKey("RGBC"), EMPTY_NAME,
                    new DataItem[] {

                        ColorNode.create(new DescriptorKey("Rd  "), 255),
                        ColorNode.create(new DescriptorKey("Grn "), 255),
                        ColorNode.create(new DescriptorKey("Bl  "), 255),
                    }),

                IntDoubleRecord.create(new DescriptorKey("hglO"), 592474723, 50),
                new BlendModeNode(new DescriptorKey("sdwM"), new DescriptorKey("BlnM"), new DescriptorKey("Mltp")),

                new EffectGroupNode(
                    new DescriptorKey("sdwC"),
                    new DescriptorKey("RGBC"), EMPTY_NAME,
                    new DataItem[] {

                        ColorNode.create(new DescriptorKey("Rd  "), 0),
                        ColorNode.create(new DescriptorKey("Grn "), 0),
                        ColorNode.create(new DescriptorKey("Bl  "), 0),
                    }),

                IntDoubleRecord.create(new DescriptorKey("sdwO"), 592474723, 50),
                new BlendModeNode(new DescriptorKey("bvlT"), new DescriptorKey("bvlT"), new DescriptorKey("SfBL")),
                new BlendModeNode(new DescriptorKey("bvlS"), new DescriptorKey("BESl"), new DescriptorKey("InrB")),
                BooleanRecord.create(new DescriptorKey("uglg"), true),
                IntDoubleRecord.create(new DescriptorKey("lagl"), 591490663, 90),
                IntDoubleRecord.create(new DescriptorKey("Lald"), 591490663, 30),
                IntDoubleRecord.create(new DescriptorKey("srgR"), 592474723, 100),
                IntDoubleRecord.create(new DescriptorKey("blur"), 592476268, 7),
                new BlendModeNode(new DescriptorKey("bvlD"), new DescriptorKey("BESs"), new DescriptorKey("In  ")),
                EffectOps.createTransferItem("TrnS"),
                BooleanRecord.create(new DescriptorKey("antialiasGloss"), false),
                IntDoubleRecord.create(new DescriptorKey("Sftn"), 592476268, 0),
                BooleanRecord.create(new DescriptorKey("useShape"), false),
                BooleanRecord.create(new DescriptorKey("useTexture"), false)
            });
    }

    /**
     * Inner glow group keyed IrGl, which also carries the glwS item added by createGlowDescriptor.
     */
    private static DataItem createInnerGlow() {
        return createGlowDescriptor("IrGl");
    }

    /**
     * The five base items plus inside-stroke style, solid-color fill, size 1, black color and
     * overprint off, wrapped as the only element of a frameFXMulti list.
     */
    private static DoubleItemList createFrameEffectMulti() {

        ObjectList<DataItem> frameDescriptor = createBaseEffects();
        ObjectList<DataItem> additionalFrameSettings = new ObjectList<DataItem>();

        additionalFrameSettings.addItem(new BlendModeNode(new DescriptorKey("Styl"), new DescriptorKey("FStl"), new DescriptorKey("InsF")));
        additionalFrameSettings.addItem(new BlendModeNode(new DescriptorKey("PntT"), new DescriptorKey("FrFl"), new DescriptorKey("SClr")));
        additionalFrameSettings.addItem(IntDoubleRecord.create(new DescriptorKey("Sz  "), 592476268, 1));
        additionalFrameSettings.addItem(BlendModeFactory.createColorDescriptor((byte)0, (byte)0, (byte)0));
        additionalFrameSettings.addItem(BooleanRecord.create(new DescriptorKey("overprint"), false));

        frameDescriptor.addRange(additionalFrameSettings);

        EffectGroupNode frameFX = new EffectGroupNode(
            new DescriptorKey("VlLs"), new DescriptorKey("FrFX"), EMPTY_NAME, frameDescriptor.toArray(new DataItem[0]));

        DoubleItemList frameMulti = new DoubleItemList(new DescriptorKey("frameFXMulti"));
        frameMulti.setItems(new DataItem[] { frameFX });
        return frameMulti;
    }

    /**
     * Updates the layer data for internal layers.
     */
    public final void refreshLayers() {

        // Same refresh loop that writeData runs before writing; callers use it to update layer
        // data without serializing.
        for (ImageEffect layer : layers) {

            layer.refresh();
        }
    }

    /**
     * Alpha-blends the pixels of the given layer onto the canvas pixels.
     */
    public void blend(RasterLayer inputLayer) {

        // Needs attachCanvas to have run first: the canvas container supplies the row stride, and
        // this.pixels must be allocated.
        PsdImage workingImage = (PsdImage)this.canvas.getContainer();
        int layerWidth = inputLayer.getWidth();
        int layerHeight = inputLayer.getHeight();
        // Only the low byte is used, giving 0–255; exactly 255 takes the first, cheaper path.
        int opacity = inputLayer.getOpacity() & 0xFF;
        // Negative top or left positions are clamped to 0, so the layer is placed from the canvas
        // edge.
        int startY = Math.max(inputLayer.getTop(), 0);
        int startX = Math.max(inputLayer.getLeft(), 0);
        int[] destination = this.pixels;
        int[] source = inputLayer.getPixels();

        if (opacity == 255) {
            for (int y = 0; y < layerHeight; y++) {
                // Destination index is row times canvas width plus column; e.g. canvas width 100,
                // startY 2, startX 5 and y 0 give 205.
                int offset = (y + startY) * workingImage.getWidth() + startX;
                int sourceOffset = y * inputLayer.getWidth();
                for (int x = 0; x < layerWidth; x++, offset++, sourceOffset++) {
                    // Masked to unsigned so that the shift by 24 yields alpha in 0–255 rather than
                    // a negative value.
                    long src = (long)source[sourceOffset] & 0xFFFFFFFFL;
                    long prevSrcA = (src & 0xFFFFFFFFL) >> 24;
                    long tmpSrcA = prevSrcA;

                    // Source alpha 0 leaves the destination untouched, and continue still advances
                    // both offsets through the for-update; 255 copies the whole source pixel.
                    switch ((int)tmpSrcA) {
                        case 0:
                            continue;
                        case 255:
                            destination[offset] = (int)src;
                            break;
                        default:
                            long prevDst = (long)destination[offset];
                            long prevDstA = (prevDst & 0xFFFFFFFFL) >> 24;
                            long tmpDstA = prevDstA;
                            long prevDstR = ((prevDst & 0xFFFFFFFFL) & 0xff0000) >> 16;
                            long tmpDstR = prevDstR;
                            long prevDstG = ((prevDst & 0xFFFFFFFFL) & 0xff00) >> 8;
                            long tmpDstG = prevDstG;
                            long prevDstB = ((prevDst & 0xFFFFFFFFL) & 0xff);
                            long tmpDstB = prevDstB;
                            // A fully transparent destination takes the source pixel unchanged,
                            // alpha included.
                            switch ((int)tmpDstA) {
                                case 0:
                                    destination[offset] = (int)src;
                                    break;
                                // Opaque destination: each channel becomes dst + (src - dst) * a /
                                // 256, computed as ((dst << 8) + (src - dst) * a) >> 8; e.g. dst
                                // 100, src 200, a 128 give (25600 + 12800) >> 8 = 150, and the
                                // result alpha is 255.
                                case 255:
                                    long prevSrcR = ((src & 0xFFFFFFFFL) & 0xff0000) >> 16;
                                    long prevSrcG = ((src & 0xFFFFFFFFL) & 0xff00) >> 8;
                                    long prevSrcB = ((src & 0xFFFFFFFFL) & 0xff);
                                    destination[offset] = (int)(0xFF << 24
                                        | (((tmpDstR << 8) + (((prevSrcR & 0xFFFFFFFFL) - tmpDstR) * tmpSrcA ) >> 8)) << 16
                                        | (((tmpDstG << 8) + (((prevSrcG & 0xFFFFFFFFL) - tmpDstG) * tmpSrcA ) >> 8)) << 8
                                        | (((tmpDstB << 8) + (((prevSrcB & 0xFFFFFFFFL) - tmpDstB) * tmpSrcA ) >> 8))
                                    );
                                    break;
                                default:
                                    // Both alphas partial: the output alpha is dA + (256 - dA) *
                                    // sA / 256, and the weight is sA * 256 divided by that alpha;
                                    // e.g. sA 128, dA 128 give alpha 192 and weight 32768 / 192 =
                                    // 170. The divisor is at least sA, which is 1–254 here, so it
                                    // is never zero.
                                    long prevMult = (tmpSrcA << 8) / (tmpSrcA + (((256 - tmpSrcA) * tmpDstA) >> 8));
                                    prevSrcR = ((src & 0xFFFFFFFFL) & 0xff0000) >> 16;
                                    prevSrcG = ((src & 0xFFFFFFFFL) & 0xff00) >> 8;
                                    prevSrcB = ((src & 0xFFFFFFFFL) & 0xff);
                                    destination[offset] = (int)((int)(prevDstA + (((256 - prevDstA) * tmpSrcA) >> 8)) << 24
                                        | ((tmpDstR << 8) + (((prevSrcR & 0xFFFFFFFFL) - tmpDstR) * prevMult ) >> 8) << 16
                                        | ((tmpDstG << 8) + (((prevSrcG & 0xFFFFFFFFL) - tmpDstG) * prevMult ) >> 8) << 8
                                        | ((tmpDstB << 8) + (((prevSrcB & 0xFFFFFFFFL) - tmpDstB) * prevMult ) >> 8));
                                    break;
                            }
                            break;
                    }
                }
            }
        }

        else {

            // Partial-opacity path: source alpha is scaled first and can never reach 255 (at most
            // 255 * 254 >> 8 = 253), so there is no direct-copy case.
            for (int y = 0; y < layerHeight; y++) {
                int offset = (y + startY) * workingImage.getWidth() + startX;
                int sourceOffset = y * inputLayer.getWidth();
                for (int x = 0; x < layerWidth; x++, offset++, sourceOffset++) {
                    long src = (long)source[sourceOffset] & 0xFFFFFFFFL;
                    long prevSrcA = (src & 0xFFFFFFFFL) >> 24;
                    long tmpSrcA = prevSrcA;
                    if (tmpSrcA != 0) {
                        // Scaled alpha, e.g. 255 * 128 >> 8 = 127; small alphas can drop to 0, in
                        // which case the opaque case leaves the channels as they are and the mixed
                        // case gets weight 0 over a non-zero dA divisor.
                        tmpSrcA = tmpSrcA * opacity >> 8;
                        long prevDst = (long)destination[offset];
                        long prevDstA = (prevDst & 0xFFFFFFFFL) >> 24;
                        long tmpDstA = prevDstA;
                        long prevDstR = ((prevDst & 0xFFFFFFFFL) & 0xff0000) >> 16;
                        long tmpDstR = prevDstR;
                        long prevDstG = ((prevDst & 0xFFFFFFFFL) & 0xff00) >> 8;
                        long tmpDstG = prevDstG;
                        long prevDstB = ((prevDst & 0xFFFFFFFFL) & 0xff);
                        long tmpDstB = prevDstB;
                        switch ((int)tmpDstA) {
                            case 0:
                                // Transparent destination: the source RGB is written with the
                                // scaled alpha instead of the source's own alpha.
                                destination[offset] = (int)((tmpSrcA << 24) | ((((src & 0xFFFFFFFFL) & 0xFFFFFF)) & 0xFFFFFFFFL));
                                break;
                            case 255:
                                long prevSrcR = ((src & 0xFFFFFFFFL) & 0xff0000) >> 16;
                                long prevSrcG = ((src & 0xFFFFFFFFL) & 0xff00) >> 8;
                                long prevSrcB = ((src & 0xFFFFFFFFL) & 0xff);
                                destination[offset] = (int)(0xFF << 24
                                    | (((tmpDstR << 8) + (((prevSrcR & 0xFFFFFFFFL) - tmpDstR) * tmpSrcA ) >> 8)) << 16
                                    | (((tmpDstG << 8) + (((prevSrcG & 0xFFFFFFFFL) - tmpDstG) * tmpSrcA ) >> 8)) << 8
                                    | (((tmpDstB << 8) + (((prevSrcB & 0xFFFFFFFFL) - tmpDstB) * tmpSrcA ) >> 8))
                                );
                                break;
                            default:
                                // Same weighted mix as the full-opacity path, but driven by the
                                // scaled alpha.
                                long prevMult = (tmpSrcA << 8) / (tmpSrcA + (((256 - tmpSrcA) * tmpDstA) >> 8));
                                prevSrcR = ((src & 0xFFFFFFFFL) & 0xff0000) >> 16;
                                prevSrcG = ((src & 0xFFFFFFFFL) & 0xff00) >> 8;
                                prevSrcB = ((src & 0xFFFFFFFFL) & 0xff);
                                destination[offset] = (int)((int)(prevDstA + (((256 - prevDstA) * tmpSrcA) >> 8)) << 24
                                    | ((tmpDstR << 8) + (((prevSrcR & 0xFFFFFFFFL) - tmpDstR) * prevMult ) >> 8) << 16
                                    | ((tmpDstG << 8) + (((prevSrcG & 0xFFFFFFFFL) - tmpDstG) * prevMult ) >> 8) << 8
                                    | ((tmpDstB << 8) + (((prevSrcB & 0xFFFFFFFFL) - tmpDstB) * prevMult ) >> 8));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the canvas layer and sizes both buffers from its container image; buffers that
     * already exist are kept even if the new canvas differs in size.
     */
    public void attachCanvas(PsdLayer layer) {

        canvas = layer;
        PsdImage image = (PsdImage)canvas.getContainer();

        // This local count shadows the pixels field; it sizes both fill loops.
        int pixels = image.getWidth() * image.getHeight();

        if (this.alphaMask == null) {

            this.alphaMask = new byte[pixels];
            for (int i = 0; i < pixels; i++) {

                this.alphaMask[i] = DefaultValues.getInstance().getValue();
            }
        }

        if (this.pixels == null) {

            this.pixels = new int[image.getWidth() * image.getHeight()];
            for (int i = 0; i < pixels; i++) {

                // 0xFFFFFF is white with alpha 0, so the first blend onto a fresh buffer takes the
                // transparent-destination path for every source pixel with non-zero alpha.
                this.pixels[i] = 0xFFFFFF;
            }
        }
    }

    /**
     * Appends without checking for an existing key; getEffect and removeEffect then act only on
     * the first item with that name.
     */
    public final void addEffect(DataItem item) {

        effects.addItem(item);
    }

    /**
     * Removes only the first item whose key name matches, and does nothing when none matches;
     * breaking right after removeAt keeps the stale loop bound from being used on the shortened
     * list. Every item must be non-null, because each one's key is read.
     */
    public final void removeEffect(String itemKeyName) {

        for (int index = 0, loopTo = effects.size(); index < loopTo; index++) {
            if (StringHelper.areEqual(effects.get_Item(index).getKey().getName(), itemKeyName)) {

                effects.removeAt(index);
                break;
            }
        }
    }

    /**
     * Linear search that returns the first item whose key name matches, or null when none does.
     */
    public final DataItem getEffect(String itemKeyName) {

        for (int index = 0, loopTo = effects.size(); index < loopTo; index++) {

            DataItem item = effects.get_Item(index);
            if (StringHelper.areEqual(item.getKey().getName(), itemKeyName)) {

                return item;
            }
        }

        return null;
    }

    /**
     * Linear search by layer id that returns the first match, or null when no layer has that id.
     */
    public ImageEffect getLayerById(int layerId) {

        for (int index = 0, loopTo = layers.size(); index < loopTo; index++) {

            ImageEffect layer = layers.get_Item(index);
            if (layer.getId() == layerId) {

                return layer;
            }
        }

        return null;
    }
}
