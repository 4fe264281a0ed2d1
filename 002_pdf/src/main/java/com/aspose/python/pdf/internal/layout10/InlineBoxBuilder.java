/*
 * Rebuilds a flat sequence of layout nodes into a new tree in which each node's inline ancestors
 * are re-created as cloned fragments that wrap it. build walks the source list once, and for each
 * node finds its nearest enclosing block and its chain of inline ancestors. It then flushes a
 * pending block copy when the block or line index changes, closes open fragments the node no
 * longer sits inside, and opens clones for new ancestors. Two parallel stacks hold the open source
 * inline boxes and their clones. A per-box open count decides which edge margins, padding and
 * borders each clone keeps, and finish must run last to flush and close whatever is still open.
 */
package com.aspose.python.pdf.internal.layout10;

import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.boxes.BlockBox;
import com.aspose.python.pdf.internal.boxes.BreakElement;
import com.aspose.python.pdf.internal.boxes.InlineBox;
import com.aspose.python.pdf.internal.boxes.LayoutNode;
import com.aspose.python.pdf.internal.boxes.LineBox;
import com.aspose.python.pdf.internal.boxes.RunBox;
import com.aspose.python.pdf.internal.boxes.SpanMarker;
import com.aspose.python.pdf.internal.model.BoxOwner;
import com.aspose.python.pdf.internal.model.PropertyKey;
import com.aspose.python.pdf.internal.model.StyleProperty;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.ElementStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * No field is reset after build, so a second call on the same instance continues from the previous
 * state and appends to the same result list.
 */
public class InlineBoxBuilder {
    /**
     * Nodes read in order by build; a null list yields an empty result.
     */
    private GenericList<LayoutNode> sourceItems;
    /**
     * Top-level output; an item lands here only when no open clone exists to hold it.
     */
    private GenericList<LayoutNode> result;
    /**
     * Line index of the last placed node, or -1 before any node is placed, which makes the line
     * test in isBlockChanged inert.
     */
    private int lineIndex;
    /**
     * Enclosing block of the last placed node, compared with the next node's block to detect a
     * block change.
     */
    private BlockBox currentBlock;
    /**
     * Block copy collecting the nodes of the current block and line; for a SpanMarker this is the
     * source box itself, not a copy.
     */
    private BlockBox pendingBlock;
    /**
     * Source inline boxes whose fragments are open, innermost on top; every push and pop is paired
     * with pendingStack so both keep the same depth.
     */
    private ElementStack<InlineBox> openStack;
    private ElementStack<InlineBox> pendingStack;
    /**
     * How many times each source inline box has been opened by pushRuns; classifyPosition reads it
     * to place the fragment.
     */
    private HashDictionary<InlineBox, Integer> counts;

    public InlineBoxBuilder(GenericList<LayoutNode> sourceItems) {
        this.counts = new HashDictionary<>();
        this.sourceItems = sourceItems;
        this.result = new GenericList<>();
        this.lineIndex = -1;
        this.openStack = new ElementStack<>();
        this.pendingStack = new ElementStack<>();
    }

    /**
     * Picks the clone routine by runtime type; any other inline box gets a plain InlineBox copy.
     */
    private static InlineBox cloneNode(InlineBox source, final int position) {
        if (TypeHelper.isInstance(source, LineBox.class)) {
            return cloneLineBox((LineBox) source, position);
        }
        if (TypeHelper.isInstance(source, RunBox.class)) {
            return cloneRunBox((RunBox) source, position);
        }
        return cloneInline(source, position);
    }

    /**
     * A null source yields an empty LineBox.
     */
    private static InlineBox cloneLineBox(final LineBox source, final int position) {
        final LineBox lineBox = new LineBox();
        if (source != null) {
            copyInlineProperties((InlineBox) lineBox, (InlineBox) source, position);
            linkFirstRun(lineBox, source);
        }
        return (InlineBox) lineBox;
    }

