/*
 * Draws an external or in-document image into an effect buffer, fitted to the target rectangle
 * according to preserveAspectRatio. createBuffer must run before process because it stores the
 * target rectangle in tr, which process draws into. A URL that names the current document renders
 * the element named by its fragment. Any other URL is fetched through the document's network: SVG
 * responses are rendered to image bytes, and other content is decoded as it arrives. drawImage
 * then maps the image into a bitmap of the target size and loads it into the pixel buffer.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.geometry2.GeometryUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.mime.MimeTypes;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.svglayout.LayoutContext;
import com.aspose.python.pdf.internal.svgrender.RenderHelper;
import com.aspose.python.pdf.internal.units.StreamHelper;

public class SvgImageRenderer extends FilterEffect {
    private LayoutContext document;
    private Url url;
    private SVGPreserveAspectRatio aspectRatio;
    /**
     * Stores the target rectangle captured by createBuffer; process reads it instead of its own
     * rectangle argument.
     */
    private IntRect tr = new IntRect();

    public SvgImageRenderer(String name, LayoutContext document, String url, SVGPreserveAspectRatio aspectRatio, boolean useLinearRgb) {
        super(name, false);
        this.document = document;
        // Relative references resolve against the document's base URI.
        this.url = new Url(url, this.document.getDocument().getBaseURI());
        this.aspectRatio = aspectRatio;
    }

    @Override
    protected PixelBitmap createBuffer(EffectContext context, IntRect source, IntRect target) {
        target.copyTo(tr);
        return super.createBuffer(context, source.copy(), target.copy());
    }

    @Override
    protected void process(EffectContext context, IntRect cr, PixelBitmap pixelBitmap) {
        // A reference into the same document renders the referenced element directly.
        if (this.document.getDocument().getLocation().equals(this.url, true)) {
            // A self-reference with no element id leaves the buffer untouched.
            if (StringHelper.equalsFragment(this.url.getHash(), StringHelper.EMPTY)) {
                return;
            }
            // Drops the fragment's leading '#' to get the element id. The source rectangle passed
            // on has the target's size, so the view-box transform in drawImage maps it 1:1.
            BitmapImage rasterImage = context.toBitmap((SVGElement) this.document.getDocument().getElementById(StringHelper.substringFrom(this.url.getHash(), 1)));
            try {
                drawImage(rasterImage, tr.copy(), new SVGRect(0.0f, 0.0f, tr.getWidth(), tr.getHeight()), pixelBitmap);
            } finally {
                if (rasterImage != null) {
                    rasterImage.dispose();
                }
            }
            return;
        }
        RequestMessage requestMessage = new RequestMessage(this.url);
        try {
            ResponseMessage responseMessage = this.document.getDocument().getContext().getNetwork().send(requestMessage);
            try {
                // A failed response draws nothing and leaves the buffer as it was.
                if (responseMessage.isSuccess()) {
                    // SVG responses are rendered again from the URL through the render context
                    // rather than read from the response body; other types are read in full and
                    // decoded by BitmapImage.
                    byte[] readAllBytes = MimeType.op_Equality(responseMessage.getHeaders().getContentType().getMediaType(), MimeTypes.SVG) ? RenderHelper.renderSvgToBytes(this.url, context.getRenderContext()) : StreamHelper.readAllBytes(responseMessage.getContent().readAsStream());
                    MemoryStream memoryStream = new MemoryStream(readAllBytes);
                    try {
                        BitmapImage rasterImage = new BitmapImage(memoryStream);
                        try {
                            // The source rectangle is the image's pixel size, so the image is
                            // scaled to fit the target rectangle.
                            drawImage(rasterImage, tr.copy(), new SVGRect(0.0f, 0.0f, rasterImage.getWidth(), rasterImage.getHeight()), pixelBitmap);
                        } finally {
                            if (rasterImage != null) {
                                rasterImage.dispose();
                            }
                        }
                    } finally {
                        if (memoryStream != null) {
                            memoryStream.dispose();
                        }
                    }
                }
            } finally {
                if (responseMessage != null) {
                    responseMessage.dispose();
                }
            }
        } finally {
            if (requestMessage != null) {
                requestMessage.dispose();
            }
        }
    }

    /**
     * Draws image into a new bitmap of cr's size through the view-box transform from dr to that
     * size, then copies the result into pixelBitmap at cr. For example, a 200×100 image drawn into
     * 100×100 with xMidYMid meet is scaled by 0.5 and moved down 25.
     */
    private void drawImage(BitmapImage image, IntRect cr, SVGRect dr, PixelBitmap pixelBitmap) {
        BitmapImage bitmapImage = new BitmapImage(cr.getWidth(), cr.getHeight(), 2498570);
        try {
            SVGMatrix svgMatrix = GeometryUtils.viewBoxTransform(dr, new SVGRect(0.0f, 0.0f, cr.getWidth(), cr.getHeight()), this.aspectRatio);
            Graphics2 graphics = Graphics2.create(bitmapImage);
            try {
                graphics.setTransform(new Matrix2(svgMatrix.getA(), svgMatrix.getB(), svgMatrix.getC(), svgMatrix.getD(), svgMatrix.getE(), svgMatrix.getF()));
                graphics.drawBitmap(image, 0, 0, image.getWidth(), image.getHeight());
            } finally {
                if (graphics != null) {
                    graphics.dispose();
                }
            }
            pixelBitmap.load(cr.copy(), bitmapImage, false);
        } finally {
            if (bitmapImage != null) {
                bitmapImage.dispose();
            }
        }
    }
}
