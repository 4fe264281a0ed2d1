package com.aspose.python.pdf.internal.geometry2;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.Text;
import com.aspose.python.pdf.internal.html.dom.names.ElementNames;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimateElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimateMotionElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimateTransformElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimationElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGCircleElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGClipPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGComponentTransferFunctionElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGCursorElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDefsElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDescElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGEllipseElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGFilterElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGForeignObjectElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGeometryElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGraphicsElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGImageElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGLineElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGLinearGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMarkerElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMaskElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMetadataElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPatternElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolygonElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolylineElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGRadialGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGRectElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGScriptElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSetElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGStopElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGStyleElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSwitchElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSymbolElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTSpanElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextContentElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextPositioningElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTitleElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGUseElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGViewElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEBlendElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEColorMatrixElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEComponentTransferElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFECompositeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEConvolveMatrixElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDiffuseLightingElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDisplacementMapElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDistantLightElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDropShadowElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFloodElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncAElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncBElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncGElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncRElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEGaussianBlurElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEImageElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMergeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMergeNodeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMorphologyElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEOffsetElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEPointLightElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFESpecularLightingElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFESpotLightElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFETileElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFETurbulenceElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * { SVG TREE WALKER }
 * Walks through the SVG DOM tree and invokes enter/leave methods depending on the node type.
 * Abstract class to be inherited methods are empty by default.
 */
