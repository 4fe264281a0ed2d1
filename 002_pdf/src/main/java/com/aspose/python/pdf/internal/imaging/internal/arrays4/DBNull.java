package com.aspose.python.pdf.internal.imaging.internal.arrays4;

/**
 * The one value that stands for a missing database value.
 */
public final class DBNull {
    public static final DBNull Value = new DBNull();

    private DBNull() {
    }

    @Override
    public String toString() {
        return "";
    }
}
