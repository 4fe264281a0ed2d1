/*
 * Builds text layers and edits the descriptor trees that hold their text settings.
 * createAnnotation is the main path. It registers the text with the image-wide text resource,
 * first creating default global blocks when the set has none. It then assembles the layer's own
 * blocks with the EngineData descriptor first, sets geometry and four empty channel buffers, and
 * attaches a text appearance built from that first block. parseDescriptor, loadDescriptor and
 * updateBounds work on a descriptor read from text encoded as Windows-1251, changing its stored
 * text or its bounding-box coordinates in place. CompressionMode registers two named integer
 * constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EngineDataResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.KeyNames;
import com.aspose.python.pdf.internal.imaging.internal.effects.PdfStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.RawResource;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Annotated;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TextFieldAppearance;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging.internal.records.RawDataRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;
import com.aspose.python.pdf.internal.imaging.internal.resources4.ResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.EngineDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.text.ByteArraySource;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Text layer factory: parses EngineData descriptors and builds annotation resources.
 */
public final class TextLayerFactory {
  private TextLayerFactory() {
  }

  /** The '8BIM' signature as a big-endian int. */
  public static int getFormatId() {
    return 943868237;
  }

  /**
   * Reads the descriptor tree from psText, encodes newText and stores it under the path fontName,
   * then returns that same tree. newText always ends in a newline when stored: "Hello" becomes
   * "Hello\n", while "Hello\n" is left as is.
   */
  public static Dictionary<String, Object> parseDescriptor(String psText, String fontName, String newText) {
    Dictionary<String, Object> descriptor = readDescriptor(CodePageEncoding.getEncodingByName("Windows-1251").getBytes(psText));

    if (!StringHelper.endsWith(newText, "\n")) {
      newText = (StringHelper.concat(newText, "\n"));
    }

    DescriptorTreeReader.setValue(descriptor, fontName, PdfSerializer.encodeText(newText));

    return descriptor;
  }

  /**
   * Writes a rectangle into a flat coordinate list inside engineData, with each edge divided by k
   * and rounded to five decimals, and returns whether it did so. It returns false and changes
   * nothing in two cases: the container at bboxName's container path lacks the first dot-separated
   * segment of the item path, or the list found there is null or empty.
   */
  public static boolean updateBounds(Dictionary<String, Object> engineData, RectangleF bounds, KeyNames bboxName,
      double k) {
    Dictionary container = DescriptorTreeReader.getDictionary(engineData, bboxName.getContainerPath());
    if (!container.containsKey((StringHelper.split(bboxName.getItemPath(), '.')[0]))) {
      return false;
    }

    ObjectList coordinates = DescriptorTreeReader.getList(container, bboxName.getItemPath());
    if (coordinates == null || coordinates.size() <= 0) {
      return false;
    }

    // Division comes before rounding: with k = 2 and a left edge of 100.123456, left is 50.061728
    // before rounding and 50.06173 after.
    double left = MathUtils.round(bounds.getLeft() / k, 5);
    double top = MathUtils.round(bounds.getTop() / k, 5);
    double right = MathUtils.round(bounds.getRight() / k, 5);
    double bottom = MathUtils.round(bounds.getBottom() / k, 5);

    // Each edge fills eight fixed slots of indices 0 to 31. Left goes in the even slots 4 to 18
    // and top in the odd slots 13 to 27. Right goes in 0, 2 and the even slots 20 to 30, and
    // bottom in 1, 3, 5, 7, 9, 11, 29 and 31. Every slot from 0 to 31 is overwritten, so the list
    // is assumed to hold at least 32 entries.
    coordinates.set_Item(18, Double.valueOf(left));
    coordinates.set_Item(16, Double.valueOf(left));
    coordinates.set_Item(14, Double.valueOf(left));
    coordinates.set_Item(12, Double.valueOf(left));
    coordinates.set_Item(10, Double.valueOf(left));
    coordinates.set_Item(8, Double.valueOf(left));
    coordinates.set_Item(6, Double.valueOf(left));
    coordinates.set_Item(4, Double.valueOf(left));

    coordinates.set_Item(27, Double.valueOf(top));
    coordinates.set_Item(25, Double.valueOf(top));
    coordinates.set_Item(23, Double.valueOf(top));
    coordinates.set_Item(21, Double.valueOf(top));
    coordinates.set_Item(19, Double.valueOf(top));
    coordinates.set_Item(17, Double.valueOf(top));
    coordinates.set_Item(15, Double.valueOf(top));
    coordinates.set_Item(13, Double.valueOf(top));

    coordinates.set_Item(30, Double.valueOf(right));
    coordinates.set_Item(28, Double.valueOf(right));
    coordinates.set_Item(26, Double.valueOf(right));
    coordinates.set_Item(24, Double.valueOf(right));
    coordinates.set_Item(22, Double.valueOf(right));
    coordinates.set_Item(20, Double.valueOf(right));
    coordinates.set_Item(2, Double.valueOf(right));
    coordinates.set_Item(0, Double.valueOf(right));

    coordinates.set_Item(31, Double.valueOf(bottom));
    coordinates.set_Item(29, Double.valueOf(bottom));
    coordinates.set_Item(11, Double.valueOf(bottom));
    coordinates.set_Item(9, Double.valueOf(bottom));
    coordinates.set_Item(7, Double.valueOf(bottom));
    coordinates.set_Item(5, Double.valueOf(bottom));
    coordinates.set_Item(3, Double.valueOf(bottom));
    coordinates.set_Item(1, Double.valueOf(bottom));

    return true;
  }

