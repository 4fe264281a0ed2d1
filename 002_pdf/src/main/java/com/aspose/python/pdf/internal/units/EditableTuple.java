package com.aspose.python.pdf.internal.units;

/**
 * A pair of values that can be changed in place.
 */
public class EditableTuple<T1, T2> {
    private T1 item1;
    private T2 item2;

    public EditableTuple(T1 item1, T2 item2) {
        this.item1 = item1;
        this.item2 = item2;
    }

    public T1 getItem1() {
        return item1;
    }

    public void setItem1(T1 value) {
        item1 = value;
    }

    public T2 getItem2() {
        return item2;
    }

    public void setItem2(T2 value) {
        item2 = value;
    }
}
