/*
 * Lays out a block context by delegating to an inner BlockLayouter built over its root node, and
 * attaches an annotation set to the resulting nodes. init creates both helpers. buildEntries
 * attaches and initialises them, collects entries until the inner layouter finishes, adds a
 * zero-width fallback node when nothing came back, attaches the annotations to one element node,
 * and points every marker at its resolved chained reference. layoutChildren lays out the chained
 * items on a copy of the state, sharing this container's output with the inner layouter.
 */
package com.aspose.python.pdf.internal.layout8;

import com.aspose.python.pdf.internal.collections.ListEntry;
import com.aspose.python.pdf.internal.collections.ListEnumerator;
import com.aspose.python.pdf.internal.layout6.Annotation2;
import com.aspose.python.pdf.internal.layout6.BasicNodeSequence;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.ChainedItemRef;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.LayoutNode;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.NodeSequence;
import com.aspose.python.pdf.internal.layout6.ParagraphItem;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class LayoutContainer extends LayoutBase {

    private com.aspose.python.pdf.internal.sources.BlockContext context;
    private LayoutBase layouter;
    private Annotation2 annotations;
    /**
     * Zero-width element created only when the inner layouter yields no entries; attachAnnotations
     * also accepts it as a destination.
     */
    private EdgeMarker fallback;

    public LayoutContainer(com.aspose.python.pdf.internal.sources.BlockContext layoutSource) {
        super(layoutSource);
        context = layoutSource;
    }

    @Override
    public void init() {
        layouter = new BlockLayouter(context.getRootNode());
        annotations = new Annotation2(context.getAnnotationSource());
    }

    @Override
    public GenericList<ListEntry> buildEntries(LayoutState state, int width) {
        layouter.attach(this);
        layouter.init();
        annotations.attach(this);
        annotations.init();

        var result = new GenericList<ListEntry>();

        // Collects entries until the inner layouter reports finished; null segments add nothing.
        while (!layouter.isFinished()) {
            var segment = layouter.buildEntries(state, width);

            if (segment != null) {
                result.addRange(segment);
            }
        }

        // An empty result still gets one sequence, so annotations always have a node to attach to.
        if (result.size() == 0) {
            var nodes = (NodeSequence) new BasicNodeSequence();

            fallback = new ElementNode(0, null,
                    null, true);
            nodes.addItem(this.fallback);
            result.addItem(nodes);
        }

        this.setFinished(true);
        this.attachAnnotations(result);

        ParagraphItem i = null;

        var entryEnum = new ListEnumerator<ListEntry>(result);
        ListEntry entry = null;
        NodeSequence seq = null;
        ListEnumerator enum4 = null;

        // Every node in every sequence is cast to EdgeMarker, so each one must be a marker; each
        // node's target becomes the resolved chained reference of its own ref.
        while (entryEnum.hasNext()) {
            entry = (ListEntry) entryEnum.next();
            seq = entry.getNodes();
            enum4 = new ListEnumerator<>(seq);

            while (enum4.hasNext()) {
                i = (EdgeMarker) enum4.next();
                i.setTarget(this.resolveRef(new ChainedItemRef(this, i.getRef())));
            }
        }

        return result;
    }

    @Override
    public GenericList<ListEntry> adjustEntries(GenericList<ListEntry> entries, int width, int delta) {
        // Annotations are attached again after the base adjustment, because the adjusted entries
        // are a new list.
        var result = super.adjustEntries(entries, width, delta);

        this.attachAnnotations(result);

        return result;
    }

    @Override
    public <T> void layoutChildren(ElementEnumerator<T> iterator, LayoutState state) {
        var children = new GenericList<BoxItem>();

        while (iterator.hasNext()) {
            BoxItem next = (BoxItem) iterator.next();
            // Items without a chained item are skipped; only chained items are laid out.
            if (next != null && next.getChainedItem() != null) {
                children.addItem(next.getChainedItem());
            }
        }

        layouter.setOutput(this.getOutput());

        // Children work on a copy of the state, so the flag set after each child does not reach
        // the caller's state.
        var inner = new LayoutState(state);
        LayoutNode i = null;

        ElementEnumerator childEnum = new ElementEnumerator<>(new ListEnumerator<>(children));

        while ((i = childEnum.nextItem()) != null) {
            i.layoutInto(childEnum, inner);

            inner.setMode(inner.getMode());
            inner.setFlag(256, true);
        }
    }

    /**
     * Searches the entries, starting at the index given by the list size, and stops at the first
     * match. A match is a placeholder entry's own ElementNode, or, inside a sequence, a
     * non-terminal ElementNode or the fallback. Annotations are attached only to that node; if
     * there is no match, nothing is attached.
     */
    private void attachAnnotations(GenericList<ListEntry> entries) {
        ElementNode dst = null;

        var entryEnum = new ListEnumerator<ListEntry>(entries, entries.size());
        ListEntry entry = null;

        while (entryEnum.isWithinRange() && dst == null) {
            entry = (ListEntry) entryEnum.current();

            if (entry.isPlaceholder()) {
                var elem = (EdgeMarker) entry.getNode();

                if (elem instanceof ElementNode) {
                    dst = (ElementNode) elem;
                }
            } else {
                var i = (EdgeMarker) null;
                var seq = entry.getNodes();

                var enum4 = new ListEnumerator<>(seq, seq.size());

                while (enum4.isWithinRange() && dst == null) {
                    i = (EdgeMarker) enum4.current();

                    if (i instanceof ElementNode && !i.isTerminal() || i == fallback) {
                        dst = (ElementNode) i;
                    }
                    enum4.next();
                }
            }
            entryEnum.next();
        }

        if (dst != null) {
            dst.attachTo(this.annotations);
        }
    }
}
