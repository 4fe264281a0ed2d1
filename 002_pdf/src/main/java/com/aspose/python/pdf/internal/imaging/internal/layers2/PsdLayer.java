package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.effects.DateInfoBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.IOpaResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerDataBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerInfoBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.ListResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.PointBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.SectionDividerBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.TextNode;
import com.aspose.python.pdf.internal.imaging.internal.effects.ZipResource;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender;
import com.aspose.python.pdf.internal.imaging.internal.layers.ImageLayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.cache.CacheEvent;
import com.aspose.python.pdf.internal.imaging.internal.cache.LayerCache;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbProcessorChain;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.LoaderRegistry;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff2.PsdSaveOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

public class PsdLayer extends CachedImage implements Cloneable {
    // metadata
    public static final int headerSize = 34;

    public static final int signature = 0x3842494D; // always "8BIM"


    private static final String layerGroupPrefix = "Layer group: ";
    // instance attributes
    private final Object lockObject = new Object();
    private final String uid = Guid.newGuid().toString();
    private static final int formatVersion = 1;
    private boolean needsRefresh = false;
    private Size2 size = new Size2();

    private int top;
    private int left;
    private int bottom;
    private int right;
    private ChannelBuffer[] channels;

    private PsdBlock[] resources;
    private String name = StringHelper.EMPTY;
    private long revision = 1852797549L; // "norm"
    private byte colorMode;
    private byte clipping;
    private byte visibilityFlags;
    private byte extraFlags;
    private LayerMask mask;
    private LayerExtraInfo extraInfo;
    private PsdSaveOptions pixels;
    private PsdHeader header;
    private ColorPalette3 source;
    private LayerCache layerCache;

    public PsdLayer() {
        this(newHeader(), null, null);
        setColorMode((byte) 0xFF);
        setChannels(createChannels(new byte[0], new byte[0], new byte[0]));
        refreshChannels();
        size = new Size2();
    }

    public PsdLayer(RasterImage raster) {
        this(raster, false);
    }

    public PsdLayer(RasterImage raster, boolean disposeSource) {
        this(newEmptyHeader(), raster.getPalette(), null);
        try {
            ImageLayerFactory.initImageLayer(this, StringHelper.EMPTY, raster.getBounds().Clone());
            raster.getBounds().getSize().CloneTo(size);
            SourceAdapter adapter = new SourceAdapter(this);
            ImageProcessor processor = new ImageProcessor(raster, adapter);
            FrameEncoder.encode(raster.getBounds().Clone(), processor);
        } finally {
            if (disposeSource) {
                raster.dispose();
            }
        }
    }

    public PsdLayer(ByteStream stream) {
        this(load2(stream), true);
    }

    public PsdLayer(Rectangle2 bounds, byte[] red, byte[] green, byte[] blue, String name) {
        this(newDefaultHeader(), null, null);
        if (red != null && green != null && blue != null) {
            if (bounds.getWidth() * bounds.getHeight() == red.length &&
                    bounds.getWidth() * bounds.getHeight() == green.length &&
                    bounds.getWidth() * bounds.getHeight() == blue.length) {
                top = bounds.getTop();
                bottom = bounds.getBottom();
                left = bounds.getLeft();
                right = bounds.getRight();
                setChannels(createChannels(red, green, blue));
                getSize().CloneTo(size);
                setClipping((byte) 0);
                setName(name);
                setColorMode((byte)0xFF);
                refreshChannels();
            } else {
                throw new PdfException2("Byte arrays length must equal bounds dimensions (bounds.Width * bounds.Height)");
            }
        } else {
            throw new PdfException2("Byte arrays can not be empty");
        }
    }

    public PsdLayer(PsdHeader header, ColorPalette3 palette) {
        this(header, palette, null);
    }

    /**
     * A plain layer of the file's layer list, used for layer kinds that need no special class.
     */
    public static PsdLayer createDefault(PsdHeader header, ColorPalette3 palette, LayerIndex index) {
        return new PsdLayer(header, palette, index);
    }

    private PsdLayer(PsdHeader header, ColorPalette3 source, LayerIndex index) {
        this.header = header;
        this.source = source;
        setDataLoader(new GroupCode(this, source, header));
        setCache(new ImageTransformer(this, index));
    }

    public final PsdBlock[] getResources() {
        synchronized (lockObject) {
            return resources;
        }
    }

    public final void setResources(PsdBlock[] resources) {
        synchronized (lockObject) {
            this.resources = resources;
            onChanged();
            if (getContainer() == null) {
                return;
            }
            applyLayerInfo(getContainerInfo());
        }
    }

    @Override
    public boolean hasAlpha() {
        synchronized (lockObject) {
            if (channels == null) return false;
            for (ChannelBuffer channel : channels) {
                if (channel.getId() == -1) {
                    return true;
                }
            }
            return false;
        }
    }

    public final String getName() {
        synchronized (lockObject) {
            return name;
        }
    }

    public final void setName(String name) {
        synchronized (lockObject) {
            if (name == null)
                throw new ArgumentNullException("value");

            Encoding.validateName(name);
            this.name = name;
        }
    }

