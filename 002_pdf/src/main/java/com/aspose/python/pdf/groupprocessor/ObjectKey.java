package com.aspose.python.pdf.groupprocessor;

/**
 * Number and generation of an indirect object; a value type: copy() and copyTo() give the
 * caller its own key. EMPTY (0 0) marks that no key was found.
 */
final class ObjectKey {
    static final ObjectKey EMPTY = new ObjectKey();

    int objectNumber;
    int generation;

    ObjectKey() {
    }

    ObjectKey(int objectNumber, int generation) {
        this.objectNumber = objectNumber;
        this.generation = generation;
    }

    ObjectKey copy() {
        return new ObjectKey(objectNumber, generation);
    }

    void copyTo(ObjectKey target) {
        target.objectNumber = objectNumber;
        target.generation = generation;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ObjectKey && ((ObjectKey) obj).objectNumber == objectNumber
                && ((ObjectKey) obj).generation == generation;
    }

    @Override
    public int hashCode() {
        return objectNumber * 31 + generation;
    }
}
