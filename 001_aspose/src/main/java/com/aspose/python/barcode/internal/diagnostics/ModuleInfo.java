package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;

/**
 * Immutable description of one loaded module; values are set only through the constructor. The
 * addresses default to 0 until the constructor assigns them. The name, handle and file name may be
 * null when null is passed.
 */
public class ModuleInfo {
    /// <summary>
    /// Gets the base address of the module.
    /// </summary>
    public Int64Wrapper getBaseAddress() {
        return this.baseAddress;
    }

    /// <summary>
    /// Gets the entry point address of the module.
    /// </summary>
    public Int64Wrapper getEntryPointAddress() {
        return this.entryPointAddress;
    }

    /// <summary>
    /// Gets the name of the module.
    /// </summary>
    public String getModuleName() {
        return this.moduleName;
    }

    /// <summary>
    /// Gets the handle of the module.
    /// </summary>
    public Marker getModuleHandle() {
        return this.moduleHandle;
    }

    /// <summary>
    /// Gets the memory size of the module.
    /// </summary>
    public int getMemorySize() {
        return this.memorySize;
    }

    /// <summary>
    /// Gets the file name of the module.
    /// </summary>
    public String getFileName() {
        return this.fileName;
    }

    public ModuleInfo(Int64Wrapper baseAddress, Int64Wrapper entryAddress, String moduleName, Marker moduleHandle, int memorySize, String fileName) {
        super();
        this.baseAddress = baseAddress;
        this.entryPointAddress = entryAddress;
        this.moduleName = moduleName;
        this.moduleHandle = moduleHandle;
        this.memorySize = memorySize;
        this.fileName = fileName;
    }

    /**
     * Returns the file name, so it returns null when no file name was given.
     */
    @Override
    public String toString() {
        return getFileName();
    }

    private Int64Wrapper baseAddress = new Int64Wrapper(0L);
    private Int64Wrapper entryPointAddress = new Int64Wrapper(0L);
    private String moduleName;
    private Marker moduleHandle;
    private int memorySize;
    private String fileName;
}
