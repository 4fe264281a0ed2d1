/*
 * Abstract base giving each subclass one SwappedPair slot, null until setPair runs.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class ResourceBase extends BaseObject {
    private SwappedPair pair;

    public SwappedPair getPair() {
        return pair;
    }

    public void setPair(SwappedPair value) {
        pair = value;
    }
}
