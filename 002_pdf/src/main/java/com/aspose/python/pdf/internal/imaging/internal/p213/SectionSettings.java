/*
 * Models a section-settings object as a CadEntity2 with entity type 69, two IntTags made by
 * TagFactory for codes 90 and 91, and a fresh SectionSettingsData for the record's contents.
 * accept passes it to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.p213;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

public class SectionSettings extends CadEntity2 {

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag primary;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getPrimary() {
        return primary;
    }

    public final void setPrimary(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        primary = value;
    }

    private com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag secondary;

    public final com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag getSecondary() {
        return secondary;
    }

    public final void setSecondary(com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag value) {
        secondary = value;
    }

    private SectionSettingsData data;

    public final SectionSettingsData getData() {
        return data;
    }

    public final void setData(SectionSettingsData value) {
        data = value;
    }

    public SectionSettings() {
        setEntityType(69);
        // The fields are assigned directly rather than through the setters, which here do the same
        // plain assignment. Each cast throws ClassCastException if the factory returns something
        // other than an IntTag.
        primary = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag)TagFactory.create(90, this, "AcDbSectionSettings");
        secondary = (com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag)TagFactory.create(91, this, "AcDbSectionSettings");
        // Each instance gets its own newly built data object, so its tags and lists start out
        // unshared.
        data = new SectionSettingsData();
    }

    @Override
    public void accept(NodeVisitor obj) {
        // As in SectionManager, the visit overload is chosen at compile time from the static type
        // SectionSettings.
        obj.visit(this);
    }
}
