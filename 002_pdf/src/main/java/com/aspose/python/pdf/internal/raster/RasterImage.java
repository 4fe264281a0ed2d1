/*
 * Wraps a raster picture in a header, pixel-data entry, colour profile, tag set and metadata
 * block, and writes them out through TiffWriter when saved. Every constructor ends in
 * initFromSource, which either shares all five parts with a source RasterImage (marking the image
 * as a copy) or copies size, depth, palette and transparency from another Image2. Most metadata
 * accessors take a lock for their property group and then delegate to the tag set or the header.
 * Flips toggle two orientation bits kept in the descriptor's alpha mode, and geometry-changing
 * operations clear the copy flag. saveData then re-encodes pixels into the pixel-data entry unless
 * the unchanged copy state allows it to skip that step.
 */
package com.aspose.python.pdf.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.metadata.MetadataBlock;
import com.aspose.python.pdf.internal.imaging.internal.tga.TgaHeader;
import com.aspose.python.pdf.internal.imaging.internal.tga.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.tga.ImageSpec;
import com.aspose.python.pdf.internal.imaging.internal.developer.DeveloperArea;
import com.aspose.python.pdf.internal.imaging.internal.extension.ExtensionArea;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageMetadataEntry;
import com.aspose.python.pdf.internal.imaging.internal.export3.TiffWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.pixels3.PixelBytes;
import com.aspose.python.pdf.internal.imaging.internal.pixels3.PixelReader;
import com.aspose.python.pdf.internal.imaging.internal.codec4.TgaWriter;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TimeStamp;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BaseImage;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.tiff2.RawOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.InputStream;
import java.util.Date;

public class RasterImage extends CachedImage {
    /**
     * Each property group has its own lock object, so calls touching different groups never block
     * one another; calls in the same group are serialized.
     */
    private final Object headerLock = new Object();
    private final Object descriptionLock = new Object();
    private final Object softwareLock = new Object();
    private final Object authorLock = new Object();
    private final Object commentLock = new Object();
    private final Object modifiedLock = new Object();
    private final Object createdLock = new Object();
    private final Object propertyLock = new Object();
    private final Object transparencyLock = new Object();
    private final Object headerDataLock = new Object();
    private final Object pixelDataLock = new Object();
    private final Object profileLock = new Object();
    private final Object tagLock = new Object();
    private final Object metadataBlockLock = new Object();
    /**
     * Writer applied to this image by initDefaults after the header and tag set exist.
     */
    private final TgaWriter defaults = new TgaWriter();
    private DeveloperArea profile;
    private ExtensionArea tags;
    /**
     * These parts start as fresh instances so that getters return non-null objects before any
     * source is loaded.
     */
    private MetadataBlock metadataBlock = new MetadataBlock();
    private TgaHeader header = new TgaHeader();
    private ImageMetadataEntry pixelData = new
            ImageMetadataEntry();
    /**
     * True only while this image's parts were taken from another RasterImage in initFromSource;
     * crop, resize, rotate and most rotateFlip codes reset it, which makes saveData re-encode.
     */
    private boolean isCopy = false;

    /**
     * this() runs first, so defaults already exist when a null path throws ArgumentNullException
     * before anything is loaded.
     */
    public RasterImage(String src) {
        this();
        if (src == null) {
            throw new ArgumentNullException("path");
        }

        initFromSource(new BaseImage(src));
    }

    public RasterImage(com.aspose.python.pdf.internal.graphics.RasterImage image) {
        this();
        initFromSource(new BaseImage(image));
    }

    /**
     * The Java stream is adapted with ByteStream.fromJava and loaded like any other byte stream.
     */
    public RasterImage(InputStream stream) {
        this(ByteStream.fromJava(stream));
    }

    RasterImage(ByteStream dataStream) {
        this();
        initFromSource(new BaseImage(dataStream));
    }

    /**
     * The pixel depth is set to 32 both before and after initState and initDefaults. setBusy(true)
     * stays in force until initFromSource calls setBusy(false). Images built only through this
     * constructor therefore remain busy, and saveData always re-encodes them.
     */
    RasterImage() {
        header.getImageSpec().setPixelDepth((byte) 32);

        initState();

        header.getImageSpec().setPixelDepth((byte) 32);
        initDefaults();
        setBusy(true);
    }

