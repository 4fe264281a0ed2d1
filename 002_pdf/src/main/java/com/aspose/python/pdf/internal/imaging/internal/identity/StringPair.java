package com.aspose.python.pdf.internal.imaging.internal.identity;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

/**
 * Container of two strings.
 * 
  */
public class StringPair extends CloneableBase {
    /**
     * Either member may be null. equals and hashCode treat null explicitly.
     */
    private String first;
    private String second;

    /**
     * Initializes a new instance of the {@link StringPair} class.
     */
    public StringPair() {
    }

    /**
     * Initializes a new instance of the {@link StringPair} class.
     * 
     * @param first First member of the type {@link String}.
     * @param second Second member of the type {@link String}.
     */
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Gets or sets First member of the type {@link String}.
     * 
     * @return First member of the type {@link String}.
     */
    public String getFirst() {
        return first;
    }

    public void setFirst(String value) {
        this.first = value;
    }

    /**
     * Gets or sets Second member of the type {@link String}.
     * 
     * @return Second member of the type {@link String}.
     */
    public String getSecond() {
        return second;
    }

    public void setSecond(String value) {
        this.second = value;
    }

    /**
     * Copies references only. Strings are immutable, so the copy stays independent.
     */
    public void copyTo(StringPair target) {
        target.first = this.first;
        target.second = this.second;
    }

    public StringPair copy() {
        StringPair cloned = new StringPair();
        this.copyTo(cloned);
        return cloned;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean hasSameValues(StringPair other) {
        return ObjectHelper.equals(other.first, this.first) && ObjectHelper.equals(other.second, this.second);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares both members in order, so ("a", "b") is not equal to ("b", "a"). A subclass
        // instance with the same members also counts as equal.
        return !(ObjectHelper.referenceEquals(null, obj))
                && (ObjectHelper.referenceEquals(this, obj) || obj instanceof StringPair
                        && hasSameValues((StringPair) obj));
    }

    /**
     * left is dereferenced, so it must not be null.
     */
    public static boolean areEqual(StringPair left, StringPair right) {
        return left.equals(right);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the first member's hash plus the second's, with null counting as 0.
        // (null, null) hashes to 0.
        return 31 * (this.first != null ? this.first.hashCode() : 0) + (this.second != null ? this.second.hashCode()
                : 0);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Throws ClassCastException when o is not a StringPair.
        this.copyTo((StringPair) o);
    }
}
