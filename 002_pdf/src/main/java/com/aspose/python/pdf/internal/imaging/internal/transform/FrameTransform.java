/*
 * Base for transforms that rewrite the curve points stored in a TIFF frame's entries and then
 * change the frame itself. Subclasses pass a per-curve action to applyToPoints. That method walks
 * each entry's element list, hands every CurveRecord to the action and writes the entry list back
 * to the frame. runWithSavedState then wraps the frame operation so the frame's cache is cleared
 * during it and put back after. The frame is held only weakly.
 */
package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions.Action0;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.tiffresources.TiffEntry;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class FrameTransform {

    protected static final int limit = 0x7fffff;
    /**
     * A weak reference, so the transform does not keep the frame alive; getFrame returns null once
     * the frame has been collected.
     */
    private final WeakReference<TiffFrame> frameRef;

    protected FrameTransform(TiffFrame frame) {
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        this.frameRef = new WeakReference<TiffFrame>(frame);
    }

    protected final TiffFrame getFrame() {
        return frameRef.get();
    }

    protected final void applyToPoints(Action<CurveRecord> action) {
        if (action == null) {
            throw new ArgumentNullException("action");
        }

        // The same list is read, changed through its curve records and passed back to setEntries,
        // so the frame sees the rewritten points.
        ObjectList<TiffEntry> list = frameRef.get().getEntries();
        applyToItems(list, action);
        frameRef.get().setEntries(list);
    }

    // Detaches the frame's transformable while the action runs and restores it afterwards.
    protected final void runWithSavedState(Action0 action) {
        Transformable saved = frameRef.get().getCache();
        frameRef.get().setCache(null);
        action.invoke();
        frameRef.get().setCache(saved);
    }

    /**
     * Passes only CurveRecord elements to the action and skips entries whose element list is
     * null.
     */
    private static void applyToItems(IEnumerable<TiffEntry> items, Action<CurveRecord> action) {
        // The iterators are raw and each item is cast, so an entry that is not a TiffEntry, or an
        // element that is not a PathRecord, raises ClassCastException.
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                TiffEntry item = (TiffEntry) iterator.next();
                if (item.getValue() != null) {
                    Iterator elementIterator = item.getValue().iterator();
                    try {
                        while (elementIterator.hasNext()) {
                            PathRecord element = (PathRecord) elementIterator.next();
                            if (TypeChecks.isInstanceOf(element, CurveRecord.class)) {
                                action.invoke((CurveRecord) element);
                            }
                        }
                    } finally {
                        // Iterators that implement Disposable are disposed even when the action
                        // throws, in both the inner and the outer loop.
                        if (TypeChecks.isInstance(elementIterator, Disposable.class)) {
                            ((Disposable) elementIterator).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
