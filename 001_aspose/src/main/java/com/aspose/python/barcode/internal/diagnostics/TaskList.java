package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.collections.SynchronizedCollectionBase;

/**
 * A synchronized collection of Task objects.
 */
public class TaskList extends SynchronizedCollectionBase {
    protected TaskList() { }

    //'<summary>
    //'Creates a new instance of TaskList class.
    //'</summary>
    //'<returns>List of tasks.</returns>
    public static TaskList create() {
        // Returns an empty list.
        return new TaskList();
    }

    public TaskList(Task[] tasks) {
        // Adds the tasks in array order. A null array throws NullPointerException.
        for (Task task : tasks) {
            getTarget().addItem(task);
        }
    }

    //'<summary>
    //'Gets count of elements in the list.
    //'</summary>
    //'<returns>Count of elements.</returns>
    @Override
    public int size() {
        return getTarget().size();
    }
}
