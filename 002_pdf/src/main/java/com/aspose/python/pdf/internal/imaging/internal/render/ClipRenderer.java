/*
 * Base visitor for elements drawn as a clipped shape. ContentVisitor.traverse calls prepare on any
 * ClipRenderer before resetBounds and enter. The shape a subclass builds in createShape is
 * therefore stored in the field first, then used for both the element's pixel bounds and its
 * drawing. enter applies the shape to the render state. When the element names a clip in the
 * loader's glyph map, enter also renders that clip's content in clip-only mode inside a saved
 * state node. Every prepare call on this instance overwrites the field.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrRenderState;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.registry.DecoderMap;
import com.aspose.python.pdf.internal.imaging.internal.rendersupport.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.ContainerNode;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.GlyphInfo;
import com.aspose.python.pdf.internal.elements.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.SortedMap;

public abstract class ClipRenderer extends ContentVisitor {
    private ContentGroup shape;

    /**
     * Returning null turns resetBounds and enter into no-ops for that element.
     */
    protected abstract ContentGroup createShape(Element2 element, CdrImageLoader cdrImageLoader);

    public final void prepare(Element2 element, CdrImageLoader cdrImageLoader) {
        shape = createShape(element, cdrImageLoader);
    }

    @Override
    public void enter(CdrImageLoader cdrImageLoader, Element2 element) {
        if (shape == null) {
            return;
        }
        cdrImageLoader.getState().applyState(shape);
        applyClip((ObjectBase) element, cdrImageLoader);
    }

    @Override
    public void resetBounds(ObjectBase target, CdrImageLoader cdrImageLoader) {
        // With no shape the target keeps its existing bounds; the base class's width-and-height
        // default is not applied.
        if (shape == null) {
            return;
        }
        target.setBoundsInPixels(TextLayoutUtils.getGeometryBounds(shape));
    }

    private void applyClip(ObjectBase t, CdrImageLoader cdrImageLoader) {
        ContentGroup clip = shape;
        // A clip id of 0 means no clip, and an id absent from the glyph map is skipped without
        // error.
        if (t.getClipId() != 0) {
            SortedMap glyphs = cdrImageLoader.getGlyphMap();
            if (glyphs.containsKey(t.getClipId())) {
                CdrRenderState state = cdrImageLoader.getState();
                // Saves the state so the clip style, and whatever the clip's renderers set, are
                // undone by restoreNode below.
                state.pushNode((Matrix2) null);
                state.applyStyle(clip);
                Iterator it_glyphNodes = ((GlyphInfo) glyphs.get(t.getClipId())).getChildren().iterator();
                try {
                    while (it_glyphNodes.hasNext()) {
                        Element2 glyphNode = (Element2) it_glyphNodes.next();
                        // Each child's parent container, not the child itself, is what gets
                        // traversed.
                        ContainerNode glyph = (ContainerNode) glyphNode.getParent();
                        ContentVisitor glyphRenderer = DecoderMap.find(glyph);
                        RenderOptions options = new RenderOptions();
                        // Clip-only mode makes traverse enter and walk linked containers that a
                        // normal pass skips.
                        options.setClipOnly(true);
                        glyphRenderer.traverse(cdrImageLoader, glyph, options);
                    }
                }
                finally {
                    if (TypeChecks.isInstanceOf(it_glyphNodes, Disposable.class)) {
                        ((Disposable) it_glyphNodes).dispose();
                    }
                }
                state.restoreNode();
            }
        }
    }

}
