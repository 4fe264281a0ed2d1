package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Aztec code properties.
 */
public class AztecProperties {
    /**
	 * Component which displays barcode image.
	 */
    private final java.awt.Component component;

    /**
	 * Aztec barcode generator settings.
	 */
    private com.aspose.barcode.generation.c settings;

    /**
	 * Initializes a new instance of the {@link AztecProperties} class.
	 *
	 * @param settings  Aztec barcode generator settings
	 * @param component Component which displays barcode image
	 */
    AztecProperties(com.aspose.barcode.generation.c settings, java.awt.Component component) {
        // Both references are kept as given. Setters write straight into the shared settings
        // object, so other holders of it see the change.
        this.component = component;
        this.settings = settings;
    }

    /**
	 * Gets number of layers.
	 */
    public int getLayers() {
        return settings.f();
    }

    /**
     * Only the layers, symbol-mode and aspect-ratio setters repaint the component. The remaining
     * setters change the settings alone, so callers must repaint to show them.
     */
    public void setLayers(int value) {
        settings.d(value);

        component.repaint();
    }

    /**
	 * Gets minimal/maximal symbol mode.
	 */
    public AztecSymbolMode getSymbolMode() {
        return settings.g();
    }

    public void setSymbolMode(AztecSymbolMode value) {
        settings.a(value);

        component.repaint();
    }

    /**
	 * Gets scale value of the image to obtain aspect ratio.
	 */
    public float getAspectRatio() {
        return settings.j();
    }

    public void setAspectRatio(float value) {
        settings.a(value);

        component.repaint();
    }

    /**
	 * Gets encoding mode.
	 */
    public final AztecEncodeMode getEncodeMode() {
        return settings.a();
    }

    /**
     * Unlike setLayers, no repaint follows here.
     */
    public final void setEncodeMode(AztecEncodeMode value) {
        settings.a(value);
    }

    /**
	 * Gets error correction.
	 */
    public final int getErrorCorrection() {
        return settings.b();
    }

    public final void setErrorCorrection(int value) {
        settings.a(value);
    }

    /**
	 * Gets layers count.
	 */
    public final int getLayerCount() {
        return settings.c();
    }

    public final void setLayerCount(int value) {
        settings.b(value);
    }

    /**
	 * Gets mask pattern.
	 */
    public final int getMaskPattern() {
        return settings.d();
    }

    public final void setMaskPattern(int value) {
        settings.c(value);
    }

    /**
	 * Gets data.
	 */
    public final java.lang.String getData() {
        return settings.e();
    }

    public final void setData(java.lang.String value) {
        settings.a(value);
    }

    /**
	 * Gets margin.
	 */
    public final int getMargin() {
        return settings.h();
    }

    public final void setMargin(int value) {
        settings.e(value);
    }

    /**
	 * Gets a value indicating whether this instance is compact.
	 */
    public final boolean isCompact() {
        return settings.i();
    }

    public final void setCompact(boolean value) {
        settings.a(value);
    }

    @Override
    public String toString() {
        // Lists ten values in a fixed order, separated by "; ": symbol mode, margin, layers,
        // encode mode, error correction, layer count, mask pattern, data, compact and aspect
        // ratio. Every getter runs on each call.
        return StringHelper.format("{0}; {1}; {2}; {3}; {4}; {5}; {6}; {7}; {8}; {9}",
                new Object[]{getSymbolMode(),
                getMargin(),
                getLayers(),
                getEncodeMode(),
                getErrorCorrection(),
                getLayerCount(),
                getMaskPattern(),
                getData(),
                isCompact(),
                getAspectRatio()});
    }
}
