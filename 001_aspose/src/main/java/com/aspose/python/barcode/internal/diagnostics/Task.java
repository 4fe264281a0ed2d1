package com.aspose.python.barcode.internal.diagnostics;

/// <summary>
/// Represents task class.
/// </summary>
public class Task {

    /**
     * Executes the task.
     */
    public void execute() {
    }

}
