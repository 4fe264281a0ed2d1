package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.errors.UrlErrors;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.uri.UriFormatter;
import com.aspose.python.pdf.internal.urlhost.HostSerializer;
import com.aspose.python.pdf.internal.urlmodel.ParseResult;
import com.aspose.python.pdf.internal.urlmodel.QueryParams;
import com.aspose.python.pdf.internal.urlmodel.UrlHelper;
import com.aspose.python.pdf.internal.urlmodel.UrlRecord;
import com.aspose.python.pdf.internal.urlmodel.UrlSerializer;
import com.aspose.python.pdf.internal.urlparser.ParserState;
import com.aspose.python.pdf.internal.urlparser.UrlParser;
import com.aspose.python.pdf.internal.urlquery.QueryParser;

import java.util.Iterator;

/**
 * An implementation of the Url object.
 */

@DOMObjectAttribute
@DOMNameAttribute(name = "Url")
public class Url extends DOMObject {
    /**
     * Search-parameter view of the query. Its pairs must be rebuilt whenever the record's query
     * changes, as setSearch and setHref do.
     */
    private final QueryParams queryObject;
    /**
     * Parsed URL state that every getter and setter reads and writes directly; setHref replaces it
     * with a new record.
     */
    public UrlRecord UrlRecord;

    /**
     * Creates a new Url instance based on the given input URL.
     *
     * @param url The string with URL to convert.
     */
    public Url(String url) {
        this(url, null);
    }

    /**
     * Creates a new Url instance based on the given input URL.
     *
     * @param url     The string with URL to convert.
     * @param baseUrl The optional base URL to resolve the URL with.
     */
    public Url(String url, String baseUrl) {
        // The base is parsed first on its own, so a bad base fails with its own message before the
        // input is resolved against it.
        UrlParser parser = new UrlParser();
        UrlRecord baseRecord = null;

        if (baseUrl != null) {
            ParseResult baseResult = parser.parse(fromLocalPath(baseUrl, true));

            if (baseResult.isFailure()) {
                throw UrlErrors.create("Failed to parse base URL.");
            }

            baseRecord = (UrlRecord) baseResult.getValue();
        }

        ParseResult result = parser.parse(fromLocalPath(url, false), baseRecord);

        if (result.isFailure()) {
            throw UrlErrors.create("Failed to parse URL.");
        }

        this.UrlRecord = (UrlRecord) result.getValue();
        String query = this.UrlRecord.query;

        // A URL without a query still gets an empty parameter object, so getSearchParams never
        // returns null.
        if (query == null) {
            query = StringHelper.EMPTY;
        }

        queryObject = new QueryParams(query);
        queryObject.owner = this;
    }

    /**
     * An absolute local file path as a file URL: a drive path ("C:\dir\a.svg") or a UNC path,
     * and, for a base, also a path from the root ("/work/dir/"), which in a URL to resolve is
     * path-absolute. Backslashes become slashes; any other text is returned as it is.
     */
    private static String fromLocalPath(String text, boolean isBase) {
        if (text == null)
            return null;
        if (text.length() > 2 && Character.isLetter(text.charAt(0)) && text.charAt(1) == ':' && (text.charAt(2) == '\\' || text.charAt(2) == '/'))
            return "file:///" + text.replace('\\', '/');
        if (text.startsWith("\\\\"))
            return "file:" + text.replace('\\', '/');
        if (isBase && text.startsWith("/") && !text.startsWith("//"))
            return "file://" + text;
        return text;
    }

    /**
     * Gets the origin of the URL.
     */
    @DOMNameAttribute(name = "origin")
    public String getOrigin() {
        return new UriFormatter().normalize(UrlRecord.getOrigin());
    }

    /**
     * Gets the user of the URL (if specified).
     */
    @DOMNameAttribute(name = "username")
    public String getUsername() {
        return UrlRecord.getUsername();
    }

    /**
     * Sets the user of the URL (if allowed).
     */
    @DOMNameAttribute(name = "username")
    public void setUsername(String value) {
        // URLs that cannot carry credentials ignore the assignment instead of throwing.
        if (UrlRecord.cannotHaveCredentials()) {
            return;
        }

        UrlRecord.setUsername(value);
    }

    /**
     * Gets the password of the URL (if specified).
     */
    @DOMNameAttribute(name = "password")
    public String getPassword() {
        return UrlRecord.getPassword();
    }

    /**
     * Sets the password of the URL (if allowed).
     */
    @DOMNameAttribute(name = "password")
    public void setPassword(String value) {
        if (UrlRecord.cannotHaveCredentials()) {
            return;
        }

        UrlRecord.setPassword(value);
    }

