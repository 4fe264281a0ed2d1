/*
 * Emulates a process-environment API on the JVM. It reports processor count, command line, host
 * name, operating system identity and version, special folders and drive roots, and it reads and
 * writes environment variables. Variables live in a lowercase-keyed cache that is filled on first
 * use by running the shell's set or env command and parsing its output. Lookups, expansion and
 * setters all work on that cache, so writes never reach the real process environment. Special
 * folders resolve through registry queries on Windows, and elsewhere through XDG settings,
 * home-relative paths and fixed paths.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.platform.RegionStats;
import com.aspose.python.barcode.internal.io.Directory;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.TextFileReader;
import com.aspose.python.barcode.internal.io.PathHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

public class EnvironmentHelper {
    /**
     * Changed only by setExitCode; exit(int) ends the JVM without storing its argument here.
     */
    private static int exitCode = 0;
    /**
     * Starts null and is filled once by loadEnvironment. Static initializers run in textual order,
     * so this null assignment runs before is64BitOperatingSystem fills the cache. If the field
     * moved below that one, the cache built during class init would be reset to null.
     */
    private static com.aspose.python.barcode.internal.collections.VariableStore environmentCache = null;
    /**
     * Holds every pair passed to setVariableForTarget with a valid target, under the key as given.
     * getVariableStore returns it for the user target.
     */
    private static com.aspose.python.barcode.internal.collections.VariableStore machineEnvironment = new com.aspose.python.barcode.internal.collections.VariableStore();

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String[] getCommandLineArgs() {
        // The JVM's sun.java.command property is split on whitespace. When the property is absent,
        // the result is an empty array.
        String cmdLine = System.getProperty("sun.java.command");
        if (cmdLine == null) {
            return new String[0];
        } else {
            return StringHelper.splitWhitespace(System.getProperty("sun.java.command"));
        }
    }

    /**
     * Rebuilds one command line from getCommandLineArgs. An argument that contains whitespace is
     * wrapped in double quotes, and quotes inside a wrapped argument are escaped with a backslash.
     * Arguments are joined by single spaces. Example: ["run", "a b"] gives run "a b".
     */
    public static String getCommandLine() {
        MutableText sb = new MutableText();
        for (String arg : getCommandLineArgs()) {
            String delim = "";
            boolean hasSingle = false;
            String argString = arg;
            for (int j = 0; j < argString.length(); j++) {
                // The first whitespace character switches the delimiter to a quote. A later
                // whitespace character leaves it unchanged.
                if (delim.length() == 0 && CharHelper.isWhiteSpace(argString.charAt(j))) {
                    delim = "\"";
                } else if (argString.charAt(j) == '\"') {
                    hasSingle = true;
                }
            }
            // Quotes are escaped only when the argument is also being wrapped. An unwrapped
            // argument keeps its quotes as they are.
            if (hasSingle && delim.length() != 0) {
                argString = StringHelper.replaceString(argString, "\"", "\\\"");
            }
            sb.appendFormat("{0}{1}{0} ", new Object[]{delim, argString});
        }
        // Each argument adds a trailing space, so the last one is cut off. With no arguments the
        // result is empty.
        if (sb.getLength() > 0) {
            sb.setLength(sb.getLength() - 1);
        }
        return sb.toString();
    }

    public static String getWorkingDirectory() {
        return Directory.getCurrentDirectory();
    }

    /**
     * Ignores its argument and always throws.
     */
    public static void throwNotSupported(String property) {
        throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
    }

    public static int getExitCode() {
        return exitCode;
    }

    public static void setExitCode(int value) {
        exitCode = value;
    }

    /**
     * Always throws instead of returning a value.
     */
    public static boolean isNotSupported() {
        throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
    }

    /**
     * An UnknownHostException is rethrown wrapped in BaseException, keeping its message and cause.
     */
    public static String getHostName2() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new com.aspose.python.barcode.internal.exceptions.BaseException(e.getMessage(), e);
        }
    }

    /**
     * Public and reassignable. getNewLine returns it, and getStackTraceText and the
     * continuation-line joins in loadEnvironment use it.
     */
    public static String newLine = RegionStats.lineSeparator;
    public static boolean isWindows = RegionStats.isWindows;
    /**
     * Evaluated during class initialization, so loading this class runs the environment command
     * through loadEnvironment. The field is true whenever a ProgramFiles(x86) variable exists; the
     * name is looked up lowercased.
     */
    public static final boolean is64BitOperatingSystem = getEnvironmentVariable("ProgramFiles(x86)") != null;
    /**
     * True only when the sun.arch.data.model property is exactly "64"; an absent property gives
     * false.
     */
    public static final boolean is64BitProcess = "64".equals(System.getProperty("sun.arch.data.model"));

    public static String getNewLine() {
        return newLine;
    }

    /**
     * The platform flags are tested in this order and the first true one decides the result. Known
     * Windows releases get fixed major/minor pairs; everything else parses the OS version string.
     * arch goes through as the last argument of createOperatingSystem.
     */
    public static OperatingSystem getOperatingSystem() {
        String name = RegionStats.osName;
        String version = RegionStats.osVersion;
        String arch = RegionStats.osArch;
        // The first argument is the platform id.
        if (RegionStats.isWindows) {
            if (RegionStats.isWindows95) {
                return createOperatingSystem(1, 4, 0, arch);
            } else if (RegionStats.isWindows98) {
                return createOperatingSystem(1, 4, 10, arch);
            } else if (RegionStats.isWindowsMe) {
                return createOperatingSystem(1, 4, 90, arch);
            } else if (RegionStats.isWindowsCe) {
                return createOperatingSystem(3, 3, 0, arch);
            } else if (RegionStats.isWindowsNt) {
                // An NT system reporting version "4.0" maps to 4.0; any other NT version maps to
                // 3.51.
                return version.equals("4.0")
                        ? createOperatingSystem(2, 4, 0, arch)
                        : createOperatingSystem(2, 3, 51, arch);
            } else if (RegionStats.isWindowsXp) {
                return createOperatingSystem(2, 5, 1, arch);
            } else if (RegionStats.isWindowsVista) {
                return createOperatingSystem(2, 6, 0, arch);
            } else if (RegionStats.isWindows7) {
                return createOperatingSystem(2, 6, 1, arch);
            } else if (RegionStats.isWindows8) {
                return createOperatingSystem(2, 6, 2, arch);
            } else if (RegionStats.isWindows81) {
                return createOperatingSystem(2, 6, 3, arch);
            } else if (RegionStats.isWindows2000) {
                return createOperatingSystem(2, 5, 0, arch);
            } else if (RegionStats.isWindows2003) {
                return createOperatingSystem(2, 5, 2, arch);
            } else if (RegionStats.isWindows2008) {
                return createOperatingSystem(2, 6, 0, arch);
            } else if (RegionStats.isWindows2008R2) {
                return createOperatingSystem(2, 6, 1, arch);
            } else if (RegionStats.isWindows2012) {
                return createOperatingSystem(2, 6, 2, arch);
            } else if (RegionStats.isWindows10) {
                return createOperatingSystem(2, 10, 0, arch);
            } else {
                // A Windows release not matched above falls back to parsing its version string.
                return createOperatingSystem(2, parseVersion(version), arch);
            }
        } else if (RegionStats.isMacOsX) {
            return createOperatingSystem(6, parseVersion(version), arch);
        } else if (RegionStats.isUnix) {
            return createOperatingSystem(4, parseVersion(version), arch);
        } else if (RegionStats.isMacOs) {
            return createOperatingSystem(7, parseVersion(version), arch);
        } else if (RegionStats.isUnixLike) {
            return createOperatingSystem(8, parseVersion(version), arch);
        } else {
            // Thrown when no platform flag is set. The message carries name, version and arch.
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(StringHelper.format("Unrecognized OS: {0}, {1}, {2}", new Object[]{name, version, arch}));
        }
    }

    /**
     * Splits a version string into at most four numeric parts. Example: "5.15.0-91-generic" yields
     * the fields 5, 15, 0, 91 and "generic"; only the first four are kept, giving
     * Version(5,15,0,91). An empty string yields no fields and Version(0,0).
     */
    private static Version parseVersion(String versionString) {
        // trim, append '.'
        versionString = versionString.trim() + '.';
        com.aspose.python.barcode.internal.collections2.GenericList2<String> fields = new com.aspose.python.barcode.internal.collections2.GenericList2<String>();
        String current = "";
        for (char c : versionString.toCharArray()) {
            if (c == ' ') {
                break; // done
            }
            if ((c == '.' || c == '-') && !StringHelper.isNullOrEmpty(current)) {
                fields.add(current);
                current = StringHelper.Empty;
                continue;
            }
            // numbers or garbage
            if (fields.size() != 0 || Character.isDigit(c)) {
                current += c;
            }
        }
        int[] versions = new int[]{0, 0, 0, 0};
        int idx = fields.size();
        // Fields beyond the fourth are dropped.
        if (idx > 4) idx = 4; // ignore last fields

        for (int i = 0; i < idx; i++) {
            String field = fields.get(i);
            versions[i] = parseNumber(field);
        }
        switch (idx) {
            case 4:
                return new Version(versions[0], versions[1], versions[2], versions[3]);
            case 3:
                return new Version(versions[0], versions[1], versions[2]);
            case 2:
                return new Version(versions[0], versions[1]);
            // A single field such as "7" gives Version(7,0), because versions[1] is still 0.
            case 1:
                return new Version(versions[0], versions[1]);
            default:
                return new Version(0, 0);
        }
    }

    /**
     * ret starts at 0 and returns whatever IntParser.tryParseInt leaves in it.
     */
    private static int parseNumber(String versionString) {
        int[] ret = new int[]{0};
        com.aspose.python.barcode.internal.parsing.IntParser.tryParseInt(versionString, ret);
        return ret[0];
    }

    private static OperatingSystem createOperatingSystem(int platform, Version v, String servicePack) {
        return new OperatingSystem(platform, v, servicePack);
    }

    private static OperatingSystem createOperatingSystem(int platform, int major, int minor, String servicePack) {
        return createOperatingSystem(platform, new Version(major, minor), servicePack);
    }

    /**
     * The BaseException is created here only to capture the current stack. Its first frames are
     * this method itself. Each frame is written on its own line, followed by getNewLine().
     */
    public static String getStackTraceText() {
        StringBuilder buf = new StringBuilder();
        com.aspose.python.barcode.internal.exceptions.BaseException ex = new com.aspose.python.barcode.internal.exceptions.BaseException();
        for (StackTraceElement element : ex.getStackTrace()) {

            buf.append(element.toString())
                    .append(getNewLine());
        }
        return buf.toString();
    }

    public static String getSystemDirectory() {
        return getSpecialFolder(SpecialFolder.system);
    }

    public static int getDefaultId() {
        return 0;
    }

    public static String getMachineName() {
        return getHostName2();
    }

    public static boolean isReadOnly() {
        return false;
    }

    public static String getFileSeparator() {
        return RegionStats.fileSeparator;
    }

    /**
     * Always throws.
     */
    public static Version getUnsupportedVersion() {
        throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
    }

    public static long getUptime() {
        return 0;
    }

    /**
     * Terminates the JVM with the given code; the stored exitCode field is neither read nor
     * updated.
     */
    public static void exit(int exitCode) {
        System.exit(exitCode);
    }

    /**
     * Replaces each %name% token with the cached variable value, taking names from the
     * lowercase-keyed cache one by one. Example: with home="/h", "%home%/x" becomes "/h/x". Tokens
     * whose name is not in the cache are left as they are.
     */
    public static String expandVariables(String str) {
        String result = str;
        Iterator iterator = loadEnvironment().keys().getIterator();
        while (iterator.hasNext()) {
            Object varName = iterator.next();

            String var = "%" + varName + "%";

            int index = StringHelper.indexOfComparison(result, var, (short) 3);
            while (index != -1) {
                // After each replacement the search continues after the inserted value.
                String value = (String) loadEnvironment().getItem(varName);
                result = StringHelper.insertAt(StringHelper.removeRange(result, index, var.length()), index, value);

                // The search restarts after the inserted value, so a value containing its own
                // token, e.g. a="%a%", is inserted once and does not loop forever.
                int next = index + value.length();
                int found = StringHelper.indexOfComparison(result.substring(next), var, (short) 3);
                index = found == -1 ? -1 : next + found;
            }
        }
        return result;
    }

    /**
     * Builds the variable cache on the first call and returns the same map afterwards. It runs the
     * OS shell's listing command and reads its standard output line by line.
     */
    private static com.aspose.python.barcode.internal.collections.VariableStore loadEnvironment() {
        if (environmentCache == null) {
            Process process = null;
            Runtime runtime = Runtime.getRuntime();
            String osname = System.getProperty("os.name").toLowerCase();
            // The cache is assigned before the command runs. If reading fails, later calls return
            // whatever was stored so far and do not run the command again.
            environmentCache = new com.aspose.python.barcode.internal.collections.VariableStore();
            BufferedReader reader = null;
            try {
                // "windows 9" is tested before the broader "nt"/"windows" checks, so it selects
                // command.com rather than cmd.exe.
                if (osname.contains("windows 9")) {
                    process = runtime.exec("command.com /c set");
                } else if (osname.contains("nt") || osname.contains("windows")) {
                    process = runtime.exec("cmd.exe /c set");
                } else {
                    process = runtime.exec("env");
                }
                reader = new BufferedReader(new InputStreamReader(process
                        .getInputStream()));

                String line;
                String previousKey = null;
                while ((line = reader.readLine()) != null) {
                    // split at '='; lines without it continue the previous value
                    int idx = line.indexOf('=');
                    // A line without '=' is joined to the previous variable's value with a
                    // newline, so multi-line values stay whole. Such lines before the first
                    // variable are dropped.
                    if (idx < 0) {
                        if (previousKey != null) {
                            String v = (String) environmentCache.getItem(previousKey);
                            environmentCache.setItem(previousKey, v + getNewLine() + line);
                        }
                        continue;
                    }
                    // We use lowercase names
                    previousKey = line.substring(0, idx).toLowerCase();
                    String value = line.substring(idx + 1);

                    environmentCache.setItem(previousKey, value);
                }
            } catch (IOException e) {
                throw new com.aspose.python.barcode.internal.exceptions.IOException2(e.getMessage(), e);
            } finally {
                // The reader is closed and the process destroyed on both success and failure; a
                // failure while closing is ignored.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
        }
        return environmentCache;
    }

    public static IDictionary getEnvironmentVariables() {
        return loadEnvironment();
    }

    /**
     * Chooses the Windows or Unix resolver from the isWindows flag. Codes either resolver does not
     * handle give an empty string.
     */
    public static String getSpecialFolder(int spf) {
        String str = null;
        if (isWindows) {
            str = getWindowsSpecialFolder(spf);
        } else {
            str = getUnixSpecialFolder(spf);
        }
        return str;
    }

    /**
     * Resolves an XDG user directory. The environment variable wins when it is set and non-empty.
     * Otherwise configDir/user-dirs.dirs is scanned for a line naming xdgVar, and if none matches
     * or the file is missing, userHome/default_ is used.
     */
    private static String resolveXdgDirectory(String configDir, String userHome, String xdgVar, String default_) {
        // getEnvironmentVariable lowercases the name, so this matches a cache key such as
        // xdg_music_dir.
        String dir = getEnvironmentVariable(xdgVar);
        if (dir == null || StringHelper.equalsString(dir, StringHelper.Empty)) {
            String file = PathHelper.combine(configDir, "user-dirs.dirs");
            if (FileHelper.fileExists(file)) {
                try {
                    TextFileReader reader = new TextFileReader(file);
                    try {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            line = StringHelper.trim(line);
                            int eq = StringHelper.indexOfChar(line, '=');
                            // Only lines whose '=' sits past index 8, i.e. names of at least nine
                            // characters, are compared with xdgVar.
                            if (eq > 8) {
                                String name = StringHelper.substringRange(line, 0, eq);
                                if (StringHelper.equalsString(name, xdgVar)) {
                                    String value = StringHelper.trimChars(StringHelper.substringFromIndex(line, eq + 1), new char[]{'"'});
                                    boolean relative = false;
                                    // A "$HOME/" prefix is stripped and the rest joined to
                                    // userHome, as is any value not starting with '/'. Example:
                                    // XDG_MUSIC_DIR="$HOME/Tunes" gives userHome/Tunes, while
                                    // "/data/m" is returned unchanged.
                                    if (StringHelper.startsWith(value, "$HOME/")) {
                                        relative = true;
                                        value = StringHelper.substringFromIndex(value, 6);
                                    } else if (!StringHelper.startsWith(value, "/")) {
                                        relative = true;
                                    }
                                    if (relative) {
                                        value = PathHelper.combine(userHome, value);
                                    }
                                    return value;
                                }
                            }
                        }
                    } finally {
                        if (reader != null) {
                            reader.close();
                        }
                    }
                } catch (com.aspose.python.barcode.internal.exceptions.FileNotFoundException2 ignored) {
                }
            }
            // Reached when no matching line exists, the file is absent, or it cannot be opened.
            dir = PathHelper.combine(userHome, default_);
        }
        return dir;
    }

    /**
     * Maps folder codes to paths under the user home: ~/.config for application data,
     * ~/.local/share for local data, XDG lookups for desktop, templates, music and pictures, and
     * /usr/share for common data. Folders without a Unix counterpart give an empty string.
     */
    private static String getUnixSpecialFolder(int spf) {
        String home = RegionStats.userHome;
        String local = PathHelper.combine(home, ".local");
        local = PathHelper.combine(local, "share");
        String config = PathHelper.combine(home, ".config");

        // On macOS, cache, music, pictures, program files and favorites use fixed Library or home
        // paths instead of XDG lookups.
        boolean mac = RegionStats.isMacOs || RegionStats.isMacOsX;
        switch (spf) {
            case SpecialFolder.applicationData:
                return config;
            case SpecialFolder.localApplicationData:
                return local;
            case SpecialFolder.desktopDirectory:
            case SpecialFolder.desktop:
                return resolveXdgDirectory(config, home, "XDG_DESKTOP_DIR", "Desktop");
            case SpecialFolder.templates:
                return resolveXdgDirectory(config, home, "XDG_TEMPLATES_DIR", "Templates");
            case SpecialFolder.myDocuments:
                return home;
            case SpecialFolder.commonApplicationData:
                return "/usr/share";

            case SpecialFolder.programs:
            case SpecialFolder.startup:
            case SpecialFolder.recent:
            case SpecialFolder.sendTo:
            case SpecialFolder.startMenu:
            case SpecialFolder.myComputer:
            case SpecialFolder.cookies:
            case SpecialFolder.history:
            case SpecialFolder.system:
            case SpecialFolder.commonProgramFiles:
                return StringHelper.Empty;


            case SpecialFolder.internetCache:
                if (mac)
                    return PathHelper.combine(PathHelper.combine(home, "Library"), "Caches");
                else
                    return StringHelper.Empty;

            case SpecialFolder.myMusic:
                if(mac)
                    return PathHelper.combine(home, "Music");
                else
                    return resolveXdgDirectory(config, home, "XDG_MUSIC_DIR", "Music");

            case SpecialFolder.myPictures:
                if(mac)
                    return PathHelper.combine(home, "Pictures");
                else
                    return resolveXdgDirectory(config, home, "XDG_PICTURES_DIR", "Pictures");

            case SpecialFolder.programFiles:
                if(mac)
                    return "/Applications";
                else
                    return StringHelper.Empty;

            case SpecialFolder.favorites:
                if(mac)
                    return PathHelper.combine(PathHelper.combine(home, "Library"), "Favorites");
                else
                    return StringHelper.Empty;

            // Covers codes with no case here, such as myVideos and personal's siblings not listed.
            default:
                return "";
        }
    }

    /**
     * Runs a command, waits for it to exit, then reads as many bytes as available() reports. The
     * result is the last chunk after splitting on runs of two or more whitespace characters, then
     * the last tab-separated part of that chunk. Example: "AppData    REG_SZ    C:\Data\r\n\r\n"
     * gives "C:\Data", because split drops trailing empty strings. Any exception gives an empty
     * string.
     */
    private static String runCommandOutput(String imp) {
        try {
            Process process = Runtime.getRuntime().exec(imp);
            process.waitFor();
            InputStream inputStream = process.getInputStream();
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            String str = new String(bytes);
            String[] slices = str.split("\\s\\s+");
            if (slices.length == 0) {
                return "";
            }
            slices = slices[slices.length - 1].split("\\t");
            if (slices.length == 0) {
                return "";
            }
            return slices[slices.length - 1];
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag so callers can still see that the wait was
                // interrupted.
                Thread.currentThread().interrupt();
            }
            return StringHelper.Empty;
        }
    }

    /**
     * Most folders come from the Shell Folders registry values, read through reg query and
     * runCommandOutput. Program files paths come from environment variables, and system is
     * SystemRoot\System32. Video and computer folders give an empty string.
     */
    private static String getWindowsSpecialFolder(int spf) {
        switch (spf) {
            case SpecialFolder.applicationData:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v AppData");
            case SpecialFolder.commonApplicationData:
                return runCommandOutput("reg query \"HKLM\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Common AppData\"");
            case SpecialFolder.localApplicationData:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"");
            case SpecialFolder.desktop:
            case SpecialFolder.desktopDirectory:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop");
            case SpecialFolder.programs:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Programs");
            case SpecialFolder.templates:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Templates");
            case SpecialFolder.myDocuments:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Personal");
            case SpecialFolder.favorites:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Favorites");
            case SpecialFolder.startup:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Startup");
            case SpecialFolder.recent:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Recent");
            case SpecialFolder.sendTo:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v SendTo");
            case SpecialFolder.startMenu:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Start Menu\"");
            case SpecialFolder.myMusic:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"");
            case SpecialFolder.myVideos:
                return "";
            case SpecialFolder.myComputer:
                return "";
            case SpecialFolder.internetCache:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cache");
            case SpecialFolder.cookies:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cookies");
            case SpecialFolder.history:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v History");
            case SpecialFolder.commonProgramFiles:
                return getEnvironmentVariable("CommonProgramFiles");
            case SpecialFolder.myPictures:
                return runCommandOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"");
            case SpecialFolder.programFiles:
                return getEnvironmentVariable("ProgramFiles");
            case SpecialFolder.system:
                // PathHelper.combine receives whatever the cache holds for SystemRoot.
                return PathHelper.combine(getEnvironmentVariable("SystemRoot"), "System32");
            default:
                return "";
        }
    }

    /**
     * Converts each filesystem root reported by File.listRoots to its string form, keeping the
     * same order.
     */
    public static String[] getDriveRoots() {
        File[] roots = File.listRoots();
        String[] str = new String[roots.length];
        for (int i = 0; i < roots.length; ++i) {
            str[i] = roots[i].toString();
        }
        return str;
    }

    /**
     * The key is lowercased to match the cache, so any letter case of a name finds the same entry.
     */
    public static String getEnvironmentVariable(String key) {
        return (String) loadEnvironment().getItem(key.toLowerCase());
    }

    /**
     * The user target always yields null. The process and machine targets both read the same
     * cached process variables. Any other code throws ArgumentException.
     */
    public static String getVariableForTarget(String key, int target) {
        switch (target) {
            case EnvironmentVariableTarget.user:
                return null;
            case EnvironmentVariableTarget.process:
            case EnvironmentVariableTarget.machine:
                return getEnvironmentVariable(key);
            default:
                throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("target");
        }
    }

    /**
     * The process and machine targets return the cached variables. The user target returns
     * machineEnvironment. Any other code throws ArgumentException.
     */
    public static IDictionary getVariableStore(int target) {
        switch (target) {
            case EnvironmentVariableTarget.process:
            case EnvironmentVariableTarget.machine:
                return getEnvironmentVariables();
            case EnvironmentVariableTarget.user:
                return machineEnvironment;
        }
        throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("target");
    }

    /**
     * Validates the name, then stores the pair in the in-memory cache under the lowercased key;
     * the real process environment is left unchanged. Checks run in this order: null name, null
     * value, empty name, '=' in the name, leading NUL.
     */
    public static void setEnvironmentVariable(String key, String value) {

        if (key == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("variable");
        }

        if (value == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("value");
        }

        if (StringHelper.equalsString(key, StringHelper.Empty)) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("String cannot be of zero length.", "variable");
        }


        if (StringHelper.indexOfChar(key, '=') != -1) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        }

        // charAt(0) is reached only after the empty-name check above, so it cannot go out of
        // range.
        if (key.charAt(0) == '\0') {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("The first char in the string is the null character.", "variable");
        }

        key = key.toLowerCase();

        if (loadEnvironment().containsKey(key)) {
            loadEnvironment().setItem(key, value);
        }
        else {
            loadEnvironment().addItem(key, value);
        }
    }

    /**
     * Repeats the validation of setEnvironmentVariable. The process and machine targets also
     * update the cache, while user does not. Each valid target then records the pair, key as
     * given, in machineEnvironment.
     */
    public static void setVariableForTarget(String key, String value, int target) {

        if (key == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("variable");
        }

        if (value == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("value");
        }

        if (StringHelper.equalsString(key, StringHelper.Empty)) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("String cannot be of zero length.", "variable");
        }


        if (StringHelper.indexOfChar(key, '=') != -1) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        }

        if (key.charAt(0) == '\0') {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("The first char in the string is the null character.", "variable");
        }

        // An unknown target throws here, before anything is recorded in machineEnvironment.
        switch (target) {
            case EnvironmentVariableTarget.process:
            case EnvironmentVariableTarget.machine:
                setEnvironmentVariable(key, value);
                break;
            case EnvironmentVariableTarget.user:
                break;
            default:
                throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("target");
        }

        if (machineEnvironment.contains(key)) {
            machineEnvironment.setItem(key, value);
        }
        else {
            machineEnvironment.addItem(key, value);
        }
    }

    /**
     * Ignores its message and only asks the JVM to run pending finalizers.
     */
    public static void runFinalization(String message) {
        System.runFinalization();
    }

    /**
     * Integer folder codes used by getSpecialFolder and both resolvers. Each code is registered
     * with EnumBase under its name, and the private constructor blocks instances.
     */
    public static final class SpecialFolder extends EnumBase {
        public final static int applicationData = 26;
        public final static int commonApplicationData = 35;
        public final static int localApplicationData = 28;
        public final static int cookies = 33;
        public final static int desktop = 0;
        public final static int favorites = 6;
        public final static int history = 34;
        public final static int internetCache = 32;
        public final static int programs = 2;
        public final static int myComputer = 17;
        public final static int myMusic = 13;
        public final static int myPictures = 39;
        public final static int myVideos = 14;
        public final static int recent = 8;
        public final static int sendTo = 9;
        public final static int startMenu = 11;
        public final static int startup = 7;
        public final static int system = 37;
        public final static int templates = 21;

        public final static int desktopDirectory = 16;

        public final static int myDocuments = 5;
        /**
         * An alias with the same code as myDocuments; both names are registered.
         */
        public final static int personal = myDocuments;
        public final static int programFiles = 38;

        public final static int commonProgramFiles = 43;


        static {
            EnumBase.register(new EnumBase.PlainInfo(SpecialFolder.class, Integer.class) {
                {
                    addValue("ApplicationData", applicationData);
                    addValue("CommonApplicationData", commonApplicationData);
                    addValue("LocalApplicationData", localApplicationData);
                    addValue("Cookies", cookies);
                    addValue("Desktop", desktop);
                    addValue("Favorites", favorites);
                    addValue("History", history);
                    addValue("InternetCache", internetCache);
                    addValue("Programs", programs);
                    addValue("MyComputer", myComputer);
                    addValue("MyMusic", myMusic);
                    addValue("MyPictures", myPictures);
                    addValue("MyVideos", myVideos);
                    addValue("Recent", recent);
                    addValue("SendTo", sendTo);
                    addValue("StartMenu", startMenu);
                    addValue("Startup", startup);
                    addValue("System", system);
                    addValue("Templates", templates);
                    addValue("DesktopDirectory", desktopDirectory);
                    addValue("Personal", personal);
                    addValue("MyDocuments", myDocuments);
                    addValue("ProgramFiles", programFiles);
                    addValue("CommonProgramFiles", commonProgramFiles);
                }
            });
        }

        private SpecialFolder() {
        }
    }
}
