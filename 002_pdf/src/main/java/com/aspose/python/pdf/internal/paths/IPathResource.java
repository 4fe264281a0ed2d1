package com.aspose.python.pdf.internal.paths;

import com.aspose.python.pdf.internal.pathrecords.PathRecord;

/**
 * A resource that holds a vector path: its records, the format version and the disabled, not
 * linked and inverted flags.
 */
public interface IPathResource {
    PathRecord[] getPaths();

    void setPaths(PathRecord[] value);

    int getVersion();

    void setVersion(int value);

    boolean isDisabled();

    void setDisabled(boolean value);

    boolean isNotLinked();

    void setNotLinked(boolean value);

    boolean isInverted();

    void setInverted(boolean value);
}
