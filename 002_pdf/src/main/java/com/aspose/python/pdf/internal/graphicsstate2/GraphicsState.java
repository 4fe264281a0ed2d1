/*
 * Binds the generic graphics state to PCL document types: the source is a PathDocument, the
 * container a ClipRegion, and pending items are TextGlyphs. Shapes move in both directions.
 * appendSource adds a clone of the source to the container's paths. commitContainer wraps the
 * container's paths into a new source. flushItems adds the pending glyphs to the container.
 */
package com.aspose.python.pdf.internal.graphicsstate2;

import com.aspose.python.pdf.internal.pcl.document.ClipRegion;
import com.aspose.python.pdf.internal.pcl.document.PathDocument;
import com.aspose.python.pdf.internal.pcl.document.PathShape;
import com.aspose.python.pdf.internal.pcl.document.TextGlyph;

/**
 * State of Graphics
 */
public class GraphicsState extends GraphicsStateBase<PathDocument, ClipRegion, TextGlyph> {

    /**
     * Initializes a new instance of the GraphicsState class.
     */
    public GraphicsState() {
        container = new ClipRegion();
    }

    @Override
    public void resetContainer() {
        container = new ClipRegion();
    }

    @Override
    public void clearSource() {
        source = null;

        // A null items list is tolerated here, even though the base constructor starts it as an
        // empty list.
        if (items != null)
            items.clear();
    }

    @Override
    public boolean isSourceEmpty() {
        return source == null || source.getShapes().size() == 0;
    }

    @Override
    public void commitContainer() {

        PathDocument path = new PathDocument();

        for (PathShape shape : container.getPaths()) {
            path.getShapes().add(shape);
        }

        setSource(path);
    }


    @Override
    public void appendSource() {
        // The source is cloned so later edits to it leave the stored copy unchanged. The source
        // must be set before this call.
        container.getPaths().add((PathDocument) source.clone());
    }

    @Override
    public void flushItems() {

        // Returns early when nothing is pending. The glyphs stay in items after they are added, so
        // the list is not emptied here.
        if (items == null || items.size() == 0) {
            return;
        }

        if (container == null) {
            resetContainer();
        }

        for (TextGlyph item : items) {
            container.getGlyphs().add(item);
        }
    }

    @Override
    public Object clone() {
        GraphicsState state = new GraphicsState();
        // copyTo handles the base fields. The source and container are deep-copied here because
        // the base class knows only their generic types and copyTo leaves them alone.
        super.copyTo(state);

        if (source != null)
            state.source = (PathDocument) source.clone();

        if (container != null)
            state.container = (ClipRegion) container.clone();

        return state;
    }
}
