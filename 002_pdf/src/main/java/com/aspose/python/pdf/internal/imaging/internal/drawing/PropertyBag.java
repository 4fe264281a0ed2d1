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

    public PropertyBag() {
    }

    /**
     * A bag that holds the one frame given, active.
     */
    public PropertyBag(ImageData frame) {
        add(frame);
    }

    public ImageData get(int index) {
        return frames.get(index);
    }

    /**
     * Frees the resources the frame's image holds (Image.flush); the frame stays in the bag and
     * its image is rebuilt when it is next drawn.
     */
    public void flush(int index) {
        java.awt.Image image = frames.get(index).getImage();
        if (image != null) {
            image.flush();
        }
    }

    /**
     * Flushes every frame and empties the bag.
     */
    public void release() {
        for (int i = 0; i < frames.size(); i++) {
            flush(i);
        }
        clear();
    }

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
