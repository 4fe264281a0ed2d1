/*
 * Represents a loaded HTML page as a DOM document and exposes the classic HTML document
 * properties: title, body, cookie and element collections. Every public constructor except the one
 * taking a ready-made context funnels into the private constructor. It receives a request message,
 * a configuration and a byte flag, then builds the document context and the load parameters.
 * Collections are filter-based views over this document, selected by tag name. The save overloads
 * turn a path or Url plus a format code or options object into a saver obtained from the context's
 * service. Rendering hands the whole document to a fresh renderer.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IDocumentCSS;
import com.aspose.python.pdf.internal.html.dom.css.IViewCSS;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.rendering.HtmlRenderer;
import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.html.saving.HTMLSaveOptions;
import com.aspose.python.pdf.internal.html.saving.MHTMLSaveOptions;
import com.aspose.python.pdf.internal.html.saving.MarkdownSaveOptions;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.l1y;
import com.aspose.python.pdf.internal.ms.System.l10l;
import com.aspose.python.pdf.internal.ms.System.l5f;

import java.io.InputStream;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLDocument")
public class HTMLDocument extends Document implements IDocumentCSS {
    /**
     * Held and returned exactly as assigned; nothing in this class parses or validates the value.
     */
    private String cookie;

    /**
     * With no source given, the document is created for the "about:blank" address, so it starts
     * without fetched content.
     */
    public HTMLDocument() {
        this("about:blank");
    }

    public HTMLDocument(Configuration configuration) {
        this("about:blank", configuration);
    }

    public HTMLDocument(Url url) {
        this(url, new Configuration());
    }

    public HTMLDocument(Url url, Configuration configuration) {
        // The Url is converted into a request message and loaded with flag 3, the same flag used
        // for string and stream content; only the RequestMessage constructors pass 1.
        this(com.aspose.python.pdf.internal.l41y.lI.lI(url), configuration, (byte) 3);
    }

    public HTMLDocument(String address) {
        // A relative address is resolved against a base built from two pieces joined in one call,
        // so a bare file name becomes an absolute Url before loading.
        this(new Url(address, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)})));
    }

    public HTMLDocument(String address, Configuration configuration) {
        this(new Url(address, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)})), configuration);
    }

    public HTMLDocument(String content, String baseUri) {
        this(content, baseUri, new Configuration());
    }

    public HTMLDocument(String content, String baseUri, Configuration configuration) {
        // Inline markup and its base URI are wrapped into a single request message, so parsing
        // follows the same path as a network load.
        this(com.aspose.python.pdf.internal.l41y.lI.lI(content, baseUri), configuration, (byte) 3);
    }

    public HTMLDocument(InputStream content, String baseUri) {
        this(Stream.fromJava(content), baseUri, new Configuration());
    }

    public HTMLDocument(Stream content, String baseUri) {
        this(content, baseUri, new Configuration());
    }

    public HTMLDocument(InputStream content, String baseUri, Configuration configuration) {
        // The Java stream is adapted to the library Stream and paired with the absolute href of
        // baseUri; that href is resolved the same way as string addresses.
        this(new com.aspose.python.pdf.internal.html.net.lt(Stream.fromJava(content), (new Url(baseUri, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)}))).getHref()), configuration);
    }

    public HTMLDocument(Stream content, String baseUri, Configuration configuration) {
        this(com.aspose.python.pdf.internal.l41y.lI.lI(content, baseUri), configuration, (byte) 3);
    }

    public HTMLDocument(RequestMessage request) {
        this(request, new Configuration());
    }

    public HTMLDocument(RequestMessage request, Configuration configuration) {
        this(request, configuration, (byte) 1);
    }

    /**
     * The document context is created from the configuration, and the anonymous initializer
     * registers three load parameters in order: an event constant, the request, then the flag
     * byte.
     */
    private HTMLDocument(RequestMessage request, Configuration configuration, byte flags) {

        super(new com.aspose.python.pdf.internal.html.lj(configuration), new Document.lI() {
            {
                lI(com.aspose.python.pdf.internal.html.dom.events.lb.lt);
                lI(request);
                lI(flags);
            }
        });
    }

    /**
     * Wraps an already built context directly and passes no request or flags, so nothing is loaded
     * by this constructor.
     */
    public HTMLDocument(com.aspose.python.pdf.internal.html.lj context) {
        super(context);
    }

    @DOMNameAttribute(name = "title")
    public String getTitle() {
        // Looks up elements by the title tag name and keeps one match or null; a document without
        // a title yields the shared default string instead of null.
        Element title = com.aspose.python.pdf.internal.l38v.lI.lI(this.getElementsByTagName(com.aspose.python.pdf.internal.html.dom.lf.lh.lj.lf()));
        return title != null ? title.getTextContent() : l10l.lI;
    }

    @DOMNameAttribute(name = "title")
    public void setTitle(String value) {
        // Title changes apply only when a root element exists and its namespace equals a fixed
        // namespace constant; for any other document the setter silently does nothing.
        if (getDocumentElement() != null && l10l.lb(getDocumentElement().getNamespaceURI(), com.aspose.python.pdf.internal.html.dom.lf.le.lI)) {
            Element title = com.aspose.python.pdf.internal.l38v.lI.lI(this.getElementsByTagName(l0t.lI(com.aspose.python.pdf.internal.html.dom.lf.lh.lj)));
            // An existing title element just gets its text replaced, so no second title is
            // created.
            if (title != null) {
                title.setTextContent(value);
                return;
            }

            Element head = com.aspose.python.pdf.internal.l38v.lI.lI(this.getElementsByTagName(l0t.lI(com.aspose.python.pdf.internal.html.dom.lf.lh.lf)));
            // With no title and no head element there is nowhere to add one, so the value is
            // dropped.
            if (head == null) {
                return;
            }

            // A new title element gets the text first and is then appended as the last child of
            // head.
            Element newTitle = this.createElement(com.aspose.python.pdf.internal.html.dom.lf.lh.lj.lf());
            newTitle.setTextContent(value);
            head.appendChild(newTitle);
        }
    }

    @DOMNameAttribute(name = "referrer")
    public String getReferrer() {
        return l10l.lI;
    }

    @DOMNullableAttribute
    @DOMNameAttribute(name = "domain")
    public String getDomain() {
        // Taken directly from the host part of the current location; the attribute is declared
        // nullable for DOM consumers.
        return this.getLocation().getHost();
    }

    @DOMNameAttribute(name = "body")
    public HTMLElement getBody() {
        // Picks one element from the collection filtered to BODY or FRAMESET, so a frameset
        // document reports its frameset here; the cast assumes the match is an HTMLElement.
        return (HTMLElement) com.aspose.python.pdf.internal.l38v.lI.lI(new com.aspose.python.pdf.internal.html.collections.lt(this,
                new com.aspose.python.pdf.internal.html.dom.traversal.filters.lu("BODY", "FRAMESET")));
    }

    @DOMNameAttribute(name = "body")
    public void setBody(HTMLElement value) {
        // The argument goes through a named-argument check before the tree is touched.
        com.aspose.python.pdf.internal.l31k.lI.lI(value, "value");

        HTMLElement body = this.getBody();
        if (body != null) {
            // Reuses getBody, so either an existing BODY or FRAMESET element is swapped in place;
            // with none found, the new element is appended at the end of the root element.
            this.getDocumentElement().replaceChild(value, body);
        } else {
            this.getDocumentElement().appendChild(value);
        }
    }

    @DOMNameAttribute(name = "images")
    public HTMLCollection getImages() {
        // Matches on the tag name only, so every IMG element in the tree is included.
        return this.getElementsByTagName("IMG");
    }

    @DOMNameAttribute(name = "applets")
    public HTMLCollection getApplets() {
        // Tag names mapped to the attribute values that mark Java applets
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.lf tags = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.lf<>(2);
        tags.addItem("APPLET", null);
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList objectAttributes = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<>(2);
        objectAttributes.addItem(new com.aspose.python.pdf.internal.ms.System.Collections.Generic.ly<>("classid", "clsid:CAFEEFAC-00"));
        objectAttributes.addItem(new com.aspose.python.pdf.internal.ms.System.Collections.Generic.ly<>("classid", "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93"));
        tags.addItem("OBJECT", objectAttributes);
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList embedAttributes = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<>(3);
        embedAttributes.addItem(new com.aspose.python.pdf.internal.ms.System.Collections.Generic.ly<>("type", "application/x-java-applet"));
        embedAttributes.addItem(new com.aspose.python.pdf.internal.ms.System.Collections.Generic.ly<>("type", "application/x-java-bean"));
        embedAttributes.addItem(new com.aspose.python.pdf.internal.ms.System.Collections.Generic.ly<>("type", "application/x-java-vm"));
        tags.addItem("EMBED", embedAttributes);
        // The returned collection is filtered only by the three tag names, so every APPLET, OBJECT
        // and EMBED element is included regardless of its attributes.
        return new com.aspose.python.pdf.internal.html.collections.lt(this,
                new com.aspose.python.pdf.internal.html.dom.traversal.filters.lu("APPLET", "OBJECT", "EMBED"));
    }

    @DOMNameAttribute(name = "links")
    public HTMLCollection getLinks() {
        // Includes A and AREA elements through the same tag filter type used for anchors; AREA is
        // what sets this apart from getAnchors.
        return new com.aspose.python.pdf.internal.html.collections.lt(this,
                new com.aspose.python.pdf.internal.html.dom.traversal.filters.lu("A", "AREA"));
    }

    @DOMNameAttribute(name = "forms")
    public HTMLCollection getForms() {
        // Uses a different filter class from the other collections, with FORM as its only tag
        // name.
        return new com.aspose.python.pdf.internal.html.collections.lt(this,
                new com.aspose.python.pdf.internal.html.dom.traversal.filters.ld("FORM"));
    }

    @DOMNameAttribute(name = "anchors")
    public HTMLCollection getAnchors() {
        return new com.aspose.python.pdf.internal.html.collections.lt(this,
                new com.aspose.python.pdf.internal.html.dom.traversal.filters.lu("A"));
    }

    @DOMNameAttribute(name = "cookie")
    public String getCookie() {
        return cookie;
    }

    @DOMNameAttribute(name = "cookie")
    public void setCookie(String value) {
        cookie = value;
    }

    private IViewCSS defaultView;

    @Override
    public ICSSStyleDeclaration getOverrideStyle(Element elt, String pseudoElt) {
        // Delegates to a component of the browsing context, passing the element and pseudo-element
        // unchanged.
        return this.getBrowsingContext().lb().lI(elt, pseudoElt);
    }

    public void save(Url url) {
        // Format code 0 selects plain HTML saving with default options.
        this.save(url, 0);
    }

    public void save(String path) {
        save(new Url(path, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)})));
    }

    public void save(String path, int saveFormat) {
        save(new Url(path, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)})), saveFormat);
    }

    public void save(Url url, int saveFormat) {
        // Codes map as 0 to HTML, 1 to Markdown defaults and 2 to MHTML; any other code returns
        // without writing anything or raising an error.
        switch (saveFormat) {
            case 0:
                save(url, new HTMLSaveOptions());
                break;

            case 1:
                save(url, MarkdownSaveOptions.getDefault());
                break;

            case 2:
                save(url, new MHTMLSaveOptions());
                break;

            default:
                break;
        }
    }

    public void save(String path, HTMLSaveOptions saveOptions) {
        save(new Url(path, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)})), saveOptions);
    }

    public void save(Url url, HTMLSaveOptions saveOptions) {
        // A saver is requested from the context's service for this browsing context; each save
        // overload repeats this same acquire, configure, write sequence.
        com.aspose.python.pdf.internal.l50l.lf saver = this.getContext().getService(com.aspose.python.pdf.internal.html.services.lk.class).lI(getBrowsingContext());
        // The writer returned while configuring the saver is disposed in the finally block, so it
        // is released even when writing throws.
        l5f writer = saver.lI(getLocation(), saveOptions);
        try {
            // The destination Url is set on the saver before the document is written.
            saver.lI().lf(url);
            saver.lI(this);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    public void save(String path, MarkdownSaveOptions saveOptions) {
        save(new Url(path, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)})), saveOptions);
    }

    public void save(Url url, MarkdownSaveOptions saveOptions) {
        com.aspose.python.pdf.internal.l50l.lf saver = this.getContext().getService(com.aspose.python.pdf.internal.html.services.lk.class).lI(getBrowsingContext());
        l5f writer = saver.lI(getLocation(), saveOptions);
        try {
            saver.lI().lf(url);
            // Only the body subtree is saved for Markdown, wrapped with the document's href and
            // passed with Node as its type; a document without a body therefore passes a null
            // subtree.
            saver.lI(new com.aspose.python.pdf.internal.l50l.lj(getBody(), getLocation().getHref()), Node.class);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    public void save(String path, MHTMLSaveOptions saveOptions) {
        save(new Url(path, l10l.lI(new Object[]{com.aspose.python.pdf.internal.l51y.lf.lI(), Character.valueOf(l1y.lj)})), saveOptions);
    }

    public void save(Url url, MHTMLSaveOptions saveOptions) {
        com.aspose.python.pdf.internal.l50l.lf saver = this.getContext().getService(com.aspose.python.pdf.internal.html.services.lk.class).lI(getBrowsingContext());
        l5f writer = saver.lI(getLocation(), saveOptions);
        try {
            // The MHTML path sets the Url through two calls on the same saver component, while the
            // HTML and Markdown paths use only the second.
            saver.lI().lI(url);
            saver.lI().lf(url);
            saver.lI(this);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    @Override
    public void renderTo(IDevice device) {
        // A new renderer is created on every call and always disposed afterwards, including when
        // rendering to the device throws.
        HtmlRenderer renderer = new HtmlRenderer();
        try {
            renderer.render(device, this);
        } finally {
            if (renderer != null) {
                renderer.dispose();
            }
        }
    }
}
