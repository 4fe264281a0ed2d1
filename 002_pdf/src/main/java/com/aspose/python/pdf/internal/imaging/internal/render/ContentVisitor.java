package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrRenderState;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.registry.DecoderMap;
import com.aspose.python.pdf.internal.imaging.internal.rendersupport.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.elements.ContainerNode;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ObjectBase;
import com.aspose.python.pdf.internal.collections.ObjectList;

public abstract class ContentVisitor {
    /**
     * Traverses the elements tree and processes each element using the methods enter and exit
     *
     * @param cdrImageLoader Traversal context
     * @param element Tree root element
     * @param options Rendering options
     */
    public void traverse(CdrImageLoader cdrImageLoader, Element2 element, RenderOptions options) {
            ObjectBase t = TypeChecks.asType(element, ObjectBase.class);
            if (t != null) {
                // prepare must run before resetBounds, since ClipRenderer.resetBounds reads the
                // shape it builds.
                if (TypeChecks.isInstance(this, ClipRenderer.class)) {
                    ((ClipRenderer) this).prepare(element, cdrImageLoader);
                }
                resetBounds(t, cdrImageLoader);
                CdrRenderState state = cdrImageLoader.getState();
                // A shape set by an enclosing ClipPathHandler becomes a fill fitted to this
                // element's bounds in device space. That needs a non-null transform. Otherwise the
                // fill is cleared.
                if (cdrImageLoader.getShape() != null) {
                    Matrix2 placement = state.getTransform().copy();
                    placement.multiply(GeometryConverter.toMatrix(t.getBoundsInPixels()));
                    RectangleF targetBounds = GeometryConverter.toRectF(placement);
                    Brush2 shading = PdfPaintConverter.convertShading(cdrImageLoader.getShape(),
                            targetBounds, state.getTransform());
                    state.setBrush(shading);

                } else {
                    state.setBrush((Brush2) null);
                }
            }

            ContainerNode container = TypeChecks.asType(element, ContainerNode.class);
            if (container != null) {
                // Linked containers (drawn through their clip) are neither entered nor walked
                // unless clip-only mode is on. Non-containers are always entered.
                if (!container.isLinked() || (options != null && options.isClipOnly())) {
                    enter(cdrImageLoader, element);
                }
            } else {
                enter(cdrImageLoader, element);
            }
            if (container != null && (!container.isLinked() || (options != null && options.isClipOnly()))) {
                ObjectList nodes = container.getChildren();
                int size = nodes.size();
                for (int i = 0; i < size; i++) {
                    Element2 node = (Element2) nodes.get_Item(i);
                    // Children without a registered visitor are skipped together with their
                    // subtrees.
                    ContentVisitor rec = DecoderMap.find(node);
                    if (rec != null) {
                        rec.traverse(cdrImageLoader, node, options);
                    }
                }
            }
            // exit runs even when enter was skipped, so overrides must not assume enter ran.
            exit(cdrImageLoader, element);
    }

    /**
     * Start processing of the graphic element
     *
     * @param cdrImageLoader Traversal context
     * @param element Element to process
     */
    public abstract void enter(CdrImageLoader cdrImageLoader, Element2 element);

    /**
     * Finish processing of the graphic element
     *
     * @param cdrImageLoader Traversal context
     * @param element Element to process
     */
    public abstract void exit(CdrImageLoader cdrImageLoader, Element2 element);

    /**
     * Default bounds start at the origin with a negated height, so the rectangle extends upward.
     */
    public void resetBounds(ObjectBase target, CdrImageLoader cdrImageLoader) {
        target.setBoundsInPixels(new RectangleF(0, 0,
                 PdfPaintConverter.toPixels(target.getWidth()),
                 -PdfPaintConverter.toPixels(target.getHeight())));

    }
}
