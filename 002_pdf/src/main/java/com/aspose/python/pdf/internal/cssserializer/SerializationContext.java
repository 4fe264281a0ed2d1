package com.aspose.python.pdf.internal.cssserializer;

import com.aspose.python.pdf.internal.csswriting.CssWriter;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRuleList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.io.FileCreateStreamProvider;
import com.aspose.python.pdf.internal.html.services.HtmlSerializerService;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;
import com.aspose.python.pdf.internal.saving.GlyphTableWriter;
import com.aspose.python.pdf.internal.streams.OutputWriter;

/**
 *  Serialization context.
 */
public class SerializationContext implements Disposable {
    /**
     * The root context whose writer and style writer every copy uses. A root points to itself; a
     * copy points to the root it came from.
     */
    private SerializationContext owner;

    private GlyphTableWriter styleWriter;

    private CssWriter writer;

    /**
     * Set only when this context created its own style writer, and disposed together with this
     * context.
     */
    private Disposable resources;

    /**
     * Held per context, so a copy can change it without touching the root or other copies.
     */
    private boolean suppressed;

    /**
     *  Creates serialization context.
     *  @param styleSheet Style sheet.
     * @param output Text writer.
     * @param options Serializer options.
     */
    public SerializationContext(ICSSStyleSheet styleSheet, TextWriter output, SerializerOptions options) {
        // The base URL comes from the style sheet's href, or else from its owner document's
        // location.
        this(output, options, resolveBaseUrl(styleSheet));
    }

    /**
     *  Creates serialization context.
     *  @param rules Rule collection.
     * @param output Text writer.
     * @param options Serializer options.
     */
    public SerializationContext(ICSSRuleList rules, TextWriter output, SerializerOptions options) {
        this(output, options, resolveBaseUrl(rules));
    }

    /**
     *  Creates serialization context.
     *  @param rule Rule.
     * @param output Text writer.
     * @param options Serializer options.
     */
    public SerializationContext(ICSSRule rule, TextWriter output, SerializerOptions options) {
        this(output, options, resolveBaseUrl(rule));
    }

    /**
     *  Creates serialization context.
     *  @param declaration Declaration.
     * @param output Text writer.
     * @param options Serializer options.
     */
    public SerializationContext(ICSSStyleDeclaration declaration, TextWriter output,
            SerializerOptions options) {
        this(output, options, resolveBaseUrl(declaration));
    }

    /**
     *  Creates serialization context.
     * @param output Text writer.
     * @param options Serializer options.
     */
    public SerializationContext(TextWriter output, SerializerOptions options) {
        this(output, options, null);
    }

    private SerializationContext(TextWriter output, SerializerOptions options, Url baseUrl) {
        this.owner = this;
        // The flag starts equal to the options' include-defaults setting.
        this.setSuppressed(options.isIncludeDefaults());
        this.writer = options.getFormatter().createWriter(options, output);

        // A style writer is created here only when none is supplied and external loading is on.
        // Otherwise the supplied one is used as is, even when it is null, and this context never
        // disposes it.
        if (options.getEnvironment() == null && options.isLoadExternal()) {
            this.styleWriter = options.getServiceProvider()
                    .getService(HtmlSerializerService.class)
                    .createEnvironment(options.getServiceProvider());
            // The options' base URL wins. The URL derived from the CSS object is used only when
            // the options hold null, and the default options hold the current directory.
            Url currentBaseUrl = options.getBaseUrl();
            if (currentBaseUrl == null) {
                currentBaseUrl = baseUrl;
            }

            this.resources = this.styleWriter.createResourceScope(currentBaseUrl);
            this.styleWriter.getSettings().setOutputWriter(
                    new OutputWriter(new FileCreateStreamProvider(options.getOutputPath(), null)));
            this.styleWriter.getSettings().setOutputPath(options.getOutputPath());
        } else {
            this.styleWriter = options.getEnvironment();
        }
    }

    /**
     * A copy gets no writer, style writer or resources of its own, and it starts unsuppressed. The
     * accessors reach the shared objects through the owner.
     */
    private SerializationContext(SerializationContext that) {
        this.owner = that.owner;
    }

    /**
     * The href wins over the owner document's location. With neither, the result is null.
     */
    private static Url resolveBaseUrl(ICSSStyleSheet styleSheet) {
        return styleSheet.getHref() == null
                ? (styleSheet.getOwnerNode() == null ? null : styleSheet.getOwnerNode().nodeDocument.getLocation())
                : new Url(styleSheet.getHref());
    }

    /**
     * Only the first rule decides the base URL, and an empty list gives null.
     */
    private static Url resolveBaseUrl(ICSSRuleList rules) {
        if (rules.getLength() != 0) {
            return resolveBaseUrl(rules.get_Item(0));
        }

        return null;
    }

    private static Url resolveBaseUrl(ICSSRule rule) {
        return rule.getParentStyleSheet() == null ? null : resolveBaseUrl(rule.getParentStyleSheet());
    }

    private static Url resolveBaseUrl(ICSSStyleDeclaration declaration) {
        return declaration.getParentRule() == null ? null : resolveBaseUrl(declaration.getParentRule());
    }

    /**
     *  Gets style writer.
     *
     * @return Style writer.
     */
    public GlyphTableWriter getStyleWriter() {
        return this.owner.styleWriter;
    }

    /**
     *  Gets the output writer.
     *
     * @return Output writer.
     */
    public CssWriter getWriter() {
        return this.owner.writer;
    }

    /**
     *  Whether to suppress any format.
     *
     * @return Is suppressed?
     */
    public boolean isSuppressed() {
        // Reads this context's own flag, not the owner's.
        return suppressed;
    }

    /**
     *  Whether to suppress any format.
     *
     * @param value Is suppressed?
     */
    public void setSuppressed(boolean value) {
        this.suppressed = value;
    }

    /**
     *  Creates a new context.
     *
     * @return New context.
     */
    public SerializationContext copy() {
        // The copy shares the writers, so its disposal never releases them.
        return new SerializationContext(this);
    }

    /**
     *  Disposes of the object.
     */
    @Override
    public void dispose() {
        // After this, getWriter and getStyleWriter on this context throw a NullPointerException.
        // Disposing a copy leaves the root intact. Copies of a disposed root get null writers.
        this.owner = null;
        this.styleWriter = null;
        this.writer = null;

        if (this.resources != null) {
            this.resources.dispose();
            this.resources = null;
        }
    }
}
