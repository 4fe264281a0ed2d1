package com.aspose.python.pdf.internal.saving;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.streams.OutputWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The environment that saves the resources serialized CSS links to (the targets of its url()
 * values) together with the output: each is loaded from its URL, resolved against the base URL of
 * the open resource scope, written once through the output writer of the settings, and then
 * referred to by the file name of its copy.
 */
public class GlyphTableWriter {
    private final Settings settings = new Settings();

    private final Map<String, String> saved = new HashMap<String, String>();

    private Url baseUrl;

    public Settings getSettings() {
        return settings;
    }

    /**
     * Resolves resource URLs against baseUrl until the scope is disposed, then against the base
     * it replaced.
     */
    public Disposable createResourceScope(Url baseUrl) {
        final Url previous = this.baseUrl;
        this.baseUrl = baseUrl;
        return new Disposable() {
            @Override
            public void dispose() {
                GlyphTableWriter.this.baseUrl = previous;
            }
        };
    }

    /**
     * The name of the saved copy of the resource at url. A resource that cannot be loaded stays
     * referred to by its own, resolved URL.
     */
    public String saveResource(String url) {
        String href = (baseUrl == null ? new Url(url) : new Url(url, baseUrl.getHref())).getHref();
        String name = saved.get(href);
        if (name != null)
            return name;
        String path = new Url(href).getPathname();
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        String stem = dot > 0 ? fileName.substring(0, dot) : (fileName.length() == 0 ? "resource" + (saved.size() + 1) : fileName);
        String extension = dot > 0 ? fileName.substring(dot) : "";
        String baseStem = stem;
        for (int i = 2; saved.containsValue(stem + extension); i++)
            stem = baseStem + i;
        try (InputStream input = new java.net.URL(href).openStream()) {
            Stream output = settings.getOutputWriter().openStream(stem, extension);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; )
                    output.write(buffer, 0, n);
            } finally {
                settings.getOutputWriter().release(output);
            }
            name = stem + extension;
        } catch (IOException e) {
            name = href;
        }
        saved.put(href, name);
        return name;
    }

    /**
     * Where the saved resources go: the writer that opens their streams, and the path of the
     * output they belong to.
     */
    public static class Settings {
        private OutputWriter outputWriter;

        private String outputPath;

        public OutputWriter getOutputWriter() {
            return outputWriter;
        }

        public void setOutputWriter(OutputWriter value) {
            outputWriter = value;
        }

        public void setOutputPath(String value) {
            outputPath = value;
        }
    }
}
