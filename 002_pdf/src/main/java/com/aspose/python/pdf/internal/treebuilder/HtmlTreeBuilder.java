/*
 * Builds a DOM tree from the tokens of a TextSource. parse and parseFragment each set up fresh
 * open-element and active-formatting structures and a new Tokenizer. They then loop, pulling
 * tokens and passing each to processToken until stop() clears the running flag. processToken sends
 * a token to the InsertionMode held in insertionMode, or to InForeignContent when the adjusted
 * current node is not in the HTML namespace, and those modes call back into the public helpers
 * here to insert nodes, pop the stack, test scopes and rebuild formatting elements. The stack, the
 * active formatting list, the insertion modes, the form pointers and the tokenizer are mutable
 * state shared by all these calls during one run, so the helpers assume a parse or parseFragment
 * call has already created them.
 */
package com.aspose.python.pdf.internal.treebuilder;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.IDocumentFragmentElement;
import com.aspose.python.pdf.internal.html.IFormAssociatedElement;
import com.aspose.python.pdf.internal.html.IHTMLFormElement;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.collections.GenericListIterator;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.Comment;
import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.DocumentFragment;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.Text;
import com.aspose.python.pdf.internal.html.dom.events.ErrorEvent;
import com.aspose.python.pdf.internal.html.dom.names.ContentTypes;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.input.InputErrors;
import com.aspose.python.pdf.internal.input.TextSource;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.script.ErrorInfo;
import com.aspose.python.pdf.internal.treemodes.InsertionMode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class HtmlTreeBuilder extends HtmlTreeBuilderBase {

    /**
     * Matches html, table and template; both hasInScopeMatching overloads use it as the stop set,
     * so a scan that meets one of these tags before the target returns false.
     */
    private final PropertyGetter<InternedName, Boolean> specialTagMatcher = new PropertyGetter<InternedName, Boolean>() {
        @Override
        public Boolean invoke(InternedName key) {
            return ObjectHelper.equals(TagNames.HTML, key)
                    || ObjectHelper.equals(TagNames.TABLE, key)
                    || ObjectHelper.equals(TagNames.TEMPLATE, key);
        }
    };

    /**
     * Matches button only; hasInListItemScope passes it as the extra stop set, checked after
     * specialTagMatcher.
     */
    private final PropertyGetter<InternedName, Boolean> buttonTagMatcher = new PropertyGetter<InternedName, Boolean>() {
        @Override
        public Boolean invoke(InternedName key) {
            return ObjectHelper.equals(TagNames.BUTTON, key);
        }
    };

    /**
     * Matches ol and ul; hasInButtonScope passes it as the extra stop set.
     */
    private final PropertyGetter<InternedName, Boolean> tableSectionMatcher = new PropertyGetter<InternedName, Boolean>() {
        @Override
        public Boolean invoke(InternedName key) {
            return ObjectHelper.equals(TagNames.OL, key)
                    || ObjectHelper.equals(TagNames.UL, key);
        }
    };

    /**
     * Matches the same three tags as specialTagMatcher; hasInListItemScopeMatching uses it as its
     * stop set.
     */
    private final PropertyGetter<InternedName, Boolean> scopeTagMatcher = new PropertyGetter<InternedName, Boolean>() {
        @Override
        public Boolean invoke(InternedName key) {
            return ObjectHelper.equals(TagNames.HTML, key)
                    || ObjectHelper.equals(TagNames.TABLE, key)
                    || ObjectHelper.equals(TagNames.TEMPLATE, key);
        }
    };

    /**
     * Matches tbody, thead and tfoot; hasInTableScope searches for any of these.
     */
    private final PropertyGetter<InternedName, Boolean> listTagMatcher = new PropertyGetter<InternedName, Boolean>() {
        @Override
        public Boolean invoke(InternedName key) {
            return ObjectHelper.equals(TagNames.TBODY, key)
                    || ObjectHelper.equals(TagNames.THEAD, key)
                    || ObjectHelper.equals(TagNames.TFOOT, key);
        }
    };

    /**
     * Matches td and th; hasInListScope searches for either of them.
     */
    private final PropertyGetter<InternedName, Boolean> formattingTagMatcher = new PropertyGetter<InternedName, Boolean>() {
        @Override
        public Boolean invoke(InternedName key) {
            return ObjectHelper.equals(TagNames.TD, key)
                    || ObjectHelper.equals(TagNames.TH, key);
        }
    };

    /**
     * Matches h1 through h6; hasInImpliedEndScope searches for any heading.
     */
    private final PropertyGetter<InternedName, Boolean> impliedEndTagMatcher = new PropertyGetter<InternedName, Boolean>() {
        @Override
        public Boolean invoke(InternedName key) {
            return ObjectHelper.equals(TagNames.H1, key)
                    || ObjectHelper.equals(TagNames.H2, key)
                    || ObjectHelper.equals(TagNames.H3, key)
                    || ObjectHelper.equals(TagNames.H4, key)
                    || ObjectHelper.equals(TagNames.H5, key)
                    || ObjectHelper.equals(TagNames.H6, key);
        }
    };

    /**
     * Replaced by each parse and parseFragment call; the integer states handed to setState in this
     * class are passed through unchanged.
     */
    private Tokenizer tokenizer;
    /**
     * Read only by resetInsertionModeFromContext when it reaches an html node: null selects
     * BEFORE_HEAD and any element selects AFTER_HEAD.
     */
    private Element formElement;
    /**
     * The form that createNamespacedElement links to form-associated elements; parseFragment sets
     * it from the nearest form ancestor of the context element.
     */
    private Element form;
    /**
     * Set at the start of processToken. adoptionAgency, recoverFromError, unexpectedToken and
     * toString read it, so these describe the token being handled right now.
     */
    private Token currentToken;
    private InsertionMode insertionMode;
    /**
     * A single saved slot with no stack: a second saveOriginalInsertionMode overwrites the first,
     * and restoreInsertionMode returns to the latest save.
     */
    private InsertionMode originalInsertionMode;
    /**
     * Starts false and changes only through setFramesetOk; nothing in this class reads it except
     * isFramesetOk.
     */
    private boolean framesetOk;

    private OpenElementStack openElements;
    /**
     * Holds InsertionMode values rather than elements. parseFragment pushes IN_TEMPLATE for a
     * template-like context, and resetInsertionModeFromContext reads the top when it reaches a
     * template element.
     */
    private FormattingElementStack formattingElements;
    /**
     * Entries are elements, and null entries act as markers (see addFormattingMarker).
     * findActiveFormatting and addActiveFormatting stop at the first null they meet.
     */
    private ActiveFormattingList activeFormattingList;
    /**
     * Null until createTemplateState is called.
     */
    private TemplateState templateState;
    /**
     * When true, getInsertionLocationFor redirects insertions aimed at table, tbody, tfoot, thead
     * or tr elements.
     */
    private boolean inContextFragment;
    /**
     * Set by parseFragment. adjustedCurrentElement returns it while only the synthetic root is
     * open, and resetInsertionModeFromContext substitutes it for that root.
     */
    private Element contextElement;

    /**
     * parseFragment sets it to true and nothing in this class sets it back, so a later parse on
     * the same builder still reports fragment mode.
     */
    private boolean isFragment = false;
    private boolean running = false;

    public HtmlTreeBuilder(HtmlContext context) {
        super(context);
    }

    @Override
    public Document parse(TextSource input) {
        // Each call starts with empty stacks, a new active formatting list and the INITIAL mode.
        // templateState, form, formElement, framesetOk and the fragment fields keep whatever
        // values they had before.
        openElements = new OpenElementStack();
        formattingElements = new FormattingElementStack();
        activeFormattingList = new ActiveFormattingList();
        insertionMode = InsertionMode.INITIAL;
        tokenizer = new Tokenizer(input, getOptions());
        running = true;

        // For either plain-text content type, a synthetic pre start tag is processed before any
        // input is read. The tokenizer state is switched afterwards, so the new state applies from
        // the first real token onwards.
        if (ContentTypes.TEXT_PLAIN.equals(MimeType.to_MimeType(context.getActiveDocument().getContentType()))
                || ContentTypes.TEXT_PLAIN_VARIANT.equals(MimeType.to_MimeType(context.getActiveDocument().getContentType()))) {
            processToken((Token) Token.createStartTag(TagNames.PRE.getName()));
            getTokenizer().setState(63);
        }

        // The loop exits only when stop() sets running to false or an exception escapes. The
        // returned document is the inherited field that all insertions wrote into.
        while (running) {
            processToken(tokenizer.nextToken());
        }

        return document;
    }

    @Override
    public Node parseFragment(TextSource input, Element contextElement) {
        // The new document takes the current document's URI, location and content type, and takes
        // its quirks mode from the context element's owner document when there is one. It then
        // replaces this.document, so every later insertion on this builder, even after the method
        // returns, targets the new document.
        Document document = this.document.getImplementation().createDocument(this.document.getDocumentURI(), null, null);
        document.setLocation(this.document.getLocation());

        if (contextElement != null
                && contextElement.nodeDocument != null) {
            document.setQuirksMode(contextElement.nodeDocument.getQuirksMode());
        }

        document.setContentType(this.document.getContentType());
        this.document = document;
        // formattingElements is not recreated here, so pushes made below land on whatever stack
        // the builder already held.
        openElements = new OpenElementStack();
        activeFormattingList = new ActiveFormattingList();
        insertionMode = InsertionMode.INITIAL;
        this.isFragment = true;
        this.contextElement = contextElement;
        running = true;
        tokenizer = new Tokenizer(input, getOptions());
        Element result = null;

        // Tokenizer start state by context tag: title and textarea select 40; iframe, noembed,
        // noframes, style and xmp select 62; script selects 44. Every other tag, noscript and
        // plaintext included, selects 0. With no context element, the tokenizer keeps its initial
        // state.
        if (contextElement != null) {
            InternedName tag = contextElement._Tag;

            if (ObjectHelper.equals(TagNames.TITLE, tag)
                    || ObjectHelper.equals(TagNames.TEXTAREA, tag)) {
                tokenizer.setState(40);
            } else if (ObjectHelper.equals(TagNames.IFRAME, tag)
                    || ObjectHelper.equals(TagNames.NOEMBED, tag)
                    || ObjectHelper.equals(TagNames.NOFRAMES, tag)
                    || ObjectHelper.equals(TagNames.STYLE, tag)
                    || ObjectHelper.equals(TagNames.XMP, tag)) {
                tokenizer.setState(62);
            } else if (ObjectHelper.equals(TagNames.SCRIPT, tag)) {
                tokenizer.setState(44);
            } else if (ObjectHelper.equals(TagNames.NOSCRIPT, tag)) {
                tokenizer.setState(0);
            } else if (ObjectHelper.equals(TagNames.PLAINTEXT, tag)) {
                tokenizer.setState(0);
            } else {
                tokenizer.setState(0);
            }

            // A synthetic html root in the context's namespace is appended to the new document and
            // becomes the only open element. That single entry is what makes
            // adjustedCurrentElement answer with the context element.
            result = this.document.createElementNS(contextElement.getNamespaceURI(), TagNames.HTML.getName());
            this.document.appendChild(result);
            openElements.push(result);

            if (TypeHelper.is(contextElement, IDocumentFragmentElement.class)) {
                getFormattingElements().push(InsertionMode.IN_TEMPLATE);
            }

            // Passing true makes the scan treat the context element as the bottom of the stack in
            // place of the synthetic root.
            resetInsertionModeFromContext(true);

            // Walks from the context element itself up through Element parents. The first one
            // implementing IHTMLFormElement becomes the form pointer; if none is found, form keeps
            // its previous value.
            for (Element iterator = contextElement; iterator != null; iterator = TypeHelper.as(iterator.getParentNode(), Element.class)) {
                IHTMLFormElement formElement = TypeHelper.as(iterator, IHTMLFormElement.class);

                if (formElement != null) {
                    setForm((Element) formElement);
                    break;
                }
            }
        }

        while (running) {
            processToken(tokenizer.nextToken());
        }

        // With a context, the caller gets the synthetic root, whose children are the parsed nodes;
        // without one, the caller gets the whole new document.
        if (contextElement != null) {
            return result;
        }

        return this.document;
    }

    public boolean processToken(Token token) {
        // Stored before dispatch so that helpers called by the mode, such as unexpectedToken and
        // adoptionAgency, can see the token.
        currentToken = token;
        Element currentNode = adjustedCurrentElement();

        // An element in a non-HTML namespace, such as an svg or MathML element, routes the token
        // to InForeignContent. A null adjusted current node falls through to the normal insertion
        // mode, and the returned flag is whatever the chosen mode returns.
        if (currentNode != null &&
                !ObjectHelper.equals(currentNode.getNamespaceURI(), Namespaces.HTML)) {
            return InsertionMode.InForeignContent.process(token, this);
        }

        return insertionMode.process(token, this);
    }

    public Element createHtmlElement(String tag) {
        // Creates an attribute-less element in the current document and, through
        // insertElementNode, places it and pushes it on the open stack;
        // reconstructActiveFormatting relies on that push.
        Element comment = document.createElement(tag);
        insertElementNode(comment);
        return comment;
    }

    public Node insertComment(Token.CommentToken token) {
        Comment comment = document.createComment(token.getData());
        // The bogus flag is carried from the token. Placement follows the resolved insertion
        // location: before the reference child when one exists, otherwise as the last child.
        comment.setBogus(token.bogus);
        InsertionLocation location = getInsertionLocation().resolve();

        if (location.getReferenceChild() == null) {
            location.getParent().appendChild(comment);
        } else {
            location.getParent().insertBefore(comment, location.getReferenceChild());
        }

        return comment;
    }

    public Node insertCommentInto(Token.CommentToken token, Node parent) {
        // Ignores the insertion location and always appends as the last child of the given parent.
        Comment comment = document.createComment(token.getData());
        comment.setBogus(token.bogus);
        parent.appendChild(comment);

        return comment;
    }

    public Node appendDocumentComment(Token.CommentToken token) {
        // Always appended as the last child of the document node, whatever the current insertion
        // location is.
        Comment comment = document.createComment(token.getData());
        comment.setBogus(token.bogus);
        document.appendChild(comment);

        return comment;
    }

    public void insertCharacters(Token.CharacterToken ch) {
        InsertionLocation location = getInsertionLocation().resolve();

        // Node type 9 is the DOM document node, so characters whose location resolves to the
        // document itself are dropped without an error.
        if (location.getParent().getNodeType() == 9) {
            return;
        }

        // Node type 3 is a text node. Only the parent's last child is checked for merging, not the
        // node before the reference child; for example, inserting "a" and then "b" into an empty
        // element leaves one Text node "ab".
        if (location.getParent().getLastChild() != null
                && location.getParent().getLastChild().getNodeType() == 3) {
            ((Text) location.getParent().getLastChild()).appendData(ch.getData());
            return;
        }

        Text text = document.createTextNode(ch.getData());

        if (location.getReferenceChild() == null) {
            location.getParent().appendChild(text);
        } else {
            location.getParent().insertBefore(text, location.getReferenceChild());
        }
    }

    public Element createNamespacedElement(Token.StartTagToken tag, String namespace) {
        // The element gets the requested namespace, but attributes are set by plain name through
        // setAttribute, and the element is not inserted into the tree here.
        Element result = document.createElementNS(namespace, tag.getName());

        for (Token.TagToken.TagAttribute attr : tag.attributes) {
            result.setAttribute(attr.name.toString(), attr.value.toString());
        }

        InternedName type = tag.getTagName();

        // Only these ten tags are linked to the form pointer, and only when one is set and the
        // created element implements IFormAssociatedElement.
        if (ObjectHelper.equals(TagNames.BUTTON, type)
                || ObjectHelper.equals(TagNames.FIELDSET, type)
                || ObjectHelper.equals(TagNames.INPUT, type)
                || ObjectHelper.equals(TagNames.KEYGEN, type)
                || ObjectHelper.equals(TagNames.LABEL, type)
                || ObjectHelper.equals(TagNames.OBJECT, type)
                || ObjectHelper.equals(TagNames.OUTPUT, type)
                || ObjectHelper.equals(TagNames.SELECT, type)
                || ObjectHelper.equals(TagNames.TEXTAREA, type)
                || ObjectHelper.equals(TagNames.IMG, type)) {
            if (getForm() != null) {
                IFormAssociatedElement faElement = TypeHelper.as(result, IFormAssociatedElement.class);

                if (faElement != null) {
                    faElement.setForm(getForm());
                }
            }
        }

        return result;
    }

    public Element createElementFromTag(Token.StartTagToken tag) {
        // Creates the element with createElement and adds attributes as Attr nodes. Unlike
        // createNamespacedElement, no form link is made.
        Element result = document.createElement(tag.getName());

        for (Token.TagToken.TagAttribute attr : tag.attributes) {
            try {
                Attr attrNode = document.createAttribute(attr.name.toString());
                attrNode.setValue(attr.value.toString());
                result.setAttributeNode(attrNode);
            } catch (DOMException ode) {
                // The code is compared as an unsigned 32-bit value. DOM codes 5 (invalid
                // character) and 14 (namespace error) skip just that attribute, and any other
                // DOMException stops element creation.
                if ((ode.getCode() & 0xFFFFFFFFL) == 5 || (ode.getCode() & 0xFFFFFFFFL) == 14) {
                    continue;
                }

                throw ode;
            }
        }

        return result;
    }

    public Element insertElement(Token.StartTagToken tag) {
        // Creates from the token and then inserts and pushes through insertElementNode.
        Element result = createElementFromTag(tag);
        insertElementNode(result);
        return result;
    }

    public Element insertNamespacedElement(Token.StartTagToken tag, String namespace) {
        // Same as insertElement but in the given namespace, so form association applies.
        Element result = createNamespacedElement(tag, namespace);
        insertElementNode(result);
        return result;
    }

    public Element insertElementNode(Element result) {
        // Every element insertion in this class ends here, which keeps placement in the DOM and
        // the push on the open stack paired. The element goes before the resolved reference child,
        // or is appended when there is none.
        InsertionLocation location = getInsertionLocation().resolve();

        if (location.getReferenceChild() == null) {
            location.getParent().appendChild(result);
        } else {
            location.getParent().insertBefore(result, location.getReferenceChild());
        }

        openElements.push(result);
        return result;
    }

    public void pushOpenElement(Element element) {
        openElements.push(element);
    }

    public Element popCurrentElement() {
        return openElements.pop();
    }

    public OpenElementStack getOpenElements() {
        return openElements;
    }

    // Pops open elements until one of the given types has been popped.
    public boolean hasOpenElementOfTypes(InternedName... types) {
        // Matching is by tag against any of the given names. If none is open, every element is
        // popped and false is returned. Example: with open html, body, p, b and types {p}, b and
        // then p are popped, leaving html and body.
        while (openElements.count() != 0) {
            if (SystemArray.indexOf(types, openElements.pop()._Tag) != -1) {
                return true;
            }
        }

        return false;
    }

    // Pops open elements until the given element has been popped.
    public boolean hasOpenElement(Element element) {
        // Comparison is by identity. If the element is not open, the whole stack is emptied and
        // false is returned.
        while (openElements.count() != 0) {
            if (openElements.pop() == element) {
                return true;
            }
        }

        return false;
    }

    public boolean hasOpenElementInScopeOf(InternedName... types) {
        // Unlike hasOpenElementOfTypes, the matching element stays on the stack as the current
        // node; false means the stack was emptied without a match.
        while (openElements.count() != 0) {
            if (SystemArray.indexOf(types, openElements.peek()._Tag) != -1) {
                return true;
            }

            openElements.pop();
        }

        return false;
    }

    public boolean hasForeignElementInScope() {
        // Pops until the current node is in the HTML namespace and leaves that node in place;
        // false means no HTML-namespace element was open and the stack is now empty.
        while (openElements.count() != 0) {
            if (ObjectHelper.equals(openElements.peek().getNamespaceURI(), Namespaces.HTML)) {
                return true;
            }

            openElements.pop();
        }

        return false;
    }

    public Element currentElement() {
        return openElements.peek();
    }

    public Element adjustedCurrentElement() {
        // While a fragment parse has only its synthetic root open, the context element stands in
        // for it. This lets processToken choose foreign-content handling from the context's
        // namespace.
        if (getOpenElements().count() == 1 && isFragment()) {
            return contextElement;
        }

        return currentElement();
    }

    public Tokenizer getTokenizer() {
        return tokenizer;
    }

    public void setInsertionMode(InsertionMode mode) {
        insertionMode = mode;
    }

    public void saveOriginalInsertionMode() {
        // saveOriginalInsertionMode and restoreInsertionMode share one slot; recoverFromError
        // saves here before switching to TEXT.
        originalInsertionMode = insertionMode;
    }

    public void restoreInsertionMode() {
        insertionMode = originalInsertionMode;
    }

    public boolean isFramesetOk() {
        return framesetOk;
    }

    public void setFramesetOk(boolean value) {
        framesetOk = value;
    }

    public Element getFormElement() {
        return formElement;
    }

    public void setFormElement(Element value) {
        formElement = value;
    }

    public Element getForm() {
        return form;
    }

    public void setForm(Element value) {
        form = value;
    }

    public InsertionMode getInsertionMode() {
        return insertionMode;
    }

    public boolean hasInScope(final InternedName tagName) {
        // True when an element with tagName is met before any html, table or template element.
        return hasInScopeMatching(new PropertyGetter<InternedName, Boolean>() {
            @Override
            public Boolean invoke(InternedName arg) {
                return ObjectHelper.equals(tagName, arg);
            }
        });
    }

    private boolean hasInScopeMatching(final PropertyGetter<InternedName, Boolean> predicate) {
        // The target test runs before the stop test, so a tag in both sets counts as found; for
        // example, hasInScope of table returns true on reaching a table.
        return scanOpenElements(new PropertyGetter<InternedName, Integer>() {
            @Override
            public Integer invoke(InternedName arg) {
                if (predicate.invoke(arg).booleanValue()) {
                    return 1;
                } else if (specialTagMatcher.invoke(arg).booleanValue()) {
                    return 2;
                }

                return 0;
            }
        });
    }

    private boolean hasInScopeMatching(final PropertyGetter<InternedName, Boolean> predicate, final PropertyGetter<InternedName, Boolean> predicate2) {
        // predicate2 adds extra stop tags, checked after specialTagMatcher; the target test still
        // comes first, so hasInListItemScope of button succeeds on a button.
        return scanOpenElements(new PropertyGetter<InternedName, Integer>() {
            @Override
            public Integer invoke(InternedName arg) {
                if (predicate.invoke(arg).booleanValue()) {
                    return 1;
                } else if (specialTagMatcher.invoke(arg).booleanValue()) {
                    return 2;
                } else if (predicate2.invoke(arg).booleanValue()) {
                    return 2;
                }

                return 0;
            }
        });
    }

    public boolean hasInListItemScope(final InternedName tagName) {
        // The search stops at html, table or template, and also at button.
        return hasInScopeMatching(new PropertyGetter<InternedName, Boolean>() {
            @Override
            public Boolean invoke(InternedName arg) {
                return ObjectHelper.equals(tagName, arg);
            }
        }, buttonTagMatcher);
    }

    public boolean hasInTableScope() {
        // True when any tbody, thead or tfoot is met before html, table or template.
        return hasInListItemScopeMatching(listTagMatcher);
    }

    public boolean hasInImpliedEndScope() {
        // True when any h1 to h6 heading is met before html, table or template.
        return hasInListItemScopeMatching(impliedEndTagMatcher);
    }

    public boolean hasInListScope() {
        // True when a td or th is met before html, table or template.
        return hasInListItemScopeMatching(formattingTagMatcher);
    }

    public boolean hasInDefaultScope(final InternedName tagName) {
        // Uses scopeTagMatcher as the stop set, which holds the same three tags as
        // specialTagMatcher, so its answers equal those of hasInScope for the same name.
        return hasInListItemScopeMatching(new PropertyGetter<InternedName, Boolean>() {
            @Override
            public Boolean invoke(InternedName arg) {
                return ObjectHelper.equals(tagName, arg);
            }
        });
    }

    private boolean hasInListItemScopeMatching(final PropertyGetter<InternedName, Boolean> predicate) {
        // Same three-way test as the one-predicate hasInScopeMatching, with scopeTagMatcher as the
        // stop set.
        return scanOpenElements(new PropertyGetter<InternedName, Integer>() {
            @Override
            public Integer invoke(InternedName arg) {
                if (predicate.invoke(arg).booleanValue()) {
                    return 1;
                } else if (scopeTagMatcher.invoke(arg).booleanValue()) {
                    return 2;
                }

                return 0;
            }
        });
    }

    public boolean hasInButtonScope(final InternedName tagName) {
        // The search stops at html, table or template, and also at ol or ul.
        return hasInScopeMatching(new PropertyGetter<InternedName, Boolean>() {
            @Override
            public Boolean invoke(InternedName arg) {
                return ObjectHelper.equals(tagName, arg);
            }
        }, tableSectionMatcher);
    }

    public boolean hasInSelectScope() {
        // Has no stop tags, so it reports whether any select is open anywhere, and it scans the
        // whole stack before answering false.
        return scanOpenElements(new PropertyGetter<InternedName, Integer>() {
            @Override
            public Integer invoke(InternedName arg) {
                if (ObjectHelper.equals(TagNames.SELECT, arg)) {
                    return 1;
                }

                return 0;
            }
        });
    }

    // The callback returns 1 for a match, 2 to stop the search and 0 to go on.
    private boolean scanOpenElements(final PropertyGetter<InternedName, Integer> callback) {
        // Both the stop code and running off the end yield false, and any value other than 1 or 2
        // means continue. The enumerator is disposed on every exit, early returns included.
        Enumerator iterator = getOpenElements().iterator();

        try {
            while (iterator.hasNext()) {
                InternedName type = ((Element) iterator.next())._Tag;
                int result = callback.invoke(type).intValue();

                if (result == 1) {
                    return true;
                } else if (result == 2) {
                    return false;
                }
            }

            return false;
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }

    }

    public boolean isSpecialElement(Element element) {
        // Membership is by tag name alone; the namespace is not checked. adoptionAgency uses this
        // to find the furthest block.
        InternedName type = element._Tag;
        return ObjectHelper.equals(TagNames.ADDRESS, type)
                || ObjectHelper.equals(TagNames.APPLET, type)
                || ObjectHelper.equals(TagNames.AREA, type)
                || ObjectHelper.equals(TagNames.ARTICLE, type)
                || ObjectHelper.equals(TagNames.ASIDE, type)
                || ObjectHelper.equals(TagNames.BASE, type)
                || ObjectHelper.equals(TagNames.BASEFONT, type)
                || ObjectHelper.equals(TagNames.BGSOUND, type)
                || ObjectHelper.equals(TagNames.BLOCKQUOTE, type)
                || ObjectHelper.equals(TagNames.BODY, type)
                || ObjectHelper.equals(TagNames.BR, type)
                || ObjectHelper.equals(TagNames.BUTTON, type)
                || ObjectHelper.equals(TagNames.CAPTION, type)
                || ObjectHelper.equals(TagNames.CENTER, type)
                || ObjectHelper.equals(TagNames.COL, type)
                || ObjectHelper.equals(TagNames.COLGROUP, type)
                || ObjectHelper.equals(TagNames.COMMAND, type)
                || ObjectHelper.equals(TagNames.DD, type)
                || ObjectHelper.equals(TagNames.DETAILS, type)
                || ObjectHelper.equals(TagNames.DIR, type)
                || ObjectHelper.equals(TagNames.DIV, type)
                || ObjectHelper.equals(TagNames.DL, type)
                || ObjectHelper.equals(TagNames.DT, type)
                || ObjectHelper.equals(TagNames.EMBED, type)
                || ObjectHelper.equals(TagNames.FIELDSET, type)
                || ObjectHelper.equals(TagNames.FIGCAPTION, type)
                || ObjectHelper.equals(TagNames.FIGURE, type)
                || ObjectHelper.equals(TagNames.FOOTER, type)
                || ObjectHelper.equals(TagNames.FORM, type)
                || ObjectHelper.equals(TagNames.FRAME, type)
                || ObjectHelper.equals(TagNames.FRAMESET, type)
                || ObjectHelper.equals(TagNames.H1, type)
                || ObjectHelper.equals(TagNames.H2, type)
                || ObjectHelper.equals(TagNames.H3, type)
                || ObjectHelper.equals(TagNames.H4, type)
                || ObjectHelper.equals(TagNames.H5, type)
                || ObjectHelper.equals(TagNames.H6, type)
                || ObjectHelper.equals(TagNames.HEAD, type)
                || ObjectHelper.equals(TagNames.HEADER, type)
                || ObjectHelper.equals(TagNames.HGROUP, type)
                || ObjectHelper.equals(TagNames.HR, type)
                || ObjectHelper.equals(TagNames.HTML, type)
                || ObjectHelper.equals(TagNames.IFRAME, type)
                || ObjectHelper.equals(TagNames.IMG, type)
                || ObjectHelper.equals(TagNames.INPUT, type)
                || ObjectHelper.equals(TagNames.ISINDEX, type)
                || ObjectHelper.equals(TagNames.LI, type)
                || ObjectHelper.equals(TagNames.LINK, type)
                || ObjectHelper.equals(TagNames.LISTING, type)
                || ObjectHelper.equals(TagNames.MARQUEE, type)
                || ObjectHelper.equals(TagNames.MENU, type)
                || ObjectHelper.equals(TagNames.META, type)
                || ObjectHelper.equals(TagNames.NAV, type)
                || ObjectHelper.equals(TagNames.NOEMBED, type)
                || ObjectHelper.equals(TagNames.NOFRAMES, type)
                || ObjectHelper.equals(TagNames.NOSCRIPT, type)
                || ObjectHelper.equals(TagNames.OBJECT, type)
                || ObjectHelper.equals(TagNames.OL, type)
                || ObjectHelper.equals(TagNames.P, type)
                || ObjectHelper.equals(TagNames.PARAM, type)
                || ObjectHelper.equals(TagNames.PLAINTEXT, type)
                || ObjectHelper.equals(TagNames.PRE, type)
                || ObjectHelper.equals(TagNames.SCRIPT, type)
                || ObjectHelper.equals(TagNames.SECTION, type)
                || ObjectHelper.equals(TagNames.SELECT, type)
                || ObjectHelper.equals(TagNames.STYLE, type)
                || ObjectHelper.equals(TagNames.SUMMARY, type)
                || ObjectHelper.equals(TagNames.TABLE, type)
                || ObjectHelper.equals(TagNames.TBODY, type)
                || ObjectHelper.equals(TagNames.TD, type)
                || ObjectHelper.equals(TagNames.TEMPLATE, type)
                || ObjectHelper.equals(TagNames.TEXTAREA, type)
                || ObjectHelper.equals(TagNames.TFOOT, type)
                || ObjectHelper.equals(TagNames.TH, type)
                || ObjectHelper.equals(TagNames.THEAD, type)
                || ObjectHelper.equals(TagNames.TITLE, type)
                || ObjectHelper.equals(TagNames.TR, type)
                || ObjectHelper.equals(TagNames.UL, type)
                || ObjectHelper.equals(TagNames.WBR, type)
                || ObjectHelper.equals(TagNames.XMP, type);
    }

    public void addActiveFormatting(Element formatting) {
        // Counts entries with the same tag and identical attributes, stopping at the first null
        // marker. When the third match is reached, that third entry is removed before the new
        // element is added. Example: with entries b, b, b with the same attributes, adding another
        // b removes the third and appends the new one, leaving three again.
        int nxa = 0;
        Enumerator enumerator = activeFormattingList.getEnumerator();

        while (enumerator.hasNext()) {
            Element currentElement = (Element) enumerator.next();
            if (currentElement == null) {
                break;
            }
            if (attributesMatch(formatting, currentElement)) {
                nxa++;
            }
            if (nxa == 3) {
                activeFormattingList.removeItem(currentElement);
                break;
            }
        }

        activeFormattingList.addItem(formatting);
    }

    private boolean attributesMatch(Element a1, Element a2) {
        // Tags must match and the attribute counts must be equal. Then every attribute of a1 must
        // exist by name in a2 with an equal value, so together with the count test this is a
        // two-way match.
        if (!ObjectHelper.equals(a1._Tag, a2._Tag)) {
            return false;
        }
        if (a1.getAttributes().getLength() != a2.getAttributes().getLength()) {
            return false;
        }

        Iterator iterator = a1.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                Attr attr1 = (Attr) iterator.next();
                Attr attr2 = a2.getAttributeNode(attr1.getName());

                if (attr2 == null) {
                    return false;
                }
                if (!StringHelper.equals(attr1.getValue(), attr2.getValue())) {
                    return false;
                }
            }

            return true;
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    public void reconstructActiveFormatting() {
        // Nothing happens when the list is empty, or when its last entry is a marker or an element
        // that is still open.
        if (activeFormattingList.size() == 0) {
            return;
        }

        Element entry = activeFormattingList.last();
        if (entry == null || isOnOpenStack(entry)) {
            return;
        }

        // Steps back from the last entry until an entry that is a marker or still open is found.
        // Reaching index 0 sets skip, so the forward pass rebuilds entry 0 itself instead of
        // starting after it.
        int index = activeFormattingList.size() - 1;
        boolean skip = false;

        do {
            if (index == 0) {
                skip = true;
                break;
            }

            entry = activeFormattingList.get_Item(--index);
        } while (entry != null && !isOnOpenStack(entry));

        // Example: with entries i and b, neither open, the backward pass reaches index 0 and sets
        // skip. The forward pass then recreates i at 0, advances, and recreates b at 1, stopping
        // when the index equals the last position.
        do {
            if (!skip) {
                entry = activeFormattingList.get_Item(++index);
            } else {
                skip = false;
            }

            // createHtmlElement inserts and pushes each copy, so every recreated element nests
            // inside the one made just before it. Attributes are copied through the entry's own
            // owner document.
            Element newElement = createHtmlElement(entry._Tag.getName());
            Iterator iterator = entry.getAttributes().iterator();

            try {
                while (iterator.hasNext()) {
                    Attr a = (Attr) iterator.next();
                    Attr na = entry.nodeDocument.createAttribute(a.getName());
                    na.setValue(a.getValue());
                    newElement.getAttributes().setNamedItem(na);
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // The list now points at the new open copy rather than the old element.
            activeFormattingList.set_Item(index, newElement);
        } while (index != activeFormattingList.size() - 1);
    }

    public void clearFormattingToMarker() {
        // Each entry the iterator returns is removed at the iterator's current index. The loop
        // ends after removing the first null marker; without a marker, every entry it yields is
        // removed.
        GenericListIterator iterator = (GenericListIterator) activeFormattingList.getEnumerator();

        while (iterator.hasNext()) {
            Element entry = (Element) iterator.next();
            activeFormattingList.removeAt(iterator.getIndex());
            if (entry == null) {
                break;
            }
        }
    }

    public boolean removeActiveFormatting(Element element) {
        // Returns removeItem's result, which callers such as adoptionAgency ignore.
        return activeFormattingList.removeItem(element);
    }

    public boolean containsActiveFormatting(Element element) {
        // Matches by identity and, unlike findActiveFormatting, looks past markers through the
        // whole list.
        Enumerator enumerator = activeFormattingList.getEnumerator();

        while (enumerator.hasNext()) {
            if (enumerator.next() == element) {
                return true;
            }
        }

        return false;
    }

    public Element findActiveFormatting(InternedName tagName) {
        // Returns the first element in enumeration order with the given tag, searching only
        // entries before the first null marker; returns null if none is found.
        Enumerator enumerator = activeFormattingList.getEnumerator();

        while (enumerator.hasNext()) {
            Element activeLement = (Element) enumerator.next();
            if (activeLement == null) {
                break;
            }
            if (ObjectHelper.equals(activeLement._Tag, tagName)) {
                return activeLement;
            }
        }

        return null;
    }

    public void addFormattingMarker() {
        // A null entry is the marker recognised by the loops above and by clearFormattingToMarker.
        activeFormattingList.addItem(null);
    }

    public boolean containsOpenTag(InternedName tagName) {
        // Matches by tag anywhere on the open stack, with no scope boundary.
        Enumerator enumerator = openElements.iterator();

        while (enumerator.hasNext()) {
            if (ObjectHelper.equals(((Element) enumerator.next())._Tag, tagName)) {
                return true;
            }
        }

        return false;
    }

    public boolean isOnOpenStack(Element element) {
        // Matches by identity; reconstructActiveFormatting and adoptionAgency use it to tell
        // whether a list entry is still open.
        Enumerator enumerator = openElements.iterator();

        while (enumerator.hasNext()) {
            if (enumerator.next() == element) {
                return true;
            }
        }

        return false;
    }

    public void clearStackBackTo(InternedName tagName) {
        // With null, pops while the current node is dd, dt, li, option, optgroup, p, rp or rt;
        // html is not in that set, so the loop stops at the root.
        if (tagName == null) {
            while (ObjectHelper.equals(TagNames.DD, currentElement()._Tag) ||
                    ObjectHelper.equals(TagNames.DT, currentElement()._Tag) ||
                    ObjectHelper.equals(TagNames.LI, currentElement()._Tag) ||
                    ObjectHelper.equals(TagNames.OPTION, currentElement()._Tag) ||
                    ObjectHelper.equals(TagNames.OPTGROUP, currentElement()._Tag) ||
                    ObjectHelper.equals(TagNames.P, currentElement()._Tag) ||
                    ObjectHelper.equals(TagNames.RP, currentElement()._Tag) ||
                    ObjectHelper.equals(TagNames.RT, currentElement()._Tag)) {
                popCurrentElement();
            }

            return;
        }

        // With a tag, the same popping also stops at an element of that tag. Example: with ul, li,
        // p open and tagName li, only p is popped.
        while (!ObjectHelper.equals(currentElement()._Tag, tagName) &&
                (ObjectHelper.equals(TagNames.DD, currentElement()._Tag) ||
                        ObjectHelper.equals(TagNames.DT, currentElement()._Tag) ||
                        ObjectHelper.equals(TagNames.LI, currentElement()._Tag) ||
                        ObjectHelper.equals(TagNames.OPTION, currentElement()._Tag) ||
                        ObjectHelper.equals(TagNames.OPTGROUP, currentElement()._Tag) ||
                        ObjectHelper.equals(TagNames.P, currentElement()._Tag) ||
                        ObjectHelper.equals(TagNames.RP, currentElement()._Tag) ||
                        ObjectHelper.equals(TagNames.RT, currentElement()._Tag))) {
            popCurrentElement();
        }
    }

    public void closeParagraphLike() {
        // Pops implied-end elements other than p and reports an error if the current node is not
        // then a p. It finally pops through the nearest p; if no p is open, that final call
        // empties the stack, so callers need a p in scope first.
        clearStackBackTo(TagNames.P);

        if (!ObjectHelper.equals(currentElement()._Tag, TagNames.P)) {
            unexpectedToken(insertionMode);
        }

        hasOpenElementOfTypes(new InternedName[]{ TagNames.P });
    }

    public void clearStackToEnd() {
        // Same as clearStackBackTo with no tag to stop at.
        clearStackBackTo((InternedName) null);
    }

    // Adoption agency algorithm for end tags of formatting elements.
    public boolean adoptionAgency(InternedName entry) {
        // Fast path: when the current node has the end tag's name, it alone is popped
        // (hasOpenElement stops at it), it is dropped from the active list if present, and false
        // is returned.
        if (ObjectHelper.equals(currentElement()._Tag, entry)) {
            Element element = currentElement();
            hasOpenElement(element);
            if (containsActiveFormatting(element)) {
                removeActiveFormatting(element);
            }

            return false;
        }

        int outerLoopCounter = 0;

        // At most eight rounds. Each round starts from the first list entry with this tag before
        // any marker.
        while (outerLoopCounter < 8) {
            outerLoopCounter++;
            Element element = findActiveFormatting(entry);

            if (element == null) {
                // With no such entry, the token is handled as an ordinary end tag by the current
                // mode, and that mode's result is returned.
                return insertionMode.processAnyOtherEndTag(currentToken, this);
            }
            // An entry that is no longer open is reported and dropped, ending the algorithm with
            // true.
            if (!isOnOpenStack(element)) {
                unexpectedToken(insertionMode);
                removeActiveFormatting(element);
                return true;
            }
            // An entry that is out of scope is reported and the method returns false without
            // changing anything; an entry that is in scope but not current is only reported, and
            // processing continues.
            if (!hasInScope(element._Tag)) {
                unexpectedToken(insertionMode);
                return false;
            }
            if (!currentElement().equals(element)) {
                unexpectedToken(insertionMode);
            }

            Element furthestBlock = null;
            // Despite its name, furthestBlockIndex holds the formatting element's own index. The
            // loop takes the first special element at that index or above as the furthest block.
            int furthestBlockIndex = openElements.indexOf(element);

            for (int i = furthestBlockIndex; i < openElements.count(); i++) {
                Element current = openElements.get(i);

                if (isSpecialElement(current)) {
                    furthestBlock = current;
                    break;
                }
            }

            // With no special element above it, the formatting element and everything above it are
            // popped and it leaves the list.
            if (furthestBlock == null) {
                hasOpenElement(element);
                removeActiveFormatting(element);
                return true;
            }

            // common is the stack entry just below the formatting element, and formattingIndex is
            // saved so the replacement can take the same list position.
            Element common = openElements.get(furthestBlockIndex - 1);
            int formattingIndex = activeFormattingList.indexOf(element);
            Element node = furthestBlock;
            Element lastNode = furthestBlock;

            int counter = 0;
            int currentIndex = -1;
            while (true) {
                counter++;

                // node moves to the entry before it while it is still open. After a removal, it
                // moves to the index saved at that removal. The walk ends on reaching the
                // formatting element.
                if (isOnOpenStack(node)) {
                    node = openElements.previous(node);
                } else if (currentIndex != -1) {
                    node = openElements.elementAt(currentIndex);
                    currentIndex = -1;
                }
                if (node == element) {
                    break;
                }
                // From the fourth step on, list entries met are dropped. Nodes with no list entry
                // are then removed from the stack and skipped.
                if (counter > 3 && containsActiveFormatting(node)) {
                    removeActiveFormatting(node);
                }
                if (!containsActiveFormatting(node)) {
                    currentIndex = getOpenElements().indexOf(node);
                    getOpenElements().remove(node);
                    continue;
                }

                // Listed nodes are cloned by tag and attributes, the clone is appended under
                // common, and it replaces the node in both the list and the stack.
                Element newElement = document.createElement(node._Tag.getName());
                Iterator iterator = node.getAttributes().iterator();

                try {
                    while (iterator.hasNext()) {
                        Attr n = (Attr) iterator.next();
                        newElement.setAttribute(n.getName(), n.getValue());
                    }
                } finally {
                    if (TypeHelper.is(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }

                common.appendChild(newElement);
                activeFormattingList.set_Item(activeFormattingList.indexOf(node), newElement);
                openElements.set(openElements.indexOf(node), newElement);
                node = newElement;

                // lastNode is detached first so appendChild moves it under the clone rather than
                // leaving it under its old parent.
                if (lastNode.getParentNode() != null) {
                    lastNode.getParentNode().removeChild(lastNode);
                }

                node.appendChild(lastNode);
                lastNode = node;
            }

            // Placement uses the insertion location for common, so the context-fragment table and
            // template redirects apply here too.
            InsertionLocation insertionLocation = getInsertionLocationFor(common).resolve();

            if (insertionLocation.getReferenceChild() != null) {
                insertionLocation.getParent().insertBefore(lastNode, insertionLocation.getReferenceChild());
            } else {
                insertionLocation.getParent().appendChild(lastNode);
            }

            // Example: with html, body, b, p open and nothing between b and p, p moves from inside
            // b to after it in body. A copy of b then takes all of p's children and becomes p's
            // only child.
            Element newFormatting = document.createElement(element._Tag.getName());
            Iterator iterator = element.getAttributes().iterator();

            try {
                while (iterator.hasNext()) {
                    Attr a = (Attr) iterator.next();
                    newFormatting.setAttribute(a.getName(), a.getValue());
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            while (furthestBlock.hasChildNodes()) {
                newFormatting.appendChild(furthestBlock.getFirstChild());
            }

            furthestBlock.appendChild(newFormatting);
            // The old element leaves the list and the stack; its copy enters the list at the saved
            // position and the stack just above the furthest block.
            removeActiveFormatting(element);
            activeFormattingList.insertItem(formattingIndex, newFormatting);
            openElements.remove(element);
            openElements.insertAt(openElements.indexOf(furthestBlock) + 1, newFormatting);
        }

        // Reached after eight full rounds; the caller gets true.
        return true;
    }

    public InsertionLocation getInsertionLocation() {
        // Uses the current node as the target.
        return getInsertionLocationFor(null);
    }

    public InsertionLocation getInsertionLocationFor(Element element) {
        Element target;

        if (element != null) {
            target = element;
        } else {
            target = currentElement();
        }

        Node adjustedInsertionLocation = null;
        // Redirection applies only while inContextFragment is set and the target is a table,
        // tbody, tfoot, thead or tr element.
        if (isInContextFragment() && (ObjectHelper.equals(TagNames.TABLE, target._Tag) ||
                ObjectHelper.equals(TagNames.TBODY, target._Tag) ||
                ObjectHelper.equals(TagNames.TFOOT, target._Tag) ||
                ObjectHelper.equals(TagNames.THEAD, target._Tag) ||
                ObjectHelper.equals(TagNames.TR, target._Tag))) {
            Element lastTemplate = getOpenElements().findLast(TagNames.TEMPLATE);
            Element lastTable = getOpenElements().findLast(TagNames.TABLE);

            // A template opened later on the stack than the last table, or any template with no
            // table open, receives the node in its content fragment.
            if (lastTemplate != null &&
                    (lastTable == null || getOpenElements().indexOf(lastTemplate) > getOpenElements().indexOf(lastTable))) {
                DocumentFragment content = ((IDocumentFragmentElement) lastTemplate).getContent();
                return new InsertionLocation(content);
            }
            // With no table open, the node goes into the first open element.
            if (lastTable == null) {
                Element element1 = openElements.first();
                return new InsertionLocation(element1);
            }
            // A table that is still in the tree gets the node placed just before it in its parent.
            // A detached table sends the node to the stack entry before it instead.
            if (lastTable.getParentNode() != null) {
                return new InsertionLocation(lastTable.getParentNode(), lastTable);
            }

            adjustedInsertionLocation = getOpenElements().previous(lastTable);
        } else {
            adjustedInsertionLocation = target;
        }

        // On the paths that reach here, a template-like target is replaced by its content
        // fragment; the early returns above skip this step.
        IDocumentFragmentElement fragment = TypeHelper.as(adjustedInsertionLocation, IDocumentFragmentElement.class);
        if (fragment != null) {
            adjustedInsertionLocation = fragment.getContent();
        }

        return new InsertionLocation(adjustedInsertionLocation);
    }

    public void acknowledgeSelfClosing() {
        tokenizer.acknowledgeSelfClosing();
    }

    public void createTemplateState() {
        // Replaces any existing state with a fresh one.
        templateState = new TemplateState();
    }

    public TemplateState getTemplateState() {
        return templateState;
    }

    public boolean isInContextFragment() {
        return inContextFragment;
    }

    public void setInContextFragment(boolean value) {
        inContextFragment = value;
    }

    public boolean isFragment() {
        return isFragment;
    }

    public FormattingElementStack getFormattingElements() {
        return formattingElements;
    }

    public InsertionMode currentFormattingElement() {
        // Returns null when the stack is empty; resetInsertionModeFromContext installs this value
        // directly when it reaches a template.
        if (formattingElements.size() == 0) {
            return null;
        }

        return formattingElements.peek();
    }

    public HtmlContext getDocumentContext() {
        return context;
    }

    public void recoverFromError(int mode) {
        // The current token must be a start tag, because it is cast and inserted. The int is a
        // tokenizer state, not an insertion mode, and the mode saved before switching to TEXT can
        // be restored later with restoreInsertionMode.
        insertElement((Token.StartTagToken) currentToken);
        tokenizer.setState(mode);
        saveOriginalInsertionMode();
        setInsertionMode(InsertionMode.TEXT);
    }

    public void handleEndOfFile() {
        // Only reports the error; it does not stop the parse loop.
        reportParseError(InputErrors.Messages.END_OF_FILE);
    }

    public void resetInsertionModeFromContext(boolean start) {
        // Walks the open elements in iterator order. hasNode becomes true on reaching the stack's
        // first element, and with start set that element is replaced by the context element.
        boolean hasNode = false;
        Enumerator enumerator = openElements.iterator();
        Element last = openElements.first();

        while (enumerator.hasNext()) {
            Element node = (Element) enumerator.next();

            if (node == last) {
                hasNode = true;
                if (start) {
                    node = contextElement;
                }
            }

            InternedName nodeName = node._Tag;

            // A select found before that point walks down through lower entries. It gives
            // IN_SELECT on reaching the first element or a template, and IN_SELECT_IN_TABLE on
            // reaching a table. A select at that point gives IN_SELECT.
            if (ObjectHelper.equals(TagNames.SELECT, nodeName)) {
                if (!hasNode) {
                    Element ancestor = node;

                    do {
                        if (ancestor == last) {
                            setInsertionMode(InsertionMode.IN_SELECT);
                            return;
                        }

                        ancestor = openElements.get(openElements.indexOf(ancestor) - 1);

                        if (ObjectHelper.equals(ancestor._Tag, TagNames.TEMPLATE)) {
                            setInsertionMode(InsertionMode.IN_SELECT);
                            return;
                        }
                    } while (!ObjectHelper.equals(ancestor._Tag, TagNames.TABLE));

                    setInsertionMode(InsertionMode.IN_SELECT_IN_TABLE);
                    return;
                } else {
                    setInsertionMode(InsertionMode.IN_SELECT);
                    return;
                }
            }
            // td or th selects IN_HEAD only before the first element. Otherwise tr selects
            // IN_FRAMESET, tbody, thead or tfoot select IN_CELL, caption selects IN_ROW and
            // colgroup selects IN_CAPTION.
            if ((ObjectHelper.equals(TagNames.TD, nodeName)
                    || ObjectHelper.equals(TagNames.TH, nodeName)) &&
                    !hasNode) {
                setInsertionMode(InsertionMode.IN_HEAD);
                return;
            } else if (ObjectHelper.equals(TagNames.TR, nodeName)) {
                setInsertionMode(InsertionMode.IN_FRAMESET);
                return;
            } else if (ObjectHelper.equals(TagNames.TBODY, nodeName)
                    || ObjectHelper.equals(TagNames.THEAD, nodeName)
                    || ObjectHelper.equals(TagNames.TFOOT, nodeName)) {
                setInsertionMode(InsertionMode.IN_CELL);
                return;
            } else if (ObjectHelper.equals(TagNames.CAPTION, nodeName)) {
                setInsertionMode(InsertionMode.IN_ROW);
                return;
            } else if (ObjectHelper.equals(TagNames.COLGROUP, nodeName)) {
                setInsertionMode(InsertionMode.IN_CAPTION);
                return;
            }

            // Then table selects IN_TABLE, template selects the top of formattingElements, head
            // selects IN_BODY at the first element and IN_COLUMN_GROUP elsewhere, body selects
            // IN_BODY, frameset selects IN_TABLE_BODY and html depends on formElement.
            if (ObjectHelper.equals(TagNames.TABLE, nodeName)) {
                setInsertionMode(InsertionMode.IN_TABLE);
            } else if (ObjectHelper.equals(TagNames.TEMPLATE, nodeName)) {
                setInsertionMode(currentFormattingElement());
            } else if (ObjectHelper.equals(TagNames.HEAD, nodeName)) {
                if (hasNode) {
                    setInsertionMode(InsertionMode.IN_BODY);
                } else {
                    setInsertionMode(InsertionMode.IN_COLUMN_GROUP);
                }
            } else if (ObjectHelper.equals(TagNames.BODY, nodeName)) {
                setInsertionMode(InsertionMode.IN_BODY);
            } else if (ObjectHelper.equals(TagNames.FRAMESET, nodeName)) {
                setInsertionMode(InsertionMode.IN_TABLE_BODY);
            } else if (ObjectHelper.equals(TagNames.HTML, nodeName)) {
                if (getFormElement() == null) {
                    setInsertionMode(InsertionMode.BEFORE_HEAD);
                } else {
                    setInsertionMode(InsertionMode.AFTER_HEAD);
                }
            } else {
                // Unlisted tags are skipped until the first element is reached, which selects
                // IN_BODY. Example: a fragment with a td context reaches the root, swaps in td,
                // skips the td rule because hasNode is set, and ends in IN_BODY.
                if (!hasNode) {
                    continue;
                }

                setInsertionMode(InsertionMode.IN_BODY);
            }

            return;
        }
    }

    public void processHeadStart() {
        // Pops until the current node is tbody, tfoot, thead, template or html, leaving that node
        // in place.
        hasOpenElementInScopeOf(TagNames.TBODY, TagNames.TFOOT,
                TagNames.THEAD, TagNames.TEMPLATE,
                TagNames.HTML);
    }

    public void processBodyStart() {
        // Pops until the current node is tr, template or html, leaving that node in place.
        hasOpenElementInScopeOf(TagNames.TR, TagNames.TEMPLATE,
                TagNames.HTML);
    }

    public void processFrameset() {
        // Pops implied-end elements and reports if a td or th is not then current. It then pops
        // through the nearest td or th, clears formatting back to the last marker and switches to
        // IN_FRAMESET.
        clearStackToEnd();
        if (!ObjectHelper.equals(TagNames.TD, currentElement()._Tag)
                && !ObjectHelper.equals(TagNames.TH, currentElement()._Tag)) {
            unexpectedToken(insertionMode);
        }

        hasOpenElementOfTypes(TagNames.TD, TagNames.TH);
        clearFormattingToMarker();
        setInsertionMode(InsertionMode.IN_FRAMESET);
    }

    public Token adjustAttributeNames(Token token) {
        // The token must be a tag token. Names are rewritten in place, by clearing and refilling
        // the name buffer, only when TagNameNormalizer returns something different; the same token
        // is returned.
        for (Token.TagToken.TagAttribute a : ((Token.TagToken) token).attributes) {
            String original = a.name.toString();
            String tagName = TagNameNormalizer.adjustAttributeName(original);

            if (!ObjectHelper.equals(original, tagName)) {
                a.name.setLength(0);
                a.name.append(tagName);
            }
        }

        return token;
    }

    public Token adjustForeignAttributes(Token token) {
        // Returns the token unchanged.
        return token;
    }

    public Token adjustTagName(Token token) {
        // The token must be a tag token; it is renamed only when the normalizer changes the name.
        Token.TagToken tag = (Token.TagToken) token;
        String tagName = tag.getName();
        String normalized = TagNameNormalizer.adjustTagName(tagName);

        if (!ObjectHelper.equals(tagName, normalized)) {
            tag.setName(normalized);
        }

        return token;
    }

    public Token adjustForeignTagName(Token token) {
        // Returns the token unchanged.
        return token;
    }

    @Override
    public void stop() {
        // The parse loop checks running only between tokens, so the token now being processed
        // finishes first.
        running = false;
    }

    public void onEndOfInput() {
    }

    public void reportError(ErrorInfo errorCode) {
        // Wraps the error info in an ErrorEvent and dispatches it on the inherited event target.
        getEventTarget().dispatchEvent(new ErrorEvent(errorCode));
    }

    public void unexpectedToken(InsertionMode mode) {
        // The message names the current token's type and the runtime class of the given mode; the
        // callers in this class pass insertionMode.
        reportParseError(StringHelper.format("Unexpected token [{0}] when in state [{1}]",
                new Object[]{EnumBase.getName(TokenType.class, currentToken.getType()), ObjectHelper.getType(mode).getName()}));
    }

    public void flushPendingCharacters() {
        // flushPendingCharacters, finishDoctype and emitRawText pass straight through to the
        // tokenizer.
        tokenizer.flushPendingCharacters();
    }

    public void finishDoctype() {
        tokenizer.finishDoctype();
    }

    @Override
    public void emitRawText(String text) {
        tokenizer.insertText(text);
    }

    @Override
    public String toString() {
        // Shows the current token and the runtime class name of the current insertion mode.
        return StringHelper.format("DOMBuilder{{currentToken={0}, state={1}}}",
                new Object[]{currentToken, ObjectHelper.getType(insertionMode).getName()});
    }

    private static final class ParseStateFlags extends EnumBase {
        public static final int NONE = 0;
        public static final int IN_TARGET = 1;
        public static final int IN_EXTRA = 2;

        static {
            // Registers the names None, InTarget and InExtra for the values 0, 1 and 2 so that
            // EnumBase can map the numbers back to names.
            EnumBase.register(new EnumBase.ValueNameMapper(HtmlTreeBuilder.ParseStateFlags.class, Integer.class) {
                {
                    addValue("None", 0L);
                    addValue("InTarget", 1L);
                    addValue("InExtra", 2L);
                }
            });
        }
    }

}
