package com.aspose.python.barcode.internal.runtime;

/**
 * Facts about the running virtual machine.
 */
public final class RuntimeInfo {
    private RuntimeInfo() {
    }

    /**
     * The size of a native pointer in bytes: 8 on a 64-bit VM, 4 on a 32-bit one.
     */
    public static int pointerSize() {
        return "32".equals(System.getProperty("sun.arch.data.model")) ? 4 : 8;
    }
}
