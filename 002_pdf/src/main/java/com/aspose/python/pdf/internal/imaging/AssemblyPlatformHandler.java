package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.ms.System.Environment;

/**
 * The platform the library runs on: the operating system's platform code as
 * ms.System.Environment.getOperatingSystem gives it (1 Windows 95/98/Me, 2 the Windows NT line,
 * 4 Solaris, 6 macOS, 7 Linux, 8 FreeBSD).
 */
public final class AssemblyPlatformHandler {
    private AssemblyPlatformHandler() {
    }

    public static int getPlatform() {
        return Environment.getOperatingSystem().getPlatform();
    }
}
