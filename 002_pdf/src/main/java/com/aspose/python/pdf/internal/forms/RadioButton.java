/*
 * Represents the parent field of a radio group. addKid stores each option's reference and attaches
 * the option to this parent. write then emits a button field dictionary with a fixed flag value
 * and a /Kids array built from the stored references.
 */
package com.aspose.python.pdf.internal.forms;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.epub.PdfResourceBase;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

public class RadioButton extends PdfResourceBase
{
    private final GenericList<String> kids = new GenericList<String>();
    private final String name;

    public RadioButton(ResourceSet resources, String name)
    {
        super(resources);
        // As in FormField, the object number is appended to the given name, so Size on object 12
        // becomes Size_12.
        this.name = StringHelper.format("{0}_{1}", new Object[]{ name, getObjectNumber() });
    }

    public String getName()
    {
        return name;
    }

    public int getKidCount()
    {
        return kids.size();
    }

    public void addKid(RadioOption kid)
    {
        // Only the reference string is kept, since that is all the /Kids array needs at write
        // time.
        kids.addItem(kid.getReference());
        kid.attachTo(this);
    }

    @Override
    public void write(PdfWriter writer)
    {
        writer.writeRaw(getEncryptionHandler());
        writer.beginObject(this);
        {
            writer.beginDictionary();
            {
                writer.writeNameEntry("/FT", "/Btn");
                writer.writeIntEntry("/Ff", 49152);

                writer.writeStringEntry("/T", name);

                // The array goes out as a ready-made string, so references A and B give "[ A B
                // ]", with a double space before the bracket.
                writer.writeNameEntry("/Kids", buildKidsArray());
            }
            writer.endDictionary();
        }
        writer.endObject();
    }

    private String buildKidsArray()
    {
        TextBuilder2 builder = new TextBuilder2();
        builder.append("[ ");
        Iterator iterator = kids.iterator();
        try
        {
            while (iterator.hasNext())
            {
                String kid = (String)iterator.next();
                builder.append(kid).append(" ");
            }
        }
        finally
        {
            // The iterator is disposed in finally only when it implements Disposable, so an
            // exception while appending still releases it.
            if (TypeHelper.is(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }
        builder.append(" ]");

        return builder.toString();
    }
}
