/*
 * Holds a fixed array of ModuleInfo entries read by index, and keeps an empty array when given
 * null.
 */
package com.aspose.python.barcode.internal.diagnostics;

public class ModuleCollection {
    ModuleInfo[] modules = new ModuleInfo[0];

    public ModuleCollection(ModuleInfo[] modules) {
        if (modules != null)
            this.modules = modules;
    }

    public ModuleCollection() {
    }

    public ModuleInfo getModule(int index) {
        return modules[index];
    }
}
