package com.aspose.python.pdf.internal.imaging.internal.assoc;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * One item of an associative network: eleven values, each an item with its own group code,
 * written in a fixed order (handle, target, source, flag, level, reference, then the reference
 * flag's mode and kind and the reference area's mode, kind and size).
 */
public class AssocNetworkItem {
    private EntityItem handle;
    private EntityItem target;
    private EntityItem source;
    private EntityItem flag;
    private EntityItem level;
    private EntityItem ref;
    private final Reference refFlag = new Reference();
    private final Reference refArea = new Reference();

    public final EntityItem getHandle() {
        return handle;
    }

    public final void setHandle(EntityItem value) {
        handle = value;
    }

    public final EntityItem getTarget() {
        return target;
    }

    public final void setTarget(EntityItem value) {
        target = value;
    }

    public final EntityItem getSource() {
        return source;
    }

    public final void setSource(EntityItem value) {
        source = value;
    }

    public final EntityItem getFlag() {
        return flag;
    }

    public final void setFlag(EntityItem value) {
        flag = value;
    }

    public final EntityItem getLevel() {
        return level;
    }

    public final void setLevel(EntityItem value) {
        level = value;
    }

    public final EntityItem getRef() {
        return ref;
    }

    public final void setRef(EntityItem value) {
        ref = value;
    }

    public final Reference getRefFlag() {
        return refFlag;
    }

    public final Reference getRefArea() {
        return refArea;
    }

    /**
     * The mode, kind and (for the area) size of a reference.
     */
    public static class Reference {
        private EntityItem mode;
        private EntityItem kind;
        private EntityItem size;

        public final EntityItem getMode() {
            return mode;
        }

        public final void setMode(EntityItem value) {
            mode = value;
        }

        public final EntityItem getKind() {
            return kind;
        }

        public final void setKind(EntityItem value) {
            kind = value;
        }

        public final EntityItem getSize() {
            return size;
        }

        public final void setSize(EntityItem value) {
            size = value;
        }
    }
}
