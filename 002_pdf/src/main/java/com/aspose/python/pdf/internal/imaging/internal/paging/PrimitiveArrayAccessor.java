/*
 * Moves pages of value-like elements between array chunks and fixed-size byte regions of the
 * storage. Reads and writes go through the ValueHolder with a callback that bounds-checks the page
 * and maps its region. The callback then hands the array and the mapped buffer to an
 * ArraySaverLoader, which encodes or decodes the elements. Resizing goes through the holder's
 * exclusive call. The ObjectConverter guard is shared with that codec, released after each read
 * and disposed with the accessor.
 */
package com.aspose.python.pdf.internal.imaging.internal.paging;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.bufferio.ArraySaverLoader;
import com.aspose.python.pdf.internal.imaging.internal.bufferio.SaverLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.sizing.SizeOf;
import com.aspose.python.pdf.internal.imaging.internal.runtime.ObjectConverter;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.core.AsyncCallback;
import com.aspose.python.pdf.internal.core.AsyncOperation;
import com.aspose.python.pdf.internal.core.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class PrimitiveArrayAccessor extends PageAccessor implements Disposable {
    /**
     * Size in bytes of every page region; page n starts at n times this value.
     */
    private final long pageBytes;
    private final ObjectConverter guard = new ObjectConverter();
    private int elementSize;
    private ArraySaverLoader codec;

    /**
     * Read and write requests differ only in the map mode and the PageOperation they pass to
     * processPage.
     */
    private final Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageOperation> writeRequest = new Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageOperation>() {
        @Override
        public void invoke(FileStorage storage, Integer integer, Object o, FileChannel.MapMode mapMode, PageOperation pageOperation) {
            processPage(storage, integer, o, mapMode, pageOperation);
        }
    };
    private final PageOperation writeOperation = new PageOperation() {

        @Override
        public void apply(final Object array, final ByteBuffer buff) {
            writeElements(array, buff);
        }
    };
    private final Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageOperation> readRequest = new Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageOperation>() {
        @Override
        public void invoke(FileStorage storage, Integer integer, Object o, FileChannel.MapMode mapMode, PageOperation pageOperation) {
            processPage(storage, integer, o, mapMode, pageOperation);
        }
    };

    private final PageOperation readOperation = new PageOperation() {

        @Override
        public void apply(final Object array, final ByteBuffer buff) {
            readElements(array, buff);
        }
    };


    private final Actions.Action2<FileStorage, Long> resizeRequest = new Actions.Action2<FileStorage, Long>() {
        @Override
        public void invoke(FileStorage storage, Long aLong) {
            applyLength(storage, aLong);
        }
    };

    PrimitiveArrayAccessor(Class elementType, FileStorage storage, long pageBytes) {
        super(storage);
        this.pageBytes = pageBytes;
        // The codec is chosen from the element type and shares the guard converter; elementSize is
        // the element's byte size, used in the bounds check.
        SaverLoaderFactory factory = new SaverLoaderFactory(elementType, guard);
        codec = factory.getSaverLoader();
        elementSize = SizeOf.sizeOf(elementType);
    }

    private static void applyLength(FileStorage storage, long aLong) {
        storage.setLength(aLong);
    }

    @Override
    public void writePage(int pageIndex, ArrayChunk chunk) {
        // Writes map the page READ_WRITE so the codec's bytes land in the file; reads below map it
        // READ_ONLY.
        cache.invoke(writeRequest, pageIndex, chunk.getArray(), FileChannel.MapMode.READ_WRITE, writeOperation);
    }

    @Override
    public void readPage(int pageIndex, ArrayChunk chunk) {
        cache.invoke(readRequest, pageIndex, chunk.getArray(), FileChannel.MapMode.READ_ONLY, readOperation);
    }

    @Override
    public void setLength(long length) {
        // Resizing is the only call here routed through invokeExclusive.
        cache.invokeExclusive(resizeRequest, length);
    }


    @Override
    public void dispose() {
        guard.dispose();
    }

    private void readElements(Object array, ByteBuffer buff) {
        this.codec.read(array, buff);
        // The guard is released after every read, once the codec has filled the array.
        guard.release();
    }

    private void writeElements(Object array, ByteBuffer buff) {
        this.codec.write(array, buff);
    }

    private void processPage(final FileStorage storage,
                             final int pageIndex,
                             final Object array,
                             final FileChannel.MapMode mode,
                             PageOperation operation) {
        // Rejects the call when pageIndex plus the array's byte length exceeds the storage length.
        // With 4-byte elements, 1024 per array and a 4096-byte storage, index 1 gives 4097 and
        // throws.
        if (pageIndex + (Array.getLength(array) * elementSize) > storage.getLength())
            throw new ArgumentOutOfRangeException("pageIndex", "pageIndex is out of range.");
        // The region is pageBytes long and starts at pageBytes times pageIndex, computed as a
        // long; with pageBytes 4096, page 3 maps bytes 12288 to 16383.
        operation.apply(array, mapRegion(storage, pageBytes * pageIndex, pageBytes, mode));
    }

    /**
     * Adds an asynchronous form to a page operation: scheduleApply runs apply on AsyncRunner with
     * the given callback and state, and await blocks on the returned result through the same
     * runner.
     */
    private static abstract class PageOperation extends AsyncOperation {

        public abstract void apply(final Object array, final ByteBuffer buff);

        public final AsyncResult scheduleApply(final Object array,
                                               final ByteBuffer buff,
                                               final AsyncCallback callback,
                                               Object state) {
            return AsyncRunner.run(new AsyncTask(this, callback, state) {
                @Override
                public void execute() {
                    PageOperation.this.apply(array, buff);
                }
            });
        }

        public final void await(AsyncResult result) {
            AsyncRunner.await(this, result);
        }
    }
}
