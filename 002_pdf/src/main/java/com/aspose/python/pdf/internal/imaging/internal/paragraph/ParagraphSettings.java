/*
 * Groups a paragraph sheet and an axis-settings child under the keys "ParagraphSheet" and
 * "Adjustments" and passes their change events up to this object. The dictionary constructor wraps
 * the two stored entries. The no-argument constructor builds a non-empty ParagraphSheet and a new
 * AxisSettings, then stores their dictionary forms. In both cases listeners are registered last,
 * once both fields exist.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class ParagraphSettings extends SettingsObject {
    private AxisSettings adjustments;
    private ParagraphSheet paragraphSheet;

    public ParagraphSettings(Dictionary<String, Object> dictionary) {
        super(dictionary);
        // Reads both entries directly from the given dictionary with get_Item and casts them to
        // Dictionary, rather than going through getValue.
        paragraphSheet = new ParagraphSheet((Dictionary) dictionary.get_Item("ParagraphSheet"));
        adjustments = new AxisSettings((Dictionary) dictionary.get_Item("Adjustments"));
        registerListeners();
    }

    public ParagraphSettings() {
        // Passing false asks ParagraphSheet for a non-empty sheet.
        paragraphSheet = new ParagraphSheet(false);
        adjustments = new AxisSettings();
        setValue("ParagraphSheet", paragraphSheet.toDictionary());
        setValue("Adjustments", adjustments.toDictionary());
        registerListeners();
    }

    public final AxisSettings getAdjustments() {
        return adjustments;
    }

    /**
     * These private setters only replace the field; they neither rewrite the stored entry nor
     * register a listener on the new object.
     */
    private void setAdjustments(AxisSettings e) {
        adjustments = e;
    }

    public final ParagraphSheet getParagraphSheet() {
        return paragraphSheet;
    }

    private void setParagraphSheet(ParagraphSheet e) {
        paragraphSheet = e;
    }

    // Forwards change notifications of both children to this object.
    private void registerListeners() {
        paragraphSheet.listeners.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                ParagraphSettings.this.onChanged(sender, e);
            }
        });
        adjustments.listeners.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                ParagraphSettings.this.onChanged(sender, e);
            }
        });
    }
}