    public static RasterImage create() {
        return new RasterImage();
    }

    /**
     * Zero or negative sizes throw. Accepted values are masked to 16 bits, so a width of 70000 is
     * stored as 70000 - 65536 = 4464.
     */
    RasterImage(int width, int height) {
        this();
        if (width <= 0) {
            throw new ArgumentOutOfRangeException("width");
        }

        if (height <= 0) {
            throw new ArgumentOutOfRangeException("height");
        }

        header.getImageSpec().setWidth(width & 0xFFFF);
        header.getImageSpec().setHeight(height & 0xFFFF);
    }

    /**
     * The RawOptions argument is unused; the two int arguments go to the width/height constructor
     * and must both be positive.
     */
    RasterImage(RawOptions dither, int fillColor, int literalToken) {
        this(fillColor, literalToken);
    }

    public static RasterImage create(RawOptions dither, int fillColor,
                                     int literalToken) {
        return new RasterImage(dither, fillColor, literalToken);
    }

    /**
     * assign first deep-copies the source's parts. initFromSource then wraps the source in a
     * BaseImage, and if that yields a RasterImage, copyStateFrom replaces the copies with shared
     * references.
     */
    RasterImage(RasterImage source) {
        this();
        assign(source);
        initFromSource(new BaseImage(source));
    }

    @Override
    public int getBitsPerPixel() {
        // The depth is stored as a byte, so masking with 0xFF keeps values such as 128 or 255
        // positive.
        return (header.getImageSpec().getPixelDepth() & 0xFF);
    }

    public final int getBytesPerPixel() {
        // Rounds up to whole bytes: 24 bits give 3, 16 give 2, and a 1-bit depth still gives 1.
        return TypeChecks.toInt(MathUtils.ceiling((getBitDepth() & 0xFF) / 8.0));
    }

    @Override
    public boolean hasAlpha() {
        // Rendering intents 0, 1 and 2 carry no alpha
        boolean hasImageAlpha = (tags == null) || (tags.getRenderingIntent() != 0 && tags.getRenderingIntent() != 1
                && tags.getRenderingIntent() != 2);
        // With no tag set, only the descriptor's alpha bits decide. With alpha bits of 8 and
        // rendering intent 3 or 4, this returns true.
        return ((header.getImageSpec().getDescriptor().getAlphaBits() & 0xFF) > 0) && hasImageAlpha;
    }

    public final boolean isGrayscale() {
        // Only these two colour type codes count as grayscale.
        return ((getColorType() == 11) || (getColorType() == 3));
    }

    @Override
    public int getWidth() {
        return header.getImageSpec().getWidth() & 0xFFFF;
    }

    @Override
    public int getHeight() {
        return header.getImageSpec().getHeight() & 0xFFFF;
    }

    @Override
    public long getFileFormat() {
        return 16777216L;
    }

    public final boolean isCompressed() {
        return header.isCompressed();
    }

    public final void setCompressed(boolean value) {
        header.setCompressed(value);
    }

    public final int getXResolution() {
        // The resolution and tile getters read the tag set directly without a lock and rely on
        // initState having created it.
        return tags.getXResolution();
    }

    public final int getYResolution() {
        return tags.getYResolution();
    }

    public final int getTileWidth() {
        return tags.getTileWidth();
    }

    public final int getTileHeight() {
        return tags.getTileHeight();
    }

    public final int getRowBytes() {
        synchronized (headerLock) {
            return header.getImageSpec().getRowBytes();
        }
    }

    public final void setRowBytes(int value) {
        synchronized (headerLock) {
            header.getImageSpec().setRowBytes(value);
        }
    }

    public final int getFrameDelay() {
        synchronized (headerLock) {
            return header.getImageSpec().getFrameDelay();
        }
    }

    public final void setFrameDelay(int value) {
        synchronized (headerLock) {
            header.getImageSpec().setFrameDelay(value);
        }
    }

    public final String getDescription() {
        synchronized (descriptionLock) {
            return getPixelData().getName();
        }
    }

