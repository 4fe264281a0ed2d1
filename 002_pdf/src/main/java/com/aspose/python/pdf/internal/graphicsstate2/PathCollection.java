/*
 * Groups path segments into figures keyed by an integer id. Callers set currentId, call
 * beginFigure, add segments, then call endFigure. endFigure stores the figure under the id current
 * at that moment, replacing any earlier figure with the same id. Figures start out removable:
 * removeRemovableFigures drops every stored figure still marked that way, and setFigureRemovable
 * can protect one. The dictionary is created on the first endFigure.
 */
package com.aspose.python.pdf.internal.graphicsstate2;

import com.aspose.python.pdf.internal.geometry.PathSegment;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

public class PathCollection {

    private IDictionary<Integer, Figure> figures;

    private Figure currentFigure;

    /**
     * -1 marks that no index is pending, and resetPendingIndex restores that value.
     */
    private int pendingIndex = -1;


    public int getCurrentId() {
        return currentId;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    private int currentId;

    public int getPendingIndex() {
        return pendingIndex;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    public void resetPendingIndex() {
        this.pendingIndex = -1;
    }

    public void beginFigure() {
        // The figure records the id in effect now. endFigure, however, reads currentId again when
        // it stores the figure.
        currentFigure = new Figure(getCurrentId());
    }

    public void endFigure() {
        if (figures == null)
            figures = new HashDictionary<>();

        if (figures.containsKey(getCurrentId()))
            figures.set_Item(getCurrentId(), currentFigure);
        else
            figures.addItem(getCurrentId(), currentFigure);

        currentFigure = null;
    }

    /**
     * beginFigure must have been called first, so that a figure is in progress.
     */
    public void addSegment(PathSegment segment) {
        currentFigure.addSegment(segment);
    }

    /**
     * Returns null when nothing is stored under index. Otherwise it returns the stored figure's
     * live segment list.
     */
    public IGenericList<PathSegment> getSegments(int index) {
        if (figures == null || !figures.containsKey(index))
            return null;

        return figures.get_Item(index).getSegments();
    }


    public void clearFigures() {
        if (figures == null)
            return;

        figures.clear();
        currentFigure = null;
    }

    public void removeRemovableFigures() {
        if (figures == null) {
            return;
        }

        Iterable<Integer> keys = figures.getKeys();
        // Matching keys are collected first and removed in a second pass, so the dictionary is not
        // changed while its keys are being iterated.
        GenericList<Integer> disabledKeys = new GenericList<Integer>(figures.size());

        for (int key : keys) {
            if (figures.get_Item(key).isRemovable()) {
                disabledKeys.addItem(key);
            }
        }

        for (int key : disabledKeys) {
            figures.removeItemByKey(key);
        }

        if (currentFigure.isRemovable()) {
            currentFigure = null;
        }
    }

    public void removeFigure(int id) {
        if (figures != null && figures.containsKey(id)) {
            figures.removeItemByKey(id);
        }

        // The figure in progress is dropped too when its id is the current one, even if it was
        // never stored.
        if (currentId == id) {
            currentFigure = null;
        }
    }

    /**
     * A stored figure takes precedence. Otherwise the flag goes to the figure in progress when id
     * is the current id.
     */
    public void setFigureRemovable(int id, boolean isRemovable) {
        if (figures != null && figures.containsKey(id)) {
            figures.get_Item(id).setRemovable(isRemovable);
        } else if (currentId == id) {
            currentFigure.setRemovable(isRemovable);
        }
    }


    private static class Figure {

        private int id;

        private IGenericList<PathSegment> segments;

        /**
         * Every figure starts removable until setFigureRemovable clears the flag.
         */
        private boolean removable = true;

        public Figure(int id) {
            this.setId(id);
            this.segments = new GenericList<>();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public IGenericList<PathSegment> getSegments() {
            return segments;
        }

        public void addSegment(PathSegment segment) {
            segments.addItem(segment);
        }

        public boolean isRemovable() {
            return removable;
        }

        public void setRemovable(boolean removable) {
            this.removable = removable;
        }
    }
}
