/*
 * Checks that the web facades deliver their PDF through an HttpServletResponse.
 * PdfFileEditorWeb.concatenate sets the content type and writes the joined file, and
 * PdfFileStampWeb writes a numbered copy. A proxy response records headers in a map and the body
 * in a byte buffer. Both facades share this one response, so the buffer is cleared between them.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.TextAbsorber;
import org.junit.jupiter.api.Test;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A web application sends the result of a facade to the browser through the servlet response. */
public class WebFacadesTest {
    @Test
    void editorAndStampWriteTheirResultIntoTheResponse() throws IOException {
        Map<String, String> headers = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        HttpServletResponse response = response(headers, body);
        // Two copies of the two-page file are joined. The call returns true and the body must then
        // hold four pages.
        assertTrue(new PdfFileEditorWeb().concatenate(new java.io.InputStream[]{
                new ByteArrayInputStream(resource("gs-two.pdf")), new ByteArrayInputStream(resource("gs-two.pdf"))}, response));
        // setContentType is recorded under the lower-case key "content-type", so this reads what
        // the editor set.
        assertEquals("application/pdf", headers.get("content-type"));
        assertEquals(4, new Document(new ByteArrayInputStream(body.toByteArray())).getPages().size());

        // The same response and buffer are used again, so the editor's bytes are cleared before
        // the stamp writes its own.
        body.reset();
        PdfFileStampWeb fileStamp = new PdfFileStampWeb(new ByteArrayInputStream(resource("gs-two.pdf")), response);
        fileStamp.addPageNumber("Page #");
        fileStamp.close();
        TextAbsorber absorber = new TextAbsorber();
        // The second page must carry its number, "Page 2", in the bytes the stamp wrote into the
        // response.
        absorber.visit(new Document(new ByteArrayInputStream(body.toByteArray())).getPages().get_Item(2));
        assertTrue(absorber.getText().contains("Page 2"), absorber.getText());
    }

    /** A response that keeps its headers and body. */
    private static HttpServletResponse response(Map<String, String> headers, ByteArrayOutputStream body) {
        // Only write(int) is overridden. OutputStream's inherited array writes go through it, so
        // every byte ends up in the body buffer.
        ServletOutputStream out = new ServletOutputStream() {
            @Override
            public void write(int b) {
                body.write(b);
            }

            @Override
            public boolean isReady() {
                // Returning true means a writer checking readiness never waits, and the registered
                // listener is ignored.
                return true;
            }

            @Override
            public void setWriteListener(WriteListener listener) {
            }
        };
        // The proxy answers only the calls the facades make for the output. Any other method
        // returns null, and setters such as setStatus or setHeader have no effect.
        return (HttpServletResponse) Proxy.newProxyInstance(WebFacadesTest.class.getClassLoader(),
                new Class<?>[]{HttpServletResponse.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getOutputStream":
                            return out;
                        case "setContentType":
                            headers.put("content-type", (String) args[0]);
                            return null;
                        case "addHeader":
                            // Header names are lower-cased so that lookups in the map do not
                            // depend on the case the facade used.
                            headers.put(((String) args[0]).toLowerCase(), (String) args[1]);
                            return null;
                        default:
                            return null;
                    }
                });
    }
}
