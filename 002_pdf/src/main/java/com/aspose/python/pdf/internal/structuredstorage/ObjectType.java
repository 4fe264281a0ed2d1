/*
 * Integer codes for a directory entry's type byte, from 0 (invalid) to 5 (root); DirectoryEntry
 * stores and writes them as plain ints.
 */
package com.aspose.python.pdf.internal.structuredstorage;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class ObjectType extends EnumBase {
    public static final int INVALID = 0;
    public static final int STORAGE = 1;
    public static final int STREAM = 2;
    public static final int LOCK_BYTES = 3;
    public static final int PROPERTY = 4;
    public static final int ROOT = 5;

    private ObjectType() {
    }

    static {
        // Registers each code with its display name so EnumBase can map between values and names.
        EnumBase.register(new ValueNameMapper(ObjectType.class, Integer.class) {
            {
                addValue("Invalid", INVALID);
                addValue("Storage", STORAGE);
                addValue("Stream", STREAM);
                addValue("LockBytes", LOCK_BYTES);
                addValue("Property", PROPERTY);
                addValue("Root", ROOT);
            }
        });
    }
}
