/*
 * Runs one browsing context. The constructor registers four default services and makes the new
 * instance its thread's current context, and getService looks first in the context, then in its
 * configuration, then in its parent. navigate creates a Document, makes it active and hands it to
 * load. load takes the bytes from the request, or from the network when the request has none, and
 * passes them to parse, where a namespace-aware SAX parser drives TreeBuilder to append nodes.
 * parseFragment reuses parse on markup wrapped in an extra root element and moves that element's
 * children into the target. Attribute and child-list changes walk from the target up through its
 * ancestors, queue at most one record per observer for each change, and then invoke every observer
 * registered with addMutationObserver.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.IBrowsingContext;
import com.aspose.python.pdf.internal.html.dom.IDOMImplementation;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.mutations.MutationObserver;
import com.aspose.python.pdf.internal.html.dom.mutations.MutationObserverInit;
import com.aspose.python.pdf.internal.html.dom.mutations.MutationRecord;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.net.Content;
import com.aspose.python.pdf.internal.html.net.INetwork;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.ServiceNetwork;
import com.aspose.python.pdf.internal.html.services.HtmlSerializerService;
import com.aspose.python.pdf.internal.html.services.IService;
import com.aspose.python.pdf.internal.html.window.DefaultWindow;
import com.aspose.python.pdf.internal.html.window.IWindow;
import com.aspose.python.pdf.internal.html.window.IWindowTimers;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.observers.RegisteredObserverList;
import com.aspose.python.pdf.internal.services.ParserService;
import com.aspose.python.pdf.internal.svgbindings.SVGAttributeBinding;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayDeque;

/**
 * A browsing context: it holds the active document and its window, provides the services of the
 * DOM (value parsers, style and selector engines, network), loads documents from requests and
 * delivers the mutation records of its documents to their observers. The context created last
 * on a thread is that thread's current context, which node operations report to.
 */
public class HtmlContext implements IBrowsingContext {
    /**
     * Holds the context last constructed on each thread; dispose clears it only while the disposed
     * context is still the stored one.
     */
    private static final ThreadLocal<HtmlContext> currentContext = new ThreadLocal<HtmlContext>();
    /**
     * Shared fallback for current() on threads that never created a context; it is only read and
     * written under the class lock.
     */
    private static HtmlContext defaultContext;

    /**
     * Never null, because the constructor substitutes an empty Configuration.
     */
    private final Configuration configuration;
    /**
     * Null for a top-level context; getService falls back along this chain.
     */
    private final HtmlContext parentContext;
    /**
     * Services registered on this context itself; they win over the configuration and the parent
     * for the same key.
     */
    private final HashDictionary<Class, Object> services = new HashDictionary<Class, Object>();
    /**
     * Observers added through addMutationObserver; while it is empty the mutation hooks return
     * without walking the tree.
     */
    private final GenericList<MutationObserver> observers = new GenericList<MutationObserver>();
    private final StyleEngine styleEngine = new StyleEngine();
    private final SelectorEngine selectorEngine = new SelectorEngine();
    private final RenderState renderState = new RenderState();
    private final Timers timers = new Timers();
    private Document activeDocument;
    private IWindow window;
    private INetwork network;
    /**
     * Copied once from the configuration, so a later setSecurity on the configuration does not
     * change an existing context.
     */
    private int security;
    /**
     * Lets dispose do its work only once.
     */
    private boolean disposed;

    public HtmlContext(Configuration configuration) {
        // A null parent makes this a top-level context.
        this(configuration, null);
    }

    protected HtmlContext(Configuration configuration, HtmlContext parentContext) {
        // A null configuration is replaced by a fresh one, whose security is then 0.
        this.configuration = configuration != null ? configuration : new Configuration();
        this.parentContext = parentContext;
        this.security = this.configuration.getSecurity();
        // The defaults go into this context's own table, so they shadow a service the
        // configuration holds under the same key; NetworkService is keyed by INetworkService, so
        // lookups must pass that interface.
        addService(new ParserService(), ParserService.class);
        addService(new HtmlSerializerService(), HtmlSerializerService.class);
        addService(new com.aspose.python.pdf.internal.html.services.ReflowService(), com.aspose.python.pdf.internal.html.services.ReflowService.class);
        addService(new com.aspose.python.pdf.internal.html.services.NetworkService(), com.aspose.python.pdf.internal.html.services.INetworkService.class);
        // Runs last, so a constructor that throws earlier never becomes current; every
        // construction, including createNewContext, replaces the thread's current context.
        currentContext.set(this);
    }

