package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceNColorSpace;
import com.aspose.python.pdf.internal.colorspaces.SeparationColorSpace;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.functions.ColorFunction;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A shading whose colours a function gives (ShadingType 1 function-based, 2 axial, 3 radial), painted
 * pixel by pixel: each device point is taken back into the shading's space, where the shading's
 * geometry gives the function's input (the point itself, the position along the axis, or the circle
 * it lies on), and the function's output, in the shading's colour space, gives the colour. Points the
 * shading does not reach (outside its Domain, past an end that is not extended) stay unpainted.
 */
public class FunctionShadingPaint extends ShadingPaint {
    private final PdfDictionary shading;
    private final int type;
    private final ColorFunction function;
    private final ColorSpace colorSpace;
    /** Shading space to device (y down) space: a b c d e f. */
    private final double[] toDevice;
    private final double[] inverse;
    private final int width;
    private final int height;

    /**
     * @param shading the Shading dictionary
     * @param matrix shading space to the page space the renderer's state matrix gives (a b c d e f:
     *        the CTM for sh, the pattern matrix times the page's for a pattern)
     * @param width page width in device units
     * @param height page height in device units (page space y is measured up from it)
     */
    public FunctionShadingPaint(PdfDictionary shading, double[] matrix, int width, int height) {
        this.shading = shading;
        this.type = (int) number(shading.find("ShadingType"), 0);
        this.function = shading.find("Function") == null ? null : ColorFunction.create(shading.find("Function"));
        this.colorSpace = ColorSpace.create(shading.find("ColorSpace"));
        this.width = width;
        this.height = height;
        // Page space has y up from the bottom; device rows go down from the top.
        this.toDevice = new double[] { matrix[0], -matrix[1], matrix[2], -matrix[3], matrix[4], height - matrix[5] };
        double det = toDevice[0] * toDevice[3] - toDevice[1] * toDevice[2];
        this.inverse = det == 0 ? null : new double[] { toDevice[3] / det, -toDevice[1] / det, -toDevice[2] / det,
                toDevice[0] / det, (toDevice[2] * toDevice[5] - toDevice[3] * toDevice[4]) / det,
                (toDevice[1] * toDevice[4] - toDevice[0] * toDevice[5]) / det };
    }

    /** Whether the shading has a kind this paint draws (types 1 to 3, with a function). */
    public static boolean isSupported(PdfDictionary shading) {
        int type = (int) number(shading.find("ShadingType"), 0);
        return type >= 1 && type <= 3 && shading.find("Function") != null;
    }

    @Override
    public void apply(Graphics2 graphics, GraphicsPath path) {
        RectangleF bounds = path != null ? path.getBounds() : new RectangleF(0, 0, width, height);
        int x0 = Math.max(0, (int) Math.floor(bounds.getX()));
        int y0 = Math.max(0, (int) Math.floor(bounds.getY()));
        int x1 = Math.min(width, (int) Math.ceil(bounds.getX() + bounds.getWidth()));
        int y1 = Math.min(height, (int) Math.ceil(bounds.getY() + bounds.getHeight()));
        if (path == null) {
            x0 = 0;
            y0 = 0;
        }
        BufferedImage image = render(x0, y0, x1 - x0, y1 - y0);
        if (image == null) {
            return;
        }
        BitmapImage bitmap = BitmapImage.wrap(image);
        if (path == null) {
            graphics.drawImage(bitmap, x0, y0);
            return;
        }
        TextureBrush brush = new TextureBrush(bitmap);
        brush.setTransform(new Matrix2(1, 0, 0, 1, x0, y0));
        graphics.drawShape(brush, path);
    }

    /** Adds the shading over the page (the APS renderer's sh) as an image node, its alpha scaled by the opacity. */
    @Override
    public void apply(CompositeNode node, float opacity, int pageHeight) {
        BufferedImage image = render(0, 0, width, height);
        if (image != null) {
            addImage(node, image, opacity, width, height);
        }
    }

