/*
 * Runs the interpreter's loop bodies: counted ranges, snapshots of collections and open-ended
 * repeats. After each iteration it checks the shared ScopeExitHandler, so an exit armed inside a
 * body ends the loop.
 */
package com.aspose.python.pdf.internal.imaging.internal.interpreter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;

import java.util.LinkedList;
import java.util.List;

public class ExecutionLoop {
    private final ScopeExitHandler scopeExitHandler;

    public ExecutionLoop(ScopeExitHandler scopeExitHandler) {
        if (scopeExitHandler == null) {
            throw new ArgumentNullException("scopeExitHandler");
        }

        this.scopeExitHandler = scopeExitHandler;
    }

    public final void forRange(int start, int end, int step, boolean include, Action<Integer> iteration) {
        if (iteration == null) {
            throw new ArgumentNullException("iteration");
        }

        // include chooses <= or <. Example: start 0, end 10, step 3, include false visits 0, 3, 6
        // and 9. A step of 0, or one moving away from end, repeats until the handler becomes
        // active.
        for (int i = start; include ? i <= end : i < end; i = i + step) {
            iteration.invoke(Integer.valueOf(i));
            // The check runs after the body, so the first iteration runs even if an exit is
            // already active.
            if (scopeExitHandler.isActive()) {
                break;
            }
        }
    }

    public final <T> void forEachItem(Iterable<T> collection, Action<T> iteration) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        if (iteration == null) {
            throw new ArgumentNullException("iteration");
        }

        // The items are copied first, so the body can change the collection without disturbing
        // this walk. Items added during the loop are not visited.
        List<T> workingSet = new LinkedList<T>();

        for (T e : collection) {
            workingSet.add(e);
        }

        for (T item : workingSet) {
            iteration.invoke(item);
            if (scopeExitHandler.isActive()) {
                break;
            }
        }
    }

    public final void loopUntilStopped(Runnable iteration) {
        if (iteration == null) {
            throw new ArgumentNullException("iteration");
        }

        // Here the check comes before each run, so an already active exit skips the body entirely.
        // The loop ends only once the handler becomes active.
        while (!scopeExitHandler.isActive()) {
            iteration.run();
        }
    }
}