    /**
     * Marks the layer's effects cache for an update on its next use.
     */
    public final void setNeedsRefresh(boolean value) {
        needsRefresh = value;
    }

    public final LayerCache getLayerCache() {
        if (layerCache == null) {
            LayerEffects effects = findLayerInfo();
            if (effects == null) {
                effects = LayerEffects.createDefault();
                effects.setEnabled(true);
                addResource(effects);
            }
            layerCache = LayerCache.create(effects, getContainerInfo());
            layerCache.listeners.add(new LayerWeakListener(this));
        } else if (needsRefresh) {
            LayerEffects effects = findLayerInfo();
            if (effects != null) {
                layerCache.update(effects, getContainerInfo());
                needsRefresh = false;
            }
        }
        return layerCache;
    }

    public final String getDisplayName() {
        synchronized (lockObject) {
            TextNode nameInfo = findNameInfo();
            if (nameInfo == null) return name;

            boolean isGroup = TypeChecks.isInstance(this, LayerGroup.class);
            String text = nameInfo.getText();

            if (isGroup) {
                SectionDividerBlock divider = findSectionInfo();
                if (divider != null && divider.getType() == 3)
                    text = "<End of layer group> (Service PSD layer)";
                else
                    text = StringHelper.concat(layerGroupPrefix, nameInfo.getText());
            }
            if (text.length() > 2 && StringHelper.equals(StringHelper.substring(text, text.length() - 1, 1), "\u0000"))
                text = StringHelper.substring(text, 0, text.length() - 1);

            return text;
        }
    }

    public final void setDisplayName(String displayName) {
        if (displayName == null)
            throw new ArgumentNullException("value");

        synchronized (lockObject) {
            String text = displayName;
            Encoding.validateName(text);

            TextNode nameInfo = findNameInfo();
            if (nameInfo != null) {
                boolean isGroup = TypeChecks.isInstance(this, LayerGroup.class);
                if (isGroup) {
                    SectionDividerBlock divider = findSectionInfo();
                    if (divider != null && divider.getType() == 3)
                        text = "<End of layer group> (Service PSD layer)";
                    else if (StringHelper.startsWith(text, layerGroupPrefix))
                        text = StringHelper.substring(text, layerGroupPrefix.length());
                }
                nameInfo.setText(text);
            }
            name = text;
        }
    }

    public final int getOpacity() {
        synchronized (lockObject) {
            IOpaResource opa = findOpacityInfo();
            if (opa == null) return 100;

            return ValueConverter.ToInt32(Double.valueOf((double)(opa.getValue() & 0xFF) / 255.0D * 100.0D));
        }
    }

    public final void setOpacity(int opacity) {
        synchronized (lockObject) {
            if (opacity < 0 || opacity > 100)
                throw new ArgumentRangeException("Fill opacity can be only in the range from 0 to 100");

            IOpaResource opa = findOpacityInfo();
            if (opa == null) {
                if (opacity == 100) return;
                opa = new IOpaResource();
                addResource(opa);
            }
            opa.setValue(TypeChecks.toByte((opacity / 100.0) * 255.0));

            if ((opa.getValue() & 0xFF) == 255) {
                removeResource(opa);
            }
        }
    }

