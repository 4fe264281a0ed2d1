/*
 * Holds a list of LineSet children under "Children" and passes change events from that list up to
 * this object, with a version kept only in a field. The rectangle constructor starts with one
 * LineSet whose nested box bounds are set to [0, 0, width, height]; for example, a 300 by 120
 * rectangle gives [0, 0, 300, 120]. The dictionary constructor wraps the stored Children list
 * instead.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.serialization4.TypedList;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class TextRunSet extends SettingsObject {
    private int version;
    private TypedList<LineSet> runs;

    public TextRunSet(Dictionary<String, Object> dictionary) {
        super(dictionary);
        // Wraps the stored Children list with LineSet as the element type.
        runs = new TypedList<LineSet>(LineSet.class,
                getValue(ObjectList.class, "Children"));
        registerListener();
    }

    public TextRunSet(Rectangle2 rectangle) {
        version = 0;
        runs = new TypedList<LineSet>();
        LineSet line = new LineSet();
        DoubleList bounds = new DoubleList();
        bounds.add(0.0);
        bounds.add(0.0);
        bounds.add((double) rectangle.getWidth());
        bounds.add((double) rectangle.getHeight());
        // The bounds are written through the line's nested getter chain before the line is added
        // to the list.
        line.getCookie().getPhotoshop().setBoxBounds(bounds);
        runs.add(line);
        // Stored after the add, so Children starts with the one initial line and its bounds
        // already in place.
        setValue("Children", runs.getItems());
        registerListener();
    }


    public final int getVersion() {
        return version;
    }

    private void setVersion(int e) {
        version = e;
    }

    public final TypedList<LineSet> getRuns() {
        return runs;
    }

    // Forwards change notifications of the runs to this object.
    private void registerListener() {
        runs.listeners.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                TextRunSet.this.onChanged(sender, e);
            }
        });
    }
}
