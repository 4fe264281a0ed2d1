/*
 * Keeps every stream in memory: each input stream is read fully into a memory stream when the
 * provider is constructed, and each getStream call adds a new empty memory stream to the same
 * list. restoreSources rebuilds the caller's input collection from every stream in that list.
 * Dispose closes all listed memory streams, but not the original inputs.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** 
 Memory stream provider that creates all necessary streams and keep them in memory.
 All streams are closed after call this.Dispose method exclude source.
*/
public final class MemoryCreateStreamProvider implements ICreateStreamProvider
{
    private final Collection<InputStream> sources;

    /**
     * Copies of the inputs come first, in input order, followed by output streams in the order
     * they were requested.
     */
    public List<MemoryStream> streams = new ArrayList<MemoryStream>();

    public MemoryCreateStreamProvider(Collection<InputStream> strings) throws IOException
    {
        sources = strings;

        for (InputStream ms : sources)
        {
            // Reads each input to its end, so the caller's streams are left consumed;
            // restoreSources can refill the collection afterwards.
            byte[] bytes = ms.readAllBytes();

            MemoryStream memoryStream = new MemoryStream(bytes);

            streams.add(memoryStream);
        }
    }

    public void restoreSources()
    {
        // The caller's collection is emptied in place, so it must be mutable.
        sources.clear();

        // Every listed stream is added back, including outputs created by getStream: with two
        // inputs and one output, the collection ends up holding three streams.
        for (MemoryStream stream : streams)
        {
            // rewind to the beginning
            stream.seek(0L, 0);
            sources.add(new ByteArrayInputStream(stream.toArray()));
        }
    }

    @Override
    public Stream getStream(String name, String extension)
    {
        MemoryStream memoryStream = new MemoryStream();
        streams.add(memoryStream);

        return memoryStream;
    }

    @Override
    public Stream getStream(String name, String extension, int page)
    {
        MemoryStream memoryStream = new MemoryStream();
        streams.add(memoryStream);

        return memoryStream;
    }

    /**
     * No-op: streams stay in the list until dispose.
     */
    @Override
    public void releaseStream(Stream stream)
    {
    }

    @Override
    public void dispose()
    {
        for (MemoryStream memoryStream : streams)
        {
            // Errors are swallowed so that one failing stream does not stop the remaining ones
            // from being disposed.
            try
            {
                memoryStream.dispose();
            }
            catch (Exception ignored)
            {

            }
        }
    }
}