  /**
   * Parses psText into a descriptor tree the same way parseDescriptor does, but leaves its
   * contents unchanged.
   */
  public static Dictionary<String, Object> loadDescriptor(String psText) {
    return readDescriptor(CodePageEncoding.getEncodingByName("Windows-1251").getBytes(psText));
  }

  /**
   * Creates a text layer positioned at bounds. The text is registered with layerResources first,
   * so the text index it returns can be stored in the layer's EngineData. layerResources is
   * modified here: it may gain default blocks, and addText is called on its text resource.
   */
  public static Annotated createAnnotation(int colorMode, ImageResourceSet layerResources, String text,
      Rectangle2 bounds) {
    int layerIndex = resolveLayerIndex(layerResources, text,
        new RectangleF(0, 0, bounds.getWidth(), bounds.getHeight()));

    // Trailing carriage returns are stripped and exactly one is appended, so "Title\r\r" and
    // "Title" both become "Title\r". This form is used both for the stored text and for the layer
    // name.
    String trimmedText =
        StringHelper.concat(new Object[] {StringHelper.trimEnd(text, new char[] {'\r'}), Character.valueOf('\r')});

    PsdBlock[] additionalInfo = buildTextBlocks(colorMode, bounds.Clone(), trimmedText, layerIndex);

    Annotated layer = Annotated.create();
    layer.setResources(additionalInfo);
    layer.setTop(bounds.getTop());
    layer.setLeft(bounds.getLeft());
    layer.setBottom(bounds.getBottom());
    layer.setRight(bounds.getRight());
    layer.getHeader().setWidth(bounds.getWidth());
    layer.getHeader().setHeight(bounds.getHeight());
    layer.setVisibilityFlags((byte) 8);
    layer.setName(trimmedText);
    // (byte) -1 has all bits set, which is 255 when read as unsigned.
    layer.setOpacity((byte) -1);
    layer.setVisible(true);

    // Creates one channel with id -1 plus channels 0, 1 and 2, each with two zeroed arrays of
    // width × height bytes; a 10×4 layer gets 40-byte arrays.
    int channelSize = bounds.getWidth() * bounds.getHeight();
    ChannelBuffer[] channels = new ChannelBuffer[] {
        new ChannelBuffer((short) -1, new byte[channelSize], new byte[channelSize]),
        new ChannelBuffer((short) 0, new byte[channelSize], new byte[channelSize]),
        new ChannelBuffer((short) 1, new byte[channelSize], new byte[channelSize]),
        new ChannelBuffer((short) 2, new byte[channelSize], new byte[channelSize])};
    layer.setChannels(channels);

    // The cast relies on buildTextBlocks placing the EngineData resource at index 0.
    layer.setTextAppearance(new TextFieldAppearance(layer, layerResources, (EngineDataResource) additionalInfo[0]));

    return layer;
  }

