package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * STAND-IN for the operating system's malware scan of an embedded file (EmbeddedFileCollection
 * hands each file's name and contents to it before giving the file out). No scanner is reachable
 * from this library on this platform, so it finds nothing: every name and every content passes.
 */
final class FileSafetyChecker
{
    private FileSafetyChecker()
    {
    }

    /** Whether the scan finds the file name safe; the stand-in finds nothing. */
    static boolean isSafe(String fileName)
    {
        return true;
    }

    /** Whether the scan finds the contents safe; the stand-in finds nothing. */
    static boolean isSafe(Stream contents)
    {
        return true;
    }
}
