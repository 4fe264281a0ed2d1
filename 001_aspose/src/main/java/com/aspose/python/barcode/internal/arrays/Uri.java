/*
 * Keeps a URI as separate normalized parts and rebuilds its string form when needed. Constructors
 * either parse a string through ParsedUri and copy out its pieces, or take the pieces directly;
 * both routes end in initialize, which runs each value through its setter. toString joins the
 * current fields, and getParts reparses that string into a cached ParsedUri, which toUri, equals
 * and hashCode all read.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ApplicationException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.net.URI;

/**
 * Mutable URI built from scheme, host, port, path, query and fragment. Every setter sets
 * dirty, so getParts rebuilds the parsed form from toString() on its next call.
 */
public class Uri {

    public Uri() {
        initialize(ParsedUri.HTTP, "localhost", -1, StringHelper.empty, StringHelper.empty);
    }

    /**
     * A string that ParsedUri.tryParse rejects gets a second try with the HTTP scheme and
     * delimiter put in front, so a bare host and path can still parse; a string that already holds
     * the delimiter but fails to parse throws ApplicationException instead.
     */
    public Uri(String uriString) {

        if (uriString == null) {
            throw new ArgumentNullException("uriString");
        }
        ParsedUri[] parts = new ParsedUri[] { null };
        if (ParsedUri.tryParse(uriString, 1, parts)) {
            initFromParts(parts[0]);
        } else {
            if (StringHelper.containsString(uriString, ParsedUri.SCHEME_DELIMITER)) {
                throw new ApplicationException();
            }

            initFromParts(new ParsedUri(StringHelper.concatAll(ParsedUri.HTTP, ParsedUri.SCHEME_DELIMITER, uriString)));
        }

    }

    public Uri(URI uri) {
        this(ParsedUri.fromUri(uri));
    }

    Uri(ParsedUri parts) {
        initFromParts(parts);
    }

    public Uri(String scheme, String host) {
        initialize(scheme, host, -1, StringHelper.empty, StringHelper.empty);
    }

    public Uri(String scheme, String host, int portNumber) {
        initialize(scheme, host, portNumber, StringHelper.empty, StringHelper.empty);
    }

    public Uri(String scheme, String host, int portNumber, String pathValue) {

        initialize(scheme, host, portNumber, pathValue, StringHelper.empty);
    }

    public Uri(String scheme, String host, int portNumber, String path, String query) {

        initialize(scheme, host, portNumber, path, query);
    }

    /**
     * Query and fragment are written straight into the fields after initialize, bypassing their
     * setters, so they stay as ParsedUri returns them. User info is split at its first ':':
     * "user:pw" gives userName "user" and password "pw", while "user" alone leaves the password
     * empty.
     */
    private void initFromParts(ParsedUri parts) {
        initialize(parts.getScheme(), parts.getHost(), parts.getPort(), parts.getPath(), StringHelper.empty);

        this.fragment = parts.getFragment();
        this.query = parts.getQuery();
        this.userName = parts.getUserInfo();
        int n = StringHelper.indexOfChar(this.userName, ':');
        if (n != -1) {
            this.password = StringHelper.substringFromIndex(this.userName, n + 1);
            this.userName = StringHelper.substringRange(this.userName, 0, n);
        } else {
            this.password = StringHelper.empty;
        }

    }

    /**
     * The last argument is routed by its first character: "#frag" becomes the fragment "#frag",
     * "?a=1" becomes the query "?a=1", null or empty sets neither, and anything else throws
     * ArgumentException.
     */
    private void initialize(String scheme, String host, int portNumber, String path, String query) {

        dirty = true;
        setScheme(scheme);
        setHost(host);
        setPort(portNumber);
        setPath(path);
        this.query = StringHelper.empty;
        fragment = StringHelper.empty;
        setPath(path);
        userName = StringHelper.empty;
        password = StringHelper.empty;
        if (StringHelper.isNullOrEmpty(query)) {
        }

        else if (query.charAt(0) == '#') {
            setFragment(StringHelper.removeRange(query, 0, 1));
        } else {

            if (query.charAt(0) != '?') {
                throw new ArgumentException("extraValue");
            }
            setQuery(StringHelper.removeRange(query, 0, 1));

        }

    }

    public String getFragment() {
        return fragment;
    }

    /**
     * A non-empty value is stored with a leading '#' and each "%23" turned back into '#', so
     * "a%23b" is kept as "#a#b"; null becomes empty, and empty stays empty with no '#'.
     */
    public void setFragment(String value) {
        this.fragment = value;
        if (this.fragment == null) {
            this.fragment = StringHelper.empty;
        } else {
            if ((this.fragment.length() > 0)) {
                this.fragment = StringHelper.concatAll("#", StringHelper.replaceString(value, "%23", "#"));
            }

        }

        dirty = true;
    }

