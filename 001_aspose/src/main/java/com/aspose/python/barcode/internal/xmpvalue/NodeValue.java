package com.aspose.python.barcode.internal.xmpvalue;

import com.aspose.python.barcode.internal.imaging.PixelSourceProvider;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Wraps a byte stream and passes it to StreamContainer with its flag, which defaults to false. The
 * node can be replaced later; the flag cannot.
 */
public final class NodeValue extends PixelSourceProvider {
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
        // Builds a new container on every call, using whichever node is current at that time.
        return new StreamContainer(node, flagged);
    }
}
