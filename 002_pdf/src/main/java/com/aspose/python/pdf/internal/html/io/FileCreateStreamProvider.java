/*
 * Creates output files named from a base name and an extension inside a directory, which defaults
 * to the process's current directory. A fixed name, when one is set, replaces whatever name the
 * caller passes in. Paged requests add an underscore and the page number before the extension.
 * Released streams are disposed one by one, while disposing the provider itself does nothing.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** 
 Stream provider that creates files in the given directory.
*/
public class FileCreateStreamProvider implements ICreateStreamProvider
{
    private String name;

    private String directory;

    public FileCreateStreamProvider()
    {
        // A null fixed name means callers' names are used as given.
        this(null);
    }

    public FileCreateStreamProvider(String name)
    {
        // The current directory is read once, here, not at each getStream call.
        this(Directory.getCurrentDirectory(), name);
    }

    public FileCreateStreamProvider(String value, String name)
    {
        setDirectory(value);

        setName(name);
    }

    public String getDirectory()
    {
        return directory;
    }

    public void setDirectory(String value)
    {
        directory = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    @Override
    public Stream getStream(String name, String extension)
    {
        // A non-null fixed name always wins over the caller's name.
        name = getName() != null ? getName() : name;

        // No dot is inserted, so the extension must include its own: "out" and ".html" give
        // "out.html".
        String fileName = StringHelper.format("{0}{1}", new Object[]{name, extension});

        return FileHelper.create(Path2.combine(getDirectory(), fileName));
    }

    @Override
    public Stream getStream(String name, String extension, int page)
    {
        name = getName() != null ? getName() : name;

        // Page 3 with "out" and ".html" gives "out_3.html".
        String fileName = StringHelper.format("{0}_{1}{2}", new Object[]{name, Integer.valueOf(page), extension});

        return FileHelper.create(Path2.combine(getDirectory(), fileName));
    }

    @Override
    public void releaseStream(Stream stream)
    {
        // A null stream is ignored.
        if (stream != null)
        {
            stream.dispose();
        }
    }

    @Override
    public void dispose()
    {
    }
}