    /**
     * The current context of this thread; a shared context without documents when no context
     * was created on the thread.
     */
    public static HtmlContext current() {
        // Fast path without the lock for threads that created a context.
        HtmlContext context = currentContext.get();
        if (context != null)
            return context;
        // The lock makes all threads share a single default instance.
        synchronized (HtmlContext.class) {
            if (defaultContext == null) {
                defaultContext = new HtmlContext(new Configuration());
                // The constructor just stored the default as this thread's current context;
                // removing it keeps the thread's slot empty, so the default stays a shared
                // fallback and not this thread's own context.
                currentContext.remove();
            }
            return defaultContext;
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    // #region IBrowsingContext

    @Override
    public int getSecurity() {
        // Fixed at construction; see the security field.
        return security;
    }

    @Override
    public IBrowsingContext getParent() {
        return parentContext;
    }

    public HtmlContext getParentContext() {
        return parentContext;
    }

    @Override
    public Document getActiveDocument() {
        return activeDocument;
    }

    public void setActiveDocument(Document document) {
        // Only swaps the reference; nothing is loaded or parsed.
        activeDocument = document;
    }

    /**
     * The window of the context, created on first use.
     */
    @Override
    public IWindow getWindow() {
        // Created lazily with a reference back to this context, and created again if called after
        // dispose.
        if (window == null)
            window = new DefaultWindow(this);
        return window;
    }

    @Override
    public INetwork getNetwork() {
        // Created lazily; dispose disposes it only if it was created.
        if (network == null)
            network = new ServiceNetwork(this);
        return network;
    }

    @Override
    public IDOMImplementation getDOMImplementation() {
        // Null until a document is active.
        return activeDocument != null ? activeDocument.getImplementation() : null;
    }

    /**
     * Looks the service up in this context, then in the configuration, then in the parent
     * context.
     */
    @Override
    public <TService extends IService> TService getService(Class<TService> type) {
        // Example: getService(ParserService.class) finds the default in this table; a key found
        // nowhere returns null after the top-most parent has been asked.
        if (services.containsKey(type))
            return (TService) services.get_Item(type);
        TService service = configuration.getService(type);
        // A child from createNewContext shares this configuration, so the parent's lookup checks
        // the same configuration again before its own parent.
        if (service == null && parentContext != null)
            service = parentContext.getService(type);
        return service;
    }

    @Override
    public void addService(Object service, Class type) {
        // Passing null removes the entry, so even a default such as ParserService can be taken
        // out; later lookups then fall through to the configuration and the parent.
        if (service == null)
            services.removeItemByKey(type);
        else
            services.set_Item(type, service);
    }

    @Override
    public void dispose() {
        if (disposed)
            return;
        // Set before cleanup, so a second call, even one made during cleanup, returns at once.
        disposed = true;
        if (network != null)
            network.dispose();
        // Only the calling thread's slot is checked; if a newer context was created on this
        // thread, it stays current.
        if (currentContext.get() == this)
            currentContext.remove();
        // Services, observers and timers are kept; the window would be rebuilt lazily on the next
        // getWindow.
        activeDocument = null;
        window = null;
    }

    // #endregion

    public StyleEngine getStyleEngine() {
        return styleEngine;
    }

    public SelectorEngine getSelectorEngine() {
        return selectorEngine;
    }

    public RenderState getRenderState() {
        return renderState;
    }

    /**
     * The rendering options in force while a document of this context is rendered; null outside
     * rendering.
     */
    public com.aspose.python.pdf.internal.html.rendering.RenderingOptions getRenderingOptions() {
        // This class only stores the value; callers set and clear it around rendering.
        return renderingOptions;
    }

    public void setRenderingOptions(com.aspose.python.pdf.internal.html.rendering.RenderingOptions value) {
        renderingOptions = value;
    }

    /**
     * Null until setRenderingOptions is called.
     */
    private com.aspose.python.pdf.internal.html.rendering.RenderingOptions renderingOptions;

    public IWindowTimers getTimers() {
        // A single Timers instance per context.
        return timers;
    }

    /**
     * A child context (for a window opened from this one) with the same configuration.
     */
    public HtmlContext createNewContext() {
        // The child becomes this thread's current context through the constructor.
        return new HtmlContext(configuration, this);
    }

    /**
     * Loads the document at the address (resolved against the active document) and makes it
     * the active document.
     */
    public void navigate(String address) {
        // The base is read before the active document is replaced.
        String base = activeDocument != null ? activeDocument.getBaseURI() : null;
        // A relative address is resolved against the base; with no active document the address is
        // parsed on its own.
        Url url = base != null ? new Url(address, base) : new Url(address);
        Document document = new Document(this);
        // The new document becomes active before loading, so if load throws, the context keeps
        // this empty or partly built document and not the previous one.
        activeDocument = document;
        load(document, new RequestMessage(url));
    }

    // #region Loading

    /**
     * Reads the content of the request (sending it through the network when it carries no
     * content of its own) and parses it as XML into the document, whose address becomes the
     * request's.
     */
    public void load(Document document, RequestMessage request) {
        // A request that carries its own content is parsed without any network access.
        Content content = request.getContent();
        if (content == null) {
            ResponseMessage response = getNetwork().send(request);
            // Both a failed response and a successful one without content end in HtmlException.
            if (!response.isSuccess() || response.getContent() == null)
                throw new HtmlException("The document could not be loaded: " + request.getRequestUri().getHref());
            content = response.getContent();
        }
        // The document's URI is set before parsing starts, and only when the request has an
        // address.
        if (request.getRequestUri() != null)
            document.setDocumentURI(request.getRequestUri().getHref());
        // The whole content is read into memory; passing bytes rather than characters leaves
        // encoding detection to the XML parser.
        byte[] data = content.readAsByteArray();
        parse(document, new InputSource(new ByteArrayInputStream(data)));
    }

    /**
     * Parses the markup as the children of the node: the markup is read as XML content in the
     * namespace of the node (or of its parent element), and the nodes it gives are appended.
     */
    public void parseFragment(Node node, String markup) {
        // The node itself when it is a document, otherwise its owner document, which receives the
        // adopted nodes.
        Document document = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
        // The scope supplies the default namespace: the node itself when it is an element,
        // otherwise its parent element, for example the enclosing element of a text node.
        Element scope = node.getNodeType() == Node.ELEMENT_NODE ? (Element) node : node.getParentElement();
        String namespace = scope != null ? scope.getNamespaceURI() : null;
        // Example: markup "<g/>" under an element in namespace N becomes a fragment element with
        // xmlns set to N around "<g/>", so unprefixed names land in N; null markup gives an empty
        // fragment and appends nothing.
        String wrapper = "<fragment" + (namespace != null ? " xmlns=\"" + namespace + "\"" : "") + ">" + (markup == null ? "" : markup) + "</fragment>";
        // The markup is parsed into a separate document, so markup that is not well-formed throws
        // before the target is touched.
        Document holder = new Document(this);
        parse(holder, new InputSource(new StringReader(wrapper)));
        Element root = holder.getDocumentElement();
        Node child = root.getFirstChild();
        while (child != null) {
            // The next sibling is read first, because moving the child detaches it from the
            // holder.
            Node next = child.getNextSibling();
            // Adoption makes the target document the owner before the node is appended.
            node.appendChild(document.adoptNode(child));
            child = next;
        }
    }

    private static void parse(Document document, InputSource source) {
        try {
            // A new factory on each call; nothing is shared between parses.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness gives startElement the element and attribute URIs that
            // TreeBuilder uses.
            factory.setNamespaceAware(true);
            factory.setValidating(false);
            // These three features stop loading of the external DTD and of external general and
            // parameter entities; if a parser does not recognise one, the exception is wrapped in
            // HtmlException below.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = factory.newSAXParser();
            TreeBuilder builder = new TreeBuilder(document);
            // Registering the builder as lexical handler is what delivers comments, CDATA bounds
            // and DTD events to it.
            parser.setProperty("http://xml.org/sax/properties/lexical-handler", builder);
            // The same builder also receives the content events and resolves entities.
            parser.parse(source, builder);
        } catch (SAXException e) {
            // Parse errors become HtmlException, keeping the parser's message and cause.
            throw new HtmlException("The document is not well-formed XML: " + e.getMessage(), e);
        } catch (java.io.IOException e) {
            throw new HtmlException("The document could not be read: " + e.getMessage(), e);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new HtmlException(e.getMessage(), e);
        }
    }

    /**
     * Builds the DOM nodes of the document from the events of the XML parser.
     */
    private static final class TreeBuilder extends DefaultHandler2 {
        private final Document document;
        /**
         * A stack of open nodes with the document at the bottom; the top is the parent for every
         * new node.
         */
        private final ArrayDeque<Node> open = new ArrayDeque<Node>();
        /**
         * Character data can arrive in several chunks; it is buffered and flushed as one text
         * node.
         */
        private StringBuilder text;
        /**
         * While true, flushText keeps the buffer so the CDATA text is collected whole.
         */
        private boolean inCData;
        /**
         * Comments inside the DTD are dropped while this is set.
         */
        private boolean inDtd;

        TreeBuilder(Document document) {
            this.document = document;
            // Pushing the document lets the root element, top-level comments and processing
            // instructions attach to it.
            open.push(document);
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            // Pending text is flushed first so it keeps its place before the new element.
            flushText();
            // An empty URI means no namespace (null); the qualified name is kept, prefix included.
            Element element = document.createElementNS(uri.length() == 0 ? null : uri, qName);
            for (int i = 0; i < attributes.getLength(); i++) {
                String name = attributes.getQName(i);
                String namespace = attributes.getURI(i);
                // Namespace declarations, when the parser reports them as attributes, are placed
                // in the XMLNS namespace.
                if (name.equals("xmlns") || name.startsWith("xmlns:"))
                    namespace = Namespaces.XmlNs;
                // Example: a plain "id" attribute has an empty URI and is set with a null
                // namespace.
                element.setAttributeNS(namespace.length() == 0 ? null : namespace, name, attributes.getValue(i));
            }
            // The element is appended to the current parent and then becomes the parent of what
            // follows.
            open.peek().appendChild(element);
            open.push(element);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            // Text inside the element is flushed before the element is closed.
            flushText();
            open.pop();
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // Characters outside the root element are dropped.
            if (open.peek() == document)
                return;
            // The buffer is created on demand and set back to null after each flush.
            if (text == null)
                text = new StringBuilder();
            text.append(ch, start, length);
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) {
            // Ignorable whitespace is treated the same as other text and kept.
            characters(ch, start, length);
        }

        @Override
        public void startCDATA() {
            // Text before the section stays a separate text node.
            flushText();
            inCData = true;
        }

        @Override
        public void endCDATA() {
            // An empty CDATA section delivers no characters, so text stays null and no node is
            // created.
            if (text != null)
                open.peek().appendChild(document.createCDATASection(text.toString()));
            text = null;
            inCData = false;
        }

        @Override
        public void comment(char[] ch, int start, int length) {
            // Only comments inside the DTD are skipped.
            if (inDtd)
                return;
            flushText();
            // The comment is created from the reported range of the character array.
            open.peek().appendChild(document.createComment(new String(ch, start, length)));
        }

        @Override
        public void processingInstruction(String target, String data) {
            flushText();
            // Processing instructions keep their document order relative to text.
            open.peek().appendChild(document.createProcessingInstruction(target, data));
        }

        @Override
        public void startDTD(String name, String publicId, String systemId) {
            // The doctype is always appended to the document itself; null public and system ids
            // become empty strings.
            document.appendChild(document.createDocumentType(name, publicId == null ? "" : publicId, systemId == null ? "" : systemId, null));
            inDtd = true;
        }

        @Override
        public void endDTD() {
            inDtd = false;
        }

        /**
         * Returning an empty source rather than null stops the parser from opening the system id
         * on its own.
         */
        @Override
        public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) {
            // external entities and DTDs are not fetched
            return new InputSource(new StringReader(""));
        }

        /**
         * Nothing is flushed inside CDATA, because endCDATA turns that buffer into a CDATA
         * section.
         */
        private void flushText() {
            if (text != null && !inCData) {
                open.peek().appendChild(document.createTextNode(text.toString()));
                text = null;
            }
        }
    }

    // #endregion

    // #region Tree change hooks

    public void onAdopted(Node node, Document document) {
    }

    /**
     * Insertion, removal, cloning, adoption, text and pre-change attribute events are not tracked
     * here; these hooks do nothing.
     */
    public void onInserted(Node node) {
    }

    public void onRemoved(Node node, Node parent) {
    }

    public void onCloned(Node clone, Node node, Document document, boolean deep) {
    }

    public void onChildTextChanged(Node parent) {
    }

    public void onAttributeChanging(Element element, String localName, String namespaceURI, String oldValue) {
    }

    /**
     * Keeps the presentation-attribute bindings of SVG elements in step with their attributes: a
     * set presentation attribute (fill, stroke, ...) goes into the element's override style, a
     * removed one leaves it.
     */
    public void onAttributeValueSet(Element element, String localName, String value) {
        // Only presentation attributes of SVG elements are mirrored; everything else returns at
        // once.
        if (!(element instanceof SVGElement) || !SVGAttributeBinding.isPresentationAttribute(localName))
            return;
        SVGElement svgElement = (SVGElement) element;
        // An existing binding with the same property name is updated in place.
        for (SVGAttributeBinding binding : svgElement.getSVGAttributeBindings()) {
            if (binding.getPropertyName().equals(localName)) {
                binding.setValue(value);
                // Removing the attribute (null value) keeps the binding, with a null value and
                // flags 0; setting it gives flags 1.
                binding.setFlags(value == null ? 0 : 1);
                return;
            }
        }
        // A removal with no binding changes nothing; a new value creates a binding with flags 1.
        if (value != null)
            svgElement.addSVGAttributeBinding(new SVGAttributeBinding(localName, value, 1));
    }

    /**
     * Queues an "attributes" record for the observers of the element and its ancestors that
     * watch attributes (and this attribute, when they filter), then delivers it.
     */
    public void onAttributeChanged(Element element, String localName, String oldValue, String newValue, String namespaceURI) {
        // Observers registered on nodes are ignored while the context's list is empty.
        if (observers.size() == 0)
            return;
        // One shared record without the old value serves every observer that did not ask for it.
        MutationRecord record = new MutationRecord(MutationRecord.ATTRIBUTE_MUTATION, element, MutationRecord.EMPTY_NODES, MutationRecord.EMPTY_NODES, null, null, localName, namespaceURI, null);
        // Holds the observers already given this change, so an observer registered on several
        // ancestors gets one record.
        GenericList<MutationObserver> queued = new GenericList<MutationObserver>();
        // The walk goes from the element up through getParentNode to the root.
        for (Node node = element; node != null; node = node.getParentNode()) {
            for (RegisteredObserverList.RegisteredObserver registered : node.getRegisteredObservers()) {
                MutationObserverInit options = registered.options;
                // Registrations on ancestors count only when they watch the subtree.
                if (node != element && !options.getSubtree())
                    continue;
                if (!options.getAttributes())
                    continue;
                // With a filter, a namespaced attribute is always skipped; example: filter
                // ["class"] passes "class" with a null namespace and skips "id".
                if (options.getAttributeFilter() != null && (namespaceURI != null || !options.getAttributeFilter().containsItem(localName)))
                    continue;
                if (queued.containsItem(registered.observer))
                    continue;
                queued.addItem(registered.observer);
                MutationRecord copy = record;
                // A separate record with the old value is made only for observers that asked for
                // it.
                if (options.getAttributeOldValue())
                    copy = new MutationRecord(MutationRecord.ATTRIBUTE_MUTATION, element, MutationRecord.EMPTY_NODES, MutationRecord.EMPTY_NODES, null, null, localName, namespaceURI, oldValue);
                registered.observer.enqueue(copy);
            }
        }
        // Delivery happens inside the change call, before it returns.
        deliverMutations();
    }

    public void addMutationObserver(MutationObserver observer) {
        // Adding an observer twice has no effect.
        if (!observers.containsItem(observer))
            observers.addItem(observer);
    }

    /**
     * Queues a "childList" record for the observers of the target and its ancestors that watch
     * child lists, then delivers it.
     */
    public void queueMutationRecord(Node target, IGenericList<Node> addedNodes, IGenericList<Node> removedNodes, Node previousSibling, Node nextSibling) {
        // Same early return as for attributes.
        if (observers.size() == 0)
            return;
        // Every matching observer gets the same record instance.
        MutationRecord record = new MutationRecord(MutationRecord.CHILD_LIST, target, addedNodes, removedNodes, previousSibling, nextSibling, null, null, null);
        GenericList<MutationObserver> queued = new GenericList<MutationObserver>();
        for (Node node = target; node != null; node = node.getParentNode()) {
            for (RegisteredObserverList.RegisteredObserver registered : node.getRegisteredObservers()) {
                // The target's own registrations always count; an ancestor's only with subtree;
                // each also needs childList.
                if ((node == target || registered.options.getSubtree()) && registered.options.getChildList() && !queued.containsItem(registered.observer)) {
                    queued.addItem(registered.observer);
                    registered.observer.enqueue(record);
                }
            }
        }
        // Observers run before the tree operation that queued the record returns.
        deliverMutations();
    }

    /**
     * Calls the callback of every observer that has records.
     */
    private void deliverMutations() {
        // The list is copied into an array first, so callbacks that add observers do not change
        // the list being iterated.
        MutationObserver[] pending = new MutationObserver[observers.size()];
        observers.copyToTArray(pending, 0);
        for (MutationObserver observer : pending) {
            // Every observer added through addMutationObserver is invoked, not only those given a
            // record by the current change.
            observer.invoke();
        }
    }

    // #endregion

    /**
     * The timers of the context's windows. Without a script engine no handler runs; the timers
     * are kept until they are cleared.
     */
    private static final class Timers implements IWindowTimers {
        /**
         * Maps each handle to its handler until it is cleared.
         */
        private final HashDictionary<Integer, Object> handlers = new HashDictionary<Integer, Object>();
        /**
         * Handles start at 1, so 0 is never issued.
         */
        private int nextHandle = 1;

        private int add(Object handler) {
            // One counter serves timeouts and intervals: a first setTimeout returns 1 and a
            // following setInterval returns 2.
            int handle = nextHandle++;
            handlers.set_Item(handle, handler);
            return handle;
        }

        @Override
        public int setTimeout(Object handler, int timeout, Object... arguments) {
            // The delay and the arguments are dropped; only the handler is stored.
            return add(handler);
        }

        @Override
        public int setTimeout(Object handler) {
            return add(handler);
        }

        @Override
        public int setTimeout(String handler, int timeout) {
            return add(handler);
        }

        @Override
        public int setTimeout(String handler) {
            return add(handler);
        }

        @Override
        public void clearTimeout(int handle) {
            // Timeouts and intervals share one table, so either clear method removes any handle.
            handlers.removeItemByKey(handle);
        }

        @Override
        public int setInterval(Object handler, int timeout, Object... arguments) {
            return add(handler);
        }

        @Override
        public int setInterval(Object handler) {
            return add(handler);
        }

        @Override
        public int setInterval(String handler, int timeout) {
            return add(handler);
        }

        @Override
        public int setInterval(String handler) {
            return add(handler);
        }

        @Override
        public void clearInterval(int handle) {
            // Same table as clearTimeout.
            handlers.removeItemByKey(handle);
        }
    }
}
