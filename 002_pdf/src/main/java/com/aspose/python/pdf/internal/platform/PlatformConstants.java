/*
 * Reads the operating system's name, version and patch level, the line separator and the user's
 * name and home directory once, when the class is first used, and derives boolean flags from the
 * name. Each flag compares the lower-cased name with a prefix or an exact name, so later code only
 * tests fixed values and never reads the properties again.
 */
package com.aspose.python.pdf.internal.platform;

import java.util.Locale;

/**
 * Facts about the platform the program runs on, read once from the Java system properties:
 * the operating system's name, version and service pack, which family it belongs to, the line
 * separator, the user's name and home directory.
 */
public final class PlatformConstants {
    private PlatformConstants() {
    }

    /**
     * A missing property gives the empty string, so the flags below stay false rather than failing
     * on a null name.
     */
    public static final String osName = System.getProperty("os.name", "");
    public static final String osVersion = System.getProperty("os.version", "");
    public static final String servicePack = System.getProperty("sun.os.patch.level", "");
    public static final String lineSeparator = System.lineSeparator();
    public static final String userName = System.getProperty("user.name", "");
    public static final String homeDirectory = System.getProperty("user.home", "");

    private static final String lowerName = osName.toLowerCase(Locale.ROOT);

    public static final boolean isWindows = lowerName.startsWith("windows");
    public static final boolean isWin95 = lowerName.equals("windows 95");
    public static final boolean isWin98 = lowerName.equals("windows 98");
    public static final boolean isWinMe = lowerName.equals("windows me");
    /**
     * NT reports its release in os.version: "3.51" makes isWinNt3 true, and any other version
     * under the name "windows nt", such as "4.0", makes isWinNt4 true.
     */
    public static final boolean isWinNt3 = lowerName.equals("windows nt") && osVersion.startsWith("3.");
    public static final boolean isWinNt4 = lowerName.equals("windows nt") && !isWinNt3;
    public static final boolean isWin2000 = lowerName.equals("windows 2000");
    public static final boolean isWinXp = lowerName.equals("windows xp");
    public static final boolean isWin2003 = lowerName.equals("windows 2003");
    public static final boolean isWinVista = lowerName.equals("windows vista");
    public static final boolean isWin7 = lowerName.equals("windows 7");
    public static final boolean isWin8 = lowerName.equals("windows 8");
    public static final boolean isWin81 = lowerName.equals("windows 8.1");
    public static final boolean isWinServer2008 = lowerName.equals("windows server 2008");
    public static final boolean isWinServer2008R2 = lowerName.equals("windows server 2008 r2");
    public static final boolean isWinServer2012 = lowerName.equals("windows server 2012");
    public static final boolean isMacOs = lowerName.startsWith("mac");
    public static final boolean isIos = lowerName.startsWith("ios");
    public static final boolean isSolaris = lowerName.startsWith("sunos") || lowerName.startsWith("solaris");
    public static final boolean isLinux = lowerName.startsWith("linux");
    public static final boolean isFreeBsd = lowerName.startsWith("freebsd");
    /**
     * OS/400 and z/OS, whose versions are written in the V5R4M0 form.
     */
    public static final boolean isWinLegacy = lowerName.startsWith("os/400") || lowerName.startsWith("z/os");
    /**
     * With an empty or unlisted name, such as "aix", every family flag here is false and this one
     * is true.
     */
    public static final boolean isOther = !isWindows && !isMacOs && !isSolaris && !isLinux && !isFreeBsd && !isWinLegacy;
}
