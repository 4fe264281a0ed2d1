/*
 * Wraps a replaceable ByteStream with a flag, false by default, and exposes it as a
 * StreamContainer source or as a byte array.
 */
package com.aspose.python.barcode.internal.xmpvalue;

import com.aspose.python.barcode.internal.imaging.PixelSourceProvider;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;

public final class NodeValue extends PixelSourceProvider {
    /**
     * Not final: setNode swaps it, and later getSource and getBytes calls use the new stream.
     */
    private ByteStream node;
    private final boolean flagged;

    public NodeValue(ByteStream node) {
        this(node, false);
    }

    public NodeValue(ByteStream node, boolean flagged) {

        this.node = node;
        this.flagged = flagged;
    }

    public final ByteStream getNode() {
        return node;
    }

    public final void setNode(ByteStream value) {
        node = value;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    @Override
    public final StreamContainer getSource() {
        return new StreamContainer(node, flagged);
    }

    /**
     * The whole content of the node; the node's position is left where it was.
     */
    public final byte[] getBytes() {
        long position = node.getPosition();
        byte[] bytes = new byte[(int) node.getLength()];
        node.seek(0, 0);
        int done = 0;
        while (done < bytes.length) {
            int n = node.read(bytes, done, bytes.length - done);
            // A read returning zero or less ends the loop early; bytes not read stay zero.
            if (n <= 0) {
                break;
            }
            done += n;
        }
        // Restores the position saved before the seek, so callers reading the node are not moved.
        node.setPosition(position);
        return bytes;
    }
}
