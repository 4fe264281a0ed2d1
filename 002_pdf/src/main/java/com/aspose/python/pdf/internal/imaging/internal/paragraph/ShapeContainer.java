/*
 * Wraps a TextRunSet under the "Shapes" key and passes its change events up to this object, with a
 * version number kept only in a field. The rectangle constructor sets the version to 1 and builds
 * the shapes from a clone of the rectangle. The dictionary constructor reads the stored Shapes
 * entry and leaves the version at 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class ShapeContainer extends SettingsObject {
    private int version;
    private TextRunSet shapes;

    public ShapeContainer(Dictionary<String, Object> dictionary) {
        super(dictionary);
        shapes = new TextRunSet(
                getValue(Dictionary.class, "Shapes"));
        registerListener();
    }

    public ShapeContainer(Rectangle2 rectangle) {
        version = 1;
        // TextRunSet uses only the width and height, writing bounds [0, 0, width, height] into its
        // first line.
        shapes = new TextRunSet(rectangle.Clone());
        setValue("Shapes", shapes.toDictionary());
        registerListener();
    }

    public final int getVersion() {
        return version;
    }

    /**
     * Private setters change only the field; the stored Shapes entry and the listener stay tied to
     * the old object.
     */
    private void setVersion(int e) {
        version = e;
    }

    public final TextRunSet getShapes() {
        return shapes;
    }

    private void setShapes(TextRunSet e) {
        shapes = e;
    }

    // Forwards change notifications of the shapes to this object.
    private void registerListener() {
        shapes.listeners.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                ShapeContainer.this.onChanged(sender, e);
            }
        });
    }
}
