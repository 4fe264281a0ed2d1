/*
 * Wraps one BoxFrame under a single key and relays its change events to this object's onChanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class PhotoshopData extends SettingsObject {
    public PhotoshopData(Dictionary<String, Object> i) {
        super(i);
        // The frame wraps the dictionary held under that key, cast from the raw map entry.
        this.photoshop = new BoxFrame((Dictionary) i.get_Item("Photoshop"));

        subscribe();
    }

    public PhotoshopData() {
        // Without bounds, the frame starts from a default Rectangle2.
        this(new Rectangle2());
    }

    public PhotoshopData(Rectangle2 boxBounds) {
        // The frame receives boxBounds.Clone() rather than the caller's rectangle itself, and then
        // its dictionary form is stored.
        this.photoshop = new BoxFrame(boxBounds.Clone());
        setValue("Photoshop", this.photoshop.toDictionary());

        subscribe();
    }

    private BoxFrame photoshop;

    public final BoxFrame getPhotoshop() {
        return this.photoshop;
    }

    private void setPhotoshop(BoxFrame value) {
        this.photoshop = value;
    }

    // Relays change notifications of the nested settings to this object.
    private void subscribe() {

        photoshop.listeners.add(new EventHandler() {
            @Override
            public void handle(Object sender, EventArgs e) {
                PhotoshopData.this.onChanged(sender, e);
            }
        });
    }
}
