package com.aspose.python.barcode.internal.encoders;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Chunk mode 0: the tags the options lack are taken from the written image (OptionsApplier with
 * the default tag source), so incomplete options are valid.
 */
public class ZeroChunkModeEncoder extends TiffEncoder {
    public ZeroChunkModeEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        return null;
    }
}
