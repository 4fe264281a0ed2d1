/*
 * Runs the decomposition of one raster image as a session that moves through three states in
 * order: idle, started, finished. The first decompose, direct or through a DecomposeTask, switches
 * idle to started atomically, builds the Decomposition lazily, loads every tile, runs it multicore
 * and marks the session finished only after the result is built. Improve calls are accepted only
 * when finished; they rerun the same Decomposition single-core with new output options. save
 * writes the codec, the decomposition descriptor and the state, and the stream constructor reads
 * them back in that order so a session can be resumed. Disposing takes the decomposition out of
 * its atomic reference and disposes it.
 */
package com.aspose.python.pdf.internal.imaging.internal.decomposition;

import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.segmentation.SegmentationFactory;
import com.aspose.python.pdf.internal.imaging.internal.serializers.SerializerSetup;
import com.aspose.python.pdf.internal.imaging.internal.tasks2.AsyncOperation;
import com.aspose.python.pdf.internal.imaging.internal.tasks2.NullProgressTracker;
import com.aspose.python.pdf.internal.async.AsyncResult;
import com.aspose.python.pdf.internal.async.ProgressReporter;
import com.aspose.python.pdf.internal.exceptions.InvalidArgumentException;
import com.aspose.python.pdf.internal.sessions.Session;
import com.aspose.python.pdf.internal.settings.DataStream;
import com.aspose.python.pdf.internal.settings.LoadListener;
import com.aspose.python.pdf.internal.settings.ProgressMonitor;
import com.aspose.python.pdf.internal.results.ManualResult;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class DecompositionSession extends DisposableBase implements Session {
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTED = 1;
    private static final int STATE_FINISHED = 2;

    static {
        // Runs once when the class loads, before save or the stream constructor use ObjectTypes to
        // write or read the codec.
        SerializerSetup.initialize();
    }

    private final RasterImage image;
    private final ProgressMonitor codec;
    /**
     * The atomic reference lets disposal take and clear the decomposition in one step; the
     * reference object also serves as the monitor that serializes runs.
     */
    private final AtomicReference<Decomposition> decomposition = new AtomicReference<Decomposition>();
    /**
     * Guards only the lazy creation in ensureDecomposition, separate from the monitor used for
     * runs.
     */
    private final Object lock = new Object();
    private final AtomicInteger state = new AtomicInteger(STATE_IDLE);

    public DecompositionSession(RasterImage image, ProgressMonitor codec) {
        this.image = image;
        this.codec = codec;
    }

    public DecompositionSession(RasterImage image, ByteStream memory) {
        this.image = image;
        BinaryReader reader = new BinaryReader(memory);
        // The reads must mirror save: codec object first, then the decomposition descriptor, then
        // the state int.
        this.codec = (ProgressMonitor) ObjectTypes.readObject(TypeChecks.reflect(ProgressMonitor.class), reader);
        this.decomposition.set(SegmentationFactory.restore(image, this.codec, reader));
        // A restored finished state lets improve calls run at once without a new first decompose.
        this.state.set(reader.readInt32());
    }

    @Override
    public final ManualResult decompose() {
        return decomposeWith(new NullProgressTracker());
    }

    @Override
    public final AsyncResult decomposeAsync() {
        verifyNotDisposed();
        // This early check reports the error when the task is created; markStarted checks again
        // atomically when the task runs, so of two tasks created while idle only one gets past it.
        if (state.get() != STATE_IDLE) {
            throw new InvalidArgumentException("First decompose operation is already run in current Session");
        }

        return new DecomposeTask(this);
    }

    @Override
    public final ManualResult improveDecomposition(DataStream improveOptions) {
        return improveWith(improveOptions, new NullProgressTracker());
    }

    @Override
    public final AsyncResult improveDecompositionAsync(DataStream improveOptions) {
        verifyNotDisposed();
        // Checked at creation and again in improveWith when the task runs.
        verifyLaunched();
        return new ImproveTask(this, improveOptions);
    }

    @Override
    public void save(OutputStream stream) {
        save(ByteStream.fromJava(stream));
    }

    @Override
    public final void save(ByteStream memory) {
        // Creates the decomposition if needed, so saving before any decompose still writes a
        // descriptor built from the image and codec.
        ensureDecomposition();
        BinaryWriter writer = new BinaryWriter(memory);
        ObjectTypes.writeObject(this.codec, TypeChecks.reflect(ProgressMonitor.class), writer);
        this.decomposition.get().writeDescriptor(writer);
        writer.writeInt32(this.state.get());
    }

    @Override
    public final void save(String fileName) {
        // The file stream is disposed in the finally block even when save throws.
        ByteStream fileStream = StreamFactory.open(fileName);
        try {
            save(fileStream);
        } finally {
            fileStream.dispose();
        }
    }

    @Override
    protected void releaseManagedResources() {
        // getAndSet(null) hands the decomposition to just one caller, so it is disposed once;
        // later calls see null and skip it.
        Decomposition decomposition = this.decomposition.getAndSet(null);
        if (decomposition != null) {
            decomposition.dispose();
        }

        super.releaseManagedResources();
    }

    private void markStarted() {
        // The compare-and-set lets exactly one caller move from idle to started; a second call, a
        // concurrent one, or one on a restored finished session throws.
        if (!state.compareAndSet(STATE_IDLE, STATE_STARTED)) {
            throw new InvalidArgumentException("First decompose operation is already run in current Session");
        }
    }

    private void verifyLaunched() {
        // Only the finished state passes, so improve is refused while the first decompose is still
        // running.
        if (state.get() != STATE_FINISHED) {
            throw new InvalidArgumentException("First decompose operation has not yet been launched in current Session");
        }
    }

    private ManualResult decomposeWith(ProgressReporter progress) {
        verifyNotDisposed();
        markStarted();
        ensureDecomposition();
        // Holding the reference's monitor keeps a decompose and an improve on the same session
        // from running at the same time.
        synchronized (decomposition) {
            decomposition.get().loadAllTiles();
            // Tiles are loaded before the run, which is passed true for multicore use.
            decomposition.get().run(progress, true);
            ManualResult result = decomposition.get().buildResult();
            // The state becomes finished only after the result is built, so verifyLaunched cannot
            // let an improve in against a half-run decomposition.
            state.set(STATE_FINISHED);
            return result;
        }
    }

    private ManualResult improveWith(DataStream improveOptions, ProgressReporter progress) {
        verifyNotDisposed();
        verifyLaunched();
        ensureDecomposition();
        synchronized (decomposition) {
            Decomposition current = decomposition.get();
            // The new options stay on the decomposition, so later runs and results use them until
            // another improve replaces them.
            current.setOutput(improveOptions);
            // Improve runs are passed false, unlike the first decompose.
            current.run(progress, false);
            return current.buildResult();
        }
    }

    private void ensureDecomposition() {
        // The unlocked check skips locking once the decomposition exists; the check is repeated
        // under the lock so only one thread creates it. A null image or codec leaves it unset.
        if (decomposition.get() == null && image != null && codec != null) {
            synchronized (lock) {
                if (decomposition.get() == null) {
                    ProgressHelper.reportProgress(image, ProgressEvent.PreProcessing);
                    // When the codec also implements LoadListener, it is attached to the image
                    // before the segmentation is created.
                    LoadListener listener = TypeChecks.castTo(codec, LoadListener.class);
                    if (listener != null) {
                        listener.attach(image);
                    }

                    decomposition.set(SegmentationFactory.create(image, codec));
                }
            }
        }
    }

    /**
     * Stores the value produced in runTask and hands it back from getTaskResult.
     */
    private static abstract class SessionTask extends AsyncOperation {
        protected final DecompositionSession session;
        private Object result;

        protected SessionTask(DecompositionSession session) {
            this.session = session;
        }

        protected final void onTaskComplete(Object value) {
            this.result = value;
        }

        @Override
        protected Object getTaskResult() {
            return result;
        }
    }

    private static class DecomposeTask extends SessionTask {
        DecomposeTask(DecompositionSession session) {
            super(session);
        }

        @Override
        protected void runTask(ProgressReporter progress) {
            // Goes through the same state check as the synchronous path, so this task throws if
            // another decompose has already started.
            onTaskComplete(session.decomposeWith(progress));
        }
    }

    private static class ImproveTask extends SessionTask {
        private final DataStream improveOptions;

        ImproveTask(DecompositionSession session, DataStream improveOptions) {
            super(session);
            this.improveOptions = improveOptions;
        }

        @Override
        protected void runTask(ProgressReporter progress) {
            // verifyLaunched runs again here, when the task runs, not only when the task is
            // created.
            onTaskComplete(session.improveWith(improveOptions, progress));
        }
    }
}
