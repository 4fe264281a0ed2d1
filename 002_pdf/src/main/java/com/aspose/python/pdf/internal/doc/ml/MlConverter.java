/*
 * Turns a binary document into one of three outputs: WordprocessingML 2003 XML, XSL-FO, or a list
 * of FontStretchValue results read back from XSL-FO. Each entry point opens the input through an
 * OutputContext and loads a DocumentModel. It then builds a WwordDocument by filling its lists,
 * styles, fonts and body, in that order, through accept calls on the model. An XmlWordSerializer
 * then writes either the wordDocument element or the XSL-FO tree produced by convertToXslFo.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.aps.ApsReader;
import com.aspose.python.pdf.internal.aps.ReaderOptions;
import com.aspose.python.pdf.internal.model.DocumentModel;
import com.aspose.python.pdf.internal.docbin.OutputContext;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlio.XmlWriter;

public class MlConverter {
    public static void convert(String doc, String xml){
        OutputContext outContext = new OutputContext();
        outContext.open(doc);

        DocumentModel ml = new DocumentModel();
        ml.load(outContext);


        // Each part is created and attached to wordDoc before it is filled from the model; the
        // body is filled last and is passed null as its second argument.
        WwordDocument wordDoc = new WwordDocument();


        wordDoc.setLists(new Wlists());
        wordDoc.getLists().accept(ml);


        wordDoc.setStyles(new Wstyles());
        wordDoc.getStyles().accept(ml);


        wordDoc.setFonts(new Wfonts());
        wordDoc.getFonts().accept(ml);

        wordDoc.setBody(new Wbody());
        wordDoc.getBody().accept(ml, null);



        // mode 2: create the file
        Stream st = FileHelper.open(xml, 2);
        // The finally block disposes the file stream even when serialization throws, while the
        // writer is flushed and closed only on success.
        try
        {
            XmlWordSerializer serializer = new XmlWordSerializer();
            serializer.setXmlBuilder(new XmlWriter(st, false));

            serializer.getXmlBuilder().getWriter().setIndent(true);
            serializer.getXmlBuilder().getWriter().setIndenting(true);

            // Writes the mso-application processing instruction before the root element;
            // StringHelper.format puts Word.Document in place of {0}, giving
            // progid="Word.Document".
            serializer.getXmlBuilder().getWriter().writeProcessingInstruction("mso-application", StringHelper.format("progid=\"{0}\"", new Object[]{"Word.Document"}));
            // Wrapping wordDoc as a wordDocument element lets the whole tree serialize from one
            // root.
            serializer.serializeElement(new XmlWordElement("wordDocument", wordDoc));

            // Flushing before closing makes buffered output reach the stream before finally
            // disposes it.
            serializer.getXmlBuilder().getWriter().flush();
            serializer.getXmlBuilder().getWriter().close();
        }
        finally
        {
            if (st != null)
            {
                st.dispose();
            }
        }
    }
    /**
     * Builds the model exactly as convert does, but turns on setToFo and writes the XSL-FO root
     * built from wordDoc, with no processing instruction.
     */
    public static void convertToFo(String doc, String xml){
        OutputContext outContext = new OutputContext();
        outContext.open(doc);

        DocumentModel ml = new DocumentModel();
        ml.load(outContext);


        WwordDocument wordDoc = new WwordDocument();


        wordDoc.setLists(new Wlists());
        wordDoc.getLists().accept(ml);


        wordDoc.setStyles(new Wstyles());
        wordDoc.getStyles().accept(ml);


        wordDoc.setFonts(new Wfonts());
        wordDoc.getFonts().accept(ml);

        wordDoc.setBody(new Wbody());
        wordDoc.getBody().accept(ml, null);




        // mode 2: create the file
        Stream st = FileHelper.open(xml, 2);
        try
        {
            XmlWordSerializer serializer = new XmlWordSerializer();
            serializer.setToFo(true);
            serializer.setXmlBuilder(new XmlWriter(st, true));

            serializer.getXmlBuilder().getWriter().setIndent(true);
            serializer.getXmlBuilder().getWriter().setIndenting(true);


            // convertToXslFo yields XslFoProperties, and to_XslFoElement turns them into the root
            // element the serializer writes.
            serializer.serializeElement(XslFoProperties.to_XslFoElement(wordDoc.convertToXslFo()));

            serializer.getXmlBuilder().getWriter().flush();
            serializer.getXmlBuilder().getWriter().close();
        }
        finally
        {
            if (st != null)
            {
                st.dispose();
            }
        }
    }



    /**
     * Reads from a stream instead of a path and writes the XSL-FO into an in-memory buffer, which
     * ApsReader then parses with a new ReaderOptions.
     */
    public static GenericList<FontStretchValue> convertToAps(Stream docStream){
        OutputContext outContext = new OutputContext();
        outContext.open(docStream);

        DocumentModel ml = new DocumentModel();
        ml.load(outContext);


        WwordDocument wordDoc = new WwordDocument();


        wordDoc.setLists(new Wlists());
        wordDoc.getLists().accept(ml);


        wordDoc.setStyles(new Wstyles());
        wordDoc.getStyles().accept(ml);


        wordDoc.setFonts(new Wfonts());
        wordDoc.getFonts().accept(ml);

        wordDoc.setBody(new Wbody());
        wordDoc.getBody().accept(ml, null);


        MemoryStream s = new MemoryStream();

        try
        {
            XmlWordSerializer serializer = new XmlWordSerializer();
            serializer.setToFo(true);
            serializer.setXmlBuilder(new XmlWriter(s, false));

            serializer.getXmlBuilder().getWriter().setIndent(true);
            serializer.getXmlBuilder().getWriter().setIndenting(true);


            serializer.serializeElement(XslFoProperties.to_XslFoElement(wordDoc.convertToXslFo()));

            serializer.getXmlBuilder().getWriter().flush();
            serializer.getXmlBuilder().getWriter().close();

            // Writing leaves the position at the end of the buffer, so it is rewound to 0;
            // otherwise the reader would start past all the data.
            s.setPosition(0L);
            // The return value is computed before finally runs, so ApsReader finishes reading
            // before the buffer is disposed.
            return ApsReader.read(s, new ReaderOptions());
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }
}
