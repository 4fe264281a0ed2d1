/*
 * Rasterizes each page with Java2D. beginPage creates the page image and paints the background.
 * Path calls gather geometry in user space. paint and clip map it to pixels through the context
 * matrix and then the page scale. Only solid brushes produce paint. A stack of clip shapes runs
 * beside the graphic context stack: one push per save, one pop per restore. endPage encodes the
 * image with ImageIO and writes the bytes to the page's stream before the base class releases it.
 */
package com.aspose.python.pdf.internal.html.rendering.image;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.drawing.ISolidBrush;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.internal.html.rendering.GraphicContext;
import com.aspose.python.pdf.internal.html.rendering.RenderingDevice;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import javax.imageio.ImageIO;
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;

/**
 * Renders pages to raster images (PNG, JPEG, BMP, GIF or TIFF, as the options say) with Java2D: each
 * page becomes an image of the page size at the options' resolution, painted on the options'
 * background color, and is written to its stream when the page ends.
 */
public class ImageRenderer extends RenderingDevice<GraphicContext, ImageRenderingOptions> {
    /**
     * Both tables are indexed by ImageFormat values, so their order must follow Jpeg, Png, Bmp,
     * Gif, Tiff.
     */
    private static final String[] EXTENSIONS = {".jpeg", ".png", ".bmp", ".gif", ".tiff"};
    private static final String[] WRITERS = {"jpeg", "png", "bmp", "gif", "tiff"};

    /**
     * Graphics2D keeps its clip itself, so it is saved here beside each saved graphic context.
     */
    private final ArrayDeque<Shape> savedClips = new ArrayDeque<Shape>();
    private BufferedImage page;
    private Graphics2D graphics;
    /**
     * Maps points to pixels at the options' resolution.
     */
    private AffineTransform pageTransform = new AffineTransform();
    /**
     * Geometry of the path being built, in user-space points; it is emptied after each fill,
     * stroke or clip.
     */
    private Path2D.Float path = new Path2D.Float();

    public ImageRenderer(ICreateStreamProvider streamProvider) {
        this(new ImageRenderingOptions(), streamProvider);
    }

    public ImageRenderer(ImageRenderingOptions options, ICreateStreamProvider streamProvider) {
        super(options, streamProvider);
    }

    public ImageRenderer(String file) {
        this(new ImageRenderingOptions(), file);
    }

    public ImageRenderer(ImageRenderingOptions options, String file) {
        super(options, file);
    }

    public ImageRenderer(Stream stream) {
        this(new ImageRenderingOptions(), stream);
    }

    public ImageRenderer(ImageRenderingOptions options, Stream stream) {
        super(options, stream);
    }

    public ImageRenderer(ImageRenderingOptions options, OutputStream stream) {
        super(options, stream);
    }

    @Override
    protected String getDefaultExtension() {
        int format = getOptions().getFormat();
        // Format 3 gives ".gif"; a value outside 0 to 4 falls back to ".png".
        return format >= 0 && format < EXTENSIONS.length ? EXTENSIONS[format] : EXTENSIONS[ImageFormat.Png];
    }

    @Override
    protected Class<GraphicContext> getGraphicContextClass() {
        return GraphicContext.class;
    }

    @Override
    public void beginPage(SizeF size) {
        super.beginPage(size);
        // There are 72 points per inch, so 144 DPI gives a scale of 2.
        double scaleX = getOptions().getHorizontalResolution().getValue(UnitType.DPI) / 72.0;
        double scaleY = getOptions().getVerticalResolution().getValue(UnitType.DPI) / 72.0;
        // Sizes round up and are at least 1 pixel, because BufferedImage rejects a zero size. An
        // A4 page of 595 × 842 points at 96 DPI becomes 794 × 1123 pixels.
        int width = Math.max(1, (int) Math.ceil(size.getWidth() * scaleX));
        int height = Math.max(1, (int) Math.ceil(size.getHeight() * scaleY));
        // Only PNG and TIFF pages get an alpha channel.
        boolean alpha = getOptions().getFormat() == ImageFormat.Png || getOptions().getFormat() == ImageFormat.Tiff;
        page = new BufferedImage(width, height, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        graphics = page.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Pure stroke control keeps outlines at their exact geometry instead of snapping them to
        // pixels.
        graphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        // Formats without transparency get a white ground under a transparent background.
        if (!alpha) {
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, width, height);
        }
        // SrcOver blends a translucent background over the white ground.
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.setColor(toColor(getOptions().getBackgroundColor()));
        graphics.fillRect(0, 0, width, height);
        // A new scale, empty clip stack and empty path on each page keep no state from the
        // previous one.
        pageTransform = AffineTransform.getScaleInstance(scaleX, scaleY);
        savedClips.clear();
        path = new Path2D.Float();
    }

