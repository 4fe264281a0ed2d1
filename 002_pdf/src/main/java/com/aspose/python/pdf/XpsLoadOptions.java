package com.aspose.python.pdf;

/// <summary>
/// The load parameters for XPS format file.
/// </summary>
public final class XpsLoadOptions extends LoadOptions implements IPipelineOptions {
    /**
     * The batch size defaults to 100. setBatchSize stores any int as given.
     */
    private int batchSize = 100;
    
    /// <summary>
    /// Creates new instance of <see cref="XpsLoadOptions"/>.
    /// </summary>
    public XpsLoadOptions() {
        loadFormat = LoadFormat.XPS;
    }
    
    @Override
    public final int getBatchSize() {
        return batchSize;
    }
    
    @Override
    public final void setBatchSize(int value) {
        batchSize = value;
    }
}
