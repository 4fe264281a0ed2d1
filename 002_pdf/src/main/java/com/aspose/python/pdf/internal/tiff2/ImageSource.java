package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * The DXF export options. DxfExporterFactory picks the DXF exporter by this type; the page's clip
 * paths are collected under them: patterns are expanded only when supported, and content inside a
 * pattern takes render mode 4 unless text mode is supported, else the default render mode.
 */
public class ImageSource extends ImageOptionsBase {
    private boolean patternSupported;
    private boolean textModeSupported;
    private int defaultRenderMode;

    public ImageSource() {
    }

    public ImageSource(ImageSource options) {
        super(options);
        patternSupported = options.patternSupported;
        textModeSupported = options.textModeSupported;
        defaultRenderMode = options.defaultRenderMode;
    }

    public boolean isPatternSupported() {
        return patternSupported;
    }

    public void setPatternSupported(boolean value) {
        patternSupported = value;
    }

    public boolean supportsTextMode() {
        return textModeSupported;
    }

    public void setTextModeSupported(boolean value) {
        textModeSupported = value;
    }

    public int getDefaultRenderMode() {
        return defaultRenderMode;
    }

    public void setDefaultRenderMode(int value) {
        defaultRenderMode = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new ImageSource(this);
    }
}
