/*
 * Accumulates an output glyph run: each added glyph index goes into a growable int buffer and its
 * entry into a parallel list. build turns them into a new GlyphRun, or returns the source run when
 * nothing was added. visit makes a block node current while it tries to lay itself out. finish
 * appends the current glyph after the base class finishes a position, and layoutChildren merges
 * results produced on copies of this builder.
 */
package com.aspose.python.pdf.internal.layout9;

import com.aspose.python.pdf.internal.html.rendering.IntArrayBuffer;

public class LayoutBuilder extends LayoutBuilderBase {
    private IntArrayBuffer buffer;
    private int[] columnWidths;
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.shaping.GlyphRun.Entry> items;
    private boolean trackChanges;

    public LayoutBuilder(com.aspose.python.pdf.internal.shaping.GlyphRun previous, String node, String pageName, String styleName, com.aspose.python.pdf.internal.shaping.ShapingOptions panel) {
        super(previous, node, pageName, styleName, panel);
        // Initial capacity equals the source run's glyph count; grow doubles it when more glyphs
        // are added.
        this.buffer = IntArrayBuffer.allocate(previous.getCount());
        this.items = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<>(previous.getCount());
        this.trackChanges = previous.isTrackingChanges();
    }

    public LayoutBuilder(LayoutBuilder table) {
        super(table);
        this.buffer = IntArrayBuffer.allocate(glyphCount);
        this.items = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<>(glyphCount);
        this.trackChanges = table.trackChanges;
    }

    // Copies a full buffer into a new one of twice its capacity, or of one slot when it is empty.
    private static IntArrayBuffer grow(IntArrayBuffer items) {
        IntArrayBuffer root = IntArrayBuffer.allocate(Math.max(items.capacity() * 2, 1));
        // Rewinding makes putAll copy from the first slot and leaves the new buffer positioned
        // after the copied values, so later puts append; a full buffer of 4 becomes 8 with 4
        // filled.
        items.rewind();
        return root.putAll(items);
    }

    public int getValue(int value) {
        if (columnWidths == null) {
            return 0;
        } else if (value < 0 || value > columnWidths.length) {
            return 0;
        }
        return columnWidths[value];
    }

    public void add(int index, com.aspose.python.pdf.internal.shaping.GlyphRun.Entry value, Object state) {
        if (!buffer.hasRemaining()) {
            buffer = grow(buffer);
        }

        buffer.put(index);
        // State is attached under stateKey only when the source run tracks changes and a state is
        // given.
        if (trackChanges && state != null) {
            value.putState(stateKey, state);
        }

        items.addItem(value);
    }

    public void addAll(int[] index, com.aspose.python.pdf.internal.shaping.GlyphRun.Entry[] value, Object state) {
        // value must hold at least as many entries as index, since the length of index sets the
        // count.
        int items = index.length;

        for (int x = 0; x < items; ++x) {
            add(index[x], value[x], state);
        }
    }

    public com.aspose.python.pdf.internal.shaping.GlyphRun build() {
        int items = buffer.position();
        if (items > 0) {
            // position is the number of indices written; limiting and rewinding there lets the new
            // run read exactly those.
            buffer.limit(items);
            buffer.rewind();
            return new com.aspose.python.pdf.internal.shaping.GlyphRun(sourceRun.getProperties(), buffer, this.items);
        }

        return sourceRun;
    }

    public boolean visit(BlockNode object) {
        setCurrentNode((LayoutNode)object);

        boolean items = object.tryLayout(this);
        clearCurrentNode();

        return items;
    }

    public boolean layoutChildren(LayoutTables.ChildEntry[] children, int index) {
        boolean items = false;
        // Glyphs left after the start position plus index; for example, 10 glyphs, start 2 and
        // index 3 leave 5, and an accepted child run of 7 glyphs gives a shift of 2.
        int page = glyphCount - (startIndex + index);
        int shift = 0;
        if (children == null || children.length <= 0) {
            return items;
        }

        for (LayoutTables.ChildEntry value : children) {
            if (value != null) {
                LayoutTables.ChildHandler cursor = value.getHandler();
                if (cursor != null) {
                    com.aspose.python.pdf.internal.shaping.GlyphRun layout = cursor.handle(new LayoutBuilder(this), value.getArgument());
                    if (acceptRun(0, -1, layout)) {
                        // Each accepted child overwrites the shift, so the last accepted one
                        // decides it.
                        shift = layout.getCount() - page;
                    }
                }
            }
        }

        addAll(collectGlyphs(0, shift, false, (com.aspose.python.pdf.internal.shaping.RunProperties)null, (int[])null, (int[])null),
                collectEntries(0, shift, false, (com.aspose.python.pdf.internal.shaping.RunProperties)null, (com.aspose.python.pdf.internal.shaping.GlyphRun.Entry[])null, (int[])null), null);
        moveBy(shift);

        // Returns true whenever the array has an entry, even if no child run was accepted.
        return true;
    }

    @Override
    public void finish() {
        super.finish();

        int index = currentGlyph();
        // 65535 means there is nothing to add
        if (index != 65535) {
            add(index, currentEntry(), null);
        }
    }
}
