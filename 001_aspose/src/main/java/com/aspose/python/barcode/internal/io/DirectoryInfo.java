package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.DiskPathException;
import com.aspose.python.barcode.internal.exceptions.IOException2;

import java.io.File;

/**
 * Immutable view of one directory path. The full path is normalized once, and the name and parent
 * are split out at construction, so later changes on disk never alter these fields.
 */
@Immutable
public final class DirectoryInfo extends FileSystemInfo {
    private String directoryName;
    private String parentPath;

    /**
     * Initializes a new instance of the {@link DirectoryInfo} class on the
     * specified path.
     *
     * @param path
     *            A string specifying the path on which to create the DirectoryInfo.
     */
    public DirectoryInfo(String path) {
        this(path, false);
    }

    /**
     * fullPath is always the normalized path. The flag only decides what toString reports: the
     * resolved path when true, the caller's text unchanged when false.
     */
    DirectoryInfo(String path, boolean full) {
        // Validation runs before any normalization, so malformed input fails here rather than
        // partway through splitting.
        validatePath(path);
        this.fullPath = PathHelper.getFullPath(path);
        if (full) {
            this.path = PathHelper.getFullPath(path);
        } else {
            this.path = path;
        }
        splitPath();
    }

    /**
     * Splits fullPath into a last segment and a parent, treating substringRange as start and
     * length. On a non-Windows system "/a/b/" gives last 3, index 2, name "b" and parent "/a".
     * "/a" gives name "a" and parent "/".
     */
    private void splitPath() {
        int last = fullPath.length() - 1;
        // The "> 1" guard keeps a lone root separator intact. On Windows "C:\" drops to last 1,
        // finds no separator, and so becomes a root with no parent.
        if (last > 1 && fullPath.charAt(last) == PathHelper.separatorChar)
            last--; // chop off the trailing separator
        int index = StringHelper.lastIndexOfCharFrom(fullPath, PathHelper.separatorChar, last);
        // This is the root case, "/" or a path with no separator at all. The whole path is the
        // name and the parent stays null, which getParent reports as null.
        if (index == -1 || (index == 0 && last == 0)) {
            this.directoryName = fullPath;
            this.parentPath = null;
        } else {
            this.directoryName = StringHelper.substringRange(fullPath, index + 1, last - index);
            // A single leading separator means the parent is the root. A substring up to index 0
            // would be empty, so the separator itself is used instead.
            if (index == 0 && !EnvironmentHelper.isWindows)
                this.parentPath = StringHelper.toSafeString(Character.valueOf(PathHelper.separatorChar));
            else
                this.parentPath = StringHelper.substringRange(fullPath, 0, index);
            // "C:\x" would leave the parent as "C:", which names the current directory on drive C.
            // Appending the separator makes it "C:\", the drive root.
            if (EnvironmentHelper.isWindows
                    && this.parentPath.length() == 2
                    && this.parentPath.charAt(1) == ':'
                    && Character.isLetter(this.parentPath.charAt(0)))
                this.parentPath = StringHelper.appendChar(this.parentPath,
                        PathHelper.separatorChar);
        }
    }

    /**
     * Indicates whether the directory exists.
     *
     * @return a bool indicating if the underlying directory exists or not.
     */
    @Override
    public boolean exists3() {
        File dir = new File(this.fullPath);
        return dir.exists();
    }

    /**
     * Gets the name of this DirectoryInfo instance.
     *
     * @return The directory name.
     */
    @Override
    public String getName() {
        return directoryName;
    }

    /**
     * Returns the Parent of this DirectoryInfo. Null if this is a root directory.
     *
     * @return a DirectoryInfo for the Parent of this DirectoryInfo
     */
    public DirectoryInfo getParent() {
        // An empty parent arises on Windows for "\a", where the substring before index 0 is empty.
        // It is treated like a root.
        if (parentPath == null || parentPath.length() == 0)
            return null;
        return new DirectoryInfo(parentPath);
    }

    /**
     * Unlike getParent, this recomputes the parent from fullPath through PathHelper on every call
     * instead of using the cached split.
     */
    public DirectoryInfo getParentDirectory() {
        String parentPath = PathHelper.getDirectoryName(fullPath);
        if (parentPath == null)
            return null;

        return new DirectoryInfo(parentPath);
    }

    /**
     * Creates the directory.
     */
    public void create() {
        Directory.create(fullPath);
    }

