/*
 * Runs the shared import step for styled ODF shapes. It resolves the graphic and text styles named
 * on the node, turns them into the shape's graphics state with markers and a transform, reads the
 * bounds, and then hands over to the subclass through importBody. Before pushing the new style it
 * keeps a copy of the resolver's state, and afterImport calls prepare and restores that copy.
 * Within ShapeImporter.importShape, the children attached between those two steps therefore see
 * the pushed style.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.OdfStyleParser;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.shapes.MarkedShape;
import com.aspose.python.pdf.internal.imaging.internal.streamed.StyledShape;
import com.aspose.python.pdf.internal.dom.NodeContext;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Abstract class that implements basic importing method for shapes that can be styled in ODF format.
 */
abstract class StyledShapeImporter extends ShapeImporter {
    /**
     * This is the copy of the resolver state taken before this shape's style is pushed;
     * afterImport passes it to restoreState. It is null when the resolver had no state. Because it
     * is a field, a second importContent call on the same instance before afterImport replaces it.
     */
    private GraphicsState style;

    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importContent(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final StyledShape image = (TypeChecks.tryCast(shape, StyledShape.class));
        if (image == null)
            return;
        if (sourceNode == null)
            return;

        final String gfxStyleName = SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:style-name");
        // The text style comes from draw:text-style-name, with text:style-name as the fallback
        // when that is null or empty.
        String textStyleName = SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:text-style-name");
        if (StringHelper.isNullOrEmpty(textStyleName)) {
            textStyleName = SvgParser.getAttributeValue(sourceNode.getAttributes(), "text:style-name");
        }

        ObjectList styleNodes = new ObjectList();
        // All style nodes go into one list in order. The graphic style comes first, resolved with
        // 2 for MarkedShape targets and 0 otherwise, and the text style follows, resolved with 1.
        if (!StringHelper.isNullOrEmpty(gfxStyleName))
            if (TypeChecks.isInstanceOf(image, MarkedShape.class)) {
                styleResolver.resolveStyle(gfxStyleName, styleNodes, 2);
            } else {
                styleResolver.resolveStyle(gfxStyleName, styleNodes, 0);
            }
        if (!StringHelper.isNullOrEmpty(textStyleName))
            styleResolver.resolveStyle(textStyleName, styleNodes, 1);
        // The copy is taken before pushStyle below, so it holds the state as it was before this
        // shape. parseGraphicStyle receives the uncopied state.
        this.style = (styleResolver.getState() == null) ? null : styleResolver.getState().copy();
        image.setGraphicsState(OdfStyleParser.parseGraphicStyle(styleNodes, styleResolver.getState(), styleResolver));

        // Markers are looked up across all the collected style nodes rather than on the source
        // element. A marker is resolved and set only when its name is non-empty.
        final String markerEndName = SvgParser.getAttributeValue((CopyableCollection) styleNodes, "draw:marker-end");
        final String markerStartName = SvgParser.getAttributeValue((CopyableCollection) styleNodes, "draw:marker-start");
        if (!StringHelper.isNullOrEmpty(markerEndName))
            image.getStyle().setEndMarker(styleResolver.resolveMarker(markerEndName));
        if (!StringHelper.isNullOrEmpty(markerStartName))
            image.getStyle().setStartMarker(styleResolver.resolveMarker(markerStartName));

        // This runs after setGraphicsState, so the transform is applied to the transform of the
        // newly set style.
        String transform = SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:transform");
        if (!StringHelper.isNullOrEmpty(transform))
            SvgParser.applyTransform(transform, image.getStyle().getTransform());

        // The style is pushed before importBody runs and before children are attached, so both
        // resolve against it; afterImport undoes the push through restoreState.
        styleResolver.pushStyle(image.getStyle());
        image.setBounds(SvgParser.readBounds(sourceNode.getAttributes()));
        importBody(styleResolver, shape, sourceNode);
    }

    /*
     * Imports shape body.

     * @param resourceResolver Resource resolver.
     * @param shape Target Node.
     * @param sourceNode Source ODF Node.
     */
    protected abstract void importBody(ResourceResolver resourceResolver, NodeContext shape,
                                       OdfStyleNode sourceNode);

    @Override
    protected void afterImport(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        // prepare runs before the saved state is restored, so an override of it still runs while
        // the pushed style is in place.
        prepare(styleResolver, shape, sourceNode);
        styleResolver.restoreState(this.style);
    }

    protected void prepare(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
    }
}