    public String getHost() {
        return host;
    }

    /**
     * A host holding ':' that does not already start with '[' is wrapped in brackets, so "::1" is
     * stored as "[::1]"; null or empty becomes empty, which makes toString skip both host and
     * port.
     */
    public void setHost(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            host = StringHelper.empty;
        } else {
            if (((value != null) && (StringHelper.indexOfChar(value, ':') != -1))) {
                if ((value.charAt(0) != '[')) {
                    host = StringHelper.concatAll("[", value, "]");
                } else {

                    host = value;
                }
            } else {

                host = value;
            }

        }

        dirty = true;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        if (value == null) {
            password = StringHelper.empty;
        } else {
            password = value;
        }

        dirty = true;
    }

    public String getPath() {
        return path;
    }

    /**
     * Backslashes become '/' before escaping with ParsedUri.PATH_ESCAPE, so "a\b" is escaped as
     * "a/b"; null or empty becomes "/".
     */
    public void setPath(String value) {
        if (((value != null) && (value.length() != 0))) {
            this.path = ParsedUri.escape(value.replace('\\', '/'), ParsedUri.PATH_ESCAPE);
        } else {

            path = "/";
        }

        dirty = true;
    }

    public int getPort() {
        return port;
    }

    /**
     * -1 is accepted; toString writes the port only when it is above zero, so -1 and 0 both leave
     * it out.
     */
    public void setPort(int value) {
        if ((value < -1)) {
            throw new ArgumentOutOfRangeException("value");
        }
        port = value;
        dirty = true;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String value) {
        if (((value != null) && (value.length() != 0))) {
            this.query = StringHelper.concatAll("?", value);
        } else {

            query = StringHelper.empty;
        }

        dirty = true;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Only the text before the first ':' is kept, in lower case, so "HTTP:" and "Http" both store
     * "http".
     */
    public void setScheme(String value) {
        if ((value == null)) {
            value = StringHelper.empty;
        }

        int p = StringHelper.indexOfChar(value, ':');
        if ((p != -1)) {
            value = StringHelper.substringRange(value, 0, p);
        }

        scheme = StringHelper.toLowerCase(value);
        dirty = true;
    }

    public URI toUri() {
        return ParsedUri.toJavaUri(getParts());
    }

    /**
     * While nothing has changed the cached parts are returned as they are. Otherwise toString() is
     * reparsed and the parsed host and path are written back into the fields, so getHost and
     * getPath can show a normalized form only after this call.
     */
    ParsedUri getParts() {
        if (!dirty) {
            return cachedParts;
        }

        cachedParts = new ParsedUri(toString());
        host = cachedParts.getHost();
        path = cachedParts.getPath();
        dirty = false;
        return cachedParts;
    }

    private String scheme;
    private String host;
    private int port;
    private String path;
    private String query;
    private String fragment;
    private String userName;
    private String password;
    private ParsedUri cachedParts;
    /**
     * Set by every setter; while true, cachedParts is stale and getParts must rebuild it.
     */
    private boolean dirty;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        userName = (value == null ? StringHelper.empty : value);
        dirty = true;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj != null ? getParts().equals(obj.toString()) : false);
    }

    @Override
    public int hashCode() {
        // Goes through getParts, so on a dirty object hashing first reparses and refreshes host,
        // path and the cache.
        return getParts().hashCode();
    }

    @Override
    public String toString() {

        // Appends scheme and its suffix, then "user:pw@" when a user name is set (the ":pw" part
        // only if the password is non-empty), then host and ":port". A '/' goes in before a
        // non-empty path only when the path lacks a leading '/' and the text so far does not end
        // in one, so host "h" with path "a" gives "h/a", not "ha". Query and fragment already
        // carry their '?' and '#'.
        MutableText s = new MutableText();
        s.append(scheme);
        s.append(ParsedUri.schemeSuffix(scheme));
        if (!StringHelper.equalsString(userName, StringHelper.empty)) {

            s.append(userName);
            if (!StringHelper.equalsString(password, StringHelper.empty)) {
                s.append(StringHelper.concatAll(":", password));
            }

            s.append('@');
        }

        if (host.length() > 0) {
            s.append(host);
            if (port > 0) {
                s.append(StringHelper.concatAll(":", DigitFormat.format(port)));
            }

        }

        if ((!StringHelper.equalsString(path, StringHelper.empty) && ((s.getChar(s.getLength() - 1) != '/') && ((path.length() > 0) && (path.charAt(0) != '/'))))) {
            s.append('/');
        }

        s.append(path);
        s.append(query);
        s.append(fragment);
        return s.toString();
    }

}
