/*
 * Reads a list of embedded-file records from an XML part of a package. The package overload finds
 * the part through FontUtils.findEntry, opens it and hands the stream to the stream overload. That
 * overload loads the XML and passes its first top-level "Attachments" element to parse. parse
 * builds an empty list and lets fillAttachments turn each "Attachment" child into an EmbeddedFile
 * through EmbeddedFile.parse. Either load returns null when the part or the element is absent.
 */
package com.aspose.python.pdf.internal.attachments;

import com.aspose.python.pdf.internal.geometry3.FontUtils;
import com.aspose.python.pdf.internal.packaging.PackageSource;
import com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry;
import com.aspose.python.pdf.internal.packaging.ResourceStream;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

class AttachmentList
{
    /** 
     Gets or sets attachments
    */
    private EmbeddedFile[] attachments;

    /** 
     Gets or sets attachments
    */

    final EmbeddedFile[] getAttachments()
    {
        return this.attachments;
    }

    /** 
     Gets or sets attachments
    */
    final void setAttachments(EmbeddedFile[] value)
    {
        this.attachments = value;
    }

    /** 
     Loads attachment list from specified relation package.
     
     @param relations Relation package.
     @param relationParts Relation parts.
     @return Attachments list.
    */
    static AttachmentList load(PackageSource relations, String relationPart, String... relationParts)
    {
        // The part name is tried alone first, then joined under the relationParts folders; a null
        // result means the part is absent.
        ResourceEntry resource = FontUtils.findEntry(relations, relationPart, relationParts);

        if (resource == null)
            return null;

        ResourceStream stream = resource.openStream();
        try
        {
            return load(stream);
        }
        finally
        {
            // The stream is disposed even when XML loading throws.
            if (stream != null)
                stream.dispose();
        }
    }

    /** 
     Loads attachment list from xml stream.
     
     @param stream Xml stream.
     @return Attachments list.
    */
    static AttachmentList load(Stream stream)
    {
        XmlDocument xml = new XmlDocument();
        xml.load(stream);

        Iterator iterator = xml.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                XmlNode childNode = (XmlNode) iterator.next();
                // Only direct children of the document are scanned, and the first matching element
                // wins; later ones are ignored.
                if (StringHelper.isEqual(childNode.getName(),"Attachments", (short)5))
                    return parse(childNode);
            }
        }
        finally
        {
            // Only iterators that implement Disposable are disposed; other iterators are left
            // alone.
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        // Reached when no top-level element matches, so callers must handle a null list.
        return null;
    }

    /** 
     Parses attachment xml
     
     @param xml Attachment xml
     @return Attachment list
    */
    static AttachmentList parse(XmlNode xml)
    {
        AttachmentList list = new AttachmentList();
        fillAttachments(xml, list);

        return list;
    }

    /** 
     Fill the attachment list from the xml
    */
    private static void fillAttachments(XmlNode xml, AttachmentList list)
    {
        GenericList<EmbeddedFile> attachments = new GenericList<EmbeddedFile>();
        Iterator iterator = xml.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                XmlNode childNode = (XmlNode) iterator.next();
                // Children with any other name are skipped, and each match becomes one record in
                // document order.
                if (StringHelper.isEqual(childNode.getName(),"Attachment", (short)5))
                {
                    attachments.addItem(EmbeddedFile.parse(childNode));
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        // Three matching children give a three-element array, and none gives an empty array rather
        // than null.
        list.setAttachments(attachments.toArray(new EmbeddedFile[0]));
    }
}
