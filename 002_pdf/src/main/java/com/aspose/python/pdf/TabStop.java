package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;

/**
 * Represents tabstop in {@link Document}.
 */
public class TabStop {
    /**
     * It starts at -1, and only the float constructor or setPosition changes it.
     */
    private float position = -1;

    /**
     * Gets or sets the tab stop position in current {@link Document} displayed in points.
     */
    public float getPosition() {
        return position;
    }

    /**
     * Gets or sets the tab stop position in current {@link Document} displayed in points.
     */
    public void setPosition(float value) {
        // Once readOnly is set, writes are dropped silently, with no exception.
        if (!readOnly) {
            position = value;
        }
    }

    private int leaderType = TabLeaderType.None;

    /**
     * Gets or sets the tab leader type.
     */
    public int getLeaderType() {
        return leaderType;
    }

    /**
     * Gets or sets the tab leader type.
     */
    public void setLeaderType(int value) {
        if (!readOnly) {
            leaderType = value;
        }
    }

    private int alignmentType;
    /**
     * Gets or sets the tab alignment type.
     */
    public int getAlignmentType() {
        return alignmentType;
    }

    /**
     * Gets or sets the tab alignment type.
     */
    public void setAlignmentType(int value) {
        if (!readOnly) {
            alignmentType = value;
        }
    }

    private boolean readOnly;
    /**
     * Gets the flag, indicating applied property can't be modified.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    void markReadOnly(boolean value) {
        // This is an OR-assignment, so once the flag is true a later false never clears it.
        readOnly |= value;
    }

    /**
     * The order fixes the indices matched in loadFields: 0 is AlignmentType, 1 is LeaderType, and
     * 2 is Position.
     */
    private static final NameTable propertyKeys = new NameTable(
            "AlignmentType",
            "LeaderType",
            "Position");

    /**
     * Initializes a new instance of the {@link TabStop} class.
     */
    public TabStop() {
        alignmentType = TabAlignmentType.Left;
        leaderType = TabLeaderType.None;
    }

    /**
     * Initializes a new instance of the {@link TabStop} class.
     *
     * @param position The editable text tab stop position in current {@link Document} displayed in points.
     */
    public TabStop(float position) {
        // Alignment stays 0 (Left) and the leader stays None from the field initializer.
        this.position = position;
    }

    void loadFields(AnnotationReader reader) {
        int fieldsCount = reader.getAttributeCount();
        for (int i = 0; i < fieldsCount; i++) {
            reader.moveToAttribute(i);
            // Any index other than 0..2 is ignored. Values go through the setters, so a read-only
            // stop keeps its current values.
            switch (propertyKeys.indexOf(reader.getName())) {
                case 0:
                    setAlignmentType((int) com.aspose.python.pdf.internal.ms.System.EnumBase.parse(TabAlignmentType.class, reader.getValue()));
                    break;
                case 1:
                    setLeaderType((int) com.aspose.python.pdf.internal.ms.System.EnumBase.parse(TabLeaderType.class, reader.getValue()));
                    break;
                case 2:
                    setPosition(com.aspose.python.pdf.internal.ms.System.ValueConverter.toSingle(reader.getValue()));
                    break;
            }
        }
    }
}
