package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The segmentation header: whether segments are on, whether the map is sent with this frame,
 * whether segment values replace or adjust the frame values, and the per-segment quantizers and
 * filter levels.
 */
public class SegmentControl {
    private boolean enabled;
    private boolean updateData;
    private boolean absolute;
    private final byte[] quantizers = new byte[4];
    private final byte[] filterLevels = new byte[4];

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isUpdateData() {
        return updateData;
    }

    public void setUpdateData(boolean value) {
        updateData = value;
    }

    public boolean isAbsolute() {
        return absolute;
    }

    public void setAbsolute(boolean value) {
        absolute = value;
    }

    public byte[] getQuantizers() {
        return quantizers;
    }

    public byte[] getFilterLevels() {
        return filterLevels;
    }
}
