/*
 * Parses an input, against a parsed base when one is given, and serializes the resulting record
 * back to text. The cases cover relative resolution, normalisation of special schemes, host
 * parsing, opaque paths and inputs that must fail.
 */
package com.aspose.python.pdf.internal.urlparser;

import com.aspose.python.pdf.internal.urlmodel.ParseResult;
import com.aspose.python.pdf.internal.urlmodel.UrlRecord;
import com.aspose.python.pdf.internal.urlmodel.UrlSerializer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The URL parser that documents resolve their addresses and references with.
 */
public class UrlParserTest {
    private static String href(String input, String base) {
        UrlParser parser = new UrlParser();
        UrlRecord baseRecord = base == null ? null : (UrlRecord) parser.parse(base).getValue();
        ParseResult result = parser.parse(input, baseRecord);
        // A failed parse yields null, so it shows up as a mismatch against the expected string.
        return result.isFailure() ? null : new UrlSerializer().serialize((UrlRecord) result.getValue());
    }

    @Test
    public void relativeReferencesResolveAgainstTheBase() {
        // A document loaded from a stream with base "." gets the working directory as its address.
        assertEquals("file:///work/dir/", href(".", "file:///work/dir/"));
        assertEquals("file:///work/dir/images/a.svg", href("images/a.svg", "file:///work/dir/"));
        // A leading .. removes the last directory of the base.
        assertEquals("file:///work/b.svg", href("../b.svg", "file:///work/dir/"));
        // A relative path replaces the base's last segment, and a fragment-only reference keeps
        // the base's path and swaps in the fragment.
        assertEquals("http://example.com/x/y?q#f", href("y?q#f", "http://example.com/x/z"));
        assertEquals("http://example.com/x/z#top", href("#top", "http://example.com/x/z"));
    }

    @Test
    public void specialUrlsAreNormalized() {
        // Default port dropped, host lowercased, dot segments removed, backslashes read as slashes.
        assertEquals("http://example.com/b", href("HTTP://Example.COM:80/a/../b", null));
        assertEquals("https://example.com:8443/a/b", href("https://example.com:8443\\a\\.\\b", null));
        assertEquals("file:///C:/dir/a.svg", href("file:///C|/dir/a.svg", null));
        // Spaces become %20 in both the path and the query.
        assertEquals("http://a/%20b?c%20d", href("http://a/ b?c d", null));
    }

    @Test
    public void hostsAreParsedAndSerialized() {
        // A hex octet is read as its number, 0xC0 as 192, and the host is serialized in dotted
        // decimal.
        assertEquals("http://192.168.0.1/", href("http://0xC0.168.0.1", null));
        // The longest run of zero pieces is compressed to ::, and an embedded IPv4 tail is written
        // as two hex pieces.
        assertEquals("http://[2001:db8::1]/", href("http://[2001:db8:0:0:0:0:0:1]", null));
        assertEquals("http://[::ffff:c000:280]/", href("http://[::ffff:192.0.2.128]", null));
    }

    @Test
    public void invalidInputFails() {
        assertTrue(new UrlParser().parse("http://").isFailure());
        assertTrue(new UrlParser().parse("no-scheme").isFailure());
        // These fail because of an octet above 255, two :: compressions and a port above 65535;
        // the first two fail for an empty host and for a missing scheme with no base.
        assertTrue(new UrlParser().parse("http://256.0.0.1").isFailure());
        assertTrue(new UrlParser().parse("http://[1::2::3]").isFailure());
        assertTrue(new UrlParser().parse("http://a:99999").isFailure());
    }

    @Test
    public void opaquePathsAreKeptAsTheyAre() {
        // Schemes without an authority keep their path unchanged.
        assertEquals("mailto:someone@example.com", href("mailto:someone@example.com", null));
        assertEquals("data:image/svg+xml;base64,AAA=", href("data:image/svg+xml;base64,AAA=", null));
    }
}
