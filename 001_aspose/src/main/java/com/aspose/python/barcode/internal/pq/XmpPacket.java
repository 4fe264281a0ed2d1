/*
 * Base for XMP packets that hold the raw XML text. The text comes either from UTF-8 decoding a
 * non-empty byte array or from a string that is checked once by a trial parse. getMetadata
 * delegates to the subclass's parseMetadata and, when strict is false, turns any runtime failure
 * into null. The validated flag can be set and is read by subclasses.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.XmpStructureException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.xmlparsing.XmlParseException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

abstract class XmpPacket extends XmpPacketBase implements XmpSource
{
	 protected byte[] packetBytes;
	 protected final String xmlContent;
	 protected final Encoding utf8 = Encoding.getUTF8();
 
	 protected boolean validated = true;
	 protected boolean strict = true;
 
	 protected XmpPacket(byte[] bytes)
	 {
		 if (bytes == null)
		 {
			 throw new ArgumentNullException("bytes");
		 }
		 if (bytes.length == 0)
		 {
			 // An empty array is rejected as out of range, separately from the null check above.
			 throw new ArgumentOutOfRangeException("bytes");
		 }
 
		 this.packetBytes = bytes;
		 // Byte input is decoded as UTF-8 without a trial parse, and strict keeps its default of
		 // true.
		 this.xmlContent = this.utf8.getString(bytes, 0, bytes.length);
	 }
 
	 protected XmpPacket(String xml)
	 {
		this(xml, true);
	 }
 
	 protected XmpPacket(String xml, boolean strict)
	 {
		 this.strict = strict;
		 if (StringHelper.isNullOrEmpty(xml))
		 {
			 throw new ArgumentNullException("xml", "Xml content not provided");
		 }
 
		 try
		 {
			 XmlDocument xmlDoc = new XmlDocument();
			 // The parsed document is discarded, so this load serves only as a well-formedness
			 // check.
			 xmlDoc.loadXml(xml);
		 }
		 catch(XmlParseException exception)
		 {
			 // With strict off, malformed text is still kept as xmlContent.
			 if (strict)
			 {
				 throw new XmpStructureException(StringHelper.format("Invalid requested xml: {0}", new Object[]{xml}));
			 }
		 }
 
		 this.xmlContent = xml;
	 }
 
	 public final String getXmlContent()
	 {
		 return this.xmlContent;
	 }
 
	 public final boolean isValidated()
	 {
		 return this.validated;
	 }
	 public final void setValidated(boolean value)
	 {
		 this.validated = value;
	 }

	 @Override
	 public final XmpDocument getMetadata()
	 {
		 try
		 {
			 return parseMetadata();
		 }
		 catch(RuntimeException ex)
		 {
			 // Strict packets rethrow the original exception, while lenient ones report failure as
			 // null, so callers must check for null.
			 if (this.strict)
			 {
				 throw ex;
			 }
			 return null;
		 }
	 }
 
	 protected abstract XmpDocument parseMetadata();
}
