/*
 * Implements the standard's basic URL parser as one loop over the input's code points. In that
 * loop a switch on the current state consumes one code point, may step the pointer back so the
 * next state rereads it, and writes parts into the UrlRecord as they complete. parse trims the
 * input and starts a fresh record in SCHEME_START. parseWithState starts an existing record in a
 * given state, and many states then return as soon as their part is set. A single buffer holds the
 * part being read and is cleared at each hand-off, and host strings go through parseHost, which
 * chooses IPv6, opaque, IPv4 or domain form.
 */
package com.aspose.python.pdf.internal.urlparser;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.hosts.DomainName;
import com.aspose.python.pdf.internal.hosts.Host;
import com.aspose.python.pdf.internal.urlmodel.ParseResult;
import com.aspose.python.pdf.internal.urlmodel.UrlHelper;
import com.aspose.python.pdf.internal.urlmodel.UrlRecord;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * The URL standard's basic URL parser: parses a string, against an optional base URL, into a URL
 * record; started in the state of one URL part (with a state override), it sets that part of an
 * existing record, as the setters of a URL object do. The query is always encoded as UTF-8.
 */
public class UrlParser {
    /**
     * Value read past the end of the input; it is negative, so it never equals a real code point.
     */
    private static final int EOF = -1;

    public ParseResult parse(String input) {
        return parse(input, null);
    }

    /**
     * A null input counts as empty; with no base, any input without a scheme fails in NO_SCHEME.
     */
    public ParseResult parse(String input, UrlRecord base) {
        UrlRecord url = new UrlRecord();
        // Only leading and trailing code units at or below 0x20 are removed, so "  a \n" becomes
        // "a"; inner ones stay for the states to handle.
        String trimmed = trimControlAndSpace(input == null ? "" : input);
        if (!run(trimmed, base, url, ParserState.NONE))
            return ParseResult.failure();
        return ParseResult.success(url);
    }

    /**
     * Parses the input into the given record starting in the state given, which overrides the
     * normal start; the record is left as far as the input was valid.
     */
    public ParseResult parseWithState(String input, UrlRecord base, String encoding, UrlRecord url, int stateOverride) {
        // Unlike parse, the input is not trimmed, and the record passed in is changed in place
        // even when the result is a failure.
        if (!run(input == null ? "" : input, base, url, stateOverride))
            return ParseResult.failure();
        return ParseResult.success(url);
    }

    private static String trimControlAndSpace(String input) {
        int start = 0;
        int end = input.length();
        while (start < end && input.charAt(start) <= 0x20)
            start++;
        while (end > start && input.charAt(end - 1) <= 0x20)
            end--;
        return input.substring(start, end);
    }

