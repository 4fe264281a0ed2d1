/*
 * Splits URI strings into components with two regular expressions and keeps a static table of one
 * parser per scheme with its default port. The table is built lazily by ensureInitialized on the
 * first isSupported, register or getParser call. A parser's scheme and defaultPort then steer
 * format, which returns one component or joins several chosen by UriComponents bits, and
 * checkScheme, which reports a mismatch through an out array.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ApplicationException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.SystemException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.pdf.internal.regex.RegexGroup;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;

import java.util.Hashtable;

public class UriParser {

    /**
     * Guards only the publishing of the schemes table in ensureInitialized.
     */
    static final Object lock = new Object();

    protected UriParser() {

    }

    static RegexPattern schemeRegex;

    static RegexPattern authorityRegex;

    static {
        {
            schemeRegex = new RegexPattern(
                    "^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
            // Group 1 is "user@", 2 the user, 3 the host, 4 ":port" and 5 its digits; the lazy
            // host group leaves a trailing ":81" to the port, so "u@h:81" gives "u", "h" and "81".
            authorityRegex = new RegexPattern("^(([^@]+)@)?(.*?)(:([0-9]+))?$");
        }
    }

    static RegexMatch matchOf(RegexGroup g) {
        return authorityRegex.match(g.getValue());
    }

    String scheme;

    private int defaultPort;

    /**
     * A parser whose scheme is null or "*" takes the scheme from the string and looks up its
     * default port; any other parser requires the same scheme, ignoring case, or throws
     * SystemException. Single-component sections return at once; every other value, including
     * SerializationInfoString turned into AbsoluteUri, is built bit by bit below.
     */
    String format(ParsedUri original, int section, int format) {
        if ((format < 1) || (format > 3)) {
            throw new ArgumentOutOfRangeException("format");
        }

        RegexMatch match = schemeRegex.match(StringHelper.trim(original.getUriString()));
        String scheme = this.scheme;
        int defaultPort = this.defaultPort;
        if (((scheme == null) || "*".equals(scheme))) {
            scheme = match.getGroups().get(2).getValue();
            defaultPort = ParsedUri.defaultPortOf(scheme);
        } else {
            if ((StringHelper.compareIgnoreCase(scheme, match.getGroups().get(2).getValue(), true) != 0)) {
                throw new SystemException(StringHelper.concatAll("URI Parser: scheme mismatch: ", scheme, " vs. ", match.getGroups().get(2).getValue()));
            }

        }

        switch (section) {
            case -2147483648/* SerializationInfoString */:
                section = UriComponents.AbsoluteUri;
                break;
            case UriComponents.Scheme:
                return scheme;
            case UriComponents.UserInfo:
                return matchOf(match.getGroups().get(4)).getGroups().get(2).getValue();
            case UriComponents.Host:
                return matchOf(match.getGroups().get(4)).getGroups().get(3).getValue();
            case UriComponents.Port:
                String o = matchOf(match.getGroups().get(4)).getGroups().get(5).getValue();
                // An absent port or one equal to the default yields empty, so "h:80" with default
                // 80 gives "".
                if (((o == null) || (StringHelper.equalsString(o, StringHelper.empty) || StringHelper.equalsString(o, DigitFormat.format(defaultPort))))) {
                    return StringHelper.empty;
                }

                return o;
            case UriComponents.StrongPort:
                RegexGroup portGroup = matchOf(match.getGroups().get(4)).getGroups().get(5);
                // Unlike Port, this always yields a number, using the default port when the
                // authority has none.
                return (portGroup.isSuccess() ? portGroup.getValue() : DigitFormat.format(defaultPort));
            case UriComponents.Path:
                // Only one leading '/' is stripped, so "/a/b" comes back as "a/b".
                return escape(trimLeading(match.getGroups().get(5).getValue(), '/'), format);
            case UriComponents.Query:
                return escape(match.getGroups().get(7).getValue(), format);
            case UriComponents.Fragment:
                return escape(match.getGroups().get(9).getValue(), format);
            default:
                break;
        }

        RegexMatch authority = matchOf(match.getGroups().get(4));
        MutableText b = new MutableText();
        if (((section & UriComponents.Scheme) != 0)) {
            b.append(scheme);
            b.append(ParsedUri.schemeSuffix(scheme));
        }

        if (((section & UriComponents.UserInfo) != 0)) {
            b.append(authority.getGroups().get(1).getValue());
        }

        if (((section & UriComponents.Host) != 0)) {
            b.append(authority.getGroups().get(3).getValue());
        }

        if (((section & UriComponents.StrongPort) != 0)) {
            RegexGroup g2 = authority.getGroups().get(4);
            b.append((g2.isSuccess() ? g2.getValue() : StringHelper.concatObjects(":", defaultPort)));
        }

        if (((section & UriComponents.Port) != 0)) {
            String o = authority.getGroups().get(5).getValue();
            if (((o != null) && (!StringHelper.equalsString(o, StringHelper.empty) && !StringHelper.equalsString(o, DigitFormat.format(defaultPort))))) {
                b.append(authority.getGroups().get(4).getValue());
            }

        }

        if (((section & UriComponents.Path) != 0)) {
            // Puts a '/' before a path that is null or does not begin with one.
            if ((((section & UriComponents.PathAndQuery) != 0) && ((match.getGroups().get(5).getValue() == null) || !StringHelper.startsWith(match.getGroups().get(5).getValue(), "/")))) {
                b.append("/");
            }

            b.append(match.getGroups().get(5).getValue());
        }

        if (((section & UriComponents.Query) != 0)) {
            b.append(match.getGroups().get(6).getValue());
        }

        // Everything built so far is escaped together; the fragment is escaped on its own without
        // its '#', which is then put back in front.
        String formatString = escape(b.toString(), format);
        if (((section & UriComponents.Fragment) != 0)) {
            String fragment = match.getGroups().get(8).getValue();
            if (!StringHelper.isNullOrEmpty(fragment)) {
                fragment = StringHelper.substringFromIndex(fragment, 1);
                formatString = StringHelper.concat2(formatString, StringHelper.concatAll("#", escape(fragment, format)));
            }

        }

        return formatString;
    }

    /**
     * Reports through outError[0] rather than throwing: an ApplicationException when the URI's
     * scheme differs from this parser's unless the parser's scheme is "*", otherwise null.
     */
    void checkScheme(ParsedUri uri, ApplicationException[] outError) {
        if ((!StringHelper.equalsString(uri.getScheme(), scheme)) && !"*".equals(scheme)) {
            outError[0] = new ApplicationException("The argument Uri's scheme does not match");
            return;
        }

        outError[0] = null;
    }

    UriParser asParser() {
        return this;
    }

    /**
     * Called by addToTable after a parser is stored; it does nothing here.
     */
    protected void onRegister(String schemeName, int defaultPort) {
    }

    String resolve(ParsedUri baseUri, ParsedUri relativeUri, ApplicationException[] outError) {
        throw new NotImplementedException();
    }

    String getScheme() {
        return scheme;
    }

    void setScheme(String value) {
        scheme = value;
    }

    int getDefaultPort() {
        return defaultPort;
    }

    void setDefaultPort(int value) {
        defaultPort = value;
    }

    private String trimLeading(String value, char c) {
        if (value.length() == 0) {
            return StringHelper.empty;
        }

        if (value.charAt(0) == c) {
            return StringHelper.substringFromIndex(value, 1);
        }

        return value;
    }

    /**
     * An empty value returns empty before the format is checked; otherwise SafeUnescaped is the
     * only mode passing true to ParsedUri.unescape.
     */
    private String escape(String value, int format) {
        if (value.length() == 0) {
            return StringHelper.empty;
        }

        switch (format) {
            case UriFormat.UriEscaped:
                return ParsedUri.escape(value, ParsedUri.ESCAPED);

            case UriFormat.Unescaped:
                return ParsedUri.unescape(value, false);

            case UriFormat.SafeUnescaped:
                return ParsedUri.unescape(value, true);

            default:
                throw new ArgumentOutOfRangeException("format");
        }
    }

    /**
     * Maps scheme names to parsers; null until ensureInitialized first runs.
     */
    static Hashtable<String, UriParser> schemes;

    /**
     * Builds the whole default table in a local variable and publishes it under lock only if no
     * other thread did so first; a losing thread's table is dropped, so all callers share one
     * table. A port of -1 marks schemes given no default port.
     */
    private static void ensureInitialized() {
        if (schemes != null) {
            return;
        }

        Hashtable<String, UriParser> table = new Hashtable<String, UriParser>();
        addToTable(table, new MessageException(), ParsedUri.FILE, -1);
        addToTable(table, new MessageException(), ParsedUri.FTP, 21);
        addToTable(table, new MessageException(), ParsedUri.GOPHER, 70);
        addToTable(table, new MessageException(), ParsedUri.HTTP, 80);
        addToTable(table, new MessageException(), ParsedUri.HTTPS, 443);
        addToTable(table, new MessageException(), ParsedUri.MAILTO, 25);
        addToTable(table, new MessageException(), ParsedUri.NEWS, -1);
        addToTable(table, new MessageException(), ParsedUri.NET_PIPE, -1);
        addToTable(table, new MessageException(), ParsedUri.NET_TCP, -1);
        addToTable(table, new MessageException(), ParsedUri.NNTP, 119);
        addToTable(table, new MessageException(), "ldap", 389);

        synchronized (lock) {
            if (schemes == null) {
                schemes = table;
            } else {
                Object discarded = null;
            }
        }
    }

    /**
     * Null throws ArgumentNullException and an empty name ArgumentOutOfRangeException; otherwise
     * the name is lower-cased with the current culture before the lookup.
     */
    public static boolean isSupported(String schemeName) {
        if (schemeName == null) {
            throw new ArgumentNullException("schemeName");
        }

        if (schemeName.length() == 0) {
            throw new ArgumentOutOfRangeException("schemeName");
        }

        ensureInitialized();

        String name = StringHelper.toLowerCulture(schemeName, com.aspose.python.barcode.internal.calendar.Culture.getCurrent());
        return schemes.get(name) != null;
    }

    /**
     * Sets scheme and port on p first. A Placeholder is stored itself; any other parser is stored
     * as a new MessageException with the same scheme and port, yet onRegister is still called on
     * p.
     */
    private static void addToTable(Hashtable<String, UriParser> table, UriParser p, String schemeName, int port) {
        p.setScheme(schemeName);
        p.setDefaultPort(port);

        if (p instanceof Placeholder) {
            table.put(schemeName, p);
        } else {
            UriParser xp = new MessageException();
            xp.setScheme(schemeName);
            xp.setDefaultPort(port);
            table.put(schemeName, xp);
        }

        p.onRegister(schemeName, port);
    }

    /**
     * Accepts default ports from -1 to 65534 and stores the parser under its lower-cased name; a
     * name already in the table throws InvalidOperationException, so existing entries cannot be
     * replaced.
     */
    public static void register(UriParser uriParser, String schemeName, int defaultPort) {
        if (uriParser == null) {
            throw new ArgumentNullException("uriParser");
        }

        if (schemeName == null) {
            throw new ArgumentNullException("schemeName");
        }

        if ((defaultPort < -1) || (defaultPort >= 65535)) {
            throw new ArgumentOutOfRangeException("defaultPort");
        }

        ensureInitialized();

        String name = StringHelper.toLowerCulture(schemeName, com.aspose.python.barcode.internal.calendar.Culture.getCurrent());
        if (schemes.get(name) != null) {
            String message = StringHelper.format("Scheme '{0}' is already registred.", new Object[] { schemeName });
            throw new InvalidOperationException(message);
        }

        addToTable(schemes, uriParser, name, defaultPort);
    }

    /**
     * Returns null for a null name or an unknown scheme instead of throwing as isSupported does.
     */
    static UriParser getParser(String schemeName) {
        if (schemeName == null) {
            return null;
        }

        ensureInitialized();

        String scheme = StringHelper.toLowerCulture(schemeName, com.aspose.python.barcode.internal.calendar.Culture.getCurrent());
        return schemes.get(scheme);
    }
}