    /**
     * Gets the scheme-part of a URL.
     */
    @DOMNameAttribute(name = "protocol")
    public String getProtocol() {
        // The scheme is reported with a trailing colon.
        return StringHelper.concat(new Object[]{UrlHelper.encodeScheme(UrlRecord.scheme), Character.valueOf(':')});
    }

    /**
     * Sets the scheme-part of a URL.
     */
    @DOMNameAttribute(name = "protocol")
    public void setProtocol(String value) {
        (new UrlParser()).parseWithState(StringHelper.concat(new Object[]{value, Character.valueOf(':')}), null, null, UrlRecord, ParserState.SCHEME);
    }

    /**
     * Gets the host addition of the URL (if any).
     */
    @DOMNameAttribute(name = "host")
    public String getHost() {
        // Returns empty when there is no host. The port is appended after a colon only when
        // present, so host example.com with port 8080 gives "example.com:8080".
        UrlRecord record = UrlRecord;

        if (record.host == null) {
            return StringHelper.EMPTY;
        }

        if (record.port == null) {
            return (new HostSerializer()).serialize(record.host);
        }

        TextBuilder2 builder = new TextBuilder2();
        builder.append((new HostSerializer()).serialize(record.host));
        builder.append(':');
        builder.append(record.port);
        return builder.toString();
    }

    /**
     * Sets the host addition of the URL (if any).
     */
    @DOMNameAttribute(name = "host")
    public void setHost(String value) {
        // A URL with an opaque path has no host to change, so the assignment is ignored.
        if (UrlRecord.hasOpaquePath) {
            return;
        }

        (new UrlParser()).parseWithState(value, null, null, UrlRecord, ParserState.HOST);
    }

    /**
     * Gets the hostname addition of the URL (if any).
     */
    @DOMNameAttribute(name = "hostname")
    public String getHostname() {
        if (UrlRecord.host == null) {
            return StringHelper.EMPTY;
        }

        return (new HostSerializer()).serialize(UrlRecord.host);
    }

    /**
     * Sets the hostname addition of the URL (if any).
     */
    @DOMNameAttribute(name = "hostname")
    public void setHostname(String value) {
        if (UrlRecord.hasOpaquePath) {
            return;
        }

        (new UrlParser()).parseWithState(value, null, null, UrlRecord, ParserState.HOSTNAME);
    }

    /**
     * Gets the port addition of the URL (if any).
     */
    @DOMNameAttribute(name = "port")
    public String getPort() {
        if (UrlRecord.port == null) {
            return StringHelper.EMPTY;
        }

        return UrlRecord.port.toString();
    }

    /**
     * Sets the port addition of the URL (if any).
     */
    @DOMNameAttribute(name = "port")
    public void setPort(String value) {
        // The port follows the credentials rule: URLs that cannot have credentials ignore port
        // changes.
        if (UrlRecord.cannotHaveCredentials()) {
            return;
        }

        // Null or empty input clears the port first; the parser still runs on the same input
        // afterwards.
        if (StringHelper.isNullOrEmpty(value)) {
            UrlRecord.port = null;
        }

        (new UrlParser()).parseWithState(value, null, null, UrlRecord, ParserState.PORT);
    }

