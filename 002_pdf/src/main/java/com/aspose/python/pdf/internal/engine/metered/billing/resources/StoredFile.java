package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents subscription data for a stored file.
 *
 * This class contains various properties to represent information about a stored file, including its name, path, storage location, extension, header, size, and type.
 */
class StoredFile
{
    /** The header length. */
    private static final int HEADER_LENGTH = 10;

    /**
     * Gets or sets the name of the file.
     */
    private java.lang.String name;

    /**
     * This package-private base of InputData and OutputData has fields that are null or 0 until
     * set. Only setHeader alters what it is given.
     */
    public final java.lang.String getName() {
        return name;
    }

    public final void setName(java.lang.String value) {
        name = value;
    }

    /**
     * Gets or sets the path to the file.
     */
    private java.lang.String path;

    public final java.lang.String getPath() {
        return path;
    }

    public final void setPath(java.lang.String value) {
        path = value;
    }

    /**
     * Gets or sets the storage location of the file.
     */
    private java.lang.String storage;

    public final java.lang.String getStorage() {
        return storage;
    }

    public final void setStorage(java.lang.String value) {
        storage = value;
    }

    /**
     * Gets or sets the extension of the file.
     */
    private java.lang.String extension;

    public final java.lang.String getExtension() {
        return extension;
    }

    public final void setExtension(java.lang.String value) {
        extension = value;
    }

    /**
     * Gets or sets the type of the file.
     */
    private java.lang.String type;

    public final java.lang.String getType() {
        return type;
    }

    public final void setType(java.lang.String value) {
        type = value;
    }

    /**
     * Gets or sets the header information of the file. A longer header is replaced by a 10-byte buffer holding its first 9 bytes.
     */
    private byte[] header;

    /**
     * Returns the stored array itself, not a copy.
     */
    public final byte[] getHeader() {
        return header;
    }

    public final void setHeader(byte[] value) {
        // Arrays of up to 10 bytes, and null, are stored as the caller's own array, so later
        // changes by the caller show here. Example: a 25-byte header is replaced by a new 10-byte
        // buffer.
        if (value != null && value.length > HEADER_LENGTH) {
            final byte[] headerBuff = new byte[HEADER_LENGTH];
            com.aspose.python.pdf.internal.ms.System.SystemArray.copy(com.aspose.python.pdf.internal.ms.System.SystemArray.wrap(value), 0, com.aspose.python.pdf.internal.ms.System.SystemArray.wrap(headerBuff), 0, HEADER_LENGTH - 1);
            header = headerBuff;
        } else {
            header = value;
        }
    }

    /**
     * Gets or sets the size of the file.
     */
    private long size;

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }


}
