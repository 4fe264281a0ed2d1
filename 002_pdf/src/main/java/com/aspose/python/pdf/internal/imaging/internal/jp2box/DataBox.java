/*
 * Stores a box type code and a byte array as the box content, supplying the type and data that
 * Box.writeTo emits.
 */
package com.aspose.python.pdf.internal.imaging.internal.jp2box;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

public class DataBox extends Box {
    /**
     * One of the BoxType codes, written as the type field of the box header.
     */
    private int boxType;

    /**
     * Data content of this box
     **/
    protected byte[] data;

    public DataBox(int type, byte[] boxData) {
        if (boxData == null) {
            throw new ArgumentNullException("boxData");
        }
        this.boxType = type;

        // Takes a private copy, so later changes to the caller's array do not alter the box.
        data = new byte[boxData.length];
        System.arraycopy(boxData, 0, data, 0, boxData.length);
    }

    public DataBox(int type) {
        // Leaves data null, for subclasses that keep their content in other fields.
        this.boxType = type;
    }

    /**
     * Returns a Box type
     **/
    @Override
    protected int getType() {
        return boxType;
    }

    @Override
    protected void setType(int type) {
        this.boxType = type;
    }

    /**
     * @return Box data contents
     **/
    @Override
    protected byte[] getData() {
        return data;
    }
}
