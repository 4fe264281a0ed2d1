/*
 * Finds the classes of a package and its subpackages on the context class loader's class path.
 * findClasses asks the loader for every resource matching the package folder. Jar resources are
 * scanned entry by entry in scanJar, and folder resources are walked recursively in scanDirectory.
 * Both pass class names to loadClass. Directory results come first, then jar results. Files whose
 * names contain '$' are skipped, which excludes nested and anonymous classes.
 */
package com.aspose.python.barcode.internal.reflection;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The class finder.
 *
 * Shortly: scans class-path and returns found classes.
 */
public class ClassFinder
{
    /**
     * Finds all the classes at the given package and below.
     *
     * @param packageName the package name for classes found inside the base directory
     * @return the list of classes
     * @throws ClassNotFoundException if a found class cannot be loaded
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static List<Class> findClasses(String packageName)
        throws ClassNotFoundException, IOException
    {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        // The assertion is checked only when assertions are enabled; otherwise a null loader fails
        // at getResources below.
        assert classLoader != null;

        // Dots become slashes, so com.a.util asks for com/a/util, and each class-path root holding
        // that folder yields one URL.
        Enumeration<URL> resources = classLoader.getResources(packageName.replace('.', '/'));

        List<File> parents = new ArrayList<File>();
        List<Class> jarClasses = new ArrayList<Class>();

        while (resources.hasMoreElements())
        {
            URL resource = resources.nextElement();
            // A jar URL cannot be turned into a File path, so it is scanned directly and its
            // classes are kept apart from directory results.
            if ("jar".equals(resource.getProtocol()))
            {
                jarClasses.addAll(scanJar(resource, packageName));
                continue;
            }
            // Plus signs are escaped to %2B first because URLDecoder turns '+' into a space; a
            // literal '+' in a folder name survives while escapes such as %20 are still decoded.
            String path = URLDecoder.decode(resource.getFile().replace("+", "%2B"), "UTF-8");
            File parent = new File(path);
            parents.add(parent);
        }

        List<Class> classes = new ArrayList<Class>();
        for (File parent : parents)
        {
            classes.addAll(scanDirectory(parent, packageName));
        }
        // Jar classes are appended after all directory classes.
        classes.addAll(jarClasses);

        return classes;
    }

    private static List<Class> scanJar(URL resource, String packageName) throws ClassNotFoundException, IOException
    {
        List<Class> classes = new ArrayList<Class>();
        // The jar file covers the whole archive, so the entries are filtered by the package prefix
        // below.
        JarFile jarFile = ((JarURLConnection) resource.openConnection()).getJarFile();
        // The trailing slash keeps package com/a from also matching entries under com/ab.
        String prefix = packageName.replace('.', '/') + "/";
        Enumeration<JarEntry> entries = jarFile.entries();
        while (entries.hasMoreElements())
        {
            String name = entries.nextElement().getName();
            // Entries in subpackages also start with the prefix, so the whole subtree is included.
            if (name.startsWith(prefix) && name.endsWith(".class") && !name.contains("$"))
            {
                // Drops the six characters of .class and turns slashes into dots, so com/a/B.class
                // becomes com.a.B.
                classes.add(loadClass(name.substring(0, name.length() - 6).replace('/', '.')));
            }
        }
        return classes;
    }

    /**
     * Recursively loads classes below directory, naming each one from packageName plus the
     * subfolder names on the way down; a directory that does not exist gives an empty list.
     */
    public static List<Class> scanDirectory(File directory, String packageName) throws ClassNotFoundException
    {
        List<Class> classes = new ArrayList<Class>();

        if (!directory.exists())
        {
            return classes;
        }

        File[] files = directory.listFiles();

        for (File file : files)
        {
            String fileName = file.getName();
            if (file.isDirectory())
            {
                // Folder names are expected to have no dots, since each becomes exactly one
                // package segment.
                assert !fileName.contains(".");

                // Subfolder util under package com.a is scanned as package com.a.util.
                classes.addAll(scanDirectory(file, packageName + "." + fileName));
            }
            else if (fileName.endsWith(".class") && !fileName.contains("$"))
            {
                // Removes the .class suffix, so B.class under com.a yields com.a.B.
                String entryName = fileName.substring(0, fileName.length() - 6);
                String className = packageName + '.' + entryName;
                classes.add(loadClass(className));
            }
        }

        return classes;
    }

    private static Class loadClass(String className) throws ClassNotFoundException
    {
        Class clazz;
        try
        {
            // This form initializes the class through the loader of ClassFinder. A static
            // initializer that throws raises ExceptionInInitializerError, which is caught so that
            // such a class still ends up in the result.
            clazz = Class.forName(className);
        }
        catch (ExceptionInInitializerError e)
        {
            // load again without running the static initializer
            clazz = Class.forName(className, false, Thread.currentThread().getContextClassLoader());
        }
        return clazz;
    }
}
