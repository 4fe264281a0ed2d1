package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The state of an asynchronous task.
 */
public final class TaskStatus extends EnumBase {
    /**
     * The task has been accepted and postponed pending execution.
     */
    public static final int POSTPONED = 0;

    /**
     * The task is being executed at the moment.
     */
    public static final int IN_PROGRESS = 1;

    /**
     * The task has been completed successfully.
     */
    public static final int FINISHED = 2;

    /**
     * An error has occurred during task execution.
     */
    public static final int FAILED = 3;

    static {
        // Registers the names below for these constants. Each name must map to a distinct value,
        // and the values must match the int fields.
        register(new TaskStatusRegistry());
    }

    private TaskStatus() {
    }

    private static final class TaskStatusRegistry extends EnumBuilder {
        TaskStatusRegistry() {
            super(TaskStatus.class, Integer.class);

            addConstant("Postponed", (long) TaskStatus.POSTPONED);
            addConstant("InProgress", (long) TaskStatus.IN_PROGRESS);
            addConstant("Finished", (long) TaskStatus.FINISHED);
            addConstant("Failed", (long) TaskStatus.FAILED);
        }
    }
}
