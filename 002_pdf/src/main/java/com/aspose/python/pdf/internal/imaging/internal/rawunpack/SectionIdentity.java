package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * The identity of the camera that wrote a section, as its maker notes give it.
 */
public class SectionIdentity {
    private long cameraId;

    public long getCameraId() {
        return cameraId;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }
}
