package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.generation.bi;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * QR code properties.
 */
public class QrProperties {
    /**
	 * Component which displays barcode image.
	 */
    private final java.awt.Component component;

    /**
	 * QR barcode generator settings.
	 */
    private bi settings;

    /**
	 * Initializes a new instance of the {@link QrProperties} class.
	 *
	 * @param settings  QR barcode generator settings
	 * @param component Component which displays barcode image
	 */
    QrProperties(bi settings, java.awt.Component component) {
        // The component is stored so that setters can repaint it.
        this.component = component;
        this.settings = settings;
    }

    /**
	 * Gets encoding mode.
	 */
    public final QREncodeMode getEncodeMode() {
        return settings.b();
    }

    public final void setEncodeMode(QREncodeMode value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets version number.
	 */
    public int getVersionNumber() {
        return settings.a();
    }

    /**
     * The int version number and the QRVersion enum are set separately. Neither setter adjusts the
     * other.
     */
    public void setVersionNumber(int value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets error level.
	 */
    public final QRErrorLevel getErrorLevel() {
        return settings.c();
    }

    public final void setErrorLevel(QRErrorLevel value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets version.
	 */
    public final QRVersion getVersion() {
        return settings.d();
    }

    public final void setVersion(QRVersion value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets micro QR version.
	 */
    public final MicroQRVersion getMicroVersion() {
        return settings.e();
    }

    /**
     * Micro and rectangular micro versions each have their own setter, and none of them clears the
     * others.
     */
    public final void setMicroVersion(MicroQRVersion value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets rectangular micro QR version.
	 */
    public final RectMicroQRVersion getRectMicroVersion() {
        return settings.f();
    }

    public final void setRectMicroVersion(RectMicroQRVersion value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets module size.
	 */
    public final float getModuleSize() {
        return settings.g();
    }

    public final void setModuleSize(float value) {
        settings.a(value);
        component.repaint();
    }

    public boolean isGs1Format() {
        return settings.i();
    }

    /**
     * The GS1 flag is not part of toString.
     */
    public void setGs1Format(boolean value) {
        settings.a(value);
        component.repaint();
    }

    @Override
    public String toString() {
        // Shows version, encode mode, error level and module size, read fresh on each call.
        return StringHelper.format("{0}; {1}; {2}; {3}",
                new Object[]{getVersion(),
                getEncodeMode(),
                getErrorLevel(),
                getModuleSize()});
    }
}
