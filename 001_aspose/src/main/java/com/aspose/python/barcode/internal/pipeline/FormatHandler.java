/*
 * A Keyed type that tests ImageOptionsBase settings with accepts and supplies a Factory.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;

public interface FormatHandler extends Keyed {
    boolean accepts(ImageOptionsBase imageOptions);
    Factory getFactory();
}
