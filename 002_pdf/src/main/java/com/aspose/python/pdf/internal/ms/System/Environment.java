/*
 * Gives Java code a process-environment API: static methods report timing, processor count, the
 * command line, host and user names, an operating-system version and special folder paths, and
 * read or set environment variables. Variable reads, expansion and setters all go through
 * loadEnvironmentTable, which fills one lower-cased cache by running a shell listing command on
 * first use. A second table records values set per target. Folder paths come from reg query output
 * on Windows, and from home-directory conventions and the XDG user-dirs file on other systems. The
 * OS version comes from PlatformConstants flags and version strings, turned into a platform code
 * and a Version.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.hashtable.IDictionary;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.platform.PlatformConstants;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

/**
 * Holds only static members, so every field below is process-wide state shared by every caller.
 */
public class Environment {
    /**
     * Only read and written by getExitCode and setExitCode, and starts at 0.
     */
    private static int exitCode = 0;
    /**
     * Null until the first loadEnvironmentTable call fills it with lower-cased names; the setters
     * also write into it, so later reads return changed values rather than what the shell
     * reported.
     */
    private static ObjectHashtable environmentCache = null;
    /**
     * Records each name and value passed to setEnvironmentVariableForTarget, keyed by the name
     * exactly as given rather than lower-cased, and is returned as is for target 1.
     */
    private static ObjectHashtable overrideVariables = new ObjectHashtable();

    /** The milliseconds since the machine started, as a wrapping 32-bit count (.NET TickCount). */
    public static int getTickCount() {
        // Dividing nanoseconds by 1,000,000 gives milliseconds; the int cast keeps the low 32
        // bits, so once the count passes 2,147,483,647 the result turns negative and keeps
        // wrapping.
        return (int) (java.lang.System.nanoTime() / 1000000L);
    }

    public static int getProcessorCount() {
        // Reports the processors the JVM can use, which can be fewer than the machine has when the
        // JVM is limited.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String[] getCommandLineArgs() {
        // no command line property: return an empty array
        if (System.getProperty("sun.java.command") == null)
            return new String[0];
        // sun.java.command holds the main class or jar followed by the arguments as a single
        // string, so StringHelper.splitCommandLine breaks it into separate entries.
        return StringHelper.splitCommandLine(System.getProperty("sun.java.command"));
    }

    public static String getCommandLine() {
        TextBuilder2 cmdText = new TextBuilder2();

        // Rejoins the arguments into one line, wrapping any argument that contains whitespace in
        // double quotes.
        for (String str : getCommandLineArgs()) {
            boolean existsQuotedChar = false;
            String qoute = "";
            // The first whitespace character sets the quote; any double-quote character marks
            // existsQuotedChar.
            for (int i = 0; i < str.length(); i++)
                if (qoute.length() == 0 && CharHelper.isWhitespace(str.charAt(i)))
                    qoute = "\"";
                else if (str.charAt(i) == '"')
                    existsQuotedChar = true;

            // Quotes inside an argument are escaped as \" only when the argument will be wrapped;
            // an argument like a"b, which has no whitespace, is written unchanged.
            if (existsQuotedChar && qoute.length() != 0)
                str = StringHelper.replace(str, "\"", "\\\"");

            // {0} is the quote or an empty string on both sides; for arguments app and my file the
            // builder holds app "my file" followed by a space, which the step below trims.
            cmdText.appendFormat("{0}{1}{0} ", qoute, str);
        }

        // drop the trailing space
        if (cmdText.getLength() > 0)
            cmdText.setLength(cmdText.getLength() - 1);

        return cmdText.toString();
    }

    public static String getUserDirectory() {
        // Returns the process's current directory, not the user's home directory.
        return Directory.getCurrentDirectory();
    }

    public static void setDirectory(String value) {
        // Always throws; this class offers no way to change the directory.
        throw new NotSupportedException3();
    }

    public static int getExitCode() {
        return exitCode;
    }

    public static void setExitCode(int value) {
        exitCode = value;
    }

    public static boolean isSupported() {
        // Always throws NotSupportedException3.
        throw new NotSupportedException3();
    }

    public static String getHostName2() {
        try {
            // Resolves the local host through InetAddress; an UnknownHostException is rethrown as
            // SystemException2 with the original as its cause.
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new SystemException2(e.getMessage(), e);
        }
    }

    public static String getNewLine() {
        // Reads the public newLine field on each call, so a caller that reassigns that field
        // changes what this returns.
        return newLine;
    }

