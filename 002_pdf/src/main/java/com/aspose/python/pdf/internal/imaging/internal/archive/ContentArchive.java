/*
 * Unzips a whole archive into memory when constructed, keeping each file entry's bytes under its
 * name with backslashes turned into slashes. Later calls only look up this map: by name to test or
 * open an entry, or by folder prefix to list the files or sub-folders directly inside it. Names
 * keep the order they had in the archive. close and dispose empty the map, so after either one no
 * entry can be found.
 */
package com.aspose.python.pdf.internal.imaging.internal.archive;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The zip container of a CDR file from version X4 on (content/root.dat, content/data/...,
 * color/profiles/...). The entries are read once, from the stream's current position; names are
 * looked up with either slash.
 */
public class ContentArchive implements Disposable {
    private final Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

    public ContentArchive(ByteStream stream) {
        final InputStream source = stream.toInputStream();
        // The wrapper forwards only reads; InputStream's own close does nothing, so closing the
        // ZipInputStream below leaves the caller's stream open.
        ZipInputStream zip = new ZipInputStream(new InputStream() {
            @Override
            public int read() throws java.io.IOException {
                return source.read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws java.io.IOException {
                return source.read(b, off, len);
            }
        });
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Directory entries are skipped; getEntries derives folders from the file names
                // instead.
                if (entry.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                int n;
                // Reads until the current entry is exhausted; getNextEntry then moves on to the
                // next one.
                while ((n = zip.read(buffer, 0, buffer.length)) > 0) {
                    data.write(buffer, 0, n);
                }
                // An entry whose name repeats an earlier one replaces its bytes.
                entries.put(normalize(entry.getName()), data.toByteArray());
            }
        } catch (java.io.IOException e) {
            // A corrupt or truncated archive surfaces as the library's IOException, wrapping the
            // cause.
            throw new IOException(e.getMessage(), e);
        } finally {
            try {
                // An error while closing is ignored, because every entry has already been copied.
                zip.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public boolean containsEntry(String name) {
        return entries.containsKey(normalize(name));
    }

    /**
     * An in-memory stream over the entry's bytes.
     */
    public ImageStream openEntry(String name) {
        byte[] data = entries.get(normalize(name));
        if (data == null) {
            // A missing name is an error here; use containsEntry to test first.
            throw new IOException("Archive entry not found: " + name);
        }
        return new ImageStream(data);
    }

    /**
     * The names directly under the folder prefix (which ends with a slash): its sub-folders when
     * folders is true, else its files.
     */
    public ObjectList<String> getEntries(String prefix, boolean folders) {
        String folder = normalize(prefix);
        ObjectList<String> result = new ObjectList<String>();
        for (String name : entries.keySet()) {
            if (!name.startsWith(folder)) {
                continue;
            }
            String rest = name.substring(folder.length());
            int slash = rest.indexOf('/');
            // With prefix "content/data/", the name "content/data/sub/b.bin" lists "sub" as a
            // folder and "content/data/a.bin" lists "a.bin" as a file. The prefix itself, which
            // leaves an empty rest, is never listed.
            if (folders && slash > 0) {
                String sub = rest.substring(0, slash);
                // Many files share one sub-folder, so each folder name is added once.
                if (!result.contains(sub)) {
                    result.addItem(sub);
                }
            } else if (!folders && slash < 0 && rest.length() > 0) {
                result.addItem(rest);
            }
        }
        return result;
    }

    public void close() {
        // Afterwards every lookup misses and openEntry throws.
        entries.clear();
    }

    @Override
    public void dispose() {
        close();
    }

    private static String normalize(String name) {
        return name.replace('\\', '/');
    }
}
