/*
 * Single factory method returning an ImageData2, given a boolean reuse flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging4.ImageData2;

public interface LockerFactory {
    ImageData2 create(boolean reuse);
}
