package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.actions.Delegates.Action0;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.shapes.Element;
import com.aspose.python.pdf.internal.shapes.PointContainer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.directory.TiffEntry;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Base for transforms that edit a frame's point containers and then call a frame operation.
 */
public abstract class FrameTransform {

    protected static final int limit = 0x7fffff;
    private final WeakReference<TiffFrame> frameRef;

    protected FrameTransform(TiffFrame frame) {
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        // The frame is held weakly, so the caller must keep it reachable; once it is collected,
        // getFrame returns null.
        this.frameRef = new WeakReference<TiffFrame>(frame);
    }

    protected final TiffFrame getFrame() {
        return frameRef.get();
    }

    protected final void applyToPoints(Action<PointContainer> action) {
        if (action == null) {
            throw new ArgumentNullException("action");
        }

        // The list is read, changed in place by the action, then written back with setEntryList.
        ObjectList list = frameRef.get().getPixelFormat();
        applyToItems(list, action);
        frameRef.get().setEntryList(list);
    }

    // Detaches the frame's transformable while the action runs and restores it afterwards.
    protected final void runWithSavedState(Action0 action) {
        Transformable saved = frameRef.get().getTransformable();
        frameRef.get().setTransformable(null);
        action.invoke();
        frameRef.get().setTransformable(saved);
    }

    /**
     * Passes only PointContainer elements to the action and skips entries whose element list is
     * null.
     */
    private static void applyToItems(IEnumerable<TiffEntry> items, Action<PointContainer> action) {
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                TiffEntry item = (TiffEntry) iterator.next();
                if (item.getElements() != null) {
                    Iterator elementIterator = item.getElements().iterator();
                    try {
                        while (elementIterator.hasNext()) {
                            Element element = (Element) elementIterator.next();
                            if (TypeChecks.isInstanceOf(element, PointContainer.class)) {
                                action.accept((PointContainer) element);
                            }
                        }
                    } finally {
                        // Disposable iterators are disposed in finally, even when the action
                        // throws.
                        if (TypeChecks.canCastTo(elementIterator, Disposable.class)) {
                            ((Disposable) elementIterator).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeChecks.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