  /**
   * Wraps the bytes in a source and casts the reader's root object to a dictionary, so the input
   * must hold a dictionary at its root.
   */
  private static Dictionary<String, Object> readDescriptor(byte[] descriptorData) {
    ByteArraySource descriptorSource = new ByteArraySource(descriptorData);
    DescriptorTreeReader descriptorReader = new DescriptorTreeReader(descriptorSource);
    return (Dictionary<String, Object>) descriptorReader.read();
  }

  // Makes sure the global resources, including a text resource, exist before the text is added.
  private static int resolveLayerIndex(ImageResourceSet resources, String text, RectangleF bounds) {
    // A set with no blocks gets three defaults, in this order: a pattern block, a text resource
    // and a frame mask.
    if (resources.getBlocks() == null) {
      PsdBlock[] blocks = new PsdBlock[] {createPatternResource(), createDefaultTextResource(), createFrameMask()};
      resources.setBlocks(blocks);
    }

    PdfStream textResource = resources.getTextResource();
    // When blocks exist but no text resource is returned, a default one is appended to a copy of
    // the block list and the set's array is replaced.
    if (textResource == null) {
      textResource = createDefaultTextResource();
      ObjectList list = new ObjectList(resources.getBlocks());
      list.addItem(textResource);
      resources.setBlocks((PsdBlock[]) list.toArray(new PsdBlock[0]));
    }
    // The index returned by addText becomes the layer's TextIndex item in its EngineData.
    return textResource.addText(text, bounds);
  }

  /**
   * Content comes from the bundled DefaultTxt2Resource text, and ResourceReader throws
   * ResourceNotFoundException when that resource is absent.
   */
  private static PdfStream createDefaultTextResource() {
    PdfStream textResource = new PdfStream();
    textResource.setContent(ResourceReader.readText("DefaultTxt2Resource"));
    textResource.setMode(0);
    return textResource;
  }

  private static PsdBlock createFrameMask() {
    // Both raw resources built here share the signature from getFormatId and differ only in their
    // key and fixed payload.
    int signatureKey = ValueFactory.hashLatin1("FMsk");
    RawResource maskResource = new RawResource(getFormatId(), signatureKey);
    maskResource.setData(new byte[] {0, 0, (byte) -1, (byte) -1, 0, 0, 0, 0, 0, 0, 0, 50});
    return maskResource;
  }

  private static PsdBlock createPatternResource() {
    int signatureKey = ValueFactory.hashLatin1("Patt");
    RawResource patternResource = new RawResource(getFormatId(), signatureKey);
    // The pattern block carries an empty payload.
    patternResource.setData(new byte[0]);
    return patternResource;
  }

  private static RawDataRecord createEngineDataRecord(Rectangle2 bounds) {
    // The serialized bytes become the raw data of a record keyed EngineData, which
    // createEngineData adds as its last item.
    EngineDataSerializer serializer = new EngineDataSerializer(bounds.Clone());
    RawDataRecord raw = new RawDataRecord(new DescriptorKey("EngineData"));
    raw.setData(serializer.getBytes());
    return raw;
  }

