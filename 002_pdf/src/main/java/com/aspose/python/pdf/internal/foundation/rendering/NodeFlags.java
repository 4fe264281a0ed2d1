package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * Tests of the drawing state a node sets for its content.
 */
public final class NodeFlags {
    private NodeFlags() {
    }

    /**
     * Whether the node has a transform other than the identity.
     */
    public static boolean hasTransform(StateNode node) {
        return node.getTransform() != null && !node.getTransform().isIdentity();
    }

    public static boolean hasClip(StateNode node) {
        return node.getClip() != null;
    }
}
