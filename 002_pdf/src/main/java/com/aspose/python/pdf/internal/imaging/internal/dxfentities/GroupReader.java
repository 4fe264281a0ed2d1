package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Represents group reader.
 */
public class GroupReader {
    /**
     * Gets or sets the groups.
     */
    private ObjectList<EntityGroup2> groups;

    /**
     * Initializes a new instance of the {@link GroupReader}
     * class.
     */
    public GroupReader() {
        this.groups = new ObjectList<EntityGroup2>();
    }

    public final ObjectList<EntityGroup2> getGroups() {
        return groups;
    }

    public final void setGroups(ObjectList<EntityGroup2> value) {
        groups = value;
    }

    /**
     * Reads the groups.
     *
     * @param layout      The layout.
     * @param startEntity The start entity.
     * @return The next entity.
     */
    public final DwgEntity readGroups(Layout layout, DwgEntity startEntity) {
        // Processes startEntity itself and stops at the first entity with group code 100 or 0.
        // That entity is not consumed and is returned for the caller to handle. If startEntity
        // already has one of these codes, nothing is read.
        EntityGroup2 currentGroup = null;
        DwgEntity entity = startEntity;
        while (entity.getGroupCode() != 100 && entity.getGroupCode() != 0) {
            switch (entity.getGroupCode()) {
                // Each 101 opens a new, initially empty group, and later entities go to the newest
                // group.
                case 101: {
                    currentGroup = new EntityGroup2();
                    this.groups.addItem(currentGroup);
                    break;
                }
                default: {
                    // Entities met before the first 101 belong to no group and are dropped.
                    if (currentGroup != null) {
                        currentGroup.getItems().addItem(entity);
                    }

                    break;
                }
            }

            entity = layout.getHeader();
        }

        return entity;
    }
}