    @Override
    public void endPage() {
        // The graphics are disposed before encoding; clearing the field makes later clip restores
        // do nothing until the next page.
        graphics.dispose();
        graphics = null;
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        int format = getOptions().getFormat();
        // These are ImageIO format names; ImageIO.write returns false when no writer takes the
        // image, and that is turned into an exception.
        String writer = format >= 0 && format < WRITERS.length ? WRITERS[format] : WRITERS[ImageFormat.Png];
        try {
            if (!ImageIO.write(page, writer, encoded))
                throw new IllegalStateException("No image writer for the format " + writer + ".");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = encoded.toByteArray();
        // The stream is opened here, at the first request on this page. The bytes must be written
        // before super.endPage releases the stream.
        getOutputStream().write(bytes, 0, bytes.length);
        page = null;
        super.endPage();
    }

    @Override
    public void saveGraphicContext() {
        super.saveGraphicContext();
        // ArrayDeque rejects null, so the NO_CLIP marker stands for "no clip".
        savedClips.push(graphics == null || graphics.getClip() == null ? NO_CLIP : graphics.getClip());
    }

    @Override
    public void restoreGraphicContext() {
        super.restoreGraphicContext();
        // The clip stack is popped only while a page is open.
        if (!savedClips.isEmpty() && graphics != null) {
            Shape clip = savedClips.pop();
            graphics.setClip(clip == NO_CLIP ? null : clip);
        }
    }

    /**
     * Matched by identity only, so no real clip shape can be taken for it.
     */
    private static final Shape NO_CLIP = new Path2D.Float();

    /**
     * The transformation from user space to the page image: the graphic context's matrix, then the
     * page scale from points to pixels.
     */
    private AffineTransform currentTransform() {
        // concatenate applies the context matrix first and the page scale second: with a
        // translation of 10 points along x at scale 2, the user point (0,0) lands on pixel (20,0).
        AffineTransform transform = new AffineTransform(pageTransform);
        Matrix2 matrix = getGraphicContext().getTransformationMatrix();
        if (matrix != null)
            transform.concatenate(new AffineTransform(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF()));
        return transform;
    }

    @Override
    public void addRect(RectangleF rect) {
        // Adds a closed four-corner subpath in the order top-left, top-right, bottom-right,
        // bottom-left.
        path.moveTo(rect.getX(), rect.getY());
        path.lineTo(rect.getX() + rect.getWidth(), rect.getY());
        path.lineTo(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
        path.lineTo(rect.getX(), rect.getY() + rect.getHeight());
        path.closePath();
    }

    @Override
    public void moveTo(PointF point) {
        path.moveTo(point.getX(), point.getY());
    }

    @Override
    public void lineTo(PointF point) {
        path.lineTo(point.getX(), point.getY());
    }

    @Override
    public void cubicBezierTo(PointF point1, PointF point2, PointF point3) {
        path.curveTo(point1.getX(), point1.getY(), point2.getX(), point2.getY(), point3.getX(), point3.getY());
    }

    @Override
    public void closePath() {
        path.closePath();
    }

    @Override
    public void fill(int rule) {
        paint(rule, true, false);
    }

    @Override
    public void stroke() {
        // The winding rule does not change a stroke, so the nonzero rule is passed only to satisfy
        // paint.
        paint(1, false, true);
    }

    @Override
    public void fillAndStroke(int rule) {
        paint(rule, true, true);
    }

    /**
     * Paints the current path and starts a new one. Rule 1 fills by the nonzero rule, 0 by the
     * even-odd rule.
     */
    private void paint(int rule, boolean fill, boolean stroke) {
        // Any rule other than 1 selects even-odd.
        path.setWindingRule(rule == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
        Shape shape = currentTransform().createTransformedShape(path);
        GraphicContext context = getGraphicContext();
        // A fill brush that is null or not solid leaves the fill unpainted.
        if (fill && paintOf(context.getFillBrush()) != null) {
            graphics.setColor(paintOf(context.getFillBrush()));
            graphics.fill(shape);
        }
        if (stroke && paintOf(context.getStrokeBrush()) != null && context.getLineWidth() > 0) {
            graphics.setColor(paintOf(context.getStrokeBrush()));
            // The stroke outline is built in user space and then transformed, so line width scales
            // with the matrix and the resolution: width 1 at 144 DPI is 2 pixels wide.
            graphics.fill(currentTransform().createTransformedShape(strokeOf(context).createStrokedShape(path)));
        }
        // The path is consumed even when nothing was painted.
        path = new Path2D.Float();
    }

    private static BasicStroke strokeOf(GraphicContext context) {
        // Cap codes 1 and 2 give round and square caps, and any other value gives butt caps; join
        // codes 1 and 2 give round and bevel joins, and any other value gives miter joins.
        int cap = context.getLineCap() == 1 ? BasicStroke.CAP_ROUND : context.getLineCap() == 2 ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_BUTT;
        int join = context.getLineJoin() == 1 ? BasicStroke.JOIN_ROUND : context.getLineJoin() == 2 ? BasicStroke.JOIN_BEVEL : BasicStroke.JOIN_MITER;
        float[] dashes = context.getLineDashPattern();
        boolean dashed = dashes != null && dashes.length > 0;
        if (dashed) {
            float sum = 0;
            for (float dash : dashes)
                sum += dash;
            // A pattern whose lengths sum to zero is drawn solid, because BasicStroke rejects such
            // an array.
            dashed = sum > 0;
        }
        // BasicStroke throws for a miter limit below 1, so the limit is raised to at least 1.
        return new BasicStroke(context.getLineWidth(), cap, join, Math.max(1f, context.getMiterLimit()),
                dashed ? dashes : null, context.getLineDashOffset());
    }

    @Override
    public void clip(int rule) {
        path.setWindingRule(rule == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
        // Graphics2D.clip intersects with the current clip, so only restoreGraphicContext can
        // widen it again.
        graphics.clip(currentTransform().createTransformedShape(path));
        path = new Path2D.Float();
    }

    @Override
    public void fillText(String text, PointF point) {
        Color color = paintOf(getGraphicContext().getFillBrush());
        if (color == null || text == null)
            return;
        AffineTransform saved = graphics.getTransform();
        // Text is drawn through the graphics transform so glyphs scale and rotate with the matrix.
        // The transform is then set back, because the other painting calls transform their shapes
        // themselves.
        graphics.transform(currentTransform());
        graphics.setFont(fontOf(getGraphicContext()));
        graphics.setColor(color);
        graphics.drawString(text, point.getX(), point.getY());
        graphics.setTransform(saved);
    }

    @Override
    public void strokeText(String text, PointF point) {
        Color color = paintOf(getGraphicContext().getStrokeBrush());
        if (color == null || text == null)
            return;
        GraphicContext context = getGraphicContext();
        // The glyph outline is placed at the point in user space, stroked, and only then
        // transformed, like a path stroke.
        Shape outline = fontOf(context).createGlyphVector(graphics.getFontRenderContext(), text)
                .getOutline(point.getX(), point.getY());
        graphics.setColor(color);
        graphics.fill(currentTransform().createTransformedShape(strokeOf(context).createStrokedShape(outline)));
    }

    private static Font fontOf(GraphicContext context) {
        // A non-positive size becomes 12. Style bit 1 is bold and bit 2 italic, so 3 gives bold
        // italic; the family is always the logical serif font.
        float size = context.getFontSize() > 0 ? context.getFontSize() : 12f;
        int style = context.getFontStyle();
        int awtStyle = ((style & 1) != 0 ? Font.BOLD : 0) | ((style & 2) != 0 ? Font.ITALIC : 0);
        return new Font(Font.SERIF, awtStyle, 1).deriveFont(size);
    }

    /**
     * Draws the encoded image (any format ImageIO reads) into the rectangle.
     */
    @Override
    public void drawImage(byte[] data, int type, RectangleF rect) {
        BufferedImage image;
        try {
            // ImageIO.read returns null when no reader knows the data; such an image is skipped
            // without error.
            image = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (image == null)
            return;
        AffineTransform transform = currentTransform();
        transform.translate(rect.getX(), rect.getY());
        // The image's pixel grid is stretched to fill the rectangle: a 200 × 100 image in a 50 ×
        // 50 rectangle scales by 0.25 and 0.5.
        transform.scale(rect.getWidth() / image.getWidth(), rect.getHeight() / image.getHeight());
        graphics.drawImage(image, transform, null);
    }

    /**
     * The color of a solid brush; null for no brush or a brush of another kind, which this device
     * does not paint.
     */
    private static Color paintOf(IBrush brush) {
        if (brush instanceof ISolidBrush)
            return toColor(((ISolidBrush) brush).getColor());
        return null;
    }

    private static Color toColor(Color2 color) {
        // All four channels are carried over, so the brush's alpha is kept.
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    @Override
    public void dispose() {
        // A page still open when the device is disposed has its graphics freed here.
        if (graphics != null) {
            graphics.dispose();
            graphics = null;
        }
        super.dispose();
    }
}