    public static OperatingSystem getOperatingSystem() {
        String name = PlatformConstants.osName;
        String ver = PlatformConstants.osVersion;
        String sp = PlatformConstants.servicePack;

        // Windows flags are tested in a fixed order and the first match wins; each named release
        // maps to platform code 2 and a fixed major and minor pair, so osVersion is used only for
        // NT4 and for unmatched Windows releases.
        if (PlatformConstants.isWindows) {
            if (PlatformConstants.isWin95)
                return createOperatingSystemVersion(1, 4, 0, sp);
            if (PlatformConstants.isWin98)
                return createOperatingSystemVersion(1, 4, 10, sp);
            if (PlatformConstants.isWinMe)
                return createOperatingSystemVersion(1, 4, 90, sp);
            if (PlatformConstants.isWinNt3)
                return createOperatingSystemVersion(3, 3, 0, sp);
            // With osVersion exactly "4.0" the result is 4.0; any other version string under this
            // flag gives 3.51.
            if (PlatformConstants.isWinNt4)
                return ver.equals("4.0") ? createOperatingSystemVersion(2, 4, 0, sp)
                        : createOperatingSystemVersion(2, 3, 51, sp);
            if (PlatformConstants.isWinXp)
                return createOperatingSystemVersion(2, 5, 1, sp);
            if (PlatformConstants.isWinVista)
                return createOperatingSystemVersion(2, 6, 0, sp);
            if (PlatformConstants.isWin7)
                return createOperatingSystemVersion(2, 6, 1, sp);
            if (PlatformConstants.isWin8)
                return createOperatingSystemVersion(2, 6, 2, sp);
            if (PlatformConstants.isWin81)
                return createOperatingSystemVersion(2, 6, 3, sp);
            if (PlatformConstants.isWin2000)
                return createOperatingSystemVersion(2, 5, 0, sp);
            if (PlatformConstants.isWin2003)
                return createOperatingSystemVersion(2, 5, 2, sp);
            // Server 2008 and 2008 R2 map to the same 6.0 and 6.1 as the Vista and 7 checks above,
            // and are reached only when those earlier flags are false.
            if (PlatformConstants.isWinServer2008)
                return createOperatingSystemVersion(2, 6, 0, sp);
            if (PlatformConstants.isWinServer2008R2)
                return createOperatingSystemVersion(2, 6, 1, sp);
            if (PlatformConstants.isWinServer2012)
                return createOperatingSystemVersion(2, 6, 2, sp);
            // An unmatched Windows release parses osVersion; for example "10.0" becomes
            // Version(10, 0).
            return createOperatingSystemVersion(2, getVersionFromString(ver), sp);
        } else if (PlatformConstants.isMacOs) {
            return createOperatingSystemVersion(6, getVersionFromString(ver), sp);
        } else if (PlatformConstants.isSolaris) {
            return createOperatingSystemVersion(4, getVersionFromString(ver), sp);
        } else if (PlatformConstants.isLinux) {
            return createOperatingSystemVersion(7, getVersionFromString(ver), sp);
        } else if (PlatformConstants.isFreeBsd) {
            return createOperatingSystemVersion(8, getVersionFromString(ver), sp);
        } else if (PlatformConstants.isWinLegacy) {
            // tryParseVersion reports through a one-element array whether the V/R form was parsed,
            // and that flag is stored on the OperatingSystem.
            boolean[] parsed = new boolean[1];
            OperatingSystem os =
                    new OperatingSystem(9, tryParseVersion(ver, parsed), sp);
            os.setVersionParsed(parsed[0]);
            return os;
        } else if (PlatformConstants.isOther) {
            return createOperatingSystemVersion(10, getVersionFromString(ver), sp);
        }
        else
            throw new CharacterException(StringHelper.format(
                    "Unrecognized OS: {0}, {1}, {2}", name, ver, sp));
    }

    /**
     * Accepts either a dotted version or a V<major>R<minor> form with an optional M suffix, and
     * writes true to versionParsed[0] only for the latter. For "v5r4m0", upper-casing gives
     * "V5R4M0", V is at 0, R at 2 and M at 4, so major is "5" and minor is "4", giving 5.4. Any
     * exception, a null value included, is caught and yields 0.0.
     */
    public static Version tryParseVersion(String value, boolean[] versionParsed) {
        try {
            // Cleared first so that every path except the V/R branch leaves the flag false.
            versionParsed[0] = false;
            value = value.toUpperCase();
            int vIndex = value.indexOf('V');
            int rIndex = value.indexOf('R');
            // Without both letters, a string with a dot goes to the dotted parser and anything
            // else is 0.0, so "6.1" gives 6.1 and "7" gives 0.0.
            if ((vIndex == -1) || (rIndex == -1)) {
                if (value.contains(".")) {
                    return getVersionFromString(value);
                } else {
                    return new Version(0, 0);
                }

            } else {
                // The minor part ends at the first M, or at the end of the string when there is no
                // M.
                int num = (value.indexOf('M') == -1) ? value.length() : value.indexOf('M');
                int major = parseVersionPart(value, vIndex, rIndex);
                int minor = parseVersionPart(value, rIndex, num);
                Version version = new Version(major, minor);
                versionParsed[0] = true;
                return version;
            }
        } catch (Exception exception) {
            return new Version(0, 0);
        }
    }