    /**
     * Creates a subdirectory, if it does not already exist.
     *
     * @param path
     *            The subdirectory name to create.
     * @return A DirectoryInfo representing the subdirectory.
     */
    public DirectoryInfo createSubdirectory(String path) {
        // The name is validated on its own before being combined with this directory's full path.
        // The combined path is created on disk and then wrapped.
        validatePath(path);
        path = PathHelper.combine(fullPath, path);
        Directory.create(path);
        return new DirectoryInfo(path);
    }

    /**
     * Gets an array of all FileInfos in the current {@link DirectoryInfo} instance.
     *
     * @return An array of FileInfo for the current DirectoryInfo.
     * @see #getFiles(String)
     * @see #getDirectories()
     */
    public FileInfo[] getFiles() {
        return getFiles("*");
    }

    /**
     * Gets an array of all FileInfos matching the specified pattern in the
     * current {@link DirectoryInfo} instance.
     *
     * @param pattern
     *            The search string (such as "*.jpg").
     * @return An array of FileInfo for the current DirectoryInfo.
     * @see #getFiles()
     * @see #getDirectories()
     * @see File
     */
    public FileInfo[] getFiles(String pattern) {
        // A null pattern is rejected before the disk is touched. A missing directory raises
        // DiskPathException rather than returning an empty array.
        if (pattern == null)
            throw new ArgumentNullException("searchPattern");
        if (!exists3())
            throw new DiskPathException(fullPath);

        // One FileInfo per returned path, kept in the order Directory returns them.
        String[] result = Directory.getFiles(fullPath, pattern);
        FileInfo[] files = new FileInfo[result.length];
        int pos = 0;
        for (String file : result) {
            files[pos++] = new FileInfo(file);
        }
        return files;
    }

    /**
     * Returns the DirectoryInfos of all subdirectories directly under the current path.
     *
     * @return A DirectoryInfo array of the subdirectories.
     */
    public DirectoryInfo[] getDirectories() {
        return getDirectories("*");
    }

    /**
     * Returns the DirectoryInfos matching the specified search pattern in the
     * subdirectories directly under the current path.
     *
     * @param pattern
     *            The search string. This parameter can contain a combination of
     *            valid literal path and wildcard (* and ?) characters, but it
     *            doesn't support regular expressions.
     * @return A DirectoryInfo array that matches the search pattern.
     */
    public DirectoryInfo[] getDirectories(String pattern) {
        if (pattern == null)
            throw new ArgumentNullException("searchPattern");
        if (!exists3())
            throw new DiskPathException(fullPath);

        String[] result = Directory.getSubdirectories(fullPath, pattern);
        DirectoryInfo[] files = new DirectoryInfo[result.length];
        int pos = 0;
        for (String val : result) {
            files[pos++] = new DirectoryInfo(val);
        }

        return files;
    }

    /**
     * Returns the DirectoryInfos matching the specified search pattern and search
     * subdirectory option.
     *
     * @param pattern
     *            The search string. This parameter can contain a combination of
     *            valid literal path and wildcard (* and ?) characters, but it
     *            doesn't support regular expressions.
     * @param searchOption
     *            One of the enumeration values that specifies whether the search
     *            operation should include all subdirectories or only the current
     *            directory.
     * @return A DirectoryInfo array that matches the search pattern and option.
     * @exception ArgumentOutOfRangeException
     *                searchOption specified an invalid value.
     */
    public DirectoryInfo[] getDirectories(String pattern, int searchOption) {
        // Only the TopDirectoryOnly branch, through getDirectories(pattern), checks for a null
        // pattern or a missing directory here. The recursive branch passes both straight to
        // Directory.
        switch (searchOption) {
            case SearchOption.AllDirectories: {
                String[] result = Directory.getSubdirectories(fullPath, pattern, 1);
                DirectoryInfo[] files = new DirectoryInfo[result.length];
                int pos = 0;
                for (String val : result) {
                    files[pos++] = new DirectoryInfo(val);
                }
                return files;
            }

            case SearchOption.TopDirectoryOnly:
                return getDirectories(pattern);
        }

        // Any value other than the two SearchOption constants ends up here.
        String msg = StringHelper.format("Invalid enum value '{0}' for '{1}'.", searchOption, "SearchOption");
        throw new ArgumentOutOfRangeException("searchOption", msg);
    }

