/*
 * Pairs a ParagraphSheet with an AxisSettings of adjustments, kept under the ParagraphSheet and
 * Adjustments keys, and relays change events from both to this object's onChanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class ParagraphData extends SettingsObject {
    public ParagraphData(Dictionary<String, Object> i) {
        super(i);

        // Reads the sub-dictionaries straight from the given map with get_Item and casts them. The
        // children wrap whatever the map holds under these keys.
        this.paragraphSheet = new ParagraphSheet((Dictionary) i.get_Item("ParagraphSheet"));
        this.adjustments = new AxisSettings((Dictionary) i.get_Item("Adjustments"));
        subscribe();
    }

    public ParagraphData() {
        // The sheet is built with true, which ParagraphSheet passes on to ParagraphFormat. The
        // adjustments start from the AxisSettings defaults.
        this.paragraphSheet = new ParagraphSheet(true);
        this.adjustments = new AxisSettings();

        setValue("ParagraphSheet", this.paragraphSheet.toDictionary());
        setValue("Adjustments", this.adjustments.toDictionary());

        subscribe();
    }

    private final ParagraphSheet paragraphSheet;

    public final ParagraphSheet getParagraphSheet() {
        return this.paragraphSheet;
    }

    private final AxisSettings adjustments;

    public final AxisSettings getAdjustments() {
        return this.adjustments;
    }

    // Relays change notifications of the nested settings to this object.
    private void subscribe() {
        // Each child gets its own handler, which forwards the child's sender and event arguments
        // unchanged.
        this.paragraphSheet.listeners.add(new EventHandler() {
            @Override
            public void handle(Object sender, EventArgs e) {
                ParagraphData.this.onChanged(sender, e);
            }
        });
        this.adjustments.listeners.add(new EventHandler() {
            @Override
            public void handle(Object sender, EventArgs e) {
                ParagraphData.this.onChanged(sender, e);
            }
        });
    }
}
