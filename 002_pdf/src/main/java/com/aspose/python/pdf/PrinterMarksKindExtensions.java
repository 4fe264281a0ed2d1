package com.aspose.python.pdf;

/**
 * Tests on the {@link PrinterMarksKind} flags.
 */
final class PrinterMarksKindExtensions
{
    private PrinterMarksKindExtensions()
    {
    }

    /** Whether every bit of the flag is set in the kinds. */
    static boolean hasFlagFast(int kinds, int flag)
    {
        return (kinds & flag) == flag;
    }
}
