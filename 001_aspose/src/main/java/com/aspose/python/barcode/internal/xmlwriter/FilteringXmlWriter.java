/*
 * Wraps another XmlWriter and passes every call through, after applying rules taken from the
 * settings at construction. It can write a stored document type just before the first element,
 * reject a second root element or a missing one, and send text of chosen elements to the inner
 * writer as CDATA. A stack with one flag per open element records whether that element's text
 * becomes CDATA, and cdataActive keeps that choice for a run of text until markup such as a tag,
 * comment or entity ends it. Text inside an attribute is never turned into CDATA.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import java.util.Iterator;

public class FilteringXmlWriter extends XmlWriter {
   private XmlWriter inner;
   private boolean cdataActive;
   /**
    * Used as a set of element names; the stored value is always 0.
    */
   private HashDictionary<QNameValue, Integer> cdataElements;
   /**
    * One flag per open element, over a false entry for the document level; only created when CDATA
    * elements are configured.
    */
   private BoolStack cdataStack;
   /**
    * Reused key for lookups, so no name object is made per element.
    */
   private QNameValue currentName;
   private boolean outputDocType;
   private boolean checkWellFormed;
   private boolean hasRootElement;
   private boolean inAttribute;
   private String systemId;
   private String publicId;
   private int elementDepth;

   public FilteringXmlWriter(XmlWriter writer, WriterSettings settings) {
      this.inner = writer;
      this.systemId = settings.getSystemId();
      this.publicId = settings.getPublicId();
      // Document types and well-formed checks are set up only for output method 0; output method 1
      // only writes a document type, when either identifier is set.
      if (settings.getOutputMethod() == 0) {
         if (this.systemId != null) {
            this.outputDocType = true;
            this.checkWellFormed = true;
         }

         // The standalone setting alone turns on the root-element checks here, even with no
         // document type.
         if (settings.isAutoDeclaration() && settings.getStandalone() == 1) {
            this.checkWellFormed = true;
         }

         if (settings.getCDataElements().size() > 0) {
            this.cdataStack = new BoolStack();
            this.cdataElements = new HashDictionary<>();
            this.currentName = new QNameValue();
            Iterator iterator = settings.getCDataElements().enumerate();

            // The finally block closes the iterator if it is closeable, even when copying a name
            // throws.
            try {
               while(iterator.hasNext()) {
                  QNameValue name = (QNameValue)iterator.next();
                  this.cdataElements.set(name, 0);
               }
            } finally {
               if (NumberUtil.isOfType(iterator, CloseableIterator.class)) {
                  CloseableIterator closeable = (CloseableIterator)iterator;
                  closeable.close();
               }

            }

            // Bottom entry lets text outside any element be checked by peek without an empty
            // stack.
            this.cdataStack.push(false);
         }
      } else if (settings.getOutputMethod() == 1 && (this.systemId != null || this.publicId != null)) {
         this.outputDocType = true;
      }

   }

   @Override
   public XmlNameEncoder getNameEncoder() {
      return this.nameEncoder;
   }

   @Override
   public void setNameEncoder(XmlNameEncoder encoder) {
      this.nameEncoder = encoder;
      this.inner.setNameEncoder(encoder);
   }

   @Override
   public void writeXmlDeclaration(int standalone) {
      this.inner.writeXmlDeclaration(standalone);
   }

   @Override
   public void writeXmlDeclaration(String declaration) {
      this.inner.writeXmlDeclaration(declaration);
   }

   @Override
   public WriterSettings getSettings() {
      // Reports the inner settings with this writer's own identifiers; the settings are unlocked
      // only to set them, then locked again.
      WriterSettings settings = this.inner.getSettings();
      settings.setReadOnly(false);
      settings.setSystemId(this.systemId);
      settings.setPublicId(this.publicId);
      settings.setReadOnly(true);
      return settings;
   }

   @Override
   public void writeDocType(String name, String publicId, String systemId, String subset) {
      // A document type from the caller is dropped when this writer has its own identifiers, since
      // it writes one itself at the first element.
      if (this.publicId == null && this.systemId == null) {
         this.inner.writeDocType(name, publicId, systemId, subset);
      }

   }

   @Override
   public void writeStartElement(String prefix, String localName, String namespace) {
      // Any tag ends the current CDATA run, so the next text is checked again against the element
      // now open.
      this.resetCData();
      if (this.checkWellFormed) {
         // Depth falls back to 0 after the root closes, so a second top-level element such as the
         // b in a, then b, throws here.
         if (this.elementDepth == 0 && this.hasRootElement) {
            throw new XmlException("Document cannot have multiple document elements.", StringHelper.empty);
         }

         ++this.elementDepth;
         this.hasRootElement = true;
      }

      // The document type is written right before the first element, named after it
      if (this.outputDocType) {
         // A prefix x and local name root give the document type name x:root; the public and
         // system identifiers come from the settings.
         this.inner.writeDocType(prefix.length() != 0 ? StringHelper.concatAll(new String[]{prefix, ":", localName}) : localName, this.publicId, this.systemId, null);
         this.outputDocType = false;
      }

      this.inner.writeStartElement(prefix, localName, namespace);
      if (this.cdataElements != null) {
         // The lookup uses only the local name and namespace, so the prefix never changes the
         // result.
         this.currentName.assign(localName, namespace);
         this.cdataStack.push(this.cdataElements.containsKey(this.currentName));
      }

   }

   @Override
   public void writeEndElement(String prefix, String localName, String namespace) {
      this.resetCData();
      this.inner.writeEndElement(prefix, localName, namespace);
      // Depth is kept only while checks are on, matching the increment in writeStartElement.
      if (this.checkWellFormed) {
         --this.elementDepth;
      }

      if (this.cdataElements != null) {
         this.cdataStack.pop();
      }

   }

   @Override
   public void writeFullEndElement(String prefix, String localName, String namespace) {
      this.resetCData();
      this.inner.writeFullEndElement(prefix, localName, namespace);
      if (this.checkWellFormed) {
         --this.elementDepth;
      }

      if (this.cdataElements != null) {
         this.cdataStack.pop();
      }

   }

   @Override
   public void startElementContent() {
      this.inner.startElementContent();
   }

   @Override
   public void writeStartAttribute(String prefix, String localName, String namespace) {
      // Set until writeEndAttribute, so attribute values always reach the inner writer unchanged.
      this.inAttribute = true;
      this.inner.writeStartAttribute(prefix, localName, namespace);
   }

   @Override
   public void writeEndAttribute() {
      this.inAttribute = false;
      this.inner.writeEndAttribute();
   }

   @Override
   public void writeNamespaceDeclaration(String prefix, String namespace) {
      this.inner.writeNamespaceDeclaration(prefix, namespace);
   }

   @Override
   public boolean supportsNamespaceDeclarationInChunks() {
      return this.inner.supportsNamespaceDeclarationInChunks();
   }

   @Override
   public void writeStartNamespaceDeclaration(String prefix) {
      this.inner.writeStartNamespaceDeclaration(prefix);
   }

   @Override
   public void writeEndNamespaceDeclaration() {
      this.inner.writeEndNamespaceDeclaration();
   }

   @Override
   public void writeCData(String text) {
      this.inner.writeCData(text);
   }

   @Override
   public void writeComment(String text) {
      this.resetCData();
      this.inner.writeComment(text);
   }

   @Override
   public void writeProcessingInstruction(String name, String text) {
      this.resetCData();
      this.inner.writeProcessingInstruction(name, text);
   }

   @Override
   public void writeWhitespace(String text) {
      // Text goes out as CDATA when a run is active or the open element is listed; otherwise it is
      // passed through as whitespace.
      if (!this.inAttribute && (this.cdataActive || this.checkCDataElement())) {
         this.inner.writeCData(text);
      } else {
         this.inner.writeWhitespace(text);
      }

   }

   @Override
   public void writeString(String text) {
      if (!this.inAttribute && (this.cdataActive || this.checkCDataElement())) {
         this.inner.writeCData(text);
      } else {
         this.inner.writeString(text);
      }

   }

   @Override
   public void writeChars(char[] chars, int start, int count) {
      if (!this.inAttribute && (this.cdataActive || this.checkCDataElement())) {
         // The inner writeCData takes a string, so the char range is copied into one first.
         this.inner.writeCData(StringHelper.fromCharRange(chars, start, count));
      } else {
         this.inner.writeChars(chars, start, count);
      }

   }

   @Override
   public void writeEntityRef(String name) {
      this.resetCData();
      this.inner.writeEntityRef(name);
   }

   @Override
   public void writeCharEntity(char ch) {
      this.resetCData();
      this.inner.writeCharEntity(ch);
   }

   @Override
   public void writeSurrogateCharEntity(char low, char high) {
      this.resetCData();
      this.inner.writeSurrogateCharEntity(low, high);
   }

   @Override
   public void writeRaw(char[] chars, int start, int count) {
      // Raw text is routed like any other text, so inside a listed element it is also wrapped in
      // CDATA.
      if (!this.inAttribute && (this.cdataActive || this.checkCDataElement())) {
         this.inner.writeCData(StringHelper.fromCharRange(chars, start, count));
      } else {
         this.inner.writeRaw(chars, start, count);
      }

   }

   @Override
   public void writeRaw(String text) {
      if (!this.inAttribute && (this.cdataActive || this.checkCDataElement())) {
         this.inner.writeCData(text);
      } else {
         this.inner.writeRaw(text);
      }

   }

   @Override
   public void close() {
      // The inner writer is closed before the root check, so the missing-root error is thrown
      // after the output is already closed.
      this.inner.close();
      if (this.checkWellFormed && !this.hasRootElement) {
         throw new XmlException("Document does not have a root element.", StringHelper.empty);
      }
   }

   @Override
   public void flush() {
      this.inner.flush();
   }

   // Whether text of the current element goes into a CDATA section; remembers a positive answer
   private boolean checkCDataElement() {
      // Looks only at the innermost open element; a positive answer stays in force until
      // resetCData.
      if (this.cdataElements != null && this.cdataStack.peek()) {
         this.cdataActive = true;
         return true;
      } else {
         return false;
      }
   }

   private void resetCData() {
      this.cdataActive = false;
   }
}