    /**
     * Parses the text strictly between start and end. If the whole span fails, it retries with the
     * text before the first dot, so "3.1" gives 3; with no dot it tries only the first character,
     * so "4X" gives 4. An empty span or a second failure gives 0.
     */
    private static int parseVersionPart(String value, int start, int end) {
        int value2 = -1;
        // substring runs before the length check, so when end is less than start + 1 it throws,
        // and tryParseVersion's catch returns 0.0.
        String str = value.substring(start + 1, end);
        if ((start + 1) < end) {
            value2 = tryParseInt(str);
            if (value2 == -1) {
                value2 = tryParseInt(str.substring(0, Math.max(1, str.indexOf('.'))));
            }
        }
        if (value2 == -1) {
            value2 = 0;
        }
        return value2;
    }

    /**
     * Callers treat -1 as failure, so the text "-1" also ends up as 0 in parseVersionPart.
     */
    private static int tryParseInt(String strVal) {
        try {
            return Integer.parseInt(strVal);
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Public and mutable; getNewLine, and through it getStackTraceText, read it on every call.
     */
    public static String newLine = PlatformConstants.lineSeparator;

    /**
     * Splits a version string into at most four numeric fields, appending a '.' so the last field
     * is always flushed. For example, "5.15.0-91-generic x" collects 5, 15, 0 and 91, then
     * "generic" is still in the buffer when the space stops the scan, so the result is 5.15.0.91.
     */
    private static Version getVersionFromString(String value) {
        value = value.trim() + '.';
        GenericList<String> strArray = new GenericList<String>();
        String buffer = StringHelper.EMPTY;
        for (char ch : value.toCharArray()) {
            // The first space ends parsing, and whatever is in the buffer at that point is
            // dropped.
            if (ch == ' ') {
                break;
            }
            if (((ch == '.') || (ch == '-')) && !StringHelper.isEmpty(buffer)) {
                strArray.add(buffer);
                buffer = StringHelper.EMPTY;
                continue;
            }
            // Until one field is stored, only digits are kept, so a leading prefix such as "v" in
            // "v2.0" is skipped; after that every character except a separator joins the field.
            if ((strArray.size() != 0) || Character.isDigit(ch)) {
                buffer = buffer + ch;
            }
        }
        int[] numArray = {0, 0, 0, 0};
        int length = strArray.size();
        // Only the first four fields are used and any extra fields are ignored.
        if (length > 4) {
            length = 4;
        }
        for (int i = 0; i < length; i++) {
            String str = strArray.get(i);
            numArray[i] = parseVersionNumber(str);
        }
        // A single field fills only numArray[0], so "7" becomes 7.0; when no field was collected,
        // the switch falls through to 0.0.
        switch (length) {
            case 4:
                return new Version(numArray[0], numArray[1], numArray[2], numArray[3]);

            case 2:
            case 1:
                return new Version(numArray[0], numArray[1]);

            case 3:
                return new Version(numArray[0], numArray[1], numArray[2]);
        }
        return new Version(0, 0);
    }

    private static int parseVersionNumber(String value) {
        int[] parsed = {0};
        Int32.tryParse(value, parsed);
        return parsed[0];
    }

    private static OperatingSystem createOperatingSystemVersion(int platform, Version version, String servicePack) {
        return new OperatingSystem(platform, version, servicePack);
    }

    /**
     * Overload for the fixed major and minor pairs used by the Windows branches.
     */
    private static OperatingSystem createOperatingSystemVersion(int platform, int major, int minor, String servicePack) {
        return createOperatingSystemVersion(platform, new Version(major, minor), servicePack);
    }

    public static String getStackTraceText() {
        StringBuilder s = new StringBuilder();
        // A newly created exception captures the current call stack, and each frame, this method's
        // own included, is written on its own line using getNewLine.
        for (StackTraceElement element : (new SystemException2()).getStackTrace()) {
            s.append(element.toString());
            s.append(getNewLine());
        }
        return s.toString();
    }

    public static String getSystemDirectory() {
        // On Windows this is SystemRoot joined with System32; on other systems getUnixFolderPath
        // returns an empty string for System.
        return getFolderPath(SpecialFolder.System);
    }

    public static int getErrorCode() {
        // Always 0; no last-error value is kept anywhere in this class.
        return 0;
    }

    /**
     * Gets the name of your local computer.
     */
    public static String getMachineName() {
        // Same lookup and the same failure behavior as getHostName2.
        return getHostName2();
    }

    /**
     * @return false
     */
    public static boolean isProcess64Bit() {
        return false;
    }

    public static String getUserName() {
        return PlatformConstants.userName;
    }

    public static Version getVersion() {
        throw new NotSupportedException3();
    }

    /**
     * Not tracked; always returns 0.
     */
    public static long getTickCount64() {
        return 0;
    }

    /**
     * Replaces %name% tokens with values from the cached table, trying each cached key in turn;
     * for example, with path=/bin cached, "x %path% y" becomes "x /bin y". The first call may run
     * a child process to build the table.
     */
    public static String expandEnvironmentVariables(String name) {
        String expanded = name;
        Iterator iterator = loadEnvironmentTable().getKeys().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            String searchString = "%" + key + "%";
            int index1 = StringHelper.indexOf(expanded, searchString, (short) 3);
            // index2 is computed once per key against the original input and never updated, so it
            // only decides whether the replacement loop runs for that key.
            int index2 = StringHelper.indexOf(name, searchString, (short) 3);
            while (index1 != -1 && index2 != -1) {
                // Splices the cached value in place of each %key% in the result and searches on
                // after the spliced value. A key is only tried when it also occurs in the
                // original input. Names with no table entry stay as they are.
                String value = (String) loadEnvironmentTable().get(key);
                expanded = StringHelper.insert(StringHelper.remove(expanded, index1, searchString.length()), index1, value);
                // Because the search resumes after the inserted value, a value that itself
                // contains its own %key% does not make the loop run forever.
                index1 = StringHelper.indexOf(expanded, searchString, index1 + value.length(), (short) 3);
            }
        }
        return expanded;
    }

    /**
     * Builds the cache once by running the platform's variable-listing command and parsing each
     * NAME=value line; every later call returns that same table, including changes made through
     * the setters.
     */
    private static ObjectHashtable loadEnvironmentTable() {
        if (environmentCache == null) {
            Process proc = null;
            Runtime runtime = Runtime.getRuntime();
            String osname = System.getProperty("os.name").toLowerCase();
            // The table is assigned before the command runs, so if the command fails, later calls
            // get the empty or partly filled table instead of trying again.
            environmentCache = new ObjectHashtable();
            BufferedReader br = null;
            try {
                // An os.name containing "windows 9" runs command.com; other Windows names, or any
                // name containing "nt", run cmd.exe; every other system runs env.
                if (osname.contains("windows 9"))
                    proc = runtime.exec("command.com /c set");
                else if (osname.contains("nt") || osname.contains("windows"))
                    proc = runtime.exec("cmd.exe /c set");
                else
                    proc = runtime.exec("env");
                br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                String line;
                while ((line = br.readLine()) != null) {
                    if (!line.isEmpty()) {
                        if (line.contains("=")) {
                            // Splits at the first '=', so a value may itself contain '=': "A=b=c"
                            // stores key a with value b=c, and a line ending in '=' stores an
                            // empty value. Lines without '=' are skipped.
                            int index = line.indexOf('=');
                            String key = line.substring(0, index);
                            String value = (index + 1) < line.length() ? line.substring(index + 1) : "";
                            // Names are lower-cased with the invariant culture, so every lookup
                            // must lower-case its name too, as getEnvironmentVariable does.
                            environmentCache.put(StringHelper.toLowerCase(key, CultureInfo.getInvariantCulture()), value);
                        }
                    }
                }
            } catch (IOException ex) {
                // An I/O failure is rethrown as the library's own IOException type, with the
                // original as its cause.
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
            } finally {
                // Runs on success and on failure: the reader is closed, with close errors ignored,
                // and the child process is destroyed.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ignored) {
                    }
                }
                if (proc != null) {
                    proc.destroy();
                }
            }
        }
        return environmentCache;
    }

    /**
     * Returns the cache object itself, so changes made through the returned dictionary affect
     * later lookups and expansion.
     */
    public static IDictionary getEnvironmentVariables() {
        return loadEnvironmentTable();
    }

    /**
     * Chooses the lookup from the public isWindows field, which starts as
     * PlatformConstants.isWindows but can be reassigned.
     */
    public static String getFolderPath(int folder) {
        String path = null;
        if (isWindows)
            path = getRegistryFolderPath(folder);
        else
            path = getUnixFolderPath(folder);
        return path;
    }

    /**
     * Returns a directory that follows the XDG specification. Either returns the value of the corresponding {@code envVar} variable or, if it does not exist,
     * reads the user dirs config file to find a value for it and if that fails, returns the path of {@code defaultName} inside {@code userDir}.
     *
     * @param configDir   path to the (XDG) configuration directory, usually $(userDir)/.config
     * @param userDir     path to the home directory of the user
     * @param envVar      name of the environment variable to check if it exists
     * @param defaultName default name of the directory if it cannot be obtained from any other method
     * @return path to the requested directory
     */
    private static String getXdgUserDirectory(String configDir, String userDir, String envVar, String defaultName) {
        // Looked up lower-cased in the cache; an empty value is treated the same as a missing one.
        String value = getEnvironmentVariable(envVar);
        if (value != null && !StringHelper.equals(value, StringHelper.EMPTY)) {
            return value;
        }

        String configFilePath = Path2.combine(configDir, "user-dirs.dirs");
        if (FileHelper.exists(configFilePath)) {
            lineParse:
            {
                try {
                    LineReader reader = new LineReader(configFilePath);
                    try {
                        while ((value = reader.readLine()) != null) {
                            value = StringHelper.trim(value);

                            int eqpos = StringHelper.indexOf(value, '=');
                            // A line is used only if its '=' is after position 8 and the text
                            // before '=' equals envVar exactly; for XDG_MUSIC_DIR="$HOME/Music"
                            // the '=' is at 13 and the key matches envVar XDG_MUSIC_DIR.
                            if (eqpos <= 8 || !StringHelper.equals(StringHelper.substring(value, 0, eqpos), envVar)) {
                                continue;
                            }

                            // Surrounding double quotes are trimmed; a $HOME/ prefix is dropped
                            // and the rest is joined to userDir, as is any other path not starting
                            // with '/'. So "$HOME/Music" becomes userDir/Music, while
                            // "/data/music" is returned unchanged.
                            value = StringHelper.trim(StringHelper.substring(value, eqpos + 1), new char[]{'\"'});
                            boolean isRelative = false;
                            if (StringHelper.startsWith(value, "$HOME/")) {
                                isRelative = true;
                                value = StringHelper.substring(value, "$HOME/".length());
                            } else if (!StringHelper.startsWith(value, "/")) {
                                isRelative = true;
                            }
                            if (isRelative) {
                                value = Path2.combine(userDir, value);
                            }
                            // The first matching line wins, even if later lines set the same key.
                            return value;
                        }
                    } finally {
                        // dispose runs on every exit from the read loop, including the early
                        // return of a match.
                        if (reader != null) {
                            reader.dispose();
                        }
                    }
                } catch (FileNotFoundException ex) {
                    // A FileNotFoundException leaves the block and falls through to the default
                    // path.
                    break lineParse;
                }
            }
        }
        // Reached when the variable is unset, the file is absent, no line matches, or the file
        // could not be opened.
        return Path2.combine(userDir, defaultName);
    }

    /**
     * Maps a folder constant to a path under the home directory: Desktop, DesktopDirectory and
     * Templates always use the XDG lookup, application data uses ~/.config and ~/.local/share, and
     * Windows-only folders give an empty string.
     */
    private static String getUnixFolderPath(int folder) {
        final String userDir = PlatformConstants.homeDirectory;
        final String xdgDataDir = Path2.combine(Path2.combine(userDir, ".local"), "share");
        final String xdgConfigDir = Path2.combine(userDir, ".config");
        // On macOS, Music and Pictures are fixed folders under the home directory. The
        // XDG lookup for them is used on other non-Windows systems.
        final boolean canUseOs = PlatformConstants.isMacOs;

        switch (folder)
        {
            case SpecialFolder.Desktop:
            case SpecialFolder.DesktopDirectory:
                return getXdgUserDirectory(xdgConfigDir, userDir, "XDG_DESKTOP_DIR", "Desktop");
            case SpecialFolder.ApplicationData:
                return xdgConfigDir;
            case SpecialFolder.LocalApplicationData:
                return xdgDataDir;
            // Documents is the home directory itself; Personal has the same value as MyDocuments,
            // so it also ends up here.
            case SpecialFolder.MyDocuments:
                return userDir;
            case SpecialFolder.MyMusic:
                return canUseOs ? Path2.combine(userDir, "Music") : getXdgUserDirectory(xdgConfigDir, userDir, "XDG_MUSIC_DIR", "Music");
            case SpecialFolder.MyPictures:
                return canUseOs ? Path2.combine(userDir, "Pictures") : getXdgUserDirectory(xdgConfigDir, userDir, "XDG_PICTURES_DIR", "Pictures");
            case SpecialFolder.Templates:
                return getXdgUserDirectory(xdgConfigDir, userDir, "XDG_TEMPLATES_DIR", "Templates");

            case SpecialFolder.CommonApplicationData:
                // A fixed system path that does not depend on the home directory.
                return "/usr/share";
            case SpecialFolder.CommonProgramFiles:
                return StringHelper.EMPTY;
            case SpecialFolder.Cookies:
                return StringHelper.EMPTY;
            case SpecialFolder.Favorites:
                // On macOS these come from the Library folder in the home directory; elsewhere
                // they are empty.
                return canUseOs ? Path2.combine(Path2.combine(userDir, "Library"), "Favorites") : StringHelper.EMPTY;
            case SpecialFolder.History:
                return StringHelper.EMPTY;
            case SpecialFolder.InternetCache:
                return canUseOs ? Path2.combine(Path2.combine(userDir, "Library"), "Caches") : StringHelper.EMPTY;
            case SpecialFolder.MyComputer:
                return StringHelper.EMPTY;
            case SpecialFolder.ProgramFiles:
                // On macOS this is the system-wide /Applications folder; elsewhere it is empty.
                return canUseOs ? "/Applications" : StringHelper.EMPTY;
            case SpecialFolder.Recent:
                return StringHelper.EMPTY;
            case SpecialFolder.Programs:
            case SpecialFolder.Startup:
            case SpecialFolder.SendTo:
            case SpecialFolder.StartMenu:
                return StringHelper.EMPTY;
            case SpecialFolder.System:
                return StringHelper.EMPTY;
            // Unknown values give an empty string, the same as the unsupported folders above.
            default:
                return "";
        }
    }

    /**
     * Runs a command and returns the last tab-separated part of the last piece of its output after
     * splitting on runs of two or more whitespace characters. For a line like "    Personal
     * REG_SZ    C:\Docs" followed by a line break, the last piece is C:\Docs. Any failure gives an
     * empty string.
     */
    private static String runCommand(String cmd) {
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            // Output is read only after the process ends; available() then sizes the buffer, a
            // single read fills it, and the bytes are decoded with the default charset.
            p.waitFor();

            InputStream ins = p.getInputStream();
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();

            String[] output = new String(buffer).split("\\s\\s+");
            if (output.length == 0) return "";
            String[] lastOutputPart = output[output.length - 1].split("\\t");
            if (lastOutputPart.length == 0) return "";
            return lastOutputPart[lastOutputPart.length - 1];
        } catch (Exception e) {
            // An interrupt is flagged on the thread again before returning, so callers can still
            // see it.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return StringHelper.EMPTY;
        }
    }

    /**
     * Most folders come from reg.exe queries of the current user's Shell Folders key.
     * CommonApplicationData reads Common AppData of the machine's key.
     */
    private static String getRegistryFolderPath(int folder) {
        switch (folder) {
            case SpecialFolder.LocalApplicationData:
                // Each query names one value under the Shell Folders key, and runCommand returns
                // the last token of the output, which for a matching value is its path data.
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v \"Local AppData\"");
            case SpecialFolder.MyComputer:
                return "";
            case SpecialFolder.MyDocuments:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Personal");
            case SpecialFolder.MyPictures:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v \"My Pictures\"");
            case SpecialFolder.MyMusic:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v \"My Music\"");
            case SpecialFolder.Desktop:
            case SpecialFolder.DesktopDirectory:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Desktop");
            case SpecialFolder.StartMenu:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v \"Start Menu\"");
            case SpecialFolder.Programs:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Programs");
            case SpecialFolder.Startup:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Startup");
            case SpecialFolder.Recent:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Recent");
            case SpecialFolder.Favorites:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Favorites");
            case SpecialFolder.Cookies:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Cookies");
            case SpecialFolder.InternetCache:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Cache");
            case SpecialFolder.Templates:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v Templates");
            case SpecialFolder.SendTo:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v SendTo");
            case SpecialFolder.History:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v History");
            case SpecialFolder.ApplicationData:
                return runCommand(REG_EXE + REG_CURRENT_VERSION + " /v AppData");
            case SpecialFolder.CommonApplicationData:
                // Common AppData is read from the machine-wide key instead of the current user's
                // key.
                return runCommand(REG_EXE + "\"HKLM\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Common AppData\"");
            case SpecialFolder.ProgramFiles:
                // Program Files paths and the system folder come from cached environment variables
                // rather than the registry; System joins System32 to SystemRoot.
                return getEnvironmentVariable("ProgramFiles");
            case SpecialFolder.CommonProgramFiles:
                return getEnvironmentVariable("CommonProgramFiles");
            case SpecialFolder.System:
                return Path2.combine(getEnvironmentVariable("SystemRoot"), "System32");
            default:
                return "";
        }

    }

    /**
     * Ends with a space so that a quoted key path can be appended directly.
     */
    private static final String REG_EXE = "reg query ";
    /**
     * Quoted because the key path contains a space in Shell Folders.
     */
    private static final String REG_CURRENT_VERSION = "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\"";

    /**
     * Public and mutable; getFolderPath reads it on every call.
     */
    public static boolean isWindows = PlatformConstants.isWindows;

    /**
     * Returns the names of the file system roots.
     *
     * @return an array where each element contains the name of a root.
     */
    public static String[] getRootDirectories() {
        // File.listRoots gives one entry per root, such as / on Unix or each drive like C:\ on
        // Windows; the result has the same length, so it is empty when no roots are listed.
        File[] roots = File.listRoots();
        String[] result = new String[roots.length];
        for (int i = 0; i < roots.length; i++)
            result[i] = roots[i].toString();
        return result;
    }

    /**
     * Retrieves the value of an environment variable from the cached environment table.
     *
     * @param variable
     * The name of the environment variable.
     *
     * @return The value of the environment variable specified by variable, or null if the environment
     * variable is not found.
     */
    public static String getEnvironmentVariable(String variable) {
        // The name is lower-cased to match the cache keys, so lookups ignore case: Path and PATH
        // return the same value.
        return (String) loadEnvironmentTable().get(StringHelper.toLowerCase(variable, CultureInfo.getInvariantCulture()));
    }

    /**
     * Retrieves the value of an environment variable for the given target.
     *
     * @param variable
     * The name of the environment variable.
     *
     * @param target
     * The target: 0 and 2 read the environment table, 1 always yields null.
     *
     * @return The value of the environment variable, or null if it is not found.
     *
     * @exception ArgumentException2
     * target is not a known value.
     */
    public static String getEnvironmentVariableForTarget(String variable, int target) {
        switch (target) {
            case 0:
            case 2:
                return getEnvironmentVariable(variable);
            case 1:
                return null;
            default:
                throw new ArgumentException2("target");
        }
    }

    /**
     * Retrieves all environment variable names and their values for the given target.
     *
     * @param target 0 and 2 return the environment table, 1 returns the variables set through
     *               {@link #setEnvironmentVariableForTarget(String, String, int)}.
     * @return dictionary containing the environment variable names and their values.
     * @exception ArgumentException2
     *            target is not a known value.
     */
    public static IDictionary getEnvironmentVariablesForTarget(int target) {
        switch (target) {
            case 0:
            case 2:
                return getEnvironmentVariables();
            case 1:
                // Returns the override table itself, keyed by names exactly as the caller wrote
                // them.
                return overrideVariables;
            default:
                throw new ArgumentException2("target");
        }
    }

    /**
     * Validates the name, then stores the value in the cached table under the lower-cased name;
     * only the cache changes, while System.getenv and child processes still see the original
     * environment.
     */
    public static void setEnvironmentVariable(String variable, String value) {
        if (variable == null)
            throw new ArgumentNullException2("variable");
        if (value == null)
            throw new ArgumentNullException2("value");

        if (StringHelper.equals(variable, StringHelper.EMPTY))
            throw new ArgumentException2("String cannot be of zero length.", "variable");

        // The checks run in order, so an empty name reports zero length before the '=' and
        // null-character checks, and charAt(0) below is reached only for a non-empty name.
        if (StringHelper.indexOf(variable, '=') != -1)
            throw new ArgumentException2("Environment variable name cannot contain an equal character.", "variable");
        if (variable.charAt(0) == '\0')
            throw new ArgumentException2("The first char in the string is the null character.", "variable");

        String variableLower = StringHelper.toLowerCase(variable, CultureInfo.getInvariantCulture());
        // Replaces the value of an existing lower-cased key and adds a new key otherwise; setting
        // Path after PATH was loaded replaces the value stored under path.
        if (loadEnvironmentTable().containsKey(variableLower)) {
            loadEnvironmentTable().put(variableLower, value);
        } else
            loadEnvironmentTable().add(variableLower, value);
    }

    /**
     * Sets an environment variable for the given target. Targets 0 and 2 also update the environment table;
     * the value is always recorded in the override table.
     *
     * @param variable The name of an environment variable.
     * @param value A value to assign to variable.
     * @param target The target: 0, 1 or 2.
     * @exception ArgumentNullException2 variable or value is null.
     * @exception ArgumentException2 target is not a known value.
     * @exception ArgumentException2 variable is a zero-length string, includes an equal sign ("="), or starts with the null character (\0).
     */
    public static void setEnvironmentVariableForTarget(String variable, String value, int target) {
        // Repeats the checks of setEnvironmentVariable, so target 1, which skips that call, still
        // rejects bad names.
        if (variable == null)
            throw new ArgumentNullException2("variable");
        if (value == null)
            throw new ArgumentNullException2("value");

        if (StringHelper.equals(variable, StringHelper.EMPTY))
            throw new ArgumentException2("String cannot be of zero length.", "variable");

        if (StringHelper.indexOf(variable, '=') != -1)
            throw new ArgumentException2("Environment variable name cannot contain an equal character.", "variable");
        if (variable.charAt(0) == '\0')
            throw new ArgumentException2("The first char in the string is the null character.", "variable");

        // Targets 0 and 2 also update the cache and target 1 does not; any other value throws
        // before the override table is touched.
        switch (target) {
            case 0:
            case 2:
                setEnvironmentVariable(variable, value);
                break;
            case 1:
                break;
            default:
                throw new ArgumentException2("target");
        }
        // Keys here are the names as passed, case included, unlike the lower-cased cache, so Path
        // and PATH are separate entries.
        if (overrideVariables.contains(variable)) {
            overrideVariables.put(variable, value);
        } else
            overrideVariables.add(variable, value);
    }

    public static void runFinalization(String ignored) {
        // The argument is ignored; the call only forwards a finalization request.
        System.runFinalization();
    }

    /**
     * Integer constants for folder kinds, used as switch labels in the folder lookups; the private
     * constructor means the class is used only for its constants and their registration.
     */
    public static final class SpecialFolder extends EnumBase {
        private SpecialFolder() {
        }

        public static final int MyDocuments = 5;

        public static final int Desktop = 0;

        public static final int MyComputer = 17;

        public static final int Programs = 2;

        /**
         * Shares the value 5 with MyDocuments, so every lookup treats the two names alike.
         */
        public static final int Personal = 5;

        public static final int Favorites = 6;

        public static final int Startup = 7;

        public static final int Recent = 8;

        public static final int SendTo = 9;

        public static final int StartMenu = 11;

        public static final int MyMusic = 13;

        public static final int DesktopDirectory = 16;

        public static final int Templates = 21;

        public static final int ApplicationData = 26;

        public static final int LocalApplicationData = 28;

        public static final int InternetCache = 32;

        public static final int Cookies = 33;

        public static final int History = 34;

        public static final int CommonApplicationData = 35;

        /**
         * Inside SpecialFolder the simple name System is read as this field rather than a class,
         * by Java's rule that a variable name hides a type name.
         */
        public static final int System = 37;

        public static final int ProgramFiles = 38;

        public static final int MyPictures = 39;

        public static final int CommonProgramFiles = 43;

        //----- register -----
        static {
            // An anonymous ValueNameMapper whose instance initializer adds every name-value pair
            // once, when the class loads, then registers itself with EnumBase; Personal and
            // MyDocuments are both listed with value 5.
            EnumBase.register(new ValueNameMapper(SpecialFolder.class, Integer.class) {
                {
                    addValue("MyDocuments", MyDocuments);
                    addValue("Desktop", Desktop);
                    addValue("MyComputer", MyComputer);
                    addValue("Programs", Programs);
                    addValue("Personal", Personal);
                    addValue("Favorites", Favorites);
                    addValue("Startup", Startup);
                    addValue("Recent", Recent);
                    addValue("SendTo", SendTo);
                    addValue("StartMenu", StartMenu);
                    addValue("MyMusic", MyMusic);
                    addValue("DesktopDirectory", DesktopDirectory);
                    addValue("Templates", Templates);
                    addValue("ApplicationData", ApplicationData);
                    addValue("LocalApplicationData", LocalApplicationData);
                    addValue("InternetCache", InternetCache);
                    addValue("Cookies", Cookies);
                    addValue("History", History);
                    addValue("CommonApplicationData", CommonApplicationData);
                    addValue("System", System);
                    addValue("ProgramFiles", ProgramFiles);
                    addValue("MyPictures", MyPictures);
                    addValue("CommonProgramFiles", CommonProgramFiles);
                }
            });
        }
    }
}