    /**
     * Copies only the first name of the source's first style property into a new property bound to
     * the new line box, and chains it after the source property through setNext; nothing is linked
     * if there is no property or no name.
     */
    private static void linkFirstRun(final LineBox lineBox, final LineBox lineBox2) {
        final StyleProperty firstProperty = lineBox2.getFirstProperty();
        if (firstProperty == null) {
            return;
        }
        final java.lang.String[] names = firstProperty.getNames();
        if (names.length <= 0) {
            return;
        }
        final String s = names[0];
        final StyleProperty styleProperty = new StyleProperty(s, lineBox);
        lineBox.addProperty(styleProperty);
        firstProperty.setNext(styleProperty);
    }

    private static InlineBox cloneRunBox(final RunBox runBox, final int n) {
        final RunBox runBox2 = new RunBox();
        if (runBox != null) {
            copyInlineProperties((InlineBox) runBox2, (InlineBox) runBox, n);
            copyRunBoxFields(runBox2, runBox);
        }
        return (InlineBox) runBox2;
    }

    /**
     * Adds height and margin on top of the properties copyInlineProperties already copied.
     */
    private static void copyRunBoxFields(final RunBox runBox, final RunBox runBox2) {
        runBox.setHeight(runBox2.getHeight());
        runBox.setMargin(runBox2.getMargin());
    }

    private static InlineBox cloneInline(final InlineBox inlineBox, final int n) {
        final InlineBox inlineBox2 = new InlineBox();
        if (inlineBox != null) {
            copyInlineProperties(inlineBox2, inlineBox, n);
        }
        return inlineBox2;
    }

    /**
     * Edge properties are cleared after the style source is copied, and only on the new box; start
     * and end are copied whatever the position.
     */
    private static void copyInlineProperties(final InlineBox inlineBox, final InlineBox inlineBox2, final int n) {
        inlineBox.setStyleSource(inlineBox2.getStyleSource());
        // Clears edge properties depending on the RangePosition value of the fragment.
        switch (n) {
            // FIRST (0) drops the start-side margin, padding and border.
            case 0: {
                inlineBox.setProperty(PropertyKey.MARGIN_START, null);
                inlineBox.setProperty(PropertyKey.PADDING_START, null);
                inlineBox.setProperty(PropertyKey.BORDER_START, null);
                break;
            }
            // LAST (1) drops the end-side edges.
            case 1: {
                inlineBox.setProperty(PropertyKey.MARGIN_END, null);
                inlineBox.setProperty(PropertyKey.PADDING_END, null);
                inlineBox.setProperty(PropertyKey.BORDER_END, null);
                break;
            }
            // INSIDE (2) drops both sides; ANY (3) matches no case, so the fragment keeps all
            // edges.
            case 2: {
                inlineBox.setProperty(PropertyKey.PADDING_START, null);
                inlineBox.setProperty(PropertyKey.PADDING_END, null);
                inlineBox.setProperty(PropertyKey.MARGIN_START, null);
                inlineBox.setProperty(PropertyKey.MARGIN_END, null);
                inlineBox.setProperty(PropertyKey.BORDER_START, null);
                inlineBox.setProperty(PropertyKey.BORDER_END, null);
                break;
            }
        }
        inlineBox.setStart(inlineBox2.getStart());
        inlineBox.setEnd(inlineBox2.getEnd());
    }

    /**
     * Copies style and geometry but neither children nor height; children arrive later through
     * setPendingBlock.
     */
    private static BlockBox cloneBlock(final BlockBox blockBox) {
        final BlockBox blockBox2 = new BlockBox();
        if (blockBox != null) {
            blockBox2.setStyleSource(blockBox.getStyleSource());
            blockBox2.setStart(blockBox.getStart());
            blockBox2.setEnd(blockBox.getEnd());
            blockBox2.setWidth(blockBox.getWidth());
            blockBox2.setMargin(blockBox.getMargin());
            blockBox2.setPadding(blockBox.getPadding());
        }
        return blockBox2;
    }

