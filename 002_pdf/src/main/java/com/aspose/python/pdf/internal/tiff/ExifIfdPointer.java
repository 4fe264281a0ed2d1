/*
 * Keeps an optional EXIF IFD offset in an OffsetList. Through these members the list never holds
 * more than one entry: the one-argument constructor or setPointer stores it, and getPointer throws
 * ImageException until one is stored.
 */
package com.aspose.python.pdf.internal.tiff;

import com.aspose.python.pdf.internal.imaging.internal.lists.OffsetList;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

public class ExifIfdPointer {
    private final OffsetList pointers = new OffsetList();

    public ExifIfdPointer() {
    }

    public ExifIfdPointer(long longOffset) {
        this.pointers.add(longOffset);
    }

    public boolean hasPointer() {
        return this.pointers.size() > 0;
    }

    public long getPointer() {
        if (!this.hasPointer()) {
            throw new ImageException("There is no pointer to EXIF IFD.");
        } else {
            return this.pointers.get(0);
        }
    }

    public void setPointer(long pointer) {
        if (!this.hasPointer()) {
            this.pointers.add(pointer);
        } else {
            // Removing and then inserting at index 0 swaps the value in place, so the list stays
            // at one entry.
            this.pointers.removeAt(0);
            this.pointers.insert(0, pointer);
        }

    }
}
