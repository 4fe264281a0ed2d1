/*
 * A visitor that walks one page element tree and turns each visit into CanvasDrawer calls. Those
 * calls record into a RenderContext2 that this renderer creates, and getCanvasData returns its
 * built script. Canvases, text elements and content groups bracket their work with pushFill and
 * popFill so that children inherit transforms. Segments are drawn as curves or polylines, and
 * raster buffers are drawn with a rounded size. When the license state is Evaluation, the drawer
 * is flushed before the script is built.
 */
package com.aspose.python.pdf.internal.imaging.internal.canvas;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cache.RenderContext2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PointRoundHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

public class PageRenderer extends ElementVisitor {
    private final PageElement page;
    private final RenderContext2 canvas;
    private final CanvasDrawer drawer;

    /**
     * The page must be non-null and the canvas id non-empty; the drawer is bound to a
     * RenderContext2 owned by this renderer.
     */
    public PageRenderer(PageElement apsPage, String canvasId) {
        if (apsPage == null) {
            throw new ArgumentNullException("apsPage");
        }

        if (StringHelper.isNullOrEmpty(canvasId)) {
            throw new ArgumentException("canvasId");
        }

        this.page = apsPage;
        canvas = new RenderContext2();
        drawer = new CanvasDrawer(canvas, canvasId);
    }

    public final String getCanvasData() {
        // The whole page is visited first; only then are the license check and the script build
        // done.
        page.accept(this);
        checkEvaluation();
        return canvas.buildScript();
    }

    @Override
    public void visitPageEnd(PageElement page) {
        // The page size sets the canvas dimensions and pushes the base transform.
        drawer.applyStyle(page.getInfo().getSize());
    }

    @Override
    public void visitCanvasBegin(Canvas canvasElement) {
        // The transform is pushed before the children are rendered, so every child draws under it.
        drawer.pushFill(canvasElement);
        drawer.renderGroup(canvasElement, this);
    }

    @Override
    public void visitCanvasEnd(Canvas canvasElement) {
        // The transform is popped first and the clip is applied after it.
        drawer.popFill(canvasElement);
        drawer.clipPath(canvasElement);
    }

    @Override
    public void visitTextElement(TextElement text) {
        drawer.pushFill(text);
        drawer.drawShape(text);
        drawer.popFill(text);
    }

    @Override
    public void visitContentGroupBegin(ContentGroup group) {
        // endPath restores the context and resets the path state before any of the group's content
        // is drawn.
        drawer.pushFill(group);
        drawer.endPath();
    }

    @Override
    public void visitContentGroupEnd(ContentGroup group) {
        // The save comes before drawing; a group with both an image object and raw bytes draws
        // both, the image first.
        drawer.beginImage(group);
        drawer.drawImage(group);
        drawer.drawImageBytes(group);
        drawer.popFill(group);
    }

    @Override
    public void visitSubpathEnd(Subpath subpath) {
        // Ending a subpath resets the state to 0 without restoring the context.
        drawer.resetState();
    }

    @Override
    public void visitNumberArray(NumberArray array) {
        drawer.drawCurve(array.getCurve());
    }

    @Override
    public void visitBezier(BezierSegment2 segment) {
        drawer.drawPolyline(segment.getPoints().getPoints());
    }

    @Override
    public void visitBufferSink(BufferSink sink) {
        // Only the size is rounded; the location is passed on as given.
        SizeF roundedSize = PointRoundHelper.roundPoint(sink.getSize());

        drawer.drawRaster(sink.getLocation(), roundedSize, sink.getData());
    }

    @Override
    public void visitPageBegin(PageElement page) {
        drawer.startPath();
    }

    @Override
    public void visitSubpathBegin(Subpath subpath) {
        drawer.beginClip(subpath);
    }

    private void checkEvaluation() {
        // The drawer is flushed only in the Evaluation state; any other state builds the script
        // without a flush.
        if (LicenseBase.getState() == LicenseState.Evaluation) {
            drawer.flush();
        }
    }
}
