package com.aspose.python.pdf.internal.pipeline;

import java.util.TreeMap;

/**
 * Hands items from the worker that makes them (put) to the one that takes them (take), in the
 * order of their keys, whatever order they are put in. The making side completes the pipe when it
 * is done, or sets the error it stopped on; the taking side may cancel it.
 */
public class Pipe<T> {
    private final TreeMap<PipeKey, T> items = new TreeMap<PipeKey, T>();
    private int nextOrder = 1;
    private boolean completed;
    private boolean cancelled;
    private RuntimeException error;

    public synchronized void put(PipeKey key, T item, String message, Object worker) {
        PipeLog.trace(message, worker);
        items.put(key, item);
        notifyAll();
    }

    /**
     * The next item in key order, waiting for it while the pipe is open; null once the pipe is
     * completed and empty or cancelled. The error a worker set is thrown here.
     */
    public synchronized T take() {
        while (true) {
            if (error != null) {
                throw error;
            }
            if (cancelled) {
                return null;
            }
            PipeKey next = new PipeKey(nextOrder);
            if (items.containsKey(next)) {
                nextOrder++;
                return items.remove(next);
            }
            if (completed) {
                return items.isEmpty() ? null : items.remove(items.firstKey());
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                cancel();
            }
        }
    }

    public synchronized void complete() {
        completed = true;
        notifyAll();
    }

    public synchronized void cancel() {
        cancelled = true;
        notifyAll();
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized void setError(RuntimeException value) {
        error = value;
        notifyAll();
    }
}
