package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.ap;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Han Xin code properties.
 */
public class HanXinProperties {
    /**
	 * Han Xin barcode generator settings.
	 */
    private ap settings;

    /**
	 * Initializes a new instance of the {@link HanXinProperties} class.
	 *
	 * @param settings  Han Xin barcode generator settings
	 */
    HanXinProperties(ap settings) {
        // No component is held, so no setter here can trigger a repaint. Callers must repaint to
        // show changes.
        this.settings = settings;
    }

    /**
	 * Gets data capacity.
	 */
    public final int getDataCapacity() {
        return settings.d();
    }

    /**
     * The capacity is passed on unchanged, with no range check here.
     */
    public final void setDataCapacity(int value) {
        settings.a(value);
    }

    /**
	 * Gets encoding mode.
	 */
    public final HanXinEncodeMode getEncodeMode() {
        return settings.c();
    }

    public final void setEncodeMode(HanXinEncodeMode value) {
        settings.a(value);
    }

    /**
	 * Gets error level.
	 */
    public final HanXinErrorLevel getErrorLevel() {
        return settings.b();
    }

    public final void setErrorLevel(HanXinErrorLevel value) {
        settings.a(value);
    }

    /**
	 * Gets version.
	 */
    public final HanXinVersion getVersion() {
        return settings.a();
    }

    public final void setVersion(HanXinVersion value) {
        settings.a(value);
    }

    @Override
    public String toString() {
        // Gives version, encode mode and error level, each followed by "; ".
        return StringHelper.format("{0}; {1}; {2};",
                new Object[]{getVersion(),
                getEncodeMode(),
                getErrorLevel()});
    }
}
