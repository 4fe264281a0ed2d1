package com.aspose.python.pdf.internal.wmf;

/**
 * The META_CREATEREGION record (function 0x06FF): a region object.
 */
public class CreateRegionOperation extends ReadOnlyElement {
    private WmfRegion region = new WmfRegion();

    public WmfRegion getRegion() {
        return region;
    }

    public void setRegion(WmfRegion value) {
        this.region = value;
    }
}