    /**
     * The ID length is clamped to one byte: a 300-character description stores 255 and null stores
     * 0, while the full text stays in the pixel-data entry.
     */
    public final void setDescription(String value) {
        synchronized (descriptionLock) {
            getPixelData().setName(value);
            if (value == null) {
                header.setIdLength((byte) 0);
            } else {
                header.setIdLength((byte) MathUtils.min(value.length(), 255));
            }
        }
    }

    public final String getAuthor() {
        synchronized (authorLock) {
            return tags.getAuthor();
        }
    }

    public final void setAuthor(String value) {
        synchronized (authorLock) {
            tags.setAuthor(value);
        }
    }

    public final String getSoftware() {
        synchronized (softwareLock) {
            return tags.getSoftware();
        }
    }

    public final void setSoftware(String value) {
        synchronized (softwareLock) {
            tags.setSoftware(value);
        }
    }

    /**
     * An absent creation date is returned as null rather than as a default date.
     */
    public final Date getCreationDate() {
        synchronized (createdLock) {
            Nullable<DateTime> creationDate = tags.getCreationDate();
            if (creationDate.hasValue()) {
                return DateTime.toJavaDate(creationDate.getValue());
            }
        }
        return null;
    }

    /**
     * Passing null clears the stored date by storing an empty Nullable.
     */
    public final void setCreationDate(Date value) {
        synchronized (createdLock) {
            tags.setCreationDate((value == null) ? new Nullable<DateTime>() :
                    new Nullable<DateTime>(DateTime.fromJavaDate(value)));
        }
    }

    public final String getComment() {
        synchronized (commentLock) {
            return tags.getComment();
        }
    }

    public final void setComment(String value) {
        synchronized (commentLock) {
            tags.setComment(value);
        }
    }

    public final Date getModificationDate() {
        synchronized (modifiedLock) {
            Nullable<TimeStamp> mod = tags.getModificationDate();
            if (mod.hasValue()) {
                // TimeStamp is converted through epoch milliseconds, the same unit the setter uses
                // with Date.getTime().
                return new Date(mod.getValue().toJavaTime());
            }
            return null;
        }
    }

    public final void setModificationDate(Date value) {
        synchronized (modifiedLock) {
            tags.setModificationDate((value == null) ? new Nullable<TimeStamp>() :
                    new Nullable<TimeStamp>(TimeStamp.fromJavaTime(value.getTime())));
        }
    }

    @Override
    public Color2 getTransparentColor() {
        synchronized (transparencyLock) {
            Nullable<Color2> transparent = tags.getTransparentColor();
            if (transparent.hasValue()) {
                Color2 transparentColor = transparent.getValue();
                if (hasAlpha() && transparentColor.toArgb() == 0) {
                    return Color2.getTransparent();
                }

                return transparentColor;
            } else {
                return Color2.getTransparent();
            }
        }
    }

    @Override
    public void setTransparentColor(Color2 value) {
        synchronized (transparencyLock) {
            tags.setTransparentColor(new Nullable<Color2>(value));
        }
    }

    @Override
    public boolean hasTransparentColor() {
        synchronized (transparencyLock) {
            return tags.getTransparentColor().hasValue();
        }
    }

    @Override
    public void setTransparentColor(boolean hasTransparentColor) {
        synchronized (transparencyLock) {
            if (hasTransparentColor) {
                if (!tags.getTransparentColor().hasValue()) {
                    tags.setTransparentColor(new Nullable<Color2>(Color2.getTransparent()));
                }
            } else {
                tags.setTransparentColor(new Nullable<Color2>());
            }
        }
    }

    @Override
    public Color2 getBackgroundColor() {
        return getTransparentColor();
    }

    @Override
    public void setBackgroundColor(Color2 value) {
        setTransparentColor(value.Clone());
    }

    @Override
    public boolean hasBackgroundColor() {
        return hasTransparentColor();
    }

    @Override
    public void setBackgroundColor(boolean hasBackgroundColor) {
        setTransparentColor(hasBackgroundColor);
    }

    public final String getCopyright() {
        synchronized (propertyLock) {
            return tags.getCopyright();
        }
    }

