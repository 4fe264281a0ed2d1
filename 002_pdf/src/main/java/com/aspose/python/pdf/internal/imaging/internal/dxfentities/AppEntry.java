package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * Data an application keeps on a CAD object: the application's name (group 1001) and the groups it
 * holds, in the order they are written.
 */
public class AppEntry {
    private String appName;
    private final ObjectList<DwgEntity> items = new ObjectList<DwgEntity>();

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String value) {
        appName = value;
    }

    public final ObjectList<DwgEntity> getItems() {
        return items;
    }
}
