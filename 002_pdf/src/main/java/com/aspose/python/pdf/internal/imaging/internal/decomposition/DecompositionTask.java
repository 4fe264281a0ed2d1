/*
 * Wraps one Decomposition in an asynchronous operation. The Decomposition is either passed in
 * directly or built lazily from an image and codec the first time it is needed. runTask builds it
 * if necessary, loads every tile, stops if the reporter is canceled and otherwise runs it
 * multicore. getTaskResult also builds it if necessary and returns its built result. Progress
 * events are reported on the source image at each stage, and disposing the task disposes the
 * decomposition.
 */
package com.aspose.python.pdf.internal.imaging.internal.decomposition;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.segmentation.SegmentationFactory;
import com.aspose.python.pdf.internal.imaging.internal.tasks2.AsyncOperation;
import com.aspose.python.pdf.internal.async.ProgressReporter;
import com.aspose.python.pdf.internal.settings.LoadListener;
import com.aspose.python.pdf.internal.settings.ProgressMonitor;
import com.aspose.python.pdf.internal.events.ProgressEvent;

public class DecompositionTask extends AsyncOperation {
    private RasterImage image;
    private ProgressMonitor codec;
    /**
     * Volatile so that the object created inside the double-checked block in execute is seen by
     * other threads.
     */
    private volatile Decomposition decomposition;
    private final Object lock;

    public DecompositionTask(Decomposition decomposition) {
        this.decomposition = null;
        this.lock = new Object();
        this.decomposition = decomposition;
        // When a decomposition is passed in, image and codec stay null, so execute never replaces
        // it.
        ProgressHelper.reportProgress(decomposition.source, 3);
    }

    public DecompositionTask(RasterImage rasterImage, ProgressMonitor codec) {
        this.decomposition = null;
        this.lock = new Object();
        this.image = rasterImage;
        this.codec = codec;
        ProgressHelper.reportProgress(this.image, 4);
    }

    @Override
    protected Object getTaskResult() {
        // execute makes sure a decomposition exists even if runTask never ran, in which case the
        // result comes from a decomposition that has not been run.
        execute();
        ProgressHelper.reportProgress(decomposition.source, ProgressEvent.Finalization);
        return decomposition.buildResult();
    }

    @Override
    protected void runTask(ProgressReporter progressReporter) {
        execute();
        ProgressHelper.reportProgress(decomposition.source, ProgressEvent.PreProcessing);
        decomposition.loadAllTiles();
        // Cancellation is checked only once, after tiles load and before the run; a canceled task
        // keeps its loaded tiles but never runs.
        if (progressReporter.isCanceled()) {
            return;
        }

        ProgressHelper.reportProgress(decomposition.source, ProgressEvent.Processing);
        decomposition.run(progressReporter, true);
    }

    @Override
    protected void releaseManagedResources() {
        if (decomposition != null) {
            decomposition.dispose();
        }

        super.releaseManagedResources();
    }

    private void execute() {
        // The unlocked check avoids locking after creation, and the same check repeated under the
        // lock lets only one thread create the decomposition.
        if (decomposition == null && image != null && codec != null) {
            synchronized (lock) {
                if (decomposition == null && image != null && codec != null) {

                    LoadListener loadListener = TypeChecks.castTo(codec, LoadListener.class);
                    if (loadListener != null) {
                        loadListener.attach(image);
                    }

                    decomposition = SegmentationFactory.create(image, codec);
                    ProgressHelper.reportProgress(decomposition.source, ProgressEvent.PreProcessing);
                }
            }
        }
    }

}
