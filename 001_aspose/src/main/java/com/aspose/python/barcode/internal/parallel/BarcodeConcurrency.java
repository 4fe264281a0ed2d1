/*
 * Works out how many tasks a parallel run should use and how many may run at once across all jobs.
 * Both numbers are read from the shared default recognition config on every call, not from the
 * settings given to the constructor. Each result is clamped to a floor: 1 for the task count and 0
 * for the cap.
 */
package com.aspose.python.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.ProcessorSettings;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.LibraryInfo;

/**
 * Scheduling limits derived from the default recognition settings.
 */
class BarcodeConcurrency implements ConcurrencyLimits
{
    protected ProcessorSettings settings;

    public BarcodeConcurrency(ProcessorSettings config)
    {
        settings = config;
    }

    /// <summary>Desired task count, at least 1.</summary>
    @Override
    public int threadCount()
    {
        int minimum = 1;
        int count;
        // The branch reads the global default config each time, so changes to it take effect on
        // the next run.
        if (BarCodeReader.getDefaultConfig().getUseAllCores())
        {
            count = LibraryInfo.getVersionNumber();
        }
        else
        {
            count = BarCodeReader.getDefaultConfig().getUseOnlyThisCoresCount();
        }

        return MathHelper.max(count, minimum);
    }

    /// <summary>Total limit across all jobs of a runner.</summary>
    @Override
    public int activeCount()
    {
        // A negative configured value is clamped to 0, which makes ParallelRunner run every item
        // on the calling thread.
        return MathHelper.max(BarCodeReader.getDefaultConfig().getMaxAdditionalAllowedThreads(), 0);
    }

}
