package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The frames of an image, in order, and which of them is active. A new bag has no frames; the
 * first frame added becomes the active one.
 */
public class PropertyBag implements Iterable<ImageData> {
    private final List<ImageData> frames = new ArrayList<ImageData>();
    private int activeIndex;

    public void add(ImageData frame) {
        frames.add(frame);
    }

    public void clear() {
        frames.clear();
        activeIndex = 0;
    }

    public int getCount() {
        return frames.size();
    }

    public ImageData getFirst() {
        return frames.get(0);
    }

    /**
     * The active frame; null while the bag is empty.
     */
    public ImageData getActiveData() {
        return frames.isEmpty() ? null : frames.get(activeIndex);
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(int index) {
        activeIndex = index;
    }

    public Iterator<ImageData> iterator() {
        return frames.iterator();
    }
}
