/*
 * Declares a warp's settings mostly as paired getters and setters: the scales, resolution, offset,
 * bounding edges, bounds, value array, mesh points and their counts, the warp amounts, the U and V
 * orders, and the raw descriptor items. The type has no setter, so callers cannot change it
 * through this interface. The context is changed through applyContext instead of a setter. Whether
 * the edge values agree with getBounds, or the mesh arrays with the point counts, is left to each
 * implementation.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The warp of a placed layer: its kind, bounds, mesh and values, kept in descriptor items.
 */
public interface WarpSettings {
    int getType();

    Guid getContext();

    void applyContext(Guid value);

    boolean isCustom();

    void setCustom(boolean value);

    int getHorizontalScale();

    void setHorizontalScale(int value);

    int getVerticalScale();

    void setVerticalScale(int value);

    int getResolution();

    void setResolution(int value);

    int getOffset();

    void setOffset(int value);

    double getLeft();

    void setLeft(double value);

    double getTop();

    void setTop(double value);

    double getRight();

    void setRight(double value);

    double getBottom();

    void setBottom(double value);

    Rectangle2 getBounds();

    void setBounds(Rectangle2 value);

    double[] getValues();

    void setValues(double[] value);

    double[] getHorizontalMeshPoints();

    void setHorizontalMeshPoints(double[] value);

    double[] getVerticalMeshPoints();

    void setVerticalMeshPoints(double[] value);

    int getHorizontalPointCount();

    void setHorizontalPointCount(int value);

    int getVerticalPointCount();

    void setVerticalPointCount(int value);

    double getWarpValue();

    void setWarpValue(double value);

    double getWarpPerspective();

    void setWarpPerspective(double value);

    double getWarpPerspectiveOther();

    void setWarpPerspectiveOther(double value);

    int getUOrder();

    void setUOrder(int value);

    int getVOrder();

    void setVOrder(int value);

    /**
     * The descriptor items themselves, alongside the typed accessors above.
     */
    DataItem[] getItems();

    void setItems(DataItem[] value);
}
