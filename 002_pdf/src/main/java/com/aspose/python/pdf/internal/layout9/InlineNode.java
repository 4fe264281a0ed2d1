/*
 * Abstract base for inline layout nodes, mirroring the block version but driving an
 * InlineLayoutBuilder, which also receives a spacing value and two int tables. walk offers the
 * nodes at each position in array order until one accepts, finishes positions that were not
 * accepted or not consumed, advances, and returns the builder's completion result. layout starts a
 * walk over every position.
 */
package com.aspose.python.pdf.internal.layout9;

public abstract class InlineNode extends LayoutNode implements InlineHandler {
    protected InlineNode(String node, int type, int line, int width, NodeSource source) {
        super(node, type, line, width, source);
    }

    // A negative level tries the nodes at every position; otherwise only once, at the start position plus level.
    public static boolean walk(InlineLayoutBuilder panel, InlineNode[] node, int level) {
        int pos = panel.currentIndex();
        // Set after the first acceptance at the fixed position, so no node is tried on any later
        // position.
        boolean items = false;
        while (panel.hasNext()) {
            boolean value = false;
            if (!items && panel.canApply()) {
                int size = node.length;
                // The loop stops at the first node whose visit returns true, so later nodes are
                // not offered at that position.
                for (int i = 0; !value && i < size; i++) {
                    if (level < 0) {
                        value = panel.visitInline(node[i]);
                    } else if (panel.currentIndex() == pos + level && (value = panel.visitInline(node[i]))) {
                        items = true;
                    }
                }
            }

            if (!value || !panel.isConsumed()) {
                panel.finish();
            }

            panel.advance();
        }

        return panel.complete();
    }

    public static boolean layout(com.aspose.python.pdf.internal.shaping.GlyphRun previous, String node, String table, String object, int space, InlineNode[] page, int[] value, int[][] index, com.aspose.python.pdf.internal.shaping.ShapingOptions chunk) {
        InlineLayoutBuilder panel = new InlineLayoutBuilder(previous, node, table, object, space, value, index, chunk);
        // Passing -1 selects the mode that tries the nodes at every position.
        return walk(panel, page, -1);
    }

    @Override
    public int getKind() {
        return LayoutTables.INLINE_KIND;
    }

    @Override
    public boolean isInstance(LayoutNode to) {
        return com.aspose.python.pdf.internal.helpers.TypeHelper.isInstanceOf(to, InlineNode.class);
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public String describe() {
        return InlineKindNames.inlineName(getSubKind());
    }

    @Override
    public boolean tryInlineLayout(InlineLayoutBuilder panel) {
        return false;
    }
}