    /**
     * Runs the state machine; false on failure. A state-override run that returns early (the
     * standard's "return") answers true.
     */
    private boolean run(String text, UrlRecord base, UrlRecord url, int stateOverride) {
        // Tab, LF and CR are dropped anywhere in the input, and the text becomes code points so a
        // surrogate pair is one step of the pointer.
        int[] input = text.replace("\t", "").replace("\n", "").replace("\r", "").codePoints().toArray();
        // With an override the machine starts in the given state, and several states then return
        // early instead of going on to the next part.
        boolean override = stateOverride != ParserState.NONE;
        int state = override ? stateOverride : ParserState.SCHEME_START;
        StringBuilder buffer = new StringBuilder();
        // These flags live across iterations: an "@" already seen, being inside "[...]" of a host,
        // and a ":" already seen in the userinfo.
        boolean atSignSeen = false;
        boolean insideBrackets = false;
        boolean passwordTokenSeen = false;
        // The loop has no condition: a state returns, or the check after the switch stops it once
        // the pointer has passed the last code point. Setting the pointer one lower makes the next
        // iteration reread the same code point in the new state.
        for (int pointer = 0; ; pointer++) {
            int c = pointer < input.length ? input[pointer] : EOF;
            switch (state) {
                case ParserState.SCHEME_START:
                    if (isAlpha(c)) {
                        // The scheme is lowercased as it is read, so "HTTP:" gives scheme "http".
                        buffer.appendCodePoint(Character.toLowerCase(c));
                        state = ParserState.SCHEME;
                    } else if (!override) {
                        state = ParserState.NO_SCHEME;
                        pointer--;
                    } else {
                        return false;
                    }
                    break;
                case ParserState.SCHEME:
                    if (isAlpha(c) || isDigit(c) || c == '+' || c == '-' || c == '.') {
                        buffer.appendCodePoint(Character.toLowerCase(c));
                    } else if (c == ':') {
                        String scheme = buffer.toString();
                        // The scheme setter refuses a switch between special and non-special, a
                        // change to file for a URL with credentials or a port, and any change of a
                        // file URL with an empty host; each refusal returns true with the record
                        // unchanged.
                        if (override) {
                            if (url.isSpecial() != UrlHelper.isSpecial(scheme))
                                return true;
                            if ((url.includesCredentials() || url.port != null) && "file".equals(scheme))
                                return true;
                            if ("file".equals(url.scheme) && url.host != null && url.host.getType() == Host.EMPTY)
                                return true;
                        }
                        url.scheme = scheme;
                        if (override) {
                            // A port equal to UrlHelper.defaultPort of the new scheme is cleared,
                            // and the setter ends here.
                            if (url.port != null && url.port.equals(UrlHelper.defaultPort(url.scheme)))
                                url.port = null;
                            return true;
                        }
                        buffer.setLength(0);
                        // The state after the colon depends on the scheme: file goes to FILE; a
                        // special scheme equal to the base's may be relative; other special
                        // schemes expect authority slashes; a non-special scheme followed by "/"
                        // may have an authority; otherwise the rest is one opaque segment, as in
                        // "mailto:x".
                        if ("file".equals(url.scheme)) {
                            state = ParserState.FILE;
                        } else if (url.isSpecial() && base != null && base.scheme.equals(url.scheme)) {
                            state = ParserState.SPECIAL_RELATIVE_OR_AUTHORITY;
                        } else if (url.isSpecial()) {
                            state = ParserState.SPECIAL_AUTHORITY_SLASHES;
                        } else if (at(input, pointer + 1) == '/') {
                            state = ParserState.PATH_OR_AUTHORITY;
                            // Skips the slash just looked at, so PATH_OR_AUTHORITY reads the code
                            // point after it.
                            pointer++;
                        } else {
                            url.hasOpaquePath = true;
                            url.path.clear();
                            url.path.addItem(new TextBuilder2());
                            state = ParserState.OPAQUE_PATH;
                        }
                    } else if (!override) {
                        buffer.setLength(0);
                        state = ParserState.NO_SCHEME;
                        // A code point outside the scheme set means there was no scheme: -1 plus
                        // the loop increment restarts at the first code point. Example: "a/b"
                        // reaches "/" and is reparsed as relative to the base.
                        pointer = -1;
                    } else {
                        return false;
                    }
                    break;
                case ParserState.NO_SCHEME:
                    // With no base, or a base with an opaque path, only a bare fragment can be
                    // resolved; "#x" against an opaque base copies its scheme, path and query and
                    // starts a new fragment.
                    if (base == null || (base.hasOpaquePath && c != '#')) {
                        return false;
                    } else if (base.hasOpaquePath) {
                        url.scheme = base.scheme;
                        copyPath(base, url);
                        url.hasOpaquePath = true;
                        url.query = base.query;
                        url.fragment = "";
                        state = ParserState.FRAGMENT;
                    } else {
                        // A file base sends the input to the file states, which handle drive
                        // letters and hosts; the code point is reread there.
                        state = "file".equals(base.scheme) ? ParserState.FILE : ParserState.RELATIVE;
                        pointer--;
                    }
                    break;
                case ParserState.SPECIAL_RELATIVE_OR_AUTHORITY:
                    // Two slashes after a special scheme equal to the base's begin an authority;
                    // anything else is resolved against the base.
                    if (c == '/' && at(input, pointer + 1) == '/') {
                        state = ParserState.SPECIAL_AUTHORITY_IGNORE_SLASHES;
                        pointer++;
                    } else {
                        state = ParserState.RELATIVE;
                        pointer--;
                    }
                    break;
                case ParserState.PATH_OR_AUTHORITY:
                    if (c == '/') {
                        state = ParserState.AUTHORITY;
                    } else {
                        state = ParserState.PATH;
                        pointer--;
                    }
                    break;
                case ParserState.RELATIVE:
                    // The scheme always comes from the base. Without a leading slash (or backslash
                    // for special schemes) the base's authority, path and query are copied and the
                    // next code point decides what changes: "?" a new query, "#" only the
                    // fragment, anything else drops the query and shortens the path before reading
                    // a relative path. At the end the result is the base without its fragment.
                    url.scheme = base.scheme;
                    if (c == '/' || (url.isSpecial() && c == '\\')) {
                        state = ParserState.RELATIVE_SLASH;
                    } else {
                        url.username = base.username;
                        url.password = base.password;
                        url.host = base.host;
                        url.port = base.port;
                        copyPath(base, url);
                        url.query = base.query;
                        if (c == '?') {
                            url.query = "";
                            state = ParserState.QUERY;
                        } else if (c == '#') {
                            url.fragment = "";
                            state = ParserState.FRAGMENT;
                        } else if (c != EOF) {
                            url.query = null;
                            url.shortenPath();
                            state = ParserState.PATH;
                            pointer--;
                        }
                    }
                    break;
                case ParserState.RELATIVE_SLASH:
                    // A second slash (or backslash for special schemes) begins a new authority; a
                    // single slash keeps the base's authority but, since the base path is not
                    // copied, starts the path from the root.
                    if (url.isSpecial() && (c == '/' || c == '\\')) {
                        state = ParserState.SPECIAL_AUTHORITY_IGNORE_SLASHES;
                    } else if (c == '/') {
                        state = ParserState.AUTHORITY;
                    } else {
                        url.username = base.username;
                        url.password = base.password;
                        url.host = base.host;
                        url.port = base.port;
                        state = ParserState.PATH;
                        pointer--;
                    }
                    break;
                case ParserState.SPECIAL_AUTHORITY_SLASHES:
                    // The two slashes are optional: both are consumed together, or the code point
                    // is handed on, and the ignore-slashes state skips any run of "/" and "\\"
                    // before the authority.
                    state = ParserState.SPECIAL_AUTHORITY_IGNORE_SLASHES;
                    if (c == '/' && at(input, pointer + 1) == '/')
                        pointer++;
                    else
                        pointer--;
                    break;
                case ParserState.SPECIAL_AUTHORITY_IGNORE_SLASHES:
                    if (c != '/' && c != '\\') {
                        state = ParserState.AUTHORITY;
                        pointer--;
                    }
                    break;
                case ParserState.AUTHORITY:
                    // An "@" ends a run of credentials; text before a later "@" gets "%40" in
                    // front, so the earlier at-sign stays in the userinfo.
                    if (c == '@') {
                        if (atSignSeen)
                            buffer.insert(0, "%40");
                        atSignSeen = true;
                        // The builders start from the values set at any earlier "@", so later runs
                        // append to them, and only the first ":" over all runs splits username
                        // from password.
                        StringBuilder username = new StringBuilder(url.username);
                        StringBuilder password = new StringBuilder(url.password);
                        String credentials = buffer.toString();
                        for (int i = 0; i < credentials.length(); ) {
                            int cp = credentials.codePointAt(i);
                            i += Character.charCount(cp);
                            if (cp == ':' && !passwordTokenSeen) {
                                passwordTokenSeen = true;
                                continue;
                            }
                            // Each code point goes through the userinfo set into the username
                            // before the first ":" and into the password after it.
                            UrlHelper.percentEncode(passwordTokenSeen ? password : username, cp, UrlHelper.USERINFO_SET);
                        }
                        url.username = username.toString();
                        url.password = password.toString();
                        buffer.setLength(0);
                    } else if (c == EOF || c == '/' || c == '?' || c == '#' || (url.isSpecial() && c == '\\')) {
                        // An "@" followed by nothing fails. Otherwise the pointer moves back by
                        // the buffer's code point count plus one so HOST rereads the run. Example:
                        // in "user@h/" the "/" leaves buffer "h", and stepping back two makes the
                        // next read land on "h".
                        if (atSignSeen && buffer.length() == 0)
                            return false;
                        pointer -= buffer.codePointCount(0, buffer.length()) + 1;
                        buffer.setLength(0);
                        state = ParserState.HOST;
                    } else {
                        buffer.appendCodePoint(c);
                    }
                    break;
                case ParserState.HOST:
                case ParserState.HOSTNAME:
                    // A file URL under an override reads its host in FILE_HOST, which has its own
                    // empty-host and localhost rules.
                    if (override && "file".equals(url.scheme)) {
                        pointer--;
                        state = ParserState.FILE_HOST;
                    } else if (c == ':' && !insideBrackets) {
                        if (buffer.length() == 0)
                            return false;
                        // Started in HOSTNAME, a colon ends the run with true before the host is
                        // parsed, so host and port are left as they were.
                        if (stateOverride == ParserState.HOSTNAME)
                            return true;
                        // isOpaque is true for non-special schemes, so their hosts skip the domain
                        // and IPv4 steps in parseHost.
                        Host host = parseHost(buffer.toString(), !url.isSpecial());
                        if (host == null)
                            return false;
                        url.host = host;
                        buffer.setLength(0);
                        state = ParserState.PORT;
                    } else if (c == EOF || c == '/' || c == '?' || c == '#' || (url.isSpecial() && c == '\\')) {
                        pointer--;
                        if (url.isSpecial() && buffer.length() == 0)
                            return false;
                        // A setter may not empty the host of a URL that has credentials or a port;
                        // it returns with the record unchanged.
                        if (override && buffer.length() == 0 && (url.includesCredentials() || url.port != null))
                            return true;
                        Host host = parseHost(buffer.toString(), !url.isSpecial());
                        if (host == null)
                            return false;
                        url.host = host;
                        buffer.setLength(0);
                        state = ParserState.PATH_START;
                        // A host or hostname setter is done once the host is stored.
                        if (override)
                            return true;
                    } else {
                        if (c == '[')
                            insideBrackets = true;
                        if (c == ']')
                            insideBrackets = false;
                        buffer.appendCodePoint(c);
                    }
                    break;
                case ParserState.PORT:
                    if (isDigit(c)) {
                        buffer.appendCodePoint(c);
                    } else if (c == EOF || c == '/' || c == '?' || c == '#' || (url.isSpecial() && c == '\\') || override) {
                        if (buffer.length() != 0) {
                            // BigInteger takes digit runs of any length without overflow. Values
                            // above 65535 fail, and a value equal to the scheme's default port is
                            // stored as null. Example: "99999" fails and "0080" gives 80.
                            BigInteger port = new BigInteger(buffer.toString());
                            if (port.compareTo(BigInteger.valueOf(65535)) > 0)
                                return false;
                            Integer value = port.intValue();
                            url.port = value.equals(UrlHelper.defaultPort(url.scheme)) ? null : value;
                            buffer.setLength(0);
                        }
                        if (override)
                            return true;
                        state = ParserState.PATH_START;
                        pointer--;
                    } else {
                        return false;
                    }
                    break;
                case ParserState.FILE:
                    // Entering the file states sets scheme file and an empty host, which the
                    // base's host or a parsed host may replace below.
                    url.scheme = "file";
                    url.host = new Host("", Host.EMPTY);
                    if (c == '/' || c == '\\') {
                        state = ParserState.FILE_SLASH;
                    } else if (base != null && "file".equals(base.scheme)) {
                        url.host = base.host;
                        copyPath(base, url);
                        url.query = base.query;
                        if (c == '?') {
                            url.query = "";
                            state = ParserState.QUERY;
                        } else if (c == '#') {
                            url.fragment = "";
                            state = ParserState.FRAGMENT;
                        } else if (c != EOF) {
                            url.query = null;
                            if (!startsWithDriveLetter(input, pointer))
                                url.shortenPath();
                            else
                                url.path.clear();
                            state = ParserState.PATH;
                            pointer--;
                        }
                    } else {
                        state = ParserState.PATH;
                        pointer--;
                    }
                    break;
                case ParserState.FILE_SLASH:
                    if (c == '/' || c == '\\') {
                        state = ParserState.FILE_HOST;
                    } else {
                        if (base != null && "file".equals(base.scheme)) {
                            url.host = base.host;
                            // The base's first segment is kept when
                            // UrlRecord.isNormalizedDriveLetter accepts it, unless the input
                            // starts with its own drive letter.
                            if (!startsWithDriveLetter(input, pointer) && base.path.size() > 0
                                    && UrlRecord.isNormalizedDriveLetter(base.path.get_Item(0).toString()))
                                url.path.addItem(new TextBuilder2(base.path.get_Item(0).toString()));
                        }
                        state = ParserState.PATH;
                        pointer--;
                    }
                    break;
                case ParserState.FILE_HOST:
                    if (c == EOF || c == '/' || c == '\\' || c == '?' || c == '#') {
                        pointer--;
                        if (!override && isDriveLetter(buffer.toString())) {
                            state = ParserState.PATH;
                        } else if (buffer.length() == 0) {
                            url.host = new Host("", Host.EMPTY);
                            if (override)
                                return true;
                            state = ParserState.PATH_START;
                        } else {
                            Host host = parseHost(buffer.toString(), !url.isSpecial());
                            if (host == null)
                                return false;
                            if (host.getType() == Host.DOMAIN && "localhost".equals(host.getValue()))
                                host = new Host("", Host.EMPTY);
                            url.host = host;
                            if (override)
                                return true;
                            buffer.setLength(0);
                            state = ParserState.PATH_START;
                        }
                    } else {
                        buffer.appendCodePoint(c);
                    }
                    break;
                case ParserState.PATH_START:
                    // Special URLs always enter PATH and consume one leading slash or backslash;
                    // for others a "?" or "#" right after the host starts the query or fragment
                    // with an empty path.
                    if (url.isSpecial()) {
                        state = ParserState.PATH;
                        if (c != '/' && c != '\\')
                            pointer--;
                    } else if (!override && c == '?') {
                        url.query = "";
                        state = ParserState.QUERY;
                    } else if (!override && c == '#') {
                        url.fragment = "";
                        state = ParserState.FRAGMENT;
                    } else if (c != EOF) {
                        state = ParserState.PATH;
                        if (c != '/')
                            pointer--;
                    } else if (override && url.host == null) {
                        url.path.addItem(new TextBuilder2());
                    }
                    break;
                case ParserState.PATH:
                    // A segment ends at a slash, a backslash in special URLs, the end, or "?" or
                    // "#" when there is no override. A ".." segment shortens the path and a "."
                    // segment is dropped. When either is last, an empty segment is added so the
                    // path keeps its trailing slash: "/a/." gives ["a",""].
                    if (c == EOF || c == '/' || (url.isSpecial() && c == '\\') || (!override && (c == '?' || c == '#'))) {
                        String segment = buffer.toString();
                        boolean slash = c == '/' || (url.isSpecial() && c == '\\');
                        if (isDoubleDot(segment)) {
                            url.shortenPath();
                            if (!slash)
                                url.path.addItem(new TextBuilder2());
                        } else if (isSingleDot(segment)) {
                            if (!slash)
                                url.path.addItem(new TextBuilder2());
                        } else {
                            // In file URLs a drive letter as the first segment is rewritten with a
                            // colon, so "c|" becomes "c:".
                            if ("file".equals(url.scheme) && url.path.size() == 0 && isDriveLetter(segment))
                                segment = segment.charAt(0) + ":";
                            url.path.addItem(new TextBuilder2(segment));
                        }
                        buffer.setLength(0);
                        if (c == '?') {
                            url.query = "";
                            state = ParserState.QUERY;
                        } else if (c == '#') {
                            url.fragment = "";
                            state = ParserState.FRAGMENT;
                        }
                    } else {
                        // Other code points are encoded into the segment with the path set as they
                        // are read.
                        UrlHelper.percentEncode(buffer, c, UrlHelper.PATH_SET);
                    }
                    break;
                case ParserState.OPAQUE_PATH:
                    // An opaque path gathers code points into its one segment, encoded with the C0
                    // control set; "?" and "#" still begin the query and fragment.
                    if (c == '?') {
                        url.query = "";
                        state = ParserState.QUERY;
                    } else if (c == '#') {
                        url.fragment = "";
                        state = ParserState.FRAGMENT;
                    } else if (c != EOF) {
                        StringBuilder encoded = new StringBuilder();
                        UrlHelper.percentEncode(encoded, c, UrlHelper.C0_CONTROL_SET);
                        if (url.path.size() == 0)
                            url.path.addItem(new TextBuilder2());
                        url.path.get_Item(0).append(encoded.toString());
                    }
                    break;
                case ParserState.QUERY:
                    // The query is held raw and encoded once at its end, with SPECIAL_QUERY_SET
                    // for special schemes. The result is appended to the current query, which is
                    // empty when "?" started it. Under an override a "#" stays in the query.
                    if ((!override && c == '#') || c == EOF) {
                        int set = url.isSpecial() ? UrlHelper.SPECIAL_QUERY_SET : UrlHelper.QUERY_SET;
                        url.query = (url.query == null ? "" : url.query) + UrlHelper.percentEncode(buffer.toString(), set);
                        buffer.setLength(0);
                        if (c == '#') {
                            url.fragment = "";
                            state = ParserState.FRAGMENT;
                        }
                    } else {
                        buffer.appendCodePoint(c);
                    }
                    break;
                case ParserState.FRAGMENT:
                    // Each remaining code point, further "#" included, is added to the fragment
                    // through the fragment set.
                    if (c != EOF) {
                        StringBuilder encoded = new StringBuilder(url.fragment == null ? "" : url.fragment);
                        UrlHelper.percentEncode(encoded, c, UrlHelper.FRAGMENT_SET);
                        url.fragment = encoded.toString();
                    }
                    break;
                // A state the switch does not handle ends the run as a failure.
                default:
                    return false;
            }
            // The machine stops once a run ends with the pointer on the end of the input.
            if (pointer >= input.length)
                return true;
        }
    }

