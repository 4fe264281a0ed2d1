/*
 * Gives rendered SVG elements the shared graphics queries: bounding boxes, matrices to the parent
 * chain and to the screen, viewport lookups, and the transform and conditional-processing lists.
 * getBBox dispatches on node flags and tag name. Shapes and text measure their equivalent path,
 * containers and use elements union their children's boxes recursively, and images and foreign
 * objects report their own x, y, width and height. getCTM and getScreenCTM walk up to the nearest
 * graphics ancestor and recurse until they reach an outermost svg element. rootSVGTransform builds
 * that element's matrix from its transform list, current translate and scale, and viewBox mapping.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.geometry2.GeometryUtils;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.common.svg.ElementTypes;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.pathbounds.BoundsCalculator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.svganimation.StringListAnimator;
import com.aspose.python.pdf.internal.svganimation.TransformListAnimator;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGGraphicsElement")
public class SVGGraphicsElement extends SVGElement implements ISVGTests {

    /**
     * getCTM, getScreenCTM and rootSVGTransform multiply the entries of this animated list in
     * order.
     */
    private final TransformListAnimator transform = new TransformListAnimator(this, "transform", 1);

    private final StringListAnimator requiredFeatures = new StringListAnimator(this, "requiredFeatures");

    private final StringListAnimator requiredExtensions = new StringListAnimator(this, "requiredExtensions");

    private final StringListAnimator systemLanguage = new StringListAnimator(this, "systemLanguage", 1);

    public SVGGraphicsElement(ElementName name, Document document) {
        super(name, document);
    }

    @DOMNameAttribute(name = "nearestViewportElement")
    public SVGElement getNearestViewportElement() {
        return getViewportElement();
    }

    /**
     * Walks every ancestor and overwrites result at each svg element it finds, so the outermost
     * one is kept. The result is null when no ancestor is svg; for svg > g > svg > rect, the rect
     * gets the first svg.
     */
    @DOMNameAttribute(name = "farthestViewportElement")
    public SVGElement getFarthestViewportElement() {
        Element node = getParentElement();
        Element result = null;
        while (node != null) {
            if ("svg".equals(node.getTagName()))
                result = node;
            node = node.getParentElement();
        }
        return (SVGElement) result;
    }

    @DOMNameAttribute(name = "getBBox")
    public SVGRect getBBox() {
        SVGRect result;

        // Shapes, text content, and an a element whose parent is text content all take the path
        // branch. Any element here that is not an SVGGeometryElement gets an empty SVGRect.
        if (flags.isFlagSet(Node.NodeFlags.NODE_IS_SHAPE) || flags.isFlagSet(Node.NodeFlags.NODE_IS_TEXT_CONTENT) || ("a".equals(getTagName()) && getParentNode().flags.isFlagSet(Node.NodeFlags.NODE_IS_TEXT_CONTENT))) {

            SVGGeometryElement geometryElement = TypeHelper.castTo(this, SVGGeometryElement.class);
            if (geometryElement == null)
                return new SVGRect();

            // Bounds come from the untransformed equivalent path, so the element's own transform
            // is not applied.
            BoundsCalculator boundsCalculator = new BoundsCalculator();
            boundsCalculator.addPath(geometryElement.equivalentPath());
            return new SVGRect(boundsCalculator.getBounds().getX(), boundsCalculator.getBounds().getY(), boundsCalculator.getBounds().getWidth(), boundsCalculator.getBounds().getHeight());
        }
        if (flags.isFlagSet(Node.NodeFlags.NODE_IS_CONTAINER) || "use".equals(getTagName())) {
            result = null;
            // A container supplies its own children. A use element supplies its animated instance
            // root, which may itself be a container or a single graphics element.
            Element nodeInstance = flags.isFlagSet(Node.NodeFlags.NODE_IS_CONTAINER) ? (Element) this : ((SVGUseElement) this).getAnimatedInstanceRoot();
            if (nodeInstance.flags.isFlagSet(Node.NodeFlags.NODE_IS_CONTAINER)) {
                Iterator iterator = nodeInstance.getChildNodes().iterator();
                try {
                    while (iterator.hasNext()) {
                        Node child = (Node) iterator.next();
                        // Container children are unioned without an isRendered check, while other
                        // children count only when flagged graphics and rendered. With no
                        // qualifying children, result stays null and null is returned.
                        if (child.flags.isFlagSet(Node.NodeFlags.NODE_IS_CONTAINER)) {
                            result = GeometryUtils.union(result, ((SVGGraphicsElement) child).getBBox());
                        } else if (child.flags.isFlagSet(Node.NodeFlags.NODE_IS_GRAPHICS) && ((SVGGraphicsElement) child).isRendered())
                            result = GeometryUtils.union(result, ((SVGGraphicsElement) child).getBBox());

                    }
                } finally {
                    // Disposes the iterator when it implements Disposable, even if a child's
                    // getBBox throws.
                    if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
                // Only an instance root carrying its own transform attribute is shifted, and only
                // by the translation parts: its CTM's e and f minus its parent's. A root CTM with
                // e=30 under a parent with e=10 moves x by 20; scale and rotation are not applied.
                if (nodeInstance.hasAttribute("transform") && result != null) {
                    SVGGraphicsElement parentElement = TypeHelper.castTo(nodeInstance.getParentElement(), SVGGraphicsElement.class);
                    SVGMatrix parentSpaceTransform = parentElement != null ? parentElement.getCTM() : null;
                    SVGMatrix instanceRootTransform = ((SVGGraphicsElement) nodeInstance).getCTM();
                    result.setX(result.getX() + (instanceRootTransform.getE() - (parentSpaceTransform != null ? parentSpaceTransform.getE() : 0)));
                    result.setY(result.getY() + (instanceRootTransform.getF() - (parentSpaceTransform != null ? parentSpaceTransform.getF() : 0)));
                }
            } else {
                // Reached only for a use element whose instance root is not a container. The
                // root's box is offset by the use element's x and y, so a 10x10 rect at 0,0 used
                // at x=5, y=7 reports at 5,7.
                result = ((SVGGraphicsElement) nodeInstance).getBBox();
                result.setX(result.getX() + ((SVGUseElement) this).getX().getAnimVal().getValue());
                result.setY(result.getY() + ((SVGUseElement) this).getY().getAnimVal().getValue());
            }
            return result;
        }
        // Image and foreignObject boxes are read straight from their animated x, y, width and
        // height, with no transform.
        if ("image".equals(getTagName()))
            return new SVGRect(((SVGImageElement) this).getX().getAnimVal().getValue(), ((SVGImageElement) this).getY().getAnimVal().getValue(), ((SVGImageElement) this).getWidth().getAnimVal().getValue(), ((SVGImageElement) this).getHeight().getAnimVal().getValue());
        if ("foreignObject".equals(getTagName()))
            return new SVGRect(((SVGForeignObjectElement) this).getX().getAnimVal().getValue(), ((SVGForeignObjectElement) this).getY().getAnimVal().getValue(), ((SVGForeignObjectElement) this).getWidth().getAnimVal().getValue(), ((SVGForeignObjectElement) this).getHeight().getAnimVal().getValue());
        // Any other element reports a zero-sized rectangle at the origin.
        return new SVGRect(0, 0, 0, 0);
    }

    @DOMNameAttribute(name = "getCTM")
    public SVGMatrix getCTM() {
        // Without an owner document no matrix exists, so null is returned.
        if (getOwnerDocument() == null) {
            return null;
        }
        // An outermost svg, with no owner svg element, ends the recursion with its own root
        // transform.
        if (ElementTypes.isSvg(this) && getOwnerSVGElement() == null)
            return rootSVGTransform();
        Element parentElement = getParentElement();
        // Skips ancestors that are not graphics elements; a graphics ancestor must exist above
        // this element.
        while (!TypeHelper.isInstanceOf(parentElement, SVGGraphicsElement.class))
            parentElement = parentElement.getParentElement();
        SVGGraphicsElement parent = (SVGGraphicsElement) parentElement;
        SVGMatrix parentSpaceTransform;
        // For an svg parent, only its transform list is used, starting from identity, and the
        // parent's CTM is not taken. The recursion therefore stops at the nearest svg ancestor,
        // and that ancestor's viewBox mapping and any outer transforms are not included.
        if (ElementTypes.isSvg(parent)) {
            parentSpaceTransform = new SVGMatrix(1, 0, 0, 1, 0, 0);
            for (SVGTransform transform : (Iterable<SVGTransform>) (Iterable) parent.getTransform().getAnimVal())
                parentSpaceTransform = parentSpaceTransform.multiply(transform.getMatrix());
        } else
            parentSpaceTransform = parent.getCTM();
        SVGMatrix instanceRootTransform = parentSpaceTransform;
        // The element's own transforms are multiplied on the right of the parent's, in list order,
        // so the last listed transform acts on points first.
        for (SVGTransform transform : (Iterable<SVGTransform>) (Iterable) getTransform().getAnimVal())
            instanceRootTransform = instanceRootTransform.multiply(transform.getMatrix());
        return instanceRootTransform;
    }

    @DOMNameAttribute(name = "getScreenCTM")
    public SVGMatrix getScreenCTM() {
        if (getOwnerDocument() == null) {
            return null;
        }
        SVGMatrix result;
        if (ElementTypes.isSvg(this) && getOwnerSVGElement() == null)
            result = rootSVGTransform();
        else {
            Element parentElement = getParentElement();
            while (!TypeHelper.isInstanceOf(parentElement, SVGGraphicsElement.class))
                parentElement = parentElement.getParentElement();
            SVGGraphicsElement parent = (SVGGraphicsElement) parentElement;
            // Unlike getCTM, this always recurses through the parent's screen CTM, so the
            // outermost svg's root transform, including its viewBox mapping, is always part of the
            // result.
            SVGMatrix parentSpaceTransform = parent.getScreenCTM();
            result = parentSpaceTransform;
            for (SVGTransform transform : (Iterable<SVGTransform>) (Iterable) getTransform().getAnimVal())
                result = result.multiply(transform.getMatrix());
        }
        return result;
    }

    private SVGMatrix rootSVGTransform() {
        // Called only when this is an outermost svg element, which makes the cast hold.
        SVGSVGElement svgElement = (SVGSVGElement) this;
        SVGMatrix result = new SVGMatrix(1, 0, 0, 1, 0, 0);
        // The order is transform list, then current translate, then current scale, then viewBox
        // mapping on the right. With an empty list, translate (5,0) and scale 2, the point (1,0)
        // maps to (7,0).
        for (SVGTransform transform : (Iterable<SVGTransform>) (Iterable) getTransform().getAnimVal())
            result = result.multiply(transform.getMatrix());
        result = result.translate(svgElement.getCurrentTranslate().getX(), svgElement.getCurrentTranslate().getY());
        result = result.scale(svgElement.getCurrentScale());
        // Without a viewBox attribute no viewport mapping is applied. With one, the element's
        // animated x, y, width and height form the viewport, and preserveAspectRatio controls the
        // fit.
        if (hasAttribute("viewBox")) {
            SVGRect viewportRect = new SVGRect(svgElement.getX().getAnimVal().getValue(), svgElement.getY().getAnimVal().getValue(), svgElement.getWidth().getAnimVal().getValue(), svgElement.getHeight().getAnimVal().getValue());
            result = result.multiply(GeometryUtils.viewBoxTransform(svgElement.getViewBox().getAnimVal(), viewportRect, svgElement.getPreserveAspectRatio().getAnimVal()));
        }
        return result;
    }

    @DOMNameAttribute(name = "transform")
    public SVGAnimatedTransformList getTransform() {
        return (SVGAnimatedTransformList) transform.getAnimatedValue();
    }

    @Override
    public SVGStringList getRequiredFeatures() {
        return requiredFeatures.getAnimatedValue();
    }

    @Override
    public SVGStringList getRequiredExtensions() {
        return requiredExtensions.getAnimatedValue();
    }

    @Override
    public SVGStringList getSystemLanguage() {
        return systemLanguage.getAnimatedValue();
    }
}
