/*
 * Static helpers that create, delete, list, move and inspect directories on the local file system
 * through java.io.File. Listing uses WildcardFilter, which turns a pattern containing * and ? into
 * an anchored regular expression and accepts either only files or only directories. Each result is
 * the given path joined with a matching name. The recursive listings walk depth-first: they
 * collect one level's matches and then descend into every subdirectory, whether or not it matches.
 * create, delete and move report failures by throwing IOException2, DiskPathException or an
 * argument exception.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.DiskPathException;
import com.aspose.python.barcode.internal.exceptions.IOException2;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;
import java.util.regex.Pattern;

public class Directory {

    public static  DirectoryInfo create(String path)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        if (path.length() == 0)
            throw new ArgumentException("Path is empty");
        if (StringHelper.trim(path).length() == 0)
            throw new ArgumentException("Only blank characters in path");

        File file = new File(path);

        // mkdirs returns false when the directory already exists. That case is accepted as long as
        // the path is now a directory; any other failure throws.
        if (!file.mkdirs())
            if (!file.isDirectory() || !file.exists())
                throw new IOException2("DirectoryInfo was not created");
        return new DirectoryInfo(path, true);

    }

    public static void delete(String path)
    {
        if (path == null || StringHelper.trim(path).equals(StringHelper.empty))
            throw new ArgumentNullException("path");
        File file = new File(path);
        if (!file.exists())
            throw new DiskPathException("Directory was not found");
        if (!file.isDirectory())
            throw new IOException2("Target path is not directory");
        // java.io.File.delete removes only an empty directory, so a directory with contents ends
        // in IOException2.
        if (!file.delete())
            throw new IOException2("Directory was not deleted");
    }

    /**
     * Deletes a directory.
     *
     * If recursive is true, delete the contents and subdirectories, too.
     */
    public static void deleteDirectory(String path, boolean recursive)
            
    {
            File file = new File(path);
            // The recursive branch ignores entries it cannot remove and paths that do not exist.
            // The non-recursive branch throws through delete.
            if (recursive)
            	deleteRecursive(file);
            else
            	delete(path);
    }

    static void deleteRecursive(File file)
    {
        // A symbolic link to a directory is not listed or followed, so only the link itself is
        // deleted. Children are removed before their parent, and the results of delete are not
        // checked.
        File[] children = file.isDirectory() && !Files.isSymbolicLink(file.toPath())
            ? file.listFiles() : null;
        if (children != null)
            for (File child : children)
            {
                if (child.isDirectory())
                	deleteRecursive(child);
                else
                    child.delete();
            }
        file.delete();
    }

    /**
     * Tests if the specified path refers to an existing directory.
     * <returns>true if path refers to an existing directory; false otherwise.</returns>
     */
    public static boolean exists2(String path)
    {
        // Null, empty and inaccessible paths count as absent instead of causing an exception.
        if (path == null || path.length() == 0)
            return false;
        try
        {
            return new File(path).isDirectory();
        }
        catch (SecurityException ex)
        {
            return false;
        }
    }

    /**
     * Gets the current working directory for the current process.
     */
    public static String  getCurrentDirectory()
    {
        // The absolute path of "." ends in a "." segment, so its parent is the working directory:
        // "/work/." gives "/work".
        File file = new File(".");
        return new File(file.getAbsolutePath()).getParent();
    }

    public static String[] getSubdirectories(String path)
    {
        return getSubdirectories(path, "*");
    }

    public static String[] getSubdirectories(String path, String searchPattern)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        File file = new File(path);
        FilenameFilter filter = new WildcardFilter(searchPattern, false);
        String[] result = new String[0];
        // list returns null when the path cannot be listed as a directory, and the empty result is
        // returned in that case.
        String[] names = file.list(filter);
        if (names != null)
        {
            result = new String[names.length];
            for (int i = 0; i < result.length; ++i)
                result[i] = com.aspose.python.barcode.internal.io.PathHelper.combine(path, names[i]);
        }
        return result;
    }

    /**
     * Returns the paths of subdirectories in a specified directory that match a search pattern.
     *
     * The search pattern can include the wildcard characters "*" and "?".
     *
     * A search option of 0 searches only the top directory; any other value
     * searches all subdirectories, too.
     */
    public static String[] getSubdirectories(String path, String searchPattern, int searchOption)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        if (searchOption == 0)
            return getSubdirectories(path, searchPattern);
        Collection<String> list = new Vector<String>();
        collectSubdirectories(path, searchPattern, list);
        return list.toArray(new String[list.size()]);
    }

    static void collectSubdirectories(String path, String searchPattern,
                                              Collection<String> collection)
    {
        Collections.addAll(collection, getSubdirectories(path, searchPattern));
        // Recursion follows every subdirectory, listed with "*", not only those that match
        // searchPattern. This finds matches nested under directories that do not match.
        for (String child : getSubdirectories(path))
            collectSubdirectories(child, searchPattern, collection);
    }

    public static String[] getFiles(String path)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        return getFiles(path, "*.*");
    }

    public static String[] getFiles(String path, String searchPattern)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        File file = new File(path);
        // filesOnly is true here, so directories are never returned even if their names match.
        FilenameFilter filter = new WildcardFilter(searchPattern, true);
        String[] result = new String[0];
        String[] names = file.list(filter);
        if (names != null)
        {
            result = new String[names.length];
            for (int i = 0; i < result.length; ++i)
            {
                result[i] = PathHelper.combine(path, names[i]);
            }
        }
        return result;
    }

    /**
     * Returns the paths of files in a specified directory that match a search pattern.
     *
     * The search pattern can include the wildcard characters "*" and "?".
     *
     * A search option of 0 searches only the top directory; any other value
     * searches all subdirectories, too.
     */
    public static String[] getFiles(String path, String searchPattern, int searchOption)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        if (searchOption == 0)
            return getFiles(path, searchPattern);
        Collection<String> list = new Vector<String>();
        collectFiles(path, searchPattern, list);
        return list.toArray(new String[list.size()]);
    }

    static void collectFiles(String path, String searchPattern, Collection<String> collection)
    {
        // The files of this directory come before those of its subdirectories.
        for (String child : getFiles(path, searchPattern))
            collection.add(child);
        for (String child : getSubdirectories(path))
            collectFiles(child, searchPattern, collection);
    }

    public static String[] listNames(String path)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        // Returns every entry name without filtering, or null when the path cannot be listed.
        return new File(path).list();
    }

    public static String[] listNames(String path, String searchPattern)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        return listNames(path);
    }

    static boolean isRoot(String path)
    {
        // Only "/" and a three-character drive root such as "C:\" count as roots; "C:" and
        // "C:\dir" do not.
        if ("/".equals(path))
            return true;
        if (path.length() == 3 && StringHelper.endsWith(path, ":\\"))
            return true;
        return false;
    }

    /**
     * Gets the parent directory of a specified subdirectory.
     */
    public static DirectoryInfo getParent2(String path)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        if (isRoot(path))
            return null;
        String parentPath = PathHelper.getDirectoryName(path);

        // A path with no directory part resolves to the current directory.
        if (parentPath == null || parentPath.length() == 0)
        	parentPath = getCurrentDirectory();
        return new DirectoryInfo(parentPath);
    }

    /**
     * Moves a file or a directory and its contents to a new location.
     */
    public static void move(String sourceDirName, String destDirName)
    {
        if (sourceDirName == null)
            throw new ArgumentNullException("sourceDirName");
        if (StringHelper.trim(sourceDirName).equals(StringHelper.empty))
            throw new ArgumentException("sourceDirName is empty", "sourceDirName");
        if (destDirName == null)
            throw new ArgumentNullException("destDirName");
        if (StringHelper.trim(destDirName).equals(StringHelper.empty))
            throw new ArgumentException("destDirName is empty", "destDirName");
        // A source equal to the destination and an existing destination are both rejected before
        // the source is checked.
        if (StringHelper.equalsString(sourceDirName, destDirName))
            throw new IOException2("Source and destination path must be different.");
        if (new File(destDirName).exists())
            throw new IOException2(StringHelper.concatAll(destDirName, " already exists."));
        // The source may be either a directory or a file.
        if (!exists2(sourceDirName) && !FileHelper.fileExists(sourceDirName))
            throw new DiskPathException(
                StringHelper.concatAll(sourceDirName, " does not exist"));
        // renameTo returns false instead of throwing when the move fails, and that result becomes
        // IOException2.
        if (!new File(sourceDirName).renameTo(new File(destDirName)))
            throw new IOException2("File can't be moved");
    }


    private static class WildcardFilter implements FilenameFilter
    {
        /**
         * Anchored with ^ and $, so find() only succeeds when the whole name matches.
         */
        private Pattern pattern;

        /**
         * true accepts only regular files; false accepts only directories.
         */
        private boolean filesOnly;

        public WildcardFilter(String searchPattern, boolean filesOnly)
        {
            // This is a reference comparison: the "*.*" literal passed by getFiles(String) is the
            // same interned string, so that call matches every name. An equal string built at run
            // time goes through toRegex instead.
            if (searchPattern == "*.*")
                pattern = Pattern.compile("^.*$");
            else
            {
                // Symbols other than the wildcards are escaped. For example, "a?.txt" becomes
                // ^a.\.txt$, matched case-insensitively.
                String s = toRegex(searchPattern);
                pattern = Pattern.compile("^" + s + "$",
                    Pattern.CASE_INSENSITIVE);
            }
            this.filesOnly = filesOnly;
        }

        private static String toRegex(String searchPattern)
        {
            StringBuilder sb = new StringBuilder();
            for (char c : searchPattern.toCharArray())
            {
                if (c == '*')
                    sb.append(".*");
                else if (c == '?')
                    sb.append('.');
                else
                {
                    // Only ASCII symbols are escaped; letters, digits and non-ASCII characters are
                    // added as they are.
                    if (c < 128 && !Character.isLetterOrDigit(c))
                        sb.append('\\');
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        @Override
        public boolean accept(File dir, String name)
        {

        	String path = com.aspose.python.barcode.internal.io.PathHelper.combine(dir.getAbsolutePath(), name);
            File file = new File(path);
            // Entries of the wrong kind are rejected before their name is matched.
            if (filesOnly && file.isFile() || !filesOnly && file.isDirectory())
            {
            	if (file.isFile() && !StringHelper.containsString(name, "."))
            	{
            		// a file name without an extension also matches a pattern ending in "." or ".*"
            		String res = pattern.pattern();
                    // For example, "report*.*" compiles to ^report.*\..*$. For the name report2,
                    // which has no dot, the tail becomes .*$ and the name matches. A pattern
                    // ending in \.$ likewise loses its required dot.
                    if (StringHelper.endsWith(res, "\\..*$"))
                    	res = StringHelper.replaceString(res, "\\..*$", ".*$");
                    if (StringHelper.endsWith(res, "\\.$"))
                    	res = StringHelper.replaceString(res, "\\.$", "$");
                    
                    // The relaxed pattern keeps the original flags, so its matching is as
                    // case-sensitive or insensitive as the original.
                    return Pattern.compile(res, pattern.flags()).matcher(name).find();
                }
                else
                    return pattern.matcher(file.getName()).find();
            }
            else
                return false;
        }

    }
}
