/*
 * Walks an element tree as a visitor and accumulates the union of the bounding rectangles of
 * everything it reaches into current. Transforms sit on the segments stack, each already combined
 * with its parent, and half pen widths sit on widths. visit pushes and the matching leave pops, so
 * the two must be called in pairs. Elements with a clip save current and started, gather their
 * children separately, then add only the overlap with the clip's bounds; render resets the state,
 * starts the walk and returns the result.
 */
package com.aspose.python.pdf.internal.curves;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class PathBuilder extends ElementVisitor {

    /**
     * Composed transforms of the open elements; the top one is applied to every rectangle added.
     */
    private final GenericStack<Matrix2> segments = new GenericStack<Matrix2>();
    /**
     * Half pen widths of the open ClipPath elements; the top one inflates every rectangle added.
     */
    private final GenericStack<Float> widths = new GenericStack<Float>();
    /**
     * Saved bounds of the enclosing clipped elements; pushed and popped together with flags, which
     * saves the matching started values.
     */
    private final GenericStack<RectangleF> states = new GenericStack<RectangleF>();
    private final GenericStack<Boolean> flags = new GenericStack<Boolean>();

    private CurveBoundsCalculator stack;

    /**
     * Bounds gathered so far; meaningful only while started is true, since until then it holds the
     * empty rectangle.
     */
    private RectangleF current = new RectangleF();
    private boolean started;

    @Override
    public void visit(EditableArea EditableArea) {
    }

    @Override
    public void leave(EditableArea EditableArea) {
    }

    @Override
    public void visit(CustomDrawData CustomDrawData) {
        // The transform is pushed before the clip check so that the children and the later clip
        // measurement in leave both use it.
        appendSegment((TransformedElement) CustomDrawData);
        if (CustomDrawData.getClip() != null) {
            // Saves the outer bounds and restarts accumulation so that the children's bounds can
            // be clipped on their own in leave.
            states.push(current.copy());
            flags.push(started);

            RectangleF.Empty.copyTo(current);
            started = false;
        }
    }

    @Override
    public void leave(CustomDrawData CustomDrawData) {
        if (CustomDrawData.getClip() != null) {
            // current still holds only the children's bounds here; it must be copied before
            // render, which resets current and started.
            RectangleF state = current.copy();
            RectangleF target = this.render((PdfElement) CustomDrawData.getClip()).copy();

            // Restored only after render, which overwrote both fields; this pops the state saved
            // in visit.
            states.pop().copyTo(current);
            this.started = flags.pop().booleanValue();

            // Only the overlap of content and clip is added. For example, content spanning 0 to
            // 100 on both axes and a clip spanning 50 to 150 add the square from 50 to 100; no
            // overlap adds nothing.
            if (target.intersectsWith(state.copy())) {
                target.intersect(state.copy());

                if (!target.isEmpty()) {
                    if (this.started) {
                        RectangleF.union(current.copy(), target.copy()).copyTo(current);
                    } else {
                        target.copyTo(current);
                        this.started = true;
                    }
                }
            }
        }

        // Pops the transform pushed in visit, whether or not there was a clip.
        popSegment();
    }

    /**
     * A null transform is replaced by a new Matrix2. When a parent transform is open, the
     * element's matrix is copied and then multiplied with the parent's, so the element's own
     * matrix is left unchanged. At the root the element's own matrix object is pushed.
     */
    private void appendSegment(TransformedElement section) {
        Matrix2 intermediate = section.getTransform();
        if (intermediate == null) {
            intermediate = new Matrix2();

        }
        Matrix2 mat = intermediate;
        if (segments.size() > 0) {
            Matrix2 upper = segments.peek();
            Matrix2 combined = mat.copy();
            combined.multiply(upper, 1);
            segments.push(combined);
        } else {
            segments.push(mat);
        }
    }

    private void popSegment() {
        segments.pop();
    }

    @Override
    public void visit(GlyphsText GlyphsText) {
        appendSegment((TransformedElement) GlyphsText);

        // Pushed and popped within this visit, so the transform applies only to the text bounds.
        applyState(GlyphsText.getTextBounds().copy());
        popSegment();
    }

    @Override
    public void visit(ClipPath ClipPath) {
        appendSegment((TransformedElement) ClipPath);

        if (ClipPath.getPen() != null) {
            // Half the pen width, since a stroke spreads that far on each side of the path; for
            // example, width 4 inflates every rectangle by 2 on each side. Having no pen pushes 0
            // so that leave can always pop.
            widths.push(ClipPath.getPen().getWidth() / 2f);
        } else {
            widths.push(0.0f);
        }
    }

    @Override
    public void leave(ClipPath ClipPath) {
        widths.pop();

        popSegment();
    }

    @Override
    public void visit(PopUpAnnotationMarkupBase PopUpAnnotationMarkupBase) {
    }

    @Override
    public void leave(PopUpAnnotationMarkupBase PopUpAnnotationMarkupBase) {
    }

    @Override
    public void visit(Arrow arrow) {
        // Each point adds a zero-size rectangle; the iterator is disposed in finally when it
        // implements Disposable, even if a point throws.
        Iterator iterator = arrow.getPoints().iterator();
        try {
            while (iterator.hasNext()) {
                drawPoint(((com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF) iterator.next()).copy());
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public void visit(CurveShape shape) {
        // The curve bounds come from the lazily created CurveBoundsCalculator.
        applyState(getStack().calculate(shape).copy().copy());
    }

    @Override
    public void visit(ImageAnnotation ImageAnnotation) {
        applyState(ImageAnnotation.getImageRect().copy());
    }

    @Override
    public void visit(BookmarkItem BookmarkItem) {
        drawPoint(BookmarkItem.getPoint().copy());
    }

    @Override
    public void visit(PointAnnotation annotation) {
        drawPoint(annotation.getPoint().copy());
    }

    @Override
    public void visit(CheckBoxField CheckBoxField) {
        applyState(CheckBoxField.getBounds().copy());
    }

    @Override
    public void visit(MarkerShape marker) {
        applyState(marker.getBounds().copy());
    }

    @Override
    public void visit(ComboBoxField2 ComboBoxField) {
        applyState(ComboBoxField.getBounds().copy());
    }

    @Override
    public void visit(ListBoxField ListBoxField) {
        applyState(ListBoxField.getBounds().copy());
    }

    @Override
    public void visit(ButtonField2 ButtonField) {
        applyState(ButtonField.getBounds().copy());
    }

    @Override
    public boolean visit(VisitTarget target) {
        return true;
    }

    /**
     * Resets the accumulated bounds before walking, so each call measures the given element alone.
     * The stacks are not cleared, which lets leave(CustomDrawData) measure a clip under the
     * transforms that are still open. Returns the current field itself, or RectangleF.Empty for
     * null.
     */
    public RectangleF render(PdfElement element) {
        RectangleF.Empty.copyTo(current);
        started = false;
        if (element == null) {
            return RectangleF.Empty;
        }

        element.accept(this);
        return current;
    }
    
    /**
     * Hook applied to each rectangle after the top transform; here it returns the rectangle
     * unchanged. Rectangles added while no transform is open skip it.
     */
    protected RectangleF adjustBounds(RectangleF area) {
        return area;
    }

    /**
     * Inflates by the top half pen width in local coordinates, then transforms and adjusts, then
     * merges. The first rectangle replaces current instead of being unioned with the empty
     * starting rectangle.
     */
    private void applyState(RectangleF location) {
        if (widths.size() > 0) {
            float extension = widths.peek().floatValue();
            RectangleF.inflate(location.copy(), extension, extension).copyTo(location);
        }

        if (segments.size() > 0) {
            Matrix2 translation = segments.peek();
            RectangleF transformed = translation.transformRect(location.copy()).copy();
            adjustBounds(transformed).copyTo(location);
        }

        if (started) {
            RectangleF.union(current.copy(), location.copy()).copyTo(current);

        } else {
            location.copyTo(current);
            started = true;
        }
    }

    /**
     * A point becomes a zero-size rectangle, so the pen width and the transform still apply to it.
     */
    private void drawPoint(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF point) {
        applyState(new RectangleF(point.copy(), SizeF.Empty.copy()));
    }

    /**
     * Creates the calculator on first use and reuses it for later curves.
     */
    private CurveBoundsCalculator getStack() {
        CurveBoundsCalculator stack = this.stack;
        if (stack == null) {
            stack = this.stack = new CurveBoundsCalculator();
        }
        return stack;
    }
}
