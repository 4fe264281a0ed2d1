package com.aspose.python.barcode.internal.subsampling;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

import org.junit.jupiter.api.Test;

class SubsamplingBaseTest {
    /** RGB data (photometric 2) is not subsampled, so it passes through both ways unchanged. */
    @Test
    void rgbDataPassesThrough() {
        TiffOptions options = new TiffOptions(0);
        options.setPhotometric(2);
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        assertSame(data, SubsamplingBase.createEncoder(options, 3, 1).encode(data));
        assertSame(data, SubsamplingBase.createDecoder(options, 3, 1).decode(data));
    }
}