public abstract class SvgTreeWalker extends PathSegVisitor {
  /**
   * Walks the given element and its descendants.
   * 
   * @param startNode The element to start from.
   */
  public void walk(SVGElement startNode) {
    boolean b;
    // The name is resolved once, outside both try blocks, and reused for the enter and the leave
    // dispatch, so the same branch is chosen on the way in and on the way out. An exception thrown
    // here is not caught and ends walk before any handler runs.
    InternedName localName = InternedName.fromElement(startNode);
    // b stays false unless an enter handler returns true. An element whose name matches no branch
    // below, a failed cast, or an enter handler that throws all leave the children unvisited.
    b = false;

    // Any exception from a cast or from an enter override is swallowed here. It does not stop the
    // walk of later siblings, and the matching leave below is still attempted.
    try {
      // Dispatch is by element name followed by a cast to the concrete class. The first matching
      // branch wins, so an element gets at most one enter call. The cast fixes the overload at
      // compile time, so a subclass must override that exact concrete-type overload to see this
      // element. If an element has a listed name but is not an instance of the expected class, the
      // cast throws and the catch absorbs it. In that case neither enter nor the children run.
      // This chain and the leave chain below must list the same names, or an element type would be
      // entered but never left, or the reverse.
      if (ElementNames.A.matches(localName)) {b = enter((SVGAElement) startNode);}
      else if (ElementNames.ANIMATE.matches(localName)) {b = enter((SVGAnimateElement) startNode);}
      else if (ElementNames.ANIMATE_MOTION.matches(localName)) {b = enter((SVGAnimateMotionElement) startNode);}
      else if (ElementNames.ANIMATE_TRANSFORM.matches(localName)) {b = enter((SVGAnimateTransformElement) startNode);}
      else if (ElementNames.CIRCLE.matches(localName)) {b = enter((SVGCircleElement) startNode);}
      else if (ElementNames.CLIP_PATH.matches(localName)) {b = enter((SVGClipPathElement) startNode);}
      else if (ElementNames.CURSOR.matches(localName)) {b = enter((SVGCursorElement) startNode);}
      else if (ElementNames.DEFS.matches(localName)) {b = enter((SVGDefsElement) startNode);}
      else if (ElementNames.DESC.matches(localName)) {b = enter((SVGDescElement) startNode);}
      else if (ElementNames.ELLIPSE.matches(localName)) {b = enter((SVGEllipseElement) startNode);}
      else if (ElementNames.FE_BLEND.matches(localName)) {b = enter((SVGFEBlendElement) startNode);}
      else if (ElementNames.FE_COLOR_MATRIX.matches(localName)) {b = enter((SVGFEColorMatrixElement) startNode);}
      else if (ElementNames.FE_COMPONENT_TRANSFER.matches(localName)) {b = enter((SVGFEComponentTransferElement) startNode);}
      else if (ElementNames.FE_COMPOSITE.matches(localName)) {b = enter((SVGFECompositeElement) startNode);}
      else if (ElementNames.FE_CONVOLVE_MATRIX.matches(localName)) {b = enter((SVGFEConvolveMatrixElement) startNode);}
      else if (ElementNames.FE_DIFFUSE_LIGHTING.matches(localName)) {b = enter((SVGFEDiffuseLightingElement) startNode);}
      else if (ElementNames.FE_DISPLACEMENT_MAP.matches(localName)) {b = enter((SVGFEDisplacementMapElement) startNode);}
      else if (ElementNames.FE_DISTANT_LIGHT.matches(localName)) {b = enter((SVGFEDistantLightElement) startNode);}
      else if (ElementNames.FE_DROP_SHADOW.matches(localName)) {b = enter((SVGFEDropShadowElement) startNode);}
      else if (ElementNames.FE_FLOOD.matches(localName)) {b = enter((SVGFEFloodElement) startNode);}
      else if (ElementNames.FE_FUNC_A.matches(localName)) {b = enter((SVGFEFuncAElement) startNode);}
      else if (ElementNames.FE_FUNC_B.matches(localName)) {b = enter((SVGFEFuncBElement) startNode);}
      else if (ElementNames.FE_FUNC_G.matches(localName)) {b = enter((SVGFEFuncGElement) startNode);}
      else if (ElementNames.FE_FUNC_R.matches(localName)) {b = enter((SVGFEFuncRElement) startNode);}
      else if (ElementNames.FE_GAUSSIAN_BLUR.matches(localName)) {b = enter((SVGFEGaussianBlurElement) startNode);}
      else if (ElementNames.FE_IMAGE.matches(localName)) {b = enter((SVGFEImageElement) startNode);}
      else if (ElementNames.FE_MERGE.matches(localName)) {b = enter((SVGFEMergeElement) startNode);}
      else if (ElementNames.FE_MERGE_NODE.matches(localName)) {b = enter((SVGFEMergeNodeElement) startNode);}
      else if (ElementNames.FE_MORPHOLOGY.matches(localName)) {b = enter((SVGFEMorphologyElement) startNode);}
      else if (ElementNames.FE_OFFSET.matches(localName)) {b = enter((SVGFEOffsetElement) startNode);}
      else if (ElementNames.FE_POINT_LIGHT.matches(localName)) {b = enter((SVGFEPointLightElement) startNode);}
      else if (ElementNames.FE_SPECULAR_LIGHTING.matches(localName)) {b = enter((SVGFESpecularLightingElement) startNode);}
      else if (ElementNames.FE_SPOT_LIGHT.matches(localName)) {b = enter((SVGFESpotLightElement) startNode);}
      else if (ElementNames.FE_TILE.matches(localName)) {b = enter((SVGFETileElement) startNode);}
      else if (ElementNames.FE_TURBULENCE.matches(localName)) {b = enter((SVGFETurbulenceElement) startNode);}
      else if (ElementNames.FILTER.matches(localName)) {b = enter((SVGFilterElement) startNode);}
      else if (ElementNames.FOREIGN_OBJECT.matches(localName)) {b = enter((SVGForeignObjectElement) startNode);}
      else if (ElementNames.G.matches(localName)) {b = enter((SVGGElement) startNode);}
      else if (ElementNames.IMAGE.matches(localName)) {b = enter((SVGImageElement) startNode);}
      else if (ElementNames.LINE.matches(localName)) {b = enter((SVGLineElement) startNode);}
      else if (ElementNames.LINEAR_GRADIENT.matches(localName)) {b = enter((SVGLinearGradientElement) startNode);}
      else if (ElementNames.MARKER.matches(localName)) {b = enter((SVGMarkerElement) startNode);}
      else if (ElementNames.MASK.matches(localName)) {b = enter((SVGMaskElement) startNode);}
      else if (ElementNames.METADATA.matches(localName)) {b = enter((SVGMetadataElement) startNode);}
      else if (ElementNames.MPATH.matches(localName)) {b = enter((SVGMPathElement) startNode);}
      else if (ElementNames.PATH.matches(localName)) {b = enter((SVGPathElement) startNode);}
      else if (ElementNames.PATTERN.matches(localName)) {b = enter((SVGPatternElement) startNode);}
      else if (ElementNames.POLYGON.matches(localName)) {b = enter((SVGPolygonElement) startNode);}
      else if (ElementNames.POLYLINE.matches(localName)) {b = enter((SVGPolylineElement) startNode);}
      else if (ElementNames.RADIAL_GRADIENT.matches(localName)) {b = enter((SVGRadialGradientElement) startNode);}
      else if (ElementNames.RECT.matches(localName)) {b = enter((SVGRectElement) startNode);}
      else if (ElementNames.SCRIPT.matches(localName)) {b = enter((SVGScriptElement) startNode);}
      else if (ElementNames.SET.matches(localName)) {b = enter((SVGSetElement) startNode);}
      else if (ElementNames.STOP.matches(localName)) {b = enter((SVGStopElement) startNode);}
      else if (ElementNames.STYLE.matches(localName)) {b = enter((SVGStyleElement) startNode);}
      else if (ElementNames.SVG.matches(localName)) {b = enter((SVGSVGElement) startNode);}
      else if (ElementNames.SWITCH.matches(localName)) {b = enter((SVGSwitchElement) startNode);}
      else if (ElementNames.SYMBOL.matches(localName)) {b = enter((SVGSymbolElement) startNode);}
      else if (ElementNames.TEXT.matches(localName)) {b = enter((SVGTextElement) startNode);}
      else if (ElementNames.TEXT_PATH.matches(localName)) {b = enter((SVGTextPathElement) startNode);}
      else if (ElementNames.TITLE.matches(localName)) {b = enter((SVGTitleElement) startNode);}
      else if (ElementNames.TSPAN.matches(localName)) {b = enter((SVGTSpanElement) startNode);}
      else if (ElementNames.USE.matches(localName)) {b = enter((SVGUseElement) startNode);}
      else if (ElementNames.VIEW.matches(localName)) {b = enter((SVGViewElement) startNode);}
    } catch (Exception e) {
      // Do not enter
    }

    // enter node first, then its children
    if (b) {
      // Children are visited only when enter returned true. This loop sits outside any try block.
      // An exception from visitText or from the sibling chain therefore leaves this walk and every
      // enclosing walk, and their leave calls are skipped.
      Node node = startNode.getFirstChild();
      while (node != null) {
        // 1 and 3 are the DOM node type codes for element and text. Every other node type,
        // including comments, processing instructions and CDATA sections (type 4), is passed over
        // without a callback.
        if (node.getNodeType() == 1) {
          // An element child that is not an SVGElement is skipped along with its whole subtree,
          // and no handler sees it.
          SVGElement childElement = TypeHelper.as(node, SVGElement.class);
          if (childElement != null) {
            // Recursion depth equals the element nesting depth below startNode. Each child is
            // entered, walked and left before the next sibling is read, so the callbacks form a
            // properly nested sequence.
            walk(childElement);
          }
        } else if (node.getNodeType() == 3) {
          // Text is reported in document order, between the walks of the element siblings around
          // it. It is reported only under a parent whose enter returned true.
          visitText((Text) node);
        }
        // The next sibling is read only after the current child has been fully processed. If a
        // handler moves or removes that child, traversal continues from wherever the child sits at
        // that moment.
        node = node.getNextSibling();
      }
    }

    // leave this node after its children
    try {
      // leave runs whether enter returned true, returned false or threw. A subclass that sets up
      // state in enter must therefore cope with a leave that has no matching successful enter.
      // Exceptions here are swallowed in the same way as on entry, so a failing leave does not
      // stop the parent's walk.
      if (ElementNames.A.matches(localName)) {leave((SVGAElement) startNode);}
      else if (ElementNames.ANIMATE.matches(localName)) {leave((SVGAnimateElement) startNode);}
      else if (ElementNames.ANIMATE_MOTION.matches(localName)) {leave((SVGAnimateMotionElement) startNode);}
      else if (ElementNames.ANIMATE_TRANSFORM.matches(localName)) {leave((SVGAnimateTransformElement) startNode);}
      else if (ElementNames.CIRCLE.matches(localName)) {leave((SVGCircleElement) startNode);}
      else if (ElementNames.CLIP_PATH.matches(localName)) {leave((SVGClipPathElement) startNode);}
      else if (ElementNames.CURSOR.matches(localName)) {leave((SVGCursorElement) startNode);}
      else if (ElementNames.DEFS.matches(localName)) {leave((SVGDefsElement) startNode);}
      else if (ElementNames.DESC.matches(localName)) {leave((SVGDescElement) startNode);}
      else if (ElementNames.ELLIPSE.matches(localName)) {leave((SVGEllipseElement) startNode);}
      else if (ElementNames.FE_BLEND.matches(localName)) {leave((SVGFEBlendElement) startNode);}
      else if (ElementNames.FE_COLOR_MATRIX.matches(localName)) {leave((SVGFEColorMatrixElement) startNode);}
      else if (ElementNames.FE_COMPONENT_TRANSFER.matches(localName)) {leave((SVGFEComponentTransferElement) startNode);}
      else if (ElementNames.FE_COMPOSITE.matches(localName)) {leave((SVGFECompositeElement) startNode);}
      else if (ElementNames.FE_CONVOLVE_MATRIX.matches(localName)) {leave((SVGFEConvolveMatrixElement) startNode);}
      else if (ElementNames.FE_DIFFUSE_LIGHTING.matches(localName)) {leave((SVGFEDiffuseLightingElement) startNode);}
      else if (ElementNames.FE_DISPLACEMENT_MAP.matches(localName)) {leave((SVGFEDisplacementMapElement) startNode);}
      else if (ElementNames.FE_DISTANT_LIGHT.matches(localName)) {leave((SVGFEDistantLightElement) startNode);}
      else if (ElementNames.FE_DROP_SHADOW.matches(localName)) {leave((SVGFEDropShadowElement) startNode);}
      else if (ElementNames.FE_FLOOD.matches(localName)) {leave((SVGFEFloodElement) startNode);}
      else if (ElementNames.FE_FUNC_A.matches(localName)) {leave((SVGFEFuncAElement) startNode);}
      else if (ElementNames.FE_FUNC_B.matches(localName)) {leave((SVGFEFuncBElement) startNode);}
      else if (ElementNames.FE_FUNC_G.matches(localName)) {leave((SVGFEFuncGElement) startNode);}
      else if (ElementNames.FE_FUNC_R.matches(localName)) {leave((SVGFEFuncRElement) startNode);}
      else if (ElementNames.FE_GAUSSIAN_BLUR.matches(localName)) {leave((SVGFEGaussianBlurElement) startNode);}
      else if (ElementNames.FE_IMAGE.matches(localName)) {leave((SVGFEImageElement) startNode);}
      else if (ElementNames.FE_MERGE.matches(localName)) {leave((SVGFEMergeElement) startNode);}
      else if (ElementNames.FE_MERGE_NODE.matches(localName)) {leave((SVGFEMergeNodeElement) startNode);}
      else if (ElementNames.FE_MORPHOLOGY.matches(localName)) {leave((SVGFEMorphologyElement) startNode);}
      else if (ElementNames.FE_OFFSET.matches(localName)) {leave((SVGFEOffsetElement) startNode);}
      else if (ElementNames.FE_POINT_LIGHT.matches(localName)) {leave((SVGFEPointLightElement) startNode);}
      else if (ElementNames.FE_SPECULAR_LIGHTING.matches(localName)) {leave((SVGFESpecularLightingElement) startNode);}
      else if (ElementNames.FE_SPOT_LIGHT.matches(localName)) {leave((SVGFESpotLightElement) startNode);}
      else if (ElementNames.FE_TILE.matches(localName)) {leave((SVGFETileElement) startNode);}
      else if (ElementNames.FE_TURBULENCE.matches(localName)) {leave((SVGFETurbulenceElement) startNode);}
      else if (ElementNames.FILTER.matches(localName)) {leave((SVGFilterElement) startNode);}
      else if (ElementNames.FOREIGN_OBJECT.matches(localName)) {leave((SVGForeignObjectElement) startNode);}
      else if (ElementNames.G.matches(localName)) {leave((SVGGElement) startNode);}
      else if (ElementNames.IMAGE.matches(localName)) {leave((SVGImageElement) startNode);}
      else if (ElementNames.LINE.matches(localName)) {leave((SVGLineElement) startNode);}
      else if (ElementNames.LINEAR_GRADIENT.matches(localName)) {leave((SVGLinearGradientElement) startNode);}
      else if (ElementNames.MARKER.matches(localName)) {leave((SVGMarkerElement) startNode);}
      else if (ElementNames.MASK.matches(localName)) {leave((SVGMaskElement) startNode);}
      else if (ElementNames.METADATA.matches(localName)) {leave((SVGMetadataElement) startNode);}
      else if (ElementNames.MPATH.matches(localName)) {leave((SVGMPathElement) startNode);}
      else if (ElementNames.PATH.matches(localName)) {leave((SVGPathElement) startNode);}
      else if (ElementNames.PATTERN.matches(localName)) {leave((SVGPatternElement) startNode);}
      else if (ElementNames.POLYGON.matches(localName)) {leave((SVGPolygonElement) startNode);}
      else if (ElementNames.POLYLINE.matches(localName)) {leave((SVGPolylineElement) startNode);}
      else if (ElementNames.RADIAL_GRADIENT.matches(localName)) {leave((SVGRadialGradientElement) startNode);}
      else if (ElementNames.RECT.matches(localName)) {leave((SVGRectElement) startNode);}
      else if (ElementNames.SCRIPT.matches(localName)) {leave((SVGScriptElement) startNode);}
      else if (ElementNames.SET.matches(localName)) {leave((SVGSetElement) startNode);}
      else if (ElementNames.STOP.matches(localName)) {leave((SVGStopElement) startNode);}
      else if (ElementNames.STYLE.matches(localName)) {leave((SVGStyleElement) startNode);}
      else if (ElementNames.SVG.matches(localName)) {leaveSvg((SVGSVGElement) startNode);}
      else if (ElementNames.SWITCH.matches(localName)) {leave((SVGSwitchElement) startNode);}
      else if (ElementNames.SYMBOL.matches(localName)) {leave((SVGSymbolElement) startNode);}
      else if (ElementNames.TEXT.matches(localName)) {leave((SVGTextElement) startNode);}
      else if (ElementNames.TEXT_PATH.matches(localName)) {leave((SVGTextPathElement) startNode);}
      else if (ElementNames.TITLE.matches(localName)) {leave((SVGTitleElement) startNode);}
      else if (ElementNames.TSPAN.matches(localName)) {leave((SVGTSpanElement) startNode);}
      else if (ElementNames.USE.matches(localName)) {leave((SVGUseElement) startNode);}
      else if (ElementNames.VIEW.matches(localName)) {leave((SVGViewElement) startNode);}
    } catch (Exception e) {
      // Do not leave
    }
  }

