package com.aspose.python.barcode.internal.platform;

import java.io.File;

/**
 * Facts about the platform the program runs on, read once from the system properties: the line
 * and file separators, the operating system's name, version and architecture, the user's home
 * directory, and which system family and Windows release it is.
 */
public final class RegionStats {
    public static final String lineSeparator = System.lineSeparator();
    public static final String fileSeparator = File.separator;
    public static final String osName = System.getProperty("os.name", "");
    public static final String osVersion = System.getProperty("os.version", "");
    public static final String osArch = System.getProperty("os.arch", "");
    public static final String userHome = System.getProperty("user.home", "");

    private static final String name = osName.toLowerCase();

    public static final boolean isWindows = name.startsWith("windows");
    public static final boolean isWindows95 = name.equals("windows 95");
    public static final boolean isWindows98 = name.equals("windows 98");
    public static final boolean isWindowsMe = name.equals("windows me");
    public static final boolean isWindowsCe = name.equals("windows ce");
    public static final boolean isWindowsNt = name.equals("windows nt");
    public static final boolean isWindows2000 = name.equals("windows 2000");
    public static final boolean isWindowsXp = name.equals("windows xp");
    public static final boolean isWindows2003 = name.equals("windows 2003") || name.equals("windows server 2003");
    public static final boolean isWindowsVista = name.equals("windows vista");
    public static final boolean isWindows7 = name.equals("windows 7");
    public static final boolean isWindows8 = name.equals("windows 8");
    public static final boolean isWindows81 = name.equals("windows 8.1");
    public static final boolean isWindows2008 = name.equals("windows server 2008");
    public static final boolean isWindows2008R2 = name.equals("windows server 2008 r2");
    public static final boolean isWindows2012 = name.equals("windows server 2012");
    public static final boolean isWindows10 = name.equals("windows 10");
    public static final boolean isMacOsX = name.startsWith("mac os x");
    public static final boolean isMacOs = name.startsWith("mac") && !isMacOsX;
    public static final boolean isUnix = name.contains("linux") || name.contains("sunos") || name.contains("solaris")
            || name.contains("aix") || name.contains("hp-ux") || name.contains("bsd");
    /**
     * Any other system whose files are separated by "/", as on Unix.
     */
    public static final boolean isUnixLike = !isWindows && "/".equals(fileSeparator);
    /**
     * Where the JDK lays out text other than Windows does, a single unprintable character is also
     * measured through the tracked text measurer: on Mac OS and on the Unix-like systems.
     */
    public static final boolean useLayoutMeasurer = isMacOsX || isMacOs;
    public static final boolean useTrackedMeasurer = isUnixLike;

    private RegionStats() {
    }
}
