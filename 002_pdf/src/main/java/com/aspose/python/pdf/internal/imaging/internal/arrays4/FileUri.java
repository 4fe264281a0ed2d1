package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

/**
 * A URI made from a file path or a URI text, as the linked-file code uses it: the file URI of a
 * path, a path relative from one URI to another, and the local path of a file URI.
 */
public final class FileUri
{
    /**
     * The scheme of file URIs.
     */
    public static final String SEPARATOR = "file";

    private final URI uri;

    /**
     * A URI text with a scheme (of two letters or more, so that "C:" stays a drive), else a file
     * path, absolute or taken against the working directory. A path that ends in a separator gives
     * a URI ending in '/'.
     */
    public FileUri(String text)
    {
        this(parse(text));
    }

    private FileUri(URI uri)
    {
        this.uri = uri;
    }

    private static URI parse(String text)
    {
        int colon = text.indexOf(':');
        if (colon > 1)
        {
            try
            {
                URI parsed = new URI(text);
                if (parsed.isAbsolute())
                {
                    return parsed;
                }
            }
            catch (URISyntaxException e)
            {
                // not a URI text: a file path
            }
        }
        URI fileUri = new File(text).getAbsoluteFile().toURI();
        boolean directory = text.endsWith("/") || text.endsWith("\\");
        if (directory && !fileUri.getPath().endsWith("/"))
        {
            fileUri = fileUri.resolve(fileUri.getRawPath().substring(fileUri.getRawPath().lastIndexOf('/') + 1) + "/");
        }
        return fileUri;
    }

    /**
     * The scheme ("file" for a path).
     */
    public String getRoot()
    {
        return uri.getScheme();
    }

    public String getAbsoluteUri()
    {
        return uri.toString();
    }

    /**
     * The file path of a file URI.
     */
    public String getLocalPath()
    {
        return new File(uri).getPath();
    }

    /**
     * The relative URI that leads from this URI to target: the segments they share are dropped,
     * each further directory of this URI gives "../". Target itself when the schemes or
     * authorities differ.
     */
    public FileUri makeRelative(FileUri target)
    {
        URI other = target.uri;
        if (!uri.getScheme().equalsIgnoreCase(other.getScheme())
                || (uri.getRawAuthority() == null ? other.getRawAuthority() != null : !uri.getRawAuthority().equals(other.getRawAuthority())))
        {
            return target;
        }
        String[] from = uri.getRawPath().split("/", -1);
        String[] to = other.getRawPath().split("/", -1);
        int common = 0;
        // The last segment of this URI is a file name (empty for a directory): only directories
        // are compared.
        while (common < from.length - 1 && common < to.length - 1 && from[common].equals(to[common]))
        {
            common++;
        }
        StringBuilder relative = new StringBuilder();
        for (int i = common; i < from.length - 1; i++)
        {
            relative.append("../");
        }
        for (int i = common; i < to.length; i++)
        {
            relative.append(to[i]);
            if (i < to.length - 1)
            {
                relative.append('/');
            }
        }
        return new FileUri(URI.create(relative.toString()));
    }

    /**
     * Decodes the %XX escapes of a URI text.
     */
    public static String unescape(String text)
    {
        try
        {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString()
    {
        return uri.toString();
    }
}