    /**
     * Grows the block by one margin per forced break child, e.g. height 20, margin 4 and two
     * forced breaks give 28; with none the height is untouched.
     */
    private static void addBreakSpacing(final BlockBox blockBox) {
        int n = 0;
        final Iterator iterator = blockBox.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                final LayoutNode next = (LayoutNode) iterator.next();
                if (TypeHelper.isInstance(next, BreakElement.class) && ((BreakElement) next).isForced()) {
                    ++n;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        if (n <= 0) {
            return;
        }
        blockBox.setHeight(blockBox.getHeight() + n * blockBox.getMargin());
    }

    /**
     * Starts at the node itself, so a BlockBox node is its own block; otherwise climbs while each
     * owner is a LayoutNode and returns null if no BlockBox is reached.
     */
    private static BlockBox findEnclosingBlock(LayoutNode parent) {
        if (parent == null) {
            return null;
        }
        BlockBox blockBox = null;
        while (blockBox == null) {
            if (TypeHelper.isInstance(parent, BlockBox.class)) {
                blockBox = (BlockBox) parent;
            } else {
                final BoxOwner owner = parent.getParent();
                if (owner == null || !TypeHelper.isInstance(owner, LayoutNode.class)) {
                    break;
                }
                parent = (LayoutNode) owner;
            }
        }
        return blockBox;
    }

    /**
     * Collects ancestors nearest first, excluding the node itself and any owner that is a
     * BlockBox, and stops at the first owner that is not a LayoutNode.
     */
    private static GenericList<InlineBox> collectInlineAncestors(final LayoutNode layoutNode) {
        final GenericList<InlineBox> list = new GenericList<InlineBox>();
        BoxOwner owner = layoutNode.getParent();
        while (owner != null) {
            if (TypeHelper.isInstance(owner, LayoutNode.class)) {
                if (TypeHelper.isInstance(owner, InlineBox.class) && !TypeHelper.isInstance(owner, BlockBox.class)) {
                    list.addItem((InlineBox) owner);
                }
                owner = ((LayoutNode) owner).getParent();
            } else {
                owner = null;
            }
        }
        return list;
    }

    /**
     * True only for a direct parent, not a more distant ancestor.
     */
    private static boolean isParentOf(final InlineBox inlineBox, final InlineBox inlineBox2) {
        return inlineBox.getParent() == inlineBox2;
    }

    public GenericList<LayoutNode> build() {
        if (this.sourceItems != null) {
            final Iterator<LayoutNode> iterator = this.sourceItems.iterator();
            try {
                while (iterator.hasNext()) {
                    this.processElement(iterator.next());
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        this.finish();
        return this.result;
    }

    private void processElement(final LayoutNode layoutNode) {
        this.processElementBoundary(collectInlineAncestors(layoutNode), findEnclosingBlock(layoutNode), layoutNode);
    }

    /**
     * This skip can only match when pendingBlock is the source box itself, which setPendingBlock
     * does only for a SpanMarker, so later nodes inside that marker change no state.
     */
    private void processElementBoundary(final GenericList<InlineBox> list, final BlockBox blockBox, final LayoutNode layoutNode) {
        if (this.pendingBlock == null || blockBox != this.pendingBlock) {
            this.maybeFlushBlock(blockBox, layoutNode);
            this.maybeCloseRuns(list, blockBox);
            this.updateState(list, blockBox, layoutNode);
        }
    }

    private boolean isBlockChanged(final BlockBox blockBox, final LayoutNode layoutNode) {
        return (this.currentBlock != null && blockBox != this.currentBlock) || (this.lineIndex != -1 && layoutNode.getLineIndex() != this.lineIndex);
    }

    private void flushBlock() {
        this.emitPendingBlock(null);
    }

    /**
     * The block goes inside the innermost open clone so it nests within the fragments around it;
     * pendingBlock is cleared in every case.
     */
    private void emitPendingBlock(final BlockBox blockBox) {
        if (this.pendingBlock != null) {
            addBreakSpacing(this.pendingBlock);
            if (this.pendingStack.size() != 0) {
                this.pendingStack.peek().addChild((BoxOwner) this.pendingBlock);
            }
            else {
                this.result.addItem(this.pendingBlock);
            }
        }
        this.pendingBlock = null;
    }

    private void maybeFlushBlock(final BlockBox blockBox, final LayoutNode layoutNode) {
        if (this.isBlockChanged(blockBox, layoutNode)) {
            this.emitPendingBlock(blockBox);
        }
    }

    /**
     * Example: with open stack [A, B] and B on top, nearest ancestor B or a child of B keeps the
     * runs open, while nearest ancestor A forces a close; a node with no inline ancestor closes
     * everything open.
     */
    private boolean needsBreak(final GenericList<InlineBox> list, final BlockBox blockBox) {
        if (list != null && list.size() != 0) {
            if (this.openStack.size() == 0) {
                return false;
            }
            final InlineBox inlineBox = list.get_Item(0);
            final InlineBox inlineBox2 = this.openStack.peek();
            return inlineBox != inlineBox2 && !isParentOf(inlineBox, inlineBox2);
        }
        else {
            return this.openStack.size() != 0;
        }
    }

    private void closeOpenRuns() {
        this.closeRunsTo(null, null);
    }

    /**
     * Each pop takes a source box and its clone together; the clone is attached to the clone below
     * it, or to result when it was the outermost. Example: open [A, B, C] and ancestors [B, A] pop
     * C into B's clone, then stop because B is on top.
     */
    private void closeRunsTo(final GenericList<InlineBox> list, final BlockBox blockBox) {
        if (list == null || list.size() == 0) {
            while (this.pendingStack.size() != 0) {
                this.openStack.pop();
                final InlineBox inlineBox = this.pendingStack.pop();
                if (this.pendingStack.size() == 0) {
                    this.result.addItem(inlineBox);
                }
                else {
                    this.pendingStack.peek().addChild((BoxOwner) inlineBox);
                }
            }
            return;
        }
        final Cursor cursor = new ListCursor<>(list);
        while (cursor.hasNext()) {
            final InlineBox inlineBox2 = (InlineBox) cursor.next();
            // Once the open stack is empty, remaining ancestors are passed over without effect.
            final InlineBox inlineBox3 = (this.openStack.size() == 0) ? null : this.openStack.peek();
            if (inlineBox3 == null) {
                continue;
            }
            if (inlineBox2 == inlineBox3) {
                break;
            }
            this.openStack.pop();
            final InlineBox inlineBox4 = this.pendingStack.pop();
            if (this.pendingStack.size() == 0) {
                this.result.addItem(inlineBox4);
            }
            else {
                this.pendingStack.peek().addChild((BoxOwner) inlineBox4);
            }
            // Stops as soon as the current ancestor is back on top, leaving it and the boxes below
            // it open.
            if (this.openStack.size() != 0 && this.openStack.peek() == inlineBox2) {
                break;
            }
        }
    }

    private void maybeCloseRuns(final GenericList<InlineBox> list, final BlockBox blockBox) {
        if (this.needsBreak(list, blockBox)) {
            this.closeRunsTo(list, blockBox);
        }
    }

    /**
     * A node already inside an emitted result item is not placed again; it only flushes the
     * pending block and clears currentBlock.
     */
    private void updateState(final GenericList<InlineBox> list, final BlockBox blockBox, final LayoutNode layoutNode) {
        if (!this.isCovered(layoutNode)) {
            if (list != null && list.size() != 0) {
                this.pushRuns(list);
            }
            if (blockBox != null) {
                this.setPendingBlock(blockBox, layoutNode);
            }
            else {
                this.addToResult(layoutNode);
            }
            // Recorded only for placed nodes, so covered nodes never trigger a line or block
            // change.
            this.lineIndex = layoutNode.getLineIndex();
            this.currentBlock = blockBox;
        }
        else if (this.pendingBlock != null) {
            this.flushBlock();
            this.currentBlock = null;
        }
        else {
            this.currentBlock = null;
        }
    }

    /**
     * Linear scan of result on every call, so cost grows with the number of emitted items.
     */
    private boolean isCovered(final LayoutNode layoutNode) {
        final Iterator<LayoutNode> iterator = this.result.iterator();
        try {
            while (iterator.hasNext()) {
                if (layoutNode.isDescendantOf(iterator.next())) {
                    return true;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return false;
    }

    /**
     * Example: ancestors [C, B, A] with A already open count C and B once each, then push B then
     * C, giving open stack [A, B, C].
     */
    private void pushRuns(final GenericList<InlineBox> list) {
        final GenericList<InlineBox> list2 = new GenericList<InlineBox>();
        final Iterator<InlineBox> iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                final InlineBox element = iterator.next();
                // Ancestors from the first already-open one outward are neither counted nor
                // reopened.
                if (this.openStack.contains(element)) {
                    break;
                }
                // Inserting at the front reverses the order to outermost first, so outer clones
                // sit beneath inner ones on the stacks.
                list2.insertItem(0, element);
                if (this.counts.containsKey(element)) {
                    this.counts.set_Item(element, this.counts.get_Item(element) + 1);
                }
                else {
                    this.counts.addItem(element, 1);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        final Iterator<InlineBox> iterator2 = list2.iterator();
        try {
            while (iterator2.hasNext()) {
                final InlineBox inlineBox = iterator2.next();
                this.openStack.push(inlineBox);
                // The count was raised in the first loop, so classifyPosition sees this opening
                // included.
                this.pendingStack.push(cloneNode(inlineBox, this.classifyPosition(inlineBox)));
            }
        } finally {
            if (TypeHelper.isInstance(iterator2, Disposable.class)) {
                ((Disposable) iterator2).dispose();
            }
        }
    }

    // Returns a RangePosition value for the fragment of the given box.
    private int classifyPosition(final InlineBox inlineBox) {
        // Example for a box with three children: the first opening gives count 1 and FIRST, the
        // second gives 2 and INSIDE, the third gives 3, equal to the child count, and LAST; a
        // single-child box always gets ANY.
        if (inlineBox.children.size() == 1) {
            return 3;
        }
        final int intValue = this.counts.get_Item(inlineBox);
        if (intValue == 1) {
            return 0;
        }
        return (intValue == inlineBox.children.size()) ? 1 : 2;
    }

    /**
     * A SpanMarker becomes the pending block itself without the node being added; any other block
     * is copied once per run and collects each node.
     */
    private void setPendingBlock(final BlockBox blockBox, final LayoutNode layoutNode) {
        if (TypeHelper.isInstance(blockBox, SpanMarker.class)) {
            this.pendingBlock = blockBox;
        }
        else {
            if (this.pendingBlock == null) {
                this.pendingBlock = cloneBlock(blockBox);
            }
            this.pendingBlock.addChild((BoxOwner) layoutNode);
        }
    }

    /**
     * Loose nodes go into the innermost open clone, or into result when none is open.
     */
    private void addToResult(final LayoutNode layoutNode) {
        if (this.pendingStack.size() == 0) {
            this.result.addItem(layoutNode);
        }
        else {
            this.pendingStack.peek().addChild((BoxOwner) layoutNode);
        }
    }

    /**
     * The pending block is flushed first so it lands inside any still-open clone before
     * closeOpenRuns attaches those clones to their parents or to result.
     */
    private void finish() {
        this.flushBlock();
        this.closeOpenRuns();
    }

    /**
     * Integer values returned by classifyPosition and switched on in copyInlineProperties.
     */
    private static final class RangePosition extends EnumBase
    {
        public static final int FIRST = 0;
        public static final int LAST = 1;
        public static final int INSIDE = 2;
        public static final int ANY = 3;

        static {
            // Registers the display names for the four values with EnumBase.
            register(new ValueNameMapper(RangePosition.class, Integer.class) {
                {
                    this.addValue("First", 0L);
                    this.addValue("Last", 1L);
                    this.addValue("Inside", 2L);
                    this.addValue("Any", 3L);
                }
            });
        }
    }
}