  /**
   * Visits the text.
   * 
   * @param text The text.
   */
  public void visitText(Text text) {}

  /**
   * Handles the enter of the filter effect blend element node.
   * 
   * @param element The filter effect blend element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEBlendElement element) {
    // The default returns true, so the walk descends into children unless a subclass overrides
    // this. Returning false skips the children, but walk still calls the matching leave.
    return true;
  }

  /**
   * Called by walk after the children have been walked. It is also called straight after enter
   * when enter returned false or threw. Empty by default.
   */
  protected void leave(SVGFEBlendElement element) {}

  /**
   * Handles the enter of the filter effect colorMatrix element node.
   * 
   * @param element The filter effect colorMatrix element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEColorMatrixElement element) {
    return true;
  }

  protected void leave(SVGFEColorMatrixElement element) {}

  /**
   * Handles the enter of the filter effect component transfer element node.
   * 
   * @param element The filter effect component transfer element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEComponentTransferElement element) {
    // With the default true, feFuncA/B/G/R children are dispatched by name to their own FuncA,
    // FuncB, FuncG and FuncR overloads, not to this one.
    return true;
  }

  protected void leave(SVGFEComponentTransferElement element) {}

  /**
   * Handles the enter of the filter effect composite element node.
   * 
   * @param element The filter effect composite element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFECompositeElement element) {
    return true;
  }

  protected void leave(SVGFECompositeElement element) {}

  /**
   * Handles the enter of the filter effect convolve matrix element node.
   * 
   * @param element The filter effect convolve matrix element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEConvolveMatrixElement element) {
    return true;
  }

  protected void leave(SVGFEConvolveMatrixElement element) {}

  /**
   * Handles the enter of the filter effect diffuse lighting element node.
   * 
   * @param element The filter effect diffuse lighting element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEDiffuseLightingElement element) {
    // With the default true, a light source child is reached through its own distant, point or
    // spot light overload.
    return true;
  }

  protected void leave(SVGFEDiffuseLightingElement element) {}

  /**
   * Handles the enter of the filter effect displacement map element node.
   * 
   * @param element The filter effect displacement map element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEDisplacementMapElement element) {
    return true;
  }

  protected void leave(SVGFEDisplacementMapElement element) {}

  /**
   * Handles the enter of the filter effect distant light element node.
   * 
   * @param element The filter effect distant light element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEDistantLightElement element) {
    return true;
  }

  protected void leave(SVGFEDistantLightElement element) {}

  /**
   * Handles the enter of the filter effect drop shadow element node.
   * 
   * @param element The filter effect drop shadow element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEDropShadowElement element) {
    return true;
  }

  protected void leave(SVGFEDropShadowElement element) {}

  /**
   * Handles the enter of the filter effect flood element node.
   * 
   * @param element The filter effect flood element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEFloodElement element) {
    return true;
  }

  protected void leave(SVGFEFloodElement element) {}

  /**
   * Handles the enter of the filter effect FuncA element node.
   * 
   * @param element The filter effect FuncA element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEFuncAElement element) {
    return true;
  }

  protected void leave(SVGFEFuncAElement element) {}

  /**
   * Handles the enter of the filter effect FuncB element node.
   * 
   * @param element The filter effect FuncB element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEFuncBElement element) {
    return true;
  }

  protected void leave(SVGFEFuncBElement element) {}

  /**
   * Handles the enter of the filter effect FuncG element node.
   * 
   * @param element The filter effect FuncG element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEFuncGElement element) {
    return true;
  }

  protected void leave(SVGFEFuncGElement element) {}

  /**
   * Handles the enter of the filter effect FuncR element node.
   * 
   * @param element The filter effect FuncR element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEFuncRElement element) {
    return true;
  }

  protected void leave(SVGFEFuncRElement element) {}

  /**
   * Handles the enter of the filter effect gaussian blur element node.
   * 
   * @param element The filter effect gaussian blur element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEGaussianBlurElement element) {
    return true;
  }

  protected void leave(SVGFEGaussianBlurElement element) {}

  /**
   * Handles the enter of the filter effect image element node.
   * 
   * @param element The filter effect image element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEImageElement element) {
    return true;
  }

  protected void leave(SVGFEImageElement element) {}

  /**
   * Handles the enter of the filter effect merge element node.
   * 
   * @param element The filter effect merge element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEMergeElement element) {
    // With the default true, each merge node child is reached through
    // enter(SVGFEMergeNodeElement).
    return true;
  }

  protected void leave(SVGFEMergeElement element) {}

  /**
   * Handles the enter of the filter effect merge node element node.
   * 
   * @param element The  filter effect merge node element.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEMergeNodeElement element) {
    return true;
  }

  protected void leave(SVGFEMergeNodeElement element) {}

  /**
   * Handles the enter of the filter effect morphology element node.
   * 
   * @param element The filter effect morphology element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEMorphologyElement element) {
    return true;
  }

  protected void leave(SVGFEMorphologyElement element) {}

  /**
   * Handles the enter of the filter effect offset element node.
   * 
   * @param element The filter effect offset element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEOffsetElement element) {
    return true;
  }

  protected void leave(SVGFEOffsetElement element) {}

  /**
   * Handles the enter of the filter effect point light element node.
   * 
   * @param element The filter effect point light element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFEPointLightElement element) {
    return true;
  }

  protected void leave(SVGFEPointLightElement element) {}

  /**
   * Handles the enter of the filter effect specular lighting element node.
   * 
   * @param element The filter effect specular lighting element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFESpecularLightingElement element) {
    return true;
  }

  protected void leave(SVGFESpecularLightingElement element) {}

  /**
   * Handles the enter of the filter effect spot light element node.
   * 
   * @param element The filter effect spot light element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFESpotLightElement element) {
    return true;
  }

  protected void leave(SVGFESpotLightElement element) {}

  /**
   * Handles the enter of the filter effect tile element node.
   * 
   * @param element The filter effect tile element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFETileElement element) {
    return true;
  }

  protected void leave(SVGFETileElement element) {}

  /**
   * Handles the enter of the filter effect turbulence element node.
   * 
   * @param element The filter effect turbulence element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFETurbulenceElement element) {
    return true;
  }

  protected void leave(SVGFETurbulenceElement element) {}

  /**
   * Handles the enter of the a element node.
   * 
   * @param element The a element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGAElement element) {
    // walk only descends into the DOM children of this element. It does not follow or resolve any
    // link.
    return true;
  }

  protected void leave(SVGAElement element) {}

  /**
   * Handles the enter of the animate element node.
   * 
   * @param element The animate element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGAnimateElement element) {
    return true;
  }

  protected void leave(SVGAnimateElement element) {}

  /**
   * Handles the enter of the animate motion element node.
   * 
   * @param element The animate motion element.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGAnimateMotionElement element) {
    return true;
  }

  protected void leave(SVGAnimateMotionElement element) {}

  /**
   * Handles the enter of the animate transform element node.
   * 
   * @param element The animate transform element.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGAnimateTransformElement element) {
    return true;
  }

  protected void leave(SVGAnimateTransformElement element) {}

  /**
   * Handles the enter of the animation element node.
   * 
   * @param element The animation element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGAnimationElement element) {
    return true;
  }

  protected void leave(SVGAnimationElement element) {}

  /**
   * Handles the enter of the circle element node.
   * 
   * @param element The circle element node.
   */
  protected boolean enter(SVGCircleElement element) {
    return true;
  }

