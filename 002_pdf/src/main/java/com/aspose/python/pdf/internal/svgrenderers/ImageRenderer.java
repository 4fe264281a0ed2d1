/*
 * Draws an SVG image element by fetching the bytes named by its href through the document's
 * network, rasterizing the target first when the response is an SVG image. Loading and bounds
 * computation happen on the first getBounds call: the decoded pixel size is fitted into the
 * element's x, y, width and height using the preserveAspectRatio setting through ViewBoxHelper.
 * render then maps the detected image format to the device's image type code and draws the bytes
 * at the converted bounds.
 */
package com.aspose.python.pdf.internal.svgrenderers;

import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.mediatypes.MediaTypes;
import com.aspose.python.pdf.internal.html.dom.svg.SVGImageElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.imageformats.ImageFormatDetector;
import com.aspose.python.pdf.internal.ioutils.StreamUtils;
import com.aspose.python.pdf.internal.svgpainting.PaintContext;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.svgelements.SvgImageRasterizer;
import com.aspose.python.pdf.internal.svgelements.ElementRenderer;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.svggeometry.ViewBoxHelper;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

public class ImageRenderer extends ElementRenderer<SVGImageElement> {
    /**
     * Image bytes; stays null when the response is not a success, which later yields empty bounds.
     */
    private byte[] data;

    /**
     * Set after a load attempt that returns normally, whether or not it produced data, so a failed
     * fetch is not repeated.
     */
    private boolean loaded;

    /**
     * Cached bounds, filled in place by getBounds; starts as a copy of the empty rectangle.
     */
    private RectangleF bounds;

    public ImageRenderer(SVGImageElement element, RenderContext2 ctx) {
        super(element, ctx);
        data = null;
        loaded = false;
        bounds = RectangleF.EMPTY.copy();
    }

    private void loadImage() {
        if (loaded) {
            return;
        }

        // The href's animated value is resolved against the document's base URI.
        Url url = new Url(getElement().getHref().getAnimVal(), getContext().getDocument().getBaseURI());
        ResponseMessage response = getContext().getDocument().getContext().getNetwork().send(new RequestMessage(url));
        try {
            if (response.isSuccess()) {
                if (MimeType.op_Equality(response.getHeaders().getContentType().getMediaType(), MediaTypes.SVG_IMAGE)) {
                    // An SVG image is rasterized from its URL and render context rather than from
                    // the response body.
                    data = SvgImageRasterizer.rasterize(url, getContext());
                } else {
                    data = StreamUtils.readAllBytes(response.getContent().readAsStream());
                }
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
        loaded = true;
    }

    @Override
    public void render(PaintContext args) {
        // getBounds runs first because it triggers loadImage, which sets data for the format
        // detection below.
        RectangleF bounds = getBounds().copy();
        if (bounds.isEmpty()) {
            return;
        }

        // Formats the switch does not list leave the type at 0; detector codes 3 and 5 both map to
        // 6.
        int type = 0;
        switch (ImageFormatDetector.detect(data)) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 8;
                break;
            case 3:
                type = 6;
                break;
            case 4:
                type = 5;
                break;
            case 5:
                type = 6;
                break;
            case 6:
                type = 1;
                break;
            case 7:
                type = 3;
                break;
            case 8:
                type = 7;
                break;
        }
        // Each coordinate and size is converted separately by UnitConverter.convertValue into
        // device units.
        args.getDevice().drawImage(data, type, new RectangleF(UnitConverter.convertValue(bounds.getX()), UnitConverter.convertValue(bounds.getY()), UnitConverter.convertValue(bounds.getWidth()), UnitConverter.convertValue(bounds.getHeight())));
    }

    private SizeF readSize() {
        // Decodes the bytes only to read the pixel width and height; the bitmap is disposed right
        // after.
        BitmapImage image = new BitmapImage(new MemoryStream(data));
        try {
            return new SizeF(image.getWidth(), image.getHeight());
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    private RectangleF computeBounds() {
        loadImage();
        // Missing bytes, whether the fetch failed or returned an empty body, give empty bounds so
        // render returns early.
        if ((data == null) || (data.length == 0)) {
            return RectangleF.EMPTY;
        }

        SizeF size = new SizeF();
        // A decoding failure reported as ArgumentException2 also gives empty bounds.
        try {
            readSize().copyTo(size);
        } catch (ArgumentException2 exc) {
            // The image data could not be decoded.
            return RectangleF.EMPTY;
        }
        // Builds the transform that maps the image's own rectangle (0, 0, pixel width, pixel
        // height) onto the viewport from the x, y, width and height style values, following the
        // preserveAspectRatio value.
        com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix matrix = ViewBoxHelper.computeViewBoxTransform(
                new SVGRect(0, 0, size.getWidth(), size.getHeight()),
                new SVGRect((float) getContext().getStyle().getTopMargin().getValue(UnitType.PX),
                        (float) getContext().getStyle().getBottomMargin().getValue(UnitType.PX),
                        (float) getContext().getStyle().getStrokeWidth().getValue(UnitType.PX),
                        (float) getContext().getStyle().getLeftMargin().getValue(UnitType.PX)),
                getElement().getPreserveAspectRatio().getAnimVal());
        // The image rectangle mapped through that transform gives the drawn area; the SVGMatrix
        // entries a to f are passed to Matrix2 in the same order.
        return ViewBoxHelper.transformRect(new RectangleF(0, 0, size.getWidth(), size.getHeight()),
                new Matrix2(matrix.getA(), matrix.getB(),
                        matrix.getC(), matrix.getD(),
                        matrix.getE(), matrix.getF()));
    }

    @Override
    public RectangleF getBounds() {
        // loadImage sets loaded, so bounds are computed only once. Later calls return the same
        // cached RectangleF, which is why render copies it before use.
        if (!loaded) {
            // Empty results are copied into the cached rectangle too, so later calls return empty
            // bounds without another fetch.
            computeBounds().copyTo(bounds);
        }
        return bounds;
    }
}
