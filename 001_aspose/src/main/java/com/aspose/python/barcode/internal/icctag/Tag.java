package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.icc2.ProfileReader;

/**
 * The Class Tag.
 */
public abstract class Tag {


    /**
     * Signature of data type contained in tag
     */
    protected int typeSignature;


    /**
     * Reserved bytes
     */
    protected long reserved;


    /**
     * Returns an unread instance for the given type. Unsupported types throw ArgumentException
     * from the factory.
     */
    public static Tag createTag(int type) {
        return TagFactory.createTag(type);
    }

    /**
     * Reads the specified reader.
     *
     * @param reader The reader.
     */
    public abstract void read(ProfileReader reader);

    /**
     * Checks the signature
     */
    protected abstract void checkSignature();
}
