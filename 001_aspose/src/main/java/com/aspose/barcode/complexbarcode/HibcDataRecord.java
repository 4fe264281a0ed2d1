/*
 * One HIBC PAS data record, made of an int type and its string data, compared by value.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class HibcDataRecord {
    private int type;
    private String data;

    public HibcDataRecord(int type, String data) {
        setType(type);
        setData(data);
    }

    public HibcDataRecord() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * HibcPasBarcode.equals relies on this to compare record lists item by item. Two records are
     * equal only when both type and data match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!NumberUtil.isInstanceOf(obj, HibcDataRecord.class))
            return false;

        HibcDataRecord valueOther = ((HibcDataRecord)obj);
        return getType() == valueOther.getType() && StringHelper.equalsString(getData(), valueOther.getData());
    }

    /**
     * Combines type and then data, the same fields equals compares, so equal records hash alike;
     * null data adds 0.
     */
    @Override
    public int hashCode() {
        final int hprime = -1521134295;
        int result = 464128058;
        result = hprime * result + Integer.hashCode(getType());
        result = hprime * result + (getData() == null ? 0 : getData().hashCode());
        return result;
    }
}
