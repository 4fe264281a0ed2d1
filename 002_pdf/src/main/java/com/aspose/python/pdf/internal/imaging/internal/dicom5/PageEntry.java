/*
 * Holds one page's stream offset, a length value and the decoded image, which may be a single
 * object or an ObjectArray of objects. releaseImage disposes whichever of these implements
 * Disposable, items before the array, and then clears the reference. Disposing the entry does the
 * same before the base class release.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom5;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ObjectArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;

class PageEntry extends DisposableBase {
    private long offset;
    private long length;
    private Object image;
	
    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long value) {
        length = value;
    }

    public final Object getImage() {
        return image;
    }

    public final void setImage(Object value) {
        image = value;
    }

    public final void releaseImage() {
        if (image == null) {
            return;
        }

        final ObjectArray array = TypeChecks.as(image, ObjectArray.class);
        if (array != null) {
            for (Object item : array) {
                final Disposable disposable = TypeChecks.as(item, Disposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

        // The image itself, array or single object, is disposed last when it is Disposable.
        final Disposable disposable = TypeChecks.as(image, Disposable.class);
        if (disposable != null) {
            disposable.dispose();
        }

        // Clearing the field makes any later call return at the null check.
        image = null;
    }

    @Override
    protected void releaseManagedResources() {
        releaseImage();
        super.releaseManagedResources();
    }
}
