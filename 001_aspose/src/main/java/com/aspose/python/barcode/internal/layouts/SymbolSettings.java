/*
 * Mutable holder for the per-symbology values that SymbologySettingsFactory fills in: a module
 * count and three flags, each with a plain getter and setter and no validation.
 */
package com.aspose.python.barcode.internal.layouts;

public class SymbolSettings {
    /**
     * Starts at 0 and the flags at false until a setter runs; the factory always sets a count.
     */
    private int moduleCount;
    private boolean showText;
    private boolean addChecksum;
    private boolean addQuietZone;

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public boolean isAddChecksum() {
        return addChecksum;
    }

    public void setAddChecksum(boolean addChecksum) {
        this.addChecksum = addChecksum;
    }

    public boolean isAddQuietZone() {
        return addQuietZone;
    }

    public void setAddQuietZone(boolean addQuietZone) {
        this.addQuietZone = addQuietZone;
    }
}
