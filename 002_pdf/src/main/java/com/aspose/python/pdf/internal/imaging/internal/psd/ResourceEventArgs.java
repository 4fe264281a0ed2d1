package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.ms.System.EventArgs;

/**
 * The change of a document's resource blocks (the additional information after the layers): the
 * blocks the resource set holds now.
 */
public class ResourceEventArgs extends EventArgs {
    private final PsdBlock[] blocks;

    public ResourceEventArgs(PsdBlock[] blocks) {
        this.blocks = blocks;
    }

    public PsdBlock[] getBlocks() {
        return blocks;
    }
}
