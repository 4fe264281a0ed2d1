/*
 * Holds the settings that CssSerializer hands to each SerializationContext: the formatter that
 * builds the CssWriter, the root context's suppressed flag, and how the style environment is
 * obtained. A fresh instance uses the current directory as base URL, the default formatter and no
 * external loading.
 */
package com.aspose.python.pdf.internal.cssserializer;

import com.aspose.python.pdf.internal.formatters.DefaultFormatter;
import com.aspose.python.pdf.internal.formatters.OutputFormatter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.saving.GlyphTableWriter;

/**
 *  Represents the CSS serializer options.
 */
public class SerializerOptions {
    /**
     * Takes precedence over the URL resolved from the style sheet, which is used only if this is
     * set to null.
     */
    private Url baseUrl;

    /**
     * When non-null, the context uses it as the style writer and creates no environment or
     * resource scope.
     */
    private GlyphTableWriter environment;

    /**
     * Copied into the root context's suppressed flag; false unless set.
     */
    private boolean includeDefaults;

    private OutputFormatter formatter;

    /**
     * Only read while environment is null; serviceProvider must then supply an
     * HtmlSerializerService.
     */
    private boolean loadExternal;

    private HtmlContext serviceProvider;

    /**
     * Given to a created environment's output settings and its file stream provider.
     */
    private String outputPath;

    public SerializerOptions() {
        this.setBaseUrl(Directory.getCurrentDirectoryUrl());
        this.setFormatter(new DefaultFormatter());
        this.setLoadExternal(false);
    }

    public Url getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(Url value) {
        this.baseUrl = value;
    }

    public GlyphTableWriter getEnvironment() {
        return environment;
    }

    public void setEnvironment(GlyphTableWriter value) {
        this.environment = value;
    }

    public boolean isIncludeDefaults() {
        return includeDefaults;
    }

    public void setIncludeDefaults(boolean value) {
        this.includeDefaults = value;
    }

    public OutputFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(OutputFormatter value) {
        this.formatter = value;
    }

    public boolean isLoadExternal() {
        return loadExternal;
    }

    public void setLoadExternal(boolean value) {
        this.loadExternal = value;
    }

    public HtmlContext getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(HtmlContext value) {
        this.serviceProvider = value;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String value) {
        this.outputPath = value;
    }
}