  protected void leave(SVGCircleElement element) {}

  /**
   * Handles the enter of the clip path element node.
   * 
   * @param element The clip path element node.
   */
  protected boolean enter(SVGClipPathElement element) {
    return true;
  }

  protected void leave(SVGClipPathElement element) {}

  /**
   * Handles the enter of the component transfer function element node.
   * 
   * @param element The component transfer function element node.
   */
  protected boolean enter(SVGComponentTransferFunctionElement element) {
    return true;
  }

  protected void leave(SVGComponentTransferFunctionElement element) {}

  /**
   * Handles the enter of the cursor element node.
   * 
   * @param element The cursor element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGCursorElement element) {
    return true;
  }

  protected void leave(SVGCursorElement element) {}

  /**
   * Handles the enter of the defs element node.
   * 
   * @param element The defs element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGDefsElement element) {
    // The default true walks the content of defs in place, like any other subtree. Return false to
    // keep definitions out of the callbacks.
    return true;
  }

  protected void leave(SVGDefsElement element) {}

  /**
   * Handles the enter of the desc element node.
   * 
   * @param element The desc element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGDescElement element) {
    // Text-node children reach visitText only when this returns true.
    return true;
  }

  protected void leave(SVGDescElement element) {}

  /**
   * Handles the enter of the ellipse element node.
   * 
   * @param element The ellipse element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGEllipseElement element) {
    return true;
  }

  protected void leave(SVGEllipseElement element) {}

  /**
   * Handles the enter of the filter element node.
   * 
   * @param element The filter element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGFilterElement element) {
    return true;
  }

  protected void leave(SVGFilterElement element) {}

  /**
   * Handles the enter of the foreign object element node.
   * 
   * @param element The foreign object element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGForeignObjectElement element) {
    // Element children that are not SVGElement instances are skipped by walk regardless of this
    // result. Text nodes directly under the foreign object still reach visitText when this returns
    // true.
    return true;
  }

  protected void leave(SVGForeignObjectElement element) {}

  /**
   * Handles the enter of the g element node.
   * 
   * @param element The g element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGGElement element) {
    return true;
  }

  protected void leave(SVGGElement element) {}

  /**
   * Handles the enter of the base geometry element node element node.
   * 
   * @param element The geometry element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGGeometryElement element) {
    return true;
  }

  protected void leave(SVGGeometryElement element) {}

  /**
   * Handles the enter of the gradient element node.
   * 
   * @param element The gradient element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGGradientElement element) {
    return true;
  }

  protected void leave(SVGGradientElement element) {}

  /**
   * Handles the enter of the graphics element node.
   * 
   * @param element The graphics element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGGraphicsElement element) {
    return true;
  }

  protected void leave(SVGGraphicsElement element) {}

  /**
   * Handles the enter of the image element node.
   * 
   * @param element The image element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGImageElement element) {
    return true;
  }

  protected void leave(SVGImageElement element) {}

  /**
   * Handles the enter of the linear gradient element node.
   * 
   * @param element The linear gradient element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGLinearGradientElement element) {
    // With the default true, stop children are reached through enter(SVGStopElement).
    return true;
  }

  protected void leave(SVGLinearGradientElement element) {}

  /**
   * Handles the enter of the line element node.
   * 
   * @param element The line element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGLineElement element) {
    return true;
  }

  protected void leave(SVGLineElement element) {}

  /**
   * Handles the enter of the marker element node.
   * 
   * @param element The marker element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGMarkerElement element) {
    return true;
  }

  protected void leave(SVGMarkerElement element) {}

  /**
   * Handles the enter of the mask element node.
   * 
   * @param element The mask element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGMaskElement element) {
    return true;
  }

  protected void leave(SVGMaskElement element) {}

  /**
   * Handles the enter of the metadata element node.
   * 
   * @param element The metadata element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGMetadataElement element) {
    return true;
  }

  protected void leave(SVGMetadataElement element) {}

  /**
   * Handles the enter of the M path element node.
   * 
   * @param element The M path element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGMPathElement element) {
    // walk only descends into DOM children. The element referred to by this mpath is not walked
    // from here.
    return true;
  }

  protected void leave(SVGMPathElement element) {}

  /**
   * Handles the enter of the path element node.
   * 
   * @param element The path element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGPathElement element) {
    return true;
  }

  protected void leave(SVGPathElement element) {}

  /**
   * Handles the enter of the pattern element node.
   * 
   * @param element The pattern element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGPatternElement element) {
    return true;
  }

  protected void leave(SVGPatternElement element) {}

  /**
   * Handles the enter of the polygon element node.
   * 
   * @param element The polygon element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGPolygonElement element) {
    return true;
  }

  protected void leave(SVGPolygonElement element) {}

  /**
   * Handles the enter of the polyline element node.
   * 
   * @param element The polyline element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGPolylineElement element) {
    return true;
  }

  protected void leave(SVGPolylineElement element) {}

  /**
   * Handles the enter of the radial gradient element node.
   * 
   * @param element The radial gradient element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGRadialGradientElement element) {
    // With the default true, stop children are reached through enter(SVGStopElement).
    return true;
  }

  protected void leave(SVGRadialGradientElement element) {}

  /**
   * Handles the enter of the rect element node.
   * 
   * @param element The rect element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGRectElement element) {
    return true;
  }

  protected void leave(SVGRectElement element) {}

  /**
   * Handles the enter of the script element node.
   * 
   * @param element The script element node.
   */
  protected boolean enter(SVGScriptElement element) {
    // Script content held in text nodes reaches visitText only when this returns true. Content
    // held in CDATA sections is not reported.
    return true;
  }

