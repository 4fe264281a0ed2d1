package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;


import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Computes bounds of the elements.
 */
public class BoundsCollector extends ElementVisitor {
    /**
     * This one instance is reset and refilled by every collectBounds call. A returned result is
     * overwritten by the next call.
     */
    private final RectangleF bounds = new RectangleF();
    /**
     * Lets the first rectangle replace the reset value instead of being unioned with it.
     */
    private boolean hasBounds;
    // half stroke widths by which collected bounds are inflated
    private final StateStack strokeOffsets = new StateStack();
    /**
     * Each entry is already combined with all enclosing transforms, so only the top is ever
     * applied.
     */
    private final StateStack transforms = new StateStack();

    /**
     * Visit the specified element.
     * 
     * @param element The element.
     */
    @Override
    public void beginPage(PageElement element) {
    }

    /**
     * Leave the specified element.
     * <p>
     * This method is called after all child elements are visited.
     * 
     * @param element The element.
     */
    @Override
    public void endPage(PageElement element) {
    }

    /**
     * Visit the specified element.
     * 
     * @param canvas The canvas.
     */
    @Override
    public void visitCanvas(Canvas canvas) {
        // Pushed here and popped in leave, so every child of the canvas is measured under its
        // matrix.
        pushTransform((FillOperation) canvas);
    }

    /**
     * Leave the specified element.
     * <p>
     * This method is called after all child elements are visited.
     * 
     * @param canvas The canvas.
     */
    @Override
    public void endCanvas(Canvas canvas) {
        popTransform();
    }

    /**
     * A missing matrix becomes a new default Matrix2. The element's matrix is copied before
     * combining, so it is never modified here.
     */
    private void pushTransform(FillOperation op) {
        Matrix2 matrix = op.getMatrix();
        if (matrix == null)
            matrix = new Matrix2();
        if (transforms.size() > 0) {
            Matrix2 transform = (Matrix2) transforms.peek();
            Matrix2 combined = matrix.copy();
            combined.addTransform(transform, 1);
            transforms.push(combined);
        } else {
            transforms.push(matrix);
        }
    }

    private void popTransform() {
        transforms.pop();
    }

    /**
     * Visit the specified element.
     * 
     * @param element The element.
     */
    @Override
    public void visitTextElement(TextElement element) {
        // Push, add, pop: the text's own matrix applies only to its bounding box, not to anything
        // visited later.
        pushTransform((FillOperation) element);
        addBounds(element.getBoundingBox());
        popTransform();
    }

    /**
     * Visit the specified element.
     * 
     * @param group The group.
     */
    @Override
    public void visitContentGroup(ContentGroup group) {
        // A stroke is centred on the path, so it reaches half its width outward. A width of 4
        // inflates each side by 2. Pushing 0 when there is no stroke keeps leave's pop balanced.
        pushTransform((FillOperation) group);
        if (group.getStroke() != null)
            strokeOffsets.push(group.getStroke().getWidth() / 2.0F);
        else
            strokeOffsets.push(0.0F);
    }

    /**
     * Leave the specified element.
     * <p>
     * This method is called after all child elements are visited.
     * 
     * @param group The group.
     */
    @Override
    public void endContentGroup(ContentGroup group) {
        // Pops run in the reverse order of the pushes in visit.
        strokeOffsets.pop();
        popTransform();
    }

    /**
     * Visit the specified element.
     * 
     * @param subpath The subpath.
     */
    @Override
    public void visitSubpath(Subpath subpath) {
    }

    /**
     * Leave the specified element.
     * <p>
     * This method is called after all child elements are visited.
     * 
     * @param subpath The subpath.
     */
    @Override
    public void endSubpath(Subpath subpath) {
    }

