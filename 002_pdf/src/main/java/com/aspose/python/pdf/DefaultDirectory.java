/*
 * Holds a default directory for each thread, starting from the current working directory; a thread
 * can replace it only with a path that exists.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.IO.Directory;

import java.io.File;

public class DefaultDirectory {
    private static ThreadLocal<String> directory = new ThreadLocal<>();

    static {
        // This fills only the thread that loads the class; other threads get the value on their
        // first read.
        directory.set(Directory.getCurrentDirectory());
    }

    static  void clearDirectory(){
        directory.remove();
    }

    public static String getDefaultDirectory() {
        if (directory.get()==null)
            directory.set(Directory.getCurrentDirectory());
        return directory.get();
    }

    public static void setDefaultDirectory(String value) {
        if (new File(value).exists())
            directory.set(value);
    }
}
