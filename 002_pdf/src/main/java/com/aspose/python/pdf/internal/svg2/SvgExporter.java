/*
 * Converts a tree of rendered page nodes into the text of an SVG document. The static entry points
 * each build a fresh exporter and render only the first page of the array they get. The multi-page
 * constructor indexes annotations by page, and renderPage then renders one chosen page.
 * buildDocument writes the svg header and sends each top-level GraphicGroup through renderCanvas,
 * which recurses over groups and hands shapes, paths, polylines, text and images to their own
 * renderers. Those renderers append clip paths, masks, gradients and patterns to defsBuilder and
 * CSS rules to styleBuilder as they go, so both are put in front of the body only after it has
 * been built.
 */
package com.aspose.python.pdf.internal.svg2;

import com.aspose.python.pdf.internal.font3.FontDataSource;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrFont;
import com.aspose.python.pdf.internal.foundation.drawing.ColorArrayNode;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.PatternBrush;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.TiledBrush;
import com.aspose.python.pdf.internal.foundation.rendering.AnnotationNode;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BlendMode2;
import com.aspose.python.pdf.internal.canvas.BoundsCalculator;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphAdvances;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.BlendMode;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.DestinationTarget;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.gdi.GdiBrush;
import com.aspose.python.pdf.internal.gdi.GdiMatrix;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.ImageInfo;
import com.aspose.python.pdf.internal.imaging.ImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ThreadStatic;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.raster.BrushConverter;
import com.aspose.python.pdf.internal.raster.HexConverter;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.raster.RasterBitmap;
import com.aspose.python.pdf.internal.raster.RasterCanvas;
import com.aspose.python.pdf.internal.svgwriter.SvgStyleBuilder;
import com.aspose.python.pdf.internal.svgwriter.SvgWriter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.threading.ThreadContext;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.web.HttpEncoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * An instance keeps builders and counters between renders. After each buildDocument only
 * defsBuilder and clipCounter are reset. styleBuilder, emittedStyles, loadedFonts, hasLinks and
 * the image, font and mask counters carry over from one renderPage call to the next on the same
 * exporter.
 */
public class SvgExporter {
    /**
     * One shared culture object, passed to every FloatFormatter.format and ValueConverter.toString
     * call in this class.
     */
    private static CultureInfo EMPTY = new CultureInfo("");
    /**
     * When null, image and font bytes are embedded as base64 data URIs. When set, they go to the
     * callback and only the returned reference is written. Only the static export methods set it.
     */
    private com.aspose.python.pdf.internal.svg2.SvgCallback callback = null;
    /**
     * When true, the root element gets preserveAspectRatio and a viewBox instead of fixed width
     * and height attributes.
     */
    private boolean useViewBox = false;
    /**
     * When true, renderCanvas scales each depth-0 canvas from points to pixels before writing its
     * transform.
     */
    private boolean scalePoints = true;

    /**
     * Set only by the multi-page constructor. renderPage and indexAnnotations need it to be
     * non-null.
     */
    private java.util.List<com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue> pages;
    /**
     * resolveLink uses this to build the file name of another page's SVG for cross-page links.
     */
    private String baseName;
    /**
     * Index of the page being rendered. renderCanvas uses it to pick which annotations to emit,
     * and resolveLink compares link targets against it.
     */
    private int pageIndex = 0;

    public SvgExporter() {
        pages = null;
        baseName = null;
    }

    /**
     * The flap flag is stored in flipY, and renderPage later passes it as buildDocument's
     * renderShapeBoundary argument, so it decides whether FlipYVisitor runs. A non-empty viewRect
     * turns on the viewBox header.
     */
    public SvgExporter(java.util.List<com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue> pages, String baseName, boolean flap, RectangleF viewRect, boolean scalePoints) {
        this.baseName = baseName;
        this.pages = pages;
        this.scalePoints = scalePoints;
        // The field initializer has already created this.viewRect before the constructor body
        // runs, so copyTo can write into it.
        viewRect.copyTo(this.viewRect);
        if (!this.viewRect.isEmpty())
            useViewBox = true;
        flipY = flap;
        // Runs last because it reads the pages field assigned above.
        indexAnnotations();
    }

    /**
     * Looks only at the direct children of each page. For every AnnotationNode it records the node
     * under its page index in annotationsByPage and maps its id to that page in
     * annotationPageIndex, which resolveLink later uses.
     */
    private void indexAnnotations() {
        for (int i = 0; i < pages.size(); i++) {
            com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue p = pages.get(i);
            for (int j = 0; j < p.getChildCount(); j++) {
                AnnotationNode annotationNode = TypeHelper.castOrNull(p.getChild(j), AnnotationNode.class);
                if (annotationNode != null) {
                    // A one-element array stands in for an out parameter, which tryGetValue fills
                    // with the list it finds.
                    java.util.List[] out_val = new java.util.List[] {
                        null};
                    // flag is true when this page has no list yet, so a new list is created and
                    // registered before the node is added.
                    boolean flag = !annotationsByPage.tryGetValue(Integer.valueOf(i), out_val);
                    java.util.List<AnnotationNode> list = out_val[0];
                    if (flag) {
                        list = new ArrayList<>();
                        annotationsByPage.addItem(Integer.valueOf(i), list);
                    }

                    list.add(annotationNode);
                    annotationPageIndex.addItem(annotationNode.getId(), Integer.valueOf(i));
                }

            }

        }

    }

    /**
     * Gives saved images the names svg_img1.png, svg_img2.png and so on. renderImage and
     * writePattern share it.
     */
    private int imageCounter = 0;
    /**
     * Gives saved fonts the names svg_font1, svg_font2 and so on, in the order renderGlyphs first
     * meets each font.
     */
    private int fontCounter = 0;

    /**
     * Fails fast on a null callback, because images and fonts need somewhere to go. The finished
     * document is encoded as UTF-8 and handed to the same callback under the "svg" tag.
     */
    public static void exportPageSvg(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue page, boolean renderShapeBoundary, com.aspose.python.pdf.internal.svg2.SvgCallback callback) {
        if (callback == null) {
            throw new ArgumentException2("callback can't be null");
        }

        com.aspose.python.pdf.internal.svg2.SvgExporter exporter = new com.aspose.python.pdf.internal.svg2.SvgExporter();
        exporter.callback = callback;
        // The empty rectangle, combined with useViewBox left false, means the root element gets
        // width and height taken from the page.
        String tmp = exporter.buildDocument(page, renderShapeBoundary, RectangleF.EMPTY.copy());
        callback.writeBytes(CodePageEncoding.getUtf8().getBytes(tmp), "svg");
    }

    /**
     * No callback is set on this path, so all images and fonts end up inline as data URIs in the
     * returned string.
     */
    public static String toSvg(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue[] pages, boolean renderShapeBoundary) {
        return toSvg(pages, renderShapeBoundary, RectangleF.EMPTY.copy());
    }

    public static String toSvg(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue[] pages, boolean renderShapeBoundary, RectangleF viewRect) {
        return toSvg(pages, renderShapeBoundary, viewRect, true);
    }

    /**
     * Only pages[0] is rendered, and an empty array throws an index exception. A non-empty
     * viewRect is copied out as the root viewBox.
     */
    public static String toSvg(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue[] pages, boolean renderShapeBoundary, RectangleF viewRect, boolean scalePoints) {
        com.aspose.python.pdf.internal.svg2.SvgExporter r = new com.aspose.python.pdf.internal.svg2.SvgExporter();
        r.scalePoints = scalePoints;
        if (!viewRect.isEmpty())
            r.useViewBox = true;
        return r.buildDocument(pages[0], renderShapeBoundary, viewRect.copy());
    }

    public static void exportSvg(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue[] pages, com.aspose.python.pdf.internal.svg2.SvgOptions options) {
        exportSvg(pages, options, RectangleF.EMPTY.copy());
    }

    public static void exportSvg(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue[] pages, com.aspose.python.pdf.internal.svg2.SvgOptions options, RectangleF viewRect) {
        exportSvg(pages, options, viewRect, false);
    }

