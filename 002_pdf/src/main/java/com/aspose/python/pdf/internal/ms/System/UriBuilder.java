/*
 * Holds the parts of a URI separately and assembles them into text with toString, turning that
 * text into a cached Uri on demand. Constructors seed the parts from defaults through initialize
 * or from a parsed Uri through initFromUri. Each setter normalizes its input, adding "?" to the
 * query, "#" to the fragment and brackets to a host containing ':', and sets the dirty flag.
 * getUri rebuilds the Uri only while that flag is set, then copies the parsed host and path back
 * into the fields, so getters can return a different form after getUri, equals, hashCode or
 * toJavaUri have run.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.UriFormatException;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;

import java.net.URI;

public class UriBuilder {
    /**
     * Query and fragment keep their leading '?' or '#', and an unset one is empty, so toString
     * appends them as they are.
     */
    private String scheme;
    private String host;
    private int port;
    private String path;
    private String query;
    private String fragment;
    private String userInfo;
    private String password;
    /**
     * Cached result of getUri; only current while dirty is false.
     */
    private Uri uri;
    private boolean dirty;

    public UriBuilder() {
        // Port -1 and the empty path give no port and the path "/" in toString, which writes a
        // port only above 0.
        this.initialize(Uri.UriSchemeHttp, "localhost", -1, StringHelper.Empty, StringHelper.Empty);
    }

    public UriBuilder(String uri) {
        if (uri == null) {
            throw new ArgumentNullException("uriString");
        } else {
            Uri[] results = {null};
            boolean created = Uri.tryCreate(uri, 1, results);
            Uri result = results[0];
            // If the text cannot be parsed, it is retried with UriSchemeHttp and SchemeDelimiter
            // in front, so text without a scheme becomes an http URI; text already starting with
            // the delimiter is rejected instead.
            if (created) {
                this.initFromUri(result);
            } else if (StringHelper.startsWith(uri, Uri.SchemeDelimiter)) {
                throw new UriFormatException();
            } else {
                this.initFromUri(new Uri(StringHelper.concat(new String[]{Uri.UriSchemeHttp, Uri.SchemeDelimiter, uri})));
            }

        }
    }

    public UriBuilder(URI javaUri) {
        this(Uri.fromJava(javaUri));
    }

    /**
     * Package-private; the java.net.URI constructor reaches it after Uri.fromJava.
     */
    UriBuilder(Uri uri) {
        this.initFromUri(uri);
    }

    public UriBuilder(String scheme, String host) {
        this.initialize(scheme, host, -1, StringHelper.Empty, StringHelper.Empty);
    }

    public UriBuilder(String scheme, String host, int port) {
        this.initialize(scheme, host, port, StringHelper.Empty, StringHelper.Empty);
    }

    public UriBuilder(String scheme, String host, int port, String pathValue) {
        this.initialize(scheme, host, port, pathValue, StringHelper.Empty);
    }

    public UriBuilder(String scheme, String host, int port, String pathValue, String extraValue) {
        this.initialize(scheme, host, port, pathValue, extraValue);
    }

    private void initFromUri(Uri uri) {
        this.initialize(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getAbsolutePath(), StringHelper.Empty);
        // initialize has just cleared query, fragment and user info, so they are assigned here
        // straight from the Uri, not through the setters, and no '?' or '#' is added and no "%23"
        // rewritten.
        this.fragment = uri.getFragment();
        this.query = uri.getQuery();
        this.userInfo = uri.getUserInfo();
        // User info is split at its first ':', so "user:pw" gives user info "user" and password
        // "pw". Without a ':' the password stays empty.
        int index = StringHelper.indexOf(this.userInfo, ':');
        if (index != -1) {
            this.password = StringHelper.substring(this.userInfo, index + 1);
            this.userInfo = StringHelper.substring(this.userInfo, 0, index);
        } else {
            this.password = StringHelper.Empty;
        }

    }

    private void initialize(String scheme, String host, int port, String pathValue, String extraValue) {
        this.dirty = true;
        this.setScheme(scheme);
        this.setHost(host);
        this.setPort(port);
        this.setPath(pathValue);
        this.query = StringHelper.Empty;
        this.fragment = StringHelper.Empty;
        this.setPath(pathValue);
        this.userInfo = StringHelper.Empty;
        this.password = StringHelper.Empty;
        // extraValue must be empty or start with '#' or '?': "?a=1" becomes query "?a=1", "#top"
        // becomes fragment "#top", and "x" throws ArgumentException.
        if (!StringHelper.isNullOrEmpty(extraValue)) {
            if (extraValue.charAt(0) == '#') {
                this.setFragment(StringHelper.remove(extraValue, 0, 1));
            } else if (extraValue.charAt(0) == '?') {
                this.setQuery(StringHelper.remove(extraValue, 0, 1));
            } else {
                throw new ArgumentException("extraValue");
            }
        }

    }

    public String getFragment() {
        return this.fragment;
    }

    public void setFragment(String value) {
        this.fragment = value;
        if (this.fragment == null) {
            this.fragment = StringHelper.Empty;
        } else if (this.fragment.length() > 0) {
            // "%23" in the value becomes '#' and one '#' is put in front, so "a%23b" is stored as
            // "#a#b".
            this.fragment = StringHelper.concat(new String[]{"#", StringHelper.replace(value, "%23", "#")});
        }

        this.dirty = true;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            this.host = StringHelper.Empty;
        } else if (StringHelper.lastIndexOf(value, ':') != -1 && value.charAt(0) != '[') {
            this.host = StringHelper.concat(new String[]{"[", value, "]"});
        } else {
            this.host = value;
        }

        this.dirty = true;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String value) {
        this.password = value == null ? StringHelper.Empty : value;
        this.dirty = true;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String value) {
        if (value != null && value.length() != 0) {
            // Backslashes become '/' before escaping with Uri.pathEscapeFlags, so "a\b" is escaped
            // as "a/b"; null or empty becomes "/".
            this.path = Uri.escapeString(value.replace('\\', '/'), Uri.pathEscapeFlags);
        } else {
            this.path = "/";
        }

        this.dirty = true;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int value) {
        // -1 is the lowest accepted value; 0 and -1 both leave the port out of toString.
        if (value < -1) {
            throw new ArgumentOutOfRangeException("value");
        } else {
            this.port = value;
            this.dirty = true;
        }
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String value) {
        if (value != null && value.length() != 0) {
            this.query = StringHelper.concat(new String[]{"?", value});
        } else {
            this.query = StringHelper.Empty;
        }

        this.dirty = true;
    }

    public String getScheme() {
        return this.scheme;
    }

    public void setScheme(String value) {
        if (value == null) {
            value = StringHelper.Empty;
        }

        // Everything from the last ':' on is cut and the rest lowercased, so "HTTPS:" becomes
        // "https".
        int index = StringHelper.lastIndexOf(value, ':');
        if (index != -1) {
            value = StringHelper.substring(value, 0, index);
        }

        this.scheme = StringHelper.lowerCase(value);
        this.dirty = true;
    }

    public URI toJavaUri() {
        return Uri.toJava(this.getUri());
    }

    Uri getUri() {
        if (!this.dirty) {
            return this.uri;
        } else {
            this.uri = new Uri(this.toString());
            // Host and path are replaced by the parsed Uri's forms, and dirty stays false until
            // the next setter call.
            this.host = this.uri.getHost();
            this.path = this.uri.getAbsolutePath();
            this.dirty = false;
            return this.uri;
        }
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(String value) {
        this.userInfo = value == null ? StringHelper.Empty : value;
        this.dirty = true;
    }

    @Override
    public boolean equals(Object obj) {
        // The argument's toString text, not the object, is handed to Uri.equals; this and hashCode
        // may rebuild the cached Uri first.
        return obj == null ? false : this.getUri().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return this.getUri().hashCode();
    }

    @Override
    public String toString() {
        TextBuilder2 sb = new TextBuilder2();
        sb.append(this.scheme);
        // The delimiter text comes from Uri.getSchemeDelimiter for this scheme.
        sb.append(Uri.getSchemeDelimiter(this.scheme));
        if (!StringHelper.equals(this.userInfo, StringHelper.Empty)) {
            sb.append(this.userInfo);
            // The password is written only together with user info, as "user:pw@"; a password
            // without user info is left out.
            if (!StringHelper.equals(this.password, StringHelper.Empty)) {
                sb.append(StringHelper.concat(new String[]{":", this.password}));
            }

            sb.append('@');
        }

        if (this.host.length() > 0) {
            sb.append(this.host);
            if (this.port > 0) {
                sb.append(StringHelper.concat(new String[]{":", Int32.toString(this.port)}));
            }
        }

        // A '/' goes between authority and path only when the path is non-empty, does not start
        // with '/', and the text does not already end in '/'; host "h", port 8080 and path "a"
        // give "h:8080/a" after the delimiter.
        if (!StringHelper.equals(this.path, StringHelper.Empty) && sb.charAt(sb.getLength() - 1) != '/' && this.path.length() > 0 && this.path.charAt(0) != '/') {
            sb.append('/');
        }

        sb.append(this.path);
        sb.append(this.query);
        sb.append(this.fragment);
        return sb.toString();
    }
}
