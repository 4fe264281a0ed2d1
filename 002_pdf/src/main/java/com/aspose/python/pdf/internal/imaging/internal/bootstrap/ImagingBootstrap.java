package com.aspose.python.pdf.internal.imaging.internal.bootstrap;

import com.aspose.python.pdf.internal.imaging.internal.metering.Metered;

/**
 * Run by Image2's static initializer once its load and create handler holders exist: registers the
 * metering hooks on them and on the write and count hooks.
 */
public class ImagingBootstrap {
    public void run() {
        Metered.registerHooks();
    }
}
