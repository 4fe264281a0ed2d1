/*
 * Exposes an object's XML attributes and child elements as two arrays.
 */
package com.aspose.python.pdf.internal.doc.ml;

    public interface IXmlWordProperties
    {
        XmlWordAttribute[] getAttributes();
        XmlWordElement[] getElements();
    }
