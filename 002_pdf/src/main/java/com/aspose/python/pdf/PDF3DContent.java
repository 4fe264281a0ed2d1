package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;

import java.io.InputStream;

/** 
 Representation of 3D artwork content.
*/
public class PDF3DContent
{
    PdfStream stream3D;
    private PdfStream sourceStream;
    /**
     * Raw artwork bytes. The byte-array loaders keep the caller's array as is and getAsByteArray
     * returns it, so changes through either are shared.
     */
    byte[] data;

    /** get format for new 3D artwork content. */
    private String extension;

    public String getExtension()
    {
        return extension;
    }

    /** Maps an upper-case file extension to its format index. */
    private static final NameTable formatNames = new NameTable(".PRC", ".U3D");

    public PDF3DContent()
    {
    }

    PDF3DContent(PdfStream stream)
    {
        sourceStream = stream;
        data = stream.getData();
        // The format is taken from the stream's /Subtype name, not from a file name.
        extension = stream.get("Subtype").toName().getName();
    }

    /** 
     Loads <seealso cref="PDF3DContent"/> from file. File format must be one of the values: .PRC or .U3D.
    
     @param filename 3D artwork file name.
    */
    public PDF3DContent(String filename)
    {
        String ext = Path2.getExtension(filename);
        // The extension keeps its leading dot and is upper-cased. So "model.prc" maps to index 0
        // (PRC) and "scene.U3d" to 1 (U3D); anything else throws before the file is read.
        switch (formatNames.indexOf(StringHelper.toUpperInvariant(ext)))
        {
            case 0:
                extension = "PRC";
                break;
            case 1:
                extension = "U3D";
                break;
            default:
                throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Unknown 3D Artwork type");
        }
        data = FileHelper.readAllBytes(filename);
    }

    /** 
     Loads <seealso cref="PDF3DContent"/> from file. File format must be one of the values: .PRC or .U3D.
    
     @param filename File name.
    */
    public void load(String filename)
    {
        // On an unknown extension it throws before touching extension or data, so earlier content
        // stays.
        String ext = Path2.getExtension(filename);
        switch (formatNames.indexOf(StringHelper.toUpperInvariant(ext)))
        {
            case 0:
                extension = "PRC";
                break;
            case 1:
                extension = "U3D";
                break;
            default:
                throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Unknown 3D content type");
        }
        data = FileHelper.readAllBytes(filename);
    }

    /** 
     Loads <seealso cref="PDF3DContent"/> from PRC file.
    
     @param filename PRC file name.
    */
    public void loadAsPRC(String filename)
    {
        extension = "PRC";
        data = FileHelper.readAllBytes(filename);
    }

    /** 
     Loads <seealso cref="PDF3DContent"/> from U3D file.
    
     @param filename U3D file name.
    */
    public void loadAsU3D(String filename)
    {
        extension = "U3D";
        data = FileHelper.readAllBytes(filename);
    }

    private static byte[] readAllBytes(Stream stream)
    {
        // Copies in 16 KB chunks until read returns 0 or less. The source stream is left open;
        // only the memory stream is disposed.
        byte[] buffer = new byte[16384];
        MemoryStream ms = null;
        try
        {
            ms = new MemoryStream();
            int read;
            while ((read = stream.read(buffer, 0, buffer.length)) > 0)
            {
                ms.write(buffer, 0, read);
            }

            // toArray runs before the finally block disposes ms.
            return ms.toArray();
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    /** 
     Loads 3D artwork PRC content from stream.
    
     @param stream 3D artwork PRC content stream.
    */
    public void loadAsPRC(InputStream stream)
    {
        loadPrcStream(Stream.fromJava(stream));
    }

    void loadPrcStream(Stream stream)
    {
        extension = "PRC";
        data = readAllBytes(stream);
    }

    /** 
     Loads 3D artwork U3D content from stream.
    
     @param stream 3D artwork U3D content stream.
    */
    public void loadAsU3D(InputStream stream)
    {
        loadU3DStream(Stream.fromJava(stream));
    }

    void loadU3DStream(Stream stream)
    {
        extension = "U3D";
        data = readAllBytes(stream);
    }

    /** 
     Loads 3D artwork PRC content from byte array.
    
     @param stream 3D artwork PRC content stream.
    */
    public void loadAsPRC(byte[] stream)
    {
        extension = "PRC";
        data = stream;
    }

    /** 
     Loads 3D artwork U3D content from byte array.
    
     @param stream 3D artwork U3D content stream.
    */
    public void loadAsU3D(byte[] stream)
    {
        extension = "U3D";
        data = stream;
    }

    /** 
     Saves <seealso cref="PDF3DContent"/> data to file. File format must be the same as in content.
    
     @param filename 3D artwork file name.
    */
    public void saveToFile(String filename)
    {
        String ext = Path2.getExtension(filename);

        // extension is stored without a dot, so "." is prefixed before comparing. Content loaded
        // as PRC may be saved as "out.prc" but not as "out.u3d".
        if (StringHelper.areEqual(StringHelper.concat(new String[] { ".", extension }), StringHelper.toUpperInvariant(ext)))
        {
            FileHelper.writeAllBytes(filename, data);
        }
        else
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2(StringHelper.concat(new String[] { "3DArtwork content format is ", extension }));
        }
    }

    public InputStream getAsStream()
    {
        return Stream.toJava(toStream());
    }

    Stream toStream()
    {
        // Each call returns a new stream over the same data array.
        return new MemoryStream(data);
    }

    /** 
     Returns <seealso cref="PDF3DContent"/> as byte-array.
    
     @return byte array.
    */
    public byte[] getAsByteArray()
    {
        return data;
    }
}