    public final void setCopyright(String value) {
        synchronized (propertyLock) {
            tags.setCopyright(value);
        }
    }

    public final char getSeparator() {
        synchronized (propertyLock) {
            return tags.getSeparator();
        }
    }

    public final void setSeparator(char value) {
        synchronized (propertyLock) {
            tags.setSeparator(value);
        }
    }

    public final int getQuality() {
        synchronized (propertyLock) {
            return tags.getQuality();
        }
    }

    public final void setQuality(int value) {
        synchronized (propertyLock) {
            tags.setQuality(value);
        }
    }

    public final String getLabel() {
        synchronized (propertyLock) {
            return tags.getLabel();
        }
    }

    public final void setLabel(String value) {
        synchronized (propertyLock) {
            tags.setLabel(value);
        }
    }

    /**
     * Read without a lock, unlike the other tag-set properties.
     */
    public final byte getRenderingIntent() {
        return tags.getRenderingIntent();
    }

    /**
     * Besides alpha handling, these low bits hold the orientation flags toggled by applyFlip (1
     * for X, 2 for Y) and read by applyOrientation.
     */
    public final byte getAlphaMode() {
        synchronized (headerLock) {
            return header.getImageSpec().getDescriptor().getAlphaMode();
        }
    }

    public final void setAlphaMode(byte alphaMode) {
        synchronized (headerLock) {
            header.getImageSpec().getDescriptor().setAlphaMode(alphaMode);
        }
    }

    public final byte getColorType() {
        return header.getColorType();
    }

    public final void setColorType(byte value) {
        header.setColorType(value);
    }

    public final byte getBitDepth() {
        return header.getImageSpec().getPixelDepth();
    }

    /**
     * These part getters return the live objects, not copies, so changes made through them alter
     * this image directly.
     */
    public final TgaHeader getHeaderData() {
        synchronized (headerDataLock) {
            return header;
        }
    }

    public final void setHeaderData(TgaHeader value) {
        synchronized (headerDataLock) {
            header = value;
        }
    }

    public final ImageMetadataEntry getPixelData() {
        synchronized (pixelDataLock) {
            return pixelData;
        }
    }

    public final void setPixelData(ImageMetadataEntry value) {
        synchronized (pixelDataLock) {
            pixelData = value;
        }
    }

    public final ExtensionArea getTagSet() {
        synchronized (tagLock) {
            return tags;
        }
    }

    public final void setTagSet(ExtensionArea value) {
        synchronized (tagLock) {
            tags = value;
        }
    }

    public final DeveloperArea getColorProfile() {
        synchronized (profileLock) {
            return profile;
        }
    }

    public final void setColorProfile(DeveloperArea value) {
        synchronized (profileLock) {
            profile = value;
        }
    }

    public final MetadataBlock getMetadataBlock() {
        synchronized (metadataBlockLock) {
            return metadataBlock;
        }
    }

    public final void setMetadataBlock(MetadataBlock value) {
        synchronized (metadataBlockLock) {
            metadataBlock = value;
        }
    }

    public static boolean areEqual(RasterImage lhs, RasterImage rhs) {
        return ObjectHelper.areEqual(lhs, rhs);
    }

    public static boolean notEqual(RasterImage lhs, RasterImage rhs) {
        return !ObjectHelper.areEqual(lhs, rhs);
    }

    /**
     * Goes through the copy constructor, so the result deep-copies the parts and then passes
     * through initFromSource.
     */
    public final RasterImage copy() {
        return new RasterImage(this);
    }

    /**
     * The header and metadata are always replaced by copies. The colour profile and tag set are
     * copied only when the source's are non-null; otherwise this image keeps its own. The copy
     * flag is carried over unchanged.
     */
    public final void assign(RasterImage source) {
        header = source.header.copy();
        setPixelData(source.getPixelData().copy());

        if (source.getColorProfile() != null) {
            setColorProfile(source.getColorProfile().copy());
        }

        if (source.getTagSet() != null) {
            setTagSet(source.getTagSet().copy());
        }

        setMetadataBlock(source.getMetadataBlock().copy());
        isCopy = source.isCopy;
    }

