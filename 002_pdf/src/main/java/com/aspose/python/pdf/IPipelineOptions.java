package com.aspose.python.pdf;

/**
 *  Represents options for loading pipelines.
 */
public interface IPipelineOptions {
    /**
     *  Gets/sets batch size to read page for pipelines.
     */
    int getBatchSize();

    /**
     *  Gets/sets batch size to read page for pipelines.
     */
    void setBatchSize(int value);
}
