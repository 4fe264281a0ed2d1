/*
 * Holds the state a scan decoder works from: the DecoderState that ScanDecoder reads every header,
 * table and stream through, a frame settings object and a scan position, each with a getter and
 * setter. setImageInfo must be called before decodeScan, since imageInfo starts out null.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;

public abstract class ScanState {
    protected RawDataSettings frame;
    protected DecoderState imageInfo;
    protected int scanPos;

    public final RawDataSettings getFrame() {
        return this.frame;
    }

    public final void setFrame(RawDataSettings frame) {
        this.frame = frame;
    }

    public final DecoderState getImageInfo() {
        return this.imageInfo;
    }

    public final void setImageInfo(DecoderState imageInfo) {
        this.imageInfo = imageInfo;
    }

    public final int getScanPos() {
        return this.scanPos;
    }

    public final void setScanPos(int value) {
        this.scanPos = value;
    }
}
