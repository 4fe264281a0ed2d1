/*
 * Keeps a doubly linked chain of LinkedListNode objects, plus the first and last node and a count.
 * The add methods link a new node at one end and return it, and remove unlinks a given node by
 * rewiring its neighbours. Each node records its owning list in the package-private list field;
 * remove checks that field, and it is cleared whenever a node leaves.
 */
package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.ms.System.CharacterException;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list (the .NET LinkedList) whose nodes stay valid while the list changes
 * around them.
 *
 * @param <T> the value type.
 */
public class GenericLinkedList<T> implements Iterable<T> {
    private LinkedListNode<T> first;
    private LinkedListNode<T> last;
    private int count;

    public GenericLinkedList() {
    }

    public int size() {
        return count;
    }

    public LinkedListNode<T> getFirst() {
        return first;
    }

    public LinkedListNode<T> getLast() {
        return last;
    }

    public LinkedListNode<T> addLast(T value) {
        LinkedListNode<T> node = new LinkedListNode<T>(value);
        // Recording the owner is what lets remove refuse a node that belongs to another list.
        node.list = this;
        node.previous = last;
        // In an empty list the new node becomes both first and last.
        if (last == null) {
            first = node;
        } else {
            last.next = node;
        }
        last = node;
        count++;
        return node;
    }

    public LinkedListNode<T> addFirst(T value) {
        LinkedListNode<T> node = new LinkedListNode<T>(value);
        node.list = this;
        node.next = first;
        if (first == null) {
            last = node;
        } else {
            first.previous = node;
        }
        first = node;
        count++;
        return node;
    }

    /**
     * Appends the value (the collection's Add).
     */
    public void add(T value) {
        addLast(value);
    }

    /**
     * Takes the node out of this list; a node of another list throws.
     */
    public void remove(LinkedListNode<T> node) {
        if (node.list != this) {
            throw new CharacterException("The LinkedList node does not belong to current LinkedList.");
        }
        // A node with no previous is the first one, so first moves on to its successor. Removing
        // the only node sets both first and last to null.
        if (node.previous == null) {
            first = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            last = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        // Clearing the owner makes a second remove of the same node throw, because node.list no
        // longer equals this.
        node.list = null;
        node.next = null;
        node.previous = null;
        count--;
    }

    public void clear() {
        // The loop saves next before detaching each node, so any node a caller still holds shows
        // no list and no neighbours afterwards.
        for (LinkedListNode<T> node = first; node != null; ) {
            LinkedListNode<T> next = node.next;
            node.list = null;
            node.next = null;
            node.previous = null;
            node = next;
        }
        first = null;
        last = null;
        count = 0;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private LinkedListNode<T> node = first;

            @Override
            public boolean hasNext() {
                return node != null;
            }

            @Override
            public T next() {
                if (node == null) {
                    throw new NoSuchElementException();
                }
                T value = node.getValue();
                node = node.next;
                return value;
            }
        };
    }
}
