/*
 * A Keyed type that tests a StreamContainer and ItemState pair with accepts and supplies an
 * ImageFactory.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

public interface ImageMatcher extends Keyed {
    boolean accepts(StreamContainer container, ItemState options);

    ImageFactory getImageFactory();
}
