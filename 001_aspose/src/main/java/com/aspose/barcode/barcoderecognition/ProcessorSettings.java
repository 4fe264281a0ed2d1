package com.aspose.barcode.barcoderecognition;

public class ProcessorSettings {
    /**
     * Package-private, so callers adjust the shared instance from
     * BarCodeReader.getProcessorSettings. Both counts start at the processor count, and the setters take any
     * int without a range check.
     */
    ProcessorSettings(boolean useAllCores) {
        this.setUseAllCores(useAllCores);
        this.setUseOnlyThisCoresCount(com.aspose.python.barcode.internal.arrays.EnvironmentHelper.getProcessorCount());
        this.setMaxAdditionalAllowedThreads(com.aspose.python.barcode.internal.arrays.EnvironmentHelper.getProcessorCount());
    }

    private boolean useAllCores;

    public boolean getUseAllCores() {
        return useAllCores;
    }

    public void setUseAllCores(boolean value) {
        useAllCores = value;
    }

    private int useOnlyThisCoresCount;

    public int getUseOnlyThisCoresCount() {
        return useOnlyThisCoresCount;
    }

    public void setUseOnlyThisCoresCount(int value) {
        useOnlyThisCoresCount = value;
    }

    private int maxAdditionalAllowedThreads;

    public int getMaxAdditionalAllowedThreads() {
        return maxAdditionalAllowedThreads;
    }

    public void setMaxAdditionalAllowedThreads(int value) {
        maxAdditionalAllowedThreads = value;
    }
}
