/*
 * Compiles a stylesheet once and then runs it over any number of inputs. Every load overload
 * converts its stylesheet to an XPathNode and ends in loadCore. loadCore parses with
 * StylesheetCompiler and stores the compiled stylesheet, templates and key table in three fields,
 * replacing any earlier load. Every transform overload first requires a loaded stylesheet, then
 * builds a new StateMachine from the input, arguments, a document resolver and the stored
 * compilation. It runs that machine either to a returned XmlReader or into a writer, sink or
 * stream. When no document resolver is passed, getResolver supplies one.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decode2.CompiledStylesheet;
import com.aspose.python.barcode.internal.decode2.KeyTable;
import com.aspose.python.barcode.internal.decode2.NodeDocument;
import com.aspose.python.barcode.internal.decode2.StateMachine;
import com.aspose.python.barcode.internal.decode2.StylesheetCompiler;
import com.aspose.python.barcode.internal.decode2.Template;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.payloadrecords.OutputSink;
import com.aspose.python.barcode.internal.security.StylesheetOptions;
import com.aspose.python.barcode.internal.settings.ResolverFactory;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.NoExternalResolver;
import com.aspose.python.barcode.internal.xmlwriter.OptionsFactory;
import com.aspose.python.barcode.internal.xmlwriter.StylesheetSource;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlResolver;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;
import com.aspose.python.barcode.internal.xpath.SourceWrapper;
import com.aspose.python.barcode.internal.xpath.XPathNode;
import com.aspose.python.barcode.internal.xpath.XPathSource;

public final class XslStylesheetLoader {
    private CompiledStylesheet stylesheet;
    private GenericList2<Template> templates;
    private KeyTable settings;
    private XmlResolver resolver = null;
    /**
     * Records whether setResolver was called, so an explicit setResolver(null) stays null instead
     * of falling back to a factory resolver.
     */
    private boolean resolverSet = false;

    /**
     * Builds a new factory resolver on each call when none was set; nothing is cached between
     * transforms.
     */
    private XmlResolver getResolver() {
        return this.resolverSet ? this.resolver : ResolverFactory.createResolver();
    }

    public final void setResolver(XmlResolver value) {
        this.resolver = value;
        this.resolverSet = true;
    }

    public final void load(XmlReader stylesheet) {
        // Uses a fresh factory resolver and passes no options on to loadCore.
        load(stylesheet, ResolverFactory.createResolver());
    }

    public final void load(XmlReader stylesheet, XmlResolver resolver) {
        XPathSource stylesheetDoc = new SourceWrapper(stylesheet, 2);
        load(stylesheetDoc, resolver);
    }

    public final void load(XPathSource stylesheet) {
        load(stylesheet, ResolverFactory.createResolver());
    }

    /**
     * Rejects a null source before toNode is called; the resolver may be null and becomes
     * NoExternalResolver in loadCore.
     */
    public final void load(XPathSource stylesheet, XmlResolver resolver) {
        if (stylesheet == null) {
            throw new ArgumentNullException("stylesheet");
        } else {
            XPathNode stylesheetDoc = stylesheet.toNode();
            load(stylesheetDoc, resolver);
        }
    }

    public final void load(XPathNode stylesheetDoc) {
        if (stylesheetDoc == null) {
            throw new ArgumentNullException("stylesheet");
        } else {
            load(stylesheetDoc, ResolverFactory.createResolver());
        }
    }

    public final void load(XPathNode stylesheetDoc, XmlResolver resolver) {
        if (stylesheetDoc == null) {
            throw new ArgumentNullException("stylesheet");
        } else {
            loadCore(stylesheetDoc, resolver, null);
        }
    }

    /**
     * fromSource is used only to obtain the stylesheet node, which loadCore then parses with a
     * fresh StylesheetCompiler. The options come from the source's key through OptionsFactory.
     */
    public final void load(String url) {
        StylesheetSource stylesheetSource = new StylesheetSource(url);
        StylesheetOptions options = OptionsFactory.create(stylesheetSource.getKey());
        XPathNode stylesheetDoc = StylesheetCompiler.fromSource(stylesheetSource).toNode();
        loadCore(stylesheetDoc, ResolverFactory.createResolver(), options);
    }

    /**
     * The resolver is attached to the source before its key and node are taken. The same resolver
     * then goes to loadCore, where null is replaced by NoExternalResolver.INSTANCE.
     */
    public final void load(String url, XmlResolver resolver) {
        StylesheetSource stylesheetSource = new StylesheetSource(url);
        stylesheetSource.setResolver(resolver);
        StylesheetOptions options = OptionsFactory.create(stylesheetSource.getKey());
        XPathNode stylesheetDoc = StylesheetCompiler.fromSource(stylesheetSource).toNode();
        loadCore(stylesheetDoc, resolver, options);
    }

    /**
     * Options-taking overloads pass options through unchanged, null included; the no-options
     * overloads pass null themselves.
     */
    public final void load(XPathSource stylesheet, XmlResolver resolver, StylesheetOptions options) {
        if (stylesheet == null) {
            throw new ArgumentNullException("stylesheet");
        } else {
            XPathNode stylesheetDoc = stylesheet.toNode();
            load(stylesheetDoc, resolver, options);
        }
    }

    public final void load(XmlReader stylesheet, XmlResolver resolver, StylesheetOptions options) {
        if (stylesheet == null) {
            throw new ArgumentNullException("stylesheet");
        } else {
            XPathSource stylesheetSource = new SourceWrapper(stylesheet, 2);
            XPathNode stylesheetDoc = stylesheetSource.toNode();
            load(stylesheetDoc, resolver, options);
        }
    }

    public final void load(XPathNode stylesheetDoc, XmlResolver resolver, StylesheetOptions options) {
        if (stylesheetDoc == null) {
            throw new ArgumentNullException("stylesheet");
        } else {
            loadCore(stylesheetDoc, resolver, options);
        }
    }

    /**
     * Only the stylesheet field is checked, and the message goes through ExceptionMessages.get
     * before the InvalidOperationException is thrown.
     */
    private void checkStylesheetLoaded() {
        if (this.stylesheet == null) {
            throw new InvalidOperationException(ExceptionMessages.get("No stylesheet was loaded."));
        }
    }

    /**
     * Passes documentResolver straight to the StateMachine, null included. Only overloads without
     * a resolver parameter fall back to getResolver.
     */
    public final XmlReader transform(XPathNode input, XsltArgumentList arguments, XmlResolver documentResolver) {
        this.checkStylesheetLoaded();
        // A new StateMachine is built per call, while the compiled stylesheet, templates and key
        // table are shared across calls.
        return (new StateMachine(input, arguments, documentResolver, this.stylesheet, this.templates, this.settings)).execute();
    }

    public final XmlReader transform(XPathNode input, XsltArgumentList arguments) {
        return this.transform(input, arguments, this.getResolver());
    }

    public final void transform(XPathNode input, XsltArgumentList arguments, XmlWriter2 results, XmlResolver documentResolver) {
        this.checkStylesheetLoaded();
        (new StateMachine(input, arguments, documentResolver, this.stylesheet, this.templates, this.settings)).execute(results);
    }

    public final void transform(XPathNode input, XsltArgumentList arguments, XmlWriter2 results) {
        this.transform(input, arguments, results, this.getResolver());
    }

    public final void transform(XPathNode input, XsltArgumentList arguments, ByteStream results, XmlResolver documentResolver) {
        this.checkStylesheetLoaded();
        (new StateMachine(input, arguments, documentResolver, this.stylesheet, this.templates, this.settings)).execute(results);
    }

    public final void transform(XPathNode input, XsltArgumentList arguments, ByteStream results) {
        this.transform(input, arguments, results, this.getResolver());
    }

    public final void transform(XPathNode input, XsltArgumentList arguments, OutputSink results, XmlResolver documentResolver) {
        this.checkStylesheetLoaded();
        (new StateMachine(input, arguments, documentResolver, this.stylesheet, this.templates, this.settings)).execute(results);
    }

    /**
     * Builds the StateMachine itself with getResolver instead of delegating to its four-argument
     * twin; the effect is the same.
     */
    public final void transform(XPathNode input, XsltArgumentList arguments, OutputSink results) {
        this.checkStylesheetLoaded();
        (new StateMachine(input, arguments, this.getResolver(), this.stylesheet, this.templates, this.settings)).execute(results);
    }

    /**
     * The XPathSource overloads reject a null input with ArgumentNullException before calling
     * toNode. The XPathNode overloads above pass input on without that check.
     */
    public final XmlReader transform(XPathSource input, XsltArgumentList arguments, XmlResolver documentResolver) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            return this.transform(inputDoc, arguments, documentResolver);
        }
    }

    public final XmlReader transform(XPathSource input, XsltArgumentList arguments) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            return this.transform(inputDoc, arguments, this.getResolver());
        }
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, OutputSink results, XmlResolver documentResolver) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            this.transform(inputDoc, arguments, results, documentResolver);
        }
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, OutputSink results) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            this.transform(inputDoc, arguments, results, this.getResolver());
        }
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, ByteStream results, XmlResolver documentResolver) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            this.transform(inputDoc, arguments, results, documentResolver);
        }
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, ByteStream results) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            this.transform(inputDoc, arguments, results, this.getResolver());
        }
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, XmlWriter2 results, XmlResolver documentResolver) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            this.transform(inputDoc, arguments, results, documentResolver);
        }
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, XmlWriter2 results) {
        if (input == null) {
            throw new ArgumentNullException("input");
        } else {
            XPathNode inputDoc = input.toNode();
            this.transform(inputDoc, arguments, results, this.getResolver());
        }
    }

    /**
     * The input uses the one-argument SourceWrapper, unlike the two-argument form used elsewhere.
     * stream stays null until the FileStream constructor succeeds, so finally closes only a file
     * that was actually opened.
     */
    public final void transform(String inputUri, String resultsFile, XmlResolver documentResolver) {
        FileStream stream = null;

        try {
            SourceWrapper input = new SourceWrapper(inputUri);
            stream = new FileStream(resultsFile, 2, 3);
            this.transform(input, (XsltArgumentList)null, stream, documentResolver);
        } finally {
            if (stream != null) {
                stream.close();
            }

        }

    }

    public final void transform(String inputUri, String resultsFile) {
        // Same as the three-argument form, with the set or factory resolver.
        this.transform(inputUri, resultsFile, this.getResolver());
    }

    public XslStylesheetLoader() {
    }

    /**
     * Parses with a new StylesheetCompiler every time, and options may be null. The three fields
     * are assigned only after parse returns, so if parsing throws, the previously loaded
     * stylesheet stays in effect.
     */
    private void loadCore(XPathNode stylesheetNode, XmlResolver resolver, StylesheetOptions options) {
        StylesheetCompiler parser = new StylesheetCompiler();
        NodeDocument source = new NodeDocument(stylesheetNode);
        // Guarantees the parser never receives a null resolver.
        XmlResolver uriResolver = resolver != null ? resolver : NoExternalResolver.INSTANCE;
        parser.parse(source, uriResolver, options);
        this.stylesheet = parser.getStylesheet();
        this.templates = parser.getTemplates();
        this.settings = parser.getKeyTable();
    }
}
