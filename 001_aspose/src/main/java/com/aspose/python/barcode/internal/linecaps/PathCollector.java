/*
 * Receives replayed path commands and records each sub-path three ways at the same index: as a
 * GeneralPath, as a list of straight segments and as a closed flag. Only line items and closes add
 * segments; quadratic and cubic items extend the GeneralPath but not the segment list. A sub-path
 * counts as closed when a close arrives or when a drawing command ends exactly at its start point.
 */
package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

class PathCollector implements PathConsumer {
    private List<GeneralPath> paths = new ArrayList<>();
    private List<List<PathSegment>> subPaths = new ArrayList<>();
    private List<Boolean> closedFlags = new ArrayList<>();
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    private GeneralPath currentPath;

    /**
     * Shapes come out in sub-path order, so they match getSubPaths and getClosedFlags by index.
     */
    public List<GraphicsPath> toShapes() {
        List<GraphicsPath> result = new ArrayList<>(paths.size());
        for (GeneralPath p : paths) {
            result.add(GraphicsPath.fromObject(p));
        }
        return result;
    }

    public List<List<PathSegment>> getSubPaths() {
        return subPaths;
    }

    public List<Boolean> getClosedFlags() {
        return closedFlags;
    }

    /**
     * Drawing with no open sub-path, as after a close, starts a new one at the last start point.
     */
    private GeneralPath ensurePath() {
        if (currentPath == null) {
            startSubPath(startX, startY);
        }
        return currentPath;
    }

    private void markClosed() {
        // Clearing currentPath makes the next drawing command open a fresh sub-path.
        closedFlags.set(closedFlags.size() - 1, true);
        currentPath = null;
    }

    private void startSubPath(float x, float y) {
        GeneralPath p = new GeneralPath();
        p.moveTo(x, y);
        paths.add(p);
        subPaths.add(new ArrayList<>());
        closedFlags.add(false);
        currentPath = p;
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
    }

    @Override
    public void moveTo(float x, float y) {
        startSubPath(x, y);
    }

    @Override
    public void lineTo2(float x, float y) {
        ensurePath().lineTo(x, y);
        subPaths.get(subPaths.size() - 1)
                .add(new PathSegment(currentX, currentY, x, y));
        currentX = x;
        currentY = y;
        // An exact float match with the start point closes the sub-path. Example: moveTo(0,0),
        // lineTo2(1,0), lineTo2(0,0) closes it, and a following close() only adds the zero-length
        // segment (0,0)–(0,0).
        if (x == startX && y == startY) markClosed();
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        ensurePath().quadTo(cx, cy, x, y);
        currentX = x;
        currentY = y;
        if (x == startX && y == startY) markClosed();
    }

    @Override
    public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        ensurePath().curveTo(cx1, cy1, cx2, cy2, x, y);
        currentX = x;
        currentY = y;
        if (x == startX && y == startY) markClosed();
    }

    @Override
    public void close() {
        // On an empty collector close is ignored; in this branch the closed flag keeps its value.
        if (currentPath == null) {
            // No open sub-path: close the last one and record the closing segment.
            if (!paths.isEmpty()) {
                paths.get(paths.size() - 1).closePath();
                subPaths.get(subPaths.size() - 1)
                        .add(new PathSegment(currentX, currentY, startX, startY));
            }
        } else {
            ensurePath().closePath();
            subPaths.get(subPaths.size() - 1)
                    .add(new PathSegment(currentX, currentY, startX, startY));
            markClosed();
        }
    }

    @Override
    public void finish() {}
}
