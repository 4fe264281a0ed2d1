/*
 * Implements the 2D drawing context of an HTML canvas element on top of a CanvasImageRenderer,
 * whose render state holds every drawing property. Property setters trim and lowercase keyword
 * strings, look them up in a shared keyword table, and store internal integer codes; getters map
 * those codes back to keyword strings. Path, transform, fill, stroke, clip and hit-test calls are
 * cast to float where needed and forwarded to the renderer. Image calls wrap each source in a
 * short-lived CanvasRasterizer that is disposed once its pixels are extracted. Text calls first
 * run a shared layout step that may save the state and apply a horizontal scale, which the caller
 * then restores.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.compositing.PixelCompositor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.fonts.FontSpec;
import com.aspose.python.pdf.internal.fontservice.FontService;
import com.aspose.python.pdf.internal.fontserviceimpl.FontServiceImpl;
import com.aspose.python.pdf.internal.geometry2.GeometryUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.html.HTMLCanvasElement;
import com.aspose.python.pdf.internal.html.HTMLImageElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMParameterAttribute;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueConstants;
import com.aspose.python.pdf.internal.html.dom.css.IDocumentStyle;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.drawing.ITrueTypeFont;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "CanvasRenderingContext2D")
public class CanvasRenderingContext2D extends DOMObject implements ICanvasRenderingContext2D {
    /**
     * Setters switch on positions in this table, so its order is part of the contract: 0–10 are
     * composite operations, 11–13 line caps, 14–15 line joins, 16–20 text alignments and 21–26
     * baselines. "round" at 12 serves both line cap and line join. Inserting or reordering an
     * entry shifts every later case label.
     */
    private static final NameTable keywordTable = new NameTable("copy", "destination-atop", "destination-in",
                                                         "destination-out", "destination-over", "lighter", "source-atop",
                                                         "source-in", "source-out", "source-over", "xor", "butt",
                                                         "round", "square", "miter", "bevel", "left", "start", "end",
                                                         "right", "center", "alphabetic", "bottom", "hanging",
                                                         "ideographic", "middle", "top");
    /**
     * The renderer owns the render state that every property getter and setter reads and writes.
     */
    private CanvasImageRenderer renderer;
    private HTMLCanvasElement canvas;
    /**
     * This stream is passed to the renderer's constructor, so the context and the renderer share
     * the same font storage.
     */
    private MemoryStream fontStorage;

    public CanvasRenderingContext2D(HTMLCanvasElement canvasElement) {
        this.canvas = canvasElement;
        this.fontStorage = new MemoryStream();
        this.renderer = new CanvasImageRenderer(this.fontStorage);
        Document ownerDocument = canvasElement.getOwnerDocument();
        // The FontService is registered only when the document context lacks one, so several
        // canvases in one document share a single service. setFont looks the service up and calls
        // resolve on it directly, so this registration must happen before resetDefaults runs.
        if (ownerDocument.getContext().getService(FontService.class) == null) {
            FontServiceImpl service = new FontServiceImpl((HtmlContext) ownerDocument.getContext());
            ownerDocument.getContext().addService(service, FontService.class);
            service.setDocumentStyle(TypeHelper.castTo(ownerDocument, IDocumentStyle.class));
        }
        // The renderer's page size is taken from the canvas width and height at construction time.
        renderer.setDocument(ownerDocument);
        renderer.setPageSize(new SizeF(TypeHelper.toFixedFloat(Long.valueOf(canvas.getWidth()), 12),
                                TypeHelper.toFixedFloat(Long.valueOf(canvasElement.getHeight()), 12)));
        // Defaults are applied last because they go through the public setters, which need both
        // the renderer and the font service to be ready.
        resetDefaults();
    }

    @Override
    public HTMLCanvasElement getCanvas() {
        return canvas;
    }

    /**
     * Each default goes through the same setter a script would call, so the keyword parsing and
     * font resolution match user-set values.
     */
    private void resetDefaults() {
        this.setFont("10px sans-serif");
        this.setTextAlign("start");
        this.setTextBaseline("alphabetic");
        this.setShadowColor("transparent");
        this.setStrokeStyle("black");
        this.setFillStyle("black");
        this.setGlobalAlpha(1.0f);
        this.setGlobalCompositeOperation("source-over");
        this.setLineWidth(1);
        this.setLineCap("butt");
        this.setLineJoin("miter");
        this.setMiterLimit(10);
        this.setImageSmoothingEnabled(true);
    }

    @Override
    public double getGlobalAlpha() {
        return renderer.getRenderState().getGlobalAlpha();
    }

    @Override
    public void setGlobalAlpha(double value) {
        renderer.getRenderState().setGlobalAlpha((float) value);
    }

    /**
     * Internal codes use a different order from the keyword table. For example, code 9 reads back
     * as "copy", which is table index 0. Any code outside 0–10 reads as "source-over".
     */
    @Override
    public String getGlobalCompositeOperation() {
        if(renderer.getRenderState().getCompositeOperation() == 0)
        {
        	return "source-atop";
        }
        
        if(renderer.getRenderState().getCompositeOperation() == 1)
        {
        	return "source-in";
        }
        
        if(renderer.getRenderState().getCompositeOperation() == 2)
        {
        	return "source-out";
        }
        
        if(renderer.getRenderState().getCompositeOperation() == 3)
        {
        	return "source-over";
        }
        
        if(renderer.getRenderState().getCompositeOperation() == 4)
        {
        	return "destination-atop";
        }
        if(renderer.getRenderState().getCompositeOperation() == 5)
        {
        	return "destination-in";
        }
        if(renderer.getRenderState().getCompositeOperation() == 6)
        {
        	return "destination-out";
        }
        if(renderer.getRenderState().getCompositeOperation() == 7)
        {
        	return "destination-over";
        }
        if(renderer.getRenderState().getCompositeOperation() == 8)
        {
        	return "lighter";
        }
        
        if(renderer.getRenderState().getCompositeOperation() == 9)
        {
        	return "copy";
        }
        
        if(renderer.getRenderState().getCompositeOperation() == 10)
        {
        	return "xor";
        }
        
        return "source-over";
    }

    @Override
    public void setGlobalCompositeOperation(String value) {
        // Input is trimmed and lowercased before lookup, so " Copy " finds index 0 and stores code
        // 9. Unlike the line-cap and text setters, an unknown value is not ignored here: the
        // default branch resets the operation to code 3, "source-over".
        switch (keywordTable.getIndex(StringHelper.trim(StringHelper.toLowerCase(value))))
        {
            case 0:
                renderer.getRenderState().setCompositeOperation(9);
                break;
            case 1:
                renderer.getRenderState().setCompositeOperation(4);
                break;
            case 2:
                renderer.getRenderState().setCompositeOperation(5);
                break;
            case 3:
                renderer.getRenderState().setCompositeOperation(6);
                break;
            case 4:
                renderer.getRenderState().setCompositeOperation(7);
                break;
            case 5:
                renderer.getRenderState().setCompositeOperation(8);
                break;
            case 6:
                renderer.getRenderState().setCompositeOperation(0);
                break;
            case 7:
                renderer.getRenderState().setCompositeOperation(1);
                break;
            case 8:
                renderer.getRenderState().setCompositeOperation(2);
                break;
            case 9:
                renderer.getRenderState().setCompositeOperation(3);
                break;
            case 10:
                renderer.getRenderState().setCompositeOperation(10);
                break;
            default:
                renderer.getRenderState().setCompositeOperation(3);
                break;
        }
    }

    @Override
    public Object getStrokeStyle() {
        // A brush built from a string hands back that brush's source value. Gradient and pattern
        // brushes are returned as the objects themselves, and any other brush type yields null.
        if (TypeHelper.isInstance(renderer.getRenderState().getStrokeBrush(), CanvasBrush.class))
            return ((CanvasBrush) renderer.getRenderState().getStrokeBrush()).getSource();

        if (TypeHelper.isInstance(renderer.getRenderState().getStrokeBrush(), ICanvasGradient.class) ||
            TypeHelper.isInstance(renderer.getRenderState().getStrokeBrush(), ICanvasPattern.class))
            return renderer.getRenderState().getStrokeBrush();

        return null;
    }

    @Override
    public void setStrokeStyle(Object value) {
        // Strings become a new CanvasBrush bound to this canvas, and gradients and patterns are
        // stored as brushes directly. Any other value type leaves the stroke brush unchanged. This
        // setter does not catch exceptions from the CanvasBrush constructor.
        if(value instanceof String)
            renderer.getRenderState().setStrokeBrush(new CanvasBrush(this.getCanvas(), (String) value));
        else if (TypeHelper.isInstance(value, ICanvasGradient.class) ||
                 TypeHelper.isInstance(value, ICanvasPattern.class))
            renderer.getRenderState().setStrokeBrush((IBrush) value);
    }

    @Override
    public Object getFillStyle() {
        if (TypeHelper.isInstance(renderer.getRenderState().getFillBrush(), CanvasBrush.class))
            return ((CanvasBrush) renderer.getRenderState().getFillBrush()).getSource();

        if (TypeHelper.isInstance(renderer.getRenderState().getFillBrush(), ICanvasGradient.class) ||
            TypeHelper.isInstance(renderer.getRenderState().getFillBrush(), ICanvasPattern.class))
            return renderer.getRenderState().getFillBrush();

        return null;
    }

    @Override
    public void setFillStyle(Object value) {
        // If building the brush throws ArgumentException2, the exception is swallowed and the
        // previous fill brush stays in place.
        if (value instanceof String)
            try {
                renderer.getRenderState().setFillBrush(new CanvasBrush(getCanvas(), (String) value));
            } catch (ArgumentException2 e) {
            }
        else if (TypeHelper.isInstance(value, ICanvasGradient.class) ||
            TypeHelper.isInstance(value, ICanvasPattern.class))
            renderer.getRenderState().setFillBrush((IBrush) value);

    }

    @Override
    public double getShadowOffsetX() {
        return renderer.getRenderState().getShadowOffsetX();
    }

    @Override
    public void setShadowOffsetX(double value) {
        this.renderer.getRenderState().setShadowOffsetX((float) value);
    }

    @Override
    public double getShadowOffsetY() {
        return renderer.getRenderState().getShadowOffsetY();
    }

    @Override
    public void setShadowOffsetY(double value) {
        this.renderer.getRenderState().setShadowOffsetY((float) value);
    }

    @Override
    public double getShadowBlur() {
        return this.renderer.getRenderState().getShadowBlur();
    }

    @Override
    public void setShadowBlur(double value) {
        this.renderer.getRenderState().setShadowBlur((float) value);
    }

    @Override
    public String getShadowColor() {
        return renderer.getRenderState().getShadowColorName();
    }

    @Override
    public void setShadowColor(String value) {
        // The name is stored before parsing is attempted. If parsing throws, getShadowColor still
        // returns the new string while the stored colour keeps its previous value.
        renderer.getRenderState().setShadowColorName(value);
        try {
            renderer.getRenderState().setShadowColor(CssColorParser.parse(value, getCanvas()).getColor());
        } catch(RuntimeException ex)
        {

        }
    }

    @Override
    public double getLineWidth() {
        return renderer.getRenderState().getLineWidth();
    }

    @Override
    public void setLineWidth(double value) {
        renderer.getRenderState().setLineWidth((float) value);
    }

    @Override
    public String getLineCap() {
        // Cap codes are 0 butt, 1 square and 2 round; any other code reads as "butt".
        switch (renderer.getRenderState().getLineCap()) {
            case 0:
                return "butt";
            case 1:
                return "square";
            case 2:
                return "round";
            default:
                return "butt";
        }
    }

    @Override
    public void setLineCap(String value) {
        // Keyword indexes 11, 12 and 13 (butt, round, square) map to codes 0, 2 and 1. Any other
        // string matches no case, so the cap is left unchanged.
        switch(keywordTable.getIndex(StringHelper.trim(StringHelper.toLowerCase(value))))
        {
        case 11:
            renderer.getRenderState().setLineCap(0);
            break;
        case 12:
            renderer.getRenderState().setLineCap(2);
            break;
        case 13:
            renderer.getRenderState().setLineCap(1);
            break;
    }
    }

    @Override
    public String getLineJoin() {

        // Join codes are 1 bevel, 2 round and 3 miter; any other code reads as "miter".
        switch (this.renderer.getRenderState().getLineJoin()) {
            case 1:
                return "bevel";
            case 2:
                return "round";
            case 3:
                return "miter";
            default:
                return "miter";
        }
    }

    @Override
    public void setLineJoin(String value) {
        // Index 12 is the same "round" entry the line-cap setter uses. Unrecognised strings leave
        // the join unchanged.
        switch(keywordTable.getIndex(StringHelper.trim(StringHelper.toLowerCase(value))))
        {
            case 12:
                this.renderer.getRenderState().setLineJoin(2);
                break;
            case 14:
                this.renderer.getRenderState().setLineJoin(3);
                break;
            case 15:
                this.renderer.getRenderState().setLineJoin(1);
                break;
        }
    }

    @Override
    public double getMiterLimit() {
        return renderer.getRenderState().getMiterLimit();
    }

    @Override
    public void setMiterLimit(double value) {
        renderer.getRenderState().setMiterLimit((float) value);
    }

    @Override
    public double getLineDashOffset() {
        return renderer.getRenderState().getLineDashOffset();
    }

    @Override
    public void setLineDashOffset(double value) {
        renderer.getRenderState().setLineDashOffset((float) value);
    }

    @Override
    public String getFont() {
        return renderer.getRenderState().getFontString();
    }

    @Override
    public void setFont(String value) {
        // The value is wrapped as the CSS declaration "font:<value>" and resolved against the
        // canvas element. This lets shorthand parsing, inheritance and relative units follow the
        // same style machinery as the document.
        ComputedStyle style = (ComputedStyle) (this.getCanvas().nodeDocument
                .getBrowsingContext().getStyleResolver()
                .resolveStyle(
                        StringHelper.format("font:{0}",
                                new Object[] { value }), this.getCanvas()));
        FontSpec spec = new FontSpec(style);
        // The resolved style becomes a FontSpec, which the FontService registered by the
        // constructor turns into concrete metrics.
        FontMetrics2 metrics = this.getCanvas().getOwnerDocument().getContext().getService(FontService.class).resolve(spec).getMetrics();
        renderer.getRenderState().setFont(metrics.getFontFamily());
        // Metrics carry a size in points; it is converted to pixels because the render state keeps
        // its font size in px.
        renderer.getRenderState().setFontSize((float) Unit.fromPoints( metrics.getPointSize()).getValue(UnitType.PX));
        renderer.getRenderState().setFontStyle(metrics.getFontStyle());
        // The raw input string is stored, so getFont returns exactly what was set rather than a
        // normalised form.
        renderer.getRenderState().setFontString(value);
    }

    @Override
    public String getTextAlign() {
        // Alignment codes are 0 start, 1 end, 2 left, 3 right and 4 center; the layout step in
        // prepareTextLayout tests these same codes.
        switch (renderer.getRenderState().getTextAlign()) {
            case 0:
                return "start";
            case 1:
                return "end";
            case 2:
                return "left";
            case 3:
                return "right";
            case 4:
                return "center";
            default:
                return "start";
        }
    }

    @Override
    public void setTextAlign(String value) {
        // Indexes 16–20 (left, start, end, right, center) map to codes 2, 0, 1, 3 and 4. An
        // unknown string leaves the alignment unchanged.
        switch(keywordTable.getIndex(StringHelper.trim(StringHelper.toLowerCase(value))))
        {
            case 16:
                renderer.getRenderState().setTextAlign(2);
                break;
            case 17:
                renderer.getRenderState().setTextAlign(0);
                break;
            case 18:
                renderer.getRenderState().setTextAlign(1);
                break;
            case 19:
                renderer.getRenderState().setTextAlign(3);
                break;
            case 20:
                renderer.getRenderState().setTextAlign(4);
                break;
        }
    }

    @Override
    public String getTextBaseline() {
        // Baseline codes are 0 top, 1 hanging, 2 middle, 3 alphabetic, 4 ideographic and 5 bottom;
        // prepareTextLayout uses them to offset y.
        switch (this.renderer.getRenderState().getTextBaseline()) {
            case 0:
                return "top";
            case 1:
                return "hanging";
            case 2:
                return "middle";
            case 3:
                return "alphabetic";
            case 4:
                return "ideographic";
            case 5:
                return "bottom";
            default:
                return "alphabetic";
        }
    }

    @Override
    public void setTextBaseline(String value) {
        // Indexes 21–26 map to codes 3, 5, 1, 4, 2 and 0. An unrecognised string leaves the
        // baseline unchanged.
        switch (keywordTable.getIndex(StringHelper.trim(StringHelper.toLowerCase(value)))) {
            case 21:
                renderer.getRenderState().setTextBaseline(3);
                break;
            case 22:
                renderer.getRenderState().setTextBaseline(5);
                break;
            case 23:
                renderer.getRenderState().setTextBaseline(1);
                break;
            case 24:
                renderer.getRenderState().setTextBaseline(4);
                break;
            case 25:
                renderer.getRenderState().setTextBaseline(2);
                break;
            case 26:
                renderer.getRenderState().setTextBaseline(0);
                break;
        }
    }

    @Override
    public boolean getImageSmoothingEnabled() {
        return renderer.getRenderState().isImageSmoothingEnabled();
    }

    @Override
    public void setImageSmoothingEnabled(boolean value) {
        this.renderer.getRenderState().setImageSmoothingEnabled(value);
    }

    /**
     * Hit regions are not implemented. Adding one throws, while clearHitRegions and
     * removeHitRegion below return without doing anything.
     */
    @Override
    public void addHitRegion(HashDictionary<String, String> options) {
        throw new NotSupportedException3();
    }

    @Override
    public void arc(double x, double y, double radius, double startAngle, double endAngle) {
        // The overload without a direction flag passes false, so the arc is drawn clockwise.
        renderer.drawShape(x, y, radius, startAngle, endAngle, false);
    }

    @Override
    public void arc(double x, double y, double radius, double startAngle, double endAngle, boolean counterclockwise) {
        renderer.drawShape(x, y, radius, startAngle, endAngle, counterclockwise);
    }

    @Override
    public void arcTo(double x1, double y1, double x2, double y2, double radius) {
        renderer.addShape((float) x1, (float) y1, (float) x2, (float) y2, (float) radius);
    }

    @Override
    public void ellipse(double x, double y, double radiusX, double radiusY, double rotation, double startAngle, double endAngle) {
        // All ellipse arguments are narrowed to float, and this overload passes false for the
        // direction flag.
        renderer.drawArcShape((float) x, (float) y, (float) radiusX, (float) radiusY, (float) rotation, (float) startAngle, (float) endAngle, false);
    }

    @Override
    public void ellipse(double x, double y, double radiusX, double radiusY, double rotation, double startAngle, double endAngle, boolean anticlockwise) {
        renderer.drawArcShape((float) x, (float) y, (float) radiusX, (float) radiusY, (float) rotation, (float) startAngle, (float) endAngle, anticlockwise);
    }

    @Override
    public void beginPath() {
        renderer.resetState();
    }

    @Override
    public void bezierCurveTo(double cp1x, double cp1y, double cp2x, double cp2y, double x, double y) {
        renderer.curveTo(new PointF((float) cp1x, (float) cp1y), new PointF((float) cp2x, (float) cp2y), new PointF((float) x, (float) y));
    }

    @Override
    public void clearHitRegions() {
    }

    @Override
    public void clearRect(double x, double y, double w, double h) {
        renderer.beginClipRect(x, y, w, h);
    }

    @Override
    public void closePath() {
        renderer.clearContent();
    }

    @Override
    public IImageData createImageData(double sw, double sh) {
        // Sizes are converted to whole numbers, and the buffer holds 4 bytes per pixel,
        // zero-filled by Java. For example, 3 by 2 gives 24 bytes.
        long width = TypeHelper.toFixedLong(sw, 14);
        long height = TypeHelper.toFixedLong(sh, 14);
        return new ImageDataImpl(width, height, new byte[(int) (width * height * 4)]);
    }

    @Override
    public IImageData createImageData(IImageData imagedata) {
        // Only the dimensions and buffer length are copied from the given image data; the new
        // pixels are all zero.
        return new ImageDataImpl(imagedata.getWidth(), imagedata.getHeight(), new byte[imagedata.getData().length]);
    }

    @Override
    public ICanvasGradient createLinearGradient(double x0, double y0, double x1, double y1) {
        return new CanvasGradientImpl(x0, y0, x1, y1, getCanvas());
    }

    @Override
    public ICanvasPattern createPattern(HTMLImageElement image, String repetition) {
        // The pixels are extracted into the pattern before the finally block disposes the
        // rasterizer, so the pattern never depends on the disposed rasterizer.
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            return new CanvasPatternImpl(this.renderer,
                                                     rasterizer.extractPixels(new RectangleF()), repetition);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    @Override
    public ICanvasPattern createPattern(HTMLCanvasElement image, String repetition) {
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            return new CanvasPatternImpl(this.renderer,
                                                     rasterizer.extractPixels(new RectangleF()), repetition);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    @Override
    public ICanvasGradient createRadialGradient(double x0, double y0, double r0, double x1, double y1, double r1) {
        return new CanvasGradientImpl(x0, y0, r0, x1, y1, r1, getCanvas());
    }

    @Override
    public void drawFocusIfNeeded(Element element) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(HTMLImageElement image, double dx, double dy) {
        // The source rectangle and the destination size both use the image's natural width and
        // height, so the image is drawn unscaled at dx, dy.
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, 0, 0, rasterizer.getWidth(),
                            rasterizer.getHeight(), dx, dy, rasterizer.getWidth(),
                            rasterizer.getHeight());
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    @Override
    public void drawImage(HTMLCanvasElement image, double dx, double dy) {
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, 0, 0, rasterizer.getWidth(),
                            rasterizer.getHeight(), dx, dy, rasterizer.getWidth(),
                            rasterizer.getHeight());
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    /**
     * This public entry point takes a RasterImage directly and follows the same path as the
     * element overloads.
     */
    public void drawImageAt(RasterImage image, double dx, double dy) {
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, 0, 0, rasterizer.getWidth(),
                            rasterizer.getHeight(), dx, dy, rasterizer.getWidth(),
                            rasterizer.getHeight());
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    @Override
    public void drawImage(HTMLImageElement image, double dx, double dy, double dw, double dh) {
        // The whole image is taken as the source and scaled to dw by dh.
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, 0, 0, rasterizer.getWidth(),
                            rasterizer.getHeight(), dx, dy, dw, dh);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    @Override
    public void drawImage(HTMLCanvasElement image, double dx, double dy, double dw, double dh) {
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, 0, 0, rasterizer.getWidth(),
                            rasterizer.getHeight(), dx, dy, dw, dh);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    public void drawImageScaled(RasterImage image, double dx, double dy, double dw, double dh) {
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, 0, 0, rasterizer.getWidth(), rasterizer.getHeight(), dx, dy, dw, dh);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    @Override
    public void drawImage(HTMLImageElement image, double sx, double sy, double sw, double sh, double dx, double dy, double dw, double dh) {
        // Each full-form overload passes the source and destination rectangles to drawImageRegion
        // unchanged; only the rasterizer's source type differs.
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, sx, sy, sw, sh, dx, dy, dw, dh);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    @Override
    public void drawImage(HTMLCanvasElement image, double sx, double sy, double sw, double sh, double dx, double dy, double dw, double dh) {
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, sx, sy, sw, sh, dx, dy, dw, dh);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    /**
     * This overload performs the same full source-to-destination mapping for a raw RasterImage.
     */
    public void drawImageClipped(RasterImage image, double sx, double sy, double sw, double sh, double dx, double dy, double dw, double dh) {
        CanvasRasterizer rasterizer = new CanvasRasterizer(image);
        try {
            drawImageRegion(rasterizer, sx, sy, sw, sh, dx, dy, dw, dh);
        } finally {
            if (rasterizer != null) {
                rasterizer.dispose();
            }
        }
    }

    /**
     * Shared by every drawImage variant. It returns early, drawing nothing, at any step where the
     * source, the clipped source or the destination rectangle is empty.
     */
    private void drawImageRegion(CanvasRasterizer rasterizer, double sx, double sy, double sw, double sh, double dx, double dy, double dw, double dh) {
        RectangleF sourceRect = new RectangleF((float) sx, (float) sy, (float) sw, (float) sh);
        if (sourceRect.isEmpty())
            return;

        // The requested source is intersected with the image bounds, so a source reaching past the
        // image edge only reads pixels that exist.
        RectangleF clippedSource = RectangleF.intersect(sourceRect.copy(), new RectangleF(0.0f, 0.0f, rasterizer.getWidth(), rasterizer.getHeight())).copy();
        if (clippedSource.isEmpty())
            return;

        // The destination shrinks in proportion to what clipping removed. For example, a source
        // width of 100 on a 60 px wide image clips to 60, so a dw of 200 becomes 200 * 60 / 100 =
        // 120.
        RectangleF destRect = new RectangleF((float) dx, (float) dy, (float) dw * clippedSource.getWidth() / sourceRect.getWidth(),
                (float) dh * clippedSource.getHeight() / sourceRect.getHeight());
        if (destRect.isEmpty())
            return;

        renderer.drawImage(rasterizer.extractPixels(clippedSource.copy()), 6, destRect.copy());
    }

    @Override
    public void fillRect(double x, double y, double w, double h) {
        renderer.strokeRect((float) x, (float) y, (float) w, (float) h);
    }

    @Override
    public void fillText(String text, double x, double y, @DOMParameterAttribute(name = "maxWidth", optional = true) Double maxWidth) {
        // Single-element arrays act as out parameters for prepareTextLayout's width and anchor
        // point.
        double measuredWidth = 0.0;
        double baseX = 0.0;
        double baseY = 0.0;
        double[] widthRef = { measuredWidth };
        double[] xRef = { baseX };
        double[] yRef = { baseY };
        int skip = !prepareTextLayout(text, x, y, maxWidth, widthRef, xRef, yRef)
                ? 1
                : 0;
        double textWidth = widthRef[0];
        double textX = xRef[0];
        double textY = yRef[0];
        // A false result means empty text or a non-positive maxWidth, so nothing is drawn and no
        // state was saved.
        if (skip != 0)
            return;

        renderer.fillText(text, new PointF((float) textX, (float) textY));
        // This test matches the one that triggered save in prepareTextLayout, so the scaled state
        // is popped only when it was pushed.
        if ((maxWidth != null ? 1 : 0) != 0 && textWidth > maxWidth) {
            this.restore();
        }
    }

    /**
     * Computes the measured width and the drawing origin for fillText and strokeText, and returns
     * false when there is nothing to draw. When the text is wider than maxWidth, it leaves a saved
     * state with an x scale applied, and the caller must restore it.
     */
    private boolean prepareTextLayout(String text, double x, double y, Double maxWidth, double[] widthOut, double[] xOut, double[] yOut) {
        widthOut[0] = 0.0;
        xOut[0] = 0.0;
        yOut[0] = 0.0;
        // Null or empty text is rejected before any state change, so the caller needs no restore.
        if(StringHelper.isNullOrEmpty(text))
        {
            return false;
        }
        // A maxWidth of zero or less draws nothing.
        if ((maxWidth != null ? 1 : 0) != 0 && maxWidth <= 0.0)
            return false;

        ComputedStyle computedStyle = getCanvas().getComputedStyle();
        CSSValue direction = computedStyle.getPropertyCSSValue("direction");
        // Letter spacing comes from the canvas element's computed style and is pushed into the
        // render state so the renderer uses it when drawing.
        float letterSpacing = ((CSSPrimitiveValue) computedStyle.getPropertyCSSValue("letter-spacing")).getFloatValue(9);
        renderer.getRenderState().setLetterSpacing(letterSpacing);
        // Spacing is added between characters only, hence length minus one. For example, a 30 px
        // wide "abc" with spacing 2 measures 30 + 2 * 2 = 34.
        widthOut[0] = renderer.measureText(text).getLine().getWidth() + letterSpacing * (text.length() - 1);
        // The save happens only on this path, which always goes on to return true, so the caller's
        // restore is always balanced by a save.
        if ((maxWidth != null ? 1 : 0) != 0 && widthOut[0] > maxWidth) {
            // Squeeze the text horizontally so it fits into maxWidth
            this.save();
            // A measured width of 200 with maxWidth 150 gives an x scale of 0.75. The reported
            // width stays the measured one, so callers can tell the state was saved.
            transform(maxWidth / widthOut[0], 0.0, 0.0, 1.0, 0.0, 0.0);
        }
        // x is the default anchor. The left-edge block just below keeps that value, and only the
        // right and center cases move it.
        xOut[0] = x;
        if (this.renderer.getRenderState().getTextAlign() == 2 || this.renderer.getRenderState().getTextAlign() == 0
                && direction.equals(CSSValueConstants.Direction.LTR) || this.renderer.getRenderState().getTextAlign()
                == 1 && direction.equals(CSSValueConstants.Direction.RTL)) {
            xOut[0] = x;
        }

        // Covers right, end in LTR and start in RTL. In these cases x is shifted left by the
        // measured text width.
        if (this.renderer.getRenderState().getTextAlign() == 3 || this.renderer.getRenderState().getTextAlign() == 1
                && direction.equals(CSSValueConstants.Direction.LTR) || this.renderer.getRenderState().getTextAlign()
                == 0 && direction.equals(CSSValueConstants.Direction.RTL)) {
            xOut[0] = x - widthOut[0];
        }

        if (this.renderer.getRenderState().getTextAlign() == 4) {
            // Center shifts x left by half the text width, so a 300 px wide text moves x by 150.
            xOut[0] = x - widthOut[0] / 2.0;
        }

        // The y offsets below are each followed by a final subtraction of descent. Tracing ascent
        // 8, descent 2 and y 50 gives: top 58, hanging 50 + round(8) - 2 = 56, middle 53,
        // alphabetic and ideographic 50, bottom 48.
        yOut[0] = y;
        // Ascent and descent are scaled to the current font size in pixels, which setFont stored
        // earlier.
        ITrueTypeFont font = renderer.getRenderState().getFont();
        float ascent = font.getAscent(renderer.getRenderState().getFontSize());
        float descent = font.getDescent(renderer.getRenderState().getFontSize());
        if (this.renderer.getRenderState().getTextBaseline() == 0) {
            yOut[0] = y + ascent + descent;
        }
        if (this.renderer.getRenderState().getTextBaseline() == 1) {
            yOut[0] = y + MathHelper.round((ascent + descent) * 0.8f);
        }
        if (this.renderer.getRenderState().getTextBaseline() == 2) {
            yOut[0] = y + (ascent + descent) / 2.0f;
        }
        if (this.renderer.getRenderState().getTextBaseline() == 3) {
            yOut[0] = y + descent;
        }
        if (this.renderer.getRenderState().getTextBaseline() == 4) {
            yOut[0] = y + descent;
        }
        if (this.renderer.getRenderState().getTextBaseline() == 5) {
            yOut[0] = y;
        }
        yOut[0] = yOut[0] - descent;
        return true;
    }

    @Override
    public IImageData getImageData(double sx, double sy, double sw, double sh) {
        // The renderer builds the image data for the requested rectangle.
        return this.renderer.createRectangleData(sx, sy, sw, sh);
    }

    @Override
    public double[] getLineDash() {
        // Each dash length is widened from the render state's float array into a fresh double
        // array for the caller.
        float[] lineDashPattern = this.renderer.getRenderState().getLineDashPattern();
        double[] dashes = new double[lineDashPattern.length];
        for (int i = 0; i < lineDashPattern.length; i++) {
            float f = lineDashPattern[i];
            dashes[i] = f;
        }
        return dashes;
    }

    @Override
    public void setLineDash(double[] segments) {
        // A null argument is ignored, leaving the current dash pattern in place.
        if (segments == null) {
            return;
        }
        // Values are narrowed to float before they are stored in the render state.
        float[] pattern = new float[segments.length];
        for (int i = 0; i < segments.length; i++) {
            pattern[i] = (float) segments[i];
        }
        renderer.getRenderState().setLineDashPattern(pattern);
    }

    @Override
    public void lineTo(double x, double y) {
        renderer.lineTo(new PointF((float) x, (float) y));
    }

    @Override
    public ITextMetrics measureText(String text) {
        // The renderer's measurement metrics are wrapped in the canvas-facing TextMetrics type.
        return new TextMetricsImpl(this.renderer.measureText(text).getMetrics());
    }

    @Override
    public void moveTo(double x, double y) {
        renderer.moveTo(new PointF((float) x, (float) y));
    }

    @Override
    public void putImageData(IImageData imagedata, double dx, double dy) {
        // The destination offset is converted to whole pixels. Pixels are composited with a new
        // PixelCompositor at full opacity.
        renderer.compositePixels(imagedata, new Point2(TypeHelper.toFixedInt(Double.valueOf(dx), 14),
                                                         TypeHelper.toFixedInt(Double.valueOf(dy), 14)),
                                   new PixelCompositor(), 1.0f, false);
    }

    @Override
    public void putImageData(IImageData imageData, double dx, double dy, double dirtyX, double dirtyY, double dirtyWidth, double dirtyHeight) {
        // Negative sizes are flipped so the rectangle extends forward. For example, dirtyX 10 with
        // width -4 becomes dirtyX 6 with width 4.
        if (dirtyWidth < 0.0) {
            dirtyX += dirtyWidth;
            dirtyWidth = MathHelper.abs(dirtyWidth);
        }
        if (dirtyHeight < 0.0) {
            dirtyY += dirtyHeight;
            dirtyHeight = MathHelper.abs(dirtyHeight);
        }
        // A rectangle starting left of or above the image is trimmed. For example, dirtyX -3 with
        // width 10 becomes dirtyX 0 with width 7.
        if (dirtyX < 0.0) {
            dirtyWidth += dirtyX;
            dirtyX = 0.0;
        }
        if (dirtyY < 0.0) {
            dirtyHeight += dirtyY;
            dirtyY = 0.0;
        }
        // Width and height are then capped so the region ends at the image's right and bottom
        // edges.
        if (dirtyX + dirtyWidth > (double) imageData.getWidth()) {
            dirtyWidth = (double) TypeHelper.toFixedDouble(imageData.getWidth(), 12) - dirtyX;
        }
        if (dirtyY + dirtyHeight > (double) imageData.getHeight()) {
            dirtyHeight = (double) TypeHelper.toFixedDouble(imageData.getHeight(), 12) - dirtyY;
        }
        // Anything trimmed to nothing leaves the canvas untouched.
        if (dirtyWidth <= 0.0) {
            return;
        }
        if (dirtyHeight <= 0.0) {
            return;
        }
        int bytesPerPixel = 4;
        // A new buffer holds only the dirty region, at 4 bytes per pixel.
        ImageDataImpl dirtyImage = new ImageDataImpl(TypeHelper.toFixedLong(Double.valueOf(dirtyWidth), 14),
                                                      TypeHelper.toFixedLong(Double.valueOf(dirtyHeight), 14),
                                                      new byte[TypeHelper.toFixedInt(Double.valueOf(dirtyWidth * bytesPerPixel * dirtyHeight),
                                                                                       14)]);
        double dirtyRight = dirtyX + dirtyWidth;
        double dirtyBottom = dirtyY + dirtyHeight;
        // Both strides are row lengths in bytes, so pixel (x, y) starts at x * 4 + y * stride in
        // its buffer.
        int srcStride = (int) imageData.getWidth() * bytesPerPixel;
        int dstStride = (int) dirtyImage.getWidth() * bytesPerPixel;
        // Source columns and rows start at the truncated dirty origin while destination indexes
        // start at 0. Each pixel's four bytes are copied one at a time.
        for (int srcX = TypeHelper.toFixedInt(dirtyX, 14), dstX = 0; srcX < dirtyRight; srcX++, dstX++) {
            for (int srcY = TypeHelper.toFixedInt(dirtyY, 14), dstY = 0; srcY < dirtyBottom; srcY++, dstY++) {
                dirtyImage.getData()[dstX * bytesPerPixel + dstY * dstStride] = imageData.getData()[srcX *
                        bytesPerPixel + srcY * srcStride];
                dirtyImage.getData()[dstX * bytesPerPixel + dstY * dstStride + 1] = imageData.getData()[srcX *
                        bytesPerPixel + srcY * srcStride + 1];
                dirtyImage.getData()[dstX * bytesPerPixel + dstY * dstStride + 2] = imageData.getData()[srcX *
                        bytesPerPixel + srcY * srcStride + 2];
                dirtyImage.getData()[dstX * bytesPerPixel + dstY * dstStride + 3] = imageData.getData()[srcX *
                        bytesPerPixel + srcY * srcStride + 3];
            }
        }
        // The cropped image is placed at the dirty origin offset by dx, dy, so pixels land where
        // they would have if the whole image had been drawn.
        putImageData(dirtyImage, dx + dirtyX, dy + dirtyY);
    }

    @Override
    public void quadraticCurveTo(double cpx, double cpy, double x, double y) {
        PointF control = new PointF((float) cpx, (float) cpy);
        PointF end = new PointF((float) x, (float) y);
        // The renderer takes cubic curves, so two cubic control points are derived from the
        // current point, the quadratic control point and the end point.
        PointF[] cubic = GeometryUtils.quadToCubicControls(this.renderer.getCurrentPosition().copy(),
                                                              control.copy(), end.copy());
        renderer.curveTo(cubic[0].copy(), cubic[1].copy(), end.copy());
    }

    @Override
    public void rect(double x, double y, double w, double h) {
        // The rectangle is added to the current path without being painted.
        renderer.addRectangle(new RectangleF((float) x, (float) y, (float) w, (float) h));
    }

    @Override
    public void removeHitRegion(String id) {
    }

    @Override
    public void restore() {
        // Pops the render state pushed by save, including any text squeeze applied in
        // prepareTextLayout.
        this.renderer.restoreState();
    }

    @Override
    public void rotate(double angle) {
        // The rotation is multiplied into the existing transform. An ArgumentException2 is
        // swallowed, leaving the transform unchanged.
        try {
            Matrix2 matrix = new Matrix2();
            // radians to degrees
            matrix.rotate((float) (angle * 57.29577951308232));
            renderer.getRenderState().transform(matrix);
        } catch (ArgumentException2 e) {
        }
    }

    @Override
    public void save() {
        renderer.saveState();
    }

    @Override
    public void scale(double x, double y) {
        try {
            // A zero factor would make the matrix singular, so zero is replaced by about 1e-9,
            // which keeps the determinant non-zero.
            if (com.aspose.python.pdf.internal.ms.System.Double.isEqual(x, 0.0))
                x = 9.999999717180685E-10;
            if (com.aspose.python.pdf.internal.ms.System.Double.isEqual(y, 0.0))
                y = 9.999999717180685E-10;
            renderer.getRenderState().transform(new Matrix2((float) x, 0.0f, 0.0f, (float) y, 0.0f, 0.0f));
        } catch (ArgumentException2 e) {
        }
    }

    @Override
    public void setTransform(double a, double b, double c, double d, double e, double f) {
        try {
            // Unlike transform, this replaces the whole matrix instead of multiplying into it; a
            // rejected matrix is ignored.
            renderer.getRenderState().setTransformationMatrix(new Matrix2((float) a, (float) b, (float) c,
                                                              (float) d, (float) e, (float) f));
        } catch (ArgumentException2 e1) {
        }
    }

    @Override
    public void strokeRect(double x, double y, double w, double h) {
        renderer.fillRect((float) x, (float) y, (float) w, (float) h);
    }

    @Override
    public void strokeText(String text, double x, double y, @DOMParameterAttribute(name = "maxWidth", optional = true) Double maxWidth) {
        // Uses the same layout, early exit and restore contract as fillText, but outlines the
        // glyphs instead of filling them.
        double measuredWidth = 0.0;
        double baseX = 0.0;
        double baseY = 0.0;
        double[] widthRef = { measuredWidth };
        double[] xRef = { baseX };
        double[] yRef = { baseY };
        int skip = !prepareTextLayout(text, x, y, maxWidth, widthRef, xRef, yRef)
                ? 1
                : 0;
        double textWidth = widthRef[0];
        double textX = xRef[0];
        double textY = yRef[0];
        if (skip != 0)
            return;

        renderer.strokeText(text, new PointF((float) textX, (float) textY));
        if ((maxWidth != null ? 1 : 0) != 0 && textWidth > maxWidth) {
            this.restore();
        }
    }

    @Override
    public void transform(double a, double b, double c, double d, double e, double f) {
        // The matrix is post-multiplied into the current state's transform. Argument errors are
        // swallowed, so the state is left as it was.
        try {
            renderer.getRenderState().transform(new Matrix2((float) a, (float) b, (float) c, (float) d,
                                                (float) e, (float) f));
        } catch (ArgumentException2 e1) {
        }
    }

    @Override
    public void translate(double x, double y) {
        try {
            // Translation is a transform whose matrix has only the e and f offsets set.
            renderer.getRenderState().transform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, (float) x, (float) y));
        } catch (ArgumentException2 e) {
        }
    }

    /**
     * Callers pass the DOM fill rule, where 0 is the default, and the renderer expects the
     * opposite value.
     */
    private int invertFillRule(int i) {
        // 0 maps to 1, any other value to 0
        return i == 0 ? 1 : 0;
    }

    @Override
    public void fill(){
        // fill() passes 0, so after inversion the renderer receives 1.
        this.fill(0);
    }

    @Override
    public void fill(Path2D path) {this.fill(path, 0); }

    @Override
    public void fill(int fillRule) {
        // Each fill, clip and hit-test overload inverts the rule before handing it to the
        // renderer.
        fillRule = invertFillRule(fillRule);
        renderer.fillCurrentPath(fillRule);
    }

    @Override
    public void fill(Path2D path, int fillRule) {
        fillRule = invertFillRule(fillRule);
        renderer.fillPath(path.getPath(), fillRule);
    }

    @Override
    public void stroke() {
        renderer.strokeCurrentPath();
    }

    @Override
    public void stroke(Path2D path) {
        renderer.strokePath(path.getPath());
    }

    @Override
    public void clip() {
        // Passes 1 directly, which equals invertFillRule(0), so clip() behaves like clip(0).
        renderer.clipCurrentPath(1);
    }

    @Override
    public void clip(int fillRule) {
        fillRule = invertFillRule(fillRule);
        renderer.clipCurrentPath(fillRule);
    }

    @Override
    public void clip(Path2D path, int fillRule) {
        fillRule = invertFillRule(fillRule);
        renderer.clipPath(path.getPath(), fillRule);
    }

    @Override
    public boolean isPointInPath(double x, double y, @DOMParameterAttribute(name = "fillRule", optional = true, defaultValue = 0L) int fillRule) {
        fillRule = invertFillRule(fillRule);
        return renderer.isPointInPath(x, y, fillRule);
    }

    @Override
    public boolean isPointInPath(Path2D path, double x, double y, @DOMParameterAttribute(name = "fillRule", optional = true, defaultValue = 0L) int fillRule) {
        fillRule = invertFillRule(fillRule);
        return renderer.isPointInPath(path.getPath(), x, y, fillRule);
    }

    @Override
    public boolean isPointInStroke(double x, double y) {
        // Stroke hit tests use the renderer's isPointInPath overload that takes no fill rule.
        return renderer.isPointInPath(x, y);
    }

    @Override
    public boolean isPointInStroke(Path2D path, double x, double y) {
        return renderer.isPointInPath(path.getPath(), x, y);
    }

    @Override
    public void resetTransform() {
        // Restores the identity matrix through setTransform, discarding every earlier transform.
        setTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0);
    }
}
