/*
 * Declares the whole 2D canvas rendering context as scripts see it. It inherits the style and path
 * methods and adds transforms, compositing, fill and stroke styles, gradients, patterns, shadows,
 * rectangles, filling, clipping, hit testing, text, images, hit regions and pixel data. Most
 * methods carry a DOM name. Overloads that share a name form one script method, and the argument
 * list picks the Java overload. Fill rules are passed as CanvasFillRule int constants.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.html.HTMLCanvasElement;
import com.aspose.python.pdf.internal.html.HTMLImageElement;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMParameterAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface ICanvasRenderingContext2D extends ICanvasDrawingStyles, ICanvasPathMethods
{

    /**
     * Only a getter is declared for canvas, so scripts can read this property but cannot assign
     * it.
     */
    @DOMNameAttribute(name = "canvas")
	HTMLCanvasElement getCanvas();

    /**
     * State saved here is brought back by restore, so calls to the two are meant to be balanced.
     */
    @DOMNameAttribute(name = "save")
    void save();

	@DOMNameAttribute(name = "restore")
	void restore();

    @DOMNameAttribute(name = "scale")
    void scale(double x, double y);

    @DOMNameAttribute(name = "rotate")
    void rotate(double angle);

    @DOMNameAttribute(name = "translate")
    void translate(double x, double y);

    /**
     * The six values a to f are matrix components. transform multiplies them into the current
     * matrix. setTransform below replaces the matrix instead, and resetTransform returns it to
     * identity.
     */
    @DOMNameAttribute(name = "transform")
    void transform(double a, double b, double c, double d, double e, double f);

    @DOMNameAttribute(name = "setTransform")
    void setTransform(double a, double b, double c, double d, double e, double f);

    @DOMNameAttribute(name = "resetTransform")
    void resetTransform();

    @DOMNameAttribute(name = "globalAlpha")
    double getGlobalAlpha();

    @DOMNameAttribute(name = "globalAlpha")
    void setGlobalAlpha(double value);

    @DOMNameAttribute(name = "globalCompositeOperation")
	String getGlobalCompositeOperation();

    @DOMNameAttribute(name = "globalCompositeOperation")
	void setGlobalCompositeOperation(String value);

    /**
     * Typed Object because the style can be a color string or an ICanvasGradient or ICanvasPattern
     * from the create methods below. fillStyle follows the same rule.
     */
    @DOMNameAttribute(name = "strokeStyle")
	Object getStrokeStyle();

    @DOMNameAttribute(name = "strokeStyle")
	void setStrokeStyle(Object value);

    @DOMNameAttribute(name = "fillStyle")
	Object getFillStyle();

    @DOMNameAttribute(name = "fillStyle")
	void setFillStyle(Object value);

    @DOMNameAttribute(name = "imageSmoothingEnabled")
    boolean getImageSmoothingEnabled();

    @DOMNameAttribute(name = "imageSmoothingEnabled")
    void setImageSmoothingEnabled(boolean value);

    /**
     * Both gradient factories return an ICanvasGradient, which receives its colors through
     * addColorStop.
     */
    @DOMNameAttribute(name = "createLinearGradient")
    ICanvasGradient createLinearGradient(double x0, double y0, double x1, double y1);

    @DOMNameAttribute(name = "createRadialGradient")
    ICanvasGradient createRadialGradient(double x0, double y0, double r0, double x1, double y1, double r1);

    /**
     * Two overloads share the script name createPattern and are chosen by whether the source is an
     * image or a canvas element. The repetition is passed as a string.
     */
    @DOMNameAttribute(name = "createPattern")
    ICanvasPattern createPattern(HTMLImageElement image, String repetition);

    @DOMNameAttribute(name = "createPattern")
    ICanvasPattern createPattern(HTMLCanvasElement image, String repetition);

    @DOMNameAttribute(name = "shadowOffsetX")
    double getShadowOffsetX();

    @DOMNameAttribute(name = "shadowOffsetX")
    void setShadowOffsetX(double value);

    @DOMNameAttribute(name = "shadowOffsetY")
    double getShadowOffsetY();

    @DOMNameAttribute(name = "shadowOffsetY")
    void setShadowOffsetY(double value);

    @DOMNameAttribute(name = "shadowBlur")
    double getShadowBlur();

    @DOMNameAttribute(name = "shadowBlur")
    void setShadowBlur(double value);

    @DOMNameAttribute(name = "shadowColor")
	String getShadowColor();

    @DOMNameAttribute(name = "shadowColor")
	void setShadowColor(String value);

    @DOMNameAttribute(name = "clearRect")
    void clearRect(double x, double y, double width, double height);

    @DOMNameAttribute(name = "fillRect")
    void fillRect(double x, double y, double width, double height);

    @DOMNameAttribute(name = "strokeRect")
    void strokeRect(double x, double y, double width, double height);

    @DOMNameAttribute(name = "beginPath")
    void beginPath();

    /**
     * The fill overloads without a Path2D work on the current path built by beginPath and the path
     * methods. The int argument is a CanvasFillRule value, NonZero 0 or EvenOdd 1.
     */
    @DOMNameAttribute(name = "fill")
    void fill();

    @DOMNameAttribute(name = "fill")
    void fill(int fillRule);

    @DOMNameAttribute(name = "fill")
    void fill(Path2D path);

    @DOMNameAttribute(name = "fill")
    void fill(Path2D path, int fillRule);

    @DOMNameAttribute(name = "stroke")
    void stroke();

    @DOMNameAttribute(name = "stroke")
    void stroke(Path2D path);

    @DOMNameAttribute(name = "drawFocusIfNeeded")
	void drawFocusIfNeeded(Element element);

    /**
     * As with fill, clip without a Path2D uses the current path.
     */
    @DOMNameAttribute(name = "clip")
    void clip();

    @DOMNameAttribute(name = "clip")
    void clip(int fillRule);

    @DOMNameAttribute(name = "clip")
    void clip(Path2D path, int fillRule);

    /**
     * fillRule is optional with default 0. A script call isPointInPath(10, 20) therefore arrives
     * here with fillRule 0, which is CanvasFillRule.NonZero.
     */
    @DOMNameAttribute(name = "isPointInPath")
    boolean isPointInPath(double x, double y, @DOMParameterAttribute(name = "fillRule", optional = true, defaultValue = 0L) int fillRule);

    @DOMNameAttribute(name = "isPointInPath")
    boolean isPointInPath(Path2D path, double x, double y, @DOMParameterAttribute(name = "fillRule", optional = true, defaultValue = 0L) int fillRule);

    @DOMNameAttribute(name = "isPointInStroke")
	boolean isPointInStroke(double x,double y);

    boolean isPointInStroke(Path2D path, double x, double y);

    /**
     * maxWidth is a boxed Double marked optional, so an omitted width can arrive as null rather
     * than a number. strokeText takes it the same way.
     */
    @DOMNameAttribute(name = "fillText")
    void fillText(String text, double x, double y, @DOMParameterAttribute(name = "maxWidth", optional = true) Double maxWidth);

    @DOMNameAttribute(name = "strokeText")
    void strokeText(String text, double x, double y, @DOMParameterAttribute(name = "maxWidth", optional = true) Double maxWidth);

    @DOMNameAttribute(name = "measureText")
    ITextMetrics measureText(String text);

    /**
     * drawImage has three shapes for each source type. Three arguments place the image at dx, dy,
     * and five add dWidth, dHeight. Nine put the source rectangle sx, sy, sWidth, sHeight before
     * the destination.
     */
    @DOMNameAttribute(name = "drawImage")
    void drawImage(HTMLImageElement image, double dx, double dy);

    @DOMNameAttribute(name = "drawImage")
    void drawImage(HTMLCanvasElement image, double dx, double dy);

    @DOMNameAttribute(name = "drawImage")
    void drawImage(HTMLImageElement image, double dx, double dy, double dWidth, double dHeight);

    @DOMNameAttribute(name = "drawImage")
    void drawImage(HTMLCanvasElement image, double dx, double dy, double dWidth, double dHeight);

    @DOMNameAttribute(name = "drawImage")
    void drawImage(HTMLImageElement image, double sx, double sy, double sWidth, double sHeight, double dx, double dy,
            double dWidth, double dHeight);

    @DOMNameAttribute(name = "drawImage")
    void drawImage(HTMLCanvasElement image, double sx, double sy, double sWidth, double sHeight, double dx, double dy,
            double dWidth, double dHeight);

    /**
     * Hit region options are a string-to-string dictionary. Regions are removed later by the
     * string id given to removeHitRegion.
     */
    void addHitRegion(HashDictionary<String, String> options);

    @DOMNameAttribute(name = "removeHitRegion")
    void removeHitRegion(String id);

    @DOMNameAttribute(name = "clearHitRegions")
    void clearHitRegions();

    /**
     * One overload builds image data from a width and height, and the other takes its size from an
     * existing IImageData.
     */
    @DOMNameAttribute(name = "createImageData")
    IImageData createImageData(double sw, double sh);

    @DOMNameAttribute(name = "createImageData")
    IImageData createImageData(IImageData imageData);

    @DOMNameAttribute(name = "getImageData")
    IImageData getImageData(double sx, double sy, double sw, double sh);

    /**
     * The seven-argument form adds a dirty rectangle, dirtyX to dirtyHeight, that limits which
     * part of the data is written at dx, dy.
     */
    @DOMNameAttribute(name = "putImageData")
    void putImageData(IImageData imageData, double dx, double dy);

    @DOMNameAttribute(name = "putImageData")
    void putImageData(IImageData imageData, double dx, double dy, double dirtyX, double dirtyY, double dirtyWidth, double dirtyHeight);
}
