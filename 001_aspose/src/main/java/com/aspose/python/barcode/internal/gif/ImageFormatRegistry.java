/*
 * Keeps a static, process-wide list of BlockFormat parsers, seeded at class load with five
 * built-in GIF block parsers, and picks one for a byte stream. findOpener wraps the data in an
 * ImageStream, rewinds it before each parser's matches call and tests parsers from the end of the
 * list, so the most recently added parser that matches wins. open reuses findOpener, then wraps
 * the data again so the chosen parser can create a BlockWriter with the given palette. register
 * and unregister change the same shared list that every lookup reads.
 */
package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gifparser.ApplicationExtensionParser;
import com.aspose.python.barcode.internal.gifparser.CommentExtensionParser;
import com.aspose.python.barcode.internal.gifparser.GraphicsControlExtensionParser;
import com.aspose.python.barcode.internal.gifparser.ImageDescriptorParser;
import com.aspose.python.barcode.internal.gifparser.PlainTextExtensionParser;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

import java.io.IOException;

/**
 Registry for the image openers.
*/
public class ImageFormatRegistry
{
    
    private static final GenericList2<BlockFormat> openers = new  GenericList2<BlockFormat>();
    
    static {
        // Order matters: the list is searched from its end, so PlainTextExtensionParser is tried
        // first and ImageDescriptorParser last.
        openers.add3(new ImageDescriptorParser());
        openers.add3(new ApplicationExtensionParser());
        openers.add3(new CommentExtensionParser());
        openers.add3(new GraphicsControlExtensionParser());
        openers.add3(new PlainTextExtensionParser());
    }
    
    public static BlockFormat[] getOpeners()
    {
        return openers.toArray(new BlockFormat[0]);
    }
    
    /**
     Finds opener using opener name.
    
     @param openerName Type name of the opener.
     @return  Found opener.
    */
    public static BlockFormat findOpenerByName(String openerName)
    {
        BlockFormat opener = null;
        // Compares the runtime type name of each opener, newest first, and returns null when no
        // name matches.
        for (int i = openers.size() - 1; i >= 0; i--)
        {
            BlockFormat current = openers.getAt(i);
            if (StringHelper.equalsString(TypeHelper.typeOf(current).getName(), openerName))
            {
                opener = current;
                break;
            }
        }
        return opener;
    }
    
    /**
     Finds opener for the specified buffer.
    
     @param data Target image data buffer.
     @return  Found image opener.
    */
    public static BlockFormat findOpener(ByteStream data)
    {
        BlockFormat found = null;
        ImageStream in = new ImageStream(data);
        try
        {
            for (int i = openers.size() - 1; i >= 0; i--)
            {
                BlockFormat current = openers.getAt(i);
                // Each parser's matches call sees the data from its start, whatever an earlier
                // parser read.
                in.rewind();
                if (current.matches(in))
                {
                    found = current;
                    break;
                }
            }
            in.rewind();
        }
        finally
        {
            if (in != null)
                in.close();
        }
        return found;
    }
    
    public static BlockWriter open(ByteStream data, PaletteAccess palette) throws IOException
    {
        BlockWriter reader = null;
        // When no parser matches, the method returns null instead of throwing.
        BlockFormat opener = findOpener(data);
        if (opener != null)
        {
            // A fresh ImageStream over the same data, closed in the finally block once
            // createWriter returns or throws.
            ImageStream in = new ImageStream(data);
            try
            {
                reader = opener.createWriter(in, palette);
            }
            finally
            {
                if (in != null)
                    in.close();
            }
        }
        return reader;
    }
    
    /**
     Registers new opener.
    
     @param openerDescriptor New opener descriptor.
    */
    public static void register(BlockFormat openerDescriptor)
    {
        if (openerDescriptor == null)
        {
            throw new ArgumentNullException("openerDescriptor");
        }
        // Appended to the end, so a new opener is tried before every earlier one; there is no
        // duplicate check here.
        openers.add3(openerDescriptor);
    }
    
    /**
     Unregisters the opener.
    
     @param openerDescriptor Opener descriptor to remove.
    */
    public static void unregister(BlockFormat openerDescriptor)
    {
        if (openerDescriptor == null)
        {
            throw new ArgumentNullException("openerDescriptor");
        }
        openers.remove(openerDescriptor);
    }
}
