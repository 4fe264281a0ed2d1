/*
 * Holds the settings used to write a TIFF image: most values live as TiffEntry tags kept twice, in
 * an ordered tagList and in a tagMap keyed by tag ID, while byte order, tiling, chunk mode, buffer
 * size, an alpha flag and a Color2 object are plain fields. Typed getters read a tag through small
 * helpers that cast its entry and fall back to a default when it is missing or of another type.
 * Setters go through put helpers that fetch or create an entry of the needed type with
 * getOrCreateTag, fill it and pass it to addTag. addTag keeps list and map in step under both
 * locks, taken list first, and empties the cache that getLongTagValues fills. Several setters
 * check against tags set earlier, so BitsPerSample and the samples-per-pixel count must be in
 * place before a color map or per-sample arrays are set. createEncoder picks an encoder from chunk
 * mode, compression and photometric value, and validation runs through that encoder.
 */
package com.aspose.python.barcode.internal.imageoptions;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.encoders.DefaultTiffEncoder;
import com.aspose.python.barcode.internal.encoders.JpegGrayscaleEncoder;
import com.aspose.python.barcode.internal.encoders.JpegRgbEncoder;
import com.aspose.python.barcode.internal.encoders.JpegYCbCrEncoder;
import com.aspose.python.barcode.internal.encoders.TiffEncoder;
import com.aspose.python.barcode.internal.encoders.ZeroChunkModeEncoder;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.pixelregistry.PixelFactory;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.imaging.DoublePoint;
import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.python.barcode.internal.imaging.Palette;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.pixelfactories.Type13Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type1Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type2Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type3Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type4Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type5Factory;
import com.aspose.python.barcode.internal.tifftag.AsciiTagValue;
import com.aspose.python.barcode.internal.tifftag.ByteArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.IfdArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.LongArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.RationalArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.UnsignedShortArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.UnknownTagEntry;
import com.aspose.python.barcode.internal.tiff4.IfdPointerHolder;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.tiffenums.TiffExtraSamples;
import com.aspose.python.barcode.internal.tiffenums.TiffFillOrders;
import com.aspose.python.barcode.internal.tiffenums.TiffNewSubFileTypes;
import com.aspose.python.barcode.internal.tiffenums.TiffOrientations;
import com.aspose.python.barcode.internal.tiffenums.TiffPhotometrics;
import com.aspose.python.barcode.internal.tiffenums.TiffPlanarConfigs;
import com.aspose.python.barcode.internal.tiffenums.TiffPredictors;
import com.aspose.python.barcode.internal.tiffenums.TiffResolutionUnits;
import com.aspose.python.barcode.internal.tiffenums.TiffThresholds;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

/**
 * TIFF图像格式的选项。
 * 包含TIFF标签以及ChunkMode和MaxBufferSize等编码属性。
 */
public class TiffOptions extends ImageOptionsBase {
    /**
     * 用于支持快速访问TIFF标记的标记索引。
     */
    private final HashDictionary<Integer, TiffEntry> tagMap;
    /**
     * TIFF标签集合。
     */
    private final GenericList2<TiffEntry> tagList;
    /**
     * Tiff标记缓存。
     */
    private final HashDictionary<Integer, long[]> tagCache;
    /**
     * 字节顺序。
     */
    private int byteOrder;
    /**
     * 调色板的alpha标志。
     */
    private boolean hasAlpha;
    /**
     * 指示是否应该使用平铺
     */
    private boolean tiled;
    /**
     * encoding2对象。
     */
    private Color2 encoding2;
    /**
     * 估计用于工作缓冲的缓冲区大小的限制。
     */
    private int maxBufferSize;
    /**
     * 指示TIFF编码方法
     */
    private int chunkMode;
    /**
     * 指示标记缓存是否有效。
     */
    private boolean tagCacheValid;

