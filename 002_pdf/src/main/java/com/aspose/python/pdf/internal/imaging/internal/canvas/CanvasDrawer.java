/*
 * Turns a page walk into drawing commands on a canvas loaded by its id, sending output through a
 * Painter that shares the loader and context. A stack of Matrix2 values tracks the current
 * transform. applyStyle pushes the page's base matrix, pushFill pushes the parent matrix combined
 * with an element's transform, and popFill drops it and may reapply the parent. The state field
 * records path progress: 0 after a reset, 1 once a segment has been drawn, and 2 after
 * context.save(). beginImage and beginClip save only when state is not already 2, and endPath
 * restores the context and returns state to 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.canvas;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.brushtypes.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.cache.RenderContext2;
import com.aspose.python.pdf.internal.imaging.internal.canvasapi.CanvasContext;
import com.aspose.python.pdf.internal.imaging.internal.canvasapi.CanvasHandle;
import com.aspose.python.pdf.internal.imaging.internal.canvasapi.CanvasLoader;
import com.aspose.python.pdf.internal.imaging.internal.collections2.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.drawing.AppearanceHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.painter.ImageSourceFactory;
import com.aspose.python.pdf.internal.imaging.internal.painter.Painter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.FillOperation;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

public class CanvasDrawer {
    /**
     * Canvas handle found by id; it supplies the context and takes the canvas width and height in
     * applyStyle.
     */
    private final CanvasHandle loader;
    private final CanvasContext context;
    private final Painter painter;
    /**
     * The top is the accumulated transform of the innermost element with a transform; acquireNode
     * and releaseNodes need at least one node below it.
     */
    private final GenericStack<Matrix2> stateStack;
    /**
     * Holds 0, 1 or 2 as described for this class; it is passed to the painter with each segment.
     */
    private int state;

    /**
     * The canvas id must be non-null and non-empty, or an ArgumentException is thrown. The loader,
     * context and painter are all bound to the same javaScriptBody.
     */
    public CanvasDrawer(RenderContext2 javaScriptBody, String canvasId) {
        if (javaScriptBody == null) {
            throw new ArgumentNullException("javaScriptBody");
        }
        if (StringHelper.isNullOrEmpty(canvasId)) {
            throw new ArgumentException("canvasId");
        }

        loader = new CanvasLoader(javaScriptBody).load(CanvasHandle.class, canvasId);
        context = loader.getContext();
        painter = new Painter(javaScriptBody, loader, context);
        stateStack = new GenericStack<Matrix2>();
    }

    public final void applyStyle(SizeF size) {
        // The canvas dimensions come from the ImageSource built from the page size, not directly
        // from size; its matrix becomes the base of the stack.
        ImageSource source = ImageSourceFactory.create(size.getValue());

        loader.setWidth(source.getSize().getWidth());
        loader.setHeight(source.getSize().getHeight());

        stateStack.push(source.getMatrix());
    }

    /**
     * Elements without a transform push nothing. popFill tests the same condition, so pushes and
     * pops stay balanced for each element.
     */
    public final void pushFill(FillOperation element) {
        if (element.getTransform() != null) {
            Matrix2 node = acquireNode(element.getTransform());

            stateStack.push(node);
            painter.applyMatrix(node);
        }
    }

    public final void popFill(FillOperation element) {
        if (element.getTransform() != null) {
            // The parent matrix is reapplied only when AppearanceHelper reports no following
            // appearance.
            releaseNodes(!AppearanceHelper.hasFollowingAppearance(element));
        }
    }

    /**
     * Combines the element transform into a copy() of the current top and passes 0 as the second
     * argument; the result is what pushFill both pushes and applies.
     */
    private Matrix2 acquireNode(Matrix2 transform) {
        // obtain previous state node
        Matrix2 node = stateStack.peek().copy();
        // apply node
        node.addTransform(transform, 0);
        // return processed node
        return node;
    }

    public final void startPath() {
        // Applies a newly constructed Matrix2 rather than the stack top, so the stack is left
        // untouched.
        painter.applyMatrix(new Matrix2());
    }

    /**
     * Drops the top node. The parent's matrix is applied again only when reapplyParent is true, that is, when
     * no following appearance is reported.
     */
    private void releaseNodes(boolean reapplyParent) {
        stateStack.pop();
        if (reapplyParent) {
            // Peeking after the pop needs a parent node; the base node pushed by applyStyle
            // provides it as long as pushes and pops are balanced.
            painter.applyMatrix(stateStack.peek());
        }
    }

    public final void clipPath(Canvas canvas) {
        // Clipping is applied only when the canvas has at least one content element; null or empty
        // content emits nothing.
        if (canvas.getContent() != null && canvas.getContent().getCount() > 0) {
            painter.applyClip();
        }
    }

    public final void renderGroup(Canvas canvas, ElementVisitor visitor) {
        if (canvas.getContent() != null && canvas.getContent().getCount() > 0) {
            // Children are visited first and the group is then closed, so the endGroup call
            // follows all output from the children.
            canvas.getContent().accept(visitor);
            painter.endGroup();
        }
    }

    public final void resetState() {
        state = 0;
    }

    public final void endPath() {
        // Pairs with the save in beginImage or beginClip; resetting state to 0 lets the next
        // beginImage or beginClip save again.
        context.restore();
        state = 0;
    }

    public final void drawShape(TextElement text) {
        painter.drawText(text);
    }

    public final void beginImage(ContentGroup group) {
        // Guards against saving twice: after one save sets state to 2, a second beginImage or
        // beginClip is skipped until a segment sets 1 or a reset sets 0.
        if (group.isVisible() && state != 2) {
            context.save();
            state = 2;
        }
    }

    public final void drawImage(ContentGroup group) {
        if (group.getImage() != null) {
            painter.drawImage(group.getImage(), group.getBounds());
        }
    }

    public final void drawImageBytes(ContentGroup group) {
        if (group.getBytes() != null) {
            painter.drawBytes(group.getBytes());
        }
    }

    public final void beginClip(Subpath subpath) {
        if (subpath.isClosed() && state != 2) {
            context.save();
            state = 2;
        }
    }

    public final void drawPolyline(ObjectList<FloatPoint> points) {
        // The painter sees the state from before this segment; after it the state is 1, so any
        // later segment in the same path is passed 1.
        painter.drawPolyline(points, state);
        state = 1;
    }

    public final void drawCurve(BezierSegment segment) {
        painter.drawCurve(segment.getPoints(), state);
        state = 1;
    }

    public final void drawRaster(FloatPoint point, SizeF size, byte[] data) {
        painter.drawRaster(point, size, data);
    }

    public final void flush() {
        painter.flush();
    }
}
