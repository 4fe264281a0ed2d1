package com.aspose.python.pdf.internal.serialization;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.saving.SaveOptions;
import com.aspose.python.pdf.internal.html.services.HtmlSerializerService;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Saves a document: its markup, in UTF-8, to the file that the target URL names. The resources
 * the markup links to stay where they are and are referred to as the document refers to them.
 */
public class DocumentWriter {
    private final HtmlSerializerService.Serializer serializer;

    private final Target target = new Target();

    public DocumentWriter(HtmlSerializerService.Serializer serializer) {
        this.serializer = serializer;
    }

    /**
     * Prepares saving a document that came from location. The linked resources are left in
     * place, so nothing depends on the location or the options, and there is no scope to release:
     * the result is null.
     */
    public Disposable prepare(Url location, SaveOptions saveOptions) {
        return null;
    }

    public Target getTarget() {
        return target;
    }

    public void write(Document document) {
        if (target.getUrl() == null)
            throw new IllegalStateException("The target URL is not set.");
        try {
            Path path = Paths.get(java.net.URI.create(target.getUrl().getHref()));
            if (path.getParent() != null)
                Files.createDirectories(path.getParent());
            Files.write(path, serializer.serialize(document, true).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    /**
     * Where the document is written.
     */
    public static class Target {
        private Url url;

        public Url getUrl() {
            return url;
        }

        public void setUrl(Url value) {
            url = value;
        }
    }
}
