package com.aspose.python.barcode.internal.config;

/**
 * Process-wide switches of metafile rendering.
 */
public final class RenderSettings {
    /**
     * When set, a WMF without a placeable header is measured at 72 dpi; by default its units are
     * scaled like those of any other WMF.
     */
    public static boolean bareWmfUses72Dpi = false;

    private RenderSettings() {
    }
}