    /** Adds the page-sized image to the node as a PNG image node, its alpha scaled by the opacity. */
    static void addImage(CompositeNode node, BufferedImage image, float opacity, int width, int height) {
        byte[] data = encode(image, opacity);
        if (data != null) {
            node.addChild(new ImageNode(new PointF(0, 0),
                    new com.aspose.python.pdf.internal.graphics.SizeF(width, height), data));
        }
    }

    /** Fills the text outline with the shading's colour at the outline's centre (the APS tree has no image fill). */
    @Override
    public void paintText(CompositeNode node, GraphicElement path) {
        path.setFill(createBrush(new SizeF(width, height), 0));
        node.addChild(path);
    }

    /** A brush of the shading's colour at the middle of the area (the APS tree has no image brush). */
    @Override
    public Brush2 createBrush(SizeF size, float lineWidth) {
        int[] argb = colorAt(size.getWidth() / 2, size.getHeight() / 2);
        int c = argb == null ? 0 : argb[0];
        return new ColorNode(DrColor.fromArgb((c >>> 24) & 0xFF, (c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF));
    }

    /** The shading over the device rectangle (ARGB, unreached points transparent); null for an empty one. */
    BufferedImage render(int x0, int y0, int w, int h) {
        if (w <= 0 || h <= 0 || inverse == null || function == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] argb = colorAt(x0 + x + 0.5, y0 + y + 0.5);
                row[x] = argb == null ? 0 : argb[0];
            }
            image.setRGB(0, y, w, 1, row, 0, w);
        }
        return image;
    }

    /** The colour (ARGB in element 0) of the shading at the device point; null where it does not reach. */
    int[] colorAt(double dx, double dy) {
        if (inverse == null || function == null) {
            return null;
        }
        double px = inverse[0] * dx + inverse[2] * dy + inverse[4];
        double py = inverse[1] * dx + inverse[3] * dy + inverse[5];
        double[] input;
        switch (type) {
            case 1:
                input = functionInput(px, py);
                break;
            case 2:
                input = axialInput(px, py);
                break;
            case 3:
                input = radialInput(px, py);
                break;
            default:
                input = null;
        }
        return input == null ? null : new int[] { toArgb(function.apply(input)) };
    }

    /** Type 1: the point in the Domain [x0 x1 y0 y1] that the Matrix takes to it. */
    private double[] functionInput(double px, double py) {
        double[] domain = numbers(shading.find("Domain"), new double[] { 0, 1, 0, 1 });
        double[] m = numbers(shading.find("Matrix"), new double[] { 1, 0, 0, 1, 0, 0 });
        double det = m[0] * m[3] - m[1] * m[2];
        if (det == 0) {
            return null;
        }
        double x = (m[3] * (px - m[4]) - m[2] * (py - m[5])) / det;
        double y = (m[0] * (py - m[5]) - m[1] * (px - m[4])) / det;
        if (x < domain[0] || x > domain[1] || y < domain[2] || y > domain[3]) {
            return null;
        }
        return new double[] { x, y };
    }

    /** Type 2: the parameter t of the point's projection onto the axis Coords [x0 y0 x1 y1]. */
    private double[] axialInput(double px, double py) {
        double[] c = numbers(shading.find("Coords"), null);
        if (c == null || c.length < 4) {
            return null;
        }
        double ax = c[2] - c[0];
        double ay = c[3] - c[1];
        double length = ax * ax + ay * ay;
        double s = length == 0 ? 0 : ((px - c[0]) * ax + (py - c[1]) * ay) / length;
        return parameter(s);
    }

    /**
     * Type 3: the parameter of the largest circle, between Coords [x0 y0 r0 x1 y1 r1], that passes
     * through the point with a radius not below 0.
     */
    private double[] radialInput(double px, double py) {
        double[] c = numbers(shading.find("Coords"), null);
        if (c == null || c.length < 6) {
            return null;
        }
        double cdx = c[3] - c[0];
        double cdy = c[4] - c[1];
        double dr = c[5] - c[2];
        double pdx = px - c[0];
        double pdy = py - c[1];
        double a = cdx * cdx + cdy * cdy - dr * dr;
        double b = pdx * cdx + pdy * cdy + c[2] * dr;
        double cc = pdx * pdx + pdy * pdy - c[2] * c[2];
        double[] roots;
        if (Math.abs(a) < 1e-12) {
            roots = b == 0 ? new double[0] : new double[] { cc / (2 * b) };
        } else {
            double disc = b * b - a * cc;
            if (disc < 0) {
                return null;
            }
            double root = Math.sqrt(disc);
            double s1 = (b + root) / a;
            double s2 = (b - root) / a;
            roots = new double[] { Math.max(s1, s2), Math.min(s1, s2) };
        }
        for (double s : roots) {
            if (c[2] + s * dr >= 0) {
                double[] input = parameter(s);
                if (input != null) {
                    return input;
                }
            }
        }
        return null;
    }

    /** The function's input for the position s along the shading (0 start, 1 end), by Domain and Extend. */
    private double[] parameter(double s) {
        ContentItem extend = shading.find("Extend");
        if (s < 0) {
            if (!flag(extend, 0)) {
                return null;
            }
            s = 0;
        } else if (s > 1) {
            if (!flag(extend, 1)) {
                return null;
            }
            s = 1;
        }
        double[] domain = numbers(shading.find("Domain"), new double[] { 0, 1 });
        return new double[] { domain[0] + s * (domain[1] - domain[0]) };
    }

    /**
     * The opaque ARGB colour of the components in the shading's colour space: a Separation or DeviceN
     * colour through its tint transform to its alternate space, then one component gray, three RGB,
     * four CMYK (each of red, green and blue (1 - c) * (1 - k)).
     */
    private int toArgb(double[] components) {
        ColorSpace space = colorSpace;
        double[] values = components;
        if (space instanceof SeparationColorSpace || space instanceof DeviceNColorSpace) {
            ContentArray definition = space.getDefinition().toArray();
            if (definition != null && definition.size() > 3) {
                values = ColorFunction.create(definition.get(3)).apply(values);
            }
            space = space instanceof SeparationColorSpace ? ((SeparationColorSpace) space).getAlternateSpace()
                    : ((DeviceNColorSpace) space).getAlternateSpace();
        }
        int count = Math.min(values.length, space == null ? values.length : space.getComponentCount());
        double r;
        double g;
        double b;
        if (count >= 4) {
            double k = 1 - unit(values[3]);
            r = (1 - unit(values[0])) * k;
            g = (1 - unit(values[1])) * k;
            b = (1 - unit(values[2])) * k;
        } else if (count == 3) {
            r = unit(values[0]);
            g = unit(values[1]);
            b = unit(values[2]);
        } else {
            r = count == 0 ? 0 : unit(values[0]);
            g = r;
            b = r;
        }
        return 0xFF000000 | (int) Math.round(r * 255) << 16 | (int) Math.round(g * 255) << 8 | (int) Math.round(b * 255);
    }

    private static byte[] encode(BufferedImage image, float opacity) {
        if (opacity < 1) {
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int argb = image.getRGB(x, y);
                    image.setRGB(x, y, Math.round(((argb >>> 24) & 0xFF) * opacity) << 24 | argb & 0xFFFFFF);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static double unit(double value) {
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }

    private static boolean flag(ContentItem array, int index) {
        if (array == null || array.toArray() == null || array.toArray().size() <= index) {
            return false;
        }
        ContentItem item = array.toArray().get(index);
        return item.toBoolean() != null && item.toBoolean().getValue();
    }

    private static double number(ContentItem item, double defaultValue) {
        return item == null || item.toNumber() == null ? defaultValue : item.toNumber().toDouble();
    }

    private static double[] numbers(ContentItem item, double[] defaultValue) {
        if (item == null || item.toArray() == null) {
            return defaultValue;
        }
        ContentArray array = item.toArray();
        double[] result = new double[array.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = number(array.get(i), 0);
        }
        return result;
    }
}
