package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.File;
import java.io.InputStream;

/**
 * The platform the library runs on (operating system, font folders) and the resources it ships
 * on its class path.
 */
public final class EmbeddedResources {
    private EmbeddedResources() {
    }

    /**
     * The Java runtime the library runs on: 0 on a standard (desktop or server) Java runtime,
     * which has java.awt and ImageIO; 1 on Android, which has neither (text is measured through
     * its own graphics, images are encoded without resolution metadata).
     */
    public static int getMode() {
        String vm = System.getProperty("java.vm.name", "");
        String vendor = System.getProperty("java.vendor", "");
        return vm.equalsIgnoreCase("Dalvik") || vendor.toLowerCase().contains("android") ? 1 : 0;
    }

    /**
     * 0 on Windows, 1 on macOS, 2 on Linux and other Unix-like systems.
     */
    public static int getOperatingSystem() {
        String name = System.getProperty("os.name", "").toLowerCase();
        if (name.startsWith("windows")) {
            return 0;
        }
        if (name.startsWith("mac") || name.startsWith("darwin")) {
            return 1;
        }
        return 2;
    }

    /**
     * How far the library runs sandboxed: 0 without a security manager (full trust), 1 under a
     * security manager that lets it read the system font folder, 2 under one that does not.
     */
    @SuppressWarnings("removal")
    public static int getTrustLevel() {
        SecurityManager manager = System.getSecurityManager();
        if (manager == null) {
            return 0;
        }
        try {
            manager.checkRead(getSystemFontFolder());
            return 1;
        } catch (SecurityException e) {
            return 2;
        }
    }

    /**
     * The fonts folder of a Windows installation (%WINDIR%\Fonts).
     */
    public static String getSystemFontFolder() {
        String windows = System.getenv("WINDIR");
        if (windows == null) {
            windows = System.getenv("SystemRoot");
        }
        if (windows == null) {
            windows = "C:\\Windows";
        }
        return new File(windows, "Fonts").getPath();
    }

    /**
     * The per-user fonts folder of Windows (%LOCALAPPDATA%\Microsoft\Windows\Fonts).
     */
    public static String getUserFontFolder() {
        String local = System.getenv("LOCALAPPDATA");
        if (local == null) {
            local = new File(System.getProperty("user.home"), "AppData\\Local").getPath();
        }
        return new File(local, "Microsoft\\Windows\\Fonts").getPath();
    }

    /**
     * Opens a resource of the class path, named by its absolute path (such as
     * "/com/aspose/python/pdf/internal/latex/dependencies/fonts_map.xml"). Throws IOException
     * when there is no such resource.
     */
    public static Stream openStream(String path) {
        InputStream input = EmbeddedResources.class.getResourceAsStream(path);
        if (input == null) {
            throw new IOException("Resource not found: " + path);
        }
        return Stream.fromJava(input);
    }
}