    /**
     * Null gives false and the same reference gives true. Otherwise all five parts must match
     * under ObjectHelper.areEqual.
     */
    public final boolean isSameAs(RasterImage obj) {
        if (null == obj) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        boolean headerEquals = ObjectHelper.areEqual(header, obj.header);
        boolean pixelMetaEquals = ObjectHelper.areEqual(getPixelData(), obj.getPixelData());
        boolean profileEquals = ObjectHelper.areEqual(getColorProfile(), obj.getColorProfile());
        boolean tagSetEquals = ObjectHelper.areEqual(getTagSet(), obj.getTagSet());
        boolean metadataEquals = ObjectHelper.areEqual(getMetadataBlock(), obj.getMetadataBlock());
        return headerEquals && pixelMetaEquals && profileEquals && tagSetEquals && metadataEquals;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RasterImage)) {
            return false;
        }

        return isSameAs((RasterImage) obj);
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        boolean flipHorizontal;
        boolean flipVertical;

        // Toggle the stored orientation flags to match the requested flip
        switch (rotateFlipType) {
            case 12:
            case 14:
            case 15:
            case 13:
                flipHorizontal = true;
                flipVertical = true;
                break;
            case 4:
            case 6:
            case 7:
            case 5:
                flipHorizontal = true;
                flipVertical = false;
                break;
            case 8:
            case 10:
            case 11:
            case 9:
                flipHorizontal = false;
                flipVertical = true;
                break;
            default:
                flipHorizontal = false;
                flipVertical = false;
                break;
        }

        applyFlip(flipHorizontal, flipVertical);
        super.rotateFlip(rotateFlipType);

        if (rotateFlipType != 0 && rotateFlipType != 4 && rotateFlipType != 8 && rotateFlipType != 12) {
            isCopy = false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        synchronized (headerDataLock) {
            hashCode = (header != null) ? header.hashCode() : 0;
        }

        synchronized (pixelDataLock) {
            hashCode = (hashCode * 397) ^ ((getPixelData() != null) ? getPixelData().hashCode() : 0);
        }

        synchronized (profileLock) {
            hashCode = (hashCode * 397) ^ ((profile != null) ? profile.hashCode() : 0);
        }

        synchronized (tagLock) {
            hashCode = (hashCode * 397) ^ ((getTagSet() != null) ? getTagSet().hashCode() : 0);
        }

        synchronized (metadataBlockLock) {
            return (hashCode * 397) ^ ((getMetadataBlock() != null) ? getMetadataBlock().hashCode() : 0);
        }
    }

    @Override
    public void crop(Rectangle2 area) {
        super.crop(area);
        isCopy = false;
    }

    @Override
    public void crop(int left, int top, int right, int bottom) {
        super.crop(left, top, right, bottom);
        isCopy = false;
    }

    @Override
    public void resize(int width, int height, QuantizationOptions quantizationOptions) {
        super.resize(width, height, quantizationOptions);
        isCopy = false;
    }

    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        super.resize(newWidth, newHeight, resizeType);
        isCopy = false;
    }

    @Override
    public void rotate(float angle, boolean resizeImage, Color2 backgroundColor) {
        super.rotate(angle, resizeImage, backgroundColor);
        isCopy = false;
    }

    public final void initDefaults() {
        defaults.write(this);
    }

    /**
     * With isFlipY, the intent is 4 if isFlipX is also set and 3 otherwise. Without isFlipY,
     * isFlipX is ignored, and the intent is 2 when the descriptor has alpha bits and 0 when it has
     * none.
     */
    public final void updateOrientation(boolean isFlipY, boolean isFlipX) {
        if (isFlipY) {
            if (isFlipX) {
                getTagSet().setRenderingIntent((byte) 4);
            } else {
                getTagSet().setRenderingIntent((byte) 3);
            }
        } else {
            if ((header.getImageSpec().getDescriptor().getAlphaBits() & 0xFF) > 0) {
                getTagSet().setRenderingIntent((byte) 2);
            } else {
                getTagSet().setRenderingIntent((byte) 0);
            }
        }
    }

    /**
     * A non-null pixel read becomes the palette. The stored orientation is then applied to the
     * pixels.
     */
    public final void applyPalette() {

        int[] indexedPixels = PixelReader.readAllPixels(this);
        if (indexedPixels != null) {
            setPalette(new ColorPalette2(indexedPixels));
        }

        applyOrientation();
    }

    @Override
    protected void saveData(ByteStream imageStream) {
        Object tag = getTag();
        int code = 0;
        if (tag != null) {
            code = ContainerUtils.getValueInt(tag);
        }

        // Pixel data is re-encoded unless it was taken unchanged from another image of this type
        final boolean needsEncoding =
                !isCopy || ((code == 0) && (LicenseBase.getLicenseState() != LicenseState.Licensed)) || (code == 1) || isBusy();
        if (needsEncoding) {
            // With a palette, the palette entries and nearest-colour indices are written and
            // colour type 1 is set. Otherwise the full ARGB pixels are packed at the current depth
            // and colour type 2 is set.
            if (getPalette() != null) {
                writePalette();
                writeIndexedPixels();
                header.setColorType((byte) 1);
            } else {
                int[] rgbaPixels =
                        loadArgb32Pixels(new Rectangle2(0, 0, getWidth(), getHeight()));
                pixelData.setDataSecond(packPixels(rgbaPixels));
                header.setColorType((byte) 2);
            }

            // After encoding, the orientation bits are reset to the fixed value 2.
            // TiffWriter.write runs whether or not the pixels were re-encoded.
            header.getImageSpec().getDescriptor().setAlphaMode((byte) 2);
        }

        TiffWriter.write(this, imageStream);
    }

    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        header.getImageSpec().setHeight(newHeight & 65535);
        header.getImageSpec().setWidth(newWidth & 65535);
    }

    /**
     * Marks the image compressed and then scans for any entry whose alpha byte is not 0xFF. One
     * entry such as 0x80FF0000 is enough to pack every entry as 32-bit RGBA; otherwise entries are
     * packed as 24-bit RGB. The palette count is the number of entries either way.
     */
    private void writePalette() {
        setCompressed(true);
        int[] palette = getPalette().getArgb32Entries();
        boolean useRgb32 = false;
        for (int color : palette) {
            if ((color & 0xFF000000) != 0xFF000000) {
                useRgb32 = true;
                break;
            }
        }

        ImageHeader map = header.getImageHeader();
        if (useRgb32) {
            pixelData.setDataFirst(PixelBytes.packRgba32(palette));
            map.setBitsPerPixel((byte) 32);
        } else {
            pixelData.setDataFirst(PixelBytes.packRgb24(palette));
            map.setBitsPerPixel((byte) 24);
        }


        map.setPaletteCount(palette.length);
    }

    /**
     * Each ARGB pixel is replaced by the index of its nearest palette colour. The indices are then
     * packed through packPixels at the header depth, so at 8 bits each index goes through
     * takeFirstBytes.
     */
    private void writeIndexedPixels() {

        int[] argb32Pixels = loadArgb32Pixels(new Rectangle2(0, 0, getWidth(), getHeight()));

        int[] indexedPixels = new int[argb32Pixels.length];
        ColorPalette3 palette = getPalette();
        for (int i = 0; i < indexedPixels.length; i++) {
            indexedPixels[i] = palette.getNearestColorIndex(argb32Pixels[i]);
        }

        pixelData.setDataSecond(packPixels(indexedPixels));
    }

    /**
     * Only depths of 8, 16, 24 and 32 are packed. A depth of 4 throws NotSupportedException with
     * "4 bits per pixel format is not supported." At 16 bits, the packing also depends on
     * hasAlpha.
     */
    private byte[] packPixels(int[] pixels) {
        byte[] packed;

        switch (getBitsPerPixel()) {
            case 8:
                packed = PixelBytes.takeFirstBytes(pixels);
                break;
            case 16:
                packed = PixelBytes.packRgb16(pixels, hasAlpha());
                break;
            case 24:
                packed = PixelBytes.packRgb24(pixels);
                break;
            case 32:
                packed = PixelBytes.packRgba32(pixels);
                break;
            default:
                throw new NotSupportedException(StringHelper.concat(new String[]{IntFormatter.format(getBitsPerPixel()),
                        " bits per pixel format is not supported."}));
        }

        return packed;
    }

    /**
     * Starts by clearing the copy flag, then installs the loader. A RasterImage source shares its
     * parts by reference, any missing tag set or metadata is filled, defaults are rewritten, and
     * the palette and stored orientation are applied. For other images, depths below 8 are
     * promoted to 24, so a 1-bit image becomes 24-bit, and the background colour always becomes
     * the transparent colour. The busy flag is cleared on every path.
     */
    private void initFromSource(ArgbPartialLoader dataProvider) {
        isCopy = false;

        setDataLoader(dataProvider);

        if (dataProvider instanceof BaseImage) {
            BaseImage baseImage = (BaseImage) dataProvider;
            Image2 image = baseImage.getImage();

            if (image instanceof RasterImage) {
                isCopy = true;
                RasterImage rasterImage = (RasterImage) image;
                copyStateFrom(rasterImage);
                initState();
                initDefaults();
                int[] palette = PixelReader.readAllPixels(rasterImage);
                if (palette != null) {
                    setPalette(new ColorPalette2(palette));
                }

                applyOrientation();
            } else {
                TgaHeader header = this.header;
                ImageSpec imageHeader = header.getImageSpec();
                imageHeader.setWidth(image.getWidth() & 65535);
                imageHeader.setHeight(image.getHeight() & 65535);
                int bitsPerPixel = image.getBitsPerPixel();
                imageHeader.setPixelDepth((byte) ((bitsPerPixel < 8) ? 24 : bitsPerPixel));
                setTransparentColor(image.getBackgroundColor());
                setPalette(image.getPalette());
                setAlphaMode((byte) 2);
            }
        }

        setBusy(false);
    }

    /**
     * Colour type 0 is left untouched. Alpha mode 1 maps to code 12, 3 to code 4 and 0 to code 8,
     * and any other value applies nothing. super.rotateFlip is called directly so that the
     * orientation bits and the copy flag stay as they are.
     */
    private void applyOrientation() {
        if (getColorType() == 0) {
            return;
        }

        switch (getAlphaMode()) {
            case 1:
                super.rotateFlip(12);
                break;
            case 3:
                super.rotateFlip(4);
                break;
            case 0:
                super.rotateFlip(8);
                break;
        }
    }

    /**
     * Both flip helpers toggle only the orientation flags and move no pixels; flip(false) changes
     * nothing.
     */
    protected final void flipHorizontal() {
        applyFlip(true, false);
    }

    protected final void flip(boolean flipX) {
        applyFlip(flipX, false);
    }

    /**
     * XOR makes each flip its own inverse. Mode 1 flipped on both axes (mask 3) becomes 2, and the
     * same flip again restores 1.
     */
    private void applyFlip(boolean isFlipX, boolean isFlipY) {
        byte existingFlags = getAlphaMode();
        int inversionFlags = (isFlipX ? 1 : 0) | (isFlipY ? 2 : 0);
        setAlphaMode((byte) (existingFlags ^ inversionFlags));
    }

    /**
     * Shares references instead of copying, so later edits to either image's header, tags or pixel
     * data are seen by both.
     */
    private void copyStateFrom(RasterImage image) {
        setHeaderData(image.getHeaderData());
        setColorProfile(image.getColorProfile());
        setTagSet(image.getTagSet());
        setMetadataBlock(image.getMetadataBlock());
        setPixelData(image.getPixelData());
    }

    /**
     * Creates the metadata block and tag set only when they are missing. A new tag set gets the
     * current time as its creation date and a rendering intent of 2 or 0 from
     * updateOrientation(false, false), depending on the header's alpha bits.
     */
    private void initState() {
        synchronized (metadataBlockLock) {
            if (getMetadataBlock() == null) {
                setMetadataBlock(new MetadataBlock());
            }
        }

        synchronized (tagLock) {
            if (getTagSet() == null) {
                setTagSet(new ExtensionArea());
                getTagSet().setCreationDate(new Nullable<DateTime>(DateTime.getNow()));
                updateOrientation(false, false);
            }
        }
    }
}
