/*
 * Builds an SVG DOM document from a URL, a path, a stream, a string or a ready request, and saves
 * or renders it. Each public constructor funnels into the private one, which wraps the
 * Configuration in an HtmlContext and passes document events, the request and a flags byte to
 * Document through CreationOptions. The no-argument forms load a bare svg root under
 * "about:blank". Saving goes through the context's HtmlSerializerService writer and rendering
 * through an SvgDocumentRenderer. getOverrideStyle layers SVG attribute bindings over the style
 * engine's override declaration.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.Configuration;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IDocumentCSS;
import com.aspose.python.pdf.internal.html.dom.events.EventTypes;
import com.aspose.python.pdf.internal.html.dom.events.IDocumentEvent;
import com.aspose.python.pdf.internal.html.dom.svg.saving.SVGSaveOptions;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.rendering.SvgDocumentRenderer;
import com.aspose.python.pdf.internal.html.rendering.RenderingDevice;
import com.aspose.python.pdf.internal.html.services.HtmlSerializerService;
import com.aspose.python.pdf.internal.requests.RequestFactory;
import com.aspose.python.pdf.internal.serialization.DocumentWriter;
import com.aspose.python.pdf.internal.svgbindings.SVGAttributeBinding;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGDocument")
public class SVGDocument extends Document implements IDocumentCSS, IDocumentEvent {
    /**
     * Markup used by the default constructors, so that a new document still has an svg root
     * element.
     */
    private static final String EmptyDocument = "<svg xmlns=\"http://www.w3.org/2000/svg\"/>";

    public SVGDocument() {
        this(EmptyDocument, "about:blank");
    }

    public SVGDocument(Configuration configuration) {
        this(EmptyDocument, "about:blank", configuration);
    }

    /**
     * A relative address is resolved against the working directory with a trailing separator
     * appended. For example, "a.svg" with working directory /work resolves against "/work/" to
     * /work/a.svg. Without the separator, resolution would replace the last directory name.
     */
    public SVGDocument(String address) {
        this(new Url(address, StringHelper.concat(Directory.getCurrentDirectory(), Path2.DIRECTORY_SEPARATOR)));
    }

    public SVGDocument(Url url) {
        this(url, new Configuration());
    }
    
    public SVGDocument(String address, Configuration configuration) {
        this(new Url(address, StringHelper.concat(Directory.getCurrentDirectory(), Path2.DIRECTORY_SEPARATOR)), configuration);
    }

    public SVGDocument(Url url, Configuration configuration) {
        // Constructors that build their own request from a URL, a stream or a string pass flags 3,
        // while those given a caller's RequestMessage pass 1.
        this(RequestFactory.create(url), configuration, (byte) 3);
    }
    
    public SVGDocument(Stream content, String baseUri) {
        this(content, baseUri, new Configuration());
    }

    public SVGDocument(Stream content, String baseUri, Configuration configuration) {
        this(RequestFactory.create(content, baseUri), configuration, (byte) 3);
    }
    
    public SVGDocument(String content, String baseUri) {
        this(content, baseUri, new Configuration());
    }
    
    public SVGDocument(String content, String baseUri, Configuration configuration) {
        this(RequestFactory.create(content, baseUri), configuration, (byte) 3);
    }
    
    public SVGDocument(RequestMessage request) {
        this(request, new Configuration());
    }
    
    public SVGDocument(RequestMessage request, Configuration configuration) {
        this(request, configuration, (byte)1);
    }

    /**
     * The anonymous CreationOptions subclass sets the event types, the request and the flags in an
     * instance initializer, before the base Document constructor receives it.
     */
    private SVGDocument(RequestMessage request, Configuration configuration, byte flags) {
        super(new HtmlContext(configuration), new Document.CreationOptions() {
            {
                setEventTypes(EventTypes.DOCUMENT_EVENTS);
                setRequest(request);
                setFlags(flags);
            }
        });
    }
    
    /**
     * Takes neither a request nor flags; the caller supplies the whole HtmlContext.
     */
    public SVGDocument(HtmlContext context) {
        super(context);
    }

    @DOMNameAttribute(name = "title")
    public String getTitle() {
        // Looks up title elements below the root and uses the first match's text. No match, or
        // null text content, yields the empty string and never null.
        HTMLCollection elementsByTagName = getRootElement().getElementsByTagName("title");
        if (elementsByTagName.getLength() == 0)
            return StringHelper.EMPTY;
        String textContent = elementsByTagName.get_Item(0).getTextContent();
        if (textContent == null)
            textContent = StringHelper.EMPTY;
        return textContent;
    }

    /**
     * The backing fields for referrer, domain and URL are written only by their private setters in
     * this class.
     */
    private String auto_Referrer;

    @DOMNameAttribute(name = "referrer")
    public String getReferrer() {
        return auto_Referrer;
    }

    @DOMNameAttribute(name = "referrer")
    private void setReferrer(String value) {
        auto_Referrer = value;
    }
    
    private String auto_Domain;

    @DOMNameAttribute(name = "domain")
    public String getDomain() {
        return auto_Domain;
    }

    @DOMNameAttribute(name = "domain")
    private void setDomain(String value) {
        auto_Domain = value;
    }

    private String auto_URL;

    @DOMNameAttribute(name = "URL")
    public String getURL() {
        return auto_URL;
    }

    @DOMNameAttribute(name = "URL")
    private void setURL(String value) {
        auto_URL = value;
    }

    @DOMNameAttribute(name = "rootElement")
    public SVGSVGElement getRootElement() {
        return TypeHelper.safeCast(getDocumentElement(), SVGSVGElement.class);
    }

    public void save(Url url) {
        save(url, 0);
    }

    public void save(String path) {
        save(new Url(path, StringHelper.concat(Directory.getCurrentDirectory(), Path2.DIRECTORY_SEPARATOR)));
    }

    public void save(String path, int saveFormat) {
        save(new Url(path, StringHelper.concat(Directory.getCurrentDirectory(), Path2.DIRECTORY_SEPARATOR)), saveFormat);
    }

    public void save(String path, SVGSaveOptions saveOptions) {
        save(new Url(path, StringHelper.concat(Directory.getCurrentDirectory(), Path2.DIRECTORY_SEPARATOR)), saveOptions);
    }

    /**
     * Only format 0 is acted on, by saving with default SVGSaveOptions. Any other value falls
     * through the switch, and nothing is written.
     */
    public void save(Url url, int saveFormat) {
        switch (saveFormat) {
            case 0:
                save(url, new SVGSaveOptions());
                break;
        }
    }

    public void save(Url url, SVGSaveOptions saveOptions) {
        // The writer is created for this document's browsing context and prepared with the current
        // location. The target URL is set only after prepare, and then the whole document is
        // written. prepare may return null, which the finally block allows for; a non-null
        // Disposable is released even if writing throws.
        DocumentWriter writer = getContext().getService(HtmlSerializerService.class).createWriter(getBrowsingContext());
        Disposable disposable = writer.prepare(getLocation(), saveOptions);
        try {
            writer.getTarget().setUrl(url);
            writer.write(this);
        } finally {
            if (disposable != null)
                disposable.dispose();
        }
    }
    
    @Override
    public void renderTo(RenderingDevice device) {
        // A fresh renderer is created for each call and disposed after rendering, whether or not
        // render throws.
        SvgDocumentRenderer svgDocumentRenderer = new SvgDocumentRenderer();

        try {
            svgDocumentRenderer.render(device, this);
        } finally {
            if (svgDocumentRenderer != null)
                svgDocumentRenderer.dispose();
        }
    }

    @Override
    public ICSSStyleDeclaration getOverrideStyle(Element elt, String pseudoElt) {
        // The engine's override declaration comes first. Then, for SVG elements only, each flagged
        // binding sets its property by name, so a binding wins over an earlier override of that
        // property. Non-SVG elements get the engine declaration unchanged.
        ICSSStyleDeclaration declaration = getBrowsingContext().getStyleEngine().getOverrideStyle(elt, pseudoElt);
        SVGElement element = TypeHelper.safeCast(elt, SVGElement.class);
        if (element != null) {
            Iterator iterator = element.getSVGAttributeBindings().iterator();
            try {
                while (iterator.hasNext()) {
                    SVGAttributeBinding binding = (SVGAttributeBinding) iterator.next();
                    // only bindings with flag bit 1 set are written into the declaration
                    if ((binding.getFlags() & 1) == 1)
                        declaration.setProperty(binding.getPropertyName(), binding.getValue(), null);
                }
            } finally {
                // Runs even when a binding throws mid-loop, disposing the iterator only if it
                // implements Disposable.
                if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        }
        return declaration;
    }

}