    /**
     * 构造一个新的tiffoptions实例，其中包含用于图像编码的参数
     *
     * @param preset    基于枚举定义的编码参数。
     * @param byteOrder TIFF文件的字节顺序格式(intel/motorola)。
     */
    public TiffOptions(int preset, int byteOrder) {
        // The same defaults open all three field-initialising constructors; 104857600 is 100 ×
        // 1024 × 1024 bytes for maxBufferSize, and chunk mode 1 means createEncoder does not pick
        // ZeroChunkModeEncoder.
        this.tagMap = new HashDictionary<Integer, TiffEntry>();
        this.tagList = new GenericList2<TiffEntry>();
        this.tagCache = new HashDictionary<Integer, long[]>();
        // This value is only a placeholder while the presets run; the byteOrder argument replaces
        // it at the end of the constructor.
        this.byteOrder = 18761;
        this.tiled = false;
        this.encoding2 = new Color2();
        this.maxBufferSize = 104857600;
        this.chunkMode = 1;
        this.tagCacheValid = false;
        // Every preset starts from photometric 0. A preset that matches no case keeps only this
        // tag, so getCompression falls back to its default of 1 and getBitsPerSample to {1}.
        setPhotometric(0);
        // Presets that set BitsPerSample also write the samples-per-pixel tag as the array length,
        // so the three-element presets give 3 samples per pixel and the four-element ones give 4.
        switch (preset) {
            case 5:
                setCompression(3);
                break;
            case 10:
                setCompression(2);
                break;
            case 6:
                setCompression(4);
                break;
            case 7:
                setCompression(8);
                break;
            case 1: {
                setCompression(5);
                break;
            }
            // No compression is set here, so getCompression reports its default of 1 while the
            // image is stored with three 8-bit samples.
            case 14: {
                setPhotometric(2);
                setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            case 8: {
                this.setCompression(8);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            case 2: {
                this.setCompression(5);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            // A fourth 8-bit sample plus one ExtraSamples value of 2; setExtraSample checks that 2
            // is defined in TiffExtraSamples before storing it.
            case 9: {
                this.setCompression(8);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8, 8});
                this.setExtraSample(2);
                break;
            }
            case 3: {
                this.setCompression(5);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8, 8});
                this.setExtraSample(2);
                break;
            }
            case 15: {
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8, 8});
                this.setExtraSample(2);
                break;
            }
            // Four 8-bit samples with photometric 5 and no ExtraSamples tag, so hasExtraSample
            // reports false for this preset.
            case 4: {
                this.setCompression(5);
                this.setPhotometric(5);
                this.setBitsPerSample(new int[]{8, 8, 8, 8});
                break;
            }
            // Compression 7 with photometric 2 makes createEncoder return JpegRgbEncoder for these
            // options while chunk mode is not 0.
            case 11: {
                this.setCompression(7);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            // Compression 7 with photometric 6 leads createEncoder to JpegYCbCrEncoder, and makes
            // getYCbCrCoefficients return coefficients instead of null.
            case 12: {
                this.setCompression(7);
                this.setPhotometric(6);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
        }
        // Assigned last so the caller's byte order wins over the placeholder set above.
        this.byteOrder = byteOrder;
    }

    /**
     * 构造一个新的tiffoptions实例，其中包含用于图像编码的参数
     * 新初始化的实例使用intel字节顺序。
     *
     * @param preset 基于枚举定义的编码参数。
     */
    public TiffOptions(int preset) {
        // 18761 is the value this constructor documents as Intel byte order.
        this(preset, 18761);
    }

    /**
     * 构造一个新的tiffoptions实例，并使用给定的参数初始化它
     * 作为参考。
     *
     * @param options 创建新实例的来源。
     */
    public TiffOptions(TiffOptions options) {
        // The base class copies its own state first; the null check on options below only runs
        // after that call.
        super(options);
        this.tagMap = new HashDictionary<Integer, TiffEntry>();
        this.tagList = new GenericList2<TiffEntry>();
        this.tagCache = new HashDictionary<Integer, long[]>();
        this.byteOrder = 18761;
        this.tiled = false;
        this.encoding2 = new Color2();
        this.maxBufferSize = 104857600;
        this.chunkMode = 1;
        this.tagCacheValid = false;
        // Rejecting null here stops the reads of options.tagList and the other fields that follow.
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        // The copy() result of each source entry is added, not the entry itself; addTag also
        // replaces entries that share an ID, so the later one wins.
        if (options.tagList != null) {
            this.addTagsFromArray(options.tagList.toArray(new TiffEntry[0]));
        }
        // Tags come first so that later setters that depend on them, such as setEncoding needing
        // BitsPerSample, find them present.
        this.byteOrder = options.byteOrder;
        this.hasAlpha = options.hasAlpha;
        this.tiled = options.isTiled();
        // encoding2 stays this instance's own Color2 object; the source's values are copied into
        // it rather than sharing the reference.
        options.encoding2.copyTo(this.encoding2);
        this.maxBufferSize = options.maxBufferSize;
        this.chunkMode = options.chunkMode;
        if (options.getResources() != null) {
            this.setResources(options.getResources());
        }
        // setSettings also rewrites the XResolution and YResolution tags from the DoublePoint,
        // replacing the copied resolution tags with values whose denominator is 1.
        if (options.getSettings() != null) {
            this.setSettings(options.getSettings());
        }
        // getEncoding builds a palette from the source's color map, and setEncoding writes tag 320
        // again and reassigns hasAlpha, so the hasAlpha copied above can be replaced here.
        if (options.getEncoding() != null) {
            this.setEncoding(options.getEncoding());
        }
        if (options.getDimensions() != null) {
            this.setDimensions(options.getDimensions());
        }
        // Assigned directly as well, so a null XMP document on the source is carried over too; the
        // guarded setter above skips that case.
        this.dimensions = options.dimensions;
    }

    /**
     * 构造一个新的tiffoptions实例，其中包含给定的tiff标记。
     *
     * @param tags 一个或一个以上TIFF标签的数组。
     */
    public TiffOptions(TiffEntry[] tags) {
        this.tagMap = new HashDictionary<Integer, TiffEntry>();
        this.tagList = new GenericList2<TiffEntry>();
        this.tagCache = new HashDictionary<Integer, long[]>();
        this.byteOrder = 18761;
        this.tiled = false;
        this.encoding2 = new Color2();
        this.maxBufferSize = 104857600;
        this.chunkMode = 1;
        this.tagCacheValid = false;
        // A null array is rejected before any tag is added; otherwise each entry is added through
        // its copy() result.
        if (tags == null) {
            throw new ArgumentNullException("tags");
        }
        this.addTagsFromArray(tags);
    }

    /**
     * 获取一个值，该值指示编码过程所用的块模式。
     */
    public final int getChunkMode() {
        return this.chunkMode;
    }

    /**
     * 设置一个值，该值指示编码过程所用的块模式。
     */
    public final void setChunkMode(int value) {
        this.chunkMode = value;
    }

    /**
     * 获取TIFF编码期间使用的最大缓冲区大小。
     */
    public final int getMaxBufferSize() {
        return this.maxBufferSize;
    }

    /**
     * 设置TIFF编码期间使用的最大缓冲区大小。非正值被忽略。
     */
    public final void setMaxBufferSize(int value) {
        // Zero and negative values keep the previous limit: setMaxBufferSize(0) on a fresh
        // instance leaves 104857600.
        this.maxBufferSize = ((value <= 0) ? this.maxBufferSize : value);
    }

    /**
     * 获取值，该值指示图像是否使用平铺
     */
    public final boolean isTiled() {
        return this.tiled;
    }

    /**
     * 设置图像是否使用平铺。
     *
     * @param value 是否应该使用平铺。
     */
    public final void setTiled(boolean value) {
        this.tiled = value;
    }

    /**
     * 获取encoding2对象。
     */
    public final Color2 getEncoding2() {
        return this.encoding2;
    }

    /**
     * 将给定对象复制到encoding2对象中。
     *
     * @param value 要复制的对象。
     */
    public final void setEncoding(Color2 value) {
        // The argument's values are copied into the existing encoding2 object, so references
        // handed out by getEncoding2 keep seeing the current values.
        value.copyTo(this.encoding2);
    }

    /**
     * Gets the XMP metadata.
     *
     * @return XMP metadata.
     */
    @Override
    public XmpDocument getDimensions() {
        // XMP metadata is held in the inherited dimensions field; no TIFF tag is read or written
        // here.
        return this.dimensions;
    }

    /**
     * 设置XMP元数据。
     *
     * @param value XMP metadata.
     */
    @Override
    public void setDimensions(XmpDocument value) {
        this.dimensions = value;
    }

    /**
     * 获取TiffOptions验证标记。如果值为true，则TiffOptions实例正确。
     */
    public final boolean isValid() {
        // Builds a fresh encoder through createEncoder and asks it to validate with the flag true;
        // revalidate makes the same call with false.
        return this.validate(true);
    }

    /**
     * 获取一个值，指定YCBCR的色度子采样因子。
     */
    public final int[] getYCbCrSubsampling() {
        int[] fields;
        // When tag 530 is absent the pair {2, 2} is returned without being stored in the tags.
        if (null == (fields = this.getIntArray(530))) {
            fields = new int[]{2, 2};
        }
        if (fields.length != 2) {
            throw new CodedDecodeException("Invalid field length. YCbCrSubsampling field must consist of two values.");
        }
        // Each factor, taken as 16 bits, must be 1, 2 or 4: {2, 1} passes, {3, 1} throws.
        if (((fields[0] & 0xFFFF) != 0x1 && (fields[0] & 0xFFFF) != 0x2 && (fields[0] & 0xFFFF) != 0x4) || ((fields[1] & 0xFFFF) != 0x1 && (fields[1] & 0xFFFF) != 0x2 && (fields[1] & 0xFFFF) != 0x4)) {
            throw new CodedDecodeException(StringHelper.format("Invalid YCbCrSubsampling value [{0},{1}]", new Object[]{fields[0], fields[1]}));
        }
        // The vertical factor may not exceed the horizontal one: {4, 2} passes while {1, 2}
        // throws.
        if ((fields[1] & 0xFFFF) > (fields[0] & 0xFFFF)) {
            throw new CodedDecodeException(StringHelper.format("YCbCrSubsampleVert={0} shall always be less than or equal to YCbCrSubsampleHoriz={1}", new Object[]{fields[1], fields[0]}));
        }
        return fields;
    }

    /**
     * 设置YCBCR的色度子采样因子。
     */
    public final void setYCbCrSubsampling(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Stored as an unsigned-short tag with no length or value check; the checks apply only
        // when getYCbCrSubsampling reads it back.
        this.putShortTag(530, value);
    }

    /**
     * 获取一个值，指定从RGB到YCbCr的转换函数的矩阵系数。
     */
    public final LongRational[] getYCbCrCoefficients() {
        // Coefficients exist only for photometric 6; for any other photometric value null is
        // returned even if tag 529 is set.
        if (this.getPhotometric() == 6) {
            LongRational[] fields = this.getRationalArray(529);
            if (fields != null) {
                if (fields.length != 3) {
                    throw new CodedDecodeException("Invalid count of rational coefficient values. Must be equal to 3.");
                }
                return fields;
            }
            // With no stored tag the defaults 299/1000, 587/1000 and 114/1000 are returned, and
            // they are not written into the tags.
            return new LongRational[]{new LongRational(299L, 1000L), new LongRational(587L, 1000L), new LongRational(114L, 1000L)};
        } else {
            return null;
        }
    }

    /**
     * 设置从RGB到YCbCr的转换函数的矩阵系数。
     */
    public final void setYCbCrCoefficients(LongRational[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Exactly three rationals are required; the same count is checked again when the tag is
        // read back.
        if (value.length != 3) {
            throw new CodedDecodeException("Invalid count of rational coefficient values. Must be equal to 3.");
        }
        this.putRationalTag(529, value);
    }

    /**
     * 指示TIFF节点是否使用平铺编码方法。
     */
    public final boolean hasTiles() {
        // All four tile tags must exist, and the values of 322 and 323 must be non-empty int
        // arrays; any other value type gives false.
        if (this.hasTag(324) && this.hasTag(325) && this.hasTag(322) && this.hasTag(323)) {
            int[] offsets = NumberUtil.as(this.getTag(322).getValue(), int[].class);
            if (offsets == null || 0 == offsets.length) {
                return false;
            }
            int[] sizes = NumberUtil.as(this.getTag(323).getValue(), int[].class);
            return sizes != null && 0 != sizes.length;
        }
        return false;
    }

    /**
     * 获取Artist属性的值。
     */
    public final String getArtist() {
        return this.getStringTag(315);
    }

    /**
     * 对艺术家属性的访问。
     */
    public final void setArtist(String value) {
        this.putStringTag(315, value);
    }

    /**
     * 指示标记索引是否包含具有给定ID的标记
     */
    public final boolean hasTag(int tag) {
        // Only tagMap is locked, which is enough because tagMap is the sole source for ID lookups.
        synchronized (this.tagMap) {
            return this.tagMap.containsKey(tag);
        }
    }

    /**
     * 获取字节顺序。
     */
    public final int getByteOrder() {
        return this.byteOrder;
    }

    /**
     * 设置字节顺序。
     */
    public final void setByteOrder(int value) {
        this.byteOrder = value;
    }

    /**
     * 获取一个值，该值定义要嵌入到图像中的icc配置文件。
     */
    public final byte[] getIccProfile() {
        ByteBuffer2 profile = this.getIccProfileObject();
        // Null when the profile tag is absent; otherwise a byte array produced from the stored
        // values.
        return profile != null ? profile.toArray() : null;
    }

    /**
     * 从ICC配置文件标记读取配置文件对象；没有时返回null。
     */
    public ByteBuffer2 getIccProfileObject() {
        ByteBuffer2 profile = null;
        // readByteArray converts every element with toSByte, so the stored value may be of any
        // array type.
        byte[] bytes = this.readByteArray(34675);
        if (bytes != null) {
            profile = new ByteBuffer2(bytes);
        }
        return profile;
    }

    /**
     * 设置一个值，该值定义要嵌入到图像中的icc配置文件。
     *
     * @param value 要嵌入到图像中的配置文件。
     */
    public final void setIccProfile(byte[] value) {
        // The bytes are wrapped and stored as a byte tag under 34675.
        this.setIccProfileObject(new ByteBuffer2(value));
    }

    /**
     * 将配置文件存储到ICC配置文件标记中；null被忽略。
     *
     * @param value 配置文件对象。
     */
    void setIccProfileObject(ByteBuffer2 value) {
        // A null object leaves any existing profile tag in place; there is no path here that
        // removes it.
        if (value != null) {
            this.putByteTag(34675, value.toArray());
        }
    }

    /**
     * 获取BitsPerSample标签中的值。
     * 对于RGB和YCbCr图像，如果值少于每像素样本数，
     * 则额外分量按8位补全。
     */
    public final int[] getBitsPerSample() {
        // When tag 258 is absent the result is {1}, so getBitsPerPixel then reports 1.
        int[] values = this.getIntArray(258);
        if (values == null) {
            values = new int[]{1};
        } else if (values.length < (this.getSamplesPerPixel() & 0xFFFF) && (this.getPhotometric() == 2 || this.getPhotometric() == 6)) {
            int[] bitsRgb = new int[this.getSamplesPerPixel() & 0xFFFF];
            SystemArray.copy(values, bitsRgb, values.length);
            int extra = 0;
            TiffEntry e = this.getTag(338);
            // The extra count comes from the length of the ExtraSamples array; an ExtraSamples tag
            // of another type counts as zero.
            if (NumberUtil.is(e, UnsignedShortArrayTagValue.class)) {
                UnsignedShortArrayTagValue extraSamples = NumberUtil.as(e, UnsignedShortArrayTagValue.class);
                if (extraSamples.getUnsignedShorts() != null) {
                    extra = extraSamples.getUnsignedShorts().length;
                }
            }
            // Fills the last extra slots of the padded array with 8, working back from the end.
            for (int i = extra; i > 0; --i) {
                bitsRgb[bitsRgb.length - i] = 8;
            }
            values = bitsRgb;
        }
        return values;
    }

    /**
     * 设置每个样本的位数，并相应地更新每像素样本数。
     *
     * @param value 每个样本的位数。
     */
    public final void setBitsPerSample(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length == 0) {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }
        // BitsPerSample is written first, then samples per pixel becomes the array length; the
        // null enum skips the value check, so {8, 8, 8} sets 277 to 3.
        this.putShortTag(258, value);
        this.putCheckedIntTag(277, null, value.length & 0xFFFF);
    }

    /**
     * 获取用于定义所使用的额外样品的值数组
     * 每个像素。
     */
    final int[] getExtraSamples() {
        // When ExtraSamples is present its length may not exceed either the BitsPerSample count or
        // samples per pixel, otherwise CodedDecodeException is thrown.
        int[] values = this.getIntArray(338);
        if (values != null) {
            int[] bitsPerSample = this.getIntArray(258);
            int length = values.length;
            if (bitsPerSample.length < length || length > (this.getSamplesPerPixel() & 0xFFFF)) {
                throw new CodedDecodeException(StringHelper.format("Invalid length of extra components. ExtraSamples.Length = {0}", new Object[]{length}));
            }
        }
        return values;
    }

    /**
     * 用于定义每个像素中使用的额外样品的值数组。null时删除该标签。
     */
    final void setExtraSamples(int[] value) {
        // Null removes the ExtraSamples tag, while an empty array is rejected as out of range.
        if (value == null) {
            this.removeTag(338);
        } else {
            if (value.length == 0) {
                throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
            }
            this.putShortTag(338, value);
        }
    }

    /**
     * 获取用于存储我的图像数据的压缩格式的值。
     */
    public final int getCompression() {
        // Default 1 when the tag is missing; the result is masked to 16 bits.
        return this.getIntTag(259, 1) & 0xFFFF;
    }

    /**
     * 指定的TIFF压缩压缩的图片数据的格式。
     */
    public final void setCompression(int value) {
        // The masked value must be defined in TiffCompressions, otherwise
        // ArgumentOutOfRangeException is thrown before any tag changes.
        this.putCheckedIntTag(259, NumberUtil.typeOf(TiffCompressions.class), value & 0xFFFF);
    }

    /**
     * 支持Copyright属性的访问。
     */
    public final String getCopyright() {
        return this.getStringTag(33432);
    }

    /**
     * 分配版权属性的访问。
     */
    public final void setCopyright(String value) {
        this.putStringTag(33432, value);
    }

    /**
     * 获取TIFF文件的色彩映射表。
     */
    public final int[] getColorMap() {
        return this.getIntArray(320);
    }

    /**
     * 设置TIFF文件的色彩映射表。
     */
    public final void setColorMap(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // A color map is allowed only with one sample per pixel; the multi-sample presets
        // therefore reject it.
        if ((this.getSamplesPerPixel() & 0xFFFF) != 1) {
            throw new CodedDecodeException("The color map may be defined for samples per pixel equal to 1 only.");
        }
        // Uses the summed BitsPerSample values, which is the single sample's width when samples
        // per pixel is 1.
        int bitsPerSample = this.getBitsPerPixel();
        if (bitsPerSample == 0) {
            throw new CodedDecodeException("The bits per sample are not defined.");
        }
        double bitsP = MathHelper.pow(2.0, bitsPerSample);
        // Length must be 3 × 2^bits: 8 bits need 768 entries, 4 bits need 48, 1 bit needs 6.
        if (value.length != NumberUtil.castToInt(3.0 * bitsP, 14)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }
        this.putShortTag(320, value);
    }

    /**
     * 获取由颜色映射表创建的调色板。
     */
    @Override
    public Buffer getEncoding() {
        // The palette is rebuilt from tag 320 on every call, so edits to the returned object do
        // not reach the tags.
        return this.createColorMap();
    }

    /**
     * 从调色板设置颜色映射表；null或空调色板删除该标签。
     */
    @Override
    public void setEncoding(Buffer value) {
        // Null or an empty palette takes the else branch and removes the color map tag.
        if (value != null && value.getCount() != 0) {
            int[] entries = value.getValues();
            int fields = value.getCount();
            int fields1 = this.getBitsPerPixel();
            if (fields1 == 0) {
                throw new CodedDecodeException("The bits per sample are not defined. Please specify the BitsPerSample first.");
            }
            // The map holds 2^bits slots per channel; with 8 bits that is 256, so packedClrs has
            // 768 entries.
            int iFields = NumberUtil.castToInt(MathHelper.pow(2.0, fields1), 14);
            int[] packedClrs = new int[3 * iFields];
            // Only as many entries as both sides allow are written; if the palette is shorter, the
            // remaining slots stay 0, and if it is longer its extra entries are dropped.
            int l = MathHelper.min(fields, iFields);
            for (int i = 0; i < l; ++i) {
                int ae = entries[i];
                int r = ae >> 16 & 0xFF & 0xFF;
                int g = ae >> 8 & 0xFF & 0xFF;
                int b = (ae & 0xFF) & 0xFF;
                // TIFF color maps hold 16-bit channels, so each 8-bit channel is scaled by 257;
                // alpha is not stored. For 0xFF336699, slot i gets 0x3333, slot i + n gets 0x6666
                // and slot i + 2n gets 0x9999.
                packedClrs[i] = r * 257;
                packedClrs[i + iFields] = g * 257;
                packedClrs[i + iFields * 2] = b * 257;
            }
            // setColorMap repeats the length and samples-per-pixel checks; the length always
            // matches because packedClrs has 3 × 2^bits entries.
            this.setColorMap(packedClrs);
            this.hasAlpha = value.isEmpty();
        } else {
            this.removeTag(320);
        }
    }

    /**
     * 获取要与图像关联的日期和时间的值。
     */
    public final String getDateTime() {
        return this.getStringTag(306);
    }

    /**
     * 设置与映像关联的日期和时间的值。
     */
    public final void setDateTime(String value) {
        this.putStringTag(306, value);
    }

    /**
     * 获取DocumentName属性的值。
     */
    public final String getDocumentName() {
        return this.getStringTag(269);
    }

    /**
     * 集文档名称属性的值。
     */
    public final void setDocumentName(String value) {
        this.putStringTag(269, value);
    }

    /**
     * 支持ExtraSample属性的访问。
     */
    public final int getExtraSample() {
        // Returns the first ExtraSamples value masked to 16 bits, or 0 when the tag is missing or
        // empty.
        return this.getIntTag(338, 0) & 0xFFFF;
    }

    /**
     * 设置ExtraSamples标记的值。
     */
    public final void setExtraSample(int value) {
        this.putCheckedIntTag(338, NumberUtil.typeOf(TiffExtraSamples.class), value & 0xFFFF);
    }

    /**
     * 指示是否定义了ExtraSamples标记。
     */
    public final boolean hasExtraSample() {
        // 0xFFFF is the sentinel for a missing tag, so a stored value of 65535 also reports false.
        return 0xFFFF != (this.getIntTag(338, 0xFFFF) & 0xFFFF);
    }

    /**
     * Sets the InkSet tag (332).
     */
    public final void setInkSet(int value) {
        // Unlike the checked setters, InkSet is stored without an enum check, keeping only the low
        // 16 bits.
        this.putShortTag(332, new int[]{value & 0xFFFF});
    }

    /**
     * 获取FillOrder属性的值
     */
    public final int getFillOrder() {
        return this.getIntTag(266, 1) & 0xFFFF;
    }

    /**
     * 设置FillOrder属性的值
     */
    public final void setFillOrder(int value) {
        // The masked value must be defined in TiffFillOrders or the call throws before storing.
        this.putCheckedIntTag(266, NumberUtil.typeOf(TiffFillOrders.class), value & 0xFFFF);
    }

    /**
     * 获取HalftoneHints属性的值
     */
    public final int[] getHalftoneHints() {
        return this.getIntArray(321);
    }

    /**
     * 设置HalftoneHints属性的值，数组必须包含2个元素。
     */
    public final void setHalftoneHints(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Exactly two values are required; any other length throws before storing.
        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
        }
        this.putShortTag(321, value);
    }

    /**
     * 获取描述图像源的字符串。
     */
    public final String getImageDescription() {
        return this.getStringTag(270);
    }

    /**
     * 设置描述图像源的值。
     */
    public final void setImageDescription(String value) {
        this.putStringTag(270, value);
    }

    /**
     * 获取InkNames标记的文本字符串。
     */
    public final String getInkNames() {
        return this.getStringTag(333);
    }

    /**
     * 设置InkNames标记的文本字符串。
     */
    public final void setInkNames(String value) {
        this.putStringTag(333, value);
    }

    /**
     * 获取Make属性的值。
     */
    public final String getMake() {
        return this.getStringTag(271);
    }

    /**
     * 集供应商属性的值。
     */
    public final void setMake(String value) {
        this.putStringTag(271, value);
    }

    /**
     * 获取样本值可以采用的最大值的数组。
     * 没有该标记时，按每个样本的位数计算。
     */
    public final int[] getMaxSampleValue() {
        int[] maxSampleValue;
        // Without tag 281 each maximum is 2^bits − 1 taken to 16 bits: 8 bits give 255, 16 bits
        // give 65535, and 17 bits give 131071, which masks to 65535.
        if (null == (maxSampleValue = this.getIntArray(281))) {
            int[] bitsPerSample = this.getBitsPerSample();
            maxSampleValue = new int[bitsPerSample.length];
            for (int i = 0; i < bitsPerSample.length; ++i) {
                maxSampleValue[i] = (NumberUtil.castToInt(MathHelper.pow(2.0, bitsPerSample[i] & 0xFFFF), 14) - 1 & 0xFFFF);
            }
        }
        return maxSampleValue;
    }

    /**
     * 设置每个样本值可以采用的最大值的数组。
     *
     * @param value 表示MaxSampleValue标记的最大值的数组。
     *              给出的数组的长度必须与samples per pixel的计数相对应。
     */
    public final void setMaxSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Length must equal samples per pixel, so set BitsPerSample first because it defines that
        // count.
        if (value.length != (this.getSamplesPerPixel() & 0xFFFF)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }
        this.putShortTag(281, value);
    }

    /**
     * 获取样本值可以用于所有样本的最小值。
     */
    public final int[] getMinSampleValue() {
        int[] vals;
        if (null == (vals = this.getIntArray(280))) {
            // Without tag 280 an all-zero array with one entry per sample is returned.
            vals = new int[this.getSamplesPerPixel()];
        }
        return vals;
    }

    /**
     * 设置样本值可以用于所有样本的最小值。
     * 给出的数组的长度必须与samples per pixel的计数相对应。
     */
    public final void setMinSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Length must equal samples per pixel, the same rule as for the maximum values.
        if (value.length != (this.getSamplesPerPixel() & 0xFFFF)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }
        this.putShortTag(280, value);
    }

    /**
     * 获取创建图像的扫描仪模型的值的文本字符串。
     */
    public final String getModel() {
        return this.getStringTag(272);
    }

    /**
     * 设置创建图像的扫描仪模型的值。
     */
    public final void setModel(String value) {
        this.putStringTag(272, value);
    }

    /**
     * 定义源图像数据在其原始方向上的值。
     */
    public final int getOrientation() {
        return this.getIntTag(274, 1) & 0xFFFF;
    }

    /**
     * 定义源图像数据在其原始方向上的值。
     */
    public final void setOrientation(int value) {
        this.putCheckedIntTag(274, NumberUtil.typeOf(TiffOrientations.class), value & 0xFFFF);
    }

    /**
     * 获取页框名称的值。
     */
    public final String getPageName() {
        return this.getStringTag(285);
    }

    /**
     * 分配页框名称的值。
     */
    public final void setPageName(String value) {
        this.putStringTag(285, value);
    }

    /**
     * 获取PageNumber标记的值。
     */
    public final int[] getPageNumber() {
        return this.getIntArray(297);
    }

    /**
     * 设置PageNumber标记的值。
     * 数组值PageNumber[0]是当前页码，PageNumber[1]是文档的总页数。
     *
     * @param value 该数组必须包含2个元素。
     */
    public final void setPageNumber(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Exactly two values are required, the page number and the page count.
        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
        }
        this.putShortTag(297, value);
    }

    /**
     * 获取光度解释标签的值。
     */
    public final int getPhotometric() {
        // Default 0 when missing; unlike most integer getters the value is not masked to 16 bits.
        return this.getIntTag(262, 0);
    }

    /**
     * 设置光度解释标签id的值。
     */
    public final void setPhotometric(int value) {
        // The value is checked against TiffPhotometrics without being masked first.
        this.putCheckedIntTag(262, NumberUtil.typeOf(TiffPhotometrics.class), value);
    }

    /**
     * 获取planarconfiguration标记的值。
     */
    public final int getPlanarConfiguration() {
        // Default 1 when the tag is missing; the value is masked to 16 bits.
        return this.getIntTag(284, 1) & 0xFFFF;
    }

    /**
     * 设置planarconfiguration标记的值。
     */
    public final void setPlanarConfiguration(int value) {
        // The masked value must be defined in TiffPlanarConfigs or the call throws.
        this.putCheckedIntTag(284, NumberUtil.typeOf(TiffPlanarConfigs.class), value & 0xFFFF);
    }

    /**
     * 获取测量x和y分辨率所用单位的值。
     */
    public final int getResolutionUnit() {
        // Default 2 when the tag is missing.
        return this.getIntTag(296, 2) & 0xFFFF;
    }

    /**
     * 分配x分辨率和y分辨率单位的值。
     */
    public final void setResolutionUnit(int value) {
        // The masked value must be defined in TiffResolutionUnits or the call throws.
        this.putCheckedIntTag(296, NumberUtil.typeOf(TiffResolutionUnits.class), value & 0xFFFF);
    }

    /**
     * 描述每个条带中的行数的值。
     */
    public final long getRowsPerStrip() {
        // Default 4294967295 (2^32 − 1) when the tag is missing; getUnsignedLongTag accepts a
        // short or long stored value.
        return this.getUnsignedLongTag(278, 4294967295L);
    }

    /**
     * 设置描述每个条带中的行数的值。
     */
    public final void setRowsPerStrip(long value) {
        // storeLongTag picks the smaller type: 16 rows are stored as a short tag, 70000 rows as a
        // long tag.
        this.storeLongTag(278, new long[]{value}, false);
    }

    /**
     * 图块的像素宽度的值。
     */
    public final long getTileWidth() {
        // Default 4294967295 when missing; the stored type follows the value size, as for the rows
        // per strip.
        return this.getUnsignedLongTag(322, 4294967295L);
    }

    /**
     * 分配图块的像素宽度的值。
     */
    public final void setTileWidth(long value) {
        // Widths up to 65535 become a short tag, anything larger a long tag, through storeLongTag.
        this.storeLongTag(322, new long[]{value}, false);
    }

    /**
     * 存储图块高度值。
     */
    public final long getTileLength() {
        return this.getUnsignedLongTag(323, 4294967295L);
    }

    /**
     * 存储图块高度值。
     */
    public final void setTileLength(long value) {
        this.storeLongTag(323, new long[]{value}, false);
    }

    /**
     * 获取表示每个样本编码格式的数组。
     */
    public final int[] getSampleFormat() {
        int[] fmt;
        // Without tag 339 every sample gets format 1, one entry per sample.
        if (null == (fmt = this.getIntArray(339))) {
            fmt = new int[this.getSamplesPerPixel()];
            for (int i = 0; i < fmt.length; ++i) {
                fmt[i] = 1;
            }
        } else {
            // Stored values are copied and masked to 16 bits, so the caller never holds the tag's
            // own array.
            int[] sampleFmt = new int[fmt.length];
            for (int i = 0; i < fmt.length; ++i) {
                sampleFmt[i] = (fmt[i] & 0xFFFF);
            }
            fmt = sampleFmt;
        }
        return fmt;
    }

    /**
     * 设置表示每个样本的编码格式的数组。
     *
     * @param value 每个样本编码格式的数组。
     *              值按16位截断。
     */
    public final void setSampleFormat(int[] value) {
        // The length must equal samples per pixel; then each value is masked to 16 bits before
        // storing.
        this.validateArrayLength(SystemArray.wrap(value), this.getSamplesPerPixel() & 0xFFFF, "samples per pixel.");
        int[] modFmt = new int[value.length];
        for (int i = 0; i < value.length; ++i) {
            modFmt[i] = (value[i] & 0xFFFF);
        }
        this.putShortTag(339, modFmt);
    }

    /**
     * 获取每个像素的样本数。
     */
    public final int getSamplesPerPixel() {
        // Default 1 when missing; setBitsPerSample keeps this count equal to the BitsPerSample
        // length.
        return this.getIntTag(277, 1);
    }

    /**
     * 获取SMinSampleValue标记的值。
     */
    public final long[] getSMinSampleValue() {
        // Without tag 341 every sample defaults to 4294967295.
        return this.getLongArrayOrDefault(341, 4294967295L, this.getSamplesPerPixel() & 0xFFFF);
    }

    /**
     * 设置SMinSampleValue标记的值。
     */
    public final void setSMinSampleValue(long[] value) {
        this.validateArrayLength(SystemArray.wrap(value), this.getSamplesPerPixel() & 0xFFFF, "samples per pixel.");
        // Stored as a byte tag when all values fit in 8 bits: {0, 0, 0} becomes bytes while {0,
        // 300, 0} becomes shorts.
        this.storeLongTag(341, value, true);
    }

    /**
     * 获取SMaxSampleValue标记的值。
     */
    public final long[] getSMaxSampleValue() {
        // Without tag 340 every sample defaults to 0.
        return this.getLongArrayOrDefault(340, 0L, this.getSamplesPerPixel() & 0xFFFF);
    }

    /**
     * 设置SMaxSampleValue标记的值。
     */
    public final void setSMaxSampleValue(long[] value) {
        this.validateArrayLength(SystemArray.wrap(value), this.getSamplesPerPixel() & 0xFFFF, "samples per pixel.");
        // Uses the same smallest-type rule as the minimum values, with byte storage allowed.
        this.storeLongTag(340, value, true);
    }

    /**
     * 获取描述用于创建图像的软件包和版本的字符串。
     */
    public final String getSoftware() {
        return this.getStringTag(305);
    }

    /**
     * 设置描述用于创建图像的软件包和版本的字符串。
     */
    public final void setSoftware(String value) {
        this.putStringTag(305, value);
    }

    /**
     * 获取StripByteCounts标记的值。
     */
    public final long[] getStripByteCounts() {
        // Read through readLongArray, which accepts byte, short or long storage and converts each
        // element with toUInt32.
        return this.readLongArray(279);
    }

    /**
     * 设置StripByteCounts标记的值。
     *
     * @param value 该数组可以包含四个字节的元素。
     */
    public final void setStripByteCounts(long[] value) {
        // storeLongTag decides between short and long storage from the largest value.
        this.storeLongTag(279, value, false);
    }

    /**
     * 获取StripOffsets标记的值。
     */
    public final long[] getStripOffsets() {
        return this.readLongArray(273);
    }

    /**
     * 设置StripOffsets标记的值。
     *
     * @param value 该数组可以包含四个字节的元素。
     */
    public final void setStripOffsets(long[] value) {
        // Offsets up to 65535 are stored as shorts; a single larger offset makes the whole array a
        // long tag.
        this.storeLongTag(273, value, false);
    }

    /**
     * 获取TileByteCounts标记的值。
     */
    public final long[] getTileByteCounts() {
        return this.readLongArray(325);
    }

    /**
     * 设置TileByteCounts标记的值。
     */
    public final void setTileByteCounts(long[] value) {
        // Same smallest-type rule as the strip byte counts.
        this.storeLongTag(325, value, false);
    }

    /**
     * 获取TileOffsets标记的值。
     */
    public final long[] getTileOffsets() {
        return this.readLongArray(324);
    }

    /**
     * 设置TileOffsets标记的值。
     */
    public final void setTileOffsets(long[] value) {
        // Same smallest-type rule as the strip offsets.
        this.storeLongTag(324, value, false);
    }

    /**
     * 获取图像的子文件类型的值。
     */
    public final long getSubfileType() {
        // Only a long-typed entry is read; a missing tag or one stored as shorts yields 0.
        return this.getLongTag(254, 0L) & 0x00000000FFFFFFFFL;
    }

    /**
     * 指定图像的子文件类型的值。
     */
    public final void setSubfileType(long value) {
        // The value is limited to 32 bits and checked against TiffNewSubFileTypes, then always
        // stored as a long tag.
        this.putCheckedLongTag(254, NumberUtil.typeOf(TiffNewSubFileTypes.class), value & 0x00000000FFFFFFFFL);
    }

    /**
     * 获取TargetPrinter标记的值。
     */
    public final String getTargetPrinter() {
        return this.getStringTag(337);
    }

    /**
     * 设置TargetPrinter标记的值。
     */
    public final void setTargetPrinter(String value) {
        this.putStringTag(337, value);
    }

    /**
     * 获取Threshholding标记的值。
     */
    public final int getThresholding() {
        return this.getIntTag(263, 1) & 0xFFFF;
    }

    /**
     * 设置Threshholding标记的值。
     */
    public final void setThresholding(int value) {
        // The masked value must be defined in TiffThresholds or the call throws.
        this.putCheckedIntTag(263, NumberUtil.typeOf(TiffThresholds.class), value & 0xFFFF);
    }

    /**
     * 获取总页数的值。
     */
    public final int getTotalPages() {
        UnsignedShortArrayTagValue pg;
        int ret = 0;
        // Returns the second PageNumber value when at least two are stored, otherwise 0.
        if (null != (pg = NumberUtil.as(this.getTag(297), UnsignedShortArrayTagValue.class)) && null != pg.getUnsignedShorts() && pg.getUnsignedShorts().length > 1) {
            ret = pg.getUnsignedShorts()[1];
        }
        return ret;
    }

    /**
     * 获取XPosition标记的值。
     */
    public final LongRational getXPosition() {
        return this.getRationalTag(286);
    }

    /**
     * 设置XPosition标记的值。
     */
    public final void setXPosition(LongRational value) {
        // A null enum skips the check, so any rational, including null, is stored as a one-element
        // array.
        this.putCheckedRationalTag(286, null, value);
    }

    /**
     * 获取分辨率设置。
     */
    @Override
    public DoublePoint getSettings() {
        return super.getSettings();
    }

    /**
     * 设置分辨率设置，并同时更新XResolution和YResolution标记。
     */
    @Override
    public void setSettings(DoublePoint value) {
        // The base class keeps the DoublePoint, and both resolution tags are rewritten from it.
        super.setSettings(value);
        if (value != null) {
            // Each axis becomes a rational over 1, so 300.0 is stored as 300/1 and any fraction is
            // not carried as a denominator.
            this.setXResolution(new LongRational(NumberUtil.castToLong(value.getX(), 14), 1L));
            this.setYResolution(new LongRational(NumberUtil.castToLong(value.getY(), 14), 1L));
        } else {
            // Null is passed on to both resolution setters.
            this.setXResolution((LongRational) null);
            this.setYResolution((LongRational) null);
        }
    }

    /**
     * 获取图像宽度分辨率的值。
     */
    public final LongRational getXResolution() {
        return this.getRationalTag(282);
    }

    /**
     * 存储图像宽度分辨率。
     */
    public final void setXResolution(LongRational value) {
        this.putCheckedRationalTag(282, null, value);
    }

    /**
     * 获取YPosition标记的值。
     */
    public final LongRational getYPosition() {
        return this.getRationalTag(287);
    }

    /**
     * 设置YPosition标记的值。
     */
    public final void setYPosition(LongRational value) {
        this.putCheckedRationalTag(287, null, value);
    }

    /**
     * 获取图像长度分辨率。
     */
    public final LongRational getYResolution() {
        return this.getRationalTag(283);
    }

    /**
     * 存储图像长度分辨率。
     */
    public final void setYResolution(LongRational value) {
        this.putCheckedRationalTag(283, null, value);
    }

    /**
     * 获取T4Options标记的值。
     */
    public final long getT4Options() {
        // Only a long-typed entry is read; the result is limited to 32 bits and defaults to 0.
        return this.getLongTag(292, 0L) & 0x00000000FFFFFFFFL;
    }

    /**
     * 设置T4Options标记的值。
     */
    public final void setT4Options(long value) {
        // Stored as a long tag without an enum check, limited to 32 bits.
        this.putLongTag(292, new long[]{value & 0x00000000FFFFFFFFL});
    }

    /**
     * 获取预测器的值。
     */
    public final int getPredictor() {
        // Default 1 when the tag is missing.
        return this.getIntTag(317, 1) & 0xFFFF;
    }

    /**
     * 设置预测器的值。
     */
    public final void setPredictor(int value) {
        // The masked value must be defined in TiffPredictors or the call throws.
        this.putCheckedIntTag(317, NumberUtil.typeOf(TiffPredictors.class), value & 0xFFFF);
    }

    /**
     * 获取图像的长度，以像素为单位。
     */
    public final long getImageLength() {
        // Default 0 when the tag is missing.
        return this.getUnsignedLongTag(257, 0L);
    }

    /**
     * 指定图像的长度，以像素为单位。
     */
    public final void setImageLength(long value) {
        // Stored as a short tag up to 65535, otherwise as a long tag.
        this.storeLongTag(257, new long[]{value}, false);
    }

    /**
     * 获取图像的像素宽度的值。
     */
    public final long getImageWidth() {
        // Default 0 when the tag is missing.
        return this.getUnsignedLongTag(256, 0L);
    }

    /**
     * 设置图像的像素宽度的值。
     */
    public final void setImageWidth(long value) {
        // Same smallest-type rule as the image length.
        this.storeLongTag(256, new long[]{value}, false);
    }

    /**
     * 获取从图像文件的开头到EXIF记录的偏移量。
     */
    public final IfdPointerHolder getExifOffset() {
        long val;
        // 0xFFFFFFFF marks "no pointer": both a missing tag and a stored 0xFFFFFFFF give an empty
        // holder.
        if (0x00000000FFFFFFFFL != ((val = this.getUnsignedLongTag(34665, 0x00000000FFFFFFFFL)) & 0x00000000FFFFFFFFL)) {
            return new IfdPointerHolder(val);
        }
        return new IfdPointerHolder();
    }

    /**
     * 设置从图像文件的开头到EXIF记录的偏移量；没有指针时不做任何操作。
     */
    final void setExifOffset(IfdPointerHolder value) {
        IfdPointerHolder ptr;
        // A null holder or one without a pointer changes nothing, so an existing EXIF offset tag
        // is kept.
        if (null == (ptr = value) || !ptr.hasPointer()) {
            return;
        }
        this.putOffsetTag(34665, ptr);
    }

    /**
     * 获取与此TIFF图像关联的所有TIFF标记的数组。
     */
    public final TiffEntry[] getTags() {
        TiffEntry[] result = null;
        synchronized (this.tagList) {
            // The copy is taken under the tagList lock; the returned array is new, and changing it
            // does not change the list.
            result = this.tagList.toArray(new TiffEntry[0]);
        }
        return result;
    }

    /**
     * 用给定的标记替换所有TIFF标记。
     *
     * @param value 新的TIFF标记数组；null时只清除标记。
     */
    public final void setTags(TiffEntry[] value) {
        synchronized (this.tagList) {
            synchronized (this.tagMap) {
                // Everything is replaced under both locks, taken tagList first and then tagMap, in
                // the same order as removeTag and addTag. Null only clears. For duplicate IDs the
                // last entry takes the first one's slot in the list.
                this.tagList.clear();
                this.tagMap.clear();
                if (value != null) {
                    for (int i = 0; i < value.length; ++i) {
                        this.addTag(value[i]);
                    }
                }
            }
        }
    }

    /**
     * 获取具有值的TIFF标签计数。
     */
    public final int getTagCount() {
        TiffEntry[] tags;
        synchronized (this.tagList) {
            tags = this.tagList.toArray(new TiffEntry[0]);
        }
        // Counting runs on the snapshot outside the lock, so tags added meanwhile are not counted.
        return countSetTags(tags);
    }

    /**
     * 获取BitsPerSample标签中指定的样本数的总和。
     */
    public final int getBitsPerPixel() {
        // Sums the 16-bit widths: {8, 8, 8} gives 24 and the default {1} gives 1.
        int result;
        int[] bps = this.getBitsPerSample();
        result = 0;
        if (bps != null) {
            for (int i = 0; i < bps.length; ++i) {
                result += (bps[i] & 0xFFFF);
            }
        }
        return result;
    }

    /**
     * 计算数组中具有值的标记数，不计入UnknownTagEntry。
     *
     * @param tags 一系列标签。
     * @return 具有值的标记数。
     */
    public static int countSetTags(TiffEntry[] tags) {
        int count = 0;
        if (tags != null) {
            for (TiffEntry e : tags) {
                // Null entries, UnknownTagEntry entries (their value cannot be read) and entries without a value are not
                // counted.
                if (e != null && !NumberUtil.is(e, UnknownTagEntry.class) && e.hasValue()) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * 删除具有给出的标记ID的标记。
     * 如果有具有给定ID的标记，则为真，否则为假。
     */
    public final boolean removeTag(int value) {
        // True only when tagMap held the ID; both locks are taken in the same order as addTag.
        boolean result = false;
        synchronized (this.tagList) {
            synchronized (this.tagMap) {
                if (this.tagMap.containsKey(value)) {
                    TiffEntry e = this.tagMap.get(value);
                    this.tagMap.removeKey(value);
                    this.tagList.contains2(e);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 重新验证选项。
     */
    public final void revalidate() {
        // Runs the encoder check with the flag false; the result is discarded.
        this.validate(false);
    }

    /**
     * 将给定的TIFF标记添加到内部TIFF标记数组中。
     *
     * @param value 要添加的标记数组。
     */
    public final void addTags(TiffEntry[] value) {
        // A null array throws at once; a null element throws in addTag after the elements before
        // it were already added.
        if (value == null) {
            throw new ArgumentNullException("tagsToAdd");
        }
        for (int i = 0; i < value.length; ++i) {
            this.addTag(value[i]);
        }
    }

    /**
     * 添加TIFF标记；如果已有相同ID的标记，则替换它。
     * 添加空标记会生成ArgumentNullException。
     *
     * @param value 要添加的标记。
     */
    public final void addTag(TiffEntry value) {
        // The cache is emptied before the null check, so even a rejected call clears cached
        // values.
        this.clearCache();
        if (value == null) {
            throw new ArgumentNullException("tagToAdd");
        }
        synchronized (this.tagList) {
            synchronized (this.tagMap) {
                // An ID already present keeps its slot in tagList, which gets the new entry.
                if (!this.tagMap.containsKey(value.getTag())) {
                    this.tagList.addItem(value);
                } else {
                    this.tagList.setAt(this.tagList.indexOf2(this.tagMap.get(value.getTag())), value);
                }
                // The map is updated after the list, so indexOf2 can still find the old entry in
                // the list.
                this.tagMap.set(value.getTag(), value);
            }
        }
    }

    /**
     * 返回具有给定ID的标记；如果不存在则返回null。
     *
     * @param value 标记ID。
     */
    public final TiffEntry getTag(int value) {
        TiffEntry e = null;
        // A lookup under the tagMap lock; null when the ID is absent.
        synchronized (this.tagMap) {
            if (this.tagMap.containsKey(value)) {
                e = this.tagMap.get(value);
            }
        }
        return e;
    }

    /**
     * 验证TIFF标签。
     */
    private boolean validate(boolean fail) {
        // A new encoder is built from the current settings on every validation.
        TiffEncoder encoder = createEncoder(this);
        return encoder.validate(fail);
    }

    /**
     * 获取TIFF标记（表示为数字类型的数组）。
     * 返回标签的数值。
     */
    public final long[] getLongTagValues(int tagId) {
        // Both hits and misses go through the tagCache lock; a miss stores the result, even null
        // for a missing tag, until clearCache empties the cache.
        long[] r;
        synchronized (this.tagCache) {
            long[] cached = null;
            if (this.tagCacheValid && this.tagCache.containsKey(tagId)) {
                cached = this.tagCache.get(tagId);
            } else {
                cached = this.readLongArray(tagId);
                this.tagCacheValid = true;
                this.tagCache.set(tagId, cached);
            }
            r = cached;
        }
        return r;
    }

    /**
     * 清除所有缓存的标记。
     */
    private void clearCache() {
        // Clears the flag and the map together under the cache lock so no reader sees one without
        // the other.
        synchronized (this.tagCache) {
            this.tagCacheValid = false;
            this.tagCache.clear();
        }
    }

    /**
     * 从颜色映射表创建调色板；没有颜色映射表时返回null。
     */
    private Buffer createColorMap() {
        Palette p;
        p = null;
        int[] ints = this.getColorMap();
        if (ints != null) {
            int[] srgbClrs = null;
            boolean clr8b = false;
            // If any entry is above 255 the map is treated as 16-bit and each entry keeps only its
            // high byte, so 0x3333 becomes 0x33; otherwise the values are used as they are.
            for (int i = 0; i < ints.length; ++i) {
                if ((ints[i] & 0xFFFF) > 255) {
                    clr8b = true;
                    break;
                }
            }
            if (clr8b) {
                srgbClrs = new int[ints.length];
                for (int i = 0; i < srgbClrs.length; ++i) {
                    srgbClrs[i] = ((ints[i] & 0xFFFF) >> 8 & 0xFF & 0xFFFF);
                }
            } else {
                srgbClrs = ints;
            }
            // The map holds the red third, then green, then blue; a trailing remainder when the
            // length is not a multiple of 3 is ignored, and fewer than 3 entries give null.
            int cnt = srgbClrs.length / 3;
            if (cnt > 0) {
                int[] packedClrs = new int[cnt];
                for (int i = 0; i < packedClrs.length; ++i) {
                    // Each color gets alpha 0xFF. With entries {0xFFFF, 0, 0, 0, 0, 0xFFFF}, count
                    // is 2, giving 0xFFFF0000 and 0xFF0000FF.
                    packedClrs[i] = ((255 & 0xFF) << 24 | ((byte) srgbClrs[i] & 0xFF) << 16 | ((byte) srgbClrs[i + cnt] & 0xFF) << 8 | ((byte) srgbClrs[i + (cnt << 1)] & 0xFF));
                }
                p = new Palette(packedClrs, this.hasAlpha);
            }
        }
        return p;
    }

    /**
     * 用于验证给定数组是否具有特定长度。如果长度不同，则生成ArgumentOutOfRangeException。
     * 如果给定的数组是NULL，则生成ArgumentNullException。
     *
     * @param array  要验证的数组。
     * @param length 所需的数组长度。
     * @param errMsg 要使用的错误消息。
     */
    private void validateArrayLength(SystemArray array, int length, String errMsg) {
        // Null throws ArgumentNullException; a wrong length throws ArgumentOutOfRangeException
        // with errMsg appended to the message.
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.length() != length) {
            throw new ArgumentOutOfRangeException("array", StringHelper.concatAll(new String[]{"The array length is not valid. Expected length equal to ", errMsg}));
        }
    }

    /**
     * 将TIFF标签的值读取为无符号整数数组。
     */
    private long[] readLongArray(int tag) {
        TiffEntry e = this.getTag(tag);
        long[] result = null;
        // A missing tag or a value that is not an array gives null.
        SystemArray array = e != null ? asArray(e.getValue()) : null;
        if (array != null) {
            result = new long[array.length()];
            for (int i = 0; i < array.length(); ++i) {
                result[i] = ObjectConverter.toUInt32(array.get(i));
            }
        }
        return result;
    }

    /**
     * 读取给定标记的标记值，作为字节数组。
     */
    private byte[] readByteArray(int tag) {
        TiffEntry e = this.getTag(tag);
        byte[] result = null;
        // Each element is turned into a signed byte with toSByte, whatever the stored element
        // type.
        SystemArray array = e != null ? asArray(e.getValue()) : null;
        if (array != null) {
            result = new byte[array.length()];
            for (int i = 0; i < array.length(); ++i) {
                result[i] = ObjectConverter.toSByte(array.get(i));
            }
        }
        return result;
    }

    /**
     * 读取无符号整数TIFF标记，或者返回填充了默认值的数组
     */
    private long[] getLongArrayOrDefault(int tag, long dfltVal, int min) {
        long[] r = null;
        r = this.readLongArray(tag);
        // Only a missing or non-array tag triggers the default; a stored array of any length is
        // returned as is.
        if (r == null) {
            r = new long[min];
            for (int i = 0; i < r.length; ++i) {
                r[i] = dfltVal;
            }
        }
        return r;
    }

    /**
     * 存储尽可能小的标记值数组（字节、短整数或长整数）。
     */
    private void storeLongTag(int id, long[] values, boolean isByteTag) {
        long flatVal = 0;
        // Finds the largest value by unsigned 32-bit comparison: {10, 300} gives 300.
        for (int i = 0; i < values.length; ++i) {
            if ((values[i] & 0x00000000FFFFFFFFL) > (flatVal & 0x00000000FFFFFFFFL)) {
                flatVal = values[i];
            }
        }
        // Byte storage is used only when the caller allows it and the largest value is at most
        // 255.
        if (isByteTag && ((flatVal & 0x00000000FFFFFFFFL) <= 255)) {
            byte[] numArray = new byte[values.length];
            for (int i = 0; i < values.length; ++i) {
                numArray[i] = (byte) values[i];
            }
            TiffEntry entry = this.getTag(id);
            // An existing entry of another type is removed first so the put helper creates one of
            // the right type.
            if (entry != null && entry.getType() != 1) {
                this.removeTag(id);
            }
            this.putByteTag(id, numArray);
        } else if ((flatVal & 0x00000000FFFFFFFFL) <= 65535) {
            int[] numArray = new int[values.length];
            for (int i = 0; i < values.length; ++i) {
                numArray[i] = (int) (values[i] & 65535);
            }
            TiffEntry entry = this.getTag(id);
            if (entry != null && entry.getType() != 3) {
                this.removeTag(id);
            }
            this.putShortTag(id, numArray);
        } else {
            TiffEntry entry = this.getTag(id);
            if (entry != null && entry.getType() != 4) {
                this.removeTag(id);
            }
            // Larger values are stored unchanged as a long tag.
            this.putLongTag(id, values);
        }
    }

    /**
     * 将给定标记的副本添加到本实例中。
     */
    private void addTagsFromArray(TiffEntry[] tags) {
        for (TiffEntry t : tags) {
            // Each entry is added through its copy() result; addTag throws if copy() yields null.
            this.addTag(t.copy());
        }
    }

    /**
     * 存储字节数组形式的给定值
     */
    private void putByteTag(int id, byte[] values) {
        // The entry is fetched or created with the byte type, filled, and passed to addTag, which
        // puts it in list and map and clears the cache.
        ByteArrayTagValue v = (ByteArrayTagValue) this.getOrCreateTag(id, new Type1Factory());
        v.setValue(values);
        this.addTag(v);
    }

    /**
     * 存储整数数组形式的给定值
     */
    private void putShortTag(int id, int[] values) {
        // Same flow for unsigned shorts; addTag runs even for an existing entry so the cache is
        // cleared.
        UnsignedShortArrayTagValue v = (UnsignedShortArrayTagValue) this.getOrCreateTag(id, new Type3Factory());
        v.setValue(values);
        this.addTag(v);
    }

    /**
     * 存储无符号整数数组形式的给定值
     */
    private void putLongTag(int id, long[] values) {
        // Same flow for unsigned 32-bit values.
        LongArrayTagValue v = (LongArrayTagValue) this.getOrCreateTag(id, new Type4Factory());
        v.setValue(values);
        this.addTag(v);
    }

    /**
     * 存储给定偏移中具有指针的那些
     */
    private void putOffsetTags(int id, IfdPointerHolder[] holders) {
        GenericList2<Long> us = new GenericList2<Long>();
        // A null array stores nothing and leaves any existing tag alone.
        if (holders == null) {
            return;
        }
        for (int i = 0; i < holders.length; ++i) {
            if (holders[i].hasPointer()) {
                us.addItem(holders[i].getPointer());
            }
        }
        // Only holders with a pointer are kept; if none has one, no tag is written.
        if (us.size() > 0) {
            IfdArrayTagValue v = (IfdArrayTagValue) this.getOrCreateTag(id, new Type13Factory());
            long[] arr = new long[us.size()];
            for (int i = 0; i < arr.length; ++i) {
                arr[i] = us.get(i);
            }
            v.setValue(arr);
            this.addTag(v);
        }
    }

    /**
     * 将给定有理数的值存储为一个数组
     */
    private void putRationalTag(int id, LongRational[] value) {
        // Same fetch, fill and add flow for an array of rationals.
        RationalArrayTagValue v = (RationalArrayTagValue) this.getOrCreateTag(id, new Type5Factory());
        v.setValue(value);
        this.addTag(v);
    }

    /**
     * 验证给定值已在枚举中定义后存储它
     */
    private void putCheckedIntTag(int id, RuntimeType _enum, int value) {
        // A null enum skips the check; otherwise an undefined value throws before anything is
        // stored.
        if (_enum != null && !EnumBase.isDefined(_enum, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        this.putShortTag(id, new int[]{value});
    }

    /**
     * 使用给定无符号长整形值添加或修改标记
     */
    private void putCheckedLongTag(int id, RuntimeType _enum, long value) {
        // Same check as for integers; the value is stored as a one-element long tag.
        if (_enum != null && !EnumBase.isDefined(_enum, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        this.putLongTag(id, new long[]{value});
    }

    /**
     * 设置给定的偏移
     */
    private void putOffsetTag(int id, IfdPointerHolder holder) {
        // Wraps one holder in an array; a holder without a pointer writes nothing.
        this.putOffsetTags(id, new IfdPointerHolder[]{holder});
    }

    /**
     * 验证给定的有理数后存储它。
     */
    private void putCheckedRationalTag(int id, RuntimeType _enum, LongRational value) {
        // Stores a one-element rational array after the optional enum check.
        if (_enum != null && !EnumBase.isDefined(_enum, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        this.putRationalTag(id, new LongRational[]{value});
    }

    /**
     * 将数字标记读取为整数数组。
     */
    private int[] getIntArray(int id) {
        int[] r = null;
        // Only an unsigned-short entry is read, so a tag stored as bytes or longs gives null.
        UnsignedShortArrayTagValue v = NumberUtil.as(this.getTag(id), UnsignedShortArrayTagValue.class);
        if (v != null) {
            r = v.getUnsignedShorts();
        }
        return r;
    }

    /**
     * 读取整数标记的第一个值，未找到时返回默认值。
     */
    private int getIntTag(int id, int dfltVal) {
        int v = dfltVal;
        UnsignedShortArrayTagValue lv = NumberUtil.as(this.getTag(id), UnsignedShortArrayTagValue.class);
        // Reads the first short value; a missing tag, another type or an empty array gives
        // dfltVal.
        if (lv != null && lv.getUnsignedShorts() != null && lv.getUnsignedShorts().length > 0) {
            v = lv.getUnsignedShorts()[0];
        }
        return v;
    }

    /**
     * 读取长整数标记的第一个值，未找到时返回默认值。
     */
    private long getLongTag(int id, long dfltVal) {
        long v = dfltVal;
        // Only a long-typed entry counts, so a tag stored as shorts returns dfltVal.
        LongArrayTagValue lv = NumberUtil.as(this.getTag(id), LongArrayTagValue.class);
        if (lv != null && lv.getLongValues() != null && lv.getLongValues().length > 0) {
            v = lv.getLongValues()[0];
        }
        return v;
    }

    /**
     * 将映射到给定ID的标记的第一个值读取为无符号整数。
     * 如未找到，则返回默认值。
     */
    private long getUnsignedLongTag(int id, long dfltVal) {
        long v = dfltVal;
        TiffEntry e = null;
        e = this.getTag(id);
        // Unlike getIntTag and getLongTag, any array type is accepted, and the first element is
        // converted with toUInt32.
        SystemArray array = e != null ? asArray(e.getValue()) : null;
        if (array != null && array.length() > 0) {
            v = ObjectConverter.toUInt32(array.get(0));
        }
        return v;
    }

    /**
     * A tag's value as an array: the tag values hold plain Java arrays (int[], long[], byte[]...),
     * which are wrapped; null when the value is not an array.
     */
    private static SystemArray asArray(Object value) {
        // A value already wrapped as SystemArray is returned as is; a plain Java array is wrapped;
        // anything else gives null.
        if (value instanceof SystemArray) {
            return (SystemArray) value;
        }
        return (value != null && value.getClass().isArray()) ? SystemArray.wrap(value) : null;
    }

    /**
     * 将字符串标记值存储到映射到给定ID的TIFF标记。
     */
    private void putStringTag(int id, String value) {
        // Fetches or creates an ASCII entry, sets the string and re-adds it.
        AsciiTagValue v = (AsciiTagValue) this.getOrCreateTag(id, new Type2Factory());
        v.setValue(value);
        this.addTag(v);
    }

    /**
     * 读取与给定ID关联的TIFF标记的第一个有理数值。
     */
    private LongRational getRationalTag(int id) {
        LongRational v = (LongRational) null;
        // Returns only the first rational, or null when the tag is missing, of another type or
        // empty.
        RationalArrayTagValue rv = NumberUtil.as(this.getTag(id), RationalArrayTagValue.class);
        if (rv != null && rv.getRationalValues() != null && rv.getRationalValues().length > 0) {
            v = rv.getRationalValues()[0];
        }
        return v;
    }

    /**
     * 读取与给定ID关联的TIFF标记的有理数数组的副本。
     */
    private LongRational[] getRationalArray(int id) {
        LongRational[] v = null;
        RationalArrayTagValue rv = NumberUtil.as(this.getTag(id), RationalArrayTagValue.class);
        // Returns a new array holding the stored rationals, so replacing elements in it does not
        // change the tag.
        if (rv != null && rv.getRationalValues() != null && rv.getRationalValues().length > 0) {
            v = new LongRational[rv.getRationalValues().length];
            SystemArray.copy(rv.getRationalValues(), v, rv.getRationalValues().length);
        }
        return v;
    }

    /**
     * 读取与给定ID关联的TIFF标记，并将其作为字符串值返回
     */
    private String getStringTag(int id) {
        String v = null;
        // Null when the tag is missing or is not an ASCII entry.
        AsciiTagValue sv = NumberUtil.as(this.getTag(id), AsciiTagValue.class);
        if (sv != null) {
            v = sv.getStringValue();
        }
        return v;
    }

    /**
     * 返回具有给定ID的现有标记；若不存在或类型不同，则返回新创建的标记。
     */
    private TiffEntry getOrCreateTag(int id, PixelFactory tagFactory) {
        // A candidate entry is made on every call just to learn the wanted type; the ID is masked
        // to 16 bits for it.
        TiffEntry e = tagFactory.create(id & 0xFFFF);
        TiffEntry r = null;
        synchronized (this.tagList) {
            synchronized (this.tagMap) {
                if (this.tagMap.containsKey(id)) {
                    r = this.tagMap.get(id);
                    // An existing entry of another type is removed, and the new candidate is
                    // returned instead.
                    if (r.getType() != e.getType()) {
                        this.removeTag(id);
                        r = null;
                    }
                }
            }
        }
        // A new entry returned here is not yet in the tags; the caller must add it with addTag.
        if (r == null) {
            r = e;
        }
        return r;
    }

    /**
     * 根据块模式、压缩和光度解释选择编码器。
     */
    static TiffEncoder createEncoder(TiffOptions options) {
        // Chunk mode 0 wins over all other settings, whatever the compression.
        if (options.getChunkMode() == 0) {
            return new ZeroChunkModeEncoder(options);
        }
        // Only compression 7 selects a JPEG encoder, and only for photometric 2, 1 or 6.
        if (options.getCompression() == 7) {
            switch (options.getPhotometric()) {
                case 2: {
                    return new JpegRgbEncoder(options);
                }
                case 1: {
                    return new JpegGrayscaleEncoder(options);
                }
                case 6: {
                    return new JpegYCbCrEncoder(options);
                }
            }
        }
        // All other combinations, including compression 7 with another photometric value, use the
        // default encoder.
        return new DefaultTiffEncoder(options);
    }
}
