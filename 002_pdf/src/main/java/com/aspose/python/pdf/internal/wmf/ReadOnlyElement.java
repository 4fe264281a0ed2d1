package com.aspose.python.pdf.internal.wmf;

/**
 * A record that creates a graphics object: the reader gives it the index of the object table
 * slot the object takes.
 */
public abstract class ReadOnlyElement extends Element2 {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }
}
