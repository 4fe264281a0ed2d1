/*
 * Turns parsed drawing records into paint objects for rendering. Shading records become solid,
 * gradient or image brushes, outline records become pens, and embedded bitmaps, DIBs and raw image
 * data become BMP bytes. convertShading picks the path by the record's kind: gradients go to
 * convertGradient, and pictures go to convertImagePattern, which calls renderImageData or
 * encodeImage to build the image bytes. Lengths pass through toPixels, which scales by 96, and
 * toPoint also negates Y. The class keeps no state and cannot be instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.shading;

import com.aspose.python.pdf.internal.imaging.internal.color.CdrFontResolver;
import com.aspose.python.pdf.internal.imaging.internal.color.ProfileMap;
import com.aspose.python.pdf.internal.imaging.internal.render3.VectorRasterizer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.drawing.AxialShading;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.TransformedBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.p73.BmpFileWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.elements.Bitmap;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.elements.RawDataElement;
import com.aspose.python.pdf.internal.elements.DibElement;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.elements.ColorElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.shapes.ShapeGeometry;
import com.aspose.python.pdf.internal.shapes.ShapeItem;
import com.aspose.python.pdf.internal.shapes.ShapeProps;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Arrays;

public final class PdfPaintConverter {
    /**
     * Degrees per radian, that is 180 divided by pi.
     */
    public static final double RADIANS_TO_DEGREES = 57.29577951308232;

    private PdfPaintConverter() {
    }

    /**
     * Scales by 96 and narrows to float, so 0.5 becomes 48f.
     */
    public static float toPixels(double value) {
        return (float)(value * 96d);
    }

    /**
     * Y is negated as well as scaled, so a point (1, 2) becomes (96, -192).
     */
    public static PointF toPoint(EffectParams p) {
        return new PointF(toPixels(p.getX()), -toPixels(p.getY()));
    }

    /**
     * The output array has the same length and order as the input, one converted point per item.
     */
    public static PointF[] toPoints(EffectParams[] p) {
        PointF[] points = new PointF[p.length];
        int index = 0;
        for (EffectParams item : p) {
            points[index++] = toPoint(item);
        }

        return points;
    }
    
    /**
     * Kind 0 means no paint and kind 2 means a gradient. Kinds 7 to 11 mean an image pattern.
     * Every other kind falls through to a solid brush from the fill colour, or from the outline
     * colour when there is no fill. A null result means nothing is painted.
     */
    public static Brush2 convertShading(ShapeRecord shading, RectangleF bounds, Matrix2 transform) {
        if (shading == null) {
            return null;
        }
        
        switch (shading.getKind()) {
        case 0:
            return null;
        case 2:
            return convertGradient(shading, bounds);
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
            return convertImagePattern(shading, bounds, transform);
        }
        
        PaletteColor color = shading.getFill();
        if (color == null) {
            color = shading.getOutline();
        }
        if (color == null) {
            return null;
        }
        
        return new SolidBrush(toBlendMode(color.getArgb()));
    }

    /**
     * The stroke must not be null, since its fields are read straight away. The width comes from
     * the horizontal resolution value, scaled by toPixels, so a value of 0.01 gives a 0.96 pixel
     * pen.
     */
    public static Pen convertStroke(ColorElement stroke, Matrix2 transform)

        
    {
        // Stroke type 1 (the outline record's first value, the line type) or a width of zero or
        // less yields no paint at all.
        if (stroke.getVersion() == 1 || stroke.getHorizontalResolution() <= 0) {
            return null;
        }
        
        Pen paint = new Pen(toBlendMode(stroke.getPalette().getArgb()), toPixels(stroke.getHorizontalResolution()));
        // Each dash entry is copied from the byte buffer into a float, one for one. An empty or
        // null buffer leaves the pen solid.
        ByteBuffer2 dashes = stroke.getPolyIndices();
        if (dashes != null && dashes.size() != 0) {
            int count = dashes.size();
            float[] pattern = new float[count];
            for (int i = 0; i < count; i++) {
                pattern[i] = dashes.get(i);
            }
            // The pen checks the dash lengths, so the pattern is set once it is filled.
            paint.setDashPattern(pattern);
        }
        
        return paint;
    }

    /**
     * Only wraps Color2.fromArgb. The packed value keeps alpha in the top byte.
     */
    public static Color2 toBlendMode(int argb) {
        return Color2.fromArgb(argb);
    }

    /**
     * tryParse writes into the one-element array. For example, "42" gives 42, and "abc" with a
     * default of 5 gives 5.
     */
    public static int parseIntOrDefault(String text, int defaultValue) {
        int[] result = {0};
        boolean failed = !IntFormatter.tryParse(text, result);
        return failed ? defaultValue : result[0];
    }

    /**
     * A mask counts only when it has pixel data. Without such a mask, an opacity below 1 builds a
     * uniform one, while an opacity of 1 leaves the image without alpha. The result is always BMP
     * file bytes.
     */
    public static byte[] renderImageData(Bitmap image, Bitmap mask, ProfileMap profileMap, float opacity)
        
    {
        Bitmap alphaMask = (mask != null && mask.getData() != null) ? mask : null;
        if (alphaMask == null && opacity < 1f) {
            // Build a uniform 8-bit mask from the opacity
            alphaMask = new Bitmap();
            alphaMask.setFormat(99);
            alphaMask.setBitsPerPixel(8);
            alphaMask.setWidth(image.getWidth());
            alphaMask.setHeight(image.getHeight());
            alphaMask.setStride(image.getWidth());
            // The pixel count is computed in long, so a large width times height does not overflow
            // int before allocation.
            long[] size = {(long)image.getWidth() * image.getHeight()};
            byte[] alphaBytes = (byte[]) ArrayAllocator.getPool(1).allocate(byte.class, size[0]);
            alphaMask.setData(alphaBytes);

            // Every pixel gets the same alpha. For example, opacity 0.5 fills each byte with
            // toByte(127.5), that is 127.
            Arrays.fill(alphaBytes, TypeChecks.toByte(255f * opacity));
        }

        // A 1-bit image with no alpha to apply is written as it is at 1 bit per pixel, without
        // conversion.
        if (image.getBitsPerPixel() == 1 && alphaMask == null) {
            return BmpFileWriter.createBmpFile((short)image.getWidth(), (short)image.getHeight(), image.getBitsPerPixel(), null, image.getData());
        }

        // Otherwise the image is converted to pixel bytes through the colour profiles, and any
        // alpha is merged in. encodeBmp is used when fillAlphaChannel reports true; otherwise a
        // 32-bit BMP is built from the same pixels.
        byte[] pixels = CdrFontResolver.toPixelBytes(image, profileMap);
        if (TextLayoutUtils.fillAlphaChannel(pixels, alphaMask)) {
            return BmpFileWriter.encodeBmp(image.getWidth(), image.getHeight(), pixels);
        }

        return BmpFileWriter.createBmpFile((short)image.getWidth(), (short)image.getHeight(), 32, null, pixels);
    }

    /**
     * DIB data is always written as a 1-bit BMP. convertImagePattern later recolours it through a
     * colour table.
     */
    public static byte[] encodeImage(DibElement image) {
        return BmpFileWriter.createBmpFile((short)image.getWidth(), (short)image.getHeight(), 1, null, image.getData());
    }

    public static ContentGroup createTransparencyGroup(RectangleF rect) {
        // One closed rectangle figure.
        return ContentGroup.create(rect);
    }

    /**
     * Changes the passed bounds in place: a negative width or height is made positive by moving
     * the left or top edge. For example, left 5 and width -10 become left -5 and width 10. Returns
     * null when the record has no properties or the gradient type is not 1 to 4.
     */
    private static Brush2 convertGradient(ShapeRecord shading, RectangleF bounds) {
        ShapeProps props = shading.getProps();
        if (props == null) {
            return null;
        }
        
        double angle = props.getAngle();
        if (bounds.getWidth() < 0) {
            float width = bounds.getWidth();
            bounds.setLeft(bounds.getLeft() + width);
            bounds.setWidth(MathUtils.abs(width));
        }
        
        if (bounds.getHeight() < 0) {
            float height = bounds.getHeight();
            bounds.setTop(bounds.getTop() + height);
            bounds.setHeight(MathUtils.abs(height));
        }
        
        // The scale value places the centre as a fraction of the size, so scale 0.5 over bounds
        // (0, 0, 30, 40) gives (15, 20). Only type 4 uses this point.
        PointF center = new PointF((float)(bounds.getX() + bounds.getWidth() * props.getScale()),
                (float)(bounds.getY() + bounds.getHeight() * props.getScale()));
        
        TransformedBrush brush;
        
        switch (props.getType()) {
        case 1:
        {
            // Type 1 is a linear gradient over the normalized bounds at the record's angle.
            brush = new LinearGradientBrush(bounds, angle, false);
            break;
        }
        
        case 2:
        case 3:
        {
            // Enlarge the area to its diagonal so the gradient covers the corners
            float aspect = bounds.getWidth() / bounds.getHeight();
            float diagonal = (float)MathUtils.sqrt(bounds.getWidth() * bounds.getWidth() + bounds.getHeight() * bounds.getHeight());
            float scaledHeight = diagonal / aspect;
            float left = bounds.getX() - (diagonal - bounds.getWidth()) / 2f;
            float top = bounds.getY() - (scaledHeight - bounds.getHeight()) / 2f;
            RectangleF enlarged = new RectangleF(left, top, diagonal, scaledHeight);
            PointF enlargedCenter = new PointF((float)(enlarged.getX() + enlarged.getWidth() * props.getScale()),
                    (float)(enlarged.getY() + enlarged.getHeight() * props.getScale()));
            brush = new AxialShading(createTransparencyGroup(enlarged), GeometryConverter.toFloatPoint(enlargedCenter));
            // wrap mode 4: clamp, the end colours continue outside the area
            brush.setWrapMode(4);
            break;
        }
        
        case 4:
        {
            // Type 4 shades over the bounds as they are, using the centre computed above, with the
            // same clamp wrap mode.
            brush = new AxialShading(ContentGroup.create(bounds), GeometryConverter.toFloatPoint(center));
            brush.setWrapMode(4);
            break;
        }
        
        default:
            return null;
        }
        
        // Stops are copied in order, each with its colour and position as offset.
        ObjectList<ShapeItem> stops = props.getStops();
        ColorStop[] colorStops = new ColorStop[stops.size()];
        for (int i = 0; i < colorStops.length; i++) {
            ShapeItem stop = stops.get_Item(i);
            colorStops[i] = new ColorStop(toBlendMode(stop.getColor().getArgb()), (float)stop.getPosition());
        }

        // The last offset is forced to 1, so the gradient reaches the far edge. A final stop at
        // 0.8 becomes 1.
        if (colorStops[colorStops.length - 1].getOffset() != 1f) {
            colorStops[colorStops.length - 1].setOffset(1f);
        }

        brush.setColorStops(colorStops);
        return brush;
    }

    /**
     * Types 9 and 11 read a bitmap and optional mask, types 7 and 8 read a DIB, and type 10
     * rasterizes embedded image data. Each is looked up by the geometry id in the record's
     * document. A missing entry, or a type outside 7 to 11, returns null. The caller's transform
     * is used only for type 10.
     */
    private static ImageBrush convertImagePattern(ShapeRecord shading, RectangleF bounds, Matrix2 transform)
        
    {
        ShapeGeometry geometry = shading.getGeometry();
        if (geometry == null) {
            return null;
        }
        
        int id = geometry.getId();

        byte[] imageData;
        Color2[] colors = null;
        Matrix2 imageTransform = new Matrix2();
        short type = shading.getKind();
        // The record's document is cast to CdrPageData, so it must be one, or the cast fails.
        CdrPageData document = (CdrPageData) shading.getDocument();
        if ((type == 9 || type == 11) && document.getImages().containsKey(id)) {
            Bitmap bitmap = document.getImages().get(id);
            Bitmap mask = document.getMasks().containsKey(id) ? document.getMasks().get(id) : null;
            // The bitmap is encoded at full opacity, and any transparency comes only from the
            // mask.
            imageData = renderImageData(bitmap, mask, document.getColorProfiles(), 1f);
            // Shifts the image down so its bottom lines up with the bounds. Bounds of height 100
            // and a bitmap of height 60 give an offset of 40.
            imageTransform.translate(0f, bounds.getHeight() - bitmap.getHeight(), 1);
        }
        else if ((type == 7 || type == 8) && document.getDibs().containsKey(id)) {
            DibElement rawImage = document.getDibs().get(id);
            imageData = encodeImage(rawImage);
            // Pairs of source and replacement colors for the 1-bit image
            colors = new Color2[] {
                Color2.BLACK,
                toBlendMode(shading.getFill().getArgb()),
                Color2.WHITE,
                toBlendMode(shading.getOutline().getArgb())
            };
        }
        else if (type == 10 && document.getRawData().containsKey(id)) {
            RawDataElement embedded = document.getRawData().get(id);
            ByteStream input = new ImageStream(embedded.getData());
            try {
                Image2 image = Image2.loadFromStart(input);
                try {
                    VectorRasterizationOptions options = new VectorRasterizationOptions();
                    try {
                        options.setPositioning(2);
                        options.setSmoothingMode(4);
                        // Image data is cached before rendering, and only when it is not already
                        // cached.
                        if (!image.isCached()) {
                            image.cacheData();
                        }

                        ImageStream output = new ImageStream();
                        try {
                            VectorRasterizer.renderPage((ResolutionImage)image, options, output);
                            imageData = output.toArray();
                        }
                        finally {
                            output.dispose();
                        }

                        // The caller's transform is copied into a new matrix, then shifted by the
                        // bounds height minus the image height, as in the bitmap case.
                        imageTransform = new Matrix2(transform.getA(), transform.getB(), transform.getC(), transform.getD(), transform.getE(), transform.getF());
                        imageTransform.translate(0f, bounds.getHeight() - image.getHeight(), 1);
                    }
                    finally {
                        // The nested finally blocks release the options, the image and the input
                        // stream in the reverse order of creation, even when rendering throws.
                        options.close();
                    }
                }

                finally {
                    image.close();
                }
            }

            finally {
                input.close();
            }
        }
        else {
            return null;
        }
        
        // Colours stay null except for the DIB case, so only 1-bit patterns are recoloured.
        ImageBrush brush = new ImageBrush(imageData, 0);
        brush.setTransform(imageTransform);
        brush.setColors(colors);
        return brush;
    }
}
