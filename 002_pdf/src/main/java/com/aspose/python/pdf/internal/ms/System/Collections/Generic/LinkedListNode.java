package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * A node of a GenericLinkedList: its value and its neighbours (null at either end, and once the
 * node is removed).
 *
 * @param <T> the value type.
 */
public final class LinkedListNode<T> {
    GenericLinkedList<T> list;
    LinkedListNode<T> next;
    LinkedListNode<T> previous;
    private T value;

    public LinkedListNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public LinkedListNode<T> getNext() {
        return next;
    }

    public LinkedListNode<T> getPrevious() {
        return previous;
    }

    public GenericLinkedList<T> getList() {
        return list;
    }
}