  protected void leave(SVGScriptElement element) {}

  /**
   * Handles the enter of the set element node.
   * 
   * @param element The set element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGSetElement element) {
    return true;
  }

  protected void leave(SVGSetElement element) {}

  /**
   * Handles the enter of the stop element node.
   * 
   * @param element The stop element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGStopElement element) {
    return true;
  }

  protected void leave(SVGStopElement element) {}

  /**
   * Handles the enter of the style element node.
   * 
   * @param element The style element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGStyleElement element) {
    // Style content held in text nodes reaches visitText only when this returns true. Content held
    // in CDATA sections is not reported.
    return true;
  }

  protected void leave(SVGStyleElement element) {}

  /**
   * Handles the enter of the SVG element node.
   * 
   * @param element The SVG element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGSVGElement element) {
    // Nested svg elements enter this same overload, and each one is paired with its own leaveSvg
    // call.
    return true;
  }

  /**
   * svg elements are left through this separately named method rather than a leave overload,
   * because walk calls leaveSvg. A subclass must override this name to receive the leave event for
   * svg elements.
   */
  protected void leaveSvg(SVGSVGElement element) {}

  /**
   * Handles the enter of the switch element node.
   * 
   * @param element The switch element.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGSwitchElement element) {
    // walk enters every child of a switch in order and makes no selection among them. Any choice
    // between children has to be made in a subclass.
    return true;
  }

  protected void leave(SVGSwitchElement element) {}

  /**
   * Handles the enter of the symbol element node.
   * 
   * @param element The symbol element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGSymbolElement element) {
    return true;
  }

  protected void leave(SVGSymbolElement element) {}

  /**
   * Handles the enter of the text content element node.
   * 
   * @param element The text content element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGTextContentElement element) {
    return true;
  }

  protected void leave(SVGTextContentElement element) {}

  /**
   * Handles the enter of the text element node.
   * 
   * @param element The text element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGTextElement element) {
    // Text nodes directly under the text element reach visitText, and nested tspan and textPath
    // elements are walked recursively. Together they arrive in document order between the matching
    // enter and leave calls.
    return true;
  }

  protected void leave(SVGTextElement element) {}

  /**
   * Handles the enter of the text path element node.
   * 
   * @param element The text path element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGTextPathElement element) {
    // walk only descends into the DOM children. The path this element refers to is not walked from
    // here.
    return true;
  }

  protected void leave(SVGTextPathElement element) {}

  /**
   * Handles the enter of the text positioning element node.
   * 
   * @param element The text positioning element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGTextPositioningElement element) {
    return true;
  }

  protected void leave(SVGTextPositioningElement element) {}

  /**
   * Handles the enter of the title element node.
   * 
   * @param element The title element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGTitleElement element) {
    // Text-node children reach visitText only when this returns true.
    return true;
  }

  protected void leave(SVGTitleElement element) {}

  /**
   * Handles the enter of the t span element node.
   * 
   * @param element The t span element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGTSpanElement element) {
    return true;
  }

  protected void leave(SVGTSpanElement element) {}

  /**
   * Handles the enter of the use element node.
   * 
   * @param element The use element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGUseElement element) {
    // walk only descends into the DOM children of use. The element it references is not walked
    // from here, so a subclass that needs it must resolve and walk it itself.
    return true;
  }

  protected void leave(SVGUseElement element) {}

  /**
   * Handles the enter of the view element node.
   * 
   * @param element The view element node.
   * @return True to processing child nodes of this element, otherwise false.
   */
  protected boolean enter(SVGViewElement element) {
    return true;
  }

  protected void leave(SVGViewElement element) {}
}