  private static DataItem[] createBoundsItems(int left, int top, int right, int bottom) {
    // The four edges are stored in the order left, top, right, bottom, all with the same type
    // code. The key "Top " includes a trailing space, making it four characters like the other
    // keys.
    return new DataItem[] {IntDoubleRecord.create(new DescriptorKey("Left"), 592473716, left),
        IntDoubleRecord.create(new DescriptorKey("Top "), 592473716, top),
        IntDoubleRecord.create(new DescriptorKey("Rght"), 592473716, right),
        IntDoubleRecord.create(new DescriptorKey("Btom"), 592473716, bottom)};
  }

  private static EngineDataResource createEngineData(Rectangle2 bounds, String text, int textIndex) {
    EngineDataResource engineData =
        new EngineDataResource(new DescriptorKey("EngineData"), new DescriptorKey(0));

    // Items go in a fixed order: the Txt string, then the textGridding, Ornt and AntA settings.
    // Next come the bounds and boundingBox groups, both filled from the same rectangle, then the
    // text index. The serialized EngineData record comes last.
    DataItem[] items = new DataItem[] {
        UnicodeStringRecord.create(new DescriptorKey("Txt "), text),
        new BlendModeNode(new DescriptorKey("textGridding"), new DescriptorKey("textGridding"),
            new DescriptorKey("None")),
        new BlendModeNode(new DescriptorKey("Ornt"), new DescriptorKey("Ornt"), new DescriptorKey("Hrzn")),
        new BlendModeNode(new DescriptorKey("AntA"), new DescriptorKey("Annt"), new DescriptorKey("Anno")),
        new EffectGroupNode(new DescriptorKey("bounds"), new DescriptorKey("bounds"), "\0",
            createBoundsItems(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom())),
        new EffectGroupNode(new DescriptorKey("boundingBox"), new DescriptorKey("boundingBox"), "\0",
            createBoundsItems(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom())),
        IntEntry.create(new DescriptorKey("TextIndex"), textIndex),
        createEngineDataRecord(bounds.Clone())};

    engineData.setItems(items);
    engineData.setTextVersion((short) 50);
    engineData.setVersion((short) 1);
    // The first four entries form an unscaled, unrotated matrix, and the last two place the text
    // at the bounds' left and top; bounds at (30, 40) give {1, 0, 0, 1, 30, 40}.
    engineData.setTransform(
        new double[] {1.0, 0.0, 0.0, 1.0, bounds.getLeft(), bounds.getTop()});
    engineData.setDescriptorVersion(16);
    engineData.setWarpName("\0");
    engineData.setTextName("\0");
    engineData.setWarpVersion((short) 1);
    return engineData;
  }

  private static PsdBlock[] buildTextBlocks(int colorMode, Rectangle2 bounds, String text, int textIndex) {
    ObjectList list = new ObjectList();
    // Order matters because createAnnotation casts element 0 to EngineDataResource. After it come
    // a named block holding the text, an integer block of 0, and the default effects for the color
    // mode.
    list.addItem(createEngineData(bounds.Clone(), text, textIndex));
    list.addItem(ValueFactory.createNamed(text));
    list.addItem(ValueFactory.createIntValue(0));
    list.addRange(ValueFactory.buildDefaultEffects(colorMode));
    return (PsdBlock[]) list.toArray(new PsdBlock[0]);
  }

  /**
   * The constants are registered with EnumBase when the class is initialised, which maps the names
   * Full and Compressed to 0 and 1.
   */
  public static final class CompressionMode extends EnumBase {
    public static final int FULL = 0;
    public static final int COMPRESSED = 1;

    static {
      EnumBase.register(new CompressionModeRegistrar());
    }

    private CompressionMode() {
    }

    private static final class CompressionModeRegistrar extends EnumBase.EnumBuilder {
      CompressionModeRegistrar() {
        super(CompressionMode.class, Integer.class);
        addConstant("Full", 0L);
        addConstant("Compressed", 1L);
      }
    }
  }
}
