/*
 * Applies rotate-flip, resize, arbitrary rotation and crop operations to a PsdLayer, together with
 * its mask channels, path resources and smart-object transform matrices. When the layer belongs to
 * a group in the supplied LayerIndex, each non-empty layer of that group is first cropped to the
 * union of the group's rectangles, then transformed, and then trimmed back to its opaque content,
 * so the layers move as one. Pixel rewrites go through a RasterWriter: the layer is rendered into
 * the writer, its mask and real-mask bytes are remapped and re-encoded into channels -2 and -3,
 * and the layer's rectangle and loader are replaced from the writer. Resizes read the instance's
 * bounds field to decide between re-centering the layer and placing it at a fixed rectangle.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage;
import com.aspose.python.pdf.internal.imaging.internal.cache2.ImageTrimmer;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResourceBase;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;
import com.aspose.python.pdf.internal.imaging.internal.psd.ChannelBufferAllocator;
import com.aspose.python.pdf.internal.imaging.internal.raster.AntiTransposeRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.FlipHorizontal;
import com.aspose.python.pdf.internal.imaging.internal.raster.RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.Rotate180;
import com.aspose.python.pdf.internal.imaging.internal.raster.Rotate270RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.Rotate90RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.TransposeRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.VerticalFlipRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.encoders.RleEncoder;
import com.aspose.python.pdf.internal.imaging.internal.smartobjects.SmartObjectLayer;
import com.aspose.python.pdf.internal.imaging.internal.curves.ChannelDataBuilder;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdLayerReader;
import com.aspose.python.pdf.internal.imaging.internal.transform.OffsetCalculator;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformState;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;

public final class ImageTransformer implements Transformable
{
    private static final double EPSILON = 1.0E-7;
    private static final int USER_MASK_CHANNEL_ID = -2;
    private static final int REAL_USER_MASK_CHANNEL_ID = -3;
    /**
     * Layer that the instance methods act on; in the grouped branches it is used only to find the
     * group id.
     */
    private final PsdLayer layer;
    /**
     * Optional group lookup; when null, or when the layer's group id is zero or below, every
     * operation touches only the single layer.
     */
    private final LayerIndex layerCollection;
    /**
     * Target rectangle handed to resizeLayer: when empty the resized layer is re-centered on its
     * old middle, otherwise the layer's rectangle is set to this rectangle.
     */
    private final Rectangle2 bounds = new Rectangle2();

    /**
     * Starts with an empty bounds rectangle, so resizes re-center the layer until setBounds
     * supplies a target.
     */
    public ImageTransformer(PsdLayer layer, LayerIndex layerCollection)
    {
        this.layer = layer;
        Rectangle2.getEmpty().CloneTo(bounds);
        this.layerCollection = layerCollection;
    }

    /**
     * Returns the field object itself, not a new rectangle, so later resizes read whatever state
     * that object is in.
     */
    public final Rectangle2 getBounds()
    {
        return bounds;
    }

    public final void setBounds(Rectangle2 value)
    {
        value.CloneTo(this.bounds);
    }

    @Override
    public final void rotateFlip(int rotateFlipType)
    {
        Point2 offset;
        // Grouped branch: all non-empty layers are cropped to the same union rectangle, which
        // makes them share size and origin, so one offset computed from the group size fits every
        // layer.
        if (layerCollection != null && layerCollection.getGroupId(layer) > 0)
        {
            PsdLayer[] groupLayers = layerCollection.getLayersInGroup(layerCollection.getGroupId(layer));
            Rectangle2 groupBounds = unionBounds(groupLayers);

            for (PsdLayer groupLayer : groupLayers)
            {
                if (!groupLayer.getBounds().isEmpty())
                {
                    cropLayer(groupLayer, groupBounds);
                    // The offset depends only on the group's width, height and the rotate-flip
                    // type; after cropLayer each layer has exactly this size.
                    offset = OffsetCalculator.offsetFor(groupBounds.getWidth(), groupBounds.getHeight(), rotateFlipType);
                    rotateAround(groupLayer, rotateFlipType, groupBounds.getLocation(), offset);
                    // Trimming after the transform shrinks each layer back to its own content,
                    // undoing the padding added by cropLayer.
                    trimLayer(groupLayer);
                }
            }
        }
        else
        {
            // A single layer's offset comes from the right and bottom edges of its real-mask
            // bounds, mask bounds or layer bounds, in that order of preference.
            offset = computeOffset(layer, rotateFlipType);
            rotateAround(layer, rotateFlipType, layer.getRectangle().getLocation(), offset);
        }
    }

    @Override
    public final void resize(int newWidth, int newHeight, int resizeType)
    {
        // Scale factors are old size over new size, so they act as divisors: a 200-pixel-wide
        // layer resized to 100 gives scaleX 2.0. A zero newWidth or newHeight makes a division by
        // zero in double arithmetic rather than an exception.
        resizeInternal(newWidth, newHeight, (double) layer.getWidth() / (double) newWidth, (double) layer.getHeight() / (double) newHeight, resizeType);
    }

    @Override
    public final void resizeByFactor(double scaleX, double scaleY, int resizeType)
    {
        // The factors divide the current size, rounded and clamped to at least one pixel: width
        // 200 with scaleX 3 gives round(66.67) = 67, and width 1 with scaleX 10 gives round(0.1) =
        // 0, clamped to 1.
        resizeInternal(MathUtils.max(TypeChecks.toInt(MathUtils.round((double) layer.getWidth() / scaleX)), 1), MathUtils.max(TypeChecks.toInt(MathUtils.round((double) layer.getHeight() / scaleY)), 1), scaleX, scaleY, resizeType);
    }

    @Override
    public final void rotate(float angle, boolean resizeProportionally, Color2 backgroundColor)
    {
        // Grouped layers are cropped to the group union before rotation so they turn about a
        // common center, then trimmed.
        if (layerCollection != null && layerCollection.getGroupId(layer) > 0)
        {
            PsdLayer[] groupLayers = layerCollection.getLayersInGroup(layerCollection.getGroupId(layer));
            Rectangle2 groupBounds = unionBounds(groupLayers);

            for (PsdLayer groupLayer : groupLayers)
            {
                if (!groupLayer.getBounds().isEmpty())
                {
                    cropLayer(groupLayer, groupBounds);
                    rotateLayer(groupLayer, angle, resizeProportionally, backgroundColor);
                    trimLayer(groupLayer);
                }
            }
        }
        else
        {
            rotateLayer(layer, angle, resizeProportionally, backgroundColor);
        }
    }

    @Override
    public final void crop(Rectangle2 area)
    {
        if (layerCollection != null && layerCollection.getGroupId(layer) > 0)
        {
            PsdLayer[] groupLayers = layerCollection.getLayersInGroup(layerCollection.getGroupId(layer));
            Rectangle2 groupBounds = unionBounds(groupLayers);
            // Saved copy of the requested area, because shiftLayer overwrites the rectangle it
            // receives.
            Rectangle2 cropArea = new Rectangle2();
            area.CloneTo(cropArea);

            for (PsdLayer groupLayer : groupLayers)
            {
                if (!groupLayer.getBounds().isEmpty())
                {
                    cropLayer(groupLayer, groupBounds);
                    // Restores the caller's area before each layer, since the previous shiftLayer
                    // call replaced it with the negated-origin rectangle.
                    cropArea.CloneTo(area);
                    shiftLayer(groupLayer, area);
                    trimLayer(groupLayer);
                }
            }
        }
        else
        {
            shiftLayer(layer, area);
        }
    }

    /**
     * Rewrites pixel, mask and path data of one layer for a rotate-flip type. Each pair of types
     * (1/15, 2/12, 3/13, 4/10, 5/11, 6/8, 7/9) shares one RasterWriter and one index helper; the
     * writers and helpers used for 1/15, 3/13, 5/11 and 7/9 get height and width swapped. Types 0
     * and 14 return from inside the try, so setNeedsRefresh and applyEffect are skipped for them,
     * and any other value throws ImageProcessingException.
     */
    public static void rotateFlipLayer(PsdLayer layer, int rotateFlipType, Point2 origin, Point2 offset)
    {
        // The annotation matrix is rotated about the pre-transform center, before any writer
        // changes the layer's size.
        rotatePathAroundCenter(layer, rotateFlipType);
        // Pixel data is only rewritten for non-group layers with area, or for layers carrying a mask
        if (!TypeChecks.isOfType(layer, LayerGroup.class) && layer.getBounds().hasArea() || layer.getMask() != null)
        {
            // Declared outside the try so the finally block can dispose whichever writer was
            // created; it stays null on the early return and on the unsupported-type throw.
            RasterWriter writer = null;

            try
            {
                switch (rotateFlipType)
                {
                    case 0:
                    case 14:
                        return;
                    case 1:
                    case 15:
                        writer = new Rotate90RasterWriter(layer.getHeight(), layer.getWidth());
                        renderLayer(layer, writer, rotateFlipType, new Functions.Func4<Integer, Integer, Integer, Integer, Integer>()
                        {
                            @Override
                            public Integer invoke(Integer x, Integer y, Integer width, Integer height)
                            {
                                return transposeFlipIndex(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    case 2:
                    case 12:
                        writer = new Rotate180(layer.getWidth(), layer.getHeight());
                        renderLayer(layer, writer, rotateFlipType, new Functions.Func4<Integer, Integer, Integer, Integer, Integer>()
                        {
                            @Override
                            public Integer invoke(Integer x, Integer y, Integer width, Integer height)
                            {
                                return rotate180Index(x, y, width, height);
                            }
                        }, origin, offset);
                        break;
                    case 3:
                    case 13:
                        writer = new Rotate270RasterWriter(layer.getHeight(), layer.getWidth());
                        renderLayer(layer, writer, rotateFlipType, new Functions.Func4<Integer, Integer, Integer, Integer, Integer>()
                        {
                            @Override
                            public Integer invoke(Integer x, Integer y, Integer width, Integer height)
                            {
                                return rotate90Index(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    case 4:
                    case 10:
                        writer = new FlipHorizontal(layer.getWidth(), layer.getHeight());
                        renderLayer(layer, writer, rotateFlipType, new Functions.Func4<Integer, Integer, Integer, Integer, Integer>()
                        {
                            @Override
                            public Integer invoke(Integer x, Integer y, Integer width, Integer height)
                            {
                                return flipHorizontalIndex(x, y, width, height);
                            }
                        }, origin, offset);
                        break;
                    case 5:
                    case 11:
                        writer = new TransposeRasterWriter(layer.getHeight(), layer.getWidth());
                        renderLayer(layer, writer, rotateFlipType, new Functions.Func4<Integer, Integer, Integer, Integer, Integer>()
                        {
                            @Override
                            public Integer invoke(Integer x, Integer y, Integer width, Integer height)
                            {
                                return transposeIndex(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    case 6:
                    case 8:
                        writer = new VerticalFlipRasterWriter(layer.getWidth(), layer.getHeight());
                        renderLayer(layer, writer, rotateFlipType, new Functions.Func4<Integer, Integer, Integer, Integer, Integer>()
                        {
                            @Override
                            public Integer invoke(Integer x, Integer y, Integer width, Integer height)
                            {
                                return flipVerticalIndex(x, y, width, height);
                            }
                        }, origin, offset);
                        break;
                    case 7:
                    case 9:
                        writer = new AntiTransposeRasterWriter(layer.getHeight(), layer.getWidth());
                        renderLayer(layer, writer, rotateFlipType, new Functions.Func4<Integer, Integer, Integer, Integer, Integer>()
                        {
                            @Override
                            public Integer invoke(Integer x, Integer y, Integer width, Integer height)
                            {
                                return rotate270Index(x, y, width, height);
                            }
                        }, origin, offset, true);
                        break;
                    default:
                        throw new ImageProcessingException("Unsupported rotate flip operation.");
                }

                // Marks the layer for refresh only after a writer has rewritten its pixels and
                // channels.
                layer.setNeedsRefresh(true);
            }
            finally
            {
                if (writer != null)
                {
                    writer.dispose();
                }
            }
        }

        // Reached for layers without area or mask as well, so path resources are transformed even
        // when no pixels are rewritten.
        applyEffect(layer, rotateFlipType);
    }

    /**
     * Places the layer's pixels into a buffer the size of area at the layer's offset inside it,
     * then makes area the layer rectangle. For a layer at (30, 40) and an area at (10, 20) the
     * pixels land at (20, 20) in the new buffer; parts outside the area are handled by
     * PixelCopier. Pixels are loaded before setRectangle because the loaded bounds change once the
     * rectangle does.
     */
    public static void cropLayer(PsdLayer layer, Rectangle2 area)
    {
        int[] pixels = layer.loadArgb32Pixels(layer.getBounds());
        int[] croppedPixels = new int[area.getWidth() * area.getHeight()];
        Point2 location = new Point2(layer.getLeft() - area.getX(), layer.getTop() - area.getY());
        PixelCopier.copy(croppedPixels, new Rectangle2(new Point2(), area.getSize()), pixels, new Rectangle2(location, layer.getSize()));
        layer.setRectangle(area);
        layer.saveArgb32Pixels(new Rectangle2(new Point2(), area.getSize()), croppedPixels);
    }

    public static void trimLayer(PsdLayer layer)
    {
        trimLayerToColor(layer, Color2.getEmpty());
    }

    /**
     * Shrinks the layer to the smallest rectangle whose pixels differ from color, as found by
     * findTrimBounds. The trim rectangle is relative to the layer, so the layer's x and y are
     * added to place it in document coordinates before it becomes the new rectangle. The trimmed
     * pixels are saved at the new rectangle's origin.
     */
    public static void trimLayerToColor(PsdLayer layer, Color2 color)
    {
        int[] pixels = layer.loadArgb32Pixels(layer.getBounds());
        Rectangle2 trimBounds = findTrimBounds(layer, color);
        int[] trimmedPixels = PixelCopier.copy(pixels, layer.getBounds(), trimBounds);
        trimBounds.setX(trimBounds.getX() + layer.getRectangle().getX());
        trimBounds.setY(trimBounds.getY() + layer.getRectangle().getY());
        layer.setRectangle(trimBounds);
        layer.saveArgb32Pixels(new Rectangle2(new Point2(), trimBounds.getSize()), trimmedPixels);
    }

    /**
     * Rebuilds channels -2 and -3 from the current mask and merges them into the layer's channel
     * list. With a null mask the dictionary stays empty, so mergeChannels simply removes any
     * existing -2 and -3 channels. A plain mask without data, or a LayerRecord without real data,
     * returns before any channel is changed.
     */
    public static void updateChannels(PsdLayer layer)
    {
        LayerMask mask = layer.getMask();
        Dictionary maskChannels = new Dictionary(2);
        if (mask != null)
        {
            LayerRecord record = TypeChecks.asType(mask, LayerRecord.class);
            if (record == null)
            {
                if (mask.getData() == null)
                {
                    return;
                }

                // When flag bit 8 is set the mask data is rebuilt from the layer's path resource
                // at the header size, and the mask is read again because applyMaskData may install
                // a new one.
                if ((mask.getFlags() & 8) != 0)
                {
                    PsdLayerReader.applyMaskData(layer, (PathResourceBase) layer.findResourceByKey(TypeChecks.typeOf(PathResourceBase.class)), layer.getHeader().getWidth(), layer.getHeader().getHeight());
                    mask = layer.getMask();
                }

                maskChannels.set_Item(-2, buildChannelInfo(layer.getHeader().getBitsPerChannel(), layer.getHeader().getColorMode(), mask.getWidth(), mask.getHeight(), mask.getData(), (short) -2));
            }
            else
            {
                if (record.getRealData() == null)
                {
                    return;
                }

                // encodeMask runs first because it replaces the record's data and bounds, which
                // the -2 channel below is built from.
                encodeMask(layer);
                Rectangle2 realBounds = record.getRealBounds();
                maskChannels.set_Item(-3, buildChannelInfo(layer.getHeader().getBitsPerChannel(), layer.getHeader().getColorMode(), realBounds.getWidth(), realBounds.getHeight(), record.getRealData(), (short) -3));
                maskChannels.set_Item(-2, buildChannelInfo(layer.getHeader().getBitsPerChannel(), layer.getHeader().getColorMode(), mask.getWidth(), mask.getHeight(), mask.getData(), (short) -2));
            }
        }

        layer.setChannels(mergeChannels(layer.getChannels(), maskChannels));
    }

    /**
     * For a LayerRecord mask, renders the layer's path resource at header size into bytes and
     * makes them the record's data. When real flag bit 2 is clear, the result covers the union of
     * the real bounds and the built bounds: it is filled with the real default color (skipped when
     * that byte is zero, since new arrays are already zero), the real data is copied in, and the
     * built bytes are mapped on top. Otherwise the built bytes are used alone. Returns null
     * without changes when real data is null; a non-record mask makes the cast throw
     * ClassCastException.
     */
    public static byte[] encodeMask(PsdLayer layer)
    {
        byte[] result;
        LayerRecord record = (LayerRecord) layer.getMask();
        if (record.getRealData() == null)
        {
            return null;
        }

        int width = layer.getHeader().getWidth();
        int height = layer.getHeader().getHeight();
        PathResourceBase pathResource = (PathResourceBase) layer.findResourceByKey(TypeChecks.typeOf(PathResourceBase.class));
        ChannelDataBuilder builder = new ChannelDataBuilder(pathResource, width, height);
        Rectangle2 builtBounds = builder.getBounds();
        byte[] builtData = builder.build(true);
        if ((record.getRealFlags() & 2) == 0)
        {
            Rectangle2 realBounds = record.getRealBounds();
            Rectangle2 unitedBounds = Rectangle2.union(record.getRealBounds(), builtBounds);
            byte[] unitedData = new byte[unitedBounds.getWidth() * unitedBounds.getHeight()];
            if ((record.getRealDefaultColor() & 0xff) != 0)
            {
                fillBytes(unitedData, record.getRealDefaultColor());
            }

            copyRegion(unitedData, unitedBounds, record.getRealData(), realBounds);
            ByteArrayCopier.copy(record.getRealData());
            (new ChannelMapper(builtData, builtBounds)).apply(unitedBounds, unitedData);
            record.setBounds(unitedBounds);
            result = unitedData;
        }
        else
        {
            result = builtData;
            record.setBounds(builtBounds);
        }

        record.setData(result);
        return result;
    }

    /**
     * Only smart objects are affected: both the non-affine and the affine matrix get the same
     * rotate-flip about center plus offset, and the object is re-rendered. The first pass uses the
     * transform in its constructed inverted mode; setInverted(false) switches it for the second
     * matrix.
     */
    public static void rotatePathPoints(PsdLayer layer, int rotateFlipType, PointD center, PointD offset)
    {
        SmartObjectLayer smartObject = TypeChecks.asType(layer, SmartObjectLayer.class);
        if (smartObject != null)
        {
            MatrixTransform transform = new MatrixTransform(center.getX(), center.getY(), true);
            transform.setBaseMatrix(smartObject.getNonAffineTransformMatrix());
            transform.rotateFlip(rotateFlipType);
            smartObject.setNonAffineTransformMatrix(transform.getTransform().add(offset));
            transform.setBaseMatrix(smartObject.getTransformMatrix());
            transform.setInverted(false);
            transform.rotateFlip(rotateFlipType);
            smartObject.setTransformMatrix(transform.getTransform().add(offset));
            smartObject.applyDefaultRender();
        }
    }

    /**
     * Same two-matrix pattern as rotatePathPoints, but each matrix gets applyBorder with the
     * angle, no resize and an empty color before the shift is added.
     */
    public static void scalePathPoints(PsdLayer layer, double angle, PointD center, PointD offset)
    {
        SmartObjectLayer smartObject = TypeChecks.asType(layer, SmartObjectLayer.class);
        if (smartObject != null)
        {
            MatrixTransform transform = new MatrixTransform(center.getX(), center.getY(), true);
            transform.setBaseMatrix(smartObject.getNonAffineTransformMatrix());
            transform.applyBorder((float) angle, false, Color2.getEmpty());
            smartObject.setNonAffineTransformMatrix(transform.getTransform().add(offset));
            transform.setBaseMatrix(smartObject.getTransformMatrix());
            transform.setInverted(false);
            transform.applyBorder((float) angle, false, Color2.getEmpty());
            smartObject.setTransformMatrix(transform.getTransform().add(offset));
            smartObject.applyDefaultRender();
        }
    }

    /**
     * Only re-renders smart objects; the area argument is not read.
     */
    public static void refreshPaths(PsdLayer layer, Rectangle2 area)
    {
        SmartObjectLayer smartObject = TypeChecks.asType(layer, SmartObjectLayer.class);
        if (smartObject != null)
        {
            smartObject.applyDefaultRender();
        }
    }

    /**
     * Copies the overlap of two row-major byte rectangles row by row. For target bounds (0, 0, 10,
     * 10) and source bounds (2, 3, 4, 4) the overlap equals the source, sourceOffset is 0 and
     * targetOffset is 2 + 3 × 10 = 32; each of the 4 rows copies 4 bytes, advancing 4 in the
     * source and 10 in the target.
     */
    private static void copyRegion(byte[] target, Rectangle2 targetBounds, byte[] source, Rectangle2 sourceBounds)
    {
        Rectangle2 overlap = Rectangle2.intersect(targetBounds, sourceBounds);
        int sourceOffset = overlap.getLeft() - sourceBounds.getLeft() + (overlap.getTop() - sourceBounds.getTop()) * sourceBounds.getWidth();
        int targetOffset = overlap.getLeft() - targetBounds.getLeft() + (overlap.getTop() - targetBounds.getTop()) * targetBounds.getWidth();

        for (int row = 0; row < overlap.getHeight(); ++row)
        {
            System.arraycopy(source, sourceOffset + row * sourceBounds.getWidth(), target, targetOffset + row * targetBounds.getWidth(), overlap.getWidth());
        }

    }

    private static void fillBytes(byte[] data, byte value)
    {
        Arrays.fill(data, 0, data.length, value);
    }

    /**
     * Width and height are read before rotateFlipLayer because the 90-degree types swap them;
     * centerLayer needs the old size to keep the middle in place, and the path center is origin
     * plus half the old size.
     */
    private static void rotateAround(PsdLayer layer, int rotateFlipType, Point2 origin, Point2 offset)
    {
        if (rotateFlipType != 14 && rotateFlipType != 0)
        {
            int width = layer.getWidth();
            int height = layer.getHeight();
            rotateFlipLayer(layer, rotateFlipType, origin, offset);
            centerLayer(layer, width, height);
            rotatePathPoints(layer, rotateFlipType, new PointD((double) origin.getX() + (double) width / 2.0D, (double) origin.getY() + (double) height / 2.0D), new PointD());
        }
    }

    /**
     * Layers with empty bounds are skipped. Group layers keep their pixels and only get
     * repositioned and path-scaled. With empty targetBounds the layer is re-centered on its old
     * middle and that middle is the scaling center; otherwise the layer is placed at targetBounds
     * and paths are scaled about (0, 0). Scale is old size over new size.
     */
    private static void resizeLayer(PsdLayer layer, int newWidth, int newHeight, int resizeType, Rectangle2 targetBounds)
    {
        if (layer.getBounds().isEmpty())
        {
            return;
        }

        int width = layer.getWidth();
        int height = layer.getHeight();
        if (!TypeChecks.isOfType(layer, LayerGroup.class))
        {
            layer.resize(newWidth, newHeight, resizeType);
        }

        PointD center = new PointD();
        Rectangle2 rectangle = layer.getRectangle();
        if (targetBounds.isEmpty())
        {
            center = new PointD((double) rectangle.getLeft() + (double) width / 2.0D, (double) rectangle.getTop() + (double) height / 2.0D);
            centerLayer(layer, width, height);
        }
        else
        {
            layer.setRectangle(targetBounds);
        }

        transformPaths(layer, new PointD((double) width / (double) newWidth, (double) height / (double) newHeight), center);
    }

    /**
     * Smart objects only: both matrices are scaled by the same factors about center through a
     * transform built without the inverted flag, then the object is re-rendered.
     */
    private static void transformPaths(PsdLayer layer, PointD scale, PointD center)
    {
        SmartObjectLayer smartObject = TypeChecks.asType(layer, SmartObjectLayer.class);
        if (smartObject != null)
        {
            MatrixTransform transform = new MatrixTransform(center.getX(), center.getY());
            transform.setBaseMatrix(smartObject.getNonAffineTransformMatrix());
            transform.applyScale(scale.getX(), scale.getY(), 0);
            smartObject.setNonAffineTransformMatrix(transform.getTransform());
            transform.setBaseMatrix(smartObject.getTransformMatrix());
            transform.applyScale(scale.getX(), scale.getY(), 0);
            smartObject.setTransformMatrix(transform.getTransform());
            smartObject.applyDefaultRender();
        }
    }

    /**
     * The center is computed before layer.rotate so it stays the pre-rotation middle. After
     * rotation the layer is re-centered; with proportional resizing the paths are also shifted by
     * the difference between the new center and the old one, otherwise the shift stays (0, 0).
     */
    private static void rotateLayer(PsdLayer layer, float angle, boolean resizeProportionally, Color2 backgroundColor)
    {
        Rectangle2 rectangle = layer.getRectangle();
        PointD center = new PointD((double) rectangle.getLeft() + (double) rectangle.getWidth() / 2.0D, (double) rectangle.getTop() + (double) rectangle.getHeight() / 2.0D);
        PointD shift = new PointD();
        layer.rotate(angle, resizeProportionally, backgroundColor);
        layer.setBackgroundColor(backgroundColor);
        centerLayer(layer, rectangle.getWidth(), rectangle.getHeight());
        if (resizeProportionally)
        {
            PointD newCenter = new PointD((double) layer.getLeft() + (double) layer.getWidth() / 2.0D, (double) layer.getTop() + (double) layer.getHeight() / 2.0D);
            PointD.difference(newCenter, center).copyTo(shift);
        }

        scalePathPoints(layer, angle, center, shift);
    }

    /**
     * Crops the cached pixels to area and moves every edge by the area's origin. The area argument
     * is then overwritten with a rectangle from (-x, -y) to (0, 0), so callers must not reuse it;
     * crop restores it from a saved copy for each group layer.
     */
    private static void shiftLayer(PsdLayer layer, Rectangle2 area)
    {
        layer.cropToRectangleCached(area, false);
        layer.setLeft(layer.getLeft() + area.getX());
        layer.setRight(layer.getRight() + area.getX());
        layer.setTop(layer.getTop() + area.getY());
        layer.setBottom(layer.getBottom() + area.getY());
        Rectangle2.fromLeftTopRightBottom(-area.getLocation().getX(), -area.getLocation().getY(), 0, 0).CloneTo(area);
        refreshPaths(layer, area);
    }

    /**
     * Starts from the first layer's rectangle and unites the rest into it; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Rectangle2 unionBounds(PsdLayer[] layers)
    {
        Rectangle2 result = layers[0].getRectangle();

        for (int index = 1; index < layers.length; ++index)
        {
            Rectangle2.union(result, layers[index].getRectangle()).CloneTo(result);
        }

        return result;
    }

    /**
     * Moves the rectangle back by half the size change so the middle stays put. Integer division
     * truncates: old width 100 and new width 50 give shiftX = -25, so left and right both grow by
     * 25; a change of 3 shifts by 1.
     */
    private static void centerLayer(PsdLayer layer, int oldWidth, int oldHeight)
    {
        int shiftX = (layer.getWidth() - oldWidth) / 2;
        int shiftY = (layer.getHeight() - oldHeight) / 2;
        Rectangle2 rectangle = layer.getRectangle();
        rectangle.setLeft(rectangle.getLeft() - shiftX);
        rectangle.setRight(rectangle.getRight() - shiftX);
        rectangle.setTop(rectangle.getTop() - shiftY);
        rectangle.setBottom(rectangle.getBottom() - shiftY);
        layer.setRectangle(rectangle);
    }

    /**
     * The trimmer reports inclusive edges, hence width right - left + 1: left 2 and right 5 give
     * width 4. When nothing was found, the rectangle falls back to one built from (0, 0) and the
     * image bounds' right and bottom minus one, taken as inclusive edges.
     */
    private static Rectangle2 findTrimBounds(RasterImage image, Color2 color)
    {
        ImageTrimmer trimmer = new ImageTrimmer(image, color.toArgb());
        FrameEncoder.process(image.getBounds(), trimmer);
        int top = trimmer.hasBounds() ? trimmer.getTop() : 0;
        int left = trimmer.hasBounds() ? trimmer.getLeft() : 0;
        int bottom = trimmer.hasBounds() ? trimmer.getBottom() : image.getBounds().getBottom() - 1;
        int right = trimmer.hasBounds() ? trimmer.getRight() : image.getBounds().getRight() - 1;
        return new Rectangle2(left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Keeps every channel whose id is neither -2 nor -3 in its original order, then appends the
     * new -2 channel and then the new -3 channel when present.
     */
    private static ChannelBuffer[] mergeChannels(ChannelBuffer[] channels, Dictionary<Integer, ChannelBuffer> maskChannels)
    {
        ObjectList result = new ObjectList();
        int count = channels.length;

        for (int index = 0; index < count; ++index)
        {
            ChannelBuffer channel = channels[index];
            if (channel.getId() != -2 && channel.getId() != -3)
            {
                result.addItem(channel);
            }
        }

        if (maskChannels.containsKey(-2))
        {
            result.addItem(maskChannels.get_Item(-2));
        }

        if (maskChannels.containsKey(-3))
        {
            result.addItem(maskChannels.get_Item(-3));
        }

        return (ChannelBuffer[]) result.toArray(new ChannelBuffer[0]);
    }

    /**
     * Encodes data with run-length encoding into a stream holding the row-length table followed by
     * the packed rows. The table takes two bytes per row, so 100 rows need 200 bytes; when
     * colorMode is 2, both that size and the packed estimate are doubled and the encoder is told
     * so. The single-element arrays act as out-parameters for the two allocated blocks. The stream
     * is closed in the finally block even when encoding throws.
     */
    private static ChannelBuffer buildChannelInfo(short depth, short colorMode, int width, int height, byte[] data, short channelId)
    {
        OffsetStream stream = new OffsetStream(new ImageStream(), true);

        ChannelBuffer channel;
        try
        {
            int rowBytes = PsdLayer.computeRowBytes(depth, width);
            int packedSize = RleEncoder.estimateSize(rowBytes, height);
            int lengthsSize = height * 2;
            if (colorMode == 2)
            {
                packedSize *= 2;
                lengthsSize *= 2;
            }

            ChannelBufferAllocator.DataBlock lengthsBlock = null;
            ChannelBufferAllocator.DataBlock packedBlock = null;
            ChannelBufferAllocator.DataBlock[] lengthsRef = new ChannelBufferAllocator.DataBlock[]{lengthsBlock};
            ChannelBufferAllocator.DataBlock[] packedRef = new ChannelBufferAllocator.DataBlock[]{packedBlock};
            ChannelBufferAllocator.allocate(lengthsSize, packedSize, lengthsRef, packedRef);
            lengthsBlock = lengthsRef[0];
            packedBlock = packedRef[0];
            (new RleEncoder(packedSize, rowBytes, height, height, packedBlock, lengthsBlock, colorMode == 2)).encode(data, 0, data.length);
            lengthsBlock.write(stream);
            packedBlock.write(stream);
            channel = new ChannelBuffer();
            channel.setId(channelId);
            channel.setData(data);
            // Compression 1 is chosen only when the encoded stream is shorter than the pixel bytes;
            // otherwise the pixels are stored with compression 0. The pixels are always kept.
            channel.setCompression((short) (stream.getLength() < (long) data.length ? 1 : 0));
            // Raw data is a copy of the stream contents when compressed, otherwise the same array
            // as the channel data.
            channel.setRawData(channel.getCompression() == 1 ? stream.toBytes(0L, stream.getLength()) : data);
        }
        finally
        {
            stream.close();
        }

        return channel;
    }

    /**
     * Same encoding as buildChannelInfo, with depth and color mode from the layer header, but the
     * result replaces the data of the first existing channel whose id matches. Throws
     * FormatException naming the id when no channel matches; the stream is still closed by
     * finally.
     */
    private static void replaceChannelData(PsdLayer layer, int width, int height, byte[] data, int channelId)
    {
        OffsetStream stream = new OffsetStream(new ImageStream(), true);

        try
        {
            int rowBytes = PsdLayer.computeRowBytes(layer.getHeader().getBitsPerChannel(), width);
            int packedSize = RleEncoder.estimateSize(rowBytes, height);
            int lengthsSize = height * 2;
            boolean wide = layer.getHeader().getColorMode() == 2;
            if (wide)
            {
                packedSize *= 2;
                lengthsSize *= 2;
            }

            ChannelBufferAllocator.DataBlock lengthsBlock = null;
            ChannelBufferAllocator.DataBlock packedBlock = null;
            ChannelBufferAllocator.DataBlock[] lengthsRef = new ChannelBufferAllocator.DataBlock[]{lengthsBlock};
            ChannelBufferAllocator.DataBlock[] packedRef = new ChannelBufferAllocator.DataBlock[]{packedBlock};
            ChannelBufferAllocator.allocate(lengthsSize, packedSize, lengthsRef, packedRef);
            lengthsBlock = lengthsRef[0];
            packedBlock = packedRef[0];
            (new RleEncoder(packedSize, rowBytes, height, height, packedBlock, lengthsBlock, wide)).encode(data, 0, data.length);
            lengthsBlock.write(stream);
            packedBlock.write(stream);
            ChannelBuffer[] channels = layer.getChannels();
            int count = channels.length;

            for (int index = 0; index < count; ++index)
            {
                ChannelBuffer channel = channels[index];
                if (channel.getId() == channelId)
                {
                    channel.setData(data);
                    channel.setCompression((short) (stream.getLength() < (long) data.length ? 1 : 0));
                    channel.setRawData(channel.getCompression() == 1 ? stream.toBytes(0L, stream.getLength()) : data);
                    return;
                }
            }

            throw new FormatException(StringHelper.concat(new String[]{"Layer does not contain channelInformation with ChannelID ", IntFormatter.format(channelId)}));
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Runs only for a mask with positive width and height. New size is round(size / scale) with a
     * floor of one: a 50-pixel mask scaled by 2 becomes 25 wide, and its left and top are divided
     * and rounded the same way. A plain mask is resampled into channel -2; a LayerRecord also
     * resamples its real data into channel -3 at scaled real bounds. The mask bounds are set last,
     * after both channels are written.
     */
    private static void resizeChannels(PsdLayer layer, double scaleX, double scaleY)
    {
        LayerMask mask = layer.getMask();
        if (mask != null && mask.getWidth() > 0 && mask.getHeight() > 0)
        {
            LayerRecord record = TypeChecks.asType(mask, LayerRecord.class);
            int newWidth = TypeChecks.toInt(MathUtils.max(1.0D, MathUtils.round((double) mask.getWidth() / scaleX)));
            int newHeight = TypeChecks.toInt(MathUtils.max(1.0D, MathUtils.round((double) mask.getHeight() / scaleY)));
            Rectangle2 sourceBounds = new Rectangle2(0, 0, mask.getWidth(), mask.getHeight());
            Rectangle2 newBounds = new Rectangle2(TypeChecks.toInt(MathUtils.round((double) mask.getLeft() / scaleX)), TypeChecks.toInt(MathUtils.round((double) mask.getTop() / scaleY)), newWidth, newHeight);
            PixelLayer resampler = new PixelLayer(newWidth, newHeight);
            if (record == null)
            {
                resampler.resample(sourceBounds, mask.getData());
                mask.setData(resampler.getPixels());
                replaceChannelData(layer, newWidth, newHeight, mask.getData(), -2);
            }
            else
            {
                Rectangle2 realSource = new Rectangle2(0, 0, record.getRealBounds().getWidth(), record.getRealBounds().getHeight());
                Rectangle2 realBounds = scaleBounds(record, scaleX, scaleY);
                PixelLayer realResampler = new PixelLayer(realBounds.getWidth(), realBounds.getHeight());
                realResampler.resample(realSource, record.getRealData());
                record.setRealData(realResampler.getPixels());
                replaceChannelData(layer, realBounds.getWidth(), realBounds.getHeight(), record.getRealData(), -3);
                // For a record, the -3 channel gets the real data resampled at its scaled real
                // bounds. The path mask is rebuilt at the new size and applied onto the resampled
                // mask data to form channel -2.
                PathResourceBase pathResource = (PathResourceBase) layer.findResourceByKey(TypeChecks.typeOf(PathResourceBase.class));
                ChannelDataBuilder builder = new ChannelDataBuilder(pathResource, newWidth, newHeight);
                byte[] builtData = builder.build(true);
                resampler.resample(sourceBounds, mask.getData());
                byte[] maskData = resampler.getPixels();
                (new ChannelMapper(builtData, builder.getBounds())).apply(newBounds, maskData);
                mask.setData(maskData);
                replaceChannelData(layer, newWidth, newHeight, maskData, -2);
            }

            mask.setBounds(newBounds);
        }

    }

    /**
     * Rounds position and size separately and writes the scaled edges back into the record, so
     * calling it mutates the record. Real left 10 and right 40 with scale 2 give left 5 and width
     * 15.
     */
    private static Rectangle2 scaleBounds(LayerRecord record, double scaleX, double scaleY)
    {
        Rectangle2 scaled = new Rectangle2(TypeChecks.toInt(MathUtils.round((double) record.getRealLeft() / scaleX)), TypeChecks.toInt(MathUtils.round((double) record.getRealTop() / scaleY)), TypeChecks.toInt(MathUtils.round((double) (record.getRealRight() - record.getRealLeft()) / scaleX)), TypeChecks.toInt(MathUtils.round((double) (record.getRealBottom() - record.getRealTop()) / scaleY)));
        record.setRealLeft(scaled.getLeft());
        record.setRealRight(scaled.getRight());
        record.setRealTop(scaled.getTop());
        record.setRealBottom(scaled.getBottom());
        return scaled;
    }

    /**
     * Only layers implementing Annotated change; a clone of their matrix is scaled about the
     * rounded half size and stored back.
     */
    private static void scaleVectorPaths(PsdLayer layer, double scaleX, double scaleY)
    {
        Annotated annotated = TypeChecks.asType(layer, Annotated.class);
        if (annotated == null)
        {
            return;
        }

        MatrixTransform2 transform = new MatrixTransform2(TypeChecks.toInt(MathUtils.round((double) layer.getWidth() / 2.0D)), TypeChecks.toInt(MathUtils.round((double) layer.getHeight() / 2.0D)));
        transform.setBaseMatrix(annotated.getMatrix().clone());
        transform.resizeByFactor(scaleX, scaleY, 0);
        annotated.setMatrix(transform.getMatrix());
    }

    /**
     * The cache key mixes the cache's and the layer's hash codes; rendering is skipped for layers
     * without area.
     */
    private static void drawLayer(PsdLayer layer, RasterWriter writer)
    {
        if (layer.getBounds().hasArea())
        {
            RenderCache cache = RenderCache.getInstance();
            cache.register(layer, cache.hashCode() ^ layer.hashCode());
            cache.render(layer, layer.getBounds(), writer);
        }
    }

    // The index helpers map a source position (x, y) to its index in a target buffer of the given size.
    private static int flipHorizontalIndex(int x, int y, int width, int height)
    {
        // Mirrors x within each row: in a 4 by 3 target, (0, 0) maps to 3 and (3, 2) to 8.
        return width - x - 1 + width * y;
    }

    private static int flipVerticalIndex(int x, int y, int width, int height)
    {
        // Keeps x and mirrors the row: in a 4 by 3 target, (0, 0) maps to 0 + 2 × 4 = 8.
        return x + (height - y - 1) * width;
    }

    private static int rotate180Index(int x, int y, int width, int height)
    {
        // Mirrors both axes: in a 4 by 3 target, (0, 0) maps to 3 + 2 × 4 = 11, the last index.
        return width - x - 1 + (height - y - 1) * width;
    }

    private static int rotate90Index(int x, int y, int width, int height)
    {
        // Source row y becomes target column y and column x becomes row height - x - 1: for a 4 by
        // 3 source into a 3 by 4 target, (0, 0) maps to 0 + 3 × 3 = 9.
        return y + (height - x - 1) * width;
    }

    private static int rotate270Index(int x, int y, int width, int height)
    {
        // Both new coordinates are mirrored: for a 3 by 4 target, (0, 0) maps to 2 + 3 × 3 = 11.
        return width - y - 1 + (height - x - 1) * width;
    }

    private static int transposeIndex(int x, int y, int width, int height)
    {
        // Swaps axes without mirroring: for a 3 by 4 target, (1, 2) maps to 2 + 1 × 3 = 5.
        return y + x * width;
    }

    private static int transposeFlipIndex(int x, int y, int width, int height)
    {
        // Swaps axes and mirrors the new column: for a 3 by 4 target, (0, 0) maps to 2.
        return width - y - 1 + x * width;
    }

    /**
     * The caller must set the state's bounds first; the rotate-flipped rectangle is moved by
     * offset while its size is kept.
     */
    private static Rectangle2 transformBounds(TransformState state, int rotateFlipType, Point2 offset)
    {
        state.applyRotateFlip(rotateFlipType);
        Rectangle2 transformed = state.getBounds();
        return new Rectangle2(transformed.getLeft() + offset.getX(), transformed.getTop() + offset.getY(), transformed.getWidth(), transformed.getHeight());
    }

    /**
     * Renders the layer into the writer, moves its rectangle to the rotate-flipped position plus
     * offset, and reloads the pixels from the writer at the new size. The check uses the
     * rectangle, unlike drawLayer which checks bounds.
     */
    private static void renderTransformedLayer(PsdLayer layer, RasterWriter writer, TransformState state, int rotateFlipType, Point2 offset)
    {
        if (layer.getRectangle().hasArea())
        {
            RenderCache cache = RenderCache.getInstance();
            cache.register(layer, cache.hashCode() ^ layer.hashCode());
            cache.render(layer, layer.getBounds(), writer);
            state.setBounds(layer.getRectangle());
            state.applyRotateFlip(rotateFlipType);
            Rectangle2 transformed = state.getBounds();
            layer.setRectangle(new Rectangle2(transformed.getLeft() + offset.getX(), transformed.getTop() + offset.getY(), transformed.getWidth(), transformed.getHeight()));
            renderLayerImage(layer, layer.getWidth(), layer.getHeight(), writer);
        }
    }

    /**
     * Builds a cached image of the given size, copies every writer pixel into it and attaches it
     * as the layer's loader, after which the layer holds the image. If any runtime exception
     * occurs, the image is disposed when it is Disposable and the exception is rethrown.
     */
    private static void renderLayerImage(PsdLayer layer, int width, int height, RasterWriter writer)
    {
        ImageDecoder source = null;

        try
        {
            source = new CachedRasterImage(width, height, layer.getPalette(), layer.getBufferSettings());
            source = ((CachedRasterImage) source).getView(layer);
            CachedImage.PixelRegionWriter renderer = new CachedImage.PixelRegionWriter(writer, source, width, height);
            FrameEncoder.process(new Rectangle2(0, 0, width, height), renderer);
            layer.attachLoader(source);
        }
        catch (RuntimeException e)
        {
            if (TypeChecks.isOfType(source, Disposable.class))
            {
                ((Disposable) source).dispose();
            }

            throw e;
        }
    }

    private static void rotatePathAroundCenter(PsdLayer layer, int rotateFlipType)
    {
        Annotated annotated = TypeChecks.asType(layer, Annotated.class);
        if (annotated == null)
        {
            return;
        }

        // The center uses integer halves, so a width of 101 gives 50.
        MatrixTransform2 transform = new MatrixTransform2(layer.getWidth() / 2, layer.getHeight() / 2);
        transform.setBaseMatrix(annotated.getMatrix().clone());
        transform.rotateFlip(rotateFlipType);
        annotated.setMatrix(transform.getMatrix());
    }

    /**
     * Runs after the pixel rewrite, so the path resource is transformed with the layer's new width
     * and height.
     */
    private static void applyEffect(PsdLayer layer, int rotateFlipType)
    {
        PathResourceBase pathResource = TypeChecks.asType(layer.findResourceByKey(TypeChecks.typeOf(PathResourceBase.class)), PathResourceBase.class);
        if (pathResource != null)
        {
            (new EffectApplier(pathResource, layer.getWidth(), layer.getHeight())).applyRotateFlip(rotateFlipType);
        }
    }

    /**
     * Overload for transforms that keep width and height, such as the flips and the 180-degree
     * rotation.
     */
    protected static void renderLayer(PsdLayer layer, RasterWriter writer, int rotateFlipType, Functions.Func4<Integer, Integer, Integer, Integer, Integer> indexer, Point2 origin, Point2 offset)
    {
        renderLayer(layer, writer, rotateFlipType, indexer, origin, offset, false);
    }

    /**
     * Order matters: pixels are drawn into the writer first, then mask channels are remapped using
     * the state anchored at origin, and finally the layer rectangle is moved and its pixels
     * reloaded from the writer. The state is shared, and each step sets its bounds before applying
     * the transform.
     */
    private static void renderLayer(PsdLayer layer, RasterWriter writer, int rotateFlipType, Functions.Func4<Integer, Integer, Integer, Integer, Integer> indexer, Point2 origin, Point2 offset, boolean swapSize)
    {
        drawLayer(layer, writer);
        TransformState state = new TransformState(origin.getX(), origin.getY());
        renderLayerChannels(layer, state, rotateFlipType, indexer, offset, swapSize);
        renderTransformedLayer(layer, writer, state, rotateFlipType, offset);
    }

    /**
     * Runs for a mask whose data array is not empty. For a LayerRecord, the real data is remapped
     * with its own size, its bounds transformed and channel -3 replaced; then the mask data is
     * remapped, channel -2 replaced and the mask bounds transformed. With swapSize the target
     * width and height are exchanged, so a 4 by 3 mask is written into a 3 by 4 buffer.
     */
    private static void renderLayerChannels(PsdLayer layer, TransformState state, int rotateFlipType, Functions.Func4<Integer, Integer, Integer, Integer, Integer> indexer, Point2 offset, boolean swapSize)
    {
        LayerMask mask = layer.getMask();
        if (mask != null && mask.getData().length != 0)
        {
            int sourceWidth = 0;
            int sourceHeight = 0;
            int targetWidth = 0;
            int targetHeight = 0;
            LayerRecord record = TypeChecks.asType(mask, LayerRecord.class);
            if (record != null)
            {
                int[] sourceWidthRef = new int[]{0};
                int[] sourceHeightRef = new int[]{0};
                int[] targetWidthRef = new int[]{0};
                int[] targetHeightRef = new int[]{0};
                computeSizes(record.getRealBounds().getSize(), swapSize, sourceWidthRef, sourceHeightRef, targetWidthRef, targetHeightRef);
                sourceWidth = sourceWidthRef[0];
                sourceHeight = sourceHeightRef[0];
                targetWidth = targetWidthRef[0];
                targetHeight = targetHeightRef[0];
                byte[] realData = remapPixels(indexer, sourceWidth, sourceHeight, targetWidth, targetHeight, record.getRealData());
                record.setRealData(realData);
                state.setBounds(record.getRealBounds());
                record.setRealBounds(transformBounds(state, rotateFlipType, offset));
                replaceChannelData(layer, targetWidth, targetHeight, realData, -3);
            }

            int[] maskSourceWidthRef = new int[]{sourceWidth};
            int[] maskSourceHeightRef = new int[]{sourceHeight};
            int[] maskTargetWidthRef = new int[]{targetWidth};
            int[] maskTargetHeightRef = new int[]{targetHeight};
            // The values seeded from the record step are overwritten here; computeSizes always
            // sets all four outputs.
            computeSizes(mask.getBounds().getSize(), swapSize, maskSourceWidthRef, maskSourceHeightRef, maskTargetWidthRef, maskTargetHeightRef);
            int maskSourceWidth = maskSourceWidthRef[0];
            int maskSourceHeight = maskSourceHeightRef[0];
            int maskTargetWidth = maskTargetWidthRef[0];
            int maskTargetHeight = maskTargetHeightRef[0];
            byte[] maskData = remapPixels(indexer, maskSourceWidth, maskSourceHeight, maskTargetWidth, maskTargetHeight, mask.getData());
            mask.setData(maskData);
            replaceChannelData(layer, maskTargetWidth, maskTargetHeight, maskData, -2);
            state.setBounds(mask.getBounds());
            mask.setBounds(transformBounds(state, rotateFlipType, offset));
        }
    }

    private static void computeSizes(Size2 size, boolean swap, int[] sourceWidth, int[] sourceHeight, int[] targetWidth, int[] targetHeight)
    {
        sourceWidth[0] = size.getWidth();
        sourceHeight[0] = size.getHeight();
        if (swap)
        {
            targetWidth[0] = size.getHeight();
            targetHeight[0] = size.getWidth();
        }
        else
        {
            targetWidth[0] = size.getWidth();
            targetHeight[0] = size.getHeight();
        }

    }

    /**
     * Reads the source bytes in row-major order and writes each to the index the indexer gives for
     * the target size. The result has the same length as data, which must hold sourceWidth ×
     * sourceHeight bytes, and the indexer must stay within that range. Both offsets stay zero, so
     * positions are passed unchanged.
     */
    private static byte[] remapPixels(Functions.Func4<Integer, Integer, Integer, Integer, Integer> indexer, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, byte[] data)
    {
        int offsetY = 0;
        int offsetX = 0;
        int sourceIndex = 0;
        byte[] result = new byte[data.length];

        for (int y = 0; y < sourceHeight; ++y)
        {
            for (int x = 0; x < sourceWidth; ++x)
            {
                result[indexer.invoke(x + offsetX, y + offsetY, targetWidth, targetHeight)] = data[sourceIndex++];
            }
        }

        return result;
    }

    /**
     * Falls through record real bounds, then mask bounds, then layer bounds; the chosen
     * rectangle's right and bottom edges feed the offset calculation.
     */
    private static Point2 computeOffset(PsdLayer layer, int rotateFlipType)
    {
        LayerMask mask = layer.getMask();
        LayerRecord record = TypeChecks.asType(mask, LayerRecord.class);
        Rectangle2 area = record != null ? record.getRealBounds() : (mask != null ? mask.getBounds() : layer.getBounds());
        return OffsetCalculator.offsetFor(area.getRight(), area.getBottom(), rotateFlipType);
    }

    /**
     * Newly computed values in this method, newWidth and newHeight, go to every group layer in the
     * same way, so each cropped layer ends at that size before trimming. Masks and vector paths
     * are only resized for the layer this instance holds, not for the other members of its group.
     */
    private void resizeInternal(int newWidth, int newHeight, double scaleX, double scaleY, int resizeType)
    {
        // Mask channels and vector paths of this layer are scaled once, before the group loop, and
        // only when neither scale is within 1e-7 of zero.
        if (MathUtils.abs(scaleX) > 1.0E-7D && MathUtils.abs(scaleY) > 1.0E-7D)
        {
            resizeChannels(layer, scaleX, scaleY);
            scaleVectorPaths(layer, scaleX, scaleY);
        }

        if (layerCollection != null && layerCollection.getGroupId(layer) > 0)
        {
            short groupId = layerCollection.getGroupId(layer);
            PsdLayer[] groupLayers = layerCollection.getLayersInGroup(groupId);
            Rectangle2 groupBounds = unionBounds(groupLayers);

            for (PsdLayer groupLayer : groupLayers)
            {
                if (!groupLayer.getBounds().isEmpty())
                {
                    cropLayer(groupLayer, groupBounds);
                    resizeLayer(groupLayer, newWidth, newHeight, resizeType, this.bounds);
                    trimLayer(groupLayer);
                }
            }
        }
        else
        {
            resizeLayer(layer, newWidth, newHeight, resizeType, this.bounds);
        }

    }
}
