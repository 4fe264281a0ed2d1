/*
 * Holds four values of independent types in mutable fields, each with its own getter and setter,
 * so code can pass one object around and change its parts in place instead of building a new tuple
 * for each update.
 */
package com.aspose.python.pdf.internal.units;

/**
 * Four values that can be changed in place.
 */
public class EditableTuple4<T1, T2, T3, T4> {
    private T1 item1;
    private T2 item2;
    private T3 item3;
    private T4 item4;

    public EditableTuple4(T1 item1, T2 item2, T3 item3, T4 item4) {
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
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

    public T3 getItem3() {
        return item3;
    }

    public void setItem3(T3 value) {
        item3 = value;
    }

    public T4 getItem4() {
        return item4;
    }

    public void setItem4(T4 value) {
        item4 = value;
    }
}
