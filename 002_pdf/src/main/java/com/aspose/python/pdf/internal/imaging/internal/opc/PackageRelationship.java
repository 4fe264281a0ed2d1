package com.aspose.python.pdf.internal.imaging.internal.opc;

import com.aspose.python.pdf.internal.imaging.internal.common.CommonUtils;

/**
 * Represents a package relationship.
 *
 */
public class PackageRelationship {
    private final String id;
    private final String type;
    private final String target;
    /**
     * True only when TargetMode was "External" or the relationship was created as external.
     */
    private final boolean external;

    /**
     * Creates a package relationship based on the specified values and using the specified target mode.
     */
    public PackageRelationship(String id, String type, String target, boolean external) {
        // id, type and target must not be null. A parsed Relationship element missing any of them
        // fails here.
        CommonUtils.checkNotNull(id, "id");
        CommonUtils.checkNotNull(type, "type");
        CommonUtils.checkNotNull(target, "target");

        this.id = id;
        this.target = target;
        this.type = type;
        this.external = external;
    }

    /**
     * Gets a string representing the relationship ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets a string representing the relationship type.
     */
    public String getType() {
        return type;
    }

    /**
     * Gets a URI representing the part referred by the relationship.
     */
    public String getTarget() {
        return target;
    }

    public boolean isExternal() {
        return external;
    }
}
