package com.aspose.python.pdf.internal.device;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.graphics.GroupState;
import com.aspose.python.pdf.internal.graphics.ImageContext;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.renderer.RenderState;
import com.aspose.python.pdf.internal.renderer.TextRenderState;

import java.util.List;
import java.util.Map;

/**
 * The device a page's content commands draw on (render2.PageContext.getGraphics()): the page
 * renderers (renderer.BaseRenderer: drawing.GraphicsRenderer, apsrenderer.ContentRenderer).
 */
public interface GraphicsDevice {
    /** The text state (font, size, text matrix, render mode) of the content being drawn. */
    TextRenderState getState();

    /** The graphics state: CTM, fill and stroke colour and alpha (the paint images are drawn with), soft mask in force. */
    RenderState getGraphicsState();

    /** Keeps a copy of the graphics and text state (q). */
    void saveState();

    /** Brings back the state kept by the matching saveState (Q). */
    void restoreState();

    /** Concatenates the matrix to the current transformation matrix (cm). */
    void concatMatrix(float a, float b, float c, float d, float e, float f);

    /** Moves the text position to the start of the next line, offset by (tx, ty) (Td). */
    void moveTextPosition(float tx, float ty);

    /** The command the device draws next (AnnotationRenderer hands it on before each command runs). */
    void setNextCommand(Command command);

    /** The code of the command the device draws next. */
    void setNextCommand(int code);

    /** Sets the form's matrix (the XObject's /Matrix), applied by applyTransform. */
    void setMatrix(double a, double b, double c, double d, double e, double f);

    /** Sets the form's bounding box (the XObject's /BBox: lower left, width, height), clipped to by clipToBounds. */
    void setClipBox(double x, double y, double width, double height);

    /** Concatenates the matrix set by setMatrix to the current transformation matrix. */
    void applyTransform();

    /** Intersects the clip with the box set by setClipBox. */
    void clipToBounds();

    boolean isClipToBounds();

    /** Starts the content of a form XObject. */
    void beginContent();

    /** Ends the content started by beginContent. */
    void endContent();

    /** The paths (in page space) the next applyClip intersects the clip with. */
    List<ShapeContext> getClip();

    /** Intersects the clip with the paths added to getClip(). */
    void applyClip();

    /** The page origin in page space (the lower left of the page box). */
    void setOrigin(float x, float y);

    /** The smoothing mode images and rendered layers are drawn with. */
    int getSmoothing();

    /** Graphics state items by key (7: the context.GraphicsStateItem that tells whether the page is flipped). */
    Map<Integer, Object> getStateMap();

    /** The kind of device (PageContext switches on it). */
    int getDeviceType();

    /** Starts a new subpath of the current path at (x, y), user space (m, re). */
    void pathMoveTo(float x, float y);

    /** Adds a line from the current point to (x, y) (l, re). */
    void pathLineTo(float x, float y);

    /** Adds a cubic Bezier segment from the current point through (x1, y1) and (x2, y2) to (x3, y3) (c, y). */
    void pathCurveTo(float x1, float y1, float x2, float y2, float x3, float y3);

    /** Adds a cubic Bezier segment whose first control point is the current point (v). */
    void pathCurveToFromCurrent(float x2, float y2, float x3, float y3);

    /** Closes the current subpath (h, and the closing painting operators s, b, b*). */
    void pathClose();

    /** W, W*: the current path clips once it is ended (rule 0 even-odd, 1 non-zero winding). */
    void setPendingClip(int rule);

    /**
     * Ends the current path (the painting operators, n): fills it with the rule (0 even-odd, 1 non-zero
     * winding, -1 no fill), strokes it when asked, intersects the clip with it when W or W* came before,
     * then starts an empty path.
     */
    void endPath(int fillRule, boolean stroke);

    /** Draws the image (a rendered image XObject) over the unit square of the current matrix. */
    void drawImage(ImageContext image);

    /** Starts a transparency group: what is drawn until endGroup is composed as one layer. */
    void beginGroup(GroupState group);

    /** Ends the group begun with beginGroup and composes it onto what lies below. */
    void endGroup(GroupState group);

    /** Ends the drawing: what is pending is drawn out. */
    void flush();
}
