package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.content2.FormXObjectRenderer;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.device.DeviceFactory;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.drawing.ImagePaint;
import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.render2.OutputSizeOption;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;
import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;
import com.aspose.python.pdf.internal.resources.Resources;
import com.aspose.python.pdf.internal.xobjects.FormXObject;

import java.awt.image.BufferedImage;

/**
 * A tiling pattern (PatternType 1) set as fill or stroke colour (scn, SCN): its cell, the pattern's
 * content stream drawn with its resources, repeats every XStep and YStep across pattern space, which
 * its Matrix places on the page's default space. An uncoloured pattern (PaintType 2) is drawn in the
 * colour given with it.
 */
public class TilingPatternSource extends PatternSource implements ImagePaint {
    /** The largest cell side, in pixels, a cell is drawn at. */
    private static final int MAX_CELL = 2048;

    private final EngineDocument document;
    private final FormXObject cell;
    private final ColorValue tint;

    private TilingPatternSource(EngineDocument document, FormXObject cell, ColorValue tint) {
        super(tint == null ? 0 : (byte) tint.getRed(), tint == null ? 0 : (byte) tint.getGreen(),
                tint == null ? 0 : (byte) tint.getBlue());
        this.document = document;
        this.cell = cell;
        this.tint = tint;
    }

    /**
     * The colour of a tiling pattern's stream, read as a form with the given resources in force; tint
     * is the colour an uncoloured pattern is drawn in (null: black).
     */
    public static TilingPatternSource create(PdfStream pattern, EngineDocument document, Resources resources, ColorValue tint) {
        ContentItem paintType = pattern.getDictionary().find("PaintType");
        boolean uncoloured = paintType != null && paintType.toNumber() != null && paintType.toNumber().toInt() == 2;
        return new TilingPatternSource(document, new FormXObject(pattern, resources),
                uncoloured ? (tint == null ? new ColorValue((byte) 0, (byte) 0, (byte) 0) : tint) : null);
    }

    /** The cell at one pixel a pattern space unit. */
    @Override
    public BitmapImage getImage() {
        return renderCell(1, 1);
    }

