/*
 * Replays drawing onto a target graphics in one of two modes and keeps saved clip containers and
 * clip states by id. beginEmf and beginEmfPlus switch only when the mode changes, and each switch
 * splits the base transform differently between the state's transform and its world transform.
 * renderWith composes a matrix with the world transform before handing it to the target, and
 * resetTransform does this with the identity. Objects are stored by their type key, so a second
 * object of the same type replaces the first.
 */
package com.aspose.python.barcode.internal.emf;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.ShapeHolder;
import com.aspose.python.barcode.internal.rendering2.BaseRecord;

import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

public class EmfRecorder extends GraphicsBase {
    /**
     * Null until the first begin call, so that first call always enters its mode.
     */
    private RenderMode mode;
    private Map<Integer, BaseRecord> objects = new HashMap<Integer, BaseRecord>();
    private Map<Integer, ShapeHolder> regions = new HashMap<Integer, ShapeHolder>();

    public EmfRecorder(Graphics2 target, Matrix baseTransform) {
        super(target, baseTransform);
    }

    public void beginEmf() {
        if (mode != RenderMode.EMF) {
            enterEmfMode();
            mode = RenderMode.EMF;
        }
    }

    public void beginEmfPlus() {
        if (mode != RenderMode.EMF_PLUS) {
            enterEmfPlusMode();
            mode = RenderMode.EMF_PLUS;
        }
    }

    private void enterEmfMode() {
        // In EMF mode the base transform sits in the state's transform, and the world transform
        // starts as identity.
        state.transform = new AffineTransform(baseTransform);
        state.worldTransform = new AffineTransform();
        reapplyWorldTransform();
    }

    private void enterEmfPlusMode() {
        state.transform = new AffineTransform();
        // In EMF+ mode it is the reverse: the base transform becomes the world transform, which
        // renderWith later folds into each matrix it is given.
        state.worldTransform = new AffineTransform(baseTransform);
        target.setTransform(Matrix.identity.copy());
    }

    public void putObject(int type, BaseRecord memento) {
        objects.put(type, memento);
    }

    public BaseRecord getObject(int type) {
        return objects.get(type);
    }

    public void resetTransform() {
        graphics.setTransform(new AffineTransform());
        renderWith(Matrix.identity.copy());
    }

    public void renderWith(Matrix matrix) {
        matrix.multiply(Matrix.fromTransform(state.worldTransform), 1);
        target.setTransform6(matrix);
    }

    public void saveClipPath(int id, RectF path, RectF dstRect, int srcUnit) {
        ShapeHolder shapeHolder = target.beginContainer(path, dstRect, srcUnit);
        // Saving again under the same id replaces the stored holder. Region containers and clip
        // states share this map, so an id names one entry whichever call stored it.
        regions.put(id, shapeHolder);
        resetTransform();
    }

    public void saveClipRegion(int id) {
        ShapeHolder shapeHolder = target.beginContainer();
        regions.put(id, shapeHolder);
        resetTransform();
    }

    public void restoreClipRegion(int id) {
        ShapeHolder shapeHolder = regions.get(id);
        if (shapeHolder != null) {
            target.endContainer(shapeHolder);
            // Removing the entry turns a second restore with the same id into a no-op, as is an id
            // that was never saved.
            regions.remove(id);
        }
    }

    public void saveClipState(int id) {
        regions.put(id, new ShapeHolder(target.save()));
    }

    public void restoreClipState(int id) {
        ShapeHolder shapeHolder = regions.get(id);
        if (shapeHolder != null) {
            target.restore(shapeHolder.getShape());
            regions.remove(id);
        }
    }

    private enum RenderMode {
        EMF,
        EMF_PLUS;

        public static RenderMode[] copyValues() {
           return values().clone();
        }

        public static RenderMode fromName(String _name) {
           return Enum.valueOf(RenderMode.class, _name);
        }
    }
}
