package com.aspose.python.pdf.internal.events;

/**
 * The stages an image operation reports to its progress handler; RelativeProgress is one step
 * of work done inside a stage.
 */
public enum ProgressEvent {
    RelativeProgress,
    Initialization,
    PreProcessing,
    Processing,
    Finalization
}
