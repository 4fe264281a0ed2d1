/*
 * Tracks whether an attribute has been changed and reports that flag through isAttributeNode and
 * writeTo. Each value or child mutation runs the base operation first and marks the node dirty
 * only afterwards, so a base call that throws leaves the flag as it was. A clone starts dirty, and
 * setDirty sets or clears the flag directly.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;

/*
 * Attribute that is written only after it has been changed or cloned.
 * */
public class FlaggedEntry extends AttrNode {
	/**
	 * Starts false, so a new attribute is neither reported as an attribute node nor written.
	 */
	private boolean dirty = false;

	public FlaggedEntry(String localName, String namespaceURI, String prefix, XmlDocument doc) {
		super(localName, namespaceURI, prefix, doc);
	}

	@Override
	public boolean isAttributeNode() {
		return dirty;
	}

	@Override
	public XmlNode cloneNode(boolean deep) {
		XmlDocument doc = this.getDocument();
		// The cast requires the document's createAttribute to return this same type for these
		// names.
		FlaggedEntry copy = (FlaggedEntry) doc.createAttribute(this.getPrefix(), this.getLocalName(), this.getNamespaceUri());
		copy.copyFrom(doc, this, true);
		copy.dirty = true;
		return copy;
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		this.dirty = true;
	}

	@Override
	public XmlNode replaceChild(XmlNode newChild, XmlNode oldChild) {
		XmlNode result = super.replaceChild(newChild, oldChild);
		this.dirty = true;
		return result;
	}

	@Override
	public XmlNode insertBefore(XmlNode newChild, XmlNode refChild) {
		XmlNode result = super.insertBefore(newChild, refChild);
		this.dirty = true;
		return result;
	}

	@Override
	public XmlNode insertAfter(XmlNode newChild, XmlNode refChild) {
		XmlNode result = super.insertAfter(newChild, refChild);
		this.dirty = true;
		return result;
	}

	@Override
	public XmlNode appendChild(XmlNode newChild) {
		XmlNode result = super.appendChild(newChild);
		this.dirty = true;
		return result;
	}

	@Override
	public XmlNode detachChild(XmlNode child) {
		{
			XmlNode result = super.detachChild(child);
			this.dirty = true;
			return result;
		}
	}

	@Override
	public void writeTo(XmlWriter2 xw) {
		if (this.dirty) {
			super.writeTo(xw);
		}
	}

	public final void setDirty(boolean value) {
		this.dirty = value;
	}
}
