package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * A block that holds other blocks; PsdLayerReader looks for the layer data among its children.
 */
public interface BlockContainer {
    PsdBlock[] getChildren();
}
