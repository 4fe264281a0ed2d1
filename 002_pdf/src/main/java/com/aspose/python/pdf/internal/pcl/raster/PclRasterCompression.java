/*
 * Reads, applies and re-emits a raster command choosing the compression mode. The number is used
 * directly as a mode from 0 to 5, or, when the delta flag is set, read as a delta value from 0 to
 * 3 and turned into a mode through RasterCompressionMode.fromDelta; numbers out of range leave the
 * raster state unchanged.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;
import com.aspose.python.pdf.internal.rastercompression.RasterCompressionMode;

public class PclRasterCompression extends PclCommand {
    /**
     * Chooses how apply reads compressionMode; parse never changes it, so only setDelta turns
     * delta reading on.
     */
    private boolean delta;
    private int compressionMode;
    public static final String COMMAND = "*bM";
    public static final String PATTERN = "*b#M";
    public static final int MAX_MODE = 5;
    public static final int MAX_DELTA = 3;

    @Override
    public int parse(String str) {
        // A three-character command such as "*bM" carries no number, and that case means mode 0.
        if (str.length() == 3) {
            this.compressionMode = 0;
        }
        else {
            this.compressionMode = Integer.parseInt(str.substring(2, str.length() - 1));
        }
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        if (this.delta) {
            if (this.compressionMode >= 0 && this.compressionMode <= 3) {
                // Delta values are mapped to a compression mode first
                pclComposer.getRasterState().setCompressionMode(RasterCompressionMode.fromDelta(this.compressionMode).ordinal());
            }
        }
        else if (this.compressionMode >= 0 && this.compressionMode <= 5) {
            // PclRasterPlaneAttributes writes this same compression mode from its m parameter,
            // using the same 0 to 5 range.
            pclComposer.getRasterState().setCompressionMode(this.compressionMode);
        }
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.compressionMode);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getCompressionMode() {
        return this.compressionMode;
    }

    public void setCompressionMode(int i) {
        this.compressionMode = i;
    }

    public boolean isDelta() {
        return this.delta;
    }

    public void setDelta(boolean z) {
        this.delta = z;
    }
}
