/*
 * Holds a thread and a kind code and undoes per-thread context when released: kind 1 restores flow
 * through FlowContext, kind 2 reverts the current security context, and other kinds just clear the
 * thread. A non-null thread means the scope is still live. Equality compares thread, through
 * TypeHelper.equalsOrSame, and kind, and duplicates share the same thread reference.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.core.SecurityContext;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class ScopedResource extends TypedBase implements CloseableIterator {
    private ManagedThread resource;
    private int kind;

    public ScopedResource() {
    }

    public ScopedResource(ManagedThread resource, int kind) {
        this.resource = resource;
        this.kind = kind;
    }

    public void release() {
        // Throws on a second call, and also on an instance from the no-argument constructor, since
        // both have a null thread.
        if (resource == null)
            throw new InvalidOperationException("Can only be called once.");
        switch (kind) {
            case 1:
                FlowContext.restoreFlow();
                break;
            case 2:
                SecurityContext.revertCurrent();
                break;
        }
        resource = null;
    }

    @Override
    public void dispose() {
        // Unlike release, repeat calls do nothing, because release has already cleared the thread.
        if (resource != null) {
            release();
            resource = null;
            kind = 0;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScopedResource))
            return false;
        // Compares the other object's thread and kind against a fresh duplicate of this one.
        return ((ScopedResource) obj).matches(duplicate());
    }

    public static boolean isSame(ScopedResource c1, ScopedResource c2) {
        return c1.matches(c2.duplicate());
    }

    public static boolean isDifferent(ScopedResource c1, ScopedResource c2) {
        return !c1.matches(c2.duplicate());
    }

    public void copyTo(ScopedResource target) {
        target.resource = resource;
        target.kind = kind;
    }

    public ScopedResource duplicate() {
        ScopedResource copy = new ScopedResource();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(ScopedResource other) {
        return TypeHelper.equalsOrSame(other.resource, resource) && other.kind == kind;
    }

    public static boolean equalTo(ScopedResource c1, ScopedResource c2) {
        return c1.equals(c2);
    }

    @Override
    public Object Clone() {
    	return duplicate();
    }
    
    @Override
    public void CloneTo(Object obj) {
    	copyTo((ScopedResource) obj);
    }
}