    /**
     * Options supply the callback, viewBox mode, point scaling and flip flag. With useViewBox on
     * and an empty viewRect, the viewBox is built from the page size. asText decides whether the
     * callback gets the string itself or its UTF-8 bytes.
     */
    public static void exportSvg(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue[] pages, com.aspose.python.pdf.internal.svg2.SvgOptions options, RectangleF viewRect, boolean asText) {
        if (options.getCallback() == null) {
            throw new ArgumentException2("callback can't be null");
        }

        com.aspose.python.pdf.internal.svg2.SvgExporter exporter = new com.aspose.python.pdf.internal.svg2.SvgExporter();
        exporter.callback = options.getCallback();
        exporter.useViewBox = options.isUseViewBox();
        exporter.scalePoints = options.isScalePoints();
        String svgBody = exporter.buildDocument(pages[0], options.isRenderShapeBoundary(), viewRect.copy());
        if (asText)
            options.getCallback().writeString(svgBody, "svg");
        else
            options.getCallback().writeBytes(CodePageEncoding.getUtf8().getBytes(svgBody), "svg");
    }

    /**
     * Makes the next document's root id start again at body_1.
     */
    public static void resetBodyCounter() {
        bodyCounter = 0;
    }

    /**
     * pageIndex must be set before buildDocument runs, because renderCanvas and resolveLink read
     * it while rendering.
     */
    public String renderPage(int pageIndex) {
        this.pageIndex = pageIndex;
        return buildDocument(pages.get(this.pageIndex), flipY, viewRect.copy());
    }

    /// <param name="renderShapeBoundary"> Flip coordinates according the page height</param>
    private String buildDocument(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue page, boolean renderShapeBoundary, RectangleF viewRect) {
        // The thread's culture is swapped for the invariant culture during rendering and put back
        // in the finally block, so culture-dependent formatting calls do not follow the caller's
        // locale.
        CultureInfo current = null;
        try {
            current = ThreadContext.current().getCulture();
            ThreadContext.current().setCulture(CultureInfo.getInvariantCulture());

            if (renderShapeBoundary) {
                // FlipYVisitor changes the node tree in place. Rendering the same page again with
                // this flag applies the flip a second time.
                page.accept(new FlipYVisitor());
            }

            float w = page.getWidth();

            float h = page.getHeight();
            TextBuilder2 sb = new TextBuilder2();
            sb.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
            sb.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n");
            sb.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_");
            // The pre-incremented counter gives every document built through this class a
            // different root id, for example body_1 and then body_2.
            sb.appendInt(++bodyCounter).append("\"");
            // With viewRect (10, 20, 100, 50) this writes viewBox="10 20 100 50". With an empty
            // viewRect and a 612 by 792 page it writes viewBox="0 0 612 792".
            if (useViewBox) {
                if (!viewRect.isEmpty()) {
                    sb.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"{0} {1} {2} {3}\"", Float.valueOf(viewRect.getX()), Float.valueOf(viewRect.getY()), Float.valueOf(viewRect.getWidth()), Float.valueOf(viewRect.getHeight()));
                } else {
                    sb.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"0 0 {0} {1}\"", new Object[]{Float.valueOf(w), Float.valueOf(h)});
                }
            } else {
                sb.appendFormat(" width=\"{0}\"", new Object[]{Float.valueOf(w)});
                sb.appendFormat(" height=\"{0}\"", new Object[]{Float.valueOf(h)});
            }
            sb.append(">\n");
            // Stays 0, so every top-level canvas is rendered at depth 0. That depth triggers point
            // scaling and annotation output in renderCanvas.
            int defCounter = 0;
            String body = "";
            for (int i = 0; i < page.getChildCount(); i++) {
                // Only GraphicGroup children are rendered here. Annotation children of the page
                // are drawn by renderCanvas from the index built in indexAnnotations.
                if (page.getChild(i) instanceof GraphicGroup) {
                    GraphicGroup canvas = (GraphicGroup) page.getChild(i);
                    body += renderCanvas(page, canvas, defCounter);
                }

            }

            // hasLinks is set by the renderers during the loop above, so this check has to come
            // after the body is built.
            if (hasLinks) {
                styleBuilder.append("a { cursor: pointer; }\n");
            }

            // The CSS block goes inside defs, and defs is written only when something was
            // collected, so a plain page gets no empty defs element.
            if (styleBuilder.length() != 0) {
                defsBuilder.append("<style type=\"text/css\"><![CDATA[\n");
                defsBuilder.append(styleBuilder);
                defsBuilder.append("]]></style>\n");
            }

            if (defsBuilder.length() != 0) {
                sb.append("\n<defs>\n");
                sb.append(defsBuilder);
                sb.append("</defs>\n");
            }

