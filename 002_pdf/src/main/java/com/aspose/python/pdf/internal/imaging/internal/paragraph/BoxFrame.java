/*
 * Keeps a frame's box bounds as a settings entry, next to a nested base object whose change events
 * are passed up to this object. Loading from a dictionary wraps the stored "Base" entry. Building
 * from a rectangle creates a new base, stores its dictionary form and, unless the rectangle is
 * empty, writes bounds of [0, 0, width, height]. Both constructors register the relay listener
 * last, after the base field is set.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class BoxFrame extends SettingsObject {
    /**
     * Set to 1 by the rectangle constructor; the dictionary constructor leaves it at the int
     * default of 0.
     */
    private int mode;
    private SettingsObject base;

    public BoxFrame(Dictionary<String, Object> dictionary) {
        super(dictionary);
        base = new TransformPoints(
                getValue(Dictionary.class, "Base"));
        registerListener();
    }

    public BoxFrame(Rectangle2 rectangle) {
        base = new TransformPoints();
        setValue("Base", base.toDictionary());
        // An empty rectangle leaves BoxBounds unwritten; a 200 by 50 rectangle gives bounds [0, 0,
        // 200, 50].
        if (!rectangle.isEmpty()) {
            DoubleList bounds = new DoubleList();
            bounds.add(0.0);
            bounds.add(0.0);
            bounds.add((double) rectangle.getWidth());
            bounds.add((double) rectangle.getHeight());
            setBoxBounds(bounds);
        }

        mode = 1;
        registerListener();
    }


    public final int getMode() {
        return mode;
    }


    public final DoubleList getBoxBounds() {
        return PdfSerializer.toDoubleList(getValue(ObjectList.class, "BoxBounds"));
    }


    public final void setBoxBounds(DoubleList e) {
        // Passes the currently stored BoxBounds list and the new values to fillList, and stores
        // whatever that returns back under the same key.
        setValue("BoxBounds", PdfSerializer.fillList(
                getValue(ObjectList.class, "BoxBounds"), e));
    }


    public final SettingsObject getBase() {
        return base;
    }

    // Forwards change notifications of the base to this object.
    private void registerListener() {
        base.listeners.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                BoxFrame.this.onChanged(sender, e);
            }
        });
    }
}
