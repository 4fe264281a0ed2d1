/*
 * Extends AsyncOperation with result slots (index, source stream, config, inner result) and a
 * buffer window (array, offset, count), so one instance can be reused across steps. Each
 * setXAndComplete stores its value and marks the operation complete without running the callback.
 * finish runs the callback later if it has not already run in this cycle.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.io.ByteStream;

class ChunkOperation extends AsyncOperation {
    private int index;
    private AsyncResult result;
    private ByteStream source;
    private RequestConfig config;
    private byte[] buffer;
    private int offset;
    private int count;
    public boolean aborted;
    public boolean sync;

    public ChunkOperation(HttpRequest request, final AsyncCallback callback, Object state) {
        super(callback, state);
    }

    public ChunkOperation(AsyncCallback callback, Object state) {
        super(callback, state);
    }

    public ChunkOperation(AsyncCallback callback, Object state, byte[] buffer, int offset, int count) {
        super(callback, state);
        this.buffer = buffer;
        this.offset = offset;
        this.count = count;
    }

    /**
     * Clears index, config and the buffer window, then the completion state; source and result
     * keep their values until they are set again.
     */
    void resetState() {
        index = 0;
        config = null;
        buffer = null;
        offset = 0;
        count = 0;
        reset();
    }

    void setIndexAndComplete(boolean completedSynchronously, int index) {
        this.index = index;
        markCompleted(completedSynchronously);
    }

    void setSourceAndComplete(boolean completedSynchronously, ByteStream source) {
        this.source = source;
        markCompleted(completedSynchronously);
    }

    void setConfigAndComplete(boolean completedSynchronously, RequestConfig config) {
        this.config = config;
        markCompleted(completedSynchronously);
    }

    /**
     * Does nothing if the callback already fired this cycle, for example through complete or fail.
     */
    void finish() {
        fireCallbackIfPending();
    }

    int getIndex() { return index; }
    void setIndex(int value) { index = value; }
    AsyncResult getResult() { return result; }
    void setResult(AsyncResult value) { result = value; }
    ByteStream getSource() { return source; }
    RequestConfig getConfig() { return config; }
    byte[] getBuffer() { return buffer; }
    int getOffset() { return offset; }
    int getCount() { return count; }
}