    /**
     * Visit the specified element.
     * 
     * @param array The array.
     */
    @Override
    public void visitNumberArray(NumberArray array) {
        // Items must be FloatPoint. The iterator is disposed in finally even if a cast throws.
        Iterator iterator = array.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                collectPoint((FloatPoint) iterator.next());
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Visit the specified element.
     * 
     * @param segment The segment.
     */
    @Override
    public void visitBezierSegment(BezierSegment2 segment) {
        // The parser is created lazily on the first Bezier segment and reused afterwards.
        addBounds(getLengthParser().computeBounds(segment));
    }

    /**
     * Visit the specified element.
     * 
     * @param bufferSink The sink.
     */
    @Override
    public void visitBufferSink(BufferSink bufferSink) {
        addBounds(bufferSink.getBounds());
    }

    /**
     * Visit the specified element.
     * 
     * @param namedPoint The named point.
     */
    @Override
    public void visitNamedPoint(NamedPoint namedPoint) {
        collectPoint(namedPoint.getLocation());
    }

    /**
     * Visit the specified element.
     * 
     * @param indexedText The indexed text.
     */
    @Override
    public void visitIndexedText(IndexedText indexedText) {
        collectPoint(indexedText.getLocation());
    }

    /**
     * Visit the specified element.
     * 
     * @param reader The element.
     */
    @Override
    public void visit(ActionReader reader) {
        addBounds(reader.getBounds());
    }

    /**
     * Visit the specified element.
     * 
     * @param circle The circle.
     */
    @Override
    public void visitCircleShape(CircleShape circle) {
        addBounds(circle.getBounds());
    }

    /**
     * Visit the specified element.
     * 
     * @param labelBlock The label.
     */
    @Override
    public void visitLabelBlock(LabelBlock labelBlock) {
        addBounds(labelBlock.getBounds());
    }

    /**
     * Visit the specified element.
     * 
     * @param image The element.
     */
    @Override
    public void visitFontFileLoader(FontFileLoader image) {
        addBounds(image.getBounds());
    }

    /**
     * Visit the specified element.
     * 
     * @param textBlock The text block.
     */
    @Override
    public void visitTextBlock(TextBlock textBlock) {
        addBounds(textBlock.getBounds());
    }

    /**
     * Visit the specified element.
     * 
     * @param node The node.
     * @return Always true.
     */
    @Override
    public boolean visit(BranchNode node) {
        return true;
    }

    /**
     * Collects the object bounds.
     * 
     * @param element The element.
     * @return The bounds.
     */
    public RectangleF collectBounds(ContainerNode element) {
        // The reset prevents one call's result leaking into the next. A null element returns the
        // shared EMPTY, not the bounds field.
        RectangleF.EMPTY.copyTo(bounds);
        hasBounds = false;
        if (element == null) {
            return RectangleF.EMPTY;
        }
        element.acceptVisitor(this);
        return bounds;
    }

    
    
    /**
     * Order matters: first inflate by the innermost stroke offset in local coordinates, then
     * transform, then union. The stroke width is therefore scaled by the transform too.
     */
    private void addBounds(RectangleF rectangleF) {
        if (strokeOffsets.size() > 0) {
            float width = TypeChecks.convert(strokeOffsets.peek(), float.class).floatValue();
            rectangleF = RectangleF.inflate(rectangleF, width, width);
        }
        if (transforms.size() > 0) {
            rectangleF = ((Matrix2) transforms.peek()).transformRectangle(rectangleF);
        }
        if (hasBounds) {
            RectangleF.union(bounds, rectangleF) .copyTo(bounds);
        } else {
            rectangleF.copyTo(bounds);
            hasBounds = true;
        }
    }

    private void collectPoint(FloatPoint p) {
        // A point becomes a zero-size rectangle, so it is still inflated by the stroke and
        // transformed like any shape.
        addBounds(new RectangleF(p, SizeF.EMPTY));
    }

    private LengthParser lengthParser;

    private LengthParser getLengthParser() {
        if (lengthParser == null) {
            lengthParser = new LengthParser();
        }
        return lengthParser;
    }
}
