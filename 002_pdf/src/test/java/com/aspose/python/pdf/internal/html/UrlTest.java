package com.aspose.python.pdf.internal.html;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Documents opened or saved by a file name resolve it against the working directory, which they
 * pass as a local path.
 */
public class UrlTest {
    @Test
    public void fileNamesResolveAgainstLocalDirectoryPaths() {
        assertEquals("file:///work/dir/out.svg", new Url("out.svg", "/work/dir/").getHref());
        assertEquals("file:///tmp/a%20b.svg", new Url("/tmp/a b.svg", "/work/dir/").getHref());
        assertEquals("file:///C:/w/sub/y.svg", new Url("sub\\y.svg", "C:\\w\\").getHref());
        assertEquals("http://example.com/a", new Url("http://example.com/a", "/work/dir/").getHref());
    }
}
