/*
 * Contract for turning a BufferedImage's pixels into a new byte array.
 */
package com.aspose.python.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;

public interface ColorConverter {
    byte[] toBytes(BufferedImage image);
}