    /** The cells in device space: the pattern Matrix, then the renderer's page space to its output. */
    @Override
    public ShadingPaint createPaint(BaseRenderer renderer, float opacity, boolean recursiveCall, Integer[] patternMask) {
        float[] p = ((Matrix2) renderer.getOutputMatrix()).getMatrix().getElements();
        double[] m = numbers(cell.getStream().getDictionary().find("Matrix"), new double[] { 1, 0, 0, 1, 0, 0 });
        final double[] t = {
                m[0] * p[0] + m[1] * p[2], m[0] * p[1] + m[1] * p[3],
                m[2] * p[0] + m[3] * p[2], m[2] * p[1] + m[3] * p[3],
                m[4] * p[0] + m[5] * p[2] + p[4], m[4] * p[1] + m[5] * p[3] + p[5] };
        final double[] box = numbers(cell.getStream().getDictionary().find("BBox"), new double[] { 0, 0, 1, 1 });
        final double xStep = Math.abs(number(cell.getStream().getDictionary().find("XStep"), box[2] - box[0]));
        final double yStep = Math.abs(number(cell.getStream().getDictionary().find("YStep"), box[3] - box[1]));
        final int pageWidth = renderer.getWidth();
        final int pageHeight = renderer.getHeight();
        // The cell is drawn at the scale the matrix gives it on the device.
        double scale = Math.sqrt(Math.abs(t[0] * t[3] - t[1] * t[2]));
        final int w = Math.max(1, Math.min(MAX_CELL, (int) Math.round(xStep * scale)));
        final int h = Math.max(1, Math.min(MAX_CELL, (int) Math.round(yStep * scale)));
        final BitmapImage image = xStep == 0 || yStep == 0 ? null : renderCell(w / xStep, h / yStep);
        return new ShadingPaint() {
            @Override
            public void apply(Graphics2 graphics, GraphicsPath path) {
                if (image == null) {
                    return;
                }
                // Cell pixel (u, v) is pattern point (x0 + u / sx, y0 + yStep - v / sy), then device space (y down).
                double sx = w / xStep;
                double sy = h / yStep;
                double top = box[1] + yStep;
                TextureBrush brush = new TextureBrush(image);
                brush.setTransform(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(
                        (float) (t[0] / sx), (float) (-t[1] / sx), (float) (-t[2] / sy), (float) (t[3] / sy),
                        (float) (t[0] * box[0] + t[2] * top + t[4]),
                        (float) (pageHeight - (t[1] * box[0] + t[3] * top + t[5]))));
                if (path == null) {
                    graphics.fillRect(brush, new RectangleF(0, 0, pageWidth, pageHeight));
                } else {
                    graphics.drawShape(brush, path);
                }
            }

            /** Adds the cells over the page as an image node (the APS renderer's sh). */
            @Override
            public void apply(CompositeNode node, float nodeOpacity, int height) {
                BitmapImage page = new BitmapImage(pageWidth, pageHeight);
                Graphics2 graphics = Graphics2.create(page);
                try {
                    apply(graphics, null);
                } finally {
                    graphics.dispose();
                }
                FunctionShadingPaint.addImage(node, page.getBufferedImage(), nodeOpacity, pageWidth, pageHeight);
            }

            /** Fills the text outline with the cell's colour at its middle (the APS tree has no image fill). */
            @Override
            public void paintText(CompositeNode node, GraphicElement path) {
                path.setFill(createBrush(new SizeF(pageWidth, pageHeight), 0));
                node.addChild(path);
            }

            /** A brush of the cell's colour at its middle (the APS tree has no image brush). */
            @Override
            public Brush2 createBrush(SizeF size, float lineWidth) {
                int c = image == null ? 0 : image.getBufferedImage().getRGB(image.getWidth() / 2, image.getHeight() / 2);
                return new ColorNode(DrColor.fromArgb((c >>> 24) & 0xFF, (c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF));
            }
        };
    }

    /** The cell (XStep x YStep from the BBox origin) drawn at sx, sy pixels a unit; transparent where it draws nothing. */
    private BitmapImage renderCell(double sx, double sy) {
        double[] box = numbers(cell.getStream().getDictionary().find("BBox"), new double[] { 0, 0, 1, 1 });
        double xStep = Math.abs(number(cell.getStream().getDictionary().find("XStep"), box[2] - box[0]));
        double yStep = Math.abs(number(cell.getStream().getDictionary().find("YStep"), box[3] - box[1]));
        int w = Math.max(1, (int) Math.round(xStep * sx));
        int h = Math.max(1, (int) Math.round(yStep * sy));
        DeviceOptions options = new DeviceOptions(0);
        options.set(6, new OutputSizeOption(w, h));
        PageContext context = new PageContext(document, cell.getResources(), options, DeviceFactory.createMatrix(
                (float) sx, 0, 0, (float) sy, (float) (-box[0] * sx), (float) (-box[1] * sy), 0));
        context.getGraphics().clipToBounds();
        new FormXObjectRenderer().render(document, cell, cell.getResources(), context);
        context.getGraphics().flush();
        BufferedImage drawn = BitmapImage.extractBufferedImage((BitmapImage) ((GraphicsRenderer) context.getGraphics()).createBitmapWrapper());
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int rgb = tint == null ? -1 : tint.getRed() << 16 | tint.getGreen() << 8 | tint.getBlue();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = drawn.getRGB(x, y);
                result.setRGB(x, y, rgb == -1 ? argb : argb & 0xFF000000 | rgb);
            }
        }
        return BitmapImage.wrap(result);
    }

    private static double number(ContentItem item, double defaultValue) {
        return item == null || item.toNumber() == null ? defaultValue : item.toNumber().toDouble();
    }

    private static double[] numbers(ContentItem item, double[] defaultValue) {
        ContentArray array = item == null ? null : item.toArray();
        if (array == null || array.size() < defaultValue.length) {
            return defaultValue;
        }
        double[] result = new double[defaultValue.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = number(array.get(i), 0);
        }
        return result;
    }
}
