/*
 * Lets an implementer supply a ColorUtil object through one getter.
 */
package com.aspose.python.barcode.internal.nodes;

import com.aspose.python.barcode.internal.navigation.ColorUtil;

public interface NodeProvider {
    ColorUtil getNode();
}