    /**
     * Bounds-checked read used for look-ahead and look-back; an index outside the input gives EOF.
     */
    private static int at(int[] input, int index) {
        return index >= 0 && index < input.length ? input[index] : EOF;
    }

    /**
     * Each segment is copied as text into a new builder, so later edits to one record's path do
     * not reach the other.
     */
    private static void copyPath(UrlRecord from, UrlRecord to) {
        to.path.clear();
        for (int i = 0; i < from.path.size(); i++)
            to.path.addItem(new TextBuilder2(from.path.get_Item(i).toString()));
    }

    private static boolean isAlpha(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static boolean isDigit(int c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isDriveLetter(String s) {
        return s.length() == 2 && isAlpha(s.charAt(0)) && (s.charAt(1) == ':' || s.charAt(1) == '|');
    }

    /**
     * True when the code points from the pointer start with a drive letter ("c:", "c|") that
     * ends there or is followed by / \ ? or #.
     */
    private static boolean startsWithDriveLetter(int[] input, int pointer) {
        // Example: "c:/x" at pointer 0 starts with a drive letter; "c:x" does not, since "x"
        // follows the colon.
        if (input.length - pointer < 2 || pointer < 0)
            return false;
        if (!isAlpha(input[pointer]) || (input[pointer + 1] != ':' && input[pointer + 1] != '|'))
            return false;
        if (input.length - pointer == 2)
            return true;
        int c = input[pointer + 2];
        return c == '/' || c == '\\' || c == '?' || c == '#';
    }

    private static boolean isSingleDot(String s) {
        // Percent-encoded dots count in any case, so "%2E" is "." and ".%2e" is "..".
        return s.equals(".") || s.equalsIgnoreCase("%2e");
    }

    private static boolean isDoubleDot(String s) {
        String lower = s.toLowerCase();
        return lower.equals("..") || lower.equals(".%2e") || lower.equals("%2e.") || lower.equals("%2e%2e");
    }

    // #region Hosts

    /**
     * Parses a host; null on failure. An opaque host is one of a URL of a non-special scheme.
     */
    public static Host parseHost(String input, boolean isOpaque) {
        // A bracketed host must be an IPv6 literal; the brackets are stripped and its eight 16-bit
        // pieces kept.
        if (input.startsWith("[")) {
            if (!input.endsWith("]"))
                return null;
            int[] address = parseIPv6(input.substring(1, input.length() - 1));
            return address == null ? null : new Host(address, Host.IPV6);
        }
        if (isOpaque) {
            // Opaque hosts are only checked for forbidden code points and encoded with the C0
            // control set; there is no lowercasing or IDN mapping.
            for (int i = 0; i < input.length(); i++) {
                if (isForbiddenHostCodePoint(input.charAt(i)))
                    return null;
            }
            return new Host(UrlHelper.percentEncode(input, UrlHelper.C0_CONTROL_SET), Host.OPAQUE);
        }
        // Other hosts are percent-decoded as UTF-8 and mapped with java.net.IDN.toASCII, whose
        // IllegalArgumentException on a bad label means failure. The result is then lowercased in
        // the root locale.
        String domain = new String(UrlHelper.percentDecode(input), StandardCharsets.UTF_8);
        String asciiDomain;
        try {
            asciiDomain = java.net.IDN.toASCII(domain, java.net.IDN.ALLOW_UNASSIGNED).toLowerCase(java.util.Locale.ROOT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (asciiDomain.length() == 0)
            return null;
        for (int i = 0; i < asciiDomain.length(); i++) {
            char c = asciiDomain.charAt(i);
            if (isForbiddenHostCodePoint(c) || c <= 0x1f || c == '%' || c == 0x7f)
                return null;
        }
        // A domain whose last label is numeric must parse as IPv4. "0x7f.1" gives 127 shifted left
        // 16 plus 1, that is 8323073, while "1.2.3.4.5" fails instead of becoming a domain.
        if (endsInNumber(asciiDomain)) {
            Long address = parseIPv4(asciiDomain);
            return address == null ? null : new Host(address, Host.IPV4);
        }
        return DomainName.fromValue(asciiDomain);
    }

    private static boolean isForbiddenHostCodePoint(int c) {
        return c == 0 || c == '\t' || c == '\n' || c == '\r' || c == ' ' || c == '#' || c == '/' || c == ':'
                || c == '<' || c == '>' || c == '?' || c == '@' || c == '[' || c == '\\' || c == ']' || c == '^' || c == '|';
    }

    private static boolean endsInNumber(String input) {
        // The limit -1 keeps empty parts, and one trailing empty part is ignored: "1.2.3.4." ends
        // in a number, "." does not.
        String[] parts = input.split("\\.", -1);
        int count = parts.length;
        if (parts[count - 1].length() == 0) {
            if (count == 1)
                return false;
            count--;
        }
        String last = parts[count - 1];
        if (last.length() != 0 && last.chars().allMatch(ch -> ch >= '0' && ch <= '9'))
            return true;
        // A last part that is a valid hex or octal number, such as "0x1f", also counts.
        return parseIPv4Number(last) != null;
    }

    /**
     * There are at most four parts. Each part but the last is at most 255, and the last fills the
     * remaining bytes, so it must be below 256^(5-count). Example: "1.256" has count 2, so 256
     * must be below 256^3, and the address is (1<<24)+256 = 16777472.
     */
    private static Long parseIPv4(String input) {
        String[] parts = input.split("\\.", -1);
        int count = parts.length;
        if (parts[count - 1].length() == 0 && count > 1)
            count--;
        if (count > 4)
            return null;
        BigInteger[] numbers = new BigInteger[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = parseIPv4Number(parts[i]);
            if (numbers[i] == null)
                return null;
        }
        BigInteger limit = BigInteger.valueOf(255);
        for (int i = 0; i < count - 1; i++) {
            if (numbers[i].compareTo(limit) > 0)
                return null;
        }
        if (numbers[count - 1].compareTo(BigInteger.valueOf(256).pow(5 - count)) >= 0)
            return null;
        long address = numbers[count - 1].longValue();
        for (int i = 0; i < count - 1; i++)
            address += numbers[i].longValue() << (8 * (3 - i));
        return address;
    }

    /**
     * A "0x" or "0X" prefix means hex and a leading "0" means octal; a bare prefix is zero.
     * Example: "010" is 8, "0x" is 0, and "09" fails since 9 is not an octal digit.
     */
    private static BigInteger parseIPv4Number(String input) {
        if (input.length() == 0)
            return null;
        int radix = 10;
        if (input.length() >= 2 && (input.startsWith("0x") || input.startsWith("0X"))) {
            input = input.substring(2);
            radix = 16;
        } else if (input.length() >= 2 && input.charAt(0) == '0') {
            input = input.substring(1);
            radix = 8;
        }
        if (input.length() == 0)
            return BigInteger.ZERO;
        for (int i = 0; i < input.length(); i++) {
            if (Character.digit(input.charAt(i), radix) < 0)
                return null;
        }
        return new BigInteger(input, radix);
    }

    private static int[] parseIPv6(String text) {
        int[] input = text.codePoints().toArray();
        // Pieces are filled left to right; compress records the piece index where "::" occurred,
        // so the pieces after it can be moved to the end.
        int[] address = new int[8];
        int pieceIndex = 0;
        int compress = -1;
        int pointer = 0;
        // A leading colon must be "::".
        if (at(input, pointer) == ':') {
            if (at(input, pointer + 1) != ':')
                return null;
            pointer += 2;
            pieceIndex++;
            compress = pieceIndex;
        }
        while (at(input, pointer) != EOF) {
            if (pieceIndex == 8)
                return null;
            // A second "::" fails. The colon after a piece is consumed with that piece, so a colon
            // at the start of a piece means "::".
            if (at(input, pointer) == ':') {
                if (compress != -1)
                    return null;
                pointer++;
                pieceIndex++;
                compress = pieceIndex;
                continue;
            }
            int value = 0;
            int length = 0;
            // Up to four hex digits make one 16-bit piece.
            while (length < 4 && at(input, pointer) != EOF && Character.digit(at(input, pointer), 16) >= 0) {
                value = value * 0x10 + Character.digit(at(input, pointer), 16);
                pointer++;
                length++;
            }
            if (at(input, pointer) == '.') {
                if (length == 0)
                    return null;
                pointer -= length;
                if (pieceIndex > 6)
                    return null;
                int numbersSeen = 0;
                while (at(input, pointer) != EOF) {
                    int ipv4Piece = -1;
                    if (numbersSeen > 0) {
                        if (at(input, pointer) == '.' && numbersSeen < 4)
                            pointer++;
                        else
                            return null;
                    }
                    if (!isDigit(at(input, pointer)))
                        return null;
                    while (isDigit(at(input, pointer))) {
                        int number = at(input, pointer) - '0';
                        if (ipv4Piece == -1)
                            ipv4Piece = number;
                        else if (ipv4Piece == 0)
                            return null;
                        else
                            ipv4Piece = ipv4Piece * 10 + number;
                        if (ipv4Piece > 255)
                            return null;
                        pointer++;
                    }
                    address[pieceIndex] = address[pieceIndex] * 0x100 + ipv4Piece;
                    numbersSeen++;
                    if (numbersSeen == 2 || numbersSeen == 4)
                        pieceIndex++;
                }
                if (numbersSeen != 4)
                    return null;
                break;
            } else if (at(input, pointer) == ':') {
                pointer++;
                // A lone trailing colon fails.
                if (at(input, pointer) == EOF)
                    return null;
            } else if (at(input, pointer) != EOF) {
                return null;
            }
            address[pieceIndex] = value;
            pieceIndex++;
        }
        // Pieces written after "::" are swapped to the end, with zeros left between. Example:
        // "1::2" ends with compress 2 and pieceIndex 3, and one swap moves the 2 from piece 2 to
        // piece 7, giving 1:0:0:0:0:0:0:2.
        if (compress != -1) {
            int swaps = pieceIndex - compress;
            pieceIndex = 7;
            while (pieceIndex != 0 && swaps > 0) {
                int swap = address[pieceIndex];
                address[pieceIndex] = address[compress + swaps - 1];
                address[compress + swaps - 1] = swap;
                pieceIndex--;
                swaps--;
            }
        } else if (pieceIndex != 8) {
            return null;
        }
        return address;
    }
}
