/*
 * Wraps a LinkedList of PathItems with adds at either end, bulk prepend and append, iterators, and
 * a builder for the reversed path.
 */
package com.aspose.python.pdf.internal.imaging.internal.p778;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Data structure that represent the path
 */
public class PathItemList {
    private LinkedList<PathItem> items;

    public PathItemList() {
        items = new LinkedList<PathItem>();
    }

    public PathItemList(PathItemList pathItemList) {
        // Shares the source's list instead of copying it, so changes through either object show in
        // both.
        items = pathItemList.items;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void addFirst(PathItem moveTo) {
        items.addFirst(moveTo);
    }

    public void prependAll(PathItemList subpath) {
        // Walking the subpath backwards while adding at the front keeps its order: [a, b] before
        // [c] gives [b, c], then [a, b, c].
        Iterator<PathItem> iterator = subpath.items.descendingIterator();
        while (iterator.hasNext()) {
            addFirst(iterator.next());
        }
    }

    public void addLast(PathItem pathItem) {
        items.addLast(pathItem);
    }

    public void appendAll(PathItemList subpath) {
        for (PathItem pathItem : subpath.items) {
            addLast(pathItem);
        }
    }

    public Iterator<PathItem> iterator() {
        return items.iterator();
    }

    public Iterator<PathItem> descendingIterator() {
        return items.descendingIterator();
    }

    /**
     * Builds the path traversed backwards: each segment goes to the front ending where it began,
     * cubic controls swapped, and the last current point opens it as moveTo. Close items are
     * dropped and a moveTo only sets the current point, so subpath breaks are lost. E.g.
     * moveTo(0,0), lineTo(5,0), lineTo(5,5) gives moveTo(5,5), lineTo(5,0), lineTo(0,0).
     */
    public PathItemList toAbsolutePath() {
        PathItemList result = new PathItemList();
        float x = 0, y = 0;
        for (PathItem pathItem : items) {
            float[] cc = pathItem.getCoords();
            switch (pathItem.getType()) {
                case PathItem.MOVE_TO:
                    x = cc[0];
                    y = cc[1];
                    break;
                case PathItem.LINE_TO:
                    result.addFirst(PathItem.lineTo(x, y));
                    x = cc[0];
                    y = cc[1];
                    break;
                case PathItem.QUAD_TO:
                    result.addFirst(PathItem.quadTo(cc[0], cc[1], x, y));
                    x = cc[2];
                    y = cc[3];
                    break;
                case PathItem.CUBIC_TO:
                    result.addFirst(PathItem.cubicTo(cc[2], cc[3], cc[0], cc[1], x, y));
                    x = cc[4];
                    y = cc[5];
                    break;
            }
        }
        result.addFirst(PathItem.moveTo(x, y));
        return result;
    }
}