    /**
     * Gets the path addition of the URL (if any).
     */
    @DOMNameAttribute(name = "pathname")
    public String getPathname() {
        // An opaque path is a single segment and is returned as is, without a leading slash.
        if (UrlRecord.hasOpaquePath) {
            return UrlRecord.path.get_Item(0).toString();
        }

        if (UrlRecord.path.size() == 0) {
            return StringHelper.EMPTY;
        }

        // Each segment gets a '/' prefix, so segments "a" and "b" give "/a/b".
        TextBuilder2 builder = new TextBuilder2();
        Iterator iterator = UrlRecord.path.iterator();

        try {
            while (iterator.hasNext()) {
                TextBuilder2 segment = (TextBuilder2) iterator.next();
                builder.append('/');
                builder.append(segment.toString());
            }
        } finally {
            // The iterator is disposed whenever it supports disposal, even if the loop throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return builder.toString();
    }

    /**
     * Sets the path addition of the URL (if any).
     */
    @DOMNameAttribute(name = "pathname")
    public void setPathname(String value) {
        if (UrlRecord.hasOpaquePath) {
            return;
        }

        // Old segments are cleared so that parsing from PATH_START rebuilds the path instead of
        // appending to it.
        UrlRecord.path.clear();
        (new UrlParser()).parseWithState(value, null, null, UrlRecord, ParserState.PATH_START);
    }

    /**
     * Gets the search addition of the URL (if any).
     */
    @DOMNameAttribute(name = "search")
    public String getSearch() {
        if (StringHelper.isNullOrEmpty(UrlRecord.query)) {
            return StringHelper.EMPTY;
        }

        return StringHelper.concat(new Object[]{Character.valueOf('?'), UrlRecord.query});
    }

    /**
     * Sets the search addition of the URL (if any).
     */
    @DOMNameAttribute(name = "search")
    public void setSearch(String value) {
        UrlRecord record = UrlRecord;

        // Null or empty input removes the query entirely (null, not empty) and empties the
        // parameter list.
        if (StringHelper.isNullOrEmpty(value)) {
            record.query = null;
            queryObject.pairs.clear();
            return;
        }

        // A single leading '?' is dropped, so "?a=1" and "a=1" set the same query.
        String s = value.charAt(0) == '?' ? StringHelper.remove(value, 0, 1) : value;
        // The query is reset to empty before parsing so the parser writes a fresh query into the
        // record.
        record.query = StringHelper.EMPTY;
        (new UrlParser()).parseWithState(s, null, null, record, ParserState.QUERY);
        // Parameters are reparsed from the same text so searchParams matches the new query.
        queryObject.pairs = new QueryParser().parse(s);
    }

    /**
     * Gets the serialized URL.
     */
    @DOMNameAttribute(name = "toJSON")
    public String toJson() {
        return new UrlSerializer().serialize(UrlRecord);
    }

    /**
     * Gets the hash addition of the URL (if any).
     */
    @DOMNameAttribute(name = "hash")
    public String getHash() {
        if (StringHelper.isNullOrEmpty(UrlRecord.fragment)) {
            return StringHelper.EMPTY;
        }

        return StringHelper.concat(new Object[]{Character.valueOf('#'), UrlRecord.fragment});
    }

    /**
     * Sets the hash addition of the URL (if any).
     */
    @DOMNameAttribute(name = "hash")
    public void setHash(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            UrlRecord.fragment = null;
            return;
        }

        // Same rule as setSearch, using '#': the leading marker is dropped, the fragment is reset,
        // and then the rest is parsed.
        String s = value.charAt(0) == '#' ? StringHelper.remove(value, 0, 1) : value;
        UrlRecord.fragment = StringHelper.EMPTY;
        (new UrlParser()).parseWithState(s, null, null, UrlRecord, ParserState.FRAGMENT);
    }

    /**
     * Gets the URL query object.
     */
    @DOMNameAttribute(name = "searchParams")
    public IUrlSearchParams getSearchParams() {
        return queryObject;
    }

    /**
     * Gets the whole URL.
     */
    @DOMNameAttribute(name = "href")
    public String getHref() {
        return new UrlSerializer().serialize(UrlRecord);
    }

    /**
     * Sets the complete URL.
     */
    @DOMNameAttribute(name = "href")
    public void setHref(String value) {
        // Parsed without a base. On failure this throws before anything is assigned, so the
        // current record and parameters stay as they were.
        ParseResult result = new UrlParser().parse(value);

        if (result.isFailure()) {
            throw UrlErrors.create("Failed to parse URL.");
        }

        this.UrlRecord = (UrlRecord) result.getValue();
        // Old parameters are cleared first, so a URL without a query leaves searchParams empty.
        queryObject.pairs.clear();

        if (UrlRecord.query != null) {
            queryObject.pairs = new QueryParser().parse(UrlRecord.query);
        }
    }

    /**
     * Converts the value of this instance to the normalized URL representation.
     */
    @Override
    public String toString() {
        return getHref();
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified Object.
     *
     * @param obj An object to compare with this instance.
     * @return true if obj is an instance of Url and equals the value of this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        // Delegates to the Url overload, which treats null as unequal.
        return equals(TypeHelper.cast(obj, Url.class));
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified Object.
     *
     * @param url An object to compare with this instance.
     * @return true if obj is an instance of Url and equals the value of this instance; otherwise, false.
     */
    public boolean equals(Url url) {
        return equals(url, false);
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified Object.
     *
     * @param url              An object to compare with this instance.
     * @param excludeFragments Determines if the fragment should be excluded from the comparison.
     * @return true if obj is an instance of Url and equals the value of this instance; otherwise, false.
     */
    public boolean equals(Url url, boolean excludeFragments) {
        if (ObjectHelper.referenceEquals(null, url)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, url)) {
            return true;
        }

        // Distinct Url objects are equal when their records match. With excludeFragments set,
        // "a#x" and "a#y" can compare equal.
        return this.UrlRecord.equalsRecord(url.UrlRecord, excludeFragments);
    }

    /**
     * Returns the hash code for this instance.
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        // The hash comes from the record, in line with equals, which compares records.
        return this.UrlRecord.hashCode();
    }
}
