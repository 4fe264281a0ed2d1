/*
 * Passes every PathIterator call unchanged to the wrapped iterator, so a subclass can override
 * only the calls it alters while the others keep the source's behaviour.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry;

import java.awt.geom.PathIterator;

/**
 * The segments of a path, handed on from the iterator it wraps.
 */
public class PathIteratorBase implements PathIterator {
    /**
     * The one iterator all calls share; next() here moves it for both currentSegment overloads.
     */
    private final PathIterator source;

    public PathIteratorBase(PathIterator source) {
        this.source = source;
    }

    public int getWindingRule() {
        return source.getWindingRule();
    }

    public boolean isDone() {
        return source.isDone();
    }

    public void next() {
        source.next();
    }

    public int currentSegment(float[] coords) {
        return source.currentSegment(coords);
    }

    public int currentSegment(double[] coords) {
        return source.currentSegment(coords);
    }
}