    /**
     * Returns the FileInfos matching the specified search pattern and search
     * subdirectory option.
     *
     * @param pattern
     *            The search string. This parameter can contain a combination of
     *            valid literal path and wildcard (* and ?) characters, but it
     *            doesn't support regular expressions.
     * @param searchOption
     *            One of the enumeration values that specifies whether the search
     *            operation should include all subdirectories or only the current
     *            directory.
     * @return A FileInfo array that matches the search pattern and option.
     * @exception ArgumentOutOfRangeException
     *                searchOption specified an invalid value.
     */
    public FileInfo[] getFiles(String pattern, int searchOption) {
        // As in getDirectories, only the TopDirectoryOnly branch checks the pattern and existence
        // locally.
        switch (searchOption) {
            case SearchOption.AllDirectories: {
                String[] result = Directory.getFiles(fullPath, pattern, 1);
                FileInfo[] files = new FileInfo[result.length];
                int pos = 0;
                for (String val : result) {
                    files[pos++] = new FileInfo(val);
                }
                return files;
            }

            case SearchOption.TopDirectoryOnly:
                return getFiles(pattern);
        }

        String msg = StringHelper.format("Invalid enum value '{0}' for '{1}'.",
                searchOption, "SearchOption");
        throw new ArgumentOutOfRangeException("searchOption", msg);
    }

    /**
     * Gets an array of all {@link FileSystemInfo} objects in the current directory.
     *
     * @return An array of FileSystemInfo objects.
     */
    public FileSystemInfo[] getFileSystemInfos() {
        return getFileSystemInfos("*");
    }

    /**
     * Gets an array of all {@link FileSystemInfo} objects that match the supplied
     * search filter.
     *
     * @param pattern
     *            The filter for which objects to return.
     * @return An array of FileSystemInfo objects.
     */
    public FileSystemInfo[] getFileSystemInfos(String pattern) {
        return listEntries(pattern, SearchOption.TopDirectoryOnly);
    }

    /**
     * Checks the pattern, then the option, then existence, in that order. A missing directory
     * raises IOException2 here, not the DiskPathException used by getFiles.
     */
    private FileSystemInfo[] listEntries(String pattern, int searchOption) {
        if (pattern == null)
            throw new ArgumentNullException("searchPattern");

        if (searchOption != SearchOption.TopDirectoryOnly
                && searchOption != SearchOption.AllDirectories)
            throw new ArgumentOutOfRangeException("searchOption", "Must be TopDirectoryOnly or AllDirectories");

        if (!Directory.exists2(fullPath)) {
            throw new IOException2("Invalid directory");
        }

        GenericList2 results = new GenericList2<FileSystemInfo>();
        collectEntries(pattern, searchOption, results);
        // A zero-length typed array is passed so the result has the runtime type FileSystemInfo[]
        // and the cast succeeds.
        return (FileSystemInfo[]) results.toArray(new FileSystemInfo[0]);

    }

    /**
     * At each level the subdirectories are added before the files, and only then does the method
     * recurse. The pattern also filters subdirectories, so recursion only enters those whose names
     * match.
     */
    private void collectEntries(String pattern, int searchOption, GenericList2<FileSystemInfo> results) {
        String[] dirs = Directory.getSubdirectories(fullPath, pattern);
        String[] files = Directory.getFiles(fullPath, pattern);
        for (String dir : dirs)
            results.add3(new DirectoryInfo(dir));

        for (String file : files)
            results.add3(new FileInfo(file));

        if (searchOption == SearchOption.AllDirectories) {
            for (String dir : dirs) {
                DirectoryInfo dirInfo = new DirectoryInfo(dir);
                dirInfo.collectEntries(pattern, searchOption, results);
            }
        }
    }

    /**
     * Deletes this directory without its subdirectories and files.
     */
    @Override
    public void delete() {
        this.delete(false);
    }

    /**
     * Deletes the directory, and optionally its subdirectories or files.
     *
     * @param recurse
     *            Indicates whether sub directories and files should be deleted as
     *            well.
     */
    public void delete(boolean recurse) {
        Directory.deleteDirectory(fullPath, recurse);
    }

    /**
     * Moves a {@link DirectoryInfo} instance and its contents to a new path.
     *
     * @param newPath
     *            Relative or absolute name of where to move the directory to.
     * @exception ArgumentNullException
     *                newPath is null.
     * @exception ArgumentException
     *                newPath is empty or contains only white space.
     */
    public void moveTo(String newPath) {
        // Null and whitespace-only destinations are rejected before anything moves. This instance
        // keeps its old paths after the move.
        if (newPath == null)
            throw new ArgumentNullException("destDirName");
        if(StringHelper.trim(newPath).length() == 0){
			throw new ArgumentException("An empty file name is not valid.");
		}
        Directory.move(fullPath, PathHelper.getFullPath(newPath));
    }

    /**
     * Returns the path this instance was created with.
     *
     * @return the original path
     */
    @Override
    public String toString() {
        // This is the caller's original text unless the instance was built with full set to true.
        return path;
    }
}
