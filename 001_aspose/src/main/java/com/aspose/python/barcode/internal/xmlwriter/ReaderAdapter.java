/*
 * Implements the reader, position-info and name-encoder interfaces by forwarding nearly every call
 * to one ReaderCore built in the constructor. Each constructor builds the core and then registers
 * this adapter as its owner, before any other call can reach it. Encoding is the only place the
 * adapter changes a core result, turning an empty string into null. A few capability queries and
 * isAtEnd return fixed values instead of asking the core. Extra accessors expose core flags,
 * counters, state values and the core itself, so code holding the adapter can tune the engine it
 * drives.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.collections2.GenericDictionary;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.payloadrecords.TextSource;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

public class ReaderAdapter extends XmlReader implements XmlPositionInfo,
						XmlNameEncoder {
    /**
     * The single engine behind every member; it is assigned once per constructor and never
     * replaced, so the object returned by getHolder is the one whose state this adapter reports.
     */
    private ReaderCore core;

    /**
     * The owner link is set only after the core's own constructor has finished, so the core has no
     * reference to this adapter while it is being built.
     */
    protected ReaderAdapter() {
        core = new ReaderCore();
        this.core.setOwner(this);
    }

    protected ReaderAdapter(ParseContext context) {
        core = new ReaderCore(context);
        this.core.setOwner(this);
    }

    public ReaderAdapter(ByteStream stream) {
        core = new ReaderCore(stream);
        this.core.setOwner(this);
    }

    public ReaderAdapter(String s, ByteStream stream) {
        core = new ReaderCore(s, stream);
        this.core.setOwner(this);
    }

    public ReaderAdapter(ByteStream stream, ParseContext context) {
        core = new ReaderCore(stream, context);
        this.core.setOwner(this);
    }

    public ReaderAdapter(String s, ByteStream stream, ParseContext context) {
        core = new ReaderCore(s, stream, context);
        this.core.setOwner(this);
    }

    public ReaderAdapter(TextSource source) {
        core = new ReaderCore(source);
        this.core.setOwner(this);
    }

    public ReaderAdapter(String s, TextSource source) {
        core = new ReaderCore(s, source);
        this.core.setOwner(this);
    }

    public ReaderAdapter(TextSource source, ParseContext context) {
        core = new ReaderCore(source, context);
        this.core.setOwner(this);
    }

    public ReaderAdapter(String s, TextSource source, ParseContext context) {
        core = new ReaderCore(s, source, context);
        this.core.setOwner(this);
    }

    public ReaderAdapter(ByteStream stream, int i, ReaderOptions options) {
        core = new ReaderCore(stream, i, options);
        this.core.setOwner(this);
    }

    public ReaderAdapter(String uri, int direction, ReaderOptions context) {
        core = new ReaderCore(uri, direction, context);
        this.core.setOwner(this);
    }

    /**
     * Unlike the other URI constructors, this one passes a newly created StringTable, so this
     * reader gets its own name table rather than one taken from a parse context.
     */
    public ReaderAdapter(String uri) {
        core = new ReaderCore(uri, new StringTable());
        this.core.setOwner(this);
    }

    public ReaderAdapter(String uri, ParseContext context) {
        core = new ReaderCore(uri, context);
        this.core.setOwner(this);
    }

    @Override
    public int getAttributeCount() {
        return this.core.getAttributeCount();
    }

    @Override
    public String getBaseUri() {
        return this.core.getBaseUri();
    }

    @Override
    public String getLocalName() {
        return this.core.getLocalName();
    }

    @Override
    public String getName() {
        return this.core.getName();
    }

    @Override
    public String getNamespaceUri() {
        return this.core.getNamespaceUri();
    }

    @Override
    public boolean hasValue() {
        return this.core.hasValue();
    }

    @Override
    public String getPrefix() {
        return this.core.getPrefix();
    }

    @Override
    public int getNodeType() {
        return this.core.getNodeType();
    }

    @Override
    public String getValue() {
        return this.core.getValue();
    }

    @Override
    public boolean isDefault() {
        return this.core.isDefault();
    }

    @Override
    public boolean isEmptyElement() {
        return this.core.isEmptyElement();
    }

    @Override
    public char getQuoteChar() {
        return this.core.getQuoteChar();
    }

    @Override
    public int getDepth() {
        return this.core.getDepth();
    }

    @Override
    public String getXmlLang() {
        return this.core.getXmlLang();
    }

    @Override
    public int getXmlSpace() {
        return this.core.getXmlSpace();
    }

    @Override
    public String getAttribute(String s) {
        return this.core.getAttribute(s);
    }

    @Override
    public String getAttribute(String s, String s1) {
        return this.core.getAttribute(s, s1);
    }

    @Override
    public String getAttribute(int i) {
        return this.core.getAttribute(i);
    }

    @Override
    public boolean moveToAttribute(String s) {
        return this.core.moveToAttribute(s);
    }

    @Override
    public boolean moveToAttribute(String s, String s1) {
        return this.core.moveToAttribute(s, s1);
    }

    @Override
    public void moveToAttribute(int i) {
        this.core.moveToAttribute(i);
    }

    @Override
    public boolean moveToElement() {
        return this.core.moveToElement();
    }

    @Override
    public boolean moveToFirstAttribute() {
        return this.core.moveToFirstAttribute();
    }

    @Override
    public boolean moveToNextAttribute() {
        return this.core.moveToNextAttribute();
    }

    @Override
    public boolean read() {
        return this.core.read();
    }

    @Override
    public boolean readAttributeValue() {
        return this.core.readAttributeValue();
    }

    @Override
    public boolean isEof() {
        return this.core.isEof();
    }

    @Override
    public void resolveEntity() {
        this.core.resolveEntity();
    }

    @Override
    public int getReadState() {
        return this.core.getReadState();
    }

    @Override
    public void close() {
        this.core.close();
    }

    @Override
    public ParseContext getParseContext() {
        return this.core.getParseContext();
    }

    /**
     * Returns null instead of an empty result.
     */
    @Override
    public String encode(String value) {
        String encoded = this.core.encode(value);
        // A null from the core passes through unchanged, and only a zero-length string is
        // replaced, so callers get null in both cases and a non-null result is never empty.
        if (encoded != null) {
            if (encoded.length() == 0) {
                encoded = null;
            }
        }
        return encoded;
    }

    /**
     * Goes through escapeAttribute and then encode, so attribute values get the same
     * null-for-empty rule as names.
     */
    @Override
    public String encodeValue(String value) {
        return escapeAttribute(value);
    }

    @Override
    public String escapeAttribute(String value) {
        return this.encode(value);
    }

    /**
     * Fixed answer that does not consult the core: entity resolution is always advertised, as is
     * binary content reading below.
     */
    @Override
    public boolean canResolveEntity() {
        return true;
    }

    @Override
    public void loadAttributes() {
        this.core.loadAttributes();
    }

    @Override
    public boolean canReadBinaryContent() {
        return true;
    }

    @Override
    public int readBase64(byte buffer[], int i, int j) {
        return this.core.readBase64(buffer, i, j);
    }

    @Override
    public int readBinHex(byte buffer[], int i, int j) {
        return this.core.readBinHex(buffer, i, j);
    }

    @Override
    public int readContentAsBase64(byte buffer[], int i, int j) {
        return this.core.readContentAsBase64(buffer, i, j);
    }

    @Override
    public int readContentAsBinHex(byte buffer[], int i, int j) {
        return this.core.readContentAsBinHex(buffer, i, j);
    }

    /**
     * Always false, so callers are told value-chunk reads are unavailable on this reader no matter
     * what the core could do.
     */
    @Override
    public boolean canReadValueChunk() {
        return false;
    }

    /**
     * The core's beforeReadString step has to run first; the inherited implementation then
     * produces the returned text.
     */
    @Override
    public String readString() {
        this.core.beforeReadString();
        return super.readString();
    }

    /**
     * Returns true on every call without looking at the core's position or read state.
     */
    @Override
    public final boolean isAtEnd() {
        return true;
    }

    @Override
    public final int getLineNumber() {
        return this.core.getLineNumber();
    }

    @Override
    public final int getColumnNumber() {
        return this.core.getColumnNumber();
    }

	/**
	 * Same lookup as getNamespacesInScope; both pass the scope value straight to the core.
	 */
	public final GenericDictionary<String, String> getNamespaceMap(int scope) {
        return this.core.getNamespacesInScope(scope);
    }

    @Override
    public final String lookupPrefix(String namespaceUri) {
        return this.core.lookupPrefix(namespaceUri);
    }

    @Override
	public final GenericDictionary<String, String> getNamespacesInScope(int i) {
        return this.core.getNamespacesInScope(i);
    }

    /**
     * The flag, counter and state accessors below are plain pass-throughs with no checks or
     * caching, so a value set here is exactly what the core reports back.
     */
    public final boolean isFlagSet() {
        return this.core.isFlagSet();
    }

    public final void setFlag(boolean flag) {
        this.core.setFlag(flag);
    }

    public final boolean isFlagSetAlt() {
        return this.core.isFlagSetAlt();
    }

    public final void setFlagAlt(boolean value) {
        this.core.setFlagAlt(value);
    }

	public final Encoding getWordHolder() {
        return this.core.getWordHolder();
    }

    public final int getCounter() {
        return this.core.getCounter();
    }

    public final void setCounter(int i) {
        this.core.setCounter(i);
    }

    /**
     * True only when the core's state is exactly 0; any other value, not just 2, reads as false.
     */
    @Deprecated
    public final boolean isStateZero() {
        return this.core.getStateValue() == 0;
    }

    @Deprecated
    public final void setStateZero(boolean flag) {
        // Maps true to state 0 and false to state 2, so setStateZero(false) followed by
        // isStateZero() gives false; other states are reachable only through setStateValue.
        this.core.setStateValue(flag ? 0 : 2);
    }

    public final int getStateValue() {
        return this.core.getStateValue();
    }

    public final void setStateValue(int i) {
        this.core.setStateValue(i);
    }

    public final int getStateValueAlt() {
        return this.core.getStateValueAlt();
    }

    public final void setStateValueAlt(int i) {
        this.core.setStateValueAlt(i);
    }

    /**
     * Stored on the core rather than on this adapter, so it applies to the same engine that read()
     * drives.
     */
    public final void setXmlResolver(XmlResolver xmlresolver) {
        this.core.setXmlResolver(xmlresolver);
    }

    public final void resetState() {
        this.core.resetState();
    }

    public final TextSource getStreamOwner() {
        return this.core.getStreamOwner();
    }

    public final int readChars(char[] buffer, int i, int j) {
        return this.core.readChars(buffer, i, j);
    }

    public final int readBase64Bytes(byte[] buffer, int i, int j) {
        return this.core.readBase64Bytes(buffer, i, j);
    }

    public final int readBinHexBytes(byte[] buffer, int i, int j) {
        return this.core.readBinHexBytes(buffer, i, j);
    }

    /**
     * Hands out the shared core itself; changes made through it show up in everything this adapter
     * returns, because both refer to one object.
     */
    public final ReaderCore getHolder() {
        return this.core;
    }
    
    @Override
    public XmlNameTable getNameTable() {
    	return this.core.getNameTable();
    }

	public final void setCoreFlag(boolean value) {
		this.core.setCoreFlag(value);
	}

	@Override
	public XmlDocumentInfo getDocumentInfo() {
		return this.core.getDocumentInfo();
	}
}
