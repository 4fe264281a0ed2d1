package com.aspose.python.pdf.internal.loading;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fontmap.RenderSettings;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.rendering.SvgDocumentRenderer;
import com.aspose.python.pdf.internal.html.rendering.image.ImageFormat;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderer;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderingOptions;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.svgimages.SvgImage;
import com.aspose.python.pdf.internal.tiff2.PngOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An SVG image read from a stream, which load() renders at the options' page size with the SVG
 * document renderer (as pdf.Image renders an SVG file) into a raster (render6.PageWriter: a raster
 * source written to SVG goes through its page's SVG text rasterized); renderTo writes such a
 * raster into an SVG stream as an embedded PNG image.
 */
public class ImageLoader extends SvgImage {
    private static final Pattern FONT_FAMILY = Pattern.compile("font-family\\s*[:=]\\s*[\"']?([^;\"']+)");
    private final String text;
    private SizeF pageSize = new SizeF(0, 0);
    private Image2 image;

    private final byte[] document;

    private ImageLoader(byte[] document) {
        super(document);
        this.document = document;
        text = CodePageEncoding.getDefault().getString(document);
    }

    /**
     * Reads the SVG document from the stream's position to its end.
     */
    public static ImageLoader fromStream(ImageStream stream) {
        byte[] bytes = new byte[(int) (stream.getLength() - stream.getPosition())];
        int read = 0;
        while (read < bytes.length) {
            int count = stream.read(bytes, read, bytes.length - read);
            if (count <= 0) {
                break;
            }
            read += count;
        }
        return new ImageLoader(bytes);
    }

    /**
     * Renders the document at the options' page size (pixels) to PNG and loads that raster.
     */
    public void load(VectorRasterizationOptions options) {
        pageSize = options.getPageSize();
        SVGDocument svg = new SVGDocument(text, ".");
        try {
            ImageRenderingOptions renderingOptions = new ImageRenderingOptions();
            renderingOptions.setFormat(ImageFormat.Png);
            renderingOptions.getPageSetup().getAnyPage().setSize(
                    new Size(Unit.fromPixels(pageSize.getWidth()), Unit.fromPixels(pageSize.getHeight())));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            SvgDocumentRenderer renderer = new SvgDocumentRenderer();
            try {
                ImageRenderer device = new ImageRenderer(renderingOptions, png);
                try {
                    renderer.render(device, svg);
                } finally {
                    device.dispose();
                }
            } finally {
                renderer.dispose();
            }
            image = Image2.load(new ByteArrayInputStream(png.toByteArray()));
        } finally {
            svg.dispose();
        }
    }

    /** The raster load() made; null before. */
    public Image2 getImage() {
        return image;
    }

    /**
     * Writes the raster into the SVG stream: an SVG document of the options' page size (the
     * raster's size without one) holding the raster as a PNG image placed at the bounds' origin.
     */
    public static void renderTo(ByteStream output, RasterImage raster, RenderSettings settings, Rectangle2 bounds) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        raster.save(png, new PngOptions());
        float width = raster.getWidth();
        float height = raster.getHeight();
        VectorRasterizationOptions options = settings.getVectorRasterizationOptions();
        if (options != null && options.getPageSize().getWidth() > 0 && options.getPageSize().getHeight() > 0) {
            width = options.getPageSize().getWidth();
            height = options.getPageSize().getHeight();
        }
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\""
                + width + "\" height=\"" + height + "\"><image x=\"" + bounds.getX() + "\" y=\"" + bounds.getY()
                + "\" width=\"" + raster.getWidth() + "\" height=\"" + raster.getHeight()
                + "\" xlink:href=\"data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())
                + "\"/></svg>";
        byte[] bytes = CodePageEncoding.getDefault().getBytes(svg);
        output.write(bytes, 0, bytes.length);
    }

    /** The loaded raster's vector form (after load()). */
    @Override
    public PageElement createRasterSource(ImageOptionsBase options, int width, Rectangle2 bounds) {
        return image.createRasterSource(options, width, bounds);
    }

    @Override
    public float getWidthF() {
        return pageSize.getWidth();
    }

    @Override
    public float getHeightF() {
        return pageSize.getHeight();
    }

    @Override
    public int getWidth() {
        return Math.round(pageSize.getWidth());
    }

    @Override
    public int getHeight() {
        return Math.round(pageSize.getHeight());
    }

    /**
     * The font families the document's text asks for ('font-family' attributes and style
     * properties), each once, in order of first appearance.
     */
    @Override
    public String[] getFontNames() {
        ArrayList<String> fonts = new ArrayList<String>();
        Matcher matcher = FONT_FAMILY.matcher(text);
        while (matcher.find()) {
            String font = matcher.group(1).trim();
            if (!fonts.contains(font)) {
                fonts.add(font);
            }
        }
        return fonts.toArray(new String[0]);
    }

    /**
     * The size the document is laid out and rasterized at (the bounds' size).
     */
    @Override
    public void setBounds(Rectangle2 bounds) {
        pageSize = new SizeF(bounds.getWidth(), bounds.getHeight());
    }

    // As for the other vector images of the tree (EmfImage, wmfimage.ImageContext), the raster
    // operations below are not supported on the vector document; load() makes its raster.
    @Override
    public StateBase rasterize(VectorRasterizationOptions options) {
        throw new NotImplementedException();
    }

    @Override
    public void setPixelData(StateBase pixels) {
        throw new NotImplementedException();
    }

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedException();
    }

    @Override
    public void resize(int width, int height, int resizeType) {
        throw new NotImplementedException("Not implemented.");
    }

    @Override
    public void resize(int width, int height, QuantizationOptions options) {
        throw new NotImplementedException("Not implemented.");
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException("Not implemented.");
    }

    @Override
    public void setPalette(ColorPalette3 palette, boolean force) {
        throw new NotImplementedException("Not valid for vector images");
    }

    /** The document is read whole by fromStream, so it is always cached. */
    @Override
    public boolean isCached() {
        return true;
    }

    /** Nothing to read: fromStream holds the whole document. */
    @Override
    public void cacheData() {
    }

    /** Writes the SVG document as read. */
    @Override
    protected void saveData(ByteStream stream) {
        stream.write(document, 0, document.length);
    }

    /**
     * Drops the raster made by load().
     */
    @Override
    public void close() {
        if (image != null) {
            image.close();
            image = null;
        }
        super.close();
    }
}