    public final DateTime getDate() {
        DateInfoBlock dateInfo = findDateInfo();
        if (dateInfo != null) return dateInfo.getDate();

        return new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTime.KIND_UTC);
    }

    public final void setDate(DateTime date) {
        if (resources == null) return;

        DateInfoBlock dateInfo = findDateInfo();
        if (dateInfo == null) {
            dateInfo = new DateInfoBlock();
            dateInfo.setDate(date);
            addResource(dateInfo);
        }
        dateInfo.setDate(date);
    }

    public final short getLayerId() {
        ListResourceBlock layerId = findLayerIdInfo();
        if (layerId != null) return layerId.getValue();

        return 0;
    }

    public final void setLayerId(short layerId) {
        if (resources == null) return;

        ListResourceBlock info = findLayerIdInfo();
        if (info == null) {
            info = new ListResourceBlock();
            addResource(info);
        }
        info.setValue(layerId);
    }

    public final int getTop() {
        synchronized (lockObject) {
            return top;
        }
    }

    public final void setTop(int top) {
        synchronized (lockObject) {
            this.top = top;
            setModified(true);
            invalidate();
        }
    }

    public final int getLeft() {
        synchronized (lockObject) {
            return left;
        }
    }

    public final void setLeft(int left) {
        synchronized (lockObject) {
            this.left = left;
            setModified(true);
            invalidate();
        }
    }

    public final int getBottom() {
        synchronized (lockObject) {
            return bottom;
        }
    }

    public final void setBottom(int bottom) {
        synchronized (lockObject) {
            this.bottom = bottom;
            setModified(true);
        }
    }

    public final int getRight() {
        synchronized (lockObject) {
            return right;
        }
    }

    public final void setRight(int right) {
        synchronized (lockObject) {
            this.right = right;
            setModified(true);
        }
    }

    public final int getChannelCount() {
        int channelCount = 0;
        synchronized (lockObject) {
            if (getChannels() != null)
                channelCount = getChannels().length & 0xFFFF;
            return channelCount;
        }
    }

    public final ChannelBuffer[] getChannels() {
        synchronized (lockObject) {
            resizeChannelData();
            return channels;
        }
    }

    public final void setChannels(ChannelBuffer[] channels) {
        synchronized (lockObject) {
            this.channels = channels;
            setModified(true);
        }
    }

    public final int getSignature() {
        synchronized (lockObject) {
            return signature;
        }
    } // always "8BIM"

    public long getRevision() {
        synchronized (lockObject) {
            return revision;
        }
    }

    public void setRevision(long revision) {
        synchronized (lockObject) {
            this.revision = revision;
        }
    }

    public final byte getColorMode() {
        synchronized (lockObject) {
            return colorMode;
        }
    }

    public final void setColorMode(byte colorMode) {
        synchronized (lockObject) {
            this.colorMode = colorMode;
        }
    }

    public final byte getClipping() {
        synchronized (lockObject) {
            return clipping;
        }
    }

    public final void setClipping(byte clipping) {
        synchronized (lockObject) {
            this.clipping = clipping;
        }
    }

    public final byte getVisibilityFlags() {
        synchronized (lockObject) {
            return visibilityFlags;
        }
    }

    public final void setVisibilityFlags(byte visibilityFlags) {
        synchronized (lockObject) {
            this.visibilityFlags = visibilityFlags;
        }
    }

    public final byte getExtraFlags() {
        synchronized (lockObject) {
            return extraFlags;
        }
    }

    public final void setExtraFlags(byte extraFlags) {
        synchronized (lockObject) {
            this.extraFlags = extraFlags;
        }
    }

    public final int getByteLength() {
        synchronized (lockObject) {
            int channelBytes = 0;
            if ((getChannelCount() & 0xFFFF) > 0) {
                for (ChannelBuffer channel : channels) {
                    channelBytes += channel.getLength() + 6;
                    if (header.getVersion() == 2)
                        channelBytes += 4;
                }
            }
            refreshInfo();

            return 34 + channelBytes + getExtraDataSize();
        }
    }

    public final int getExtraDataSize() {
        synchronized (lockObject) {
            int dataSize = 9;
            if (getMask() != null)
                dataSize += getMask().getLength();
            if (getExtraInfo() != null)
                dataSize += getExtraInfo().getLength();
            if (getName() != null) {
                int nameLength = CodePageEncoding.getEncodingByName("us-ascii").getByteCount(getName());
                if ((nameLength + 1) % 4 != 0)
                    nameLength += 4 - (nameLength + 1) % 4;
                dataSize += nameLength;
            }
            if (getResources() != null) {
                for (PsdBlock resource : getResources()) {
                    dataSize += resource.getDataLength() + resource.getLength(header.getVersion());
                    if (resource.getDataLength() % 4 != 0)
                        dataSize += 4 - resource.getDataLength() % 4;
                }
            }
            return dataSize;
        }
    }

    public final LayerMask getMask() {
        synchronized (lockObject) {
            return mask;
        }
    }

    public final void setMask(LayerMask mask) {
        synchronized (lockObject) {
            this.mask = mask;
        }
    }

    public final LayerExtraInfo getExtraInfo() {
        synchronized (lockObject) {
            return extraInfo;
        }
    }

    public final void setExtraInfo(LayerExtraInfo extraInfo) {
        synchronized (lockObject) {
            this.extraInfo = extraInfo;
        }
    }

    @Override
    public int getBitsPerPixel() {
        synchronized (lockObject) {
            verifyNotDisposed();
            // As the document's: the header's channels times bits per channel, capped at 32.
            return MathUtils.min(getHeader().getChannels() * getHeader().getBitsPerChannel(), 32);
        }
    }

    @Override
    public int getHeight() {
        synchronized (lockObject) {
            return bottom - top;
        }
    }

    @Override
    public int getWidth() {
        synchronized (lockObject) {
            return right - left;
        }
    }

    public final PsdSaveOptions getPixels() {
        synchronized (lockObject) {
            return pixels;
        }
    }

    public final boolean isVisible() {
        synchronized (lockObject) {
            return (visibilityFlags & 0xFF & 2) == 0;
        }
    }

    public final void setVisible(boolean visible) {
        synchronized (lockObject) {
            int bit = 2;
            if (!visible) {
                visibilityFlags = (byte) (visibilityFlags & 0xFF | bit & 0xFF);
            } else {
                visibilityFlags = (byte) (visibilityFlags & 0xFF & ~(bit & 0xFF));
            }
        }
    }

    public final boolean isGroupVisible() {
        SectionDividerBlock[] dividers = new SectionDividerBlock[1];
        final boolean isClosedGroup = (!isVisible() || !findResource(SectionDividerBlock.class, dividers) || dividers[0].getType() != 3);
        if (isClosedGroup) {
            return isVisible();
        }
        Iterator<PsdLayer> iterator = getGroupMembers().iterator();
        try {
            while (iterator.hasNext()) {
                if (!iterator.next().isVisible())
                    return false;
            }
            return true;
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    public final int getSectionType() {
        PsdBlock block = findResourceById(0x6C737066); // "lspf"
        if (block != null) {
            return ((ZipResource) block).getValue();
        }
        return 0;
    }

    public final void setSectionType(int sectionType) {
        PsdBlock block = findResourceById(0x6C737066); // "lspf"
        if (block != null) {
            ((ZipResource) block).setValue(sectionType);
            if (sectionType == 0)
                setVisibilityFlags((byte) (getVisibilityFlags() & ~(1 << 3)));
            else {
                setVisibilityFlags((byte) (getVisibilityFlags() | (1 << 3)));
            }
            setVisibilityFlags((byte) (getVisibilityFlags() & ~(1 << 0)));
        }
    }

    public final Rectangle2 getRectangle() {
        synchronized (lockObject) {
            return new Rectangle2(getLeft(), getTop(), getWidth(), getHeight());
        }
    }

    public final void setRectangle(Rectangle2 rect) {
        synchronized (lockObject) {
            left = rect.getLeft();
            top = rect.getTop();
            right = rect.getRight();
            bottom = rect.getBottom();
            setModified(true);
            invalidate();
        }
    }

    public final PsdHeader getHeader() {
        synchronized (lockObject) {
            return header;
        }
    }

    public final void setHeader(PsdHeader header) {
        if (header == null)
            throw new ArgumentNullException("value");

        synchronized (lockObject) {
            this.header = header;
            GroupCode group = TypeChecks.asType(getDataLoader(), GroupCode.class);
            if (group != null)
                group.setHeader(header);
        }
    }

    public final byte getEffectiveAlpha() {
        synchronized (lockObject) {
            return TypeChecks.toByte(
                    ((double)(getColorMode() & 0xFF) / 255)
                            * ((double) getOpacity() / 100)
                            * 255);
        }
    }

    public final ColorPalette3 getSource() {
        synchronized (lockObject) {
            return source;
        }
    }

    public final void setSource(ColorPalette3 source) {
        synchronized (lockObject) {
            this.source = source;
        }
    }

    public final Object getSyncLock() {
        return getDataStreamContainer() != null ? getDataStreamContainer().getSyncRoot() : lockObject;
    }

    public final String getUid() {
        return uid;
    }

    public final PsdLayer copy() {
        return (PsdLayer) cloneLayer();
    }

    //region Image
    @Override
    public void save(String path, ImageOptionsBase options) {
        checkExportable();
        super.save(path, options);
    }

    @Override
    public void save(String stream, boolean useBitmap) {
        checkExportable();
        super.save(stream, useBitmap);
    }

    @Override
    public void saveTo(ByteStream stream, ImageOptionsBase imageOptions, Rectangle2 area) {
        checkExportable();
        super.saveTo(stream, imageOptions, area);
    }

    @Override
    public void save(String path, ImageOptionsBase options, Rectangle2 area) {
        checkExportable();
        super.save(path, options, area);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (getClass() != obj.getClass()) return false;

        PsdLayer layer = (PsdLayer) obj;

        if (layer.channels != null && channels != null && channels.length != layer.channels.length) return false;

        if ((layer.channels == null && channels != null) || (layer.channels != null && channels == null))
            return false;

        if (layer.resources != null && resources != null && resources.length != layer.resources.length) return false;

        if ((layer.resources == null && resources != null) || (layer.resources != null && resources == null))
            return false;

        return layer.getBounds().equals(getBounds()) && StringHelper.equals(layer.getDisplayName(), getDisplayName());
    }

    @Override
    public int hashCode() {
        int i = ((getBounds().hashCode() ^ getDisplayName().hashCode()));

        if (channels != null) {
            i ^= channels.length;
        }

        if (resources != null) {
            i ^= resources.length;
        }

        return i;
    }

    public final void setMaskValidated(LayerMask mask) {
        if (mask != null) {
            if (mask.getData() == null)
                throw new PdfException2("Invalid layer mask parameter (ImageData). Value must be filled.");
            if (mask.getRight() < mask.getLeft())
                throw new PdfException2("Invalid layer mask parameter (right, left) bounds");
            if (mask.getBottom() < mask.getTop())
                throw new PdfException2("Invalid layer mask parameter (bottom, top) bounds");
            if ((mask.getBottom() - mask.getTop()) * (mask.getRight() - mask.getLeft()) != mask.getData().length)
                throw new PdfException2("Invalid layer mask parameter (ImageData). Mask data bytes length should be equal MaskRectangle.Width * MaskRectangle.Height properties.");
        }
        LayerRecord record = TypeChecks.asType(mask, LayerRecord.class);
        if (record != null) {
            if (record.getRealData() == null)
                throw new PdfException2("Invalid layer mask parameter (UserMaskData). Value must be filled.");
            if (record.getRealRight() < record.getRealLeft())
                throw new PdfException2("Invalid layer mask parameter (EnclosingRight, EnclosingLeft) bounds");
            if (record.getRealBottom() < record.getRealTop())
                throw new PdfException2("Invalid layer mask parameter (EnclosingBottom, EnclosingTop) bounds");
            if (record.getRealBounds().getHeight() * record.getRealBounds().getWidth() != record.getRealData().length)
                throw new PdfException2("Invalid layer mask parameter (UserMaskData). Mask data bytes length should be equal UserMaskRectangle.Width * UserMaskRectangle.Height properties.");
        }
        setMask(mask);
        ImageTransformer.updateChannels(this);
    }

    public void blendWith(PsdLayer layer) {
        Rectangle2 parentRect = getRectangle();
        Rectangle2 childRect = layer.getRectangle();
        Rectangle2 unionRect = Rectangle2.union(parentRect, childRect);

        PngImage image = new PngImage(childRect.getWidth(), childRect.getHeight());
        try {
            ImageProcessor processor = new ImageProcessor(layer, new SourceAdapter(image));
            FrameEncoder.encode(image.getBounds(), processor);
            layer.updateBounds(unionRect);
            Point2 newLocation = new Point2(childRect.getLeft() - unionRect.getLeft(), childRect.getTop() - unionRect.getTop());
            ImageProcessor childProperties = new ImageProcessor(image, new SourceAdapter(layer, newLocation));
            FrameEncoder.encode(layer.getBounds(), childProperties);
            Rectangle2 layerRect = new Rectangle2(getLeft() - unionRect.getLeft(), getTop() - unionRect.getTop(), getWidth(), getHeight());
            SourceAdapter parentProperties = new SourceAdapter(layer);
            ObjectList<ArgbPixelProcessor> processorsList = new ObjectList<>();
            processorsList.addItem(new ColorBlender.LayerPixelProcessor(this));
            if ((clipping & 0xFF) == 1)
                processorsList.addItem(new ChannelMapper(layer, layer.getBounds()));
            processorsList.addItem(new OffsetFilter(new Point2(layerRect.getLeft(), layerRect.getTop())));
            ArgbPixelProcessor clipper = new ArgbProcessorChain(processorsList.toArray(new ArgbPixelProcessor[0]));
            LayerRenderer renderer = new LayerRenderer(clipper, layerRect, getRevision(), getEffectiveAlpha());
            ImageProcessor parentProcessor = new ImageProcessor(layer, new ArgbProcessorChain(new ArgbPixelProcessor[]{renderer, parentProperties}));
            FrameEncoder.encode(layer.getBounds(), parentProcessor);
        } finally {
            image.close();
        }
    }

    public final void drawAt(Point2 location, RasterImage raster) {
        if (location.getX() < 0 || location.getY() < 0) {
            throw new PdfException2("Location must be non-negative");
        } else {
            int width = getWidth();
            int height = getHeight();
            int finalWidth = location.getX() + raster.getWidth() > width ? Math.min(location.getX() + raster.getWidth(), header.getWidth()) : width;
            int finalHeight = location.getY() + raster.getHeight() > height ? Math.min(location.getY() + raster.getHeight(), header.getHeight()) : height;
            boolean emptyLayer = width == 0 && height == 0;
            if (emptyLayer) {
                this.setTop(0);
                this.setLeft(0);
                this.setBottom(finalHeight);
                this.setRight(finalWidth);
                ChannelSplitter splitter = new ChannelSplitter(this);
                raster.loadPartialArgb32Pixels(new Rectangle2(this.left, this.top, finalWidth, finalHeight), splitter);
                this.setClipping((byte) 0);
                this.setColorMode((byte) 0xFF);
                this.refreshChannels();
            }

            if (!emptyLayer) {
                if (finalHeight > height || finalWidth > width) {
                    this.resize(finalWidth, finalHeight);
                }

                ImageGraphics graphics = new ImageGraphics(this);
                graphics.drawImage(raster, new Rectangle2(location.Clone(), new Size2(finalWidth - location.getX(), finalHeight - location.getY())));
                this.setTop(0);
                this.setLeft(0);
                this.setBottom(finalHeight);
                this.setRight(finalWidth);
                this.setModified(true);
            }

        }
    }

    //endregion

    public static PsdLayer create3(PsdHeader header, ColorPalette3 palette, LayerIndex index) {
        return new PsdLayer(header, palette, index);
    }

    public static int computeRowBytes(int depth, int width) {
        int rowBytes = 0;
        switch (depth) {
            case 1:
            case 8:
                rowBytes = width;
                break;
            case 16:
                rowBytes = width * 2;
                break;
            case 24:
                rowBytes = width * 3;
                break;
            case 32:
                rowBytes = width * 4;
                break;
        }
        return rowBytes;
    }

    private static final class LayerWeakListener
            extends EventHandler<CacheEvent> {
        private final WeakReference<PsdLayer> layerRef;

        LayerWeakListener(PsdLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void invoke(Object sender, CacheEvent args) {
            PsdLayer layer = layerRef.get();
            if (layer != null) {
                layer.replaceLayerInfo(sender);
            }
        }

    }

    public static class ChannelSplitter implements ArgbPixelProcessor {
        private final PsdLayer layer;

        public ChannelSplitter(PsdLayer layer) {
            this.layer = layer;
        }

        @Override
        public final void process(Rectangle2 bounds, int[] pixels, Point2 size, Point2 offset) {
            if (this.layer != null) {
                ChannelBuffer[] channels = new ChannelBuffer[3];

                for (int i = 0; i < channels.length; ++i) {
                    channels[i] = new ChannelBuffer();
                }

                byte[] redChannelData = new byte[bounds.getWidth() * bounds.getHeight()];
                byte[] greenChannelData = new byte[bounds.getWidth() * bounds.getHeight()];
                byte[] blueChannelData = new byte[bounds.getWidth() * bounds.getHeight()];

                for (int i = 0; i < pixels.length; ++i) {
                    redChannelData[i] = (byte) (pixels[i] >> 16 & 255);
                    greenChannelData[i] = (byte) (pixels[i] >> 8 & 255);
                    blueChannelData[i] = (byte) (pixels[i] & 255);
                }

                channels[0].setData(redChannelData);
                channels[1].setData(greenChannelData);
                channels[2].setData(blueChannelData);

                for (int i = 0; i < channels.length; ++i) {
                    channels[i].setId((short) i);
                }

                this.layer.setChannels(channels);
            }
        }
    }

    public final void applyLayerInfo(LayerInfoBlock info) {
        LayerEffects effects = findLayerInfo();
        if (effects == null) return;

        getLayerCache().update(effects, info);
    }

    public final ObjectList<PsdLayer> getGroupMembers() {
        ObjectList<PsdLayer> members = new ObjectList<PsdLayer>();
        if (getContainer() == null || (((PsdImage) getContainer())).getLayerAndMaskInfo() == null) return members;

        synchronized (lockObject) {
            PsdLayer[] layers = ((PsdImage) getContainer()).getLayerAndMaskInfo().getLayers();

            for (int i = layers.length - 1; i >= 0; i--) {
                PsdLayer layer = layers[i];
                SectionDividerBlock[] dividers = new SectionDividerBlock[1];
                final boolean containsDivider = layer.findResource(SectionDividerBlock.class, dividers) && (
                        dividers[0].getType() == 3 || dividers[0].getType() == 1 || dividers[0].getType() == 2
                );
                SectionDividerBlock divider = dividers[0];
                if (containsDivider)
                    if ((divider.getType() == 1 || divider.getType() == 2))
                        members.addItem(layer);
                    else if (members.size() > 0)
                        members.removeAt(members.size() - 1);
                boolean isLayerEqual = StringHelper.equals(layer.uid, this.uid);
                if (isLayerEqual) break;
            }
            return members;
        }
    }

    public final <T extends PsdBlock> boolean findResource(Class<T> type, T[] removed) {
        removed[0] = null;
        if (this.resources != null) {
            synchronized (this.lockObject) {
                PsdBlock[] resources = this.resources;

                for (PsdBlock resource : resources) {
                    removed[0] = TypeChecks.asType(resource, type);
                    if (removed[0] != null) {
                        break;
                    }
                }
            }
        }

        return removed[0] != null;
    }

    public void onChanged() {
    }

    public final PsdBlock findMatchingResource(ReflectedType type) {
        if (TypeChecks.reflectType(PsdBlock.class).isAssignableTo(type)) {
            for (PsdBlock resource : getResources()) {
                if (type.isInstance(resource)) {
                    return resource;
                }
            }
        }

        return null;
    }

    public final PsdBlock findResourceById(int resourceId) {
        if (resources != null) {
            for (PsdBlock resource : resources) {
                if (resource.getId() == resourceId) {
                    return resource;
                }
            }
        }
        return null;
    }

    public final void checkExportable() {
        Rectangle2 bounds = getBounds().Clone();
        if (bounds.getBottom() == 0 || bounds.getRight() == 0 || StringHelper.contains(name, "<Layer group>"))
            throw new PdfException2("Current layer can not be exported to raster format. This could be caused the reason: it is grouping layer.");
    }

    public final void setNameUnchecked(String name) {
        this.name = name;
    }

    public final int getMaskBytes(int depth) {
        return computeRowBytes(depth, mask.getRight() - mask.getLeft());
    }

    public final int getUserMaskBytes(int depth) {
        return computeRowBytes(depth, ((LayerRecord) mask).getRealRight() - ((LayerRecord) mask).getRealLeft());
    }

    public final int getLayerBytes(int depth) {
        return computeRowBytes(depth, getWidth());
    }

    public void updateBounds(Rectangle2 bound) {
        Rectangle2 initialBounds = getBounds().Clone();

        this.setTop(bound.getTop());
        this.setLeft(bound.getLeft());
        this.setBottom(bound.getBottom());
        this.setRight(bound.getRight());

        if (Rectangle2.op_Inequality(this.getBounds(), initialBounds)) {
            for (int i = 0; i < this.getChannels().length; i++) {
                byte[] pixels = new byte[this.getWidth() * this.getHeight()];
                getChannels()[i].refreshData(pixels);
            }

            setDataLoader((ArgbPartialLoader) null);
        }
    }

    public final int getBytesPerRow() {
        return getLayerBytes(getBitsPerPixel());
    }

    private void resizeChannelData() {
        if (channels == null || channels.length == 0)
            return;

        Size2 oldSize = size.Clone();
        Size2 newSize = getSize().Clone();

        int oldPixels = oldSize.getWidth() * oldSize.getHeight();
        int newPixels = newSize.getWidth() * newSize.getHeight();

        if (oldPixels == newPixels)
            return;

        synchronized (lockObject) {
            for (ChannelBuffer channel : channels) {
                if (channel != null) {
                    if (channel.getData() != null && oldSize.getWidth() * oldSize.getHeight() != channel.getData().length) {
                        newSize.CloneTo(size);
                        return;
                    }

                    byte[] oldData = channel.getData();
                    byte[] newData = new byte[newPixels];

                    if (oldData != null) {
                        int maxX = Math.min(oldSize.getWidth(), newSize.getWidth());
                        int maxY = Math.min(oldSize.getHeight(), newSize.getHeight());

                        for (int x = 0; x < maxX; x++) {
                            for (int y = 0; y < maxY; y++) {
                                int oldIndex = y * oldSize.getWidth() + x;
                                if (oldIndex < oldData.length) {
                                    int newIndex = y * newSize.getWidth() + x;
                                    newData[newIndex] = oldData[oldIndex];
                                }
                            }
                        }
                    }

                    channel.setData(newData);
                }
            }
            this.refreshChannels();
            newSize.CloneTo(size);
        }
    }

    public final void refreshChannels() {
        for (ChannelBuffer channel : channels) {
            if (channel != null)
                channel.refreshData(channel.getData());
        }
    }

    public final void writeTo(OffsetStream streamContainer, int baseOffset, int padding) {
        if (streamContainer == null)
            throw new ArgumentNullException("streamContainer is empty");

        streamContainer.write(ByteConverter.toBytes(this.top));
        streamContainer.write(ByteConverter.toBytes(this.left));
        streamContainer.write(ByteConverter.toBytes(this.bottom));
        streamContainer.write(ByteConverter.toBytes(this.right));
        streamContainer.write(ByteConverter.toBytesShort(getChannelCount()));
        if ((getChannelCount() & 0xFFFF) > 0)
            for (ChannelBuffer channel : getChannels()) {
                channel.writeTo(streamContainer, header.getVersion());
            }

        streamContainer.write(ByteConverter.toBytes(getSignature()));
        streamContainer.write(ByteConverter.toBytesInt(getRevision()));
        streamContainer.writeByte(getColorMode());
        streamContainer.writeByte(getClipping());
        streamContainer.writeByte(getVisibilityFlags());
        streamContainer.writeByte(getExtraFlags());
        streamContainer.write(ByteConverter.toBytes(getExtraDataSize()));

        if (getMask() != null) {
            getMask().writeTo(streamContainer);
        } else
            streamContainer.write(new byte[4]);
        if (getExtraInfo() != null) {
            getExtraInfo().writeTo(streamContainer);
        } else
            streamContainer.write(new byte[4]);
        int paddingCount = Encoding.writeName(streamContainer, this.name);
        if (paddingCount % 4 != 0)
            streamContainer.write(new byte[4 - paddingCount % 4]);

        if (getResources() != null)
            for (PsdBlock localObject : getResources()) {
                paddingCount = localObject.getDataLength() % 4;
                localObject.writeData(streamContainer, baseOffset);
                if (paddingCount != 0)
                    streamContainer.write(new byte[4 - paddingCount]);
            }
    }

    private void replaceLayerInfo(Object info) {
        PsdImage container = (PsdImage) getContainer();

        ObjectList<PsdBlock> resources = new ObjectList<PsdBlock>(container.getAdditionalInfo());
        for (PsdBlock layerInfo : container.getAdditionalInfo()) {
            if (TypeChecks.isInstance(layerInfo, LayerInfoBlock.class)) {
                resources.removeItem(layerInfo);
                break;
            }
        }

        resources.addItem((LayerInfoBlock) info);
        container.setAdditionalInfo(resources.toArray(new PsdBlock[0]));
    }

    public final void addResource(PsdBlock layer) {
        ObjectList<PsdBlock> collection = new ObjectList<PsdBlock>(getResources());
        collection.addItem(layer);
        setResources(collection.toArray(new PsdBlock[0]));

    }

    public final LayerInfoBlock getContainerInfo() {
        PsdImage container = (PsdImage) getContainer();

        if (container != null && container.getAdditionalInfo() != null) {
            for (PsdBlock layerInfo : container.getAdditionalInfo()) {
                if (TypeChecks.isInstance(layerInfo, LayerInfoBlock.class)) {
                    return (LayerInfoBlock) layerInfo;
                }
            }
        }

        return null;
    }

    public final void removeResource(PsdBlock resource) {
        ObjectList<PsdBlock> collection = new ObjectList<PsdBlock>(getResources());
        collection.removeItem(resource);
        setResources(collection.toArray(new PsdBlock[0]));
    }

    private void refreshInfo() {
        LayerEffects effects = findLayerInfo();
        if (effects != null)
            effects.refreshLayers();
    }

    public void invalidate() {
        updatePosition();
    }

    // Copies the layer's left/top into its reference point block (fxrp), if any.
    private void updatePosition() {
        if (getResources() == null)
            return;

        for (PsdBlock resource : resources) {
            if (TypeChecks.isInstance(resource, PointBlock.class)) {
                ((PointBlock) resource).setX((double) left);
                ((PointBlock) resource).setY((double) top);
                return;
            }
        }
    }

    private ListResourceBlock findLayerIdInfo() {
        return (ListResourceBlock) findResourceByKey(TypeChecks.reflectType(ListResourceBlock.class));
    }

    private DateInfoBlock findDateInfo() {
        return (DateInfoBlock) findResourceByKey(TypeChecks.reflectType(DateInfoBlock.class));
    }

    private IOpaResource findOpacityInfo() {
        return (IOpaResource) findResourceByKey(TypeChecks.reflectType(IOpaResource.class));
    }

    private TextNode findNameInfo() {
        return (TextNode) findResourceByKey(TypeChecks.reflectType(TextNode.class));
    }

    private LayerEffects findLayerInfo() {
        return (LayerEffects) findResourceByKey(TypeChecks.reflectType(LayerEffects.class));
    }

    private SectionDividerBlock findSectionInfo() {
        return (SectionDividerBlock) findResourceByKey(TypeChecks.reflectType(SectionDividerBlock.class));
    }

    public final PsdBlock findResourceByKey(ReflectedType type) {
        if (resources != null) {
            for (PsdBlock resource : resources) {
                // The type may be a base class (every caller of PathResourceBase asks so).
                if (resource != null && type.getClassObject().isInstance(resource)) return resource;
            }
        }
        return null;
    }

    @Override
    protected void updateDimensions(int width, int height) {
        this.bottom = this.top + height;
        this.right = this.left + width;
    }

    @Override
    protected void saveData(ByteStream streamContainer) {
        verifyNotDisposed();

        OffsetStream stream = new OffsetStream(streamContainer);
        try {
            // The layer record as the layer section writes it, for the document's version.
            this.writeTo(stream, getHeader().getVersion(), 0);
        } finally {
            stream.close();
        }
    }

    @Override
    protected void releaseManagedResources() {
        if (pixels != null) {
            pixels.dispose();
        }
        pixels = null;

        if (this.resources != null) {
            for (PsdBlock resource : this.resources) {
                LayerDataBlock groupInfo = TypeChecks.asType(resource, LayerDataBlock.class);
                if (groupInfo != null && groupInfo.getLayers() != null) {
                    for (PsdLayer layer : groupInfo.getLayers()) {
                        if (layer != null && !layer.getDisposed())
                            layer.dispose();
                    }
                }
            }
        }
        resources = null;
        channels = null;

        super.releaseManagedResources();
    }

    private static void registerDescriptors(LoaderFactory[] descriptors) {
        for (LoaderFactory descriptor : descriptors) {
            boolean isAdded = false;
            LoaderFactory[] localDescriptors = LoaderRegistry.getRegisteredDescriptors();
            for (LoaderFactory localDescriptor : localDescriptors) {
                if (ObjectHelper.getType(localDescriptor) == ObjectHelper.getType(descriptor)) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                LoaderRegistry.register(descriptor);
            }
        }
    }

    private static void unregisterDescriptors(LoaderFactory[] descriptors) {
        for (LoaderFactory descriptor : descriptors) {
            for (LoaderFactory localDescriptor : LoaderRegistry.getRegisteredDescriptors()) {
                if (ObjectHelper.getType(localDescriptor) == ObjectHelper.getType(descriptor)) {
                    LoaderRegistry.unregisterLoader(localDescriptor);
                    break;
                }
            }
        }
    }

    private static RasterImage load2(ByteStream stream) {
        LoaderFactory[] descriptors = new LoaderFactory[0];
        try {
            registerDescriptors(descriptors);
            return (RasterImage) loadData(stream);
        } finally {
            unregisterDescriptors(descriptors);
        }
    }

    private static ChannelBuffer[] createChannels(byte[] red, byte[] green, byte[] blue) {
        ChannelBuffer[] channels = new ChannelBuffer[4];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new ChannelBuffer();
        }

        channels[0].setData(red);
        channels[1].setData(green);
        channels[2].setData(blue);

        for (int i = 0; i < channels.length; i++) {
            channels[i].setId((short) i);
        }

        ChannelBuffer alphaChannel = channels[3];
        alphaChannel.setId((short) -1);
        alphaChannel.setData(new byte[red.length]);
        Arrays.fill(alphaChannel.getData(), (byte) 0xFF);
        return channels;
    }

    private static PsdHeader newHeader() {
        PsdHeader header = new PsdHeader();
        header.setColorMode((short) 3);
        return header;
    }

    private static PsdHeader newEmptyHeader() {
        PsdHeader header = new PsdHeader();
        header.setColorMode((short) 3);
        return header;
    }

    private static PsdHeader newDefaultHeader() {
        PsdHeader header = new PsdHeader();
        header.setColorMode((short) 3);
        return header;
    }

    protected Object cloneLayer() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
