/*
 * Static helpers that search sequences of image entries and frame infos with fallbacks, run a
 * callback over an integer range on the thread pool, and take the last of an array of load
 * options. The searches use CollectionSearcher.firstOrDefault, with the predicate when one is
 * given and without it otherwise, and replace a null result with a default object. parallelFor
 * queues one work item per value and blocks until each item's event has been set.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.query.CollectionSearcher;
import com.aspose.python.pdf.internal.imaging.internal.entries.EmptyImageEntry;
import com.aspose.python.pdf.internal.imaging.internal.entries.ImageEntry;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.metadata.FrameInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.options.LoadOptions;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.threading.ObjectCallbackAction;
import com.aspose.python.pdf.internal.threading.ResetEvent;
import com.aspose.python.pdf.internal.threading.ThreadPool;

import java.util.Iterator;

public final class SvgRenderer {

    private SvgRenderer() {
    }

    /**
     * An empty sequence gives an EmptyImageEntry; otherwise the first entry matching predicate, or
     * the first entry at all when predicate is null, and if none matches, a new entry built with
     * defaultBits.
     */
    public static ImageEntry findOrDefault(IEnumerable<ImageEntry> memberList,
                                           int defaultBits,
                                           Functions.Func1<ImageEntry, Boolean> predicate) {
        // The sequence is gathered into a list so its size can be tested; the search then runs
        // over that list.
        ObjectList<ImageEntry> list = new ObjectList<>(memberList);
        if (list.size() == 0) {
            return new EmptyImageEntry(null, null, null);
        }
        ImageEntry match = predicate != null
                ? (ImageEntry) CollectionSearcher.from(ImageEntry.class, list).firstOrDefault(predicate)
                : (ImageEntry) CollectionSearcher.from(ImageEntry.class, list).firstOrDefault();
        return match != null ? match : ImageEntry.create(null, null, null, defaultBits);
    }

    /**
     * No empty-sequence case here: any search without a match, including an empty sequence, yields
     * new FrameInfo(0).
     */
    public static FrameInfo findOrDefault(IEnumerable<FrameInfo> memberList,
                                          Functions.Func1<FrameInfo, Boolean> predicate) {
        FrameInfo match = predicate != null
                ? (FrameInfo) CollectionSearcher.from(FrameInfo.class, memberList).firstOrDefault(predicate)
                : (FrameInfo) CollectionSearcher.from(FrameInfo.class, memberList).firstOrDefault();
        return match != null ? match : new FrameInfo(0);
    }

    public static ImageEntry findOrDefaultAt(IEnumerable<ImageEntry> memberList,
                                             Integer defaultBits) {
        // defaultBits is unboxed, so a null Integer throws NullPointerException.
        return findOrDefault(memberList, defaultBits.intValue(), null);
    }

    public static FrameInfo findOrDefault(IEnumerable<FrameInfo> memberList) {
        return findOrDefault(memberList, (Functions.Func1<FrameInfo, Boolean>) null);
    }

    /**
     * Like findOrDefault for an empty sequence, but when entries exist and none matches,
     * firstOrDefault's no-match result is returned as is.
     */
    public static ImageEntry findFirstMatch(IEnumerable<ImageEntry> memberList,
                                            int defaultBits,
                                            Functions.Func1<ImageEntry, Boolean> predicate) {
        ObjectList<ImageEntry> list = new ObjectList<>(memberList);
        if (list.size() == 0) {
            return new EmptyImageEntry(null, null, null);
        }
        return predicate != null
                ? (ImageEntry) CollectionSearcher.from(ImageEntry.class, list).firstOrDefault(predicate)
                : (ImageEntry) CollectionSearcher.from(ImageEntry.class, list).firstOrDefault();
    }

    // Runs the callback for every value in [start, end) on the thread pool and waits for all of them.
    public static void parallelFor(int start, int end, ActionConsumer<Integer> callback) {
        if (callback == null) {
            throw new ArgumentNullException("The action is null");
        }
        ObjectList<ResetEvent> pending = new ObjectList<>();
        // An empty range, start not below end, queues nothing and returns at once; each value gets
        // its own unsignalled event and is passed as the item's state.
        for (int step = start; step < end; step++) {
            ResetEvent event = new ResetEvent(false);
            ObjectCallbackAction action = new ObjectCallbackAction() {
                @Override
                public void invoke(Object state) {
                    // The event is set in finally, so the wait below is released even when the
                    // callback throws.
                    try {
                        callback.accept((Integer) TypeChecks.cast(state, Integer.class));
                    } finally {
                        event.set();
                    }
                }
            };
            ThreadPool.queueUserWorkItem(action, step);
            pending.addItem(event);
        }
        Iterator iterator = pending.iterator();
        // Waits on the events in queue order; the items themselves may run concurrently and finish
        // in any order.
        try {
            while (iterator.hasNext()) {
                ((ResetEvent) iterator.next()).waitOne();
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Returns the final element; a null or empty array throws InvalidOperationException.
     */
    public static LoadOptions lastElement(LoadOptions[] collection) {
        if (collection != null && collection.length != 0) {
            return collection[collection.length - 1];
        }
        throw new InvalidOperationException("Array is empty");
    }
}