            sb.append(body);
            sb.append("\n</svg>");
            return sb.toString();
        } finally {
            // Clearing defsBuilder and restarting clip ids at 1 keeps one document's definitions
            // from leaking into the next. This runs even when rendering throws.
            defsBuilder.setLength(0);
            clipCounter = 0;
            if (current != null) {
                ThreadContext.current().setCulture(current);
            }

        }

    }

    @ThreadStatic
    private static int bodyCounter = 0;

    /**
     * Returns the same four spaces whatever depth is passed in.
     */
    private static String indent(int i) {
        return "    ";
    }

    /**
     * Source of mask ids. It only increases and is never reset.
     */
    private int maskCounter = 0;

    /**
     * Crops an image. The result is the size of rect, and the source is drawn shifted by minus
     * rect's x and y. For example, rect (10, 5, 40, 30) gives a 40 by 30 bitmap with source pixel
     * (10, 5) at its origin.
     */
    public static BitmapImage translateImage(BitmapImage img, RectangleF rect) {
        BitmapImage result = new BitmapImage(ValueConverter.toInt32(Float.valueOf(rect.getWidth())), ValueConverter.toInt32(Float.valueOf(rect.getHeight())));

        Graphics2 gr = Graphics2.create(result);
        gr.drawImage(img, -rect.getX(), -rect.getY());
        return result;
    }

    /**
     * Used on image references returned by the callback. It drops '<' and '>', turns '&' into %26,
     * and copies every other character unchanged.
     */
    static String escapeText(String text) {
        StringBuilder sb = new StringBuilder();
        for (char i : text.toCharArray()) {
            switch (i) {
            case '<':
                sb.append("");
                break;
            case '>':
                sb.append("");
                break;
            case '&':
                sb.append("%26");
                break;
            default:
                sb.append(i);
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Replaces the five XML special characters with entity references so the value fits inside a
     * quoted attribute. Null comes back as null.
     */
    private static String escapeAttribute(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&apos;");
                break;
            default:
                sb.append(c);
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Writes each risky character as a CSS hex escape, a backslash, the hex code and a space that
     * ends the escape. A single quote becomes "\27 " and a newline becomes "\a ". Null comes back
     * as null.
     */
    private static String escapeCssString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == 0x7f) {
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Produces an SVG image element from PNG bytes. The bytes are a cropped and re-encoded copy
     * when the node has a non-empty fill, the node's own data when the source is already PNG, or a
     * PNG re-encoding of the bitmap otherwise. WMF and EMF sources are first rasterized at their
     * own pixel size. Any other source is cast straight to BitmapImage.
     */
    private String renderImage(ImageNode imageNode, int i) {
        RasterImage image = imageNode.getRasterImage();
        BitmapImage bmp2 = null;
        if (ImageFormat2.wmf().equals(image.getRawFormat()) || ImageFormat2.emf().equals(image.getRawFormat())) {
            bmp2 = new BitmapImage(image, image.getWidth(), image.getHeight());
        } else {
            bmp2 = (BitmapImage) image;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.format("\n{0}<image ", new Object[]{indent(i)}));
        float width = imageNode.getSize().getWidth();
        float height = imageNode.getSize().getHeight();
        sb.append(StringHelper.format("", new Object[]{FloatFormatter.format(imageNode.getLocation().getX(), EMPTY), FloatFormatter.format(imageNode.getLocation().getY(), EMPTY)}));
        byte[] imgBytes;
        // A fill selects a sub-region. transform maps the image's full bounds onto that region,
        // and translateImage crops to it before PNG encoding.
        if (imageNode.getFill() != null && !imageNode.getFill().isEmpty()) {
            ImageSource subImage = imageNode.getFill();
            Ref pp = new Ref<>(2);
            RectangleF imgRect = image.getBounds(pp).copy();
            ((Integer) pp.value).intValue();

            subImage.transform(imgRect.copy()).copyTo(imgRect);

            BitmapImage tmpBitmap = translateImage(bmp2, imgRect.copy());
            try {
                MemoryStream tmpStream = new MemoryStream();
                try {
                    tmpBitmap.saveTo(tmpStream, ImageFormat2.png());
                    imgBytes = tmpStream.toArray();
                } finally {
                    if (tmpStream != null)
                        tmpStream.dispose();
                }

            } finally {
                if (tmpBitmap != null)
                    tmpBitmap.dispose();
            }

        } else if (ImageFormat2.png().equals(image.getRawFormat())) {
            // The stored bytes are reused without decoding, because they are already in the format
            // the href declares.
            imgBytes = imageNode.getData();
        } else {
            MemoryStream tmpStream = new MemoryStream();
            try {
                bmp2.saveTo(tmpStream, ImageFormat2.png());
                imgBytes = tmpStream.toArray();
            } finally {
                if (tmpStream != null)
                    tmpStream.dispose();
            }

        }

        // With a callback, saveImage stores the bytes and its return value becomes the href.
        // Without one, the PNG is base64-encoded into a data URI.
        if (callback != null) {
            String t = callback.saveImage(imgBytes, 1, "svg_img" + (++imageCounter) + ".png");
            sb.append(" xlink:href=").append("\"").append(escapeText(t)).append("\"");
        } else {
            sb.append(" xlink:href=\"data:image/");
            sb.append("png");
            sb.append(";base64,");
            sb.append(StringHelper.concat(new String[]{ValueConverter.toBase64String(imgBytes), "\""}));
        }

        // Width and height come from the node's layout size, not the bitmap's pixel size, so the
        // viewer scales the picture to fit the node.
        sb.append(StringHelper.format(" width=\"{0}\" height=\"{1}\"", new Object[]{FloatFormatter.format(width, EMPTY), FloatFormatter.format(height, EMPTY)}));
        sb.append("/>");
        return sb.toString();
    }

    private java.util.List<DrFont> loadedFonts = new LinkedList<>();

    /**
     * Page index mapped to the annotations found directly under that page. It is filled only by
     * the multi-page constructor.
     */
    private HashDictionary<Integer, java.util.List<AnnotationNode>> annotationsByPage = new HashDictionary<>();
    /**
     * Annotation id mapped to the index of the page that holds it. resolveLink uses it to decide
     * between a same-page fragment and another page's file.
     */
    private HashDictionary<String, Integer> annotationPageIndex = new HashDictionary<>();
    /**
     * CSS class names whose rule has already been written, so each blend-mode or isolation rule
     * appears only once in styleBuilder.
     */
    private HashSet<String> emittedStyles = new HashSet<>();
    /**
     * Id of the most recently written clipPath. Elements refer to it through url(#n) right after
     * it is incremented.
     */
    private int clipCounter = 0;
    /**
     * Set when any link is written. buildDocument then adds a pointer-cursor rule for anchor
     * elements.
     */
    private boolean hasLinks = false;

    /**
     * Renders one canvas as a g element at depth i and calls itself for nested canvases, so child
     * groups are rendered at depth i + 1. The canvas's clip goes into defs. A depth-0 canvas may
     * be scaled. GroupNode children get their own g with blend, isolation, mask and opacity
     * settings. Other children are sent to the renderer for their type. Strokes from graphictext
     * groups and page annotations are appended after all the children.
     */
    private String renderCanvas(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue page, GraphicGroup canvas, int i) {
        // The clip is defined under a freshly numbered id and rendered as geometry only, with
        // evenodd clip-rule, before anything refers to it.
        if (canvas.getClip() != null && canvas.getClip().getChildCount() != 0) {
            clipCounter++;
            defsBuilder.append(StringHelper.format("{0}<clipPath  id=\"{1}\">\n", new Object[]{indent(i + 1), Integer.valueOf(clipCounter)}));
            defsBuilder.append(renderShape(canvas.getClip(), false, i + 2, true));
            defsBuilder.append(StringHelper.format("{0}</clipPath>\n", new Object[]{indent(i + 1)}));
        }

        SvgWriter sb = new SvgWriter();
        sb.newLine().indent(i).startGroup();
        // 1.3333 is about 96/72, the ratio of CSS pixels to points. The canvas's own transform
        // object is scaled in place, so rendering the same canvas twice scales it twice.
        if (i == 0 && scalePoints) {
            canvas.setTransform(canvas.getTransform() != null ? canvas.getTransform() : new Matrix2());
            // points to pixels
            canvas.getTransform().scale(1.3333F, 1.3333F, 1);
            sb.transform(canvas.getTransform());
        } else if (canvas.getTransform() != null) {
            sb.transform(canvas.getTransform());
        }

        boolean childClipPathApplyed = false;
        // If the canvas has GroupNode children, checkClipMask leaves the clip off this g, and each
        // child group's g gets the clip-path instead. Otherwise the clip is placed on this g.
        if (canvas.getClip() != null && canvas.getClip().getChildCount() != 0) {
            boolean[] out_val = new boolean[] {
                childClipPathApplyed};
            checkClipMask(canvas, sb, out_val);
            childClipPathApplyed = out_val[0];
        }

        // Only links of type 0 with a non-empty target become an xlink:href on the group, and the
        // target is passed through HttpEncoder.encode.
        if (canvas.getLink() != null && canvas.getLink().getType() == 0 && !StringHelper.isNullOrEmpty(canvas.getLink().getTarget())) {
            hasLinks = true;
            sb.append(StringHelper.format(" xlink:href=\"{0}\" target=\"_parent\" ", new Object[]{HttpEncoder.encode(canvas.getLink().getTarget())}));
        }

        sb.closeStartTag();
        // Once a mask group is found, its g is left open. Every later sibling is written inside
        // it, which puts those siblings under the mask. The open g is closed when the next mask
        // starts or after the loop.
        String maskUrl = StringHelper.EMPTY;
        java.util.List<GraphicElement> textStrokes = new LinkedList<>();
        for (int j = 0; j < canvas.getChildCount(); j++) {
            GroupNode groupNode = null;
            if (canvas.getChild(j) instanceof GroupNode) {
                groupNode = (GroupNode) canvas.getChild(j);
            }

            if (groupNode != null) {
                boolean isMask = false;
                // A group is treated as a mask when its Type attribute equals "mask" ignoring
                // case, or when its render flags equal BlendMode2.Mask. The attribute value is
                // cast to String.
                if (groupNode.getAttributes().containsKey("Type") && "mask".equals(((String) groupNode.getAttributes().get("Type")).toLowerCase()) || groupNode.getRenderFlags() == BlendMode2.Mask) {
                    isMask = true;

                    if (!StringHelper.isNullOrEmpty(maskUrl)) {
                        sb.newLine().indent(i).endElement();
                    }

                    maskUrl = StringHelper.format("", new Object[]{Integer.valueOf(++maskCounter)});
                    defsBuilder.append(StringHelper.format("<mask id=\"{0}\">\n", new Object[]{maskUrl}));
                    for (int k = 0; k < groupNode.getChildCount(); k++) {
                        // The mask's children are cast to GraphicGroup and rendered into defs one
                        // level deeper, not into the body.
                        defsBuilder.append(renderCanvas(page, (GraphicGroup) groupNode.getChild(k), i + 1));
                    }

                    defsBuilder.append("\n</mask>\n");
                }

                // The GraphicElement children of a graphictext group are collected here and drawn
                // after all the other children of this canvas, so they end up painted on top.
                if (groupNode.getAttributes().containsKey("Type") && StringHelper.toLower((String) groupNode.getAttributes().get("Type")).equals("graphictext")) {
                    for (int l = 0; l < groupNode.getChildCount(); l++) {
                        if (groupNode.getChild(l) instanceof GraphicElement) {
                            textStrokes.add((GraphicElement) groupNode.getChild(l));
                        }

                    }

                }

                String blendModeCssClass = StringHelper.EMPTY;
                // A non-zero blend mode value indexes the BlendMode enum, and its lowercased name
                // becomes both the CSS class and the mix-blend-mode value. If the value is zero,
                // the mix-blend-mode attribute is used instead. The index has to fall within the
                // enum's range.
                if (groupNode.getAttributes().containsKey("mix-blend-mode") || groupNode.getBlendMode() != 0) {
                    String blend;
                    if (groupNode.getBlendMode() != 0) {
                        blend = StringHelper.toLower(BlendMode.values()[groupNode.getBlendMode()].name());
                    } else {
                        blend = StringHelper.toLower((String) groupNode.getAttributes().get("mix-blend-mode"));
                    }

                    if (!emittedStyles.contains(blend)) {
                        emittedStyles.add(blend);
                        String s = StringHelper.concat(new String[]{".", blend, "{ ", StringHelper.format("mix-blend-mode:{0}", new Object[]{SvgWriter.escape(blend)}), "; }\n"});
                        styleBuilder.append(s);
                    }

                    blendModeCssClass = StringHelper.concat(blendModeCssClass, blend);
                }

                // The class list gets " isolated" appended. With a blend mode it reads "multiply
                // isolated", and without one it has a leading space.
                if (groupNode.getAttributes().containsKey("isolation") || groupNode.isIsolated()) {
                    String isolated = "isolated";
                    if (!emittedStyles.contains(isolated)) {
                        emittedStyles.add(isolated);
                        String s = StringHelper.concat(new String[]{".", isolated, "{ ", StringHelper.format("isolation:{0}", new Object[]{SvgWriter.escape(isolated)}), "; }\n"});
                        styleBuilder.append(s);
                    }

                    blendModeCssClass = StringHelper.concat(blendModeCssClass, StringHelper.concat(new String[]{" ", isolated}));
                }

                // Each GroupNode gets its own g. It is closed either by the mask logic or at the
                // end of the type chain below.
                sb.newLine().indent(i).startGroup();
                if (childClipPathApplyed) {
                    sb.append(StringHelper.format(" clip-path=\"url(#{0})\" ", new Object[]{TypeHelper.toObject(Integer.valueOf(clipCounter))}));
                }

                if (!StringHelper.equals(blendModeCssClass, StringHelper.EMPTY)) {
                    sb.append(StringHelper.format(" class=\"{0}\"", new Object[]{blendModeCssClass}));
                }

                if (!StringHelper.isNullOrEmpty(maskUrl)) {
                    sb.append(StringHelper.format(" mask=\"url(#{0})\" ", new Object[]{maskUrl}));
                }

                if (groupNode.getOpacity() != null && groupNode.getOpacity().floatValue() != 1.0F) {
                    sb.append(StringHelper.format(" opacity=\"{0}\" ", new Object[]{groupNode.getOpacity()}));
                }

                sb.closeStartTag();
                // mask content has already been written into the defs
                if (isMask) {
                    continue;
                }

                // Every child of the group is cast to GraphicGroup and rendered as a nested
                // canvas.
                for (int k = 0; k < groupNode.getChildCount(); k++) {

                    sb.append(renderCanvas(page, (GraphicGroup) groupNode.getChild(k), i + 1));
                }

            }

            // The same child is then checked against the leaf types. The first type that matches
            // renders it, and a child that matches none of them is skipped.
            CurveSegment curve_seg = TypeHelper.castOrNull(canvas.getChild(j), CurveSegment.class);

            if (curve_seg != null) {
                sb.append(renderPathElement(j, curve_seg, i + 1));
            } else {

                GraphicElement graph_el = TypeHelper.castOrNull(canvas.getChild(j), GraphicElement.class);
                if (graph_el != null) {
                    sb.append(renderShape(graph_el, true, i + 1, false));
                } else {

                    LineSegment seg = TypeHelper.castOrNull(canvas.getChild(j), LineSegment.class);
                    if (seg != null) {
                        sb.append(renderPolyline(page, seg, i + 1));
                    } else {
                        TextElement seg1 = TypeHelper.castOrNull(canvas.getChild(j), TextElement.class);
                        if (seg1 != null) {
                            sb.append(renderGlyphs(page, seg1, i + 1));
                        } else {
                            GraphicGroup seg2 = TypeHelper.castOrNull(canvas.getChild(j), GraphicGroup.class);
                            if (seg2 != null) {
                                sb.append(renderCanvas(page, seg2, i + 1));
                            } else {
                                ImageNode imageNode = TypeHelper.castOrNull(canvas.getChild(j), ImageNode.class);
                                if (imageNode != null) {
                                    sb.append(renderImage(imageNode, i + 1));
                                }

                                // Closes the GroupNode's g opened above. This is reached only when
                                // the child is none of the leaf types, and mask groups never get
                                // here because of the continue.
                                if (groupNode != null) {
                                    sb.newLine().indent(i).endElement();
                                }

                            }

                        }

                    }

                }

            }

        }

        // Closes the g of the last mask group, which wraps every sibling that came after it.
        if (!StringHelper.isNullOrEmpty(maskUrl)) {
            sb.newLine().indent(i).endElement();
        }

        // Graphictext strokes collected above, drawn last so they cover the rest of the canvas.
        for (GraphicElement gr : textStrokes) {
            sb.append(renderShape(gr, true, i + 1, false));
        }

        // Annotations are emitted only from depth-0 canvases, and each depth-0 canvas appends
        // every annotation of the current page. For exporters made by the static methods,
        // annotationsByPage stays empty.
        if (i == 0 && annotationsByPage.size() > 0) {
            java.util.List[] out_val_1 = new java.util.List[] {
                null};
            boolean found = annotationsByPage.tryGetValue(pageIndex, out_val_1);
            java.util.List<AnnotationNode> pageAnnotations = out_val_1[0];
            if (found) {
                for (AnnotationNode node1 : pageAnnotations) {
                    sb.append(renderAnnotation(node1, i + 1));
                }

            }

        }

        sb.newLine().indent(i).endElement();
        return sb.getResult();
    }

    /**
     * Draws a lone curve segment as its own path with a fixed black stroke of width 1. The index
     * tells writeCurve whether this is the first segment.
     */
    private static String renderPathElement(int index, CurveSegment curve_seg, int indentCount) {
        TextBuilder2 sb = new TextBuilder2(StringHelper.format("\n{0}<path d=\"", new Object[]{indent(indentCount)}));
        sb.append(StringHelper.concat(new String[]{pathDataOf(index, curve_seg), "\""}));
        sb.append(" stroke=\"black\" stroke-width=\"1\"");
        sb.append(" />\n");
        return sb.toString();
    }

    /**
     * Writes the result through the single array element. It is true as soon as any direct child
     * is a GroupNode, and only in the false case is the clip-path attribute written on the current
     * element.
     */
    private void checkClipMask(GraphicGroup canvas, SvgWriter sb, boolean[] childClipPathApplyed) {
        childClipPathApplyed[0] = false;
        for (int k = 0; k < canvas.getChildCount(); k++) {
            if (TypeHelper.isInstance(canvas.getChild(k), GroupNode.class)) {
                childClipPathApplyed[0] = true;
            }

        }

        if (!childClipPathApplyed[0]) {
            sb.append(StringHelper.format(" clip-path=\"url(#{0})\" ", new Object[]{TypeHelper.toObject(Integer.valueOf(clipCounter))}));
        }

    }

    /**
     * Returns y unchanged. Any flip is done earlier by FlipYVisitor when buildDocument is asked
     * for it.
     */
    private static float mapY(FontStretchValue page, float y) {
        return y;
    }

    /**
     * Uses a fresh SvgWriter to turn one cubic curve's start, two control points and end into path
     * data. A non-zero index is passed as true.
     */
    private static String pathDataOf(int index, CurveSegment curve_seg) {
        SvgWriter writer = new SvgWriter();
        writer.writeCurve(curve_seg.getCurve().getStart().copy(), curve_seg.getCurve().getControl1().copy(), curve_seg.getCurve().getControl2().copy(), curve_seg.getCurve().getEnd().copy(), index != 0);
        return writer.getResult();
    }

    /**
     * External links pass through HttpEncoder.encode. Local links look up the page that holds the
     * target annotation. On the current page they become a fragment such as "#a1". For another
     * page, with baseName "out.svg" and the target on page index 2, they become "out-3.svg#a1".
     */
    private String resolveLink(DestinationTarget link) {
        if (!link.isLocal()) {
            return HttpEncoder.encode(link.getTarget());
        }
        int targetPage = annotationPageIndex.get_Item(link.getTarget()).intValue();
        if (targetPage == pageIndex) {
            return StringHelper.concat(new Object[]{TypeHelper.toObject(Character.valueOf('#')),
                    HttpEncoder.encode(link.getTarget())});
        }
        // link to another page's file: <name>-<page number><extension>#<id>
        return StringHelper.concat(new Object[]{Path2.getFileNameWithoutExtension(baseName), TypeHelper.toObject(Character.valueOf('-')),
                Int32.toString(targetPage + 1), Path2.getExtension(baseName), TypeHelper.toObject(Character.valueOf('#')),
                HttpEncoder.encode(link.getTarget())});
    }

    /**
     * Writes one path element and, if the element has a link, wraps it in an anchor. renderStyle
     * false gives geometry only, which clip paths and annotations rely on. evenOddClip adds
     * clip-rule="evenodd" for clip content. Any clip on the path itself is written into defs under
     * a new id.
     */
    private String renderShape(GraphicElement path, boolean renderStyle, int i, boolean evenOddClip) {
        TextBuilder2 sb = new TextBuilder2("");
        int linked = path.getLink() != null && path.getLink().getType() == 0 && !StringHelper.isNullOrEmpty(path.getLink().getTarget()) ? 1 : 0;
        if (linked != 0) {
            hasLinks = true;
            sb.append(StringHelper.format("\n{0}<a xlink:href=\"{1}\" target=\"_parent\" >", new Object[]{indent(i), resolveLink(path.getLink())}));
        }
        sb.append(StringHelper.format("\n{0}<path id=\"{1}\" ", new Object[]{indent(i), escapeAttribute(path.getId())}));
        if (evenOddClip) {
            sb.append(" clip-rule=\"evenodd\"");
        }
        // The transform defaults to identity and is stored back on the element, so the path is
        // given a matrix transform attribute even when it had no transform of its own.
        path.setTransform(path.getTransform() != null ? path.getTransform() : new Matrix2());
        if (path.getTransform() != null) {
            sb.append(StringHelper.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                    new Object[]{FloatFormatter.format(path.getTransform().getM11(), EMPTY), FloatFormatter.format(path.getTransform().getM12(), EMPTY), FloatFormatter.format(path.getTransform().getM21(), EMPTY),
                    FloatFormatter.format(path.getTransform().getM22(), EMPTY), FloatFormatter.format(path.getTransform().getM31(), EMPTY), FloatFormatter.format(path.getTransform().getM32(), EMPTY)}));
        }
        if (path.getClip() != null && path.getClip().getChildCount() != 0) {
            clipCounter++;
            sb.append(StringHelper.format(" clip-path=\"url(#{0})\" ", new Object[]{Integer.valueOf(clipCounter)}));
            defsBuilder.append(StringHelper.format("{0}<clipPath  id=\"{1}\">\n", new Object[]{indent(i + 1), Integer.valueOf(clipCounter)}));
            defsBuilder.append(renderShape(path.getClip(), false, i + 2, true));
            defsBuilder.append(StringHelper.format("{0}</clipPath>\n", new Object[]{indent(i + 1)}));
        }
        sb.append("");
        // Children are either figures that hold segments or segments placed directly on the path.
        // The index passed is the segment's position in its own container, so the first line
        // segment of a container starts its subpath.
        for (int j = 0; j < path.getChildCount(); j++) {
            PathConsumer figure = TypeHelper.castOrNull(path.getChild(j), PathConsumer.class);
            if (figure != null) {
                for (int k = 0; k < figure.getChildCount(); k++) {
                    if (figure.getChild(k) instanceof CurveSegment) {
                        sb.append(pathDataOf(k, (CurveSegment) figure.getChild(k)));
                    }
                    if (figure.getChild(k) instanceof LineSegment) {
                        sb.append(linePathData(k, (LineSegment) figure.getChild(k)));
                    }
                }
                if (figure.isClosed()) {
                    sb.append("");
                }
            } else {
                if (path.getChild(j) instanceof CurveSegment) {
                    sb.append(pathDataOf(j, (CurveSegment) path.getChild(j)));
                }
                if (path.getChild(j) instanceof LineSegment) {
                    sb.append(linePathData(j, (LineSegment) path.getChild(j)));
                }
            }
        }
        sb.append("\"");
        if (renderStyle) {
            float strokeOpacity = 1.0F;
            float fillOpacity = 1.0F;
            if (path.getPen() != null) {
                if (path.getPen().getBrush() != null) {
                    // A solid pen writes its colour as #RRGGBB. Alpha is turned into a fraction,
                    // so A = 128 gives a stroke opacity of about 0.502.
                    ColorNode solidBrush = TypeHelper.castOrNull(path.getPen().getBrush(), ColorNode.class);
                    if (solidBrush != null && solidBrush.getColor() != null) {
                        sb.append(StringHelper.concat(new String[]{" stroke=\"#",
                                HexConverter.toHex(solidBrush.getColor().getR()),
                                HexConverter.toHex(solidBrush.getColor().getG()),
                                HexConverter.toHex(solidBrush.getColor().getB()), "\""}));
                        if (solidBrush.getColor().getA() != 1) {
                            strokeOpacity = solidBrush.getColor().getA() / 255.0F;
                        }
                    } else if (TypeHelper.isInstance(path.getPen().getBrush(), ColorArrayNode.class)) {
                        // A gradient pen is written into defs and referenced by id, and the
                        // gradient's own opacity is used for the stroke.
                        writeLinearGradient(TypeHelper.castOrNull(path.getPen().getBrush(), ColorArrayNode.class), sb,
                                " stroke=\"url(#{0})\"");
                        strokeOpacity = TypeHelper.castOrNull(path.getPen().getBrush(), ColorArrayNode.class).getOpacity();
                    } else if (TypeHelper.isInstance(path.getPen().getBrush(), PatternBrush.class)
                            || TypeHelper.isInstance(path.getPen().getBrush(), TiledBrush.class)) {
                        // Pattern and tiled pens become a pattern in defs. Stroke opacity stays at
                        // 1.
                        writePattern(path, path.getPen().getBrush(), sb, " stroke=\"url(#{0})\"");
                    }
                }
                // The stroke width is written whenever there is a pen, even when its brush matched
                // none of the cases above.
                sb.append(StringHelper.format(" stroke-width=\"{0}\"", new Object[]{Float.valueOf(path.getPen().getWidth())}));
                // Cap 1 maps to square and cap 2 to round. Any other value writes nothing, so
                // SVG's default butt cap applies.
                switch (path.getPen().getLineCap()) {
                    case 1:
                        sb.append(" stroke-linecap=\"square\"");
                        break;
                    case 2:
                        sb.append(" stroke-linecap=\"round\"");
                        break;
                    default:
                        break;
                }
                switch (path.getPen().getLineJoin()) {
                    case 0:
                        sb.append(" stroke-linejoin=\"miter\"");
                        break;
                    case 1:
                        sb.append(" stroke-linejoin=\"bevel\"");
                        break;
                    case 2:
                        sb.append(" stroke-linejoin=\"round\"");
                        break;
                    case 3:
                        sb.append(" stroke-linejoin=\"miter-clip\"");
                        break;
                    default:
                        break;
                }
                // With a dash pattern of [3, 1] and a pen width of 2, the output is
                // stroke-dasharray="6,2".
                if (SystemArray.wrap(path.getPen().getDashPattern()).getLength() > 0) {
                    sb.append(" stroke-dasharray=\"");
                    // The pen's dash lengths are multiples of its width; SVG takes user-space lengths.
                    for (int k = 0; k < SystemArray.wrap(path.getPen().getDashPattern()).getLength(); k++) {
                        if (k > 0) {
                            sb.append(",");
                        }
                        sb.append(ValueConverter.toString(Float.valueOf(path.getPen().getDashPattern()[k] * path.getPen().getWidth()), EMPTY));
                    }
                    sb.append("\"");
                }
            } else {
                // Without a pen, stroke is set to none explicitly.
                sb.append(" stroke=\"none\"");
            }
            if (path.getBrush() != null) {
                if (path.getBrush() instanceof ColorNode) {
                    sb.append(StringHelper.format(" fill=\"#{0}{1}{2}\"",
                            new Object[]{HexConverter.toHex(((ColorNode) path.getBrush()).getColor().getR()),
                            HexConverter.toHex(((ColorNode) path.getBrush()).getColor().getG()),
                            HexConverter.toHex(((ColorNode) path.getBrush()).getColor().getB())}));
                    if (((ColorNode) path.getBrush()).getColor().getA() != 1) {
                        fillOpacity = ((ColorNode) path.getBrush()).getColor().getA() / 255.0F;
                    }
                    // The fill rule is written only for solid fills. Rule 0 maps to evenodd, rule
                    // 1 to nonzero, and other values write nothing.
                    switch (path.getFillRule()) {
                        case 0:
                            sb.append(" fill-rule=\"evenodd\"");
                            break;
                        case 1:
                            sb.append(" fill-rule=\"nonzero\"");
                            break;
                        default:
                            break;
                    }
                } else if (path.getBrush() instanceof ColorArrayNode) {
                    writeLinearGradient(TypeHelper.castOrNull(path.getBrush(), ColorArrayNode.class), sb, " fill=\"url(#{0})\"");
                    // A gradient fill takes its opacity from the gradient node.
                    fillOpacity = ((ColorArrayNode) path.getBrush()).getOpacity();
                } else if (path.getBrush() instanceof PatternBrush
                        || path.getBrush() instanceof TiledBrush) {
                    writePattern(path, path.getBrush(), sb, " fill=\"url(#{0})\"");
                }
            } else {
                // Without a brush, fill is set to none explicitly.
                sb.append(" fill=\"none\"");
            }
            // Equal stroke and fill opacities below 1 collapse into a single opacity attribute, so
            // 0.5 and 0.5 give opacity="0.5". Otherwise each one that is not 1 is written on its
            // own, so stroke 1 with fill 0.5 gives only fill-opacity="0.5".
            if (FloatFormatter.areEqual(strokeOpacity, fillOpacity) && !FloatFormatter.areEqual(fillOpacity, 1.0F)) {
                sb.append(StringHelper.format(" opacity=\"{0}\"", new Object[]{Float.valueOf(fillOpacity)}));
            } else {
                if (!FloatFormatter.areEqual(strokeOpacity, 1.0F)) {
                    sb.append(StringHelper.format(" stroke-opacity=\"{0}\"", new Object[]{FloatFormatter.format(strokeOpacity, EMPTY)}));
                }
                if (!FloatFormatter.areEqual(fillOpacity, 1.0F)) {
                    sb.append(StringHelper.format(" fill-opacity=\"{0}\"", new Object[]{FloatFormatter.format(fillOpacity, EMPTY)}));
                }
            }
        }
        sb.append(" />");
        if (linked != 0) {
            sb.append(StringHelper.format("", new Object[]{indent(i)}));
        }
        return sb.toString();
    }

    /**
     * Writes a userSpaceOnUse linear gradient into defs and then formats its id into the caller's
     * attribute template, for example fill="url(#57)". Stop colours are written as #RRGGBB without
     * alpha.
     */
    private void writeLinearGradient(ColorArrayNode gradient, TextBuilder2 sb, String format) {
        // the current defs length serves as a unique id
        String id = Int32.toString(defsBuilder.length() + 1);
        StringBuilder builder = new StringBuilder();
        builder.append(indent(1)).append("<linearGradient gradientUnits=\"userSpaceOnUse\" ");
        if (gradient.getTransform() != null) {
            builder.append(StringHelper.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                    new Object[]{FloatFormatter.format(gradient.getTransform().getM11(), EMPTY), FloatFormatter.format(gradient.getTransform().getM12(), EMPTY), FloatFormatter.format(gradient.getTransform().getM21(), EMPTY),
                    FloatFormatter.format(gradient.getTransform().getM22(), EMPTY), FloatFormatter.format(gradient.getTransform().getM31(), EMPTY), FloatFormatter.format(gradient.getTransform().getM32(), EMPTY)}));
        }
        if (!gradient.getStart().isEmpty() && !gradient.getEnd().isEmpty()) {
            builder.append(StringHelper.format("",
                    new Object[]{id, FloatFormatter.format(gradient.getStart().getX(), EMPTY), FloatFormatter.format(gradient.getStart().getY(), EMPTY), FloatFormatter.format(gradient.getEnd().getX(), EMPTY),
                    FloatFormatter.format(gradient.getEnd().getY(), EMPTY)}));
        } else {
            builder.append(StringHelper.format("",
                    new Object[]{id, FloatFormatter.format(gradient.getRectangle().getX(), EMPTY), FloatFormatter.format(gradient.getRectangle().getY(), EMPTY), FloatFormatter.format(gradient.getRectangle().getRight(), EMPTY),
                    FloatFormatter.format(gradient.getRectangle().getBottom(), EMPTY)}));
        }
        // Without a stop list, the start and end colours become stops at 0% and 100%. With one,
        // each offset is scaled to a rounded percentage, so 0.255 becomes 26%.
        if (gradient.getStops() == null) {
            builder.append(StringHelper.format("<stop stop-color=\"{0}\" offset=\"0%\"/>", new Object[]{toHexColor(gradient.getStartColor())}));
            builder.append(StringHelper.format("<stop stop-color=\"{0}\" offset=\"100%\"/>", new Object[]{toHexColor(gradient.getEndColor())}));
        } else {
            for (ColorStop stop : gradient.getStops()) {
                builder.append(StringHelper.format("<stop stop-color=\"{0}\" offset=\"{1}%\"/>",
                        new Object[]{toHexColor(stop.getColor()), Integer.valueOf(Math.round(stop.getOffset() * 100.0F))}));
            }
        }
        builder.append(StringHelper.format("\n{0}</linearGradient>", new Object[]{indent(1)}));
        defsBuilder.append(StringHelper.concat(new Object[]{builder, "\n"}));
        sb.append(StringHelper.format(format, new Object[]{id}));
    }

    /**
     * Turns a pattern or tiled brush into a pattern element in defs that holds one image, and
     * references it through format. A PatternBrush is first rasterized against the path's bounds.
     * The tile size is the path's bounds when a PatternBrush has wrap mode 4, and otherwise the
     * image's pixel size as read from its bytes.
     */
    private void writePattern(GraphicElement path, Brush2 brush, TextBuilder2 sb, String format) {
        PatternBrush patternBrush = TypeHelper.castOrNull(brush, PatternBrush.class);
        RectangleF pathBounds = new BoundsCalculator().calculate(path);
        TiledBrush tiledBrush = patternBrush != null ? toTiledBrush(patternBrush, pathBounds)
                : (TiledBrush) brush;
        ImageInfo imageInfo = ImageLoader.getInfo(tiledBrush.getImageBytes());
        RectangleF imageRect = new RectangleF(0.0F, 0.0F, imageInfo.getWidth(), imageInfo.getHeight());
        RectangleF tileRect = patternBrush != null && tiledBrush.getWrapMode() == 4 ? pathBounds : imageRect;
        // Uses the same id scheme as writeLinearGradient, the defs length plus one at the moment
        // of writing.
        String id = String.valueOf(defsBuilder.length() + 1);
        StringBuilder builder = new StringBuilder();
        builder.append(indent(1)).append("<pattern");
        if (tiledBrush.getTransform() != null) {
            builder.append(StringHelper.format(" patternTransform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                    new Object[]{FloatFormatter.format(tiledBrush.getTransform().getM11(), EMPTY), FloatFormatter.format(tiledBrush.getTransform().getM12(), EMPTY), FloatFormatter.format(tiledBrush.getTransform().getM21(), EMPTY),
                    FloatFormatter.format(tiledBrush.getTransform().getM22(), EMPTY), FloatFormatter.format(tiledBrush.getTransform().getM31(), EMPTY), FloatFormatter.format(tiledBrush.getTransform().getM32(), EMPTY)}));
        }
        builder.append(StringHelper.format(" id=\"{0}\" x=\"0\" y=\"0\" width=\"{1}\" height=\"{2}\" patternUnits=\"userSpaceOnUse\">",
                new Object[]{id, FloatFormatter.format(tileRect.getWidth(), EMPTY), FloatFormatter.format(tileRect.getHeight(), EMPTY)}));
        builder.append(StringHelper.format("\n{0}<image ", new Object[]{indent(2)}));
        builder.append("");
        builder.append(StringHelper.format(" width=\"{0}\" height=\"{1}\"",
                new Object[]{FloatFormatter.format(imageRect.getWidth(), EMPTY), FloatFormatter.format(imageRect.getHeight(), EMPTY)}));
        // The image bytes go to the callback or into a data URI, exactly as in renderImage, and
        // share its image counter.
        if (callback != null) {
            String t = callback.saveImage(tiledBrush.getImageBytes(), 1, "svg_img" + ++imageCounter + ".png");
            builder.append(" xlink:href=").append("\"").append(escapeText(t)).append("\"");
        } else {
            builder.append(" xlink:href=\"data:image/");
            builder.append("png");
            builder.append(";base64,");
            builder.append(ValueConverter.toBase64String(tiledBrush.getImageBytes()) + "\"");
        }
        builder.append("/>");
        builder.append(StringHelper.format("\n{0}</pattern>", new Object[]{indent(1)})).append("\n");
        defsBuilder.append(builder);
        sb.appendFormat(format, new Object[]{id});
    }

    /**
     * Writes every point as "x,y," including a trailing comma, so (1, 2) and (3, 4) give
     * "1,2,3,4,".
     */
    private static String polylinePoints(FontStretchValue page, LineSegment seg) {
        TextBuilder2 sb = new TextBuilder2("");
        for (int i = 0; i < seg.getPoints().size(); i++) {
            PointF point = seg.getPoints().get(i).copy();
            sb.append(StringHelper.format("{0},{1},", new Object[]{FloatFormatter.format(point.getX(), EMPTY), FloatFormatter.format(mapY(page, point.getY()), EMPTY)}));
        }
        return sb.toString();
    }

    /**
     * Draws a lone line segment as a polyline with a fixed black stroke of width 1 and no fill
     * attribute.
     */
    private static String renderPolyline(FontStretchValue page, LineSegment seg, int i) {
        return StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.format("\n{0}<polyline points=\"{1}", new Object[]{indent(i), polylinePoints(page, seg)}),
                "\""), " stroke=\"black\" stroke-width=\"1\""), " />\n");
    }

    /**
     * Joins the red, green and blue hex values into #RRGGBB. Alpha is dropped.
     */
    private static String toHexColor(DrColor color) {
        return StringHelper.concat(StringHelper.concat(StringHelper.concat("#", HexConverter.toHex(color.getR())),
                HexConverter.toHex(color.getG())),
                HexConverter.toHex(color.getB()));
    }

    /**
     * Allocates a buffer of the source's reported length and fills it with one read call. The
     * stream is disposed even if reading throws.
     */
    private byte[] readFontData(FontDataSource source) {
        byte[] bs = new byte[source.getLength()];
        Stream stream = source.openStream();
        try {
            stream.read(bs, 0, bs.length);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return bs;
    }

    /**
     * Rasterizes a pattern brush into a PNG tile the size of its content bounds clipped to the
     * target bounds. The brush's transform is saved and swapped for a shift that moves the
     * content's left and bottom edges to the origin, but only where they are positive. The tile is
     * painted, and the saved transform, multiplied by the opposite shift, is put on the new tiled
     * brush. Bounds with left 10 and bottom 20 are drawn shifted by (-10, -20) and placed back by
     * (10, 20).
     */
    private static TiledBrush toTiledBrush(PatternBrush patternBrush, RectangleF bounds) {
        RectangleF brushBounds = new BoundsCalculator().calculate(patternBrush.getContent());
        RectangleF tileRect = brushBounds;
        // tileRect and brushBounds are the same object, so the intersection also changes the
        // brushBounds values used for the shifts below.
        tileRect.intersect(bounds);
        RasterBitmap bitmap = new RasterBitmap((int) Math.ceil(tileRect.getWidth()),
                (int) Math.ceil(tileRect.getHeight()));
        GdiBrush gdiBrush = (GdiBrush) BrushConverter.convert(patternBrush);
        try {
            Matrix2 transform = MatrixConverter.toMatrix(gdiBrush.getTransform());
            gdiBrush.setTransform(new GdiMatrix(1.0F, 0.0F, 0.0F, 1.0F,
                    brushBounds.getLeft() > 0.0F ? -brushBounds.getLeft() : 0.0F, brushBounds.getBottom() > 0.0F ? -brushBounds.getBottom() : 0.0F));
            RasterCanvas rasterCanvas = new RasterCanvas(bitmap);
            try {
                rasterCanvas.getGraphics().fillRectangle(gdiBrush, 0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
            } finally {
                if (rasterCanvas != null) {
                    rasterCanvas.dispose();
                }
            }
            TiledBrush tiledBrush = new TiledBrush(bitmap.toByteArray());
            tiledBrush.setImageFormat(ImageFormat2.png());
            tiledBrush.setTransform(transform);
            tiledBrush.getTransform()
                    .multiply(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F,
                    brushBounds.getLeft() > 0.0F ? brushBounds.getLeft() : 0.0F, brushBounds.getBottom() > 0.0F ? brushBounds.getBottom() : 0.0F), 0);
            tiledBrush.setWrapMode(patternBrush.getWrapMode());
            return tiledBrush;
        } finally {
            if (gdiBrush != null) {
                gdiBrush.dispose();
            }
        }
    }

    private String renderGlyphs(FontStretchValue page, TextElement glyphs, int i) {
        int linked = 0;
        if (!loadedFonts.contains(glyphs.getFont())) {
            styleBuilder.append("@font-face {");
            styleBuilder.append(StringHelper.format("font-family:'{0}';\n", new Object[]{escapeCssString(glyphs.getFont().getFamilyName())}));
            if (callback != null) {
                String url = callback.saveFont(readFontData(glyphs.getFont().getFontFile().getDataSource()), "svg_font" + ++fontCounter + "");
                styleBuilder.append(StringHelper.format("src: url(\"{0}\");\n", new Object[]{url}));
            } else {
                styleBuilder.append(StringHelper.format("src: url(\"data:font/truetype;charset=utf-8;base64,{0}\");\n",
                        new Object[]{ValueConverter.toBase64String(readFontData(glyphs.getFont().getFontFile().getDataSource()))}));
            }
            styleBuilder.append("}\n");
            loadedFonts.add(glyphs.getFont());
        }
        String text = StringHelper.trimEnd(glyphs.getText(), new char[]{});
        SvgWriter sb = new SvgWriter();
        sb.newLine().indent(i);
        if (glyphs.getLink() != null && glyphs.getLink().getType() == 7 && !StringHelper.isNullOrEmpty(glyphs.getLink().getTarget())) {
            linked = 1;
            String href = HttpEncoder.encode(glyphs.getLink().getTarget());
            if (StringHelper.equals(glyphs.getLink().getTarget(), Int32.toString(glyphs.getLink().getPageNumber()))) {
                href = StringHelper.format("$targetFileName$_{0}.svg", new Object[]{href});
            }
            i++;
            sb.startElement("");
            sb.append(StringHelper.format(" xlink:href=\"{0}\" target=\"_parent\" ", new Object[]{href}));
            sb.closeStartTag().newLine().indent(i);
        }
        if (glyphs.getLink() != null && glyphs.getLink().getType() == 0 && !StringHelper.isNullOrEmpty(glyphs.getLink().getTarget())) {
            linked = 1;
            i++;
            sb.startElement("");
            sb.append(StringHelper.format(" xlink:href=\"{0}\" target=\"_blank\" ",
                    new Object[]{HttpEncoder.encode(glyphs.getLink().getTarget())}));
            sb.closeStartTag().newLine().indent(i);
        }
        sb.startText();
        glyphs.setTransform(glyphs.getTransform() != null ? glyphs.getTransform() : new Matrix2());
        if (glyphs.getTransform() != null) {
            sb.transform(glyphs.getTransform());
        }
        // Without advances, the text's x is the origin's x. With advances, glyphPositions supplies
        // a space-separated x for each character. y goes through mapY.
        sb.attribute("", glyphs.getAdvances() == null ? FloatFormatter.format(glyphs.getOrigin().getX(), EMPTY) : StringHelper.trim(glyphPositions(glyphs), new char[]{}))
                .attribute("", mapY(page, glyphs.getOrigin().getY()));
        // The brush, the font family and any italic or bold flag from the font go into the style
        // attribute. The font size is written as its own font-size attribute.
        SvgStyleBuilder style = sb.style();
        style.setFill(glyphs.getBrush());
        style.setFontFamily(glyphs.getFont().getFamilyName());
        if (glyphs.getFont().isItalic()) {
            style.setFontStyle("italic");
        }
        if (glyphs.getFont().isBold()) {
            style.setFontWeight("bold");
        }
        style.end().attribute("font-size", glyphs.getFont().getSize()).closeStartTag().newLine().writeText(StringHelper.trim(text, new char[]{})).newLine().indent(i).endElement();
        if (linked != 0) {
            i--;
            sb.newLine().indent(i).append("");
        }
        return sb.getResult();
    }

    /**
     * Builds the x list for a text element. It starts at the origin's x and adds each character's
     * advance, and an advance of -1 means the font's glyph advance width is used instead. A run of
     * whitespace gets a single position. With origin 10, "ab c", and widths of 5 for letters and 3
     * for space, it returns " 10 15 20 23".
     */
    private static String glyphPositions(TextElement glyphs) {
        String s = StringHelper.trim(glyphs.getText(), new char[]{});
        float x = glyphs.getOrigin().getX();
        StringBuilder sb = new StringBuilder();
        GlyphAdvances advances = new GlyphAdvances(glyphs.getAdvances(),
                glyphs.getText().length());
        int count = advances.getCount();
        // The loop stops at whichever is shorter, the advance count or the trimmed text, so
        // missing advances shorten the list.
        for (int i = 0; i < count && i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                if (!sb.toString().equalsIgnoreCase("")) {
                    sb.append(" " + FloatFormatter.format(x, EMPTY));
                }
                // skip the whole run of whitespace, advancing the position
                for (; i < s.length() && Character.isWhitespace(s.charAt(i)); i++) {
                    float glyphWidth = (float) glyphs.getFont().getGlyphMetrics(CharHelper.toCodePoint(s.charAt(i))).getAdvanceWidth();
                    float advance = advances.getAdvance(i);
                    x += FloatFormatter.areEqual(advance, -1.0F) ? glyphWidth : advance;
                }
            } else if (sb.toString().equalsIgnoreCase("")) {
                sb.append(" " + FloatFormatter.format(x, EMPTY));
            }
            if (i > 0) {
                sb.append(" " + FloatFormatter.format(x, EMPTY));
            }
            if (i >= s.length()) {
                break;
            }
            float glyphWidth = (float) glyphs.getFont().getGlyphMetrics(CharHelper.toCodePoint(s.charAt(i))).getAdvanceWidth();
            float advance = advances.getAdvance(i);
            x += FloatFormatter.areEqual(advance, -1.0F) ? glyphWidth : advance;
        }
        return sb.toString();
    }

    /**
     * Only the first point of the first segment becomes a moveTo, and every other point becomes a
     * lineTo. Segments that follow therefore extend the same subpath instead of starting new ones.
     */
    private static String linePathData(int index, LineSegment seg) {
        SvgWriter writer = new SvgWriter();
        for (int i = 0; i < seg.getPoints().size(); i++) {
            PointF point = seg.getPoints().get(i).copy();
            if (index == 0 && i == 0) {
                writer.moveTo(point.copy());
            } else {
                writer.lineTo(point.copy());
            }
        }
        return writer.getResult();
    }

    /**
     * Wraps the annotation's location polyline in a temporary path that carries the annotation's
     * id and no style. It becomes an invisible target whose id local links point at.
     */
    private String renderAnnotation(AnnotationNode annotation, int i) {
        GraphicElement path = new GraphicElement();
        path.setId(annotation.getId());
        PathConsumer figure = new PathConsumer();
        path.addChild((ApsNode) figure);
        figure.addPolyline(annotation.getLocation());
        return renderShape(path, false, i + 1, false);
    }

    /**
     * Gradients, patterns, masks and clip paths collected while the body is rendered. Gradient and
     * pattern ids come from its length when they are written.
     */
    private StringBuilder defsBuilder = new StringBuilder();
    private StringBuilder styleBuilder = new StringBuilder();

    /**
     * Turns bottom-up page coordinates into SVG's top-down ones by mapping y to pageHeight minus
     * y, changing the nodes in place. visitPageStart must run before the other visits because it
     * captures the height they all use.
     */
    public static class FlipYVisitor extends NodeVisitor {
        private float _pageHeight;

        public FlipYVisitor() {
        }

        @Override
        public void visitPageStart(com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue page) {
            _pageHeight = page.getPageHeight();
        }

        @Override
        public void visitGlyphs(TextElement glyphs) {
            if (glyphs.getTransform() == null) {
                // With no transform only the origin moves, so on a 792-high page y = 100 becomes
                // 692.
                glyphs.setOrigin(new PointF(glyphs.getOrigin().getX(), _pageHeight - glyphs.getOrigin().getY()));
            } else {
                // A pure mirror and a mirror shifted by pageHeight are multiplied in. Their
                // determinants are -1 each, so the glyph shapes end up unmirrored while their
                // position is moved by the flip.
                glyphs.getTransform().multiply(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F), 0);
                glyphs.getTransform().multiply(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, _pageHeight), 1);
            }

        }

        @Override
        public void visitImage(ImageNode image) {
            // A negative height marks an image stored upside down. An extra y-mirror is added to
            // its parent group, which gets an identity transform first if it has none.
            if (image.getSize().getHeight() < 0.0F) {
                GraphicGroup mg = TypeHelper.castOrNull(image.getParent(), GraphicGroup.class);
                if (mg != null) {
                    if (mg.getTransform() == null)
                        mg.setTransform(new Matrix2());
                    mg.getTransform().concatenate(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F));
                }

            }

        }

        @Override
        public void visitPathStart(GraphicElement path) {
            if (path.getTransform() == null) {
                path.setTransform(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
            }

            // Maps every point of the path from y to pageHeight minus y. On a 792-high page, y =
            // 100 becomes 692.
            path.getTransform().multiply(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, _pageHeight), 1);
        }

        @Override
        public void visitCanvasStart(GraphicGroup canvas) {
            // For a canvas with a transform that holds a single image, the first matrix maps the
            // image's rectangle onto the unit square with y reversed. For a 200 by 100 image, (0,
            // 100) goes to (0, 0) and (200, 0) goes to (1, 1). The page flip is then applied on
            // top.
            if (canvas.getTransform() != null && canvas.getChildCount() == 1 && canvas.getChild(0) instanceof ImageNode) {
                ImageNode image = TypeHelper.castOrNull(canvas.getChild(0), ImageNode.class);
                canvas.getTransform().multiply(new Matrix2(1.0F / image.getSize().getWidth(), 0.0F, 0.0F, -1.0F / image.getSize().getHeight(), 0.0F, 1.0F), 0);
                canvas.getTransform().multiply(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, _pageHeight), 1);
            }

        }
    }

    /**
     * Starts empty. Only the multi-page constructor fills it, and renderPage passes a copy of it
     * to buildDocument.
     */
    private RectangleF viewRect = RectangleF.fromRect(Rectangle2.getEmpty()).copy();
    /**
     * Set by the multi-page constructor and passed by renderPage as buildDocument's
     * renderShapeBoundary argument.
     */
    private boolean flipY = false;
}
