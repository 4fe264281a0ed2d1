/*
 * Abstract base for block-level layout nodes, with a static driver that runs an array of them over
 * a LayoutBuilder. layout wraps the source run in a new builder and walks every position. At each
 * position the nodes are offered in array order until one accepts, and any position left unhandled
 * is finished and stepped past. Subclasses report the block kind and decline layout by default.
 */
package com.aspose.python.pdf.internal.layout9;

public abstract class BlockNode extends LayoutNode implements BlockHandler {
    public BlockNode(String node, int level, int width, int content, NodeSource parent) {
        super(node, level, width, content, parent);
    }

    // A negative width tries the nodes at every position; otherwise only once, at the start position plus width.
    public static com.aspose.python.pdf.internal.shaping.GlyphRun walk(LayoutBuilder root, BlockNode[] node, int width) {
        // Start position, used when width is not negative; for example, start 5 and width 2 tries
        // the nodes only at position 7.
        int level = root.currentIndex();
        boolean items = false;
        while (root.hasNext()) {
            boolean value = false;
            if (!items && root.canApply()) {
                int size = node.length;
                for (int i = 0; !value && i < size; i++) {
                    if (width < 0) {
                        value = root.visit(node[i]);
                    } else if (root.currentIndex() == level + width && (value = root.visit(node[i]))) {
                        items = true;
                    }
                }
            }

            // A position that no node accepted, or that its node left unconsumed, is finished,
            // which in LayoutBuilder appends the current glyph unchanged.
            if (!value || !root.isConsumed()) {
                root.finish();
            }

            root.advance();
        }

        return root.build();
    }

    public static com.aspose.python.pdf.internal.shaping.GlyphRun layout(com.aspose.python.pdf.internal.shaping.GlyphRun previous, String node, String table, String object, BlockNode[] root, com.aspose.python.pdf.internal.shaping.ShapingOptions page) {
        LayoutBuilder table1 = new LayoutBuilder(previous, node, table, object, page);
        return walk(table1, root, -1);
    }

    @Override
    public int getKind() {
        return LayoutTables.BLOCK_KIND;
    }

    @Override
    public boolean isInstance(LayoutNode value) {
        return com.aspose.python.pdf.internal.helpers.TypeHelper.isInstanceOf(value, BlockNode.class);
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public String describe() {
        return BlockKindNames.blockName(getSubKind());
    }

    @Override
    public boolean tryLayout(LayoutBuilder table) {
        return false;
    }
}
