package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the filters applied in the frequency domain (imaging.internal.filters.MultiKernelFilter):
 * each transformed value is divided by the kernel's and by its square plus the noise ratio, then
 * multiplied by the brightness. The defaults (no noise, brightness 1, colour) leave the
 * values unscaled.
 */
public abstract class MultiKernelOptions extends ImageFilter {

    private double noiseRatio;
    private double brightness = 1.0;
    private boolean grayscale;
    private boolean tiled;

    public double getNoiseRatio() {
        return noiseRatio;
    }

    public void setNoiseRatio(double value) {
        noiseRatio = value;
    }

    public double getBrightness() {
        return brightness;
    }

    public void setBrightness(double value) {
        brightness = value;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public void setGrayscale(boolean value) {
        grayscale = value;
    }

    /**
     * Set by the filter once it works on the tiles after the first one.
     */
    public boolean isTiled() {
        return tiled;
    }

    public void setTiled(boolean value) {
        tiled = value;
    }
}
