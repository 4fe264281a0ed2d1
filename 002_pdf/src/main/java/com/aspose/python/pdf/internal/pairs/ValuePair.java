package com.aspose.python.pdf.internal.pairs;

/**
 * Two int values read as a pair, with the flag, type and subtype that a separate flag byte gives
 * each pair.
 */
public class ValuePair {
    private int first;
    private int second;
    private boolean flag;
    private int type;
    private int subtype;

    public void setFirst(int value) {
        first = value;
    }

    public void setSecond(int value) {
        second = value;
    }

    public void setFlag(boolean value) {
        flag = value;
    }

    public void setType(int value) {
        type = value;
    }

    public void setSubtype(int value) {
        subtype = value;
    }
}
